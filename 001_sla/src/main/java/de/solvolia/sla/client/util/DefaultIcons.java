/*
 * Lists the application's icons as SlaParameterEnum constants, each pairing a relative image
 * resource path with a fach code. getBezeichnungLang returns the path, so code that handles
 * SlaParameterEnum values generically can read it. getFachCode returns the second constructor
 * argument. Every constant passes the same literal as that argument, so the fach code does not
 * tell the icons apart.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.common.params.SlaParameterEnum;

/**
 * Konstanten für Bilder.
 */
public enum DefaultIcons implements SlaParameterEnum {

	IMG_INFO_SMALL("resources/icons/info_small.png", ""),
	IMG_STATUS_OK("resources/icons/status_ok.png", ""),
	IMG_STATUS_NICHT_OK("resources/icons/status_notOk.png", ""),
	IMG_STATUS_WARNUNG("resources/icons/status_warning.png", ""),
	IMG_ARROW_DOWN("resources/icons/arrow_down.png", ""),
	IMG_PRINT("resources/icons/printer.png", ""),
	IMG_HELP("resources/icons/help.png", ""),
	IMG_NEW("resources/icons/page.png", ""),
	IMG_DELETE("resources/icons/bin_closed.png", ""),
	IMG_EDIT("resources/icons/pencil.png", ""),
	IMG_REFRESH("resources/icons/arrow_refresh_small.png", ""),
	IMG_SAVE("resources/icons/disk.png", ""),
	IMG_PAGE_SETUP("resources/icons/page_white.png", ""),
	IMG_MESSAGE_INFO("resources/icons/info20.png", ""),
	IMG_MESSAGE_WARNING("resources/icons/achtung_20.png", ""),
	/**
	 * IMG_MESSAGE_ERROR and IMG_MESSAGE_FATAL_ERROR point to the same image file, so the two
	 * message types look identical.
	 */
	IMG_MESSAGE_ERROR("resources/icons/pageNichtOK_big.png", ""),
	IMG_MESSAGE_FATAL_ERROR("resources/icons/pageNichtOK_big.png", ""),
	IMG_RESULT_FIRST("resources/icons/resultset_first.png", ""),
	IMG_RESULT_LAST("resources/icons/resultset_last.png", ""),
	IMG_RESULT_NEXT("resources/icons/resultset_next.png", ""),
	IMG_RESULT_PREVIOUS("resources/icons/resultset_previous.png", ""),
	IMG_FOLDER_OPENED("resources/icons/FolderOpened13.png", ""),
	IMG_FOLDER_CLOSED("resources/icons/FolderClosed13.png", ""),
	IMG_HISTORY("resources/icons/book_open.png", ""),
	IMG_CANCEL("resources/icons/cross.png", ""),
	IMG_FIND("resources/icons/find.png", ""),
	IMG_TEXT_UPPERCASE("resources/icons/text_uppercase.png", ""),
	IMG_TEXT_LOWERCASE("resources/icons/text_lowercase.png", ""),
	IMG_EUROPE("resources/icons/europa800x533.png", "");

	/**
	 * Holds the resource path given in the constructor. It is never reassigned after the
	 * constructor runs, and getBezeichnungLang hands it out unchanged.
	 */
	private String _bezeichnungLang;
	private String _fachCode;

	/**
	 * Konstruktor.
	 * 
	 * @param bezeichnungLang
	 *            Pfad der Bilddatei
	 * @param fachCode
	 *            Fachcode
	 */
	private DefaultIcons(final String bezeichnungLang, final String fachCode) {
		_bezeichnungLang = bezeichnungLang;
		_fachCode = fachCode;
	}

	@Override
	public String getBezeichnungLang() {
		return _bezeichnungLang;
	}

	/**
	 * getter für fachCode.
	 * 
	 * @return String fach code
	 */
	@Override
	public String getFachCode() {
		return _fachCode;
	}

}
