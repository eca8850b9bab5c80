/*
 * Marks Swing input components that fail a restriction by recoloring them and showing the
 * restriction's message as a tooltip, and also removes that marking. Before applying the color for
 * the restriction's type, handleErrorState resets the component through restoreErrorlessState, so
 * a color from an earlier error does not linger. Both methods walk a ButtonSet's buttons one by
 * one instead of recoloring the set. The policy always reports that it does not block in the error
 * state.
 */
package de.solvolia.sla.validation.andi.restrictions;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.ButtonSet;
import de.solvolia.sla.common.restriction.ValidationPolicy;

import java.awt.Color;
import java.awt.SystemColor;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Standard implementation of a policy to deal with invalid user inputs.
 */
public class DefaultValidationPolicy implements ValidationPolicy
{

	@Override
	public void handleErrorState(final AbstractRestriction restriction, final JComponent component)
	{
		// Disabled components and read-only text components are reset instead of marked, so they
		// show no error color even when the check fails.
		if ((!component.isEnabled()) || ((component instanceof JTextComponent) && !((JTextComponent) component).isEditable()))
		{
			// In disabled or non-editable state, always return to the default state.
			this.restoreErrorlessState(restriction, component);
		}
		else if (component instanceof ButtonSet)
		{
			// Handle a button group separately.
			final ButtonSet buttonGroup = (ButtonSet) component;
			// Each button goes through the full check again, so a disabled button inside an
			// enabled set is reset while the other buttons are marked.
			final Enumeration<AbstractButton> e = buttonGroup.getElements();
			while (e.hasMoreElements())
			{
				this.handleErrorState(restriction, e.nextElement());
			}
		}
		else
		{
			// Restore the default first as base.
			this.restoreErrorlessState(restriction, component);

			// Then apply the restriction type specific changes.
			switch (restriction.getType())
			{
				case NOT_NULL:
					component.setBackground(new Color(248, 253, 153));
					break;


				case VALUE_RANGE:
					component.setBackground(new Color(255, 198, 170));
					break;

				case STRING_LENGTH:
					component.setBackground(new Color(205, 255, 255));
					break;

				// Only the foreground changes here; the background keeps the value that
				// restoreErrorlessState just set.
				case ILLEGAL_INPUT:
					component.setForeground(Color.red);
					break;

				// Other types get no color change but still receive the tooltip below.
				default:
					break;
			}

			// Supportive text
			component.setToolTipText(restriction.getMessage());
		}
	}

	@Override
	public void restoreErrorlessState(final AbstractRestriction restriction, final JComponent component)
	{
		// The set itself is never recolored; only its buttons are.
		if (component instanceof ButtonSet)
		{
			final ButtonSet buttonGroup = (ButtonSet) component;
			final Enumeration<AbstractButton> e = buttonGroup.getElements();
			while (e.hasMoreElements())
			{
				this.restoreErrorlessState(restriction, e.nextElement());
			}
		}
		else
		{

			Color defaultForeground;

			// The foreground is taken from the look-and-feel defaults, chosen by enabled state and
			// by whether the component is a button, a combo box or anything else.
			if (component.isEnabled())
			{

				if (component instanceof AbstractButton)
				{
					defaultForeground = UIManager.getColor("Button.foreground");
				}
				else if (component instanceof JComboBox)
				{
					defaultForeground = UIManager.getColor("ComboBox.foreground");
				}
				else
				{
					defaultForeground = UIManager.getColor("TextField.foreground");
				}

			}
			else
			{

				if (component instanceof AbstractButton)
				{
					defaultForeground = UIManager.getColor("Button.disabledForeground");
				}
				else if (component instanceof JComboBox)
				{
					defaultForeground = UIManager.getColor("ComboBox.disabledForeground");
				}
				else
				{
					defaultForeground = UIManager.getColor("Frame.disabledForeground");
				}
			}

			// Use the same values as system default
			component.setBackground(SystemColor.controlLtHighlight);
			component.setForeground(defaultForeground);

			// Removes the message that handleErrorState attached.
			component.setToolTipText(null);
		}
	}

	@Override
	public boolean isBlockedInErrorState()
	{
		// Fixed answer; no input or state affects it.
		return false;
	}
}
