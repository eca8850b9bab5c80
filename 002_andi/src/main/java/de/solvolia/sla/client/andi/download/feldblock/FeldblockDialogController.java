/*
 * Collects FLIKs for download, either typed one at a time or pasted from the clipboard, into a
 * duplicate-free list mirrored in a text area, then downloads one field block per listed FLIK.
 * startDownlod reads the current application data, builds the registration number and tests the
 * internet connection in a background worker. Its done step calls prepareForDownload, which resets
 * the counters and the static message text and starts feldblockDownload. feldblockDownload runs
 * the downloads in a second worker, and its done step reinitialises the GIS system, clears the
 * list and shows the collected messages. _listWithFlik is shared by the input handlers and the
 * download loop.
 */
package de.solvolia.sla.client.andi.download.feldblock;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Uses the editor dialog only as a frame: readDataFromGui and putDataToGui leave the application
 * data untouched.
 */
public class FeldblockDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, FeldblockDialogEditor> {

	/**
	 * Separates the entries in the FLIK text area and the lines of the status message.
	 */
	final String _lineSep = System.getProperty("line.separator");

	private String _clientRegNr;
	private String _flik;
	/**
	 * Accepted FLIKs in insertion order, which is also the download order; add paths check
	 * contains first, so there are no exact duplicates.
	 */
	private final List<String> _listWithFlik = new ArrayList<>();

	/**
	 * Caps a paste at 20 FLIKs, that is 20 * 16 = 320 characters after separators are stripped.
	 */
	private final int _maxDownload = 20;
	/**
	 * Static, so every instance of this controller shares it; prepareForDownload resets it to ""
	 * before each download run.
	 */
	private static String _messageList = "";

	/**
	 * Both counters are reset in prepareForDownload and incremented by the background download
	 * loop.
	 */
	private int _countDownloadErrors = 0;
	private int _countDownloads = 0;

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	/**
	 * Optional FLIK passed in by the caller; null leaves the input field empty.
	 */
	private String _flikForDownload = null;

	public FeldblockDialogController(String flikForDownload) {
		super("Feldblöcke aus dem Internet nachladen", new FeldblockDialogEditor(), AntragsdatenAndiGui.class, null,
				new JButton[0]);
		_flikForDownload = flikForDownload;
		// Must run after _flikForDownload is assigned, because initializeGui reads it to prefill
		// the field.
		initializeGui();
	}

	private void initializeGui() {

		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		// The OK button is disabled and hidden, so the renamed cancel button is the only way to
		// close the dialog.
		getDialogGui().getOkBtn().setEnabled(false);
		getDialogGui().getOkBtn().setVisible(false);

		getDialogGui().getCancelBtn().setText("Fenster schließen");
		getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);

		getDialogGui().setPreferredSize(new Dimension(450, 590));
		getDialogGui().setMinimumSize(new Dimension(450, 590));

		// A preset FLIK goes through the same check as manual input, so an invalid preset produces
		// the warning dialog at startup.
		if (_flikForDownload != null) {
			getGui().getFlikEingabefeld().setText(_flikForDownload);
			addFlikToList();
		}

		createListeners();
	}

	private void createListeners() {

		getGui().getFlikEingabefeld().addKeyListener(new KeyListener() {

			// KEY_TYPED events carry no key code, so the code from the last pressed or released
			// event is kept here for keyTyped to test.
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

				if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
						|| FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)) {

					getGui().getStatusDownload().setText(null);

					// Runs before the typed character is inserted, so a field already holding 16
					// characters swallows it and input stays at 16 characters.
					if (getGui().getFlikEingabefeld().getText().length() == 16) {
						e.consume();
					}
				} else {
					// Enter adds the field content to the list; any other non-alphanumeric
					// character is replaced by char 0 so it is not inserted.
					if (_intActKeyCode == KeyEvent.VK_ENTER) {
						addFlikToList();
					} else {
						e.setKeyChar((char) 0);
					}
				}
			}
		});

		getGui().getStartLoading().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				startDownlod();
			}
		});

		getGui().getAddFlik().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addFlikToList();
			}
		});

		getGui().getPasteFlikList().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				printClipboard();
			}
		});

		getGui().getClearFlikList().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				clearFlikList();
				getGui().getPasteFlikList().setEnabled(true);
			}
		});
	}

	// Methode liest menschenlesbare FLIK aus Editorfeld und schreibt
	// diese in die Liste aller gültigen FLIKs
	void addFlikToList() {

		// The trimmed field text must pass the FLIK check; on failure a warning is shown and focus
		// returns to the field for correction.
		if (!PlausibilityGrafik.checkFLIK(getGui().getFlikEingabefeld().getText().trim(), false)) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.FB_DOWNLOAD_1A.getText() + " " + TexteAllgemein.FB_DOWNLOAD_2.getText(), TexteAllgemein.DOWNLOAD.getText(),
					JOptionPane.WARNING_MESSAGE);
			getGui().getFlikEingabefeld().requestFocus();
		} else {
			// Stored in upper case, so "de…" and "DE…" typed by hand count as the same entry in
			// the duplicate check.
			String flikToAdd = getGui().getFlikEingabefeld().getText().trim().toUpperCase();
			if (!getListWithFlik().contains(flikToAdd)) {
				getListWithFlik().add(flikToAdd);
				// List and text area are updated in the same step so the area mirrors the list.
				getGui().getListFlik().append(flikToAdd + _lineSep);
			} else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.FB_DOWNLOAD_1A.getText() + " (" + flikToAdd + ") "
								+ TexteAllgemein.FB_DOWNLOAD_1B.getText(),
						TexteAllgemein.DOWNLOAD.getText(), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	// Methode liest FLIKs aus Clipboard aus und schreibt sie in die Liste aller
	// gültigen FLIKs
	void printClipboard() {

		// Becomes true only when at least one new valid FLIK is added; if it stays false,
		// including after a clipboard error, the info message at the end is shown.
		boolean hasData = false;

		// Read clipboard
		Clipboard sysClip = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable transferData = sysClip.getContents(null);

		String wrongSyntax = null;

		try {
			// Read transferdata into a string
			String inputData = (String) transferData.getTransferData(DataFlavor.stringFlavor);
			// Spaces, commas, semicolons, hyphens and newlines are removed so the pasted text
			// becomes one run of characters that is cut into 16-character pieces.
			inputData = inputData.replace(" ", "");
			inputData = inputData.replace(",", "");
			inputData = inputData.replace(";", "");
			inputData = inputData.replace("-", "");
			inputData = inputData.replace("\n", "");

			// Allow only 20 FLIKs/Download
			if (inputData.length() > _maxDownload * 16) {
				// Example: 25 pasted FLIKs give 400 characters, which are cut to 320 so only the
				// first 20 are read, and a warning names the limit.
				inputData = inputData.substring(0, _maxDownload * 16);
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.FB_DOWNLOAD_3A.getText() + " " + _maxDownload + " "
								+ TexteAllgemein.FB_DOWNLOAD_3B.getText(),
						TexteAllgemein.DOWNLOAD.getText(), JOptionPane.WARNING_MESSAGE);
			}

			// Loop every FLIK
			for (int countFlik = 0; countFlik + 16 <= inputData.length(); countFlik += 15, countFlik++) {
				String flikText = inputData.substring(countFlik, countFlik + 16);

				// Pasted pieces are checked, compared and stored exactly as pasted, without
				// trimming or upper-casing.
				if (PlausibilityGrafik.checkFLIK(flikText, false)) {
					if (!getListWithFlik().contains(flikText)) {
						getListWithFlik().add(flikText);
						hasData = true;

					}
				} else {
					// Invalid pieces are joined with ", " into one string for the warning below.
					if (wrongSyntax == null) {
						wrongSyntax = flikText;
					} else {
						wrongSyntax = wrongSyntax + ", " + flikText;
					}
				}
			}

			// Print all matches into text area
			if (hasData) {
				for (String flik : getListWithFlik()) {
					getGui().getListFlik().append(flik + _lineSep);
				}
				// The list of invalid pieces is shown only when something valid was also added;
				// otherwise only the generic message appears.
				if (wrongSyntax != null) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							(TexteAllgemein.FB_DOWNLOAD_4.getText() + " (" + wrongSyntax + ")!"),
							TexteAllgemein.DOWNLOAD.getText(), JOptionPane.WARNING_MESSAGE);
				}
			}
		} catch (UnsupportedFlavorException e1) {
			hasData = false;
		} catch (IOException e1) {
			hasData = false;
		}

		if (!hasData) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.FB_DOWNLOAD_5.getText(), TexteAllgemein.DOWNLOAD.getText(), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// Methode löscht Liste aller gültigen FLIKs
	void clearFlikList() {
		// List and text area are cleared together so they stay in step; an empty text area leaves
		// the list untouched.
		if (getGui().getListFlik().getText().length() > 0) {
			getGui().getListFlik().setText("");
			getListWithFlik().clear();
		}
	}

	// Methode bereitet Feldblockdownload vor
	void startDownlod() {

		setFlik(getGui().getFlikEingabefeld().getText().trim().toUpperCase());
		getGui().getStatusDownload().setText(null);

		// Without loaded application data there is no registration number, so a warning is shown
		// and no connection test starts.
		AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().getCurrentAntragsdaten();

		if (antragsdaten != null) {

			// The registration number is the concatenation of district id, municipality and farm,
			// and is handed to each download request.
			String regNrForShow = antragsdaten.getRegistriernummer().getKreisId()
					+ antragsdaten.getRegistriernummer().getGemeinde()
					+ antragsdaten.getRegistriernummer().getBetrieb();

			setClientRegNr(regNrForShow);

			// The connection test runs in the background; the download only starts from this
			// worker's done step, after the test has a result.
			AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>() {
				@Override
				public ConnectionType doInBackground() {
					try {
						return (OnlineUtils.identifyINetConnection(true));
					} catch (Exception e) {
						// Marks the worker as finished before rethrowing; the exception then
						// reaches done through get().
						firePropertyChange("state", null, StateValue.DONE);
						throw new RuntimeException(e.getMessage(), e);
					}
				}

				@Override
				protected void done() {
					firePropertyChange("state", null, StateValue.DONE);
					try {
						// get rethrows a failure from doInBackground, which is logged and passed
						// to the default uncaught exception handler instead of starting a
						// download.
						if (get() != null) {
							prepareForDownload(get());
						}
					} catch (final Throwable th) {
						getLogger().error("[Feldblockdownload] " + "Fehler beim Verbindungstest.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					}
				}
			}, DataActionType.Lesen, "Internetverbindung prüfen", false, SLAGuiApplicationManager.getInstance().getAppMainFrame());
		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.FB_DOWNLOAD_6.getText(), TexteAllgemein.DOWNLOAD.getText(),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	// Methode reagiert auf das Ergebnis der Verbindungsprüfung
	void prepareForDownload(ConnectionType connectionType) {

		// With no connection the input field, the start button and the cancel button are enabled
		// again and the status area says so.
		if (ConnectionType.Keine_Verbindung.equals(connectionType)) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.KEINE_INTERNETVERBINDUNG.getText(), TexteAllgemein.DOWNLOAD.getText(),
					JOptionPane.WARNING_MESSAGE);
			getGui().getFlikEingabefeld().setEnabled(true);
			getGui().getStartLoading().setEnabled(true);
			getDialogGui().getCancelBtn().setEnabled(true);
			getGui().getStatusDownload().setText("keine Internetverbindung!");
		} else {
			// Resetting the shared message and the counters keeps the results of an earlier run
			// out of this one.
			setMessageList("");
			setCountDownloadErrors(0);
			setCountDownloads(0);
			feldblockDownload();
		}
	}

	// Methode führt den Feldblockdownload aus
	void feldblockDownload() {

		AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
			@Override
			public Boolean doInBackground() {

				try {
					// Feldblockdownload
					File xmlSourceDir = new File(PersistenceManager.getXmlSourceDir());
					// Field blocks are stored in the parent directory of the XML source directory.
					String parent = xmlSourceDir.getParentFile().getAbsolutePath();

					getGui().getStatusDownload().setText("");

					final FeldblockDownloader feldblockDownloader = new FeldblockDownloader(parent,
							AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_DOWNLOAD_FB), false);

					// One request per listed FLIK; a failed download adds an error line and the
					// loop continues with the next FLIK.
					for (String flikText : getListWithFlik()) {
						if (!feldblockDownloader.downloadFeldblock(getClientRegNr(), flikText)) {
							setMessageList(getMessageList().concat(TexteAllgemein.FB_DOWNLOAD_FUER_FELDBLICK_ERFOLGREICH
									.format(new Object[] { _lineSep, flikText, _lineSep, _lineSep, _lineSep })));
							setCountDownloadErrors(getCountDownloadErrors() + 1);
						} else {
							setMessageList(
									getMessageList().concat(_lineSep
											+ TexteAllgemein.FB_DOWNLOAD_FUER_FLICK_ERFOLGREICH
													.format(new Object[] { flikText })
											+ _lineSep));
							setCountDownloads(getCountDownloads() + 1);
						}
					}

					// The run counts as successful if any download worked, e.g. 3 FLIKs with 1
					// success return true with 2 errors.
					if (getCountDownloads() > 0) {
						setMessageList(getMessageList().concat(_lineSep + TexteAllgemein.FB_GRAFIKDATEN_WURDEN_AKTUALISIERT));
						return true;
					} else {
						setMessageList(getMessageList().concat(_lineSep + TexteAllgemein.FB_GRAFIKDATEN_WURDEN_NICHT_AKTUALISIERT));
						return false;
					}

				} catch (final Throwable th) {
					// Any failure ends the worker with false, so done shows the error text.
					firePropertyChange("state", null, StateValue.DONE);
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					return false;
				}
			}

			@Override
			protected void done() {
				try {
					// Only a successful run reinitialises the GIS system with the current
					// registration number, so it picks up the new graphic data.
					if (get() != null && get().booleanValue()) {
						if (RuntimeUtils.initializeGisSystem(RuntimeUtilsCommon.getRegNr())) {
							setMessageList(getMessageList()
									.concat(_lineSep + TexteAllgemein.FB_GRAFIKDATEN_WURDEN_AKTUALISIERT));
						}
						if (getCountDownloadErrors() > 0) {
							// Reads the list size before clearFlikList below empties it, giving
							// e.g. "2 FLIK(s) von 3".
							setMessageList(getMessageList().concat(_lineSep + getCountDownloadErrors() + " FLIK(s) von "
									+ getListWithFlik().size() + " wurde(n) nicht heruntergeladen!"));
						}
						// The list is cleared only after a successful run; after a failure it is
						// kept, so the same FLIKs can be loaded again.
						clearFlikList();

						setMessageList(getMessageList().concat(_lineSep + _lineSep + "Nachladen abgeschlossen!"));
						getGui().getStatusDownload().setText(getMessageList());
						firePropertyChange("state", null, StateValue.DONE);

					} else {
						// On failure the messages collected so far are shown with an error note,
						// and the list stays filled.
						firePropertyChange("state", null, StateValue.DONE);
						getGui().getStatusDownload().setText(getMessageList().concat(_lineSep + "Es ist ein Fehler aufgetreten!"));
					}
				} catch (final Throwable th) {
					firePropertyChange("state", null, StateValue.DONE);
					getLogger().error("[Feldblockdownload] " + "Fehler beim Laden.");
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
				}
			}
		}, DataActionType.Lesen, "Feldblock download", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
	}

	// Methode schließt das Dialogfenster
	public void dispose() {
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
		// Returns the given object unchanged, since the dialog edits no field of it.
		return data;
	}

	@Override
	public void putDataToGui(AntragsdatenAndiGui data) {

	}

	protected String getClientRegNr() {
		return _clientRegNr;
	}

	protected void setClientRegNr(String clientRegNr) {
		_clientRegNr = clientRegNr;
	}

	protected String getFlik() {
		return _flik;
	}

	protected void setFlik(String flik) {
		_flik = flik;
	}

	/**
	 * Returns the live list, not a copy; callers add to and clear it directly.
	 */
	protected List<String> getListWithFlik() {
		return _listWithFlik;
	}

	/**
	 * Static accessors, so the message text is shared by all instances of this dialog.
	 */
	public static String getMessageList() {
		return _messageList;
	}

	public static void setMessageList(String messageList) {
		FeldblockDialogController._messageList = messageList;
	}

	protected int getCountDownloadErrors() {
		return _countDownloadErrors;
	}

	protected void setCountDownloadErrors(int countDownloadErrors) {
		_countDownloadErrors = countDownloadErrors;
	}

	protected int getCountDownloads() {
		return _countDownloads;
	}

	protected void setCountDownloads(int countDownloads) {
		_countDownloads = countDownloads;
	}

}
