/*
 * Builds a Swing form page of mostly yes/no questions, numbered 4.2 to 4.8 in the border titles,
 * and exposes every control through getters so other code can read and set the answers. The
 * constructor runs initComponents, which calls one create method per section. Each create method
 * makes its own JPanel with a nested FolderPanelBuilder, lays out the rows, groups the answer
 * buttons in named ButtonSets that are added to the section panel, and hands the section panel to
 * the outer builder as a row. The year-dependent rows take their year from
 * RuntimeUtilsCommon.JAHR. After layout, the editor's children go to PlausibilitySammelantrag
 * twice, first for background colours and then for names, so both calls depend on the layout being
 * finished.
 */
package de.solvolia.sla.client.andi.sammelantrag.page03;

import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Extends JPanel so the whole page is one component; the outer builder in initComponents lays the
 * section panels out on this editor.
 */
public class SammelAntragPage03Editor extends JPanel {

	/**
	 * Ja/Nein pair for the mineral oil and fuel storage question, grouped in
	 * _lagerungTreibstoffSet; the same pair-plus-set pattern repeats for most questions below.
	 */
	private JRadioButton _lagerungTreibstoffJa;
	private JRadioButton _lagerungTreibstoffNein;
	private ButtonSet _lagerungTreibstoffSet;

	private JRadioButton _lagerungPflanzenschutzJa;
	private JRadioButton _lagerungPflanzenschutzNein;
	private ButtonSet _lagerungPflanzenschutzSet;

	/**
	 * Vj fields belong to the row whose label shows JAHR minus one, and Aj fields to the row whose
	 * label shows JAHR itself; the Wirtschaftsdünger fields below follow the same split.
	 */
	private JRadioButton _klaerschlammVjJa;
	private JRadioButton _klaerschlammVjNein;
	private ButtonSet _klaerschlammVjSet;

	private JRadioButton _klaerschlammAjJa;
	private JRadioButton _klaerschlammAjNein;
	private ButtonSet _klaerschlammAjSet;

	private JRadioButton _aufnahmeWirtschaftsduengerVjJa;
	private JRadioButton _aufnahmeWirtschaftsduengerVjNein;
	private ButtonSet _aufnahmeWirtschaftsduengerVjSet;

	private JRadioButton _aufnahmeWirtschaftsduengerAjJa;
	private JRadioButton _aufnahmeWirtschaftsduengerAjNein;
	private ButtonSet _aufnahmeWirtschaftsduengerAjSet;

	private JRadioButton _organischerDuengerJa;
	private JRadioButton _organischerDuengerNein;
	private ButtonSet _organischerDuengerSet;
	/**
	 * Created without text, icon or listener in this class; callers reach it through
	 * getBtnInfoOrganischerDuenger to give it behaviour.
	 */
	private JButton _btnInfoOrganischerDuenger;

	/**
	 * A single checkbox with no Nein counterpart and no ButtonSet, unlike every other question on
	 * this page.
	 */
	private JCheckBox _futtermittelJa;
	private JButton _btnInfoFuttermittel;

	private JRadioButton _teilnahmeZertifizierungJa;
	private JRadioButton _teilnahmeZertifizierungNein;
	private ButtonSet _teilnahmeZertifizierungSet;
	/**
	 * The four options of the sub-question in 4.7 share the one _teilnahmeZertifizierungUnterSet
	 * instead of forming pairs; they get empty text because their wording sits in labels beside
	 * them.
	 */
	private JRadioButton _zertifizierungGesamterBetriebJn;
	private JRadioButton _zertifizierungPflanzenproduktionJn;
	private JRadioButton _zertifizierungTierproduktionJn;
	private JRadioButton _zertifizierungEinzelneProduktionsverfahrenJn;
	private ButtonSet _teilnahmeZertifizierungUnterSet;

	private JRadioButton _wasserentnahmeJa;
	private JRadioButton _wasserentnahmeNein;
	private ButtonSet _wasserentnahmeSet;

	/**
	 * initComponents must run before setElementNames, because getComponents returns only children
	 * already added; in the reverse order the naming pass would receive an empty array.
	 */
	public SammelAntragPage03Editor() {
		super();
		this.setName("SammelAntragPage03Editor");
		initComponents();
		setElementNames();
	}

	private void setElementNames() {
		PlausibilitySammelantrag.setMissingComponentNames(getName(),this.getComponents());
	}

	private void initComponents() {
		// The outer builder lays out directly on this editor; each create method builds its own
		// inner builder for its section panel and passes the finished panel back to this one.
		FolderPanelBuilder builder = new FolderPanelBuilder(this,
				ListSelection.SINGLE_SELECTION);

		// The call order matches the section numbers 4.2 through 4.8 in the border titles.
		createLagerstaettenPanel(builder);
		createKlaerschlammPanel(builder);
		createWirtschaftsduengerPanel(builder);
		createOrganischeDuengemittelPanel(builder);
		createFuttermittelPanel(builder);
		createTeilnahmeZertifizierungPanel(builder);
		createWasserentnahmePanel(builder);
		
		// Runs after all seven sections exist, so the array it gets holds whatever the outer
		// builder placed on this editor; getComponents returns direct children only, not the
		// nested buttons.
		PlausibilitySammelantrag.setBackgroundcolorForComponent(this.getComponents());
	}

	private void createLagerstaettenPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("LagerstaettenPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_lagerungTreibstoffJa = new JRadioButton("Ja");
		_lagerungTreibstoffJa.setName("Treibstoff Ja");
		_lagerungTreibstoffNein = new JRadioButton("Nein");
		_lagerungTreibstoffNein.setName("Treibstoff Nein");
		// Both rows put the Ja button, then the Nein button, then the question label; only this
		// first row passes an extra trailing blank label.
		panelBuilder.addNonBaselineRow(new Split(
				_lagerungTreibstoffJa,
				_lagerungTreibstoffNein,
				SammelAntragUtils.addLongLabelFieldJustify("Auf meinem / unserem Betrieb befindet sich eine Lagerstätte für Mineralöle / Treibstoffe."), 
				SammelAntragUtils.addBlankLabel()));
		

		_lagerungPflanzenschutzJa = new JRadioButton("Ja");
		_lagerungPflanzenschutzJa.setName("Pflanzenschutz Ja");
		_lagerungPflanzenschutzNein = new JRadioButton("Nein");
		_lagerungPflanzenschutzNein.setName("Pflanzenschutz Nein");
		panelBuilder.addNonBaselineRow(new Split(
				_lagerungPflanzenschutzJa,
				_lagerungPflanzenschutzNein,
				SammelAntragUtils.addLongLabelFieldJustify("Auf meinem / unserem Betrieb befindet sich eine Lagerstätte für Pflanzenschutzmittel.")));

		// The sets are built after the rows are laid out; the buttons are already held in fields,
		// so grouping them later still refers to the same components shown in the rows.
		_lagerungTreibstoffSet = new ButtonSet();
		_lagerungTreibstoffSet.setName("Auswahl für Mineralöle / Treibstoffe");
		_lagerungTreibstoffSet.add(_lagerungTreibstoffJa);
		_lagerungTreibstoffSet.add(_lagerungTreibstoffNein);
		_lagerungPflanzenschutzSet = new ButtonSet();
		_lagerungPflanzenschutzSet.setName("Auswahl für Pflanzenschutzmittel");
		_lagerungPflanzenschutzSet.add(_lagerungPflanzenschutzJa);
		_lagerungPflanzenschutzSet.add(_lagerungPflanzenschutzNein);

		// The border takes this editor's font as it stands during construction.
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.2 Lagerstätten für Mineralöle / Treibstoffe und / oder Pflanzenschutzmittel "));
		// The ButtonSets are added to the section panel as components, alongside the rows the
		// inner builder already placed there.
		buildPanel.add(_lagerungTreibstoffSet);
		buildPanel.add(_lagerungPflanzenschutzSet);
		builder.addRow(buildPanel);
	}

	private void createKlaerschlammPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("KlaerschlammPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_klaerschlammVjJa = new JRadioButton("Ja");
		_klaerschlammVjJa.setName("Klär VJ Ja");
		_klaerschlammVjNein = new JRadioButton("Nein");
		_klaerschlammVjNein.setName("Klär VJ Nein");
		// The label text is fixed when the editor is built: with JAHR holding N, this row shows N
		// minus one through intValue, and the next row shows N through toString.
		panelBuilder.addNonBaselineRow(new Split(
				_klaerschlammVjJa,
				_klaerschlammVjNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich habe / Wir haben in " + (RuntimeUtilsCommon.JAHR.intValue() - 1) + " Klärschlamm ausgebracht."), 
				SammelAntragUtils.addBlankLabel()));
		

		_klaerschlammAjJa = new JRadioButton("Ja");
		_klaerschlammAjJa.setName("Klär AJ Ja");
		_klaerschlammAjNein = new JRadioButton("Nein");
		_klaerschlammAjNein.setName("Klär AJ Nein");
		panelBuilder.addNonBaselineRow(new Split(
				_klaerschlammAjJa,
				_klaerschlammAjNein,
				SammelAntragUtils
						.addLongLabelFieldJustify("Ich habe / Wir haben in "
								+ RuntimeUtilsCommon.JAHR.toString() + " "
								+ " Klärschlamm ausgebracht bzw. ich beabsichtige / wir beabsichtigen, Klärschlamm in " +
								RuntimeUtilsCommon.JAHR.toString() +
								" auszubringen.")));

		_klaerschlammVjSet = new ButtonSet();
		// Putting the year in the set name keeps the two Klärschlamm set names apart, N minus one
		// here and N in the next set.
		_klaerschlammVjSet.setName("Auswahl Klärschlamm " + (RuntimeUtilsCommon.JAHR.intValue() - 1));
		_klaerschlammVjSet.add(_klaerschlammVjJa);
		_klaerschlammVjSet.add(_klaerschlammVjNein);
		_klaerschlammAjSet = new ButtonSet();
		_klaerschlammAjSet.setName("Auswahl Klärschlamm " + RuntimeUtilsCommon.JAHR.toString());
		_klaerschlammAjSet.add(_klaerschlammAjJa);
		_klaerschlammAjSet.add(_klaerschlammAjNein);

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.3 Ausbringung von Klärschlamm "));
		buildPanel.add(_klaerschlammVjSet);
		buildPanel.add(_klaerschlammAjSet);

		builder.addRow(buildPanel);
	}

	private void createWirtschaftsduengerPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("WirtschaftsduengerPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel,
				ListSelection.SINGLE_SELECTION);

		_aufnahmeWirtschaftsduengerVjJa = new JRadioButton("Ja");
		_aufnahmeWirtschaftsduengerVjJa.setName("Wirtschaftsdünger VJ Ja");
		_aufnahmeWirtschaftsduengerVjNein = new JRadioButton("Nein");
		_aufnahmeWirtschaftsduengerVjNein.setName("Wirtschaftsdünger VJ Nein");
		// Here the set is created before its row is laid out, the reverse of the order in 4.2 and
		// 4.3.
		_aufnahmeWirtschaftsduengerVjSet = new ButtonSet();
		_aufnahmeWirtschaftsduengerVjSet.setName("Auswahl Wirtschaftsdünger");
		_aufnahmeWirtschaftsduengerVjSet.add(_aufnahmeWirtschaftsduengerVjJa);
		_aufnahmeWirtschaftsduengerVjSet.add(_aufnahmeWirtschaftsduengerVjNein);
		panelBuilder.addNonBaselineRow(new Split(
				_aufnahmeWirtschaftsduengerVjJa,
				_aufnahmeWirtschaftsduengerVjNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich habe / Wir haben in "
						+ (RuntimeUtilsCommon.JAHR.intValue() - 1) + " Wirtschaftsdünger (inkl. Gärreste aus Biogasanlagen) von anderen Betrieben aufgenommen."),
				SammelAntragUtils.addBlankLabel()));

		_aufnahmeWirtschaftsduengerAjJa = new JRadioButton("Ja");
		_aufnahmeWirtschaftsduengerAjJa.setName("Wirtschaftsdünger AJ Ja");
		_aufnahmeWirtschaftsduengerAjNein = new JRadioButton("Nein");
		_aufnahmeWirtschaftsduengerAjNein.setName("Wirtschaftsdünger AJ Nein");
		_aufnahmeWirtschaftsduengerAjSet = new ButtonSet();
		_aufnahmeWirtschaftsduengerAjSet.setName("Auswahl Wirtschaftsdünger " + RuntimeUtilsCommon.JAHR.toString());
		_aufnahmeWirtschaftsduengerAjSet.add(_aufnahmeWirtschaftsduengerAjJa);
		_aufnahmeWirtschaftsduengerAjSet.add(_aufnahmeWirtschaftsduengerAjNein);
		// Concatenating JAHR directly renders it through toString, the same text the Klärschlamm
		// current-year row uses.
		panelBuilder.addNonBaselineRow(new Split(
				_aufnahmeWirtschaftsduengerAjJa,
				_aufnahmeWirtschaftsduengerAjNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich habe / Wir haben in " 
						+ RuntimeUtilsCommon.JAHR 
						+ " Wirtschaftsdünger (inkl. Gärreste aus Biogasanlagen) aufgenommen bzw. ich beabsichtige / wir beabsichtigen, Wirtschaftsdünger (inkl. Gärreste aus Biogasanlagen) " +
								"von anderen Betrieben aufzunehmen."), SammelAntragUtils.addBlankLabel()));

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.4 Aufnahme von Wirtschaftsdünger "));
		buildPanel.add(_aufnahmeWirtschaftsduengerVjSet);
		buildPanel.add(_aufnahmeWirtschaftsduengerAjSet);

		builder.addRow(buildPanel);
	}

	private void createOrganischeDuengemittelPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("OrganischeDuengemittelPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_organischerDuengerJa = new JRadioButton ("Ja");
		_organischerDuengerJa.setName("Düngemittel Ja");
		_organischerDuengerNein = new JRadioButton("Nein");
		_organischerDuengerNein.setName("Düngemittel Nein");

		_organischerDuengerSet = new ButtonSet();
		_organischerDuengerSet.setName("Auswahl Düngemittel");
		_organischerDuengerSet.add(_organischerDuengerJa);
		_organischerDuengerSet.add(_organischerDuengerNein);

		_btnInfoOrganischerDuenger = new JButton();
		_btnInfoOrganischerDuenger.setName("Infobutton Dünger");

		// The Split closes after the label, so the blank label and the info button reach
		// addNonBaselineRow as separate arguments next to the Split rather than inside it.
		panelBuilder.addNonBaselineRow(new Split(
				_organischerDuengerJa,
				_organischerDuengerNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich beziehe bzw. verwende / Wir beziehen bzw. verwenden organische Düngemittel oder Bodenverbesserungsmittel aus Materialien tierischen Ursprungs oder organische Düngemittel oder Bodenverbesserungsmittel, " +
						"die Materialien tierischen Ursprungs enthalten (<b>nicht gemeint ist hier der Einsatz von Gülle, Jauche oder Stallmist</b>).")),
				SammelAntragUtils.addBlankLabel(), _btnInfoOrganischerDuenger);


		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.5 Anwendung von bestimmten organischen Dünge- oder Bodenverbesserungsmitteln aus oder mit Materialien tierischen Ursprungs "));
		// Only one ButtonSet in this section; the info button is placed by the row call, not added
		// to the panel directly.
		buildPanel.add(_organischerDuengerSet);
		builder.addRow(buildPanel);
	}


	private void createFuttermittelPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("FuttermittelPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		// A note row comes first so the hint that the answer is voluntary sits above the checkbox.
		panelBuilder.addNonBaselineRow(
				SammelAntragUtils.addLongLabelFieldJustify("(Die Angabe ist freiwillig und " +
						"dient für Kontrollzwecke nach Futtermittelrecht)"));

		_futtermittelJa = new JCheckBox();
		_futtermittelJa.setName("Futtermittel Ja");
		_btnInfoFuttermittel = new JButton();
		_btnInfoFuttermittel.setName("Infobutton Futtermittel");

		// Same argument shape as in 4.5: the Split holds the checkbox and its label, while the
		// blank label and info button are passed beside it.
		panelBuilder.addNonBaselineRow(new Split(
				_futtermittelJa,
				SammelAntragUtils.addLongLabelFieldJustify("Ich mische / Wir mischen für den Bedarf meines / unseres Betriebes Futtermittel unter Verwendung von Zusatzstoffen oder Zusatzstoffe enthaltenden Vormischungen, z.B. zur Konservierung von Feuchtgetreide oder zum Einsatz in Flüssigmischanlagen. Silierzusatzstoffe sind in diesem Zusammenhang ausgenommen.")),
				SammelAntragUtils.addBlankLabel(),
				_btnInfoFuttermittel);

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.6 Mischung von Futtermitteln unter Verwendung von Zusatzstoffen für den eigenen Bedarf "));
		// No ButtonSet is added for this section because the checkbox stands alone.
		builder.addRow(buildPanel);
	}

	private void createTeilnahmeZertifizierungPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("TeilnahmeZertifizierungPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_teilnahmeZertifizierungJa = new JRadioButton("Ja");
		_teilnahmeZertifizierungJa.setName("Zertifizierung Ja");
		_teilnahmeZertifizierungNein = new JRadioButton("Nein");
		_teilnahmeZertifizierungNein.setName("Zertifizierung Nein");
		panelBuilder.addNonBaselineRow(
				new Split(_teilnahmeZertifizierungJa,
								_teilnahmeZertifizierungNein,
								SammelAntragUtils.addLongLabelFieldJustify("Ich nehme / Wir nehmen an einem " +
										"oder mehreren anerkannten Betriebsberatungs-/Zertifizierungssystemen teil."), SammelAntragUtils.addBlankLabel()
						));
		// This hint row sits between the Ja/Nein row and the nested sub-option panel.
		panelBuilder.addNonBaselineRow(SammelAntragUtils.addLongLabelFieldJustify("<b>Hinweis:</b> Ausgenommen ist an dieser Stelle die Zertifizierung durch eine Öko-Kontrollstelle, denn die Abfrage dazu erfolgt unter Ziffer 2.3."));

		_teilnahmeZertifizierungSet = new ButtonSet();
		_teilnahmeZertifizierungSet.setName("Auswahl Zertifizierungssystemen");
		_teilnahmeZertifizierungSet.add(_teilnahmeZertifizierungJa);
		_teilnahmeZertifizierungSet.add(_teilnahmeZertifizierungNein);

		// This call also assigns _teilnahmeZertifizierungUnterSet, so it must come before the add
		// at the end of this method; otherwise that add would receive null and JPanel.add would
		// throw a NullPointerException.
		JPanel buildPanelInternal = createTeilnahmeZertifizierungInternalPanel();
		buildPanel.setName("PanelTeilnahmeZertifizierungInternal");
		// The inner panel becomes one row of this section's builder rather than a separate section
		// of the page.
		panelBuilder.addRow(buildPanelInternal);


		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.7 Teilnahme an Betriebsberatungs-/Zertifizierungssystemen "));
		buildPanel.add(_teilnahmeZertifizierungSet);
		// The sub-option set is added to this outer section panel, not to the inner panel that
		// holds its buttons.
		buildPanel.add(_teilnahmeZertifizierungUnterSet);

		builder.addRow(buildPanel);
	}

	/**
	 * Builds the nested sub-question of 4.7 and returns it without placing it anywhere; the caller
	 * adds it as a row. As a side effect it assigns the four option fields and
	 * _teilnahmeZertifizierungUnterSet, so the caller may read that field only after calling this.
	 */
	private JPanel createTeilnahmeZertifizierungInternalPanel() {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("TeilnahmeZertifizierungInternalPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel,
				ListSelection.SINGLE_SELECTION);

		_zertifizierungGesamterBetriebJn = new JRadioButton("");
		_zertifizierungGesamterBetriebJn.setName("Gesamtbetrieb Ja");

		_zertifizierungPflanzenproduktionJn = new JRadioButton("");
		_zertifizierungPflanzenproduktionJn.setName("Pflanzenproduktion Ja");

		_zertifizierungTierproduktionJn = new JRadioButton("");
		_zertifizierungTierproduktionJn.setName("Tierproduktion Ja");

		_zertifizierungEinzelneProduktionsverfahrenJn = new JRadioButton("");
		_zertifizierungEinzelneProduktionsverfahrenJn.setName("Einzelne Produktion Ja");

		// Only the first option row carries a trailing blank label, as the first row in the other
		// sections does.
		panelBuilder.addNonBaselineRow(
				new Split(_zertifizierungGesamterBetriebJn, SammelAntragUtils.addLongLabelFieldJustify("den gesamten Betrieb"),
								SammelAntragUtils.addBlankLabel()));
		panelBuilder.addNonBaselineRow(
				new Split(_zertifizierungPflanzenproduktionJn,
								SammelAntragUtils.addLongLabelFieldJustify("nicht den gesamten Betrieb, aber die gesamte Pflanzenproduktion")));
		panelBuilder.addNonBaselineRow(
				new Split(_zertifizierungTierproduktionJn,
								SammelAntragUtils.addLongLabelFieldJustify("nicht den gesamten Betrieb, aber die gesamte Tierproduktion")));
		panelBuilder.addNonBaselineRow(
				new Split(_zertifizierungEinzelneProduktionsverfahrenJn,
								SammelAntragUtils.addLongLabelFieldJustify("einzelne Produktionsverfahren")));

		// All four options join one set, so this group has four members instead of a Ja/Nein pair.
		_teilnahmeZertifizierungUnterSet = new ButtonSet();
		_teilnahmeZertifizierungUnterSet.setName("Zusammenfassung von Zertifizierungssystemen");
		_teilnahmeZertifizierungUnterSet.add(_zertifizierungGesamterBetriebJn);
		_teilnahmeZertifizierungUnterSet.add(_zertifizierungPflanzenproduktionJn);
		_teilnahmeZertifizierungUnterSet.add(_zertifizierungTierproduktionJn);
		_teilnahmeZertifizierungUnterSet.add(_zertifizierungEinzelneProduktionsverfahrenJn);

		// A plain TitledBorder, unlike the setBigTitledBorder used for the numbered sections, sets
		// this sub-panel apart inside 4.7.
		buildPanel.setBorder(new TitledBorder(" Das Betriebsberatungs-/Zertifizierungssystem umfasst bzw. die Betriebsberatungs-/Zertifizierungssysteme umfassen "));
		return buildPanel;
	}

	private void createWasserentnahmePanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("WasserentnahmePanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_wasserentnahmeJa = new JRadioButton("Ja");
		_wasserentnahmeJa.setName("Wasserentnahme Ja");
		_wasserentnahmeNein = new JRadioButton("Nein");
		_wasserentnahmeNein.setName("Wasserentnahme Nein");
		// The label covers both current and planned water use, so one Ja/Nein pair answers both,
		// unlike 4.3 and 4.4, which give the previous year its own row.
		panelBuilder.addNonBaselineRow(new Split(
				_wasserentnahmeJa,
				_wasserentnahmeNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich entnehme / Wir entnehmen Wasser aus oberirdischen Gewässern oder dem Grundwasser " +
								"zur Beregnung oder Bewässerung meiner / unserer landwirtschaftlichen Flächen oder ich beabsichtige / wir beabsichtigen, " +
								"dieses noch im Laufe des Jahres zu tun."), SammelAntragUtils.addBlankLabel()));

		_wasserentnahmeSet = new ButtonSet();
		_wasserentnahmeSet.setName("Wasserentnahme");
		_wasserentnahmeSet.add(_wasserentnahmeJa);
		_wasserentnahmeSet.add(_wasserentnahmeNein);

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.8 Wasserentnahme zur Bewässerung von Flächen "));
		buildPanel.add(_wasserentnahmeSet);

		builder.addRow(buildPanel);
	}

	/**
	 * Each getter returns the live component held in its field, not a copy, so callers that read
	 * or change a selection act on the displayed form. Every field has a getter here or in the
	 * blocks below, and all are non-null once the constructor has returned.
	 */
	public JRadioButton getLagerungTreibstoffJa() { return _lagerungTreibstoffJa; }
	public JRadioButton getLagerungTreibstoffNein()	{ return _lagerungTreibstoffNein; }
	public JRadioButton getLagerungPflanzenschutzJa() { return _lagerungPflanzenschutzJa; }
	public JRadioButton getLagerungPflanzenschutzNein() { return _lagerungPflanzenschutzNein; }
	public JRadioButton getKlaerschlammVjJa() { return _klaerschlammVjJa; }
	public JRadioButton getKlaerschlammVjNein() { return _klaerschlammVjNein; }
	public JRadioButton getKlaerschlammAjJa() { return _klaerschlammAjJa; }
	public JRadioButton getKlaerschlammAjNein() { return _klaerschlammAjNein; }
	public ButtonSet getKlaerschlammVjSet() { return this._klaerschlammVjSet; }
	public ButtonSet getKlaerschlammAjSet() { return this._klaerschlammAjSet; }
	public JRadioButton getAufnahmeWirtschaftsduengerVjJa() { return _aufnahmeWirtschaftsduengerVjJa; }
	public JRadioButton getAufnahmeWirtschaftsduengerVjNein() { return _aufnahmeWirtschaftsduengerVjNein; }
	public JRadioButton getOrganischerDuengerJa() { return _organischerDuengerJa;}
	public JRadioButton getOrganischerDuengerNein() { return _organischerDuengerNein;}
	public ButtonSet getOrganischerDuengerSet() { return _organischerDuengerSet; }	
	public JCheckBox getFuttermittelJa() { return _futtermittelJa; }
	public JRadioButton getTeilnahmeZertifizierungJa() { return _teilnahmeZertifizierungJa; }
	public JRadioButton getTeilnahmeZertifizierungNein() { return this._teilnahmeZertifizierungNein; }
	public JRadioButton getZertifizierungGesamterBetriebJn() { return _zertifizierungGesamterBetriebJn; }
	public JRadioButton getZertifizierungPflanzenproduktionJn() { return _zertifizierungPflanzenproduktionJn; }
	public JRadioButton getZertifizierungTierproduktionJn() { return _zertifizierungTierproduktionJn; }
	public JRadioButton getZertifizierungEinzelneProduktionsverfahrenJn() { return _zertifizierungEinzelneProduktionsverfahrenJn; }
	public JRadioButton getWasserentnahmeJa() { return _wasserentnahmeJa; }
	public JRadioButton getWasserentnahmeNein() { return _wasserentnahmeNein; }

	/**
	 * Set getters let callers treat a question as one unit; the getters for the Klärschlamm and
	 * Organischer Dünger sets sit in the block above.
	 */
	public ButtonSet getLagerungTreibstoffSet() { return _lagerungTreibstoffSet; }
	public ButtonSet getLagerungPflanzenschutzSet() { return _lagerungPflanzenschutzSet; }
	public ButtonSet getAufnahmeWirtschaftsduengerVjSet() { return _aufnahmeWirtschaftsduengerVjSet; }
	public ButtonSet getTeilnahmeZertifizierungSet() { return _teilnahmeZertifizierungSet; }
	public ButtonSet getTeilnahmeZertifizierungUnterSet() { return _teilnahmeZertifizierungUnterSet; }
	public ButtonSet getWasserentnahmeSet() { return _wasserentnahmeSet; }

	/**
	 * Both info buttons are exposed so behaviour can be attached outside this class, since none is
	 * set here.
	 */
	public JButton getBtnInfoOrganischerDuenger() {
		return _btnInfoOrganischerDuenger;
	}

	public JButton getBtnInfoFuttermittel() {
		return _btnInfoFuttermittel;
	}

	/**
	 * The previous-year counterparts of these three getters are getAufnahmeWirtschaftsduengerVjJa,
	 * getAufnahmeWirtschaftsduengerVjNein and getAufnahmeWirtschaftsduengerVjSet.
	 */
	public JRadioButton getAufnahmeWirtschaftsduengerAjJa() {
		return _aufnahmeWirtschaftsduengerAjJa;
	}

	public JRadioButton getAufnahmeWirtschaftsduengerAjNein() {
		return _aufnahmeWirtschaftsduengerAjNein;
	}

	public ButtonSet getAufnahmeWirtschaftsduengerAjSet() {
		return _aufnahmeWirtschaftsduengerAjSet;
	}
}
