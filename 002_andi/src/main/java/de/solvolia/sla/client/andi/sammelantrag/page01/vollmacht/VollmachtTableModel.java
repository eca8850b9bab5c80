/*
 * Adapts a list of Vollmacht objects to a Swing table, one row per entry, with every column index
 * mapped through VollmachtDPController.Col. getValueAt turns each field into a display value such
 * as a label, a formatted date or a flag. setValueAt sends an edit to a per-field setter and then
 * revalidates that row. A second list keeps one validation icon state per row in the same order as
 * the entries; init, validate, clear and remove keep the two lists aligned. The over-long input
 * branches and the date error branches call getTable().requestFocus(), so setTable has to be
 * called before the user can edit.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht;

import static de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.getIconError;
import static de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.getIconForState;
import static de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.getIconOk;
import static de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.getIconWarning;

import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtLiegtVorBei;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtTyp;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.Col;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController.VollmachtIconState;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.VollmachtComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.check.PlausibilityCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;
import de.solvolia.sla.validation.andi.fachobjekt.validator.VollmachtValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class VollmachtTableModel extends AbstractTableModel implements TableColumnHelpContextProvider {

    /**
     * Row data. setData always stores a fresh ArrayList, so the sorting in init never reorders the
     * caller's list. add, remove and clear change this list in place.
     */
    private List<Vollmacht> _vollmachten;
    /**
     * HTML column headers, where the array position is the column index. getColumnCount takes its
     * value from the length of this array (18), while every other method maps the index through
     * Col.valueOfIndex, so the array and Col have to stay aligned.
     */
    private static final String[] COLUMNS = {
            "",
            "<html><center><b>Name/<br>Bezeichnung</b></center></html>",
            "<html><center><b>Vorname</b></center><br /></html>",
            "<html><center><b>Bearbeiten</b></center><br />",
            "<html><center><b>Ortsteil</b></center><br /></html>",
            "<html><center><b>Straße</b></center><br /></html>",
            "<html><center><b>Nr.</b></center><br /></html>",
            "<html><center><b>Zusatz</b></center><br /></html>",
            "<html><center><b>Nation</b></center><br /></html>",
            "<html><center><b>PLZ</b></center><br /></html>",
            "<html><center><b>Ort</b></center><br /></html>",
            "<html><center><b>Art der<br />Vollmacht</b></center></html>",
            "<html><center><b>Vollmacht<br />gültig&nbsp;ab</b></center></html>",
            "<html><center><b>Vollmacht<br />gültig&nbsp;bis</b></center></html>",
            "<html><center><b>Vollmacht<br />liegt&nbsp;vor</b></center></html>",
            "<html><center><b>Vollmacht<br />liegt&nbsp;bei</b></center></html>",
            "<html><center><b>Status</b></center><br /></html>",
            "<html><center><b>löschen</b></center><br /></html>",
    };
    /**
     * Validation icon state per row, parallel to _vollmachten. Each row gets ICON_WARNING as a
     * placeholder until validate has stored its real state.
     */
    private final Vector<VollmachtDPController.VollmachtIconState> _korrekt = new Vector<VollmachtIconState>();
    /**
     * Table that gets the focus back after warning dialogs; it stays null until setTable is
     * called.
     */
    JTable _table;

    /**
     * Runs setData at once, so a new model is already sorted and validated before any table is
     * attached.
     */
    public VollmachtTableModel(List<Vollmacht> vollmachten) {
        setData(vollmachten);
    }

    /**
     * A null list gives an empty model rather than an error. The caller's list is copied in both
     * cases, and init then sorts and validates the copy.
     */
    public void setData(List<Vollmacht> vollmachten) {
        if (vollmachten != null) {
            setVollmachten(new ArrayList<Vollmacht>(vollmachten));
        }
        else {
            setVollmachten(new ArrayList<Vollmacht>());
        }
        init();
    }

    /**
     * Sorting comes first, so row indices change after every setData or add, and the icon states
     * are rebuilt afterwards to match the new order. Fires a full data change so the table redraws
     * every row.
     */
    public void init() {
        Collections.sort(_vollmachten, new VollmachtComparator());
        
        _korrekt.clear();
        // The placeholder must be added before validate(i), because validate uses Vector.set,
        // which throws if index i does not exist yet.
        for (int i = 0; i < getVollmachten().size(); i++) {
            _korrekt.add(i, VollmachtIconState.ICON_WARNING);
            validate(i);
        }
        fireTableDataChanged();
    }

    
    /**
     * Runs a new VollmachtValidator on one row, stores the resulting icon state and repaints only
     * that row's icon cell. Returns the validator's messages without the ILLEGAL_CONTEXT entries,
     * or null when the model has no rows. An index out of range throws from List.get.
     */
    public ArrayList<ValidationMessage> validate(int rowToValidate) {
        
        if(getVollmachten() != null && getVollmachten().size() > 0){
            Vollmacht vollmacht = getVollmachten().get(rowToValidate);
            VollmachtValidator vollvalidator = new VollmachtValidator();
            vollvalidator.validate(vollmacht);
            
            ArrayList<ValidationMessage> errorMessageList = vollvalidator.getValidationMessageList();
            
            if (errorMessageList != null) {
                // Walks backwards so that a removal does not shift entries that have not been
                // checked yet. For example, with two ILLEGAL_CONTEXT messages at 0 and 1, x=1
                // removes the second and x=0 the first, whereas a forward loop would skip the one
                // that moved down.
                for (int x = errorMessageList.size() - 1; x >= 0; x--) {
                    if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
                        errorMessageList.remove(x);
                    }
                }
            }
            
            // Starts at OK and asks getIconForState only when the validator reports findings. A
            // missing message list in that case is treated as an inconsistent validator and raises
            // IllegalStateException.
            VollmachtIconState icon = VollmachtIconState.ICON_OK;
            if (!vollvalidator.isValidationfree()) {
                if (vollvalidator.getValidationMessageList() == null) {
                    throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
                }
                else {
                    icon = getIconForState(vollvalidator.getValidationMessageList());
                }
            }
            
            _korrekt.set(rowToValidate, icon);
            // Only the status icon cell of this row is announced as changed.
            fireTableCellUpdated(rowToValidate, Col.ICONOKNICHTOK.getIndex());
        
            return errorMessageList;
        }else{
            return null;
        }
       
    }

    
    /**
     * Nine columns have their own help ID. The address columns, EDIT and every column not listed,
     * such as ZUSATZ, VOLLMACHT_NR and the icon column, fall back to the general help ID.
     */
    public String getHelpIdStringForColumn(int columnIndex) {
        switch (Col.valueOfIndex(columnIndex)) {
        case VOLLMACHT_NAME:
            return ContextHelpIDs.SEITE01_VOLLMACHT_NAME.getText();
        case VOLLMACHT_VORNAME:
            return ContextHelpIDs.SEITE01_VOLLMACHT_VORNAME.getText();
        case VOLLMACHT_ART:
            return ContextHelpIDs.SEITE01_VOLLMACHT_ART.getText();
        case VOLLMACHT_DATE_VOM:
            return ContextHelpIDs.SEITE01_VOLLMACHT_DATE_VOM.getText();
        case VOLLMACHT_DATE_BIS:
            return ContextHelpIDs.SEITE01_VOLLMACHT_DATE_BIS.getText();
        case VOLLMACHT_EXISTS_YES_NO:
            return ContextHelpIDs.SEITE01_VOLLMACHT_LIEGTVOR_YES_NO.getText();
        case VOLLMACHT_YES_NO:
            return ContextHelpIDs.SEITE01_VOLLMACHT_LIEGTBEI_YES_NO.getText();
        case ICONDELETE:
            return ContextHelpIDs.SEITE01_VOLLMACHT_LOESCHEN.getText();
        case VOLLMACHT_STATUS:
            return ContextHelpIDs.SEITE01_VOLLMACHT_STATUS.getText();
        case STRASSE:
        case ORTSTEIL:
        case HAUSNUMMER:
        case PLZ:
        case ORT:
        case NATION:
        case EDIT:
        default:
            return ContextHelpIDs.SEITE01_VOLLMACHT_VOLLMACHTERTEILTSET.getText();
        }
    }

    
    public int getColumnCount() {
        return COLUMNS.length;
    }

    
    @Override
    public String getColumnName(int column) {
        // Reads the array directly, so an index outside 0..17 throws
        // ArrayIndexOutOfBoundsException.
        return COLUMNS[column];
    }

    /**
     * Builds two flags from the row before choosing the column. canEdit is false only for rows
     * whose getVollmachtBestehend is TRUE. isEnabled is also false for those rows, and for other
     * rows it is false when the type shows "gesetzlich". Example: a new row of type G locks both
     * date columns and both liegt vor/bei flags, while name, first name and type stay editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        boolean isEnabled = true;


        
        boolean canEdit = true;
        Vollmacht vollmacht = getVollmachten().get(rowIndex);
        Boolean vollmachtBestehend = vollmacht.getVollmachtBestehend();
        if (vollmachtBestehend != null && vollmachtBestehend){
            canEdit = false;
            isEnabled = false;
        }else{
            canEdit = true;
            
            // Compares against the label that getValueAt produces for VOLLMACHT_ART, so the text
            // here must match that label exactly.
            if(getValueAt(rowIndex, Col.VOLLMACHT_ART.getIndex()) != null){
                isEnabled = !getValueAt(rowIndex, Col.VOLLMACHT_ART.getIndex()).equals("gesetzlich");
            }
        }
        
        switch (Col.valueOfIndex(columnIndex)) {
        case NATION:
        case PLZ:
        case ORT:
        case ORTSTEIL:
        case STRASSE:
        case HAUSNUMMER:
        case ZUSATZ:
            // Address columns: an existing row can be edited only after the EDIT checkbox has
            // marked it as bearbeitet. Rows with a null or FALSE bestehend flag are always
            // editable here.
            if (vollmacht.getVollmachtBestehend() != null && vollmacht.getVollmachtBestehend()) {
                if (vollmacht.getVollmachtBestehend() != null && vollmacht.getVollmachtBestehend()) {
                    if (vollmacht.getVollmachtBearbeitet() != null && vollmacht.getVollmachtBearbeitet()) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
            }
            return true;
                    
        // These four columns stay locked for existing rows and for legal ("gesetzlich")
        // authorisations. setValueForVollmachtBefristetJn clears their values when the type
        // changes to G.
        case VOLLMACHT_EXISTS_YES_NO:
        case VOLLMACHT_DATE_BIS:
        case VOLLMACHT_DATE_VOM:
        case VOLLMACHT_YES_NO:
            return isEnabled;
            
        // Editable only for existing rows; this is what lets the EDIT checkbox be toggled on rows
        // that already exist.
        case ICONOKNICHTOK:
        case EDIT:
        case VOLLMACHT_NR:
            if (vollmacht.getVollmachtBestehend() != null && vollmacht.getVollmachtBestehend()) {
                return true;
            }
            else {
                return false;
            }
        // Uses the flag read before the switch, so a null flag counts as a new entry and a FALSE
        // flag locks the status.
        case VOLLMACHT_STATUS:
            if(vollmachtBestehend != null){
                if(vollmachtBestehend){
                    // Bestehend
                    return true;
                }else{
                    // nicht bestehend
                    return false;
                }
            }else{
                // Neu => bearbeitbar
                return true;
            }
            
            
            
           
        case VOLLMACHT_ART:
        case VOLLMACHT_VORNAME:
        case VOLLMACHT_NAME:
            return canEdit;
            
            
        // The delete column never opens an editor, and setValueAt ignores it as well.
        case ICONDELETE:
            return false;
            
        default:
            return true;
        }

    }
    
    /**
     * Returns the raw flag, which can be null for rows the code treats as new.
     */
    public Boolean isVollmachtBestehend(int rowIndex){
        Vollmacht vollmacht = getVollmachten().get(rowIndex);
        return vollmacht.getVollmachtBestehend();
    }
    
    public int getRowCount() {
        return getVollmachten().size();
    }

    /**
     * Returns null for a row or column index of -1, and for a row at or beyond the list size. A
     * null element in the list raises IllegalStateException. Most text columns return null when
     * their value is null or only whitespace.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex != -1 && columnIndex != -1 && rowIndex < getVollmachten().size()) {
            Vollmacht vollmacht = getVollmachten().get(rowIndex);
            if (vollmacht == null) {
                throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex + " keine Vollmacht gefunden!");
            }

            switch (Col.valueOfIndex(columnIndex)) {
            case HAUSNUMMER:
                if (vollmacht.getBvmAdrHausnr() != null && vollmacht.getBvmAdrHausnr().trim().length() > 0) {
                    return vollmacht.getBvmAdrHausnr();
                }else{
                    return null;
                }

            case STRASSE:
                if (vollmacht.getBvmAdrStrasse() != null && vollmacht.getBvmAdrStrasse().trim().length() > 0) {
                    return vollmacht.getBvmAdrStrasse();
                }else{
                    return null;
                }

            case ORTSTEIL:
                if (vollmacht.getBvmAdrOrtsteil() != null && vollmacht.getBvmAdrOrtsteil().trim().length() > 0) {
                    return vollmacht.getBvmAdrOrtsteil();
                }else{
                    return null;
                }

            // Finds the first NationEnum whose fach code starts with the stored value and returns
            // that code's first two characters. Example: a stored "A" shows the two-character code
            // of the first enum whose fach code begins with "A". If nothing matches, the stored
            // text is returned unchanged; a blank value gives "" rather than null.
            case NATION:
                String nation = "";
                if (vollmacht.getBvmAdrNation() != null && vollmacht.getBvmAdrNation().trim().length() > 0) {
                    nation = vollmacht.getBvmAdrNation();

                    for (NationEnum nationList : NationEnum.values()) {
                        if (nationList.getFachCode().startsWith(nation)) {
                            return nationList.getFachCode().substring(0, 2);
                        }
                    }
                }
                return nation;

            case ORT:
                if (vollmacht.getBvmAdrOrt() != null && vollmacht.getBvmAdrOrt().trim().length() > 0) {
                    return vollmacht.getBvmAdrOrt();
                }else{
                    return null;
                }

            case PLZ:
                if (vollmacht.getBvmAdrPLZ() != null && vollmacht.getBvmAdrPLZ().trim().length() > 0) {
                    return vollmacht.getBvmAdrPLZ();
                }else{
                    return null;
                    
                }

            // A null edit flag shows as an unticked box.
            case EDIT:
                return vollmacht.getVollmachtBearbeitet() != null && vollmacht.getVollmachtBearbeitet();

            // Maps the type to the German labels that isCellEditable checks and that
            // setValueForVollmachtBefristetJn parses back. Any other or null type gives null.
            case VOLLMACHT_ART:
                if (vollmacht.getVollmachtTyp() != null) {
                    switch (vollmacht.getVollmachtTyp()) {
                    case B: {
                        return "befristet";
                    }
                    case G:
                        return "gesetzlich";
                    case U:
                        return "unbefristet";
                    default:
                        break;
                    }
                }
                return null;

            // Uses COMBINED_DEFAULT_DATE_FORMAT, which matches parseCombinedDefaultDateFormat in
            // the date setters, so a displayed value can be saved back unchanged.
            case VOLLMACHT_DATE_BIS:
                if (vollmacht.getBefristetBis() != null) {
                    return DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
                            vollmacht.getBefristetBis());
                }
                else {
                    return null;
                }

            case VOLLMACHT_DATE_VOM:
                if (vollmacht.getVollmachtVom() != null) {
                    return DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
                            vollmacht.getVollmachtVom());
                }
                else {
                    return null;
                }

            // The liegt vor (VV) and liegt bei (VB) columns read the same field, so at most one of
            // them shows true. When the field is null, both return null.
            case VOLLMACHT_EXISTS_YES_NO:
                if (vollmacht.getVollmachtLiegtVorBei() != null) {
                    return vollmacht.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VV);
                }
                else {
                    return null;
                }
                

            // Returned as it is stored; getColumnClass declares this column as Integer.
            case VOLLMACHT_NR:
                return vollmacht.getBvmSdvid();

            case VOLLMACHT_NAME:
                if (vollmacht.getBvmName() != null) {
                    return vollmacht.getBvmName();
                }else{
                    return null;
                }
                

            case VOLLMACHT_VORNAME:
                if (vollmacht.getBvmVorname() != null) {
                    return vollmacht.getBvmVorname();
                }else{
                    return null;
                }

            case VOLLMACHT_YES_NO:
                if (vollmacht.getVollmachtLiegtVorBei() != null) {
                    return vollmacht.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VB);
                }
                else {
                    return null;
                }

            // Turns the validity flag into "gültig" or "ungültig", the same strings that
            // setValueForVollmachtGueltigJn compares against.
            case VOLLMACHT_STATUS:
                if (vollmacht.getVollmachtGueltigkeit() != null) {
                    if (vollmacht.getVollmachtGueltigkeit()) {
                        return "gültig";
                    }
                    else {
                        return "ungültig";
                    }
                }
                return null;

            case ZUSATZ:
                if (vollmacht.getBvmAdrZusatz() != null && vollmacht.getBvmAdrZusatz().trim().length() > 0) {
                    return vollmacht.getBvmAdrZusatz();
                }else{
                    return null;
                }
               

            // Rows with no stored icon state show the warning icon. The last branch covers
            // ICON_WARNING and any other state.
            case ICONOKNICHTOK:
                if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
                    if (_korrekt.get(rowIndex) == VollmachtIconState.ICON_OK) {
                        return getIconOk();
                    }
                    else if (_korrekt.get(rowIndex) == VollmachtIconState.ICON_ERROR) {
                        return getIconError();
                    }
                    else {
                        return getIconWarning();

                    }
                }
                return getIconWarning();

            default:
                break;
            }
        }
        return null;
    }

    /**
     * JTable calls this when an edit is committed. Whatever the column, the method ends with
     * validate(rowIndex), so the status icon is refreshed even for ignored columns such as
     * ICONDELETE.
     */
    @Deprecated
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Vollmacht vollmacht = getVollmachten().get(rowIndex);

        switch (Col.valueOfIndex(columnIndex)) {

        case NATION:
            setValueForNation(value, vollmacht);
            break;

        case PLZ:
            setValueForPlz(value, vollmacht);
            break;

        case ORT:
            setValueForOrt(value, vollmacht);
            break;

        case ORTSTEIL:
            setValueForOrtsteil(value, vollmacht);
            break;

        case STRASSE:
            setValueForStrasse(value, vollmacht);
            break;

        case HAUSNUMMER:
            setValueForHausnummer(value, vollmacht);
            break;

        case ZUSATZ:
            setValueForZusatz(value, vollmacht);
            break;

        case VOLLMACHT_DATE_VOM:
            setValueForVollmachtVom(value, vollmacht);
            break;

        case VOLLMACHT_ART:
            setValueForVollmachtBefristetJn(value, vollmacht, rowIndex);
            break;

        case VOLLMACHT_DATE_BIS:
            setValueForVollmachtGueltigbis(value, vollmacht);
            break;

        case VOLLMACHT_STATUS:
            setValueForVollmachtGueltigJn(value, vollmacht, rowIndex);
            break;

        case VOLLMACHT_EXISTS_YES_NO:
            setValueForVollmachtLiegtvorJn(value, vollmacht);
            break;

        case VOLLMACHT_YES_NO:
            setValueForVollmachtLiegtbeiJn(value, vollmacht);
            break;

        case VOLLMACHT_NAME:
            setValueForVerantwortlicherLeiterName(value, vollmacht);
            break;

        case VOLLMACHT_VORNAME:
            setValueForVerantwortlicherLeiterVorname(value, vollmacht);
            break;

        // The edited value is ignored here; the result depends only on the row's current state.
        case EDIT:
            setValueForEdit(vollmacht);
            break;
            
        case ICONDELETE: 
            break;
            
        default:
            break;
        }

        validate(rowIndex);
    }

    /**
     * Works only for rows whose validity is TRUE; otherwise an information dialog asks the user to
     * set the status to valid first. For a row not yet bearbeitet, it sets bearbeitet and valid
     * flags and change code U, which unlocks the address columns. For a row already bearbeitet, it
     * offers to discard the changes.
     */
    private void setValueForEdit(Vollmacht vollmacht) {
        Boolean isBearbeitet = vollmacht.getVollmachtBearbeitet();
        Boolean isValid = vollmacht.getVollmachtGueltigkeit() != null && vollmacht.getVollmachtGueltigkeit();
        if (isValid) {
            if (isBearbeitet != null && isBearbeitet) {
                // Stays 0 for rows that are not existing, so their edits are discarded without a
                // dialog. For existing rows, closing the dialog gives JOptionPane.CLOSED_OPTION
                // (-1) and choosing Abbrechen gives 1, and both leave the row unchanged.
                int i = 0;

                if (vollmacht.getVollmachtBestehend() != null && vollmacht.getVollmachtBestehend()) {
                    Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
                    i = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.VOLLMACHT_ANGABEN_VERWERFEN.getText(), "Angaben zu Mitgliedern",
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
                }
                
                // 0 bedeutet, dass die erste Option (Löschen) gewählt wurde.
                if (i == 0) {
                    vollmacht.setVollmachtBearbeitet(false);
                    vollmacht.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                    // An empty string takes each setter's clearing branch, so every address field
                    // becomes null without any dialog.
                    setValueForOrtsteil("", vollmacht);
                    setValueForStrasse("", vollmacht);
                    setValueForHausnummer("", vollmacht);
                    setValueForZusatz("", vollmacht);
                    setValueForNation("", vollmacht);
                    setValueForPlz("", vollmacht);
                    setValueForOrt("", vollmacht);
                }
            }
            else {
                vollmacht.setVollmachtBearbeitet(true);
                vollmacht.setVollmachtGueltigkeit(true);
                vollmacht.setAenderungsKz(AenderungsKz.U);
            }
        }
        else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.MANDANTEN_STATUS_DER_VOLLMACHT_AUF_GUELTIG_SETZEN.getText(), "Vollmacht",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * All the text setters follow the same pattern: trim, store null for empty input, otherwise
     * store the text. Input over the limit (50 here) shows a warning, gives the focus back to the
     * table and stores the first 50 characters. Example: a 55-character Ortsteil keeps characters
     * 0 to 49.
     */
    private void setValueForOrtsteil(Object value, Vollmacht vollmacht) {
        String ort = String.valueOf(value).trim();
        if (ort.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrOrtsteil(null);
        }
        else if (ort.length() > 50) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Ortsteil", "50"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrOrtsteil(ort.trim().substring(0, 50));
        }
        else {
            vollmacht.setBvmAdrOrtsteil(ort.trim());
        }
    }

    /**
     * Same pattern with a limit of 50 characters for the street.
     */
    private void setValueForStrasse(Object value, Vollmacht vollmacht) {
        String strasse = String.valueOf(value).trim();
        if (strasse.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrStrasse(null);
        }
        else if (strasse.length() > 50) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Straße", "50"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrStrasse(strasse.trim().substring(0, 50));
        }
        else {
            vollmacht.setBvmAdrStrasse(strasse.trim());
        }
    }

    /**
     * Limit of 5 characters. Example: "12345a" shows the warning and stores "12345".
     */
    private void setValueForHausnummer(Object value, Vollmacht vollmacht) {
        String hausnummer = String.valueOf(value).trim();
        if (hausnummer.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrHausnr(null);
        }
        else if (hausnummer.length() > 5) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Hausnummer", "5"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrHausnr(hausnummer.trim().substring(0, 5));
        }
        else {
            vollmacht.setBvmAdrHausnr(hausnummer.trim());
        }
    }

    /**
     * Limit of 5, and the stored value is always lower case. Example: "ABCDEFG" shows the warning
     * and stores "abcde", and "B" stores "b".
     */
    private void setValueForZusatz(Object value, Vollmacht vollmacht) {
        String zusatz = String.valueOf(value).trim();
        if (zusatz.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrZusatz(null);
        }
        else if (zusatz.length() > 5) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Zusatz", "5"), "Vollmacht", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrZusatz(zusatz.trim().substring(0, 5).toLowerCase());
        }
        else {
            vollmacht.setBvmAdrZusatz(zusatz.trim().toLowerCase());
        }
    }

    /**
     * Has no length warning. "(keine Auswahl)" or blank input clears both the code and the name.
     * Otherwise only the first two characters are used as a prefix: the first matching enum
     * supplies a two-character code and its long name. Example: "XY other" looks up "XY", and with
     * no match it stores "XY" with a null name.
     */
    private static void setValueForNation(Object value, Vollmacht vollmacht) {
        String nation = String.valueOf(value).trim();
        if (nation.equalsIgnoreCase("(keine Auswahl)") || nation.trim().length() <= 0) {
            vollmacht.setBvmAdrNation(null);
            vollmacht.setBvmAdrNationBez(null);
        }
        else {
            String selNation = nation.substring(0, 2);
            NationEnum foundNation = null;
            for (NationEnum nationInList : NationEnum.values()) {
                if (nationInList.getFachCode().startsWith(selNation)) {
                    foundNation = nationInList;
                    break;
                }
            }

            if (foundNation != null) {
                vollmacht.setBvmAdrNation(foundNation.getFachCode().substring(0, 2));
                vollmacht.setBvmAdrNationBez(foundNation.getBezeichnungLang());
            }
            else {
                vollmacht.setBvmAdrNation(selNation);
                vollmacht.setBvmAdrNationBez(null);
            }
        }
    }

    /**
     * Limit of 10 characters for the postcode.
     */
    private void setValueForPlz(Object value, Vollmacht vollmacht) {
        String plz = String.valueOf(value).trim();
        if (plz.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrPLZ(null);
        }
        else if (plz.length() > 10) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("PLZ", "10"), "Vollmacht", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrPLZ(plz.trim().substring(0, 10));
        }
        else {
            vollmacht.setBvmAdrPLZ(plz.trim());
        }
    }

    /**
     * Limit of 50; the warning calls the field "Ortsname".
     */
    private void setValueForOrt(Object value, Vollmacht vollmacht) {
        String ort = String.valueOf(value).trim();
        if (ort.equalsIgnoreCase("")) {
            vollmacht.setBvmAdrOrt(null);
        }
        else if (ort.length() > 50) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Ortsname", "50"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmAdrOrt(ort.trim().substring(0, 50));
        }
        else {
            vollmacht.setBvmAdrOrt(ort.trim());
        }
    }

    /**
     * Limit of 50. The value is already trimmed, so it is cut or stored without trimming again.
     */
    private void setValueForVerantwortlicherLeiterName(Object value, Vollmacht vollmacht) {
        String nachname = String.valueOf(value).trim();
        if (nachname.equalsIgnoreCase("")) {
            vollmacht.setBvmName(null);
        }
        else if (nachname.length() > 50) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Nachname/Bezeichnung", "50"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmName(nachname.substring(0, 50));
        }
        else {
            vollmacht.setBvmName(nachname);
        }
    }

    /**
     * Limit of 50, the same as for the last name.
     */
    private void setValueForVerantwortlicherLeiterVorname(Object value, Vollmacht vollmacht) {
        String vorname = String.valueOf(value).trim();
        if (vorname.equalsIgnoreCase("")) {
            vollmacht.setBvmVorname(null);
        }
        else if (vorname.length() > 50) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Vorname", "50"), "Vollmacht",
                    JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            vollmacht.setBvmVorname(vorname.substring(0, 50));
        }
        else {
            vollmacht.setBvmVorname(vorname);
        }
    }

    /**
     * Parses the labels that getValueAt produces. Choosing "gesetzlich" also clears the liegt
     * vor/bei field and both dates, since isCellEditable then locks those columns. An unknown
     * label leaves the type unchanged but still repaints the row. A null value clears the type
     * without repainting the row; setValueAt's validate repaints only the icon cell.
     */
    private void setValueForVollmachtBefristetJn(Object value, Vollmacht vollmacht, int rowToUpdate) {

            if(value != null){
                String selected = String.valueOf(value).trim();
                if(selected.equalsIgnoreCase("befristet")){
                    vollmacht.setVollmachtTyp(VollmachtTyp.B);
                }else if(selected.equalsIgnoreCase("unbefristet")){
                    vollmacht.setVollmachtTyp(VollmachtTyp.U);
                }else if(selected.equalsIgnoreCase("gesetzlich")){
                    vollmacht.setVollmachtTyp(VollmachtTyp.G);
                    vollmacht.setVollmachtLiegtVorBei(null);
                    vollmacht.setBefristetBis(null);
                    vollmacht.setVollmachtVom(null);
                }
                
                // Damit die jeweils ungültigen Spalten direkt gesperrt werden.
                fireTableRowsUpdated(rowToUpdate, rowToUpdate);
                
                
            }else{
                vollmacht.setVollmachtTyp(null);
            }

    }

    /**
     * "gültig" sets validity TRUE with change code U when the row is bearbeitet and KEINE_ANGABE
     * when it is not. "ungültig" sets FALSE with change code D. The row is repainted after either
     * label or after any other non-null text. A null value clears the validity flag without
     * repainting.
     */
    private void setValueForVollmachtGueltigJn(Object value, Vollmacht vollmacht, int rowToUpdate) {
        if(value != null){
            String selected = String.valueOf(value).trim();
            if(selected.equalsIgnoreCase("gültig")){
                vollmacht.setVollmachtGueltigkeit(true);
                if(vollmacht.getVollmachtBearbeitet() != null && vollmacht.getVollmachtBearbeitet()){
                    vollmacht.setAenderungsKz(AenderungsKz.U);
                }else{
                    vollmacht.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                }
                
            }else if(selected.equalsIgnoreCase("ungültig")){
                vollmacht.setVollmachtGueltigkeit(false);        
                vollmacht.setAenderungsKz(AenderungsKz.D);
            }
            
            fireTableRowsUpdated(rowToUpdate, rowToUpdate);
            
        }else{
            vollmacht.setVollmachtGueltigkeit(null);
        }
    }

    /**
     * Empty input clears the date and a parsable date is stored. Otherwise a warning is shown and
     * the previous date stays in place, since no setter is called. The text is parsed twice, once
     * to test it and once to store it.
     */
    private void setValueForVollmachtVom(Object value, Vollmacht vollmacht) {
        String dateForCheck = String.valueOf(value).trim();
        if (dateForCheck.equalsIgnoreCase("")) {
            vollmacht.setVollmachtVom(null);
        }
        else if (DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck) != null) {
            vollmacht.setVollmachtVom(DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck));
        }
        else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.SA_KEIN_GUELTIGES_DATUM.getText(), "Vollmacht", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
        }
    }

    /**
     * Same rules as setValueForVollmachtVom, applied to the end date of a limited authorisation.
     */
    private void setValueForVollmachtGueltigbis(Object value, Vollmacht vollmacht) {
        String dateForCheck = String.valueOf(value).trim();
        if (dateForCheck.equalsIgnoreCase("")) {
            vollmacht.setBefristetBis(null);
        }
        else if (DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck) != null) {
            vollmacht.setBefristetBis(DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck));
        }
        else {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.SA_KEIN_GUELTIGES_DATUM.getText(), "Vollmacht", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
        }
    }

    /**
     * Any non-null value other than Boolean.FALSE sets VB; null clears the field, and
     * Boolean.FALSE clears it only while it holds VB. This writes the same field as
     * setValueForVollmachtLiegtvorJn, so setting one flag replaces the other.
     */
    private static void setValueForVollmachtLiegtbeiJn(Object value, Vollmacht vollmacht) {
        if (value != null && !Boolean.FALSE.equals(value)){
            vollmacht.setVollmachtLiegtVorBei(VollmachtLiegtVorBei.VB);
        }else if (value == null || vollmacht.getVollmachtLiegtVorBei() == VollmachtLiegtVorBei.VB){
            vollmacht.setVollmachtLiegtVorBei(null);
        }
    }

    /**
     * Any non-null value other than Boolean.FALSE sets VV; null clears it, and Boolean.FALSE
     * clears it only while it holds VV. This shares its field with the VB flag.
     */
    private static void setValueForVollmachtLiegtvorJn(Object value, Vollmacht vollmacht) {
        if (value != null && !Boolean.FALSE.equals(value)){
            vollmacht.setVollmachtLiegtVorBei(VollmachtLiegtVorBei.VV);
        }else if (value == null || vollmacht.getVollmachtLiegtVorBei() == VollmachtLiegtVorBei.VV){
            vollmacht.setVollmachtLiegtVorBei(null);
        }
    }

    /**
     * JTable picks its default renderer and editor from this class: Boolean columns show
     * checkboxes and Icon columns show images. The three boolean columns here therefore appear as
     * checkboxes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (Col.valueOfIndex(columnIndex)) {
        case NATION:
        case PLZ:
        case ORT:
        case ORTSTEIL:
        case STRASSE:
        case VOLLMACHT_ART:
        case VOLLMACHT_DATE_VOM:
        case HAUSNUMMER:
        case ZUSATZ:
        case VOLLMACHT_DATE_BIS:
        case VOLLMACHT_VORNAME:
        case VOLLMACHT_NAME:
            return String.class;
        case VOLLMACHT_EXISTS_YES_NO:
            return Boolean.class;
        case VOLLMACHT_YES_NO:
            return Boolean.class;
            
        case ICONDELETE:
            return Icon.class;
        case VOLLMACHT_STATUS:
            return String.class;
        case EDIT:
            return Boolean.class;
        case ICONOKNICHTOK:
            return Icon.class;
        case VOLLMACHT_NR:
            return Integer.class;
        default:
            return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Linear search using equals. It returns the first match when entries are equal and -1 when
     * there is none. This is useful after add, whose re-sort moves the new entry.
     */
    public int getFirstRowIndexByVollmacht(Vollmacht vollmacht) {
        for (int i = 0; i < getVollmachten().size(); i++) {
            if (getVollmachten().get(i).equals(vollmacht)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the internal list itself, not a copy. Changes made through it bypass init and fire
     * no table events, so the icon states can fall out of step with the rows.
     */
    public List<Vollmacht> getData() {
        return getVollmachten();
    }

    /**
     * Empties both parallel lists before the table is notified, so no repaint sees rows without an
     * icon state.
     */
    public void clear() {
        getVollmachten().clear();
        _korrekt.clear();
        fireTableDataChanged();

    }

    /**
     * Appends and then re-sorts and revalidates every row, so the new entry does not necessarily
     * end up as the last row.
     */
    public void add(Vollmacht vollmacht) {
        getVollmachten().add(vollmacht);
        init();
    }

    /**
     * Removes the same index from both lists, keeping them aligned without another sort.
     */
    public void remove(int rowIndex) {
        getVollmachten().remove(rowIndex);
        _korrekt.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public Vollmacht getRowAt(int index) {
        return getVollmachten().get(index);
    }

    protected List<Vollmacht> getVollmachten() {
        return _vollmachten;
    }

    /**
     * Does not call init, unlike setData, so sorting and icon states are not updated.
     */
    protected void setVollmachten(List<Vollmacht> vollmachten) {
        _vollmachten = vollmachten;
    }

    public JTable getTable() {
        return _table;
    }

    /**
     * Needed before any edit that can hit an over-long or invalid-date branch, because those
     * branches call getTable().requestFocus().
     */
    public void setTable(JTable table) {
        _table = table;
    }



}
