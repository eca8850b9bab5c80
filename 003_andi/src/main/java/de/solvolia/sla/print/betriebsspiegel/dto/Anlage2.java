/*
 * Groups one column-heading object, a list of field rows and one obligations object into a single
 * annex element, which JAXB marshals in that order.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ anlage2 der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anlage2", propOrder = { "spaltenUeberschrift", "schlaegeAnlage2", "verpflichtungen" })
public class Anlage2 implements Serializable {

	protected SpaltenUeberschrift spaltenUeberschrift;
	protected List<SchlagAnlage2> schlaegeAnlage2;
	protected Verpflichtungen verpflichtungen;

	public SpaltenUeberschrift getSpaltenUeberschrift() {
		return spaltenUeberschrift;
	}

	public void setSpaltenUeberschrift(SpaltenUeberschrift value) {
		this.spaltenUeberschrift = value;
	}

	// The first call creates an empty list and stores it, so this getter never returns null and
	// callers add rows to the returned list directly. A later setter call replaces that list, and
	// after setting null the next get creates a fresh empty one.
	public List<SchlagAnlage2> getSchlaegeAnlage2() {
		if (schlaegeAnlage2 == null) {
			schlaegeAnlage2 = new ArrayList<SchlagAnlage2>();
		}
		return schlaegeAnlage2;
	}

	public void setSchlaegeAnlage2(List<SchlagAnlage2> value) {
		this.schlaegeAnlage2 = value;
	}

	public Verpflichtungen getVerpflichtungen() {
		return verpflichtungen;
	}

	public void setVerpflichtungen(Verpflichtungen value) {
		this.verpflichtungen = value;
	}
}
