/*
 * Builds the Swing panel for the reference-area search dialog and gives the controller its
 * controls through getters. An outer FolderPanelBuilder holds a title row, a blank spacer row and
 * a scroll pane that wraps an inner bordered panel. A second builder stacks in that inner panel
 * the prompt label, the input field with the find button, a wildcard hint, the scrollable result
 * list, the hit count beside the auto-download checkbox, and an explanation of that option.
 */
package de.solvolia.sla.client.andi.finder;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class FinderDialogEditor extends JPanel {

	/**
	 * Created in createDataPanel, which the constructor calls, so none of these is null after
	 * construction.
	 */
	private JFormattedTextField _featureEingabefeld;
	private JButton _findFeature;
	private JList<FeatureMember> _listFeatures;
	private JLabel _countEntries;
	private JCheckBox autoDownloadWfs;

	private final Color backColor = RuntimeUtils.backgroundColor;
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;

	/**
	 * Creates a new FinderDialogEditor.
	 */
	public FinderDialogEditor() {
		createDataPanel();
	}

	/**
	 * Builds the panel with input field, result list and download option.
	 */
	private void createDataPanel() {

		this.setBackground(backColor);

		// The outer builder lays out this panel itself; the inner one fills buildPanelInner, which
		// ends up inside the scroll pane added as the last outer row.
		FolderPanelBuilder outerFrame = new FolderPanelBuilder(this,
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		JPanel buildPanelInner = new JPanel();
		FolderPanelBuilder innerFrame = new FolderPanelBuilder(
				buildPanelInner,
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		JLabel labelTitle = new JLabel(
				"<html><b>Verwenden Sie den Assistenten, um Referenzflächen zu finden.</b></html>");
		labelTitle.setFont(zeichensatz);
		labelTitle.setBackground(backColor);
		outerFrame.addNonBaselineRow(new JComponent[] { labelTitle });
		// An empty label acts as a blank spacer row below the title.
		outerFrame.addNonBaselineRow(new JComponent[] { new JLabel("") });

		JLabel label = new JLabel(
				"Flächenidentifikator (FLIK/FLEK) eingeben und finden:");
		label.setFont(zeichensatzFett);
		label.setBackground(backColor);
		innerFrame.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(
				new JComponent[] { label }) });

		_featureEingabefeld = new JFormattedTextField();
		_featureEingabefeld.setFont(zeichensatzFett);
		_featureEingabefeld.setPreferredSize(new Dimension(100, 20));
		// The minimum width is 25 widths of the letter 'M' in this panel's font, and the minimum
		// height is the font size; with 'M' 10 pixels wide and a 12-point font, the field needs at
		// least 250 by 12.
		_featureEingabefeld.setMinimumSize(new Dimension(this.getFontMetrics(
				this.getFont()).charWidth('M') * 25, this.getFont().getSize()));
		_featureEingabefeld.setEditable(true);
		_featureEingabefeld.setEnabled(true);
		_featureEingabefeld.setBackground(backColor);

		_findFeature = new JButton("finden");
		_findFeature.setToolTipText("Erfasste Referenzflächen über WFS-Dienst finden");
		_findFeature.setFont(zeichensatz);
		// With a 1000 ms threshold, a press within one second of the previous one fires no action
		// event, so a double click starts only one search.
		_findFeature.setMultiClickThreshhold(1000);
		_findFeature.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD
				.getImagePath()));
		_findFeature.setEnabled(true);
		_findFeature.setBackground(backColor);

		innerFrame.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(
				new JComponent[] { _featureEingabefeld, _findFeature }) });

		JLabel labelHinweis = new JLabel(
				"<html>(Für eine Platzhaltersuche die Zeichen \"?\" (einzelnes Zeichen) bzw. \"*\" (beliebige Anzahl Zeichen) verwenden. Klicken Sie ein Suchergebnis an, um in der Grafik an die entsprechende Stelle zu zoomen.)</html>");
		labelHinweis.setBackground(backColor);
		labelHinweis.setFont(zeichensatz);

		innerFrame.addNonBaselineRow(new JComponent[] { labelHinweis });

		// Starts with no entries; model, selection mode, renderer and listener are set by the
		// controller after each search.
		_listFeatures = new JList<FeatureMember>();
		_listFeatures.setName("Featurelist");
		_listFeatures.setBackground(backColor);
		_listFeatures.setFont(RuntimeUtils.zeichensatz);

		// The vertical bar is always shown; the horizontal one appears only when rows are wider
		// than the view.
		JScrollPane scrollPaneListe = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPaneListe.setPreferredSize(new Dimension(100, 70));
		scrollPaneListe.setMinimumSize(new Dimension(100, 100));
		scrollPaneListe.setBackground(backColor);
		scrollPaneListe.setViewportView(_listFeatures);

		innerFrame.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(
				new JComponent[] { scrollPaneListe }) });

		_countEntries = new JLabel();
		_countEntries.setFont(zeichensatz);
		_countEntries.setBackground(backColor);
		// CheckBox für automatischen WFS-Download einfügen
		autoDownloadWfs = new JCheckBox("automatischer Download");
		autoDownloadWfs.setFont(zeichensatz);
		autoDownloadWfs.setBackground(backColor);
		// Starts disabled; the controller enables it only after a search with hits whose input
		// starts with "DENI".
		autoDownloadWfs.setEnabled(false);

		// The label holding an HTML non-breaking space keeps a gap between the count and the
		// checkbox.
		innerFrame
				.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(
						new JComponent[] { _countEntries,
								new JLabel("<html>&nbsp;</html>"), autoDownloadWfs }) });

		JLabel infoWfs = new JLabel(
				"<html>Aktivieren Sie die Option \"automatischer Download\", um bei einer Selektion eines gefundenen Eintrags Feldblockdaten per WFS-Dienst zu laden.<br>Eine Internetverbindung wird vorausgesetzt (Der Ladevorgang kann einige Zeit in Anspruch nehmen).</html>");
		infoWfs.setFont(zeichensatz);
		infoWfs.setBackground(backColor);
		innerFrame.addNonBaselineRow(new JComponent[] { infoWfs });

		buildPanelInner.setPreferredSize(new Dimension(400, 100));
		buildPanelInner.setMaximumSize(new Dimension(600, 200));
		buildPanelInner.setBackground(backColor);

		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(" Referenzflächen eingeben und finden ");
		titledBorder.setTitleFont(zeichensatz);
		buildPanelInner.setBorder(titledBorder);

		// Lets the whole inner panel scroll when the dialog is smaller than its content; the empty
		// border hides the scroll pane's own frame, so only the titled border shows.
		JScrollPane scrollPane = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setName("finderDialogJScrollPane");
		scrollPane.setViewportView(buildPanelInner);
		scrollPane.setPreferredSize(new Dimension(400, 200));
		scrollPane.setMaximumSize(new Dimension(600, 500));
		scrollPane.setBackground(backColor);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());

		outerFrame.addRow(true, new JComponent[] { scrollPane });
	}

	protected JFormattedTextField getFeatureEingabefeld() {
		return _featureEingabefeld;
	}

	protected JButton getFindFeature() {
		return _findFeature;
	}

	protected JList<FeatureMember> getListFeatures() {
		return _listFeatures;
	}

	protected JLabel getCountEntries() {
		return _countEntries;
	}

	/**
	 * Swaps only the reference that getCountEntries returns; the label already placed in the
	 * layout stays where it is.
	 */
	protected void setCountEntries(JLabel countEntries) {
		this._countEntries = countEntries;
	}

	public JCheckBox getAutoDownloadWfs() {
		return autoDownloadWfs;
	}

}
