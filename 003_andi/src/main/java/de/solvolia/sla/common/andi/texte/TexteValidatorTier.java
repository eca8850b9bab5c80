/*
 * Holds the texts for the Tier validators: labels, one repeated label and sentence fragments, each
 * read raw by getText or passed through MessageFormat by format.
 */
package de.solvolia.sla.common.andi.texte;

import java.text.MessageFormat;

public enum TexteValidatorTier implements MessageEnum
{
   TierValidator0("keine Angabe"),
   TierValidator1("Tiere AUM BV2"),
   TierValidator2("ArtId"),
   TierValidator3("AnzahlTiere"),
   TierValidator4("Tiere AUM BV2"),
   TierValidator5("AnzahlNau"),
   /**
    * Entries 6 to 9 frame three values; 5, 3 and Rinder give "Die Anzahl Tiere AUM BV2 (5) darf
    * nicht größer sein als die Gesamtzahl der Tiere (3) bei Rinder!".
    */
   TierValidator6("Die Anzahl Tiere AUM BV2 ("),
   TierValidator7(") darf nicht größer sein als die Gesamtzahl der Tiere ("),
   TierValidator8(") bei "),
   TierValidator9("!");


   private final String _text;


   TexteValidatorTier(final String text)
   {
      this._text = text;
   }


   @Override
   public String getText()
   {
      return this._text;
   }


   @Override
   public String format(final Object ... args)
   {
      return MessageFormat.format(getText(), args);
   }
}
