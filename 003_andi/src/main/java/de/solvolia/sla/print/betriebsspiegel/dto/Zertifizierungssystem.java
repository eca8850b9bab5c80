/*
 * Holds four yes/no flags about the scope of a certification system for printing. JAXB binds the
 * fields directly and writes them in propOrder sequence. A flag left null produces no element, so
 * the template sees only the answered ones.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ zertifizierungssystem der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zertifizierungssystem", propOrder = { "einzelneProduktionsverfahren", "gesamterBetrieb", "pflanzenproduktion", "tierproduktion" })
public class Zertifizierungssystem implements Serializable {

	// The four flags are independent: the class allows, for example, both
	// einzelneProduktionsverfahren and gesamterBetrieb to be true, and any combination the caller
	// sets is printed as is.
	protected Boolean einzelneProduktionsverfahren;
	protected Boolean gesamterBetrieb;
	protected Boolean pflanzenproduktion;
	protected Boolean tierproduktion;

	public Boolean getEinzelneProduktionsverfahren() {
		return einzelneProduktionsverfahren;
	}

	public void setEinzelneProduktionsverfahren(Boolean value) {
		this.einzelneProduktionsverfahren = value;
	}

	public Boolean getGesamterBetrieb() {
		return gesamterBetrieb;
	}

	public void setGesamterBetrieb(Boolean value) {
		this.gesamterBetrieb = value;
	}

	public Boolean getPflanzenproduktion() {
		return pflanzenproduktion;
	}

	public void setPflanzenproduktion(Boolean value) {
		this.pflanzenproduktion = value;
	}

	public Boolean getTierproduktion() {
		return tierproduktion;
	}

	public void setTierproduktion(Boolean value) {
		this.tierproduktion = value;
	}
}
