/*
 * Holds a field block identifier as four text parts bound to XML field by field; toString joins
 * them back in the order nation, land, li, rest.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Feldblockkennung (FLIK) nach deutschem Muster (16 Zeichen: Nation, Land, Li, Rest).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FlikDe implements Serializable {

	protected String nation;
	protected String land;
	protected String li;
	protected String rest;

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

	public String getLi() {
		return li;
	}

	public void setLi(String value) {
		this.li = value;
	}

	public String getRest() {
		return rest;
	}

	public void setRest(String value) {
		this.rest = value;
	}

	/**
	 * Liefert die Kennung als zusammenhängende Zeichenkette, z.B. "DENWLI0512345678".
	 */
	@Override
	public String toString() {
		// This is plain concatenation with no separators, padding or length check; any unset part
		// contributes the text null.
		return nation + land + li + rest;
	}

}
