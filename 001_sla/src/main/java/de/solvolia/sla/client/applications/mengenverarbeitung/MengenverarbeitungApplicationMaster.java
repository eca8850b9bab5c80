/*
 * A generic application for browsing batch-run logs, where E is the log event found through the
 * search context and D is the detail row listed in the table. initialize looks up the remote bean,
 * wires the delete and CSV buttons and a double-click detail popup, and creates the search
 * context. It also connects a TableEditorController over the shared detail table model. Reading an
 * event runs in a SwingWorker that fetches it with subclass-defined lazy paths and stores the
 * result without reload. Deleting removes everything the current search criteria match, in
 * repeated batches.
 */
package de.solvolia.sla.client.applications.mengenverarbeitung;

import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.edit.DataTableModel;
import de.solvolia.sla.client.gui.swing.edit.TableEditorController;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.gui.swing.search.SearchContext;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.CsvExportUtil;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;
import de.solvolia.sla.common.remote.KopfsatzBeanRemote;
import de.solvolia.sla.common.remote.MengenverarbeitungBeanRemote;
import de.solvolia.sla.common.search.SearchCriteria;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public abstract class MengenverarbeitungApplicationMaster<D extends LogDetail, E extends LogEvent> extends AbstractApplicationMaster<MengenverarbeitungGui, E> implements ActionListener
{
	
	private MengenverarbeitungSearchContext _serviceSearchContext;
	/**
	 * Created lazily by getLogListeTableModel and shared by the table controller, the CSV export
	 * and the double-click handler.
	 */
	private DataTableModel<D> _logListeTableModel;
	/**
	 * Only stored and returned here.
	 */
	private ArrayList<String> _fehlerListe;
	/**
	 * Set by initialize or lazily by getKopfsatzBeanRemote, and null until one of these lookups
	 * succeeds.
	 */
	private MengenverarbeitungBeanRemote<D, E> _mengenverarbeitungBeanRemote;
	private final Class<D> _logDetailClazz;
	private final Class<E> _logEventClazz;
	
	private CsvExportUtil _csvExportUtil;
	
	public MengenverarbeitungApplicationMaster(Class<D> logDetailCalss, Class<E> logEventClazz)
	{
		super(new MengenverarbeitungGui(), logEventClazz, null, "Protokolle + Exporte");
		_logDetailClazz = logDetailCalss;
		_logEventClazz = logEventClazz;
		// Caps the table height during construction; initialize later lifts the cap by setting the
		// maximum size to null.
		getGui().getLogListeTableEditor().setMaximumSize(new Dimension(2000, 600));
		// With sorting on, view rows can differ from model rows, which is why the double-click
		// handler converts the index.
		getGui().getLogListeTableEditor().getTable().setAutoCreateRowSorter(true);
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		try 
		{
			// A failed lookup is only printed. The field then stays null until
			// getKopfsatzBeanRemote repeats the lookup.
			_mengenverarbeitungBeanRemote = new RemoteUtil<MengenverarbeitungBeanRemote<D, E>>().getBeanAccess("MengenverarbeitungBean");
		} 
		catch (TechnischeException e) 
		{
			e.printStackTrace();
		}
		// This instance handles both buttons in actionPerformed and tells them apart by the event
		// source.
		getGui().getLogsLoeschenJButton().addActionListener(this);
		getGui().getCsvExportJButton().addActionListener(this);
		
		getGui().getLogListeTableEditor().getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() >= 2) //Doppelklick zeigt die Details des gewählten Log-Eintrags
				{
					int viewRow = getGui().getLogListeTableEditor().getTable().getSelectedRow();
					// Converts the view index to the model index, because the row sorter may have
					// reordered the rows.
					int modelRow = getGui().getLogListeTableEditor().getTable().convertRowIndexToModel(viewRow);
					D selectedRow = getLogListeTableModel().getRowData(modelRow);
					displayLogDetailInfo(selectedRow);
				}
			}
		});
		
		_serviceSearchContext = new MengenverarbeitungSearchContext<E>(this);

		// Registers a table controller, built for the E and D classes over the shared log-list
		// model, as a dependent of this master.
		ControllerUtils.connectDependentController(this, new TableEditorController<>(getGui().getLogListeTableEditor(),
				getLogListeTableModel(), _logEventClazz, _logDetailClazz));
		getGui().getLogListeTableEditor().setMaximumSize(null);
		
		_csvExportUtil = new CsvExportUtil();
		
		// Calls the parent version directly, so the button enabling in this class's override does
		// not run here.
		super.setEditActive(false, true);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected E doExecuteDataAction(final DataActionType type, final E data)
	{
		if (DataActionType.Lesen == type)
		{
			ControllerUtils.executeActionLTO(new SwingWorker<E, Integer>()
			{
				@Override
				protected E doInBackground() throws Exception 
				{
					// Called for its side effect: it repeats the bean lookup if the field is still
					// null, before getMengenverarbeitungBeanRemote reads the field.
					getKopfsatzBeanRemote();
					return getMengenverarbeitungBeanRemote().readLogEvent(_logEventClazz, _logDetailClazz, data, getLazysToHopForProductspecificLogDetails());
				}
				@Override
				protected void done() 
				{
					//Ergebnis der Background-Task übernehmen
					_logger.debug("is done: " + this.isDone());
					try 
					{
						// get() is called twice; once done has been reached it returns the stored
						// result without blocking.
						setDataWithoutReload(get());
						postExecuteOnSuccess(type, get());
					} 
					catch (InterruptedException e) 
					{
					} 
					catch (ExecutionException e) 
					{
						e.printStackTrace();
						// Passes the cause, so the error handler gets the bean's exception and not
						// the ExecutionException wrapper.
						MengenverarbeitungApplicationMaster.this.postExecuteOnError(type, e.getCause());
					}
				}
			}, type, type.name(), false,
			SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
		else 
		{
			super.doExecuteDataAction(type, data);
		}
		return getData();
	}

	/**
	 * Synchronized so that callers on the UI thread and the worker thread do not both perform the
	 * lookup at the same time.
	 */
	@Override
	protected synchronized KopfsatzBeanRemote<E> getKopfsatzBeanRemote() throws TechnischeException
	{
		if (_mengenverarbeitungBeanRemote == null)
		{
			_mengenverarbeitungBeanRemote = new RemoteUtil<MengenverarbeitungBeanRemote<D, E>>().getBeanAccess("MengenverarbeitungBean");
		}
		return _mengenverarbeitungBeanRemote;
	}
	
	/**
	 * Returns the field without a lookup, so it is null if the lookup in initialize failed and
	 * getKopfsatzBeanRemote has not run since.
	 */
	public MengenverarbeitungBeanRemote<D, E> getMengenverarbeitungBeanRemote()
	{
		return _mengenverarbeitungBeanRemote;
	}
	
	/**
	 * Clears only the dependent controllers and does not call the parent's clearGui.
	 */
	@Override
	public void clearGui()
	{
		for (GuiController controller : getDependentController())
		{
			controller.clearGui();
		}
	}
	
	@Override
	public void setEditActive(boolean editieren, boolean inStateNew)
	{
		super.setEditActive(editieren, inStateNew);
		// The delete button follows the deleteMengenverarbeitungLogs right regardless of edit
		// mode, while CSV export is enabled only when the table holds at least one row.
		GuiUtils.enableGuiComponents(ControllerUtils.isRightAllowed("deleteMengenverarbeitungLogs"), getGui().getLogsLoeschenJButton());
		GuiUtils.enableGuiComponents(getLogListeTableModel().getData().size()>0, getGui().getCsvExportJButton());
	}
	
	@Override
	public SearchContext<E, ?> getSearchContext() 
	{
		return _serviceSearchContext;
	}
	
	@Override
	public void registerMenuActions(MenuManager mainFrame) 
	{
		mainFrame.registerMenuActionListener(DefaultMenuNames.OpenSearchDialog, new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				getSearchContext().startSearch();
			}
		});
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(getGui().getLogsLoeschenJButton()))
		{
			if (JOptionPane.showConfirmDialog(SwingUtilities.getRoot(null), "Möchten Sie wirklich alle Protokolle löschen?", "Löschen", JOptionPane.YES_NO_OPTION)== JOptionPane.YES_OPTION)
			{
				try 
				{
					// The criteria come from the search context, so in the QA environment they
					// include its restriction to the current user.
					SearchCriteria criteria = getSearchContext().getSearchCriteria();
					criteria.setFetchSize(500);
					ArrayList<E> entriesToDelete;
					// Searches with fetch size 500 and deletes what comes back, repeating until a
					// search returns an empty list; each pass searches again because the deleted
					// rows no longer match.
					do
					{
						entriesToDelete = getKopfsatzBeanRemote().searchAndCalcMaxRowCount(criteria).getResultList();
						getKopfsatzBeanRemote().delete(entriesToDelete);
					}
					while (entriesToDelete.size()>0);
					
					// Empties the search result combo box once the loop has finished.
					getSearchContext().getComboBoxModel().setData(new HashSet<E>());
				} 
				catch (Exception e1) 
				{
					GuiUtils.showThrowable("Fehler beim Zugriff auf die Bean.", e1);
				}
			}
		}
		else if (e.getSource().equals(getGui().getCsvExportJButton()))
		{
			doCsvExport();
		}
	}
	
	/**
	 * Protected so that subclasses can change how the table is exported.
	 */
	protected void doCsvExport() 
	{
		_csvExportUtil.doCsvExport(getLogListeTableModel());
	}

	public ArrayList<String> getFehlerListe()
	{
		return _fehlerListe;
	}
	
	public void setFehlerListe(ArrayList<String> fehlerliste)
	{
		_fehlerListe = fehlerliste;
	}
	
	/**
	 * Built on first call. Column 0 is the id, column 1 the remark and column 2 the error message,
	 * and any other index throws IndexOutOfBoundsException.
	 */
	public DataTableModel<D> getLogListeTableModel() 
	{
		if (_logListeTableModel == null) 
		{
			_logListeTableModel = new DataTableModel<D>()
			{
				@Override
				public Object getValueAtRowAndIndex(D daten,int index)
				{
					switch (index)
					{
						case 0: return (daten.getId());
						case 1: return (daten.getBemerkung());
						case 2: return (daten.getFehlerMeldung());
						default:throw new IndexOutOfBoundsException("Falscher Index: " + index);
					}
				}
				@Override
				public Class<?> getColumnClass(int columnIndex)
				{
					switch (columnIndex) 
					{
					// An Integer class lets the row sorter compare ids as numbers, while the
					// Object columns are compared by their string form.
					case 0: return Integer.class;
					case 1: return Object.class;
					case 2: return Object.class;
					default: throw new IndexOutOfBoundsException("Falscher Index: " + columnIndex);
					}		
				}
				@Override
				public String[] getUeberschriften() 
				{
					return new String[]{"Lfd.-Nr","Bemerkungen", "Fehlermeldung"};	
				}
			};
		}
		return _logListeTableModel;
	}
	
	/**
	 * Subclasses name the lazy relations to load for their own detail type; the result is passed
	 * to readLogEvent on every read.
	 */
	protected abstract String[] getLazysToHopForProductspecificLogDetails();
	
	/**
	 * Builds an HTML info message, and string concatenation shows a null field as the text null.
	 */
	protected void displayLogDetailInfo(D logDetail)
	{
		GuiUtils.showMessage(  
				"<html><u>DetailsInfos:</u><br>"
				+ "Nr: " + logDetail.getLfdNr()
				+ "<br>Bemerkung: " + logDetail.getBemerkung()
				+ "<br>Fehlermeldung:" + logDetail.getFehlerMeldung() , MessageType.INFO);
	}
	
}
