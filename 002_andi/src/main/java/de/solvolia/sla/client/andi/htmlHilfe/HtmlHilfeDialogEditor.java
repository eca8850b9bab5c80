/*
 * Builds a help panel whose one layout row holds a tabbed pane. The first tab splits a read-only
 * HTML contents list from the main help text, and the second shows general notes in a scroll pane.
 * A second split, pairing a sketching contents list with sketching notes, is built the same way.
 * All content is loaded from HTML help resources in the constructor, and each rich pane is
 * scrolled to a named anchor. Getters hand the inner components to other code after construction.
 */
package de.solvolia.sla.client.andi.htmlHilfe;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlHilfeDialogEditor extends JPanel { 
	
	static final Logger _logger = LoggerFactory.getLogger(HtmlHilfeDialogEditor.class);
	
	/**
	 * Colour and font are read from RuntimeUtils once per instance and set on the panes, scroll
	 * panes and tabs built below so the panel matches the rest of the client.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;

	
	private JTabbedPane _jTabbedPane;

	
	private JTextPane _jTextPaneInhaltsverzeichnis;
	private JTextPane _jTextPaneInhaltsverzeichnisSchlagskizzen;
	
	private JSplitPane _jSplit;
	private JSplitPane _jSplitSchlagskizzen;
	
	/**
	 * Assigned only in the constructor's try block, each pane before its content is loaded. If a
	 * load throws, that pane exists without content and the panes after it stay null, so the
	 * getters can return null.
	 */
	private ScaledTextPane _textPaneHilfe = null;
	private ScaledTextPane _textPaneErklaerungen = null;
	
	private ScaledTextPane _textPaneSkizzieren = null;
	

	public HtmlHilfeDialogEditor()
	{
		
		setBackground(backColor);

		FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		
		
		// setUI must come before overrideContentOfUI because installing a BasicTabbedPaneUI resets
		// its shadow, highlight and gap fields from the look and feel defaults, which would
		// overwrite the custom values.
		SettingsTabbedPaneUI uiTab = new SettingsTabbedPaneUI();

		_jTabbedPane = new JTabbedPane();
		_jTabbedPane.setBackground(backColor);
		_jTabbedPane.setFont(zeichensatz);
		// At this 600-pixel preferred width, a divider at 375 plus its 10 pixels leaves roughly
		// 215 pixels for the right-hand help text, less borders and insets.
		_jTabbedPane.setPreferredSize(new Dimension(600, 300));
		
		_jTabbedPane.setUI(uiTab);
		uiTab.overrideContentOfUI();
		
		
		
		
		// The main help file name comes from the application's help context; the other two panes
		// load fixed resource paths and scroll to their own anchors.
		try {
			
			_textPaneHilfe = new ScaledTextPane();
			_textPaneHilfe.setMargin(new Insets(0, 0, 0, 0));
			_textPaneHilfe.setContentAndScroll(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()), ContextHelpIDs.ANDI.getText());	
			_textPaneHilfe.setBackground(backColor);
			
			
			
			_textPaneErklaerungen = new ScaledTextPane();
			_textPaneErklaerungen.setMargin(new Insets(0, 0, 0, 0));
			_textPaneErklaerungen.setContentAndScroll(IOUtils.getHelpFileAsDoc("/resources/hilfe/Besondere_Erklaerungen.htm"), ContextHelpIDs.ALLGEMEINE_HINWEISE.getText());
			_textPaneErklaerungen.setBackground(backColor);
			
			
			
			_textPaneSkizzieren = new ScaledTextPane();
			_textPaneSkizzieren.setMargin(new Insets(0, 0, 0, 0));
			_textPaneSkizzieren.setContentAndScroll(IOUtils.getHelpFileAsDoc("/resources/hilfe/Hinweise_Skizzieren.htm"), "neuer_schlag");
			_textPaneSkizzieren.setBackground(backColor);
		
		} catch (IOException e) {
			_logger.warn(e.getCause() + " " + e.getMessage());
		}
		
		
		
		_jSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		_jSplit.setOneTouchExpandable(true);
		_jSplit.setBackground(backColor);
		_jSplit.setBorder(null);
		
		// The cast assumes the split pane's UI delegate extends BasicSplitPaneUI. The divider is
		// fetched to drop its border, widen it to 10 pixels and attach the status hint.
		BasicSplitPaneDivider divider =     
			((BasicSplitPaneUI)_jSplit.getUI()).getDivider();
		divider.setBorder(null);
		divider.setDividerSize(10);
		// Entering the divider shows the split hint with the info icon in the status line and
		// leaving clears it, so the hint appears only while the pointer is over the divider.
		divider.addMouseListener(new MouseAdapter() {

					public void mouseExited(MouseEvent e) {
						CommonUtils.clearStatusText();
					}

					public void mouseEntered(MouseEvent e) {
						CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), ImageUtils.AndiImages.IMG_INFO);
					}

				});
		
		// The content type is set before setDocument so the pane uses the HTML editor kit when it
		// shows the document loaded from the contents resource.
		_jTextPaneInhaltsverzeichnis = new JTextPane();
		_jTextPaneInhaltsverzeichnis.setEditable(false);
		_jTextPaneInhaltsverzeichnis.setMargin(new Insets(0, 0, 0, 0));
		_jTextPaneInhaltsverzeichnis.setContentType("text/html");
		
		_jTextPaneInhaltsverzeichnis.setDocument(IOUtils.getHelpFileAsDoc("/resources/hilfe/Inhaltsverzeichnis_Andi_Hilfe.htm"));
		
		
		_jTextPaneInhaltsverzeichnis.setBackground(backColor);
		JScrollPane spLeft = new JScrollPane (_jTextPaneInhaltsverzeichnis);
		spLeft.setBackground(backColor);
		spLeft.setBorder( BorderFactory.createLineBorder(Color.GRAY));
		spLeft.setFont(zeichensatz);
		_jSplit.setLeftComponent(spLeft);
			
		JScrollPane spRight = new JScrollPane (_textPaneHilfe);
		spRight.setBackground(backColor);
		spRight.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		spRight.setFont(zeichensatz);
		_jSplit.setRightComponent(spRight);
		_jSplit.setDividerLocation(375);
		
		_jTabbedPane.addTab("Haupthilfe", _jSplit);
		
		
		
		// The general notes have no contents list, so their pane sits directly in a scroll pane
		// rather than in a split.
		JScrollPane spErklaerung = new JScrollPane (_textPaneErklaerungen);
		spErklaerung.setBackground(backColor);
		
		
		
		_jTabbedPane.addTab("Allgemeine Hinweise", spErklaerung);
		
		
		
		
		// Built like the first split, with the sketching contents on the left and the sketching
		// notes, scrolled to the "neuer_schlag" anchor, on the right; getjSplitSchlagskizzen
		// returns it.
		_jSplitSchlagskizzen = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		_jSplitSchlagskizzen.setOneTouchExpandable(true);
		_jSplitSchlagskizzen.setBorder(null);
		
		BasicSplitPaneDivider dividerSchlagskizzen =     
			((BasicSplitPaneUI)_jSplitSchlagskizzen.getUI()).getDivider();
		dividerSchlagskizzen.setBorder(null);
		dividerSchlagskizzen.setDividerSize(10);
		dividerSchlagskizzen.addMouseListener(new MouseAdapter() {

					public void mouseExited(MouseEvent e) {
						CommonUtils.clearStatusText();
					}

					public void mouseEntered(MouseEvent e) {
						CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), ImageUtils.AndiImages.IMG_INFO);
					}

				});
		
		_jTextPaneInhaltsverzeichnisSchlagskizzen = new JTextPane();
		_jTextPaneInhaltsverzeichnisSchlagskizzen.setEditable(false);
		_jTextPaneInhaltsverzeichnisSchlagskizzen.setMargin(new Insets(0, 0, 0, 0));
		_jTextPaneInhaltsverzeichnisSchlagskizzen.setContentType("text/html");
		
		
		_jTextPaneInhaltsverzeichnisSchlagskizzen.setDocument(IOUtils.getHelpFileAsDoc("/resources/hilfe/Inhaltsverzeichnis_Hinweise_Skizzieren.htm"));
		_jTextPaneInhaltsverzeichnisSchlagskizzen.setBackground(backColor);
		JScrollPane spLeftSchlagskizzen = new JScrollPane (_jTextPaneInhaltsverzeichnisSchlagskizzen);
		spLeftSchlagskizzen.setBackground(backColor);
		spLeftSchlagskizzen.setBorder( BorderFactory.createLineBorder(Color.GRAY));
		spLeftSchlagskizzen.setFont(zeichensatz);
		_jSplitSchlagskizzen.setLeftComponent(spLeftSchlagskizzen);
			
		JScrollPane spRightSchlagskizzen = new JScrollPane (_textPaneSkizzieren);
		spRightSchlagskizzen.setBackground(backColor);
		spRightSchlagskizzen.setBorder( BorderFactory.createLineBorder(Color.GRAY));
		spRightSchlagskizzen.setFont(zeichensatz);
		_jSplitSchlagskizzen.setRightComponent(spRightSchlagskizzen);
		_jSplitSchlagskizzen.setDividerLocation(375);
		
		
		
		
		
		
		// The tabbed pane is the only component added through the builder, so it fills the panel's
		// single row.
		outerFrame.addRow( new JComponent[] {_jTabbedPane });

		
		

	}
	
	
	

	public JTabbedPane getjTabbedPane() {
		return _jTabbedPane;
	}
	/**
	 * Returns a pane without content, or null for the later two panes, when loading in the
	 * constructor threw an IOException.
	 */
	public ScaledTextPane getTextPaneHilfe() {
		return _textPaneHilfe;
	}
	public ScaledTextPane getTextPaneErklaerungen() {
		return _textPaneErklaerungen;
	}
	public ScaledTextPane getTextPaneSkizzieren() {
		return _textPaneSkizzieren;
	}
	public JTextPane getjTextPaneInhaltsverzeichnis() {
		return _jTextPaneInhaltsverzeichnis;
	}
	public JTextPane getjTextPaneInhaltsverzeichnisSchlagskizzen() {
		return _jTextPaneInhaltsverzeichnisSchlagskizzen;
	}
	public JSplitPane getjSplit() {
		return _jSplit;
	}
	public JSplitPane getjSplitSchlagskizzen() {
		return _jSplitSchlagskizzen;
	}

}
