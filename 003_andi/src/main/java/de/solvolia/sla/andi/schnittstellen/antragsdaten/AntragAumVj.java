/*
 * Holds three text values for one prior-year application. Each is stored and returned unchanged.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Ein im Vorjahr gestellter AUM-Antrag. Das Erstantragsdatum hat das Format TT.MM.JJJJ.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AntragAumVj implements Serializable {

	protected String foerderart;
	protected String antragArt;
	/**
	 * The date stays a String, and nothing here parses or checks it. A malformed value passes
	 * through, so callers must parse it themselves, for example with SimpleDateFormat and the
	 * pattern named above.
	 */
	protected String erstantragsDatum;

	public String getFoerderart() {
		return foerderart;
	}

	public void setFoerderart(String value) {
		this.foerderart = value;
	}

	public String getAntragArt() {
		return antragArt;
	}

	public void setAntragArt(String value) {
		this.antragArt = value;
	}

	public String getErstantragsDatum() {
		return erstantragsDatum;
	}

	public void setErstantragsDatum(String value) {
		this.erstantragsDatum = value;
	}

}
