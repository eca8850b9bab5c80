/*
 * Builds the page-06 part-1 panel with two titled sub-panels, 7.1 for hemp details and 7.2 for
 * short-rotation plantations, stacked by a single-selection `FolderPanelBuilder`. Each Ja/Nein
 * pair is grouped in a `ButtonSet`, which is also added to its sub-panel as a component. The
 * constructor creates all components first and only then names the unnamed ones, so that naming
 * pass sees the finished tree. The getters give a controller access to the controls; the
 * Nebenkultur getters are protected, unlike the public rest.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamHanfsorte;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SammelAntragPage06Teil01Editor extends JPanel {
	/**
	 * Only exposed through `getMaxLengthAussaat`. The field's display width is set separately, to
	 * six characters.
	 */
	private final int _maxLengthAussaat = 5;

	// 7.1 Angaben zum Nutzhanf
	private JRadioButton _hanfJa;
	private JRadioButton _hanfNein;
	/**
	 * Holds the Ja and Nein buttons as one named group, "Hanf", which is added to the hemp panel
	 * after the rows are built.
	 */
	private ButtonSet _hanfSet;
	private JComboBox<ParamHanfsorte> _sorte;
	private JTextField _aussaatstaerke;

	private JRadioButton _nebenkulturJa;
	private JRadioButton _nebenkulturNein;
	private ButtonSet _nebenkulturSet;

	private JButton _btnInfoHanf;

	// 7.2
	private JRadioButton _kupVorhandenJa;
	private JRadioButton _kupVorhandenNein;
	private ButtonSet _kupVorhandenSet;

	private JButton _kupAddSchlag;
	private JButton _kupSearchSchlag;

	/**
	 * `setElementNames` must follow `initComponents`; before that the panel has no children to
	 * name.
	 */
	public SammelAntragPage06Teil01Editor() {
		setName("SammelAntragPage06Teil01Editor");
		initComponents();
		setElementNames();
	}

	private void setElementNames() {
		PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
	}

	private void initComponents() {
		// Definition des verwalteten HauptPanels
		FolderPanelBuilder builder = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);

		createHanfPanel(builder);

		createKupPanel(builder);
		// Called after both sub-panels are added, so `getComponents` returns both of them.
		PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
	}

	private void createHanfPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("HanfPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_hanfJa = new JRadioButton("Ja");
		_hanfJa.setName("Hanf Ja");
		_hanfNein = new JRadioButton("Nein");
		_hanfNein.setName("Hanf Nein");

		_btnInfoHanf = new JButton();
		_btnInfoHanf.setName("Infobutton Hanf");

		_hanfSet = new ButtonSet();
		_hanfSet.add(_hanfJa);
		_hanfSet.add(_hanfNein);
		_hanfSet.setName("Hanf");

		// A single row whose one `Split` holds Ja, Nein, the question text, a blank spacer and the
		// info button, in that order.
		panelBuilder.addRow(new JComponent[] {
				new Split(new JComponent[] { _hanfJa, _hanfNein,
						SammelAntragUtils.addLongLabelFieldJustify(
								"Ich baue / Wir bauen Nutzhanf als Hauptkultur an."),
						SammelAntragUtils.addBlankLabel(), _btnInfoHanf }) });

		_nebenkulturJa = new JRadioButton("Ja");
		_nebenkulturJa.setName("Nebenkultur Ja");

		_nebenkulturNein = new JRadioButton("Nein");
		_nebenkulturNein.setName("Nebenkultur Nein");

		_nebenkulturSet = new ButtonSet();
		_nebenkulturSet.add(_nebenkulturJa);
		_nebenkulturSet.add(_nebenkulturNein);
		_nebenkulturSet.setName("Nebenkultur");

		panelBuilder.addRow(new JComponent[] {
				new Split(new JComponent[] { _nebenkulturJa, _nebenkulturNein,
						SammelAntragUtils.addLongLabelFieldJustify(
								"Ich baue / Wir bauen Hanf als Nebenkultur an. Bei der Angabe als Nebenkultur muss eine Mitteilung in Papierform an die BLE erfolgen.") }) });

		JLabel sorteLabel = new JLabel("Angebaute Sorte");
		// The label and the combo box are capped at widths measured in characters, 11 and 15, so
		// the row does not stretch them.
		sorteLabel.setMaximumSize(GuiUtils.getLengthByCharacter(this, 11));

		_sorte = new JComboBox<ParamHanfsorte>();
		_sorte.setName("Angebaute Sorte");
		_sorte.setMaximumSize(GuiUtils.getLengthByCharacter(this, 15));

		// The leading three-space label indents this row under the Ja/Nein question. The
		// seeding-rate row below uses the same indent.
		panelBuilder.addRow(new JComponent[] {
				new Split(new JComponent[] { new JLabel("   "), sorteLabel, _sorte, SammelAntragUtils.addBlankLabel() }) });

		JLabel aussatLabel = new JLabel("Aussaatstärke");
		aussatLabel.setMaximumSize(GuiUtils.getLengthByCharacter(this, 11));
		_aussaatstaerke = new JTextField();
		_aussaatstaerke.setName("Aussaatstärke");
		_aussaatstaerke.setMaximumSize(GuiUtils.getLengthByCharacter(this, 6));

		panelBuilder.addRow(new JComponent[] {
				new Split(new JComponent[] { new JLabel("   "), aussatLabel, _aussaatstaerke,
						new JLabel("<html>&nbsp;kg/ha</html>") }) });

		// The long note is added with `addNonBaselineRow` instead of `addRow`, unlike the rows
		// above.
		panelBuilder.addNonBaselineRow(new JComponent[] { new Split(new JComponent[] {
				SammelAntragUtils.addLongLabelFieldJustify(
						"Die Originaletiketten des verwendeten Saatgutes sind dem Datenbegleitschein beizufügen. Bei Anbau von Nutzhanf als Nebenkultur sind die Originaletiketten nachzureichen, sobald sie vorliegen.") }) });

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 7.1 Angaben zum Nutzhanf "));
		// Both button sets are added as children of the hemp panel, next to the rows the builder
		// placed there.
		buildPanel.add(_hanfSet);
		buildPanel.add(_nebenkulturSet);
		builder.addRow(new JComponent[] { buildPanel });
	}

	/**
	 * Builds section 7.2 the same way as the hemp panel: a Ja/Nein question row, then a row
	 * holding the add and search buttons.
	 */
	private void createKupPanel(FolderPanelBuilder builder) {
		// 1. Row mit den vier Spalten
		JPanel buildPanel = new JPanel();
		buildPanel.setName("KupPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_kupVorhandenJa = new JRadioButton("Ja");
		_kupVorhandenJa.setName("Kurzumtriebsplantage vorhanden Ja");
		_kupVorhandenNein = new JRadioButton("Nein");
		_kupVorhandenNein.setName("Kurzumtriebsplantage vorhanden Nein");

		_kupVorhandenSet = new ButtonSet();
		_kupVorhandenSet.add(_kupVorhandenJa);
		_kupVorhandenSet.add(_kupVorhandenNein);
		_kupVorhandenSet.setName("Kurzumtriebsplantage vorhanden");

		panelBuilder.addRow(new JComponent[] {
				new Split(new JComponent[] { _kupVorhandenJa, _kupVorhandenNein,
						SammelAntragUtils.addLongLabelFieldJustify(
								"Ich verfüge / Wir verfügen über Kurzumtriebsplantagen."),
						SammelAntragUtils.addBlankLabel() }) });

		_kupAddSchlag = new JButton();
		_kupAddSchlag.setName("Schlag hinzufügen");
		_kupAddSchlag.setText("hinzufügen");
		_kupAddSchlag.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD.getImagePath()));
		_kupAddSchlag.setToolTipText("neuen Eintrag hinzufügen");

		_kupSearchSchlag = new JButton();
		_kupSearchSchlag.setName("Schlag suchen");
		_kupSearchSchlag.setText("suchen");
		// The search button uses the same add icon as `_kupAddSchlag`; the two differ only in
		// name, text and tooltip.
		_kupSearchSchlag.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD.getImagePath()));
		_kupSearchSchlag.setToolTipText("neuen Eintrag über die Suche hinzufügen");

		JLabel labelPlatzhalter = new JLabel("   ");

		JLabel schlagAdd = new JLabel("Schlag");

		// The only row in these panels built with the boolean `addRow` overload; the other rows
		// use the array-only form.
		panelBuilder.addRow(true,
				new JComponent[] { new Split(new JComponent[] { labelPlatzhalter, schlagAdd, _kupAddSchlag,
						_kupSearchSchlag }) });

		buildPanel.setBorder(
				SammelAntragUtils.setBigTitledBorder(getFont(), " 7.2 Angaben zu Kurzumtriebsplantagen "));
		// Only the Ja/Nein set is added here. The add and search buttons are reached through their
		// getters.
		buildPanel.add(_kupVorhandenSet);
		builder.addRow(new JComponent[] { buildPanel });
	}

	public JRadioButton getHanfJa() {
		return _hanfJa;
	}

	public JRadioButton getHanfNein() {
		return _hanfNein;
	}

	public JComboBox<ParamHanfsorte> getSorte() {
		return _sorte;
	}

	public JTextField getAussaatstaerke() {
		return _aussaatstaerke;
	}

	public JButton getBtnInfoHanf() {
		return _btnInfoHanf;
	}

	public ButtonSet getHanfSet() {
		return _hanfSet;
	}

	public JRadioButton getKupVorhandenJa() {
		return _kupVorhandenJa;
	}

	public JRadioButton getKupVorhandenNein() {
		return _kupVorhandenNein;
	}

	public ButtonSet getKupVorhandenSet() {
		return _kupVorhandenSet;
	}

	public JButton getKupAddSchlag() {
		return _kupAddSchlag;
	}

	public JButton getKupSearchSchlag() {
		return _kupSearchSchlag;
	}

	public int getMaxLengthAussaat() {
		return _maxLengthAussaat;
	}

	/**
	 * Protected, so these three are reachable only from this package and from subclasses, while
	 * the other getters are public.
	 */
	protected JRadioButton getNebenkulturJa() {
		return _nebenkulturJa;
	}

	protected JRadioButton getNebenkulturNein() {
		return _nebenkulturNein;
	}

	protected ButtonSet getNebenkulturSet() {
		return _nebenkulturSet;
	}
}
