/*
 * Binds a validation rule to one Swing component and re-checks its input whenever the component
 * changes. A subclass supplies validateCriteria. setComponent registers this object as the
 * matching listener: document, action, item or key events, plus focus and property changes. Each
 * of those events leads to reValidate, which reads the input as a string, runs the check and
 * passes the outcome to the ValidationPolicy. Installed as the component's InputVerifier, it holds
 * focus only through shouldYieldFocus and the flag that reValidate sets.
 */
package de.solvolia.sla.common.restriction;

import de.solvolia.sla.common.util.ClassUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.text.ParseException;

import javax.swing.ButtonModel;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public abstract class AbstractRestriction 
							extends InputVerifier 
							
		  					implements KeyListener, FocusListener, DocumentListener, PropertyChangeListener,
		  					ActionListener,
		  					ItemListener,
		  			  		Serializable 
{
	
	/**
	 * Named boolean arguments for restriction constructors, used by SlaRestrictions to mark
	 * whether a value may be null.
	 */
	public static final boolean MAY_BE_NULL = true;
	
	public static final boolean MAY_NOT_BE_NULL = false;
	
	public static final boolean WEEKEND_ALLOWED = true;
	
	public static final boolean WEEKEND_NOT_ALLOWED = false;
	
	/**
	 * Category of a violation; ValidationMessage.isWarning treats NOT_DEFINED, NOT_NULL and
	 * ILLEGAL_CONTEXT as warnings and the other three as errors.
	 */
	public enum Type {
		NOT_DEFINED,
		NOT_NULL,
		STRING_LENGTH,
		VALUE_RANGE,
		ILLEGAL_INPUT,
		ILLEGAL_CONTEXT
	}
	
	/**
	 * Current violation text; null means the last check passed, which isRestrictionViolation
	 * relies on.
	 */
	private String _fehlerText = null; 
	
	private ValidationPolicy _validationPolicy;
	
	private Type _type = Type.NOT_DEFINED;
	
	/**
	 * Set by reValidate when a check fails under a policy that blocks in error state, and cleared
	 * on the next passing or disabled check; shouldYieldFocus returns its negation.
	 */
	private boolean _focusBlocked = false;
	
	/**
	 * When false, reValidate skips the check and treats the input as valid; kept in step with the
	 * component's enabled state and, for text components, its editable state.
	 */
	private boolean _enabled = true;
	
	private JComponent _component;
	
	/**
	 * Name and source default to empty and are only overwritten by the connect methods when
	 * non-null values are available.
	 */
	private String _componentName = "";
	
	private String _componentSource = "";
	
	public AbstractRestriction(ValidationPolicy validationPolicy) {
		_validationPolicy = validationPolicy;
	}
	
	/**
	 * reValidate uses the return value, while AbstractValidator ignores it and reads
	 * isRestrictionViolation, so a failure is only collected there when it is recorded with
	 * setMessage.
	 */
	public abstract boolean validateCriteria(String eingabe);
	
	public static AbstractRestriction connectNamedRestrictionToGui (RestrictionEnum enumValue, JComponent component, String componentSource) {
		// Works on the value ClassUtils.deepClone returns for the enum's restriction, not on the
		// enum's instance directly.
		AbstractRestriction abstractRestriction = ClassUtils.deepClone(enumValue.getRestriction());
		abstractRestriction.setComponent(component);
		if (component.getName() != null) {
			abstractRestriction.setComponentName(component.getName());
		}
		if (componentSource != null) {
			abstractRestriction.setComponentSource(componentSource);
		}
		// Must run before setInputVerifier: it disables and detaches whatever verifier is still
		// installed, and after the swap that would be the new restriction.
		clearRestriction (component);
		component.setInputVerifier(abstractRestriction);
		return abstractRestriction;
	}
	
	/**
	 * Disables the component's current restriction and removes its listeners via
	 * setComponent(null); verifiers of other types are left in place.
	 */
	public static void clearRestriction (JComponent component) {
		InputVerifier inputVerifier = component.getInputVerifier();
		if (inputVerifier instanceof AbstractRestriction) {
			AbstractRestriction abstractRestriction = (AbstractRestriction)inputVerifier;
			abstractRestriction.setEnabled(false);
			abstractRestriction.setComponent(null);
			component.setInputVerifier(null);
		}
	}
	
	/**
	 * Unlike connectNamedRestrictionToGui, binds the given instance directly and does not clear an
	 * earlier restriction on the component.
	 */
	public static void connectRestrictionToGui (AbstractRestriction restriction, JComponent component, String componentSource) {
		restriction.setComponent(component);
		if (component.getName() != null) {
			restriction.setComponentName(component.getName());
		}
		if (componentSource != null) {
			restriction.setComponentSource(componentSource);
		}
		component.setInputVerifier(restriction);
	}
	
	public void setComponent(JComponent component) {
		
		// Listeners move from the old component to the new one; both calls ignore null, so binding
		// a first component or unbinding with null works.
		modifyListener(_component, false);
		
		modifyListener(component, true);
		
		_component = component;
		
		// Syncs the enabled flag from the new component: a text field that is enabled but not
		// editable, for example, yields doEnabled false and switches the restriction off. With a
		// null component the flag stays as it was.
		if (getComponent() != null) {
			boolean doEnabled = false;
			if (getComponent() instanceof JTextComponent) {
				doEnabled = getComponent().isEnabled() && ((JTextComponent)getComponent()).isEditable();
			} else {
				doEnabled = getComponent().isEnabled();
			}
			if (isEnabled() != doEnabled) {
				setEnabled(doEnabled);
			}
		}
		
	}

	private void modifyListener(JComponent component, boolean add) {
		if (component != null) {
			
			// JTextComponent is tested first, so a JFormattedTextField also gets a document
			// listener and each text edit revalidates.
			if (component instanceof JTextComponent) {
				
				JTextComponent textComponent = (JTextComponent)component;
				if (add) {
					textComponent.getDocument().addDocumentListener(this);
				} else {
					textComponent.getDocument().removeDocumentListener(this);
				}
				
			} else if (component instanceof JComboBox) {
				
				JComboBox comboBox = (JComboBox)component;
				if (add) {
					comboBox.addActionListener(this);
				} else {
					comboBox.removeActionListener(this);
				}
				
			} else if (component instanceof ButtonSet) {
				
				// ButtonSet forwards the item listener only to the buttons it holds at this
				// moment; buttons added later are not watched.
				ButtonSet buttonSet = (ButtonSet)component;
				if (add) {
					buttonSet.addItemListener(this);
				} else {
					buttonSet.removeItemListener(this);
				}
				
			}  else if (component instanceof JCheckBox) {
				
				JCheckBox checkBox = (JCheckBox)component;
				if (add) {
					checkBox.addItemListener(this);
				} else {
					checkBox.removeItemListener(this);
				}
				
			}  else {
				
				// Other components fall back to key events and revalidate on keyReleased.
				if (add) {
					component.addKeyListener(this);
				} else {
					component.removeKeyListener(this);
				}
			}
			
			// Focus and property listeners go on every kind of component, so focus changes and
			// enabled or editable changes also revalidate.
			if (add) {
				component.addFocusListener(this);
				component.addPropertyChangeListener(this);
			} else {
				component.removeFocusListener(this);
				component.removePropertyChangeListener(this);
			}
		}
	}
	
	public String getMessage () {
		return _fehlerText;
	}
	
	protected void setMessage (String fehlerText) {
		_fehlerText = fehlerText;
	}
	
	public String getComponentName () {
		return _componentName;
	}

	public void setComponentName (String componentName) {
		_componentName = componentName;
	}
	
	public String getComponentSource () {
		return _componentSource;
	}

	public void setComponentSource (String componentSource) {
		_componentSource = componentSource;
	}
	
	public Type getType () {
		return _type;
	}

	public void setType (Type type) {
		_type = type;
	}
	
	public ValidationPolicy getValidationPolicy() {
		return _validationPolicy;
	}

	public void setValidationPolicy(ValidationPolicy validationPolicy) {
		_validationPolicy = validationPolicy;
	}
	
	public boolean isRestrictionViolation () {
		return _fehlerText != null;
	}
	

	
	@Override
	@Deprecated
	public boolean verify(JComponent input) {
		// reValidate returns true whenever a component is bound, so for a bound component this
		// never vetoes the focus move; blocking comes from shouldYieldFocus.
		return reValidate();
	}
	
	/**
	 * Returns whether a component was bound, not whether the input is valid; the check's result
	 * shows through getMessage and the policy's reaction.
	 */
	public boolean reValidate () {
		
		if (getComponent() != null) {
			
			_fehlerText = null;

			String eingabe = null;
			
			// The input is the text for text components, the selected item's toString for a combo
			// box and the selected ButtonModel's toString for a ButtonSet. A ticked check box
			// gives its text and an unticked one null; any other component type throws
			// IllegalArgumentException.
			if (getComponent() instanceof JTextComponent) {
				eingabe = ((JTextComponent)getComponent()).getText();
			} else if (getComponent() instanceof JComboBox) {
				Object object = ((JComboBox)getComponent()).getSelectedItem();
				eingabe = object != null ? object.toString() : null;
			} else if (getComponent() instanceof ButtonSet) {
				ButtonModel object = ((ButtonSet)getComponent()).getSelection();
				eingabe = object != null ? object.toString() : null;
			}  else if (getComponent() instanceof JCheckBox) {
				boolean object = ((JCheckBox)getComponent()).isSelected();
				eingabe = object ? ((JCheckBox)getComponent()).getText() : null;
			} else {
				throw new IllegalArgumentException("Diese Restriction ist derzeit nur f\u00fcr JTextComponent, JComboBox und ButtonSet ausgepr\u00e4gt!");
			}
			
			// A disabled restriction skips the check and takes the errorless branch, so disabling
			// clears any error display and focus block.
			if (isEnabled() && !validateCriteria(eingabe)) {
				
				if (getValidationPolicy() != null) {
					getValidationPolicy().handleErrorState(this, getComponent());
					if (getValidationPolicy().isBlockedInErrorState()) {
						_focusBlocked = true;				
					}
				}
				
			} else {
				
				if (getValidationPolicy() != null) {
					getValidationPolicy().restoreErrorlessState(this, getComponent());
				}
				
				_focusBlocked = false;
			}
			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean shouldYieldFocus(JComponent input) {
		return !_focusBlocked;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Only key release triggers revalidation; key press and key typed are ignored.
		reValidate();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
	
    @Override
    public void focusGained(FocusEvent e) {
    	reValidate();
    }
    
    @Override
    public void focusLost(FocusEvent e) {
    	
    	if (getComponent() != null) {
    		
    		// Enabled formatted fields are normalised before the check: empty text commits a null
    		// value, and non-empty text is trial-parsed by the formatter.
    		if (isEnabled() && (getComponent() instanceof JFormattedTextField)) {

    			JFormattedTextField formattedTextField = ((JFormattedTextField)getComponent());
    			try {
	    			if (formattedTextField.getText().length() == 0) {
	    				formattedTextField.setValue(null);
	    			}
    				if (formattedTextField.getText() != null && formattedTextField.getText().length() != 0 && formattedTextField.getFormatter() != null) {
    					formattedTextField.getFormatter().stringToValue(formattedTextField.getText());
    				}
    			} catch (ParseException e1) {
    				// On a parse error, the current non-null value is set again, which reformats
    				// the text to the last valid value. This is skipped when the field commits or
    				// persists its text on focus loss.
    				if (formattedTextField.getFocusLostBehavior() != JFormattedTextField.COMMIT
    				 && formattedTextField.getFocusLostBehavior() != JFormattedTextField.PERSIST 
    				 && formattedTextField.getValue() != null) {
    					formattedTextField.setValue(formattedTextField.getValue());
    				}
    			}
    		}
    		
	    	reValidate();
	    }
    }

	public void setEnabled(boolean enabled) {
		_enabled = enabled;
	}

	public boolean isEnabled() {
		return _enabled;
	}
	
	@Override
    public void changedUpdate(DocumentEvent event) {
    	reValidate ();
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
    	reValidate ();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
    	reValidate ();
    }
    
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		// The enabled property, and the editable property for text components, is copied directly
		// into the enabled flag before rechecking.
		if (evt.getPropertyName().equalsIgnoreCase("enabled")) {
			setEnabled((Boolean)evt.getNewValue());
			reValidate();
		} else if (evt.getSource() instanceof JTextComponent && evt.getPropertyName().equalsIgnoreCase("editable")) {
			setEnabled((Boolean)evt.getNewValue());
			reValidate();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		reValidate();
	}
	
	@Override
	public void itemStateChanged(ItemEvent event) {
		reValidate();
	}

	public JComponent getComponent() {
		return _component;
	}

}
