/*
 * Describes one municipality by a name and three tri-state flags. JAXB writes them directly from
 * the fields in propOrder sequence and omits any that are null.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ gemeindeArt der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gemeindeArt", propOrder = { "gemeindeName", "mitgliedsgemeinde", "samtgemeinde", "zusicherungNKomVG" })
public class GemeindeArt implements Serializable {

	protected String gemeindeName;
	// mitgliedsgemeinde and samtgemeinde are separate flags. Nothing stops both being true or both
	// null, so the template receives whatever combination was set.
	protected Boolean mitgliedsgemeinde;
	protected Boolean samtgemeinde;
	// The XML element takes the field name exactly, so renaming this field changes what the
	// template must look for.
	protected Boolean zusicherungNKomVG;

	public String getGemeindeName() {
		return gemeindeName;
	}

	public void setGemeindeName(String value) {
		this.gemeindeName = value;
	}

	public Boolean getMitgliedsgemeinde() {
		return mitgliedsgemeinde;
	}

	public void setMitgliedsgemeinde(Boolean value) {
		this.mitgliedsgemeinde = value;
	}

	public Boolean getSamtgemeinde() {
		return samtgemeinde;
	}

	public void setSamtgemeinde(Boolean value) {
		this.samtgemeinde = value;
	}

	public Boolean getZusicherungNKomVG() {
		return zusicherungNKomVG;
	}

	public void setZusicherungNKomVG(Boolean value) {
		this.zusicherungNKomVG = value;
	}
}
