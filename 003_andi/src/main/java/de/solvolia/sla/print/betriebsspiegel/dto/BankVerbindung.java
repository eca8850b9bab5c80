/*
 * Holds one bank account as a plain bean. JAXB reads its five fields directly and writes them as
 * child elements in propOrder sequence. A field left null produces no element, so the template
 * sees it as absent.
 */
package de.solvolia.sla.print.betriebsspiegel.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ bankVerbindung der Druckdaten für Betriebsspiegel, Sammelantrag und Anlagen.
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankVerbindung", propOrder = { "abweichenderKontoinhaber", "bank", "bic", "iban", "alleMassnahmen" })
public class BankVerbindung implements Serializable {

	// Every field here must also appear in propOrder, or creating the JAXB context fails with an
	// annotation error.
	protected String abweichenderKontoinhaber;
	protected String bank;
	protected String bic;
	protected String iban;
	// Boolean wrapper rather than boolean: null leaves the element out, which is different from an
	// explicit false.
	protected Boolean alleMassnahmen;

	public String getAbweichenderKontoinhaber() {
		return abweichenderKontoinhaber;
	}

	public void setAbweichenderKontoinhaber(String value) {
		this.abweichenderKontoinhaber = value;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String value) {
		this.bank = value;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String value) {
		this.bic = value;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String value) {
		this.iban = value;
	}

	public Boolean getAlleMassnahmen() {
		return alleMassnahmen;
	}

	public void setAlleMassnahmen(Boolean value) {
		this.alleMassnahmen = value;
	}
}
