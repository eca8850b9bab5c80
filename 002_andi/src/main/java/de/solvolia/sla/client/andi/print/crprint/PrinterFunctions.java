/*
 * Renders application documents as PDF files through a local render server and opens the result.
 * startCrPrinter probes the render port and, if nothing answers, warms the renderer up once on a
 * background daemon thread. printFile validates and fully saves the work state in a SwingWorker,
 * and only after a successful save calls startPrintFile. startPrintFile opens its own FileServer,
 * reloads the saved XML, builds the data bytes and places them on the server as override content
 * for every template of the print type. It then renders the PDF, writes it to the print directory
 * and opens it from done(); an answer on the port is treated as "in use" and offers a retry.
 */
package de.solvolia.sla.client.andi.print.crprint;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Import;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.check.AnlagenVorhanden;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.PrinterUtils;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.TimeLog;
import de.solvolia.sla.cr.renderservice.cr_renderservice_v000.common.simpleRenderService.ParamPair;
import de.solvolia.sla.demo.print.cr12.rmi.impl.CRExporter;
import de.solvolia.sla.demo.print.cr12.server.FileServer;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse stellt einen Druckserver zur Verfügung, 
 * der für das Erzeugen der PDF Dokumente auf Basis der Crystal Reports zuständig ist.
 * Dabei wird für andi lokal über den Port 15223 eine Verbindung geöffnet über die die Dokumente erzeugt werden.
 */
public class PrinterFunctions {

	/**
	 * Shared by the static methods and by the anonymous thread and worker classes, which log
	 * through it from background threads.
	 */
	static Logger _logger = LoggerFactory.getLogger(PrinterFunctions.class);

	/**
	 * Startet einen Druckserver lokal auf dem Rechner, auf dem die Main-Klasse ausgeführt wird.
	 */
	public static void startCrPrinter() {
		
		// Prüfe, ob auf diesem Rechner, also localhost, das Betriebssystem es erlaubt ist einen eigenen Druckserver auf diesem Port zu starten
		
		if (PrinterUtils.ping("http://localhost:" + PrinterConfiguration.DEFAULT_RENDER_PORT,100)) {
			
			// An answer on the render port means the port is already taken, so no server is
			// started here and nothing is thrown.
			_logger.warn("[Programmstart] Druckserver konnte nicht initialisiert werden, da bereits ein andere Druckserver auf dieser Maschine läuft!");
		} else {
			
			// Runs the warm-up on its own thread so that startup is not blocked by the first
			// render.
			Thread crPrintThread = new Thread("CrystalReports-Prefetch") {
				@Override
				public void run() {
					// The thread was created without a Runnable, so Thread.run does nothing here;
					// the actual work follows.
					super.run();
					TimeLog timeLog = new TimeLog(_logger);
					timeLog.startWithReflect("[Programmstart] Druckserver vorbereiten");	
					
					// The file server serves the templates from the absolute form of this base
					// directory.
					String pathTemp = new File(RuntimeUtils.TEMPLATE_BASE_DIR).getAbsolutePath();
					
					// Try-with-resources closes the file server and the exporter again as soon as
					// the warm-up render has finished.
					try (final FileServer fileServer = new FileServer(PrinterConfiguration.DEFAULT_RENDER_PORT,pathTemp)) {
						
						try(final CRExporter crExporter = new CRExporter()) {
							
							// The report location comes back as one comma-separated string;
							// splitting it gives the array of report files the exporter expects.
							String[] massenupload = fileServer.getReportFileLocation(PrinterConfiguration.CR_TEMPLATE_ARKOS_SAMMELANTRAG).split(",");
							// The rendered bytes are discarded; the call is made only for its
							// effect of preparing the exporter.
							crExporter.prepareBindAndRender(massenupload, new ParamPair[] {new ParamPair("Blanko","false")}, 1, "PDF");
							
						}
						
					} catch (RemoteException e) {
						// The wrapped exception leaves run and ends the thread, so the time log
						// below is never stopped; any other exception also ends the thread
						// uncaught.
						throw new RuntimeException(e.getMessage(),e);
					}			
					// Reached only when the render succeeded.
					timeLog.stopLastStartedFormattedWithReflect(1L);
				}
			};
			
			// A daemon thread does not keep the JVM alive at shutdown, and priority 3 is below
			// Thread.NORM_PRIORITY (5), so the warm-up yields to the GUI.
			crPrintThread.setDaemon(true);
			crPrintThread.setPriority(3);
			crPrintThread.start();			
		}
	} 

    /**
     * Exportiert die Bytes in einer Datei
     * @param byteArray die Bytes
     * @param printfileTyp der Druckdateityp
     */
    public static File exportToFile(byte[] byteArray, PrinterConfiguration.PrintfileTyp printfileTyp, String fileExtension, String zielverzeichnis) throws IOException {


    	// The parts are joined without a separator, so zielverzeichnis must end with one; with the
    	// print directory ".../druckdokumente/", filename "X" and ".pdf" the result is
    	// ".../druckdokumente/X.pdf".
    	File exportedFile = new File(zielverzeichnis + printfileTyp.getFilename() + fileExtension);

        // Commons IO creates missing parent directories and overwrites an existing file of that
        // name.
        FileUtils.writeByteArrayToFile(exportedFile, byteArray);

        return exportedFile;
    }


    /**
     * Returns <xmlSourceDir>/<regNr>/druckdokumente/ always ending in a separator, which
     * exportToFile and the existence checks rely on when they append a filename.
     */
    public static String getDefaultPrintDir()
	{
		String zielverzeichnis = PersistenceManager.getXmlSourceDir() + File.separator + RuntimeUtilsCommon.getRegNr() + File.separator + "druckdokumente" + File.separator;

		File printFolder =  new File(zielverzeichnis);
		// mkdir creates only the last directory level and its result is ignored; any level still
		// missing is created later when exportToFile writes the file.
		if (!printFolder.exists())
		{
			printFolder.mkdir();
		}
		return zielverzeichnis;
	}

	/**
	 * Generiert das Dokument
	 *
	 * @param printfileTyp der Druckdateityp
	 * @param validation ob bereits Validierungshinweise den Druck verhindern
	 */
	public static void printFile(final PrinterConfiguration.PrintfileTyp printfileTyp, boolean validation)
	{
		// Becomes true when at least one collected message is an error, as opposed to a mere hint.
		Boolean violationError = false;
		Set<AbstractValidator.ValidationMessage> violations = new HashSet<>();
		// Fills the set with the messages of all validators; it is never null afterwards.
		RuntimeUtils.validateAll(violations);

		for (AbstractValidator.ValidationMessage vio : violations)
		{
			if(vio.isError())
			{
				violationError = true;
			}
		}
		// With validation true any message, even a warning, blocks printing; with validation false
		// only errors do. Example: a single warning blocks when validation is true and lets
		// printing proceed when it is false.
		if((violations != null && violations.size()>0  && validation) || (!validation && violationError))
		{
			JOptionPane.showMessageDialog(
					SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.DRUCK_FEHLER.getText(),
					TexteAllgemein.DRUCKEN.getText(),
					JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			// Vor dem Drucken wird der Arbeitsstand vollständig gespeichert
			AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>()
			{
				@Override
				public Boolean doInBackground( )
				{
					try
					{
						// The worker is passed along to the save; its Boolean result decides in
						// done() whether printing starts.
						return RuntimeUtils.saveComplete(true, true, this);
					} catch (Throwable th)
					{
						// On a failed save the state is forced to DONE, the throwable goes to the
						// default handler and false is returned, so done() shows the save-error
						// dialog.
						super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						_logger
								.error("[Programm] " + TexteAllgemein.COMMON_SAVE_ERROR.getText());
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), th);
						return false;
					}
				}

				@Override
				protected void done( )
				{
					// done() runs on the event dispatch thread after doInBackground has returned.
					super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					try
					{
						// A null or false save result leads to the warning dialog instead of
						// printing.
						if (this.get() != null && this.get())
						{
				
							// Called from the event dispatch thread; startPrintFile shows its
							// dialogs and starts a second worker for the rendering itself.
							startPrintFile(printfileTyp);
						}
						else
						{
							JOptionPane
									.showMessageDialog(
											SLAGuiApplicationManager.getInstance()
													.getAppMainFrame(),
											TexteAllgemein.COMMON_SAVE_ERROR.getText(),
											TexteAllgemein.DRUCKEN
													.getText(),
											JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable th)
					{
						// Exceptions from get() or from startPrintFile are logged and handed to
						// the default uncaught-exception handler.
						_logger.error("[Drucken] Fehler beim Druck starten.");
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
								Thread.currentThread(), th);
					}
	
				}
			}, DataActionType.Lesen,
					"Druck starten", true,
					SLAGuiApplicationManager.getInstance().getAppMainFrame());
		}
	}

	/**
	 * Führt die Generierung des übergebenen Druckdokuments aus.
	 * Die Daten des geöffneten Arbeitsstands werden an den lokalen Druckserver übergeben,
	 * das Ergebnis als PDF im Druckverzeichnis gespeichert und anschließend geöffnet.
	 * 
	 * @param printfileTyp der Druckdateityp
	 */
	static 	void startPrintFile(final PrinterConfiguration.PrintfileTyp printfileTyp) {

		// Prüfe, ob auf diesem Rechner, also localhost, das Betriebssystem es erlaubt ist einen eigenen Druckserver auf diesem Port zu starten
		
        if (!PrinterUtils.ping("http://localhost:" + PrinterConfiguration.DEFAULT_RENDER_PORT,100)) {

	
			// No answer on the render port means no other instance is rendering, so this worker
			// binds the port itself with a new FileServer.
			AndiControllerUtils.executeActionLTO(new SwingWorker<File, Integer>() {
				@Override
				public File doInBackground() {
					try
					{
						File temporaryCRFile = null;
						String zielverzeichnis = null;
						
						// Also creates the druckdokumente folder if it does not exist yet.
						zielverzeichnis = getDefaultPrintDir();
						
						String pathTemp = new File(RuntimeUtils.TEMPLATE_BASE_DIR).getAbsolutePath();
	
						// If the port is taken between the ping and this bind, the exception lands
						// in the catch below and becomes the "server in use" dialog.
						try (final FileServer fileServer = new FileServer(PrinterConfiguration.DEFAULT_RENDER_PORT, pathTemp)) {
							String pathToCurrentAndiData = "";
							// Without a registration number no file name is generated and the path
							// stays empty.
							if (RuntimeUtilsCommon.getRegNr() != null && !RuntimeUtilsCommon.getRegNr().isEmpty())
							{
								// Generierung auf Basis es geöffneten Arbeitsstands
								pathToCurrentAndiData = PersistenceManager.generateFileName(RuntimeUtilsCommon.getRegNr());
							}
	
							File currentAndiData = new File(pathToCurrentAndiData);
							// A missing work file only logs a warning; null is returned and done()
							// opens nothing.
							if (!currentAndiData.exists())
							{
								_logger.warn("Die Workdatei " + currentAndiData.getCanonicalPath()
										+ " existiert nicht!");
							} else
							{
								// The saved work state is read back from disk, so what is printed
								// is what printFile just saved.
								Import jobspezifischeDaten = PersistenceManager.instance().loadXmlFileWithoutLock(currentAndiData);
								Parameterexport parameter = PersistenceManager.instance().getParameter();
								byte[] xmlFileAsbyteArray = null;
								
								// Jobspezifische XML-Daten erzeugen
								try {
									// In test mode the generated data is also written as .xml next
									// to the PDF.
									xmlFileAsbyteArray = PrinterUtils.getBetrSpSammelantragAnlagenCrDatenAsByteArray(jobspezifischeDaten, parameter, false);
									if (RuntimeUtilsCommon.isAndiTest() == true) {
										
										PrinterFunctions.exportToFile(xmlFileAsbyteArray, printfileTyp, ".xml", zielverzeichnis);
									}
								} catch (Exception e) {
									// If only the test-mode XML export fails, the bytes are
									// already set and rendering still goes ahead after this
									// dialog; if generation fails they stay null and nothing is
									// rendered.
									_logger.error("[PrinterFunctions] Beim Erzeugen der Daten für den Druck ist ein Fehler aufgetreten: " + e);
									_logger.error(PrinterUtils.stackTraceToString(e));
			
									JOptionPane
											.showMessageDialog(
													SLAGuiApplicationManager.getInstance()
															.getAppMainFrame(),
													TexteAllgemein.BEIM_ERZEUGEN_DER_DATEN_FUER_DEN_DRUCKER_IST_FEHLER_AUFGETRETEN.getText(),
													TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DER_DATEN_FUER_DEN_DRUCKER.getText(),
													JOptionPane.ERROR_MESSAGE);
								}

								// The same value is passed to overrideContent and
								// clearOverrideContent so both address the same override entry.
								String userAgent = System.getProperty("http.agent");


								String[] tempFileNamesCR = PrinterConfiguration.getTemplateForPrintTyp(fileServer, printfileTyp);
	
								boolean overwriteAll = false;
								// Defaults to true so a PDF that does not exist yet is written
								// without asking.
								boolean overwrite = true;
								// Checks ob Datei vorhanden/geöffnet und bestätigung lassen sich überschreiben
								if (new File(zielverzeichnis + printfileTyp.getFilename() + ".pdf").exists()) {
									// A locked PDF stops the job before anything is rendered;
									// returning null still closes the file server through
									// try-with-resources.
									if (PersistenceManager
											.isFileLocked(zielverzeichnis + printfileTyp.getFilename() + ".pdf")) {

										JOptionPane
												.showMessageDialog(
														SLAGuiApplicationManager.getInstance()
																.getAppMainFrame(),
														TexteAllgemein.DIE_DATEI_IST_BEREITS_GEOEFFNET.format(printfileTyp.getFilename()),
														TexteAllgemein.DRUCKEN.getText(),
														JOptionPane.WARNING_MESSAGE);
										return null;
									}

									if (!overwriteAll) {

										// Option indexes are 0 "Ja", 1 "Ja für alle" and 2 "Nein",
										// which the checks below compare against.
										Object[] options = {"Ja", "Ja für alle", "Nein"};
										int n = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
												TexteAllgemein.MANDANT_DIE_DATEI_EXISTIERT_BEREITS_MOCHTEN_SIE_DIESE_UEBERSCHREIBEN
														.format(printfileTyp.getFilename()),
												"Datei überschreiben",
												JOptionPane.YES_NO_CANCEL_OPTION,
												JOptionPane.INFORMATION_MESSAGE,
												null,
												options,
												options[0]);


										// Only "Nein" (2) prevents overwriting; closing the dialog
										// returns -1 and leaves overwrite true.
										if(overwrite && n == 2){
											overwrite = false;
										}else if(overwrite && n== 1){
											overwriteAll = true;
										}
									}
								}


								// Rendering needs both the user's consent and generated data.
								if(overwrite && xmlFileAsbyteArray != null) {				

									// Daten für das Template auf dem Server setzen, jedoch nur wenn Daten vorliegen
									for (String reportFile : tempFileNamesCR) {
										// Each template's data is registered under its name with
										// .rpt replaced by .xml, e.g. "a.rpt" becomes "a.xml".
										fileServer.overrideContent(reportFile.replace(".rpt", ".xml"), userAgent, xmlFileAsbyteArray);
									}

									try (final CRExporter crExporter = new CRExporter()) {
										// Blanko / Datenfüllung setzen und als PDF rendern
										byte[] pdfToWrite = crExporter.prepareBindAndRender(tempFileNamesCR, new ParamPair[] {new ParamPair("Blanko","false")}, 1, "PDF");
										// Ausgabe des Druckdokuments als PDF und Datei
										
										temporaryCRFile = PrinterFunctions.exportToFile(pdfToWrite, printfileTyp, ".pdf", zielverzeichnis);
										
									}
	
									// Testdaten wieder entfernen
									for (String reportFile : tempFileNamesCR) {
										// Removes the overrides after a successful render; if
										// rendering throws, this step is skipped and the catch
										// below takes over.
										fileServer.clearOverrideContent(reportFile.replace(".rpt", ".xml"), userAgent);
									}
								}
							}
						} catch(java.lang.Exception e1) {
							super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
							e1.printStackTrace();
							// These two messages are treated as the port being busy and produce an
							// informational dialog with a null result; any other exception is
							// rethrown.
							if ("Address already in use: bind".equalsIgnoreCase(e1.getMessage()) || "Multiple exceptions".equalsIgnoreCase(e1.getMessage())) {
								JOptionPane
									.showMessageDialog(
										SLAGuiApplicationManager.getInstance().getAppMainFrame(),
										TexteAllgemein.DER_DRUCKERSERVER_WIRD_ZURZEIT_VERWENDET.getText(),
										TexteAllgemein.DRUCKSERVER.getText(),
										JOptionPane.INFORMATION_MESSAGE);
							} else {
								_logger.error("[Drucken] Unvorhergesehener Fehler -> e1.getMessage(): " + e1.getMessage());
								throw new RuntimeException(e1.getMessage(),e1);
							}
						}
						return temporaryCRFile;
					}
					catch (Throwable th)
					{
						// A rethrown exception ends here: it goes to the default handler and null
						// is returned, so done() opens nothing.
						super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
						return null;
					}

				}
				

				@Override
				protected void done() {
					
					super.firePropertyChange("state", null, SwingWorker.StateValue.DONE);
					
					File tmpPdf = null;
					try {
						try {
							// doInBackground catches every Throwable and returns null, so most
							// failures arrive here as a null result rather than as an exception.
							tmpPdf = get();
						
							// Wenn ein erzeugtes Dokument vorliegt, wird dieses geöffnet
							if (tmpPdf != null && tmpPdf.exists()) {
								// Only an existing file is opened with the system's default
								// application.
								CommonUtilsCommon.showFileInDefaultEditor(tmpPdf);
							}
	
						} catch (InterruptedException e) {
							JOptionPane
									.showMessageDialog(
											SLAGuiApplicationManager.getInstance().getAppMainFrame(),
											TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DER_ANTRAGSDOKUMENTE.getText(),
											TexteAllgemein.DRUCKEN.getText(),
											JOptionPane.WARNING_MESSAGE);
							_logger.warn("[Drucken] Fehler beim Erzeugen der Antragsdokumente: " + e.getMessage());
						} catch (ExecutionException e) {
							JOptionPane
							.showMessageDialog(
									SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DER_ANTRAGSDOKUMENTE.getText(),
									TexteAllgemein.DRUCKEN.getText(),
									JOptionPane.WARNING_MESSAGE);
							_logger.warn("[Drucken] Fehler beim Erzeugen der Antragsdokumente: " + e.getMessage());
						}
					} catch (RuntimeException e) {
						JOptionPane
						.showMessageDialog(
								SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteAllgemein.FEHLER_BEIM_ERZEUGEN_DER_ANTRAGSDOKUMENTE.getText(),
								TexteAllgemein.DRUCKEN.getText(),
								JOptionPane.WARNING_MESSAGE);
						_logger.warn("[Drucken] Fehler beim Erzeugen der Antragsdokumente: " + e.getMessage());
					}
				}
			}, DataActionType.Lesen,
			"Druckdateien werden erzeugt", true,
			SLAGuiApplicationManager.getInstance().getAppMainFrame());


		} else {
			// An answer on the port means another process is rendering at the moment.
			_logger.warn("Der Druckserver ist bereits durch eine andere Andi Instanz gestartet. Sobald diese mit dem Drucken fertig ist kann es erneut probiert werden.");

            Object[] options = {"Wiederholen", "Abbrechen"};
            // Index 0 is "Wiederholen"; any other choice or closing the dialog ends the attempt.
            int n = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
            		TexteAllgemein.DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG.getText(),
            		TexteAllgemein.DER_DRUCKDIENST_IST_BEREITS_IN_BENUTZUNG_TITLE.getText(),
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE,
                    null,
                    options,
                    options[0]);

				if (n == 0)
				{

					// A retry calls this method again, which pings afresh; each repeated retry
					// while the port is busy adds one more recursion level.
					startPrintFile(printfileTyp);
					
				}
		}
	}


	/**
	 * Antragsteller hat Anlagendaten
	 * 
	 * @param printfileTyp der Druckdateityp
	 * @return true, wenn für die Anlage Daten vorhanden sind
	 */
	public static boolean checkAnlageHasData(PrinterConfiguration.PrintfileTyp printfileTyp){

		// The data checks below read the current root node of the application data.
		AntragsdatenAndiGui antragsteller = RuntimeUtils.getBasenode();

		// Only these six types have a data check; every other type falls through to false.
		switch (printfileTyp){
			case PDF_ANLAGE_1_A: return AnlagenVorhanden.hasDatenAnlage1a(antragsteller);
			case PDF_ANLAGE_1_B: return AnlagenVorhanden.hasDatenAnlage1b(antragsteller);
			case PDF_ANLAGE_2: return AnlagenVorhanden.hasDatenAnlage2(antragsteller);
			case PDF_ANLAGE_5: return AnlagenVorhanden.hasDatenAnlage5(antragsteller);
			case PDF_ANLAGE_6: return AnlagenVorhanden.hasDatenAnlage6(antragsteller);
			case PDF_ANLAGE_8: return AnlagenVorhanden.hasDatenAnlage8(antragsteller);
		}
		return false;
	}
}
