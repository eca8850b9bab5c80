/*
 * Static entry point to the product connector: `putData` sends a DTO through the remote bean, and
 * listener registration and closing go to `ProductTopicListenerUtils` with a fixed topic name. The
 * remote bean is looked up lazily in a nested holder class. The JVM initializes that holder once,
 * on the first `putData` call, and the JVM guarantees this happens on one thread only.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.productconnector.ProductConnectorDto;
import de.solvolia.sla.common.remote.ProductConnectorBeanRemote;

import javax.jms.TopicConnection;

import org.xml.sax.SAXException;

public class ProductConnectorUtils
{
   /**
    * The holder is initialized only when `putData` first reads its field, so the lookup happens
    * after login and not when this class loads.
    */
   private static class FrameworkproductConnectorUtilsRemoteBeanHolder
   {
      public static ProductConnectorBeanRemote _frameworkproductConnectorBeanRemote;
      static
      {
         try
         {
            _frameworkproductConnectorBeanRemote = (ProductConnectorBeanRemote) new RemoteUtil().getBeanAccess("ProductConnectorBean");
         }
         catch (TechnischeException te)
         {
            // The error is shown and then rethrown; a failed static initializer leaves the holder
            // class unusable, and later accesses throw `NoClassDefFoundError`.
            GuiUtils.showThrowable("Fehler beim Zugriff auf die Kopfsatzbean", te);
            throw new RuntimeException(te);
         }
      }
   }

   public static void putData(final ProductConnectorDto productConnectorDto) throws SLAException, SAXException
   {
      FrameworkproductConnectorUtilsRemoteBeanHolder._frameworkproductConnectorBeanRemote.putData(productConnectorDto);
   }

   /**
    * The returned connection is the caller's handle for ending the subscription through
    * `closeTopicConnection`.
    */
   public static <T extends ProductConnectorDto> TopicConnection registerNewListener(ProductTopicListener<T> listener, Class<T> clazz, Boolean receiveSubTypes)
   {
      return ProductTopicListenerUtils.registerNewListener(listener, clazz, receiveSubTypes, "topic/ProductConnectorCallbackTopic");
   }

   public static void closeTopicConnection(TopicConnection topicConnection)
   {

      ProductTopicListenerUtils.closeTopicConnection(topicConnection);

   }

   private ProductConnectorUtils()
   {
      super();
   }
}
