/*
 * Builds the panel for handing in the application as a horizontal split pane: the left side shows
 * a help document scrolled to the ACTION_ABGABE section, and the right side shows a scrollable
 * stack of titled, numbered step sections. The constructor calls one private add method per
 * section, and the order of those calls fixes the top-to-bottom order of the steps. The optional
 * options section is added first and only in the LWK version. The class builds and lays out the
 * controls but attaches no action listeners to the buttons, checkbox or radio buttons. Other code
 * reaches those controls through the getters and changes their state, such as enabling the
 * transfer button or filling the path field.
 */
package de.solvolia.sla.client.andi.upload.antragsabgabe;

import static de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages.IMG_ARROW_NEXT;
import static de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages.IMG_CHECK_CONNECTION;
import static de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages.IMG_FOLDER_OPEN;
import static de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages.IMG_INFO;
import static de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages.IMG_SAVE;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class AntragsabgabeDialogEditor extends JPanel 
{
	/**
	 * Fonts and background colour come from RuntimeUtils, so every section of this panel uses the
	 * same styling as the rest of the client.
	 */
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;
	private final Color backColor = RuntimeUtils.backgroundColor;
	/**
	 * Preferred and maximum button sizes are both 120x20. With the same value for both, the step
	 * buttons keep one fixed width and are not stretched by the layout.
	 */
	private final Dimension btnSizePref = new Dimension(120,20);
	private final Dimension btnSizeMax = new Dimension(120,20);
	/**
	 * Used as the minimum size of the left-hand label in each step row. At 280 px wide, the
	 * buttons after those labels tend to line up in one column across the sections.
	 */
	private final Dimension defaultLabel = new Dimension(280,20);
	
	
	private JSplitPane _splitPane;
	private ScaledTextPane _scaledTextPane;
	
	/**
	 * Both radio buttons are created when the object is built. Only _lwkNormal is placed on screen
	 * and into the ButtonSet, and only in the LWK version.
	 */
	private JRadioButton _lwkNormal = new JRadioButton("normale Erfassung");
	private JRadioButton _lwkPapier = new JRadioButton("Erfassung Papierantrag");
	private ButtonSet _lwkSelection;	
	
	private JButton _betriebsspiegel;
	private JButton _hinweiseErklaerungen;
	private JButton _erstellen;
	private JButton _uebertragung;
	private JCheckBox _bestaetigung;
	private JTextField _pfad;
	private JButton _openPfad;
	private JLabel _uploadStatus;
	private JButton _connectionTest;
	private JLabel _connectionStatus;
	
	
	/**
	 * Everything is built here in one pass, so all getters return their components once the
	 * constructor finishes. The one exception is getLwkSelection, which stays null unless the LWK
	 * version added the options section.
	 */
	public AntragsabgabeDialogEditor() 
	{		
		setBackground(backColor);
		
		// The help side gets a preferred width of one third of the main frame. For example, a 1200
		// px wide frame gives 400 px. This needs the application manager to already hold a main
		// frame when the panel is built.
		int widthLeft = SLAGuiApplicationManager.getInstance().getAppMainFrame().getWidth() / 3;
		
		// outerFrame lays out this panel itself and receives only the split pane. contentFrame
		// lays out the panel shown inside the right-hand scroll pane.
		FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);
		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(backColor);
		FolderPanelBuilder contentFrame = new FolderPanelBuilder(contentPanel, ListSelection.SINGLE_SELECTION);
		
		_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// One-touch expandable adds the small arrows on the divider, so the user can collapse the
		// help side or the steps side with a single click.
		_splitPane.setOneTouchExpandable(true);
		_splitPane.setBorder(null);
		
		// show a hint in the status bar while the mouse is over the divider
		BasicSplitPaneDivider divider = ((BasicSplitPaneUI)_splitPane.getUI()).getDivider();
		divider.setBorder(null);
		divider.setDividerSize(10);
		divider.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseExited(MouseEvent e)
			{
				// Clearing on exit keeps the divider hint from staying in the status bar after the
				// mouse has left the divider.
				CommonUtils.clearStatusText();
			}
			
			@Override
			public void mouseEntered(MouseEvent e)
			{
				CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), IMG_INFO);
			}
		});	
		
		JScrollPane jScrollPane = null;
		try 
		{			
			_scaledTextPane = new ScaledTextPane();
			_scaledTextPane.setMargin(new Insets(0,0,0,0));
			// Loads the whole help file named by the help context as a document and scrolls it to
			// the entry for the application hand-in action. As a result, the left side opens at
			// the text that belongs to this dialog.
			_scaledTextPane.setContentAndScroll(
					IOUtils.getHelpFileAsDoc(
							ClientApplicationContext.instance().getHelpContext().getHelpFileName()),
							ContextHelpIDs.ACTION_ABGABE.getText());

			_scaledTextPane.setBackground(backColor);

			jScrollPane = new JScrollPane(_scaledTextPane);
			jScrollPane.setFont(zeichensatz);
			jScrollPane.setBackground(backColor);
			jScrollPane.setPreferredSize(new Dimension(widthLeft, 200));
			// The minimum size of 200x200 limits how far the divider can be dragged before the
			// help side collapses.
			jScrollPane.setMinimumSize(new Dimension(200, 200));
			jScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		} 
		catch (IOException e1) 
		{
			// A failure to read the help file is only printed, and construction carries on with
			// the step sections.
			e1.printStackTrace();
		}
		_splitPane.setLeftComponent(jScrollPane);

		JPanel checkPanel = new JPanel();
		checkPanel.setBackground(backColor);
		FolderPanelBuilder checkFrame = new FolderPanelBuilder(checkPanel, ListSelection.SINGLE_SELECTION);

		// In the LWK version the options section comes before step 1, so it sits at the top of the
		// right-hand side.
		if (RuntimeUtilsCommon.isLwkVersion())
		{
			addLwkOptions(checkFrame);
		}

		addBetriebsspiegelPanel(checkFrame);
		addHinweiseLesenPanel(checkFrame);
		addHinweisePanel(checkFrame);
		addErstellenPanel(checkFrame);
		addUebertragungPanel(checkFrame);
		addDruckErgebnisPanel(checkFrame);
		
		// All step sections go into one checkPanel, which is then placed as a single row of
		// contentPanel.
		contentFrame.addRow(checkPanel);
		
		// Both scroll bars appear only when needed. The fixed-size parts, such as the 550 px
		// checkbox and the 500 px result panel, can then be scrolled horizontally once the divider
		// makes the right side narrow.
		JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportView(contentPanel);
		scrollPane.setBackground(backColor);
		scrollPane.setFont(zeichensatz);
		scrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		
		_splitPane.setRightComponent(scrollPane);
		
		// addNonBaselineRow is used for the split pane, while the step rows use addRow.
		outerFrame.addNonBaselineRow(_splitPane);
	}
	
	/**
	 * Builds the LWK-only options box. The normal-entry option is preselected and disabled, so it
	 * is shown as the fixed choice and the user cannot change it here.
	 */
	private void addLwkOptions(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);
		
		_lwkNormal.setSelected(true);
		_lwkNormal.setFont(zeichensatz);
		_lwkNormal.setBackground(backColor);
		_lwkNormal.setEnabled(false);
		
		// _lwkSelection is assigned only in this method, so it remains null in versions other than
		// LWK.
		_lwkSelection = new ButtonSet();
		_lwkSelection.add(_lwkNormal);
		_lwkSelection.setBackground(backColor);
		
		innerFrame.addRow(_lwkNormal, new JLabel("<html></html>"));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" Optionen f\u00FCr die Abgabe ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}
	
	/**
	 * Step 1 offers a button that shows the farm overview. The text below it tells the user that
	 * this step is optional for handing in the application.
	 */
	private void addBetriebsspiegelPanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);
		
		JLabel betriebsspiegel = new JLabel("Betriebsspiegel");
		betriebsspiegel.setFont(zeichensatz);
		betriebsspiegel.setMinimumSize(defaultLabel);
		
		_betriebsspiegel = new JButton("anzeigen");
		_betriebsspiegel.setFont(zeichensatz);
		_betriebsspiegel.setBackground(backColor);
		_betriebsspiegel.setToolTipText("Betriebsspiegel anzeigen");
		_betriebsspiegel.setIcon(GuiUtils.createIcon(IMG_FOLDER_OPEN.getImagePath()));
		_betriebsspiegel.setPreferredSize(btnSizePref);
		_betriebsspiegel.setMaximumSize(btnSizeMax);
		
		innerFrame.addRow(betriebsspiegel, _betriebsspiegel, new JLabel("<html></html>"));
			
		JLabel betriebsspiegelInfo = new JLabel("Ein Aufruf des Betriebsspiegels muss nicht zwingend erfolgen, um den Antrag abzugeben.");
		betriebsspiegelInfo.setFont(zeichensatz);
		
		innerFrame.addRow(true, betriebsspiegelInfo);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 1. \u00dcberpr\u00FCfen Sie Ihre Angaben anhand des Betriebsspiegels ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}

	/**
	 * Step 2 offers a button for the notes and explanations. Its second line tells the user that
	 * the notes open as a PDF.
	 */
	private void addHinweiseLesenPanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);
		
		JLabel hinweise = new JLabel("Hinweise und Erkl\u00E4rungen zum Sammelantrag");
		hinweise.setMinimumSize(defaultLabel);
		hinweise.setFont(zeichensatz);
		
		_hinweiseErklaerungen = new JButton("anzeigen");
		_hinweiseErklaerungen.setFont(zeichensatz);
		_hinweiseErklaerungen.setBackground(backColor);
		_hinweiseErklaerungen.setToolTipText("Hinweise und Erkl\u00E4rungen zum Sammelantrag anzeigen");
		_hinweiseErklaerungen.setIcon(GuiUtils.createIcon(IMG_FOLDER_OPEN.getImagePath()));
		_hinweiseErklaerungen.setPreferredSize(btnSizePref);
		_hinweiseErklaerungen.setMaximumSize(btnSizeMax);
		
		innerFrame.addRow(hinweise, _hinweiseErklaerungen, new JLabel("<html></html>"));
		
		JLabel hinweise2 = new JLabel("<html>Durch Anklicken der Schaltfl\u00E4che \"anzeigen\" werden Ihnen die Hinweise und Erkl\u00E4rungen im pdf-Format angezeigt.</html>");
		hinweise2.setFont(zeichensatz);
		
		innerFrame.addRow(true, hinweise2);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 2. Lesen Sie die Hinweise und Erkl\u00E4rungen ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}
	
	/**
	 * Step 3 holds the confirmation checkbox, which declares the entries correct and complete and
	 * accepts the notes as binding.
	 */
	private void addHinweisePanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);	
		
		JLabel infoText03 = new JLabel("");
		// In the VAG version the label keeps its empty text, yet the row is still added. The
		// section layout therefore matches the other versions and only the hint is missing.
		if (!RuntimeUtilsCommon.isVagVersion())
			infoText03.setText("(Nur wenn Sie die Hinweise und Erkl\u00E4rungen als f\u00FCr sich verbindlich anerkennen, k\u00F6nnen Sie fortfahren.)");
		infoText03.setFont(zeichensatz);
		
		innerFrame.addRow(true, infoText03);
		
		// The statement is wrapped in html so that Swing wraps its long text over several lines
		// instead of one very wide line.
		String versicherung = "<html>Ich versichere / Wir versichern die Richtigkeit und Vollst\u00E4ndigkeit der in diesem Sammelantrag gemachten Angaben und erkenne/n die zuvor und nachfolgend dargelegten Verpflichtungen, Erkl\u00E4rungen und Hinweise f\u00FCr mich / uns als verbindlich an.</html>";
		
		_bestaetigung = new JCheckBox(versicherung); 
		_bestaetigung.setFont(zeichensatz);
		_bestaetigung.setBackground(backColor);
		// Preferred and maximum size are both 550x50. With its width fixed, the html text wraps
		// within 550 px, and two to three lines fit in the 50 px height.
		_bestaetigung.setPreferredSize(new Dimension(550,50));
		_bestaetigung.setMaximumSize(new Dimension(550,50));
		_bestaetigung.setVerticalAlignment(SwingConstants.TOP);
		_bestaetigung.setHorizontalAlignment(SwingConstants.LEFT);
		_bestaetigung.setVerticalTextPosition(SwingConstants.CENTER);
		_bestaetigung.setHorizontalTextPosition(SwingConstants.RIGHT);
		// In the LWK version the box starts out ticked. In all other versions the user must tick
		// it.
		_bestaetigung.setSelected(RuntimeUtilsCommon.isLwkVersion());
		_bestaetigung.setToolTipText("Vor der Abgabe m\u00FCssen Sie die Richtigkeit und Vollst\u00E4ndigkeit best\u00E4tigen");
		
		innerFrame.addRow(_bestaetigung, new JLabel("<html></html>"));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 3. Hinweise und Erkl\u00E4rungen verbindlich anerkennen ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}

	/**
	 * Step 4 holds the button that creates the application file.
	 */
	private void addErstellenPanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);	
		
		JLabel abgabe = new JLabel("Antragsdatei zur Abgabe");
		abgabe.setFont(zeichensatz);
		abgabe.setMinimumSize(defaultLabel);
		
		_erstellen = new JButton("erstellen");
		_erstellen.setPreferredSize(btnSizePref);
		_erstellen.setFont(zeichensatzFett);
		_erstellen.setBackground(backColor);
		_erstellen.setToolTipText("Antragsdatei zur Abgabe erstellen");
		_erstellen.setIcon(GuiUtils.createIcon(IMG_SAVE.getImagePath()));
		_erstellen.setMaximumSize(btnSizeMax);
		// At build time the button is enabled only in the LWK or VAG version. In any other version
		// it starts out disabled until other code enables it through getErstellen.
		_erstellen.setEnabled(RuntimeUtilsCommon.isLwkVersion() || RuntimeUtilsCommon.isVagVersion());
		
		innerFrame.addRow(abgabe, _erstellen, new JLabel("<html></html>"));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 4. Erstellen Sie die Datei ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}
	
	/**
	 * Step 5 holds two rows. The first row checks the internet connection and has a status slot.
	 * The second row holds the button that transfers the data.
	 */
	private void addUebertragungPanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);	
		
		JLabel connectionTest = new JLabel("Internetverbindung");
		connectionTest.setFont(zeichensatz);
		connectionTest.setMinimumSize(defaultLabel);
		
		_connectionTest = new JButton("pr\u00FCfen");
		
		_connectionTest.setFont(zeichensatzFett);
		_connectionTest.setBackground(backColor);
		_connectionTest.setIcon(GuiUtils.createIcon(IMG_CHECK_CONNECTION.getImagePath()));
		_connectionTest.setToolTipText("Internetverbindung pr\u00FCfen");
		_connectionTest.setPreferredSize(btnSizePref);
		_connectionTest.setMaximumSize(btnSizeMax);
		
		_connectionStatus = new JLabel("");
		_connectionStatus.setFont(zeichensatz);		
		// The connection status label starts empty with a fixed 20x20 size. This reserves space in
		// the row for the result, so the row keeps its width when the result is shown later.
		_connectionStatus.setPreferredSize(new Dimension(20, 20));
		
		innerFrame.addRow(connectionTest, _connectionTest, _connectionStatus, new JLabel("<html></html>"));
		
		JLabel uebertragen = new JLabel("Daten");
		uebertragen.setFont(zeichensatz);
		uebertragen.setMinimumSize(defaultLabel);

		_uebertragung = new JButton("\u00FCbertragen");
		_uebertragung.setFont(zeichensatzFett);
		_uebertragung.setBackground(backColor);
		_uebertragung.setToolTipText("Daten \u00FCbertragen");
		_uebertragung.setIcon(GuiUtils.createIcon(IMG_ARROW_NEXT.getImagePath()));
		_uebertragung.setPreferredSize(btnSizePref);
		_uebertragung.setMaximumSize(btnSizeMax);
		// Transfer starts out disabled. It has to be enabled from outside through getUebertragung.
		_uebertragung.setEnabled(false);
		
		innerFrame.addRow(uebertragen, _uebertragung, new JLabel("<html></html>"));
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 5. \u00DCbertragen Sie die Antragsdaten ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);
	}
	
	/**
	 * Step 6 covers the data cover sheet. It holds a red notice with a deadline, the folder where
	 * the file was created together with a button that opens that folder, and a nested panel for
	 * the result of creating or transferring the file.
	 */
	private void addDruckErgebnisPanel(FolderPanelBuilder panelBuilder)
	{
		JPanel innerPanel = new JPanel();
		innerPanel.setBackground(backColor);
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(innerPanel,
				ListSelection.SINGLE_SELECTION);
		
		JLabel hinweis = new JLabel();
		hinweis.setFont(zeichensatzFett);
		hinweis.setForeground(Color.RED);
		hinweis.setIcon(GuiUtils.createIcon(IMG_INFO.getImagePath()));
		
		// The deadline in the notice depends on the version: VAG uses one date and every other
		// version uses another. Both get RuntimeUtilsCommon.JAHR appended as the year.
		if (RuntimeUtilsCommon.isVagVersion())
		{
			hinweis.setText("Dieser ist unterschrieben bis zum 19.06." + RuntimeUtilsCommon.JAHR + " an die zust\u00E4ndige Stelle weiterzureichen.");
		}
		else
		{
			hinweis.setText("Dieser ist unterschrieben bis zum 15.05." + RuntimeUtilsCommon.JAHR + " an die zust\u00E4ndige Stelle weiterzureichen.");
		}
		
		innerFrame.addNonBaselineRow(hinweis);
		
		JLabel pfad = new JLabel("Ihr Antrag wurde im folgenden Ordner erstellt:");
		pfad.setFont(zeichensatz);
		
		innerFrame.addNonBaselineRow(pfad);
		
		_pfad = new JTextField();
		_pfad.setFont(zeichensatz);
		_pfad.setBackground(backColor);
		_pfad.setToolTipText("Ablagepfad f\u00FCr Ihren Antrag");
		_pfad.setMinimumSize(new Dimension(100, 25));
		// The path field is read-only, so its text can only be set from code through getPfad.
		_pfad.setEditable(false);
		
		_openPfad = new JButton();
		_openPfad.setFont(zeichensatz);
		_openPfad.setBackground(backColor);
		_openPfad.setToolTipText("Verzeichnis \u00F6ffnen");
		_openPfad.setIcon(GuiUtils.createIcon(IMG_FOLDER_OPEN.getImagePath()));
		// The open-folder button starts out disabled, because no folder has been created yet when
		// the panel is built.
		_openPfad.setEnabled(false);
				
		innerFrame.addRow(_pfad, _openPfad);
		
		// Ergebnis
		JPanel ergebnisPanel = new JPanel();
		FolderPanelBuilder ergebnisFrame = new FolderPanelBuilder(ergebnisPanel,
				ListSelection.SINGLE_SELECTION);
		
		// The status label starts as empty html, so results can later be set as html that spans
		// several lines inside the fixed-size result panel.
		_uploadStatus = new JLabel("<html></html>");
		_uploadStatus.setFont(zeichensatz);
		
		ergebnisFrame.addNonBaselineRow(_uploadStatus);
		
		// Preferred and minimum size of 500x150 keep room for several lines of result text, even
		// while the label is still empty.
		ergebnisPanel.setPreferredSize(new Dimension(500, 150));
		ergebnisPanel.setMinimumSize(new Dimension(500, 150));
		ergebnisPanel.setBackground(backColor);
		
		TitledBorder titledBorder_2 = BorderFactory.createTitledBorder(" Ergebnis der Erstellung/\u00DCbertragung ");
		// This border uses a regular-weight font and a gray title, unlike the bold blue step
		// titles. This marks it as a sub-area of step 6 and not a step of its own.
		titledBorder_2.setTitleFont(zeichensatz);
		titledBorder_2.setTitleColor(Color.GRAY);
		titledBorder_2.setTitleJustification(TitledBorder.LEFT);
		ergebnisPanel.setBorder(titledBorder_2);
		
		innerFrame.addRow(true, ergebnisPanel);

		TitledBorder titledBorder = BorderFactory.createTitledBorder(" 6. Drucken Sie den Datenbegleitschein aus. ");
		titledBorder.setTitleFont(zeichensatzFett);
		titledBorder.setTitleColor(Color.BLUE);
		titledBorder.setTitleJustification(TitledBorder.LEFT);
		innerPanel.setBorder(titledBorder);
		
		panelBuilder.addRow(true, innerPanel);	
	}	
	
	public JButton getBetriebsspiegel() {
		return _betriebsspiegel;
	}

	public JButton getErstellen() {
		return _erstellen;
	}

	public JButton getUebertragung() {
		return _uebertragung;
	}

	public JCheckBox getBestaetigung() {
		return _bestaetigung;
	}

	public JTextField getPfad() {
		return _pfad;
	}

	public JButton getHinweiseErklaerungen() {
		return _hinweiseErklaerungen;
	}

	/**
	 * The protected getters expose controls that the public API leaves out, such as the split
	 * pane, the status labels and the LWK radio buttons. They can be reached from subclasses and
	 * from classes in the same package.
	 */
	protected JSplitPane getSplitPane() {
		return _splitPane;
	}

	protected JLabel getUploadStatus() {
		return _uploadStatus;
	}

	protected JButton getConnectionTest() {
		return _connectionTest;
	}

	protected JLabel getConnectionStatus() {
		return _connectionStatus;
	}

	public ScaledTextPane getScaledTextPane() {
		return _scaledTextPane;
	}

	protected JButton getOpenPfad() {
		return _openPfad;
	}

	protected JRadioButton getLwkNormal() {
		return _lwkNormal;
	}
	
	protected JRadioButton getLwkPapier() {
		return _lwkPapier;
	}

	/**
	 * Returns null unless the LWK options section was built in the constructor.
	 */
	protected ButtonSet getLwkSelection() {
		return _lwkSelection;
	}

}
