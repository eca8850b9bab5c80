/*
 * Marker interface with no members; NoSaveApplicationMaster implements it.
 */
package de.solvolia.sla.client.gui.swing.main;

public interface ApplicationChangeInEdit {

}
