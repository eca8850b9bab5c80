package de.solvolia.sla.validation.andi.extern.validate;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Schreibt eine Fehlerliste in die Validierungsausgabedatei
 */
public class SlaXmlImportExceptionWriter {
	/**
	 * Konstruktor
	 *
	 * @param xmlStreamWriter
	 *            Writer zum schreiben der Fehlerliste
	 */
	public SlaXmlImportExceptionWriter(XMLStreamWriter xmlStreamWriter) {
		this.xmlStreamWriter = xmlStreamWriter;
	}
	
	/**
	 * Schreibe aktuelle Fehlermeldung aus
	 * 
	 * @param slaXmlImportException
	 *            Neuer Fehler zum Aufnehmen in den Report
	 * @throws XMLStreamException
	 *             Writer Exception
	 */
	public void writeSlaXmlImportException(SlaXmlImportException slaXmlImportException) throws XMLStreamException {
		// Writes one complete error element, start and end, at the writer's current position.
		xmlStreamWriter.writeStartElement("error");
		xmlStreamWriter.writeAttribute("typ", slaXmlImportException.getTyp().getDesciption());
		xmlStreamWriter.writeAttribute("section", slaXmlImportException.getSection().getDesciption());
		// -1 marks an unknown position, so the attribute is left out instead of being written as
		// -1.
		if (slaXmlImportException.getLine() > -1) {
			xmlStreamWriter.writeAttribute("line", slaXmlImportException.getLine() + "");
		}
		if (slaXmlImportException.getColumn() > -1) {
			xmlStreamWriter.writeAttribute("column", slaXmlImportException.getColumn() + "");
		}
		xmlStreamWriter.writeAttribute("message", slaXmlImportException.getMessage());
		// Null content skips the list entirely; an empty array still writes an empty content_liste
		// element.
		if (slaXmlImportException.getContent() != null) {
			String[] content = slaXmlImportException.getContent();
			xmlStreamWriter.writeStartElement("content_liste");
			for (String line : content) {
				xmlStreamWriter.writeStartElement("content");
				xmlStreamWriter.writeAttribute("bez", line);
				xmlStreamWriter.writeEndElement(); // Schliesse content
			}
			xmlStreamWriter.writeEndElement(); // Schliesse content_liste
		}
		xmlStreamWriter.writeEndElement(); // Schliesse error
	}
	
	/**
	 * Writer zum schreiben der Fehlerliste
	 */
	private final XMLStreamWriter xmlStreamWriter;
}
