/*
 * Starts the online-services server with an incoming folder, loads settings and copies the example
 * farm's work file, XML and sketches into the data directory. It loads them as
 * MandantenApplicationMaster does and starts the GUI manager. It then drives
 * AntragsabgabeDialogController through the steps: wait until online, confirm, create, transfer,
 * enter PIN, and wait until creating is possible again. Last it checks the upload flag and the
 * single Datenbegleitschein PDF in the farm's archive. warteBis polls every wait with one shared
 * time limit.
 */
package de.solvolia.sla.client.andi.upload.antragsabgabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import de.solvolia.sla.client.andi.Programmstart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.Dialoge;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Antragsabgabe aus dem Desktop-Programm mit dem Beispielbetrieb (config/beispielbetrieb): der
 * Dialog erstellt die Abgabedatei aus der Arbeitsdatei und den Skizzen der Grafik, überträgt sie
 * nach Eingabe der PIN an den Stand-in der Online-Dienste, dessen Prüfung sie besteht, und legt den
 * Datenbegleitschein im Archiv des Betriebs ab.
 */
public class AntragsabgabeDialogControllerTest {

	private static final String REGNR = "1234567890";

	/**
	 * The example farm's folder is named "03" followed by REGNR.
	 */
	private static final File BEISPIELBETRIEB = new File("config/beispielbetrieb/03" + REGNR);

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	/**
	 * Releases what the test created: server, GIS interface, lock, current data and data path
	 * property, so a later test starts without them.
	 */
	@After
	public void aufraeumen() {
		if (_server != null) {
			_server.stop();
		}
		KommunikationsSchnittstelle.getInstance().dispose();
		PersistenceManager.instance().releaseLock();
		PersistenceManager.instance().setCurrentAntragsdaten(null);
		System.clearProperty(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME);
	}

	@Test
	public void abgabeWirdErstelltUebertragenUndMitDatenbegleitscheinBestaetigt() throws Exception {
		// Needs a display for the dialogs and is skipped without one.
		assumeFalse("braucht einen Bildschirm", GraphicsEnvironment.isHeadless());
		final Properties einstellungen = new Properties();
		// The "eingang" setting gives the server a temporary folder for the files it receives.
		einstellungen.setProperty("eingang", _ordner.newFolder("eingang").getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
		Programmstart.einstellungenLaden(_ordner);
		// der Beispielbetrieb im Datenverzeichnis, seine Skizzen als Antragsgeometrien
		final File arbeitsdatei = new File(PersistenceManager.generateFileName(REGNR));
		// The work file is copied to the path from generateFileName, and the farm XML is renamed
		// from "03" + REGNR to REGNR + ".xml".
		FileUtils.copyFile(new File(BEISPIELBETRIEB, "03" + REGNR + RuntimeUtilsCommon.WORKFILE_SUFFIX), arbeitsdatei);
		FileUtils.copyFile(new File(BEISPIELBETRIEB, "03" + REGNR + ".xml"), new File(arbeitsdatei.getParentFile(), REGNR + ".xml"));
		// The example's submission folder is copied to grafikdaten/antragsgeometrien, where the
		// sketches for the submission file are read from.
		FileUtils.copyDirectory(new File(BEISPIELBETRIEB, RuntimeUtilsCommon.FOLDER_ANTRAGSABGABE),
				new File(arbeitsdatei.getParentFile(), RuntimeUtilsCommon.FOLDER_GRAFIKDATEN + "/antragsgeometrien"));

		// Daten laden wie MandantenApplicationMaster
		PersistenceManager.instance().loadXmlFile(arbeitsdatei, true);
		assertTrue(RuntimeUtils.initializeGisSystem(REGNR));
		RuntimeUtilsCommon.setRegNr(REGNR);
		// Both the ten-digit and the twelve-digit registration number are set.
		RuntimeUtilsCommon.setRegNr12Digits("03" + REGNR);
		SLAGuiApplicationManager.getInstance().start(new ArrayList<>(), null, SLAGuiApplicationManager.getInstance().getDefaultMenustructure());

		final AntragsabgabeDialogController abgabe = new AntragsabgabeDialogController();
		final AntragsabgabeDialogEditor dialog = abgabe.getGui();
		// _isOnline stays null until the dialog has checked the server; Boolean.TRUE.equals treats
		// null as not yet online.
		warteBis(() -> Boolean.TRUE.equals(abgabe._isOnline));
		// Hinweise gelesen (ihr Knopf öffnet das PDF), Erklärung bestätigt, Abgabedatei erstellen
		SwingUtilities.invokeAndWait(() -> {
			// Enabling the checkbox directly skips opening the hints PDF.
			dialog.getBestaetigung().setEnabled(true);
			dialog.getBestaetigung().doClick();
			dialog.getErstellen().doClick();
		});
		// Transfer becomes possible once the submission file has been created.
		warteBis(() -> dialog.getUebertragung().isEnabled());

		// invokeLater, because the click opens the modal PIN dialog; invokeAndWait would block the
		// test thread until that dialog closed.
		SwingUtilities.invokeLater(dialog.getUebertragung()::doClick);
		final JDialog pin = Dialoge.warteAuf("Passworteingabe");
		// The text goes into the first password field of the PIN dialog, set on the event thread.
		SwingUtilities.invokeAndWait(() -> Dialoge.komponenten(pin, JPasswordField.class).get(0).setText("123456"));
		Dialoge.klicke(pin, "OK");
		// Creating is enabled again once the transfer has finished.
		warteBis(() -> dialog.getErstellen().isEnabled());
		// Den Datenbegleitschein öffnet das Programm im Standardprogramm; fehlt eines, meldet es das.
		SwingUtilities.invokeAndWait(() -> { });
		for (final Window fenster : Window.getWindows()) {
			if (fenster.isShowing() && fenster instanceof JDialog && "Datei öffnen".equals(((JDialog) fenster).getTitle())) {
				Dialoge.klicke((JDialog) fenster, "OK");
			}
		}

		// The upload status text is the failure message.
		assertTrue(dialog.getUploadStatus().getText(), abgabe._uploadSuccessfull);
		// Only PDFs whose names start with "Datenbegleitschein_" count, and there must be exactly
		// one.
		final File[] datenbegleitschein = new File(arbeitsdatei.getParentFile(), "archiv").listFiles((ordner, name) -> name.startsWith("Datenbegleitschein_") && name.endsWith(".pdf"));
		assertEquals(1, datenbegleitschein.length);
		final String text = new PdfTextExtractor(new PdfReader(datenbegleitschein[0].getPath())).getTextFromPage(1);
		assertTrue(text, text.startsWith("Datenbegleitschein") && text.contains("7890"));
	}

	/**
	 * Checks the condition up to 600 times, 100 ms apart, about 60 seconds. The final assertion
	 * passes if it became true in time, otherwise it fails with "Zeit abgelaufen".
	 */
	private static void warteBis(final BooleanSupplier bedingung) throws InterruptedException {
		for (int i = 0; i < 600 && !bedingung.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue("Zeit abgelaufen", bedingung.getAsBoolean());
	}
}
