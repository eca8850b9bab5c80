package de.solvolia.sla.common.andi.utils.urlmanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Liste der Auswahloptionen 
 * 
 */
@XmlRootElement(name = "andiurls")
public class AndiUrls implements Serializable{

	/**
	 * Liste der Tabellendaten 
	 */
	@XmlElement(name = "andiurl", required = true)
	protected List<AndiUrl> andiurl;

	/**
	 * Map der Tabellendaten (ohne persistenz)
	 */
	@XmlTransient
	protected final Map<String, AndiUrl> andiurlsMap = new HashMap<String, AndiUrl>();

	/**
	 * @return
	 *     Liste der Tabellendaten 
	 */
	public List<AndiUrl> getAndiurl() {
		// Created lazily so callers never receive null.
		if (andiurl == null) {
			andiurl = new ArrayList<AndiUrl>();
		}
		return this.andiurl;
	}
	
	
	/**
	 * Füllt die Map mit der ermittelten Liste
	 */
	public void setAndiurlsMap() {
		// A later entry with the same name replaces an earlier one, so only the last duplicate is
		// reachable through the map.
		for (AndiUrl settingList : andiurl){
			andiurlsMap.put(settingList.getName(), settingList);
		}
	}	
	
	/**
	 * @return
	 * 	Map der Tabellendaten
	 */
	public Map<String, AndiUrl> getAndiurlsMap() {
		return andiurlsMap;
	}		
	
	/**
	 * Nach dem Einlesen wird die Map gefüllt
	 * @param um
	 * @param parent
	 */
	public void afterUnmarshal( Unmarshaller um, Object parent){
		// JAXB calls this after the list is filled, so the map mirrors the file. Later list
		// changes are not reflected until setAndiurlsMap runs again.
		setAndiurlsMap();
	}

}
