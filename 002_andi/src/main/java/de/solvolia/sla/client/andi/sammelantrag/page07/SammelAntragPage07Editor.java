/*
 * Builds one Swing form page as a vertical stack of titled sections covering environmental
 * measures, a change of farm operator, hardship compensation, drinking-water protection, animal
 * welfare, publicity and a voluntary consent for organic farming. The constructor calls
 * initComponents, which runs one create…Panel method per section in display order. Each of those
 * methods builds its own JPanel with a private FolderPanelBuilder, places Ja/Nein radio pairs,
 * groups each pair in a named ButtonSet, adds the ButtonSets to the section panel and then appends
 * that section to the outer builder. Three pairs of lists, two in 9.1 and one in 9.2, set
 * available measures beside chosen ones, and their scroll panes pass mouse-wheel movement to the
 * parent editor's scroll bar in some states. Other code reads and fills the widgets through the
 * getters; the setters only swap field references and never change the built layout.
 */
package de.solvolia.sla.client.andi.sammelantrag.page07;

import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.addBlankLabel;
import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.addLongLabelFieldJustify;
import static de.solvolia.sla.client.andi.utils.SammelAntragUtils.setBigTitledBorder;
import static de.solvolia.sla.common.andi.RuntimeUtilsCommon.JAHR;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.FolderPanelBuilder.ListSelection;
import de.solvolia.sla.client.util.FolderPanelBuilder.Split;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Every Ja/Nein pair has a matching ButtonSet field. The component names given with setName drop
 * the leading underscore, and in section 9.6 they also carry a Tierwohl infix, so a field name and
 * its component name do not always match (for example _auszahlungJa is named
 * auszahlungTierwohlJa). Fields are assigned only inside the create methods, so they hold
 * components only after the constructor has finished.
 */
public class SammelAntragPage07Editor extends JPanel {
    /**
     * Minimum width in pixels of the blank spacer labels that start each list header row and each
     * list row. Because every spacer uses the same value, each header lines up with the list below
     * it at an 85-pixel indent, and changing the value moves both together.
     */
    private int widthFirstCol = 85;

    private JRadioButton _teilnahmeAumBestehendJa;
    private JRadioButton _teilnahmeAumBestehendNein;
    private ButtonSet _teilnahmeAumBestehendSet;
    /**
     * These list fields are package-private, not private, so classes in the same package can reach
     * them directly as well as through the getters. In each pair the Liste holds ParamFoerderart
     * elements and the Auswahl holds plain Strings.
     */
    JList<ParamFoerderart> _massnahmenBestehendListe;
    JList<String> _massnahmenBestehendAuswahl;
    private JRadioButton _teilnahmeAumNeuJa;
    private JRadioButton _teilnahmeAumNeuNein;
    private ButtonSet _teilnahmeAumNeuSet;
    private JButton _btnInfoTeilnahmeAUM;
    JList<ParamFoerderart> _massnahmenNeuListe;
    JList<String> _massnahmenNeuAuswahl;

    private JRadioButton _uebernahmeAumVerpflichtungJa;
    private JRadioButton _uebernahmeAumVerpflichtungNein;
    private ButtonSet _uebernahmeAumVerpflichtungSet;
    JList<ParamFoerderart> _massnahmenVerpflichtungListe;
    JList<String> _massnahmenVerpflichtungAuswahl;
    private JButton _btnInfoVerpflichtung;

    private JRadioButton _erschwernisausgleichJa;
    private JRadioButton _erschwernisausgleichNein;
    private ButtonSet _erschwernisausgleichSet;
    private JRadioButton _erschwernisausgleichEntschaedigungJa;
    private JRadioButton _erschwernisausgleichEntschaedigungNein;
    private ButtonSet _erschwernisausgleichEntschaedigungSet;
    private JRadioButton _mitteilungErschwLiegtbeiJa;
    private JRadioButton _mitteilungErschwLiegtbeiNein;
    private ButtonSet _mitteilungErschwLiegtbeiSet;
    private JRadioButton _erschwernisausgleichEigentumJa;
    private JRadioButton _erschwernisausgleichEigentumNein;
    private ButtonSet _erschwernisausgleichEigentumSet;
    private JButton _btnInfoErschwernisausgleich;

    private JRadioButton _trinkwasserschutzJa;
    private JRadioButton _trinkwasserschutzNein;
    private ButtonSet _trinkwasserschutzSet;
    private JRadioButton _trinkwasserschutzUebermittlungJa;
    private JRadioButton _trinkwasserschutzUebermittlungNein;
    private ButtonSet _trinkwasserschutzUebermittlungSet;
    private JButton _btnInfoTrinkwasserschutz;


    private JRadioButton _auszahlungJa;
    private JRadioButton _auszahlungNein;
    private ButtonSet _auszahlungSet;
    private JRadioButton _auszahlungT1Ja;
    private JRadioButton _auszahlungT1Nein;
    private ButtonSet _auszahlungT1Set;
    private JRadioButton _auszahlungT2Ja;
    private JRadioButton _auszahlungT2Nein;
    private ButtonSet _auszahlungT2Set;
    private JRadioButton _auszahlungT3Ja;
    private JRadioButton _auszahlungT3Nein;
    private ButtonSet _auszahlungT3Set;
    private JRadioButton _auszahlungT4Ja;
    private JRadioButton _auszahlungT4Nein;
    private ButtonSet _auszahlungT4Set;

    private JRadioButton _antragstellungJa;
    private JRadioButton _antragstellungNein;
    private ButtonSet _antragstellungSet;
    private JRadioButton _antragstellungT1Ja;
    private JRadioButton _antragstellungT1Nein;
    private ButtonSet _antragstellungT1Set;
    private JRadioButton _antragstellungT2Ja;
    private JRadioButton _antragstellungT2Nein;
    private ButtonSet _antragstellungT2Set;
    private JRadioButton _antragstellungT3Ja;
    private JRadioButton _antragstellungT3Nein;
    private ButtonSet _antragstellungT3Set;
    private JRadioButton _antragstellungT4Ja;
    private JRadioButton _antragstellungT4Nein;
    private ButtonSet _antragstellungT4Set;
    private JButton _btnInfoTierwohl;

    private JRadioButton _websiteElerJa;
    private JRadioButton _websiteElerNein;
    private ButtonSet _websiteElerSet;

    private JRadioButton _freiwilligeErklaerungJa;
    private JRadioButton _freiwilligeErklaerungNein;
    private ButtonSet _freiwilligeErklaerungSet;

    /**
     * Only the mouse-wheel listeners in this class use the host editor: they read its vertical
     * scroll bar and move it to scroll the whole page.
     */
    final SammelAntragEditorPanel _parent;

    /**
     * The panel's name is set before anything else because setElementNames reads it back through
     * getName() once initComponents has built every section.
     */
    public SammelAntragPage07Editor(SammelAntragEditorPanel parent) {
        setName("SammelAntragPage07Editor");
        // Stored before initComponents runs, so the wheel listeners created there capture a
        // non-null parent when they later fire.
        _parent = parent;
        initComponents();
        setElementNames();
    }

    /**
     * Passes this panel's name and the array from getComponents, which holds only the direct
     * children of this panel and not the widgets nested inside each section. Calling it before
     * initComponents would pass an empty array.
     */
    private void setElementNames() {
        PlausibilitySammelantrag.setMissingComponentNames(this.getName(), this.getComponents());
    }

    /**
     * The order of the create calls is the on-screen order, because each call appends exactly one
     * section row to the same outer builder. Swapping two calls swaps the two sections on the
     * page.
     */
    private void initComponents() {
        // This outer builder is bound to this panel. It receives one finished section panel per
        // create call and nothing else.
        FolderPanelBuilder builder = new FolderPanelBuilder(this, ListSelection.SINGLE_SELECTION);
        createAUMPanel(builder);
        createAUMBewirtschafterwechselPanel(builder);
        createErschwernisausgleichPanel(builder);
        createTrinkwasserschutzPanel(builder);
        createTierwohlPanel(builder);
        createWebsiteElerPanel(builder);
        createFreiwilligeErklaerungPanel(builder);
        // Runs after all seven sections exist, so the background helper receives the complete set
        // of direct children. Moving this call up would leave the later sections out.
        PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
    }

    /**
     * 9.1 Agrarumweltmassnahmen
     */
    private void createAUMPanel(FolderPanelBuilder builder) {
        // Each section gets its own panel and inner builder, so the rows laid out here stay
        // separate from other sections and the titled border wraps only this block.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("AUMPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        // The component name set here differs from the field name only by the missing underscore.
        // It is the name that the naming and colouring helpers see.
        _teilnahmeAumBestehendJa = new JRadioButton("Ja");
        _teilnahmeAumBestehendJa.setName("teilnahmeAumBestehendJa");

        _teilnahmeAumBestehendNein = new JRadioButton("Nein");
        _teilnahmeAumBestehendNein.setName("teilnahmeAumBestehendNein");

        // Created with no text and no listener in this class. Any label, icon or action has to be
        // attached elsewhere through getBtnInfoTeilnahmeAUM.
        _btnInfoTeilnahmeAUM = new JButton();
        _btnInfoTeilnahmeAUM.setName("btnInfoTeilnahmeAUM");

        // Layout of this row: the Ja/Nein pair shares the first cell through a Split, the
        // justified HTML text fills the middle, and a blank label keeps a gap before the info
        // button at the end. The bold tags in the text are rendered by the label, so the string
        // has to remain valid HTML.
        panelBuilder.addNonBaselineRow(
                new Split(_teilnahmeAumBestehendJa, _teilnahmeAumBestehendNein),
                addLongLabelFieldJustify(
                "<b>9.1.1 Auszahlungsantrag für bestehende Verpflichtungen:</b> "
                        + "Ich nehme / Wir nehmen an den folgenden Agrarumweltmaßnahmen bzw. an der Förderung des Ökologischen Landbaus "
                        + "bereits teil und beantrage/n hiermit die Auszahlung. "
                        + "<b>Falls Sie eine bewilligte Förderung von einem anderen Betrieb übernommen haben, geben Sie bitte zusätzlich unbedingt die Anlage 7a ab. " +
                        "Sie können diese unter dem Menüpunkt Drucken erzeugen.</b>"), 
                addBlankLabel(),
                _btnInfoTeilnahmeAUM
        );
        // An empty label on a row of its own adds vertical space between the question and the list
        // headers.
        panelBuilder.addRow(new JLabel(""));

        // Multiselektionsliste -----------------------------------------
        _massnahmenBestehendListe = new JList<>();
        _massnahmenBestehendListe.setName("BestehendeFoerdermassnahmen");

        // The vertical bar is always visible and the horizontal bar appears only for long entries.
        // The height is fixed at 100 pixels because the minimum and maximum heights match, while
        // the width may range from 450 to 500 pixels.
        JScrollPane scrollPaneBestehendListe = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneBestehendListe.setName("page7_scrollPaneBestehendListe");
        scrollPaneBestehendListe.setMinimumSize(new Dimension(450, 100));
        scrollPaneBestehendListe.setMaximumSize(new Dimension(500, 100));
        scrollPaneBestehendListe.setViewportView(_massnahmenBestehendListe);
        // This wheel listener acts only while the list is disabled. In that case it keeps the
        // list's own view at the top and scrolls the whole page instead, so wheel use over a
        // greyed-out list is not lost.
        scrollPaneBestehendListe.addMouseWheelListener(new MouseWheelListener() {
            // Holds the parent's scroll bar between statements. It is fetched again on every
            // event, so it never keeps a value from an earlier event that has gone stale.
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // The enabled state is read each time an event arrives, so enabling or disabling
                // the list later changes the behaviour without adding or removing the listener.
                if(!_massnahmenBestehendListe.isEnabled()) {
                    scrollPaneBestehendListe.getVerticalScrollBar().setValue(0); // disables scrolling
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    // The page moves by the sum of the wheel's scroll amount and the parent bar's
                    // block increment, multiplied by the rotation. For example, with an amount of
                    // 3, an increment of 10 and a rotation of 1 the bar moves down 13; with a
                    // rotation of -2 it moves up 26. JScrollBar.setValue keeps the result within
                    // the bar's range, so scrolling past either end stops at the edge.
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        // The Auswahl list uses the system control colour, unlike the Liste beside it, and single
        // selection, so at most one chosen entry can be selected at a time.
        _massnahmenBestehendAuswahl = new JList<>();
        _massnahmenBestehendAuswahl.setName("BestehendeFoerdermassnahmenAuswahl");
        _massnahmenBestehendAuswahl.setBackground(SystemColor.control);
        _massnahmenBestehendAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPaneBestehendAuswahl = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneBestehendAuswahl.setName("page7_scrollPaneBestehendAuswahl");
        scrollPaneBestehendAuswahl.setMinimumSize(new Dimension(450, 100));
        scrollPaneBestehendAuswahl.setMaximumSize(new Dimension(500, 100));
        scrollPaneBestehendAuswahl.setBackground(SystemColor.control);
        scrollPaneBestehendAuswahl.setViewportView(_massnahmenBestehendAuswahl);
        // Unlike the Liste listener, this one ignores the enabled state. It looks only at how many
        // entries the list model holds.
        scrollPaneBestehendAuswahl.addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // With fewer than 7 entries the page scrolls by the same formula as above: 6
                // entries still move the page, while at 7 or more this listener does nothing and
                // only the scroll pane's own wheel handling applies.
                if (_massnahmenBestehendAuswahl.getModel().getSize() < 7) {
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        // Two separate spacer labels are needed because a Swing component can have only one
        // parent, so the header row and the list row each need their own instance.
        JLabel spacer06 = new JLabel();
        spacer06.setMinimumSize(new Dimension(widthFirstCol, 10));

        JLabel spacer06a = new JLabel();
        spacer06a.setMinimumSize(new Dimension(widthFirstCol, 10));

        // The header width and its range of 450 to 500 pixels match the scroll panes below, so
        // each header stays over its list.
        JLabel listVerfuegbar = new JLabel("<html>Liste der Fördermaßnahmen:</html>");
        listVerfuegbar.setMinimumSize(new Dimension(450, 15));
        listVerfuegbar.setMaximumSize(new Dimension(500, 15));

        JLabel listAuswahl = new JLabel("<html>Ihre Auswahl:</html>");
        listAuswahl.setMinimumSize(new Dimension(450, 15));
        listAuswahl.setMaximumSize(new Dimension(500, 15));

        // Header row: a spacer, the header for the available list, a three-space gap label and the
        // header for the chosen list, in the same order as the list row below.
        panelBuilder.addRow(
                true,
                new Split(spacer06, listVerfuegbar, new JLabel("   "), listAuswahl)
        );

        // The list row repeats the column order of the header row. Changing the order in one row
        // without the other would put the headers over the wrong lists.
        panelBuilder.addRow(
                true,
                new Split(spacer06a, scrollPaneBestehendListe, new JLabel("   "), scrollPaneBestehendAuswahl)
        );

        // The group is formed only after both radio buttons have been placed in the layout.
        // Grouping is separate from placement, so this order still works, but both buttons must be
        // added before the set is put on the panel.
        _teilnahmeAumBestehendSet = new ButtonSet();
        _teilnahmeAumBestehendSet.setName("Auswahl AUM Bestehend");
        _teilnahmeAumBestehendSet.add(_teilnahmeAumBestehendJa);
        _teilnahmeAumBestehendSet.add(_teilnahmeAumBestehendNein);

        _teilnahmeAumNeuJa = new JRadioButton("Ja");
        _teilnahmeAumNeuJa.setName("teilnahmeAumNeuJa");

        _teilnahmeAumNeuNein = new JRadioButton("Nein");
        _teilnahmeAumNeuNein.setName("teilnahmeAumNeuNein");

        // (JAHR.longValue() + 1L) needs its parentheses. If JAHR held 5, the text would show 6,
        // while without them string concatenation would append 5 and then 1, giving 51.
        panelBuilder.addNonBaselineRow(
                new Split(_teilnahmeAumNeuJa, _teilnahmeAumNeuNein),
                addLongLabelFieldJustify("<b>9.1.2 Antragstellung für neue Verpflichtungen bzw. Erhöhung einer bestehenden Verpflichtung "
                        + "(gilt auch bei Flächen- oder Mengenzuwachs, d.h. F- oder N-Antrag):</b> Ich beabsichtige / Wir beabsichtigen mit der "
                        + "Herbstbestellung bzw. mit Wirkung vom 01.01." + (JAHR.longValue() + 1L)
                        + " an einer oder mehrerer der unten genannten neuen Agrarumweltmaßnahmen bzw. Maßnahmen zur Förderung des Ökologischen "
                        + "Landbaus teilzunehmen, bzw. die bestehende Verpflichtung zu erhöhen. Hinweis: AUM-Anträge sind gesondert abzugeben.")
        );

        // Same spacer row as before the first list pair. It separates the 9.1.2 question from its
        // list headers.
        panelBuilder.addRow(new JLabel(""));

        // Multiselektion Liste -----------------------------------------
        _massnahmenNeuListe = new JList<>();
        _massnahmenNeuListe.setName("NeueFoerdermassnahmen");

        JScrollPane scrollPaneNeuListe = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneNeuListe.setName("page7_scrollPaneNeuListe");
        scrollPaneNeuListe.setMinimumSize(new Dimension(450, 100));
        scrollPaneNeuListe.setMaximumSize(new Dimension(500, 100));
        scrollPaneNeuListe.setViewportView(_massnahmenNeuListe);
        // This listener checks the enabled state of the new-measures list, not that of the first
        // pair, so each pair can be disabled on its own.
        scrollPaneNeuListe.addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                if(!_massnahmenNeuListe.isEnabled()) {
                    scrollPaneNeuListe.getVerticalScrollBar().setValue(0); // disables scrolling
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        _massnahmenNeuAuswahl = new JList<>();
        _massnahmenNeuAuswahl.setName("NeueFoerdermassnahmenAuswahl");
        _massnahmenNeuAuswahl.setBackground(SystemColor.control);
        _massnahmenNeuAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPaneNeuAuswahl = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneNeuAuswahl.setName("page7_scrollPaneNeuAuswahl");
        scrollPaneNeuAuswahl.setMinimumSize(new Dimension(450, 100));
        scrollPaneNeuAuswahl.setMaximumSize(new Dimension(500, 100));
        scrollPaneNeuAuswahl.setBackground(SystemColor.control);
        scrollPaneNeuAuswahl.setViewportView(_massnahmenNeuAuswahl);
        scrollPaneNeuAuswahl.addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // The 7-entry threshold is counted on the chosen new-measures list alone. Entries
                // in the first pair have no effect here.
                if (_massnahmenNeuAuswahl.getModel().getSize() < 7) {
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        JLabel spacer06b = new JLabel();
        spacer06b.setMinimumSize(new Dimension(widthFirstCol, 10));

        JLabel spacer06c = new JLabel();
        spacer06c.setMinimumSize(new Dimension(widthFirstCol, 10));

        // Despite the Bestehend in their names, these two headers sit above the new-measures lists
        // in the next row.
        JLabel listVerfuegbarBestehend = new JLabel("<html>Liste der Fördermaßnahmen:</html>");
        listVerfuegbarBestehend.setMinimumSize(new Dimension(450, 15));
        listVerfuegbarBestehend.setMaximumSize(new Dimension(500, 15));

        JLabel listAuswahlBestehend = new JLabel("<html>Ihre Auswahl:</html>");
        listAuswahlBestehend.setMinimumSize(new Dimension(450, 15));
        listAuswahlBestehend.setMaximumSize(new Dimension(500, 15));

        panelBuilder.addRow(
                true,
                new Split(spacer06b, listVerfuegbarBestehend, new JLabel("   "), listAuswahlBestehend)
        );

        panelBuilder.addRow(
                true,
                new Split(spacer06c, scrollPaneNeuListe, new JLabel("   "), scrollPaneNeuAuswahl)
        );

        // Groups the 9.1.2 pair so that only one of the two buttons can be on at a time,
        // separately from the 9.1.1 group.
        _teilnahmeAumNeuSet = new ButtonSet();
        _teilnahmeAumNeuSet.setName("Auswahl AUM Neu");
        _teilnahmeAumNeuSet.add(_teilnahmeAumNeuJa);
        _teilnahmeAumNeuSet.add(_teilnahmeAumNeuNein);

        // The border title is set on the section panel and uses this page's current font, as read
        // by getFont() while the page is being built.
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 9.1 Agrarumweltmaßnahmen, Ökologischer Landbau (Auszahlungsantrag, neue Verpflichtung) "));

        // Both ButtonSets go onto the section panel next to the laid-out rows. Only groups that
        // have been added here are among the components of the section panel.
        buildPanel.add(_teilnahmeAumBestehendSet);
        buildPanel.add(_teilnahmeAumNeuSet);

        // The finished section becomes one row of the page. It is appended after everything inside
        // it is built, so later changes to its contents are not needed.
        builder.addRow(buildPanel);
    }


    /**
     * 9.2 AUM-Bewirtschafterwechsel
     */
    private void createAUMBewirtschafterwechselPanel(FolderPanelBuilder builder) {
        // Section 9.2 follows the same pattern as 9.1 but has a single question and one list pair.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("AUMBewirtschafterwechselPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        _uebernahmeAumVerpflichtungJa = new JRadioButton("Ja");
        _uebernahmeAumVerpflichtungJa.setName("uebernahmeAumVerpflichtungJa");

        _uebernahmeAumVerpflichtungNein = new JRadioButton("Nein");
        _uebernahmeAumVerpflichtungNein.setName("uebernahmeAumVerpflichtungNein");

        // Like the other info buttons, this one has no text or action in this class.
        _btnInfoVerpflichtung = new JButton();
        _btnInfoVerpflichtung.setName("btnInfoVerpflichtung");

        // Same four-cell row shape as 9.1.1: the radio pair, the justified text, a blank label and
        // the info button.
        panelBuilder.addNonBaselineRow(
                new Split(_uebernahmeAumVerpflichtungJa, _uebernahmeAumVerpflichtungNein),
                addLongLabelFieldJustify("<b>Auszahlungsantrag für übernommene Verpflichtungen:</b> "
                        + "Ich habe / Wir haben eine bestehende Verpflichtung übernommen, "
                        + "zeige / zeigen die Übernahme der Verpflichtung an und beantrage / n hiermit die Auszahlung. "
                        + "Sofern Sie einen Bewirtschafterwechsel anzeigen, füllen Sie bitte die <b>Anlage 7a</b> aus. "
                        + "Sie können diese unter dem Menüpunkt Drucken erzeugen."),
                addBlankLabel(),
                _btnInfoVerpflichtung
        );
        panelBuilder.addRow(new JLabel(""));

        // Multiselektionsliste -----------------------------------------
        _massnahmenVerpflichtungListe = new JList<>();
        _massnahmenVerpflichtungListe.setName("VerpflichtungFoerdermassnahmen");

        // Its component name has no section qualifier, unlike the 9.1 scroll panes. It is the name
        // under which this pane appears to the naming and colouring helpers.
        JScrollPane scrollPaneListe = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneListe.setName("page7_scrollPaneListe");
        scrollPaneListe.setMinimumSize(new Dimension(450, 100));
        scrollPaneListe.setMaximumSize(new Dimension(500, 100));
        scrollPaneListe.setViewportView(_massnahmenVerpflichtungListe);
        // The wheel listener is tied to the Verpflichtung list's enabled state. When that list is
        // disabled, wheel turns over it scroll the page.
        scrollPaneListe.addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // As in 9.1, the list's own view is pinned at the top and the rotation goes to the
                // parent bar, for example 13 pixels down for an amount of 3, an increment of 10
                // and a rotation of 1.
                if(!_massnahmenVerpflichtungListe.isEnabled()) {
                    scrollPaneListe.getVerticalScrollBar().setValue(0); // disables scrolling
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        _massnahmenVerpflichtungAuswahl = new JList<>();
        _massnahmenVerpflichtungAuswahl.setName("VerpflichtungFoerdermassnahmenAuswahl");
        _massnahmenVerpflichtungAuswahl.setBackground(SystemColor.control);
        _massnahmenVerpflichtungAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPaneAuswahl = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPaneAuswahl.setName("page7_scrollPaneAuswahl");
        scrollPaneAuswahl.setMinimumSize(new Dimension(450, 100));
        scrollPaneAuswahl.setMaximumSize(new Dimension(500, 100));
        scrollPaneAuswahl.setBackground(SystemColor.control);
        scrollPaneAuswahl.setViewportView(_massnahmenVerpflichtungAuswahl);
        scrollPaneAuswahl.addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Forwards wheel movement to the page only while the chosen list has fewer than 7
                // entries, for example 0 to 6. It does nothing for 7 or more.
                if (_massnahmenVerpflichtungAuswahl.getModel().getSize() < 7) {
                    _verticalScrollBar = _parent.getVerticalScrollBar();
                    _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                            + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement())
                            * e.getWheelRotation());
                }
            }
        });

        // Local names are reused from createAUMPanel. These are new instances, because a Swing
        // component cannot sit in two rows.
        JLabel spacer06b = new JLabel();
        spacer06b.setMinimumSize(new Dimension(widthFirstCol, 10));

        JLabel spacer06c = new JLabel();
        spacer06c.setMinimumSize(new Dimension(widthFirstCol, 10));

        JLabel listVerfuegbarBestehend = new JLabel("<html>Liste der Fördermaßnahmen:</html>");
        listVerfuegbarBestehend.setMinimumSize(new Dimension(450, 15));
        listVerfuegbarBestehend.setMaximumSize(new Dimension(500, 15));

        JLabel listAuswahlBestehend = new JLabel("<html>Ihre Auswahl:</html>");
        listAuswahlBestehend.setMinimumSize(new Dimension(450, 15));
        listAuswahlBestehend.setMaximumSize(new Dimension(500, 15));

        // Header and list rows keep the same four-cell order, so both headers stay over their
        // lists.
        panelBuilder.addRow(
                true,
                new Split(spacer06b, listVerfuegbarBestehend, new JLabel("   "), listAuswahlBestehend)
        );

        panelBuilder.addRow(
                true,
                new Split(spacer06c, scrollPaneListe, new JLabel("   "), scrollPaneAuswahl)
        );

        // Created after the rows and before being added to the section panel. The set must contain
        // both buttons by the time it is put on the panel.
        _uebernahmeAumVerpflichtungSet = new ButtonSet();
        _uebernahmeAumVerpflichtungSet.setName("Auswahl Verpflichtung");
        _uebernahmeAumVerpflichtungSet.add(_uebernahmeAumVerpflichtungJa);
        _uebernahmeAumVerpflichtungSet.add(_uebernahmeAumVerpflichtungNein);

        // Titled border for section 9.2, built from this page's font.
        buildPanel.setBorder(
                setBigTitledBorder(getFont(), " 9.2 Agrarumweltmaßnahmen, Ökologischer Landbau (Bewirtschafterwechsel, Auszahlungsantrag) ")
        );

        // This section has one ButtonSet to add.
        buildPanel.add(_uebernahmeAumVerpflichtungSet);

        builder.addRow(buildPanel);
    }

    /**
     * 9.3 Antrag auf Erschwernisausgleich
     */
    private void createErschwernisausgleichPanel(FolderPanelBuilder builder) {
        // Section 9.3 has one main question and three follow-up questions, each a separate Ja/Nein
        // pair with its own ButtonSet. No ButtonSet links the follow-ups to the main answer.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("ErschwernisausgleichPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        _erschwernisausgleichJa = new JRadioButton("Ja");
        _erschwernisausgleichJa.setName("erschwernisausgleichJa");

        _erschwernisausgleichNein = new JRadioButton("Nein");
        _erschwernisausgleichNein.setName("erschwernisausgleichNein");

        _btnInfoErschwernisausgleich = new JButton();
        _btnInfoErschwernisausgleich.setName("btnInfoErschwernisausgleich");

        // The main row has the info button at its end. The follow-up rows below have none.
        panelBuilder.addNonBaselineRow(
                new Split(_erschwernisausgleichJa, _erschwernisausgleichNein),
                addLongLabelFieldJustify("Ich beantrage / Wir beantragen Erschwernisausgleich."),
                addBlankLabel(),
                _btnInfoErschwernisausgleich
        );

        // This set is grouped straight after its row is added, before the follow-up buttons exist,
        // so it contains only the main pair.
        _erschwernisausgleichSet = new ButtonSet();
        _erschwernisausgleichSet.setName("Auswahl Erschwernisausgleich");
        _erschwernisausgleichSet.add(_erschwernisausgleichJa);
        _erschwernisausgleichSet.add(_erschwernisausgleichNein);

        _erschwernisausgleichEntschaedigungJa = new JRadioButton("Ja");
        _erschwernisausgleichEntschaedigungJa.setName("erschwernisausgleichEntschaedigungJa");

        _erschwernisausgleichEntschaedigungNein = new JRadioButton("Nein");
        _erschwernisausgleichEntschaedigungNein.setName("erschwernisausgleichEntschaedigungNein");

        // The three-space label in front of the radio pair pushes the follow-up buttons to the
        // right, so they appear under the main question.
        panelBuilder.addNonBaselineRow(new Split(
                        new JLabel("   "),
                        _erschwernisausgleichEntschaedigungJa,
                        _erschwernisausgleichEntschaedigungNein
                ),
                addLongLabelFieldJustify("Ich erhalte/ Wir erhalten zusätzlich zum Erschwernisausgleich "
                        + "eine Entschädigung nach § 68 Abs. 1 bis 3 des Bundesnaturschutzgesetzes "
                        + "(BNatSchG) bzw. nach § 42 des Niedersächsischen Ausführungsgesetzes zum "
                        + "Bundesnaturschutzgesetz (NAGBNatSchG). Diese zusätzliche Entschädigung "
                        + "wurde bei der Unteren Naturschutzbehörde gesondert beantragt und "
                        + "bewilligt. Entsprechende Belege habe ich/ haben wir beigefügt.")
        );

        // Built through the public setter and read back through the getter, but both simply write
        // and read the same field that is added to the panel below, so direct field access would
        // give the same result.
        setErschwernisausgleichEntschaedigungSet(new ButtonSet());
        // Erschwernis Entschaedigung
        getErschwernisausgleichEntschaedigungSet().setName("Auswahl Entschaedigung");
        // Adds both follow-up buttons to the set that the getter has just returned, which is the
        // one the setter stored.
        getErschwernisausgleichEntschaedigungSet().add(_erschwernisausgleichEntschaedigungJa);
        getErschwernisausgleichEntschaedigungSet().add(_erschwernisausgleichEntschaedigungNein);

        _mitteilungErschwLiegtbeiJa = new JRadioButton("Ja");
        _mitteilungErschwLiegtbeiJa.setName("mitteilungErschwLiegtbeiJa");

        _mitteilungErschwLiegtbeiNein = new JRadioButton("Nein");
        _mitteilungErschwLiegtbeiNein.setName("mitteilungErschwLiegtbeiNein");

        // The second follow-up uses the same indent so it lines up under the main question.
        panelBuilder.addNonBaselineRow(new Split(
                        new JLabel("   "),
                        _mitteilungErschwLiegtbeiJa,
                        _mitteilungErschwLiegtbeiNein
                ),
                addLongLabelFieldJustify("Die Mitteilung (Kopie) des Landkreises / der Stadt für erstmalig beantragte Biotope habe ich / haben wir beigefügt.")
        );

        // Grouped separately from the compensation pair, so answering one follow-up does not
        // change another.
        _mitteilungErschwLiegtbeiSet = new ButtonSet();
        // Mitteilung zu erstmalig beantragten Biotopen
        _mitteilungErschwLiegtbeiSet.setName("Auswahl Mitteilung");
        _mitteilungErschwLiegtbeiSet.add(_mitteilungErschwLiegtbeiJa);
        _mitteilungErschwLiegtbeiSet.add(_mitteilungErschwLiegtbeiNein);

        _erschwernisausgleichEigentumJa = new JRadioButton("Ja");
        _erschwernisausgleichEigentumJa.setName("erschwernisausgleichEigentumJa");

        _erschwernisausgleichEigentumNein = new JRadioButton("Nein");
        _erschwernisausgleichEigentumNein.setName("erschwernisausgleichEigentumNein");

        // The third follow-up has the same indent. Its long text contains bold markup for
        // attachment names, so the string must stay valid HTML.
        panelBuilder.addNonBaselineRow(new Split(
                        new JLabel("   "),
                        _erschwernisausgleichEigentumJa,
                        _erschwernisausgleichEigentumNein
                ),
                addLongLabelFieldJustify("Ich beantrage / Wir beantragen erstmalig den Erschwernisausgleich für Flächen im Eigentum "
                        + "von gemeinnützigen Stiftungen oder Verbänden. Für diese Flächen ist unter Verwendung der <b>Anlage A zum Antrag AUM</b> nachzuweisen, "
                        + "dass der Ankauf nicht gefördert wurde bzw. dass keine unzulässige Doppelförderung erfolgt. "
                        + "Für Flächen der öffentlichen Hand in Bremen ist zusätzlich <b>Anlage B zum Antrag AUM</b> auszufüllen. "
                        + "Die betreffenden Anlagen können unter dem Menüpunkt Drucken erzeugt werden und sind bei der Landwirtschaftskammer erhältlich.")
        );

        // The name given to this set has no Auswahl prefix, unlike the other three sets in this
        // section.
        _erschwernisausgleichEigentumSet = new ButtonSet();
        // Eigentumserklaerung
        _erschwernisausgleichEigentumSet.setName("Erschwernis Eigentum");
        _erschwernisausgleichEigentumSet.add(_erschwernisausgleichEigentumJa);
        _erschwernisausgleichEigentumSet.add(_erschwernisausgleichEigentumNein);

        buildPanel.setBorder(
                setBigTitledBorder(getFont(), " 9.3 Antrag auf Erschwernisausgleich ")
        );

        // All four sets are added to the section panel in the order their rows appear.
        buildPanel.add(_erschwernisausgleichSet);
        buildPanel.add(_erschwernisausgleichEntschaedigungSet);
        buildPanel.add(_mitteilungErschwLiegtbeiSet);
        buildPanel.add(_erschwernisausgleichEigentumSet);

        builder.addRow(buildPanel);
    }

    /**
     * 9.5 Teilnahme an freiwilligen Vereinbarungen im Trinkwasserschutz
     */
    private void createTrinkwasserschutzPanel(FolderPanelBuilder builder) {
        // Section 9.5 has a main question with an info button and one indented follow-up for
        // consent to data transfer.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("TrinkwasserschutzPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        _trinkwasserschutzJa = new JRadioButton("Ja");
        _trinkwasserschutzJa.setName("trinkwasserschutzJa");

        _trinkwasserschutzNein = new JRadioButton("Nein");
        _trinkwasserschutzNein.setName("trinkwasserschutzNein");

        _btnInfoTrinkwasserschutz = new JButton();
        _btnInfoTrinkwasserschutz.setName("btnInfoTrinkwasserschutz");

        // Same four-cell row as the other main questions, with the info button at the end.
        panelBuilder.addNonBaselineRow(
                new Split(_trinkwasserschutzJa, _trinkwasserschutzNein),
                addLongLabelFieldJustify("Ich / Wir bewirtschafte/n Flächen in einem Trinkwassergewinnungsgebiet und nehme/n an freiwilligen Vereinbarungen im Trinkwasserschutz teil bzw. beabsichtige/n, dies zu tun."),
                addBlankLabel(),
                _btnInfoTrinkwasserschutz
        );

        // Grouped right after its row is built, so it contains only the main pair.
        _trinkwasserschutzSet = new ButtonSet();
        _trinkwasserschutzSet.setName("Trinkwasserschutz");
        _trinkwasserschutzSet.add(_trinkwasserschutzJa);
        _trinkwasserschutzSet.add(_trinkwasserschutzNein);

        _trinkwasserschutzUebermittlungJa = new JRadioButton("Ja");
        _trinkwasserschutzUebermittlungJa.setName("trinkwasserschutzUebermittlungJa");

        _trinkwasserschutzUebermittlungNein = new JRadioButton("Nein");
        _trinkwasserschutzUebermittlungNein.setName("trinkwasserschutzUebermittlungNein");

        // A single Ja/Nein pair answers both consent statements, which are joined in one label and
        // split visually by the br tag. There is no way to answer them separately.
        panelBuilder.addNonBaselineRow(new Split(
                        new JLabel("   "),
                        _trinkwasserschutzUebermittlungJa,
                        _trinkwasserschutzUebermittlungNein
                ),
                addLongLabelFieldJustify("Ich bin / Wir sind damit einverstanden, "
                        + "dass die zum Abschluss, zur Umsetzung oder Bewertung der freiwilligen "
                        + "Vereinbarung im Trinkwasserschutz sowie die zum Abgleich mit anderen "
                        + "Förderprogrammen erforderlichen Daten des vorliegenden Sammelantrages "
                        + "den vertragschließenden Stellen übermittelt werden.<br>"
                        + "Ich bin / Wir sind damit einverstanden, "
                        + "dass die Schlaggeometrien aus dem Sammelantrag für eine anonymisierte Darstellung der "
                        + "freiwilligen Vereinbarungen in einem Internet-Kartendienst genutzt werden.")
        );

        // The follow-up set is separate from the main set, so the two answers are independent.
        _trinkwasserschutzUebermittlungSet = new ButtonSet();
        _trinkwasserschutzUebermittlungSet.setName("TrinkwasserschutzUebermittlung");
        _trinkwasserschutzUebermittlungSet.add(_trinkwasserschutzUebermittlungJa);
        _trinkwasserschutzUebermittlungSet.add(_trinkwasserschutzUebermittlungNein);

        buildPanel.setBorder(setBigTitledBorder(getFont(), " 9.5 Teilnahme an freiwilligen Vereinbarungen im Trinkwasserschutz "));

        // Both sets are added to the section panel, main question first.
        buildPanel.add(_trinkwasserschutzSet);
        buildPanel.add(_trinkwasserschutzUebermittlungSet);

        builder.addRow(buildPanel);
    }

    /**
     * 9.6 ELER-Förderung Tierwohl
     */
    private void createTierwohlPanel(FolderPanelBuilder builder) {
        // Section 9.6 is built as two blocks, payment for existing commitments and application for
        // new ones. In each block a sentence begins on one row, continues through four indented
        // rows for T1 to T4 and ends on a later row, so the row order carries the text.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("TierwohlPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        // (JAHR.longValue() - 1L) must stay in parentheses, because the String plus long minus
        // long form would not compile. If JAHR held 5, the heading would show the period from 4 to
        // 5, and the closing year comes from JAHR's own string form.
        panelBuilder.addNonBaselineRow(
                new Split(addLongLabelFieldJustify(
                        "<b>Auszahlungsantrag für bestehende Verpflichtungen (Verpflichtungszeitraum 01.12."
                                + (JAHR.longValue() - 1L) + " bis 30.11." + JAHR + ")</b>"))
        );

        // The component names for this pair add a Tierwohl infix that the field names do not have.
        _auszahlungJa = new JRadioButton("Ja");
        _auszahlungJa.setName("auszahlungTierwohlJa");

        _auszahlungNein = new JRadioButton("Nein");
        _auszahlungNein.setName("auszahlungTierwohlNein");

        // Here the set is grouped before its row is laid out, the reverse of the earlier sections.
        // Since grouping and placement are separate, both orders work.
        _auszahlungSet = new ButtonSet();
        _auszahlungSet.setName("auszahlungTierwohl");
        _auszahlungSet.add(_auszahlungJa);
        _auszahlungSet.add(_auszahlungNein);

        // Info button for the whole 9.6 section, placed at the end of the 9.6.1 row outside the
        // inner Split.
        _btnInfoTierwohl = new JButton();
        _btnInfoTierwohl.setName("btnInfoTierwohl");

        // The radio pair, the opening text and a blank label share one Split, and the info button
        // forms a separate cell, unlike the earlier sections where the text sits outside the
        // Split.
        panelBuilder.addNonBaselineRow(
                new Split(
                        _auszahlungJa,
                        _auszahlungNein,
                        addLongLabelFieldJustify("<b>9.6.1 Ich nehme / Wir nehmen seit dem 01.12." + (JAHR.longValue() - 1L) + " an der Maßnahme</b>"),
                        addBlankLabel()),
                _btnInfoTierwohl
        );

        // The four measure pairs T1 to T4 share one pattern: the buttons, their set, and an
        // indented row naming the measure. Each row continues the 9.6.1 sentence.
        _auszahlungT1Ja = new JRadioButton("Ja");
        _auszahlungT1Ja.setName("auszahlungTierwohlT1Ja");

        _auszahlungT1Nein = new JRadioButton("Nein");
        _auszahlungT1Nein.setName("auszahlungTierwohlT1Nein");

        _auszahlungT1Set = new ButtonSet();
        _auszahlungT1Set.setName("auszahlungTierwohlT1");
        _auszahlungT1Set.add(_auszahlungT1Ja);
        _auszahlungT1Set.add(_auszahlungT1Nein);

        // The three-space label indents each measure under the 9.6.1 question.
        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _auszahlungT1Ja,
                _auszahlungT1Nein,
                addLongLabelFieldJustify("besonders tiergerechte Haltung von Legehennen (T1)"),
                addBlankLabel())
        );

        _auszahlungT2Ja = new JRadioButton("Ja");
        _auszahlungT2Ja.setName("auszahlungTierwohlT2Ja");

        _auszahlungT2Nein = new JRadioButton("Nein");
        _auszahlungT2Nein.setName("auszahlungTierwohlT2Nein");

        _auszahlungT2Set = new ButtonSet();
        _auszahlungT2Set.setName("auszahlungTierwohlT2");
        _auszahlungT2Set.add(_auszahlungT2Ja);
        _auszahlungT2Set.add(_auszahlungT2Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _auszahlungT2Ja,
                _auszahlungT2Nein,
                addLongLabelFieldJustify("besonders tiergerechte Haltung von Mastschweinen (T2)"),
                addBlankLabel())
        );

        _auszahlungT3Ja = new JRadioButton("Ja");
        _auszahlungT3Ja.setName("auszahlungTierwohlT3Ja");

        _auszahlungT3Nein = new JRadioButton("Nein");
        _auszahlungT3Nein.setName("auszahlungTierwohlT3Nein");

        _auszahlungT3Set = new ButtonSet();
        _auszahlungT3Set.setName("auszahlungTierwohlT3");
        _auszahlungT3Set.add(_auszahlungT3Ja);
        _auszahlungT3Set.add(_auszahlungT3Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _auszahlungT3Ja,
                _auszahlungT3Nein,
                addLongLabelFieldJustify("besonders tiergerechte Sauenhaltung (T3)"),
                addBlankLabel())
        );

        _auszahlungT4Ja = new JRadioButton("Ja");
        _auszahlungT4Ja.setName("auszahlungTierwohlT4Ja");

        _auszahlungT4Nein = new JRadioButton("Nein");
        _auszahlungT4Nein.setName("auszahlungTierwohlT4Nein");

        _auszahlungT4Set = new ButtonSet();
        _auszahlungT4Set.setName("auszahlungTierwohlT4");
        _auszahlungT4Set.add(_auszahlungT4Ja);
        _auszahlungT4Set.add(_auszahlungT4Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _auszahlungT4Ja,
                _auszahlungT4Nein,
                addLongLabelFieldJustify("besonders tiergerechte Ferkelaufzucht (T4)"),
                addBlankLabel())
        );

        // This row must stay after the T4 row, because its text begins with the end of the
        // sentence opened on the 9.6.1 row. It has no buttons of its own.
        panelBuilder.addNonBaselineRow(
                new Split(
                        new JLabel("   "),
                        addLongLabelFieldJustify("teil. Ich / Wir beantrage/n die Auszahlung der auf Grundlage der VO (EU) Nr. 1305/2013 "
                                + "und der Richtlinie Tierwohl bewilligten Zuwendungen. "
                                + "Ich versichere / Wir versichern, dass die Auszahlungsvoraussetzungen eingehalten sind und weiterhin vorliegen.<br><br>"
                                + "Mir / Uns ist bekannt, dass eine Zahlung nur erfolgt, wenn die Unterlagen zur Auszahlung bis "
                                + "zum 31.12." + JAHR + " bei der Bewilligungsstelle eingereicht werden."))
        );

        // Heading for the new-commitment block. JAHR and (JAHR.longValue() + 1L) give the period,
        // for example 5 to 6 if JAHR held 5, and the br tag adds space above it.
        panelBuilder.addNonBaselineRow(
                new Split(
                        addLongLabelFieldJustify("<br><b>Antragstellung zur Teilnahme an der Maßnahme (Verpflichtungszeitraum 01.12."
                                + JAHR + " bis 30.11." + (JAHR.longValue() + 1L) + ")</b>"))
        );

        // The 9.6.2 pair reuses the layout of 9.6.1 but has no info button.
        _antragstellungJa = new JRadioButton("Ja");
        _antragstellungJa.setName("antragstellungTierwohlJa");

        _antragstellungNein = new JRadioButton("Nein");
        _antragstellungNein.setName("antragstellungTierwohlNein");

        _antragstellungSet = new ButtonSet();
        _antragstellungSet.setName("antragstellungTierwohl");
        _antragstellungSet.add(_antragstellungJa);
        _antragstellungSet.add(_antragstellungNein);

        // The radio pair, the opening text and a blank label share a single Split. The text ends
        // mid-sentence and is continued by the measure rows and the closing label.
        panelBuilder.addNonBaselineRow(
                new Split(
                        _antragstellungJa,
                        _antragstellungNein,
                        addLongLabelFieldJustify("<b>9.6.2 Ich beabsichtige / Wir beabsichtigen mit Wirkung vom 01.12."
                                + JAHR + " an der Förderung für die</b>"),
                        addBlankLabel()
                )
        );

        // The four new-application measure pairs T1 to T4 mirror the payment block with separate
        // buttons, names and sets, so the payment answers and the application answers are
        // independent.
        _antragstellungT1Ja = new JRadioButton("Ja");
        _antragstellungT1Ja.setName("antragstellungTierwohlT1Ja");

        _antragstellungT1Nein = new JRadioButton("Nein");
        _antragstellungT1Nein.setName("antragstellungTierwohlT1Nein");

        _antragstellungT1Set = new ButtonSet();
        _antragstellungT1Set.setName("antragstellungTierwohlT1");
        _antragstellungT1Set.add(_antragstellungT1Ja);
        _antragstellungT1Set.add(_antragstellungT1Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _antragstellungT1Ja,
                _antragstellungT1Nein,
                addLongLabelFieldJustify("besonders tiergerechte Haltung von Legehennen (T1)"),
                addBlankLabel())
        );

        _antragstellungT2Ja = new JRadioButton("Ja");
        _antragstellungT2Ja.setName("antragstellungTierwohlT2Ja");

        _antragstellungT2Nein = new JRadioButton("Nein");
        _antragstellungT2Nein.setName("antragstellungTierwohlT2Nein");

        _antragstellungT2Set = new ButtonSet();
        _antragstellungT2Set.setName("antragstellungTierwohlT2");
        _antragstellungT2Set.add(_antragstellungT2Ja);
        _antragstellungT2Set.add(_antragstellungT2Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _antragstellungT2Ja,
                _antragstellungT2Nein,
                addLongLabelFieldJustify("besonders tiergerechte Haltung von Mastschweinen (T2)"),
                addBlankLabel())
        );

        _antragstellungT3Ja = new JRadioButton("Ja");
        _antragstellungT3Ja.setName("antragstellungTierwohlT3Ja");

        _antragstellungT3Nein = new JRadioButton("Nein");
        _antragstellungT3Nein.setName("antragstellungTierwohlT3Nein");

        _antragstellungT3Set = new ButtonSet();
        _antragstellungT3Set.setName("antragstellungTierwohlT3");
        _antragstellungT3Set.add(_antragstellungT3Ja);
        _antragstellungT3Set.add(_antragstellungT3Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _antragstellungT3Ja,
                _antragstellungT3Nein,
                addLongLabelFieldJustify("besonders tiergerechte Sauenhaltung (T3)"),
                addBlankLabel())
        );

        // Last measure pair. The closing label that finishes the 9.6.2 sentence must be added
        // after this row.
        _antragstellungT4Ja = new JRadioButton("Ja");
        _antragstellungT4Ja.setName("antragstellungTierwohlT4Ja");

        _antragstellungT4Nein = new JRadioButton("Nein");
        _antragstellungT4Nein.setName("antragstellungTierwohlT4Nein");

        _antragstellungT4Set = new ButtonSet();
        _antragstellungT4Set.setName("antragstellungTierwohlT4");
        _antragstellungT4Set.add(_antragstellungT4Ja);
        _antragstellungT4Set.add(_antragstellungT4Nein);

        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                _antragstellungT4Ja,
                _antragstellungT4Nein,
                addLongLabelFieldJustify("besonders tiergerechte Ferkelaufzucht (T4)"),
                addBlankLabel())
        );

        // The label is created first and added to a row afterwards, so that a mouse listener can
        // be attached to it below.
        JLabel labelTierwohl = addLongLabelFieldJustify("teilzunehmen.<br><br>"
                + "<b>Hinweis: Die entsprechenden Anträge mit detaillierten Angaben zu den Stalleinheiten und den beantragten "
                + "Tieren müssen gesondert ausgefüllt und vorgelegt werden. "
                + "Die Antragsunterlagen und weitere Hinweise zur Förderung werden auch unter "
                + "<a href=\"http://www.tierwohl.niedersachsen.de\">www.tierwohl.niedersachsen.de</a> bereitgestellt.</b>");

        // Indented like the measure rows, so the sentence ending lines up with them.
        panelBuilder.addNonBaselineRow(new Split(
                new JLabel("   "),
                labelTierwohl)
        );

        // The listener covers the whole label, so a click anywhere on it opens the link, not only
        // a click on the anchor text.
        labelTierwohl.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The address is repeated here as a literal. It has to be kept in step with the
                // anchor inside the label text, because the click handler does not read the link
                // from the HTML.
                CommonUtilsCommon.openUriInDefaultBrowser("http://www.tierwohl.niedersachsen.de");
            }
        });

        // Titled border for the 9.6 section, built from this page's font.
        buildPanel.setBorder(setBigTitledBorder(getFont(), " 9.6 ELER-Tierwohl (tiergerechte Haltung von Legehennen und/oder Schweinen) "));

        // All ten 9.6 sets are added to the section panel, the payment block first and then the
        // application block.
        buildPanel.add(_auszahlungSet);
        buildPanel.add(_auszahlungT1Set);
        buildPanel.add(_auszahlungT2Set);
        buildPanel.add(_auszahlungT3Set);
        buildPanel.add(_auszahlungT4Set);
        buildPanel.add(_antragstellungSet);
        buildPanel.add(_antragstellungT1Set);
        buildPanel.add(_antragstellungT2Set);
        buildPanel.add(_antragstellungT3Set);
        buildPanel.add(_antragstellungT4Set);

        builder.addRow(buildPanel);
    }

    /**
     * 9.7 Website
     */
    private void createWebsiteElerPanel(FolderPanelBuilder builder) {
        // Section 9.7 has a plain introduction row followed by one Ja/Nein question.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("WebsiteElerPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        // An information row with no buttons. The blank label fills the second cell of the Split.
        panelBuilder.addNonBaselineRow(new Split(
                        addLongLabelFieldJustify("Information der Öffentlichkeit über die gewährte ELER-Förderung für "
                                + "flächen- und tierbezogene Maßnahmen."),
                        addBlankLabel()
                )
        );

        _websiteElerJa = new JRadioButton("Ja");
        _websiteElerJa.setName("websiteElerJa");

        _websiteElerNein = new JRadioButton("Nein");
        _websiteElerNein.setName("websiteElerNein");

        // Here the radio pair and the question text share one Split, with no blank label or info
        // button after them.
        panelBuilder.addNonBaselineRow(new Split(
                _websiteElerJa,
                _websiteElerNein,
                addLongLabelFieldJustify("Ich/ wir betreiben für das Unternehmen eine eigene Website."))
        );

        // This is the only set here whose name repeats the field name, Set suffix included.
        _websiteElerSet = new ButtonSet();
        _websiteElerSet.setName("websiteElerSet");
        _websiteElerSet.add(_websiteElerJa);
        _websiteElerSet.add(_websiteElerNein);

        buildPanel.setBorder(setBigTitledBorder(getFont(), " 9.7 Publizität "));

        // The one set of this section is added to the section panel.
        buildPanel.add(_websiteElerSet);

        builder.addRow(buildPanel);
    }

    /**
     * 10. Freiwillige Erklärung von Ökobetrieben zur Nutzung der Antragsdaten für das Kontrollverfahren zum Ökologischen Landbau
     */
    private void createFreiwilligeErklaerungPanel(FolderPanelBuilder builder) {
        // Section 10 has a single consent question with its own pair and set.
        JPanel buildPanel = new JPanel();
        buildPanel.setName("FreiwilligeErklaerungPanel");
        FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, ListSelection.SINGLE_SELECTION);

        _freiwilligeErklaerungJa = new JRadioButton("Ja");
        _freiwilligeErklaerungJa.setName("freiwilligeErklaerungJa");

        _freiwilligeErklaerungNein = new JRadioButton("Nein");
        _freiwilligeErklaerungNein.setName("freiwilligeErklaerungNein");

        // The br tags split the consent text into paragraphs inside one label. One Ja/Nein answer
        // covers all of it.
        panelBuilder.addNonBaselineRow(
                new Split(_freiwilligeErklaerungJa, _freiwilligeErklaerungNein),
                addLongLabelFieldJustify("Ich bin / Wir sind einverstanden, dass zur Verwaltungsvereinfachung des Kontrollverfahrens für den "
                        + "Ökologischen Landbau Angaben aus diesem Sammelantrag der zuständigen Behörde für den Ökologischen Landbau (LAVES) "
                        + "und meiner/unserer Öko-Kontrollstelle übermittelt werden.<br><br>"
                        + "Die Übermittlung beinhaltet neben Betriebsnummer, Name und Anschrift die Angaben zur Tierhaltung, die Angaben zum Betrieb im Hinblick auf die Einhaltung "
                        + "von anderweitigen Verpflichtungen (Cross Compliance) sowie die Angaben zu den bewirtschafteten Flächen aus den Anlagen 1 a, 1 b und 2.<br>"
                        + "Die Einwilligung zur Datenlieferung kann ohne Folgen verweigert oder mit Wirkung für die Zukunft widerrufen werden."),
                addBlankLabel()
        );

        // Grouping the pair keeps at most one of the two buttons on.
        _freiwilligeErklaerungSet = new ButtonSet();
        _freiwilligeErklaerungSet.setName("freiwillige Erklaerung");
        _freiwilligeErklaerungSet.add(_freiwilligeErklaerungJa);
        _freiwilligeErklaerungSet.add(_freiwilligeErklaerungNein);

        // Titled border for section 10, built from this page's font.
        buildPanel.setBorder(setBigTitledBorder(getFont(),
                " 10. Freiwillige Erklärung von Ökobetrieben gem. VO (EG) Nr. 834/2007 zur Nutzung der Antragsdaten für das Kontrollverfahren zum Ökologischen Landbau "));

        buildPanel.add(_freiwilligeErklaerungSet);

        // Last section added, so it appears at the bottom of the page.
        builder.addRow(buildPanel);
    }

    /**
     * @return Button
     * @title 9.1 Auszahlung bestehende Verpflichtungen
     */
    public JRadioButton getTeilnahmeAumBestehendJa() {
        return _teilnahmeAumBestehendJa;
    }


    /**
     * Only reassigns the field. The button built in createAUMPanel stays in the layout and in
     * _teilnahmeAumBestehendSet, so a replacement passed here is neither shown nor grouped, and
     * later getter calls return the replacement rather than the visible button.
     */
    public void setTeilnahmeAumBestehendJa(JRadioButton teilnahmeAumBestehendJa) {
        this._teilnahmeAumBestehendJa = teilnahmeAumBestehendJa;
    }


    public JRadioButton getTeilnahmeAumBestehendNein() {
        return _teilnahmeAumBestehendNein;
    }


    public void setTeilnahmeAumBestehendNein(JRadioButton teilnahmeAumBestehendNein) {
        this._teilnahmeAumBestehendNein = teilnahmeAumBestehendNein;
    }


    public JRadioButton getTeilnahmeAumNeuJa() {
        return _teilnahmeAumNeuJa;
    }


    /**
     * Like the other radio setters, it swaps only the reference. The 9.1.2 set and the layout keep
     * the button created during construction.
     */
    public void setTeilnahmeAumNeuJa(JRadioButton teilnahmeAumNeuJa) {
        this._teilnahmeAumNeuJa = teilnahmeAumNeuJa;
    }


    public JRadioButton getTeilnahmeAumNeuNein() {
        return _teilnahmeAumNeuNein;
    }


    public void setTeilnahmeAumNeuNein(JRadioButton teilnahmeAumNeuNein) {
        this._teilnahmeAumNeuNein = teilnahmeAumNeuNein;
    }


    public JRadioButton getUebernahmeAumVerpflichtungJa() {
        return _uebernahmeAumVerpflichtungJa;
    }


    /**
     * Reference swap only. The 9.2 set still groups the original pair.
     */
    public void setUebernahmeAumVerpflichtungJa(JRadioButton uebernahmeAumVerpflichtungJa) {

        this._uebernahmeAumVerpflichtungJa = uebernahmeAumVerpflichtungJa;
    }


    public JRadioButton getUebernahmeAumVerpflichtungNein() {

        return _uebernahmeAumVerpflichtungNein;
    }


    public void setUebernahmeAumVerpflichtungNein(JRadioButton uebernahmeAumVerpflichtungNein) {

        this._uebernahmeAumVerpflichtungNein = uebernahmeAumVerpflichtungNein;
    }


    public JRadioButton getErschwernisausgleichJa() {

        return _erschwernisausgleichJa;
    }


    public void setErschwernisausgleichJa(JRadioButton erschwernisausgleichJa) {

        this._erschwernisausgleichJa = erschwernisausgleichJa;
    }


    public JRadioButton getErschwernisausgleichNein() {

        return _erschwernisausgleichNein;
    }

    public void setErschwernisausgleichNein(JRadioButton erschwernisausgleichNein) {

        this._erschwernisausgleichNein = erschwernisausgleichNein;
    }

    /**
     * Changes the field alone. _erschwernisausgleichEntschaedigungSet keeps the original Ja
     * button, and the layout still shows it.
     */
    public void setErschwernisausgleichEntschaedigungJa(
            JRadioButton erschwernisausgleichEntschaedigungJa) {

        this._erschwernisausgleichEntschaedigungJa =
                erschwernisausgleichEntschaedigungJa;
    }

    public void setErschwernisausgleichEntschaedigungNein(
            JRadioButton erschwernisausgleichEntschaedigungNein) {

        this._erschwernisausgleichEntschaedigungNein =
                erschwernisausgleichEntschaedigungNein;
    }

    /**
     * Returns the button currently held in the field. This is the one on screen unless a setter
     * has replaced it since construction.
     */
    public JRadioButton getErschwernisausgleichEntschaedigungNein() {

        return _erschwernisausgleichEntschaedigungNein;
    }


    public JRadioButton getErschwernisausgleichEntschaedigungJa() {

        return _erschwernisausgleichEntschaedigungJa;
    }


    public JRadioButton getMitteilungErschwLiegtbeiJa() {

        return _mitteilungErschwLiegtbeiJa;
    }


    public void setMitteilungErschwLiegtbeiJa(
            JRadioButton mitteilungErschwLiegtbeiJa) {

        this._mitteilungErschwLiegtbeiJa = mitteilungErschwLiegtbeiJa;
    }


    public JRadioButton getMitteilungErschwLiegtbeiNein() {

        return _mitteilungErschwLiegtbeiNein;
    }


    public void setMitteilungErschwLiegtbeiNein(
            JRadioButton mitteilungErschwLiegtbeiNein) {

        this._mitteilungErschwLiegtbeiNein = mitteilungErschwLiegtbeiNein;
    }


    public JRadioButton getErschwernisausgleichEigentumJa() {

        return _erschwernisausgleichEigentumJa;
    }


    public void setErschwernisausgleichEigentumJa(
            JRadioButton erschwernisausgleichEigentumJa) {

        this._erschwernisausgleichEigentumJa = erschwernisausgleichEigentumJa;
    }


    public JRadioButton getErschwernisausgleichEigentumNein() {

        return _erschwernisausgleichEigentumNein;
    }


    public void setErschwernisausgleichEigentumNein(
            JRadioButton erschwernisausgleichEigentumNein) {

        this._erschwernisausgleichEigentumNein =
                erschwernisausgleichEigentumNein;
    }


    public JRadioButton getTrinkwasserschutzJa() {

        return _trinkwasserschutzJa;
    }


    public void setTrinkwasserschutzJa(JRadioButton trinkwasserschutzJa) {

        this._trinkwasserschutzJa = trinkwasserschutzJa;
    }


    public JRadioButton getTrinkwasserschutzNein() {

        return _trinkwasserschutzNein;
    }


    public void setTrinkwasserschutzNein(JRadioButton trinkwasserschutzNein) {

        this._trinkwasserschutzNein = trinkwasserschutzNein;
    }


    public JRadioButton getTrinkwasserschutzUebermittlungJa() {

        return _trinkwasserschutzUebermittlungJa;
    }


    public void setTrinkwasserschutzUebermittlungJa(
            JRadioButton trinkwasserschutzUebermittlungJa) {

        this._trinkwasserschutzUebermittlungJa =
                trinkwasserschutzUebermittlungJa;
    }


    public JRadioButton getTrinkwasserschutzUebermittlungNein() {

        return _trinkwasserschutzUebermittlungNein;
    }


    public void setTrinkwasserschutzUebermittlungNein(
            JRadioButton trinkwasserschutzUebermittlungNein) {

        this._trinkwasserschutzUebermittlungNein =
                trinkwasserschutzUebermittlungNein;
    }


    /**
     * Returns the group that createAUMPanel added to the section panel, unless the setter below
     * has replaced it.
     */
    public ButtonSet getTeilnahmeAumBestehendSet() {

        return _teilnahmeAumBestehendSet;
    }


    /**
     * The set passed in is neither added to the section panel nor filled with buttons, and the set
     * built during construction stays a child of that panel.
     */
    public void setTeilnahmeAumBestehendSet(
            ButtonSet teilnahmeAumBestehendSet) {

        this._teilnahmeAumBestehendSet = teilnahmeAumBestehendSet;
    }


    public ButtonSet getTeilnahmeAumNeuSet() {
        return _teilnahmeAumNeuSet;
    }


    public void setTeilnahmeAumNeuSet(ButtonSet teilnahmeAumNeuSet) {

        this._teilnahmeAumNeuSet = teilnahmeAumNeuSet;
    }


    public ButtonSet getUebernahmeAumVerpflichtungSet() {

        return _uebernahmeAumVerpflichtungSet;
    }


    public void setUebernahmeAumVerpflichtungSet(
            ButtonSet uebernahmeAumVerpflichtungSet) {

        this._uebernahmeAumVerpflichtungSet = uebernahmeAumVerpflichtungSet;
    }


    public ButtonSet getErschwernisausgleichSet() {

        return _erschwernisausgleichSet;
    }


    public void setErschwernisausgleichSet(ButtonSet erschwernisausgleichSet) {

        this._erschwernisausgleichSet = erschwernisausgleichSet;
    }


    /**
     * createErschwernisausgleichPanel calls this during construction, so it must keep writing
     * _erschwernisausgleichEntschaedigungSet: the panel code adds that field to the section panel
     * right after filling it.
     */
    public void setErschwernisausgleichEntschaedigungSet(
            ButtonSet erschwernisausgleichEntschaedigungSet) {

        this._erschwernisausgleichEntschaedigungSet =
                erschwernisausgleichEntschaedigungSet;
    }


    /**
     * Also used during construction, to fill the set with its two buttons, so it has to return the
     * same object that the setter just stored.
     */
    public ButtonSet getErschwernisausgleichEntschaedigungSet() {

        return _erschwernisausgleichEntschaedigungSet;
    }


    public ButtonSet getMitteilungErschwLiegtbeiSet() {

        return _mitteilungErschwLiegtbeiSet;
    }


    public void setMitteilungErschwLiegtbeiSet(
            ButtonSet mitteilungErschwLiegtbeiSet) {

        this._mitteilungErschwLiegtbeiSet = mitteilungErschwLiegtbeiSet;
    }


    public ButtonSet getErschwernisausgleichEigentumSet() {

        return _erschwernisausgleichEigentumSet;
    }


    public void setErschwernisausgleichEigentumSet(
            ButtonSet erschwernisausgleichEigentumSet) {

        this._erschwernisausgleichEigentumSet =
                erschwernisausgleichEigentumSet;
    }


    public ButtonSet getTrinkwasserschutzSet() {

        return _trinkwasserschutzSet;
    }


    public void setTrinkwasserschutzSet(ButtonSet trinkwasserschutzSet) {

        this._trinkwasserschutzSet = trinkwasserschutzSet;
    }


    public ButtonSet getTrinkwasserschutzUebermittlungSet() {

        return _trinkwasserschutzUebermittlungSet;
    }


    public void setTrinkwasserschutzUebermittlungSet(
            ButtonSet trinkwasserschutzUebermittlungSet) {

        this._trinkwasserschutzUebermittlungSet =
                trinkwasserschutzUebermittlungSet;
    }

    /**
     * Returns the live list component, not a copy, so callers can set its model, read its
     * selection or enable and disable it. Disabling it also changes how the wheel listener
     * behaves.
     */
    public JList<ParamFoerderart> getMassnahmenBestehendListe() {
        return _massnahmenBestehendListe;
    }

    /**
     * The size of this list's model decides whether the wheel moves the page: below 7 entries it
     * does, from 7 on the listener does nothing.
     */
    public JList<String> getMassnahmenBestehendAuswahl() {
        return _massnahmenBestehendAuswahl;
    }

    public JList<ParamFoerderart> getMassnahmenNeuListe() {
        return _massnahmenNeuListe;
    }

    public JList<String> getMassnahmenNeuAuswahl() {
        return _massnahmenNeuAuswahl;
    }

    public JList<ParamFoerderart> getMassnahmenVerpflichtungListe() {
        return _massnahmenVerpflichtungListe;
    }

    public JList<String> getMassnahmenVerpflichtungAuswahl() {
        return _massnahmenVerpflichtungAuswahl;
    }

    /**
     * The info button arrives with no text or action, so anything it is meant to do has to be
     * attached through this getter.
     */
    public JButton getBtnInfoTeilnahmeAUM() {
        return _btnInfoTeilnahmeAUM;
    }

    public void setBtnInfoTeilnahmeAUM(JButton btnInfoTeilnahmeAUM) {
        this._btnInfoTeilnahmeAUM = btnInfoTeilnahmeAUM;
    }

    public JButton getBtnInfoVerpflichtung() {
        return _btnInfoVerpflichtung;
    }

    public void setBtnInfoVerpflichtung(JButton btnInfoVerpflichtung) {
        this._btnInfoVerpflichtung = btnInfoVerpflichtung;
    }

    public JButton getBtnInfoErschwernisausgleich() {
        return _btnInfoErschwernisausgleich;
    }

    public void setBtnInfoErschwernisausgleich(JButton btnInfoErschwernisausgleich) {
        this._btnInfoErschwernisausgleich = btnInfoErschwernisausgleich;
    }

    public JButton getBtnInfoTrinkwasserschutz() {
        return _btnInfoTrinkwasserschutz;
    }

    public void setBtnInfoTrinkwasserschutz(JButton btnInfoTrinkwasserschutz) {
        this._btnInfoTrinkwasserschutz = btnInfoTrinkwasserschutz;
    }

    /**
     * The 9.6 payment widgets have getters but no setters, so their references keep the components
     * built in createTierwohlPanel.
     */
    public JRadioButton getAuszahlungJa() {
        return _auszahlungJa;
    }

    public JRadioButton getAuszahlungNein() {
        return _auszahlungNein;
    }

    public ButtonSet getAuszahlungSet() {
        return _auszahlungSet;
    }

    public JRadioButton getAuszahlungT1Ja() {
        return _auszahlungT1Ja;
    }

    public JRadioButton getAuszahlungT1Nein() {
        return _auszahlungT1Nein;
    }

    public ButtonSet getAuszahlungT1Set() {
        return _auszahlungT1Set;
    }

    public JRadioButton getAuszahlungT2Ja() {
        return _auszahlungT2Ja;
    }

    public JRadioButton getAuszahlungT2Nein() {
        return _auszahlungT2Nein;
    }

    public ButtonSet getAuszahlungT2Set() {
        return _auszahlungT2Set;
    }

    public JRadioButton getAuszahlungT3Ja() {
        return _auszahlungT3Ja;
    }

    public JRadioButton getAuszahlungT3Nein() {
        return _auszahlungT3Nein;
    }

    public ButtonSet getAuszahlungT3Set() {
        return _auszahlungT3Set;
    }

    public JRadioButton getAuszahlungT4Ja() {
        return _auszahlungT4Ja;
    }

    public JRadioButton getAuszahlungT4Nein() {
        return _auszahlungT4Nein;
    }

    public ButtonSet getAuszahlungT4Set() {
        return _auszahlungT4Set;
    }

    /**
     * Getters for the 9.6.2 application block follow the same rule: read-only, returning the
     * instances built during construction.
     */
    public JRadioButton getAntragstellungJa() {
        return _antragstellungJa;
    }

    public JRadioButton getAntragstellungNein() {
        return _antragstellungNein;
    }

    public ButtonSet getAntragstellungSet() {
        return _antragstellungSet;
    }

    public JRadioButton getAntragstellungT1Ja() {
        return _antragstellungT1Ja;
    }

    public JRadioButton getAntragstellungT1Nein() {
        return _antragstellungT1Nein;
    }

    public ButtonSet getAntragstellungT1Set() {
        return _antragstellungT1Set;
    }

    public JRadioButton getAntragstellungT2Ja() {
        return _antragstellungT2Ja;
    }

    public JRadioButton getAntragstellungT2Nein() {
        return _antragstellungT2Nein;
    }

    public ButtonSet getAntragstellungT2Set() {
        return _antragstellungT2Set;
    }

    public JRadioButton getAntragstellungT3Ja() {
        return _antragstellungT3Ja;
    }

    public JRadioButton getAntragstellungT3Nein() {
        return _antragstellungT3Nein;
    }

    public ButtonSet getAntragstellungT3Set() {
        return _antragstellungT3Set;
    }

    public JRadioButton getAntragstellungT4Ja() {
        return _antragstellungT4Ja;
    }

    public JRadioButton getAntragstellungT4Nein() {
        return _antragstellungT4Nein;
    }

    public ButtonSet getAntragstellungT4Set() {
        return _antragstellungT4Set;
    }

    /**
     * Protected rather than public, so outside this package only subclasses can reach the 9.7
     * widgets.
     */
    protected JRadioButton getWebsiteElerJa() {
        return _websiteElerJa;
    }

    protected JRadioButton getWebsiteElerNein() {
        return _websiteElerNein;
    }

    protected ButtonSet getWebsiteElerSet() {
        return _websiteElerSet;
    }

    /**
     * One of the few 9.6 members with a setter. As elsewhere, a replacement button is not put into
     * the layout.
     */
    public JButton getBtnInfoTierwohl() {
        return _btnInfoTierwohl;
    }

    public void setBtnInfoTierwohl(JButton btnInfoTierwohl) {
        this._btnInfoTierwohl = btnInfoTierwohl;
    }

    /**
     * The section 10 widgets have getters only. Their references always point to the components
     * created in createFreiwilligeErklaerungPanel.
     */
    public JRadioButton getFreiwilligeErklaerungJa() {
        return _freiwilligeErklaerungJa;
    }

    public JRadioButton getFreiwilligeErklaerungNein() {
        return _freiwilligeErklaerungNein;
    }

    public ButtonSet getFreiwilligeErklaerungSet() {
        return _freiwilligeErklaerungSet;
    }
}
