package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ kupSchlaege der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kupSchlaege", propOrder = { "kupSchlag" })
public class KupSchlaege implements Serializable {

	protected List<KupSchlag> kupSchlag;

	public List<KupSchlag> getKupSchlag() {
		if (kupSchlag == null) {
			kupSchlag = new ArrayList<KupSchlag>();
		}
		return kupSchlag;
	}

	public void setKupSchlag(List<KupSchlag> value) {
		this.kupSchlag = value;
	}
}
