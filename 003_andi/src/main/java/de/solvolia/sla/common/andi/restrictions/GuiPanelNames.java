package de.solvolia.sla.common.andi.restrictions;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum mit den Namen aller moeglichen Panels.
 *
 */
public enum GuiPanelNames {

    /**
     * Declaration order is the order both panel lists return, since they walk values(). The
     * Sammelantrag pages carry an empty short name.
     */
    SEITE01("Allgemeine Angaben zur Antragstellerin/zum Antragsteller", "", GuiPanelType.SAMMELANTRAG),
    SEITE01BETRIEB("Ökobetriebe / aktiver Betriebsinhaber", "", GuiPanelType.SAMMELANTRAG),
    SEITE02("Angaben zur Tierhaltung", "", GuiPanelType.SAMMELANTRAG),
    SEITE03("Angaben zum Betrieb im Hinblick auf die Einhaltung von anderweitigen Verpflichtungen (Cross Compliance)", "", GuiPanelType.SAMMELANTRAG),
    SEITE04("Zuweisung von Zahlungsansprüchen", "", GuiPanelType.SAMMELANTRAG),
    SEITE05("Auszahlung der Direktzahlung", "", GuiPanelType.SAMMELANTRAG),
    SEITE06("Hanf / Kurzumtriebsplantagen / Erstaufforstung", "", GuiPanelType.SAMMELANTRAG),
    SEITE07("Agrarumweltmaßnahmen, Ökologischer Landbau, Erschwernisausgleich, ELER-Tierwohl und Trinkwasserschutz", "", GuiPanelType.SAMMELANTRAG),

    /**
     * Every graphic panel has a non-empty short name, which equals the leading "Anlage n" part of
     * its description.
     */
    ANLAGE01A("Anlage 1a - GFN Schläge", "Anlage 1a", GuiPanelType.GRAFIK),
    ANLAGE01B("Anlage 1b - LE", "Anlage 1b", GuiPanelType.GRAFIK),
    ANLAGE02("Anlage 2 - Teilschläge Direktzahlungen / AUM", "Anlage 2", GuiPanelType.GRAFIK),
    ANLAGE05("Anlage 5", "Anlage 5", GuiPanelType.GRAFIK),
    ANLAGE06("Anlage 6", "Anlage 6", GuiPanelType.GRAFIK),
    ANLAGE08("Anlage 8", "Anlage 8", GuiPanelType.GRAFIK);

    /** Beschreibung des Panels. */
    private final String _description;
    /** Die Abkuerzung oder Kurzbeschreibung, wie sie in anderen Teilen des Programms verwendet wird. */
    private final String _descriptionShort;
    /** Der Typ des GUI-Panels. */
    private final GuiPanelType _type;

    /**
     * Constructor fuer Konstanten der Klasse GuiPanelNames.
     *
     * @param description Beschreibung des Panels
     * @param descriptionShort Die Abkuerzung oder Kurzbeschreibung, wie
     *            sie in anderen Teilen des Programms verwendet wird
     * @param type Der Typ des GUI-Panels
     */
    GuiPanelNames(final String description, final String descriptionShort, final GuiPanelType type) {
        _description = description;
        _descriptionShort = descriptionShort;
        _type = type;
    }

    /**
     * Liefert alle Sammelantrag-Panel-Namen.
     *
     * @return Liste mit allen Sammelantrag-Panel-Namen
     */
    public static List<GuiPanelNames> getAllPanelsSA() {
        // Each call builds a new mutable list in declaration order, so changing it does not affect
        // the enum. A constant of any other GuiPanelType appears in neither list.
        List<GuiPanelNames> allPanelsSA = new ArrayList<>();

        for (GuiPanelNames panel : values()) {
            if (panel.getType() == GuiPanelType.SAMMELANTRAG) {
                allPanelsSA.add(panel);
            }
        }

        return allPanelsSA;
    }

    /**
     * Liefert alle Grafik-Panel-Namen.
     *
     * @return Liste mit allen Grafik-Panel-Namen
     */
    public static List<GuiPanelNames> getAllPanelsGrafik() {
        List<GuiPanelNames> allPanelsGrafik = new ArrayList<>();

        // Only GRAFIK constants are collected. With the current constants this gives the six
        // Anlage panels, and getAllPanelsSA gives the eight Seite panels.
        for (GuiPanelNames panel : values()) {
            if (panel.getType() == GuiPanelType.GRAFIK) {
                allPanelsGrafik.add(panel);
            }
        }

        return allPanelsGrafik;
    }

    /**
     * Liefert die Beschreibung des Panels.
     *
     * @return Beschreibung des Panels
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Liefert die Abkuerzung oder Kurzbeschreibung, wie sie in anderen Teilen des Programms verwendet wird.
     *
     * @return Abkuerzung oder Kurzbeschreibung, wie sie in anderen Teilen des Programms verwendet wird
     */
    public String getDescriptionShort() {
        return _descriptionShort;
    }

    /**
     * Liefert den Typ des GUI-Panels.
     *
     * @return Typ des GUI-Panels
     */
    public GuiPanelType getType() {
        return _type;
    }
}
