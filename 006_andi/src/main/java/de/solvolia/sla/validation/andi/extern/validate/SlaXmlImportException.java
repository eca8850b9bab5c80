package de.solvolia.sla.validation.andi.extern.validate;

/**
 * Der Fehler, als Exception, mit Kontext
 */
public class SlaXmlImportException extends Exception {
	/**
	 * Pflicht, wegen Exception
	 */
	private static final long serialVersionUID = -7097306030965948055L;
	
	/**
	 * Zu welchem Abschnitt der Validierung gehört der Fehler?
	 */
	public static enum SlaXmlImportExceptionSection {
		/**
		 * Reports and the server report show this description, not the constant name, as the
		 * section.
		 */
		LevelI("Strukturprüfung"),
		
		LevelII("Schemaprüfung"),

		LevelIIShape("Shape-Prüfung"),
		
		LevelIII("Übergreifende Fehlerprüfung"),
		
		HashCode("Prüfsummenerzeugung");
		
		private SlaXmlImportExceptionSection(String pDesciption) {
			_desciption = pDesciption;
		}
		
		public String getDesciption() {
			return _desciption;
		}
		
		private String _desciption;
	}
	
	/**
	 * Wie genau stellt sich der Fehler dar
	 */
	public static enum SlaXmlImportExceptionTyp {
		/**
		 * This description is written as the error type in reports.
		 */
		Fatal("Kritischer Fehler"),
		
		Error("Fehler"),
		
		Warning("Warnung");
		
		private SlaXmlImportExceptionTyp(String pDesciption) {
			_desciption = pDesciption;
		}
		
		public String getDesciption() {
			return _desciption;
		}
		
		private String _desciption;
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param pMessage
	 *            Fehlermeldung
	 * @param pSection
	 *            Bereich
	 * @param pTyp
	 *            Vereinheitlichter Fehlertyp
	 * @param pLine
	 *            Zeile
	 * @param pColumn
	 *            Spalte
	 * @param pContent
	 *            Inhalt an der Stelle
	 */
	public SlaXmlImportException(String pMessage, SlaXmlImportExceptionSection pSection,
			SlaXmlImportExceptionTyp pTyp, long pLine, long pColumn, String[] pContent) {
		// Line and column use -1 for an unknown position; content may be null, and then no content
		// list is written.
		super(pMessage);
		_section = pSection;
		_typ = pTyp;
		_line = pLine;
		_column = pColumn;
		_content = pContent;
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param pMessage
	 *            Fehlermeldung
	 * @param pSection
	 *            Bereich
	 * @param pTyp
	 *            Fehlertyp
	 * @param pLine
	 *            Zeile
	 * @param pColumn
	 *            Spalte
	 * @param pPContent
	 *            Inhalt an der Stelle
	 * @param pCause
	 *            Ursache
	 */
	public SlaXmlImportException(String pMessage, SlaXmlImportExceptionSection pSection,
			SlaXmlImportExceptionTyp pTyp, long pLine, long pColumn, String[] pPContent,
			Throwable pCause) {
		// Keeps the parser or transformer exception as cause, so its stack trace and original
		// message remain available.
		super(pMessage, pCause);
		_section = pSection;
		_typ = pTyp;
		_line = pLine;
		_column = pColumn;
		_content = pPContent;
	}
	
	/**
	 * Gibt die Section zurück
	 * 
	 * @return the section
	 */
	public SlaXmlImportExceptionSection getSection() {
		return _section;
	}
	
	/**
	 * Gibt die Type zurück
	 * 
	 * @return the typ
	 */
	public SlaXmlImportExceptionTyp getTyp() {
		return _typ;
	}
	
	/**
	 * Gibt die Line zurück
	 * 
	 * @return the line
	 */
	public long getLine() {
		return _line;
	}
	
	/**
	 * Gibt die Column zurück
	 * 
	 * @return the column
	 */
	public long getColumn() {
		return _column;
	}
	
	/**
	 * Gibt die Content zurück
	 * 
	 * @return the content
	 */
	public String[] getContent() {
		// Returns the stored array itself, so changes made by a caller affect this exception.
		return _content;
	}
	
	/**
	 * Bereich in dem der Fehler aufgetreten ist
	 */
	private final SlaXmlImportExceptionSection _section;
	
	/**
	 * Art des Fehlers
	 */
	private final SlaXmlImportExceptionTyp _typ;
	
	/**
	 * Zeilen für die Fehlerausgabe
	 */
	private final long _line;
	
	/**
	 * Spalte für die Fehlerausgabe
	 */
	private final long _column;
	
	/**
	 * Inhalt an der Fehlerstelle als Text
	 */
	private final String[] _content;
}
