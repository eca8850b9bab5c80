/*
 * Describes one entry of the list held by KupSchlaege, written by JAXB from its four fields in
 * propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ kupSchlag der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kupSchlag", propOrder = { "schlagNr", "jahrAnlage", "jahrErnte", "keineErnte" })
public class KupSchlag implements Serializable {

	// Long wrappers, so an absent number or year is null and omitted rather than printed as 0.
	protected Long schlagNr;
	protected Long jahrAnlage;
	protected Long jahrErnte;
	// Not derived from jahrErnte: a null jahrErnte does not set this flag, so the caller sets
	// both.
	protected Boolean keineErnte;

	public Long getSchlagNr() {
		return schlagNr;
	}

	public void setSchlagNr(Long value) {
		this.schlagNr = value;
	}

	public Long getJahrAnlage() {
		return jahrAnlage;
	}

	public void setJahrAnlage(Long value) {
		this.jahrAnlage = value;
	}

	public Long getJahrErnte() {
		return jahrErnte;
	}

	public void setJahrErnte(Long value) {
		this.jahrErnte = value;
	}

	public Boolean getKeineErnte() {
		return keineErnte;
	}

	public void setKeineErnte(Boolean value) {
		this.keineErnte = value;
	}
}
