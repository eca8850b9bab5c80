/*
 * Table model for the animal holding grid, with one row per animal type from the persisted
 * parameter export, ordered by type code. The user's counts live in Tier objects kept in a map
 * keyed by type code; each row finds its Tier through getRowAt, and setData makes sure one exists
 * for every row. Columns 1 and 2 hold editable counts that setAnzahlValue validates, while columns
 * 0, 3 and 4 come from the type parameters. After construction, after setData and after each edit,
 * checkForPferde updates the horse section of the page editor through its static accessors.
 */
package de.solvolia.sla.client.andi.sammelantrag.page02.tiere;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamTierart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.sammelantrag.page02.SammelAntragPage02Editor;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Hilfsklasse zur Generierung des Tabellenmodells für die Seite "Tiere".
 * 
 */
@SuppressWarnings("serial")
public class TiereTableModel extends AbstractTableModel implements TableColumnHelpContextProvider {

    /**
     * Column headers are written as HTML. Column 0 shows the type name and has an empty header,
     * and the length of this array fixes the column count at five.
     */
    private static final String[] COLUMNS = { "", "<html><center><b>Alle Tierhalter:</b><br>"
            + "Vorauss.&nbsp;&Oslash;-Bestand<br>(Kopfzahl)</center></html>", "<html><center><b>Nur AUM BV2:</b>"
            + "&nbsp;davon<br>" + "Gülle produzierend</center></html>", "<html><center><b>Nur AUM BV2:</b><br>"
            + "&nbsp;GVE/Tier</center></html>", "<html><center><b>Nur AUM BV2:</b><br>" + "&nbsp;m&sup3;/GVE</center></html>" };

    /**
     * Keyed by art code. It may also hold Tier entries whose code matches no type; no row shows
     * those, so they are not read back.
     */
    private Map<String, Tier> _tiere;
    /**
     * Row order: entry i of this list is row i.
     */
    private ArrayList<ParamTierart> _tierArten;

    /**
     * Set by the controller after construction and used only to return focus to the table after a
     * warning.
     */
    JTable _table;

    public TiereTableModel(final List<Tier> tiere) {
        final Parameterexport parameter = PersistenceManager.instance().getParameter();

        _tierArten = new ArrayList<ParamTierart>(parameter.getParamTierartListe().getParamTierart());

        // The TreeMap sorts types by code. Two types with the same code collapse into one row, and
        // the later list entry wins.
        Map<String, ParamTierart> tierArtenSort = new TreeMap<String, ParamTierart>();
        for (int i = 0; i < _tierArten.size(); i++)
            tierArtenSort.put(_tierArten.get(i).getArtFachCode(), _tierArten.get(i));

        _tierArten = new ArrayList<ParamTierart>(tierArtenSort.values());

        setData(tiere);

        checkForPferde();
    }

    public void setData(final List<Tier> tiere) {

        // A new map is built on each call, so edits held in the old map are discarded. When
        // several Tier entries share an art id, the last one is kept.
        _tiere = new HashMap<String, Tier>();
        if (tiere != null) {
            for (final Tier tier : tiere)
                _tiere.put(tier.getArtId(), tier);
        }

        // Every type without saved data gets an empty Tier, so getRowAt returns a non-null Tier
        // for every valid row.
        for (int i = 0; i < _tierArten.size(); i++) {
            if (_tiere.get(_tierArten.get(i).getArtFachCode()) == null) {
                Tier tier = new Tier();
                tier.setArtId(_tierArten.get(i).getArtFachCode());
                _tiere.put(tier.getArtId(), tier);
            }
        }

        // The table is told about the new data first, then the horse flag is worked out again from
        // the new counts.
        fireTableDataChanged();
        checkForPferde();
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
        case 0:
            return String.class;

        case 1:
            return Long.class;

        case 2:
            return Long.class;

        case 3:
            return BigDecimal.class;

        case 4:
            return Long.class;

        default:
            return super.getColumnClass(columnIndex);
        }
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public int getRowCount() {
        return _tierArten.size();
    }

    @Override
    public String getColumnName(final int column) {
        return COLUMNS[column];
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        switch (columnIndex) {
        case 1:
            return true;
        case 2:
            // The NAU column is editable only for types with a positive manure value. Types
            // without one show "XX" in column 4 and stay locked, and columns 0, 3 and 4 fall
            // through to the superclass, which refuses edits.
            if (getValueAtParameter(rowIndex, 4).toString().equals("XX"))
                return false;
            return true;
        }

        return super.isCellEditable(rowIndex, columnIndex);
    }

    /**
     * @deprecated Bitte nutzen Sie getValueAtNutzdaten oder getValueAtParameter.
     */
    @Override
    @Deprecated
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Columns 0, 3 and 4 are read from the type parameters, and columns 1 and 2 from the
        // user's Tier data.
        switch (columnIndex) {
        case 0:
            return getValueAtParameter(rowIndex, columnIndex);

        case 1:
            return getValueAtNutzdaten(rowIndex, columnIndex);

        case 2:
            return getValueAtNutzdaten(rowIndex, columnIndex);

        case 3:
            return getValueAtParameter(rowIndex, columnIndex);

        case 4:
            return getValueAtParameter(rowIndex, columnIndex);
        default:
            return getValueAtNutzdaten(rowIndex, columnIndex);
        }
    }

    private Object getValueAtNutzdaten(final int rowIndex, final int columnIndex) {
        final Tier tier = getRowAt(rowIndex);

        // Columns other than 1 and 2 yield null.
        if (tier != null)
            switch (columnIndex) {
            case 1:
                return tier.getAnzahlTiere();

            case 2:
                return tier.getAnzahlTiereNau();
            }

        return null;
    }

    private Object getValueAtParameter(final int rowIndex, final int columnIndex) {
        final ParamTierart tierArt = this._tierArten.get(rowIndex);

        switch (columnIndex) {

        case 0:
            return tierArt.getArtBez();

        case 3:
            // Nur positive GVE-Werte werden angezeigt, sonst "XXX"
            if (tierArt.getGve().compareTo(BigDecimal.valueOf(0l)) > 0) {

                BigDecimal gve = new BigDecimal("0.000");
                gve = new BigDecimal(tierArt.getGve().toString());
                // Returned as text built from the stored value's own string, so its scale is kept;
                // for example, 0.500 is shown as 0.500 and is not shortened.
                return gve.toString();
            }
            return "XXX";

        case 4:
            // Ohne Gülleanfall wird "XX" angezeigt
            if (tierArt.getGuelleanfall() > 0) {
                // The number is returned here, while the placeholder is a String; isCellEditable
                // compares the two through toString against "XX".
                return tierArt.getGuelleanfall();
            }
            return "XX";
        }

        return null;
    }

    /**
     * @deprecated Bitte nutzen Sie getValueAtNutzdaten.
     */
    @Override
    @Deprecated
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {

        final Tier tier = getRowAt(rowIndex);
        switch (columnIndex) {
        case 1:
            // A blank entry sets the count to null without validation. Any other entry is parsed
            // only after setAnzahlValue accepts it, so a rejected entry keeps the old value.
            if (aValue.toString().trim().length() == 0) {
                tier.setAnzahlTiere(null);
            } else {
                if (setAnzahlValue("Tiere", aValue, rowIndex, columnIndex))
                    tier.setAnzahlTiere(Long.parseLong((String) aValue));
            }
            break;

        case 2:
            if (aValue.toString().trim().length() == 0) {
                tier.setAnzahlTiereNau(null);
            } else {
                if (setAnzahlValue("Tiere NAU", aValue, rowIndex, columnIndex))
                    tier.setAnzahlTiereNau(Long.parseLong((String) aValue));
            }
            break;

        default:
            break;
        }

        // Run again after every edit, since a changed count in a horse row can switch the horse
        // section on or off.
        checkForPferde();

    }

    private void checkForPferde() {
        boolean hasPferd = false;
        // ##### Ermittlung ob Pferde vorhanden sind #####
        for (int i = 0; i < getRowCount(); i++) {
            final ParamTierart tierArt = this._tierArten.get(i);
            // Horse rows are found by the text "Pferd" in the type name, so every type whose name
            // contains it counts; a count of 0 or null does not.
            if (tierArt.getArtBez().contains("Pferd")) {
                final Tier tier = getRowAt(i);
                if (tier.getAnzahlTiere() != null && tier.getAnzahlTiere() > 0) {
                    hasPferd = true;
                    break;
                }
            }
        }

        // The horse component is enabled only while at least one horse row has a positive count.
        // When it is disabled, its selection is cleared as well.
        GuiUtils.enableGuiComponents(hasPferd, new Component[] { SammelAntragPage02Editor.getPferdeSet() });
        if (!hasPferd)
            SammelAntragPage02Editor.getPferdeSet().clearSelection();

        // Merken, ob Pferde vorhanden sind
        SammelAntragPage02Editor.setHasPferde(hasPferd);
    }

    /**
     * Prüft ob die eingegebene Anzahl korrekt ist. Ist dies nicht der Fall, wird ein entsprechender Hinweistext ausgegeben und <b> false
     * </b> zurückgegeben.
     * 
     * @param name
     *            , für welche Tierkategorie muss dieser String hineinpassen.
     * @param aValue
     *            , Value Object
     * @param rowIndex
     *            , Zeile
     * @param columnIndex
     *            , Spalte
     * @return true, wenn die Eingabe gültig ist
     */
    private Boolean setAnzahlValue(final String name, final Object aValue, final int rowIndex, final int columnIndex) {
        // The checks run in order and each later one runs only while value is still true, so at
        // most one warning appears for an entry.
        Boolean value = false;

        if (aValue == null) {
            // Erlaubte Eingabe, vermutlich handelt es sich um eine Löschen-Aktion
            value = true;
        } else {

            try {
                Long.parseLong((String) aValue);
                value = true;
            } catch (final Exception ex) {
                JOptionPane.showMessageDialog(
                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.SA_TIERE_MELDUNG_1A.getText() + name + TexteAllgemein.SA_TIERE_MELDUNG_1B.getText()
                                + TexteAllgemein.EINGABE_VERWERFEN.getText(), "Tiere", JOptionPane.WARNING_MESSAGE);
                getTable().requestFocus();
                value = false;
            }

            // More than seven characters is rejected, for example "12345678"; a sign counts as a
            // character too.
            if (value && String.valueOf(aValue).length() > 7) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        name + TexteAllgemein.SA_TIERE_MELDUNG_2.getText() + TexteAllgemein.EINGABE_VERWERFEN.getText(), "Tiere",
                        JOptionPane.WARNING_MESSAGE);
                getTable().requestFocus();
                value = false;
            }

            // Tierbestand >= Tiere NAU prüfen
            // Nur wenn value==true Prüfung der Feldbezüge noch zutreffend ist
            if (rowIndex >= 0 && value && columnIndex == 1) {

                Long valueNew = Long.valueOf((String) aValue);
                Long valueNutz = (Long) getValueAtNutzdaten(rowIndex, 2);

                if (valueNew != null && valueNutz != null && valueNew < valueNutz) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.SA_TIERE_MELDUNG_3A.getText() + " (" + valueNew + ") "
                                    + TexteAllgemein.SA_TIERE_MELDUNG_3B.getText() + " (" + valueNutz + ")."
                                    + TexteAllgemein.EINGABE_VERWERFEN.getText(), "Tiere", JOptionPane.WARNING_MESSAGE);
                    getTable().requestFocus();
                    value = false;
                }
            }

            // Tiere NAU <= Tierbestand prüfen
            if (rowIndex >= 0 && value && columnIndex == 2) {

                Long valueNew = Long.valueOf((String) aValue);
                Long valueNutz = (Long) getValueAtNutzdaten(rowIndex, 1);

                // Example: with a head count of 50, a NAU entry of 60 is rejected.
                if (valueNew != null && valueNutz != null && valueNew > valueNutz) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.SA_TIERE_MELDUNG_4A.getText() + " (" + valueNew + ") "
                                    + TexteAllgemein.SA_TIERE_MELDUNG_4B.getText() + " (" + valueNutz + ")."
                                    + TexteAllgemein.EINGABE_VERWERFEN.getText(), "Tiere", JOptionPane.WARNING_MESSAGE);
                    getTable().requestFocus();
                    value = false;
                } else if (valueNew != null && valueNutz == null) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.SA_TIERE_MELDUNG_4A.getText() + " (" + valueNew + ") "
                                    + TexteAllgemein.SA_TIERE_MELDUNG_4B.getText() + "."
                                    + TexteAllgemein.EINGABE_VERWERFEN.getText(), "Tiere", JOptionPane.WARNING_MESSAGE);
                    getTable().requestFocus();
                    value = false;
                }
            }
        }
        return value;
    }

    public Tier getRowAt(final int index) {
        // Looks up the Tier by the row's type code. The index must lie between 0 and getRowCount()
        // minus 1, or the list throws.
        return _tiere.get(_tierArten.get(index).getArtFachCode());
    }

    @Override
    public String getHelpIdStringForColumn(final int columnIndex) {
        // Every column returns the same help id.
        return "3tierhaltungin2011";
    }

    public ArrayList<ParamTierart> getTierArten() {
        // Returns the live sorted list, not a copy, so changing it changes the rows.
        return _tierArten;
    }

    public JTable getTable() {
        return _table;
    }

    public void setTable(JTable table) {
        this._table = table;
    }

}
