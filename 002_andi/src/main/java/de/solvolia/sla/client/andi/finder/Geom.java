/*
 * JAXB-bound holder for the geom element, whose single required child is a Point in the GML
 * namespace; with field access, binding reads and writes the point field directly, not the
 * protected accessors.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "point" })
@XmlRootElement(name = "geom")
public class Geom
	implements Serializable 
{
	
	// The namespace must match on the incoming XML, or this required child is not bound and stays
	// null.
	@XmlElement(namespace = "http://www.opengis.net/gml", name = "Point", required = true)
	protected Point point;

	/**
	 * @return Returns the point.
	 */
	protected Point getPoint() {
		return point;
	}

	/**
	 * @param point The point to set.
	 */
	protected void setPoint(Point point) {
		this.point = point;
	}

}
