/*
 * Loads the URL file and answers lookups of production URL, test URL, name and description by
 * AndiUrlItems key. checkAndiUrlFile must run first: it resolves
 * RuntimeUtilsCommon.ANDI_URL_FILE_PATH to an absolute path and stores it, or shows an error
 * dialog and throws when the file is missing. loadAndiUrlFile then reads that path through
 * PersistenceManager and keeps the result in a static field that the lookups read. Each lookup
 * logs and rethrows any failure as a RuntimeException, including an unknown key or a lookup before
 * loading.
 */
package de.solvolia.sla.common.andi.utils.urlmanager;

import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.io.File;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Angepasste URL
 */
public class AndiUrlManager{
	static Logger _logger = LoggerFactory.getLogger(AndiUrlManager.class);

	/**
	 * Static, so the static lookups see what the singleton's loadAndiUrlFile stored; it is null
	 * until that method runs.
	 */
	private static AndiUrls _andiUrls;
	private String _andiUrlFilePath;

	private static AndiUrlManager _instance = new AndiUrlManager();

	public static AndiUrlManager getInstance(){
		return _instance;
	}

	/**
	 * @return true, wenn Datei gemäß Pfad gefunden wird; sonst wird eine RuntimeException geworfen.
	 */
	public boolean checkAndiUrlFile() {
		
		File urlFile = new File(RuntimeUtilsCommon.ANDI_URL_FILE_PATH);
		// Stored before the existence check, so the path is set for the later load and is also
		// used in the error text.
		setAndiUrlFilePath(urlFile.getAbsolutePath());
		
		if (!urlFile.exists()) {
			_logger.error("[AndiUrls] Die Datei kann nicht gefunden werden: "+urlFile.getAbsolutePath());
			
			// Popup
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					"Die Datei kann nicht gefunden werden!\n\n"+urlFile.getAbsolutePath()+"\n\nANDI kann nicht gestartet werden!",
					"Url-Datei",
					JOptionPane.ERROR_MESSAGE);
			
			throw new RuntimeException("Fehler beim Laden der AndiUrl-Datei");
			
		}
		return true;
	}
	
	
	/**
	 * Liest aus angegebener Datei die AngepassteURL ein.
	 * 
	 * @return true - Die Daten wurden erfolgreich gelesen; bei Fehlern wird eine RuntimeException geworfen
	 */
	public boolean loadAndiUrlFile(){

		// The path is null unless checkAndiUrlFile ran before, and new File then throws a
		// NullPointerException.
		PersistenceManager.loadAndiUrlsFile(new File(getAndiUrlFilePath()));
		
		// If getAndiUrls throws, this empty instance stays in place, so later lookups fail on the
		// empty map instead of on null.
		_andiUrls = new AndiUrls();
		try {
			_andiUrls = PersistenceManager.instance().getAndiUrls();
			return true;
		}
		catch (Exception e){
			throw new RuntimeException("Fehler beim Laden der AndiUrl-Datei", e);
		}
	}
	
	
	
	
	public static String getUrlForFunctionByName(AndiUrlItems andiUrlItem) {

		String returnUrl = null;

		// Either branch yields the test URL while isAndiTest is true, because getUrlForItem checks
		// the same flag itself.
		if (RuntimeUtilsCommon.isAndiTest()) { // URLTest
			returnUrl = getUrlTestForItem(andiUrlItem);

		} else { // URL
			returnUrl = getUrlForItem(andiUrlItem);
		}

		return returnUrl;
	}
	
	
	/**
	 * Liest zum Schlüssel den Namen aus der Liste.
	 */
	public String getNameForItem(AndiUrlItems andiUrlItems){
		try {
			
			// The map key is the entry name, so for URL_UPDATE this looks up "update" and returns
			// "update" again when that entry exists.
			AndiUrl andiUrl = _andiUrls.getAndiurlsMap().get(andiUrlItems.getName());
			return andiUrl.getName();
			
		} catch (Exception e) {
			_logger.error("[AndiUrl] Der Name zum Eintrag kann nicht ermittelt werden: "+andiUrlItems.getName());
			throw new RuntimeException("Fehler in der AndiUrl-Datei", e);
		}
	}
	
	/**
	 * Liest zum Schlüssel die URL aus der Liste.
	 */
	public static String getUrlForItem(AndiUrlItems andiUrlItems){
		try {
			
			// HashMap.get returns null for an unknown key, and the following call then throws a
			// NullPointerException that the catch turns into the RuntimeException.
			AndiUrl andiUrl = _andiUrls.getAndiurlsMap().get(andiUrlItems.getName());
			if (RuntimeUtilsCommon.isAndiTest()) {
				return andiUrl.getUrlTest();
			}
			else {
				return andiUrl.getUrl();
			}
			
		} catch (Exception e) {
			_logger.error("[AndiUrl] Die Url zum Eintrag kann nicht ermittelt werden: "+andiUrlItems.getName());
			throw new RuntimeException("Fehler in der AndiUrl-Datei", e);
		}
	}
	
	/**
	 * Liest zum Schlüssel die TEST-URL aus der Liste.
	 */
	public static String getUrlTestForItem(AndiUrlItems andiUrlItems){
		try {
			
			AndiUrl andiUrl = _andiUrls.getAndiurlsMap().get(andiUrlItems.getName());
			return andiUrl.getUrlTest();
			
		} catch (Exception e) {
			_logger.error("[AndiUrl] Die Test-Url zum Eintrag kann nicht ermittelt werden: "+andiUrlItems.getName());
			throw new RuntimeException("Fehler in der AndiUrl-Datei", e);
		}
	}
	
	
	/**
	 * Liest zum Schlüssel die Beschreibung aus der Liste.
	 */
	public static String getDescForItem(AndiUrlItems andiUrlItems){
		try {
			
			AndiUrl andiUrl = _andiUrls.getAndiurlsMap().get(andiUrlItems.getName());
			return andiUrl.getDesc();
			
		} catch (Exception e) {
			_logger.error("[AndiUrl] Die Beschreibung zum Eintrag kann nicht ermittelt werden: "+andiUrlItems.getName());
			throw new RuntimeException("Fehler in der AndiUrl-Datei", e);
		}
	}	

	// ----------------------------------------------------------------
	// Getter & Setter
	// ----------------------------------------------------------------

	
	public String getAndiUrlFilePath() {
		return _andiUrlFilePath;
	}

	protected void setAndiUrlFilePath(String andiUrlFilePath) {
		this._andiUrlFilePath = andiUrlFilePath;
	}

}
