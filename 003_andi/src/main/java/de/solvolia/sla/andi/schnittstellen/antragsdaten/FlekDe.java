package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kennung eines Landschaftselements nach deutschem Muster (Nation, Land, Rest).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FlekDe implements Serializable {

	protected String nation;
	protected String land;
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

	public String getRest() {
		return rest;
	}

	public void setRest(String value) {
		this.rest = value;
	}

	/**
	 * Liefert die Kennung als zusammenhängende Zeichenkette, z.B. "DENWLE12345678".
	 */
	@Override
	public String toString() {
		return nation + land + rest;
	}

}
