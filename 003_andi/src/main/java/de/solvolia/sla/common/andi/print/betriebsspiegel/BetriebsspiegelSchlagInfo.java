/*
 * Gathers a land label and flag, eight area totals and an Le count for one Betriebsspiegel print.
 * The constructor fills every field, and setters replace them individually.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import java.math.BigDecimal;

public class BetriebsspiegelSchlagInfo {
	
	private String _landBez;
	
	/**
	 * This is a Boolean wrapper, so the flag can be null as well as true or false; getLandJN
	 * returns it unchanged, and unboxing a null in a caller throws NullPointerException.
	 */
	private Boolean _landJN;
	
	private BigDecimal _gesGroesse;
	
	private BigDecimal _gesGroesseAL;
	
	private BigDecimal _gesGroesseDGL;
	
	private BigDecimal _gesGroesseDK;
	
	/**
	 * Each area total is a BigDecimal that this class never sums or rounds, so gesGroesse is not
	 * derived from the AL, DGL, DK and S values and may differ from their sum.
	 */
	private BigDecimal _gesGroesseS;
	
	private BigDecimal _gesGrFoerder;
	
	private BigDecimal _gesGrKaza;
	
	/**
	 * This is an Integer rather than an int, so the count may be null instead of defaulting to 0.
	 */
	private Integer _leAnzahl;
	
	private BigDecimal _gesGroesseLe;
	
	private BigDecimal _gesGroesseLeKaza;

	/**
	 * Takes twelve positional arguments. Seven BigDecimal arguments run in a row after the two
	 * land values, followed by the Integer count and two more BigDecimal values. Swapping two of
	 * them compiles without error but stores figures under the wrong getter, so the order must
	 * match the field list.
	 */
	public BetriebsspiegelSchlagInfo(String landBez, Boolean landJN, BigDecimal gesGroesse, BigDecimal gesGroesseAL, BigDecimal gesGroesseDGL, BigDecimal gesGroesseDK, 
			BigDecimal gesGroesseS, BigDecimal gesGrFoerder, BigDecimal gesGrKaza, Integer leAnzahl, BigDecimal gesGroesseLe, BigDecimal gesGroesseLeKaza) {
		_landBez = landBez;
		_landJN = landJN;
		_gesGroesse = gesGroesse;
		_gesGroesseAL = gesGroesseAL;
		_gesGroesseDGL = gesGroesseDGL;
		_gesGroesseDK = gesGroesseDK;
		_gesGroesseS = gesGroesseS;
		_gesGrFoerder = gesGrFoerder;
		_gesGrKaza = gesGrKaza;
		_leAnzahl = leAnzahl;
		_gesGroesseLe = gesGroesseLe;			
		_gesGroesseLeKaza = gesGroesseLeKaza;
	}

	public String getLandBez() {
		return this._landBez;
	}

	public void setLandBez(String landBez) {
		this._landBez = landBez;
	}
	
	public Boolean getLandJN() {
		return this._landJN;
	}

	public void setLandJN(Boolean landJN) {
		this._landJN = landJN;
	}
	
	public BigDecimal getGesGroesse() {
		return this._gesGroesse;
	}

	public void setGesGroesse(BigDecimal gesGroesse) {
		this._gesGroesse = gesGroesse;
	}
	
	public BigDecimal getGesGroesseAL() {
		return this._gesGroesseAL;
	}

	public void setGesGroesseAL(BigDecimal gesGroesseAL) {
		this._gesGroesseAL = gesGroesseAL;
	}

	public BigDecimal getGesGroesseDGL() {
		return _gesGroesseDGL;
	}

	public void setGesGroesseDGL(BigDecimal gesGroesseDGL) {
		_gesGroesseDGL = gesGroesseDGL;
	}

	public BigDecimal getGesGroesseDK() {
		return _gesGroesseDK;
	}

	public void setGesGroesseDK(BigDecimal gesGroesseDK) {
		_gesGroesseDK = gesGroesseDK;
	}

	public BigDecimal getGesGroesseS() {
		return _gesGroesseS;
	}

	public void setGesGroesseS(BigDecimal gesGroesseS) {
		_gesGroesseS = gesGroesseS;
	}

	public BigDecimal getGesGrFoerder() {
		return _gesGrFoerder;
	}

	public void setGesGrFoerder(BigDecimal gesGrFoerder) {
		_gesGrFoerder = gesGrFoerder;
	}

	public BigDecimal getGesGrKaza() {
		return _gesGrKaza;
	}

	public void setGesGrKaza(BigDecimal gesGrKaza) {
		_gesGrKaza = gesGrKaza;
	}
	
	public Integer getLeAnzahl() {
		return this._leAnzahl;
	}

	public void setLeAnzahl(Integer leAnzahl) {
		this._leAnzahl = leAnzahl;
	}
	
	public BigDecimal getGesGroesseLe() {
		return this._gesGroesseLe;
	}

	public void setGesGroesseLe(BigDecimal gesGroesseLe) {
		this._gesGroesseLe = gesGroesseLe;
	}
	
	public BigDecimal getGesGroesseLeKaza() {
		return this._gesGroesseLeKaza;
	}

	public void setGesGroesseLeKaza(BigDecimal gesGroesseLeKaza) {
		this._gesGroesseLeKaza = gesGroesseLeKaza;
	}
}
