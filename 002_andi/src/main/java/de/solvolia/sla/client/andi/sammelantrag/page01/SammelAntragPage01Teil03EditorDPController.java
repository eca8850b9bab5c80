/*
 * Drives one section of the first page of the form: yes/no radio pairs about further operating
 * sites, the headquarters, land areas and activity in another member state, plus a multi-select
 * list of states. initialize fills the state list, connects named restrictions, registers
 * listeners and binds context help. The listeners enable, disable or clear dependent groups as
 * answers change, and they refuse answers that don't fit RuntimeUtilsCommon.isBetriebNds.
 * putDataToGui copies WeitereDaten into the widgets and readDataFromGui writes them back, storing
 * null for unanswered or contradicting fields. setEditActive reapplies the enable states from the
 * loaded data, including those of the separately supplied BetriebsstaettenEditor table.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Bundeslaender;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLand;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandListe;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten.BetriebsstaettenDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten.BetriebsstaettenEditor;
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
import de.solvolia.sla.common.andi.texte.TexteValidatorWeitereDaten;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SammelAntragPage01Teil03EditorDPController extends
        GuiControllerWithRestrictionSupport<SammelAntragPage01Teil03Editor> implements ActionListener {

    /**
     * Panel name passed as the source argument to every restriction connected in
     * addWeitereBetriebeRestrictions.
     */
    final String _source = GuiPanelNames.SEITE01.getDescription();
    /**
     * Editor of the operating-sites table. This controller only switches that table's enabled
     * state, from the WeitereBetriebe radio listeners and from setEditActive.
     */
    BetriebsstaettenEditor _betriebsstaettenEditor;

    /**
     * The table editor must be supplied here, because the WeitereBetriebe listeners and
     * setEditActive dereference it without a null check.
     */
    public SammelAntragPage01Teil03EditorDPController(
            SammelAntragPage01Teil03Editor gui, BetriebsstaettenEditor betriebsstaettenEditor) {
        super(gui);
        setBetriebsstaettenEditor(betriebsstaettenEditor);
    }

    @Override
    public void initialize() {

        // The state list gets its model, toggling selection model and selection listener first, so
        // it is complete before restrictions are revalidated and before any listener can change
        // its selection or enabled state.
        super.initialize();
        fillBundeslandList(getGui().getBundeslandListe());
        setRestrictions();
        createListeners();
        bindContextHelp();
    }

    /**
     * Attaches a context help ID to each radio button and text field of this section. It only
     * wires help topics and moves no data.
     */
    private void bindContextHelp() {
        JavaHelpUtils.bindContextHelp(
                getGui().getWeitereBetriebeJa(),
                ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getWeitereBetriebeNein(),
                ContextHelpIDs.SEITE01_BETRIEBSSTAETTEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getHauptsitzNdsJa(),
                ContextHelpIDs.SEITE01_REGNRAUSSERHALBNDS.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getHauptsitzNdsNein(),
                ContextHelpIDs.SEITE01_REGNRAUSSERHALBNDS.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getHauptsitzNdsJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenAusschliesslichNdsJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenZusaetzlichAndereBlJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenSaemtlichAndereBlJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getHauptsitzNdsNein(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenZusaetzlichDirektzahlungJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenZusaetzlichDirektzahlungAumJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getFlaechenDirektzahlungJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(getGui().getMitgliedStaatJa(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(getGui().getMitgliedStaatNein(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());

        JavaHelpUtils.bindContextHelp(
                getGui().getMitgliedStaatName(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());
        JavaHelpUtils.bindContextHelp(
                getGui().getMitgliedStaatRegnr(),
                ContextHelpIDs.SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN.getText());

    }

    private void setRestrictions() {
        getGui();
        addWeitereBetriebeRestrictions();
        // Revalidates the whole view once, after every restriction below is connected, so their
        // state reflects the widgets before any user input.
        revalidateRestrictions(getGui().getView());
    }

    /**
     * Connects the mandatory-option restriction to all five radio groups and named field
     * restrictions to the two member-state text fields. The rules themselves come from
     * AndiRestrictions.
     */
    private void addWeitereBetriebeRestrictions() {

        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,getGui().getHauptsitzNdsSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,getGui().getFlaechenSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_OPTION_BUTTON, getGui().getFlaechen2Set(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
                getGui().getWeitereBetriebeSet(), _source);

        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,getGui().getMitgliedStaatSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.FELD_NUMBER_9DIGITS,getGui().getMitgliedStaatRegnr(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(
                AndiRestrictions.PFLICHTFELD_MITGLIEDSTAAT_MIN1MAX25,getGui().getMitgliedStaatName(), _source);
    }

    private void createListeners() {

        // The info button gets an InfoAction built from an HTML help resource path and a context
        // help ID.
        getGui().getBtnInfoBetriebsstaette().setAction(
                new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",
                        ContextHelpIDs.SEITE01_BTNINFO_BETRIEBSSTAETTE.getText()));

        addWeitereBetriebeListener();
        
        
    }

    /**
     * Disabling clears the selection first, so a disabled group never keeps a hidden answer that
     * readDataFromGuiBetriebAusserhalbNds would store. Enabling keeps whatever is already
     * selected.
     */
    void setEnabledStatusForFlaechen2Set(boolean isEnabled) {
        if (isEnabled == false) {
            getGui().getFlaechen2Set().clearSelection();
            getGui().getFlaechen2Set().setEnabled(false);
        } else {
            getGui().getFlaechen2Set().setEnabled(true);
        }
    }

    private void addWeitereBetriebeListener() {
        // Optionsfragen außerhalb NDS
        getGui().getHauptsitzNdsJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ja makes the second area group meaningless, so it is cleared and disabled. An
                // NDS business gets the first area group enabled. Any other business sees a
                // message, and the headquarters group is cleared, which leaves the question
                // unanswered. The state list is not touched here.
                setEnabledStatusForFlaechen2Set(false);
                if(RuntimeUtilsCommon.isBetriebNds()){
                    getGui().getFlaechenSet().setEnabled(true);
                }
                else {
                    JOptionPane.showMessageDialog(
                            SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            "<html>Die Auswahl ist nur bei <b>niedersächsischen</b> Betrieben möglich.<br>Ihre Angabe wird verworfen!</html>",
                            TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), JOptionPane.INFORMATION_MESSAGE);
                    getGui().getHauptsitzNdsSet().clearSelection();
                }
            }
        });
        // Optionsfragen außerhalb NDS
        getGui().getHauptsitzNdsNein().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nein reverses the Ja case: the second group opens, the first group is cleared
                // and locked, and the state list is disabled and emptied because it belongs to the
                // first group.
                setEnabledStatusForFlaechen2Set(true);
                getGui().getFlaechenSet().clearSelection();
                getGui().getFlaechenSet().setEnabled(false);
                setBundeslandListEnabledStatus(false);
            }
        });
        
        getGui().getFlaechenAusschliesslichNdsJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An answer of areas only in NDS needs no other states, so the list is disabled
                // and its selection cleared.
                setBundeslandListEnabledStatus(false);
            }
        });

        getGui().getFlaechenSaemtlichAndereBlJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Both options that involve other states open the state list. The handler below
                // does the same for the additional-states option.
                setBundeslandListEnabledStatus(true);
            }
        });

        getGui().getFlaechenZusaetzlichAndereBlJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setBundeslandListEnabledStatus(true);
            }
        });

        getGui().getFlaechenZusaetzlichDirektzahlungJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a non-NDS business may keep this answer. For an NDS business the whole
                // second group is cleared after the message.
                if(RuntimeUtilsCommon.isBetriebNds()){
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
                            .getAppMainFrame(),
                            "<html>Die Auswahl ist nur bei <b>nicht niedersächsischen</b> Betrieben möglich.<br>Ihre Angabe wird verworfen!</html>",
                            TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), JOptionPane.INFORMATION_MESSAGE);
                    getGui().getFlaechen2Set().clearSelection();
                }
            }
        });

        getGui().getFlaechenZusaetzlichDirektzahlungAumJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // For a non-NDS business this option is refused by selecting
                // FlaechenZusaetzlichDirektzahlungJa instead of clearing the group. That is the
                // same option the non-NDS default in putDataToGuiBetriebAusserhalbNds preselects.
                if(!RuntimeUtilsCommon.isBetriebNds()){
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
                            .getAppMainFrame(),
                            "<html>Die Auswahl ist nur bei <b>niedersächsischen</b> Betrieben möglich.<br>Ihre Angabe wird verworfen!</html>",
                            TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), JOptionPane.INFORMATION_MESSAGE);
                    getGui().getFlaechenZusaetzlichDirektzahlungJa().setSelected(true);
                }
            }
        });

        getGui().getFlaechenDirektzahlungJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same refusal as the AUM option: a non-NDS business is moved to
                // FlaechenZusaetzlichDirektzahlungJa.
                if(!RuntimeUtilsCommon.isBetriebNds()){
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance()
                            .getAppMainFrame(),
                            "<html>Die Auswahl ist nur bei <b>niedersächsischen</b> Betrieben möglich.<br>Ihre Angabe wird verworfen!</html>",
                            TexteValidatorWeitereDaten.WeitereDatenValidator44.getText(), JOptionPane.INFORMATION_MESSAGE);
                    getGui().getFlaechenZusaetzlichDirektzahlungJa().setSelected(true);
                }
            }
        });

        getGui().getWeitereBetriebeJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Ja always unlocks the table. Only the Nein handler decides whether it may be
                // locked again.
                getBetriebsstaettenEditor().getTable().setEnabled(true);
            }
        });

        getGui().getWeitereBetriebeNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Scans the status column of every table row. A null status counts as invalid, a
                // status equal to "gültig" (ignoring case) counts as valid, and any other value
                // counts as neither.
                int countValidBS = 0;
                int countInvalidBS = 0;
                for (int i = 0; i < getBetriebsstaettenEditor().getTable().getModel().getRowCount(); i++) {
                    String gueltigkeit = (String)getBetriebsstaettenEditor().getTable().getValueAt(i, BetriebsstaettenDPController.Col.BS_STATUS.getIndex());
                    if(gueltigkeit==null){
                        countInvalidBS++;
                    }
                    else if(gueltigkeit.equalsIgnoreCase("gültig")){
                        countValidBS++;
                    }
                }
                
                // A valid row takes precedence over rows without a status. With rows [gültig,
                // null] the first message appears. With only [null] the second message appears. In
                // both cases the answer is switched back to Ja and the table stays editable.
                if(countValidBS > 0){
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.COMMON_BETRIEBSSTAETTE_ALS_GUELTIG_GEKENNZEICHNET_ALSO_NEIN_NICHT_GUELTIG.getText(),
                            "Betriebsstätten", JOptionPane.INFORMATION_MESSAGE);
                    getGui().getWeitereBetriebeJa().setSelected(true);
                    getBetriebsstaettenEditor().getTable().setEnabled(true);
                    
                } else if(countInvalidBS > 0){
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.COMMON_MINDESTENS_EINE_BTRIEBSSTAETTE_OHNE_STATUS_NEIN_NICHT_MOEGLICH.getText(),
                            "Betriebsstätten", JOptionPane.INFORMATION_MESSAGE);
                    getGui().getWeitereBetriebeJa().setSelected(true);
                    getBetriebsstaettenEditor().getTable().setEnabled(true);
                } else {
                    // Nein is kept, and the table locked, only when no row is valid and none lacks
                    // a status. Example: a table holding only rows with other status values, or an
                    // empty table.
                    getBetriebsstaettenEditor().getTable().setEnabled(false);
                }
            }
        });
        
        getGui().getMitgliedStaatJa().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Ja opens both member-state fields for input.
                getGui().getMitgliedStaatName().setEnabled(true);
                getGui().getMitgliedStaatRegnr().setEnabled(true);
            }
        });

        getGui().getMitgliedStaatNein().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nein locks and empties both fields so no stale text stays visible.
                // readDataFromGui nulls the values independently whenever Ja is not selected.
                getGui().getMitgliedStaatName().setEnabled(false);
                getGui().getMitgliedStaatRegnr().setEnabled(false);
                getGui().getMitgliedStaatName().setText(null);
                getGui().getMitgliedStaatRegnr().setText(null);
            }
        });

        getGui().getMitgliedStaatRegnr().addKeyListener(new KeyListener() {
            /** line is introduced because keyCode of keyTyped event is always 0 (zero). */
            Integer _intActKeyCode = 0;

            @Override
            public void keyPressed(KeyEvent e) {
                // Stores the key code for keyTyped, whose own event carries none. keyReleased
                // below overwrites it as well.
                _intActKeyCode = e.getKeyCode();
            }

            @Override
            public void keyReleased(KeyEvent e) {
                _intActKeyCode = e.getKeyCode();
            }

            @Override
            public void keyTyped(KeyEvent e) {
                // FieldCheckUtils.keyCodeIsNumber decides from the event and the last stored key
                // code. An accepted key is still dropped once the text already has 25 or more
                // characters. Example: with 25 characters present, a 26th is consumed.
                if (FieldCheckUtils.keyCodeIsNumber(e,_intActKeyCode)) {
                    // ignore input if textfield has already reached its maximum
                    if (getGui().getMitgliedStaatRegnr().getText()
                            .length() >= 25) {
                        e.consume();
                    }
                } else {
                    // A rejected key is neutralised by blanking the typed character instead of
                    // consuming the event.
                    e.setKeyChar('\0');
                }
            }

        });

    }

    /**
     * Disabling also clears the selection, so no hidden states are stored. After every change
     * PlausibilitySammelantrag.checkJListIsPflichtfeld runs on the list, so that check sees the
     * new state and selection.
     */
    void setBundeslandListEnabledStatus(boolean enabled) {
        getGui().getBundeslandListe().setEnabled(enabled);

        if (!enabled) {
            getGui().getBundeslandListe().clearSelection();
        }
        PlausibilitySammelantrag.checkJListIsPflichtfeld(getGui().getBundeslandListe());
    }

    @Override
    public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
        // Without WeitereDaten the widgets are left as they are.
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        if(weitereDaten!=null)
        {
            ControllerUtils.fillJn(weitereDaten.getWeitereRegnrJn(),
                    getGui().getWeitereBetriebeJa(),
                    getGui().getWeitereBetriebeNein());

            putDataToGuiBetriebAusserhalbNds(weitereDaten);

            ControllerUtils.fillJn(weitereDaten.getMitgliedstaatTaetigkeit(),
                    getGui().getMitgliedStaatJa(),
                    getGui().getMitgliedStaatNein());
            // A null name or registration number leaves the current field text in place rather
            // than clearing it.
            if (weitereDaten.getMitgliedstaatName() != null) {
                getGui().getMitgliedStaatName().setText(
                        weitereDaten.getMitgliedstaatName());
            }
            if (weitereDaten.getMitgliedstaatRegnr() != null) {
                getGui().getMitgliedStaatRegnr().setText(
                        weitereDaten.getMitgliedstaatRegnr());
            }
        }
    }

    /**
     * Selects the headquarters answer, then locks both area groups and the state list, and reopens
     * only what the stored answer allows. setSelected fires no ActionEvent, so the radio listeners
     * don't run during loading and every enable state has to be set here.
     */
    private void putDataToGuiBetriebAusserhalbNds(WeitereDaten weitereDaten) {

        // An unanswered headquarters question is preselected as Nein for a non-NDS business. The
        // enable logic below still follows the stored null, not this preselection.
        if(weitereDaten.getHauptsitzNiedersachsenJn()==null)
        {
            if(!RuntimeUtilsCommon.isBetriebNds()){
                getGui().getHauptsitzNdsNein().setSelected(true);
            }            
        }
        else
        {
            ControllerUtils.fillJn(weitereDaten.getHauptsitzNiedersachsenJn(),
                    getGui().getHauptsitzNdsJa(),
                    getGui().getHauptsitzNdsNein()); 
        }
        // Resets all three dependent controls before branching. Because
        // setBundeslandListEnabledStatus(false) also clears the list, any state selection must be
        // applied after this point.
        getGui().getFlaechenSet().setEnabled(false);
        getGui().getFlaechen2Set().setEnabled(false);
        setBundeslandListEnabledStatus(false);
        if(weitereDaten.getHauptsitzNiedersachsenJn()!=null)
        {
            boolean isHauptsitzNds = (weitereDaten.getHauptsitzNiedersachsenJn() != null)
                    && (weitereDaten.getHauptsitzNiedersachsenJn());
            
            if (isHauptsitzNds) {
                getGui().getFlaechenSet().setEnabled(true);
                getGui().getFlaechenAusschliesslichNdsJa().setSelected(
                        ((weitereDaten.getFlaechenAusschliesslichNdsJn() != null) && weitereDaten.getFlaechenAusschliesslichNdsJn()));
                getGui().getFlaechenSaemtlichAndereBlJa().setSelected(
                        ((weitereDaten.getFlaechenSaemtlichAndereBlJn() != null) && weitereDaten.getFlaechenSaemtlichAndereBlJn()));
                getGui().getFlaechenZusaetzlichAndereBlJa().setSelected(
                        ((weitereDaten.getFlaechenZusaetzlichAndereBlJn() != null) && weitereDaten.getFlaechenZusaetzlichAndereBlJn()));

                // The list is enabled before its saved states are selected, since the reset above
                // has just cleared it.
                if (getGui().getFlaechenSaemtlichAndereBlJa().isSelected()
                        || getGui().getFlaechenZusaetzlichAndereBlJa().isSelected()) {
                    setBundeslandListEnabledStatus(true);
                    putDataToGuiBundeslandList(weitereDaten);
                }
            } else {
                setEnabledStatusForFlaechen2Set(true);
                // For a non-NDS business, a direct-payment answer that was never stored defaults
                // to Ja. Otherwise the checkbox mirrors the stored value, with null treated as
                // false.
                if((!RuntimeUtilsCommon.isBetriebNds())&&(weitereDaten.getFlaechenZusaetzlichDirektzahlungJn() == null)){
                    getGui().getFlaechenZusaetzlichDirektzahlungJa().setSelected(true);
                }
                else
                {
                    getGui().getFlaechenZusaetzlichDirektzahlungJa().setSelected(
                            ((weitereDaten.getFlaechenZusaetzlichDirektzahlungJn() != null) && weitereDaten.getFlaechenZusaetzlichDirektzahlungJn()));
                }
                
                getGui().getFlaechenZusaetzlichDirektzahlungAumJa().setSelected(
                        ((weitereDaten.getFlaechenZusaetzlichDirektzahlungAumJn() != null) && weitereDaten.getFlaechenZusaetzlichDirektzahlungAumJn()));
                getGui().getFlaechenDirektzahlungJa().setSelected(
                        ((weitereDaten.getFlaechenDirektzahlungJn() != null) && weitereDaten.getFlaechenDirektzahlungJn()));
            }

        }
        else
        {
            // With the headquarters unanswered, the area groups stay locked and only the non-NDS
            // default for direct payment is applied.
            if((!RuntimeUtilsCommon.isBetriebNds())&&(weitereDaten.getFlaechenZusaetzlichDirektzahlungJn() == null)){
                getGui().getFlaechenZusaetzlichDirektzahlungJa().setSelected(true);
            }
        }
    }

    /**
     * Collects the saved land IDs and, for each one, selects the first list row with the same ID,
     * ignoring case. IDs missing from the list, such as filtered ones, are skipped.
     * setSelectedIndex goes through the toggling selection model, so each match adds to the
     * selection. Saved IDs A and B on rows 0 and 2 select both rows, while an ID saved twice
     * toggles its row off again.
     */
    private void putDataToGuiBundeslandList(WeitereDaten weitereDaten) {
        Bundeslaender bundeslaenderList = weitereDaten.getBundeslaender();
        if ((bundeslaenderList != null) && (bundeslaenderList.getBundeslaenderList().size() > 0)) {
            List<String> bundeslandListSel = new ArrayList<String>();
            for (ParamLand f : bundeslaenderList.getBundeslaenderList()) {
                bundeslandListSel.add(f.getLandId());
            }

            if (bundeslandListSel.size() > 0) {
                for (String bundeslandToSel : bundeslandListSel) {
                    for (int listCount = 0; listCount < getGui().getBundeslandListe()
                            .getModel().getSize(); listCount++) {
                        String bundeslandInListId = getGui().getBundeslandListe().getModel()
                                .getElementAt(listCount).getLandId();

                        if (bundeslandInListId != null && bundeslandToSel != null
                                && bundeslandToSel.equalsIgnoreCase(bundeslandInListId) == true) {
                            getGui().getBundeslandListe().setSelectedIndex(listCount);
                            break;

                        }
                    }
                }
            }
        }
    }

    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
        // Creates an empty AkteurSla and WeitereDaten when missing, so the returned object always
        // holds both containers.
        AkteurSla akteur = antragsdaten.getAkteurSla();
        if(akteur==null){
            akteur = new AkteurSla();
            antragsdaten.setAkteurSla(akteur);
        }
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        if(weitereDaten==null){
            weitereDaten = new WeitereDaten();
            antragsdaten.setWeitereDaten(weitereDaten);
        }
        weitereDaten.setWeitereRegnrJn(ControllerUtils.calcJn(getGui().getWeitereBetriebeJa(),
                getGui().getWeitereBetriebeNein()));

        weitereDaten.setMitgliedstaatTaetigkeit(ControllerUtils.calcJn(getGui().getMitgliedStaatJa(),
                getGui().getMitgliedStaatNein()));
        // The name and registration number are stored only when Ja is selected. Text is trimmed
        // and blank text becomes null. Example: "  AB12 " is stored as "AB12" and "   " as null.
        if ((weitereDaten.getMitgliedstaatTaetigkeit() != null) && weitereDaten.getMitgliedstaatTaetigkeit()) {
            if (getGui().getMitgliedStaatName().getText() != null
                    && getGui().getMitgliedStaatName().getText().trim().length() > 0) {
                weitereDaten.setMitgliedstaatName(getGui().getMitgliedStaatName().getText().trim());
            } else {
                weitereDaten.setMitgliedstaatName(null);
            }
            if (getGui().getMitgliedStaatRegnr().getText() != null
                    && getGui().getMitgliedStaatRegnr().getText().trim().length() > 0) {

                weitereDaten.setMitgliedstaatRegnr(getGui().getMitgliedStaatRegnr()
                        .getText().trim());
            } else {
                weitereDaten.setMitgliedstaatRegnr(null);
            }
        } else {
            weitereDaten.setMitgliedstaatName(null);
            weitereDaten.setMitgliedstaatRegnr(null);
        }
        readDataFromGuiBetriebAusserhalbNds(weitereDaten);
        return antragsdaten;
    }

    /**
     * Writes the headquarters answer and then only the area fields that belong to it. Each
     * checkbox is stored as true or null, never false. The fields of the other branch are nulled,
     * so stored data never mixes both groups.
     */
    private void readDataFromGuiBetriebAusserhalbNds(WeitereDaten weitereDaten) {
        Boolean hasHauptsitzNds = ControllerUtils.calcJn(getGui().getHauptsitzNdsJa(),
                getGui().getHauptsitzNdsNein());
        weitereDaten.setHauptsitzNiedersachsenJn(hasHauptsitzNds); 

        // An unanswered headquarters question stores null for itself and leaves every area field
        // and the state list at their previous values.
        if (weitereDaten.getHauptsitzNiedersachsenJn()!=null) {
            if (hasHauptsitzNds) {
                if (getGui().getFlaechenAusschliesslichNdsJa().isSelected()) {
                    weitereDaten.setFlaechenAusschliesslichNdsJn(true);
                } else
                {
                    weitereDaten.setFlaechenAusschliesslichNdsJn(null);
                }
                
                if (getGui().getFlaechenZusaetzlichAndereBlJa().isSelected()) {
                    weitereDaten.setFlaechenZusaetzlichAndereBlJn(true);
                } else  {
                    weitereDaten.setFlaechenZusaetzlichAndereBlJn(null);
                }

                if (getGui().getFlaechenSaemtlichAndereBlJa().isSelected()) {
                    weitereDaten.setFlaechenSaemtlichAndereBlJn(true);
                } else {
                    weitereDaten.setFlaechenSaemtlichAndereBlJn(null);
                }
                
                // States are read only when one of the two other-state options is checked.
                // Otherwise the stored list is removed.
                if (!getGui().getFlaechenSaemtlichAndereBlJa().isSelected()
                        && !getGui().getFlaechenZusaetzlichAndereBlJa().isSelected()) {
                    weitereDaten.setBundeslaender(null);
                } else {
                    readDataFromGuiBundeslandList(weitereDaten); // saemtlichAndereBlJa || zusaetzlichAndereBlJa
                }

                // set en flaechen2 values to null
                weitereDaten.setFlaechenDirektzahlungJn(null); 
                // The Ja branch nulls all three fields that belong to the Nein group.
                weitereDaten.setFlaechenZusaetzlichDirektzahlungJn(null);
                weitereDaten.setFlaechenZusaetzlichDirektzahlungAumJn(null);
                

            } else {
                // The Nein branch stores the second group and nulls the first group together with
                // the state list.
                if (getGui().getFlaechenDirektzahlungJa().isSelected()) {
                    weitereDaten.setFlaechenDirektzahlungJn(true);
                } else
                {
                    weitereDaten.setFlaechenDirektzahlungJn(null);
                }
                
                if (getGui().getFlaechenZusaetzlichDirektzahlungJa().isSelected()) {
                    weitereDaten.setFlaechenZusaetzlichDirektzahlungJn(true);
                } else
                {
                    weitereDaten.setFlaechenZusaetzlichDirektzahlungJn(null);
                }
                
                if (getGui().getFlaechenZusaetzlichDirektzahlungAumJa().isSelected()) {
                    weitereDaten.setFlaechenZusaetzlichDirektzahlungAumJn(true);
                } else
                {
                    weitereDaten.setFlaechenZusaetzlichDirektzahlungAumJn(null);
                }
                
                // set data set nds flaechen to null
                weitereDaten.setFlaechenAusschliesslichNdsJn(null);
                weitereDaten.setFlaechenZusaetzlichAndereBlJn(null);
                weitereDaten.setFlaechenSaemtlichAndereBlJn(null);
                weitereDaten.setBundeslaender(null);
                
            }
        }
    }

    /**
     * Always replaces the stored container with a new one. An empty selection yields an empty
     * list, not null. Selected values are cast to ParamLand, the element type set in
     * fillBundeslandList.
     */
    private void readDataFromGuiBundeslandList(WeitereDaten weitereDaten) {
        weitereDaten.setBundeslaender(new Bundeslaender());
        List<ParamLand> bundeslandList = new ArrayList<ParamLand>();
        if (!getGui().getBundeslandListe().isSelectionEmpty()) {
            for (Object param : getGui().getBundeslandListe().getSelectedValuesList()) {
                bundeslandList.add((ParamLand) param);
            }
        }
        weitereDaten.getBundeslaender().getBundeslaenderList().addAll(bundeslandList);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void setEditActive(boolean isEditActive, boolean hasData) {
        // In the VAG version every component of the panel is disabled and the table is locked,
        // whatever the data holds.
        if (RuntimeUtilsCommon.isVagVersion()) {
            PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
            getBetriebsstaettenEditor().getTable().setEnabled(false);
        }
        else
        {
            // Without loaded data, no enable state is changed.
            if (getData() != null) {
                // Fachdaten vorhanden
                if (getData().getWeitereDaten() != null) {
                    WeitereDaten weitereDaten = getData().getWeitereDaten();
                    // Locks everything first, then reopens by the stored headquarters answer. The
                    // state list follows the current checkbox selection rather than the stored
                    // flags.
                    getGui().getFlaechenSet().setEnabled(false);
                    getGui().getFlaechen2Set().setEnabled(false);
                    getGui().getBundeslandListe().setEnabled(false);

                    if (weitereDaten.getHauptsitzNiedersachsenJn() != null) {
                        if (weitereDaten.getHauptsitzNiedersachsenJn()) {
                            getGui().getFlaechenSet().setEnabled(true);

                            boolean isSaemtliche = getGui().getFlaechenSaemtlichAndereBlJa()
                                    .isSelected();
                            boolean isZusaetzlich = getGui().getFlaechenZusaetzlichAndereBlJa()
                                    .isSelected();
                            if (isSaemtliche || isZusaetzlich) {
                                setBundeslandListEnabledStatus(true);
                            } else {
                                setBundeslandListEnabledStatus(false);
                            }
                        } else {
                            setEnabledStatusForFlaechen2Set(true);
                        }
                    } else {
                        // An unanswered headquarters question opens the second group only for a
                        // non-NDS business, matching the Nein default of
                        // putDataToGuiBetriebAusserhalbNds.
                        if(! RuntimeUtilsCommon.isBetriebNds()){
                            setEnabledStatusForFlaechen2Set(true);
                        }
                    }
                }
                // The table is editable only while WeitereBetriebeJa is selected.
                getBetriebsstaettenEditor().getTable().setEnabled(false);
                if (getGui().getWeitereBetriebeJa().isSelected()) {
                    getBetriebsstaettenEditor().getTable().setEnabled(true);
                }

                // When Ja is not selected, which includes an unanswered question, both
                // member-state fields are locked and emptied.
                if (!getGui().getMitgliedStaatJa().isSelected()) {
                    getGui().getMitgliedStaatName().setEnabled(false);
                    getGui().getMitgliedStaatRegnr().setEnabled(false);
                    getGui().getMitgliedStaatName().setText(null);
                    getGui().getMitgliedStaatRegnr().setText(null);
                }
            }
        }
        
    }

    /**
     * Returns the parameter lands except those whose ID equals one of four fixed values, so those
     * entries can never be chosen in the list. Order is kept as delivered.
     */
    private static List<ParamLand> getParamLandList(ParamLandListe paramFoerderartListe) {
        List<ParamLand> landList2show = new ArrayList<ParamLand>();
        for (ParamLand landList : paramFoerderartListe.getParamLand()) {
            boolean isNds = landList.getLandId().equalsIgnoreCase("3")
                    || landList.getLandId().equalsIgnoreCase("4");

            boolean isHamburg = landList.getLandId().equalsIgnoreCase("2");
            boolean isBerlin = landList.getLandId().equalsIgnoreCase("11");

            if (!isNds && !isBerlin && !isHamburg) {
                landList2show.add(landList);
            }
        }

        return landList2show;
    }

    private void fillBundeslandList(final JList<ParamLand> landNeuList) {
        JList<ParamLand> landListe = landNeuList;

        Parameterexport parameter = PersistenceManager.instance().getParameter();
        // Copies the filtered lands and sorts them by getLandOgsRegionBez with String.compareTo,
        // which is case-sensitive lexicographic order, so the list shows that order.
        Vector<ParamLand> landListeModel = new Vector<ParamLand>(getParamLandList(parameter.getParamLandListe()));
        Collections.sort(landListeModel, new Comparator<ParamLand>() {
            @Override
            public int compare(ParamLand compare1, ParamLand compare2) {
                return compare1.getLandOgsRegionBez().compareTo(compare2.getLandOgsRegionBez());
            }
        });
        
        // DefaultComboBoxModel is used only as the ListModel of the JList, and its own combo
        // selection plays no role here.
        DefaultComboBoxModel<ParamLand> boxModel =
                new DefaultComboBoxModel<ParamLand>(landListeModel);
        
        landListe.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // a click toggles the selection state of the entry
        landListe.setSelectionModel(new DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int index0, int index1) {
                // Only the state of index0 decides: if it is selected, the whole interval is
                // removed, otherwise it is added. Clicking row 3 twice therefore selects and then
                // deselects it. JList.setSelectedIndex also arrives here, which makes it additive.
                if (isSelectedIndex(index0)) {
                    super.removeSelectionInterval(index0, index1);
                }
                else {
                    super.addSelectionInterval(index0, index1);
                }
            }
        });                     
        
        // The model is set after the selection model, so the new model starts with the toggling
        // selection behaviour already in place.
        landListe.setModel(boxModel);
        // Mirrors every settled selection as names into the BundeslandAuswahl list.
        landListe.addListSelectionListener(new BundeslandSelectionListener(
                getGui().getBundeslandAuswahl()));

        // Displays each ParamLand by getLandOgsRegionBez instead of its toString. Other values
        // render unchanged.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {

                if (value instanceof ParamLand) {
                    ParamLand param = (ParamLand) value;
                    return super.getListCellRendererComponent(list, param.getLandOgsRegionBez(),
                            index, isSelected, cellHasFocus);
                } else {
                    return super.getListCellRendererComponent(list, value, index, isSelected,
                            cellHasFocus);
                }
            }
        };
        
        landListe.setCellRenderer(renderer);
    }

    /**
     * Rebuilds a list of selected state names in one reused model and installs it on the label
     * list after each settled change.
     */
    class BundeslandSelectionListener implements ListSelectionListener
    {
        final JList<String> _listLabel;
        BundeslandSelectionListener(JList<String> listLabel)
        {
            _listLabel= listLabel;
        }
        final DefaultListModel<String> _bundeslandListe = new DefaultListModel<String>();

        @Override
        public void valueChanged(ListSelectionEvent evt)
        {
            // Intermediate events during a drag or toggle are ignored, so the names are rebuilt
            // once per completed change.
            if (!evt.getValueIsAdjusting())
            {
                JList<?> list = (JList<?>) evt.getSource();
                List<?> selected = list.getSelectedValuesList();
                // Emptied each time so the model mirrors the full current selection rather than
                // accumulating entries.
                _bundeslandListe.clear();
                for (Object sel : selected)
                {
                    if (sel instanceof ParamLand)
                    {
                        ParamLand entryToAdd = (ParamLand) sel;
                        String bundesland = entryToAdd.getLandOgsRegionBez();
                        // Duplicate names are shown once. Two rows with the same name give a
                        // single entry.
                        if (!_bundeslandListe.contains(bundesland))
                        {
                            _bundeslandListe.addElement(bundesland);
                        }
                    }
                }
                if (selected.size()==0)
                {
                    _bundeslandListe.addElement(""); // Für Plausibilitäts-Check durch Validator und CheckBox
                }
                // Runs the mandatory check on the source list before the label list shows the new
                // model.
                PlausibilitySammelantrag.checkJListIsPflichtfeld
                        (getGui().getBundeslandListe());
                _listLabel.setModel(_bundeslandListe);
            }
        }
    }

    protected BetriebsstaettenEditor getBetriebsstaettenEditor() {
        return _betriebsstaettenEditor;
    }

    protected void setBetriebsstaettenEditor(BetriebsstaettenEditor betriebsstaettenEditor) {
        _betriebsstaettenEditor = betriebsstaettenEditor;
    }
}
