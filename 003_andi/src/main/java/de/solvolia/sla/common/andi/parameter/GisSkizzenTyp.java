/*
 * Describes each of five sketch kinds by fixed values: the attribute holding the sketch id, the
 * node name and id attribute used in the Antragsdaten, and two check flags. All values are set
 * once per constant and only read through getters.
 */
package de.solvolia.sla.common.andi.parameter;

/**
 * Stellt die verschiedenen typen von GIS-Skizzen dar. 
 *
 */
public enum GisSkizzenTyp {
  /**
   * All five constants use "OBJEKT_ID" and set pruefeSkizzeAufFb to true; only the two
   * HINWEISPOLYGON types set pruefeFlaeche to false.
   */
  GFN_SCHLAG("OBJEKT_ID", "schlag", "object_id_schlag", true, true),
  TEILSCHLAG("OBJEKT_ID", "teilschlag", "object_id_teilschlag", true, true),
  TEILSCHLAG_LE("OBJEKT_ID", "leTeilschlag", "object_id_le_teilschlag", true, true),
  /**
   * Shares the node name "schlag" with GFN_SCHLAG and differs only in the id attribute name, just
   * as HINWEISPOLYGON_LE does with TEILSCHLAG_LE.
   */
  HINWEISPOLYGON_FB("OBJEKT_ID", "schlag", "object_id_flik", false, true),
  HINWEISPOLYGON_LE("OBJEKT_ID", "leTeilschlag", "object_id_flek", false, true);

  private String skizzenIdAttribut;
  private String antragsdatenNodeName;
  private String antragsdatenIDAttributName;
  private boolean pruefeFlaeche;
  private boolean pruefeSkizzeAufFb;

  GisSkizzenTyp(String skizzenIdAttribut, String antragsdatenNodeName, String antragsdatenIDAttributName,
    boolean pruefeFlaeche, boolean pruefeSkizzeAufFb) {
    this.skizzenIdAttribut = skizzenIdAttribut;
    this.antragsdatenNodeName = antragsdatenNodeName;
    this.antragsdatenIDAttributName = antragsdatenIDAttributName;
    this.pruefeFlaeche = pruefeFlaeche;
    this.pruefeSkizzeAufFb = pruefeSkizzeAufFb;
  }

  public String getSkizzenIdAttribut() {
    return skizzenIdAttribut;
  }

  public String getAntragsdatenNodeName() {
    return antragsdatenNodeName;
  }

  public String getAntragsdatenIDAttributName() {
    return antragsdatenIDAttributName;
  }

  public boolean isPruefeFlaeche() {
    return pruefeFlaeche;
  }

  public boolean isPruefeSkizzeAufFb() {
    return pruefeSkizzeAufFb;
  }

}
