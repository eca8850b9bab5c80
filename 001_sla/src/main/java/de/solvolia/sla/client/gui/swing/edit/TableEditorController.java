/*
 * Drives a table that lists the N-side objects of a one-to-N relation of the edited object T, with
 * actions to add, edit or view, and delete rows. initialize looks up the TransitionToN for T and
 * F, hooks a mouse listener to the table, installs the DataTableModel and inserts a Bearbeiten
 * menu into the editor toolbar. putDataToGui fills the table from the transition's N side, and
 * readDataFromGui writes the table rows back through it. Menu commands arrive as ActionEvents
 * whose command is a DefaultMenuNames name. distributeActionEvent routes them through
 * _menuActionListener to actionPerformed, which opens the dialog controller on a copy of a row or
 * on a new instance.
 */
package de.solvolia.sla.client.gui.swing.edit;

import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.common.util.TransitionStorage;
import de.solvolia.sla.common.util.TransitionToN;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * T is the object being edited and F the row type shown in the table; F objects are edited one at
 * a time in the dialog controller.
 */
public class TableEditorController<T extends Fachobjekt, F extends Fachobjekt> extends GuiController<TableEditor, T>
		implements MenuManager, ActionListener {

	/** Tabellenmodel */
	private final DataTableModel<F> _dataTableModel;

	/** Controller fuer den Editordialog */
	private final EditorDialogGuiController<F, ? extends JPanel> _dialogGuiController;

	/**
	 * Null until initialize finds an N-side class; while null, the table is neither filled from
	 * nor written back to T, and new rows start from a null dialog value.
	 */
	private TransitionToN<T, F> _transition;

	/** Alle Actions */
	private final Map<Enum<?>, Action> _alleActions = new HashMap<>();

	/** Actionlistenregistry fuer das Menu */
	private final Map<String, ActionListener> _menuActionListener = new HashMap<>();

	/**
	 * Taken from the dialog controller's Fachobjekt class, or given directly by the dialog-less
	 * constructor; initialize needs it to look up _transition.
	 */
	private Class<F> _nSideClass = null;

	private final Map<Enum<?>, Object> _toolbarObjectRegister = new HashMap<>();

	public TableEditorController(TableEditor gui, DataTableModel<F> dataTableModel,
			EditorDialogGuiController<F, ? extends JPanel> dialogGuiController, Class<T> fachobjektClass) {
		super(gui, fachobjektClass, null, "");
		this._dataTableModel = dataTableModel;
		this._dialogGuiController = dialogGuiController;

		if (dialogGuiController != null) {
			_nSideClass = this._dialogGuiController.getFachobjektClass();
		}
	}

	/**
	 * Spezial-Konstruktor fuer die Ableitung - es gibt keinen Dialog
	 */
	public TableEditorController(TableEditor gui, DataTableModel<F> dataTableModel, Class<T> fachobjektClass,
			Class<F> nSideClass) {
		// The cast makes the call resolve to the dialog constructor, here with no dialog.
		this(gui, dataTableModel, (EditorDialogGuiController<F, ? extends JPanel>) null, fachobjektClass);

		// Replaces the null class that the delegated constructor leaves when there is no dialog.
		_nSideClass = nSideClass;
	}

	/**
	 * Erstellt das Default-Menu fuer den Editor.
	 * 
	 * @return - das Menu (mit dem Root als Wurzel)
	 */
	public MenuStructure getDefaultMenustructure() {
		// Root
		MenuStructure root = new MenuStructure(null, null, null, null, null, null, DefaultMenuNames.Root);

		// Edit
		final MenuStructure edit = new MenuStructure(root, null, Integer.valueOf(KeyEvent.VK_B), null, "Bearbeiten",
				null, DefaultMenuNames.Bearbeiten);

		// registerMenuActions and actionPerformed expect the names of these three ids as action
		// commands.
		new MenuStructure(edit, null, Integer.valueOf(KeyEvent.VK_N), null, "Hinzufügen...",
				GuiUtils.createIcon(DefaultIcons.IMG_NEW.getBezeichnungLang()), DefaultMenuNames.EinsZuNNew);

		new MenuStructure(edit, null, Integer.valueOf(KeyEvent.VK_E), null, "Ändern/Anzeigen...",
				GuiUtils.createIcon(DefaultIcons.IMG_EDIT.getBezeichnungLang()), DefaultMenuNames.EinsZuNEdit);

		new MenuStructure(edit, null, Integer.valueOf(KeyEvent.VK_L), null, "Löschen",
				GuiUtils.createIcon(DefaultIcons.IMG_DELETE.getBezeichnungLang()), DefaultMenuNames.EinsZuNDelete);

		return root;
	}

	/**
	 * Initialisiert dieses Objekt
	 */
	@Override
	public void initialize() {
		super.initialize();

		// The transition is looked up only when an N-side class is known; otherwise _transition
		// stays null.
		if (_nSideClass != null) {
			_transition = TransitionStorage.getTransitionToN(getFachobjektClass(), _nSideClass);
		}

		if (_dialogGuiController != null) {
			_dialogGuiController.initialize();
		}

		// Selection Listener fuer Tabelle
		this.getGui().getTable().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Every click, not only a selection change, refreshes which actions are enabled.
				TableEditorController.this.enableActions();

				// A double click opens the edit dialog by the same route as the menu entry, but
				// only when a dialog controller exists.
				if (e.getClickCount() == 2 && TableEditorController.this._dialogGuiController != null) {
					TableEditorController.this.distributeActionEvent(
							new ActionEvent(e.getSource(), 0, DefaultMenuNames.EinsZuNEdit.name()));
				}
			}
		});

		// Daten in Tabelle kopieren
		this.getGui().getTable().setModel(getDataTableModel());

		// Spaltenbreite setzen
		GuiUtils.autoResizeTable(getGui().getTable());

		// Actionlistener fuer Menuactions merken
		registerMenuActions();

		// Menuactions erstellen, im Menu einbinden und an den ActionlListener
		this.getDefaultMenustructure().insertIntoMenuAndToolbar(null, this.getGui().getEditorToolBar(), this);
	}

	public void registerMenuActions() {
		// All three commands go to this controller's own actionPerformed; distributeActionEvent
		// looks them up by enum name.
		registerMenuActionListener(DefaultMenuNames.EinsZuNNew, this);
		registerMenuActionListener(DefaultMenuNames.EinsZuNEdit, this);
		registerMenuActionListener(DefaultMenuNames.EinsZuNDelete, this);
	}

	/**
	 * Liefert das TabellenModel
	 * 
	 * @return - Das TabellenModel
	 */
	public DataTableModel<F> getDataTableModel() {
		return _dataTableModel;
	}

	/**
	 * Schreibt die Werte aus der GUI in die Datenhaltung.
	 * 
	 * @param data
	 *            - das Objekt, in das die Daten hinein geschrieben werden sollen
	 * @return - das Objekt mit den neuen Daten
	 */
	@SuppressWarnings("unchecked")
	@Override
	public T readDataFromGui(T data) {
		T daten = super.readDataFromGui(data);

		if (_transition != null) {
			// Rows are put into a HashSet, so rows equal to each other collapse into one and the
			// table order is not kept on the N side.
			_transition.setNside(daten, new HashSet<F>(this.getDataTableModel().getData()));
		}

		return daten;
	}

	/**
	 * Uebernimmt die Daten aus der Datenhaltung in die GUI.
	 * 
	 * @param data
	 *            - Referenz auf die Daten, die uebernommen werden sollen
	 */
	@Override
	public void putDataToGui(T data) {
		super.putDataToGui(data);

		if (_transition != null) {
			// The table gets a new list built from the N side, in that collection's iteration
			// order.
			this.getDataTableModel().setData(new ArrayList<F>(_transition.getNside(data)));
		}

		// Spaltenbreite setzen
		GuiUtils.autoResizeTable(getGui().getTable());
	}

	/**
	 * Definiert, ob die Editorpanels veraendert werden koennen
	 * 
	 * @param isActive
	 *            - Kann das Panel editiert werden?
	 * @param updateGui
	 */
	@Override
	public void setEditActive(boolean isActive, boolean updateGui) {
		super.setEditActive(isActive, updateGui);

		// Which actions are enabled depends on edit mode, so they are refreshed whenever the mode
		// changes.
		this.enableActions();

		if (_dialogGuiController != null) {
			_dialogGuiController.setEditActive(isActive, updateGui);
		}
	}

	/**
	 * Aktiviert bzw. Deaktiviert die Aktionen.
	 */
	protected void enableActions() {
		// Add needs edit mode; edit or view needs exactly one selected row (min and max index
		// equal), even outside edit mode; delete needs both. The actions are read from
		// getAlleActions, so those entries must exist before any call.
		ListSelectionModel selectionModel = getGui().getTable().getSelectionModel();

		// Hinzufügen
		getAlleActions().get(DefaultMenuNames.EinsZuNNew).setEnabled(isEditActive());

		// Ändern
		getAlleActions().get(DefaultMenuNames.EinsZuNEdit).setEnabled(
				!selectionModel.isSelectionEmpty() && selectionModel.getMinSelectionIndex() == selectionModel.getMaxSelectionIndex());

		// Löschen
		getAlleActions().get(DefaultMenuNames.EinsZuNDelete).setEnabled(isEditActive() && !selectionModel.isSelectionEmpty()
				&& selectionModel.getMinSelectionIndex() == selectionModel.getMaxSelectionIndex());
	}

	/**
	 * Subclasses can override this to change the confirmation text that performDelete shows.
	 */
	protected String getLoeschabfrageText() {
		return "Möchten Sie wirklich löschen?";
	}

	/**
	 * Editiert den ausgewaehlten Eintrag
	 */
	public void performEdit() {
		// The edit action is only enabled with exactly one row selected, so the lead index is that
		// row.
		int selRowInd = this.getGui().getTable().getSelectionModel().getLeadSelectionIndex();

		// Daten uebergeben
		@SuppressWarnings("unchecked")
		F kopie = (F) ClassUtils.deepClone((Serializable) this.getDataTableModel().getRowData(selRowInd));
		// The dialog works on a deep copy, so Cancel leaves the table row untouched; the row
		// object must be Serializable for the clone.
		_dialogGuiController.setData(kopie);

		// Dialog anzeigen
		_dialogGuiController.getDialogGui().showDialog();

		if (_dialogGuiController.isOkButtonUsed()) {
			// On OK the row at the same index is replaced with the dialog's result.
			this.getDataTableModel().replace(selRowInd, _dialogGuiController.getData());

			// Spaltenbreite setzen
			GuiUtils.autoResizeTable(getGui().getTable());
		}
		else {
			_logger.debug("Abbruch --> Einfügung verworfen");
		}
	}

	/**
	 * Veranlasst das Hinzufuegen eines neuen Eintrages
	 */
	public void performNew() {
		// Daten uebergeben
		if (_transition != null) {
			// With a transition, the new F instance is created from the current T, so it starts
			// linked to the object being edited.
			_dialogGuiController.setData(_transition.createNewNtypInstance(this.getData()));
		}
		else {
			_dialogGuiController.setData(null);
		}

		// Dialog anzeigen
		_dialogGuiController.getDialogGui().showDialog();

		if (_dialogGuiController.isOkButtonUsed()) {
			this.getDataTableModel().addLast(_dialogGuiController.getData());

			ListSelectionModel model = getGui().getTable().getSelectionModel();
			model.clearSelection();
			// Selects the appended row: with 4 rows before, rowCount becomes 5 and index 4 is
			// selected.
			model.addSelectionInterval(this.getDataTableModel().getRowCount() - 1, this.getDataTableModel().getRowCount() - 1);

			// Spaltenbreite setzen
			GuiUtils.autoResizeTable(getGui().getTable());
		}
		else {
			_logger.debug("Abbruch --> Einfügung verworfen");
		}
	}

	/**
	 * Loescht einen Eintrag
	 */
	public void performDelete() {
		// Only an explicit "Ja" goes on to delete. Closing the confirm dialog any other way
		// aborts.
		if (JOptionPane.showConfirmDialog(SwingUtilities.getRoot(null), getLoeschabfrageText(), "Löschen",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}

		ListSelectionModel model = getGui().getTable().getSelectionModel();
		int pos = model.getLeadSelectionIndex();

		this.getDataTableModel().remove(pos);

		// The lead moves one row up: deleting row 3 leaves row 2 as the lead.
		model.setLeadSelectionIndex(pos - 1);

		// Spaltenbreite setzen
		GuiUtils.autoResizeTable(getGui().getTable());
	}

	// Accessor

	public EditorDialogGuiController<F, ? extends JPanel> getDialogGuiController() {
		return _dialogGuiController;
	}

	// ActionListenerHandling

	@Override
	public void distributeActionEvent(ActionEvent e) {
		// Listeners are keyed by enum name, so the action command must equal a DefaultMenuNames
		// name; unknown commands are ignored.
		ActionListener listener = _menuActionListener.get(e.getActionCommand());

		if (listener != null) {
			listener.actionPerformed(e);
		}
	}

	@Override
	public Map<Enum<?>, Action> getAlleActions() {
		return _alleActions;
	}

	@Override
	public void registerMenuActionListener(Enum menuActionId, ActionListener actionListener) {
		_menuActionListener.put(menuActionId.name(), actionListener);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// valueOf throws for a command that is not a DefaultMenuNames name; that exception,
			// and any exception from the perform methods, is only logged as a warning with its
			// message.
			DefaultMenuNames mn = DefaultMenuNames.valueOf(e.getActionCommand());

			switch (mn) {
				case EinsZuNNew:
					this.performNew();
					break;

				case EinsZuNEdit:
					this.performEdit();
					break;

				case EinsZuNDelete:
					this.performDelete();
					break;

				default:
					break;
			}
		} catch (Exception ex) {
			_logger.warn("Exception verschluckt: " + ex.getMessage());
		}
	}

	// * ToolbarObjectRegister

	@Override
	public Map<Enum<?>, Object> getToolbarObjectRegister() {
		// Each call returns a new empty map, so nothing stored in the result is kept between
		// calls.
		return new HashMap<>();
	}
}
