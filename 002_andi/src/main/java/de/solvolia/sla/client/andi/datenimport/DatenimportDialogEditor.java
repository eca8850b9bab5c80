/*
 * Builds the Swing panel for a data import and restore dialog. It is a horizontal split pane with
 * a scrollable ScaledTextPane on the left and a scrollable form on the right. The form holds a
 * read-only data directory field, a read-only source path field with a folder button, a run button
 * and a titled status area. The constructor lays everything out once through nested
 * FolderPanelBuilder instances. The only listener it attaches is the divider's status hint. The
 * protected getters hand the components to code in this package or to subclasses, which fill the
 * fields and react to the buttons.
 */
package de.solvolia.sla.client.andi.datenimport;

import static de.solvolia.sla.client.util.GuiUtils.createIcon;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.gui.swing.components.ScaledTextPane;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class DatenimportDialogEditor extends JPanel {

	/**
	 * Colour and fonts are read from RuntimeUtils when the instance is created, so every component
	 * built below shares the same look.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;

	/**
	 * The fields hold the components that the getters expose; they are assigned only in the
	 * constructor.
	 */
	private JSplitPane _splitPane;
	private ScaledTextPane _scaledTextPane;
	private JTextField _antragsdatenDirPath;
	private JTextField _targetPath;
	private JButton _targetSelect;
	private JButton _saveData;
	private JLabel _saveStatus;
	
	public DatenimportDialogEditor() {
		super();
		this.setBackground(backColor);
		
		// The outer builder lays out this panel itself and in the end receives a single row
		// holding the split pane.
		final FolderPanelBuilder outerFrame = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);
			final JPanel contentPanel = new JPanel();
				contentPanel.setBackground(backColor);
				contentPanel.setBorder(BorderFactory.createEmptyBorder());
				contentPanel.setOpaque(true);
				// A separate builder for contentPanel, which later becomes the viewport of the
				// right-hand scroll pane.
				final FolderPanelBuilder contentFrame = new FolderPanelBuilder(contentPanel, ListSelection.SINGLE_SELECTION);
				
				_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
				_splitPane.setOneTouchExpandable(true);
				_splitPane.setBorder(null);
				// With a resize weight of 0.1, the left side gets 10 percent of any extra width
				// and the form on the right gets 90 percent.
				_splitPane.setResizeWeight(0.1);
				// The cast requires the current look and feel to use a BasicSplitPaneUI, because
				// the divider is only reachable through it.
				BasicSplitPaneDivider divider = ((BasicSplitPaneUI) _splitPane.getUI()).getDivider();
				divider.setBorder(null);
				divider.setDividerSize(10);			
				// While the mouse is over the divider, the shared status bar shows the split hint;
				// leaving the divider clears it again.
				divider.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseExited(MouseEvent e) {
						CommonUtils.clearStatusText();
					}

					@Override
					public void mouseEntered(MouseEvent e) {
						CommonUtils.setStatusText(TexteAllgemein.HINWEIS_SPLIT.getText(), AndiImages.IMG_INFO);
					}
				});
				
				JScrollPane jScrollPane = null;
				_scaledTextPane = new ScaledTextPane();
					_scaledTextPane.setMargin(new Insets(0, 0, 0, 0));
					_scaledTextPane.setFont(zeichensatz);
					_scaledTextPane.setBackground(backColor);
					jScrollPane = new JScrollPane(_scaledTextPane);
					jScrollPane.setFont(zeichensatz);
					jScrollPane.setBackground(backColor);
					// Preferred and minimum size of 200 by 200 stop normal dragging from squeezing
					// the text pane away; only the one-touch arrows collapse it fully.
					jScrollPane.setPreferredSize(new Dimension(200, 200));
					jScrollPane.setMinimumSize(new Dimension(200, 200));
					jScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
					_splitPane.setLeftComponent(jScrollPane);
					
				final JPanel selectPanel = new JPanel();
					selectPanel.setBackground(backColor);
					final FolderPanelBuilder selectFrame = new FolderPanelBuilder(selectPanel, ListSelection.SINGLE_SELECTION);
					final JLabel labelTitle = new JLabel("Verwenden Sie den Assistenten zum Importieren/Wiederherstellen Ihrer Antragsdaten.");
						labelTitle.setFont(zeichensatzFett);
						labelTitle.setBackground(backColor);
					// Rows with an empty label, and later with an HTML non-breaking space, serve
					// as vertical spacers between the form sections.
					selectFrame.addRow(false, new JLabel(""));
					selectFrame.addRow(false, labelTitle);
					selectFrame.addRow(false, new JLabel(""));
					final JLabel labelSource = new JLabel("Ihr Zielverzeichnis (Antragsdatenverzeichnis):");
						labelSource.setFont(zeichensatz);
						labelSource.setBackground(backColor);
					selectFrame.addRow(false, labelSource);
					_antragsdatenDirPath = new JTextField();
						_antragsdatenDirPath.setBackground(backColor);
						_antragsdatenDirPath.setFont(zeichensatz);
						_antragsdatenDirPath.setPreferredSize(new Dimension(500, 20));
						// The field is not editable, so its content can only be set in code.
						_antragsdatenDirPath.setEditable(false);
					selectFrame.addRow(false, _antragsdatenDirPath);
					selectFrame.addRow(false, new JLabel("<html>&nbsp;</html>"));
					final JLabel labelSelect = new JLabel("Bitte wählen Sie Ihr Quellverzeichnis für den Datenimport/die Datenwiederherstellung:");
						labelSelect.setFont(zeichensatz);
						labelSelect.setBackground(backColor);
					selectFrame.addRow(false, labelSelect);
					_targetPath = new JTextField();
						_targetPath.setBackground(backColor);
						_targetPath.setFont(zeichensatz);
						_targetPath.setPreferredSize(new Dimension(500, 20));
						// Also read-only, so the source path can only come from code, for example
						// in answer to the folder button.
						_targetPath.setEditable(false);
					_targetSelect = new JButton();
						_targetSelect.setBackground(backColor);
						_targetSelect.setFont(zeichensatz);
						_targetSelect.setToolTipText("Zielverzeichnis wählen");
						_targetSelect.setIcon(createIcon(AndiImages.IMG_FOLDER_OPEN.getImagePath()));
						// Split places the path field and its folder button in one row.
						selectFrame.addRow(false, new Split(_targetPath, _targetSelect));
						selectFrame.addRow(false, new JLabel("<html>&nbsp;</html>"));
					final JLabel labelSave = new JLabel("Datenimport vom ausgewählten Verzeichnis ausführen");
						labelSave.setFont(zeichensatz);
						labelSave.setBackground(backColor);
					_saveData = new JButton();
						_saveData.setBackground(backColor);
						_saveData.setFont(zeichensatz);
						_saveData.setToolTipText("Datenimport durchführen");
						_saveData.setIcon(createIcon(AndiImages.IMG_SAVE.getImagePath()));
						// The label, a spacer and the run button share one row.
						selectFrame.addRow(false, new Split(labelSave, new JLabel("<html>&nbsp;</html>"), _saveData));
						selectFrame.addRow(false, new JLabel("<html>&nbsp;</html>"));
					// The status label starts empty; code that holds it through getSaveStatus sets
					// its icon and text.
					_saveStatus = new JLabel();
						_saveStatus.setFont(zeichensatz);
						_saveStatus.setBackground(backColor);
					final JPanel ergebnisPanel = new JPanel();
						ergebnisPanel.setBackground(backColor);
						ergebnisPanel.setFont(zeichensatz);
						final FolderPanelBuilder ergebnisFrame = new FolderPanelBuilder(ergebnisPanel, ListSelection.SINGLE_SELECTION);
							// The status label sits in its own panel, 500 by 100 pixels, framed by
							// a grey titled border reading "Status".
							ergebnisFrame.addNonBaselineRow(_saveStatus);
							ergebnisPanel.setPreferredSize(new Dimension(500, 100));
							TitledBorder titledBorder = BorderFactory.createTitledBorder(" Status ");
								titledBorder.setTitleFont(zeichensatz);
								titledBorder.setTitleColor(Color.GRAY);
								titledBorder.setTitleJustification(TitledBorder.LEFT);
							ergebnisPanel.setBorder(titledBorder);							
						selectFrame.addRow(false, new Split(ergebnisPanel));		

				contentFrame.addRow(selectPanel);
				
			// Scroll bars appear only when the form is larger than the right-hand side of the
			// split.
			final JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setViewportView(contentPanel);
			scrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			scrollPane.setFont(zeichensatz);
			scrollPane.setBackground(backColor);

		// The right side is set only after the whole form is built; the left side was set earlier,
		// when the text pane was created.
		_splitPane.setRightComponent(scrollPane);		
		outerFrame.addRow(false, _splitPane);
	}
	
	/*************************************************************************************
	 * Getter
	 */

	protected JSplitPane getSplitPane() {
		// The getters are protected, so only this package or subclasses can reach the components
		// to fill them and attach listeners.
		return _splitPane;
	}
	
	protected ScaledTextPane getScaledTextPane() {
		return _scaledTextPane;
	}

	protected JTextField getTargetPath() {
		return _targetPath;
	}

	protected JButton getTargetSelect() {
		return _targetSelect;
	}

	protected JButton getSaveData() {
		return _saveData;
	}

	protected JLabel getSaveStatus() {
		return _saveStatus;
	}

	protected JTextField getAntragsdatenDirPath() {
		return _antragsdatenDirPath;
	}

}
