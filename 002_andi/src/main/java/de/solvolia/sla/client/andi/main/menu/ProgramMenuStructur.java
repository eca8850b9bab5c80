/*
 * Builds the application's menu tree as MenuStructure nodes, each with a label, an optional
 * mnemonic and Ctrl or F1 accelerator, an icon and a name constant. A single eagerly created
 * instance is reached through getInstance, and getProgramMenustructure returns the root node. The
 * tree holds only data and no action code. Top-level menus and nested submenus are linked by the
 * parent constructor argument, while leaf entries and separators are linked by appendChild on
 * their parent.
 */
package de.solvolia.sla.client.andi.main.menu;

import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.MenuStructure;
import de.solvolia.sla.client.gui.swing.main.DefaultMenuNames;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Has no state besides the shared instance, so every call to getProgramMenustructure produces the
 * same layout.
 */
public class ProgramMenuStructur {

    /**
     * Created during class initialization, so getInstance never returns null.
     */
    private static ProgramMenuStructur _instance = new ProgramMenuStructur();
    
    public static ProgramMenuStructur getInstance(){
        return _instance;
    }
    
    /**
     * Every call constructs new MenuStructure nodes, so each caller gets its own tree. The
     * top-level menus are created first, then each menu's entries and nested submenus.
     */
    public MenuStructure getProgramMenustructure(){
        // Menupunkte
        MenuStructure root = new MenuStructure(null, null, null, null, null, null, DefaultMenuNames.Root);

            // Programm
            MenuStructure ms1 = new MenuStructure(root, null, KeyEvent.VK_P, null, "Programm", null, DefaultMenuNames.Programm);
    
            // Bearbeiten
            MenuStructure ms2 = new MenuStructure(root, null, KeyEvent.VK_B, null, "Bearbeiten", null, DefaultMenuNames.Bearbeiten);
        
            // Antragsdaten
            MenuStructure ms6 = new MenuStructure(root, null, KeyEvent.VK_G, null, "Antragsdaten", null, ProgramMenuNames.Antragsdaten);
    
            // Extras
            MenuStructure ms7 = new MenuStructure(root, null, KeyEvent.VK_X, null, "Extras", null, ProgramMenuNames.Extras);
    
            // Drucken
            MenuStructure ms5 = new MenuStructure(root, null, KeyEvent.VK_D, null, "Drucken", null, ProgramMenuNames.Drucken);
    
            // Einstellungen
            MenuStructure ms3 = new MenuStructure(root, null, KeyEvent.VK_T, null, "Einstellungen", null, ProgramMenuNames.Einstellungen);
    
            // Hilfe
            MenuStructure ms4 = new MenuStructure(root, null, KeyEvent.VK_H, null, "Hilfe", null, DefaultMenuNames.Hilfe);
    
        // ms1 is Programm. The variable suffixes do not follow construction order: Programm,
        // Bearbeiten, Antragsdaten, Extras, Drucken, Einstellungen and Hilfe are built as ms1,
        // ms2, ms6, ms7, ms5, ms3 and ms4. Top-level menus get root as their first argument and
        // are never passed to appendChild, while the leaves here get a null parent and are
        // attached through appendChild.
        ms1.appendChild(new MenuStructure(null, null, KeyEvent.VK_V, null, "Version prüfen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_REFRESH_SMALL.getImagePath()), ProgramMenuNames.Versioncheck));
        // A separator carries only DefaultMenuNames.Separator; its label, icon and keys are all
        // null. This one keeps Versioncheck apart from Beenden.
        ms1.appendChild(new MenuStructure(null, null, null, null, null, null, DefaultMenuNames.Separator));
        // Beenden uses the shared DefaultMenuNames.Ende rather than a ProgramMenuNames constant.
        ms1.appendChild(new MenuStructure(null, null, KeyEvent.VK_B, null, "Beenden", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()), DefaultMenuNames.Ende));
    
        ms2.appendChild(new MenuStructure(null, null, null, null, null, null, DefaultMenuNames.Separator));
        // Each Bearbeiten entry pairs a Ctrl accelerator with the same letter as its mnemonic: S,
        // R, G and B. A new entry needs a letter that is free in both roles. The save icon comes
        // from DefaultIcons via getBezeichnungLang, unlike the AndiImages paths used for most
        // icons.
        ms2.appendChild(new MenuStructure(null, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK), KeyEvent.VK_S, null, "Speichern", GuiUtils.createIcon(DefaultIcons.IMG_SAVE.getBezeichnungLang()), ProgramMenuNames.Speichern));
        ms2.appendChild(new MenuStructure(null, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK), KeyEvent.VK_R, null, "Übergreifende Fehlerprüfung", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ERROR_CHECK.getImagePath()), ProgramMenuNames.Fehlerpruefung));
        ms2.appendChild(new MenuStructure(null, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK), KeyEvent.VK_G, null, "Antragserstellung/-abgabe", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SEND.getImagePath()), ProgramMenuNames.Abgabe));
        // ProgramMenuNames.Betriebsspiegel names both this entry and the Betriebsspiegel submenu
        // under Drucken, so the name constant alone does not tell the two apart.
        ms2.appendChild(new MenuStructure(null, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK), KeyEvent.VK_B, null, "Betriebsspiegel", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BETRIEBSSPIEGEL.getImagePath()), ProgramMenuNames.Betriebsspiegel));
        
        // Antragsdaten entries have a label and icon but no mnemonic or accelerator.
        ms6.appendChild(new MenuStructure(null, null, null, null, "Datenimport", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DATA_IMPORT.getImagePath()), ProgramMenuNames.Datenimport));
        ms6.appendChild(new MenuStructure(null, null, null, null, "Download Antragsdaten / Neuantragstellung", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_ANTRAGDOWNLOAD.getImagePath()), ProgramMenuNames.DownloadAntragsdaten));
        // The entry labelled "Antragsdaten kopieren" uses the Datenexport constant and the export
        // icon, so searching by label and searching by name lead to different words.
        ms6.appendChild(new MenuStructure(null, null, null, null, "Antragsdaten kopieren", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_DATA_EXPORT.getImagePath()), ProgramMenuNames.Datenexport));
        ms6.appendChild(new MenuStructure(null, null, null, null, "Datensicherung", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BACKUP_CREATE.getImagePath()), ProgramMenuNames.Datensicherung));
        ms6.appendChild(new MenuStructure(null, null, null, null, "Daten wiederherstellen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BACKUP_RECOVER.getImagePath()), ProgramMenuNames.Datenwiederherstellung));
    
        // Extras leaves carry no keys either. All six are appended before the ResetProjectfile
        // submenu is created with ms7 as its parent.
        ms7.appendChild(new MenuStructure(null, null, null, null, "Feldblöcke aus dem Internet nachladen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_FB_FROM_INET.getImagePath()), ProgramMenuNames.FlikLadenInternet));
        // This label alone is wrapped in html tags, which Swing components render as HTML rather
        // than plain text.
        ms7.appendChild(new MenuStructure(null, null, null, null, "<html>Flächen Vorbewirtschafter nachladen</html>", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_VORBEWIRTSCHAFTER_FROM_CD.getImagePath()), ProgramMenuNames.VorbewirtschafterLadenDvd));
        ms7.appendChild(new MenuStructure(null, null, null, null, "Feldblöcke online nachladen (WFS)", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_FB_WFS.getImagePath()), ProgramMenuNames.WfsDienst));
        ms7.appendChild(new MenuStructure(null, null, null, null, "Referenzflächen finden", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_FIND_REFERENZFLAECHE.getImagePath()), ProgramMenuNames.FeatureFinder));
        ms7.appendChild(new MenuStructure(null, null, null, null, "Flächenexport", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_FLAECHENEXPORT.getImagePath()), ProgramMenuNames.FlaechenExport));
        ms7.appendChild(new MenuStructure(null, null, null, null, "Übersicht ZA-Konto (www.zi-daten.de)", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_MNU_LINK_ZAKONTO.getImagePath()), ProgramMenuNames.ShowZidUrl));
        
        // Linked to Extras through its parent argument, with mnemonic Z. Its three reset variants
        // share the same refresh icon and differ only by their name constant.
        MenuStructure ms7_1 = new MenuStructure(ms7, null, KeyEvent.VK_Z, null, "Projektdatei zurücksetzen", null, ProgramMenuNames.ResetProjectfile);
        ms7_1.appendChild(new MenuStructure(null, null, null, null, "Projektdatei Online (Standard)", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_REFRESH.getImagePath()), ProgramMenuNames.ResetProjectfileOnline));
        ms7_1.appendChild(new MenuStructure(null, null, null, null, "Projektdatei Offline", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_REFRESH.getImagePath()), ProgramMenuNames.ResetProjectfileOffline));
        ms7_1.appendChild(new MenuStructure(null, null, null, null, "Projektdatei ohne WFS", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PAGE_REFRESH.getImagePath()), ProgramMenuNames.ResetProjectfileNoWfs));
    
        // MenuStructure: Drucken
        MenuStructure ms5_1 = new MenuStructure(ms5, null, KeyEvent.VK_D, null, "Betriebsspiegel", null, ProgramMenuNames.Betriebsspiegel);
        // Drucken's first submenu, created just above with ms5 as its parent and mnemonic D, holds
        // nine PDF entries that all share one icon. Only each entry's own constant distinguishes
        // the document it stands for.
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Betriebsspiegel (inkl. Sammelantrag und Anlagen)", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfBetriebsspiegelMitSammelantragUndAnlagen));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Betriebsspiegel (inkl. Sammelantrag)", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfBetriebsspiegelMitSammelantrag));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Betriebsspiegel", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfBetriebsspiegel));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 1a", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage1a));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 1b", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage1b));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 2", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage2));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 5", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage5));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 6", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage6));
        ms5_1.appendChild(new MenuStructure(null, null, null, null, "Anlage 8", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfAnlage8));
    
        // The second Drucken submenu is titled Feldblockkarten but named DruckenVordrucke, with
        // mnemonic V. Its A4 entry is listed before A3.
        MenuStructure ms5_2 = new MenuStructure(ms5, null, KeyEvent.VK_V, null, "Feldblockkarten", null, ProgramMenuNames.DruckenVordrucke);
        ms5_2.appendChild(new MenuStructure(null, null, null, null, "Feldblockkarten in DIN A4 erzeugen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfGrafikA4));
        ms5_2.appendChild(new MenuStructure(null, null, null, null, "Feldblockkarten in DIN A3 erzeugen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_PDF_FILE.getImagePath()), ProgramMenuNames.PdfGrafikA3));
        
        // The remaining Drucken items are appended directly to ms5 after both submenus were
        // created with ms5 as their parent. The separator sets Datenbegleitschein apart from them.
        ms5.appendChild(new MenuStructure(null, null, null, null, "weitere Druckdokumente", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_BOOK_OPEN.getImagePath()), ProgramMenuNames.WeitereDokumente));
        ms5.appendChild(new MenuStructure(null, null, null, null, null, null, DefaultMenuNames.Separator));
    
        ms5.appendChild(new MenuStructure(null, null, null, null, "Datenbegleitschein", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FOLDER_OPEN.getImagePath()), ProgramMenuNames.PdfDatenbegleitschein));
        
        // MenuStructure: Einstellungen
        ms3.appendChild(new MenuStructure(null, null, null, null, "Programmeinstellungen", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SETTINGS.getImagePath()), ProgramMenuNames.ProgProperties));
        
        // MenuStructure: Hilfe
        ms4.appendChild(new MenuStructure(null, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), KeyEvent.VK_O, null, "Hilfe", GuiUtils.createIcon(DefaultIcons.IMG_HELP.getBezeichnungLang()), ProgramMenuNames.HtmlHilfe));
        // The Hilfe entry just above uses F1 with modifier 0, so the bare key triggers it, and it
        // takes its icon from DefaultIcons. Info and the entries after it have no keys.
        ms4.appendChild(new MenuStructure(null, null, null, null, "Info", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_INFO.getImagePath()), ProgramMenuNames.AboutBox));
        ms4.appendChild(new MenuStructure(null, null, null, null, "Häufig gestellte Fragen - FAQ", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_FAQ.getImagePath()), ProgramMenuNames.ShowFaq));
        ms4.appendChild(new MenuStructure(null, null, null, null, "Fehlerbericht senden", GuiUtils.createIcon(ImageUtils.AndiImages.IMG_SEND_ERRORLOG.getImagePath()), ProgramMenuNames.SendLogging));
    
        // Only root leaves the method; every menu and entry is reachable solely through it.
        return root;
    }
    
}
