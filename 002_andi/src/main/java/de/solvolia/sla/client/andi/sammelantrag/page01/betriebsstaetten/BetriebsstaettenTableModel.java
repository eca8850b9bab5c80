/*
 * Presents a list of BetriebsstaetteSa entries as a five-column Swing table: a validation icon,
 * registration number, name, address and a validity status, which is the only editable column.
 * setData copies the incoming list, and init sorts it, rebuilds the per-row icon states in
 * _korrekt and validates every row, so the two lists must stay the same length and in the same
 * order. validate runs the BetriebsstaetteValidator on one row, stores the resulting icon state
 * and repaints that icon cell. setValueAt calls validate after each status edit. Column meaning
 * and the icons come from BetriebsstaettenDPController.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.BetriebsstaetteComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.BetriebsstaetteValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class BetriebsstaettenTableModel extends AbstractTableModel implements TableColumnHelpContextProvider
{
    /**
     * Header texts indexed by column number, and their count sets getColumnCount. The first header
     * is empty because that column shows only the validation icon.
     */
    private static final String[] COLUMNS =
    {
        "", "<html><b>Registriernummer</b></html>", "<html><b>Name</b></html>", "<html><b>Anschrift</b></html>",
        "<html><center><b>Status</b></center></html>"
    };

    /**
     * Sorted working copy of the rows; table row i is index i here.
     */
    private List<BetriebsstaetteSa> _betriebsstaetten;
    /**
     * Validation icon state per row, parallel to _betriebsstaetten; init and clear keep the two
     * lists in step.
     */
    private final Vector<BetriebsstaettenDPController.BetriebsstaettenIconState> _korrekt = new Vector<BetriebsstaettenDPController.BetriebsstaettenIconState>();
    JTable _table;

    public BetriebsstaettenTableModel(List<BetriebsstaetteSa> betriebsstaetten) {
        setData(betriebsstaetten);
    }

    /**
     * Setzt den Datenbestand der Betriebsstätten neu
     *
     * @param betriebsstaetten
     */
    public void setData(List<BetriebsstaetteSa> betriebsstaetten) {
        if (betriebsstaetten != null) {
            // Copying means sorting and clear() never reorder or empty the caller's list; a null
            // argument gives an empty table.
            setBetriebsstaetten(new ArrayList<BetriebsstaetteSa>(betriebsstaetten));
        } else {
            setBetriebsstaetten(new ArrayList<BetriebsstaetteSa>());
        }
        init();
    }

    public void init() {
        // Sortieren
        Collections.sort(_betriebsstaetten, new BetriebsstaetteComparator());
        _korrekt.clear();
        for (int i = 0; i < getBetriebsstaetten().size(); i++) {
            // A placeholder goes in first because validate writes with set(i, ...), which needs
            // index i to exist already; the warning state stays only if validate skips the row.
            _korrekt.add(i, BetriebsstaettenDPController.BetriebsstaettenIconState.ICON_WARNING);
            validate(i);
        }
        // One full-data event after the loop tells the table that row count and order may have
        // changed.
        fireTableDataChanged();
    }

    public ArrayList<AbstractValidator.ValidationMessage> validate(int rowToValidate) {

        // On an empty model no row is read and null is returned, so callers must handle null as
        // well as a message list.
        if (getBetriebsstaetten() != null && getBetriebsstaetten().size() > 0) {
            BetriebsstaetteSa betriebsstaette = getBetriebsstaetten().get(rowToValidate);
            BetriebsstaetteValidator validator = new de.solvolia.sla.validation.andi.fachobjekt.validator.BetriebsstaetteValidator();
            validator.validate(betriebsstaette);

            ArrayList<AbstractValidator.ValidationMessage> errorMessageList = validator.getValidationMessageList();

            if (errorMessageList != null) {
                // Walks backwards so that removing an entry does not shift the indexes still to be
                // visited; messages of type ILLEGAL_CONTEXT are dropped from the returned list.
                for (int x = errorMessageList.size() - 1; x >= 0; x--) {
                    if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
                        errorMessageList.remove(x);
                    }
                }

            }

            // A row the validator finds free of findings shows the OK icon; otherwise the
            // controller picks the icon from the validator's message list, and a missing list at
            // that point raises an exception.
            BetriebsstaettenDPController.BetriebsstaettenIconState icon = BetriebsstaettenDPController.BetriebsstaettenIconState.ICON_OK;
            if (!validator.isValidationfree()) {
                if (validator.getValidationMessageList() == null)
                    throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
                else
                    icon = BetriebsstaettenDPController.getIconForState(validator.getValidationMessageList());
            }
            // rowToValidate must be a valid index in both lists, otherwise get or set throws.
            _korrekt.set(rowToValidate, icon);
            fireTableCellUpdated(rowToValidate, BetriebsstaettenDPController.Col.ICONOKNICHTOK.getIndex());

            return errorMessageList;
        } else {
            return null;
        }
    }

    /**
     * Werte verändern erlaubt? Sollte der aufrufenden Tabelle eine Info darüber
     * liefern, ob die Zelle editierbar sein darf oder nicht.
     */
    @Override
	public boolean isCellEditable(final int rowIndex, int columnIndex) {
        // Only the status column accepts edits; the other columns are derived from the entry and
        // are read-only.
        switch (BetriebsstaettenDPController.Col.valueOfIndex(columnIndex)) {
            case ICONOKNICHTOK:
            case BS_REGNR:
            case BS_NAME:
            case BS_ANSCHRIFT:
                return false;
            case BS_STATUS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Liefert für die Tabelle anzuzeigende Inhalte
     *
     * @param rowIndex
     * @param columnIndex
     * @return Der anzuzeigende Inhalt
     */
    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        BetriebsstaetteSa betriebsstaette = _betriebsstaetten.get(rowIndex);
        if (betriebsstaette != null) {
            switch (BetriebsstaettenDPController.Col.valueOfIndex(columnIndex)) {
                case ICONOKNICHTOK:
                    // Rows without a state in _korrekt, for example after the list returned by
                    // getData grew without a call to init, fall back to the warning icon instead
                    // of failing.
                    if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
                        if (_korrekt.get(rowIndex) == BetriebsstaettenDPController.BetriebsstaettenIconState.ICON_OK)
                            return BetriebsstaettenDPController.getIconOk();
                        else if (_korrekt.get(rowIndex) == BetriebsstaettenDPController.BetriebsstaettenIconState.ICON_ERROR)
                            return BetriebsstaettenDPController.getIconError();
                        else
                            return BetriebsstaettenDPController.getIconWarning();
                    } else {
                        return BetriebsstaettenDPController.getIconWarning();
                    }
                // Entries without a registration number show "-".
                case BS_REGNR:
                    if (betriebsstaette.getBnr15() != null)
                        return betriebsstaette.getBnr15();
                    else
                        return "-";
                case BS_NAME:
                    String name = "";
                    if (betriebsstaette.getName() != null && betriebsstaette.getName().trim().length() > 0) {
                        // A trailing comma causes every comma in the name to be removed, so "Hof,
                        // Nord," is shown as "Hof Nord"; null or blank names give an empty string.
                        if (betriebsstaette.getName().endsWith(",")) {
                            name = betriebsstaette.getName().replace(",", "");
                        } else {
                            name = betriebsstaette.getName();
                        }
                    }
                    return name;
                case BS_ANSCHRIFT:
                    // Joins the non-blank parts as "PLZ Ort Ortsteil, StrNr"; e.g. PLZ 12345, Ort
                    // Dorf and StrNr Weg 1 give "12345 Dorf, Weg 1", while a missing PLZ leaves a
                    // leading space as in " Dorf".
                    String volleAdresse = "";
                    if (betriebsstaette.getPlz() != null && betriebsstaette.getPlz().trim().length() > 0)
                        volleAdresse = betriebsstaette.getPlz();
                    if (betriebsstaette.getOrt() != null && betriebsstaette.getOrt().trim().length() > 0)
                        volleAdresse = volleAdresse + " " + betriebsstaette.getOrt();
                    if (betriebsstaette.getOrtsteil() != null && betriebsstaette.getOrtsteil().trim().length() > 0)
                        volleAdresse = volleAdresse + " " + betriebsstaette.getOrtsteil();
                    if (betriebsstaette.getStrNr() != null && betriebsstaette.getStrNr().trim().length() > 0)
                        volleAdresse = volleAdresse + ", " + betriebsstaette.getStrNr();
                    return volleAdresse;
                case BS_STATUS:
                    // The validity flag has three states: true and false map to the two texts that
                    // setValueForGueltigJn accepts back, and null returns null.
                    if (betriebsstaette.getBetriebsstaetteGueltigkeit() != null) {
                        if (betriebsstaette.getBetriebsstaetteGueltigkeit() == true)
                            return "gültig";
                        else
                            return "ungültig";
                    } else
                        return null;

            default:
                // Any column not handled by the cases above is rejected with an exception.
                throw new IllegalStateException("Die Spalte: " + columnIndex + " ist nicht vorgesehen!");

            }

        } else {
            // A null element in the list raises an exception instead of being shown as an empty
            // row.
            throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex + " keine Betriebsstätte gefunden!");
        }
    }

    /**
     * Setzt einen Wert aus der Tabelle. [veraltet]
     *
     * @param value
     * @param rowIndex
     * @param columnIndex
     */
    @Deprecated
	@Override
	public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
        final BetriebsstaetteSa betriebsstaette = _betriebsstaetten.get(rowIndex);
        if (betriebsstaette != null) {
            switch (BetriebsstaettenDPController.Col.valueOfIndex(columnIndex)) {
                // Only the status column is written back; values for other columns are ignored.
                case BS_STATUS:
                    setValueForGueltigJn(value, betriebsstaette, rowIndex);
                    break;
            default:
                break;
            }
        }
        // The row is revalidated after every call, even when nothing was stored, so its icon
        // matches the current status.
        validate(rowIndex);
    }

    /**
     * Maps the status text back to the Boolean flag, ignoring case and surrounding spaces; any
     * other text leaves the flag unchanged but still repaints the row.
     */
    private void setValueForGueltigJn(final Object value, BetriebsstaetteSa betriebsstaetteSa, int rowToUpdate) {
        if (value != null) {
            String selected = String.valueOf(value).trim();
            if (selected.equalsIgnoreCase("gültig")) {
                betriebsstaetteSa.setBetriebsstaetteGueltigkeit(true);
            } else if (selected.equalsIgnoreCase("ungültig")) {
                betriebsstaetteSa.setBetriebsstaetteGueltigkeit(false);
            }
            fireTableRowsUpdated(rowToUpdate, rowToUpdate);

        } else {
            // A null value clears the flag without a row event; only the icon cell gets repainted,
            // by the validate call in setValueAt.
            betriebsstaetteSa.setBetriebsstaetteGueltigkeit(null);
        }
    }

    @Override
	public Class<?> getColumnClass(final int columnIndex) {
        // The icon column is typed as Icon so that JTable renders it as an image; the other
        // columns are String.
        switch (BetriebsstaettenDPController.Col.valueOfIndex(columnIndex)) {
            case ICONOKNICHTOK:
                return Icon.class;
            case BS_REGNR:
            case BS_NAME:
            case BS_ANSCHRIFT:
            case BS_STATUS:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Uses equals of BetriebsstaetteSa and returns the first match in sorted order, or -1 when the
     * entry is not in the model.
     */
    public int getFirstRowIndexByBetriebsstaette(BetriebsstaetteSa betriebsstaette) {
        for (int i = 0; i < getBetriebsstaetten().size(); i++) {
            if (getBetriebsstaetten().get(i).equals(betriebsstaette))
                return i;
        }
        return -1;
    }

    /**
     * Returns the model's own list, not a copy; changing it directly bypasses init, so sorting,
     * icon states and table events do not follow.
     */
    public List<BetriebsstaetteSa> getData() {
        return getBetriebsstaetten();
    }

    /**
     * Empties the working list and the icon states together, then notifies the table.
     */
    public void clear() {
        getBetriebsstaetten().clear();
        _korrekt.clear();
        fireTableDataChanged();
    }

    public BetriebsstaetteSa getRowAt(int index) {
        return getBetriebsstaetten().get(index);
    }

    @Override
    public String getHelpIdStringForColumn(int columnIndex) {
        // The status column has its own help topic; all other columns, unknown ones included,
        // share the page's general topic.
        switch (BetriebsstaettenDPController.Col.valueOfIndex(columnIndex)) {
            case ICONOKNICHTOK:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText();
            case BS_REGNR:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText();
            case BS_NAME:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText();
            case BS_ANSCHRIFT:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText();
            case BS_STATUS:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN_STATUS.getText();
            default:
                return ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText();
        }
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        // Headers are HTML so that the table shows them in bold, with the status header centered.
        return COLUMNS[column];
    }

    @Override
    public int getRowCount() {
        return _betriebsstaetten.size();
    }

    protected List<BetriebsstaetteSa> getBetriebsstaetten() {
        return _betriebsstaetten;
    }

    protected void setBetriebsstaetten(List<BetriebsstaetteSa> betriebsstaetten) {
        _betriebsstaetten = betriebsstaetten;
    }

    /**
     * @return the table
     */
    public JTable getTable() {
        return this._table;
    }

    /**
     * @param table the table to set
     */
    public void setTable(JTable table) {
        this._table = table;
    }

}
