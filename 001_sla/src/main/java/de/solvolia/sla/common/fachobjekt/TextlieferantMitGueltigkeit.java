/*
 * Mapped superclass that adds a description, a long description and a code to its subclasses, all
 * stored in non-null columns and exposed as XML attributes. Because the class itself is
 * XmlTransient, these attributes are written as part of each concrete subclass. Its getters supply
 * the SlaParameterEnum members.
 */
package de.solvolia.sla.common.fachobjekt;

import de.solvolia.sla.common.params.SlaParameterEnum;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@MappedSuperclass
@XmlTransient
public abstract class TextlieferantMitGueltigkeit extends KomplexParameter implements SlaParameterEnum {

    private String _bezeichnung;

    private String _bezeichnungLang;

    private String _fachCode;

    @XmlAttribute
    @Column(nullable = false)
    public String getBezeichnung() {
        return _bezeichnung;
    }

    public void setBezeichnung(String pBezeichnung) {
        this._bezeichnung = pBezeichnung;
    }

    @Override
    @XmlAttribute
    @Column(nullable = false)
    public String getBezeichnungLang() {
        return _bezeichnungLang;
    }

    public void setBezeichnungLang(String pBezeichnungLang) {
        this._bezeichnungLang = pBezeichnungLang;
    }

    @Override
    @XmlAttribute
    @Column(nullable = false)
    public String getFachCode() {
        return _fachCode;
    }

    public void setFachCode(String pFachCode) {
        this._fachCode = pFachCode;
    }

    /**
     * Enum-style callers get the short description as the constant name, so it should be unique
     * within a subclass.
     */
    @Override
    public String name() {
        return getBezeichnung();
    }
}
