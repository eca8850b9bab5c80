/*
 * Stores area totals and presence flags for one Kulturart in a Betriebsspiegel print, with Aj and
 * Vj values side by side plus an AjAL total. All of them can be replaced by setters.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import java.math.BigDecimal;

public class BetriebsspiegelKulturartInfo {
	
	BigDecimal _gesGroesseAj;
	
	BigDecimal _gesGroesseVj;
	
	BigDecimal _gesGroesseAjAL;
	
	/**
	 * The Boolean wrappers allow null in addition to true and false.
	 */
	Boolean _vorhandenAj;
	
	Boolean _vorhandenVj;

	/**
	 * Arguments come as three BigDecimal totals followed by two Boolean flags. The assignments run
	 * in a different order, but each field takes its namesake, so gesGroesseVj must be passed
	 * second.
	 */
	public BetriebsspiegelKulturartInfo(BigDecimal gesGroesseAj, BigDecimal gesGroesseVj, BigDecimal gesGroesseAjAL, Boolean vorhandenAj, Boolean vorhandenVj) {
		_gesGroesseAj = gesGroesseAj;
		_gesGroesseAjAL = gesGroesseAjAL;
		_vorhandenAj = vorhandenAj;
		_vorhandenVj = vorhandenVj;
		_gesGroesseVj = gesGroesseVj;				
	}

	public BigDecimal getGesGroesseAj() {
		return _gesGroesseAj;
	}

	public void setGesGroesseAj(BigDecimal gesGroesseAj) {
		_gesGroesseAj = gesGroesseAj;
	}

	public BigDecimal getGesGroesseVj() {
		return _gesGroesseVj;
	}

	public void setGesGroesseVj(BigDecimal gesGroesseVj) {
		_gesGroesseVj = gesGroesseVj;
	}
	
	public BigDecimal getGesGroesseAjAL() {
		return _gesGroesseAjAL;
	}

	public void setGesGroesseAjAL(BigDecimal gesGroesseAjAL) {
		_gesGroesseAjAL = gesGroesseAjAL;
	}

	public Boolean getVorhandenAj() {
		return _vorhandenAj;
	}

	public void setVorhandenAj(Boolean vorhandenAj) {
		_vorhandenAj = vorhandenAj;
	}
	
	public Boolean getVorhandenVj() {
		return _vorhandenVj;
	}
	
	public void setVorhandenVj(Boolean vorhandenVj) {
		_vorhandenVj = vorhandenVj;
	}
}
