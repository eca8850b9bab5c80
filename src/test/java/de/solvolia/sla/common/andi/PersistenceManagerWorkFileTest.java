package de.solvolia.sla.common.andi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlaege;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Arbeitsdatei eines Betriebs: speichern mit saveXmlFile und wieder laden mit loadXmlFile.
 */
public class PersistenceManagerWorkFileTest {

  @Rule
  public TemporaryFolder ordner = new TemporaryFolder();

  @After
  public void sperreAufheben() {
    PersistenceManager.instance().releaseLock();
  }

  @Test
  public void arbeitsdateiBehaeltSchlaegeUndTeilschlaege() throws Exception {
    final Schlaege schlaege = new Schlaege();
    schlaege.getSchlag().add(schlag(1L, 7L, "4.2150", "Acker am Weg", "a", "b"));
    schlaege.getSchlag().add(schlag(2L, 8L, "0.3300", "Wiese"));
    final Antragsdaten antragsdaten = new Antragsdaten();
    antragsdaten.setSchlaege(schlaege);
    final Import arbeitsdatei = new Import();
    arbeitsdatei.setAntragsdaten(antragsdaten);

    final File datei = new File(ordner.newFolder("1234567890"), "1234567890_work.xml");
    final PersistenceManager manager = PersistenceManager.instance();
    assertTrue(manager.saveXmlFile(datei, arbeitsdatei));
    final AntragsdatenAndiGui geladen = manager.loadXmlFile(datei, true);

    final List<Schlag> schlagListe = geladen.getSchlaege().getSchlag();
    assertEquals(2, schlagListe.size());
    final Schlag erster = schlagListe.get(0);
    assertEquals(Long.valueOf(1L), erster.getSchlagNr());
    assertEquals(Long.valueOf(7L), erster.getObjectIdSchlag());
    assertEquals(new BigDecimal("4.2150"), erster.getSchlagGroesseVorjahr());
    assertEquals("Acker am Weg", erster.getSchlagBezeichnung());
    assertSame(geladen.getSchlaege(), erster.getSchlaege());
    final List<Teilschlag> teilschlagListe = erster.getTeilschlaege().getTeilschlag();
    assertEquals(2, teilschlagListe.size());
    assertEquals("b", teilschlagListe.get(1).getTeilschlagBezeichnung());
    assertEquals(new BigDecimal("2.1075"), teilschlagListe.get(1).getTeilschlagGroesseVorjahr());
    assertEquals(Long.valueOf(702L), teilschlagListe.get(1).getObjectIdTeilschlag());
    assertSame(erster, teilschlagListe.get(1).getTeilschlaege().getSchlag());
    assertEquals(Long.valueOf(2L), schlagListe.get(1).getSchlagNr());
    assertTrue(schlagListe.get(1).getTeilschlaege().getTeilschlag().isEmpty());
    assertEquals(2, manager.getImportDaten().getAntragsdaten().getSchlaege().getSchlag().size());
  }

  /** Schlag mit Teilschlägen, die die Vorjahresgröße des Schlags zu gleichen Teilen tragen. */
  private static Schlag schlag(final long nr, final long objectId, final String groesse, final String bezeichnung,
      final String... teilschlaege) {
    final Schlag schlag = new Schlag();
    schlag.setSchlagNr(nr);
    schlag.setObjectIdSchlag(objectId);
    schlag.setSchlagGroesseVorjahr(new BigDecimal(groesse));
    schlag.setSchlagBezeichnung(bezeichnung);
    schlag.setTeilschlaege(new Teilschlaege());
    for (int i = 0; i < teilschlaege.length; i++) {
      final Teilschlag teilschlag = new Teilschlag();
      teilschlag.setTeilschlagBezeichnung(teilschlaege[i]);
      teilschlag.setTeilschlagGroesseVorjahr(new BigDecimal(groesse).divide(BigDecimal.valueOf(teilschlaege.length)));
      teilschlag.setObjectIdTeilschlag(objectId * 100 + i + 1);
      schlag.getTeilschlaege().getTeilschlag().add(teilschlag);
    }
    return schlag;
  }
}
