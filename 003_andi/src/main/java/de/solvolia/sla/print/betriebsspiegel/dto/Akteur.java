/*
 * Gathers a party's addresses, bank data, contact numbers and classification objects into one bean
 * that JAXB marshals from its fields in propOrder sequence. It nests Adresse twice and the bank,
 * tax office and form types once each, so a whole subtree is written under this element. Every
 * member is a reference type. A value that was never set stays null and is left out of the XML,
 * rather than printed as an empty or false value.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ akteur der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "akteur", propOrder = { "adresseSteuer", "adresseAbweichend", "abwpoaVorhanden", "bankVerbindung", "bankVerbindungAbweichend", "eMail", "fax", "festnetzNr", "mobilNr", "generation", "titel", "finanzamt", "gemeindeArt", "rechtsform", "unternehmensform", "gegenseitigeVollmacht" })
public class Akteur implements Serializable {

	// Both Adresse fields keep the reference passed to their setters, so a caller who later
	// changes that Adresse object changes what this bean marshals. If one object is passed to both
	// setters, it is written twice.
	protected Adresse adresseSteuer;
	protected Adresse adresseAbweichend;
	// This is a Boolean rather than a boolean so the template can see three states: true, false,
	// or no element at all when null.
	protected Boolean abwpoaVorhanden;
	protected BankVerbindung bankVerbindung;
	protected BankVerbindungAbweichend bankVerbindungAbweichend;
	// The field name eMail is also the element name. The accessors are named getEMail and
	// setEMail, which does not matter to JAXB here because it reads fields.
	protected String eMail;
	protected String fax;
	protected String festnetzNr;
	protected String mobilNr;
	protected String generation;
	protected String titel;
	protected Finanzamt finanzamt;
	protected GemeindeArt gemeindeArt;
	protected Rechtsform rechtsform;
	protected Unternehmensform unternehmensform;
	protected Boolean gegenseitigeVollmacht;

	public Adresse getAdresseSteuer() {
		return adresseSteuer;
	}

	public void setAdresseSteuer(Adresse value) {
		this.adresseSteuer = value;
	}

	public Adresse getAdresseAbweichend() {
		return adresseAbweichend;
	}

	public void setAdresseAbweichend(Adresse value) {
		this.adresseAbweichend = value;
	}

	public Boolean getAbwpoaVorhanden() {
		return abwpoaVorhanden;
	}

	public void setAbwpoaVorhanden(Boolean value) {
		this.abwpoaVorhanden = value;
	}

	public BankVerbindung getBankVerbindung() {
		return bankVerbindung;
	}

	public void setBankVerbindung(BankVerbindung value) {
		this.bankVerbindung = value;
	}

	public BankVerbindungAbweichend getBankVerbindungAbweichend() {
		return bankVerbindungAbweichend;
	}

	public void setBankVerbindungAbweichend(BankVerbindungAbweichend value) {
		this.bankVerbindungAbweichend = value;
	}

	public String getEMail() {
		return eMail;
	}

	public void setEMail(String value) {
		this.eMail = value;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String value) {
		this.fax = value;
	}

	public String getFestnetzNr() {
		return festnetzNr;
	}

	public void setFestnetzNr(String value) {
		this.festnetzNr = value;
	}

	public String getMobilNr() {
		return mobilNr;
	}

	public void setMobilNr(String value) {
		this.mobilNr = value;
	}

	public String getGeneration() {
		return generation;
	}

	public void setGeneration(String value) {
		this.generation = value;
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String value) {
		this.titel = value;
	}

	public Finanzamt getFinanzamt() {
		return finanzamt;
	}

	public void setFinanzamt(Finanzamt value) {
		this.finanzamt = value;
	}

	public GemeindeArt getGemeindeArt() {
		return gemeindeArt;
	}

	public void setGemeindeArt(GemeindeArt value) {
		this.gemeindeArt = value;
	}

	public Rechtsform getRechtsform() {
		return rechtsform;
	}

	public void setRechtsform(Rechtsform value) {
		this.rechtsform = value;
	}

	public Unternehmensform getUnternehmensform() {
		return unternehmensform;
	}

	public void setUnternehmensform(Unternehmensform value) {
		this.unternehmensform = value;
	}

	public Boolean getGegenseitigeVollmacht() {
		return gegenseitigeVollmacht;
	}

	public void setGegenseitigeVollmacht(Boolean value) {
		this.gegenseitigeVollmacht = value;
	}
}
