/*
 * Colours Swing input components to show a failed restriction and resets them to the look-and-feel
 * defaults once the input passes. handleErrorState first resets a component through
 * restoreErrorlessState, then tints it by the restriction's type and shows the restriction's
 * message as its tooltip. restoreErrorlessState reads its colours from UIManager and clears the
 * tooltip. Both methods recurse into the elements of a ButtonSet, so each button is handled as a
 * single component.
 */
package de.solvolia.sla.common.restriction.policies;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ButtonSet;
import de.solvolia.sla.common.restriction.ValidationPolicy;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class DefaultValidationPolicy implements ValidationPolicy {

  @Override
  public void handleErrorState(final AbstractRestriction restriction, final JComponent component) {
    // disabled or read-only components are never marked as erroneous
    if (!component.isEnabled() || (component instanceof JTextComponent && !((JTextComponent) component).isEditable())) {
      restoreErrorlessState(restriction, component);
      return;
    }

    // A ButtonSet is not coloured itself; each element goes back through this method, so the
    // enabled and editable check is made per button.
    if (component instanceof ButtonSet) {
      // handle button set
      final Enumeration elements = ((ButtonSet) component).getElements();
      while (elements.hasMoreElements()) {
        handleErrorState(restriction, (JComponent) elements.nextElement());
      }
    } else {

      // no, handle single component
      restoreErrorlessState(restriction, component); // new restriction type -> new background and foreground color
      // Only ILLEGAL_INPUT changes the foreground, to red, and the other listed types change only
      // the background; a type not listed keeps the reset colours but still gets the tooltip.
      switch (restriction.getType()) {
        case NOT_NULL:
          component.setBackground(new Color(248, 253, 153));
          break;
        case VALUE_RANGE:
          component.setBackground(new Color(255, 198, 170));
          break;
        case STRING_LENGTH:
          component.setBackground(new Color(205, 255, 255));
          break;
        case ILLEGAL_INPUT:
          component.setForeground(Color.red);
          break;
      }
      component.setToolTipText(restriction.getMessage());
    }
  }

  @Override
  public void restoreErrorlessState(final AbstractRestriction restriction, final JComponent component) {
    if (component instanceof ButtonSet) {

      // handle button set
      final Enumeration elements = ((ButtonSet) component).getElements();
      while (elements.hasMoreElements()) {
        restoreErrorlessState(restriction, (JComponent) elements.nextElement());
      }
    } else {

      // handle single component
      Color background;
      Color foreground;
      // The UIManager keys depend on enabled state and component kind; anything that is neither a
      // button nor a combo box uses the TextField keys when enabled and the Frame keys when
      // disabled.
      if (component.isEnabled()) {
        if (component instanceof AbstractButton) {
          background = UIManager.getColor("Button.background");
          foreground = UIManager.getColor("Button.foreground");
        } else if (component instanceof JComboBox) {
          background = UIManager.getColor("ComboBox.background");
          foreground = UIManager.getColor("ComboBox.foreground");
        } else {
          background = UIManager.getColor("TextField.background");
          foreground = UIManager.getColor("TextField.foreground");
        }
      } else {
        if (component instanceof AbstractButton) {
          background = UIManager.getColor("Button.disabledBackground");
          foreground = UIManager.getColor("Button.disabledForeground");
        } else if (component instanceof JComboBox) {
          background = UIManager.getColor("ComboBox.disabledBackground");
          foreground = UIManager.getColor("ComboBox.disabledForeground");
        } else {
          background = UIManager.getColor("Frame.disabledBackground");
          foreground = UIManager.getColor("Frame.disabledForeground");
        }
      }
      // A read-only text component gets the Frame background even when enabled, overriding the
      // background chosen above, while its foreground stays as chosen.
      if (component instanceof JTextComponent && !((JTextComponent) component).isEditable()) {
        background = UIManager.getColor("Frame.background");
      }
      component.setBackground(background);
      component.setForeground(foreground);
      // Clearing the tooltip removes the message that handleErrorState set.
      component.setToolTipText(null);
    }
  }

  @Override
  public boolean isBlockedInErrorState() {
    // Returns false, so this policy reports that an error state does not block.
    return false;
  }

}
