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
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="strasse" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="plz" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ort" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "absender")
public class FlExpAbsender implements Serializable {
	/**
	 * With field access, the XML names come from these annotations and not from the accessor
	 * names. An attribute missing from the input leaves its field null. Attribute order in XML
	 * carries no meaning, so field order here does not matter.
	 */
	@XmlAttribute(name = "ort")
	protected String _ort;
	@XmlAttribute(name = "plz")
	protected String _plz;
	@XmlAttribute(name = "strasse")
	protected String _strasse;
	/**
	 * Written as the attribute name, although the Java side calls it Nachname. Changing the
	 * annotation changes the XML.
	 */
	@XmlAttribute(name = "name")
	protected String _nachname;

	/**
	 * Ruft den Wert der Nachname-Eigenschaft ab.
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
	 * Ruft den Wert der Strasse-Eigenschaft ab.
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
	 * Ruft den Wert der Plz-Eigenschaft ab.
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
	 * Ruft den Wert der Ort-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrt() {
		return _ort;
	}

	/**
	 * Legt den Wert der ort-Eigenschaft fest.
	 * 
	 * @param ort allowed object is {@link String }
	 * 
	 */
	public void setOrt(String ort) {
		_ort = ort;
	}

}
