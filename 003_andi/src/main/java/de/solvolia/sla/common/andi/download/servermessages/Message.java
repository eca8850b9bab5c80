/*
 * JAXB-bound bean for a single message. Heading and text map to required child elements, and plain
 * setters fill the fields.
 */
package de.solvolia.sla.common.andi.download.servermessages;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "message")
public class Message {

	private String _heading;
	private String _text;
	private Integer _code;

	@XmlElement(required = true)
	public String getHeading() {
		return _heading;
	}

	public void setHeading(String value) {
		_heading = value;
	}

	@XmlElement(required = true)
	public String getText() {
		return _text;
	}

	public void setText(String value) {
		_text = value;
	}

	/**
	 * Boxed Integer, so an absent code attribute stays null instead of becoming zero.
	 */
	@XmlAttribute
	public Integer getCode() {
		return _code;
	}

	public void setCode(Integer value) {
		_code = value;
	}

}
