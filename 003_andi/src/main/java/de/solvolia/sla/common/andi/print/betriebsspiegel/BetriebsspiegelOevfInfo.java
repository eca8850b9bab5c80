/*
 * Describes one Oevf type for a Betriebsspiegel print: its id and label as strings, plus a factor
 * and a summed value as BigDecimal, all replaceable by setters.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import java.math.BigDecimal;

public class BetriebsspiegelOevfInfo {
  private String oevfTypId;

  private String oevfTypBez;

  /**
   * The factor and the sum are stored independently; nothing in this class multiplies or otherwise
   * combines them.
   */
  private BigDecimal oevfTypFaktor;

  private BigDecimal oevfSummeProTyp;

  /**
   * No argument is checked, so any field may be null after construction.
   */
  public BetriebsspiegelOevfInfo(String oevfTypId, String oevfTypBez, BigDecimal oevfTypFaktor, BigDecimal oevfSummeProTyp) {
    this.oevfTypId = oevfTypId;
    this.oevfTypBez = oevfTypBez;
    this.oevfTypFaktor = oevfTypFaktor;
    this.oevfSummeProTyp = oevfSummeProTyp;
  }

  public String getOevfTypId() {
    return oevfTypId;
  }

  public void setOevfTypId(String oevfTypId) {
    this.oevfTypId = oevfTypId;
  }

  public String getOevfTypBez() {
    return oevfTypBez;
  }

  public void setOevfTypBez(String oevfTypBez) {
    this.oevfTypBez = oevfTypBez;
  }

  public BigDecimal getOevfTypFaktor() {
    return oevfTypFaktor;
  }

  public void setOevfTypFaktor(BigDecimal oevfTypFaktor) {
    this.oevfTypFaktor = oevfTypFaktor;
  }

  public BigDecimal getOevfSummeProTyp() {
    return oevfSummeProTyp;
  }

  public void setOevfSummeProTyp(BigDecimal oevfSummeProTyp) {
    this.oevfSummeProTyp = oevfSummeProTyp;
  }
}
