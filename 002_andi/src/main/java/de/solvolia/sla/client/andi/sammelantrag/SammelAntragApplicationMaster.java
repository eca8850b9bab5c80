/*
 * Drives the Sammelantrag editor: initialize attaches one data controller per editor page, hooks
 * the page tabs and the help toggle, and inserts three navigation buttons at the front of the main
 * toolbar. Menu commands return through actionPerformed, which turns the command string into a
 * ProgramMenuNames constant and dispatches to inherited action methods. On validation, a thrown
 * ValidationException is handed to setStatusForFolder, which marks each edited tab as ready or
 * faulty. The messages are then filtered by the static list of edited pages that tab clicks fill
 * on SammelantragValidator. The _displayWarnings and _isInitView flags decide whether the success
 * dialog or the message window appears.
 */
package de.solvolia.sla.client.andi.sammelantrag;

import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.help.BetriebInfoDialogController;
import de.solvolia.sla.client.andi.help.VagInfoDialogController;
import de.solvolia.sla.client.andi.main.menu.ProgramMenuNames;
import de.solvolia.sla.client.andi.parameter.Anwendungen;
import de.solvolia.sla.client.andi.print.crprint.PrinterConfiguration;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil01EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil02aEditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil02bEditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.SammelAntragPage01Teil03EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten.BetriebsstaettenDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.mitglieder.MitgliederDPController;
import de.solvolia.sla.client.andi.sammelantrag.page01.vollmacht.VollmachtDPController;
import de.solvolia.sla.client.andi.sammelantrag.page02.SammelAntragPage02EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page02.tiere.TiereDPController;
import de.solvolia.sla.client.andi.sammelantrag.page03.SammelAntragPage03EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page04.SammelAntragPage04EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page05.SammelAntragPage05EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page06.SammelAntragPage06Teil01EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page06.SammelAntragPage06Teil02EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.page06.kup.KupDPController;
import de.solvolia.sla.client.andi.sammelantrag.page07.SammelAntragPage07EditorDPController;
import de.solvolia.sla.client.andi.sammelantrag.pageBetrieb.SammelAntragPageBetriebEditorDPController;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.ApplicationChangeInEdit;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.SammelantragValidator;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

/**
 * Editor master for the Sammelantrag application; it listens to the main menu itself and reports
 * validation results per page tab.
 */
public class SammelAntragApplicationMaster extends AndiKopfsatzEditor<SammelAntragEditorPanel> implements
        ApplicationChangeInEdit,
        ActionListener
{
    /**
     * Set by every constructor call, so getInstance returns the most recently built master, or
     * null before the first one exists.
     */
    private static SammelAntragApplicationMaster _instance;
    /**
     * When false, validateFachobjekt shows no success dialog and warnings alone do not open the
     * message window; activate sets it back to true each time.
     */
    private boolean _displayWarnings;
    /**
     * When true, errors alone do not open the message window, and a failed validation clears the
     * list of edited pages.
     */
    private boolean _isInitView;
    /**
     * Recomputed on each failed validation from the filtered messages; true if at least one of
     * them is an error.
     */
    private boolean _errorfound;
    /**
     * Recomputed alongside _errorfound; true if at least one filtered message is a warning.
     */
    private boolean _warningfound;

    public SammelAntragApplicationMaster()
    {
        // The parent receives the panel, the validator and the title; getGui() and getValidator()
        // used below return these.
        super(new SammelAntragEditorPanel(), new SammelantragValidator(), Anwendungen.SAMMELANTRAG.getAnwendungsTitle());
        // Publishes this object for getInstance, so code holding no reference can reach the active
        // master.
        _instance = this;
    }

    public static SammelAntragApplicationMaster getInstance()
    {
        return _instance;
    }

    @Override
    public void initialize()
    {
        // The parent setup runs before any dependent controller or listener is attached to the
        // panels.
        super.initialize();

        // connect all dependent controllers
        ControllerUtils.connectDependentController(this, new GuiController[] {
                
                new MitgliederDPController(getGui().getPage01Mitglieder()),
                new VollmachtDPController(getGui().getPage01Vollmachten()),
                new BetriebsstaettenDPController(getGui().getPage01Betriebsstaetten()),
                
                new SammelAntragPage01Teil01EditorDPController(getGui().getPage01Teil01()),
                new SammelAntragPage01Teil02aEditorDPController(getGui().getPage01Teil02(), getGui().getPage01Mitglieder()),
                new SammelAntragPage01Teil02bEditorDPController(getGui().getPage01Teil02b(), getGui().getPage01Vollmachten()),
                new SammelAntragPage01Teil03EditorDPController(getGui().getPage01Teil03(), getGui().getPage01Betriebsstaetten()),
                new SammelAntragPageBetriebEditorDPController(getGui().getPageBetrieb()),
    
                new TiereDPController(getGui().getPage02Tiere()),
                new SammelAntragPage02EditorDPController(getGui().getPage02Teil01(), getGui().getPage02Tiere()),
                new SammelAntragPage03EditorDPController(getGui().getPage03()),
                new SammelAntragPage04EditorDPController(getGui().getPage04()),
    
                new SammelAntragPage05EditorDPController(getGui().getPage05()),
                new SammelAntragPage06Teil01EditorDPController(getGui().getPage06Teil01(), getGui().getPage06Kup()),
                new KupDPController(getGui().getPage06Kup()),
                new SammelAntragPage06Teil02EditorDPController(getGui().getPage06Teil02()),
                
                new SammelAntragPage07EditorDPController(getGui().getPage07())
        });

        // The controllers above get their page panel, and some also get the list panel they edit
        // (members, proxies, business sites, animals, Kup). The tab listeners added here then
        // record which pages were opened.
        createListeners();

        SLAGuiApplicationManager instanceGuiApp = SLAGuiApplicationManager.getInstance();
        // Each button is built from an inherited action and named after its application, so
        // activate can find it again by name.
        JButton buttonBetriebe = new JButton(getActionBetriebsauswahl());
        buttonBetriebe.setName(Anwendungen.BETRIEBSAUSWAHL.getAnwendungsButtonName());
        buttonBetriebe.setBackground(RuntimeUtils.backgroundColor);
        buttonBetriebe.setToolTipText("zur Betriebsauswahl wechseln");
        buttonBetriebe.setMargin(new Insets(2, 5, 2, 5));
        buttonBetriebe.setFont(RuntimeUtils.zeichensatz);

        JButton buttonSammelantrag = new JButton(getActionSammelantrag());
        buttonSammelantrag.setName(Anwendungen.SAMMELANTRAG.getAnwendungsButtonName());
        buttonSammelantrag.setBackground(RuntimeUtils.backgroundColor);
        buttonSammelantrag.setToolTipText("zum Sammelantrag wechseln");
        buttonSammelantrag.setMargin(new Insets(2, 5, 2, 5));
        buttonSammelantrag.setFont(RuntimeUtils.zeichensatz);

        JButton buttonFlaeche = new JButton(getActionFlaechenbearbeitung());
        buttonFlaeche.setName(Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsButtonName());
        buttonFlaeche.setBackground(RuntimeUtils.backgroundColor);
        buttonFlaeche.setToolTipText("zur Flächenbearbeitung wechseln");
        buttonFlaeche.setMargin(new Insets(2, 5, 2, 5));
        buttonFlaeche.setFont(RuntimeUtils.zeichensatz);

        JToolBar toolBar = instanceGuiApp.getAppMainFrame().getToolBar();
        toolBar.setBorder(null);
        // The buttons go to fixed positions 0, 1 and 2; activate looks for them at exactly these
        // indices.
        toolBar.add(buttonBetriebe, 0);
        toolBar.add(buttonSammelantrag, 1);
        toolBar.add(buttonFlaeche, 2);

        // Paints every toolbar component, the ones already there as well as the three new buttons;
        // the bound count - 1 with <= covers indices 0 to count - 1.
        for (int countTool = 0; countTool <= toolBar.getComponentCount() - 1; countTool++)
        {
            toolBar.getComponentAtIndex(countTool).setBackground(RuntimeUtils.backgroundColor);
        }
    }

    /**
     * Registers this master as listener for each listed menu entry; a click then arrives in
     * actionPerformed with the constant's name as action command.
     */
    public void registerMenuActions(MenuManager menuManager)
    {
        menuManager.registerMenuActionListener(ProgramMenuNames.Mandantenauswahl, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Flaechenbearbeitung, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Datenexport, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.FlikLadenInternet, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.VorbewirtschafterLadenDvd, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.FlaechenExport, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Datensicherung, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.ShowZidUrl, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegel, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegelMitSammelantragUndAnlagen, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfBetriebsspiegelMitSammelantrag, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage1a, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage1b, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage2, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage5, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage6, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfAnlage8, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfGrafikA3, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfGrafikA4, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.WeitereDokumente, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.PdfDatenbegleitschein, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.ProgProperties, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.AboutBox, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.HtmlHilfe, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.ShowFaq, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.SendLogging, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Speichern, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Fehlerpruefung, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Abgabe, this);
        menuManager.registerMenuActionListener(ProgramMenuNames.Betriebsspiegel, this);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // Enum.valueOf needs the exact constant name; any other command throws
            // IllegalArgumentException, and that ends up in the catch below.
            ProgramMenuNames aktion = ProgramMenuNames.valueOf(e.getActionCommand());

            switch (aktion)
            {
                case Mandantenauswahl:
                    actionBetriebsauswahl();
                    break;
                case Flaechenbearbeitung:
                    actionFlaechenbearbeitung();
                    break;
                case Datenexport:
                    actionDatenexport();
                    break;
                case Betriebsspiegel:
                    // Betriebsspiegel and PdfBetriebsspiegel print the same file type.
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL, false);
                    break;
                case FlikLadenInternet:
                    actionFeldblockDownload();
                    break;
                case FlaechenExport:
                    actionFlaechenexport();
                    break;
                case Datensicherung:
                    actionDatensicherung();
                    break;
                case ShowZidUrl:
                    actionShowZidURL();
                    break;
                case PdfBetriebsspiegel:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL, false);
                    break;
                case PdfBetriebsspiegelMitSammelantragUndAnlagen:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG_UND_ANLAGEN, false);
                    break;
                case PdfBetriebsspiegelMitSammelantrag:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_BETRIEBSSPIEGEL_MIT_SAMMELANTRAG, false);
                    break;
                case PdfAnlage1a:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_1_A, false);
                    break;
                case PdfAnlage1b:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_1_B, false);
                    break;
                case PdfAnlage2:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_2, false);
                    break;
                case PdfAnlage5:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_5, false);
                    break;
                case PdfAnlage6:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_6, false);
                    break;
                case PdfAnlage8:
                    actionPrintPdfByEnum(PrinterConfiguration.PrintfileTyp.PDF_ANLAGE_8, false);
                    break;
                case PdfGrafikA3:
                    // The A3 graphic passes false and the A4 graphic passes true to the same
                    // method.
                    actionPdfGrafik(false);
                    break;
                case PdfGrafikA4:
                    actionPdfGrafik(true);
                    break;
                case WeitereDokumente:
                    actionShowWeitereDokumente();
                    break;
                case PdfDatenbegleitschein:
                    actionDatenbegleitschein();
                    break;
                case ProgProperties:
                    actionOpenSettingsWindow();
                    break;
                case AboutBox:
                    actionAboutBox();
                    break;
                case HtmlHilfe:
                    actionHtmlHilfe();
                    break;
                case ShowFaq:
                    actionShowFaq();
                    break;
                case SendLogging:
                    actionSendLogging();
                    break;
                case Speichern:
                    actionSpeichern(false, true);
                    break;
                case Fehlerpruefung:
                    actionFehlerpruefung();
                    break;
                case Abgabe:
                    actionAbgabe();
                    break;
            }
        }
        catch (Exception ex)
        {
            // Any failure, checked or not, is rethrown unchecked, because actionPerformed cannot
            // declare checked exceptions; the dispatching Swing code receives it.
            throw new IllegalStateException(ex);
        }

    }

    @Override
    protected void changeActionActivation(Enum<?> actionLookupKey, boolean enabled)
    {
        // Delegates unchanged to the parent.
        super.changeActionActivation(actionLookupKey, enabled);
    }

    /**
     * Shows the VAG info dialog unless the setting reads "0" after trimming, so " 0 " suppresses
     * it and "1" shows it.
     */
    void showVagInfo()
    {
        String infoValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_INFO_VAG);
        if (!infoValue.trim().equalsIgnoreCase("0"))
        {
            VagInfoDialogController vagDialogController = new VagInfoDialogController();
            vagDialogController.getDialogGui().showDialog();
        }
    }

    /**
     * Same rule as showVagInfo, but for the business info dialog, controlled by SET_INFO_BETRIEB.
     */
    void showNotNiInfo()
    {
        String infoValue = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_INFO_BETRIEB);
        if (!infoValue.trim().equalsIgnoreCase("0"))
        {
            BetriebInfoDialogController betriebDialogController = new BetriebInfoDialogController();
            betriebDialogController.getDialogGui().showDialog();
        }
    }


    /**
     * Adds one listener per Sammelantrag page tab plus one for the help toggle; getPageFolders()
     * must hold a tab for each name from getAllPanelsSA.
     */
    private void createListeners()
    {
        for (final GuiPanelNames seitenBezeichner : GuiPanelNames.getAllPanelsSA())
        {
            getGui().getPageFolders().get(seitenBezeichner).addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {

                    // The VAG check comes first, so a VAG version never sees the business info
                    // dialog; a business in Lower Saxony sees neither dialog.
                    if (RuntimeUtilsCommon.isVagVersion())
                    {
                        showVagInfo();
                    }
                    else if (!RuntimeUtilsCommon.isBetriebNds())
                    {
                        showNotNiInfo();
                    }

                    // Only a tab that is selected after the event counts as edited.
                    // SammelantragValidator keeps the list statically, and validateFachobjekt
                    // filters messages by it.
                    if (getGui().getPageFolders().get(seitenBezeichner).isSelected())
                    {
                        SammelantragValidator.addBearbeiteteSeite(seitenBezeichner);
                    }
                }
            });
        }

        // The toggle flips the main help window by the stored setting, not by the button state;
        // for example, a setting of "1" calls showHelpWindowMain(false) and deselects the toggle.
        getGui().getToggleHelpView().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                boolean helpWinStatus = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_HELPMAIN).equalsIgnoreCase("1");
                CommonUtils.showHelpWindowMain(!helpWinStatus);
                getGui().getToggleHelpView().setSelected(!helpWinStatus);
            }
        });
    }

    /**
     * Runs each time this application becomes active: warnings are switched back on, the toolbar
     * is shown, and the navigation buttons and help toggle are updated.
     */
    @Override
    public void activate()
    {
        super.activate();

        setDisplayWarnings(true);

        JToolBar toolBar = SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar();
        if (!toolBar.isVisible())
        {
            toolBar.setVisible(true);
        }
        // JToolBar.getComponentAtIndex returns null for an index out of range, so an empty toolbar
        // skips the check; each name check keeps the state from touching a foreign component at
        // that slot.
        if (toolBar.getComponentAtIndex(0) != null)
        {
            if (toolBar.getComponentAtIndex(0).getName().equalsIgnoreCase(Anwendungen.BETRIEBSAUSWAHL.getAnwendungsButtonName()))
            {
                toolBar.getComponentAtIndex(0).setEnabled(true);
            }
        }
        if (toolBar.getComponentAtIndex(1) != null)
        {
            // The Sammelantrag button is marked selected and, below, the area-editing button
            // deselected, so the toolbar shows which application is active.
            if (toolBar.getComponentAtIndex(1).getName().equalsIgnoreCase(Anwendungen.SAMMELANTRAG.getAnwendungsButtonName())
                    && toolBar.getComponentAtIndex(1) instanceof JButton)
            {

                JButton button = (JButton) toolBar.getComponentAtIndex(1);
                button.setSelected(true);
            }
        }
        if (toolBar.getComponentAtIndex(2) != null)
        {
            if (toolBar.getComponentAtIndex(2).getName().equalsIgnoreCase(Anwendungen.FLAECHENBEARBEITUNG.getAnwendungsButtonName())
                    && toolBar.getComponentAtIndex(2) instanceof JButton)
            {
                JButton button = (JButton) toolBar.getComponentAtIndex(2);
                button.setSelected(false);
            }
        }
        SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();

        // The help window counts as visible when the left side of the main split pane is visible,
        // and the toggle follows that.
        boolean helpIsVisible = slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane().getLeftComponent().isVisible();
        getGui().getToggleHelpView().setSelected(helpIsVisible);
        // The toggle is appended on every activation; setToolbarItemsInvisible removes it again.
        toolBar.add(getGui().getToggleHelpView());
    }


    /**
     * Runs the inherited save action; ValidationException and SLAException from it reach the
     * caller unchanged.
     */
    public void saveWithValidate() throws ValidationException, SLAException
    {
        doAction(DataActionType.Speichern);
    }

    /**
     * After the parent update, walks all registered actions. Every ProgramMenuNames constant
     * listed below is enabled and any other ProgramMenuNames constant is disabled, whatever
     * isEditActive and hasData are. Action keys of other enum types stay untouched.
     */
    @Override
    public void setEditActive(boolean isEditActive, boolean hasData)
    {
        super.setEditActive(isEditActive, hasData);

        for (Map.Entry<Enum<?>, Action> entry : SLAGuiApplicationManager.getInstance().getAlleActions().entrySet())
        {
            if (entry.getKey() instanceof ProgramMenuNames)
            {
                ProgramMenuNames programMenuNames = (ProgramMenuNames) entry.getKey();
                switch (programMenuNames)
                {
                case Mandantenauswahl:
                case Flaechenbearbeitung:
                case Datenexport:
                case Betriebsspiegel:
                case FlikLadenInternet:
                case FlaechenExport:
                case Datensicherung:
                case ShowZidUrl:
                case PdfBetriebsspiegel:
                case PdfBetriebsspiegelMitSammelantragUndAnlagen:
                case PdfBetriebsspiegelMitSammelantrag:
                case PdfAnlage1a:
                case PdfAnlage1b:
                case PdfAnlage2:
                case PdfAnlage5:
                case PdfAnlage6:
                case PdfAnlage8:
                case PdfGrafikA3:
                case PdfGrafikA4:
                case WeitereDokumente:
                case PdfDatenbegleitschein:
                case ProgProperties:
                case AboutBox:
                case HtmlHilfe:
                case ShowFaq:
                case SendLogging:
                case Speichern:
                case Fehlerpruefung:
                case Abgabe:
                    // Constants missing from this list, such as VorbewirtschafterLadenDvd, fall
                    // through to default and are disabled.
                    SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), true);
                    break;
                default:
                    SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), false);
                    break;
                }

            }
        }
    }


    /**
     * Returns the filtered messages only when the message window was opened; on every other path,
     * success included, it returns null.
     */
    @Override
    public List<AbstractValidator.ValidationMessage> validateFachobjekt(AntragsdatenAndiGui data)
    {
        List<AbstractValidator.ValidationMessage> messageList = new ArrayList<AbstractValidator.ValidationMessage>();
        try
        {
            // If this call returns normally, the try path runs; a ValidationException goes to the
            // catch block below.
            getValidator().validateFachobjekt(data);
        
            for (final GuiPanelNames seitenBezeichner : GuiPanelNames.getAllPanelsSA())
            {
    
                // messageList is still empty here, so every page tab is set to its ready state.
                getGui().setPageFolderReadyState(seitenBezeichner, messageList, true, isInitView());
    
            }
    
            if (messageList.isEmpty())
            {
                // The success dialog appears only while warnings are displayed.
                if (isDisplayWarnings())
                {
                    showEditSuccessful();
                }
    
            }
        }
        /*
         * Wird geworfen, wenn ein oder mehrere Fehler gefunden werden
         */
        catch (ValidationException e)
        {
            // setStatusForFolder casts this validator to SammelantragValidator, so the exception
            // must carry one.
            AbstractValidator<?> sValidator = e.getAbstractValidator();

            // Marks the tab states from the edited-pages list before that list may be cleared
            // below.
            messageList = setStatusForFolder(sValidator);
            
            /*
             * Diese Liste beinhaltet die Meldungen zu den jeweiligen Seiten des Sammelantrags jedoch nach bearbeitet/nicht_bearbeitet
             * In ihr steht fuer jede bearbeitete Seite also entweder Fehlermeldungen oder Warnungen, fuer eine noch nicht bearbeitete
             * Seite ein entsprechender Hinweis.
             */
            List<AbstractValidator.ValidationMessage> messageListForValidation = new ArrayList<AbstractValidator.ValidationMessage>();

            // In the initial view the edited-pages list is emptied, so every page is handled by
            // the not-yet-edited branch below.
            if (isInitView())
            {
                SammelantragValidator.clearBearbeiteteSeiten();
            }
            
            // Used only for comparing toString() results with the tab icons.
            ImageIconScalable imageIconScalable = GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath());
            
            for (GuiPanelNames panelName : GuiPanelNames.getAllPanelsSA())
            {
                // For a page not yet edited, a hint is added unless its tab already shows the OK
                // icon, matched by comparing the icons' string forms.
                if (!SammelantragValidator.getBearbeiteteSeiten().contains(panelName))
                {
                    /*
                     * Der folgende Zeichenkettenvergleich fuehrt eigentlich nur zu dem Ziel, festzustellen, ob immer noch noch ein 
                     * Symbol in Gestalt eines gruenen Haekchens uebrig ist aufgrund von Bearbeitungen an anderern Stellen im Editor-
                     * Fenster
                     */
                    if (!getGui().getPageFolders().get(panelName).getIcon().toString().equals(imageIconScalable.toString()))
                    {
                        // The hint carries a highlighted marker, the page description as source,
                        // type NOT_DEFINED and an italic note that the page is not edited.
                        messageListForValidation.add(new AbstractValidator.ValidationMessage("<html><b>&nbsp;&nbsp;&gt;&gt;&gt;</b></html>", panelName.getDescription(),
                                AbstractRestriction.Type.NOT_DEFINED, "<html><i>Die Seite wurde noch nicht bearbeitet!</i></html>"));
                    }
                }
                else
                {
                    // For an edited page, every message whose source equals the page description
                    // (ignoring case) is kept, except ILLEGAL_CONTEXT messages.
                    for (AbstractValidator.ValidationMessage errorMessage : messageList)
                    {
                        if (errorMessage.getSource().equalsIgnoreCase(panelName.getDescription()))
                        {
                            if (!errorMessage.getType().equals(AbstractRestriction.Type.ILLEGAL_CONTEXT))
                            {
                                messageListForValidation.add(errorMessage);
                            }
                        }
                    }
                }
            }

            // Reset before each scan so results from an earlier validation cannot carry over.
            _errorfound = false;
            _warningfound = false;
            for (AbstractValidator.ValidationMessage errorMessage : messageListForValidation)
            {
                // OR-accumulation: a single error or warning among all filtered messages sets the
                // flag.
                _errorfound |= errorMessage.isError();
                _warningfound |= errorMessage.isWarning();
            }
            // Example: in the initial view with errors only and warnings displayed, both sides are
            // false and the success branch runs; outside the initial view, any error enters this
            // branch.
            if ((_errorfound && !isInitView()) || (_warningfound && isDisplayWarnings()))
            {

                // If the panel's checkForMessagesOnly accepts the list, no window opens and only
                // the success dialog may appear.
                if (getGui().checkForMessagesOnly(messageListForValidation))
                {

                    if (isDisplayWarnings())
                    {
                        showEditSuccessful();
                    }
                }
                else
                {

                    // The window receives a copy of the list, and _errorfound is passed to it.
                    CommonUtils.openMeldungsfenster(new ArrayList<AbstractValidator.ValidationMessage>(messageListForValidation),
                            _errorfound, TexteAllgemein.COMMON_TITLE_MELDUNGSFENSTER_SA.getText(), true);
                    // The only path that returns the messages to the caller.
                    return messageListForValidation;
                }
            }
            else
            {

                if (isDisplayWarnings())
                {
                    showEditSuccessful();
                }
            }
        }
        // Reached after success and after every branch that opened no window.
        return null;
    }

    /**
     * For each edited page, looks it up among the pages calculateFehlerfreieSeiten returns and
     * marks it ready, then among the faulty pages and marks it not ready. The faulty check runs
     * second, so it decides for a page found in both. Example: edited [A, B] with faulty [B] gives
     * B a not-ready tab.
     */
    public List<AbstractValidator.ValidationMessage> setStatusForFolder(AbstractValidator<?> sValidator)
    {
        // Damit erhaelt man nun die Nachrichten zur Analyse
        SammelantragValidator sammelantragValidator = (SammelantragValidator) sValidator;
        // This list is returned to validateFachobjekt, which filters it by page.
        List<AbstractValidator.ValidationMessage> messageList = sammelantragValidator.getValidationMessageList();

        List<GuiPanelNames> fehlerSeitenList = sammelantragValidator.getFehlerhafteSeiten();
        
        // Zur Prüfung überhaupt verarbeitete Seiten untersuchen und jeweils als fehlerfrei oder fehlerhaft markieren
        int intCountPages;        
        // With no edited pages no tab is changed, and the message list is returned as is.
        if(!SammelantragValidator.getBearbeiteteSeiten().isEmpty())
        {
	        for (intCountPages = 0; intCountPages < SammelantragValidator.getBearbeiteteSeiten().size(); intCountPages++)
	        {
	            // The error-free set is recomputed from fehlerSeitenList for each edited page; the
	            // break stops after the first match.
	            for (GuiPanelNames seitenBezeichner : SammelantragValidator.calculateFehlerfreieSeiten(fehlerSeitenList))
	            {
	                if (seitenBezeichner.equals(SammelantragValidator.getBearbeiteteSeiten().get(intCountPages)))
	                {
	                    getGui().setPageFolderReadyState(seitenBezeichner, messageList, true, isInitView());
	                    break;
	                }
	            }
	
	            for (GuiPanelNames seitenBezeichner : sammelantragValidator.getFehlerhafteSeiten())
	            {
	                if (seitenBezeichner.equals(SammelantragValidator.getBearbeiteteSeiten().get(intCountPages)))
	                {
	                    getGui().setPageFolderReadyState(seitenBezeichner, messageList, false, isInitView());
	                    break;
	                }
	            }
	        }
        }
        return messageList;
    }
    
    /**
     * Undoes the addition of the help toggle that activate makes, after the parent hides its
     * items.
     */
    @Override
    public void setToolbarItemsInvisible()
    {
        super.setToolbarItemsInvisible();
        JToolBar toolBar = SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar();
        toolBar.remove(getGui().getToggleHelpView());
    }

    /**
     * Modal information dialog over the editor's parent window; validateFachobjekt calls it only
     * while warnings are displayed.
     */
    private void showEditSuccessful()
    {
        JOptionPane
                .showMessageDialog(getGui().getParent(), TexteAllgemein.SA_BEARBEITUNG_VOLLSTAENDIG.getText(), "Bearbeitung Sammelantrag",
                        JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Intentionally does nothing; this editor leaves its panels unchanged when the GUI is cleared.
     */
    @Override
    public void clearGui()
    {
    }

    /**
     * @return the displayWarnings
     */
    public boolean isDisplayWarnings()
    {
        return _displayWarnings;
    }

    /**
     * @param displayWarnings the displayWarnings to set
     */
    public void setDisplayWarnings(boolean displayWarnings)
    {
        // activate sets this to true; callers set it to false to validate without success dialogs
        // or warning-only windows.
        _displayWarnings = displayWarnings;
    }

    public boolean isInitView()
    {
        return _isInitView;
    }

    public void setInitView(boolean isInitView)
    {
        // Read in validateFachobjekt to pass the initial-view state to the tabs, suppress
        // error-only windows and clear the edited-pages list.
        _isInitView = isInitView;
    }

}
