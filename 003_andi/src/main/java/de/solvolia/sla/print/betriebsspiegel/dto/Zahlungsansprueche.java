/*
 * Holds six yes/no answers about payment entitlements for printing. Each is a nullable Boolean
 * that JAXB writes, through the field itself, as an element in propOrder sequence. Nothing here
 * links the flags: a caller may set any combination, and each null one is left out of the XML.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ zahlungsansprueche der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zahlungsansprueche", propOrder = { "zaZuweisungFlaechennutzung", "zaNationalLandwirtNachStichtag", "zaNationalJunglandwirt", "zaZuweisungZa", "zaBeantragung", "zaNationalJunglanndwirtVordruck" })
public class Zahlungsansprueche implements Serializable {

	// The Boolean wrappers allow true, false and null; only the first two produce an element.
	protected Boolean zaZuweisungFlaechennutzung;
	protected Boolean zaNationalLandwirtNachStichtag;
	protected Boolean zaNationalJunglandwirt;
	protected Boolean zaZuweisungZa;
	protected Boolean zaBeantragung;
	// The field name is also the XML element name and a propOrder entry, so templates match its
	// exact spelling. Renaming it means changing propOrder and every template that reads the
	// element.
	protected Boolean zaNationalJunglanndwirtVordruck;

	public Boolean getZaZuweisungFlaechennutzung() {
		return zaZuweisungFlaechennutzung;
	}

	public void setZaZuweisungFlaechennutzung(Boolean value) {
		this.zaZuweisungFlaechennutzung = value;
	}

	public Boolean getZaNationalLandwirtNachStichtag() {
		return zaNationalLandwirtNachStichtag;
	}

	public void setZaNationalLandwirtNachStichtag(Boolean value) {
		this.zaNationalLandwirtNachStichtag = value;
	}

	public Boolean getZaNationalJunglandwirt() {
		return zaNationalJunglandwirt;
	}

	public void setZaNationalJunglandwirt(Boolean value) {
		this.zaNationalJunglandwirt = value;
	}

	public Boolean getZaZuweisungZa() {
		return zaZuweisungZa;
	}

	public void setZaZuweisungZa(Boolean value) {
		this.zaZuweisungZa = value;
	}

	public Boolean getZaBeantragung() {
		return zaBeantragung;
	}

	public void setZaBeantragung(Boolean value) {
		this.zaBeantragung = value;
	}

	public Boolean getZaNationalJunglanndwirtVordruck() {
		return zaNationalJunglanndwirtVordruck;
	}

	public void setZaNationalJunglanndwirtVordruck(Boolean value) {
		this.zaNationalJunglanndwirtVordruck = value;
	}
}
