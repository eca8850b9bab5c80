/*
 * Persists one configurable parameter as a row addressed by section and key, holding a string
 * value and a validity period from gueltigVon to an optional gueltigBis. The mapping annotations
 * sit on the getters, so persistence goes through the properties rather than the fields. The
 * unique constraint on section plus key means the ReadBySectionAndKey query returns at most one
 * row. That holds even across different validity periods.
 */
package de.solvolia.sla.common.fachobjekt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * Steuerungsparameter, die konfiguriert werden.
 */
@Entity
@Table(name = "OD_PARAMETER", uniqueConstraints = {@UniqueConstraint(columnNames = {"section", "key"})})
@SequenceGenerator(name = "OD_PARAMETER_SequenceGenerator", sequenceName = "OD_PARAMETER_SEQ", allocationSize = 1)
@NamedQueries({ //
        // Both queries take named parameters; ReadBySection returns every parameter of a section,
        // or an empty result if the section is unknown.
        @NamedQuery(name = "ReadBySectionAndKey", query = "FROM SteuerungsParameter WHERE section = :section AND key = :key"), //
        @NamedQuery(name = "ReadBySection", query = "FROM SteuerungsParameter WHERE section = :section") //
})
public class SteuerungsParameter extends FachobjektKopfsatz {

    /** Die Section des Parameters. */
    private String _section;

    /** Der Schlüssel des Parameters. */
    private String _key;

    /** Der Wert des Parameters. */
    private String _value;

    /** Der Beginn des Gültigkeitszeitraums. */
    private Date _gueltigVon;

    /** Das Ende des Gültigkeitszeitraums. */
    private Date _gueltigBis;

    /**
     * Leerer Konstruktor.
     */
    public SteuerungsParameter() {
    }

    /**
     * Initialisiert den SteuerungsParameter.
     * 
     * @param pSection
     *            Beschreibender Abschnitt als Oberbegriff.
     * @param pKey
     *            Schlüssel als Parameterbezeichner
     * @param pValue
     *            Wert zum Parameter
     */
    public SteuerungsParameter(String pSection, String pKey, String pValue) {
        // The validity dates stay null here; gueltigVon must be set before persisting because its
        // column is not nullable.
        _section = pSection;
        _key = pKey;
        _value = pValue;
    }

    // The id comes from OD_PARAMETER_SEQ with allocation size 1, so each insert draws one fresh
    // sequence value and no ids are cached in memory; _id is inherited from FachobjektKopfsatz.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "OD_PARAMETER_SequenceGenerator")
    @Column(name = "ID", nullable = false, insertable = true, updatable = true, precision = 22, scale = 0)
    public long getId() {
        return _id;
    }

    @Column(nullable = false)
    public String getSection() {
        return _section;
    }

    public void setSection(String pSection) {
        _section = pSection;
    }

    @Column(nullable = false)
    public String getKey() {
        return _key;
    }

    public void setKey(String pKey) {
        _key = pKey;
    }

    @Column(nullable = false)
    public String getValue() {
        return _value;
    }

    public void setValue(String pValue) {
        _value = pValue;
    }

    // TIMESTAMP keeps both the date and the time of day of the validity start.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(nullable = false)
    public Date getGueltigVon() {
        return _gueltigVon;
    }

    public void setGueltigVon(Date pGueltigVon) {
        _gueltigVon = pGueltigVon;
    }

    // Nullable column, so a parameter can be stored without an end of validity.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(nullable = true)
    public Date getGueltigBis() {
        return _gueltigBis;
    }

    public void setGueltigBis(Date pGueltigBis) {
        _gueltigBis = pGueltigBis;
    }
}
