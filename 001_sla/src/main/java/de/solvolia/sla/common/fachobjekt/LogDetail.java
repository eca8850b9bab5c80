/*
 * JPA entity for one detail line of a LogEvent, stored in OD_LOGDETAIL with ids from a sequence
 * that allocates one at a time, and joined inheritance for subclasses. The error text and the
 * remark are built up by appending with " / " separators, and details sort by their running
 * number. hashCode uses the running number and the parent event, so changing either after the
 * detail is in its event's HashSet stops the set from finding it.
 */
package de.solvolia.sla.common.fachobjekt;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Inheritance(strategy=InheritanceType.JOINED)
@Table(name = "OD_LOGDETAIL")
@SequenceGenerator(name="OD_LOGDETAIL_SEQ", sequenceName = "OD_LOGDETAIL_SEQ", allocationSize = 1)
public class LogDetail extends FachobjektKopfsatz implements Comparable<LogDetail> {
	/**
	 * Not unique by itself: details with the same number compare as 0, and a TreeSet would treat
	 * them as duplicates even when equals is false.
	 */
	private int _lfdNr; // Sortierschlüssel, siehe compareTo
	
	/**
	 * Protected, so subclasses can reach the parent directly without the getter.
	 */
	protected LogEvent _logEvent;
	private String _fehlerMeldung;
	private String _bemerkung;
	



	public int getLfdNr() {
		return _lfdNr;
	}

	public void setLfdNr(int lfdNr) {
		_lfdNr = lfdNr;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "OD_LOGDETAIL_SEQ")
	public long getId() {
		return _id;
	}

	/**
	 * Owning side of LogEvent's mappedBy="logEvent" relation, so only this reference writes the
	 * foreign key.
	 */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
	public LogEvent getLogEvent() {
		return _logEvent;
	}

	public void setLogEvent(LogEvent logEvent) {
		_logEvent = logEvent;
	}

	/**
	 * The column holds 1500 characters, and text appended by addFehlerMeldung counts toward that
	 * limit.
	 */
	@Column(length = 1500)
	public String getFehlerMeldung() {
		return _fehlerMeldung;
	}

	/**
	 * Stored as a large object, so remarks have no fixed length limit.
	 */
	@Lob
	public String getBemerkung() {
		return _bemerkung;
	}

	public void setBemerkung(String bemerkung) {
		_bemerkung = bemerkung;
	}

	public void setFehlerMeldung(String aFehlerMeldung) {
		_fehlerMeldung = aFehlerMeldung;
	}
		
	@Transient
	public void addFehlerMeldung(String aFehlerMeldungText) {
		// A null or empty text starts from "" so no leading separator appears. For example, null
		// plus A gives "A", then plus B gives "A / B". A null argument appends the word null.
		if ((_fehlerMeldung != null) && !_fehlerMeldung.isEmpty())
			_fehlerMeldung += " / ";
		else
			_fehlerMeldung = "";
		_fehlerMeldung += aFehlerMeldungText;
	}
	
	public void addBemerkung(String aBemerkungText) {
		// Same appending rule as addFehlerMeldung, applied to the remark.
		if ((_bemerkung != null) && !_bemerkung.isEmpty())
			_bemerkung += " / ";
		else
			_bemerkung = "";
		_bemerkung += aBemerkungText;
	}

	@SuppressWarnings("nls")
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the Fachobjekt hash computed by ClassUtils, then mixes in the running number
		// and the event.
		int result = super.hashCode();
		result = prime * result + _lfdNr;
		result = prime * result
				+ ((_logEvent == null) ? 0 : _logEvent.hashCode());
		return result;
	}

	@SuppressWarnings("nls")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The ClassUtils equality must hold first. The exact-class check then rejects instances of
		// subclasses.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		LogDetail other = (LogDetail) obj;
		if (_bemerkung == null) {
			if (other._bemerkung != null)
				return false;
		} else if (!_bemerkung.equals(other._bemerkung))
			return false;
		if (_fehlerMeldung == null) {
			if (other._fehlerMeldung != null)
				return false;
		} else if (!_fehlerMeldung.equals(other._fehlerMeldung))
			return false;
		if (_lfdNr != other._lfdNr)
			return false;
		if (_logEvent == null) {
			if (other._logEvent != null)
				return false;
		} else if (!_logEvent.equals(other._logEvent))
			return false;
		return true;
	}

	@Override
	public int compareTo(LogDetail other) {
		// Sorts ascending by running number; for example, 3 against 5 returns -1.
		if (this == other)
			return 0;
		
		if (this.getLfdNr() < other.getLfdNr())
			return -1;
		if (this.getLfdNr() > other.getLfdNr())
			return 1;
		return 0;
	}
	
}
