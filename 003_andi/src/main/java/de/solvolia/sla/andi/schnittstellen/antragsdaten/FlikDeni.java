/*
 * Stores a Lower Saxony-style field block identifier as six text parts and rebuilds the whole
 * string by concatenation. It mirrors FlekDeni, except that gemarkung takes the slot where
 * FlekDeni has le.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Feldblockkennung (FLIK) nach niedersächsischem Muster (16 Zeichen: Nation, Land, LiHb, Jahr,
 * Gemarkung, laufende Nummer).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FlikDeni implements Serializable {

	protected String nation;
	protected String land;
	protected String liHb;
	protected String jahr;
	protected String gemarkung;
	protected String lfdnr;

	public String getNation() {
		return nation;
	}

	public void setNation(String value) {
		this.nation = value;
	}

	public String getLand() {
		return land;
	}

	public void setLand(String value) {
		this.land = value;
	}

	public String getLiHb() {
		return liHb;
	}

	public void setLiHb(String value) {
		this.liHb = value;
	}

	public String getJahr() {
		return jahr;
	}

	public void setJahr(String value) {
		this.jahr = value;
	}

	public String getGemarkung() {
		return gemarkung;
	}

	public void setGemarkung(String value) {
		this.gemarkung = value;
	}

	public String getLfdnr() {
		return lfdnr;
	}

	public void setLfdnr(String value) {
		this.lfdnr = value;
	}

	/**
	 * Liefert die Kennung als zusammenhängende Zeichenkette, z.B. "DENILI1812340001".
	 */
	@Override
	public String toString() {
		// Order matters: swapping gemarkung and lfdnr would produce a different identifier. Widths
		// are not checked, so the result has 16 characters only if the parts do, and a null part
		// becomes the text null.
		return nation + land + liHb + jahr + gemarkung + lfdnr;
	}

}
