/*
 * Shows the LeTeilschlag entries of the application data as an editable Swing table and ties that
 * table to the graphics component reached through getInstanceKS(), working on the
 * LANDSCHAFTSELEMENT_HINWEIS layer. initialize wires the model, column editors, renderers, header,
 * listeners and optional sorting, and putDataToGui then fills the rows. Table clicks and selection
 * changes drive zoomFlek, starteDigitalisierung and deleteRow. The graphics callbacks
 * (geometryCreated, geometryDeleted, selectionChanged) write object ids back into the application
 * data and the table. _lastSelectedLe is shared across these paths to decide when a zoom must
 * reselect, and _antragsdaten must be set by putDataToGui before any geometry event arrives.
 */
package de.solvolia.sla.client.andi.flaechen.anlage6;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenBasisController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.ComboBoxCellRenderer;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.andi.utils.comparatoren.AnlageFehlerComparator;
import de.solvolia.sla.client.andi.utils.comparatoren.LeTypComparator;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage6;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikEvent;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ParameterLETeilschlagAnpassungAussengrenze;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementHinweisSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementSchluessel;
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

/**
 * The table model is created in the constructor with an empty list, so the editor shows no rows
 * until putDataToGui supplies data.
 */
public class Anlage6EditorDPController extends AnlagenBasisController<Anlage6Editor, Anlage6TableModel> {

	/**
	 * Created lazily by getActionRemove. The same instance is handed out by getActions and enabled
	 * or disabled by enableToolbarButtons.
	 */
	private AbstractAction										_actionRemove;

	/**
	 * The row that zoomFlek last selected in the graphics, compared by identity. Setting it to
	 * null forces the next zoomFlek to select again, even for the same row.
	 */
	LeTeilschlag												_lastSelectedLe			= null;
	/**
	 * Set only by putDataToGui and searched by setObjektId, so geometry events need putDataToGui
	 * to have run first.
	 */
	AntragsdatenAndiGui											_antragsdaten			= null;

	/**
	 * Holds the character typed while the FEHLERART column is selected. The editor text's focus
	 * listener copies it into the combo text, then resets it to a space, which the trim check
	 * treats as empty.
	 */
	protected Character											_keyCharTypFehler;
	protected Character											_keyCharTypLE;
	/**
	 * A single-shot timer started for each left click. It lets a following double click cancel the
	 * zoom that the single click would otherwise trigger.
	 */
	Timer														_timer;
	/**
	 * Set by the double-click branch and read and cleared by the timer, all on the event dispatch
	 * thread.
	 */
	boolean														_wasDoubleClick			= false;

	/**
	 * Stays null when sorting is switched off in the settings. Without a sorter, view and model
	 * row indices are the same.
	 */
	private TableRowSorter<TableModel>							_sorterForTable;

	

	/**
	 * Only passes the editor and an empty model to the base class; all wiring happens in
	 * initialize.
	 */
	public Anlage6EditorDPController(final FlaechenApplicationMaster parentController, final Anlage6Editor gui) {
		super(parentController, gui, new Anlage6TableModel(new ArrayList<LeTeilschlag>()));
	}

	@Override
	public void initialize() {

		// The base class is initialized first, since everything below works on its GUI and table
		// model.
		super.initialize();
		// die Spaltencodierung erfolgt mit Icons, trotzdem muss dafür gesorgt werden, dass im Tooltip entsprechende Infos
		// enthalten sind...
		TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
		// Registers this controller so geometry and selection events of that layer reach the
		// callbacks further down.
		getInstanceKS().addGrafikListener(LayerID.LANDSCHAFTSELEMENT_HINWEIS, this);
		// The model receives the table and the table receives the model; the column model built
		// here is what modifyGrid and layoutGrid configure next.
		getTableModel().setTable(getGui().getTable());
		getGui().getTable().setModel(getTableModel());
		// When the help context of the main frame's text pane scrolls, the table is invalidated
		// and repainted.
		final ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame()
				.getScaledTextPane();
		// The inner listener class needs an enclosing instance, so a new ScaledTextPane is created
		// only for that purpose. The listener itself is registered on the main frame's pane.
		scaledTextPane.addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener() {
			public void helpContextScrolled() {
				getGui().getTable().invalidate();
				getGui().getTable().repaint();
			}
		});
		// The order matters: editors and renderers come first, then widths, then a header that
		// shares the finished column model, and finally the listeners that read this setup.
		modifyGrid();
		layoutGrid();
		modifyHeader();
		createListeners();

		// Sorting is on when the setting is missing or equals "1" in any letter case. Any other
		// value, for example "0", leaves the table unsorted.
		final String valueSort = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_ACTIVATE_SORT);
		if (valueSort == null || valueSort.equalsIgnoreCase("1")) {
			// abhängig von der Einstellung wird die Sortierung aktiviert...
			setSorterForTable(new TableRowSorter<TableModel>(getTableModel()));
			// The type and error columns hold parameter objects, so they get dedicated comparators
			// instead of the default string comparison.
			getSorterForTable().setComparator(Col.TYPLE.getIndex(), new LeTypComparator());
			getSorterForTable().setComparator(Col.FEHLERART.getIndex(), new AnlageFehlerComparator());
			getGui().getTable().setRowSorter(getSorterForTable());
		} else {
			// Setting a null row sorter removes any sorting from the table.
			setSorterForTable(null);
			getGui().getTable().setRowSorter(getSorterForTable());

		}
	}

	/**
	 * Replaces the table header with an Anlage6TableHeader. Column reordering is disabled because
	 * the listeners map view column indices straight to Col indices.
	 */
	private void modifyHeader() {
		final JTableHeader header = new Anlage6TableHeader();
		getGui().getTable().setTableHeader(header);
		// Starts with fixed column widths; the parent's resize listener in createListeners later
		// switches between this mode and stretching.
		getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The new header must use the table's own column model, or its widths would not follow the
		// table's columns.
		header.setColumnModel(getGui().getTable().getColumnModel());
		getGui().getTable().getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public List<Action> getActions() {
		final List<Action> actions = new ArrayList<Action>();

		getActionRemove().putValue(Action.SHORT_DESCRIPTION, TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText());
		actions.add(getActionRemove());
		return actions;
	}

	/**
	 * Builds the action once, with the delete text and the row-remove icon. Performing it calls
	 * deleteRow.
	 */
	private Action getActionRemove() {
		if (_actionRemove == null) {
			_actionRemove = new AbstractAction(TexteAllgemein.ACTIONTEXTZEILELOESCHEN.getText(),
					GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath())) {
				public void actionPerformed(final ActionEvent e) {
					deleteRow();
				}
			};
		}
		return _actionRemove;
	}

	/**
	 * Converts the selected view row to a model row and asks for confirmation. Index 0 is the
	 * delete option, and the cancel option at options[1] is preselected. Closing the dialog
	 * returns -1, so nothing is deleted.
	 */
	void deleteRow() {
		final int selectedRow = getGui().getTable().convertRowIndexToModel(
				getGui().getTable().getSelectedRow());
		if (selectedRow != -1) {
			final Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
			final int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAnlage6.ZEILELOESCHENMELDUNG.getText(), TexteAnlage6.ZEILELOESCHENMELDUNGTITEL.getText(),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
			if (choice == 0) {
				// The row is read before it is removed because removeAttributes needs its keys and
				// object id.
				final LeTeilschlag le = getTableModel().getRowAt(selectedRow);
				// Clears the hint geometry and the error fields before the row leaves the model.
				removeAttributes(le);
				getTableModel().remove(selectedRow);
				RuntimeUtils.saveComplete(true, false, null);
			}
		} else {
			// Reached when no row is selected; only a warning is shown.
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.ZEILELOESCHENKEINESELEKTION.getText(), TexteAnlage6.BEZEICHNER.getText(),
					JOptionPane.WARNING_MESSAGE);

		}
	}

	/**
	 * Installs the mouse, selection, key, mouse-motion and resize listeners on the table and its
	 * parent.
	 */
	public void createListeners() {
		getGui().getTable().addMouseListener(new MouseAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void mouseClicked(final MouseEvent e) {
				// This is a view column index, used directly as a Col index; that works only
				// because column reordering is disabled.
				final int col = getGui().getTable().getSelectedColumn();
				if (getGui().getTable().getSelectedRow() > -1) {
					final int row = getGui().getTable().convertRowIndexToModel(
							getGui().getTable().getSelectedRow());
					if (col != -1 && row != -1) {
						// The action of a double click depends on the column that was clicked.
						if (e.getClickCount() == 2) {
							// Aktionen beim Doppelklick...
							_wasDoubleClick = true;
							// die Aktion wird gemäss der aktuellen Spalte selektiert...
							switch (Col.valueOfIndex(col)) {
								case ICONEDIT:
									// In the VaG version, digitizing starts only when
									// PlausibilityVag accepts the row's LeTeilschlag. Other
									// versions start it without that check.
									if (RuntimeUtilsCommon.isVagVersion()) {
										final int selectedRow = getGui().getTable()
												.convertRowIndexToModel(
														getGui().getTable().getSelectedRow());
										if (selectedRow != -1) {
											final LeTeilschlag selectedLE = getTableModel().getRowAt(selectedRow);
											if (PlausibilityVag.hasLeTeilschlagBearbeitungsstatusForVag(selectedLE)) {
												starteDigitalisierung();
											}
										}

									} else {
										starteDigitalisierung();
									}
									break;
								case ICONDELETEROW:
									// Deleting by double click is blocked in the VaG version,
									// matching enableToolbarButtons, which disables the remove
									// action there.
									if (!RuntimeUtilsCommon.isVagVersion()) {
										deleteRow();
									}
									break;
								case ICONOKNICHTOK:
									// Validates the clicked model row. A dialog appears only if
									// the result contains messages for ANLAGE06, and then it shows
									// only those messages.
									final ArrayList<AbstractValidator.ValidationMessage> validationResult = getTableModel()
											.validate(row, true);
									if (!validationResult.isEmpty()
											&& FlaechenTableModelBase.getHasMessageForAnlage(validationResult,
													GuiPanelNames.ANLAGE06)) {
										final ArrayList<AbstractValidator.ValidationMessage> validationResultForAnlage = FlaechenTableModelBase
												.getMessageListForAnlage(validationResult, GuiPanelNames.ANLAGE06);
										if (validationResultForAnlage != null) {
											FlaechenApplicationMaster.errorDialog(validationResultForAnlage,
													TexteAllgemein.MELDUNGSFENSTERFLAECHEN.getText());
										}
									}

									break;
							}
						}
						// A double click also produces an earlier event with a click count of 1,
						// so every click of a double click reaches this branch first.
						if (e.getClickCount() == 1) {
							// A right click cancels any running graphics edit and clears the
							// graphics selection. It also resets _lastSelectedLe, so the next zoom
							// selects again.
							if (e.getButton() == MouseEvent.BUTTON3) {
								// cancel edit, falls ein Edit-Vorgang gestartet wurde...
								getInstanceKS().cancelEdit();

								getInstanceKS().select(null, false);
								setLastSelectedLe(null);
							} else {
								_wasDoubleClick = false;
								// Example: clicks at 0 ms and 200 ms. The timer started at 0 ms
								// fires at 300 ms and finds _wasDoubleClick set by the second
								// click, so it only clears the flag and does not zoom.
								final Integer timerinterval = 300;
								_timer = new Timer(timerinterval, new ActionListener() {
									public void actionPerformed(final ActionEvent ev) {
										if (_wasDoubleClick) {
											_wasDoubleClick = false;
										} else {
											zoomFlek();
										}
									}
								});
								// Fires once; each new single click creates its own timer.
								_timer.setRepeats(false);
								_timer.start();
							}
						}
					}
				}
			}
		});

		// Keeps the parent controller's current Schlag and the toolbar in step with the table
		// selection.
		getGui().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@SuppressWarnings("synthetic-access")
			public void valueChanged(final ListSelectionEvent e) {
				// Ignores intermediate events while the selection is still changing, so each
				// finished change is handled once.
				if (!e.getValueIsAdjusting()) {
					// hier kann aber immer ein Edit vorliegen...
					getInstanceKS().cancelEdit();
					final int selectedViewRow = getGui().getTable().getSelectedRow();
					// Passes -1 when nothing is selected; publishSchlag then leaves the parent's
					// current Schlag unchanged.
					publishSchlag(selectedViewRow > -1 ? getGui().getTable().convertRowIndexToModel(
							selectedViewRow) : -1);
					enableToolbarButtons();

				}
			}

		});

		// Keylistener, der im Fehlertyp die Zeichen aufnimmt, mit denen schnell weitergeblättert werden kann...
		getGui().getTable().addKeyListener(new KeyAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void keyTyped(final KeyEvent e) {
				// Stores the typed character only while the error-type column is selected. When
				// the combo editor's text gains focus, it takes this character as its search text.
				final int col = getGui().getTable().getSelectedColumn();
				if (col != -1) {

					switch (Col.valueOfIndex(col)) {
						case FEHLERART:
							setKeyCharTypFehler(Character.valueOf(e.getKeyChar()));
							break;
					}
				}
			}

		});

		// Keylistener, der im LE-Typ die Zeichen aufnimmt, mit denen schnell weitergeblättert werden kann...
		getGui().getTable().addKeyListener(new KeyAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void keyTyped(final KeyEvent e) {
				// Same as the listener above, for the TYPLE column and the LE-type combo editor.
				final int col = getGui().getTable().getSelectedColumn();
				if (col != -1) {

					switch (Col.valueOfIndex(col)) {
						case TYPLE:
							setKeyCharTypLE(Character.valueOf(e.getKeyChar()));
							break;
					}
				}
			}

		});

		getGui().getTable().addMouseMotionListener(new MouseMotionAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void mouseMoved(final MouseEvent e) {
				// The tooltip is cleared on every move, so only the three icon columns ever show
				// one.
				getGui().getTable().setToolTipText(null);
				final Point p = e.getPoint();
				final int col = getGui().getTable().columnAtPoint(p);

				switch (Col.valueOfIndex(col)) {
					case ICONOKNICHTOK:
					case ICONDELETEROW:
					case ICONEDIT:
						final int row = getGui().getTable().rowAtPoint(p);
						if (row != -1 && col != -1) {
							// Zeilen außerhalb des Modells bekommen keinen Tooltip
							if (row < getTableModel().getRowCount()) {
								final int realColumnIndex = getGui().getTable().convertColumnIndexToModel(
										col);
								addToolTipForCol(realColumnIndex);
							}
						}
						break;
				}
			}
		});

		// When the parent container is resized, a table narrower than the parent stretches all
		// columns to fill it. Otherwise it keeps its fixed widths.
		getGui().getTable().getParent().addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(final ComponentEvent e) {
				if (getGui().getTable().getPreferredSize().width < getGui().getTable()
						.getParent().getWidth()) {
					getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				} else {
					getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				}
			}

		});
	}

	/**
	 * Expects a model column index. Only the three icon columns get text, and the status column
	 * reuses the shared status tooltip.
	 */
	void addToolTipForCol(final int col) {
		switch (Col.valueOfIndex(col)) {
			case ICONOKNICHTOK:
				getGui().getTable().setToolTipText(FlaechenTableModelBase.TOOLTIPPSTATUS);
				break;
			case ICONDELETEROW:
				getGui().getTable().setToolTipText(
						"<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.<br><b>ACHTUNG!</b></html>");
				break;
			case ICONEDIT:
				getGui().getTable().setToolTipText("Zeichenwerkzeug mit Doppelklick starten");
				break;
		}
	}

	/**
	 * Wird ausgelöst, wenn die Selektion auf der GUI wechselt Der selektierte Schlag wird an den Parent Controller
	 * publiziert...
	 * 
	 * @param row
	 */
	protected void publishSchlag(final int row) {
		// Finds the Schlag through the row's LeTeilschlaege back reference and makes it the
		// parent's current Schlag. For -1 it does nothing.
		Schlag schlag;
		if (row > -1) {
			final LeTeilschlag landschaftselement = getTableModel().getRowAt(row);
			schlag = landschaftselement.getLeTeilschlaege().getSchlag();
			getParentController().setCurrentSelectedSchlag(schlag);
		}
	}

	/**
	 * Keeps the data for setObjektId and rebuilds the rows. The LinkedHashSet keeps the source
	 * order and drops an entry that would appear twice.
	 */
	public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {
		_antragsdaten = antragsdaten;
		Set<LeTeilschlag> landschaftselemente = null;

		landschaftselemente = new LinkedHashSet<LeTeilschlag>();
		// Missing or empty Schlag data gives an empty table.
		if (antragsdaten.getSchlaege() != null && antragsdaten.getSchlaege().getSchlag().size() > 0) {
			// die Liste der Schläge (FdAnträge) wird durchsucht
			for (final Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {
				if (schlag.getLeTeilschlaege() != null
						&& !schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
					// Liste der Landschaftselement Records wird durchsucht
					for (final LeTeilschlag landschaftselement : schlag.getLeTeilschlaege().getLeTeilschlag()) {
						final boolean isSkizze = PlausibilityGrafik.isSkizzeGFNSchlag(schlag);
						final boolean isPflichtfelderGFNSchlag = PlausibilityGrafik.isPflichtfelderGFNSchlag(schlag);
						final boolean isPflichtfelderLE = PlausibilityGrafik.isPflichtfelderLE(landschaftselement);
						// A row is listed only if all of these hold: the Schlag is a sketch, has a
						// non-null FlikDeni and passes the GFN mandatory-field check, and the
						// LeTeilschlag passes its own check with flekfehlerJn TRUE. A null
						// flekfehlerJn counts as false.
						if (isSkizze) {
							if (schlag.getFlikDeni() != null && isPflichtfelderGFNSchlag) {
								if (isPflichtfelderLE && landschaftselement.getFlekfehlerJn() != null
										&& landschaftselement.getFlekfehlerJn()) {
									landschaftselemente.add(landschaftselement);
								}
							}
						}
					}
				}
			}
		}
		// After the data is set, a matching row is selected, the toolbar state is updated and the
		// status line is refreshed.
		getTableModel().setData(landschaftselemente);
		suggestGridSelektion();
		enableToolbarButtons();
		setStatusLineForController();
	}

	/**
	 * Deferred with invokeLater and applied only while ANLAGE06 is the active tab and the inner
	 * status panel is visible. Example: with 4 model rows, status01 shows "Anzahl Anlage 6: 4",
	 * while fields 2 to 4 are cleared and their separators hidden.
	 */
	private void setStatusLineForController() {
		SwingUtilities.invokeLater(new Runnable() {
			@SuppressWarnings("synthetic-access")
			public void run() {
				final FlaechenApplicationMaster master = FlaechenApplicationMaster.getInstance();
				if (master.getAktiverTab() != null && master.getGui().getBuildPanelInnerStatus() != null
						&& master.getGui().getBuildPanelInnerStatus().isVisible()) {
					final GuiPanelNames activeAnlage = master.getAktiverTab();
					if (GuiPanelNames.ANLAGE06.equals(activeAnlage)) {
						getParentController().getGui().getStatusTitle().setText(
								activeAnlage.getDescriptionShort());
						getParentController().getGui().getStatus01().setText(
								"Anzahl Anlage 6: " + getTableModel().getRowCount());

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
	 * Does nothing while the editor is hidden. It selects the first model row of the parent's
	 * current Schlag, converts it to the view index under sorting, scrolls, focuses and zooms to
	 * it. Otherwise it scrolls to the top.
	 */
	protected void suggestGridSelektion() {
		if (getGui().isVisible()) {
			if (getParentController().getCurrentSelectedSchlag() != null) {
				final int firstRowIndexBySchlag = getTableModel().getFirstRowIndexBySchlag(
						getParentController().getCurrentSelectedSchlag());
				if (firstRowIndexBySchlag > -1) {
					final int viewRowIndex = getGui().getTable().convertRowIndexToView(
							firstRowIndexBySchlag);
					// Changing the selection here also runs the selection listener, which
					// publishes the same Schlag back to the parent.
					getGui().getTable().getSelectionModel()
							.setSelectionInterval(viewRowIndex, viewRowIndex);
					TableUtils.scrollToRow(getGui().getTable(), viewRowIndex);
					getGui().getTable().requestFocus();
					zoomFlek();
				} else {
					TableUtils.scrollToRow(getGui().getTable(), 0);
				}
			} else {
				TableUtils.scrollToRow(getGui().getTable(), 0);
			}
		}
	}

	// Spalten Definition
	public enum Col {
		/**
		 * Model column indices 0 to 9. The listeners and layoutGrid compare both view and model
		 * indices against these numbers.
		 */
		ICONOKNICHTOK(0), ICONEDIT(1), LFDNR(2), SCHLAGNR(3), NUMMERLE(4), FLEK(5), FEHLERART(6), TYPLE(7), BEMERKUNGEN(8), ICONDELETEROW(
				9);

		private int _index;

		Col(final int spalte) {
			_index = spalte;
		}

		public int getIndex() {
			return _index;
		}

		/**
		 * A linear search over the constants; an index without a constant, such as -1, gives null.
		 */
		public static Col valueOfIndex(final int index) {
			for (final Col enumIndex : Col.values()) {
				if (enumIndex.getIndex() == index) {
					return enumIndex;
				}
			}
			return null;
		}
	}

	/**
	 * Modifikationen am Grid vornehmen
	 */

	void modifyGrid() {
		final TableColumnModel columnModel = getGui().getTable().getColumnModel();
		getGui().getTable().getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);

		modifyGridFehlerTyp(columnModel);
		modifyGridTypLE(columnModel);
	}

	/**
	 * Sets up the TYPLE column. Its renderer starts editing the cell as soon as it is painted with
	 * focus, so moving onto the cell opens the combo editor directly.
	 */
	private void modifyGridTypLE(final TableColumnModel columnModel) {
		@SuppressWarnings("unchecked")
		final JComboBox editorLE = getGui().getLeTypCellEditor().getComboBox();
		// The combo's editor component is cast to a text component, so the search-text focus
		// listener can write into it.
		final JTextComponent editorLEText = (JTextComponent) editorLE.getEditor().getEditorComponent();

		// The combo lists the landscape element types from the parameter export and formats them
		// with the editor's LE-type formatter.
		editorLE.setModel(createLeTypCboModel(getGui().getLeTypFormat()));
		final TableColumn leTypCol = columnModel.getColumn(Col.TYPLE.getIndex());
		leTypCol.setCellEditor(getGui().getLeTypCellEditor());
		leTypCol.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {

			@Override
			public Component getTableCellRendererComponent(final JTable table, final Object value,
					final boolean isSelected, final boolean hasFocus, final int row, final int column) {
				// A null value renders as an empty combo cell. A value that is neither null nor a
				// ParamLandschaftselementtyp stops rendering with an IllegalStateException naming
				// its class.
				if (value == null) {
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorLEText.requestFocus();
						// The popup is opened only when the combo is actually showing on screen.
						editorLE.setPopupVisible(editorLE.isShowing());
					}
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				} else if (value instanceof ParamLandschaftselementtyp) {
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorLEText.requestFocus();
						editorLE.setPopupVisible(editorLE.isShowing());
					}
					final ParamLandschaftselementtyp leTyp = (ParamLandschaftselementtyp) value;
					return super.getTableCellRendererComponent(table, leTyp.toString(), isSelected, hasFocus, row,
							column);
				} else {
					throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: "
							+ value.getClass().getSimpleName());
				}
			}

		});
		// bei Annahme des Layers wird eine Markierung des selektierten LEs angezeigt...
		editorLE.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent e) {
				final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
				instanceKS.cancelEdit();
				instanceKS.select(null, false);
				instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
			}
		});
		editorLEText.addFocusListener(new FocusAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void focusGained(final FocusEvent e) {
				// setzt den Search Text in die Cbo, falls über key Listener gefüllt...
				if (getKeyCharTypLE() != null && getKeyCharTypLE().toString().trim().length() > 0) {
					editorLEText.setText(getKeyCharTypLE().toString());
					editorLE.setPopupVisible(editorLE.isShowing());
					setKeyCharTypLE(Character.valueOf(' '));
				}
			}
		});

	}

	/**
	 * Builds the combo model from the parameter export's landscape element type list, using the
	 * given formatter.
	 */
	private static ComboBoxModel<?> createLeTypCboModel(final ObjectFormatter<ParamLandschaftselementtyp> umformer) {
		final Parameterexport parameter = PersistenceManager.instance().getParameter();
		return new AndiObjectComboBoxModel<ParamLandschaftselementtyp>(parameter.getParamLandschaftselementtypListe()
				.getParamLandschaftselementtyp(), umformer, false, true);
	}

	/**
	 * Sets up the FEHLERART column the same way as modifyGridTypLE, using the error-type editor,
	 * its formatter and an extra key listener.
	 */
	private void modifyGridFehlerTyp(final TableColumnModel columnModel) {
		@SuppressWarnings("unchecked")
		final JComboBox editorFehler = getGui().getFehlerTypCellEditor().getComboBox();
		final JTextComponent editorFehlerText = (JTextComponent) editorFehler.getEditor().getEditorComponent();

		editorFehler.setModel(createFehlerTypCboModel(getGui().getFehlerTypFormat()));
		final TableColumn flekFehlerColumn = columnModel.getColumn(Col.FEHLERART.getIndex());
		flekFehlerColumn.setCellEditor(getGui().getFehlerTypCellEditor());
		flekFehlerColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(new ComboBoxCellRenderer()) {

			@Override
			public Component getTableCellRendererComponent(final JTable table, final Object value,
					final boolean isSelected, final boolean hasFocus, final int row, final int column) {
				if (value == null) {
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorFehlerText.requestFocus();
						editorFehler.setPopupVisible(editorFehler.isShowing());
					}
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				} else if (value instanceof ParamAnlageFehler) {
					if (hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						editorFehlerText.requestFocus();
						editorFehler.setPopupVisible(editorFehler.isShowing());
					}
					final ParamAnlageFehler flekFehlerValue = (ParamAnlageFehler) value;
					// Renders the error's getFehlerBez text rather than the object itself.
					return super.getTableCellRendererComponent(table, flekFehlerValue.getFehlerBez(), isSelected,
							hasFocus, row, column);
				} else {
					throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: "
							+ value.getClass().getSimpleName());
				}
			}

		});
		// bei Annahme des Layers wird eine Markierung des selektierten LEs angezeigt...
		editorFehler.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent e) {
				final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
				instanceKS.cancelEdit();
				instanceKS.select(null, false);
				instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
			}
		});

		// mit Enter wird das Popup geschlossen und der Fokus weitergegeben, sonst das Popup geöffnet...
		editorFehler.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(final KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					editorFehler.hidePopup();
					editorFehler.transferFocus();
				} else {
					editorFehler.showPopup();
				}
			}
		});

		editorFehlerText.addFocusListener(new FocusAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void focusGained(final FocusEvent e) {
				// setzt den Search Text in die Cbo, falls über key Listener gefüllt...
				if (getKeyCharTypFehler() != null && getKeyCharTypFehler().toString().trim().length() > 0) {
					editorFehlerText.setText(getKeyCharTypFehler().toString());
					editorFehler.setPopupVisible(editorFehler.isShowing());
					setKeyCharTypFehler(Character.valueOf(' '));
				}
			}
		});

	}

	/**
	 * Builds the combo model from the Anlage 6 error list of the parameter export.
	 */
	private static ComboBoxModel<?> createFehlerTypCboModel(final ObjectFormatter<ParamAnlageFehler> umformer) {
		final Parameterexport parameter = PersistenceManager.instance().getParameter();
		return new AndiObjectComboBoxModel<ParamAnlageFehler>(parameter.getParamAnlage6Liste().getParamAnlageFehler(),
				umformer, false, true);
	}

	/**
	 * Rows are 20 pixels high. Icon columns are fixed at 21 pixels and the three number columns at
	 * 45. Flek, error and type columns get narrow ranges, and BEMERKUNGEN has only a minimum, so
	 * it takes up spare width.
	 */
	void layoutGrid() {
		final JTable table6 = getGui().getTable();
		final TableColumnModel columnModel = table6.getColumnModel();
		table6.setRowHeight(20);

		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			final TableColumn column = columnModel.getColumn(i);

			switch (Col.valueOfIndex(i)) {
				case ICONDELETEROW:
				case ICONEDIT:
				case ICONOKNICHTOK:
					column.setMinWidth(21);
					column.setMaxWidth(21);
					break;
				case LFDNR:
				case NUMMERLE:
				case SCHLAGNR:
					column.setMinWidth(45);
					column.setMaxWidth(45);
					break;
				case FLEK:
					column.setMinWidth(110);
					column.setMaxWidth(135);
					break;
				case FEHLERART:
					column.setMinWidth(235);
					column.setMaxWidth(255);
					break;
				case TYPLE:
					column.setMinWidth(275);
					column.setMaxWidth(285);
					break;
				case BEMERKUNGEN:
					column.setPreferredWidth(240);
					column.setMinWidth(240);
					break;
			}
		}
	}

	/**
	 * Returns the given data object unchanged; this controller adds nothing to it.
	 */
	public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui data) {
		return data;
	}

	/**
	 * Only a true isEditActive refreshes the toolbar; false, and the hasData flag, have no effect
	 * here.
	 */
	public void setEditActive(final boolean isEditActive, final boolean hasData) {
		if (isEditActive) {
			enableToolbarButtons();
		}
	}

	/**
	 * Wird ausgelöst, wenn die Gui ein setVisible(false) bekommen hat... Der Screen wird gespeichert...
	 */
	public void guiVisibleChanged(final boolean isGuiVisible) {
		if (isGuiVisible) {

			final KommunikationsSchnittstelle instanceKS = getInstanceKS();
			// Layer auf Landschaftselement setzen...
			instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
			instanceKS.addGrafikListener(LayerID.LANDSCHAFTSELEMENT_HINWEIS, this);

			instanceKS.select(null, false);
			setLastSelectedLe(null);

			final Runnable helpGraphics = new Runnable() {
				public void run() {
					ClientApplicationContext.instance().getHelpContext().setCurrentID(
							ContextHelpIDs.ANLAGE06_FLEKFEHLER.getText());
				}
			};
			SwingUtilities.invokeLater(helpGraphics);
		} else {
			try {
				getParentController().setDisplayWarnings(false);
				getParentController().saveWithValidate();
			} catch (final ValidationException e) {
				// Both checked exception types are rethrown as the same unchecked
				// RuntimeException.
				throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
			} catch (final SLAException e) {
				throw new RuntimeException("Die Validierung im Flächenbereich hat einen nicht speicherbaren Fehler ergeben!");
			} finally {
				getParentController().setDisplayWarnings(true);
			}
		}
	}

	/**
	 * The remove action is enabled only while a row is selected, and never in the VaG version.
	 */
	protected void enableToolbarButtons() {
		// ab hier werden die Aktionen sichtbar oder unsichtbar geschalten...
		boolean isAnyLineSelected = getGui().getTable().getSelectedRow() >= 0;
		// in einer VaG Version darf kein Feld gelöscht werden...
		if (RuntimeUtilsCommon.isVagVersion()) {
			isAnyLineSelected = false;
		}
		getActionRemove().setEnabled(isAnyLineSelected);
	}

	public void editCancelled(final GrafikEvent ev) {

	}

	/**
	 * Cancels the graphics edit and records the new object id. setObjektId runs on the event
	 * dispatch thread, and invokeAndWait blocks the caller until it is done. On the event thread
	 * it runs directly, because invokeAndWait may not be called from there.
	 */
	public void geometryCreated(final GrafikEvent ev) {
		getInstanceKS().cancelEdit();
		final Runnable doItLater = new Runnable() {
			public void run() {
				setObjektId(ev, false);
			}
		};

		if (SwingUtilities.isEventDispatchThread()) {
			doItLater.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(doItLater);
			} catch (final InterruptedException e) {
				throw new RuntimeException(e.getMessage(), e);
			} catch (final InvocationTargetException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Like geometryCreated, but it clears the object id and resets _lastSelectedLe, so the next
	 * zoom selects again.
	 */
	public void geometryDeleted(final GrafikEvent ev) {
		getInstanceKS().cancelEdit();
		final Runnable doItLater = new Runnable() {
			public void run() {
				setObjektId(ev, true);
				setLastSelectedLe(null);
			}
		};

		if (SwingUtilities.isEventDispatchThread()) {
			doItLater.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(doItLater);
			} catch (final InterruptedException e) {
				throw new RuntimeException(e.getMessage(), e);
			} catch (final InvocationTargetException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Acts only on hint keys with non-null field names. Every LeTeilschlag in _antragsdaten whose
	 * nrLe equals the key's number gets objectIdFlek set to its own nrLe, or null when deleting.
	 * The break ends only the inner loop, so one match per Schlag is updated.
	 */
	protected void setObjektId(final GrafikEvent ev, final Boolean delete) {
		if (ev.getObjekt() instanceof LandschaftselementHinweisSchluessel && ev.getObjekt().getFeldnamen() != null) {
			final LandschaftselementHinweisSchluessel schluessel = (LandschaftselementHinweisSchluessel) ev
					.getObjekt();
			Long nrLe;
			final Long nrLeGrafik = schluessel.getLandschaftselementNr();
			// die Objekt-Id muss auch im XML gesetzt werden...
			if (_antragsdaten.getSchlaege() != null) {

				// die Liste der Schläge (FdAnträge) wird durchsucht
				for (final Schlag schlag : _antragsdaten.getSchlaege().getSchlag()) {
					if (schlag.getLeTeilschlaege() != null) {
						for (final LeTeilschlag landschaftselement : schlag.getLeTeilschlaege().getLeTeilschlag()) {
							nrLe = landschaftselement.getNrLe();
							if (nrLeGrafik.compareTo(nrLe) == 0) {
								// dann wird die Objekt Id übernommen
								if (delete) {
									landschaftselement.setObjectIdFlek(null);
								} else {
									// The object id is the LE number itself, which is what
									// selectionChanged later compares against the key's object id.
									landschaftselement.setObjectIdFlek(landschaftselement.getNrLe());
								}
								break;
							}
						}
					}
				}

			}
			// jetzt muss die gleiche Suche über das auf der Oberfläche durchgeführt werden...
			final int rows = getGui().getTable().getRowCount();
			// Then the first table row with the same number is repainted and validated again.
			for (int i = 0; i < rows; i++) {
				final LeTeilschlag landschaftselement = getTableModel().getRowAt(i);
				nrLe = landschaftselement.getNrLe();
				if (nrLe.compareTo(nrLeGrafik) == 0) {
					// dann muss die Zeile nur aktualisiert werden...
					getTableModel().fireTableRowsUpdated(i, i);
					getTableModel().validate(i, true);
					break;
				}
			}
		}
	}

	/**
	 * Only cancels the running graphics edit.
	 */
	public void geometryEdited(final GrafikEvent ev) {
		getInstanceKS().cancelEdit();
		if (ev.getObjekt() instanceof LandschaftselementHinweisSchluessel) {
		}
	}

	/**
	 * Startet die Digitalisierung der Hinweisgeometrie für das selektierte Landschaftselement.
	 */
	protected void starteDigitalisierung() {
		final int selectedRow = getGui().getTable().convertRowIndexToModel(
				getGui().getTable().getSelectedRow());

		if (selectedRow != -1) {
			final LeTeilschlag selectedLe = getTableModel().getRowAt(selectedRow);
			// der Fehlertyp kann erst selektiert werden, wenn ein Fehlerhinweis generiert wurde..
			if (selectedLe.getFehlerTyp() != null && selectedLe.getFehlerHinweis() != null
					&& !selectedLe.getFehlerTyp().equals(0)) {

				final KommunikationsSchnittstelle instanceKS = getInstanceKS();
				// Layer auf Landschaftselement setzen...
				instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
				// mit FLEK wird das Landschaftselement selektiert, sonst der gesamte Feldblock...
				if (selectedLe.getFlekText() != null && selectedLe.getFlekText().trim().length() > 0) {

					final Set<LandschaftselementSchluessel> leSchluessel = new HashSet<LandschaftselementSchluessel>();
					leSchluessel.add(new LandschaftselementSchluessel(selectedLe.getFlekText()));
					// The set is used for selecting and the single key for the existence check,
					// both built from the same Flek text.
					final Schluessel schluesselLeNi = new LandschaftselementSchluessel(selectedLe.getFlekText());

					if (instanceKS.isObjectExisting(schluesselLeNi)) {
						instanceKS.select(leSchluessel, true);

						final LandschaftselementHinweisSchluessel schluessel = createLEHinweisSchluessel(selectedLe);

						if (selectedLe.getObjectIdFlek() == null) {
							try {
								// Aufruf der Geometrie Digitalisierung
								if (!instanceKS.isObjectIDExisting(schluessel)) {
									// vor dem Erzeugen wird geprüft, ob es wirklich noch keine Obj-Id gibt...
									try {
										// _lastSelectedLe is cleared first, so zoomFlek selects
										// this row again before creation starts.
										setLastSelectedLe(null);
										zoomFlek();
										instanceKS.create(schluessel, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);
									} catch (final IllegalStateException e) {
										throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
									} catch (final Exception e) {
										throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
									}
								}
							} catch (final IllegalStateException e) {
								throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
							} catch (final IOException e) {
								throw new RuntimeException("Fehler beim Überprüfen eines Grafikschlüssels", e);
							}
						} else {
							setLastSelectedLe(null);
							zoomFlek();
							// An object id stored in the data without a matching graphics object
							// gets a warning and a log entry instead of an edit.
							if (instanceKS.isObjectExisting(schluessel)) {
								instanceKS.edit(schluessel, ParameterLETeilschlagAnpassungAussengrenze.KOMBI);
							} else {
								// die Objekt-Id existiert im XML, aber nicht in der Grafik...
								JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
										TexteAllgemein.DER_HINWEISGEOMETRIE_KANN_NICHT_ZUGEORDET_WERDEN.getText(),
										TexteAnlage6.BEZEICHNER.getText(), JOptionPane.WARNING_MESSAGE);
								_logger.warn("(Anlage 6) Die Hinweisgeometrie (Objekt-ID: " + schluessel.getObjectID()
										+ ") kann nicht eindeutig zugeordnet werden!");
							}
						}
						// Cleared again, so the next click on this row zooms anew.
						setLastSelectedLe(null);
						FlaechenApplicationMaster.getInstance().refreshWindowElements();

					} else {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteAnlage6.DIGILEAUSSERNI.getText(), TexteAnlage6.BEZEICHNER.getText(),
								JOptionPane.WARNING_MESSAGE);
					}
				} else {
					// Without Flek text the field block is selected by the Schlag's FLIK text and
					// the current year, and the key is built without Flek text.
					final Set<FeldblockSchluessel> feldblockSchluessel = new HashSet<FeldblockSchluessel>();
					feldblockSchluessel.add(new FeldblockSchluessel(selectedLe.getLeTeilschlaege().getSchlag()
							.getFlikText(), RuntimeUtilsCommon.JAHR));
					instanceKS.select(feldblockSchluessel, true);
					final LandschaftselementHinweisSchluessel schluessel = createLEHinweisSchluesselNoFlek(selectedLe);
					if (selectedLe.getObjectIdFlek() == null) {
						try {
							setLastSelectedLe(null);
							zoomFlek();
							instanceKS.create(schluessel);
						} catch (final IllegalStateException e) {
							throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
						} catch (final Exception e) {
							throw new RuntimeException("Fehler beim Erzeugen eines Grafikschlüssels", e);
						}
					} else {
						setLastSelectedLe(null);
						zoomFlek();
						instanceKS.edit(schluessel);
					}
					FlaechenApplicationMaster.getInstance().refreshWindowElements();
				}

			} else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAnlage6.DIGIFEHLERTYP.getText(), TexteAnlage6.BEZEICHNER.getText(),
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAnlage6.DIGIKEINESELEKTION.getText(), TexteAnlage6.BEZEICHNER.getText(),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Builds the hint key from the row's number, which is passed twice, its Flek text, the
	 * registration number, the year, the Schlag number, the error type text, the error hint and
	 * the Schlag's FLIK text.
	 */
	public static LandschaftselementHinweisSchluessel createLEHinweisSchluessel(final LeTeilschlag landschaftselement) {
		return new LandschaftselementHinweisSchluessel(landschaftselement.getNrLe(), landschaftselement.getFlekText(),
				RuntimeUtilsCommon.getRegNr(),
				RuntimeUtilsCommon.JAHR,
				landschaftselement.getLeTeilschlaege()
						.getSchlag().getSchlagNr(), landschaftselement.getNrLe(), landschaftselement.getFehlerTypText(), landschaftselement.getFehlerHinweis(),
				landschaftselement.getLeTeilschlaege().getSchlag().getFlikText());

	}

	/**
	 * Same as createLEHinweisSchluessel, but with an empty Flek text. removeAttributes chooses
	 * between the two by whether Flek text exists, just as starteDigitalisierung does.
	 */
	public static LandschaftselementHinweisSchluessel createLEHinweisSchluesselNoFlek(
			final LeTeilschlag landschaftselement) {
		return new LandschaftselementHinweisSchluessel(landschaftselement.getNrLe(), "",
				RuntimeUtilsCommon.getRegNr(),
				RuntimeUtilsCommon.JAHR,
				landschaftselement.getLeTeilschlaege()
						.getSchlag().getSchlagNr(), landschaftselement.getNrLe(), landschaftselement.getFehlerTypText(), landschaftselement.getFehlerHinweis(),
				landschaftselement.getLeTeilschlaege().getSchlag().getFlikText());
	}

	// selektiert die zur ausgewählten Zeile gehörende Geometrie in der Grafik
	protected void zoomFlek() {
		final KommunikationsSchnittstelle instanceKS = getInstanceKS();
		final int selectedRow = getGui().getTable().convertRowIndexToModel(
				getGui().getTable().getSelectedRow());

		instanceKS.cancelEdit();
		instanceKS.select(null, false);
		// Layer auf Landschaftselement setzen...
		instanceKS.setActiveLayer(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
		if (selectedRow != -1) {
			final LeTeilschlag selectedLe = getTableModel().getRowAt(selectedRow);
			if (selectedLe != getLastSelectedLe()) {
				setLastSelectedLe(selectedLe);
				// With Flek text the landscape element is selected. Otherwise the Schlag's GFN
				// geometry is selected, and only if the graphics knows it.
				if (selectedLe.getFlekText() != null) {
					final Set<LandschaftselementSchluessel> leSchluessel = new HashSet<LandschaftselementSchluessel>();
					leSchluessel.add(new LandschaftselementSchluessel(selectedLe.getFlekText()));
					instanceKS.select(leSchluessel, true);
				} else {
					final Schlag schlag = selectedLe.getLeTeilschlaege().getSchlag();
					final GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel(schlag.getObjectIdSchlag(), schlag
							.getFlikText(),
							RuntimeUtilsCommon.getRegNr(),
							RuntimeUtilsCommon.JAHR,
							schlag.getSchlagNr());

					if (instanceKS.isObjectExisting(gfnSchluessel)) {
						final Set<GFNSchlagSchluessel> schluesselSet = new HashSet<GFNSchlagSchluessel>();
						schluesselSet.add(gfnSchluessel);
						instanceKS.select(schluesselSet, true);
					}
					FlaechenApplicationMaster.getInstance().refreshWindowElements();
				}
			}
		}
	}

	/**
	 * Deletes the hint geometry from the graphics only when an object id is stored and the
	 * matching key exists there. The row's id and error fields are then cleared in any case, and
	 * flekfehlerJn is set to false.
	 */
	protected void removeAttributes(final LeTeilschlag le) {
		final KommunikationsSchnittstelle instanceKS = getInstanceKS();
		instanceKS.cancelEdit();
		if (le.getObjectIdFlek() != null) {
			// existiert bereits eine Objekt-Id, wird die Hinweisgeometrie in der Grafik gelöscht
			if (le.getFlekText() != null) {
				final LandschaftselementHinweisSchluessel schluessel = createLEHinweisSchluessel(le);
				if (instanceKS.isObjectExisting(schluessel)) {
					instanceKS.delete(schluessel);
				}
			} else {
				final LandschaftselementHinweisSchluessel schluessel = createLEHinweisSchluesselNoFlek(le);
				if (instanceKS.isObjectExisting(schluessel)) {
					instanceKS.delete(schluessel);
				}
			}
		}

		// wichtig - die Objekt-ID wird auch in den Modell-Daten gelöscht...
		le.setObjectIdFlek(null);
		le.setFlekfehlerJn(Boolean.valueOf(false));
		le.setFehlerTyp(null);
		le.setFehlerTypText(null);
		le.setFehlerHinweis(null);
		le.setFehlerTypLe(null);

	}

	/**
	 * For each hint key in the graphics selection, the table row whose objectIdFlek equals the
	 * key's object id is selected. Because of single selection, a later matching key replaces an
	 * earlier one.
	 */
	public <T extends Schluessel> void selectionChanged(final Set<T> selected) {
		final List<Schluessel> schluesselSet = new ArrayList<Schluessel>(selected);
		// die Schlag-Geometrien-Key werden auf die GUI übertragen...
		for (int i = 0; i < schluesselSet.size(); i++) {
			// es wird eine Selektion in der Tabelle durchgeführt
			if (schluesselSet.get(i) instanceof LandschaftselementHinweisSchluessel) {
				final LandschaftselementHinweisSchluessel schluessel = (LandschaftselementHinweisSchluessel) schluesselSet.get(i);
				for (int j = 0; j < getTableModel().getRowCount(); j++) {
					final LeTeilschlag selectedSchlag = getTableModel().getRowAt(j);
					if (selectedSchlag.getObjectIdFlek() != null && schluessel.getObjectID() != null && selectedSchlag.getObjectIdFlek()
							.compareTo(schluessel.getObjectID()) == 0) {
						// die Selektion in der Grafik führt zu einem Event im Grid. Um das zu ignorieren muss das
						// lastSelectedLe zurückgesetzt werden.
						setLastSelectedLe(null);
						final int viewRow = getGui().getTable().convertRowIndexToView(j);
						getGui().getTable().setRowSelectionInterval(viewRow, viewRow);
						// auch dieser Wert gesetzt werden, damit nur beim nächsten Mal der Zoom gestartet wird...
						setLastSelectedLe(selectedSchlag);
						break;
					}
				}
			}
		}
	}

	/**
	 * Taking over an object needs no action in this editor.
	 */
	public void takeObject(final GrafikEvent ev) {

	}

	private LeTeilschlag getLastSelectedLe() {
		return _lastSelectedLe;
	}

	void setLastSelectedLe(final LeTeilschlag lastSelectedLe) {
		_lastSelectedLe = lastSelectedLe;
	}

	/**
	 * Every access to the graphics component goes through this static lookup on
	 * FlaechenApplicationMaster.
	 */
	KommunikationsSchnittstelle getInstanceKS() {
		return FlaechenApplicationMaster.getInstanceKS();
	}

	protected Character getKeyCharTypFehler() {
		return _keyCharTypFehler;
	}

	protected void setKeyCharTypFehler(final Character keyCharTypFehler) {
		_keyCharTypFehler = keyCharTypFehler;
	}

	protected Character getKeyCharTypLE() {
		return _keyCharTypLE;
	}

	protected void setKeyCharTypLE(final Character keyCharTypLE) {
		_keyCharTypLE = keyCharTypLE;
	}

	private TableRowSorter<TableModel> getSorterForTable() {
		return _sorterForTable;
	}

	private void setSorterForTable(final TableRowSorter<TableModel> sorterForTable) {
		_sorterForTable = sorterForTable;
	}

}
