/*
 * Controller for the first page of the collective application editor. initialize loads the
 * parameter export, fills the title combo box and the measure list, binds validation restrictions
 * and help IDs, and installs listeners. Most key listeners filter typed characters and cap field
 * lengths, while mouse listeners open the tax-office and bank search dialogs. putDataToGui copies
 * an AntragsdatenAndiGui into the widgets on the event thread, and readDataFromGui writes the
 * widget state back into the same object. setEditActive decides which widgets stay editable for
 * the current runtime variant. The fields bankCheckActive and abwBankCheckActive are shared by the
 * IBAN listeners and checkIban so that a syntax warning is not repeated until the field is edited
 * again.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Bankverbindung;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AdresseAbweichend;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmeBank;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.MassnahmenBank;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.enums.AenderungsKz;
import de.solvolia.sla.andi.schnittstellen.enums.Generation;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamSdvFoerderung;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamTitel;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.sammelantrag.page01.bank.BankSearchDialogController;
import de.solvolia.sla.client.andi.sammelantrag.page01.finanzamt.FinanzamtSearchDialogController;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements ActionListener so that the controller itself can be registered on the mobile field;
 * its actionPerformed has an empty body, so pressing Enter there has no effect.
 */
public class SammelAntragPage01Teil01EditorDPController extends
    GuiControllerWithRestrictionSupport<SammelAntragPage01Teil01Editor> implements ActionListener {

  /**
   * Panel description passed to every restriction connection and to the IBAN syntax check, so that
   * validation messages are attributed to page one.
   */
  final String _source = GuiPanelNames.SEITE01.getDescription();

  // *********************** Variablen ******************
  Parameterexport _parameter;
  /**
   * Set to true just before checkIban runs when the main IBAN field loses focus. It goes back to
   * false on every typed key in that field, after a failed check, and in putDataToGui. A valid
   * IBAN is therefore checked once and not re-checked on later focus changes until the user types
   * again.
   */
  boolean bankCheckActive = false;
  /**
   * Same gate as bankCheckActive, but for the measure IBAN field; checkIban resets both flags
   * after any failed check.
   */
  boolean abwBankCheckActive = false;
  /**
   * Last character accepted by the tax-office number key listener; it is stored before the length
   * limit is applied, so a digit that is then consumed is still recorded.
   */
  protected Character _keyCharFinanzamt;

  // *********************** Konstruktor ***************************

  public SammelAntragPage01Teil01EditorDPController(SammelAntragPage01Teil01Editor gui) {
    super(gui);
  }

  // *********************** Controller Methoden *******************

  @Override
  public void initialize() {
    // The base class is initialized first; after that, the order matters because
    // fillMassnahmenList reads _parameter, which must be loaded beforehand.
    super.initialize();
    _parameter = PersistenceManager.instance().getParameter();
    fillTitelBox();
    fillMassnahmenList(getGui().getMassnahmenListe());
    // Restrictions are connected only after the title and measure models exist, so the
    // revalidation at the end of setRestrictions sees the filled widgets.
    setRestrictions();
    createListeners();
    bindContextHelp();
  }

  protected Character getKeyCharFinanzamt() {
    return _keyCharFinanzamt;
  }

  protected void setKeyCharFinanzamt(Character keyChar) {
    this._keyCharFinanzamt = keyChar;
  }

  /**
   * Binds context-help IDs to widgets; several widgets share one ID, for example both name-suffix
   * combo boxes and both account-holder fields.
   */
  private void bindContextHelp() {
    JavaHelpUtils.bindContextHelp(getGui().getView(), ContextHelpIDs.SEITE01_ALLGEMEINEANGABEN.getText());
    JavaHelpUtils.bindContextHelp(getGui().getAbweichendeAnschrift(),
        ContextHelpIDs.SEITE01_ABWEICHENDEANSCHRIFT.getText());
    JavaHelpUtils.bindContextHelp(getGui().getNameTitel(), ContextHelpIDs.SEITE01_NAMENSZUSATZ.getText());
    JavaHelpUtils.bindContextHelp(getGui().getNameAlter(), ContextHelpIDs.SEITE01_NAMENSZUSATZ.getText());
    JavaHelpUtils.bindContextHelp(getGui().getTelefon(), ContextHelpIDs.SEITE01_TELEFON.getText());
    JavaHelpUtils.bindContextHelp(getGui().getTelefax(), ContextHelpIDs.SEITE01_TELEFAX.getText());
    JavaHelpUtils.bindContextHelp(getGui().getEMail(), ContextHelpIDs.SEITE01_EMAIL.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMobil(), ContextHelpIDs.SEITE01_MOBIL.getText());
    // The help ID is bound to the parent container of the bank name field, covering the contact
    // and bank panel; the bank name field itself gets its own ID further down.
    JavaHelpUtils.bindContextHelp(getGui().getBankname().getParent(),
        ContextHelpIDs.SEITE01_KONTAKTUNDBANKDATEN.getText());
    JavaHelpUtils.bindContextHelp(getGui().getKontoInhaberNachname(),
        ContextHelpIDs.SEITE01_KONTOINHABER.getText());
    JavaHelpUtils.bindContextHelp(getGui().getKontoInhaberVorname(),
        ContextHelpIDs.SEITE01_KONTOINHABER.getText());
    JavaHelpUtils.bindContextHelp(getGui().getChangeFaAndBank(),
        ContextHelpIDs.SEITE01_BANKNAME.getText());
    JavaHelpUtils.bindContextHelp(getGui().getBankname(), ContextHelpIDs.SEITE01_BANKNAME.getText());
    JavaHelpUtils.bindContextHelp(getGui().getIban(), ContextHelpIDs.SEITE01_IBAN.getText());
    JavaHelpUtils.bindContextHelp(getGui().getBic(), ContextHelpIDs.SEITE01_BIC.getText());
    JavaHelpUtils.bindContextHelp(getGui().getFinanzamtBez(),
        ContextHelpIDs.SEITE01_FINANZAMTBEZ.getText());
    JavaHelpUtils.bindContextHelp(getGui().getFinanzamtNr(), ContextHelpIDs.SEITE01_FINANZAMTNR.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeBankJa(),
        ContextHelpIDs.SEITE01_MASSNAHMEBANK.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeBankNein(),
        ContextHelpIDs.SEITE01_MASSNAHMEBANK.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmenAuswahl(),
        ContextHelpIDs.SEITE01_MASSNAHMEBANK.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmenListe(),
        ContextHelpIDs.SEITE01_MASSNAHMELIST.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeKontoInhaberNachname(),
        ContextHelpIDs.SEITE01_MASSNAHMEKONTOINHABER.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeKontoInhaberVorname(),
        ContextHelpIDs.SEITE01_MASSNAHMEKONTOINHABER.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeBankname(),
        ContextHelpIDs.SEITE01_MASSNAHMEBANKNAME.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeIban(),
        ContextHelpIDs.SEITE01_MASSNAHMEIBAN.getText());
    JavaHelpUtils.bindContextHelp(getGui().getMassnahmeBic(),
        ContextHelpIDs.SEITE01_MASSNAHMEBIC.getText());
  }

  /**
   * Builds the selectable measure list. It copies the funding types from the parameter export and
   * drops every type whose code is in the AUM child list, comparing case-insensitively. It then
   * drops every type that has no matching SDV funding entry (by ArkosParameterBez) and sorts the
   * rest by code. Example: codes A, B, C, child list {b}, SDV entries {A}; B is removed first, C
   * is removed next, leaving [A].
   */
  private void fillMassnahmenList(@SuppressWarnings("hiding") JList<ParamFoerderart> massnahmenList) {
    final JList<ParamFoerderart> massnahmenListe = massnahmenList;
    // Copying into new Vectors keeps the removals below from touching the lists held by the
    // parameter export.
    Vector<ParamFoerderart> foerderArtBankList = new Vector<>(_parameter.getParamFoerderartListe()
        .getParamFoerderart());
    Vector<ParamSdvFoerderung> foerderSdvList = new Vector<>(_parameter.getParamSdvFoerderungListe()
        .getParamSdvFoerderung());

    // Liste der zu loeschenden Eintraege
    List<ParamFoerderart> foerderArtRemoveList = new ArrayList<ParamFoerderart>();
    // fill list with remove parameters
    List<String> foerderArtAumChildsList = _parameter.getParamFoerdGruppeListe()
        .getParamFoerderartaumChildsList();
    // For each child code only the first funding type with that code is collected, because of the
    // break.
    for (String fartInList : foerderArtAumChildsList) {
      for (ParamFoerderart paramNeu : foerderArtBankList) {
        if (paramNeu.getFoerderartFachCode().equalsIgnoreCase(fartInList)) {
          foerderArtRemoveList.add(paramNeu);
          // this parameter was found in the remove list
          break;
        }
      }
    }
    // remove not valid foerderart from list
    foerderArtBankList.removeAll(foerderArtRemoveList);

    // Jetzt SDVFLAECHEN
    for (ParamFoerderart paramNeu : foerderArtBankList) {
      // Reset for each funding type; it becomes true once any SDV entry names this type's code.
      boolean isInSdvList = false;
      for (ParamSdvFoerderung inListSdv : foerderSdvList) {
        if (inListSdv.getArkosParameterBez().equalsIgnoreCase(paramNeu.getFoerderartFachCode())) {
          isInSdvList = true;
          break;
        }
      }
      if (!isInSdvList) {
        // The remove list still holds the child-list entries from the first pass; removing them a
        // second time has no effect because they are already gone.
        foerderArtRemoveList.add(paramNeu);
      }
    }

    foerderArtBankList.removeAll(foerderArtRemoveList);
    // sort the foerderArtBankList
    Collections.sort(foerderArtBankList, new Comparator<ParamFoerderart>() {
      /*
       * (non-Javadoc)
       * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
       */
      @Override
      public int compare(ParamFoerderart compare1, ParamFoerderart compare2) {
        // Sorting uses case-sensitive compareTo, while the filtering above compares
        // case-insensitively.
        return (compare1.getFoerderartFachCode().compareTo(compare2.getFoerderartFachCode()));
      }
    });

    // A DefaultComboBoxModel also implements ListModel, which is why it can back this JList.
    DefaultComboBoxModel<ParamFoerderart> boxModel = new DefaultComboBoxModel<>(foerderArtBankList);

    massnahmenListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Replaces click behaviour with toggling. A plain click calls setSelectionInterval(i, i),
    // which removes i if it is selected and adds it otherwise, so no Ctrl key is needed for
    // multiple selection. Example: with {0, 2} selected, clicking 2 leaves {0}, and then clicking
    // 1 gives {0, 1}. Programmatic setSelectedIndex calls go through the same toggle.
    massnahmenListe.setSelectionModel(new DefaultListSelectionModel() {

      @Override
      public void setSelectionInterval(int index0, int index1) {
        if (isSelectedIndex(index0)) {
          super.removeSelectionInterval(index0, index1);
        } else {
          super.addSelectionInterval(index0, index1);
        }
      }

    });

    massnahmenListe.setModel(boxModel);
    // die Ereignisse auswerten in der MassnahmenListe
    massnahmenListe.addListSelectionListener(new MyListSelectionListener());
    massnahmenListe.setCellRenderer(new DefaultListCellRenderer() {

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        // Entries are shown as "code: description"; any other value falls back to the default
        // rendering.
        if (value instanceof ParamFoerderart) {
          ParamFoerderart foerderArtBank = (ParamFoerderart) value;
          return super.getListCellRendererComponent(list, foerderArtBank.getFoerderartFachCode() + ": "
              + foerderArtBank.getFoerderartBez(), index, isSelected, cellHasFocus);
        } else {
          return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
      }
    });
  }

  /**
   * Fills the title combo box from the parameter export, sorted by display text (TitelBez), and
   * renders only that text. It fetches the parameter export itself instead of using _parameter.
   */
  private void fillTitelBox() {
    JComboBox<ParamTitel> titelBox = getGui().getNameTitel();

    Parameterexport parameter = PersistenceManager.instance().getParameter();
    Vector<ParamTitel> titelList = new Vector<>(parameter.getParamTitelListe().getParamTitel());

    Collections.sort(titelList, new Comparator<ParamTitel>() {
      /*
       * (non-Javadoc)
       * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
       */
      @Override
      public int compare(ParamTitel compare1, ParamTitel compare2) {
        // Case-sensitive ordering by display text; readDataFromGuiNamenszusaetze treats whatever
        // ends up at index 0 as "no title".
        return (compare1.getTitelBez().compareTo(compare2.getTitelBez()));
      }
    });

    DefaultComboBoxModel<ParamTitel> boxModel = new DefaultComboBoxModel<>(titelList);
    titelBox.setModel(boxModel);
    titelBox.setRenderer(new DefaultListCellRenderer() {

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        if (value instanceof ParamTitel) {
          ParamTitel titelParam = (ParamTitel) value;
          return super.getListCellRendererComponent(list, titelParam.getTitelBez(), index, isSelected,
              cellHasFocus);
        } else {
          return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
      }
    });
  }

  /**
   * add Restrictions
   */
  private void setRestrictions() {
    addPostanschriftRestrictions();
    addKontaktdatenRestrictions();
    addBankverbindungRestrictions();
    addMassnahmenBankRestrictions();
    // The cast requires the editor to be a JPanel; a different GUI type would throw a
    // ClassCastException here.
    revalidateRestrictions((JPanel) getGui());
  }

  /**
   * Postal-address fields for the alternative address; surname or company name, street, postcode
   * and city are bound to PFLICHTFELD restrictions, and the rest to optional or length
   * restrictions.
   */
  private void addPostanschriftRestrictions() {
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_50_NAME_FIRMA,
        getGui().getNachname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_VORNAME_MAX50,
        getGui().getVorName(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_ORTSTEIL_MAX50,
        getGui().getOrtsteilField(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TEXT_1BIS50,
        getGui().getStrasse(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_SD_HAUSNR,
        getGui().getHausnummer(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_SD_HAUSNR_ZUSATZ,
        getGui().getHausnummerZusatz(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_SD_POSTFACH,
        getGui().getPostfach(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_PLZ,
        getGui().getPlz(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_ORT_MIN1MAX50,
        getGui().getOrt(), _source);
  }

  private void addKontaktdatenRestrictions() {
    // Telephone and fax share the same optional-telephone restriction.
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.OPTIONAL_FELD_TELEFON,
        getGui().getTelefon(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.OPTIONAL_FELD_TELEFON,
        getGui().getTelefax(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_EMAIL,
        getGui().getEMail(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.OPTIONAL_FELD_MOBIL,
        getGui().getMobil(), _source);
    // Although grouped with contact data, the tax-office name and number are bound here too.
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_TEXT_BIS64,
        getGui().getFinanzamtBez(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_FINANZAMTNR,
        getGui().getFinanzamtNr(), _source);
  }

  private void addBankverbindungRestrictions() {
    // Bank name, IBAN and BIC of the default account are bound to PFLICHTFELD restrictions, and
    // the holder names only to a 50-character limit.
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60,
        getGui().getBankname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_TEXT_BIS50,
        getGui().getKontoInhaberNachname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_TEXT_BIS50,
        getGui().getKontoInhaberVorname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_IBAN,
        getGui().getIban(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_BIC,
        getGui().getBic(), _source);
  }

  private void addMassnahmenBankRestrictions() {
    // The yes/no button set for the separate measure account is bound as a mandatory option group,
    // alongside the same bank restrictions used for the default account.
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
        getGui().getMassnahmeButtonset(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_TEXT_1BIS60,
        getGui().getMassnahmeBankname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_TEXT_BIS50,
        getGui().getMassnahmeKontoInhaberNachname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.FELD_TEXT_BIS50,
        getGui().getMassnahmeKontoInhaberVorname(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_IBAN,
        getGui().getMassnahmeIban(), _source);
    AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_SD_BIC,
        getGui().getMassnahmeBic(), _source);
  }

  /**
   * Installs all widget listeners, grouped by panel section, plus the handler for the "no e-mail"
   * checkbox.
   */
  private final void createListeners() {
    getGui().getMobil().addActionListener(this);
    addChangeDataListener();
    addPostanschriftListener();
    addBankverbindungListener();
    addMassnahmenBankListener();
    addFinanzamtListener();
    addKommunikationsListener();
    // Ticking "no e-mail" while the address field has text asks whether to discard it. "Ja" clears
    // and disables the field; any other answer unticks the box again. Ticking with an empty field
    // clears and disables it straight away. Unticking clears the field and enables it.
    getGui().getEMailNichtVorhanden().addActionListener(new ActionListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      @Override
      public void actionPerformed(ActionEvent e) {
        if (getGui().getEMailNichtVorhanden().isSelected()) {
          if (getGui().getEMail().getText().trim().length() > 0) {
            Object[] options = { "Ja", "Nein" };

            // showOptionDialog returns the index of the chosen option, or -1 if the dialog is
            // closed, so closing it is handled like "Nein", which is also the default button.
            int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance()
                .getAppMainFrame(),
                TexteAllgemein.MOECHTEN_SIE_ANGABEN_ZUR_MAILADRESSE_VERWERFEN.getText(),
                "Eingaben löschen",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

            if (choice == 0) {
              getGui().getEMail().setText(null);
              getGui().getEMail().setEnabled(false);
            } else {
              getGui().getEMailNichtVorhanden().setSelected(false);
            }
          } else {
            getGui().getEMail().setText(null);
            getGui().getEMail().setEnabled(false);
          }
        } else {
          getGui().getEMail().setText(null);
          getGui().getEMail().setEnabled(true);
        }
      }
    });
  }

  /**
   * Consuming a KEY_TYPED event stops the text component from inserting the character; the key
   * listeners use this to enforce maximum lengths.
   */
  void consumeKeyEvent(KeyEvent e) {
    e.consume();
  }

  /**
   * Toggles the editability of the default bank data with the change checkbox. The first time the
   * box is ticked, the shared PlausibilitySammelantrag flag is set; nothing in this class sets it
   * back to false.
   */
  private void addChangeDataListener() {
    getGui().getChangeFaAndBank().addActionListener(new ActionListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      @Override
      public void actionPerformed(ActionEvent e) {
        if (!PlausibilitySammelantrag.ishasCheckedChangeBank() && getGui().getChangeFaAndBank().isSelected()) {
          PlausibilitySammelantrag.setHasCheckedChangeBank(true);
        }
        setBankdatenEnabled(getGui().getChangeFaAndBank().isSelected());
      }
    });
  }

  /**
   * Only the IBAN and the account-holder names follow the checkbox; the bank name and BIC are
   * filled through the bank search dialog, whose triggers check the same checkbox.
   */
  void setBankdatenEnabled(boolean isChange) {
    getGui().getIban().setEnabled(isChange);
    getGui().getKontoInhaberNachname().setEnabled(isChange);
    getGui().getKontoInhaberVorname().setEnabled(isChange);
  }

  /**
   * Unticking the alternative-address checkbox while any address field has content asks whether to
   * discard it. "Ja" disables and clears the fields. Any other answer re-ticks the box and keeps
   * the fields enabled. Unticking with empty fields simply disables them, and ticking enables
   * them.
   */
  private void addPostanschriftListener() {
    getGui().getAbweichendeAnschrift().addActionListener(new ActionListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      @Override
      public void actionPerformed(ActionEvent e) {
        if (!getGui().getAbweichendeAnschrift().isSelected()) {
          if (checkAbwAnschriftHasValues()) {
            Object[] options = { "Ja", "Nein" };

            int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance()
                .getAppMainFrame(),
                TexteAllgemein.MOECHTEN_SIE_ANGABEN_ZUR_ABWEICHENDEN_ANSCHRIFT_VERWERFEN.getText(),
                "Eingaben löschen",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

            if (choice == 0) {
              // Angaben zur abw Postanschrift verwerfen: Felder deaktivieren und leeren
              setPostanschriftEnabled(false);
            } else {
              // wenn nicht verworfen wird, wird der Haken automatisch wieder gesetzt.
              getGui().getAbweichendeAnschrift().setSelected(true);
              setPostanschriftEnabled(true);
              // checkStrassePostfach acts only while both the street and postbox fields are
              // enabled, so after the fields are disabled the call at the end leaves the colours
              // unchanged.
              checkStrassePostfach();
            }
          } else {
            // Nein Dann die Felder deaktivieren
            setPostanschriftEnabled(false);
          }
        } else {
          setPostanschriftEnabled(true);
        }
        // die Markierung von Strasse / Postfach muss sich immer bei setzen / enablen aendern
        checkStrassePostfach();
      }
    });
    getGui().getNachname().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // Surname or company name accepts keys that pass any of the listed checks, including
        // ampersand, brace and slash. Example: with a maximum of 50 and 50 characters already
        // present, a typed letter is consumed.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsKaufmUnd(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBrace(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSlash(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)) {
          if (getGui().getNachname().getText().length() >= getGui().getMaxLengthPostNachname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }

      }
    });
    getGui().getVorName().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // First name accepts the same keys as the surname field except ampersand and braces.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsSlash(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)) {
          if (getGui().getVorName().getText().length() >= getGui().getMaxLengthPostVorname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });

    getGui().getOrtsteilField().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // For the district field, a key is rejected if the number check matches or the
        // string-field check fails, so digits are refused even when the string check would allow
        // them.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || !FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode)) {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        } else {
          if (getGui().getOrtsteilField().getText().length() >= getGui().getMaxLengthPostOrtsteil()) {
            consumeKeyEvent(e);
          }
        }
      }
    });
    getGui().getStrasse().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
        // Refreshing on key release, not on key typed, lets the highlighting see the text after
        // the character has been inserted.
        checkStrassePostfach();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode)) {
          if (getGui().getStrasse().getText().length() >= getGui().getMaxLengthPostStrasse()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getHausnummer().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
        checkStrassePostfach();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // House number accepts only keys passing the number or hyphen check.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)) {
          if (getGui().getHausnummer().getText().length() >= getGui().getMaxLengthPostHausnummer()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getHausnummerZusatz().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
        checkStrassePostfach();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // Immer alles klein Schreiben
        getGui().getHausnummerZusatz()
            .setText(getGui().getHausnummerZusatz().getText().toLowerCase());

        // The house-number suffix accepts letters and hyphens only.
        if (FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)) {
          if (getGui().getHausnummerZusatz().getText().length() >= getGui().getMaxLengthPostHausnummerZusatz()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getHausnummerZusatz().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {

        // Lower-cases the suffix on focus loss, which also covers the last character typed, since
        // keyTyped lower-cases only the earlier text.
        if (getGui().getHausnummerZusatz().getText().trim().length() > 0) {
          // immer klein schreiben
          getGui().getHausnummerZusatz()
              .setText(getGui().getHausnummerZusatz().getText().toLowerCase());
        }

      }
    });
    getGui().getPostfach().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
        checkStrassePostfach();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The postbox accepts only keys that pass the number check.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
          if (getGui().getPostfach().getText().length() >= getGui().getMaxLengthPostPostfach()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getPlz().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        // Upper-cases a non-blank postcode on focus loss; letters are accepted while typing, so
        // mixed case is normalised here.
        if (getGui().getPlz().getText().trim().length() > 0) {
          // Immer Gross schreiben
          getGui().getPlz().setText(getGui().getPlz().getText().toUpperCase());
        }
      }
    });
    getGui().getPlz().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The postcode letter test uses only the stored key code, unlike the other letter checks,
        // which also receive the event.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.checkKeyCodeForLetter(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)) {
          if (getGui().getPlz().getText().length() >= getGui().getMaxLengthPlz()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getOrt().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // City accepts keys that pass the string-field check but not the number check, so digits
        // are refused.
        if (FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode)
            && !FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
          if (getGui().getOrt().getText().length() >= getGui().getMaxLengthPostOrt()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    // ########################################### FOCUSEVENTS

    getGui().getStrasse().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
       */
      @Override
      public void focusGained(FocusEvent e) {
        // Street and postbox refresh the highlighting on both focus gain and loss, while house
        // number and suffix refresh only on focus gain; their key-release handlers cover edits.
        checkStrassePostfach();
      }

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        checkStrassePostfach();
      }
    });

    getGui().getHausnummer().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
       */
      @Override
      public void focusGained(FocusEvent e) {
        checkStrassePostfach();
      }
    });
    getGui().getHausnummerZusatz().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
       */
      @Override
      public void focusGained(FocusEvent e) {
        checkStrassePostfach();
      }
    });
    getGui().getPostfach().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
       */
      @Override
      public void focusGained(FocusEvent e) {
        checkStrassePostfach();
      }

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        checkStrassePostfach();
      }
    });
  }

  /**
   * Enables or disables every alternative-address widget. Disabling also clears all texts and
   * deselects the nation, so turning the section off discards its data and
   * checkAbwAnschriftHasValues then finds the text fields empty.
   */
  void setPostanschriftEnabled(boolean enabled) {

    getGui().getNachname().setEnabled(enabled);
    getGui().getVorName().setEnabled(enabled);
    getGui().getOrtsteilField().setEnabled(enabled);
    getGui().getStrasse().setEnabled(enabled);
    getGui().getHausnummer().setEnabled(enabled);
    getGui().getHausnummerZusatz().setEnabled(enabled);
    getGui().getPostfach().setEnabled(enabled);
    getGui().getNationList().setEnabled(enabled);
    getGui().getPlz().setEnabled(enabled);
    getGui().getOrt().setEnabled(enabled);

    if (!enabled) {
      getGui().getNachname().setText("");
      getGui().getVorName().setText("");
      getGui().getOrtsteilField().setText("");
      getGui().getStrasse().setText("");
      getGui().getHausnummer().setText("");
      getGui().getHausnummerZusatz().setText("");
      getGui().getPostfach().setText("");
      getGui().getNationList().setSelectedIndex(-1);
      getGui().getPlz().setText("");
      getGui().getOrt().setText("");
    }
  }

  /**
   * Opens the tax-office search with the current number as preselection and sets the help ID for
   * the dialog first. When showDialog returns and the dialog was confirmed, the number and name
   * are written back. The name is written only when a number came back, and then even if the name
   * itself is null.
   */
  void openSearchDialogFinanzamt(final String preSelection) {
    FinanzamtSearchDialogController controller = new FinanzamtSearchDialogController(preSelection);
    // die Kontexthilfe für den dialog einbinden
    ClientApplicationContext.instance()
        .getHelpContext().setCurrentID(ContextHelpIDs.SEITE01_FINANZAMTBEZ.getText());
    controller.getDialogGui().showDialog();
    if (controller.isConfirm()) {
      // Data is received
      if (controller.getFaNummer() != null) {
        getGui().getFinanzamtNr().setText(controller.getFaNummer().toString());
      }
      // Wem nun die Bezeichnung und die Nummer zur Verfuegung gestellt worden sind muss auch eintragen
      // werden.
      if (controller.getFaNummer() != null) {
        getGui().getFinanzamtBez().setText(controller.getFaBezeichnung());
      }
    }
  }

  private void addFinanzamtListener() {
    // The search button needs a double click, while the number and name fields react to a single
    // click. All three react only while the change checkbox is ticked and pass the current number
    // as preselection.
    getGui().getFinanzamtSearch().addMouseListener(new MouseAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
       */
      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected() && e.getClickCount() == 2) {
          openSearchDialogFinanzamt(getGui().getFinanzamtNr().getText().trim());
        }
      }
    });

    getGui().getFinanzamtNr().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected()) {
          openSearchDialogFinanzamt(getGui().getFinanzamtNr().getText().trim());
        }
      }
    });

    getGui().getFinanzamtBez().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected()) {
          openSearchDialogFinanzamt(getGui().getFinanzamtNr().getText().trim());
        }
      }
    });
    getGui().getFinanzamtNr().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {

        // The tax-office number accepts digits only; each accepted digit is remembered through
        // setKeyCharFinanzamt before the length check.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)) {
          setKeyCharFinanzamt(e.getKeyChar());
          if (getGui().getFinanzamtNr().getText().length() >= getGui().getMaxLengthFinanzAmtNr()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });

    getGui().getFinanzamtBez().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The tax-office name accepts keys passing the string-field check, up to the GUI's maximum
        // length.
        if (FieldCheckUtils.fieldCheckForStringField(e, _intActKeyCode)) {
          if (getGui().getFinanzamtBez().getText().length() >= getGui().getMaxLengthFinanzAmtBez()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
  }

  /**
   * Telephone, fax and mobile accept digits, hyphens and slashes only, each with its own maximum
   * length from the GUI; the e-mail field uses a dedicated e-mail key check.
   */
  private void addKommunikationsListener() {
    getGui().getTelefon().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSlash(e, _intActKeyCode)) {
          if (getGui().getTelefon().getText().length() >= getGui().getMaxLengthTelefon()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getTelefax().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSlash(e, _intActKeyCode)) {
          if (getGui().getTelefax().getText().length() >= getGui().getMaxLengthTelefax()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getMobil().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSlash(e, _intActKeyCode)) {
          if (getGui().getMobil().getText().length() >= getGui().getMaxLengthMobil()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });

    getGui().getEMail().addKeyListener(new KeyListener() {

      Integer _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.checkKeyCodeForEmail(e, _intActKeyCode)) {
          if (getGui().getEMail().getText().length() >= getGui().getMaxLengthEmail()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });

  }

  /**
   * Shared by the default and the measure bank sections: isMassnahmeBank selects which BIC and
   * bank-name fields receive the result. On confirmation the BIC and name are written
   * independently, each only when not null; the current BIC is the preselection.
   */
  void openSearchDialogBank(final boolean isMassnahmeBank, final String preSelection) {
    BankSearchDialogController controller = new BankSearchDialogController(preSelection);
    // die Kontexthilfe für den dialog einbinden
    ClientApplicationContext.instance()
        .getHelpContext().setCurrentID(ContextHelpIDs.SEITE01_BIC.getText());
    controller.getDialogGui().showDialog();
    if (controller.isConfirm()) {
      // Data is received
      // Wem nun die Bic und die Bankbezeichnung zur Verfuegung gestellt worden sind muss auch eintragen
      // werden.
      if (controller.getBankBic() != null) {
        if (isMassnahmeBank) {
          getGui().getMassnahmeBic().setText(controller.getBankBic().toString());
        } else {
          getGui().getBic().setText(controller.getBankBic().toString());
        }
      }
      if (controller.getBankName() != null) {
        if (isMassnahmeBank) {
          getGui().getMassnahmeBankname().setText(controller.getBankName());
        } else {
          getGui().getBankname().setText(controller.getBankName());
        }
      }
    }
  }

  private void addBankverbindungListener() {
    // The default-bank search follows the tax-office rules: a double click on the search button,
    // or a single click on the BIC or bank name, and only while the change checkbox is ticked.
    getGui().getBankSearch().addMouseListener(new MouseAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
       */
      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected() && e.getClickCount() == 2) {
          openSearchDialogBank(false, getGui().getBic().getText().trim());
        }
      }
    });

    getGui().getBic().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected()) {
          openSearchDialogBank(false, getGui().getBic().getText().trim());
        }
      }
    });

    getGui().getBankname().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getChangeFaAndBank().isSelected()) {
          openSearchDialogBank(false, getGui().getBic().getText().trim());
        }
      }
    });
    getGui().getBankname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The bank name accepts digits, letters, hyphens and spaces; further accepted keys are
        // consumed when the length equals the maximum.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)) {
          if (getGui().getBankname().getText().length() == getGui().getMaxLengthBankname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getKontoInhaberNachname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // Account-holder names additionally accept dots; the limit test compares for equality with
        // the maximum length.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)) {
          if (getGui().getKontoInhaberNachname().getText().length() == getGui()
              .getMaxLengthKtoInhaberNachname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }

      }
    });

    getGui().getKontoInhaberVorname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)) {

          if (getGui().getKontoInhaberVorname().getText().length() == getGui()
              .getMaxLengthKtoInhaberVorname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }

      }
    });

    getGui().getIban().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // Because && binds tighter than ||, this reads as digit OR (letter AND not a special
        // character), the same grouping the measure IBAN listener writes with explicit
        // parentheses.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            && !FieldCheckUtils.checkKeyEventForSonderzeichen(e)) {
          if (getGui().getIban().getText().length() == getGui().getMaxLengthIBAN()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE);
        }
        // Every typed key, accepted or not, re-arms the check so that the next focus loss
        // validates the IBAN again.
        bankCheckActive = false;
      }
    });
    getGui().getIban().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        // The IBAN is upper-cased before validation, so lower-case letters typed by the user reach
        // checkIban in upper case.
        getGui().getIban().setText(getGui().getIban().getText().toUpperCase());
        if (!bankCheckActive) {
          bankCheckActive = true;
          checkIban("Bankverbindung", getGui().getIban().getText(), bankCheckActive);
        }

      }
    });

    getGui().getBic().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The BIC accepts digits and letters only; lower-case input is upper-cased on focus loss
        // below.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)) {
          if (getGui().getBic().getText().length() == getGui().getMaxLengthBIC()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht
        }
      }
    });
    // noch die FocusListener

    getGui().getBic().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        getGui().getBic().setText(getGui().getBic().getText().toUpperCase());
      }
    });
  }

  /**
   * Feldinhalt links mit Nullen auffuellen bis zur notwendigen Stellenanzahl
   * 
   * @param field
   * @param maxlength
   */
  void fillStringWithZeros(JTextField field, int maxlength) {
    // Left-pads the trimmed text with zeros up to maxlength. Example: "42" with maxlength 5 runs
    // the loop for counts 0 to 2, giving "000", and the field becomes "00042". Empty text, or text
    // already at or above maxlength, is left unchanged.
    int intLength = field.getText().trim().length();
    String addZero = "";
    if (intLength > 0 && intLength < maxlength) {
      for (int intCount = 0; intCount <= maxlength - intLength - 1; intCount++) {
        addZero = addZero.concat("0");
      }
      field.setText(addZero + field.getText().trim());
    }
  }

  /**
   * IBAN Check
   */
  void checkIban(String title, String iban, boolean isBankCheckActive) {
    // The syntax check returns null for a valid IBAN and otherwise a message whose line breaks are
    // HTML <br> tags.
    AbstractValidator.ValidationMessage validationMessage = PlausibilitySammelantrag.checkIbanSyntax(
        iban,
        "IBAN",
        GuiPanelNames.SEITE01.getDescription());

    // Both callers set their flag to true right before the call, so a failing IBAN shows the
    // warning. Resetting both flags afterwards lets the next focus loss check again instead of
    // silently accepting the value.
    if (isBankCheckActive && validationMessage != null) {
      String text = title + "\n" + validationMessage.getMessage().replace("<br>", "\n");
      JOptionPane.showMessageDialog(
          SLAGuiApplicationManager.getInstance().getAppMainFrame(),
          text, "Bearbeitung Sammelantrag", JOptionPane.WARNING_MESSAGE);
      bankCheckActive = false;
      abwBankCheckActive = false;
    }
  }

  /**
   * Infomationen zu Strasse und Postfach
   */
  void checkStrassePostfach() {
    // Highlights the street/postbox alternative only while both fields are enabled. When both are
    // empty, both turn yellow. A filled street turns the postbox white, and a filled postbox turns
    // the street white. A field's own content never recolours itself; only the other field's
    // content, or both being empty, does.
    if (getGui().getStrasse().isEnabled() && getGui().getPostfach().isEnabled()) {
      Color yellow = new Color(248, 253, 153);
      Color white = Color.white;
      // Zunaechst sind evtl. whitespaces rauszufiltern
      String strasse = getGui().getStrasse().getText().trim();
      String postfach = getGui().getPostfach().getText().trim();
      if (strasse.length() > 0) {
        getGui().getPostfach().setBackground(white);
      } else {
        if (!(postfach.length() > 0)) {
          getGui().getPostfach().setBackground(yellow);
        }
      }
      if (postfach.length() > 0) {
        getGui().getStrasse().setBackground(white);
      } else {
        if (!(strasse.length() > 0)) {
          getGui().getStrasse().setBackground(yellow);
        }
      }
    }
  }

  /**
   * ueberprueft ob eine Selektion in der Liste getaetigt worden ist und markiert es dann
   * 
   * @param liste
   */
  void checkListSelected(JList<?> liste) {
    // The mandatory-field marking for the list is done by PlausibilitySammelantrag.
    PlausibilitySammelantrag.checkJListIsPflichtfeld(liste);
  }

  /**
   * Bank name and BIC of the measure account stay disabled in every case because they are filled
   * only by the bank search dialog, whose button follows the enabled flag. The selection check
   * runs before any clearing. When disabling, clearSelection fires the list listener if anything
   * was selected, which refreshes the marking again and sets the summary to "keine".
   */
  void setMassnahmenEnabledStatus(boolean enabled) {
    getGui().getMassnahmeKontoInhaberNachname().setEnabled(enabled);
    getGui().getMassnahmeKontoInhaberVorname().setEnabled(enabled);
    // Diese Felder sollen immer disabled sein
    getGui().getMassnahmeBankname().setEnabled(false);
    // der Rest
    getGui().getMassnahmeIban().setEnabled(enabled);
    getGui().getMassnahmeBic().setEnabled(false);
    getGui().getMassnahmenListe().setEnabled(enabled);
    getGui().getMassnahmenBankSearch().setEnabled(enabled);

    checkListSelected(getGui().getMassnahmenListe());
    // wenn nicht enabled geht dann soll das gewaehlte auch geloescht werden
    if (!enabled) {
      getGui().getMassnahmenListe().clearSelection();
      getGui().getMassnahmeKontoInhaberNachname().setText("");
      getGui().getMassnahmeKontoInhaberVorname().setText("");
      getGui().getMassnahmeBankname().setText("");
      getGui().getMassnahmeIban().setText("");
      getGui().getMassnahmeBic().setText("");
    }
  }

  private void addMassnahmenBankListener() {
    // The measure bank search opens on a single click on the button, BIC or bank name, but only
    // while "Nein" is selected, the state in which the default account does not cover all
    // measures.
    getGui().getMassnahmenBankSearch().addMouseListener(new MouseAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
       */
      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getMassnahmeBankNein().isSelected()) {
          openSearchDialogBank(true, getGui().getMassnahmeBic().getText().trim());
        }
      }
    });

    getGui().getMassnahmeBic().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getMassnahmeBankNein().isSelected()) {
          openSearchDialogBank(true, getGui().getMassnahmeBic().getText().trim());
        }
      }
    });

    getGui().getMassnahmeBankname().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (getGui().getMassnahmeBankNein().isSelected()) {
          openSearchDialogBank(true, getGui().getMassnahmeBic().getText().trim());
        }
      }
    });

    getGui().getMassnahmeBankJa().addActionListener(new ActionListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      @Override
      public void actionPerformed(ActionEvent e) {
        // "Ja" disables and clears the measure account section, and "Nein" enables it;
        // readDataFromGuiAbweichendeBankverbindung reads measures only for "Nein".
        setMassnahmenEnabledStatus(false);
      }
    });

    getGui().getMassnahmeBankNein().addActionListener(new ActionListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
       */
      @Override
      public void actionPerformed(ActionEvent e) {
        setMassnahmenEnabledStatus(true);
      }
    });
    // ## KeyListener

    getGui().getMassnahmeBankname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The measure bank name uses the same key rules and maximum length as the default bank
        // name.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)) {
          if (getGui().getMassnahmeBankname().getText().length() == getGui().getMaxLengthBankname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getMassnahmeKontoInhaberNachname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // Measure account-holder names follow the same key rules and limits as the default holder
        // fields.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)) {
          if (getGui().getMassnahmeKontoInhaberNachname().getText().length() == getGui()
              .getMaxLengthKtoInhaberNachname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
    getGui().getMassnahmeKontoInhaberVorname().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsSpace(_intActKeyCode)
            || FieldCheckUtils.keyCodeIsDot(_intActKeyCode)) {

          if (getGui().getMassnahmeKontoInhaberVorname().getText().length() == getGui()
              .getMaxLengthKtoInhaberVorname()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }

      }
    });

    getGui().getMassnahmeIban().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The measure IBAN accepts a digit, or a letter that is not a special character; every
        // typed key re-arms the focus-loss check through abwBankCheckActive.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode) ||
            (FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)
                && !FieldCheckUtils.checkKeyEventForSonderzeichen(e))) {
          if (getGui().getMassnahmeIban().getText().length() == getGui().getMaxLengthIBAN()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
        abwBankCheckActive = false;
      }
    });

    getGui().getMassnahmeIban().addFocusListener(new FocusAdapter() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
       */
      @Override
      public void focusLost(FocusEvent e) {
        // in Großbuchstaben
        getGui().getMassnahmeIban().setText(getGui().getMassnahmeIban().getText().toUpperCase());

        // The measure IBAN is checked with its own flag and title, but a failure resets both flags
        // in checkIban.
        if (!abwBankCheckActive) {
          abwBankCheckActive = true;
          checkIban(
              "Abweichende Bankverbindung",
              getGui().getMassnahmeIban().getText(),
              abwBankCheckActive);
        }

      }
    });
    getGui().getMassnahmeBic().addKeyListener(new KeyListener() {

      int _intActKeyCode = 0;

      @Override
      public void keyPressed(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyReleased(KeyEvent e) {
        _intActKeyCode = e.getKeyCode();
      }

      @Override
      public void keyTyped(KeyEvent e) {
        // The measure BIC accepts digits and letters only.
        if (FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)
            || FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)) {
          if (getGui().getMassnahmeBic().getText().length() == getGui().getMaxLengthBIC()) {
            consumeKeyEvent(e);
          }
        } else {
          e.setKeyChar(Character.MIN_VALUE); // erlaubt keys lassen sonst nicht

        }
      }
    });
  }

  /**
   * Mirrors the measure list selection into the summary list, one "code: description" line per
   * selected entry, or "keine" when nothing is selected.
   */
  class MyListSelectionListener implements ListSelectionListener {

    /**
     * Read when the listener is created in fillMassnahmenList, so the GUI must already exist at
     * that point.
     */
    JList<String> _listLabel = getGui().getMassnahmenAuswahl();
    // alle Auswaehlungen der Liste

    DefaultListModel<String> _massnahmenListe = new DefaultListModel<>();

    /*
     * (non-Javadoc)
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent evt) {
      // Events fired while the selection is still adjusting are ignored; only the final state
      // rebuilds the summary.
      if (!evt.getValueIsAdjusting()) {
        JList<?> list = (JList<?>) evt.getSource();
        List<?> selected = list.getSelectedValuesList();

        // The same model instance is cleared and refilled on every change and then set on the
        // summary list again.
        _massnahmenListe.clear();
        for (Object sel : selected) {
          if (sel instanceof ParamFoerderart) {
            ParamFoerderart fa = (ParamFoerderart) sel;
            String massnahme = fa.getFoerderartFachCode() + ": " + fa.getFoerderartBez();
            _massnahmenListe.addElement(massnahme);
          }
        }

        if (selected.size() == 0) {
          _massnahmenListe.addElement("keine");
        }

        // Pflichtfeld-Markierung der Liste aktualisieren
        checkListSelected(getGui().getMassnahmenListe());

        _listLabel.setModel(_massnahmenListe);
      }
    }

  }

  @Override
  public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {

    // The widgets are filled later on the event dispatch thread, so they are not yet updated when
    // this method returns. Both IBAN check flags are cleared so the first focus loss after loading
    // validates. antragsdaten may be null, but a present one must carry a non-null akteur, which
    // the helpers dereference.
    SwingUtilities.invokeLater(new Runnable() {

      /*
       * (non-Javadoc)
       * @see java.lang.Runnable#run()
       */
      @Override
      public void run() {
        bankCheckActive = false;
        abwBankCheckActive = false;
        if (antragsdaten != null) {
          AkteurSla akteur = antragsdaten.getAkteurSla();
          WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();

          // LINKE SPALTE OBEN
          putDataToGuiUnternehmenssitz(akteur);
          // namenszusaetze
          putDataToGuiNamenszusaetze(akteur);
          // Abweichende Postanschrift wenn vorhanden
          putDataToGuiAbwPostanschriftVorhanden(akteur);
          // Kontakt und Bankdaten
          putDataToGuiBankverbindung(akteur);
          putDataToGuiKommunikationsDaten(akteur);
          // finanzamt Daten
          putDataToGuiFinanzamt(akteur);

          if (weitereDaten != null) {
            // #LINKE SPALTE UNTEN
            boolean isChange = getGui().getChangeFaAndBank().isSelected() ||
                (weitereDaten.getAbweichendeBankdaten() != null && weitereDaten.getAbweichendeBankdaten());
            getGui().getChangeFaAndBank().setSelected(isChange);
            setBankdatenEnabled(isChange);

            boolean isAnschriftAendern = weitereDaten.getAbweichendeAnschriftAendernJn() != null
                && weitereDaten.getAbweichendeAnschriftAendernJn();
            getGui().getAbweichendeAnschrift().setSelected(isAnschriftAendern);
            // The "address invalid" checkbox is set only while enabled; setEditActive enables it
            // when the akteur reports an existing alternative address.
            if (getGui().getAbweichendeAnschriftUngueltig().isEnabled()) {
              boolean isAnschriftGeloescht = weitereDaten.getAbweichendeAnschriftGeloeschtJn() != null
                  && weitereDaten.getAbweichendeAnschriftGeloeschtJn();
              getGui().getAbweichendeAnschriftUngueltig().setSelected(isAnschriftGeloescht);
            }

            // #RECHTE Spalte
            setPostanschriftEnabled(getGui().getAbweichendeAnschrift().isSelected());

            // The new alternative address is written even when the address fields were just
            // disabled and cleared, so a stored address appears in disabled fields.
            if (weitereDaten.getAdresseAbweichend() != null) {
              putDataToGuiAbwPostanschriftNeu(weitereDaten.getAdresseAbweichend());
              // weil wir hier auch die PostNummer und die Strasse fuellen sollen wir das direkt checken
              checkStrassePostfach();
            }
            // May be null; putDataToGuiAbweichendeBank acts on the measure section only for an
            // explicit false.
            Boolean hasAbweichendeBank = weitereDaten.getAbweichendeBankverbindungJn();
            putDataToGuiAbweichendeBank(akteur, weitereDaten, hasAbweichendeBank);

          }
        }
      }
    });
  }

  /**
   * Copies the tax-office name and number from the akteur unchanged, including null values.
   */
  void putDataToGuiFinanzamt(AkteurSla akteur) {
    getGui().getFinanzamtBez().setText(akteur.getFinanzamtBez());
    getGui().getFinanzamtNr().setText(akteur.getFinanzamt());
  }

  /**
   * Sets the yes/no buttons from hasAbweichendeBank. Only for an explicit "Nein" does it enable
   * the section (in the non-VAG NDS variant), fill the measure account from the akteur's
   * alternative account, and select every list entry whose code matches a stored measure, ignoring
   * case.
   */
  void putDataToGuiAbweichendeBank(AkteurSla akteur, WeitereDaten weitereDaten,
      Boolean hasAbweichendeBank) {
    List<Bankverbindung> bankverbindungen = akteur.getBankverbindung();
    MassnahmenBank foerderartenBankList = weitereDaten.getMassnahmenBank();
    Bankverbindung abwBankverbindung = AkteurUtils.getAbwKontoForKonten(bankverbindungen);
    // Radiobuttons der abweichenden Bankverbindung setzen
    ControllerUtils.fillJn(hasAbweichendeBank, getGui().getMassnahmeBankJa(),
        getGui().getMassnahmeBankNein());
    if (hasAbweichendeBank != null && !hasAbweichendeBank) {
      if (!RuntimeUtilsCommon.isVagVersion() && RuntimeUtilsCommon.isBetriebNds()) {
        setMassnahmenEnabledStatus(true);
      }
      if (abwBankverbindung != null) {
        putDataToGuiAbweichendeBankverbindung(abwBankverbindung);
      }
      if (foerderartenBankList != null) {
        List<MassnahmeBank> foerderArtList = foerderartenBankList.getMassnahmeBank();
        if (foerderArtList != null && !foerderArtList.isEmpty()) {
          for (MassnahmeBank foerderartBank : foerderArtList) {
            for (int listCount = 0; listCount < getGui().getMassnahmenListe().getModel()
                .getSize(); listCount++) {
              if (getGui().getMassnahmenListe().getModel().getElementAt(listCount) != null) {
                ParamFoerderart fa = getGui().getMassnahmenListe().getModel().getElementAt(listCount);
                String valueInList = fa.getFoerderartFachCode();
                if (valueInList.equalsIgnoreCase(foerderartBank.getMassnahme())) {
                  // Because of the toggling selection model, this adds the index to the selection;
                  // the same code stored twice would select it and then deselect it again.
                  getGui().getMassnahmenListe().setSelectedIndex(listCount);
                }
              }
            }
          }
        }
      }
    }
  }

  void putDataToGuiBankverbindung(AkteurSla akteur) {
    // Default account only. The holder-specific (AKI) values are preferred when the AKI flag is
    // set or an AKI name exists. Each AKI value missing in that case falls back to the plain value
    // and marks the shared change-bank flag as set.
    Bankverbindung bankverbindung = AkteurUtils.getDefaultKontoForKonten(akteur.getBankverbindung());
    if (bankverbindung != null) {
      boolean hasAkiBankdaten = bankverbindung.isAkiKz() || bankverbindung.getAkiName() != null;
      if (hasAkiBankdaten) {
        getGui().getKontoInhaberNachname().setText(bankverbindung.getAkiName());
        if (bankverbindung.getAkiVorname() != null) {
          getGui().getKontoInhaberVorname().setText(bankverbindung.getAkiVorname());
        } else {
          getGui().getKontoInhaberVorname().setText("");
        }
        if (bankverbindung.getAkiBank() != null) {
          getGui().getBankname().setText(bankverbindung.getAkiBank());
        } else {
          PlausibilitySammelantrag.setHasCheckedChangeBank(true);
          getGui().getBankname().setText(bankverbindung.getBank());
        }
        if (bankverbindung.getAkiIban() != null) {
          getGui().getIban().setText(bankverbindung.getAkiIban());
        } else {
          PlausibilitySammelantrag.setHasCheckedChangeBank(true);
          getGui().getIban().setText(bankverbindung.getIban());
        }
        if (bankverbindung.getAkiBic() != null) {
          getGui().getBic().setText(bankverbindung.getAkiBic());
        } else {
          PlausibilitySammelantrag.setHasCheckedChangeBank(true);
          getGui().getBic().setText(bankverbindung.getBic());
        }
      } else {
        // Without AKI data, the holder fields are blanked and the plain bank values are shown.
        getGui().getKontoInhaberNachname().setText("");
        getGui().getKontoInhaberVorname().setText("");
        getGui().getBankname().setText(bankverbindung.getBank());
        getGui().getIban().setText(bankverbindung.getIban());
        getGui().getBic().setText(bankverbindung.getBic());
      }
    }
  }

  /**
   * Only the AKI values are shown; missing names become empty strings, while a missing bank, IBAN
   * or BIC is passed on as null.
   */
  private void putDataToGuiAbweichendeBankverbindung(Bankverbindung bankverbindung) {
    if (bankverbindung.getAkiName() != null) {
      getGui().getMassnahmeKontoInhaberNachname().setText(bankverbindung.getAkiName());
    } else {
      getGui().getMassnahmeKontoInhaberNachname().setText("");
    }
    if (bankverbindung.getAkiVorname() != null) {
      getGui().getMassnahmeKontoInhaberVorname().setText(bankverbindung.getAkiVorname());
    } else {
      getGui().getMassnahmeKontoInhaberVorname().setText("");
    }
    getGui().getMassnahmeBankname().setText(bankverbindung.getAkiBank());
    getGui().getMassnahmeIban().setText(bankverbindung.getAkiIban());
    getGui().getMassnahmeBic().setText(bankverbindung.getAkiBic());
  }

  void putDataToGuiKommunikationsDaten(AkteurSla akteur) {

    getGui().getTelefon().setText(akteur.getBetrTelefon());
    getGui().getTelefax().setText(akteur.getBetrFax());
    // The e-mail field and the "no e-mail" checkbox are set only in the NDS variant; otherwise
    // they keep their current state.
    if (RuntimeUtilsCommon.isBetriebNds()) {
      if (akteur.getBetrEMailNichtVorhanden() != null && akteur.getBetrEMailNichtVorhanden()) {
        getGui().getEMail().setText(null);
        getGui().getEMail().setEnabled(false);
        getGui().getEMailNichtVorhanden().setSelected(true);
      } else {
        getGui().getEMail().setEnabled(true);
        getGui().getEMail().setText(akteur.getBetrEMail());
        getGui().getEMailNichtVorhanden().setSelected(false);
      }
    }
    getGui().getMobil().setText(akteur.getBetrHandy());
  }

  void putDataToGuiAbwPostanschriftVorhanden(AkteurSla akteur) {

    // The read-only display of the existing alternative address is reset to a single space each
    // time, then filled with trimmed values only if the akteur marks that address as present.
    getGui().getVorNameVorhanden().setText(" ");
    getGui().getNachNameVorhanden().setText(" ");
    getGui().getOrtsteilFieldVorhanden().setText(" ");
    getGui().getStrasseVorhanden().setText(" ");
    getGui().getHausnummerVorhanden().setText(" ");
    getGui().getHausnummerZusatzVorhanden().setText(" ");
    getGui().getPostfachVorhanden().setText(" ");
    getGui().getNationListVorhanden().setText(" ");
    getGui().getPlzVorhanden().setText(" ");
    getGui().getOrtVorhanden().setText(" ");
    if (akteur.getAbwpoaVorhanden() != null && akteur.getAbwpoaVorhanden()) {
      if (akteur.getAbwpoaVorname() != null && akteur.getAbwpoaVorname().trim().length() > 0) {
        getGui().getVorNameVorhanden().setText(akteur.getAbwpoaVorname());
      }
      if (akteur.getAbwpoaName() != null && akteur.getAbwpoaName().trim().length() > 0) {
        getGui().getNachNameVorhanden().setText(akteur.getAbwpoaName());
      }
      if (akteur.getAbwpoaOrtsteil() != null && akteur.getAbwpoaOrtsteil().trim().length() > 0) {
        getGui().getOrtsteilFieldVorhanden().setText(akteur.getAbwpoaOrtsteil().trim());
      }
      if (akteur.getAbwpoaStrasse() != null && akteur.getAbwpoaStrasse().trim().length() > 0) {
        getGui().getStrasseVorhanden().setText(akteur.getAbwpoaStrasse().trim());
      }
      if (akteur.getAbwpoaHausnr() != null && akteur.getAbwpoaHausnr().trim().length() > 0) {
        getGui().getHausnummerVorhanden().setText(akteur.getAbwpoaHausnr().trim());
      }
      if (akteur.getAbwpoaZusatz() != null && akteur.getAbwpoaZusatz().trim().length() > 0) {
        getGui().getHausnummerZusatzVorhanden().setText(akteur.getAbwpoaZusatz().trim());
      }
      if (akteur.getAbwpoaPostfach() != null && akteur.getAbwpoaPostfach().trim().length() > 0) {
        getGui().getPostfachVorhanden().setText(akteur.getAbwpoaPostfach().trim());
      }
      if (akteur.getAbwpoaNation() != null && akteur.getAbwpoaNation().trim().length() > 0) {
        getGui().getNationListVorhanden().setText(akteur.getAbwpoaNation().trim());
      }
      if (akteur.getAbwpoaPLZ() != null && akteur.getAbwpoaPLZ().trim().length() > 0) {
        getGui().getPlzVorhanden().setText(akteur.getAbwpoaPLZ().trim());
      }
      if (akteur.getAbwpoaOrt() != null && akteur.getAbwpoaOrt().trim().length() > 0) {
        getGui().getOrtVorhanden().setText(akteur.getAbwpoaOrt().trim());
      }

    }
  }

  void putDataToGuiAbwPostanschriftNeu(AdresseAbweichend adresse) {

    // Links neu
    getGui().getVorName().setText(adresse.getVorname());
    // Fields are overwritten unconditionally except the postbox, which keeps its previous text
    // when the stored value is null.
    getGui().getNachname().setText(adresse.getName());
    getGui().getOrtsteilField().setText(adresse.getAdrOrtsteil());
    getGui().getStrasse().setText(adresse.getAdrStrasse());
    getGui().getHausnummer().setText(adresse.getAdrHausnr());
    getGui().getHausnummerZusatz().setText(adresse.getAdrZusatz());
    if (adresse.getAdrPostfach() != null) {
      getGui().getPostfach().setText(adresse.getAdrPostfach() + "");
    }
    getGui().getNationListComboBoxModel().setSelectedItem(adresse.getAdrNation());
    getGui().getPlz().setText(adresse.getAdrPLZ());
    getGui().getOrt().setText(adresse.getAdrOrt());
  }

  /**
   * rechte oberes Panel
   * 
   * @param akteur
   */
  void putDataToGuiNamenszusaetze(AkteurSla akteur) {

    // A null legal form compares unequal, so it is treated like any form other than sole
    // proprietorship.
    Rechtsform rechtsform = akteur.getRechtsform();
    Boolean isEinzelunternehmen = Rechtsform.EINZELUNTERNEHMEN.equals(rechtsform);

    // Editability of the title and generation combos is changed here only in the non-VAG NDS
    // variant.
    if (!RuntimeUtilsCommon.isVagVersion() && RuntimeUtilsCommon.isBetriebNds()) {
      getGui().getNameTitel().setEnabled(isEinzelunternehmen);
      getGui().getNameAlter().setEnabled(isEinzelunternehmen);
    }
    if (isEinzelunternehmen && akteur.getTitel() != null) {
      // The stored title is matched against the title code (getTitel), not the displayed TitelBez;
      // if nothing matches, the previous selection stays.
      for (int listCount = 0; listCount < getGui().getNameTitel().getModel().getSize(); listCount++) {
        String valueInList = getGui().getNameTitel().getModel().getElementAt(listCount).getTitel();
        if (valueInList.equals(akteur.getTitel())) {
          getGui().getNameTitel().setSelectedIndex(listCount);
          break;
        }
      }
    } else {
      // For anything other than a sole proprietorship, both title and generation are cleared.
      getGui().getNameTitel().setSelectedIndex(-1);
    }

    if (isEinzelunternehmen && akteur.getGeneration() != null) {
      getGui().getNameAlterComboBoxModel().setSelectedItem(akteur.getGeneration());
    } else {
      getGui().getNameAlter().setSelectedIndex(-1);
    }
  }

  /**
   * Linkes obere Panel
   * 
   * @param akteur
   */

  void putDataToGuiUnternehmenssitz(AkteurSla akteur) {
    // Adressfelder zunaechst leeren
    getGui().getNationUnternehmen().setText(" ");
    // Company-seat labels are reset to a single space and then filled with trimmed akteur values
    // that are not blank; first name and surname are copied as they are.
    getGui().getOrtsteilUnternehmenField().setText(" ");
    getGui().getStrasseUnternehmenField().setText(" ");
    getGui().getHausnummerUnternehmenField().setText(" ");
    getGui().getHausnummerZusatzUnternehmenField().setText(" ");
    getGui().getPlzUnternehmenField().setText(" ");
    getGui().getOrtUnternehmenField().setText(" ");

    getGui().getVorNameUnternehmen().setText(akteur.getVorname());
    getGui().getNachnameUnternehmen().setText(akteur.getName());

    if (akteur.getAdrNation() != null && akteur.getAdrNation().trim().length() > 0) {
      getGui().getNationUnternehmen().setText(akteur.getAdrNation().trim());
    }
    if (akteur.getAdrOrtsteil() != null && akteur.getAdrOrtsteil().trim().length() > 0) {
      getGui().getOrtsteilUnternehmenField().setText(akteur.getAdrOrtsteil().trim());
    }
    if (akteur.getAdrStrasse() != null && akteur.getAdrStrasse().trim().length() > 0) {
      getGui().getStrasseUnternehmenField().setText(akteur.getAdrStrasse().trim());
    }
    if (akteur.getAdrHausnr() != null && akteur.getAdrHausnr().trim().length() > 0) {
      getGui().getHausnummerUnternehmenField().setText(akteur.getAdrHausnr().trim());
    }
    if (akteur.getAdrZusatz() != null && akteur.getAdrZusatz().trim().length() > 0) {
      getGui().getHausnummerZusatzUnternehmenField().setText(akteur.getAdrZusatz().trim());
    }
    if (akteur.getAdrPLZ() != null && akteur.getAdrPLZ().trim().length() > 0) {
      getGui().getPlzUnternehmenField().setText(akteur.getAdrPLZ().trim());
    }
    if (akteur.getAdrOrt() != null && akteur.getAdrOrt().trim().length() > 0) {
      getGui().getOrtUnternehmenField().setText(akteur.getAdrOrt().trim());
    }
  }

  @Override
  public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
    // Requires a non-null akteur; the additional-data object is created and attached when missing,
    // so later calls find it.
    AkteurSla akteur = antragsdaten.getAkteurSla();
    WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
    if (weitereDaten == null) {
      weitereDaten = new WeitereDaten();
      antragsdaten.setWeitereDaten(weitereDaten);
    }
    // Namenszusaetze
    readDataFromGuiNamenszusaetze(akteur);
    // AbweichendeAnschrift
    weitereDaten.setAbweichendeAnschriftGeloeschtJn(
        getGui().getAbweichendeAnschriftUngueltig().isSelected());
    weitereDaten.setAbweichendeAnschriftAendernJn(
        getGui().getAbweichendeAnschrift().isSelected());
    weitereDaten.setAbweichendeBankdaten(
        getGui().getChangeFaAndBank().isSelected());
    // The alternative address is written only when at least one of its fields has content;
    // otherwise any stored address is removed.
    if (checkAbwAnschriftHasValues()) {
      readDataFromGuiPostanschrift(weitereDaten);
    } else {
      weitereDaten.setAdresseAbweichend(null);
    }
    // hier geben wir nun dem Akteur die Kommunikationssachen mit
    readDataFromGuiKommunikationsdaten(akteur);
    // Order matters: readDataFromGuiBankverbindung marks the default account with Massnahme "0"
    // whenever any bank field is filled. The following cleanup keeps only accounts carrying "0".
    readDataFromGuiBankverbindung(akteur);
    readDataFromGuiAbweichendeBankverbindung(weitereDaten, akteur);
    readDataFromGuiWeitereDaten(akteur);

    return antragsdaten;
  }

  boolean checkAbwAnschriftHasValues() {
    // Returns true as soon as any alternative-address text is non-blank after trimming, or a
    // nation is chosen in the combo model.
    if (getGui().getNachname().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getVorName().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getStrasse().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getHausnummer().getText().trim().length() > 0) {
      return true;
    }

    if (getGui().getHausnummerZusatz().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getPostfach().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getNationListComboBoxModel().getItem() != null) {
      return true;
    }
    if (getGui().getPlz().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getOrt().getText().trim().length() > 0) {
      return true;
    }
    if (getGui().getOrtsteilField().getText().trim().length() > 0) {
      return true;
    }

    return false;
  }

  /**
   * @param weitereDaten
   */
  private void readDataFromGuiPostanschrift(WeitereDaten weitereDaten) {
    // Anschrift vorhanden
    AdresseAbweichend abweichendeAdresse = weitereDaten.getAdresseAbweichend();
    // An existing address object is updated in place instead of being replaced.
    if (abweichendeAdresse == null) {
      abweichendeAdresse = new AdresseAbweichend();
      weitereDaten.setAdresseAbweichend(abweichendeAdresse);
    }
    abweichendeAdresse.setName(getGui().getNachname().getText().trim());
    abweichendeAdresse.setVorname(getGui().getVorName().getText().trim());
    // A house number and suffix are kept only together with a street. Without a street they are
    // set to null in the data and also cleared in the GUI. The street is stored untrimmed, unlike
    // the names.
    if (getGui().getStrasse().getText().trim().length() > 0) {
      // Strasse mit Hausnummer und Zusatz uebernehmen
      abweichendeAdresse.setAdrStrasse(getGui().getStrasse().getText());
      abweichendeAdresse.setAdrHausnr(getGui().getHausnummer().getText());
      abweichendeAdresse.setAdrZusatz(getGui().getHausnummerZusatz().getText());
    } else {
      // Ohne Strasse werden auch Hausnummer und Zusatz verworfen
      abweichendeAdresse.setAdrStrasse(null);
      abweichendeAdresse.setAdrHausnr(null);
      abweichendeAdresse.setAdrZusatz(null);
      getGui().getHausnummer().setText("");
      getGui().getHausnummerZusatz().setText("");
    }

    // Only a numeric postbox is stored; for example "12a" is stored as null.
    if (NumberUtils.isNumeric(getGui().getPostfach().getText())) {
      // Postfach nur uebernehmen, wenn es numerisch ist
      abweichendeAdresse.setAdrPostfach(getGui().getPostfach().getText());
    } else {
      abweichendeAdresse.setAdrPostfach(null);

    }
    abweichendeAdresse.setAdrNation(getGui().getNationListComboBoxModel().getItem());
    abweichendeAdresse.setAdrPLZ(getGui().getPlz().getText());
    abweichendeAdresse.setAdrOrt(getGui().getOrt().getText());
    abweichendeAdresse.setAdrOrtsteil(getGui().getOrtsteilField().getText());
  }

  /**
   * Daten aus Namenszusaetze holen und in die Entities einrichten
   * 
   * @param akteur
   */

  private void readDataFromGuiNamenszusaetze(AkteurSla akteur) {
    Rechtsform rechtsform = akteur.getRechtsform();
    Boolean isEinzelunternehmen = Rechtsform.EINZELUNTERNEHMEN.equals(rechtsform);

    // Only an index above 0 counts as a chosen title, so both "nothing selected" (-1) and the
    // entry at index 0 clear the title; for the generation, any index from 0 counts.
    if (isEinzelunternehmen && getGui().getNameTitel().getSelectedIndex() > 0) {
      String titel = getGui().getNameTitel().getModel().getElementAt(getGui().getNameTitel().getSelectedIndex())
          .getTitel();
      String titelBez = getGui().getNameTitel().getModel().getElementAt(getGui().getNameTitel().getSelectedIndex())
          .getTitelBez();
      akteur.setTitel(titel);
      akteur.setTitelBez(titelBez);
    } else {
      akteur.setTitel(null);
      akteur.setTitelBez(null);
    }
    if (isEinzelunternehmen && getGui().getNameAlter().getSelectedIndex() >= 0) {

      akteur.setGeneration(getGui().getNameAlterComboBoxModel().getItem());
    } else {
      akteur.setGeneration(null);
    }
  }

  /**
   * Daten für das Finanzamt holen und in die Entities geben
   * 
   * @param akteur
   */
  private void readDataFromGuiWeitereDaten(AkteurSla akteur) {
    // The tax-office name is stored trimmed, while a non-blank number is stored as typed, for
    // example "  123" with its spaces.
    if (getGui().getFinanzamtBez().getText().trim().length() > 0) {
      akteur.setFinanzamtBez(getGui().getFinanzamtBez().getText().trim());
    } else {
      akteur.setFinanzamtBez(null);
    }

    if (getGui().getFinanzamtNr().getText().trim().length() > 0) {
      akteur.setFinanzamt(getGui().getFinanzamtNr().getText());
    } else {
      akteur.setFinanzamt(null);
    }
  }

  private void readDataFromGuiAbweichendeBankverbindung(WeitereDaten weitereDaten, AkteurSla akteur) {
    // null means neither button is selected. The measure list is rebuilt from scratch on every
    // read.
    Boolean giltFuerAlleMassnahmen = ControllerUtils.calcJn(
        getGui().getMassnahmeBankJa(),
        getGui().getMassnahmeBankNein());
    weitereDaten.setAbweichendeBankverbindungJn(giltFuerAlleMassnahmen);
    weitereDaten.setMassnahmenBank(new MassnahmenBank());

    List<Bankverbindung> kontenListAkteur = akteur.getBankverbindung();
    List<Bankverbindung> kontenToRemove = new ArrayList<Bankverbindung>();

    if (kontenListAkteur != null && !kontenListAkteur.isEmpty()) {
      // alle Konten ausser dem Standardkonto (Massnahme "0") entfernen
      for (Bankverbindung abwKonto : kontenListAkteur) {
        // The condition keeps exactly the accounts whose Massnahme equals "0" ignoring case; every
        // other account, including one with no Massnahme, is collected for removal.
        if (abwKonto.getMassnahme() != null && (abwKonto.getMassnahme() == null || abwKonto.getMassnahme()
            .equalsIgnoreCase("0"))) {
          continue;
        }
        kontenToRemove.add(abwKonto);
      }
      // remove vorhandene Eintraege
      if (kontenToRemove.size() > 0) {
        akteur.getBankverbindung().removeAll(kontenToRemove);
      }
    }

    // Measure accounts are rebuilt only for "Nein" with at least one selected measure; otherwise
    // nothing beyond the cleanup above is done.
    if (giltFuerAlleMassnahmen != null && !giltFuerAlleMassnahmen
        && !getGui().getMassnahmenListe().isSelectionEmpty()) {
      // aufbau der Controllerliste
      List<MassnahmeBank> foerderartBankList = new ArrayList<>();
      for (ParamFoerderart paramFoerderart : getGui().getMassnahmenListe().getSelectedValuesList()) {
        String selFM = paramFoerderart.getFoerderartFachCode();
        // Now search for "andere Konten"
        String massnahmeBez = AkteurUtils.getMassnahmeForParamValue(selFM);
        // A fresh account object is created for each selected measure. If it or the mapped measure
        // name is null, the loop stops; accounts added for earlier measures remain. Example: with
        // A and B selected and no mapping for B, only A gets an account.
        Bankverbindung abwKonto = getKontoForAbweichendeBankverbindung();
        if (abwKonto != null && massnahmeBez != null) {
          abwKonto.setMassnahme(massnahmeBez);
          akteur.getBankverbindung().add(abwKonto);
          MassnahmeBank foerderartBank = new MassnahmeBank();
          foerderartBank.setMassnahme(selFM);
          foerderartBankList.add(foerderartBank);
        } else {
          break;
        }
      }
      if (weitereDaten.getMassnahmenBank().getMassnahmeBank() == null) {
        weitereDaten.getMassnahmenBank().setMassnahmeBank(new ArrayList<MassnahmeBank>());
      }
      weitereDaten.getMassnahmenBank().getMassnahmeBank().addAll(foerderartBankList);
    } else {
      return;
    }
  }

  /**
   * Builds a new account from the measure fields, or returns null when the holder names and the
   * IBAN are all blank. Holder names make it an AKI account; the AKI flag is set only when a
   * surname is present. A non-blank IBAN copies IBAN, BIC and bank name into both the plain and
   * AKI fields and marks the account as new with AenderungsKz.N.
   */
  private Bankverbindung getKontoForAbweichendeBankverbindung() {
    Bankverbindung newBankverbindung = null;

    // Fuer AKI Daten
    if (getGui().getMassnahmeKontoInhaberNachname().getText().trim().length() > 0
        || getGui().getMassnahmeKontoInhaberVorname().getText().trim().length() > 0) {
      // wenn Namensangaben vorhanden, muss das immer nach AKI gewertet werden
      newBankverbindung = new Bankverbindung();
      String erstBezeichnung = getGui().getMassnahmeKontoInhaberNachname().getText().trim();
      String zweitBezeichnung = getGui().getMassnahmeKontoInhaberVorname().getText().trim();
      if (erstBezeichnung.length() > 0) {
        newBankverbindung.setAkiName(erstBezeichnung);
        newBankverbindung.setAkiKz(true);
      } else {
        newBankverbindung.setAkiName(null);
        newBankverbindung.setAkiKz(false);
      }
      if (zweitBezeichnung.length() > 0) {
        newBankverbindung.setAkiVorname(zweitBezeichnung);
      } else {
        newBankverbindung.setAkiVorname(null);
      }
    }

    // Hier wird abgefragt ob die Bankdaten gegeben ist
    if (getGui().getMassnahmeIban().getText().trim().length() > 0
        && getGui().getMassnahmeIban().getText().trim().length() > 0) {

      // ohne AKI-Angaben muss eine neue Bankverbindung instanziert werden
      if (newBankverbindung == null) {
        newBankverbindung = new Bankverbindung();
      }
      newBankverbindung.setAkiIban(getGui().getMassnahmeIban().getText().trim());
      newBankverbindung.setIban(getGui().getMassnahmeIban().getText().trim());
      newBankverbindung.setAkiBic(getGui().getMassnahmeBic().getText().trim());
      newBankverbindung.setBic(getGui().getMassnahmeBic().getText().trim());
      newBankverbindung.setAkiBank(getGui().getMassnahmeBankname().getText().trim());
      newBankverbindung.setBank(getGui().getMassnahmeBankname().getText().trim());
      newBankverbindung.setAenderungsKz(AenderungsKz.N);
    }
    return newBankverbindung;
  }

  private void readDataFromGuiBankverbindung(AkteurSla akteur) {
    String iban = getGui().getIban().getText().trim();
    String bic = getGui().getBic().getText().trim();
    String bank = getGui().getBankname().getText().trim();
    // Only tells whether any of the three fields has content. Example: IBAN of 22 characters,
    // empty BIC and bank name gives 22, so the default account is written.
    int bankLen = iban.length() + bic.length() + bank.length();
    // Jetzt die Liste
    List<Bankverbindung> bankverbindungen = akteur.getBankverbindung();
    Bankverbindung defaultBankverbindung = AkteurUtils.getDefaultKontoForKonten(bankverbindungen);
    // Wenn nun keine bankdaten vorhanden sind muss das auch mal weg
    if (bankLen > 0) {
      if (defaultBankverbindung == null) {
        defaultBankverbindung = new Bankverbindung();
        // The akteur's account list must be non-null here, since a new default account is appended
        // to it.
        bankverbindungen.add(defaultBankverbindung);
      }
      if (defaultBankverbindung.getMassnahme() == null ||
          !defaultBankverbindung.getMassnahme().equalsIgnoreCase("0")) {
        defaultBankverbindung.setMassnahme("0");
      }

      // Each of IBAN, BIC and bank name goes into both the plain and the AKI field; blank values
      // set both to null.
      if (iban.length() > 0) {
        defaultBankverbindung.setIban(iban);
        defaultBankverbindung.setAkiIban(iban);
      } else {
        defaultBankverbindung.setIban(null);
        defaultBankverbindung.setAkiIban(null);
      }

      if (bic.length() > 0) {
        defaultBankverbindung.setBic(bic);
        defaultBankverbindung.setAkiBic(bic);
      } else {
        defaultBankverbindung.setBic(null);
        defaultBankverbindung.setAkiBic(null);
      }

      if (bank.length() > 0) {
        defaultBankverbindung.setBank(bank);
        defaultBankverbindung.setAkiBank(bank);
      } else {
        defaultBankverbindung.setBank(null);
        defaultBankverbindung.setAkiBank(null);
      }

      if (getGui().getKontoInhaberNachname().getText().trim().length() > 0) {
        defaultBankverbindung.setAkiName(getGui().getKontoInhaberNachname().getText().trim());
        defaultBankverbindung.setAkiKz(true);
      } else {
        defaultBankverbindung.setAkiName(null);
        defaultBankverbindung.setAkiKz(false);
      }
      if (getGui().getKontoInhaberVorname().getText().trim().length() > 0) {
        defaultBankverbindung.setAkiVorname(getGui().getKontoInhaberVorname().getText().trim());
      } else {
        defaultBankverbindung.setAkiVorname(null);
      }

      // If neither the change checkbox nor the shared change flag is set, an account not already
      // marked N gets KEINE_ANGABE. Otherwise it is marked N and its three id fields are set to
      // null.
      if (!getGui().getChangeFaAndBank().isSelected() && !PlausibilitySammelantrag.ishasCheckedChangeBank()) {
        // beim Deselektieren vom CheckBox tu so als sei nichts gewesen.
        if (defaultBankverbindung.getAenderungsKz() == null
            || !defaultBankverbindung.getAenderungsKz().equals(AenderungsKz.N)) {
          defaultBankverbindung.setAenderungsKz(AenderungsKz.KEINE_ANGABE);
        }
      } else {
        defaultBankverbindung.setAenderungsKz(AenderungsKz.N);
        // Beim aktivieren sind die andere Angaben hinfaellig
        defaultBankverbindung.setBvbid(null);
        defaultBankverbindung.setAkiBvbid(null);
        defaultBankverbindung.setAkiSdvid(null);
      }
    } else if (defaultBankverbindung != null && defaultBankverbindung.getBank() != null) {
      defaultBankverbindung.setIban(null);
      defaultBankverbindung.setBic(null);
      defaultBankverbindung.setBank(null);
      defaultBankverbindung.setAenderungsKz(null);
    }
  }

  /**
   * Kommunikationsdaten
   * 
   * @param akteur
   */
  private void readDataFromGuiKommunikationsdaten(AkteurSla akteur) {
    // Alle Felder zurueckholen
    if (getGui().getTelefon().getText().trim().length() > 0) {
      // Blank contact fields are stored as null; non-blank ones are trimmed.
      akteur.setBetrTelefon(getGui().getTelefon().getText().trim());
    } else {
      akteur.setBetrTelefon(null);
    }

    if (getGui().getTelefax().getText().trim().length() > 0) {
      akteur.setBetrFax(getGui().getTelefax().getText().trim());
    } else {
      akteur.setBetrFax(null);
    }

    if (getGui().getEMailNichtVorhanden().isSelected()) {
      // The "no e-mail" flag is stored as true or null, never false.
      akteur.setBetrEMailNichtVorhanden(getGui().getEMailNichtVorhanden().isSelected());
    } else {
      akteur.setBetrEMailNichtVorhanden(null);
    }

    if (getGui().getEMail().getText().trim().length() > 0) {
      akteur.setBetrEMail(getGui().getEMail().getText().trim());
    } else {
      akteur.setBetrEMail(null);
    }

    if (getGui().getMobil().getText().trim().length() > 0) {
      akteur.setBetrHandy(getGui().getMobil().getText().trim());
    } else {
      akteur.setBetrHandy(null);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }

  @Override
  public void setEditActive(boolean isEditActive, boolean hasData) {
    // The VAG variant and any non-NDS variant disable every component of the page; only the
    // non-NDS branch also shows the "no entry required" label. The remaining NDS branch acts only
    // when data is loaded.
    if (RuntimeUtilsCommon.isVagVersion()) {
      PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
      setMassnahmenEnabledStatus(false);
      getGui().getNameTitel().setEnabled(false);
      getGui().getNameAlter().setEnabled(false);
    } else if (!RuntimeUtilsCommon.isBetriebNds()) {
      PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
      setMassnahmenEnabledStatus(false);
      getGui().getNameTitel().setEnabled(false);
      getGui().getNameAlter().setEnabled(false);
      getGui().getKeineAngabeErforderlichLabel().setVisible(true);
    } else {
      getGui().getKeineAngabeErforderlichLabel().setVisible(false);
      Boolean isEinzelunternehmen = false;
      Boolean isMailNichtVorhanden = false;
      if (getData() != null) {
        AkteurSla akteur = getData().getAkteurSla();
        if (akteur != null) {
          // The "address invalid" checkbox can be used only when the akteur reports an existing
          // alternative address.
          getGui().getAbweichendeAnschriftUngueltig().setEnabled(RuntimeUtilsCommon.isBetriebNds() &&
              akteur.getAbwpoaVorhanden() != null && akteur.getAbwpoaVorhanden());
          Rechtsform rechtsform = akteur.getRechtsform();
          isEinzelunternehmen = Rechtsform.EINZELUNTERNEHMEN.equals(rechtsform);
          isMailNichtVorhanden = akteur.getBetrEMailNichtVorhanden() != null
              && akteur.getBetrEMailNichtVorhanden();
        }
        if (isMailNichtVorhanden) {
          getGui().getEMail().setEnabled(false);
        }
        // The address fields are disabled here, and setPostanschriftEnabled below re-enables them
        // only if the checkbox is ticked. With the checkbox unticked, that call also clears them.
        getGui().getNachname().setEnabled(false);
        getGui().getVorName().setEnabled(false);
        getGui().getOrtsteilField().setEnabled(false);
        getGui().getStrasse().setEnabled(false);
        getGui().getHausnummer().setEnabled(false);
        getGui().getHausnummerZusatz().setEnabled(false);
        getGui().getPostfach().setEnabled(false);
        getGui().getNationList().setEnabled(false);
        getGui().getPlz().setEnabled(false);
        getGui().getOrt().setEnabled(false);
        getGui().getFinanzamtBez().setEnabled(false);
        getGui().getFinanzamtNr().setEnabled(false);
        getGui().getBankname().setEnabled(false);
        getGui().getBic().setEnabled(false);

        // Rechte Spalte
        boolean changes = getGui().getChangeFaAndBank().isSelected();
        getGui().getIban().setEnabled(changes);
        getGui().getKontoInhaberNachname().setEnabled(changes);
        getGui().getKontoInhaberVorname().setEnabled(changes);
        getGui().getNameTitel().setEnabled(isEinzelunternehmen);
        getGui().getNameAlter().setEnabled(isEinzelunternehmen);
        setPostanschriftEnabled(getGui().getAbweichendeAnschrift().isSelected());
        checkStrassePostfach();
        checkListSelected(getGui().getMassnahmenListe());
        // The measure section becomes editable only while "Nein" is selected; with "Ja" or no
        // choice it is disabled and its fields are cleared.
        setMassnahmenEnabledStatus(getGui().getMassnahmeBankNein().isSelected());
      }
    }

  }
}
