package de.solvolia.sla.client.util;

import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.remote.ZugriffsrechtBeanRemote;
import de.solvolia.sla.common.search.SearchCriteria;
import de.solvolia.sla.common.search.SearchExpressionParser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilities für Controller.
 */
public class ControllerUtils {

	/** Loggen. */
	private static final Logger LOGGER = LoggerFactory.getLogger(ControllerUtils.class);

	/**
	 * Created lazily by getZugriffsBeanRemote and then shared by all callers.
	 */
	private static ZugriffsrechtBeanRemote _zugriffsBeanRemote;

	private ControllerUtils() {
	}

	/**
	 * Fügt eine Suchebedingung hinzu.
	 * 
	 * @param <T>
	 *            Entitytyp
	 * @param <S>
	 *            Typ des Suchfelds
	 * @param parser
	 *            Parser
	 * @param criteria
	 *            Critieria
	 * @param clazz
	 *            Klasse
	 * @param value
	 *            Wert
	 * @param fieldName
	 *            Feldname
	 * @param sortOrder
	 *            Sortierrichtung
	 * @throws SearchParserException
	 *             Fehler beim Parsen.
	 */
	public static <T extends Fachobjekt, S> void addSearchExpression(final SearchExpressionParser parser,
			final SearchCriteria criteria, final Class<S> clazz, final S value, final String fieldName, final SearchCriteria.SortOrder sortOrder)
			throws SearchParserException {
		// A null value adds neither a search condition nor a sort field.
		if (value != null) {
			if (value instanceof String) {

				final String stringValue = (String) value;
				// Empty strings are ignored. Non-empty strings become prefix searches: "Mei" is
				// searched as "Mei" followed by the multi-char wildcard. Strings always get a sort
				// field, even when sortOrder is null.
				if (!stringValue.isEmpty()) {
					final String newValue = stringValue + SearchExpressionParser.getMultiCharWildcardRepesentation();
					parser.addTypedExpression(fieldName, String.class, newValue);
					criteria.addSortField(fieldName, sortOrder);
				}
			} else {
				// Non-string values are matched as given, typed by clazz. A sort field is added
				// only when a sort order is given.
				parser.addTypedExpression(fieldName, clazz, value);

				if (sortOrder != null) {
					criteria.addSortField(fieldName, sortOrder);
				}
			}
		}
	}

	/**
	 * Maps a tri-state Boolean onto a yes/no radio pair. null deselects both buttons.
	 */
	public static void fillJn(final Boolean value, final JRadioButton jnJRadioButton, final JRadioButton neinJRadioButton) {
		if (value != null) {
			jnJRadioButton.setSelected(value);
			neinJRadioButton.setSelected(!value.booleanValue());
		} else {
			jnJRadioButton.setSelected(false);
			neinJRadioButton.setSelected(false);
		}
	}

	/**
	 * Inverse of fillJn. Returns null when neither button is selected, otherwise the state of the
	 * yes button.
	 */
	public static Boolean calcJn(final JRadioButton jnJRadioButton, final JRadioButton neinJRadioButton) {
		if (!jnJRadioButton.isSelected() && !neinJRadioButton.isSelected()) {
			return null;
		}
		return Boolean.valueOf(jnJRadioButton.isSelected());
	}

	/**
	 * vorgabe is both the start location and the preselected file. Returns null when the dialog is
	 * not approved.
	 */
	public static File chooseFile(final Component parent, final File vorgabe, final String titel) {

		final JFileChooser fileChooser = new JFileChooser(vorgabe);
		fileChooser.setSelectedFile(vorgabe);
		fileChooser.setDialogTitle(titel);

		final int selection = fileChooser.showDialog(parent, titel);

		if (selection == JFileChooser.APPROVE_OPTION) {

			return fileChooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Checkt das Recht des aktuellen Nutzers gegen das übergebene Recht.
	 * 
	 * @param anfrage
	 *            Anfrage
	 * @return TRUE, wenn das Recht erfüllt ist
	 */
	public static boolean isRightAllowed(final String anfrage) {
		// The checked TechnischeException is wrapped so that callers need no throws clause.
		try {
			return getZugriffsBeanRemote().isRightAllowed(anfrage);
		} catch (final TechnischeException e) {
			throw new RuntimeException("Fehler bei der Rechteauflösung", e);
		}
	}

	/**
	 * Liefert den ZugriffsrechtBeanRemote.
	 * 
	 * @return ZugriffsrechtBeanRemote
	 * @throws TechnischeException
	 *             Fehler
	 */
	private static synchronized ZugriffsrechtBeanRemote getZugriffsBeanRemote() throws TechnischeException {
		// The bean is looked up once and cached. The method is synchronized so that concurrent
		// first calls do not both perform the lookup.
		if (_zugriffsBeanRemote == null) {
			final RemoteUtil remoteUtil = new RemoteUtil();
			_zugriffsBeanRemote = (ZugriffsrechtBeanRemote) remoteUtil.getBeanAccess("ZugriffsrechtBean");
		}
		return _zugriffsBeanRemote;
	}

	/**
	 * Fügt dem Menü und der Toolbar eine {@link Action} hinzu. Null-Container werden ignoriert.
	 * 
	 * @param menu
	 *            Menu
	 * 
	 * @param toolBar
	 *            Toolbar
	 * 
	 * @param action
	 *            Action
	 */
	public static void addToToolbarAndMenue(final JMenu menu, final JToolBar toolBar, final Action action) {
		if (menu != null) {
			menu.add(action);
		}

		if (toolBar != null) {
			toolBar.add(action);
		}
	}

	/**
	 * <p>
	 * Executes a long term operation in a separate thread and shows a blocking dialog if the task takes longer then 5 seconds.
	 * </p>
	 * <p>
	 * Should be invoked from the EDT.
	 * 
	 * 
	 * @param <T>
	 *            Ergebnistyp
	 * 
	 * @param longTermOperation
	 *            Long Term Operation
	 * @param dataActionType
	 *            Dataaction
	 * @param textToDisplay
	 *            Text
	 * @param showDialogWithoutInterval
	 *            Als TRUE wird der Dialog sofort angezeigt
	 * @param rootPaneContainers
	 *            Rootpanecontainers
	 */
	public static final <T extends Serializable> void executeActionLTO(final SwingWorker<T, Integer> longTermOperation, final DataActionType dataActionType,
			final String textToDisplay, final boolean showDialogWithoutInterval, final RootPaneContainer... rootPaneContainers) {
		// Glass panes block input on the given windows until the worker reaches DONE.
		for (final RootPaneContainer rootPaneContainer : rootPaneContainers) {
			rootPaneContainer.getGlassPane().setVisible(true);
		}

		LOGGER.debug(textToDisplay + "< Start >");
		final long startTime = System.currentTimeMillis();

		// The dialog is built up front but stays hidden. The cancel button is offered only for
		// search actions.
		final JDialog dialog = generateJDialogToDisplayAfterFiveSeconds(longTermOperation, dataActionType == DataActionType.Suchen, textToDisplay);
		// This helper waits 5000 ms (or not at all) and shows the modal dialog only if the worker
		// is still running. An interrupt during the wait suppresses the dialog.
		final Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (!showDialogWithoutInterval) {
						Thread.sleep(5000); // Wartezeit bis der LTO-Dialog angezeigt wird
					}
					if (!Thread.currentThread().isInterrupted() && !longTermOperation.isDone()
							&& !longTermOperation.isCancelled()) {
						// Nicht abgebrochen und nicht beeendet -> Also blockiere
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								if (!longTermOperation.isDone()) {
									dialog.setVisible(true);
								}
							}
						});
					}
				} catch (final InterruptedException ex) {
					// Abgebrochen, nicht anzeigen
				}
			}
		});
		// Daemon, so a pending wait never keeps the JVM alive.
		t.setDaemon(true);
		t.start();

		longTermOperation.addPropertyChangeListener(new PropertyChangeListener() {

			// Is invoked from the EDT
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// On DONE this stops a pending wait, closes the dialog and hides the glass panes.
				// The listener is registered before execute() so that the DONE transition cannot
				// be missed.
				if ("state" == evt.getPropertyName() && evt.getNewValue().equals(SwingWorker.StateValue.DONE)) {
					t.interrupt();
					if (dialog != null) {
						dialog.dispose();

						for (final RootPaneContainer rootPaneContainer : rootPaneContainers) {
							rootPaneContainer.getGlassPane().setVisible(false);
						}
					}

					// Only runs that were not cancelled are timed in the debug log.
					if (!longTermOperation.isCancelled() && LOGGER.isDebugEnabled()) {
						String abgebrochen = "Erfolgreich beendet";
						if (longTermOperation.isCancelled()) {
							abgebrochen = "Abgebrochen";
						} else if (!longTermOperation.isDone()) {
							abgebrochen = "Fehlerhaft beendet";
						} else {
							try {
								longTermOperation.get();
							} catch (final Exception ex) {
								abgebrochen = "Fehlerhaft beendet";
							}
						}
						LOGGER.debug("######### " + textToDisplay + "< " + abgebrochen + " > " + (System.currentTimeMillis() - startTime) + "ms");
					}
				}
			}
		});

		// Start LTO ...
		longTermOperation.execute();
	}

	/**
	 * Generiert einen blockierenden Dialog für eine Langzeitoperation.
	 * 
	 * @param <T>
	 *            Rückgabetyp der {@link SwingWorker}
	 * @param longTermOperation
	 *            Die Langzeitoperation
	 * 
	 * @param showCancelButton
	 *            Anzeigen des Abbrechen-Button
	 * @param text
	 *            Text
	 * @return Jdialog
	 */
	private static <T extends Serializable> JDialog generateJDialogToDisplayAfterFiveSeconds(final SwingWorker<T, Integer> longTermOperation,
			final boolean showCancelButton, final String text) {
		// The dialog is modal and centred on the main frame. The close button does nothing, so it
		// disappears only when the worker ends or is cancelled.
		final JDialog dialog = new JDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Bitte warten ...", true);

		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		dialog.setLocationRelativeTo(SLAGuiApplicationManager.getInstance().getAppMainFrame());

		final Container container = dialog.getContentPane();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

		final JProgressBar progressBar = new JProgressBar();
		progressBar.setString(text);
		progressBar.setToolTipText("Execution");
		progressBar.setAlignmentX(0.5f);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		container.add(progressBar);

		if (showCancelButton) {
			final JButton cancelButton = new JButton("Abbrechen");
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// cancel(true) may interrupt the worker and moves it to DONE, which also
					// triggers the cleanup listener in executeActionLTO.
					longTermOperation.cancel(true);
					dialog.dispose();
				}
			});
			cancelButton.setAlignmentX(0.5f);
			container.add(cancelButton);
		}

		dialog.pack();
		// Width is fixed at 300 px; the height is kept as computed by pack().
		dialog.setSize(300, dialog.getHeight());
		dialog.setVisible(false);

		return dialog;
	}

	/**
	 * Koppelt einen abhängigen Controller an einen Mastercontroller.
	 * 
	 * @param masterController
	 *            Controller
	 * @param dependentControllers
	 *            Abhängige Controller
	 */
	public static void connectDependentController(final GuiController<?, ?> masterController,
			final GuiController<?, ?>... dependentControllers) {
		// Each dependent is initialized and registered with the master. It receives the master's
		// edit state and whether the master holds data.
		for (final GuiController<?, ?> dependentController : dependentControllers) {
			dependentController.initialize();
			dependentController.setEditActive(masterController.isEditActive(), masterController.getData() != null);
			masterController.getDependentController().add(dependentController);
			// For table editors, the master's edit state is re-applied after every completed
			// selection change. Intermediate adjusting events, such as those during a drag, are
			// skipped.
			if (dependentController.getGui() instanceof TableEditor) {
				((TableEditor) dependentController.getGui()).getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

					@Override
					public void valueChanged(final ListSelectionEvent e) {

						if (!e.getValueIsAdjusting()) {
							dependentController.setEditActive(masterController.isEditActive(), masterController.getData() != null);
						}

					}
				});
			}
		}
	}
}
