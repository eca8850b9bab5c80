/*
 * Command-line entry point that turns eleven positional arguments into files, a sketch list, names
 * and a validation level, then hands them to Validation.validateBetrieb. Each of the five
 * shapefile paths is wrapped in a GisSkizzenContainer tagged with its GisSkizzenTyp, in argument
 * order. Validation starts only when there are exactly eleven arguments and the input files
 * checked below exist. Otherwise an error is logged and main returns without validating.
 */
package de.solvolia.sla.validation.andi.extern;

import de.solvolia.sla.common.andi.parameter.GisSkizzenTyp;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzen;
import de.solvolia.sla.validation.andi.extern.gis.GisSkizzenContainer;
import de.solvolia.sla.validation.andi.extern.validate.Validation;
import de.solvolia.sla.validation.andi.extern.validate.ValidationLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Kommandozeilenfähiges Main-Programm, um einen eSLA-XML-Work-Datenbestand
 * samt GIS-Skizzen gegen ein übergebenes Schema-XML (XSD) zu validieren.
 * </p>
 * 
 */
public final class Main {

	private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

	/**
	 * @param args
	 *            Kommandozeilenparameter:
	 *            <ul>
	 *            <li>0 = Pfad zur Xml-Workdatei</li>
	 *            <li>1 = Pfad zum GFN-Schlagskizzen-Shapefile</li>
	 *            <li>2 = Pfad zum Teilschlagskizzen-Shapefile</li>
	 *            <li>3 = Pfad zum TeilschlagLE-Skizzen-Shapefile</li>
	 *            <li>4 = Pfad zum Hinweispolygone-FB-Shapefile</li>
	 *            <li>5 = Pfad zum Hinweispolygone-LE-Shapefile</li>
	 *            <li>6 = Pfad zur Xsd-Datei</li>
	 *            <li>7 = Pfad zur Parameter-Xml-Datei</li>
	 *            <li>8 = Dateiname der Ergebnis-Xml-Datei, daraus wird der
	 *            Name der Servermeldungs-Datei abgeleitet</li>
	 *            <li>9 = Upload-Anbieter</li>
	 *            <li>10 = ValidationLevel, Wert im Enum ValidationLevel</li>
	 *            </ul>
	 */
	public static void main(String[] args) {
		// Any other count, more or fewer, skips everything and logs the expected argument order;
		// no exception is thrown.
		if ((args.length == 11)) {

			File xmlfile = new File(args[0]);

			List<GisSkizzen> skizzen = new ArrayList<GisSkizzen>();

			File shapefileGfnSchlag = new File(args[1]);
			skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.GFN_SCHLAG, shapefileGfnSchlag));

			File shapefileTeilschlag = new File(args[2]);
			skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.TEILSCHLAG, shapefileTeilschlag));

			File shapefileTeilschlagLe = new File(args[3]);
			skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.TEILSCHLAG_LE, shapefileTeilschlagLe));

			File shapefileHinweispolygonFb = new File(args[4]);
			skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.HINWEISPOLYGON_FB, shapefileHinweispolygonFb));

			File shapefileHinweispolygonLe = new File(args[5]);
			skizzen.add(new GisSkizzenContainer(GisSkizzenTyp.HINWEISPOLYGON_LE, shapefileHinweispolygonLe));

			File xsdfile = new File(args[6]);

			File parameterFile = new File(args[7]);

			String ergebnisDateiname = args[8];
			// replace swaps every occurrence of ".xml", so "ergebnis.xml" becomes
			// "ergebnis_Servermeldung.xml", and a name without ".xml" stays unchanged. Only this
			// derived name, not args[8] itself, is passed on.
			String servermeldungFilename = ergebnisDateiname.replace(".xml", "_Servermeldung.xml");

			String uploadAnbieter = args[9];

			// An unknown or misspelled level name falls back silently to
			// ValidationLevelIUndIIUndIII instead of aborting the run.
			ValidationLevel level = parseValidationLevel(args[10], ValidationLevel.ValidationLevelIUndIIUndIII);

			// The check covers the work XML, the parameter file and all five shapefiles.
			if (xmlfile.exists() && parameterFile.exists() && 
					shapefileGfnSchlag.exists() && shapefileTeilschlag.exists() && shapefileTeilschlagLe.exists()
					&& shapefileHinweispolygonFb.exists() && shapefileHinweispolygonLe.exists()
					) {

				Validation.validateBetrieb(xmlfile, parameterFile, skizzen, xsdfile, servermeldungFilename,
						uploadAnbieter, level);

			} else {
				LOGGER.error("Validierung konnte nicht gestartet werden, da eine der ben\u00f6tigten Dateien nicht existiert!");
			}
		} else {
			LOGGER.error(
					" Die angegebenen Parameter stimmen nicht. " + 
						"Aufrufformat:");
			LOGGER.error(" Xml-Work-Datei " + 
						"GFN-Schlagskizzen-Shapefile " +
						"Teilschlagskizzen-Shapefile " +
						"TeilschlagLE-Skizzen-Shapefile " +
						"Hinweispolygone-FB-Shapefile " +
						"Hinweispolygone-LE-Shapefile " +
						"Xsd-Datei " + 
						"ParameterXml " + 
						"Xml-Validierungsergebnis-Datei " + 
						"Upload-Anbieter " + 
						"ValidationLevel");
						
		}

	}

	/**
	 * valueOf needs the exact, case-sensitive constant name and throws for an unknown name or
	 * null. The catch turns either case into defaultValue, so this method never throws.
	 */
	private static ValidationLevel parseValidationLevel(final String arg, final ValidationLevel defaultValue) {
		ValidationLevel ret = defaultValue;
		try {
			ret = ValidationLevel.valueOf(arg);
		} catch (Exception e) {
			ret = defaultValue;
		}
		return ret;
	}

}
