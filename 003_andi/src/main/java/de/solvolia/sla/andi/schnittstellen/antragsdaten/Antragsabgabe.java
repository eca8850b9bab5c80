/*
 * Pairs the submission time with its own Schlaege object, both bound by field.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Daten der Antragsabgabe: Zeitpunkt und die dabei abgegebenen Schläge.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Antragsabgabe implements Serializable {

	/**
	 * The setter stores the caller's Date reference, so later changes to that Date are visible
	 * here.
	 */
	protected Date abgabeDatum;
	/**
	 * This reference is separate from the schlaege field in Antragsdaten. The two differ unless a
	 * caller passes the same instance to both.
	 */
	protected Schlaege schlaege;

	public Date getAbgabeDatum() {
		return abgabeDatum;
	}

	public void setAbgabeDatum(Date value) {
		this.abgabeDatum = value;
	}

	public Schlaege getSchlaege() {
		return schlaege;
	}

	public void setSchlaege(Schlaege value) {
		this.schlaege = value;
	}

}
