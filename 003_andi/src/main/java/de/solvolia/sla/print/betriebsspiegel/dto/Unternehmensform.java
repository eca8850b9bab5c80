/*
 * Groups the print data on the form of enterprise: a Boolean for a single person with that
 * person's birth date, birth place and sex as text, main- and side-income flags plus a text
 * variant of both, and a flag for other land managers. JAXB binds the eight fields directly and
 * writes them in propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ unternehmensform der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unternehmensform", propOrder = { "einzelUnternehmenPerson", "geburtsdatum", "geburtsort", "geschlecht", "hauptErwerb", "nebenErwerb", "hauptNebenErwerb", "sonstigerLandbewirtschafter" })
public class Unternehmensform implements Serializable {

	// Boolean rather than boolean gives three states: true and false are written, null omits the
	// element, so an unanswered question differs from an explicit no.
	protected Boolean einzelUnternehmenPerson;
	// Text, so the date appears in the XML exactly as the caller formatted it; no date conversion
	// happens here.
	protected String geburtsdatum;
	protected String geburtsort;
	protected String geschlecht;
	protected Boolean hauptErwerb;
	protected Boolean nebenErwerb;
	// Set independently of hauptErwerb and nebenErwerb; the class never derives it from them, so
	// callers keep all three consistent.
	protected String hauptNebenErwerb;
	protected Boolean sonstigerLandbewirtschafter;

	public Boolean getEinzelUnternehmenPerson() {
		return einzelUnternehmenPerson;
	}

	public void setEinzelUnternehmenPerson(Boolean value) {
		this.einzelUnternehmenPerson = value;
	}

	public String getGeburtsdatum() {
		return geburtsdatum;
	}

	public void setGeburtsdatum(String value) {
		this.geburtsdatum = value;
	}

	public String getGeburtsort() {
		return geburtsort;
	}

	public void setGeburtsort(String value) {
		this.geburtsort = value;
	}

	public String getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(String value) {
		this.geschlecht = value;
	}

	public Boolean getHauptErwerb() {
		return hauptErwerb;
	}

	public void setHauptErwerb(Boolean value) {
		this.hauptErwerb = value;
	}

	public Boolean getNebenErwerb() {
		return nebenErwerb;
	}

	public void setNebenErwerb(Boolean value) {
		this.nebenErwerb = value;
	}

	public String getHauptNebenErwerb() {
		return hauptNebenErwerb;
	}

	public void setHauptNebenErwerb(String value) {
		this.hauptNebenErwerb = value;
	}

	public Boolean getSonstigerLandbewirtschafter() {
		return sonstigerLandbewirtschafter;
	}

	public void setSonstigerLandbewirtschafter(Boolean value) {
		this.sonstigerLandbewirtschafter = value;
	}
}
