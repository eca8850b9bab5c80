package de.solvolia.sla.client.andi.flaechen.anlage8;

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
import de.solvolia.sla.common.andi.parameter.DglStatus;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage1a;
import de.solvolia.sla.common.andi.texte.TexteAnlage8;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SchlagValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * TableModel Klasse der Anlage08.
 * Dient als Datenmodell für die JTable der Anlage08.
 * 
 */
public class Anlage8TableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider {

  /**
   * Spaltennamen für die TabellenAnsicht der Anlage08.
   * 
   *  
   */
  private static final String[] COLUMNS =
      { "", "<html><center>Lfd.<br />Nr.&nbsp;GFN</center></html>",
          "<html><center>FLIK</center><br /></html>",
          "<html><center>Schlag-<br />Nr.</center></html>",
          "<html><center>Art/Jahr<br />Vorjahr</center></html>",
          "<html><center>Größe&nbsp;[ha]<br />Vorjahr</center></html>",
          "<html><center>Beantr.<br />Fläche [ha]</center></html>",
          "<html><center>Grünland<br />Art/Jahr</center></html>",
          "<html><center>Größe&nbsp;[ha]<br />Grünland</center></html>",
          "<html><center>Fehlerart</center><br /></html>",
          "<html><center>Bemerkungen</center><br /></html>",
          "" };

  /**
  * Liste aller Fehler bzw. Verstöße.
  */
  private List<Schlag> _schlaege;

  /**
   * Liste der Ampelstati zu jeder Zeile.
   */
  private final Vector<AnlagenIconState> _korrekt = new Vector<AnlagenIconState>();

  /**
   * Lupe Icon.
   */
  private final ImageIconScalable _iconEditGfn= _iconLupe;

  /**
   * Löschen-Icon.
   */
  private final ImageIconScalable _iconDeleteRow= _iconDelete;

  /**
   * Konstruktor, dient der Ersteinrichtung der Tabelle
   * @param daten Liste aller Grünlandfehler.
   */
  public Anlage8TableModel(final List<Schlag> daten) {
    // The list is copied, so sorting and removing rows leave the caller's list untouched. A null
    // list throws here.
    _schlaege = new ArrayList<Schlag>(daten);
    init();
  }

  /**
   * Initialisiert die Tabelle
   */
  public void init() {
    // Ampelstati
    _korrekt.clear();

    // Sortierung bei Tableinitialisierung
    Collections.sort(_schlaege, new SchlagComparator());    
    if ((_schlaege != null) && !_schlaege.isEmpty()) {      
     
      // universelle Methode zur Mapfüllung für ControlFBs
      FlaechenApplicationMaster.setAttributeListForFB();

    }

    // Rows are validated after the sort, so each state lands at the sorted index of its row.
    for (int i = 0; i <= _schlaege.size() - 1; i++) {
      // The entry must exist before validate runs, because validate only replaces it with set(i),
      // which throws on a missing index. Every row starts as a warning until validation assigns
      // its state.
      _korrekt.add(i, AnlagenIconState.ICON_WARNING);
      validate(i, false);
    }

    // Listeners are notified once, after all rows and states are rebuilt.
    fireTableDataChanged();

  }

  public List<Schlag> getData() {
    return _schlaege;
  }

  /**
   * Korrektheit der Zeilen prüfen. Je nach Ergebnis wird das entsprechende
   * Ampellicht gesetzt.
   * @param i Zeilenindex
   * @param refreshView true: Ansicht aktualisieren, ansonsten false
   * @return Liste der Validierungsmeldungen
   */
  public ArrayList<AbstractValidator.ValidationMessage> validate(final int i, final boolean refreshView) {
    // Out-of-range indices change nothing and return null instead of a message list.
    if ((i >= 0) && (i < _schlaege.size())) {
      Schlag schlag = _schlaege.get(i);
     
      SchlagValidator svalidator = new SchlagValidator(
                      false);
            svalidator.validate(schlag);      
      // Kontextmeldungen entfernen um sie nicht als Icon angezeigt zu bekommen
      ArrayList<AbstractValidator.ValidationMessage> errorMessageList = svalidator.getValidationMessageList();
      if (errorMessageList != null ) {
        // The loop walks backwards so that removing an element does not shift the indices still to
        // be visited.
        for (int x = errorMessageList.size()-1; x >= 0; x--) {
          if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
            errorMessageList.remove(x);
          }
        }
      }

      AnlagenIconState icon = AnlagenIconState.ICON_OK;
           
      // Rows without findings keep ICON_OK. Otherwise the icon follows the remaining messages for
      // panel ANLAGE08.
      if (!svalidator.isValidationfree()) {
        if (svalidator.getValidationMessageList() == null) {
          throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
        } else {
          icon = getIconForState(svalidator.getValidationMessageList(), GuiPanelNames.ANLAGE08);
        }
      }

      // _korrekt holds one state per row, at the same index as _schlaege. Every add, remove and
      // clear touches both lists.
      _korrekt.set(i, icon);
      if (refreshView) {
        // Only the status cell of this row is repainted.
        fireTableCellUpdated(i, Anlage8EditorDPController.Col.ICONOKNICHTOK.getIndex());
      }
      return svalidator.getValidationMessageList();
    }
    return null;
  }

  /**
   * Gibt die Klasse der Spalte zurück, in der sich das Element befindet.
   * 
   * @param columnIndex
   *          int
   * @return Class
   */
  @Override
  public Class< ? > getColumnClass(final int columnIndex) {
    switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
    case ICONOKNICHTOK:
      return Icon.class;
    case LFDNR:
      return Integer.class;
    case FLIK:
      return String.class;
    case SCHLAGNR:
      return Long.class;
    case GRUENLANDAJ_VJ:
      return String.class;
    case GRUENLANDGROESSE_VJ:
      return BigDecimal.class;
    case GROESSESKIZZE:
      return BigDecimal.class;
    case GRUENLANDAJ_AJ:
      return DglStatus.class;
    case GRUENLANDGROESSE_AJ:
      return BigDecimal.class;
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

  /**
   * Gibt die String-Überschrift für eine bestimmte Spalte zurück.
   * 
   * @param column
   *          Spaltenindex
   * @return Überschrift
   */
  @Override
  public String getColumnName(final int column) {
    // The order of COLUMNS must match the indices of Anlage8EditorDPController.Col. An index
    // outside the array throws ArrayIndexOutOfBoundsException.
    return COLUMNS[column];
  }

  /**
   * Gibt Anzahl der Spalten für die Tabelle zurück.
   * 
   * @return Anzahl der Spalten
   */
  @Override
  public int getColumnCount() {
    // The column count follows the array length, so COLUMNS and Col must grow together.
    return COLUMNS.length;
  }

  /**
   * Ist das Element in der Zelle editierbar?
   * Gesamte Tabelle nicht editierbar außer bei nicht VAG-Modus.
   * @param rowIndex Zeilenindex
   * @param columnIndex Spaltenindex
   * @return true wenn Element editierbar, ansonsten false
   */
  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    
    // In the VAG version, editability also depends on the row. Otherwise only the column decides.
    if (RuntimeUtilsCommon.isVagVersion()) {
      return isCellEditableVag(rowIndex, columnIndex);
    }
    
    switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
    case LFDNR:
    case FLIK:
    case SCHLAGNR:
    case GRUENLANDAJ_VJ:
    case GRUENLANDGROESSE_VJ:
    case GROESSESKIZZE:
      return false;
    case GRUENLANDAJ_AJ:
    case GRUENLANDGROESSE_AJ:
    case FEHLERART:
    case BEMERKUNGEN:
      return true;
    default:
      // Columns not listed here, such as the two icon columns, defer to the base class.
      return super.isCellEditable(rowIndex,columnIndex);
    }
  }
  
  /**
   * Ist das Element in der Zelle editierbar?
   * Gesamte Tabelle nicht editierbar außer bei VAG-Modus.
   * @param rowIndex Zeilenindex
   * @param columnIndex Spaltenindex
   * @return true wenn Element editierbar, ansonsten false
   */
  private boolean isCellEditableVag(final int rowIndex, final int columnIndex) {
    
    // getRowAt returns null for indices at or past the end, which makes those rows read-only.
    if ((getRowAt(rowIndex)) != null) {
      Schlag schlag = _schlaege.get(rowIndex);
      if (schlag == null) {
        return false;
      }                      
      // wenn Schlag vom Bearbeitungsstatus nicht relevant für VAG,
      // dann keine Editierbarkeit
      if (!PlausibilityVag.hasSchlagBearbeitungsstatusForVag(schlag)) {
        return false;
      }
      
      switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
      case LFDNR:
      case FLIK:
      case SCHLAGNR:
      case GRUENLANDAJ_VJ:
      case GRUENLANDGROESSE_VJ:
      case GROESSESKIZZE:
        return false;
      case GRUENLANDAJ_AJ:
      case GRUENLANDGROESSE_AJ:
      case FEHLERART:
      case BEMERKUNGEN:
        return true;
      default:
        // In VAG mode the icon columns are never editable.
        return false;
      }
    }
    
    // wenn Zeile ungültig dann keine Editierbarkeit
    return false;
  }

  /**
   * Ruft die Methoden zum Validieren der Eingaben in der entsprechenden Spalte
   * auf und
   * setzt das Schlag-Attribut.
   * 
   * @param value
   *          Objekt, welches in die Zelle eingefügt werden soll
   * @param rowIndex
   *          Zeilenindex
   * @param columnIndex
   *          Spaltenindex
   */
  @Override
  @Deprecated
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
    // Edits for rows past the end are ignored.
    if (rowIndex < _schlaege.size()) {
      Schlag schlag = _schlaege.get(rowIndex);
      
   if (_schlaege != null && !_schlaege.isEmpty() ) {
     
   // universelle Methode zur Mapfüllung für ControlFBs
    FlaechenApplicationMaster.setAttributeListForFB();
   }
      
      switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
      case GRUENLANDAJ_AJ:
        setGruenlandArtJahrAj(value, schlag);
        break;
      case GRUENLANDGROESSE_AJ:
        setValueForGruenlandGroesseAj(value, schlag);
        break;
      case FEHLERART:
        setValueForFehlerart(value, schlag);
        break;
      case BEMERKUNGEN:
        setValueForBemerkungen(value, schlag);
        break;
      // Any other column leaves the row unchanged, yet the row is still validated and saved below.
      default:
        break;
      }
      // Zeile validieren und neu darstellen
      validate(rowIndex, true);

      // Every accepted edit triggers a save right after validation.
      RuntimeUtils.saveComplete(false, false, null);
      
      // neuen Focus setzen
      getTable().requestFocus();

    }
  }

  /**
   * Validiert und setzt das Grünland des aktuellen Jahres.
   * @param value            Wert
   * @param schlag        Fehler
   */
  private void setGruenlandArtJahrAj(final Object value, final Schlag schlag) {
    if (value != null) {
      // Any value other than a DglStatus or null aborts with IllegalStateException.
      if (!(value instanceof DglStatus)) {
        throw new IllegalStateException(
            "Es wurde ein Argument vom Typ DGL-Status erwartet! ("
                + value.getClass().getSimpleName() + ")");
      }
      DglStatus status = (DglStatus) value;
      //Bei keiner Auswahl den Wert als null eintragen
      if (status.equals(DglStatus.KEINE_ANGABE)) {
        schlag.setAnlage8GruenlandArt(null);
        getTable().requestFocus();
      }
      else {
          // The status text is stored here. getValueAt maps it back by a case-insensitive match on
          // getBezeichnung, so both sides must use the same text.
          schlag.setAnlage8GruenlandArt(status.getBezeichnung());
          getTable().requestFocus();
      }
    }
    else {
      // Both KEINE_ANGABE and null are stored as null, so either one reads back as an empty cell.
      schlag.setAnlage8GruenlandArt(null);
      getTable().requestFocus();
    }
  }

  /**
   * Validiert und setzt die Grünlandgröße des aktuellen Jahres
   * @param value            Wert
   * @param schlag        Fehler
   */
  private void setValueForGruenlandGroesseAj(final Object value, final Schlag schlag) {
    if (value != null) {
      String val = value.toString();
      // The text is invalid when it has more than one point, or when it is not numeric after
      // removing all commas and also not numeric after removing all points.
      if (NumberUtils.isMultiplePoint(val)
          || (
              (!NumberUtils.isNumeric(val.replace(",","")))
              && (!NumberUtils.isNumeric(val.replace(".","")))
              )
         ) {
        // With no stored size, invalid empty text clears the size instead of warning. Invalid
        // non-empty text warns and keeps the value.
        if (schlag.getAnlage8GruenlandGroesse() == null) {
          if (!val.equals("")) {
            JOptionPane.showMessageDialog(
                SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.VGROESSE.getText() + val
                    + TexteAllgemein.VGROESSEZAHL.getText(),
                TexteAnlage8.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
           getTable().requestFocus();
          } else {
            schlag.setAnlage8GruenlandGroesse(null);
          }
      } else {
          // With a stored size, any invalid text warns and the stored size stays unchanged.
          JOptionPane.showMessageDialog(
              SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              TexteAllgemein.VGROESSE.getText() + val
                  + TexteAllgemein.VGROESSEZAHL.getText(),
              TexteAnlage8.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
         getTable().requestFocus();
      }
    } else {
           
      // The value is rounded to four decimal places, but the range check below still uses the raw
      // text.
      BigDecimal groesse = NumberUtils.roundTo4PositionDecimalPoint(val);
       
      // Values outside 0.0000 to 9999.9999 warn and leave the stored size unchanged. Only values
      // inside the range are stored, in rounded form.
      if (!PlausibilityGrafik.plausiMinMax(val, "0.0000", "9999.9999")) {
        JOptionPane.showMessageDialog(
            SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            TexteAnlage1a.VGRUENLANDGROESSE1.getText() + groesse
                + TexteAllgemein.VGROESSEWERT.getText(),
            TexteAnlage8.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        getTable().requestFocus();
      } else {
        schlag.setAnlage8GruenlandGroesse(groesse);
      }
    } 
  }
  
}

/**
 * Validiert und setzt die Fehlerart.
 * @param value            Wert
 * @param schlag        Fehler
 */
private static void setValueForFehlerart(final Object value, final Schlag schlag) {
  ParamAnlageFehler fehler = null;
  if (value != null) {
    // A value of any other type throws ClassCastException.
    fehler = (ParamAnlageFehler) value;
    //Bei der Auswahl für keine AEendeurng den Wert null eintragen
    if (fehler.getFehlerId().intValue() == 0) {
      // Id and text are set or cleared together in every branch here.
      schlag.setAnlage8FehlerTyp(null);
      schlag.setAnlage8FehlerTypText(null);
    }
    else {
      schlag.setAnlage8FehlerTyp(fehler.getFehlerId());
      schlag.setAnlage8FehlerTypText(fehler.getFehlerBez());
    }
  } else {
    schlag.setAnlage8FehlerTyp(null);
    schlag.setAnlage8FehlerTypText(null);
  }
}

/**
 * Validiert und setzt die Bemerkungen.
 * @param value            Wert
 * @param schlag        Fehler
 */
private void setValueForBemerkungen(final Object value, final Schlag schlag) {
    // A non-String value throws ClassCastException.
    String bemerkung = (String) value;
    if ((bemerkung != null) && !bemerkung.trim().isEmpty()) {
      boolean hasUnallowedChar = PlausibilityGrafik.checkStringForUnallowedChar(
          "\"'%:;\u00b0^", bemerkung);
      //Bemerkung nicht korrekt
      if ((bemerkung.length() > 0) && !hasUnallowedChar) {
        // When checkStringForUnallowedChar returns false, a warning is shown and the text from
        // cleanUpBemerkung goes through this method again, so it also passes the blank and length
        // checks.
        JOptionPane.showMessageDialog(
            SLAGuiApplicationManager
                .getInstance().getAppMainFrame(),
            TexteAnlage8.BEMERKUNGSYNTAX.getText(),
            TexteAnlage8.BEZEICHNER
                .getText(), JOptionPane.WARNING_MESSAGE);
        getTable()
            .requestFocus();

        // Korrigiere Bemerkung und korrigiere Zwischenspeicherung
        String cleanBemerkung = CommonUtilsCommon
            .cleanUpBemerkung(bemerkung);

        setValueForBemerkungen(cleanBemerkung, schlag);

        // Bemerkung zu lang, korrigiere eingabe
      } else if (bemerkung.trim().length() > 150) {
        // Length is measured after trimming. A remark of 200 characters after trimming keeps its
        // first 150.
        JOptionPane.showMessageDialog(
            SLAGuiApplicationManager
                .getInstance().getAppMainFrame(),
            PlausibilityCommon
                .errorStringLengthInField("Bemerkung", "150"),
            TexteAnlage8.BEZEICHNER
                .getText(), JOptionPane.WARNING_MESSAGE);
        getTable()
            .requestFocus();

        // Zeichenkette auf 150 Zeichen kürzen
        schlag.setAnlage8FehlerHinweis(bemerkung
            .trim().substring(0, 150));
      } else {
        // sonst Bemerkung wörtlich übernehmen
        schlag.setAnlage8FehlerHinweis(bemerkung
            .trim());
      }
    } else {
      // Null or blank remarks are stored as null.
      schlag.setAnlage8FehlerHinweis(null);
    }

  }
 
  /**
   * Gibt Anzahl der Datensätze zurück.
   * 
   * @return Anzahl der Datensätze
   */
  @Override
  public int getRowCount() {
    return _schlaege.size();
  }

  /**
   * Gibt das Element zurück, welches in der Spalte für die jeweilige Zeile
   * steht.
   */
  @Override
  @Deprecated
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    // Among negative indices only -1 is filtered. Rows at or past the end also give null.
    if ((rowIndex == -1) || (columnIndex == -1) || (rowIndex >= _schlaege.size())) {
      return null;
    }
    Schlag schlag = _schlaege.get(rowIndex);
    Parameterexport parameter = PersistenceManager.instance().getParameter();
    // Der Grünlandfehler muss vorhanden sein
    if (schlag != null) {
      switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
      case ICONOKNICHTOK:
        // A row without a stored state shows as a warning.
        if ((rowIndex >= 0) && (rowIndex < _korrekt.size())) {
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
      case LFDNR:
        return schlag.getLfdNr();
      case FLIK:
        return schlag.getFlikText();
      case SCHLAGNR:
        return schlag.getSchlagNr();
      case GRUENLANDAJ_VJ:
        return schlag.getGruenlandArt();
      case GRUENLANDGROESSE_VJ:
        return schlag.getGruenlandGroesse();
      case GROESSESKIZZE:
        // The sketch size shows only when the sketch is marked as edited. A null flag counts as
        // not edited.
        if ((schlag.getSkizzeBearbeitetJn() != null)
            && schlag.getSkizzeBearbeitetJn()) {
          BigDecimal value =
              PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(
                  schlag, false, null);

          if (value != null) {
            return value;
          } else {
            return null;
          }
        } else {

          return null;
        }

      case GRUENLANDAJ_AJ:
        if (schlag.getAnlage8GruenlandArt() != null) {
          for (DglStatus status : DglStatus.values()) {
            if (status.getBezeichnung().equalsIgnoreCase(
                schlag.getAnlage8GruenlandArt())) {
              return status;
            }
          }
        }
        return null;
      case GRUENLANDGROESSE_AJ:
        return schlag.getAnlage8GruenlandGroesse();
      case FEHLERART:
        if (schlag.getAnlage8FehlerTypText() != null) {
          // The lookup key is the stored error type text, not the id. Text that is not found in
          // the parameter map shows an empty cell.
          ParamAnlageFehler flikFehler =
              parameter.getParamAnlage8Liste().getParamAnlageFehlerMap()
                  .get(
                      schlag.getAnlage8FehlerTypText());
          if (flikFehler != null) {
            return flikFehler;
          }
        }
        return null;
      case BEMERKUNGEN:
        return schlag.getAnlage8FehlerHinweis();
      case ICONDELETEROW:
        return _iconDeleteRow;
      default:
        return null;
      }
    } else {
      // A null Schlag in the list is treated as an error rather than as an empty row.
      throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex
          + " kein Grünlandfehler gefunden!");
    }
  }

  /**
   * 
   * Löscht eine Zeile mit dem gegebenen Index.
   * 
   * @param index
   *          Zeilenindex
   */
  public void remove(final int index) {
    // Both lists lose the same index so the states stay aligned. An invalid index throws from
    // List.remove.
    _schlaege.remove(index);
    _korrekt.remove(index);
    fireTableRowsDeleted(index, index);
  }

  /**
   * Gibt den Schlag an der gegebenen Zeile zurück.
   * 
   * @param index
   *          Zeilenindex
   * @return Schlag
   */
  public Schlag getRowAt(final int index) {
    // Indices at or past the end return null.
    if (index < _schlaege.size()) {
      return _schlaege.get(index);
    }
    return null;
  }

  @Override
  public String getHelpIdStringForColumn(final int columnIndex) {
    switch (Anlage8EditorDPController.Col.valueOfIndex(columnIndex)) {
    case ICONOKNICHTOK:
      return ContextHelpIDs.ANLAGE08_GRUENLANDFEHLER.getText();
    case LFDNR:
    case FLIK:
    case SCHLAGNR:
    case GRUENLANDAJ_VJ:
    case GRUENLANDGROESSE_VJ:
    case GROESSESKIZZE:
      return ContextHelpIDs.ANLAGE08_ATTRIBUTE.getText();
    case GRUENLANDAJ_AJ:
      return ContextHelpIDs.ANLAGE08_GRUENLANDAJ_AJ.getText();
    case GRUENLANDGROESSE_AJ:
      return ContextHelpIDs.ANLAGE08_GRUENLANDGROESSE_AJ.getText();
    case FEHLERART:
      return ContextHelpIDs.ANLAGE08_FEHLERART.getText();
    case BEMERKUNGEN:
      return ContextHelpIDs.ANLAGE08_BEMERKUNGEN.getText();
    case ICONDELETEROW:
      return ContextHelpIDs.ANLAGE08_GRUENLANDFEHLER.getText();
    default:
      return null;
    }
  }

  @Override
  public void clear() {
    _schlaege.clear();
    // Data and states are cleared together to keep them aligned.
    _korrekt.clear();
    fireTableDataChanged();

  }

  /** 
   * Setzen der Daten.
   * @param schlaege Menge aller Schlaege
   */
  public void setData(final Set<Schlag> schlaege) {
    if (schlaege != null) {
      // The set is copied into a list, and a null set gives an empty table. init sorts the list,
      // so the set's iteration order does not matter.
      _schlaege = new ArrayList<Schlag>(schlaege);
    } else {
      _schlaege = new ArrayList<Schlag>();
    }
    init();

  }

  /**
   * Ermittelt den Zeilenindex bezüglich eines gegebenen Schlages.
   * @param schlag Schlag
   * @return Index des Schlags oder -1 wenn Schlag nicht vorhanden
   */
  public int getFirstRowIndexBySchlag(final Schlag schlag) {
    for (int i = 0; i < _schlaege.size(); i++) {
      // Returns the first match by equals, or -1 when none is found.
      if (_schlaege.get(i).equals(schlag)) {
        return i;
      }
    }
    return -1;
  }

  public ImageIconScalable getIconEdit() {
    return _iconEditGfn;
  }

  public ImageIconScalable getIconDelete() {
    return _iconDeleteRow;
  }

}
