/*
 * Shared base for the area table models: it loads the status and row-action icons the tables show,
 * holds the German tooltip texts for headers and cells, and offers static helpers that filter
 * validation messages by the panel they belong to. getIconForState, getHasMessageForAnlage and
 * getMessageListForAnlage all match a message to a panel the same way, by comparing its source
 * with the panel description after trimming both and ignoring case. The JTable is not passed in at
 * construction; it is attached afterwards through setTable, and each subclass must implement
 * clear.
 */
package de.solvolia.sla.client.andi.flaechen;

import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public abstract class FlaechenTableModelBase extends AbstractTableModel {

	/**
	 * Icons are resolved from image paths once per model instance; these field initialisers run
	 * before the constructor body, which then loads the remaining final icons.
	 */
	protected final ImageIconScalable _iconOk = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK
			.getImagePath());
	protected final ImageIconScalable _iconError = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK
			.getImagePath());
	protected final ImageIconScalable _iconWarning = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ACHTUNG
			.getImagePath());
	protected final ImageIconScalable _iconUnedit;
	protected final ImageIconScalable _iconLupe = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE
			.getImagePath());
	protected final ImageIconScalable _iconEdit = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_WHITE_EDIT
			.getImagePath());
	protected final ImageIconScalable _iconAdd;
	protected final ImageIconScalable _iconDelete;

	public static final String TOOLTIPTEXT_EDIT_ANLAGE1A = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_EDIT_ANLAGE1B = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_EDIT_ANLAGE2 = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_EDIT_ANLAGE5 = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_EDIT_ANLAGE6 = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_EDIT_ANLAGE8 = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_COL_ZOOM_SCHLAG = "Zoom auf Schlag mit Einfachklick";
	public static final String TOOLTIPTEXT_COL_ZOOM_FLIK = "Zoom auf FLIK mit Doppelklick";
	public static final String TOOLTIPTEXT_COL_SKIZZE = "Zeichenwerkzeug mit Doppelklick starten";
	public static final String TOOLTIPTEXT_COL_STATUS = "Zeigt den Status der Zeile an";

    /**
     * Built while the class is initialised: each getURLforImage call turns a classpath image into
     * a URL string for the HTML image tags, so if either status image cannot be found the
     * IllegalStateException makes class initialisation fail.
     */
    public static final String TOOLTIPPSTATUS = "<html><image src=\"" 
		+ getURLforImage(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()) 
		+ "\">&nbsp;&nbsp;Alle Angaben sind vollständig.<br><image src=\"" 
		+ getURLforImage(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()) 
		+ "\">&nbsp;&nbsp;Es gibt noch Fehler/Unstimmigkeiten.<br>Doppelklick auf das Symbol für weitere Informationen.</html>";

	/**
	 * The hint texts are HTML so that Swing renders the bold heading and the line breaks inside
	 * the tooltip.
	 */
	public static final String TOOLTIPPGROESSE = "<html><b>TIPP</b><br>Sofern Sie noch keine Größe eingetragen haben,<br>" +
		"können Sie mit dem Rechtsklick in der Spalte<br>den Vorjahreswert übernehmen.</html>";
	
	public static final String TOOLTIPPGROESSEANLAGE2 = "<html><b>TIPP</b><br>Sofern Sie noch keine Größe eingetragen haben,<br>" +
		"können Sie mit dem Rechtsklick in der Spalte<br>die Gfn-Schlaggröße übernehmen.</html>";

	public static final String TOOLTIPPVJSKIZZE = "<html>Setzen Sie das Häkchen um eine vorhandenen<br>" +
		"Geometrie aus dem Vorjahr zu übernehmen.<br><br><b>HINWEIS:</b><br>" +
		"Bei Unstimmigkeiten wird die Geometrie<br>automatisch angepasst.</html>";

	public static final String TOOLTIPTEXT_COL_LFDNR = "Laufende-Nr.";
	public static final String TOOLTIPTEXT_COL_LFDNRGFN = "Laufende-Nr. GFN";
	public static final String TOOLTIPTEXT_COL_FLIK = "FLIK";
	public static final String TOOLTIPTEXT_COL_FLEK = "FLEK";
	public static final String TOOLTIPTEXT_COL_SCHLAGNR = "Schlag-Nr.";
	public static final String TOOLTIPTEXT_COL_SCHLAGNRGFN = "Schlag-Nr. GFN";
	public static final String TOOLTIPTEXT_COL_SCHLAGBEZ = "Schlagbezeichnung";
	public static final String TOOLTIPTEXT_COL_GROESSE = "Beantragte Fläche [ha]";
	public static final String TOOLTIPTEXT_COL_GROESSE_SKIZZE = "Größe Geometrie [ha]";
	public static final String TOOLTIPTEXT_COL_GROESSE_DIFF = "Differenz zwischen Größe Vorjahr [ha] und Größe Geometrie [ha]";
	public static final String TOOLTIPTEXT_COL_NRLE = "Nummer-LE";
	public static final String TOOLTIPTEXT_COL_DELETE_ROW = "Zeile löschen mit Doppelklick";
	public static final String TOOLTIPTEXT_COL_ADD_ROW = "Zeile einfügen mit Doppelklick";

	public static final String TOOLTIPTEXT_COL_GFN_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>";
	public static final String TOOLTIPTEXT_COL_GFN_ADD_DESC = "<html><b>Zeile einfügen mit Doppelklick</b><br>Mit einem Doppelklick kann eine neue Zeile<br>für einen neuen Gfn-Schlag zum zugehörigen<br>Feldblock eingefügt werden.</html>";
	public static final String TOOLTIPTEXT_COL_LE_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>";
	public static final String TOOLTIPTEXT_COL_LE_ADD_DESC = "<html><b>Zeile einfügen mit Doppelklick</b><br>Mit einem Doppelklick kann eine neue Zeile<br>für ein neues LE zum zugehörigen<br>Gfn-Schlag eingefügt werden.</html>";
	public static final String TOOLTIPTEXT_COL_AUM_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>";
	public static final String TOOLTIPTEXT_COL_AUM_ADD_DESC = "<html><b>Zeile einfügen mit Doppelklick</b><br>Mit einem Doppelklick kann eine neue Zeile<br>für ein neuen Teilschlag zum zugehörigen<br>Gfn-Schlag eingefügt werden.</html>";
	public static final String TOOLTIPTEXT_COL_PACHT_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>";
	public static final String TOOLTIPTEXT_COL_ANLAGE5_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.<br><b>ACHTUNG!</b></html>";
	public static final String TOOLTIPTEXT_COL_ANLAGE6_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.<br><b>ACHTUNG!</b></html>";
	public static final String TOOLTIPTEXT_COL_ANLAGE8_DELETE_DESC = "<html><b>Zeile löschen mit Doppelklick</b><br>Mit einem Doppelklick wird die selektierte<br>Zeile gelöscht.</html>";


	/**
	 * Package-private and null until setTable is called; getTable returns whatever was last set.
	 */
	JTable _table; 

	public FlaechenTableModelBase() {
		_iconUnedit = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_BEARBEITET.getImagePath());
		_iconAdd = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_INSERT.getImagePath());
		_iconDelete = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ROW_REMOVE.getImagePath());
	}

	public JTable getTable() {
		return _table;
	}

	public void setTable(JTable table) {
		this._table = table;
	}
	
	/**
	 * Starts at ICON_OK and walks every message; each message whose source matches the panel sets
	 * ICON_ERROR if it is an error, otherwise ICON_WARNING. The last matching message in list
	 * order decides the result: for [error for A, warning for A] and panel A the loop ends on
	 * ICON_WARNING, while messages for other panels leave the state untouched.
	 */
	public static AnlagenIconState getIconForState(ArrayList<AbstractValidator.ValidationMessage> messageList, GuiPanelNames anlagenBezeichner) {
		
		AnlagenIconState icon = AnlagenIconState.ICON_OK;
		for (AbstractValidator.ValidationMessage errorMessage: messageList) {
			// Both sides are trimmed and compared without case, so a source of " abc " matches a
			// description "ABC".
			if (errorMessage.getSource().trim().equalsIgnoreCase(anlagenBezeichner.getDescription().trim())) {
				if (errorMessage.isError()) {
					icon = AnlagenIconState.ICON_ERROR;	
				} else {
					icon = AnlagenIconState.ICON_WARNING;
				}
			}
		}
		return icon;
	}

	/**
	 * Returns on the first matching message, so the result is true as soon as one message, error
	 * or warning, belongs to the panel; an empty list gives false.
	 */
	public static boolean getHasMessageForAnlage(ArrayList<AbstractValidator.ValidationMessage> messageList, GuiPanelNames anlagenBezeichner) {

		for (AbstractValidator.ValidationMessage errorMessage: messageList) {
			if (errorMessage.getSource().trim().equalsIgnoreCase(anlagenBezeichner.getDescription().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies the matching messages into a new list in their original order and leaves the input
	 * list unchanged.
	 */
	public static ArrayList<AbstractValidator.ValidationMessage> getMessageListForAnlage(ArrayList<AbstractValidator.ValidationMessage> messageList, GuiPanelNames anlagenBezeichner) {
		ArrayList<AbstractValidator.ValidationMessage> newMessageList = new ArrayList<AbstractValidator.ValidationMessage> ();
		for (AbstractValidator.ValidationMessage errorMessage: messageList) {
			if (errorMessage.getSource().trim().equalsIgnoreCase(anlagenBezeichner.getDescription().trim())) {
				newMessageList.add(errorMessage);
			}
		}
		// No match yields null instead of an empty list, so callers must check for null before
		// iterating.
		if (newMessageList.size() > 0) {
			return newMessageList;
		}
		return null;
	}
	
	/**
	 * Looks the path up through the class loader of GuiUtils, so the path is relative to the
	 * classpath root with no leading slash, and returns the URL as a string usable in an HTML src
	 * attribute.
	 */
	public static String getURLforImage(String iconResourcePath) {
		URL resource;
		if((resource = GuiUtils.class.getClassLoader().getResource(iconResourcePath)) != null) {
			return resource.toString();
		} 
		// A missing resource is not reported as null; the exception carries the path that failed.
		throw new IllegalStateException("Resource: " + iconResourcePath + " not found!");
	}

	/**
	 * Each concrete model decides what resetting its rows means.
	 */
	public abstract void clear();

}
