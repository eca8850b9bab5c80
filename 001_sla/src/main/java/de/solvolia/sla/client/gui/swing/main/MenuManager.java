/*
 * Registry that maps menu keys to listeners and Action objects; registerMenuActions in the master
 * controllers calls registerMenuActionListener for each standard entry.
 */
package de.solvolia.sla.client.gui.swing.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.Action;

public interface MenuManager {
    void registerMenuActionListener(Enum _menuName, ActionListener listener);

    void distributeActionEvent(ActionEvent event);

    Map<Enum<?>, Action> getAlleActions();

    /**
     * @return the toolbarObjectRegister
     */
    Map<Enum<?>, Object> getToolbarObjectRegister();
}
