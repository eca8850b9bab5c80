/*
 * Hosts the menu and toolbar actions shared by the application's main editors: switching between
 * business selection, collective application and area editing, and opening dialogs, files and
 * browser pages. Many actions follow one path: validate everything through
 * RuntimeUtils.validateAll, stop with a message on errors, otherwise run RuntimeUtils.saveComplete
 * in a SwingWorker handed to AndiControllerUtils.executeActionLTO, then show a dialog or switch
 * application in done() on the event dispatch thread. The active controller from
 * SLAGuiApplicationManager selects the branch an action takes. The fields _violations and
 * _hasValidationErrors carry validation results from the validation step into the worker, and
 * every action that reads _violations first assigns a fresh set.
 */
package de.solvolia.sla.client.andi;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.about.AboutDialogController;
import de.solvolia.sla.client.andi.check.GrafikSchluesselAbgleich;
import de.solvolia.sla.client.andi.datenimport.DatenimportDialogController;
import de.solvolia.sla.client.andi.datensicherung.DatensicherungDialogController;
import de.solvolia.sla.client.andi.download.antragsdaten.AntragsdatenDialogController;
import de.solvolia.sla.client.andi.download.update.UpdateUtils;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechenexport.FlaechenExportDialogController;
import de.solvolia.sla.client.andi.htmlHilfe.HtmlHilfeDialogController;
import de.solvolia.sla.client.andi.main.AndiMain;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.parameter.Anwendungen;
import de.solvolia.sla.client.andi.parameter.PdfFilesEnum;
import de.solvolia.sla.client.andi.print.crprint.PrinterConfiguration;
import de.solvolia.sla.client.andi.print.crprint.PrinterFunctions;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragApplicationMaster;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.settings.SettingsDialogController;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.upload.antragsabgabe.AntragsabgabeDialogController;
import de.solvolia.sla.client.andi.upload.logging.LogUploadDialogController;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.vorbewirtschafter.VorbewirtschafterDialogController;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.gui.swing.search.SnapshotInventoryDialogController;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.Antragsteller;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;
import de.solvolia.sla.validation.andi.fachobjekt.validator.FlaechenValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SammelantragValidator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

/**
 * G is the GUI component type, while the data type is fixed to AntragsdatenAndiGui and passed to
 * the superclass in the constructor, so all subclasses edit the same application data object.
 */
public abstract class AndiKopfsatzEditor<G extends Component> extends AbstractApplicationMaster<G, AntragsdatenAndiGui> {

	/**
	 * The three action fields start as null and are filled lazily by their getters, so each holds
	 * one shared Action instance once requested.
	 */
	private AbstractAction _actionBetriebsauswahl;
	private AbstractAction _actionSammelantrag;
	private AbstractAction _actionFlaechenbearbeitung;

	/**
	 * Static, so one value is shared across every subclass and instance, and getInstance() returns
	 * whatever is stored here, possibly null.
	 */
	private static AndiKopfsatzEditor<?> _instance;
	/**
	 * Boxed so it can be null; every reader checks "!= null && value" and so treats null like
	 * false, meaning no errors. Set by the actions either on the calling thread or inside a
	 * worker's doInBackground.
	 */
	private Boolean _hasValidationErrors;
	/**
	 * Filled by RuntimeUtils.validateAll; the actions that read it create a new HashSet right
	 * before validating, so messages from an earlier run never leak into the next decision.
	 */
	private Set<ValidationMessage> _violations;

	ScaledTextPane _textPaneHilfe = null;
	ScaledTextPane _textPaneErklaerungen = null;

	/**
	 * Passing AntragsdatenAndiGui.class together with the validator lets the superclass handle the
	 * typed data without each subclass repeating it.
	 */
	protected AndiKopfsatzEditor(final G gui, AbstractValidator<AntragsdatenAndiGui> validator, final String displayName) {
		super(gui, AntragsdatenAndiGui.class, validator, displayName);
	}

	public static AndiKopfsatzEditor<?> getInstance() {
		return _instance;
	}

	/**
	 * Left empty, so no restriction check runs through this hook; the checks happen in
	 * doValidateAll and in the RuntimeUtils.validateAll calls of the actions.
	 */
	protected void evaluateRestrictions() throws ValidationException {
		// Nix
	}

	/**
	 * Builds a new anonymous controller on every call, with an empty first argument and an
	 * initialize() that does nothing.
	 */
	public SnapshotInventoryDialogController<AntragsdatenAndiGui> getSnapshotInventoryDialogController() {
		return new SnapshotInventoryDialogController<AntragsdatenAndiGui>("", getClass(), AntragsdatenAndiGui.class) {
			public void initialize() {
				// Nothing here...
			}
		};
	}

	/**
	 * Reads the current GUI state into a data object, stores it as the current application data in
	 * PersistenceManager and then runs the area and collective application validators on it.
	 * Messages are added to the caller's set and the method returns true when any message in the
	 * set is an error. If getData() is null nothing is read, the set stays unchanged and false is
	 * returned.
	 */
	public boolean doValidateAll(Set<ValidationMessage> violations) {
		Boolean hasErrors = false;
		if (getData() != null) {
			final AntragsdatenAndiGui antragsdaten = readDataFromGui( getData());
			// Stored before the null check, so whatever readDataFromGui returns, null included,
			// becomes the current data that later save and submit steps fetch from
			// PersistenceManager.
			PersistenceManager.instance().setCurrentAntragsdaten( antragsdaten);
			if ( antragsdaten != null) {
				try {
					// Each validator sits in its own try block so a failure in the area validation
					// still lets the collective application validation run; both report problems
					// by throwing ValidationException, and the messages are read from the
					// validator the exception carries.
					new FlaechenValidator( false, null, null, null).validateFachobjekt( antragsdaten);
				} catch (ValidationException e1) {
					violations.addAll( e1.getAbstractValidator().getValidationMessageList());
				}
				try {
					new SammelantragValidator().validateFachobjekt( antragsdaten);
				} catch (ValidationException e1) {
					violations.addAll( e1.getAbstractValidator().getValidationMessageList());
				}
				// The OR runs over the whole set, including messages the caller added before this
				// call. Example: a set holding two warnings and one error gives true; a set
				// holding only warnings gives false.
				for (ValidationMessage validationMessage : violations) {
					hasErrors |= validationMessage.isError();
				}
			}
		}
		return hasErrors;
	}

	/**
	 * Both parameters are ignored; the enabled state is derived solely from whether getData() is
	 * non-null and is pushed to the GUI components, every dependent controller and the Save
	 * action. Focus is requested only when data is present.
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {
		final boolean hasData2 = getData() != null;
		GuiUtils.enableGuiComponents( hasData2, getGui());
		for (GuiController<?, ?> depCtr : getDependentController()) {
			depCtr.setEditActive(hasData2, hasData2);
		}

		if (hasData2) {
			getGui().requestFocusInWindow();
		}
		changeActionActivation( DefaultMenuNames.Save, hasData2);
	}

	/**
	 * Delegates to setDataWithoutReload instead of the superclass's setData.
	 */
	@Override
	public void setData(final AntragsdatenAndiGui data) {
		setDataWithoutReload(data);
	}

	/**
	 * Save and read both return the current data held by PersistenceManager, not the passed data,
	 * so the result reflects what doValidateAll or the save step last stored there. Delete is
	 * rejected with an IllegalStateException, and every other type returns getData().
	 */
	@Override
	protected AntragsdatenAndiGui doExecuteDataAction(DataActionType type, AntragsdatenAndiGui data) {
		switch (type) {
			case Speichern:
				return PersistenceManager.instance().getCurrentAntragsdaten();
			case Löschen:
				throw new IllegalStateException("Löschen wird nicht unterstützt!");
			case Lesen:
				return PersistenceManager.instance().getCurrentAntragsdaten();
			default:
				return getData();
		}
	}

	/**
	 * Returns null in this class, so callers that use the list must handle null, as the area
	 * branch of actionSpeichern does before adding the messages.
	 */
	public List<ValidationMessage> validateFachobjekt(AntragsdatenAndiGui fachobjekt) {
		return null;
	}

	/**
	 * Empty, so pushing data to this editor's GUI has no effect here.
	 */
	@Override
	public void putDataToGui(AntragsdatenAndiGui data) {
		// Nix
	}

	/**
	 * Empty here; the switching actions call it on the previously active controller before another
	 * application is selected.
	 */
	public void setToolbarItemsInvisible() {
		// Nix
	}

	/**
	 * Created on first call and reused afterwards, so every menu or toolbar entry bound to it
	 * shares the same Action object and its enabled state. The title and icon come from the
	 * Anwendungen entry and the image path.
	 */
	protected Action getActionBetriebsauswahl() {
		if (_actionBetriebsauswahl == null) {
			_actionBetriebsauswahl = new AbstractAction( Anwendungen.BETRIEBSAUSWAHL.getAnwendungsTitle(), GuiUtils
					.createIcon( ImageUtils.AndiImages.IMG_APP_BETRIEBE.getImagePath())) {
				@Override
				public void actionPerformed(ActionEvent e) {
					actionBetriebsauswahl();
				}
			};
		}
		return _actionBetriebsauswahl;
	}

	/**
	 * Same lazy pattern as getActionBetriebsauswahl, routing the event to actionSammelantrag.
	 */
	protected Action getActionSammelantrag() {
		if (_actionSammelantrag == null) {
			_actionSammelantrag = new AbstractAction( Anwendungen.SAMMELANTRAG.getAnwendungsTitle(), GuiUtils.createIcon( ImageUtils.AndiImages.IMG_APP_SAMMELANTRAG
					.getImagePath())) {
				@Override
				public void actionPerformed(ActionEvent e) {
					actionSammelantrag();
				}
			};
		}
		return _actionSammelantrag;
	}

	/**
	 * Same lazy pattern, routing the event to actionFlaechenbearbeitung.
	 */
	protected Action getActionFlaechenbearbeitung() {
		if (_actionFlaechenbearbeitung == null) {
			_actionFlaechenbearbeitung = new AbstractAction( Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsTitle(), GuiUtils.createIcon( ImageUtils.AndiImages.IMG_APP_FLAECHE
					.getImagePath())) {
				@Override
				public void actionPerformed(ActionEvent e) {
					actionFlaechenbearbeitung();
				}
			};
		}
		return _actionFlaechenbearbeitung;
	}

	/**
	 * Runs a full check and save in the background. The worker validates into a fresh _violations
	 * set, stops with false on errors, otherwise updates the collective application status and
	 * saves. In done() the dialog is chosen only by the size of _violations: any message opens the
	 * message window, none shows the success dialog. The returned Boolean only has to be non-null,
	 * which it always is here.
	 */
	protected void actionFehlerpruefung() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_FEHLERPRUEFUNG.getText());
		CommonUtils.setStatusText( TexteAllgemein.COMMON_OPEN_FEHLERPRUEFUNG.getText(), ImageUtils.AndiImages.IMG_LOAD);

		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
			// Runs off the event dispatch thread. The violation set is created here, and done()
			// reads the same field after the worker completes.
			@Override
			public Boolean doInBackground() {
				try {
					setViolations(new HashSet<ValidationMessage>());
					setHasValidationErrors( RuntimeUtils.validateAll( getViolations()));
					if (getHasValidationErrors() != null && getHasValidationErrors()) {
						return false;
					}
					// setStatusForSDFolder revalidates the collective application page before
					// saving, so its status is current when saveComplete writes the data.
					setStatusForSDFolder();
					return RuntimeUtils.saveComplete( true, false, this);
				} catch (Throwable th) {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
					// The throwable goes to the default uncaught exception handler instead of
					// escaping doInBackground, where SwingWorker would keep it hidden until get()
					// is called.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
				}
				return false;
			}

			// führt dann im Event-Dispatch-Tread präsentierende und andere
			// GUI-Manipulationen durch.
			@Override
			protected void done() {
				// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
				firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
				try {
					CommonUtils.clearStatusText();
					// get() rethrows a background failure as an exception, which the catch block
					// below passes to the same handler.
					if (get() != null) {
						if (getViolations().size() > 0) {
							// Öffnen der Dialogbox
							CommonUtils.openMeldungsfenster(new ArrayList<ValidationMessage>( getViolations()), true, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER
									.getText(), true);
						} else {
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.UEBERGREIFENDE_PRUEFUNG_ERFOLGREICH.getText(), TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER
											.getText(), JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} catch (Throwable th) {
					CommonUtils.clearStatusText();
					getLogger().error( "[Programm] Fehler beim Öffnen des Meldungsfensters.");
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
				}
			}
		}, DataActionType.Lesen, TexteAllgemein.COMMON_MELDUNGSFENSTER.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	/**
	 * Submits the application. Pending graphic edits are cancelled first, then validation runs
	 * synchronously on the calling thread, and any message, warning or error, blocks submission.
	 * Only with an empty set does the worker save with both flags true. After a successful save
	 * the graphic keys are compared, and the submission dialog opens only when no graphic object
	 * errors remain.
	 */
	protected void actionAbgabe() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_ABGABE.getText());
		KommunikationsSchnittstelle.getInstance().cancelEdit();
		setViolations(new HashSet<ValidationMessage>());
		// The returned error flag is ignored here; only the size of the violation set decides, so
		// a warning alone is enough to show the check message.
		RuntimeUtils.validateAll( getViolations());
		if (getViolations().size() > 0) {
			JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.ANTRAGSPRUEFUNG_FEHLER.getText(), "Antragsdaten prüfen", JOptionPane.WARNING_MESSAGE);
		} else {
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {

				// führt die nebenläufige Aktionslogik durch.
				@Override
				public Boolean doInBackground() {
					try {
						return RuntimeUtils.saveComplete( true, true, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						// Both conditions are needed: get() returns false when the save fails, and
						// true is the only value that leads to the graphic key check.
						if (get() != null && get().booleanValue()) {
							// Einfügen der Grafik-Abgleichsmaske wenn Grafikobjektfehler bestehen
							final AntragsdatenAndiGui antragsdatenToProof = PersistenceManager.instance().getCurrentAntragsdaten();

							boolean hasGrafikError = false;
							// The check records its result in static state that
							// hasGraficobjectErrors() reads afterwards, so the check must run
							// before the query.
							GrafikSchluesselAbgleich.grafikSchluesselPruefen(antragsdatenToProof, false);
							hasGrafikError = GrafikSchluesselAbgleich.hasGraficobjectErrors();

							if (!hasGrafikError) {
								// The dialog controller is disposed right after showDialog()
								// returns, so each submission builds a new controller.
								final AntragsabgabeDialogController messageDialogController = new AntragsabgabeDialogController();

								// Öffnen der Dialogbox
								messageDialogController.getDialogGui().showDialog();
								// dispose() zum garantierten Freigeben der Ressourcen.
								messageDialogController.dispose();
							}
						} else {
							// Reached when saving returned false; the user gets the same save
							// error text that goes to the log.
							getLogger().error( TexteAllgemein.COMMON_SAVE_ERROR.getText());
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_SAVE_ERROR.getText(), "Antragsabgabe", JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable th) {
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_BETRIEBSDATEN.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	/**
	 * Saves and returns to the business selection. If the area editor was active, its toolbar
	 * items are hidden and its active tab reset first. The worker validates, saves the project
	 * file and then the full data; a failed step returns false. On success the selection opens and
	 * the current data is cleared; on failure the user can still switch after confirming. The
	 * active application must be an AndiKopfsatzEditor, otherwise the cast throws.
	 */
	public void actionBetriebsauswahl() {
		final AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();
		if (lastController instanceof FlaechenApplicationMaster) {
			lastController.setToolbarItemsInvisible();
			FlaechenApplicationMaster.getInstance().setAktiverTab( null);
		}
		// Speichere die Daten
		CommonUtils.setStatusText( TexteAllgemein.COMMON_OPEN_BETRIEBSAUSWAHL.getText(), ImageUtils.AndiImages.IMG_LOAD);

		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
			@Override
			public Boolean doInBackground() {
				// Eigentliche LTO
				try {
					// A throwaway set is used, so _violations and _hasValidationErrors keep their
					// previous values.
					final Boolean hasErrors = RuntimeUtils.validateAll(new HashSet<ValidationMessage>());
					if (hasErrors != null && hasErrors) {
						return false;
					}
					// saveComplete runs only after the project file has been written successfully;
					// a false result from either call returns false.
					if (RuntimeUtils.saveProjectFile()) {
						return RuntimeUtils.saveComplete( true, false, this);
					}
					return false;
				} catch (Throwable th) {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
				}
				return false;
			}

			// führt dann im Event-Dispatch-Tread präsentierende und andere
			// GUI-Manipulationen durch.
			@Override
			protected void done() {
				// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
				firePropertyChange( "state", null, SwingWorker.StateValue.DONE);

				CommonUtils.clearStatusText();
				try {
					// Current data is cleared only on this success path; after a confirmed switch
					// following a save error the previous data stays in PersistenceManager.
					if (get() != null && get().booleanValue()) {
						AndiMain.selectApplication( Anwendungen.BETRIEBSAUSWAHL.getAnwendungsId());
						PersistenceManager.instance().setCurrentAntragsdaten( null);
					} else if (JOptionPane.showConfirmDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.COMMON_TEXTE_SPEICHERFEHLER.getText()) == JOptionPane.YES_OPTION) {
						AndiMain.selectApplication( Anwendungen.BETRIEBSAUSWAHL.getAnwendungsId());
					}

					// Runs in both outcomes, also when the user declines switching after a save
					// error.
					System.gc();
				} catch (Throwable th) {
					CommonUtils.clearStatusText();
					getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
				}
			}
		}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_BETRIEBSDATEN.getText(), false, SLAGuiApplicationManager.getInstance().getAppMainFrame());

		// Set after the worker has been handed to executeActionLTO, so it does not wait for the
		// save result.
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ANDI.getText());
	}

	/**
	 * Opens the collective application. From the business selection the switch is immediate: every
	 * page folder is closed, every collective application page is marked as edited, and the data
	 * is validated once with warnings hidden and the init view flag set. From the area editor the
	 * data is first validated and saved in a worker, and the switch happens only on success. With
	 * any other active application only the help ID changes.
	 */
	protected void actionSammelantrag() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.SEITE01_ALLGEMEINEANGABEN.getText());

		final AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();
		if (lastController instanceof MandantenApplicationMaster) {
			// selectApplication changes the active application synchronously here, because the
			// next statement casts the newly active one to SammelAntragApplicationMaster.
			AndiMain.selectApplication( Anwendungen.SAMMELANTRAG.getAnwendungsId());
			final SammelAntragApplicationMaster currentController = (SammelAntragApplicationMaster) SLAGuiApplicationManager.getInstance()
					.getActiveApplication();

			closeAllFolders( currentController);
			// Registers every collective application page as edited in the validator's static
			// state, so the validation below covers all pages instead of only the visited ones.
			for (GuiPanelNames seitenBezeichner : GuiPanelNames.getAllPanelsSA()) {
				SammelantragValidator.addBearbeiteteSeite( seitenBezeichner);
			}
			if ( currentController.getData() != null) {
				// Warnings are switched off and the init view flag on only for this one
				// validation, and both are reset afterwards in the reverse order.
				currentController.setDisplayWarnings( false);
				currentController.setInitView( true);
				final AntragsdatenAndiGui data = currentController.readDataFromGui( currentController.getData());
				currentController.validateFachobjekt( data);
				currentController.setInitView( false);
				currentController.setDisplayWarnings( true);
			}

		} else if (lastController instanceof FlaechenApplicationMaster) {
			CommonUtils.setStatusText( TexteAllgemein.COMMON_OPEN_SA.getText(), ImageUtils.AndiImages.IMG_LOAD);
			FlaechenApplicationMaster.getInstance().setAktiverTab( null);
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					try {
						// On validation errors the previous controller validates its own data
						// again, and the worker returns false without saving, so done() shows the
						// save error.
						setHasValidationErrors( RuntimeUtils.validateAll(new HashSet<ValidationMessage>()));
						if (getHasValidationErrors() != null && getHasValidationErrors()) {
							lastController.validateFachobjekt( lastController.getData());
							return false;
						}
						return RuntimeUtils.saveComplete( true, false, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere
				// GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						CommonUtils.clearStatusText();
						// The toolbar of the area editor is hidden only after a successful save,
						// just before the collective application is selected and given focus.
						if (get() != null && get().booleanValue()) {
							lastController.setToolbarItemsInvisible();
							AndiMain.selectApplication( Anwendungen.SAMMELANTRAG.getAnwendungsId());
							final AndiKopfsatzEditor<?> selController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance()
									.getActiveApplication();
							selController.getGui().requestFocus();
						} else {
							getLogger().error( TexteAllgemein.COMMON_SAVE_ERROR.getText());
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_SAVE_ERROR.getText(), "Sammelantrag öffnen", JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable th) {
						CommonUtils.clearStatusText();
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_AND_OPEN_SA.getText(), false, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	/**
	 * Deselects every toggle button in the page folder map so the collective application opens
	 * with no page folder expanded; the map's keys are not used.
	 */
	private static void closeAllFolders(SammelAntragApplicationMaster currentController) {
		final Collection<JToggleButton> values = currentController.getGui().getPageFolders().values();
		for (JToggleButton jToggleButton : values) {
			jToggleButton.setSelected( false);
		}
	}

	/**
	 * Switches from the collective application to area editing. Only when the collective
	 * application is active does anything happen: in a worker its toolbar items are hidden, all
	 * data is validated and, without errors, saved with both flags false. The area editor is
	 * selected only after a successful save; otherwise a warning dialog appears.
	 */
	protected void actionFlaechenbearbeitung() {

		final AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();

		if (lastController instanceof SammelAntragApplicationMaster) {
			CommonUtils.setStatusText( TexteAllgemein.COMMON_OPEN_FLAECHE.getText(), ImageUtils.AndiImages.IMG_LOAD);
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					try {
						lastController.setToolbarItemsInvisible();
						setHasValidationErrors( RuntimeUtils.validateAll(new HashSet<ValidationMessage>()));
						if (getHasValidationErrors() != null && getHasValidationErrors()) {
							// On errors the collective application validates its own data once
							// more before the worker returns false.
							lastController.validateFachobjekt( lastController.getData());
							return false;
						}
						// Unlike the other save calls in this class, the first flag is false here.
						return RuntimeUtils.saveComplete( false, false, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere
				// GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						if (get() != null && get().booleanValue()) {
							AndiMain.selectApplication( Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsId());
						} else {
							getLogger().error( TexteAllgemein.COMMON_SAVE_ERROR.getText());
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_SAVE_ERROR.getText(), "Flächenbearbeitung öffnen", JOptionPane.WARNING_MESSAGE);
						}
						CommonUtils.clearStatusText();
					} catch (Throwable th) {
						CommonUtils.clearStatusText();
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_AND_OPEN_FLAECHE.getText(), false, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	/**
	 * Opens the import dialog. Data restoration uses the same controller class, and the only
	 * difference between the two actions is the help ID passed to the constructor.
	 */
	public void actionDatenimport() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_DATENIMPORT.getText());
		final DatenimportDialogController datenimportDialogController = new DatenimportDialogController(ContextHelpIDs.ACTION_DATENIMPORT);
		datenimportDialogController.getDialogGui().showDialog();
	}

	public void actionDatenwiederherstellung() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_DATENWIEDERHERSTELLEN.getText());
		final DatenimportDialogController datenimportDialogController = new DatenimportDialogController(
				ContextHelpIDs.ACTION_DATENWIEDERHERSTELLEN);
		datenimportDialogController.getDialogGui().showDialog();
	}

	public void actionDownloadAntragsdaten() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_ANTRAGSDATEN_DOWNLOAD.getText());
		// Each of these dialog actions sets the matching help ID and builds a new controller on
		// every call.
		final AntragsdatenDialogController dialogController = new AntragsdatenDialogController();
		dialogController.getDialogGui().showDialog();
	}

	public void actionOpenSettingsWindow() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_PROGPROPERTIES.getText());
		final SettingsDialogController settingsDialogController = new SettingsDialogController();
		settingsDialogController.getDialogGui().showDialog();
	}

	protected void actionAboutBox() {
		// The only dialog action here that leaves the help context ID unchanged.
		final AboutDialogController aboutDialogController = new AboutDialogController();
		aboutDialogController.getDialogGui().showDialog();
	}

	protected void actionSendLogging() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_SENDLOGGING.getText());
		final LogUploadDialogController logUploadDialogController = new LogUploadDialogController();
		logUploadDialogController.getDialogGui().showDialog();
	}

	protected void actionHtmlHilfe() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ANDI.getText());
		// RuntimeUtils.isHelpOpen is a static flag; while it is true no second help dialog is
		// created and the user gets an information message.
		if (RuntimeUtils.isHelpOpen) {
			JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.DAS_HILFSFENSTER_IST_BEREITS_GEOEFFNET.getText(), "Hilfefenster", JOptionPane.INFORMATION_MESSAGE);
		} else {
			final HtmlHilfeDialogController controller = new HtmlHilfeDialogController();
			controller.getDialogGui().showDialog();
		}
	}

	/**
	 * Öffnet die FAQ im Standardbrowser.
	 */
	public void actionShowFaq() {
		// The target URL is looked up by name through AndiUrlManager, so this method holds no
		// address itself.
		CommonUtilsCommon.openUriInDefaultBrowser( AndiUrlManager.getUrlForFunctionByName( AndiUrlItems.URL_CONNECTION_FAQ));
	}

	/**
	 * Öffnet den Link zur Seite "Weitere Dokumente".
	 */
	public void actionShowWeitereDokumente() {
		CommonUtilsCommon.openUriInDefaultBrowser( AndiUrlManager.getUrlForFunctionByName( AndiUrlItems.URL_WEITERE_DOKUMENTE));
	}

	/**
	 * Actionmethode für das Speichern der Daten Abhängig vom ausgewählten Panel wird auf die entsprechende Methode zum
	 * Speichern umgeleitet
	 */
	public void actionSpeichern(final boolean saveGrafik, final boolean reloadData) {
		// Saves according to the active application. Both branches store the area editor's warning
		// flag, switch warnings off during the work and restore the flag in done(). The collective
		// application branch validates first and saves only without errors; done() then
		// revalidates that page. The area branch saves first and validates afterwards. With any
		// other application only the status text is set.
		final AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();
		// Meldung, das die Daten gespeichert werden
		CommonUtils.setStatusText( TexteAllgemein.COMMON_SAVE_AND_LOAD_DATA.getText(), ImageUtils.AndiImages.IMG_LOAD);

		if (lastController instanceof SammelAntragApplicationMaster) {
			// The area editor's flag is read even in the collective application branch, and done()
			// restores it from this captured value.
			final boolean isDisplayWarnings = FlaechenApplicationMaster.getInstance().isDisplayWarnings();
			FlaechenApplicationMaster.getInstance().setDisplayWarnings( false);
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					try {
						// On validation errors the worker returns false without saving, and done()
						// ignores the Boolean.
						setHasValidationErrors( RuntimeUtils.validateAll(new HashSet<ValidationMessage>()));
						if (getHasValidationErrors() != null && getHasValidationErrors()) {
							return false;
						}
						return RuntimeUtils.saveComplete( saveGrafik, reloadData, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere
				// GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						get();
						FlaechenApplicationMaster.getInstance().setDisplayWarnings( isDisplayWarnings);
						// Revalidating after the save refreshes the messages of the collective
						// application page with the restored warning flag.
						lastController.validateFachobjekt( lastController.getData());
						CommonUtils.clearStatusText();
					} catch (InterruptedException e) {
						CommonUtils.clearStatusText();
					} catch (Throwable th) {
						getLogger().error( "[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_BETRIEBSDATEN.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		} else if (lastController instanceof FlaechenApplicationMaster) {
			final boolean isDisplayWarnings = FlaechenApplicationMaster.getInstance().isDisplayWarnings();
			FlaechenApplicationMaster.getInstance().setDisplayWarnings( false);
			// Filled in doInBackground with the messages the area controller returns, and copied
			// into a new list when done() opens the message window.
			final List<ValidationMessage> liste = new ArrayList<ValidationMessage>();
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					try {
						if (RuntimeUtils.saveComplete( saveGrafik, reloadData, this)) {
							final List<ValidationMessage> list2add = lastController
									.validateFachobjekt( lastController.getData());
							if (list2add != null) {
								liste.addAll( list2add);
							}
							// The result is true only when saving succeeded and no messages were
							// collected. If saving fails, null is returned below.
							return liste.isEmpty();
						}
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					// Null is returned after an exception or a failed save. done() then opens
					// neither the message window nor the success message.
					return null;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						FlaechenApplicationMaster.getInstance().setDisplayWarnings( isDisplayWarnings);
						CommonUtils.clearStatusText();
						// Example: save succeeds and validation yields two messages, so get() is
						// false and the window lists both; with no messages get() is true, and the
						// success message appears only if warnings were shown before the save. A
						// null result opens nothing.
						if (get() != null && !get().booleanValue()) {
							CommonUtils.openMeldungsfenster(new ArrayList<ValidationMessage>( liste), false, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_FLAECHE
									.getText(), true);
						} else if (get() != null && isDisplayWarnings) {
							FlaechenApplicationMaster.getInstance().showMessageSuccessfull();
						}
					} catch (InterruptedException e) {
						CommonUtils.clearStatusText();
					} catch (Throwable th) {
						getLogger().error( "[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, TexteAllgemein.COMMON_SAVE_BETRIEBSDATEN.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	/**
	 * Lets the user pick a PDF from the current registration number's data folder and opens it
	 * with the system's default program. The chooser starts in the "archiv" subfolder when it
	 * exists, otherwise in the registration number folder itself.
	 */
	protected void actionDatenbegleitschein() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_DATENBEGLEITSCHEIN.getText());
		final JFileChooser fileChooser = new JFileChooser();
		final String selDir = PersistenceManager.getXmlSourceDir() + File.separator + PersistenceManager.instance().getCurrentRegNr();
		final String selDirArchiv = selDir + File.separator + "archiv";

		fileChooser.setDialogTitle( "Datei auswählen");
		fileChooser.setApproveButtonText( "übernehmen");
		fileChooser.setApproveButtonToolTipText( "Datei auswählen");
		fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY);
		fileChooser.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Directories pass the filter so the user can still move between folders; the
				// extension check ignores case, so ".PDF" files are listed too.
				return f.getName().toLowerCase().endsWith( ".pdf") || f.isDirectory();
			}

			@Override
			public String getDescription() {
				return "PDF Dateien";
			}
		});

		if (selDir.length() > 0) {
			final File archivPath = new File(selDirArchiv);
			if (archivPath.exists()) {
				fileChooser.setCurrentDirectory( archivPath);
			} else {
				fileChooser.setCurrentDirectory( new File(selDir));
			}
		}

		// The chosen path is opened only after approval and only if the file exists; cancelling
		// does nothing.
		if (fileChooser.showOpenDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame()) == JFileChooser.APPROVE_OPTION) {
			final File fileForCheck = new File(fileChooser.getSelectedFile().getAbsolutePath());
			if (fileForCheck.exists()) {
				CommonUtilsCommon.showFileInDefaultEditor( fileForCheck);
			}
		}
	}

	protected void actionDatensicherung() {
		// Backup and export share one implementation and the same help ID; only the flag differs,
		// and it decides whether a backup directory is passed to the dialog.
		actionDatenSicherungExport( true, ContextHelpIDs.ACTION_ANTRAGSDATEN_KOPIEREN.getText());
	}

	protected void actionDatenexport() {
		actionDatenSicherungExport( false, ContextHelpIDs.ACTION_ANTRAGSDATEN_KOPIEREN.getText());
	}

	/**
	 * Validates synchronously, and only errors block; warnings let the action go on. The worker
	 * updates the collective application status and saves with both flags true. After a successful
	 * save the backup dialog opens, for a backup with a directory name generated from the current
	 * registration number and for an export with null.
	 */
	protected void actionDatenSicherungExport(final boolean isDatensicherung, final String helpContextId) {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( helpContextId);

		// Nun lese die Daten validiere die Aktion
		setViolations(new HashSet<ValidationMessage>());
		// Validation runs on the calling thread before the worker starts, so the warning dialog
		// appears without any save.
		setHasValidationErrors( RuntimeUtils.validateAll( getViolations()));
		if (getHasValidationErrors() != null && getHasValidationErrors()) {
			JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.COMMON_SAVE_DATENSICHERUNG.getText(), "Datensicherung", JOptionPane.WARNING_MESSAGE);
		} else {
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					// Eigentliche LTO
					try {
						setStatusForSDFolder();
						return RuntimeUtils.saveComplete( true, true, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						if (get() != null && get().booleanValue()) {

							File backupDir = null;
							// backupDir stays null for an export; the dialog controller gets null
							// in that case.
							if (isDatensicherung) {
								backupDir = new File(PersistenceManager.generateBackupFileName(PersistenceManager.instance()
										.getCurrentRegNr()));
							}
							final DatensicherungDialogController controller = new DatensicherungDialogController(backupDir);
							controller.getDialogGui().showDialog();
						} else {
							getLogger().error( TexteAllgemein.COMMON_SAVE_ERROR.getText());
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_SAVE_ERROR.getText(), "Datensicherung öffnen", JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable th) {
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_DATENSICHERUNG.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, "Datensicherung", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	protected void actionVorbewirtschafterdatenImport() {
		// Follows the same steps as actionDatenSicherungExport: only errors block, then the data
		// is saved in a worker, and after success the predecessor data dialog opens.
		ClientApplicationContext.instance().getHelpContext().setCurrentID( "");

		// Nun lese die Daten validiere die Aktion
		setViolations(new HashSet<ValidationMessage>());
		setHasValidationErrors( RuntimeUtils.validateAll( getViolations()));
		if (getHasValidationErrors() != null && getHasValidationErrors()) {
			JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.COMMON_SAVE_FBDATEN_IMPORT.getText(), "Vorbewirtschafterdaten kopieren", JOptionPane.WARNING_MESSAGE);
		} else {
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					// Eigentliche LTO
					try {
						setStatusForSDFolder();
						return RuntimeUtils.saveComplete( true, true, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						if (get() != null && get().booleanValue()) {
							final VorbewirtschafterDialogController controller = new VorbewirtschafterDialogController();
							controller.getDialogGui().showDialog();
						} else {
							getLogger().error( TexteAllgemein.COMMON_SAVE_ERROR.getText());
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_SAVE_ERROR.getText(), "Vorbewirtschafterdaten kopieren", JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable th) {
						getLogger().error( "[Programm] " + TexteAllgemein.COMMON_SAVE_FBDATEN_IMPORT.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, "Datensicherung", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	protected void actionFeldblockDownload() {
		// actionFeatureFinder makes the same call with the same null argument.
		CommonUtils.feldblockDownload( null);
	}

	protected void actionFeatureFinder() {
		CommonUtils.feldblockDownload( null);
	}

	protected void actionWfsDienst() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_WFSDIENST.getText());
		// Uses the WFS download variant in CommonUtils instead of feldblockDownload.
		CommonUtils.feldblockDownloadViaWfs();
	}

	/**
	 * Unlike the backup, any message, warning or error, blocks the area export. Without messages
	 * the data is saved in a worker and the export dialog opens only after a successful save; a
	 * failed save shows no dialog.
	 */
	protected void actionFlaechenexport() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_FLAECHENEXPORT.getText());

		setViolations(new HashSet<ValidationMessage>());
		setHasValidationErrors( RuntimeUtils.validateAll( getViolations()));
		if (getViolations().size() > 0) {
			JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.FLAECHENEXPORT_FEHLER.getText(), "Flächenexport", JOptionPane.WARNING_MESSAGE);
		} else {
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
				@Override
				public Boolean doInBackground() {
					// Eigentliche LTO
					try {
						// The catch block below hands the throwable to the default handler without
						// logging it first, unlike the other workers.
						return RuntimeUtils.saveComplete( true, true, this);
					} catch (Throwable th) {
						// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
						firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
					return false;
				}

				// führt dann im Event-Dispatch-Tread präsentierende und andere GUI-Manipulationen durch.
				@Override
				protected void done() {
					// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
					firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
					try {
						if (get() != null && get().booleanValue()) {
							final FlaechenExportDialogController flaechenExportDialogController = new FlaechenExportDialogController();
							flaechenExportDialogController.getDialogGui().showDialog();
						}
					} catch (Throwable th) {
						getLogger().error( "[Programm] Fehler beim Starten des Flächenexports.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, "Flächenexport starten", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	protected void actionShowZidURL() {
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_ZIDURL.getText());
		CommonUtilsCommon.openUriInDefaultBrowser( AndiUrlManager.getUrlForFunctionByName( AndiUrlItems.URL_CONNECTION_ZID));
	}

	/**
	 * @param printA4 bei false wird A3 gedruckt
	 */
	protected void actionPdfGrafik(final boolean printA4) {
		// Builds the field block maps as a PDF. The file lives in the registration number's folder
		// and is named, for example, R_feldbloecke_A3.pdf for registration number R when printA4
		// is false. If it exists and the user answers No, the existing file is shown instead.
		// Otherwise distinct plots are collected, sorted by running number, turned into keys for
		// objects present in the graphics module and printed in a worker with the applicant's
		// address; the finished file then opens.
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_PDFGRAFIK.getText());

		String fileSuffix = "_A4";
		if (!printA4) {
			fileSuffix = "_A3";
		}
		final String fileBez = RuntimeUtilsCommon.getRegNr() + "_feldbloecke" + fileSuffix + ".pdf";
		final File fileToPrint = new File(PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr()
				+ File.separator + fileBez);
		boolean canWrite = true;

		// Only an explicit No keeps the existing file; Yes or closing the dialog leaves canWrite
		// true and overwrites it.
		if (fileToPrint.exists()) {
			if (JOptionPane.showConfirmDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(), "<html>Die Datei <b>\""
					+ fileBez
					+ "\"</b> existiert bereits, möchten Sie diese überschreiben<br>(andernfalls wird die bestehende Datei angezeigt)?<br><br><b>Hinweis</b><br>Beim Überschreiben der Datei achten Sie bitte darauf, dass die Datei nicht mehr geöffnet ist!</html>",
					"Datei überschreiben", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				canWrite = false;
			}
		}

		if (canWrite) {
			final AntragsdatenAndiGui antragsdaten = RuntimeUtils.getBasenode();
			final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
			// When the base node is null nothing happens at all, not even a message.
			if (antragsdaten != null) {
				final List<FeldblockSchluessel> fbListForPrint = new ArrayList<FeldblockSchluessel>();
				final List<GFNSchlagSchluessel> schlagListForPrint = new ArrayList<GFNSchlagSchluessel>();
				final List<Schlag> listSchlaege = new ArrayList<Schlag>();

				final Comparator<Schlag> compSchlag = new Comparator<Schlag>() {
					@Override
					public int compare(Schlag a, Schlag b) {
						return ClassUtils.compareTo( new Comparable[]{a.getLfdNr(), b.getLfdNr()});
					}
				};
				final List<Schlag> schlagSet = antragsdaten.getSchlaege().getSchlag();
				// An empty plot list skips the confirmation and goes straight to the "no field
				// blocks" message.
				if (schlagSet.size() > 0) {
					int choice = JOptionPane.showConfirmDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.COMMON_TEXTE_FELDBLOCKKARTEN_ERZEUGEN.getText(),
							TexteAllgemein.COMMON_FELDBLOCKKARTEN.getText(), JOptionPane.YES_NO_OPTION);
					// Wenn Button Ja gedrückt
					if (choice == JOptionPane.YES_OPTION) {
						for (final Schlag schlag : schlagSet) {
							// A plot is skipped only when it has no field block identifier and
							// PlausibilityGrafik does not accept it as editable.
							if (!(schlag.getFlikDeni() != null || PlausibilityGrafik.isValidFlikForEdit( schlag))) {
								continue;
							}
							// Keeps the first plot for each field block text, compared ignoring
							// case. Example: plots with texts "ab", "AB" and null keep the first
							// and the third, because a null text never matches and is always
							// added.
							boolean equalFlik = false;
							// Ermittle die unterschiedlichen FLIKs, um ggf. nur einemal drucken, wenn ein Flik mehreremal
							// vorkommt
							for (final Schlag inList : listSchlaege) {
								if (inList.getFlikText() != null && schlag.getFlikText() != null
										&& inList.getFlikText().equalsIgnoreCase( schlag.getFlikText())) {
									equalFlik = true;
									break;
								}
							}
							if (!equalFlik) {
								listSchlaege.add( schlag);
							}
						}
						if (listSchlaege.size() > 0) {
							// Sorting by running number fixes the order of the map pages, since
							// the list otherwise follows the order in which the plots first
							// appeared.
							Collections.sort( listSchlaege, compSchlag);
						}
						for (final Schlag inList : listSchlaege) {
							// A field block identifier takes precedence; the graphics plot key is
							// used only when it is missing, and only if both the text and the plot
							// object ID are present.
							if (inList.getFlikDeni() != null) {
								final FeldblockSchluessel schluessel = new FeldblockSchluessel( inList.getFlikDeni().toString(),
										RuntimeUtilsCommon.JAHR);
								// Keys are added only for objects the communication interface
								// reports as existing, so plots without graphics are left out of
								// the print.
								if (instanceKS.isObjectExisting( schluessel)) {
									fbListForPrint.add( schluessel);
								}
							} else if (inList.getFlikText() != null) {
								if (inList.getObjectIdSchlag() != null) {
									final GFNSchlagSchluessel gfnSchluessel = new GFNSchlagSchluessel( inList.getObjectIdSchlag(),
											inList.getFlikText(), RuntimeUtilsCommon.getRegNr(), RuntimeUtilsCommon.JAHR, inList
													.getSchlagNr());
									if (instanceKS.isObjectExisting( gfnSchluessel)) {
										schlagListForPrint.add( gfnSchluessel);
									}
								}
							}
						}

						// Both lists empty means nothing printable was found, and the same message
						// as for an empty plot list is shown.
						if (fbListForPrint.size() <= 0 && schlagListForPrint.size() <= 0) {
							JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.COMMON_TEXTE_KEINE_FB_NI.getText(), "Feldblockkarten erzeugen/anzeigen",
									JOptionPane.INFORMATION_MESSAGE);
						} else {
							// Antragsteller anlegen
							final de.solvolia.sla.proagrar.cd.antrag.client.gis.Antragsteller antragstellergis = new Antragsteller();
							final AkteurSla akteur = antragsdaten.getAkteurSla();
							String name = CommonUtilsCommon.buildTitel( akteur);
							antragstellergis.setTitel( name);
							name = CommonUtilsCommon.buildName( akteur);
							antragstellergis.setNachname( name);
							// House number and extra are appended with a space only when non-null.
							// Example: street "Weg", number "5", extra null gives "Weg 5".
							String strasse = akteur.getAdrStrasse();
							if (akteur.getAdrHausnr() != null) {
								strasse = strasse + " " + akteur.getAdrHausnr();
							}
							if (akteur.getAdrZusatz() != null) {
								strasse = strasse + " " + akteur.getAdrZusatz();
							}
							antragstellergis.setStrasse( strasse);
							antragstellergis.setPostleitzahl( akteur.getAdrPLZ());
							antragstellergis.setOrt( akteur.getAdrOrt());

							final Registriernummer registriernummer = antragsdaten.getRegistriernummer();
							// The short display text of the registration number is printed, not
							// the raw value.
							String regNrForShow = RuntimeUtils.getText(registriernummer.getDisplayTextShort());
							antragstellergis.setRegnr( regNrForShow);

							final File file = fileToPrint;
							AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
								// Has no catch of its own; an exception here reaches done()
								// through get() and is handed to the default handler there. The
								// template file is picked from the configuration folder by paper
								// size.
								@Override
								protected Boolean doInBackground() throws Exception {
									File druckvorlage = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "antrag_druck_A4.xml");
									if (!printA4) {
										druckvorlage = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "antrag_druck_A3.xml");
									}

									return instanceKS.print( file, druckvorlage, antragstellergis, fbListForPrint, schlagListForPrint);
								}

								// führt dann im Event-Dispatch-Tread präsentierende und andere
								// GUI-Manipulationen durch.
								@Override
								protected void done() {
									// Beende die aktuelle Aktion und gebe die exclusiv-Sperre frei.
									firePropertyChange( "state", null, SwingWorker.StateValue.DONE);
									try {
										// The PDF opens only when print returned true; false or
										// null shows the error message instead.
										if (get() != null && get().booleanValue()) {
											CommonUtilsCommon.showFileInDefaultEditor( file);
										} else {
											JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
													"Bei der Erzeugung der Feldblockkarten ist ein Fehler aufgetreten!\nBitte prüfen Sie Ihre Angaben!",
													"Feldblockkarten erzeugen/anzeigen", JOptionPane.INFORMATION_MESSAGE);
										}
									} catch (Throwable th) {
										getLogger().error( "[Programm] Fehler beim Erzeugen der Feldblockkarten!");
										Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), th);
									}
								}
							}, DataActionType.Suchen, TexteAllgemein.COMMON_PRINT_GRAFIK.getText(), true, SLAGuiApplicationManager
									.getInstance().getAppMainFrame());

						}
					}
				} else {
					JOptionPane.showMessageDialog( SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.COMMON_TEXTE_KEINE_FB_NI.getText(), "Feldblockkarten erzeugen/anzeigen",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}

		} else // Prüfung canWrite
		{
			// Reached only when the user chose not to overwrite, so the existing file is shown
			// unchanged.
			CommonUtilsCommon.showFileInDefaultEditor( fileToPrint);
		}
	}

	/**
	 * Static, so it can be called without an editor instance; it only forwards both arguments to
	 * PrinterFunctions.
	 */
	public static void actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp printfileTyp, boolean validation) {
		PrinterFunctions.printFile( printfileTyp, validation);
	}

	protected void actionOpenPdfFileByEnum(final PdfFilesEnum pdfFilesEnum) {
		// The path comes from the enum entry; the file is handed on without checking that it
		// exists.
		CommonUtilsCommon.showFileInDefaultEditor( new File(pdfFilesEnum.getDateiMitPfad()));
	}

	protected void actionResetProjectfile(final int projectSelection) {
		// projectSelection is passed unchanged to CommonUtils.resetProjectFile.
		ClientApplicationContext.instance().getHelpContext().setCurrentID( ContextHelpIDs.ACTION_PROJEKTDATEI_ZURUECKSETZEN.getText());
		CommonUtils.resetProjectFile( projectSelection);
	}

	protected void actionUpdateVersion() {
		// Passes true to UpdateUtils.updateVersion.
		UpdateUtils.updateVersion( true);
	}

	/**
	 * Setzt die Bearbeitungsstatus für den Sammelantragsdatenordner
	 */
	void setStatusForSDFolder() {
		// Acts only when the collective application is active: it validates once with warnings
		// switched off and then restores the previous flag. The data passed is this editor's
		// getData(), not that of the controller fetched here. It is called inside worker threads
		// just before the data is saved.
		final AndiKopfsatzEditor<?> lastController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager.getInstance().getActiveApplication();

		if (lastController instanceof SammelAntragApplicationMaster) {
			final SammelAntragApplicationMaster currentController = (SammelAntragApplicationMaster) SLAGuiApplicationManager
					.getInstance().getActiveApplication();

			final boolean isDisplayWarnings = currentController.isDisplayWarnings();
			currentController.setDisplayWarnings( false);

			currentController.validateFachobjekt( this.getData());
			currentController.setDisplayWarnings( isDisplayWarnings);
		}
	}

	/**
	 * @return the hasValidationErrors
	 */
	Boolean getHasValidationErrors() {
		// May be null until an action has validated, and callers treat null like false.
		return _hasValidationErrors;
	}

	/**
	 * @param hasValidationErrors the hasValidationErrors to set
	 */
	void setHasValidationErrors(Boolean hasValidationErrors) {
		_hasValidationErrors = hasValidationErrors;
	}

	/**
	 * @return the violations
	 */
	Set<ValidationMessage> getViolations() {
		// Returns the set last assigned, which may be null before the first action that assigns
		// one.
		return _violations;
	}

	/**
	 * @param violations the violations to set
	 */
	void setViolations(Set<ValidationMessage> violations) {
		// The actions pass a new HashSet each time, so an earlier set that a running worker still
		// reads is not cleared, only replaced.
		_violations = violations;
	}
}
