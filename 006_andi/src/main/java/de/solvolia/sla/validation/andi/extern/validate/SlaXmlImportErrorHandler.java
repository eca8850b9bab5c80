/*
 * Collects diagnostics from SAX schema validation and from XSLT transformation into one list of
 * SlaXmlImportException. Each entry is tagged with the section set last through setSection and
 * with the severity of the callback that received it. Callers switch the section between phases
 * and, before schema validation, pass the document text through setXmlSource, so that positioned
 * errors carry up to five numbered source lines. No callback rethrows, so processing continues and
 * every problem accumulates. The list is never cleared, so one instance gathers errors from every
 * run that uses it.
 */
package de.solvolia.sla.validation.andi.extern.validate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ErrorHandler für die Validierung
 */
public final class SlaXmlImportErrorHandler extends DefaultHandler implements ErrorListener {
	/**
	 * Liste mit allen gesammelten Fehlern
	 */
	private final ArrayList<SlaXmlImportException> _errors = new ArrayList<>();
	
	/**
	 * Gibt an, in welchem Teil der Überprüfung sich die Anwendung befindet
	 */
	private SlaXmlImportException.SlaXmlImportExceptionSection _section = SlaXmlImportException.SlaXmlImportExceptionSection.LevelI;
	/**
	 * Nur für die Fehlerausgabe eine Kopie der File
	 */
	private String[] _xmlSourceLines;
	
	/**
	 * Fügt einen Fehler zur Liste hinzu
	 * 
	 * @param slaXmlImportException
	 *            Neuen Fehler hinzufügen
	 */
	public void addSlaXmlImportException(SlaXmlImportException slaXmlImportException) {
		// Lets callers add failures caught outside the callbacks, such as aborted transforms, to
		// the same list that getErrors reports.
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * Ermittelt die Liste von Fehlern
	 * 
	 * @return Fehlerliste
	 */
	public List<SlaXmlImportException> getErrors() {
		// Read-only view over the live list: later additions show through, and callers cannot
		// remove entries.
		return Collections.unmodifiableList(_errors);
	}
	
	// XSD Fehler
	
	/**
	 * Error
	 * 
	 * @param pException
	 *            Fehler
	 */
	@Override
	public void error(SAXParseException pException) throws SAXException {
		// Records a recoverable schema error. The line number selects the surrounding source
		// lines, and returning normally lets validation go on to find more errors.
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Error, pException.getLineNumber(), pException.getColumnNumber(),
				findContent(pException.getLineNumber()), pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * Fatal Error
	 * 
	 * @param pException
	 *            Fehler
	 */
	@Override
	public void fatalError(SAXParseException pException) throws SAXException {
		// Same record as error, but typed Fatal.
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, pException.getLineNumber(), pException.getColumnNumber(),
				findContent(pException.getLineNumber()), pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * Warning
	 * 
	 * @param pException
	 *            Fehler
	 */
	@Override
	public void warning(SAXParseException pException) throws SAXException {
		// Warnings go into the same list, so the caller's empty-list check treats a lone warning
		// as a failure.
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Warning, pException.getLineNumber(), pException.getColumnNumber(),
				findContent(pException.getLineNumber()), pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * @see javax.xml.transform.ErrorListener#error(javax.xml.transform.TransformerException)
	 */
	@Override
	public void error(TransformerException pException) throws TransformerException {
		// When the transformer wraps a parse error, a first entry takes its position and context
		// from the SAXParseException. The entry below is then added as well, so this case yields
		// two entries.
		if (pException.getCause() instanceof SAXParseException) {
			SAXParseException exception = (SAXParseException) pException.getCause();
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(),
					_section, SlaXmlImportException.SlaXmlImportExceptionTyp.Error, exception.getLineNumber(), exception.getColumnNumber(),
					findContent(exception.getLineNumber()), exception);
			_errors.add(slaXmlImportException);
		}
		// Entry without a position: line and column are -1 and content is null, and the report
		// writer leaves out all three when printing.
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Error, -1, -1, null, pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * @see javax.xml.transform.ErrorListener#fatalError(javax.xml.transform.TransformerException)
	 */
	@Override
	public void fatalError(TransformerException pException) throws TransformerException {
		if (pException.getCause() instanceof SAXParseException) {
			SAXParseException exception = (SAXParseException) pException.getCause();
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(),
					_section, SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, exception.getLineNumber(), exception.getColumnNumber(),
					findContent(exception.getLineNumber()), exception);
			_errors.add(slaXmlImportException);
		}
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, -1, -1, null, pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * @see javax.xml.transform.ErrorListener#warning(javax.xml.transform.TransformerException)
	 */
	@Override
	public void warning(TransformerException pException) throws TransformerException {
		// Same two-step recording as error, typed Warning.
		if (pException.getCause() instanceof SAXParseException) {
			SAXParseException exception = (SAXParseException) pException.getCause();
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(),
					_section, SlaXmlImportException.SlaXmlImportExceptionTyp.Warning, exception.getLineNumber(), exception.getColumnNumber(),
					findContent(exception.getLineNumber()), exception);
			_errors.add(slaXmlImportException);
		}
		SlaXmlImportException slaXmlImportException = new SlaXmlImportException(pException.getMessage(), _section,
				SlaXmlImportException.SlaXmlImportExceptionTyp.Warning, -1, -1, null, pException);
		_errors.add(slaXmlImportException);
	}
	
	/**
	 * Information über die aktuelle Phase
	 * 
	 * @param pSection
	 *            Abschnitt, in dem gerade ist befunden wird
	 */
	public void setSection(SlaXmlImportException.SlaXmlImportExceptionSection pSection) {
		// Affects only entries created after this call; earlier entries keep the section they were
		// recorded with.
		_section = pSection;
	}
	
	/**
	 * Quelle (nachschauen kann es keinen neuen Stream)
	 * 
	 * @param pXmlSourceLines
	 *            Kopie des XmlQuellen Dokuments
	 */
	public void setXmlSource(String pXmlSourceLines) {
		_xmlSourceLines = pXmlSourceLines.split("\n");
	}
	
	/**
	 * Umgebende 5 Zeilen zur Fehlerzeile anzeigen
	 * 
	 * @param pLineNumber
	 *            Zeile um die suche zu sollen
	 * @return Die umgebenden Zeilen
	 */
	private String[] findContent(int pLineNumber) {
		ArrayList<String> ret = new ArrayList<String>();
		for (int i = -2; i <= 2; i++) {
			int index = pLineNumber + i - 1;
			if (_xmlSourceLines != null && index >= 0 && index < _xmlSourceLines.length) {
				ret.add(index + 1 + ":\t" + _xmlSourceLines[index]);
			}
		}
		return ret.toArray(new String[ret.size()]);
	}
}
