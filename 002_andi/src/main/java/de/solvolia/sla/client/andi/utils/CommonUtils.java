/*
 * Static helpers for the client's Swing shell. They show or hide the help pane in the main split
 * pane and save that choice, and they write the status label in the main frame. They also open the
 * finder and message dialogs, run a background reference-data load through a WFS service, and
 * summarise the current application data as text. The last two restore the project file from a
 * template and restart the whole client in place. Most methods reach the GUI through the
 * SLAGuiApplicationManager singleton and the two application masters, so the main frame and both
 * GUIs must already exist.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.finder.FinderDialogController;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenEditorPanel;
import de.solvolia.sla.client.andi.main.AndiMain;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragApplicationMaster;
import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.validationmessages.ValidationMessagesDialogController;
import de.solvolia.sla.client.andi.validationmessages.ValidationMessagesDialogEditor;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAApplicationMainFrame;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnStatus;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnValue;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klasse mit gemeinsam genutzten Utilities.
 */
public class CommonUtils {
    
    /** LOGGER: Logger-Objekt. */
    static Logger _logger = LoggerFactory.getLogger(CommonUtils.class);
    
    /**
     * Konstruktor-Methode.
     */
    private CommonUtils() {
    }
    
    /**
     * Zeigt den Hilfefenster-Bereich im Haupt-JSplitPane an oder blendet ihn aus.
     *
     * @param showWin - TRUE, das Hilfefenster wird angezeigt
     */
    public static void showHelpWindowMain(boolean showWin) {
        
        // The split pane belongs to the main frame of the singleton manager, so this frame must be
        // created before the method is called.
        final SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
        final JSplitPane masterSplitPane = slaGuiApplicationManager.getAppMainFrame().getMasterSplitPane();
        
        // The left component is the help area. Its visibility is read once, so each branch below
        // changes the layout only when the requested state differs from the current one.
        final boolean helpIsVisible = masterSplitPane.getLeftComponent().isVisible();
        
        if (showWin) {
            if (!helpIsVisible) {
                masterSplitPane.getLeftComponent().setVisible(true);
                // Showing restores a 10-pixel divider placed 300 pixels from the left edge, turns
                // the one-touch arrows back on and removes the border.
                masterSplitPane.setDividerSize(10);
                masterSplitPane.setDividerLocation(300);
                masterSplitPane.setOneTouchExpandable(true);
                masterSplitPane.setBorder(null);
            }
        } else {
            if (helpIsVisible) {
                masterSplitPane.getLeftComponent().setVisible(false);
                // Hiding shrinks the divider to zero width, so no draggable gap remains beside the
                // hidden help area. The divider location is left as it was.
                masterSplitPane.setDividerSize(0);
                masterSplitPane.setOneTouchExpandable(false);
            }
        }
        
        // The flag is stored as the string 1 or 0. For example, showWin=false writes 0 into both
        // settings below.
        String showWinMain = "0";
        if (showWin) {
            showWinMain = "1";
        }
        // Hilfe-Fenster im Main-Arbeitsfenster anzeigen, Wert in den Einstellungen setzen
        SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_HELPMAIN, showWinMain);
        SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_WINHELP_REMIND, showWinMain);
        // The settings are saved even when the pane was already in the requested state, so a call
        // with an unchanged value still writes it.
        SettingsUtility.saveSettings();
        // The help toggle buttons of both the Flächen and the Sammelantrag application are set to
        // the new state, which keeps both GUIs in step with the split pane.
        FlaechenApplicationMaster flaechenApplicationMaster = FlaechenApplicationMaster.getInstance();
        flaechenApplicationMaster.getGui().getToggleHelpView().setSelected(showWin);
        SammelAntragApplicationMaster sammelAntragApplicationMaster = SammelAntragApplicationMaster.getInstance();
        sammelAntragApplicationMaster.getGui().getToggleHelpView().setSelected(showWin);
        
    }
    
    /**
     * Setzt den Statustext im Hauptfenster, optional mit Icon.
     *
     * @param textForStatus - der anzuzeigende Text
     * @param icon - das anzuzeigende Icon
     */
    public static void setStatusText(final String textForStatus, final ImageUtils.AndiImages icon) {
        
        SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
        // The icon and text are cleared first, so a call with a null icon does not leave the
        // previous icon next to the new text.
        slaGuiApplicationManager.getAppMainFrame().getUserL().setIcon(null);
        slaGuiApplicationManager.getAppMainFrame().getUserL().setText(null);
        
        if (icon != null) {
            // The icon is built by GuiUtils.createIcon from the image path of the given enum
            // constant.
            slaGuiApplicationManager.getAppMainFrame().getUserL().setIcon(GuiUtils.createIcon(icon.getImagePath()));
        }
        // The text goes unescaped into an HTML label with two non-breaking spaces on each side, so
        // any markup in textForStatus is rendered. For example, Saved becomes
        // <html>&nbsp;&nbsp;Saved&nbsp;&nbsp;</html>.
        slaGuiApplicationManager.getAppMainFrame().getUserL().setText("<html>&nbsp;&nbsp;" + textForStatus + "&nbsp;&nbsp;</html>"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Status-Anzeige im Fenster zurücksetzen.
     */
    public static void clearStatusText() {
        
        SLAGuiApplicationManager slaGuiApplicationManager = SLAGuiApplicationManager.getInstance();
        slaGuiApplicationManager.getAppMainFrame().getUserL().setIcon(null);
        slaGuiApplicationManager.getAppMainFrame().getUserL().setText(null);
        
        // The label is not left empty. It is rebuilt from the runtime flags as a bold part
        // followed by a plain suffix.
        String textForStatus = ""; //$NON-NLS-1$
        String zusatz = ""; //$NON-NLS-1$
        
        if (RuntimeUtilsCommon.isLwkVersion()) {
            textForStatus = "LWK"; //$NON-NLS-1$
        }
        
        // The VAG marker is assigned rather than appended, so it has to be set before the advanced
        // marker is added to it next.
        if (RuntimeUtilsCommon.isVagVersion()) {
            zusatz = " (VAG) "; //$NON-NLS-1$
        }
        
        if (RuntimeUtilsCommon.isActivateProgFeatures()) {
            zusatz = zusatz + " &mdash; advanced &mdash;"; //$NON-NLS-1$
        }
        
        // The trim check puts the " - " separator in only when a label already precedes it. With
        // LWK, test and advanced features on and VAG off, the label reads <b>LWK - Testversion</b>
        // &mdash; advanced &mdash;. With only the test flag it reads <b>Testversion</b>.
        if (RuntimeUtilsCommon.isAndiTest()) {
            if (textForStatus.trim().length() > 0) {
                textForStatus = textForStatus.concat(" - Testversion"); //$NON-NLS-1$
            } else {
                textForStatus = "Testversion"; //$NON-NLS-1$
            }
        }
        
        // When no flag is set, both parts are empty and the label shows only two non-breaking
        // spaces and an empty bold element.
        slaGuiApplicationManager.getAppMainFrame().getUserL().setText("<html>&nbsp;&nbsp;<b>" + textForStatus + "</b>" + zusatz + "</html>"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Sichtbarkeit der Status-Anzeige für die Anlagen setzen.
     *
     * @param visible - boolean
     */
    public static void setStatusForAnlagenVisible(final boolean visible) {
        // This method switches the three components of the Flächen GUI together, so the status
        // area, its print-status element and the placeholder share one visibility.
        FlaechenApplicationMaster.getInstance().getGui().getBuildPanelInnerStatus().setVisible(visible);
        FlaechenApplicationMaster.getInstance().getGui().getStatusPrintAnlage().setVisible(visible);
        FlaechenApplicationMaster.getInstance().getGui().getPlaceholder().setVisible(visible);
    }
    
    /**
     * Öffnet den Finder-Dialog für den Feldblock-Download.
     */
    public static void feldblockDownload(String flikToDownload) {
        
        // The current help ID is switched to this action before the dialog is created and shown.
        ClientApplicationContext.instance().getHelpContext().setCurrentID(ContextHelpIDs.ACTION_REFERENZFLAECHE_FINDEN.getText());
        // flikToDownload is passed to the controller unchanged. How it is used is decided there.
        final FinderDialogController finderDialogController = new FinderDialogController(flikToDownload);
        finderDialogController.getDialogGui().showDialog();        
    }
    
    /**
     * Feldblockverwaltung laden (Wfs service).
     */
    public static void feldblockDownloadViaWfs() {
        
        // The work runs as a SwingWorker through AndiControllerUtils.executeActionLTO, marked as a
        // read action, with a start text and the main frame as owner. doInBackground produces a
        // ReturnStatus, and done() turns it into a follow-up action or a message.
        AndiControllerUtils.executeActionLTO(new SwingWorker<ReturnStatus, Integer>() {
            
            /*
             * (non-Javadoc)
             * @see javax.swing.SwingWorker#doInBackground()
             */
            @Override
            public ReturnStatus doInBackground() {
                
                try {
                    // Daten sollen vor Serviceaufruf gespeichert werden
                    if (RuntimeUtils.saveComplete(true, false, null)) {
                        // The GIS project is saved and the service called only after a full save
                        // succeeds. The URL is looked up by name in the URL manager, so a
                        // malformed entry ends up in the MalformedURLException branch.
                        final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
                        instanceKS.saveProject();
                        final URL url = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_SERVICE_WFS_FELDBLOECKE));
                        // The status of the returned ReturnValue becomes the worker's result,
                        // which done() evaluates. The numeric arguments go to the GIS interface
                        // exactly as written.
                        final ReturnValue result = instanceKS.addReferenzdaten(url, 10000, 4.9999e-05);
                        return result.getStatus();
                    }
                    // When the save fails, listeners on the state property receive DONE before the
                    // blocking warning is shown. The method then returns UNSUCCESSFUL, which
                    // done() takes no action on.
                    super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.COMMON_SAVE_ERROR.getText(), TexteAllgemein.COMMON_WFS_DIENST.getText(),
                            JOptionPane.WARNING_MESSAGE);
                    return ReturnStatus.UNSUCCESSFUL;
                } catch (final MalformedURLException mue) {
                    // A malformed URL is rethrown. get() in done() then throws an
                    // ExecutionException, and done() logs it and rethrows it as a
                    // RuntimeException.
                    super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    throw new RuntimeException("Fehler bei der Anzeige des WFS-Dienstes (MalformedURLException): ", mue);
                } catch (final Exception e) {
                    // Any other failure, such as an unreachable service, is logged as three
                    // warnings and reported in an information dialog. Control then falls through
                    // to the UNSUCCESSFUL return below.
                    super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    _logger.warn("[FB-Download WFS] Exception: " + e);
                    _logger.warn("[FB-Download WFS] Exception - cause: " + e.getCause());
                    _logger.warn("[FB-Download WFS] Exception - message: " + e.getMessage());
                    // JOptionPane-Dialog-Text anzeigen
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                            TexteAllgemein.WFS_DIENST_NICHT_ERREICHBAR.getText(),
                            TexteAllgemein.COMMON_WFS_DIENST.getText(), JOptionPane.INFORMATION_MESSAGE);
                }
                return ReturnStatus.UNSUCCESSFUL;
            }
            
            /*
             * (non-Javadoc)
             * @see javax.swing.SwingWorker#done()
             */
            @Override
            protected void done() {
                // done() runs on the event dispatch thread after doInBackground on every path, so
                // listeners receive DONE here as well, even on paths that already sent it.
                super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                try {
                    // The worker is finished, so get() returns the stored result without waiting,
                    // and it is called again for the switch. The null check keeps the switch on
                    // the enum from throwing.
                    if (get() != null) {
                        switch (get()) {
                            case SUCCESSFUL:
                                // GIS-System mit der aktuellen Registriernummer neu initialisieren
                                RuntimeUtils.initializeGisSystem(RuntimeUtilsCommon.getRegNr());
                                break;
                            // The GIS status codes for the scale limit and the feature-count limit
                            // each get their own information dialog with the shared service title.
                            case SCALE_OUT_OF_BOUNDS_EXCEPTION:
                                // JOptionPane-Dialog-Text anzeigen
                                JOptionPane.showMessageDialog(
                                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAllgemein.WFS_DIENST_MASSSTAB.getText(),
                                        TexteAllgemein.COMMON_WFS_DIENST.getText(), JOptionPane.INFORMATION_MESSAGE);
                                break;
                            case TOO_MANY_FEATURES_EXCEPTION:
                                // JOptionPane-Dialog-Text anzeigen
                                JOptionPane.showMessageDialog(
                                        SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAllgemein.WFS_DIENST_ZUVIELE_FEATURES.getText(),
                                        TexteAllgemein.COMMON_WFS_DIENST.getText(), JOptionPane.INFORMATION_MESSAGE);
                                break;
                            // UNSUCCESSFUL and any other status need no action here. The
                            // save-failure and general-exception paths in doInBackground already
                            // showed a dialog.
                            default:
                                break;
                        }
                    }
                } catch (final InterruptedException ie) {
                    // An interruption is rethrown without logging. The generic branch below also
                    // catches the ExecutionException that wraps a failure from doInBackground, and
                    // it logs with the stack trace before rethrowing.
                    throw new RuntimeException("Fehler bei der Anzeige des WFS - Dienstes (InterruptedException): ", ie);
                } catch (final Exception e) {
                    _logger.error("Fehler bei der Anzeige des WFS-Dienstes. (Exception): ", e);
                    throw new RuntimeException("Fehler bei der Anzeige des WFS - Dienstes (Exception): ", e);
                }
            }
        }, DataActionType.Lesen, TexteAllgemein.COMMON_START_WFS.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }
    
    
    /**
     * Meldungsfenster für die Validierung öffnen.
     * 
     * @param messageListForValidation - List<ValidationMessage>
     * @param errorFound - boolean
     * @param title - String
     * @param isModal - boolean
     */
    public static void openMeldungsfenster(final List<AbstractValidator.ValidationMessage> messageListForValidation, final boolean errorFound, final String title, final boolean isModal) {
        
        // Only one message window is allowed at a time. While the RuntimeUtils flag is set, the
        // call shows only an information dialog and the passed messages are dropped. resetANDI
        // clears this flag.
        if (RuntimeUtils.isMeldungsfensterOpen) {
            JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                    TexteAllgemein.DAS_MELDUNGSFENSTER_IST_BEREITS_GEOEFFNET.getText(), TexteAllgemein.MELDUNGSFENSTER.getText(), JOptionPane.INFORMATION_MESSAGE);
        } else {
            // A new editor and controller are built each time the window opens. The list, error
            // flag, title and modality go to the controller unchanged.
            ValidationMessagesDialogEditor messageDialogEditor = new ValidationMessagesDialogEditor();
            ValidationMessagesDialogController messageDialogController = new ValidationMessagesDialogController(messageDialogEditor, messageListForValidation, errorFound, title, isModal);
            messageDialogController.getDialogGui().showDialog();
        }
    }
    
    /**
     * Infos für den Antrag erzeugen.
     * 
     * @return String
     */
    public static String createInfosForAntrag() {
        
        // The counts come from the current data held by the PersistenceManager. Each part keeps
        // its keine text unless its count is above zero.
        final AntragsdatenAndiGui daten = PersistenceManager.instance().getCurrentAntragsdaten();
        String anzSchlaege = "keine Schläge"; //$NON-NLS-1$
        String anzTeilschlaege = "keine Teilschläge"; //$NON-NLS-1$
        String anzLeTeilschlaege = "keine LE-Teilschläge"; //$NON-NLS-1$
        int anzTeilschlaegeAll = 0; 
        int anzLeTeilschlaegeAll = 0; 
        final List<Schlag> listSchlaege = new ArrayList<Schlag>();
        
        // A missing container at any level counts as zero instead of failing. For example, three
        // Schläge holding 2, 0 and 1 Teilschläge and no LE-Teilschläge give 3 Schläge / 3
        // Teilschläge / keine LE-Teilschläge.
        if (daten.getSchlaege() != null && daten.getSchlaege().getSchlag() != null && daten.getSchlaege().getSchlag().size() > 0) {
            
            listSchlaege.addAll(daten.getSchlaege().getSchlag());
            anzSchlaege = listSchlaege.size() + " Schläge"; //$NON-NLS-1$
            for (final Schlag schlagInList : listSchlaege) {
                // Teilschläge and LE-Teilschläge are summed separately across all Schläge, each
                // with the same null and empty checks.
                if (schlagInList.getTeilschlaege() != null && schlagInList.getTeilschlaege().getTeilschlag() != null
                        && schlagInList.getTeilschlaege().getTeilschlag().size() > 0) {
                    anzTeilschlaegeAll += schlagInList.getTeilschlaege().getTeilschlag().size();
                }
                if (schlagInList.getLeTeilschlaege() != null && schlagInList.getLeTeilschlaege().getLeTeilschlag() != null
                        && schlagInList.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
                    anzLeTeilschlaegeAll += schlagInList.getLeTeilschlaege().getLeTeilschlag().size();
                }
            }
            
            if (anzTeilschlaegeAll > 0) {
                anzTeilschlaege = anzTeilschlaegeAll + " Teilschläge"; //$NON-NLS-1$
            }
            
            if (anzLeTeilschlaegeAll > 0) {
                anzLeTeilschlaege = anzLeTeilschlaegeAll + " LE-Teilschläge"; //$NON-NLS-1$
            }            
        }
        // With no Schläge at all, the result is keine Schläge / keine Teilschläge / keine
        // LE-Teilschläge.
        return anzSchlaege + " / " + anzTeilschlaege + " / " + anzLeTeilschlaege; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    
    /**
     * Projektdatei zurücksetzen.
     * 
     * @param projectSelection - int
     */
    public static void resetProjectFile(final int projectSelection) {
        
        // The target is the project file in the service-specific subdirectory of the directory
        // named by the system property andi-settings.directory.
        final String subDir = CommonUtilsCommon.getSubDirForService(true);
        final String settingsPath = System.getProperty("andi-settings.directory") + File.separator + subDir; //$NON-NLS-1$
        File projectFile = new File(settingsPath + File.separator + RuntimeUtilsCommon.getProjectFileName());
        
        // The custom button labels replace the yes/no/cancel set. The returned index is 0 for the
        // reset button, which equals YES_OPTION, 1 for the cancel button, and CLOSED_OPTION (-1)
        // when the dialog is closed. Only 0 goes ahead.
        Object[] possibleValues = { "Datei zurücksetzen", "Abbrechen" }; //$NON-NLS-1$ //$NON-NLS-2$
        final int selectedValue = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                TexteAllgemein.MOECHTEN_SIE_DIE_PROJEKTDATEI_WIRKLICH_ZURUECKSETZEN.getText(),
                "Projektdatei", //$NON-NLS-1$
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
                null, possibleValues, possibleValues[0]);
        
        if (selectedValue == JOptionPane.YES_OPTION) {
            
            // An existing project file is deleted first. If there is none, its directory is
            // created so the copy below has a target folder.
            if (projectFile.exists()) {
                projectFile.delete();
            } else {
                final File dirForProjectFile = new File(settingsPath);
                if (!dirForProjectFile.exists()) {
                    dirForProjectFile.mkdirs();
                }
            }
            File fileSource = null;
            
            // projectSelection chooses the template: 0 for standard, 1 for offline and 2 for
            // without WFS, each in a test or production variant depending on isAndiTest(). For
            // example, 2 in a test build copies andi_projectfile_test_nowfs.mpr. Any other value
            // leaves fileSource null, so the old file is deleted and nothing is copied.
            switch (projectSelection) {
                // Standard
                case 0:
                    if (RuntimeUtilsCommon.isAndiTest()) {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_test.mpr"); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_prod.mpr"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                    break;
                // offline
                case 1:
                    if (RuntimeUtilsCommon.isAndiTest()) {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_test_offline.mpr"); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_prod_offline.mpr"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                    break;
                // ohne WFS
                case 2:
                    if (RuntimeUtilsCommon.isAndiTest()) {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_test_nowfs.mpr"); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + "servicesOnline" + File.separator + "andi_projectfile_prod_nowfs.mpr"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    break;
    
                default:
                    break;
            }
            
            if (fileSource != null) {
                try {
                    // FileUtils.copyFile overwrites the destination. A failure is logged and
                    // rethrown as an unchecked exception, with a missing template logged by its
                    // own message.
                    FileUtils.copyFile(fileSource, projectFile);
                    _logger.info("Projetkdatei zurückgesetzt: " + fileSource.getAbsolutePath() + " -> " + projectFile.getAbsolutePath()); //$NON-NLS-1$
                } catch (final FileNotFoundException fe) {
                    _logger.error("Projetkdatei kann nicht kopiert werden, Quelle nicht vorhanden: " + fileSource.getAbsolutePath()); //$NON-NLS-1$
                    throw new RuntimeException("Fehler beim Zurücksetzen der Projektdatei!", fe); //$NON-NLS-1$
                } catch (final IOException ioe) {
                    _logger.error("Projetkdatei kann nicht kopiert werden!"); //$NON-NLS-1$
                    throw new RuntimeException("Fehler beim Zurücksetzen der Projektdatei!", ioe);
                }
            }        
        }
    }
    
    /**
     * ANDI "REStart".
     * 
     * @param isUpdateRestart - if (isUpdateRestart) dann Restart nach einem Update
     */
    public static void resetANDI(final boolean isUpdateRestart) {
        
        // alle Dialoge schliessen
        for (final Window win : Window.getWindows()) {
            // Every open JDialog is disposed before the teardown. The main frame is not a JDialog
            // and is handled further below.
            if (win instanceof JDialog) {
                win.dispose();
            }
        }
        
        try {
            // The flag only chooses the log text. The teardown and restart are the same in both
            // cases.
            if (isUpdateRestart) {
                _logger.warn("[Update] ANDI " + RuntimeUtilsCommon.JAHR.toString() + " wird nach einem Update neugestartet!"); //$NON-NLS-1$
            } else {
                _logger.warn("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"); //$NON-NLS-1$
                _logger.warn("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! RESET von ANDI !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"); //$NON-NLS-1$
                _logger.warn("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"); //$NON-NLS-1$
                _logger.warn("[Fehler] ANDI " + RuntimeUtilsCommon.JAHR.toString() + " wird nach einem Fehler neugestartet!"); //$NON-NLS-1$
            }
            
            // Fenster merken
            final SLAApplicationMainFrame oldAppMainFrame = SLAGuiApplicationManager.getInstance().getAppMainFrame();
            // Aktive Applikation merken
            final AbstractApplicationMaster<?, ?> oldActiveApp = SLAGuiApplicationManager.getInstance().getActiveApplication();
            
            // Gis-Schnittstelle disposen
            KommunikationsSchnittstelle.getInstance().dispose();
            // Database disposen
            PersistenceManager.instance().releaseLock();
            // The lock is released before the persistence manager is disposed, and both happen
            // before startAndi below, so the restart begins with the GIS interface and persistence
            // layer already shut down.
            PersistenceManager.instance().dispose();
            
            // Altes Fenster nicht mehr sichtbar
            oldAppMainFrame.setVisible(false);
            // Daten der aktiven Applikation leeren
            oldActiveApp.setData(null);
            
            // Selektion im Tree entfernen
            oldAppMainFrame.getApplicationTree().clearSelection();
            // Status des Meldungsfensters zurücksetzen
            RuntimeUtils.setMeldungsfensterOpen(false);
            // The registered actions, the search menu and the search toolbar are emptied before
            // startAndi runs, so the restart begins with no actions and empty search bars. The old
            // frame and active application were saved in locals above, so the frame disposed at
            // the end is the one from before the restart.
            SLAGuiApplicationManager.getInstance().getAlleActions().clear();
            SLAGuiApplicationManager.getInstance().getSearchMenuBar().removeAll();
            SLAGuiApplicationManager.getInstance().getSearchToolBar().removeAll();
            
            // Neu starten
            AndiMain.getInstance().startAndi();
    
            // Altes Fenster schließen
            oldAppMainFrame.dispose();
            
        } catch (Exception e1) {
            // Any failure during teardown or restart is wrapped and passed straight to the default
            // uncaught-exception handler instead of reaching the caller.
            final RuntimeException reInit = new RuntimeException("Die Anwendung konnte nicht reinitialisiert werden.", e1); //$NON-NLS-1$
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), reInit);
        }
    }
}
