package de.solvolia.sla.client.andi.texte;

// This Class is used to identify the links for the context
public enum ContextHelpIDs {

    // Top Level ID's:
    ANDI("andi"), // The whole ANDI Chapter
    /**
     * This key and the one for ANDI above have no section prefix, which marks them as top-level
     * entries rather than field-level ones.
     */
    HILFE("hinweisezurflchenbearbeitung"), // Hinweise zur Flächenbearbeitung
    
    // Menu ID's:
    ALLGEMEINE_HINWEISE("all"), // Allgemeine Hinweise
    SEITE01_ALLGEMEINEANGABEN("sam_allg"), // Allgemeine Angaben    
    /**
     * Unlike the other sam_allg keys, this one contains a capital letter. getText hands it back
     * unchanged, so the case is part of the key.
     */
    SEITE01_ABWEICHENDEANSCHRIFT("sam_allg_Antragstellerpost"),
    // Abweichende Anschrift des/der Antragstellers/in 
    SEITE01_NAMENSZUSATZ("sam_allg_namenszusaetze"), // Namenszusatz   
    SEITE01_KONTAKTUNDBANKDATEN("sam_allg_kontaktundbankdaten"),
    // Kontaktdaten und Bankverbindung:
    SEITE01_TELEFON("sam_allg_telefon"), // Telefon   
    SEITE01_TELEFAX("sam_allg_telefax"), // Telefax   
    SEITE01_EMAIL("sam_allg_email"), // E-Mail  
    SEITE01_MOBIL("sam_allg_mobil"), // Mobil   
    SEITE01_KTO("sam_allg_kontonummer"), // Konto
    SEITE01_BLZ("sam_allg_blz"), // Bankleitzahl   
    SEITE01_BESTAETIGUNGBANK("sam_allg_bestaetigungbank"), // Bestätigung Bank   
    SEITE01_BANKNAME("sam_allg_bank"), // Name der Bank   
    SEITE01_IBAN("sam_allg_iban"), // IBAN   
    SEITE01_BIC("sam_allg_bic"), // BIC  
    
    SEITE01_FINANZAMTBEZ("sam_allg_finanzamt"), // Finanzamtsbezeichnung   
    SEITE01_FINANZAMTNR("sam_allg_finanzamtnr"), // Finanzamtsnummer   
    SEITE01_STEUERNUMMER("sam_allg_steuernummer"), // Steuernummer   
    
    // Massnahmebank:
    SEITE01_MASSNAHMEBANK("sam_allg_abwbankverbindungmassnahmen"),
    // Abweichende Bankverbindung(en) für Fördermaßnahmen 
    SEITE01_MASSNAHMELIST("sam_allg_foerdermassnahmen"), // Fördermaßnahmen   
    SEITE01_MASSNAHMEKONTOINHABER("sam_allg_ggfkontoinhabermassnahmen"),
    // ggf. abweichende(r) Kontoinhaber 
    SEITE01_KONTOINHABER("sam_allg_ggfkontoinhaber"), // ggf. abweichende(r) Kontoinhaber   
    SEITE01_MASSNAHMEKTO("sam_allg_kontonummermassnahmen"), // Konto-Nr.   
    SEITE01_MASSNAHMEBLZ("sam_allg_blzmassnahmen"), // BLZ   
    SEITE01_MASSNAHMEBANKNAME("sam_allg_bankmassnahmen"), // Name der Bank   
    SEITE01_MASSNAHMEIBAN("sam_allg_ibanmassnahmen"), // IBAN   
    SEITE01_MASSNAHMEBIC("sam_allg_bicmassnahmen"), // BIC   
    
    // Uebers. Mitglieder   
    SEITE01_MITGLIEDER_UEBERSICHT("sam_allg_uebersichtmitglieder"),
    // Übersicht der Mitglieder   
    
    // Vollmacht   
    SEITE01_VOLLMACHT("sam_allg_vollmacht"), // Angaben zu Vollmachten    
    SEITE01_VOLLMACHT_NAME("sam_allg_vollmacht_namebezeichnung"),
    // Name/Bezeichnung des Bevollmächtigten   
    SEITE01_VOLLMACHT_VORNAME("sam_allg_vollmacht_vorname"),
    // Vorname des Bevollmächtigten /ggf. Ergänzungen   
    SEITE01_VOLLMACHT_ART("sam_allg_vollmacht_art"), // Art der Bevollmächtigung   
    SEITE01_VOLLMACHT_DATE_VOM("sam_allg_vollmacht_gueltigab"),
    // Gültig von / bis   
    SEITE01_VOLLMACHT_DATE_BIS("sam_allg_vollmacht_gueltigbis"),
    // Gültig von / bis   
    SEITE01_VOLLMACHT_LIEGTVOR_YES_NO("sam_allg_vollmacht_liegtvor"),
    SEITE01_VOLLMACHT_LIEGTBEI_YES_NO("sam_allg_vollmacht_liegtbei"),
    SEITE01_VOLLMACHT_STATUS("sam_allg_vollmacht_status"), // Status   
    SEITE01_VOLLMACHT_LOESCHEN("sam_allg_vollmacht_loeschen"),
    // Löschen   
    SEITE01_VOLLMACHT_VOLLMACHTERTEILTSET("sam_allg_vollmacht_erteilt"),
    // Vollmacht erteilt 
    
    SEITE01_GEBURTSORT("sam_allg_geburtsort"), // Geburtsort / Geburtsname   
    SEITE01_HAUPTERWERB("sam_allg_haupterwerb"), // Haupterwerb   
    SEITE01_NEBENERWERB("sam_allg_nebenerwerb"), // Nebenerwerb   
    SEITE01_GEBURTSDATUM("sam_allg_geburtsdatum"), // Geburtsdatum   
    SEITE01_GESCHLECHT("sam_allg_geschlecht"), // Geschlecht   
    SEITE01_SONSTIGERELER("sam_allg_sonstigerlandbewirtschafter"),
    // Rechtsform juristische Person 
    SEITE01_RECHTSFORM_JURISTISCHE_PERSON("sam_allg_rechtsformjuristischeperson"),
    SEITE01_RECHTSFORM_GRUENDUNGSDATUM("sam_allg_gruendungsdatum"),
    SEITE01_RECHTSFORM_GRUENDUNGSORT("sam_allg_gruendungsort"),
    SEITE01_VOLLMACHTGEGENSEITIG("sam_allg_gegenseitigevollmacht131"),
    // Gegenseitige Vollmachten    
    SEITE01_SAMTGEMEINDE("sam_allg_zusatzangabensamtgemeinde"),
    // Zusatzangaben für Samtgemeinden
    SEITE01_BETRIEBSSTAETTEN("sam_allg_weiterebetriebsstaetten"),
    // Weitere Betriebsstätten 
    SEITE01_BETRIEBSSTAETTEN_STATUS("sam_allg_weiterebetriebsstaetten_status"),
    // Status / ZE Betriebsstätten   
    SEITE01_REGNRAUSSERHALBNDS("sam_allg_hauptsitzniedersachsenbremen"),
    // Hauptsitz außerhalb von Niedersachsen / Bremen   
    // Ergaenzende Angaben zum Unternehmen 
    SEITE01_ERGAENZENDE_ANGABEN_UNTERNEHMEN("sam_allg_ergnzendeangabenunternehmen"),
    // Registriernummer 
    SEITE01_REGNR(
                  "diefrmeinenunserenbetriebssitzauerhalbvonniedersachsenbremengeltenderegistriernummerlautet"),
    SEITE01_DIREKTZAHLUNGEU("sam_allg_zahlungenanderenmitgliedsstaate"),
    // Zahlungen in anderem Mitgliedsstaat 
    SEITE01_OEKOBETRIEB("sam_allg_oekobetrieb"), // Ökobetrieb 
    SEITE01_OEKOKONTROLLNR("sam_allg_oekoidentifikationsnummer"), 
    // Ökokontrollnummer/ggf. ökologische Identifikationsnummer   
    SEITE01_MITGLIEDERZEUGERGEMEINSCHAFT("sam_allg_mitgliederzeugerorganisation"),
    // Mitglied einer Erzeugerorganisation / einer Erzeugergemeinschaft
    SEITE01_AKTIVER_BETRIEBSINHABER("sam_oeko_aktiverbetriebsinhaber"), // Zahlungsobergrenze für aktive Inhaber   
    SEITE01_AKTIVER_BETRIEBSINHABER_BETREIBER("sam_oeko_aktiverbetriebsinhaber_betreibe"),
    // Betreiber von ... 
    SEITE01_AKTIVER_BETRIEBSINHABER_DIREKT_MAX_500("sam_oeko_aktiverbetriebsinhaber_max5000"),
    // maximal 5000 EURO   
    SEITE01_AKTIVER_BETRIEBSINHABER_UEBER_5000_DIREKT_UNTER_38_FLAECHE("sam_oeko_aktiverbetriebsinhaber_abf3_3_3"),
    // max 38 Fläche für ökolog.landw. Inhaber
    
    SEITE01_AKTIVER_BETRIEBSINHABER_FLAECHE("sam_oeko_aktiverbetriebsinhabermehr38ha"),
    SEITE01_AKTIVER_BETRIEBSINHABER_NEGATIVLISTE("sam_oeko_aktiverbetriebsinhaber_abf3_2"),
    SEITE01_BTNINFO_RECHTSFORM("all_rechtsformantragsteller122"), // Info Rechtsform   
    SEITE01_BTNINFO_GBR("all_zusatzangabengbr13"), // Info Zusatzangaben GbR   
    SEITE01_BTNINFO_REGNRAUSSERHALBNDS("all_ergaenzendeangabenunternehmen21"),
    // Ergänzende Angaben zum Unternehmen   
    SEITE01_BTNINFO_BETRIEBSSTAETTE("all_weitereregistriernummern22"),
    // Weitere Betriebsstätten	 
    SEITE01_BTNINFO_OEKOBETRIEB("all_oekobetriebe23"), // Ökobetriebe	   
    SEITE01_BTNINFO_AKTIVER_BETRIEBSINHABER("all_aktiverbetriebsinhaber"),
    //	Aktiver Betriebsinhaber/Zahlungsobergrenze	   
    SEITE02_TIERHALTUNG("sam_tierhaltung"), // Tierhaltung	
    SEITE03_CROSSCOMPLIANCE("sam_cc_angabenimbereichcc"), // Angaben im Bereich Cross-Compliance	 
    SEITE03_LAGERUNGPFLANZENSCHUTZ("sam_cc_lagerstaetten"), // Lagerstätte	 
    SEITE03_KLAERSCHLAMM("sam_cc_klaerschlamm"), // Klärschlamm	   
    SEITE03_AUFNAHMEWIRTSCHAFTSDUENGER("sam_cc_wirtschaftsduenger"),
    // Aufnahme Wirtschaftsdünger	    
    SEITE03_ORGANISCHERDUENGER("sam_cc_organischeduengemittel"),
    // Organische Düngemittel	   
    SEITE03_FUTTERMITTEL("sam_cc_futtermittel"), // Futtermittel	   
    SEITE03_TEILNAHMEZERTIFIZIERUNG("sam_cc_zertifizierungssystem"),
    // Teilnahme Zertifizierungssystem	   
    SEITE03_WASSERENTNAHME("sam_cc_wasserentnahme"), // Wasserentnahme	  

    SEITE03_DAUERGRUENLANDUEBERSCHWEMMUNG("sam_cc_dauergruenlandueberschwemmungsgeb"),
    // Dauergrünland_Überschwemmungsgeb.	   
    SEITE03_DAUERGRUENLANDSCHUTZGEBIET("sam_cc_dauergruenlandschutzgebiete"),
    // Dauergrünland_Schutzgebiete
    
    SEITE03_BTNINFO_ORGANISCHERDUENGER("all_duengemittel"), // Info_Organischer_Dünger	   
    SEITE03_BTNINFO_FUTTERMITTEL("all_futtermittel"), // Info_Futtermittel          
    SEITE04_ZUWEISUNGZAHLUNGSANSPRUECHE("sam_za"), // Zuweisung der ZA
    
    // Zuweisung der ZA allgemein 
    SEITE04_BTNINFO_ZUWEISUNGZAHLUNGSANSPRUECHE("all_zuweisungza"),
    
    SEITE05_BASISPRAEMIE("sam_bp_auszahlungbp"), // Auszahlung bp
    SEITE05_BASISPRAEMIE_ERFUELLUNG_GREENING("sam_bp_erfuellunggreening"),
    SEITE05_BASISPRAEMIE_BEFREIUNG_ANBAUDIVERSIFIZIERUNG("sam_bp_anbaudiversifizierung"),
    SEITE05_BASISPRAEMIE_BEFREIUNG_GREENING("sam_bp_befreiungvomgreening"),
    SEITE05_BASISPRAEMIE_GREENINGPRAEMIE("sam_bp_greeningpraemie"),
    SEITE05_BASISPRAEMIE_UMVERTEILUNGSPRAEMIE("sam_bp_umverteilungspraemie"),
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE("sam_bp_junglandwirte"), // Junglandwirte

    /**
     * The numeric suffixes in these keys match the suffixes in the constant names one to one. A
     * renamed constant does not rename its key.
     */
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_1("sam_bp_junglandwirte_6_4_1"),
    // Junglandwirte / Abf. 6.4.1
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_2("sam_bp_junglandwirte_6_4_2"),
    // Abf. 6_4_2
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3("sam_bp_junglandwirte_6_4_3"),
    // Abf. 6_4_3
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3_1("sam_bp_junglandwirte_6_4_3_1"),
    // Abf. 6_4_3_1
    SEITE05_BASISPRAEMIE_JUNGLANDWIRTE_6_4_3_2("sam_bp_junglandwirte_6_4_3_2"),
    // Abf. 6_4_3_2

    SEITE05_BASISPRAEMIE_KLEINERZEUGER("sam_bp_kleinerzeugerregelung"),
    // Kleinerzeugerregelung
    
    SEITE05_BTNINFO_BETRIEBSPRAEMIE("all_normalfall51"), // Normalfall	   
    SEITE05_BTNINFO_BP_IND_RANGFOLGE("all_betriebsindividuellerangfolge51"),
    // Betriebsindividuelle_Rangfolge	   
    SEITE05_BTNINFO_BESONDEREZA("all_besondereza"), // Besondere_ZA	   
    SEITE05_BTNINFO_PACHTZA("all_pachtza52"), // Pacht_ZA	   
    SEITE05_BTNINFO_BASISPRAEMIE("all_basispraemie"), // Basisprämie	   
    SEITE05_BTNINFO_KLEINERZEUGER("all_kleinerzeugerregelung"),
    // Kleinerzeugerregelung	   
    SEITE05_BTNINFO_STICHTAG("all_erklaerungflaechenutzung53"),
    // Erklärung_Flächennutzung	   
    SEITE05_BTNINFO_NACHWEISFLAECHENNUTZUNG("all_nachweiseflaechenutzung54"),
    // Nachweis_Flächennutzung	 
    SEITE06_UMVERTEILUNG("sam_umverteilung"), // Umverteilungsprämie	
    SEITE06_HANF("sam_hanf"), // Nutzhanf	  
    SEITE06_KUP("sam_kup"), // Kurzumtriebsflächen	 

    SEITE06_BTNINFO_HANF("all_angabenhanf8"), // Angaben_Nutzhanf	  
    SEITE07_TEILNAHME_AUM_NEU("sam_aum_91aumneueverpflichtung"),
    // Teilnahme AUM - Neue Verpflichtungen	
    SEITE07_UEBERNAHME_AUM_VERPFLICHTUNG("sam_aum_92bewirtschafterwechsel"),
    // Übernahme AUM - Bewirtschafterwechsel	
    SEITE07_AUSGLEICHSZULAGE("sam_aum_94ausgleichszulage"), // Ausgleichszulage	 
    SEITE07_ERSCHWERNISAUSGLEICH("sam_aum_93erschwernisausgleich"),
    // Erschwernisausgleich	 
    SEITE07_TRINKWASSERSCHUTZ("sam_aum_95trinkwasserschutz"), // Trinkwasserschutz	
    SEITE07_BTNINFO_AUSGLEICHSZULAGE("all_ausgleichszulage"), // Ausgleichszulage	
    SEITE07_BTNINFO_TEILNAHMEAUM("all_aum_neueverpflichtung"), 	// AUM-Neue Verpflichtung	
    SEITE07_BTNINFO_VERPFLICHTUNG("all_aum_bewirtschafterwechsel"), 	// AUM_Bewirtschafterwechsel	
    SEITE07_BTNINFO_ERSCHWERNISAUSGLEICH("all_aum_erschwernisausgleich"),
    // AUM_Erschwernisausgleich	
    SEITE07_BTNINFO_TRINKWASSERSCHUTZ("all_teilnahmetrinkwasserschutz"), 	// Teilnahme_Trinkwasserschutz	
    SEITE07_BTNINFO_TIERWOHL("all_elertierwohl"), 	// ELER Tierwohl	
    SEITE07_DUENGEVERORDNUNG("sam_aum_freiwilligeerklaerung"),
    SEITE07_TIERWOHL("sam_aum_tierwohl"), 
    SEITE07_FREIW_ERKLAERUNG_OEKO_BETRIEBE("sam_aum_freiwilligeerklaerung_oeko"),
    SEITE08_ERSTAUFFORSTUNG("sam_aum_10erstausforstung"),
    SEITE08_BTNINFO_ERSTAUFFORSTUNG("all_erstaufforstung"),
    ANLAGE01A_GFN("fla_anl1a"), // Anlage 1a
    ANLAGE01A_LFDNR("fla_anl1a_lfdnr"), // Anlage 1a Lfd. Nr. 
    ANLAGE01A_FLIK("fla_anl1a_flik"), // Feldblock-Identifikationsnummer
    /**
     * This key is the same as the one for ANLAGE01A_GROESSEVJ just below, so both the
     * Vorjahresdaten Kulturkode and the Vorjahresfläche open one shared help entry. A key
     * therefore does not name exactly one constant. Code that maps a key back to a constant cannot
     * tell these two apart.
     */
    ANLAGE01A_KULTURKODEVJ("fla_anl1a_vorjahresdaten"),
    // Vorjahresdaten_Kulturkode
    ANLAGE01A_GROESSEVJ("fla_anl1a_vorjahresdaten"), // Vorjahresfläche
    ANLAGE01A_UEBERLAPPUNG("fla_anl1a_ueberlappung"),
    // Überlappung mit angrenzendem Feldblock
    ANLAGE01A_GRUENLANDAJ("fla_anl1a_artdgl"), // Artenmäßige Veränderung (DGL)
    ANLAGE01A_GRUENLANDGROESSE("fla_anl1a_hadgl"),
    // Flächenmäßige Veränderung (DGL)  
    ANLAGE01A_GRUENLANDFEHLERHAFT("fla_anl1a_anlage8"),
    ANLAGE01A_SCHLAGNR("fla_anl1a_schlagnummer"), // Schlagnummer
    ANLAGE01A_SCHLAGBEZEICHNUNG("fla_anl1a_schlagbezeichnung"),
    // Schlagbezeichnung   
    ANLAGE01A_KULTURCODE("fla_anl1a_kulturcode"), // Kulturcode   
    ANLAGE01A_GROESSE("fla_anl1a_groesse"), // Fläche   
    ANLAGE01A_VORJAHRESSKIZZE("fla_anl1a_vorjahresskizzeuebernehmen"),
    // Vorjahresskizze übernehmen
    
    ANLAGE01A_AUM("fla_anl1a_agrarumweltmassnahmen"),
    ANLAGE01A_LE("fla_anl1a_landschaftselemente"), // Schlag mit Landschaftselement
    ANLAGE01A_KAZA("fla_anl1a_kaza"),
    
    ANLAGE01A_PACHT("fla_anl1a_pachtza"),
    // Pacht der Zahlungsansprüche   
    
    ANLAGE01A_FLIKFEHLER("fla_anl1a_anlage5"),
    // Verlinkung zur Anlage 5 (Fehlerhafte FLIK's)
    ANLAGE01A_WASSERWINDEROSIONFEHLERHAFT("fla_anl1a_anlage9"),
    // Verlinkung zur Anlage 9 (Fehlerhafte Wasser - / Winderosion)

    ANLAGE01A_FLAECHE_OEKO("fla_anl1a_flaecheoeko"), // Fläche Öko
    ANLAGE01A_KEINE_ZUWEISUNG_ZA("fla_anl1a_keinezuweisungza"),
    // Keine Zuweisung des Zahlungsanspruchs
    ANLAGE01A_FLAECHENTAUSCH("fla_anl1a_flaechentausch612"),
    // Flächentausch / Standortverlagerung / sonstiger Wechsel
    ANLAGE01A_FLAECHENTAUSCH_REGNR("fla_anl1a_flaechentausch_regnr"),
    // Flächentausch - Abgebender Betrieb
    ANLAGE01A_FLAECHENTAUSCH_SCHLAG_NR("fla_anl1a_flaechentausch_schlagnummer"),
    // Flächentausch - Abgebender Betrieb
    ANLAGE01A_ABFRAGE_6_1_3("fla_anl1a_abfrage613"), // Abfrage 6.1.3
    ANLAGE01A_FREIWILLIGE_ANGABE("fla_anl1a_freiwilligeangabe"),
    // Freiwillige Angabe   

    // Quick Buttons   
    ANLAGE01A_NEUER_SCHLAG("Neuer_Schlag_Anlage1a"),
    ANLAGE01A_NEUER_FLIK("Neuer_Flik_Anlage1a"),
    ANLAGE01A_ZEILE_LOESCHEN("Zeile_loeschen_Anlage1a"),
    ANLAGE01A_GEOMETRIEABWEICHUNG("fla_anl1a_geometrieabweichung"),
    ANLAGE01B_LE("fla_anl1b"), // Anlage 1b
    /**
     * LFDNR, FLIK, SCHLAGNR and SCHLAGBEZEICHNUNG of Anlage 1b all carry the key
     * fla_anl1b_lfdnrflik, so these four fields show the same help entry. Changing the key on one
     * of them splits it off from the rest. Changing it on all four moves the whole group to a new
     * entry.
     */
    ANLAGE01B_LFDNR("fla_anl1b_lfdnrflik"), // Anlage 1b Lfdnr
    ANLAGE01B_FLIK("fla_anl1b_lfdnrflik"), // Feldblock
    ANLAGE01B_SCHLAGNR("fla_anl1b_lfdnrflik"), // Schlagnummer
    ANLAGE01B_SCHLAGBEZEICHNUNG("fla_anl1b_lfdnrflik"),
    ANLAGE01B_NRLE("fla_anl1b_nrle"), // Nr. LE
    ANLAGE01B_FLEK("fla_anl1b_flek"), // FLEK 
    ANLAGE01B_GROESSEVJ("fla_anl1b_groessevorjahr"), // Größe Vorjahr
    ANLAGE01B_UEBERLAPPUNG("fla_anl1b_ueberlappungLE"),
    // Überlappung mit angrenzendem LE
    ANLAGE01B_GROESSE("fla_anl1b_groesse"), // Größe des LE
    ANLAGE01B_GEOMETRIEABWEICHUNG("fla_anl1b_geometrieabweichung"),
    ANLAGE01B_LETYP("fla_anl1b_typle"), // LE Typ
    ANLAGE01B_FLEKFEHLER("fla_anl1b_anlage6"),
    // Verlinkung zur Anlage 6 (FLEK Fehler)
    ANLAGE01B_OEKO_VORRANGFLAECHE("fla_anl1b_oekovorrangflaeche"),
    // Hinweise zu Ökologischen Vorrangflächen
    ANLAGE01B_KAZA("fla_anl1b_kaza"), // Schlag mit Kleinstrukturzuschlag
    ANLAGE01B_FLAECHENTAUSCH("fla_anl1b_flaechentausch"),
    // Flächentausch - Abgebender Betrieb   
    
    // Quick Buttons
    ANLAGE01B_NEUER_FLIK("Neuer_Flik_Anlage1b"),
    ANLAGE01B_ZEILE_LQESCHEN("Zeile_loeschen_Anlage1b"),
    ANLAGE02_AUM("fla_anl2"), // Anlage 2 (AUM)
    ANLAGE02_LFDNR("fla_anl2_lfdnrgfn"), // Anlage 2 - Angaben zur geförderten Fläche - Lfd. Nr. GFN
    ANLAGE02_SCHLAGNR("fla_anl2_schlagnr"), // Schlagnr.
    ANLAGE02_SCHLAGBEZEICHNUNG("fla_anl2_schlagbezeichnung"),
    ANLAGE02_SCHLAGGROESSE("fla_anl2_grossegfn"), // Schlaggröße GFN
    ANLAGE02_KULTURCODE("fla_anl2_kulturcodegfn"), // Kulturcode GFN
    ANLAGE02_GROESSEVJ("fla_anl2_groessevorjahraum"),
    // größe Vorjahr für AUM - Anlage 2 - Angaben zur geförderten Fläche
    ANLAGE02_TEILSCHLAGBEZEICHNUNG("fla_anl2_teilschlagbezeichnung"),
    // Anlage 2 - Angaben zur geförderten Fläche Teilschlagbezeichnung
    ANLAGE02_GROESSE("fla_anl2_beantragteflaeche"),
    // Beantragte Fläche
    
    ANLAGE02_VORJAHRESSKIZZE("fla_anl2_vorjahresskizzeuebernehmen"),
    // Anlage 2 - Vorjahresskizze Übernehmen   
    
    ANLAGE02_BASISPRAEMIE("fla_anl2_basispraemie"),
    // Anlage 2 - Basisprämie

    ANLAGE02_BODENART("fla_anl2_bodenart"),
    // Anlage 2 - Bodenart
    
    ANLAGE02_SCHUTZGEBIETSNR("fla_anl2_schutzgebietsnummer"),
    // Schutzgebietsflächen oder in Rohstoffgewinnungsgebieten   
    
    ANLAGE02_FOERDERMASSNAHME("fla_anl2_foerdermassnahme"),
    // Anlage 2 - Fördermaßnahme
    
    ANLAGE02_OEVF("fla_anl2_oevf"),
    
    ANLAGE02_OEVF_ZUSATZ("fla_anl2_zusatzangabenoevf"), 
    ANLAGE02_OEVF_ANGRENZENDER_SCHLAG("fla_anl2_angrenzendeschlagnr"), 
   
    ANLAGE02_OEFFENTLICHE_HAND("fla_anl2_oeffentlichehand"),
    // (Anlage 2 - Ist diese Fläche für Oeko - Mass. durch eine öffentliche Hand bestimmt?)

    ANLAGE02_STIFTUNGEN("fla_anl2_stiftungen"),
    // (Anlage 2 - Ist diese Fläche für Oeko - Mass. durch eine Stiftung bestimmt?)

    ANLAGE02_NEUER_TEILSCHLAG("fla_anl2_neuerteilschlag"),

    /**
     * ANLAGE02_ADDFART further down carries this same key, so both constants open the same help
     * entry. Reverse lookup by key is ambiguous here, as it is for the other shared keys.
     */
    ANLAGE02_NEUE_FOERDERMASSNAHME("fla_anl2_neuefoerdermassnahme"),
    /**
     * This key contains a non-ASCII letter. It only matches if it keeps that exact character on
     * every path where the key is stored or compared.
     */
    ANLAGE02_ZEILE_LOESCHEN("fla_anl2_zeilelöschen"),
    ANLAGE02_ADDFART("fla_anl2_neuefoerdermassnahme"),
    ANLAGE03_ZA("fla_anl3"), // Anlage 3 (ZA)
    ANLAGE04_PACHTZA("fla_anl4"), // Anlage 4 (Pacht der ZA)

    // Anlage 4
    ANLAGE04_LFDNR("fla_anl4_laufendenummer"), // Laufende Nummer
    ANLAGE04_FLAECHE("fla_anl4_flaeche"), // Fläche
    ANLAGE04_ANZAHLZA("fla_anl4_anzahlgepachteterza"), // Anzahl gepachteter ZA
    ANLAGE04_REGISTRIERNUMMER("fla_anl4_registriernummer"),
    // Registriernummer
    ANLAGE04_NACHNAME("fla_anl4_nachname"), // Nachname
    ANLAGE04_VORNAME("fla_anl4_vorname"), // Vorname
    ANLAGE04_ORTSTEIL("fla_anl4_ortsteil"), // Ortsteil
    ANLAGE04_STRASSE("fla_anl4_strasse"), // Straße
    ANLAGE04_PLZ("fla_anl4_plz"), // PLZ
    ANLAGE04_ORT("fla_anl4_ort"), 
    ANLAGE05_FLIKFEHLER("fla_anl5"), // (Anlage 5)
    /**
     * This key has no fla_anl5 prefix, even though the constant sits in the Anlage 5 group.
     */
    ANLAGE05_ICONLUPE("feldblockhinweisskizzezeichnen"),
    ANLAGE05_LFDNR("fla_anl5_laufendenrgfn"), // Anlage 5 - Lfd. Nr. GFN
    ANLAGE05_FLIK("fla_anl5_flik"), // Anlage 5 - FLIK
    ANLAGE05_SCHLAGNR("fla_anl5_schlagnummer"), // Schlagnummer
    ANLAGE05_FEHLERART("fla_anl5_fehlerart"), // Anlage 5 Fehlerart
    ANLAGE05_BEMERKUNGEN("fla_anl5_bemerkungen"), // Anlage 5 Bemerkungen
    /**
     * Anlage 6 and Anlage 8 each point their ATTRIBUTE constant at a lfdnrflik key of their own,
     * kept apart from the shared Anlage 1b key.
     */
    ANLAGE06_FLEKFEHLER("fla_anl6"), // (Anlage 6)
    
    // Anlage 6 - Daten zum Landschaftselement
    ANLAGE06_ATTRIBUTE("fla_anl6_lfdnrflik"), // Lfd. Nr. FLIK

    ANLAGE06_FEHLERART("fla_anl6_fehlerartle"),
    // Anlage 6 - Fehlerart LE
    ANLAGE06_BEMERKUNGEN("fla_anl6_bemerkungen"), // Bemerkungen

    ANLAGE08_GRUENLANDFEHLER("fla_anl8"), // (Anlage 8)
    
    //  Anlage 8
    ANLAGE08_ATTRIBUTE("fla_anl8_lfdnrflik"), // Lfd. Nr. FLIK
    ANLAGE08_GRUENLANDAJ_AJ("fla_anl8_gruenlandartjahr"),
    // Grünland Artenmässige Veränderung
    ANLAGE08_GRUENLANDGROESSE_AJ("fla_anl8_groessegruenland"),
    
    ANLAGE08_FEHLERART("fla_anl8_fehlerartdgl"), // Anlage 8 Fehlerart
    ANLAGE08_BEMERKUNGEN("fla_anl8_bemerkungen"), 
    ACTION_ABGABE("kur_antragsabgabe"), // Antragsabgabe
    ACTION_DATENIMPORT("kur_extras_datenimport"), // Menu Extras: Datenimport
    ACTION_ANTRAGSDATEN_DOWNLOAD("kur_extras_neuantragstellung"),
    // Neuantragstellung aus dem ZID
    ACTION_PROGPROPERTIES("kur_technisch_programmeinstellungen"), // Menu »Technisch: Einstellungen vornehmen«
    ACTION_SENDLOGGING("kur_technisch_fehlerberichtsenden"),
    // Menu »Technisch: Fehlerbericht senden«
    ACTION_DATENBEGLEITSCHEIN("kur_drucken_datenbegleitschein"),
    // Menu »Drucken: Datenbegleitschein drucken«
    ACTION_DATENSICHERUNG("kur_extras_datensicherung"),
    // Menu Extras: Datensicherung
    ACTION_ANTRAGSDATEN_KOPIEREN("kur_extras_kopieren"),
    // Menu »Extras: Antragsdaten kopieren«
    ACTION_BETRIEBSSPIEGEL("kur_betriebsspiegel"), // Menu Extras: Betriebsspiegel   
    /**
     * Several Extras keys below contain capital letters, such as FB, CD, WMS and WFS. They are
     * passed on as written.
     */
    ACTION_FELBLOCKDOWNLOAD("kur_extras_FBInternetnachladen"),
    ACTION_FELBLOCKFROMCD("kur_extras_FBCDnachladen"),
    ACTION_VORBEWIRTSCHAFTERVONCD("kur_extras_FBVorbewirtschafternachladen"),
    ACTION_WMSDIENSTNDS("kur_extras_WMS"), // WMS
    ACTION_WMSDIENSTLBEG("kur_extras_erosionsgefaehrdung"),
    ACTION_WFSDIENST("kur_extras_WFS"), // WFS
    ACTION_REFERENZFLAECHE_FINDEN("kur_extras_ReferenzflaechenFinden"),
    ACTION_FLAECHENEXPORT("kur_extras_flaechenexport"),
    // Menu »Extras: Flächenexport«
    ACTION_FEHLERPRUEFUNG("kur_uebergreifendefehlerpruefung"),
    // Menu »Übergreifende Fehlerprüfung«
    ACTION_ZIDURL("kur_extras_zakonto"), // Menu »Extras: ZA Konto«
    ACTION_PDFGRAFIK("kur_drucken_feldblockkartenanzeigen"),
    // Menu »Drucken: Feldblockkarten anzeigen/ausdrucken«   
    ACTION_PDFVORDRUCKE("kur_drucken_weiterevordrucke"),
    // Menu »Drucken: Weitere Vordrucke drucken«   
    ACTION_PDFVORJAHRESDATEN("kur_drucken_vorjahresdokumenteanzeigen"),
    // Menu »Drucken: Vorjahresdokumente anzeigen«   
    ACTION_DATENWIEDERHERSTELLEN("kur_extras_datenwiederherstellen"),
    ACTION_PROJEKTDATEI_ZURUECKSETZEN("kur_extras_projektdateizuruecksetzen"),
    /**
     * This key uses the kur_drucken prefix, while the similarly named ACTION_DATENWIEDERHERSTELLEN
     * above uses kur_extras. The two constants lead to different entries.
     */
    ACTION_DATEN_WIEDERHERSTELLEN("kur_drucken_datenwiederherstellen"),
    ACTION_HINWEISE_ANTRAGSVERFAHREN("kur_drucken_hinweiseantragsverfahren"),
    ACTION_UNTERLAGEN_ELER("kur_drucken_unterlageneler"),
    
    // Werkzeugleiste:
    GRAFIK_ASSIGN_FELDBLOCK("gra_flikzuweisen"),
    GRAFIK_ASSIGN_LANDSCHAFTSELEMENT("gra_flekzuweisen"),
    GRAFIK_ASSUME_FB_FOR_GFN_SCHLAG("gra_feldblockumrissuebernehmen"),
    GRAFIK_ASSUME_GFN_SCHLAG_FOR_AUM_SCHLAG(
                            "gra_gfnschlagskizzeuebernehmen"),
    GRAFIK_DIGITIZE_AUM_SCHLAG("gra_aumschlagskizzezeichnen"),
    GRAFIK_DIGITIZE_GFN_SCHLAG("gra_gfnschlagskizzezeichnen"),
    /**
     * GRAFIK__CREATE_FELDBLOCK_HINWEIS carries this same key, so the two tools share one help
     * entry. A new key for one of them has to be set there alone.
     */
    GRAFIK_DIGITIZE_FELDBLOCK_HINWEIS("gra_fbhinweisskizzezeichnen"),
    GRAFIK_DIGITIZE_LANDSCHAFTSELEMENT_HINWEIS("gra_lehinweispunktzeichnen"),
    GRAFIK_DRUCKEN_KARTENAUSSCHNITT("gra_kartenausschnittdrucken"),
    GRAFIK_B_GEOMETRIE_LOESCHEN("gra_skizzeloeschen"),
    GRAFIK__INFO("gra_sachdatenanzeigen"),
    GRAFIK__MEASURE_AREA("gra_flaechenmessen"),
    GRAFIK__MEASURE_DISTANCE("gra_streckenmessen"),
    GRAFIK__MODIFY_AUM_SCHLAG("gra_aumschlagskizzebearbeiten"),
    GRAFIK__MODIFY_GFN_SCHLAG("gra_gfnschlagskizzebearbeiten"),
    GRAFIK__MODIFY_FELDBLOCK_HINWEIS(
                             "gra_fbhinweissskizzebearbeiten"),
    GRAFIK__QUICK_INFO("gra_sachdatenschnellinfo"),
    GRAFIK__SELEKTION("gra_auswahlvonflaechen"),
    GRAFIK__STOP_EDIT("gra_bearbeitungbeenden"),
    GRAFIK__SUCHE("gra_suchen"),
    GRAFIK__ZOOM_GESAMTANSICHT("gra_gesamtansicht"),
    GRAFIK__ZOOM_LUPE_REINZOOMEN("gra_vergroessern"),
    GRAFIK__ZOOM_LUPE_RAUSZOOMEN("gra_verkleinern"),
    GRAFIK__ZOOM_VERSCHIEBEN("gra_bildausschnittverschieben"),
    GRAFIK__ZOOM_UNDO("gra_bildzurueck"),
    GRAFIK__ZOOM_REDO("gra_bildvor"),
    GRAFIK__WERKZEUGLEISTE("gra_benutzeroberflaeche"),
    GRAFIK__GEBIETSKULISSENVERSCHNEIDUNG(
                     "gra_gebietskulissenverschneidung"),
    GRAFIK__LE_SCHLAG_SKIZZE_ZEICHNEN("gra_leschlagskizzezeichnen"),
    GRAFIK__LE_UMRISS_UEBERNEHMEN("gra_leumrissuebernehmen"),
    GRAFIK__LE_SKIZZE_BEARBEITEN("gra_leskizzebearbeiten"),
    /**
     * This key is the same as the one for GRAFIK_DIGITIZE_FELDBLOCK_HINWEIS above, so both
     * constants lead to the same help entry.
     */
    GRAFIK__CREATE_FELDBLOCK_HINWEIS(
                              "gra_fbhinweisskizzezeichnen"),
    GRAFIK__AUSSCHNEIDEN_SCHLAG("gra_ausschneidenschlaggeometrie"),
    GRAFIK__CREATE_SCHLAG_FESTEBREITE(
                       "gra_erzeugenschlaggeometriefestebreite"),
    GRAFIK__CREATE_SCHLAG_AUSSENGRENZE(
                      "gra_erzeugenschlaggeometrieaussengrenze"),
    GRAFIK__TEILEN("gra_geometrieteilen"),
    GRAFIK_EXTERN_SHAPE_EINBINDEN(
                          "gra_externeshapedateieinbinden"),
    GRAFIK_EXTERN_SHAPE_EINBINDEN_GFN(
                      "gra_gfngeometrieausexternesapedatei"),
    GRAFIK_EXTERN_SHAPE_EINBINDEN_TS(
                       "gra_teilschlagausexternershapedatei"),
    GRAFIK_FB_AUFFUELLEN_GFN("gra_fbmitgfnschlagauffuellen"),
    GRAFIK_GFN_AUFFUELLEN_TS("gra_fbmitteilschlagauffuellen"),
    /**
     * The semicolon ends the constant list, so any new constant goes before it. The field and
     * methods below then apply to that constant as well.
     */
    GRAFIK_VERSCHIEBEN("gra_verschiebengfngeometrie");    
    
    /**
     * Every constant holds one fixed help key, given in its declaration and never changed
     * afterwards. The key is the link into the context help, and the constant name is only the
     * handle used in code. Keys mostly follow the section they belong to: sam_ for the Seiten,
     * fla_anl for the Anlagen, kur_ for menu actions, gra_ for the graphics toolbar, and all_ for
     * the info buttons. A few keys break this pattern, so the key as written, not the prefix, is
     * what counts. The Java compiler enforces unique constant names but not unique keys, and
     * several keys are shared. Adding constants anywhere but at the end shifts ordinal() and the
     * order of values() for every constant after the insertion point.
     */
    final private String _text;
    
    /**
     * Each declaration passes a string literal here, so _text is never null for any constant
     * shown. Enum constructors can only be called from the constant list, which means the set of
     * keys is fixed at compile time.
     */
    private ContextHelpIDs(String text) {
        _text = text;
    }
    
    /**
     * Returns the key exactly as declared, with case, underscores and every character left as they
     * are. Editing a literal above changes what callers receive with no other change needed.
     */
    public String getText() {
        return _text;
    }
}
