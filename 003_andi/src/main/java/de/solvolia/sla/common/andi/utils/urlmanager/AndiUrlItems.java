/*
 * Enumerates the URL entries the program can look up, pairing each constant with a numeric index
 * and a lowercase key. AndiUrlManager passes the key from getName to the map built from the loaded
 * URL file, so each key must match an entry name in that file.
 */
package de.solvolia.sla.common.andi.utils.urlmanager;

public enum AndiUrlItems {

	URL_DOWNLOAD_FB(0, "feldblockdaten"),

	URL_DOWNLOAD_NEUANTRAGSTELLER(1, "neuantragsteller"),

	URL_CONNECTION_TEST(2, "connectiontest"),

	URL_DOWNLOAD_ANTRAGSDATEN(3, "antragsdaten"),

	URL_DOWNLOAD_REFERENZDATEN(4, "referenzdaten"),

	URL_LOGIN_SLA(5, "loginsla"),

	URL_UPLOAD_LOG(6, "logging"),

	URL_UPLOAD_ANTRAGSDATEN(7, "antragsdatenupload"),

	URL_SERVICE_WMS(8, "servicewms"),

	URL_SERVICE_WMS_LBEG(9, "servicewmslbeg"),

	URL_SERVICE_WFS_FELDBLOECKE(10, "servicefeldbloecke"),

	URL_CONNECTION_ZID(11, "connectionzid"),
	
	URL_CONNECTION_FAQ(12, "connectionfaq"),
	
	URL_CONNECTION_FRAGEBOGEN(13, "connectionfragebogen"),
	
	URL_SERVICE_FINDER(14, "servicefinder"),
	
	URL_NEWSPAGE(15, "newspage"),
	
	URL_UPDATE(16, "update"),

	URL_DOWNLOAD_ANTRAGSDATEN_VAG(17, "antragsdatenvag"),

	URL_DOWNLOAD_REFERENZDATEN_VAG(18, "referenzdatenvag"),
	
	URL_WEITERE_DOKUMENTE(19, "weiteredokumente");

	private final int _index;
	private final String _name;

	/**
	 * In the shown constants the index equals the declaration position, from 0 for URL_DOWNLOAD_FB
	 * up to 19 for URL_WEITERE_DOKUMENTE.
	 */
	AndiUrlItems(int type, String name) {
		this._index = type;
		this._name = name;
	}
	
	public int getIndex(){
		return _index;		
	}
	public String getName(){
		return _name;
	}
}
