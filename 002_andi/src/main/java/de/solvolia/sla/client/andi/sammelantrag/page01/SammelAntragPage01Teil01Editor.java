/*
 * Builds one section of the collective application form as a Swing panel. It shows the company
 * seat and the existing postal address as read-only labels, offers editable fields for a new
 * postal address, name suffixes, contact data, tax office and bank data, and nests a second bank
 * panel for funding measures. The constructor runs initComponents, which stacks five titled
 * sub-panels through a FolderPanelBuilder, and then passes the finished component tree to
 * PlausibilitySammelantrag. Every component is created once during construction and exposed
 * through getters, so callers fill and read them; the class stores no form values itself. The
 * maximum-length constants are only returned through getters and are not applied to any field
 * here, while the tax office formatter, renderer and cell editor are built lazily and cached.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.enums.Generation;
import de.solvolia.sla.andi.schnittstellen.enums.NationEnum;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamTitel;
import de.solvolia.sla.andi.schnittstellen.params.ParamFinanzamt;
import de.solvolia.sla.andi.schnittstellen.params.textlieferanten.SlaParameterEnum;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.renderer.ComboCellEditor;
import de.solvolia.sla.client.andi.renderer.ObjektCellRenderer;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.andi.utils.combobox.AndiObjectComboBoxModel;
import de.solvolia.sla.client.util.FolderPanelBuilder;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.client.util.ObjectFormatter;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.restriction.ButtonSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/**
 * Beantragende Person bzw das Unternehmen in dem sammeln Antrags
 *
 *
 */
public class SammelAntragPage01Teil01Editor extends JPanel
{
  /**
   * Character limits for the postal, company, bank, tax office and contact values. Each constant
   * has its own public getter further down, and no text field built in this class is bound to any
   * of them, so changing a value here changes only what that getter reports.
   */
  private final static int MAX_LENGTH_POST_NACHNAME               = 50;
  private final static int MAX_LENGTH_POST_VORNAME                = 50;
  private final static int MAX_LENGTH_POST_BEZEICHNUNG            = 50;
  private final static int MAX_LENGTH_POST_ORTSTEIL               = 50;
  private final static int MAX_LENGTH_POST_STRASSE                = 50;
  private final static int MAX_LENGTH_POST_HAUSNUMMER             = 11;
  private final static int MAX_LENGTH_POST_HAUSNUMMER_ZUSATZ      = 3;
  private final static int MAX_LENGTH_POST_POSTFACH               = 5;
  private final static int MAX_LENGTH_POST_ORT                    = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_NACHNAME        = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_VORNAME         = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_BEZEICHNUNG     = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_ORTSTEIL        = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_STRASSE         = 50;
  private final static int MAX_LENGTH_UNTERNEHMEN_ORT             = 50;
  private final static int MAX_LENGTH_KTO                         = 10;
  private final static int MAX_LENGTH_BLZ                         = 8;
  private final static int MAX_LENGTH_BANKNAME                    = 60;
  private final static int MAX_LENGTH_IBAN                        = 34;
  private final static int MAX_LENGTH_BIC                         = 11;
  private final static int MAX_LENGTH_KONTOINHABER_NACHNAME       = 50;
  private final static int MAX_LENGTH_KONTOINHABER_VORNAME        = 50;
  private final static int MAX_LENGTH_PLZ                         = 20;
  /**
   * Four digits, the same count the width of _finanzamtNr is built for in createKontaktdatenPanel
   * (four 'm' widths plus 5 pixels).
   */
  private final static int MAX_LENGTH_FINANZAMT_NR                = 4;
  private final static int MAX_LENGTH_FINANZAMT_BEZ               = 60;
  private final static int MAX_LENGTH_TELEFON                     = 30;
  private final static int MAX_LENGTH_TELEFAX                     = 30;
  private final static int MAX_LENGTH_MOBIL                       = 30;
  private final static int MAX_LENGTH_EMAIL                       = 60;
  private final static int MAX_LENGTH_VERANTWORTLICHER_LEITER     = 120;

  /**
   * Width of the first label column, counted in widths of the letter 'm' rather than in pixels.
   * Each panel multiplies it by charWidth('m') of the current font, so with a 9-pixel 'm' the
   * first-column labels are capped at 15 × 9 = 135 pixels; the contact panel gives its mid-row
   * labels 15 - 4 = 11 units, and createInternalMassnahmenBankPanel uses its own value of 12.
   */
  private final static int WIDTH_FIRST_COL                        = 15;

  /**
   * Read-only display of the company seat address, filled through the getters. They are JLabels
   * rather than text fields, each drawn with a one-pixel light-gray bottom border so it looks like
   * an underlined form field without being editable.
   */
  private JLabel             _nachNameUnternehmen;
  private JLabel             _vorNameUnternehmen;
  private JLabel             _ortsteilUnternehmenField;
  private JLabel             _strasseUnternehmenField;
  private JLabel             _hausnummerUnternehmenField;
  private JLabel             _hausnummerZusatzUnternehmenField;
  private JLabel             _nationUnternehmen;
  private JLabel             _plzUnternehmenField;
  private JLabel             _ortUnternehmenField;
  /**
   * Read-only display of the existing deviating postal address, built in createAntragstellerPanel.
   * Unlike the company labels, each of these gets a component name, and each has a public setter
   * besides its getter.
   */
  private JLabel             _nachNameVorhanden;
  private JLabel             _vorNameVorhanden;
  private JLabel             _ortsteilFieldVorhanden;
  private JLabel             _strasseVorhanden;
  private JLabel             _hausnummerVorhanden;
  private JLabel             _hausnummerZusatzVorhanden;
  private JLabel             _postfachVorhanden;
  private JLabel             _nationListVorhanden;
  private JLabel             _plzVorhanden;
  private JLabel             _ortVorhanden;
  /**
   * Checkbox placed under the read-only existing address; this class only creates and names it and
   * registers no listener on it.
   */
  private JCheckBox          _abweichendeAnschriftUngueltig;
  /**
   * Checkbox heading the editable deviating-address panel; this class attaches no listener to it
   * and does not tie its state to the text fields that follow it.
   */
  private JCheckBox          _abweichendeAnschrift;
  private JTextField         _nachName;    // Bei Firmen: Name/Bezeichnung
  private JTextField         _vorName;
  private JTextField         _ortsteilField;
  private JTextField         _strasse;
  private JTextField         _hausnummer;
  private JTextField         _hausnummerZusatz;
  private JTextField         _postfach;
  /**
   * Nation selector of the editable address. Its model is _nationListComboboxModel, which holds
   * every NationEnum value and formats each one by its fachCode.
   */
  private JComboBox<NationEnum>  _nationList;
  private AndiObjectComboBoxModel<NationEnum> _nationListComboboxModel;
  private JTextField         _plz;
  private JTextField         _ort;

  /**
   * Title selector. It keeps Swing's empty default model; this class adds no entries to it.
   */
  private JComboBox<ParamTitel>   _nameTitel;
  /**
   * Generation selector, whose model _nameAlterComboboxModel holds all Generation values formatted
   * by their fachCode.
   */
  private JComboBox<String>  _nameAlter;
  private AndiObjectComboBoxModel<Generation> _nameAlterComboboxModel;

  /**
   * Bold blue info label shown at the top of the contact panel. It is always added to the layout,
   * and this class never changes its visibility.
   */
  private JLabel             _keineAngabeErforderlichLabel;

  private JTextField         _telefon;
  private JTextField         _telefax;
  private JTextField         _eMail;
  /**
   * Checkbox placed under the e-mail field; nothing in this class links its state to _eMail.
   */
  private JCheckBox          _eMailNichtVorhanden;
  private JTextField         _mobil;
  /**
   * Checkbox above the tax office and bank rows. No listener is registered on it here, and the tax
   * office name and number, the BIC and the bank name start disabled whatever its state is.
   */
  private JCheckBox          _changeFaAndBank;

  /**
   * Main bank connection. The IBAN field starts enabled, BIC and bank name start disabled, and
   * _bankSearch is a magnifier icon label whose tooltip asks for a double-click; this class adds
   * no mouse listener to it.
   */
  private JTextField         _iban;
  private JTextField         _bic;
  private JLabel           _bankSearch;
  private JTextField         _bankname;

  /**
   * Tax office fields. _finanzamtNr is created as a JFormattedTextField with the pattern "#" but
   * declared as JTextField; both text fields start disabled, and _finanzamtSearch is the magnifier
   * label placed after them.
   */
  private JTextField           _finanzamtBez;
  private JTextField           _finanzamtNr;
  private JLabel _finanzamtSearch;

  private JTextField         _kontoInhaberNachname;
  private JTextField         _kontoInhaberVorname;

  /**
   * Ja/Nein choice whether the main bank connection applies to every measure. Both radio buttons
   * are added to _massnahmeButtonSet, which is also named and added to the contact panel as a
   * component.
   */
  private JRadioButton       _massnahmeBankJa;
  private JRadioButton       _massnahmeBankNein;
  private ButtonSet          _massnahmeButtonSet;

  /**
   * Bank connection for funding measures, placed inside the nested panel from
   * createInternalMassnahmenBankPanel. Unlike the main bank row, BIC and bank name here start
   * enabled.
   */
  private JTextField         _massnahmeKontoInhaberNachname;
  private JTextField         _massnahmeKontoInhaberVorname;
  private JTextField         _massnahmeIban;
  private JTextField         _massnahmeBic;
  private JTextField         _massnahmeBankname;

  private JLabel             _massnahmenBankSearch;

  /**
   * Package-private, so classes in this package can use both lists without the getters. The left
   * list holds ParamFoerderart entries and keeps JList's default multiple selection; the right
   * list holds strings and allows a single selection only.
   */
  JList<ParamFoerderart>      _massnahmenListe;
  JList<String>              _massnahmenAuswahl;

  /**
   * Owning editor panel. Both mouse-wheel listeners read its vertical scroll bar to move the whole
   * page instead of the small list panes.
   */
  final SammelAntragEditorPanel         _parent;

  /**
   * Lazily built tax office helpers, each created on the first call of its getter and returned
   * unchanged afterwards. The renderer wraps the formatter and the cell editor wraps the renderer,
   * so the three getters depend on each other in that order.
   */
  private ObjectFormatter<ParamFinanzamt> _umformerFinanzamt;
  private ObjektCellRenderer              _fachobjektCellRendererFinanzamt;
  private ComboCellEditor                 _comboCellEditorFinanzamt;

  public SammelAntragPage01Teil01Editor(final SammelAntragEditorPanel parent)
  {
    super();
    // The name must be set before initComponents and setElementNames, because setElementNames
    // passes getName() on to the plausibility helper.
    setName("SammelAntragPage01Teil01Editor");
    _parent = parent;

    // Before initComponents runs the panel has no children, so getComponents() inside
    // setElementNames would return an empty array; building must come first.
    initComponents();

    setElementNames();
  }

  private void setElementNames()
  {
    // getComponents() returns only the direct children of this panel, that is the sub-panels, not
    // the fields nested inside them.
    PlausibilitySammelantrag.setMissingComponentNames(getName(), getComponents());
  }

  public ObjectFormatter<ParamFinanzamt> getFinanzamtFormat()
  {
    // Built on first use and stored in _umformerFinanzamt; each later call returns the same
    // formatter, which getFinanzamtCellRenderer also wraps.
    if (_umformerFinanzamt == null)
    {
      final ObjectFormatter<ParamFinanzamt> objectFormatter = new ObjectFormatter<ParamFinanzamt>(ParamFinanzamt.class)
      {
        @Override
        public String format(final ParamFinanzamt objectToFormat)
        {
          // A null tax office yields an empty string; otherwise number and short name are joined
          // by a single space, so number 2345 with short name "Nord" becomes "2345 Nord".
          if (objectToFormat == null)
            return "";
          else
          return objectToFormat.getFaNummer() + " " + objectToFormat.getFaBezKurz();
        }
      };
      _umformerFinanzamt = objectFormatter;
    }
    return _umformerFinanzamt;
  }

  public ObjektCellRenderer getFinanzamtCellRenderer()
  {
    // Reuses the cached formatter, so the renderer shows tax offices in the same "number name"
    // form as getFinanzamtFormat.
    if (_fachobjektCellRendererFinanzamt == null)
      _fachobjektCellRendererFinanzamt = new ObjektCellRenderer(getFinanzamtFormat());
    return _fachobjektCellRendererFinanzamt;
  }

  public ComboCellEditor getFinanzamtCellEditor()
  {
    if (_comboCellEditorFinanzamt == null)
    {
      // Editable string combo that starts with no items; its renderer is the cached tax office
      // renderer from getFinanzamtCellRenderer.
      final JComboBox<String> finanzamtEditor = new JComboBox<String>();
      finanzamtEditor.setEditable(true);
      finanzamtEditor.setRenderer(getFinanzamtCellRenderer());

      // Wrapped once and cached, so every call returns this one editor instance, shared by every
      // place it is installed.
      _comboCellEditorFinanzamt = new ComboCellEditor(finanzamtEditor);
    }
    return _comboCellEditorFinanzamt;
  }

  /**
   * Baut die Seite aus den einzelnen Teilpanels untereinander auf.
   */
  private void initComponents()
  {
    // Top-level builder on this panel; each create…Panel call below adds one titled sub-panel as a
    // row, so the call order is the top-to-bottom order on screen.
    FolderPanelBuilder builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    createUnternehmenssitzPanel(builder);
    createAntragstellerPanel(builder);
    createAbwPostanschriftPanel(builder);
    createNamenszusaetzePanel(builder);
    createKontaktdatenPanel(builder);

    // Must stay after the five panel calls: it receives this panel's current children, and called
    // earlier it would get an empty array.
    PlausibilitySammelantrag.setBackgroundcolorForComponent(getComponents());
  }

  private void createUnternehmenssitzPanel(final FolderPanelBuilder builder)
  {
    // The section has its own builder on its own JPanel; once filled, the whole panel is added to
    // the outer builder as a single row.
    JPanel buildPanel = new JPanel();
    buildPanel.setName("Unternehmenssitz");
    FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // eigentliche Anschrift

    // TODO: Muss die Länge der Labels angepasst werden, damit die Textfelder gleich lang werden?
    final JLabel lblName = new JLabel("Name/Bezeichnung:");
    final JLabel lblVorname = new JLabel("   Vorname: ");
    final JLabel lblOrtsteil = new JLabel("Ortsteil:");
    final JLabel lblHausnummer = new JLabel("   Hausnummer: ");
    final JLabel lblHausnummerZusatz = new JLabel("   Zusatz: ");
    final JLabel lblStrasse = new JLabel("Straße:");
    final JLabel lblNation = new JLabel("Nation:");
    final JLabel lblPLZ = new JLabel("   PLZ: ");
    final JLabel lblOrt = new JLabel("   Ort: ");

    // The first-column labels are capped at WIDTH_FIRST_COL 'm' widths wide and one font size
    // high; with a 9-pixel 'm' that is 135 pixels.
    final int labelWidth = WIDTH_FIRST_COL;

    lblName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblOrtsteil.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblStrasse.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblNation.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    /*
     * Zeile: Name, Vorname
     */

    _nachNameUnternehmen        = new JLabel();
    // Matte border with insets 0, 0, 1, 0 draws only a one-pixel light-gray bottom line, giving
    // the label an underlined look. Width is capped at 25 'W' widths, the same cap used for first
    // names, while Ortsteil and Straße get 35 and Ort 50.
    _nachNameUnternehmen.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _nachNameUnternehmen.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));

    _vorNameUnternehmen         = new JLabel();
    _vorNameUnternehmen.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _vorNameUnternehmen.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));

    // Split keeps name label, name value, first-name label and first-name value together in one
    // row.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblName, _nachNameUnternehmen, lblVorname, _vorNameUnternehmen }) });

    /*
     * Zeile: Ortsteil
     */

    _ortsteilUnternehmenField   = new JLabel();
    _ortsteilUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _ortsteilUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblOrtsteil, _ortsteilUnternehmenField }) });

    /*
     * Zeile: Strasse, HausNr, Hausnr-Zus
     */

    _strasseUnternehmenField    = new JLabel();
    _strasseUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _strasseUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));

    _hausnummerUnternehmenField = new JLabel();
    _hausnummerUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _hausnummerUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    _hausnummerZusatzUnternehmenField = new JLabel();
    _hausnummerZusatzUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _hausnummerZusatzUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] {
      new FolderPanelBuilder.Split(new JComponent[] { lblStrasse, _strasseUnternehmenField,
        lblHausnummer, _hausnummerUnternehmenField,
        lblHausnummerZusatz, _hausnummerZusatzUnternehmenField }) });

    /*
     * Zeile: Nation, PLZ, Ort
     */

    _nationUnternehmen          = new JLabel();
    _nationUnternehmen.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    // In this section only the nation label receives a component name; the other company labels
    // are left unnamed.
    _nationUnternehmen.setName("Nation");
    _nationUnternehmen.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    _plzUnternehmenField        = new JLabel();
    _plzUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _plzUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    _ortUnternehmenField        = new JLabel();
    _ortUnternehmenField.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _ortUnternehmenField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 50, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblNation, _nationUnternehmen, lblPLZ, _plzUnternehmenField, lblOrt, _ortUnternehmenField }) });

    // Hinweis

    panelBuilder.addNonBaselineRow(new JComponent[] {
      SammelAntragUtils.addLongLabelFieldJustify("<b>Sofern die ausgegebenen Daten nicht vollständig bzw. nicht aktuell sind, so sind diese im Datenbegleitschein zu ändern</b>") ,
      SammelAntragUtils.addBlankLabel() });

    // The section heading is set as a big titled border built from the current font.
    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(),
      " Antragsteller/in, Unternehmenssitz (Ort der steuerlichen Festsetzung bzw. niedersächsische / bremische Adresse) "));

    builder.addRow(new JComponent[] { buildPanel });
  }

  // Vorhandene Postanschrift (nur intern veränderbar) erzeugen


  private void createAntragstellerPanel(final FolderPanelBuilder builder)
  {
    // Same row layout as the company section, but for the existing deviating postal address, with
    // an extra Postfach row and a final row holding the invalid checkbox.
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("Antragsteller");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // TODO: Muss die Länge der Labels angepasst werden, damit die Textfelder gleich lang werden?
    final JLabel lblName = new JLabel("Name/Bezeichnung:");
    final JLabel lblVorname = new JLabel("   Vorname: ");
    final JLabel lblOrtsteil = new JLabel("Ortsteil:");
    final JLabel lblStrasse = new JLabel("Straße:");
    final JLabel lblHausnummer = new JLabel("   Hausnummer: ");
    final JLabel lblHausnummerZusatz = new JLabel("   Zusatz: ");
    final JLabel lblPostfach = new JLabel("Postfach:");
    final JLabel lblNation = new JLabel("Nation:");
    final JLabel lblPLZ = new JLabel("   PLZ: ");
    final JLabel lblOrt = new JLabel("   Ort: ");
    // Empty label sized like the first column; it serves as an indent so the checkbox in the last
    // row starts under the value column.
    final JLabel lblAbwAnschrift = new JLabel("");

    final int labelWidth = WIDTH_FIRST_COL;

    lblName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblOrtsteil.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblStrasse.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblPostfach.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblNation.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblAbwAnschrift.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    /*
     * Zeile: Name, Vorname
     */

    _nachNameVorhanden          = new JLabel();
    _nachNameVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    // Every label in this section gets a component name, matching the names of the editable fields
    // in createAbwPostanschriftPanel, for example "Name/Bezeichnung" or "Straße".
    _nachNameVorhanden.setName("Name/Bezeichnung");
    _nachNameVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));

    _vorNameVorhanden           = new JLabel();
    _vorNameVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _vorNameVorhanden.setName("Vorname");
    _vorNameVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblName, _nachNameVorhanden, lblVorname, _vorNameVorhanden }) });

    /*
     * Zeile: Ortsteil
     */

    _ortsteilFieldVorhanden     = new JLabel();
    _ortsteilFieldVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _ortsteilFieldVorhanden.setName("Ortsteil");
    _ortsteilFieldVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblOrtsteil, _ortsteilFieldVorhanden }) });

    /*
     * Zeile: Strasse, HausNr, Hausnr-Zus
     */

    _strasseVorhanden           = new JLabel();
    _strasseVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _strasseVorhanden.setName("Straße");
    _strasseVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));

    _hausnummerVorhanden        = new JLabel();
    _hausnummerVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _hausnummerVorhanden.setName("Hausnummer");
    _hausnummerVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    _hausnummerZusatzVorhanden  = new JLabel();
    _hausnummerZusatzVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _hausnummerZusatzVorhanden.setName("Hausnummer-Zusatz");
    _hausnummerZusatzVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] {
      new FolderPanelBuilder.Split(new JComponent[] { lblStrasse, _strasseVorhanden,
        lblHausnummer, _hausnummerVorhanden,
        lblHausnummerZusatz, _hausnummerZusatzVorhanden }) });

    /*
     * Zeile: Postfach
     */

    _postfachVorhanden          = new JLabel();
    _postfachVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _postfachVorhanden.setName("Postfach");
    // Capped at 7 'W' widths, against a limit of 5 characters in MAX_LENGTH_POST_POSTFACH.
    _postfachVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblPostfach, _postfachVorhanden }) });

    /*
     * Zeile: Nation, PLZ, Ort
     */

    _nationListVorhanden        = new JLabel();
    _nationListVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _nationListVorhanden.setName("Nation");
    _nationListVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    _plzVorhanden               = new JLabel();
    _plzVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _plzVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));
    _plzVorhanden.setName("PLZ");

    _ortVorhanden               = new JLabel();
    _ortVorhanden.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    _ortVorhanden.setName("Ort");
    _ortVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 50, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblNation, _nationListVorhanden, lblPLZ, _plzVorhanden, lblOrt, _ortVorhanden }) });

    /*
     * Ungueltig-Box
     */

    _abweichendeAnschriftUngueltig = new JCheckBox("abweichende Postanschrift als ungültig markieren");
    _abweichendeAnschriftUngueltig.setName("Postanschrift ungültig");

    // Indent label and checkbox share one split cell, followed by a blank second cell, so the
    // checkbox lines up with the values above it.
    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { lblAbwAnschrift, _abweichendeAnschriftUngueltig }),
        SammelAntragUtils.addBlankLabel()
    });

    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " Antragsteller/in (vorhandene abweichende postalische Anschrift) "));

    builder.addRow(new JComponent[] { buildPanel });
  }

  /**
   * Änderungsfelder für Postanschrift
   *
   * @param builder
   */
  private void createAbwPostanschriftPanel(final FolderPanelBuilder builder)
  {
    // Editable counterpart of the existing postal address: a leading checkbox, then text fields
    // and a nation combo in the same row order as the read-only section above.
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("AbwPostanschrift");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // TODO: Muss die Länge der Labels angepasst werden, damit die Textfelder gleich lang werden?
    final JLabel lblName = new JLabel("Name/Bezeichnung:");
    final JLabel lblVorname = new JLabel("   Vorname: ");
    final JLabel lblOrtsteil = new JLabel("Ortsteil:");
    final JLabel lblStrasse = new JLabel("Straße:");
    final JLabel lblHausnummer = new JLabel("   Hausnummer: ");
    final JLabel lblHausnummerZusatz = new JLabel("   Zusatz: ");
    final JLabel lblPostfach = new JLabel("Postfach:");
    final JLabel lblNation = new JLabel("Nation:");
    final JLabel lblPLZ = new JLabel("   PLZ: ");
    final JLabel lblOrt = new JLabel("   Ort: ");
    final JLabel lblAbwAnschrift = new JLabel("");

    final int labelWidth = WIDTH_FIRST_COL;

    lblName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblOrtsteil.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblStrasse.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblPostfach.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblNation.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblAbwAnschrift.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    /*
     * Zeile: Optionale abweichende Anschrift
     */
    _abweichendeAnschrift       = new JCheckBox("abweichende Postanschrift ändern / neu erfassen");
    _abweichendeAnschrift.setName("Postanschrift ändern");

    // The checkbox row uses the same indent label and blank second cell as the invalid checkbox in
    // the section above.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] {lblAbwAnschrift, _abweichendeAnschrift}),
                                                  SammelAntragUtils.addBlankLabel()
                                                });

    /*
     * Zeile: Name, Vorname
     */

    _nachName         = new JTextField();
    _nachName.setName("Name/Bezeichnung");
    _nachName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));
    _vorName          = new JTextField();
    _vorName.setName("Vorname");
    _vorName.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 25, getFont().getSize()));
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblName, _nachName, lblVorname, _vorName }) });


    /*
     * Zeile: Ortsteil
     */

    _ortsteilField    = new JTextField();
    _ortsteilField.setName("Ortsteil");
    _ortsteilField.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblOrtsteil, _ortsteilField }) });

    /*
     * Zeile: Strasse, HausNr, Hausnr-Zus
     */

    _strasse           = new JTextField();
    _strasse.setName("Straße");
    _strasse.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 35, getFont().getSize()));
    _hausnummer        = new JTextField();
    _hausnummer.setName("Hausnummer");
    // House number is capped at 11 'W' widths, matching its limit of 11 characters; the suffix
    // gets 5 'W' widths against a limit of 3.
    _hausnummer.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 11, getFont().getSize()));
    _hausnummerZusatz  = new JTextField();
    _hausnummerZusatz.setName("Hausnummer-Zusatz");
    _hausnummerZusatz.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 5, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] {
      new FolderPanelBuilder.Split(new JComponent[] { lblStrasse, _strasse,
        lblHausnummer, _hausnummer,
        lblHausnummerZusatz, _hausnummerZusatz }) });

    /*
     * Zeile: Postfach
     */

    _postfach         = new JTextField();
    _postfach.setName("Postfach");
    _postfach.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblPostfach, _postfach }) });

    /*
     * Zeile: Nation, PLZ, Ort
     */

    _nationListComboboxModel       = createAndiCboModel(NationEnum.values(), NationEnum.class);

    _nationList                 = new JComboBox<>();
    _nationList.setModel(getNationListComboBoxModel());
    _nationList.setName("Nation");
    _nationList.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 7, getFont().getSize()));
    _plz          = new JTextField();
    // PLZ is sized through GuiUtils.setAllSizes with 7, whereas the other fields here only get a
    // maximum size.
    GuiUtils.setAllSizes(_plz, 7);
    _plz.setName("PLZ");

    _ort          = new JTextField();
    _ort.setName("Ort");
    _ort.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 50, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblNation, _nationList, lblPLZ, _plz, lblOrt, _ort }) });

    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " Antragsteller/in (abweichende postalische Anschrift) "));

    builder.addRow(new JComponent[] { buildPanel });
  }

  /*
   * Zeile: Namenszusätze
   */

  private void createNamenszusaetzePanel(final FolderPanelBuilder builder)
  {
    // Single-row section with the title and generation combos.
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("Namenszusaetze");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    final JLabel lblTitel = new JLabel("Titel:");
    final JLabel lblGeneration = new JLabel("   Generation: ");

    final int labelWidth = WIDTH_FIRST_COL;
    lblTitel.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    _nameTitel  = new JComboBox<>();
    _nameTitel.setName("Titel");
    _nameTitel.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 10, getFont().getSize()));
    // Same order as for the nation combo: the model field is assigned first and then read back
    // through getNameAlterComboBoxModel() when the combo's model is set.
    _nameAlterComboboxModel   = createAndiCboModel(Generation.values(), Generation.class);

    _nameAlter = new JComboBox<>();
    _nameAlter.setModel(getNameAlterComboBoxModel());
    _nameAlter.setName("Alter");
    _nameAlter.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('W') * 10, getFont().getSize()));

    // A trailing blank label fills the rest of the row after the generation combo.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblTitel, _nameTitel, lblGeneration, _nameAlter, SammelAntragUtils.addBlankLabel() }) });

    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " Namenszusätze "));

    builder.addRow(new JComponent[] { buildPanel });
  }

  /**
   * Erzeugt für einen (!) {@code SlaParameterEnum} das passende {@code AndiObjectComboBoxModel}
   *
   * @param enumValues
   *          - Werte des Typs T
   * @param clazz
   *          - {@code Class} des Typs T für Formatter
   * @param <T>
   *          - Basistyp des {@code SlaParameterEnum}
   *
   * @return {@code AndiObjectComboBoxModel<T>} für das JComboBox
   */
  private static <T extends SlaParameterEnum> AndiObjectComboBoxModel<T> createAndiCboModel(final T[] enumValues, final Class<T> clazz)
  {
    // Arrays.asList gives a fixed-size list view of the passed array; values() returns a new array
    // on each call, so no other code holds that array. The two boolean arguments are passed to
    // AndiObjectComboBoxModel unchanged, and the formatter below decides the text of each entry.
    final AndiObjectComboBoxModel<T> cboModel = new AndiObjectComboBoxModel<>(true, Arrays.asList(enumValues),
        new ObjectFormatter<T>(clazz)
        {

          @Override
          public String format(final T objectToFormat)
          {
            // Entries are shown by their fachCode, and null as an empty string, for example when
            // no entry is selected.
            if (objectToFormat != null)
              return objectToFormat.getFachCode();
            else
            return "";
          }
        },
        false);

    return cboModel;
  }

  /*
   * Zeile: Kontakt- und Bankdaten
   */

  private void createKontaktdatenPanel(final FolderPanelBuilder builder)
  {
    // Panel
    final JPanel buildPanel = new JPanel();
    // Largest section: info label, phone and e-mail rows, the e-mail checkbox, the bank-change
    // checkbox, tax office, bank and account holder rows, the Ja/Nein choice and the nested
    // measure bank panel, in that order.
    buildPanel.setName("Kontaktdaten");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // Labels
    final JLabel lblTelefon           = new JLabel("Telefon:");
    final JLabel lblTelefax           = new JLabel("   Telefax:");
    final JLabel lblEmail             = new JLabel("E-Mail:");
    final JLabel lblMobil             = new JLabel("   Mobil:");
    final JLabel lblFABez             = new JLabel("zuständiges Finanzamt:");
    final JLabel lblFANummer          = new JLabel("   Finanzamt-Nr.:");
    final JLabel lblBank              = new JLabel("   Bank: ");
    final JLabel lblKtoInhaber        = new JLabel("Ggf. Kontoinhaber (sofern abweichend von oben): Vollmacht unter 1.3 muss vor- bzw. beiliegen");
    final JLabel lblKtoInhaberNachname  = new JLabel("Name/Bezeichnung:");
    final JLabel lblKtoInhaberVorname   = new JLabel("   Vorname:");
    final JLabel lblIBAN              = new JLabel("IBAN:");
    final JLabel lblBIC               = new JLabel("   BIC: ");

    final int labelWidth = WIDTH_FIRST_COL;

    // Label Angaben nicht bearbeitbar
    _keineAngabeErforderlichLabel = SammelAntragUtils.addLongLabelFieldJustify(TexteSammelantrag.ANGABEN_NICHT_BEARBEITBAR.getText());
    // Built from TexteSammelantrag.ANGABEN_NICHT_BEARBEITBAR with an info icon, the bold
    // RuntimeUtils font and blue text; it stays in the layout unconditionally.
    _keineAngabeErforderlichLabel.setName("keine Angabe erforderlich Label");
    _keineAngabeErforderlichLabel.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
    _keineAngabeErforderlichLabel.setFont(RuntimeUtils.zeichensatzFett);
    _keineAngabeErforderlichLabel.setForeground(Color.BLUE);

    panelBuilder.addNonBaselineRow(new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] {
          _keineAngabeErforderlichLabel,
        }),
    });

    lblTelefon.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblEmail.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblFABez.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    // Labels that sit in the middle of a row (Telefax, Mobil, Finanzamt-Nr.) get 15 - 4 = 11 'm'
    // widths, narrower than the first-column labels.
    lblTelefax.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * (labelWidth - 4), getFont().getSize()));
    lblMobil.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * (labelWidth - 4), getFont().getSize()));
    lblFANummer.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * (labelWidth - 4), getFont().getSize()));
    lblIBAN.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblKtoInhaberNachname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblKtoInhaberVorname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * (labelWidth - 4), getFont().getSize()));

    /*
     * Zeile: Telefonnummer, Telefaxnummer
     */

    _telefon = new JTextField();
    _telefon.setName("Telefonnummer");
    _telefax = new JTextField();
    _telefax.setName("Telefaxnummer");

    // Contact fields are capped at 34 'm' widths, a little more than the 30-character limits for
    // phone and fax.
    _telefon.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _telefax.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblTelefon, _telefon, lblTelefax, _telefax }) });

    /*
     * Zeile: E-Mail, Mobil
     */

    _eMail = new JTextField();
    _eMail.setName("E-Mail");
    _mobil = new JTextField();
    _mobil.setName("Mobil");

    _eMail.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _mobil.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblEmail, _eMail, lblMobil, _mobil }) });

    /*
     * Checkbox: keine E-Mail-Adresse vorhanden
     */
    final JLabel lblEMailNichtVorhanden = new JLabel("");
    lblEMailNichtVorhanden.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    _eMailNichtVorhanden = new JCheckBox("keine E-Mail-Adresse vorhanden");
    _eMailNichtVorhanden.setName("keine E-Mail vorhanden");

    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { lblEMailNichtVorhanden, _eMailNichtVorhanden }),
        SammelAntragUtils.addBlankLabel()
    });

    // Blank non-baseline row that adds vertical space between the e-mail checkbox and the bank
    // section.
    panelBuilder.addNonBaselineRow(new JComponent[] { SammelAntragUtils.addBlankLabel() });

    /*
     * Optionale Bankdaten ändern / neu Erfassen checkbox
     */
    final JLabel lblBankdaten = new JLabel("");
    lblBankdaten.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    _changeFaAndBank       = new JCheckBox("Bankdaten ändern / neu erfassen");
    _changeFaAndBank.setName("Bankdaten ändern");

    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { lblBankdaten, _changeFaAndBank }),
        SammelAntragUtils.addBlankLabel()
    });

    /*
     * Zeile: Name FA, FA Nr und Searchlabel
     */
    _finanzamtBez    = new JTextField();
    _finanzamtBez.setName("zuständiges Finanzamt");
    // Tax office name and number both start disabled; nothing in this class enables them.
    _finanzamtBez.setEnabled(false);

    // The pattern "#" has no grouping separator and no fraction digits, so a number such as 2345
    // is shown as "2345", never as "2,345" or "2345.0".
    _finanzamtNr     = new JFormattedTextField(new DecimalFormat("#")); //$NON-NLS-1$
    _finanzamtNr.setName("Finanzamt-Nr.");
    _finanzamtNr.setEnabled(false);

    _finanzamtSearch = new JLabel();
    _finanzamtSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));
    // HTML tooltip that embeds the magnifier image through the URL returned by
    // FlaechenTableModelBase.getURLforImage; this class attaches no mouse listener to the label.
    _finanzamtSearch.setToolTipText("<html>Doppelklick auf das <image src=\"" + FlaechenTableModelBase.getURLforImage(ImageUtils.AndiImages.IMG_LUPE.getImagePath()) + "\" border=\"0\">-Symbol,<br>um ein Finanzamt zu suchen</html>");
    _finanzamtSearch.setFont(getFont());

    _finanzamtBez.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    // Width is four 'm' widths plus 5 pixels, for example 4 × 9 + 5 = 41 pixels with a 9-pixel
    // 'm', fitting the four digits of MAX_LENGTH_FINANZAMT_NR.
    _finanzamtNr.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 4 + 5, getFont().getSize()));

   panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblFABez, _finanzamtBez, lblFANummer, _finanzamtNr, _finanzamtSearch }) });

   /*
     * Zeile: Iban, BIC, Name Bank
     */

    _iban = new JTextField();
    _iban.setName("IBAN");
    _iban.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _bic = new JTextField();
    _bic.setName("BIC");
    _bic.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 11, getFont().getSize()));
    // BIC starts disabled here, while the IBAN field in the same row stays editable.
    _bic.setEnabled(false);

    _bankSearch        = new JLabel();
    _bankSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));
    _bankSearch.setToolTipText("<html>Doppelklicken auf das <image src=\"" + FlaechenTableModelBase.getURLforImage(ImageUtils.AndiImages.IMG_LUPE.getImagePath()) + "\" border=\"0\">-Symbol,<br>um eine Bank zu suchen</html>");
    _bankSearch.setFont(getFont());

    _bankname = new JTextField();
    _bankname.setName("Bank");
    _bankname.setEnabled(false);
    _bankname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 60, getFont().getSize()));

    // Row order is IBAN, BIC, search icon, then bank name, so the magnifier sits between BIC and
    // bank name.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblIBAN, _iban, lblBIC, _bic, _bankSearch, lblBank, _bankname }) });

    /*
     * Zeile: Kontoinhaber
     */

    _kontoInhaberNachname = new JTextField();
    _kontoInhaberNachname.setName("Kontoinhaber Nachname");
    _kontoInhaberNachname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _kontoInhaberVorname = new JTextField();
    _kontoInhaberVorname.setName("Kontoinhaber Vorname");
    _kontoInhaberVorname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));

    // The account holder notice gets a row of its own, followed by the row with the holder's name
    // and first name.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblKtoInhaber }) });
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { lblKtoInhaberNachname, _kontoInhaberNachname, lblKtoInhaberVorname, _kontoInhaberVorname }) });

    /*
     * Optionale Bankänderungen für Maßnahme
     */

    JLabel lblAbfrage           = new JLabel("<html>Die angegebene Bankverbindung gilt für alle beantragten Maßnahmen</html>");
    // Each radio button gets a component name so it can be told apart from the other named inputs.
    _massnahmeBankJa            = new JRadioButton("Ja");
    _massnahmeBankJa.setName("Bankverbindung Ja");
    _massnahmeBankNein          = new JRadioButton("Nein");
    _massnahmeBankNein.setName("Bankverbindung Nein");
    // ButtonSet groups the two radio buttons and carries its own name, "Bankdaten zu Maßnahmen".
    _massnahmeButtonSet         = new ButtonSet();
    _massnahmeButtonSet.setName("Bankdaten zu Maßnahmen");
    _massnahmeButtonSet.add(_massnahmeBankJa);
    _massnahmeButtonSet.add(_massnahmeBankNein);
    // This row and the next use the addRow overload without the boolean argument, unlike the other
    // rows in this class.
    panelBuilder.addRow(new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { _massnahmeBankJa, _massnahmeBankNein, lblAbfrage }) });

    // The nested measure bank panel is built separately and added as one row right below the
    // Ja/Nein choice.
    final JPanel buildPanelBank = createInternalMassnahmenBankPanel();
    panelBuilder.addRow(new JComponent[] { buildPanelBank });


    /* Ganzes Panel */
    buildPanel.setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " Kontakt- und Bankdaten "));
    // JPanel.add needs a Component, so ButtonSet is one; this puts it into the panel's component
    // tree after the rows added through the builder.
    buildPanel.add(_massnahmeButtonSet);

    builder.addRow(new JComponent[] { buildPanel });
}

private JPanel createInternalMassnahmenBankPanel()
{
    // Nested panel with two side-by-side lists of funding measures and a separate account holder,
    // IBAN, BIC and bank row for them.
    final JPanel buildPanel = new JPanel();
    buildPanel.setName("InternalMassnahmenBank");
    final FolderPanelBuilder panelBuilder = new FolderPanelBuilder(buildPanel, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);

    // Labels
    final JLabel lblBank               = new JLabel("   Bank: ");
    final JLabel lblKtoInhaber         = new JLabel("Ggf. Kontoinhaber (sofern abweichend von oben): Vollmacht unter 1.3 muss vor- bzw. beiliegen");
    final JLabel lblKtoInhaberNachname = new JLabel("Name/Bezeichnung:");
    final JLabel lblKtoInhaberVorname  = new JLabel("   Vorname: ");
    final JLabel lblIBAN               = new JLabel("IBAN:");
    final JLabel lblBIC                = new JLabel("   BIC: ");
    final JLabel lblMassnahmen         = new JLabel("<html>Liste der Fördermaßnahmen:</html>");
    final JLabel lblAuswahl            = new JLabel("<html>Ihre Auswahl:</html>");

    // Local width of 12 'm' units instead of WIDTH_FIRST_COL, applied only to the IBAN, notice and
    // account holder name labels.
    final int labelWidth = 12;

    lblIBAN.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblKtoInhaber.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));
    lblKtoInhaberNachname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * labelWidth, getFont().getSize()));

    // Fixed pixel bounds of 470 to 500 wide, independent of the font, so both list headings and
    // both list panes line up in two columns.
    lblMassnahmen.setMinimumSize(new Dimension(470, 15));
    lblMassnahmen.setMaximumSize(new Dimension(500, 15));
    lblAuswahl.setMinimumSize(new Dimension(470, 15));
    lblAuswahl.setMaximumSize(new Dimension(500, 15));

    // Keeps JList's default selection mode, which allows several entries, unlike the
    // single-selection list on the right.
    _massnahmenListe = new JList<ParamFoerderart>();
    _massnahmenListe.setName("Fördermaßnahmen");

    // Vertical scroll bar always shown, horizontal only when needed; the pane is fixed at 70
    // pixels high.
    final JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setName("page1_scrollPane");
    scrollPane.setMinimumSize(new Dimension(470, 70));
    scrollPane.setMaximumSize(new Dimension(500, 70));
    scrollPane.setViewportView(_massnahmenListe);

    // Lets the mouse wheel move the whole page while the list is disabled.
    scrollPane.addMouseWheelListener(new MouseWheelListener()
    {
      JScrollBar _verticalScrollBar;

      @Override
      public void mouseWheelMoved(final MouseWheelEvent e)
      {
        // The inner pane is reset to its top and the page scroll bar moves by (scrollAmount + page
        // block increment) × wheel rotation: scroll amount 3, block increment 10 and one notch
        // down (rotation 1) move it 13 down, one notch up moves it 13 up. While the list is
        // enabled this listener does nothing.
        if (!_massnahmenListe.isEnabled()) // ist die Liste deaktiviert, scrollt das Mausrad die gesamte Seite
        {
          scrollPane.getVerticalScrollBar().setValue(0);
          // Fetched from the parent on every event; the field only keeps the scroll bar read last.
          _verticalScrollBar = _parent.getVerticalScrollBar();
          _verticalScrollBar.setValue(_verticalScrollBar.getValue() + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());
        }
      }
    });

    _massnahmenAuswahl = new JList<String>();
    // Control-coloured background, matching paneAuswahl, marks this list apart from the measure
    // list on its left.
    _massnahmenAuswahl.setBackground(SystemColor.control);
    _massnahmenAuswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    final JScrollPane paneAuswahl = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    paneAuswahl.setName("page1_paneAuswahl");
    paneAuswahl.setMinimumSize(new Dimension(470, 70));
    paneAuswahl.setMaximumSize(new Dimension(500, 70));
    paneAuswahl.setBackground(SystemColor.control);
    paneAuswahl.setViewportView(_massnahmenAuswahl);

    paneAuswahl.addMouseWheelListener(new MouseWheelListener()
    {
      JScrollBar _verticalScrollBar;

      // Checks the size of the list model: with 5 or fewer entries the page moves by the same
      // (scrollAmount + blockIncrement) × rotation step as above, for example 13 up for amount 3,
      // increment 10 and rotation -1; with 6 or more entries this listener does nothing.
      @Override
      public void mouseWheelMoved(final MouseWheelEvent e)
      {
        // bei hoechstens 5 Eintraegen scrollt das Mausrad die gesamte Seite
        if (_massnahmenAuswahl.getModel().getSize() <= 5) {
          _verticalScrollBar = _parent.getVerticalScrollBar();
          _verticalScrollBar.setValue(_verticalScrollBar.getValue() + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());
        }
      }
    });

    // Every row of this panel starts with a three-space label as an indent; the headings and panes
    // each form a left and a right column.
    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), lblMassnahmen, new JLabel("   "), lblAuswahl }),
    });

    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), scrollPane, new JLabel("   "), paneAuswahl }),
    });

    _massnahmeKontoInhaberNachname = new JTextField();
    _massnahmeKontoInhaberNachname.setName("Kontoinhaber Nachname");
    _massnahmeKontoInhaberNachname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _massnahmeKontoInhaberVorname = new JTextField();
    _massnahmeKontoInhaberVorname.setName("Kontoinhaber Vorname");
    _massnahmeKontoInhaberVorname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));

    // The account holder notice row and the name row repeat the layout of the main bank section,
    // but with the measure-specific fields.
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), lblKtoInhaber }) });
    panelBuilder.addRow(false, new JComponent[] { new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), lblKtoInhaberNachname, _massnahmeKontoInhaberNachname, lblKtoInhaberVorname, _massnahmeKontoInhaberVorname }) });

    _massnahmeIban = new JTextField();
    _massnahmeIban.setName("IBAN");
    _massnahmeIban.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 34, getFont().getSize()));
    _massnahmeBic = new JTextField();
    _massnahmeBic.setName("BIC");
    // BIC is capped at 11 'm' widths, matching MAX_LENGTH_BIC of 11.
    _massnahmeBic.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 11, getFont().getSize()));

    _massnahmenBankSearch        = new JLabel();
    _massnahmenBankSearch.setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LUPE.getImagePath()));
    // This tooltip asks for a single click, whereas the tax office and main bank tooltips ask for
    // a double-click.
    _massnahmenBankSearch.setToolTipText("<html>Klicken Sie auf das <image src=\"" + FlaechenTableModelBase.getURLforImage(ImageUtils.AndiImages.IMG_LUPE.getImagePath()) + "\" border=\"0\">-Symbol,<br>um eine Bank zu suchen</html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    _massnahmenBankSearch.setFont(getFont());

    _massnahmeBankname = new JTextField();
    _massnahmeBankname.setName("Bank");
    _massnahmeBankname.setMaximumSize(new Dimension(getFontMetrics(getFont()).charWidth('m') * 60, getFont().getSize()));

    panelBuilder.addRow(false, new JComponent[] {
        new FolderPanelBuilder.Split(new JComponent[] { new JLabel("   "), lblIBAN, _massnahmeIban, lblBIC, _massnahmeBic, _massnahmenBankSearch, lblBank, _massnahmeBankname })
    });

    // Trennlabel
    final JLabel spacer = new JLabel("");
    // Spacer of at most 9999 × 2 pixels, a thin filler row at the bottom of the panel.
    spacer.setMaximumSize(new Dimension(9999, 2));
    panelBuilder.addNonBaselineRow(new JComponent[] { spacer });

    // gesamtes Panel

    buildPanel.setBorder(new TitledBorder(" Abweichende Bankverbindung "));

    // The panel gets a plain TitledBorder instead of setBigTitledBorder, so its heading differs
    // from the outer section headings.
    return buildPanel;
  }

  /**
   * Returns this panel itself, so the editor and its view are the same object.
   */
  public final JPanel getView()
  {
    return this;
  }

  // Antragsteller
  protected JTextField getNachname()
  {
    // Editable fields of the deviating postal address, all created in createAbwPostanschriftPanel.
    return _nachName;
  }

  protected JTextField getOrtsteilField()
  {
    return _ortsteilField;
  }

  protected JTextField getStrasse()
  {
    return _strasse;
  }

  protected JTextField getHausnummer()
  {
    return _hausnummer;
  }

  protected JTextField getHausnummerZusatz()
  {
    return _hausnummerZusatz;
  }
  protected JTextField getPostfach()
  {
    return _postfach;
  }

  protected JTextField getPlz()
  {
    return _plz;
  }

  protected JTextField getOrt()
  {
    return _ort;
  }

  // Unternehmen
  protected JLabel getNachnameUnternehmen()
  {
    // Returns the same label as getNachNameUnternehmen further down.
    return _nachNameUnternehmen;
  }

  protected JLabel getOrtsteilUnternehmenField()
  {
    return _ortsteilUnternehmenField;
  }

  protected JLabel getStrasseUnternehmenField()
  {
    return _strasseUnternehmenField;
  }

  protected JLabel getHausnummerUnternehmenField()
  {
    return _hausnummerUnternehmenField;
  }

  protected JLabel getHausnummerZusatzUnternehmenField()
  {
    return _hausnummerZusatzUnternehmenField;
  }

  protected JLabel getPlzUnternehmenField()
  {
    return _plzUnternehmenField;
  }

  protected JLabel getOrtUnternehmenField()
  {
    return _ortUnternehmenField;
  }

  protected JLabel getKeineAngabeErforderlichLabel()
  {
    return _keineAngabeErforderlichLabel;
  }

  protected JTextField getTelefon()
  {
    return _telefon;
  }

  protected JTextField getTelefax()
  {
    return _telefax;
  }

  protected JTextField getEMail()
  {
    return _eMail;
  }

  protected JCheckBox getEMailNichtVorhanden()
  {
    return _eMailNichtVorhanden;
  }

  protected JTextField getMobil()
  {
    return _mobil;
  }

  /**
   * Bank name field of the main bank row, which starts disabled.
   */
  protected JTextField getBankname()
  {
    return _bankname;
  }

  protected JTextField getIban()
  {
    return _iban;
  }

  protected JTextField getBic()
  {
    return _bic;
  }

  /**
   * Tax office fields are public, unlike the protected address and contact getters above.
   */
  public JTextField getFinanzamtBez()
  {
    return _finanzamtBez;
  }

  /**
   * The returned field is a JFormattedTextField with the pattern "#", typed here as JTextField.
   */
  public JTextField getFinanzamtNr()
  {
    return _finanzamtNr;
  }

  /**
   * Each of the following getters returns its MAX_LENGTH constant unchanged.
   */
  public int getMaxLengthKto()
  {
    return MAX_LENGTH_KTO;
  }

  public int getMaxLengthBlz()
  {
    return MAX_LENGTH_BLZ;
  }

  public int getMaxLengthBankname()
  {
    return MAX_LENGTH_BANKNAME;
  }

  public int getMaxLengthIBAN()
  {
    return MAX_LENGTH_IBAN;
  }


  public int getMaxLengthBIC()
  {
    return MAX_LENGTH_BIC;
  }

  public int getMaxLengthPlz()
  {
    return MAX_LENGTH_PLZ;
  }

  public int getMaxLengthFinanzAmtNr()
  {
    return MAX_LENGTH_FINANZAMT_NR;
  }

  public int getMaxLengthFinanzAmtBez()
  {
    return MAX_LENGTH_FINANZAMT_BEZ;
  }

  public int getMaxLengthTelefon()
  {
    return MAX_LENGTH_TELEFON;
  }

  public int getMaxLengthTelefax()
  {
    return MAX_LENGTH_TELEFAX;
  }

  public int getMaxLengthMobil()
  {
    return MAX_LENGTH_MOBIL;
  }

  public int getMaxLengthEmail()
  {
    return MAX_LENGTH_EMAIL;
  }

  public int getMaxLengthPostNachname()
  {
    return MAX_LENGTH_POST_NACHNAME;
  }

  public int getMaxLengthPostVorname()
  {
    return MAX_LENGTH_POST_VORNAME;
  }

  public int getMaxLengthPostBezeichnung()
  {
    return MAX_LENGTH_POST_BEZEICHNUNG;
  }

  public int getMaxLengthPostOrtsteil()
  {
    return MAX_LENGTH_POST_ORTSTEIL;
  }

  public int getMaxLengthPostStrasse()
  {
    return MAX_LENGTH_POST_STRASSE;
  }

  public int getMaxLengthPostHausnummer()
  {
    return MAX_LENGTH_POST_HAUSNUMMER;
  }

  public int getMaxLengthPostHausnummerZusatz()
  {
    return MAX_LENGTH_POST_HAUSNUMMER_ZUSATZ;
  }

  /**
   * Returns 5, the limit for the post box number.
   */
  public int getMaxLengthPostPostfach()
  {
    return MAX_LENGTH_POST_POSTFACH;
  }

  public int getMaxLengthPostOrt()
  {
    return MAX_LENGTH_POST_ORT;
  }

  public int getMaxLengthUnternehmenNachname()
  {
    return MAX_LENGTH_UNTERNEHMEN_NACHNAME;
  }

  public int getMaxLengthUnternehmenBezeichnung()
  {
    return MAX_LENGTH_UNTERNEHMEN_BEZEICHNUNG;
  }

  public int getMaxLengthUnternehmenOrtsteil()
  {
    return MAX_LENGTH_UNTERNEHMEN_ORTSTEIL;
  }

  public int getMaxLengthUnternehmenStrasse()
  {
    return MAX_LENGTH_UNTERNEHMEN_STRASSE;
  }

  public int getMaxLengthUnternehmenOrt()
  {
    return MAX_LENGTH_UNTERNEHMEN_ORT;
  }

  /**
   * Checkbox heading the editable deviating-address section.
   */
  public JCheckBox getAbweichendeAnschrift()
  {
    return _abweichendeAnschrift;
  }

  /**
   * Model holding all NationEnum values, built in createAbwPostanschriftPanel before the combo was
   * given it.
   */
  public AndiObjectComboBoxModel<NationEnum> getNationListComboBoxModel()
  {
    return _nationListComboboxModel;
  }

  public JComboBox<NationEnum> getNationList()
  {
    return _nationList;
  }

  public JLabel getNationUnternehmen()
  {
    return _nationUnternehmen;
  }

  public JComboBox<ParamTitel> getNameTitel()
  {
    return _nameTitel;
  }

  /**
   * Returned as JComboBox<?>; its model is the Generation model from getNameAlterComboBoxModel.
   */
  public JComboBox<?> getNameAlter()
  {
    return _nameAlter;
  }

  public AndiObjectComboBoxModel<Generation> getNameAlterComboBoxModel()
  {
    return _nameAlterComboboxModel;
  }

  public JTextField getKontoInhaberNachname()
  {
    return _kontoInhaberNachname;
  }

  public int getMaxLengthKtoInhaberNachname()
  {
    return MAX_LENGTH_KONTOINHABER_NACHNAME;
  }

  public JTextField getKontoInhaberVorname()
  {
    return _kontoInhaberVorname;
  }

  public int getMaxLengthKtoInhaberVorname()
  {
    return MAX_LENGTH_KONTOINHABER_VORNAME;
  }

  public JTextField getVorName()
  {
    return _vorName;
  }

  public JLabel getVorNameUnternehmen()
  {
    return _vorNameUnternehmen;
  }

  /**
   * Returns 120, the largest limit among these constants.
   */
  public int getMaxLengthVerantwortlicherLeiter()
  {
    return MAX_LENGTH_VERANTWORTLICHER_LEITER;
  }

  public JRadioButton getMassnahmeBankJa()
  {
    return _massnahmeBankJa;
  }

  public JRadioButton getMassnahmeBankNein()
  {
    return _massnahmeBankNein;
  }

  /**
   * Group holding the Ja and Nein radio buttons; it is also a component inside the contact panel.
   */
  public ButtonSet getMassnahmeButtonset()
  {
    return _massnahmeButtonSet;
  }

  public JTextField getMassnahmeKontoInhaberNachname()
  {
    return _massnahmeKontoInhaberNachname;
  }

  public JTextField getMassnahmeKontoInhaberVorname()
  {
    return _massnahmeKontoInhaberVorname;
  }

  public JTextField getMassnahmeBankname()
  {
    return _massnahmeBankname;
  }

  public JTextField getMassnahmeIban()
  {
    return _massnahmeIban;
  }

  public JTextField getMassnahmeBic()
  {
    return _massnahmeBic;
  }

  /**
   * Measure list on the left, holding ParamFoerderart entries with multiple selection.
   */
  public JList<ParamFoerderart> getMassnahmenListe()
  {
    return _massnahmenListe;
  }

  public JList<String> getMassnahmenAuswahl()
  {
    return _massnahmenAuswahl;
  }

  public int getMaxLengthUnternehmenVorname()
  {
    return MAX_LENGTH_UNTERNEHMEN_VORNAME;
  }

  /**
   * Returns a count of 'm' widths, not pixels; multiplied by charWidth('m') of the font it gives
   * the first-column label width, for example 15 × 9 = 135 pixels.
   */
  public int getWidthFirstCol()
  {
    return WIDTH_FIRST_COL;
  }

  /**
   * Same label as returned by getNachnameUnternehmen above.
   */
  public JLabel getNachNameUnternehmen()
  {
    return _nachNameUnternehmen;
  }

  /**
   * Magnifier labels next to tax office, main bank and measure bank fields.
   */
  public JLabel getFinanzamtSearch()
  {
    return _finanzamtSearch;
  }

  public JLabel getBankSearch()
  {
    return _bankSearch;
  }

  public JLabel getMassnahmenBankSearch()
  {
    return _massnahmenBankSearch;
  }

  public JLabel getNachNameVorhanden()
  {
    return _nachNameVorhanden;
  }

  /**
   * Replaces only the reference held in this field; the label already placed in the
   * existing-address section stays in the layout, and getNachNameVorhanden afterwards returns the
   * new label. The other Vorhanden setters below work the same way.
   */
  public void setNachNameVorhanden(final JLabel nachNameVorhanden)
  {
    _nachNameVorhanden = nachNameVorhanden;
  }

  public JLabel getVorNameVorhanden()
  {
    return _vorNameVorhanden;
  }

  public void setVorNameVorhanden(final JLabel vorNameVorhanden)
  {
    _vorNameVorhanden = vorNameVorhanden;
  }

  public JLabel getOrtsteilFieldVorhanden()
  {
    return _ortsteilFieldVorhanden;
  }

  public void setOrtsteilFieldVorhanden(final JLabel ortsteilFieldVorhanden)
  {
    _ortsteilFieldVorhanden = ortsteilFieldVorhanden;
  }

  public JLabel getStrasseVorhanden()
  {
    return _strasseVorhanden;
  }

  public void setStrasseVorhanden(final JLabel strasseVorhanden)
  {
    _strasseVorhanden = strasseVorhanden;
  }

  public JLabel getHausnummerVorhanden()
  {
    return _hausnummerVorhanden;
  }

  public void setHausnummerVorhanden(final JLabel hausnummerVorhanden)
  {

    _hausnummerVorhanden = hausnummerVorhanden;
  }

  public JLabel getHausnummerZusatzVorhanden()
  {
    return _hausnummerZusatzVorhanden;
  }

  public void setHausnummerZusatzVorhanden(final JLabel hausnummerZusatzVorhanden)
  {
    _hausnummerZusatzVorhanden = hausnummerZusatzVorhanden;
  }

  public JLabel getPostfachVorhanden()
  {
    return _postfachVorhanden;
  }

  public void setPostfachVorhanden(final JLabel postfachVorhanden)
  {
    _postfachVorhanden = postfachVorhanden;
  }

  public JLabel getNationListVorhanden()
  {
    return _nationListVorhanden;
  }

  public void setNationListVorhanden(final JLabel nationListVorhanden)
  {
    _nationListVorhanden = nationListVorhanden;
  }

  public JLabel getPlzVorhanden()
  {
    return _plzVorhanden;
  }

  public void setPlzVorhanden(final JLabel plzVorhanden)
  {
    _plzVorhanden = plzVorhanden;
  }

  public JLabel getOrtVorhanden()
  {
    return _ortVorhanden;
  }

  public void setOrtVorhanden(final JLabel ortVorhanden)
  {
    _ortVorhanden = ortVorhanden;
  }

  public JCheckBox getAbweichendeAnschriftUngueltig()
  {
    return _abweichendeAnschriftUngueltig;
  }

  /**
   * Like the setters above, this changes only the field reference, not the checkbox already placed
   * in the layout.
   */
  public void setAbweichendeAnschriftUngueltig(final JCheckBox abweichendeAnschriftUngueltig)
  {
    _abweichendeAnschriftUngueltig = abweichendeAnschriftUngueltig;
  }

  /**
   * Checkbox above the tax office and bank rows, created in createKontaktdatenPanel.
   */
  public JCheckBox getChangeFaAndBank()
  {
    return _changeFaAndBank;
  }
}
