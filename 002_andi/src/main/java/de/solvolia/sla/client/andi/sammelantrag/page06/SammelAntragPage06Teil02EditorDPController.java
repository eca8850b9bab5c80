/*
 * Connects the first-afforestation yes/no radio pair of this page section to the application data.
 * On initialize, it marks the button set as a mandatory field, installs the info button action and
 * binds context help. putDataToGui reads WeitereDaten, then Zusatzantraege, and fills the radios
 * later on the Swing event thread. readDataFromGui creates any missing container objects and
 * writes the radio state back. Each constructor call stores itself in a static field, so other
 * code can reach the most recently built controller through getInstance.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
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

public class SammelAntragPage06Teil02EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage06Teil02Editor> implements ActionListener
{
    // Zuletzt erzeugte Instanz
    private static SammelAntragPage06Teil02EditorDPController _instance;

    /**
     * Source label passed with the mandatory-field restriction, taken from the SEITE06 panel
     * description.
     */
    final String _source = GuiPanelNames.SEITE06.getDescription();

    /**
     * Constructor
     * @param gui a GUI component
     */
    public SammelAntragPage06Teil02EditorDPController(SammelAntragPage06Teil02Editor gui)
    {
        super(gui);
        // Overwritten by every construction, so getInstance returns only the latest controller, or
        // null before the first one.
        _instance = this;
    }

    /**
     * Gibt die aktuelle Instanz des Controllers zurueck.
     * @return die aktuelle Instanz des Controllers
     */
    public static SammelAntragPage06Teil02EditorDPController getInstance()
    {
        return _instance;
    }

    @Override
    public void setEditActive(boolean isEditActive, boolean hasData)
    {
        // Only when isVagVersion is true are all components of the panel disabled; neither
        // parameter is read.
        if (RuntimeUtilsCommon.isVagVersion())
            PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
        else
        {
            if (getData() != null)
            {}
        }
    }

    /**
     * Initial wird diese Methode aufgerufen
     */
    @Override
    public void initialize()
    {
        // The base setup runs first, so the GUI is ready before restrictions, the button action
        // and help are attached to its components.
        super.initialize();
        setRestrictions();
        createListeners();
        bindContextHelp();
    }

    private void bindContextHelp()
    {	
        // Both radio buttons point to the same help topic, so either one opens identical context
        // help.
        JavaHelpUtils.bindContextHelp(this.getGui().getErstaufforstungJa()		, ContextHelpIDs.SEITE08_ERSTAUFFORSTUNG.getText());
        JavaHelpUtils.bindContextHelp(this.getGui().getErstaufforstungNein()	, ContextHelpIDs.SEITE08_ERSTAUFFORSTUNG.getText());
    }

    /**
     * Fuegt die entsprechenden Restriktionen zur GUI
     */
    private void setRestrictions()
    {
        // The restriction is attached to the button set as a whole rather than to a single radio
        // button.
        AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getErstaufforstungSet(), _source);

        // Revalidating right away makes the mandatory-field state show before the user touches the
        // buttons.
        revalidateRestrictions((JPanel) getGui());
    }

    /**
     * Haengt alle ActionListeners an die Buttons
     */
    private final void createListeners()
    {
        // setAction replaces whatever action the button had, using a help page path and a help ID
        // for the info popup.
        getGui().getBtnInfoErstaufforstung()
                .setAction(
                        new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",
                                ContextHelpIDs.SEITE08_BTNINFO_ERSTAUFFORSTUNG.getText()));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {}

    /**
     * Fuellt die Zusatzantraege in die GUI
     * 
     * @param antragsdaten die aktuellen Antragsdaten
     */
    @Override
    public void putDataToGui(final AntragsdatenAndiGui antragsdaten)
    {
        // The update is deferred to the event thread, and the data is read only when run executes.
        // If WeitereDaten or Zusatzantraege is null, the radios keep their previous state.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
                if (weitereDaten != null)
                {
                    Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
                    if (zusatzantraege != null)
                        putDataToGuiErstaufforstung(zusatzantraege);
                }
            }
        });
    }

    /**
     * Fuellt die Radiobuttons der Erstaufforstung in die GUI
     * @param zusatzantraege die Zusatzantraege
     */
    void putDataToGuiErstaufforstung(Zusatzantraege zusatzantraege)
    {
        // Passes the stored yes/no value and both buttons to ControllerUtils.fillJn, which sets
        // the selection.
        ControllerUtils.fillJn(zusatzantraege.getErstaufforstungJn(), this.getGui().getErstaufforstungJa(), this.getGui().getErstaufforstungNein());
    }

    /**
     * Fuellt die Zusatzantraege aus der GUI in die Antragsdaten
     * 
     * @param antragsdaten die aktuellen Antragsdaten
     * @return die aktuellen Antragsdaten
     */
    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten)
    {
        // The passed object is changed in place and also returned; a missing WeitereDaten is
        // created and attached so the write below always has a target.
        WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
        if (weitereDaten == null)
        {
            weitereDaten = new WeitereDaten();
            antragsdaten.setWeitereDaten(weitereDaten);
        }
        readDataFromGuiWeitereDaten(weitereDaten);
        return antragsdaten;
    }

    /**
     * Fuellt die Zusatzantraege aus der GUI in die Antragsdaten.
     * @param weitereDaten die aktuellen weiteren Daten 
     */
    private void readDataFromGuiWeitereDaten(WeitereDaten weitereDaten)
    {
        Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
        if (zusatzantraege == null)
        {
            zusatzantraege = new Zusatzantraege();
            weitereDaten.setZusatzantraege(zusatzantraege);
        }

        // calcJn derives the value from both buttons, and it always overwrites the stored value,
        // including when neither button is selected.
        zusatzantraege.setErstaufforstungJn(ControllerUtils.calcJn(this.getGui().getErstaufforstungJa(), this.getGui().getErstaufforstungNein()));
    }
}
