/*
 * Validates a ProductConnectorData in two stages. First, recipient, data type and payload are
 * checked for null and empty values. Then the data type is resolved to a class, the payload is
 * unmarshalled as that ProductConnectorDto type, and the DTO's own validator runs with this
 * validator as its parent. Problems with the data type become validation messages, while failures
 * during unmarshalling or DTO validation end as an exception.
 */
package de.solvolia.sla.common.fachobjekt.productconnector;

import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.ProductConnectorJAXBUtils;

/**
 * Stellt alle nötigen Validierungen für <code>ProductConnectorData</code> zur Verfügung. Prüft alle Pflichtfelder auf null bzw. leere Strings
 * und validiert die enthaltenen Daten mit dem Validator des angegebenen Datentyps.
 */
public class ProductConnectorDataValidator extends AbstractValidator<ProductConnectorData> {

    @Override
    public void validate(ProductConnectorData p) {
        // A null object yields a single NOT_NULL message, and the field checks are skipped because
        // they would dereference it.
        if (p == null) {
            addValidationMessage(new ValidationMessage(ProductConnectorData.class.getSimpleName(), "", AbstractRestriction.Type.NOT_NULL,
                    "Zu validierendes Fachobjekt darf nicht null sein!"));
        } else {
            validateAfterNullCheck(p);
        }
    }

    /**
     * Wird nur abgearbeitet, wenn das Objekt selber nicht null ist.
     * 
     * @param p
     */
    private void validateAfterNullCheck(ProductConnectorData p) {
        checkValuesEmpty(p);
        // This runs even after empty-field messages, so a missing data type is reported both here
        // and by checkDatentyp.
        checkDatentyp(p);
    }

    private void checkValuesEmpty(ProductConnectorData p) {
        checkNotNull("", "EmpfaengerName", p.getEmpfaengerName());
        checkStringNotEmpty("", "EmpfaengerName", p.getEmpfaengerName());

        checkNotNull("", "Datentyp", p.getDatentyp());
        checkStringNotEmpty("", "Datentyp", p.getDatentyp());

        checkNotNull("", "Daten", p.getDaten());
        checkStringNotEmpty("", "Daten", p.getDaten());
    }

    private void checkDatentyp(ProductConnectorData p) {
        try {
            // A null data type makes Class.forName throw NullPointerException, which is caught
            // below and reported as an unknown class.
            Class c = Class.forName(p.getDatentyp());
            // For example, "java.lang.String" loads but is not a ProductConnectorDto subtype, so
            // it receives the unsuitable-class message instead.
            if (ProductConnectorDto.class.isAssignableFrom(c)) {

                checkDaten(p, c);

            } else {
                addValidationMessage(new ValidationMessage("Datentyp", "", AbstractRestriction.Type.ILLEGAL_CONTEXT,
                        "Class.forName(datentyp) Liefert keine passende Klasse"));
            }
        } catch (ClassNotFoundException | NullPointerException e) {
            addValidationMessage(new ValidationMessage("Datentyp", "", AbstractRestriction.Type.ILLEGAL_CONTEXT,
                    "Class.forName(datentyp) findet keine Klasse"));
        }
    }

    private void checkDaten(ProductConnectorData p, Class<? extends ProductConnectorDto> c) {
        try {
            // Any failure here, such as malformed XML or an error in the DTO validator, is
            // rethrown unchecked and aborts validation instead of adding a message.
            ProductConnectorDto dto = ProductConnectorJAXBUtils.unmarshall(c, p.getDaten());
            // Passing this validator as the parent lets the DTO validator's messages collect here.
            dto.getValidator(this).validate(dto);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

}
