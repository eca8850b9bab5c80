package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;

import javax.ejb.Remote;

/**
 * The log event is itself the editable Kopfsatz type, so the inherited merge and delete operate on
 * E.
 */
@Remote
public interface MengenverarbeitungBeanRemote<D extends LogDetail, E extends LogEvent> extends
    KopfsatzBeanRemote<E> {

  /**
   * Aus der Datenbank lesen eines {@link LogEvent}s samt aller {@link LogDetail}s.
   * 
   * @param primaryKey
   *          in {@link LogDetail} aus dem vorgelagerten Lookup
   * @return {@link LogEvent}s
   * @throws SLAException
   */
  E readLogEvent(Class<E> logEventClazz, Class<D> logDetailClazz, LogEvent primaryKey, String... fetchNames)
      throws SLAException;
}
