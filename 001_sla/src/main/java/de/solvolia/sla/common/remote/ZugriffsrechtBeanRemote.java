package de.solvolia.sla.common.remote;

import javax.ejb.Remote;

/**
 * Prüfung und Setzen von Benutzer-Rechten im Rahmen des (aktuellen) SLA-Sessionkonzepts.
 */
@Remote
public interface ZugriffsrechtBeanRemote {

  /**
   * Authentifiziert einen bestimmten Zugriff auf ein Recht.
   */
  boolean isRightAllowed(String right);

  /**
   * Stellt fest ob der Benutzer nun schon wirklich korrekt eingeloggt ist.
   */
  void authentificationOK();

}
