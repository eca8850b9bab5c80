/*
 * Controls the Anlage 5 table, which lists the Schlag entries flagged with a FLIK error, and keeps
 * it in step with the FELDBLOCK_HINWEIS graphics layer through the KommunikationsSchnittstelle.
 * putDataToGui fills the table model from the application data, and initialize wires the renderer,
 * the combo box editor, the optional row sorter and the table listeners. Selecting a row publishes
 * its Schlag to the parent controller, and a single click zooms the map to it after a short delay.
 * A double click on one of the icon columns instead validates the row, starts digitizing or
 * deletes the row. Graphic events that come back (created, deleted, edited, selection changed) are
 * matched to rows by Schlag number or object id, which updates the Schlag and revalidates or
 * reselects the row. Whenever a sorter is active, every row index read from the table is converted
 * to a model index before the model is accessed.
 */
package de.solvolia.sla.client.andi.flaechen.anlage5;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenEditorPanel;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.comparatoren.AnlageFehlerComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage5;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ParameterGFNAnpassungAussengrenze;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockHinweisSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

public class Anlage5EditorDPController extends AnlagenBasisController<Anlage5Editor, Anlage5TableModel> {
	
	/**
	 * Created lazily by getActionRemove, so getActions and enableToolbarButtons always work on the
	 * same instance.
	 */
	private AbstractAction _actionRemove;
	
	/**
	 * Last Schlag that zoomSchlag acted on. zoomSchlag skips all map work when it gets the same
	 * Schlag again, so callers reset this to null when they need a fresh zoom.
	 */
	private Schlag _lastSelectedSchlag=null;
	
	/** Referenz auf Gesamtdatenobjekt */
	AntragsdatenAndiGui _antragsdaten = null;
	
	/**
	 * Last character typed while the FEHLERART column was selected. The combo box text editor
	 * copies it in when it gains focus, then resets it to a blank so it is used only once.
	 */
	protected Character _keyCharTypFehler;
	
	/** Timer für Mausklicks */
	Timer _timer;
	/**
	 * Shared between the mouse listener and the single-click timer. Both run on the event dispatch
	 * thread, so no locking is needed. It is true only between a double click and the next timer
	 * tick or single click.
	 */
	boolean _wasDoubleClick = false;
	
	/**
	 * Null when sorting is switched off in the settings. Otherwise it sorts FEHLERART with
	 * AnlageFehlerComparator.
	 */
	private TableRowSorter<TableModel> _sorterForTable;
	
	/**
	 * Starts with an empty Schlag list; the real rows arrive later through putDataToGui.
	 */
	@SuppressWarnings("serial")
	public Anlage5EditorDPController(FlaechenApplicationMaster parentController, Anlage5Editor gui) {
		super(parentController, gui, new Anlage5TableModel(new ArrayList<Schlag>()));	
	}
	
	/**
	 * The model is set on the table before layoutGrid, modifyGrid and modifyHeader run, because
	 * the table builds its columns from the model and those methods work on that column model. The
	 * sorter is created last, over the same model.
	 */
	@Override
	public void initialize() {
		super.initialize();
		
		TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
		
		// Registers for FELDBLOCK_HINWEIS graphic events; guiVisibleChanged registers again each
		// time the panel is shown.
		getInstanceKS().addGrafikListener(LayerID.FELDBLOCK_HINWEIS, this);		
		
		// Datenquelle setzen
		getTableModel().setTable(getGui().getTable());
		getGui().getTable().setModel(getTableModel());
		
		// Listener für HelpContext-Bereich registrieren
		SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane().addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener() {
			public void helpContextScrolled() {
				// Forces the table to lay out and paint again whenever the help pane scrolls.
				getGui().getTable().invalidate();
				getGui().getTable().repaint();
			}
		});
				
		layoutGrid();
		modifyGrid();
		modifyHeader();
		
		createListeners();
				//Wenn Sortierer für Dialog aktiv geschaltet wurde, dann sortierbar machen, ansonsten unsortierbar
				String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
				// Sorting is on when the setting is missing (null) or equals "1" ignoring case.
				// Any other value, for example "0", leaves the table without a row sorter.
				if(valueSort == null || valueSort.equalsIgnoreCase("1")) {
					setSorterForTable(new TableRowSorter<>(getTableModel()));
					//Setze eigenen Comparator für Fehlerart
					getSorterForTable().setComparator(Col.FEHLERART.getIndex(),
												new AnlageFehlerComparator());
					getGui().getTable().setRowSorter(getSorterForTable());
				}else { 
					// A null sorter removes row sorting, so view and model row indices are then
					// the same.
					setSorterForTable( null );
					getGui().getTable().setRowSorter(getSorterForTable());
				}

	}
	
	/**
	 * Eigenen Header setzen (Hilfetext)
	 */
	private void modifyHeader() {
		// The custom header takes over the table's column model so header and body stay aligned.
		// Auto-resize starts off; the resize listener in createListeners switches it on when the
		// table is narrower than its parent.
		JTableHeader header = new Anlage5TableHeader();
		getGui().getTable().setTableHeader(header);
		getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		header.setColumnModel(getGui().getTable().getColumnModel());
	
		// Reordering is blocked because the listeners pass view column numbers straight to
		// Col.valueOfIndex, which only works while view order equals model order.
		getGui().getTable().getTableHeader().setReorderingAllowed(false);
	}
	
	/**
	 * Builds a new list on each call, holding only the remove action, and refreshes that action's
	 * tooltip text first.
	 */
	@Override
	public java.util.List<Action> getActions() {
		ArrayList<Action> actions = new ArrayList<Action>();
		
		getActionRemove().putValue(Action.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());
		actions.add(getActionRemove());

		return actions;
	}
	
	/**
	 * Initialisierung der Action-Zeile-Löschen
	 * 
	 * @return Action
	 */
	private Action getActionRemove() {
		if (_actionRemove == null) {
			// The action text and icon are fixed when the action is first created; pressing it
			// runs the same deleteRow as a double click on the delete column.
			_actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(), GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath())) {		
				
			public void actionPerformed(ActionEvent e) {
				deleteRow();
				}	
			};	
		}
		return _actionRemove;
	}

	/**
	 * Methode liest die selektierte Zeile aus und löscht diese
	 */
	void deleteRow() {
		// Converts the selected view row to a model row because the sorter can reorder rows; for
		// example, view row 0 may hold model row 3.
		int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
		
		/* Selektion prüfen */
		if (selectedRow != -1) {
			Object[] options = {TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText()};
			
			/* Abfragedialog erzeugen */
			int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage5.ZEILELOESCHENMELDUNG.getText(),
					TexteAnlage5.ZEILELOESCHENMELDUNGTITEL.getText(), JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null,
					options, options[1]); //default button option 1=Abbrechen
			// Index 0 of options is the delete button, so only that choice deletes; cancel returns
			// 1 and closing the dialog returns -1. The order of the steps matters: deleteGrafik
			// and removeAttributes build their graphic keys from the Schlag's object id and error
			// text, which removeAttributes then clears. The row is removed from the model only
			// after that, and finally the whole data set is saved.
			if(choice == 0) {	//Löschen-Button
				/* Für die selektierte Zeile Schlagobjekt aus dem Model auslesen */
				Schlag schlag = getTableModel().getRowAt(selectedRow);
				
				/* Grafik löschen */
				deleteGrafik(schlag);
				
				/* Attribute löschen */
				removeAttributes(schlag);
				
				/* Objekt aus Model entfernen */
				getTableModel().remove(selectedRow);
				
				/* Änderungen speichern */
				RuntimeUtils.saveComplete(true, false, null);
			}
		} else {
			// Shown when no row is selected, so nothing is asked or deleted.
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ZEILELOESCHENKEINESELEKTION.getText(),
														  	  "Anlage 5",
														  	  JOptionPane.WARNING_MESSAGE);
		
		}
	}

	/**
	 * Attaches five listeners: mouse clicks, row selection, typed keys, mouse motion on the table,
	 * and resizing of the table's parent. The click listener and its timer share _wasDoubleClick
	 * to tell a single click from a double click.
	 */
	public void createListeners() {
		/* Listener für MouseClick (Doppelklick + Spalte) */
		getGui().getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				
				// This is a view column index, which equals the Col index because modifyHeader
				// disables column reordering.
				int col = getGui().getTable().getSelectedColumn();
				/* Prüfen ob Daten in Spalte vorhanden */
				if (getGui().getTable().getSelectedRow() > -1) {
					int row = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
					/* Prüfen ob Spalte ausgewählt wurde */
					if (col != -1) {
						
						/* Prüfen ob Single- oder Doppelklick */
						if (e.getClickCount() == 2) {
							// The first click of a double click already started a timer. Setting
							// the flag here, before that timer fires, makes the timer skip its
							// zoom.
							_wasDoubleClick = true;

							switch (Col.valueOfIndex(col)) {
								case ICONOKNICHTOK:
									// Validates the model row with the second argument true and
									// shows only the messages that belong to ANLAGE05; messages
									// for other panels are not shown here.
									ArrayList<AbstractValidator.ValidationMessage> validationResult = getTableModel().validate(row, true);
									//Wenn ein Fehler gefunden wurde
									if(!validationResult.isEmpty()) {
										//Wenn die Meldung für Anlage 5 ist
										if(FlaechenTableModelBase.getHasMessageForAnlage(validationResult, GuiPanelNames.ANLAGE05)) {
											ArrayList<AbstractValidator.ValidationMessage> validationResultForAnlage = FlaechenTableModelBase.getMessageListForAnlage(validationResult, GuiPanelNames.ANLAGE05);
											if(validationResultForAnlage != null) {
												FlaechenApplicationMaster.errorDialog(validationResultForAnlage, TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
											}
										}
									}	
									break;
								case ICONEDIT:
									// In the VAG version, digitizing starts only when
									// PlausibilityVag.hasSchlagBearbeitungsstatusForVag returns
									// true for the row's Schlag. In all other versions it starts
									// straight away.
									if(RuntimeUtilsCommon.isVagVersion()) {
										int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
										/* Prüfen ob Zeile ausgewählt wurde */
										if (selectedRow != -1) {
											/* Für die selektierte Zeile Schlagobjekt aus dem Model auslesen */
											Schlag schlag = getTableModel().getRowAt(selectedRow);
											if(PlausibilityVag.hasSchlagBearbeitungsstatusForVag(schlag)) {
												starteDigitalisierung();
											}
										}
									}else {
										starteDigitalisierung();
									}
									break;
								case ICONDELETEROW:
									// Deleting by double click is not offered in the VAG version;
									// enableToolbarButtons likewise keeps the remove action
									// disabled there.
									if(!RuntimeUtilsCommon.isVagVersion()) {
										deleteRow();
									}
									break;
								default:
									break;
								}
							}
						// A single click waits 300 ms before zooming. If a double click arrives
						// within that time, the flag makes the timer reset it and do nothing. Each
						// single click creates a new one-shot timer, and the field keeps only the
						// latest one.
						if(e.getClickCount() == 1) {
							_wasDoubleClick = false;
							/* Neue Instanz erzeugen */
							Integer timerinterval = 300;
							_timer = new Timer(timerinterval, new ActionListener(){
								/* Events ausführen */
								public void actionPerformed(ActionEvent ev) {
									if (_wasDoubleClick) {
										/* Doppelklick gewesen - kein Singleclick */
										_wasDoubleClick = false;
									} else {
										/* Singleclick Events */
										zoomSchlag();
									}
								}								
							});
							/* Ereignis einmalig */
							_timer.setRepeats(false);
							_timer.start();
						}
					}
				}
			}
		});
		
		// Wenn Zeile in Dialog selektiert wurde --> Schlag aktivieren
		getGui().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			// Acts only on final selection changes. It cancels any running graphic edit, publishes
			// the selected model row (or -1 when nothing is selected, which publishSchlag ignores)
			// and updates the remove action's enabled state.
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Events nur bei abgeschlossener Auswahl
				if (!e.getValueIsAdjusting()){
					// Laufende Digitalisierung abbrechen
					getInstanceKS().cancelEdit();
					// Aktuellen Schlag publizieren
					int viewRow = getGui().getTable().getSelectedRow();
					publishSchlag(viewRow > -1 ? getGui().getTable().convertRowIndexToModel(viewRow) : -1);
					
					enableToolbarButtons();
				}
			}
		});
	
		/* Eingegebenes Zeichen für den Fehlertyp merken */
		getGui().getTable().addKeyListener(new KeyAdapter() {
			// Remembers the typed character only while the FEHLERART column is selected, so the
			// combo box editor can start with it when it gets focus.
			public void keyTyped(KeyEvent e) {
				/* Selektierte Spalte auslesen */
				int col = getGui().getTable().getSelectedColumn();
				/* Prüfen ob Spalte ausgewählt wurde */
				if (col != -1) {
					switch (Col.valueOfIndex(col)) {
					case FEHLERART:
						setKeyCharTypFehler(e.getKeyChar());
						break;
					default:
						break;
					}
				}
			}	
		});
		
		/* Listener für Bewegung der Maus */
		getGui().getTable().addMouseMotionListener(new MouseMotionAdapter() {
			// Clears the tooltip on every move and sets it again only over the three icon columns
			// of an existing row, so all other cells show no tooltip.
			public void mouseMoved(MouseEvent e) {
				/* Text für Tooltip Null setzen */
				getGui().getTable().setToolTipText(null);
				
				int colIndex;	
				Point p = e.getPoint();
				colIndex = getGui().getTable().columnAtPoint(p);
				
				switch (Col.valueOfIndex(colIndex)) {
				case ICONOKNICHTOK:					
					/* FALL-THROUGH ! */
				case ICONEDIT: 
					/* FALL-THROUGH ! */
				case ICONDELETEROW:
					/* Reihe und Spalte ermitteln */
					int viewRowIndex = getGui().getTable().rowAtPoint(p);
					if (viewRowIndex != -1) {
						if (colIndex != -1) {
							/* Ermittlung der realen Spalte ohne den Sorter */
							if (viewRowIndex < getTableModel().getRowCount()) {
								int realColumnIndex = getGui().getTable().convertColumnIndexToModel(colIndex);
								addToolTipForCol(realColumnIndex);
							}					
						}
					}
					break;
				default:
					break;
				}		
			}
		});
		
		
		/* Listener für Änderung der Größe des Parent Componenten */
		getGui().getTable().getParent().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// If the table's preferred width is smaller than its parent, the columns stretch
				// to fill the parent. Otherwise auto-resize stays off and the columns keep the
				// widths set in layoutGrid.
				if (getGui().getTable().getPreferredSize().width < getGui().getTable().getParent().getWidth()) {
					getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);				
				} else {
					getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);				
				}				
			}
		});
	}
	
	/**
	 * Tooltip für die Spalte festlegen
	 * @param colIndex
	 */
	void addToolTipForCol(int colIndex) {
		// Expects a model column index. Columns other than the three icon columns keep the null
		// tooltip that the motion listener set.
		switch (Col.valueOfIndex(colIndex)) {
		case ICONOKNICHTOK:
			getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
			break;
		case ICONEDIT:
			getGui().getTable().setToolTipText("Zeichenwerkzeug mit Doppelklick starten");
			break;
		case ICONDELETEROW:
			getGui().getTable().setToolTipText("<html><b>Zeile löschen mit Doppelklick</b>" +
												  "<br>Mit einem Doppelklick wird die selektierte" +
												  "<br>Zeile gelöscht.<br><b>ACHTUNG!</b></html>");
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Takes a model row index. Any value of -1 or below leaves the parent controller's current
	 * Schlag unchanged.
	 */
	protected void publishSchlag(int row) {
		if (row > -1) {
			Schlag schlag = getTableModel().getRowAt(row);
			getParentController().setCurrentSelectedSchlag(schlag);
		}
	}

	@Override
	public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
		_antragsdaten = antragsdaten;
		
		// Set aufbauen, um Duplizierung zu vermeiden
		Set<Schlag> schlaege = null;
		
		/* Schlaege aus Datenobjekt holen */
		schlaege = new LinkedHashSet<Schlag>();
		// A null or empty Schlag list leaves the set empty, so the model receives no rows.
		if (antragsdaten.getSchlaege() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {
			for (Iterator<Schlag> itSchlag = antragsdaten.getSchlaege().getSchlag().iterator(); itSchlag.hasNext();) {
				Schlag schlag = itSchlag.next();
				
				/* Attribut FLIKFEHLERJN prüfen */
				if (schlag.getFlikfehlerJn() != null && schlag.getFlikfehlerJn()) {
					schlaege.add(schlag);
				}
			}
		}
		/* Neue Liste von Schlaegen setzen */
		getTableModel().setData(schlaege);
		
		suggestGridSelektion();
		enableToolbarButtons();
		
		setStatusLineForController();	
	}
	
	/**
	 * Update der Statuszeile für den Parent-Controller
	 */
	private void setStatusLineForController() {
		// Runs later on the event dispatch thread. It changes the status line only when the status
		// panel is visible and ANLAGE05 is the active tab.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();
				if (master.getAktiverTab() != null && master.getGui().getBuildPanelInnerStatus() != null && master.getGui().getBuildPanelInnerStatus().isVisible()){
					GuiPanelNames activeAnlage = master.getAktiverTab();
					if (GuiPanelNames.ANLAGE05.equals(activeAnlage)) {
						getParentController().getGui().getStatusTitle().setText(activeAnlage.getDescriptionShort());
						// The first status field shows the model's row count; the other three
						// fields are cleared and their separators hidden.
						getParentController().getGui().getStatus01().setText("Anzahl Anlage 5: " + getTableModel().getRowCount());
						getParentController().getGui().getStatus02().setText(null);
						getParentController().getGui().getStatus03().setText(null);
						getParentController().getGui().getStatus04().setText(null);
						getParentController().getGui().getSepStatus02().setVisible(false);
						getParentController().getGui().getSepStatus03().setVisible(false);
						getParentController().getGui().getSepStatus04().setVisible(false);
					}
				}			
			}
		});		
	}
	
	/**
	 * Schlaege mit den Fehlern für den aktuellen Schlag selektieren
	 */
	protected void suggestGridSelektion() {
		// Does nothing while the panel is hidden. With no current Schlag, or no matching row, it
		// only scrolls to the top.
		if (getGui().isVisible()) {
			if (getParentController().getCurrentSelectedSchlag() != null){
				int firstRowIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(getParentController().getCurrentSelectedSchlag());
				if (firstRowIndexBySchlag > -1){
					// The model index from getFirstRowIndexBySchlag must be turned into a view
					// index before selecting, because the sorter may have moved the row.
					firstRowIndexBySchlag = getGui().getTable().convertRowIndexToView(firstRowIndexBySchlag);
					// Setzt den ersten selektierten Fehler in die sichtbaren Tableregion
					getGui().getTable().getSelectionModel().setSelectionInterval(firstRowIndexBySchlag, firstRowIndexBySchlag);	
					TableUtils.scrollToRow(getGui().getTable(), firstRowIndexBySchlag);		
					getGui().getTable().requestFocus();
					// zoomSchlag reads the selection set just above, so it must be called after
					// it.
					zoomSchlag();
				}else{
					TableUtils.scrollToRow(getGui().getTable(), 0);	
				}
			}else{
				TableUtils.scrollToRow(getGui().getTable(), 0);	
			}
		}
	}
	
	/**
	 * Casts whatever model the table currently holds; after initialize this is the same object as
	 * getTableModel.
	 */
	protected Anlage5TableModel getAnlage5TableModel() {
		return (Anlage5TableModel) (getGui().getTable().getModel());
	}
	
	
	/**
	 * Fixed column positions of the Anlage 5 table. Listeners, layoutGrid, the sorter and the
	 * tooltips all look columns up by these indices.
	 */
	public enum Col {
		/* Überprüfung erfolgreich */
		ICONOKNICHTOK(0),
		/* Zeichenwerkzeug */
		ICONEDIT(1),
		/* Laufende Nummer */
		LFDNR(2),
		/* FlikNr */
		FLIK(3),
		/* Schlagnummer */
		SCHLAGNR(4),
		/* Fehlerart */
		FEHLERART(5),
		/* Bemerkungen */
		BEMERKUNGEN(6),
		/* Zeilen löschen */
		ICONDELETEROW(7)
		;

		
		/** Spalten-Index */
		private int _index;
		
		/**
		 * Kapselung der Spaltenindizes
		 * 
		 * @param spalte
		 */
		Col(int spalte) {
			_index = spalte;
		}
	
		/**
		 * @return Spaltenindex
		 */
		public int getIndex() {
			return _index;
		}

		/**
		 * Searches the eight constants in turn. An index that has no constant, such as -1 or 8,
		 * gives null.
		 */
		public static Col valueOfIndex(int index) {
			for(Col col : values()) {
				if(col.getIndex() == index) {
					return col;
				}
			}
			return null;
		}
	}
	
	/**
	 * Model des Grids anpassen 
	 */
	void modifyGrid() {
		// Single selection makes every row action work on exactly one selected row.
		TableColumnModel columnModel = getGui().getTable().getColumnModel();
		
		getGui().getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		/* Spalte Fehlertyp */
		modifyGridFehlerTyp(columnModel);
	}

	/**
	 * Setzen der Fehlertyp-Spalte
	 * 
	 * @param columnModel 
	 */
	private void modifyGridFehlerTyp(TableColumnModel columnModel) {
		// The combo box's text editor component is cast to JTextComponent. Both the combo box and
		// its text editor are used by the renderer and listeners below, and the items come from
		// the Anlage 5 error parameters.
		JComboBox editorFehler = getGui().getFehlerTypCellEditor().getComboBox();
		final JTextComponent editorFehlerText = (JTextComponent) editorFehler.getEditor().getEditorComponent();
		/* Fehlertyp Renderer & Editor  */
		editorFehler.setModel(createFehlerTypCboModel(getGui().getFehlerTypFormat()));		
		TableColumn flikFehlerColumn = columnModel.getColumn(Col.FEHLERART.getIndex());
		flikFehlerColumn.setCellEditor(getGui().getFehlerTypCellEditor());
		flikFehlerColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// When the focused cell is rendered, the renderer starts editing it, focuses the
				// text editor and opens the popup if the combo is showing, so focusing the cell
				// acts like entering the editor. Null is passed through to the delegate, a
				// ParamAnlageFehler is shown by its getFehlerBez text, and any other value type
				// throws IllegalStateException.
				if (value == null) {
					/* Editor stattdessen de facto freischalten */
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorFehlerText.requestFocus();
						editorFehler.setPopupVisible(editorFehler.isShowing());
					}
					
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);	
				} else if (value instanceof ParamAnlageFehler) {
					/* Editor stattdessen de facto freischalten */
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorFehlerText.requestFocus();
						editorFehler.setPopupVisible(editorFehler.isShowing());
					}
					ParamAnlageFehler flikFehlerValue = (ParamAnlageFehler) value;						
					return super.getTableCellRendererComponent(table, flikFehlerValue.getFehlerBez(), isSelected, hasFocus, row, column);	
				}	
				throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: " + value.getClass().getSimpleName());
			}
		});
		
		// Bei Enter direkt Fokus wechseln (entspricht Selektion in der Liste)
		editorFehler.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e) {
				// Enter hides the popup and moves focus on, which counts as choosing the entry;
				// any other released key opens the popup.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					editorFehler.hidePopup();
					editorFehler.transferFocus();
				} else {
					editorFehler.showPopup();
				}		
			}		
		});
		
		// Laufendes Editieren im Grafikeditor abbrechen (Beim Anklicken des Comboboxes)
		editorFehler.addFocusListener(new FocusAdapter() {

			// Focusing the combo box cancels a running graphic edit, clears the graphic selection
			// and makes FELDBLOCK_HINWEIS the active layer.
			public void focusGained(FocusEvent e) {
				KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();				
				instanceKS.cancelEdit();
				
				instanceKS.select(null, false);
				
				instanceKS.setActiveLayer(LayerID.FELDBLOCK_HINWEIS);
				
			}
		});
		
		// getKeyCharTypFehler ggf. direkt in Editor eintragen
		editorFehlerText.addFocusListener(new FocusAdapter() {
	 
				public void focusGained(FocusEvent e) {
						// A remembered non-blank character is written into the editor once.
						// Setting it to a blank afterwards makes the trim check fail on the next
						// focus, so the same character is not inserted again.
						if (getKeyCharTypFehler() != null && getKeyCharTypFehler().toString().trim().length() > 0){	    
							editorFehlerText.setText(getKeyCharTypFehler().toString());	
							editorFehler.setPopupVisible(editorFehler.isShowing());
							setKeyCharTypFehler(' ');
						}	
				}	
			});
	}
	
	/**
	 * Anlage5-Fehlertypen auf Grundlage der Parameter
	 *  
	 * @param umformer
	 * @return ComboBoxModel
	 */
	private static ComboBoxModel<?> createFehlerTypCboModel(ObjectFormatter<ParamAnlageFehler> umformer) {
		// Items are the Anlage 5 error entries of the parameter export, shown through the given
		// formatter.
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		return new AndiObjectComboBoxModel<ParamAnlageFehler>(parameter.getParamAnlage5Liste().getParamAnlageFehler(), umformer, false, true);
	}	
	
	/**
	 * Fehlerliste-Grid an die Anforderungen anpassen
	 */
	void layoutGrid() {
		// Sets row height 20. Icon columns are fixed at 21 pixels, and LFDNR and SCHLAGNR at 45.
		// FLIK ranges from 110 to 135, and FEHLERART from 220 to 245. BEMERKUNGEN has only a
		// minimum of 240 and no maximum, so it is the only column that can grow without limit.
		JTable table5 = getGui().getTable();
		table5.setRowHeight(20);
		
		/* Eigenschaften der Spalten verändern */
		TableColumnModel columnModel = table5.getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);

			switch (Col.valueOfIndex(i)) {
			case ICONOKNICHTOK: 
				column.setMinWidth(21);
				column.setMaxWidth(21);
				break;
			case ICONEDIT:  
				column.setMinWidth(21);
				column.setMaxWidth(21);
				break;
			case ICONDELETEROW:
				column.setMinWidth(21);
				column.setMaxWidth(21);
				break;
			case FEHLERART:  
				column.setMinWidth(220);
				column.setMaxWidth(245);
				break;
			case LFDNR:  
				column.setMinWidth(45);
				column.setMaxWidth(45);
				break;
			case FLIK:  
				column.setMinWidth(110);
				column.setMaxWidth(135);
				break;
			case SCHLAGNR:  
				column.setMinWidth(45);
				column.setMaxWidth(45);
				break;
			case BEMERKUNGEN:  
				column.setPreferredWidth(240);
				column.setMinWidth(240);
				break;
			default: break;
			}
		}
	}

	/**
	 * Returns the given data object unchanged; nothing is copied back from the table here.
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
		// Keine Änderungen durchgeführt, deshalb keine Daten zu übertragen
		return data;
	}
	
	/**
	 * Reacts only when edit mode is switched on, by updating the remove action; hasData is not
	 * used.
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {	
		if (isEditActive) {
			enableToolbarButtons();
		}		
	}
	
	/**
	 * When shown, it activates the FELDBLOCK_HINWEIS layer, registers this listener again, clears
	 * the graphic selection and the remembered Schlag so the next zoom runs in full, and sets the
	 * help ID later on the event thread. When hidden, it saves with validation while warnings are
	 * switched off.
	 */
	@Override
	public void guiVisibleChanged(boolean isGuiVisible) {
		if (isGuiVisible) {
			KommunikationsSchnittstelle instanceKS = getInstanceKS();
					
			instanceKS.setActiveLayer(LayerID.FELDBLOCK_HINWEIS);
			instanceKS.addGrafikListener(LayerID.FELDBLOCK_HINWEIS, this);	
			
			// Grafikobjekte deselektieren
			instanceKS.select(null, false);
			setLastSelectedSchlag(null);
			
			Runnable helpGraphics = new Runnable() {
                public void run() {
            		ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ANLAGE05_FLIKFEHLER.getText());
            	}
            };
            SwingUtilities.invokeLater(helpGraphics);
            
		} else {
        	try{
        		getParentController().setDisplayWarnings(false);
        		// Warnings are switched back on in finally, even when saving fails. Both
        		// validation and SLA exceptions are rethrown as a RuntimeException with the same
        		// message.
        		getParentController().saveWithValidate();
        	} catch (ValidationException ve) {
        		throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
        	} catch (SLAException se) {
        		throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
        	} finally {
        		getParentController().setDisplayWarnings(true);
        	}
		}
	}
	
	/**
	 * Entschärft die Toolbar
	 */
	protected void enableToolbarButtons() {
		// The remove action is enabled only when a row is selected, and never in the VAG version.
		boolean isAnyLineSelected = getGui().getTable().getSelectedRow() >= 0;
		
		if(RuntimeUtilsCommon.isVagVersion()) {
			isAnyLineSelected = false;
		}
		
		getActionRemove().setEnabled(isAnyLineSelected);
	}
	
	/**
	 * Fordert Kombi Ansicht an und zoomt in den selektierten Schlag
	 */
	protected void zoomSchlag(){
		// Selektierte Zeile ermitteln
		int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
	
		// Reads the current selection as a model row, so a row must already be selected.
		Schlag schlag = getTableModel().getRowAt(selectedRow);
		
		// Nothing happens when this is the same Schlag as last time; starteDigitalisierung clears
		// the remembered Schlag first to force a full run. Otherwise it cancels editing, clears
		// the selection and activates FELDBLOCK_HINWEIS.
		if (schlag != getLastSelectedSchlag()) {			
			KommunikationsSchnittstelle instanceKS = getInstanceKS();
			
			setLastSelectedSchlag(schlag);
			
			/* Ende der Bearbeitung / keine Selektion*/
			instanceKS.cancelEdit();
			instanceKS.select(null, false);
			
			/* Layer "Hinweise" auf aktiv setzen */
			instanceKS.setActiveLayer(LayerID.FELDBLOCK_HINWEIS);
			
			/*
			 * Zoom in Schlüssel Hinweis (Leeres FB Objekt)
			 */
			Set<FeldblockSchluessel> feldblockSchluessel = new HashSet<FeldblockSchluessel>();
			feldblockSchluessel.add(new FeldblockSchluessel(schlag.getFlikText(), RuntimeUtilsCommon.JAHR));
			
			/*
			 * Zoom in FB Hinweis
			 */
			Set<FeldblockHinweisSchluessel> hinweisSchluessel = new HashSet<FeldblockHinweisSchluessel>();		
				
			/* Schlagobjekt => FlikHinweisSchlüssel */
			hinweisSchluessel.add(new FeldblockHinweisSchluessel(schlag.getSchlagNr(),
					schlag.getFlikText(), 
					RuntimeUtilsCommon.getRegNr(), 
					RuntimeUtilsCommon.JAHR,
					schlag.getSchlagNr(),
					schlag.getFehlerTypText(),
					schlag.getFehlerHinweis()));
		
			
			Schluessel schluesself = createFBHinweisSchluessel(schlag); 		
			
			// If the hint graphic exists, it is selected. Otherwise, when getFlikDeni is set and
			// the GFN Schlag graphic exists, that graphic is selected instead. The hint existence
			// check uses createFBHinweisSchluessel, which is built from the same values as
			// hinweisSchluessel.
			if (instanceKS.isObjectExisting(schluesself)) {
				instanceKS.select(hinweisSchluessel, true);
			} else {
				if (schlag.getFlikDeni() != null) {					
					/* Erzeugung Grafikschlüssel GFNSchlagSchlüssel */
					GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), 
																				  schlag.getFlikText(), 
																				  RuntimeUtilsCommon.getRegNr(), 
																				  RuntimeUtilsCommon.JAHR, 
																				  schlag.getSchlagNr());
					
					if (instanceKS.isObjectExisting(gfnSchluessel)) {
						/* Leeren set initialisieren */
						Set<GFNSchlagSchluessel> schluesselSet1 = new HashSet<GFNSchlagSchluessel>();
						/* Hinzufügen des Grafikschlüssel zum set */
						schluesselSet1.add(gfnSchluessel);
						/* Markierung des Flächenobjekts */
						instanceKS.select(schluesselSet1, true);
					}
				}
			}
			// Window elements are refreshed only when the zoom work above actually ran.
			FlaechenApplicationMaster.getInstance().refreshWindowElements();
		}
	}

	public void editCancelled(GrafikEvent ev) {
		// nix zu tun
	}
	
	/**
	 * Graphic callbacks may arrive off the event thread. The update runs directly on the event
	 * thread; otherwise it blocks in invokeAndWait until done. An interrupt or an exception inside
	 * the update is rethrown as a RuntimeException.
	 */
	public void geometryCreated(final GrafikEvent ev) {
		Runnable doItLater = new Runnable() {
			public void run() {
				setObjektId(ev, false);
			}
		};
		
		if (SwingUtilities.isEventDispatchThread()) {
			doItLater.run();
		} else {	
			try {
				SwingUtilities.invokeAndWait(doItLater);
			} catch (InterruptedException e) {
				throw new RuntimeException(e.getMessage(), e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		} 
	}
	

	/**
	 * Uses the same thread handling as geometryCreated, but clears the Schlag's hint object id
	 * instead of setting it.
	 */
	public void geometryDeleted(final GrafikEvent ev) {
		
		Runnable doItLater = new Runnable() {
			public void run() {
				setObjektId(ev, true);
			}
		};
		
		if (SwingUtilities.isEventDispatchThread()) {
			doItLater.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(doItLater);
			} catch (InterruptedException e) {
				throw new RuntimeException(e.getMessage(), e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getMessage(), e);
			}

		}
	}
	
	/**
	 * Setzt bei Änderungen der Geometrie die ObjektId in das Schlagobjekt
	 * 
	 * @param ev
	 */
	protected void setObjektId(GrafikEvent ev, Boolean delete){
		
		/* Service nur für FeldblockHinweisschlüssel */
		if (!(ev.getObjekt() instanceof FeldblockHinweisSchluessel) || ev.getObjekt().getFeldnamen() == null) {
			// Only FeldblockHinweisSchluessel events that have field names are handled; anything
			// else returns before any data is changed.
			return;
		}
		
		/* Service nur für FeldblockHinweisschlüssel (für diesen Fall notwendig) */
		FeldblockHinweisSchluessel schluessel = (FeldblockHinweisSchluessel) ev.getObjekt();
		
		/* Flächenschlagnr. die im Grafikschlüssel übergeben wird */
		Long schlagNrGrafik = schluessel.getSchlagNr();
		
		/* Suchen nach der Schlagnr. im Schlag Objekt */
		if (_antragsdaten.getSchlaege() != null) {
			// Finds the Schlag by Schlag number. A created hint stores the Schlag number as its
			// object id, as createFBHinweisSchluessel does; a deleted hint clears it. Only the
			// first match is changed.
			for (Iterator<Schlag> itSchlag = _antragsdaten.getSchlaege().getSchlag().iterator(); itSchlag.hasNext();) {
				Schlag schlag = itSchlag.next();
				Long schlagNr = schlag.getSchlagNr();
				
	            if (schlagNrGrafik.compareTo(schlagNr) == 0) {
	            	if (delete) {
	            		schlag.setObjectIdFlik(null);
	            	} else {
	            		schlag.setObjectIdFlik(schlag.getSchlagNr());
	            	}
	            	
	                /* Break, da die Schlagnummer im Schluesselobjekt nur 1 x vorkommen soll */
	                break;
	            }
	        }
		}
		
		/* Zugehörige Zeile in der Tabelle finden und aktualisieren */
		int rows = getGui().getTable().getRowCount();
		
		// Walks the rows by index up to the table's row count and reads the model at the same
		// index. The first row with the same Schlag number is repainted and validated again, and
		// the loop then stops.
		for (int i = 0; i < rows; i++) {
			Schlag schlag = getTableModel().getRowAt(i);
			Long schlagNr = schlag.getSchlagNr();
			
            if (schlagNr.compareTo(schlagNrGrafik) == 0) {
            	getTableModel().fireTableRowsUpdated(i, i);
            	/* Fehler neu prüfen und ggf. in Meldungen übertragen */
				getTableModel().validate(i, true);	
				break;
            }
		}
	}

	/**
	 * After the selected row's hint graphic is edited, the GFN Schlag graphic of that row is
	 * validated with KOMBI, if it exists.
	 */
	public void geometryEdited(GrafikEvent ev) {
		if (ev.getObjekt() instanceof FeldblockHinweisSchluessel) {
			int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
		
			if (selectedRow != -1) {
				KommunikationsSchnittstelle instanceKS = getInstanceKS();
				
				Schlag selectedSchlag = getTableModel().getRowAt(selectedRow);
				
				/* Erzeugung Grafikschlüssel GFNSchlagSchlüssel */
				GFNSchlagSchluessel schlagSchluessel = new GFNSchlagSchluessel(selectedSchlag.getObjectIdSchlag(), selectedSchlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, selectedSchlag.getSchlagNr());
	
				/* Prüfen ob Objekt existiert */
				if (instanceKS.isObjectExisting(schlagSchluessel)) {
					instanceKS.validate(schlagSchluessel, true, ParameterGFNAnpassungAussengrenze.KOMBI);
				}
			}
		}	
	}
	
	/**
	 * Startet den Digitalisierungsdialog für die Anlage 5
	 */
	protected void starteDigitalisierung() {
		// Selektierte Zeile ermitteln
		int selectedRow = getGui().getTable().convertRowIndexToModel(getGui().getTable().getSelectedRow());
				
		/* Grafik aktiv schalten */
		KommunikationsSchnittstelle instanceKS = getInstanceKS();
		// The layer is activated before the row check, so it becomes active even when a warning
		// follows.
		instanceKS.setActiveLayer(LayerID.FELDBLOCK_HINWEIS);
				
		/* Prüfen ob Zeile ausgewählt wurde */
		if (selectedRow != -1) {
			/* Für die selektierte Zeile Schlagobjekt aus dem Model auslesen */
			Schlag selectedSchlag = getTableModel().getRowAt(selectedRow);
			Long objektId = selectedSchlag.getObjectIdFlik();
			
			/* Ist für diesen Schlag ein Fehlertyp mit Hinweis gesetzt */
			if (selectedSchlag.getFehlerTyp() != null && selectedSchlag.getFehlerHinweis() != null && !selectedSchlag.getFehlerTyp().equals(0)) {
				/* Prüfen ob Fläche existiert */
				Schluessel schluesself = new FeldblockSchluessel(selectedSchlag.getFlikText(), RuntimeUtilsCommon.JAHR);
				
				if (instanceKS.isObjectExisting(schluesself)) {
					/* Selektion im Grafikeditor aufheben */
					instanceKS.select(null, false);		
					
					FeldblockHinweisSchluessel schluessel = createFBHinweisSchluessel(selectedSchlag);
	
		
					// With no hint object id yet, a new hint is created only when its key does not
					// exist. With an id, the existing hint is edited only when its key exists. In
					// both cases the remembered Schlag is cleared before zoomSchlag so the zoom
					// runs fully, and it is cleared again afterwards so the next click zooms even
					// to this same Schlag.
					if (objektId == null) {						
						try {
							/* FALL a) Erzeugung einer neuen Punktfläche, da kein Hinweis vorhanden ist */
							if (!instanceKS.isObjectIDExisting(schluessel)){
								/* FALL: Objekt existiert nicht => erzeugen */
								try {
									/* Interne Auswahl löschen */
									setLastSelectedSchlag(null);
									zoomSchlag();
									instanceKS.create(schluessel, ParameterGFNAnpassungAussengrenze.KOMBI);
								} catch (IllegalStateException e) {
									// The failure is logged with the key's attributes before it is
									// rethrown as a RuntimeException.
									_logger.warn("[Flächen] Anlage 5 " + e.getMessage() + schluessel.getAttribute().toString());
									throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
								} catch (Exception e) {
									_logger.warn("[Flächen] Anlage 5 " + e.getMessage() + schluessel.getAttribute().toString());
									throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
								}
							}
						} catch (IllegalStateException e) {
							_logger.warn("[Flächen] Anlage 5 " + e.getMessage()	+ schluessel.getAttribute().toString());
							throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
						} catch (IOException e) {
							_logger.warn("[Flächen] Anlage 5 " + e.getMessage()	+ schluessel.getAttribute().toString());
							throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
						}
					} else {	
						try {
							/* FALL b) Bearbeitung der vorhandenen Punktfläche, da schon ein Hinweis vorhanden ist */
							setLastSelectedSchlag(null);
							zoomSchlag();
							if (instanceKS.isObjectIDExisting(schluessel)) {
								instanceKS.edit(schluessel, ParameterGFNAnpassungAussengrenze.KOMBI);
							}
						} catch (IllegalStateException e) {
							_logger.warn("[Flächen] Anlage 5 " + e.getMessage() + schluessel.getAttribute().toString());
							throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
						} catch (IOException e) {
							_logger.warn("[Flächen] Anlage 5 " + e.getMessage() + schluessel.getAttribute().toString());
							throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
						}
					}				
					/* Interne Auswahl löschen */
					setLastSelectedSchlag(null);
					
					FlaechenApplicationMaster.getInstance().refreshWindowElements();
				} else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),  TexteAnlage5.DIGIFBAUSSERNI.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);	
				}
			} else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),  TexteAnlage5.DIGIFEHLERTYP.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);		
			}
		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),  TexteAnlage5.DIGIKEINESELEKTION.getText(), "Anlage 5", JOptionPane.WARNING_MESSAGE);			
		}
	
	}
	
	/**
	 * Uses the Schlag number both as the object id and as the Schlag number of the key, which
	 * matches what setObjektId stores into the Schlag when a hint is created.
	 */
	public static FeldblockHinweisSchluessel createFBHinweisSchluessel(Schlag schlag){
		/* Grafikschlüssel erzeugen */
		FeldblockHinweisSchluessel schluessel = new FeldblockHinweisSchluessel(schlag.getSchlagNr(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR,
			     schlag.getSchlagNr(),schlag.getFehlerTypText(),schlag.getFehlerHinweis());
		return schluessel;
	}
	
	/**
	 * Deletes the hint graphic keyed by the stored object id, if there is one. It then clears all
	 * Anlage 5 fields on the Schlag, including FlikfehlerJn, so putDataToGui no longer lists that
	 * Schlag.
	 */
	protected void removeAttributes(Schlag schlag) {
		/* ID der gelöschten Grafik löschen */
		if (schlag.getObjectIdFlik() != null) {
			/* Neuen Schlüssel anlegen */
			FeldblockHinweisSchluessel schluessel = new FeldblockHinweisSchluessel(schlag.getObjectIdFlik(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(),schlag.getFehlerTypText(),schlag.getFehlerHinweis());
			/* Sicher löschen */
			getInstanceKS().delete(schluessel);
		}
		
		/* Löschen der Eigenschaft im Schlagobjekt */
		schlag.setObjectIdFlik(null);
		schlag.setFlikfehlerJn(false);
		schlag.setFehlerTyp(null);
		schlag.setFehlerTypText(null);
		schlag.setFehlerHinweis(null);
	}
	
	protected void deleteGrafik(Schlag schlag) {

		// Cancels a running edit without taking it over. The hint is deleted only if it exists,
		// after which the GFN Schlag graphic is validated with KOMBI and the remembered Schlag is
		// cleared. The window is refreshed in every case.
		KommunikationsSchnittstelle instanceKS = getInstanceKS();
		
		/* Editieren wieder abschalten ohne zu übernehmen */
		instanceKS.cancelEdit();
		
		/* ID der gelöschten Grafik löschen */
		if (schlag.getObjectIdFlik() != null) {
			/* Schlüssel anlegen */
			FeldblockHinweisSchluessel schluessel = new FeldblockHinweisSchluessel(schlag.getObjectIdFlik(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr(),schlag.getFehlerTypText(),schlag.getFehlerHinweis());
			/* Sicher löschen */
			if (instanceKS.isObjectExisting(schluessel)){
				/* Schlüssel zum löschen */
				instanceKS.delete(schluessel);
				/* Feldblock */
				GFNSchlagSchluessel schlagSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, schlag.getSchlagNr());	    	
				/* Aktualisieren validieren */
				if (instanceKS.isObjectExisting(schlagSchluessel)){
					instanceKS.validate(schlagSchluessel, true, ParameterGFNAnpassungAussengrenze.KOMBI);
					setLastSelectedSchlag(null);  
				}
			}
		}
		/* Window Elemente grafisch refreshen */
		FlaechenApplicationMaster.getInstance().refreshWindowElements();
	}
	
	
	/**
	 * Mirrors a graphic selection into the table. For each selected hint key, the first row whose
	 * hint object id equals the key's object id is selected in view coordinates. The remembered
	 * Schlag is then set to that row's Schlag, so a later zoomSchlag for the same Schlag does
	 * nothing.
	 */
	public <T extends Schluessel> void selectionChanged(Set<T> selected) {
		// Umwandlung in eine ArrayList
		List<Schluessel> schluesselSet = new ArrayList<Schluessel>(selected);
		
		// Durchsuche das Set nach FeldblockHinweisSchlüsseln
		for (int i = 0; i < schluesselSet.size(); i++){
			if (schluesselSet.get(i) instanceof FeldblockHinweisSchluessel){
				FeldblockHinweisSchluessel schluessel = (FeldblockHinweisSchluessel) schluesselSet.get(i);
				// Durchsucht das Tabellenmodel
				for (int j = 0; j < getTableModel().getRowCount(); j++){
					Schlag selectedSchlag = getTableModel().getRowAt(j);
					// Matches the map key's object id against the Schlag's hint object id. Both
					// must be non-null; rows with a missing id are skipped.
					if (selectedSchlag.getObjectIdFlik() != null && schluessel.getObjectID() != null && selectedSchlag.getObjectIdFlik().compareTo(schluessel.getObjectID()) == 0){
						setLastSelectedSchlag(null);
						int viewRow = getGui().getTable().convertRowIndexToView(j);
						// The model index j is converted to a view index first, because the sorter
						// may show the row at a different position.
						getGui().getTable().setRowSelectionInterval(viewRow, viewRow);
						setLastSelectedSchlag(selectedSchlag);
						break;
					}
				}
			}
		}	
	}
	
	/**
	 * Taking over a graphic object has no effect on this panel.
	 */
	public void takeObject(GrafikEvent ev) {
	}

	private Schlag getLastSelectedSchlag() {
		return _lastSelectedSchlag;
	}

	private void setLastSelectedSchlag(Schlag lastSelectedSchlag) {
		_lastSelectedSchlag = lastSelectedSchlag;
	}
	
	protected Character getKeyCharTypFehler() {
		return _keyCharTypFehler;
	}

	protected void setKeyCharTypFehler(Character keyCharTypFehler) {
		_keyCharTypFehler = keyCharTypFehler;
	}
	
	/**
	 * Every graphics call in this controller goes through this static accessor of
	 * FlaechenApplicationMaster.
	 */
	KommunikationsSchnittstelle getInstanceKS() {
		return FlaechenApplicationMaster.getInstanceKS();
	}

	private TableRowSorter<TableModel> getSorterForTable() {
		return _sorterForTable;
	}

	private void setSorterForTable(TableRowSorter<TableModel> sorterForTable) {
		_sorterForTable = sorterForTable;
	}
}
