/*
 * JAXB registry whose factory methods let the binding context create fresh, empty Message and
 * ServerMessages instances.
 */
package de.solvolia.sla.common.andi.download.servermessages;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Message createMessage() {
		return new Message();
	}

	public ServerMessages createServerMessages() {
		return new ServerMessages();
	}

}
