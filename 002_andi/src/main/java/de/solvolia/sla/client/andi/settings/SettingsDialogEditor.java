/*
 * Builds the Swing content of a settings dialog: two heading rows, a tabbed pane with tabs for
 * general, graphics, internet and info settings plus an optional VAG tab, and a small box for a
 * last-change text. The constructor lays everything out through FolderPanelBuilder and calls one
 * private builder method per tab. Each builder stores its checkboxes, text fields, buttons and
 * labels in fields. The class attaches no listeners and neither loads nor saves any setting, so
 * code using it must fill, read and react to the controls through the getters. Every field is
 * assigned during construction except the VAG checkbox, which stays null whenever the VAG tab is
 * left out.
 */
package de.solvolia.sla.client.andi.settings;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.util.DateUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * create information panels for settings dialog
 */

public class SettingsDialogEditor extends JPanel {

	/**
	 * Checkboxes of the general tab. Their checked state is only what the screen shows until a
	 * caller reads or sets it through the getters.
	 */
	private JCheckBox _helpMain;
	private JCheckBox _helpGraphics;
	private JCheckBox _showAnlagenStatus;
	private JCheckBox _remindHelp;
	private JCheckBox _remindWindowSettings;
	/**
	 * Proxy switch on the Internet tab. It is created unchecked, which matches the four proxy
	 * inputs below that start disabled. No action is tied to it here, so keeping the box and the
	 * inputs in step is left to the code that uses the getters.
	 */
	private JCheckBox _proxyAvailable;

	/**
	 * Proxy port, host, user and password inputs, each created disabled and painted with the
	 * dialog background.
	 */
	private JTextField _proxyPortValue;
	private JTextField _proxyHostValue;
	private JTextField _proxyUser;
	private JPasswordField _proxyPassword;

	/**
	 * Result label of the connection test, created empty, and the button that starts the test.
	 * Neither has any behaviour attached in this class.
	 */
	private JLabel _proxyStatus;
	private JButton _connectionTest;

	/**
	 * More general-tab checkboxes, plus the two icon-only buttons of the backup row. Their
	 * tooltips say they open the backup folder and delete the backup files.
	 */
	private JCheckBox _remindGrafik;
	private JCheckBox _remindPrintserver;
	private JCheckBox _remindBackup;
	private JButton _backupDirOpen;
	private JButton _backupDirDelete;
	private JCheckBox _remindActivateSort;
	private JCheckBox _remindShowInfoBetrieb;

	/**
	 * Text shown below the tabs in its own small box. It is created without text and stays blank
	 * until a caller sets it through getDateLastChange.
	 */
	private JLabel _dateLastChange;
	/**
	 * Buttons and checkboxes split between two tabs: the general tab (log, system info, directory
	 * info) and the graphics tab (project file reset, graphics check, geometry transfer, redraw,
	 * shape import).
	 */
	private JButton _showLogfile;
	private JButton _showSysinfoFile;
	private JButton _showDirinfoFile;
	private JButton _resetProjectFile;
	private JButton _checkGraphic;
	private JCheckBox _geometryTransfer;
	private JCheckBox _activateRedraw;
	private JCheckBox _shapeImport;

	/**
	 * Info-tab pairs of a read-only path field and an open-folder button, plus a label under the
	 * data directory. All of them start empty.
	 */
	private JTextField _infoDirProg;
	private JButton _infoDirProgOpen;
	private JTextField _infoDirData;
	private JButton _infoDirDataOpen;
	private JLabel _infoEnvironmentVariIsSet;
	private JTextField _infoDirSettings;
	private JButton _infoDirSettingsOpen;
	private JTextField _infoDirLogging;
	private JButton _infoDirLoggingOpen;

	/**
	 * Start-up version check option on the Internet tab, created unchecked.
	 */
	private JCheckBox _remindCheckVersion;

	/**
	 * Assigned only when the constructor adds the VAG tab. Otherwise it stays null, and
	 * getRemindVagInfoFenster returns null too.
	 */
	private JCheckBox _remindVagInfoFenster;

	/**
	 * Background colour read from the static RuntimeUtils field when the instance is created.
	 * Field initializers run before the constructor body, so the colour is ready when the tab
	 * builders use it. A later change to RuntimeUtils.backgroundColor does not reach an existing
	 * instance.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;

	/**
	 * Regular and bold fonts, also captured at construction. The bold one is used for the tab
	 * titles and the info-tab headings; the regular one is used everywhere else.
	 */
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;

	/**
	 * Spacer between a row's label and its control. Each row creates a new label and stores it
	 * here, because a Swing component can belong to only one container at a time and reusing one
	 * instance would move it out of the earlier row. The field therefore holds only the most
	 * recently built spacer.
	 */
	JLabel spaceSmall;
	/**
	 * Width in pixels used as both minimum and maximum for every spacer, so the gap stays 15
	 * pixels wide. The spacer's height is pinned to 10 in the same way.
	 */
	private final int spaceSmallWidth = 15;

	/**
	 * Lays out the whole editor from top to bottom: heading, subheading, an empty spacer row, the
	 * tab pane, then the last-change box. Each tab builder runs inside its addTab call, so all tab
	 * controls exist before the constructor returns.
	 */
	public SettingsDialogEditor() {
		this.setBackground(backColor);
		// FolderPanelBuilder wraps this panel. The same pattern, a fresh JPanel with its own
		// builder, is repeated for each tab and for the date box.
		FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		JLabel labelTitle = new JLabel("<html><b>Verwenden Sie den Assistenten, um Ihre Programmeinstellungen vorzunehmen.</b></html>");
		labelTitle.setFont(zeichensatz);
		outerFrame.addNonBaselineRow(new JComponent[]{ labelTitle });

		JLabel labelSubTitle = new JLabel("<html>(Die Änderungen bleiben nach einem Neustart des Programms erhalten.)</html>");
		// Smaller plain font for the subheading: it takes its font name from the regular font and
		// fixes the size at 11 points.
		labelSubTitle.setFont(new Font(zeichensatz.getFontName(), Font.PLAIN, 11));
		outerFrame.addNonBaselineRow(new JComponent[]{ labelSubTitle });

		// A row holding only an empty label gives vertical space before the tabs. The info tab
		// uses the same trick between its sections.
		outerFrame.addNonBaselineRow(new JComponent[]{ new JLabel("") });

		// Tabs
		JTabbedPane tabpane = new JTabbedPane(JTabbedPane.TOP,JTabbedPane.SCROLL_TAB_LAYOUT);
		// The pane uses SCROLL_TAB_LAYOUT, which keeps all tabs on one line with scroll arrows
		// instead of wrapping them into several rows when the dialog is narrow.
		tabpane.setBackground(backColor);
		tabpane.setFont(zeichensatzFett);
		// The order of the addTab calls fixes the tab indices: Allgemein 0, Grafikbearbeitung 1,
		// Internet 2, Info 3 and, when added, VAG-Version 4. Each call runs its builder first,
		// which assigns that tab's fields. The last argument is the tab tooltip, which may be
		// HTML.
		tabpane.addTab("Allgemein", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SETTINGS.getImagePath()), getPanelCommon(), "<html><b>Allgemeine Programmeinstellungen</b></html>");
		tabpane.addTab("Grafikbearbeitung", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_APP_FLAECHE.getImagePath()), getPanelGrafik(), "Einstellungen zur Grafikbearbeitung");
		tabpane.addTab("Internet", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK_CONNECTION.getImagePath()), getPanelInternet(),"Einstellungen zum Internet");
		tabpane.addTab("Info", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()), getPanelInfo(),"Informationen");

		// Local copy of the VAG start date used in the check below.
		final Date DATE_VAG_START = RuntimeUtilsCommon.DATE_VAG_START;
		// Test override. Both the test flag and the program-feature flag must be set; either one
		// alone does not show the tab early.
		final boolean isTestVag = RuntimeUtilsCommon.isAndiTest() && RuntimeUtilsCommon.isActivateProgFeatures();
		// Shows the VAG tab once the start date is today or earlier. compareTo < 0 means the start
		// date lies before today, and the equals test adds the exact-match case, so together they
		// act as start <= today. Example: if the start equals today, equals is true; one day
		// later, compareTo is negative; one day earlier, both fail and only the test override can
		// add the tab. Date compares full millisecond values, so both dates must carry the same
		// time of day for the equals case to match.
		if (DATE_VAG_START.equals(DateUtils.getToday()) || DATE_VAG_START.compareTo(DateUtils.getToday()) < 0 || isTestVag) {
			tabpane.addTab("VAG-Version", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_APPLICATION_VIEW_LIST.getImagePath()), getPanelVag(),"Einstellungen zur VAG-Version");
		}

		// set colors for the tabs
		SettingsTabbedPaneUI uiTab = new SettingsTabbedPaneUI();
		// setUI installs the UI, and BasicTabbedPaneUI loads its shadow colours and text-icon gap
		// from the look-and-feel defaults during installation. The overrides must therefore run
		// after this call; if they ran first, installation would overwrite them. A later updateUI
		// on the pane would install a default look-and-feel UI and drop these colours.
		tabpane.setUI(uiTab);
		uiTab.overrideContentOfUI();

		// The tab pane is added to the outer layout only after all tabs and the custom UI are in
		// place.
		outerFrame.addNonBaselineRow(new JComponent[]{ tabpane });

		JPanel buildPanelSave = new JPanel();
		FolderPanelBuilder frameSave = new FolderPanelBuilder(buildPanelSave, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// Created without text. Callers fill it through getDateLastChange.
		this._dateLastChange = new JLabel();
		this._dateLastChange.setFont(zeichensatz);
		this._dateLastChange.setBackground(backColor);

		frameSave.addRow(new JComponent[]{ this._dateLastChange });

		// box for date of last change
		buildPanelSave.setPreferredSize(new Dimension(100, 30));
		// A preferred and maximum size of 100 by 30 keeps the date box small in layouts that
		// respect maximum sizes.
		buildPanelSave.setMaximumSize(new Dimension(100, 30));
		buildPanelSave.setBorder(BorderFactory.createEmptyBorder());
		buildPanelSave.setBackground(backColor);

		outerFrame.addNonBaselineRow(new JComponent[]{ buildPanelSave });
	}

	/**
	 * create panel with common settings
	 * @return panel
	 */
	private JPanel getPanelCommon() {
		// Shared 3-pixel margin for the icon-only backup buttons, keeping them tight around their
		// icons.
		final Insets margin = new Insets(3, 3, 3, 3);
		// Every row below follows the same pattern: a text label, a fresh spacer, the control and,
		// in most rows, an empty trailing label.
		JPanel buildPanelCommon = new JPanel();
		FolderPanelBuilder framePanelCommon = new FolderPanelBuilder(buildPanelCommon, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// box for help window sideline
		JLabel helpMainText = new JLabel("Hilfe zum Programm (Seitenleiste)");
		helpMainText.setFont(zeichensatz);

		// The second argument preselects the box. This is only the state shown until a caller
		// changes it.
		this._helpMain = new JCheckBox(" anzeigen ",true);
		this._helpMain.setFont(zeichensatz);
		this._helpMain.setBackground(backColor);
		this._helpMain.setToolTipText("<html><b>Hilfe</b><br>Die Hilfe in der Seitenleiste ein- oder ausblenden.</html>");

		// A new spacer is created for this row, as for every row, because one label cannot sit in
		// two rows.
		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ helpMainText, this.spaceSmall, this._helpMain, new JLabel("") });

		// box for help window sideline size
		JLabel helpRemind = new JLabel("Fenstergröße der Hilfe");
		helpRemind.setFont(zeichensatz);

		// Starts checked, like every general-tab checkbox.
		this._remindHelp = new JCheckBox(" merken ",true);
		this._remindHelp.setFont(zeichensatz);
		this._remindHelp.setBackground(backColor);
		this._remindHelp.setToolTipText("<html><b>Anzeige der Hilfe</b><br>Die Größe der Seitenleiste speichern.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ helpRemind, this.spaceSmall, this._remindHelp, new JLabel("") });

		// box for help window graphics
		JLabel helpGraphicsText = new JLabel("Hinweisfenster zur Flächenbearbeitung");
		helpGraphicsText.setFont(zeichensatz);

		this._helpGraphics = new JCheckBox(" anzeigen ",true);
		this._helpGraphics.setFont(zeichensatz);
		this._helpGraphics.setBackground(backColor);
		this._helpGraphics.setToolTipText("<html><b>Hilfefenster Grafik</b><br>Anzeige des Hilfefensters in der Grafik ein- oder ausschalten.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ helpGraphicsText, this.spaceSmall, this._helpGraphics, new JLabel("") });

		// box for status line in installation forms
		JLabel anlagenStatus = new JLabel("Statuszeile der Anlagen");
		anlagenStatus.setFont(zeichensatz);

		this._showAnlagenStatus = new JCheckBox(" anzeigen ",true);
		this._showAnlagenStatus.setFont(zeichensatz);
		this._showAnlagenStatus.setBackground(backColor);
		this._showAnlagenStatus.setToolTipText("<html><b>Statuszeile in den Anlagen</b><br>Die Statuszeile in den Anlagen ein- oder ausblenden.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ anlagenStatus, this.spaceSmall, this._showAnlagenStatus, new JLabel("") });

		// box for start window size and position
		JLabel windowRemind = new JLabel("Fenstergröße und -position");
		windowRemind.setFont(zeichensatz);

		this._remindWindowSettings = new JCheckBox(" merken ",true);
		this._remindWindowSettings.setFont(zeichensatz);
		this._remindWindowSettings.setBackground(backColor);
		this._remindWindowSettings.setToolTipText("<html><b>Fenstergröße und -position</b><br>Die Fenstergröße und -position speichern.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ windowRemind, this.spaceSmall, this._remindWindowSettings, new JLabel("") });

		// box for graphics window size and position
		JLabel grafikRemind = new JLabel("Fensteraufteilung der Flächenbearbeitung");
		grafikRemind.setFont(zeichensatz);

		// Stores whether the window split of the area editing view is remembered, per its label
		// and tooltip. It starts checked.
		this._remindGrafik = new JCheckBox(" merken ",true);
		this._remindGrafik.setFont(zeichensatz);
		this._remindGrafik.setBackground(backColor);
		this._remindGrafik.setToolTipText("<html><b>Fensteraufteilung der Flächenbearbeitung</b><br>Die Fensteraufteilung der Flächenbearbeitung speichern.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ grafikRemind, this.spaceSmall, this._remindGrafik, new JLabel("") });

		// box for start-up printerserver
		JLabel printerserverRemind = new JLabel("Druckserver beim Start");
		printerserverRemind.setFont(zeichensatz);

		this._remindPrintserver = new JCheckBox(" initialisieren ",true);
		this._remindPrintserver.setFont(zeichensatz);
		this._remindPrintserver.setBackground(backColor);
		this._remindPrintserver.setToolTipText("<html><b>Druckserver</b><br>Sofern der Haken gesetzt ist, wird der Druckserver beim Start von ANDI initialisiert,<br>andernfalls wird die Initialisierung bei einem ersten Ausdruck durchgeführt.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ printerserverRemind, this.spaceSmall, this._remindPrintserver, new JLabel("") });

		// box for start-up backup
		JLabel backupRemind = new JLabel("Backup beim Start");
		backupRemind.setFont(zeichensatz);

		// Starts checked. The two buttons built next share this row.
		this._remindBackup = new JCheckBox(" anlegen ",true);
		this._remindBackup.setFont(zeichensatz);
		this._remindBackup.setBackground(backColor);
		this._remindBackup.setToolTipText("<html><b>Backup</b><br>Sofern der Haken gesetzt ist, wird beim Laden eines Antragstellers für diesen ein Backup erstellt.<br>Das Backupverzeichnis wird im jeweiligen Antragstellerverzeichnis angelegt.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		// Icon-only buttons that use the 3-pixel margin. No action is attached here; callers reach
		// them through getBackupDirOpen and getBackupDirDelete.
		this._backupDirOpen = new JButton();
		this._backupDirOpen.setFont(zeichensatz);
		this._backupDirOpen.setBackground(backColor);
		this._backupDirOpen.setToolTipText("Verzeichnis öffnen");
		this._backupDirOpen.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		this._backupDirOpen.setMargin(margin);
		this._backupDirDelete = new JButton();
		this._backupDirDelete.setFont(zeichensatz);
		this._backupDirDelete.setBackground(backColor);
		this._backupDirDelete.setToolTipText("Backupdateien löschen");
		this._backupDirDelete.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_DELETE.getImagePath()));
		this._backupDirDelete.setMargin(margin);

		// This row has six cells: the label, the spacer, the checkbox, both backup buttons, then
		// the empty trailing label.
		framePanelCommon.addRow(new JComponent[]{ backupRemind, this.spaceSmall, this._remindBackup, this._backupDirOpen, this._backupDirDelete, new JLabel("") });

		// box for sort remind in the other installation forms

		JLabel sortRemind = new JLabel("Sortieren in den Anlagen");
		sortRemind.setFont(zeichensatz);

		// Here the spacer is built before the checkbox, and the row ends without the empty
		// trailing label that the neighbouring rows use.
		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		this._remindActivateSort = new JCheckBox(" aktivieren ",true);
		this._remindActivateSort.setFont(zeichensatz);
		this._remindActivateSort.setBackground(backColor);
		this._remindActivateSort.setToolTipText("<html><b>Sortieren</b><br>Sofern der Haken gesetzt ist, können die Werte in den Anlagen sortiert werden.<br>Sollte es häufiger zu Indexfehlern kommen, deaktivieren Sie die Option.</html>");

		framePanelCommon.addRow(new JComponent[]{ sortRemind, this.spaceSmall, this._remindActivateSort });

		// box for info window of businesses outside of Niedersachsen
		JLabel betriebInfoText = new JLabel("Info-Fenster zu Betrieben außerhalb Nds.");
		betriebInfoText.setFont(zeichensatz);

		// Starts checked. Per its tooltip, it switches an info window for businesses outside
		// Niedersachsen in the collective application.
		this._remindShowInfoBetrieb = new JCheckBox(" anzeigen ",true);
		this._remindShowInfoBetrieb.setFont(zeichensatz);
		this._remindShowInfoBetrieb.setBackground(backColor);
		this._remindShowInfoBetrieb.setToolTipText("<html><b>Info-Fenster Betriebe</b><br>Das Info-Fenster zu Betrieben außerhalb Nds. im Sammelantrag ein- oder ausblenden.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ betriebInfoText, this.spaceSmall, this._remindShowInfoBetrieb, new JLabel("") });

		// box to show logfile
		JLabel labelShowLogfile = new JLabel("Logging");
		labelShowLogfile.setFont(zeichensatz);

		// The three display buttons share a 105 by 20 minimum size and the same page icon, so they
		// have a common minimum width. Each opens nothing by itself; actions come from callers via
		// the getters.
		this._showLogfile = new JButton("anzeigen");
		this._showLogfile.setFont(zeichensatz);
		this._showLogfile.setToolTipText("Logfile anzeigen");
		this._showLogfile.setMinimumSize(new Dimension(105, 20));
		this._showLogfile.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_WHITE_TEXT.getImagePath()));
		this._showLogfile.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ labelShowLogfile, this.spaceSmall, this._showLogfile, new JLabel("") });

		// box to show sysinfo file
		JLabel labelShowSysinfofile = new JLabel("Systeminformationen");
		labelShowSysinfofile.setFont(zeichensatz);

		this._showSysinfoFile = new JButton("anzeigen");
		this._showSysinfoFile.setFont(zeichensatz);
		this._showSysinfoFile.setToolTipText("Systeminformationen anzeigen");
		this._showSysinfoFile.setMinimumSize(new Dimension(105, 20));
		this._showSysinfoFile.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_WHITE_TEXT.getImagePath()));
		this._showSysinfoFile.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ labelShowSysinfofile, this.spaceSmall, this._showSysinfoFile, new JLabel("") });

		// box to show directory info
		JLabel labelShowdirinfo = new JLabel("Verzeichnisinformationen");
		labelShowdirinfo.setFont(zeichensatz);

		this._showDirinfoFile = new JButton("anzeigen");
		this._showDirinfoFile.setFont(zeichensatz);
		this._showDirinfoFile.setToolTipText("Verzeichnisinformationen anzeigen");
		this._showDirinfoFile.setMinimumSize(new Dimension(105, 20));
		this._showDirinfoFile.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_WHITE_TEXT.getImagePath()));
		this._showDirinfoFile.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanelCommon.addRow(new JComponent[]{ labelShowdirinfo, this.spaceSmall, this._showDirinfoFile, new JLabel("") });

		// Preferred and maximum size of 400 by 50 for the tab content. A JTabbedPane sizes itself
		// to fit its largest tab, so the visible area also depends on the other tabs.
		buildPanelCommon.setPreferredSize(new Dimension(400, 50));
		buildPanelCommon.setMaximumSize(new Dimension(400, 50));
		buildPanelCommon.setBorder(BorderFactory.createEmptyBorder());
		buildPanelCommon.setBackground(backColor);

		return buildPanelCommon;
	}

	/**
	 * create panel with graphics settings
	 * @return panelGrafik
	 */
	private JPanel getPanelGrafik() {
		// The graphics tab: project file reset, graphics check, geometry transfer, a separator,
		// then shape import and forced redraw.
		JPanel buildPanelGrafik = new JPanel();
		FolderPanelBuilder frameGrafik = new FolderPanelBuilder(buildPanelGrafik, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// box for changes to project file
		JLabel labelProjektdatei = new JLabel("Projektdatei auf Standard (online)");
		labelProjektdatei.setFont(zeichensatz);

		// Reset button with a 20 by 20 minimum size. What resetting does is decided by whoever
		// attaches an action through getResetProjectFile.
		this._resetProjectFile = new JButton("zurücksetzen");
		this._resetProjectFile.setFont(zeichensatz);
		this._resetProjectFile.setToolTipText("Projektdatei zurücksetzen");
		this._resetProjectFile.setMinimumSize(new Dimension(20, 20));
		this._resetProjectFile.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_REFRESH.getImagePath()));
		this._resetProjectFile.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameGrafik.addRow(new JComponent[]{ labelProjektdatei, this.spaceSmall, this._resetProjectFile });

		// box for check graphic objects
		JLabel checkGraphic = new JLabel("Grafikdaten");
		checkGraphic.setFont(zeichensatz);

		// The check button gets a width of 100 through both its preferred and maximum size, like
		// the connection test button.
		this._checkGraphic = new JButton("prüfen");
		this._checkGraphic.setFont(zeichensatz);
		this._checkGraphic.setToolTipText("Grafikobjekte prüfen");
		this._checkGraphic.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK.getImagePath()));
		this._checkGraphic.setPreferredSize(new Dimension(100, this._checkGraphic.getHeight()));
		this._checkGraphic.setMaximumSize(new Dimension(100, this._checkGraphic.getHeight()));
		this._checkGraphic.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameGrafik.addRow(new JComponent[]{ checkGraphic, this.spaceSmall, this._checkGraphic, new JLabel() });

		// box for automatic activation of geometry transfer
		JLabel labelGeometryTransfer = new JLabel("autom. Übernahme von Geometrien");
		labelGeometryTransfer.setFont(zeichensatz);

		// Geometry transfer starts checked, while shape import and forced redraw below start
		// unchecked.
		this._geometryTransfer = new JCheckBox(" aktivieren ",true);
		this._geometryTransfer.setFont(zeichensatz);
		this._geometryTransfer.setBackground(backColor);
		this._geometryTransfer.setToolTipText("<html><b>Automatische Übernahme von Geometrien</b><br>Die Automatische Übernahme von Geometrien de-/aktivieren.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameGrafik.addRow(new JComponent[]{ labelGeometryTransfer, this.spaceSmall, this._geometryTransfer });

		// seperator
		JSeparator sep3 = new JSeparator();
		// A separator row splits the graphics tab. A maximum width of Integer.MAX_VALUE lets it
		// stretch across the panel while its height is capped at 10.
		sep3.setBackground(backColor);
		sep3.setMaximumSize(new Dimension(Integer.MAX_VALUE, 10));
		// The Internet tab adds its separator with this same two-flag addRow overload.
		frameGrafik.addRow(true, true, new JComponent[]{ sep3 });

		// box for import of large shape files
		JLabel labelShapeImport = new JLabel("Import großer Shapedateien");
		labelShapeImport.setFont(zeichensatz);

		// Unchecked by default, unlike most options in this dialog.
		this._shapeImport = new JCheckBox(" aktivieren ",false);
		this._shapeImport.setFont(zeichensatz);
		this._shapeImport.setBackground(backColor);
		this._shapeImport.setToolTipText("<html><b>Import großer Shapedateien</b><br>Option für den Import von großen Shape-Dateien de-/aktivieren.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameGrafik.addRow(new JComponent[]{ labelShapeImport, this.spaceSmall, this._shapeImport });

		// box for force repaint graphic component
		JLabel labelRedraw = new JLabel("Neuzeichnen erzwingen");
		labelRedraw.setFont(zeichensatz);

		this._activateRedraw = new JCheckBox(" aktivieren ", false);
		this._activateRedraw.setFont(zeichensatz);
		this._activateRedraw.setBackground(backColor);
		this._activateRedraw.setToolTipText("<html><b>Neuzeichnen erzwingen</b><br>Option zum Erzwingen des Bildaufs bei Problemen mit<br>der Darstellung von Luftbildern.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameGrafik.addRow(new JComponent[]{ labelRedraw, this.spaceSmall, this._activateRedraw });

		buildPanelGrafik.setPreferredSize(new Dimension(400, 50));
		buildPanelGrafik.setMaximumSize(new Dimension(400, 50));
		buildPanelGrafik.setBorder(BorderFactory.createEmptyBorder());
		buildPanelGrafik.setBackground(backColor);

		return buildPanelGrafik;
	}

	/**
	 * create panel with proxy settings
	 * @return panelProxy
	 */
	private JPanel getPanelInternet() {

		// The Internet tab: proxy switch, four proxy inputs, a connection test with its status
		// label, a separator, then the version check option.
		JPanel buildPanelProxy = new JPanel();
		FolderPanelBuilder frameProxy = new FolderPanelBuilder(buildPanelProxy, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// does internet connection use a proxy or not
		JLabel proxyVorhanden = new JLabel("Proxy");
		proxyVorhanden.setFont(zeichensatz);

		// No selected argument is passed, so the box starts unchecked.
		this._proxyAvailable = new JCheckBox(" ist vorhanden ");
		this._proxyAvailable.setFont(zeichensatz);
		this._proxyAvailable.setBackground(backColor);
		this._proxyAvailable.setToolTipText("<html><b>Proxy</b><br>Geben Sie hier an, ob ein Proxy vorhanden ist<br>und erfassen Sie die erforderlichen Daten.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ proxyVorhanden, this.spaceSmall, this._proxyAvailable });

		// proxy port
		JLabel proxyPort = new JLabel("Port");
		proxyPort.setFont(zeichensatz);

		// The port is a plain text field, so any text can be typed. Turning it into a number is
		// left to whoever reads it through getProxyPortValue.
		this._proxyPortValue = new JTextField();
		this._proxyPortValue.setFont(zeichensatz);
		this._proxyPortValue.setPreferredSize(new Dimension(50,this._proxyPortValue.getHeight()));
		this._proxyPortValue.setMaximumSize(new Dimension(50,this._proxyPortValue.getHeight()));
		// Disabled from the start. This class never enables it, so enabling it together with the
		// proxy box depends on code using the getters.
		this._proxyPortValue.setEnabled(false);
		this._proxyPortValue.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ proxyPort, this.spaceSmall, this._proxyPortValue });

		// proxy host
		JLabel proxyHost = new JLabel("Host");
		proxyHost.setFont(zeichensatz);

		this._proxyHostValue = new JTextField();
		this._proxyHostValue.setFont(zeichensatz);
		// Host, user and password fields share a preferred width of 250 and may grow to 500.
		this._proxyHostValue.setPreferredSize(new Dimension(250,this._proxyHostValue.getHeight()));
		this._proxyHostValue.setMaximumSize(new Dimension(500,this._proxyHostValue.getHeight()));
		this._proxyHostValue.setEnabled(false);
		this._proxyHostValue.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ proxyHost, this.spaceSmall, this._proxyHostValue });

		// proxy user
		JLabel proxyUserLabel = new JLabel("User");
		proxyUserLabel.setFont(zeichensatz);

		this._proxyUser = new JTextField();
		this._proxyUser.setFont(zeichensatz);
		this._proxyUser.setPreferredSize(new Dimension(250,this._proxyUser.getHeight()));
		this._proxyUser.setMaximumSize(new Dimension(500,this._proxyUser.getHeight()));
		this._proxyUser.setEnabled(false);
		this._proxyUser.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ proxyUserLabel, this.spaceSmall, this._proxyUser });

		// proxy password
		JLabel proxyPasswordLabel = new JLabel("Password");
		proxyPasswordLabel.setFont(zeichensatz);

		// JPasswordField hands its content out as a char array through getPassword. The echo char
		// shows each typed character as an asterisk.
		this._proxyPassword = new JPasswordField();
		this._proxyPassword.setEchoChar('*');
		this._proxyPassword.setFont(zeichensatz);
		this._proxyPassword.setPreferredSize(new Dimension(250,this._proxyPassword.getHeight()));
		this._proxyPassword.setMaximumSize(new Dimension(500,this._proxyPassword.getHeight()));
		this._proxyPassword.setEnabled(false);
		this._proxyPassword.setBackground(backColor);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ proxyPasswordLabel, this.spaceSmall, this._proxyPassword });

		// proxy connection test
		JLabel connectionTest = new JLabel("Internetverbindung");
		connectionTest.setFont(zeichensatz);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		this._connectionTest = new JButton("testen");
		this._connectionTest.setFont(zeichensatz);
		this._connectionTest.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_CHECK_CONNECTION.getImagePath()));
		this._connectionTest.setToolTipText("Testen der Internetverbindung");
		// The test button is fixed to a width of 100 through its preferred and maximum size.
		this._connectionTest.setPreferredSize(new Dimension(100,this._connectionTest.getHeight()));
		this._connectionTest.setMaximumSize(new Dimension(100,this._connectionTest.getHeight()));
		this._connectionTest.setBackground(backColor);

		frameProxy.addRow(new JComponent[]{ connectionTest, this.spaceSmall, this._connectionTest });

		// proxy status
		JLabel connectionStatus = new JLabel("Status");
		connectionStatus.setFont(zeichensatz);

		// The status text starts empty; callers write test results into it through getProxyStatus.
		this._proxyStatus = new JLabel("");
		this._proxyStatus.setFont(zeichensatz);

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ connectionStatus, this.spaceSmall, this._proxyStatus });

		// seperator
		JSeparator sep = new JSeparator();
		sep.setBackground(backColor);
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 10));
		// Separator between the proxy block and the version check, built the same way as on the
		// graphics tab.
		frameProxy.addRow(true, true, new JComponent[]{ sep });

		// box for checking program version
		JLabel versionCheck = new JLabel("Versionsprüfung");
		versionCheck.setFont(zeichensatz);

		// No selected argument is passed, so the version check starts unchecked, unlike most
		// checkboxes here.
		this._remindCheckVersion = new JCheckBox(" beim Start durchführen ");
		this._remindCheckVersion.setFont(zeichensatz);
		this._remindCheckVersion.setBackground(backColor);
		this._remindCheckVersion.setToolTipText("<html><b>Versionsprüfung</b><br>De-/Aktivieren der Versionsprüfung beim Start von ANDI.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		frameProxy.addRow(new JComponent[]{ versionCheck, this.spaceSmall, this._remindCheckVersion });

		// This tab, the info tab and the VAG tab use a 100 by 100 preferred size with a maximum of
		// 1000 by 100, unlike the 400 by 50 of the first two tabs.
		buildPanelProxy.setPreferredSize(new Dimension(100, 100));
		buildPanelProxy.setMaximumSize(new Dimension(1000, 100));
		buildPanelProxy.setBackground(backColor);

		return buildPanelProxy;
	}

	/**
	 * @return Infopanel
	 */
	private JPanel getPanelInfo() {
		// The info tab lists four directories. Each has a bold heading, then a read-only path
		// field with an open button, with empty-label rows as spacing between sections.
		JPanel buildPanel = new JPanel();
		FolderPanelBuilder framePanel = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// The same 3-pixel margin as the backup buttons, here used for the four open-folder
		// buttons.
		final Insets margin = new Insets(3, 3, 3, 3);
		// box for program directory
		JLabel infoLabelProgDir = new JLabel("Programmverzeichnis");
		infoLabelProgDir.setFont(zeichensatzFett);
		infoLabelProgDir.setBackground(backColor);

		framePanel.addRow(new JComponent[]{ infoLabelProgDir });

		this._infoDirProg = new JTextField();
		this._infoDirProg.setFont(zeichensatz);
		this._infoDirProg.setBackground(backColor);
		// The field is non-editable rather than disabled, so the user can still select and copy
		// the path. Its text is set by callers through getInfoDirProg.
		this._infoDirProg.setEditable(false);

		this._infoDirProgOpen = new JButton();
		this._infoDirProgOpen.setFont(zeichensatz);
		this._infoDirProgOpen.setBackground(backColor);
		this._infoDirProgOpen.setToolTipText("Verzeichnis öffnen");
		this._infoDirProgOpen.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		this._infoDirProgOpen.setMargin(margin);

		// The Split groups the path field and its open button into a single row entry, so the
		// button sits beside the field.
		framePanel.addRow(false,new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{ this._infoDirProg,this._infoDirProgOpen })});
		framePanel.addRow(new JComponent[]{ new JLabel("") });

		// box for data directory
		JLabel infoLabelDataDir = new JLabel("Datenverzeichnis");
		infoLabelDataDir.setFont(zeichensatzFett);
		infoLabelDataDir.setBackground(backColor);

		framePanel.addRow(new JComponent[]{ infoLabelDataDir });

		this._infoDirData = new JTextField();
		this._infoDirData.setFont(zeichensatz);
		this._infoDirData.setBackground(backColor);
		this._infoDirData.setEditable(false);

		this._infoDirDataOpen = new JButton();
		this._infoDirDataOpen.setFont(zeichensatz);
		this._infoDirDataOpen.setBackground(backColor);
		this._infoDirDataOpen.setToolTipText("Verzeichnis öffnen");
		this._infoDirDataOpen.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		this._infoDirDataOpen.setMargin(margin);

		framePanel.addRow(false,new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{ this._infoDirData,this._infoDirDataOpen })});

		// Label under the data directory, created empty. Its text comes from callers through
		// getInfoEnvironmentVariIsSet.
		this._infoEnvironmentVariIsSet = new JLabel();
		this._infoEnvironmentVariIsSet.setFont(zeichensatz);
		this._infoEnvironmentVariIsSet.setBackground(backColor);

		framePanel.addRow(new JComponent[]{ this._infoEnvironmentVariIsSet });
		framePanel.addRow(new JComponent[]{ new JLabel("") });

		// box for settings directory
		JLabel infoLabelSettingsDir = new JLabel("Settingsverzeichnis");
		infoLabelSettingsDir.setFont(zeichensatzFett);
		infoLabelSettingsDir.setBackground(backColor);

		framePanel.addRow(new JComponent[]{ infoLabelSettingsDir });

		this._infoDirSettings = new JTextField();
		this._infoDirSettings.setFont(zeichensatz);
		this._infoDirSettings.setBackground(backColor);
		// Read-only like the other path fields; the settings directory text is filled in by
		// callers.
		this._infoDirSettings.setEditable(false);

		this._infoDirSettingsOpen = new JButton();
		this._infoDirSettingsOpen.setFont(zeichensatz);
		this._infoDirSettingsOpen.setBackground(backColor);
		this._infoDirSettingsOpen.setToolTipText("Verzeichnis öffnen");
		this._infoDirSettingsOpen.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		this._infoDirSettingsOpen.setMargin(margin);

		framePanel.addRow(false,new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{ this._infoDirSettings,this._infoDirSettingsOpen })});
		framePanel.addRow(new JComponent[]{ new JLabel("") });

		// box for logging directory
		JLabel infoLabelLoggingDir = new JLabel("Loggingverzeichnis");
		infoLabelLoggingDir.setFont(zeichensatzFett);
		infoLabelLoggingDir.setBackground(backColor);

		framePanel.addRow(new JComponent[]{ infoLabelLoggingDir });

		this._infoDirLogging = new JTextField();
		this._infoDirLogging.setFont(zeichensatz);
		this._infoDirLogging.setBackground(backColor);
		// Read-only like the other path fields; the logging directory text is filled in by
		// callers.
		this._infoDirLogging.setEditable(false);

		this._infoDirLoggingOpen = new JButton();
		this._infoDirLoggingOpen.setFont(zeichensatz);
		this._infoDirLoggingOpen.setBackground(backColor);
		this._infoDirLoggingOpen.setToolTipText("Verzeichnis öffnen");
		this._infoDirLoggingOpen.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		this._infoDirLoggingOpen.setMargin(margin);

		framePanel.addRow(false,new JComponent[]{new FolderPanelBuilder.Split(new JComponent[]{ this._infoDirLogging,this._infoDirLoggingOpen })});
		framePanel.addRow(new JComponent[]{ new JLabel("") });

		buildPanel.setPreferredSize(new Dimension(100, 100));
		buildPanel.setMaximumSize(new Dimension(1000, 100));
		buildPanel.setBackground(backColor);

		return buildPanel;
	}

	/**
	 * Builds the VAG tab with one checkbox. It is called only when the constructor's date or test
	 * check passes, and this is the only place _remindVagInfoFenster is assigned.
	 */
	private JPanel getPanelVag() {
		JPanel buildPanel = new JPanel();
		FolderPanelBuilder framePanel = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// box for VAG info window
		JLabel vagInfoText = new JLabel("Info-Fenster zu VAG");
		vagInfoText.setFont(zeichensatz);

		// Starts checked, like the other show options.
		this._remindVagInfoFenster = new JCheckBox(" anzeigen ",true);
		this._remindVagInfoFenster.setFont(zeichensatz);
		this._remindVagInfoFenster.setBackground(backColor);
		this._remindVagInfoFenster.setToolTipText("<html><b>Info-Fenster VAG</b><br>Das Info-Fenster zu VAG im Sammelantrag ein- oder ausblenden.</html>");

		this.spaceSmall = new JLabel("<html>&nbsp;</html>");
		this.spaceSmall.setMinimumSize(new Dimension(spaceSmallWidth, 10));
		this.spaceSmall.setMaximumSize(new Dimension(spaceSmallWidth, 10));

		framePanel.addRow(new JComponent[]{ vagInfoText, this.spaceSmall, this._remindVagInfoFenster, new JLabel("") });

		buildPanel.setPreferredSize(new Dimension(100, 100));
		buildPanel.setMaximumSize(new Dimension(1000, 100));
		buildPanel.setBackground(backColor);

		return buildPanel;
	}

	/**
	 * The getters return the live controls, not copies of their values, so callers can read state,
	 * set text and attach listeners directly. Protected getters are reachable from this package
	 * and subclasses; public ones are reachable from anywhere.
	 */
	protected JCheckBox getProxyAvailable() {
		return this._proxyAvailable;
	}

	protected JTextField getProxyPortValue() {
		return this._proxyPortValue;
	}

	protected JTextField getProxyHostValue() {
		return this._proxyHostValue;
	}

	/**
	 * Public, unlike the port and host getters; the returned field starts disabled.
	 */
	public JTextField getProxyUser() {
		return this._proxyUser;
	}

	/**
	 * Returns the password field itself; its content is read as a char array through getPassword.
	 */
	public JPasswordField getProxyPassword() {
		return this._proxyPassword;
	}

	protected JButton getConnectionTest() {
		return this._connectionTest;
	}

	/**
	 * An empty label until a caller writes a test result into it.
	 */
	protected JLabel getProxyStatus() {
		return this._proxyStatus;
	}

	protected JCheckBox getHelpGraphics() {
		return this._helpGraphics;
	}

	public JCheckBox getShowAnlagenStatus() {
		return this._showAnlagenStatus;
	}

	protected JCheckBox getHelpMain() {
		return this._helpMain;
	}

	/**
	 * Returns the label below the tabs, not a date value; callers set its text.
	 */
	protected JLabel getDateLastChange() {
		return this._dateLastChange;
	}

	protected JCheckBox getRemindGrafik() {
		return this._remindGrafik;
	}

	protected JCheckBox getRemindPrintserver() {
		return this._remindPrintserver;
	}

	public JCheckBox getRemindBackup() {
		return this._remindBackup;
	}

	/**
	 * Icon-only button in the backup row with no action attached in this class.
	 */
	public JButton getBackupDirOpen() {
		return this._backupDirOpen;
	}

	public JButton getBackupDirDelete() {
		return this._backupDirDelete;
	}

	public JCheckBox getRemindActivateSort() {
		return this._remindActivateSort;
	}

	protected JCheckBox getRemindHelp() {
		return this._remindHelp;
	}

	protected JCheckBox getRemindWindowSettings() {
		return this._remindWindowSettings;
	}

	protected JButton getShowLogfile() {
		return this._showLogfile;
	}

	protected JButton getShowSysinfoFile() {
		return this._showSysinfoFile;
	}

	protected JButton getShowDirinfoFile() {
		return this._showDirinfoFile;
	}

	protected JButton getResetProjectFile() {
		return this._resetProjectFile;
	}

	/**
	 * Returns the graphics check button; its width is fixed at 100.
	 */
	public JButton getCheckGraphic() {
		return this._checkGraphic;
	}

	public JCheckBox getGeometryTransfer() {
		return this._geometryTransfer;
	}

	public JCheckBox getShapeImport() {
		return this._shapeImport;
	}

	public JCheckBox getActivateRedraw() {
		return this._activateRedraw;
	}

	public JTextField getInfoDirProg() {
		return this._infoDirProg;
	}

	public JTextField getInfoDirData() {
		return this._infoDirData;
	}

	/**
	 * The label starts empty; its text is whatever a caller sets.
	 */
	public JLabel getInfoEnvironmentVariIsSet() {
		return this._infoEnvironmentVariIsSet;
	}

	public JTextField getInfoDirSettings() {
		return this._infoDirSettings;
	}

	public JTextField getInfoDirLogging() {
		return this._infoDirLogging;
	}

	protected JButton getInfoDirProgOpen() {
		return this._infoDirProgOpen;
	}

	protected JButton getInfoDirDataOpen() {
		return this._infoDirDataOpen;
	}

	protected JButton getInfoDirSettingsOpen() {
		return this._infoDirSettingsOpen;
	}

	protected JButton getInfoDirLoggingOpen() {
		return this._infoDirLoggingOpen;
	}

	/**
	 * Tab pane UI whose colour fields are overwritten after installation. BasicTabbedPaneUI
	 * assigns darkShadow, shadow, lightHighlight and textIconGap from the look-and-feel while the
	 * UI is installed, so overrideContentOfUI works only if it is called after setUI. As a
	 * non-static inner class, each instance is bound to an editor instance.
	 */
	class SettingsTabbedPaneUI extends BasicTabbedPaneUI {
		/**
		 * Sets the dark shadow and highlight lines to light gray and the shadow to the shared
		 * background colour, and puts 5 pixels between each tab's icon and title.
		 */
		public void overrideContentOfUI() {
			this.darkShadow = Color.LIGHT_GRAY;
			this.shadow = RuntimeUtils.backgroundColor;
			this.lightHighlight = Color.LIGHT_GRAY;
			this.textIconGap = 5;
		}
	}

	public JCheckBox getRemindCheckVersion() {
		return this._remindCheckVersion;
	}

	/**
	 * Returns null when the VAG tab was not added, because the checkbox is created only in
	 * getPanelVag.
	 */
	public JCheckBox getRemindVagInfoFenster() {
		return this._remindVagInfoFenster;
	}

	/**
	 * Returns the general-tab checkbox for the info window about businesses outside Niedersachsen.
	 */
	protected JCheckBox getRemindShowInfoBetrieb() {
		return this._remindShowInfoBetrieb;
	}
}
