package de.solvolia.sla.client.andi.upload.logging;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamBetreffFehlerbericht;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.parameter.UploadStatus;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.DirUtils;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * MVC-Controller für den LogUploadDialog
 * 
 */
public class LogUploadDialogController extends EditorDialogGuiController<Fachobjekt, LogUploadDialogEditor> {

	/** Datei die über den Upload übertragen wird (Endung: '*.zip') */
	private File _uploadFile;
	/** Datendatei des Betriebes */
	private File _sourceFile;
	/** Die Logging-Datei (Andi) */
	private File _loggingFile;
	/** Die Sysinfo-Datei (Systeminfos) */
	private File _sysInfoFile;
	/** Arbeitsversion der Datendatei */
	private File _workFile;
	/** Datei mit den projektbezogenen Daten */
	private File _projectFile;
	/** Datei mit den grafischen Daten der Feldblöcke */
	private File _impFb;
	/** Datei mit den grafischen Daten der Feldblockinseln */
	private File _impFbInseln;
	/** Datei mit den grafischen Daten der Landschaftselemente */
	private File _impFbLe;
	/** Datei mit den Checksum-Daten des Betriebes */
	private File _impFbChecksum;
	/** Der Suffix der Archive-Datei */
	private String _archiveSuffix;
	/** Fehlermeldung die am Ende der Upload-Routine angezeigt werden kann */
	private String _errorMsg;
	/** Erfolgsmeldung die am Ende der Upload-Routine angezeigt werden kann */
	private String _successMsg;

	/**
	 * Aktuelle Internetverbindung
	 * 
	 */
	boolean _isOnline = false;

	/** Gui-Hintergrund */
	private final Color backColor = RuntimeUtils.backgroundColor;
	/** Schriftart */
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	/**
	 * Initialisiert alle Bedienelemente auf die entsprechenden Startwerte.
	 * 
	 */
	public LogUploadDialogController() {
		super("Fehlerbericht senden", new LogUploadDialogEditor(), Fachobjekt.class, null, new JButton[0]);

		this.getDialogGui().getOkBtn().setEnabled(false);
		this.getDialogGui().getOkBtn().setVisible(false);
		this.getDialogGui().getCancelBtn().setText("Fenster schließen");
		this.getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(AndiImages.IMG_EXIT.getImagePath()));
		this.getDialogGui().getCancelBtn().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setFont(zeichensatz);
		this.getDialogGui().getCancelBtn().getParent().setBackground(backColor);

		// Bevorzugte und minimale Fenstergröße anpassen.
		this.getDialogGui().setPreferredSize(new Dimension(600, 650));
		this.getDialogGui().setMinimumSize(new Dimension(600, 650));

		dataToGui();
	}

	public void dataToGui() {
		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
			@Override
			public Boolean doInBackground() {
				try {
					/* Mandanten aus dem Datenablageordner lesen */
					readDatenablage();
					return true;
				} catch (Throwable th) {
					super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					throw new RuntimeException("Fehler beim Laden der Mandantenliste", th);
				}
			}

			@Override
			protected void done() {
				super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);

				/* Restrictions für gewisse Felder setzen */
				AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_EMAIL, getGui().getClientEMail(), "Fehlerbericht senden");
				AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TELEFON, getGui().getClientPhone(), "Fehlerbericht senden");
				// inputVerifier ausführen um den Anfangszustand der Felder richtig zu stellen
				getGui().getClientEMail().getInputVerifier().verify(getGui().getClientEMail());
				getGui().getClientPhone().getInputVerifier().verify(getGui().getClientPhone());

				/* Abhängige Combobox Listen abfüllen, etc. */
				fillAuswahlBetreff();

				/* Listeners besorgen */
				createListeners();

				/* gleich einen check der Dateien initialisieren */
				checkLogFile(false);
				checkSysInfoFile(false);
				checkDirInfoFile(false);
				checkWorkFile(false);
				checkProjectFile(false);
			}
		}, DataActionType.Lesen, "Mandanten laden", false, SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	/**
	 * Füllt die Combobox der verfügbaren Betreffe.
	 * 
	 */
	void fillAuswahlBetreff() {
		JComboBox<ParamBetreffFehlerbericht> titelBox = getGui().getAuswahlBetreff();

		/* Betreffe aus dem aktuellen ParameterExport in die List füllen */
		Parameterexport parameter = PersistenceManager.instance().getParameter();
		Vector<ParamBetreffFehlerbericht> titelList = new Vector<>(parameter.getParamBetreffFehlerberichtListe().getParamBetreffFehlerbericht());
		/* Liste der Betreffe nach Text sortieren */
		Collections.sort(titelList, new Comparator<ParamBetreffFehlerbericht>() {
			public int compare(ParamBetreffFehlerbericht compare1, ParamBetreffFehlerbericht compare2) {
				return compare1.getText().compareTo(compare2.getText());
			}
		});

		// das Modell erstellen
		DefaultComboBoxModel<ParamBetreffFehlerbericht> boxModel = new DefaultComboBoxModel<>(titelList);
		/* das Model an die Box weiterreichen */
		titelBox.setModel(boxModel);
		/* ListRenderer setzen */
		titelBox.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(
			    JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof ParamBetreffFehlerbericht) {
					ParamBetreffFehlerbericht betreff = (ParamBetreffFehlerbericht) value;
					return super.getListCellRendererComponent(list, betreff.getText(), index, isSelected, cellHasFocus);
				}

				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
		});
	}

	/**
	 * Sammelt die erforderlichen Listener.
	 * 
	 */
	void createListeners() {
		getGui().getAuswahlBetreff().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				if (getGui().getAuswahlBetreff().getSelectedItem().toString().equalsIgnoreCase(" keine Angaben")) {
					getGui().getAuswahlBetreff().setSelectedItem(null);
				}
			}
		});

		getGui().getInfoTextReset().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				getGui().getInfoTextField().setText("");
			}
		});

		getGui().getCheckLogFile().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkLogFile(true);
			}
		});

		getGui().getCheckSystemInfo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkSysInfoFile(true);
			}
		});

		getGui().getCheckDirInfo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkDirInfoFile(true);
			}
		});

		getGui().getCheckWorkFile().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkWorkFile(true);
			}
		});

		getGui().getCheckProjectFile().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkProjectFile(true);
			}
		});

		getGui().getCheckConnection().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				checkIsOnline(true);
			}
		});

		getGui().getShowSystemInfo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				createSysInfoFile();
				openFileWithDefaultProg(getSysInfoFile());
			}
		});

		getGui().getShowDirInfo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				if (getLoggingFile() != null && getLoggingFile().exists() && getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
					// das aktuelle DirInfo für den ausgewählten Betrieb generieren
					DirUtils.createDirInfoFile(getLoggingFile().getParent(), getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString().substring(2));
					// aktuell angelegtes DirInfo mit dem default viewer öffnen
					openFileWithDefaultProg(DirUtils.getDirInfoFile());
				}
			}
		});

		getGui().getShowPathLogFile().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				openFileWithDefaultProg(getLoggingFile());
			}
		});

		getGui().getSendLogfile().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				createAndSendLogPackage();
			}
		});

		getGui().getZipFileOpen().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				openFileWithDefaultProg(getUploadFile());
			}
		});

		getGui().getClientEMail().addKeyListener(new KeyListener() {
			/* aktuell gedrückte Taste */
			Integer _intActKeyCode = 0;

			@Override
			public void keyPressed(
			    KeyEvent e) {

				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(
			    KeyEvent e) {

				_intActKeyCode = e.getKeyCode();
			}

			@Override
            public void keyTyped(
			    KeyEvent e) {

				if (FieldCheckUtils.checkKeyCodeForEmail(e, _intActKeyCode)) {
					if (getGui().getClientEMail().getText().length() >= 60) {
						e.consume();
					}
				} else {
					e.setKeyChar('\u0000');
				}
			}
		});

		getGui().getClientNoEMail().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(
			    ActionEvent e) {

				if (getGui().getClientNoEMail().isSelected()) {
					getGui().getInfoContactOptional().setText("");
					getGui().getClientEMail().setText("");
					getGui().getClientEMail().setEnabled(false);
				} else {
					getGui().getInfoContactOptional().setText(" (Pflichtangabe)");
					getGui().getClientEMail().setEnabled(true);
				}
			}
		});
	}

	/**
	 * Sucht im aktuell eingestellten Datenablageordner nach Unterordnern die nach der
	 * Struktur 'MandantNr' aufgebaut sind
	 * 
	 */
	void readDatenablage() {
		/* Liste zunächst inaktiv schalten, damit keine events ausgelöst werden */
		getGui().getFieldVerfuegbareMandanten().setEnabled(false);
		/* Das Modell für die Liste aller gefundenen Mandanten erstellen */
		DefaultComboBoxModel<String> comboBoxModel = new DefaultComboBoxModel<>();

		/* xml Source Dir aus global zur Verfügung stehenden Settings auslesen */
		String xmlSourceDirPath = PersistenceManager.getXmlSourceDir();
		File xmlSourceDir = new File(xmlSourceDirPath);
		if (xmlSourceDir.isDirectory()) {
			File[] files = xmlSourceDir.listFiles(new FileFilter() {
				@Override
                public boolean accept(
				    File pathname) {

					/* es muss ein Directory vorliegen */
					if (pathname.isDirectory()) {
						/* und zwar eines das genau die Länge von 10 Zeichen hat */
						if (pathname.getName().length() == 10) {
							/* und dabei nur aus Ziffern besteht (die MandantenNr) */

							return (NumberUtils.isNumeric(pathname.getName()));
						}
					}
					return false;
				}
			});

			/* Zu jedem Filearray Eintrag einen Eintrag im Modell generieren */
			for (File file : files) {
				comboBoxModel.addElement("03" + file.getName());
			}

			/* Das Modell hinzufügen */
			getGui().getFieldVerfuegbareMandanten().setModel(comboBoxModel);
			/* Und wenn vorhanden den passenden Eintrag selektieren */
			setFirstMandantInCombo();
			/* Liste wieder aktiv schalten, nun können wir auf events zugreifen */
			getGui().getFieldVerfuegbareMandanten().setEnabled(true);

		} else {
			throw new IllegalStateException("Xml Source Dir (" + xmlSourceDir.getPath() + ") ist kein Verzeichnis!");
		}
	}

	/**
	 * Setzt den ersten passenden Mandanten in der Combobox
	 * 
	 */
	private void setFirstMandantInCombo() {
		if (getGui().getFieldVerfuegbareMandanten().getItemCount() > 0) {

			String lastMandant = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_LAST_MANDANT);
			if (lastMandant != null && lastMandant.trim().length() > 0) {

				for (int i = 0; i <= getGui().getFieldVerfuegbareMandanten().getItemCount(); i++) {

					if (getGui().getFieldVerfuegbareMandanten().getItemAt(i) != null) {
						String aktSel = getGui().getFieldVerfuegbareMandanten().getItemAt(i).toString();
						if (aktSel.contains(lastMandant.substring(1, lastMandant.length()))) {
							getGui().getFieldVerfuegbareMandanten().setSelectedIndex(i);
							break;
						}
					}
				}
			}
			if (getGui().getFieldVerfuegbareMandanten().getSelectedIndex() < 0) {
				getGui().getFieldVerfuegbareMandanten().setSelectedIndex(0);
			}
		}
	}

	/**
	 * Öffnet die entsprechende Datei mit dem default Viewer für das jeweilig angegebene
	 * Dateiendungsformat.
	 * 
	 * @param file Die Datei die geöffnet werden soll
	 * 
	 */
	void openFileWithDefaultProg(File file) {
		CommonUtilsCommon.showFileInDefaultEditor(file);
	}

	/**
	 * Prüft die Pflichtangaben und startet bei Erfolg die Erstellung und den Upload des
	 * Archivs.
	 * 
	 */
	void createAndSendLogPackage() {

		getGui().getZipFileOpen().setEnabled(false);
		if (checkAllRequired(true)) {
			createLogPackage();
		}
	}

	/**
	 * Generiert ein Logging Zip-Paket welches zum Server gesendet wird.
	 * 
	 */
	private void createLogPackage() {
		/* Betriebsnummer OHNE MandantenId */
		String clientRegNr = "";
		/* Aktuelle Registriernummer der Combobox */
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			clientRegNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
			clientRegNr = clientRegNr.substring(2, clientRegNr.length());
		}
		/* Der Suffix der Archive-Datei wird gesetzt */
		setArchiveSuffix("_logging");
		/* Sammeln alle zugehörigen Dateien mit Pfad */
		checkWorkFile(false);
		checkProjectFile(false);
		checkSourceFile();
		checkGraphicFiles();
		// Mehrfacheinträge der gleichen Datei verhindern
		LinkedHashSet<File> filesToAdd = new LinkedHashSet<>();
		filesToAdd.add(getLoggingFile());
		filesToAdd.add(getSysInfoFile());
		File dirInfoFile = DirUtils.getDirInfoFile();
		dirInfoFile.deleteOnExit();
		filesToAdd.add(dirInfoFile);
		filesToAdd.add(getImpFb());
		filesToAdd.add(getImpFbInseln());
		filesToAdd.add(getImpFbLe());
		filesToAdd.add(getImpFbChecksum());

		/*
		 * Upload-File Anlegen, Pfad wird bestimmt von der LoggingFile, Endung
		 * immer '.zip'
		 */
		File loggingZipFile = new File(getLoggingFile().getParent() + File.separator + clientRegNr + getArchiveSuffix() + ".zip");
		/* zip-Datei Generieren */
		setUploadFile(OnlineUtils.packLoggingForUpload(loggingZipFile, filesToAdd, getWorkFile(), getProjectFile(), getSourceFile()));

		/* zip-Datei vorhanden, dann Archive-Upload starten */
		if (getUploadFile().exists()) {
			/* SuccesMessage vor dem Sendestart verwerfen */
			setSuccessMsg(null);
			/* ErrorMessage vor dem Sendestart verwerfen */
			setErrorMsg(null);
			/* Upload starten */
			sendLogPackage();

		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.LOGUPLOAD_FEHLERPROTOKOLL.getText(), TexteAllgemein.FEHLERBERICHT.getText(),
			    JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Sendet das vorbereitete Logging-Paket mit dem UploadClient zum Server.
	 * 
	 */
	void sendLogPackage() {

		final LogUpload logUpload = new LogUpload(true);

		AndiControllerUtils.executeActionLTO(new SwingWorker<UploadStatus, Integer>() {
			@Override
			public UploadStatus doInBackground() {
				try {
					/* Registriernummer des Betriebs */
					String clientRegNr = "";
					/* aktuelle Registriernummer der Combobox */
					if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
						clientRegNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
						clientRegNr = clientRegNr.substring(2, clientRegNr.length());
					}

					/* Email des Betriebs für Rückfragen */
					String clientEMail = "";
					if (getGui().getClientEMail().getText().trim().length() > 0) {
						clientEMail = getGui().getClientEMail().getText().trim();
					}

					/* Titel des Problems */
					String betreff = "";
					if (getGui().getAuswahlBetreff().getSelectedItem() != null) {
						betreff = getGui().getAuswahlBetreff().getModel().getElementAt(getGui().getAuswahlBetreff().getSelectedIndex()).getText();
					}

					/* Problembeschreibung des Betriebs, wenn vorhanden vorher das allg. Problem */
					String problemBeschreibung = "";
					if (getGui().getInfoTextField().getText().trim().length() > 0) {
						problemBeschreibung = betreff + " - " + getGui().getInfoTextField().getText().trim();
					} else {
						problemBeschreibung = betreff;
					}
					/* optionalen Attribute (EMAIL/TELEFON) */
					String clientTelefon = "";
					if (getGui().getClientPhone().getText().trim().length() > 0) {
						clientTelefon = getGui().getClientPhone().getText().trim();
					}

					return logUpload.upload(getUploadFile(), clientRegNr, problemBeschreibung, clientEMail, clientTelefon, betreff);
				} catch (Throwable th) {
					super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					return UploadStatus.UPLOAD_LOG_ERROR;
				}
			}

			@Override
			protected void done() {
				super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
				try {
					String fehlerMessage = "Beim Senden des Fehlerberichts sind Fehler aufgetreten!\n" +
							"Eventuell steht der Server aktuell nicht zur Verfügung, bitte versuchen Sie es später noch einmal.";
					if (get() != null) {
						getGui().getZipFileOpen().setEnabled(true);
						/* Nachricht ausgeben je nach Status */
						switch (get()) {
							case UPLOAD_LOG_OK:
								setSuccessMsg("Der Fehlerbericht wurde erfolgreich gesendet!");
								break;
							case UPLOAD_LOG_ERROR:
								setErrorMsg(fehlerMessage);
								break;
							default:
								setErrorMsg(TexteAllgemein.LOGUPLOAD_DATENTRANSFER.getText());
						}

						/* Success-Nachricht ausgeben oder, ErrorNachricht ausgeben */
						if (getSuccessMsg() != null && getSuccessMsg().trim().length() > 0) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), getSuccessMsg(), TexteAllgemein.FEHLERBERICHT.getText(),
							    JOptionPane.INFORMATION_MESSAGE);
						} else if (getErrorMsg() != null && getErrorMsg().trim().length() > 0) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), getErrorMsg(), TexteAllgemein.FEHLERBERICHT.getText(),
							    JOptionPane.WARNING_MESSAGE);
						}
					} else {
						getLogger().warn("LogUploadDialogController.sendLogPackage(): done() mit get() == null!");
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), fehlerMessage, TexteAllgemein.FEHLERBERICHT.getText(),
								JOptionPane.WARNING_MESSAGE);
					}
				} catch (Throwable th) {
					getLogger().error("[Fehlerbericht] Fehler beim Senden des Fehlerberichts.");
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
				}
			}
		}, DataActionType.Lesen, "Upload des Fehlerberichts", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	/**
	 * Erzeugt, oder updatet eine sys-Info-Datei mit den betriebsrelevanten Daten.
	 * 
	 * @return gibt true zurück wenn die Datei erfolgreich angelegt wurde.
	 * 
	 */
	boolean createSysInfoFile() {
		boolean returnValue = false;

		/* SysInfo File im Logging-Verzeichnis */
		setSysInfoFile(new File(RuntimeUtilsCommon.PATH_LOGGING_DIR + File.separator + "systeminfo.txt"));

		/* Systeminfos samt zusätzlichen erweiterten Informationen */
		String content = CommonUtilsCommon.getSysteminfos(getAdvancedInfos());

		returnValue = CommonUtilsCommon.createSysInfoFile(getSysInfoFile(), content);

		return returnValue;
	}

	/**
	 * Sammelt die erweiterten Betriebsinfos, wie : regnumber, mailadresse, Infos
	 * 
	 * @return die erweiterten Infos, jeweils in einer neuen Zeile
	 */
	String getAdvancedInfos() {

		/* zum Trennen der Infos in Neue Zeilen */
		String lineSep = System.getProperty("line.separator");

		String sysInfos = "";
		String regNr = "";

		// Registriernummer ausmachen... \\
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			regNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
		}
		sysInfos = sysInfos.concat(lineSep + "Registriernummer: " + regNr);

		/* Email des Betriebs für Rückfragen */
		if (getGui().getClientEMail().getText().trim().length() > 0) {
			sysInfos = sysInfos.concat(lineSep + "E-Mail: " + getGui().getClientEMail().getText().trim());
		}

		/* Telefonnummer des Betriebs */
		if (getGui().getClientPhone().getText().trim().length() > 0) {
			sysInfos = sysInfos.concat(lineSep + "Telefon: " + getGui().getClientPhone().getText().trim());
		}

		/* Infotext */
		if (getGui().getInfoTextField().getText().trim().length() > 0) {
			sysInfos = sysInfos.concat(lineSep + "Problembeschreibung: " + lineSep + getGui().getInfoTextField().getText().trim() + lineSep);
		}
		return sysInfos;
	}

	// Hilfsmethoden für die Prüfung der Pflichtfelder \\

	/**
	 * Gibt zurück ob alle vorhandenen Prüfungen korrekt erfüllt sind, um den Fehlerbericht
	 * zu senden.
	 * 
	 * @param showMessage true = bei fehlerhafter Prüfung wird ein Hinweis ausgegeben,
	 *            false alles wird einfach nur false zurückgegeben.
	 * 
	 * @return true = alle Prüfungen korrekt erfüllt für weitere Verarbeitung, false bei
	 *         wenigstens einer fehlerhaften Zusicherung.
	 * 
	 */
	boolean checkAllRequired(
	    boolean showMessage) {
		return checkClientRegNr(showMessage) &&
				checkClientContactData(showMessage) &&
				checkClientMail(showMessage) &&
				checkBetreff(showMessage) &&
				checkLogFile(showMessage) &&
				checkSysInfoFile(showMessage) &&
				checkDirInfoFile(showMessage);
	}

	/**
	 * Prüft die vorhandene Registriernummer auf ihre Richtigkeit.
	 * 
	 * @param showMessage true = bei Verletzung einen Hinweis ausgeben.
	 * 
	 * @return true = richtig, keine Restriction verletzt, false = eine
	 *         zugeordnete Restriction wurde verletzt.
	 * 
	 */
	boolean checkClientRegNr(
	    boolean showMessage) {
		String regNr = "";

		/* Combobox ausmachen */
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			regNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
		}
		/* Datenprüfung der Rn mit Ausgabe wenn erwünscht */
		return fieldCheck(showMessage, regNr, getGui().getFieldVerfuegbareMandanten().getName(), AndiRestrictions.PFLICHTFELD_SD_REGNR.getRestriction());
	}

	/**
	 * Prüft die vorhandenen Kontaktdaten auf ihre Richtigkeit.
	 * 
	 * @param showMessage true = bei Verletzung einen Hinweis ausgeben.
	 * 
	 * @return true = richtig, keine Restriction verletzt, false = eine
	 *         zugeordnete Restriction wurde verletzt.
	 * 
	 */
	boolean checkClientContactData(
	    boolean showMessage) {

		/* PhoneNumberCheck */
		return fieldCheck(showMessage, getGui().getClientPhone().getText().trim(), getGui().getClientPhone().getName(), AndiRestrictions.PFLICHTFELD_TELEFON.getRestriction());
	}

	/**
	 * Prüft die vorhandene Email-Adresse auf ihre Richtigkeit, sofern nicht 'keine E-Mail'
	 * ausgewählt ist.
	 * 
	 * @param showMessage true = bei Verletzung einen Hinweis ausgeben.
	 * 
	 * @return true = richtig, keine Restriction verletzt, false = eine
	 *         zugeordnete Restriction wurde verletzt.
	 * 
	 */
	boolean checkClientMail(
	    boolean showMessage) {

		/* Wenn 'keine E-Mail' ausgewählt ist */
		if (getGui().getClientNoEMail().isSelected()) {
			/* Muss nicht gecheckt werden */
			return true;
		} else {
			/* Emailprüfung */
			return fieldCheck(showMessage, getGui().getClientEMail().getText().trim(), getGui().getClientEMail().getName(), AndiRestrictions.PFLICHTFELD_EMAIL.getRestriction());
		}
	}

	/**
	 * Prüft den vorhandenen Betreff auf seine Richtigkeit (Gesetzter Wert, Text bis 120 Z.)
	 * 
	 * @param showMessage true = bei Verletzung der Länge einen Hinweis ausgeben; ein
	 *            fehlender Betreff wird immer gemeldet.
	 * 
	 * @return true = richtig, keine Restriction verletzt, false = eine
	 *         zugeordnete Restriction wurde verletzt.
	 * 
	 */
	boolean checkBetreff(
	    boolean showMessage) {
		String selValue = null;
		/* ist auch wirklich ein Item in der Box gewählt? */
		if (getGui().getAuswahlBetreff().getSelectedIndex() >= 0) {
			selValue = getGui().getAuswahlBetreff().getModel().getElementAt(getGui().getAuswahlBetreff().getSelectedIndex()).getText();
		}

		/* Betreff Vorgegeben/vorhanden? */
		if (selValue == null || selValue.equalsIgnoreCase(" keine Angaben")) {
			/* die ValidationMessage für diese fehlerhafte Prüfung erstellen */
			ValidationMessage errorMessage = new ValidationMessage(
			    getGui().getAuswahlBetreff().getName(),
			    "Fehlerbericht senden",
			    AndiRestrictions.PFLICHTFELD_TEXT_1BIS120.getRestriction().getType(),
			    AndiRestrictions.PFLICHTFELD_TEXT_1BIS120.getRestriction().getMessage());
			/* Ausgeben der Hinweismeldung */
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.SIE_MUESSEN_EINEN_BETREFF_AUSWAEHLEN.format(errorMessage.getFieldName()),
			    TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);

			return false;
		} else {
			/* Nun noch mit der Restriction die Länge prüfen lassen */
			return fieldCheck(
				    showMessage,
				    getGui().getAuswahlBetreff().getSelectedItem().toString().trim(),
				    getGui().getAuswahlBetreff().getName(),
				    AndiRestrictions.PFLICHTFELD_TEXT_1BIS120.getRestriction());
		}
	}

	/**
	 * Prüft einen Wert gegen die angegebene Restriction und gibt bei einer Verletzung ggf.
	 * einen Hinweis aus.
	 * 
	 * @param showMessage true = bei Verletzung einen Hinweis ausgeben
	 * @param stringToValidate der zu prüfende Wert
	 * @param fieldName Name des Feldes für den Hinweis
	 * @param registeredRestriction die anzuwendende Restriction
	 * 
	 * @return true = richtig, keine Restriction verletzt, false = eine zugeordnete
	 *         Restriction wurde verletzt.
	 * 
	 */
	boolean fieldCheck(
	    boolean showMessage, String stringToValidate, String fieldName,
	    AbstractRestriction registeredRestriction) {

		// Wert gegen die Restriction prüfen \\
		registeredRestriction.validateCriteria(stringToValidate);

		if (registeredRestriction.isRestrictionViolation()) {
			/* die ValidationMessage für diese fehlerhafte Prüfung erstellen */
			ValidationMessage errorMessage = new ValidationMessage(
			    fieldName,
			    "Fehlerbericht senden",
			    registeredRestriction.getType(),
			    registeredRestriction.getMessage());
			/* und dem Anwender ausgeben */
			if (showMessage) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				    errorMessage.getFieldName() + ": " + errorMessage.getMessage(), TexteAllgemein.FEHLERBERICHT.getText(),
				    JOptionPane.WARNING_MESSAGE);
			}
			return false;
		}

		return true;
	}

	/**
	 * Prüft ob die Loggingdatei im Logging-Verzeichnis vorhanden ist
	 * 
	 * @param showMessage
	 * 
	 * @return true = Datei vorhanden
	 */
	boolean checkLogFile(
	    boolean showMessage) {

		/* aktuelle systemabhängige LoggingDatei */
		String loggingFilePath = RuntimeUtilsCommon.PATH_LOGGING_DIR + File.separator + "andi.log";

		/* Status zurücksetzen */
		getGui().getStatusLogFile().setIcon(null);
		getGui().getStatusLogFile().setToolTipText(null);
		/* Button deaktivieren */
		getGui().getShowPathLogFile().setEnabled(false);

		/* LoggingFile im Logging-Verzeichnis */
		setLoggingFile(new File(loggingFilePath));

		// Kontrolle ob die Datei vorhanden und nicht leer ist
		if (getLoggingFile().exists() && getLoggingFile().length() > 0) {
			getGui().getStatusLogFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
			getGui().getStatusLogFile().setToolTipText("die Datei ist vorhanden");
			getGui().getShowPathLogFile().setEnabled(true);
			return true;
		}

		getGui().getStatusLogFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		getGui().getStatusLogFile().setToolTipText("die Datei ist nicht vorhanden");
		/* Nachricht ausgeben wenn erwünscht */
		if (showMessage) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.LOGUPLOAD_LOGGINGDATEI.getText(), TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	/**
	 * Prüft ob zum ausgewählten Betrieb das WorkFile vorhanden ist
	 * 
	 * @param showMessage
	 * 
	 * @return true = Das aktuelle Workfile ist für die Archiverstellung vorhanden
	 */
	boolean checkWorkFile(
	    boolean showMessage) {
		getGui().getStatusWorkFile().setIcon(null);
		getGui().getStatusWorkFile().setToolTipText(null);

		String regNr = "";
		/* Combobox ausmachen */
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			regNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
			regNr = regNr.substring(2, regNr.length());
		}
		/*
		 * Workfile zur Registriernummer aus der Combobox bestimmen
		 */
		File workFile = new File(PersistenceManager.generateFileName(regNr));
		setWorkFile(workFile);

		// Kontrolle ob die Datei vorhanden ist
		if (getWorkFile() != null && getWorkFile().exists()) {
			getGui().getStatusWorkFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
			getGui().getStatusWorkFile().setToolTipText("die Datei ist vorhanden");
			return true;
		}

		getGui().getStatusWorkFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		getGui().getStatusWorkFile().setToolTipText("die Datei ist nicht vorhanden");
		if (showMessage) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.LOGUPLOAD_WORKDATEI_1A + " " + regNr + " " + TexteAllgemein.LOGUPLOAD_WORKDATEI_1B,
			    TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	/**
	 * Prüft, ob die Projektdatei für das aktuelle Projekt vorhanden ist.
	 * 
	 * @param showMessage eine Msg. ausgeben, falls das File nicht vorhanden ist.
	 * 
	 * @return true = Projektdatei vorhanden.
	 */
	boolean checkProjectFile(
	    boolean showMessage) {
		getGui().getStatusProjectFile().setIcon(null);
		getGui().getStatusProjectFile().setToolTipText(null);

		// Unterverzeichnis für den Service \\
		String subDir = CommonUtilsCommon.getSubDirForService(null);

		/* Das Setting für das Root AnDi Settings directory auslesen */
		String settingsPath = System.getProperty("andi-settings.directory") + File.separator + subDir;

		File projectFile = new File(settingsPath + File.separator + RuntimeUtilsCommon.getProjectFileName());
		setProjectFile(projectFile);

		if (projectFile.exists()) {
			getGui().getStatusProjectFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
			getGui().getStatusProjectFile().setToolTipText("die Datei ist vorhanden");
			return true;
		}

		getGui().getStatusProjectFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		getGui().getStatusProjectFile().setToolTipText("die Datei ist nicht vorhanden");
		if (showMessage) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.LOGUPLOAD_PROJEKTDATEI, TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	/**
	 * Prüft ob die Datendatei des Betriebs vorhanden ist.
	 * 
	 * @return true = vorhanden, false = nicht vorhanden.
	 */
	boolean checkSourceFile() {
		/* RegNr initialisieren */
		String regNr = "";
		/* Combobox auslesen */
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			regNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
			regNr = regNr.substring(2, regNr.length());
		}
		/* Datendatei zur Registriernummer bestimmen */
		File workFile = new File(PersistenceManager.getXmlSourceDir() + File.separator + regNr + File.separator + regNr + ".xml");
		setSourceFile(workFile);

		// Kontrolle ob die Datei vorhanden ist
		if (getSourceFile() != null && getSourceFile().exists()) {
			return true;
		}

		return false;
	}

	/**
	 * Prüft die grafischen Dateien des Betriebs auf ihre Existenz und merkt sich die
	 * vorhandenen Dateien.
	 * 
	 */
	void checkGraphicFiles() {
		/* Variablen anlegen */
		String regNr = "";
		/* Combobox auslesen */
		if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
			regNr = getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString();
			regNr = regNr.substring(2, regNr.length());
		}

		/* Directory des Antragstellers */
		String antragstellerPfad = PersistenceManager.getXmlSourceDir() + File.separator + regNr;
		/* Pfad zu den Grafikdaten des Antragstellers */
		String grafikdatenPfad = antragstellerPfad + RuntimeUtilsCommon.GRAFIKDATEN_PATH;
		/* Die verschiedenen Grafikdateien auf Existenz überprüfen */
		File impFb = new File(grafikdatenPfad + File.separator +
			    "feldbloecke" + File.separator + "imported" + File.separator + "feldbloecke_imported.csv");
		if (impFb.exists()) {
			setImpFb(impFb);
		} else {
			setImpFb(null);
		}
		File impFbInseln = new File(grafikdatenPfad + File.separator +
			    "inseln" + File.separator + "imported" + File.separator + "feldblockinseln_imported.csv");
		if (impFbInseln.exists()) {
			setImpFbInseln(impFbInseln);
		} else {
			setImpFbInseln(null);
		}
		File impFbLe = new File(grafikdatenPfad + File.separator +
			    "landschaftselemente" + File.separator + "imported" + File.separator + "landschaftselemente_imported.csv");
		if (impFbLe.exists()) {
			setImpFbLe(impFbLe);
		} else {
			setImpFbLe(null);
		}
		File impFbChecksum = new File(antragstellerPfad + File.separator + "checksum_fehlerprotokoll.csv");
		if (impFbChecksum.exists()) {
			setImpFbChecksum(impFbChecksum);
		} else {
			setImpFbChecksum(null);
		}
	}

	/**
	 * Erzeugt die Sysinfo-Datei und prüft ob sie vorhanden ist.
	 * 
	 * @param showMessage
	 * 
	 * @return true = Die aktuelle Sysinfo-Datei ist vorhanden
	 */
	boolean checkSysInfoFile(
	    boolean showMessage) {

		getGui().getStatusSysinfoFile().setIcon(null);
		getGui().getStatusSysinfoFile().setToolTipText(null);
		/* Button deaktivieren */
		getGui().getShowSystemInfo().setEnabled(false);

		// Kontrolle ob die Datei angelegt wurde und vorhanden ist
		if (createSysInfoFile() && getSysInfoFile().exists()) {
			getGui().getStatusSysinfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
			getGui().getStatusSysinfoFile().setToolTipText("die Datei ist vorhanden");
			getGui().getShowSystemInfo().setEnabled(true);
			return true;
		}

		getGui().getStatusSysinfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		getGui().getStatusSysinfoFile().setToolTipText("die Datei ist nicht vorhanden");
		if (showMessage) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.LOGUPLOAD_SYSTEMINFORMATION.getText(), TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	/**
	 * Prüft ob die Dirinfo-Datei zum Betrieb/System vorhanden ist.
	 * 
	 * @param showMessage
	 * 
	 * @return true = Die aktuelle Dirinfo-Datei ist vorhanden
	 */
	boolean checkDirInfoFile(
	    boolean showMessage) {

		getGui().getStatusDirInfoFile().setIcon(null);
		getGui().getStatusDirInfoFile().setToolTipText(null);
		/* Button deaktivieren */
		getGui().getShowDirInfo().setEnabled(false);

		// Vorbedingung ist ein vorhandenes LogFile & ausgewählter Betrieb
		if (getLoggingFile() != null && getLoggingFile().exists()) {
			if (getGui().getFieldVerfuegbareMandanten().getSelectedItem() != null) {
				// Kontrolle ob die Datei angelegt wurde und vorhanden ist
				if (DirUtils.createDirInfoFile(getLoggingFile().getParent(), getGui().getFieldVerfuegbareMandanten().getSelectedItem().toString().substring(2))
				    && DirUtils.getDirInfoFile().exists()) {
					getGui().getStatusDirInfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
					getGui().getStatusDirInfoFile().setToolTipText("die Datei ist vorhanden");
					getGui().getShowDirInfo().setEnabled(true);
					return true;
				}

				getGui().getStatusDirInfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
				getGui().getStatusDirInfoFile().setToolTipText("die Datei ist nicht vorhanden");
				if (showMessage) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					    TexteAllgemein.LOGUPLOAD_VERZEICHNIS_1.getText(), TexteAllgemein.FEHLERBERICHT.getText(),
					    JOptionPane.WARNING_MESSAGE);
				}
				return false;
			}

			getGui().getStatusDirInfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
			getGui().getStatusDirInfoFile().setToolTipText("es wurde kein Betrieb ausgewählt");
			if (showMessage) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				    TexteAllgemein.LOGUPLOAD_VERZEICHNIS_2.getText(), TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
			}

			return false;
		}

		getGui().getStatusDirInfoFile().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
		getGui().getStatusDirInfoFile().setToolTipText("es wurde kein LogFile-Pfad gefunden");
		if (showMessage) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
			    TexteAllgemein.LOGUPLOAD_VERZEICHNIS_2.getText(), TexteAllgemein.FEHLERBERICHT.getText(), JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	/**
	 * Prüft im Hintergrund, ob eine Internetverbindung besteht, und zeigt das Ergebnis im
	 * Status an.
	 * 
	 * @param showMessage true = bei fehlender oder nicht ermittelbarer Verbindung einen
	 *            Hinweis ausgeben, false ohne Message.
	 */
	void checkIsOnline(
	    final boolean showMessage) {

		// Proxy-Einstellungen für das System setzen
		SettingsUtility.setProxySettingsForSystem();

		getGui().getStatusConnection().setIcon(null);
		getGui().getStatusConnection().setToolTipText(null);

		AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>() {
			@Override
			protected ConnectionType doInBackground()
			    throws Exception {

				return OnlineUtils.identifyINetConnection(true);
			}

			@Override
			protected void done() {
				if (!this.isCancelled()) {
					super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					try {
						if (get() != null) {
							ConnectionType onlineStatus = get();
							if (ConnectionType.Keine_Verbindung.equals(onlineStatus)) {
								getGui().getStatusConnection().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
								getGui().getStatusConnection().setToolTipText(onlineStatus.getBezeichnungLang());
								if (showMessage) {
									JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
											TexteAllgemein.LOGUPLOAD_INET_HERSTELLEN.getText(), TexteAllgemein.FEHLERBERICHT.getText(),
											JOptionPane.WARNING_MESSAGE);
								}
								setOnline(false);
							} else {
								getGui().getStatusConnection().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
								getGui().getStatusConnection().setToolTipText(onlineStatus.getBezeichnungLang());
								setOnline(true);
							}
						} else {
							getGui().getStatusConnection().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
							getGui().getStatusConnection().setToolTipText("Die Internetverbindung konnte nicht ermittelt werden!");
							if (showMessage) {
								JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								    TexteAllgemein.LOGUPLOAD_INET_ERMITTELN.getText(), TexteAllgemein.FEHLERBERICHT.getText(),
								    JOptionPane.WARNING_MESSAGE);
							}
							setOnline(false);
						}
					} catch (Throwable th) {
						getLogger().error("[Fehlerbericht] Fehler beim Verbindungstest.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					}
				} else {
					getGui().getStatusConnection().setIcon(GuiUtils.createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
					getGui().getStatusConnection().setToolTipText("Die Internetverbindung konnte nicht ermittelt werden!");
					if (showMessage) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						    TexteAllgemein.LOGUPLOAD_INET_ERMITTELN.getText(), TexteAllgemein.FEHLERBERICHT.getText(),
						    JOptionPane.WARNING_MESSAGE);
					}
					setOnline(false);
				}
			}
		}, DataActionType.Suchen, "Internetverbindung prüfen", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	/**
	 * Gibt eine Zahl mindestens zweistellig (mit führender Null) aus.
	 * 
	 * @param i
	 * 
	 * @return die mindestens zweistellige Darstellung
	 */
	String out(
	    int i) {

		return (i >= 10) ? Integer.toString(i) : ("0" + i);
	}

	@Override
	public void dispose() {

		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	@Override
	public void putDataToGui(
	    Fachobjekt data) {

		// NOP
	}

	@Override
	public Fachobjekt readDataFromGui(
	    Fachobjekt data) {

		return null;
	}

	/**
	 * Liefert einen Verweis auf die hochzuladende Datei.
	 * 
	 * @return Die aktuelle UploadDatei.
	 */
	public File getUploadFile() {

		return _uploadFile;
	}

	/**
	 * Setzt die erstellte Zip-Datei für den Upload.
	 * 
	 * @param uploadFile Die Zip-Datei
	 */
	public void setUploadFile(
	    File uploadFile) {

		_uploadFile = uploadFile;
	}

	/**
	 * Liefert einen Verweis auf die aktuelle Loggingdatei.
	 * 
	 * @return Die LoggingDatei für das Zip-File
	 */
	protected File getLoggingFile() {

		return _loggingFile;
	}

	/**
	 * Setzt einen Verweis auf die aktuelle Loggingdatei.
	 * 
	 * @param loggingFile Die LoggingDatei für das Zip-File
	 */
	protected void setLoggingFile(
	    File loggingFile) {

		_loggingFile = loggingFile;
	}

	/**
	 * Liefert die aktuelle Sysinfo Datei.
	 * 
	 * @return Die aktuelle SysInfo Datei für die Generierung des Zip-Files
	 */
	protected File getSysInfoFile() {

		return _sysInfoFile;
	}

	/**
	 * Setzt einen Verweis auf die aktuelle Sysinfo Datei.
	 * 
	 * @param sysInfoFile Die Sysinfodatei für das Zip-File
	 */
	protected void setSysInfoFile(
	    File sysInfoFile) {

		_sysInfoFile = sysInfoFile;
	}

	/**
	 * Liefert den aktuell für die Archiv-Datei eingestellten Suffix.
	 * 
	 * @return Der Suffix des Archivnamens.
	 */
	public String getArchiveSuffix() {

		return _archiveSuffix;
	}

	/**
	 * Setzt den Suffix der Archiv-Datei.
	 * 
	 * @param archiveSuffix Der Suffix des Archivnamens.
	 */
	public void setArchiveSuffix(
	    String archiveSuffix) {

		_archiveSuffix = archiveSuffix;
	}

	/**
	 * Liefert Verweis auf das Workingfile.
	 * 
	 * @return das aktuelle Workingfile
	 * 
	 */
	protected File getWorkFile() {

		return _workFile;
	}

	/**
	 * Setzt einen Verweis auf das Workingfile.
	 * 
	 * @param workFile
	 * 
	 */
	protected void setWorkFile(
	    File workFile) {

		_workFile = workFile;
	}

	/**
	 * Liefert Verweis auf das ProjektFile.
	 * 
	 * @return das aktuelle ProjektFile
	 * 
	 */
	protected File getProjectFile() {

		return _projectFile;
	}

	/**
	 * Setzt einen Verweis auf das aktuelle ProjektFile.
	 * 
	 * @param projectFile
	 * 
	 */
	protected void setProjectFile(
	    File projectFile) {

		_projectFile = projectFile;
	}

	/**
	 * Gibt die aktuelle FehlerMeldung zurück.
	 * 
	 * @return Die Fehlermeldung die am Ende der Upload-Routine angezeigt werden kann
	 * 
	 */
	String getErrorMsg() {

		return _errorMsg;
	}

	/**
	 * Setzt eine FehlerMeldung die am Ende der Upload-Routine angezeigt werden kann
	 * 
	 * @param errorMsg
	 * 
	 */
	void setErrorMsg(
	    String errorMsg) {

		_errorMsg = errorMsg;
	}

	/**
	 * Gibt die aktuelle SuccessMeldung zurück.
	 * 
	 * @return Die Erfolgsmeldung die am Ende der Upload-Routine angezeigt werden kann
	 * 
	 */
	String getSuccessMsg() {

		return _successMsg;
	}

	/**
	 * Setzt eine SuccessMeldung die an die Oberfläche gereicht werden soll
	 * 
	 * @param successMsg
	 * 
	 */
	void setSuccessMsg(
	    String successMsg) {

		_successMsg = successMsg;
	}

	/**
	 * Gibt zurück ob Online geschaltet ist, also ob eine Internetverbindung verfügbar bzw.
	 * vorhanden ist!
	 * 
	 * @return true = Online/Internet verfügbar, false = Offline/kein Internet verfügbar
	 * 
	 */
	boolean isOnline() {

		return _isOnline;
	}

	/**
	 * Setzt den aktuellen Onlinestatus, bedeutet setzen ob eine Internetverbindung hergestellt
	 * ist bzw. nicht!
	 * 
	 * @param isOnline --> true = Online, false = Offline.
	 * 
	 */
	void setOnline(
	    boolean isOnline) {

		_isOnline = isOnline;
	}

	/**
	 * Liefert das aktuelle Import-File der Feldblöcke.
	 * 
	 * @return das aktuelle Import-File der Feldblöcke
	 */
    private File getImpFb() {
		return _impFb;
	}

	/**
	 * Setzt den aktuellen Pfad des Import-Files der Feldblöcke
	 *
	 * @param impFb
	 *            Pfad zum Feldblock-Import-File
	 */
	private void setImpFb(File impFb) {
		_impFb = impFb;
	}

	/**
	 * Liefert das aktuelle Import-File der Feldblockinseln.
	 * 
	 * @return das aktuelle Import-File der Feldblockinseln
	 */
	private File getImpFbInseln() {
		return _impFbInseln;
	}

	/**
	 * Setzt den aktuellen Pfad des Import-Files der Feldblock-Inseln
	 * 
	 * @param impFbInseln
	 *            Pfad zum Feldblock-Inseln-Import-File
	 */
	private void setImpFbInseln(File impFbInseln) {
		_impFbInseln = impFbInseln;
	}

	/**
	 * Liefert das aktuelle Import-File der Landschafts-Elemente.
	 * 
	 * @return das aktuelle Import-File der Landschafts-Elemente
	 */
	private File getImpFbLe() {
		return _impFbLe;
	}

	/**
	 * Setzt den aktuellen Pfad des Import-Files der Landschaftselemente
	 * 
	 * @param impFbLe
	 *            Pfad zum LE-Import-File
	 */
	private void setImpFbLe(File impFbLe) {
		_impFbLe = impFbLe;
	}

	/**
	 * Liefert das aktuelle Checksum Fehlerprotokoll.
	 * 
	 * @return das aktuelle Checksum Fehlerprotokoll
	 */
	private File getImpFbChecksum() {
		return _impFbChecksum;
	}

	/**
	 * Setzt den aktuellen Pfad des Checksum Fehlerprotokolls
	 * 
	 * @param impFbChecksum
	 *            Pfad zum Checksum Fehlerprotokoll
	 */
	private void setImpFbChecksum(File impFbChecksum) {
		_impFbChecksum = impFbChecksum;
	}

	/**
	 * Liefert den Dateipfad zur Datendatei des Betriebes zurück.
	 * 
	 * @return Datendatei Pfad
	 */
	protected File getSourceFile() {
		return _sourceFile;
	}

	/**
	 * Setzt den Dateipfad für die Datendatei des Betriebes
	 * 
	 * @param sourceFile
	 *            Pfad zur Datendatei
	 */
	protected void setSourceFile(File sourceFile) {
		_sourceFile = sourceFile;
	}
}
