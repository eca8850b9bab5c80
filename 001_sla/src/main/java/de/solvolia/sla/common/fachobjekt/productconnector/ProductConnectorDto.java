package de.solvolia.sla.common.fachobjekt.productconnector;

import de.solvolia.sla.common.restriction.AbstractValidator;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(namespace = "http://nds.sla.de/common/FrameworkproductConnector/schema")
@XmlType(namespace = "http://nds.sla.de/common/FrameworkproductConnector/schema")
public abstract class ProductConnectorDto implements Serializable {

    /**
     * Liefert den Validator für dieses Fachobjekt. Muss in den abgeleiteten DataTransferObjekt-Klassen implementiert werden.
     * 
     * @return Validator für dieses Fachobjekt
     */
    public abstract ProductConnectorDtoValidator getValidator();

    /**
     * Liefert den Validator für dieses Fachobjekt. Der als Parameter übergebene Validator wird als Parentvalidator durchgereicht. Muss in den abgeleiteten
     * DataTransferObjekt-Klassen implementiert werden.
     * 
     * @param pParentValidator
     *            Parent-Validator, in dem die generierten Ausgaben des Validators zusammengefaßt werden.
     * @return Validator für dieses Fachobjekt
     */
    public abstract ProductConnectorDtoValidator getValidator(AbstractValidator<?> pParentValidator);

    /** Der Name des Empfängers */
    private String _empfaengerName;

    /** Die Klasse der Daten, die hier gespeichert sind */
    private String _datentyp = this.getClass().getName();

    /**
     * final keeps subclasses from changing how the receiver name is stored or read.
     */
    public final void setEmpfaengerName(String pEmpfaengerName) {
        _empfaengerName = pEmpfaengerName;
    }

    public final String getEmpfaengerName() {
        return _empfaengerName;
    }

    /**
     * datentyp defaults to the runtime class name. Any other value makes
     * ProductConnectorDtoValidator report ILLEGAL_CONTEXT. JAXB fills it through this public
     * setter pair.
     */
    public void setDatentyp(String pDatentyp) {
        _datentyp = pDatentyp;
    }

    public String getDatentyp() {
        return _datentyp;
    }

}
