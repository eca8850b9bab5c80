package de.solvolia.sla.common.andi.fachobjekt.flaechenexport;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *       &lt;attribute name="nation" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="land" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="li_hb" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jahr" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="gemarkung" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lfdnr" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "flik_deni")
public class FlExpFlikDeni implements Serializable {

	/**
	 * required marks each attribute as required for schema generation. Unset fields still stay
	 * null in Java.
	 */
	@XmlAttribute(name = "nation", required = true)
	protected String _nation;
	@XmlAttribute(name = "land", required = true)
	protected String _land;
	/**
	 * The Java name is liHb, but the XML attribute is li_hb.
	 */
	@XmlAttribute(name = "li_hb", required = true)
	protected String _liHb;
	/**
	 * A String, so leading zeros and non-numeric text are kept as given.
	 */
	@XmlAttribute(name = "jahr", required = true)
	protected String _jahr;
	@XmlAttribute(name = "gemarkung", required = true)
	protected String _gemarkung;
	@XmlAttribute(name = "lfdnr", required = true)
	protected String _lfdnr;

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
	 * Ruft den Wert der land-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLand() {
		return _land;
	}

	/**
	 * Legt den Wert der land-Eigenschaft fest.
	 * 
	 * @param land allowed object is {@link String }
	 * 
	 */
	public void setLand(String land) {
		_land = land;
	}

	/**
	 * Ruft den Wert der liHb-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLiHb() {
		return _liHb;
	}

	/**
	 * Legt den Wert der liHb-Eigenschaft fest.
	 * 
	 * @param liHb allowed object is {@link String }
	 * 
	 */
	public void setLiHb(String liHb) {
		_liHb = liHb;
	}

	/**
	 * Ruft den Wert der jahr-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJahr() {
		return _jahr;
	}

	/**
	 * Legt den Wert der jahr-Eigenschaft fest.
	 * 
	 * @param jahr allowed object is {@link String }
	 * 
	 */
	public void setJahr(String jahr) {
		_jahr = jahr;
	}

	/**
	 * Ruft den Wert der gemarkung-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGemarkung() {
		return _gemarkung;
	}

	/**
	 * Legt den Wert der gemarkung-Eigenschaft fest.
	 * 
	 * @param gemarkung allowed object is {@link String }
	 * 
	 */
	public void setGemarkung(String gemarkung) {
		_gemarkung = gemarkung;
	}

	/**
	 * Ruft den Wert der lfdnr-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLfdnr() {
		return _lfdnr;
	}

	/**
	 * Legt den Wert der lfdnr-Eigenschaft fest.
	 * 
	 * @param lfdnr allowed object is {@link String }
	 * 
	 */
	public void setLfdnr(String lfdnr) {
		_lfdnr = lfdnr;
	}

	/**
	 * Joins nation, land, liHb, jahr, gemarkung and lfdnr in that order with no separator. For
	 * example, "A", "B", "C", "2", "E", "7" give "ABC2E7". A null part appears as "null", so an
	 * unset jahr yields "ABCnullE7". The parts cannot be split back without knowing their lengths.
	 */
	@Override
	public String toString() {
		return _nation + _land + _liHb + _jahr + _gemarkung + _lfdnr;
	}

}
