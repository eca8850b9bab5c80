/*
 * Presents a list of Beteiligter members as a Swing table with fifteen columns. Rows are sorted
 * and validated, and a per-row icon state is kept alongside them. The model copies the supplied
 * list, sorts it with BeteiligterComparator, and keeps _korrekt index-aligned with it. Cell edits
 * arrive through setValueAt, are routed to one setter per column and written into the Beteiligter,
 * and are then followed by validate for that row to refresh the icon. Setters that reject or
 * shorten input show JOptionPane dialogs on the application main frame. setTable must be called
 * before any overlong text is entered, because those setters call getTable().requestFocus().
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder;

import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.BeteiligterComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.check.PlausibilityCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.BeteiligterValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Der Tabellenmodell für die Mitglieder.
 */
public class MitgliederTableModel extends AbstractTableModel implements TableColumnHelpContextProvider
{

    /**
     * Column headers are looked up by position in getColumnName, so their order has to match the
     * indices MitgliederDPController.Col assigns. The array length also fixes getColumnCount at
     * 15.
     */
    private static final String[] COLUMNS = { "",
            "<html><center><b>Name/<br>Bezeichnung</b></center></html>",
            "<html><center><b>Vorname</b></center><br /></html>", "<html><center><b>Ortsteil</b></center><br /></html>",
            "<html><center><b>Straße</b></center><br /></html>",
            "<html><center><b>Nr.</b></center><br /></html>",
            "<html><center><b>Zusatz</b></center><br /></html>",
            "<html><center><b>Nation</b></center><br /></html>",
            "<html><center><b>PLZ</b></center><br /></html>", "<html><center><b>Ort</b></center><br /></html>",
            "<html><center><b>Bearbeiten</b></center><br />",
            "<html><center><b>Geburtsdatum</b></center><br /></html>",
            "<html><center><b>Geburtsort</b></center><br /></html>",
            "<html><center><b>Status</b></center><br /></html>",
            "<html><center><b>l\u00f6schen</b></center><br /></html>" };

    /** Die Fachobjekte für Daten des Tabellenmodels */
    private List<Beteiligter> _beteiligte;

    /** Validierungszustand (Icon) je Zeile */
    private final Vector<MitgliederDPController.MitgliedIconState> _korrekt = new Vector<MitgliederDPController.MitgliedIconState>();

    /**
     * The table is used only to return focus to it after a length warning in the text setters; it
     * stays null until setTable is called.
     */
    JTable _table;

    /**
     * Delegates to setData, so the new model is already sorted, validated and has one icon state
     * per row.
     */
    public MitgliederTableModel(List<Beteiligter> akteur)
    {
        super();
        setData(akteur);
    }

    /**
     * The list is copied into a new ArrayList, so the sort in init and later add, remove and clear
     * calls never touch the caller's list. A null argument yields an empty model rather than a
     * null list.
     */
    public void setData(List<Beteiligter> listMitglied)
    {
        if (listMitglied != null)
        {
            setBeteiligte(new ArrayList<Beteiligter>(listMitglied));
        }
        else
        {
            setBeteiligte(new ArrayList<Beteiligter>());
        }
        // Sorting and re-validation run for every row after each data replacement, which rebuilds
        // _korrekt to match the new row count.
        init();
    }

    /**
     * Sortiert die Daten, validiert anschliessend alle Zeilen neu und lässt die Tabelle neu malen.
     */
    public void init()
    {

        // Sortieren:
        Collections.sort(_beteiligte, new BeteiligterComparator());

        // bisherige Validierungsinfos der korrekt-Spalte löschen
        _korrekt.clear();
        // Validierungsinfos für alle Gremienmitglieder erneuern
        for (int i = 0; i < getBeteiligte().size(); i++)
        {
            // A placeholder state is inserted first because validate writes with _korrekt.set,
            // which needs the index to exist already; without it, set would fail on a freshly
            // cleared vector.
            _korrekt.add(i, MitgliederDPController.MitgliedIconState.ICON_WARNING);
            validate(i);
        }
        fireTableDataChanged();
    }

    /**
     * Validiert das ausgewählte Gremienmitglied und setzt das Icon bzw. die Fehlerinformationen entsprechend.
     * Anschliessend werden die zugehörigen Zellen der Tabelle neu gemalt.
     *
     * @param rowToValidate
     *            die Row, die validiert werden soll.
     * @return eine Liste von ValidationMessages, die bei bedarf versorgt werden kann
     */
    public ArrayList<AbstractValidator.ValidationMessage> validate(final int rowToValidate)
    {
        // An empty list returns null instead of validating, so callers must handle a null message
        // list; a rowToValidate outside the list still fails in get.
        if ((getBeteiligte() == null) || (getBeteiligte().size() <= 0))
        {
            return null;
        }
        final Beteiligter gbrMitglied = getBeteiligte().get(rowToValidate);
        // Mitglied validieren
        final BeteiligterValidator mitgliedValidator = new BeteiligterValidator();
        // A new BeteiligterValidator is created per call, so no messages carry over from an
        // earlier row or an earlier validation.
        mitgliedValidator.validate(gbrMitglied);
        final ArrayList<AbstractValidator.ValidationMessage> errorMessageList = mitgliedValidator.getValidationMessageList();

        // ILLEGAL_CONTEXT-Fehler herausfiltern
        if (errorMessageList != null)
        {
            // von hinten nach vorne durchlaufen
            for (int x = errorMessageList.size() - 1; x >= 0; x--)
            {
                // Walking backwards lets entries be removed without shifting the indices still to
                // be visited. For example, with ILLEGAL_CONTEXT at positions 1 and 3 of four
                // messages, removing 3 first leaves index 1 unchanged.
                if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT)
                {
                    errorMessageList.remove(x);
                }
            }
        }
        // Icon initialisieren
        MitgliederDPController.MitgliedIconState icon = MitgliederDPController.MitgliedIconState.ICON_OK;
        // Zeilen markieren
        if (!mitgliedValidator.isValidationfree())
        {
            // The icon defaults to ok and is only replaced when the validator reports findings.
            // Findings without a message list are treated as an inconsistent validator state and
            // raise an IllegalStateException.
            if (mitgliedValidator.getValidationMessageList() != null)
            {
                icon = MitgliederDPController.getIconForState(mitgliedValidator.getValidationMessageList());
            }
            else
            {
                throw new IllegalStateException("Die Fehlerliste ist nicht gef\u00fcllt!");
            }
        }
        // Only the icon column and the two birth columns are reported as changed, as the comments
        // above the calls say; other columns of the row are not repainted here.
        _korrekt.set(rowToValidate, icon);

        // Sage dem Tablemodel, dass sich die ICONSpalte verändert hat
        fireTableCellUpdated(rowToValidate, MitgliederDPController.Col.ICONOKNICHTOK.getIndex());
        // Sage dem Tablemodel, dass sich die GEBURTDATUM-/GEBURTSORT-Spalte verändert hat
        fireTableCellUpdated(rowToValidate, MitgliederDPController.Col.GEBURTSDATUM.getIndex());
        fireTableCellUpdated(rowToValidate, MitgliederDPController.Col.GEBURTSORT.getIndex());

        // The returned list is the filtered one, with no ILLEGAL_CONTEXT entries, so a caller can
        // show the remaining messages directly.
        return errorMessageList;
    }

    /**
     * Icon.class for both icon columns and Boolean.class for EDIT make JTable use its icon and
     * checkbox renderers. Every data column is reported as String, and unknown columns fall back
     * to AbstractTableModel, which reports Object.
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex)
    {
        switch (MitgliederDPController.Col.valueOfIndex(columnIndex))
        {
            case ICONOKNICHTOK:
            case ICONDELETE:
                return Icon.class;
            case EDIT:
                return Boolean.class;
            case NAME:
            case VORNAME:
            case STRASSE:
            case HAUSNUMMER:
            case PLZ:
            case ORT:
            case ORTSTEIL:
            case ZUSATZ:
            case NATION:
            case GEBURTSDATUM:
            case GEBURTSORT:
            case MITGLIED_STATUS:
                return String.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.length;

    }

    @Override
    public String getColumnName(final int column)
    {

        return COLUMNS[column];
    }

    /**
     * Editability depends on two nullable flags of the member, each treated as false when null.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex)
    {

        final Beteiligter beteiligter = getBeteiligte().get(rowIndex);
        // isBearbeitet means an existing member was switched into edit mode through the EDIT
        // checkbox, and isMitgliedBestehend marks members that already exist.
        final Boolean isBearbeitet = (!((null == beteiligter.getMitgliedBearbeitet()))
                && beteiligter.getMitgliedBearbeitet());
        final Boolean isMitgliedBestehend = (!((null == beteiligter.getMitgliedBestehend()))
                && beteiligter.getMitgliedBestehend());

        switch (MitgliederDPController.Col.valueOfIndex(columnIndex))
        {
            case ICONOKNICHTOK:
            case ICONDELETE:
                return false;
            case EDIT:
                // Only existing members get the edit checkbox. New members edit their fields
                // directly, so the toggle would have no meaning for them.
                return isMitgliedBestehend;
            case NAME:
            case VORNAME:
            case STRASSE:
            case HAUSNUMMER:
            case PLZ:
            case ORT:
            case ORTSTEIL:
            case ZUSATZ:
            case NATION:
                // Name and address can be edited only for new members. For an existing member they
                // stay read-only even in edit mode.
                return isMitgliedBestehend ? false : true;
            case GEBURTSDATUM:
            case GEBURTSORT:
                // Birth date and birthplace can be edited for new members and for existing members
                // in edit mode. For example, existing with bearbeitet=true is editable, and
                // existing with bearbeitet=null is not.
                return isBearbeitet ? true : isMitgliedBestehend ? false : true;
            case MITGLIED_STATUS:
                // The validity status can be changed only for an existing member that is not in
                // edit mode. Entering edit mode therefore locks the status column.
                return isMitgliedBestehend && !isBearbeitet;
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex)
    {
        // Negative or too-large row indices, and a column of -1, fall through to the final return
        // null, so JTable shows an empty cell instead of failing.
        if ((rowIndex != -1) && (columnIndex != -1) && (rowIndex < getBeteiligte().size()))
        {
            final Beteiligter beteiligter = _beteiligte.get(rowIndex);
            if (beteiligter == null)
            {
                throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex + " keine Mitglied gefunden!");
            }
            switch (MitgliederDPController.Col.valueOfIndex(columnIndex))
            {
                case ICONOKNICHTOK:
                    // A row without an icon state yet, for example one appended without running
                    // init, is shown with the warning icon.
                    if ((rowIndex < 0) || (rowIndex >= _korrekt.size()))
                    {
                        return MitgliederDPController.getIconWarning();
                    }
                    else if (_korrekt.get(rowIndex) == MitgliederDPController.MitgliedIconState.ICON_OK)
                    {
                        return MitgliederDPController.getIconOk();
                    }
                    else if (_korrekt.get(rowIndex) == MitgliederDPController.MitgliedIconState.ICON_ERROR)
                    {
                        return MitgliederDPController.getIconError();
                    }
                    else
                    {
                        // Every state other than ok and error, including the ICON_WARNING
                        // placeholder set in init, is shown with the warning icon.
                        return MitgliederDPController.getIconWarning();
                    }
                case EDIT:
                    // A null edit flag is shown as an unticked checkbox, which matches the way
                    // isCellEditable treats null as false.
                    final Boolean isBeteiligterBearbeitet = beteiligter.getMitgliedBearbeitet();
                    if ((null != isBeteiligterBearbeitet) && isBeteiligterBearbeitet)
                    {
                        return true;
                    }
                    return false;
                case NAME:

                    // The text columns return null for null, empty or whitespace-only values, so
                    // blanks render as empty cells. A stored value is otherwise returned
                    // untrimmed.
                    if ((beteiligter.getGbrmName() != null) && (beteiligter.getGbrmName().trim().length() > 0))
                    {
                        return beteiligter.getGbrmName();
                    }
                    return null;
                case VORNAME:
                    if ((beteiligter.getGbrmVorname() != null) && (beteiligter.getGbrmVorname().trim().length() > 0))
                    {
                        return beteiligter.getGbrmVorname();
                    }
                    return null;
                case STRASSE:
                    if ((beteiligter.getGbrmAdrStrasse() != null)
                            && (beteiligter.getGbrmAdrStrasse().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrStrasse();
                    }
                    return null;
                case HAUSNUMMER:
                    if ((beteiligter.getGbrmAdrHausnr() != null) && (beteiligter.getGbrmAdrHausnr().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrHausnr();
                    }
                    return null;
                case ZUSATZ:
                    if ((beteiligter.getGbrmAdrZusatz() != null) && (beteiligter.getGbrmAdrZusatz().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrZusatz();
                    }
                    return null;
                case NATION:
                    // Unlike the other text columns, a blank nation yields an empty string rather
                    // than null.
                    String nation = "";
                    if ((beteiligter.getGbrmAdrNation() != null) && (beteiligter.getGbrmAdrNation().trim().length() > 0))
                    {
                        nation = beteiligter.getGbrmAdrNation();
                        // The stored code is matched as a prefix of each NationEnum fach code in
                        // declaration order, and the first two characters of the first match are
                        // shown. A stored value with no match is shown unchanged.
                        for (final NationEnum nationList : NationEnum.values())
                        {
                            if (nationList.getFachCode().startsWith(nation))
                            {
                                return nationList.getFachCode().substring(0, 2);
                            }
                        }
                    }
                    return nation;
                case PLZ:
                    if ((beteiligter.getGbrmAdrPLZ() != null) && (beteiligter.getGbrmAdrPLZ().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrPLZ();
                    }
                    return null;
                case ORT:
                    if ((beteiligter.getGbrmAdrOrt() != null) && (beteiligter.getGbrmAdrOrt().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrOrt();
                    }
                    return null;
                case ORTSTEIL:
                    if ((beteiligter.getGbrmAdrOrtsteil() != null)
                            && (beteiligter.getGbrmAdrOrtsteil().trim().length() > 0))
                    {
                        return beteiligter.getGbrmAdrOrtsteil();
                    }
                    return null;
                case GEBURTSDATUM:
                    if ((beteiligter.getGbrmGeburtsdatum() != null) && (beteiligter.getGbrmGeburtsdatum().toString().length() > 0))
                    {
                        // The date is shown in DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, the
                        // same format setValueForDate parses, so a displayed value can be edited
                        // and written back as it is.
                        return DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
                                beteiligter.getGbrmGeburtsdatum());
                    }
                    return null;
                case GEBURTSORT:
                    if ((beteiligter.getGbrmGeburtsort() != null) && (beteiligter.getGbrmGeburtsort().toString().length() > 0))
                    {
                        return beteiligter.getGbrmGeburtsort();
                    }
                    return null;
                case MITGLIED_STATUS:
                    // A Boolean validity flag is mapped to the two strings that
                    // setValueForGueltigJn expects, and a null flag leaves the cell empty.
                    if ((beteiligter.getMitgliedGueltigkeit() != null))
                    {
                        if (beteiligter.getMitgliedGueltigkeit())
                        {
                            return "g\u00fcltig";
                        }
                        else
                        {
                            return "ung\u00fcltig";
                        }
                    }
                    return null;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * setzt in geänderter Zeile rowIndex in der Spalte columnIndex den Wert value
     *
     * @param value
     *            der neue Tabellenwert
     * @param rowIndex
     *            der Tabellenzeile, die geändert werden soll
     * @param columnIndex
     *            der Spalte, die geändert werden soll
     */
    @Deprecated
    @Override
    public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
    {
        // Only the row index is range-checked here. An unknown column reaches the default branch
        // and changes nothing, but the row is still revalidated.
        if ((rowIndex != -1) && (rowIndex < _beteiligte.size()))
        {
            final Beteiligter beteiligter = _beteiligte.get(rowIndex);
            switch (MitgliederDPController.Col.valueOfIndex(columnIndex))
            {
                case EDIT:
                    // The EDIT column ignores the checkbox value and toggles edit mode from the
                    // member's current state.
                    setValueForEdit(beteiligter);
                    break;
                case NAME:
                    setValueForName(value, beteiligter);
                    break;
                case VORNAME:
                    setValueForVorname(value, beteiligter);
                    break;
                case STRASSE:
                    setValueForStrasse(value, beteiligter);
                    break;
                case HAUSNUMMER:
                    setValueForHausnummer(value, beteiligter);
                    break;
                case PLZ:
                    setValueForPlz(value, beteiligter);
                    break;
                case ORT:
                    setValueForOrt(value, beteiligter);
                    break;
                case ORTSTEIL:
                    setValueForOrtsteil(value, beteiligter);
                    break;
                case ZUSATZ:
                    setValueForZusatz(value, beteiligter);
                    break;
                case NATION:
                    setValueForNation(value, beteiligter);
                    break;
                case GEBURTSDATUM:
                    setValueForDate(value, beteiligter);
                    break;
                case GEBURTSORT:
                    setValueForGeburtsort(value, beteiligter);
                    break;
                case MITGLIED_STATUS:
                    setValueForGueltigJn(value, beteiligter, rowIndex);
                    break;
                default:
                    ;
            }
            // Each edit ends with a validation of the row, so the icon reflects the new value
            // right after the setter has run.
            validate(rowIndex);
        }
    }

    /**
     * Initialisert den bearbeiten State des Mitgliedes.
     *
     */
    private void setValueForEdit(final Beteiligter beteiligter)
    {
        final Boolean isBearbeitet = beteiligter.getMitgliedBearbeitet();
        // Edit mode can only change for a member whose validity is true. Otherwise the user is
        // asked to set the status to valid first, and nothing is changed.
        final Boolean isValid = ((!(null == beteiligter.getMitgliedGueltigkeit()))
                && beteiligter.getMitgliedGueltigkeit());
        if (isValid)
        {
            if ((null != isBearbeitet) && isBearbeitet)
            {
                // Nachfrage, ob die Änderung zur Nichtmehrbearbeitung wirklich gewünscht ist.
                final boolean hasDatum = (!(null == beteiligter.getGbrmGeburtsdatum()))
                        && beteiligter.getGbrmGeburtsdatum().toString().trim().length() > 0;
                final boolean hasOrt = (!(null == beteiligter.getGbrmGeburtsort()))
                        && beteiligter.getGbrmGeburtsort().toString().trim().length() > 0;
                // choice starts at 0, the index of the delete option. Without any birth data the
                // edit mode is therefore left at once, without asking.
                int choice = 0;
                if (hasDatum || hasOrt)
                {
                    final Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
                    // Option 0 is delete and option 1 is cancel, with cancel as the default.
                    // Cancel returns 1 and closing the dialog returns -1, and both leave the
                    // member in edit mode.
                    choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.MANDANT_MOECHTEN_SIE_DIE_ANGABEN_ZUM_GEBURTSDATUM_GEBURTSORT_VERWERFEN
                                    .getText(),
                            "Angaben zu Mitgliedern", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                            options, options[1]);
                }
                if (choice == 0)
                {
                    // Leaving edit mode clears both birth fields through their setters, with an
                    // empty string as the clear signal, and resets the change marker to
                    // KEINE_ANGABE.
                    setValueForDate("", beteiligter);
                    setValueForGeburtsort("", beteiligter);
                    beteiligter.setMitgliedBearbeitet(false);
                    beteiligter.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                }
            }
            else
            {
                // Entering edit mode marks the member as valid and sets the change marker to U, so
                // the birth fields become editable in isCellEditable.
                beteiligter.setMitgliedBearbeitet(true);
                beteiligter.setMitgliedGueltigkeit(true);
                beteiligter.setAenderungsKz(AenderungsKz.U);
            }
        }
        else
        {

            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.MANDANTEN_STATUS_DES_MITGLIEDES_AUF_GUELTIG_SETZEN.getText(), "Mitglied",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Initialisert das Datum des Mitgliedes.
     *
     * @param value
     *            der Datum-Wert String
     * @param beteiligter
     *            der Beteiligte aus der Modelliste
     */
    private static void setValueForDate(final Object value, final Beteiligter beteiligter)
    {
        // An empty input clears the date. An input that cannot be parsed shows a warning and
        // leaves the stored date unchanged. A parsed date outside the two fixed bounds shows a
        // warning and clears the stored date.
        final String dateForCheck = String.valueOf(value).trim();

        if (dateForCheck.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmGeburtsdatum(null);
        }
        else if (DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck) != null)
        {
            final Date date4check = DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck);
            // Both bounds are inclusive, because only compareTo results below zero or above zero
            // are rejected. A date equal to a bound is accepted.
            final Date dateBegin = DefaultFormats.parseCombinedDefaultDateFormat("01.01.1800");
            final Date dateEnd = DefaultFormats.parseCombinedDefaultDateFormat("01.01.2018");

            if (date4check.compareTo(dateBegin) < 0)
            {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.MITGLIED_DATUM_NICHT_VOR.getText(), "Mitglied", JOptionPane.WARNING_MESSAGE);
                beteiligter.setGbrmGeburtsdatum(null);
            }
            else if (date4check.compareTo(dateEnd) > 0)
            {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAllgemein.MITGLIED_DATUM_NICHT_NACH.getText(), "Mitglied", JOptionPane.WARNING_MESSAGE);
                beteiligter.setGbrmGeburtsdatum(null);
            }
            else
            {
                // Only this branch stores a date, and it stores the result of a fresh parse of the
                // same trimmed input.
                beteiligter.setGbrmGeburtsdatum(DefaultFormats.parseCombinedDefaultDateFormat(dateForCheck));
            }
        }
        else
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.SA_KEIN_GUELTIGES_DATUM.getText(), "Mitglied", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Initialisert den Nachname/Bezeichnung des Mitgliedes.
     *
     */
    private void setValueForName(final Object value, final Beteiligter beteiligter)
    {
        // The input is trimmed, an empty result clears the field to null, and anything longer than
        // 50 characters triggers a warning and is cut to its first 50. For example, a 60-character
        // name is stored as its first 50 characters.
        final String nachname = String.valueOf(value).trim();
        if (nachname.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmName(null);
        }
        else if (nachname.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Nachname/Bezeichnung", "50"), "Mitglied",
                    JOptionPane.WARNING_MESSAGE);
            // Focus goes back to the table after the modal dialog. A null _table makes this call
            // fail before the truncated value is stored.
            getTable().requestFocus();
            beteiligter.setGbrmName(nachname.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmName(nachname.trim());
        }
    }

    /**
     * Initialisert der Vorname des Mitgliedes.
     *
     */
    private void setValueForVorname(final Object value, final Beteiligter beteiligter)
    {
        // Same handling as the name field: an empty value becomes null, and more than 50
        // characters triggers a warning followed by truncation to 50.
        final String vorname = String.valueOf(value).trim();
        if (vorname.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmVorname(null);
        }
        else if (vorname.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Vorname", "50"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmVorname(vorname.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmVorname(vorname.trim());
        }
    }

    /**
     * Initialisert der Strasse des Mitgliedes.
     *
     */
    private void setValueForStrasse(final Object value, final Beteiligter beteiligter)
    {
        // The street follows the same empty-to-null and 50-character truncation rules as the name
        // field.
        final String strasse = String.valueOf(value).trim();
        if (strasse.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrStrasse(null);
        }
        else if (strasse.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Straße", "50"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrStrasse(strasse.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmAdrStrasse(strasse.trim());
        }
    }

    /**
     * Initialisert der Hausnummer des Mitgliedes.
     *
     */
    private void setValueForHausnummer(final Object value, final Beteiligter beteiligter)
    {
        // The house number allows only 5 characters. For example, "12345a" triggers the warning
        // and is stored as "12345".
        final String hausnummer = String.valueOf(value).trim();
        if (hausnummer.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrHausnr(null);
        }
        else if (hausnummer.length() > 5)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Hausnummer", "5"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrHausnr(hausnummer.trim().substring(0, 5));
        }
        else
        {
            beteiligter.setGbrmAdrHausnr(hausnummer.trim());
        }
    }

    /**
     * Initialisert der Zusatz des Mitgliedes.
     *
     */
    private void setValueForZusatz(final Object value, final Beteiligter beteiligter)
    {
        // The address suffix is limited to 5 characters and is always stored in lower case. For
        // example, " B " is stored as "b", and "ABCDEFG" triggers a warning and becomes "abcde".
        final String zusatz = String.valueOf(value).trim();
        if (zusatz.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrZusatz(null);
        }
        else if (zusatz.length() > 5)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Zusatz", "5"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrZusatz(zusatz.trim().substring(0, 5).toLowerCase());
        }
        else
        {
            beteiligter.setGbrmAdrZusatz(zusatz.trim().toLowerCase());
        }
    }

    /**
     * Initialisers der Nation des Mitgliedes.
     *
     */
    private static void setValueForNation(final Object value, final Beteiligter beteiligter)
    {
        // The placeholder "(keine Auswahl)" and blank input clear both the nation code and its
        // long name.
        final String nation = String.valueOf(value).trim();
        if (!nation.equalsIgnoreCase("(keine Auswahl)") && (nation.trim().length() > 0))
        {
            String selNation = nation;
            // Only the first two characters of the selected entry are used as the code prefix to
            // look up in NationEnum.
            selNation = selNation.substring(0, 2);
            NationEnum foundNation = null;
            for (final NationEnum nationInList : NationEnum.values())
            {
                if (nationInList.getFachCode().startsWith(selNation))
                {
                    foundNation = nationInList;
                    break;
                }
            }
            if (foundNation != null)
            {
                // On a match, the stored code is the first two characters of the enum's fach code
                // and the long name is taken from the enum. Without a match, the two-character
                // prefix is stored and the long name is cleared.
                beteiligter.setGbrmAdrNation(foundNation.getFachCode().substring(0, 2));
                beteiligter.setGbrmAdrNationBez(foundNation.getBezeichnungLang());
            }
            else
            {
                beteiligter.setGbrmAdrNation(selNation);
                beteiligter.setGbrmAdrNationBez(null);
            }
        }
        else
        {
            beteiligter.setGbrmAdrNation(null);
            beteiligter.setGbrmAdrNationBez(null);
        }
    }

    /**
     * Initialisert der PLZ des Mitgliedes.
     *
     */
    private void setValueForPlz(final Object value, final Beteiligter beteiligter)
    {
        // The postal code allows up to 10 characters. Longer input triggers a warning and is cut
        // to its first 10.
        final String plz = String.valueOf(value).trim();
        if (plz.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrPLZ(null);
        }
        else if (plz.length() > 10)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("PLZ", "10"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrPLZ(plz.trim().substring(0, 10));
        }
        else
        {
            beteiligter.setGbrmAdrPLZ(plz.trim());
        }
    }

    /**
     * Initialisert der Ort des Mitgliedes.
     *
     */
    private void setValueForOrt(final Object value, final Beteiligter beteiligter)
    {
        // The town name uses the 50-character limit with warning and truncation, and clears to
        // null when empty.
        final String ort = String.valueOf(value).trim();
        if (ort.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrOrt(null);
        }
        else if (ort.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Ortsname", "50"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrOrt(ort.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmAdrOrt(ort.trim());
        }
    }

    /**
     * Initialisert der Ortsteil des Mitgliedes.
     *
     */
    private void setValueForOrtsteil(final Object value, final Beteiligter beteiligter)
    {
        // The district follows the same 50-character and empty-to-null rules as the town name.
        final String ort = String.valueOf(value).trim();
        if (ort.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmAdrOrtsteil(null);
        }
        else if (ort.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Ortsteil", "50"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmAdrOrtsteil(ort.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmAdrOrtsteil(ort.trim());
        }
    }

    /**
     * Initialisers des Geburtsort des Mitgliedes.
     *
     */
    private void setValueForGeburtsort(final Object value, final Beteiligter beteiligter)
    {
        // The birthplace uses the 50-character rule. setValueForEdit clears it by passing an empty
        // string, which takes the null branch without a dialog.
        final String ort = String.valueOf(value).trim();
        if (ort.equalsIgnoreCase(""))
        {
            beteiligter.setGbrmGeburtsort(null);
        }
        else if (ort.length() > 50)
        {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    PlausibilityCommon.errorStringLengthInField("Geburtsort", "50"), "Mitglied", JOptionPane.WARNING_MESSAGE);
            getTable().requestFocus();
            beteiligter.setGbrmGeburtsort(ort.trim().substring(0, 50));
        }
        else
        {
            beteiligter.setGbrmGeburtsort(ort.trim());
        }
    }

    /**
     * Setzt Gültigkeit und Änderungskennzeichen des Mitgliedes je nach gewähltem Status; anschliessend wird die
     * Zeile neu gemalt.
     *
     * @param value
     *            ist `ungueltig` oder `gueltig`
     * @param mitglied
     *            das betroffene Mitglied
     * @param rowToUpdate
     *            die betroffene Zeile
     */
    private void setValueForGueltigJn(final Object value, final Beteiligter mitglied, final int rowToUpdate)
    {
        // A null value only resets validity to null, without changing the change marker or firing
        // a row update.
        if (value != null)
        {
            final String selected = String.valueOf(value).trim();

            if (selected.equalsIgnoreCase("g\u00fcltig"))
            {
                mitglied.setMitgliedGueltigkeit(true);
                // Marking a member valid sets the change marker to U when it is in edit mode and
                // to KEINE_ANGABE otherwise, the same pair of markers that setValueForEdit uses.
                if (mitglied.getMitgliedBearbeitet() != null && mitglied.getMitgliedBearbeitet() == true)
                {
                    mitglied.setAenderungsKz(AenderungsKz.U);
                }
                else
                {
                    mitglied.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
                }
            }
            else if (selected.equalsIgnoreCase("ung\u00fcltig"))
            { // Fachcode ist nun: D
                // Marking a member invalid sets the change marker to D and clears the edit flag to
                // null. The edit checkbox then shows unticked, and the birth fields are locked
                // again for an existing member.
                mitglied.setMitgliedGueltigkeit(false);
                mitglied.setAenderungsKz(AenderungsKz.D);
                mitglied.setMitgliedBearbeitet(null);
            }
            // Sage dem Tablemodel, dass sich die Zeile ändern wird, damit Informationen neu angezeigt werden
            fireTableRowsUpdated(rowToUpdate, rowToUpdate);
        }
        else
        {
            mitglied.setMitgliedGueltigkeit(null);
        }
    }

    /**
     * löscht alle Zeilen vom tablemodel
     */
    public void clear()
    {
        // Only the member list is emptied, and _korrekt keeps its entries until the next init.
        getBeteiligte().clear();
        fireTableDataChanged();
    }

    /**
     * Fügt ein Gremienmitglied in die Tabelle hinzu
     *
     * @param gbrMitglied
     *            das Gremienmitglied
     */
    public void add(final Beteiligter gbrMitglied)
    {
        // init runs after the append and re-sorts, so the new member can end up at any row; use
        // getFirstRowIndexByMitglied to find it afterwards.
        getBeteiligte().add(gbrMitglied);
        init();
    }

    /**
     * Liefert den ersten Zeilenindex des Mitgliedes oder -1, wenn es nicht enthalten ist.
     */
    public int getFirstRowIndexByMitglied(final Beteiligter gbrMitglied)
    {
        // Matching uses Beteiligter.equals, and the first matching row wins when several members
        // compare equal.
        for (int i = 0; i < getBeteiligte().size(); i++)
        {
            if (getBeteiligte().get(i).equals(gbrMitglied))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getHelpIdStringForColumn(final int columnIndex)
    {
        // Every column returns the same help id, so the context help shows the member overview
        // page wherever the user is in the table.
        return ContextHelpIDs.SEITE01_MITGLIEDER_UEBERSICHT.getText();
    }

    /**
     * entfernt ein Gremienmitglied aus der Tabelle
     *
     * @param rowIndex
     *            welches gelöscht werden soll
     */
    public void remove(final int rowIndex)
    {
        // Both lists lose the same index so the icon states stay aligned with their rows; removing
        // from only one would shift every icon below the deleted row.
        getBeteiligte().remove(rowIndex);
        _korrekt.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public Boolean isMitgliedBestehend(final int rowIndex)
    {
        // Returns the raw flag, which may be null, unlike isCellEditable, which treats null as
        // false.
        final Beteiligter beteiligter = getBeteiligte().get(rowIndex);
        return beteiligter.getMitgliedBestehend();
    }

    @Override
    public int getRowCount()
    {
        return _beteiligte.size();
    }

    /**
     * Returns the model's own list rather than a copy, so changes made through it bypass the table
     * events and the _korrekt alignment.
     */
    protected List<Beteiligter> getBeteiligte()
    {
        return _beteiligte;
    }

    protected void setBeteiligte(final ArrayList<Beteiligter> beteiligte)
    {
        // Replaces the list without re-sorting or revalidating; setData follows this with init,
        // and other callers must do the same.
        this._beteiligte = beteiligte;
    }

    public JTable getTable()
    {
        return _table;
    }

    /**
     * Has to be called before the user can enter overlong text, because the text setters call
     * requestFocus on this table after their warning.
     */
    public void setTable(final JTable table)
    {
        this._table = table;
    }

}
