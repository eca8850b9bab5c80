package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ rechtsform der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rechtsform", propOrder = { "nurJuristischePerson", "gruendungsDatum", "gruendungsOrt" })
public class Rechtsform implements Serializable {

	protected Boolean nurJuristischePerson;
	protected String gruendungsDatum;
	protected String gruendungsOrt;

	public Boolean getNurJuristischePerson() {
		return nurJuristischePerson;
	}

	public void setNurJuristischePerson(Boolean value) {
		this.nurJuristischePerson = value;
	}

	public String getGruendungsDatum() {
		return gruendungsDatum;
	}

	public void setGruendungsDatum(String value) {
		this.gruendungsDatum = value;
	}

	public String getGruendungsOrt() {
		return gruendungsOrt;
	}

	public void setGruendungsOrt(String value) {
		this.gruendungsOrt = value;
	}
}
