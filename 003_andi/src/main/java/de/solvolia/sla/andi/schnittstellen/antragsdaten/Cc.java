/*
 * Collects the cross-compliance answers in a JAXB-bound bean: seventeen optional Boolean flags
 * plus one nested Tiere object. The flags cover animal husbandry, storage, sewage sludge and
 * manure, fertiliser, feed mixing, certification and water withdrawal. Fields are bound directly,
 * so the accessors add no logic, and no flag is derived from another.
 */
package de.solvolia.sla.andi.schnittstellen.antragsdaten;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Angaben zu Cross Compliance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Cc implements Serializable {

	/**
	 * Null means unanswered. Because these are Boolean objects, using a null one directly in a
	 * condition throws a NullPointerException.
	 */
	protected Boolean tierhaltungJn;
	protected Boolean teilnahmeGuelle;
	protected Boolean pferdeMilchFleischJn;
	/**
	 * The nested animal data stays null until it is set. Nothing ties it to tierhaltungJn, so a
	 * true flag with a null Tiere object, or the reverse, is accepted.
	 */
	protected Tiere tiere;
	protected Boolean lagerungTreibstoffJn;
	protected Boolean lagerungPflanzenschutzJn;
	/**
	 * Each Vj and Aj pair consists of two independent flags; setting one leaves its partner
	 * unchanged.
	 */
	protected Boolean klaerschlammVj;
	protected Boolean klaerschlammAj;
	protected Boolean aufnahmeWirtschaftsduengerVj;
	protected Boolean aufnahmeWirtschaftsduengerAj;
	protected Boolean duengemittelTierisch;
	protected Boolean mischungFuttermittel;
	/**
	 * The four certification-scope flags below are not checked against this participation flag.
	 * For example, zertifizierungGesamterBetriebJn may be true while this flag is false or null.
	 */
	protected Boolean teilnahmeZertifizierungJn;
	protected Boolean zertifizierungGesamterBetriebJn;
	protected Boolean zertifizierungPflanzenproduktionJn;
	protected Boolean zertifizierungTierproduktionJn;
	protected Boolean zertifizierungEinzelneProduktionsverfahrenJn;
	/**
	 * Like the other flags, this one has no default; in a newly created instance all eighteen
	 * fields are null.
	 */
	protected Boolean wasserentnahmeJn;

	public Boolean getTierhaltungJn() {
		return tierhaltungJn;
	}

	public void setTierhaltungJn(Boolean value) {
		this.tierhaltungJn = value;
	}

	public Boolean getTeilnahmeGuelle() {
		return teilnahmeGuelle;
	}

	public void setTeilnahmeGuelle(Boolean value) {
		this.teilnahmeGuelle = value;
	}

	public Boolean getPferdeMilchFleischJn() {
		return pferdeMilchFleischJn;
	}

	public void setPferdeMilchFleischJn(Boolean value) {
		this.pferdeMilchFleischJn = value;
	}

	public Tiere getTiere() {
		return tiere;
	}

	/**
	 * Stores the reference exactly as passed, so later changes to that Tiere object are visible
	 * through this record.
	 */
	public void setTiere(Tiere value) {
		this.tiere = value;
	}

	public Boolean getLagerungTreibstoffJn() {
		return lagerungTreibstoffJn;
	}

	public void setLagerungTreibstoffJn(Boolean value) {
		this.lagerungTreibstoffJn = value;
	}

	public Boolean getLagerungPflanzenschutzJn() {
		return lagerungPflanzenschutzJn;
	}

	public void setLagerungPflanzenschutzJn(Boolean value) {
		this.lagerungPflanzenschutzJn = value;
	}

	public Boolean getKlaerschlammVj() {
		return klaerschlammVj;
	}

	public void setKlaerschlammVj(Boolean value) {
		this.klaerschlammVj = value;
	}

	public Boolean getKlaerschlammAj() {
		return klaerschlammAj;
	}

	public void setKlaerschlammAj(Boolean value) {
		this.klaerschlammAj = value;
	}

	public Boolean getAufnahmeWirtschaftsduengerVj() {
		return aufnahmeWirtschaftsduengerVj;
	}

	public void setAufnahmeWirtschaftsduengerVj(Boolean value) {
		this.aufnahmeWirtschaftsduengerVj = value;
	}

	public Boolean getAufnahmeWirtschaftsduengerAj() {
		return aufnahmeWirtschaftsduengerAj;
	}

	public void setAufnahmeWirtschaftsduengerAj(Boolean value) {
		this.aufnahmeWirtschaftsduengerAj = value;
	}

	public Boolean getDuengemittelTierisch() {
		return duengemittelTierisch;
	}

	public void setDuengemittelTierisch(Boolean value) {
		this.duengemittelTierisch = value;
	}

	public Boolean getMischungFuttermittel() {
		return mischungFuttermittel;
	}

	public void setMischungFuttermittel(Boolean value) {
		this.mischungFuttermittel = value;
	}

	public Boolean getTeilnahmeZertifizierungJn() {
		return teilnahmeZertifizierungJn;
	}

	public void setTeilnahmeZertifizierungJn(Boolean value) {
		this.teilnahmeZertifizierungJn = value;
	}

	public Boolean getZertifizierungGesamterBetriebJn() {
		return zertifizierungGesamterBetriebJn;
	}

	public void setZertifizierungGesamterBetriebJn(Boolean value) {
		this.zertifizierungGesamterBetriebJn = value;
	}

	public Boolean getZertifizierungPflanzenproduktionJn() {
		return zertifizierungPflanzenproduktionJn;
	}

	public void setZertifizierungPflanzenproduktionJn(Boolean value) {
		this.zertifizierungPflanzenproduktionJn = value;
	}

	public Boolean getZertifizierungTierproduktionJn() {
		return zertifizierungTierproduktionJn;
	}

	public void setZertifizierungTierproduktionJn(Boolean value) {
		this.zertifizierungTierproduktionJn = value;
	}

	public Boolean getZertifizierungEinzelneProduktionsverfahrenJn() {
		return zertifizierungEinzelneProduktionsverfahrenJn;
	}

	public void setZertifizierungEinzelneProduktionsverfahrenJn(Boolean value) {
		this.zertifizierungEinzelneProduktionsverfahrenJn = value;
	}

	public Boolean getWasserentnahmeJn() {
		return wasserentnahmeJn;
	}

	public void setWasserentnahmeJn(Boolean value) {
		this.wasserentnahmeJn = value;
	}

}
