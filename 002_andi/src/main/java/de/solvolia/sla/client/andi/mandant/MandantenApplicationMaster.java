/*
 * Shows the farm selection screen and loads the chosen farm. readDatenablage scans the storage
 * directory for ten-digit numeric subdirectories, fills a fresh combo box model with them,
 * preselects the farm remembered in the settings and sets which controls can be used. loadMandant
 * reads the chosen farm's XML on the calling thread and checks the application year and the VAG
 * mode. mandantAsynchronLaden then runs a SwingWorker that clears graphics state, starts the GIS
 * system, hands the data to the registered data listeners and sets the window title. If the
 * project file is damaged during GIS startup, errorHandlingForMprFile can replace it up to three
 * times per program run, and loading then restarts. Menu items and panel buttons go to inherited
 * action methods, and activate() restores the selection screen and loads the program news online
 * or shows static hints.
 */
package de.solvolia.sla.client.andi.mandant;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Registriernummer;
import de.solvolia.sla.client.andi.AndiKopfsatzEditor;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.check.GrafikSchluesselAbgleich;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.main.menu.ProgramMenuNames;
import de.solvolia.sla.client.andi.parameter.Anwendungen;
import de.solvolia.sla.client.andi.utils.AndiControllerUtils;
import de.solvolia.sla.client.andi.utils.CommonUtils;
import de.solvolia.sla.client.andi.utils.FieldCheckUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.DataActionType;
import de.solvolia.sla.client.gui.swing.DataListener;
import de.solvolia.sla.client.gui.swing.main.ApplicationChangeInEdit;
import de.solvolia.sla.client.gui.swing.main.MenuManager;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.parameter.ConnectionType;
import de.solvolia.sla.common.andi.settings.SettingsUtility;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.upload.OnlineUtils;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlItems;
import de.solvolia.sla.common.andi.utils.urlmanager.AndiUrlManager;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.commons.io.FileUtils;
import org.xml.sax.SAXParseException;

/**
 * Beinhaltet die Hauptfunktionen und Elemente eines Betriebes. </BR>
 * Es wird eine Übersicht angeboten.
 * 
 */
public class MandantenApplicationMaster extends AndiKopfsatzEditor<MandantenAuswahlEditorPanel>
		                                implements ApplicationChangeInEdit, ActionListener {
	
	/**
	 * Set in initialize() rather than in the constructor, so getInstance() returns null until
	 * initialize has run. A later initialize on another instance replaces the value held here.
	 */
	private static MandantenApplicationMaster _instance;
	
    /** Ein Data-Listener. */
    final DataListener<AntragsdatenAndiGui>[] _dataListeners;
    
    /** Anzahl ausgeführter Wiederherstellungen der Projektdatei. */
    private static int _countMprReset = 0;
    
    /**
     * Konstruktor.
     * 
     * @param dataListeners Ein Data-Listener.
     */
    @SafeVarargs
    public MandantenApplicationMaster(DataListener<AntragsdatenAndiGui>... dataListeners) {
        // The editor panel is created new for each instance, and the window title comes from the
        // BETRIEBSAUSWAHL application entry. The second superclass argument is passed as null.
        super(new MandantenAuswahlEditorPanel(), null, Anwendungen.BETRIEBSAUSWAHL.getAnwendungsTitle());
        // The varargs array is kept as given. notifyDataListener walks it in order on every
        // successful farm load, so a call without listeners gives an array of length zero and a
        // load then informs no one.
        _dataListeners = dataListeners;
    }
    
    /**
     * Initialisierung in diesem Editor.
     */
    @Override
    public void initialize() {
        // The superclass is initialized first. Every control listed below is then disabled or
        // hidden; in this class only initViewSetting turns the combo box and the search field back
        // on, depending on how many farms were found.
        super.initialize();
        // Assigned after super.initialize(), so anything reached from the superclass
        // initialization still sees the previous instance, or null, through getInstance().
        _instance = this;
        getGui().getFieldMandantLaden().setEnabled(false);
        getGui().getFieldMandantOpenDir().setEnabled(false);
        getGui().getButtonBackup().setEnabled(false);
        getGui().getButtonImport().setEnabled(false);
        getGui().getButtonDownload().setEnabled(false);
        getGui().getButtonSettings().setEnabled(false);
        getGui().getFieldVerfuegbareMandanten().setEnabled(false);
        getGui().getSearchMandant().setEnabled(false);
        getGui().getLoadAsVagVersion().setEnabled(false);
        getGui().getVagInfo().setEnabled(false);
        // The update label, the link label and the news pane stay hidden until checkForProginfo or
        // showProgInfoStatic decides which of them to show.
        getGui().getLabelUpdate().setVisible(false);
        getGui().getUpdateAvailable().setVisible(false);
        getGui().getShowSiteScrollPane().setVisible(false);
        // Listeners are attached each time initialize runs, so a second call on the same instance
        // would register every handler a second time.
        createListeners();
    }
    
    /**
     * Meldet alle ActionListener im Menu-Manager an.
     */
    public void registerMenuActions(MenuManager menuManager) {
    	// Each registration sends the menu item's command to actionPerformed of this class, which
    	// dispatches by enum name. The thirteen items registered here are exactly the thirteen
    	// that setEditActive enables.
    	menuManager.registerMenuActionListener(ProgramMenuNames.Versioncheck, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.Datenimport, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.DownloadAntragsdaten, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.Datenwiederherstellung, this);
    	// Menu: Grafik-Menu
    	menuManager.registerMenuActionListener(ProgramMenuNames.ResetProjectfileOnline, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.ResetProjectfileOffline, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.ResetProjectfileNoWfs, this);
    	
    	// Haupt-Menu: Weitere Dokumente
    	menuManager.registerMenuActionListener(ProgramMenuNames.WeitereDokumente, this);
    	// Menu: Einstellungen
    	menuManager.registerMenuActionListener(ProgramMenuNames.ProgProperties, this);
    	// Menu: Hilfe
    	menuManager.registerMenuActionListener(ProgramMenuNames.AboutBox, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.HtmlHilfe, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.ShowFaq, this);
    	menuManager.registerMenuActionListener(ProgramMenuNames.SendLogging, this);
    }
    
    /**
     * Führt die Steuerung der Aktionen durch.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	 try {
	        // The action command must be exactly the name of a ProgramMenuNames constant. Any
	        // other string makes valueOf throw IllegalArgumentException, which the catch below
	        // wraps like any other failure.
	        ProgramMenuNames aktion = ProgramMenuNames.valueOf(e.getActionCommand());
	        switch (aktion) {
	       	    case Versioncheck:
	       	        actionUpdateVersion();
	       	        break;
	       	    case Datenimport:
	       	        actionDatenimport();
	       	        break;
	       	    case Datenwiederherstellung:
	       	        actionDatenwiederherstellung();
	       	        break;
	       	    case DownloadAntragsdaten:
	       	        actionDownloadAntragsdaten();
	       	        break;
	            case WeitereDokumente:
	                actionShowWeitereDokumente();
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
	       	    case ResetProjectfileOnline:
	       	        // The three reset menu items differ only in the integer passed: 0 for the
	       	        // online item, 1 for the offline item and 2 for the NoWfs item.
	       	        actionResetProjectfile(0);
	       	        break;
	       	    case ResetProjectfileOffline:
	       	        actionResetProjectfile(1);
	       	        break;
	       	    case ResetProjectfileNoWfs:
	       	        actionResetProjectfile(2);
	       	        break;
			    // Constants with no case above fall through here and do nothing.
			    default:
				 break;
	        }
    	 }
    	 catch (Exception ex) {
    		 // Checked and unchecked failures from any action are rethrown as an unchecked
    		 // exception with the original as cause, so they propagate out of the listener call.
    		 throw new IllegalStateException(ex);
    	 }
    }
    
	/**
	 * Setzt den Aktivierungsstatus der Aktivitäten. Die in der Betriebsauswahl erlaubten Menü-Aktionen werden
	 * aktiviert, alle übrigen Menü-Aktionen deaktiviert.
	 * 
	 * @param isEditActive Bearbeitungsstatus
	 * @param hasData Der Editor hat Daten oder nicht
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {
    	
		// alle folgenden ProgramMenuNames-Aktivitäten sind im MandantenApplicationMaster erlaubt!!!
    	for (Map.Entry<Enum<?>,Action> entry : SLAGuiApplicationManager.getInstance().getAlleActions().entrySet()) {
    		// Only keys of type ProgramMenuNames are changed; actions registered under other enum
    		// types keep their current activation. For each such key the outcome depends only on
    		// which constant it is.
    		if (entry.getKey() instanceof ProgramMenuNames) {
    			ProgramMenuNames programMenuNames = (ProgramMenuNames)entry.getKey();
		    	switch (programMenuNames) {
		    	    // The case labels without statements fall through to the single activation
		    	    // call at the end of the group. All thirteen listed constants are therefore
		    	    // enabled, and every other ProgramMenuNames constant reaches default and is
		    	    // disabled.
		    	    case Versioncheck:
		    	    	
		    	    case Datenimport:
		    	    case Datenwiederherstellung:
		    	    case DownloadAntragsdaten:
		    	    	
	                case WeitereDokumente:
	                	
		    	    case ProgProperties:
		    	    	
		    	    case AboutBox:
		    	    case HtmlHilfe:
		    	    case ShowFaq:
		    	    case SendLogging:
		    	    	
		    	    case ResetProjectfileOnline:
		    	    case ResetProjectfileOffline:
		    	    case ResetProjectfileNoWfs:
		    	    	// global erlaubte Aktivitäten ...
		    	        SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), true);break;
					// A menu action that should stay usable on this screen must have its constant
					// added to the group above, or it is switched off here each time this method
					// runs.
					default : SLAGuiApplicationManager.getInstance().activateActionIfRegistered(entry.getKey(), false);break;
		    	}
    		}
    	}
	}
    
    /**
     * Einlesen des Datenablage-Verzeichnisses. Jedes gefundene Betriebsverzeichnis wird validiert und geladen.
     * Der Name jedes gefundenen Betriebes - bestehend aus 10 Ziffern - wird in der Auswahl-Liste dargestellt. Falls der 
     * Datenablage-Pfad kein Verzeichnis ist, wird eine Exception gebildet.
     */
    public void readDatenablage() {
        // A new model is built on each call, so the list shows the directory contents as of now.
        // The combo box gets the new model only after the whole scan has finished.
        MandantenAuswahlComboboxModel comboboxModel = new MandantenAuswahlComboboxModel();
        // The storage directory comes from the persistence layer, and each farm is expected as a
        // subdirectory directly inside it.
        final String xmlSourceDirPath = PersistenceManager.getXmlSourceDir();
        int countDirs = 0;
        File xmlSourceDir = new File(xmlSourceDirPath);
        // mkdirs creates the storage directory on first use. If the path already exists as a
        // regular file, mkdirs returns false without an exception, isDirectory below is false, and
        // the method throws.
        xmlSourceDir.mkdirs();
        if (xmlSourceDir.isDirectory()) {
        	// alle 10-stelligen, numerischen Verzeichnisse werden untersucht!
            File[] files = xmlSourceDir.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
                    // Accepts only directories whose name has exactly ten characters and passes
                    // NumberUtils.isNumeric. For example, a directory named 0123456789 passes,
                    // while 012345678 (nine characters) or a regular file with a ten-digit name
                    // does not.
                    return pathname.isDirectory() && (pathname.getName().length() == 10) &&
						   NumberUtils.isNumeric(pathname.getName());
                }
            });
            // After the loop the new model is set on the combo box before the lock is released and
            // before setMandantInCombo, which reads the combo box items and needs the new model in
            // place. initViewSetting then uses the item count to decide whether a choice is
            // offered.
            for (File file : files) {
            	// The counter only feeds the progress text in the status line. For example, the
            	// third of five directories shows (3/5) followed by the directory name.
            	countDirs++;
            	// es wird versucht jedes Verzeichnis als Betrieb zu validieren und zu laden!
            	comboboxModel.addMandantenVerzeichnis(file);
            	// Hilfetext aktualisieren ...
            	fillHelpTextField("Betriebeliste validieren und laden (" + countDirs + "/" + files.length + 
            			          "): Registriernummer " + file.getName());
            }
            // Hilfetext wieder löschen
            clearHelpTextField();
            // Betriebeliste aktualisieren
            getGui().getFieldVerfuegbareMandanten().setModel(comboboxModel);
            // Sperre wieder freigeben
            PersistenceManager.instance().releaseLock();
            // Letzten ausgewählten Mandanten merken ...
            setMandantInCombo();
            // Ansicht für Betrieb auswahl initialisieren ...
            initViewSetting();
        }
        else {
            // Raised when the path cannot be made a directory. Callers get an unchecked exception
            // and the combo box keeps its previous model, because setModel is never reached.
            throw new IllegalStateException("Xml Source Dir (" + xmlSourceDir.getPath() + ") ist kein Verzeichnis!");
        }
    }
    
	/**
	 * Setzt den letzten ausgewählten Mandant als Preselection in der Combobox. Es wird versucht, den gemerkten letzten
	 * Mandanten (aus Settings-Datei) in der Combobox aufzufinden und diesen zu selektieren.
	 */
    void setMandantInCombo() {
    	// falls Betriebe erkannt wurden
    	if (getGui().getFieldVerfuegbareMandanten().getItemCount() > 0) {
    		// setzt preselection: (aktuell) zuletzt ausgewählten Mandant
    	    String lastMandant = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_LAST_MANDANT);
    	    // A remembered value that is null or blank skips the search. Otherwise it is matched
    	    // without its first character: substring(1) drops that character, and each entry is
    	    // tested with contains. A stored X123 would select the first entry whose text contains
    	    // 123.
    	    if (lastMandant != null && lastMandant.trim().length() > 0) {
    	    	// The loop runs up to and including getItemCount(). For an index out of range,
    	    	// JComboBox.getItemAt returns null, and the null check skips it.
    	    	for (int i=0;i <= getGui().getFieldVerfuegbareMandanten().getItemCount();i++) {
    	    		if (getGui().getFieldVerfuegbareMandanten().getItemAt(i) != null) {
	    	           String aktSel = getGui().getFieldVerfuegbareMandanten().getItemAt(i).toString();
					   if (aktSel.contains(lastMandant.substring(1, lastMandant.length()))) {
					      // in der Combobox finden wir den zuletzt geladenen Betrieb und diesn bekommen den Vorzug für eine Preselection!
						  getGui().getFieldVerfuegbareMandanten().setSelectedIndex(i);
						  // Only the first matching entry is selected; later entries that contain
						  // the same text are ignored.
						  break;
					   }
    	    		}
    	        }
    	    }
    	    // es wurde kein letzter Betrieb gefunden, daher nehmen wir den ERSTEN der ausgelesenen Betriebe!
    	    if (getGui().getFieldVerfuegbareMandanten().getSelectedIndex() < 0) {
    	    	// Runs only when no index is selected. A missing, blank or unmatched setting then
    	    	// falls back to the first entry. A selection that existed before the call stays in
    	    	// place when no match is found.
    	    	getGui().getFieldVerfuegbareMandanten().setSelectedIndex(0);
    	    }
    	}
    }

    /**
     * Lädt die Programminformationen aus dem Internet, sofern gewünscht und eine Verbindung besteht. Andernfalls
     * werden statische Hinweise angezeigt.
     * @param checkVersion, Flag, ob die Programmversion überprüft werden soll.
     */
    void checkForProginfo(final boolean checkVersion) {
    	// With checkVersion false there is no network access and the static hints are shown
    	// directly.
    	if (checkVersion) {
	        // Proxy-Einstellungen setzen
	        SettingsUtility.setProxySettingsForSystem();
	    	// The connection test runs as a SwingWorker through executeActionLTO. Its done()
	    	// method then chooses between loading the news page and showing the static hints.
	    	AndiControllerUtils.executeActionLTO(new SwingWorker<ConnectionType, Integer>() {
			    @Override
				protected ConnectionType doInBackground() throws Exception {
			    	// The waiting state (loading icon, waiting text, hidden link) stays until
			    	// done() replaces it with either the news header or the static hints.
			    	getGui().getLabelUpdate().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_LOAD.getImagePath()));
			    	getGui().getLabelUpdate().setVisible(true);
			    	getGui().getLabelUpdate().setText("Versionsinformationen sammeln. Bitte warten...");
			    	getGui().getUpdateAvailable().setVisible(false);
			    	// done() only tests this result for null. Whether the page is actually loaded
			    	// depends on OnlineUtils.getConnectionAvailable().
			    	return OnlineUtils.identifyINetConnection(false);
			    }
			    @Override
				protected void done() {
				   // A cancelled worker goes straight to the static hints without calling get(),
				   // which would throw CancellationException for a cancelled task.
				   if (!isCancelled()) {
					   try { 
						   if (get() != null) {
							   try {
								   if (OnlineUtils.getConnectionAvailable()) {
									   // The news URL is the configured base address with the
									   // application version appended as plain text. The base
									   // address must therefore end where the version can follow
									   // directly.
									   URL urlForShow = new URL(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_NEWSPAGE) +
									                            CommonUtilsCommon.getApplicationVersion());
									   HTMLEditorKit htmlEditorKit = new HTMLEditorKit();
									   getGui().getShowSite().setEditorKit(htmlEditorKit);
									   // setPage loads the document into the pane. If it cannot be
									   // read, the IOException is caught below and the static
									   // hints are shown instead.
									   getGui().getShowSite().setPage(urlForShow);
									   getGui().getLabelUpdate().setText("Versionsinformationen zu " + CommonUtilsCommon.getApplicationName() + ":");
									   getGui().getUpdateAvailable().setVisible(false);
									   getGui().getLabelUpdate().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
									   getGui().getShowSiteScrollPane().setVisible(true);
								   }
	                               else {
	                            	   showProgInfoStatic();
	                               }
							   } 
							   catch (MalformedURLException e2) {
			    		           // A malformed URL and an I/O error are handled the same way: a
			    		           // logged warning, then the static hints. These failures
			    		           // therefore do not leave the waiting text on screen.
			    		           getLogger().warn("[Versionsinformationen ermitteln] Fehler: " + e2.getMessage());
			    		           showProgInfoStatic();
							   } 
							   catch (IOException e1) {
			    		           getLogger().warn("[Versionsinformationen ermitteln] Fehler: " + e1.getMessage());
			    		           showProgInfoStatic();
							   }
						   }
						   else { 
						      showProgInfoStatic(); 
						   }
			    	   } 
					   catch (Throwable th) {
						   getLogger().error("[Versionsinformationen ermitteln] Fehler beim Verbindungstest.");
						   // Any other failure, including an exception from get(), goes to the
						   // thread's default uncaught-exception handler. In that case the label
						   // keeps its waiting text.
						   Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					   }
				   }
				   else {
				       showProgInfoStatic();
				   }
			    }
		    }, DataActionType.Suchen, "Internetverbindung pr\u00fcfen", false, 
		       SLAGuiApplicationManager.getInstance().getAppMainFrame());
    	}
    	else {
    		showProgInfoStatic();
    	}
	}
    
    /**
     * Zeigt statische Hinweise, falls die Web-Infos nicht geladen werden konnten.
     */
    void showProgInfoStatic() {
    	// Also used as the fallback from checkForProginfo. It shows the link label with the FAQ
    	// address and hides the news pane, the reverse of the online case.
    	getGui().getLabelUpdate().setVisible(true);
    	getGui().getLabelUpdate().setText("F\u00fcr weitere Informationen zu " + CommonUtilsCommon.getApplicationName() +
    			                          " und aktuellen Hinweisen besuchen Sie die ANDI-Website: ");
    	getGui().getLabelUpdate().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()));
    	getGui().getUpdateAvailable().setVisible(true);
    	String urlUpdate = AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ).replace("http://", "");
    	urlUpdate = urlUpdate.replace("https://", "");
    	getGui().getUpdateAvailable().setText(urlUpdate);
    	getGui().getShowSiteScrollPane().setVisible(false);
    }
    
    /**
     * Setzt die Betriebs- und Akteur-Informationen im Bereich der Anwendung.
     * @param data Die Antragdaten
     */
    protected void setMandantInfo(AntragsdatenAndiGui data) {
        // The data is stored in the editor first. The window title is then built from the
        // registration number and the actor name.
        this.setData(data);
        Registriernummer regnr = null;
        AkteurSla akteur = null;

        String mandanttitel = null;
        // regnr and akteur are read only while the persistence manager holds current application
        // data; otherwise the title is just the application name. In the first case, data must not
        // be null.
        if (PersistenceManager.instance().getCurrentAntragsdaten() != null) {
            regnr = data.getRegistriernummer();
            akteur = data.getAkteurSla();
        }
        if (regnr != null) {
        	String regNrForShow = RuntimeUtils.getText(regnr.getDisplayTextShort());
        	RuntimeUtilsCommon.setRegNr(regNrForShow);
        	// The twelve-digit form is the land id followed by the short display text. Both forms
        	// are stored in RuntimeUtilsCommon for use outside this method.
        	RuntimeUtilsCommon.setRegNr12Digits(regnr.getLandId() + regNrForShow);
            // Information zum Betrieb (Registriernummer)
            mandanttitel = "[" + RuntimeUtils.getText(RuntimeUtilsCommon.getRegNr12Digits()) + "] ";
            // The short number is saved as the last farm straight away, so setMandantInCombo
            // preselects it the next time this screen is shown or the program starts.
            SettingsUtility.setSettingValue(SettingsUtility.SettingsItems.SET_LAST_MANDANT, RuntimeUtilsCommon.getRegNr());
            SettingsUtility.saveSettings();
        }
        // Akteur wird geladen
        if (akteur != null) {
            // The name follows the bracketed number. The first name is added after a comma only
            // when it is not blank, giving a title part of the form [number] Name, Vorname.
            mandanttitel += RuntimeUtils.getText(akteur.getName());
            if (RuntimeUtils.getText(akteur.getVorname()).trim().length() > 0) {
                mandanttitel += ", " + RuntimeUtils.getText(akteur.getVorname());
            }
        }
        String title = CommonUtilsCommon.getApplicationName();
        if (mandanttitel != null) {
            // Four spaces separate the application name from the farm details in the window title.
            title += "    " + mandanttitel;
        }

        SLAGuiApplicationManager.getInstance().getAppMainFrame().setTitle(title);
    }
    
    /**
     * Lädt den Betrieb asynchron: Grafiksystem und Web-Dienste werden initialisiert und die Antragsdaten an die
     * Data-Listener übergeben.
     *  
     * @param currentMandantenVerzeichnis currentMandantenVerzeichnis
     * @param antragsdaten Antragsdaten.
     */
    void mandantAsynchronLaden(final File currentMandantenVerzeichnis, final AntragsdatenAndiGui antragsdaten) {
   	 	// wir brechen die Bearbeitung eines Rahmens ab, wenn das erstellen des neuen Rahmens auf der Karte aktiv war!
        final KommunikationsSchnittstelle ks = KommunikationsSchnittstelle.getInstance();
  	    // Any map frame edit still in progress is cancelled before the GIS state is cleared and
  	    // restarted below.
  	    ks.cancelEdit();
	    // The background task returns true on success and false when GIS initialization fails or
	    // an error cannot be recovered. It returns null when errorHandlingForMprFile has replaced
	    // the project file, and done() handles each of the three results differently.
	    AndiControllerUtils.executeActionLTO(new SwingWorker<Boolean, Integer>() {
		    @Override
			public Boolean doInBackground() {
		    	try {
		    		Registriernummer regnr = antragsdaten.getRegistriernummer();
		    		// The flag is true only when the land id equals "03", ignoring case; a null
		    		// land id gives false.
		    		RuntimeUtilsCommon.setBetriebNds(regnr.getLandId() != null && regnr.getLandId().equalsIgnoreCase("03"));
		    		String regNrForShow = RuntimeUtils.getText(regnr.getDisplayTextShort());
					// Pfadangabe für Grafikdaten wird zusammengebaut und geprüft
		    		String lokalReferenzDir = currentMandantenVerzeichnis.getParentFile() + RuntimeUtilsCommon.GRAFIKDATEN_PATH;
					File fileNew = new File(lokalReferenzDir + File.separator +"rasterbilder");
					// The raster image folder is created, including any missing parents, only when
					// it does not exist yet.
					if (!fileNew.exists()) {
						fileNew.mkdirs();
					}
					CommonUtils.setStatusText("Grafik und Web-Dienste werden initialisiert", ImageUtils.AndiImages.IMG_LOAD);
					FlaechenApplicationMaster fam = FlaechenApplicationMaster.getInstance();
					// allen wichtigen Stati und Variablen loeschen
					fam.setInstanceKS(null);
					fam.setCurrentSelectedSchlag(null);
					fam.setCurrentSelectedTeilschlag(null);
					PlausibilityGrafik.setListSchluesselLeTeilschlag(null);
					PlausibilityGrafik.setListAttributeForLE(null);
					PlausibilityGrafik.setListSchluesselAumSchlag(null);
					PlausibilityGrafik.setListSchluesselGfnSchlag(null);
					PlausibilityGrafik.setListAttributeForFB(null);
					// Only an existing controller is closed. The reference is then cleared so that
					// a new controller can be set for the farm being loaded.
					if (PlausibilityGrafik.getDbController() != null) {
						PlausibilityGrafik.getDbController().close();
						PlausibilityGrafik.setDbController(null);
					}
					// The active layer and the map selection are reset before initializeGisSystem.
					// After a successful start, GFN_SCHLAG becomes the active layer.
					ks.setActiveLayer(null);
					ks.select(null, false);
					PlausibilitySammelantrag.setHasCheckedChangeBank(false);
					// Grafiksystem & Web-Dienste starten ...
					if (RuntimeUtils.initializeGisSystem(regNrForShow)) {
						ks.setActiveLayer(LayerID.GFN_SCHLAG);
						// Daten setzen
						if (notifyDataListener()) {
						   File datenPfad = currentMandantenVerzeichnis.getParentFile();
						   // erzeugt das Importverzeichnis, wenn nicht vorhanden
						   RuntimeUtils.createImportImported(datenPfad);
						   // Besides the title, this also saves the last-farm setting, so a farm
						   // that loaded successfully becomes the next preselection.
						   setMandantInfo(antragsdaten);
						}	
						return true;
					} 
					else {
						return false;
					}
		    	} 
		    	catch (Throwable th) {
		    		// Progress ausschalten
		    		firePropertyChange("state", null, SwingWorker.StateValue.DONE);
		    		// Any throwable ends here, including ones from the listeners. Progress is
		    		// switched off first, and the result of errorHandlingForMprFile (null or
		    		// false) becomes the task result.
		    		return errorHandlingForMprFile(th);
		    	}
		    }
		    /** Übergibt an alle stehts synchron auf Antragsdaten
	         * angewiesenen {@link DataListener}, diese aufgrund einer Änderung mit den neuen Antragsdaten neu zu belegen.
	         */
		    private boolean notifyDataListener() {
			    // Every listener gets the same data object, in array order. An exception from one
			    // listener stops the remaining ones and is handled by the catch in doInBackground.
			    for (DataListener<AntragsdatenAndiGui> dataListener : _dataListeners) {
			        dataListener.setData(antragsdaten);
			    }
			    return true;
		    }
			@Override
			protected void done() {
			      // Progress ausschalten
				  firePropertyChange("state", null, SwingWorker.StateValue.DONE);
		       	  // get() returns the stored result immediately here, because done() runs only
		       	  // after doInBackground has finished. A null result restarts the whole load with
		       	  // the same directory and data; the static reset counter limits this to three
		       	  // replacements during a program run.
		       	  try {
		       		 CommonUtils.clearStatusText();
		       		 // erneuter Versuch, nachdem errorHandlingForMprFile() die Projektdatei ersetzt hat
		       		 if (get() == null) mandantAsynchronLaden(currentMandantenVerzeichnis, antragsdaten);
		       		 else {
		       			 // überprüft, ob die Betriebsdaten eingelesen werden konnten ...
				         if (!get()) {
				        	// A false result shows the warning dialog, writes a log entry and then
				        	// throws. The catch below therefore also passes this failure to the
				        	// uncaught-exception handler.
				        	JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
								   TexteAllgemein.MANDANT_BETRIEB_LADEN.getText(), TexteAllgemein.BETRIEB_LADEN.getText(), JOptionPane.WARNING_MESSAGE);
				            getLogger().warn("[Betrieb laden] Der Betrieb konnte nicht geladen werden!");
				            throw new RuntimeException("Fehler beim Betriebsdaten laden", null);
				         }
				         else {
				           // beginnt mit dem Sammelantrag
				           startSammelantrag();
				           // prüft Schluessel Grafik und Fachdaten
				           GrafikSchluesselAbgleich.grafikSchluesselPruefen(antragsdaten, false);
				         }
		       		 }
			  	} 
			    catch (Throwable th) {
			    	// Errors from get() and the RuntimeException thrown above both arrive here,
			    	// and the status text is cleared again on this path as well.
			    	CommonUtils.clearStatusText();
			    	getLogger().error("[Betrieb laden] Fehler beim Laden.");
			    	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
				}
			}
	    }, DataActionType.Lesen, "Betriebsdaten laden", true, SLAGuiApplicationManager.getInstance().getAppMainFrame());
    }
    
    /**
     * Verarbeitet Fehler, die beim Initialisieren der Grafik im Zusammenhang mit der Projektdatei auftreten.
     * @param th Throwable
     * @return null, wenn die Projektdatei ersetzt wurde und erneut geladen werden soll, ansonsten false.
     */
    Boolean errorHandlingForMprFile(Throwable th) {
		// Fehler im Projektfile?
		boolean hasMprError = false;
		// Only the direct cause of the throwable is inspected. A SAXParseException,
		// FileNotFoundException or NullPointerException as cause marks a project file problem; the
		// same exception thrown directly, without wrapping, does not.
		if (th.getCause() != null && th.getCause() instanceof SAXParseException) {
			hasMprError = true;
			getLogger().warn("[Grafik initialisieren] Die Struktur der Mpr-Datei stimmt m\u00f6glicherweise nicht!");
			getLogger().warn("[Grafik initialisieren] " + th.getCause().getMessage());
		}
		if (th.getCause() != null && th.getCause() instanceof FileNotFoundException) {
			hasMprError = true;
			getLogger().warn("[Grafik initialisieren] Die Pfadangabe zu einem ShapeFile stimmt m\u00f6glicherweise nicht!");
			getLogger().warn("[Grafik initialisieren] " + th.getCause().getMessage());
		}
		if (th.getCause() != null && th.getCause() instanceof NullPointerException) {
			hasMprError = true;
			getLogger().warn("[Grafik initialisieren] Es ist ein Fehler (NullPointer) aufgetreten!");
			getLogger().warn("[Grafik initialisieren] " + th.getCause().getMessage());
		}
		// bis zu dreimalige Wiederherstellung der Projektdatei erlauben ...
		if (hasMprError && _countMprReset < 3) {
	   	    // A reset is offered only while fewer than three have been done. With the counter at
	   	    // 2, the dialog still appears, and a successful copy raises it to 3, so any further
	   	    // project file error takes the branch below. Cancelling returns false without passing
	   	    // the error to the handler.
	   	    int answere = JOptionPane.showConfirmDialog(
							     SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
							     TexteAllgemein.MANDANT_MPR_ERROR.getText(), 
							     "Projektdatei", 
							     JOptionPane.OK_CANCEL_OPTION);
			// Ja, Erzeugung der neuen Projektdatei
			if (answere == JOptionPane.OK_OPTION) {
				String subDir = CommonUtilsCommon.getSubDirForService(null);
				// The target is the project file in the settings directory, read from a system
				// property, plus the service subdirectory. The replacement source is the file of
				// the same name under KONFIG_PATH with the same subdirectory.
				final String settingsPath = System.getProperty("andi-settings.directory") + File.separator + subDir;
	            File projectFile = new File(settingsPath + File.separator + RuntimeUtilsCommon.getProjectFileName());
	            // Löschen der Datei
			    if (projectFile.exists()) {
					getLogger().warn("[Grafik initialisieren] Die Projektdatei wird aufgrund eines Fehlers gel\u00f6scht: " + projectFile.getAbsolutePath());
				    // The existing file is logged and deleted before the replacement is copied
				    // into its place.
				    projectFile.delete();
			    }
			    // neue Datei aus KONFIG_PATH kopieren
			    File fileSource = new File(RuntimeUtilsCommon.KONFIG_PATH + File.separator + subDir + 
			    		                   File.separator + RuntimeUtilsCommon.getProjectFileName());
			    try {
		   		    // A missing source shows up as FileNotFoundException, other copy failures as
		   		    // IOException. Both pass the original throwable to the handler and return
		   		    // false, so the load is not retried.
		   		    FileUtils.copyFile(fileSource, projectFile);
			    } 
			    catch (FileNotFoundException fe) {
			    	getLogger().error("[Grafik initialisieren] Projetkdatei kann nicht kopiert werden, Quelle nicht vorhanden: " + fileSource.getAbsolutePath());
			    	Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
			    	return false;
				} 
			    catch (IOException e) {
			    	getLogger().error("[Grafik initialisieren] Projetkdatei kann nicht kopiert werden!");
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
					return false;
				}
			    // The counter goes up only after a successful copy. Returning null tells done() to
			    // call mandantAsynchronLaden again.
			    _countMprReset++;
			    // nochmals einlesen
			    return null;
			}
			else return false;
	    }
		// es erfolgte bereits mindestens ein Reset, daher nur über ErrorHandler
		else if (_countMprReset > 0) {
			// Reached after at least one reset, either when the limit of three is used up or when
			// the cause is not a project file error. The user is told that a reset is no longer
			// possible.
			JOptionPane.showMessageDialog(
					SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
					TexteAllgemein.ZURUECKSETZEN_DER_PROJEKTDATEI_NICHT_MOEGLICH.getText(), 
					TexteAllgemein.BETRIEB_LADEN.getText(), 
					JOptionPane.WARNING_MESSAGE);
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
			return false;
		}
		else {
           // sonst irgendein anderer Fehler, daher über den MainErrorHandler abarbeiten 
	       Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
	       // With no earlier reset and no recognised project-file cause, the error goes straight
	       // to the handler and loading ends with false.
	       return false;
		}
    }
    
    /**
     * Startet den Sammelantrag
     */
    void startSammelantrag(){
	    // Delegates to the inherited actionSammelantrag. It is called from done() after a
	    // successful load and before the graphics key check.
	    actionSammelantrag();
    }
    
    /**
     * Erzeugt Listener zu den diversen Elementen in diesem Editor-Panel.
     */
    private final void createListeners() {
	   // Bei Betrieb laden
	   getGui().getFieldMandantLaden().addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	    	  // Loads the farm that is currently selected in the combo box model.
	    	  loadMandant();
	      }
	   });
	   // Enter drücken, wenn Combo im Fokus
	   getGui().getFieldVerfuegbareMandanten().addKeyListener(new KeyListener() {
			// The last code from keyPressed or keyReleased is kept because keyTyped events carry
			// no key code. Pressing Enter while the combo box has focus therefore triggers
			// loadMandant.
			int _intActKeyCode = 0;
			public void keyPressed(KeyEvent e) {_intActKeyCode = e.getKeyCode();}
			public void keyReleased(KeyEvent e) {_intActKeyCode = e.getKeyCode();}
		    public void keyTyped(KeyEvent e) {if (_intActKeyCode == KeyEvent.VK_ENTER) loadMandant();}
		});
	    // These buttons call the same inherited actions as the matching menu items in
	    // actionPerformed.
	    getGui().getButtonBackup().addActionListener(new ActionListener() {
		      public void actionPerformed(ActionEvent e) {
		    	  actionDatenwiederherstellung();
		      }
		});
	    getGui().getButtonDownload().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    actionDownloadAntragsdaten();
			}
		});
	    getGui().getButtonSettings().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    actionOpenSettingsWindow();
			}
		});
        getGui().getButtonImport().addActionListener(new ActionListener() {	
	        public void actionPerformed(ActionEvent e) {
		        actionDatenimport();
	        }
        });
        // Each hover handler shows the control's tooltip in the shared status line and clears it
        // on exit. The same line is used by the scan progress in readDatenablage.
        getGui().getFieldMandantLaden().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getFieldMandantLaden().getToolTipText());
            }
        });
        getGui().getFieldMandantOpenDir().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getFieldMandantOpenDir().getToolTipText());
            }
        });
        // komplette Liste kann durchsucht werden durch Eingabe
        getGui().getSearchMandant().addKeyListener(new KeyListener() {
        	Integer _intActKeyCode = 0;
			@Override
		    public void keyPressed(KeyEvent e) {_intActKeyCode = e.getKeyCode();}
			@Override
		    public void keyReleased(KeyEvent e) {
			   _intActKeyCode = e.getKeyCode();
			   // The search runs on every key release with the current field text, so Escape or
			   // deleting all text resets it through searchInBox.
			   searchInBox(getGui().getSearchMandant().getText(), e.getKeyCode());
			}
			@Override
		    public void keyTyped(KeyEvent e) {
			   // A character accepted by none of the FieldCheckUtils tests is replaced by char 0.
			   // An accepted character is consumed once the field already holds 30 or more
			   // characters, which limits typed input to 30 characters.
			   if (!(FieldCheckUtils.keyCodeIsNumber(e, _intActKeyCode)       ||
				     FieldCheckUtils.keyCodeIsLetter(e, _intActKeyCode)       ||
				     FieldCheckUtils.keyCodeIsBindestrich(e, _intActKeyCode)  ||
				     FieldCheckUtils.keyCodeIsDot(_intActKeyCode)             ||
				     FieldCheckUtils.keyCodeIsKaufmUnd(e, _intActKeyCode)     ||
				     FieldCheckUtils.keyCodeIsSpace(_intActKeyCode))) {
				    	   e.setKeyChar((char) 0);
			   }
			   else if (getGui().getSearchMandant().getText().length() >= 30) {
				    	   e.consume();
			   }
		    }
		});
        // Hilfetext bei MouseOver
        getGui().getSearchMandant().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getSearchMandant().getToolTipText());
            }
        });
        // Hilfetext bei MouseOver
        getGui().getFieldVerfuegbareMandanten().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getFieldVerfuegbareMandanten().getToolTipText());
            }
        });
        getGui().getButtonDownload().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getButtonDownload().getToolTipText());
            }
        });
        getGui().getButtonSettings().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getButtonSettings().getToolTipText());
            }
        });
        getGui().getButtonBackup().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getButtonBackup().getToolTipText());
            }
        });
        getGui().getButtonImport().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHelpTextField();
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            	fillHelpTextField(getGui().getButtonImport().getToolTipText());
            }
        });
        // Hotlink Update
        getGui().getUpdateAvailable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The FAQ link label and the news pane both open the FAQ when clicked.
                actionShowFaq();
            }
        });
        // Nachrichten-Ticker
        getGui().getShowSite().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                actionShowFaq();
            }
        });
        getGui().getButtonRefreshInfo().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The refresh button always checks online, whatever the version-check setting that
                // activate() reads.
                checkForProginfo(true);
            }
        });
	    getGui().getFieldMandantOpenDir().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
    	        // aktuelles Betriebsverzeichnis im Editor öffnen:
            	ComboBoxModel<String> modelVerfuegbareMandanten = getGui().getFieldVerfuegbareMandanten().getModel();
            	// Models of any other type are ignored without a message. A null current
            	// directory, for example with no selection, shows a warning; otherwise the parent
            	// of the current directory is opened.
            	if (modelVerfuegbareMandanten != null && modelVerfuegbareMandanten instanceof MandantenAuswahlComboboxModel) {
                    MandantenAuswahlComboboxModel model = (MandantenAuswahlComboboxModel)modelVerfuegbareMandanten;
                    File currentMandantenVerzeichnis = model.getCurrentMandantenVerzeichnis();
                    if (currentMandantenVerzeichnis == null) {
                        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
                							          TexteAllgemein.MANDANT_KEIN_BETRIEB.getText(), "Betrieb laden", 
                							          JOptionPane.WARNING_MESSAGE);
                    }
                    else {
                        CommonUtilsCommon.showFileInDefaultEditor(currentMandantenVerzeichnis.getParentFile());
                    }
                }
            }
        });
        getGui().getVagInfo().addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent e) {
        	    // Opens the same FAQ address that showProgInfoStatic shows as text.
        	    CommonUtilsCommon.openUriInDefaultBrowser(AndiUrlManager.getUrlForFunctionByName(AndiUrlItems.URL_CONNECTION_FAQ));
        	}
        });
    }
	
	/**
	 * Sucht in den Einträgen den ersten, der den Suchbegriff enthält.
	 * 
	 * @param value Suchlaufbegriff
	 * @param keyCode keyCode
	 */
	void searchInBox(String value, int keyCode) {
		// Leading and trailing spaces are ignored. Key code 27 (Escape) or an empty search term
		// resets the field, text colour, status icon and selection.
		String valueForSearch = value.trim();
		JComboBox<String> fieldVerfuegbareMandanten = getGui().getFieldVerfuegbareMandanten();
		// ESC oder leerer Suchbegriff setzt die Suche zurück
		if (keyCode == 27 || valueForSearch.length() == 0) {
			getGui().getSearchMandant().setText("");
			fieldVerfuegbareMandanten.setPopupVisible(false);
			getGui().getSearchMandant().setForeground(Color.BLACK);
			setMandantInCombo(); // Preselection des letzten geladenen Betriebes
			getGui().getSearchMandantStatus().setIcon(null);
			getGui().getSearchMandantStatus().setToolTipText(null);
		}
		else if (fieldVerfuegbareMandanten.getItemCount() > 0) {
			// Stops at the first entry that contains the term, ignoring case. Each non-matching
			// entry before it sets the red no-hit state and calls setMandantInCombo, which a later
			// hit overrides. With entries A, B, C and a term found only in C, the no-hit state is
			// set twice before C is selected and marked green.
			for (int i=0;i <= fieldVerfuegbareMandanten.getItemCount();i++) {
				String entryInBox = fieldVerfuegbareMandanten.getItemAt(i);
				if (entryInBox != null) {
					// Suchbegriff im Eintrag gefunden
					if (entryInBox.toLowerCase().contains(valueForSearch.toLowerCase())) {
						 // Box einschalten, um Treffer anzuzeigen ...
						 fieldVerfuegbareMandanten.setPopupVisible(true);
					     fieldVerfuegbareMandanten.setSelectedIndex(i);
					     getGui().getSearchMandant().setForeground(Color.BLACK);
						 // gütiges Feedback
						 getGui().getSearchMandantStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_OK.getImagePath()));
						 getGui().getSearchMandantStatus().setToolTipText("mind. einen Eintrag zur Suche gefunden!");
						 break;
					}
					else {
						// Box ausschalten, um keinen Treffer anzuzeigen ...
						fieldVerfuegbareMandanten.setPopupVisible(false);
					    getGui().getSearchMandant().setForeground(Color.RED);
					    // ungütiges Feedback
					    getGui().getSearchMandantStatus().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_STATUS_NICHT_OK.getImagePath()));
					    getGui().getSearchMandantStatus().setToolTipText("keinen Eintrag zur Suche gefunden!");
					    setMandantInCombo(); // Preselection des letzten geladenen Betriebes
					}
			    }
			}
        }
	}
	
	/**
	 * Setzt die SichtbarkeitsEigenschaften der Elemente für die Auswahl bzw. Anzeige des aktuellen Betriebes.
	 */
    private void initViewSetting() {
		// The combo box and the search field are enabled only when there are two or more entries.
		// With one entry or none, the combo box stays disabled and focus goes to the load control,
		// so the preselected farm can be loaded directly.
		JComboBox<String> fieldVerfuegbareMandanten = getGui().getFieldVerfuegbareMandanten();
		// wenn nur ein Betrieb vorhanden ist, dann wird keine Auswahl eingeschaltet, sondern nur die Preselection genutzt!
		if (fieldVerfuegbareMandanten.getItemCount() > 1) {
			getGui().getLabelBetriebLadenHinweis().setText("W\u00e4hlen Sie einen Betrieb aus der Liste aus oder suchen Sie in der Liste: ");
			fieldVerfuegbareMandanten.setEnabled(true);
			getGui().getSearchMandant().setVisible(true);
			getGui().getSearchMandant().setEnabled(true);
			getGui().getSearchMandantStatus().setVisible(true);
			fieldVerfuegbareMandanten.requestFocus();
		}
		else {
			// aktueller Betrieb vorhanden, so muss nicht mehr gesucht oder ausgewählt werden
			getGui().getLabelBetriebLadenHinweis().setText("Laden Sie ihren Betrieb: ");
			fieldVerfuegbareMandanten.setEnabled(false);
			fieldVerfuegbareMandanten.setEditable(false);
			getGui().getSearchMandant().setVisible(false);
			getGui().getSearchMandantStatus().setVisible(false);
			getGui().getFieldMandantLaden().requestFocus();
		}
	}
	/**
	 * Befüllt das globale Text Info-Label mit dem TextInfo des jeweiligen Elementes.
	 * @param helpText Hilfetext für das Element, Gültig: MouseOver()
	 */
	void fillHelpTextField(String helpText) {
		// Writes to the shared status line with an info icon; clearHelpTextField empties it again.
		CommonUtils.setStatusText(helpText, ImageUtils.AndiImages.IMG_INFO);
	}
	/** 
	 * Löscht den TextInfo im Label.
	 */
	void clearHelpTextField() {
		CommonUtils.clearStatusText();
	}
    
    /** Lädt den ausgewählten / zuletzt ausgewählten Mandanten. Die Betriebsdaten werden geladen und, sofern
     * das Antragsjahr passt, asynchron weiterverarbeitet.
     */
	void loadMandant() {
		// Nothing happens when handleGebietskulissen returns false. Otherwise the VAG flag is set
		// from the checkbox on every load, so the setting of an earlier load never carries over.
		if (RuntimeUtilsCommon.handleGebietskulissen()) {
			if (getGui().getLoadAsVagVersion().isSelected())
				 RuntimeUtilsCommon.setVagVersion(true);
			else RuntimeUtilsCommon.setVagVersion(false);
			ComboBoxModel<String> modelVerfuegbareMandanten = getGui().getFieldVerfuegbareMandanten().getModel();
			if (modelVerfuegbareMandanten != null && modelVerfuegbareMandanten instanceof MandantenAuswahlComboboxModel) {
				MandantenAuswahlComboboxModel model = (MandantenAuswahlComboboxModel)modelVerfuegbareMandanten;
			    File currentMandantenVerzeichnis = model.getCurrentMandantenVerzeichnis();
			    if (currentMandantenVerzeichnis == null) {
				   JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
						      						 TexteAllgemein.MANDANT_KEIN_BETRIEB.getText(), TexteAllgemein.BETRIEB_LADEN.getText(), 
						      						 JOptionPane.WARNING_MESSAGE);
				}
				else {
				   // The XML is read synchronously on the calling thread, and a null result ends
				   // the method without a message.
				   AntragsdatenAndiGui antragsdaten = PersistenceManager.instance().loadXmlFile(currentMandantenVerzeichnis, true);
				   if (antragsdaten != null) {
					  // The application year must equal RuntimeUtilsCommon.JAHR exactly. Data of
					  // any other year brings up the year warning and clears the current data in
					  // the persistence manager.
					  if (antragsdaten.getAntragsjahr() == RuntimeUtilsCommon.JAHR.longValue()) {
						  // VAG Version abfragen 
					      if (RuntimeUtilsCommon.isVagVersion()) {
					         // Prüfung, ob die Antragsabgabedaten enthalten sind
					         if (!PlausibilitySammelantrag.checkAntragsabgabedatenEnthalten()) {	
						        // In VAG mode the data must pass checkAntragsabgabedatenEnthalten.
						        // Otherwise loading is refused, logged and the current data is
						        // cleared.
						        JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
								                              TexteAllgemein.MANDANT_BETRIEB_LADEN_VAG.getText(), TexteAllgemein.BETRIEB_LADEN.getText(), 
								                              JOptionPane.WARNING_MESSAGE);	
						        getLogger().warn("[Betrieb laden] " + TexteAllgemein.MANDANT_BETRIEB_LADEN_VAG.getText());
						        PersistenceManager.instance().setCurrentAntragsdaten(null);
					         }
					         else mandantAsynchronLaden(currentMandantenVerzeichnis, antragsdaten);
					      }
					      else mandantAsynchronLaden(currentMandantenVerzeichnis, antragsdaten);
					  }
					  else {
						  JOptionPane.showMessageDialog(
						    	SLAGuiApplicationManager.getInstance().getAppMainFrame(), 
						    	TexteAllgemein.MANDANT_ANTRAGSJAHR.getText() + " " + RuntimeUtilsCommon.JAHR.toString() + "!", 
						    	TexteAllgemein.ANTRAGSTELLER.getText(), JOptionPane.WARNING_MESSAGE);
						  PersistenceManager.instance().setCurrentAntragsdaten(null);
					  }
			       }
				}
			}
		}
	}
    
    @Override
	protected void changeActionActivation(Enum<?> actionLookupKey, boolean enabled) {
		// Passes the call unchanged to the superclass implementation.
		super.changeActionActivation(actionLookupKey, enabled);
	}
    
    @Override
    public void activate() {
    	// On each activation the lock is released, the title is reset to the application name, the
    	// preselection is refreshed and the toolbar is hidden. The version check runs only when
    	// the setting equals 1, ignoring case; any other value shows the static hints.
    	super.activate();
        // Sperre freigeben
        PersistenceManager.instance().releaseLock();
    	// Titel wird zurückgesetzt
	    SLAGuiApplicationManager.getInstance().getAppMainFrame().setTitle(CommonUtilsCommon.getApplicationName());
    	// Setzt zuletzt ausgewählten Betrieb (oder selektiert die Box)
	    setMandantInCombo();
	    SLAGuiApplicationManager.getInstance().getAppMainFrame().getToolBar().setVisible(false);
	    // Internetverbindung prüfen ...
	    boolean checkVersion = SettingsUtility.getSettingsValue(SettingsUtility.SettingsItems.SET_CHECK_VERSION).equalsIgnoreCase("1");
	    checkForProginfo(checkVersion);
    }

	/**
	 * Gibt die Instanz dieser Klasse zurück. Sie wird beim Initialisieren des Editors als statische Variable gehalten.
	 * @return {@link MandantenApplicationMaster} 
	 */
	public static MandantenApplicationMaster getInstance() {
    	// Returns null until initialize() has run on an instance, and the most recently
    	// initialized instance after that.
    	return _instance;
    }
}
