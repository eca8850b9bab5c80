/*
 * Lists the identifiers of the program's own menus, submenus and menu entries. ProgramMenuStructur
 * passes one of them as the last constructor argument of each MenuStructure it builds, next to the
 * shared DefaultMenuNames used for the root, Programm, Bearbeiten, Hilfe, separators and Beenden.
 */
package de.solvolia.sla.client.andi.main.menu;

public enum ProgramMenuNames {
        Einstellungen, 
        Antragsdaten, Extras, Drucken, DruckenVordrucke, WeitereDokumente, DruckenVordruckeAUM, DruckenSchlagkarteiAUM, Mandantenauswahl, Sammelantrag, Flaechenbearbeitung, Speichern, Datenimport, DownloadAntragsdaten, Fehlerpruefung, Abgabe, Datenexport, Betriebsspiegel, FlikLadenInternet, FeatureFinder, VorbewirtschafterLadenDvd, WfsDienst, FlaechenExport, ShowZidUrl, ResetProjectfile, ResetProjectfileOnline, ResetProjectfileNoWfs, ResetProjectfileOffline, Versioncheck, PdfGrafikA3, PdfGrafikA4, PdfBetriebsspiegel, PdfBetriebsspiegelMitSammelantragUndAnlagen, PdfBetriebsspiegelMitSammelantrag, PdfEler, PdfAnlage1a, PdfAnlage1b, PdfAnlage2, PdfAnlage5, PdfAnlage6, PdfAnlage8, PdfHinweiseErklaerungen, PdfDatenbegleitschein, ProgProperties, HtmlHilfe, AboutBox, SendLogging, ShowFaq, Standardansicht, Datensicherung, Datenwiederherstellung
    
}
