package de.solvolia.sla.common.andi.settings;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the two fields directly. The setters are not called
 * during unmarshalling, so logic added to them would be bypassed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bezeichnung",
    "wert"
})
@XmlRootElement(name = "setting")
public class Setting implements Serializable {

    // Both values are attributes of the setting element. Settings uses bezeichnung as the key for
    // looking up this entry.
    @XmlAttribute(required = true)
    protected String bezeichnung;
    @XmlAttribute(required = true)
    protected String wert;

    /**
     * Gets the value of the bezeichnung property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBezeichnung() {
        return bezeichnung;
    }

    /**
     * Sets the value of the bezeichnung property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setBezeichnung(String value) {
        this.bezeichnung = value;
    }

    /**
     * Gets the value of the wert property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWert() {
        return wert;
    }

    /**
     * Sets the value of the wert property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWert(String value) {
        this.wert = value;
    }
}
