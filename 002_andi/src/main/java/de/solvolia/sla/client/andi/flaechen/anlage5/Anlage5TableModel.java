/*
 * Table model for Anlage 5 that keeps its own sorted copy of Schlag rows and a parallel Vector of
 * validation states, one per row. init sorts the rows, seeds each state with a warning and then
 * validates each row. setValueAt writes an error type or a remark, validates that row again, saves
 * and returns focus to the table. When an edited row is linked to a FLIK object, a key is built
 * before and after the change, and KommunikationsSchnittstelle updates the attribute if the old
 * key exists there. Both lists must stay index-aligned, so remove and clear change both, and
 * setData rebuilds both through init.
 */
package de.solvolia.sla.client.andi.flaechen.anlage5;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenIconState;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.SchlagComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage5;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockHinweisSchluessel;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SchlagValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class Anlage5TableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider {
    //**Variablen
    private static final String[] COLUMNS = {"", "",
            "<html><center>Lfd.<br />Nr.&nbsp;GFN</center></html>", "<html><center>FLIK</center><br /></html>",
            "<html><center>Schlag-<br />Nr.</center></html>", "<html><center>Fehlerart</center><br /></html>",
            "<html><center>Bemerkungen/Erläuterungen&nbsp;ggf.<br />Flurstückangaben</center></html>", ""};
    /**
     * Row data, always a private copy (see the constructor and setData), sorted by
     * SchlagComparator in init.
     */
    private List<Schlag> _schlaege;
    /**
     * Validation state per row at the same index as _schlaege, read by the status icon column.
     */
    private final Vector<AnlagenIconState> _korrekt = new Vector<AnlagenIconState>();

    /**
     * These aliases of the inherited icons are handed out by the getters at the end of the class.
     */
    private final ImageIconScalable _iconZoom = _iconLupe;
    private final ImageIconScalable _iconEditRow = _iconEdit;
    private final ImageIconScalable _iconDeleteRow = _iconDelete;

    public Anlage5TableModel(List<Schlag> daten) {
        // The copy lets sorting and removal proceed without changing the caller's list. A null
        // list fails here in the ArrayList constructor.
        _schlaege = new ArrayList<>(daten);
        init();
    }

    //**Public Methoden
    public void init () {
        // Must be emptied first, because the loop below adds at index i and needs the Vector to
        // grow in step with the rows.
        _korrekt.clear();

        // Sorting before validation makes each state index match the sorted row order that the
        // table shows.
        Collections.sort(_schlaege, new SchlagComparator());

        if (_schlaege != null && !_schlaege.isEmpty()) {
           // The field-block attribute list is set only when there is at least one row.
           FlaechenApplicationMaster.setAttributeListForFB();
        }

        for (int i = 0; i <= _schlaege.size() - 1; i++) {
            // A placeholder warning makes the slot exist, because validate only replaces it with
            // set(i, ...).
            _korrekt.add(i, AnlagenIconState.ICON_WARNING);
            // No per-cell refresh here, since fireTableDataChanged below repaints the whole table
            // once.
            validate (i, false);
        }

        fireTableDataChanged();
    }
    public List<Schlag> getData() {
        return _schlaege;
    }

    /**
     * Validates one row, stores its icon state and returns the validator's message list. An index
     * outside the rows returns null and changes nothing.
     */
    public ArrayList<AbstractValidator.ValidationMessage> validate(int i, boolean refreshView) {
        //Validierung//
        if (i >= 0 && i < _schlaege.size()) {
            Schlag schlag = _schlaege.get(i);
            SchlagValidator svalidator = new SchlagValidator (false);
            svalidator.validate(schlag);
            ArrayList<AbstractValidator.ValidationMessage> errorMessageList = svalidator.getValidationMessageList();

            //Validator erkennt Context-übergreifende Validierungen//
            //IllegalContexte die identifiziert wurden aus der Liste entfernen//
            if (errorMessageList != null) {
                // The loop runs backwards so that removing an ILLEGAL_CONTEXT message does not
                // shift entries it has not visited yet.
                for (int x = errorMessageList.size() - 1; x >= 0; x--) {
                    if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
                        errorMessageList.remove(x);
                    }
                }
            }
            //ErrorMessage fuer die GUI//
            AnlagenIconState icon = AnlagenIconState.ICON_OK;

            if (!svalidator.isValidationfree()) {
                if (svalidator.getValidationMessageList() == null) {
                    // Findings reported without any message list are treated as an inconsistent
                    // state rather than being shown as OK.
                    throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
                }
                icon = FlaechenTableModelBase.getIconForState(svalidator.getValidationMessageList(), GuiPanelNames.ANLAGE05);
            }
            _korrekt.set(i, icon);

            if (refreshView) {
                // Only the status icon cell of this row is repainted.
                fireTableCellUpdated(i, Anlage5EditorDPController.Col.ICONOKNICHTOK.getIndex());
            }
            return svalidator.getValidationMessageList();
        } else {
            return null;
        }
    }
    //TableModel
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The icon columns report Icon or Action, and every other enum column gets a data type.
        // Any unlisted column falls back to the base class.
        switch (Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
            case ICONOKNICHTOK:
                return Icon.class;
            case ICONEDIT:
                return Action.class;
            case LFDNR:
                return Integer.class;
            case FLIK:
                return String.class;
            case SCHLAGNR:
                return Long.class;
            case FEHLERART:
                return String.class;
            case BEMERKUNGEN:
                return String.class;
            case ICONDELETEROW:
                return Action.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }


    @Override
    public String getColumnName (int column) {
        // No bounds check is made, so an index outside the 8 header entries throws
        // ArrayIndexOutOfBoundsException.
        return COLUMNS [column];
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // In the VAG version, editability also depends on the row's Schlag.
        if (RuntimeUtilsCommon.isVagVersion()) {
            return isCellEditableVag(rowIndex, columnIndex);
        }

        switch (Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
            case LFDNR:
                return false;
            case FLIK:
                return false;
            case SCHLAGNR:
                return false;
            case FEHLERART:
                return true;
            case BEMERKUNGEN:
                return true;
            default:
                // The icon columns are left to the base class.
                return super.isCellEditable(rowIndex, columnIndex);
        }
    }

    /**
     * Gibt an ob eine bestimmte Zelle für die derzeitige Version und jeweils für den Schlag
     * editierfähig sind.
     *
     * @param rowIndex  Reihenindex der zu bearbeitenden Zelle
     * @param columnIndex Spaltenindex der zu bearbeitenden Zelle
     * @return Gibt zurück, ob eine Zelle für die derzeitige Version und jeweils für den Schlag
     * editierfähig ist
     */
    private boolean isCellEditableVag(int rowIndex, int columnIndex) {

        // A row index at or beyond the list end gives a null row and is not editable.
        if (getRowAt(rowIndex) == null) {
            return false;
        }

        Schlag schlag = _schlaege.get(rowIndex);
        if (schlag == null) {
            return false;
        }

        // Rows lacking the processing status that PlausibilityVag checks for are read-only in
        // every column.
        if (!PlausibilityVag.hasSchlagBearbeitungsstatusForVag(schlag)){
            return false;
        }

        switch (Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
            case LFDNR:
                return false;
            case FLIK:
                return false;
            case SCHLAGNR:
                return false;
            case FEHLERART:
                return true;
            case BEMERKUNGEN:
                return true;

            default:
                // Unlike the non-VAG path, the icon columns here are never editable.
                return false;
        }
    }

    @Deprecated
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        // Indices at or beyond the row count are ignored without saving.
        if (rowIndex < _schlaege.size()) {
            Schlag schlag = _schlaege.get(rowIndex);

            if (_schlaege != null && !_schlaege.isEmpty()) {
                FlaechenApplicationMaster.setAttributeListForFB();
            }

            // Only FEHLERART and BEMERKUNGEN are written. Other columns still go through
            // validation and saving below.
            switch (Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
                case FEHLERART:
                    setValueForFehlerart(value, schlag);
                    break;

                case BEMERKUNGEN:
                    setValueForBemerkungen(value, schlag);
                    break;

                default:
                    break;
            }
            // The row is validated again so its status icon follows the edit, then the data is
            // saved and focus is returned to the table, since warning dialogs may have taken it.
            validate(rowIndex, true);
            RuntimeUtils.saveComplete(false, false, null);
            getTable().requestFocus();
        }
    }

    /**
     * The value must be a ParamAnlageFehler, or the cast fails. Null, or an entry with FehlerId 0,
     * clears the error type through resetFehlerTyp. Any other entry stores its id and its text.
     */
    private void setValueForFehlerart (Object value, Schlag schlag) {
        ParamAnlageFehler flikFehler = null;

        if (value != null) {
            flikFehler = (ParamAnlageFehler) value;

            if (flikFehler.getFehlerId() == 0) {
                resetFehlerTyp(schlag);
            } else {
                FeldblockHinweisSchluessel keyBefore = null;
                // The key is built before the setters run, so it still describes the attribute
                // stored under the old values.
                keyBefore = Anlage5EditorDPController.createFBHinweisSchluessel(schlag);

                schlag.setFehlerTyp(flikFehler.getFehlerId());
                schlag.setFehlerTypText(flikFehler.getFehlerBez());

                KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

                // The GIS attribute is moved from the old key to the new key only for rows with a
                // FLIK object id whose old key exists there.
                if (schlag.getObjectIdFlik() != null && keyBefore != null && instanceKS.isObjectExisting(keyBefore)) {
                    FeldblockHinweisSchluessel keyAfter = Anlage5EditorDPController.createFBHinweisSchluessel(schlag);
               KommunikationsSchnittstelle.getInstance().updateAttribute(keyBefore, keyAfter);
                }
            }
        } else {
            resetFehlerTyp(schlag);
        }
    }

    private void setValueForBemerkungen (Object value, Schlag schlag) {
        // The value must be a String or null, or the cast fails.
        String bemerkung = (String) value;

        if (bemerkung != null && !bemerkung.trim().isEmpty()) {
            FeldblockHinweisSchluessel keyBefore = null;
            keyBefore = Anlage5EditorDPController.createFBHinweisSchluessel(schlag);

            boolean hasUnallowedChar = PlausibilityGrafik.checkStringForUnallowedChar("\"'%:;°^", bemerkung);

            // When the character check on the set "\"'%:;°^" returns false, a warning is shown,
            // the text goes through cleanUpBemerkung, and the method calls itself with the result.
            // After that call returns, this call still runs the GIS update below with its own
            // keyBefore.
            if (bemerkung.length() > 0 && !hasUnallowedChar) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage5.BEMERKUNGSYNTAX.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);
                getTable().requestFocus();
                String cleanBemerkung = CommonUtilsCommon.cleanUpBemerkung(bemerkung);
                setValueForBemerkungen(cleanBemerkung, schlag);

            } else if (bemerkung.trim().length() > 180) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), PlausibilityCommon.errorStringLengthInField("Bemerkung", "180"), "Anlage 5", JOptionPane.WARNING_MESSAGE);
                getTable().requestFocus();
                schlag.setFehlerHinweis(bemerkung.trim().substring(0, 180));
            } else {
                schlag.setFehlerHinweis(bemerkung.trim());
            }

            KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

            if (schlag.getObjectIdFlik() != null && keyBefore != null && instanceKS.isObjectExisting(keyBefore)) {
                FeldblockHinweisSchluessel keyAfter = Anlage5EditorDPController.createFBHinweisSchluessel(schlag);

                KommunikationsSchnittstelle.getInstance().updateAttribute(keyBefore, keyAfter);
            }

        } else if (schlag.getObjectIdFlik() != null) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage5.VBEMERKUNG.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
        } else {
            schlag.setFehlerHinweis(null);
        }
    }

    private void resetFehlerTyp (Schlag schlag) {
        // Rows linked to a FLIK object cannot lose their error type, so only a warning is shown.
        // Unlinked rows have both id and text cleared.
        if (schlag.getObjectIdFlik() != null) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage5.VFEHLERART.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
        } else {
            schlag.setFehlerTyp(null);
            schlag.setFehlerTypText(null);
        }
    }

    @Override
    public int getRowCount() {
        return _schlaege.size();
    }
    @Deprecated
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Returns null for index -1 and for rows beyond the list.
        if (rowIndex != -1 && columnIndex != -1 && rowIndex < _schlaege.size()) {
            Schlag schlag = _schlaege.get(rowIndex);
            Parameterexport parameter = PersistenceManager.instance().getParameter();

            if (schlag == null)
                 {throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex + " kein Feldblockfehler gefunden!");}

            switch (Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
                case LFDNR:
                    return schlag.getLfdNr();

                case FLIK:
                    return schlag.getFlikText();

                case SCHLAGNR:
                    return schlag.getSchlagNr();

                case FEHLERART:
                    if (schlag.getFehlerTypText() != null) {
                        // The lookup is keyed by the stored error text, not the id, and returns
                        // the parameter object rather than the text. A text with no map entry
                        // throws.
                        ParamAnlageFehler flikFehler = parameter.getParamAnlage5Liste().getParamAnlageFehlerMap().get(schlag.getFehlerTypText());

                        if (flikFehler != null) {
                            return flikFehler;
                        } else {
                            throw new IllegalStateException("Es wurde zum Parameter: " + schlag.getFlikText() + " kein Parametereintrag gefunden!");
                        }
                    }
                    return null;

                case BEMERKUNGEN:
                    return schlag.getFehlerHinweis();

                case ICONDELETEROW:
                    return _iconDeleteRow;

                case ICONEDIT:
                    return _iconEditRow;

                case ICONOKNICHTOK:
                    // Any state other than OK or ERROR shows the warning icon. A row with no state
                    // entry also falls back to warning.
                    if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
                        if(_korrekt.get(rowIndex) == AnlagenIconState.ICON_OK) {
                            return _iconOk;
                        } else if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_ERROR) {
                            return _iconError;
                        } else  {
                            return _iconWarning;
                        }
                    }
                    return _iconWarning;

                default:
                    break;
            }
        }

        return null;
    }

    public void remove(int index) {
        // Both lists drop the same index so the rows and their states stay aligned. An invalid
        // index throws from List.remove.
        _schlaege.remove(index);
        _korrekt.remove(index);

        fireTableRowsDeleted(index, index);
    }

    /**
     * Returns null only for an index at or beyond the size. A negative index throws from List.get.
     */
    public Schlag getRowAt(int index) {
        if (index < _schlaege.size()) {
            return _schlaege.get(index);
        } else {
            return null;
        }
    }

    @Override
    public String getHelpIdStringForColumn(int columnIndex) {
        // The three icon columns share the FLIKFEHLER help id. Columns that the enum does not list
        // have no help.
        switch(Anlage5EditorDPController.Col.valueOfIndex(columnIndex)) {
            case ICONOKNICHTOK:
                return ContextHelpIDs.ANLAGE05_FLIKFEHLER.getText();
            case ICONEDIT:
                return ContextHelpIDs.ANLAGE05_FLIKFEHLER.getText();
            case LFDNR:
                return ContextHelpIDs.ANLAGE05_LFDNR.getText();
            case FLIK:
                return ContextHelpIDs.ANLAGE05_FLIK.getText();
            case SCHLAGNR:
                return ContextHelpIDs.ANLAGE05_SCHLAGNR.getText();
            case FEHLERART:
                return ContextHelpIDs.ANLAGE05_FEHLERART.getText();
            case BEMERKUNGEN:
                return ContextHelpIDs.ANLAGE05_BEMERKUNGEN.getText();
            case ICONDELETEROW:
                return ContextHelpIDs.ANLAGE05_FLIKFEHLER.getText();
            default:
                return null;
        }
    }

    @Override
    public void clear () {
        // Both lists are emptied together to keep them aligned.
        _schlaege.clear();
        _korrekt.clear();

        fireTableDataChanged();
    }

    public void setData (Set<Schlag> schlaege) {
        // The set's iteration order is discarded, because init sorts the copy. A null set yields
        // an empty table.
        if (schlaege != null ) {
            _schlaege = new ArrayList<>(schlaege);
        } else {
            _schlaege = new ArrayList<>();
        }

        init();
    }

    /**
     * This is a linear search using equals. It returns the index of the first match, or -1 when no
     * row matches.
     */
    public int getFirstRowIndexBySchlag(Schlag schlag) {
        for (int i = 0; i < _schlaege.size(); i++) {
            if (_schlaege.get(i).equals(schlag)) {
                return i;
            }
        }

        return -1;
    }

    public ImageIconScalable getIconZoom() {
        return _iconZoom;
    }

    public ImageIconScalable getIconEdit() {
        return _iconEditRow;
    }

    public ImageIconScalable getIconDelete() {
        return _iconDeleteRow;
    }
}
