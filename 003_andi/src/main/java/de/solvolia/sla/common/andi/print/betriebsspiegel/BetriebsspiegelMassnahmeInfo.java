/*
 * Holds one Massnahme line for a Betriebsspiegel print: a long and a short label plus three
 * BigDecimal values fmN, fmB and fmBN, each with a getter and setter.
 */
package de.solvolia.sla.common.andi.print.betriebsspiegel;

import java.math.BigDecimal;

public class BetriebsspiegelMassnahmeInfo {

	String _fmBez;

	String _fmBezKurz;
	
	BigDecimal _fmN;

	BigDecimal _fmB;

	BigDecimal _fmBN;

	/**
	 * The short label comes last in the argument list even though its field is declared second;
	 * the three adjacent BigDecimal arguments must stay in N, B, BN order, because swapping them
	 * still compiles.
	 */
	public BetriebsspiegelMassnahmeInfo(String fmBez, BigDecimal fmN, BigDecimal fmB, BigDecimal fmBN, String fmBezKurz) {
		_fmBez = fmBez;
		_fmN = fmN;
		_fmB = fmB;
		_fmBN = fmBN;
		_fmBezKurz = fmBezKurz;
	}

	public String getFmBez() {
		return _fmBez;
	}

	public void setFmBez(String fmBez) {
		_fmBez = fmBez;
	}

	public BigDecimal getFmN() {
		return _fmN;
	}

	public void setFmN(BigDecimal fmN) {
		_fmN = fmN;
	}

	public BigDecimal getFmB() {
		return _fmB;
	}

	public void setFmB(BigDecimal fmB) {
		_fmB = fmB;
	}
	
	public BigDecimal getFmBN() {
		return _fmBN;
	}

	public void setFmBN(BigDecimal fmBN) {
		_fmBN = fmBN;
	}
	
	public String getFmBezKurz() {
		return _fmBezKurz;
	}

	public void setFmBezKurz(String fmBezKurz) {
		_fmBezKurz = fmBezKurz;
	}
}
