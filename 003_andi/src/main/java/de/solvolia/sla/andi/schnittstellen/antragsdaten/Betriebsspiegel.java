/*
 * Carries previous-year area figures for the farm profile: eight hectare totals as BigDecimal, a
 * list of totals per crop code, and a list of commitments under non-location-specific measures.
 * The XML binding fills the fields directly. The two list getters create an empty ArrayList on
 * first access and so never return null, while the numeric getters return null for any total that
 * was never set.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Vorjahreswerte für den Betriebsspiegel: Flächensummen (ha), Summen je Kulturcode und
 * Verpflichtungen nicht lagegenauer Massnahmen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Betriebsspiegel implements Serializable {

	/**
	 * No total here is computed from the others. For example, summeSchlaegeUndLEsVorjahr is stored
	 * as given and is never checked against summeSchlaegeAlleVorjahr plus summeLEsVorjahr.
	 */
	protected BigDecimal summeSchlaegeAlleVorjahr;
	protected BigDecimal summeSchlaegeAckerVorjahr;
	protected BigDecimal summeSchlaegeGruenlandVorjahr;
	protected BigDecimal summeLEsVorjahr;
	protected BigDecimal summeLEsAckerVorjahr;
	protected BigDecimal summeLEsGruenlandVorjahr;
	protected BigDecimal summeSchlaegeUndLEsVorjahr;
	protected BigDecimal summeSchlaegeUndLEsAckerVorjahr;
	/**
	 * The getter returns this list itself, not a copy, so adding to the returned list changes this
	 * object's content directly.
	 */
	protected List<KulturcodeSummeVorjahr> kulturcodeSummenVorjahr;
	protected List<VerpflichtungNichtLagegenaueMassnahme> verpflichtungenNichtLagegenaueMassnahmen;

	public BigDecimal getSummeSchlaegeAlleVorjahr() {
		return summeSchlaegeAlleVorjahr;
	}

	public void setSummeSchlaegeAlleVorjahr(BigDecimal value) {
		this.summeSchlaegeAlleVorjahr = value;
	}

	public BigDecimal getSummeSchlaegeAckerVorjahr() {
		return summeSchlaegeAckerVorjahr;
	}

	public void setSummeSchlaegeAckerVorjahr(BigDecimal value) {
		this.summeSchlaegeAckerVorjahr = value;
	}

	public BigDecimal getSummeSchlaegeGruenlandVorjahr() {
		return summeSchlaegeGruenlandVorjahr;
	}

	public void setSummeSchlaegeGruenlandVorjahr(BigDecimal value) {
		this.summeSchlaegeGruenlandVorjahr = value;
	}

	public BigDecimal getSummeLEsVorjahr() {
		return summeLEsVorjahr;
	}

	public void setSummeLEsVorjahr(BigDecimal value) {
		this.summeLEsVorjahr = value;
	}

	public BigDecimal getSummeLEsAckerVorjahr() {
		return summeLEsAckerVorjahr;
	}

	public void setSummeLEsAckerVorjahr(BigDecimal value) {
		this.summeLEsAckerVorjahr = value;
	}

	public BigDecimal getSummeLEsGruenlandVorjahr() {
		return summeLEsGruenlandVorjahr;
	}

	public void setSummeLEsGruenlandVorjahr(BigDecimal value) {
		this.summeLEsGruenlandVorjahr = value;
	}

	public BigDecimal getSummeSchlaegeUndLEsVorjahr() {
		return summeSchlaegeUndLEsVorjahr;
	}

	public void setSummeSchlaegeUndLEsVorjahr(BigDecimal value) {
		this.summeSchlaegeUndLEsVorjahr = value;
	}

	public BigDecimal getSummeSchlaegeUndLEsAckerVorjahr() {
		return summeSchlaegeUndLEsAckerVorjahr;
	}

	public void setSummeSchlaegeUndLEsAckerVorjahr(BigDecimal value) {
		this.summeSchlaegeUndLEsAckerVorjahr = value;
	}

	public List<KulturcodeSummeVorjahr> getKulturcodeSummenVorjahr() {
		if (kulturcodeSummenVorjahr == null) {
			kulturcodeSummenVorjahr = new ArrayList<KulturcodeSummeVorjahr>();
		}
		return kulturcodeSummenVorjahr;
	}

	/**
	 * Passing null is allowed. The next getter call then replaces it with a fresh empty list, so
	 * getter users cannot tell a null list from an empty one.
	 */
	public void setKulturcodeSummenVorjahr(List<KulturcodeSummeVorjahr> value) {
		this.kulturcodeSummenVorjahr = value;
	}

	/**
	 * Uses the same lazy creation as the crop-code list: the first call on an unset field stores a
	 * new empty list, and later calls return that same instance.
	 */
	public List<VerpflichtungNichtLagegenaueMassnahme> getVerpflichtungenNichtLagegenaueMassnahmen() {
		if (verpflichtungenNichtLagegenaueMassnahmen == null) {
			verpflichtungenNichtLagegenaueMassnahmen = new ArrayList<VerpflichtungNichtLagegenaueMassnahme>();
		}
		return verpflichtungenNichtLagegenaueMassnahmen;
	}

	public void setVerpflichtungenNichtLagegenaueMassnahmen(List<VerpflichtungNichtLagegenaueMassnahme> value) {
		this.verpflichtungenNichtLagegenaueMassnahmen = value;
	}

}
