/*
 * Stores one XML payload per recipient and data type; the unique constraint on that pair means
 * findMessage returns at most one row. A second insert with the same pair fails on the constraint.
 * findGarbage selects entries whose prozessschritt date lies before the given date. The
 * prozessschritt property is not declared in this class.
 */
package de.solvolia.sla.common.fachobjekt.productconnector;

import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "UD_FWPCONN", uniqueConstraints = {@UniqueConstraint(columnNames = {"datentyp", "empfaengerName"})})
@SequenceGenerator(name = "UD_FWPCONN_SEQ", sequenceName = "UD_FWPCONN_SEQ", allocationSize = 1)
@NamedQueries({ //
// The date comparison is strict, so entries dated exactly on the given date are kept.
@NamedQuery(name = "findGarbage", query = "From ProductConnectorData v where v.prozessschritt.datum < :datum"), //
@NamedQuery(name = "findMessage", query = "From ProductConnectorData v where v.empfaengerName = :empfaengerName and v.datentyp = :datentyp") //
})
public class ProductConnectorData extends FachobjektKopfsatz {

    /** Der Name des Empfängers */
    private String _empfaengerName;

    /** Die Klasse der Daten, die hier gespeichert sind */
    private String _datentyp;

    /** Die eigentlichen Daten. Eine aus de.solvolia.sla.common.util.ProductConnectorJAXBUtils generierte XML-Repräsentation */
    private String _daten;

    // Ids come from UD_FWPCONN_SEQ one value per insert.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "UD_FWPCONN_SEQ")
    @Override
    public long getId() {
        return _id;
    }

    // Mapped as a large object, so the payload length is not bounded by an ordinary string column.
    @Lob
    public String getDaten() {
        return _daten;
    }

    public String getDatentyp() {
        return _datentyp;
    }

    public void setDaten(String pDaten) {
        _daten = pDaten;
    }

    public void setDatentyp(String pDatentyp) {
        _datentyp = pDatentyp;
    }

    public void setEmpfaengerName(String pEmpfaengerName) {
        _empfaengerName = pEmpfaengerName;
    }

    public String getEmpfaengerName() {
        return _empfaengerName;
    }

}
