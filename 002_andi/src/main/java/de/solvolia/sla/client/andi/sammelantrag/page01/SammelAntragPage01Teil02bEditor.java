/*
 * Builds the Swing panel for section 1.3 of the Sammelantrag page, where the user states whether a
 * Vollmacht/Vertretungsberechtigung exists. The constructor names the panel, lays out one titled
 * sub-panel through FolderPanelBuilder and then registers component names for the plausibility
 * checks. The panel holds only widgets: the Ja/Nein radio pair grouped in a ButtonSet, an add
 * button and an info label. The controller reaches them through the protected getters to attach
 * listeners, restrictions and enablement. The panel also exposes a few fixed maximum field
 * lengths.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("serial")
public class SammelAntragPage01Teil02bEditor extends JPanel {
	/**
	 * Fixed maximum lengths, exposed read-only through the getMaxLength getters below.
	 */
	private final int _maxLengthSonstUnternemen = 60;
	private final int _maxLengthGebOrt = 50;
	private final int _maxLengthSamtgemeindeName = 60;
	private final int _maxLengthPlz = 10;

	private JLabel _keineAngabeErforderlichLabel;

	private JRadioButton _vollmachtErteiltJa;
	private JRadioButton _vollmachtErteiltNein;
	private ButtonSet _vollmachtErteiltSet;

	private JButton _addVollmacht;

	/**
	 * Owning editor panel, assigned once in the constructor and visible within the package.
	 */
	final SammelAntragEditorPanel _parent;

	public SammelAntragPage01Teil02bEditor(final SammelAntragEditorPanel parent) {
		// The name must be set before setElementNames, which passes getName() as the key for the
		// plausibility names. initComponents must also run before it, so that getComponents()
		// already returns the built content.
		this.setName("SammelAntragPage01Teil02bEditor");
		this._parent = parent;
		this.initComponents();
		this.setElementNames();
	}

	/**
	 * Components werden fuer die Plausibilisierung mit Uebersetzungen versehen
	 */
	private void setElementNames() {
		PlausibilitySammelantrag.setMissingComponentNames(this.getName(), this.getComponents());
	}

	/**
	 * Initialisierung der grafischen Oberflaeche
	 */
	private void initComponents() {

		// The top-level builder writes into this panel; the section panel built below is added to
		// it as a single row.
		final FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		this.createVollmachtErteiltPanel(builder);
		// Called after the section is built, so the plausibility background colour reaches the
		// components that now exist.
		PlausibilitySammelantrag.setBackgroundcolorForComponent(this.getComponents());
	}

	private void createVollmachtErteiltPanel(final FolderPanelBuilder builder) {
		final JPanel buildPanel = new JPanel();
		buildPanel.setName("VollmachtErteiltPanel");

		final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel,
																					FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// The three-space label fills the first cell of the add row, so the caption and the button
		// line up after it.
		final JLabel labelPlatzhalter = new JLabel("   ");
		// Info label that the controller shows when the section cannot be edited and hides
		// otherwise; it uses bold blue text with an info icon.
		this._keineAngabeErforderlichLabel = SammelAntragUtils.addLongLabelFieldJustify(TexteSammelantrag.ANGABEN_NICHT_BEARBEITBAR_SHORT
				.getText());
		this._keineAngabeErforderlichLabel.setName("keine Angabe erforderlich Label");
		this._keineAngabeErforderlichLabel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
		this._keineAngabeErforderlichLabel.setFont(RuntimeUtils.zeichensatzFett);
		this._keineAngabeErforderlichLabel.setForeground(Color.BLUE);

		panelBuilder.addNonBaselineRow(new FolderPanelBuilder.Split(new JComponent[] { this._keineAngabeErforderlichLabel }));

		this._vollmachtErteiltNein = new JRadioButton("Nein");
		this._vollmachtErteiltJa = new JRadioButton("Ja");

		this._vollmachtErteiltJa.setName("Vollmacht: Ja");
		this._vollmachtErteiltNein.setName("Vollmacht: Nein");

		// Grouping both radio buttons in one ButtonSet lets the controller attach the
		// mandatory-field restriction to the pair rather than to each button.
		this._vollmachtErteiltSet = new ButtonSet();
		this._vollmachtErteiltSet.setName("Vollmacht Ja/Nein");
		this._vollmachtErteiltSet.add(this._vollmachtErteiltJa);
		this._vollmachtErteiltSet.add(this._vollmachtErteiltNein);

		panelBuilder.addRow(true, new FolderPanelBuilder.Split(new JComponent[] { this._vollmachtErteiltJa,
				this._vollmachtErteiltNein, new JLabel(
				"<html>Wurde eine Vollmacht/Vertretungsberechtigung erteilt oder liegt eine gesetzliche Vertretungsberechtigung vor?</html>") }));

		panelBuilder.addNonBaselineRow(SammelAntragUtils
				.addLongLabelFieldJustify("<b>Bestehende Vollmachten werden Ihnen angezeigt. Name und Vorname können nicht verändert werden. Sofern die angegebenen Adressangaben nicht "
						+ "vollständig oder aktuell sind, sind sie direkt in den entsprechenden Feldern zu erfassen. Bitte bestätigen Sie die bestehenden Vollmachten in der Spalte \"Status\" "
						+ "mit \"gültig\". Nicht mehr bestehende Vollmachten kennzeichnen Sie bitte mit \"ungültig\". Neue Bevollmächtigte bzw. Vertretungsberechtigte können über "
						+ "\"hinzufügen\" erfasst werden. Entsprechende Vollmachten für diese Personen reichen Sie bitte mit dem Datenbegleitschein ein.</b>"));

		// No listener is attached here; the controller wires the button to the Vollmacht table's
		// add action and toggles its enabled state with the Ja/Nein choice.
		this._addVollmacht = new JButton();
		this._addVollmacht.setName("Vollmacht hinzufügen");
		this._addVollmacht.setText("hinzufügen");
		this._addVollmacht.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD.getImagePath()));
		this._addVollmacht.setToolTipText("neuen Eintrag hinzufügen");
		final JLabel vollmachtAdd = new JLabel("Bevollmächtigten bzw. Vertretungsberechtigten");

		panelBuilder.addRow(true, new FolderPanelBuilder.Split(new JComponent[] { labelPlatzhalter, vollmachtAdd,
				this._addVollmacht }));
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(),
																			" 1.3 Vollmacht/Vertretungsberechtigung "));
		// The ButtonSet itself is added to the panel as a component, so it becomes part of the
		// panel's component hierarchy.
		buildPanel.add(this._vollmachtErteiltSet);

		builder.addRow(buildPanel);

	}

	/**
	 * Returns this panel itself; the controller uses it as the root for context help and
	 * restriction revalidation.
	 */
	public final JPanel getView() {
		return this;
	}

	public int getMaxLengthSonstUnternemen() {
		return this._maxLengthSonstUnternemen;
	}

	public int getMaxLengthGebOrt() {
		return this._maxLengthGebOrt;
	}

	public int getMaxLengthSamtgemeindeName() {
		return this._maxLengthSamtgemeindeName;
	}

	public int getMaxLengthPlz() {
		return this._maxLengthPlz;
	}

	/**
	 * These protected accessors let the controller attach listeners, restrictions and help to the
	 * widgets created in createVollmachtErteiltPanel.
	 */
	protected JRadioButton getVollmachtErteiltJa() {
		return this._vollmachtErteiltJa;
	}

	protected JRadioButton getVollmachtErteiltNein() {
		return this._vollmachtErteiltNein;
	}

	protected ButtonSet getVollmachtErteiltSet() {
		return this._vollmachtErteiltSet;
	}

	protected JButton getAddVollmacht() {
		return this._addVollmacht;
	}

	protected JLabel getKeineAngabeErforderlichLabel() {
		return this._keineAngabeErforderlichLabel;
	}

}
