/*
 * Static helpers for the ANDI client that connect the Swing GUI, the PersistenceManager and the
 * GIS KommunikationsSchnittstelle. saveComplete maps the current GUI Antragsdaten to the interface
 * model and writes the XML file. When asked, it also commits the graphic edits and hands the data
 * back to the active editor. For importing data, copyGrafikdatenZipUndRasterbilder stages layer
 * folders from a CD zip or a directory into each layer's import subfolder,
 * antragsdatenVonCdNachLokalEntschluesseln decrypts the applicant file, and initializeGisSystem
 * fills a local H2 database through initLocalDb before starting the GIS on it. Mutable state lives
 * in static fields: the GUI open flags, the OS flag and the streams used by copyFile, plus the
 * database controller stored in PlausibilityGrafik.
 */
package de.solvolia.sla.client.andi;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.client.andi.login.PasswordDialogController;
import de.solvolia.sla.client.andi.login.PasswordDialogEditor;
import de.solvolia.sla.client.andi.utils.DesUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.fachobjekt.flaechenexport.FlExpFlaechenexport;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.ZipUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DozerUtils;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnValue;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.DBControllerInterface;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.tool.externalDatasource.ImportExternalShapeFileModus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klasse mit zahlreichen Methoden und Konstanten zum Einsatz innerhalb des Programms ANDI. 
 * 
 *
 */
public class RuntimeUtils {
	
	/**
	 * Public flags that can be read and written directly as well as through the accessors at the
	 * end of the class; no method here acts on them beyond those accessors.
	 */
	public static boolean isHelpOpen = false; 
	public static boolean isMeldungsfensterOpen = false;
	
	public static final Color backgroundColor = Color.WHITE;
	public static final Color backgroundColorSA = SystemColor.controlLtHighlight;
	
	public static final Font zeichensatzSmaller = new Font("SansSerif", Font.PLAIN, 11);
	public static final Font zeichensatzFettSmaller = new Font("SansSerif", Font.BOLD, 11);
	
	public static final Font zeichensatz = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font zeichensatzFett = new Font("SansSerif", Font.BOLD, 12);
	public static final String PLATZHALTER = "\u0020\u0020\u0020";
	
	/**
	 * These paths carry no leading separator, so java.io.File resolves them against the working
	 * directory of the process.
	 */
	public static final String TEMPLATE_BASE_DIR = "config" + File.separator + "print";
	public static final String PATH_ICONS = "config" + File.separator + "icons";
	public static final String PARAMETERDATEI_NAME = RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterANDI.xml";
	public static final String PARAMETERDATEI_FA_NAME = RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterFA.xml";
	public static final String PARAMETERDATEI_BANK_NAME = RuntimeUtilsCommon.PFAD_XML_FOLDER + "ParameterBank.xml";
	public static final String ANDI_PROPERTIES_DATEI = "config" + File.separator + "andi.properties";
	
	public static final String SOURCEFILE_EXTENSION = ".xml";
	
	/**
	 * ALLGEMEIN_PATH and CD_DATEN_PATH start with a separator so they can be appended directly to
	 * a drive or base directory, e.g. the drive D: plus CD_ANTRAGSDATEN_PATH gives
	 * D:\antrag_ni\antragsdaten on Windows.
	 */
	public static final String ALLGEMEIN_PATH = File.separator + "allgemein";
	public static final String EPSG_FOLDER_PATH = RuntimeUtilsCommon.KONFIG_PATH + File.separator	+ "epsg-dateien";
	
	public static final String FOLDER_RASTERBILDER = "rasterbilder";
	/**
	 * Appended to the per-registration data directory in initializeGisSystem to form the raster
	 * path handed to the GIS.
	 */
	public static final String RASTERBILDER_PATH = RuntimeUtilsCommon.GRAFIKDATEN_PATH + File.separator + FOLDER_RASTERBILDER;
	
	public static final String CD_DATEN_PATH = File.separator + "antrag_ni";
	public static final String CD_ANTRAGSDATEN_PATH = CD_DATEN_PATH + File.separator + "antragsdaten";
	
	public static final String CD_RASTERBILDER_PATH = CD_DATEN_PATH + File.separator + ALLGEMEIN_PATH + File.separator + "rasterbilder";
	/**
	 * Same value as the ".dat" literal that initializeGisSystem passes to initGISViaH2DB.
	 */
	public static final String RASTER_EXT = ".dat";
	
	public static final String WORK_XSLT = RuntimeUtilsCommon.PFAD_XML_FOLDER + "Worktransformation.xslt";
	public static final String RES_PATH_INHALTSVERZEICHNIS_HILFE = "/resources/hilfe/Inhaltsverzeichnis_Andi_Hilfe.htm";
	public static final String RES_PATH_BESONDERE_ERKLAERUNGEN = "/resources/hilfe/Besondere_Erklaerungen.htm";
	public static final String RES_PATH_INHALTSVERZEICHNIS_SCHLAGSKIZZEN = "/resources/hilfe/Inhaltsverzeichnis_Hinweise_Skizzieren.htm";
	public static final String RES_PATH_ABLAUF_SKIZZIEREN = "/resources/hilfe/Hinweise_Skizzieren.htm";
	
	protected static final Logger _logger = LoggerFactory.getLogger(RuntimeUtils.class);
	
	/**
	 * OS flag, false until setUnixMacVersion is called from outside.
	 */
	private static boolean _isUnixMacVersion = false;
	/**
	 * Streams of the copy in progress; every copyFile call reassigns them and closes them before
	 * it returns.
	 */
	private static BufferedInputStream inCopyFile;
	private static BufferedOutputStream outCopyFile;
	
	private RuntimeUtils() {
	}

	/**
	 * Ruft die doValidateAll() Methode des aktuell aktiven AndiKopfsatzEditors auf
	 * 
	 * @param violations
	 *            R\u00fcckgabeset
	 * @return if =Null keine aktuelle Appcontroller ansonsten ok oder nicht ok
	 */
	public static synchronized Boolean validateAll(Set<AbstractValidator.ValidationMessage> violations) {
		// The result has three states: null when no application is active, otherwise the value
		// from doValidateAll, which also fills the violations set passed in.
		Boolean hasErrors = false;
		AndiKopfsatzEditor<?> currentActiveMasterController = (AndiKopfsatzEditor<?>) SLAGuiApplicationManager
				.getInstance().getActiveApplication();
		if (currentActiveMasterController != null) {
			hasErrors = currentActiveMasterController.doValidateAll(violations);
			
			return hasErrors;
		} else {
			return null;
		}

	}

	
	/**
	 * The order matters: the XML file is written first, the GIS edits are committed only after
	 * that write succeeds, and the editor is reloaded last with the same data object.
	 */
	public static synchronized boolean saveComplete(Boolean grafik, boolean reloadData, SwingWorker<Boolean, Integer> worker) {		
		boolean saveOk = false;
		PersistenceManager pmanager = PersistenceManager.instance();
		
		AntragsdatenAndiGui data = pmanager.getCurrentAntragsdaten();
		
		// Saving happens only when current data exist and their Antragsjahr equals
		// RuntimeUtilsCommon.JAHR; otherwise, or when checkXmlFileBeforeSave rejects the file, the
		// method returns false and writes nothing.
		if (data!=null && data.getAntragsjahr()==RuntimeUtilsCommon.JAHR.longValue()) {
		
			String regNrForShow = pmanager.getCurrentRegNr();
			
			if (pmanager.checkXmlFileBeforeSave(regNrForShow, worker)) {
			
				Import importObjekt = pmanager.getImportDaten();
				
				// The GUI model is mapped to the interface type and put into the Import object
				// from the persistence manager, so the written file contains the current data.
				Antragsdaten antragsdatenAusSchnittstelle = DozerUtils.getMappedAntragsdatenSchnittstelleFromAntragsdaten(data);
				importObjekt.setAntragsdaten(antragsdatenAusSchnittstelle);
				
				// The method returns the result of saveXmlFile. saveOk also gates the graphic
				// save and the reload.
				saveOk = pmanager.saveXmlFile(new File(PersistenceManager.generateFileName(regNrForShow)), importObjekt);
						
				if (saveOk && grafik) {
					try {
							KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
							instanceKS.cancelEdit();	
							ReturnValue resultSaveEdits = instanceKS.saveEdits();
							// Every status other than SUCCESSFUL is logged and thrown as a
							// RuntimeException. Because that happens inside the try, the catch
							// below logs again and wraps it, so callers get a RuntimeException
							// whose cause is the first one.
							switch(resultSaveEdits.getStatus()){
								case SUCCESSFUL:
									break;
								case UNSUCCESSFUL:
									_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + resultSaveEdits.getStatus() + " - " + resultSaveEdits.getException());
									throw new RuntimeException( TexteAllgemein.COMMON_SAVE_ERROR.getText() );
								case IO_EXCEPTION:
									_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + resultSaveEdits.getStatus() + " - " + resultSaveEdits.getException());
									throw new RuntimeException( "" + TexteAllgemein.COMMON_SAVE_ERROR.getText());
								default:
									_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + resultSaveEdits.getStatus() + " - " + resultSaveEdits.getException());
									throw new RuntimeException( TexteAllgemein.COMMON_SAVE_ERROR.getText());	
									
							}
					} catch (Exception e1) {
						_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + e1.getMessage());
						throw new RuntimeException(TexteAllgemein.COMMON_SAVE_ERROR.getText(), e1);
					}
				}
				
				// The saved data object is passed back to the active editor via setData, and only
				// when both the save succeeded and a reload was requested.
				if (saveOk && reloadData) {
					((AndiKopfsatzEditor<?>)SLAGuiApplicationManager.getInstance().getActiveApplication()).setData(data);
				}
				return saveOk;
			}
		}
		return false;
	}	
	
	public static boolean saveProjectFile(){
		KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
		ReturnValue resultSaveProject = instanceKS.saveProject();
		// Only SUCCESSFUL returns; every other status is logged and raised as a RuntimeException,
		// so this method never returns false.
		switch(resultSaveProject.getStatus()){
			case SUCCESSFUL:
				return true;
			case EXCEPTION:
			case EXECUTION_EXCEPTION:
			case ANDI_EXCEPTION:
				_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + resultSaveProject.getStatus() + " - " + resultSaveProject.getException());
				throw new RuntimeException( TexteAllgemein.COMMON_SAVE_ERROR.getText());
			default:
				_logger.error("[Speichern] " + TexteAllgemein.COMMON_SAVE_ERROR.getText() + " " + resultSaveProject.getStatus() + " - " + resultSaveProject.getException());
				throw new RuntimeException( TexteAllgemein.COMMON_SAVE_ERROR.getText());	
		}
	}


	/**
	 * Ermittelt die Antragsdatenroot vom Aktuellen Programmstandpunkt
	 * 
	 * @return Antragsdatenroot
	 */
	public static AntragsdatenAndiGui getBasenode() {
		// This is the same object that saveComplete checks and writes.
		return PersistenceManager.instance().getCurrentAntragsdaten();
	}

	/**
	 * Erzeugt eine String-Ausgabe fuer das uebergebene Objekt. Ist dieses null, wird statt dessen ein "" zurueckgegeben.
	 * @param object Objekt
	 * @return String-Repr\u00e4sentation
	 */
	public static String getText(final Object object) {
		if (object != null) {
			return object.toString() ;
		} else {
			return "";
		}
	}
	
	/**
	 * Durchsucht rekursiv ein Swing-Componenten, wie z.B. ein Paneel nach allen Objekten, welche die angegebene Klasse implementieren.
	 * @param clasz gesuchte Klasse
	 * @param parent Suchbereich
	 * @return Liste der gefundenen Objekte
	 */
	public static <T> List<T> getAllImplementations(final Class<T> clasz, final Container parent) {
		
		final List<T> foundComponents = new ArrayList<T>();
		
		// Only children that are Containers are examined, both for recursion and for the type
		// match, and parent itself is never tested. Descendants are added before the container
		// that holds them, e.g. a matching panel inside another matching panel gives [inner,
		// outer].
		final Component[] components = parent.getComponents();
		for (final Component component : components) {
			if (component instanceof Container) {
				final Container container = (Container) component;
				if (container.getComponentCount()>0) {
					foundComponents.addAll(RuntimeUtils.getAllImplementations(clasz, container));
				}
				if (clasz.isInstance(component)) {
					foundComponents.add(clasz.cast(component));
				}
			}
		}
		
		return foundComponents;
	}
	
	
	/**
	 * Export der Flaechendaten als XML-Datei in ein vom Benutzer gewaehltes Verzeichnis.
	 * 
	 * @return gewaehltes Zielverzeichnis oder null
	 */
	
	public static File flaechenExport(String regNr, FlExpFlaechenexport data){
		
		File zielVerzeichnis = null;
		try {
			// Only one directory can be chosen; the confirm button is labelled Kopieren.
			JFileChooser chooser = new JFileChooser();
			chooser.setMultiSelectionEnabled(false);
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setDialogTitle(TexteAllgemein.COMMON_TEXT_SELECT_TARGET_DIR.getText());
			if (chooser.showDialog(SLAGuiApplicationManager.getInstance()
					.getAppMainFrame(), "Kopieren") == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();
				// With null data nothing is written and null is returned, even when the user
				// picked a directory.
				if(data!=null){
					// The export file is named FLAECHENEXPORT_BEZ plus regNr plus .xml and is
					// placed inside the chosen directory.
					PersistenceManager.instance().saveXmlFileFlExport(
						new File(file.getAbsolutePath()
								+ java.io.File.separator
								+ RuntimeUtilsCommon.FLAECHENEXPORT_BEZ  
								+ regNr + ".xml"), data);
					zielVerzeichnis = file;
				}
			}
		} catch (Exception e) {
			// Any failure, including a failed write, is only printed. zielVerzeichnis then stays
			// null, which tells the caller that no export took place.
			e.printStackTrace();
		}
		return zielVerzeichnis;
			
	}
	
	
	/**
	 * Ermittelt das Laufwerk anhand des CDQuellverzeichnis
	 * @param srcAntragstellerDir
	 * @return Laufwerk
	 */
	public static File getCDLaufwerk(File srcAntragstellerDir){
		// The drive is everything up to and including the first colon, e.g.
		// D:\antrag_ni\antragsdaten\X gives D:.
		int pos = srcAntragstellerDir.getAbsolutePath().indexOf(":");
		File laufwerk = new File (srcAntragstellerDir.getAbsolutePath().substring(0, pos +1));
		return laufwerk;
	}
	

	public static void createImportImported(File antragstellerDir){
		// Each of the five layer folders gets an import and an imported subfolder. mkdirs also
		// creates missing parents, and existing folders are left as they are, so repeated calls
		// change nothing.
		String lokalReferenzDir = antragstellerDir + RuntimeUtilsCommon.GRAFIKDATEN_PATH;	
		File fileNew = new File(lokalReferenzDir + java.io.File.separator + "feldbloecke" + File.separator + "import");
		if (!fileNew.exists()) fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "feldbloecke" + File.separator + "imported");
		if (!fileNew.exists())fileNew.mkdirs();	
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "flurstuecke" + File.separator + "import");
		if (!fileNew.exists())fileNew.mkdirs();	
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "flurstuecke" + File.separator + "imported");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "gkv_werte" + File.separator + "import");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "gkv_werte" + File.separator + "imported");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "landschaftselemente" + File.separator + "import");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "landschaftselemente" + File.separator + "imported");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "antragsgeometrien" + File.separator + "import");
		if (!fileNew.exists())fileNew.mkdirs();
		fileNew = new File(lokalReferenzDir + java.io.File.separator + "antragsgeometrien" + File.separator + "imported");
		if (!fileNew.exists())fileNew.mkdirs();
	}	
	
	
	
	public static void copyGrafikdatenZipUndRasterbilder(File antragstellerDir, Boolean skizzen, boolean isCD){
		// regNr comes from the current session and names the local target, while regNrCD is taken
		// from the last ten characters of the source path.
		String regNr = RuntimeUtilsCommon.getRegNr();
		String lokalReferenzDir = PersistenceManager.getXmlSourceDir() + java.io.File.separator + regNr + RuntimeUtilsCommon.GRAFIKDATEN_PATH;		
		String regNrCD = getRegNrFromCD(antragstellerDir);
		File laufwerk = getCDLaufwerk(antragstellerDir);
		String cdGrafikdatenZip = null;
		// On a CD the source is a zip located from the drive, CD_ANTRAGSDATEN_PATH, the CD
		// registration number and GRAFIKDATEN_PATH. Otherwise antragstellerDir itself is the
		// source directory. If the source does not exist, the method does nothing.
		if (isCD){
			cdGrafikdatenZip = laufwerk + CD_ANTRAGSDATEN_PATH + File.separator + regNrCD + RuntimeUtilsCommon.GRAFIKDATEN_PATH + ".zip";
		} else {
			cdGrafikdatenZip = antragstellerDir.getAbsolutePath();
		}		
				
		if (new File(cdGrafikdatenZip).exists()){
			// Both kinds of source are first unpacked or copied into a TEMP folder below the local
			// registration directory, and the layers are then picked from there.
			File lokalTemp = new File (PersistenceManager.getXmlSourceDir() + java.io.File.separator + regNr
							+ java.io.File.separator +"TEMP");
			if (isCD){
					ZipUtils.expandZip(new File(cdGrafikdatenZip), lokalTemp);
			} else {
				try {
					RuntimeUtilsCommon.copyDir(new File(cdGrafikdatenZip),lokalTemp, false);
				} catch (FileNotFoundException e) {
					throw new RuntimeException("Fehler beim Laden der Feldbl\u00f6cke von CD", e);
				} catch (IOException e) {
					throw new RuntimeException("Fehler beim Laden der Feldbl\u00f6cke von CD", e);
				}
			}

			// Each layer present in TEMP is copied into its import subfolder without .chk files,
			// and absent layers are skipped. The finally block removes TEMP even when one of these
			// copies fails.
			try {
				File fileOld = new File (lokalTemp + RuntimeUtilsCommon.GRAFIKDATEN_PATH + java.io.File.separator + "feldbloecke");
				File fileNew = new File (lokalReferenzDir + java.io.File.separator + "feldbloecke" + File.separator + "import");
				if (fileOld.exists()){
					try {
						copyDirOhneExtension(fileOld,fileNew, ".chk");
					} catch (FileNotFoundException e) {
						throw new RuntimeException("Fehler beim Laden der Feldbl\u00f6cke", e);
					} catch (IOException e) {
						throw new RuntimeException("Fehler beim Laden der Feldbl\u00f6cke", e);
					}
				}
				fileOld = new File (lokalTemp + RuntimeUtilsCommon.GRAFIKDATEN_PATH + java.io.File.separator + "flurstuecke");
				fileNew = new File (lokalReferenzDir + java.io.File.separator + "flurstuecke" + File.separator + "import");
				if (fileOld.exists()){
					try {
						copyDirOhneExtension(fileOld,fileNew, ".chk");
					} catch (FileNotFoundException e) {
						throw new RuntimeException("Fehler beim Laden der Flurstuecke", e);
					} catch (IOException e) {
						throw new RuntimeException("Fehler beim Laden der Flurstuecke", e);
					}
				}
					fileOld = new File (lokalTemp + RuntimeUtilsCommon.GRAFIKDATEN_PATH + java.io.File.separator + "landschaftselemente");
					fileNew = new File (lokalReferenzDir + java.io.File.separator + "landschaftselemente" + File.separator + "import");
					if (fileOld.exists()){
						try {
							copyDirOhneExtension(fileOld,fileNew, ".chk");
					} catch (FileNotFoundException e) {
						throw new RuntimeException("Fehler beim Laden der Landschaftselemente", e);
					} catch (IOException e) {
						throw new RuntimeException("Fehler beim Laden der Landschaftselemente", e);
					}
				}
				fileOld = new File (lokalTemp + RuntimeUtilsCommon.GRAFIKDATEN_PATH + java.io.File.separator + "gkv_werte");
				fileNew = new File (lokalReferenzDir + java.io.File.separator + "gkv_werte" + File.separator + "import");
				if (fileOld.exists()){
					try {
						copyDirOhneExtension(fileOld,fileNew, ".chk");
					} catch (FileNotFoundException e) {
						throw new RuntimeException("Fehler beim Laden der GKV-Werte", e);
					} catch (IOException e) {
						throw new RuntimeException("Fehler beim Laden der GKV-Werte", e);
					}
				}
				// Sketch geometries are copied only when skizzen is true; skizzen is unboxed here,
				// so a null value raises NullPointerException.
				if(skizzen) {
					fileOld = new File (lokalTemp + RuntimeUtilsCommon.GRAFIKDATEN_PATH + java.io.File.separator + "antragsgeometrien");
					fileNew = new File (lokalReferenzDir + java.io.File.separator + "antragsgeometrien" + File.separator + "import");
					if (fileOld.exists()){
						try {
							copyDirOhneExtension(fileOld,fileNew, ".chk");
						} catch (FileNotFoundException e) {
							throw new RuntimeException("Fehler beim Laden der Skizzen", e);
						} catch (IOException e) {
							throw new RuntimeException("Fehler beim Laden der Skizzen", e);
						}
					}			
				}
			} finally {
				if (lokalTemp.exists()) {
					IOUtils.deleteDirRecursiv(lokalTemp);
				}
			}	
		}
 		
	}	

	private static String getRegNrFromCD(File srcAntragstellerDir) {
		String path = srcAntragstellerDir.getAbsolutePath();
		// Takes the last ten characters of the absolute path, e.g. ...\antragsdaten\ABCDEFGHIJ
		// gives ABCDEFGHIJ; a path shorter than ten characters makes substring throw.
		String regNrCD = path.substring(path.length() - 10, path.length());
		return regNrCD;
	}	
	
	/**
	 * Subfolders named backup, import or imported (in any case) are skipped, and other subfolders
	 * are copied whole by RuntimeUtilsCommon.copyDir. A file is skipped when notExtension occurs
	 * after the first character of its absolute path, e.g. C:\t\fb.chk with .chk. The whole path
	 * is searched, not only the file name.
	 */
	private static void copyDirOhneExtension(File quelle, File ziel,	String notExtension) throws FileNotFoundException, IOException {
		File[] files = quelle.listFiles();
		File newFile = null;
		ziel.mkdirs();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				newFile = new File(ziel.getAbsolutePath() + File.separator
						+ files[i].getName());
				if (files[i].isDirectory()) {
					// unn\u00f6tige Ordner werden ignoriert
					if(!files[i].getName().equalsIgnoreCase("backup") && !files[i].getName().equalsIgnoreCase("import") 
							&& !files[i].getName().equalsIgnoreCase("imported")){
						RuntimeUtilsCommon.copyDir(files[i], newFile, false);
					}
				} else {
					if (files[i].getAbsolutePath().indexOf(notExtension) <= 0) {
						copyFile(files[i], newFile);
					}
				}
			}
		}
	}
	
	/**
	 * Copies only the files directly inside quelle whose absolute path contains extension after
	 * the first character; subdirectories are not entered. ziel is created first, even when
	 * nothing matches or quelle cannot be listed.
	 */
	static void copyDir(File quelle, File ziel,	String extension) throws FileNotFoundException, IOException {
		File[] files = quelle.listFiles();
		File newFile = null;
		ziel.mkdirs();
		if (files != null) {
			for (File file : files) {
				newFile = new File(ziel.getAbsolutePath() + File.separator
						+ file.getName());
				if (file.isDirectory()) {
					continue;					
				}
				if (file.getAbsolutePath().indexOf(extension) > 0) {
					copyFile(file, newFile);
				}
			}
		}
	}	
	
	/**
	 * Copies one byte at a time through buffered streams and overwrites ziel rather than appending
	 * to it. The nested finally blocks close the output before the input, and they close the input
	 * even when opening the output fails.
	 */
	public static void copyFile(File file, File ziel) throws FileNotFoundException, IOException {
			// File in def. Verzeichnis kopieren
			inCopyFile = new BufferedInputStream(
					new FileInputStream(file));
			try {
				outCopyFile = new BufferedOutputStream(
						new FileOutputStream(ziel, false));
				try {
					int bytes = 0;
					while ((bytes = inCopyFile.read()) != -1) {
						outCopyFile.write(bytes);
					}
				} finally {
					outCopyFile.close();
				}
			} finally {
				inCopyFile.close();
			}
	}	
	
	public static void datenErsetzen(File sourceDir, File lokalDir) {
		// Everything below sourceDir except entries named .svn and hidden files is handed to
		// IOUtils.copyDir.
		IOUtils.copyDir(sourceDir, lokalDir, new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return !pathname.getName().equals(".svn")
						&& !pathname.isHidden();
			}
		}, false, true);
	}	
	
	public static boolean antragsdatenVonCdNachLokalEntschluesseln(File antragstellerDir) {
		// Loops until a password is accepted or the user cancels. Cancelling shows an abort
		// message and returns false, and a successful read returns true.
		final File file = getAntragstellerFileFromCd(antragstellerDir);
		PasswordDialogController passwordDialogController = null;
		PasswordDialogEditor passwordDialog = new PasswordDialogEditor();
		while (true) {
			try {
				passwordDialogController = new PasswordDialogController(passwordDialog);
				// The user name shown in the dialog is the part of the cpz file name before its
				// first dot, prefixed with 03.
				final String userName = file.getName().split("\\.")[0];
				// die RegNr wird vor dem Passworteintippen bereits gezeigt. 
				passwordDialogController.setUsername("03" + userName);
				passwordDialogController.getDialogGui().showDialog();
				passwordDialog.getPasswordField().requestFocus();
				final String password = passwordDialogController.getPassword();

				if (password != null) {
					// A password goes to decryption only when it has ten characters and passes
					// checkIsDateFormat. Anything else is thrown as IllegalPasswordException and
					// handled by the catch below like any other rejected password.
					if (password.length() == 10 && CommonUtilsCommon.checkIsDateFormat(password)) {
						datenEinlesen(antragstellerDir.getName(), file, password);
					} else {
						throw new DesUtils.IllegalPasswordException(TexteAllgemein.PASSWORT_FALSCH.getText(), new Throwable(TexteAllgemein.PASSWORT_FALSCH.getText()));
					}
				} else {
					JOptionPane.showMessageDialog(
							SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ABBRUCH_BENUTZER.getText(),
							"Abbruch", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				return true;

			} catch (DesUtils.IllegalPasswordException e) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager
						.getInstance().getAppMainFrame(), TexteAllgemein.PASSWORT_FALSCH.getText(),
						"Passwort", JOptionPane.WARNING_MESSAGE);
				// A fresh editor with a red label and a visible hint is built for the next round.
				// Each round's controller is disposed in the finally block, and any exception
				// other than IllegalPasswordException ends the loop.
				passwordDialog = new PasswordDialogEditor();
				passwordDialog.getPasswordLabel().setForeground(Color.red);
				passwordDialog.getHinweisPW().setVisible(true);
			} finally {
				if (passwordDialogController != null) {
					passwordDialogController.dispose();
				}
			}
		}
	}
	
	private static void datenEinlesen(String regNr, File file, String password) {
			// The target is the work file name of regNr with WORKFILE_SUFFIX replaced by .xml; its
			// parent folders are created first so decryptFile can write there.
			final String filename = PersistenceManager.generateFileName(regNr).replace(RuntimeUtilsCommon.WORKFILE_SUFFIX, ".xml");
			final File destDir = new File(filename).getAbsoluteFile();
			destDir.getParentFile().mkdirs();
		DesUtils.decryptFile(file, destDir, password, regNr);
	}	
	
	private static File getAntragstellerFileFromCd(File srcDir) {
		// srcDir must be an existing directory holding exactly one file whose name ends in cpz, in
		// any case; no match or several matches raise IllegalStateException.
		if (srcDir == null) {
			throw new IllegalArgumentException("Antragstellerverz. nicht angegeben");
		}
		if (!srcDir.exists() || !srcDir.isDirectory()) {
			throw new IllegalStateException("Die Daten-CD entspricht nicht dem geforderten Format! (FME-012: Antragstellerverz. (" +srcDir.getAbsolutePath() + ") nicht gefunden)");
		}
		
		File[] listFiles = srcDir.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return CommonUtilsCommon.getSuffixOfString(pathname.getName(), 3).equalsIgnoreCase(
						"cpz"); //$NON-NLS-1$
			}
		});
		if( listFiles == null || listFiles.length != 1)
			throw new IllegalStateException("Die Daten-CD entspricht nicht dem geforderten Format! (FME-011)");
		
		return listFiles[0];
	}

	public static synchronized Boolean initializeGisSystem(final String registriernummer) {
		// A null or blank number and a missing data directory are rejected with RuntimeException
		// before any GIS work starts.
		if (registriernummer != null && registriernummer.trim().length() > 0) {
			File datenPfad = new File(PersistenceManager.getXmlSourceDir() + File.separator + registriernummer.trim());
			final String subDir = CommonUtilsCommon.getSubDirForService(null);
			// The project file lies in the folder given by the andi-settings.directory system
			// property, inside the subfolder returned for the service.
			File projektDatei = new File(System.getProperty("andi-settings.directory") + File.separator + subDir + File.separator + RuntimeUtilsCommon.getProjectFileName());
			File konfigPfad = new File(RuntimeUtilsCommon.KONFIG_PATH);
			File rasterPfad = new File(datenPfad + RuntimeUtils.RASTERBILDER_PATH);
			
			try {
				// The paths are only logged here, but getCanonicalPath can throw IOException, and
				// that aborts the method.
				_logger.info("[Grafik initialisieren] Datenpfad:          " + datenPfad.getCanonicalPath());
				_logger.info("[Grafik initialisieren] Projektdatei:       " + projektDatei.getCanonicalPath());
				_logger.info("[Grafik initialisieren] Konfigurationspfad: " + konfigPfad.getCanonicalPath());
				_logger.info("[Grafik initialisieren] Rasterdatenpfad:    " + rasterPfad.getCanonicalPath());
			}
			catch(IOException e1) {
				throw new RuntimeException("Fehler beim Ermitteln der Pfade: "	+ e1.getMessage(), e1);
			}
			
			
			if(datenPfad.exists() && datenPfad.isDirectory()) {
				final KommunikationsSchnittstelle ks = KommunikationsSchnittstelle.getInstance();
				try {

					// A backup is made first when the setting is 1; then the local database is
					// filled, and only then does the GIS start on it.
					if(SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_CREATE_BACKUP).equalsIgnoreCase("1")){
						PersistenceManager.createOrUpdateBackup(registriernummer);
					}
					
					boolean isSuccessful = false;
	
					initLocalDb(registriernummer);
					
					// On SUCCESSFUL the tolerances from PlausibilityGrafik are set, and shape
					// import defaults to IN_MEMORY or switches to DIRECT when SET_SHAPE_IMPORT is
					// 1. EXCEPTION and unknown statuses are logged and give false. UNSUCCESSFUL
					// throws, and the generic catch below rewraps that exception with its own
					// message.
					ReturnValue result = ks.initGISViaH2DB(datenPfad, konfigPfad, projektDatei, rasterPfad, ".dat", "grafikdaten", 10);
					switch(result.getStatus()){
					case SUCCESSFUL:
						ks.setGeometryRelationTolerance(PlausibilityGrafik.TOLERANZ_LOCATION_VALUE);
						ks.setMinimumContainsArea(PlausibilityGrafik.TOLERANZ_MIN_INNER_VALUE);	
						ks.setModusImportExternalShapeFile(ImportExternalShapeFileModus.IN_MEMORY);
						final String checkShapeImport = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_SHAPE_IMPORT);
						if(checkShapeImport.equalsIgnoreCase("1")){
							ks.setModusImportExternalShapeFile(ImportExternalShapeFileModus.DIRECT);
						}
						isSuccessful=true;
						break;
					case UNSUCCESSFUL:
						_logger.warn("[H2DB initialisieren] Cause: "	+ result.getException().getMessage());
						throw new RuntimeException("Fehler beim Initialisieren des GIS-Systems");	
						
					case EXCEPTION:
						_logger.warn("[H2DB initialisieren] Cause: "	+ result.getException().getMessage());
						isSuccessful=false;
						break;
					default:
						_logger.warn(	"[H2DB initialisieren] Status: " + result.getStatus() + " / Cause: " + result.getException().getMessage());
						break;
					}
					return Boolean.valueOf(isSuccessful);
				} catch(IllegalStateException e) {
					throw new RuntimeException("Fehler beim Initialisieren des GIS-Systems", e);
				} catch(IOException e) {
					throw new RuntimeException("Fehler beim Initialisieren des GIS-Systems", e);
				} catch(SQLException e) {
					// For this error code the log reports the registration's database as locked,
					// and the method returns false instead of throwing; other SQL errors are
					// rethrown.
					if(e.getErrorCode() == -451) {
						_logger.warn("[H2DB initialisieren] DB f\u00fcr "	+ registriernummer + " ist gesperrt und kann nicht verwendet werden!");
						_logger.warn("[H2DB initialisieren] Cause: " + e.getCause());	
						return Boolean.valueOf(false);
					} else {
						_logger.warn("[H2DB initialisieren] Cause: "	+ e.getCause());
						throw new RuntimeException("Fehler beim Initialisieren des GIS-Systems", e);
					}
				} catch(Exception e) {
					throw new RuntimeException(e.getMessage(), e);
				}
			} else {
				throw new RuntimeException("Das Datenverzeichnis  " + datenPfad + " ist ung\u00fcltig!", null);
			}
		} else {
			throw new RuntimeException("Das Datenverzeichnis zur Registriernummer "	+ registriernummer + " existiert nicht!", null);
		}
	}	

	private static void initLocalDb(String regNrForShow) throws Exception,		IOException, SQLException {
		// Creates an H2DBController on the registration's graphic data folder and stores it as the
		// static controller of PlausibilityGrafik, which this method then reads back and fills.
		// Reference layers come from their own folders, and the application geometries from
		// antragsgeometrien.
		File datenPath = new File(PersistenceManager.getXmlSourceDir() + File.separator + regNrForShow + RuntimeUtilsCommon.GRAFIKDATEN_PATH);
		PlausibilityGrafik.setDbController(new H2DBController(datenPath, "grafikdaten"));
		H2DBController controller = PlausibilityGrafik.getDbController();
		importGrafikdatenShapes(controller, "feldbloecke", ".shp", "feldbloecke", datenPath, false, false);
		importGrafikdatenShapes(controller, "flurstuecke", ".shp", "flurstuecke", datenPath, false, false);
		importGrafikdatenShapes(controller, "gkv_werte", ".dbf", "gkv_werte", datenPath, true, false);
		importGrafikdatenShapes(controller, "landschaftselemente", ".shp", "landschaftselemente", datenPath, false, false);
		importFeatureData(controller, "teilschlaege", datenPath, false);
		importFeatureData(controller, "teilschlaege_le", datenPath, false);
		importFeatureData(controller, "gfn_schlaege", datenPath, false);
		importFeatureData(controller, "hinweispolygone_fb", datenPath, false);
		importFeatureData(controller, "hinweispolygone_le", datenPath, false);
	}
	
	private static void importGrafikdatenShapes(DBControllerInterface controller, String featureName, String fileType, String featureDir, File datenPath, boolean isGkv, boolean isVorbewirtschafter) throws Exception, IOException {
		// A layer is imported only while the database lacks it, unless isVorbewirtschafter is set,
		// which forces the import and reads the file straight from datenPath. A missing file is
		// skipped silently. For example, feldbloecke is read from
		// datenPath\feldbloecke\feldbloecke.shp. GKV values come from a dbf table and use their
		// own import call.
		if(isVorbewirtschafter || !controller.isFeatureSourceExistent(featureName)) {
			File file = new File(datenPath + File.separator + featureDir+ File.separator + featureName + fileType);
			if(isVorbewirtschafter) {
				file = new File(datenPath + File.separator  + featureName + fileType);
			}
			if(file.exists()) {
				if(isGkv) {
					controller.importGrafikdatenGKVWerteFromDBF(file);
				}	
				else {
					controller.importGrafikdaten(file);
				}
			}
		}
	}

	private static void importFeatureData(DBControllerInterface controller, String featureName,	File datenPath, boolean isVorbewirtschafter) throws Exception,		IOException, SQLException {
			// Application-geometry layers all live in antragsgeometrien as shp files, e.g.
			// teilschlaege is read from datenPath\antragsgeometrien\teilschlaege.shp.
			importGrafikdatenShapes(controller, featureName, ".shp", "antragsgeometrien", datenPath, false, isVorbewirtschafter);
	}

	/**
	 * returns true if the current OS is unix
	 */
	public static boolean isUnixMacVersion() {
		return _isUnixMacVersion;
	}

	/**
	 * Sets true, if the current OS is unix
	 * @param isUnixMacVersion
	 */
	public static void setUnixMacVersion(
			boolean isUnixMacVersion) {
		_isUnixMacVersion = isUnixMacVersion;
	}

	public static boolean isHelpOpen() {
		return isHelpOpen;
	}

	public static void setHelpOpen(boolean isHelpOpen) {
		RuntimeUtils.isHelpOpen = isHelpOpen;
	}
	
	public static boolean isMeldungsfensterOpen() {
		return isMeldungsfensterOpen;
	}

	public static void setMeldungsfensterOpen(boolean isMeldungsfensterOpen) {
		RuntimeUtils.isMeldungsfensterOpen = isMeldungsfensterOpen;
	}
}
