package de.solvolia.sla.common.remote;

import javax.ejb.Remote;

/**
 * Messfunktionen für Laufzeiten zwischen Client und Backend.
 */
@Remote
public interface InfoBeanRemote {

  /**
   * Sendet ein leeres Objekt an den Client und zurück, um die Roundtrip-Zeit zu messen.
   */
  void doEmptyRoundtrip();

  /**
   * Führt ein leeres JPA-Statement am Backend aus. Es wird kein Ergebnis zum Client übertragen.
   */
  void doEmptyJPASelect();

  /**
   * Führt ein leeres JPA-Statement am Backend aus und liefert dessen Dauer.
   */
  long timeEmptyJPASelect();

  /**
   * Die CPU-Zeit des Backends, die bisher für den Benutzer verbraucht wurde.
   */
  long timeCPU();

}
