/*
 * Abstract mapped superclass that adds header data to persistent domain objects: the process step
 * that wrote them, a status, an optimistic-locking version and a snapshot flag. setStatus raises
 * the flag when an existing status changes. isSnapshotRequired reads the flag and
 * resetSnapshotRequired clears it. The two hook methods return empty lists unless a subclass
 * overrides them to name objects that must be snapshotted before or after this one.
 */
package de.solvolia.sla.common.fachobjekt;

import java.util.ArrayList;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@MappedSuperclass
@XmlTransient
public abstract class FachobjektKopfsatz extends Fachobjekt {

	@XmlTransient
	private Prozessschritt _prozessschritt;
	/**
	 * Not persisted; only setStatus and resetSnapshotRequired change it, and it starts false after
	 * each load.
	 */
	@XmlTransient
	private boolean _isSnapshotRequired = false;
	@XmlTransient
	private String _status;
	@XmlTransient
	private long _version;
	
	/**
	 * Required lazy link through column ID_AKTION. Only REFRESH cascades, so the Prozessschritt
	 * must already be persisted or managed when this object is saved.
	 */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "ID_AKTION", unique = false, nullable = false, insertable = true, updatable = true)	
	@XmlTransient
	public Prozessschritt getProzessschritt() {
		return _prozessschritt;
	}

	public void setProzessschritt(Prozessschritt aTransaktion) {
		_prozessschritt = aTransaktion;
	}

	@XmlTransient
	@Transient
	public boolean isSnapshotRequired() {
		return _isSnapshotRequired;
	}

	@Transient
	public void resetSnapshotRequired() {
		_isSnapshotRequired = false;
	}

	@Column(name = "STATUS", unique = false, nullable = true, insertable = true, updatable = true, length = 60)
	@XmlAttribute
	public String getStatus() {
		return _status;
	}

	public void setStatus(String aStatus) {
        // Moving from null never raises the flag, so an initial status or a loaded row does not
        // request a snapshot. For example, A then B sets it, A then A does not, and A then null
        // sets it. With |= a true flag stays true until reset.
        if (_status != null) {
			// Snapshot setzen, wenn status sich verändert hat
    		_isSnapshotRequired |= !_status.equals(aStatus);
        }
		_status = aStatus;
	}
	
	/**
	 * JPA increments this on each update and rejects a write that carries a stale version.
	 */
	@Version
	@Column(name = "VERSION", unique = false, nullable = false, insertable = true, updatable = true)
	@XmlTransient
	public long getVersion() {
		return _version;
	}

	public void setVersion(long aVersion) {
		_version = aVersion;
	}

	/**
	 * Liefert die FachobjektKopfsatz-Objekte, welche vor <b>diesem</b>
	 * Fachobjekt geSnapshotted werden müssen. Standardmäßig leer.
	 * 
	 * @return Liste mit abhängenden FachobjektKopfsatz Objekten.
	 */
	@Transient
	public ArrayList<FachobjektKopfsatz> getToSnapshotBeforeMe() {
		// Returns a new list on each call, so callers can change it without affecting this object.
		return new ArrayList<FachobjektKopfsatz>();
	}

	/**
	 * Liefert die FachobjektKopfsatz-Objekte, welche <b>NACH</b> diesem
	 * Fachobjekt geSnapshotted werden müssen. Standardmäßig leer.
	 *  
	 * @return Liste mit abhängenden FachobjektKopfsatz Objekten
	 */
	@Transient
	public ArrayList<FachobjektKopfsatz> getToSnapshotAfterMe() {
		return new ArrayList<FachobjektKopfsatz>();
	}
}
