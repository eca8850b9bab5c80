/*
 * Builds the input for an organic control number as two rows added to a caller's
 * FolderPanelBuilder: gray caption labels on top, and below them a fixed nation field, a state
 * combo box, a free text rest field and an info button. The class itself is not added to the
 * builder; it serves as the font source whose metrics size every caption and field. The
 * constructor must run the layout first, then fill the combo box, then set the names, because the
 * later steps use the components the layout creates. Callers load a number with setOekoKontrollNr,
 * toggle editing with changeOekoKontrollNrState and read the parts through the getters.
 */
package de.solvolia.sla.client.andi.sammelantrag.pageBetrieb.oekokontrollnr;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoKontrollNummer;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.PersistenceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class OekoKontrollNrEditor extends JFormattedTextField {

    private JLabel _oekoNdesc;
    private JLabel _oekoBLdesc;
    private JLabel _oekoRESTdesc;
    private JTextField _oekoN;
    private JComboBox<ParamLand> _oekoBL;
    private JTextField _oekoRest;

    /**
     * Width of the rest field in characters, also returned by getMaxLengthRest; the caption above
     * the field uses the same count as the literal 13.
     */
    private final int _maxLengthRest = 13;
    private JButton _btnInfoOekoBetrieb;

    // konstruktor
    public OekoKontrollNrEditor(FolderPanelBuilder builder) {
        // Creates every component and adds both rows; fillListBoxBL and setElementNames below
        // dereference those components, so this call has to come first.
        setLayout4OkekoKontrollNr(builder);
        fillListBoxBL();

        // set namen der elemente
        setElementNames();

    }

    /**
     * set die namen für die elemente
     */
    private void setElementNames() {
        // Labels
        _oekoNdesc.setName("oeko_oekoNdesc");
        _oekoBLdesc.setName("oeko_oekoBLdesc");
        _oekoRESTdesc.setName("oeko_oekoRESTdesc");

        // elements
        _oekoN.setName("Nation");
        _oekoBL.setName("Bundesland");
        _oekoRest.setName("Rest");
        _btnInfoOekoBetrieb.setName("oeko_btnInfoOekoBetrieb");
    }

    // Ökokontrollnummer
    private void setLayout4OkekoKontrollNr(FolderPanelBuilder builder) {
        _btnInfoOekoBetrieb = new JButton();
        _oekoNdesc = new JLabel();
        _oekoBLdesc = new JLabel();
        _oekoRESTdesc = new JLabel();

        // nation
        _oekoNdesc.setText("N");
        _oekoNdesc.setHorizontalAlignment(SwingConstants.CENTER);
        _oekoNdesc.setForeground(Color.GRAY);
        _oekoNdesc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        _oekoNdesc.setToolTipText("Nation");

        // bundesland
        _oekoBLdesc.setText("BL");
        _oekoBLdesc.setHorizontalAlignment(SwingConstants.CENTER);
        _oekoBLdesc.setForeground(Color.GRAY);
        _oekoBLdesc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        _oekoBLdesc.setToolTipText("Bundesland");

        // rest
        _oekoRESTdesc.setText("Rest");
        _oekoRESTdesc.setHorizontalAlignment(SwingConstants.CENTER);
        _oekoRESTdesc.setForeground(Color.GRAY);
        _oekoRESTdesc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        _oekoRESTdesc.setToolTipText("Rest");

        // Each caption is as wide as the field under it: N and Rest use the same character counts
        // as their fields, and BL with 5 gives charWidth('M') * 6, the width the combo box gets
        // below.
        _oekoNdesc.setMinimumSize(setDimensionForField(2));
        _oekoNdesc.setMaximumSize(setDimensionForField(2));
        _oekoBLdesc.setMinimumSize(setDimensionForField(5));
        _oekoBLdesc.setMaximumSize(setDimensionForField(5));
        _oekoRESTdesc.setMinimumSize(setDimensionForField(13));
        _oekoRESTdesc.setMaximumSize(setDimensionForField(13));

        // top-label
        builder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), _oekoNdesc,
                _oekoBLdesc, _oekoRESTdesc }) });

        // oeko-nummer feld
        _oekoN = new JTextField();
        _oekoBL = new JComboBox<>();
        _oekoRest = new JTextField();

        _oekoN.setMinimumSize(setDimensionForField(2));
        _oekoN.setMaximumSize(setDimensionForField(2));
        // The combo box is sized directly rather than through setDimensionForField, and its height
        // is one pixel less than that method's font size + 8; with 'M' 10 px wide and a 12 pt font
        // it is 60 x 19.
        _oekoBL.setMinimumSize(
                new Dimension(this.getFontMetrics(this.getFont()).charWidth('M') * 6, this.getFont().getSize() + 7));
        _oekoBL.setMaximumSize(
                new Dimension(this.getFontMetrics(this.getFont()).charWidth('M') * 6, this.getFont().getSize() + 7));
        _oekoRest.setMinimumSize(setDimensionForField(_maxLengthRest));
        _oekoRest.setMaximumSize(setDimensionForField(_maxLengthRest));

        // initsetup
        _oekoN.setText("DE");
        _oekoN.setEnabled(false);
        _oekoN.setHorizontalAlignment(JTextField.CENTER);
        _oekoN.setName("Nation");
        _oekoN.setToolTipText("Nation");

        _oekoBL.setName("Bundesland");
        _oekoBL.setToolTipText("Bundesland");

        _oekoRest.setText("");
        _oekoRest.setHorizontalAlignment(JTextField.LEFT);
        _oekoRest.setName("Rest");
        _oekoRest.setToolTipText("Rest");

        // These run before fillListBoxBL has set the combo model, which is why fillListBoxBL
        // repeats the disabling and the cleared selection afterwards.
        changeOekoKontrollNrState(false);
        resetOekoKontrollNr();

        builder.addRow(false,
                new JComponent[] { new FolderPanelBuilder.Split(
                        new JComponent[] { new JLabel("   "), _oekoN, _oekoBL, _oekoRest, new JLabel("<html>&nbsp;</html>"), _btnInfoOekoBetrieb}) });
    }

    /**
     * erzeugt ComboBox mit Liste der Bundesländer
     */
    private void fillListBoxBL() {
        JComboBox<ParamLand> listBL = getOekoBL();

        Parameterexport parameter = PersistenceManager.instance().getParameter();

        // ListModel von Land-Objekten erzeugen, sortiert nach Kurzbezeichnung
        Vector<ParamLand> laenderList = new Vector<>(parameter.getParamLandListe().getParamLand());
        Collections.sort(laenderList, new Comparator<ParamLand>() {
            @Override
            public int compare(ParamLand land1, ParamLand land2) {
                return land1.getLandKurz().compareTo(land2.getLandKurz());
            }
        });
        // A DefaultComboBoxModel built from a non-empty Vector preselects its first entry, which
        // is why the selection is cleared to -1 at the end of this method.
        DefaultComboBoxModel<ParamLand> boxModel = new DefaultComboBoxModel<>(laenderList);

        listBL.setModel(boxModel);
        // The popup list and the closed box show only the trimmed short name of each ParamLand;
        // any other value, such as the null shown when nothing is selected, gets the default
        // rendering.
        listBL.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                if (value instanceof ParamLand) {
                    ParamLand land = (ParamLand) value;
                    return super.getListCellRendererComponent(list, land.getLandKurz().trim(), index, isSelected,
                            cellHasFocus);
                } else {
                    return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                }
            }
        });

        // Listbox deaktivieren, keine Auswahl
        getOekoBL().setEnabled(false);
        getOekoBL().setSelectedIndex(-1);
    }

    /**
     * @param lenght die gewünscht Breite in Buchstaben (anzahl)
     * @return gibt eine feste Breite als Dimension zurück
     */
    public final Dimension setDimensionForField(int lenght) {
        // Width is one 'M' more than the requested count, height the font size plus 8 pixels; with
        // 'M' 10 px wide and a 12 pt font, lenght 2 gives 30 x 20 and 13 gives 140 x 20.
        return new Dimension(this.getFontMetrics(this.getFont()).charWidth('M') * (lenght + 1),
                this.getFont().getSize() + 8);
    }

    /**
     * The nation is always overwritten, but a null or blank state or a null rest leaves the
     * previous combo selection or rest text in place, so resetOekoKontrollNr has to run first when
     * a different number is loaded.
     */
    public void setOekoKontrollNr(OekoKontrollNummer oekoKontrollnummer) {
        _oekoN.setText(oekoKontrollnummer.getNation());

        // look for entry in combobox
        if (oekoKontrollnummer.getBundesland() != null
                && !oekoKontrollnummer.getBundesland().trim().equalsIgnoreCase("")) {
            Parameterexport parameter = PersistenceManager.instance().getParameter();
            String landBez = oekoKontrollnummer.getBundesland().trim();
            // The state is matched by trimmed short name, ignoring case, against the parameter
            // list; if no entry matches, the current selection stays unchanged.
            for (ParamLand land : parameter.getParamLandListe().getParamLand()) {
                if (land.getLandKurz().trim().equalsIgnoreCase(landBez)) {
                    _oekoBL.setSelectedItem(land);
                    break;
                }
            }
        }
        if (oekoKontrollnummer.getRest() != null) {
            _oekoRest.setText(oekoKontrollnummer.getRest());
        }
    }

    /**
     * Enables or disables the nation, state and rest fields together; the info button keeps its
     * state.
     */
    public void changeOekoKontrollNrState(boolean isEnabled) {
        _oekoN.setEnabled(isEnabled);
        // Nation is made non-editable on every call, so enabling the fields never lets the user
        // type over "DE".
        _oekoN.setEditable(false);
        _oekoBL.setEnabled(isEnabled);
        _oekoRest.setEnabled(isEnabled);
    }

    public void resetOekoKontrollNr() {
        _oekoBL.setSelectedIndex(-1);
        _oekoRest.setText("");
    }

    public JTextField getOekoN() {
        return _oekoN;
    }

    public JComboBox<ParamLand> getOekoBL() {
        return _oekoBL;
    }

    public JTextField getOekoRest() {
        return _oekoRest;
    }

    public JButton getBtnInfoOekoBetrieb() {
        return _btnInfoOekoBetrieb;
    }

    public int getMaxLengthRest() {
        return _maxLengthRest;
    }

    /**
     * Get the OekokontollNr length
     *
     * @return eingebene Oekokontrollenummer Länge
     */
    public int getOekokontrollnrLength() {

        // Sums the trimmed nation length, the length of the selected entry's toString (not
        // trimmed, unlike the rendered short name) and the trimmed rest length; for "DE", no
        // selection and rest " 12345 " the result is 2 + 0 + 5 = 7.
        int intLength = 0;
        intLength += _oekoN.getText().trim().length();
        if (_oekoBL.getSelectedIndex() >= 0)
            intLength += _oekoBL.getSelectedItem().toString().length();
        intLength += _oekoRest.getText().trim().length();

        return intLength;
    }

}
