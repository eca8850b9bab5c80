package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage8 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage8", propOrder = { "schlaegeAnlage8" })
public class Anlage8 implements Serializable {

	protected List<SchlagAnlage8> schlaegeAnlage8;

	public List<SchlagAnlage8> getSchlaegeAnlage8() {
		if (schlaegeAnlage8 == null) {
			schlaegeAnlage8 = new ArrayList<SchlagAnlage8>();
		}
		return schlaegeAnlage8;
	}

	public void setSchlaegeAnlage8(List<SchlagAnlage8> value) {
		this.schlaegeAnlage8 = value;
	}
}
