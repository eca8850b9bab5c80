/*
 * Provides JMS helpers over JNDI-looked-up factories: sending ObjectMessages to a queue,
 * publishing text or object messages to a topic, subscribing a listener to a topic, and reading
 * typed payloads back out. Every message sent here carries the string property "typ"; the selector
 * constants filter on it, and getTextFromTextMessage compares it. Each send method opens its own
 * connection and closes it in a finally block. getCallbackConnection instead leaves its started
 * connection open for the caller, who can release it with closeTopicConnection.
 */
package de.solvolia.sla.common.util;

import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.swing.SwingUtilities;

public class ProductConnectorMessagingUtils {

	/**
	 * Value for the "typ" property; the selector below expands to typ IN
	 * ('GARBAGE_COLLECTOR_MESSAGE').
	 */
	public static final String GARBAGE_COLLECTOR_MESSAGE = "GARBAGE_COLLECTOR_MESSAGE";
	/**
	 * used for messageselector
	 */
	public static final String TYP_IN_GARBAGE_COLLECTOR_MESSAGE = "typ IN (\'" + GARBAGE_COLLECTOR_MESSAGE + "\')";

	/**
	 * Value for the "typ" property; its selector expands to typ IN ('WEBSERVICE_MESSAGE').
	 */
	public static final String WEBSERVICE_MESSAGE = "WEBSERVICE_MESSAGE";
	/**
	 * used for messageselector
	 */
	public static final String TYP_IN_WEBSERVICE_MESSAGE = "typ IN (\'" + WEBSERVICE_MESSAGE + "\')";

	private ProductConnectorMessagingUtils() {

	}

	@SuppressWarnings({"unchecked"})
	public static final <T> T getObjectFromObjectMessage(Message message, Class<T> clazz) throws JMSException {
		if (message instanceof ObjectMessage) {
			Serializable object = ((ObjectMessage) message).getObject();
			if (!clazz.isAssignableFrom(object.getClass())) {
				return null;
			}
			return (T) object;
		}
		return null;
	}

	/**
	 * A null expectedType accepts any TextMessage; otherwise the "typ" property must equal it, so
	 * a message without that property yields null.
	 */
	public static final String getTextFromTextMessage(String expectedType, Message message) throws JMSException {
		if (message instanceof TextMessage) {
			String messageType = message.getStringProperty("typ");
			if (expectedType == null || expectedType.equals(messageType)) {
				return ((TextMessage) message).getText();
			}
		}
		return null;
	}

	/**
	 * The close is queued on the Swing event thread and runs later, so this returns at once, and a
	 * JMSException is thrown on that thread rather than to the caller.
	 */
	public static void closeTopicConnection(final TopicConnection tConnection) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					tConnection.close();
				} catch (JMSException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}

		});
	}

	/**
	 * Looks up the factory under "ConnectionFactory" and the queue under "queue/" plus queueName,
	 * for example "queue/orders", through a new InitialContext; a TechnischeException from the
	 * send is wrapped once more here.
	 */
	public static void sendMessageFromClientToServer(final String queueName, final Serializable serial, final String type) throws TechnischeException {
		try {
			InitialContext initialContext = new InitialContext();
			QueueConnectionFactory factory = (QueueConnectionFactory) initialContext.lookup("ConnectionFactory");
			Queue qu = (Queue) initialContext.lookup("queue/" + queueName);
			sendMessageFromServerToServer(factory, qu, serial, type);
		} catch (Exception e) {
			throw new TechnischeException(e.getMessage(), e);
		}
	}

	public static void sendMessageFromServerToServer(final QueueConnectionFactory qFactory, final Queue qu, 
			final Serializable serial, final String type) throws TechnischeException {
		QueueConnection qConnect = null;
		try {
			qConnect = qFactory.createQueueConnection();
			// The session is non-transacted with auto-acknowledge, so the send takes effect
			// without a commit.
			QueueSession session = qConnect.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			QueueSender sender = session.createSender(qu);
			ObjectMessage omessage = session.createObjectMessage(serial);
			omessage.setStringProperty("typ", type);
			sender.send(omessage);
		} catch (Exception e) {
			throw new TechnischeException(e.getMessage(), e);
		} finally {
			// Closing the connection also closes its session and sender; if closing fails, a
			// RuntimeException leaves the method in place of any TechnischeException from the try
			// block.
			if (qConnect != null) {
				try {
					qConnect.close();
				} catch (JMSException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Publishes serial as a TextMessage with its "typ" property set; every failure, including one
	 * while closing, is rethrown unchecked.
	 */
	public static final void sendTextMessageToClient(final String type, final String serial, final TopicConnectionFactory factory, final Topic topic) {
		TopicConnection myTopicConnection = null;

		try {
			myTopicConnection = factory.createTopicConnection();
			TopicSession session = myTopicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			TextMessage msg = session.createTextMessage(serial);
			msg.setStringProperty("typ", type);
			session.createPublisher(topic).send(msg);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			if (myTopicConnection != null) {
				try {
					myTopicConnection.close();
				} catch (JMSException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Works like sendTextMessageToClient, but publishes an ObjectMessage that carries payload.
	 */
	public static final void sendObjectMessageToClient(final String type, final Serializable payload, final TopicConnectionFactory factory, final Topic topic) {
		TopicConnection myTopicConnection = null;

		try {
			myTopicConnection = factory.createTopicConnection();
			TopicSession session = myTopicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

			Message msg = session.createObjectMessage(payload);
			msg.setStringProperty("typ", type);
			session.createPublisher(topic).send(msg);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			if (myTopicConnection != null) {
				try {
					myTopicConnection.close();
				} catch (JMSException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * topicname is looked up exactly as given, with no prefix. The subscriber has no selector, so
	 * listener receives every message on the topic, and delivery begins only after start(). The
	 * caller owns the returned connection and must close it to stop delivery. On failure, a partly
	 * built connection is closed before the exception is rethrown.
	 */
	public static TopicConnection getCallbackConnection(final MessageListener listener, String topicname) {
		TopicConnection myTopicConnection = null;
		try {
			InitialContext initialContext = new InitialContext();
			TopicConnectionFactory factory = (TopicConnectionFactory) initialContext.lookup("ConnectionFactory");
			myTopicConnection = factory.createTopicConnection();
			Topic topic = (Topic) initialContext.lookup(topicname);
			TopicSession myTopicSession = myTopicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			TopicSubscriber mySubscriber = myTopicSession.createSubscriber(topic);
			mySubscriber.setMessageListener(listener);
			myTopicConnection.start();
			return myTopicConnection;
		} catch (Exception e) {
			if (myTopicConnection != null) {
				try {
					myTopicConnection.close();
				} catch (JMSException ce) {
					// the original failure is rethrown below
				}
			}
			throw new RuntimeException(e.getMessage(), e);
		} 

	}

	public static long retrieveLogEventId(final FachobjektKopfsatz logEvent) {
		long id = logEvent.getId();
		// An id of 0 is taken to mean the event is not yet persisted and is rejected; any other
		// value, negative ones included, is returned.
		if (id == 0) {
			throw new IllegalArgumentException("Es muss ein bereits persistierter LogEvent \u00fcbergeben werden.");
		}
		return id;
	}
	
	
}
