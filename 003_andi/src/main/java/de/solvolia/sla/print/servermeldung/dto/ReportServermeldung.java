/*
 * Root element reportServermeldung of the print data for a server message: title, heading,
 * registration number, timestamp and a fixed message text, followed by the Fehlerprotokoll. JAXB
 * marshals it to XML for the print templates, writing the fields in propOrder sequence.
 */
package de.solvolia.sla.print.servermeldung.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ reportServermeldung der Druckdaten der Servermeldung (Fehlerprotokoll).
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reportServermeldung", propOrder = { "dokumententitel", "ueberschrift", "regNr", "zeitstempel", "statischeNachricht", "fehlerprotokoll" })
@XmlRootElement(name = "reportServermeldung")
public class ReportServermeldung implements Serializable {

	protected String dokumententitel;
	protected String ueberschrift;
	protected String regNr;
	// The timestamp is a plain string, so any formatting must happen before it is set.
	protected String zeitstempel;
	protected String statischeNachricht;
	protected Fehlerprotokoll fehlerprotokoll;

	public String getDokumententitel() {
		return dokumententitel;
	}

	public void setDokumententitel(String value) {
		this.dokumententitel = value;
	}

	public String getUeberschrift() {
		return ueberschrift;
	}

	public void setUeberschrift(String value) {
		this.ueberschrift = value;
	}

	public String getRegNr() {
		return regNr;
	}

	public void setRegNr(String value) {
		this.regNr = value;
	}

	public String getZeitstempel() {
		return zeitstempel;
	}

	public void setZeitstempel(String value) {
		this.zeitstempel = value;
	}

	public String getStatischeNachricht() {
		return statischeNachricht;
	}

	public void setStatischeNachricht(String value) {
		this.statischeNachricht = value;
	}

	// Unlike the lists in Fehlerprotokoll, this getter is not lazy: it returns null until
	// setFehlerprotokoll is called, and JAXB then leaves the element out.
	public Fehlerprotokoll getFehlerprotokoll() {
		return fehlerprotokoll;
	}

	public void setFehlerprotokoll(Fehlerprotokoll value) {
		this.fehlerprotokoll = value;
	}
}
