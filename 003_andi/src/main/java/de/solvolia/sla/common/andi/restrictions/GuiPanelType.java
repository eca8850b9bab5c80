package de.solvolia.sla.common.andi.restrictions;

/**
 * Enum mit den moeglichen GUI-Panel-Typen.
 *
 */
public enum GuiPanelType {

    /**
     * The Bezeichner labels the whole group of panels. GRAFIK panels are shown under "Anlage".
     */
    GRAFIK("Anlage"),
    SAMMELANTRAG("Sammelantrag");

    /**
     * Gibt den Namen Bezeichner.
     */
    private final String _bezeichner;

    /**
     * Konstruktor.
     *
     * @param bezeichner den zu setzenden Namen des Bezeichners
     */
    private GuiPanelType(final String bezeichner) {
        _bezeichner = bezeichner;
    }
    /**
     * @return the bezeichner
     */
    public String getBezeichner() {
        return _bezeichner;
    }

}
