/*
 * Connects the third application page's editor to the application data. initialize attaches
 * mandatory-field restrictions, listeners and context help once. putDataToGui copies the Cc values
 * held in WeitereDaten into the editor's buttons, and readDataFromGui writes them back. Most
 * questions are a Ja/Nein button pair that maps through ControllerUtils.fillJn and calcJn to one
 * Cc property. In the certification block the sub-set's state follows the
 * TeilnahmeZertifizierungJa button, and this rule is applied in the listeners, in setEditActive,
 * on load and on read.
 */
package de.solvolia.sla.client.andi.sammelantrag.page03;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Cc;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Controller bound to the SammelAntragPage03Editor given to the constructor, which getGui()
 * returns; getData() and revalidateRestrictions come from the superclass.
 */
public class SammelAntragPage03EditorDPController extends
                GuiControllerWithRestrictionSupport<SammelAntragPage03Editor> implements ActionListener {

    /**
     * Panel name from GuiPanelNames.SEITE03, passed as the source argument of every
     * connectNamedRestrictionToGui call in setRestrictions.
     */
    final String _source = GuiPanelNames.SEITE03.getDescription();

    /**
     * Only hands the editor to the superclass; restrictions, listeners and help are not attached
     * until initialize runs.
     */
    public SammelAntragPage03EditorDPController(final SammelAntragPage03Editor aGui) {

        super(aGui);
    }

    @Override
    public void setEditActive(final boolean isEditActive, final boolean hasData) {

        // In this branch every component returned by the editor's getComponents() is passed to
        // PlausibilitySammelantrag.disableCompsInComp, and the certification rule below is not
        // applied.
        if (RuntimeUtilsCommon.isVagVersion()) {
            PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
        } else {
            // With no data loaded, the sub-set's enabled state is left as it is.
            if (getData() != null) {
                // Disables the sub-set when Ja is not selected, for example when nothing or Nein
                // is chosen. It is never re-enabled here; that happens in the Ja listener or in
                // putDataToGuiCC.
                if (!getGui().getTeilnahmeZertifizierungJa().isSelected()) {
                    getGui().getTeilnahmeZertifizierungUnterSet().setEnabled(false);
                }
            }
        }
    }

    @Override
    public void initialize() {

        // Superclass setup runs first, then restrictions, listeners and help. Each of these steps
        // fetches components through getGui(), so the editor's components must already exist.
        super.initialize();

        setRestrictions();

        createListeners();

        bindContextHelp();
    }

    /**
     * Binds one help ID to the editor as a whole and then more specific IDs to single buttons.
     * Several buttons share an ID: both Treibstoff buttons use SEITE03_LAGERUNGPFLANZENSCHUTZ, and
     * all four Klaerschlamm buttons use SEITE03_KLAERSCHLAMM. For OrganischerDuenger and
     * Futtermittel only the Ja button gets an ID here.
     */
    private void bindContextHelp() {

        // This panel-level ID covers the whole editor; the calls below attach IDs to individual
        // buttons.
        JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE03_CROSSCOMPLIANCE.getText());

        JavaHelpUtils.bindContextHelp(getGui().getLagerungPflanzenschutzJa(),
                        ContextHelpIDs.SEITE03_LAGERUNGPFLANZENSCHUTZ.getText());
        JavaHelpUtils.bindContextHelp(getGui().getLagerungPflanzenschutzNein(),
                        ContextHelpIDs.SEITE03_LAGERUNGPFLANZENSCHUTZ.getText());
        JavaHelpUtils.bindContextHelp(getGui().getLagerungTreibstoffJa(),
                        ContextHelpIDs.SEITE03_LAGERUNGPFLANZENSCHUTZ.getText());
        JavaHelpUtils.bindContextHelp(getGui().getLagerungTreibstoffNein(),
                        ContextHelpIDs.SEITE03_LAGERUNGPFLANZENSCHUTZ.getText());

        JavaHelpUtils.bindContextHelp(getGui().getKlaerschlammVjJa(), ContextHelpIDs.SEITE03_KLAERSCHLAMM.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKlaerschlammVjNein(), ContextHelpIDs.SEITE03_KLAERSCHLAMM.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKlaerschlammAjJa(), ContextHelpIDs.SEITE03_KLAERSCHLAMM.getText());
        JavaHelpUtils.bindContextHelp(getGui().getKlaerschlammAjNein(), ContextHelpIDs.SEITE03_KLAERSCHLAMM.getText());

        JavaHelpUtils.bindContextHelp(getGui().getAufnahmeWirtschaftsduengerVjJa(),
                        ContextHelpIDs.SEITE03_AUFNAHMEWIRTSCHAFTSDUENGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAufnahmeWirtschaftsduengerVjNein(),
                        ContextHelpIDs.SEITE03_AUFNAHMEWIRTSCHAFTSDUENGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAufnahmeWirtschaftsduengerAjJa(),
                        ContextHelpIDs.SEITE03_AUFNAHMEWIRTSCHAFTSDUENGER.getText());
        JavaHelpUtils.bindContextHelp(getGui().getAufnahmeWirtschaftsduengerAjNein(),
                        ContextHelpIDs.SEITE03_AUFNAHMEWIRTSCHAFTSDUENGER.getText());

        JavaHelpUtils.bindContextHelp(getGui().getOrganischerDuengerJa(), ContextHelpIDs.SEITE03_ORGANISCHERDUENGER
                        .getText());
        JavaHelpUtils.bindContextHelp(getGui().getFuttermittelJa(), ContextHelpIDs.SEITE03_FUTTERMITTEL.getText());

        // Komponenten aus Block Teilnahme an der Zertifizierung
        JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeZertifizierungJa(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeZertifizierungNein(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getZertifizierungGesamterBetriebJn(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getZertifizierungPflanzenproduktionJn(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getZertifizierungTierproduktionJn(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());
        JavaHelpUtils.bindContextHelp(getGui().getZertifizierungEinzelneProduktionsverfahrenJn(),
                        ContextHelpIDs.SEITE03_TEILNAHMEZERTIFIZIERUNG.getText());

        JavaHelpUtils.bindContextHelp(getGui().getWasserentnahmeJa(), ContextHelpIDs.SEITE03_WASSERENTNAHME.getText());
        JavaHelpUtils.bindContextHelp(getGui().getWasserentnahmeNein(), ContextHelpIDs.SEITE03_WASSERENTNAHME.getText());
    }

    /**
     * Adds the certification listeners and replaces the action of the two info buttons. Both
     * InfoActions open the same help page and differ only in their context help ID. Swing's
     * setAction also lets the action's properties configure the button.
     */
    private void createListeners() {

        addTeilnahmeZertifizierungListener();

        getGui().getBtnInfoOrganischerDuenger()
                        .setAction(
                                        new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",
                                                        ContextHelpIDs.SEITE03_BTNINFO_ORGANISCHERDUENGER.getText()));
        getGui().getBtnInfoFuttermittel()
                        .setAction(
                                        new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",
                                                        ContextHelpIDs.SEITE03_BTNINFO_FUTTERMITTEL.getText()));
    }

    /**
     * Ja only enables the sub-set and keeps any earlier ticks. Nein disables it and clears it.
     * Example: tick Gesamter Betrieb, click Nein, then click Ja; the sub-set is enabled again but
     * nothing in it is ticked.
     */
    private void addTeilnahmeZertifizierungListener() {

        getGui().getTeilnahmeZertifizierungJa().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {

                getGui().getTeilnahmeZertifizierungUnterSet().setEnabled(true);
            }
        });
        getGui().getTeilnahmeZertifizierungNein().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {

                getGui().getTeilnahmeZertifizierungUnterSet().setEnabled(false);
                // Clearing keeps the visible boxes in line with readDataFromGuiCc, which stores
                // null for all four sub-flags when Ja is not selected.
                getGui().getTeilnahmeZertifizierungUnterSet().clearSelection();
            }
        });
    }

    /**
     * Marks ten button sets as PFLICHTFELD under this page's source name; the Futtermittel
     * checkbox is not among them. After connecting them, the restrictions are revalidated once so
     * their state matches the freshly built editor.
     */
    private void setRestrictions() {

        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getLagerungTreibstoffSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getLagerungPflanzenschutzSet(), _source);

        AbstractRestriction
                        .connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getKlaerschlammVjSet(),
                                        _source);
        AbstractRestriction
                        .connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getKlaerschlammAjSet(),
                                        _source);

        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getAufnahmeWirtschaftsduengerVjSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getAufnahmeWirtschaftsduengerAjSet(), _source);

        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getOrganischerDuengerSet(), _source);

        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getTeilnahmeZertifizierungSet(), _source);
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getTeilnahmeZertifizierungUnterSet(), _source);

        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD,
                        getGui().getWasserentnahmeSet(), _source);

        // The cast requires the editor to be a JPanel; otherwise a ClassCastException is thrown
        // here during initialize.
        revalidateRestrictions((JPanel) getGui());
    }

    /**
     * Queues the update on the Swing event thread through invokeLater and returns at once. A
     * caller that reads back right away may still see the previous values until the queued task
     * has run. A null antragsdaten fails inside the task, not in the caller.
     */
    @SuppressWarnings("boxing")
    @Override
    public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {

                final WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
                // Without WeitereDaten the editor keeps whatever it showed before; nothing is
                // reset.
                if (weitereDaten != null) {
                    putDataToGuiCC(weitereDaten);
                }
            }
        });
    }

    /**
     * Package-private so the fill can also be run directly on the event thread. A null Cc leaves
     * every button unchanged. Each Ja/Nein pair is set by fillJn from one Boolean property.
     */
    @SuppressWarnings("boxing")
    void putDataToGuiCC(final WeitereDaten weitereDaten) {

        final Cc cc = weitereDaten.getCc();
        if (cc != null) {
            ControllerUtils.fillJn(cc.getLagerungTreibstoffJn(), getGui().getLagerungTreibstoffJa(), getGui()
                            .getLagerungTreibstoffNein());
            ControllerUtils.fillJn(cc.getLagerungPflanzenschutzJn(), getGui().getLagerungPflanzenschutzJa(), getGui()
                            .getLagerungPflanzenschutzNein());

            ControllerUtils
                            .fillJn(cc.getKlaerschlammVj(), getGui().getKlaerschlammVjJa(), getGui().getKlaerschlammVjNein());
            ControllerUtils
                            .fillJn(cc.getKlaerschlammAj(), getGui().getKlaerschlammAjJa(), getGui().getKlaerschlammAjNein());

            ControllerUtils.fillJn(cc.getAufnahmeWirtschaftsduengerVj(), getGui().getAufnahmeWirtschaftsduengerVjJa(),
                            getGui().getAufnahmeWirtschaftsduengerVjNein());
            ControllerUtils.fillJn(cc.getAufnahmeWirtschaftsduengerAj(), getGui().getAufnahmeWirtschaftsduengerAjJa(),
                            getGui().getAufnahmeWirtschaftsduengerAjNein());

            ControllerUtils.fillJn(cc.getDuengemittelTierisch(), getGui().getOrganischerDuengerJa(), getGui()
                            .getOrganischerDuengerNein());
            // A single checkbox rather than a pair: both null and FALSE leave it unselected, and
            // only TRUE selects it.
            getGui().getFuttermittelJa().setSelected(cc.getMischungFuttermittel() != null && cc.getMischungFuttermittel());

            ControllerUtils.fillJn(cc.getTeilnahmeZertifizierungJn(), getGui().getTeilnahmeZertifizierungJa(), getGui()
                            .getTeilnahmeZertifizierungNein());
            // A missing answer counts like Nein. Example: a null TeilnahmeZertifizierungJn gives
            // isTeilnahme false, so the sub-set is disabled and cleared.
            final boolean isTeilnahme = (cc.getTeilnahmeZertifizierungJn() != null && cc
                            .getTeilnahmeZertifizierungJn());
            getGui().getTeilnahmeZertifizierungUnterSet().setEnabled(isTeilnahme);
            // When not participating, the four sub-checkboxes are cleared and disabled.
            if (isTeilnahme) {
                // Each stored sub-flag ticks its box only when it is TRUE; null and FALSE both
                // untick it.
                getGui().getZertifizierungGesamterBetriebJn()
                                .setSelected(
                                                cc.getZertifizierungGesamterBetriebJn() != null
                                                                && cc.getZertifizierungGesamterBetriebJn());
                getGui().getZertifizierungPflanzenproduktionJn()
                                .setSelected(
                                                cc.getZertifizierungPflanzenproduktionJn() != null
                                                                && cc.getZertifizierungPflanzenproduktionJn());
                getGui().getZertifizierungTierproduktionJn()
                                .setSelected(
                                                cc.getZertifizierungTierproduktionJn() != null
                                                                && cc.getZertifizierungTierproduktionJn());
                getGui().getZertifizierungEinzelneProduktionsverfahrenJn()
                                .setSelected(
                                                cc.getZertifizierungEinzelneProduktionsverfahrenJn() != null
                                                                && cc.getZertifizierungEinzelneProduktionsverfahrenJn());
            } else {
                // In this branch the stored sub-flags are not read at all, even when they are
                // non-null.
                getGui().getTeilnahmeZertifizierungUnterSet().clearSelection();
            }

            ControllerUtils.fillJn(cc.getWasserentnahmeJn(), getGui().getWasserentnahmeJa(), getGui()
                            .getWasserentnahmeNein());
        }
    }

    /**
     * Works on the instance passed in and returns that same instance. A missing WeitereDaten is
     * created and attached first, so the returned object always carries this page's data. A null
     * antragsdaten throws a NullPointerException.
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui antragsdaten) {
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        if (weitereDaten == null) {
            weitereDaten = new WeitereDaten();
            antragsdaten.setWeitereDaten(weitereDaten);
        }
        readDataFromGuiCc(weitereDaten);
        return antragsdaten;
    }

    /**
     * Creates and attaches a Cc when absent. Every Cc property this page handles is then
     * overwritten from the editor, so values loaded earlier do not survive unless they are still
     * shown. Each pair's value comes from calcJn on its Ja and Nein buttons.
     */
    @SuppressWarnings("boxing")
    private void readDataFromGuiCc(final WeitereDaten weitereDaten) {
        Cc cc = weitereDaten.getCc();
        if (cc == null) {
            cc = new Cc();
            weitereDaten.setCc(cc);
        }

        cc.setLagerungTreibstoffJn(ControllerUtils.calcJn(getGui().getLagerungTreibstoffJa(), getGui()
                        .getLagerungTreibstoffNein()));
        cc.setLagerungPflanzenschutzJn(ControllerUtils.calcJn(getGui().getLagerungPflanzenschutzJa(), getGui()
                        .getLagerungPflanzenschutzNein()));
        cc.setLagerungTreibstoffJn(ControllerUtils.calcJn(getGui().getLagerungTreibstoffJa(), getGui()
                        .getLagerungTreibstoffNein()));

        cc.setKlaerschlammVj(ControllerUtils.calcJn(getGui().getKlaerschlammVjJa(), getGui().getKlaerschlammVjNein()));
        cc.setKlaerschlammAj(ControllerUtils.calcJn(getGui().getKlaerschlammAjJa(), getGui().getKlaerschlammAjNein()));

        cc.setAufnahmeWirtschaftsduengerVj(ControllerUtils.calcJn(getGui().getAufnahmeWirtschaftsduengerVjJa(), getGui()
                        .getAufnahmeWirtschaftsduengerVjNein()));
        cc.setAufnahmeWirtschaftsduengerAj(ControllerUtils.calcJn(getGui().getAufnahmeWirtschaftsduengerAjJa(), getGui()
                        .getAufnahmeWirtschaftsduengerAjNein()));

        cc.setDuengemittelTierisch(ControllerUtils
                        .calcJn(getGui().getOrganischerDuengerJa(), getGui().getOrganischerDuengerNein()));
        // Stored as plain true or false straight from the checkbox; the pairs above get their
        // value from calcJn instead.
        cc.setMischungFuttermittel(getGui().getFuttermittelJa().isSelected());

        cc.setTeilnahmeZertifizierungJn(ControllerUtils.calcJn(getGui().getTeilnahmeZertifizierungJa(), getGui()
                        .getTeilnahmeZertifizierungNein()));
        // The four sub-flags follow the Ja button's current selection, not the stored Teilnahme
        // value. Example: a Cc loaded with Teilnahme TRUE and Tierproduktion TRUE, after the user
        // clicks Nein, is written back with all four sub-flags null.
        if (getGui().getTeilnahmeZertifizierungJa().isSelected()) {
            cc.setZertifizierungGesamterBetriebJn(getGui().getZertifizierungGesamterBetriebJn().isSelected());
            cc.setZertifizierungPflanzenproduktionJn(getGui().getZertifizierungPflanzenproduktionJn().isSelected());
            cc.setZertifizierungTierproduktionJn(getGui().getZertifizierungTierproduktionJn().isSelected());
            cc.setZertifizierungEinzelneProduktionsverfahrenJn(getGui().getZertifizierungEinzelneProduktionsverfahrenJn()
                            .isSelected());
        } else {
            // Null, not false, marks the sub-flags as unanswered whenever Nein or neither button
            // is selected.
            cc.setZertifizierungGesamterBetriebJn(null);
            cc.setZertifizierungPflanzenproduktionJn(null);
            cc.setZertifizierungTierproduktionJn(null);
            cc.setZertifizierungEinzelneProduktionsverfahrenJn(null);
        }

        // The last pair is written after the certification block; the order of these setters does
        // not depend on one another.
        cc.setWasserentnahmeJn(ControllerUtils.calcJn(getGui().getWasserentnahmeJa(), getGui().getWasserentnahmeNein()));
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    }

}
