/*
 * Carries up to eight column heading texts, fm1 to fm8, for a printed table. JAXB writes them as
 * sibling elements in numeric order, and any heading left null is omitted, so a template sees
 * fewer than eight elements when some are unset.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ spaltenUeberschrift der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spaltenUeberschrift", propOrder = { "fm1", "fm2", "fm3", "fm4", "fm5", "fm6", "fm7", "fm8" })
public class SpaltenUeberschrift implements Serializable {

	// Position in the name is the only link to a column: the XML carries no index, so the element
	// name fm1 and its first place in propOrder are what a template relies on.
	protected String fm1;
	protected String fm2;
	protected String fm3;
	protected String fm4;
	protected String fm5;
	protected String fm6;
	protected String fm7;
	protected String fm8;

	public String getFm1() {
		return fm1;
	}

	public void setFm1(String value) {
		this.fm1 = value;
	}

	public String getFm2() {
		return fm2;
	}

	public void setFm2(String value) {
		this.fm2 = value;
	}

	public String getFm3() {
		return fm3;
	}

	public void setFm3(String value) {
		this.fm3 = value;
	}

	public String getFm4() {
		return fm4;
	}

	public void setFm4(String value) {
		this.fm4 = value;
	}

	public String getFm5() {
		return fm5;
	}

	public void setFm5(String value) {
		this.fm5 = value;
	}

	public String getFm6() {
		return fm6;
	}

	public void setFm6(String value) {
		this.fm6 = value;
	}

	public String getFm7() {
		return fm7;
	}

	public void setFm7(String value) {
		this.fm7 = value;
	}

	public String getFm8() {
		return fm8;
	}

	public void setFm8(String value) {
		this.fm8 = value;
	}
}
