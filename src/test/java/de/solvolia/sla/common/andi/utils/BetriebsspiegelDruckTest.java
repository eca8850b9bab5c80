/*
 * Tests the farm overview print. The betrieb helper builds a minimal Import for one farm. Tests
 * feed it either through PrinterUtils into XML print data and a PDF, or straight into
 * BetriebsspiegelBuildUp. The GIS communication interface is a singleton backed by an H2 graphics
 * database in a temporary folder, and PlausibilityGrafik caches a list of parcel keys. So each
 * test initialises the GIS itself, and the @After method disposes it and clears the cache.
 * ParameterANDI.xml is loaded before any build-up or print data is produced.
 */
package de.solvolia.sla.common.andi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AntraegeAumVj;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AntragAumVj;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Basispraemie;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.print.crprint.PrinterConfiguration;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.print.betriebsspiegel.BetriebsspiegelBuildUp;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.GFNSchlagSchluessel;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Druck des Betriebsspiegels: Antragsdaten eines Betriebs über den Druckaufbau von PrinterUtils
 * und den Druckserver zum PDF.
 */
public class BetriebsspiegelDruckTest {

	private static final String REGNR = "276031234567890";

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	/**
	 * Disposes the GIS singleton and drops the cached key list, so the next test's database and
	 * sketches do not mix with this one's.
	 */
	@After
	public void grafikSchliessen() {
		KommunikationsSchnittstelle.getInstance().dispose();
		PlausibilityGrafik.setListSchluesselGfnSchlag(null);
	}

	@Test
	public void betriebsspiegelEnthaeltRegistriernummerUndSchlaggroesse() throws Exception {
		// The RegNr is set before the sketch is drawn; the same constant goes into the
		// GFNSchlagSchluessel in skizzeAufFeldblock.
		RuntimeUtilsCommon.setRegNr(REGNR);
		FlikDeni flik = new FlikDeni();
		flik.setNation("DE");
		flik.setLand("NI");
		flik.setLiHb("LI");
		flik.setJahr("18");
		flik.setGemarkung("1234");
		flik.setLfdnr("0001");
		// The 100 by 50 polygon becomes the field block geometry, and its area is what the last
		// assertion reads back from the PDF.
		skizzeAufFeldblock(flik.toString(), "POLYGON((0 0, 100 0, 100 50, 0 50, 0 0))");

		Schlag schlag = new Schlag();
		// Object id 7 equals the id given to GFNSchlagSchluessel in skizzeAufFeldblock, which ties
		// this parcel to the drawn sketch.
		schlag.setObjectIdSchlag(7L);
		schlag.setSchlagNr(1L);
		schlag.setLfdNr(1L);
		schlag.setFlikDeni(flik);
		schlag.setKulturCode("115");
		Import betrieb = betrieb(schlag);
		PersistenceManager.loadXmlParameterFile(new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterANDI.xml"));
		File daten = new File(ordner.getRoot(), "druckdaten.xml");
		// The print data are written to a file because printFile takes them as a path, together
		// with the template id and the target PDF.
		FileUtils.writeByteArrayToFile(daten,
				PrinterUtils.getBetrSpSammelantragAnlagenCrDatenAsByteArray(betrieb, PersistenceManager.instance().getParameter(), false));
		File pdf = new File(ordner.getRoot(), "Betriebsspiegel.pdf");

		PrinterUtils.printFile(ordner.getRoot(), PrinterConfiguration.CR_TEMPLATE_ANDI_BETRIEBSSPIEGEL, daten.getPath(), pdf);

		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		// PdfReader numbers pages from 1, so the loop runs up to and including getNumberOfPages
		// and gathers all pages before searching.
		for (int seite = 1; seite <= reader.getNumberOfPages(); seite++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(seite));
		}
		// Each assertion passes the whole extracted text as its message, so a failure shows what
		// the PDF actually contained.
		assertTrue(text.toString(), text.indexOf("Betriebsspiegel_" + RuntimeUtilsCommon.JAHR) >= 0);
		assertTrue(text.toString(), text.indexOf("registriernummer: " + REGNR) >= 0);
		// 100 m x 50 m = 0,5 ha
		assertTrue(text.toString(), text.indexOf("flaechensummeHa: 0.5000") >= 0);
	}

	@Test
	public void betriebsspiegelOhneSchlaege() throws Exception {
		// The blank Schlag only satisfies the helper; the next line removes the whole parcel list,
		// so the build-up sees no parcels at all.
		Import betrieb = betrieb(new Schlag());
		betrieb.getAntragsdaten().setSchlaege(null);
		// No sketch is needed here, but the GIS is still initialised, on an empty H2 database in a
		// fresh folder.
		KommunikationsSchnittstelle.getInstance().initGISViaH2DB(ordner.newFolder("grafik"), null, null, null, null, "grafik", 0);
		PersistenceManager.loadXmlParameterFile(new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterANDI.xml"));

		// With no parcels the overview must hold no summary entries.
		assertTrue(new BetriebsspiegelBuildUp(betrieb.getAntragsdaten(), PersistenceManager.instance().getParameter())
				.getBetriebsspiegel().getGesamtuebersichten().isEmpty());
	}

	/** Ohne Abschnitt Zusatzanträge und mit einem LE auf einem Schlag ohne FLIK wie in Anlage 1a (Land "NI"). */
	@Test
	public void druckdatenOhneZusatzantraegeMitLeOhneFlik() throws Exception {
		// The LE sub-parcel and its container are linked in both directions by hand, container to
		// parcel and LE back to container, because these objects are built in code rather than
		// read from XML.
		Schlag schlag = new Schlag();
		schlag.setLeTeilschlaege(new LeTeilschlaege());
		LeTeilschlag le = new LeTeilschlag();
		le.setLeTeilschlaege(schlag.getLeTeilschlaege());
		schlag.getLeTeilschlaege().setSchlag(schlag);
		schlag.getLeTeilschlaege().getLeTeilschlag().add(le);
		Import betrieb = betrieb(schlag);
		// A Basispraemie is set while Zusatzantraege stays unset, which is the case the test
		// describes.
		betrieb.getAntragsdaten().getWeitereDaten().setBasispraemie(new Basispraemie());
		KommunikationsSchnittstelle.getInstance().initGISViaH2DB(ordner.newFolder("grafik"), null, null, null, null, "grafik", 0);
		PersistenceManager.loadXmlParameterFile(new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterANDI.xml"));

		String daten = new String(PrinterUtils.getBetrSpSammelantragAnlagenCrDatenAsByteArray(betrieb, PersistenceManager.instance().getParameter(), false), "UTF-8");
		// (?s) lets the dot match line breaks, so the pattern can span the multi-line XML; the
		// expected Kennzahl is the same value as the landId set in betrieb().
		assertTrue(daten, daten.matches("(?s).*<anlage1B>.*<bundeslandKennzahl>03</bundeslandKennzahl>.*"));
	}

	/** Mehrere AL2-Anträge: Laufzeit wie bei einem einzelnen, ab Erstantrag 2015 fünf Jahre. */
	@Test
	public void al2AusMehrerenAntraegenAbErstantrag2015FuenfJahre() throws Exception {
		Import betrieb = betrieb(new Schlag());
		betrieb.getAntragsdaten().setSchlaege(null);
		betrieb.getAntragsdaten().getWeitereDaten().setAntraegeAumVj(new AntraegeAumVj());
		// Builds two entries with the same Foerderart and first-application date but different
		// antragArt (S and E); the assertion reads the period of the first AUM programme entry.
		for (String art : new String[] { "S", "E" }) {
			AntragAumVj antrag = new AntragAumVj();
			antrag.setFoerderart("AL2");
			antrag.setAntragArt(art);
			antrag.setErstantragsDatum("10.04.2016");
			betrieb.getAntragsdaten().getWeitereDaten().getAntraegeAumVj().getAntragAumVj().add(antrag);
		}
		KommunikationsSchnittstelle.getInstance().initGISViaH2DB(ordner.newFolder("grafik"), null, null, null, null, "grafik", 0);
		PersistenceManager.loadXmlParameterFile(new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterANDI.xml"));

		assertEquals("2017 - 2021", new BetriebsspiegelBuildUp(betrieb.getAntragsdaten(), PersistenceManager.instance().getParameter())
				.getBetriebsspiegel().getFoerderprogrammeAUM().get(0).getZeitraum());
	}

	/** Grafik-DB mit einem Feldblock; der Schlag wird darauf gezeichnet wie mit dem Werkzeug der Grafik. */
	private void skizzeAufFeldblock(String flik, String umriss) throws Exception {
		// TemporaryFolder.newFolder fails if the folder already exists, so this helper may run
		// only once per test, and its callers must not create "grafik" themselves.
		File grafik = ordner.newFolder("grafik");
		KommunikationsSchnittstelle schnittstelle = KommunikationsSchnittstelle.getInstance();
		schnittstelle.initGISViaH2DB(grafik, null, null, null, null, "grafik", 0);
		// The JDBC URL points at grafik/grafik/grafik inside the temporary folder, the database
		// the GIS was just initialised on under the name "grafik", so the row lands in the field
		// block table the GIS reads.
		try (Connection db = DriverManager.getConnection("jdbc:h2:" + new File(new File(grafik, "grafik"), "grafik").getAbsolutePath(), "sa", "");
				PreparedStatement insert = db.prepareStatement("INSERT INTO " + LayerID.FELDBLOECKE.getTabelle() + " (PK, THE_GEOM, FLIK, JAHR) VALUES (1, ?, ?, ?)")) {
			// The geometry is passed as WKT text, and the field block year is JAHR, the same year
			// the key below uses.
			insert.setString(1, umriss);
			insert.setString(2, flik);
			insert.setLong(3, RuntimeUtilsCommon.JAHR);
			insert.executeUpdate();
		}
		// Creates the parcel sketch as the drawing tool would, keyed by object id 7, the FLIK
		// string, the RegNr, the year and parcel number 1.
		schnittstelle.create(new GFNSchlagSchluessel(7L, flik, REGNR, RuntimeUtilsCommon.JAHR, 1L));
		// Clears the cached key list so later reads pick up the sketch just created.
		PlausibilityGrafik.setListSchluesselGfnSchlag(null);
	}

	private static Import betrieb(Schlag schlag) {
		// Only the fields the tests need are filled: Absender is an empty object and the Schlaege
		// list holds exactly the given parcel.
		Registriernummer registriernummer = new Registriernummer();
		registriernummer.setNationId(276);
		registriernummer.setLandId("03");
		registriernummer.setKreisId("123");
		registriernummer.setGemeinde("456");
		registriernummer.setBetrieb("7890");
		AkteurSla akteur = new AkteurSla();
		akteur.setName("Hof Sonnenwiese");
		akteur.setAdrNation("DE");
		Antragsdaten antragsdaten = new Antragsdaten();
		antragsdaten.setRegistriernummer(registriernummer);
		antragsdaten.setAbsender(new Antragsdaten.Absender());
		antragsdaten.setAkteurSla(akteur);
		antragsdaten.setWeitereDaten(new WeitereDaten());
		antragsdaten.setSchlaege(new Schlaege());
		antragsdaten.getSchlaege().getSchlag().add(schlag);
		Import betrieb = new Import();
		betrieb.setAntragsdaten(antragsdaten);
		return betrieb;
	}
}
