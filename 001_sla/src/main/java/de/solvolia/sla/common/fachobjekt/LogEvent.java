/*
 * Abstract JPA entity for a logged batch run, stored in OD_LOGEVENT, that owns its LogDetail rows
 * through a cascading one-to-many. The working constructor stamps the start time and sets the
 * status to the Bearbeitung value. The planned and completed detail counts feed a progress value
 * in hundredths of a percent. Runs sort by id. The entity never asks for snapshots, whatever
 * happens to its status.
 */
package de.solvolia.sla.common.fachobjekt;

import de.solvolia.sla.common.params.textlieferanten.MengenverarbeitungStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Inheritance(strategy=InheritanceType.JOINED)
@Table(name = "OD_LOGEVENT")
@SequenceGenerator(name="OD_LOGEVENT_SEQ", sequenceName = "OD_LOGEVENT_SEQ", allocationSize = 1)
public abstract class LogEvent extends FachobjektKopfsatz implements Comparable<LogEvent> {
	/**
	 * Starts as an empty HashSet so details can be added before the event is persisted;
	 * setLogDetails can replace it.
	 */
	private Set<LogDetail> _logDetails = new HashSet<LogDetail>();
	private boolean _testmodus;
	private String _info;
	/**
	 * Planned total of details, exposed as getAnzahlLogDetail, and the divisor in
	 * getProzentanteilDone.
	 */
	private int _maxAnzahlLogDetail;
	private int _anzahlLogDetailDone;
	private Date _startDatum;
	private Date _endeDatum;
	

	@Deprecated
	public LogEvent() {
		// Wird vom JPA-Provider benötigt.
		// Sonst bitte diesen Konstruktor nicht verwenden ;-)
	}
	
	
	public LogEvent(int anzahlLogDetail, String info) {
		_maxAnzahlLogDetail = anzahlLogDetail;
		_info = info;
		setStartDatum(new Date());
		// _status is still null here, so this first setStatus does not raise the inherited
		// snapshot flag.
		setStatus(MengenverarbeitungStatus.Bearbeitung.toString());
	}



	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "OD_LOGEVENT_SEQ")
	public long getId() {
		return _id;
	}
	
	@Override
	@Transient
	@XmlTransient
	public boolean isSnapshotRequired() {
		// Always false, so callers of isSnapshotRequired never see a status change on an event,
		// even though setStatus still sets the private inherited flag.
		return false;
	}
	
	public String getInfo() {
		return _info;
	}


	public void setInfo(String info) {
		_info = info;
	}


	public int getAnzahlLogDetail() {
		return _maxAnzahlLogDetail;
	}

	public void setAnzahlLogDetail(int anzahlLogDetail) {
		_maxAnzahlLogDetail = anzahlLogDetail;
	}

	
	/**
	 * Inverse side: adding to this set alone does not write the foreign key, so
	 * LogDetail.setLogEvent must also be called. CascadeType.ALL persists and removes the details
	 * together with the event.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "logEvent")
	public Set<LogDetail> getLogDetails() {
		return _logDetails;
	}

	public void setLogDetails(Set<LogDetail> logDetails) {
		_logDetails = logDetails;
	}
	
	@Transient
	public String getStartDatumAsString() {
        // A new SimpleDateFormat on each call, because that class is not safe to share between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
 		return sdf.format(getStartDatum());
	}

	@Transient
	public String getEndeDatumAsString() {
		// A null end date means the run has not finished, and the German text for "still running"
		// is returned.
		if (getEndeDatum() == null) {
			return "läuft noch";
		}
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
 		return sdf.format(getEndeDatum());
	}


	@Transient
	public int getAnzahlLogDetailDone() {
		return _anzahlLogDetailDone;
	}
	
	public void setAnzahlLogDetailDone(int anzahlLogDetailDone) {
		_anzahlLogDetailDone = anzahlLogDetailDone;
	}
		
	@Transient
	public int getProzentanteilDone() {
		
		// Hundredths of a percent, truncated: 37 of 200 gives 37*10000.0/200 = 1850, that is 18.50
		// %. With a planned count of 0, the division gives Infinity, which becomes
		// Integer.MAX_VALUE, or NaN (0/0), which becomes 0.
		return ((new Double(((getAnzahlLogDetailDone()*10000.0)/getAnzahlLogDetail()))).intValue());
	}
	
	public boolean isTestmodus() {
		return _testmodus;
	}

	public void setTestmodus(boolean testmodus) {
		_testmodus = testmodus;
	}

	@Column(nullable = false)
	@Temporal(value=TemporalType.TIMESTAMP)
	public Date getStartDatum() {
		return _startDatum;
	}

	public void setStartDatum(Date startDatum) {
		_startDatum = startDatum;
	}

	@Column(nullable = true)
	@Temporal(value=TemporalType.TIMESTAMP)
	public Date getEndeDatum() {
		return _endeDatum;
	}

	public void setEndeDatum(Date endeDatum) {
		_endeDatum = endeDatum;
	}

	// Sortierung nach ID
	@Override
	public int compareTo(LogEvent other) {
		// Orders by id; distinct objects with equal ids are ordered by their identity hash code.
		if (this == other)
			return 0;
		
		if (this.getId() < other.getId())
			return -1;
		if (this.getId() > other.getId())
			return 1;
		// Needed for unsaved events, which all have id 0. Equal identity hashes can still yield 0,
		// and this order differs between JVM runs.
		return Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
	}



}
