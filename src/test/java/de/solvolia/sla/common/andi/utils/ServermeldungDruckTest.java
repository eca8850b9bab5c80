package de.solvolia.sla.common.andi.utils;

import static org.junit.Assert.assertTrue;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.print.servermeldung.dto.Fehlerprotokoll;
import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.print.servermeldung.dto.Violation;
import de.solvolia.sla.validation.andi.extern.validate.Validation;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Druck der Servermeldung: die Antwort des Servers (Fehlerprotokoll als XML) wird über den
 * Druckserver zum PDF, wie nach einer Antragsabgabe mit Fehlern.
 */
public class ServermeldungDruckTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void servermeldungMitEinerVerletzungWirdAlsPdfGedruckt() throws Exception {
		ReportServermeldung meldung = new ReportServermeldung();
		meldung.setUeberschrift("Fehlerprotokoll");
		meldung.setRegNr("276031234567890");
		meldung.setFehlerprotokoll(new Fehlerprotokoll());
		Violation violation = new Violation();
		violation.setError(true);
		violation.setWarning(false);
		violation.setMessage("Schlag (ObjectId=7) hat keine Daten in der Grafik");
		meldung.getFehlerprotokoll().getViolation().add(violation);
		File antwort = new File(ordner.getRoot(), "logUploadOk_Servermeldung.xml");
		Validation.saveReportXmlServermeldung(meldung, antwort.getPath());
		File pdf = new File(ordner.getRoot(), "Servermeldung.pdf");

		PrinterUtils.printFile(ordner.getRoot(), RuntimeUtilsCommon.JAHR + "/ANDI/ANDIweb_" + RuntimeUtilsCommon.JAHR + "/Servermeldung", antwort.getPath(), pdf);

		String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		assertTrue(text, text.startsWith("Servermeldung"));
		assertTrue(text, text.contains("regNr: 276031234567890"));
		assertTrue(text, text.contains("message: Schlag (ObjectId=7) hat keine Daten in der Grafik"));
	}
}
