/*
 * Four data actions: reading, searching, saving and deleting.
 */
package de.solvolia.sla.client.gui.swing;

public enum DataActionType
{
  Lesen, Suchen, Speichern, Löschen;
}
