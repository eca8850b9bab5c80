/*
 * Runs the command-line validator Main on a farm built in code. The betrieb helper writes the work
 * file through the PersistenceManager. skizzenAnlegen creates five sketch tables in an H2 graphics
 * database and exports each as a shapefile. validieren passes these, with the shipped schema and
 * parameter file, as eleven positional arguments. The test validates twice on the same sketches: a
 * well-formed IBAN must leave no server report, and an IBAN one character shorter must yield
 * exactly one violation for the IBAN field.
 */
package de.solvolia.sla.validation.andi.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsabgabe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlikDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoBetrieb;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Erwerbsumfang;
import de.solvolia.sla.andi.schnittstellen.enums.Geschlecht;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.print.servermeldung.dto.Violation;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Der Validator auf der Kommandozeile (Main mit elf Argumenten) auf einem angelegten Betrieb: die
 * Arbeitsdatei schreibt der PersistenceManager, die fünf Skizzen die Grafik-DB, geprüft wird gegen
 * das ausgelieferte Schema und die Parameterdatei.
 */
public class BetriebValidierenTest {

	/**
	 * The order of these names fixes arguments 1 to 5 in validieren, and the same names serve as
	 * the tables created and exported in skizzenAnlegen.
	 */
	private static final String[] SKIZZEN = { "gfn_schlaege", "teilschlaege", "teilschlaege_le", "hinweispolygone_fb", "hinweispolygone_le" };

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@After
	public void betriebSchliessen() {
		// Clears the current application data held by the PersistenceManager singleton, which
		// outlives the test.
		PersistenceManager.instance().setCurrentAntragsdaten(null);
	}

	@Test
	public void gueltigerBetriebBestehtUndAbgelehnteIbanStehtInDerServermeldung() throws Exception {
		skizzenAnlegen();
		// The report name is the result path ergebnis.xml with _Servermeldung added before the
		// extension, as the assertions expect.
		final File servermeldung = new File(ordner.getRoot(), "ergebnis_Servermeldung.xml");

		validieren(betrieb("DE89370400440532013000"));
		// Because the second run reports to the same path, the file's absence here shows that the
		// report read below comes from the second run.
		assertFalse(servermeldung.exists());

		// This IBAN has 21 characters, one fewer than the 22 of the first; only this value differs
		// between the two runs.
		validieren(betrieb("DE8937040044053201300"));
		// The report is read with JAXB into ReportServermeldung, and the violations come from its
		// error log.
		final List<Violation> verletzungen = JAXB.unmarshal(servermeldung, ReportServermeldung.class).getFehlerprotokoll().getViolation();
		assertEquals(1, verletzungen.size());
		assertEquals("Bankverbindung - IBAN", verletzungen.get(0).getField());
	}

	private void validieren(final File arbeitsdatei) {
		// Positions: 0 is the work file, 1 to 5 are the shapefiles in SKIZZEN order, 6 is the XSD,
		// 7 the parameter file, 8 the result file, and 9 and 10 are fixed strings, the last naming
		// the validation level.
		final String[] args = new String[11];
		args[0] = arbeitsdatei.getPath();
		for (int i = 0; i < SKIZZEN.length; i++) {
			// Index i + 1 shifts past the work file at position 0.
			args[i + 1] = new File(ordner.getRoot(), SKIZZEN[i] + ".shp").getPath();
		}
		args[6] = "config/xml/ImportANDI.xsd";
		args[7] = "config/xml/ParameterANDI.xml";
		args[8] = new File(ordner.getRoot(), "ergebnis.xml").getPath();
		args[9] = "ANDI";
		args[10] = "ValidationLevelIUndIIUndIII";
		Main.main(args);
	}

	/** Ein Schlag (ObjectId 11) mit einem Teilschlag (1101), je eine Skizze von 1 ha. */
	private void skizzenAnlegen() throws Exception {
		// The controller works on the database "grafik" in a fresh temporary folder; since
		// newFolder fails on an existing name, this helper runs once per test.
		final H2DBController grafik = new H2DBController(ordner.newFolder("grafik"), "grafik");
		final Connection verbindung = grafik.getConnection();
		try (Statement st = verbindung.createStatement()) {
			// Each table gets the columns its shapefile export carries, but only the first two
			// tables receive rows.
			st.execute("CREATE TABLE gfn_schlaege(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT, FLIK VARCHAR(16), REGNR VARCHAR(15), JAHR BIGINT, SCHLAG_NR BIGINT)");
			st.execute("CREATE TABLE teilschlaege(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT, FLIK VARCHAR(16), REGNR VARCHAR(15), JAHR BIGINT, SCHLAG_NR BIGINT, TS_BEZ VARCHAR(10))");
			st.execute("CREATE TABLE teilschlaege_le(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT, REGNR VARCHAR(15), FLEK VARCHAR(16), JAHR BIGINT, SCHLAG_NR BIGINT, NR_LE BIGINT, FLIK VARCHAR(16))");
			st.execute("CREATE TABLE hinweispolygone_fb(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT, FLIK VARCHAR(16), REGNR VARCHAR(15), JAHR BIGINT, SCHLAG_NR BIGINT, FEHLERTYP VARCHAR(10), HINWEIS VARCHAR(254))");
			st.execute("CREATE TABLE hinweispolygone_le(THE_GEOM GEOMETRY, OBJEKT_ID BIGINT, FLEK VARCHAR(16), REGNR VARCHAR(15), JAHR BIGINT, SCHLAG_NR BIGINT, NR_LE BIGINT, FEHLERTYP VARCHAR(10), HINWEIS VARCHAR(254), FLIK VARCHAR(16))");
		}
		// Object ids 11 and 1101 equal the ids of the Schlag and the Teilschlag set in betrieb(),
		// which links each sketch to its record.
		for (final Object[] skizze : new Object[][] { { "gfn_schlaege", 11L }, { "teilschlaege", 1101L } }) {
			// CAST(? AS GEOMETRY) lets the polygon be passed as WKT text; all other columns stay
			// null.
			try (PreparedStatement ps = verbindung.prepareStatement("INSERT INTO " + skizze[0] + "(THE_GEOM, OBJEKT_ID) VALUES (CAST(? AS GEOMETRY), ?)")) {
				ps.setString(1, "POLYGON((0 0, 100 0, 100 100, 0 100, 0 0))");
				ps.setLong(2, (Long) skizze[1]);
				ps.execute();
			}
		}
		// All five tables are exported, the three empty ones included, because validieren passes a
		// shapefile path in each of positions 1 to 5.
		for (final String skizze : SKIZZEN) {
			grafik.exportGrafikdatenAsSHP(skizze, new File(ordner.getRoot(), skizze + ".shp"));
		}
		// Closed only after every shapefile is written; the validator receives just the files.
		grafik.close();
	}

	/** Einzelunternehmen in Niedersachsen, das die Basisprämie beantragt, mit dieser IBAN. */
	private File betrieb(final String iban) {
		// Each call builds the application data afresh and writes them to the same file name, so
		// the second call overwrites the first.
		final Antragsdaten antragsdaten = new Antragsdaten();
		final Registriernummer registriernummer = new Registriernummer();
		registriernummer.setNationId(276);
		registriernummer.setLandId("03");
		registriernummer.setKreisId("123");
		registriernummer.setGemeinde("456");
		registriernummer.setBetrieb("7890");
		antragsdaten.setRegistriernummer(registriernummer);

		final AkteurSla akteur = new AkteurSla();
		akteur.setRechtsform(Rechtsform.EINZELUNTERNEHMEN);
		akteur.setBetrEMail("hof@example.org");
		akteur.setGeburtGruendungOrt("Celle");
		// The first constant of each enum is used; nothing in the test depends on which one it is.
		akteur.setGeschlecht(Geschlecht.values()[0]);
		akteur.setErwerbsumfang(Erwerbsumfang.values()[0]);
		akteur.setFinanzamt("2316");
		final Bankverbindung konto = new Bankverbindung();
		konto.setMassnahme("0");
		konto.setBank("Commerzbank");
		// The IBAN is the only parameter of this helper, so both runs share every other bank and
		// farm field.
		konto.setIban(iban);
		konto.setBic("COBADEFFXXX");
		akteur.getBankverbindung().add(konto);
		antragsdaten.setAkteurSla(akteur);

		final WeitereDaten weitereDaten = new WeitereDaten();
		weitereDaten.setVollmachtJn(false);
		weitereDaten.setMitgliedstaatTaetigkeit(false);
		weitereDaten.setWeitereRegnrJn(false);
		weitereDaten.setHauptsitzNiedersachsenJn(true);
		weitereDaten.setFlaechenAusschliesslichNdsJn(true);
		weitereDaten.setAbweichendeBankverbindungJn(true);
		weitereDaten.setOekoBetrieb(new OekoBetrieb());
		weitereDaten.getOekoBetrieb().setOekoBetrieb(false);
		// Every additional-application flag is set explicitly: base, redistribution and both
		// greening premiums on, all others off.
		final Zusatzantraege antraege = new Zusatzantraege();
		antraege.setBasispraemie(true);
		antraege.setUmverteilungJn(true);
		antraege.setGreeningpraemie(true);
		antraege.setGreeningpraemiePflanzenschutzmittel(true);
		antraege.setJunglandwirt(false);
		antraege.setKleinerzeuger(false);
		antraege.setHanfJn(false);
		antraege.setNebenkulturJn(false);
		antraege.setKupJn(false);
		antraege.setErstaufforstungJn(false);
		antraege.setTeilnahmeAumBestehendJn(false);
		antraege.setTeilnahmeAumNeuJn(false);
		antraege.setUebernahmeAumVerpflichtungJn(false);
		antraege.setErschwernisausgleichJn(false);
		antraege.setTrinkwasserschutzJn(false);
		antraege.setTierwohlAntrag(false);
		antraege.setTierwohlAuszahlung(false);
		weitereDaten.setZusatzantraege(antraege);
		antragsdaten.setWeitereDaten(weitereDaten);

		final Schlag schlag = new Schlag();
		schlag.setLfdNr(1L);
		schlag.setSchlagNr(1L);
		schlag.setObjectIdSchlag(11L);
		schlag.setKulturCode("115");
		// The parcel and its sub-parcel are marked as having an edited sketch, matching the rows
		// inserted for object ids 11 and 1101.
		schlag.setSkizzeBearbeitetJn(true);
		final FlikDeni flik = new FlikDeni();
		flik.setNation("DE");
		flik.setLand("NI");
		flik.setLiHb("LI");
		flik.setJahr("03");
		flik.setGemarkung("1234");
		flik.setLfdnr("0001");
		schlag.setFlikDeni(flik);
		final Teilschlag teilschlag = new Teilschlag();
		teilschlag.setObjectIdTeilschlag(1101L);
		teilschlag.setTeilschlagBezeichnung("a");
		teilschlag.setSkizzeBearbeitetJn(true);
		schlag.setTeilschlaege(new Teilschlaege());
		schlag.getTeilschlaege().getTeilschlag().add(teilschlag);
		antragsdaten.setSchlaege(new Schlaege());
		antragsdaten.getSchlaege().getSchlag().add(schlag);
		antragsdaten.setAntragsabgabe(new Antragsabgabe());
		antragsdaten.getAntragsabgabe().setAbgabeDatum(new Date());

		final Import arbeitsdatei = new Import();
		arbeitsdatei.setAntragsdaten(antragsdaten);
		final File datei = new File(ordner.getRoot(), "031234567890_work_2018.xml");
		// Written through saveXmlFile into the temporary root, from where validieren passes it as
		// argument 0.
		PersistenceManager.instance().saveXmlFile(datei, arbeitsdatei);
		return datei;
	}
}
