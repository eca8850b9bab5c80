/*
 * Formats objects of one class through the subclass's `format`, falling back to `toString()` for
 * other types and returning null for null. For example, a formatter for `Number` passes an
 * `Integer` to `format`, but returns a `String`'s own `toString()`.
 */
package de.solvolia.sla.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ObjectFormatter<T>
{

   public abstract String format(T object);

   private final Class<T> _clazz;
   Logger _logger = LoggerFactory.getLogger(getClass());

   public ObjectFormatter(Class<T> clazz)
   {
      super();

      // A null class is rejected here because `formatObject` calls `isAssignableFrom` and `cast`
      // on it.
      if (clazz == null)
      {
         throw new IllegalArgumentException("null ist für den Parameter: clazz nicht zulässig");
      }

      _clazz = clazz;
   }

   public final String formatObject(Object object)
   {
      if (object == null)
      {
         return null;
      }
      else if (_clazz.isAssignableFrom(object.getClass()))
      {
         return format(_clazz.cast(object));
      }
      else
      {
         return object.toString();
      }
   }
}
