/*
 * Provides a generic base for Swing controllers whose panel type G is fixed to the
 * AntragsdatenAndiGui data type. It also has a static helper that reruns the input verifiers found
 * on a panel's text fields and button sets.
 */
package de.solvolia.sla.client.andi;

import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Basis-Klasse für alle GUI-Controller mit Unterstützung für Eingabe-Einschränkungen.
 */
public abstract class GuiControllerWithRestrictionSupport<G extends JPanel> extends GuiController<G, AntragsdatenAndiGui>
{
    public GuiControllerWithRestrictionSupport(G Gui)
    {
        // Passes AntragsdatenAndiGui as the data class, so subclasses only choose the panel type.
        super(Gui, AntragsdatenAndiGui.class);
        
    }

    /**
     * Ruft die Plausibilitaets-Pruefungen fuer alle GUI-Felder die InputVerifier haben.
     */
    public static void revalidateRestrictions( JPanel view )
    {
        // Text fields are checked first, then button sets. Components without an InputVerifier are
        // skipped, and the boolean result of verify is not used, so only what verify does to the
        // component itself takes effect.
        List<JTextField> textFields = RuntimeUtils.getAllImplementations(JTextField.class, view);
        for (JTextField jTextField : textFields)
        {
            if (jTextField.getInputVerifier() != null )
            {
                // Pruefung des Feldes
                jTextField.getInputVerifier().verify(jTextField);
            }
        }
        List<ButtonSet> buttonSets = RuntimeUtils.getAllImplementations(ButtonSet.class, view);
        for (ButtonSet buttonSet : buttonSets)
        {
            if (buttonSet.getInputVerifier() != null )
            {
                // Pruefung des Feldes
                buttonSet.getInputVerifier().verify(buttonSet);
            }        
        }
    }

}
