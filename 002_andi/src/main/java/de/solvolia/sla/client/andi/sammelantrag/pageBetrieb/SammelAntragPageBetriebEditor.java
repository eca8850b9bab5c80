/*
 * Builds the Swing page of the collective application that takes the farm's organic status
 * (section 2.3) and its active farm holder details (section 3). The constructor names the panel
 * and lays out two titled section panels, each with its own FolderPanelBuilder, as rows of an
 * outer builder on this panel. It then passes the panel's direct children to
 * PlausibilitySammelantrag, once for background colour and once for component names. Each yes/no
 * pair and the three classification boxes are collected in a ButtonSet, and that set is itself
 * added to its section panel. No listeners or value logic live here: callers reach every input
 * through getters, and the organic control number is handled by an OekoKontrollNrEditor through
 * the protected delegate methods.
 */
package de.solvolia.sla.client.andi.sammelantrag.pageBetrieb;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.OekoKontrollNummer;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.sammelantrag.pageBetrieb.oekokontrollnr.OekoKontrollNrEditor;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.client.util.GuiUtils;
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
import javax.swing.JTextField;

/**
 * Panel that is also its own view: getView returns this instance, so callers embed this panel
 * directly.
 */
public class SammelAntragPageBetriebEditor extends JPanel {

    /**
     * Length limit for registration numbers, exposed only through getMaxLengthRegNr; the layout
     * code in this class does not read it, so the text field built below is not limited by it
     * here.
     */
    private final int _maxLengthRegNr = 20;

    /**
     * Yes/no answer to item 2.3.1; both buttons are placed in rows by the builder, while
     * _oekoBetriebSet is the component added to the section panel.
     */
    private JRadioButton _oekoBetriebJa;
    private JRadioButton _oekoBetriebNein;

    private ButtonSet _oekoBetriebSet;

    /**
     * Yes/no answer to the assurance that all production follows the organic rules, grouped in
     * _oekoBetriebVersicherungSet.
     */
    private JRadioButton _oekoBetriebVersicherungJa;
    private JRadioButton _oekoBetriebVersicherungNein;

    private ButtonSet _oekoBetriebVersicherungSet;

    /**
     * Sub-editor for the organic control number, created in createErgaenzendeAngabenPanel;
     * getBtnInfoOekoBetrieb and the protected set, state and reset methods all delegate to it, so
     * they depend on the constructor having run initComponents.
     */
    private OekoKontrollNrEditor _oekoKontrollNr;

    /**
     * Box in the first row of section 3, next to the info button; it has no text of its own, the
     * bold label in the same row names it.
     */
    private JCheckBox _keineAngabeErforderlich;

    /**
     * Yes/no answer to item 3.2, whether activities from the negative list are carried on besides
     * farming.
     */
    private JRadioButton _weitereTaetigkeitJa;
    private JRadioButton _weitereTaetigkeitNein;
    private ButtonSet _weitereTaetigkeitSet;

    private JButton _btnInfoAktiverBetriebsinhaber;

    /**
     * Parent boxes for items 3.2.1 and 3.2.2; their detail boxes are only placed below them in the
     * layout, no code here links parent and detail state.
     */
    private JCheckBox _betreiber;
    private JCheckBox _dienstleistung;

    /**
     * Detail boxes under 3.2.1, each carrying its own visible text, unlike the parent box.
     */
    private JCheckBox _betreiberFlughafen;
    private JCheckBox _betreiberWasserwerk;
    private JCheckBox _betreiberSportflaechen;
    private JCheckBox _betreiberBergbau;

    private JCheckBox _dienstleistungEisenbahn;
    private JCheckBox _dienstleistungImmobilien;

    /**
     * Yes/no answer to item 3.1 about connected enterprises.
     */
    private JRadioButton _unternehmenVerbundenJa;
    private JRadioButton _unternehmenVerbundenNein;
    private ButtonSet _unternehmenVerbundenSet;

    /**
     * Groups the three classification boxes for 3.3.1, 3.3.2 and 3.3.3; members are added in that
     * order and the set joins the section panel only after all three exist.
     */
    private ButtonSet _einstufungBetriebSet;

    private JCheckBox _direktzahlungJa331;
    private JCheckBox _direktzahlungAbwRegnrJa;
    private JTextField _direktzahlungRegNr;

    /**
     * Boxes for item 3.3.3 and its criteria; the field names do not follow the item numbers, e.g.
     * _aktiverBetriebsinhaberFlaeche is shown as item 3.3.2 and _aktiverBetriebsinhaberDirekt341
     * as item 3.3.3.1.
     */
    private JCheckBox _aktiverBetriebsinhaberKriterium;
    private JCheckBox _aktiverBetriebsinhaberDirekt341;
    private JCheckBox _aktiverBetriebsinhaberBelegSonstige;
    private JCheckBox _aktiverBetriebsinhaberFlaeche;
    private JCheckBox _aktiverBetriebsinhaberPferde;
    private JCheckBox _aktiverBetriebsinhaberPferdeAnlage3;
    private JCheckBox _aktiverBetriebsinhaberHauptgeschaeft;

    private JCheckBox _belegBescheidEinkommen;
    private JCheckBox _belegBescheidKoerperschaft;
    private JCheckBox _belegPersonenvereinigung;
    private JCheckBox _belegHandelsregister;
    private JCheckBox _belegGenossenschaft;
    private JCheckBox _belegVerein;
    private JCheckBox _belegGbrOhg;
    private JCheckBox _belegFeststellungVersicherung;
    private JCheckBox _belegSonstige;

    /**
     * Editor panel handed to the constructor, kept final and package-visible.
     */
    final SammelAntragEditorPanel _parent;

    /**
     * Order matters: setName runs first so getName already returns the page name when
     * setElementNames passes it on, and initComponents must run before setElementNames because an
     * unbuilt panel has no children to hand over.
     */
    public SammelAntragPageBetriebEditor(
            final SammelAntragEditorPanel parent) {
        setName("SammelAntragPageBetriebEditor");
        this._parent = parent;
        initComponents();
        setElementNames();
    }

    /**
     * getComponents returns only the direct children of this panel, that is, what the outer
     * builder placed there, not the nested inputs inside the section panels.
     */
    private void setElementNames() {
        PlausibilitySammelantrag.setMissingComponentNames(this.getName(),
                this.getComponents());
    }

    /**
     * The outer builder wraps this panel; section 2.3 is added before section 3, and that call
     * order is the vertical order on screen.
     */
    private void initComponents() {

        final FolderPanelBuilder builder = new FolderPanelBuilder(this,
                ListSelection.SINGLE_SELECTION);

        createErgaenzendeAngabenPanel(builder);
        createAktiverBetriebsinhaberPanel(builder);

        // Runs after both sections are built, so the children passed here already include both
        // section panels.
        PlausibilitySammelantrag.setBackgroundcolorForComponent(this
                .getComponents());
    }

    /**
     * Builds section 2.3 in its own panel with its own builder, then hands the finished panel,
     * border included, to the outer builder as a single row.
     */
    private void createErgaenzendeAngabenPanel(
            final FolderPanelBuilder builder) {

        final JPanel buildPanel = new JPanel();
        buildPanel.setName("ErgaenzendeAngabenPanel");
        final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(
                buildPanel, ListSelection.SINGLE_SELECTION);

        // Indent of 10 px used as the minimum width of the spacer labels that push rows to the
        // right of the 2.3.1 answer column.
        final int widthCol01 = 10;

        _oekoBetriebJa = new JRadioButton("Ja");
        _oekoBetriebJa.setName("Ökobetrieb Ja");
        _oekoBetriebNein = new JRadioButton("Nein");
        _oekoBetriebNein.setName("Ökobetrieb Nein");
        // The set takes both buttons and is itself added to buildPanel, while the rows below place
        // the two buttons through Split.
        _oekoBetriebSet = new ButtonSet();
        _oekoBetriebSet.setName("Auswahl Ökobetrieb Ja/Nein");
        _oekoBetriebSet.add(_oekoBetriebJa);
        _oekoBetriebSet.add(_oekoBetriebNein);
        buildPanel.add(_oekoBetriebSet);
        // One row with Ja, Nein and the justified question text, in that left-to-right order.
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(_oekoBetriebJa,
                _oekoBetriebNein, SammelAntragUtils.addLongLabelFieldJustify("2.3.1 Ich / Wir bewirtschafte/n einen Betrieb im Sinne  der VO (EG) Nr. 834/2007.")) });

        // Spacer of minimum size 10 by 10 so the explanation text starts indented from the radio
        // buttons above.
        final JLabel spacer01 = new JLabel();
        spacer01.setMinimumSize(new Dimension(widthCol01, 10));
        panelBuilder.addNonBaselineRow(new JComponent[]{new Split(
                spacer01,
                SammelAntragUtils.addLongLabelFieldJustify("Folgende Identifikationsnummer wurde mir / uns durch die Öko-Kontrollstelle zugeordnet (EG-Öko-Kontrollnummer):"))});

        // Receives the section builder at this point, between the explanation row and the
        // assurance row, so any rows it adds land in that position.
        _oekoKontrollNr = new OekoKontrollNrEditor(panelBuilder);

        _oekoBetriebVersicherungJa = new JRadioButton("Ja");
        _oekoBetriebVersicherungJa.setName("Ja");
        _oekoBetriebVersicherungNein = new JRadioButton("Nein");
        _oekoBetriebVersicherungNein.setName("Nein");
        _oekoBetriebVersicherungSet = new ButtonSet();
        _oekoBetriebVersicherungSet
                .setName("Einhaltung Produktionsvorschriften Ja/Nein");
        _oekoBetriebVersicherungSet.add(_oekoBetriebVersicherungJa);
        _oekoBetriebVersicherungSet.add(_oekoBetriebVersicherungNein);
        buildPanel.add(_oekoBetriebVersicherungSet);

        // Separate 10 px spacer for the assurance row, which puts the Ja/Nein pair one indent step
        // to the right of the 2.3.1 answer.
        final JLabel spacer01a = new JLabel();
        spacer01a.setMinimumSize(new Dimension(widthCol01, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer01a,
                _oekoBetriebVersicherungJa, _oekoBetriebVersicherungNein,
                SammelAntragUtils.addLongLabelFieldJustify("Ich versichere / Wir versichern, dass meine / unsere gesamte betriebliche Produktion den Vorschriften der VO (EG) Nr. 834/2007 über den ökologischen Landbau und die entsprechende Kennzeichnung der landwirtschaftlichen Erzeugnisse und Lebensmittel genügt.")) });

        // Empty label row leaves a gap at the bottom of the section before the border.
        panelBuilder.addNonBaselineRow(new JComponent[] { new JLabel("") });

        // Title border derived from this panel's font through SammelAntragUtils.
        buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(),
                " 2.3 Ökobetriebe im Sinne der VO (EG) Nr. 834/2007 "));
        builder.addRow(new JComponent[] { buildPanel });
    }

    /**
     * Builds section 3 top to bottom: the no-details row with info button, 3.1, a notice, 3.2 with
     * its detail boxes, the negative-list note, the 3.3 heading, 3.3.1 with its
     * registration-number part, 3.3.2, and 3.3.3 with criteria and evidence boxes.
     */
    private void createAktiverBetriebsinhaberPanel(
            final FolderPanelBuilder builder) {
        final JPanel buildPanel = new JPanel();
        buildPanel.setName("AktiverBetriebsinhaberPanel");
        final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(
                buildPanel, ListSelection.SINGLE_SELECTION);

        // Indent steps derived from 10: widthCol02 = 20, widthCol03 = 10 * 3 + 20 = 50, widthCol04
        // = 60, giving the nesting levels item, sub-item and evidence line.
        final int widthCol01 = 10;
        final int widthCol02 = widthCol01 * 2;
        final int widthCol03 = widthCol01 * 3 + 20;
        final int widthCol04 = widthCol01 * 6;

        // Empty text; the bold label in the same Split names the box.
        _keineAngabeErforderlich = new JCheckBox("");
        _keineAngabeErforderlich.setName("keine Angabe erforderlich");
        _btnInfoAktiverBetriebsinhaber = new JButton();
        _btnInfoAktiverBetriebsinhaber.setName("btn_info_aktiver_betriebsinhaber");
        // The label holding an HTML non-breaking space gives a blank gap between the text and the
        // info button; Swing only reads HTML when the text starts with <html>.
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(
                _keineAngabeErforderlich, SammelAntragUtils.addLongLabelFieldJustify("<b>keine Angabe erforderlich</b>"),
                new JLabel("<html>&nbsp;</html>"), _btnInfoAktiverBetriebsinhaber) });

        // The 3.1 pair follows the same pattern as the other yes/no questions: buttons in the row,
        // the set added to the panel.
        _unternehmenVerbundenJa = new JRadioButton("Ja");
        _unternehmenVerbundenJa.setName("Unternehmen verbunden Ja");
        _unternehmenVerbundenNein = new JRadioButton("Nein");
        _unternehmenVerbundenNein.setName("Unternehmen verbunden Nein");
        _unternehmenVerbundenSet = new ButtonSet();
        _unternehmenVerbundenSet
                .setName("Unternehmen verbunden Ja/Nein");
        _unternehmenVerbundenSet.add(_unternehmenVerbundenJa);
        _unternehmenVerbundenSet.add(_unternehmenVerbundenNein);
        buildPanel.add(_unternehmenVerbundenSet);
        panelBuilder
                .addNonBaselineRow(new JComponent[] { new Split(
                        _unternehmenVerbundenJa,
                        _unternehmenVerbundenNein,
                        SammelAntragUtils
                                .addLongLabelFieldJustify("<b>3.1 Verbundenes Unternehmen</b><br>"+
                                        "Mit diesem Betrieb ist mindestens ein weiteres Unternehmen im Sinne von § 9 Abs. 9 der InVeKoS-Verordnung "+
                                        "verbunden, über das bzw. über die der Betriebsinhaber die <b>alleinige Kontrolle</b> (= mehr als 50 %) innehat "+
                                        "oder welches über den Betriebsinhaber die alleinige Kontrolle ausübt. Gleiches gilt für ein Unternehmen, das "+
                                        "die alleinige Kontrolle über ein Unternehmen innehat, das auch über den Betriebsinhaber die alleinige Kontrolle "+
                                        "ausübt.<br><br>"+
                                        "Name und Anschrift der verbundenen Unternehmen sind <u>nur dann</u> im Sammelantrag anzugeben, wenn diese "+
                                        "eine Tätigkeit gemäß <u>Negativliste</u> (siehe Ziffer 3.2 des Sammelantrags) ausüben. "+
                                        "Verfügt das verbundene Unternehmen über eine Registriernummer, ist diese ebenfalls anzugeben. "+
                                        "Sind solche verbundenen Unternehmen vorhanden, ist Anlage 14 auszufüllen und dem Sammelantrag beizufügen.<br><br>"+
                                        "Üben die verbundenen Unternehmen keine Tätigkeit gemäß Negativliste aus, ist dieses ebenfalls im Sammelantrag zu erklären (s.u.)."))
                                }
                );

        // The 3.2 pair is created here, but its row is added only after a blank row and the bold
        // notice, so on screen the notice sits between 3.1 and 3.2.
        _weitereTaetigkeitJa = new JRadioButton("Ja");
        _weitereTaetigkeitJa.setName("Ja");
        _weitereTaetigkeitNein = new JRadioButton("Nein");
        _weitereTaetigkeitNein.setName("Nein");
        _weitereTaetigkeitSet = new ButtonSet();
        _weitereTaetigkeitSet.setName("Auswahl Weitere Tätigkeit Ja/Nein");
        _weitereTaetigkeitSet.add(_weitereTaetigkeitJa);
        _weitereTaetigkeitSet.add(_weitereTaetigkeitNein);
    buildPanel.add(_weitereTaetigkeitSet);


        panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });
        // Blank label of width widthCol04 + 20 = 80 px indents the notice to the level of the
        // question texts.
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(
                SammelAntragUtils.addBlankLabelWithWidth(widthCol04 + 20),
                SammelAntragUtils
                        .addLongLabelFieldJustify("<b>Alle weiteren Angaben und Erklärungen müssen sich auf Ihren Betrieb, ggf. einschließlich verbundene Unternehmen, beziehen.</b>")
        )});

        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(
                _weitereTaetigkeitJa,
                _weitereTaetigkeitNein,
                SammelAntragUtils
                        .addLongLabelFieldJustify("<b>3.2 Tätigkeiten der Negativliste</b><br>"+
                                "Ich übe/ Wir üben <b><u>neben</u> meiner/unserer landwirtschaftlichen Tätigkeit</b> eine der unten aufgeführten Tätigkeiten aus:")
        )});


        // The "Falls ja" heading is indented by 10 px, one step in from the 3.2 answer.
        final JLabel spacer = new JLabel();
        spacer.setMinimumSize(new Dimension(widthCol01, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer,
                SammelAntragUtils.addLongLabelFieldJustify("<b>Falls ja</b>")) });

        // _betreiber has no text of its own; its bold heading comes from the label in the same
        // row.
        _betreiber = new JCheckBox();
        _betreiber.setName("Betreiber");
        final JLabel spacer01 = new JLabel();
        spacer01.setMinimumSize(new Dimension(widthCol01, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer01,
                _betreiber, SammelAntragUtils.addLongLabelFieldJustify("<b>3.2.1 Betreiber</b>")) });

        // Four separate 20 px spacers, one for each detail row under 3.2.1.
        final JLabel spacer02 = new JLabel();
        spacer02.setMinimumSize(new Dimension(widthCol02, 10));
        final JLabel spacer02a = new JLabel();
        spacer02a.setMinimumSize(new Dimension(widthCol02, 10));
        final JLabel spacer02b = new JLabel();
        spacer02b.setMinimumSize(new Dimension(widthCol02, 10));
        final JLabel spacer02c = new JLabel();
        spacer02c.setMinimumSize(new Dimension(widthCol02, 10));

        _betreiberFlughafen = new JCheckBox("eines Flughafens");
        _betreiberFlughafen.setName("Flughafen");
        _betreiberWasserwerk = new JCheckBox("eines Wasserwerkes");
        _betreiberWasserwerk.setName("Wasserwerk");
        _betreiberSportflaechen = new JCheckBox(
                "dauerhafter Sport- und Freizeitflächen (z. B. Reitplatz, Reithalle, Schwimmbad, Parkanlage, Golfplatz, Campingplatz)");
        _betreiberSportflaechen.setName("Sportflächen");
        _betreiberBergbau = new JCheckBox("eines Bergbauunternehmens");
        _betreiberBergbau.setName("Bergbau");

        // One row per detail box, each indented 20 px so it sits below and right of the 3.2.1 box.
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer02,
                _betreiberFlughafen) });
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer02a,
                _betreiberWasserwerk) });
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer02b,
                _betreiberSportflaechen) });
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer02c,
                _betreiberBergbau) });

        // Item 3.2.2 uses the same 10 px indent as 3.2.1, with its heading supplied by the label.
        _dienstleistung = new JCheckBox();
        _dienstleistung.setName("Dienstleistung");
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer01,
                _dienstleistung,
                SammelAntragUtils.addLongLabelFieldJustify("<b>3.2.2 Erbringer von Dienstleistungen aus dem Bereich</b>")) });

        _dienstleistungEisenbahn = new JCheckBox("Eisenbahnverkehr");
        _dienstleistungEisenbahn.setName("Eisenbahn");
        _dienstleistungImmobilien = new JCheckBox("Immobilienwirtschaft");
        _dienstleistungImmobilien.setName("Immobilien");

        // Two 20 px spacers for the two detail rows under 3.2.2.
        final JLabel spacer04 = new JLabel();
        spacer04.setMinimumSize(new Dimension(widthCol02, 10));
        final JLabel spacer04a = new JLabel();
        spacer04a.setMinimumSize(new Dimension(widthCol02, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer04,
                _dienstleistungEisenbahn) });
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer04a,
                _dienstleistungImmobilien) });

        // Note on when evidence must be filed with the application, indented 10 px like the item
        // headings.
        panelBuilder
                .addNonBaselineRow(new JComponent[] { new Split(
                        spacer01,
                        SammelAntragUtils
                                .addLongLabelFieldJustify(
                                        "Sollte Ihr Betrieb Tätigkeiten gemäß der Negativliste ausüben <b><u>und</u></b> "+
                                        "handelt es sich dabei um Betriebe der Gruppe gemäß Ziffer 3.3.3 des Sammelantrags "+
                                        "(Anspruch auf über 5.000 € Direktzahlungen im Vorjahr, aber Bewirtschaftung von weniger "+
                                        "als 38 ha beihilfefähige landwirtschaftliche Fläche im aktuellen Jahr), müssen <b>zwingend nähere Nachweise zur aktiven "+
                                        "Betriebsinhabereigenschaft mit dem Sammelantrag eingereicht werden.</b><br><br>"+
                                        "Angaben zur Einstufung Ihres Betriebes sind auch dann vorzunehmen, wenn Sie nicht eine Tätigkeit gemäß der Negativliste ausüben. "+
                                        "In diesem Fall sind Nachweise jedoch nur auf Anforderung durch die Landwirtschaftskammer Niedersachsen oder für Vor-Ort-Kontrollen bereit zu halten."
                                )) });

        panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer01,
                SammelAntragUtils.addLongLabelFieldJustify("<b>3.3 Einstufung des Betriebes</b>")) });

        // Created before its members; the three classification boxes are added one by one further
        // down.
        _einstufungBetriebSet = new ButtonSet();
        _einstufungBetriebSet.setName("Einstufung Betrieb");

        _direktzahlungJa331 = new JCheckBox();
        _direktzahlungJa331.setName("Direkt Ja");
        _einstufungBetriebSet.add(_direktzahlungJa331);

        final JLabel spacer05 = new JLabel();
        spacer05.setMinimumSize(new Dimension(widthCol01, 10));
        // Each year in this text is computed in parentheses as JAHR minus one; without them the
        // concatenation would already be a String and subtracting 1L from it would not compile.
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer05,
                    _direktzahlungJa331,
                SammelAntragUtils
                        .addLongLabelFieldJustify("<b>3.3.1 Bagatellregelung (maximal 5.000 € Direktzahlungen "+(RuntimeUtilsCommon.JAHR.longValue() - 1L)+")</b><br>"+
                                "Ich hatte /Wir hatten für das Antragsjahr "+(RuntimeUtilsCommon.JAHR.longValue() - 1L)+" Anspruch auf die Gewährung von Direktzahlungen "+
                                "(Basisprämie, Greeningprämie, Umverteilungsprämie, ggf. Junglandwirteprämie oder ggf. im Rahmen der Kleinerzeugerregelung) von insgesamt "+
                                "<b>maximal 5.000 €</b> (vor Abzug von Kürzungen und Sanktionen) und falle/n damit unter die Bagatellregelung gem. § 6 der "+
                                "Direktzahlungen-Durchführungsverordnung und gelte/n als aktiver Betriebsinhaber.<br>"+
                                "<br>"+
                                "<b>Hinweis:</b> Soweit Sie für das Antragsjahr "+(RuntimeUtilsCommon.JAHR.longValue() - 1L)+" <b>keinen</b> Antrag auf Gewährung von Direktzahlungen"+
                                " gestellt hatten, wird zur Feststellung, ob Sie für Ihren Betrieb den o.a. Betrag von 5.000 € nicht "+
                                "überschreiten, die Gesamtgröße Ihrer beihilfefähigen landwirtschaftlichen Fläche gemäß Anlage 1a zum "+
                                "Sammelantrag Agrarförderung und Agrarumweltmaßnahmen "+RuntimeUtilsCommon.JAHR+" mit dem nationalen Durchschnitt "+
                                "der Direktzahlungen je ha im Jahr "+(RuntimeUtilsCommon.JAHR.longValue() - 1L)+" multipliziert.")
        )});

        _direktzahlungAbwRegnrJa = new JCheckBox("");
        _direktzahlungAbwRegnrJa.setName("abw. Regnr. Ja");
        final JLabel spacer07 = new JLabel();
        spacer07.setMinimumSize(new Dimension(widthCol02 + 10, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer07,
                _direktzahlungAbwRegnrJa, SammelAntragUtils
                        .addLongLabelFieldJustify("<b>3.3.1.1</b> Die Zahlungen sind "
                                +(RuntimeUtilsCommon.JAHR.longValue() - 1L)+" an eine abweichende bzw. an abweichende "+
                                "Registriernummer/n erfolgt, die mir / uns zugeordnet ist/sind.")
        )});

        // Free text field for the differing registration numbers; the format hint below is only
        // shown, nothing here checks the entry.
        _direktzahlungRegNr = new JTextField();
        _direktzahlungRegNr
                .setName("abw. Registriernummer Direktzahlung");
        GuiUtils.setAllSizes(_direktzahlungRegNr, 30);
        // Spacer of widthCol03 = 50 px; the same spacer object is passed to both the prompt row
        // and the text field row.
        final JLabel spacer08 = new JLabel();
        spacer08.setMinimumSize(new Dimension(widthCol03, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] {
                new Split(spacer08,
                        new JLabel("Falls ja, bitte die Registriernummer/n angeben:"))});

        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer08,
                _direktzahlungRegNr) });

        // This is a plain JLabel, so the text is wrapped in <html> itself, otherwise the bold tag
        // would show as literal characters.
        panelBuilder
                .addNonBaselineRow(new JComponent[] {
                        new Split(
                                SammelAntragUtils.addBlankLabelWithWidth(widthCol03),
                                new JLabel(
                                        "<html>Registriernummer (<b>Hinweis</b>: Die Registriernummer muss 12-stellig ohne Leerzeichen erfasst werden (Beispiel: 031234567890)):</html>")) });

        // Second member of the classification set, shown as item 3.3.2; its text inserts JAHR
        // directly through string concatenation.
        _aktiverBetriebsinhaberFlaeche = new JCheckBox();
        _aktiverBetriebsinhaberFlaeche.setName("Fläche");
        _einstufungBetriebSet.add(_aktiverBetriebsinhaberFlaeche);

        final JLabel spacer11 = new JLabel();
        spacer11.setMinimumSize(new Dimension(widthCol01, 10));
        panelBuilder
                .addNonBaselineRow(new JComponent[] { new Split(
                        spacer11,
                        _aktiverBetriebsinhaberFlaeche,
                        SammelAntragUtils
                                .addLongLabelFieldJustify("<b>3.3.2 Die landwirtschaftliche Tätigkeit ist nicht unwesentlich</b><br>"+
                                        "Die landwirtschaftliche Tätigkeit ist <b>nicht unwesentlich, da "+RuntimeUtilsCommon.JAHR+" mindestens 38 ha beihilfefähige "+
                                        "landwirtschaftliche Flächen</b> bewirtschaftet werden. (Keine weiteren Nachweise erforderlich, ergibt sich aus Anlage 1a/b bzw. aus Anlage 14).")
                ) });

        // Third member of the classification set, shown as item 3.3.3; the criteria rows that
        // follow belong to it.
        _aktiverBetriebsinhaberKriterium = new JCheckBox();
        _aktiverBetriebsinhaberKriterium
                .setName("Betriebsinhaber Kriterium");
        _einstufungBetriebSet.add(_aktiverBetriebsinhaberKriterium);

            panelBuilder
                    .addNonBaselineRow(new JComponent[] { new Split(
                            spacer11,
                            _aktiverBetriebsinhaberKriterium,
                            SammelAntragUtils
                                    .addLongLabelFieldJustify("<b>3.3.3 Betriebe über 5.000 € Direktzahlungen, aber unter 38 ha beihilfefähige Fläche</b><br>"+
                                            "Mein / Unser Betrieb gehört weder in die Gruppe gemäß Ziffer 3.3.1 noch in die Gruppe gemäß Ziffer 3.3.2 des "+
                                            "Sammelantrags, da er und ggf. mit ihm verbundene Unternehmen mehr als 5.000 € an Direktzahlungen (vor Abzug "+
                                            "von Kürzungen und Sanktionen) im Vorjahr erhalten hat bzw. haben, jedoch weniger als 38 ha beihilfefähige landwirtschaftliche Fläche "+
                                            "bewirtschaftet bzw. bewirtschaften.<br><br>"+
                                            "In diesen Fällen sind <b>weitere Nachweise zum aktiven Betriebsinhaber erforderlich</b>, da diese Betriebe "+
                                            "nicht generell als aktive Betriebsinhaber durch die Flächengröße oder den Direktzahlungsbetrag "+
                                            "gelten.<br>"+
                                            "<br>"+
                                            "Sofern es sich um einen <b>Betrieb gemäß der Negativliste</b> handelt, sind die Nachweise <b>dem "+
                                            "Antrag beizufügen</b>.<br>"+
                                            "<br>"+
                                            "Handelt es sich um <b>keinen Betrieb gemäß der Negativliste</b>, ist <b>im Sammelantrag nur zu vermerken</b>, durch "+
                                            "welche Unterlagen im Falle einer Prüfung der Nachweis erfolgen wird. <b>Die Unterlagen sind auf dem "+
                                            "Betrieb vorzuhalten</b>.<br>" +
                                            "<br>"+
                                            "Ich bin / Wir sind, <u>trotz</u> der oben genannten nicht landwirtschaftlichen Tätigkeit gemäß Negativliste "+
                                            "und/oder obwohl die Ziffern 3.3.1 bis 3.3.2 des Sammelantrags für mich bzw. für uns nicht in Betracht kommen, aktive/r Betriebsinhaber, "+
                                                "weil ich / wir mindestens <b>eines</b> der folgenden <b>Kriterien</b> erfülle/n:")
                    ) });

            _aktiverBetriebsinhaberDirekt341 = new JCheckBox("");
            _aktiverBetriebsinhaberDirekt341.setName("Direktzahlung");
            final JLabel spacer10 = new JLabel();
            spacer10.setMinimumSize(new Dimension(widthCol02 + 10, 10));
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer10,
                    _aktiverBetriebsinhaberDirekt341, SammelAntragUtils
                    .addLongLabelFieldJustify("<b>3.3.3.1</b> Ich/wir üben keine Tätigkeiten der Negativliste aus "+
                                    "bzw. ich/wir üben Tätigkeiten der Negativliste aus, jedoch der Gesamtbetrag der Direktzahlungen auf "+
                                    "die ich/ wir für das Jahr Anspruch hatte/n liegt bei "+
                                    "mindestens 5 % der Gesamteinkünfte aus nichtlandwirtschaftlichen Tätigkeiten.")
            )});

        // Spacer fixed at 50 px by setting both minimum and maximum size; it is passed to the
        // first two evidence rows.
        final JLabel spacer14 = new JLabel();
        spacer14.setMinimumSize(new Dimension(widthCol03, 10));
        spacer14.setMaximumSize(new Dimension(widthCol03, 10));
            _belegBescheidEinkommen = new JCheckBox("");
            _belegBescheidEinkommen.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer14,
                    _belegBescheidEinkommen, SammelAntragUtils
                            .addLongLabelFieldJustify("Kopie des Bescheides über die Einkommensteuer des jüngsten Steuerjahres.")
            )});
            _belegBescheidKoerperschaft = new JCheckBox("");
            _belegBescheidKoerperschaft.setName("Beleg Koerperschaft");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer14,
                    _belegBescheidKoerperschaft, SammelAntragUtils
                    .addLongLabelFieldJustify("Kopie des Bescheides über die Körperschaftsteuer des jüngsten Steuerjahres.")
            )});
        final JLabel spacer15 = new JLabel();
        spacer15.setMinimumSize(new Dimension(widthCol03, 10));
            _belegPersonenvereinigung = new JCheckBox("");
            _belegPersonenvereinigung.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer15,
                    _belegPersonenvereinigung, SammelAntragUtils
                    .addLongLabelFieldJustify("Im Falle einer Personenvereinigung, die weder der Einkommen- noch der Körperschaftsteuer unterliegt, die Kopie des Bescheides über die gesonderte und einheitliche Feststellung von Grundlagen für die Einkommensbesteuerung.")
            )});
        final JLabel spacer16 = new JLabel();
        spacer16.setMinimumSize(new Dimension(widthCol03, 10));
            _aktiverBetriebsinhaberBelegSonstige = new JCheckBox("");
            _aktiverBetriebsinhaberBelegSonstige.setName("Beleg Sonstiges");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer16,
                    _aktiverBetriebsinhaberBelegSonstige, SammelAntragUtils
                    .addLongLabelFieldJustify("Sonstiges – bitte im Datenbegleitschein benennen und begründen.")
            )});
            _aktiverBetriebsinhaberPferde = new JCheckBox("");
            _aktiverBetriebsinhaberPferde.setName("Pferde");
            final JLabel spacer12 = new JLabel();
            spacer12.setMinimumSize(new Dimension(widthCol02 + 10, 10));
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer12,
                    _aktiverBetriebsinhaberPferde, SammelAntragUtils
                    .addLongLabelFieldJustify("<b>3.3.3.2</b> Ich bin / Wir sind Pferdehalter "+
                            "(einschließlich Mulis, Esel, Maultiere und Ponys) mit Reitplatz bzw. "+
                            "Reithalle (z.B. auch in Pensionspferdehaltungen), soweit sie nicht "+
                            "ausschließlich der Ausbildung von Pferden in Pferdezuchtbetrieben "+
                            "dienen. Der GVE-Besatz meines / unseres Betriebes beträgt höchstens "+
                            "3,0 GVE/ha, gemessen am Durchschnittstierbestand der Monate Januar "+
                            "bis April "+RuntimeUtilsCommon.JAHR+".")
            )});

        final JLabel spacer31 = new JLabel();
        spacer31.setMinimumSize(new Dimension(widthCol03, 10));
        _aktiverBetriebsinhaberPferdeAnlage3 = new JCheckBox("");
        _aktiverBetriebsinhaberPferdeAnlage3.setName("Pferde Anlage3");
        panelBuilder.addNonBaselineRow(new JComponent[]{new Split(spacer31,
                _aktiverBetriebsinhaberPferdeAnlage3, SammelAntragUtils
                .addLongLabelFieldJustify("Die entsprechende <b>Anlage 3</b> habe ich / haben wir - ggf. ergänzt um "+
                        "Auszüge aus der HI-Tierdatenbank - in ausgefüllter Form beigefügt.")
        )});

        _aktiverBetriebsinhaberHauptgeschaeft = new JCheckBox("");
        _aktiverBetriebsinhaberHauptgeschaeft.setName("Hauptgeschäft");
        final JLabel spacer12a = new JLabel();
        spacer12a.setMinimumSize(new Dimension(widthCol02 + 10, 10));
        panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer12a,
                _aktiverBetriebsinhaberHauptgeschaeft, SammelAntragUtils
                .addLongLabelFieldJustify("<b>3.3.3.3</b> Mein / "
                    + "Unser Hauptgeschäfts- oder Unternehmenszweck besteht in der Ausübung"
                    + " einer landwirtschaftlichen Tätigkeit.")
        )});

        final JLabel spacer22 = new JLabel();
            spacer22.setMinimumSize(new Dimension(widthCol03, 10));
            _belegFeststellungVersicherung = new JCheckBox("");
            _belegFeststellungVersicherung.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer22,
                    _belegFeststellungVersicherung, SammelAntragUtils
                    .addLongLabelFieldJustify("Kopie des Bescheides über die Feststellung der Versicherungspflicht zur Alterssicherung der"+
                            " Landwirte und Kopie des aktuellen Kontoauszugs über die Beitragszahlung.<br><b>Hinweis</b>: In diesem Fall"+
                            " sind ggf. weitere Nachweise für das verbundene bzw. die verbundenen Unternehmen <b>nicht</b> erforderlich.")
            )});
        final JLabel spacer18 = new JLabel();
        spacer18.setMinimumSize(new Dimension(widthCol03, 10));
            _belegHandelsregister = new JCheckBox("");
            _belegHandelsregister.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer18,
                    _belegHandelsregister, SammelAntragUtils
                    .addLongLabelFieldJustify("Auszug aus dem Handelsregister.")
            )});
        final JLabel spacer19 = new JLabel();
        spacer19.setMinimumSize(new Dimension(widthCol03, 10));
            _belegGenossenschaft = new JCheckBox("");
            _belegGenossenschaft.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer19,
                    _belegGenossenschaft, SammelAntragUtils
                    .addLongLabelFieldJustify("Auszug aus dem Genossenschaftsregister.")
            )});
        final JLabel spacer21 = new JLabel();
        spacer21.setMinimumSize(new Dimension(widthCol03, 10));
            _belegGbrOhg = new JCheckBox("");
            _belegGbrOhg.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer21,
                    _belegGbrOhg, SammelAntragUtils
                    .addLongLabelFieldJustify("Gesellschaftervertrag für GbR und OHG.")
            )});
        final JLabel spacer20 = new JLabel();
        spacer20.setMinimumSize(new Dimension(widthCol03, 10));
            _belegVerein = new JCheckBox("");
            _belegVerein.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer20,
                    _belegVerein, SammelAntragUtils
                    .addLongLabelFieldJustify("Satzung des Vereins.")
            )});
        final JLabel spacer23 = new JLabel();
        spacer23.setMinimumSize(new Dimension(widthCol03, 10));
            // Last row of the section: the "other" evidence line under 3.3.3.3.
            _belegSonstige = new JCheckBox("");
            _belegSonstige.setName("Beleg Einkommen");
            panelBuilder.addNonBaselineRow(new JComponent[] { new Split(spacer23,
                    _belegSonstige, SammelAntragUtils
                    .addLongLabelFieldJustify("Sonstiges - bitte im Datenbegleitschein benennen und begründen")
            )});

        // Added after all three classification boxes have joined it, so the set component holds
        // every member when placed in the panel.
        buildPanel.add(_einstufungBetriebSet);
        buildPanel
                .setBorder(SammelAntragUtils
                        .setBigTitledBorder(
                                getFont(),
                                " 3. Zusätzliche Angaben und Erklärungen zur Prüfung „aktiver Betriebsinhaber“: "));
        // Section 3 becomes the second row of the outer builder, below section 2.3.
        builder.addRow(new JComponent[] { buildPanel });
    }

  /**
   * Returns this panel itself; final, so subclasses cannot swap the view.
   */
  public final JPanel getView() {
    return this;
  }
  
  /**
   * Returns the fixed limit of 20.
   */
  public int getMaxLengthRegNr() {
    return _maxLengthRegNr;
  }
  
  /**
   * Delegates to the sub-editor, so the button returned lives inside the organic control number
   * rows, not in a field of this class.
   */
  public JButton getBtnInfoOekoBetrieb() {
      return _oekoKontrollNr.getBtnInfoOekoBetrieb();
  }
   
  public JRadioButton getOekoBetriebJa() {
    return _oekoBetriebJa;
  }

  public JRadioButton getOekoBetriebNein() {
    return _oekoBetriebNein;
  }

  public ButtonSet getOekoBetriebSet() {
    return _oekoBetriebSet;
  }

    /**
     * Protected access to the sub-editor for package and subclass code.
     */
    protected OekoKontrollNrEditor getOekoKontrollNr() {
        return _oekoKontrollNr;
    }

    /**
     * Passes the value through to the sub-editor unchanged; any null handling is up to
     * OekoKontrollNrEditor.
     */
    protected void setOekoKontrollNr(final OekoKontrollNummer oekoKontrollNr) {
        _oekoKontrollNr.setOekoKontrollNr(oekoKontrollNr);
    }

    /**
     * Forwards the enabled flag to changeOekoKontrollNrState of the sub-editor.
     */
    protected void setOekoKontrollNrState(final boolean isEnabled) {
        _oekoKontrollNr.changeOekoKontrollNrState(isEnabled);
    }

    /**
     * Forwards the reset to the sub-editor.
     */
    protected void resetOekoKontrollNr() {
        _oekoKontrollNr.resetOekoKontrollNr();
    }
  
  public JRadioButton getWeitereTaetigkeitJa() {
    return _weitereTaetigkeitJa;
  }

  public JRadioButton getWeitereTaetigkeitNein() {
    return _weitereTaetigkeitNein;
  }

  public ButtonSet getWeitereTaetigkeitSet() {
    return _weitereTaetigkeitSet;
  }

  /**
   * Protected, unlike most getters here, so only package and subclass code reach the no-details
   * box.
   */
  protected JCheckBox getKeineAngabeErforderlich() {
      return _keineAngabeErforderlich;
  }

  public JCheckBox getBetreiber() {
    return _betreiber;
  }

  public JCheckBox getDienstleistung() {
    return _dienstleistung;
  }

  public JCheckBox getBetreiberFlughafen() {
    return _betreiberFlughafen;
  }

  public JCheckBox getBetreiberWasserwerk() {
    return _betreiberWasserwerk;
  }

  public JCheckBox getBetreiberSportflaechen() {
    return _betreiberSportflaechen;
  }

  public JCheckBox getBetreiberBergbau() {
    return _betreiberBergbau;
  }

  public JCheckBox getDienstleistungEisenbahn() {
    return _dienstleistungEisenbahn;
  }

  public JCheckBox getDienstleistungImmobilien() {
    return _dienstleistungImmobilien;
  }

  public JRadioButton getUnternehmenVerbundenJa() {
    return _unternehmenVerbundenJa;
  }

  public JRadioButton getUnternehmenVerbundenNein() {
    return _unternehmenVerbundenNein;
  }

  public ButtonSet getUnternehmenVerbundenSet() {
    return _unternehmenVerbundenSet;
  }

  /**
   * Returns the set holding the 3.3.1, 3.3.2 and 3.3.3 boxes, in that order of adding.
   */
  public ButtonSet getEinstufungBetriebSet() {
    return _einstufungBetriebSet;
  }

  /**
   * Returns the 3.3.1 box, the first member of the classification set.
   */
  public JCheckBox getDirektzahlungJa331() {
    return _direktzahlungJa331;
  }

  public JTextField getDirektzahlungRegNr() {
    return _direktzahlungRegNr;
  }

  public JCheckBox getDirektzahlungAbwRegnrJa() {
    return _direktzahlungAbwRegnrJa;
  }

  public JCheckBox getAktiverBetriebsinhaberKriterium() {
    return _aktiverBetriebsinhaberKriterium;
  }

  /**
   * Returns the box shown as criterion 3.3.3.1.
   */
  public JCheckBox getAktiverBetriebsinhaberDirekt341() {
    return _aktiverBetriebsinhaberDirekt341;
  }

  public JCheckBox getAktiverBetriebsinhaberBelegSonstige() {
    return _aktiverBetriebsinhaberBelegSonstige;
  }

  /**
   * Returns the box shown as item 3.3.2.
   */
  public JCheckBox getAktiverBetriebsinhaberFlaeche() {
    return _aktiverBetriebsinhaberFlaeche;
  }

  public JCheckBox getAktiverBetriebsinhaberPferde() {
    return _aktiverBetriebsinhaberPferde;
  }

public JCheckBox getAktiverBetriebsinhaberPferdeAnlage3() {
    return _aktiverBetriebsinhaberPferdeAnlage3;
}

  public JCheckBox getAktiverBetriebsinhaberHauptgeschaeft() {
    return _aktiverBetriebsinhaberHauptgeschaeft;
  }

  public JRadioButton getOekoBetriebVersicherungJa() {
      return _oekoBetriebVersicherungJa;
  }

  public JRadioButton getOekoBetriebVersicherungNein() {
      return _oekoBetriebVersicherungNein;
  }

  public ButtonSet getOekoBetriebVersicherungSet() {
      return _oekoBetriebVersicherungSet;
  }

    /**
     * Evidence getters follow the layout order only loosely; each returns the box built in
     * createAktiverBetriebsinhaberPanel.
     */
    public JCheckBox getBelegBescheidEinkommen() {
        return _belegBescheidEinkommen;
    }

    public JCheckBox getBelegBescheidKoerperschaft() {
        return _belegBescheidKoerperschaft;
    }

    public JCheckBox getBelegPersonenvereinigung() {
        return _belegPersonenvereinigung;
    }

    public JCheckBox getBelegHandelsregister() {
        return _belegHandelsregister;
    }

    public JCheckBox getBelegGenossenschaft() {
        return _belegGenossenschaft;
    }

    public JCheckBox getBelegVerein() {
        return _belegVerein;
    }

    public JCheckBox getBelegGbrOhg() {
        return _belegGbrOhg;
    }

    public JCheckBox getBelegFeststellungVersicherung() {
        return _belegFeststellungVersicherung;
    }

    /**
     * Returns the "other" evidence box under 3.3.3.3.
     */
    public JCheckBox getBelegSonstige() {
        return _belegSonstige;
    }

    /**
     * Returns the info button from the first row of section 3; it is created without text or icon
     * here.
     */
    public JButton getBtnInfoAktiverBetriebsinhaber() {
        return _btnInfoAktiverBetriebsinhaber;
    }
}
