/*
 * Base controller for a Swing master screen that reads, saves and deletes one header-record
 * business object through remote beans. doExecuteDataAction is the central path. For a save, it
 * first checks the GUI input restrictions on the event thread, reads the form into a deep clone
 * and runs the preValidate hook, the validator and the preSave hook. A SwingWorker then does the
 * remote merge, delete or read, and done() updates the search combobox and the shown data before
 * calling postExecuteOnSuccess or postExecuteOnError. setEditActive keeps the main-frame title and
 * the menu actions in step with edit mode and loaded data, and registerMenuActions binds the
 * standard menu entries to these methods. Remote bean handles and the history dialog controller
 * are created on first use and then cached.
 */
package de.solvolia.sla.client.gui.swing.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.search.SearchContext;
import de.solvolia.sla.client.gui.swing.search.SnapshotInventoryDialogController;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.remote.KopfsatzBeanRemote;
import de.solvolia.sla.common.remote.SnapshotBeanRemote;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.ClassUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.persistence.EntityExistsException;
import javax.persistence.OptimisticLockException;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.JTextComponent;

/**
 * Subclasses plug in their own behaviour by overriding getSearchContext, getLazysToHop and the
 * pre/post hooks; the base versions return null or pass data through unchanged.
 */
public abstract class AbstractApplicationMaster<G extends Component, T extends FachobjektKopfsatz> extends
        GuiController<G, T> {

    /**
     * Child masters; starts empty and is only handed out by getSubApplications, so callers fill
     * it.
     */
    private final ArrayList<AbstractApplicationMaster<?, ?>> _subApplications;
    /**
     * Null until getKopfsatzBeanRemote first looks the bean up; after that the same handle is
     * reused.
     */
    private KopfsatzBeanRemote<T>                            _kopfsatzBeanRemote                  = null;
    /**
     * Built on the first call of getSnapshotInventoryDialogController, which initialize triggers.
     */
    private SnapshotInventoryDialogController<T>             _snapshotInventoryDialogController;
    private SnapshotBeanRemote                               _snapshotBeanRemote;

    public AbstractApplicationMaster(final G gui, final Class<T> fachobjektClass, final AbstractValidator<T> validator, final String displayName) {
        super(gui, fachobjektClass, validator, displayName);
        _subApplications = new ArrayList<AbstractApplicationMaster<?, ?>>();
    }

    /**
     * Handed to readExtendedById on every save and read; the base class gives null, and subclasses
     * override it to tell the server what else to load.
     */
    public String[] getLazysToHop() {
        return null;
    }

    /**
     * @throws ValidationException
     */
    protected void evaluateRestrictions() throws ValidationException {
        // Walks the whole GUI tree for violated input restrictions. If any are found, they replace
        // the validator's message list, so the error display in doExecuteDataAction shows exactly
        // these, and the save stops with ValidationException.
        final ArrayList<AbstractValidator.ValidationMessage> violationMessages = new ArrayList<AbstractValidator.ValidationMessage>();
        collectRestrictionMessages(getGui(), violationMessages);
        if (!violationMessages.isEmpty()) {
            // Restriction messages can only be shown through the validator, so restrictions
            // without a validator are a setup error, not a user input error.
            if (getValidator() == null) {
                throw new IllegalStateException(
                        "Es wurden Restrictions angelegt, aber kein Validator, der diese Restrictions widerspiegelt.");
            }
            // Clearing first drops messages from an earlier attempt; two old messages plus one new
            // violation leave only the new one.
            getValidator().getValidationMessageList().clear();
            getValidator().getValidationMessageList().addAll(violationMessages);
            throw new ValidationException(getValidator().getViolationTexts(), getValidator());
        }
    }

    /**
     * Depth-first walk that checks children before the component's own verifier. Disabled
     * components and read-only text components are skipped together with all their children, so
     * locked fields never block a save.
     */
    protected void collectRestrictionMessages(final Component component, final ArrayList<AbstractValidator.ValidationMessage> violationMessages) {
        if (!component.isEnabled() || ((component instanceof JTextComponent) && !((JTextComponent) component).isEditable())) {
            return;
        } else if (component instanceof JComponent) {
            final JComponent jComp = (JComponent) component;
            for (final Component c : jComp.getComponents()) {
                collectRestrictionMessages(c, violationMessages);
            }
            // Only verifiers that are AbstractRestriction produce messages; other InputVerifiers
            // are ignored here.
            if ((jComp.getInputVerifier() != null) && (jComp.getInputVerifier() instanceof AbstractRestriction)) {
                final AbstractRestriction ver = (AbstractRestriction) jComp.getInputVerifier();
                ver.reValidate();
                if (ver.isRestrictionViolation()) {
                    // The greedy pattern strips everything up to the last ": " on the first line;
                    // for example "Name: Feld: zu lang" becomes "zu lang".
                    violationMessages.add(new AbstractValidator.ValidationMessage(jComp.getName(), ver.getComponentSource(), ver.getType(),
                            ver.getMessage().replaceFirst(".*: ", "")));
                }
            }
        }
    }

    /**
     * Confirmation text for deletes; subclasses can override it.
     */
    protected String getLoeschabfrageText() {
        return "Möchten Sie wirklich löschen?";
    }

    /**
     * Runs one data action and returns getData() as read after handing the worker to
     * ControllerUtils.executeActionLTO. The screen itself is updated from done(). Restriction,
     * input or validation errors are shown and stop a save before any remote call.
     */
    @SuppressWarnings("unchecked")
    protected T doExecuteDataAction(final DataActionType type, final T data) {
        // Asks only in view mode with loaded data. Only an explicit Yes goes on to delete; closing
        // the dialog stops it.
        if (!isEditActive() && (getData() != null) && (DataActionType.Löschen == type)) {
            if (JOptionPane.showConfirmDialog(SwingUtilities.getRoot(null), getLoeschabfrageText(), "Löschen",
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return getData();
            }
        }
        // klonen bevor Änderungen (durch Restriktion oder für Validator) gemacht werden
        final T clonedData = ClassUtils.deepClone(getData());
        // Final so the worker can capture it; it is null for every action except save.
        final T preSaveCloneOfData;
        if (DataActionType.Speichern.equals(type)) {
            try {
                // Order matters: GUI restrictions, then form reading, then preValidate and the
                // validator, then preSave. The first failure skips the rest.
                evaluateRestrictions();
                T readData = readDataFromGui(clonedData);
                if (getValidator() != null) {
                    readData = preValidate(readData);
                    getValidator().validateFachobjekt(readData);
                }
                preSaveCloneOfData = preSave(readData);
            } catch (final Exception ex) {
                if (!(ex instanceof ValidationException)) {
                    _logger.error("Fehler vermutlich in readDataFromGui", ex);
                }
                if ((getValidator() == null) || getValidator().getValidationMessageList().isEmpty()) {
                    GuiUtils.showMessage(ex.getMessage(), MessageType.ERROR);
                } else {
                    GuiUtils.showValidationMessages(getValidator().getValidationMessageList(), false);
                }
                return getData();
            }
        } else {
            preSaveCloneOfData = null;
        }

        // The worker's switch picks the remote call for each action type: save and read return a
        // freshly loaded record, while delete returns null.
        final SwingWorker<T, Integer> sw = new SwingWorker<T, Integer>() {
            @Override
            protected T doInBackground() throws Exception {
                switch (type) {
                    case Speichern:
                        // The prepared copy is merged, then read again by the id the server
                        // returned, so the screen gets the server state, including a newly
                        // assigned id.
                        final FachobjektKopfsatz saveResult = getKopfsatzBeanRemote().merge(
                                preSaveCloneOfData);
                        return getKopfsatzBeanRemote().readExtendedById(getFachobjektClass(),
                                (saveResult).getId(), getLazysToHop());
                    case Löschen:
                        // Deletes the object passed in, which doAction sets to the current data.
                        getKopfsatzBeanRemote().delete(data);
                        break;
                    // A read can come back null when the record is gone; postExecuteOnSuccess
                    // reports that case.
                    case Lesen:
                        return getKopfsatzBeanRemote().readExtendedById(getFachobjektClass(), data.getId(),
                                getLazysToHop());
                    default:
                        return null;
                }
                return null;
            }

            @Override
            protected void done() {
                super.firePropertyChange("state", null, StateValue.DONE);
                // done() runs on the event thread; a cancelled worker changes nothing.
                if (!isCancelled()) {
                    _logger.info("is done: " + isDone());
                    T kopfsatzFromServer = null;
                    try {
                        // get() rethrows a failure from doInBackground as an ExecutionException,
                        // which is handled below.
                        kopfsatzFromServer = get();
                        switch (type) {
                            // The saved record replaces its old combobox entry and becomes the
                            // selected item; a new record with id 0 has no old entry to remove.
                            case Speichern:
                                if (getSearchContext() != null) {
                                    final ArrayList<T> comboboxData = getSearchContext()
                                            .getComboboxData();
                                    if ((data != null) && (data.getId() != 0)) {
                                        comboboxData.remove(data);
                                    }
                                    comboboxData.add(kopfsatzFromServer);
                                    getSearchContext().getComboBoxModel().setData(comboboxData);
                                    getSearchContext().getComboBoxModel().setSelectedItem(kopfsatzFromServer);
                                }

                                break;
                            // Removes the deleted record from the combobox, clears the selection
                            // and clears the shown data.
                            case Löschen:
                                if (getSearchContext() != null) {
                                    final ArrayList<T> comboboxData = getSearchContext()
                                            .getComboboxData();
                                    comboboxData.remove(data);
                                    getSearchContext().getComboBoxModel().setData(comboboxData);
                                    getSearchContext().getComboBoxModel().setSelectedItem(null);
                                }
                                setDataWithoutReload(null);
                                break;
                            // Lesen shows the server result directly, including null.
                            default:
                                setDataWithoutReload(kopfsatzFromServer);
                                break;
                        }
                        postExecuteOnSuccess(type, kopfsatzFromServer);

                    } catch (final InterruptedException e) {
                        _logger.trace("InterruptedException verschluckt: " + e.getMessage());
                    } catch (final ExecutionException e) {
                        e.printStackTrace();
                        // getCause unwraps the worker's exception, so postExecuteOnError sees the
                        // persistence or remote exception itself.
                        postExecuteOnError(type, e.getCause());
                    }
                }
            }

        };

        ControllerUtils.executeActionLTO(sw, type, type.name(), false, SLAGuiApplicationManager.getInstance()
                .getAppMainFrame());
        return getData();
    }

    /**
     * Save hook that runs before the validator. Its return value is the object that gets
     * validated.
     */
    protected T preValidate(final T data) {
        return data;
    }

    /**
     * Save hook that runs after validation. Its return value is exactly what merge sends to the
     * server.
     */
    protected T preSave(final T data) {
        return data;
    }

    /**
     * A read that leaves no data means the record no longer exists: the selection is cleared, the
     * screen switches to view mode and the user is told.
     */
    protected void postExecuteOnSuccess(final DataActionType type, final T kopfsatzFromServer) {
        if ((type == DataActionType.Lesen) && (getData() == null)) {
            if (getSearchContext() != null) {
                getSearchContext().getComboBoxModel().setSelectedItem(null);
            }
            setEditActive(false, false);
            GuiUtils.showMessage("Datensatz ist nicht mehr vorhanden.", MessageType.INFO);
        }

    }

    protected void postExecuteOnError(final DataActionType type, final Throwable throwable) {
        // Duplicate-entity and optimistic-lock errors, direct or as the immediate cause, are shown
        // to the user. Everything else goes to the current thread's
        // uncaught-exception handler.
        if ((throwable instanceof EntityExistsException) || (throwable.getCause() instanceof EntityExistsException)) {
            GuiUtils.showThrowable("Fehler beim " + type.name() + ": Datensatz existiert bereits", throwable);
        } else if ((throwable instanceof OptimisticLockException) || (throwable.getCause() instanceof OptimisticLockException)) {
            GuiUtils.showThrowable("Fehler beim " + type.name() + ": Satz bereits durch anderen Bearbeiter verändert", throwable);
        } else {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    /**
     * Non-null data is never shown directly; it triggers a server read by id, and the fresh copy
     * is shown when the worker finishes. Null clears the screen at once.
     */
    @Override
    public void setData(final T data) {
        if (data != null) {
            doExecuteDataAction(DataActionType.Lesen, data);
        } else {
            setDataWithoutReload(null);
        }
    }

    /**
     * Shows data without a server read; done() uses it so showing a result does not start another
     * read.
     */
    public void setDataWithoutReload(final T data) {
        super.setData(data);
    }

    /**
     * Looked up on first use and cached. It is synchronized because doInBackground calls it from
     * worker threads.
     */
    @SuppressWarnings("unchecked")
    protected synchronized KopfsatzBeanRemote<T> getKopfsatzBeanRemote() throws TechnischeException {
        if (_kopfsatzBeanRemote == null) {
            _kopfsatzBeanRemote = (KopfsatzBeanRemote<T>) new RemoteUtil<>().getBeanAccess("KopfsatzBean");
        }

        return _kopfsatzBeanRemote;
    }

    /**
     * Same lazy lookup and caching for the snapshot bean.
     */
    public synchronized SnapshotBeanRemote getSnapshotBeanRemote() throws TechnischeException {
        if (_snapshotBeanRemote == null) {
            _snapshotBeanRemote = (SnapshotBeanRemote) new RemoteUtil<>().getBeanAccess("SnapshotBean");
        }
        return _snapshotBeanRemote;
    }

    @Override
    public void setEditActive(final boolean active, final boolean hasData) {
        super.setEditActive(active, hasData);
        setMainFrameTitle(active);
        final boolean viewWithData = !active && (getData() != null);
        for (final Enum<?> menuAction : SLAGuiApplicationManager.getInstance().getAlleActions().keySet()) {
            if (DefaultMenuNames.Edit.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.Edit, viewWithData);
            } else if (DefaultMenuNames.Refresh.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.Refresh, viewWithData);
            } else if (DefaultMenuNames.Delete.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.Delete, viewWithData);
            } else if (DefaultMenuNames.Save.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.Save, active);
            } else if (DefaultMenuNames.Cancel.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.Cancel, active);
            } else if (DefaultMenuNames.New.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.New, !active);
            } else if (DefaultMenuNames.ShowHistory.equals(menuAction)) {
                changeActionActivation(DefaultMenuNames.ShowHistory, (getData() != null));
            } else if (DefaultMenuNames.OpenSearchDialog.equals(menuAction) && (getSearchContext() != null)) {
                changeActionActivation(DefaultMenuNames.OpenSearchDialog, !active);
                SLAGuiApplicationManager.getInstance().getAppMainFrame().getSearchcombobox().setEnabled(!active);
            } else {
                // Every other registered action, including screen-specific ones, is enabled in
                // every mode.
                changeActionActivation(menuAction, true);
            }
        }
    }

    /**
     * Single point where an action is switched; subclasses override it to force actions off, as
     * NoSaveApplicationMaster does.
     */
    protected void changeActionActivation(final Enum<?> menuName, final boolean active) {
        SLAGuiApplicationManager.getInstance().activateActionIfRegistered(menuName, active);
    }

    /**
     * The title is the application name plus the mode: Bearbeiten or Ansicht with data, Neu or
     * keine Daten without.
     */
    protected void setMainFrameTitle(final boolean active) {
        String txt;
        if (getData() != null) {
            txt = active ? "Bearbeiten" : "Ansicht";
        } else {
            txt = active ? "Neu" : "keine Daten";
        }
        SLAGuiApplicationManager.getInstance().getAppMainFrame().setTitle(
                ClientApplicationContext.instance().getName() + "   (" + txt + ")");

    }

    public void doAction(final DataActionType action) {
        doExecuteDataAction(action, getData());
    }

    /**
     * Relabels the case toggle action and attaches the shared search toolbar and menu bar to this
     * screen's search dialog. A Swing component has only one parent, so adding the toolbar here
     * moves it out of any other screen's dialog.
     */
    public void activate() {
        final Action caseInsensitive = SLAGuiApplicationManager.getInstance()
                .getAlleActions().get(DefaultMenuNames.SearchToggleCaseSensitive);
        if (caseInsensitive != null) {
            caseInsensitive.putValue(Action.NAME, "Groß/Kleinschreibung ignorieren");
            caseInsensitive.putValue(Action.SHORT_DESCRIPTION, "Groß/Kleinschreibung ignorieren");
            caseInsensitive.putValue(Action.SMALL_ICON,
                    GuiUtils.createIcon(DefaultIcons.IMG_TEXT_LOWERCASE.getBezeichnungLang()));
        }

        if (getSearchContext() != null) {
            getSearchContext().aktualisiereSuchCounter();

            if (getSearchContext().getSearchDialogPanel() != null) {
                getSearchContext().getSearchDialogPanel().getTopPanel()
                        .add(SLAGuiApplicationManager.getInstance().getSearchToolBar(), BorderLayout.NORTH);
                getSearchContext().getSearchDialogGuiController().getDialogGui()
                        .setJMenuBar(SLAGuiApplicationManager.getInstance().getSearchMenuBar());
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // The history controller is created here and linked as dependent; the screen then starts
        // in view mode without data.
        ControllerUtils.connectDependentController(this, getSnapshotInventoryDialogController());
        setEditActive(false, false);
    }

    public ArrayList<AbstractApplicationMaster<?, ?>> getSubApplications() {
        return _subApplications;
    }

    /**
     * @return the searchContext
     */
    public SearchContext<T, ?> getSearchContext() {
        // The base screen has no search; every search-related branch in this class checks for
        // null.
        return null;
    }

    public String getNessecaryRight() {
        return null;
    }

    public synchronized SnapshotInventoryDialogController<T> getSnapshotInventoryDialogController() {
        if (_snapshotInventoryDialogController == null) {
            // The history dialog title is the display name plus "-Historie".
            _snapshotInventoryDialogController = new SnapshotInventoryDialogController<T>(getDisplayName() + "-Historie", getClass(),
                    getFachobjektClass());
        }
        return _snapshotInventoryDialogController;
    }

    /**
     * Binds the standard menu entries to this controller. The search entry is registered only if a
     * search context exists when this runs.
     */
    public void registerMenuActions(final MenuManager manager) {
        manager.registerMenuActionListener(DefaultMenuNames.Save, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doAction(DataActionType.Speichern);
            }
        });
        manager.registerMenuActionListener(DefaultMenuNames.Edit, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                setEditActive(true, (getData() != null));
            }
        });
        manager.registerMenuActionListener(DefaultMenuNames.Refresh, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Refresh reloads from the server only when data is shown.
                if (getData() != null) {
                    doAction(DataActionType.Lesen);
                }
            }
        });
        manager.registerMenuActionListener(DefaultMenuNames.Cancel, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doCancel();

            }
        });
        manager.registerMenuActionListener(DefaultMenuNames.Delete, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doAction(DataActionType.Löschen);
            }
        });
        manager.registerMenuActionListener(DefaultMenuNames.New, new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // With a selected search item, only the selection is cleared here; otherwise the
                // data is cleared directly. Without a search context the current data stays and
                // only the mode switches to edit.
                if (getSearchContext() != null) {
                    if (getSearchContext().getComboBoxModel().getItem() != null) {
                        getSearchContext().getComboBoxModel().setSelectedItem(null);
                    } else {
                        setData(null);
                    }
                }
                setEditActive(true, (getData() != null));

            }
        });
        if (getSearchContext() != null) {
            manager.registerMenuActionListener(DefaultMenuNames.OpenSearchDialog, new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    getSearchContext().startSearch();
                }
            });
        }
    }

    /**
     * Only an explicit No keeps editing; closing the dialog counts as yes. A saved record (id not
     * 0) is reloaded from the server to drop the edits, and a new record is discarded.
     */
    private void doCancel() {
        if (JOptionPane.showConfirmDialog(SwingUtilities.getRoot(null),
                "<html>Möchten Sie wirklich abbrechen? <br>Dies kann zu Datenverlust führen.", "Abbrechen",
                JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
            return;
        }
        if ((getData() != null) && (getData().getId() != 0)) {
            doAction(DataActionType.Lesen);
        } else {
            setData(null);
        }
    }

    /**
     * Returns a new listener on each call. After showing the history it reapplies the current
     * mode, which refreshes the action states.
     */
    public ActionListener getShowHistoryAction() {
        return new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                getSnapshotInventoryDialogController().showSnapshotInventory();
                setEditActive(isEditActive(), isHasData());
            }
        };
    }

}
