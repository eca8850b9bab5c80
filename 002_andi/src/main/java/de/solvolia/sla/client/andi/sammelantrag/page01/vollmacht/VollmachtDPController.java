/*
 * Shows a table of Vollmacht entries for the applicant record and moves them between that record
 * and the table. initialize stores the editor's table, loads the status and delete icons, binds
 * context help and adds mouse listeners. putDataToGui then builds a VollmachtTableModel from the
 * record's list on the event thread and sets up the columns. readDataFromGui writes the model's
 * list back into the record. The model, the table, the add action and the icons live in static
 * fields that all instances share, so the static helpers (getActionAdd, clearTable,
 * resetTableEntries) work on whichever table initialize stored last.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.BoundsPopupMenuListener;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.comparatoren.NationComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteValidatorVollmacht;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

public class VollmachtDPController extends GuiControllerWithRestrictionSupport<VollmachtEditor>
{
  /**
   * The two combo editors are created once and kept, so later putDataToGui calls reuse them; the
   * renderers are built again on each call.
   */
  protected VollmachtEditor.VollmachtArtRenderer _vollmachtArtRenderer;
  protected ComboCellEditor _vollmachtArtEditor;
  protected VollmachtEditor.VollmachtGueltigkeitRenderer _vollmachtGueltigkeitRenderer;
  protected ComboCellEditor _vollmachtGueltigkeitEditor;

  /**
   * Option list for the art column in display order; the leading empty string is the choice for
   * "nothing selected".
   */
  protected final String[] _valuesVollmachtArt =
    new String[] {
      "",
      "unbefristet", "befristet", "gesetzlich"
    };
  /**
   * Option list for the validity column; the leading empty string again means "nothing selected".
   */
  protected final String[] _valuesGueltigkeit =
    new String[] {
      "",
      "gültig", "ungültig"
    };

  /**
   * Static, so every controller instance and every static method shares one model and one table;
   * each call to initialize or putDataToGui overwrites them.
   */
  protected static VollmachtTableModel _vollmachtTableModel;
  protected static JTable _tableVollmachten;
  /**
   * Created lazily by getActionAdd and kept for the life of the class.
   */
  private static AbstractAction _actionAdd;

  /**
   * Filled by the setters during initialize; modifyGrid reads the delete icon, so initialize must
   * run before putDataToGui or that column gets no icon.
   */
  protected static ImageIconScalable _iconOk;
  protected static ImageIconScalable _iconError;
  protected static ImageIconScalable _iconWarning;
  protected static ImageIconScalable _iconDelete;


  public VollmachtDPController(VollmachtEditor gui)
  {
    super(gui);
  }


  @Override
  public void initialize()
  {
    super.initialize();
    // The static table reference is stored first because the add action and
    // clearTable/resetTableEntries reach the table only through this field.
    setTableVollmachten(getGui().getTable());

    // Beim Scrollen im Hilfekontext die Tabelle neu zeichnen
    ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane();
    // The listener is an inner class of ScaledTextPane, so a fresh ScaledTextPane is created only
    // to serve as its enclosing instance; the listener itself is registered on the main frame's
    // pane.
    scaledTextPane.addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener()
    {
      @Override
      public void helpContextScrolled()
      {
        // Invalidating before repainting makes the table redraw when the help context scrolls.
        getGui().getTable().invalidate();
        getGui().getTable().repaint();
      }
    });

    setIconOk(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
    setIconError(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
    setIconWarning(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
    setIconDelete(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DELETE.getImagePath()));

    bindContextHelp();
    TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
    setRestrictions();
    createListeners();
  }


  /**
   * Returns one shared action. It does nothing while no table model exists yet, for example before
   * the first putDataToGui or clearTable.
   */
  public static Action getActionAdd()
  {
    if (_actionAdd == null)
    {
      _actionAdd = new AbstractAction("neue Vollmacht")
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          if (getVollmachtTableModel() != null)
          {
            // A new entry starts with Massnahme "0", counts as not existing and as valid, and
            // carries AenderungsKz N. Because it is not marked as existing, a double click can
            // delete it and resetTableEntries removes it.
            Vollmacht neueVollmacht = new Vollmacht();
            neueVollmacht.setMassnahme("0");
            neueVollmacht.setVollmachtBestehend(false);
            neueVollmacht.setVollmachtGueltigkeit(true);
            neueVollmacht.setAenderungsKz(AenderungsKz.N);
            getVollmachtTableModel().add(neueVollmacht);
            getVollmachtTableModel().fireTableDataChanged();

            // The row is looked up after fireTableDataChanged because a full data-change event
            // makes JTable drop its selection; selecting before the event would be lost.
            int index = getVollmachtTableModel().getFirstRowIndexByVollmacht(neueVollmacht);
            getTableVollmachten().setRowSelectionInterval(index, index);
            TableUtils.scrollToRow(getTableVollmachten(), index);
            getTableVollmachten().requestFocus();
            // Putting the column selection on the name column (index 1) lets the user start typing
            // the new entry's name right away.
            getTableVollmachten().setColumnSelectionInterval(Col.VOLLMACHT_NAME.getIndex(), Col.VOLLMACHT_NAME.getIndex());

          }
        }
      };
    }
    return _actionAdd;
  }


  private void setRestrictions()
  {
  }


  /**
   * Hier den Listener fuer mouseclicked einsetzen
   */
  private final void createListeners()
  {
    //Listener für den Löschen Button in der VollmachtTabelle
    getGui().getTable().addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Uses the table's current selection, not the click position, so it relies on the first
        // click of the double click having selected the cell.
        int col = getGui().getTable().getSelectedColumn();
        int row = getGui().getTable().getSelectedRow();

        // A column of -1 means no cell is selected; single clicks are ignored entirely.
        if ((col != -1) && (e.getClickCount() == 2)) //auf welcher Spalte, dann 2x klick (je nach Spalte Loeschen und Validierung aktivierne fuer diese Zeile)
        {
          switch (Col.valueOfIndex(col))
          {
            case ICONDELETE:
              // The model returns a Boolean that may be null; null counts as not existing, so such
              // rows can be deleted.
              Boolean isBestehend = _vollmachtTableModel.isVollmachtBestehend(row);
              if (isBestehend != null && isBestehend) //Bestehende lösche ich nicht
              {
                JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        TexteValidatorVollmacht.VOLLMACHT_BESTEHEND_LOESCHEN.getText(),
                        "Vollmacht löschen",
                        JOptionPane.INFORMATION_MESSAGE);
              } else
              {
                // Deletion still goes through the confirmation dialog in deleteEntry.
                deleteEntry(row);
              }
              break;
            case ICONOKNICHTOK:
              // Validates only the clicked row; the message window opens only when the row
              // produced at least one message, so a valid row gives no feedback.
              ArrayList<AbstractValidator.ValidationMessage> validationResult =
                      new ArrayList<AbstractValidator.ValidationMessage>(_vollmachtTableModel.validate(row));

              if (validationResult.size() > 0)
              {
                CommonUtils.openMeldungsfenster(
                        new ArrayList<AbstractValidator.ValidationMessage>(validationResult),
                        false, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_SA.getText(),
                        false);
              }
              break;
          }
        }
      }
    });

    getGui().getTable().addMouseMotionListener(new MouseMotionAdapter()
    {
      @Override
      public void mouseMoved(MouseEvent e)
      {
        // The tooltip is cleared on every move and set again only over the status column, so no
        // other column keeps a stale status tooltip.
        getGui().getTable().setToolTipText(null);
        Point p = e.getPoint();
        int colIndex = getGui().getTable().columnAtPoint(p);
        switch (Col.valueOfIndex(colIndex))
        {
          case ICONOKNICHTOK:
            getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
            break;
        }
      }
    });

  }


  /**
   * Eintrag in Tabelle rowToDelete loeschen.
   *
   * @param rowToDelete
   */
  void deleteEntry(int rowToDelete)
  {
    // A row of -1 (no selection) is ignored without asking.
    if (rowToDelete >= 0)
    {
      int choice = JOptionPane.showConfirmDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
              "Möchten Sie die Vollmacht löschen?", "Vollmacht löschen",
              JOptionPane.YES_NO_OPTION);
      // Only an explicit YES removes the row; NO and closing the dialog both keep it.
      if (choice == JOptionPane.YES_OPTION) getVollmachtTableModel().remove(rowToDelete);
    }
  }

  private void bindContextHelp()
  {
    JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE01_VOLLMACHT_VOLLMACHTERTEILTSET.getText());
  }


  @Override
  public void putDataToGui(final AntragsdatenAndiGui data)
  {
    // The work runs later on the event thread, so the table model is replaced only after this
    // method has returned.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        final AkteurSla akteur = data.getAkteurSla();
        final List<Vollmacht> listVollmacht = akteur.getVollmacht();
        for (Vollmacht vollmacht : listVollmacht)
        {
          // Entries loaded without a flag are treated as existing. That protects them from
          // double-click deletion and makes resetTableEntries mark them instead of removing them.
          if (vollmacht.getVollmachtBestehend() == null) vollmacht.setVollmachtBestehend(true);
        }
        setVollmachtTableModel(new VollmachtTableModel(listVollmacht));
        getVollmachtTableModel().setTable(getTableVollmachten());
        // Column setup comes after setModel because a new model can rebuild the table's columns
        // and drop the renderers, editors and widths set earlier.
        getGui().getTable().setModel(getVollmachtTableModel());

        //Anpassung der Gui
        modifyGrid();
        layoutGrid();

      }
    });
  }


  void modifyGrid()
  {
    TableColumn editCol;
    editCol = getGui().getTable().getColumnModel().getColumn(Col.ICONDELETE.getIndex());
    // The delete column draws only the centered icon; the tooltip tells the user that a double
    // click removes the row.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.CENTER);
    renderer.setToolTipText("Zeile löschen mit Doppelklick");
    renderer.setIcon(getIconDelete());
    renderer.setEnabled(true);
    editCol.setCellRenderer(new HelpContextTableCellRendererDelegat(renderer));

    modifyColNation();
    modifyVollmachtArt();
    modifyVollmachtGueltigkeit();
  }


  /**
   * Builds a fresh combo box and editor on every call, so each modifyColNation call replaces the
   * nation editor and its listeners as a whole.
   */
  private static ComboCellEditor getCellEditorNation()
  {
    JComboBox<?> nationEditor = new JComboBox();
    return new ComboCellEditor(nationEditor);
  }


  private static JComboBox<?> getComboboxNation(ComboCellEditor cellEditor)
  {
    return (JComboBox<?>) cellEditor.getComboBox();
  }


  private void modifyColNation()
  {
    ComboCellEditor comboCellEditor = getCellEditorNation();
    final JComboBox<?> cellEditor = getComboboxNation(comboCellEditor);
    // The combo's editor component is cast to a text component so the renderer can move keyboard
    // focus into it when editing starts.
    final JTextComponent editorText = (JTextComponent) cellEditor.getEditor().getEditorComponent();

    cellEditor.setModel(createCboModelNation());

    TableColumn nationColumn = getGui().getTable().getColumnModel().getColumn(Col.NATION.getIndex());
    nationColumn.setCellEditor(comboCellEditor);

    // When a nation cell that holds null, a NationEnum or a String gains focus, the renderer
    // starts editing that cell on the selected row and focuses the text field. That way, moving
    // onto the cell opens the editor at once. Any other value type stops rendering with an
    // IllegalStateException that names the class.
    nationColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer())
    {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        if (value == null)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            editorText.requestFocus();
            // The popup follows the combo's isShowing state, so it opens only when the combo box
            // is actually on screen.
            cellEditor.setPopupVisible(cellEditor.isShowing());
          }

          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        } else if (value instanceof NationEnum)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            editorText.requestFocus();
            cellEditor.setPopupVisible(cellEditor.isShowing());
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        } else if (value instanceof String)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            editorText.requestFocus();
            cellEditor.setPopupVisible(cellEditor.isShowing());
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        } else
        {
          throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! " +
                  "(akt.: " + value.getClass().getSimpleName());
        }
      }
    });
    BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
    cellEditor.addPopupMenuListener(listener);

    // The combo is new on each call, so this listener is attached exactly once per combo. Enter
    // closes the popup and moves focus on; any other released key opens the popup.
    cellEditor.addKeyListener(new KeyAdapter() //automatisches Oeffnen der Combobox nach jedem Tastendruck (auch waehrend des Bewegens in der Tabelle) nur die F4-Taste ist sonst noetig)
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) //beim Enter den Popup verschwinden lassen und Focus wegtransferieren
        {
          cellEditor.hidePopup();
          cellEditor.transferFocus();
        } else
        {
          cellEditor.showPopup();
        }
      }
    });


  }


  /**
   * Sorts every NationEnum with NationComparator and puts "(keine Auswahl)" first. Each nation is
   * shown as the first two characters of its Fachcode, a dash and its long name. For example, a
   * code "ABC" with long name "Beispiel" appears as "AB - Beispiel". The model holds only these
   * display strings, not NationEnum values.
   */
  private static ComboBoxModel createCboModelNation()
  {
    java.util.List<NationEnum> sortedList = new ArrayList<>();
    List<String> sortedList2show = new ArrayList<>();

    for (NationEnum inList : NationEnum.values())
    {
      sortedList.add(inList);
    }

    Collections.sort(sortedList, new NationComparator());

    sortedList2show.add("(keine Auswahl)");
    for (NationEnum list2show : sortedList)
    {
      sortedList2show.add(list2show.getFachCode().substring(0, 2) + " - " + list2show.getBezeichnungLang());
    }

    return new DefaultComboBoxModel(sortedList2show.toArray());
  }


  /**
   * Sets up the art column with a combo of _valuesVollmachtArt. The editor is built only on the
   * first call; its model and the renderer are renewed every time.
   */
  private void modifyVollmachtArt()
  {
    TableColumn vollmachtColumn = getGui().getTable().getColumnModel().getColumn(Col.VOLLMACHT_ART.getIndex());

    boolean editorNeu = _vollmachtArtEditor == null;
    if (editorNeu)
    {
      JComboBox<String> editor = new JComboBox<String>();
      _vollmachtArtEditor = new ComboCellEditor(editor);
    }

    _vollmachtArtEditor.getComboBox().setModel(createVollmachtCboModel(_valuesVollmachtArt));
    _vollmachtArtRenderer = getGui().new VollmachtArtRenderer(_valuesVollmachtArt);

    vollmachtColumn.setCellEditor(_vollmachtArtEditor);
    _vollmachtArtRenderer.setEditable(true);

    vollmachtColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(_vollmachtArtRenderer)
    {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        // A null value is drawn as an empty string and also opens the popup when focused; a String
        // value only starts editing and focuses the renderer. Any other type throws.
        if (value == null)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            _vollmachtArtRenderer.requestFocus();
            _vollmachtArtEditor.getComboBox().setPopupVisible(_vollmachtArtEditor.getComboBox().isShowing());
          }

          return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        } else if (value instanceof String)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            _vollmachtArtRenderer.requestFocus();
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        } else
        {
          throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! " +
                  "(akt.: " + value.getClass().getSimpleName());
        }
      }
    });


    // The key listener is added only when the editor was just created, so repeated putDataToGui
    // calls do not stack duplicate listeners on the reused combo.
    if (editorNeu)
    _vollmachtArtEditor.getComboBox().addKeyListener(new KeyAdapter() //automatisches Oeffnen der Combobox nach jedem Tastendruck (auch waehrend des Bewegens in der Tabelle) nur die F4-Taste ist sonst noetig)
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) //beim Enter den Popup verschwinden lassen und Focus wegtransferieren
        {
          _vollmachtArtEditor.getComboBox().hidePopup();
          _vollmachtArtEditor.getComboBox().transferFocus();
        } else
        {
          _vollmachtArtEditor.getComboBox().showPopup();
        }
      }
    });
  }


  /**
   * Follows the same pattern as modifyVollmachtArt, but for the status column (index 16) with the
   * validity options. The editor is cached in _vollmachtGueltigkeitEditor.
   */
  private void modifyVollmachtGueltigkeit()
  {
    TableColumn vollmachtColumn = getGui().getTable().getColumnModel().getColumn(Col.VOLLMACHT_STATUS.getIndex());

    boolean editorNeu = _vollmachtGueltigkeitEditor == null;
    if (editorNeu)
    {
      JComboBox<String> editor = new JComboBox<String>();
      _vollmachtGueltigkeitEditor = new ComboCellEditor(editor);
    }

    _vollmachtGueltigkeitEditor.getComboBox().setModel(createVollmachtGueltigkeitCboModel(_valuesGueltigkeit));
    _vollmachtGueltigkeitRenderer = getGui().new VollmachtGueltigkeitRenderer(_valuesGueltigkeit);

    vollmachtColumn.setCellEditor(_vollmachtGueltigkeitEditor);
    _vollmachtGueltigkeitRenderer.setEditable(true);

    vollmachtColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(_vollmachtGueltigkeitRenderer)
    {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        // Null is drawn as "" and opens the popup on focus; String values only start editing;
        // other types throw.
        if (value == null)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            _vollmachtGueltigkeitRenderer.requestFocus();
            _vollmachtGueltigkeitEditor.getComboBox().setPopupVisible(_vollmachtGueltigkeitEditor.getComboBox().isShowing());
          }

          return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        } else if (value instanceof String)
        {
          if (hasFocus)
          {
            table.editCellAt(table.getSelectedRow(), column);
            _vollmachtGueltigkeitRenderer.requestFocus();
          }
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        } else
        {
          throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! " +
                  "(akt.: " + value.getClass().getSimpleName());
        }
      }
    });


    // Added only once, for the same reason as in modifyVollmachtArt.
    if (editorNeu)
    _vollmachtGueltigkeitEditor.getComboBox().addKeyListener(new KeyAdapter() //automatisches Oeffnen der Combobox nach jedem Tastendruck (auch waehrend des Bewegens in der Tabelle) nur die F4-Taste ist sonst noetig)
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) //beim Enter den Popup verschwinden lassen und Focus wegtransferieren
        {
          _vollmachtGueltigkeitEditor.getComboBox().hidePopup();
          _vollmachtGueltigkeitEditor.getComboBox().transferFocus();
        } else
        {
          _vollmachtGueltigkeitEditor.getComboBox().showPopup();
        }
      }
    });
  }


  /**
   * A DefaultComboBoxModel selects its first element on creation, so both combos start on the
   * empty entry.
   */
  private static DefaultComboBoxModel createVollmachtCboModel(String[] vollmachtArten)
  {
    return new DefaultComboBoxModel(vollmachtArten);
  }


  private static DefaultComboBoxModel createVollmachtGueltigkeitCboModel(String[] vollmachtGueltigkeiten)
  {
    return new DefaultComboBoxModel(vollmachtGueltigkeiten);
  }


  void layoutGrid()
  {
    // Looks up each column by its position through Col and applies fixed widths. The status icon
    // column is pinned to 25 pixels through equal min and max. The other listed columns get a
    // minimum and preferred width. A column with no case here, such as VOLLMACHT_NR, keeps the
    // table's defaults.
    for (int i = 0; i < getGui().getTable().getColumnModel().getColumnCount(); i++)
    {
      TableColumn column = getGui().getTable().getColumnModel().getColumn(i);
      switch (Col.valueOfIndex(i))
      {
        case ICONDELETE:
          column.setMinWidth(60);
          column.setPreferredWidth(60);
          break;
        case ICONOKNICHTOK:
          column.setMinWidth(25);
          column.setMaxWidth(25);
          break;
        case VOLLMACHT_EXISTS_YES_NO:
        case VOLLMACHT_YES_NO:
        case VOLLMACHT_DATE_VOM:
        case VOLLMACHT_DATE_BIS:
          column.setMinWidth(80);
          column.setPreferredWidth(80);
          break;
        case VOLLMACHT_ART:
        case VOLLMACHT_STATUS:
        case EDIT:
          column.setMinWidth(90);
          column.setPreferredWidth(90);
          break;
        case VOLLMACHT_NAME:
        case VOLLMACHT_VORNAME:
          column.setMinWidth(110);
          column.setPreferredWidth(110);
          break;
        case STRASSE:
        case ORT:
        case ORTSTEIL:
          column.setMinWidth(140);
          column.setPreferredWidth(140);
          break;


        case NATION:
        case HAUSNUMMER:
        case PLZ:
        case ZUSATZ:
          column.setPreferredWidth(60);
          column.setMinWidth(60);
          break;
      }
    }
  }


  @Override
  public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data)
  {
    AkteurSla akteur = data.getAkteurSla();
    // The model's list is the source; it overwrites whatever the applicant record currently holds.
    List<Vollmacht> aktDatenAusDerGui = getVollmachtTableModel().getData(); //die "echten"
    List<Vollmacht> aktDatenLautModell = akteur.getVollmacht();
    List<Vollmacht> lmv = akteur.getVollmacht();

    // When the record already has entries, the elements returned by getVollmacht are removed
    // first. Both branches then append the model's list, and the same data object comes back with
    // its contents changed.
    if (!lmv.isEmpty())
    {
      akteur.getVollmacht().removeAll(aktDatenLautModell);
      akteur.getVollmacht().addAll(aktDatenAusDerGui);
    } else akteur.getVollmacht().addAll(aktDatenAusDerGui);

    return data;
  }


  @Override
  public void clearGui()
  {
    clearTable();
  }


  /**
   * Empties the existing model. When none exists yet, it creates an empty one and attaches it,
   * which needs the static table stored by initialize.
   */
  public static void clearTable()
  {

    if (getVollmachtTableModel() != null)
    {
      getVollmachtTableModel().clear();
    } else
    {
      setVollmachtTableModel(new VollmachtTableModel(new ArrayList<Vollmacht>()));
      getVollmachtTableModel().setTable(getTableVollmachten());
      getTableVollmachten().setModel(getVollmachtTableModel());

    }
  }


  /**
   * Bestehende Vollmachten als ungültig und gelöscht markieren, alle anderen aus der Tabelle entfernen
   */
  public static void resetTableEntries()
  {
    // Entries flagged as existing stay in the table, marked invalid with AenderungsKz D; every
    // other entry, including one with a null flag, is removed. Example: [A existing, B new, C flag
    // null] leaves only A, now invalid and marked D.
    if (getVollmachtTableModel() != null)
    {
      List<Vollmacht> listVollmachten = getVollmachtTableModel().getData(); //die "echten"
      List<Vollmacht> listVollmachtenToDelete = new ArrayList<Vollmacht>();
      for (Vollmacht vmInList : listVollmachten)
      {
        if (vmInList.getVollmachtBestehend() != null && vmInList.getVollmachtBestehend())
        {
          vmInList.setVollmachtGueltigkeit(false);
          vmInList.setAenderungsKz(AenderungsKz.D);
        } else
        {
          listVollmachtenToDelete.add(vmInList);
        }
      }
      // Removes from the list returned by getData; the refresh event afterwards makes the table
      // show the change.
      if (listVollmachtenToDelete.size() > 0) listVollmachten.removeAll(listVollmachtenToDelete);
      getVollmachtTableModel().fireTableDataChanged();

    } else
    {
      // Without a model, the table simply gets a new empty one, the same as in clearTable.
      setVollmachtTableModel(new VollmachtTableModel(new ArrayList<Vollmacht>()));
      getVollmachtTableModel().setTable(getTableVollmachten());
      getTableVollmachten().setModel(getVollmachtTableModel());
    }
  }


  /**
   * Fixed column positions in the table, from 0 to 18. Renderers, editors, widths and the click
   * handling all look up columns through these indices.
   */
  public enum Col
  {
    ICONOKNICHTOK(0),
    VOLLMACHT_NAME(1), VOLLMACHT_VORNAME(2), EDIT(3), ORTSTEIL(4), STRASSE(5), HAUSNUMMER(6), ZUSATZ(7),
    NATION(8), PLZ(9), ORT(10), VOLLMACHT_ART(11), VOLLMACHT_DATE_VOM(12), VOLLMACHT_DATE_BIS(13),
    VOLLMACHT_EXISTS_YES_NO(14), VOLLMACHT_YES_NO(15), VOLLMACHT_STATUS(16), ICONDELETE(17),
    VOLLMACHT_NR(18);



    private int _index;


    Col(int spalte)
    {
      _index = spalte;
    }


    public int getIndex()
    {
      return _index;
    }


    /**
     * Linear search over the constants; for example, 8 gives NATION, while an index with no
     * constant, such as 19, gives null.
     */
    public static Col valueOfIndex(int index)
    {
      for (Col col : Col.values())
      {
        if (col.getIndex() == index) return col;
      }
      return null;
    }
  }

  /**
   * Bilder zur Darstellung der Fehlersituationen
   * Bezeichnung: für Hilfetext
   */
  public enum VollmachtIconState
  {
    /**
     * Each state carries a short label for help text.
     */
    ICON_OK("Ok"), ICON_WARNING("Warnungen"), ICON_ERROR("Fehler");
    private final String _bezeichner;

    VollmachtIconState(String bezeichner)
    {
      _bezeichner = bezeichner;
    }

    public String getBezeichner()
    {
      return _bezeichner;
    }
  }

  /**
   * ermittelt Icon anhand einer ArrayList mit ValidatorMessages
   */
  public static VollmachtIconState getIconForState(ArrayList<AbstractValidator.ValidationMessage> messageList )
  {
    // Starts at OK. Any error message switches to ERROR, and a non-error message switches to
    // WARNING only while the state is not already ERROR. Example: [warning, error, warning] gives
    // WARNING, then ERROR, and stays ERROR. An empty list stays OK.
    VollmachtIconState icon = VollmachtIconState.ICON_OK;
    for (AbstractValidator.ValidationMessage errorMessage : messageList)
    {
      if (errorMessage.isError()) icon = VollmachtIconState.ICON_ERROR;
      else if (icon != VollmachtIconState.ICON_ERROR) icon = VollmachtIconState.ICON_WARNING;
    }


    return icon;
  }


  public static ImageIconScalable getIconOk()
  {
    return _iconOk;
  }


  public static ImageIconScalable getIconError()
  {
    return _iconError;
  }


  public static ImageIconScalable getIconWarning()
  {
    return _iconWarning;
  }


  public static ImageIconScalable getIconDelete()
  {
    return _iconDelete;
  }


  /**
   * The icon setters are instance methods but write the shared static fields, so the last
   * initialize call decides the icons for every instance.
   */
  public void setIconOk(final ImageIconScalable iconOk)
  {
    VollmachtDPController._iconOk = iconOk;
  }


  public void setIconError(final ImageIconScalable iconError)
  {
    VollmachtDPController._iconError = iconError;
  }


  public void setIconWarning(final ImageIconScalable iconWarning)
  {
    VollmachtDPController._iconWarning = iconWarning;
  }


  public void setIconDelete(final ImageIconScalable iconDelete)
  {
    VollmachtDPController._iconDelete = iconDelete;
  }

  /**
   * Static access to the shared model; it is null until putDataToGui, clearTable or
   * resetTableEntries creates one.
   */
  protected static VollmachtTableModel getVollmachtTableModel()
  {
    return _vollmachtTableModel;
  }

  protected static void setVollmachtTableModel(VollmachtTableModel vollmachtTableModel)
  {
    _vollmachtTableModel = vollmachtTableModel;
  }

  /**
   * Static access to the shared table; it is null until initialize stores the editor's table.
   */
  protected static JTable getTableVollmachten()
  {
    return _tableVollmachten;
  }

  protected static void setTableVollmachten(JTable tableVollmachten)
  {
    _tableVollmachten = tableVollmachten;
  }
}
