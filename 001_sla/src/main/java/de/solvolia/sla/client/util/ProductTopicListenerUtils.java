/*
 * Subscribes a `ProductTopicListener` to a named topic through `ProductConnectorMessagingUtils`,
 * which supplies a `TopicConnection`. Each incoming message is unpacked as `clazz` and passed on
 * only if it is non-null and matches the class filter. Closing goes back to the same messaging
 * utility.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.common.util.ProductConnectorMessagingUtils;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TopicConnection;

public class ProductTopicListenerUtils
{

   public static <T> TopicConnection registerNewListener(final ProductTopicListener<T> listener, final Class<T> clazz, final Boolean receiveSubTypes, final String topicname)
   {
      return ProductConnectorMessagingUtils.getCallbackConnection(new MessageListener()
      {
         @Override
         public void onMessage(Message message)
         {
            try
            {
               final T objectFromObjectMessage = ProductConnectorMessagingUtils.getObjectFromObjectMessage(message, clazz);
               // Messages that yield no object are dropped silently.
               if (objectFromObjectMessage != null)
               {
                  // An object of exactly `clazz` is always delivered; an instance of a subclass
                  // only if `receiveSubTypes` is true. Thanks to short-circuiting,
                  // `receiveSubTypes` is unboxed only when the classes differ, and a null there
                  // throws `NullPointerException`.
                  if (clazz.equals(objectFromObjectMessage.getClass()) || receiveSubTypes)
                  {

                     listener.onFrameworkproductTopicMessage(objectFromObjectMessage);
                  }
               }
            }
            catch (JMSException e)
            {
               // The JMS `onMessage` method cannot throw checked exceptions, so JMS errors are
               // rethrown unchecked.
               throw new RuntimeException(e);
            }

         }
      }, topicname);
   }

   public static void closeTopicConnection(TopicConnection topicConnection)
   {
      ProductConnectorMessagingUtils.closeTopicConnection(topicConnection);

   }

   private ProductTopicListenerUtils()
   {
      super();
   }
}
