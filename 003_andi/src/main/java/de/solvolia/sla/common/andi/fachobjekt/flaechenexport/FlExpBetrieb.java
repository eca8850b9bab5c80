package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Java-Klasse fuer anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="nachname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="anrede" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="vorname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="adel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="titel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="strasse" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hausNr" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="plz" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ort" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="telefax" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="email" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="kontonachname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="kontovorname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="iban" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bic" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abwkontonachname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abwkontovorname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abwiban" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="abwbic" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "betrieb")
public class FlExpBetrieb implements Serializable {
	/**
	 * With field access, each attribute name is fixed by the annotation on its field. Accessors
	 * can be renamed freely, but changing an annotation name changes the XML. Every value is a
	 * plain String with no parsing, trimming or checks. A null field is left out of the output,
	 * and an absent attribute reads back as null.
	 */
	@XmlAttribute(name = "anrede")
	protected String _anrede;
	@XmlAttribute(name = "vorname")
	protected String _vorname;
	@XmlAttribute(name = "nachname")
	protected String _nachname;
	@XmlAttribute(name = "adel")
	protected String _adel;
	/**
	 * Generation has its own attribute, separate from nachname and titel; nothing here merges
	 * them.
	 */
	@XmlAttribute(name = "generation")
	protected String _generation;
	@XmlAttribute(name = "titel")
	protected String _titel;
	@XmlAttribute(name = "strasse")
	protected String _strasse;
	@XmlAttribute(name = "hausNr")
	protected String _hausNr;
	@XmlAttribute(name = "plz")
	protected String _plz;
	/**
	 * Ortsteil is a separate attribute from ort, and the two are never combined here.
	 */
	@XmlAttribute(name = "ortsteil")
	protected String _ortsteil;
	/**
	 * The Java name is ortsname, but the attribute is ort. getOrtsname and setOrtsname work on
	 * this field.
	 */
	@XmlAttribute(name = "ort")
	protected String _ortsname;
	/**
	 * This nation belongs to the betrieb element and is independent of the nation attributes on
	 * the flik elements.
	 */
	@XmlAttribute(name = "nation")
	protected String _nation;
	@XmlAttribute(name = "telefax")
	protected String _telefax;
	@XmlAttribute(name = "email")
	protected String _email;
	@XmlAttribute(name = "mobil")
	protected String _mobil;
	@XmlAttribute(name = "telefon")
	protected String _telefon;
	/**
	 * The konto attributes and the abw attributes further down are independent fields. Setting one
	 * set never fills or clears the other.
	 */
	@XmlAttribute(name = "kontonachname")
	protected String _kontonachname;
	@XmlAttribute(name = "kontovorname")
	protected String _kontovorname;
	@XmlAttribute(name = "iban")
	protected String _iban;
	@XmlAttribute(name = "bic")
	protected String _bic;
	@XmlAttribute(name = "abwkontonachname")
	protected String _abwkontonachname;
	@XmlAttribute(name = "abwkontovorname")
	protected String _abwkontovorname;
	@XmlAttribute(name = "abwiban")
	protected String _abwiban;
	@XmlAttribute(name = "abwbic")
	protected String _abwbic;
	/**
	 * The attribute name abwlistefm differs from the field and accessor name abwkontolistefm;
	 * search for the attribute name when tracing the XML.
	 */
	@XmlAttribute(name = "abwlistefm")
	protected String _abwkontolistefm;

	/**
	 * Ruft den Wert der nachname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNachname() {
		return _nachname;
	}

	/**
	 * Legt den Wert der nachname-Eigenschaft fest.
	 * 
	 * @param nachname allowed object is {@link String }
	 * 
	 */
	public void setNachname(String nachname) {
		_nachname = nachname;
	}

	/**
	 * Ruft den Wert der anrede-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAnrede() {
		return _anrede;
	}

	/**
	 * Legt den Wert der anrede-Eigenschaft fest.
	 * 
	 * @param anrede allowed object is {@link String }
	 * 
	 */
	public void setAnrede(String anrede) {
		_anrede = anrede;
	}

	/**
	 * Ruft den Wert der vorname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVorname() {
		return _vorname;
	}

	/**
	 * Legt den Wert der vorname-Eigenschaft fest.
	 * 
	 * @param vorname allowed object is {@link String }
	 * 
	 */
	public void setVorname(String vorname) {
		_vorname = vorname;
	}

	/**
	 * Telefon and mobil are separate attributes, and each getter returns only its own field, with
	 * no fallback to the other.
	 */
	public String getTelefon() {
		return _telefon;
	}

	public void setTelefon(String telefon) {
		_telefon = telefon;
	}

	public String getMobil() {
		return _mobil;
	}

	public void setMobil(String mobil) {
		_mobil = mobil;
	}

	/**
	 * Ruft den Wert der email-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEmail() {
		return _email;
	}

	/**
	 * Legt den Wert der email-Eigenschaft fest.
	 * 
	 * @param email allowed object is {@link String }
	 * 
	 */
	public void setEmail(String email) {
		_email = email;
	}

	/**
	 * Ruft den Wert der telefax-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTelefax() {
		return _telefax;
	}

	/**
	 * Legt den Wert der telefax-Eigenschaft fest.
	 * 
	 * @param telefax allowed object is {@link String }
	 * 
	 */
	public void setTelefax(String telefax) {
		_telefax = telefax;
	}

	/**
	 * Ruft den Wert der adel-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdel() {
		// Adel and titel are kept apart from nachname; nothing here joins them into a full name.
		return _adel;
	}

	/**
	 * Legt den Wert der adel-Eigenschaft fest.
	 * 
	 * @param adel allowed object is {@link String }
	 * 
	 */
	public void setAdel(String adel) {
		_adel = adel;
	}

	/**
	 * Ruft den Wert der generation-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeneration() {
		return _generation;
	}

	/**
	 * Legt den Wert der generation-Eigenschaft fest.
	 * 
	 * @param generation allowed object is {@link String }
	 * 
	 */
	public void setGeneration(String generation) {
		_generation = generation;
	}

	/**
	 * Ruft den Wert der titel-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTitel() {
		return _titel;
	}

	/**
	 * Legt den Wert der titel-Eigenschaft fest.
	 * 
	 * @param titel allowed object is {@link String }
	 * 
	 */
	public void setTitel(String titel) {
		_titel = titel;
	}

	/**
	 * Ruft den Wert der strasse-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStrasse() {
		return _strasse;
	}

	/**
	 * Legt den Wert der strasse-Eigenschaft fest.
	 * 
	 * @param strasse allowed object is {@link String }
	 * 
	 */
	public void setStrasse(String strasse) {
		_strasse = strasse;
	}

	/**
	 * Ruft den Wert der hausNr-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHausNr() {
		return _hausNr;
	}

	/**
	 * Legt den Wert der hausNr-Eigenschaft fest.
	 * 
	 * @param hausNr allowed object is {@link String }
	 * 
	 */
	public void setHausNr(String hausNr) {
		_hausNr = hausNr;
	}

	/**
	 * Ruft den Wert der plz-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPlz() {
		return _plz;
	}

	/**
	 * Legt den Wert der plz-Eigenschaft fest.
	 * 
	 * @param plz allowed object is {@link String }
	 * 
	 */
	public void setPlz(String plz) {
		_plz = plz;
	}

	/**
	 * Ruft den Wert der ortsname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrtsname() {
		return _ortsname;
	}

	/**
	 * Legt den Wert der ortsname-Eigenschaft fest.
	 * 
	 * @param ortsname allowed object is {@link String }
	 * 
	 */
	public void setOrtsname(String ortsname) {
		_ortsname = ortsname;
	}

	/**
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getOrtsteil() {
		return _ortsteil;
	}

	/**
	 * @param ortsteil allowed object is
	 *        {@link String }
	 * 
	 */
	public void setOrtsteil(String ortsteil) {
		_ortsteil = ortsteil;
	}

	/**
	 * Ruft den Wert der nation-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNation() {
		return _nation;
	}

	/**
	 * Legt den Wert der nation-Eigenschaft fest.
	 * 
	 * @param nation allowed object is {@link String }
	 * 
	 */
	public void setNation(String nation) {
		_nation = nation;
	}

	/**
	 * Ruft den Wert der iban-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIban() {
		// Stored exactly as given, with no format or checksum validation of IBAN or BIC.
		return _iban;
	}

	/**
	 * Legt den Wert der iban-Eigenschaft fest.
	 * 
	 * @param iban allowed object is {@link String }
	 * 
	 */
	public void setIban(String iban) {
		_iban = iban;
	}

	/**
	 * Ruft den Wert der bic-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBic() {
		return _bic;
	}

	/**
	 * Legt den Wert der bic-Eigenschaft fest.
	 * 
	 * @param bic allowed object is {@link String }
	 * 
	 */
	public void setBic(String bic) {
		_bic = bic;
	}

	/**
	 * Ruft den Wert der kontonachname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKontonachname() {
		// The account holder names are separate from nachname and vorname; nothing copies the
		// holder's own name into them.
		return _kontonachname;
	}

	/**
	 * Legt den Wert der kontonachname-Eigenschaft fest.
	 * 
	 * @param kontonachname allowed object is {@link String }
	 * 
	 */
	public void setKontonachname(String kontonachname) {
		_kontonachname = kontonachname;
	}

	/**
	 * Ruft den Wert der kontovorname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKontovorname() {
		return _kontovorname;
	}

	/**
	 * Legt den Wert der kontovorname-Eigenschaft fest.
	 * 
	 * @param kontovorname allowed object is {@link String }
	 * 
	 */
	public void setKontovorname(String kontovorname) {
		_kontovorname = kontovorname;
	}

	/**
	 * Ruft den Wert der abwiban-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAbwiban() {
		// Returns only the abw value and never falls back to iban when it is unset.
		return _abwiban;
	}

	/**
	 * Legt den Wert der abwiban-Eigenschaft fest.
	 * 
	 * @param abwiban allowed object is {@link String }
	 * 
	 */
	public void setAbwiban(String abwiban) {
		_abwiban = abwiban;
	}

	/**
	 * Ruft den Wert der abwbic-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAbwbic() {
		return _abwbic;
	}

	/**
	 * Legt den Wert der abwbic-Eigenschaft fest.
	 * 
	 * @param abwbic allowed object is {@link String }
	 * 
	 */
	public void setAbwbic(String abwbic) {
		_abwbic = abwbic;
	}

	/**
	 * Ruft den Wert der abwkontonachname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAbwkontonachname() {
		return _abwkontonachname;
	}

	/**
	 * Legt den Wert der abwkontonachname-Eigenschaft fest.
	 * 
	 * @param abwkontonachname allowed object is {@link String }
	 * 
	 */
	public void setAbwkontonachname(String abwkontonachname) {
		_abwkontonachname = abwkontonachname;
	}

	/**
	 * Ruft den Wert der abwkontovorname-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAbwkontovorname() {
		return _abwkontovorname;
	}

	/**
	 * Legt den Wert der abwkontovorname-Eigenschaft fest.
	 * 
	 * @param abwkontovorname allowed object is {@link String }
	 * 
	 */
	public void setAbwkontovorname(String abwkontovorname) {
		_abwkontovorname = abwkontovorname;
	}

	/**
	 * Accessor pair for the attribute abwlistefm.
	 */
	public String getAbwkontolistefm() {
		return _abwkontolistefm;
	}

	public void setAbwkontolistefm(String abwkontolistefm) {
		_abwkontolistefm = abwkontolistefm;
	}

}
