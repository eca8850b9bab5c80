package de.solvolia.sla.common.andi.utils;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *         summed up all common util methods.
 */
public class CommonUtilsCommon {
	/** Der "object global" Logger */
	static Logger _logger = LoggerFactory.getLogger(CommonUtilsCommon.class);

	private static Writer writer;

	private static JarFile jf;

	private CommonUtilsCommon() {
		// privater Konstruktor, damit diese Klasse nicht instanziert werden kann
		// als Utility Klasse, welche nur statische Methoden hat.
	}

	/**
	 * The divider is restored only when the remind setting is "1" and the saved value is not
	 * blank. A non-numeric saved value throws NumberFormatException.
	 */
	public static void resizeWindowElements(SLAGuiApplicationManager slaGuiApplicationManager) {
		// gemerkte Baumbreite wiederherstellen
		boolean helpValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINHELP_REMIND)
				.equalsIgnoreCase("1");

		if (helpValue) {
			String actValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_WINHELP_SCREEN).toString();
			if (actValue.trim().length() > 0) {
				int graphicsSize = Integer.valueOf(actValue);
				slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().setDividerLocation(graphicsSize);
			}
		}
	}

	/**
	 * Öffnet die Datei in einem DesktopEditor (linux/windows)
	 * 
	 * @param file
	 */
	public static void showFileInDefaultEditor(File file) {

		// Pruefen ob anzugebene Datei existiert
		if (file.exists()) {
			String osName = System.getProperty("os.name");
			// für Windows Benutzer :
			if ((osName != null) && (osName != "") && (osName.toUpperCase().contains("WINDOWS"))) {
				try {
					// Only an OS name equal to "windows 7" (case ignored) uses the url.dll
					// handler; every other Windows name uses SHELL32. waitFor blocks the calling
					// thread until rundll32 exits.
					if (osName.equalsIgnoreCase("windows 7")) {
						Process process = Runtime.getRuntime().exec(
								"rundll32 url.dll, FileProtocolHandler \"" + file.getCanonicalPath() + "\"");
						process.waitFor();
					} else {
						Process process = Runtime.getRuntime().exec(
								"rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + file.getCanonicalPath() + "\"");
						process.waitFor();
					}
				} catch (Exception e) {
					_logger.error("[Datei anzeigen] Die Datei " + file.getName() + " kann nicht göffnet werden!");
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER1.getText() + " " + file.getName() + " "
									+ TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER2.getText(), "Datei öffnen", JOptionPane.WARNING_MESSAGE);
				}
			} else {
				// für LINUX

				try {
					if (Desktop.isDesktopSupported()) {
						Desktop desk = Desktop.getDesktop();

						if (desk.isSupported(Desktop.Action.OPEN)) {
							try {
								// If open fails with an IOException, the file URI is passed to
								// browse when that is supported. Otherwise nothing more happens
								// for this file.
								desk.open(file.getCanonicalFile());
							} catch (IOException ioe) {
								if (desk.isSupported(Desktop.Action.BROWSE)) {
									desk.browse(file.getCanonicalFile().toURI());
								}
							}
						} else if (desk.isSupported(Desktop.Action.BROWSE)) {
							desk.browse(file.getCanonicalFile().toURI());
						} else {
							_logger.warn("[Datei anzeigen] Desktop open und browse wird nicht untertstützt!");
							JOptionPane.showMessageDialog(
									SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER4.getText() + " " + file.getCanonicalFile(),
									"Datei öffnen", JOptionPane.WARNING_MESSAGE);
						}
					} else {
						_logger.warn("[Datei anzeigen] Desktop wird nicht untertstützt!");

						try {
							// The KDE client is only tried when the AWT Desktop is unavailable.
							// Any failure here ends in the warning dialog and a log entry.
							String tKdeFile = "file://" + file.getAbsolutePath() + "";
							// Open your program:
							Process tProcess = Runtime.getRuntime().exec(
									new String[] { "/usr/bin/kfmclient", "exec", tKdeFile });
							tProcess.waitFor();
						} catch (Exception e) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER4.getText() + " " + file.getCanonicalFile(),
									"Datei öffnen", JOptionPane.WARNING_MESSAGE);
							_logger.error("Fehler beim Öffnen der Datei", e);
						}
					}
				} catch (IOException e) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER1.getText()
									+ TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER3.getText() + " " + e.getMessage(), "Datei öffnen",
							JOptionPane.WARNING_MESSAGE);
				}
			}
		} else {
			try {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						"Die Datei:\n" + file.getCanonicalPath() + "\nkann nicht gefunden werden!", "Datei öffnen",
						JOptionPane.WARNING_MESSAGE);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER1.getText()
								+ TexteAllgemein.DOKUMENT_OEFFNEN_FEHLER3.getText() + " " + e.getMessage(), "Datei öffnen",
						JOptionPane.WARNING_MESSAGE);
			}

		}
	}

	/**
	 * Öffnet eine übergebene URL im Default-Browser
	 * 
	 * @param uri
	 */
	public static void openUriInDefaultBrowser(String uri) {
		if (Desktop.isDesktopSupported()) {
			try {
				URI jtUri;
				jtUri = new URI(uri);
				Desktop.getDesktop().browse(jtUri);
			} catch (URISyntaxException e) {
				throw new RuntimeException("Fehler bei der Anzeige der Uri: " + uri, e);
			} catch (IOException e) {
				throw new RuntimeException("Fehler bei der Anzeige der Uri: " + uri, e);
			}
		} else {
			try {
				// Without a Desktop, rundll32 is tried first. An IOException, as on systems
				// without rundll32, leads to the shell fallback below.
				Process progress = new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", uri).start();
				progress.waitFor();
			} catch (IOException e1) {
				_logger.warn("[URL öffnen] Desktop wird nicht untertstützt! (Versuch unter Linux zu öffnen)");
				// Versuch unter Linux den Browser zu öffnen...
				try {
					String[] browsers = { "epiphany", "firefox", "mozilla", "konqueror", "netscape", "opera", "links",
							"lynx" };
					StringBuffer cmd = new StringBuffer();
					// die URL wird als Positionsparameter $1 übergeben, nicht in den Shell-Befehl eingesetzt
					for (int i = 0; i < browsers.length; i++)
						cmd.append((i == 0 ? "" : " || ") + browsers[i] + " \"$1\" ");
					// The browsers are chained with "||", so the chain stops at the first one that
					// exits with 0. The first "sh" after the script becomes $0 and uri becomes $1.
					// This process is not waited for.
					Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", uri });
				} catch (Exception e) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							"URL kann nicht geöffnet werden:\n" + uri, "URL öffnen", JOptionPane.WARNING_MESSAGE);
					_logger.error("[URL öffnen] Fehler: " + e);
				}
			} catch (InterruptedException e1) {
				throw new RuntimeException("Fehler bei der Anzeige der Uri: " + uri, e1);
			}
		}
	}

	/**
	 * Gibt an, ob eine ANDI_DATA_PATH Umgebungsvariable vorhanden ist und gesetzt wurde
	 * 
	 * @return <code>true</code> wenn ANDI_DATA_PATH gesetzt wurde, sonst <code>false</code>
	 */
	public static boolean getHasEnvAndiDataPath() {
		// Only the presence of the variable is checked, so a variable set to an empty value also
		// returns true.
		return System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME) != null;
	}

	/**
	 * UI Robust: Prüft ob eine Meldung bereits in einer Messagelist vorhanden ist. Dies wird über den Beschreibungstext
	 * nebst Fieldname ermittelt. Falls keine Fehlermeldung vorhanden ist, wird false zurückgeliefert.
	 * 
	 * @param validationMessageList
	 * @param message
	 * @return
	 */
	public static boolean checkForEqualMessage(
			ArrayList<AbstractValidator.ValidationMessage> validationMessageList,
			AbstractValidator.ValidationMessage message) {
		// Every list entry and the message must have a non-null field name and text. Both are
		// compared ignoring case.
		for (AbstractValidator.ValidationMessage message2 : validationMessageList) {
			if (message2.getFieldName().equalsIgnoreCase(message.getFieldName())
					&& message2.getMessage().equalsIgnoreCase(message.getMessage()))
				return true;
		}
		return false;
	}

	/*
	 * Führt folgenden Check durch und erzeugt bei Bedarf die Struktur: 1. Gibt es überhaupt ein Verzeichnis zu
	 * zuständigen Behörde 2. Gibt es überhaupt die Projektdatei
	 */
	public static void checkProjectFile() {
		String settingsPath;
		String subDir;
		// zuständige Behörde bestimmen
		subDir = getSubDirForService(null);

		// check auf Verzeichnis "ANDI-Settings" nebst Unterverzeichnis
		// {zustBeh} Kürzel
		settingsPath = System.getProperty("andi-settings.directory") + File.separator + subDir;
		File dirForProjectFile = new File(settingsPath);
		if (!dirForProjectFile.exists()) {
			dirForProjectFile.mkdirs();
		}

		File projectFile = new File(settingsPath + File.separator + RuntimeUtilsCommon.getProjectFileName());

		// Ist die Datei schon in ANDI_SETTINGS vorhanden ?
		if (!projectFile.exists()) {
			// Abgleich mit KONFIG-Inhalt
			File fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + subDir + File.separator
					+ RuntimeUtilsCommon.getProjectFileName());
			try {
				FileUtils.copyFile(fileSource, projectFile);
			} catch (FileNotFoundException fe) {
				_logger.error("[Projetkdatei] kann nicht kopiert werden, Quelle nicht vorhanden: "
						+ fileSource.getAbsolutePath());
				JOptionPane
						.showMessageDialog(
								SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								"Die Projektdatei kann nicht kopiert werden!\n\nDie Quelldatei ist nicht vorhanden:\n"
										+ fileSource.getAbsolutePath() + "\n\nANDI kann nicht gestartet werden!", "Projektdatei",
								JOptionPane.ERROR_MESSAGE);
				// The rethrow aborts initialisation once the user has seen the dialog.
				throw new RuntimeException("Fehler beim Initialisieren", fe);
			} catch (IOException e) {
				_logger.error("[Projetkdatei] kann nicht kopiert werden!");
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						"Die Projektdatei kann nicht kopiert werden!", "Projektdatei", JOptionPane.ERROR_MESSAGE);
				throw new RuntimeException("Fehler beim Initialisieren", e);
			}
		}
	}

	public static String getApplicationName() {
		return "ANDI " + RuntimeUtilsCommon.JAHR.intValue();
	}

	public static String getApplicationVersion() {
		String valueVersion = "DEVELOPER";

		// Example: user.dir "/opt/andi" and class path "andi.jar" give "/opt/andi/andi.jar". A
		// class path with several entries contains path.separator and yields "DEVELOPER". An
		// absolute class path is used as is.
		String classPath = System.getProperty("java.class.path", "");
		String mainjar = new File(classPath).isAbsolute() ? classPath : System.getProperty("user.dir", "")
				+ System.getProperty("file.separator", "") + classPath;

		if (mainjar.indexOf(System.getProperty("path.separator", "")) < 0) {
			// only detect version, if a single jar is in the classpath
			try {
				jf = new JarFile(mainjar);
				try {
					Manifest mf = new Manifest(jf.getManifest());
					Attributes attr = mf.getMainAttributes();

					// Returns null when the manifest has no Implementation-Version attribute.
					return attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				} finally {
					jf.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return valueVersion;
	}

	/**
	 * Setzt im Statusbar die Infos zu Onlinediensten
	 */
	public static void setStatusForOnlineDienste() {
		SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
		slaGuiApplicationManager.getAppMainFrame().getDienststelleL()
				.setText("Onlinedienste: " + "aktiviert");

	}

	public static boolean createSysInfoFile(File sysinfoFile, String content) {
		writer = null;
		boolean written = true;

		try {
			writer = new BufferedWriter(new FileWriter(sysinfoFile));
			writer.write(content);
		} catch (FileNotFoundException e) {
			written = false;
			e.printStackTrace();
		} catch (IOException e) {
			written = false;
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				written = false;
				e.printStackTrace();
			}
		}
		// Returns false when writing or closing fails. Errors are printed to stderr.
		return written;
	}

	public static String getSysteminfos(String advancedInfo) {
		String lineSep = System.getProperty("line.separator");
		Properties sysprops = System.getProperties();
		Enumeration<?> propnames = sysprops.propertyNames();
		String titel = null;
		String stand = new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(new Date());
		titel = "(Stand: " + stand + ")";

		String sysInfos = titel;
		// advancedInfo must not be null. It follows the timestamp title with no separator added.
		sysInfos = sysInfos.concat(advancedInfo);

		String valueTitle = getApplicationName();
		String valueVersion = getApplicationVersion();

		sysInfos = sysInfos.concat(lineSep + valueTitle + " (" + valueVersion + ")");
		sysInfos = sysInfos.concat(lineSep + "IP-Adresse: " + ipAdresse());
		sysInfos = sysInfos.concat(lineSep + "Rechnername: " + pcName());
		sysInfos = sysInfos.concat(lineSep + "Datenverzeichnis: " + PersistenceManager.getXmlSourceDir());
		sysInfos = sysInfos.concat(lineSep + "Umgebungsvariable: "
				+ System.getenv(RuntimeUtilsCommon.ANDI_DATA_PATH_NAME));
		sysInfos = sysInfos.concat(lineSep + "Loggingververzeichnis: " + RuntimeUtilsCommon.PATH_LOGGING_DIR);
		sysInfos = sysInfos.concat(lineSep + "Settingsververzeichnis: " + System.getProperty("andi-settings.directory"));
		sysInfos = sysInfos.concat(lineSep + "Grafik-Hilfsdateien: " + System.getProperty("EPSG-HSQL.directory"));
		sysInfos = sysInfos.concat(lineSep + "Proxy: " + System.getProperty("proxyHost") + " (Port: "
				+ System.getProperty("proxyPort") + ")");

		sysInfos = sysInfos.concat(lineSep);
		sysInfos = sysInfos.concat(lineSep + "Liste aller Systemproperties:");
		while (propnames.hasMoreElements()) {
			String propname = (String) propnames.nextElement();
			String propertyValue = System.getProperty(propname);
			// durch Semikolon getrennte Werte zeilenweise auflisten
			if (propertyValue.trim().length() > 1 && propertyValue.contains(";")) {
				propertyValue = lineSep + " - " + propertyValue.replaceAll(";", (lineSep + " - "));
			}
			sysInfos = sysInfos.concat(lineSep + propname + ": " + propertyValue);
		}
		return sysInfos;
	}

	/**
	 * Ermittelt die IP-Adresse der Workstation und liefert diese zurück
	 * 
	 * @return IP-Adresse oder eine Info darüber, dass diese nicht ermittelt werden konnte
	 */
	private static String ipAdresse() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return "konnte nicht ermittelt werden!";
	}

	/**
	 * Ermittelt den Namen der Workstation und liefert diesen zurück
	 * 
	 * @return Name der Workstation oder oder eine Info darüber, dass dieser nicht ermittelt werden konnte
	 */
	private static String pcName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return "konnte nicht ermittelt werden!";
	}

	/**
	 * Prüft ob der übergebene String einen String im Format "dd.MM.yyyy" entspricht
	 * 
	 * @param value
	 * @return
	 */
	public static boolean checkIsDateFormat(String value) {
		// Parsing is strict and must consume the whole value, so an out-of-range day or month and
		// trailing text return false. A null value throws.
		DateFormat stringToDateFormatter = new SimpleDateFormat("dd.MM.yyyy");
		stringToDateFormatter.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = stringToDateFormatter.parse(value, position);
		return date != null && position.getIndex() == value.length();
	}

	/**
	 * Ermittelt die Hinterste Substring eines übergebenen Strings in definierter Länge
	 * 
	 * @param string
	 * @param suffixLength
	 * @return
	 */
	public static String getSuffixOfString(String string, int suffixLength) {
		if (string == null) {
			return null;
		}

		// Example: ("ABCDEF", 2) gives "EF", and ("AB", 5) gives "AB". A negative suffixLength
		// makes substring throw.
		if (string.length() <= suffixLength) {
			return string;
		}

		return string.substring(string.length() - suffixLength);
	}

	
	public static String buildTitel(AkteurSla akteur){
		String strReturn = "";
		if (akteur.getTitel() != null) {
			strReturn += " " + akteur.getTitel();
		}
		// The trim removes the leading blank. An actor without a title gives "".
		return strReturn.trim();
	}

	/**
	 * Non-null parts are joined by single blanks. Example: Vorname " A " and Name "B" with no
	 * generation give "A B". With all parts null the result is "".
	 */
	public static String buildName(AkteurSla akteur){
		String strReturn = "";

		if (akteur.getVorname() != null) {
			strReturn += " " + akteur.getVorname().trim();
		}
		if (akteur.getName() != null) {
			strReturn += " " + akteur.getName().trim();
		}
		if (akteur.getGeneration() != null) {
			strReturn += " " + akteur.getGeneration().getFachCode();
		}
		return strReturn.trim();
	}
	
	/**
	 * Liefert das Unterverzeichnis für die Dienste. Der Parameter wird nicht ausgewertet.
	 * 
	 * @param withServices 
	 * @return nur den zu berücksichtigen subDir
	 */
	public static String getSubDirForService(Boolean withServices) {
		return "servicesOnline";
	}
	
	/*
	 * Entfernt aus der Bemerkung die folgenden Zeichen, damit der Generator richtig arbeitet:
	 * " ' % : ; ° ^
	 * ACHTUNG An dieser Stelle werden nicht alle Sonderzeichen entfernt.
	 */
	public static String cleanUpBemerkung(String bemerkung) {
		// bemerkung must not be null. Every occurrence of each listed character is removed.
		return bemerkung.replaceAll("[\"'%:;°^]", "");
	}
	
	/**
	 * 
	 * Ermittelt den String fuer eine BigDecimal Summe. Es soll immer nur 4 Stellen hinter dem Komma geben.
	 * 
	 * @param value
	 */
	public static String formatBigDecimalToString(BigDecimal value) {
		/* Ausgabe nur bei Wert != null */
		if (value != null) {
			DecimalFormatSymbols dfSym = new DecimalFormatSymbols(Locale.GERMAN);
			// There is no grouping separator, and DecimalFormat rounds HALF_EVEN. Example: 1234.5
			// gives "1234,5000" and 0.00005 gives "0,0000".
			DecimalFormat decimalFormat = new DecimalFormat("###0.0000", dfSym);
			
			return decimalFormat.format(value);
		} else {
			return null;
		}
	}
	
	/**
	 * Ermittelt ob für alle Teilschläge Basisprämie gesetzt wurde
	 * 
	 * @param schlag
	 * @return
	 */
	public static boolean hasBasispraemieForAllTs(Schlag schlag) {
		boolean hasBasispraemie = true;
		if (schlag.getTeilschlaege() != null) {
			for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
				// A null Basispraemie counts as set. A Schlag with no Teilschlaege or an empty
				// list returns true.
				if (teilschlag.getBasispraemie() != null && teilschlag.getBasispraemie() == false) {
					hasBasispraemie = false;
					break;
				}
			}
		}
		return hasBasispraemie;
	}
	
	/**
	 * Füllt den getrimmten String mit führenden Leerzeichen auf fünf Stellen auf
	 * 
	 * @param string2fill
	 * @return
	 */
	public static String fillStringWithLeadingBlanks(String string2fill) {
		// Example: " 12 " gives "   12". Strings of five or more characters after trimming are
		// returned trimmed and unpadded, and a null input returns null.
		if(string2fill != null) { 
			String string2return = string2fill.trim();
			if(string2return != null && string2return.length() == 1) {
				return "    " + string2return;
			} else if(string2return != null && string2return.length() == 2) {
				return "   " + string2return;
			} else if(string2return != null && string2return.length() == 3) {
				return "  " + string2return;			
			} else if(string2return != null && string2return.length() == 4) {
				return " " + string2return;
			} else {
				return string2return;
			}
		
		}
		
		return string2fill;
	}

}
