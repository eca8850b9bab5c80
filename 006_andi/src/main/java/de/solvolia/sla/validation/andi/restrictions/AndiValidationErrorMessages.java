/*
 * Maps each Andi validation failure to two fixed values: the GuiPanelNames page that holds the
 * affected input and a German label naming that input or stating the problem. A caller picks a
 * constant, reads getPanel to learn which page the error belongs to, and reads getMessage for the
 * text to show. The private constructor sets both values once per constant during enum
 * initialization, and afterwards they are only read through the two getters. Constants are listed
 * roughly page by page, from SEITE01 through SEITE07, with two SEITE05 entries placed inside the
 * SEITE01 eco block.
 */
package de.solvolia.sla.validation.andi.restrictions;

import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;

/**
 * Declaration order decides ordinal() and the order of values(), so inserting a constant in the
 * middle shifts the ordinal of every later one. Renaming a constant changes name() and makes
 * valueOf fail for the old name.
 */
public enum AndiValidationErrorMessages {
    /**
     * The ABW_ANSCHRIFT group has one entry labelled with the deviating address as a whole,
     * followed by one entry per address field.
     */
    ABW_ANSCHRIFT_JN(GuiPanelNames.SEITE01, "abweichende Anschrift"),
    ABW_ANSCHRIFT_NAME(GuiPanelNames.SEITE01, "Name (abweichende Anschrift)"),
    ABW_ANSCHRIFT_VORNAME(GuiPanelNames.SEITE01, "Vorname (abweichende Anschrift)"),
    ABW_ANSCHRIFT_BEZEICHNUNG(GuiPanelNames.SEITE01, "Bezeichnung (abweichende Anschrift)"),
    /**
     * Each address label carries a parenthesised context. The same field word, such as Ortsteil,
     * therefore appears for several addresses and still reads differently to the user.
     */
    ABW_ANSCHRIFT_ORTSTEIL(GuiPanelNames.SEITE01, "Ortsteil (abweichende Anschrift)"),
    ABW_ANSCHRIFT_STRASSE(GuiPanelNames.SEITE01, "Straße (abweichende Anschrift)"),
    ABW_ANSCHRIFT_HAUSNR(GuiPanelNames.SEITE01, "Hausnummer (abweichende Anschrift)"),
    ABW_ANSCHRIFT_HAUSNR_ZUSATZ(GuiPanelNames.SEITE01, "Hausnummer-Zusatz (abweichende Anschrift)"),
    ABW_ANSCHRIFT_POSTFACH(GuiPanelNames.SEITE01, "Postfach (abweichende Anschrift)"),
    ABW_ANSCHRIFT_NATION(GuiPanelNames.SEITE01, "Nation (abweichende Anschrift)"),
    ABW_ANSCHRIFT_PLZ(GuiPanelNames.SEITE01, "PLZ (abweichende Anschrift)"),
    ABW_ANSCHRIFT_ORT(GuiPanelNames.SEITE01, "Ort (abweichende Anschrift)"),
    UNTERNEHMEN_BEZEICHNUNG(GuiPanelNames.SEITE01, "Bezeichnung (Unternehmenssitz)"),
    UNTERNEHMEN_ORTSTEIL(GuiPanelNames.SEITE01, "Ortsteil (Unternehmenssitz)"),
    UNTERNEHMEN_STRASSE(GuiPanelNames.SEITE01, "Strasse (Unternehmenssitz)"),
    /**
     * Contact fields carry plain labels with no context suffix, since each occurs only once in
     * this list.
     */
    TELEFON(GuiPanelNames.SEITE01, "Telefonnummer"),
    TELEFAX(GuiPanelNames.SEITE01, "Telefaxnummer"),
    EMAIL(GuiPanelNames.SEITE01, "E-Mail"),
    MOBIL(GuiPanelNames.SEITE01, "Mobil"),
    /**
     * The two bank blocks use the same field words. The second set is marked ABW_ in its name and
     * "(abw. Bank)" in its label, and ABW_BANKVERBINDUNG heads it with the label for the deviating
     * account as a whole.
     */
    KTO(GuiPanelNames.SEITE01, "Kontonummer"),
    BLZ(GuiPanelNames.SEITE01, "BLZ"),
    BANKNAME(GuiPanelNames.SEITE01, "Bankname"),
    IBAN(GuiPanelNames.SEITE01, "IBAN"),
    BIC(GuiPanelNames.SEITE01, "BIC"),    
    ABW_BANKVERBINDUNG(GuiPanelNames.SEITE01, "abweichende Bankverbindung"),
    ABW_KTO(GuiPanelNames.SEITE01, "Kontonummer (abw. Bank)"),
    ABW_BLZ(GuiPanelNames.SEITE01, "BLZ (abw. Bank)"),
    ABW_BANKNAME(GuiPanelNames.SEITE01, "Bankname (abw. Bank)"),
    ABW_IBAN(GuiPanelNames.SEITE01, "IBAN (abw. Bank)"),
    ABW_BIC(GuiPanelNames.SEITE01, "BIC (abw. Bank)"),
    FINANZAMT_BEZ(GuiPanelNames.SEITE01, "FinanzamtBez"),
    FINANZ_NUMMER(GuiPanelNames.SEITE01, "Finanzamt-Nr."),
	/**
	 * In the power-of-attorney group, the _JN and LIEGT_VOR/LIEGT_BEI entries carry yes/no labels.
	 * VOLLMACHT_NAME through VOLLMACHT_ORTSTEIL name single address fields, and
	 * VOLLMACHT_GUELTIG_BIS/AB name the two validity dates.
	 */
	VOLLMACHT_ERTEILT_JN(GuiPanelNames.SEITE01, "Vollmacht erteilt"),
    VOLLMACHT_NAME(GuiPanelNames.SEITE01, "Vollmacht Name/Bezeichnung"),
    VOLLMACHT_VORNAME(GuiPanelNames.SEITE01, "Vollmacht Vorname"),
    VOLLMACHT_STRASSE(GuiPanelNames.SEITE01, "Vollmacht Straße"),
    VOLLMACHT_STRASSE_NR(GuiPanelNames.SEITE01, "Vollmacht Hausnummer"),
    VOLLMACHT_ZUSATZ(GuiPanelNames.SEITE01, "Vollmacht Zusatz"),
    VOLLMACHT_NATION(GuiPanelNames.SEITE01, "Vollmacht Nation"),
    VOLLMACHT_PLZ(GuiPanelNames.SEITE01, "Vollmacht PLZ"),
    VOLLMACHT_ORT(GuiPanelNames.SEITE01, "Vollmacht Ort"),
    VOLLMACHT_ORTSTEIL(GuiPanelNames.SEITE01, "Vollmacht Ortsteil"),
    /**
     * Unlike most entries, this label is a complete sentence saying a power of attorney must be
     * selected. It reads as a full error on its own, as does REGNR_AUSSERHALB_NDS further down.
     */
    VOLLMACHT(GuiPanelNames.SEITE01, "Vollmacht muss ausgewählt werden"),
    VOLLMACHT_LIEGT_VOR_JN(GuiPanelNames.SEITE01, "Vollmacht liegt vor"),
    VOLLMACHT_LIEGT_BEI_JN(GuiPanelNames.SEITE01, "Vollmacht liegt bei"),
    EINGESCHR_VOLLMACHT_LIEGT_VOR_JN(GuiPanelNames.SEITE01, "eingeschränkte Vollmacht liegt vor"),
    EINGESCHR_VOLLMACHT_LIEGT_BEI_JN(GuiPanelNames.SEITE01, "eingeschränkte Vollmacht liegt bei"),
    VOLLMACHT_GUELTIG_BIS(GuiPanelNames.SEITE01, "Gültigkeitsdatum Vollmacht"),
    VOLLMACHT_GUELTIG_AB(GuiPanelNames.SEITE01, "Gültigkeitsdatum Vollmacht (gültig ab)"),
    ANGABEN_ZUR_PERSON(GuiPanelNames.SEITE01, "Angaben zur Person"),
    GEBURTSDATUM(GuiPanelNames.SEITE01, "Geburtsdatum"),
    PLZ(GuiPanelNames.SEITE01, "Postleitzahl"),
    GEBURTSORT(GuiPanelNames.SEITE01, "Geburtsort"),
    GESCHLECHT(GuiPanelNames.SEITE01, "Geschlecht"),
    RECHTSFORM(GuiPanelNames.SEITE01, "Rechtsform"),
    ERWERB(GuiPanelNames.SEITE01, "Haupterwerb/Nebenerwerb"),
    SONSTIGE_UNTERNEMNSFORM(GuiPanelNames.SEITE01, "Sonstige Unternehmensform"),
    GRUENDUNGSDATUM(GuiPanelNames.SEITE01, "Gründungsdatum"),
    GRUENDUNGSORT(GuiPanelNames.SEITE01, "Gründungsort"),
    VOLLMACHT_GEGENSEITIG(GuiPanelNames.SEITE01, "Gegenseitige Vollmacht"),
    /**
     * Three entries cover the municipality: whether it is a Samt- or Mitgliedsgemeinde under NGO,
     * which of the two it is, and the Samtgemeinde name.
     */
    GEMEINDENGO(GuiPanelNames.SEITE01, "Samt-/Mitgliedsgemeinde gemäß NGO"),
    SAMTODERMITGLIED(GuiPanelNames.SEITE01, "Samtgemeinde oder Mitgliedsgemeinde"),
    SAMTGEMEINDENAME(GuiPanelNames.SEITE01, "Samtgemeindename"),
    WEITERE_BETRIEBSSTAETTE_JN(GuiPanelNames.SEITE01, "weitere Registriernummern/Betriebsstätten"),
    WEITERE_BETRIEBSSTAETTEN_AKTUELL_JN(GuiPanelNames.SEITE01, "weitere Registriernummern/Betriebsstätten vollständig und aktuell"),
    WEITERE_HAUPTSITZ_NDS(GuiPanelNames.SEITE01, "Ergänzende Angaben zum Unternehmen"),
    REGNR_AUSSERHALB_NDS(GuiPanelNames.SEITE01, "Registriernummer muss eingegeben werden"),
    DIREKTZAHLUNG_EU_JN(GuiPanelNames.SEITE01, "Zahlungen in anderen EU-Mitgliedstaaten"),
    BETRIEBSART_JN(GuiPanelNames.SEITE01, "Betriebsart"),
    MITGLIED_ERZEUGERORGANISATION_JN(GuiPanelNames.SEITE01, "Mitglied Erzeugerorganisation"),
    STAMMDATENOK_JN(GuiPanelNames.SEITE01, "Unveränderliche Angaben OK"),
    RECHTSFORM_JURISTISCHE_PERS(GuiPanelNames.SEITE01, "Rechtsform besteht ausschließlich aus juristischen Personen"),
    /**
     * The MITGLIED_ entries are one constant per field, not per member. The constant tells which
     * field failed, not which member it belongs to.
     */
    MITGLIED_NAME(GuiPanelNames.SEITE01, "Mitglied Name/Bezeichnung"),
    MITGLIED_VORNAME(GuiPanelNames.SEITE01, "Mitglied Vorname"),
    MITGLIED_STRASSE(GuiPanelNames.SEITE01, "Mitglied Straße"),
    MITGLIED_STRASSE_NR(GuiPanelNames.SEITE01, "Mitglied Hausnummer"),
    MITGLIED_ZUSATZ(GuiPanelNames.SEITE01, "Mitglied Zusatz"),
    MITGLIED_NATION(GuiPanelNames.SEITE01, "Mitglied Nation"),
    MITGLIED_PLZ(GuiPanelNames.SEITE01, "Mitglied PLZ"),
    MITGLIED_ORT(GuiPanelNames.SEITE01, "Mitglied Ort"),
    MITGLIED_ORTSTEIL(GuiPanelNames.SEITE01, "Mitglied Ortsteil"),
    MITGLIED_GEBDATUM(GuiPanelNames.SEITE01, "Mitglied Geburtsdatum"),
    MITGLIED_GEBORT(GuiPanelNames.SEITE01, "Mitglied Geburtsort"),
    /**
     * Member-state entries pair a yes/no entry with the state name and its registration number.
     */
    MITGLIEDSTAAT_JN(GuiPanelNames.SEITE01, "Betriebsleiter in Mitgliedstaat"),
    MITGLIEDSTAAT_NAME(GuiPanelNames.SEITE01, "Mitgliedstaat Name"),
    MITGLIEDSTAAT_REGNR(GuiPanelNames.SEITE01, "Mitgliedstaat Registriernummer"),
    OEKO_BETRIEB_JN(GuiPanelNames.SEITE01, "Betrieb im Sinne der VO (Öko-Betrieb)"),
    OEKO_BETRIEB_VERSICHERUNG_JN(GuiPanelNames.SEITE01, "Versicherung zur Einhaltung der Produktionsvorschriften"),
    OEKO_KONTROLL_NUMMER(GuiPanelNames.SEITE01, "Öko-Kontrollnummer"),
    OEKO_ANFORDERUNG_ERFUELLT(GuiPanelNames.SEITE01, "Anforderung Erfüllt Ja/Nein"),
    OEKO_VERZICHT_GREENING(GuiPanelNames.SEITE01, "Verzicht Greening Ja/Nein"),
    OEKO_AUSZAHLUNG_GREENING(GuiPanelNames.SEITE01, "Zahlung Greeningprämie Ja/Nein"),
    OEKO_ANZEIGE_FRUCHTWECHSEL(GuiPanelNames.SEITE01, "Fruchtwechsel Ja/Nein"),
    /**
     * These two greening exemptions sit among the OEKO_ entries but point to SEITE05. The constant
     * name does not predict the panel; only the first constructor argument does.
     */
    OEKO_GREENING_BEFREIUNG_DIV(GuiPanelNames.SEITE05, "Befreiung Anbaudiversifizierung Ja/Nein"),
    OEKO_GREENING_BEFREIUNG_EINZEL(GuiPanelNames.SEITE05, "Einzelflächen in FFH-, Wasserschutz- oder Vogelschutzgebieten Ja/Nein"),
    /**
     * The AB_ entries use SEITE01BETRIEB, a panel value distinct from SEITE01, so errors here are
     * attributed to that page.
     */
    AB_WEITERE_TAETIGKEIT_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Weitere Tätigkeit Ja/Nein"),
    AB_BETREIBER_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Betreiber Ja/Nein"),
    AB_DIENSTLEISTUNG_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Dienstleistung Ja/Nein"),
    AB_UNTERNEHMEN_VERBUNDEN_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Unternehmen verbunden Ja/Nein"),
    AB_DIREKTZAHLUNG_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Direktzahlung Ja/Nein"),
    AB_DIREKTZAHLUNG_VORJAHR_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Direktzahlung Vorjahr Ja/Nein"),
    AB_ABW_REGNR_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Abweichende Registriernummer Ja/Nein"),
    AB_ABW_REGNR(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Abweichende Registriernummer"),
    AB_AKTIVER_BETRIEBSINHABER_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber Kriterium 3.3"),
    AB_AKTIVER_BETRIEBSINHABER_KRITERIUM_JN(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber Kriterium 3.4"),
	/**
	 * The double underscore is part of the constant name and must be written exactly so in any
	 * reference or valueOf lookup.
	 */
	AB__PFERDE_ANLAGE3(GuiPanelNames.SEITE01BETRIEB, "Aktiver Betriebsinhaber - Pferdehalter Anlage3"),
	/**
	 * SEITE02 holds only these three entries, all of them yes/no choices.
	 */
	TEILNAHME_NAUA3_JN(GuiPanelNames.SEITE02, "Teilnahme an AUM-Maßnahme BV2"),
    TIERHALTUNG_JN(GuiPanelNames.SEITE02, "Tierhaltung Ja/Nein"),
    PFERDEMILCHFLEISCH_JN(GuiPanelNames.SEITE02, "Pferdemilch/-fleisch Ja/Nein"),
    /**
     * All SEITE03 entries are yes/no choices, with labels ending in "Ja/Nein".
     */
    LAGERUNG_TREIBSTOFF_JN(GuiPanelNames.SEITE03, "Lagerstätte Mineralöl /Treibstoffe Ja/Nein"),
    LAGERUNG_PFLANZENSCHUTZ_JN(GuiPanelNames.SEITE03, "Lagerstätte Pflanzenschutzmittel Ja/Nein"),
    KLAERSCHLAMM_VJ_JN(GuiPanelNames.SEITE03, "Klärschlamm Vorjahr Ja/Nein"),
    KLAERSCHLAMM_AJ_JN(GuiPanelNames.SEITE03, "Klärschlamm aktuelles Jahr Ja/Nein"),
    AUFNAHME_WIRTSCHAFTSDUENGER_JN(GuiPanelNames.SEITE03, "Aufnahme Wirtschaftsdünger Ja/Nein"),
    AUFNAHME_WIRTSCHAFTSDUENGER_VJ_JN(GuiPanelNames.SEITE03, "Aufnahme Wirtschaftsdünger Vorjahr Ja/Nein"),
    ORGANISCHER_DUENGER_JN(GuiPanelNames.SEITE03, "Organischer Dünger Ja/Nein"),
    FUTTERMITTEL_JN(GuiPanelNames.SEITE03, "Futtermittel Ja/Nein"),
    TEILNAHME_ZERTIFIZIERUNG_JN(GuiPanelNames.SEITE03, "Teilnahme Zertifizierung Ja/Nein"),
    WASSERENTNAHME_JN(GuiPanelNames.SEITE03, "Wasserentnahme Ja/Nein"),
    DAUERGRUENLAND_UEBERSCHWEMMUNG_JN(GuiPanelNames.SEITE03, "Dauergrünland Überschwemmung Ja/Nein"),
    DAUERGRUENLAND_SCHUTZGEBIET_JN(GuiPanelNames.SEITE03, "Dauergrünland Schutzgebiet Ja/Nein"),
    /**
     * ZA_ABW_REGNR and AB_ABW_REGNR both name a deviating registration number but carry different
     * labels and different panels (SEITE04 versus SEITE01BETRIEB).
     */
    ZA_BETRIEBSINHABER_JN(GuiPanelNames.SEITE04, "Zahlungsansprüche als Betriebsinhaber Ja/Nein"),
    ZA_EMPFANGSBERECHTIGT_JN(GuiPanelNames.SEITE04, "Betriebsprämie erhalten Ja/Nein"),
    ZA_OBERGRENZE_BETRIEBSINHABER_JN(GuiPanelNames.SEITE04, "Zahlungsansprüche aus der Obergrenze als Betriebsinhaber Ja/Nein"),
    ZA_NATIONALE_BETRIEBSINHABER_JN(GuiPanelNames.SEITE04, "Zahlungsansprüche aus der Nationalen Reserve Ja/Nein"),
    ZA_ABW_REGNR(GuiPanelNames.SEITE04, "Abweichende Registriernummer"),
    BASISPRAEMIE_JN(GuiPanelNames.SEITE05, "Basisprämie Ja/Nein"),
    /**
     * The KLEINERZEUGER entries separate unchanged, revoked, inherited and artificial-founding
     * cases; only the inheritance case has a registration-number field.
     */
    KLEINERZEUGER_JN(GuiPanelNames.SEITE05, "Kleinerzeugerregelung unverändert Ja/Nein"),
    KLEINERZEUGER_WIDERRUF_JN(GuiPanelNames.SEITE05, "Kleinerzeugerregelung Widerruf Ja/Nein"),
    KLEINERZEUGER_ERBE_JN(GuiPanelNames.SEITE05, "Kleinerzeugerregelung Erbe Ja/Nein"),
    KLEINERZEUGER_ERBE_REGNR(GuiPanelNames.SEITE05, "Kleinerzeugerregelung Erbe Registriernummer"),
    KLEINERZEUGER_KUENSTLICH_JN(GuiPanelNames.SEITE05, "Kleinerzeugerregelung künstl. Gründung Ja/Nein"),
    UMVERTEILUNG_JN(GuiPanelNames.SEITE05, "Umverteilungsprämie Ja/Nein"),
	UMVERTEILUNG_AUFSPALTUNG_JN(GuiPanelNames.SEITE05, "Umverteilungsprämie Aufspaltung Ja/Nein"),
    JUNGLANDWIRTPRAEMIE_JN(GuiPanelNames.SEITE05, "Junglandwirtprämie Ja/Nein"),
    /**
     * Some young-farmer labels repeat. JUNGLANDWIRT_NAT_REGNR and JUNGLANDWIRT_JUR_REGNR both read
     * "Junglandwirt Registriernummer", and both DATUM entries read "Junglandwirt Datum der
     * Niederlassung". The message text alone cannot tell which constant produced it; compare
     * constants, not strings.
     */
    JUNGLANDWIRT_NAT_REGNR(GuiPanelNames.SEITE05, "Junglandwirt Registriernummer"),
    JUNGLANDWIRT_NAT_DATUM(GuiPanelNames.SEITE05, "Junglandwirt Datum der Niederlassung"),
    JUNGLANDWIRT_JUR_GEBDATUM(GuiPanelNames.SEITE05, "Junglandwirt Geburtsdatum"),
    JUNGLANDWIRT_JUR_GEBORT(GuiPanelNames.SEITE05, "Junglandwirt Geburtsort"),
    JUNGLANDWIRT_JUR_NAME(GuiPanelNames.SEITE05, "Junglandwirt Name"),
    JUNGLANDWIRT_JUR_VORNAME(GuiPanelNames.SEITE05, "Junglandwirt Vorname"),
    JUNGLANDWIRT_JUR_DATUM(GuiPanelNames.SEITE05, "Junglandwirt Datum der Niederlassung"),
    JUNGLANDWIRT_JUR_REGNR(GuiPanelNames.SEITE05, "Junglandwirt Registriernummer"),
    /**
     * The young-farmer address entries carry no NAT or JUR part in their names, so one set of
     * constants serves whichever variant the caller reports.
     */
    JUNGLANDWIRT_ORTSTEIL(GuiPanelNames.SEITE05, "Junglandwirt Ortsteil"),
    JUNGLANDWIRT_STRASSE(GuiPanelNames.SEITE05, "Junglandwirt Straße"),
    JUNGLANDWIRT_HAUSNR(GuiPanelNames.SEITE05, "Junglandwirt Hausnummer"),
    JUNGLANDWIRT_HAUSNR_ZUSATZ(GuiPanelNames.SEITE05, "Junglandwirt Hausnummer-Zusatz"),
    JUNGLANDWIRT_NATION(GuiPanelNames.SEITE05, "Junglandwirt Nation"),
    JUNGLANDWIRT_PLZ(GuiPanelNames.SEITE05, "Junglandwirt PLZ"),
    JUNGLANDWIRT_ORT(GuiPanelNames.SEITE05, "Junglandwirt Ort"),
    STICHTAG_JN(GuiPanelNames.SEITE05, "Stichtag Ja/Nein"),
    /**
     * SORTE and AUSSAATSTAERKE have generic names but hemp-specific labels. Code that builds
     * messages from the name would lose that context.
     */
    HANF_JN(GuiPanelNames.SEITE06, "Hanf Ja/Nein"),
    NEBENKULTUR_JN(GuiPanelNames.SEITE06, "Nebenkultur Ja/Nein"),
    KUP_JN(GuiPanelNames.SEITE06, "Kurzumtriebsplantagen vorhanden Ja/Nein"),
    SORTE(GuiPanelNames.SEITE06, "Hanf Sorte"),
    AUSSAATSTAERKE(GuiPanelNames.SEITE06, "Hanf Aussaatstärke"),
    ERSTAUFFORSTUNG_JN(GuiPanelNames.SEITE06, "Erstaufforstung Ja/Nein"),
    /**
     * SEITE07 is the final panel in this list and holds the remaining support-scheme entries up to
     * the end.
     */
    AUSGLEICHSZULAGE_JN(GuiPanelNames.SEITE07, "Ausgleichszulage Ja/Nein"),
    WEBSITE_ELER_JN(GuiPanelNames.SEITE07, "Publizität/Website Ja/Nein"),
	FREIWILLIGEERKLAERUNG_JN(GuiPanelNames.SEITE07, "Freiwillige Erklärung von Ökobetrieben Ja/Nein"),
	TEILNAHME_AUM_BESTEHEND_JN(GuiPanelNames.SEITE07, "Teilnahme AUM bestehende Verpflichtung Ja/Nein"),
	TEILNAHME_AUM_NEU_JN(GuiPanelNames.SEITE07, "Teilnahme AUM neue Maßnahmen Ja/Nein"),
	UEBERNAHME_AUM_VERPFLICHTUNG_JN(GuiPanelNames.SEITE07, "Übernahme der Verpflichtung Ja/Nein"),
    ERSCHWERNISAUSGLEICH_JN(GuiPanelNames.SEITE07, "Erschwernisausgleich Ja/Nein"),
    MITTEILUNG_ERSCHW_LIEGTBEI_JN(GuiPanelNames.SEITE07, "Mitteilung Erschwernisausgleich liegt bei Ja/Nein"),
    ERSCHWERNIS_ENTSCHAEDIGUNG_JN(GuiPanelNames.SEITE07, "zusätzliche Entschädigung Erschwernisausgleich Ja/Nein"),
    ERSCHWERNIS_EIGENTUM_JN(GuiPanelNames.SEITE07, "Erschwernisausgleich Eigentum Ja/Nein"),
    TRINKWASSERSCHUTZ_JN(GuiPanelNames.SEITE07, "Trinkwasserschutz Ja/Nein"),
    TRINKWASSERSCHUTZ_UEBERMITTLUNG_JN(GuiPanelNames.SEITE07, "Trinkwasserschutz Übermittlung Ja/Nein"),
    /**
     * Animal-welfare entries come in two blocks, payment request and application. Each block has
     * one overall yes/no entry followed by one per measure T1 to T4, ten constants in all.
     */
    TIERWOHL_AUSZAHLUNG_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Auszahlungsantrag Ja/Nein"),
    TIERWOHL_AUSZAHLUNG_T1_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Auszahlungsantrag Maßnahme T1 Ja/Nein"),
    TIERWOHL_AUSZAHLUNG_T2_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Auszahlungsantrag Maßnahme T2 Ja/Nein"),
    TIERWOHL_AUSZAHLUNG_T3_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Auszahlungsantrag Maßnahme T3 Ja/Nein"),
    TIERWOHL_AUSZAHLUNG_T4_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Auszahlungsantrag Maßnahme T4 Ja/Nein"),
    TIERWOHL_ANTRAG_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Antragstellung Ja/Nein"),
    TIERWOHL_ANTRAG_T1_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Antragstellung Maßnahme T1 Ja/Nein"),
    TIERWOHL_ANTRAG_T2_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Antragstellung Maßnahme T2 Ja/Nein"),
    TIERWOHL_ANTRAG_T3_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Antragstellung Maßnahme T3 Ja/Nein"),
    /**
     * The semicolon ends the constant list. A new constant goes before it, comma-separated, and
     * must supply a panel and a label, since the constructor below is the only one.
     */
    TIERWOHL_ANTRAG_T4_JN(GuiPanelNames.SEITE07, "ELER-Tierwohl Antragstellung Maßnahme T4 Ja/Nein");
    
	
	/**
	 * Each constant is one shared instance, so these two values are seen by every caller using it.
	 * Within this enum, only the constructor assigns them.
	 */
	private String _message;
	private GuiPanelNames _panelName;
	
	/**
	 * Returns the second constructor argument unchanged. For example, IBAN yields "IBAN" and
	 * ABW_IBAN yields "IBAN (abw. Bank)".
	 */
	public String getMessage() {
		return _message;
	}
	
	/**
	 * Returns the first constructor argument. For example, KLAERSCHLAMM_VJ_JN yields SEITE03 and
	 * AB_BETREIBER_JN yields SEITE01BETRIEB; every listed constant passes a named GuiPanelNames
	 * value here.
	 */
	public GuiPanelNames getPanel(){
		return _panelName;
	}
	
	/**
	 * Takes the panel first and the label second, as every constant above does. Swapping the two
	 * arguments in a constant would not compile, since their types differ.
	 */
	private AndiValidationErrorMessages(GuiPanelNames panelName, String message) {
		_panelName = panelName;
		_message = message;
	}
}
