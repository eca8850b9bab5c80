package de.solvolia.sla.common.andi.utils.urlmanager;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Ein Eintrag der URL-Datei: Name (Schluessel aus AndiUrlItems), URL fuer den Echtbetrieb,
 * URL fuer den Test-Start und Beschreibung.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "andiurl")
public class AndiUrl implements Serializable {

	@XmlAttribute(required = true)
	protected String name;
	@XmlAttribute(required = true)
	protected String url;
	@XmlAttribute(required = true)
	protected String urlTest;
	@XmlAttribute
	protected String desc;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlTest() {
		return urlTest;
	}

	public String getDesc() {
		return desc;
	}
}
