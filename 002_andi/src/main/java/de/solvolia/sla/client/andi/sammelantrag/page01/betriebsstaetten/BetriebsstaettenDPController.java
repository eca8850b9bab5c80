/*
 * Loads the Betriebsstätten of an application into the table of a BetriebsstaettenEditor, sets up
 * a combo-box editor and renderer for the validity column, and sizes the columns. initialize must
 * run first: it stores the table and the status icons in static fields and registers the
 * listeners. putDataToGui then builds a fresh table model on the Swing event thread and calls
 * modifyGrid and layoutGrid on it. The model, table and icons are static, so every instance and
 * the static helpers clearTable and resetTableEntries share whichever was set last. A double click
 * in the status column shows the validation messages of the selected row, and getIconForState
 * reduces such messages to an ok, warning or error state.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TableUtils;
import de.solvolia.sla.client.andi.utils.help.HelpContextTableCellRendererDelegat;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

public class BetriebsstaettenDPController extends GuiControllerWithRestrictionSupport<BetriebsstaettenEditor> {

	protected BetriebsstaettenEditor.BetriebsstaettenGueltigkeitRenderer _gueltigkeitRenderer;
	protected ComboCellEditor _gueltigkeitEditor;
	
	/**
	 * Choice list of the validity column, with an empty entry first; the same array feeds both the
	 * editor's combo model and the renderer.
	 */
	protected final String[] _valuesGueltigkeit = new String[]{"", "gültig", "ungültig"};

	/**
	 * Static: it is replaced on every putDataToGui and read by the mouse listener, clearTable and
	 * resetTableEntries, so all of them work on the model set last by any instance.
	 */
	protected static BetriebsstaettenTableModel _betriebsstaettenTableModel;

	/**
	 * Set in initialize; clearTable needs it when no model exists yet.
	 */
	protected static JTable _tableBetriebsstaetten;
	protected static JTable _tableBS;

	/**
	 * Loaded in initialize and read through the static getters, so they stay null until a
	 * controller has been initialized.
	 */
	protected static ImageIconScalable _iconOk;
	protected static ImageIconScalable _iconError;
	protected static ImageIconScalable _iconWarning;

	public BetriebsstaettenDPController(BetriebsstaettenEditor gui){
		super(gui);
	}

	/**
	 * Bindet die ContextHelp an die GUI
	 */
	private void bindContextHelp() {
		
		JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText());
	}

	/**
	 * Initialisiert die GUI
	 */
	@Override
	public void initialize() {
		super.initialize();

		// Stored here so the static clearTable can attach a model to this table even before
		// putDataToGui has run.
		setTableBetriebsstaetten(getGui().getTable());

		ScaledTextPane scaledTextPane = SLAGuiApplicationManager.getInstance().getAppMainFrame().getScaledTextPane();
		// Repaints the table whenever the main frame's help text pane scrolls; the new
		// ScaledTextPane only serves as the enclosing instance that the inner listener class
		// requires.
		scaledTextPane.addHelpContextScrolledListener(new ScaledTextPane().new HelpContextScrolledListener() {

			@Override
			public void helpContextScrolled() {
				getGui().getTable().invalidate();
				getGui().getTable().repaint();
			}
		});
		
		setIconOk(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
		setIconError(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		setIconWarning(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG.getImagePath()));
		
		bindContextHelp();
		
		TableUtils.appendDefaultRendererAndHelpContext(getGui().getTable());
		
		setRestrictions();
		createListeners();
	}

	private void setRestrictions() {
	}

	/**
	 * Erzeugt die Listeners für die GUI-Tabelle
	 */
	private final void createListeners() {

		getGui().getTable().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				final int col = getGui().getTable().getSelectedColumn();
				final int row = getGui().getTable().getSelectedRow();
				// Only a double click counts, and only while a column is selected, since
				// getSelectedColumn gives -1 otherwise. The view index is used directly as a Col
				// index, which matches because the editor forbids column reordering.
				if(col != -1 && e.getClickCount() == 2) {
					switch (Col.valueOfIndex(col)) {
					case ICONOKNICHTOK:
						
						// validate(row) yields the messages for that row alone; the window opens
						// only if there is at least one, so double-clicking a row with no messages
						// does nothing.
						ArrayList<AbstractValidator.ValidationMessage> validationResult = new ArrayList<AbstractValidator.ValidationMessage>(_betriebsstaettenTableModel.validate(row));
						
						if(validationResult.size() > 0) {
							CommonUtils.openMeldungsfenster(new ArrayList<AbstractValidator.ValidationMessage>(validationResult), false, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_SA.getText(), false);
						}
						break;
					default: break;
					}
				}
			}

		});
	}

	@Override
	public void putDataToGui(final AntragsdatenAndiGui data) {

		// Runs on the Swing event thread, so the model swap and column setup happen on the thread
		// that paints the table; data is read when the task runs, not when putDataToGui is called.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {

				// The model gets its own list but shares the entry objects; a missing or empty
				// list gives an empty table.
				List<BetriebsstaetteSa> betriebsstaetten = new ArrayList<BetriebsstaetteSa>();

				if(data.getBetriebsstaettenSa() != null && data.getBetriebsstaettenSa().getBetriebsstaetteSa() != null && !data.getBetriebsstaettenSa().getBetriebsstaetteSa().isEmpty()) {

					for (BetriebsstaetteSa betriebsstaetteSa : data.getBetriebsstaettenSa().getBetriebsstaetteSa()) {

						betriebsstaetten.add(betriebsstaetteSa);
					}
				}

				_betriebsstaettenTableModel = new BetriebsstaettenTableModel(betriebsstaetten);
				// JTable by default rebuilds its columns from a new model, which drops the
				// renderers, editors and widths set earlier, so modifyGrid and layoutGrid must
				// follow this call.
				getGui().getTable().setModel(_betriebsstaettenTableModel);

				modifyGrid();
				layoutGrid();
			}
		});
	}

	void modifyGrid() {
		
		modifyGueltigkeit();
	}

	/**
	 * Setzt Editor und Renderer für die Gültigkeitsspalte
	 */
	private void modifyGueltigkeit() {
		
		TableColumn vollmachtColumn = getGui().getTable().getColumnModel().getColumn(Col.BS_STATUS.getIndex());
		// The editor is made only once per controller and reused on later loads, so the key
		// listener added below under the same flag is registered once; the combo model and the
		// renderer are rebuilt on each call.
		final boolean neuerEditor = _gueltigkeitEditor == null;
		if(neuerEditor){
			final JComboBox<String> editor = new JComboBox<String>();
			_gueltigkeitEditor = new ComboCellEditor(editor);
		}
		_gueltigkeitEditor.getComboBox().setModel(createGueltigkeitCboModel(_valuesGueltigkeit));
		// getGui().new is needed because the renderer is an inner class of the editor. Making it
		// editable below lets JComboBox.setSelectedItem display a value even when it is not one of
		// the three choices.
		_gueltigkeitRenderer = getGui().new BetriebsstaettenGueltigkeitRenderer(_valuesGueltigkeit);

		vollmachtColumn.setCellEditor(_gueltigkeitEditor);

		// -> nur im Cell Renderer
		_gueltigkeitRenderer.setEditable(true);
		vollmachtColumn.setCellRenderer(new HelpContextTableCellRendererDelegat(_gueltigkeitRenderer) {

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,	int row, int column) {

				// null is painted as empty text. When the focused cell is painted, editing starts
				// on the selected row, and the popup is opened if the combo box is on screen and
				// closed otherwise.
				if(value == null) {
					if(hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						_gueltigkeitRenderer.requestFocus();
						_gueltigkeitEditor.getComboBox().setPopupVisible(_gueltigkeitEditor.getComboBox().isShowing());
					}
					return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
				} else if(value instanceof String) {
					if(hasFocus) {
						table.editCellAt(table.getSelectedRow(), column);
						_gueltigkeitRenderer.requestFocus();
					}
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				} else{
					throw new IllegalStateException("Bitte den Datentyp im Renderer überprüfen! (akt.: " + value.getClass().getSimpleName());
				}
			}
		});

		// -> Aufklappen starten, sobald Zelle ausgewählt ist
		if(neuerEditor) _gueltigkeitEditor.getComboBox().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					_gueltigkeitEditor.getComboBox().hidePopup();
					_gueltigkeitEditor.getComboBox().transferFocus();
				} else {
					_gueltigkeitEditor.getComboBox().showPopup();
				}
			}
		});
	}

	private static DefaultComboBoxModel createGueltigkeitCboModel(final String[] bsGueltigkeiten) {

		return new DefaultComboBoxModel<String>(bsGueltigkeiten);
	}

	/**
	 * Modifiziert das Grid auf einen spezifischen Zellen-Style sowie der Größe
	 */
	void layoutGrid(){
		
		// The editor turns auto resize off, so these preferred widths are the final widths.
		// setMaxWidth also lowers a larger preferred width, which holds the status column at 25,
		// so the five columns come to 25 + 130 + 250 + 350 + 100 = 855 pixels.
		for(int i = 0; i < getGui().getTable().getColumnModel().getColumnCount(); i ++){
			final TableColumn column = getGui().getTable().getColumnModel().getColumn(i);

			switch (Col.valueOfIndex(i)) {
			case ICONOKNICHTOK: 
				column.setMinWidth(25);
				column.setMaxWidth(25);
				break;
			case BS_REGNR:
				column.setPreferredWidth(130);
				column.setMaxWidth(130);
				break;
			case BS_ANSCHRIFT:
				column.setPreferredWidth(350);
				column.setMinWidth(300);
				break;
			case BS_NAME:
				column.setPreferredWidth(250);
				column.setMinWidth(200);
				break;
			case BS_STATUS:
				column.setPreferredWidth(100);
				column.setMaxWidth(100);
				break;
			default:
				column.setPreferredWidth(150);
				break;
			}
		}
		getGui().getTable().doLayout();
	}

	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
		
		return data;
	}

	@Override
	public void clearGui() {
		
		clearTable();
	}

	/**
	 * Löscht alle Einträge aus der Tabelle
	 */
	public static void clearTable() {
		
		// An existing model is emptied in place. Without one (no data loaded yet), an empty model
		// is created, linked to the table stored by initialize and set on it, so initialize must
		// have run before.
		if(getBetriebsstaettenTableModel() != null) {
			getBetriebsstaettenTableModel().clear();
		} else{
			setBetriebsstaettenTableModel(new BetriebsstaettenTableModel(new ArrayList<BetriebsstaetteSa>()));
			getBetriebsstaettenTableModel().setTable(getTableBetriebsstaetten());
			getTableBetriebsstaetten().setModel(getBetriebsstaettenTableModel());
		}
	}

	/**
	 * Setzt die Gültigkeit der Betriebsstätten zurück
	 */
	public static void resetTableEntries() {
		
		if(getBetriebsstaettenTableModel() != null) {
			
			// Every entry marked valid (TRUE) becomes invalid, and null or false stay as they are:
			// true, null, false becomes false, null, false. The entries change in place, so
			// fireTableDataChanged is needed for the table to repaint them.
			List<BetriebsstaetteSa> listBS = getBetriebsstaettenTableModel().getData();

			List<BetriebsstaetteSa> listBsToDelete = new ArrayList<BetriebsstaetteSa>();
			
			for (BetriebsstaetteSa bsInList : listBS) {
				if(bsInList.getBetriebsstaetteGueltigkeit() != null && bsInList.getBetriebsstaetteGueltigkeit()) {
					bsInList.setBetriebsstaetteGueltigkeit(false);
				}
			}
			if(listBsToDelete.size() > 0) listBS.removeAll(listBsToDelete);

			getBetriebsstaettenTableModel().fireTableDataChanged();
		}
	}

	/**
	 * The controller and the header resolve table column indexes through these numbers.
	 */
	public enum Col {

		ICONOKNICHTOK(0),
		BS_REGNR(1),
		BS_NAME(2),
		BS_ANSCHRIFT(3),
		BS_STATUS(4);

		private int _index;

		Col(int spalte) {
			_index = spalte;
		}

		public int getIndex() {
			return _index;
		}

		/**
		 * Linear search over the constants; it returns null for an index that has no constant,
		 * such as 5 or -1.
		 */
		public static Col valueOfIndex(int index) {

			for (Col col : Col.values()) {

				if(col.getIndex() == index) {

					return col;
				}
			}

			return null;
		}
	}

	public enum BetriebsstaettenIconState {

		ICON_OK("Ok"),
		ICON_WARNING("Warnungen"),
		ICON_ERROR("Fehler");

		private final String _bezeichner;

		private BetriebsstaettenIconState(String bezeichner){
			_bezeichner = bezeichner;
		}

		public String getBezeichner() {
			return _bezeichner;
		}
	}

	/**
	 * An error outranks warnings. The state starts at ok; a non-error message raises it to warning
	 * unless an error was already seen, and an error sets it to error for good. So warning, error,
	 * warning gives ICON_ERROR, warning alone gives ICON_WARNING and an empty list gives ICON_OK.
	 */
	public static BetriebsstaettenIconState getIconForState(ArrayList<AbstractValidator.ValidationMessage> messageList){

		BetriebsstaettenIconState icon = BetriebsstaettenIconState.ICON_OK;

		for (AbstractValidator.ValidationMessage errorMessage : messageList){
			if (errorMessage.isError()){
				icon = BetriebsstaettenIconState.ICON_ERROR;
			}else if (icon != BetriebsstaettenIconState.ICON_ERROR){
				icon = BetriebsstaettenIconState.ICON_WARNING;
			}
		}
		return icon;
	}

	public static ImageIconScalable getIconOk() {
		return _iconOk;
	}

	public static ImageIconScalable getIconError() {
		return _iconError;
	}

	public static ImageIconScalable getIconWarning() {
		return _iconWarning;
	}

	/**
	 * These instance setters write the static icon fields, so setting an icon through one
	 * controller changes it for every caller of the static getters.
	 */
	public void setIconOk(ImageIconScalable iconOk) {
		this._iconOk = iconOk;
	}

	public void setIconError(ImageIconScalable iconError) {
		this._iconError = iconError;
	}
	
	public void setIconWarning(ImageIconScalable iconWarning) {
		this._iconWarning = iconWarning;
	}

	protected static BetriebsstaettenTableModel getBetriebsstaettenTableModel() {
		return _betriebsstaettenTableModel;
	}

	protected static void setBetriebsstaettenTableModel(BetriebsstaettenTableModel betriebsstaettenTableModel) {
		_betriebsstaettenTableModel = betriebsstaettenTableModel;
	}
	
	protected static JTable getTableBetriebsstaetten() {
		return _tableBetriebsstaetten;
	}

	protected static void setTableBetriebsstaetten(JTable tableBetriebsstaetten) {
		_tableBetriebsstaetten = tableBetriebsstaetten;
	}
}
