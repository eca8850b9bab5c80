package de.solvolia.sla.common.fachobjekt.productconnector;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

public abstract class ProductConnectorDtoValidator<T extends ProductConnectorDto> extends AbstractValidator<T> {

    public ProductConnectorDtoValidator() {
        super();
    }

    /**
     * Messages produced here are gathered in the given parent validator.
     */
    public ProductConnectorDtoValidator(AbstractValidator<?> pParentValidator) {
        super(pParentValidator);
    }

    /**
     * Führt die Standardprüfungen aus und ruft danach <code>validateAfterDefaultCheck(T p)</code> auf.
     * 
     * @deprecated Verwende die Methode <code>validateAfterDefaultCheck(T p)</code> in der dein Produktspezifischer Validator seine Arbeit macht.
     * 
     */
    @Override
    @Deprecated
    public void validate(T p) {
        // A null object is reported, not thrown, and validateAfterDefaultCheck is then not called.
        if (p == null) {
            addValidationMessage(new ValidationMessage("DataTransferObject", "", AbstractRestriction.Type.NOT_NULL,
                    "Zu validierendes Objekt darf nicht null sein!"));
        } else {
            validateAfterNullCheck(p);
        }
    }

    /**
     * Wird nur abgearbeitet, wenn das Objekt selber nicht null ist.
     * 
     * @param p
     */
    private void validateAfterNullCheck(T p) {
        checkNotNull("", "Datentyp", p.getDatentyp());
        checkNotNull("", "EmpfaengerName", p.getEmpfaengerName());

        checkStringNotEmpty("", "Datentyp", p.getDatentyp());
        checkStringNotEmpty("", "EmpfaengerName", p.getEmpfaengerName());

        // The match must be exact. A subclass instance carrying its parent's class name fails. A
        // null datentyp also fails here, on top of the NOT_NULL message.
        if (!p.getClass().getName().equals(p.getDatentyp())) {
            addValidationMessage(new ValidationMessage("Datentyp", "", AbstractRestriction.Type.ILLEGAL_CONTEXT,
                    "Datentyp des Objektes stimmt nicht mit dem im Objekt hinterlegten datentyp überein"));
        }

        // This runs even when the default checks have already added messages. p is non-null, but
        // its fields may still be null or empty.
        validateAfterDefaultCheck(p);
    }

    /**
     * Produktspezifische Prüfungen, die nach den Standardprüfungen ausgeführt werden.
     */
    protected abstract void validateAfterDefaultCheck(T p);
}
