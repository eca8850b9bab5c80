package de.solvolia.sla.client.andi.utils.help;

/**
 * Schnittstelle, die Modelle implementieren, um ihren Spaltenenden Hilfekontext zurueckzuliefern, so dass neben dem
 * standardmaessigen bindContextHelp(final Component component) in JavaHelpUtils, welches nur einen fixen Kontext fuer
 * die uebergebene Komponente setzt, eine auf den jeweilig eine Spalte ausgewaehlten Kontext erreicht werden kann, der
 * nicht in der uebergebenen Komponente aufgeloest werden kann, wenn deren Focus-Wechsel-Aktionen nicht zur Kontexthilfe
 * des HelpContext getnutzt sondern von ausserhalb kontrolliert werden wie statt innerhalb des FokusListeners
 * HelpContextFocusListener in JavaHelpUtils.
 *
 */
public interface TableColumnHelpContextProvider {

  /**
   * Liefert den Kontext zu einer Spalte.
   * @param column Eine Spalte
   * @return der jeweilige Hilfekontext
   */
  String getHelpIdStringForColumn(int column);
}
