/*
 * Holds one row for the schlagAnlage6 print table: two numbers and an lfdNr, the texts flek and
 * typLe, an error text and a remark. JAXB reads the fields directly, so the setters play no part
 * in marshalling, and it writes the seven values in propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ schlagAnlage6 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schlagAnlage6", propOrder = { "lfdNr", "schlagNr", "leNr", "flek", "typLe", "fehlerart", "bemerkung" })
public class SchlagAnlage6 implements Serializable {

	protected Long lfdNr;
	protected Long schlagNr;
	// Every field name here must also appear in propOrder, and every propOrder entry must name a
	// field; JAXB rejects the class when the two lists differ, so add or rename both together.
	protected Long leNr;
	protected String flek;
	protected String typLe;
	protected String fehlerart;
	protected String bemerkung;

	public Long getLfdNr() {
		return lfdNr;
	}

	public void setLfdNr(Long value) {
		this.lfdNr = value;
	}

	public Long getSchlagNr() {
		return schlagNr;
	}

	public void setSchlagNr(Long value) {
		this.schlagNr = value;
	}

	public Long getLeNr() {
		return leNr;
	}

	public void setLeNr(Long value) {
		this.leNr = value;
	}

	public String getFlek() {
		return flek;
	}

	public void setFlek(String value) {
		this.flek = value;
	}

	public String getTypLe() {
		return typLe;
	}

	public void setTypLe(String value) {
		this.typLe = value;
	}

	public String getFehlerart() {
		return fehlerart;
	}

	public void setFehlerart(String value) {
		this.fehlerart = value;
	}

	public String getBemerkung() {
		return bemerkung;
	}

	public void setBemerkung(String value) {
		this.bemerkung = value;
	}
}
