/*
 * Builds the page-06 part-2 panel, section 8, holding one Ja/Nein question on first afforestation
 * and an info button. A single-selection `FolderPanelBuilder` places one titled sub-panel. The
 * constructor builds the components before naming the unnamed ones. Getters expose the buttons and
 * their `ButtonSet` to a controller.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06;

import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SammelAntragPage06Teil02Editor extends JPanel {
	// 8. Förderung der Erstaufforstung
	private JRadioButton _erstaufforstungNein;
	private JRadioButton _erstaufforstungJa;
	private ButtonSet _erstaufforstungSet;

	private JButton _btnInfoErstaufforstung;

	/**
	 * Components must exist before `setElementNames` runs, since it works on `getComponents`.
	 */
	public SammelAntragPage06Teil02Editor() {
		setName("SammelAntragPage06Teil02Editor");
		initComponents();
		setElementNames();
	}

	private void setElementNames() {
		PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
	}

	private void initComponents() {
		// Definition des verwalteten HauptPanels
		FolderPanelBuilder builder = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);
		createErstaufforstungPanel(builder);
		PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
	}

	private void createErstaufforstungPanel(FolderPanelBuilder builder) {
		// 1. Row mit den vier Spalten
		JPanel buildPanel = new JPanel();
		buildPanel.setName("ErstaufforstungPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_erstaufforstungJa = new JRadioButton("Ja");
		_erstaufforstungJa.setName("ErstaufforstungJa");
		_erstaufforstungNein = new JRadioButton("Nein");
		_erstaufforstungNein.setName("ErstaufforstungNein");

		_btnInfoErstaufforstung = new JButton();
		_btnInfoErstaufforstung.setName("BtnInfoErstaufforstung");

		// Unlike the part-1 rows, only Ja and Nein share a `Split` here. The text, the spacer and
		// the info button are separate cells of one non-baseline row.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new Split(new JComponent[] { _erstaufforstungJa, _erstaufforstungNein }),
				SammelAntragUtils.addLongLabelFieldJustify(
						"Ich habe / Wir haben auch einen Antrag zur\tFörderung der Erstaufforstung gestellt bzw. ich beabsichtige / wir beabsichtigen einen Antrag zu stellen."),
				SammelAntragUtils.addBlankLabel(), _btnInfoErstaufforstung });

		// The set is built after the row is laid out and is then added to the panel itself as a
		// component.
		_erstaufforstungSet = new ButtonSet();
		_erstaufforstungSet.setName("Erstaufforstung");
		_erstaufforstungSet.add(_erstaufforstungJa);
		_erstaufforstungSet.add(_erstaufforstungNein);
		
		// The title is a padded string and is drawn with the panel's current font.
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 8. Förderung der Erstaufforstung "));
		buildPanel.add(_erstaufforstungSet);
		builder.addRow(new JComponent[] { buildPanel });
	}

	public JRadioButton getErstaufforstungJa() {
		return _erstaufforstungJa;
	}

	public JRadioButton getErstaufforstungNein() {
		return _erstaufforstungNein;
	}

	public JButton getBtnInfoErstaufforstung() {
		return _btnInfoErstaufforstung;
	}

	public ButtonSet getErstaufforstungSet() {
		return _erstaufforstungSet;
	}
}
