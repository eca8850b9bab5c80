/*
 * Builds the Swing form for sections 1.1 and 1.2 of a Sammelantrag page. These cover company and
 * legal form, Samtgemeinde details, mutual power of attorney, and a members hint with an add
 * button. The constructor assembles three titled sections into this panel through
 * FolderPanelBuilder in a fixed order. It then passes the finished component tree to
 * PlausibilitySammelantrag for naming and background colouring. Helper methods create the widgets
 * and store them in instance fields, and later steps read fields that an earlier helper filled, so
 * the call order inside the build methods matters. No listeners or data loading happen here;
 * callers reach every widget through the getters.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel that serves as its own view. All widgets are created once in the constructor, so the
 * getters return the same instances for the panel's lifetime, except where setRechtsformText
 * replaces the label reference.
 */
public class SammelAntragPage01Teil02aEditor extends JPanel {

	/**
	 * Length limits in characters. _maxLengthGebOrt sizes both the birth-place field and the
	 * founding-place field, and _maxLengthSamtgemeindeName caps the Samtgemeinde name width; the
	 * other two are only exposed through getters.
	 */
	private final int _maxLengthSonstUnternemen = 60;
	private final int _maxLengthGebOrt = 50;
	private final int _maxLengthSamtgemeindeName = 60;
	private final int _maxLengthPlz = 10;

	/**
	 * Two distinct labels with identical text, icon, styling and component name.
	 * _keineAngabeErforderlichMitgliederLabel heads section 1.1 and _keineAngabeErforderlichLabel
	 * heads section 1.2.
	 */
	private JLabel _keineAngabeErforderlichLabel;
	private JLabel _keineAngabeErforderlichMitgliederLabel;

	private JRadioButton _einzelUnternehmen;
	private JRadioButton _hauptErwerb;
	private JRadioButton _nebenErwerb;
	/**
	 * Filled in createInternalEinzelPanel and attached to the outer 1.1 panel at the end of
	 * createAngabenZurPersonPanel.
	 */
	private ButtonSet _erwerbButtonset;
	private JTextField _geburtsDatumField;
	private JTextField _geburtsOrtField;
	private JRadioButton _geschlechtMann;
	private JRadioButton _geschlechtFrau;
	private ButtonSet _geschlechtSet;

	private JLabel _rechtsformText;
	private JCheckBox _sonstigerELER;
	/**
	 * In this class this set receives only _einzelUnternehmen.
	 */
	private ButtonSet _rechtsformButtonset;
	private JTextField _gruendungsDatumField;
	private JTextField _gruendungsOrt;
	private JRadioButton _rechtsformJuristischJa;
	private JRadioButton _rechtsformJuristischNein;
	private ButtonSet _rechtsformJuristischSet;
	private JButton _btnInfoRechtsform;

	private JRadioButton _samtgemeindeGemaessNgoJa;
	private JRadioButton _samtgemeindeGemaessNgoNein;
	private ButtonSet _samtgemeindeGemaessNgoSet;
	private JRadioButton _samtgemeinde;
	private JRadioButton _mitgliedsgemeinde;
	private ButtonSet _samtmitgliedsgemeindeSet;
	private JTextField _samtgemeindeName;

	private JButton _btnInfoZusatzangabenGbr;
	private JRadioButton _vollmachtGegenseitigJa;
	private JRadioButton _vollmachtGegenseitigNein;
	private ButtonSet _vollmachtSet;


	private JButton _addMitglied;

	final SammelAntragEditorPanel _parent;

	/**
	 * Order matters. The name must be set before setElementNames, which passes getName() on, and
	 * initComponents must run before it so that getComponents() returns the finished sections.
	 */
	public SammelAntragPage01Teil02aEditor(SammelAntragEditorPanel parent) {
		setName("SammelAntragPage01Teil02aEditor");

		_parent = parent;
		initComponents();
		setElementNames();
	}

	private void setElementNames() {
		// Passes this panel's name and its direct child components, which after initComponents are
		// the three section panels.
		PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
	}

	private void initComponents() {

		// The outer builder lays the three sections into this panel top to bottom, one row each,
		// in the order of the calls below.
		FolderPanelBuilder builder = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);

		//------------------1.1 Angaben zur Person und Rechtsform
		createAngabenZurPersonPanel(builder);
		
		//------------------1.2 Vollmacht Gegenseitig
		createVollmachtPanel(builder);

		//------------------Mitglieder
		createMitgliederPanel(builder);
		
		// Runs last, so every section panel already sits in this panel when the colours are
		// applied.
		PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
	}

	/**
	 * Builds section 1.1 from an info label and three titled sub-panels (1.1.1 company form, 1.1.2
	 * legal form, 1.1.3 Samtgemeinde details), then attaches four button sets to the outer panel.
	 * The two sub-panel helpers must run before the Rechtsform part and before the final add
	 * calls, because they create _einzelUnternehmen, _erwerbButtonset and _geschlechtSet; if the
	 * steps were reordered, null would be passed instead.
	 */
	private void createAngabenZurPersonPanel(FolderPanelBuilder builder) {

		JPanel buildPanel = new JPanel();
		buildPanel.setName("AngabenZurPersonPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		// Same text, icon, bold font and blue colour as the label in section 1.2; it forms the
		// first row of the 1.1 panel.
		_keineAngabeErforderlichMitgliederLabel = SammelAntragUtils.addLongLabelFieldJustify(TexteSammelantrag.ANGABEN_NICHT_BEARBEITBAR_SHORT.getText());
		_keineAngabeErforderlichMitgliederLabel.setName("keine Angabe erforderlich Label");
		_keineAngabeErforderlichMitgliederLabel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
		_keineAngabeErforderlichMitgliederLabel.setFont(RuntimeUtils.zeichensatzFett);
		_keineAngabeErforderlichMitgliederLabel.setForeground(Color.BLUE);
		panelBuilder.addNonBaselineRow(new Split(_keineAngabeErforderlichMitgliederLabel));

		//------------------------------------------------------------------------------------------unternehmenstyp: einzel, personen
		JPanel buildPanelIntern = new JPanel();
		buildPanelIntern.setName("PanelIntern");

		FolderPanelBuilder panelBuilderIntern = new FolderPanelBuilder(buildPanelIntern, ListSelection.SINGLE_SELECTION);

		// einzel unternehmen
		JPanel buildPanelEinzel = createInternalEinzelPanel();
		buildPanelEinzel.setName("PanelEinzel");

		// Person/natürlicher Person
		JPanel buildPanelPerson = createInternalPersonPanel();
		buildPanelPerson.setName("PanelPerson");

		// Places the Einzel and Person sub-panels side by side in one row, with a three-space
		// label acting as spacer between them.
		panelBuilderIntern.addNonBaselineRow(new Split(buildPanelEinzel, new JLabel("   "), buildPanelPerson));

		//------------------------------------------------------------------------------------------unternehmenstyp: sonstiger Landwirtschaft(ELER)
		_sonstigerELER = new JCheckBox("Sonstiger Landbewirtschafter (ELER)");
		_sonstigerELER.setName("Sonstiger");
		_sonstigerELER.setPreferredSize(new Dimension(10, 20));
		// Starts disabled. Nothing in this class enables it, so any enabling goes through
		// getSonstigerELER.
		_sonstigerELER.setEnabled(false);

		panelBuilderIntern.addNonBaselineRow(new Split(_sonstigerELER,
				SammelAntragUtils.addLongLabelFieldJustify(" (Gilt für Bewirtschafter, die keine Direktzahlung beantragen und die nicht landwirtschaftliche Betriebe sind. z. B. Naturschutzverbände, Vereine, Stiftungen)"),
				SammelAntragUtils.addBlankLabel()));

		//set title für panel intern und hinzufügen panel intern
		buildPanelIntern.setBorder(new TitledBorder(" 1.1.1 Unternehmensform der Antragstellerin / des Antragstellers "));
		panelBuilder.addRow(buildPanelIntern);

		//------------------------------------------------------------------------------------------Rechtsform

		//PanelIntern
		JPanel buildPanelInternRechtsform = new JPanel();
		buildPanelInternRechtsform.setName("PanelInternRechtsform");
		FolderPanelBuilder panelBuilderRechtsform = new FolderPanelBuilder(buildPanelInternRechtsform, ListSelection.SINGLE_SELECTION);

		_btnInfoRechtsform = new JButton();
		_btnInfoRechtsform.setName("Infobutton");
		JLabel rechtsform = new JLabel("Rechtsform:");
		// The width cap is 15 widths of 'm' in the panel's current font, and the height is the
		// font's point size; e.g. with 'm' 9 px wide and a 12 pt font the maximum size is 135 x
		// 12.
		rechtsform.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 15, getFont().getSize()));
		// Starts with no text, and nothing here sets it, so its content comes through
		// getRechtsformText or setRechtsformText.
		_rechtsformText = new JLabel();

		panelBuilderRechtsform.addRow(false, new Split(rechtsform, _rechtsformText), SammelAntragUtils.addBlankLabel(), _btnInfoRechtsform);

		_rechtsformButtonset = new ButtonSet();
		_rechtsformButtonset.setName("Rechtsform");
		// This add relies on createInternalEinzelPanel() having run earlier in this method.
		_rechtsformButtonset.add(_einzelUnternehmen);

		JLabel gruendungsDatum = new JLabel("Gründungsdatum:");
		gruendungsDatum.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 15, getFont().getSize()));
		_gruendungsDatumField = new JTextField();
		_gruendungsDatumField.setName("Gründungsdatum");
		GuiUtils.setAllSizes(_gruendungsDatumField, 10);

		JLabel gruendungsOrt = new JLabel("Gründungsort:");
		// A narrower cap than the founding-date label: 10 widths of 'm' instead of 15.
		gruendungsOrt.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 10, getFont().getSize()));
		_gruendungsOrt = new JTextField();
		_gruendungsOrt.setName("Gründungsort");
		// Reuses the birth-place limit of 50; there is no separate constant for the founding
		// place.
		GuiUtils.setAllSizes(_gruendungsOrt, _maxLengthGebOrt);

		panelBuilderRechtsform.addRow(new Split(gruendungsDatum, _gruendungsDatumField, new JLabel("   "), gruendungsOrt, _gruendungsOrt));

		//------------------------------Rechtsform aus juristischen 

		_rechtsformJuristischJa = new JRadioButton("Ja");
		_rechtsformJuristischJa.setName("Ja");
		_rechtsformJuristischNein = new JRadioButton("Nein");
		_rechtsformJuristischNein.setName("Nein");
		_rechtsformJuristischSet = new ButtonSet();
		_rechtsformJuristischSet.setName("Rechtsform aus juristischen Personen Ja/Nein");
		_rechtsformJuristischSet.add(_rechtsformJuristischJa);
		_rechtsformJuristischSet.add(_rechtsformJuristischNein);

		panelBuilderRechtsform.addRow(new Split(_rechtsformJuristischJa, _rechtsformJuristischNein,
				new JLabel("<html>Die von mir/uns angegebene Rechtsform besteht ausschließlich aus juristischen Personen.</html>")));

		//panel title für panel intern
		buildPanelInternRechtsform.setBorder(new TitledBorder(" 1.1.2 Rechtsform der Antragstellerin/des Antragstellers "));
		panelBuilder.addRow(buildPanelInternRechtsform);

		//------------------------------------------------------------------------------------------Zusatzangaben Samtgemeinde
		JPanel buildPanelSamtgemeinde = new JPanel();
		buildPanelSamtgemeinde.setName("ZusatzSamtgemeindePanel");

		FolderPanelBuilder panelBuilderSamtgemeinde = new FolderPanelBuilder(buildPanelSamtgemeinde, ListSelection.SINGLE_SELECTION);

		//panel Zusatzangaben Samtgemeinde und versicherung
		_samtgemeindeGemaessNgoJa = new JRadioButton("Ja");
		_samtgemeindeGemaessNgoJa.setName("Samtgemeinde Ja");
		// Preferred and maximum size are both pinned to 10 x 20, like the other radios and
		// captions in this section.
		_samtgemeindeGemaessNgoJa.setPreferredSize(new Dimension(10, 20));
		_samtgemeindeGemaessNgoJa.setMaximumSize(new Dimension(10, 20));

		_samtgemeindeGemaessNgoNein = new JRadioButton("Nein");
		_samtgemeindeGemaessNgoNein.setName("Samtgemeinde Nein");
		_samtgemeindeGemaessNgoNein.setPreferredSize(new Dimension(10, 20));
		_samtgemeindeGemaessNgoNein.setMaximumSize(new Dimension(10, 20));

		_samtgemeindeGemaessNgoSet = new ButtonSet();
		_samtgemeindeGemaessNgoSet.setName("Samtgemeinde Auswahl");
		_samtgemeindeGemaessNgoSet.add(_samtgemeindeGemaessNgoJa);
		_samtgemeindeGemaessNgoSet.add(_samtgemeindeGemaessNgoNein);

		panelBuilderSamtgemeinde.addNonBaselineRow(new Split(_samtgemeindeGemaessNgoJa, _samtgemeindeGemaessNgoNein,
				SammelAntragUtils.addLongLabelFieldJustify("Ich/Wir versichere/n, dass die Bewirtschaftung der im Antrag aufgeführten Flächen gemäß dem Niedersächsischen Kommunalverfassungsgesetz (NKomVG) in der Zuständigkeit der Samtgemeinde/Mitgliedsgemeinde liegt und diese somit als Antragstellerin auftritt."),
				SammelAntragUtils.addBlankLabel()));

		// Created here but placed in the layout further down, after the
		// Samtgemeinde/Mitgliedsgemeinde row, so it sits beneath that choice.
		_samtgemeindeName = new JTextField();
		_samtgemeindeName.setName("Samtgemeinde Name");

		// These radios carry no text. Their captions come from the separate labels in the same
		// row, so the component names are what identify them.
		_samtgemeinde = new JRadioButton();
		_samtgemeinde.setName("Samtgemeinde");

		_mitgliedsgemeinde = new JRadioButton();
		_mitgliedsgemeinde.setName("Mitgliedsgemeinde");

		_samtmitgliedsgemeindeSet = new ButtonSet();
		_samtmitgliedsgemeindeSet.setName("Auswahl Samtgemeinde");
		_samtmitgliedsgemeindeSet.add(_samtgemeinde);
		_samtmitgliedsgemeindeSet.add(_mitgliedsgemeinde);

		JLabel samtgemeinde = new JLabel("Samtgemeinde");
		samtgemeinde.setPreferredSize(new Dimension(10, 20));
		samtgemeinde.setMaximumSize(new Dimension(10, 20));

		JLabel mitgliedsgemeinde = new JLabel("Mitgliedsgemeinde");
		mitgliedsgemeinde.setPreferredSize(new Dimension(10, 20));
		mitgliedsgemeinde.setMaximumSize(new Dimension(10, 20));

		panelBuilderSamtgemeinde.addNonBaselineRow(new Split(new JLabel("   "), _samtgemeinde, samtgemeinde, _mitgliedsgemeinde, mitgliedsgemeinde));

		// Sized for 60 of the wide glyph 'W'; e.g. with 'W' 11 px wide the cap is 660 px, and the
		// height is the font size.
		_samtgemeindeName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * _maxLengthSamtgemeindeName, getFont().getSize()));

		panelBuilderSamtgemeinde.addRow(true, new Split(new JLabel("   "), _samtgemeindeName));

		//title für panel
		buildPanelSamtgemeinde.setBorder(new TitledBorder(" 1.1.3 Zusatzangaben für Samtgemeinden / Mitgliedsgemeinden von Samtgemeinden "));

		//buttonsets hinzu
		buildPanelSamtgemeinde.add(_samtgemeindeGemaessNgoSet);
		buildPanelSamtgemeinde.add(_samtmitgliedsgemeindeSet);

		panelBuilder.addRow(buildPanelSamtgemeinde);

		//------------------------------------------------------------------------------------------Rahmen um das ganze panel mit titel
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 1.1 Unternehmensform der Antragstellerin/des Antragstellers "));

		// These four sets were created by the helpers and by the code above. All must be non-null
		// at this point, which the call order in this method ensures.
		buildPanel.add(_geschlechtSet);
		buildPanel.add(_rechtsformButtonset);
		buildPanel.add(_erwerbButtonset);
		buildPanel.add(_rechtsformJuristischSet);

		builder.addRow(buildPanel);
	}

	/**
	 * Builds the Einzelunternehmen row and, below it, the Haupterwerb/Nebenerwerb row, indented by
	 * a spacer label. The Einzel radio is not part of _erwerbButtonset; the caller adds it to the
	 * Rechtsform set instead.
	 */
	private JPanel createInternalEinzelPanel() {

		// InternalPanel erzeugen ohne Border, dann sind vernünftige Abstände gewährleistet
		JPanel buildPanel = new JPanel();
		buildPanel.setName("InternalEinzelPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		_einzelUnternehmen = new JRadioButton();
		_einzelUnternehmen.setName("Einzelunternehmen");
		_einzelUnternehmen.setPreferredSize(new Dimension(10, 20));
		_einzelUnternehmen.setMaximumSize(new Dimension(10, 20));
		JLabel einzelunternehmen = new JLabel("Einzelunternehmen / natürliche Person");
		einzelunternehmen.setPreferredSize(new Dimension(10, 20));
		einzelunternehmen.setMaximumSize(new Dimension(10, 20));

		_hauptErwerb = new JRadioButton("im Haupterwerb");
		_hauptErwerb.setName("Haupterwerb");
		_hauptErwerb.setPreferredSize(new Dimension(10, 20));
		_hauptErwerb.setMaximumSize(new Dimension(10, 20));
		_nebenErwerb = new JRadioButton("im Nebenerwerb");
		_nebenErwerb.setName("Nebenerwerb");
		_nebenErwerb.setPreferredSize(new Dimension(10, 20));
		_nebenErwerb.setMaximumSize(new Dimension(10, 20));

		_erwerbButtonset = new ButtonSet();
		_erwerbButtonset.setName("Auswahl Erwerbsart");
		_erwerbButtonset.add(_hauptErwerb);
		_erwerbButtonset.add(_nebenErwerb);

		panelBuilder.addNonBaselineRow(new Split(_einzelUnternehmen, einzelunternehmen));
		// The leading three-space label indents the two Erwerb radios under the Einzelunternehmen
		// caption.
		panelBuilder.addNonBaselineRow(new Split(new JLabel("   "), _hauptErwerb, _nebenErwerb));

		return buildPanel;
	}

	/**
	 * Builds the rows for birth date, birth place and sex, and fills the matching fields plus
	 * _geschlechtSet, which the caller attaches to the 1.1 panel. All three captions share a width
	 * cap of 10 widths of 'm'.
	 */
	private JPanel createInternalPersonPanel() {

		// InternalPanel erzeugen ohne Border, dann sind vernünftige Abstände gewährleistet
		JPanel buildPanel = new JPanel();
		buildPanel.setName("InternalPersonPanel");

		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		JLabel geburtsdatum = new JLabel("Geburtsdatum:");
		JLabel geschlecht = new JLabel("Geschlecht:");
		JLabel geburtsort = new JLabel("Geburtsort:");
		// Label width in 'm' characters; e.g. with 'm' 9 px wide, each caption is capped at 90 px.
		int labelWidth = 10;
		geburtsdatum.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
		geburtsort.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

		_geburtsDatumField = new JTextField();
		_geburtsDatumField.setName("Geburtsdatum");
		geburtsdatum.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
		GuiUtils.setAllSizes(_geburtsDatumField, 10);

		panelBuilder.addRow(false, new Split(geburtsdatum, _geburtsDatumField));

		_geburtsOrtField = new JTextField();
		// Capped at 50 widths of 'W' via _maxLengthGebOrt, the same limit used for the founding
		// place.
		_geburtsOrtField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * _maxLengthGebOrt, getFont().getSize()));
		_geburtsOrtField.setName("Geburtsort");
		panelBuilder.addRow(false, new Split(geburtsort, _geburtsOrtField));

		// radiobuttons  männlich/weiblich 
		geschlecht.setPreferredSize(new Dimension(10, 30));
		geschlecht.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 10, 30));
		_geschlechtMann = new JRadioButton();
		_geschlechtMann.setName("männlich");
		_geschlechtMann.setPreferredSize(new Dimension(10, 30));
		_geschlechtMann.setMaximumSize(new Dimension(10, 30));
		JLabel maennlich = new JLabel("männlich");
		maennlich.setPreferredSize(new Dimension(10, 30));
		maennlich.setMaximumSize(new Dimension(10, 30));
		_geschlechtFrau = new JRadioButton();
		_geschlechtFrau.setName("weiblich");
		_geschlechtFrau.setPreferredSize(new Dimension(10, 30));
		_geschlechtFrau.setMaximumSize(new Dimension(10, 30));
		JLabel weiblich = new JLabel("weiblich");
		weiblich.setPreferredSize(new Dimension(10, 30));
		weiblich.setMaximumSize(new Dimension(10, 30));

		_geschlechtSet = new ButtonSet();
		_geschlechtSet.setName("Auswahl Geschlecht");
		_geschlechtSet.add(_geschlechtMann);
		_geschlechtSet.add(_geschlechtFrau);

		// Captions sit in separate labels next to the text-less radios, matching the pattern of
		// the Einzelunternehmen row.
		panelBuilder.addNonBaselineRow(new Split(geschlecht, _geschlechtMann, maennlich, _geschlechtFrau, weiblich));

		return buildPanel;
	}

	/**
	 * Builds section 1.2: an info label, then the mutual-power-of-attorney sub-panel.
	 * _vollmachtSet is only non-null after createInternalVollmachtGegenseitigPanel returns, so the
	 * add call must stay after it.
	 */
	private void createVollmachtPanel(FolderPanelBuilder builder) {

		JPanel buildPanel = new JPanel();
		buildPanel.setName("VollmachtPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		// Same text, icon and styling as the 1.1 label, and the same component name.
		_keineAngabeErforderlichLabel = SammelAntragUtils.addLongLabelFieldJustify(TexteSammelantrag.ANGABEN_NICHT_BEARBEITBAR_SHORT.getText());
		_keineAngabeErforderlichLabel.setName("keine Angabe erforderlich Label");
		_keineAngabeErforderlichLabel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
		_keineAngabeErforderlichLabel.setFont(RuntimeUtils.zeichensatzFett);
		_keineAngabeErforderlichLabel.setForeground(Color.BLUE);
		panelBuilder.addNonBaselineRow(new Split(_keineAngabeErforderlichLabel));

		//create internal panel Vollmacht Gegenseitig
		JPanel buildPanelVollmacht = createInternalVollmachtGegenseitigPanel();
		buildPanelVollmacht.setName("PanelVollmachtIntern");

		panelBuilder.addRow(buildPanelVollmacht);

		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 1.2 Zusatzangaben für Gesellschaften des bürgerlichen Rechts, Limited und UG (haftungsbeschränkt) "));
		buildPanel.add(_vollmachtSet);

		builder.addRow(buildPanel);
	}

	/**
	 * Puts the question text in one row, then the Ja/Nein radios and an info button in the next.
	 * Fills _btnInfoZusatzangabenGbr, both radios and _vollmachtSet; no listener is attached here.
	 */
	private JPanel createInternalVollmachtGegenseitigPanel() {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("VollmachtGegenseitigPanel");
		FolderPanelBuilder panelBuilderVollmacht = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		panelBuilderVollmacht.addRow(SammelAntragUtils.addLongLabelFieldJustify("Wird eine gegenseitige Vollmacht erteilt?"));

		_btnInfoZusatzangabenGbr = new JButton();
		_btnInfoZusatzangabenGbr.setName("Info Zusatzangaben");

		_vollmachtGegenseitigJa = new JRadioButton("Ja");
		_vollmachtGegenseitigJa.setName("Vollmacht Gegenseitig Ja");
		_vollmachtGegenseitigNein = new JRadioButton("Nein");
		_vollmachtGegenseitigNein.setName("Vollmacht Gegenseitig Nein");
		_vollmachtSet = new ButtonSet();
		_vollmachtSet.setName("Vollmacht Gegenseitig");
		_vollmachtSet.add(_vollmachtGegenseitigJa);
		_vollmachtSet.add(_vollmachtGegenseitigNein);

		// The blank label between the radios and the info button separates them within the row.
		panelBuilderVollmacht.addRow(new Split(_vollmachtGegenseitigJa, _vollmachtGegenseitigNein, SammelAntragUtils.addBlankLabel(), _btnInfoZusatzangabenGbr));

		//title für panel intern
		buildPanel.setBorder(new TitledBorder(" 1.2.1  Erklärung zur Haftung und Vollmacht bei Gesellschaften des bürgerlichen Rechts, Limited, UG (haftungsbeschränkt) "));
		return buildPanel;
	}

	/**
	 * Builds the members hint: a bold instruction text, then a row with a spacer, a "Mitglied"
	 * caption and the add button. The button gets no action here, so getAddMitglied is how a
	 * caller attaches one.
	 */
	private void createMitgliederPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setName("MitgliederPanel");
		FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

		JLabel labelPlatzhalter = new JLabel("   ");

		panelBuilder.addNonBaselineRow(SammelAntragUtils.addLongLabelFieldJustify("<b>Bestehende Mitglieder werden Ihnen angezeigt. Name/Vorname und Anschrift können nicht verändert werden. " +
				"Sofern die angegebenen Daten nicht vollständig bzw." +
				" nicht aktuell sind, so sind diese im Datenbegleitschein zu ändern. Bitte markieren Sie die eingetragenen Mitglieder in der Spalte \"Status\" als \"gültig\", bzw. \"ungültig\". Neue Mitglieder können über \"hinzufügen\" erfasst werden.</b>"), SammelAntragUtils.addBlankLabel());

		// Gets its text, an add icon and a tooltip, but no listener within this class.
		_addMitglied = new JButton();
		_addMitglied.setName("Mitglied hinzufügen");
		_addMitglied.setText("hinzufügen");
		_addMitglied.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ADD.getImagePath()));
		_addMitglied.setToolTipText("neuen Eintrag hinzufügen");


		JLabel vollmachtAdd = new JLabel("Mitglied");
		panelBuilder.addRow(true, new Split(labelPlatzhalter, vollmachtAdd, _addMitglied));

		//title für panel
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " Hinweis zu den Mitgliedern "));
		// Added as the third and last row of the outer builder, below sections 1.1 and 1.2.
		builder.addRow(buildPanel);
	}

	/**
	 * Returns this panel itself, so the parent can embed it directly.
	 */
	public final JPanel getView() {
		return this;
	}

	/**
	 * The limit getters return the fixed final values, which are the same for every instance.
	 */
	public int getMaxLengthSonstUnternemen() {
		return _maxLengthSonstUnternemen;
	}

	public int getMaxLengthGebOrt() {
		return _maxLengthGebOrt;
	}

	public int getMaxLengthSamtgemeindeName() {
		return _maxLengthSamtgemeindeName;
	}

	public int getMaxLengthPlz() {
		return _maxLengthPlz;
	}

	protected JTextField getGruendungsDatumField() {
		return _gruendungsDatumField;
	}

	public JTextField getGruendungsOrt() {
		return _gruendungsOrt;
	}

	/**
	 * Returns the same set as getRechtsformButtonset, with protected access.
	 */
	protected ButtonSet getButtonSetRechtsform() {
		return _rechtsformButtonset;
	}

	protected JRadioButton getSamtgemeindeGemaessNgoJa() {
		return _samtgemeindeGemaessNgoJa;
	}

	protected JRadioButton getSamtgemeindeGemaessNgoNein() {
		return _samtgemeindeGemaessNgoNein;
	}

	protected ButtonSet getButtonSetSamtgemeindeGemaessNgo() {
		return _samtgemeindeGemaessNgoSet;
	}

	protected JRadioButton getSamtgemeinde() {
		return _samtgemeinde;
	}

	protected JRadioButton getMitgliedsgemeinde() {
		return _mitgliedsgemeinde;
	}

	protected ButtonSet getButtonSetSamtmitgliedsgemeinde() {
		return _samtmitgliedsgemeindeSet;
	}

	protected JTextField getSamtgemeindeName() {
		return _samtgemeindeName;
	}

	/**
	 * Info button in the 1.1.2 Rechtsform row; it is created without text, icon or listener.
	 */
	public JButton getBtnInfoRechtsform() {
		return _btnInfoRechtsform;
	}
	/**
	 * Returns the checkbox that starts disabled. Enabling or selecting it is up to the caller.
	 */
	public JCheckBox getSonstigerELER() {
		return _sonstigerELER;
	}

	/**
	 * Public twin of getButtonSetRechtsform; both return the set that holds only the
	 * Einzelunternehmen radio.
	 */
	public ButtonSet getRechtsformButtonset() {
		return _rechtsformButtonset;
	}

	/**
	 * This radio belongs to the Rechtsform set, not to the Erwerb set.
	 */
	protected JRadioButton getEinzelUnternehmen() {
		return _einzelUnternehmen;
	}

	protected JTextField getGeburtsDatumField() {
		return _geburtsDatumField;
	}

	protected JRadioButton getHauptErwerb() {
		return _hauptErwerb;
	}

	protected JRadioButton getNebenErwerb() {
		return _nebenErwerb;
	}

	protected ButtonSet getButtonSetErwerb() {
		return _erwerbButtonset;
	}

	protected JRadioButton getGeschlechtMann() {
		return _geschlechtMann;
	}

	protected JRadioButton getGeschlechtFrau() {
		return _geschlechtFrau;
	}

	protected ButtonSet getButtonSetGeschlecht() {
		return _geschlechtSet;
	}

	protected JTextField getGeburtsOrtField() {
		return _geburtsOrtField;
	}

	/**
	 * Public twin of getButtonSetGeschlecht, returning the same set.
	 */
	public ButtonSet getGeschlechtSet() {
		return _geschlechtSet;
	}

	/**
	 * Returns the current field value, which is the label in the 1.1.2 row unless
	 * setRechtsformText has replaced it.
	 */
	protected JLabel getRechtsformText() {
		return _rechtsformText;
	}

	/**
	 * Only swaps the field. The label already placed in the 1.1.2 row stays in the panel, while
	 * getRechtsformText afterwards returns the new label.
	 */
	protected void setRechtsformText(JLabel rechtsformText) {
		_rechtsformText = rechtsformText;
	}

	protected JRadioButton getRechtsformJuristischJa() {
		return _rechtsformJuristischJa;
	}

	protected JRadioButton getRechtsformJuristischNein() {
		return _rechtsformJuristischNein;
	}

	protected ButtonSet getRechtsformJuristischSet() {
		return _rechtsformJuristischSet;
	}

	/**
	 * Info button in the 1.2.1 row; like the Rechtsform info button, it has no text, icon or
	 * listener set here.
	 */
	public JButton getBtnInfoZusatzangabenGbr() {
		return _btnInfoZusatzangabenGbr;
	}

	protected JRadioButton getVollmachtGegenseitigJa() {
		return _vollmachtGegenseitigJa;
	}

	protected JRadioButton getVollmachtGegenseitigNein() {
		return _vollmachtGegenseitigNein;
	}

	protected ButtonSet getButtonSetVollmacht() {
		return _vollmachtSet;
	}

	protected JButton getAddMitglied() {
		return _addMitglied;
	}
	
	/**
	 * Returns the info label at the top of section 1.2.
	 */
	protected JLabel getKeineAngabeErforderlichLabel() {
		return _keineAngabeErforderlichLabel;
	}

	/**
	 * Returns the info label at the top of section 1.1.
	 */
	protected JLabel getKeineAngabeErforderlichMitgliederLabel() {
		return _keineAngabeErforderlichMitgliederLabel;
	}

}
