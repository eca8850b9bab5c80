/*
 * Carries one row of data for a Betriebsspiegel print: a Kulturart group, an area category, two
 * BigDecimal sums and a view flag. All five are given at construction and can be replaced by
 * setters.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import java.math.BigDecimal;

public class BetriebsspiegelKulturartFruchtartInfo {

  private String kulturartGruppe;

  private String flaechenKategorie;

  /**
   * The constructor does no checks, so this sum may be null, and callers that add or compare it
   * must allow for that.
   */
  private BigDecimal summeProKategorie;

  /**
   * Kept separate from summeProKategorie; nothing here combines the two sums, so each is read and
   * written on its own.
   */
  private BigDecimal summeProKategorieLe;

  /**
   * The getter is isExceptionForView and the setter setExceptionForView, following the bean
   * convention for a boolean property even though the field itself carries the is prefix.
   */
  private boolean isExceptionForView;

  public BetriebsspiegelKulturartFruchtartInfo(String kulturartGruppe,
                                               String flaechenKategorie,
                                               BigDecimal summeProKategorie,
                                               BigDecimal summeProKategorieLe,
                                               boolean isExceptionForView) {
    this.kulturartGruppe = kulturartGruppe;
    this.flaechenKategorie = flaechenKategorie;
    this.summeProKategorie = summeProKategorie;
    this.summeProKategorieLe = summeProKategorieLe;
    this.isExceptionForView = isExceptionForView;
  }

  public String getKulturartGruppe() {
    return this.kulturartGruppe;
  }

  public void setKulturartGruppe(String kulturartGruppe) {
    this.kulturartGruppe = kulturartGruppe;
  }

  public String getFlaechenKategorie() {
    return this.flaechenKategorie;
  }

  public void setFlaechenKategorie(String flaechenKategorie) {
    this.flaechenKategorie = flaechenKategorie;
  }

  public BigDecimal getSummeProKategorie() {
    return this.summeProKategorie;
  }

  public void setSummeProKategorie(BigDecimal summeProKategorie) {
    this.summeProKategorie = summeProKategorie;
  }

  public BigDecimal getSummeProKategorieLe() {
    return summeProKategorieLe;
  }

  public void setSummeProKategorieLe(BigDecimal summeProKategorieLe) {
    this.summeProKategorieLe = summeProKategorieLe;
  }

  public boolean isExceptionForView() {
    return this.isExceptionForView;
  }

  public void setExceptionForView(boolean isExceptionForView) {
    this.isExceptionForView = isExceptionForView;
  }
}
