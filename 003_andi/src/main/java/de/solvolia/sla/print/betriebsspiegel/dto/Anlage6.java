package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage6 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage6", propOrder = { "schlaegeAnlage6" })
public class Anlage6 implements Serializable {

	protected List<SchlagAnlage6> schlaegeAnlage6;

	public List<SchlagAnlage6> getSchlaegeAnlage6() {
		if (schlaegeAnlage6 == null) {
			schlaegeAnlage6 = new ArrayList<SchlagAnlage6>();
		}
		return schlaegeAnlage6;
	}

	public void setSchlaegeAnlage6(List<SchlagAnlage6> value) {
		this.schlaegeAnlage6 = value;
	}
}
