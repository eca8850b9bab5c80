/*
 * Holds a landscape element identifier split into six text parts, each bound to XML field by
 * field, and rebuilds the full identifier by concatenating the parts in a fixed order.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kennung eines Landschaftselements nach niedersächsischem Muster (16 Zeichen: Nation, Land,
 * LiHb, Jahr, LE, laufende Nummer).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FlekDeni implements Serializable {

	protected String nation;
	protected String land;
	protected String liHb;
	protected String jahr;
	protected String le;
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

	public String getLe() {
		return le;
	}

	public void setLe(String value) {
		this.le = value;
	}

	public String getLfdnr() {
		return lfdnr;
	}

	public void setLfdnr(String value) {
		this.lfdnr = value;
	}

	/**
	 * Liefert die Kennung als zusammenhängende Zeichenkette, z.B. "DENILI1811000001".
	 */
	@Override
	public String toString() {
		// The parts are joined as stored, with no padding or length check. The 16-character form
		// holds only if each part already has its exact width, and a null part appears as the text
		// null.
		return nation + land + liHb + jahr + le + lfdnr;
	}

}
