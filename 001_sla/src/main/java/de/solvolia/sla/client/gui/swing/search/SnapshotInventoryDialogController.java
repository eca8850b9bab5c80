/*
 * Lists the stored snapshots of one business object in a table dialog and, on a double-click,
 * shows the chosen snapshot in a second dialog whose components are disabled. putDataToGui only
 * stores the object, and showSnapshotInventory later loads its inventory from the remote bean into
 * the lazily built table model and opens the dialog. initialize wires the model and the
 * double-click listener to the table. The listener asks the editor master's snapshot bean for the
 * original of the selected row and hands it to the nested dialog controller. The master and the
 * nested dialog are created lazily in synchronized getters, and the nested dialog embeds the
 * master's GUI.
 */
package de.solvolia.sla.client.gui.swing.search;

import de.solvolia.sla.client.gui.swing.edit.DataTableModel;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.fachobjekt.SnapshotInventory;
import de.solvolia.sla.common.remote.SnapshotBeanRemote;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JScrollPane;

public class SnapshotInventoryDialogController<T extends FachobjektKopfsatz>
        extends EditorDialogGuiController<T, TableEditor>
{
	/**
	 * Null until the lookup in initialize or showSnapshotInventory succeeds; showSnapshotInventory
	 * retries the lookup while it is null.
	 */
	private SnapshotBeanRemote					_beanRemote;

	/**
	 * Tablemodel für die Anzeige der Snapshots
	 */
	protected DataTableModel<SnapshotInventory<T>>	_tablemodel;

	/**
	 * Der Dialogcontroller für die Anzeige eines ausgewählten Snapshots
	 */
	protected EditorDialogGuiController<T, ?>		_dialogGuiController;


	/**
	 * Instantiated through its no-argument constructor in getEditorGuiController, so that
	 * constructor must be accessible.
	 */
	private final Class<? extends AbstractApplicationMaster>		_editorMasterClazz;

	/**
	 * Der zur Verfügung gestellter MasterController
	 */
	protected AbstractApplicationMaster<? extends Component, T>		_editorGuiController;


	/**
	 * Also used as the title of the nested snapshot dialog.
	 */
	private final String				_dialogTitel;

	/**
	 * Set only by putDataToGui, so that must run before showSnapshotInventory, which queries the
	 * bean with this value.
	 */
	private T							_data;

	/**
	 * Konstruktor, erzeugt einen SnapshotInventoryDialogController.
	 *
	 * @param title
	 *            Der Titel des Dialoges.
	 * @param editorMasterClazz
	 *            Der Editor-Master, welcher dem Dialog hinzugefügt werden soll.
	 * @param fachobjektClass
	 *            Die Klasse des Fachobjekts.
	 */
	public SnapshotInventoryDialogController (
            final String title,
			final Class<? extends AbstractApplicationMaster> editorMasterClazz,
			final Class<T> fachobjektClass)
	{
		super(title, new TableEditor(new JScrollPane()), fachobjektClass, null);
		this._dialogTitel = title;
		this._editorMasterClazz = editorMasterClazz;
	}

	/**
	 * Liefert das TableModel. Es wird lazily erzeugt.
	 *
	 * @return Das TableModel mit den Snapshot-Einträgen.
	 */
	public synchronized DataTableModel<SnapshotInventory<T>> getDataTableModel()
	{
		if (this._tablemodel == null)
		{
			// Created once and reused, so the table set in initialize and the data set in
			// showSnapshotInventory share one model.
			this._tablemodel = new DataTableModel<SnapshotInventory<T>>()
			{
				@Override
				public String[] getUeberschriften()
				{
					return new String[] { "Erstellungsdatum", "Ersteller", "Status" };
				}

				@Override
				public Object getValueAtRowAndIndex(final SnapshotInventory<T> snapshot, final int colIndex)
				{
					Object rc;
					// Indexes follow the header array: 0 is the process step date, 1 the person
					// name, 2 the status; any other index throws.
					switch (colIndex)
					{
					case 0:
						rc = snapshot.getProzessschritt().getDatum();
						break;
					case 1:
						rc = snapshot.getProzessschritt().getPersonName();
						break;
                    case 2:
                        rc = snapshot.getStatus();
                        break;
					default:
						throw new IndexOutOfBoundsException("Falscher Index: " + colIndex);
					}
					return rc;
				}
			};
		}
		return this._tablemodel;
	}

	/**
	 * Initialisiert Table, Doppelklick-Listener und Bean-Zugriff des Dialoges.
	 */
	@Override
	public void initialize()
	{
		super.initialize();
		// The dialog only displays data, so only the cancel button stays visible.
		getDialogGui().getOkBtn().setVisible(false);
		getGui().getTable().setModel(getDataTableModel());
		GuiUtils.autoResizeTable(getGui().getTable());
		getGui().getTable().addMouseListener(new MouseAdapter()
		{

			@Override
			public void mouseClicked(final MouseEvent paramMouseEvent)
			{
				// A single click merely selects a row; a count of two opens the snapshot.
				if (paramMouseEvent.getClickCount() == 2)
				{
					try
					{
						// The lead selection index goes straight to the model as a row index. The
						// lookup uses the master's bean and its lazys-to-hop setting, not
						// _beanRemote.
						getDialogGuiController().setData(getEditorGuiController().getSnapshotBeanRemote().getOriginalBySnapshotInventory(
								getDataTableModel().getRowData(getGui().getTable().getSelectionModel().getLeadSelectionIndex()),
								getEditorGuiController().getLazysToHop()));
						getDialogGuiController().getDialogGui().showDialog();

					} catch (final TechnischeException e)
					{
						GuiUtils.showThrowable("Fehler beim Zugriff auf die Snapshotbean.", e);
					}
				}
			}

		});
		try
		{
			// The bean for the inventory list is looked up here. If the lookup fails, an
			// error is shown and initialization goes on.
			this._beanRemote = new RemoteUtil<SnapshotBeanRemote>().getBeanAccess("SnapshotBean");
		} catch (final TechnischeException e)
		{
			GuiUtils.showThrowable("Fehler beim Zugriff auf die SnapshotBean.", e);
		}
	}

	/**
	 * Liefert den Master des Editors. Es wird lazily erzeugt.
	 *
	 * @return Der Master des Editors.
	 */
	public synchronized AbstractApplicationMaster<? extends Component, T> getEditorGuiController()
	{
		if (this._editorGuiController == null)
		{
			try
			{
				// A failure while creating or initializing the master is rethrown unchecked with
				// the cause attached.
				this._editorGuiController = this._editorMasterClazz.newInstance();
				this._editorGuiController.initialize();
				// Disabling the master's components keeps the displayed snapshot from being
				// edited.
				GuiUtils.enableGuiComponents(false, this._editorGuiController.getGui());
			} catch (final Exception e)
			{
				throw new RuntimeException("Fehler bei der Erzeugung des Mastercontrollers.", e);
			}
		}
		return this._editorGuiController;
	}

	/**
	 * Liefert den Dialog-Controller, der den Master enthält. Es wird lazily
	 * erzeugt.
	 *
	 * @return Der Dialog des Editors.
	 */
	public synchronized EditorDialogGuiController<T, ?> getDialogGuiController()
	{
		if (this._dialogGuiController == null)
		{
			// putDataToGui is forwarded to the master, and readDataFromGui returns its argument,
			// so nothing is read back from the embedded GUI.
			this._dialogGuiController = new EditorDialogGuiController<T, Component>(this._dialogTitel,
					getEditorGuiController().getGui(), getFachobjektClass(), null)
			{
				@Override
				public void putDataToGui(final T snapshot)
				{
					SnapshotInventoryDialogController.this.getEditorGuiController().putDataToGui(snapshot);
				}

				@Override
				public T readDataFromGui(final T snapshot)
				{
					return snapshot;
				}
			};
			this._dialogGuiController.getDialogGui().getOkBtn().setVisible(false);
			this._dialogGuiController.setEditActive(false, false);
		}
		return this._dialogGuiController;
	}

	public void showSnapshotInventory()
	{
		// Covers a failed lookup in initialize; if it fails again, the error is shown and the
		// dialog stays closed.
		if (this._beanRemote == null)
		{
			try
			{
				this._beanRemote = new RemoteUtil<SnapshotBeanRemote>().getBeanAccess("SnapshotBean");
			} catch (final TechnischeException e)
			{
				GuiUtils.showThrowable("Fehler beim Zugriff auf die SnapshotBean.", e);
				return;
			}
		}

		// The bean result is copied into a new list before it becomes the model data.
		getDataTableModel().setData(new ArrayList<SnapshotInventory<T>>(this._beanRemote.getSnapshotInventoryByOriginal(this._data)));
		// Resizing after setData lets the column widths fit the loaded rows.
		GuiUtils.autoResizeTable(getGui().getTable());

		getDialogGui().showDialog();
	}

    @Override
    public void putDataToGui(final T kopfsatz)
    {
        // Only remembers the object; the table is filled later by showSnapshotInventory.
        this._data = kopfsatz;
    }

    @Override
    public T readDataFromGui(final T kopfsatz)
    {
        return kopfsatz;
    }

}
