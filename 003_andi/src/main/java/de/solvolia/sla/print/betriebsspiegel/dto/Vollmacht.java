/*
 * Holds the print data of one authority: its kind, the holder's name, first name and address, a
 * validity period as two text dates, two Boolean flags and a status text. JAXB binds the nine
 * fields directly and writes them in propOrder order.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ vollmacht der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vollmacht", propOrder = { "art", "name", "vorname", "anschrift", "gueltigAb", "gueltigBis", "liegtVor", "liegtBei", "status" })
public class Vollmacht implements Serializable {

	protected String art;
	protected String name;
	protected String vorname;
	protected String anschrift;
	// Both validity bounds are plain text, so no ordering or date check applies; the template
	// shows them as set, and a null bound produces no element.
	protected String gueltigAb;
	protected String gueltigBis;
	// The Boolean wrappers give each flag three states; only true and false are written, and null
	// omits the element.
	protected Boolean liegtVor;
	protected Boolean liegtBei;
	protected String status;

	public String getArt() {
		return art;
	}

	public void setArt(String value) {
		this.art = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getVorname() {
		return vorname;
	}

	public void setVorname(String value) {
		this.vorname = value;
	}

	public String getAnschrift() {
		return anschrift;
	}

	public void setAnschrift(String value) {
		this.anschrift = value;
	}

	public String getGueltigAb() {
		return gueltigAb;
	}

	public void setGueltigAb(String value) {
		this.gueltigAb = value;
	}

	public String getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(String value) {
		this.gueltigBis = value;
	}

	public Boolean getLiegtVor() {
		return liegtVor;
	}

	public void setLiegtVor(Boolean value) {
		this.liegtVor = value;
	}

	public Boolean getLiegtBei() {
		return liegtBei;
	}

	public void setLiegtBei(Boolean value) {
		this.liegtBei = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}
}
