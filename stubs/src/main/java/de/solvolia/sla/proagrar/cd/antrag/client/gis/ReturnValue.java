// Stand-in for the map component's ReturnValue (embedded GIS component that can't be had): the
// status of a call and the exception that ended it.
package de.solvolia.sla.proagrar.cd.antrag.client.gis;

public class ReturnValue {

	private final ReturnStatus _status;
	private final Exception _exception;

	public ReturnValue(ReturnStatus status, Exception exception) {
		_status = status;
		_exception = exception;
	}

	static ReturnValue of(boolean erfolgreich) {
		return new ReturnValue(erfolgreich ? ReturnStatus.SUCCESSFUL : ReturnStatus.UNSUCCESSFUL, null);
	}

	public ReturnStatus getStatus() {
		return _status;
	}

	public Exception getException() {
		return _exception;
	}
}
