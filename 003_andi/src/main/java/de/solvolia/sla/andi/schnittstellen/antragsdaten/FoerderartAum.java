/*
 * Represents one AUM funding type as two strings, foerderart and fartKurz, bound directly to XML.
 * Neither string is validated or derived from the other.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine beantragte AUM-Förderart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoerderartAum implements Serializable {

	protected String foerderart;
	protected String fartKurz;

	public String getFoerderart() {
		return foerderart;
	}

	public void setFoerderart(String value) {
		this.foerderart = value;
	}

	public String getFartKurz() {
		return fartKurz;
	}

	public void setFartKurz(String value) {
		this.fartKurz = value;
	}

}
