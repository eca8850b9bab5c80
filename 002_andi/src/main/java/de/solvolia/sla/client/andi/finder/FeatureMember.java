/*
 * JAXB binding for one gml featureMember: field access maps its single required refpoints child
 * from the deegree app namespace onto refPoints, which FeatureCollection's list and map hand to
 * callers.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "refPoints" })
@XmlRootElement(name = "featureMember")
public class FeatureMember implements Serializable {
	@XmlElement(namespace = "http://www.deegree.org/app", name = "refpoints", required = true)
	protected RefPoints refPoints;

	public RefPoints getRefPoints() {
		return refPoints;
	}

	public void setRefPoints(RefPoints value) {
		this.refPoints = value;
	}
}
