/*
 * Builds the Swing panel for the livestock section, with three Ja/Nein radio pairs, each grouped
 * in a named ButtonSet and laid out by FolderPanelBuilder inside a titled sub-panel. The
 * constructor creates every button and set once. Getters expose them to a controller that fills,
 * reads and enables them. The horse set and the horse flag are static, so all instances of the
 * editor share them.
 */
package de.solvolia.sla.client.andi.sammelantrag.page02;

import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("nls")
public class SammelAntragPage02Editor extends JPanel {

	/**
	 * The NAU pair depends on the livestock answer: the controller enables its set only while
	 * Tiere Ja is selected.
	 */
	private JRadioButton _teilnahmeNAUA3Ja;
	private JRadioButton _teilnahmeNAUA3Nein;
	private ButtonSet _teilnahmeNAUSet;
	private JRadioButton _tierhaltungJa;
	private JRadioButton _tierhaltungNein;
	private ButtonSet _tierhaltungSet;

	private JRadioButton _pferdeMilchFleischJa;
	private JRadioButton _pferdeMilchFleischNein;
	/**
	 * Because this field is static, every editor instance shares one reference, and each
	 * construction replaces it with the newest editor's set.
	 */
	private static ButtonSet _pferdeSet;
	/**
	 * Starts false, so the controller keeps the horse set disabled until setHasPferde(true) is
	 * called.
	 */
	private static boolean _hasPferde = false;
	
	@SuppressWarnings("javadoc")
	public SammelAntragPage02Editor() {
		super();
		setName("SammelAntragPage02Editor");
		// The components have to exist before setElementNames runs, because it works on
		// getComponents() of the finished panel.
		initComponents();

		setElementNames();
	}

	private void setElementNames() {
		PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
	}

	private void initComponents() {
		// This builder works on the editor itself and receives one row, the titled livestock
		// sub-panel.
		final FolderPanelBuilder fpb = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		createTierhaltungPanel(fpb);

		// Runs after the sub-panel is added, so getComponents() includes it.
		PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
	}

	private void createTierhaltungPanel(FolderPanelBuilder fpb) {
		final JPanel tierhaltungsPanel = new JPanel();
		tierhaltungsPanel.setName("TierhaltungPanel");
		// A second builder lays out the three question rows inside the sub-panel.
		final FolderPanelBuilder tfpb = new FolderPanelBuilder(tierhaltungsPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		
		_tierhaltungJa = new JRadioButton( "Ja");
		_tierhaltungJa.setName("Tiere Ja");
		_tierhaltungNein = new JRadioButton( "Nein");
		_tierhaltungNein.setName("Tiere Nein");
		// The controller attaches the mandatory-field restriction and the enabled state to each
		// ButtonSet, not to the single buttons.
		_tierhaltungSet = new ButtonSet();
		_tierhaltungSet.setName("Auswahl Tierhaltung");
		_tierhaltungSet.add(_tierhaltungJa);
		_tierhaltungSet.add(_tierhaltungNein);

		_teilnahmeNAUA3Ja = new JRadioButton( "Ja");
		_teilnahmeNAUA3Ja.setName("NAU A3 Ja");
		_teilnahmeNAUA3Nein = new JRadioButton( "Nein");
		_teilnahmeNAUA3Nein.setName("NAU A3 Nein");
		_teilnahmeNAUSet = new ButtonSet();
		_teilnahmeNAUSet.setName("Auswahl NAU");
		_teilnahmeNAUSet.add(_teilnahmeNAUA3Ja);
		_teilnahmeNAUSet.add(_teilnahmeNAUA3Nein);
		
		_pferdeMilchFleischJa = new JRadioButton( "Ja");
		_pferdeMilchFleischJa.setName("Pferde Ja");
		_pferdeMilchFleischNein = new JRadioButton( "Nein");
		_pferdeMilchFleischNein.setName("Pferde Nein");
		_pferdeSet = new ButtonSet();
		_pferdeSet.setName("Auswahl Pferdehaltung");
		_pferdeSet.add(_pferdeMilchFleischJa);
		_pferdeSet.add(_pferdeMilchFleischNein);

		tfpb.addNonBaselineRow(new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _tierhaltungJa, _tierhaltungNein, SammelAntragUtils.addLongLabelFieldJustify("Ich halte / Wir halten die nachfolgend aufgeführten Nutztiere:"), SammelAntragUtils.addBlankLabel() }) });
		
		// The three-space label indents the NAU row and the horse row under the livestock
		// question.
		tfpb.addNonBaselineRow(new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), _teilnahmeNAUA3Ja, _teilnahmeNAUA3Nein, SammelAntragUtils.addLongLabelFieldJustify("Ich nehme / Wir nehmen an der Maßnahme AUM BV2 (emissionsarme Ausbringung von Gülle / Substraten) teil. Bitte geben Sie den Bestand der gülleproduzierenden Tiere an (die Weidehaltung ist zu berücksichtigen).") }) });

		// Block Pferde
		tfpb.addNonBaselineRow(new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), _pferdeMilchFleischJa, _pferdeMilchFleischNein, SammelAntragUtils.addLongLabelFieldJustify("Ich halte / Wir halten Pferde vorrangig zur Erzeugung von Milch und / oder Fleisch.") }) });
		
		tierhaltungsPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 4. Tierhaltung im Antragsjahr "));
		tierhaltungsPanel.add(_tierhaltungSet);
		tierhaltungsPanel.add(_teilnahmeNAUSet); 
		tierhaltungsPanel.add(_pferdeSet);
		
		// The whole section becomes the only row of the outer builder.
		fpb.addRow(new JComponent[] { tierhaltungsPanel });
	}

	/**
	 * @return Returns the JRadioButton _tierhaltungJa.
	 */
	
	public JRadioButton getTierhaltungJa() {
		return _tierhaltungJa;
	}
	
	/**
	 * @return Returns the JRadioButton _tierhaltungNein
	 */
	
	public JRadioButton getTierhaltungNein() {
		return _tierhaltungNein;
	}

	/**
	 * @return Returns the JRadioButton _teilnahmeNAUA3Ja.
	 */
	public JRadioButton getTeilnahmeNAUA3Ja() {
		return _teilnahmeNAUA3Ja;
	}

	/**
	 * @return Returns the JRadioButton _teilnahmeNAUA3Nein.
	 */
	public JRadioButton getTeilnahmeNAUA3Nein() {
		return _teilnahmeNAUA3Nein;
	}

	/**
	 * @return Returns the JRadioButton _pferdeMilchFleischJa.
	 */
	public JRadioButton getPferdeMilchFleischJa() {
		return _pferdeMilchFleischJa;
	}

	/**
	 * @return Returns the JRadioButton _pferdeMilchFleischNein.
	 */
	public JRadioButton getPferdeMilchFleischNein() {
		return _pferdeMilchFleischNein;
	}

	/**
	 * @return Returns the ButtonSet.
	 */
	protected ButtonSet getTierhaltungSet() {
		return _tierhaltungSet;
	}

	/**
	 * @return Returns the ButtonSet.
	 */
	protected ButtonSet getTeilnahmeNAUSet() {
		return _teilnahmeNAUSet;
	}

	/**
	 * @return Returns the ButtonSet.
	 */
	public static ButtonSet getPferdeSet() {
		// Returns the set of the most recently constructed editor, or null before any editor has
		// been built.
		return _pferdeSet;
	}
	
	/**
	 * Autoboxes the primitive flag, so the result is never null.
	 */
	public static Boolean getHasPferde() {
		return _hasPferde;
	}
	
	/**
	 * Passing null throws a NullPointerException when the value is unboxed into the primitive
	 * field.
	 */
	public static void setHasPferde(Boolean hasPferde) {
		_hasPferde = hasPferde;
	}

}
