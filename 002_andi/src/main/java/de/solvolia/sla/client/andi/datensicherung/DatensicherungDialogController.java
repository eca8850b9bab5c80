/*
 * Runs the dialog that copies application data into a backup folder. The constructor stores the
 * optional start directory and then builds the GUI. The GUI step hides OK, fills the source path,
 * checks any given target and wires the listeners. Choosing a folder resets the status and runs
 * checkTargetDir, which appends the getRegNr() subfolder and accepts it only if it is missing or
 * an empty, readable directory. copyFiles copies the source into the path shown in the target
 * field on a SwingWorker and reports the result in the status label. The _backupDir field and the
 * save button's enabled flag are the state shared between these steps.
 */
package de.solvolia.sla.client.andi.datensicherung;

import static de.solvolia.sla.client.util.GuiUtils.createIcon;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils.AndiImages;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.components.HierarchicalReference;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class DatensicherungDialogController extends EditorDialogGuiController<Fachobjekt, DatensicherungDialogEditor> {

  private final Color backColor = RuntimeUtils.backgroundColor;
  private final Font zeichensatz = RuntimeUtils.zeichensatz;

  /**
   * The last accepted target directory; it starts as the constructor argument and may be null.
   */
  private File _backupDir;

  /**
   * Konstruktor
   */
  public DatensicherungDialogController(File backupDir) {
    super("Antragsdaten kopieren / Datensicherung", new DatensicherungDialogEditor(), Fachobjekt.class, null);
    // This must be assigned before initializeGui, because that method reads it to pre-check the
    // target.
    _backupDir = backupDir;
    this.initializeGui();
  }

  /**
   * Initialisiert die GUI
   */
  private void initializeGui() {
    getDialogGui().getOkBtn().getParent().setBackground(backColor);
    // OK is disabled and hidden, so the dialog offers only the close button; copying is started by
    // the editor's save button instead.
    getDialogGui().getOkBtn().setEnabled(false);
    getDialogGui().getOkBtn().setVisible(false);

    getDialogGui().getCancelBtn().setText("Fenster schließen");
    getDialogGui().getCancelBtn().setIcon(createIcon(AndiImages.IMG_EXIT.getImagePath()));
    getDialogGui().getCancelBtn().setToolTipText("Fenster schließen ohne zu speichern");
    getDialogGui().getCancelBtn().setBackground(backColor);
    getDialogGui().getCancelBtn().setFont(zeichensatz);

    getDialogGui().setPreferredSize(new Dimension(800, 500));
    getDialogGui().setMinimumSize(new Dimension(750, 450));

    // Resetting first enables the save button, so the checkTargetDir call below is the only thing
    // that can disable it again.
    resetStatus();

    // The source is the XML data directory plus a subfolder named by
    // RuntimeUtilsCommon.getRegNr(); copyFiles builds the same path again.
    String sourceDirPath = PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr();
    getGui().getSourcePath().setText(sourceDirPath);

    if (_backupDir != null) {
      getGui().getTargetPath().setText(getBackupDir().getAbsolutePath());
      checkTargetDir(getBackupDir());
    }

    this.addListeners();
  }

  /**
   * Fügt die notwendigen Listeners hinzu
   */
  private void addListeners() {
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
        // A double-click on the read-only target field opens the same folder chooser as the
        // button.
        if (e.getClickCount() == 2) {
          chooseFolder();
        }
      }
    });

    ((BasicSplitPaneUI) getGui().getSplitPane().getUI()).getDivider().addMouseListener(new MouseAdapter() {

      @Override
      public void mouseReleased(MouseEvent e) {
        // The scroll is deferred with invokeLater so it runs after the split pane has re-laid out
        // the text pane at its new width, keeping the current help entry in view.
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            getGui().getScaledTextPane().scrollToHierachicalReference(new HierarchicalReference(
                ClientApplicationContext.instance().getHelpContext().getCurrentHelpIdString()));
          }
        });
      }
    });
  }

  /**
   * öffnet einen FileChooser, um ein Zielverzeichnis zu wählen
   */
  void chooseFolder() {
    JFileChooser chooser = new JFileChooser();
    chooser.setMultiSelectionEnabled(false);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle(TexteAllgemein.COMMON_TEXT_SELECT_TARGET_DIR.getText());
    // The chooser starts in the last accepted directory. After a successful check this already
    // includes the getRegNr() subfolder.
    if (getBackupDir() != null) {
      chooser.setCurrentDirectory(getBackupDir());
    }
    if (chooser.showDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
        "übernehmen") == JFileChooser.APPROVE_OPTION) {
      // Clears the status only once a folder was chosen, so cancelling keeps the previous state.
      resetStatus();
      checkTargetDir(chooser.getSelectedFile());
    }
  }

  /**
   * prüft das gewählte Zielverzeichnis
   */
  void checkTargetDir(File targetDirToCheck) {
    // The target is always a subfolder of the chosen directory. If the user picks /media/stick and
    // getRegNr() returns "A1", the path checked and shown is /media/stick/A1.
    File targetDir = new File(targetDirToCheck.getAbsolutePath() + File.separator + RuntimeUtilsCommon.getRegNr());
    if (targetDir.exists()) {
      if (targetDir.isDirectory()) {
        boolean canCopy = true;
        String reason = "";
        // Zielverzeichnis muss leer sein
        String[] listFiles = targetDir.list();
        // File.list() returns null when the directory cannot be read, and that case is reported
        // separately from a directory that is not empty.
        if (listFiles == null) {
          canCopy = false;
          reason = "<br>Das gewählte Zielverzeichnis kann nicht gelesen werden!";
        } else if (listFiles.length > 0) {
          canCopy = false;
          reason = "<br>Das gewählte Zielverzeichnis ist nicht leer!";
        }

        getGui().getTargetPath().setText(targetDir.getAbsolutePath());
        if (canCopy) {
          // On success the save button keeps whatever state it had; the callers reset it to
          // enabled before calling this method.
          _backupDir = targetDir;
          getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
          getGui().getSaveStatus().
              setText("<html>Es wurde ein gültiges Zielverzeichnis gewählt, die Datensicherung kann " + "durchgeführt werden!</html>");
        } else {
          getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
          getGui().getSaveStatus().
              setText("<html>Es wurde <b>kein</b> gültiges Zielverzeichnis gewählt, die Datensicherung kann "
                  + "nicht durchgeführt werden!" + reason + "</html>");
          // When the target is rejected, _backupDir keeps its previous value and the save button
          // stays disabled until the next resetStatus.
          getGui().getSaveData().setEnabled(false);
        }
      } else {
        getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
        getGui().getSaveStatus().
            setText("<html>Es wurde <b>kein</b> gültiges Zielverzeichnis gewählt, die Datensicherung kann "
                + "nicht durchgeführt werden!<br>Das gewählte Zielverzeichnis ist eine Datei!</html>");
        getGui().getSaveData().setEnabled(false);
      }
    } else {
      // A directory that does not exist yet is accepted as is.
      getGui().getTargetPath().setText(targetDir.getAbsolutePath());
      _backupDir = targetDir;
      getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
      getGui().getSaveStatus().
          setText("<html>Es wurde ein gültiges Zielverzeichnis gewählt, die Datensicherung kann " + "durchgeführt werden!</html>");
    }
  }

  /**
   * startet das Kopieren der Daten
   */
  void copyFiles() {
    resetStatus();

    String sourceDirPath = PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr();
    final File sourceDir = new File(sourceDirPath);
    // The target is taken from the text field as shown, which after checkTargetDir already
    // includes the getRegNr() subfolder; it is not checked again here.
    final File targetDir = new File(getGui().getTargetPath().getText());

    // An empty or blank field means no folder was chosen, for example when the dialog was opened
    // without a backup directory.
    if (getGui().getTargetPath().getText().trim().length() <= 0) {
      getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
      getGui().getSaveStatus().
          setText("<html>Es wurde <b>kein</b> gültiges Zielverzeichnis gewählt, die "
                + "Datensicherung kann nicht durchgeführt werden!</html>");
      getGui().getSaveData().setEnabled(false);
    } else {
      AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
        @Override
        public Boolean doInBackground() {
          // Every exception, checked or not, becomes a false result, so the user sees the generic
          // error message instead of the cause.
          try {
            // Files kopieren
            RuntimeUtilsCommon.copyDir(sourceDir, targetDir, false);

            return true;
          } catch (FileNotFoundException e) {
            return false;
          } catch (IOException e) {
            return false;
          } catch (Exception e) {
            return false;
          }
        }

        @Override
        protected void done() {
          // This fires the worker's "state" property with DONE from inside done(), so
          // property-change listeners on this worker see completion at this point.
          firePropertyChange("state", null, StateValue.DONE);
          try {
            // done() runs on the event thread after doInBackground has finished, so get() returns
            // at once; null or false both lead to the error branch.
            if (get() != null && get().booleanValue()) {
              getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_OK.getImagePath()));
              getGui().getSaveStatus().setText("<html>"
                  + TexteAllgemein.COMMON_TEXTE_ANTRAGSDATEN_KOPIEREN_01.getText()
                  + targetDir.getAbsolutePath()
                  + TexteAllgemein.COMMON_TEXTE_ANTRAGSDATEN_KOPIEREN_02.getText()
                  + "</html>");
            } else {
              getLogger().error("[Datensicherung] Fehler beim Kopieren der Daten!");
              getGui().getSaveStatus().setIcon(createIcon(AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
              getGui().getSaveStatus().setText("<html>Bei der Datensicherung ist ein Fehler aufgetreten!</html>");
            }
          } catch (Throwable e) {
            getLogger().error("[Datensicherung] "
                + TexteAllgemein.COMMON_SAVE_ERROR.getText());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
          }
        }
      }, DataActionType.Lesen,
              TexteAllgemein.COMMON_TEXT_DATEN_EXPORTIEREN.getText(), true,
              SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }
  }

  /**
   * Clears the status label to a blank HTML line and re-enables the save button; chooseFolder,
   * copyFiles and initializeGui call it before new results are shown.
   */
  void resetStatus() {
    getGui().getSaveStatus().setIcon(null);
    getGui().getSaveStatus().setText("<html>&nbsp;</html>");
    getGui().getSaveData().setEnabled(true);
  }

  /*************************************************************************************
   * Getter
   */

  protected File getBackupDir() {
    return _backupDir;
  }
}
