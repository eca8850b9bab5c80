/*
 * Runs the dialog that copies an applicant data folder, named by its 10-character registration
 * number, into the application data folder. The constructor builds the GUI, shows the default
 * backup folder and checks it at once, loads the help text and then adds the listeners. The user
 * picks a folder with the chooser, and checkSourceDir shows an OK or error status for it.
 * copyFiles takes the path from the text field, copies the folder on a SwingWorker and reloads the
 * data store. The save button is enabled only by resetStatus and disabled only by the checks, so
 * resetStatus must run before every check.
 */
package de.solvolia.sla.client.andi.datenimport;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.mandant.MandantenApplicationMaster;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class DatenimportDialogController extends EditorDialogGuiController<Fachobjekt, DatenimportDialogEditor> {
    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;
    /**
     * This is the folder the chooser opens at; it starts as the backup folder below the XML source
     * folder and is replaced in checkSourceDir.
     */
    private File _backupDir;
    private ContextHelpIDs _helpID;

    public DatenimportDialogController(ContextHelpIDs helpID) {
        // Passes an empty button array, so the dialog gets no extra buttons beyond OK and Cancel.
        super("Datenimport/Datenwiederherstellung", new DatenimportDialogEditor(), Fachobjekt.class, null, new JButton[0]);

        _helpID = helpID;

        initializeGui();
    }

    private void initializeGui() {
        // nicht benötigte Buttons deaktivieren
        // Hintergrund setzen
        getDialogGui().getOkBtn().getParent().setBackground(backColor);
        // OK is disabled and hidden, so the renamed Cancel button is the only way to close the
        // dialog.
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);
        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
        getDialogGui().getCancelBtn().setToolTipText("Fenster schließen ohne zu speichern");
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);

        getDialogGui().setPreferredSize(new Dimension(800, 500));
        getDialogGui().setMinimumSize(new Dimension(750, 450));

        // Must come before the initial check, because the check can only disable the save button
        // and resetStatus is what enables it.
        resetStatus();
        getGui().getAntragsdatenDirPath().setText(PersistenceManager.getXmlSourceDir());
        _backupDir = new File(PersistenceManager.getXmlSourceDir() + RuntimeUtilsCommon.DATENSICHERUNGS_PATH);
        // checkSourceDir writes the same absolute path here again, whatever the result.
        getGui().getTargetPath().setText(_backupDir.getAbsolutePath());
        // gleich prüfen
        checkSourceDir(getBackupDir());

        try {
            // Loads the whole help file and scrolls it to this dialog's help ID; an IOException is
            // rethrown unchecked, so construction fails if the help cannot be read.
            getGui().getScaledTextPane().setContentAndScroll(IOUtils.getHelpFileAsDoc(ClientApplicationContext.instance().getHelpContext().getHelpFileName()), getHelpID().getText());
        } catch (IOException e) {
            throw new RuntimeException("Fehler beim Aufbau der Hilfe", e);
        }

        // Runs last, so the initial check and the help setup do not trigger any handlers.
        addListeners();
    }

    private void addListeners() {
        // The select button and a double click on the path field both open the same chooser.
        getGui().getTargetSelect().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                chooseFolder();
            }
        });
        getGui().getSaveData().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                copyFiles();
            }
        });
        getGui().getTargetPath().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    chooseFolder();
                }
            }
        });
        // add a listener for mouse events on the spliter
        ((BasicSplitPaneUI) getGui().getSplitPane().getUI()).getDivider().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                // Defers the scroll until queued events, such as the relayout after the divider
                // drag, have run, so the help pane scrolls at its new size.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        // Scrolls to the help context's current ID, not to the _helpID given to
                        // this dialog.
                        getGui().getScaledTextPane().scrollToHierachicalReference(
                                new HierarchicalReference(ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString()));
                    }
                });
            }
        });

    }

    /** Verzeichnis auswählen */
    void chooseFolder() {
        // open file-choser
        final JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(false);
        chooser.setAcceptAllFileFilterUsed(false);
        // Only folders can be chosen, one at a time, and there is no all-files filter.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(TexteAllgemein.COMMON_TEXT_SELECT_TARGET_DIR.getText());
        // _backupDir changes only when a folder is accepted or does not exist, so the chooser opens
        // at the last such folder or at the default.
        if (getBackupDir() != null) {
            chooser.setCurrentDirectory(getBackupDir());
        }
        // On cancel no check runs, so the status and the save button stay as they were.
        if (chooser.showDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "übernehmen") == JFileChooser.APPROVE_OPTION) {
            resetStatus();
            // gewähltes Verzeichnis prüfen
            checkSourceDir(chooser.getSelectedFile());
        }
    }

    /**
     * diese Methode prüft, ob im/den angegebenen Verzeichnis(en) ein gültiges Antragstellerverzeichnis ist.
     */
    void checkSourceDir(final File sourceDir) {
        // ist das Verzeichnis vorhanden
        if (sourceDir.exists()) {
            // ist das Verzeichnis ein Verzeichnis
            if (sourceDir.isDirectory()) {
                // status für Kopieren
                boolean canCopy = true;
                // Every failing check overwrites this text, so only the last failure is shown. For
                // example, a source folder that is the applicant folder itself also exists, so the
                // "already exists" text replaces the "same folder" text.
                String reason = "";
                // Dateien im Verzeichnis
                String[] listFiles = sourceDir.list();
                // Prüfungen
                // ist der Name 10-stellig
                if (sourceDir.getName().length() == 10) {
                    // ist das Quellenverzeichnis auch das Antragstellerverzeichnis
                    String regNr = sourceDir.getName().substring(0, 10);
                    // File für das Antragstellerverzeichnis
                    File fileNew = new File(PersistenceManager.getXmlSourceDir() + File.separator + regNr);

                    // fileNew is the target the copy would create, so the two are equal when the
                    // source is picked directly inside the XML source folder.
                    if (sourceDir.equals(fileNew)) {
                        canCopy = false;
                        reason = "<br>Das Quellverzeichnis darf nicht gleich dem Antragstellerverzeichnis sein.<br>Bitte prüfen Sie ihre Auswahl!";
                    }
                    // prüfen ob das Antragstellerverzeichnis existiert
                    if (fileNew.exists()) {
                        // Copying must not overwrite an existing applicant folder with this
                        // registration number.
                        canCopy = false;
                        reason = "<br>Das Antragstellerverzeichnis zur Registriernummer \"" + regNr + "\" existiert bereits.<br>Bitte prüfen Sie ihre Auswahl!";
                    }
                    // ist der Verzeichnisname 10-stellig und numerisch
                    if (!NumberUtils.isNumeric(fileNew.getName())) {
                        // fileNew's name is the source name, so this rejects a 10-character name
                        // that NumberUtils.isNumeric does not accept.
                        canCopy = false;
                        reason = "<br>Das Quellverzeichnis scheint kein gültiges Antragstellerverzeichnis zu sein.<br>Bitte prüfen Sie ihre Auswahl!"
                                + "<br>(Der Verzeichnisname muß der Registriernummer entsprechen.)";
                    }
                } else {
                    // Any name whose length is not exactly 10 is rejected, for example one with 9
                    // characters.
                    canCopy = false;
                    reason = "<br>Das Quellverzeichnis scheint kein Antragstellerverzeichnis zu sein.<br>Bitte prüfen Sie ihre Auswahl!"
                            + "<br>(Der Verzeichnisname muß der Registriernummer entsprechen.)";
                }

                // enthaelt das Quellenverzeichnis Dateien oder Unterverzeichnisse
                if (canCopy && listFiles == null) {
                    // File.list returns null when the folder cannot be read, which is told apart
                    // from an empty folder.
                    canCopy = false;
                    reason = "<br>Das gewählte Quellverzeichnis kann nicht gelesen werden!";
                } else if (canCopy && listFiles.length <= 0) {
                    canCopy = false;
                    reason = "<br>Das gewählte Quellverzeichnis ist leer!";
                }

                // The path is shown even when it is rejected; copyFiles reads its source from this
                // field, not from _backupDir.
                getGui().getTargetPath().setText(sourceDir.getAbsolutePath());

                if (canCopy) {
                    // Verzeichnis zum Kopieren gewählt
                    _backupDir = sourceDir;
                    // The save button is left as resetStatus set it, that is, enabled.
                    getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                    getGui().getSaveStatus().setText("<html>Es wurde ein gültiges Verzeichnis gewählt!</html>");
                } else {
                    getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                    getGui().getSaveStatus().setText("<html>Es wurde <b>kein</b> gültiges Verzeichnis gewählt!" + reason + "</html>");
                    // Rejection only disables saving; this method never enables it.
                    getGui().getSaveData().setEnabled(false);
                }
            } else {
                // In this case the path exists but is a file, and _backupDir keeps its previous
                // value.
                getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                getGui().getSaveStatus().setText("<html>Es wurde <b>kein</b> gültiges Verzeichnis gewählt!<br>Das gewählte Verzeichnis ist eine Datei!</html>");
                getGui().getSaveData().setEnabled(false);
            }
        } else {
            // Das gewählte Verzeichnis existiert nicht!

            _backupDir = sourceDir;
            // A folder that does not exist is rejected without the name and content checks above.
            getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
            // A missing folder still becomes _backupDir, so the chooser next opens there.
            getGui().getSaveStatus().setText("<html>Es wurde <b>kein</b> gültiges Verzeichnis gewählt!<br>Das gewählte Verzeichnis existiert nicht!</html>");
            getGui().getSaveData().setEnabled(false);
        }
    }

    /**
     * Antragsdaten kopieren
     */
    void copyFiles() {
        // Clears the status of the last check. The button was already enabled, since a click was
        // only possible while it was enabled.
        resetStatus();
        // hole das Quellen - und das Zielverzeichnis
        final File sourceDir = new File(getGui().getTargetPath().getText());
        // Uses the first 10 characters of the source folder name. For a folder "0123456789" that
        // passed the check, the target is the XML source folder plus a separator plus
        // "0123456789".
        final File targetDir = new File(PersistenceManager.getXmlSourceDir() + File.separator + sourceDir.getName().substring(0, 10));
        // kopieren
        AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {

            // Runs off the event thread. It copies first and then rereads the data store, so the
            // reread sees the new folder.
            @Override
            public Boolean doInBackground() {
                try {
                    // kopieren
                    RuntimeUtilsCommon.copyDir(sourceDir, targetDir, false);

                    // Datenablage neu einlesen
                    MandantenApplicationMaster.getInstance().readDatenablage();
                } catch (Throwable th) {
                    // Status der SwingWorker - Methode auf Done setzen
                    super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                    // Any Throwable, from the copy or from the reread, ends up here.
                    getLogger().error("[Datenimport] Fehler beim Kopieren.");
                    // Übergabe der Exception and den default-Exceptionhandler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                    // The error has already gone to the default handler; false makes done() show
                    // the failure text.
                    return false;
                }

                // Reached only when both the copy and the reread finished without throwing.
                return true;
            }

            @Override
            protected void done() {
                // Status der SwingWorker - Methode auf Done setzen
                super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
                try {
                    // get() returns the value from doInBackground. Only true leads to the success
                    // text, and false leads to the error text.
                    if (get() != null && get().booleanValue()) {
                        // Daten erfolgreich kopiert.
                        getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                        // The target folder is appended to the success text, so the user sees
                        // where the data was put.
                        getGui().getSaveStatus().setText("<html>" + TexteAllgemein.COMMON_TEXTE_ANTRAGSDATEN_KOPIEREN_01.getText() + targetDir + "</html>");
                    } else {
                        // Kopieren der Daten fehlerhaft
                        getLogger().error("[Datenimport] Fehler beim Kopieren der Daten!");
                        getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                        getGui().getSaveStatus().setText("<html>Beim Datenimport ist ein Fehler aufgetreten!</html>");
                    }
                } catch (Throwable th) {
                    // Catches a failure of get() or of the status update; it is logged and passed
                    // to the default handler, so the status label is left as resetStatus cleared
                    // it.
                    getLogger().error("[Datenimport] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
                    // Übergabe der Exception and den default-Exceptionhandler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }

            }
        }, DataActionType.Lesen, TexteAllgemein.COMMON_TEXT_DATEN_EXPORTIEREN.getText(), true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }

    /**
     * This runs at the start of every copy and every confirmed choice. It clears the previous result and re-enables saving
     * until a folder is rejected again.
     */
    void resetStatus() {
        getGui().getSaveStatus().setIcon(null);
        getGui().getSaveStatus().setText("<html>&nbsp;</html>");
        // Only place where the save button is enabled.
        getGui().getSaveData().setEnabled(true);
    }

    protected File getBackupDir() {
        // This is the folder the chooser opens at and the folder checked when the dialog opens.
        return _backupDir;
    }

    public ContextHelpIDs getHelpID() {
        // The help position that the help text is scrolled to when the dialog opens.
        return _helpID;
    }
}
