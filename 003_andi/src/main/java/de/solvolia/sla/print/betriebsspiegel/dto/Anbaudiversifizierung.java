/*
 * Holds one row of crop-area figures: two labels, two area values and a share kept as text, which
 * JAXB writes from the fields in propOrder sequence.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anbaudiversifizierung der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anbaudiversifizierung", propOrder = { "flaechenkategorie", "kulturartgruppe", "anbauflaeche", "anbauflaecheLe", "anteilAckerNachKulturartgruppen" })
public class Anbaudiversifizierung implements Serializable {

	protected String flaechenkategorie;
	protected String kulturartgruppe;
	// The areas are BigDecimal, so decimal fractions are held exactly. The bean neither rounds nor
	// sets a scale, so the printed precision is whatever the caller supplied.
	protected BigDecimal anbauflaeche;
	protected BigDecimal anbauflaecheLe;
	// The share is a String, not a number, so the caller formats it. Nothing here derives it from
	// the two areas or checks that it matches them.
	protected String anteilAckerNachKulturartgruppen;

	public String getFlaechenkategorie() {
		return flaechenkategorie;
	}

	public void setFlaechenkategorie(String value) {
		this.flaechenkategorie = value;
	}

	public String getKulturartgruppe() {
		return kulturartgruppe;
	}

	public void setKulturartgruppe(String value) {
		this.kulturartgruppe = value;
	}

	public BigDecimal getAnbauflaeche() {
		return anbauflaeche;
	}

	public void setAnbauflaeche(BigDecimal value) {
		this.anbauflaeche = value;
	}

	public BigDecimal getAnbauflaecheLe() {
		return anbauflaecheLe;
	}

	public void setAnbauflaecheLe(BigDecimal value) {
		this.anbauflaecheLe = value;
	}

	public String getAnteilAckerNachKulturartgruppen() {
		return anteilAckerNachKulturartgruppen;
	}

	public void setAnteilAckerNachKulturartgruppen(String value) {
		this.anteilAckerNachKulturartgruppen = value;
	}
}
