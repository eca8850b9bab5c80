/*
 * Empty JAXB-bound class for an identifier element; it declares no fields, so binding keeps no
 * data from that element.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "" })
@XmlRootElement(name = "identifier")
public class Identifier
	implements Serializable 
{
}
