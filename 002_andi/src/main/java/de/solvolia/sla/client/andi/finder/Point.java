/*
 * JAXB-bound GML Point whose single required pos child is kept as raw text; the coordinates are
 * neither split nor parsed here.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pos" })
@XmlRootElement(name = "Point")
public class Point
	implements Serializable 
{

	// Field access binds this package-private field directly, so binding never goes through getPos
	// or setPos.
	@XmlElement(namespace = "http://www.opengis.net/gml", name = "pos", required = true)
	String pos;
	
	protected String getPos() {
		return pos;
	}

	protected void setPos(String pos) {
		this.pos = pos;
	}

}
