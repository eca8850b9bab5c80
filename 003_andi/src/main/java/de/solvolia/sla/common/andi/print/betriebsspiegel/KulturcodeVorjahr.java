/*
 * Holds a Kulturcode with its label and Nutzungskategorie, all as strings set at construction and
 * replaceable by setters. Nothing is checked, so any of them may be null.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

public class KulturcodeVorjahr {

  private String kulturcode;

  private String bezeichnung;

  private String nutzungskategorie;

  /**
   * All three arguments share one type, so only their position enforces the order kulturcode,
   * bezeichnung, nutzungskategorie.
   */
  public KulturcodeVorjahr(String kulturcode, String bezeichnung, String nutzungskategorie) {
    this.kulturcode = kulturcode;
    this.bezeichnung = bezeichnung;
    this.nutzungskategorie = nutzungskategorie;
  }

  public String getKulturcode() {
    return kulturcode;
  }

  public void setKulturcode(String kulturcode) {
    this.kulturcode = kulturcode;
  }

  public String getBezeichnung() {
    return bezeichnung;
  }

  public void setBezeichnung(String bezeichnung) {
    this.bezeichnung = bezeichnung;
  }

  public String getNutzungskategorie() {
    return nutzungskategorie;
  }

  public void setNutzungskategorie(String nutzungskategorie) {
    this.nutzungskategorie = nutzungskategorie;
  }
}
