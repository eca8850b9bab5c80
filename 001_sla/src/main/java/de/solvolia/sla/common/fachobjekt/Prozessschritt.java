/*
 * JPA entity in table UD_AKTION for one process step: who performed it, when it started and,
 * optionally, when it ended. Ids come from sequence UD_AKTION_SEQ one at a time.
 * FachobjektKopfsatz rows point to it through ID_AKTION, and SnapshotInventory also keeps the
 * snapshot's own step.
 */
package de.solvolia.sla.common.fachobjekt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "UD_AKTION") 
@SequenceGenerator(name = "TransaktionSequenceGenerator", sequenceName = "UD_AKTION_SEQ", allocationSize = 1)
@XmlTransient
public class Prozessschritt extends Fachobjekt {

	private Date _datum; 
	private String _personName;
	
	private Date _endeDatum; 

	
	/**
	 * this(null) still stamps _datum with the current time; values loaded from the row replace it.
	 */
	@Deprecated
	Prozessschritt() {
		// Wird vom JPA-Provider benötigt.
		// Sonst bitte diesen Konstruktor nicht verwenden ;-)
		this(null);
	}
	
	
	/**
	 * The start time is fixed at construction, and the end date stays null until setEndeDatum is
	 * called.
	 */
	public Prozessschritt(String aPersonName) {
		_personName = aPersonName;
		_datum = new Date();
	}

	@Column(nullable = false)
	@Temporal(value=TemporalType.TIMESTAMP)
	public Date getDatum() {
		return _datum;
	}

	/**
	 * Nullable, unlike the start date, so a step without an end can be stored.
	 */
	@Temporal(value=TemporalType.TIMESTAMP)
	public Date getEndeDatum() {
		return _endeDatum;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TransaktionSequenceGenerator")
	public long getId() {
		return _id;
	}


	/**
	 * Not-null column, so a step created with a null name fails when it is inserted.
	 */
	@Column(nullable = false)
	public String getPersonName() {
		return _personName;
	}


	public void setPersonName(String personName) {
		_personName = personName;
	}


	public void setDatum(Date datum) {
		_datum = datum;
	}

	public void setEndeDatum(Date aEndeDatum) {
		_endeDatum = aEndeDatum;
	}

	
}
