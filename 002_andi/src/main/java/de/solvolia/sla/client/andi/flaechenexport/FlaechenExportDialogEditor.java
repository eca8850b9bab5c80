/*
 * Builds a scrollable Swing form for choosing which areas to export (all areas, areas of chosen
 * crop codes, or areas of chosen funding measures) and which applicant details to add, followed by
 * an export button. The constructor calls initComponents, which puts a width-tracking panel into
 * this scroll pane and hands it to a FolderPanelBuilder; the area-selection section is added
 * first, then the extra-information section and the button row. No data is loaded here: every list
 * starts with an empty model and every value label has no text, so outside code fills them through
 * the getters. The setters only swap the field and leave the component already placed in the
 * layout untouched.
 */
package de.solvolia.sla.client.andi.flaechenexport;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamKulturart;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;

/**
 * Diese Klasse stellt editierbare Komponenten des GUIs zur Verfuegung
 */
public class FlaechenExportDialogEditor extends JScrollPane {
	/** Hintergrundfarbe */
	private final Color backColor = RuntimeUtils.backgroundColor;
	/** Zeichensatz */
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	/**
	 * Bold variant of the shared font, used for the section checkboxes, the registration-number
	 * caption and the account-holder captions; plain value labels use zeichensatz.
	 */
	private final Font zeichensatzFett = RuntimeUtils.zeichensatzFett;

	private final int _maxLengthPostNachname = 50;
	private final int _maxLengthPostVorname = 50;
	private final int _maxLengthPostOrtsteil = 50;
	private final int _maxLengthPostOrt = 50;

	/** Composite-Elemente */
	// Komponenten aus dem Panel 'Auswahl Flächen bestimmter Codes'
	private final int _widthFirstCol = 15; /* Width for first Column to arrange the Components*/
	/**
	 * The three area checkboxes below are independent JCheckBox instances with no ButtonGroup and
	 * no listeners in this class, so nothing here stops several from being ticked at once.
	 */
	private JCheckBox _alleFlaechen;
	private JCheckBox _flaechenBestKultCodes;
	/**
	 * Holds ParamKulturart objects, while the neighbouring selection list holds plain Strings;
	 * nothing in this class moves entries from one list to the other.
	 */
	private JList<ParamKulturart> _kulturcodesListe;
	private JList<String> _kulturcodesAuswahl;
	private JCheckBox _flaechenBestFM;
	/**
	 * Same pairing as for the crop codes: ParamFoerderart entries on the left, a String list of
	 * chosen entries on the right.
	 */
	private JList<ParamFoerderart> _massnahmenListe;
	private JList<String> _massnahmenAuswahl;

	// Komponenten aus dem Panel 'Auswahl der zusaetzlichen Informationen'
	private JLabel _regNrAntragsteller;
	/**
	 * Each checkbox in this block heads one group of value labels and starts unticked; the labels
	 * it heads are not enabled or disabled by it in this class.
	 */
	private JCheckBox _antragstellerdaten;
	/**
	 * The JLabel fields in this block are read-only value slots created without text; they are
	 * only shown, never edited, and their text has to be set from outside.
	 */
	private JLabel _nachNameAntragsteller;
	private JLabel _vorNameAntragsteller;
	private JLabel _ortsteilAntragsteller;
	private JLabel _strasseAntragsteller;
	private JLabel _hausnummerAntragsteller;
	private JLabel _nationAntragsteller;
	private JLabel _plzAntragsteller;
	private JLabel _ortAntragsteller;
	private JCheckBox _kontaktdaten;
	private JLabel _telefonAntragsteller;
	private JLabel _telefaxAntragsteller;
	private JLabel _eMailAntragsteller;
	private JCheckBox _bankDaten;
	private JLabel _bankIban;
	private JLabel _bankBic;
	private JLabel _bankVorname;
	private JLabel _bankNachname;
	private JCheckBox _abwBankDaten;
	private JLabel _abwBankIban;
	private JLabel _abwBankBic;
	private JLabel _abwBankVorname;
	private JLabel _abwBankNachname;
	/**
	 * Shown under the deviating bank data with the caption "Liste der FM: "; like the other value
	 * labels it gets no text here.
	 */
	private JLabel _abwBankListFM;
	private JCheckBox _mobilfunkdaten;
	private JLabel _mobilAntragsteller;

	// Button zum Starten des Exports
	private JButton _btnExportStarten;


	/**
	 * Create the Component.
	 */
	public FlaechenExportDialogEditor() {

		// Every component field, including the export button, is assigned inside initComponents,
		// so all getters return non-null components once the constructor has returned.
		initComponents();
	}

	// ====================================================================
	// Komponenteninitialisierung
	// ====================================================================
	private void initComponents() {
		// Hintergrundfarbe
		setBackground(backColor);

		// Definiere ScrollablePanel
		class ScrollablePanel extends JPanel implements Scrollable {

			/**
			 * Returning null here gives the viewport no size hint of its own from this panel.
			 */
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				return null;
			}

			/**
			 * Block scrolling (page up/down or a click in the scrollbar track) moves by a fixed 50
			 * pixels, whatever the visible area or direction.
			 */
			@Override
			public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
				return 50;
			}

			/**
			 * False keeps the panel at its preferred height, so once its content is taller than
			 * the viewport the vertical scrollbar is needed and appears.
			 */
			@Override
			public boolean getScrollableTracksViewportHeight() {
				return false;
			}

			/**
			 * True stretches the panel to the viewport width, so the form wraps to the window
			 * width and does not scroll sideways.
			 */
			@Override
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}

			@Override
			public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
				// Unit scrolling (arrow buttons) moves by 20 pixels per step, in either direction.
				return 20;
			}
		}

		final ScrollablePanel scrollablePanel = new ScrollablePanel();
		scrollablePanel.setBackground(backColor);
		// The panel must be the viewport view for the Scrollable overrides above to take effect.
		setViewportView(scrollablePanel);

		// Feste Schrittweite fuer das Blättern; das Mausrad verschiebt
		// die vertikale Scrollleiste um Scrollmenge * Drehrichtung
		getVerticalScrollBar().setBlockIncrement(50);
		// The new position is the current value plus scroll amount times rotation, for example 100
		// + 3 * 1 = 103 for one notch down with a scroll amount of 3, or 97 for one notch up;
		// JScrollBar.setValue keeps the result inside the scrollbar range.
		this.addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				getVerticalScrollBar().setValue(getVerticalScrollBar().getValue() + e.getScrollAmount()
						* e.getWheelRotation());
			}
		});

		// Scrollbalken nur bei Bedarf
		this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Because the view tracks the viewport width, the horizontal bar is not expected to show
		// here in practice, even though its policy allows it.
		this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// All sections are added to this builder and, through it, to the scrollable panel in the
		// order of the calls below.
		final FolderPanelBuilder builder = new FolderPanelBuilder ( scrollablePanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION );
		builder.setDisplayArrowIcons (false);

		// This panel is created and coloured but not added to anything in this method.
		JPanel buildPanelInner = new JPanel();
		buildPanelInner.setBackground(backColor);

		// Komponenten des Panles 'Auswahl Flächen bestimmter Codes'
		createAuswahlExpFlaechenPanel(builder);

		// Komponenten des Panles 'Auswahl der zusaetzlichen Informationen'
		createAuswahlZusInfoPanel(builder);

	}

	// ====================================================================
	// Erstelle Komponenten des Panles 'Auswahl der zusaetzlichen Informationen'
	// ====================================================================
	private void createAuswahlZusInfoPanel(FolderPanelBuilder builder) {	

		// Outer panel holding the applicant-data block, framed with the big titled border.
		JPanel buildPanelGesamt = new JPanel();
		buildPanelGesamt.setBackground(backColor);
		buildPanelGesamt.setBorder(SammelAntragUtils.setBigTitledBorder(zeichensatz, " Auswahl der zusätzlichen Informationen "));

		// A second builder that works only inside the bordered panel; the top-level builder
		// receives the whole bordered panel as a single row.
		final FolderPanelBuilder panelBuilderGes = new FolderPanelBuilder(buildPanelGesamt, FolderPanelBuilder.ListSelection.SINGLE_SELECTION ); 
		
		// Antragstellerdaten
		JPanel buildPanelAntragsteller = new JPanel();
		// The applicant panel returned here has already been filled completely, so only its
		// background is set afterwards.
		buildPanelAntragsteller = createAntragstellerdatenPanel();
		buildPanelAntragsteller.setBackground(backColor);

		panelBuilderGes.addRow(buildPanelAntragsteller);

		// Added after the area-selection section, so this section sits below it and the button row
		// comes after both.
		builder.addRow(buildPanelGesamt);

		_btnExportStarten = new JButton(" Export starten ");
		_btnExportStarten.setFont(zeichensatz);
		_btnExportStarten.setBackground(backColor);
		// The icon comes from the image path of the IMG_SAVE entry, turned into an icon by
		// GuiUtils.createIcon.
		_btnExportStarten.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SAVE.getImagePath()));

		// The button sits between two non-breaking-space HTML labels acting as filler columns on
		// either side.
		builder.addRow(true, new FolderPanelBuilder.Split(new JLabel("<html>&nbsp;</html>"), _btnExportStarten, new JLabel("<html>&nbsp;</html>")));
	}

	// ====================================================================
	// Erstelle Komponenten des Panel 'Antragstellerdaten'
	// ====================================================================
	private JPanel createAntragstellerdatenPanel() {
		JPanel buildPanel = new JPanel();
		buildPanel.setBackground(backColor);
		// The value labels built below are stored in fields so callers can reach them through the
		// getters; the caption labels stay local and are only placed in the layout.
		final FolderPanelBuilder panelBuilder = new FolderPanelBuilder( buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION );
		
		// Copied from _widthFirstCol (15) and used as a multiple of the width of 'm' to limit the
		// caption column.
		int labelWidth = this._widthFirstCol;		

		// Registrierungsnummer des Antragsstellers
		_regNrAntragsteller = new JLabel();
		_regNrAntragsteller.setFont(zeichensatz);
		_regNrAntragsteller.setBackground(backColor);
		JLabel _lblRegNrAntragsteller = new JLabel("Registriernummer:");		
		_lblRegNrAntragsteller.setFont(zeichensatzFett);
		_lblRegNrAntragsteller.setBackground(backColor);

		// The registration number is the first row, above the "Antragstellerdaten" checkbox, and
		// has a bold caption.
		panelBuilder.addRow(
				true,
				new FolderPanelBuilder.Split( 	_lblRegNrAntragsteller, _regNrAntragsteller		) );

		// Titel "Antragstellerdaten"
		_antragstellerdaten = new JCheckBox(" Antragstellerdaten ", false);
		_antragstellerdaten.setFont(zeichensatzFett);
		_antragstellerdaten.setBackground(backColor);
		panelBuilder.addRow(_antragstellerdaten);

		JLabel _lblNachNameAntragsteller = new JLabel("Name/Bezeichnung:");	
		_lblNachNameAntragsteller.setFont(zeichensatz);
		_lblNachNameAntragsteller.setBackground(backColor);
		// Maximum width is 15 times the width of 'm' in this scroll pane's own font, taken via
		// getFontMetrics(getFont()), not in zeichensatz; e.g. an 'm' 9 pixels wide gives 135
		// pixels, and the height is the font size in points.
		_lblNachNameAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('m')*labelWidth, getFont().getSize()));
		_nachNameAntragsteller = new JLabel();
		// Value width is capped at 25 times the width of 'W' in the same font; e.g. 10 pixels per
		// 'W' gives 250 pixels.
		_nachNameAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*25, getFont().getSize()));
		_nachNameAntragsteller.setFont(zeichensatz);
		_nachNameAntragsteller.setBackground(backColor);
		
		JLabel _lblVorNameAntragsteller = new JLabel("   Vorname: ");
		_lblVorNameAntragsteller.setFont(zeichensatz);
		_lblVorNameAntragsteller.setBackground(backColor);
		_vorNameAntragsteller = new JLabel();
		_vorNameAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*25, getFont().getSize()));
		_vorNameAntragsteller.setFont(zeichensatz);
		_vorNameAntragsteller.setBackground(backColor);

		// The leading three-space label indents the value rows under the checkbox above them; the
		// same indent starts every detail row in this panel.
		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblNachNameAntragsteller, _nachNameAntragsteller,
						_lblVorNameAntragsteller, _vorNameAntragsteller));

		JLabel _lblOrtsteilAntragsteller = new JLabel("Ortsteil:");
		_lblOrtsteilAntragsteller.setFont(zeichensatz);
		_lblOrtsteilAntragsteller.setBackground(backColor);
		_lblOrtsteilAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('m')*labelWidth, getFont().getSize()));
		_ortsteilAntragsteller = new JLabel();
		// The Ortsteil value gets a wider cap than the names: 35 times the width of 'W', e.g. 350
		// pixels at 10 pixels per 'W'.
		_ortsteilAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*35, getFont().getSize()));
		_ortsteilAntragsteller.setFont(zeichensatz);
		_ortsteilAntragsteller.setBackground(backColor);

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblOrtsteilAntragsteller, _ortsteilAntragsteller));

		JLabel _lblStrasseAntragsteller = new JLabel("Straße:");
		_lblStrasseAntragsteller.setFont(zeichensatz);
		_lblStrasseAntragsteller.setBackground(backColor);
		_lblStrasseAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('m')*labelWidth, getFont().getSize()));
		_strasseAntragsteller = new JLabel();
		_strasseAntragsteller.setFont(zeichensatz);
		_strasseAntragsteller.setBackground(backColor);
		_hausnummerAntragsteller = new JLabel();
		_hausnummerAntragsteller.setFont(zeichensatz);
		_hausnummerAntragsteller.setBackground(backColor);
		// Street and house number share one row, separated by a single-space label; neither value
		// label gets a maximum width.
		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblStrasseAntragsteller, _strasseAntragsteller, new JLabel(" "),
						_hausnummerAntragsteller));

		JLabel _lblNationAntragsteller = new JLabel("Nation:");
		_lblNationAntragsteller.setFont(zeichensatz);
		_lblNationAntragsteller.setBackground(backColor);
		_lblNationAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('m')*labelWidth, getFont().getSize()));
		_nationAntragsteller = new JLabel();
		// Nation and PLZ both stop at 7 times the width of 'W', e.g. 70 pixels at 10 pixels per
		// 'W'.
		_nationAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*7, getFont().getSize()));
		_nationAntragsteller.setFont(zeichensatz);
		_nationAntragsteller.setBackground(backColor);
		
		JLabel _lblPLZAntragsteller = new JLabel("   PLZ: ");
		_lblPLZAntragsteller.setFont(zeichensatz);
		_lblPLZAntragsteller.setBackground(backColor);
		_plzAntragsteller = new JLabel();
		_plzAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*7, getFont().getSize()));
		_plzAntragsteller.setFont(zeichensatz);
		_plzAntragsteller.setBackground(backColor);
		
		JLabel _lblOrtAntragsteller = new JLabel("   Ort: ");
		_lblOrtAntragsteller.setFont(zeichensatz);
		_lblOrtAntragsteller.setBackground(backColor);
		_ortAntragsteller = new JLabel();
		// Ort gets the same 25-times-'W' cap as the name fields.
		_ortAntragsteller.setMaximumSize(new Dimension((getFontMetrics(getFont())).charWidth('W')*25, getFont().getSize()));
		_ortAntragsteller.setFont(zeichensatz);
		_ortAntragsteller.setBackground(backColor);

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblNationAntragsteller, _nationAntragsteller,
						_lblPLZAntragsteller, _plzAntragsteller,
						_lblOrtAntragsteller, _ortAntragsteller,
						new JLabel("<html></html>"))); // leere Füllspalte für den restlichen Platz




		// Trennlinie und Titel "Bankdaten"
		JSeparator sepBank = new JSeparator();
		sepBank.setBackground(backColor);
		// A maximum height of 1 pixel with unbounded width lets a layout that honours maximum
		// sizes stretch the line across the panel without making it taller.
		sepBank.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));
		panelBuilder.addRow(sepBank);

		// Starts unticked, like every other section checkbox in this panel.
		_bankDaten = new JCheckBox(" Bankdaten ", false);
		_bankDaten.setFont(zeichensatzFett);
		_bankDaten.setBackground(backColor);
		panelBuilder.addRow(_bankDaten);

		JLabel _lblBankIban = new JLabel("IBAN: ");
		_lblBankIban.setFont(zeichensatz);
		_lblBankIban.setBackground(backColor);
		_bankIban = new JLabel();
		_bankIban.setFont(zeichensatz);
		_bankIban.setBackground(backColor);
		// The bank value labels get a minimum size of 170 by 20 pixels, so they keep their space
		// even while they have no text yet.
		_bankIban.setMinimumSize(new Dimension(170, 20));		

		JLabel _lblBankBic = new JLabel("BIC: ");
		_lblBankBic.setFont(zeichensatz);
		_lblBankBic.setBackground(backColor);
		_bankBic = new JLabel();
		_bankBic.setFont(zeichensatz);
		_bankBic.setBackground(backColor);
		_bankBic.setMinimumSize(new Dimension(170, 20));		

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblBankIban, _bankIban,
						_lblBankBic, _bankBic, new JLabel("<html>&nbsp;</html>")));



		// Bold sub-caption with no background set, unlike the surrounding labels.
		JLabel bankKontoinhaber = new JLabel("Kontoinhaber");
		bankKontoinhaber.setFont(zeichensatzFett);

		panelBuilder.addRow(false, new FolderPanelBuilder.Split(new JLabel("   "), bankKontoinhaber));

		JLabel _lblBankNachname = new JLabel("Name/Bezeichnung: ");
		_lblBankNachname.setFont(zeichensatz);
		_lblBankNachname.setBackground(backColor);
		_bankNachname = new JLabel();
		_bankNachname.setFont(zeichensatz);
		_bankNachname.setBackground(backColor);
		_bankNachname.setMinimumSize(new Dimension(170, 20));	

		JLabel _lblBankVorname = new JLabel("Vorname: ");
		_lblBankVorname.setFont(zeichensatz);
		_lblBankVorname.setBackground(backColor);
		_bankVorname = new JLabel();
		_bankVorname.setFont(zeichensatz);
		_bankVorname.setBackground(backColor);
		_bankVorname.setMinimumSize(new Dimension(170, 20));

		// Surname comes before first name in this row, and a filler label closes it like the
		// IBAN/BIC row.
		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblBankNachname, _bankNachname,
						_lblBankVorname, _bankVorname, new JLabel("<html>&nbsp;</html>")));	

		JSeparator sepAbwBank = new JSeparator();
		sepAbwBank.setBackground(backColor);
		sepAbwBank.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));
		// Each group from here on starts with its own separator and checkbox, the same pattern as
		// the Bankdaten group.
		panelBuilder.addRow(sepAbwBank);

		// Titel "abweichende Bankdaten"
		_abwBankDaten = new JCheckBox(" abweichende Bankdaten ", false);
		_abwBankDaten.setFont(zeichensatzFett);
		_abwBankDaten.setBackground(backColor);
		panelBuilder.addRow(_abwBankDaten);

		JLabel _lblabwBankIban = new JLabel("IBAN: ");
		_lblabwBankIban.setFont(zeichensatz);
		_lblabwBankIban.setBackground(backColor);
		_abwBankIban = new JLabel();
		_abwBankIban.setFont(zeichensatz);
		_abwBankIban.setBackground(backColor);
		// Uses the same 170 by 20 pixel minimum size as the primary bank fields, so both bank
		// blocks line up.
		_abwBankIban.setMinimumSize(new Dimension(170, 20));

		JLabel _lblabwBankBic = new JLabel("BIC: ");
		_lblabwBankBic.setFont(zeichensatz);
		_lblabwBankBic.setBackground(backColor);
		_abwBankBic = new JLabel();
		_abwBankBic.setFont(zeichensatz);
		_abwBankBic.setBackground(backColor);
		_abwBankBic.setMinimumSize(new Dimension(170, 20));	

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblabwBankIban, _abwBankIban,
						_lblabwBankBic, _abwBankBic, new JLabel("<html>&nbsp;</html>")));	

		JLabel abwBankKontoinhaber = new JLabel("abw. Kontoinhaber");
		abwBankKontoinhaber.setFont(zeichensatzFett);

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), abwBankKontoinhaber));

		JLabel _lblabwBankNachname = new JLabel("Name/Bezeichnung: ");
		_lblabwBankNachname.setFont(zeichensatz);
		_lblabwBankNachname.setBackground(backColor);
		_abwBankNachname = new JLabel();
		_abwBankNachname.setFont(zeichensatz);
		_abwBankNachname.setBackground(backColor);
		_abwBankNachname.setMinimumSize(new Dimension(170, 20));	

		JLabel _lblabwBankVorname = new JLabel("Vorname: ");
		_lblabwBankVorname.setFont(zeichensatz);
		_lblabwBankVorname.setBackground(backColor);
		_abwBankVorname = new JLabel();
		_abwBankVorname.setFont(zeichensatz);
		_abwBankVorname.setBackground(backColor);
		_abwBankVorname.setMinimumSize(new Dimension(170, 20));	

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblabwBankNachname, _abwBankNachname,
						_lblabwBankVorname, _abwBankVorname, new JLabel("<html>&nbsp;</html>")));	

		// Liste der betroffenen FM
		JLabel _lblabwBankFM = new JLabel("Liste der FM: ");
		_lblabwBankFM.setFont(zeichensatz);
		_lblabwBankFM.setBackground(backColor);
		_abwBankListFM = new JLabel();
		_abwBankListFM.setFont(zeichensatz);
		_abwBankListFM.setBackground(backColor);
		_abwBankListFM.setMinimumSize(new Dimension(170, 20));	

		// This row has no trailing filler label, unlike the other bank rows.
		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblabwBankFM, _abwBankListFM));

		// Trennlinie und Titel "Kontaktdaten"
		JSeparator sep = new JSeparator();
		sep.setBackground(backColor);
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));
		panelBuilder.addRow(sep);

		_kontaktdaten = new JCheckBox(" Kontaktdaten ", false);
		_kontaktdaten.setFont(zeichensatzFett);
		_kontaktdaten.setBackground(backColor);
		panelBuilder.addRow(_kontaktdaten);

		JLabel _lblTelefon = new JLabel("Telefon:");
		_lblTelefon.setFont(zeichensatz);
		_lblTelefon.setBackground(backColor);
		_telefonAntragsteller = new JLabel();	
		_telefonAntragsteller.setFont(zeichensatz);
		_telefonAntragsteller.setBackground(backColor);

		final JLabel spaceSmall = new JLabel("<html>&nbsp;</html>");
		// Fixed 10 by 10 pixel spacer: equal minimum and maximum size keep the gap between phone
		// and fax from growing or shrinking.
		spaceSmall.setMinimumSize(new Dimension(10, 10));
		spaceSmall.setMaximumSize(new Dimension(10, 10));

		JLabel _lblTelefax = new JLabel("Telefax:");
		_lblTelefax.setFont(zeichensatz);
		_lblTelefax.setBackground(backColor);
		_telefaxAntragsteller = new JLabel();	
		_telefaxAntragsteller.setFont(zeichensatz);
		_telefaxAntragsteller.setBackground(backColor);

		// A second spacer instance is needed because a Swing component can have only one parent,
		// so the first one cannot be placed twice in the row.
		final JLabel spaceSmall2 = new JLabel("<html>&nbsp;</html>");
		spaceSmall2.setMinimumSize(new Dimension(10, 10));
		spaceSmall2.setMaximumSize(new Dimension(10, 10));

		JLabel _lblEMail = new JLabel("E-Mail:");
		_lblEMail.setFont(zeichensatz);
		_lblEMail.setBackground(backColor);
		_eMailAntragsteller = new JLabel();
		_eMailAntragsteller.setFont(zeichensatz);
		_eMailAntragsteller.setBackground(backColor);

		// Phone, fax and e-mail share one row, with the two fixed spacers between the groups and a
		// filler label at the end.
		panelBuilder.addRow(false, new FolderPanelBuilder.Split(new JLabel("   "), _lblTelefon, _telefonAntragsteller, spaceSmall, _lblTelefax, _telefaxAntragsteller, 
				spaceSmall2, _lblEMail, _eMailAntragsteller, new JLabel("<html>&nbsp;</html>")));

		// Trennlinie und Titel "Mobilfunkdaten"
		JSeparator sep2 = new JSeparator();
		sep2.setBackground(backColor);
		sep2.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));
		panelBuilder.addRow(sep2);

		_mobilfunkdaten = new JCheckBox(" Mobilfunkdaten ", false);
		_mobilfunkdaten.setFont(zeichensatzFett);
		_mobilfunkdaten.setBackground(backColor);
		// The mobile group is the last in the panel and has a single value label.
		panelBuilder.addRow(_mobilfunkdaten);

		JLabel _lblMobil = new JLabel("Mobil: ");
		_lblMobil.setFont(zeichensatz);
		_lblMobil.setBackground(backColor);
		_mobilAntragsteller = new JLabel();
		_mobilAntragsteller.setFont(zeichensatz);
		_mobilAntragsteller.setBackground(backColor);

		panelBuilder.addRow(false,
				new FolderPanelBuilder.Split(new JLabel("   "), _lblMobil, _mobilAntragsteller, new JLabel("<html>&nbsp;</html>")));


		// The caller sets the background again and wraps this panel in the bordered outer panel.
		return buildPanel;
	}

	// ====================================================================
	// Erstelle Komponenten des Panles 'Auswahl Flächen bestimmter Codes'
	// ====================================================================
	private void createAuswahlExpFlaechenPanel(FolderPanelBuilder builder) {
		JPanel buildPanel = new JPanel();
		buildPanel.setBackground(backColor);
		// Local builder for the content of the "Auswahl der Exportflächen" border; the finished
		// panel is added to the caller's builder as one row at the end.
		final FolderPanelBuilder panelBuilder = new FolderPanelBuilder ( buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION );

		// Kopfzeile "Alle Flächen"
		_alleFlaechen = new JCheckBox(" Alle Flächen ", false);
		_alleFlaechen.setFont(zeichensatz);
		_alleFlaechen.setBackground(backColor);
		// "Alle Flächen" is the first row, followed by the crop-code header and its two lists.
		panelBuilder.addRow(true, _alleFlaechen);

		// Kopfzeile "Flächen bestimmter Kulturcodes"
		_flaechenBestKultCodes = new JCheckBox("<html> Flächen bestimmter <b>Kulturcodes</b> </html>", false);
		_flaechenBestKultCodes.setFont(zeichensatz);
		_flaechenBestKultCodes.setBackground(backColor);
		panelBuilder.addRow(true, _flaechenBestKultCodes);

		// No selection mode is set on this list, so it keeps the JList default of
		// multiple-interval selection, unlike the single-selection list to its right.
		_kulturcodesListe = new JList<ParamKulturart>();
		_kulturcodesListe.setName("Kulturcodes");
		_kulturcodesListe.setFont(zeichensatz);
		_kulturcodesListe.setBackground(backColor);

		// The vertical bar is always shown here, while the selection list on the right only shows
		// one when needed.
		JScrollPane scrollPaneKulturcodesListe = new JScrollPane ( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		// Preferred and minimum size are both 220 by 90 pixels, so the layout cannot shrink this
		// list below that.
		scrollPaneKulturcodesListe.setPreferredSize(new Dimension(220,90));
		scrollPaneKulturcodesListe.setMinimumSize(new Dimension(220,90));
		scrollPaneKulturcodesListe.setViewportView(_kulturcodesListe);
		scrollPaneKulturcodesListe.setFont(zeichensatz);
		scrollPaneKulturcodesListe.setBackground(backColor);

		// Listener for the mouse wheel over the crop-code list; it only acts while the list holds
		// four entries or fewer.
		scrollPaneKulturcodesListe.addMouseWheelListener(new MouseWheelListener() {
			JScrollBar _verticalScrollBar;
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Reads the model through the getter, so after setKulturcodesListe it checks the
				// new list, even though this scroll pane still shows the list created here.
				if (getKulturcodesListe().getModel().getSize() <= 4){
					// getVerticalScrollBar() is not defined in the anonymous listener, so it
					// resolves to the outer FlaechenExportDialogEditor: a short list passes the
					// wheel on to the whole form's scrollbar instead of its own.
					_verticalScrollBar = getVerticalScrollBar();
					// Moves the form by (scroll amount + block increment) times rotation; with the
					// outer block increment of 50 set in initComponents and a scroll amount of 3,
					// one notch down adds 53 pixels and one notch up subtracts 53.
					_verticalScrollBar.setValue(_verticalScrollBar.getValue() + ( e.getScrollAmount() + _verticalScrollBar.getBlockIncrement() ) * e.getWheelRotation());
				}
			}});

		final JLabel labelAuswahl2 = new JLabel("   Auswahl: ");
		labelAuswahl2.setFont(zeichensatz);
		labelAuswahl2.setBackground(backColor);
		
		_kulturcodesAuswahl = new JList<String>();
		_kulturcodesAuswahl.setName("KulturcodesAuswahl");		
		_kulturcodesAuswahl.setBackground(backColor);
		_kulturcodesAuswahl.setFont(zeichensatz);
		// Single selection: only one entry of the chosen-codes list can be selected at a time.
		_kulturcodesAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		JScrollPane scrollPaneKulturcodesAuswahl = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPaneKulturcodesAuswahl.setPreferredSize(new Dimension(220,90));
		scrollPaneKulturcodesAuswahl.setMinimumSize(new Dimension(220,90));
		scrollPaneKulturcodesAuswahl.setFont(zeichensatz);
		scrollPaneKulturcodesAuswahl.setBackground(backColor);

		scrollPaneKulturcodesAuswahl.setViewportView(_kulturcodesAuswahl);
		// Same forwarding rule as for the code list: the form scrolls only while this selection
		// list has four entries or fewer.
		scrollPaneKulturcodesAuswahl.addMouseWheelListener(new MouseWheelListener() {
			JScrollBar _verticalScrollBar;
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (getKulturcodesAuswahl().getModel().getSize() <= 4){
					_verticalScrollBar = getVerticalScrollBar();
					_verticalScrollBar.setValue(_verticalScrollBar.getValue() + ( e.getScrollAmount() + _verticalScrollBar.getBlockIncrement() ) * e.getWheelRotation());
				}
			} });

		// One row: indent, source list, the "Auswahl:" caption, then the selection list.
		panelBuilder.addRow(new JLabel("   "), scrollPaneKulturcodesListe, labelAuswahl2, scrollPaneKulturcodesAuswahl);

		// Kopfzeile "Flächen bestimmter Maßnahmen"
		_flaechenBestFM = new JCheckBox("<html> Flächen bestimmter <b>Fördermaßnahmen</b> </html>", false);
		_flaechenBestFM.setFont(zeichensatz);
		_flaechenBestFM.setBackground(backColor);
		panelBuilder.addRow(true, _flaechenBestFM);

		// Like the crop-code list, this keeps JList's default multiple selection.
		_massnahmenListe = new JList<ParamFoerderart>();
		_massnahmenListe.setName("Foerdermassnahmen");
		_massnahmenListe.setFont(zeichensatz);
		_massnahmenListe.setBackground(backColor);

		JScrollPane scrollPaneMassnahmenListe = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPaneMassnahmenListe.setPreferredSize(new Dimension(220,90));
		scrollPaneMassnahmenListe.setMinimumSize(new Dimension(220,90));
		scrollPaneMassnahmenListe.setFont(zeichensatz);
		scrollPaneMassnahmenListe.setBackground(backColor);

		scrollPaneMassnahmenListe.setViewportView(_massnahmenListe);
		// Forwards the wheel to the form's scrollbar by (scroll amount + 50) times rotation while
		// the measures list has at most four entries; longer lists get no extra scrolling from
		// this listener.
		scrollPaneMassnahmenListe.addMouseWheelListener(new MouseWheelListener() {
			JScrollBar _verticalScrollBar;
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (getMassnahmenListe().getModel().getSize() <= 4){
					_verticalScrollBar = getVerticalScrollBar();
					_verticalScrollBar.setValue(_verticalScrollBar.getValue() + ( e.getScrollAmount() + _verticalScrollBar.getBlockIncrement() ) * e.getWheelRotation());
				}
			} });

		final JLabel labelMassnahmeAuswahl = new JLabel("   Auswahl: ");
		labelMassnahmeAuswahl.setFont(zeichensatz);
		labelMassnahmeAuswahl.setBackground(backColor);

		_massnahmenAuswahl = new JList<String>();
		_massnahmenAuswahl.setName("FoerdermassnahmenAuswahl");
		_massnahmenAuswahl.setFont(zeichensatz);
		_massnahmenAuswahl.setBackground(backColor);
		// Single selection, matching the crop-code selection list.
		_massnahmenAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane scrollPaneMassnahmenAuswahl = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPaneMassnahmenAuswahl.setPreferredSize(new Dimension(220,90));
		scrollPaneMassnahmenAuswahl.setMinimumSize(new Dimension(220,90));
		scrollPaneMassnahmenAuswahl.setFont(zeichensatz);
		scrollPaneMassnahmenAuswahl.setBackground(backColor);

		scrollPaneMassnahmenAuswahl.setViewportView(_massnahmenAuswahl);
		// Same four-entry threshold and step size as the other three list listeners.
		scrollPaneMassnahmenAuswahl.addMouseWheelListener(new MouseWheelListener() {
			JScrollBar _verticalScrollBar;
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (getMassnahmenAuswahl().getModel().getSize() <= 4){
					_verticalScrollBar = getVerticalScrollBar();
					_verticalScrollBar.setValue(_verticalScrollBar.getValue() + ( e.getScrollAmount() + _verticalScrollBar.getBlockIncrement() ) * e.getWheelRotation());
				}
			} });

		panelBuilder.addRow(new JLabel("   "), scrollPaneMassnahmenListe, labelMassnahmeAuswahl, scrollPaneMassnahmenAuswahl);

		// The border is set after all rows have been added; the outcome is the same as setting it
		// first, since the border only frames the panel.
		buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(zeichensatz, " Auswahl der Exportflächen "));

		builder.addRow(buildPanel);
	}

	// ====================================================================
	// Getters und setters
	// ====================================================================

	public void setAlleFlaechen(JCheckBox alleFlaechen) { this._alleFlaechen = alleFlaechen; }
	/**
	 * The setters in this block only replace the field; the component already in the layout stays
	 * where it is and keeps showing, so a replaced component is never displayed by this class.
	 */
	public JCheckBox getAlleFlaechen() { return this._alleFlaechen; }

	public void setFlaechenBestKultCodes(JCheckBox flaechenBestKultCodes) { this._flaechenBestKultCodes = flaechenBestKultCodes; }
	public JCheckBox getFlaechenBestKultCodes() { return this._flaechenBestKultCodes; }

	public void setFlaechenBestFM(JCheckBox flaechenBestFM) { this._flaechenBestFM = flaechenBestFM; }
	public JCheckBox getFlaechenBestFM() { return this._flaechenBestFM; }

	public void setAntragstellerdaten(JCheckBox antragstellerdaten) { this._antragstellerdaten = antragstellerdaten; }
	public JCheckBox getAntragstellerdaten() { return this._antragstellerdaten; }

	public void setKulturcodesListe(JList<ParamKulturart> kulturcodesListe) { this._kulturcodesListe = kulturcodesListe; }
	/**
	 * Besides outside callers, the wheel listener of the crop-code scroll pane reads the list
	 * through this getter.
	 */
	public JList<ParamKulturart> getKulturcodesListe() { return this._kulturcodesListe; }

	public void setKulturcodesAuswahl(JList<String> kulturcodesAuswahl) { this._kulturcodesAuswahl = kulturcodesAuswahl; }
	public JList<String> getKulturcodesAuswahl() { return this._kulturcodesAuswahl; }

	public void setMassnahmenListe(JList<ParamFoerderart> massnahmenListe) { this._massnahmenListe = massnahmenListe; } 
	public JList<ParamFoerderart> getMassnahmenListe() { return this._massnahmenListe; }

	public void setMassnahmenAuswahl(JList<String> massnahmenAuswahl) { this._massnahmenAuswahl = massnahmenAuswahl; }
	/**
	 * Also read by the wheel listener of the measures selection pane to check its entry count.
	 */
	public JList<String> getMassnahmenAuswahl() { return this._massnahmenAuswahl; }

	public void setRegNrAntragsteller(JLabel regNrAntragsteller) { this._regNrAntragsteller = regNrAntragsteller; }
	public JLabel getRegNrAntragsteller() { return this._regNrAntragsteller; }

	public void setNachNameAntragsteller(JLabel nachNameAntragsteller) { this._nachNameAntragsteller = nachNameAntragsteller; } 
	public JLabel getNachNameAntragsteller() { return this._nachNameAntragsteller; }

	public void setVorNameAntragsteller(JLabel vorNameAntragsteller) { this._vorNameAntragsteller = vorNameAntragsteller; }
	public JLabel getVorNameAntragsteller() { return this._vorNameAntragsteller; }

	public void setOrtsteilAntragsteller(JLabel ortsteilAntragsteller) { this._ortsteilAntragsteller = ortsteilAntragsteller; } 
	public JLabel getOrtsteilAntragsteller() { return this._ortsteilAntragsteller; }

	public void setStrasseAntragsteller(JLabel strasseAntragsteller) { this._strasseAntragsteller = strasseAntragsteller; }
	public JLabel getStrasseAntragsteller() { return this._strasseAntragsteller; }

	public void setHausnummerAntragsteller(JLabel hausnummerAntragsteller) { this._hausnummerAntragsteller = hausnummerAntragsteller; }
	public JLabel getHausnummerAntragsteller() { return this._hausnummerAntragsteller; }

	public void setPlzAntragsteller(JLabel plzAntragsteller) { this._plzAntragsteller = plzAntragsteller; }
	public JLabel getPlzAntragsteller() { return this._plzAntragsteller; }

	public void setNationAntragsteller(JLabel nationAntragsteller) { this._nationAntragsteller = nationAntragsteller; }
	public JLabel getNationAntragsteller() { return this._nationAntragsteller; }

	public void setOrtAntragsteller(JLabel ortAntragsteller) { this._ortAntragsteller = ortAntragsteller; }
	public JLabel getOrtAntragsteller() { return this._ortAntragsteller; }

	public void setKontaktdaten(JCheckBox kontaktdaten) { this._kontaktdaten = kontaktdaten; }
	public JCheckBox getKontaktdaten() { return this._kontaktdaten; }

	public void setTelefon(JLabel telefon) { this._telefonAntragsteller = telefon; }
	/**
	 * Names here drop the "Antragsteller" suffix of the field; getTelefon returns
	 * _telefonAntragsteller.
	 */
	public JLabel getTelefon() { return this._telefonAntragsteller; }

	public void setTelefax(JLabel telefax) { this._telefaxAntragsteller = telefax; }
	public JLabel getTelefax() { return this._telefaxAntragsteller; }

	public void setEMail(JLabel eMail) { this._eMailAntragsteller = eMail; }
	public JLabel getEMail() { return this._eMailAntragsteller; }

	public void setMobilfunkdaten(JCheckBox mobilfunkdaten) { this._mobilfunkdaten = mobilfunkdaten; }
	public JCheckBox getMobilfunkdaten() { return this._mobilfunkdaten; }

	public void setMobil(JLabel mobil) { this._mobilAntragsteller = mobil; }
	public JLabel getMobil() { return this._mobilAntragsteller; }

	public void setBtnExportStarten(JButton btnExportStarten) { this._btnExportStarten = btnExportStarten; }
	/**
	 * Returns the button built in createAuswahlZusInfoPanel; this class adds no action listener,
	 * so whatever starts the export must attach one through this getter.
	 */
	public JButton getBtnExportStarten() { return this._btnExportStarten; }

	/**
	 * The primary bank-data components have getters but no setters, so they cannot be replaced
	 * from outside.
	 */
	public JCheckBox getBankDaten() {
		return _bankDaten;
	}

	public JLabel getBankIban() {
		return _bankIban;
	}

	public JLabel getBankBic() {
		return _bankBic;
	}

	public JLabel getBankVorname() {
		return _bankVorname;
	}

	public JLabel getBankNachname() {
		return _bankNachname;
	}

	/**
	 * The deviating bank-data getters are protected, so only code in the same package or a
	 * subclass can reach these components.
	 */
	protected JCheckBox getAbwBankDaten() {
		return _abwBankDaten;
	}

	protected JLabel getAbwBankIban() {
		return _abwBankIban;
	}

	protected JLabel getAbwBankBic() {
		return _abwBankBic;
	}

	protected JLabel getAbwBankVorname() {
		return _abwBankVorname;
	}

	protected JLabel getAbwBankNachname() {
		return _abwBankNachname;
	}

	/**
	 * Returns the label shown next to "Liste der FM: " in the deviating bank block.
	 */
	protected JLabel getAbwBankListFM() {
		return _abwBankListFM;
	}

}
