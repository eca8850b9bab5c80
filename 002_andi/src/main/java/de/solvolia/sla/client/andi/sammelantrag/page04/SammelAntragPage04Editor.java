/*
 * Builds a Swing form page as a panel: the constructor creates one titled sub-panel of radio
 * buttons, checkboxes, spacers and long justified texts, then hands the panel's name and child
 * components to PlausibilitySammelantrag. initComponents has to run before setElementNames so the
 * components already exist when they are passed on. The input components are kept in fields and
 * returned by getters, so other code reads and sets the user's choices through them and not
 * through the layout. Several texts embed RuntimeUtilsCommon.JAHR, read once while the constructor
 * runs.
 */
package de.solvolia.sla.client.andi.sammelantrag.page04;

import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * All component fields are assigned during construction, so every getter returns a component once
 * the constructor has finished.
 */
public class SammelAntragPage04Editor extends JPanel {

	// Seite 4
	private JRadioButton _zaZuweisungFlaechennutzungJa;
	/**
	 * Forms the yes/no pair with the "Ja" button; both are held in _zaZuweisungFlaechennutzungSet
	 * and stand in the first row, ahead of the request text.
	 */
	private JRadioButton _zaZuweisungFlaechennutzungNein;
	/**
	 * Holds the two Ja/Nein radio buttons and is itself added as a child of the inner panel.
	 */
	private ButtonSet _zaZuweisungFlaechennutzungSet;
	/**
	 * Checkbox of section 5.1.1; its text names the year three before JAHR.
	 */
	private JCheckBox _nationalStichtag;
	/**
	 * Checkbox of section 5.1.2, shown in the same row as the info button.
	 */
	private JCheckBox _nationalJunglandwirt;
	private JCheckBox _nationalJunglanndwirtVordruck;
	/**
	 * Checkbox of section 5.2, placed in the row below its heading.
	 */
	private JCheckBox _zaZuweisungZa;

	/**
	 * Gets a name but no text, icon or listener here; it is placed last in the 5.1.2 row and is
	 * reachable only through the protected getter.
	 */
	private JButton _btnInfoZaJuristischePerson;

	public SammelAntragPage04Editor() {
		// Setzte Name
		setName("SammelAntragPage04Editor");

		// Order matters: setElementNames reads getComponents(), which before this call would hold
		// none of the components built here.
		initComponents();
		setElementNames();
	}

	private void setElementNames() {
		// Passes the name set in the constructor together with the direct children only;
		// getComponents() does not descend into nested panels such as ZahlungsanspruechePanel.
		PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
	}

	@SuppressWarnings("boxing")
	private void initComponents() {
		// Set the folder panel builder
		final FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// Erzeuge Panels
		createZahlungsanspruechePanel(builder);

		// Setze Hintergrundfarben
		PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
	}
	
	/**
	 * Builds the whole of section 5 in one inner panel with its own FolderPanelBuilder, then adds
	 * that panel as a single row to the outer builder; rows appear top to bottom in the order of
	 * the addNonBaselineRow calls.
	 */
	private void createZahlungsanspruechePanel(final FolderPanelBuilder builder) {

		/* Create the panel */
		JPanel buildPanel = new JPanel();
		// Naming the inner panel gives it a name of its own, separate from the editor's name.
		buildPanel.setName("ZahlungsanspruechePanel");
		
		/* Panel builder for the Zahlungsansprueche panel */
		final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel,
				FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

		// The spacer widths derive from this base: widthCol04 = 10 * 7 + 20 = 90 and widthCol05 =
		// 10 * 9 + 20 = 110, used as minimum widths of the left spacers with a fixed height of 10.
		int widthCol01 = 10;
		int widthCol04 = widthCol01 * 7 + 20;
		int widthCol05 = widthCol01 * 9 + 20;
		
		_zaZuweisungFlaechennutzungJa = new JRadioButton("Ja");
		_zaZuweisungFlaechennutzungJa.setName("Fläche JA");
		_zaZuweisungFlaechennutzungNein = new JRadioButton("Nein");
		_zaZuweisungFlaechennutzungNein.setName("Fläche Nein");

		_zaZuweisungFlaechennutzungSet = new ButtonSet();
		_zaZuweisungFlaechennutzungSet.setName("Auswahl Zuweisung Flächennutzung Ja/Nein");
		_zaZuweisungFlaechennutzungSet.add(_zaZuweisungFlaechennutzungJa);
		_zaZuweisungFlaechennutzungSet.add(_zaZuweisungFlaechennutzungNein);
		
		// The set goes straight into buildPanel, while the two radio buttons it holds are laid out
		// separately through the row below.
		buildPanel.add(_zaZuweisungFlaechennutzungSet);
		
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						_zaZuweisungFlaechennutzungJa,
						_zaZuweisungFlaechennutzungNein,
						SammelAntragUtils.addLongLabelFieldJustify("Ich/Wir beantrage/n die Zuweisung von Zahlungsansprüchen.")
				})
		});
		
		// Spacer links
		final JLabel spacer021 = new JLabel();
		// The 90-wide spacer lines this text up with the later rows that also start after a
		// 90-wide spacer; this row has no checkbox, only spacer and text.
		spacer021.setMinimumSize(new Dimension(widthCol04, 10));
		
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer021,
						SammelAntragUtils.addLongLabelFieldJustify("Ich /Wir habe/n bisher keine Zahlungsansprüche weder aus der regionalen Obergrenze noch aus der nationalen Reserve erhalten. "
								+ "Daher beantrage/n ich/wir die  Zuweisung von Zahlungsansprüchen für die in meinem/unserem Flächennutzungsnachweis (Anlagen 1a/1b des Sammelantrags) "
								+ "ausgewiesenen beihilfefähigen landwirtschaftlichen Flächen, die mir/ uns am 15.05."+ RuntimeUtilsCommon.JAHR +" zur Verfügung stehen, soweit "
								+ "ich/ wir für die mir / uns an diesem Stichtag zur Verfügung stehenden beihilfefähigen landwirtschaftlichen Flächen "
								+ "über keine Zahlungsansprüche verfüge/n. (Artikel 28 Abs. 1 und 2 der VO (EU) Nr. 639/2014).")
				})
		});
		
		// Rows holding one blank label act as vertical gaps between the sections.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				SammelAntragUtils.addBlankLabel()});
		
		final JLabel spacer022 = new JLabel();
		spacer022.setMinimumSize(new Dimension(widthCol04, 10));
		
		// Heading row for 5.1; the <b> and <br> markup is passed on inside the text string.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer022,
						SammelAntragUtils.addLongLabelFieldJustify("<b>5.1 Erstzuweisung von Zahlungsansprüchen im Rahmen der Regelungen für Neueinsteiger oder Junglandwirte"
								+ "</b><br> (Artikel 30 Abs. 6 VO (EU) Nr. 1307/2013 )")
				})
		});
		
		panelBuilder.addNonBaselineRow(new JComponent[] {
				SammelAntragUtils.addBlankLabel()});
		
		final JLabel spacer02d = new JLabel();
		spacer02d.setMinimumSize(new Dimension(widthCol04, 10));
		_nationalStichtag = new JCheckBox();
		_nationalStichtag.setName("Nat. Stichtag Ja");
		
		
		// The year in this text is JAHR.longValue() minus 3, so it moves with JAHR; like every
		// text here it is fixed when the constructor runs and does not follow later changes.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer02d, 
						_nationalStichtag,
						SammelAntragUtils.addLongLabelFieldJustify("<b>5.1.1: als Neueinsteiger</b>"
								+ "<br><br>Ich habe /Wir haben eine landwirtschaftliche Tätigkeit nach dem 31.12."+ (RuntimeUtilsCommon.JAHR.longValue()-3) +" aufgenommen "
								+ "(Artikel 28 Abs. 4 der VO (EU) Nr. 639/2014)."
								+ "<br><br>Ich/ Wir erkläre/n hiermit, dass ich/ wir in den 5 Jahren vor Aufnahme meiner/ unserer landwirtschaftlichen "
								+ "Tätigkeit in Deutschland oder einem anderen Mitgliedstaat der EU weder in eigenem Namen und auf eigene Rechnung eine "
								+ "landwirtschaftliche Tätigkeit ausgeübt habe/n, noch die Kontrolle einer juristischen Person oder Personenvereinigung innehatte/n, "
								+ "die eine landwirtschaftliche Tätigkeit ausübte. (Artikel 30 Abs. 11 Bst. b der VO (EU) Nr. 1307/2013)."
								+ "<br><br>Im Falle einer juristischen Person oder einer Personenvereinigung als Antragstellerin gilt meine / unsere Erklärung in "
								+ "vollem Umfang auch für alle natürlichen Personen, die die Kontrolle über eine juristische Person oder "
								+ "eine Personenvereinigung innehaben, die eine landwirtschaftliche Tätigkeit ausübt bzw. ausübte. (Artikel 30 Abs. 11 Bst. b der VO (EU) Nr. 1307/2013)."
								+ "<br><br>Mir/ uns ist bekannt, dass ich / wir nur einmal aufgrund eines Antrags auf Zuweisung von "
								+ "Zahlungsansprüchen im Rahmen der Regelung für Neueinsteiger Zahlungsansprüche erhalten kann/ können."
								+ "<br><br>Geeignete Unterlagen zum Nachweis des Beginns der landwirtschaftlichen Tätigkeit und zur Betriebsführung sind beigefügt. "),
						SammelAntragUtils.addBlankLabel()
				})
		});

		panelBuilder.addNonBaselineRow(new JComponent[] {
				SammelAntragUtils.addBlankLabel()});
		
		final JLabel spacer04d = new JLabel();
		spacer04d.setMinimumSize(new Dimension(widthCol04, 10));
		_nationalJunglandwirt = new JCheckBox();
		_nationalJunglandwirt.setName("nat. Junglandwirt Ja");
		_btnInfoZaJuristischePerson = new JButton();
		_btnInfoZaJuristischePerson.setName("Infobutton ZA");

		// The row ends with a blank label and then the info button, so the button sits to the
		// right of the 5.1.2 text.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer04d,
						_nationalJunglandwirt,
						SammelAntragUtils.addLongLabelFieldJustify("<b>5.1.2: als Junglandwirt</b>"
								+ "<br><br>Der Junglandwirt erfüllt folgende Voraussetzungen für die Gewährung der Zahlung für "
								+ "Junglandwirte (Artikel 50 Abs. 2 Bst. b der VO (EU) Nr. 1307/2013):<br><br>"
								+ "&bull; Der Junglandwirt ist eine natürliche Person, die sich erstmals in einem landwirtschaftlichen Betrieb als "
								+ "Betriebsleiter niedergelassen hat oder die sich während der fünf Jahre vor dem im Rahmen der Basisprämienregelung "
								+ "erstmalig gestellten Beihilfeantrag bereits in einem solchen Betrieb niedergelassen hat und"
								+ "<br><br>&bull; ist im Jahr der vorgenannten Antragstellung nicht älter als 40 Jahre."
								+ "<br><br>Die Antragstellung erstreckt sich nur auf den Umfang der beihilfefähigen Flächen, für die mir / uns am 15.05."+ RuntimeUtilsCommon.JAHR +" keine Zahlungsansprüche zur Verfügung "
								+ "stehen. (Artikel 28 Abs. 1 und 2 der VO (EU) Nr. 639/2014)."
								+ "<br><br>Mir / uns ist bekannt, dass ich / wir nur einmal aufgrund eines Antrags auf Zuweisung von "
								+ "Zahlungsansprüchen als Junglandwirt/e Zahlungsansprüche erhalten kann/ können."
								+ "<br><br>Geeignete Unterlagen zur Bestätigung des Alters und zur Betriebsführung sind beigefügt."),
								SammelAntragUtils.addBlankLabel(),
								_btnInfoZaJuristischePerson
				})
		});
		
		panelBuilder.addNonBaselineRow(new JComponent[] {
				SammelAntragUtils.addBlankLabel()});
		
		final JLabel spacer04e = new JLabel();
		spacer04e.setMinimumSize(new Dimension(widthCol05, 10));
		_nationalJunglanndwirtVordruck = new JCheckBox();
		_nationalJunglanndwirtVordruck.setName("nat. Junglandwirt Vordruck");

		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer04e,
						_nationalJunglanndwirtVordruck,
						SammelAntragUtils.addLongLabelFieldJustify("<b>5.1.2.1:</b> " 
								+ " Ich / Wir beantrage/n die Zahlungsansprüche als Junglandwirt, ich möchte/ wir möchten jedoch keine Junglandwirteprämie "
								+ RuntimeUtilsCommon.JAHR + " unter Ziffer 6.4 beantragen und werde/n daher die erforderlichen Angaben als "
								+ "Junglandwirt auf einem gesonderten Vordruck angeben. Der <b>Vordruck G</b> ist bei der zuständigen "
								+ "Dienststelle der Landwirtschaftskammer Niedersachsen erhältlich.")
				})
		});		
		
		panelBuilder.addNonBaselineRow(new JComponent[] {
				SammelAntragUtils.addBlankLabel()});
		
		final JLabel spacerHead4 = new JLabel();
		spacerHead4.setMinimumSize(new Dimension(widthCol04, 10));
		
		// Heading row for 5.2 with only a spacer; its checkbox follows in the next row with no gap
		// row in between.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacerHead4,
						SammelAntragUtils.addLongLabelFieldJustify("<b>5.2 Erstzuweisung von Zahlungsansprüchen für Einzelflächen nach Anerkennung als Fall höherer "
								+ "Gewalt oder außergewöhnlicher Umstände 2015</b>")
				})
		});
		
		final JLabel spacer05 = new JLabel();
		spacer05.setMinimumSize(new Dimension(widthCol04, 10));
		_zaZuweisungZa = new JCheckBox();
		_zaZuweisungZa.setName("Zuweisung ZA Ja");
		
		// Same layout as the other checkbox rows: a 90-wide spacer, the checkbox, then the text
		// with JAHR embedded.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						spacer05,
						_zaZuweisungZa,
						SammelAntragUtils.addLongLabelFieldJustify("Ich  / Wir habe/n <b>2015 einen ausgefüllten Vordruck H (Flächenbezogene höhere Gewalt)</b> "
								+ "eingereicht, da meine/unsere im Kalenderjahr 2015 beantragten Flächen vorübergehend der landwirtschaftlichen "
								+ "Erzeugung entzogen waren. Für diese Fläche/n wurde mir / uns schriftlich von der zuständigen Bewilligungsstelle "
								+ "der Landwirtschaftskammer Niedersachsen die Anerkennung des übergeordneten öffentlichen Interesses bestätigt. "
								+ "<br>Die Fläche/n ist / sind im Kalenderjahr " + RuntimeUtilsCommon.JAHR + " erstmalig wieder in vollem Umfang beihilfefähig. "
								+ "Daher beantrage ich / beantragen wir für diese landwirtschaftlichen Flächen die Zuweisung von Zahlungsansprüchen."
								+ "<br><br>Die Bestätigung der LWK Niedersachsen für die entsprechende Fläche ist beigefügt.")
				})
		});
		
		// The closing gap row wraps its blank label in a Split, unlike the earlier gap rows.
		panelBuilder.addNonBaselineRow(new JComponent[] {
				new FolderPanelBuilder.Split(new JComponent[] {
						SammelAntragUtils.addBlankLabel()
				})
		});
		
		// Set the border Title
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(),
				" 5. Zuweisung von Zahlungsansprüchen im Rahmen der Regelungen für Neueinsteiger oder Junglandwirte / "
				+ "Außergewöhnliche Umstände / Höhere Gewalt "));
		
		// Add main panel to folderPanelbuilder
		builder.addRow(new JComponent[] {buildPanel});
		
	}
	
	// ####### Seite 4 ##########
	
	/**
	 * @return the _zaZuweisungFlaechennutzungJa
	 */
	public JRadioButton getZaZuweisungFlaechennutzungJa() {
		// Returns the instance created in createZahlungsanspruechePanel, so callers see and change
		// the live state of the form.
		return _zaZuweisungFlaechennutzungJa;
	}

	/**
	 * @return the _zaZuweisungFlaechennutzungNein
	 */
	public JRadioButton getZaZuweisungFlaechennutzungNein() {
		return _zaZuweisungFlaechennutzungNein;
	}

	/**
	 * @return the _zaZuweisungFlaechennutzungSet
	 */
	public ButtonSet getZaZuweisungFlaechennutzungSet() {
		// Returns the set holding both Ja/Nein buttons, for code that handles the choice as a
		// whole.
		return _zaZuweisungFlaechennutzungSet;
	}

	/**
	 * @return the _nationalStichtag
	 */
	public JCheckBox getNationalStichtag() {
		return _nationalStichtag;
	}

	/**
	 * @return the _nationalJunglandwirt
	 */
	public JCheckBox getNationalJunglandwirt() {
		return _nationalJunglandwirt;
	}

	/**
	 * @return the _nationalJunglanndwirtVordruck
	 */
	public JCheckBox getNationalJunglanndwirtVordruck() {
		return _nationalJunglanndwirtVordruck;
	}

	/**
	 * @return the _zaZuweisungZa
	 */
	public JCheckBox getZaZuweisungZa() {
		return _zaZuweisungZa;
	}

	/**
	 * @return the btnInfoZaJuristischePerson
	 */
	protected JButton getBtnInfoZaJuristischePerson() {
		// Protected, unlike the other getters, so only subclasses and classes in this package can
		// reach the button, for example to attach an action.
		return _btnInfoZaJuristischePerson;
	}



}
