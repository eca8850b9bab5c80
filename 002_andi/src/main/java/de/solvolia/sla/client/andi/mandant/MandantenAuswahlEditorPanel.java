/*
 * Builds the Swing start screen where a user picks and loads a business (Betrieb), downloads new
 * application data, or opens import, settings and restore functions, with four logos on the right
 * and a hidden info line and HTML area below. The constructor calls initComponents, which creates
 * every component and nests several FolderPanelBuilder-managed panels: a left action column and a
 * right logo column sit in a title panel, which is centred in a scroll pane that becomes this
 * panel's only row. No listeners are attached and no data is loaded here. The getters hand out the
 * interactive components so that callers can wire actions, fill the selection list and reveal the
 * hidden info widgets.
 */
package de.solvolia.sla.client.andi.mandant;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.DefaultFormats;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The panel's only state is its component fields. The interactive ones are created once in
 * initComponents and never replaced, so each getter returns the same instance for the panel's
 * whole lifetime, except for the two fields that are never assigned.
 */
public class MandantenAuswahlEditorPanel extends JPanel {

	// Constructor
	public MandantenAuswahlEditorPanel() {

		// Layout has to be built before anything else, because the getters below return null until
		// initComponents has filled the fields.
		initComponents();

		// The border is set after the components are added. It frames the whole screen, including
		// the scroll pane, with the system's control shadow colour.
		setBorder(BorderFactory.createLineBorder(SystemColor.controlShadow));
	}

	/**
	 * Each of these is assigned exactly once in initComponents and exposed unchanged through a
	 * getter. The visible and enabled state of each is left to the caller, apart from the initial
	 * hiding of the info widgets.
	 */
	private JLabel _labelBetriebLadenHinweis;
	private JTextField _searchMandant;
	private JLabel _searchMandantStatus;
	private JComboBox<String> _fieldVerfuegbareMandanten;
	private JButton _fieldMandantLaden;
	private JCheckBox _loadAsVagVersion;
	private JButton _vagInfo;
	private JButton _fieldMandantOpenDir;
	private JButton _buttonBackup;
	private JButton _buttonImport;
	private JButton _buttonDownload;
	private JButton _buttonSettings;
	private JLabel _labelUpdate;
	private JTextField _updateAvailable;
	private JEditorPane _showSite;
	private JScrollPane _showSiteScrollPane;
	private JButton _buttonRefreshInfo;

	/**
	 * Never assigned anywhere in this class, so getScaledTextpane always returns null.
	 */
	private ScaledTextPane _scaledTextpane;

	/**
	 * Never assigned anywhere in this class, so getSplitHelp always returns null.
	 */
	private JSplitPane _splitHelp;

	/**
	 * The background colour is copied once at construction. If RuntimeUtils.backgroundColor is
	 * later reassigned, this panel keeps the old colour.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;

	/**
	 * Font sizes are taken from a fresh JLabel's default font under the current look and feel,
	 * plus an offset. With a default of 12 this gives 15 for zeichensatz, 13 for the small fonts,
	 * 16 for section titles and 28 for the main title. Field initializers run before the
	 * constructor body, so the fonts exist when initComponents uses them.
	 */
	private final Font zeichensatz = new Font("SansSerif", Font.PLAIN, (new JLabel()).getFont().getSize() + 3);
	private final Font zeichensatzBold = new Font("SansSerif", Font.BOLD, (new JLabel()).getFont().getSize() + 3);
	private final Font zeichensatzSmall = new Font("SansSerif", Font.PLAIN, (new JLabel()).getFont().getSize() + 1);
	private final Font zeichensatzSmallBold = new Font("SansSerif", Font.BOLD, (new JLabel()).getFont().getSize() + 1);
	private final Font zeichensatzBoldTitle = new Font("SansSerif", Font.BOLD, (new JLabel()).getFont().getSize() + 4);
	/**
	 * Used only for the large "ANDI <JAHR>" heading.
	 */
	private final Font zeichensatzTitle = new Font("SansSerif", Font.BOLD, (new JLabel()).getFont().getSize() + 16);

	/**
	 * Builds the screen top-down. First come the title rows, then the left column with three
	 * fixed-size sections, then the right logo column, then the hidden info row and HTML area.
	 * Finally everything is wrapped in a centring panel and a scroll pane, which is the single row
	 * of this panel.
	 */
	private void initComponents() {
		this.setBackground(backColor);
		this.setName("Mandantenauswahl");

		// Outermost builder, bound to this panel itself. Arrow icons are switched off because this
		// builder only holds the scroll pane.
		FolderPanelBuilder frameMain = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);
		frameMain.setDisplayArrowIcons(false);

		JPanel buildPanelTitle = new JPanel();
		buildPanelTitle.setBackground(backColor);
		// Caps the width of the content column, which all following rows are added into.
		buildPanelTitle.setMaximumSize(new Dimension(800, 2000));
		FolderPanelBuilder frameTitle = new FolderPanelBuilder(buildPanelTitle, ListSelection.SINGLE_SELECTION);
		// A label whose text is an HTML non-breaking space is used as a spacer. Unlike an empty
		// label, it keeps the height of one text line.
		frameTitle.addRow(new JComponent[] { new JLabel("<html>&nbsp;</html>") });

		JLabel labelLogo = new JLabel("ANDI " + RuntimeUtilsCommon.JAHR);
		labelLogo.setFont(zeichensatzTitle);
		labelLogo.setVerticalAlignment(JLabel.BOTTOM);
		labelLogo.setVerticalTextPosition(JLabel.BOTTOM);
		labelLogo.setToolTipText("ANDI " + RuntimeUtilsCommon.JAHR);
		frameTitle.addRow(new JComponent[] { labelLogo });

		// Preferred width 650 but unbounded maximum width, with height fixed at 5. The line can
		// stretch horizontally while the row stays thin.
		JSeparator sep = new JSeparator();
		sep.setPreferredSize(new Dimension(650, 5));
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 5));
		sep.setBackground(backColor);
		frameTitle.addRow(true, true, new JComponent[] { sep });

		JLabel labelLogoSub = new JLabel();
		labelLogoSub.setIcon(GuiUtils.createIcon(AndiImages.IMG_LOGO_SUB.getImagePath()));
		labelLogoSub.setToolTipText("ANDI " + RuntimeUtilsCommon.JAHR);

		// Small nested panel for the two coats of arms, placed next to the sub-logo in one row.
		JPanel buildPanelWappen = new JPanel();
		FolderPanelBuilder panelBuilderWappen = new FolderPanelBuilder(buildPanelWappen, ListSelection.SINGLE_SELECTION);
		buildPanelWappen.setBackground(backColor);

		JLabel labelNdsImage = new JLabel();
		labelNdsImage.setIcon(GuiUtils.createIcon(AndiImages.IMG_WAPPEN_NI.getImagePath()));
		labelNdsImage.setToolTipText("Niedersachsen");
		JLabel labelBremenImage = new JLabel();
		labelBremenImage.setIcon(GuiUtils.createIcon(AndiImages.IMG_WAPPEN_BR.getImagePath()));
		labelBremenImage.setToolTipText("Bremen");
		panelBuilderWappen.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(
				new JComponent[] { new JLabel("<html>&nbsp;</html>"), labelNdsImage, labelBremenImage }) });

		// Sub-logo, spacer and arms share one row of the title panel.
		frameTitle.addRow(new JComponent[] { labelLogoSub, new JLabel("<html>&nbsp;</html>"), buildPanelWappen });

		// Main Panel
		JPanel buildPanelMainLeft = new JPanel();
		buildPanelMainLeft.setBackground(backColor);
		// The left column stacks the selection, add and options sections, with fixed-height spacer
		// rows between them.
		FolderPanelBuilder panelBuilderLeft = new FolderPanelBuilder(buildPanelMainLeft, ListSelection.SINGLE_SELECTION);

		// Betriebsauswahl
		JPanel buildPanelBetriebsauswahl = new JPanel();
		FolderPanelBuilder panelBuilderBetriebsauswahl = new FolderPanelBuilder(buildPanelBetriebsauswahl, ListSelection.SINGLE_SELECTION);
		buildPanelBetriebsauswahl.setBackground(backColor);
		// Preferred and maximum size are both 650x100. The section therefore does not grow beyond
		// four rows of content when the window is enlarged.
		buildPanelBetriebsauswahl.setPreferredSize(new Dimension(650, 100));
		buildPanelBetriebsauswahl.setMaximumSize(new Dimension(650, 100));
		// Betriebsauswahl: Titel
		final JLabel labelBetriebLaden = new JLabel();
		labelBetriebLaden.setText("Betriebsauswahl ");
		labelBetriebLaden.setFont(zeichensatzBoldTitle);
		labelBetriebLaden.setForeground(Color.GRAY);

		// A new separator is created instead of reusing the earlier one, because a Swing component
		// can have only one parent. Adding the same instance again would remove it from the title
		// row.
		sep = new JSeparator();
		sep.setPreferredSize(new Dimension(650, 5));
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 5));
		sep.setBackground(backColor);

		// Betriebsauswahl: Suchefeld
		_labelBetriebLadenHinweis = new JLabel();
		_labelBetriebLadenHinweis.setText("Wählen Sie einen Betrieb aus der Liste aus oder suchen Sie in der Liste: ");
		_labelBetriebLadenHinweis.setFont(zeichensatz);

		_searchMandant = new JTextField();
		_searchMandant.setFont(zeichensatz);
		_searchMandant.setToolTipText("Geben Sie für die Suche eine Registriernummer oder einen Namen ein");
		_searchMandant.setMinimumSize(new Dimension(150, 20));
		_searchMandant.setBackground(backColor);
		_searchMandant.setName("sucheMandant");

		_searchMandantStatus = new JLabel();
		_searchMandantStatus.setFont(zeichensatz);
		// The status label is limited to 20x20, enough for an icon. It starts with no icon and an
		// empty tooltip until a caller sets a search result state.
		_searchMandantStatus.setMaximumSize(new Dimension(20, 20));
		_searchMandantStatus.setIcon(null);
		_searchMandantStatus.setToolTipText("");

		// Betriebsauswahl: Auswahlbox incl. Button für das öffnen des Mandantenverzeichnisses
		_fieldVerfuegbareMandanten = new JComboBox<String>();
		_fieldVerfuegbareMandanten.setFont(zeichensatz);
		_fieldVerfuegbareMandanten.setToolTipText("Liste mit verfügbaren Betrieben");
		_fieldVerfuegbareMandanten.setMinimumSize(new Dimension(300, 20));
		_fieldVerfuegbareMandanten.setBackground(backColor);

		_fieldMandantLaden = new JButton("Daten laden");
		_fieldMandantLaden.setFont(zeichensatzBold);
		_fieldMandantLaden.setIcon(GuiUtils.createIcon(AndiImages.IMG_LOAD_DATA.getImagePath()));
		_fieldMandantLaden.setToolTipText("Lädt die Daten zum ausgewählten Betrieb");
		_fieldMandantLaden.setMinimumSize(new Dimension(150, 20));
		_fieldMandantLaden.setBackground(backColor);
		_fieldMandantLaden.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// A 3-pixel margin keeps this icon-only button small next to the combo box and the load
		// button.
		final Insets margin = new Insets(3, 3, 3, 3);
		_fieldMandantOpenDir = new JButton();
		_fieldMandantOpenDir.setFont(zeichensatzBold);
		_fieldMandantOpenDir.setIcon(GuiUtils.createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
		_fieldMandantOpenDir.setToolTipText("Öffnet das Datenverzeichnis zum ausgewählten Betrieb");
		_fieldMandantOpenDir.setMargin(margin);
		_fieldMandantOpenDir.setBackground(backColor);
		_fieldMandantOpenDir.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		panelBuilderBetriebsauswahl.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelBetriebLaden } ) });
		panelBuilderBetriebsauswahl.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { sep } ) });
		// Rows are laid out in order: title, separator, hint text with status icon and search
		// field, then the list with its load and open-folder buttons.
		panelBuilderBetriebsauswahl.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _labelBetriebLadenHinweis, _searchMandantStatus, _searchMandant } ) });
		panelBuilderBetriebsauswahl.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _fieldVerfuegbareMandanten, _fieldMandantLaden, _fieldMandantOpenDir } ) });

		// VAG-Starter
		_loadAsVagVersion = new JCheckBox("ANDI in der VAG-Version starten");
		_loadAsVagVersion.setName("LoadAsVag");
		_loadAsVagVersion.setFont(zeichensatz);
		// The tooltip is HTML so that the VAG start date, formatted with the combined default date
		// format, can be shown in bold.
		_loadAsVagVersion.setToolTipText("<html>ANDI in der VAG-Version starten (<b>ab "
										 + DefaultFormats.formatWithFormatter(DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, RuntimeUtilsCommon.DATE_VAG_START)
										 + "</b>)</html>");
		_loadAsVagVersion.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		_loadAsVagVersion.setBackground(backColor);

		final Insets marginVagInfo = new Insets(3, 3, 3, 3);
		_vagInfo = new JButton();
		_vagInfo.setFont(zeichensatzBold);
		_vagInfo.setIcon(GuiUtils.createIcon(AndiImages.IMG_INFO.getImagePath()));
		_vagInfo.setToolTipText("Informationen zur VAG-Version");
		_vagInfo.setMargin(marginVagInfo);
		_vagInfo.setBackground(backColor);
		_vagInfo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// The VAG checkbox and its info button form the fifth row of the selection section.
		panelBuilderBetriebsauswahl.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _loadAsVagVersion, _vagInfo} ) });

		panelBuilderLeft.addRow(new JComponent[] { buildPanelBetriebsauswahl });

		// Minimum and maximum are both 20x15, which pins the gap between sections to 15 pixels in
		// height.
		JLabel spacerBetriebsauswahl = new JLabel("<html>&nbsp;</html>");
		spacerBetriebsauswahl.setMinimumSize(new Dimension(20, 15));
		spacerBetriebsauswahl.setMaximumSize(new Dimension(20, 15));
		panelBuilderLeft.addRow(new JComponent[] { spacerBetriebsauswahl });

		// Betrieben hinzufügen
		JPanel buildPanelBetriebAdd = new JPanel();
		FolderPanelBuilder panelBuilderBetriebAdd = new FolderPanelBuilder(buildPanelBetriebAdd, ListSelection.SINGLE_SELECTION);
		buildPanelBetriebAdd.setBackground(backColor);
		// This section uses a minimum size rather than a preferred size, together with the same
		// 650x100 maximum.
		buildPanelBetriebAdd.setMinimumSize(new Dimension(650, 100));
		buildPanelBetriebAdd.setMaximumSize(new Dimension(650, 100));
		// Betrieb hinzufügen: Titel
		final JLabel labelBetriebHinzu = new JLabel();
		labelBetriebHinzu.setText("Betrieb hinzufügen");
		labelBetriebHinzu.setFont(zeichensatzBoldTitle);
		labelBetriebHinzu.setForeground(Color.GRAY);

		sep = new JSeparator();
		sep.setPreferredSize(new Dimension(650, 5));
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 5));
		sep.setBackground(backColor);

		panelBuilderBetriebAdd.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelBetriebHinzu } ) });
		panelBuilderBetriebAdd.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { sep } ) });

		// Betrieb hinzufügen: Button Download
		_buttonDownload = new JButton("Download");
		_buttonDownload.setFont(zeichensatz);
		_buttonDownload.setHorizontalAlignment(SwingConstants.CENTER);
		_buttonDownload.setIcon(GuiUtils.createIcon(AndiImages.IMG_ANTRAGDOWNLOAD.getImagePath()));
		// The year appears in both the tooltip and the grey description label, so the two texts
		// stay alike.
		_buttonDownload.setToolTipText("Laden Sie die Antragsdaten " + RuntimeUtilsCommon.JAHR.toString() + " oder Neuantragstellerdaten herunter");
		_buttonDownload.setBackground(backColor);
		_buttonDownload.setMinimumSize(new Dimension(160, 20));
		_buttonDownload.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		final JLabel labelDownload = new JLabel(" Laden Sie die Antragsdaten " + RuntimeUtilsCommon.JAHR.toString() + " oder Neuantragstellerdaten herunter");
		labelDownload.setFont(zeichensatz);
		labelDownload.setForeground(Color.GRAY);

		panelBuilderBetriebAdd.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _buttonDownload, labelDownload } ) });

		panelBuilderLeft.addRow(new JComponent[] { buildPanelBetriebAdd });

		JLabel spacerBetriebAdd = new JLabel("<html>&nbsp;</html>");
		spacerBetriebAdd.setMinimumSize(new Dimension(20, 15));
		spacerBetriebAdd.setMaximumSize(new Dimension(20, 15));
		panelBuilderLeft.addRow(new JComponent[] { spacerBetriebAdd });


		// Optionen
		JPanel buildPanelOptions = new JPanel();
		FolderPanelBuilder panelBuilderOptions = new FolderPanelBuilder(buildPanelOptions, ListSelection.SINGLE_SELECTION);
		buildPanelOptions.setBackground(backColor);
		// Taller than the other sections, 175 pixels, to fit a title, a separator and three button
		// rows.
		buildPanelOptions.setMinimumSize(new Dimension(650, 175));
		buildPanelOptions.setMaximumSize(new Dimension(650, 175));

		// Optionen: Titel
		JLabel labelOptions = new JLabel();
		labelOptions.setText("weitere Programmfunktionen");
		labelOptions.setFont(zeichensatzBoldTitle);
		labelOptions.setForeground(Color.GRAY);

		panelBuilderOptions.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { labelOptions } ) });

		sep = new JSeparator();
		sep.setPreferredSize(new Dimension(650, 5));
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 5));
		sep.setBackground(backColor);
		panelBuilderOptions.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { sep } ) });

		// Optionen: Button Import
		_buttonImport = new JButton("Datenimport");
		_buttonImport.setFont(zeichensatz);
		_buttonImport.setHorizontalAlignment(SwingConstants.CENTER);
		_buttonImport.setIcon(GuiUtils.createIcon(AndiImages.IMG_DATA_IMPORT.getImagePath()));
		_buttonImport.setToolTipText("Importieren Sie Antragsdaten");
		_buttonImport.setBackground(backColor);
		_buttonImport.setMinimumSize(new Dimension(160, 20));
		_buttonImport.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		final JLabel labelImport = new JLabel(" Importieren Sie Antragsdaten");
		labelImport.setFont(zeichensatz);
		labelImport.setForeground(Color.GRAY);

		panelBuilderOptions.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _buttonImport, labelImport } ) });

		// Optionen: Button Einstellungen
		_buttonSettings = new JButton("Einstellungen");
		_buttonSettings.setFont(zeichensatz);
		_buttonSettings.setHorizontalAlignment(SwingConstants.CENTER);
		_buttonSettings.setIcon(GuiUtils.createIcon(AndiImages.IMG_SETTINGS.getImagePath()));
		_buttonSettings.setToolTipText("Programmeinstellungen ändern");
		_buttonSettings.setBackground(backColor);
		_buttonSettings.setMinimumSize(new Dimension(160, 20));
		_buttonSettings.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		final JLabel labelSettings = new JLabel(" Ändern Sie die Programmeinstellungen");
		labelSettings.setFont(zeichensatz);
		labelSettings.setForeground(Color.GRAY);

		panelBuilderOptions.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _buttonSettings, labelSettings } ) });

		// Optionen: Button Datensicherung wiederherstellen
		_buttonBackup = new JButton("Wiederherstellen");
		_buttonBackup.setFont(zeichensatz);
		_buttonBackup.setHorizontalAlignment(SwingConstants.CENTER);
		_buttonBackup.setIcon(GuiUtils.createIcon(AndiImages.IMG_BACKUP_CREATE.getImagePath()));
		_buttonBackup.setToolTipText("Daten wieder herstellen");
		_buttonBackup.setBackground(backColor);
		_buttonBackup.setMinimumSize(new Dimension(160, 20));
		_buttonBackup.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		final JLabel labelBackup = new JLabel(" Stellen Sie die Daten aus einer Datensicherung wieder her");
		labelBackup.setFont(zeichensatz);
		labelBackup.setForeground(Color.GRAY);

		panelBuilderOptions.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _buttonBackup, labelBackup } ) });

		panelBuilderLeft.addRow(new JComponent[] { buildPanelOptions });

		// Rechts
		JPanel buildPanelMainRight = new JPanel();
		buildPanelMainRight.setBackground(backColor);
		FolderPanelBuilder panelBuilderRight = new FolderPanelBuilder(buildPanelMainRight, ListSelection.SINGLE_SELECTION);

		// Die Logos
		final int minLogoWidth = 310;
		final int minLogoHeight = 110;

		JLabel logoML = new JLabel(GuiUtils.createIcon(AndiImages.IMG_LOGO_ML.getImagePath()));
		logoML.setBackground(backColor);
		logoML.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		logoML.setVerticalAlignment(JLabel.CENTER);
		logoML.setHorizontalAlignment(JLabel.CENTER);
		logoML.setMinimumSize(new Dimension(minLogoWidth, minLogoHeight));
		panelBuilderRight.addRow(new JComponent[] { logoML });

		JLabel logoLwk = new JLabel(GuiUtils.createIcon(AndiImages.IMG_LOGO_LWK.getImagePath()));
		logoLwk.setBackground(backColor);
		logoLwk.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		logoLwk.setVerticalAlignment(JLabel.CENTER);
		logoLwk.setHorizontalAlignment(JLabel.CENTER);
		logoLwk.setMinimumSize(new Dimension(minLogoWidth, minLogoHeight));
		panelBuilderRight.addRow(new JComponent[] { logoLwk });

		JLabel logoSla = new JLabel(GuiUtils.createIcon(AndiImages.IMG_LOGO_SLA_SMALL.getImagePath()));
		logoSla.setBackground(backColor);
		logoSla.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		logoSla.setVerticalAlignment(JLabel.CENTER);
		logoSla.setHorizontalAlignment(JLabel.CENTER);
		logoSla.setMinimumSize(new Dimension(minLogoWidth, minLogoHeight));
		panelBuilderRight.addRow(new JComponent[] { logoSla });

		JLabel logoLgln = new JLabel(GuiUtils.createIcon(AndiImages.IMG_LOGO_LGLN.getImagePath()));
		logoLgln.setBackground(backColor);
		logoLgln.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		logoLgln.setVerticalAlignment(JLabel.CENTER);
		logoLgln.setHorizontalAlignment(JLabel.CENTER);
		logoLgln.setMinimumSize(new Dimension(minLogoWidth, minLogoHeight));
		panelBuilderRight.addRow(new JComponent[] { logoLgln });

		// The left action column, a spacer and the right logo column are placed side by side as
		// one row of the title panel.
		frameTitle.addRow(new JComponent[] { buildPanelMainLeft, new JLabel("<html>&nbsp;</html>"), buildPanelMainRight });


		// Weitere Infos
		_labelUpdate = new JLabel("Für weitere Informationen zu " + CommonUtilsCommon.getApplicationName() + " und aktuellen Hinweisen besuchen Sie die ANDI-Website: ");
		_labelUpdate.setIcon(GuiUtils.createIcon(AndiImages.IMG_INFO.getImagePath()));
		_labelUpdate.setFont(zeichensatzSmall);
		_labelUpdate.setVisible(false);

		String urlUpdate = AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ).replace("http://", "");
		urlUpdate = urlUpdate.replace("https://", "");

		// A non-editable but enabled text field without a border, in blue with a hand cursor. It
		// looks like a link, and its text can still be selected. No click handling is attached
		// here.
		_updateAvailable = new JTextField(urlUpdate);
		_updateAvailable.setForeground(Color.BLUE);
		_updateAvailable.setBorder(null);
		_updateAvailable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		_updateAvailable.setToolTipText("Link zur offiziellen ANDI-Homepage");
		_updateAvailable.setFont(zeichensatzSmallBold);
		_updateAvailable.setEnabled(true);
		_updateAvailable.setEditable(false);
		_updateAvailable.setBackground(backColor);
		_updateAvailable.setVisible(false);

		// Refresh
		_buttonRefreshInfo = new JButton();
		_buttonRefreshInfo.setIcon(GuiUtils.createIcon(AndiImages.IMG_REFRESH_SMALL.getImagePath()));
		_buttonRefreshInfo.setToolTipText("Informationen aktualisieren");
		_buttonRefreshInfo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		_buttonRefreshInfo.setBackground(backColor);
		_buttonRefreshInfo.setMargin(new Insets(2, 2, 2, 2));

		frameTitle.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _labelUpdate, _updateAvailable, new JLabel("<html>&nbsp;</html>"), _buttonRefreshInfo })});

		// Anzeige weiterer Informationen als HTML, zunächst ausgeblendet
		_showSite = new JEditorPane();
		HTMLEditorKit htmlEditorKit = new HTMLEditorKit();
		_showSite.setEditorKit(htmlEditorKit);
		_showSite.setContentType("text/html");
		_showSite.setPreferredSize(new Dimension(1000, 100));
		_showSite.setMinimumSize(new Dimension(800, 100));
		_showSite.setMaximumSize(new Dimension(2000, 1000));
		_showSite.setEditable(false);

		// Visibility is controlled on the scroll pane, not on the editor pane, so callers must
		// show getShowSiteScrollPane to reveal the content. The pane and the scroll pane have
		// matching size limits of 800 to 2000 pixels wide.
		_showSiteScrollPane = new JScrollPane(_showSite);
		_showSiteScrollPane.setPreferredSize(new Dimension(1000, 100));
		_showSiteScrollPane.setMinimumSize(new Dimension(800, 100));
		_showSiteScrollPane.setMaximumSize(new Dimension(2000, 1000));
		_showSiteScrollPane.setVisible(false);
		_showSiteScrollPane.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

		frameTitle.addRow(true,  new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _showSiteScrollPane	 } ) });

		// Both side spacers have a minimum width of 50, which keeps a margin on each side of the
		// centred content column.
		JLabel mainLeft = new JLabel("<html>&nbsp;</html>");
		mainLeft.setMinimumSize(new Dimension(50, 10));

		JLabel mainRight = new JLabel("<html>&nbsp;</html>");
		mainRight.setMinimumSize(new Dimension(50, 10));

		JPanel panelMain = new JPanel();
		panelMain.setBackground(backColor);
		panelMain.setFont(zeichensatz);
		panelMain.repaint();
		FolderPanelBuilder newMain = new FolderPanelBuilder(panelMain, ListSelection.SINGLE_SELECTION);
		newMain.setDisplayArrowIcons(false);
		// One row: left spacer, content column, right spacer. This centres buildPanelTitle
		// horizontally within panelMain.
		newMain.addRow(new JComponent[] { mainLeft, buildPanelTitle, mainRight });

		// Scroll bars appear only when the window is smaller than the content. The viewport
		// background is set as well, so any area beyond panelMain matches the panel colour.
		JScrollPane scrollPaneMain = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPaneMain.setBackground(backColor);
		scrollPaneMain.setViewportView(panelMain);
		scrollPaneMain.getViewport().setBackground(backColor);
		scrollPaneMain.setBorder(BorderFactory.createEmptyBorder());

		// The scroll pane is the only row of this panel, and all content is reached through it.
		frameMain.addRow(new JComponent[] { scrollPaneMain });

	}

	public JLabel getLabelBetriebLadenHinweis() {
		return _labelBetriebLadenHinweis;
	}

	public JTextField getSearchMandant() {
		return _searchMandant;
	}

	public JLabel getSearchMandantStatus() {
		return _searchMandantStatus;
	}

	/**
	 * Returns the initially empty selection list, which the caller fills with the available
	 * businesses.
	 */
	public JComboBox<String> getFieldVerfuegbareMandanten() {
		return _fieldVerfuegbareMandanten;
	}

	public JButton getFieldMandantLaden() {
		return _fieldMandantLaden;
	}

	/**
	 * The checkbox starts unselected, as a new JCheckBox does, so callers read its state when
	 * loading data.
	 */
	public JCheckBox getLoadAsVagVersion() {
		return _loadAsVagVersion;
	}

	public JButton getVagInfo() {
		return _vagInfo;
	}

	public JButton getFieldMandantOpenDir() {
		return _fieldMandantOpenDir;
	}

	public JButton getButtonBackup() {
		return _buttonBackup;
	}

	public JButton getButtonDownload() {
		return _buttonDownload;
	}

	public JButton getButtonSettings() {
		return _buttonSettings;
	}

	public JButton getButtonImport() {
		return _buttonImport;
	}

	/**
	 * Returns the link field showing the FAQ address without its scheme. It is hidden until a
	 * caller makes it visible.
	 */
	public JTextField getUpdateAvailable() {
		return _updateAvailable;
	}

	public JLabel getLabelUpdate() {
		return _labelUpdate;
	}

	public JEditorPane getShowSite() {
		return _showSite;
	}

	/**
	 * Showing or hiding the HTML area goes through this scroll pane rather than through
	 * getShowSite.
	 */
	public JScrollPane getShowSiteScrollPane() {
		return _showSiteScrollPane;
	}

	public JButton getButtonRefreshInfo() {
		return _buttonRefreshInfo;
	}

	/**
	 * Always null, since _scaledTextpane is never assigned.
	 */
	public ScaledTextPane getScaledTextpane() {
		return _scaledTextpane;
	}

	/**
	 * Always null, since _splitHelp is never assigned.
	 */
	public JSplitPane getSplitHelp() {
		return _splitHelp;
	}
}
