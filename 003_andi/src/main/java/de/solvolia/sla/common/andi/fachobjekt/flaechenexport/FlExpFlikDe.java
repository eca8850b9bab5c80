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
 *       &lt;attribute name="li" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rest" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "flik_de")
public class FlExpFlikDe implements Serializable {

	/**
	 * required marks each attribute as required for schema generation. It does not stop a field
	 * from being null in Java.
	 */
	@XmlAttribute(name = "nation", required = true)
	protected String _nation;
	@XmlAttribute(name = "land", required = true)
	protected String _land;
	@XmlAttribute(name = "li", required = true)
	protected String _li;
	@XmlAttribute(name = "rest", required = true)
	protected String _rest;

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
	 * Ruft den Wert der li-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLi() {
		return _li;
	}

	/**
	 * Legt den Wert der li-Eigenschaft fest.
	 * 
	 * @param li allowed object is {@link String }
	 * 
	 */
	public void setLi(String li) {
		_li = li;
	}

	/**
	 * Ruft den Wert der rest-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRest() {
		return _rest;
	}

	/**
	 * Legt den Wert der rest-Eigenschaft fest.
	 * 
	 * @param rest allowed object is {@link String }
	 * 
	 */
	public void setRest(String rest) {
		_rest = rest;
	}

	/**
	 * Joins nation, land, li and rest in that order with no separator; for example "A", "B", "C",
	 * "D" give "ABCD". A null part appears as the text "null". The result cannot be split back
	 * into its parts without knowing their lengths.
	 */
	@Override
	public String toString() {
		return _nation + _land + _li + _rest;
	}

}
