/*
 * Holds one bank connection as a JAXB bean with field access, so marshalling reads and writes the
 * protected fields directly and the getters and setters only pass values through for Java callers,
 * with no checks or conversion. The account fields sit beside a second group with the aki prefix.
 * No code here ties the two groups together, so callers must keep the aki fields consistent with
 * akiKz.
 */
package de.solvolia.sla.andi.schnittstellen.akteur;

import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine Bankverbindung des Akteurs. Massnahme "0" kennzeichnet das Standardkonto, jede andere
 * Massnahme ein abweichendes Konto (aki = abweichender Kontoinhaber).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Bankverbindung implements Serializable {

	/**
	 * Ids are Long wrappers, so null marks a value that was never set or was absent in the XML,
	 * and unboxing such a value throws.
	 */
	protected Long bvbid;
	protected String massnahme;
	protected String iban;
	protected String bic;
	protected String bank;
	/**
	 * A primitive boolean, unlike the Boolean wrappers used for flags in the other beans. It
	 * therefore defaults to false and can never be null, so "not delivered" and "false" look the
	 * same.
	 */
	protected boolean akiKz;
	/**
	 * The aki ids, names and account data are stored whether akiKz is true or false, and nothing
	 * clears them when the flag changes.
	 */
	protected Long akiBvbid;
	protected Long akiSdvid;
	protected String akiVorname;
	protected String akiName;
	protected String akiIban;
	protected String akiBic;
	protected String akiBank;
	/**
	 * A per-entry change marker, stored as given. Null is accepted.
	 */
	protected AenderungsKz aenderungsKz;

	public Long getBvbid() {
		return bvbid;
	}

	public void setBvbid(Long value) {
		this.bvbid = value;
	}

	public String getMassnahme() {
		return massnahme;
	}

	public void setMassnahme(String value) {
		this.massnahme = value;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String value) {
		this.iban = value;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String value) {
		this.bic = value;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String value) {
		this.bank = value;
	}

	public boolean isAkiKz() {
		return akiKz;
	}

	public void setAkiKz(boolean value) {
		this.akiKz = value;
	}

	public Long getAkiBvbid() {
		return akiBvbid;
	}

	public void setAkiBvbid(Long value) {
		this.akiBvbid = value;
	}

	public Long getAkiSdvid() {
		return akiSdvid;
	}

	public void setAkiSdvid(Long value) {
		this.akiSdvid = value;
	}

	public String getAkiVorname() {
		return akiVorname;
	}

	public void setAkiVorname(String value) {
		this.akiVorname = value;
	}

	public String getAkiName() {
		return akiName;
	}

	public void setAkiName(String value) {
		this.akiName = value;
	}

	public String getAkiIban() {
		return akiIban;
	}

	public void setAkiIban(String value) {
		this.akiIban = value;
	}

	public String getAkiBic() {
		return akiBic;
	}

	public void setAkiBic(String value) {
		this.akiBic = value;
	}

	public String getAkiBank() {
		return akiBank;
	}

	public void setAkiBank(String value) {
		this.akiBank = value;
	}

	public AenderungsKz getAenderungsKz() {
		return aenderungsKz;
	}

	public void setAenderungsKz(AenderungsKz value) {
		this.aenderungsKz = value;
	}

}
