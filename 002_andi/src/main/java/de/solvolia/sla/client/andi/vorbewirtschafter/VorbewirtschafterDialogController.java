/*
 * Dialog controller for copying Vorbewirtschafter data from a chosen folder into the current
 * record. The constructor builds the editor and hides the OK button, leaving only a close button.
 * It wires the choose button to chooseFolder, which hands the picked folder to checkSourceDir, and
 * the save button to copyFiles. checkSourceDir runs a chain of checks on the folder, writes a
 * status text and disables saving if any check fails. copyFiles loads the folder into the current
 * Antragsdaten and saves. resetStatus re-enables the save button, so every failing path must
 * disable it again afterwards; the button's enabled state is the gate between checking and
 * copying.
 */
package de.solvolia.sla.client.andi.vorbewirtschafter;

import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.VorbewirtschafterUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;

/**
 * Bearbeitung der Vorbewirtschafter
 *
 */
public class VorbewirtschafterDialogController extends EditorDialogGuiController<Fachobjekt,VorbewirtschafterDialogEditor> {

    private final Color backColor = RuntimeUtils.backgroundColor;
    private final Font zeichensatz = RuntimeUtils.zeichensatz;

    public VorbewirtschafterDialogController() {
        // The editor is created here and handed to the base class. initializeGui runs only after
        // super, so the dialog and its buttons already exist.
        super("Vorbewirtschafterdaten kopieren", new VorbewirtschafterDialogEditor(), Fachobjekt.class, null, new JButton[0]);
        initializeGui();
    }

    /**
     * initialiserung der Buttons etc.
     */
    private void initializeGui() {

        // The OK button is disabled and hidden, so data is copied only through the save button.
        // Cancel is relabelled as the plain close control.
        getDialogGui().getOkBtn().getParent().setBackground(backColor);
        getDialogGui().getOkBtn().setEnabled(false);
        getDialogGui().getOkBtn().setVisible(false);
        getDialogGui().getCancelBtn().setText("Fenster schließen");
        getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
        getDialogGui().getCancelBtn().setToolTipText("Fenster schließen ohne zu speichern");
        getDialogGui().getCancelBtn().setBackground(backColor);
        getDialogGui().getCancelBtn().setFont(zeichensatz);
        getDialogGui().setPreferredSize(new Dimension(800,600));
        getDialogGui().setMinimumSize(new Dimension(750, 450));

        // resetStatus enables saving, so saving is switched off again a few lines below until a
        // folder has passed checkSourceDir.
        resetStatus();
        getGui().getLabelSelect().setEnabled(false);
        getGui().getSourceSelect().setEnabled(true);
        getGui().getSourcePath().setEnabled(true);
        getGui().getSaveData().setEnabled(false);

        addListeners();
    }

    /**
     * alle Listener
     */
    private void addListeners() {
        getGui().getSourceSelect().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                chooseFolder();
            }
        });

        // Both listeners run on the event thread, so copyFiles blocks the dialog until loading and
        // saving return.
        getGui().getSaveData().addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                copyFiles();
            }
        });
    }

        /**
     * Verzeichniswahl anstoßen
     */
    void chooseFolder() {

        // Clears the previous result and re-enables saving. A failed check below, or a cancel
        // with no folder in the field, disables saving again.
        resetStatus();

        /* Dateiverzeichnis Dialog öffnen */
        final JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(false);
        chooser.setAcceptAllFileFilterUsed(false);
        // Only folders can be picked, because the copy source is an applicant folder, not a file.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(TexteAllgemein.COMMON_TEXT_SELECT_TARGET_DIR.getText());
        
        // The chooser opens in the data storage directory from PersistenceManager, where applicant
        // folders are expected.
        chooser.setCurrentDirectory(new File(PersistenceManager.getXmlSourceDir()));
        /* Wenn bereits ein Pfad (Eintrag in Textfeld) eingetragen ist, wird dieser vorselektiert */
        if (getGui().getSourcePath().getText().trim().length() > 0) {
            final File toSelect = new File(getGui().getSourcePath().getText());
            chooser.setSelectedFile(toSelect);
        }
        // The chooser is modal over the main frame, and its approve button reads "übernehmen".
        final int chosenOption = chooser.showDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "übernehmen");
                if (chosenOption == JFileChooser.APPROVE_OPTION) {
                        checkSourceDir(chooser.getSelectedFile());
                } else if (getGui().getSourcePath().getText().trim().length() > 0) {
                        // Cancelled: the folder already in the field is checked again.
                        checkSourceDir(new File(getGui().getSourcePath().getText().trim()));
                } else {
                        // Cancelled with an empty field, so there is no source to copy.
                        getGui().getSaveData().setEnabled(false);
                }
    }


    /**
     * Gewählten Pfad überprüfen
     *
     * @param sourceDir
     */
    void checkSourceDir(final File sourceDir) {
        // A missing path shows the error status and blocks saving before any of the name checks
        // run.
        if (!sourceDir.exists()){
            getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
            getGui().getSaveStatus().setText("<html>Es wurde <b>kein</b> gültiges Verzeichnis gewählt!</html>");
            getGui().getSaveData().setEnabled(false);
        } else {
            if (sourceDir.isDirectory()) {
                boolean canCopy = true;
                String reason = "";
                final String[] listFiles = sourceDir.list();
                // Only a name of exactly 10 characters is treated as a registration number, e.g.
                // "0123456789". Any other length fails at once with the else branch.
                if (sourceDir.getName().length() == 10) {
                    final String regNr = sourceDir.getName().substring(0, 10);                   
                    // The target is the current applicant's folder, built as the data directory
                    // plus the current registration number. Comparing canonical paths without case
                    // catches the same folder reached through a different spelling, e.g. with ".."
                    // segments.
                    final File fileTarget = new File(PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr());
                    // überprüfen des Quellverzeichnis     
                    try {
						if (fileTarget.getCanonicalPath().equalsIgnoreCase(sourceDir.getCanonicalPath())) {
						    canCopy = false;
						    reason = "<br>Das Quellverzeichnis darf nicht gleich dem Antragstellerverzeichnis sein.<br>Bitte prüfen Sie ihre Auswahl!";
						}
						// Each later check runs only while canCopy is still true, so the reason
						// shown is the one from the first failed check.
						if (canCopy){
		                    if (!VorbewirtschafterUtils.isInDatenablage(sourceDir.getName())) {
		                        canCopy = false;
		                        reason = "<br>Das Quellverzeichnis befindet sich nicht im Antragstellerverzeichnis.<br>Bitte prüfen Sie ihre Auswahl!";
		                    }
						}
					} catch (final IOException e) {
						// On an IOException from getCanonicalPath the error is logged and passed
						// to the default handler. canCopy keeps its current value, and the later
						// checks still run.
						_logger.error("[Vorbewirtschafter] Fehler beim Laden des Vorbewirtschafters.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
					}
                    if (canCopy && sourceDir.exists()){
                        // Die Datenbankdatei muss existieren
                        File fileDB = new File(sourceDir + File.separator + RuntimeUtilsCommon.GRAFIKDATEN_PATH+ File.separator + "grafikdaten.mv.db");
                        if (fileDB.exists()){
                            canCopy = true;
                        } else {
                            canCopy = false;
                            reason = "<br>Das Antragstellerverzeichnis zur Registriernummer \"" + regNr
                            		+ "\" enthält keine Datenbankdatei.<br>Bitte prüfen Sie ihre Auswahl!";
                        }
                    }
                    if (canCopy){
                        // Checked last, so a 10-character name with letters, e.g. "12345abcde",
                        // fails here only after the earlier checks passed.
                        if (!NumberUtils.isNumeric(sourceDir.getName())){
                            canCopy = false;
                            reason = "<br>Das Quellverzeichnis scheint kein gültiges Antragstellerverzeichnis zu sein.<br>Bitte prüfen Sie ihre Auswahl!<br>(Der Verzeichnisname muß der Registriernummer entsprechen)";
                        }
                    }
                } else {
                    /* Verzeichnisname hat nicht die Länge einer Registriernummer */
                    canCopy = false;
                    reason = "<br>Das Quellverzeichnis scheint kein Antragstellerverzeichnis zu sein.<br>Bitte prüfen Sie ihre Auswahl!<br>(Der Verzeichnisname muß der Registriernummer entsprechen)";
                }
                if (canCopy){
                    // An empty folder is rejected only after every name and file check has passed.
                    if (listFiles.length <= 0){
                        canCopy = false;
                        reason = "<br>Das gewählte Quellverzeichnis ist leer!";
                    }
                }
                
                /* Gewählten Pfad in das Feld eintragen */
                getGui().getSourcePath().setText(sourceDir.getAbsolutePath());
                // On success the save button stays enabled from resetStatus. Only the failure
                // branch disables it.
                if (canCopy) {
                        getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                        getGui().getSaveStatus().setText("<html>Es wurde ein gültiges Quellverzeichnis gewählt!</html>");
                } else {
                        getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                        getGui().getSaveStatus().setText("<html>Es wurde <b>kein</b> gültiges Verzeichnis gewählt!" + reason + "</html>");
                        getGui().getSaveData().setEnabled(false);
                }
            }	
        }
    }


    /**
     * alle Daten aus dem Quellverzeichnis in den Datensatz kopieren
     */
    void copyFiles() {
        resetStatus();

        // The status text, wait cursor and visible glass pane block main-frame input during the
        // load. All three are undone at the end of this method.
        CommonUtils.setStatusText("Vorbewirtschafter laden", ImageUtils.AndiImages.IMG_LOAD);
        getGui().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getGui().getSaveStatus().setText("<html>Vorbewirtschafterdaten werden importiert. Bitte warten...</html>");
        // Glaspane einbeziehen
        SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(true);

        // The trimmed path from the field is loaded into the current Antragsdaten under the
        // current registration number. saveComplete runs only if loading succeeded. Both failure
        // branches log the same warning and show the same message.
        if (VorbewirtschafterUtils.vorbewirtschafterLoadFromDir(new File(getGui().getSourcePath().getText().trim()),
        		PersistenceManager.instance().getCurrentAntragsdaten(), PersistenceManager.instance().getCurrentRegNr())){
            if (RuntimeUtils.saveComplete(true, true, null)){
                getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
                getGui().getSaveStatus().setText("<html>"+ TexteAllgemein.COMMON_TEXTE_VORBEWIRTSCHAFTER_SUCCESS.getText()+"</html>");
            } else {
                getLogger().warn("[Vorbewirtschafterdaten] Fehler beim Kopieren der Daten!");
                getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
                getGui().getSaveStatus().setText("<html>Beim Kopieren der Vorbewirtschafterdaten ist ein Fehler aufgetreten!</html>");
            }
        } else {
            getLogger().warn("[Vorbewirtschafterdaten] Fehler beim Kopieren der Daten!");
            getGui().getSaveStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
            getGui().getSaveStatus().setText("<html>Beim Kopieren der Vorbewirtschafterdaten ist ein Fehler aufgetreten!</html>");
        }

        // These steps follow both branches, so cursor, glass pane and status text are restored
        // whether the copy succeeded or failed.
        getGui().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        SLAGuiApplicationManager.getInstance().getAppMainFrame().getGlassPane().setVisible(false);
        CommonUtils.clearStatusText();
    }

    /**
     * Status zurücksetzen
     */
    void resetStatus() {
        // The non-breaking-space text keeps the status label's height while it shows nothing.
        getGui().getSaveStatus().setIcon(null);
        getGui().getSaveStatus().setText("<html>&nbsp;</html>");
        // Callers that detect a failure after calling this must disable saving again, as
        // checkSourceDir and chooseFolder do.
        getGui().getSaveData().setEnabled(true);
    }
}
