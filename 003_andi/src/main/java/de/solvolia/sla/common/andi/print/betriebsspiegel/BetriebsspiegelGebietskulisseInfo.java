/*
 * Holds four flags for one Betriebsspiegel print. The constructor sets them together, and setters
 * change them one by one.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

public class BetriebsspiegelGebietskulisseInfo {
  /**
   * The fields use Boolean rather than boolean, so each flag can be true, false or null; the isX
   * getters return that value unchanged, null included.
   */
  Boolean _gkWRRL;

  Boolean _gkCCWasser1;

  Boolean _gkCCWasser2;
  
  Boolean _gkCCWind;

  public BetriebsspiegelGebietskulisseInfo(Boolean gkWRRL,
      Boolean gkCCWasser1, Boolean gkCCWasser2, Boolean gkCCWind) {
    _gkWRRL = gkWRRL;
    _gkCCWasser1 = gkCCWasser1;
    _gkCCWasser2 = gkCCWasser2;
    _gkCCWind = gkCCWind;
  }

  public Boolean isGkWRRL() {
    return _gkWRRL;
  }

  public void setGkWRRL(Boolean gkWRRL) {
    _gkWRRL = gkWRRL;
  }

  public Boolean isGkCCWasser1() {
    return _gkCCWasser1;
  }

  public void setGkCCWasser1(Boolean gkCCWasser1) {
    _gkCCWasser1 = gkCCWasser1;
  }

  public Boolean isGkCCWasser2() {
    return _gkCCWasser2;
  }

  public void setGkCCWasser2(Boolean gkCCWasser2) {
    _gkCCWasser2 = gkCCWasser2;
  }
  
  public Boolean isGkCCWind() {
    return _gkCCWind;
  }

  public void setGkCCWind(Boolean gkCCWind) {
    _gkCCWind = gkCCWind;
  }

}
