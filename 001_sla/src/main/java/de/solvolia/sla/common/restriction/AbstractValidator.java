/*
 * Collects validation messages for a domain object of type T rather than stopping at the first
 * error. A subclass implements validate and calls the check helpers. These run AbstractRestriction
 * checks without any component and append one ValidationMessage per violation. validateFachobjekt
 * clears the list, runs validate and throws a ValidationException with the joined texts if
 * anything was collected. A validator built with a parent shares the parent's list, so nested
 * validators add to one result.
 */
package de.solvolia.sla.common.restriction;

import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.restrictions.NotNullRestriction;
import de.solvolia.sla.common.restriction.restrictions.StringNotEmptyRestriction;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.common.util.DefaultFormats;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractValidator<T> implements Serializable {
	
	/**
	 * Immutable record of one violation; equality, hash code and ordering all use the same four
	 * fields.
	 */
	public static class ValidationMessage implements Comparable<ValidationMessage>, Serializable {
		
		private final String _fieldName;
		
		private final String _source;
		
		private final Type _type;
		
		private final String _message;
		
		public ValidationMessage (String fieldName, String source, Type type, String message) {
			_fieldName = fieldName;
			_source= source;
			_type = type;
			_message = message;
		}

		public Type getType() {
			return _type;
		}

		public String getMessage() {
			return _message;
		}

		public String getFieldName() {
			return _fieldName;
		}

		public String getSource() {
			return _source;
		}
		
		/**
		 * Only NOT_NULL, NOT_DEFINED and ILLEGAL_CONTEXT count as warnings; STRING_LENGTH,
		 * VALUE_RANGE, ILLEGAL_INPUT and a null type count as errors.
		 */
		public boolean isWarning () {
			return _type == Type.NOT_NULL || _type == Type.NOT_DEFINED || _type == Type.ILLEGAL_CONTEXT;
		}
		
		public boolean isError () {
			return !isWarning();
		}

		@Override
		public int compareTo(ValidationMessage other) {
			
			if (other == this) {
				return 0;
			}
			
			// A null argument sorts before every message instead of throwing.
			if (other == null) {
				return 1;
			} 
			
			// The pairs are passed to ClassUtils.compareTo in the order source, field name, type,
			// message.
			return ClassUtils.compareTo(getSource(), other.getSource(), 
										getFieldName(), other.getFieldName(), 
										getType(), other.getType(), 
										getMessage(), other.getMessage());
			
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((_source == null) ? 0 : _source.hashCode());
			result = prime * result + ((_fieldName == null) ? 0 : _fieldName.hashCode());
			result = prime * result + ((_message == null) ? 0 : _message.hashCode());
			result = prime * result + ((_type == null) ? 0 : _type.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ValidationMessage other = (ValidationMessage) obj;
			if (_source == null) {
				if (other._source != null) {
					return false;
				}
			} else if (!_source.equals(other._source)) {
				return false;
			}
			if (_fieldName == null) {
				if (other._fieldName != null) {
					return false;
				}
			} else if (!_fieldName.equals(other._fieldName)) {
				return false;
			}
			if (_message == null) {
				if (other._message != null) {
					return false;
				}
			} else if (!_message.equals(other._message)) {
				return false;
			}
			if (_type == null) {
				if (other._type != null) {
					return false;
				}
			} else if (!_type.equals(other._type)) {
				return false;
			}
			return true;
		}
	
	}

	/**
	 * Each call creates a new restriction with a null policy, so a check starts with no message
	 * left over from an earlier call.
	 */
	private static final RestrictionEnum NOT_NULL_RESTRICTION = new RestrictionEnum() {

		@Override
		public AbstractRestriction getRestriction() {
			return new NotNullRestriction(null);
		}
	};

	private static final RestrictionEnum STRING_NOT_EMPTY_RESTRICTION = new RestrictionEnum() {

		@Override
		public AbstractRestriction getRestriction() {
			return new StringNotEmptyRestriction(null);
		}
	};
	
	private final ArrayList<ValidationMessage> _validationMessageList;
	
	protected final Logger _logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Shares the parent's message list instead of creating one; a null parent throws
	 * NullPointerException.
	 */
	public AbstractValidator(AbstractValidator<?> parentValidator) {
		super();
		_validationMessageList = parentValidator._validationMessageList;
	}

	public AbstractValidator() {
		super();
		_validationMessageList = new ArrayList<>();
	}
	
	/**
	 * Clearing first drops messages from an earlier run, including those added by validators
	 * sharing the list.
	 */
	public final void validateFachobjekt (T fachobjekt) throws ValidationException {
       getValidationMessageList().clear();
       
       validate(fachobjekt);
       
       if (!isValidationfree()) {
           throw new ValidationException(getViolationTexts(), this);
       }
	}
	
	public abstract void validate(T fachobjekt);
	
	protected boolean collectNamedRestrictionMessage (RestrictionEnum enumValue, Object object, String source, String fieldName) {
		
		// Values are turned into the string form a GUI field would hold: dates via
		// COMBINED_DEFAULT_DATE_FORMAT, and decimals with separators swapped, so BigDecimal
		// 1234.50 becomes "1234,50".
		String value = null;
		if (object != null) {
			if (object instanceof Date) {
				value = DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT.format((Date)object);
			} else if (object instanceof BigDecimal) {
				// swap decimal and grouping separators
				value = object.toString().replace(",", "@").replace(".", ",").replace("@", ".");
			} else {
				value = object.toString();
			}
		}
		
		// A violation is detected only through the message the restriction records. A named
		// restriction such as SlaRestrictions hands back its one shared instance here.
		AbstractRestriction abstractRestriction = enumValue.getRestriction();
		abstractRestriction.validateCriteria(value);
		if (abstractRestriction.isRestrictionViolation()) {
			ValidationMessage validationMessage = new ValidationMessage(fieldName, source, abstractRestriction.getType(), abstractRestriction.getMessage());
			_validationMessageList.add(validationMessage);
			return false;
		}
		return true;
	}

	/**
	 * Only a null value is checked; non-null values add nothing.
	 */
	protected void checkNotNull (String source, String fieldName, Object wert) {
		if (wert == null) {
			collectNamedRestrictionMessage(NOT_NULL_RESTRICTION, wert, source, fieldName);
		}
	}

	protected void checkStringNotEmpty (String source, String fieldName, String wert) {
		collectNamedRestrictionMessage(STRING_NOT_EMPTY_RESTRICTION, wert, source, fieldName);
	}

	/**
	 * Exactly one non-null argument passes. With arguments (null, a, b), a and b non-null give
	 * count 2 and a message ending in their simple class names joined by a comma. All null, or no
	 * arguments, gives the not-null message.
	 */
	protected void checkChoiceNotNull (String source, String fieldName, Fachobjekt ... f) {

		int count = 0; String elemente = "";
		String delimiter = "";
		for (Fachobjekt object : f) {
			if (object != null) {
				count++;
				elemente += delimiter + object.getClass().getSimpleName();
				delimiter = ",";
			}
		}
		if (count == 0) {
			collectNamedRestrictionMessage(NOT_NULL_RESTRICTION, null, source, fieldName);
		} else if (count > 1) {
			AbstractRestriction abstractRestriction = NOT_NULL_RESTRICTION.getRestriction();
			ValidationMessage validationMessage = new ValidationMessage(fieldName, source, abstractRestriction.getType(), "Es darf nur ein Element gef\u00fcllt sein " + elemente);
			_validationMessageList.add(validationMessage);
		}
	}
	/**
	 * One line per message in the form (ValidatorClass) field:message, using this validator's
	 * class name even for messages added by a child sharing the list; no trailing separator.
	 */
	public String getViolationTexts () {
		StringBuilder stringBuffer = new StringBuilder ();
		
		String delimiter = "";
		
		String lineSeparator = System.getProperty("line.separator");
		for (ValidationMessage validationMessage : getValidationMessageList()) {
		  stringBuffer.append(delimiter);
		  stringBuffer.append ("(");
		  stringBuffer.append (getClass().getSimpleName());
		  stringBuffer.append (") ");
		  stringBuffer.append(validationMessage.getFieldName());
		  stringBuffer.append(":");
		  stringBuffer.append(validationMessage.getMessage());	
		  delimiter = lineSeparator;
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Same format, skipping each message whose formatted text contains excludePattern; null
	 * excludes nothing. The delimiter is set only after an appended message, so skipped ones leave
	 * no blank lines.
	 */
	public String getViolationTexts(String excludePattern) {
      StringBuilder stringBuffer = new StringBuilder ();
      
      String delimiter = "";
      
      String lineSeparator = System.getProperty("line.separator");
      for (ValidationMessage validationMessage : getValidationMessageList()) {
        String text = "(" + getClass().getSimpleName() + ") " + validationMessage.getFieldName() + ":"
                      + validationMessage.getMessage();
        if (excludePattern != null) {
          if (text.contains(excludePattern)) {
            continue;
          }
        }
        stringBuffer.append(delimiter);
        stringBuffer.append (text);  
        delimiter = lineSeparator;
      }
      return stringBuffer.toString();
  }
	
	public void addValidationMessage(ValidationMessage validationmessage) {
		getValidationMessageList().add(validationmessage);
	}

	public boolean isValidationfree() {
		return getValidationMessageList().isEmpty();
	}

	/**
	 * Returns the live list, not a copy; changes through it affect every validator sharing it.
	 */
	public final ArrayList<ValidationMessage> getValidationMessageList() {
		return _validationMessageList;
	}
}
