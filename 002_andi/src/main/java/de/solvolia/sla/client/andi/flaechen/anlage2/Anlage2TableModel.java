/*
 * Backs an editable Swing table in which each row is one Teilschlag. A row shows data from its
 * parent Schlag, the sketch areas, the ÖVF and protected-area fields, the public and foundation
 * shares, and one extra column per Förderart taken from the column-to-code map. The row list and
 * the parallel _korrekt icon-state vector are kept in step by init, add, remove and clear, and
 * init sorts the rows and validates each one. Edits arrive through setValueAt, which hands each
 * column to a setValueFor helper; the helper checks the input, may show a warning dialog, and
 * writes or clears fields on the Teilschlag before the row is revalidated and a save is triggered.
 * isCellEditable decides per row from the ÖVF type and from whether an "EA" column exists, and it
 * clears dependent fields where a cell is locked.
 */
package de.solvolia.sla.client.andi.flaechen.anlage2;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamOevftypSorte;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSchutzgebiet;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.FmStatus;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenIconState;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.TeilschlagComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.Bodenart;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage2;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GKVErgebnisEntity;
import de.solvolia.sla.validation.andi.fachobjekt.validator.TeilschlagValidator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class Anlage2TableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider {

    /**
     * Header texts for the fixed columns, looked up by index in getColumnName. Every column past
     * this array is treated as a Förderart column with an empty header, and getColumnCount appends
     * one such column per entry in _fartList.
     */
    private static final String[] COLUMNS = {
            "",
            "",
            "<html><center>Lfd.<br />Nr.&nbsp;GFN</center></html>",
            "<html><center>Schlag-<br />Nr.</center></html>",
            "<html><center>Schlagbezeichnung</center><br /></html>",
            "<html><center>Größe&nbsp;[ha]<br />GFN</center></html>",
            "<html><center>Kulturcode<br />GFN</center></html>",
            "<html><center>Größe&nbsp;[ha]<br />Vorjahr</center></html>",
            "<html><center>Teilschl.<br />Bez.</center></html>",
            "<html><center>Beantr.<br />Fläche&nbsp;[ha]</center></html>",
            "<html><center>Differenz<br />[ha]</center></html>",
            "<html><center>&nbsp;ÖVF&nbsp;</center><br /></html>",
            "<html><center>Zusatz<br />ÖVF</center></html>",
            "<html><center>angr. Schlagnr.<br />(AL) ÖVF</center></html>",
            "<html><center>öffentl.<br />Hand [ha]</center></html>",
            "<html><center>Stiftung<br />[ha]</center></html>",
            "<html>Schutz-<br />gebiets&nbsp;Nr.</center></html>",
            "<html><center>Bodenart</center><br /></html>",
            "",
            "",
    };

    private final Logger _logger = LoggerFactory.getLogger(getClass());

    /**
     * Rows of the table in display order. init sorts them with TeilschlagComparator, so the order
     * in which callers passed them in is not kept.
     */
    private final List<Teilschlag> _teilschlaege = new ArrayList<Teilschlag>();

    /**
     * Holds one validation icon state per row, at the same index as in _teilschlaege. init
     * rebuilds it and remove deletes from both lists so the indexes stay aligned; validate and
     * getValueAt check the bound before reading.
     */
    private final Vector<AnlagenIconState> _korrekt = new Vector<AnlagenIconState>();

    private final ImageIconScalable _iconZoom = _iconLupe;

    /**
     * The edit, add and delete icons are the shared base-class icons, exposed under these names
     * for the Aum columns and for the icon getters at the end of the class.
     */
    private final ImageIconScalable _iconEditAum = _iconEdit;
    private final ImageIconScalable _iconAddAum = _iconAdd;
    private final ImageIconScalable _iconDeleteAum = _iconDelete;

    /**
     * Maps a column index past the fixed columns to a Förderart code such as "EA" or "AGZ".
     * Entries are put in through the map returned by getFartList, and getColumnCount, getValueAt,
     * setValueForFoerderarten and isCellEditable read it.
     */
    private final HashMap<Integer, String> _fartList = new HashMap<Integer, String>();


    /**
     * Field initialisers run before this body, so _teilschlaege already exists when setData
     * appends the given rows and calls init.
     */
    public Anlage2TableModel(List<Teilschlag> teilschlaege) {
        setData(teilschlaege);
    }

    /**
     * Sorts the rows and rebuilds _korrekt from scratch, then validates every row with refreshView
     * false. That way listeners get a single fireTableDataChanged instead of two cell events per
     * row.
     */
    public void init() {
        Collections.sort(_teilschlaege, new TeilschlagComparator());
        _korrekt.clear();

        // The slot for row i must exist before validate(i) runs, because validate skips any index
        // not yet present in _korrekt; each row starts as ICON_WARNING until its real state is
        // stored.
        for (int i = 0; i <= _teilschlaege.size() - 1; i++) {
            _korrekt.add(i, AnlagenIconState.ICON_WARNING);
            validate(i, false);
        }
        // An ArrayIndexOutOfBoundsException raised while listeners redraw is only logged. Any
        // other failure is rethrown wrapped in a RuntimeException.
        try {
            fireTableDataChanged();
        } catch (final ArrayIndexOutOfBoundsException ae) {
            _logger.warn("[Anlage 2] IndexOutOfBounds beim Neuladen der Anzeige!");
        } catch (final Exception e) {
            throw new RuntimeException("[Anlage 2] Fehler beim Laden der Daten!", e);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // In the VAG version every cell is read-only, whatever the column or row.
        if (RuntimeUtilsCommon.isVagVersion()) {
            return false;
        }

        // Columns that map to no Col constant are the Förderart columns and are always editable
        // (else branch). Among the fixed columns, the two share columns and the ÖVF type are
        // always editable and the two derived size columns never are.
        if (Anlage2EditorDPController.Col.valueOfIndex(columnIndex) != null) {
            String fart450 = "EA";
            switch (Anlage2EditorDPController.Col.valueOfIndex(columnIndex)) {
                case GROESSEOEFFENTLICH:
                case GROESSESTIFTUNG:
                case OEVF:
                    return true;
                // Schutzgebiet and Bodenart are editable only while a Förderart column with code
                // "EA" exists. When none does, this query also clears MoorbodenJn and
                // SchutzgebietsNr on the row, so rendering a row without that column wipes both
                // values.
                case SCHUTZGEBIETSNR:
                case BODENART:
                    if (getFartList().containsValue(fart450)) {
                        return true;
                    } else {
                        final Teilschlag teilschlag = getRowAt(rowIndex);
                        if (teilschlag != null) {
                            teilschlag.setMoorbodenJn(null);
                            teilschlag.setSchutzgebietsNr(null);
                        }
                        return false;
                    }
                // The Zusatz cell opens only when the row's ÖVF type carries a Zusatz according to
                // PlausibilityGrafik; rows without an ÖVF type stay locked.
                case OEVF_ZUSATZ:
                    final Teilschlag teilschlag = getRowAt(rowIndex);
                    if (teilschlag != null) {
                        if (teilschlag.getOekoVorrangflaecheFachCode() != null && PlausibilityGrafik.checkOevfTypHasZusatz(teilschlag.getOekoVorrangflaecheFachCode())) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                // The adjacent-Schlag number is editable only for ÖVF types that require it. For
                // any other type, the stored number is cleared as a side effect of this query.
                case OEVF_SCHLAGNR:
                    final Teilschlag teilschlagCheck = getRowAt(rowIndex);
                    if (teilschlagCheck != null && teilschlagCheck.getOekoVorrangflaecheFachCode() != null) {
                        if (PlausibilityGrafik.checkOevfTypSchlagNrErforderlich(teilschlagCheck.getOekoVorrangflaecheFachCode())) {
                            return true;
                        } else {
                            teilschlagCheck.setOekoVorrangflAngrSchlag(null);
                            return false;
                        }
                    } else {
                        return false;
                    }
                case GROESSESKIZZE:
                case GROESSEDIFF:
                    return false;
                default:
                    return super.isCellEditable(rowIndex, columnIndex);
            }
        } else {
            return true;
        }
    }

    /**
     * Runs TeilschlagValidator on row i, drops messages of type ILLEGAL_CONTEXT and stores the
     * resulting icon state in _korrekt. With refreshView set, the status icon and the difference
     * cell are repainted. Returns the validator's message list, or null when i lies outside the
     * rows or outside _korrekt, for example -1 or an index into lists that have just been cleared.
     */
    public ArrayList<AbstractValidator.ValidationMessage> validate(int i, boolean refreshView) {

        if (i >= 0 && i < _teilschlaege.size() && i < _korrekt.size() && _teilschlaege.size() > 0 && getRowCount() > 0) {

            Teilschlag teilschlag = _teilschlaege.get(i);
            TeilschlagValidator uvalidator = new TeilschlagValidator(false);
            uvalidator.validate(teilschlag);
            ArrayList<AbstractValidator.ValidationMessage> errorMessageList = uvalidator.getValidationMessageList();
            if (errorMessageList != null) {
                // Walks backwards so that removing entry x does not shift the entries still to be
                // visited.
                for (int x = errorMessageList.size() - 1; x >= 0; x--) {
                    if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
                        errorMessageList.remove(x);
                    }
                }
            }
            // A validation-free row gets ICON_OK. Otherwise the base class picks the icon from the
            // messages for the Anlage 2 panel, and a missing list at that point is treated as a
            // broken invariant.
            AnlagenIconState icon = AnlagenIconState.ICON_OK;
            if (!uvalidator.isValidationfree()) {
                if (uvalidator.getValidationMessageList() == null) {
                    throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
                }
                icon = FlaechenTableModelBase.getIconForState(uvalidator.getValidationMessageList(), GuiPanelNames.ANLAGE02);
            }
            _korrekt.set(i, icon);
            if (refreshView) {
                // Only the status icon and the difference cell are repainted, because these are
                // the two cells that show derived results for the row.
                fireTableCellUpdated(i, Anlage2EditorDPController.Col.ICONOKNICHTOK.getIndex());
                fireTableCellUpdated(i, Anlage2EditorDPController.Col.GROESSEDIFF.getIndex());
            }
            return uvalidator.getValidationMessageList();
        }
        return null;
    }

    /**
     * Tells the JTable which renderer and editor to use per column. Columns without a Col
     * constant, the Förderart columns, are plain String columns.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {

        if (Anlage2EditorDPController.Col.valueOfIndex(columnIndex) != null) {
            switch (Anlage2EditorDPController.Col.valueOfIndex(columnIndex)) {
                case GROESSEOEFFENTLICH:
                    return BigDecimal.class;
                case GROESSESTIFTUNG:
                    return BigDecimal.class;

                case OEVF:
                    return Object.class;

                case SCHUTZGEBIETSNR:
                    return Integer.class;

                case BODENART:
                    return String.class;

                case OEVF_ZUSATZ:
                    return Object.class;
                case OEVF_SCHLAGNR:
                    return Long.class;

                case GROESSESKIZZE:
                    return BigDecimal.class;
                case GROESSEDIFF:
                    return String.class;
                case ICONOKNICHTOK:
                    return javax.swing.Icon.class;

                case ICONEDIT:
                    return Action.class;
                case LFDNR:
                case SCHLAGNR:
                    return Integer.class;
                case SCHLAGBEZEICHNUNG:
                    return String.class;
                case SCHLAGGROESSE:
                    return BigDecimal.class;
                case KULTURCODE:
                    return java.lang.Short.class;
                case GROESSEVJ:
                    return BigDecimal.class;

                case TEILSCHLAGBEZEICHNUNG:
                    return String.class;
                case ICONADDAUM:
                case ICONDELETEAUM:
                    return Action.class;
                default:
                    return super.getColumnClass(columnIndex);

            }
        } else {
            return String.class;
        }
    }

    @Override
    public String getColumnName(final int column) {
        // Indexes past COLUMNS, the Förderart columns, get an empty header.
        if (column < COLUMNS.length) {
            return COLUMNS[column];
        }
        return "";
    }

    @Override
    public int getColumnCount() {
        // Fixed columns plus one per Förderart. For example, 20 fixed headers and three map
        // entries give 23 columns.
        return COLUMNS.length + getFartList().size();
    }

    /**
     * Count of the fixed columns only, which is also the index of the first Förderart column.
     */
    public int getFixedColumns() {
        return COLUMNS.length;
    }

    @Override
    public int getRowCount() {
        return _teilschlaege.size();
    }

    @Override
    @Deprecated
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // A -1 index on either axis, or a row past the list, yields an empty cell instead of an
        // exception.
        if (rowIndex == -1 || columnIndex == -1 || rowIndex >= _teilschlaege.size()) {
            return null;
        }

        // The parameter export is fetched on every call. The OEVF, OEVF_ZUSATZ and SCHUTZGEBIETSNR
        // cases use its maps to turn the stored codes into the parameter objects that the
        // combo-box columns display.
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        final Teilschlag teilschlag = _teilschlaege.get(rowIndex);
        if (Anlage2EditorDPController.Col.valueOfIndex(columnIndex) != null) {
            switch (Anlage2EditorDPController.Col.valueOfIndex(columnIndex)) {

                case GROESSEOEFFENTLICH:
                    return teilschlag.getAnteilOeffentlicheHand();
                case GROESSESTIFTUNG:
                    return teilschlag.getAnteilStiftungen();
                case OEVF:
                    if (teilschlag.getOekoVorrangflaecheFachCode() != null) {
                        final ParamOevftyp paramKultur = parameter.getParamOevftypListe().getOevfTypMap().
                                get(teilschlag.getOekoVorrangflaecheFachCode());
                        return paramKultur;
                    }
                    return null;
                case SCHUTZGEBIETSNR:
                    // The map is keyed by the number's string form, so SchutzgebietsNr 12 is
                    // looked up as "12". An unknown number is logged and shown as an empty cell.
                    if (teilschlag.getSchutzgebietsNr() != null) {
                        final ParamSchutzgebiet schutzgebiet = parameter.getParamSchutzgebietListe().
                                getParamSchutzgebietMap().get(teilschlag.getSchutzgebietsNr().toString());
                        if (schutzgebiet != null) {
                            return schutzgebiet;
                        }
                        _logger.warn("Es wurde zur SchutzgebietsNr: " + teilschlag.getSchutzgebietsNr() + " kein Schutzgebiet gefunden!");
                        return null;
                    }
                    return null;
                case BODENART:
                    // Three states: true shows the moor label, false the mineral label, and null
                    // an empty cell.
                    if (teilschlag.getMoorbodenJn() != null) {
                        if (teilschlag.getMoorbodenJn()) {
                            return Bodenart.MOOR.getBezeichnung();
                        }
                        return Bodenart.MINERAL.getBezeichnung();
                    }
                    return null;
               case OEVF_ZUSATZ:
                    if (teilschlag.getOekoVorrangflaecheZusatz() != null) {
                        final ParamOevftypSorte paramKultur = parameter.getParamOevftypSorteListe().getOevfTypSorteMap().
                                get(teilschlag.getOekoVorrangflaecheZusatz());
                        return paramKultur;
                    }
                    return null;
                case OEVF_SCHLAGNR:
                    return teilschlag.getOekoVorrangflAngrSchlag();

                case GROESSESKIZZE:
                    BigDecimal value = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, null);
                    if (value != null) {
                        return value;
                    }
                    return null;
                // Shows the sketch area minus the previous-year area with a sign and a decimal
                // comma, or "" when they are equal or either one is missing. Example: sketch 2.40
                // against previous year 2.10 gives compareTo 1 and "+ 0,30"; sketch 1.5 against
                // 2.0 gives "- 0,5".
                case GROESSEDIFF:
                    BigDecimal valueSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, null);
                    BigDecimal valueGroesse = teilschlag.getTeilschlagGroesseVorjahr();
                    if (valueSkizze != null && valueGroesse != null) {
                        int diffNettoToNew = valueSkizze.compareTo(valueGroesse);
                        switch (diffNettoToNew) {
                            case -1:
                                return "- " + valueGroesse.subtract(valueSkizze).toString().replace(".", ",");
                            case 0:
                                return "";
                            case 1:
                                return "+ " + valueSkizze.subtract(valueGroesse).toString().replace(".", ",");
                            default:
                        }
                    }
                    return "";
                case ICONOKNICHTOK:
                    // OK and ERROR have their own icons. Any other state, or a row without a
                    // _korrekt entry yet, shows the warning icon.
                    if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
                        if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_OK) {
                            return _iconOk;
                        } else if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_ERROR) {
                            return _iconError;
                        } else {
                            return _iconWarning;
                        }
                    } else {
                        return _iconWarning;
                    }
                case ICONEDIT:
                    return _iconEditAum;
                case LFDNR:
                    // The LFDNR to KULTURCODE cases read the parent Schlag through
                    // teilschlag.getTeilschlaege().getSchlag() and rely on that chain being set.
                    return teilschlag.getTeilschlaege().getSchlag().getLfdNr();
                case SCHLAGNR:
                    return teilschlag.getTeilschlaege().getSchlag().getSchlagNr();
                case SCHLAGBEZEICHNUNG:
                    return teilschlag.getTeilschlaege().getSchlag().getSchlagBezeichnung();
                case SCHLAGGROESSE:
                    // The Schlag size shown is the sketch size computed by PlausibilityGrafik from
                    // the Schlag, not a stored field.
                    return PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(teilschlag.getTeilschlaege().getSchlag(), false, null);
                case KULTURCODE:
                    return teilschlag.getTeilschlaege().getSchlag().getKulturCode();
                case GROESSEVJ:
                    return teilschlag.getTeilschlagGroesseVorjahr();
                case TEILSCHLAGBEZEICHNUNG:
                    return teilschlag.getTeilschlagBezeichnung();
                case ICONADDAUM:
                    return _iconAddAum;
                case ICONDELETEAUM:
                    return _iconDeleteAum;
                default:
                    return null;
            }
        } else {
            // Förderart column: finds the code for this column index and returns the status of the
            // row's measure with that code. Returns null when the row has no such measure or the
            // measure has no status yet.
            for (Map.Entry<Integer, String> e : getFartList().entrySet()) {
                // e.getKey() is unboxed to int here, so this is a numeric comparison, not a
                // reference check.
                if (e.getKey() == columnIndex) {
                    String foerderart = e.getValue()
                            .toString();
                    MassnahmeTeilschlag mts = getFartFrom(teilschlag, foerderart);
                    if (mts != null && mts.getFmStatus() != null) {
                        return mts.getFmStatus();
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the live row list. After callers change it, init rebuilds _korrekt and notifies the
     * table.
     */
    public List<Teilschlag> getData() {
        return _teilschlaege;
    }

    @Override
    @Deprecated
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Rows past the list are ignored. For every other row, once the column's helper has run,
        // the row is revalidated with repaint and RuntimeUtils.saveComplete is called, even when
        // the helper refused the input and left the row unchanged. Focus then returns to the
        // table.
        if (rowIndex < _teilschlaege.size()) {
            Teilschlag teilschlag = _teilschlaege.get(rowIndex);
            if (Anlage2EditorDPController.Col.valueOfIndex(columnIndex) != null) {
                switch (Anlage2EditorDPController.Col.valueOfIndex(columnIndex)) {
                    case GROESSEOEFFENTLICH:
                        setValueForOeffentlicheHand(value, teilschlag);
                        break;
                    case GROESSESTIFTUNG:
                        setValueForStiftung(value, teilschlag);
                        break;
                    case OEVF:
                        setValueForOevf(teilschlag, value);
                        break;
                    case SCHUTZGEBIETSNR:
                        setValueForSchutzgebietsNr(value, teilschlag);
                        break;
                    case BODENART:
                        setValueForMoorboden(value, teilschlag);
                        break;
                    case OEVF_ZUSATZ:
                        setValueForOevfZusatz(teilschlag, value);
                        break;
                    case OEVF_SCHLAGNR:
                        setValueForOevfSchlagNr(teilschlag, value);
                        break;
                    case TEILSCHLAGBEZEICHNUNG:
                        setValueForTeilschlagBezeichnung(value, teilschlag);
                        break;
                    default:
                        break;
                }
            } else {
                // Columns without a Col constant are handled as Förderart columns.
                setValueForFoerderarten(value, columnIndex, teilschlag);
            }
            validate(rowIndex, true);
            RuntimeUtils.saveComplete(false, false, null);
            getTable().requestFocus();
        }
    }

    /**
     * Applies a status picked in a Förderart column. A missing measure is created only for status
     * B, BN or N, so KEINE_ANGABE on a row without the measure changes nothing. The measure is
     * then passed to the handler for its code: "EA", "AGZ", a rotating Förderart, or the generic
     * status check.
     */
    private void setValueForFoerderarten(final Object value, final int columnIndex, final Teilschlag teilschlag) {
        String fartNumber = null;
        // Resolves the column index to its Förderart code. When the column is not in the map the
        // code stays null and nothing is changed.
        for (Map.Entry<Integer, String> e : getFartList().entrySet()) {
            if (e.getKey() == columnIndex) {
                fartNumber = e.getValue();
                break;
            }
        }

        if (fartNumber != null && value != null) {
            MassnahmeTeilschlag mtsFrom = getFartFrom(teilschlag, fartNumber.toString());
            if (value instanceof FmStatus) {
                FmStatus fmStatus = (FmStatus) value;
                if (mtsFrom == null) {
                    if (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.B.getBezeichnung()) ||
                            fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.BN.getBezeichnung()) ||
                            fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.N.getBezeichnung())
                            ) {
                        mtsFrom = new MassnahmeTeilschlag();
                        mtsFrom.setFoerderart(fartNumber);
                        // A new measure gets the current year from RuntimeUtilsCommon.JAHR as its
                        // first-application year whenever it reports no positive year.
                        if (mtsFrom.getErstantragsJahr() <= 0) {
                            mtsFrom.setErstantragsJahr(RuntimeUtilsCommon.JAHR.shortValue());
                        }
                        // The container is created on demand so the new measure can be added to
                        // rows that had no measures yet.
                        if (teilschlag.getMassnahmeTeilschlaege() == null) {
                            teilschlag.setMassnahmeTeilschlaege(new MassnahmeTeilschlaege());
                        }
                        teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().add(mtsFrom);
                    }
                }
                if (mtsFrom != null) {
                    final Schlag schlag = teilschlag.getTeilschlaege().getSchlag();
                    // Measures are accepted only when the Schlag has a FlikDeni. Otherwise the
                    // warning in the else branch is shown and the measure, new or existing, is
                    // removed.
                    if (schlag.getFlikDeni() != null) {
                        boolean message = false;
                        if (mtsFrom.getFoerderart().equalsIgnoreCase("EA")) {
                            message = handleMassnahmeEA(teilschlag, fmStatus, mtsFrom, schlag);
                        } else if (mtsFrom.getFoerderart().equalsIgnoreCase("AGZ")) {
                            message = handleMassnahmeAGZ(teilschlag, fmStatus, mtsFrom);
                        } else if (PlausibilityGrafik.checkFoerderartIsRotierend(mtsFrom.getFoerderart())) {
                            message = handleMassnahmeRotierend(teilschlag, fmStatus, mtsFrom);
                        } else {
                            message = handleMassnahmeStatus(teilschlag, fmStatus, mtsFrom);
                        }
                        // Runs only when no handler showed a message and the Förderart is bound to
                        // certain Kulturarten. It checks a B or BN status against the Schlag's
                        // Kulturcode, and on a mismatch removes the measure and warns.
                        if (!message && PlausibilityGrafik.checkIsFoerderatForKulturart(mtsFrom.getFoerderart()) &&
                                (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.B.getBezeichnung())
                                        || fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.BN.getBezeichnung()))
                                ) {
                            String kulturart = teilschlag.getTeilschlaege().getSchlag().getKulturCode();
                            if (!PlausibilityGrafik.checkKulturartForFoerderart(mtsFrom.getFoerderart(), kulturart)) {
                                teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(mtsFrom);
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage2.VFOERDERART4.getText(),
                                        TexteAnlage2.BEZEICHNER.getText(),
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAnlage2.VALIDATEMASSNAHMENONLYNI.getText(),
                                TexteAnlage2.BEZEICHNER.getText(),
                                JOptionPane.WARNING_MESSAGE);
                        teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(mtsFrom);
                    }
                }
            }
        }
    }

    /**
     * Returns true when a message was shown. The measure has then been removed, unless status B
     * or BN was corrected to N.
     * KEINE_ANGABE removes the measure silently and also clears Schutzgebiet and Moorboden, which
     * are only editable while "EA" is present.
     */
    private static boolean handleMassnahmeEA(final Teilschlag teilschlag, final FmStatus fmStatus, final MassnahmeTeilschlag massnahmeTs, final Schlag schlag) {
        boolean hasMessage = false;
        // Both status texts are trimmed before being compared with KEINE_ANGABE.
        if (fmStatus.getBezeichnung().trim().equalsIgnoreCase(FmStatus.KEINE_ANGABE.getBezeichnung().trim())) {
            teilschlag.setSchutzgebietsNr(null);
            teilschlag.setMoorbodenJn(null);
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        } else {
            // N is kept only when the Schlag's Kulturcode qualifies for EA. Otherwise the warning
            // sets hasMessage, and the block at the end removes the measure.
            if (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.N.getBezeichnung())) {
                if (!PlausibilityGrafik.checkKulturartIsEA(schlag.getKulturCode())) {
                    hasMessage = true;
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VFOERDERART_EA.getText(),
                            "Anlage 2",
                            JOptionPane.WARNING_MESSAGE);
                } else {
                    massnahmeTs.setFmStatus(fmStatus.getBezeichnung());
                }

            } else {
                // The early return skips the removal block. The caller still sees true and
                // therefore skips its own Kulturart check for this measure.
                hasMessage = true;
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VFOERDERART1.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
                massnahmeTs.setFmStatus(FmStatus.N.getBezeichnung());
                return true;
            }
        }
        if (hasMessage) {
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        }
        return hasMessage;
    }

    /**
     * AGZ: KEINE_ANGABE removes the measure without a message. Any other status first needs the
     * Schlag's FLIK to lie in the AGZ area, queried through KommunikationsSchnittstelle with the
     * AGZ Gebietskulisse id; outside the area the input is discarded. Inside the area, N is kept
     * only for an AGZ Kulturcode on a Schlag with FlikDeni. B or BN is set to N after a warning
     * and returns false, so the measure stays and the caller's Kulturart check still runs.
     */
    private static boolean handleMassnahmeAGZ(final Teilschlag teilschlag, final FmStatus fmStatus, final MassnahmeTeilschlag massnahmeTs) {
        boolean hasMessage = false;
        if (fmStatus.getBezeichnung().trim().equalsIgnoreCase(FmStatus.KEINE_ANGABE.getBezeichnung().trim())) {
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        } else {
            final String flik = teilschlag.getTeilschlaege().getSchlag().getFlikText();
            final GKVErgebnisEntity erg = KommunikationsSchnittstelle.getInstance()
                    .getGKVErgebnis(flik, PlausibilityGrafik.GEBIETSKULISSE_ID_AGZ);
            // Any non-null GKV result counts as lying inside the AGZ area.
            final boolean isAgzKulisse = erg != null;

            if (!isAgzKulisse) {
                hasMessage = true;
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VALIDATEAGZKULISSE.getText() + "\nIhre Eingabe wird verworfen!",
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
            } else {
                if (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.N.getBezeichnung())) {
                    final Schlag schlag = teilschlag.getTeilschlaege().getSchlag();
                    final boolean isflikNI = schlag.getFlikDeni() != null;
                    if (isflikNI) {
                        if (!PlausibilityGrafik.checkKulturartIsAGZ(schlag.getKulturCode())) {
                            hasMessage = true;
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage2.VFOERDERART7.getText(),
                                    TexteAnlage2.BEZEICHNER.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                        } else {
                            massnahmeTs.setFmStatus(fmStatus.getBezeichnung());
                        }
                    } else {
                        hasMessage = true;
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAnlage2.VFOERDERART6.getText(),
                                TexteAnlage2.BEZEICHNER.getText(),
                                JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    // This path leaves hasMessage false, so the corrected measure is not removed
                    // below.
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VFOERDERARTAGZ.getText(),
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                    massnahmeTs.setFmStatus(FmStatus.N.getBezeichnung());
                }
            }
        }
        // Every path that set hasMessage ends by removing the measure here.
        if (hasMessage) {
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        }
        return hasMessage;
    }

    /**
     * Rotating Förderarten accept only status B. KEINE_ANGABE removes the measure silently, and
     * any other status removes it after a warning. For B, a Kulturart-bound code is checked
     * against the Schlag's Kulturcode, and a mismatch removes the measure with a message;
     * otherwise the status is stored.
     */
    private static boolean handleMassnahmeRotierend(final Teilschlag teilschlag, final FmStatus fmStatus, final MassnahmeTeilschlag massnahmeTs) {
        boolean hasMessage = false;
        if (fmStatus.getBezeichnung().trim().equalsIgnoreCase(FmStatus.KEINE_ANGABE.getBezeichnung().trim())) {
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        } else {
            if (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.B.getBezeichnung())) {
                // For AL21, AL22, BS11 and BS12 without a matching commitment found by
                // PlausibilitySammelantrag, a notice is shown. It sets no hasMessage flag, so the
                // status is still applied further down.
                if ((massnahmeTs.getFoerderart().equalsIgnoreCase("AL21")
                        || massnahmeTs.getFoerderart().equalsIgnoreCase("AL22")
                        || massnahmeTs.getFoerderart().equalsIgnoreCase("BS11")
                        || massnahmeTs.getFoerderart().equalsIgnoreCase("BS12")) &&
                        !PlausibilitySammelantrag.checkVerpflichtungEnthalten(massnahmeTs.getFoerderart())) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            "Die angegebene Teilmaßnahme weicht von der bewilligten Teilmaßnahme ab.\n" +
                                    "Bitte prüfen Sie ggf. Ihre Angabe!",
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);

                }
                String kulturart = teilschlag.getTeilschlaege().getSchlag().getKulturCode();
                if (PlausibilityGrafik.checkIsFoerderatForKulturart(massnahmeTs.getFoerderart())) {
                    if (!PlausibilityGrafik.checkKulturartForFoerderart(massnahmeTs.getFoerderart(), kulturart)) {
                        boolean isFmBluehstreifen = (massnahmeTs.getFoerderart().equalsIgnoreCase("BS11") ||
                                massnahmeTs.getFoerderart().equalsIgnoreCase("BS12"));
                        // Both branches remove the measure and differ only in the text.
                        // VFOERDERART5 is shown for a Blühstreifen code that also fails its own
                        // check, and VFOERDERART4 in every other case.
                        if (isFmBluehstreifen && !PlausibilityGrafik.checkKulturartFitsFoerderartForBluehstreifen(massnahmeTs, kulturart)) {
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage2.VFOERDERART5.getText(),
                                    TexteAnlage2.BEZEICHNER.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                        } else {
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage2.VFOERDERART4.getText(),
                                    TexteAnlage2.BEZEICHNER.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                        }
                        hasMessage = true;
                    } else {
                        massnahmeTs.setFmStatus(fmStatus.getBezeichnung());
                    }
                } else {
                    massnahmeTs.setFmStatus(fmStatus.getBezeichnung());
                }

            } else {
                hasMessage = true;
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VFOERDERART3.getText() + TexteAnlage2.VFOERDERART2.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
                teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
            }
        }
        return hasMessage;
    }

    /**
     * Generic Förderarten. B, BN or N is stored when checkFoerderartFmStatus allows it for the
     * code, except BN for a code in FOERDERARTEN_OLD_FOR_CHECK, which is refused with a message
     * and keeps the old status. A disallowed status shows a message and removes the measure only
     * if it had no status yet, for example one the caller just created.
     */
    private static boolean handleMassnahmeStatus(final Teilschlag teilschlag, final FmStatus fmStatus, final MassnahmeTeilschlag massnahmeTs) {
        boolean hasMessage = false;
        if (fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.B.getBezeichnung()) ||
                fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.BN.getBezeichnung()) ||
                fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.N.getBezeichnung())
                ) {
            if (PlausibilityGrafik.checkFoerderartFmStatus(massnahmeTs.getFoerderart(), fmStatus.getBezeichnung())) {

                if (PlausibilityGrafik.checkIsValueInList(PlausibilityGrafik.FOERDERARTEN_OLD_FOR_CHECK, massnahmeTs.getFoerderart()) && fmStatus.getBezeichnung().equalsIgnoreCase(FmStatus.BN.getBezeichnung())) {
                    hasMessage = true;
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VFOERDERART3.getText(),
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                } else {
                    massnahmeTs.setFmStatus(fmStatus.getBezeichnung());
                }
            } else {
                if (massnahmeTs.getFmStatus() == null) {
                    teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
                }
                hasMessage = true;
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VFOERDERART3.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
            }
        } else {

            // Any status other than B, BN and N, such as KEINE_ANGABE, removes the measure without
            // a message.
            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().remove(massnahmeTs);
        }
        return hasMessage;
    }

    /**
     * Sets or clears the ÖVF type. A null value, or a type whose Fachcode is null, "" or "0",
     * clears the type, its name, the Zusatz, the Kulturartsorte id and the adjacent Schlag. Any
     * other value must be a ParamOevftyp, otherwise an IllegalStateException is thrown.
     */
    private static void setValueForOevf(final Teilschlag teilschlag, final Object value) {
        if (value != null) {
            if (!(value instanceof ParamOevftyp)) {
                throw new IllegalStateException("Es wurde ein Argument vom Typ KulturartOevfTyp erwartet!" +
                        " (" + value.getClass().getSimpleName() + ")");
            }
            final ParamOevftyp oevfTyp = (ParamOevftyp) value;
            if (oevfTyp.getOevfTypFachCode() != null && !oevfTyp.getOevfTypFachCode().equalsIgnoreCase("") &&
                    !oevfTyp.getOevfTypFachCode().equalsIgnoreCase("0")) {
                if (teilschlag.getTeilschlaege() != null) {
                    if (teilschlag.getTeilschlaege().getSchlag() != null) {
                        final Schlag schlag = teilschlag.getTeilschlaege().getSchlag();
                        final String kulturart = schlag.getKulturCode();
                        final boolean isFlaecheOkobetrieb = schlag.getFlaecheOekobetrieb() != null
                                && schlag.getFlaecheOekobetrieb() ==  true;
                        // Both warnings only inform the user: for an organic-farm area, and for a
                        // non-blank Kulturcode the type does not fit, the type is stored below all
                        // the same.
                        if (isFlaecheOkobetrieb) {
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage2.VALIDATEOEVFTYPFLAECHEOEKO.getText(),
                                    TexteAnlage2.BEZEICHNER.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                        } else if (kulturart != null && kulturart.trim().length() > 0 && !PlausibilityGrafik.checkOevfTypForKulturart(oevfTyp.getOevfTypFachCode(), kulturart)) {
                            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                    TexteAnlage2.VALIDATOROEVFKULTUR.getText(),
                                    TexteAnlage2.BEZEICHNER.getText(),
                                    JOptionPane.WARNING_MESSAGE);
                        }
                    }
                }
                teilschlag.setOekoVorrangflaecheFachCode(oevfTyp.getOevfTypFachCode());
                teilschlag.setOekoVorrangflaecheBezeichnung(oevfTyp.getOevfTypBez());
                // Dependent fields are cleared when the new type no longer uses them, which
                // matches what isCellEditable allows for the Zusatz and adjacent-Schlag cells.
                if (!PlausibilityGrafik.checkOevfTypHasZusatz(teilschlag.getOekoVorrangflaecheFachCode())) {
                    teilschlag.setOekoVorrangflaecheZusatz(null);
                    teilschlag.setKulturartsorte_id(null);
                }
                if (!PlausibilityGrafik.checkOevfTypSchlagNrErforderlich(teilschlag.getOekoVorrangflaecheFachCode())) {
                    teilschlag.setOekoVorrangflAngrSchlag(null);
                }
            } else {
                teilschlag.setOekoVorrangflaecheFachCode(null);
                teilschlag.setOekoVorrangflaecheBezeichnung(null);
                teilschlag.setOekoVorrangflaecheZusatz(null);
                teilschlag.setKulturartsorte_id(null);
                teilschlag.setOekoVorrangflAngrSchlag(null);
            }
        } else {
            teilschlag.setOekoVorrangflaecheFachCode(null);
            teilschlag.setOekoVorrangflaecheBezeichnung(null);
            teilschlag.setOekoVorrangflaecheZusatz(null);
            teilschlag.setKulturartsorte_id(null);
            teilschlag.setOekoVorrangflAngrSchlag(null);
        }
    }

    /**
     * Stores a Zusatz only when the chosen ParamOevftypSorte belongs to the row's current ÖVF
     * type; otherwise it warns and clears Zusatz and Kulturartsorte id. Null clears both, and a
     * value of another class throws IllegalStateException.
     */
    private static void setValueForOevfZusatz(final Teilschlag teilschlag, final Object value) {
        if (value != null) {
            if (!(value instanceof ParamOevftypSorte)) {
                throw new IllegalStateException("Es wurde ein Argument vom Typ KulturartOevfZusatz erwartet!" +
                        " (" + value.getClass().getSimpleName() + ")");
            }

            String oevfFachIdSel = teilschlag.getOekoVorrangflaecheFachCode();
            // For type code "99", the Sorte is matched against the entries listed under "59".
            if ("99".equalsIgnoreCase(oevfFachIdSel)) {
                oevfFachIdSel = "59";
            }

            final ParamOevftypSorte oevfSorte = (ParamOevftypSorte) value;
            // A row without an ÖVF type has oevfFachIdSel null, so equalsIgnoreCase returns false
            // and the warning path runs.
            if (oevfSorte.getOevfTypFachCode().equalsIgnoreCase(oevfFachIdSel)) {
                teilschlag.setOekoVorrangflaecheZusatz(oevfSorte.getSorteBez());
                teilschlag.setKulturartsorte_id(oevfSorte.getKulturartsorte_id());
            } else {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VALIDATOROEVFZUSATZ.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
                teilschlag.setOekoVorrangflaecheZusatz(null);
                teilschlag.setKulturartsorte_id(null);
            }
        } else {
            teilschlag.setOekoVorrangflaecheZusatz(null);
            teilschlag.setKulturartsorte_id(null);
        }
    }

    /**
     * Parses the adjacent Schlag number. Null leaves the field unchanged, blank input clears it
     * silently, and other non-numeric text clears it after a warning. A number is searched among
     * all Schläge of the current application. If it is not found, the field is cleared after a
     * warning. If it is found but is not arable land according to checkKulturartIsAL, it is stored
     * after a warning. Example: " 12 " is trimmed and parsed to 12L.
     */
    private static void setValueForOevfSchlagNr(final Teilschlag teilschlag, final Object value) {
        if (value != null) {
            if (!NumberUtils.isNumeric(value.toString().trim())) {
                if (value.toString().trim().length() > 0) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VOEVFSCHLAGNR.getText(),
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                    teilschlag.setOekoVorrangflAngrSchlag(null);
                } else {
                    teilschlag.setOekoVorrangflAngrSchlag(null);
                }
            } else {
                Long schlagNrOevf = Long.valueOf(value.toString().trim());
                boolean found = false;
                boolean hasAcker = false;
                final AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();
                // Iterates a copy of the Schlag list taken from the current Antragsdaten, and
                // stops at the first Schlag with the entered number.
                List<Schlag> schlaege = new ArrayList<Schlag>(antragsdaten.getSchlaege().getSchlag());
                if (schlaege.size() > 0) {
                    for (Schlag schlag : schlaege) {
                        if (schlag.getSchlagNr().equals(schlagNrOevf)) {
                            found = true;
                            // A matching Schlag without a Kulturcode counts as not arable, so the
                            // warning below is shown.
                            if (schlag.getKulturCode() != null && schlag.getKulturCode().trim().length() > 0) {
                                hasAcker = PlausibilityGrafik.checkKulturartIsAL(schlag.getKulturCode());
                            }
                            break;
                        }
                    }
                }
                if (!found) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VOEVFSCHLAGNRNOTFOUND.getText(),
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                    teilschlag.setOekoVorrangflAngrSchlag(null);

                } else {
                    if (!hasAcker) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAnlage2.VOEVFSCHLAGNRNOACKER.getText(),
                                TexteAnlage2.BEZEICHNER.getText(),
                                JOptionPane.WARNING_MESSAGE);

                    }
                    teilschlag.setOekoVorrangflAngrSchlag(schlagNrOevf);
                }

            }
        }
    }

    /**
     * Stores the code of a ParamSchutzgebiet as an Integer. A blank code, or the " keine Angaben"
     * entry with its leading space, clears the field, and a non-numeric code makes new Integer
     * throw NumberFormatException. Null clears the field; values of other types are only logged.
     */
    private void setValueForSchutzgebietsNr(final Object value, final Teilschlag teilschlag) {
        if (value != null) {
            if (value instanceof ParamSchutzgebiet) {
                final ParamSchutzgebiet schutzgebiet = (ParamSchutzgebiet) value;
                if (schutzgebiet.getSchutzgebietCode() != null &&
                        !schutzgebiet.getSchutzgebietCode().equalsIgnoreCase("") &&
                        !schutzgebiet.getSchutzgebietCode().equalsIgnoreCase(" keine Angaben")) {
                    teilschlag.setSchutzgebietsNr(new Integer(schutzgebiet.getSchutzgebietCode()));
                } else {
                    teilschlag.setSchutzgebietsNr(null);
                }
            } else {
                _logger.error("Unerwarteter Datentyp " + value.getClass().getSimpleName());
            }
        } else {
            teilschlag.setSchutzgebietsNr(null);
        }
    }

    /**
     * Bodenart id 1 sets MoorbodenJn to true, id 2 to false, and any other id to null. Null clears
     * the field; values of other types are only logged and change nothing.
     */
    private void setValueForMoorboden(final Object value, final Teilschlag teilschlag) {
        if (value != null) {
            if (value instanceof Bodenart) {
                final Bodenart bodenart = (Bodenart) value;
                if (bodenart.getId()==1) {
                    teilschlag.setMoorbodenJn(true);
                } else if (bodenart.getId()==2) {
                    teilschlag.setMoorbodenJn(false);
                } else {
                    teilschlag.setMoorbodenJn(null);
                }
            } else {
                _logger.error("Unerwarteter Datentyp " + value.getClass().getSimpleName());
            }
        } else {
            teilschlag.setMoorbodenJn(null);
        }
    }

    /**
     * Accepts one letter as the Teilschlag label, stored in upper case, and turns an empty string
     * into "A". Example: "b" is stored as "B"; "7" is refused with VTEILSCHLAGBEZ1 and "ab" with
     * VTEILSCHLAGBEZ2, both keeping the old label. Null changes nothing.
     */
    private static void setValueForTeilschlagBezeichnung(final Object value, final Teilschlag teilschlag) {
        if (value != null) {
            String teilschlagBez = value.toString().toUpperCase();
            if (teilschlagBez.equals("")) {
                teilschlagBez = "A";
            }
            if (teilschlagBez.length() <= 1) {
                if (!(teilschlagBez.matches("[a-zA-Z]+") || teilschlagBez.equals(""))) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAnlage2.VTEILSCHLAGBEZ1.getText(),
                            TexteAnlage2.BEZEICHNER.getText(),
                            JOptionPane.WARNING_MESSAGE);
                } else {
                    teilschlag.setTeilschlagBezeichnung(teilschlagBez);
                }
            } else {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteAnlage2.VTEILSCHLAGBEZ2.getText(),
                        TexteAnlage2.BEZEICHNER.getText(),
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Sets the public-hand share. Input that NumberUtils.isMultiplePoint flags, or that is not
     * numeric after dropping either commas or points, clears the share, and so does empty input.
     * On a row without any Fördermaßnahme, a message is shown and the old share is kept.
     */
    private static void setValueForOeffentlicheHand(final Object value, final Teilschlag teilschlag) {
        if (value != null) {
            final String val = value.toString();
            if ((!NumberUtils.isMultiplePoint(val)
                    && (NumberUtils.isNumeric(val.replace(",", ""))
                    || NumberUtils.isNumeric(val.replace(".", ""))
                    || val.equals(""))
            )) {
                if (!val.isEmpty() && !val.equals("")) {
                    final boolean hasFM = (teilschlag.getMassnahmeTeilschlaege() != null &&
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag() != null &&
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0);
                    if (!hasFM) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAnlage2.VALIDATORTEXT001.getText(),
                                TexteAnlage2.BEZEICHNER.getText(),
                                JOptionPane.WARNING_MESSAGE);
                    } else {
                        // The value rounded to four places clears the share when it is zero or
                        // less. It is refused when it exceeds the sketch area, when the sketch
                        // area is unknown, or when its sum with the foundation share exceeds that
                        // area. Example: sketch 2.5, foundation 1.0 and input 1.8 give 2.8 > 2.5,
                        // so VALIDATORTEXT003 is shown.
                        final BigDecimal min = new BigDecimal("0.0000");
                        final BigDecimal groesse = NumberUtils.roundTo4PositionDecimalPoint(val);
                        if (groesse.compareTo(min) > 0) {
                            final BigDecimal schlagGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, null);
                            if (schlagGroesse != null && groesse.compareTo(schlagGroesse) > 0) {
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage2.VALIDATORTEXT002.getText(),
                                        TexteAnlage2.BEZEICHNER.getText(),
                                        JOptionPane.WARNING_MESSAGE);
                            } else
                            if (checkSizeIsValid(schlagGroesse, groesse, teilschlag.getAnteilStiftungen())) {
                                teilschlag.setAnteilOeffentlicheHand(groesse);
                            } else {
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage2.VALIDATORTEXT003.getText(),
                                        TexteAnlage2.BEZEICHNER.getText(),
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } else {
                            teilschlag.setAnteilOeffentlicheHand(null);
                        }
                    }
                } else {
                    teilschlag.setAnteilOeffentlicheHand(null);
                }
            } else {
                teilschlag.setAnteilOeffentlicheHand(null);
            }
        }
    }

    /**
     * Works like setValueForOeffentlicheHand for the foundation share, passing the public share as
     * the other addend to checkSizeIsValid. Example: sketch 3.0, public 1.0 and input 1.5 give 2.5
     * ≤ 3.0, so the value is stored.
     */
    private static void setValueForStiftung(final Object value, final Teilschlag teilschlag) {
        if (value != null) {
            final String val = value.toString();
            if ((!NumberUtils.isMultiplePoint(val)
                    && (NumberUtils.isNumeric(val.replace(",", ""))
                    || NumberUtils.isNumeric(val.replace(".", ""))
                    || val.equals(""))
            )) {
                if (!val.isEmpty() && !val.equals("")) {
                    final boolean hasFM = (teilschlag.getMassnahmeTeilschlaege() != null &&
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag() != null &&
                            teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag().size() > 0);
                    if (!hasFM) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                TexteAnlage2.VALIDATORTEXT001.getText(),
                                TexteAnlage2.BEZEICHNER.getText(),
                                JOptionPane.WARNING_MESSAGE);
                    } else {
                        // compareTo ignores scale, so "0.0" here and "0.0000" in the public-hand
                        // setter give the same result.
                        final BigDecimal min = new BigDecimal("0.0");
                        final BigDecimal groesse = NumberUtils.roundTo4PositionDecimalPoint(val);
                        if (groesse.compareTo(min) > 0) {
                            final BigDecimal schlagGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, false, null);
                            if (schlagGroesse != null && groesse.compareTo(schlagGroesse) > 0) {
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage2.VALIDATORTEXT002.getText(),
                                        TexteAnlage2.BEZEICHNER.getText(),
                                        JOptionPane.WARNING_MESSAGE);
                            } else
                            if (checkSizeIsValid(schlagGroesse, teilschlag.getAnteilOeffentlicheHand(), groesse)) {
                                teilschlag.setAnteilStiftungen(groesse);
                            } else {
                                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAnlage2.VALIDATORTEXT003.getText(),
                                        TexteAnlage2.BEZEICHNER.getText(),
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } else {
                            teilschlag.setAnteilStiftungen(null);
                        }
                    }
                } else {
                    teilschlag.setAnteilStiftungen(null);
                }
            } else {
                teilschlag.setAnteilStiftungen(null);
            }
        }
    }

    /**
     * Returns false when no sketch area is known. Otherwise the sum is compared with that area
     * only when both shares are set. Example: area 2.5 with 1.2 and 1.0 gives 2.2 and true, with
     * 1.5 and 1.2 gives 2.7 and false; a single share always passes here.
     */
    private static boolean checkSizeIsValid(final BigDecimal schlaggroesse, final BigDecimal groesseOeffentlich, final BigDecimal groesseStiftung) {
        if (schlaggroesse == null) {
            return false;
        }
        if (groesseOeffentlich != null && groesseStiftung != null) {
            final BigDecimal compValue = groesseOeffentlich.add(groesseStiftung);
            if (compValue.compareTo(schlaggroesse) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the sketch areas of all sibling Teilschläge of the same Schlag except the given one,
     * plus neueGroesse when it is set. The result is the Schlag total if the given Teilschlag took
     * the new size. Example: siblings 1.2 and 0.8 with new size 0.7 give 2.7. add is called
     * without a MathContext, so the two-digit context shapes only the initial zero and the sum
     * keeps full precision.
     */
    public static BigDecimal getSummeGroesseAum(final Teilschlag teilschlag, final BigDecimal neueGroesse) {
        MathContext mathContext = new MathContext(2, RoundingMode.HALF_UP);
        BigDecimal summe = new BigDecimal(0, mathContext);
        if (neueGroesse != null) {
            summe = summe.add(neueGroesse);
        }
        for (Teilschlag us : teilschlag.getTeilschlaege().getSchlag().getTeilschlaege().getTeilschlag()) {
            BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(us, false, null);
            // equals decides which entry is the given Teilschlag; siblings without a sketch area
            // add nothing.
            if (!us.equals(teilschlag) && groesseSkizze != null) {
                summe = summe.add(groesseSkizze);
            }
        }
        if (summe != null) {
            return summe;
        }
        return null;
    }

    /**
     * Total sketch area of all Teilschläge of the given Teilschlag's Schlag, the given one
     * included. Entries without a sketch area are skipped, so a Schlag with none gives zero.
     */
    public BigDecimal getSummeGroesseAllAum(final Teilschlag teilschlag) {
        MathContext mathContext = new MathContext(2, RoundingMode.HALF_UP);
        BigDecimal summe = new BigDecimal(0, mathContext);

        for (Teilschlag us : teilschlag.getTeilschlaege().getSchlag().getTeilschlaege().getTeilschlag()) {
            final BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(us, false, null);
            if (groesseSkizze != null) {
                summe = summe.add(groesseSkizze);
            }
        }
        return summe;
    }

    /**
     * Returns the first measure whose Förderart matches case-insensitively. Returns null when the
     * row has no measure container, nothing matches, or fart is null.
     */
    private static MassnahmeTeilschlag getFartFrom(final Teilschlag teilschlag, final String fart) {
        if (teilschlag.getMassnahmeTeilschlaege() != null) {
            final List<MassnahmeTeilschlag> mtsList = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();
            for (MassnahmeTeilschlag mts : mtsList) {
                if (fart != null && mts.getFoerderart().toString()
                        .equalsIgnoreCase(fart)) {
                    return mts;
                }
            }
        }
        return null;
    }

    /**
     * Removes the row from both parallel lists before notifying, so listeners see matching sizes.
     * The index must be valid for both lists.
     */
    public void remove(int index) {
        _korrekt.remove(index);
        _teilschlaege.remove(index);
        fireTableRowsDeleted(index, index);
    }

    /**
     * Appends the row and then runs init, so the new row moves to its sorted position and every
     * row is revalidated.
     */
    public void add(Teilschlag teilschlag) {
        _teilschlaege.add(teilschlag);
        init();
    }

    /**
     * Returns null for an index at or past the end of the list.
     */
    public Teilschlag getRowAt(int index) {
        if (index < _teilschlaege.size()) {
            return _teilschlaege.get(index);
        } else {
            return null;
        }
    }

    /**
     * Index of the first row whose parent Schlag equals the given one, or -1 when there is none.
     */
    public int getFirstRowIndexBySchlag(Schlag schlag) {
        for (int i = 0; i < _teilschlaege.size(); i++) {
            if (_teilschlaege.get(i).getTeilschlaege().getSchlag() != null &&
                    _teilschlaege.get(i).getTeilschlaege().getSchlag().equals(schlag)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first row equal to the given Teilschlag, or -1 when it is absent.
     */
    public int getFirstRowIndexByTeilschlag(Teilschlag teilschlag) {
        for (int i = 0; i < _teilschlaege.size(); i++) {
            if (_teilschlaege.get(i) != null &&
                    _teilschlaege.get(i).equals(teilschlag)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false when either of the two ids after objectIdToCheck is already used by a row.
     * Example: with rows 5 and 7, checking 5 tests 6 and 7 and returns false; checking 7 tests 8
     * and 9 and returns true.
     */
    public boolean checkNextObjectIdAvailable(Long objectIdToCheck) {
        List<Long> listObjectIds = new ArrayList<Long>();
        for (Teilschlag ts : _teilschlaege) {
            listObjectIds.add(ts.getObjectIdTeilschlag());
        }
        if (listObjectIds.contains(objectIdToCheck + 1L) ||
                listObjectIds.contains(objectIdToCheck + 2L)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Highest object id among the rows plus one, ignoring null ids. An empty table, or one without
     * ids, gives 1. Example: ids 3, 9 and null give 10.
     */
    public Long getNextFreeObjectId() {
        Long max = 0L;
        for (Teilschlag ts : _teilschlaege) {
            if (ts.getObjectIdTeilschlag() != null && ts.getObjectIdTeilschlag() > max) {
                max = ts.getObjectIdTeilschlag();
            }
        }

        return max + 1L;
    }


    @Override
    public String getHelpIdStringForColumn(final int columnIndex) {
        // Förderart columns and any Col constant not listed share the Fördermaßnahme help id. Both
        // size columns share one id, and so do the status and edit icons.
        final Anlage2EditorDPController.Col valueOfIndex = Anlage2EditorDPController.Col.valueOfIndex(columnIndex);
        if (valueOfIndex != null) {
            switch (valueOfIndex) {
                case GROESSEOEFFENTLICH:
                    return ContextHelpIDs.ANLAGE02_OEFFENTLICHE_HAND.getText();
                case GROESSESTIFTUNG:
                    return ContextHelpIDs.ANLAGE02_STIFTUNGEN.getText();
                case OEVF:
                    return ContextHelpIDs.ANLAGE02_OEVF.getText();
                case SCHUTZGEBIETSNR:
                    return ContextHelpIDs.ANLAGE02_SCHUTZGEBIETSNR.getText();
                case BODENART:
                    return ContextHelpIDs.ANLAGE02_BODENART.getText();
                case OEVF_ZUSATZ:
                    return ContextHelpIDs.ANLAGE02_OEVF_ZUSATZ.getText();
                case OEVF_SCHLAGNR:
                    return ContextHelpIDs.ANLAGE02_OEVF_ANGRENZENDER_SCHLAG.getText();
                case GROESSESKIZZE:
                case GROESSEDIFF:
                    return ContextHelpIDs.ANLAGE02_GROESSE.getText();
                case ICONOKNICHTOK:
                    return ContextHelpIDs.ANLAGE02_AUM.getText();
                case ICONEDIT:
                    return ContextHelpIDs.ANLAGE02_AUM.getText();
                case LFDNR:
                    return ContextHelpIDs.ANLAGE02_LFDNR.getText();
                case SCHLAGNR:
                    return ContextHelpIDs.ANLAGE02_SCHLAGNR.getText();
                case SCHLAGBEZEICHNUNG:
                    return ContextHelpIDs.ANLAGE02_SCHLAGBEZEICHNUNG.getText();
                case SCHLAGGROESSE:
                    return ContextHelpIDs.ANLAGE02_SCHLAGGROESSE.getText();
                case KULTURCODE:
                    return ContextHelpIDs.ANLAGE02_KULTURCODE.getText();
                case GROESSEVJ:
                    return ContextHelpIDs.ANLAGE02_GROESSEVJ.getText();
                case TEILSCHLAGBEZEICHNUNG:
                    return ContextHelpIDs.ANLAGE02_TEILSCHLAGBEZEICHNUNG.getText();
                case ICONADDAUM:
                    return ContextHelpIDs.ANLAGE02_NEUER_TEILSCHLAG.getText();
                case ICONDELETEAUM:
                    return ContextHelpIDs.ANLAGE02_ZEILE_LOESCHEN.getText();
                default:
                    return ContextHelpIDs.ANLAGE02_FOERDERMASSNAHME.getText();
            }
        } else {
            return ContextHelpIDs.ANLAGE02_FOERDERMASSNAHME.getText();
        }
    }

    /**
     * Empties the rows and icon states. The Förderart column map is left as is, so the column
     * count does not change.
     */
    @Override
    public void clear() {

        _teilschlaege.clear();
        _korrekt.clear();
        fireTableDataChanged();
    }

    /**
     * A non-null list is appended to the rows already held, not swapped in, while null empties the
     * rows. In both cases init then sorts and revalidates.
     */
    public void setData(List<Teilschlag> teilschlaege) {
        if (teilschlaege != null) {
            _teilschlaege.addAll(teilschlaege);
        } else {
            _teilschlaege.clear();
        }
        init();
    }

    /**
     * Returns the same live list as getData.
     */
    public List<Teilschlag> getTeilschlaege() {
        return _teilschlaege;
    }

    @Override
    @Deprecated
    public void fireTableStructureChanged() {
        super.fireTableStructureChanged();
    }


    public ImageIconScalable getIconEdit() {
        return _iconEditAum;
    }

    public ImageIconScalable getIconZoom() {
        return _iconZoom;
    }

    public ImageIconScalable getIconAdd() {
        return _iconAddAum;
    }

    public ImageIconScalable getIconDelete() {
        return _iconDeleteAum;
    }

    /**
     * Returns the live map. Callers put column-to-code entries into it, and any change alters
     * getColumnCount, so the table only picks up the new columns after a structure-changed event.
     */
    public HashMap<Integer, String> getFartList() {
        return _fartList;
    }
}
