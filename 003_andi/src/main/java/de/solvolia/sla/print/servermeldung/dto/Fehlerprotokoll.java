/*
 * Groups the errors and violations of one server message; JAXB writes all error elements before
 * all violation elements, as propOrder requires.
 */
package de.solvolia.sla.print.servermeldung.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ fehlerprotokoll der Druckdaten der Servermeldung (Fehlerprotokoll).
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fehlerprotokoll", propOrder = { "error", "violation" })
public class Fehlerprotokoll implements Serializable {

	protected List<Error> error;
	protected List<Violation> violation;

	// Lazily creates the list, so it never returns null; adding to the returned list changes what
	// is marshalled. getViolation works the same way.
	public List<Error> getError() {
		if (error == null) {
			error = new ArrayList<Error>();
		}
		return error;
	}

	public void setError(List<Error> value) {
		this.error = value;
	}

	public List<Violation> getViolation() {
		if (violation == null) {
			violation = new ArrayList<Violation>();
		}
		return violation;
	}

	public void setViolation(List<Violation> value) {
		this.violation = value;
	}
}
