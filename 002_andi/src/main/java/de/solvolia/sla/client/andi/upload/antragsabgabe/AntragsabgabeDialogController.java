/*
 * Drives the dialog in which an application is packaged and sent to the server: opening the hints
 * PDF enables the confirmation box, the box enables the create button, and a successful create
 * enables the upload button. Creating runs in a background SwingWorker that stamps the submission,
 * recomputes area sizes for every Schlag, saves, and zips the export into the archive folder,
 * leaving the package file and a timestamp suffix in fields. Uploading asks for the ZID PIN, logs
 * in on the event thread and runs the transfer in a second worker whose result code selects the
 * status message. A connection test, started on construction and from its own button, sets the
 * tri-state online flag that the upload checks first.
 */
package de.solvolia.sla.client.andi.upload.antragsabgabe;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsabgabe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.login.PasswordDialogController;
import de.solvolia.sla.client.andi.login.PasswordDialogEditor;
import de.solvolia.sla.client.andi.parameter.PdfFilesEnum;
import de.solvolia.sla.client.andi.print.crprint.PrinterConfiguration;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.DesUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.download.servermessages.Message;
import de.solvolia.sla.common.andi.download.servermessages.ServerMessages;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.upload.andi.upload.antragsabgabe.AntragsabgabeUpload;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
 * Editor dialog controller without a real data object: putDataToGui and readDataFromGui do
 * nothing, and all work happens in listener and worker code that reads and writes the fields
 * below.
 */
public class AntragsabgabeDialogController extends EditorDialogGuiController<Fachobjekt, AntragsabgabeDialogEditor> {
	/**
	 * Server answer of a rejected login; set just before each login attempt, then read and deleted
	 * by doOnZidLoginError.
	 */
	private File _xmlReportFile;
	/**
	 * Zip package produced by the create step; the upload worker sends this file, so it must be
	 * set before the upload button is used.
	 */
	private File _uploadFile = null;
	/**
	 * Millisecond timestamp set by the create step, with ".VAG" appended in the VAG variant; the
	 * upload derives its Datenbegleitschein and Servermeldung file names from it, so those files
	 * belong to the latest package.
	 */
	private String _archiveSuffix = null;
	/**
	 * Tri-state: null while a connection test is running or before one finishes, then true or
	 * false from its result; the upload only proceeds on true.
	 */
	Boolean _isOnline = false;
	/**
	 * Set true by doOnUploadSuccess and false by doOnUploadError; other upload result codes leave
	 * it unchanged.
	 */
	boolean _uploadSuccessfull = false;
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	public AntragsabgabeDialogController() {
		// Passes an empty button array, so the dialog gets only its standard OK and cancel
		// buttons, which initializeGui then adjusts.
		super("Antragserstellung/-abgabe", new AntragsabgabeDialogEditor(), Fachobjekt.class, null, new JButton[0]);
		initializeGui();
	}

	public void initializeGui() {
		// The OK button is disabled and hidden, so the relabelled cancel button is the only button
		// that closes the dialog.
		getDialogGui().getOkBtn().setEnabled(false);
		getDialogGui().getOkBtn().setVisible(false);
		getDialogGui().getCancelBtn().setText("Fenster schließen");
		getDialogGui().getCancelBtn()
				.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);
		getDialogGui().getCancelBtn().getParent().setBackground(backColor);
		// Confirmation stays disabled until the hints document has been requested, see hinweise2.
		getGui().getBestaetigung().setEnabled(false);
		int widthMain = SLAGuiApplicationManager.getInstance().getAppMainFrame().getWidth();
		int heightMain = SLAGuiApplicationManager.getInstance().getAppMainFrame().getHeight();
		// Sizes the dialog 50 pixels smaller than the main frame in each direction, e.g. a 1280 x
		// 1024 frame gives 1230 x 974, with 800 x 600 as the lower bound.
		int intMainWidth = widthMain - 50;
		int intMainHeight = heightMain - 50;
		getDialogGui().setPreferredSize(new Dimension(intMainWidth, intMainHeight));
		getDialogGui().setMinimumSize(new Dimension(800, 600));
		createListeners();
		bindContextHelp();
		// per default LWK Version "normal" voreinstellen
		RuntimeUtilsCommon.setLwkVersionNormal(true);
		// Starts the first connection test in the background; until its done() runs, isOnline()
		// returns null and the upload button only shows the connection warning.
		checkIsOnline();
	}

	/**
	 * Registers all button, radio, focus and divider listeners; the order of steps for the user is
	 * enforced only through the enabled states these listeners switch.
	 */
	private void createListeners() {
		((BasicSplitPaneUI) getGui().getSplitPane().getUI()).getDivider()
				.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent e) {
						// The scroll is deferred with invokeLater so it runs after the events
						// already queued by the divider release, keeping the help text at the
						// current help id after the pane was resized.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								getGui().getScaledTextPane().scrollToHierachicalReference(
										new HierarchicalReference(
												ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString()));
							}
						});
					}
				});
		getGui().getBetriebsspiegel().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AndiKopfsatzEditor.actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL, true);
			}
		});
		// The hints button has two listeners: this one opens the PDF, and hinweise2 enables the
		// confirmation box, so confirming is only possible after the document was requested.
		getGui().getHinweiseErklaerungen().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				CommonUtilsCommon.showFileInDefaultEditor(
						new File(PdfFilesEnum.PdfHinweiseUndErklaerungen.getDateiMitPfad()));
			}
		});
		getGui().getHinweiseErklaerungen().addActionListener(hinweise2());
		getGui().getBestaetigung().addActionListener(pruefeBestaetigung());
		getGui().getErstellen().addActionListener(erstellenAction());
		getGui().getUebertragung().addActionListener(uebertragenAction());
		// Each LWK radio button only sets the global flag when it becomes selected; the flag keeps
		// its last value until the create step disables the selection.
		getGui().getLwkNormal().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getGui().getLwkNormal().isSelected()) {
					RuntimeUtilsCommon.setLwkVersionNormal(true);
				}
			}
		});
		getGui().getLwkPapier().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getGui().getLwkPapier().isSelected()) {
					RuntimeUtilsCommon.setLwkVersionNormal(false);
				}
			}
		});
		// Focus on the Betriebsspiegel button switches the context help to its own id; the other
		// buttons switch it back to the general Abgabe id.
		getGui().getBetriebsspiegel().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.ACTION_BETRIEBSSPIEGEL.getText());
			}
		});
		getGui().getHinweiseErklaerungen().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.ACTION_ABGABE.getText());
			}
		});
		getGui().getErstellen().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.ACTION_ABGABE.getText());
			}
		});
		getGui().getConnectionTest().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				checkIsOnline();
			}
		});
		getGui().getUebertragung().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.ACTION_ABGABE.getText());
			}
		});
		// Opens the folder containing the created package, taken from the path field that the
		// create step fills.
		getGui().getOpenPfad().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				CommonUtilsCommon.showFileInDefaultEditor(new File(getGui().getPfad().getText())
						.getParentFile());
			}
		});
	}

	private void bindContextHelp() {
		JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.ACTION_ABGABE.getText());
	}

	/**
	 * Sets the system proxy from the settings before probing, and clears the online flag so an
	 * upload click during the probe is refused.
	 */
	void checkIsOnline() {
		SettingsUtility.setProxySettingsForSystem();
		setOnline(null);
		AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>() {
			@Override
			protected ConnectionType doInBackground() throws Exception {
				return OnlineUtils.identifyINetConnection(true);
			}

			@Override
			protected void done() {
				if (!isCancelled()) {
					try {
						// A null result and a cancelled worker are both shown as "could not be
						// determined" and count as offline; any connection type other than
						// Keine_Verbindung counts as online.
						if (get() != null) {
							ConnectionType onlineStatus = get();
							if (ConnectionType.Keine_Verbindung.equals(onlineStatus)) {
								getGui().getConnectionStatus().setIcon(GuiUtils
										.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
								getGui().getConnectionStatus().setText(onlineStatus.getBezeichnungLang());
								getGui().getConnectionStatus().setToolTipText(onlineStatus.getBezeichnungLang());
								setOnline(false);
							} else {
								getGui().getConnectionStatus().setIcon(GuiUtils
										.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
								getGui().getConnectionStatus().setToolTipText(onlineStatus.getBezeichnungLang());
								getGui().getConnectionStatus().setText(onlineStatus.getBezeichnungLang());
								setOnline(true);
							}
						} else {
							getGui().getConnectionStatus()
									.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
							getGui().getConnectionStatus().setText("konnte nicht ermittelt werden!");
							getGui().getConnectionStatus().setToolTipText("konnte nicht ermittelt werden!");
							setOnline(false);
						}
					} catch (Throwable th) {
						getLogger().error("[Antragsabgabe] Fehler beim Verbindungstest.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					}
				} else {
					getGui().getConnectionStatus()
							.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
					getGui().getConnectionStatus().setText("konnte nicht ermittelt werden!");
					getGui().getConnectionStatus().setToolTipText("konnte nicht ermittelt werden!");
					setOnline(false);
				}
			}
		}, DataActionType.Suchen, "Internetverbindung prüfen", false, SLAGuiApplicationManager.getInstance()
				.getAppMainFrame());
	}

	/**
	 * In the VAG variant the confirmation box does not toggle the create button; otherwise the
	 * create button follows the box state.
	 */
	private ActionListener pruefeBestaetigung() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!RuntimeUtilsCommon.isVagVersion()) {
					if (getGui().getBestaetigung().isSelected()) {
						getGui().getErstellen().setEnabled(true);
					} else {
						getGui().getErstellen().setEnabled(false);
					}
				}
			}
		};
	}

	private ActionListener hinweise2() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetStatusMessage();
				getGui().getBestaetigung().setEnabled(true);
			}
		};
	}

	/**
	 * Builds the create handler; nothing happens without current application data or a
	 * registration number with a short display text.
	 */
	private ActionListener erstellenAction() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetStatusMessage();
				final AntragsdatenAndiGui antragsdaten =
						PersistenceManager.instance().getCurrentAntragsdaten();
				if (antragsdaten != null) {
					// In the LWK variant the version choice is frozen as soon as creation starts.
					if (RuntimeUtilsCommon.isLwkVersion()) {
						getGui().getLwkSelection().setEnabled(false);
					}
					final Registriernummer registriernummer = antragsdaten.getRegistriernummer();
					if (registriernummer != null && registriernummer.getDisplayTextShort() != null) {
						final String regNr = registriernummer.getDisplayTextShort();
						// choice 0 means continue and stays 0 when no question is asked. The
						// variants ask in opposite cases: VAG asks when no Datenbegleitschein
						// exists in the archive yet, the others when one already exists. Abbrechen
						// is preselected, and closing the dialog returns JOptionPane.CLOSED_OPTION
						// (-1), so both stop the creation.
						int choice = 0;
						if (RuntimeUtilsCommon.isVagVersion()) {
							if (!datenbegleitscheinVorhanden(regNr)) {
								Object[] options =
										{TexteAllgemein.FORTSETZEN.getText(),
												TexteAllgemein.ABBRECHEN.getText()};
								choice = JOptionPane.showOptionDialog(
										SLAGuiApplicationManager.getInstance().getAppMainFrame(),
										TexteAllgemein.ANTRAG_LIEGT_NICHT_VOR_VAG.getText(),
										TexteAllgemein.ANTRAGSABGABE_VAG.getText(), JOptionPane.OK_CANCEL_OPTION,
										JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
							}
						} else {
							if (datenbegleitscheinVorhanden(regNr)) {
								Object[] options =
										{TexteAllgemein.FORTSETZEN.getText(),
												TexteAllgemein.ABBRECHEN.getText()};
								choice = JOptionPane
										.showOptionDialog(
												SLAGuiApplicationManager.getInstance().getAppMainFrame(),
												TexteAllgemein.ANTRAG_LIEGT_BEREITS_VOR_DIE_ERNEUTE_UEBERTRAGUGN_BESTAETIGEN
														.getText(), TexteAllgemein.ANTRAGSABGABE.getText(),
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
												options[1]);
							}
						}
						if (choice == 0) {
							AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
								@Override
								protected Boolean doInBackground() throws Exception {
									try {
										// Non-VAG path: ensures an Antragsabgabe object exists,
										// stamps it with the current time and gives it an empty
										// Schlaege list, replaced by the application's Schlaege
										// when those exist.
										if (!RuntimeUtilsCommon.isVagVersion()) {
											// Antragsabgabe initialisieren
											Antragsabgabe antragsabgabe = antragsdaten.getAntragsabgabe();
											if (antragsabgabe == null) {
												antragsabgabe = new Antragsabgabe();
												antragsdaten.setAntragsabgabe(antragsabgabe);
											}
											// The current time is formatted with the pattern
											// dd.MM.yyyy (HH:mm:ss) and parsed back through
											// DefaultFormats, so the stored date carries only what
											// that pattern holds, down to whole seconds.
											antragsabgabe.setAbgabeDatum(DefaultFormats
													.parseCombinedDefaultDateFormat(
															new SimpleDateFormat("dd.MM.yyyy (HH:mm:ss)").format(new Date())));
											antragsabgabe.setSchlaege(new Schlaege());
											antragsabgabe.getSchlaege().setSchlag(new ArrayList<Schlag>());
											// Flächengrößen setzen
											if (antragsdaten.getSchlaege() != null) {
												// The GFN key list is fetched once and reused for
												// every Schlag in the loop.
												@SuppressWarnings("deprecation")
												List<Schluessel> listSchluesselGfnSchlaege =
														PlausibilityGrafik.getListSchluesselGfnSchlag(false);
												for (Schlag schlagInList : antragsdaten.getSchlaege().getSchlag()) {
													schlagInList
															.setGeometrieGroesseAbgabe(PlausibilityGrafik
																	.getGroesseSkizzeFromKsForSchlag(schlagInList, false,
																			listSchluesselGfnSchlaege));
													// Le-teilschläge
													if (schlagInList.getLeTeilschlaegeJn() != null &&
															schlagInList.getLeTeilschlaegeJn()) {
														List<LeTeilschlag> listLe = schlagInList
																.getLeTeilschlaege().getLeTeilschlag();
														if (listLe != null && listLe.size() > 0) {
															for (LeTeilschlag leInList : listLe) {
																leInList
																		.setGeometrieGroesseAbgabe(PlausibilityGrafik
																				.getGroesseSkizzeFromKsForLe(leInList,
																						false));
															}
														}
													}
												}
												antragsabgabe.setSchlaege(antragsdaten.getSchlaege());
											}
											// The non-VAG branch always saves, even without
											// Schlaege; the VAG branch below saves only when
											// Schlaege exist.
											RuntimeUtils.saveComplete(false, false, this);
										} else { // VAG
											// Flächengrößen setzen
											if (antragsdaten.getSchlaege() != null) {
												@SuppressWarnings("deprecation")
												List<Schluessel> listSchluesselGfnSchlaege =
														PlausibilityGrafik.getListSchluesselGfnSchlag(false);
												for (Schlag schlagInList : antragsdaten.getSchlaege().getSchlag()) {
													schlagInList
															.setGeometrieGroesseAbgabe(PlausibilityGrafik
																	.getGroesseSkizzeFromKsForSchlag(schlagInList, false,
																			listSchluesselGfnSchlaege));
													// Le-teilschläge
													if (schlagInList.getLeTeilschlaegeJn() != null &&
															schlagInList.getLeTeilschlaegeJn()) {
														List<LeTeilschlag> listLe = schlagInList
																.getLeTeilschlaege().getLeTeilschlag();
														if (listLe != null && listLe.size() > 0) {
															for (LeTeilschlag leInList : listLe) {
																leInList
																		.setGeometrieGroesseAbgabe(PlausibilityGrafik
																				.getGroesseSkizzeFromKsForLe(leInList,
																						false));
															}
														}
													}
												}
												RuntimeUtils.saveComplete(false, false, this);
											}
										}
										// Example: with suffix "1234567890123" the package becomes
										// <regNr>_1234567890123.zip, and in the VAG variant
										// <regNr>_1234567890123.VAG.zip, inside the "archiv"
										// subfolder next to the file PersistenceManager generates
										// for the registration number.
										setArchiveSuffix(System.currentTimeMillis() + "");
										if (RuntimeUtilsCommon.isVagVersion()) {
											setArchiveSuffix(getArchiveSuffix() + ".VAG");
										}
										File antragsdatenZipFile =
												new File(new File(PersistenceManager.generateFileName(regNr))
														.getParentFile().getAbsolutePath()
														+ File.separator
														+ "archiv"
														+ File.separator
														+ regNr + "_" + getArchiveSuffix() + ".zip");
										// The package is only built when the export succeeds;
										// otherwise the method falls through to return false and
										// done() shows the abort message.
										if (OnlineUtils.exportDbfAndShpFromHsqlDb(regNr)) {
											setUploadFile(OnlineUtils.packAntragstellerForUpload(regNr,
													antragsdatenZipFile));
											return true;
										}
									} catch (Throwable th) {
										// On any error the DONE state change is fired and the
										// throwable handed to the default handler, then false is
										// returned.
										super.firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);
										Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
												th);
									}
									return false;
								}

								@Override
								protected void done() {
									// done() fires the DONE state change again, whatever the
									// outcome.
									super.firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);
									if (!isCancelled()) {
										try {
											// On success confirmation and create are both disabled
											// so the same package is not rebuilt; the upload
											// button turns red to point to the next step.
											if (get() != null && get()) {
												getGui().getBestaetigung().setEnabled(false);
												getGui().getErstellen().setEnabled(false);
												// A true result with a null upload file still counts
												// as failure, and the upload stays disabled.
												if (getUploadFile() != null) {
													getGui().getUebertragung().setEnabled(true);
													getGui().getUebertragung().setForeground(Color.RED);
													getGui().getPfad()
															.setText(getUploadFile().getAbsolutePath());
													getGui().getOpenPfad().setEnabled(true);
													getGui().getUploadStatus().setIcon(GuiUtils
															.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
													getGui().getUploadStatus().setText(
															TexteAllgemein.ANTRAGSDATEN_ERFOLGREICH_ERSTELLT.getText());
												} else {
													getGui().getUebertragung().setEnabled(false);
													getGui().getUebertragung().setForeground(Color.black);
													getGui().getUploadStatus()
															.setIcon(GuiUtils
																	.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK
																			.getImagePath()));
													getGui()
															.getUploadStatus()
															.setText(
																	TexteAllgemein.ANTRAGSDATEN_KONNTEN_NICHT_ERSTELLT_WERDEN
																			.getText());
												}
											} else {
												getGui().getUploadStatus().setIcon(
														GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK
																.getImagePath()));
												getGui().getUploadStatus().setText(
														TexteAllgemein.ANTRAGSDATEN_KONNTEN_NICHT_ERSTELLT_WERDEN
																.getText());
												JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
														.getAppMainFrame(),
														TexteAllgemein.ANTRAGSABGABE_ABGEBROCHEN.getText(),
														"Antragsabgabe",
														JOptionPane.WARNING_MESSAGE);
											}
										} catch (Throwable th) {
											getLogger().error("[Antragsabgabe] Fehler bei der Abgabe!");
											Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
													Thread.currentThread(), th);
										}
									} else {
										getGui().getUploadStatus().setIcon(
												GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
										getGui().getUploadStatus().setText(
												TexteAllgemein.ANTRAGSDATEN_KONNTEN_NICHT_ERSTELLT_WERDEN.getText());
										JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
												.getAppMainFrame(),
												TexteAllgemein.ANTRAGSABGABE_ABGEBROCHEN.getText(),
												"Antragsabgabe",
												JOptionPane.WARNING_MESSAGE);
									}
								}
							},
									DataActionType.Lesen, "Antragsdaten erstellen", false, SLAGuiApplicationManager
											.getInstance().getAppMainFrame());
						}
					}
				}
			}
		};
	}

	/**
	 * Returns true when the archive folder of the registration number holds at least one file
	 * accepted by DatenbegleitscheinFile; every match is logged. E.g. "Datenbegleitschein_123.pdf"
	 * in archiv gives true, an absent folder gives false.
	 */
	protected boolean datenbegleitscheinVorhanden(String regNr) {
		File dir =
				new File(new File(PersistenceManager.generateFileName(regNr)).getParentFile()
						.getAbsolutePath()
						+ File.separator
						+ "archiv");
		boolean vorhanden = false;
		if (dir.exists()) {
			for (String file : dir.list(new DatenbegleitscheinFile())) {
				_logger.info(" fileliste archiv" + file);
				vorhanden = true;
			}
		}
		return vorhanden;
	}

	/**
	 * Accepts names that start with "datenbegleitschein" and end with ".pdf", ignoring case; the
	 * directory argument is not used.
	 */
	protected class DatenbegleitscheinFile implements FilenameFilter {
		public boolean accept(File f, String s) {
			return s.toLowerCase().startsWith("datenbegleitschein") && s.toLowerCase().endsWith(".pdf");
		}
	}

	/**
	 * Clears icon and text of the status label; each action calls this first so an old result is
	 * not mistaken for the new one.
	 */
	void resetStatusMessage() {
		getGui().getUploadStatus().setIcon(null);
		getGui().getUploadStatus().setText(null);
	}

	private ActionListener uebertragenAction() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetStatusMessage();
				// A null flag, i.e. a connection test still running, counts as offline.
				if (isOnline() != null && isOnline()) {
					PasswordDialogController passwordDialogController = null;

					// The loop only repeats when DesUtils.IllegalPasswordException is thrown: the
					// wrong-password message is shown and a fresh password dialog opens; every
					// other path ends at the return below.
					while (true) {
						try {
							PasswordDialogEditor passwordDialog = new PasswordDialogEditor();
							passwordDialog.getPasswordField().setToolTipText("ZID-PIN (6-stellig)");
							passwordDialog.getHinweisPW_ZID().setVisible(true);
							passwordDialogController = new PasswordDialogController(passwordDialog);
							passwordDialogController.setUsernameEnabled(true);
							// The user name is prefilled with the 12-digit registration number,
							// trimmed; the field stays editable and the entered value is what the
							// login uses.
							String userName = RuntimeUtilsCommon.getRegNr12Digits();
							passwordDialogController.setUsername(userName.trim());

							passwordDialogController.getDialogGui().showDialog();
							passwordDialog.getPasswordField().requestFocus();
							// A null password means the dialog was cancelled, handled in the else
							// branch.
							if (passwordDialogController.getPassword() != null) {
								final String passwordZid = passwordDialogController.getPassword();
								final String usernameZid = passwordDialogController.getUsername();
								// Initialisieren und Anmelden
								final AntragsabgabeUpload datenupload = new AntragsabgabeUpload(true);
								// The full trimmed registration number goes to the login, while
								// the shortened form below only builds the archive path, e.g.
								// "12345 678901234" becomes "12345678901234" and then "678901234".
								String regNr =
										PersistenceManager.instance().getCurrentAntragsdaten().getRegistriernummer()
												.getRegNrText().trim();
								String regNrShort = regNr;
								// die Blanks raus damit der Pfad passt
								regNrShort = regNrShort.replace(" ", "");
								// die führenden 5 Zahlen müssen weg
								regNrShort = regNrShort.substring(5);
								// anhand der gespeicherten Daten die Archiv-Struktur ableiten
								final String archivPath =
										new File(PersistenceManager.generateFileName(regNrShort)).getParentFile()
												.getAbsolutePath()
												+ File.separator + "archiv" + File.separator;
								// All three file names use the suffix of the last create, so they
								// belong to the package being sent.
								final File datenbegleitscheinZip =
										new File(archivPath + "Datenbegleitschein_Zip_" + getArchiveSuffix()
												+ ".zip");
								final File datenbegleitscheinPdfFile =
										new File(archivPath + File.separator + "Datenbegleitschein_"
												+ getArchiveSuffix() + ".pdf");
								final File servermeldungPdfFile =
										new File(archivPath + File.separator + "Servermeldung_" + getArchiveSuffix()
												+ ".pdf");
								// Die Serverantwort einer abgelehnten Anmeldung landet im Archiv.
								setXmlReportFile(new File(archivPath + "fehler.xml"));
								try {
									// The login runs synchronously on the event thread before the
									// worker starts; any exception it throws skips the upload and
									// is handled by doOnZidLoginError, which reads the report file
									// set above.
									datenupload.login(usernameZid, passwordZid, regNr, getXmlReportFile());
									// The error flag after login is saved here, cleared for the
									// upload, and restored in done().
									boolean isFehlermeldung = datenupload.isFehlermeldung();
									AndiControllerUtils.executeActionLTO(new SwingWorker<Integer, Integer>() {
										@Override
										public Integer doInBackground() {
											try {
												datenupload.setFehlermeldung(false);
												// Result codes: 0 leads to doOnUploadSuccess, 2 to
												// doOnUploadError, 3 to the server upload error
												// text; any other value only resets the buttons. A
												// throwable also returns 2.
												return datenupload.upload(getUploadFile(), datenbegleitscheinZip,
														datenbegleitscheinPdfFile, servermeldungPdfFile);
											} catch (Throwable th) {
												super.firePropertyChange("state", null, javax.swing.SwingWorker.StateValue.DONE);
												Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
														Thread.currentThread(), th);
											}
											return 2;
										}

										@Override
										protected void done() {
											try {
												if (get() != null) {
													// For any non-null result the upload is disabled and
													// create re-enabled, so a new package must be
													// created before the next transfer.
													getGui().getUebertragung().setEnabled(false);
													getGui().getUebertragung().setForeground(Color.black);
													getGui().getErstellen().setEnabled(true);
													if (get() == 0) {
														doOnUploadSuccess(datenbegleitscheinPdfFile);
													} else if (get() == 2) {
														doOnUploadError(servermeldungPdfFile);
													} else if (get() == 3) {
														getGui().getUploadStatus().setIcon(
																GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK
																		.getImagePath()));
														getGui().getUploadStatus().setText(
																"<html><b><font color=\"red\">"
																		+ TexteAllgemein.SERVER_UPLOAD_ERROR.getText()
																		+ "</font></b></html>");
													}
													datenupload.setFehlermeldung(isFehlermeldung);
												}
											} catch (Throwable th) {
												getLogger().error("[Antragsabgabe] Fehler beim Datenupload.");
												Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
														Thread.currentThread(), th);
											}
										}
									},
											DataActionType.Lesen, "Datenupload und Verarbeitung", true,
											SLAGuiApplicationManager.getInstance().getAppMainFrame());
								} catch (Exception e1) {
									doOnZidLoginError();
								}
							} else {
								JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
										.getAppMainFrame(),
										TexteAllgemein.ABBRUCH_BENUTZER.getText(), "Antragsabgabe",
										JOptionPane.WARNING_MESSAGE);
								getGui().getUploadStatus().setIcon(
										GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
								getGui().getUploadStatus()
										.setText(TexteAllgemein.ABBRUCH_AUF_BENUTZERWUNSCH.getText());
							}
							return;
						} catch (DesUtils.IllegalPasswordException e1) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
									.getAppMainFrame(),
									TexteAllgemein.PASSWORT_FALSCH.getText(), "Antragsabgabe",
									JOptionPane.WARNING_MESSAGE);
							getGui().getUploadStatus().setIcon(
									GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
							getGui().getUploadStatus().setText(
									TexteAllgemein.DAS_EINGEGEBENE_PASSWORT_IST_FALSCH.getText());
						} finally {
							// The password dialog is disposed on every pass, including each retry
							// after a wrong password.
							if (passwordDialogController != null) {
								passwordDialogController.dispose();
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.INTERNETVERBINDUNG_HERSTELLEN.getText(), "Antragsabgabe",
							JOptionPane.WARNING_MESSAGE);
				}
			}
		};
	}

	/**
	 * Shows success and opens the Datenbegleitschein PDF received from the server in the default
	 * viewer.
	 */
	void doOnUploadSuccess(File datenbegleitschein) {
		getGui().getUploadStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
		getGui().getUploadStatus().setText(
				TexteAllgemein.DATENUEBERGABE_ERFOLGREICH_DATENBEGLEITSCHEIN_ERHATLTEN.getText());
		CommonUtilsCommon.showFileInDefaultEditor(datenbegleitschein);
		_uploadSuccessfull = true;
	}

	void doOnUploadError(File servermeldungPdfFile) {
		_uploadSuccessfull = false;
		// The server message PDF is only opened when it exists and is non-empty; otherwise the
		// status says the error report could not be created.
		if (servermeldungPdfFile.exists() && servermeldungPdfFile.length() > 0) {
			getGui().getUploadStatus().setIcon(
					GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
			getGui().getUploadStatus().setText(
					TexteAllgemein.BEI_DER_UEBERPRUEFUNG_DES_ANTRAGSISTEIN_FEHLER_AUFGETRETEN.getText());
			CommonUtilsCommon.showFileInDefaultEditor(servermeldungPdfFile);
		} else {
			getGui().getUploadStatus().setIcon(
					GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
			getGui().getUploadStatus().setText(
					TexteAllgemein.DER_FEHLER_PROTOKOLL_KONNTE_NICHT_ERSTELLT_WERDEN.getText());
		}
	}

	/**
	 * A non-empty report file means the server answered the login, and its ServerMessages are
	 * parsed with JAXB; a missing or empty file (length 0) is reported as the server being
	 * unavailable.
	 */
	void doOnZidLoginError() {
		if (getXmlReportFile() != null && getXmlReportFile().length() > 0) {
			try {
				final JAXBContext jc =
						JAXBContext.newInstance(ServerMessages.class);
				final Unmarshaller um = jc.createUnmarshaller();
				ServerMessages sm = (ServerMessages) um.unmarshal(getXmlReportFile());
				ListIterator<Message> li = sm.getMessage().listIterator();
				// Each message overwrites the status text, so only the last one stays visible;
				// with an empty list the status stays cleared.
				while (li.hasNext()) {
					Message message = li.next();
					getGui().getUploadStatus().setIcon(
							GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
					getGui().getUploadStatus().setText(
							TexteAllgemein.FEHLER_BEI_DER_ANMELDUNG.format(new Object[] {message.getHeading(),
									message.getText()}));
				}
				// The report is deleted after parsing so a later login failure does not show this
				// stale answer; after a parse error it stays in place.
				if (getXmlReportFile().exists()) {
					getXmlReportFile().delete();
				}
			} catch (JAXBException e2) {
				getGui().getUploadStatus().setIcon(
						GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
				getGui().getUploadStatus().setText(TexteAllgemein.FEHLER_BEIM_AUSWERTEN_DES_PROTOKOLLS.getText());
			}
		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.ANTRAGSABGABE_ANMELDUNG.getText(), "Antragsabgabe",
					JOptionPane.WARNING_MESSAGE);
			getGui().getUploadStatus().setIcon(
					GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
			getGui().getUploadStatus().setText(TexteAllgemein.SERVER_STEHT_NICHT_ZUR_VERFUEGUNG.getText());
		}
	}

	/**
	 * Closes the window that contains the editor panel, which must be a JDialog for the cast to
	 * hold.
	 */
	public void dispose() {
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	/**
	 * No data binding: the dialog shows no data object.
	 */
	public void putDataToGui(Fachobjekt data) {
		// hier nichts zu tun
	}

	/**
	 * Always returns null, since the dialog edits no data object.
	 */
	public Fachobjekt readDataFromGui(Fachobjekt data) {
		// hier nichts zu tun
		return null;
	}

	public File getUploadFile() {
		return _uploadFile;
	}

	public void setUploadFile(File uploadFile) {
		this._uploadFile = uploadFile;
	}

	public String getArchiveSuffix() {
		return _archiveSuffix;
	}

	public void setArchiveSuffix(String archiveSuffix) {
		this._archiveSuffix = archiveSuffix;
	}

	protected File getXmlReportFile() {
		return _xmlReportFile;
	}

	protected void setXmlReportFile(File xmlReportFile) {
		this._xmlReportFile = xmlReportFile;
	}

	/**
	 * May return null, so callers must check for null before unboxing, as uebertragenAction does.
	 */
	Boolean isOnline() {
		return _isOnline;
	}

	void setOnline(Boolean isOnline) {
		this._isOnline = isOnline;
	}

	/**
	 * Outcome of the last transfer; false until an upload has succeeded.
	 */
	public boolean isUploadSuccessfull() {
		return _uploadSuccessfull;
	}
}
