/*
 * Root element server-messages holding a list of Message entries, bound through its getter because
 * the access type is PROPERTY.
 */
package de.solvolia.sla.common.andi.download.servermessages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "")
@XmlRootElement(name = "server-messages")
public class ServerMessages {

	private List<Message> _message;

	@XmlElement(required = true)
	public List<Message> getMessage() {

		// The list is created lazily on first access and returned live, so entries are added to it
		// directly, since there is no setter.
		if (_message == null) {
			_message = new ArrayList<Message>();
		}

		return _message;
	}

}
