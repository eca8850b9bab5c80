/*
 * Swing table model for Anlage 6 that shows one row per landscape element (LeTeilschlag), with a
 * validation status icon for each row. The constructor and setData copy the incoming elements and
 * call init, which sorts them and validates every row into the parallel status vector _korrekt.
 * Edits arrive through setValueAt, which hands off to a setter for each column, then revalidates
 * the row, saves and returns focus to the table. Changes to the error type or the remark also
 * update the matching object through KommunikationsSchnittstelle, using a key built before and one
 * built after the change. _landschaftselemente and _korrekt must stay the same length and order,
 * which remove, clear and init maintain.
 */
package de.solvolia.sla.client.andi.flaechen.anlage6;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenIconState;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.LandschaftselementComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAnlage6;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementHinweisSchluessel;
import de.solvolia.sla.validation.andi.fachobjekt.validator.LeTeilschlagValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class Anlage6TableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider {
  /**
   * Header texts indexed directly by column number. Their count is the column count the table
   * reports, so a column index at or beyond this length makes getColumnName throw
   * ArrayIndexOutOfBoundsException.
   */
  private static final    String[]                       COLUMNS =
                                { "", "", "<html><center>Lfd.<br />Nr.&nbsp;GFN</center></html>", "<html><center>Schlag-<br />Nr.</center></html>",
                                  "<html><center>Nummer<br />LE</center></html>", "<html><center>FLEK</center><br /></html>", "<html><center>Fehlerart</center><br /></html>",
                                  "<html><center>Typ&nbsp;LE</center><br /></html>", "<html><center>Bemerkungen/Erläuterungen<br />Feldblock&nbsp;bzw.&nbsp;Schlagangaben</center></html>",
                                  "" };                                                                                                            //for action icon

  /**
   * Rows in display order. init sorts it, and setData replaces it with a new list.
   */
  private                 List<LeTeilschlag>             _landschaftselemente;
  /**
   * Status of each row at the same index as _landschaftselemente. init fills it with ICON_WARNING,
   * and validate then overwrites each entry.
   */
  private final           Vector<AnlagenIconState>       _korrekt         = new Vector<AnlagenIconState>();
  /**
   * Aliases of icons inherited from the base class, handed out through the getters at the end of
   * the class and returned as cell values.
   */
  private final           ImageIconScalable              _iconZoom        = _iconLupe;
  private final           ImageIconScalable              _iconEditRow     = _iconEdit;
  private final           ImageIconScalable              _iconDeleteRow   = _iconDelete;

  public Anlage6TableModel(final List<LeTeilschlag> daten)
  {
    super();
    // Copies the caller's list so that sorting and row removal never change it. ArrayList throws
    // NullPointerException if daten is null.
    _landschaftselemente = new ArrayList<LeTeilschlag>(daten); // creates anyway
    init();
  }

  /**
   * Rebuilds the row order and every row's status, then tells the table that all data changed.
   * Both the constructor and setData depend on it.
   */
  public void init()
  {
    // Sorting comes before the status vector is rebuilt, so each status index refers to the sorted
    // row at that position.
    Collections.sort(_landschaftselemente, new LandschaftselementComparator());
    _korrekt.clear();

    // The attribute list is only set up when there is at least one row to validate.
    if ((_landschaftselemente != null) && !_landschaftselemente.isEmpty())
    {
      FlaechenApplicationMaster.setAttributeListForLE();
    }

    // A placeholder goes into slot i first because validate writes with set(i, ...), which needs
    // the slot to exist. refreshView is false because fireTableDataChanged repaints everything
    // once the loop ends.
    for (int i = 0; i <= _landschaftselemente.size() - 1; i++)
    {
      _korrekt.add(i, AnlagenIconState.ICON_WARNING);

      validate(i, false);
    }

    fireTableDataChanged();
  }

  public List<LeTeilschlag> getData()
  {
    return _landschaftselemente;
  }

  /**
   * Validates a single landscape element and sets the state shown by its status icon.
   *
   * @param i row index in the table
   * @param refreshView whether the status cell is repainted
   * @return list of validation messages
   */
  public ArrayList<AbstractValidator.ValidationMessage> validate(final int i, final boolean refreshView)
  {
    // An index outside the rows returns null and leaves every status unchanged.
    if ((i >= 0) && (i < _landschaftselemente.size()))
    {
      final LeTeilschlag landschaftselement = _landschaftselemente.get(i);
      // A new validator is created on each call, so no messages carry over from earlier
      // validations.
      final LeTeilschlagValidator lvalidator = new LeTeilschlagValidator(false);
      lvalidator.validate(landschaftselement);

      // remove messages of type ILLEGAL_CONTEXT
      final ArrayList<AbstractValidator.ValidationMessage> errorMessageList = lvalidator.getValidationMessageList();
      if (errorMessageList != null)
      {
        // The loop walks backwards so that a removal never shifts entries it has not yet visited.
        // For example, with three messages where the first two are ILLEGAL_CONTEXT, x=2 is kept,
        // x=1 is removed, then x=0 is removed.
        for (int x = errorMessageList.size() - 1; x >= 0; x--)
        {
          if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT)
          {
            errorMessageList.remove(x); // remove this info
          }
        }
      }

      // A row counts as OK unless the validator reports findings. In that case the icon depends on
      // the message list as judged for the ANLAGE06 panel.
      AnlagenIconState icon = AnlagenIconState.ICON_OK;
      if (!lvalidator.isValidationfree())
      {
        if (lvalidator.getValidationMessageList() == null)
        {
          throw new IllegalStateException("[Anlage 6] Die Fehlerliste ist nicht gefüllt!");
        }
        else
        {
          icon = getIconForState(lvalidator.getValidationMessageList(), GuiPanelNames.ANLAGE06);
        }
      }
      // The status is stored even when refreshView is false, so the next repaint shows it.
      _korrekt.set(i, icon);
      if (refreshView)
      {
        fireTableCellUpdated(i, Anlage6EditorDPController.Col.ICONOKNICHTOK.getIndex());
      }
      return lvalidator.getValidationMessageList();
    }
    return null;
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex)
  {
    // Status cells report Icon so the table draws them as images, and the edit and delete cells
    // report Action. FEHLERART has no case here and falls through to the base class.
    switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
    {
      case ICONOKNICHTOK:
        return Icon.class;
      case ICONEDIT:
        return Action.class;
      case LFDNR:
        return Integer.class;
      case SCHLAGNR:
        return Integer.class;
      case NUMMERLE:
        return Integer.class;
      case FLEK:
        return String.class;
      case BEMERKUNGEN:
        return String.class;
      case ICONDELETEROW:
        return Action.class;
      case TYPLE:
        return String.class;
      default:
        return super.getColumnClass(columnIndex);
    }
  }

  @Override
  public String getColumnName(final int column)
  {
    return COLUMNS[column];
  }

  @Override
  public int getColumnCount()
  {
    return COLUMNS.length;
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    // In the VAG version a separate rule set applies, which also looks at the row's processing
    // status.
    if (RuntimeUtilsCommon.isVagVersion())
    {
      return isCellEditableVag(rowIndex, columnIndex);
    }

    switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
    {
      case ICONOKNICHTOK:
        return false;
      case LFDNR:
        return false;
      case SCHLAGNR:
        return false;
      case NUMMERLE:
        return false;
      case FLEK:
        return false;
      case BEMERKUNGEN:
        return true;
      case TYPLE:
      {
        // The LE type becomes editable only when the row's error type text matches an entry in the
        // Anlage 6 parameter error map. When the lookup yields no entry, the cell stays read-only.
        final LeTeilschlag landschaftselement = _landschaftselemente.get(rowIndex);
        final Parameterexport parameter = PersistenceManager.instance().getParameter();
        final ParamAnlageFehler flekFehler = parameter.getParamAnlage6Liste().getParamAnlageFehlerMap().get(landschaftselement.getFehlerTypText());

        if (flekFehler != null)
        {
          return true;
        }
        return false;
      }
      case FEHLERART:
        return true;
      default:
        return super.isCellEditable(rowIndex, columnIndex);
    }
  }

  /**
   * Same column rules as isCellEditable, with two differences. The row must exist and have the
   * processing status that VAG checks for, and unknown columns are read-only here instead of
   * deferring to the base class.
   */
  private boolean isCellEditableVag(final int rowIndex, final int columnIndex)
  {
    // getRowAt returns null for an index at or beyond the row count, which makes every cell of
    // such a row read-only.
    if (getRowAt(rowIndex) != null)
    {
      final LeTeilschlag leTeilschlag = _landschaftselemente.get(rowIndex);

      if (leTeilschlag == null)
      {
        return false;
      }

      // prüfe auf <Bearbeitet für Vor-Ort>
      if (!PlausibilityVag.hasLeTeilschlagBearbeitungsstatusForVag(leTeilschlag))
      {
        return false;
      }

      switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
      {
        case ICONOKNICHTOK:
          return false;
        case LFDNR:
          return false;
        case SCHLAGNR:
          return false;
        case NUMMERLE:
          return false;
        case FLEK:
          return false;
        case BEMERKUNGEN:
          return true;
        case TYPLE:
        {
          final LeTeilschlag landschaftselement = _landschaftselemente.get(rowIndex);
          final Parameterexport parameter = PersistenceManager.instance().getParameter();
          final ParamAnlageFehler flekFehler = parameter.getParamAnlage6Liste().getParamAnlageFehlerMap().get(landschaftselement.getFehlerTypText());

          if (flekFehler != null)
          {
            return true;
          }
          return false;
        }
        case FEHLERART:
          return true;
        default:
          return false;
      }
    }
    return false;

  }

  /**
   * Applies one edited cell and then, in order: revalidates the row with a repaint, saves
   * everything and returns focus to the table. Rows at or beyond the row count are ignored.
   */
  @Deprecated
  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    if (rowIndex < _landschaftselemente.size())
    {

      final LeTeilschlag landschaftselement = _landschaftselemente.get(rowIndex);

      if ((_landschaftselemente != null) && !_landschaftselemente.isEmpty())
      {
        FlaechenApplicationMaster.setAttributeListForLE();
      }

      // Only BEMERKUNGEN, TYPLE and FEHLERART change data. Any other column still goes through the
      // revalidation and save below.
      switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
      {
        case BEMERKUNGEN:
          setValueForBemerkungen(value, landschaftselement);
          break;
        case TYPLE:
        {
          setValueForLETyp(value, landschaftselement);
        }
          break;
        case FEHLERART:
        {
          setValueForFehlerart(value, landschaftselement);
          break;
        }

        default:
          break;
      }

      validate(rowIndex, true);
      // A full save follows every accepted cell edit.
      RuntimeUtils.saveComplete(false, false, null);
      getTable().requestFocus();
    }
  }

  /**
   * Stores only the short code of the chosen type, and only after PlausibilityGrafik accepts it
   * for this element. A rejected type shows a warning and stores an empty string. Null or any
   * other value type also stores an empty string, not null.
   */
  private static void setValueForLETyp(final Object value, final LeTeilschlag landschaftselement)
  {
    if (value != null)
    {
      if (value instanceof ParamLandschaftselementtyp)
      {
        final String leTyp = ((ParamLandschaftselementtyp) value).getLandschaftselementTypKurz();

        if (PlausibilityGrafik.checkIsValidLetypForLe(landschaftselement, leTyp))
        {
          landschaftselement.setFehlerTypLe(leTyp);
        }
        else
        {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.AUSWAHLLETYPUNGUELTIG.getText(), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
          landschaftselement.setFehlerTypLe("");
        }
      }
      else
      {
        landschaftselement.setFehlerTypLe("");
      }
    }
    else
    {
      landschaftselement.setFehlerTypLe("");
    }
  }

  /**
   * Applies the chosen error type. The value must be a ParamAnlageFehler, or the cast throws
   * ClassCastException. Id 0 means the element is correct and resets the error fields through
   * resetFehlerTyp, as null does.
   */
  private void setValueForFehlerart(final Object value, final LeTeilschlag landschaftselement)
  {
    ParamAnlageFehler flekFehler = null;
    if (value != null)
    {
      flekFehler = (ParamAnlageFehler) value;

      if (flekFehler.getFehlerId() == 0) //korrekt
      {
        resetFehlerTyp(landschaftselement);

      }
      else //nicht korrekt
      {
        // The FLEK text counts as missing when it is null or blank after trimming. For example,
        // with a FLEK text of "  ", choosing id 2 shows a warning and resets the fields, while id
        // 4 or 5 is stored.
        if ((landschaftselement.getFlekText() == null) || (landschaftselement.getFlekText().trim().length() == 0))
        {
          // without FLEK only the Fehlerarten 4 and 5 are allowed
          if ((flekFehler.getFehlerId() == 4) || (flekFehler.getFehlerId() == 5))
          {
            setFlekFehler(flekFehler, landschaftselement);

          }
          else
          {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.AUSWAHLFEHLERARTUNGUELTIG.getText(), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
            resetFehlerTyp(landschaftselement);

          }

        }
        else //Fehlerart kann immer geändert werden
        {
          setFlekFehler(flekFehler, landschaftselement);
        }

      }
    }
    else
    {
      resetFehlerTyp(landschaftselement);

    }

  }

  /**
   * Sets the error id and text on the element and moves the matching object to its new key. Only
   * ids 3 and 4 keep the LE type; every other id clears it.
   */
  private static void setFlekFehler(final ParamAnlageFehler flekFehler, final LeTeilschlag landschaftselement)
  {
    if ((flekFehler.getFehlerId() != 3) && (flekFehler.getFehlerId() != 4)) //Typ LE leeren
    {
      landschaftselement.setFehlerTypLe(null);
    }

    // The old key must be built before the error fields change, so that the object can still be
    // found under its previous attributes. Which factory method builds it depends on whether a
    // FLEK is set.
    LandschaftselementHinweisSchluessel keyBefore = null;

    if (landschaftselement.getFlekDeni() != null)
    {
      keyBefore = Anlage6EditorDPController.createLEHinweisSchluessel(landschaftselement);
    }
    else
    {
      keyBefore = Anlage6EditorDPController.createLEHinweisSchluesselNoFlek(landschaftselement);
    }

    landschaftselement.setFehlerTyp(flekFehler.getFehlerId());
    landschaftselement.setFehlerTypText(flekFehler.getFehlerBez());

    final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

    // The update only happens when the element has a FLEK object id and an object exists under the
    // old key. The new key is built after the changes, with the same choice of factory method.
    if ((landschaftselement.getObjectIdFlek() != null) && (keyBefore != null))
    {
      // is only avaiable if a source object (FLEK) exists
      if (instanceKS.isObjectExisting(keyBefore))
      {
        // update attributes for sourceobjectID
        LandschaftselementHinweisSchluessel keyAfter = null;

        if (landschaftselement.getFlekDeni() != null)
        {
          keyAfter = Anlage6EditorDPController.createLEHinweisSchluessel(landschaftselement);
        }
        else
        {
          keyAfter = Anlage6EditorDPController.createLEHinweisSchluesselNoFlek(landschaftselement);
        }

        KommunikationsSchnittstelle.getInstance().updateAttribute(keyBefore, keyAfter);
      }
    }
  }

  /**
   * Stores a non-blank remark and moves the object from its old key to the new one. A blank remark
   * is cleared only when the element has no FLEK object; otherwise a warning appears and the old
   * remark stays.
   */
  private void setValueForBemerkungen(final Object value, final LeTeilschlag landschaftselement)
  {
    final String bemerkung = (String) value;

    if ((bemerkung != null) && (!bemerkung.trim().isEmpty()))
    {
      LandschaftselementHinweisSchluessel keyBefore = null;

      if (landschaftselement.getFlekDeni() != null)
      {
        keyBefore = Anlage6EditorDPController.createLEHinweisSchluessel(landschaftselement);
      }
      else
      {
        keyBefore = Anlage6EditorDPController.createLEHinweisSchluesselNoFlek(landschaftselement);
      }

      // When this check returns false, a syntax warning is shown and the method calls itself with
      // the text from cleanUpBemerkung. That call runs the whole path again, including its own
      // object update, before this call continues to the update below.
      final boolean hasUnallowedChar = PlausibilityGrafik.checkStringForUnallowedChar("\"'%:;\u00b0^", bemerkung);

      if ((bemerkung.length() > 0) && (!hasUnallowedChar))
      {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.BEMERKUNGSYNTAX.getText(), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);

        getTable().requestFocus();
        final String cleanBemerkung = CommonUtilsCommon.cleanUpBemerkung(bemerkung);
        setValueForBemerkungen(cleanBemerkung, landschaftselement);
      }
      else if (bemerkung.trim().length() > 180)
      {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), PlausibilityCommon.errorStringLengthInField("Bemerkung", "180"), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        getTable().requestFocus();
        landschaftselement.setFehlerHinweis(bemerkung.trim().substring(0, 180));
      }
      else
      {
        landschaftselement.setFehlerHinweis(bemerkung.trim());
      }

      final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();

      // As in setFlekFehler, the old key is taken before the remark changes, and the object is
      // updated only if it exists under that key.
      if ((landschaftselement.getObjectIdFlek() != null) && (keyBefore != null))
      {
        // is only avaiable if a source object (FLEK) exists
        if (instanceKS.isObjectExisting(keyBefore))
        {

          // update attributes for sourceobjectID
          LandschaftselementHinweisSchluessel keyAfter = null;

          if (landschaftselement.getFlekDeni() != null)
          {
            keyAfter = Anlage6EditorDPController.createLEHinweisSchluessel(landschaftselement);
          }
          else
          {
            keyAfter = Anlage6EditorDPController.createLEHinweisSchluesselNoFlek(landschaftselement);
          }

          KommunikationsSchnittstelle.getInstance().updateAttribute(keyBefore, keyAfter);

        }
      }
    }
    else
    {
      // This blank-remark path never touches the object's attributes.
      if (landschaftselement.getObjectIdFlek() != null)
      {
        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.VBEMERKUNG.getText(), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
        getTable().requestFocus();
      }
      else
      {
        landschaftselement.setFehlerHinweis(null);
      }
    }
  }

  /**
   * An element with a FLEK object keeps its error fields, and the user only gets a warning.
   * Otherwise the error id, error text and LE type are all set to null.
   */
  private void resetFehlerTyp(final LeTeilschlag landschaftselement)
  {
    if (landschaftselement.getObjectIdFlek() != null) //FLEK is existing for that LE
    {
      JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.VFEHLERART.getText(), TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
      getTable().requestFocus();
    }
    else
    {
      landschaftselement.setFehlerTyp(null);
      landschaftselement.setFehlerTypText(null);
      landschaftselement.setFehlerTypLe(null);
    }
  }

  @Override
  public int getRowCount()
  {
    return _landschaftselemente.size();
  }

  @Deprecated
  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    // JTable passes -1 when no cell is meant, so that case returns null before any list access.
    if ((rowIndex == -1) || (columnIndex == -1))
    {
      return null;
    }

    if (rowIndex < _landschaftselemente.size())
    {
      final LeTeilschlag landschaftselement = _landschaftselemente.get(rowIndex);
      final Parameterexport parameter = PersistenceManager.instance().getParameter();

      // A null row is treated as broken data and throws, instead of showing an empty row.
      if (landschaftselement == null)
      {
        throw new IllegalStateException("[Anlage 6] Es wurde zur Zeile: " + rowIndex + " kein LeTeilschlag gefunden!");
      }

      switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
      {
        case ICONOKNICHTOK:
        {
          // Guards against a status vector shorter than the row list by showing a warning icon.
          if ((rowIndex < 0) || (rowIndex >= _korrekt.size()))
          {
            return _iconWarning;
          }

          if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_OK)
          {
            return _iconOk;
          }
          else if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_ERROR)
          {
            return _iconError;
          }
          else
          {
            return _iconWarning;
          }
        }
        case ICONEDIT:
        {
          return _iconEditRow;
        }
        case LFDNR:
          // The running number and plot number come from the plot that the element's sub-plot
          // record points to.
          return landschaftselement.getLeTeilschlaege().getSchlag().getLfdNr();
        case SCHLAGNR:
          return landschaftselement.getLeTeilschlaege().getSchlag().getSchlagNr();
        case NUMMERLE:
          return landschaftselement.getNrLe();
        case FLEK:
        {
          if (landschaftselement.getFlekDeni() != null)
          {
            return landschaftselement.getFlekDeni().toString();
          }
          else
          {
            return "";
          }
        }
        case BEMERKUNGEN:
        {
          return landschaftselement.getFehlerHinweis();
        }
        case ICONDELETEROW:
        {
          return _iconDeleteRow;
        }
        case TYPLE:
        {
          // Returns the parameter object whose short code matches case-insensitively, which is the
          // same type setValueForLETyp expects back. If nothing matches, or no type is set, the
          // result is null.
          if (landschaftselement.getFehlerTypLe() != null)
          {
            final List<ParamLandschaftselementtyp> listLeTyp = parameter.getParamLandschaftselementtypListe().getParamLandschaftselementtyp();
            for (final ParamLandschaftselementtyp leTypInList : listLeTyp)
            {
              if (leTypInList.getLandschaftselementTypKurz().equalsIgnoreCase(landschaftselement.getFehlerTypLe()))
              {
                return leTypInList;
              }
            }
          }
          return null;
        }
        case FEHLERART:
        {
          // Every stored error type text must have an entry in the Anlage 6 parameter map. A text
          // without one throws instead of showing an empty cell.
          if (landschaftselement.getFehlerTypText() != null)
          {
            final ParamAnlageFehler flekFehler = parameter.getParamAnlage6Liste().getParamAnlageFehlerMap().get(landschaftselement.getFehlerTypText());

            if (flekFehler != null)
            {
              return flekFehler;
            }
            else
            {
              throw new IllegalStateException("[Anlage 6] Es wurde zum Parameter: \"" + landschaftselement.getFehlerTypText() + "\" (" + landschaftselement.getFlekText() + ") kein Parametereintrag gefunden!\nDie Parameterdatei muss überprüft werden!");
            }

          }
          return null;
        }
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Removes the row and its status at the same index so that both lists stay aligned, then tells
   * the table about that single row.
   */
  public void remove(final int index)
  {
    _landschaftselemente.remove(index);
    _korrekt.remove(index);
    fireTableRowsDeleted(index, index);
  }

  /**
   * Returns null for an index at or beyond the row count. A negative index throws from
   * ArrayList.get.
   */
  public LeTeilschlag getRowAt(final int index)
  {
    if (index < _landschaftselemente.size())
    {
      return _landschaftselemente.get(index);
    }
    return null;
  }

  @Override
  public String getHelpIdStringForColumn(final int columnIndex)
  {
    // The LE type column points to the ANLAGE01B type help, and every other known column points to
    // an ANLAGE06 help id. Unknown columns return null.
    switch (Anlage6EditorDPController.Col.valueOfIndex(columnIndex))
    {
      case ICONOKNICHTOK:
        return ContextHelpIDs.ANLAGE06_FLEKFEHLER.getText();

      case ICONEDIT:
        return ContextHelpIDs.ANLAGE06_FLEKFEHLER.getText();

      case LFDNR:
        return ContextHelpIDs.ANLAGE06_ATTRIBUTE.getText();

      case SCHLAGNR:
        return ContextHelpIDs.ANLAGE06_ATTRIBUTE.getText();

      case NUMMERLE:
        return ContextHelpIDs.ANLAGE06_ATTRIBUTE.getText();

      case FLEK:
        return ContextHelpIDs.ANLAGE06_ATTRIBUTE.getText();

      case BEMERKUNGEN:
        return ContextHelpIDs.ANLAGE06_BEMERKUNGEN.getText();

      case ICONDELETEROW:
        return ContextHelpIDs.ANLAGE06_FLEKFEHLER.getText();

      case TYPLE:
        return ContextHelpIDs.ANLAGE01B_LETYP.getText();

      case FEHLERART:
        return ContextHelpIDs.ANLAGE06_FEHLERART.getText();

      default:
        break;
    }

    return null;
  }

  @Override
  public void clear()
  {
    // Empties both lists together so that they keep the same length.
    _landschaftselemente.clear();
    _korrekt.clear();
    fireTableDataChanged();
  }

  /**
   * A null set gives an empty table. The set's order does not matter, because init sorts the copy.
   */
  public void setData(final Set<LeTeilschlag> landschaftselemente)
  {
    if (landschaftselemente != null)
    {
      _landschaftselemente = new ArrayList<LeTeilschlag>(landschaftselemente);
    }
    else
    {
      _landschaftselemente = new ArrayList<LeTeilschlag>();
    }
    init();
  }

  /**
   * Scans the rows in their sorted order and returns the first row whose plot equals the given one
   * by equals, or -1 when no row matches.
   */
  public int getFirstRowIndexBySchlag(final Schlag schlag)
  {
    for (int i = 0; i < _landschaftselemente.size(); i++)
    {
      if (_landschaftselemente.get(i).getLeTeilschlaege().getSchlag().equals(schlag))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same object as the inherited magnifier icon.
   */
  public ImageIconScalable getIconZoom()
  {
    return _iconZoom;
  }

  public ImageIconScalable getIconEdit()
  {
    return _iconEditRow;
  }

  public ImageIconScalable getIconDelete()
  {
    return _iconDeleteRow;
  }
}
