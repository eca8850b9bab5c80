package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage1A der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage1A", propOrder = { "schlaegeAnlage1A" })
public class Anlage1A implements Serializable {

	protected List<SchlagAnlage1A> schlaegeAnlage1A;

	public List<SchlagAnlage1A> getSchlaegeAnlage1A() {
		if (schlaegeAnlage1A == null) {
			schlaegeAnlage1A = new ArrayList<SchlagAnlage1A>();
		}
		return schlaegeAnlage1A;
	}

	public void setSchlaegeAnlage1A(List<SchlagAnlage1A> value) {
		this.schlaegeAnlage1A = value;
	}
}
