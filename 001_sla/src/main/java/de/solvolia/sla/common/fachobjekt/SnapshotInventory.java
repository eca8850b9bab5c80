/*
 * JPA entity that records one snapshot of a FachobjektKopfsatz. It keeps the original's id, simple
 * class name, version and status, the snapshot copy's id, and the step that took the snapshot. It
 * also keeps the snapshot's own step and an optional end of validity. The named query loads all
 * entries for one original by class name and id, with both steps fetched. Entries come back in the
 * order of the recording step's id.
 */
package de.solvolia.sla.common.fachobjekt;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity 
@Table(name = "UD_SNAPSHOT_INVENTORY",
   uniqueConstraints = {
  })
@SequenceGenerator(name = "UD_SNAPSHOT_INVENTORY_SEQ", sequenceName = "UD_SNAPSHOT_INVENTORY_SEQ")
@NamedQuery(name = "readSnapshotInventoryByOriginal",
query = "Select S From SnapshotInventory S JOIN FETCH S.prozessschritt JOIN FETCH S.snapshotProzessschritt WHERE S.originalClassName = :originalClassName And S.idOriginal = :idOriginal ORDER BY S.prozessschritt.id")
public class SnapshotInventory <T extends FachobjektKopfsatz> extends FachobjektKopfsatz {
	private long _idOriginal;
	private long _idSnapshot;
	private long _originalVersion;
	private Prozessschritt _snapshotProzessschritt;
	private String _originalClassName;
	private Date _validTo;
	
	public SnapshotInventory() {
		super();
	}

	public SnapshotInventory(T aOriginal, T aSnapshot, Prozessschritt aProzessschritt) {
		super();
		
		// Ids are read right here, so both objects must already have their ids assigned. Otherwise
		// 0 is stored.
		this.setIdOriginal(aOriginal.getId());
		this.setIdSnapshot(aSnapshot.getId());
		// Only the simple name is stored, so lookups through the named query must also pass
		// getSimpleName().
		this.setOriginalClassName(aOriginal.getClass().getSimpleName());
		// The step doing the snapshot becomes this entry's own ID_AKTION step, separate from the
		// snapshot's step set on the next line.
		this.setProzessschritt(aProzessschritt);
		this.setSnapshotProzessschritt(aSnapshot.getProzessschritt());
		// _status is still null on a new entry, so copying the status never raises the snapshot
		// flag.
		this.setStatus(aOriginal.getStatus());
		this.setOriginalVersion(aOriginal.getVersion());
	}
	
	public long getIdOriginal() {
		return _idOriginal;
	}

	public void setIdOriginal(long originalObjectId) {
		_idOriginal = originalObjectId;
	}

	public long getIdSnapshot() {
		return _idSnapshot;
	}

	public void setIdSnapshot(long snapshotId) {
		_idSnapshot = snapshotId;
	}

	public long getOriginalVersion() {
		return _originalVersion;
	}

	public void setOriginalVersion(long originalVersion) {
		_originalVersion = originalVersion;
	}

	// Loaded eagerly, unlike the inherited lazy step, and only REFRESH cascades to it.
	@ManyToOne(cascade=CascadeType.REFRESH, fetch=FetchType.EAGER)
	public Prozessschritt getSnapshotProzessschritt() {
		return _snapshotProzessschritt;
	}

	public void setSnapshotProzessschritt(Prozessschritt aSnapShotAktion) {
		_snapshotProzessschritt = aSnapShotAktion;
	}
	public String getOriginalClassName() {
		return _originalClassName;
	}

	public void setOriginalClassName(String originalClassName) {
		_originalClassName = originalClassName;
	}

	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="UD_SNAPSHOT_INVENTORY_SEQ")
	public long getId() {
		return _id;
	}

	// The constructor does not set this, so it stays null until setValidTo is called.
	public Date getValidTo() {
		return _validTo;
	}

	public void setValidTo(Date aValidTo) {
		_validTo = aValidTo;
	}
	
}
