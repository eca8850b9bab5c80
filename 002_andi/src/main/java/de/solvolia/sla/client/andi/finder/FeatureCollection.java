/*
 * JAXB binding for a WFS FeatureCollection root element: the gml featureMember elements unmarshal
 * into a list, and the afterUnmarshal callback then copies them into a lookup map. The list getter
 * creates an empty list on demand, so callers never get null. The map is filled only when
 * afterUnmarshal or setFeatureMemberMap runs.
 */
package de.solvolia.sla.client.andi.finder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(namespace = "http://www.opengis.net/wfs", name = "FeatureCollection")
public class FeatureCollection implements Serializable {

	@XmlElement(namespace = "http://www.opengis.net/gml", name = "featureMember", required = true)
	protected List<FeatureMember> featureMember;

	/**
	 * Not bound to XML: it is built from the list, not from the document, so it stays empty until
	 * setFeatureMemberMap runs.
	 */
	@XmlTransient
	protected final Map<String, FeatureMember> featureMemberMap = new HashMap<String, FeatureMember>();

	@XmlAttribute(required = true)
	String id;

	/**
	 * A document with no featureMember elements leaves the field null, so the list is created here
	 * and kept for later calls.
	 */
	public List<FeatureMember> getFeatureMemberMap() {
		if (featureMember == null) {
			featureMember = new ArrayList<FeatureMember>();
		}
		return this.featureMember;
	}

	public void setFeatureMemberMap() {
		if (featureMember != null) {
			for (FeatureMember featureMemberList : featureMember) {
				featureMemberMap.put("FeatureMember", featureMemberList);
			}
		}

	}

	public Map<String, FeatureMember> getFeatureMap() {

		return featureMemberMap;
	}

	// die Featuremap wird erst nach dem Unmarshalling gefüllt.
	public void afterUnmarshal(
			@SuppressWarnings("unused") Unmarshaller um,
			@SuppressWarnings("unused") Object parent) {

		setFeatureMemberMap();

	}

	protected String getId() {
		return id;
	}

	protected void setId(String value) {
		this.id = value;
	}

}
