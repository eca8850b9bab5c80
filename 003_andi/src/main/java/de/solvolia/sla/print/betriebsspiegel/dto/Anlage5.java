package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage5 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage5", propOrder = { "schlaegeAnlage5" })
public class Anlage5 implements Serializable {

	protected List<SchlagAnlage5> schlaegeAnlage5;

	public List<SchlagAnlage5> getSchlaegeAnlage5() {
		if (schlaegeAnlage5 == null) {
			schlaegeAnlage5 = new ArrayList<SchlagAnlage5>();
		}
		return schlaegeAnlage5;
	}

	public void setSchlaegeAnlage5(List<SchlagAnlage5> value) {
		this.schlaegeAnlage5 = value;
	}
}
