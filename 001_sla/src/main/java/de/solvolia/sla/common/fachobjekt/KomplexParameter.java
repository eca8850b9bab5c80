/*
 * Abstract mapped superclass for parameters with a validity period. Both bounds are stored as
 * timestamps and exported as XML attributes. The start is required and the end may stay null.
 */
package de.solvolia.sla.common.fachobjekt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@MappedSuperclass
@XmlTransient
public abstract class KomplexParameter extends FachobjektKopfsatz {
	/**
	 * Set to the construction time, also when JPA creates the instance before loading the stored
	 * value.
	 */
	private Date _gueltigVon = new Date();
	private Date _gueltigBis;
	
	@XmlAttribute
	@Temporal(value=TemporalType.TIMESTAMP)
	@Column(nullable = false)
	public Date getGueltigVon() {
		return _gueltigVon;
	}

	/**
	 * null is accepted here but breaks the not-null column when the object is persisted.
	 */
	public void setGueltigVon(Date gueltigVon) {
		_gueltigVon = gueltigVon;
	}

	@XmlAttribute
	@Temporal(value=TemporalType.TIMESTAMP)
	@Column(nullable = true)
	public Date getGueltigBis() {
		return _gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		_gueltigBis = gueltigBis;
	}

}
