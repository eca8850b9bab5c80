package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled child order as geom, bbox, identifier, whatever order the fields
 * are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { 
	"geom", 
	"bbox",
	"identifier"
})
@XmlRootElement(name="refpoints")
public class RefPoints
	implements Serializable 
{

	// All three children are required and in the app namespace. bbox and identifier stay unparsed
	// strings.
	@XmlElement(namespace="http://www.deegree.org/app", name = "geom", required = true)
	Geom geom;
	
	@XmlElement(namespace="http://www.deegree.org/app", name = "identifier", required = true)
	String identifier;
	
	@XmlElement(namespace="http://www.deegree.org/app", name = "bbox", required = true)
	String bbox;

	/**
	 * @return Returns the geom.
	 */
	protected Geom getGeom() {
		return geom;
	}

	/**
	 * @param geom The geom to set.
	 */
	protected void setGeom(Geom geom) {
		this.geom = geom;
	}

	/**
	 * @return Returns the identifier.
	 */
	protected String getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier The identifier to set.
	 */
	protected void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return Returns the bbox.
	 */
	protected String getBbox() {
		return bbox;
	}

	/**
	 * @param bbox The bbox to set.
	 */
	protected void setBbox(String bbox) {
		this.bbox = bbox;
	}

	
}
