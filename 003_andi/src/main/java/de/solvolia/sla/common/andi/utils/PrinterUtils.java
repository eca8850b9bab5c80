/*
 * Turns one imported application (Import) plus the parameter export into a Report object,
 * serialises it with JAXB to UTF-8 XML and has a Crystal Reports exporter render that XML into
 * PDF. getReportFromImportDaten is the hub: it combines a Betriebsspiegel built by
 * BetriebsspiegelBuildUp with an Antragsdaten tree filled by the getCr* helpers, which each read
 * one area of the import and return a print DTO. printFile and createPdfLokal both start a
 * FileServer on local port 15223, register XML bytes as a template's data for the current user
 * agent, render, and then remove the registration. printFile calls ping first so that a second
 * instance does not try to bind the same port. The class's own shared state is the logger and one
 * SimpleDateFormat used for dotted date texts.
 */
package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.akteur.Beteiligter;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.akteur.Registrierung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.BetriebsstaetteSa;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartAum;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeBank;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoKontrollNummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.Erwerbsumfang;
import de.solvolia.sla.andi.schnittstellen.enums.GegenseitigeVollmacht;
import de.solvolia.sla.andi.schnittstellen.enums.Generation;
import de.solvolia.sla.andi.schnittstellen.enums.NurJuristischePerson;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtLiegtVorBei;
import de.solvolia.sla.andi.schnittstellen.enums.VollmachtTyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.print.betriebsspiegel.BetriebsspiegelBuildUp;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.cr.renderservice.cr_renderservice_v000.common.simpleRenderService.ParamPair;
import de.solvolia.sla.demo.print.cr12.rmi.impl.CRExporter;
import de.solvolia.sla.demo.print.cr12.server.FileServer;
import de.solvolia.sla.print.betriebsspiegel.dto.Absender;
import de.solvolia.sla.print.betriebsspiegel.dto.Adresse;
import de.solvolia.sla.print.betriebsspiegel.dto.Akteur;
import de.solvolia.sla.print.betriebsspiegel.dto.AktiverBetriebsinhaber;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage1A;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage1B;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage2;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage5;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage6;
import de.solvolia.sla.print.betriebsspiegel.dto.Anlage8;
import de.solvolia.sla.print.betriebsspiegel.dto.Antragsdaten;
import de.solvolia.sla.print.betriebsspiegel.dto.Aum;
import de.solvolia.sla.print.betriebsspiegel.dto.BankVerbindung;
import de.solvolia.sla.print.betriebsspiegel.dto.BankVerbindungAbweichend;
import de.solvolia.sla.print.betriebsspiegel.dto.Basispraemie;
import de.solvolia.sla.print.betriebsspiegel.dto.Betriebsspiegel;
import de.solvolia.sla.print.betriebsspiegel.dto.Betriebsstaette;
import de.solvolia.sla.print.betriebsspiegel.dto.Bundeslaender;
import de.solvolia.sla.print.betriebsspiegel.dto.CrossCompliance;
import de.solvolia.sla.print.betriebsspiegel.dto.Erschwernisausgleich;
import de.solvolia.sla.print.betriebsspiegel.dto.Finanzamt;
import de.solvolia.sla.print.betriebsspiegel.dto.GemeindeArt;
import de.solvolia.sla.print.betriebsspiegel.dto.Hanf;
import de.solvolia.sla.print.betriebsspiegel.dto.Junglandwirt;
import de.solvolia.sla.print.betriebsspiegel.dto.KupSchlaege;
import de.solvolia.sla.print.betriebsspiegel.dto.KupSchlag;
import de.solvolia.sla.print.betriebsspiegel.dto.Mitglied;
import de.solvolia.sla.print.betriebsspiegel.dto.OekoBetrieb;
import de.solvolia.sla.print.betriebsspiegel.dto.Report;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage1A;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage1B;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage2;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage5;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage6;
import de.solvolia.sla.print.betriebsspiegel.dto.SchlagAnlage8;
import de.solvolia.sla.print.betriebsspiegel.dto.SpaltenUeberschrift;
import de.solvolia.sla.print.betriebsspiegel.dto.Tier;
import de.solvolia.sla.print.betriebsspiegel.dto.Unternehmensform;
import de.solvolia.sla.print.betriebsspiegel.dto.Verpflichtungen;
import de.solvolia.sla.print.betriebsspiegel.dto.Vollmacht;
import de.solvolia.sla.print.betriebsspiegel.dto.WeitereDaten;
import de.solvolia.sla.print.betriebsspiegel.dto.Zahlungsansprueche;
import de.solvolia.sla.print.betriebsspiegel.dto.Zertifizierungssystem;
import de.solvolia.sla.print.betriebsspiegel.dto.Zusatzantraege;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrinterUtils {

	private static Logger _logger = LoggerFactory.getLogger(PrinterUtils.class);
	/**
	 * Used by getCrVollmachten, getCrMitglieder, getCrUnternehmensform and getCrRechtsform;
	 * produces a two-digit day, a two-digit month and a four-digit year, separated by dots.
	 */
	private static SimpleDateFormat _sdfCr = new SimpleDateFormat("dd.MM.yyyy");

	
	
	/**
	 * Renders a single Crystal template to a PDF file, using the XML file as its data. The local
	 * print server port is probed first: if something already answers there, the user is asked to
	 * retry or cancel instead of starting a second server on the same port. A bind failure only
	 * shows a notice and returns without a PDF; any other error is shown, logged and rethrown as
	 * RuntimeException.
	 */
	public static void printFile(File crystalTemplateDir, String crystalTemplateName, String xmlFilename, File resultPdfFile) {
		// A 2xx or 3xx answer within 100 ms means another instance already serves on port 15223; a
		// refused connection, a timeout or an error status counts as free, so rendering proceeds
		// here.
		if (!ping("http://localhost:15223", 100)) {
			// try-with-resources closes the FileServer and releases the port also when reading,
			// rendering or writing throws, so a later call can bind the port again.
			try (FileServer fileServer = new FileServer(15223, crystalTemplateDir.getAbsolutePath())) {
				byte[] printDaten = FileUtils.readFileToByteArray(new File(xmlFilename));
				String userAgent = System.getProperty("http.agent");
				// The template's data file is served under the template name with .rpt replaced by
				// .xml, so a template X.rpt gets these bytes for X.xml; the override is also keyed
				// by the user agent, so clearOverrideContent must get the same agent value.
				fileServer.overrideContent(crystalTemplateName.replace(".rpt", ".xml"), userAgent, printDaten);
				try (CRExporter crExporter = new CRExporter()) {
					ParamPair[] paramPair = new ParamPair[1];
					// One report parameter, Blanko, is passed with the text value false.
					paramPair[0] = new ParamPair("Blanko", "false");
					// The exporter loads the template from the file server's location, which
					// delivers the overridden XML as its data; the returned bytes are written
					// unchanged to resultPdfFile, replacing any existing file.
					byte[] result = crExporter.prepareBindAndRender(new String[] { fileServer.getReportFileLocation(crystalTemplateName) }, paramPair, 1, "PDF");
					FileUtils.writeByteArrayToFile(resultPdfFile, result);
				}
				// Runs only after a successful render and write; on an exception the catch block
				// is reached and only the closing of the server from the try-with-resources takes
				// place.
				fileServer.clearOverrideContent(crystalTemplateName.replace(".rpt", ".xml"), userAgent);
			} catch (Exception e1) {
				e1.printStackTrace();
				// The exception message is compared, ignoring case, against two fixed texts that
				// signal the port could not be bound; any other wording, including a null message,
				// goes to the error branch.
				if ("Address already in use: bind".equalsIgnoreCase(e1.getMessage())
					|| "Multiple exceptions".equalsIgnoreCase(e1.getMessage())) {// Server bereits gestartet: nur Hinweis anzeigen.
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.DER_DRUCKERSERVER_WIRD_ZURZEIT_VERWENDET.getText(), "Druckserver", JOptionPane.INFORMATION_MESSAGE);
				} else {// Fileserver kann nicht gestartet werden, daher kann kein PDF erzeugt werden.
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DES_DATENBEGLEITSCHEINS_ANDI_NEUSTARTEN_ALLE_PDF_DATEIEN_SCHLIESSEN.getText(),
						TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DES_DATENBEGLEITSCHEINS_TITLE.getText(), JOptionPane.INFORMATION_MESSAGE);
					_logger.error("[Drucken] Unvorhergesehener Fehler -> e1.getMessage(): " + e1.getMessage());
					// The original exception stays attached as cause, so callers see the full
					// stack while the dialog has already informed the user.
					throw new RuntimeException(e1.getMessage(), e1);
				}
			}
		} else {
			// Reached when ping succeeded: nothing is started here, and the user is offered
			// Wiederholen (index 0) or Abbrechen (index 1).
			_logger.warn("Der Druckserver ist bereits durch eine andere Andi Instanz gestartet. Sobald diese mit dem Drucken fertig ist kann es erneut probiert werden.");
			Object[] possibleValues = { "Wiederholen", "Abbrechen" };
			int selectedValue = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
				TexteAllgemein.DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG.getText(),
				TexteAllgemein.DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG_TITLE.getText(), JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, possibleValues, possibleValues[0]);
			// Retrying calls printFile again with the same arguments, which repeats the ping; each
			// retry adds a stack frame. Abbrechen returns 1 and closing the dialog returns
			// JOptionPane.CLOSED_OPTION (-1), and both end the method without a PDF.
			if (selectedValue == 0) { // Wenn 0, dann "Wiederholen" geklickt.
				printFile(crystalTemplateDir, crystalTemplateName, xmlFilename, resultPdfFile);
			}
		}
	}
	
	
	/**
	 * Public entry for the print data: builds the Report and returns its JAXB XML as UTF-8 bytes,
	 * or null if marshalling fails. isExternerDruck is passed to the area calculations of Anlage
	 * 1A, 1B and 2 and decides whether rotating area sums are printed.
	 */
	public static byte[] getBetrSpSammelantragAnlagenCrDatenAsByteArray(Import importDaten, Parameterexport parameter, boolean isExternerDruck) {
		return transformReportObjectToByteArray(getReportFromImportDaten(importDaten, parameter, isExternerDruck));
	}
	
	/**
	 * Assembles the complete Report: the Betriebsspiegel part comes from BetriebsspiegelBuildUp,
	 * the Antragsdaten part from the getCr* helpers below. The import's Antragsdaten, AkteurSla
	 * and WeitereDaten must be present, since they are dereferenced without checks throughout.
	 */
	private static Report getReportFromImportDaten(Import importDaten, Parameterexport parameterExport, boolean isExternerDruck) {

		Report report = new Report();

		// BetriebsspiegelBuildUp gets the raw Antragsdaten and the same parameter export and
		// produces the Betriebsspiegel apart from the Antragsdaten DTO built below.
		BetriebsspiegelBuildUp betriebsspiegelHtml = new BetriebsspiegelBuildUp(importDaten.getAntragsdaten(), parameterExport);

		Betriebsspiegel betriebsspiegel = betriebsspiegelHtml.getBetriebsspiegel();

		Antragsdaten antragsdaten = new Antragsdaten();

		antragsdaten.setAbsender(getCrAbsender(importDaten));
		antragsdaten.setAkteur(getCrAkteur(importDaten));
		antragsdaten.setAnredeId(importDaten.getAntragsdaten().getAnredeId());
		antragsdaten.setAntragsjahr(importDaten.getAntragsdaten().getAntragsjahr());

		antragsdaten.setAktiverBetriebsinhaber(getCrAktiverBetriebsinhaber(importDaten));
		antragsdaten.setBetriebsstaetten(new ArrayList<Betriebsstaette>());
		// When any exist, the helper returns the Betriebsstaetten already padded to eight rows;
		// they are copied into the new list set on the DTO.
		antragsdaten.getBetriebsstaetten().addAll(getCrBetriebsstaetten(importDaten));

		antragsdaten.setMitglieder(new ArrayList<Mitglied>());
		antragsdaten.getMitglieder().addAll(getCrMitglieder(importDaten));

		// getRegNrText needs a non-null Registriernummer with a non-null NationId.
		antragsdaten.setRegistriernummer(getRegNrText(importDaten.getAntragsdaten().getRegistriernummer()));
		// getCrAdresse is evaluated a second time here, after getCrAkteur has already built one
		// for the Akteur; only its combined name text is used.
		antragsdaten.setNameBezeichnung(getCrAdresse(importDaten).getNameBezeichnung());

		antragsdaten.setVollmachten(getCrVollmachten(importDaten));

		antragsdaten.setWeitereDaten(getCrWeitereDaten(importDaten));

		// The three Mitgliedstaat fields are copied together and only when the Taetigkeit flag is
		// present, so a name or number without that flag is not printed.
		if (importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatTaetigkeit() != null) {
			antragsdaten.setBetriebsleiterfunktionInAnderemMitgliedstaat(importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatTaetigkeit());
			antragsdaten.setNameDesMitgliedstaat(importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatName());
			antragsdaten.setRegistriernummerMitgliedstaat(importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatRegnr());
		}


		// BUNDESLAENDER ANLAGEN
		Map<String, ParamLand> bundeslaenderMap = new HashMap<String, ParamLand>();

		// Keyed by the short land code (LandKurz), the value that the FLIK objects return from
		// getLand(); a duplicate code keeps the last ParamLand in list order. Anlage 1A and 1B
		// look up each Schlag's code here and need it to be present.
		List<ParamLand> bundeslaenderList = parameterExport.getParamLandListe().getParamLand();

		for (ParamLand paramLand : bundeslaenderList) {
			bundeslaenderMap.put(paramLand.getLandKurz(), paramLand);
		}


		// Anlage 1A and 1B use the land map for Kennzahl and name; isExternerDruck is passed on to
		// the PlausibilityGrafik area calls.
		antragsdaten.setAnlage1A(getCrAnlage1A(importDaten, bundeslaenderMap, isExternerDruck));
		antragsdaten.setAnlage1B(getCrAnlage1B(importDaten, bundeslaenderMap, isExternerDruck));
		// Anlage 2 gets the Foerderart parameters as a map keyed by Foerderart id, used to find
		// area types marked ROTIEREND.
		antragsdaten.setAnlage2(getCrAnlage2(importDaten, parameterExport.getParamFoerderartListe().getParamFoerderartMap(), isExternerDruck));
		antragsdaten.setAnlage5(getCrAnlage5(importDaten));
		antragsdaten.setAnlage6(getCrAnlage6(importDaten));
		antragsdaten.setAnlage8(getCrAnlage8(importDaten));

		// A single combined name, first name and place line for the Anlagen pages.
		antragsdaten.setAnlagenNameVornameOrt(getCrAnlagenNameVornameOrt(importDaten));

		report.setAntragsdaten(antragsdaten);
		report.setBetriebsspiegel(betriebsspiegel);

		return report;
	}

	/**
	 * Joins Name, Vorname and Ort of the AkteurSla with ", ", skipping null parts and adding the
	 * separator only after a non-empty prefix. For Name N, Vorname null and Ort O the result is
	 * "N, O"; if all three are null the empty string is returned. An empty-string part is appended
	 * as is, so Name N with Vorname "" and Ort null gives "N, ".
	 */
	private static String getCrAnlagenNameVornameOrt(Import importDaten) {
		String result = new String();
		if (importDaten.getAntragsdaten().getAkteurSla().getName() != null) {
			result = importDaten.getAntragsdaten().getAkteurSla().getName();
		}
		if (importDaten.getAntragsdaten().getAkteurSla().getVorname() != null) {
			if (result.length() > 0) {
				result = result + ", ";
			}
			result = result + importDaten.getAntragsdaten().getAkteurSla().getVorname();
		}
		if (importDaten.getAntragsdaten().getAkteurSla().getAdrOrt() != null) {
			if (result.length() > 0) {
				result = result + ", ";
			}
			result = result + importDaten.getAntragsdaten().getAkteurSla().getAdrOrt();
		}
		return result;

	}


	/**
	 * Anlage 8 lists each Schlag whose Anlage8FehlerTyp is set, in input order; an import without
	 * such entries yields an Anlage8 with an empty, non-null list.
	 */
	private static Anlage8 getCrAnlage8(Import importDaten) {
		Anlage8 anlage8 = new Anlage8();

		anlage8.setSchlaegeAnlage8(new ArrayList<SchlagAnlage8>());

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();

		for (Schlag schlag : schlaege) {

			if (schlag.getAnlage8FehlerTyp() != null) {

				SchlagAnlage8 schlagAnlage8 = new SchlagAnlage8();

				schlagAnlage8.setLfdNr(schlag.getLfdNr());
				schlagAnlage8.setFlik(getFlikText(schlag.getFlikDe(), schlag.getFlikDeni()));
				schlagAnlage8.setSchlagNr(schlag.getSchlagNr());
				schlagAnlage8.setGruenlandArtJahr(schlag.getAnlage8GruenlandArt());

				// The Gruenland size is only set when present, leaving the DTO default otherwise.
				if (schlag.getAnlage8GruenlandGroesse() != null) {
					schlagAnlage8.setGruenlandGroesse(schlag.getAnlage8GruenlandGroesse());
				}
				schlagAnlage8.setFehlerart(schlag.getAnlage8FehlerTypText());
				schlagAnlage8.setBemerkung(schlag.getAnlage8FehlerHinweis());

				anlage8.getSchlaegeAnlage8().add(schlagAnlage8);

			}

		}
		return anlage8;

	}

	/**
	 * Anlage 6 contains one row per landscape element whose flekfehlerJn is TRUE, across all
	 * Schläge; a null flag counts as false. Each row carries the owning Schlag's number and
	 * running number next to the element's own data.
	 */
	private static Anlage6 getCrAnlage6(Import importDaten) {
		Anlage6 anlage6 = new Anlage6();

		anlage6.setSchlaegeAnlage6(new ArrayList<SchlagAnlage6>());

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();

		for (Schlag schlag : schlaege) {

			if (schlag.getLeTeilschlaege() != null) {
				List<LeTeilschlag> landschaftselemente = schlag.getLeTeilschlaege().getLeTeilschlag();

				for (LeTeilschlag landschaftselement : landschaftselemente) {

					if (landschaftselement.getFlekfehlerJn() != null && landschaftselement.getFlekfehlerJn()) {

						SchlagAnlage6 schlagAnlage6 = new SchlagAnlage6();

						schlagAnlage6.setSchlagNr(schlag.getSchlagNr());
						schlagAnlage6.setLfdNr(schlag.getLfdNr());
						schlagAnlage6.setLeNr(landschaftselement.getNrLe());
						schlagAnlage6.setFlek(landschaftselement.getFlekText());
						schlagAnlage6.setBemerkung(landschaftselement.getFehlerHinweis());
						schlagAnlage6.setFehlerart(landschaftselement.getFehlerTypText());
						schlagAnlage6.setTypLe(landschaftselement.getFehlerTypLe());

						anlage6.getSchlaegeAnlage6().add(schlagAnlage6);
					}
				}
			}
		}

		return anlage6;

	}


	/**
	 * Anlage 5 collects the Schläge whose flikfehlerJn is TRUE, with the FLIK text from
	 * getFlikText; a null flag is treated as no error.
	 */
	private static Anlage5 getCrAnlage5(Import importDaten) {

		Anlage5 anlage5 = new Anlage5();

		anlage5.setSchlaegeAnlage5(new ArrayList<SchlagAnlage5>());

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();

		for (Schlag schlag : schlaege) {

			if (schlag.getFlikfehlerJn() != null && schlag.getFlikfehlerJn()) {

				SchlagAnlage5 schlagAnlage5 = new SchlagAnlage5();

				schlagAnlage5.setSchlagNr(schlag.getSchlagNr());
				schlagAnlage5.setLfdNr(schlag.getLfdNr());
				schlagAnlage5.setFehlerart(schlag.getFehlerTypText());
				schlagAnlage5.setFlik(getFlikText(schlag.getFlikDe(), schlag.getFlikDeni()));
				schlagAnlage5.setBemerkung(schlag.getFehlerHinweis());

				anlage5.getSchlaegeAnlage5().add(schlagAnlage5);

			}

		}

		return anlage5;
	}


	/**
	 * Builds Anlage 2 in two passes over all Teilschläge. Pass one finds each Foerderart with a
	 * non-empty status and, for those whose parameter area type is ROTIEREND, sums the Teilschlag
	 * areas per Foerderart. The sorted Foerderarten become columns 1 to 8; pass two writes one row
	 * per Teilschlag with each status in its column. Finally the header row and up to five
	 * rotating sums are filled.
	 */
	private static Anlage2 getCrAnlage2(Import importDaten, Map<String, ParamFoerderart> foerderartenMap, boolean isExternerDruck) {
		Anlage2 anlage2 = new Anlage2();

		anlage2.setSchlaegeAnlage2(new ArrayList<SchlagAnlage2>());

		// Erstelle alphabetisch sortierte Liste der potentiell vorkommenden FMs
		List<String> massnahmenList = new ArrayList<String>();

		// Area sum per ROTIEREND Foerderart; with isExternerDruck only the first Teilschlag's area
		// is stored and later ones are not added, and the hectare values are not printed for
		// external prints.
		Map<String, BigDecimal> rotierendeVerpflichtungenFlaechensummeMap = new HashMap<String, BigDecimal>();

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();
		// The key list is fetched once and passed to every area call of this method, in both
		// passes.
		List<Schluessel> listSchluesselAumSchlaege = PlausibilityGrafik.getListSchluesselAumSchlag(false);

		for (Schlag schlag : schlaege) {

			if (schlag.getTeilschlaege() != null) {
				List<Teilschlag> teilschlaege = schlag.getTeilschlaege().getTeilschlag();

				for (Teilschlag teilschlag : teilschlaege) {
					if (teilschlag.getMassnahmeTeilschlaege() != null) {
						List<MassnahmeTeilschlag> massnahmen = teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag();

						for (MassnahmeTeilschlag massnahme : massnahmen) {
							// Only measures with a non-empty FmStatus count; pass two applies the
							// same filter, so each Foerderart met there has a column index.
							if (massnahme.getFmStatus() != null && !massnahme.getFmStatus().isEmpty()) {

								String massnahmenId = massnahme.getFoerderart();

								// Keeps the list free of duplicates: a Foerderart found on many
								// Teilschläge still yields one column.
								if (!massnahmenList.contains(massnahmenId)) {
									massnahmenList.add(massnahmenId);
								}
								// Foerderart ids missing from the parameters, or without an area
								// type, become columns but are not summed.
								if (foerderartenMap.containsKey(massnahmenId) && foerderartenMap.get(massnahmenId).getFoerderartFlaecheTyp() != null && !foerderartenMap.get(massnahmenId).getFoerderartFlaecheTyp().isEmpty()) {

									if (foerderartenMap.get(massnahmenId).getFoerderartFlaecheTyp().equalsIgnoreCase("ROTIEREND")) {
										if (!rotierendeVerpflichtungenFlaechensummeMap.containsKey(massnahmenId)) {
											// The first occurrence stores this Teilschlag's area
											// as the start value of the sum.
											rotierendeVerpflichtungenFlaechensummeMap.put(massnahmenId, PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, isExternerDruck, listSchluesselAumSchlaege));
										} else {
											if (!isExternerDruck) {
												// Internal prints add further Teilschläge: areas 1.5
												// and 0.25 for one Foerderart give a sum of 1.75.
												rotierendeVerpflichtungenFlaechensummeMap.put(massnahmenId, rotierendeVerpflichtungenFlaechensummeMap.get(massnahmenId).add(PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, isExternerDruck, listSchluesselAumSchlaege)));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Sortiere die Massnahmenliste in alphanumerischer Reihenfolge
		Collections.sort(massnahmenList);

		// Baue HashMap mit der Massnahmen Id als String (z.B: "VP1") und dem Spaltenindex (ab 1)
		Map<String, Integer> massnahmenIndexMap = new HashMap<String, Integer>();

		// Natural String order compares character by character, so VP10 sorts before VP2; for the
		// list [VP2, AL1, VP10] the indices become AL1=1, VP10=2, VP2=3.
		for (int i = 0; i < massnahmenList.size(); i++) {
			massnahmenIndexMap.put(massnahmenList.get(i), i + 1);
		}


		// Speziell für Anlage 2: Da auch auf Schlag- und Teilschlagebene Informationen
		// angezeigt werden ist ein eigener Aufbau der Datenbasis von Nöten.
		for (Schlag schlag : schlaege) {

			if (schlag.getTeilschlaege() != null) {
				List<Teilschlag> teilschlaege = schlag.getTeilschlaege().getTeilschlag();

				for (Teilschlag teilschlag : teilschlaege) {
					// Each Teilschlag gets its own row even without measures; a Schlag without
					// Teilschläge produces no row.
					SchlagAnlage2 schlagAnlage2 = new SchlagAnlage2();

					schlagAnlage2.setSchlagbezeichnung(schlag.getSchlagBezeichnung());

					// Schutzgebietsnummer:
					schlagAnlage2.setSchutzgebietFachId(teilschlag.getSchutzgebietsNr());

					schlagAnlage2.setSchlagNr(schlag.getSchlagNr());
					schlagAnlage2.setOevf(teilschlag.getOekoVorrangflaecheBezeichnung());
					schlagAnlage2.setOevfZusatzangaben(teilschlag.getOekoVorrangflaecheZusatz());
					if (teilschlag.getOekoVorrangflAngrSchlag() != null) {
						schlagAnlage2.setOevfAngrenzendeSchlagNr(teilschlag.getOekoVorrangflAngrSchlag());
					}
					schlagAnlage2.setMoorboden(teilschlag.getMoorbodenJn());
					schlagAnlage2.setLfdNr(schlag.getLfdNr());

					if (teilschlag.getTeilschlagGroesseVorjahr() != null) {
						schlagAnlage2.setGroesseTeilschlagVj(teilschlag.getTeilschlagGroesseVorjahr());
					}

					// The requested size uses the same PlausibilityGrafik calculation and key list
					// as the rotating sums of pass one.
					schlagAnlage2.setBeantragteGroesse(PlausibilityGrafik.getGroesseSkizzeFromKsForTeilschlag(teilschlag, isExternerDruck, listSchluesselAumSchlaege));

					if (teilschlag.getMassnahmeTeilschlaege() != null) {
						for (MassnahmeTeilschlag massnahme : teilschlag.getMassnahmeTeilschlaege().getMassnahmeTeilschlag()) {
							if (massnahme.getFmStatus() != null && !massnahme.getFmStatus().isEmpty()) {
								Integer spaltenIndex = massnahmenIndexMap.get(massnahme.getFoerderart());
								// spaltenIndex is never null here, because pass one registered
								// every Foerderart that passes the same status filter. Indices
								// above 8 hit the default branch, so a ninth or later Foerderart
								// in sort order is dropped from the rows, matching the eight
								// header slots below.
								switch (spaltenIndex) {
									case 1:	schlagAnlage2.setFm1(massnahme.getFmStatus());break;
									case 2:	schlagAnlage2.setFm2(massnahme.getFmStatus());break;
									case 3:	schlagAnlage2.setFm3(massnahme.getFmStatus());break;
									case 4:	schlagAnlage2.setFm4(massnahme.getFmStatus());break;
									case 5:	schlagAnlage2.setFm5(massnahme.getFmStatus());break;
									case 6:	schlagAnlage2.setFm6(massnahme.getFmStatus());break;
									case 7:	schlagAnlage2.setFm7(massnahme.getFmStatus());break;
									case 8:	schlagAnlage2.setFm8(massnahme.getFmStatus());break;
									default: break;
								}
							}
						}
					}

					// Shares are copied only when present, leaving the DTO default otherwise.
					if (teilschlag.getAnteilStiftungen() != null) {
						schlagAnlage2.setAnteilStiftungen(teilschlag.getAnteilStiftungen());
					}
					if (teilschlag.getAnteilOeffentlicheHand() != null) {
						schlagAnlage2.setAnteilOeffentlicheHand(teilschlag.getAnteilOeffentlicheHand());
					}
					anlage2.getSchlaegeAnlage2().add(schlagAnlage2);
				}

			}

		}

		// Erstelle die Überschriften Zeile für die Anlage2
		SpaltenUeberschrift spaltenUeberschrift = new SpaltenUeberschrift();

		// Header texts follow the sorted order, so column k shows the Foerderart with index k;
		// columns beyond the number of Foerderarten stay unset.
		if (massnahmenList.size() >= 1) { spaltenUeberschrift.setFm1("" + massnahmenList.get(0)); }
		if (massnahmenList.size() >= 2) { spaltenUeberschrift.setFm2("" + massnahmenList.get(1)); }
		if (massnahmenList.size() >= 3) { spaltenUeberschrift.setFm3("" + massnahmenList.get(2)); }
		if (massnahmenList.size() >= 4) { spaltenUeberschrift.setFm4("" + massnahmenList.get(3)); }
		if (massnahmenList.size() >= 5) { spaltenUeberschrift.setFm5("" + massnahmenList.get(4)); }
		if (massnahmenList.size() >= 6) { spaltenUeberschrift.setFm6("" + massnahmenList.get(5)); }
		if (massnahmenList.size() >= 7) { spaltenUeberschrift.setFm7("" + massnahmenList.get(6)); }
		if (massnahmenList.size() >= 8) { spaltenUeberschrift.setFm8("" + massnahmenList.get(7)); }

		anlage2.setSpaltenUeberschrift(spaltenUeberschrift);


		// Erstelle die Daten für die AHK Verpflichtungen

		// Erstelle Liste von Entries für die Flächensummen (Reihenfolge der HashMap)
		List<Map.Entry<String, BigDecimal>> rotierendeVerpflichtungenFlaechensummeList = new ArrayList<Map.Entry<String, BigDecimal>>(rotierendeVerpflichtungenFlaechensummeMap.entrySet());

		// Entries follow HashMap iteration order, which is not sorted, so only the first five
		// entries in that order are shown, and their slots need not match the column order of the
		// header.
		Verpflichtungen verpflichtungen = new Verpflichtungen();
		// Nur die ersten 5 AHK Verpflichtungen sind aktuell darstellbar

		if (rotierendeVerpflichtungenFlaechensummeList.size() >= 1) {
			// The Foerderart id is printed for every print type; the hectare value only for
			// internal prints, rounded to four decimals half up, so 1.23455 becomes 1.2346.
			verpflichtungen.setFm1(rotierendeVerpflichtungenFlaechensummeList.get(0).getKey());
			if (!isExternerDruck) {
				if (rotierendeVerpflichtungenFlaechensummeList.get(0).getValue() != null) {
					verpflichtungen.setFm1Ha(rotierendeVerpflichtungenFlaechensummeList.get(0).getValue()
							.setScale(4, RoundingMode.HALF_UP));
				}
			}
		}

		if (rotierendeVerpflichtungenFlaechensummeList.size() >= 2) {
			verpflichtungen.setFm2(rotierendeVerpflichtungenFlaechensummeList.get(1).getKey());
			if (!isExternerDruck) {
				if (rotierendeVerpflichtungenFlaechensummeList.get(1).getValue() != null) {
					verpflichtungen.setFm2Ha(rotierendeVerpflichtungenFlaechensummeList.get(1).getValue()
							.setScale(4, RoundingMode.HALF_UP));
				}
			}
		}

		if (rotierendeVerpflichtungenFlaechensummeList.size() >= 3) {
			verpflichtungen.setFm3(rotierendeVerpflichtungenFlaechensummeList.get(2).getKey());
			if (!isExternerDruck) {
				if (rotierendeVerpflichtungenFlaechensummeList.get(2).getValue() != null) {
					verpflichtungen.setFm3Ha(rotierendeVerpflichtungenFlaechensummeList.get(2).getValue()
							.setScale(4, RoundingMode.HALF_UP));
				}
			}
		}

		if (rotierendeVerpflichtungenFlaechensummeList.size() >= 4) {
			verpflichtungen.setFm4(rotierendeVerpflichtungenFlaechensummeList.get(3).getKey());
			if (!isExternerDruck) {
				if (rotierendeVerpflichtungenFlaechensummeList.get(3).getValue() != null) {
					verpflichtungen.setFm4Ha(rotierendeVerpflichtungenFlaechensummeList.get(3).getValue()
							.setScale(4, RoundingMode.HALF_UP));
				}
			}
		}

		if (rotierendeVerpflichtungenFlaechensummeList.size() >= 5) {
			verpflichtungen.setFm5(rotierendeVerpflichtungenFlaechensummeList.get(4).getKey());
			if (!isExternerDruck) {
				if (rotierendeVerpflichtungenFlaechensummeList.get(4).getValue() != null) {
					verpflichtungen.setFm5Ha(rotierendeVerpflichtungenFlaechensummeList.get(4).getValue()
							.setScale(4, RoundingMode.HALF_UP));
				}
			}
		}

		anlage2.setVerpflichtungen(verpflichtungen);

		return anlage2;
	}


	/**
	 * Builds Anlage 1B with one row per landscape element (LeTeilschlag) of every Schlag, in input
	 * order. Bundesland and element type come from the NI/HB fields when isLeFromNiHb is true,
	 * otherwise from the nationwide FLIK fields. A Schlag without the FLIK in question falls back
	 * as in Anlage 1A: FlikDe, else the fixed code "NI".
	 */
	private static Anlage1B getCrAnlage1B(Import importDaten, Map<String, ParamLand> bundeslaenderMap, boolean isExternerDruck) {

		Anlage1B anlage1b = new Anlage1B();

		anlage1b.setSchlaegeAnlage1B(new ArrayList<SchlagAnlage1B>());

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();

		Map<String, Integer> zeilenProBundeslandMap = new HashMap<String, Integer>();

		for (Schlag schlag : schlaege) {

			if (schlag.getLeTeilschlaege() != null) {
				List<LeTeilschlag> landschaftselemente = schlag.getLeTeilschlaege().getLeTeilschlag();

				for (LeTeilschlag landschaftselement : landschaftselemente) {

					SchlagAnlage1B schlagAnlage1B = new SchlagAnlage1B();

					// Bestimme das zum LE passende Bundesland:
					String bundeslandKuerzel;

					// Decided once per element; it selects both the FLIK used for the Bundesland
					// and which type field, TypLe or TypLeNichtNihb, fills the checkboxes below.
					boolean isLeFromNiHb = isLeFromNiHb(landschaftselement);

					if (isLeFromNiHb && schlag.getFlikDeni() != null) {
						bundeslandKuerzel = schlag.getFlikDeni().getLand();
					} else if (schlag.getFlikDe() != null) {
						bundeslandKuerzel = schlag.getFlikDe().getLand();
					} else {
						bundeslandKuerzel = "NI";
					}

					// Zählvariable je Bundesland
					if (zeilenProBundeslandMap.containsKey(bundeslandKuerzel)) {
						Integer anzahl = zeilenProBundeslandMap.get(bundeslandKuerzel);
						zeilenProBundeslandMap.put(bundeslandKuerzel, ++anzahl);
					} else {
						zeilenProBundeslandMap.put(bundeslandKuerzel, 1);
					}

					// The code must exist in bundeslaenderMap; a code missing from the parameter
					// export makes get return null, and the dereference then throws
					// NullPointerException and aborts the whole report.
					short bundeslandKennzahl = new Short(bundeslaenderMap.get(bundeslandKuerzel).getLandId()).shortValue();

					// The Kennzahl is zero-padded to two digits: LandId 3 gives "03", 12 gives
					// "12".
					schlagAnlage1B.setBundeslandKennzahl(bundeslandKennzahl < 10 ? "0" + bundeslandKennzahl : "" + bundeslandKennzahl);

					schlagAnlage1B.setBundesland(bundeslaenderMap.get(bundeslandKuerzel).getLandBez());
					schlagAnlage1B.setSchlagNr(schlag.getSchlagNr());

					schlagAnlage1B.setLfdNr(schlag.getLfdNr());

					schlagAnlage1B.setGemeldeteFlaecheVorjahr(landschaftselement.getLeGroesseVorjahr());
					schlagAnlage1B.setGeometrieabweichungVorjahr(landschaftselement.getGeometrieabweichungVorjahr());

					// The area comes from the sketch via PlausibilityGrafik; when it returns null
					// the field keeps its DTO default.
					BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(landschaftselement, isExternerDruck);

					if (groesseSkizze != null) {
						schlagAnlage1B.setGemeldeteFlaeche(groesseSkizze);
					}

					schlagAnlage1B.setFlek(landschaftselement.getFlekText());
					schlagAnlage1B.setNrLe(landschaftselement.getNrLe());

					if (isLeFromNiHb) {
						// Each type code sets at most one checkbox: 1 HeckenKnicks, 2 Baumreihen,
						// 3 Feldgehoelze, 4 Feuchtgebiete, 6 Felsriegel, 7 Einzelnbaeume, 8
						// Feldraine, 9 Mauern; any other code, including null, leaves all of them
						// false.
						schlagAnlage1B.setHeckenKnicks("1".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setBaumreihen("2".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setFeldgehoelze("3".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setFeuchtgebiete("4".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setEinzelnbaeume("7".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setFeldraine("8".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setMauern("9".equals(landschaftselement.getTypLe()));
						schlagAnlage1B.setFelsriegel("6".equals(landschaftselement.getTypLe()));

						// Elements of the NI/HB kind never show a free text for other types.
						schlagAnlage1B.setSonstigeLeBezeichnung("");

					} else {
						schlagAnlage1B.setHeckenKnicks("1".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setBaumreihen("2".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setFeldgehoelze("3".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setFeuchtgebiete("4".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setEinzelnbaeume("7".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setFeldraine("8".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setMauern("9".equals(landschaftselement.getTypLeNichtNihb()));
						schlagAnlage1B.setFelsriegel("6".equals(landschaftselement.getTypLeNichtNihb()));

						// Outside NI/HB only the codes 40 and 41 are copied as text into
						// SonstigeLeBezeichnung; every other code leaves it unset.
						if ("40".equals(landschaftselement.getTypLeNichtNihb()) || "41".equals(landschaftselement.getTypLeNichtNihb())) {
							schlagAnlage1B.setSonstigeLeBezeichnung(landschaftselement.getTypLeNichtNihb());
						}
					}

					// Marks the element as listed on Anlage 6, using the same flekfehlerJn flag
					// that getCrAnlage6 filters on.
					schlagAnlage1B.setAnlage6(landschaftselement.getFlekfehlerJn());
					schlagAnlage1B.setKeineAktivierungZa(landschaftselement.getKeineAktivierungZa());
					schlagAnlage1B.setOekoVorrangflaeche(landschaftselement.getOekoVorrangflaeche());
					schlagAnlage1B.setFlaechentausch(landschaftselement.getFlaechentausch());

					anlage1b.getSchlaegeAnlage1B().add(schlagAnlage1B);
				}
			}
		}

		return anlage1b;
	}

	
	/**
	 * prüft, ob der Landschaftselement Teilschlag NIHB/not NIHB ist
	 */
	public static boolean isLeFromNiHb(LeTeilschlag landschaftselement) {
		// The element's own FlekDeni decides first; otherwise the owning Schlag, reached through
		// the parent LeTeilschlaege container, is checked for a FlikDeni. getLeTeilschlaege() must
		// be non-null; a null Schlag gives false.
		Boolean isFlekTextNi = landschaftselement.getFlekDeni() == null ? false : true;
		if (isFlekTextNi) {
			return true;
		}

		if (landschaftselement.getLeTeilschlaege().getSchlag() != null) {
			Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
			if (schlag.getFlikDeni() != null) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	
	/**
	 * Builds one Anlage 1A row per Schlag in input order, including Schläge without FLIK. The
	 * Bundesland comes from FlikDeni first, then FlikDe, else the code NI, and that code must be
	 * present in the parameter map.
	 */
	private static Anlage1A getCrAnlage1A(Import importDaten, Map<String, ParamLand> bundeslaenderMap, boolean isExternerDruck) {

		Anlage1A anlage1a = new Anlage1A();

		anlage1a.setSchlaegeAnlage1A(new ArrayList<SchlagAnlage1A>());

		List<Schlag> schlaege = importDaten.getAntragsdaten().getSchlaege().getSchlag();

		Map<String, Integer> zeilenProBundeslandMap = new HashMap<String, Integer>();

		// The key list is fetched once and reused for each Schlag's area calculation.
		List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

		for (Schlag schlag : schlaege) {

			SchlagAnlage1A schlagAnlage1A = new SchlagAnlage1A();

			// Bestimme das zum Schlag passende Bundesland:
			String bundeslandKuerzel;

			if (schlag.getFlikDeni() != null) {
				bundeslandKuerzel = schlag.getFlikDeni().getLand();
			} else if (schlag.getFlikDe() != null) {
				bundeslandKuerzel = schlag.getFlikDe().getLand();
			} else {
				bundeslandKuerzel = "NI";
			}

			// Zählvariable je Bundesland
			if (zeilenProBundeslandMap.containsKey(bundeslandKuerzel)) {
				int anzahl = zeilenProBundeslandMap.get(bundeslandKuerzel);
				zeilenProBundeslandMap.put(bundeslandKuerzel, ++anzahl);
			} else {
				zeilenProBundeslandMap.put(bundeslandKuerzel, 1);
			}

			// Same two-digit Kennzahl rule as in Anlage 1B: LandId 5 gives "05".
			short bundeslandKennzahl = new Short(bundeslaenderMap.get(bundeslandKuerzel).getLandId()).shortValue();

			schlagAnlage1A.setBundeslandKennzahl(bundeslandKennzahl < 10 ? "0" + bundeslandKennzahl : "" + bundeslandKennzahl);


			schlagAnlage1A.setBundesland(bundeslaenderMap.get(bundeslandKuerzel).getLandBez());
			schlagAnlage1A.setSchlagNr(schlag.getSchlagNr());

			schlagAnlage1A.setSchlagGroesseVorjahr(schlag.getSchlagGroesseVorjahr());


			BigDecimal groesseSkizze = PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, isExternerDruck, listSchluesselGfnSchlaege);

			if (groesseSkizze != null) {
				schlagAnlage1A.setGemeldeteFlaeche(groesseSkizze);
			}
			schlagAnlage1A.setSchlagBezeichnung(schlag.getSchlagBezeichnung());
			schlagAnlage1A.setFlaecheOekobetrieb(schlag.getFlaecheOekobetrieb());
			schlagAnlage1A.setLfdNr(schlag.getLfdNr());

			schlagAnlage1A.setLandschaftselemente(schlag.getLeTeilschlaegeJn());

			if (schlag.getKulturCode() != null) {
				schlagAnlage1A.setKulturCode(schlag.getKulturCode());
			}


			schlagAnlage1A.setKulturBezeichnungVorjahr(schlag.getKulturBezeichnungVorjahr());
			schlagAnlage1A.setKulturBezeichnung(schlag.getKulturBezeichnung());
			schlagAnlage1A.setKeineAktivierungZa(schlag.getKeineAktivierungZaJn());

			// The printed FLIK text prefers FlikDe, while the Bundesland above prefers FlikDeni; a
			// Schlag with both shows the FlikDe number under the FlikDeni Bundesland.
			schlagAnlage1A.setFlik(getFlikText(schlag.getFlikDe(), schlag.getFlikDeni()));


			schlagAnlage1A.setGruenlandstatusArtJahr(schlag.getGruenlandArt());
			schlagAnlage1A.setGruenlandstatusGroesse(schlag.getGruenlandGroesse());
			schlagAnlage1A.setGruenlandstatusFehlerhaft(schlag.getGruenlandstatusFehlerhaftJn());
			schlagAnlage1A.setArtDesAnbaus(schlag.getVerwendungAnbauartText());
			schlagAnlage1A.setFlaechentausch(schlag.getFlaechentausch());
			// Die Registriernummer und die Schlagnummer des Flächentauschpartners.
			schlagAnlage1A.setFlaechentauschRegnr(schlag.getFlaechentauschRegnr());
			schlagAnlage1A.setFlaechentauschSchlagnr(schlag.getFlaechentauschSchlagnr());
			schlagAnlage1A.setGreeningbefreiung(schlag.getGreeningbefreiung());

			schlagAnlage1A.setAnlage5(schlag.getFlikfehlerJn());
			// GruenlandstatusFehlerhaftJn feeds both the status column above and the Anlage 8
			// marker.
			schlagAnlage1A.setAnlage8(schlag.getGruenlandstatusFehlerhaftJn());
			schlagAnlage1A.setAnlage9(schlag.getWasserwinderosionFehlerhaftJn());
			schlagAnlage1A.setGeometrieAbweichungVorjahr(schlag.getGeometrieabweichungVorjahr());

			anlage1a.getSchlaegeAnlage1A().add(schlagAnlage1A);
		}

		return anlage1a;
	}

	/**
	 * Builds the Akteur block: main address, optional deviating postal address, bank data, contact
	 * numbers, generation, title, tax office, municipality, legal form and mutual power of
	 * attorney.
	 */
	private static Akteur getCrAkteur(Import importDaten) {
		Akteur akteur = new Akteur();

		akteur.setAdresseSteuer(getCrAdresse(importDaten));


		// Bestehende abweichende Anschrift hat Vorrang vor einer neu erfassten.
		if (importDaten.getAntragsdaten().getAkteurSla().getAbwpoaVorhanden() != null
				&& importDaten.getAntragsdaten().getAkteurSla().getAbwpoaVorhanden() == true
				&& importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeAnschriftGeloeschtJn() != null
				&& importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeAnschriftGeloeschtJn() == false) {
			// Chosen when the actor already has a deviating address that was not marked deleted;
			// both flags must be non-null, and the deleted flag explicitly false.
			akteur.setAdresseAbweichend(getCrAdresseAbweichend(importDaten));
			akteur.setAbwpoaVorhanden(true);

		} else if (
				importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend() != null
				&& importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeAnschriftAendernJn() == true
		){
			// Otherwise a newly entered deviating address is used when one exists and
			// AbweichendeAnschriftAendernJn is TRUE; that flag is unboxed, so it must be non-null
			// whenever AdresseAbweichend is set.
			akteur.setAdresseAbweichend(getCrAdresseAbweichendNeu(importDaten));
			akteur.setAbwpoaVorhanden(true);

		}else {
			// With neither address, no deviating address is attached.
			akteur.setAbwpoaVorhanden(false);
		}

		akteur.setBankVerbindung(getCrBankVerbindung(importDaten));
		// May be null when the actor has no deviating account, see getCrBankVerbindungAbweichend.
		akteur.setBankVerbindungAbweichend(getCrBankVerbindungAbweichend(importDaten));

		// Bei gleichzeitigem Vorhandensein von betrieblichem und privatem (E-Mail, Fax, Telefon, Mobil)
		// wird das betriebliche bevorzugt.
		// E-mail
		if (importDaten.getAntragsdaten().getAkteurSla().getBetrEMail() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getBetrEMail())) {
			// A business value wins only when non-null and non-empty; otherwise the private value
			// is taken even if it is null or empty. The same rule applies to fax, landline and
			// mobile below.
			akteur.setEMail(importDaten.getAntragsdaten().getAkteurSla().getBetrEMail());
		} else {
			akteur.setEMail(importDaten.getAntragsdaten().getAkteurSla().getPrivatEMail());
		}

		// Fax
		if (importDaten.getAntragsdaten().getAkteurSla().getBetrFax() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getBetrFax())) {
			akteur.setFax(importDaten.getAntragsdaten().getAkteurSla().getBetrFax());
		} else {
			akteur.setFax(importDaten.getAntragsdaten().getAkteurSla().getPrivatFax());
		}

		// Festnetznummer
		if (importDaten.getAntragsdaten().getAkteurSla().getBetrTelefon() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getBetrTelefon())) {
			akteur.setFestnetzNr(importDaten.getAntragsdaten().getAkteurSla().getBetrTelefon());
		} else {
			akteur.setFestnetzNr(importDaten.getAntragsdaten().getAkteurSla().getPrivatTelefon());
		}

		// Mobilnummer
		if (importDaten.getAntragsdaten().getAkteurSla().getBetrHandy() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getBetrHandy())) {
			akteur.setMobilNr(importDaten.getAntragsdaten().getAkteurSla().getBetrHandy());
		} else {
			akteur.setMobilNr(importDaten.getAntragsdaten().getAkteurSla().getPrivatHandy());
		}

		if (importDaten.getAntragsdaten().getAkteurSla().getGeneration() != null) {
			// Only SR and JR are mapped to their FachCode; other values leave Generation unset.
			switch (importDaten.getAntragsdaten().getAkteurSla().getGeneration()) {
			case SR:
				akteur.setGeneration(Generation.SR.getFachCode());
				break;
			case JR:
				akteur.setGeneration(Generation.JR.getFachCode());
				break;
			default:
				break;
			}
		}

		if (importDaten.getAntragsdaten().getAkteurSla().getTitel() != null) {
			// Titelbezeichnung aus den Parametern ermitteln
			Parameterexport parameter = PersistenceManager.instance().getParameter();
			parameter.getParamTitelListe().getParamTitel().forEach(e-> {
				if(e.getTitel().equals(importDaten.getAntragsdaten().getAkteurSla().getTitel())) {
					akteur.setTitel(e.getTitelBez());
				}
			});
		}

		akteur.setFinanzamt(getCrFinanzamt(importDaten));

		akteur.setGemeindeArt(getCrGemeindeArt(importDaten));
		akteur.setRechtsform(getCrRechtsform(importDaten));
		akteur.setUnternehmensform(getCrUnternehmensform(importDaten));

		// J maps to true, N to false; null leaves the field unset.
		if (importDaten.getAntragsdaten().getAkteurSla().getGegenseitigeVollmacht() != null
				&& importDaten.getAntragsdaten().getAkteurSla().getGegenseitigeVollmacht() == GegenseitigeVollmacht.J) {
			akteur.setGegenseitigeVollmacht(true);
		} else if (importDaten.getAntragsdaten().getAkteurSla().getGegenseitigeVollmacht() != null
				&& importDaten.getAntragsdaten().getAkteurSla().getGegenseitigeVollmacht() == GegenseitigeVollmacht.N) {
			akteur.setGegenseitigeVollmacht(false);
		}


		return akteur;
	}

	/**
	 * Copies the further-data block. MitgliedstaatTaetigkeit, VollmachtJn and WeitereRegnrJn are
	 * only set when non-null, while the Jn fields near the end are copied as they are, nulls
	 * included.
	 */
	private static WeitereDaten getCrWeitereDaten(Import importDaten) {
		WeitereDaten weitereDaten = new WeitereDaten();

		// RegNrAusserhalbNds comes from the actor's external Registrierung; without one an empty
		// string is printed.
		Registrierung registrierung = AkteurUtils.getRegistrierungExternerFromAkteur(importDaten.getAntragsdaten().getAkteurSla());
		if(registrierung != null) {
			weitereDaten.setRegNrAusserhalbNds(registrierung.getRegnr());
		} else {
			weitereDaten.setRegNrAusserhalbNds("");
		}
		weitereDaten.setCrossCompliance(getCrCrossCompliance(importDaten));

		if (importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatTaetigkeit() != null) {
			weitereDaten.setFoerderungInAnderenEuStaaten(importDaten.getAntragsdaten().getWeitereDaten().getMitgliedstaatTaetigkeit());
		}

		weitereDaten.setOekoBetrieb(getCrOekoBetrieb(importDaten));

		if (importDaten.getAntragsdaten().getWeitereDaten().getVollmachtJn() != null) {
			weitereDaten.setVollmachtErteilt(importDaten.getAntragsdaten().getWeitereDaten().getVollmachtJn());
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getWeitereRegnrJn() != null) {
			weitereDaten.setWeitereRegNr(importDaten.getAntragsdaten().getWeitereDaten().getWeitereRegnrJn());
		}

		weitereDaten.setZahlungsansprueche(getCrZahlungsansprueche(importDaten));


		weitereDaten.setZusatzantraege(getCrZusatzantraege(importDaten));
		weitereDaten.setBasispraemie(getCrBasispraemie(importDaten));
		weitereDaten.setJunglandwirt(getCrJunglandwirt(importDaten));

		weitereDaten.setHauptsitzNiedersachsenJn(importDaten.getAntragsdaten().getWeitereDaten().getHauptsitzNiedersachsenJn());
		weitereDaten.setFlaechenAusschliesslichNdsJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenAusschliesslichNdsJn());
		weitereDaten.setFlaechenZusaetzlichAndereBlJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenZusaetzlichAndereBlJn());
		weitereDaten.setFlaechenSaemtlichAndereBlJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenSaemtlichAndereBlJn());

		// Bundesländer are converted one by one into the print DTO's own ParamLand with land code,
		// id, name, code number and region name; when the import has no list, the DTO's
		// Bundeslaender stays unset rather than empty.
		List<de.solvolia.sla.print.betriebsspiegel.dto.ParamLand> bundeslaenderList = new ArrayList<de.solvolia.sla.print.betriebsspiegel.dto.ParamLand>();

		if (importDaten.getAntragsdaten().getWeitereDaten().getBundeslaender() != null) {
			for (ParamLand antragsdatenParamLand : importDaten.getAntragsdaten().getWeitereDaten().getBundeslaender().getBundeslaenderList()) {
				de.solvolia.sla.print.betriebsspiegel.dto.ParamLand neuParamLand = new de.solvolia.sla.print.betriebsspiegel.dto.ParamLand(antragsdatenParamLand.getLandKurz(),
						antragsdatenParamLand.getLandId(), antragsdatenParamLand.getLandBez(), antragsdatenParamLand.getLandCodeNr(),
						antragsdatenParamLand.getLandOgsRegionBez());
				bundeslaenderList.add(neuParamLand);
			}

			weitereDaten.setBundeslaender(new Bundeslaender());
			weitereDaten.getBundeslaender().setBundeslaenderList(bundeslaenderList);
		}

		weitereDaten.setFlaechenDirektzahlungJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenDirektzahlungJn());
		weitereDaten.setFlaechenZusaetzlichDirektzahlungJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenZusaetzlichDirektzahlungJn());
		weitereDaten.setFlaechenZusaetzlichDirektzahlungAumJn(importDaten.getAntragsdaten().getWeitereDaten().getFlaechenZusaetzlichDirektzahlungAumJn());

		return weitereDaten;
	}

	/**
	 * Natural-person details are copied only when Natuerlich is TRUE and legal-person details only
	 * when Juristisch is TRUE; the three premium answers at the end are copied whenever
	 * Junglandwirt data exist. Without Junglandwirt data an empty DTO is returned.
	 */
	private static Junglandwirt getCrJunglandwirt(Import importDaten) {
		Junglandwirt junglandwirt = new Junglandwirt();

		if (importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt() != null) {
			junglandwirt.setNatuerlich(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlich());

			if (junglandwirt.getNatuerlich() != null && junglandwirt.getNatuerlich()) {
				junglandwirt.setNatuerlichErstmals(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichErstmals());
				junglandwirt.setNatuerlichZeitraum(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichZeitraum());
				junglandwirt.setNatuerlichZeitraumRegNr(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichZeitraumRegnr());

				// A date is formatted only if its string form is non-empty, using
				// DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT.
				if (importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichZeitraumDatum() != null
						&& (importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichZeitraumDatum()).toString().length() > 0) {
					junglandwirt.setNatuerlichZeitraumDatum(DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
							importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getNatuerlichZeitraumDatum()));
				}
			}

			junglandwirt.setJuristisch(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristisch());

			if (junglandwirt.getJuristisch() != null && junglandwirt.getJuristisch()) {
				junglandwirt.setJuristischErstmals(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristischErstmals());
				junglandwirt.setJuristischZeitraum(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristischZeitraum());

				if (importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristischZeitraumDatum() != null
						&& (importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristischZeitraumDatum()).toString().length() > 0) {
					junglandwirt.setJuristischZeitraumDatum(DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
							importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJuristischZeitraumDatum()));
				}



				// The actor's Betriebsleiter list is scanned in order; null entries and entries
				// with AenderungsKz D are skipped, and the first remaining one fills all
				// juristisch person fields. Without such an entry those fields stay unset.
				List<Betriebsleiter> betriebsleiterListe = importDaten.getAntragsdaten().getAkteurSla().getBetriebsleiter();
				for (Betriebsleiter betriebsleiter : betriebsleiterListe) {
					// Der erste nicht gelöschte Betriebsleiter wird übernommen

					if (betriebsleiter != null && betriebsleiter.getAenderungsKz() != AenderungsKz.D) {
						junglandwirt.setJuristischName(betriebsleiter.getBlrName());

						junglandwirt.setJuristischVorname(betriebsleiter.getBlrVorname());
						junglandwirt.setJuristischOrtsteil(betriebsleiter.getBlrAdrOrtsteil());
						junglandwirt.setJuristischStrasse(betriebsleiter.getBlrAdrStrasse());
						junglandwirt.setJuristischHausnummer(betriebsleiter.getBlrAdrHausnr());
						junglandwirt.setJuristischHausnummerZusatz(betriebsleiter.getBlrAdrZusatz());
						junglandwirt.setJuristischNation(betriebsleiter.getBlrAdrNation());
						junglandwirt.setJuristischPlz(betriebsleiter.getBlrAdrPLZ());
						junglandwirt.setJuristischOrt(betriebsleiter.getBlrAdrOrt());
						junglandwirt.setJuristischGeburtsdatum(DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, betriebsleiter.getBlrGeburtsdatum()));
						junglandwirt.setJuristischGeburtsort(betriebsleiter.getBlrGeburtsort());
						junglandwirt.setJuristischZeitraumRegnr(betriebsleiter.getBlrRegnr());

						break;
					}
				}
			}

			junglandwirt.setJunglandwirtPraemieAendeurngZuVorjahr(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJunglandwirtPraemieAendeurngZuVorjahr());
			junglandwirt.setNochNieJunglandwirtpraemieBeantragt(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJunglandwirtPraemieNie());
			junglandwirt.setJunglandwirtpraemieVorjahrBeantragtAberVeraenderungen(importDaten.getAntragsdaten().getWeitereDaten().getJunglandwirt().getJunglandwirtPraemieUnveraendert());

		}

		return junglandwirt;
	}

	/**
	 * The Greening and unit details are copied only when Basispraemie data exist and the
	 * Zusatzantrag for Basispraemie is TRUE; otherwise an empty DTO is returned.
	 */
	private static Basispraemie getCrBasispraemie(Import importDaten) {
		Basispraemie basispraemie = new Basispraemie();

		if (   importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie() != null &&
			importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege() != null &&
			importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getBasispraemie() != null	&&
			importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getBasispraemie()) {

			basispraemie.setVerzichtBefreiungGreening(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getVerzichtBefreiungGreening());
			basispraemie.setBefreiungAnbaudiversizierung(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getBefreiungAnbaudiversizierung());
			basispraemie.setBefreiungEinzelflaeche(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getBefreiungEinzelflaeche());

			basispraemie.setAutomatischeErfuellungGreening(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuellt());

			if (importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuellt() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuellt()) {

				basispraemie.setAnforderungErfuelltGesamtbetrieblich(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltGesamt());

				basispraemie.setAnforderungErfuelltFolgendeEinheit(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltFolgendeEinheit());

				// The unit list is built only when FolgendeEinheit is TRUE; each of the five unit
				// flags is then unboxed and must be non-null. Selected units are joined in fixed
				// order with "/ ", so Acker and Tier give "Ackerland/ Tierproduktion".
				if (importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltFolgendeEinheit() != null
						&& importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltFolgendeEinheit() == true){
					String einheiten = new String();

					if(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltEinheitAcker() == true) {
						einheiten = einheiten + "Ackerland";
					}
					if(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltEinheitGruenland() == true) {
						if (einheiten.length() > 0) {
							einheiten = einheiten + "/ ";
						}
						einheiten = einheiten + "Grünland";
					}
					if(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltEinheitDauer() == true) {
						if (einheiten.length() > 0) {
							einheiten = einheiten + "/ ";
						}
						einheiten = einheiten + "Dauerkulturen";
					}
					if(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltEinheitGemuese() == true) {
						if (einheiten.length() > 0) {
							einheiten = einheiten + "/ ";
						}
						einheiten = einheiten + "Gemüsekulturen";
					}
					if(importDaten.getAntragsdaten().getWeitereDaten().getBasispraemie().getAnforderungErfuelltEinheitTier() == true) {
						if (einheiten.length() > 0) {
							einheiten = einheiten + "/ ";
						}
						einheiten = einheiten + "Tierproduktion";
					}
					basispraemie.setAnforderungErfuelltFolgendeEinheitListe(einheiten);
				}
			}
		}
		return basispraemie;
	}

	/**
	 * Returns an empty DTO when the import has no Zusatzantraege; otherwise it also calls
	 * getCrAum, getCrErschwernisausgleich and getCrHanf, which rely on that object being non-null.
	 */
	private static Zusatzantraege getCrZusatzantraege(Import importDaten) {
		Zusatzantraege zusatzantraege = new Zusatzantraege();

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege() != null) {

			zusatzantraege.setBasispraemie(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getBasispraemie());

			// The premium sub-options are only copied when Basispraemie is TRUE.
			if (zusatzantraege.getBasispraemie() != null && zusatzantraege.getBasispraemie()) {
				zusatzantraege.setUmverteilung(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getUmverteilungJn());
				zusatzantraege.setKleinerzeuger(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKleinerzeuger());
				zusatzantraege.setJunglandwirt(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getJunglandwirt());
				zusatzantraege.setGreeningpraemie(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getGreeningpraemie());
				zusatzantraege.setGreeningpraemiePflanzenschutzmittel(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getGreeningpraemiePflanzenschutzmittel());
				zusatzantraege.setKleinerzeugerErbe(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKleinerzeugerErbe());

				zusatzantraege.setKleinerzeugerErblasserRegNr(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKleinerzeugerErbeRegnr());
				zusatzantraege.setKleinerzeugerWiderruf(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKleinerzeugerWiderruf());
				zusatzantraege.setKleinerzeugerUnveraendert(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKleinerzeugerUnveraendert());
			}

			zusatzantraege.setKupVorhanden(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKupJn());

			// With KupJn TRUE the KupSchlaege list must be present; each entry is copied into a
			// print KupSchlag in input order, and the new list replaces whatever was set before.
			if (zusatzantraege.getKupVorhanden() != null && zusatzantraege.getKupVorhanden()) {
				KupSchlaege kupSchlaege = new KupSchlaege();
				List<KupSchlag> kupSchlagListe = new ArrayList<KupSchlag>();

				for (de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag schlag : importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getKupSchlaege().getKupSchlag()) {
					KupSchlag zaSchlag = new KupSchlag();
					zaSchlag.setJahrAnlage(schlag.getJahrAnlage());
					zaSchlag.setJahrErnte(schlag.getJahrErnte());
					zaSchlag.setKeineErnte(schlag.getKeineErnte());
					zaSchlag.setSchlagNr(schlag.getSchlagNr());
					zusatzantraege.setKupSchlaege(null);
					kupSchlagListe.add(zaSchlag);
				}
				kupSchlaege.setKupSchlag(kupSchlagListe);
				zusatzantraege.setKupSchlaege(kupSchlaege);
			}

			zusatzantraege.setErklarungOekolandbau(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFreiwilligeErklaerung());
			zusatzantraege.setAum(getCrAum(importDaten));
			zusatzantraege.setErschwernisausgleich(getCrErschwernisausgleich(importDaten));
			zusatzantraege.setErstaufforstung(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErstaufforstungJn());
			zusatzantraege.setHanf(getCrHanf(importDaten));
			zusatzantraege.setTrinkwasserschutz(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTrinkwasserschutzJn());
			zusatzantraege.setTrinkwasserschutzDaten(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTrinkwasserschutzUebermittlungJn());

			zusatzantraege.setTierwohl(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntrag());

			// Selected Tierwohl measures are joined with ", " in order T1 to T4, so T1 and T3 give
			// "T1, T3"; null flags count as not selected, and with none selected the empty string
			// is set.
			String tierwohlMassnahmen = "";
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT1() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT1() == true) {
				tierwohlMassnahmen += "T1";
			}

			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT2() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT2() == true) {
				if(tierwohlMassnahmen.length() > 0) {
					tierwohlMassnahmen += ", ";
				}
				tierwohlMassnahmen += "T2";
			}
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT3() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT3() == true) {
				if(tierwohlMassnahmen.length() > 0) {
					tierwohlMassnahmen += ", ";
				}
				tierwohlMassnahmen += "T3";
			}
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT4() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAntragT4() == true) {
				if(tierwohlMassnahmen.length() > 0) {
					tierwohlMassnahmen += ", ";
				}
				tierwohlMassnahmen += "T4";
			}
			zusatzantraege.setTierwohlMassnahmen(tierwohlMassnahmen);

			// The previous-year payment measures follow the same join rule as the application
			// measures above.
			String tierwohlVorjahrMassnahmen = "";
			zusatzantraege.setTierwohlVorjahr(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlung());
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT1() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT1() == true) {
				tierwohlVorjahrMassnahmen += "T1";
			}

			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT2() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT2() == true) {
				if(tierwohlVorjahrMassnahmen.length() > 0) {
					tierwohlVorjahrMassnahmen += ", ";
				}
				tierwohlVorjahrMassnahmen += "T2";
			}
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT3() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT3() == true) {
				if(tierwohlVorjahrMassnahmen.length() > 0) {
					tierwohlVorjahrMassnahmen += ", ";
				}
				tierwohlVorjahrMassnahmen += "T3";
			}
			if(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT4() != null
					&& importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTierwohlAuszahlungT4() == true) {
				if(tierwohlVorjahrMassnahmen.length() > 0) {
					tierwohlVorjahrMassnahmen += ", ";
				}
				tierwohlVorjahrMassnahmen += "T4";
			}
			zusatzantraege.setTierwohlVorjahrMassnahmen(tierwohlVorjahrMassnahmen);

			zusatzantraege.setWebsiteEler(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getWebsiteEler());

		}

		return zusatzantraege;
	}

	/**
	 * Three lists of Foerderarten (existing, new, taken over) are each joined into one text. The
	 * Zusatzantraege object is dereferenced directly, so the caller must ensure it exists.
	 */
	private static Aum getCrAum(Import importDaten) {
		Aum aum = new Aum();

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTeilnahmeAumBestehendJn() != null) {
			aum.setBestehendeVerpflichtungen(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTeilnahmeAumBestehendJn());
		}

		String foerderartenAumBestehendString = "";
		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumBestehend() != null) {
			List<FoerderartAum> foerderartenAumBestehend = importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumBestehend().getFoerderartAum();

			for (FoerderartAum foerderartAum : foerderartenAumBestehend) {
				// Each id is followed by ", " and the last two characters are cut after the loop:
				// [A, B] gives "A, B, " and then "A, B". An empty list leaves the string empty and
				// the setter is not called.
				foerderartenAumBestehendString += foerderartAum.getFoerderart() + ", ";
			}
			if (!foerderartenAumBestehendString.isEmpty()) {
				// Löschte die angehängte Seperation/Komma
				foerderartenAumBestehendString = foerderartenAumBestehendString.substring(0, foerderartenAumBestehendString.length() - 2);
				aum.setBestehendeVerpflichtungenFmListe(foerderartenAumBestehendString);
			}
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTeilnahmeAumNeuJn() != null) {
			aum.setNeueVerpflichtungen(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getTeilnahmeAumNeuJn());
		}

		String foerderartenAumNeuString = "";
		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumNeu() != null) {
			List<FoerderartAum> foerderartenAumNeu = importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumNeu().getFoerderartAum();

			for (FoerderartAum foerderartAumNeu : foerderartenAumNeu) {
				foerderartenAumNeuString += foerderartAumNeu.getFoerderart() + ", ";
			}
			if (!foerderartenAumNeuString.isEmpty()) {
				// Löschte die angehängte Seperation/Komma
				foerderartenAumNeuString = foerderartenAumNeuString.substring(0, foerderartenAumNeuString.length() - 2);
				aum.setNeueVerpflichtungenFmListe(foerderartenAumNeuString);
			}
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getUebernahmeAumVerpflichtungJn() != null) {
			aum.setUebernahmeVerpflichtung(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getUebernahmeAumVerpflichtungJn());
		}

		String foerderartenAumVerpflichtungString = "";
		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumVerpflichtung() != null) {
			List<FoerderartAum> foerderartenAumVerpflichtung = importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getFoerderartenAumVerpflichtung().getFoerderartAum();

			for (FoerderartAum foerderartAumVerpflichtung : foerderartenAumVerpflichtung) {
				foerderartenAumVerpflichtungString += foerderartAumVerpflichtung.getFoerderart() + ", ";
			}
			if (!foerderartenAumVerpflichtungString.isEmpty()) {
				// Löschte die angehängte Seperation/Komma
				foerderartenAumVerpflichtungString = foerderartenAumVerpflichtungString.substring(0, foerderartenAumVerpflichtungString.length() - 2);
				aum.setUebernahmeVerpflichtungFmListe(foerderartenAumVerpflichtungString);
			}
		}

		return aum;
	}

	/**
	 * Only called with non-null Zusatzantraege. Eigentum and Entschaedigung are set only when
	 * present; MitteilungLiegtBei is copied as is.
	 */
	private static Erschwernisausgleich getCrErschwernisausgleich(Import importDaten) {
		Erschwernisausgleich erschwernisausgleich = new Erschwernisausgleich();

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleichJn() != null) {
			erschwernisausgleich.setAntrag(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleichJn());
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich() != null) {
			if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich().getErschwernisausgleichEigentumJn() != null) {
				erschwernisausgleich.setEigentum(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich().getErschwernisausgleichEigentumJn());
			}
			if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich().getErschwernisausgleichEntschaedigungJn() != null) {
				erschwernisausgleich.setEntschaedigung(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich().getErschwernisausgleichEntschaedigungJn());
			}

			erschwernisausgleich.setMitteilungLiegtBei(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getErschwernisausgleich().getMitteilungErschwLiegtbeiJn());

		}

		return erschwernisausgleich;
	}

	/**
	 * Only called with non-null Zusatzantraege; Aussaatstaerke and Sorte are taken from the Hanf
	 * details when present.
	 */
	private static Hanf getCrHanf(Import importDaten) {
		Hanf hanf = new Hanf();

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getHanfJn() != null) {
			hanf.setAnbau(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getHanfJn());
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getNebenkulturJn() != null) {
			hanf.setNebenkultur(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getNebenkulturJn());
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getHanf() != null) {
			hanf.setAussaatstaerke(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getHanf().getAussaatstaerke());
			hanf.setHanfsorteBezeichnung(importDaten.getAntragsdaten().getWeitereDaten().getZusatzantraege().getHanf().getSorte());
		}

		return hanf;
	}


	/**
	 * Copies the payment-entitlement flags when the block exists; otherwise an empty DTO is
	 * returned.
	 */
	private static Zahlungsansprueche getCrZahlungsansprueche(Import importDaten) {
		Zahlungsansprueche zahlungsansprueche = new Zahlungsansprueche();

		if (importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche() != null) {
			zahlungsansprueche.setZaZuweisungFlaechennutzung(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaZuweisungFlaechennutzung());
			zahlungsansprueche.setZaNationalLandwirtNachStichtag(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaNationalLandwirtNachStichtag());
			zahlungsansprueche.setZaNationalJunglandwirt(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaNationalJunglandwirt());
			zahlungsansprueche.setZaZuweisungZa(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaZuweisungZa());
			zahlungsansprueche.setZaBeantragung(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaZuweisungFlaechennutzung());
			zahlungsansprueche.setZaNationalJunglanndwirtVordruck(importDaten.getAntragsdaten().getWeitereDaten().getZahlungsansprueche().getZaNationalJunglanndwirtVordruck());
		}

		return zahlungsansprueche;
	}

	/**
	 * The Öko control number is the concatenation of the nation, Bundesland and rest parts without
	 * separators, skipping null parts; with all three null the empty string is set.
	 */
	private static OekoBetrieb getCrOekoBetrieb(Import importDaten) {
		OekoBetrieb oekoBetrieb = new OekoBetrieb();

		if (importDaten.getAntragsdaten().getWeitereDaten().getOekoBetrieb() != null) {

			oekoBetrieb.setProduktionOekologisch(importDaten.getAntragsdaten().getWeitereDaten().getOekoBetrieb().getProduktionOekologisch());
			oekoBetrieb.setOekoBetrieb(importDaten.getAntragsdaten().getWeitereDaten().getOekoBetrieb().getOekoBetrieb());

			OekoKontrollNummer oekoKontrollNummer = importDaten.getAntragsdaten().getWeitereDaten().getOekoBetrieb().getOekoKontrollNummer();
			if (oekoKontrollNummer != null) {
				String oekoKtrlNr = new String();

				if (oekoKontrollNummer.getNation() != null) {
					oekoKtrlNr += oekoKontrollNummer.getNation();
				}
				if (oekoKontrollNummer.getBundesland() != null) {
					oekoKtrlNr += oekoKontrollNummer.getBundesland();
				}
				if (oekoKontrollNummer.getRest() != null) {
					oekoKtrlNr += oekoKontrollNummer.getRest();
				}
				oekoBetrieb.setOekoKontrollnummer(oekoKtrlNr);
			}

		}

		return oekoBetrieb;
	}

	/**
	 * Cross-compliance data are copied only when the Cc block exists. The Tiere list is then
	 * filled to 20 rows, and the certification system is added only when TeilnahmeZertifizierung
	 * is TRUE.
	 */
	private static CrossCompliance getCrCrossCompliance(Import importDaten) {
		CrossCompliance crossCompliance = new CrossCompliance();

		if (importDaten.getAntragsdaten().getWeitereDaten().getCc() != null) {

			crossCompliance.setAufnahmeWirtschaftsduengerVorjahr(importDaten.getAntragsdaten().getWeitereDaten().getCc().getAufnahmeWirtschaftsduengerVj());
			crossCompliance.setAufnahmeWirtschaftsduenger(importDaten.getAntragsdaten().getWeitereDaten().getCc().getAufnahmeWirtschaftsduengerAj());
			crossCompliance.setMischungFuttermittel(importDaten.getAntragsdaten().getWeitereDaten().getCc().getMischungFuttermittel());
			crossCompliance.setKlaerschlamm(importDaten.getAntragsdaten().getWeitereDaten().getCc().getKlaerschlammAj());
			crossCompliance.setKlaerschlammVorjahr(importDaten.getAntragsdaten().getWeitereDaten().getCc().getKlaerschlammVj());
			crossCompliance.setLagerungPflanzenschutz(importDaten.getAntragsdaten().getWeitereDaten().getCc().getLagerungPflanzenschutzJn());
			crossCompliance.setLagerungTreibstoff(importDaten.getAntragsdaten().getWeitereDaten().getCc().getLagerungTreibstoffJn());
			crossCompliance.setDuengemittelTierisch(importDaten.getAntragsdaten().getWeitereDaten().getCc().getDuengemittelTierisch());
			crossCompliance.setPferdeMilchFleisch(importDaten.getAntragsdaten().getWeitereDaten().getCc().getPferdeMilchFleischJn());
			crossCompliance.setTeilnahmeGuelle(importDaten.getAntragsdaten().getWeitereDaten().getCc().getTeilnahmeGuelle());

			crossCompliance.setTiere(new ArrayList<Tier>());
			crossCompliance.getTiere().addAll(getCrTiere(importDaten));

			if (importDaten.getAntragsdaten().getWeitereDaten().getCc().getTierhaltungJn() != null) {
				crossCompliance.setTierhaltung(importDaten.getAntragsdaten().getWeitereDaten().getCc().getTierhaltungJn());
			}
			crossCompliance.setWasserentnahme(importDaten.getAntragsdaten().getWeitereDaten().getCc().getWasserentnahmeJn());
			crossCompliance.setTeilnahmeZertifizierung(importDaten.getAntragsdaten().getWeitereDaten().getCc().getTeilnahmeZertifizierungJn());

			if (crossCompliance.getTeilnahmeZertifizierung() != null && crossCompliance.getTeilnahmeZertifizierung() == true) {
				crossCompliance.setZertifizierungssystem(getCrZertifizierungssystem(importDaten));
			}
		}
		return crossCompliance;
	}

	private static Zertifizierungssystem getCrZertifizierungssystem(Import importDaten) {
		Zertifizierungssystem zertifizierungssystem = new Zertifizierungssystem();

		zertifizierungssystem.setEinzelneProduktionsverfahren(importDaten.getAntragsdaten().getWeitereDaten().getCc().getZertifizierungEinzelneProduktionsverfahrenJn());
		zertifizierungssystem.setGesamterBetrieb(importDaten.getAntragsdaten().getWeitereDaten().getCc().getZertifizierungGesamterBetriebJn());
		zertifizierungssystem.setPflanzenproduktion(importDaten.getAntragsdaten().getWeitereDaten().getCc().getZertifizierungPflanzenproduktionJn());
		zertifizierungssystem.setTierproduktion(importDaten.getAntragsdaten().getWeitereDaten().getCc().getZertifizierungTierproduktionJn());

		return zertifizierungssystem;
	}

	/**
	 * Produces exactly 20 rows for a fixed table: at most the first 20 animals, then empty Tier
	 * objects. 3 animals give 3 filled rows and 17 empty ones; 25 animals give the first 20; none
	 * gives 20 empty rows. The Tiere container must be non-null.
	 */
	private static List<Tier> getCrTiere(Import importDaten) {
		List<Tier> tiere = new ArrayList<Tier>();

		int maxAnzahlZeilen = 20;

		List<de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier> tiereAndi = importDaten.getAntragsdaten().getWeitereDaten().getCc().getTiere().getTier();

		for (de.solvolia.sla.andi.schnittstellen.antragsdaten.Tier tierAndi : tiereAndi) {
			Tier tier = new Tier();
			if (tierAndi.getAnzahlTiere() != null) {
				tier.setAnzahlTiere(tierAndi.getAnzahlTiere());
			}
			if (tierAndi.getAnzahlTiereNau() != null) {
				tier.setAnzahlTiereNau(tierAndi.getAnzahlTiereNau());
			}

			tier.setTierartFachId(tierAndi.getArtId());
			tiere.add(tier);

			// Stops at the 20th entry so further animals are not printed.
			if (tiere.size() == maxAnzahlZeilen) {
				break;
			}
		}
		// Mit leeren Zeilen bis zur festen Zeilenzahl auffüllen
		if (tiere.size() != maxAnzahlZeilen) {
			do {
				tiere.add(new Tier());
			} while (tiere.size() < maxAnzahlZeilen);
		}

		return tiere;
	}

	/**
	 * One print Vollmacht per import entry in input order, with no row cap or padding, unlike
	 * Tiere and Betriebsstaetten.
	 */
	private static List<Vollmacht> getCrVollmachten(Import importDaten) {
		List<Vollmacht> vollmachten = new ArrayList<Vollmacht>();

		List<de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht> vollmachtenList = importDaten.getAntragsdaten().getAkteurSla().getVollmacht();

		for (de.solvolia.sla.andi.schnittstellen.akteur.Vollmacht vollmachtAndi : vollmachtenList) {
			Vollmacht vollmacht = new Vollmacht();
			if (vollmachtAndi.getVollmachtTyp() != null) {
				// U, B and G map to their value(); any other type leaves Art unset.
				switch (vollmachtAndi.getVollmachtTyp()) {
				case U:
					vollmacht.setArt(VollmachtTyp.U.value());
					break;
				case B:
					vollmacht.setArt(VollmachtTyp.B.value());
					break;
				case G:
					vollmacht.setArt(VollmachtTyp.G.value());
					break;
				default:
					break;
				}
			}

			if (vollmachtAndi.getVollmachtVom() != null) {
				vollmacht.setGueltigAb(_sdfCr.format(vollmachtAndi.getVollmachtVom()));
			}
			if (vollmachtAndi.getBefristetBis() != null) {
				vollmacht.setGueltigBis(_sdfCr.format(vollmachtAndi.getBefristetBis()));
			}

			if (vollmachtAndi.getVollmachtLiegtVorBei() != null) {
				// LiegtBei and LiegtVor are two booleans derived from the single VB/VV value, so
				// at most one is true; a null value leaves both unset.
				vollmacht.setLiegtBei(vollmachtAndi.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VB));
				vollmacht.setLiegtVor(vollmachtAndi.getVollmachtLiegtVorBei().equals(VollmachtLiegtVorBei.VV));
			}

			vollmacht.setName(vollmachtAndi.getBvmName());
			vollmacht.setVorname(vollmachtAndi.getBvmVorname());

			// Parts after the street get a leading space only when present, giving for example "S
			// 5 a 12345 O"; without a street the text starts with a space, and no comma separates
			// street and place.
			String strasse = vollmachtAndi.getBvmAdrStrasse() == null ? "" : vollmachtAndi.getBvmAdrStrasse();
			String hausNr = vollmachtAndi.getBvmAdrHausnr() == null ? "" : " " + vollmachtAndi.getBvmAdrHausnr();
			String hausNrZusatz = vollmachtAndi.getBvmAdrZusatz() == null ? "" : " " + vollmachtAndi.getBvmAdrZusatz();
			String plz = vollmachtAndi.getBvmAdrPLZ() == null ? "" : " " + vollmachtAndi.getBvmAdrPLZ();
			String ort = vollmachtAndi.getBvmAdrOrt() == null ? "" : " " + vollmachtAndi.getBvmAdrOrt();

			vollmacht.setAnschrift(strasse + hausNr + hausNrZusatz + plz + ort);

			// TRUE prints gültig, FALSE ungültig, and null leaves the status empty.
			if (vollmachtAndi.getVollmachtGueltigkeit() != null && vollmachtAndi.getVollmachtGueltigkeit()) {
				vollmacht.setStatus("gültig");
			} else if (vollmachtAndi.getVollmachtGueltigkeit() != null && !vollmachtAndi.getVollmachtGueltigkeit()) {
				vollmacht.setStatus("ungültig");
			}
			vollmachten.add(vollmacht);
		}

		return vollmachten;
	}

	/**
	 * Maps each Beteiligter to a Mitglied row, in input order and without padding.
	 */
	private static List<Mitglied> getCrMitglieder(Import importDaten) {
		List<Mitglied> mitglieder = new ArrayList<Mitglied>();

		List<Beteiligter> gbrMitglieder = importDaten.getAntragsdaten().getAkteurSla().getBeteiligter();

		for (Beteiligter gbrMitglied : gbrMitglieder) {
			Mitglied mitglied = new Mitglied();
			mitglied.setName(gbrMitglied.getGbrmName());

			String gbrmAdrPlz = gbrMitglied.getGbrmAdrPLZ() == null ? "" : gbrMitglied.getGbrmAdrPLZ();
			String gbrmAdrOrt = gbrMitglied.getGbrmAdrOrt() == null ? "" : gbrMitglied.getGbrmAdrOrt();

			// PLZ and Ort are joined by one space even if either is missing: both null give a
			// single space.
			mitglied.setOrt(gbrmAdrPlz + " " + gbrmAdrOrt);

			String strasse = gbrMitglied.getGbrmAdrStrasse() == null ? "" : gbrMitglied.getGbrmAdrStrasse();
			String hausNr = gbrMitglied.getGbrmAdrHausnr() == null ? "" : " " + gbrMitglied.getGbrmAdrHausnr();
			String hausNrZusatz = gbrMitglied.getGbrmAdrZusatz() == null ? "" : " " + gbrMitglied.getGbrmAdrZusatz();

			mitglied.setStrasse(strasse + hausNr + hausNrZusatz);
			mitglied.setVorname(gbrMitglied.getGbrmVorname());

			if (gbrMitglied.getGbrmGeburtsdatum() != null) {
				mitglied.setGeburtsdatum(_sdfCr.format(gbrMitglied.getGbrmGeburtsdatum()));
			}

			mitglied.setGeburtsort(gbrMitglied.getGbrmGeburtsort());

			if (gbrMitglied.getMitgliedGueltigkeit() != null && gbrMitglied.getMitgliedGueltigkeit()) {
				mitglied.setStatus("gültig");
			} else if (gbrMitglied.getMitgliedGueltigkeit() != null && !gbrMitglied.getMitgliedGueltigkeit()) {
				mitglied.setStatus("ungültig");
			}
			mitglieder.add(mitglied);
		}

		return mitglieder;
	}

	/**
	 * Maps up to eight Betriebsstaetten and pads with empty ones to exactly eight. When the import
	 * has no Betriebsstaetten block or list, an empty list is returned without padding.
	 */
	private static List<Betriebsstaette> getCrBetriebsstaetten(Import importDaten) {
		List<Betriebsstaette> betriebsstaetten = new ArrayList<Betriebsstaette>();
		int maxAnzahlZeilen = 8;

		if (importDaten.getAntragsdaten().getBetriebsstaettenSa() == null
				|| importDaten.getAntragsdaten().getBetriebsstaettenSa().getBetriebsstaetteSa() == null) {
			return betriebsstaetten;
		}

		List<BetriebsstaetteSa> betriebsstaettenSa = importDaten.getAntragsdaten().getBetriebsstaettenSa().getBetriebsstaetteSa();

		for (BetriebsstaetteSa betriebsstaetteSa : betriebsstaettenSa) {
			Betriebsstaette betriebsstaette = new Betriebsstaette();

			// The name is split at commas: "N,V" gives name N and Vorname V; parts are not
			// trimmed, and text after a second comma is ignored. getName() must be non-null.
			String[] nameVorname = betriebsstaetteSa.getName().split(",");

			if (nameVorname.length > 0) {
				betriebsstaette.setName(nameVorname[0]);

				if (nameVorname.length > 1) {
					betriebsstaette.setVorname(nameVorname[1]);
				}
			}

			if (betriebsstaetteSa.getBetriebsstaetteGueltigkeit() != null && betriebsstaetteSa.getBetriebsstaetteGueltigkeit()) {
				betriebsstaette.setStatus("gültig");
			} else if (betriebsstaetteSa.getBetriebsstaetteGueltigkeit() != null && !betriebsstaetteSa.getBetriebsstaetteGueltigkeit()) {
				betriebsstaette.setStatus("ungültig");
			}

			String plz = betriebsstaetteSa.getPlz() != null ? betriebsstaetteSa.getPlz() : "";
			String ort = betriebsstaetteSa.getOrt() != null ? betriebsstaetteSa.getOrt() : "";

			betriebsstaette.setOrt(plz + " " + ort);

			String ortsteil = betriebsstaetteSa.getOrtsteil() != null ? betriebsstaetteSa.getOrtsteil() : "";
			String strNr = betriebsstaetteSa.getStrNr() != null ? betriebsstaetteSa.getStrNr() : "";

			// Ortsteil and StrNr are joined by one space, so both empty give a single space.
			betriebsstaette.setStrasse(ortsteil + " " + strNr);
			betriebsstaette.setRegNr(betriebsstaetteSa.getBnr15());

			betriebsstaetten.add(betriebsstaette);

			// Stops after eight entries; later ones are not printed.
			if (betriebsstaetten.size() == maxAnzahlZeilen) {
				break;
			}
		}

		if (betriebsstaetten.size() != maxAnzahlZeilen) {
			do {
				betriebsstaetten.add(new Betriebsstaette());
			} while (betriebsstaetten.size() < maxAnzahlZeilen);
		}
		return betriebsstaetten;
	}

	/**
	 * Copies the active-farmer block when present. Sub-fields depend on their parent flag:
	 * Eisenbahn and Immobilien only with Dienstleistung TRUE, the deviating RegNr fields only with
	 * DirektzahlungErhalten TRUE, PferdeAnlage3 only with Pferdehalter TRUE.
	 */
	private static AktiverBetriebsinhaber getCrAktiverBetriebsinhaber(Import importDaten) {
		AktiverBetriebsinhaber aktiverBetriebsinhaber = new AktiverBetriebsinhaber();

		if (importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber() != null) {

			aktiverBetriebsinhaber.setWeitereTaetigkeiten(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getWeitereTaetigkeiten());

			aktiverBetriebsinhaber.setWeitereTaetigkeitenBetreiber(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBetreiber());
			aktiverBetriebsinhaber.setWeitereTaetigkeitenFlughafen(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBetreiberFlughafen());
			aktiverBetriebsinhaber
					.setWeitereTaetigkeitenWasserwerk(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBetreiberWasserwerk());
			aktiverBetriebsinhaber
					.setWeitereTaetigkeitenSportFreizeitflaechen(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBetreiberSportflaechen());
			aktiverBetriebsinhaber.setWeitereTaetigkeitenBergbau(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBetreiberBergbau());

			aktiverBetriebsinhaber
					.setWeitereTaetigkeitenDienstleistungen(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDienstleistung());

			if (aktiverBetriebsinhaber.getWeitereTaetigkeitenDienstleistungen() != null
					&& aktiverBetriebsinhaber.getWeitereTaetigkeitenDienstleistungen() == true) {

				aktiverBetriebsinhaber
						.setWeitereTaetigkeitenEisenbahn(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDienstleistungEisenbahn());

				aktiverBetriebsinhaber
						.setWeitereTaetigkeitenImmobilien(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDienstleistungImmobilien());
			}

			aktiverBetriebsinhaber
					.setDirektzahlungErhaltenVorjahr(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDirektzahlungErhalten());

			if (aktiverBetriebsinhaber.getDirektzahlungErhaltenVorjahr() != null && aktiverBetriebsinhaber.getDirektzahlungErhaltenVorjahr() == true) {

				aktiverBetriebsinhaber
						.setDirektzahlungErhaltenAbweichendeRegNrVorhanden(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDirektzahlungErhaltenAbweichendeRegnrVorhanden());

				aktiverBetriebsinhaber
						.setDirektzahlungErhaltenAbweichendeRegNr(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getDirektzahlungErhaltenAbweichendeRegnr());
			}

			aktiverBetriebsinhaber
					.setAktiverBetriebsinhaberFlaeche(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberFlaeche());

			aktiverBetriebsinhaber
					.setAktiverBetriebsinhaberPferdehalter(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberPferdehalter());

			if (aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter() != null
					&& aktiverBetriebsinhaber.getAktiverBetriebsinhaberPferdehalter() == true) {
				aktiverBetriebsinhaber
						.setAktiverBetriebsinhaberPferdeAnlage3(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberPferdeAnlage3());
			}

			aktiverBetriebsinhaber
					.setAktiverBetriebsinhaberHauptgeschaeft(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberHauptgeschaeft());

			// A null Kriterium is printed as false rather than left unset.
			if (importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberKriterium() == null) {
				aktiverBetriebsinhaber.setAktiverBetriebsinhaberKriterium(false);
			} else {
				aktiverBetriebsinhaber
						.setAktiverBetriebsinhaberKriterium(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberKriterium());
			}

			aktiverBetriebsinhaber.setBelegBescheidEinkommen(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegBescheidEinkommen());

			aktiverBetriebsinhaber
					.setBelegPersonenvereinigung(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegPersonenvereinigung());

			aktiverBetriebsinhaber
					.setBelegNachweisBruttobetrag(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegNachweisBruttobetrag());

			aktiverBetriebsinhaber
					.setBelegErklärungBruttobetrag(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegErklärungBruttobetrag());

			aktiverBetriebsinhaber.setBelegHandelsregister(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegHandelsregister());

			aktiverBetriebsinhaber.setBelegGenossenschaft(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegGenossenschaft());

			aktiverBetriebsinhaber.setBelegVerein(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegVerein());

			aktiverBetriebsinhaber.setBelegGbrOhg(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegGbrOhg());

			aktiverBetriebsinhaber
					.setBelegFeststellungVersicherung(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegFeststellungVersicherung());

			aktiverBetriebsinhaber.setBelegSonstige(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegSonstige());

			aktiverBetriebsinhaber.setUnternehmenVerbunden(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getUnternehmenVerbunden());

			aktiverBetriebsinhaber
					.setDirektzahlungNichlandwirtschaftlich(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberDirektzahlung());

			aktiverBetriebsinhaber
					.setBelegBescheidKoerperschaftssteuer(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegBescheidKoerperschaft());

			aktiverBetriebsinhaber.setBelegSonstigerUnternehmenszweck(
					importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getAktiverBetriebsinhaberBelegSonstige());

			aktiverBetriebsinhaber
					.setBelegAlterssicherung(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getBelegFeststellungVersicherung());
					
					
			aktiverBetriebsinhaber
			.setKeineAngabeErforderlich(importDaten.getAntragsdaten().getWeitereDaten().getAktiverBetriebsinhaber().getKeineAngabeErforderlich());
				

		}

		return aktiverBetriebsinhaber;
	}


	/**
	 * Birth date, place and sex are taken only for EINZELUNTERNEHMEN; getCrRechtsform takes the
	 * same date and place fields as founding data for every other legal form, so each print shows
	 * them in one of the two blocks.
	 */
	private static Unternehmensform getCrUnternehmensform(Import importDaten) {
		Unternehmensform unternehmensform = new Unternehmensform();

		if (importDaten.getAntragsdaten().getAkteurSla().getRechtsform() == Rechtsform.EINZELUNTERNEHMEN) {

			if (importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungDatum() != null) {
				unternehmensform.setGeburtsdatum(_sdfCr.format(importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungDatum()));
			}

			unternehmensform.setGeburtsort(importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungOrt());

			if (importDaten.getAntragsdaten().getAkteurSla().getGeschlecht() != null) {
				unternehmensform.setGeschlecht(importDaten.getAntragsdaten().getAkteurSla().getGeschlecht().value());
			}

			unternehmensform.setEinzelUnternehmenPerson(true);
		} else {
			unternehmensform.setEinzelUnternehmenPerson(false);
		}

		// H sets Haupterwerb, N Nebenerwerb; any other value, including null, leaves both flags
		// and the text unset.
		if (Erwerbsumfang.H == importDaten.getAntragsdaten().getAkteurSla().getErwerbsumfang()) {
			unternehmensform.setHauptErwerb(true);
			unternehmensform.setNebenErwerb(false);
			unternehmensform.setHauptNebenErwerb("Haupterwerb");
		} else if (Erwerbsumfang.N == importDaten.getAntragsdaten().getAkteurSla().getErwerbsumfang()) {
			unternehmensform.setHauptErwerb(false);
			unternehmensform.setNebenErwerb(true);
			unternehmensform.setHauptNebenErwerb("Nebenerwerb");
		}

		unternehmensform.setSonstigerLandbewirtschafter(importDaten.getAntragsdaten().getAkteurSla().getSonstigerLW());

		return unternehmensform;
	}

	/**
	 * NurJuristischePerson is set only for legal forms other than Einzelunternehmen and the public
	 * ones listed, and only when the answer exists: J gives true, any other value false.
	 */
	private static de.solvolia.sla.print.betriebsspiegel.dto.Rechtsform getCrRechtsform(Import importDaten) {

		de.solvolia.sla.print.betriebsspiegel.dto.Rechtsform rechtsform = new de.solvolia.sla.print.betriebsspiegel.dto.Rechtsform();

		Rechtsform akteurRechtsform = importDaten.getAntragsdaten().getAkteurSla().getRechtsform();

		// Die Angabe "nur juristische Person" gilt nicht für Einzelunternehmen und öffentliche Stellen.
		if (akteurRechtsform != Rechtsform.EINZELUNTERNEHMEN
				&& akteurRechtsform != Rechtsform.SONSTIGE_GEBIETSKOERPERSCHAFT
				&& akteurRechtsform != Rechtsform.KOERPERSCHAFT_DES_OEFFENTLICHEN_RECHTS
				&& akteurRechtsform != Rechtsform.STIFTUNG_DES_OEFFENTLICHEN_RECHTS
				&& akteurRechtsform != Rechtsform.STAATLICHE_STELLE
				&& importDaten.getAntragsdaten().getAkteurSla().getNurJuristischePerson() != null) {
			if (importDaten.getAntragsdaten().getAkteurSla().getNurJuristischePerson() == NurJuristischePerson.J) {
				rechtsform.setNurJuristischePerson(true);
			} else {
				rechtsform.setNurJuristischePerson(false);
			}
		}

		// Founding date and place apply to every form except Einzelunternehmen; the date uses the
		// shared dotted format.
		if (akteurRechtsform != Rechtsform.EINZELUNTERNEHMEN) {
			if (importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungDatum() != null) {
				rechtsform.setGruendungsDatum(_sdfCr.format(importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungDatum()));
			}
			rechtsform.setGruendungsOrt(importDaten.getAntragsdaten().getAkteurSla().getGeburtGruendungOrt());
		}

		return rechtsform;
	}

	private static GemeindeArt getCrGemeindeArt(Import importDaten) {
		GemeindeArt gemeindeArt = new GemeindeArt();

		gemeindeArt.setGemeindeName(importDaten.getAntragsdaten().getAkteurSla().getGemeindeName());
		// At most one of the two flags is true, depending on whether GemeindeArt is MG, SG or
		// something else.
		gemeindeArt.setMitgliedsgemeinde(de.solvolia.sla.andi.schnittstellen.enums.GemeindeArt.MG == importDaten.getAntragsdaten().getAkteurSla().getGemeindeArt());
		gemeindeArt.setSamtgemeinde(de.solvolia.sla.andi.schnittstellen.enums.GemeindeArt.SG == importDaten.getAntragsdaten().getAkteurSla().getGemeindeArt());

		gemeindeArt.setZusicherungNKomVG(importDaten.getAntragsdaten().getAkteurSla().getBewirtschaftungNGO());

		return gemeindeArt;
	}

	/**
	 * Number and name are joined by a space with nulls as empty strings, so number N and name B
	 * give "N B"; both null give a single space.
	 */
	private static Finanzamt getCrFinanzamt(Import importDaten) {
		Finanzamt finanzamt = new Finanzamt();

		String finanzamtNr = importDaten.getAntragsdaten().getAkteurSla().getFinanzamt() == null ? "" : importDaten.getAntragsdaten().getAkteurSla().getFinanzamt();
		String finanzamtBez = importDaten.getAntragsdaten().getAkteurSla().getFinanzamtBez() == null ? "" : importDaten.getAntragsdaten().getAkteurSla().getFinanzamtBez();

		finanzamt.setBezeichnung(finanzamtNr + " " + finanzamtBez);

		return finanzamt;
	}



	/**
	 * Returns null, not an empty DTO, when AkteurUtils finds no deviating account. The account
	 * holder is "Name, Vorname" when both are non-null, or Name alone when only it exists.
	 */
	private static BankVerbindungAbweichend getCrBankVerbindungAbweichend(Import importDaten) {

		BankVerbindungAbweichend bankVerbindungAbweichend = null;

		Bankverbindung konto = AkteurUtils.getAbwKontoForKonten(importDaten.getAntragsdaten().getAkteurSla().getBankverbindung());

		if (konto != null) {

			bankVerbindungAbweichend = new BankVerbindungAbweichend();

			if (konto.getAkiName() != null && konto.getAkiVorname() != null) {
				bankVerbindungAbweichend.setAbweichenderKontoinhaber(konto.getAkiName() + ", " + konto.getAkiVorname());
			} else if (konto.getAkiName() != null) {
				bankVerbindungAbweichend.setAbweichenderKontoinhaber(konto.getAkiName());
			}

			bankVerbindungAbweichend.setBank(konto.getBank());
			bankVerbindungAbweichend.setBic(konto.getBic());
			bankVerbindungAbweichend.setIban(konto.getIban());

			if (importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeBankverbindungJn() != null) {
				bankVerbindungAbweichend.setAlleMassnahmen(importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeBankverbindungJn());
			}

			String foerdermassnahmen = "";
			// MassnahmenBank must be non-null whenever a deviating account exists; its measures
			// are joined with ", " and the trailing separator is cut, as in getCrAum.
			List<MassnahmeBank> massnahmeBankList = importDaten.getAntragsdaten().getWeitereDaten().getMassnahmenBank().getMassnahmeBank();
			for (MassnahmeBank massnahmeBank : massnahmeBankList) {
				foerdermassnahmen += massnahmeBank.getMassnahme() + ", ";
			}
			if (!foerdermassnahmen.isEmpty()) {
				// Löschte die angehängte Seperation/Komma
				foerdermassnahmen = foerdermassnahmen.substring(0, foerdermassnahmen.length() - 2);
				bankVerbindungAbweichend.setFoerdermassnahmen(foerdermassnahmen);
			}

		}

		return bankVerbindungAbweichend;
	}

	/**
	 * Returns a DTO also without a default account. The holder text is set only when both name
	 * parts are non-null and non-empty, while the deviating account accepts a name alone;
	 * AlleMassnahmen comes from the same AbweichendeBankverbindungJn flag as for the deviating
	 * account.
	 */
	private static BankVerbindung getCrBankVerbindung(Import importDaten) {
		BankVerbindung bankVerbindung = new BankVerbindung();

		Bankverbindung konto = AkteurUtils.getDefaultKontoForKonten(importDaten.getAntragsdaten().getAkteurSla().getBankverbindung());
		if (konto != null) {
			if (konto.getAkiName() != null && !konto.getAkiName().isEmpty() && konto.getAkiVorname() != null && !konto.getAkiVorname().isEmpty()) {
				bankVerbindung.setAbweichenderKontoinhaber(konto.getAkiName() + ", " + konto.getAkiVorname());
			}

			bankVerbindung.setBank(konto.getBank());
			bankVerbindung.setBic(konto.getBic());
			bankVerbindung.setIban(konto.getIban());
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeBankverbindungJn() != null) {
			bankVerbindung.setAlleMassnahmen(importDaten.getAntragsdaten().getWeitereDaten().getAbweichendeBankverbindungJn());
		}

		return bankVerbindung;
	}

	/**
	 * The sender name is name and AfaId separated by a space, and the place is PLZ and Ort
	 * separated by a space.
	 */
	private static Absender getCrAbsender(Import importDaten) {
		Absender absender = new Absender();

		absender.setName(
				importDaten.getAntragsdaten().getAbsender().getName() + " " + importDaten.getAntragsdaten().getAbsender().getAfaId());
		absender
				.setOrt(importDaten.getAntragsdaten().getAbsender().getPlz() + " " + importDaten.getAntragsdaten().getAbsender().getOrt());
		absender.setStrasse(importDaten.getAntragsdaten().getAbsender().getStrasse());

		return absender;
	}

	/**
	 * Builds the newly entered deviating address from WeitereDaten. An empty name falls back to
	 * the actor's name; Vorname is appended after ", " only when non-empty.
	 */
	private static Adresse getCrAdresseAbweichendNeu(Import importDaten) {
		Adresse adresseAbweichendNeu = new Adresse();


		String name;
		String vorname;

		if (importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getName() != null
				&& !"".equals(importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getName())) {
			name = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getName();
		} else {
			name = importDaten.getAntragsdaten().getAkteurSla().getName();
		}

		if (importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getVorname() != null
				&& !"".equals(importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getVorname())) {
			vorname = ", " + importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getVorname();
		} else {
			vorname = "";
		}

		adresseAbweichendNeu.setNameBezeichnung(name + vorname);
		
		if (importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrNation() != null) {
			// The nation short code is the FachCode up to the first "[" or ","; a code without
			// either is kept whole. Ort is set only when a nation is present.
			String kuerzel = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrNation().getFachCode().replace("[", ",").split(",")[0];
			adresseAbweichendNeu.setOrt(importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrPLZ() + " "
					+ importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrOrt());
			adresseAbweichendNeu.setNation(kuerzel);

		}

		adresseAbweichendNeu.setOrtsteil(importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrOrtsteil());

		String hausNr = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrHausnr() == null ? ""
				: " " + importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrHausnr();
		String hausNrZusatz = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrZusatz() == null ? ""
				: " " + importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrZusatz();

		String strasse = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrStrasse();
		String postfachNr = importDaten.getAntragsdaten().getWeitereDaten().getAdresseAbweichend().getAdrPostfach();

		// A street takes precedence over a Postfach; only without a street is "Postfach N"
		// printed, and without both only house number and suffix remain, each with a leading
		// space.
		if (strasse != null && postfachNr != null) {
			adresseAbweichendNeu.setStrasse(strasse + hausNr + hausNrZusatz);
		} else if (strasse != null && postfachNr == null) {
			adresseAbweichendNeu.setStrasse(strasse + hausNr + hausNrZusatz);
		} else if (strasse == null && postfachNr != null) {
			adresseAbweichendNeu.setStrasse("Postfach " + postfachNr);
		} else if (strasse == null && postfachNr == null) {
			adresseAbweichendNeu.setStrasse("" + hausNr + hausNrZusatz);
		} else {
			adresseAbweichendNeu.setStrasse("");
		}

		return adresseAbweichendNeu;
	}

	/**
	 * Builds the deviating postal address already stored on the actor (Abwpoa fields), with the
	 * same name fallback, street/Postfach precedence and spacing as getCrAdresseAbweichendNeu, but
	 * Nation is copied directly and Ort is set regardless of the nation.
	 */
	private static Adresse getCrAdresseAbweichend(Import importDaten) {
		Adresse adresseAbweichend = new Adresse();

		String name;
		String vorname;

		if (importDaten.getAntragsdaten().getAkteurSla().getAbwpoaName() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaName())) {
			name = importDaten.getAntragsdaten().getAkteurSla().getAbwpoaName();
		} else {
			name = importDaten.getAntragsdaten().getAkteurSla().getName();
		}

		if (importDaten.getAntragsdaten().getAkteurSla().getAbwpoaVorname() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaVorname())) {
			vorname = ", " + importDaten.getAntragsdaten().getAkteurSla().getAbwpoaVorname();
		} else {
			vorname = "";
		}

		adresseAbweichend.setNameBezeichnung(name + vorname);
		
		adresseAbweichend.setNation(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaNation());
		
		adresseAbweichend
				.setOrt(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaPLZ() + " " + importDaten.getAntragsdaten().getAkteurSla().getAbwpoaOrt());

		adresseAbweichend.setNation(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaNation());

		adresseAbweichend.setOrtsteil(importDaten.getAntragsdaten().getAkteurSla().getAbwpoaOrtsteil());

		String hausNr = importDaten.getAntragsdaten().getAkteurSla().getAbwpoaHausnr() == null ? ""
				: " " + importDaten.getAntragsdaten().getAkteurSla().getAbwpoaHausnr();
		String hausNrZusatz = importDaten.getAntragsdaten().getAkteurSla().getAbwpoaZusatz() == null ? ""
				: " " + importDaten.getAntragsdaten().getAkteurSla().getAbwpoaZusatz();

		String strasse = importDaten.getAntragsdaten().getAkteurSla().getAbwpoaStrasse();
		String postfachNr = importDaten.getAntragsdaten().getAkteurSla().getAbwpoaPostfach();

		if (strasse != null && postfachNr != null) {
			adresseAbweichend.setStrasse(strasse + hausNr + hausNrZusatz);
		} else if (strasse != null && postfachNr == null) {
			adresseAbweichend.setStrasse(strasse + hausNr + hausNrZusatz);
		} else if (strasse == null && postfachNr != null) {
			adresseAbweichend.setStrasse("Postfach " + postfachNr);
		} else if (strasse == null && postfachNr == null) {
			adresseAbweichend.setStrasse("" + hausNr + hausNrZusatz);
		} else {
			adresseAbweichend.setStrasse("");
		}

		return adresseAbweichend;

	}

	/**
	 * Main address of the actor. NameBezeichnung is name and Vorname joined by a space, so a
	 * missing Vorname leaves a trailing space.
	 */
	private static Adresse getCrAdresse(Import importDaten) {
		Adresse adresse = new Adresse();

		String name;
		String vorname;

		if (importDaten.getAntragsdaten().getAkteurSla().getName() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getName())) {
			name = importDaten.getAntragsdaten().getAkteurSla().getName();
		} else {
			name = importDaten.getAntragsdaten().getAkteurSla().getName();
		}

		if (importDaten.getAntragsdaten().getAkteurSla().getVorname() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getVorname())) {
			vorname = importDaten.getAntragsdaten().getAkteurSla().getVorname();
		} else if (importDaten.getAntragsdaten().getAkteurSla().getVorname() != null
				&& !"".equals(importDaten.getAntragsdaten().getAkteurSla().getVorname())) {
			vorname = importDaten.getAntragsdaten().getAkteurSla().getVorname();
		} else {
			vorname = "";
		}
		adresse.setNameBezeichnung(name + " " + vorname);

		adresse.setNation(importDaten.getAntragsdaten().getAkteurSla().getAdrNationBez());

		// Außerhalb Deutschlands wird die Nation dem Ort vorangestellt
		if(importDaten.getAntragsdaten().getAkteurSla().getAdrNation().equals("DE")) {
			// getAdrNation() must be non-null because equals is called on it; for DE the place
			// reads "PLZ Ort", otherwise the nation name comes first, as in "Nationname, PLZ Ort".
			adresse.setOrt(importDaten.getAntragsdaten().getAkteurSla().getAdrPLZ() + " "
					+ importDaten.getAntragsdaten().getAkteurSla().getAdrOrt());
		} else {
			adresse.setOrt(importDaten.getAntragsdaten().getAkteurSla().getAdrNationBez()+ ", " + importDaten.getAntragsdaten().getAkteurSla().getAdrPLZ() + " "
					+ importDaten.getAntragsdaten().getAkteurSla().getAdrOrt());
		}
		

		adresse.setOrtsteil(importDaten.getAntragsdaten().getAkteurSla().getAdrOrtsteil());

		String hausNr = importDaten.getAntragsdaten().getAkteurSla().getAdrHausnr() == null ? ""
				: " " + importDaten.getAntragsdaten().getAkteurSla().getAdrHausnr();
		String hausNrZusatz = importDaten.getAntragsdaten().getAkteurSla().getAdrZusatz() == null ? ""
				: " " + importDaten.getAntragsdaten().getAkteurSla().getAdrZusatz();

		String strasse = importDaten.getAntragsdaten().getAkteurSla().getAdrStrasse();

		// Without a street only house number and suffix remain, each with a leading space; the
		// main address has no Postfach handling.
		if (strasse != null) {
			adresse.setStrasse(strasse + hausNr + hausNrZusatz);
		} else {
			adresse.setStrasse("" + hausNr + hausNrZusatz);
		}

		return adresse;
	}

	/**
	 * Concatenates the registration number parts without separators, skipping null parts; NationId
	 * must be non-null and counts only when greater than zero. Rest is appended only when Kreis,
	 * Gemeinde and Betrieb are all null, so a number stored as a single rest field still prints.
	 */
	public static String getRegNrText(Registriernummer regNr) {
		String regNrText = "";
		if (regNr.getNationId().intValue() > 0)
			regNrText += (regNr.getNationId());
		if (regNr.getLandId() != null)
			regNrText += (regNr.getLandId());
		if (regNr.getKreisId() != null)
			regNrText += (regNr.getKreisId());
		if (regNr.getGemeinde() != null)
			regNrText += (regNr.getGemeinde());
		if (regNr.getBetrieb() != null)
			regNrText += (regNr.getBetrieb());
		if (regNr.getKreisId() == null && regNr.getGemeinde() == null && regNr.getBetrieb() == null && regNr.getRest() != null)
			regNrText += (regNr.getRest());

		return regNrText;
	}

	/**
	 * FlikDe wins when both are given; each kind is printed as its parts joined without
	 * separators, FlikDeni with the extra LiHb, Jahr, Gemarkung and Lfdnr parts. With neither,
	 * null is returned and the DTO field stays null.
	 */
	public static String getFlikText(FlikDe flikDe, FlikDeni flikDeni) {
		if (flikDe != null) {
			return flikDe.getNation() + flikDe.getLand() + flikDe.getLi() + flikDe.getRest();
		} else if (flikDeni != null) {
			return flikDeni.getNation() + flikDeni.getLand() + flikDeni.getLiHb() + flikDeni.getJahr() + flikDeni.getGemarkung() + flikDeni.getLfdnr();
		}
		return null;
	}

	/**
	 * Marshals the Report with a new JAXBContext per call into a String and encodes it as UTF-8.
	 * On a JAXB or encoding failure the stack trace is printed and null is returned, which
	 * getBetrSpSammelantragAnlagenCrDatenAsByteArray passes on unchanged.
	 */
	private static byte[] transformReportObjectToByteArray(Report report) {
		try {
			JAXBContext context = JAXBContext.newInstance(Report.class);
			Marshaller marshaller = context.createMarshaller();

			StringWriter stringWriter = new StringWriter();

			marshaller.marshal(report, stringWriter);

			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			return stringWriter.toString().getBytes("UTF-8");
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns one StackTraceElement per line, each followed by a newline; the exception's message
	 * and cause chain are not included, and an empty trace gives the empty string.
	 */
	public static String stackTraceToString(Throwable e) {
		StringBuilder sb = new StringBuilder();
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Local developer entry: args[0] is a registration number that names the work XML of
	 * RuntimeUtilsCommon.JAHR, the parameter file is read from a fixed client directory, and the
	 * report, built with isExternerDruck true, is rendered to PDF and opened.
	 */
	public static void main(String[] args) throws JAXBException {
		String regNr = args[0];

		Unmarshaller unMarshallerImport = JAXBContext.newInstance(Import.class).createUnmarshaller();
		Import importObject = (Import) unMarshallerImport.unmarshal(new File("C:/antrag_ni/daten/" + RuntimeUtilsCommon.JAHR + "/antragsdaten/" + regNr + "/" + regNr + "_work_"
			+ RuntimeUtilsCommon.JAHR + ".xml"));

		String andiClientDir = "D:/Work/4.5.2-Mars-JSF-ANDI/andi/andi-client";

		String andiParameterDatenFilePath = andiClientDir + "/config/xml/ParameterANDI.xml";

		Unmarshaller unMarshallerParameterexport = JAXBContext.newInstance(Parameterexport.class).createUnmarshaller();
		Parameterexport parameterexport = (Parameterexport) unMarshallerParameterexport.unmarshal(new File(andiParameterDatenFilePath));

		final byte[] testdaten = getBetrSpSammelantragAnlagenCrDatenAsByteArray(importObject, parameterexport, true);

		createPdfLokal(testdaten, andiClientDir, regNr);
	}

	/**
	 * Renders all eight templates, Betriebsspiegel, Sammelantrag and Anlagen 1a, 1b, 2, 5, 6 and
	 * 8, into one PDF. The same report bytes are registered as the XML data of each template,
	 * since the Report holds both the Betriebsspiegel and all Anlagen data.
	 */
	private static void createPdfLokal(byte[] reportDaten, String andiClientDir, String regNr) {

		FileServer fileServer;

		try {

			// Uses the same port as printFile but without a ping; any exception from starting the
			// server lands in the catch block, where only a stack trace is printed.
			fileServer = new FileServer(15223, andiClientDir + "/config/print");

			String userAgent = System.getProperty("http.agent");

			String[] templates = new String[] {
				fileServer.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Betriebsspiegel_" + RuntimeUtilsCommon.JAHR + ""),
				fileServer.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + ""),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage1a"),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage1b"),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage2"),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage5"),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage6"),
				fileServer
					.getReportFileLocation("" + RuntimeUtilsCommon.JAHR + "/ANDI/Sammelantrag_" + RuntimeUtilsCommon.JAHR + "/Sam_" + RuntimeUtilsCommon.JAHR + "_Anlage8"),

			};

			for (String template : templates) {
				fileServer.overrideContent(template.replace(".rpt", ".xml"), userAgent, reportDaten);
			}

			ParamPair[] paramPair = new ParamPair[1];
			paramPair[0] = new ParamPair("Blanko", "false");

			CRExporter crExporter = new CRExporter();

			// Renders the templates in array order into one PDF, which exportToFile writes and the
			// desktop's default viewer opens.
			byte[] result = crExporter.prepareBindAndRender(templates, paramPair, 1, "PDF");
			Desktop
				.getDesktop()
				.open(exportToFile(result, regNr));

			crExporter.close();

			fileServer.close();

			for (String template : templates) {
				fileServer.clearOverrideContent(template.replace(".rpt", ".xml"), userAgent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the PDF to a fixed temporary path named after the registration number, overwriting an
	 * earlier file; FileUtils creates missing parent directories.
	 */
	private static File exportToFile(byte[] result, String regNr) throws IOException {

		String zielVerzeichnis = "C:/temp/BetrSpSammelantragAnlagenAusLokal_" + regNr + ".pdf";
		File createPrintFile = new File(zielVerzeichnis);
		FileUtils.writeByteArrayToFile(createPrintFile, result);
		return createPrintFile;
	}

	/**
	 * Checks whether an HTTP server answers at pUrl. A leading https is rewritten to http, so no
	 * TLS handshake is attempted. A HEAD request with the given timeout for both connect and read
	 * counts as reachable only for status 200 to 399; any IOException, such as a refused
	 * connection or a timeout, gives false.
	 */
	public static boolean ping(String pUrl, int timeout) {
		String url = pUrl.replaceFirst("^https", "http");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("HEAD");
			int responseCode = connection.getResponseCode();
			return (200 <= responseCode && responseCode <= 399);
		} catch (IOException exception) {
			return false;
		}
	}

}
