/*
 * Carries six tri-state flags and one text field as a bean whose fields JAXB writes directly in
 * propOrder sequence. Each Boolean is true, false or null, and null fields are left out of the
 * XML. This lets the template tell an unanswered flag from a no.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ basispraemie der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basispraemie", propOrder = { "verzichtBefreiungGreening", "befreiungAnbaudiversizierung", "befreiungEinzelflaeche", "automatischeErfuellungGreening", "anforderungErfuelltGesamtbetrieblich", "anforderungErfuelltFolgendeEinheit", "anforderungErfuelltFolgendeEinheitListe" })
public class Basispraemie implements Serializable {

	// Under field access the field names, not the getter names, become the XML element names.
	// Renaming a field therefore changes the XML the templates read, even if the accessors keep
	// their old names.
	protected Boolean verzichtBefreiungGreening;
	protected Boolean befreiungAnbaudiversizierung;
	protected Boolean befreiungEinzelflaeche;
	protected Boolean automatischeErfuellungGreening;
	protected Boolean anforderungErfuelltGesamtbetrieblich;
	// Nothing in this class ties this flag to anforderungErfuelltFolgendeEinheitListe. Either one
	// can be set or null independently of the other.
	protected Boolean anforderungErfuelltFolgendeEinheit;
	// Held as one String rather than a List, so it is written as a single text element. Any
	// joining or formatting of several entries has to happen before the setter is called.
	protected String anforderungErfuelltFolgendeEinheitListe;

	public Boolean getVerzichtBefreiungGreening() {
		return verzichtBefreiungGreening;
	}

	public void setVerzichtBefreiungGreening(Boolean value) {
		this.verzichtBefreiungGreening = value;
	}

	public Boolean getBefreiungAnbaudiversizierung() {
		return befreiungAnbaudiversizierung;
	}

	public void setBefreiungAnbaudiversizierung(Boolean value) {
		this.befreiungAnbaudiversizierung = value;
	}

	public Boolean getBefreiungEinzelflaeche() {
		return befreiungEinzelflaeche;
	}

	public void setBefreiungEinzelflaeche(Boolean value) {
		this.befreiungEinzelflaeche = value;
	}

	public Boolean getAutomatischeErfuellungGreening() {
		return automatischeErfuellungGreening;
	}

	public void setAutomatischeErfuellungGreening(Boolean value) {
		this.automatischeErfuellungGreening = value;
	}

	public Boolean getAnforderungErfuelltGesamtbetrieblich() {
		return anforderungErfuelltGesamtbetrieblich;
	}

	public void setAnforderungErfuelltGesamtbetrieblich(Boolean value) {
		this.anforderungErfuelltGesamtbetrieblich = value;
	}

	public Boolean getAnforderungErfuelltFolgendeEinheit() {
		return anforderungErfuelltFolgendeEinheit;
	}

	public void setAnforderungErfuelltFolgendeEinheit(Boolean value) {
		this.anforderungErfuelltFolgendeEinheit = value;
	}

	public String getAnforderungErfuelltFolgendeEinheitListe() {
		return anforderungErfuelltFolgendeEinheitListe;
	}

	public void setAnforderungErfuelltFolgendeEinheitListe(String value) {
		this.anforderungErfuelltFolgendeEinheitListe = value;
	}
}
