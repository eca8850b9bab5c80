/*
 * Drives the About dialog by wrapping an AboutDialogEditor in an editor dialog and restyling the
 * dialog buttons so only a renamed cancel button is shown. It wires the editor's two buttons: one
 * opens a system info dialog, the other runs an internet connection check in a SwingWorker. The
 * check's outcome is written as an icon and text into the editor's status label. No data passes
 * between the dialog and AntragsdatenAndiGui, since both data methods leave the data untouched.
 */
package de.solvolia.sla.client.andi.about;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.settings.SystemInfoDialogController;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.upload.OnlineUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingWorker;

/**
 * Controller-Klasse für den "Über"-Dialog von ANDI.
 */
public class AboutDialogController extends EditorDialogGuiController<AntragsdatenAndiGui, AboutDialogEditor>
{
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;
    
    /**
     * Standard-Konstruktor - erzeugt die Dialog-Box sofort.
     */
    public AboutDialogController()
    {
        super("Informationen über das Programm", new AboutDialogEditor(), AntragsdatenAndiGui.class, null);
        
        // Runs after super because it reaches both the dialog and the editor through getDialogGui
        // and getGui.
        initializeGui();
    }


    /**
     * Initialisiere die zu verwendende Dialog-Box.
     */
    private void initializeGui()
    {
        // Cancel-Button umbenennen
        getDialogGui().getCancelBtn().getParent().setBackground(backColor);
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);
        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
        
        // OK is both disabled and hidden, because readDataFromGui takes nothing from the panel and
        // there is nothing to confirm.
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);
        
        // Größe definieren
        getDialogGui().setPreferredSize(new Dimension(430, 500));
        // Preferred and minimum size are both 430 by 500, so the dialog opens at that size.
        getDialogGui().setMinimumSize(new Dimension(430, 500));
        
        // Listener
        getGui().getSystemInfo().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(@SuppressWarnings("unused") ActionEvent e)
            {
                // Dialog zur Anzeige der Systemeinstellungen öffnen
                
                SystemInfoDialogController systemInfoDialogController = new SystemInfoDialogController();
                // Each click builds a new SystemInfoDialogController, so nothing from an earlier
                // system info dialog is reused.
                systemInfoDialogController.getDialogGui().showDialog();
            }
        });
        getGui().getConnectionTest().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed( @SuppressWarnings("unused") ActionEvent e)
            {
                //Prüfe ob Internetverbindung besteht
                checkIsOnline();
            }
        });
        
    }

    

    /**
     * Prüft im Hintergrund, ob eine Internetverbindung besteht, und zeigt das Ergebnis im Dialog an.
     */
    void checkIsOnline()
    {
        //Proxy-Einstellungen setzen
        SettingsUtility.setProxySettingsForSystem();
        // The proxy settings are applied on the calling thread before the worker is handed over,
        // so the background check sees them. The worker goes to executeActionLTO together with the
        // action type Suchen, a title and the main frame as parent.
        AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>()
        {

            @Override
            protected ConnectionType doInBackground() throws Exception
            {
                // Runs on the SwingWorker background thread, so a slow network lookup does not
                // hold up the event dispatch thread.
                ConnectionType online = OnlineUtils.identifyINetConnection(true);
                return online;
            }

            @Override
            protected void done()
            {   
                // The done method runs on the event dispatch thread, so the label updates stay on
                // that thread. A cancelled worker shows the same failure icon and text as a null
                // result.
                if( !this.isCancelled() )
                {
                    // Any Throwable thrown here, such as the ExecutionException wrapping a failure
                    // from doInBackground, goes to the default uncaught exception handler instead
                    // of being rethrown. In that case the status label keeps its previous content.
                    try 
                    {
                        // The worker has already finished when done runs, so both get calls return
                        // the stored result without waiting.
                        if ( get() != null )
                        {
                            ConnectionType onlineStatus = get();
                            // Only Keine_Verbindung gets the not-ok icon, and every other
                            // ConnectionType gets the ok icon. Both branches wrap the long
                            // description in html tags so the label renders it as HTML.
                            if (ConnectionType.Keine_Verbindung.equals(onlineStatus))
                            {
                                getGui().getProxyStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                                getGui().getProxyStatus().setText("<html>"+onlineStatus.getBezeichnungLang()+"</html>" );
                            }
                            else
                            {
                                getGui().getProxyStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                                getGui().getProxyStatus().setText("<html>"+onlineStatus.getBezeichnungLang()+"</html>" );
                            }
                        }
                        else
                        {
                            getGui().getProxyStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                            getGui().getProxyStatus().setText("konnte nicht ermittelt werden!" );
                        }
                    }
                    catch ( Throwable th )
                    {
                        // Alle Ausnahmen fangen!
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                    }
                }
                else
                {
                    getGui().getProxyStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                    getGui().getProxyStatus().setText("konnte nicht ermittelt werden!" );
                }
               
            }
        }, DataActionType.Suchen, "Internetverbindung prüfen", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
    } 

    /**
     * Left empty because the editor fills all its labels itself when it is constructed.
     */
    @Override
    public void putDataToGui(AntragsdatenAndiGui data)
    {
        // alle Informationen werden in den entsprechenden JLabels der JComponente angezeigt
    }


    @Override
    public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui data)
    {
        // Returns the given object unchanged, since the dialog edits nothing.
        return data;
    }

}
