/*
 * Bundles the inputs of a bulk operation on log data: one log event, its list of log details, an
 * optional query filter name and the event's class, all fixed at construction. The type parameters
 * bind the details and the event to LogDetail and LogEvent subtypes. The class object carries E at
 * runtime, where generics are erased. Instances are Serializable and compare by value over the
 * filter name, the details and the event.
 */
package de.solvolia.sla.common.params;

import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;

import java.io.Serializable;
import java.util.List;

/**
 * Mengenverarbeitung, hier 'LogEvent'. Basisklasse.
 *
 * @param <D> {@link LogDetail}
 * @param <E> {@link LogEvent}
 */
public class MengenverarbeitungParamBase<D extends LogDetail, E extends LogEvent> implements Serializable {

  private final E _logEvent;

  private final List<D> _logDetails;

  /** optionaler Name für einen Query-Filter */
  private final String _filterName;
  
  /**
   * Lets callers name the concrete event type at runtime; it takes no part in equals or hashCode.
   */
  private final Class<E> _logEventClazz;

  public MengenverarbeitungParamBase(E logEvent, List<D> logDetails, String filterName, Class<E> logEventClazz) {
    _logEvent = logEvent;
    // The list reference is stored as given, so later changes by the caller show through
    // getLogDetails and alter hashCode.
    _logDetails = logDetails;
    _filterName = filterName;
    _logEventClazz = logEventClazz;
  }

  public E getLogEvent() {
    return _logEvent;
  }

  public List<D> getLogDetails() {
    return _logDetails;
  }

  public String getFilterName() {
    return _filterName;
  }
  
  public Class<E> getLogEventClazz() {
    return _logEventClazz;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((_filterName == null) ? 0 : _filterName.hashCode());
    result = prime * result + ((_logDetails == null) ? 0 : _logDetails.hashCode());
    result = prime * result + ((_logEvent == null) ? 0 : _logEvent.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requiring the exact same class means a subclass instance never equals a base instance, even
    // when all fields match.
    if (getClass() != obj.getClass()) {
      return false;
    }
    MengenverarbeitungParamBase<?, ?> other = (MengenverarbeitungParamBase<?, ?>) obj;
    if (_filterName == null) {
      if (other._filterName != null) {
        return false;
      }
    } else if (!_filterName.equals(other._filterName)) {
      return false;
    }
    if (_logDetails == null) {
      if (other._logDetails != null) {
        return false;
      }
    } else if (!_logDetails.equals(other._logDetails)) {
      return false;
    }
    if (_logEvent == null) {
      if (other._logEvent != null) {
        return false;
      }
    } else if (!_logEvent.equals(other._logEvent)) {
      return false;
    }
    return true;
  }
}
