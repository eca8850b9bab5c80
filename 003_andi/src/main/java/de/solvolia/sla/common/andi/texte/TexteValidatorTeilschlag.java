/*
 * Holds the German validation texts for Teilschlag checks as enum constants, each storing one
 * fixed string from its constructor. Callers read a text raw through getText or pass it through
 * java.text.MessageFormat with format. Some constants are whole messages, some are column labels,
 * and some are fragments that only form a sentence when values are joined in between. No text
 * contains a {n} placeholder, so format never inserts its arguments.
 */
package de.solvolia.sla.common.andi.texte;

import de.solvolia.sla.common.andi.check.PlausibilityGrafik;

import java.text.MessageFormat;

public enum TexteValidatorTeilschlag implements MessageEnum
{
   /**
    * Joined with a field number and a label, entries 0, 1 and 2 give "(Schlag-Nr.: 12 und
    * Teilschl.-Bez.: A) ".
    */
   TeilschlagValidator0("(Schlag-Nr.: "),
   TeilschlagValidator1(" und Teilschl.-Bez.: "),
   TeilschlagValidator2(") "),
   TeilschlagValidator3("Beantr. Fläche"),
   TeilschlagValidator4("Teilschl.-Bez."),
   TeilschlagValidator6("Förderart"),
   TeilschlagValidator7("Schutzgebiets Nr."),
   TeilschlagValidator8("Bodenart"),
   TeilschlagValidator9("Geometriebearbeitung"),
   TeilschlagValidator10("Zusatzangaben für EA dürfen nur bei Angabe Förderart EA erfolgen."),
   TeilschlagValidator11("Teilschlagbezeichnung"),
   TeilschlagValidator12("Die Teilschlagbezeichnung ist bereits vergeben!"),

   TeilschlagValidator14(
         "Größe des Teilschlages darf nicht größer als die Größe des GFN Schlages sein."),
   /**
    * Has the same text as TeilschlagValidator12 but is a separate constant, so the two compare
    * unequal and are told apart only by name.
    */
   TeilschlagValidator15("Die Teilschlagbezeichnung ist bereits vergeben!"),
   /**
    * Single quotes are MessageFormat's escape character, so format returns this text with N, B and
    * B/N stripped of their quotes, while getText keeps them; TeilschlagValidator18 behaves the
    * same way.
    */
   TeilschlagValidator16(
         "Sie haben in Anlage 2 noch keine Förderart angegeben und den Umweltteilschlag noch nicht mit 'N', 'B' oder 'B/N' gekennzeichnet."),
   /**
    * With a measure name between them, this constant and TeilschlagValidator23 read "Der
    * Kulturcode ist für die Maßnahme (X) nicht förderfähig."
    */
   TeilschlagValidator17("Der Kulturcode ist für die Maßnahme ("),
   TeilschlagValidator18(
         "Sie haben einen Auszahlungsantrag für Erschwernisausgleich gestellt. Sie müssen in Anlage 2 in der Spalte mit der Fördermaßnahme EA mindestens einen Teilschlag mit 'N' kennzeichnen und Zusatzangaben machen."),
   TeilschlagValidator19(
         "Sie haben in Anlage 2 angegeben, dass Sie Erschwernisausgleich beantragen. Die Beantragung unter Teilziffer 9.3 (EA) des Sammelantrags ist nicht erfolgt."),
   TeilschlagValidator20("Sie müssen die Schlaggeometrie in der Grafik ergänzen."),
   TeilschlagValidator21("Sie müssen die Vorjahresgeometrie bestätigen oder die Geometrie anpassen."),
   TeilschlagValidator22("Zusatzangaben für EA müssen erfolgen. Pflichtfeld darf nicht leer sein."),
   TeilschlagValidator23(") nicht förderfähig."),
   /**
    * The embedded \n and \n\n split this message into lines and paragraphs wherever line breaks
    * are honoured.
    */
   TeilschlagValidator24(
         "Die Vorjahresgeometrie überlappt mit bereits bestehenden Schlaggeometrien oder liegt teilweise "
         +
         "außerhalb des Feldblocks.\n" +
         "Die Geometrie muss geändert oder gelöscht werden.\n\n" +
         "Bei innenliegenden Objekten (Feldblockinseln, Landschaftselemente) muss die " +
         "Schlaggeometrie ebenfalls angepasst werden.\n\n" +
         "Sobald ein Stützpunkt des Schlages über die Funktion \"Bearbeiten einer Teilschlag-" +
         "Geometrie\" verschoben wird, erfolgt eine\n" +
         "automatische Anpassung der Geometrie an die Feldblock- bzw. Schlaggrenzen."),
   TeilschlagValidator25(
         "Die Summe der Größenangaben für öffentl. Hand und Stiftung darf die Teilschlaggröße nicht übersteigen."),
   /**
    * The Kulturart list from PlausibilityGrafik is read only once, during initialisation of this
    * enum, and is then fixed in the text. Later changes to that list do not reach this message,
    * and any braces or quotes in it would be interpreted by format.
    */
   UmweltschagValidator26(
         "Die Ausgleichszulage kann nur für jene Flächen im AGZ-Gebiet beantragt werden, welche im aktuellen "
         +
         "Jahr einen förderfähigen Kulturcode (" + PlausibilityGrafik.getKulturartListeAGZ() +
         ") aufweisen. Bitte prüfen Sie die Angaben. Gegebenenfalls ist die Eingabe in der Spalte " +
         "\"Ausgleichszulage\" zu löschen."),
   TeilschlagValidator27("AGZ"),
   TeilschlagValidator29("ÖVF (Typ ÖVF)"),
   TeilschlagValidator30("ÖVF (ÖVF Zusatz)"),
   TeilschlagValidator31("ÖVF (ÖVF Schlagnummer)"),
   TeilschlagValidator32("Typ ÖVF / Fördermaßnahme"),
   TeilschlagValidator33(
         "Die Kombination Fördermaßnahme (AL21) und ÖVF-Typ (52 oder 53) ist nicht zulässig."),
   TeilschlagValidator34(
         "Bei Schlägen die in Anlage 1a als \"Fläche Ökobetrieb\" gekennzeichnet sind, ist die gleichzeitige " +
         "Angabe von ökologischen Vorrangflächen in Anlage 2 nicht zulässig. Bitte überprüfen Sie Ihre Angaben!"),

   // Fördermaßnahmen
   TeilschlagValidator35(
         "Die Zusatzförderung beinhaltet die Grundförderung. Daher darf für die ausgewählte Fläche nur " +
         "eine Förderung (entweder Grund- oder Zusatz) ausgewählt werden."),

   /**
    * Entries 36A, 36B and 36C frame two hectare values; 3,5 and 4,0 give "Vom beantragten
    * Feldblock befinden sich 3,5 ha innerhalb der AGZ-Kulisse. Ihre beantragte Größe mit
    * Ausgleichszulage (4,0 ha) im Feldblock darf ...".
    */
   TeilschlagValidator36A("Vom beantragten Feldblock befinden sich "),
   TeilschlagValidator36B(" ha innerhalb der AGZ-Kulisse. " +
                          "Ihre beantragte Größe mit Ausgleichszulage ("),
   TeilschlagValidator36C(" ha) im Feldblock darf diese Größe nicht überschreiten. " +
                          "Bitte prüfen Sie die Angaben."),

   TeilschlagValidatorGroesseOeffentlich("Größe öffentl. Hand"),
   TeilschlagValidatorGroesseStiftung("Größe Stiftung"),
   TeilschlagValidatorGroesseMeldungOef(
         "Die eingegebene Größe (öffentl. Hand) ist größer als der Teilschlag. " +
         "Bitte prüfen Sie die Angaben."),
   TeilschlagValidatorGroesseMeldungStif(
         "Die eingegebene Größe (Stiftung) ist größer als der Teilschlag. " +
         "Bitte prüfen Sie die Angaben."),

   TeilschlagValidatorFartGlDouble("Die Beantragung mehrerer GL-Maßnahmen mit gleichem Status \"B\" oder \"N\" " +
                                   "auf einem Teilschlag ist unzulässig. " +
                                   "Bitte korrigieren Sie Ihre Eingabe!");


   /**
    * Set once by the constructor and final, so each constant always yields the same text.
    */
   private final String _text;


   TexteValidatorTeilschlag(final String text)
   {
      this._text = text;
   }


   @Override
   public String getText()
   {
      // Returns the stored string exactly as given, without the quote handling that format
      // applies.
      return this._text;
   }


   @Override
   public String format(final Object ... args)
   {
      // With no placeholder in any text, the arguments are unused; only the quotes in entries 16
      // and 18 are changed, and every other text comes back equal to getText.
      return MessageFormat.format(getText(), args);
   }
}
