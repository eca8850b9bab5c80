/*
 * Builds the panel for the about dialog. It shows the application's description, version and
 * environment from the client context, then operating system and JVM details from system
 * properties, then a fixed list of bundled libraries.
 */
package de.solvolia.sla.client.gui.swing.main;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutBox extends JPanel {
	public AboutBox () {
		final JLabel lblDescription = new JLabel(ClientApplicationContext.instance().getDescription());
		// Keeps the default label font family but makes it plain 20 point, so the description
		// stands out above the smaller rows.
		lblDescription.setFont(new Font ( new JLabel().getFont().getName(), Font.PLAIN, 20));
		FolderPanelBuilder pb = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		pb.addRow(true, new JComponent[]{lblDescription});		
		// Swing renders label text starting with "<html>" as HTML, so the caption is bold; closing
		// tags are not needed.
		pb.addRow(true, new JComponent[]{new JLabel("<html><b>Version:</b> " +  ClientApplicationContext.instance().getVersion())});
        pb.addRow(true, new JComponent[]{new JLabel("<html><b>Umgebung:</b> " +  ClientApplicationContext.instance().getEnvironment().getBezeichnungLang())});
		
        // A blank label row adds vertical space before the separator.
        pb.addRow(new JComponent[]{new JLabel(" ")});
        pb.addSeparator("Systeminformationen");
        // Each property lookup falls back to an empty string, so a missing property leaves a gap
        // rather than the text "null". For example, with no patch level the text ends "amd64 "
        // with a trailing space.
        pb.addRow(true, new JComponent[]{new JLabel("<html><b>Betriebssystem:</b> " + System.getProperty("os.name","") + " "+ System.getProperty("os.arch","")+ " "+ System.getProperty("sun.os.patch.level",""))});
        pb.addRow(true, new JComponent[]{new JLabel("<html><b>Java Virtual Machine:</b> " + System.getProperty("java.version","")+ " "+ System.getProperty("java.vendor",""))});
        
        pb.addRow(new JComponent[]{new JLabel(" ")});
        pb.addSeparator("verwendete Bibliotheken");
        // Each row pairs the library name and version with its web address. The versions are fixed
        // text here and are not read from the libraries themselves.
        pb.addRow(new JComponent[]{new JLabel(" ANTLR 2.7.6 "), new JLabel(" http://www.antlr.org/ ")});
        pb.addRow(new JComponent[]{new JLabel(" Commons-IO 1.3.1 "), new JLabel(" http://commons.apache.org/io/ ")});
        pb.addRow(new JComponent[]{new JLabel(" iText 2.1.4 "), new JLabel(" http://itextpdf.com/ ")});
        pb.addRow(new JComponent[]{new JLabel(" JavaHelp 2.0.02 "), new JLabel(" https://javahelp.dev.java.net/ ")});
        pb.addRow(new JComponent[]{new JLabel(" JBoss 5.1.0 "), new JLabel(" http://www.jboss.org/ ")});
        pb.addRow(new JComponent[]{new JLabel(" FamFamFam SilkIcons "), new JLabel(" http://www.famfamfam.com/lab/icons/silk/ ")});
        pb.addRow(new JComponent[]{new JLabel(" XML-Apis 1.0b2 "), new JLabel(" http://xml.apache.org/commons/ ")});
		
	}
}
