/*
 * Builds the content of the help dialog. It loads an HTML help document from the class path into a
 * ScaledTextPane, scrolls it to the requested help anchor and puts it in a scroll pane that is ten
 * text lines tall by default. Below that sits a checkbox that starts selected. A read failure
 * aborts construction with an unchecked exception.
 */
package de.solvolia.sla.client.andi.help;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.utils.IOUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editor
 *
 */
public class HelpDialogEditor extends JPanel {

	
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private JTextArea _meldungsTextField;
	private JLabel _meldungsTitel;
	JCheckBox _stay;


	public HelpDialogEditor(String helpIdString){
		super();
		this.setBackground(backColor);
		final FolderPanelBuilder b = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);	
	
		try
		{
      final ScaledTextPane content = new ScaledTextPane();
      content.setMargin(new Insets(0, 0, 0, 0));
      // The same help document is always loaded; only the scroll position, given by helpIdString,
      // differs between callers.
      content.setContentAndScroll(IOUtils.getHelpFileAsDoc("/resources/hilfe/Besondere_Erklaerungen.htm"), helpIdString);
      final JScrollPane scrollPane = new JScrollPane(content);
      // Keeps the preferred width but sets the height to ten lines of the scroll pane's font; for
      // example, a line height of 16 pixels gives 160 pixels.
      scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, scrollPane.getFontMetrics(scrollPane.getFont()).getHeight() * 10));
			b.addRow(true, new JComponent[]{scrollPane});
		}
		catch (IOException e)
		{
			// Wrapping the IOException lets the constructor fail without a throws clause, so
			// HelpDialogController's constructor fails with it and keeps the original cause.
			throw new RuntimeException("Fehler beim Initialisieren des Hilfefensters", e);
		}
		
		_stay = new JCheckBox("Diesen Hinweis weiterhin anzeigen");
		_stay.setBackground(backColor);
		_stay.setFont(zeichensatz);
		// Selected at start, which matches the stored value "1" that the controller writes for a
		// checked box.
		_stay.setSelected(true);
		b.addRow(new JComponent[]{_stay});
	}

	public JTextArea getMeldungsTextField() {
		return _meldungsTextField;
	}

	public JLabel getMeldungsTitel() {
		return _meldungsTitel;
	}

	public JCheckBox getStay() {
		return _stay;
	}

	
	
}
