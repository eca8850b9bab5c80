/*
 * Checks an uploaded XML file in two passes: an identity transformation re-indents it with two
 * spaces, then the formatted text is validated against an XSD. Both passes report into one
 * SlaXmlImportErrorHandler, whose section is switched before each pass. The formatted text is
 * handed to the handler so that error positions refer to lines of that text. Exceptions that abort
 * a pass are recorded twice, as a Fatal SlaXmlImportException in the handler and as an Error DTO
 * in the caller's ReportServermeldung. validateXml succeeds only when no pass threw and the
 * handler list is empty.
 */
package de.solvolia.sla.validation.andi.extern.validate;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.print.servermeldung.dto.Content;
import de.solvolia.sla.print.servermeldung.dto.Fehlerprotokoll;
import de.solvolia.sla.print.servermeldung.dto.ReportServermeldung;
import de.solvolia.sla.validation.andi.extern.validate.SlaXmlImportException.SlaXmlImportExceptionSection;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.validation.ValidatorHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Prüft das XM-Dokument gegen das Schema
 */
public class XmlImportValidator {
	/**
	 * Logger
	 */
	private final Logger _logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Platzhalter für den Dateinamen der Parameterdatei im Stylesheet
	 */
	private static final String PLACEHOLDER = "$$FileName$$";
	
	/**
	 * XML Stylesheet, um die Parameterdatei im Import, als neuen Knoten im Dokumentenbaum hinzuzufügen
	 */
	private final static String APPEND_PARAMETER = ""
			+ "<?xml version='1.0' encoding='UTF-8' standalone='no'?>"
			+ "                                              <xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "             <xsl:output method='xml' version='1.0' encoding='UTF-8' indent='yes' standalone='yes'/>"
			+ "   <xsl:template match='/'>"
			+ "                                                                    <xsl:element name='import'>"
			+ "                                                                 <xsl:apply-templates select='document(\""
			+ PLACEHOLDER
			+ "\")/parameterexport'/>"
			+ "                <xsl:apply-templates select='/import/antragsdaten'/>"
			+ "                                    </xsl:element>"
			+ "                                                                          </xsl:template>"
			+ "                                                                           <xsl:template match='*'>"
			+ "                                                                    <xsl:copy>"
			+ "                                                                                  <xsl:copy-of select='@*'/>"
			+ "                                                                <xsl:apply-templates/>"
			+ "                                                                  </xsl:copy>"
			+ "                                                                             </xsl:template>"
			+ "                                                                         </xsl:stylesheet>                                                                         ";
			
	/**
	 * Sammelt die, gegen die XSDs, gefundenen Fehler
	 */
	private final SlaXmlImportErrorHandler _errorHandler = new SlaXmlImportErrorHandler();
	
	/**
	 * Führt die XMLS-Schemaprüfung aus.
	 *
	 * @param pXmlSourceFile
	 *            die zu prüfende Datei
	 * @param pSchemaFile
	 *            die Schemadatei
	 * @return true - OK, false - Fehler
	 */
	public boolean validateXml(File pXmlSourceFile, File pSchemaFile, ReportServermeldung reportServermeldung) {
			
		/*
		 *       Formatierte Version der XML-Datei erstellen, für bessere Fehlerausgabe
		 */
		boolean ret = true;
		_logger.info("====== Starte Andi Validierung fuer " + pXmlSourceFile.getName() + " ======");
		_logger.info("XSD Validierung ...");
		_logger.info("  XmlSourceFile: "+pXmlSourceFile.getPath());
		_logger.info("  SchemaFile:    "+pSchemaFile.getPath());

		// Receives the formatted document. If the transformation fails, it holds whatever was
		// written before, possibly nothing, and the schema pass still runs on that text.
		StringWriter writer = new StringWriter();
		String xmlSourceFileAbsolutePath = pXmlSourceFile.getAbsolutePath();
		try {
			// The section is set before anything can fail, so transformer diagnostics are labelled
			// LevelI.
			_errorHandler.setSection(SlaXmlImportExceptionSection.LevelI);
			TransformerFactory tf = TransformerFactory.newInstance();
			// Externe DTDs und Entities in der hochgeladenen Datei nicht nachladen
			try {
				tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
			} catch (IllegalArgumentException iae) {
				// Implementierung unterstützt diese Attribute nicht
			}
			// The listener is set on both the factory and the transformer, so problems raised
			// while creating the transformer and while running it land in the same list.
			tf.setErrorListener(_errorHandler);
			StreamSource xml = new StreamSource(pXmlSourceFile);
			// No stylesheet is passed, so this is an identity transformation: the output is the
			// input document, re-serialized with the properties below.
			Transformer t = tf.newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			t.setOutputProperty(OutputKeys.METHOD, "xml");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// Sets two spaces per indent level for implementations that read this output key. The
			// lines produced here are the ones numbered in later error context.
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setErrorListener(_errorHandler);
			t.transform(xml, new StreamResult(writer));
		} catch (TransformerException e) {
			
			// A transform failure is logged with its stack trace before being turned into a user
			// message.
			_logger.error(e.getMessage(), e);
			
			// The upload identifier is the name of the directory holding the file; a bare file
			// name resolves against the working directory.
			String uploadKennung = pXmlSourceFile.getAbsoluteFile().getParentFile().getName();
			
			String message = "Beim Upload ist ein Fehler aufgetreten. Bitte "
					+ "versuchen Sie es erneut. " + "Sollte der Fehler bestehen bleiben, "
					+ "wenden Sie sich bitte unter Angabe der folgenden Upload-Kennung an Ihre "
					+ "zuständige Bewilligungsstelle der LWK Niedersachsen " + "oder senden Sie einen Fehlerbericht aus ANDI "
					+ RuntimeUtilsCommon.JAHR
					+ " über das Menü 'Hilfe' -> 'Fehlerbericht senden'. "
					+ "Geben Sie dabei bitte im Feld 'Problembeschreibung' " + "die folgende Upload-Kennung an: '"+uploadKennung
					+ "'. (Fehler: " + e.getMessage() + ")";
			
			// Without a locator the position stays 0, not the -1 used elsewhere, so the report
			// shows line and column 0.
			SourceLocator locator = e.getLocator();
			int lineNumber = 0;
			int columnNumber = 0;
			if (locator != null) {
				lineNumber = locator.getLineNumber();
				columnNumber = locator.getColumnNumber();
			}
			// The content array holds the absolute file path instead of source lines, since no
			// formatted text exists yet.
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(message,
					SlaXmlImportExceptionSection.LevelI, SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, lineNumber, columnNumber,
					new String[] { xmlSourceFileAbsolutePath });
			_errorHandler.addSlaXmlImportException(slaXmlImportException);
			
			de.solvolia.sla.print.servermeldung.dto.Error error = new de.solvolia.sla.print.servermeldung.dto.Error();
			
			error.setColumn(""+columnNumber);
			error.setLine(""+lineNumber);
			error.setSection(SlaXmlImportException.SlaXmlImportExceptionSection.LevelI.getDesciption());
			error.setTyp(SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal.getDesciption());
			error.setMessage(message);
			Content content = new Content();
			content.setInhalt(xmlSourceFileAbsolutePath);
			error.getContent().add(content);
			// The report receives a parallel Error entry built from the same message and position.
			// Handler entries and report entries stay in step only through these explicit
			// additions.
			reportServermeldung.getFehlerprotokoll().getError().add(error);
			
			ret = false;
		}
		
		String formatierteXmlQuelle = writer.toString();
		
		/*
		 *       formatierte Version der XML-Datei mit XSD validieren
		 */
		try {
			// Order matters: the section and source text must be set before validation starts.
			// Otherwise parse errors would be labelled LevelI and get their context from the
			// previous source or from none.
			_errorHandler.setSection(SlaXmlImportExceptionSection.LevelII);
			_errorHandler.setXmlSource(formatierteXmlQuelle);
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// Building the schema can itself throw SAXException, for example on an invalid XSD,
			// which the catch below records as a LevelII Fatal entry.
			Schema schema = factory.newSchema(new StreamSource(pSchemaFile));
			ValidatorHandler vh = schema.newValidatorHandler();
			vh.setErrorHandler(_errorHandler);
			Validator validator = schema.newValidator();
			validator.setErrorHandler(_errorHandler);
            // Parse errors go to the handler instead of being thrown, so one run lists all schema
            // violations. They are not copied into reportServermeldung here.
            validator.validate(new StreamSource(new StringReader(formatierteXmlQuelle)));
		} catch (IOException e) {
			// An I/O failure while reading the schema or the text is recorded under LevelI with no
			// position.
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(e.getMessage(),
					SlaXmlImportExceptionSection.LevelI, SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, -1, -1, new String[] { xmlSourceFileAbsolutePath });
			_errorHandler.addSlaXmlImportException(slaXmlImportException);
			
			de.solvolia.sla.print.servermeldung.dto.Error error = new de.solvolia.sla.print.servermeldung.dto.Error();

			error.setColumn("-1");
			error.setLine("-1");
			error.setSection(SlaXmlImportException.SlaXmlImportExceptionSection.LevelI.getDesciption());
			error.setTyp(SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal.getDesciption());
			error.setMessage(e.getMessage());
			Content content = new Content();
			content.setInhalt(xmlSourceFileAbsolutePath);
			error.getContent().add(content);
			reportServermeldung.getFehlerprotokoll().getError().add(error);
			
			ret = false;
		} catch (SAXException e) {
			// Exceptions that escape the validator are recorded under LevelII, with no position
			// and the file path as content.
			SlaXmlImportException slaXmlImportException = new SlaXmlImportException(e.getMessage(),
					SlaXmlImportExceptionSection.LevelII, SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal, -1, -1, new String[] { xmlSourceFileAbsolutePath });
			_errorHandler.addSlaXmlImportException(slaXmlImportException);
			
			de.solvolia.sla.print.servermeldung.dto.Error error = new de.solvolia.sla.print.servermeldung.dto.Error();

			error.setColumn("-1");
			error.setLine("-1");
			error.setSection(SlaXmlImportException.SlaXmlImportExceptionSection.LevelII.getDesciption());
			error.setTyp(SlaXmlImportException.SlaXmlImportExceptionTyp.Fatal.getDesciption());
			error.setMessage(e.getMessage());
			Content content = new Content();
			content.setInhalt(xmlSourceFileAbsolutePath);
			error.getContent().add(content);
			reportServermeldung.getFehlerprotokoll().getError().add(error);


			ret = false;
		}
		// Any handler entry turns the result false, including a warning or an entry left from an
		// earlier call on this instance.
		ret &= _errorHandler.getErrors().size() == 0;
		for (SlaXmlImportException exception : _errorHandler.getErrors()) {
			_logger.error("XSD Validierung: " + exception.getMessage());
		}
		_logger.info("--> " + ret + " (XSD Validierung)");
		return ret;
	}
	
	/**
	 * Zugriff auf alle, bei der Validierung, gefundenen Fehler
	 * 
	 * @return Liste From gefundenen Fehlern
	 */
	
	public List<SlaXmlImportException> getErrors() {
		// Returns the handler's read-only view, which includes entries from every earlier
		// validateXml call on this instance.
		return _errorHandler.getErrors();
	}

	public static void main(String[] pArgs) {
		// Command-line use expects exactly the XML file and the schema file; any other argument
		// count prints the usage text.
		if (pArgs.length == 2) {
			XmlImportValidator xmlImportValidator = new XmlImportValidator();

			ReportServermeldung reportServermeldung = new ReportServermeldung();
			// validateXml appends to getFehlerprotokoll().getError(), so the protocol object must
			// be set before the call.
			reportServermeldung.setFehlerprotokoll(new Fehlerprotokoll());

			// The error list is printed only on failure, one line per entry followed by its
			// content array.
			if (!xmlImportValidator.validateXml(new File(pArgs[0]), new File(pArgs[1]), reportServermeldung)) {
				System.out.println("\nFehlerliste: ");
				List<SlaXmlImportException> errors = xmlImportValidator.getErrors();
				for (SlaXmlImportException slaXmlImportException : errors) {
					System.out.println("Typ: " + slaXmlImportException.getTyp().getDesciption() + " Section: "
							+ slaXmlImportException.getSection().getDesciption() + " Zeile: "
							+ slaXmlImportException.getLine() + " Spalte: " + slaXmlImportException.getColumn()
							+ " Meldung: " + slaXmlImportException.getMessage());
					System.out.println(Arrays.toString(slaXmlImportException.getContent()));
				}
			}

			// The report is saved whether validation passed or failed.
			Validation.saveReportXmlServermeldung(reportServermeldung, "D:/Andi-Util-Jars/Validation/ValidationErgebnis_Servermeldung.xml");

		} else {
			System.out.println("Parameter:");
			System.out.println(" xmlSourceFile schemaFile");
		}
	}
	
}
