/*
 * Builds a Swing panel that stacks a vertical split pane above a status row, and along the way
 * prepares the GIS view and a tab pane holding six table editors. The constructor runs
 * initComponents once. That method creates the GIS part first, then the tabbed text part, and then
 * lays out the split pane and the status row with a single-selection folder builder. Components
 * made during this build are kept in fields and handed out by getters. A controller can then fill
 * the status labels, wire the buttons and reach each editor either directly or by its
 * GuiPanelNames key in the pane map.
 */
package de.solvolia.sla.client.andi.flaechen;

import com.gdv.mapbuilder.gui.MBToolBar;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.anlage1a.Anlage1aEditor;
import de.solvolia.sla.client.andi.flaechen.anlage1b.Anlage1bEditor;
import de.solvolia.sla.client.andi.flaechen.anlage2.Anlage2Editor;
import de.solvolia.sla.client.andi.flaechen.anlage5.Anlage5Editor;
import de.solvolia.sla.client.andi.flaechen.anlage6.Anlage6Editor;
import de.solvolia.sla.client.andi.flaechen.anlage8.Anlage8Editor;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.TabPanelBuilder;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.GrafikControlImpl;
import de.solvolia.sla.proagrar.cd.antrag.client.flaechen.grafik.ui.GISStatusBar;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class FlaechenEditorPanel extends JPanel{

	/**
	 * Each editor field is set once in createTextteil and is the same instance stored in
	 * _pagePanes under its GuiPanelNames key.
	 */
	private Anlage1aEditor _pageAnlage1a;

	private Anlage1bEditor _pageAnlage1b;

	private Anlage2Editor _pageAnlage2;

	private Anlage5Editor _pageAnlage5;

	private Anlage6Editor _pageAnlage6;

	private Anlage8Editor _pageAnlage8;

	/**
	 * View fetched from the KommunikationsSchnittstelle singleton; createGisteil looks it up only
	 * while this is still null.
	 */
	private JComponent _gisTeil;

	/**
	 * Grey-bordered wrapper around the tab pane, built by createTextteil.
	 */
	private JPanel _panelText;

	/**
	 * getPageFolders returns this map itself, not a copy, so entries a caller adds are visible to
	 * anyone else holding it.
	 */
	private final Map<GuiPanelNames, JToggleButton> _pageFolders = new HashMap<GuiPanelNames, JToggleButton>();

	/**
	 * Filled with six entries in createTextteil and returned as the live map; it is a HashMap, so
	 * its iteration order need not match tab order.
	 */
	private final Map<GuiPanelNames, TableEditor> _pagePanes = new HashMap<GuiPanelNames, TableEditor>();

	private JTabbedPane _tabPane;

	private JSplitPane _splitPaneFlaeche;

	/**
	 * Created at field initialisation, so it already exists when createStatusbar fills it;
	 * package-visible and also returned by a getter.
	 */
	final JPanel _buildPanelInnerStatus = new JPanel();

	/**
	 * Bold label placed before the four status labels; like them, it starts with no text.
	 */
	private JLabel _statusTitle;

	/**
	 * Four plain-font status labels laid out in order; sepStatus01 to sepStatus04 sit in front of
	 * them.
	 */
	private JLabel _status01;

	private JLabel _status02;

	private JLabel _status03;

	private JLabel _status04;

	/**
	 * Vertical separators, fixed at 5 by 15 pixels in createStatusbar and exposed through getters.
	 */
	private JSeparator sepStatus02 = new JSeparator(JSeparator.VERTICAL);

	private JSeparator sepStatus03 = new JSeparator(JSeparator.VERTICAL);

	private JSeparator sepStatus04 = new JSeparator(JSeparator.VERTICAL);

	/**
	 * The three buttons get an icon, tooltip and background in createStatusbar, but no listener
	 * anywhere in this class.
	 */
	private JButton _toggleHelpView;

	private JButton _toggleOrientation;

	private JButton _statusPrintAnlage;

	private JLabel _placeholder;

	public FlaechenEditorPanel() {
		initComponents();
		// One-pixel outline in the look-and-feel's control shadow colour around the whole panel,
		// set after the build completes.
		setBorder(BorderFactory.createLineBorder(SystemColor.controlShadow, 1));
	}

	public Map<GuiPanelNames, JToggleButton> getPageFolders() {
		return _pageFolders;
	}

	public Map<GuiPanelNames, TableEditor> getPagePanes() {
		return _pagePanes;
	}

	/**
	 * Methode zum Erzeugen der GUI-Elemente
	 * 
	 */
	private void initComponents() {
		// BorderLayout lets the assembled main panel fill the CENTER region.
		super.setLayout(new BorderLayout());
		setSplitPaneFlaeche(new JSplitPane(JSplitPane.VERTICAL_SPLIT));
		getSplitPaneFlaeche().setOneTouchExpandable(true);
		getSplitPaneFlaeche().setBorder(null);
		// The divider is reachable only through the Basic UI delegate; this cast throws
		// ClassCastException if the installed split pane UI is not a BasicSplitPaneUI.
		BasicSplitPaneDivider divider = ((BasicSplitPaneUI) getSplitPaneFlaeche()
				.getUI()).getDivider();
		divider.setBorder(null);
		divider.setDividerSize(10);
		// Hovering over the divider shows the split hint with an info icon in the shared status
		// text, and leaving clears it again.
		divider.addMouseListener(new MouseAdapter() {
			public void mouseExited(MouseEvent e) {
				CommonUtils.clearStatusText();
			}

			public void mouseEntered(MouseEvent e) {
				CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT
						.getText(), ImageUtils.AndiImages.IMG_INFO);
			}
		});
		getSplitPaneFlaeche().setBackground(RuntimeUtils.backgroundColor);

		// _gisTeil is still null at this point, so createGisteil performs the lookup instead of
		// reusing an existing view.
		_gisTeil = createGisteil();
		// Creating the text part also fills _pagePanes and assigns the six editor fields and
		// _tabPane.
		_panelText = createTextteil();

		final JPanel buildPanelMain = new JPanel();
		buildPanelMain.setBorder(null);
		buildPanelMain.setBackground(RuntimeUtils.backgroundColor);
		// Each addRow call adds one row, so the split pane sits above the status row.
		FolderPanelBuilder frameMain = new FolderPanelBuilder(buildPanelMain,
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		frameMain.addRow(new JComponent[] { getSplitPaneFlaeche() });
		// createStatusbar returns the field panel, which starts hidden.
		frameMain.addRow(new JComponent[] { createStatusbar() });
		super.add(buildPanelMain, BorderLayout.CENTER);
		
	}

	/**
	 * Erzeugt den GIS-Teil und passt Hintergrund und Teiler seiner
	 * Komponenten an.
	 * 
	 * @return GIS-Ansicht
	 */
	private JComponent createGisteil() {
		// The lookup runs only while _gisTeil is null; the styling loop below runs on every call
		// regardless.
		if (_gisTeil == null) {
			// With no communication instance yet, the graphics control singleton is registered
			// through setControl before the view is requested.
			if (KommunikationsSchnittstelle.getInstance() == null) {
				KommunikationsSchnittstelle
						.setControl(GrafikControlImpl.getInstance());
			}
			_gisTeil = KommunikationsSchnittstelle.getInstance().getGISView();
		}
		// Walks only the direct children of the GIS view; nested components are not reached. The
		// three type checks are independent, so a child matching several of them receives each
		// treatment.
		for (int countComps = 0; countComps <= _gisTeil.getComponentCount() - 1; countComps++) {
			if (_gisTeil.getComponent(countComps) instanceof MBToolBar) {
				MBToolBar mbToolbar = (MBToolBar) _gisTeil
						.getComponent(countComps);
				mbToolbar.setBackground(RuntimeUtils.backgroundColor);
			}
			if (_gisTeil.getComponent(countComps) instanceof GISStatusBar) {
				GISStatusBar mbstatus = (GISStatusBar) _gisTeil
						.getComponent(countComps);
				mbstatus.setBackground(RuntimeUtils.backgroundColor);
			}
			if (_gisTeil.getComponent(countComps) instanceof JSplitPane) {
				JSplitPane split = (JSplitPane) _gisTeil
						.getComponent(countComps);
				split.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				// Same Basic UI cast as for the main divider, with the same ClassCastException
				// risk under another look and feel.
				BasicSplitPaneDivider divider = ((BasicSplitPaneUI) split
						.getUI()).getDivider();
				divider.setBorder(null);
				divider.setDividerSize(10);
				// Gives the inner divider the same hover hint as the main split divider.
				divider.addMouseListener(new MouseAdapter() {
					public void mouseExited(MouseEvent e) {
						CommonUtils.clearStatusText();
					}

					public void mouseEntered(MouseEvent e) {
						CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT
								.getText(), ImageUtils.AndiImages.IMG_INFO);
					}
				});
			}
		}
		return _gisTeil;
	}

	private JPanel createTextteil() {
		// Each of the six blocks below follows the same order: create the editor, name its table,
		// register it in _pagePanes, and add it as a tab. Tab order is 1a, 1b, 2, 5, 6, 8.
		final TabPanelBuilder tabPanelBuilder = new TabPanelBuilder();

		_pageAnlage1a = new Anlage1aEditor();
		// Gives each table a distinct component name, so it can be found by name.
		_pageAnlage1a.getTable().setName("Table Anlage 1a");
		_pagePanes.put(GuiPanelNames.ANLAGE01A, _pageAnlage1a);
		// Tab titles pad the panel description with one space on each side, so a description D
		// becomes " D ".
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE01A.getDescription() + " ",
				_pageAnlage1a);

		_pageAnlage1b = new Anlage1bEditor();
		_pageAnlage1b.getTable().setName("Table Anlage 1b");
		_pagePanes.put(GuiPanelNames.ANLAGE01B, _pageAnlage1b);
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE01B.getDescription() + " ",
				_pageAnlage1b);

		_pageAnlage2 = new Anlage2Editor();
		_pageAnlage2.getTable().setName("Table Anlage 2");
		_pagePanes.put(GuiPanelNames.ANLAGE02, _pageAnlage2);
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE02.getDescription() + " ",
				_pageAnlage2);

		_pageAnlage5 = new Anlage5Editor();
		_pageAnlage5.getTable().setName("Table Anlage 5");
		_pagePanes.put(GuiPanelNames.ANLAGE05, _pageAnlage5);
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE05.getDescription() + " ",
				_pageAnlage5);

		_pageAnlage6 = new Anlage6Editor();
		_pageAnlage6.getTable().setName("Table Anlage 6");
		_pagePanes.put(GuiPanelNames.ANLAGE06, _pageAnlage6);
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE06.getDescription() + " ",
				_pageAnlage6);

		_pageAnlage8 = new Anlage8Editor();
		_pageAnlage8.getTable().setName("Table Anlage 8");
		_pagePanes.put(GuiPanelNames.ANLAGE08, _pageAnlage8);
		tabPanelBuilder.addTab(" " + GuiPanelNames.ANLAGE08.getDescription() + " ",
				_pageAnlage8);

		// The builder result is cast, which throws ClassCastException if build returns anything
		// other than a JTabbedPane.
		_tabPane = (JTabbedPane) tabPanelBuilder.build();
		_tabPane.setName("Anlagen Tabs");
		// This wrapper, not the tab pane itself, is what becomes _panelText.
		JPanel buildPanelGrafik = new JPanel();
		buildPanelGrafik.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		buildPanelGrafik.setBackground(RuntimeUtils.backgroundColor);
		final FolderPanelBuilder frameGrafik = new FolderPanelBuilder(
				buildPanelGrafik, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		frameGrafik.addRow(new JComponent[] { _tabPane });
		return buildPanelGrafik;
	}

	private JPanel createStatusbar() {
		_buildPanelInnerStatus.setBorder(null);
		// The status row stays invisible until a caller calls setVisible(true) on it.
		_buildPanelInnerStatus.setVisible(false);
		_buildPanelInnerStatus.setBackground(RuntimeUtils.backgroundColor);
		_buildPanelInnerStatus
				.setToolTipText("Änderungen speichern zum Aktualisieren der Daten");
		FolderPanelBuilder frameInner = new FolderPanelBuilder(
				_buildPanelInnerStatus, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// Equal minimum and maximum size of 5 by 5 keep the leading placeholder a small fixed gap.
		_placeholder = new JLabel();
		_placeholder.setMinimumSize(new Dimension(5, 5));
		_placeholder.setMaximumSize(new Dimension(5, 5));
		JLabel labelTitle = new JLabel(
				"<html>Status der <b>gespeicherten</b> Daten in</html>");
		labelTitle.setFont(RuntimeUtils.zeichensatz);
		labelTitle.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO
				.getImagePath()));
		// Caps the title label at 210 by 20 pixels.
		labelTitle.setMaximumSize(new Dimension(210, 20));
		// sepStatus01 is a one-space label, not a JSeparator, so no line is drawn between the bold
		// title and the first status label.
		JLabel sepStatus01 = new JLabel(" ");
		sepStatus01.setFont(RuntimeUtils.zeichensatz);
		// Fixed 5 by 15 size for each vertical separator.
		sepStatus02.setMinimumSize(new Dimension(5, 15));
		sepStatus02.setMaximumSize(new Dimension(5, 15));
		sepStatus02.setFont(RuntimeUtils.zeichensatz);
		sepStatus03.setMinimumSize(new Dimension(5, 15));
		sepStatus03.setMaximumSize(new Dimension(5, 15));
		sepStatus03.setFont(RuntimeUtils.zeichensatz);
		sepStatus04.setMinimumSize(new Dimension(5, 15));
		sepStatus04.setMaximumSize(new Dimension(5, 15));
		sepStatus04.setFont(RuntimeUtils.zeichensatz);

		_statusTitle = new JLabel();
		_statusTitle.setFont(RuntimeUtils.zeichensatzFett);

		_status01 = new JLabel();
		_status01.setFont(RuntimeUtils.zeichensatz);

		_status02 = new JLabel();
		_status02.setFont(RuntimeUtils.zeichensatz);

		_status03 = new JLabel();
		_status03.setFont(RuntimeUtils.zeichensatz);

		_status04 = new JLabel();
		_status04.setFont(RuntimeUtils.zeichensatz);

		// A non-breaking space in HTML keeps this trailing spacer from collapsing to nothing.
		JLabel spaceEnd = new JLabel("<html>&nbsp;</html>");
		spaceEnd.setFont(RuntimeUtils.zeichensatz);

		_toggleHelpView = new JButton();
		_toggleHelpView.setFont(RuntimeUtils.zeichensatz);
		_toggleHelpView.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_HELP_SMALL
				.getImagePath()));
		_toggleHelpView.setToolTipText("Hilfefenster ein-/ausblenden");
		_toggleHelpView.setBackground(RuntimeUtils.backgroundColor);

		_toggleOrientation = new JButton();
		_toggleOrientation.setFont(RuntimeUtils.zeichensatz);
		_toggleOrientation.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_APPLICATION_SIDE_EXPAND
				.getImagePath()));
		_toggleOrientation.setToolTipText("Ansicht wechseln");
		_toggleOrientation.setBackground(RuntimeUtils.backgroundColor);
		
		_statusPrintAnlage = new JButton();
		_statusPrintAnlage.setFont(RuntimeUtils.zeichensatz);
		_statusPrintAnlage.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PRINT
				.getImagePath()));
		_statusPrintAnlage.setToolTipText("Kontrollausgabe der aktuellen Anlage erzeugen");
		_statusPrintAnlage.setBackground(RuntimeUtils.backgroundColor);
		

		// Row order is: placeholder, info title, bold status title, spacer, then the four status
		// labels with a separator before each of the last three, and a closing spacer.
		frameInner.addRow(new JComponent[] { _placeholder,
				labelTitle, _statusTitle, sepStatus01, _status01,
				sepStatus02, _status02, sepStatus03, _status03, sepStatus04,
				_status04, spaceEnd });
		return _buildPanelInnerStatus;
	}

	/**
	 * Liefert die Anlage 1a
	 * 
	 * @return Anlage 1a
	 */
	// Applikationsspezifische Zugriffsmethoden
	public Anlage1aEditor getAnlage1a() {
		// Returns the same instance stored in _pagePanes under ANLAGE01A; the other Anlage getters
		// below follow the same pattern with their own keys.
		return _pageAnlage1a;
	}

	/**
	 * Liefert die Anlage 1b
	 * 
	 * @return Anlage 1b
	 */
	public Anlage1bEditor getAnlage1b() {
		return _pageAnlage1b;
	}

	/**
	 * Liefert die Anlage 2
	 * 
	 * @return Anlage 2
	 */
	public Anlage2Editor getAnlage2() {
		return _pageAnlage2;
	}

	/**
	 * Liefert die Anlage 5
	 * 
	 * @return Anlage 5
	 */
	public Anlage5Editor getAnlage5() {
		return _pageAnlage5;
	}

	/**
	 * Liefert die Anlage 6
	 * 
	 * @return Anlage 6
	 */
	public Anlage6Editor getAnlage6() {
		return _pageAnlage6;
	}

	/**
	 * Liefert die Anlage 8
	 * 
	 * @return Anlage 8
	 */
	public Anlage8Editor getAnlage8() {
		return _pageAnlage8;
	}

	/**
	 * Liefert das Text Panel
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelText() {
		// Returns the bordered wrapper, not the tab pane; use getTabPane for the tabs themselves.
		return _panelText;
	}

	/**
	 * Liefert das Tabbed Pane
	 * 
	 * @return JTabbedPane
	 */
	public JTabbedPane getTabPane() {
		// The tab order, and therefore the tab indices, follows the creation order in
		// createTextteil.
		return _tabPane;
	}

	/**
	 * Liefert das Grafik Panel
	 * 
	 * @return JComponent
	 */
	public JComponent getGisTeil() {
		// The component obtained from getGISView during construction, already restyled by
		// createGisteil.
		return _gisTeil;
	}

	/**
	 * @return the splitPaneFlaeche
	 */
	protected JSplitPane getSplitPaneFlaeche() {
		return _splitPaneFlaeche;
	}

	/**
	 * @param splitPaneFlaeche
	 *            the splitPaneFlaeche to set
	 */
	protected void setSplitPaneFlaeche(JSplitPane splitPaneFlaeche) {
		// Replacing the split pane after construction does not change the layout, because the main
		// panel keeps the instance that was added in initComponents.
		this._splitPaneFlaeche = splitPaneFlaeche;
	}

	/**
	 * @return the statusTitle
	 */
	public JLabel getStatusTitle() {
		// The status labels start empty; text set through these getters becomes visible only once
		// the status row itself is made visible.
		return _statusTitle;
	}

	/**
	 * @return the _buildPanelInnerStatus
	 */
	public JPanel getBuildPanelInnerStatus() {
		return _buildPanelInnerStatus;
	}

	/**
	 * @return the _status01
	 */
	public JLabel getStatus01() {
		return _status01;
	}

	/**
	 * @return the _status02
	 */
	public JLabel getStatus02() {
		return _status02;
	}

	/**
	 * @return the _status03
	 */
	public JLabel getStatus03() {
		return _status03;
	}

	/**
	 * @return the _status04
	 */
	public JLabel getStatus04() {
		return _status04;
	}

	/**
	 * @return the _toggleHelpView
	 */
	public JButton getToggleHelpView() {
		return _toggleHelpView;
	}

	/**
	 * @return the _toggleOrientation
	 */
	public JButton getToggleOrientation() {
		return _toggleOrientation;
	}

	/**
	 * @return the _statusPrintAnlage
	 */
	public JButton getStatusPrintAnlage() {
		return _statusPrintAnlage;
	}

	/**
	 * The fixed 5 by 5 label at the start of the status row.
	 */
	public JLabel getPlaceholder() {
		return _placeholder;
	}

	/**
	 * @return the sepStatus02
	 */
	public JSeparator getSepStatus02() {
		// The separator in front of _status02; the next two getters return the ones in front of
		// _status03 and _status04.
		return sepStatus02;
	}

	/**
	 * @return the sepStatus03
	 */
	public JSeparator getSepStatus03() {
		return sepStatus03;
	}

	/**
	 * @return the sepStatus04
	 */
	public JSeparator getSepStatus04() {
		return sepStatus04;
	}


}
