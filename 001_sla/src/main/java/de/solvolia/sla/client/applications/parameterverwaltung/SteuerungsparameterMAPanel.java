/*
 * Builds the edit form for one control parameter: five text fields, each placed in its own
 * labelled row through a FolderPanelBuilder in single-selection mode.
 * SteuerungsparameterApplicationMaster reads and fills the fields through the getters and attaches
 * restrictions to them. Section, key and value are sized 15, and the two date fields are sized 10.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SteuerungsparameterMAPanel extends
  JPanel
{

  /**
   * The fields are final and created once with the panel, so each getter always returns the same
   * component.
   */
  private final JTextField _sectionTxt = new JTextField();
  private final JTextField _keyTxt = new JTextField();
  private final JTextField _valueTxt = new JTextField();

  private final JTextField _gueltigVonTxt = new JTextField();
  private final JTextField _gueltigBisTxt = new JTextField();

  public SteuerungsparameterMAPanel()
  {
    FolderPanelBuilder folderPanelBuilder =
      new FolderPanelBuilder(this,
        FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // The component names are set apart from the row labels, and they differ in places, for
    // example "Gültig Von" against the label "Gültig von".
    _sectionTxt.setName("Section");
    _keyTxt.setName("Key");
    _valueTxt.setName("Value");

    _gueltigVonTxt.setName("Gültig Von");
    _gueltigBisTxt.setName("Gültig Bis");


    GuiUtils.setAllSizes(_sectionTxt, 15);
    GuiUtils.setAllSizes(_keyTxt, 15);
    GuiUtils.setAllSizes(_valueTxt, 15);

    GuiUtils.setAllSizes(_gueltigVonTxt, 10);
    GuiUtils.setAllSizes(_gueltigBisTxt, 10);

    // The rows appear in the order of the addRow calls: section, key, value, valid from, valid to.
    folderPanelBuilder.addRow(new JComponent[] {
      new JLabel("Section"), _sectionTxt });

    folderPanelBuilder.addRow(new JComponent[] {
      new JLabel("Key"), _keyTxt });
    
    folderPanelBuilder.addRow(new JComponent[] {
      new JLabel("Value"), _valueTxt });

    folderPanelBuilder.addRow(new JComponent[] {
      new JLabel("Gültig von"), _gueltigVonTxt });
    folderPanelBuilder.addRow(new JComponent[] {
      new JLabel("Gültig bis"), _gueltigBisTxt });
  }


  public JTextField getSectionTxt()
  {
    return _sectionTxt;
  }

  public JTextField getKeyTxt()
  {
    return _keyTxt;
  }

  public JTextField getValueTxt()
  {
    return _valueTxt;
  }

  public JTextField getGueltigVonTxt()
  {
    return _gueltigVonTxt;
  }

  public JTextField getGueltigBisTxt()
  {
    return _gueltigBisTxt;
  }
}
