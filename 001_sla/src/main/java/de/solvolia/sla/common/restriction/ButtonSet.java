/*
 * Wraps a ButtonGroup in a JComponent so a group of radio buttons can be bound to an
 * AbstractRestriction like a single field. Most methods delegate to the group, while the listener
 * and enabling methods apply to each member button.
 */
package de.solvolia.sla.common.restriction;

import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;

public class ButtonSet extends JComponent {

	ButtonGroup _buttonGroup = new ButtonGroup ();
	
	  public void add(AbstractButton b) {
		  _buttonGroup.add(b);
	  }


	public void clearSelection() {
		_buttonGroup.clearSelection();
	}

	public boolean equals(Object obj) {
		// True for the wrapper itself or for whatever the wrapped group equals; hashCode uses the
		// group's hash to match.
		return obj == this || _buttonGroup.equals(obj);
	}

	public int getButtonCount() {
		return _buttonGroup.getButtonCount();
	}

	public Enumeration<AbstractButton> getElements() {
		return _buttonGroup.getElements();
	}

	public ButtonModel getSelection() {
		return _buttonGroup.getSelection();
	}

	public int hashCode() {
		return _buttonGroup.hashCode();
	}

	public boolean isSelected(ButtonModel m) {
		return _buttonGroup.isSelected(m);
	}

	public void remove(AbstractButton b) {
		_buttonGroup.remove(b);
	}

	public void setSelected(ButtonModel m, boolean b) {
		_buttonGroup.setSelected(m, b);
	}

	public String toString() {
		return _buttonGroup.toString();
	}

	/**
	 * Reaches only buttons already in the group, so add them before a restriction is bound.
	 */
	public void addItemListener (ItemListener listener) {
		Enumeration<AbstractButton> elements = _buttonGroup.getElements();
		while (elements.hasMoreElements()) {
			elements.nextElement().addItemListener(listener);
		}
	}

	public void removeItemListener (ItemListener listener) {
		Enumeration<AbstractButton> elements = _buttonGroup.getElements();
		while (elements.hasMoreElements()) {
			elements.nextElement().removeItemListener(listener);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		Enumeration<AbstractButton> elements = _buttonGroup.getElements();
		while (elements.hasMoreElements()) {
			elements.nextElement().setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}
}
