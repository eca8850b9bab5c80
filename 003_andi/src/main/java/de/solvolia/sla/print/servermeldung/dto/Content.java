package de.solvolia.sla.print.servermeldung.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ content der Druckdaten der Servermeldung (Fehlerprotokoll).
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "content", propOrder = { "inhalt" })
public class Content implements Serializable {

	protected String inhalt;

	public String getInhalt() {
		return inhalt;
	}

	public void setInhalt(String value) {
		this.inhalt = value;
	}
}
