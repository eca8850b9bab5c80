package de.solvolia.sla.client.andi.download.antragsdaten;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.login.PasswordDialogController;
import de.solvolia.sla.client.andi.login.PasswordDialogEditor;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.DesUtils;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.download.servermessages.Message;
import de.solvolia.sla.common.andi.download.servermessages.ServerMessages;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.DateUtils;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Controller-Klasse für den Antragsdatendownload.
 *
 */
public class AntragsdatenDialogController extends
		EditorDialogGuiController<Fachobjekt, AntragsdatenDialogEditor> {

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private File _xmlReportFile;
	private String _destinationDir;

	/**
	 * Stream for reading from file.
	 */
	private BufferedInputStream _inputStream = null;

	/**
	 * Stream for writing to file.
	 */
	private BufferedOutputStream _outputStream = null;
	
	/**
	 * flag isOnline.
	 */
	Boolean _isOnline = null;

	/**
	 * Constructor.
	 */
	public AntragsdatenDialogController() {
		// The empty array adds no buttons beyond OK and cancel.
		super("Antragstellerdaten Download", new AntragsdatenDialogEditor(),
				Fachobjekt.class, null, new JButton[0]);
		initializeGui();
	}

	private void initializeGui() {
		// Layout und Default-Werte
		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		// The OK button is hidden and disabled. Downloads start only through the download button
		// or Enter in the number field.
		getDialogGui().getOkBtn().setEnabled(false);
		getDialogGui().getOkBtn().setVisible(false);
		getDialogGui().getCancelBtn().setText("Fenster schließen");
		getDialogGui().getCancelBtn().setIcon(
				GuiUtils.createIcon(AndiImages.IMG_EXIT.getImagePath()));
		getDialogGui().getCancelBtn().setToolTipText(
				"Fenster schließen ohne zu speichern");
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);

		getDialogGui().setPreferredSize(new Dimension(800, 650));
		getDialogGui().setMinimumSize(new Dimension(800, 650));
		getDialogGui().setMaximumSize(new Dimension(1024, 768));
		
		 Date dateVagStart=RuntimeUtilsCommon.DATE_VAG_START;
		 // Test mode needs both flags to be set. The condition below is the same as "start date
		 // not after today".
		 boolean isTestVag = RuntimeUtilsCommon.isAndiTest() &&
		 RuntimeUtilsCommon.isActivateProgFeatures();
		// enable neuantragsteller once the VAG start date is reached or in test mode
		 if(dateVagStart.equals(DateUtils.getToday()) || dateVagStart.compareTo(DateUtils.getToday())<0 || isTestVag)
			 getGui().getDownloadNeuAst().setEnabled(true);
		 else{
			 getGui().getDownloadNeuAst().setEnabled(false);
	  } 
		 addListeners();

		checkIsOnline();
		getGui().getDownloadAst().setSelected(true);
		// Runs the field's verifier once, so the field shows its validation state from the start.
		getGui().getClientRegNr().getInputVerifier().verify(
				getGui().getClientRegNr());
		resetStatusMessage();
	}

	private void addListeners() {

		AbstractRestriction.connectNamedRestrictionToGui(
				AndiRestrictions.PFLICHTFELD_SD_REGNR_12DIGITS,
				getGui().getClientRegNr(), "Antragstellerdaten Download");

		getGui().getClientRegNr().addKeyListener(new KeyListener() {
			// keyTyped events carry no key code, so keyPressed and keyReleased keep the last code
			// for keyTyped to use.
			int _intActKeyCode = 0;

			@Override
			public void keyPressed(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				// clear status message
				resetStatusMessage();
				if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
					// at most 12 digits
					if (getGui().getClientRegNr().getText().length() == 12) {
						// Blocks a thirteenth character. The count covers the whole text,
						// including any spaces.
						e.consume();
					}

				} else {
					if (_intActKeyCode == KeyEvent.VK_ENTER) {
						startDownload(true);
					} else {
						// Clearing the character drops any key that is neither a digit nor Enter
						// instead of inserting it.
						e.setKeyChar((char) 0);
					}
				}
			}
		});

		getGui().getConnectionTest().addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						checkIsOnline();
					}
				});

		getGui().getDownloadStart().addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						startDownload(true);
					}
				});

		getGui().getDownloadAst().addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						if (getGui().getDownloadAst().isSelected()) {
							// clear status message
							getGui().getClientRegNr().setEnabled(true);
							getGui().getDownloadStart().setEnabled(true);
							resetStatusMessage();
						}
					}
				});
		getGui().getDownloadNeuAst().addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						if (getGui().getDownloadNeuAst().isSelected()) {
							// clear status message
							getGui().getClientRegNr().setEnabled(true);
							getGui().getDownloadStart().setEnabled(true);
							resetStatusMessage();
						}
					}
				});
		
		// scroll the help text pane to the current help topic after moving the divider
		((BasicSplitPaneUI)getGui().getSplitPane().getUI()).getDivider().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased( MouseEvent e ) {
				// Deferred so the scroll runs after the events already queued by the divider
				// release.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getGui().getScaledTextPane().scrollToHierachicalReference(
								new HierarchicalReference(
										ClientApplicationContext.instance()
												.getHelpContext()
												.getCurrentHelpIdString()));
					}
				});
			}
		});
	}

	/**
	 * Prüft, ob Internetverbindung besteht
	 */
	void checkIsOnline() {
		// Proxy Einstellungen aus Settings für System setzen
		SettingsUtility.setProxySettingsForSystem();
		// Marks the state unknown until done() sets true or false. If done() hits an exception it
		// stays null, which startDownload treats as offline.
		setOnline(null);

		// Worker für lange Laufzeit Operation wird instanziiert.
		SwingWorker<ConnectionType, Integer> swingWorker = new SwingWorker<ConnectionType, Integer>() {
			@Override
			protected ConnectionType doInBackground() throws Exception {
				ConnectionType onlineTestresult = OnlineUtils
						.identifyINetConnection(false);
				return onlineTestresult;
			}

			/** 
			 * Wird bei Beendigung der Suche ausgeführt.
			 */
			@Override
			protected void done() {
				if (!isCancelled()) {
					try {
						if (get() != null) {
							ConnectionType onlineStatus = get();
										if (ConnectionType.Keine_Verbindung
												.equals(onlineStatus)) {
											// NICHT Online
											getGui()
													.getConnectionStatus()
													.setIcon(
															GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
											getGui().getConnectionStatus()
													.setToolTipText(
															onlineStatus
																	.getBezeichnungLang());
											setOnline(false);
										} else {
											// Online
											getGui()
													.getConnectionStatus()
													.setIcon(
															GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
											getGui()
													.getConnectionStatus()
													.setToolTipText(
															onlineStatus
																	.getBezeichnungLang());
											setOnline(true);
										}
									} else {
										// Status konnte nicht ermittelt werden
										getGui().getConnectionStatus()
												.setIcon(
														GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
										getGui().getConnectionStatus()
												.setToolTipText(
														"konnte nicht ermittelt werden!");
										setOnline(false);
									}
								} catch (Throwable th) {
									getLogger().error(
											"[Antragsdatendownload] "
											+ "Fehler beim Verbindungstest.");
									// logging
									Thread.getDefaultUncaughtExceptionHandler()
											.uncaughtException(Thread.currentThread(),
													th);
								}
							} else {
								// Abgebrochen: Status konnte nicht ermittelt werden
								getGui().getConnectionStatus()
										.setIcon(
												GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
								getGui().getConnectionStatus()
										.setToolTipText(
												"konnte nicht ermittelt werden!");
								setOnline(false);
							}
						}

					};

					AndiControllerUtils
							.executeActionLTO(
									swingWorker,
									DataActionType.Suchen,
									"Internetverbindung prüfen",
									false,
									SLAGuiApplicationManager.getInstance()
											.getAppMainFrame());
	}

	/**
	 * Prüft die eingegebene Registriernummer.
	 * 
	 * @param showMessage
	 *            Flag für das Anzeigen von Meldungen (Wenn true Meldung anzeigen)
	 * @return true wenn die Registriernummer gültig ist
	 */
	boolean checkClientRegNr(boolean showMessage) {
		AbstractRestriction res = AndiRestrictions.PFLICHTFELD_SD_REGNR_12DIGITS
				.getRestriction();
		return fieldCheck(showMessage, getGui().getClientRegNr().getText()
				.trim(), getGui().getClientRegNr().getName(), res);
	}

	/**
	 * Feldprüfung
	 * 
	 * @param showMessage
	 *            Flag für das Anzeigen von Meldungen (Wenn true Meldung anzeigen)
	 * @param stringToValidate
	 *            zu prüfender String
	 * @param fieldName
	 *            Feldname
	 * @param registeredRestriction
	 *            verwendete Restriction
	 * @return true wenn Feld die Felprüfung ohne Fehler passiert hat.
	 */
	boolean fieldCheck(boolean showMessage, String stringToValidate,
			String fieldName, AbstractRestriction registeredRestriction) {
		// validateCriteria sets the violation state read on the next line, so the two calls must
		// stay in this order.
		registeredRestriction.validateCriteria(stringToValidate);
		if (registeredRestriction.isRestrictionViolation()) {
			AbstractValidator.ValidationMessage errorMessage = new AbstractValidator.ValidationMessage(
					fieldName, "Antragsdaten Download",
					registeredRestriction.getType(),
					registeredRestriction.getMessage());
			if (showMessage) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager
						.getInstance().getAppMainFrame(),
						errorMessage.getFieldName() + ": "
								+ errorMessage.getMessage(),
						TexteAllgemein.FELDPRUEFUNG.getText(),
						JOptionPane.WARNING_MESSAGE);
			}
			return false;
		}
		return true;
	}

	/**
	 * Setzt statusMessage zurück
	 */
	void resetStatusMessage() {
		getGui().getDownloadStatus().setIcon(null);
		getGui().getDownloadStatus().setText(null);
	}

	/**
	 * Prüft, ob Download durchgeführt werden kann und startet Dialog.
	 * 
	 * @param showMessage
	 *            Flag für das Anzeigen von Meldungen (Wenn true Meldung anzeigen)
	 */
	void startDownload(boolean showMessage) {
		// Status leeren
		resetStatusMessage();
		// Download darf durchgeführt werden
		boolean canCopy = true;

		// Registriernummer geprüft.
		if (checkClientRegNr(false)) {
			// Inner spaces are removed only after validation, which checked the trimmed text with
			// them still in it.
			String clientRegNr = getGui().getClientRegNr().getText().trim()
					.replace(" ", "");
			// The folder is the parent of the file name generated from the registration number
			// without its first two characters. For example, "123456789012" gives "3456789012",
			// and the same shortened number names the download target inside the folder.
			// substring(2) relies on the restriction check above having passed.
			String archivPath = new File(PersistenceManager
					.generateFileName(clientRegNr.substring(2))).getParentFile()
					.getAbsolutePath();
			// Pfad setzen
			setDestinationDir(archivPath);
			// neuer Antragstellerordner
			File newAntragstellerDir = new File(getDestinationDir());

			// Wenn bereits ein Antragstellerverzeichnis vorhanden ist, wird die
			// download Operation nicht durchgeführt.
			if (newAntragstellerDir.exists()) {
				// An existing folder stops the download. Every error path below deletes this
				// folder recursively, so it must be one that this dialog created.
				getGui().getDownloadStatus().setIcon(
						GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
								.getImagePath()));
				getGui()
						.getDownloadStatus()
						.setText(
								"<html>Es ist bereits ein Antragstellerverzeichnis zur eingegebenen Registriernummer vorhanden!"
										+ "<br />Der Download kann nicht durchgeführt werden. Bitte prüfen Sie das Antragstellerverzeichnis: "
										+ newAntragstellerDir.getParent()
										+ "</html>");
				canCopy = false;
			}
			if (canCopy) {
				// Online
				if (isOnline() != null && isOnline()) {
					// Dialog wird wiederholt, solange das Passwort ungültig ist
					boolean passwordAccepted = false;
					// Only IllegalPasswordException repeats the loop. A closed dialog (null
					// password) and a finished attempt both end it, and any other exception leaves
					// the loop and the method. Each round builds a new dialog and disposes it in
					// finally.
					do{
					PasswordDialogController passwordDialogController=null;
					try {
						PasswordDialogEditor passwordDialog = new PasswordDialogEditor();
						
						passwordDialog.getPasswordField().setToolTipText("ZID-PIN (6-stellig)");
						passwordDialog.getHinweisPW_ZID().setVisible(true);
						
													
						passwordDialogController = new PasswordDialogController(passwordDialog);
						passwordDialogController.setUsernameEnabled(true);
						// The username field stays editable. The login uses the username read back
						// from the dialog, while the paths and the download keep using
						// clientRegNr.
						passwordDialogController.setUsername(clientRegNr);
						passwordDialogController.getDialogGui().showDialog();

						passwordDialog.getPasswordField().requestFocus();
						if (passwordDialogController.getPassword() != null) {
							downloadAntragsdaten(clientRegNr, archivPath,
									newAntragstellerDir,
									passwordDialogController);
							
						}
						passwordAccepted = true;
					} catch (DesUtils.IllegalPasswordException e1) {
							 JOptionPane
									.showMessageDialog(SLAGuiApplicationManager
											.getInstance().getAppMainFrame(),
											TexteAllgemein.PASSWORT_FALSCH.getText(),
											TexteAllgemein.PASSWORT.getText(),
											JOptionPane.WARNING_MESSAGE);
						
					} finally {
						if(passwordDialogController != null) {
							passwordDialogController.dispose();
						}
					}
					}while (!passwordAccepted);
				} else {
					// Nicht Online
					JOptionPane
							.showMessageDialog(SLAGuiApplicationManager
									.getInstance().getAppMainFrame(),
									TexteAllgemein.INTERNETVERBINDUNG_HERSTELLEN.getText(),
									TexteAllgemein.INTERNETVERBINDUNG.getText(),
									JOptionPane.WARNING_MESSAGE);
				}
			}
		} else {
			if (showMessage) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager
						.getInstance().getAppMainFrame(),
						TexteAllgemein.NEUANTRAG_REGNR.getText(),TexteAllgemein.REGISTRIERUNGSNUMMER.getText(),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Führt den Download durch.
	 * 
	 * @param clientRegNr
	 *            Registriernummer
	 * @param archivPath
	 *            Dateispeicherpfad
	 * @param newAntragstellerDir
	 *            neuer Dateiordner
	 * @param passwordDialogController
	 *            PasswordDialog Controller
	 */
	private void downloadAntragsdaten(final String clientRegNr,
			final String archivPath, final File newAntragstellerDir,
			final PasswordDialogController passwordDialogController) {

		String passwordZid = passwordDialogController.getPassword(); 
		String usernameZid = passwordDialogController.getUsername();
		// Verbindung zur ZID initialisieren
		final AntragstellerDownload downloadDaten = new AntragstellerDownload(
				true);
		// Ziel erzeugen, damit Log-Datei vorhanden ist
		newAntragstellerDir.mkdir();
		// The report file lies inside the folder made by mkdir just above. The folder must exist
		// before login writes to it, and deleting the folder on error removes the report with it.
		// mkdir creates only the last level, so the parent must already exist.
		setXmlReportFile(new File(archivPath + File.separator + "fehler.xml"));
		try {
			// Login runs synchronously on the calling thread, before any worker starts. Any
			// Exception from it goes to doOnZidLoginError, which reads the same report file.
			downloadDaten.login(usernameZid, passwordZid, clientRegNr,
					getXmlReportFile());
			// Flag Fehlermeldung merken
			final boolean isFehlermeldung = downloadDaten.isFehlermeldung();

			// The error-message flag read just above is switched off for the background run and
			// restored in done(). The radio button is read here, before the worker starts, so the
			// background thread reads no Swing component.
			final boolean isVag = getGui().getDownloadNeuAst()
			.isSelected();
			// Worker für lange Laufzeit Operation wird instanziiert.
			SwingWorker<Integer, Integer> swingWorker = new SwingWorker<Integer, Integer>() {
				/** 
				 * Rückgabewert des Downloads (0: Ok, 2: Fehler)
				 */
				@Override
				public Integer doInBackground() {
					// Result contract with done(): 0 means success and 2 means failure. Any
					// Throwable is logged and also reported as 2. Any other value from download()
					// runs neither handler, so the status stays empty and the folder stays in
					// place.
					try {
						// Fehlermeldugnen deaktivieren
						downloadDaten.setFehlermeldung(false);
						// Download durchführen
						int success = downloadDaten.download(
								getDestinationDir() + File.separator
										+ clientRegNr.substring(2),
								getXmlReportFile(), clientRegNr, isVag);
						return success;
					} catch (Throwable th) {
						super.firePropertyChange("state", null,
								SwingWorker.StateValue.DONE);
						// logging
						Thread.getDefaultUncaughtExceptionHandler()
								.uncaughtException(Thread.currentThread(), th);
					}
					return AntragstellerDownload.DOWNLOAD_ERROR;
				}

				/** 
				 * Wird bei Beendigung des Downloads ausgeführt.
				 */
				@Override
				protected void done() {
					try {
						// The flag is restored only on this path. If get() throws, it stays off.
						if (get() != null) {
							// Download erfolgreich (Downlaod-Statusdaten: 0)
							if (get().intValue() == AntragstellerDownload.DOWNLOAD_OK) {
								doOnDownloadSuccess();
							} else if (get().intValue() == AntragstellerDownload.DOWNLOAD_ERROR) {
								// Fehler beim Downlaod
								doOnDownloadError(newAntragstellerDir);
							}
							// Fehlermeldungen wiederherstellen
							downloadDaten.setFehlermeldung(isFehlermeldung);
						}
					} catch (Throwable th) {
						getLogger().error(
								"[Antragsdatendownload] Fehler beim "
										+ "Antragstellerdaten Download.");
						// logging
						Thread.getDefaultUncaughtExceptionHandler()
								.uncaughtException(Thread.currentThread(),
										th);
					}

				}
			};
			AndiControllerUtils.executeActionLTO(swingWorker,
					DataActionType.Lesen, "Antragstellerdaten Download", true,
					SLAGuiApplicationManager.getInstance().getAppMainFrame());
		} catch (Exception e1) {
			// Fehler beim Zid Login aufgetreten.
			doOnZidLoginError(newAntragstellerDir);
			
		}
	}

	/**
	 * Gibt Erfolgsmeldung an den Nutzer.
	 */
	void doOnDownloadSuccess() {
		// Reloads the data store before the message below tells the user to pick the Betrieb from
		// the selection.
		MandantenApplicationMaster contro = MandantenApplicationMaster
				.getInstance();
		contro.readDatenablage();
		getGui()
				.getDownloadStatus()
				.setIcon(
						GuiUtils.createIcon(AndiImages.IMG_STATUS_OK
								.getImagePath()));
		getGui()
				.getDownloadStatus()
				.setText(
						"<html>Die Daten Ihres Betriebes wurden erfolgreich heruntergeladen<br />Sie können Ihren Betrieb nun aus der Betriebsauswahl laden.</html>");
	}

	/**
	 * Ließt logDatei aus und gibt Fehlermeldungen an den Nutzer.
	 * 
	 * @param newAntragstellerDir
	 *            File neuer Antragstellerdatenordner
	 */
	void doOnDownloadError(final File newAntragstellerDir) {
		// Errorfile ist vorhanden
		if (getXmlReportFile() != null && getXmlReportFile().length() > 0) {
			try {
				// Errorfiles auswerten
				JAXBContext jc = JAXBContext
						.newInstance(ServerMessages.class);
				Unmarshaller um = jc.createUnmarshaller();
				ServerMessages sm = (ServerMessages) um
						.unmarshal(getXmlReportFile());

				// Fehlermeldungen einzeln anzeigen
				ListIterator<Message> li = sm.getMessage().listIterator();
				// Each message overwrites the status text, so only the last one stays visible. An
				// empty list leaves the status as it was reset at the start of the download.
				while (li.hasNext()) {
					Message message = li.next();
					getGui().getDownloadStatus().setIcon(
							GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
									.getImagePath()));
					getGui().getDownloadStatus().setText(
							"<html>Beim Herunterladen der Antragsdaten sind Fehler aufgetreten!"
									+ "<br /><br />" + message.getHeading()
									+ ":" + "<br />" + message.getText()
									+ "</html>");
				}
				// logFile löschen
				if (getXmlReportFile().exists()) {
					// Löscht die Protokolldatei beim Beenden der Anwendung.
					getXmlReportFile().deleteOnExit();
				}
				// Neuen Antragstellerordner löschen
				if (newAntragstellerDir.exists()
						&& newAntragstellerDir.isDirectory()) {
					// Deleting the folder also removes the report file inside it. deleteDirOnError
					// below checks again and does nothing once the folder is gone.
					IOUtils.deleteDirRecursiv(newAntragstellerDir);
				}
			} catch (JAXBException e) {
				// Log kann nicht ausgewertet werden
				getGui().getDownloadStatus().setIcon(
						GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
								.getImagePath()));
				getGui()
						.getDownloadStatus()
						.setText(
								"<html>Beim Auswerten des Protokolls sind Fehler aufgetreten!</html>");
			}
		} else {
			// log file nicht vorhanden oder leer
			getGui().getDownloadStatus().setIcon(
					GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
							.getImagePath()));
			getGui().getDownloadStatus().setText(
					"<html>Fehler beim Download!</html>");
		}

		// Runs on every path, so the folder is also removed when the report is missing, empty or
		// unreadable.
		deleteDirOnError(newAntragstellerDir);
	}

	/**
	 * Ließt logDatei aus und gibt Fehlermeldungen an den Nutzer.
	 * 
	 * @param newAntragstellerDir
	 *            File neuer Antragstellerdatenordner
	 */
	private void doOnZidLoginError(final File newAntragstellerDir) {
		// Errorfile ist vorhanden
		if (getXmlReportFile() != null && getXmlReportFile().length() > 0) {
			try {
				// Errorfiles auswerten
				JAXBContext jc = JAXBContext
						.newInstance(ServerMessages.class);
				Unmarshaller um = jc.createUnmarshaller();
				ServerMessages sm = (ServerMessages) um
						.unmarshal(getXmlReportFile());

				// Fehlermeldungen einzeln anzeigen
				ListIterator<Message> li = sm.getMessage().listIterator();
				// As in doOnDownloadError, only the last message stays visible.
				while (li.hasNext()) {
					Message message = li.next();
					getGui().getDownloadStatus().setIcon(
							GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
									.getImagePath()));
					getGui().getDownloadStatus().setText(
							"<html>Bei der Anmeldung sind Fehler aufgetreten!"
									+ "<br />" + message.getHeading()
									+ ": " + message.getText()
									+ "</html>");
				}
				// logFile löschen
				if (getXmlReportFile().exists()) {
					// Löscht die Protokolldatei beim Beenden der Anwendung.
					getXmlReportFile().deleteOnExit();
				}
				// Neuen Antragstellerordner löschen
				if (newAntragstellerDir.exists()) {
					IOUtils.deleteDirRecursiv(newAntragstellerDir);
				}
			} catch (JAXBException e) {
				// Log kann nicht ausgewertet werden
				getGui().getDownloadStatus().setIcon(
						GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
								.getImagePath()));
				getGui()
						.getDownloadStatus()
						.setText(
								"<html>Beim Auswerten des Protokolls sind Fehler aufgetreten!</html>");
			}
		} else {
			// log file nicht vorhanden oder leer
			getGui().getDownloadStatus().setIcon(
					GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK
							.getImagePath()));
			getGui()
					.getDownloadStatus()
					.setText(
							"<html>Die Anmeldung war nicht erfolgreich. Bitte versuchen Sie es erneut!</html>");
		}

		// Runs on every path, so the folder is removed even when the report cannot be read.
		deleteDirOnError(newAntragstellerDir);
	}

	/**
	 * löscht fehlerhaften Antragsteller Ordner.
	 * 
	 * @param newAntragstellerDir
	 *            Antragsteller Ordner
	 */
	private static void deleteDirOnError(final File newAntragstellerDir) {
		// Der neue Antragstellerordner wird gelöscht, sofern er vorhanden ist.
		if (newAntragstellerDir != null && newAntragstellerDir.exists()) {
			IOUtils.deleteDirRecursiv(newAntragstellerDir);
		}
	}

	/**
	 * Copies the folder from source directory to the target directory. Folder
	 * names will be preserved, sub-folders will be copied recursively.
	 * 
	 * @param sourceDir
	 *            dir to copy
	 * @param destinationDir
	 *            target dir
	 * @throws FileNotFoundException
	 *             i/o error
	 * @throws IOException
	 *             i/o error
	 */
	void copyDir(final File sourceDir, final File destinationDir)
			throws FileNotFoundException, IOException {
		// listFiles returns null when sourceDir is not a readable directory, so sourceDir must be
		// one.
		java.io.File[] files;

		// Create sources file array
		files = sourceDir.listFiles();

		// Create target directory
		destinationDir.mkdirs();

		// Get all files and read them all
		for (java.io.File file : files) {
			// Skips entries whose name ends with ".svn", and for directories everything inside
			// them.
			if (!file.getName().endsWith(".svn")) {
				// if the file is a directory, call recursively
				if (file.isDirectory()) {
					// for the next level of recursion
					copyDir(file, new File(destinationDir.getAbsolutePath()
							+ System.getProperty("file.separator")
							+ file.getName()));
				} else {
					// copy file
					copyFile(file, new File(destinationDir.getAbsolutePath()
							+ System.getProperty("file.separator")
							+ file.getName()));
				}
			}
		}
	}

	/**
	 * Copies single files to the target directory.
	 * 
	 * @param sourceFile
	 *            file to copy
	 * @param destinationFile
	 *            target file
	 * @throws FileNotFoundException
	 *             i/o error
	 * @throws IOException
	 *             i/o error
	 */
	void copyFile(final File sourceFile, final File destinationFile)
			throws FileNotFoundException, IOException {
		int bytes;
		// Create InputStream and OutputStream
		_inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
		try {
			// Opened in append mode: an existing destination file keeps its content and gets the copy
			// added at its end.
			_outputStream = new BufferedOutputStream(new FileOutputStream(
					destinationFile, true));
			try {
				bytes = 0;

				// Read from input file and write directly to output file
				while (((bytes = _inputStream.read()) != -1)) {
					// Copies one byte per call. The buffered streams keep this from reaching the file on
					// every byte.
					_outputStream.write(bytes);
				}
			} finally {
				_outputStream.close();
			}
		} finally {
			_inputStream.close();
		}
	}

	/**
	 * Disposes the gui.
	 */
	public void dispose() {
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	@Override
	public void putDataToGui(Fachobjekt fach) {
		// no need
	}

	/**
	 * Returns null because this dialog edits no Fachobjekt.
	 */
	@Override
	public Fachobjekt readDataFromGui(Fachobjekt fach) {
		// no need
		return null;
	}
	// ==================================================================================================
	// getters and setters
	// ==================================================================================================
	

	/**
	 * @return the xmlReportFile
	 */
	protected File getXmlReportFile() {
		return _xmlReportFile;
	}

	/**
	 * @param xmlReportFile
	 *            the xmlReportFile to set
	 */
	protected void setXmlReportFile(File xmlReportFile) {
		_xmlReportFile = xmlReportFile;
	}

	/**
	 * @return the destinationDir
	 */
	protected String getDestinationDir() {
		return _destinationDir;
	}

	/**
	 * @param destinationDir
	 *            the destinationDir to set
	 */
	protected void setDestinationDir(String destinationDir) {
		_destinationDir = destinationDir;
	}

	/**
	 * @return the isOnline
	 */
	Boolean isOnline() {
		return _isOnline;
	}

	/**
	 * @param isOnline the isOnline to set
	 */
	void setOnline(Boolean isOnline) {
		this._isOnline = isOnline;
	}
}
