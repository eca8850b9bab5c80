/*
 * Backs the Anlage 1a plot grid as a Swing table model: it keeps its own sorted copy of the plot
 * (Schlag) list and a parallel list of per-row status states, serves cell values and editability
 * per Col enum entry, and writes user edits back into the plot objects. setData copies the list
 * and calls init, which sorts it, seeds one warning state per row and validates every row through
 * SchlagValidator. setValueAt sends each edit to a per-column setter, then shows any collected
 * validation messages, saves, revalidates the row and refreshes its status cells, in that order.
 * Most Boolean columns are toggles that ignore the passed value, flip the stored flag and may open
 * confirmation or warning dialogs. In the VAG version, editability depends on each plot's
 * processing status, and several setters also set or remove such statuses.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1a;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.parameterexport.enums.Anbauart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenIconState;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aEditorDPController.Col;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.comparatoren.SchlagComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage1a;
import de.solvolia.sla.common.andi.texte.TexteValidatorSchlag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SchlagValidator;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Column indices come from the Col enum of Anlage1aEditorDPController, while getColumnCount and
 * getColumnName read COLUMNS directly, so the header array must hold one entry per Col index in
 * the same order. Two headers embed the previous year, computed once at class load as
 * RuntimeUtilsCommon.JAHR minus one.
 */
public class Anlage1aTableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider {

  /** Liste der Spaltennamen */
  private static final String[] COLUMNS = { "", "", "<html><center>Lfd.<br>Nr.</center></html>", "<html><center>FLIK</center><br /></html>",
      "<html><center>Kultur<br>Vorjahr</center></html>", "<html><center>Gr\u00f6\u00dfe&nbsp;[ha]<br />Vorjahr</center></html>",
      "<html><center>Geometrieabweichung<br />Vorjahr</center></html>", "<html><center>Schlag-<br>Nr.</center></html>",
      "<html><center>Schlagbezeichnung</center><br /></html>", "<html><center>Kulturcode</center><br/></html>",
      "<html><center>Beantr.<br />Fl\u00e4che [ha]</center></html>", "<html><center>Differenz<br />[ha]</center></html>",
      "<html><center>LE</center><br /></html>", "<html><center>Gr\u00fcnland<br />Art/Jahr</center></html>",
      "<html><center>Gr\u00f6\u00dfe&nbsp;[ha]<br />Gr\u00fcnland</center></html>", "<html><center>Anlage<br />8</center></html>",
      "<html><center>Anlage<br />5</center></html>", "<html><center>Anlage<br />9</center></html>",
      "<html><center>kAZA/<br />keine DZ</center></html>", "<html><center>Fl\u00e4che<br />\u00d6kobetrieb</center></html>",
      "<html><center>Fl\u00e4chen-<br />tausch</center></html>",
      "<html><center>Tauschfl.<br />Reg-Nr. " + (RuntimeUtilsCommon.JAHR.longValue() - 1l) + "</center></html>",
      "<html><center>Tauschfl.<br />Schlagnr. " + (RuntimeUtilsCommon.JAHR.longValue() - 1l) + "</center></html>",
      "<html><center>Angabe<br />gem. 6.1.3</center></html>", "<html><center>freiw.<br>Angabe</center></html>", "", "" };

  //--------------------------------------------------------------------

  /** DataModel, welches die Daten kapselt */
  private List<Schlag> _schlaege;

  /** Liste der Statusflags fuer die Fehler/Korrektheit */
  private final Vector<AnlagenIconState> _korrekt = new Vector<AnlagenIconState>();

  /** Liste der Validierungsmeldungen, die nach dem Setzen eines Wertes im Meldungsfenster angezeigt werden. */
  List<ValidationMessage> _messageListForValidation = new ArrayList<ValidationMessage>();

  /** Icons fuer die Aktionsspalten */
  private final ImageIconScalable _iconZoom = _iconLupe;
  /**
   * These icon fields are aliases of icons inherited from FlaechenTableModelBase; getValueAt
   * returns them for the action columns and the public getIcon getters return the same objects.
   */
  private final ImageIconScalable _iconEditGfn = _iconEdit;
  private final ImageIconScalable _iconAddGfn = _iconAdd;
  private final ImageIconScalable _iconDeleteGfn = _iconDelete;

  /**
   * Used only to format areas inside warning texts of setValueForGruenlandGroesse; it is
   * configured in the constructor, after setData has already run init.
   */
  final DecimalFormat _df;

  //--------------------------------------------------------------------

  public Anlage1aTableModel(List<Schlag> schlaege) {
    //setzt die Liste der Schlaege
    setData(schlaege);
    //Initialisiert das DecimalFormat fuer die Ausgabe der Groesse mit 4 Stellen hinter dem Komma
    _df = new DecimalFormat();
    // Setting minimum and maximum fraction digits to 4 fixes the output at exactly four decimals,
    // for example 12.3 becomes 12.3000 and 1.23456 becomes 1.2346, using the default locale's
    // decimal separator.
    _df.setMaximumFractionDigits(4);
    _df.setMinimumFractionDigits(4);
    _df.setGroupingUsed(false);
    // With no grouping and at least one integer digit, 1234.5 is shown as 1234.5000 rather than
    // with a thousands separator, and 0.25 keeps its leading zero as 0.2500.
    _df.setMinimumIntegerDigits(1);
  }

  /**
   * Rebuilds all derived state: it sorts the rows, clears the status list, refills it index by
   * index so both lists have the same length, validates each row without per-cell events and
   * finally fires one data-changed event. setData and add both call it, so every addition
   * revalidates all rows.
   */
  public void init() {
    // Sorting happens in place on the model's own copy, so row indices held from before a call to
    // init or add may point at a different plot afterwards.
    Collections.sort(_schlaege, new SchlagComparator());
    _korrekt.clear();
    if (_schlaege != null && !_schlaege.isEmpty()) {
      // Runs only when there is at least one row, and before the validation loop below, so the
      // field-block attribute list is prepared before any row is validated.
      FlaechenApplicationMaster.setAttributeListForFB();
    }
    for (int i = 0; i < _schlaege.size(); i++) {
      // The placeholder must be added before validate, because validate stores its result with
      // set(i, ...) and returns null without storing anything when index i is not yet present in
      // the status list.
      _korrekt.add(i, AnlagenIconState.ICON_WARNING); //Setzt Default Icon auf Warnung
      // Passing false suppresses the three per-cell update events; the single fireTableDataChanged
      // after the loop repaints everything at once.
      validate(i, false); //Validiere ohne Update
    }
    fireTableDataChanged();
  }

  /**
   * Validiert den Datensatz der entsprechenden Zeile in der Tabelle neu.
   *
   * @param i
   *          - entsprechende Zeile
   * @param refreshView
   *          - gibt an ob die Col in der View entsprechend aktualisiert werden sollen
   * @return Liste der Meldungen ohne ILLEGAL_CONTEXT-Meldungen oder null bei ungueltigem Index
   */
  public ArrayList<ValidationMessage> validate(int i, boolean refreshView) {
    //Validiert nur, wenn der Index komplett und in Ordnung ist
    if (i >= 0 && i < _schlaege.size() && i < _korrekt.size()) {
      // A new validator is created for every call, so nothing carries over between rows or between
      // repeated validations of the same row.
      Schlag schlag = _schlaege.get(i);
      SchlagValidator svalidator = new SchlagValidator(false);
      svalidator.validate(schlag);
      ArrayList<ValidationMessage> errorMessageList = svalidator.getValidationMessageList();
      //Entferne ILLEGAL_CONTEXT-Meldungen
      if (errorMessageList != null) {
        // The loop runs from the end to the start so that removing element x does not shift
        // entries still to be visited; for a list of ILLEGAL_CONTEXT, B, ILLEGAL_CONTEXT it
        // removes index 2 and then index 0, leaving only B.
        for (int x = errorMessageList.size() - 1; x >= 0; x--) {
          if (errorMessageList.get(x).getType() == Type.ILLEGAL_CONTEXT) {
            errorMessageList.remove(x);
          }
        }
      }

      AnlagenIconState icon;
      //Pruefe, ob Meldungen vorhanden sind
      if (svalidator.isValidationfree()) {
        icon = AnlagenIconState.ICON_OK; //kein Fehler
      } else {
        //Pruefe, ob in der Meldungsliste Meldungen vorhanden sind
        if (svalidator.getValidationMessageList() != null) {
          icon = getIconForState(svalidator.getValidationMessageList(), GuiPanelNames.ANLAGE01A);
        } else {
          // Reached when the validator reports findings but exposes no message list; the state
          // cannot be derived then, so an unchecked exception leaves the previous state in place.
          throw new IllegalStateException("Die Fehlerliste ist nicht gef\u00fcllt!");
        }
      }
      // The stored state is what getValueAt reads for the ICONOKNICHTOK column.
      _korrekt.set(i, icon);
      // Only the status icon and the two size columns are refreshed, because those are the cells
      // whose displayed values are derived during or alongside validation rather than edited
      // directly.
      if (refreshView) {
        //Aktualisiert Status- und Groessenspalten der Zeile
        fireTableCellUpdated(i, Col.ICONOKNICHTOK.getIndex());
        fireTableCellUpdated(i, Col.GROESSESKIZZE.getIndex());
        fireTableCellUpdated(i, Col.GROESSEDIFF.getIndex());
      }
      // Returns the list with ILLEGAL_CONTEXT entries removed, or null if the validator returned
      // none; callers must tell this apart from the null returned for an invalid index.
      return errorMessageList;
    }
    return null;
  }

  //--- TableModel Methods

  public int getColumnCount() {
    // The column count is the header array length, so adding a Col entry without a header, or the
    // reverse, desynchronises the table.
    return COLUMNS.length;
  }

  public int getRowCount() {
    // Row count follows the plot list only; the status list is kept in step by init, remove and
    // clear.
    return _schlaege.size();
  }

  public String getColumnName(final int column) {
    // There is no bounds check, so an index outside the header array throws
    // ArrayIndexOutOfBoundsException.
    return COLUMNS[column];
  }

  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    // In the VAG version the status-aware rules of isCellEditableVAG replace the rules below
    // entirely.
    if (RuntimeUtilsCommon.isVagVersion()) {
      return isCellEditableVAG(rowIndex, columnIndex);
    }
    // Columns without a case here, such as the icon, running-number and previous-year columns,
    // fall through to the final false and are read-only.
    switch (Col.valueOfIndex(columnIndex)) {
    case FLIK:
      // FLIK is editable only when the plot's FlikEditierbarJn flag is TRUE; a missing row or a
      // null flag both count as not editable.
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getFlikEditierbarJn() != null && getRowAt(rowIndex).getFlikEditierbarJn()) {
        return true;
      } else {
        return false;
      }
    case LE:
    case FLIKFEHLER:
    case GRUENLANDFEHLERHAFT:
      return true;
    case SCHLAGNR:
    case SCHLAGBEZEICHNUNG:
    case KULTURCODE:
    case OEKOFLAECHE:
    case KAZA:
    case WASSERWINDEROSIONFEHLERHAFT:
    case FLAECHENTAUSCH:
    case GREENINGBEFREIUNG:
      return true;
    case FLAECHENTAUSCHREGNR:
    case FLAECHENTAUSCHSCHLAGNR:
      // The exchange registration and plot number cells open only while the Flaechentausch flag is
      // TRUE, which setValueForFlaechentausch sets and which clears both values when switched off.
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getFlaechentausch() != null && getRowAt(rowIndex).getFlaechentausch()) {
        return true;
      } else {
        return false;
      }
    // These columns show values derived from the sketch geometry or previous-year data and are
    // never edited in the grid.
    case GRUENLANDAJ:
    case GRUENLANDGROESSE:
    case GROESSESKIZZE:
    case GROESSEDIFF:
    case GEOMETRIEABWEICHUNG:
      return false;
    case VERWENDUNG:
      // The usage column requires a crop code first, mirroring setValueForVerwendung, which
      // rejects a usage when no crop code is present.
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getKulturCode() != null) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Prueft, ob das Feld innerhalb von VAG editierbar ist
   *
   */
  private boolean isCellEditableVAG(final int rowIndex, final int columnIndex) {
    // The four status flags default to false, so a missing row or a plot without processing status
    // makes every status-dependent column read-only.
    boolean isVagNeu = false;
    boolean isVagNeuTeilung = false;
    boolean isVagGeteilt = false;
    boolean isVagGeloescht = false;
    //Sonderbehandlung VAG
    if (getRowAt(rowIndex) != null) {
      if (getRowAt(rowIndex).getBearbeitungsStatus() != null) {
        // Status matching compares the description texts of the statuses case-insensitively rather
        // than comparing the enum values themselves.
        isVagNeu = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung().equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU.getBezeichnung());
        isVagGeteilt = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
            .equalsIgnoreCase(Bearbeitungsstatus.VAG_GETEILT.getBezeichnung());
        isVagNeuTeilung = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
            .equalsIgnoreCase(Bearbeitungsstatus.VAG_NEU_TEILUNG.getBezeichnung());
        isVagGeloescht = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
            .equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung());
      }
    }

    switch (Col.valueOfIndex(columnIndex)) {
    case FLIK:
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getFlikEditierbarJn() != null && getRowAt(rowIndex).getFlikEditierbarJn()) {
        return true;
      } else {
        return false;
      }
    case LE:
      // LE sub-plots may only be edited on plots that are new or newly created by a split.
      return isVagNeu || isVagNeuTeilung;

      //Keine Aenderung bei Geometrie oder Loeschung
    case FLIKFEHLER:
    case GRUENLANDFEHLERHAFT:
      // The error flags stay editable for every status except deleted and split, including plots
      // with no status at all.
      if (!isVagGeloescht && !isVagGeteilt) {
        return true;
      } else {
        return false;
      }
      //Editieren nur bei Neu oder Teilung

    case SCHLAGNR:
    case SCHLAGBEZEICHNUNG:
    case OEKOFLAECHE:
    case KAZA:
    case WASSERWINDEROSIONFEHLERHAFT:
    case FLAECHENTAUSCH:
    case GREENINGBEFREIUNG:
      return isVagNeu || isVagNeuTeilung;
      //Kulturcode nur bei Neu
    case KULTURCODE:
      // The crop code is editable only on plots with status VAG_NEU, unlike the neighbouring
      // columns, which also allow VAG_NEU_TEILUNG.
      return isVagNeu;
    case FLAECHENTAUSCHREGNR:
    case FLAECHENTAUSCHSCHLAGNR:
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getFlaechentausch() != null && getRowAt(rowIndex).getFlaechentausch()) {
        // Both conditions must hold: the exchange flag is TRUE and the plot is new or newly split.
        return isVagNeu || isVagNeuTeilung;
      } else {
        return false;
      }
    case GRUENLANDAJ:
    case GRUENLANDGROESSE:
    case GROESSESKIZZE:
    case GROESSEDIFF:
    case GEOMETRIEABWEICHUNG:
      return false;
    case VERWENDUNG:
      if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getKulturCode() != null) {
        // Usage requires both an existing crop code and the VAG_NEU status.
        return isVagNeu;
      } else {
        return false;
      }
    }
    return false;
  }

  /** prueft, ob der uebergebene Schlag in anderen Anlagen als 1a verwendet wird */
  public String isSchlagUsedInAnlagen(Schlag schlag) {
    // Each flag treats null as false. The result joins the matching panel descriptions with ", "
    // in the fixed order ANLAGE01B, ANLAGE05, ANLAGE08 and the literal "Anlage 9"; with only the
    // FLIK error and erosion flags set it yields the ANLAGE05 description followed by ", Anlage
    // 9". No flags give an empty string, which callers test with trim().length().
    Boolean isLE = (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn());
    Boolean isFlikFehler = (schlag.getFlikfehlerJn() != null && schlag.getFlikfehlerJn());
    Boolean isGruenlandstatusFehler = (schlag.getGruenlandstatusFehlerhaftJn() != null && schlag.getGruenlandstatusFehlerhaftJn());
    Boolean isWasserwinderosionFehler = (schlag.getWasserwinderosionFehlerhaftJn() != null && schlag.getWasserwinderosionFehlerhaftJn());
    String verwendetInAnlagen = "";

    if (isLE || isFlikFehler || isGruenlandstatusFehler || isWasserwinderosionFehler) {
      // LE is checked first, so its description is never preceded by a separator.
      if (isLE) {
        //		LE
        verwendetInAnlagen = verwendetInAnlagen + GuiPanelNames.ANLAGE01B.getDescription();
      }
      if (isFlikFehler) {
        //		FlikFehler
        if (verwendetInAnlagen.trim().length() > 0) {
          verwendetInAnlagen = verwendetInAnlagen + ", " + GuiPanelNames.ANLAGE05.getDescription();
        } else {
          verwendetInAnlagen = GuiPanelNames.ANLAGE05.getDescription();
        }
      }
      if (isGruenlandstatusFehler) {
        //		Gruenland
        if (verwendetInAnlagen.trim().length() > 0) {
          verwendetInAnlagen = verwendetInAnlagen + ", " + GuiPanelNames.ANLAGE08.getDescription();
        } else {
          verwendetInAnlagen = GuiPanelNames.ANLAGE08.getDescription();
        }
      }
      if (isWasserwinderosionFehler) {
        //		Wasser
        if (verwendetInAnlagen.trim().length() > 0) {
          verwendetInAnlagen = verwendetInAnlagen + ", Anlage 9";
        } else {
          verwendetInAnlagen = "Anlage 9";
        }
      }
    }
    return verwendetInAnlagen;
  }

  /**
   * The returned class tells JTable which renderer and editor to use: Boolean columns get check
   * boxes, the crop code column returns Object because getValueAt hands back a ParamKulturart, and
   * the size difference is a String because getValueAt builds signed text.
   */
  public Class<?> getColumnClass(int columnIndex) {

    switch (Col.valueOfIndex(columnIndex)) {
    case FLIK:
      return String.class;
    case LE:
      return Boolean.class;
    case FLIKFEHLER:
      return Boolean.class;
    case GRUENLANDFEHLERHAFT:
      return Boolean.class;
    case SCHLAGNR:
      return Long.class;
    case SCHLAGBEZEICHNUNG:
      return String.class;
    case KULTURCODE:
      return Object.class;
    case OEKOFLAECHE:
      return Boolean.class;
    case KAZA:
      return Boolean.class;
    case WASSERWINDEROSIONFEHLERHAFT:
      return Boolean.class;
    case FLAECHENTAUSCH:
      return Boolean.class;
    case GREENINGBEFREIUNG:
      return Boolean.class;
    case FLAECHENTAUSCHREGNR:
      return String.class;
    case FLAECHENTAUSCHSCHLAGNR:
      return Long.class;
    case GRUENLANDAJ:
      return String.class;
    case GRUENLANDGROESSE:
      return BigDecimal.class;
    case GROESSESKIZZE:
      return BigDecimal.class;
    case GROESSEDIFF:
      return String.class;
    case GEOMETRIEABWEICHUNG:
      return Boolean.class;
    case VERWENDUNG:
      return Anbauart.class;
    case ICONOKNICHTOK:
      return Icon.class;
    case ICONEDIT:
      return Action.class;
    case LFDNR:
      return Integer.class;
    case KULTURKODEVJ:
      return String.class;
    case GROESSEVJ:
      return BigDecimal.class;
    case ICONADDGFN:
      return Action.class;
    case ICONDELETEGFN:
      return Action.class;
    }
    // Any index not matched above is left to the base class to resolve.
    return super.getColumnClass(columnIndex);
  }

  /**
   * Liefert den Wert der Zelle fuer die entsprechende Zeile und Spalte.
   *
   * @deprecated
   */
  @Deprecated
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Negative indices other than -1 and column indices are not range-checked here; only row -1,
    // column -1 and rows past the end yield null.
    if (rowIndex != -1 && columnIndex != -1 && rowIndex < _schlaege.size()) {

      Schlag schlag = _schlaege.get(rowIndex);
      // The parameter export is fetched for every cell request but used only by the crop code
      // column; the sketch size computed next is likewise evaluated for every column.
      Parameterexport parameter = PersistenceManager.instance().getParameter();
      //Groesse des Schlages
      BigDecimal geometrieGroesse = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, null);

      switch (Col.valueOfIndex(columnIndex)) {
      case FLIK:
        // The Deni form takes precedence over the De form; setValueForFLIK clears the other form
        // whenever it sets one, so at most one is normally present.
        if (schlag.getFlikDeni() != null) {
          return schlag.getFlikDeni().toString();
        } else if (schlag.getFlikDe() != null) {
          return schlag.getFlikDe().toString();
        }
        return null;
      case LE:
        return schlag.getLeTeilschlaegeJn();
      case FLIKFEHLER:
        return schlag.getFlikfehlerJn();
      case GRUENLANDFEHLERHAFT:
        return schlag.getGruenlandstatusFehlerhaftJn();
      case SCHLAGNR:
        return schlag.getSchlagNr();
      case SCHLAGBEZEICHNUNG:
        return schlag.getSchlagBezeichnung();
      case KULTURCODE:
        if (schlag.getKulturCode() != null) {
          // An unknown crop code yields null from the map lookup, so the cell shows empty rather
          // than failing.
          ParamKulturart paramKultur = parameter.getParamKulturartListe().getParamKulturartMap().get(schlag.getKulturCode());
          return paramKultur;
        }
        return null;
      case OEKOFLAECHE:
        return schlag.getFlaecheOekobetrieb();
      case KAZA:
        return schlag.getKeineAktivierungZaJn();
      case WASSERWINDEROSIONFEHLERHAFT:
        return schlag.getWasserwinderosionFehlerhaftJn();
      case FLAECHENTAUSCH:
        return schlag.getFlaechentausch();
      case GREENINGBEFREIUNG:
        return schlag.getGreeningbefreiung();
      case FLAECHENTAUSCHREGNR:
        return schlag.getFlaechentauschRegnr();
      case FLAECHENTAUSCHSCHLAGNR:
        return schlag.getFlaechentauschSchlagnr();
      case GRUENLANDAJ:
        return schlag.getGruenlandArt();
      case GRUENLANDGROESSE:
        return schlag.getGruenlandGroesse();
      case GROESSESKIZZE:
      {
        // When the sketch has been edited, its size is shown unconditionally; otherwise it is
        // shown only if it is not larger than the previous year's size.
        BigDecimal value;
        //Wenn die Skizze bearbeitet ist, wird der Wert immer angezeigt
        if (schlag.getSkizzeBearbeitetJn() != null && schlag.getSkizzeBearbeitetJn()) {
          value = geometrieGroesse;
          if (value != null) {
            return value;
          }
          return null;
        }
        //Wenn die Skizze groesser als die Vorjahresgroesse ist, wird leer zurueckgegeben
        int diff = getGroesseDiff(schlag, geometrieGroesse);
        // getGroesseDiff returns the compareTo sign: sketch 1.2 against previous 1.5 gives -1 and
        // is shown, 1.5 against 1.5 gives 0 and is shown, 1.8 against 1.5 gives 1 and the cell
        // stays empty. It also returns 0 when either value is null, so without a previous-year
        // size a sketch size still appears.
        switch (diff) {
        case -1:
        case 0:
          value = geometrieGroesse;
          if (value != null) {
            return value;
          }
          return null;
        case 1:
          return null;
        default:
          return null;
        }
      }

      case GROESSEDIFF:
        // Produces a signed text with the decimal point replaced by a comma: sketch 1.2500 against
        // previous 1.5000 gives "- 0,2500", sketch 2.0 against 1.5 gives "+ 0,5". compareTo
        // ignores scale, so 1.50 against 1.5 counts as equal and shows "".
        BigDecimal valueSkizze = geometrieGroesse;
        BigDecimal valueGroesse = schlag.getSchlagGroesseVorjahr();
        if (valueSkizze != null && valueGroesse != null) {
          int diffNettoToNew = valueSkizze.compareTo(valueGroesse);
          switch (diffNettoToNew) {
          case -1:
            return "- " + valueGroesse.subtract(valueSkizze).toString().replace(".", ",");
          case 0:
            return "";
          case 1:
            return "+ " + valueSkizze.subtract(valueGroesse).toString().replace(".", ",");
          }
        }
        // A missing sketch size or previous-year size also yields an empty text instead of null.
        return "";
      case GEOMETRIEABWEICHUNG:
        return schlag.getGeometrieabweichungVorjahr();
      case VERWENDUNG:
        if (schlag.getVerwendungAnbauartText() != null) {
          // The stored usage text is mapped back to the enum by case-insensitive description
          // match; a text with no matching Anbauart shows an empty cell.
          for (Anbauart anbauart : Anbauart.values()) {
            if (anbauart.getBezeichnung().equalsIgnoreCase(schlag.getVerwendungAnbauartText())) {
              return anbauart;
            }
          }
        }
        return null;
      case ICONOKNICHTOK:
        //Ausserhalb Range
        if (rowIndex < 0 || rowIndex >= _korrekt.size()) {
          return _iconWarning;
        }
        // Only OK and ERROR have their own icons; every other state, including the warning default
        // from init, shows the warning icon.
        if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_OK) {
          return _iconOk;
        } else if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_ERROR) {
          return _iconError;
        }
        return _iconWarning;
      case ICONEDIT:
        return _iconEditGfn;
      case LFDNR:
        return schlag.getLfdNr();
      case KULTURKODEVJ:
        // With both values present the cell shows the previous-year code, a space and the
        // description, for example "code description"; a null code shows the description alone,
        // and a null description shows nothing even if a code exists.
        if (schlag.getKulturBezeichnungVorjahr() != null) {
          if (schlag.getKulturCodeVorjahr() != null) {
            return schlag.getKulturCodeVorjahr() + " " + schlag.getKulturBezeichnungVorjahr();
          }
          return schlag.getKulturBezeichnungVorjahr();
        }
        return null;
      case GROESSEVJ:
        return schlag.getSchlagGroesseVorjahr();
      case ICONADDGFN:
        return _iconAddGfn;
      case ICONDELETEGFN:
        return _iconDeleteGfn;
      }
    }
    return null;
  }

  /**
   * Ermittelt die Differenz der Groessen aus Skizze und uebernommener Schlaggroesse. (+1 -> Skizze ist groesser; 0 -> Skizzen = Schlaggroessse; -1 ->
   * Skize ist kleiner und wird ermittelt
   **/
  private static int getGroesseDiff(Schlag schlag, BigDecimal valueSkizze) {
    // Missing data on either side is reported as 0, the same as equal sizes, which keeps the
    // sketch size visible in getValueAt.
    BigDecimal valueGroesse = schlag.getSchlagGroesseVorjahr();
    //Wenn Skizze und vorjahresflaeche nicht null sind
    if (valueSkizze != null && valueGroesse != null) {
      return valueSkizze.compareTo(valueGroesse);
    }
    return 0;
  }

  /**
   * Wird verwendet, um das FachObjekt zu setzen.
   *
   * @deprecated
   */
  @Deprecated
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // A fresh message list for each edit means only messages collected by this edit, currently by
    // validateGruenlandKulturAnlage8 with a crop code, reach showMessageList.
    _messageListForValidation = new ArrayList<ValidationMessage>();

    // The row is read before anything else, so rowIndex must be a valid index into the plot list.
    Schlag schlag = _schlaege.get(rowIndex);

    if (_schlaege != null && !_schlaege.isEmpty()) {
      FlaechenApplicationMaster.setAttributeListForFB();
    }

    // Columns with no case here, such as the derived size columns and icon columns, change nothing
    // but still go through the save and revalidation below.
    switch (Col.valueOfIndex(columnIndex)) {
    case FLIK:
      setValueForFLIK(value, schlag);
      break;
    case SCHLAGNR:
      setValueForSchlagNr(value, schlag);
      break;
    case KULTURCODE:
      setValueForKulturcode(value, schlag);
      break;
    case VERWENDUNG:
      setValueForVerwendung(value, schlag);
      break;
    case SCHLAGBEZEICHNUNG:
      setValueForSchlagbezeichnung(value, schlag);
      break;
    case LE:
      // This and the following toggle setters ignore the passed value and flip the stored flag,
      // because check box editors hand back the new state while the setters decide it themselves,
      // possibly after a dialog.
      setValueForLE(schlag);
      break;
    case FLIKFEHLER:
      setValueForFlikFehler(schlag);
      break;
    case KAZA:
      setValueForKAZa(schlag);
      break;
    case OEKOFLAECHE:
      setValueForOekoflaeche(schlag);
      break;
    case WASSERWINDEROSIONFEHLERHAFT:
      setValueForWasserWindErosionFehler(schlag);
      break;
    case FLAECHENTAUSCH:
      setValueForFlaechentausch(schlag, rowIndex);
      break;
    case GREENINGBEFREIUNG:
      setValueForGreeningbefreiung(schlag);
      break;
    case GRUENLANDFEHLERHAFT:
      setValueForGruenlandfehlerhaft(schlag);
      break;
    case FLAECHENTAUSCHREGNR:
      setValueForFlaechentauschRegnr(value, schlag);
      break;
    case FLAECHENTAUSCHSCHLAGNR:
      setValueForFlaechentauschSchlagnr(value, schlag);
      break;
    case GRUENLANDAJ:
      setGruenlandArtJahr(value, schlag);
      break;
    case GRUENLANDGROESSE:
      setValueForGruenlandGroesse(value, schlag);
      break;
    default:
      break;
    }

    // Messages are shown after the setter has finished, so dialogs opened inside the setter come
    // first.
    showMessageList();

    //Speichern und neu validieren, damit die Icons aktualisiert werden
    RuntimeUtils.saveComplete(false, false, null);
    // Saving happens before revalidation, and revalidation runs with view refresh so the status
    // icon and size cells of this row repaint; the returned message list is not used here.
    validate(rowIndex, true);
    // Focus returns to the table through the base class's table reference after dialogs may have
    // taken it.
    getTable().requestFocus();

    //VAG
    if (RuntimeUtilsCommon.isVagVersion()) {
      // In the VAG version the controller's status line is updated for the edited plot on every
      // edit, whether or not a setter changed anything.
      Anlage1aEditorDPController.getInstance().updateStatuszeileForVAG(schlag, null);
    }
  }

  /** Zeigt, die Nachricht eines Dialogfensters an, wenn ValidierungsFehler vorliegen. */
  private void showMessageList() {
    // A copy of the list is passed, so later edits that replace the field do not affect the open
    // message window.
    if (_messageListForValidation.size() > 0) {
      CommonUtils.openMeldungsfenster(new ArrayList<ValidationMessage>(_messageListForValidation), true, "Meldungsfenster Anlage 1a", false);
    }
  }

  /**
   * A null value clears the crop code and the usage text but leaves the stored crop short name
   * untouched; any value other than a ParamKulturart throws.
   */
  private void setValueForKulturcode(Object value, Schlag schlag) {
    if (value != null) {
      if (value instanceof ParamKulturart) {
        //value ist der Code
        ParamKulturart kultur = (ParamKulturart) value;
        schlag.setKulturCode(kultur.getKulturartFachCode());
        // Right after code and short name are stored, the two-argument Anlage 8 check compares the
        // new code with the previous year's code and may queue a message for setValueAt to show.
        schlag.setKulturBezeichnung(kultur.getKulturKurz());

        //Anlage 8
        validateGruenlandKulturAnlage8(schlag, kultur.getKulturartFachCode());

        //Kulturart 591: Hinweis, wenn kein Teilschlag eine Oekovorrangflaeche hat
        if ((kultur.getKulturartFachCode().equalsIgnoreCase("591")) && schlag.getTeilschlaege() != null
            && !schlag.getTeilschlaege().getTeilschlag().isEmpty()) {
          // For crop code "591" an information dialog appears only when the plot has at least one
          // sub-plot and none of them carries an ecological priority area code; the loop stops at
          // the first one found.
          boolean hasOevf = false;
          for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
            if (teilschlag.getOekoVorrangflaecheFachCode() != null) {
              hasOevf = true;
              break;
            }
          }
          if (!hasOevf) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteValidatorSchlag.SchlagValidator591NoOevf.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
          }
        }

        // When the crop type has a reference in ParamAnbauart, an existing usage is kept only if
        // allowed for the new crop and is otherwise replaced by the crop's default usage, or
        // cleared if there is none; without a reference the usage is cleared.
        if (PlausibilityGrafik.checkKulturartReferenzInParamAnbauart(schlag.getKulturCode())) {

          //Pruefe den Kulturcode in ParamAnbauart
          if (schlag.getVerwendungAnbauartText() != null) {
            //wenn Codes nicht uebereinstimmen
            if (!PlausibilityGrafik.checkAnbaurtForKulturartInParamAnbauart(schlag.getKulturCode(), schlag.getVerwendungAnbauartText())) {
              //Setze neue Anbauart
              Anbauart defaultAnbauart = PlausibilityGrafik.getDefaultAnbauartForKulturart(schlag.getKulturCode());

              // A null default means the crop has no default usage, so the stale usage text is
              // removed instead of being left inconsistent with the new crop.
              if (defaultAnbauart != null) {
                schlag.setVerwendungAnbauartText(defaultAnbauart.getBezeichnung());
              } else {
                schlag.setVerwendungAnbauartText(null);
              }

            }
            //Wenn ankreuzfeld Anbauart nicht gesetzt ist
          } else {
            //Bekomme Default Anbauart
            Anbauart defaultAnbauart = PlausibilityGrafik.getDefaultAnbauartForKulturart(schlag.getKulturCode());

            // With no usage chosen yet, the crop's default usage is filled in automatically, or
            // left null when none exists.
            if (defaultAnbauart != null) {
              schlag.setVerwendungAnbauartText(defaultAnbauart.getBezeichnung());
            } else {
              schlag.setVerwendungAnbauartText(null);
            }
          }
          // For winter crops, a single information dialog appears as soon as one sub-plot had a
          // catch-crop priority area type in the previous year; the break at the end prevents
          // repeated dialogs.
          if (PlausibilityGrafik.checkKulturartIsWinter(schlag.getKulturCode()) && (schlag.getTeilschlaege() != null)) {
            for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
              //Hinweis, sobald ein Teilschlag eine Zwischenfrucht-OEVF im Vorjahr hat
              if (PlausibilityGrafik.checkOevfTypForZwischenfrucht(teilschlag.getOekoVorrangflaecheFachCodeVj())) {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteValidatorSchlag.SchlagValidator28.getText(), TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
                break;
              }
            }
          }

        } else {
          //wenn Kulturart ungueltig ist (Parameter) darf keine Anbauart angegeben werden
          schlag.setVerwendungAnbauartText(null);
        }
      } else {
        throw new IllegalStateException("Es wurde ein Argument vom Typ Kultur erwartet! (" + value.getClass().getSimpleName() + ")");
      }
    } else {
      schlag.setKulturCode(null);
      schlag.setVerwendungAnbauartText(null);
    }
  }

  /**
   * Anbauart.KEINE_ANGABE is stored as null; any other usage is stored only when a crop code
   * exists and ParamAnbauart allows it for that code, and otherwise a warning is shown and the
   * usage is cleared.
   */
  private static void setValueForVerwendung(Object value, Schlag schlag) {
    if (value != null) {
      if (value instanceof Anbauart) {
        Anbauart anbauart = (Anbauart) value;
        //"keine Angabe" ==> setze null
        if (anbauart.equals(Anbauart.KEINE_ANGABE)) {
          schlag.setVerwendungAnbauartText(null);
        } else

        //Wenn die Kultur nicht leer ist, ueberpruefe, ob die Anbauart in der Liste von ParamCodes vorhanden ist
        if (schlag.getKulturCode() != null) {

          //Wenn Anbauart erlaubt
          if (PlausibilityGrafik.checkAnbaurtForKulturartInParamAnbauart(schlag.getKulturCode(), anbauart.getBezeichnung())) {
            schlag.setVerwendungAnbauartText(anbauart.getBezeichnung());
          } else {
            //Meldung, dass Anbauart nicht gewaehlt werden kann
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VANBAUARTINVALID.getText(),
                TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            //Anbauart auf null setzen

            schlag.setVerwendungAnbauartText(null);
          }
        } else {
          //Meldung, dass kein Kulturcode vorhanden
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VANBAUARTNOKULTURCODE.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          // Choosing a usage without a crop code both warns and clears any existing usage text.
          schlag.setVerwendungAnbauartText(null);
        }

      } else {
        // A value of any other type is a programming error and throws; null clears the usage.
        throw new IllegalStateException("Es wurde ein Argument vom Typ Anbauart erwartet! (" + value.getClass().getSimpleName() + ")");
      }
    } else {
      schlag.setVerwendungAnbauartText(null);
    }
  }

  /**
   * A null value leaves the name unchanged; a name over 30 characters is rejected with a warning
   * and also leaves the old name in place.
   */
  private void setValueForSchlagbezeichnung(Object value, Schlag schlag) {
    if (value != null) {
      String val = value.toString();
      if (val.length() <= 30) {
        // The character set passed holds quote, apostrophe, percent, colon, semicolon, degree and
        // caret characters.
        boolean hasUnallowedChar = PlausibilityGrafik.checkStringForUnallowedChar("\"'%:;\u00b0^", val);
        // An empty text or a true result from checkStringForUnallowedChar stores the text as
        // given; otherwise a syntax warning appears and the text from
        // CommonUtilsCommon.cleanUpBemerkung is passed through this method again, so the cleaned
        // text meets the same length and character checks.
        if (val.length() <= 0 || hasUnallowedChar) {
          schlag.setSchlagBezeichnung(val);
        } else {
          //Meldung Syntax, danach bereinigten Wert setzen
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VSCHLAGBEZSYNTAX.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          String cleanBemerkung = CommonUtilsCommon.cleanUpBemerkung(val);
          setValueForSchlagbezeichnung(cleanBemerkung, schlag);
        }
      } else {
        //Meldung, dass Schlagname zu lange ist
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VSCHLAGBEZ.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  /**
   * Toggle for the grassland-status error flag; only a plot with a Deni FLIK can switch it on, and
   * switching it off there requires confirmation because the Anlage 8 entries are deleted.
   */
  private static void setValueForGruenlandfehlerhaft(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    if (schlag.getGruenlandstatusFehlerhaftJn() != null && schlag.getGruenlandstatusFehlerhaftJn()) {
      newValue = false;
    } else {
      newValue = true;
    }

    //Wenn eine Flik in deni muster existiert
    if (schlag.getFlikDeni() != null) {
      //Wenn true gesetzt werden soll
      if (newValue) {
        // Switching on stores TRUE and, in the VAG version, marks the plot with VAG_ANLAGE_8.
        schlag.setGruenlandstatusFehlerhaftJn(newValue);
        //VAG
        if (RuntimeUtilsCommon.isVagVersion()) {
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_ANLAGE_8, false);
        }
      } else {
        //Frage an den Nutzer, dass die Gruenland Angaben der Anlagen 8 geloescht werden
        Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
        // showOptionDialog returns the index of the chosen button, so YES_OPTION, which is 0,
        // matches the first button, delete; cancel or closing the dialog leaves the flag and the
        // Anlage 8 data unchanged.
        int choice = JOptionPane.showOptionDialog( //
            SLAGuiApplicationManager.getInstance().getAppMainFrame(), //
            TexteAnlage1a.VGRUENLANDFEHLERMELDUNG.getText(), //
            TexteAnlage1a.VGRUENLANDFEHLERMELDUNGTITEL.getText(), //
            JOptionPane.OK_CANCEL_OPTION, //
            JOptionPane.INFORMATION_MESSAGE, //
            null, //
            options, //
            options[1]);
        //Loeschen gewaehlt
        if (choice == JOptionPane.YES_OPTION) {
          // On confirmation the flag is cleared together with every Anlage 8 field, then the
          // one-argument grassland check runs and may warn about a non-grassland crop.
          schlag.setGruenlandstatusFehlerhaftJn(newValue);
          //Loesche alle Eingaben in der Anlage8
          schlag.setAnlage8FehlerHinweis(null);
          schlag.setAnlage8FehlerTyp(null);
          schlag.setAnlage8FehlerTypText(null);
          schlag.setAnlage8GruenlandArt(null);
          schlag.setAnlage8GruenlandGroesse(null);

          //Anlage 8
          validateGruenlandKulturAnlage8(schlag);
          //VAG: wurde abgewaehlt, Maske StatusGeometrieVerwaltung aufmachen
          if (RuntimeUtilsCommon.isVagVersion()) {
            // The true argument here, as in the other VAG_GEOMETRIE_GEANDERT calls in this class,
            // differs from the false used when VAG_ANLAGE_8 is set.
            PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
          }
        }
      }
      //Flik de muster
    } else if (schlag.getFlikDe() != null) {
      //Nutzer kann Fehler nicht aktivieren, da aktuell im Archiv kein keine Abbildung zu
      //finden ist
      if (newValue) {
        // A De-form FLIK cannot carry this error, so switching on only shows a warning and the
        // flag stays as it was.
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERFLIKDE.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      } else {
        // Switching off with a De-form FLIK needs no confirmation and deletes no Anlage 8 data.
        schlag.setGruenlandstatusFehlerhaftJn(false); //Default setze auf "nein"
        //VAG: wurde abgewaehlt, Maske StatusGeometrieVerwaltung aufmachen
        if (RuntimeUtilsCommon.isVagVersion()) {
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
        }
      }
    } else {
      //Meldung, dass keine Flik (null) vorhanden
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERKEINFLIK.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      // Without any FLIK the flag is forced to false after the warning, whichever way the toggle
      // went.
      schlag.setGruenlandstatusFehlerhaftJn(false); //Default setze auf "nein"
      if (RuntimeUtilsCommon.isVagVersion()) {
        PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
      }
    }
  }

  /**
   * A null value changes nothing. Input is accepted as a number when it is not rejected by
   * NumberUtils.isMultiplePoint and stays numeric after removing either all commas or all dots, so
   * "200,2345" and "200.2345" both pass.
   */
  private void setValueForGruenlandGroesse(Object value, Schlag schlag) {
    if (value != null) {
      String val = value.toString();
      //Erlaubt *,* und *.* (zB 200,2345 und 200.2345)
      if (!NumberUtils.isMultiplePoint(val) && (NumberUtils.isNumeric(val.replace(",", "")) || NumberUtils.isNumeric(val.replace(".", "")))) {
        // The range check runs on the raw input text against "0.0000" and "9999.9999", while the
        // warning shows the converted value formatted with four decimals.
        BigDecimal groesse = NumberUtils.roundTo4PositionDecimalPoint(val);
        //Range Check
        if (!PlausibilityGrafik.plausiMinMax(val, "0.0000", "9999.9999")) {
          //Meldung, dass Wert ausserhalb des Wertebereichs ist
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VGRUENLANDGROESSE1.getText() + _df.format(groesse) + TexteAllgemein.VGROESSEWERT.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        } else {
          //Wenn Skizze der Flaeche vorhanden
          BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false, null);
          //Wenn Groesse (ha) Gruenland nicht groesser als Groesse (ha) der Skizze
          if (groesseSkizze != null && groesse.compareTo(groesseSkizze) != 1) {
            // The area is stored only if a sketch size exists and the area is not larger than it,
            // since compareTo != 1 means less or equal: with a sketch of 2.5, input 2.5 is stored
            // and 2.6 is rejected; without a sketch the warning shows an empty sketch size.
            schlag.setGruenlandGroesse(groesse);
          } else {
            //Meldung, dass Gruenlandgroesse > Schlaggroesse
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAnlage1a.VGRUENLANDGROESSE2.getText() + _df.format(groesse) + TexteAnlage1a.VGRUENLANDGROESSE3.getText()
                    + (groesseSkizze != null ? _df.format(groesseSkizze) : "") + TexteAnlage1a.VGRUENLANDGROESSE4.getText(),
                TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          }
        }
      } else {
        //Wenn der Wert nicht null ist, also bereits editiert wurde
        if (schlag.getGruenlandGroesse() != null) {

          // For non-numeric input over an existing area, a warning appears when the grassland type
          // is set and is neither "-" nor blank; otherwise the area is cleared.
          if (schlag.getGruenlandArt() != null && (schlag.getGruenlandArt() == null
              || (!schlag.getGruenlandArt().trim().equals("-") && !schlag.getGruenlandArt().trim().equals("")))) {

            //Error Message For Groesse
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAnlage1a.VGRUENLANDGROESSE1.getText() + val + TexteAllgemein.VGROESSEZAHL.getText(), TexteAnlage1a.BEZEICHNER.getText(),
                JOptionPane.WARNING_MESSAGE);
          } else {
            //Setze Groesse auf null
            schlag.setGruenlandGroesse(null);
          }
        } else if (!val.equals("")) {
          //Error Message For Groesse
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VGRUENLANDGROESSE1.getText() + val + TexteAllgemein.VGROESSEZAHL.getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
        } else if (schlag.getGruenlandArt() != null && (schlag.getGruenlandArt() == null
            || (!schlag.getGruenlandArt().trim().equals("-") && !schlag.getGruenlandArt().trim().equals("")))) {
          //Error Message For Groesse
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VGRUENLANDGROESSE1.getText() + val + TexteAllgemein.VGROESSEZAHL.getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
        } else {
          // Empty input with no stored area and no meaningful grassland type clears the area.
          schlag.setGruenlandGroesse(null);
        }
      }
    }
  }

  /**
   * The grassland type is stored as the value's text without any check; null clears it.
   */
  private static void setGruenlandArtJahr(Object value, Schlag schlag) {
    if (value != null) {
      schlag.setGruenlandArt(value.toString());
    } else {
      schlag.setGruenlandArt(null);
    }
  }

  /**
   * Toggle for the LE sub-plot flag: switching off may delete existing LE sub-plots after
   * confirmation, and switching on in the VAG version requires that the predecessor plot already
   * had LE sub-plots.
   */
  private static void setValueForLE(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    if (schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn()) {
      newValue = false;
    } else {
      newValue = true;
    }
    //Wenn auf keine LE-Teilschlaege gesetzt wird
    if (!newValue) {
      //Wenn keine Teilschlaege vorhanden sind
      if (schlag.getLeTeilschlaege() == null || schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
        // With no LE sub-plots present, switching off needs no confirmation; in the VAG version
        // the VAG_LE status is removed as well.
        schlag.setLeTeilschlaegeJn(newValue);
        //VAG
        if (RuntimeUtilsCommon.isVagVersion()) {
          PlausibilityVag.removeBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_LE);
        }
      } else if (RuntimeUtilsCommon.isVagVersion()) {
        //Meldung, dass bereits LE-Teilschlaege vorhanden sind Und wird diese geloescht
        Object[] options = { TexteAnlage1a.VLEANLAGENMELDUNG_OPTION_VAG.getText(), TexteAllgemein.ABBRECHEN.getText() };
        // In the VAG version, confirming deletes the LE graphics, clears the flag and removes
        // VAG_LE; the sub-plot list itself is emptied only when the plot also carries
        // VAG_NEU_TEILUNG.
        int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAnlage1a.VLEANLAGENMELDUNG_VAG.getText(), TexteAnlage1a.VLEANLAGENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        //Loeschen gewaehlt
        if (choice == JOptionPane.YES_OPTION) {

          //Loesche angelegte Schlaege
          Anlage1aEditorDPController.getInstance().deleteGrafikLEFehler(getInstanceKS(), schlag, false);

          schlag.setLeTeilschlaegeJn(newValue);
          //VAG entferne bearbstatus
          PlausibilityVag.removeBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_LE);

          //Wenn die LE-Teilung angelegt wird, muessen auch die Teilschlaege weg
          if (PlausibilityVag.hasSchlagBearbstatus(schlag, Bearbeitungsstatus.VAG_NEU_TEILUNG)) {
            if (schlag.getLeTeilschlaege() != null) {
              // Calling removeAll with the list itself as argument empties it while keeping the
              // container object.
              schlag.getLeTeilschlaege().getLeTeilschlag()
                  .removeAll(schlag.getLeTeilschlaege().getLeTeilschlag());
            }
          }

        }

      } else {
        //Meldung, dass bereits LE-Teilschlaege vorhanden sind Und wird diese geloescht
        Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
        // Outside VAG, confirming deletes the LE graphics, empties the sub-plot list and drops its
        // container by setting it to null.
        int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAnlage1a.VLEANLAGENMELDUNG.getText(), TexteAnlage1a.VLEANLAGENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        //Loeschen gewaehlt
        if (choice == JOptionPane.YES_OPTION) {
          //Loesche angelegte Schlaege
          Anlage1aEditorDPController.getInstance().deleteGrafikLEFehler(getInstanceKS(), schlag, false);
          if (schlag.getLeTeilschlaege() != null) {
            schlag.getLeTeilschlaege().getLeTeilschlag()
                .removeAll(schlag.getLeTeilschlaege().getLeTeilschlag());
            // Vorher instanziiertes Objekt soll komplett entfernt werden
            schlag.setLeTeilschlaege(null);
          }
          // The flag is cleared after confirmation even when the plot had no sub-plot container.
          schlag.setLeTeilschlaegeJn(newValue);
        }
      }
    } else {
      // When switching on in the VAG version, a plot without a predecessor returns silently and
      // keeps its flag unchanged.
      if (RuntimeUtilsCommon.isVagVersion()) {
        //Pruefe, ob bereits LE-Schlaege beim Vorgaenger vorhanden sind
        Schlag schlagVorgaenger = PlausibilityVag.getVorgaengerSchlagForVagSchlag(schlag);
        if (schlagVorgaenger == null) {
          return;
        }
        //Wenn beim Vorgaenger LE vorhanden
        if (schlagVorgaenger.getLeTeilschlaege() != null && schlagVorgaenger.getLeTeilschlaege().getLeTeilschlag() != null
            && schlagVorgaenger.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
          //Setze Bearbeitungsstatus
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_LE, false);
          // The status is set before the flag; if the predecessor has no LE sub-plots, a message
          // is shown instead and nothing changes.
          schlag.setLeTeilschlaegeJn(newValue);
        } else {
          //Meldung, dass beim Vorgaenger keine LE vorhanden sind
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VLEANLAGENMELDUNG_VAG_NICHT_MOEGLICH.getText());
        }

      } else {
        //Sonstige Version
        schlag.setLeTeilschlaegeJn(newValue);

      }

    }
  }

  /**
   * Switching off needs no dialog; switching on asks the user, and only the first button, which
   * matches YES_OPTION, stores TRUE.
   */
  private static void setValueForKAZa(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;

    if (schlag.getKeineAktivierungZaJn() != null && schlag.getKeineAktivierungZaJn()) {
      newValue = false;
    } else {
      //Abfrage, ob auf die Aktivierung verzichtet wird

      Object[] options = { "Ja", "Nein" };
      int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.KAZAVERZICHTTEXT.getText(),
          TexteAnlage1a.KAZAVERZICHTTITEL.getText(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
      if (choice == JOptionPane.YES_OPTION) {
        newValue = true;
      } else {
        newValue = false;
      }
    }
    // The flag is always written, so a plot with a null flag ends up FALSE if the user declines or
    // closes the dialog.
    schlag.setKeineAktivierungZaJn(newValue);
  }

  /* Flaechentausch */
  private void setValueForFlaechentausch(Schlag schlag, int rowindex) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    // Switching off also clears both exchange fields and fires updates for their cells, which
    // become read-only in isCellEditable as soon as the flag is false.
    if (schlag.getFlaechentausch() != null && schlag.getFlaechentausch()) {
      newValue = false;
      schlag.setFlaechentauschRegnr(null);
      schlag.setFlaechentauschSchlagnr(null);
      fireTableCellUpdated(rowindex, Col.FLAECHENTAUSCHSCHLAGNR.getIndex());
      fireTableCellUpdated(rowindex, Col.FLAECHENTAUSCHREGNR.getIndex());
    } else {
      //Hinweis, wenn der Schlag LE-Teilschlaege hat
      boolean hasLeTeilschlaege = schlag.getLeTeilschlaege() != null && !schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty();
      boolean isLeTeilschlag = schlag.getLeTeilschlaegeJn() != null && schlag.getLeTeilschlaegeJn();
      // A plot with LE sub-plots, or with the LE flag set, gets an information dialog, but the
      // exchange is switched on anyway.
      if (hasLeTeilschlaege || isLeTeilschlag) {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.FLAECHENTAUSCH_MELDUNG_LE.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
      }
      // Aktuell ist neuer Wert Flaechentausch = Ja
      newValue = true;
    }
    schlag.setFlaechentausch(newValue);
  }

  /** Flaechentausch Regnr */
  private static void setValueForFlaechentauschRegnr(Object value, Schlag schlag) {
    // A null value changes nothing; the text must be numeric and exactly 12 characters, for
    // example "123456789012" is stored while "12345" is rejected, and a rejected value leaves the
    // old number in place.
    if (value != null) {
      String newValue = value.toString();
      if (NumberUtils.isNumeric(value.toString())) {
        if (newValue.length() == 12) {
          schlag.setFlaechentauschRegnr(newValue);
        } else {
          //Meldung, nur genau 12 Stellen
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.FLAECHENTAUSCH_REGNR.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        }
      } else {
        //Meldung, dass die Eingabe falsch ist
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.FLAECHENTAUSCH_REGNR_NUMERISCH.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  /** Flaechentausch Schlagnr */
  private static void setValueForFlaechentauschSchlagnr(Object value, Schlag schlag) {
    // A trimmed length over 25 is rejected with a warning and the old value kept; shorter input is
    // checked against digits, comma and space via checkStringForAllowedChar.
    if (value != null) {
      String val = value.toString();
      if (val.trim().length() <= 25) {
        boolean hasUnallowedChar = PlausibilityGrafik.checkStringForAllowedChar("1234567890, ", val);
        if (val.length() > 0 && !hasUnallowedChar) {
          // When the text is non-empty and the character check returns false, a syntax warning
          // appears and the stored number is cleared rather than kept.
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VTAUSCHFLAECHE_SYNTAX.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          schlag.setFlaechentauschSchlagnr(null);
        } else if (val.trim().length() <= 0) {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VTAUSCHFLAECHE_SCHLAGNR_LEER.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          // Blank input, such as only spaces, also clears the stored number after a warning.
          schlag.setFlaechentauschSchlagnr(null);
        } else {
          // Accepted text is stored untrimmed, exactly as entered.
          schlag.setFlaechentauschSchlagnr(val);
        }
      } else {
        //Meldung, dass die Schlagnummer zu lang ist
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VTAUSCHFLAECHE_SCHLAGNR.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  /* Greeningbefreiung */
  private static void setValueForGreeningbefreiung(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    // Plain toggle: TRUE becomes FALSE, while FALSE or null becomes TRUE, with no dialog.
    if (schlag.getGreeningbefreiung() != null && schlag.getGreeningbefreiung()) {
      newValue = false;
    } else {
      newValue = true;
    }
    schlag.setGreeningbefreiung(newValue);
  }

  /* Oekoflaeche */
  private static void setValueForOekoflaeche(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    // Same plain toggle as the greening exemption, applied to the organic-farm flag.
    if (schlag.getFlaecheOekobetrieb() != null && schlag.getFlaecheOekobetrieb()) {
      newValue = false;
    } else {
      newValue = true;
    }
    schlag.setFlaecheOekobetrieb(newValue);
  }

  /* FlikFehler */
  private static void setValueForFlikFehler(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue;
    // Toggle for the FLIK error flag; only a Deni FLIK allows switching it on, and switching it
    // off checks the block size and asks before deleting Anlage 5 data.
    if (schlag.getFlikfehlerJn() != null && schlag.getFlikfehlerJn()) {
      newValue = false;
    } else {
      newValue = true;
    }

    //Flik im Deni-Muster
    if (schlag.getFlikDeni() != null) {
      // Switching on stores TRUE and, in the VAG version, marks the plot with VAG_ANLAGE_5.
      if (newValue) {
        schlag.setFlikfehlerJn(newValue);
        //VAG
        if (RuntimeUtilsCommon.isVagVersion()) {
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_ANLAGE_5, false);
        }
      } else {
        //Pruefe, ob die Groesse der Schlaege groesser ist als die des FLIK
        //Hole List der Attribute
        Map<Schluessel, Object> listAttributes = null;
        try {
          // The area attribute of the field-block layer is read from the GIS interface; both
          // checked failures are wrapped in a RuntimeException, so a failed read aborts the edit.
          listAttributes = KommunikationsSchnittstelle.getInstance().getAttributWerte(LayerID.FELDBLOECKE, "flaeche");
        } catch (IllegalStateException e) {
          throw new RuntimeException("Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
        } catch (IOException e) {
          throw new RuntimeException("Die Liste der FB-Attribute kann nicht ermittelt werden!", e);
        }

        //Wenn Groesse der Schlaege groesse als Flik Flaechenangabe
        if (PlausibilityGrafik.checkSchlagSizeGreaterFbSize(schlag, listAttributes)) {
          //Meldung, dass Nutzer Fehler nicht aktivieren kann
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERGROESSESCHLAEGE.getText(),
              TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        } else {
          // When the plots are larger than the field block, a warning appears and the flag stays
          // TRUE; otherwise this dialog asks before the error data is deleted.
          Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
          int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VFLIKFEHLERMELDUNG.getText(), TexteAnlage1a.VFLIKFEHLERRMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
              JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
          //Loeschen gewaehlt - Fragt nach, ob der Fachcode wirklich entfernt werden soll
          if (choice == JOptionPane.YES_OPTION) {
            //Loesche evtl. vorhandene Graphikfachobjkete
            //true d.h. Fachcode wird auf null gesetzt
            Anlage1aEditorDPController.getInstance().deleteGrafikFlikFehler(getInstanceKS(), schlag, true);

            //Setze evtl. vorhandene Eingaben in der Anlage 5 auf Null
            schlag.setFlikfehlerJn(newValue);
            // On confirmation the FLIK error graphic is deleted first, then the flag and all three
            // Anlage 5 fields are cleared.
            schlag.setFehlerTyp(null);
            schlag.setFehlerTypText(null);
            schlag.setFehlerHinweis(null);
            //VAG: wurde abgewaehlt, Maske StatusGeometrieVerwaltung aufmachen
            if (RuntimeUtilsCommon.isVagVersion()) {
              PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
            }
          }
        }
      }
    } else if (schlag.getFlikDe() != null) {
      //Nutzer kann Fehler nicht aktivieren, da aktuell im Archiv kein keine Abbildung zu
      //finden ist
      if (newValue) {
        // A De-form FLIK cannot carry this error, so switching on only shows an information
        // dialog.
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERFLIKDE.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
      } else {
        // Switching off with a De-form FLIK clears the flag without confirmation.
        schlag.setFlikfehlerJn(false); //Default setze auf "nein"
        //VAG: wurde abgewaehlt, Maske StatusGeometrieVerwaltung aufmachen
        if (RuntimeUtilsCommon.isVagVersion()) {
          PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
        }
      }
    } else {
      //Meldung, dass keine Flik (null) vorhanden
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERKEINFLIK.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      // Without any FLIK the flag is forced to false after the warning.
      schlag.setFlikfehlerJn(false); //Default setze auf "nein"
      //VAG: wurde abgewaehlt, Maske StatusGeometrieVerwaltung aufmachen
      if (RuntimeUtilsCommon.isVagVersion()) {
        PlausibilityVag.setBearbstatusForSchlag(schlag, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
      }
    }
  }

  /**
   * Toggle for the erosion error flag; newValue is TRUE when the current flag is null or FALSE.
   */
  private static void setValueForWasserWindErosionFehler(Schlag schlag) {
    //Neuer Wert fuer Auswahl
    boolean newValue = false;
    if (schlag.getWasserwinderosionFehlerhaftJn() == null || !schlag.getWasserwinderosionFehlerhaftJn()) {
      newValue = true;
    }

    //Wenn Flik im Denimuster hinterlegt ist
    if (schlag.getFlikDeni() != null) {
      // With a Deni FLIK, switching on shows an information dialog and the new value is stored
      // either way.
      if (newValue) {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VWASSERWINDEROSIONMELDUNG.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
      }
      //Setze Flag auf uebergebenen
      schlag.setWasserwinderosionFehlerhaftJn(newValue);
    } else if (schlag.getFlikDe() != null) {
      //Nutzer kann Fehler nicht aktivieren, da aktuell im Archiv keine Abbildung zu
      //finden ist
      if (newValue) {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERFLIKDE.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.INFORMATION_MESSAGE);
      } else {
        // With a De-form FLIK only switching off is stored; switching on shows a dialog and leaves
        // the flag unchanged.
        schlag.setWasserwinderosionFehlerhaftJn(false); //Default setze auf "nein"
      }
    } else //Meldung, dass keine Flik (null) vorhanden
    {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERKEINFLIK.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      // Without any FLIK the flag is forced to false after the warning.
      schlag.setWasserwinderosionFehlerhaftJn(false); //Default setze auf "nein"
    }
  }

  /**
   * Returns true only when the new number differs from the current one and the plot has a sketch
   * object id: current 5 and new 7 with an object id gives true, new 5 gives false. schlagNr must
   * be non-null because equals is called on it.
   */
  private static boolean checkSchlagSkizzeVorhandenForSchlagNr(Schlag schlag, Long schlagNr) {
    if (!schlagNr.equals(schlag.getSchlagNr())) {
      if (schlag.getObjectIdSchlag() != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null value leaves the FLIK unchanged.
   */
  private void setValueForFLIK(Object value, Schlag schlag) {
    //Es wird nur auf Aenderung geprueft, wenn der Wert nicht null ist.
    if (value != null) {
      //Ueberpruefe, ob FLIK verwendet wird
      String verwendeteAnlagen = isSchlagUsedInAnlagen(schlag);
      boolean isAngabeErforderlich = true;
      //Nur in der VAG-Version wird die Aenderung bei Verwendung in anderen Anlagen verhindert
      if (!RuntimeUtilsCommon.isVagVersion()) {
        isAngabeErforderlich = false;
      }
      if (isAngabeErforderlich && verwendeteAnlagen.trim().length() > 0) {
        //Nachricht warum die Anpassung verhindert wird
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAnlage1a.VFLIK1.getText() + verwendeteAnlagen + TexteAnlage1a.VFLIK2.getText(), TexteAnlage1a.BEZEICHNER.getText(),
            JOptionPane.WARNING_MESSAGE);
        return;
      }

      // The input is trimmed and upper-cased before the duplicate and format checks, so "
      // denixx..." and "DENIXX..." are treated alike.
      String flik = value.toString().trim().toUpperCase();

      //Prueft, ob der FLIK bereits in einem anderen Schlag verwendet wird
      if (checkFlikIsUsed(schlag, flik)) {
        //Warnung, dass Flik verwendet
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKFEHLERTYPERFASST.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      } else {
        // Input failing checkFLIK changes nothing and shows no message here. Characters 2 to 3
        // equal to "NI" choose the Deni form; the substring calls below need at least 16
        // characters and throw StringIndexOutOfBoundsException on shorter text.
        if (PlausibilityGrafik.checkFLIK(flik, true)) {
          //Check Code - Typ (Denimuster oder deutsches Muster)
          if (flik.substring(2, 4).equalsIgnoreCase("NI")) {

            //Wenn Domaenemuster dann wird geprueft, ob schon ein Feldblock hinterlegt ist
            FeldblockSchluessel newschluessel = new FeldblockSchluessel(flik, RuntimeUtilsCommon.JAHR);
            // A Deni FLIK is accepted only if a field-block key for it and the current year exists
            // in the field-block layer; otherwise a warning appears and nothing changes.
            if (PlausibilityGrafik.isSchluesselExisting(getInstanceKS(), LayerID.FELDBLOECKE, newschluessel)) {
              // The 16 characters are split into 2, 2, 2, 2, 4 and 4 characters for nation, land,
              // LiHb, year, district and running number.
              FlikDeni flikDeni = new FlikDeni();
              flikDeni.setNation(flik.substring(0, 2)); //0 - 2
              flikDeni.setLand(flik.substring(2, 4)); //2 - 4
              flikDeni.setLiHb(flik.substring(4, 6)); //4 - 6
              flikDeni.setJahr(flik.substring(6, 8)); //6 - 8
              flikDeni.setGemarkung(flik.substring(8, 12)); //8 - 12
              flikDeni.setLfdnr(flik.substring(12, 16)); //12 - 16
              schlag.setFlikDeni(flikDeni);
              // Clearing the other form keeps only one FLIK form set, which getValueAt relies on
              // when it prefers the Deni form.
              schlag.setFlikDe(null);
            } else {
              //Meldung bei leerem FLIK oder kein Betriebskartenflik
              JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VFLIKBETRIEBSKARTE.getText(),
                  TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            }
            //deutsches Muster
          } else {
            // The De form splits the same 16 characters into 2, 2 and 2 characters followed by a
            // 10-character remainder.
            FlikDe flikDe = new FlikDe();
            flikDe.setNation(flik.substring(0, 2)); //0 - 2
            flikDe.setLand(flik.substring(2, 4)); //2 - 4
            flikDe.setLi(flik.substring(4, 6)); //4 - 6
            flikDe.setRest(flik.substring(6, 16)); //6 - 16
            schlag.setFlikDe(flikDe);
            schlag.setFlikDeni(null);
          }
        }
      }
    }
  }

  /**
   * Prueft, ob fuer einen DGL-Schlag mit geaendertem Kulturcode ein Kulturcode ohne Gruenland gewaehlt wurde, und merkt dann eine Meldung fuer das
   * Meldungsfenster vor.
   */
  private void validateGruenlandKulturAnlage8(Schlag schlag, String kulturcode) {
    //Kulturcode darf kein GL-Code sein
    if ((schlag.getKulturCodeVorjahr() != null && !schlag.getKulturCodeVorjahr().equalsIgnoreCase(kulturcode) && schlag.getFlikDeni() != null
        && (kulturcode != null) && (schlag.getGruenlandArt() != null) && (schlag.getGruenlandArt().trim().equals("DGL")
            && (schlag.getGruenlandstatusFehlerhaftJn() == null
                || (schlag.getGruenlandstatusFehlerhaftJn() != null && !schlag.getGruenlandstatusFehlerhaftJn()))
            && !PlausibilityGrafik.checkKulturartIsGL(kulturcode)))) {
      // Reached only when the previous-year code exists and differs from the new code, the FLIK is
      // in Deni form, the grassland type trimmed is exactly "DGL", the grassland error flag is not
      // TRUE and the new code is not a grassland crop; the text combines the row's running number
      // and plot number.
      String info = TexteValidatorSchlag.SchlagValidator0.getText() + schlag.getLfdNr() + TexteValidatorSchlag.SchlagValidator1.getText()
          + schlag.getSchlagNr() + TexteValidatorSchlag.SchlagValidator2.getText();

      // The message is only queued with type NOT_NULL; setValueAt shows it through showMessageList
      // after the crop setter returns.
      _messageListForValidation.add(new ValidationMessage(info + TexteValidatorSchlag.SchlagValidator9.getText(),
          GuiPanelNames.ANLAGE01A.getDescription(), Type.NOT_NULL, TexteAnlage1a.VKULTURCODEDGLANLAGE8.getText()));

    }
  }

  //Validierung ohne Messageliste
  private static void validateGruenlandKulturAnlage8(Schlag schlag) {
    //Kulturcode darf kein GL-Code sein
    if ((schlag.getFlikDeni() != null) && (schlag.getKulturCode() != null) && (schlag.getGruenlandArt() != null)
        && (schlag.getGruenlandArt().trim().equals("DGL") && !PlausibilityGrafik.checkKulturartIsGL(schlag.getKulturCode()))) {

      // This variant warns at once with a dialog, without comparing to the previous year or
      // checking the grassland error flag; it runs after that flag has been cleared.
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VKULTURCODEDGLANLAGE8.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Prueft, ob der uebergebene Flik bereits in einem anderen Schlag verwendet wird.
   *
   * @param schlag
   * @param flik
   * @return true, wenn der Flik in einem anderen Schlag verwendet wird.
   */
  private boolean checkFlikIsUsed(Schlag schlag, String flik) {
    // The edited plot is skipped by identity, not equals, and the comparison uses getFlikText
    // case-insensitively, stopping at the first match.
    boolean alreadyUsed = false;
    for (Schlag schlagCheck : _schlaege) {
      if (schlagCheck != schlag) {
        //Wenn in einem anderen Schlag
        if (schlagCheck.getFlikText() != null && schlagCheck.getFlikText().equalsIgnoreCase(flik)) {
          alreadyUsed = true;
          break;
        }
      }
    }
    return (alreadyUsed);
  }

  private void setValueForSchlagNr(Object value, Schlag schlag) {
    if (value != null) {
      // The numeric check uses toString, but the conversion below casts the value to String, so
      // the value must actually be a String.
      if (NumberUtils.isNumeric(value.toString())) {
        Long schlagNr = Long.valueOf(((String) value));
        // Another plot with an equal number blocks the change; the edited plot is skipped by
        // identity so keeping its own number is allowed.
        boolean alreadyUsed = false;
        //Ueberprueft, ob andere Schlaege die schlagnummer verwenden
        for (Schlag schlag1 : _schlaege) {
          if (schlag1 != schlag) {
            if (schlag1.getSchlagNr() != null && schlag1.getSchlagNr().equals(schlagNr)) {
              alreadyUsed = true;
              break;
            }
          }
        }
        // Checks run in a fixed order: duplicate first, then the range 1 to
        // RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR, then the sketch confirmation; 0 is rejected as
        // out of range and each rejection returns with the old number kept.
        if (alreadyUsed) {
          //Meldung, dass die Schlagnummer bereits vergeben ist
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VSCHLAGNR1.getText() + schlagNr + TexteAnlage1a.VSCHLAGNR2.getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          return;
        }
        //Pruefe, ob die Schlagnummer im Wertebereich ist
        if (schlagNr < 1 || schlagNr > RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR) {
          //Meldung, dass Schlagnummer ausserhalb des Wertebereichs
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VSCHLAGNR1.getText() + schlagNr + TexteAnlage1a.VSCHLAGNR3.getText(), TexteAnlage1a.BEZEICHNER.getText(),
              JOptionPane.WARNING_MESSAGE);
          return;
        }
        //Prueft, ob ein Schlag Skizze vorhanden ist
        if (checkSchlagSkizzeVorhandenForSchlagNr(schlag, schlagNr)) {
          //Frage, ob die schlagnummer wirklich geaendert werden sollen
          Object[] options = { TexteAllgemein.BESTAETIGEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
          // On confirmation the plot graphic is deleted before the new number is stored;
          // cancelling keeps both the graphic and the old number.
          int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAnlage1a.VSCHLAGNR4.getText(), TexteAnlage1a.VSCHLAGNR5.getText(), JOptionPane.OK_CANCEL_OPTION,
              JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
          if (choice == JOptionPane.YES_OPTION) {
            //Loesche die Graphik (setzt den Fachcode auf null)
            Anlage1aEditorDPController.getInstance().deleteGrafik(schlag, false);
            schlag.setSchlagNr(schlagNr);
          }
        } else {
          schlag.setSchlagNr(schlagNr);
        }
      } else {
        //Meldung, dass die eingabe keine Zahl ist
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VSCHLAGNR6.getText(),
            TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      }

    } else {
      // A null value cannot clear the number; it only triggers a warning.
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1a.VSCHLAGNR7.getText(),
          TexteAnlage1a.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
    }

  }

  //--- Getter und Setter

  public String getHelpIdStringForColumn(final int columnIndex) {
    // Each column maps to a context-help id; both size columns share ANLAGE01A_GROESSE, and the
    // status and edit icon columns share ANLAGE01A_GFN.
    switch (Col.valueOfIndex(columnIndex)) {
    case FLIK:
      return ContextHelpIDs.ANLAGE01A_FLIK.getText();
    case LE:
      return ContextHelpIDs.ANLAGE01A_LE.getText();
    case FLIKFEHLER:
      return ContextHelpIDs.ANLAGE01A_FLIKFEHLER.getText();
    case GRUENLANDFEHLERHAFT:
      return ContextHelpIDs.ANLAGE01A_GRUENLANDFEHLERHAFT.getText();
    case SCHLAGNR:
      return ContextHelpIDs.ANLAGE01A_SCHLAGNR.getText();
    case SCHLAGBEZEICHNUNG:
      return ContextHelpIDs.ANLAGE01A_SCHLAGBEZEICHNUNG.getText();
    case KULTURCODE:
      return ContextHelpIDs.ANLAGE01A_KULTURCODE.getText();
    case OEKOFLAECHE:
      return ContextHelpIDs.ANLAGE01A_FLAECHE_OEKO.getText();
    case KAZA:
      return ContextHelpIDs.ANLAGE01A_KAZA.getText();
    case WASSERWINDEROSIONFEHLERHAFT:
      return ContextHelpIDs.ANLAGE01A_WASSERWINDEROSIONFEHLERHAFT.getText();
    case FLAECHENTAUSCH:
      return ContextHelpIDs.ANLAGE01A_FLAECHENTAUSCH.getText();
    case GREENINGBEFREIUNG:
      return ContextHelpIDs.ANLAGE01A_ABFRAGE_6_1_3.getText();
    case FLAECHENTAUSCHREGNR:
      return ContextHelpIDs.ANLAGE01A_FLAECHENTAUSCH_REGNR.getText();
    case FLAECHENTAUSCHSCHLAGNR:
      return ContextHelpIDs.ANLAGE01A_FLAECHENTAUSCH_SCHLAG_NR.getText();
    case GRUENLANDAJ:
      return ContextHelpIDs.ANLAGE01A_GRUENLANDAJ.getText();
    case GRUENLANDGROESSE:
      return ContextHelpIDs.ANLAGE01A_GRUENLANDGROESSE.getText();
    case GROESSESKIZZE:
    case GROESSEDIFF:
      return ContextHelpIDs.ANLAGE01A_GROESSE.getText();
    case GEOMETRIEABWEICHUNG:
      return ContextHelpIDs.ANLAGE01A_GEOMETRIEABWEICHUNG.getText();
    case VERWENDUNG:
      return ContextHelpIDs.ANLAGE01A_FREIWILLIGE_ANGABE.getText();
    case ICONOKNICHTOK:
      return ContextHelpIDs.ANLAGE01A_GFN.getText();
    case ICONEDIT:
      return ContextHelpIDs.ANLAGE01A_GFN.getText();
    case LFDNR:
      return ContextHelpIDs.ANLAGE01A_LFDNR.getText();
    case KULTURKODEVJ:
      return ContextHelpIDs.ANLAGE01A_KULTURKODEVJ.getText();
    case GROESSEVJ:
      return ContextHelpIDs.ANLAGE01A_GROESSEVJ.getText();
    case ICONADDGFN:
      return ContextHelpIDs.ANLAGE01A_NEUER_SCHLAG.getText();
    case ICONDELETEGFN:
      return ContextHelpIDs.ANLAGE01A_ZEILE_LOESCHEN.getText();
    }

    // Columns without a mapping have no context help.
    return null;

  }

  /**
   * The new plot is appended and then init re-sorts and revalidates every row, so after sorting it
   * may not be the last row.
   */
  public void add(Schlag schlag) {
    _schlaege.add(schlag);
    init();
  }

  /**
   * Both lists are shortened at the same index to keep them parallel; no resorting or revalidation
   * happens, and rowIndex must be valid in both lists.
   */
  public void remove(int rowIndex) {
    _schlaege.remove(rowIndex);
    _korrekt.remove(rowIndex);
    fireTableRowsDeleted(rowIndex, rowIndex);
  }

  /**
   * Only the upper bound is checked: indices past the end give null, while a negative index makes
   * ArrayList.get throw.
   */
  public Schlag getRowAt(int index) {
    if (index < _schlaege.size()) {
      return _schlaege.get(index);
    }
    return null;
  }

  /**
   * Returns the highest running number plus one, starting from 0: numbers 3, 7 and 5 give 8, and
   * an empty list gives 1. Each plot's running number must be non-null, since the comparison
   * unboxes it.
   */
  public Long getNextLfdNr() {
    Long max = 0L;
    for (Schlag schlag : _schlaege) {
      if (schlag.getLfdNr() > max) {
        max = schlag.getLfdNr();
      }
    }
    return max + 1L;
  }

  /**
   * Plots without a number are skipped: numbers 2, null and 9 give 10, and an empty list gives 1.
   */
  public Long getNextSchlagNr() {
    Long max = 0L;
    for (Schlag schlag : _schlaege) {
      if (schlag.getSchlagNr() != null && schlag.getSchlagNr() > max) {
        max = schlag.getSchlagNr();
      }
    }
    return max + 1L;
  }

  public List<Schlag> getSchlaege() {
    // Returns the model's own list rather than a copy, so changes made through it bypass the
    // status list and fire no table events.
    return _schlaege;
  }

  /**
   * Uses equals, not identity, and returns the first match or -1 when the plot is absent.
   */
  public int getFirstRowIndexBySchlag(Schlag schlag) {
    for (int i = 0; i < _schlaege.size(); i++) {
      if (_schlaege.get(i).equals(schlag)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void clear() {
    // Both lists are cleared together; because setData copied the input, the caller's original
    // list is not affected.
    _schlaege.clear();
    _korrekt.clear();
    fireTableDataChanged();
  }

  public void setData(List<Schlag> schlaege) {
    // Copying into a new ArrayList keeps sorting, adding and removing away from the caller's list;
    // null becomes an empty list, and init then rebuilds the status list.
    if (schlaege != null) {
      _schlaege = new ArrayList<Schlag>(schlaege);
    } else {
      _schlaege = new ArrayList<Schlag>();
    }
    init();
  }

  /**
   * Returns the same inherited magnifier icon object that the zoom field holds.
   */
  public ImageIconScalable getIconZoom() {
    return _iconZoom;
  }

  public ImageIconScalable getIconEdit() {
    return _iconEditGfn;
  }

  public ImageIconScalable getIconAdd() {
    return _iconAddGfn;
  }

  public ImageIconScalable getIconDelete() {
    return _iconDeleteGfn;
  }

  /**
   * Delegates to FlaechenApplicationMaster so every GIS call in this class uses the same interface
   * instance.
   */
  private static KommunikationsSchnittstelle getInstanceKS() {
    return FlaechenApplicationMaster.getInstanceKS();
  }

}
