/*
 * Empty JAXB-bound class for a pos element; it declares no fields, so binding keeps none of its
 * text.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "" })
@XmlRootElement(name = "pos")
public class Pos
	implements Serializable 
{
}
