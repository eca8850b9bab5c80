/*
 * Runs a paged search dialog. The dialog has a criteria panel, a multi-select result table and a
 * hits-per-page choice. The user picks rows, and those rows become the content of a combo box
 * whose selection is pushed to the registered DataListeners. The OK button and the
 * first/next/previous/last menu actions all go through actionPerformed to retrievePage.
 * retrievePage builds the SearchCriteria with an offset and page size and runs the remote query in
 * a SwingWorker. The worker's done step fills the table and updates the page counter and the
 * enabled state of the jump actions. _count, _currentPageIndex and _maxDataPerPage are shared
 * between these steps, so the jump actions depend on the last search having set _count.
 */
package de.solvolia.sla.client.gui.swing.search;

import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.DataListener;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.components.ObjectComboBoxModel;
import de.solvolia.sla.client.gui.swing.edit.DataTableModel;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.remote.ReadOnlyBeanRemote;
import de.solvolia.sla.common.search.SearchCriteria;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Konglomerat aus Suchkriterien-Panel, TableEditor und den dazu gehoerenden Listenerklassen.<br>
 * Im GUI finden sich drei Elemente: 1. Suche -> Panel mit Suchfeldern (im Konstruktor uebergeben, <code>getSearchCriteriaPanel()</code>) 2. Suche -> ComboBox mit
 * Suchtreffern, die einen Suchtreffer darstellt 3. Suche Details -> TabellenEditor mit mehreren Spalten fuer die Suchtreffer.<br>
 * Die Klasse T bedeutet den Datentyp des Fachwertes der Auswahlbox (der auch an DataListener<T> geliefert wird), G bedeutet die Klasse der GUI-Komponente des Suchkriteriums.
 * 
 */
public abstract class SearchContext<T extends FachobjektKopfsatz, G extends JComponent> implements ItemListener,
		ActionListener {
	private static final String GROSS_KLEINSCHREIBUNG_BEACHTEN = "Groß/Kleinschreibung bechten";
	/**
	 * retrievePage and actionPerformed compare the toggle action's NAME with these constants by
	 * identity (==), so NAME must only ever be set from these two constants.
	 */
	public static final String GROSS_KLEINSCHREIBUNG_IGNORIEREN = "Groß/Kleinschreibung ignorieren";
	// ergebnistabelle
	private final String[] _ueberschriften;
	/**
	 * This is the page size and also the fetch size. updateHitsPerPage recomputes it, but only
	 * when page 1 is requested, so later pages keep the offsets that the last page was computed
	 * with.
	 */
	private int _maxDataPerPage = 20;
	private ReadOnlyBeanRemote<T> _roBeanRemote;
	/**
	 * This index is 1-based once a search has run. doActionSearchDone resets it to 0 when a search
	 * finds nothing.
	 */
	private int _currentPageIndex = 0;
	// Anzahl SuchTreffer
	private Integer _count;

	// combobox
	private final ObjectComboBoxModel<T> _comboBoxModel;

	/**
	 * Every listener receives the combo box's selected item in itemStateChanged, in the order the
	 * listeners were added.
	 */
	private final List<DataListener<T>> _dataListener = new ArrayList<DataListener<T>>();

	// GUI ELEMENTE
	// Dialog-Panel
	private final SearchDialogPanel _searchDialogPanel;
	// Panel mit Suchfeldern-> Zeile 1 im Dialog:
	private final G _searchCriteriaPanel;
	// Tabellendaten des TableEditors (Zeilen beim Suchergebnis)
	private final DataTableModel<T> _dataTableModel;

	/**
	 * The dialog's OK and Cancel buttons are routed through performAction to this class's
	 * actionPerformed.
	 */
	private EditorDialogGuiController<?, ?> _searchDialogGuiController;

	private final JButton _auswahlButton;

	private Action _toggleAction;

	private final Logger _logger = LoggerFactory.getLogger(getClass());
	

	/**
	 * @param ueberschriften
	 * @param fachobjektClass
	 * @param suchePanel
	 */
	protected SearchContext(final String[] ueberschriften, final Class<T> fachobjektClass, final G suchePanel) {
		// Subclass overrides of getSearchDialogTitle, getSearchResultComboBoxFormat and the
		// table-column methods can run during this constructor, before the subclass's own fields
		// are initialised.
		_searchCriteriaPanel = suchePanel;

		_searchDialogPanel = new SearchDialogPanel(_searchCriteriaPanel, new TableEditor(false));
		// The combo box shows each item through the abstract getSearchResultComboBoxFormat, so
		// subclasses decide the displayed text.
		_comboBoxModel = new ObjectComboBoxModel<T>(new ArrayList<T>(), new ObjectFormatter<T>(fachobjektClass) {
			@Override
			public String format(final T fachobjektKopfsatz) {
				return getSearchResultComboBoxFormat(fachobjektKopfsatz);
			}

		});

		// Spaltendefinitionen fuer die Ergeniss-Tabelle
		_ueberschriften = ueberschriften;
		// _ueberschriften is assigned first, so any call to the model's getUeberschriften,
		// including one made while the model is being built, sees the headings.
		_dataTableModel = createNewTableModel(new ArrayList<T>());
		final JTable table = getSearchDialogPanel().getTableEditor().getTable();
		table.setColumnSelectionAllowed(false);
		table.setRowSelectionAllowed(true);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setModel(_dataTableModel);
		GuiUtils.autoResizeTable(table);
		_auswahlButton = new JButton("Auswahl übernehmen");
		_auswahlButton.setMnemonic('u');
		_searchDialogGuiController = new EditorDialogGuiController<Fachobjekt, JPanel>(getSearchDialogTitle(),
				getSearchDialogPanel(), null, null, _auswahlButton) {

			@Override
			protected void performAction(final ActionEvent e) {
				// Inside this anonymous class, this would mean the controller, so getMe() is used
				// to reach the enclosing SearchContext.
				getMe().actionPerformed(e);
			}
		};
		_searchDialogGuiController.getDialogGui().setJMenuBar(
				SLAGuiApplicationManager.getInstance().getSearchMenuBar());
		_searchDialogGuiController.getDialogGui().getOkBtn().setText("Suchen");
		_searchDialogGuiController.getDialogGui().getOkBtn().setMnemonic('c');
		_auswahlButton.setEnabled(false);
		_auswahlButton.addActionListener(this);
		// Every click refreshes the enabled state of the selection button. A double click then
		// presses that button, which closes the dialog and transfers the selected rows.
		table.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				_auswahlButton.setEnabled(!table.getSelectionModel().isSelectionEmpty());
				// Doppelklick uebernimmt die Auswahl
				if (e.getClickCount() == 2) {
					_auswahlButton.doClick();
				}
			}

		});
		// This listener covers selection changes made without the mouse, such as from the keyboard
		// or from setRowSelectionInterval.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				_auswahlButton.setEnabled(!table.getSelectionModel().isSelectionEmpty());
			}
		});

		getSearchDialogPanel().getTableEditor().getScrollpane()
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// This is the shared case-sensitivity action. Its current NAME decides how retrievePage
		// sets case sensitivity.
		_toggleAction = SLAGuiApplicationManager.getInstance().getAlleActions()
				.get(DefaultMenuNames.SearchToggleCaseSensitive);

		// Behandlung der hits per page
		getSearchDialogPanel().getHitsPerPageComboboxModel().setSelectedItem(HitsPerPageEnum.CHOICE_OPTIMAL);
	}

	@SuppressWarnings("unchecked")
	public SearchContext<T, G> getMe() {
		return this;
	}

	/**
	 * First and Previous are enabled only when the current page is above 1. Next and Last are
	 * enabled only while the current page is below the last page. For example, with 45 hits and 20
	 * per page, the last page is 3, so on page 1 only Next and Last are active.
	 */
	public void changeActionActivation(Enum<?> e) {
		if (e instanceof DefaultMenuNames) {
			switch ((DefaultMenuNames) e) {
			case SearchJumpFirst:
				SLAGuiApplicationManager.getInstance().activateActionIfRegistered(e, _currentPageIndex > 1);
				break;
			case SearchJumpNext:
				SLAGuiApplicationManager.getInstance().activateActionIfRegistered(e,
						_currentPageIndex < calcLastPageIndex());
				break;
			case SearchJumpPrevious:
				SLAGuiApplicationManager.getInstance().activateActionIfRegistered(e, _currentPageIndex > 1);
				break;
			case SearchJumpLast:
				SLAGuiApplicationManager.getInstance().activateActionIfRegistered(e,
						_currentPageIndex < calcLastPageIndex());
				break;
			default:
				break;
			}
		}
	}

	@SuppressWarnings("static-method")
	protected String getSearchDialogTitle() {
		return "Suche...";
	}

	/**
	 * Legt einen SearchContext an und registriert den Master als Datenlistener.
	 * 
	 * @param ueberschriften
	 * @param master
	 * @param suchePanel
	 */
	protected SearchContext(final String[] ueberschriften, final AbstractApplicationMaster<?, T> master,
			final G suchePanel) {

		// Chains to the main constructor, then registers the master so that it receives every
		// combo box selection.
		this(ueberschriften, master.getFachobjektClass(), suchePanel);
		addDataListener(master);
	}

	public G getSearchCriteriaPanel() {
		return _searchCriteriaPanel;
	}

	public SearchDialogPanel getSearchDialogPanel() {
		return _searchDialogPanel;
	}

	public EditorDialogGuiController<?, ?> getSearchDialogGuiController() {
		return _searchDialogGuiController;
	}

	public void setComboboxData(final ArrayList<T> list) {
		_comboBoxModel.setData(list);
		// Erstes Element wird ausgewählt
		if (_comboBoxModel.getData().size() > 0) {
			// Selecting the first entry is meant to put the first transferred hit straight into
			// the combo box selection.
			_comboBoxModel.setSelectedItem(_comboBoxModel.getData().iterator().next());
		}
	}

	/**
	 * @return ArrayList<T>
	 */
	public ArrayList<T> getComboboxData() {
		return _comboBoxModel.getData();
	}

	public ObjectComboBoxModel<T> getComboBoxModel() {
		return _comboBoxModel;
	}

	public void addDataListener(final DataListener<T> l) {
		_dataListener.add(l);
	}

	@Override
	public void itemStateChanged(final ItemEvent ie) {
		// Bei Selektion in der Suchauswahl werden die Datenlistener mit dem Fachwert gefuettert
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			// DESELECTED events are ignored, so the listeners get one call per selection change
			// rather than two.
			aktualisiereSuchCounter();
			final T fachwert = _comboBoxModel.getItem();
			for (final DataListener<T> l : _dataListener) {
				l.setData(fachwert);
			}
		}
	}

	public void aktualisiereSuchCounter() {
		final T fachwert = _comboBoxModel.getItem();
		if (fachwert != null) {
			int size = _comboBoxModel.getSize();
			int index = _comboBoxModel.getIndexOf(fachwert);
			// The counter shows index+1 over size-1. For example, with the item at index 0 in a
			// model of size 4, the text is " 1/3". When nothing is selected, the text is cleared.
			SLAGuiApplicationManager.getInstance().getAppMainFrame().getSearchCounter()
					.setText(" " + (index + 1) + "/" + (size - 1));
		} else {
			SLAGuiApplicationManager.getInstance().getAppMainFrame().getSearchCounter().setText(null);
		}
	}

	public void setResultTableData(final ArrayList<T> list) {
		_dataTableModel.setData(list);
		if (list.size() > 0) {
			// Preselects the first row, and through the selection listener this enables the
			// selection button.
			getSearchDialogPanel().getTableEditor().getTable().setRowSelectionInterval(0, 0);
		}
		GuiUtils.autoResizeTable(getSearchDialogPanel().getTableEditor().getTable());
	}

	/**
	 * liefert die GUI-Tabellen-Daten
	 * 
	 * @return ArrayList<T>
	 */
	public ArrayList<T> getResultTableData() {
		return _dataTableModel.getData();
	}

	public void clearGui() {
		_dataTableModel.clear();
	}

	/**
	 * Erzeugt aus den selektierten Zeilen des TableEditor eine ArrayListe<T> und uebergibt sie an setComboboxData().
	 */
	public void transferSelectionToCombobox() {
		final ArrayList<T> listeAusgewaehlteFachwerte = new ArrayList<T>();
		// getSelectedRows returns the row indices in ascending order, and each index is used
		// directly on the model list.
		for (final int selectedRowInd : getSearchDialogPanel().getTableEditor().getTable().getSelectedRows()) {
			listeAusgewaehlteFachwerte.add(getResultTableData().get(selectedRowInd));
		}
		setComboboxData(listeAusgewaehlteFachwerte);
	}

	public int calcLastPageIndex() {
		// With no search run yet, 0 is returned, so Next and Last stay disabled because the page
		// index is never below 0.
		if (_count == null) {
			return 0;
		}
		// The division rounds up, so a partial final page counts as a page. For example, 41 hits
		// at 20 per page gives 41/20 = 2.05, which becomes 3.
		int lastPage = new BigDecimal(_count.intValue()).divide(new BigDecimal(_maxDataPerPage), 0, RoundingMode.UP)
				.intValue();
		return lastPage;
	}

	private void executeSearchAction(final SearchCriteria searchCriteria) {
		// The remote query runs off the event dispatch thread in doInBackground. done runs on the
		// event dispatch thread and handles the result, but only if the worker was not cancelled.
		ControllerUtils.executeActionLTO(new SwingWorker<ArrayList<T>, Integer>() {
			@Override
			protected ArrayList<T> doInBackground() throws Exception {
				return doActionSearch(searchCriteria);
			}

			@Override
			protected void done() {
				if (!isCancelled()) {
					ArrayList<T> resultList;
					try {
						resultList = get();
						doActionSearchDone(resultList, searchCriteria);
					} catch (final InterruptedException e) {
					} catch (final ExecutionException e) {
						// On a failed search, the table is emptied and the Cancel button is
						// clicked. That click reaches actionPerformed and disposes the dialog
						// before the error is shown.
						setResultTableData(new ArrayList<T>());
						SearchContext.this.getSearchDialogGuiController().getDialogGui().getCancelBtn().doClick();
						GuiUtils.showThrowable("Fehler beim Suchen", e);
					}
				}
			}

		}, DataActionType.Suchen, DataActionType.Suchen.name(), false, getSearchDialogGuiController().getDialogGui(),
				getSearchDialogGuiController().getDialogGui());

	}

	public void doActionSearchDone(final ArrayList<T> resultList, final SearchCriteria searchCriteria) {
		// _count was set by doActionSearch in the background step. A null count leaves the label
		// empty.
		getSearchDialogPanel().getSearchResultCountJLabel().setText(
				(_count!=null ? ("Suchergebnisse: " + _count) : "") );

		if ((resultList == null) || resultList.isEmpty()) {
			// keine Eintraege gefunden
			handleEmptySearchResult();
			// After an empty result the page index becomes 0, so the following action refresh
			// disables all four jump actions.
			setCurrentPageIndex(0);
			setResultTableData(new ArrayList<T>());
		} else {
			// gefundene Zeilen zuweisen
			setResultTableData(resultList);
		}
		doChangeActionActivation();
		JLabel pageCounter = (JLabel) SLAGuiApplicationManager.getInstance().getToolbarObjectRegister()
				.get(DefaultMenuNames.SearchPageCounter);
		// The int argument is the legacy rounding-mode constant 0 (ROUND_UP), applied at the
		// dividend's scale of 0, so this rounds up like calcLastPageIndex. For example, 45 hits
		// with a fetch size of 20 gives 3 pages.
		int maxPageCount = new BigDecimal(getCount().intValue()).divide(new BigDecimal(searchCriteria.getFetchSize()), 0)
				.intValue();
		pageCounter.setText(getCurrentPageIndex() + " von " + maxPageCount);
	}

	private void doChangeActionActivation() {
		changeActionActivation(DefaultMenuNames.SearchJumpFirst);
		changeActionActivation(DefaultMenuNames.SearchJumpPrevious);
		changeActionActivation(DefaultMenuNames.SearchJumpNext);
		changeActionActivation(DefaultMenuNames.SearchJumpLast);
	}

	public ArrayList<T> doActionSearch(final SearchCriteria searchCriteria) throws TechnischeException {
		// A single remote call returns both the total hit count and the rows for the requested
		// window. The count is kept for the paging calculations.
		ReadOnlyBeanRemote.SearchAndCalcMaxRowCountResult countAndResultList = getBeanRemote().searchAndCalcMaxRowCount(
				searchCriteria);
		_count = countAndResultList.getMaxRowCount();
		return countAndResultList.getResultList();
	}

	// Benutzer informieren, dass die Suche erfolglos blieb.
	protected void handleEmptySearchResult() {
		GuiUtils.showMessage("Keine Ergebnisse gefunden", MessageType.INFO);
	}

	@SuppressWarnings("unchecked")
	protected synchronized ReadOnlyBeanRemote<T> getBeanRemote() throws TechnischeException {
		// The remote bean is looked up once and cached. Because the method is synchronized,
		// concurrent first calls still create only one proxy.
		if (_roBeanRemote == null) {
			_roBeanRemote = (ReadOnlyBeanRemote<T>) new RemoteUtil<>().getBeanAccess("ReadOnlyBean");
		}
		return _roBeanRemote;
	}
	
	private void updateHitsPerPage() {
		// Behandlung der maximalen Anzahl von Suchtreffern pro Seite
		HitsPerPageEnum selectedItem = getSearchDialogPanel().getHitsPerPageComboboxModel().getItem();
		if( (selectedItem != null) && (HitsPerPageEnum.CHOICE_OPTIMAL != selectedItem)){
			setMaxDataPerPage(selectedItem.getAnzahl());
		}
		else {
			double hoeheViewport = getSearchDialogPanel().getTableEditor().getScrollpane().getViewportBorderBounds().getHeight();
			// With "Optimal" selected or nothing chosen, the page size is the number of rows that
			// fit the viewport minus one, but at least 20. For example, 500 px / 16 px = 31.25
			// gives 31 − 1 = 30, while 300 px / 16 px gives 18 − 1 = 17, which is raised to 20.
			int zeilenHoehe = getSearchDialogPanel().getTableEditor().getTable().getRowHeight();
			// 1 zeile weniger anfordern
			setMaxDataPerPage(Math.max(20, new Double(hoeheViewport / zeilenHoehe).intValue() -1)) ;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		try 
		{
			// The button checks handle the dialog's own buttons. Execution then continues into the
			// menu-command switch below.
			if (e.getSource().equals(getSearchDialogGuiController().getDialogGui().getCancelBtn())) {
				getSearchDialogGuiController().getDialogGui().dispose();
			} else if (e.getSource().equals(getSearchDialogGuiController().getDialogGui().getOkBtn())) {
				retrievePage(1);
			}
			else if (e.getSource().equals(_auswahlButton)) {
				_searchDialogGuiController.getDialogGui().dispose();
				transferSelectionToCombobox();
			}
			// Any action command that is not a DefaultMenuNames constant, such as a button's text,
			// makes valueOf throw, and the catch block logs that as a warning.
			DefaultMenuNames dmn = DefaultMenuNames.valueOf(e.getActionCommand());
			switch (dmn) {
			case SearchJumpFirst:
			case Search:
				retrievePage(1);
				break;
			case SearchJumpNext:
				retrievePage(getCurrentPageIndex() + 1);
				break;
			case SearchJumpPrevious:
				retrievePage(getCurrentPageIndex() - 1);
				break;
			case SearchJumpLast:
				retrievePage(calcLastPageIndex());
				break;
			case SearchToggleCaseSensitive:
				// Flips the action between its two labels and icons. retrievePage reads the label:
				// while it is GROSS_KLEINSCHREIBUNG_IGNORIEREN, searches are case-insensitive.
				if (_toggleAction.getValue(Action.NAME)==GROSS_KLEINSCHREIBUNG_IGNORIEREN){
					_toggleAction.putValue(Action.NAME, GROSS_KLEINSCHREIBUNG_BEACHTEN);
					_toggleAction.putValue(Action.SHORT_DESCRIPTION, "Groß/Kleinschreibung beachten");
					_toggleAction.putValue(Action.SMALL_ICON, GuiUtils.createIcon(DefaultIcons.IMG_TEXT_UPPERCASE.getBezeichnungLang()));
					}
				else {
					_toggleAction.putValue(Action.NAME, GROSS_KLEINSCHREIBUNG_IGNORIEREN);
					_toggleAction.putValue(Action.SHORT_DESCRIPTION, "Groß/Kleinschreibung ignorieren");
					_toggleAction.putValue(Action.SMALL_ICON, GuiUtils.createIcon(DefaultIcons.IMG_TEXT_LOWERCASE.getBezeichnungLang()));
					}
				break;
			default:
				break;
			}
		}
		catch (Exception  ex ){
			_logger.warn("Exception verschluckt: " + ex.getMessage());
		}
	}

	public abstract String getSearchResultComboBoxFormat(final T fachwert);

	;

	public abstract SearchCriteria getSearchCriteria() throws SearchParserException;

	protected abstract Object getResultTableColumnValue(final T zeileFachwert, final int columnIndex);

	public Class<?> getResultTableColumnClass(final int columnIndex) {
		return Object.class;
	}

	public void startSearch() {
		// Refreshing the jump actions first keeps them in line with the page state left by the
		// previous search.
		doChangeActionActivation();
		// The search toolbar is shared, and a Swing component can have only one parent, so adding
		// it here moves it into this dialog.
		getSearchDialogPanel().getTopPanel().add(SLAGuiApplicationManager.getInstance().getSearchToolBar(),
				BorderLayout.NORTH);
		getSearchDialogGuiController().getDialogGui().setJMenuBar(
				SLAGuiApplicationManager.getInstance().getSearchMenuBar());
		GuiUtils.clearComponents(getSearchCriteriaPanel());
		_searchDialogGuiController.getDialogGui().getRootPane()
		.setDefaultButton(_searchDialogGuiController.getDialogGui().getOkBtn());
		_searchDialogGuiController.getDialogGui().showDialog();
	}

	public void retrievePage(int pageIndex){
		// nur bei pageIndex 1 neue Treffer pro Seite berechnen
		if (pageIndex == 1) {
		    // Page 1 is where a new search starts, so only then is the page size taken again from
		    // the hits-per-page choice.
		    updateHitsPerPage();
		}
		// Ergebnisse anzeigen:
		try
		{
			// muessen die Fall-Unterschiede ignoriert werden ?
			SearchCriteria searchCriteria = getSearchCriteria();
			// Label steht auf "Ignorieren" wenn die Prüfung nicht case sensitiv ist
			searchCriteria.setCaseSensitiveSearch(! (_toggleAction.getValue(Action.NAME)== GROSS_KLEINSCHREIBUNG_IGNORIEREN));
			// Pages are 1-based, so page 3 with 20 per page fetches from offset 40.
			searchCriteria.setFetchStart(_maxDataPerPage * (pageIndex - 1));
			searchCriteria.setFetchSize(_maxDataPerPage);
			// The index is set before the background search runs. If getSearchCriteria throws, the
			// index stays unchanged.
			_currentPageIndex = pageIndex;
			executeSearchAction(searchCriteria);
		} 
		catch (SearchParserException spe)
		{
			GuiUtils.showThrowable("Fehler bei der Suche.", spe);
		}	
	}
	

	public void registerMenuActions(MenuManager _menuManager) {
		// Registers this object as the listener for all six search commands that the switch in
		// actionPerformed handles.
		_menuManager.registerMenuActionListener(DefaultMenuNames.Search, this);
		_menuManager.registerMenuActionListener(DefaultMenuNames.SearchJumpFirst, this);
		_menuManager.registerMenuActionListener(DefaultMenuNames.SearchJumpLast, this);
		_menuManager.registerMenuActionListener(DefaultMenuNames.SearchJumpNext, this);
		_menuManager.registerMenuActionListener(DefaultMenuNames.SearchJumpPrevious, this);
		_menuManager.registerMenuActionListener(DefaultMenuNames.SearchToggleCaseSensitive, this);
	}

	public Integer getCount() {
		return _count;
	}
	
	public void setMaxDataPerPage(final int maxDataPerPage) {
		_maxDataPerPage = maxDataPerPage;
	}

	public int getCurrentPageIndex() {
		return _currentPageIndex;
	}

	public void setCurrentPageIndex(int _currentPageIndex) {
		this._currentPageIndex = _currentPageIndex;
	}

	protected DataTableModel<T> createNewTableModel(final ArrayList<T> data) {
		// Cell values and column classes are delegated to getResultTableColumnValue and
		// getResultTableColumnClass, so subclasses define the table columns.
		return new DataTableModel<T>(data) {

			@Override
			public Object getValueAtRowAndIndex(final T element, final int columnIndex) {
				return getResultTableColumnValue(element, columnIndex);
			}

			@Override
			public Class<?> getColumnClass(final int columnIndex) {
				return getResultTableColumnClass(columnIndex);
			}

			@Override
			public String[] getUeberschriften() {
				return _ueberschriften;
			}

		};
	}
}
