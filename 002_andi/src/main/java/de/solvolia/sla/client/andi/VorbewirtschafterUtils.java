/*
 * Merges Vorbewirtschafter application data into the current AntragsdatenAndiGui, either from a
 * directory in the local XML source folder or from a disc directory. The flow is always the same:
 * load the Vorbewirtschafter XML into Antragsdaten, compute the current maxima with
 * maxNrFuerVorbewirtschafter, renumber and append the loaded Schlag entries with
 * addGrafikdatenVorbewirtschafter, import the geometries through KommunikationsSchnittstelle
 * starting one above the same maxima, then align LeTeilschlag ids with checkLeTeilschlagIds.
 * Afterwards GUI selection and PlausibilityGrafik lists are cleared, the data is saved and the GIS
 * system is re-initialized. Because the renumbering and the geometry import both start from the
 * same maxima, the maxima must be computed before anything is appended.
 */
package de.solvolia.sla.client.andi;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Antragsdaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.utils.IOUtils;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.andi.utils.XMLUtils;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.ReturnValue;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.db.h2db.H2DBController;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementTeilschlagSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VorbewirtschafterUtils {

    protected final static Logger _logger = LoggerFactory.getLogger(VorbewirtschafterUtils.class);

    /**
     * Loads a Vorbewirtschafter stored in the local data folder. It returns true only if saving
     * and GIS re-initialization both succeed. It returns false when loading fails, when there is
     * no Schlag, or when a number limit would be exceeded. Any throwable escaping the steps is
     * handed to the default uncaught exception handler and the method falls through to false.
     */
    public static boolean vorbewirtschafterLoadFromDir(File vorbewirtschafterDir, AntragsdatenAndiGui datenAktuell, String regNrAktuell) {

        // The work file name is generated from the directory's name, which serves as the source
        // RegNr elsewhere in this class.
        File lokalVorbewirtschafter = new File(PersistenceManager.generateFileName(vorbewirtschafterDir.getName()));

        try {
            Antragsdaten datenVorbewirtschafter = new Antragsdaten();
            Import imp = new Import();
            try {
                // A load failure ends the merge at once with false, before any current data has
                // been touched.
                imp = PersistenceManager.instance().loadXmlFileWithoutLock(lokalVorbewirtschafter);
            } catch (Throwable t) {
                _logger.error("[Vorbewirtschafter] Fehler beim Laden des Vorbewirtschafters.");
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                return false;
            }
            // With a null Import the fresh, empty Antragsdaten stays in place, so the next step
            // never receives null.
            if (imp != null) {
                datenVorbewirtschafter = imp.getAntragsdaten();
            }

            // The maxima must be taken before addGrafikdatenVorbewirtschafter appends entries,
            // because both the renumbering and the geometry import below start from these values.
            MaxNrI maxNrI = maxNrFuerVorbewirtschafter(datenAktuell, datenVorbewirtschafter);
            Long maxLfdNr = maxNrI.getMaxLfdNr();
            Long maxSchlagNr = maxNrI.getMaxSchlagNr();
            Long maxNrLe = maxNrI.getMaxNrLe();

            // Negative values are the two refusal cases from maxNrFuerVorbewirtschafter: -1 means
            // no Schlag, -2 means a limit would be reached.
            if (maxSchlagNr >= 0) {


            	// This mutates the Vorbewirtschafter Schlag objects in place and appends them to
            	// datenAktuell.
            	addGrafikdatenVorbewirtschafter(datenAktuell, datenVorbewirtschafter, maxLfdNr, maxSchlagNr, maxNrLe);

                try {

                    // The target is the antragsgeometrien folder under the source RegNr's
                    // grafikdaten path, which receives the shapefiles exported from that RegNr's
                    // H2 database.
                    File datenPathTarget = new File(PersistenceManager.getXmlSourceDir() + File.separator + vorbewirtschafterDir.getName() + RuntimeUtilsCommon.GRAFIKDATEN_PATH + File.separator + "antragsgeometrien");

                    if (!exportLocalDbForVorbewirtschafter(vorbewirtschafterDir.getName(), datenPathTarget)) {
                        _logger.warn("[Vorbewirtschafter] Exportieren der Daten aus der DB konnte nicht durchgef\u00fchrt werden!");
                        return false;
                    }

                	RuntimeUtils.copyGrafikdatenZipUndRasterbilder(vorbewirtschafterDir, true, false);

                    // The import numbering starts one above the maxima, matching the
                    // pre-increments in addGrafikdatenVorbewirtschafter. For example, with
                    // maxSchlagNr 12 the first appended Schlag gets 13 and the import also starts
                    // at 13.
                    KommunikationsSchnittstelle.getInstance().importAntragsgeometrien(maxSchlagNr + 1, maxNrLe + 1, regNrAktuell);

                    // This runs only after the import, because it compares the data against the
                    // keys the GIS now holds.
                    checkLeTeilschlagIds(datenAktuell);

                } catch (Throwable t) {
                    // A failure while exporting, copying or importing sketches is reported but
                    // does not stop the merge. The data is still set, saved and the GIS
                    // re-initialized.
                    _logger.error("[Vorbewirtschafter] Fehler beim Laden der Skizzen.");
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

                ((AndiKopfsatzEditor) SLAGuiApplicationManager.getInstance().getActiveApplication()).setData(datenAktuell);
                // The selected Schlag and the cached PlausibilityGrafik lists are set to null so
                // that no values from before the merge remain in use.
                FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(null);
                PlausibilityGrafik.setListSchluesselLeTeilschlag(null);
                PlausibilityGrafik.setListAttributeForLE(null);
                PlausibilityGrafik.setListSchluesselAumSchlag(null);
                PlausibilityGrafik.setListSchluesselGfnSchlag(null);
                PlausibilityGrafik.setListAttributeForFB(null);

                // The null argument is the worker slot; the disc variant passes its SwingWorker
                // here. The GIS is re-initialized for the current RegNr only after a successful
                // save.
                if (RuntimeUtils.saveComplete(true, true, null)) {
                    return RuntimeUtils.initializeGisSystem(RuntimeUtilsCommon.getRegNr());
                }
                return false;
            } else {
                // -1 means the Vorbewirtschafter has no Schlag. Any other negative value (-2)
                // means SchlagNr or NrLe would reach its limit.
                if (maxSchlagNr.equals(-1L)) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        "Die Daten des Vorbewirtschafters k\u00f6nnen nicht geladen werden, es sind keine Schl\u00e4ge enthalten.", "Vorbewirtschafter", JOptionPane.WARNING_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Die Daten des Vorbewirtschafters k\u00f6nnen nicht geladen werden.\nDie Schlagnummer insgesamt w\u00fcrde gr\u00f6\u00dfer als " + RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR + " werden oder die Nummer LE insgesamt w\u00fcrde gr\u00f6\u00dfer als " + RuntimeUtilsCommon.MAX_VALUE_LENR + " werden.", "Vorbewirtschafter", JOptionPane.WARNING_MESSAGE);
                }
                return false;
            }
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
        return false;
    }

    /**
     * Disc variant of the load. The original .xml file is first transformed with the work XSLT
     * into the work file, which is then loaded. A non-successful import status is only logged. The
     * finally block always clears the import folder and the work file's directory, on success as
     * well as on failure.
     */
    public static boolean vorbewirtschafterLoadFromDisc(SwingWorker<Boolean, Integer> worker, File cdVorbewirtschafterDir, AntragsdatenAndiGui datenAktuell, String regNrAktuell) {

        // The original file has the same generated name, with the work-file suffix replaced by
        // ".xml".
        File lokalVorbewirtschafterOriginal = new File(PersistenceManager.generateFileName(cdVorbewirtschafterDir.getName()).replace(RuntimeUtilsCommon.WORKFILE_SUFFIX, ".xml"));
        File lokalVorbewirtschafter = new File(PersistenceManager.generateFileName(cdVorbewirtschafterDir.getName()));
        // deleteOnExit is a fallback only, because the finally block deletes the work file's whole
        // parent directory.
        lokalVorbewirtschafter.deleteOnExit();

        File stylesheet = new File(RuntimeUtils.WORK_XSLT);
        // The transform writes the work file that loadXmlFileWithoutLock reads next, so it must
        // run first.
        XMLUtils.transformXmlFile(lokalVorbewirtschafterOriginal, stylesheet, lokalVorbewirtschafter);
        try {
            Antragsdaten datenVorbewirtschafter = new Antragsdaten();
            Import imp = new Import();
            try {
                imp = PersistenceManager.instance().loadXmlFileWithoutLock(lokalVorbewirtschafter);

                if (imp != null) {
                    datenVorbewirtschafter = imp.getAntragsdaten();
                }
            } catch (Throwable t) {
                _logger.error("[Vorbewirtschafterdaten] Fehler beim Laden des Vorbewirtschafters.");
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                return false;
            }

            MaxNrI maxNrI = maxNrFuerVorbewirtschafter(datenAktuell, datenVorbewirtschafter);
            Long maxLfdNr = maxNrI.getMaxLfdNr();
            Long maxSchlagNr = maxNrI.getMaxSchlagNr();
            Long maxNrLe = maxNrI.getMaxNrLe();

            if (maxSchlagNr >= 0) {


                addGrafikdatenVorbewirtschafter(datenAktuell, datenVorbewirtschafter, maxLfdNr, maxSchlagNr, maxNrLe);

                // Unlike the directory variant, the copy runs outside the inner try. A failure
                // here reaches the outer catch and returns false after the Schlag entries have
                // already been appended.
                RuntimeUtils.copyGrafikdatenZipUndRasterbilder(cdVorbewirtschafterDir, true, true);

                try {


                    // Uses the same start numbers, maxima plus one, that
                    // addGrafikdatenVorbewirtschafter used for the appended entries.
                    ReturnValue ergebnis = KommunikationsSchnittstelle.getInstance().importAntragsgeometrien(maxSchlagNr + 1, maxNrLe + 1, regNrAktuell);

                    // Every status other than SUCCESSFUL is only logged, and the merge continues
                    // with the data as already appended.
                    switch (ergebnis.getStatus()) {
                        case SUCCESSFUL:
                            break;
                        default:
                            _logger.warn("[Datenimport] nicht erfolgreich! : " + ergebnis.getStatus());
                            break;
                    }

                } catch (Throwable t) {
                    _logger.error("[Vorbewirtschafterdaten] Fehler beim Laden der Skizzen.");
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

                // This sits outside the inner try, so the RuntimeException it may throw ends up in
                // the outer catch and the method returns false.
                checkLeTeilschlagIds(datenAktuell);

                ((AndiKopfsatzEditor) SLAGuiApplicationManager.getInstance().getActiveApplication()).setData(datenAktuell);
                FlaechenApplicationMaster.getInstance().setCurrentSelectedSchlag(null);
                PlausibilityGrafik.setListSchluesselLeTeilschlag(null);
                PlausibilityGrafik.setListAttributeForLE(null);
                PlausibilityGrafik.setListSchluesselAumSchlag(null);
                PlausibilityGrafik.setListSchluesselGfnSchlag(null);
                PlausibilityGrafik.setListAttributeForFB(null);

                // The worker is passed through to saveComplete.
                if (RuntimeUtils.saveComplete(true, true, worker)) {
                    return RuntimeUtils.initializeGisSystem(RuntimeUtilsCommon.getRegNr());
                }
                return false;
            } else {
                if (maxSchlagNr.equals(-1L)) {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                        "Die Daten des Vorbewirtschafters k\u00f6nnen nicht geladen werden, es sind keine Schl\u00e4ge enthalten.", "Vorbewirtschafter", JOptionPane.WARNING_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), "Die Daten des Vorbewirtschafters k\u00f6nnen nicht geladen werden.\nDie Schlagnummer insgesamt w\u00fcrde gr\u00f6\u00dfer als " + RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR + " werden oder die Nr LE insgesamt w\u00fcrde gr\u00f6\u00dfer als " + RuntimeUtilsCommon.MAX_VALUE_LENR + " werden.", "Vorbewirtschafter", JOptionPane.WARNING_MESSAGE);
                }
                return false;
            }
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            return false;
        } finally {

            // The finally block runs on every return path. It works on the current RegNr's
            // grafikdaten path, not on the Vorbewirtschafter's.
            String lokalReferenzDirString = PersistenceManager.getXmlSourceDir() + File.separator + regNrAktuell + RuntimeUtilsCommon.GRAFIKDATEN_PATH;
            File fileSkizzen = new File(lokalReferenzDirString + File.separator + "antragsgeometrien" + File.separator + "import");
            if (fileSkizzen.exists()) {
                IOUtils.deleteDirRecursiv(fileSkizzen);
            }

            if (lokalVorbewirtschafter.exists()) {
                // This removes the whole directory that holds the generated work file, not just
                // the file.
                IOUtils.deleteDirRecursiv(lokalVorbewirtschafter.getParentFile());
            }
            // mkdir recreates the import folder empty after it was deleted; it creates only the
            // last path level.
            fileSkizzen.mkdir();
        }

    }

    /**
     * Opens the "grafikdaten" H2 database of the source RegNr. Five layers and the GKV values go
     * into targetDir, and three more layers go into the current RegNr's antragsgeometrien folder.
     * The controller is closed in every case. The method returns true whenever no exception is
     * thrown, so failures appear only as exceptions.
     */
    private static boolean exportLocalDbForVorbewirtschafter(String regNrSource, File targetDir) throws Exception, IOException, SQLException {

        H2DBController controller2Export = new H2DBController(new File(PersistenceManager.getXmlSourceDir() + File.separator + regNrSource + RuntimeUtilsCommon.GRAFIKDATEN_PATH),
            "grafikdaten");
        try {

        File exportFileFb = new File(targetDir + File.separator + "feldbloecke.shp");
        controller2Export.exportGrafikdatenAsSHP("feldbloecke", exportFileFb);
        File exportFileFlur = new File(targetDir + File.separator + "flurstuecke.shp");
        controller2Export.exportGrafikdatenAsSHP("flurstuecke", exportFileFlur);
        File exportFileLe = new File(targetDir + File.separator + "landschaftselemente.shp");
        controller2Export.exportGrafikdatenAsSHP("landschaftselemente", exportFileLe);
        File exportFileGfn = new File(targetDir + File.separator + "gfn_schlaege.shp");
        controller2Export.exportGrafikdatenAsSHP("gfn_schlaege", exportFileGfn);
        File exportFileTs = new File(targetDir + File.separator + "teilschlaege.shp");
        controller2Export.exportGrafikdatenAsSHP("teilschlaege", exportFileTs);

        File exportFileGkv = new File(targetDir + File.separator + "gkv_werte.dbf");
        controller2Export.exportGrafikdatenGKVWerteAsDBF(exportFileGkv);

        // This path is built from the current RegNr, unlike targetDir. Exports after this line
        // therefore land in the current application's folder.
        File datenPathTarget = new File(PersistenceManager.getXmlSourceDir() + File.separator + PersistenceManager.instance().getCurrentRegNr() + RuntimeUtilsCommon.GRAFIKDATEN_PATH + File.separator + "antragsgeometrien");

        File exportFileTsLe = new File(datenPathTarget + File.separator + "teilschlaege_le.shp");
        controller2Export.exportGrafikdatenAsSHP("teilschlaege_le", exportFileTsLe);
        File exportFileHinweisFb = new File(datenPathTarget + File.separator + "hinweispolygone_fb.shp");
        controller2Export.exportGrafikdatenAsSHP("hinweispolygone_fb", exportFileHinweisFb);
        File exportFileHinweisLe = new File(datenPathTarget + File.separator + "hinweispolygone_le.shp");
        controller2Export.exportGrafikdatenAsSHP("hinweispolygone_le", exportFileHinweisLe);

        } finally {
            controller2Export.close();
        }

        return true;
    }

    /**
     * Returns the current LfdNr, SchlagNr and NrLe maxima, counted from 0, so appended numbering
     * starts at 1. maxSchlagNr is -1 when the predecessor has no Schlag. If a limit would be
     * reached, maxSchlagNr is -2 and the other two stay 0.
     */
    private static MaxNrI maxNrFuerVorbewirtschafter(AntragsdatenAndiGui datenAktuell, Antragsdaten datenVorbewirtschafter) {
        MaxNrI maxNrI = new MaxNrI(0L, 0L, 0L);
        // The maxima start at 0, so null or non-positive numbers are ignored, and empty current
        // data yields 0 for all three values.
        Long maxLdfNrAktuell = 0L;
        Long maxSchlagNrAktuell = 0L;
        Long anzahlSchlaegeVorbewirtschafter = 0L;
        Long maxNrLeAktuell = 0L;
        Long anzahlNrLeVorbewirtschafter = 0L;

        // Null current Schlaege leave all maxima at 0, so the appended numbering starts at 1.
        if (datenAktuell.getSchlaege() != null) {
            for (Schlag schlag : datenAktuell.getSchlaege().getSchlag()) {
                if (schlag.getLfdNr() != null && schlag.getLfdNr().compareTo(maxLdfNrAktuell) > 0) {
                    maxLdfNrAktuell = schlag.getLfdNr();
                }
                if (schlag.getSchlagNr() != null && schlag.getSchlagNr().compareTo(maxSchlagNrAktuell) > 0) {
                    maxSchlagNrAktuell = schlag.getSchlagNr();
                }
                if (schlag.getLeTeilschlaege() != null) {
                    for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {
                        if (le.getNrLe() != null && le.getNrLe().compareTo(maxNrLeAktuell) > 0) {
                            maxNrLeAktuell = le.getNrLe();
                        }
                    }
                }
            }
        }

        if (datenVorbewirtschafter.getSchlaege() != null) {
            // Only counts are taken from the Vorbewirtschafter, because all of its entries are
            // renumbered consecutively above the current maxima.
            anzahlSchlaegeVorbewirtschafter = new Long(datenVorbewirtschafter.getSchlaege().getSchlag().size());
            for (Schlag schlag : datenVorbewirtschafter.getSchlaege().getSchlag()) {
                if (schlag.getLeTeilschlaege() != null) {
                    anzahlNrLeVorbewirtschafter = anzahlNrLeVorbewirtschafter + schlag.getLeTeilschlaege().getLeTeilschlag().size();
                }
            }
        }

        if (anzahlSchlaegeVorbewirtschafter > 0) {
            // The limit comparison is strict. If MAX_VALUE_SCHLAGNR were 100 and the current
            // maximum 95, four Schlaege pass (99) but five are refused (100). The LE limit is
            // skipped when the Vorbewirtschafter has no LeTeilschlag.
            if (maxSchlagNrAktuell + anzahlSchlaegeVorbewirtschafter < RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR &&
                (anzahlNrLeVorbewirtschafter.equals(0L) || maxNrLeAktuell + anzahlNrLeVorbewirtschafter < RuntimeUtilsCommon.MAX_VALUE_LENR)) {
                maxNrI.setMaxLfdNr(maxLdfNrAktuell);
                maxNrI.setMaxSchlagNr(maxSchlagNrAktuell);
                maxNrI.setMaxNrLe(maxNrLeAktuell);
            } else {
                // In the refusal case the other two values stay 0; callers only look at
                // maxSchlagNr.
                maxNrI.setMaxSchlagNr(-2L);
            }
        } else {
            maxNrI.setMaxSchlagNr(-1L);
        }
        return maxNrI;
    }

    /**
     * Renumbers the Vorbewirtschafter Schlaege above the given maxima and appends them to
     * datenAktuell. It reads getSchlaege() of both data sets without null checks, so the caller
     * must only use it when the Vorbewirtschafter has at least one Schlag.
     */
    private static void addGrafikdatenVorbewirtschafter(AntragsdatenAndiGui datenAktuell, Antragsdaten datenVorbewirtschafter, Long maxLfdNr, Long maxSchlagNr, Long maxNrLe) {

        Long aktLfdNr = maxLfdNr;
        Long aktSchlagNr = maxSchlagNr;
        Long aktNrLe = maxNrLe;

        List<Schlag> vorbewirtschafterSchlaege = datenVorbewirtschafter.getSchlaege().getSchlag();
        // This sorts the Vorbewirtschafter list in place by its old SchlagNr, so the new numbers
        // keep the original order.
        Collections.sort(vorbewirtschafterSchlaege, new Comparator<Schlag>() {
            @Override
            public int compare(Schlag o1, Schlag o2) {
                return ClassUtils.compareTo(new Comparable<?>[]{o1.getSchlagNr(), o2.getSchlagNr()});
            }
        });

        List<Schlag> vorbewirtschafterSchlaegeMitSkizze = new ArrayList<Schlag>();
        List<Schlag> vorbewirtschafterSchlaegeOhneSkizze = new ArrayList<Schlag>();

        // Schlaege with a sketch, meaning a non-null object id, are processed first. They
        // therefore get the SchlagNr values directly above the maximum, the same range the
        // geometry import starts from.
        for (Schlag vorbSchlag : vorbewirtschafterSchlaege) {
            if (vorbSchlag.getObjectIdSchlag() != null) {
                vorbewirtschafterSchlaegeMitSkizze.add(vorbSchlag);
            } else {
                vorbewirtschafterSchlaegeOhneSkizze.add(vorbSchlag);
            }
        }

        for (Schlag vorbSchlag : vorbewirtschafterSchlaegeMitSkizze) {
            Boolean findFlik = false;
            // The scan also covers Vorbewirtschafter Schlaege already appended in this loop. Two
            // entries with the same FlikText therefore end up sharing one LfdNr.
            for (Schlag aktSchlag : datenAktuell.getSchlaege().getSchlag()) {
                if (aktSchlag.getFlikText() != null && aktSchlag.getFlikText().equals(vorbSchlag.getFlikText())) {
                    findFlik = true;
                    vorbSchlag.setLfdNr(aktSchlag.getLfdNr());
                    break;
                }
            }
            if (!findFlik) {
                // A new LfdNr is only taken when no FlikText match exists. For example, with
                // maxLfdNr 8 the first unmatched Schlag gets 9.
                vorbSchlag.setLfdNr(++aktLfdNr);
            }
            vorbSchlag.setSchlagNr(++aktSchlagNr);
            // This check always holds here, because the list contains only Schlaege with object
            // ids. The id becomes the new SchlagNr and the previous-year sketch flag is cleared.
            if (vorbSchlag.getObjectIdSchlag() != null) {
                vorbSchlag.setObjectIdSchlag(aktSchlagNr);
                vorbSchlag.setVorjahresskizzeJn(null);
            }

            if (vorbSchlag.getTeilschlaege() != null) {
                for (Teilschlag teilschlag : vorbSchlag.getTeilschlaege().getTeilschlag()) {
                    if (teilschlag.getObjectIdTeilschlag() != null) {
                        // The Teilschlag object id is the new SchlagNr times 1000 plus the number
                        // of its designation. If that conversion gave 2 for SchlagNr 13, the id
                        // would be 13002.
                        Long schlagNrMalTausend = ((vorbSchlag.getSchlagNr()) * 1000);
                        Long teilschlagNr = NumberUtils.convertLetterToAlphabet(teilschlag.getTeilschlagBezeichnung());
                        Long schlagNrPlusTeilschlag = (teilschlagNr + schlagNrMalTausend);
                        teilschlag.setObjectIdTeilschlag(schlagNrPlusTeilschlag);
                    }
                }
            }

            if (vorbSchlag.getLeTeilschlaege() != null) {
                for (LeTeilschlag le : vorbSchlag.getLeTeilschlaege().getLeTeilschlag()) {
                    // Every LeTeilschlag of a sketched Schlag gets the next NrLe, counted on
                    // across all Schlaege, and its object id, if present, gets the same value. LE
                    // entries of Schlaege without a sketch are not renumbered.
                    le.setNrLe(++aktNrLe);
                    if (le.getObjectIdLeTeilschlag() != null) {
                        le.setObjectIdLeTeilschlag(aktNrLe);
                    }
                }
            }

            // The parent link is repointed to the current Antragsdaten before the Schlag joins the
            // current list.
            vorbSchlag.getSchlaege().setAntragsdaten(datenAktuell.getSchlaege().getAntragsdaten());
            datenAktuell.getSchlaege().getSchlag().add(vorbSchlag);
        }

        for (Schlag vorbSchlag : vorbewirtschafterSchlaegeOhneSkizze) {
            Boolean findFlik = false;
            for (Schlag aktSchlag : datenAktuell.getSchlaege().getSchlag()) {
                // Both FlikText values are checked for null, so Schlaege without FlikText never
                // match and always get a new LfdNr.
                if (aktSchlag.getFlikText() != null && vorbSchlag.getFlikText() != null && aktSchlag.getFlikText().equals(vorbSchlag.getFlikText())) {
                    findFlik = true;
                    vorbSchlag.setLfdNr(aktSchlag.getLfdNr());
                    break;
                }
            }
            if (!findFlik) {
                vorbSchlag.setLfdNr(++aktLfdNr);
            }
            // Schlaege without a sketch get only a new LfdNr and SchlagNr; their Teilschlag and
            // LeTeilschlag ids are left as loaded.
            vorbSchlag.setSchlagNr(++aktSchlagNr);

            vorbSchlag.getSchlaege().setAntragsdaten(datenAktuell.getSchlaege().getAntragsdaten());
            datenAktuell.getSchlaege().getSchlag().add(vorbSchlag);
        }


    }

    /**
     * Returns true if the XML source folder directly contains a directory whose name equals regNr
     * and is a 10-character numeric string. It throws IllegalStateException if the source path is
     * not a directory.
     */
    public static boolean isInDatenablage(final String regNr) {

        boolean result = false;

        String xmlSourceDirPath = PersistenceManager.getXmlSourceDir();
        File xmlSourceDir = new File(xmlSourceDirPath);

        if (xmlSourceDir.isDirectory()) {

            File[] files = xmlSourceDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory() && pathname.getName().length() == 10 && NumberUtils.isNumeric(pathname.getName());
                }
            });

            for (File file : files) {
                // A regNr that does not pass the filter's length and numeric test can never match.
                if (regNr.equals(file.getAbsoluteFile().getName())) {
                    result = true;
                    break;
                }
            }
        } else {
            throw new IllegalStateException("Xml Source Dir (" + xmlSourceDir.getPath() + ") ist kein Verzeichnis!");
        }

        return result;
    }

    /**
     * Aligns each LeTeilschlag with the GIS LANDSCHAFTSELEMENT_TEILSCHLAG keys. Entries with a key
     * of the same FLEK (ignoring case) and the same object id are kept as they are. Every other
     * entry takes the object id of the first key with its FLEK and a different id.
     * IllegalStateException and IOException are wrapped in a RuntimeException.
     */
    private static void checkLeTeilschlagIds(AntragsdatenAndiGui datenAktuell) {
        try {
            List<Schluessel> leTeilschlagSchluessel = KommunikationsSchnittstelle.getInstance().getSchluessels(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);

            List<LandschaftselementTeilschlagSchluessel> ltsList = new ArrayList<LandschaftselementTeilschlagSchluessel>();
            for (Schluessel schluessel : leTeilschlagSchluessel) {
                if (schluessel instanceof LandschaftselementTeilschlagSchluessel) {
                    LandschaftselementTeilschlagSchluessel les = (LandschaftselementTeilschlagSchluessel) schluessel;
                    ltsList.add(les);
                }
            }
            // Without any matching keys nothing is changed.
            if (ltsList.size() > 0) {
                List<LeTeilschlag> ltList = new ArrayList<LeTeilschlag>();
                for (Schlag schlag : datenAktuell.getSchlaege().getSchlag()) {
                    if (schlag.getLeTeilschlaege() != null) {
                        if (schlag.getLeTeilschlaege().getLeTeilschlag().size() > 0) {
                            for (LeTeilschlag leInList : schlag.getLeTeilschlaege().getLeTeilschlag()) {
                                ltList.add(leInList);
                            }
                        }
                    }
                }
                if (ltList.size() > 0) {
                    List<LeTeilschlag> ltListNotFound = new ArrayList<LeTeilschlag>();
                    // This copy starts with every entry; the first pass removes those already
                    // consistent with a key.
                    ltListNotFound.addAll(ltList);

                    for (LeTeilschlag le2check : ltList) {
                        if (le2check.getFlekText() != null) {

                            for (LandschaftselementTeilschlagSchluessel lts2check : ltsList) {
                                if (lts2check.getFLEK() != null) {

                                    if (lts2check.getFLEK().equalsIgnoreCase(le2check.getFlekText())) {

                                        // The ids are compared with ==, and the first matching key
                                        // ends the search for this entry.
                                        if (lts2check.getObjectID() == le2check.getObjectIdLeTeilschlag()) {
                                            ltListNotFound.remove(le2check);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (LeTeilschlag leNotFound : ltListNotFound) {
                        if (leNotFound.getFlekText() != null) {

                            for (LandschaftselementTeilschlagSchluessel lts2check : ltsList) {
                                if (lts2check.getFLEK() != null) {

                                    if (lts2check.getFLEK().equalsIgnoreCase(leNotFound.getFlekText())) {

                                        if (lts2check.getObjectID() != leNotFound.getObjectIdLeTeilschlag()) {
                                            // NrLe is set to the same key id, keeping NrLe equal
                                            // to the object id as addGrafikdatenVorbewirtschafter
                                            // set them. For example, an entry with id 7 whose FLEK
                                            // key has id 9 ends with both values at 9.
                                            leNotFound.setObjectIdLeTeilschlag(lts2check.getObjectID());
                                            leNotFound.setNrLe(lts2check.getObjectID());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            throw new RuntimeException("Fehler beim Abgleich der Grafikdaten", e);
        } catch (IOException e) {
            throw new RuntimeException("Fehler beim Abgleich der Grafikdaten", e);
        }
    }

}
