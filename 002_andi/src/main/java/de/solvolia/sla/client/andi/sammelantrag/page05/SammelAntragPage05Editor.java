/*
 * Builds the Swing form for section 6 of the collective application, from the basic premium (6.1)
 * through the area-use evidence (6.7), and hands its input controls to outside code through
 * getters. The constructor names the panel, builds the sections, then passes the page name and its
 * direct children to PlausibilitySammelantrag. initComponents calls one create method per section
 * in a fixed order. Each method builds its own titled sub-panel with its own FolderPanelBuilder
 * and adds it as a single row of the outer builder. Yes/no radio pairs and related checkboxes are
 * grouped into ButtonSet components placed inside the sub-panels. No listeners, values or enabling
 * rules are set here, and several section texts embed the year from JAHR.
 */
package de.solvolia.sla.client.andi.sammelantrag.page05;

import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.addBlankLabel;
import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.addBlankLabelWithWidth;
import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.addLongLabelFieldJustify;
import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.setBigTitledBorder;
import static de.solvolia.sla.client.util.GuiUtils.setAllSizes;
import static de.solvolia.sla.common.andi.RuntimeUtilsCommon.JAHR;

import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.client.andi.utils.comparatoren.NationComparator;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The class is itself the layout target of the outer FolderPanelBuilder, so its direct children
 * are the section sub-panels added in initComponents. The controls that belong to those sections
 * sit one level deeper.
 */
public class SammelAntragPage05Editor extends JPanel {

    /**
     * Yes/no pair for 6.1. Both buttons are members of _basispraemieSet, and that set is added to
     * the 6.1 sub-panel as a component in its own right.
     */
    private JRadioButton _basispraemieJa;
    private JRadioButton _basispraemieNein;
    private ButtonSet _basispraemieSet;
    /**
     * Created without text, icon or action. The getter is the only route by which outside code can
     * reach this button and equip it.
     */
    private JButton _infoBasispraemie;

    private JRadioButton _anforderungErfuelltJa;
    private JRadioButton _anforderungErfuelltNein;
    private ButtonSet _anforderungErfuelltSet;

    /**
     * Alternative answers under 6.1.1: whole farm or selected units only. The five unit checkboxes
     * below are laid out directly under the second choice and are not part of any ButtonSet.
     */
    private JRadioButton _anforderungErfuelltGesamt;
    private JRadioButton _anforderungErfuelltFolgendeEinheit;
    private ButtonSet _anforderungErfuelltGesamtSet;
    private JCheckBox _anforderungErfuelltEinheitAcker;
    private JCheckBox _anforderungErfuelltEinheitGruenland;
    private JCheckBox _anforderungErfuelltEinheitGemuese;
    private JCheckBox _anforderungErfuelltEinheitDauer;
    private JCheckBox _anforderungErfuelltEinheitTier;
    
    private JRadioButton _verzichtBefreiungGreeningJa;
    private JRadioButton _verzichtBefreiungGreeningNein;
    private ButtonSet _verzichtBefreiungGreeningSet;

    private JRadioButton _umverteilungJa;
    private JRadioButton _umverteilungNein;
    private ButtonSet _umverteilungSet;

    /**
     * Pair for 6.1.2 (crop diversification exemption). The Einzel pair below belongs to 6.1.3,
     * which has its own sub-panel.
     */
    private JRadioButton _befreiungDivJa;
    private JRadioButton _befreiungDivNein;
    private ButtonSet _befreiungDivSet;
    
    private JRadioButton _befreiungDivEinzelJa;
    private JRadioButton _befreiungDivEinzelNein;
    private ButtonSet _befreiungDivEinzelSet;
    
    /**
     * Label placed as the first row of 6.4 with no text set here. Its content has to be supplied
     * through getInfoTextJunglandwirt.
     */
    private JLabel _infoTextJunglandwirt;
    private JRadioButton _junglandwirteJa;
    private JRadioButton _junglandwirteNein;
    private ButtonSet _junglandwirteSet;
    /**
     * The three reason checkboxes of 6.4.1 to 6.4.3, all placed in _junglandwirteGrundSet. They
     * are checkboxes, not radio buttons.
     */
    private JCheckBox _junglandwirtePraemieNie;
    private JCheckBox _junglandwirtePraemieAenderungZuVorjahr;
    private JCheckBox _junglandwirtePraemieUnveraendert;
    private ButtonSet _junglandwirteGrundSet;
    private JRadioButton _junglandwirtePersonNatuerlich;
    private JRadioButton _junglandwirtePersonJuristisch;
    private ButtonSet _junglandwirtePersonSet;
    /**
     * Sub-choice for the natural person: first establishment this year, or the earlier five-year
     * period. The two text fields below hold the registration number and date for the second case.
     */
    private JRadioButton _natuerlichErstmals;
    private JRadioButton _natuerlichZeitraum;
    private ButtonSet _natuerlichSet;
    private JTextField _natuerlichZeitraumRegnr;
    private JTextField _natuerlichZeitraumDatum;

    /**
     * Identity and address of the person with management function under 6.4.3.2. All of these
     * fields are laid out in the 6.4 sub-panel.
     */
    private JTextField _juristischRegnr;
    private JTextField _juristischNachname;
    private JTextField _juristischVorname;
    private JTextField _juristischDatum;
    private JTextField _juristischGeburtsort;
    private JTextField _juristischOrtsteil;
    private JTextField _juristischStrasse;
    private JTextField _juristischHausnummer;
    private JTextField _juristischZusatz;
    /**
     * Typed as a ComboBoxModel of NationEnum, but filled by createCboModelNation with display
     * strings. The selected item therefore has to be read as a String.
     */
    private ComboBoxModel<NationEnum> _juristischNationListModel;
    private JComboBox<NationEnum> _juristischNationList;
    private JTextField _juristischPlz;
    private JTextField _juristischOrt;

    /**
     * Sub-choice for the legal-person case, mirroring _natuerlichSet. _juristischZeitraumDatum
     * holds the date that goes with the second option.
     */
    private JRadioButton _juristischErstmals;
    private JRadioButton _juristischZeitraum;
    private ButtonSet _juristischSet;

    private JRadioButton _greeningpraemieJa;
    private JRadioButton _greeningpraemieNein;
    private ButtonSet _greeningpraemieSet;
    /**
     * Single acknowledgement checkbox for 6.2. It is wrapped in its own ButtonSet even though the
     * set has only this one member.
     */
    private JCheckBox _greeningpraemieHinweis;
    private ButtonSet _greeningpraemieHinweisSet;

    private JTextField _juristischZeitraumDatum;

    /**
     * Info buttons that make up the whole content of sections 6.6 and 6.7. Like the other info
     * buttons, they receive no text or action in this class.
     */
    private JButton _btnInfoStichtagsregelung;
    private JButton _btnInfoNachweiseFlaechennutzung;

    /**
     * Label in 6.5 with no text set here, filled through getInfoTextKleinerzeuger.
     */
    private JLabel _infoTextKleinerzeuger;
    private JButton _infoKleinerzeuger;
    /**
     * Checkboxes for 6.5.1 to 6.5.3. Unlike the other answer groups, they are not placed in any
     * ButtonSet, so nothing here groups them.
     */
    private JCheckBox _kleinerzeugerUnveraendertJa;
    private JCheckBox _kleinerzeugerWiderrufJa;
    private JCheckBox _kleinerzeugerErbeJa;
    private JTextField _kleinerzeugerErbeRegnr;

    /**
     * Initialisierung.
     */
    public SammelAntragPage05Editor() {
        // Named before anything else so that getName() already returns this string when
        // setElementNames passes it on.
        setName("SammelAntragPage05Editor");
        // All sections must exist before setElementNames runs, because it reads getComponents() at
        // call time. If the two calls were swapped, it would receive an array without the section
        // panels.
        initComponents();
        setElementNames();
    }

    private void setElementNames() {
        // Receives the page name and only the direct children of this panel, that is, the section
        // sub-panels. The controls themselves are nested inside those.
        PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
    }

    /**
     * Erstelle alle Elemente.
     */
    private void initComponents() {

        // This outer builder gets one row per section. Each create method builds its section with
        // a separate inner builder on its own JPanel.
        FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // The call order fixes the vertical order of the sections: 6.1, 6.1.1, 6.1.2, 6.1.3, 6.2,
        // 6.3, 6.4, 6.5, 6.6, 6.7. Reordering the calls moves the sections on screen.
        createDirektzahlungPanel(builder);
        createGreeningPanel(builder);
        createDiversifizierungPanel(builder);
        createDiversifizierungEinzelPanel(builder);
        createGreeningpraemiePanel(builder);
        createUmverteilungPanel(builder);
        createJunglandwirtPanel(builder);
        createKleinerzeugerPanel(builder);
        createStichtagsregelungPanel(builder);
        createNachweiseFlaechenNutzungPanel(builder);

        // Runs after every section has been handed to the builder, so the array it gets reflects
        // the finished set of section panels.
        PlausibilitySammelantrag.setBackgroundcolorForComponent(this.getComponents());

    }

    /**
     * Erstelle Elemente der Seite Direktzahlungen 6.1
     * @param builder
     */
    private void createDirektzahlungPanel(FolderPanelBuilder builder) {
        // Pattern shared by every create method: a named JPanel, an inner builder for its rows, a
        // titled border, the ButtonSets added as components, then one addRow on the outer builder.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("DirektzahlungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _basispraemieJa = new JRadioButton("Ja");
        _basispraemieJa.setName("Basisprämie Ja");
        _basispraemieNein = new JRadioButton("Nein");
        _basispraemieNein.setName("Basisprämie Nein");
        _basispraemieSet = new ButtonSet();
        _basispraemieSet.add(_basispraemieJa);
        _basispraemieSet.add(_basispraemieNein);
        _basispraemieSet.setName("Basisprämie");
        _infoBasispraemie = new JButton();
        _infoBasispraemie.setName("Infobutton Basisprämie");
        // One row holds the Ja and Nein buttons, the justified HTML text with JAHR inserted after
        // the cut-off day, a blank filler label and the info button at the end.
        panelBuilder.addNonBaselineRow(
                new Split(_basispraemieJa, _basispraemieNein, addLongLabelFieldJustify("Ich beantrage / Wir beantragen die Basisprämie durch die Aktivierung der mir zugeteilten bzw. zuzuteilenden Zahlungsansprüche mit denjenigen beihilfefähigen Flächen, die mir / uns am 15.05." + JAHR + " zur Verfügung stehen.<br><br><b>Hinweis</b>: Flächen, für die Sie keine Zuweisung von Zahlungsansprüchen beantragen bzw. die Sie nicht zur Aktivierung von Zahlungsansprüchen heranziehen wollen, sind in der Anlage 1a in der Spalte \"kAZA\" zu kennzeichnen."), addBlankLabel(), _infoBasispraemie)
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.1 Basisprämie "));
        // JPanel.add accepts only components, so ButtonSet has to be a Component subclass. It
        // becomes a child of the section panel next to the laid-out rows.
        buildPanel.add(_basispraemieSet);
        builder.addRow(buildPanel);
    }

    /**
     * Erstelle Elemente der Seite Greening 6.1.1
     * @param builder
     */
    private void createGreeningPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("GreeningPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // Indents for 6.1.1: 10 for the two whole-farm or units choices and the waiver row, and
        // 10*2+20 = 40 for the unit checkboxes nested under them.
        int widthCol01 = 10;
        int widthCol02 = widthCol01*2 + 20;
        
        
        // Explanatory row without any control, shown above the first question of 6.1.1.
        panelBuilder.addNonBaselineRow(
                new Split(addLongLabelFieldJustify("Diejenigen Einheiten des Betriebes, die im Sinne der EU-Öko-Verordnung der ökologisch/biologischen Produktion dienen, sind von den Greeningauflagen befreit."))
        );
        
        _anforderungErfuelltJa = new JRadioButton("Ja");
        _anforderungErfuelltJa.setName("Anf. erfüllt Ja");
        _anforderungErfuelltNein = new JRadioButton("Nein");
        _anforderungErfuelltNein.setName("Anf. erfüllt Nein");
        _anforderungErfuelltSet = new ButtonSet();
        _anforderungErfuelltSet.setName("Auswahl Anforderung erfüllt Ja/Nein");
        _anforderungErfuelltSet.add(_anforderungErfuelltJa);
        _anforderungErfuelltSet.add(_anforderungErfuelltNein);
        // Added to the panel immediately after creation, before its row is laid out. Most other
        // sections add their sets after the border is set.
        buildPanel.add(_anforderungErfuelltSet);
        panelBuilder.addNonBaselineRow(
                new Split(_anforderungErfuelltJa, _anforderungErfuelltNein, addLongLabelFieldJustify("Ich erfülle / Wir erfüllen die Anforderungen für die ökologische biologische Landwirtschaft und ich besitze / wir besitzen eine für das Antragsjahr gültige Bescheinigung der privaten Kontrollstelle nach Artikel 29 der VO (EG) Nr. 834/2007."))
        );
        
        _anforderungErfuelltGesamt = new JRadioButton("6.1.1.1 gesamtbetrieblich");
        _anforderungErfuelltGesamt.setName("Gesamt Ja");
        _anforderungErfuelltFolgendeEinheit = new JRadioButton("6.1.1.2 für folgende Einheiten");
        _anforderungErfuelltFolgendeEinheit.setName("Einheiten Ja");
        
        _anforderungErfuelltGesamtSet = new ButtonSet();
        _anforderungErfuelltGesamtSet.setName("Auswahl Anforderung erfüllt Gesamt Ja/Nein");
        _anforderungErfuelltGesamtSet.add(_anforderungErfuelltGesamt);
        _anforderungErfuelltGesamtSet.add(_anforderungErfuelltFolgendeEinheit);
        buildPanel.add(_anforderungErfuelltGesamtSet);
        // Each choice gets its own row, indented by the 10-pixel blank so it sits under the yes/no
        // question.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _anforderungErfuelltGesamt)
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _anforderungErfuelltFolgendeEinheit)
        );
        
        _anforderungErfuelltEinheitAcker = new JCheckBox("Ackerland");
        _anforderungErfuelltEinheitAcker.setName("Ackerland");
        // Minimum and maximum are both 150 by 20, fixing each unit checkbox at that size so the
        // two-column rows below line up.
        _anforderungErfuelltEinheitAcker.setMinimumSize(new Dimension(150,20));
        _anforderungErfuelltEinheitAcker.setMaximumSize(new Dimension(150,20));
       
        _anforderungErfuelltEinheitGruenland = new JCheckBox("Grünland");
        _anforderungErfuelltEinheitGruenland.setName("Grünland");
        _anforderungErfuelltEinheitGruenland.setMinimumSize(new Dimension(150,20));
        _anforderungErfuelltEinheitGruenland.setMaximumSize(new Dimension(150,20));
        
        _anforderungErfuelltEinheitGemuese = new JCheckBox("Gemüsekulturen");
        _anforderungErfuelltEinheitGemuese.setName("Gemüsekulturen");
        _anforderungErfuelltEinheitGemuese.setMinimumSize(new Dimension(150,20));
        _anforderungErfuelltEinheitGemuese.setMaximumSize(new Dimension(150,20));
        
        _anforderungErfuelltEinheitDauer = new JCheckBox("Dauerkulturen");
        _anforderungErfuelltEinheitDauer.setName("Dauerkulturen");
        _anforderungErfuelltEinheitDauer.setMinimumSize(new Dimension(150,20));
        _anforderungErfuelltEinheitDauer.setMaximumSize(new Dimension(150,20));
        
        _anforderungErfuelltEinheitTier = new JCheckBox("Tierproduktion");
        _anforderungErfuelltEinheitTier.setName("Tierproduktion");
        _anforderungErfuelltEinheitTier.setMinimumSize(new Dimension(150,20));
        _anforderungErfuelltEinheitTier.setMaximumSize(new Dimension(150,20));
        
        // Units are arranged in two columns: Ackerland/Dauerkulturen, then
        // Grünland/Tierproduktion, then Gemüsekulturen alone, each row indented by 40.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _anforderungErfuelltEinheitAcker, _anforderungErfuelltEinheitDauer)
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _anforderungErfuelltEinheitGruenland, _anforderungErfuelltEinheitTier)
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _anforderungErfuelltEinheitGemuese)
        );
        
        
        _verzichtBefreiungGreeningJa = new JRadioButton("Ja");
        _verzichtBefreiungGreeningJa.setName("Befreiung Greening Ja");
        _verzichtBefreiungGreeningNein = new JRadioButton("Nein");
        _verzichtBefreiungGreeningNein.setName("Befreiung Greening Nein");
        _verzichtBefreiungGreeningSet = new ButtonSet();
        _verzichtBefreiungGreeningSet.setName("Auswahl Verzicht Greening Ja/Nein");
        _verzichtBefreiungGreeningSet.add(_verzichtBefreiungGreeningJa);
        _verzichtBefreiungGreeningSet.add(_verzichtBefreiungGreeningNein);
        buildPanel.add(_verzichtBefreiungGreeningSet);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _verzichtBefreiungGreeningJa, _verzichtBefreiungGreeningNein,
                          addLongLabelFieldJustify("6.1.1.3 Ich / Wir verzichte/n auf die Befreiung von den Greening-Anforderungen, obwohl der Betriebsteil/Gesamtbetrieb ökologisch bewirtschaftet wird."), addBlankLabel())
        );
        
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.1.1 Automatische Erfüllung des Greenings durch Öko-Betriebe "));
        builder.addRow(buildPanel);
    }

    /**
     * Erstelle Elemente der Greening-Seite Diversifizierung 6.1.2
     * @param builder
     */
    private void createDiversifizierungPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("DiversifizierungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _befreiungDivJa = new JRadioButton("Ja");
        _befreiungDivJa.setName("Befreiung Div Ja");
        _befreiungDivNein = new JRadioButton("Nein");
        _befreiungDivNein.setName("Befreiung Div Nein");
        _befreiungDivSet = new ButtonSet();
        _befreiungDivSet.add(_befreiungDivJa);
        _befreiungDivSet.add(_befreiungDivNein);
        _befreiungDivSet.setName("Befreiung Anbaudiversifizierung");
        // The text inserts JAHR-1 as the previous year whose registration and plot numbers must be
        // supplied. A one-year shift of JAHR shifts both years shown.
        panelBuilder.addNonBaselineRow(
                new Split(_befreiungDivJa, _befreiungDivNein, addLongLabelFieldJustify("Ich erfülle / Wir erfüllen die Voraussetzungen zur Befreiung von der Anbaudiversifizierung. Mehr als 50% meiner/unserer in diesem Sammelantrag als Ackerland angemeldeten Flächen waren in meinem / unserem Sammelantrag für das Vorjahr nicht angegeben. Die betroffenen Flächen habe ich / haben wir in der Anlage 1a Spalte \"Flächentausch\" gekennzeichnet und die Registriernummer und Schlagnummer aus " + (JAHR-1) + " ergänzt. Ferner wurde auf der gesamten im diesjährigen Sammelantrag angegebenen Ackerfläche eine andere landwirtschaftliche Kulturpflanze angebaut als im Vorjahr."), addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.1.2 Befreiung von der Anbaudiversifizierung (Flächentausch) "));
        buildPanel.add(_befreiungDivSet);
        builder.addRow(buildPanel);
    }
    /**
     * Builds section 6.1.3 with the same shape as 6.1.2: one yes/no pair, one long justified text
     * and a titled border.
     */
    private void createDiversifizierungEinzelPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("DiversifizierungEinzelPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _befreiungDivEinzelJa = new JRadioButton("Ja");
        _befreiungDivEinzelJa.setName("Befreiung Div Einzel Ja");
        _befreiungDivEinzelNein = new JRadioButton("Nein");
        _befreiungDivEinzelNein.setName("Befreiung Div Einzel Nein");
        _befreiungDivEinzelSet = new ButtonSet();
        _befreiungDivEinzelSet.add(_befreiungDivEinzelJa);
        _befreiungDivEinzelSet.add(_befreiungDivEinzelNein);
        _befreiungDivEinzelSet.setName("Befreiung Einzelflächen");
        panelBuilder.addNonBaselineRow(
                new Split(_befreiungDivEinzelJa, _befreiungDivEinzelNein, addLongLabelFieldJustify("Ich bin / Wir sind greeningpflichtig und bewirtschafte/n Antragsparzellen, die in einem Gebiet der FFH-Richtlinie 92/43/EG, der Wasserrahmenrichtlinie 2000/60/EG oder der Vogelschutzrichtlinie 2009/147/EG liegen. Aufgrund dessen kann ich / können wir für diese Antragsparzellen die Greening-Anforderungen ganz oder teilweise nicht einhalten, da diese mit den Zielen der genannten Richtlinien unvereinbar sind. Geeignete Nachweise zur Bestätigung werden dem Datenbegleitschein beigefügt. Die betroffenen Antragsparzellen habe/n ich/ wir in der Anlage 1 a, Spalte \"Angabe gem. 6.1.3\" kenntlich gemacht."), addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.1.3 Bewirtschaftung von Einzelflächen in FFH-, Wasserschutz- oder Vogelschutzgebieten mit Sonderauflagen "));
        
        buildPanel.add(_befreiungDivEinzelSet);
        builder.addRow(buildPanel);
    }
    
    /**
     * Erstelle Elemente der Seite Greeningprämie 6.2
     * @param builder
     */
    private void createGreeningpraemiePanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("GreeningpraemiePanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // Single indent of 80 for the acknowledgement checkbox, pushing it further right than the
        // Ja/Nein buttons above.
        int widthCol01 = 80;

        _greeningpraemieJa = new JRadioButton("Ja");
        _greeningpraemieJa.setName("Greening Ja");
        _greeningpraemieNein = new JRadioButton("Nein");
        _greeningpraemieNein.setName("Greening Nein");
        _greeningpraemieSet = new ButtonSet();
        _greeningpraemieSet.add(_greeningpraemieJa);
        _greeningpraemieSet.add(_greeningpraemieNein);
        _greeningpraemieSet.setName("Greeningprämie");
        panelBuilder.addNonBaselineRow(
                new Split(_greeningpraemieJa, _greeningpraemieNein, addLongLabelFieldJustify("Ich beantrage / Wir beantragen für die mit beihilfefähigen Flächen aktivierten Zahlungsansprüche die Auszahlung der Greeningprämie gem. Artikel 43 der VO (EU) Nr. 1307/2013.<br><br><b>Hinweis</b>: Unabhängig von einer Beantragung der  Greeningprämie sind die Auflagen der dem Klima- und Umweltschutz förderlichen Landbewirtschaftungsmethoden (Greening) einzuhalten, sofern keine der o.a. Befreiungstatbestände zur Anwendung kommen."), addBlankLabel())
        );
        
        // Created without a caption. The HTML label beside it, built as one string with a bullet
        // list of fallow land, catch crops and legumes, carries the text.
        _greeningpraemieHinweis = new JCheckBox();
        _greeningpraemieHinweis.setName("Greeningprämie Hinweis");
        _greeningpraemieHinweisSet = new ButtonSet();
        _greeningpraemieHinweisSet.setName("Greeningprämie Hinweis ButtonSet");
        _greeningpraemieHinweisSet.add(_greeningpraemieHinweis);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _greeningpraemieHinweis,
                          addLongLabelFieldJustify("Mir ist bekannt, dass ich insbesondere auf den folgenden ökologischen Vorrangflächen keine Pflanzenschutzmittel ausbringen darf:<br>" +
                                                   "&bull; Brachen<br>" +
                                                   "&bull; Zwischenfrüchten und Untersaaten<br>" +
                                                   "&bull; Flächen mit stickstoffbindenden Pflanzen (Leguminosen)"), addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.2  Zahlungen für dem Klima- und Umweltschutz förderliche Landbewirtschaftungsmethoden (\"Greeningprämie\") "));
        
        // Both the yes/no set and the single-member hint set are added to the 6.2 panel.
        buildPanel.add(_greeningpraemieSet);
        buildPanel.add(_greeningpraemieHinweisSet);
        builder.addRow(buildPanel);
    }

    /**
     * Erstelle Elemente der Seite Umverteilungsprämie 6.3
     * @param builder
     */
    private void createUmverteilungPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("UmverteilungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _umverteilungJa = new JRadioButton("Ja");
        _umverteilungJa.setName("Umverteilung Ja");
        _umverteilungNein = new JRadioButton("Nein");
        _umverteilungNein.setName("Umverteilung Nein");
        _umverteilungSet = new ButtonSet();
        _umverteilungSet.add(_umverteilungJa);
        _umverteilungSet.add(_umverteilungNein);
        _umverteilungSet.setName("Umverteilung");
        // The long text states the 46-unit cap and the split-farm declaration. No field here
        // limits or checks those numbers.
        panelBuilder.addNonBaselineRow(
                new Split(_umverteilungJa, _umverteilungNein,
                          addLongLabelFieldJustify("Ich beantrage / Wir beantragen für die mit beihilfefähigen Flächen aktivierten Zahlungsansprüche (höchstens 46 Zahlungsansprüche bzw. 46 ha) die Auszahlung der Umverteilungsprämie gemäß Artikel 41 der VO (EU) Nr. 1307/2013 i.V.m. mit § 21 des Direktzahlungen-Durchführungsgesetzes.<br><br>Für den Fall, dass sich mein / unser Betrieb nach dem 18.10.2011 aufgespalten hat oder aus einer solchen Aufspaltung hervorgegangen ist, erkläre/n ich / wir, dass dies nicht einzig zu dem Zweck erfolgt ist, um in den Genuss der Umverteilungsprämie zu kommen."), addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.3 Umverteilungsprämie "));
        buildPanel.add(_umverteilungSet);
        builder.addRow(buildPanel);
    }

    /**
     * Erstelle Elemente der Seite 6.4
     * @param builder
     */
    private void createJunglandwirtPanel(FolderPanelBuilder builder) {
        // Section 6.4 is the largest: the question, three reason checkboxes, then the
        // natural-person branch and the legal-person branch, each with its own fields.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("JunglandwirtPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        
        // Three indent levels derived from 10: 10, 10*2+20 = 40 and 10*3+40 = 70. Reasons and
        // person type use 10, sub-choices and the address block 40, and the detail fields 70.
        int widthCol01 = 10;
        int widthCol02 = widthCol01*2 + 20;
        int widthCol03 = widthCol01*3 + 40;
        
        // First row of 6.4, ahead of the yes/no question. It stays empty until text is set through
        // the getter.
        _infoTextJunglandwirt = new JLabel();
        _infoTextJunglandwirt.setName("Junglandwirt Info");
        panelBuilder.addNonBaselineRow(
                _infoTextJunglandwirt
        );
        
        _junglandwirteJa = new JRadioButton("Ja");
        _junglandwirteJa.setName("Junglandwirt Ja");
        _junglandwirteNein = new JRadioButton("Nein");
        _junglandwirteNein.setName("Junglandwirt Nein");
        _junglandwirteSet = new ButtonSet();
        _junglandwirteSet.add(_junglandwirteJa);
        _junglandwirteSet.add(_junglandwirteNein);
        _junglandwirteSet.setName("Junglandwirte");
        panelBuilder.addNonBaselineRow(
                new Split(_junglandwirteJa, _junglandwirteNein,
                          addLongLabelFieldJustify("<b>6.4. Beantragung der Junglandwirteprämie</b><br>Ich / Wir beantrage/n die Auszahlung der Junglandwirteprämie (bis 90 ha der mit Zahlungsansprüchen aktivierten beihilfefähigen Flächen)."))
        );

        // Field order maps to the rows below: Unveraendert is 6.4.1, AenderungZuVorjahr 6.4.2 and
        // Nie 6.4.3.
        _junglandwirtePraemieUnveraendert = new JCheckBox();
        _junglandwirtePraemieUnveraendert.setName("Junglandwirt unverändert");
        _junglandwirtePraemieAenderungZuVorjahr = new JCheckBox();
        _junglandwirtePraemieAenderungZuVorjahr.setName("Junglandwirt Änderungen zu Vorjahr");
        _junglandwirtePraemieNie = new JCheckBox();
        _junglandwirtePraemieNie.setName("Junglandwirt Prämie Nie");
        
        // All three reason checkboxes are members of one set, which is added to the 6.4 panel at
        // the end of the method.
        _junglandwirteGrundSet = new ButtonSet();
        _junglandwirteGrundSet.add(_junglandwirtePraemieUnveraendert);
        _junglandwirteGrundSet.add(_junglandwirtePraemieAenderungZuVorjahr);
        _junglandwirteGrundSet.add(_junglandwirtePraemieNie);
        _junglandwirteGrundSet.setName("Junglandwirt Grund");
        
        // Spacer whose minimum width is widthCol01 (10) and height 10, used in front of the three
        // reason checkboxes.
        JLabel spacer = new JLabel();
        spacer.setMinimumSize(new Dimension(widthCol01,10));
        
        panelBuilder.addNonBaselineRow(
                new Split(spacer, _junglandwirtePraemieUnveraendert,
                          addLongLabelFieldJustify("<b>6.4.1 Antragstellung unverändert zu den Vorjahren</b><br> Ich habe/ Wir haben bereits im Vorjahr/in den Vorjahren die Junglandwirteprämie erhalten. Ich versichere/ wir versichern, dass die Voraussetzungen für die Gewährung der Junglandwirteprämie gegenüber der <b>Antragstellung der Vorjahre unverändert</b> geblieben sind. Ich verweise / wir verweisen auf die in Vorjahren mit dem Sammelantrag eingereichten Nachweise, die weiterhin in vollem Umfang gültig sind."))
        );
        panelBuilder.addNonBaselineRow(
                new Split(spacer, _junglandwirtePraemieAenderungZuVorjahr,
                          addLongLabelFieldJustify("<b>6.4.2 Änderung der Betriebskonstellation</b><br>Ich habe/ Wir haben bereits in Vorjahren die Junglandwirteprämie erhalten. Es haben sich nur in <b>Bezug auf die Betriebskonstellation Änderungen</b> ergeben. Der ursprüngliche Betrieb, für den die Junglandwirteprämie beantragt wurde, existiert in dieser Konstellation nicht mehr. Die Voraussetzungen für die Gewährung der Junglandwirteprämie sind zu Vorjahren jedoch unverändert. Es besteht hinsichtlich der für die Gewährung der Junglandwirteprämie maßgeblichen natürlichen Person die erforderliche Kontinuität der Niederlassung.<br>Zu den Änderungen im Betrieb sind dem Sammelantrag entsprechende Unterlagen beigefügt."))
        );
        panelBuilder.addNonBaselineRow(
                new Split(spacer, _junglandwirtePraemieNie,
                          addLongLabelFieldJustify("<b>6.4.3 Erstmalige Antragstellung</b><br>Ich habe/ Wir haben mich/uns <b>in " + JAHR + " erstmals</b> unter der Registriernummer, für die dieser Sammelantrag gestellt wird, in einem landwirtschaftlichen Betrieb als Betriebsleiter niedergelassen. Ich beantrage / Wir beantragen <b>erstmalig</b> für die mit beihilfefähigen Flächen aktivierten Zahlungsansprüche die Auszahlung der Junglandwirteprämie. Die für die Gewährung der Junglandwirteprämie maßgebliche Person des Unternehmens ist in diesem Jahr nicht älter als 40 Jahre und als Betriebsleiter tätig.<br>Ich versichere/ Wir versichern, dass ich/ wir bisher weder in Deutschland noch in einem anderen Mitgliedstaat die Junglandwirteprämie beantragt habe/n. "))
        );
        // Plain caption that introduces the natural/legal person choice, indented by 10.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), new JLabel("Die Beantragung erfolgt"))
        );
        
        
        // Both buttons have empty captions, so the long labels beside them are the only visible
        // text for the two person types.
        _junglandwirtePersonNatuerlich = new JRadioButton("");
        _junglandwirtePersonNatuerlich.setName("Junglandwirt Natürlich");
        _junglandwirtePersonJuristisch = new JRadioButton("");
        _junglandwirtePersonJuristisch.setName("Junglandwirt Juristisch");
        _junglandwirtePersonSet = new ButtonSet();
        _junglandwirtePersonSet.add(_junglandwirtePersonNatuerlich);
        _junglandwirtePersonSet.add(_junglandwirtePersonJuristisch);
        _junglandwirtePersonSet.setName("Junglandwirt Person");
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _junglandwirtePersonNatuerlich,
                          addLongLabelFieldJustify("<b>6.4.3.1 als natürliche Person</b><br>gemäß Artikel 50 Absatz 2 der VO (EU) Nr. 1307/2013."))
        );
        _natuerlichErstmals = new JRadioButton("");
        _natuerlichErstmals.setName("Natürlich Erstmals");
        _natuerlichZeitraum = new JRadioButton("");
        _natuerlichZeitraum.setName("Natürlich Zeitraum");
        _natuerlichSet = new ButtonSet();
        _natuerlichSet.add(_natuerlichErstmals);
        _natuerlichSet.add(_natuerlichZeitraum);
        _natuerlichSet.setName("Natürliche Person Auswahl");
        // Both natural-person options sit at indent 40. The "Falls nicht zutreffend" lead-in is
        // part of the first option's label.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _natuerlichErstmals,
                          addLongLabelFieldJustify("Ich habe mich in " + JAHR + " erstmals unter der Registriernummer, für die dieser Sammelantrag gestellt wird, in einem landwirtschaftlichen Betrieb als Betriebsleiter niedergelassen.<br><br><b>Falls nicht zutreffend</b>:"))
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _natuerlichZeitraum,
                          addLongLabelFieldJustify("Ich habe mich bereits während eines Zeitraums von 5 Jahren vor dem im Rahmen der Basisprämienregelung gestellten Beihilfeantrag in einem landwirtschaftlichen Betrieb mit Betriebsleiterfunktion*) niedergelassen"))
        );
        // Only a label stating the 12-digit format. No check of the registration number happens in
        // this class.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), new JLabel("<html>Registriernummer (<b>Hinweis</b>: Die Registriernummer muss 12-stellig ohne Leerzeichen erfasst werden (Beispiel: 031234567890)):</html>")
        ));
        
        _natuerlichZeitraumRegnr = new JTextField();
        _natuerlichZeitraumRegnr.setName("Junglandwirt abw. Registriernummer");
        // The registration field is sized through setAllSizes with 15. Date fields use 10, PLZ 7
        // and birthplace 30 elsewhere in this method.
        setAllSizes(_natuerlichZeitraumRegnr, 15);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), _natuerlichZeitraumRegnr)
        );
        
        // Created before its caption row, but added after it, so the caption is shown above the
        // date field.
        _natuerlichZeitraumDatum = new JTextField();
        _natuerlichZeitraumDatum.setName("Junglandwirt Datum der Niederlassung");
        setAllSizes(_natuerlichZeitraumDatum, 10);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), new JLabel("Datum, wann erstmals als Betriebsleiter niedergelassen: "))
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), _natuerlichZeitraumDatum)
        );
        
        
        
        
        // Empty row separating the natural-person block from the legal-person block.
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
        // The legal-person option reuses the 10-pixel indent of the natural-person option, so both
        // person choices align.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol01), _junglandwirtePersonJuristisch,
                          addLongLabelFieldJustify("<b>6.4.3.2 als juristische Person oder Vereinigung natürlicher Personen</b><br>gemäß Artikel 49 Absatz 1 der VO (EU) Nr. 639/2014.<br><br>In diesem Fall ist die Angabe von Registriernummer, Vor- und Zuname, Anschrift sowie Geburtsdatum und -ort der mit Betriebsleiterfunktion*) im Sinne von Artikel 49 Absatz 1 Bst b der VO (EU) Nr. 639/2014 tätigen natürlichen Person(en) erforderlich:<br>"))
        );

        // Registration number of the person with management function, laid out at indent 40 below
        // its format hint.
        _juristischRegnr = new JTextField();
        _juristischRegnr.setName("abw. Registriernummer");
        setAllSizes(_juristischRegnr, 15);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), new JLabel("<html>Registriernummer (<b>Hinweis</b>: Die Registriernummer muss 12-stellig ohne Leerzeichen erfasst werden (Beispiel: 031234567890)):</html>"))
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _juristischRegnr)
        );
        // Explanation row only. Nothing here rejects a livestock-register number.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), addLongLabelFieldJustify("Hierbei handelt es sich um eine die persönliche Förderregistriernummer des Betriebsleiters. Die Eintragung einer Registriernummer nach Viehverkehrsverordnung ist nicht zulässig. Sollte keine eigene Registriernummer für den Betriebsleiter als Junglandwirt vorhanden sein, muss diese bei einer der Bewilligungsstellen  der Landwirtschaftskammer Niedersachsen beantragt werden. "))
        );
        
        // Captions after the first in a row start with spaces to separate them from the preceding
        // field.
        JLabel lblName = new JLabel("Name/Bezeichnung: ");
        JLabel lblVorname = new JLabel("   Vorname: ");
        // First-column captions get a maximum width of 15 times the width of 'm' in this panel's
        // font, with the font size as height. The other first-column captions in the rows below
        // use the same limit.
        lblName.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('m')*15, this.getFont().getSize()));
        _juristischNachname = new JTextField();
        _juristischNachname.setName("Juristische Person Nachname");
        // Maximum width is 25 'W' widths of the panel font. For example, if 'W' is 11 pixels wide
        // and the font size is 12, the cap is 275 by 12.
        _juristischNachname.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*25, this.getFont().getSize()));
        _juristischVorname = new JTextField();
        _juristischVorname.setName("Juristische Person Vorname");
        _juristischVorname.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*25, this.getFont().getSize()));
        // Name rows are added with addRow(false, ...) rather than addNonBaselineRow. The same call
        // is used for each row of the address and birth block.
        panelBuilder.addRow(false,
                new Split(addBlankLabelWithWidth(widthCol02), lblName, _juristischNachname, lblVorname, _juristischVorname)
        );
        // Ortsteil field is capped at 35 'W' widths, like the street field below.
        JLabel lblOrtsteil = new JLabel("Ortsteil:");
        lblOrtsteil.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('m')*15, this.getFont().getSize()));
        _juristischOrtsteil = new JTextField();
        _juristischOrtsteil.setName("Juristische Person Ortsteil");
        _juristischOrtsteil.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*35, this.getFont().getSize()));
        panelBuilder.addRow(false,
                new Split(addBlankLabelWithWidth(widthCol02), lblOrtsteil, _juristischOrtsteil)
        );
        JLabel lblStrasse = new JLabel("Straße:");
        lblStrasse.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('m')*15, this.getFont().getSize()));
        JLabel lblHausnummer = new JLabel("   Hausnummer: ");
        JLabel lblHausnummerZusatz = new JLabel("   Zusatz: ");
        _juristischStrasse = new JTextField();
        _juristischStrasse.setName("Juristische Person Straße");
        _juristischStrasse.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*35, this.getFont().getSize()));
        // Hausnummer is capped at 11 'W' widths and Zusatz at 5. Both sit with the street on one
        // row.
        _juristischHausnummer = new JTextField();
        _juristischHausnummer.setName("Juristische Person Hausnummer");
        _juristischHausnummer.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*11, this.getFont().getSize()));
        _juristischZusatz = new JTextField();
        _juristischZusatz.setName("Juristische Person Hausnummer-Zusatz");
        _juristischZusatz.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*5, this.getFont().getSize()));
        panelBuilder.addRow(false,
                new Split(addBlankLabelWithWidth(widthCol02), lblStrasse, _juristischStrasse, lblHausnummer, _juristischHausnummer, lblHausnummerZusatz, _juristischZusatz)
        );
        JLabel lblNation = new JLabel("Nation:");
        lblNation.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('m')*15, this.getFont().getSize()));
        JLabel lblPLZ = new JLabel("   PLZ: ");
        JLabel lblOrt = new JLabel("   Ort: ");
        // Must be assigned before the next line but one, because setModel is fed through the
        // getter that returns this field.
        _juristischNationListModel = createCboModelNation();
        _juristischNationList = new JComboBox<>();
        _juristischNationList.setModel(getJuristischNationListModel());
        _juristischNationList.setName("Juristische Person Nation");
        // The nation combo is capped at 7 'W' widths, much narrower than the name texts it holds.
        _juristischNationList.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*7, this.getFont().getSize()));
        _juristischPlz = new JTextField();
        // PLZ is sized through setAllSizes with 7. Ort is capped at 50 'W' widths.
        setAllSizes(_juristischPlz, 7);
        _juristischPlz.setName("Juristische Person PLZ");
        _juristischOrt = new JTextField();
        _juristischOrt.setName("Juristische Person Ort");
        _juristischOrt.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('W')*50, this.getFont().getSize()));
        panelBuilder.addRow(false,
                new Split(addBlankLabelWithWidth(widthCol02), lblNation, _juristischNationList, lblPLZ, _juristischPlz, lblOrt, _juristischOrt)
        );
        JLabel lblGeburtsdatum = new JLabel("Geburtsdatum:");
        lblGeburtsdatum.setMaximumSize(new Dimension(this.getFontMetrics(this.getFont()).charWidth('m')*15, this.getFont().getSize()));
        JLabel lblGeburtsort = new JLabel("   Geburtsort: ");
        // Birth date and birthplace share the last row of the address block.
        _juristischDatum = new JTextField();
        _juristischDatum.setName("Juristische Person Datum");
        setAllSizes(_juristischDatum, 10);
        _juristischGeburtsort = new JTextField();
        _juristischGeburtsort.setName("Juristische Person Geburtsort");
        setAllSizes(_juristischGeburtsort, 30);
        panelBuilder.addRow(false,
                new Split(addBlankLabelWithWidth(widthCol02), lblGeburtsdatum, _juristischDatum, lblGeburtsort, _juristischGeburtsort)
        );
        
        // Blank row before the legal-person sub-choice.
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
        
        // The second button carries the name "Juristisch Erstmals Nein", so any name-based lookup
        // finds the Zeitraum option under that string.
        _juristischErstmals = new JRadioButton("");
        _juristischErstmals.setName("Juristisch Erstmals Ja");
        _juristischZeitraum = new JRadioButton("");
        _juristischZeitraum.setName("Juristisch Erstmals Nein");
        _juristischSet = new ButtonSet();
        _juristischSet.add(_juristischErstmals);
        _juristischSet.add(_juristischZeitraum);
        _juristischSet.setName("Juristische Person Auswahl");
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _juristischErstmals,
                          addLongLabelFieldJustify("Ich bin in " + JAHR + " erstmals unter der Registriernummer, für die dieser Sammelantrag gestellt wird, mit Betriebsleiterfunktion*) tätig."))
        );
        
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol02), _juristischZeitraum,
                          addLongLabelFieldJustify("Ich habe mich bereits während eines Zeitraums von 5 Jahren vor dem im Rahmen der Basisprämienregelung gestellten Beihilfeantrag in einem landwirtschaftlichen Betrieb mit Betriebsleiterfunktion*) niedergelassen."))
        );
        // Date for the Zeitraum option of the legal-person branch, sized with 10 like the other
        // dates.
        _juristischZeitraumDatum = new JTextField();
        _juristischZeitraumDatum.setName("Junglandwirt Datum");
        setAllSizes(_juristischZeitraumDatum, 10);
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), new JLabel("Datum, wann erstmals mit Betriebsleiterfunktion*) in der juristischen Person oder der Vereinigung natürlicher Personen niedergelassen: "))
        );
        // A dedicated spacer with a minimum width of widthCol03 (70) and height 10, placed in
        // front of the date field.
        JLabel spacerZeitDatum2Jur = new JLabel();
        spacerZeitDatum2Jur.setMinimumSize(new Dimension(widthCol03,10));
        panelBuilder.addNonBaselineRow(
                new Split(spacerZeitDatum2Jur, _juristischZeitraumDatum)
        );
        
        // Footer texts at indent 70 close 6.4. The *) marker used in the options above is
        // explained in the second row.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), addLongLabelFieldJustify("Sollten zusätzliche Junglandwirte in dem Unternehmen vorhanden sein, sind diese auf dem Datenbegleitschein einzutragen."))
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), addLongLabelFieldJustify("<br>*) Im Rahmen der o.a. Betriebsleiterfunktion kontrolliere ich die juristische Person oder die Vereinigung natürlicher Personen wirksam und langfristig in Bezug auf Entscheidungen zu Betriebsführung, Gewinnen und finanziellen Risiken im ersten Jahr der Antragstellung der juristischen Person auf Zahlung im Rahmen der Regelung für Junglandwirte. Sind mehrere natürliche Personen, bei denen es sich nicht ausschließlich um Junglandwirte handelt, am Kapital oder der Betriebsführung der juristischen Person beteiligt, so muss der Junglandwirt in der Lage sein, diese wirksame und langfristige Kontrolle allein oder gemeinschaftlich mit anderen Landwirten auszuüben. Eine gemeinschaftliche Kontrolle liegt vor, wenn andere Landwirte keine Entscheidung gegen den Junglandwirt durchsetzen können (Artikel 49 Abs. 1 der Verordnung (EU) Nr. 639/2014)."))
        );
        
        // Five ButtonSets belong to 6.4 and are all added here, after the border is set.
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.4 Beantragung der Junglandwirteprämie "));
        buildPanel.add(_junglandwirteSet);
        buildPanel.add(_junglandwirteGrundSet);
        buildPanel.add(_junglandwirtePersonSet);
        buildPanel.add(_natuerlichSet);
        buildPanel.add(_juristischSet);
        builder.addRow(buildPanel);
    }
    
    /**
     * Builds a list model of display strings: a "(keine Auswahl)" entry first, then one entry per
     * NationEnum value in NationComparator order. With n enum values the model holds n+1 entries,
     * so index 0 never stands for a nation.
     */
    private static ComboBoxModel createCboModelNation() {
        
        List<NationEnum> sortedList = new ArrayList<>();
        List<String> sortedList2show = new ArrayList<>();

        
        
        // The values are copied into a mutable list because the enum's own order is replaced by
        // the comparator order.
        for (NationEnum inList : NationEnum.values()) {
            sortedList.add(inList);
        }
        Collections.sort(sortedList, new NationComparator());
        // Placeholder inserted before the nations so it is the first item of the model.
        sortedList2show.add("(keine Auswahl)");
        for (NationEnum list2show : sortedList) {
            // Each entry is the first two characters of getFachCode, " - " and the long name. For
            // a code starting with "XY" and a long name N, the entry reads "XY - N". substring(0,
            // 2) throws StringIndexOutOfBoundsException for a code shorter than two characters.
            sortedList2show.add(list2show.getFachCode().substring(0, 2) + " - " + list2show.getBezeichnungLang());
        }
        // toArray yields Object[], so the model's elements are these strings rather than
        // NationEnum values.
        return new DefaultComboBoxModel<>(sortedList2show.toArray());
    }


    /**
     * Erstelle Elemente der Seite 6.5
     * @param builder
     */
    private void createKleinerzeugerPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("KleinerzeugerPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        // Indents for 6.5 grow by 10 each: 10, 20, 30. Only widthCol03 (30) is used, for the
        // heir's registration details and the evidence list.
        int widthCol01 = 10;
        int widthCol02 = widthCol01+10;
        int widthCol03 = widthCol02+10;

        // Legal reference shown as the first line of 6.5, above the info label.
        panelBuilder.addNonBaselineRow(
                addLongLabelFieldJustify("(gemäß Titel V der VO (EU) Nr. 1307/2013 i.V.m. § 25 des Direktzahlungen-Durchführungsgesetzes)")
        );
        
        _infoTextKleinerzeuger = new JLabel();
        _infoTextKleinerzeuger.setName("Kleinerzeuger Info");
        panelBuilder.addNonBaselineRow(
                _infoTextKleinerzeuger
        );
        
        // Three independent checkboxes for 6.5.1 to 6.5.3. None is added to a ButtonSet, and the
        // 6.5 panel receives no set.
        _kleinerzeugerUnveraendertJa = new JCheckBox();
        _kleinerzeugerUnveraendertJa.setName("Kleinerzeuger Ja");
        _kleinerzeugerWiderrufJa = new JCheckBox();
        _kleinerzeugerWiderrufJa.setName("Kleinerzeuger Widerruf Ja");
        _kleinerzeugerErbeJa = new JCheckBox();
        _kleinerzeugerErbeJa.setName("Kleinerzeuger Erbe Ja");
        
        _infoKleinerzeuger = new JButton();
        _infoKleinerzeuger.setName("Infobutton Kleinerzeuger");
        // Row for 6.5.1: checkbox, long text, filler and the info button at the right, the same
        // layout as the 6.1 row.
        panelBuilder.addNonBaselineRow(
                new Split(_kleinerzeugerUnveraendertJa,
                          addLongLabelFieldJustify("<b>6.5.1 Antragstellung unverändert zu den Vorjahren</b><br>" +
                                                   "Ich / Wir beantrage/n die Gewährung der Direktzahlungen als Kleinerzeuger. Ich / Wir habe/n seit 2015 an der Kleinerzeugerregelung teilgenommen oder ich / wir habe/n in Folgejahren die Kleinerzeugerregelung im Rahmen der Erbfolge übernommen und ich / wir werde/n auch in Zukunft an dieser teilnehmen.<br>" +
                                                   "Mir / Uns ist bekannt, dass bei einer Teilnahme an der Kleinerzeugerregelung die von mir / uns beantragten Direktzahlungen auf einen Gesamtbetrag von höchstens 1.250 € pro Jahr begrenzt werden und dass sich dieser Gesamtbetrag aus der Summe der für die beantragten Einzelmaßnahmen zu gewährenden Direktzahlungen ergibt."),
                          addBlankLabel(), _infoKleinerzeuger)
        );
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
                // The withdrawal text inserts JAHR as the first year without the small-farmer
                // scheme.
                panelBuilder.addNonBaselineRow(
                new Split(_kleinerzeugerWiderrufJa,
                          addLongLabelFieldJustify("<b>6.5.2 Widerruf</b><br>" +
                                                   "Ich / Wir widerrufe/n die Teilnahme an der Kleinerzeugerregelung ab dem Antragsjahr " + JAHR + ".<br>" +
                                                   "Mir / Uns ist bekannt, dass ein Neueinstieg in die Kleinerzeugerregelung nicht zulässig ist."))
        );
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
        // The heir text inserts JAHR-1, the year in which the deceased holder must have taken
        // part.
        panelBuilder.addNonBaselineRow(
                new Split(_kleinerzeugerErbeJa,
                          addLongLabelFieldJustify("<b>6.5.3 Erbfall oder vorweggenommene Erbfolge</b><br>" +
                                                   "Ich / Wir beantrage/n die Teilnahme an der Kleinerzeugerregelung als Erbe (Erbfall oder vorweggenommene Erbfolge) eines Betriebsinhabers, der mit seinem Betrieb " + (JAHR - 1) + " an der Kleinerzeugerregelung teilgenommen hat."))
        );
        _kleinerzeugerErbeRegnr = new JTextField();
        _kleinerzeugerErbeRegnr.setName("Kleinerzeuger Erbe Registriernummer");
        setAllSizes(_kleinerzeugerErbeRegnr, 15);
        // The heir's registration field shares a row with its caption at indent 30. The 12-digit
        // hint follows in its own row.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), new JLabel("Angabe der Registriernummer des Erblassers/der Erblasserin:"), _kleinerzeugerErbeRegnr)
        );
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), addLongLabelFieldJustify("<b>Hinweis</b>: Die Registriernummer muss 12-stellig ohne Leerzeichen erfasst werden (Beispiel: 031234567890))"))
        );
        
        
        panelBuilder.addNonBaselineRow(
                addBlankLabel()
        );
        // Declaration and lead-in for the evidence list, both in one justified label.
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), addLongLabelFieldJustify("Ich habe / wir haben <b>alle</b> Zahlungsansprüche dieses Betriebsinhabers durch Vererbung oder durch vorweggenommene Erbfolge erhalten.<br><br>Entsprechende Nachweise habe/haben ich / wir beigefügt:"))
        );

        // Each bullet is its own HTML label capped at 5 by 10, so it stays a narrow column before
        // the text.
        JLabel bull50 = new JLabel("<html>&bull;</html>");
        bull50.setMaximumSize(new Dimension(5,10));
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), bull50, addLongLabelFieldJustify("Kopie Erbschein/Hoffolgezeugnis."))
        );
        JLabel bull51 = new JLabel("<html>&bull;</html>");
        bull51.setMaximumSize(new Dimension(5,10));
        panelBuilder.addNonBaselineRow(
                new Split(addBlankLabelWithWidth(widthCol03), bull51, addLongLabelFieldJustify("Kopie Übergabevertrag bzw. unbefristeter oder langfristiger Pachtvertrag, aus dem sich das Ziel der Betriebsnachfolge ergibt."))
        );
        // The border is set last. Unlike most sections, no ButtonSet is added before the panel
        // joins the outer builder.
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.5 Teilnahme an der Kleinerzeugerregelung "));
        builder.addRow(buildPanel);
    }
    
    /**
     * Hinweis zur Stichtagsregelung
     * @param builder
     */
    private void createStichtagsregelungPanel(FolderPanelBuilder builder) {
        // Section 6.6 holds only the info button followed by a blank filler label.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("StichtagsregelungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _btnInfoStichtagsregelung = new JButton();
        _btnInfoStichtagsregelung.setName("Infobutton Stichtag");
        panelBuilder.addNonBaselineRow(
                new Split(_btnInfoStichtagsregelung, addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.6 Erklärung zur Flächennutzung "));
        builder.addRow(buildPanel);
    }
    
    /**
     * Section 6.7 has the same shape as 6.6, with its own info button.
     */
    private void createNachweiseFlaechenNutzungPanel(FolderPanelBuilder builder) {
        JPanel buildPanel = new JPanel();
        buildPanel.setName("NachweiseFlaechenNutzungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

        _btnInfoNachweiseFlaechennutzung = new JButton();
        _btnInfoNachweiseFlaechennutzung.setName("Infobutton Flächennutzung");
        panelBuilder.addNonBaselineRow(
                new Split(_btnInfoNachweiseFlaechennutzung, addBlankLabel())
        );
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 6.7 Nachweise zur Flächennutzung "));
        builder.addRow(buildPanel);
    }
    
    /**
     * Returns the info button of 6.6, created in createStichtagsregelungPanel during construction.
     */
    public JButton getBtnInfoStichtagsregelung() {
        return _btnInfoStichtagsregelung;
    }

    public JButton getBtnInfoNachweiseFlaechennutzung() {
        return _btnInfoNachweiseFlaechennutzung;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getBasispraemieJa() {
        // Like every getter here, it returns the control created in the constructor, so it is
        // never null once the object exists.
        return _basispraemieJa;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getBasispraemieNein() {
        return _basispraemieNein;
    }

    /**
     * Getter...
     * @return 
     */
    public ButtonSet getBasispraemieSet() {
        return _basispraemieSet;
    }
    
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getAnforderungErfuelltJa() {
        return _anforderungErfuelltJa;
    }
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getAnforderungErfuelltNein() {
        return _anforderungErfuelltNein;
    }
    /**
     * Getter...
     * @return 
     */
    public ButtonSet getAnforderungErfuelltSet() {
        return _anforderungErfuelltSet;
    }
    
    public JRadioButton getAnforderungErfuelltGesamt() {
        return _anforderungErfuelltGesamt;
    }

    public JRadioButton getAnforderungErfuelltFolgendeEinheit() {
        return _anforderungErfuelltFolgendeEinheit;
    }

    public ButtonSet getAnforderungErfuelltGesamtSet() {
        return _anforderungErfuelltGesamtSet;
    }

    /**
     * The five unit checkboxes are returned separately. Reading which units are marked means
     * querying each one.
     */
    public JCheckBox getAnforderungErfuelltEinheitAcker() {
        return _anforderungErfuelltEinheitAcker;
    }

    public JCheckBox getAnforderungErfuelltEinheitGruenland() {
        return _anforderungErfuelltEinheitGruenland;
    }

    public JCheckBox getAnforderungErfuelltEinheitGemuese() {
        return _anforderungErfuelltEinheitGemuese;
    }

    public JCheckBox getAnforderungErfuelltEinheitDauer() {
        return _anforderungErfuelltEinheitDauer;
    }

    public JCheckBox getAnforderungErfuelltEinheitTier() {
        return _anforderungErfuelltEinheitTier;
    }
    
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getVerzichtBefreiungGreeningJa() {
        return _verzichtBefreiungGreeningJa;
    }
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getVerzichtBefreiungGreeningNein() {
        return _verzichtBefreiungGreeningNein;
    }
    /**
     * Getter...
     * @return 
     */
    public ButtonSet getVerzichtBefreiungGreeningSet() {
        return _verzichtBefreiungGreeningSet;
    }
    
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getUmverteilungJa() {
        return _umverteilungJa;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getUmverteilungNein() {
        return _umverteilungNein;
    }

    /**
     * Getter...
     * @return 
     */
    public ButtonSet getUmverteilungSet() {
        return _umverteilungSet;
    }
    

    /**
     * Getter...
     * @return 
     */
    public JLabel getInfoTextJunglandwirt() {
        return _infoTextJunglandwirt;
    }
    
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getJunglandwirteJa() {
        return _junglandwirteJa;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getJunglandwirteNein() {
        return _junglandwirteNein;
    }

    /**
     * Checkbox for 6.4.3, first-time application.
     */
    public JCheckBox getJunglandwirtePraemieNie() {
        return _junglandwirtePraemieNie;
    }

    public JCheckBox getJunglandwirtePraemieAenderungZuVorjahr() {
        return _junglandwirtePraemieAenderungZuVorjahr;
    }

    public JCheckBox getJunglandwirtePraemieUnveraendert() {
        return _junglandwirtePraemieUnveraendert;
    }
    
    /**
     * Getter...
     * @return 
     */
    public JRadioButton getJunglandwirtePersonNatuerlich() {
        return _junglandwirtePersonNatuerlich;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getJunglandwirtePersonJuristisch() {
        return _junglandwirtePersonJuristisch;
    }

    /**
     * Getter...
     * @return 
     */
    public ButtonSet getJunglandwirtePersonSet() {
        return _junglandwirtePersonSet;
    }
    

    /**
     * Getter...
     * @return 
     */
    public ButtonSet getJunglandwirteSet() {
        return _junglandwirteSet;
    }

    /**
     * Set holding the three reason checkboxes of 6.4.
     */
    public ButtonSet getJunglandwirteGrundSet() {
        return _junglandwirteGrundSet;
    }

    /**
     * Info button of 6.1, returned without any text, icon or action.
     */
    public JButton getInfoBasispraemie() {
        return _infoBasispraemie;
    }
    
    /**
     * Info button of 6.5.1, in the same state as the 6.1 button.
     */
    public JButton getInfoKleinerzeuger() {
        return _infoKleinerzeuger;
    }
    
    


    /**
     * Natural-person option "first established this year".
     */
    public JRadioButton getNatuerlichErstmals() {
        return _natuerlichErstmals;
    }

    public JRadioButton getNatuerlichZeitraum() {
        return _natuerlichZeitraum;
    }

    public ButtonSet getNatuerlichSet() {
        return _natuerlichSet;
    }
    
    /**
     * Registration field for the natural-person Zeitraum option. Its text is not checked against
     * the 12-digit hint.
     */
    public JTextField getNatuerlichZeitraumRegnr() {
        return _natuerlichZeitraumRegnr;
    }
    
    public JTextField getNatuerlichZeitraumDatum() {
        return _natuerlichZeitraumDatum;
    }
    
    

    /**
     * Name field of the person with management function in the legal-person branch.
     */
    public JTextField getJuristischNachname() {
        return _juristischNachname;
    }

    public JTextField getJuristischVorname() {
        return _juristischVorname;
    }

    public JTextField getJuristischDatum() {
        return _juristischDatum;
    }

    public JTextField getJuristischGeburtsort() {
        return _juristischGeburtsort;
    }
    
    public JTextField getJuristischOrtsteil() {
        return _juristischOrtsteil;
    }

    public JTextField getJuristischStrasse() {
        return _juristischStrasse;
    }

    public JTextField getJuristischHausnummer() {
        return _juristischHausnummer;
    }

    public JTextField getJuristischZusatz() {
        return _juristischZusatz;
    }

    /**
     * Returns the model built by createCboModelNation, whose items are display strings with a
     * placeholder at index 0.
     */
    public ComboBoxModel<NationEnum> getJuristischNationListModel() {
        return _juristischNationListModel;
    }

    /**
     * Combo box whose model is the same object getJuristischNationListModel returns.
     */
    public JComboBox<NationEnum> getJuristischNationList() {
        return _juristischNationList;
    }

    public JTextField getJuristischPlz() {
        return _juristischPlz;
    }

    public JTextField getJuristischOrt() {
        return _juristischOrt;
    }
    
    /**
     * Legal-person option for first activity this year.
     */
    public JRadioButton getJuristischErstmals() {
        return _juristischErstmals;
    }

    /**
     * Legal-person Zeitraum option, named "Juristisch Erstmals Nein".
     */
    public JRadioButton getJuristischZeitraum() {
        return _juristischZeitraum;
    }

    public ButtonSet getJuristischSet() {
        return _juristischSet;
    }

    /**
     * Registration field of the legal-person branch, separate from _natuerlichZeitraumRegnr.
     */
    public JTextField getJuristischRegnr() {
        return _juristischRegnr;
    }

    /**
     * Date field belonging to getJuristischZeitraum.
     */
    public JTextField getJuristischZeitraumDatum() {
        return _juristischZeitraumDatum;
    }
    

    /**
     * Yes option of 6.1.2.
     */
    public JRadioButton getBefreiungDivJa() {
        return _befreiungDivJa;
    }

    public JRadioButton getBefreiungDivNein() {
        return _befreiungDivNein;
    }

    public ButtonSet getBefreiungDivSet() {
        return _befreiungDivSet;
    }
    
    /**
     * Yes option of 6.1.3, which belongs to a separate sub-panel from 6.1.2.
     */
    public JRadioButton getBefreiungDivEinzelJa() {
        return _befreiungDivEinzelJa;
    }

    public JRadioButton getBefreiungDivEinzelNein() {
        return _befreiungDivEinzelNein;
    }

    public ButtonSet getBefreiungDivEinzelSet() {
        return _befreiungDivEinzelSet;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getGreeningpraemieJa() {
        return _greeningpraemieJa;
    }

    /**
     * Getter...
     * @return 
     */
    public JRadioButton getGreeningpraemieNein() {
        return _greeningpraemieNein;
    }

    /**
     * Getter...
     * @return 
     */
    public ButtonSet getGreeningpraemieSet() {
        return _greeningpraemieSet;
    }

    /**
     * Protected rather than public, unlike most getters, so only subclasses and classes in this
     * package can reach the acknowledgement checkbox.
     */
    protected JCheckBox getGreeningpraemieHinweis() {
        return _greeningpraemieHinweis;
    }

    /**
     * Also protected; returns the single-member set of the 6.2 acknowledgement.
     */
    protected ButtonSet getGreeningpraemieHinweisSet() {
        return _greeningpraemieHinweisSet;
    }
    
    /**
     * Label at the top of 6.5 whose text is not set in this class.
     */
    public JLabel getInfoTextKleinerzeuger() {
        return _infoTextKleinerzeuger;
    }
    
    /**
     * Checkbox for 6.5.1, continued participation.
     */
    public JCheckBox getKleinerzeugerUnveraendertJa() {
        return _kleinerzeugerUnveraendertJa;
    }

    public JCheckBox getKleinerzeugerErbeJa() {
        return _kleinerzeugerErbeJa;
    }
    
    public JCheckBox getKleinerzeugerWiderrufJa() {
        return _kleinerzeugerWiderrufJa;
    }
    
    /**
     * Registration field of the predecessor under 6.5.3. Its text is not checked against the
     * 12-digit hint here.
     */
    public JTextField getKleinerzeugerErbeRegnr() {
        return _kleinerzeugerErbeRegnr;
    }
}
