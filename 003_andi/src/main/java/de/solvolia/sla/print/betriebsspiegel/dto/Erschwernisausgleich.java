/*
 * Holds four tri-state flags that JAXB writes straight from the fields in propOrder sequence,
 * leaving null flags out of the XML.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ erschwernisausgleich der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "erschwernisausgleich", propOrder = { "antrag", "eigentum", "entschaedigung", "mitteilungLiegtBei" })
public class Erschwernisausgleich implements Serializable {

	// Nothing here makes eigentum, entschaedigung or mitteilungLiegtBei depend on antrag; each can
	// be set while antrag is false or null.
	protected Boolean antrag;
	protected Boolean eigentum;
	protected Boolean entschaedigung;
	protected Boolean mitteilungLiegtBei;

	public Boolean getAntrag() {
		return antrag;
	}

	public void setAntrag(Boolean value) {
		this.antrag = value;
	}

	public Boolean getEigentum() {
		return eigentum;
	}

	public void setEigentum(Boolean value) {
		this.eigentum = value;
	}

	public Boolean getEntschaedigung() {
		return entschaedigung;
	}

	public void setEntschaedigung(Boolean value) {
		this.entschaedigung = value;
	}

	public Boolean getMitteilungLiegtBei() {
		return mitteilungLiegtBei;
	}

	public void setMitteilungLiegtBei(Boolean value) {
		this.mitteilungLiegtBei = value;
	}
}
