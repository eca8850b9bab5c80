/*
 * Builds the Swing form section for supplementary company details, additional registration numbers
 * and business sites, and exposes every input widget through getters so other code can read and
 * drive them. The constructor runs initComponents, which wraps one bordered panel into this panel
 * through a FolderPanelBuilder; that panel stacks the sub-panels returned by
 * createErgaenzendeAngabenUnternehmenPanel and createBetriebsstaettenPanel. Only after all widgets
 * exist are background colours and missing component names applied through
 * PlausibilitySammelantrag. Apart from two mouse-wheel listeners that pass scrolling to the parent
 * editor's vertical scroll bar, no behaviour is wired here: both lists start empty, the two
 * member-state text fields start disabled, and the info button has no action.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel holding radio-button groups, two side-by-side lists and text fields; it only builds and
 * exposes them, while filling, enabling and validating are left to callers of the getters.
 */
public class SammelAntragPage01Teil03Editor extends JPanel
{
  /**
   * Exposed only through getMaxLengthRegNr; _mitgliedStaatRegnr does not read it, so changing it
   * affects neither the field width nor any input limit here.
   */
  private final int     _maxLengthRegNr = 20;
  private JRadioButton  _weitereBetriebeNein;
  private JRadioButton  _weitereBetriebeJa;
  private ButtonSet     _weitereBetriebeSet;
  private JButton       _btnInfoBetriebsstaette;

  private JRadioButton  _hauptsitzNdsNein;
  private JRadioButton  _hauptsitzNdsJa;
  private ButtonSet     _hauptsitzNdsSet;
  private JRadioButton  _flaechenAusschliesslichNdsJa;
  private JRadioButton  _flaechenZusaetzlichAndereBlJa;
  private JRadioButton  _flaechenSaemtlichAndereBlJa;
  private ButtonSet     _flaechenSet;
  /**
   * Package-private, unlike the other widget fields, so same-package code can reach both lists
   * without the getters.
   */
  JList<ParamLand>      _bundeslandListe;
  JList<String>         _bundeslandAuswahl;
  private JRadioButton  _flaechenZusaetzlichDirektzahlungJa;
  private JRadioButton  _flaechenZusaetzlichDirektzahlungAumJa;
  private JRadioButton  _flaechenDirektzahlungJa;
  private ButtonSet     _flaechen2Set;

  private JRadioButton  _mitgliedStaatNein;
  private JRadioButton  _mitgliedStaatJa;
  private ButtonSet     _mitgliedStaatSet;
  private JTextField    _mitgliedStaatRegnr;
  private JTextField    _mitgliedStaatName;

  /**
   * Needed at event time by both wheel listeners, which ask it for the outer vertical scroll bar;
   * it is assigned before initComponents builds those listeners.
   */
  final SammelAntragEditorPanel _parent;

  /**
   * The order is required: the name must be set before setElementNames passes getName(), and
   * initComponents must run before it so that getComponents() returns the built panel instead of
   * an empty array.
   */
  public SammelAntragPage01Teil03Editor(SammelAntragEditorPanel parent)
  {
    setName("SammelAntragPage01Teil03Editor");
    _parent = parent;
    initComponents();

    setElementNames();
  }

  private void setElementNames()
  {
    // Passes only this panel's direct children together with this panel's name as the prefix; what
    // the helper does further with them depends on its own code.
    PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
  }

  private void initComponents()
  {
    // The outer builder lays out this panel itself and receives exactly one row, the bordered
    // section panel.
    final FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
    createErgaenzendeAngabenPanel(builder);

    // Runs after createErgaenzendeAngabenPanel so the colour pass sees the finished component tree
    // rather than an empty panel.
    PlausibilitySammelantrag.setBackgroundcolorForComponent(this.getComponents());
  }

  private void createErgaenzendeAngabenPanel(FolderPanelBuilder builder)
  {
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("ErgaenzendeAngabenPanel");
    // A second builder works on the inner section panel; each builder owns the layout of the panel
    // it was created with.
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);


    // Kopfbereich Ergänzende Angaben zum Unternehmen
    final JPanel buildPanelBetrieb = createErgaenzendeAngabenUnternehmenPanel();
    panelBuilder.addRow(new JComponent[] { buildPanelBetrieb });

    // Kopfbereich Weitere Registriernummern, Betriebsstätten
    final JPanel buildPanelBetriebsstaetten = createBetriebsstaettenPanel();
    panelBuilder.addRow(new JComponent[] { buildPanelBetriebsstaetten });

    // Border
    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 2. Ergänzende Angaben zum Unternehmen, weitere Registriernummern, Betriebsstätten "));

    // ButtonSets
    buildPanel.add(_weitereBetriebeSet);
    // These adds must follow both create calls, because the ButtonSet fields are assigned only
    // there; with the order reversed a null would be passed to Container.add, which throws.
    buildPanel.add(_hauptsitzNdsSet);
    buildPanel.add(_flaechenSet);
    buildPanel.add(_flaechen2Set);
    buildPanel.add(_mitgliedStaatSet);

    // Adds the finished section as the single row of this panel.
    builder.addRow(new JComponent[] { buildPanel });
  }

  private JPanel createErgaenzendeAngabenUnternehmenPanel()
  {
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("ErgaenzendeAngabenUnternehmenPanel");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // Auswahl Hauptsitz in Niedersachsen
    _hauptsitzNdsNein = new JRadioButton("2.1.2");
    _hauptsitzNdsNein.setName("Nein");
    _hauptsitzNdsJa = new JRadioButton("2.1.1");
    _hauptsitzNdsJa.setName("Ja");
    _hauptsitzNdsSet = new ButtonSet();
    _hauptsitzNdsSet.setName("Auswahl Hauptsitz in Niedersachsen");
    _hauptsitzNdsSet.add(_hauptsitzNdsNein);
    _hauptsitzNdsSet.add(_hauptsitzNdsJa);

    // Auswahl Flächen in anderem Bundesland
    _flaechenAusschliesslichNdsJa = new JRadioButton("2.1.1.1");
    _flaechenAusschliesslichNdsJa.setName("Ja");
    _flaechenZusaetzlichAndereBlJa = new JRadioButton("2.1.1.2");
    _flaechenZusaetzlichAndereBlJa.setName("Ja");
    _flaechenSaemtlichAndereBlJa = new JRadioButton("2.1.1.3");
    _flaechenSaemtlichAndereBlJa.setName("Ja");
    _flaechenSet = new ButtonSet();
    _flaechenSet.setName("Flächen Set");
    _flaechenSet.add(_flaechenAusschliesslichNdsJa);
    _flaechenSet.add(_flaechenZusaetzlichAndereBlJa);
    _flaechenSet.add(_flaechenSaemtlichAndereBlJa);

    // Minimum width of every spacer label below; changing it shifts all indented hint and list
    // rows together.
    final int widthCol01 = 73;

    // JRadioButton Ja Hauptsitz in Niedersachsen
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(
            _hauptsitzNdsJa, new JLabel("<html><b>Der Hauptsitz meines / unseres Betriebes befindet sich in Niedersachsen / Bremen und ich / wir beantrage(n) Direktzahlungen in Niedersachsen / Bremen.</b></html>"),
            SammelAntragUtils.addBlankLabel()) });

    // JRadioButton 2.1.1.1
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenAusschliesslichNdsJa, new JLabel("<html>Die von mir / uns bewirtschafteten Flächen befinden sich ausschließlich in Niedersachsen / Bremen.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JRadioButton 2.1.1.2 Zusätzlich zu meinen / unseren in Niedersachsen / Bremen bewirtschafteten Flächen melde(n) ich / wir in einem oder mehreren Bundesländern als Belegenheitsland Flächen an.
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenZusaetzlichAndereBlJa, new JLabel("<html>Zusätzlich zu meinen / unseren in Niedersachsen / Bremen bewirtschafteten Flächen melde(n) ich / wir in einem oder mehreren Bundesländern als Belegenheitsland Flächen an.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JLabel mit Bundesland Auswahl Hinweis
    final JLabel spacer01 = new JLabel();
    // Each spacer is a separate JLabel because a Swing component can have only one parent, so one
    // label cannot be shared between rows.
    spacer01.setMinimumSize(new Dimension(widthCol01, 10));

    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(spacer01, new JLabel("<html>Bitte die betroffenen Länder in der Tabelle auswählen.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JRadioButton 2.1.1.3
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenSaemtlichAndereBlJa, new JLabel("<html>Sämtliche von mir / uns bewirtschafteten Flächen befinden sich außerhalb von Niedersachsen / Bremen.<br>Die von mir / uns in einem oder mehreren Bundesländern bewirtschafteten Flächen werden im jeweiligen Belegenheitsland angemeldet.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JLabel mit Bundesland Auswahl Hinweis
    final JLabel spacer02 = new JLabel();
    spacer02.setMinimumSize(new Dimension(widthCol01, 10));

    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(spacer02, new JLabel("<html>Bitte die betroffenen Länder in der Tabelle auswählen.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // PlaceHolder
    panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

    // Table Bundesland
    // Overlay Texte
    final JLabel spacer03 = new JLabel();
    // Indents the heading above the two lists by the same widthCol01 as the hint rows.
    spacer03.setMinimumSize(new Dimension(widthCol01, 10));

    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(spacer03, new JLabel("<html><b>Ihre Auswahl der Bundesländer zu 2.1.1.2 oder 2.1.1.3.</b></html>"),
        SammelAntragUtils.addBlankLabel()) });

    // No model or renderer is set here, so the list shows nothing until a caller fills it through
    // getBundeslandListe; its selection mode stays at the JList default, which allows multiple
    // intervals.
    _bundeslandListe = new JList<>();
    _bundeslandListe.setName("BundeslandListe");
    // The vertical bar is always shown so the 250 to 300 pixel width stays the same whether or not
    // the entries overflow.
    final JScrollPane scrollPaneBundeslandListe = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPaneBundeslandListe.setName("page7_scrollPaneBundeslandListe");
    scrollPaneBundeslandListe.setMinimumSize(new Dimension(250, 100));
    scrollPaneBundeslandListe.setMaximumSize(new Dimension(300, 100));
    scrollPaneBundeslandListe.setViewportView(_bundeslandListe);

    // While the list is disabled, wheel events pin this pane to its top and move the parent's
    // scroll bar instead. Example: scroll amount 3, block increment 10 and rotation +1 move the
    // parent by (3 + 10) * 1 = 13; rotation -1 moves it by -13. While the list is enabled the
    // listener does nothing.
    scrollPaneBundeslandListe.addMouseWheelListener(new MouseWheelListener()
    {
      // Only a holder: it is overwritten from _parent on every event, so no state is carried
      // between events.
      JScrollBar _verticalScrollBar;

      @Override
      public void mouseWheelMoved(MouseWheelEvent e)
      {
        if (!_bundeslandListe.isEnabled())
        {
          // Scroll der Liste blockieren und an die äußere Scrollbar weitergeben
          scrollPaneBundeslandListe.getVerticalScrollBar().setValue(0);
          // The parent's scroll bar is fetched per event rather than cached, so a bar exchanged in
          // the parent is still picked up.
          _verticalScrollBar = _parent.getVerticalScrollBar();
          _verticalScrollBar.setValue(_verticalScrollBar.getValue() + ((e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation()));
        }
      }
    });

    // This component name, not the field name, is the name other name-based code sees for the
    // selection list.
    _bundeslandAuswahl = new JList<>();
    _bundeslandAuswahl.setName("BestehendeFoerdermassnahmenAuswahl");
    _bundeslandAuswahl.setBackground(SystemColor.control);
    // Only one entry at a time can be selected in the selection list, whereas the source list
    // keeps multi-selection.
    _bundeslandAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    final JScrollPane scrollPaneBundeslandAuswahl = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPaneBundeslandAuswahl.setName("page7_scrollPaneBestehendAuswahl");
    scrollPaneBundeslandAuswahl.setMinimumSize(new Dimension(250, 100));
    scrollPaneBundeslandAuswahl.setMaximumSize(new Dimension(300, 100));
    scrollPaneBundeslandAuswahl.setBackground(SystemColor.control);
    scrollPaneBundeslandAuswahl.setViewportView(_bundeslandAuswahl);

    // Forwards wheel movement to the parent whenever the selection list holds 6 entries or fewer,
    // enabled or not; from 7 entries on the listener does nothing and only the list's own
    // scrolling applies. Example: 4 entries, scroll amount 3, block increment 10 and rotation -1
    // move the parent bar by -13. Unlike the first listener, it never resets the inner pane.
    scrollPaneBundeslandAuswahl.addMouseWheelListener(new MouseWheelListener()
    {
      JScrollBar _verticalScrollBar;

      @Override
      public void mouseWheelMoved(MouseWheelEvent e)
      {
        if (_bundeslandAuswahl.getModel().getSize() <= 6)
        {
          _verticalScrollBar = _parent.getVerticalScrollBar();
          _verticalScrollBar.setValue(_verticalScrollBar.getValue() + ((e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation()));
        }
      }
    });

    // Two separate spacers again, one for the header row and one for the list row, since each
    // label can sit in only one row.
    final JLabel spacerList01 = new JLabel();
    spacerList01.setMinimumSize(new Dimension(widthCol01, 10));
    final JLabel spacerList01a = new JLabel();
    spacerList01a.setMinimumSize(new Dimension(widthCol01, 10));

    // The 250 to 300 pixel bounds match the scroll panes, so each header stays aligned above its
    // list.
    final JLabel listVerfuegbar = new JLabel("<html>Bundesländer:</html>");
    listVerfuegbar.setMinimumSize(new Dimension(250, 15));
    listVerfuegbar.setMaximumSize(new Dimension(300, 15));
    final JLabel listAuswahl = new JLabel("<html>Ihre Auswahl:</html>");
    listAuswahl.setMinimumSize(new Dimension(250, 15));
    listAuswahl.setMaximumSize(new Dimension(300, 15));

    // Header row and list row use the same four-cell pattern of spacer, content, gap and content,
    // which keeps the headers in the same columns as the two panes.
    panelBuilder.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(spacerList01, listVerfuegbar, new JLabel("   "), listAuswahl) });
    panelBuilder.addRow(true, new JComponent[] { new FolderPanelBuilder.Split(spacerList01a, scrollPaneBundeslandListe, new JLabel("   "), scrollPaneBundeslandAuswahl) });

    // JLabel Hinweis Flächen außerhalb im jeweiligen Bundesland melden
    final JLabel spacer04 = new JLabel();
    spacer04.setMinimumSize(new Dimension(widthCol01, 10));

    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(spacer04,
        new JLabel("<html><b>Hinweis: Flächen, die außerhalb von Niedersachsen / Bremen bewirtschaftet werden, sind im jeweiligen Bundesland zu melden.</b></html>"),
        SammelAntragUtils.addBlankLabel()) });

    // PlaceHolder
    panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

    // 2.1.2

    // JRadioButton Nein Hauptsitz nicht Niedersachsen / Bremen
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(_hauptsitzNdsNein,
        new JLabel("<html><b>Der Hauptsitz meines / unseres Betriebes befindet sich außerhalb von Niedersachsen / Bremen.</b></html>"), SammelAntragUtils.addBlankLabel()) });

    // JRadioButton Ja 2.1.2.1
    _flaechenZusaetzlichDirektzahlungJa = new JRadioButton("2.1.2.1");
    _flaechenZusaetzlichDirektzahlungJa.setName("Ja");
    // JRadioButton Ja 2.1.2.2
    _flaechenZusaetzlichDirektzahlungAumJa = new JRadioButton("2.1.2.2");
    _flaechenZusaetzlichDirektzahlungAumJa.setName("Ja");
    // JRadioButton Ja 2.1.2.3
    _flaechenDirektzahlungJa = new JRadioButton("2.1.2.3");
    _flaechenDirektzahlungJa.setName("Ja");

    // Groups the 2.1.2.x options separately from the 2.1.1.x options in _flaechenSet; nothing in
    // this class ties either set to the choice in _hauptsitzNdsSet.
    _flaechen2Set = new ButtonSet();
    _flaechen2Set.setName("Flächen 2 Set");
    _flaechen2Set.add(_flaechenZusaetzlichDirektzahlungJa);
    _flaechen2Set.add(_flaechenZusaetzlichDirektzahlungAumJa);
    _flaechen2Set.add(_flaechenDirektzahlungJa);

    // JRadioButton 2.1.2.1
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenZusaetzlichDirektzahlungJa, new JLabel("<html>Ich / Wir melde(n), ggf. zusätzlich zu den im Betriebssitzland gemeldeten Flächen, Flächen für Direktzahlungen in Niedersachsen / Bremen als Belegenheitsland an.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JRadioButton 2.1.2.2
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenZusaetzlichDirektzahlungAumJa, new JLabel("<html>Ich / Wir melde(n), zusätzlich zu den im Betriebssitzland gemeldeten Flächen, auch Flächen für Direktzahlungen in Niedersachsen / Bremen als Belegenheitsland an. <br>Für diese Flächen/einen Teil dieser Flächen wird auch eine Förderung im Rahmen der niedersächsischen / bremischen Agrarumweltmaßnahmen (NiB - AUM) beantragt.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JRadioButton 2.1.2.3
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JLabel("   "),
        _flaechenDirektzahlungJa, new JLabel("<html>Ich / Wir beantrage(n) Direktzahlungen in Niedersachsen / Bremen. Sämtliche von mir / uns bewirtschafteten Flächen befinden sich innerhalb von Niedersachsen / Bremen.</html>"),
        SammelAntragUtils.addBlankLabel()) });

    // JLabel Platzhalter
    panelBuilder.addRow(new JComponent[] { new JLabel("") });

    // PlaceHolder
    panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

    // Auswahl Tätigkeit in anderem Mitgliedstaat
    _mitgliedStaatNein = new JRadioButton("Nein");
    // Unlike the location buttons, these carry distinct component names, and in the row below Ja
    // is placed before Nein.
    _mitgliedStaatNein.setName("Mitgliedstaat Nein");
    _mitgliedStaatJa = new JRadioButton("Ja");
    _mitgliedStaatJa.setName("Mitgliedstaat Ja");
    _mitgliedStaatSet = new ButtonSet();
    _mitgliedStaatSet.setName("Auswahl Mitgliedstaat");
    _mitgliedStaatSet.add(_mitgliedStaatNein);
    _mitgliedStaatSet.add(_mitgliedStaatJa);

    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(_mitgliedStaatJa, _mitgliedStaatNein,
        SammelAntragUtils.addLongLabelFieldJustify("<html>Ich/Wir bin/sind bzw. war/waren in einem anderen Mitgliedstaat in Betriebsleiterfunktion landwirtschaftlich tätig.</html>")) });

    // TextField Name des Mitgliedsstaat
    _mitgliedStaatName = new JTextField();
    // The maximum width is 35 times the width of 'M' in this panel's font, so with a 10-pixel 'M'
    // it is 350 pixels; the height bound is the font size.
    _mitgliedStaatName.setMaximumSize(new Dimension((35 * getFontMetrics(getFont()).charWidth('M')), getFont().getSize()));
    _mitgliedStaatName.setName("Mitgliedstaat Name");
    // Starts disabled, and nothing in this class enables it, so the state must be switched by the
    // code using getMitgliedStaatName.
    _mitgliedStaatName.setEnabled(false);
    panelBuilder.addRow(false, new JComponent[] { SammelAntragUtils.addLongLabelFieldJustify("Name des Mitgliedstaates:") });
    panelBuilder.addRow(false, new JComponent[] { _mitgliedStaatName });

    // TextField Registriernummer des Mitgliedsstaat
    _mitgliedStaatRegnr = new JTextField();
    // Sized at 20 'M' widths, which is computed here on its own and not derived from
    // _maxLengthRegNr.
    _mitgliedStaatRegnr.setMaximumSize(new Dimension((20 * getFontMetrics(getFont()).charWidth('M')), getFont().getSize()));
    _mitgliedStaatRegnr.setName("Mitgliedstaat Registriernummer");
    _mitgliedStaatRegnr.setEnabled(false);
    panelBuilder.addRow(false, new JComponent[] { SammelAntragUtils.addLongLabelFieldJustify("Registriernummer:") });
    panelBuilder.addRow(false, new JComponent[] { _mitgliedStaatRegnr });

    // PlaceHolder
    panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

    // Border
    buildPanel.setBorder(new TitledBorder(" 2.1 Ergänzende Angaben zum Unternehmen "));

    // The caller adds this panel as the first row of the section, above the business-site panel.
    return buildPanel;
  }

  /**
   * Builds the second sub-panel; it assigns _weitereBetriebeSet, which
   * createErgaenzendeAngabenPanel adds to the section panel afterwards.
   */
  private JPanel createBetriebsstaettenPanel()
  {
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("BetriebsstaettenPanel");

    final FolderPanelBuilder panelBuilderBetriebsstaetten = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // Info-Button
    _btnInfoBetriebsstaette = new JButton();
    _btnInfoBetriebsstaette.setName("Infobutton");

    // Button ja nein
    _weitereBetriebeJa = new JRadioButton("Ja");
    _weitereBetriebeJa.setName("Ja");
    _weitereBetriebeNein = new JRadioButton("Nein");
    _weitereBetriebeNein.setName("Nein");
    _weitereBetriebeSet = new ButtonSet();
    _weitereBetriebeSet.setName("Auswahl weitere Betriebsstätte");
    // Nein is added to the set before Ja, while the row below shows Ja first; the on-screen order
    // comes only from the Split.
    _weitereBetriebeSet.add(_weitereBetriebeNein);
    _weitereBetriebeSet.add(_weitereBetriebeJa);

    // Betriebsstätten
    panelBuilderBetriebsstaetten.addRow(
        new JComponent[] { new FolderPanelBuilder.Split(_weitereBetriebeJa, _weitereBetriebeNein, new JLabel("<html>Weitere Registriernummern / Betriebsstätten</html>"),
            SammelAntragUtils.addBlankLabel(), _btnInfoBetriebsstaette) });

    // Fettschrift
    panelBuilderBetriebsstaetten.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addLongLabelFieldJustify(
        "<b>Sofern die ausgegebenen Daten nicht vollständig bzw. nicht aktuell sind oder weitere Registriernummern vorhanden sind, so sind diese im Datenbegleitschein zu ändern oder zu ergänzen. Bitte bestätigen Sie die bestehende/n Betriebsstätte/n in der Spalte \"Status\" mit \"gültig\". Nicht mehr bestehende Betriebsstätten kennzeichnen Sie bitte mit "
            + "\"ungültig\" und ergänzen das Stilllegungsdatum auf dem Datenbegleitschein.</b>") });
    // The titled border is set after the rows are added; like the 2.1 panel, this nested panel
    // gets a plain TitledBorder rather than the big border of the outer section.
    buildPanel.setBorder(new TitledBorder(" 2.2 Weitere Registriernummern, Betriebsstätten "));

    return buildPanel;
  }

  /**
   * Returns this panel itself, so embedding the view and the editor are the same object.
   */
  public final JPanel getView()
  {
    return this;
  }

  /**
   * Reports the fixed value 20 from _maxLengthRegNr.
   */
  public int getMaxLengthRegNr()
  {
    return _maxLengthRegNr;
  }

  /**
   * The protected getters are reachable from this package and from subclasses; the member-state
   * getters and the info-button getter below are public.
   */
  protected JRadioButton getWeitereBetriebeNein()
  {
    return _weitereBetriebeNein;
  }

  protected JRadioButton getWeitereBetriebeJa()
  {
    return _weitereBetriebeJa;
  }

  protected ButtonSet getWeitereBetriebeSet()
  {
    return _weitereBetriebeSet;
  }

  public JButton getBtnInfoBetriebsstaette()
  {
    return _btnInfoBetriebsstaette;
  }

  protected JRadioButton getHauptsitzNdsNein()
  {
    return _hauptsitzNdsNein;
  }

  protected JRadioButton getHauptsitzNdsJa()
  {
    return _hauptsitzNdsJa;
  }

  protected ButtonSet getHauptsitzNdsSet()
  {
    return _hauptsitzNdsSet;
  }

  /**
   * Its entries are ParamLand objects, while _bundeslandAuswahl holds Strings, so moving an entry
   * from one list to the other needs a conversion done by the caller.
   */
  protected JList<ParamLand> getBundeslandListe()
  {
    return _bundeslandListe;
  }

  /**
   * The selection list allows only a single selection and drives the 6-entry scroll rule in its
   * wheel listener.
   */
  protected JList<String> getBundeslandAuswahl()
  {
    return _bundeslandAuswahl;
  }

  protected JRadioButton getFlaechenAusschliesslichNdsJa()
  {
    return _flaechenAusschliesslichNdsJa;
  }

  protected JRadioButton getFlaechenZusaetzlichAndereBlJa()
  {
    return _flaechenZusaetzlichAndereBlJa;
  }

  protected JRadioButton getFlaechenSaemtlichAndereBlJa()
  {
    return _flaechenSaemtlichAndereBlJa;
  }

  protected ButtonSet getFlaechenSet()
  {
    return _flaechenSet;
  }

  protected JRadioButton getFlaechenZusaetzlichDirektzahlungJa()
  {
    return _flaechenZusaetzlichDirektzahlungJa;
  }

  protected JRadioButton getFlaechenZusaetzlichDirektzahlungAumJa()
  {
    return _flaechenZusaetzlichDirektzahlungAumJa;
  }

  protected JRadioButton getFlaechenDirektzahlungJa()
  {
    return _flaechenDirektzahlungJa;
  }

  protected ButtonSet getFlaechen2Set()
  {
    return _flaechen2Set;
  }

  public JRadioButton getMitgliedStaatNein()
  {
    return _mitgliedStaatNein;
  }

  public JRadioButton getMitgliedStaatJa()
  {
    return _mitgliedStaatJa;
  }

  public ButtonSet getMitgliedStaatSet()
  {
    return _mitgliedStaatSet;
  }

  /**
   * The field starts disabled; enabling it is the caller's job.
   */
  public JTextField getMitgliedStaatRegnr()
  {
    return _mitgliedStaatRegnr;
  }

  /**
   * Starts disabled like the registration number field and is sized for 35 'M' widths.
   */
  public JTextField getMitgliedStaatName()
  {
    return _mitgliedStaatName;
  }

}
