/*
 * Attaches an AktiverBetriebsinhaber with four fields set to fresh WeitereDaten. Each test sets
 * widgets on the page and calls readDataFromGui with that data. It then checks that a field on
 * that same saved object was set to null, so a deselected answer does not keep its earlier value.
 */
package de.solvolia.sla.client.andi.sammelantrag.pageBetrieb;

import static org.junit.Assert.assertNull;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.AktiverBetriebsinhaber;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Seite Betrieb, Aktiver Betriebsinhaber: beim Speichern ersetzen die Angaben der Seite die früher
 * gespeicherten, abgewählte Angaben bleiben nicht stehen.
 */
public class AktiverBetriebsinhaberSpeichernTest {

    private SammelAntragPageBetriebEditor _seite;

    private SammelAntragPageBetriebEditorDPController _controller;

    private AntragsdatenAndiGui _antragsdaten;

    /**
     * Kept in a field so the tests can read the very object that readDataFromGui receives inside
     * _antragsdaten.
     */
    private AktiverBetriebsinhaber _gespeichert;

    @Before
    public void setUp() {
        // The parameter file is loaded before the page is built.
        PersistenceManager.loadXmlParameterFile(new File(RuntimeUtils.PARAMETERDATEI_NAME));
        _seite = new SammelAntragPageBetriebEditor(null);
        _controller = new SammelAntragPageBetriebEditorDPController(_seite);
        _gespeichert = new AktiverBetriebsinhaber();
        _gespeichert.setWeitereTaetigkeiten(true);
        _gespeichert.setDirektzahlungErhalten(true);
        _gespeichert.setDirektzahlungErhaltenAbweichendeRegnrVorhanden(true);
        // Twelve-digit number that the second test types into the page again.
        _gespeichert.setDirektzahlungErhaltenAbweichendeRegnr("031234567890");
        _antragsdaten = new AntragsdatenAndiGui();
        _antragsdaten.setWeitereDaten(new WeitereDaten());
        _antragsdaten.getWeitereDaten().setAktiverBetriebsinhaber(_gespeichert);
    }

    @Test
    public void abgewaehlteAbweichendeRegistriernummerWirdNichtGespeichert() {
        _seite.getDirektzahlungJa331().setSelected(true);
        // The number stays in the text field, but with "different number" deselected it must not
        // be saved.
        _seite.getDirektzahlungAbwRegnrJa().setSelected(false);
        _seite.getDirektzahlungRegNr().setText("031234567890");

        _controller.readDataFromGui(_antragsdaten);

        // Null, not the number still shown in the text field.
        assertNull(_gespeichert.getDirektzahlungErhaltenAbweichendeRegnr());
    }

    @Test
    public void keineAngabeErforderlichLoeschtWeitereTaetigkeiten() {
        // Choosing "no answer needed" must set WeitereTaetigkeiten to null, not to false.
        _seite.getKeineAngabeErforderlich().setSelected(true);

        _controller.readDataFromGui(_antragsdaten);

        assertNull(_gespeichert.getWeitereTaetigkeiten());
    }
}
