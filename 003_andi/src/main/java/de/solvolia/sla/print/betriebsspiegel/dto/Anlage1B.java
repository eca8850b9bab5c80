package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage1B der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage1B", propOrder = { "schlaegeAnlage1B" })
public class Anlage1B implements Serializable {

	protected List<SchlagAnlage1B> schlaegeAnlage1B;

	public List<SchlagAnlage1B> getSchlaegeAnlage1B() {
		if (schlaegeAnlage1B == null) {
			schlaegeAnlage1B = new ArrayList<SchlagAnlage1B>();
		}
		return schlaegeAnlage1B;
	}

	public void setSchlaegeAnlage1B(List<SchlagAnlage1B> value) {
		this.schlaegeAnlage1B = value;
	}
}
