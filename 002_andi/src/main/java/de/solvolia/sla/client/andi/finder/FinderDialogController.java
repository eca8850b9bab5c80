/*
 * Searches reference areas by identifier and zooms the map to the hit the user picks. Pressing
 * Enter in the input field or clicking the find button calls startFind, which clears the view and
 * runs a SwingWorker. Its background part downloads results into feature.xml under the XML source
 * directory, and done() either parses that file into the sorted result list (fillFeatureList) or
 * reads it as server messages (doOnDownloadError). The _xmlFile field carries the path from the
 * background thread to those readers on the event thread. Selecting an entry zooms the map through
 * KommunikationsSchnittstelle and, when the checkbox is ticked, starts a field-block download via
 * CommonUtils.
 */
package de.solvolia.sla.client.andi.finder;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.download.servermessages.Message;
import de.solvolia.sla.common.andi.download.servermessages.ServerMessages;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionListener;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class FinderDialogController extends
		EditorDialogGuiController<AntragsdatenAndiGui, FinderDialogEditor> {

	/**
	 * Set by the worker's background thread and read afterwards by fillFeatureList and
	 * doOnDownloadError; those readers delete the file after they have processed it.
	 */
	private File _xmlFile;
	// Flik zum vorausgefuellten Eingabefeld
	private String _flikForDownload = null;

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	public FinderDialogController(String flikForDownload) {
		super("Referenzflächen finden", new FinderDialogEditor(),
				AntragsdatenAndiGui.class, null, new JButton[] {});
		// Must be assigned before initializeGui runs, because that method copies it into the input
		// field; null leaves the field empty.
		_flikForDownload = flikForDownload;
		initializeGui();
	}

	/**
	 * Hides and disables the inherited OK button, so the dialog is closed only through the
	 * relabelled cancel button. Listeners are attached here once, from the constructor.
	 */
	private void initializeGui() {
		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		getDialogGui().getOkBtn().setEnabled(false);
		getDialogGui().getOkBtn().setVisible(false);
		getDialogGui().getCancelBtn().setText("Schließen");
		getDialogGui().getCancelBtn().setBackground(backColor);
		getDialogGui().getCancelBtn().setFont(zeichensatz);

		getDialogGui().setPreferredSize(new Dimension(610, 510));
		getDialogGui().setMinimumSize(new Dimension(600, 510));

		if (_flikForDownload != null)
			getGui().getFeatureEingabefeld().setText(_flikForDownload);

		// Listener hinterlegen
		createListeners();

	}

	private void createListeners() {

		getGui().getFeatureEingabefeld().addKeyListener(new KeyListener() {
			// Holds the key code from the latest press or release, because KEY_TYPED events carry
			// no key code; keyTyped reads it to recognise Enter.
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
				// Caps the input at 50 characters after trimming: once that length is reached,
				// consuming the typed event drops the new character.
				if (getGui().getFeatureEingabefeld().getText().trim().length() >= 50) {
					e.consume();
				}
				// Enter-Taste
				if (_intActKeyCode == KeyEvent.VK_ENTER) {
					// Enter starts the search even when the length check
					// consumed the event, since the two checks are independent.
					startFind();
				}
			}

		});

		getGui().getFindFeature().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				startFind();
			}
		});

		getGui().getAutoDownloadWfs().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ticking the box while an entry is already selected downloads at once; later
				// selections are handled by FeatureSelectionListener. Unticking does nothing here.
				if (getGui().getAutoDownloadWfs().isSelected()
						&& getGui().getListFeatures().getSelectedIndex() > -1) {
					// Download vom Feld
					CommonUtils.feldblockDownloadViaWfs();
				}
			}
		});

	}

	/**
	 * Runs on the event thread: the input is uppercased and the label, checkbox and list are reset
	 * before the worker starts, so no hit from the previous search stays visible during the
	 * download.
	 */
	@SuppressWarnings("unchecked")
	protected void startFind() {
		final FeatureDownloader featureDownloader = new FeatureDownloader(true);
		// Eingabe von Small nach Capital
		getGui().getFeatureEingabefeld()
				.setText(
						getGui().getFeatureEingabefeld().getText()
								.toUpperCase());
		// Initialisierung des Labels, Checkbox (deaktiviert) und ComboBox
		getGui().getCountEntries().setText("");
		getGui().getAutoDownloadWfs().setSelected(false);
		getGui().getAutoDownloadWfs().setEnabled(false);
		getGui().getListFeatures().setModel(new DefaultComboBoxModel());

		// The Boolean result steers done(): true leads to fillFeatureList, false to
		// doOnDownloadError. The Integer progress type is never published.
		SwingWorker<Boolean, Integer> worker = new SwingWorker<Boolean, Integer>() {
			@Override
			public Boolean doInBackground() {
				try {

					// The path is fixed, so every search writes the same feature.xml and
					// overwrites the result of the one before.
					setXmlFile(new File(
							PersistenceManager.getXmlSourceDir()
									+ File.separator + "feature.xml"));
					// Spaces are removed, then a '*' wildcard is appended unless exactly 16
					// characters remain: "DENI 1234" becomes "DENI1234" (8 characters) and is sent
					// as "DENI1234*", while a full 16-character identifier is sent unchanged.
					String searchString = getGui().getFeatureEingabefeld()
							.getText().trim().replace(" ", "");
					// ohne vollstaendigen 16-stelligen Identifikator als Platzhaltersuche
					if (16 != searchString.length())
						searchString += "*";
					return featureDownloader.download(searchString,
							getXmlFile());
				} catch (Throwable t) {
					// Zustand DONE melden
					super.firePropertyChange("state", null,
							SwingWorker.StateValue.DONE);
					// A failure is handed to the default uncaught-exception handler instead of
					// escaping, and returning false then routes done() to doOnDownloadError.
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), t);
					return false;
				}
			}

			@Override
			protected void done() {
				// Zustand DONE melden
				super.firePropertyChange("state", null,
						SwingWorker.StateValue.DONE);
				// Both return paths of doInBackground give a non-null Boolean. Exceptions from
				// get() or from either handler, such as the RuntimeException fillFeatureList
				// throws on read errors, are logged and forwarded to the default handler.
				try {
					if (get() != null) {
						if (get().booleanValue()) {
							fillFeatureList();
						} else {
							// Fehlerbehandlung
							doOnDownloadError();
						}
					}
				} catch (final Throwable t) {
					getLogger()
							.error(
									"[FeatureFinder] Fehler beim Finden der Referenzflächen.");
					Thread.getDefaultUncaughtExceptionHandler()
							.uncaughtException(Thread.currentThread(), t);
				}
			}
		};

		AndiControllerUtils.executeActionLTO(worker, DataActionType.Lesen,
				"Referenzflächen finden", true, SLAGuiApplicationManager
						.getInstance().getAppMainFrame());

	}

	/**
	 * Called from done() on the event thread. File.length gives 0 for both a missing and an empty
	 * file, and either case leads to the information dialog at the end instead of parsing.
	 */
	void fillFeatureList() {
		FeatureCollection aFeatureCollection = null;
		Vector<FeatureMember> featureList = new Vector<FeatureMember>();
		if (getXmlFile() != null && getXmlFile().length() > 0) {
			try {
				final JAXBContext jc = JAXBContext
						.newInstance(FeatureCollection.class);
				final Unmarshaller um = jc.createUnmarshaller();
				// The reader decodes the file as UTF-8 rather than with the platform default
				// charset.
				try (FileInputStream fis = new FileInputStream(
						getXmlFile().getAbsolutePath());
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(fis, "UTF8"))) {
					aFeatureCollection = (FeatureCollection) um
							.unmarshal(reader);

					// Members are copied into a Vector because DefaultComboBoxModel's constructor
					// takes one.
					for (FeatureMember inList : aFeatureCollection
							.getFeatureMemberMap()) {

						featureList.add(inList);
					}
					// With hits, the count is shown, and the checkbox is enabled only when the
					// uppercased input starts with "DENI"; otherwise it stays disabled, as
					// startFind left it.
					if (featureList.size() > 0) {
						// GUI mit Daten fuellen
						// ---------------------
						getGui().getCountEntries().setText(
								"gefundene Einträge: " + featureList.size());
						// Checkbox für automatischem Download von Feature via
						// WFS nur bei FLIK aktiv
						if (getGui().getFeatureEingabefeld().getText()
								.toUpperCase().startsWith("DENI"))
							getGui().getAutoDownloadWfs().setEnabled(true);
					} else {
						getGui().getCountEntries().setText(
								"keine Einträge gefunden");
						// Checkbox deaktivieren
						getGui().getAutoDownloadWfs().setSelected(false);
						getGui().getAutoDownloadWfs().setEnabled(false);
					}

				} catch (UnsupportedEncodingException e) {
					// Each read failure becomes a RuntimeException, which skips the file deletion,
					// the sorting and the model update below and ends up in done()'s catch.
					throw new RuntimeException(
							"Beim Ermitteln der Referenzfläche ist ein Fehler aufgetreten!\n"
									+ e.getMessage(), e);
				} catch (FileNotFoundException e) {
					throw new RuntimeException(
							"Beim Ermitteln der Referenzfläche ist ein Fehler aufgetreten!\n"
									+ e.getMessage(), e);
				} catch (IOException e) {
					throw new RuntimeException(
							"Beim Ermitteln der Referenzfläche ist ein Fehler aufgetreten!\n"
									+ e.getMessage(), e);
				}

				// Ergebnisfile wieder loeschen
				if (getXmlFile().exists())
					getXmlFile().delete();

			} catch (final JAXBException e) {
				// GUI mit Daten fuellen
				// ---------------------
				getGui().getCountEntries()
						.setText("keine Einträge gefunden!");
				// Checkbox deaktivieren
				getGui().getAutoDownloadWfs().setSelected(false);
				getGui().getAutoDownloadWfs().setEnabled(false);
				// Label and checkbox are reset before rethrowing; the list stays empty because
				// startFind already replaced its model.
				throw new RuntimeException(
						"Beim Ermitteln der Referenzfläche ist ein Fehler aufgetreten!\n"
								+ e.getMessage(), e);
			}

			// Liste sortieren anhand der Identifikatoren der RefFeatures
			Collections.sort(featureList, new Comparator<FeatureMember>() {
				// Sorts ascending by identifier string, so "DENI0002" comes before "DENI0010".
				@Override
				public int compare(final FeatureMember compare1,
						final FeatureMember compare2) {
					return compare1.getRefPoints().getIdentifier()
							.compareTo(compare2.getRefPoints().getIdentifier());
				}
			});
			DefaultComboBoxModel<FeatureMember> boxModel = new DefaultComboBoxModel<FeatureMember>(
					featureList);

			getGui().getListFeatures().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			getGui().getListFeatures().setModel(boxModel);
			// Earlier FeatureSelectionListener instances are removed first, because each search
			// runs this method again; otherwise every selection would zoom and download once for
			// each previous search.
			for (ListSelectionListener l : getGui().getListFeatures()
					.getListSelectionListeners())
				if (l instanceof FeatureSelectionListener)
					getGui().getListFeatures().removeListSelectionListener(l);
			// ListSelectionListener hinzufuegen
			getGui().getListFeatures().addListSelectionListener(
					new FeatureSelectionListener());

			// Each row reads "identifier: bbox" when a bounding-box string is present, else
			// "identifier: point position"; any other value gets the default rendering.
			getGui().getListFeatures().setCellRenderer(
					new DefaultListCellRenderer() {
						@Override
						public Component getListCellRendererComponent(
								JList<?> list, Object value, int index,
								boolean isSelected, boolean cellHasFocus) {
							if (value instanceof FeatureMember) {
								FeatureMember param = (FeatureMember) value;
								if (param.getRefPoints().getBbox() != null
										&& param.getRefPoints().getBbox().length() > 0)
									return super
											.getListCellRendererComponent(
													list,
													param.getRefPoints()
															.getIdentifier()
															+ ": "
															+ param.getRefPoints()
																	.getBbox(),
													index, isSelected, cellHasFocus);
								else
									return super
											.getListCellRendererComponent(
													list,
													param.getRefPoints()
															.getIdentifier()
															+ ": "
															+ param.getRefPoints()
																	.getGeom()
																	.getPoint()
																	.getPos(),
													index, isSelected, cellHasFocus);
							} else {
								return super.getListCellRendererComponent(list,
										value, index, isSelected, cellHasFocus);
							}
						}

					});

		} else {
			// DownloadFehler
			JOptionPane.showMessageDialog(SLAGuiApplicationManager
					.getInstance().getAppMainFrame(),
					TexteAllgemein.DOWNLOAD_KEINE_REFERENZEN_ZUR_SUCHANFRAGE
							.getText(), TexteAllgemein.DOWNLOAD.getText(),
					JOptionPane.INFORMATION_MESSAGE);
			// GUI mit Daten fuellen
			// ---------------------
			getGui().getCountEntries().setText("keine Einträge gefunden!");
			// Checkbox deaktivieren
			getGui().getAutoDownloadWfs().setSelected(false);
			getGui().getAutoDownloadWfs().setEnabled(false);
		}

	}

	/**
	 * Resets the map to its full extent and then zooms to the selected entry's bounding box, or to
	 * its point when there is no box.
	 */
	class FeatureSelectionListener implements ListSelectionListener {

		public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
			// Skips the intermediate events fired while the selection is still changing, so
			// zooming and downloading happen once for each final selection.
			if (!evt.getValueIsAdjusting()) {
				@SuppressWarnings("unchecked")
				JList<FeatureMember> list = (JList) evt.getSource();
				List<FeatureMember> selected = list.getSelectedValuesList();
				for (Object sel : selected) {
					if (sel instanceof FeatureMember) {
						final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle
								.getInstance();
						// Fullextend
						instanceKS.zoomFullExtent();
						// Zoom
						String bbox = ((FeatureMember) sel).getRefPoints()
								.getBbox();
						if (bbox != null && bbox.length() > 0) {

							// Splits the box at its first three spaces, so four space-separated
							// values must be present; with fewer, a substring call throws. For
							// "3.0 4.0 5.0 6.0", space01 becomes 4, space02 becomes 8 and space03
							// is 11, giving "3.0 ", "4.0 ", "5.0" and " 6.0"; Double parsing trims
							// the stray spaces.
							int space01 = bbox.indexOf(" ");
							space01++;
							int space02 = bbox.indexOf(" ", space01);
							space02++;
							int space03 = bbox.indexOf(" ", space02);

							int lastChar = bbox.length();

							String posiXmin = bbox.substring(0, space01);
							String posiXmax = bbox.substring(space01, space02);
							String posiYmin = bbox.substring(space02, space03);
							String posiYmax = bbox.substring(space03, lastChar);
							// Punkt anstatt Komma?
							double posiXminasDouble = new Double(posiXmin
									.replace(",", "."));
							double posiXmaxasDouble = new Double(posiXmax
									.replace(",", "."));
							double posiYminasDouble = new Double(posiYmin
									.replace(",", "."));
							double posiYmaxasDouble = new Double(posiYmax
									.replace(",", "."));

							// The four values are passed in the order they appear in the string.
							instanceKS.zoomMapTo(posiXminasDouble,
									posiXmaxasDouble, posiYminasDouble,
									posiYmaxasDouble);

							// While the box is ticked, every completed selection also starts a
							// download, in either branch.
							if (getGui().getAutoDownloadWfs().isSelected()) {
								// Download vom Feld
								CommonUtils.feldblockDownloadViaWfs();
							}
						} else {

							// The position is split at its first space into x and y; y keeps a
							// leading space, which parsing ignores. Unlike the box branch, this
							// one does not replace commas.
							String posi = ((FeatureMember) sel).getRefPoints()
									.getGeom().getPoint().getPos();

							int firstSpace = posi.indexOf(" ");
							int lastChar = posi.length();
							String posiX = posi.substring(0, firstSpace);
							String posiY = posi.substring(firstSpace, lastChar);
							double posiXasDouble = new Double(posiX);
							double posiYasDouble = new Double(posiY);

							instanceKS.zoomMapTo(posiXasDouble, posiYasDouble,
									3000);
							if (getGui().getAutoDownloadWfs().isSelected()) {
								// Download vom Feld
								CommonUtils.feldblockDownloadViaWfs();
							}
						}
						// Returning after the first FeatureMember means at most one zoom and one
						// download per event.
						return;
					}

				}

			}
		}
	}

	/**
	 * Reads the result file as a list of server messages after a failed download. A file that
	 * cannot be parsed triggers a dialog about the failed evaluation and is not deleted; a missing
	 * or empty file triggers a generic failure dialog.
	 */
	void doOnDownloadError() {
		if (getXmlFile() != null && getXmlFile().length() > 0) {
			try {
				final JAXBContext jc = JAXBContext
						.newInstance(ServerMessages.class);
				final Unmarshaller um = jc.createUnmarshaller();

				// Meldungen entpacken
				final ServerMessages sm = (ServerMessages) um
						.unmarshal(getXmlFile());

				List<Message> fm = sm.getMessage();
				ListIterator<Message> li = fm.listIterator();
				// Messages with headings A and B and texts x and y build "Es gibt folgende
				// Meldungen:\nA: x\nB: y\n"; each message is also logged on its own.
				String meldungstext = "Es gibt folgende Meldungen:\n";
				while (li.hasNext()) {
					Message message = li.next();
					meldungstext = meldungstext + message.getHeading() + ": "
							+ message.getText() + "\n";
					// in Log die Fehlerliste ausgeben
					getLogger().warn(
							"Es sind Fehler aufgetreten!<br /><br />"
									+ message.getHeading() + ":<br />"
									+ message.getText());
				}

				// Fehlermeldungen anzeigen
				JOptionPane.showMessageDialog(SLAGuiApplicationManager
						.getInstance().getAppMainFrame(), meldungstext,
						TexteAllgemein.DOWNLOAD.getText(), JOptionPane.WARNING_MESSAGE);

				// Ergebnisfile wieder loeschen
				if (getXmlFile().exists())
					getXmlFile().delete();

			} catch (final JAXBException e) {
				// DownloadFehler
				JOptionPane.showMessageDialog(SLAGuiApplicationManager
						.getInstance().getAppMainFrame(),
						TexteAllgemein.DOWNLOAD_FEHLER_BEIM_FEHLERPROTOKOLL_AUSWERTEN
								.getText(), TexteAllgemein.DOWNLOAD.getText(),
						JOptionPane.WARNING_MESSAGE);
				getLogger()
						.warn(
								"[FeatureFinder] Beim Auswerten des Protokolls sind Fehler aufgetreten!");

			}

		} else {
			// DownloadFehler
			JOptionPane.showMessageDialog(SLAGuiApplicationManager
					.getInstance().getAppMainFrame(),
					TexteAllgemein.DOWNLOAD_FEHLER_BEIM_REFERENZDATEN_FINDEN
							.getText(), TexteAllgemein.DOWNLOAD.getText(),
					JOptionPane.WARNING_MESSAGE);

			getLogger().warn(
					"[FeatureFinder] Fehler beim Referenzdaten finden!");

		}
	}

	/**
	 * Closes the window holding the editor; the cast requires the editor's root component to be a
	 * JDialog.
	 */
	public void dispose() {
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	/**
	 * Does nothing, because this dialog shows no application data.
	 */
	@Override
	public void putDataToGui(AntragsdatenAndiGui data) {

	}

	/**
	 * Returns the given object unchanged, so closing the dialog alters no application data.
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data) {
		return data;
	}

	protected File getXmlFile() {
		return _xmlFile;
	}

	protected void setXmlFile(File xmlFile) {
		_xmlFile = xmlFile;
	}

}
