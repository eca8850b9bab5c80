/*
 * Holds the report-template paths and the output types used for printing, and resolves a print
 * type into the report file locations to render. The template paths are built when the class
 * loads, from the application year. PrintfileTyp pairs an output file name with one of those
 * paths, and getTemplateForPrintTyp turns the paths into locations through the given FileServer.
 * The Betriebsspiegel template comes first wherever it is included.
 */
package de.solvolia.sla.client.andi.print.crprint;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.demo.print.cr12.server.FileServer;

import java.util.ArrayList;
import java.util.List;

public class PrinterConfiguration {

	// // Antragsjahr
	final static Long antragsjahr = RuntimeUtilsCommon.JAHR;

	// Port zum Aufbau von Netzwerkverbindungen
	public static final int DEFAULT_RENDER_PORT = 15223;

	// Rand für ein Drucktemplate (Normalerweise sind diese auf allen Seiten gleich)
	public static int[] DEFAULT_BORDERS = { 240, 240, 240, 240 };



	// // // Templates
	// // Verzeichnis der Berichtsvorlagen für XML <-> Rpt => Tempfile => PDF
	public final static String CR_TEMPLATE_ANDI_BETRIEBSSPIEGEL = antragsjahr+"/ANDI/Betriebsspiegel_"+antragsjahr;

	// // Verzeichnis der Vorlagen für Antrag <-> Rpt => Tempfile ohne  (1a, 1b, 2, 5, 6, 8) => PDF
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG = antragsjahr+"/ANDI/Sammelantrag_"+antragsjahr;
	/**
	 * Each Anlage path nests under the Sammelantrag directory; for year Y the 1a path is
	 * "Y/ANDI/Sammelantrag_Y/Sam_Y_Anlage1a".
	 */
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_1a = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage1a";
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_1b = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage1b";
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_2 = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage2";
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_5 = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage5";
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_6 = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage6";
	public final static String CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_8 = CR_TEMPLATE_ARKOS_SAMMELANTRAG + "/Sam_"+antragsjahr+"_Anlage8";

	// File-Endungen
	public final static String RENDER_FORMAT_PDF = "PDF";
	public final static String FILE_SUFFIX_REPORT = ".rpt";
	public final static String FILE_SUFFIX_XML = ".xml";


	/**
	 * Starts with the Betriebsspiegel and the combined type, then appends, in enum declaration
	 * order, every type for which PrinterFunctions.checkAnlageHasData is true. If only Anlage 1a
	 * and Anlage 5 have data, the result has four locations. values() also contains the first two
	 * types, so whether they appear twice depends on what checkAnlageHasData returns for them.
	 */
	private static String[] getTemplatesForBetriebsspiegelWithSammelantragAndAnlagen(final FileServer fileServer) {
		final List<PrintfileTyp> templateList = new ArrayList<PrinterConfiguration.PrintfileTyp>();
		templateList.add(PrintfileTyp.PDF_BETRIEBSSPIEGEL);
		templateList.add(PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG_UND_ANLAGEN);
		for(PrintfileTyp fileTyp : PrintfileTyp.values()) {
			if(PrinterFunctions.checkAnlageHasData(fileTyp)) {
				templateList.add(fileTyp);
			}
		}

		int countTemplates = 0;
		// The array is sized from the finished list, so the counter fills each slot exactly once.
		final String[] ret = new String[templateList.size()];
		for(PrintfileTyp typToPrint : templateList) {
			ret[countTemplates] = fileServer.getReportFileLocation(typToPrint.getTemplatePath());
			countTemplates++;
		}
		return ret;
	}

	/**
	 * Hol Templates in korrekter Reihenfolge zum Bericht mit Sammelantrag
	 */
	private static String[] getTemplatesForBetriebsspiegelWithSammelantrag(final FileServer fileServer) {
		final String[] ret = new String[2];
		ret[0] = fileServer.getReportFileLocation(PrintfileTyp.PDF_BETRIEBSSPIEGEL.getTemplatePath());
		// Both combined types share CR_TEMPLATE_ARKOS_SAMMELANTRAG, so this entry is the same
		// template the variant with Anlagen uses. The two differ only in output file name and in
		// whether Anlage templates follow.
		ret[1] = fileServer.getReportFileLocation(PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG.getTemplatePath());
		return ret;
	}

	
	/**
	 * Hol Template zum Bericht ohne Sammelantrag
	 */
	private static String[] getTemplatesForBetriebsspiegel(final FileServer fileServer) {
		final String[] ret = new String[1];
		ret[0] = fileServer.getReportFileLocation(PrintfileTyp.PDF_BETRIEBSSPIEGEL.getTemplatePath());
		return ret;
	}

	/**
	 * Holt das (die) Template(s) für den PrintFileTyp
	 */
	public static String[] getTemplateForPrintTyp(final FileServer fileServer, final PrintfileTyp printfileTyp) {
		// A null printfileTyp makes this switch throw NullPointerException. Every current constant
		// has a case, so null is returned only for a constant without one.
		switch (printfileTyp) {
		case PDF_BETRIEBSSPIEGEL:
			return getTemplatesForBetriebsspiegel(fileServer);
		case PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG:
			return getTemplatesForBetriebsspiegelWithSammelantrag(fileServer);
		case PDF_ANLAGE_1_A:
		case PDF_ANLAGE_1_B:
		case PDF_ANLAGE_2:
		case PDF_ANLAGE_5:
		case PDF_ANLAGE_6:
		case PDF_ANLAGE_8:
			// A single Anlage resolves to its own template only, with no Betriebsspiegel in front.
			return new String[] { fileServer.getReportFileLocation(printfileTyp.getTemplatePath()) };
		case PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG_UND_ANLAGEN:
			return getTemplatesForBetriebsspiegelWithSammelantragAndAnlagen(fileServer);
		default:
			return null;
		}
	}

	/**
	 * The file names of the three Betriebsspiegel types carry the year; the Anlage names, such as
	 * "Anlage_1a", do not.
	 */
	public enum PrintfileTyp {
		PDF_BETRIEBSSPIEGEL("Betriebsspiegel_"+antragsjahr, CR_TEMPLATE_ANDI_BETRIEBSSPIEGEL)
		, PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG_UND_ANLAGEN("Betriebsspiegel_"+antragsjahr+"_mit_Sammelantrag_und_Anlagen", CR_TEMPLATE_ARKOS_SAMMELANTRAG)
		, PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG("Betriebsspiegel_"+antragsjahr+"_mit_Sammelantrag", CR_TEMPLATE_ARKOS_SAMMELANTRAG)
		, PDF_ANLAGE_1_A("Anlage_1a", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_1a)
		, PDF_ANLAGE_1_B("Anlage_1b", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_1b)
		, PDF_ANLAGE_2("Anlage_2", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_2)
		, PDF_ANLAGE_5("Anlage_5", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_5)
		, PDF_ANLAGE_6("Anlage_6", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_6)
		, PDF_ANLAGE_8("Anlage_8", CR_TEMPLATE_ARKOS_SAMMELANTRAG_ANLAGE_8)
		;

		private String _filename;
		private String _templatePath;

		private PrintfileTyp(String filename, String templatePath) {
			_filename = filename;
			_templatePath = templatePath;
		}

		public String getFilename() {
			return _filename;
		}

		public String getTemplatePath() {
			return _templatePath;
		}

	}

}
