/*
 * Holds the validation texts for Vollmacht input, with four field labels first and then messages
 * about the kind of Vollmacht, its validity status, its date range, and duplicate or deleted
 * entries. Each constant stores one string. getText returns it raw, and format runs it through
 * MessageFormat, which returns it unchanged because none of these texts has a placeholder or a
 * single quote.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorVollmacht implements MessageEnum
{
   /**
    * The four labels come first and name the input fields that the messages below refer to by
    * their quoted titles.
    */
   VOLLMACHT
               ("Vollmacht"),
   VOLLMACHT_LIEGT_VOR_BEI
               ("Vollmacht liegt vor/bei"),
   VOLLMACHT_GUELTIG_BIS
               ("Vollmacht gültig bis"),
   VOLLMACHT_GUELTIG_AB
               ("Vollmacht gültig ab"),
   VOLLMACHT_ANGABEN_NICHT_PLAUSIBEL
               ("Die Angaben zur Vollmacht sind nicht plausibel. Sie müssen eine \"Art der Vollmacht\" auswählen."),
   VOLLMACHT_GUELTIGKEIT
               ("Die Angaben zur Vollmacht sind nicht plausibel. Sie müssen den Status zur \"Gültigkeit\" setzen."),
   VOLLMACHT_DATUM_BEFRISTUNG
               ("Sie haben erklärt, dass die Vollmacht unbefristet ist. Sie müssen das Datum der Befristung im Feld \"Vollmacht gültig ab\" erfassen."),
   VOLLMACHT_ANGABEN_UNVOLLSTAENDIG
               ("Die Angaben zur Vollmacht sind nicht " +
                "vollständig. Sie müssen weitere Angaben im Feld \"Vollmacht liegt vor\" oder " +
                "\"Vollmacht liegt bei\" machen."),
   VOLLMACHT_ANGABEN_NICHT_PLAUSIBEL_2
               ("Die Angaben zur Vollmacht sind nicht plausibel. Sie müssen sich für eine Angabe im Feld \"Vollmacht liegt vor\" oder \"Vollmacht liegt bei\" entscheiden."),
   VOLLMACHT_ANGABEN_BEFRISTUNG_AB
               ("Sie haben erklärt, dass die Vollmacht befristet ist. Sie müssen das Datum der Befristung im Feld \"Vollmacht gültig ab\" erfassen oder die Art der Vollmacht ändern."),
   VOLLMACHT_ANGABEN_BEFRISTUNG
               ("Sie haben erklärt, dass die Vollmacht befristet ist. Sie müssen das Datum der Befristung im Feld \"Vollmacht gültig bis\" erfassen oder die Art der Vollmacht auf  " +
                "\"unbefristet\" ändern."),
   VOLLMACHT_DATUM_ANTRAGSJAHR
               ("Das Datum der befristeten Vollmacht muss mindestens im Antragsjahr liegen!"),
   /**
    * The date bounds here and in VOLLMACHT_DATUM_NICHT_VOR_1950 and
    * VOLLMACHT_DATUM_NICHT_NACH_2100 are literal text, and nothing in this enum ties them to any
    * checked value.
    */
   VOLLMACHT_BEFRISTUNG_NICHT_NACH_2100
               ("Das Datum der befristeten Vollmacht darf nicht nach dem \"31.12.2100\" liegen!"),
   VOLLMACHT_ART
               ("Sie müssen die Auswahl im Feld \"Art der Vollmacht\" auf \"befristet\" ändern oder das Datum herausnehmen!"),
   VOLLMACHT_DATUM_NICHT_VOR_1950
               ("Das Datum darf nicht vor dem \"01.01.1950\" liegen!"),
   VOLLMACHT_DATUM_NICHT_NACH_2100
               ("Das Datum darf nicht nach dem \"31.12.2100\" liegen!"),
   VOLLMACHT_DATUM_VOM
               ("Das Datum darf nicht nach dem Datum der Befristung liegen!"),
   VOLLMACHT_UNVOLLSTAENDIG
               ("Die Angaben zur Vollmacht sind nicht vollständig!"),
   /**
    * The two \n characters split this message into three lines where line breaks are honoured.
    */
   VOLLMACHT_AKTEUR_DOPPELT
               ("Ein/e Bevollmächtigte/r bzw. Vertretungsberechtigte/r mit gleichem/r Namen/Bezeichnung\n" +
                "wird mehrfach aufgeführt. Bitte löschen Sie diese/n Bevollmächtigte/n bzw. " +
                "Vertretungsberechtigte/n\naus der Liste mit der Funktion \"Spalte löschen\" am Ende der Zeile " +
                "oder ändern Sie Ihre Angaben."),
   /**
    * The single \n puts the hint about the status "ungültig" on its own line.
    */
   VOLLMACHT_BESTEHEND_LOESCHEN
               ("Bestehende Vollmachten können nicht gelöscht werden!\n" +
                "Nicht mehr bestehende Vollmachten kennzeichnen Sie bitte mit dem Status \"ungültig\".");


   /**
    * Assigned once in the constructor and final, so a constant's text never changes.
    */
   private final String _text;


   TexteValidatorVollmacht(final String text)
   {
      this._text = text;
   }


   @Override
   public String getText()
   {
      // Returns the stored string with no formatting applied.
      return this._text;
   }


   @Override
   public String format(final Object ... args)
   {
      // Because no text has a {n} placeholder or a quote, this returns the same string as getText,
      // and any arguments are ignored.
      return MessageFormat.format(getText(), args);
   }

}
