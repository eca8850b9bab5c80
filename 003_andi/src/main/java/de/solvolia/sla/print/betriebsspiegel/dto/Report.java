package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ report der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "report", propOrder = { "antragsdaten", "betriebsspiegel" })
@XmlRootElement(name = "report")
public class Report implements Serializable {

	protected Antragsdaten antragsdaten;
	protected Betriebsspiegel betriebsspiegel;

	public Antragsdaten getAntragsdaten() {
		return antragsdaten;
	}

	public void setAntragsdaten(Antragsdaten value) {
		this.antragsdaten = value;
	}

	public Betriebsspiegel getBetriebsspiegel() {
		return betriebsspiegel;
	}

	public void setBetriebsspiegel(Betriebsspiegel value) {
		this.betriebsspiegel = value;
	}
}
