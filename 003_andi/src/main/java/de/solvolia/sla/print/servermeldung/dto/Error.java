/*
 * Holds one error entry of the printed server-message log as a JAXB bean: section, type, position,
 * message and a list of Content entries, written as child elements in propOrder sequence. Within
 * this package the simple name Error refers to this class, not java.lang.Error.
 */
package de.solvolia.sla.print.servermeldung.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java-Klasse für den Typ error der Druckdaten der Servermeldung (Fehlerprotokoll).
 * Wird per JAXB als XML an die Druckvorlagen übergeben.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "error", propOrder = { "section", "typ", "line", "column", "message", "content" })
public class Error implements Serializable {

	protected String section;
	protected String typ;
	// Line and column are kept as text, so they are printed exactly as supplied.
	protected String line;
	protected String column;
	protected String message;
	protected List<Content> content;

	public String getSection() {
		return section;
	}

	public void setSection(String value) {
		this.section = value;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String value) {
		this.typ = value;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String value) {
		this.line = value;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String value) {
		this.column = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	// Creates the list on first access, so it never returns null and callers add to the stored
	// list itself; after setContent(null) the next call starts a fresh empty list.
	public List<Content> getContent() {
		if (content == null) {
			content = new ArrayList<Content>();
		}
		return content;
	}

	public void setContent(List<Content> value) {
		this.content = value;
	}
}
