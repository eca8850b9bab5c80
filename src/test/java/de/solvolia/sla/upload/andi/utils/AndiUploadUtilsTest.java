/*
 * Runs a submission end to end. An OnlineDiensteServer is started with its incoming folder in a
 * temporary directory. The example farm is copied and its work file replaced by the faulty
 * variant. The private static AndiUploadUtils.upload is then invoked by reflection. The test
 * expects exactly one Servermeldung PDF in the output folder whose first page names the IBAN
 * field, plus a received submission in the server's folder.
 */
package de.solvolia.sla.upload.andi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.andi.utils.urlmanager.OnlineDiensteStandIn;
import de.solvolia.sla.stub.online.OnlineDiensteServer;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Der Uploader (AndiUploadUtils) gibt den Beispielbetrieb mit der fehlerhaften Arbeitsdatei beim
 * Stand-in der Online-Dienste ab: dessen Prüfung weist ihn ab, und die Servermeldung mit der
 * verletzten Regel wird als PDF in den Ausgabeordner gedruckt.
 */
public class AndiUploadUtilsTest {

	private static final String REGNR = "031234567890";

	@Rule
	public TemporaryFolder _ordner = new TemporaryFolder();

	private OnlineDiensteServer _server;

	@After
	public void stoppeDienst() {
		_server.stop();
	}

	@Test
	public void fehlerhafterAntragWirdMitServermeldungAbgewiesen() throws Exception {
		final File eingang = _ordner.newFolder("eingang");
		final Properties einstellungen = new Properties();
		einstellungen.setProperty("eingang", eingang.getPath());
		_server = OnlineDiensteStandIn.starte(einstellungen);
		final File quelle = _ordner.newFolder("quelle");
		FileUtils.copyDirectory(new File("config/beispielbetrieb"), quelle);
		final File betrieb = new File(quelle, REGNR);
		// Copying the faulty file over the regular work file name makes the uploader pick it up as
		// the farm's data.
		FileUtils.copyFile(new File(betrieb, REGNR + "_work_2018_fehlerhaft.xml"), new File(betrieb, REGNR + "_work_2018.xml"));
		final File ausgabe = _ordner.newFolder("ausgabe");
		// wie AndiUploadUtils.main mit den Argumenten des README, ohne dessen System.exit
		final Method upload = AndiUploadUtils.class.getDeclaredMethod("upload", File.class, String.class, String.class, String.class, File.class);
		upload.setAccessible(true);

		upload.invoke(null, quelle, REGNR, REGNR, "123456", ausgabe);

		// Only names starting with Servermeldung_ and ending in .pdf count, so other output files
		// do not change the expected count of one.
		final File[] servermeldung = ausgabe.listFiles((ordner, name) -> name.startsWith("Servermeldung_") && name.endsWith(".pdf"));
		assertEquals(1, servermeldung.length);
		final String text = new PdfTextExtractor(new PdfReader(servermeldung[0].getPath())).getTextFromPage(1);
		assertTrue(text, text.startsWith("Servermeldung") && text.contains("Bankverbindung - IBAN"));
		// The server keeps the received submission under antragsabgabe in the incoming folder; the
		// first entry's name ends with an underscore and the RegNr.
		assertTrue(new File(eingang, "antragsabgabe").list()[0].endsWith("_" + REGNR));
	}
}
