package de.solvolia.sla.client.util;

/**
 * Receives objects that arrive as messages on a product topic.
 */
public interface ProductTopicListener<T>
{
   void onFrameworkproductTopicMessage(T objectFromObjectMessage);
}
