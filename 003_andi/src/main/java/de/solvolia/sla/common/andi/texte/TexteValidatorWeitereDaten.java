/*
 * Holds the texts for the WeitereDaten validators, which cover Vollmacht, Ökobetrieb, aktiver
 * Betriebsinhaber, Tauschflächen, the 6.1.3 flag and the company details under 2.1. The constants
 * mix short labels, which name a section or field, with full sentences that explain a failed check
 * and point to form items such as 2.3, 6.1.1 or Anlage 1a. Each constant stores one string;
 * getText returns it raw and format passes it through MessageFormat. Since no text has a
 * placeholder or a single quote, format returns the same string as getText and ignores its
 * arguments.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorWeitereDaten implements MessageEnum
{
   /**
    * Has the same text as TexteValidatorVollmacht.VOLLMACHT but belongs to a different enum type,
    * so the two constants are never equal.
    */
   WeitereDatenValidator0("Vollmacht"),
   WeitereDatenValidator1("Sie haben erklärt, dass es Bevollmächtigte bzw. Vertretungsberechtigte gibt. " +
                          "Bitte erfassen Sie die erforderlichen Angaben oder ändern Sie Ihre Auswahl."),
   WeitereDatenValidator4("Sie haben keinen Bevollmächtigten/Vertretungsberechtigten als aktuell gültig " +
                          "gekennzeichnet oder keinen Bevollmächtigten erfasst. Die Angabe \"Ja\" ist somit " +
                          "nicht plausibel."),
   WeitereDatenValidator5("Ökobetrieb"),
   WeitereDatenValidator6("Sie müssen sich für \"gesamtbetrieblich\" oder ausgewählte \"Einheiten\" entscheiden."),
   WeitereDatenValidator7("Sie müssen mindestens eine Einheitsart auswählen."),
   WeitereDatenValidator8("Aktiver Betriebsinhaber Kriterium 3.3"),
   WeitereDatenValidator8a("Aktiver Betriebsinhaber Kriterium 3.3.3"),
   WeitereDatenValidator8b("Aktiver Betriebsinhaber Kriterium 3.3.3.1"),
   WeitereDatenValidator8c("Aktiver Betriebsinhaber Kriterium 3.3.3.2"),
   WeitereDatenValidator8d("Aktiver Betriebsinhaber Kriterium 3.3.3.3"),
   WeitereDatenValidator9("Aktiver Betriebsinhaber - Tätigkeit"),
   WeitereDatenValidator10("Sie müssen Betreiber oder Erbringer von Dienstleistungen auswählen."),
   /**
    * Entries 11, 12 and 12a word three different rules, which are at least one, exactly one and at
    * most one criterion.
    */
   WeitereDatenValidator11("Sie müssen mind. ein Kriterium auswählen."),
   WeitereDatenValidator12("Sie müssen ein Kriterium auswählen."),
   WeitereDatenValidator12a("Sie dürfen nur ein Kriterium auswählen."),
   WeitereDatenValidator13("Sie müssen mindestens einen Schlag in Anlage 1a als Fläche Ökobetrieb kennzeichnen!"),
   WeitereDatenValidator14("Sie müssen im Sammelantrag unter Punkt 2.3 eine Ökokontrollnummer erfassen, um einen Schlag in Anlage 1a in der Spalte \"Fläche Ökobetrieb\" kennzeichnen zu können!"),
   WeitereDatenValidator15("Sie müssen im Sammelantrag unter Punkt 6.1.1 die Einheit Ackerland, Grünland, "
                           + "Gemüsekulturen und/oder Dauerkultur erfassen, um einen Schlag als Fläche Ökobetrieb kennzeichnen zu können!"),
   /**
    * Entries 15B and 15C cover the two opposite answers at 6.1.1: the whole farm complies, so
    * flags are unnecessary, or it does not comply, so flags are not allowed.
    */
   WeitereDatenValidator15B("Sie haben im Sammelantrag unter Punkt 6.1.1. erklärt, dass Sie die Anforderungen der ökologischen biologischen Landwirtschaft gesamtbetrieblich erfüllen. Eine Zuweisung von ökologischen Flächen ist nicht notwendig. Bitte prüfen Sie Ihre Angaben und entfernen Sie das/die Kennzeichen \"Fläche Ökobetrieb\" in Anlage 1a."),
   WeitereDatenValidator15C("Sie haben im Sammelantrag unter Punkt 6.1.1. erklärt, dass Sie die Anforderungen der ökologischen biologischen Landwirtschaft nicht erfüllen. Eine Zuweisung von ökologischen Flächen ist nicht zulässig. Bitte überprüfen Sie Ihre Angaben!"),
   WeitereDatenValidator16("Sie müssen im Sammelantrag unter Punkt 2.3 angeben, dass es sich bei Ihrem Betrieb um einen Ökobetrieb handelt, um einen Schlag in Anlage 1a in der Spalte \"Fläche Ökobetrieb\" kennzeichnen zu können!"),
   WeitereDatenValidator17("Tauschflächen"),
   /**
    * Entries 18 and 19 mirror each other: one covers flags in Anlage 1a without "Ja" at 6.1.2, and
    * the other covers "Ja" without any flags.
    */
   WeitereDatenValidator18("Sie haben in Anlage 1a angegeben, dass Sie Tauschflächen gem. Abfrage 6.1.2 besitzen. " +
                           "Sie müssen daher die Abfrage im Sammelantrag zu Teilziffer 6.1.2 " +
                           "Befreiung von der Anbaudiversifizierung (Flächentausch) mit \"Ja\" beantworten."),
   WeitereDatenValidator19("Sie haben im Sammelantrag angegeben, dass Sie Tauschflächen gem. Abfrage 6.1.2 " +
                           "besitzen. Sie müssen die entsprechenden Flächen in Anlage 1a in der Spalte Flächentausch kennzeichnen."),
   WeitereDatenValidator20("Aktiver Betriebsinhaber - Betreiber"),
   WeitereDatenValidator21("Sie müssen eine Auswahl als Betreiber vornehmen."),
   WeitereDatenValidator22("Aktiver Betriebsinhaber - Erbringer von Dienstleistungen"),
   WeitereDatenValidator23("Sie müssen eine Auswahl als Erbringer von Dienstleistungen vornehmen."),
   WeitereDatenValidator24("Aktiver Betriebsinhaber / Betrag Direktzahlungen"),
   /**
    * The amount limit is literal text, so a changed limit has to be edited here by hand.
    */
   WeitereDatenValidator25("Der Betrag darf € 5.000,00 nicht überschreiten."),
   WeitereDatenValidator26("Sie haben unter 2.3 angegeben, dass Sie Ihren Betrieb nicht im Sinne der VO (EG) Nr. " +
                           "834/2007 bewirtschaften. Eine automatische Erfüllung des Greening durch Ökobetriebe ist " +
                           "nur möglich, wenn ein Betrieb im Sinne der VO (EG) Nr. 834/2007 bewirtschaftet wird. " +
                           "Bitte prüfen Sie Ihre Angaben."),
   WeitereDatenValidator27("Angabe gem. 6.1.3"),
   /**
    * Entries 28 and 29 form the same mirrored pair for 6.1.3 as entries 18 and 19 do for 6.1.2.
    */
   WeitereDatenValidator28("Sie haben im Sammelantrag angegeben, dass Sie Schläge gem. Abfrage " +
                           "6.1.3 besitzen. Sie müssen die entsprechenden Flächen in Anlage 1a " +
                           "in der Spalte \"Angabe gem. 6.1.3\" kennzeichnen."),
   WeitereDatenValidator29("Sie haben in Anlage 1a angegeben, dass Sie Schläge gem. Abfrage 6.1.3 besitzen. Sie müssen daher die " +
                           "Abfrage im Sammelantrag zu Teilziffer 6.1.3 \"Bewirtschaftung von Einzelflächen in FFH-," +
                           " Wasserschutz- oder Vogelschutzgebieten mit Sonderauflagen\" mit \"Ja\" beantworten."),
   WeitereDatenValidator30("Fruchtwechsel"),
   WeitereDatenValidator33("Anforderung Erfüllt Ja/Nein"),
   WeitereDatenValidator34("Ökobetrieb - für folgende Einheiten"),
   /**
    * Entries 35 and 37 are opposites: entry 35 covers a whole-farm answer at 2.3 with only partial
    * units chosen, and entry 37 covers the reverse.
    */
   WeitereDatenValidator35("Sie haben unter 2.3 angegeben, dass Ihre gesamte betriebliche Produktion den "
                           + "Vorschriften der VO (EG) Nr. 834/2007 genügt. Die Erfüllung der ökologischen "
                           + "biologischen Landwirtschaft nur für Teilbereiche ist deshalb unzulässig. "
                           + "Bitte prüfen Sie Ihre Angaben"),
   WeitereDatenValidator36("Ökobetrieb - gesamtbetrieblich"),
   WeitereDatenValidator37("Sie haben unter 2.3 angegeben, dass Ihre gesamte betriebliche Produktion "
                           + "nicht den Vorschriften der VO (EG) Nr. 834/2007 genügt. Die "
                           + "gesamtbetriebliche Erfüllung der ökologischen biologischen Landwirtschaft "
                           + "ist deshalb unzulässig. Bitte prüfen Sie Ihre Angaben."),
   WeitereDatenValidator38("Ein/e Bevollmächtigte/r bzw. Vertretungsbrechtigte/r entspricht dem/r Antragsteller/in." +
                           " Bitte löschen Sie diese/n Bevollmächtigte/n bzw. Vertretungsberechtigte/n " +
                           "aus der Liste mit der Funktion \"Spalte löschen\" am Ende der Zeile " +
                           "oder ändern Sie Ihre Angaben."),
   WeitereDatenValidator39("Sie müssen Anlage 3 wählen."),
   WeitereDatenValidator40("Ergänzende Angaben zum Unternehmen"),
   WeitereDatenValidator41("Sie müssen eine Auswahl unter 2.1.1 vornehmen."),
   WeitereDatenValidator42("Sie müssen mindestens ein Bundesland auswählen."),
   WeitereDatenValidator43("Sie müssen eine Auswahl unter 2.1.2 vornehmen."),
   /**
    * Entry 44 labels the check, and entries 45 and 46 split the 2.1.2 choices by whether the farm
    * is in Niedersachsen.
    */
   WeitereDatenValidator44("Hauptsitz außerhalb Niedersachen / Bremen"),
   WeitereDatenValidator45("Die Auswahl \"2.1.2.1\" ist nur bei nicht niedersächsischen Betrieben möglich."),
   WeitereDatenValidator46("Die Auswahl \"2.1.2.2\" oder \"2.1.2.3\" ist nur bei niedersächsischen Betrieben möglich.");

   /**
    * Final and set once by the constructor, so each constant's text is fixed for the lifetime of
    * the class.
    */
   private final String _text;


   TexteValidatorWeitereDaten(final String text)
   {
      this._text = text;
   }


   @Override
   public String getText()
   {
      // Returns the stored string as given, with no MessageFormat processing.
      return this._text;
   }


   @Override
   public String format(final Object ... args)
   {
      // No text here contains a placeholder or a quote, so this returns the same string as
      // getText.
      return MessageFormat.format(getText(), args);
   }
}
