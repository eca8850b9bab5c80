/*
 * One rule violation in the server-message log, bound by JAXB field access and written as child
 * elements in propOrder sequence.
 */
package de.solvolia.sla.print.servermeldung.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ violation der Druckdaten der Servermeldung (Fehlerprotokoll).
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "violation", propOrder = { "error", "warning", "field", "message", "page", "typ" })
public class Violation implements Serializable {

	// Boolean wrappers, not primitives: error and warning are independent flags that may each be
	// null, and JAXB omits a null element.
	protected Boolean error;
	protected Boolean warning;
	protected String field;
	protected String message;
	// The page is text, not a number, so any label can be printed.
	protected String page;
	protected String typ;

	public Boolean getError() {
		return error;
	}

	public void setError(Boolean value) {
		this.error = value;
	}

	public Boolean getWarning() {
		return warning;
	}

	public void setWarning(Boolean value) {
		this.warning = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String value) {
		this.field = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String value) {
		this.page = value;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String value) {
		this.typ = value;
	}
}
