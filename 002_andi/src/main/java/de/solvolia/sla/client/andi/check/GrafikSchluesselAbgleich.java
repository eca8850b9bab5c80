package de.solvolia.sla.client.andi.check;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.client.andi.check.MissingItem.MessageType;
import de.solvolia.sla.client.andi.check.MissingItem.MissingType;
import de.solvolia.sla.client.andi.graphicadmin.GraphicAdminDialogController;
import de.solvolia.sla.client.andi.graphicadmin.GraphicAdminDialogEditor;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klasse welche den Abgleich der Grafikschlüssel mit den Antragsdaten durchführt.
 *
 */
public class GrafikSchluesselAbgleich
{

  /** Logger. */
  private static final Logger _logger = LoggerFactory.getLogger(GrafikSchluesselAbgleich.class);

  /**
   * ArrayList um die gefundenen Unstimmigkeiten abzuspeichern
   */
  private static ArrayList<MissingItem> _listMissingItems = new ArrayList<MissingItem>();

  /**
   * Flag für vorhanden Fehler Grafikobjekte
   */
  private static boolean _hasErrors = false;

  /**
   * Only static members are used. The findings list and the error flag are shared by every caller
   * of this class.
   */
  private GrafikSchluesselAbgleich()
  {
    // private default Konstruktor.
  }

  /**
   * Abgleich der Daten und Informationen der Grafik und der Schnittstelle, der Antragsdaten
   *
   * @param antragsdaten
   *          Antragsdaten
   * @param showMessageBox
   *          Meldung anzeigen, wenn keine Unstimmigkeiten gefunden wurden
   */
  public static void grafikSchluesselPruefen(AntragsdatenAndiGui antragsdaten, boolean showMessageBox)
  {
    // With null Antragsdaten nothing is checked. The findings list stays as it was, and
    // hasGraficobjectErrors keeps the result of the previous run.
    if (antragsdaten != null)
    {
      KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
      // The list is replaced at the start of every run so findings from an earlier check never
      // reach the dialog again. This happens before the keys are read, so a failed read leaves an
      // empty list behind.
      _listMissingItems = new ArrayList<MissingItem>();

      List<Schluessel> gfnSchlagSchluessel;
      List<Schluessel> aumSchlagSchluessel;
      List<Schluessel> flikHinweisSchluessel;
      List<Schluessel> flekHinweisSchluessel;
      List<Schluessel> leTeilschlagSchluessel;

      // All five layers are read before any comparison. A read failure therefore aborts the whole
      // check, and no partial result is logged or shown.
      try
      {
        gfnSchlagSchluessel = instanceKS.getSchluessels(LayerID.GFN_SCHLAG);
        aumSchlagSchluessel = instanceKS.getSchluessels(LayerID.AUM_SCHLAG);
        flikHinweisSchluessel = instanceKS.getSchluessels(LayerID.FELDBLOCK_HINWEIS);
        flekHinweisSchluessel = instanceKS.getSchluessels(LayerID.LANDSCHAFTSELEMENT_HINWEIS);
        leTeilschlagSchluessel = instanceKS.getSchluessels(LayerID.LANDSCHAFTSELEMENT_TEILSCHLAG);
      }
      catch(IllegalStateException e)
      {
        // Both failures are rethrown unchecked with the same text. The error flag is not touched
        // in this case and keeps its previous value.
        throw new RuntimeException("Fehler beim Abgleich der Grafikschlüssel", e);
      }
      catch(IOException e)
      {
        throw new RuntimeException("Fehler beim Abgleich der Grafikschlüssel", e);
      }

      // Each check is called on its own line before the combined test below. This way all five
      // always run and add their items, even when an earlier one already found a mismatch. Moving
      // the calls into a short-circuit condition would skip the later checks and their items.
      boolean needSaveGfn = checkGfnSchlagSchluessel(antragsdaten, gfnSchlagSchluessel);
      boolean needSaveAum = checkAumSchlagSchluessel(antragsdaten, aumSchlagSchluessel);
      boolean needSaveFlikHinweis = checkFlikHinweisSchluessel(antragsdaten, flikHinweisSchluessel);
      boolean needSaveHinweis = checkFlekHinweisSchluessel(antragsdaten, flekHinweisSchluessel);
      boolean needSaveLeTeilschlag = checkLeTeilschlagSchluessel(antragsdaten, leTeilschlagSchluessel);

      // The data counts as consistent only when all five checks report nothing. The information
      // box is optional, but the flag is reset either way.
      if(!needSaveGfn && !needSaveAum && !needSaveFlikHinweis && !needSaveHinweis && !needSaveLeTeilschlag)
      {
        if(showMessageBox)
        {
          JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
                                        TexteAllgemein.FB_GRAFIKDATEN_SIND_IN_ORDNUNG.getText(),
                                        TexteAllgemein.FB_GRAFIK_PRUEFEN.getText(), JOptionPane.INFORMATION_MESSAGE);
        }
        _hasErrors = false;
      }
      else
      {
        _logger.warn("[Grafikobjekte prüfen] Unstimmigkeiten bei den Grafikdaten vorhanden!");

        // A check can report a mismatch without adding an item, because the Gfn check counts some
        // cases that it only logs. In that case the flag below is set to true, yet no dialog is
        // shown.
        if(_listMissingItems.size() > 0)
        {
          // Dialog zur Korrektur der Fehler erzeugen, anzeigen und auf Schließen warten, danach freigeben
          GraphicAdminDialogEditor messageDialogEditor = new GraphicAdminDialogEditor();
          GraphicAdminDialogController messageDialogController = new GraphicAdminDialogController(messageDialogEditor,
                                                                                                 _listMissingItems,
                                                                                                 antragsdaten);
          messageDialogController.getDialogGui().showDialog();
          messageDialogController.dispose();
        }

        _hasErrors = true;
      }
    }
  }

  /**
   * Check Gfn-Schlag-Schlüssel-Werte zwischen der Schnittstelle und der Grafik-Datenbank
   *
   * @param antragsdaten
   *          die Antragsdaten
   * @return Flag ob Unstimmigkeiten gefunden wurden
   */
  private static boolean checkGfnSchlagSchluessel(AntragsdatenAndiGui antragsdaten, List<Schluessel> schluesselList)
  {
    // Compares the ObjectIdSchlag of each Schlag with the ObjectIDs of the GFN_SCHLAG layer. Keys
    // found only in the text part become ERROR items tied to their Schlag. Keys found only in the
    // graphic are matched against SchlagNr and become WARNING items. Returns true if at least one
    // mismatch was counted, including cases that are only logged.
    int countChanges = 0;

    // ---------------------------------------------------------------------------------------------------------------
    // Ausgangslage:
    // Die Daten in der Schnittstelle Datensatz Schlag haben eine Object_Id_Schlag gelesen werden
    // Die Daten in der Grafik in der Tabelle Gfn_Schlag haben eine ObjectID
    // Diese Daten müssen abgeglichen werden.
    // ---------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------
    // Liste (text) erspeichern welche die Object_Id_Schlag aus der Schnittstelle hält
    // --------------------------------------------------------------------------------
    List<Long> textSchluesselList = new ArrayList<Long>();

    // Without Schlaege the text list stays empty, so every graphic key is treated as graphic-only.
    if(antragsdaten.getSchlaege() != null)
    {
      for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
      {
        if(schlag.getObjectIdSchlag() != null)
          textSchluesselList.add(schlag.getObjectIdSchlag());
      }
    }

    // Liste (grafik) erspeichern welche die ObjectID aus Gfn_Schlag hält
    List<Long> grafikSchluesselList = new ArrayList<Long>();

    for(Schluessel schluessel: schluesselList)
    {
      grafikSchluesselList.add(schluessel.getObjectID());
    }

    // 1. Nur die "Object-Id-Schlag" anzeigen die keinen Gegenpart in der Object-ID-Schlag haben
    // Grafikschlüssel retina, textschlüssel -> Liste gemeinsamer Elemente, die korrekt sind
    List<Long> korrektSchluessel = new ArrayList<Long>(textSchluesselList);
    // Worked example: text keys [1, 2, 2, 5] and graphic keys [2, 3, 5] give korrektSchluessel [2,
    // 2, 5]. Removing these leaves [1] in the text list and, further down, [3] in the graphic
    // list. retainAll and removeAll compare with equals, so Long values match by number, and
    // duplicates are kept or removed together.
    korrektSchluessel.retainAll(grafikSchluesselList);

    // Entferne die korrekten Elemente von der textliste, die übrigbleibenden
    // "Object-Id-Schlag" sind nicht korrekt
    textSchluesselList.removeAll(korrektSchluessel);

    for(Long textschluessel: textSchluesselList)
    {
      // Ein Schlüssel der falschen Grafik, automatische Korrektur nicht möglich (da falsche Grafik)
      if(antragsdaten.getSchlaege() != null)
      {
        for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
        {
          // Only the first Schlag holding this key is reported. The break ends the search for the
          // key.
          if(schlag.getObjectIdSchlag() != null && schlag.getObjectIdSchlag().equals(textschluessel))
          {
            // MissingItem messageType = ERROR, missingType = GFN, schlag als Referenz speichern + Referenz auf ID
            MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.GFN, schlag, null, null, null,
                                                      false, true,
                                                      TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE.format(new Object[] {schlag.getObjectIdSchlag()}));
            _listMissingItems.add(missingItem);
            _logger.warn("[Grafikobjekte prüfen | Gfn] "
                         + "Ohne Referenz in der Schnittstelle - Object-ID-Schlag: " + schlag.getObjectIdSchlag());
            countChanges++;
            break;
          }
        }
      }
    }

    // Entferne die korrekten Elemente von der Grafikschluessellist, die übrigbleibenden "ObjectIDs"
    // sind nicht korrekt
    grafikSchluesselList.removeAll(korrektSchluessel);

    boolean canCleanUp = false;

    // Each ObjectID left here exists only in the graphic. It is looked up in the key list to get
    // the Schluessel object that goes into the item.
    for(Long grafikschluessel: grafikSchluesselList)
    {
      for(Schluessel schluessel: schluesselList)
      {
        if(schluessel.getObjectID().equals(grafikschluessel))
        {
          // Reset for every matching key. The flag is declared outside the loops, so a true value
          // left over from the previous key would otherwise suppress the marker item below.
          canCleanUp = false;

          // Grafikschlüssel an allen Schlag Objekten checken
          if(antragsdaten.getSchlaege() != null)
          {
            for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
            {
              // A graphic-only key is compared against the SchlagNr, not the ObjectIdSchlag, to
              // find a Schlag it belongs to.
              if(schlag.getSchlagNr() != null && schlag.getSchlagNr().equals(schluessel.getObjectID()))
              {
                // Only a Schlag without its own ObjectIdSchlag yields a WARNING item carrying both
                // the Schlag and the Schluessel. In this class it is the only item built with the
                // first flag true and the second false.
                if(schlag.getObjectIdSchlag() == null)
                {
                  // MissingItem messageType = WARNING, missingType = GFN, schlag als Referenz speichern
                  MissingItem missingItem = new MissingItem(MessageType.WARNING, MissingType.GFN, schlag, null, null,
                                                            schluessel, true, false,
                                                            TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_EINTRAG_AUS_ANTRAGSDATEN_LOEASCHEN_SCHLAG.format(new Object[] {schluessel.getObjectID()}));
                  _listMissingItems.add(missingItem);
                  _logger.warn("[Grafikobjekte prüfen | Gfn] "
                               + "Ohne Referenz im Textteil - Object-ID: " + schluessel.getObjectID());

                  countChanges++;
                  canCleanUp = true;

                }
                else
                {
                  _logger.warn("[Grafikobjekte prüfen | Gfn] "
                               + "Ohne Referenz im Textteil - Object-ID: " + schluessel.getObjectID());
                  _logger.warn("[Grafikobjekte prüfen | Gfn] " + "Korrektur nicht möglich!");
                  // This case is logged and counted but gets no item here. canCleanUp stays false,
                  // so the marker item below is also added for the same key and it is counted
                  // again.
                  countChanges++;
                }
                // Only the first Schlag whose SchlagNr matches is examined.
                break;
              }
            }

            // keinen bereinigbaren Schlag im Textteil gefunden - Object-ID einfach löschen
            if(!canCleanUp)
            {
              // Reached when no Schlag matched the key, or when the matching Schlag already had an
              // ObjectIdSchlag. The item carries only the Schluessel.
              _logger.warn("[Grafikobjekte prüfen | Gfn] "
                           + "Ohne Referenz im Textteil - Object-ID: " + schluessel.getObjectID());
              _logger.warn("[Grafikobjekte prüfen | Gfn] " + "Korrektur nicht möglich!");

              // MissingItem messageType = WARNING, missingType = GFN, Schlüssel nicht als Referenz speichern sondern
              // nur als marker
              MissingItem missingItem = new MissingItem(MessageType.WARNING, MissingType.GFN, null, null, null,
                                                        schluessel, false, true,
                                                        TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_DER_OBJECT_ID_LOESCHEN.format(new Object[] {schluessel.getObjectID()}));
              _listMissingItems.add(missingItem);

              countChanges++;
            }
          }
          else
          {
            // Without Schlaege the key is only logged and counted. No item is added, so this
            // mismatch alone sets the error flag without opening the dialog.
            _logger.warn("[Grafikobjekte prüfen | Gfn] "
                         + "Ohne Referenz im Textteil - Object-ID: " + schluessel.getObjectID());
            _logger.warn("[Grafikobjekte prüfen | Gfn] " + "Korrektur nicht möglich!");
            countChanges++;
            break;
          }
        }
      }
    }

    // countChanges can be higher than the number of items added, since some keys are counted
    // without an item or counted twice. Only whether it is above zero matters.
    return countChanges > 0;
  }

  /**
   * Check Aum-Schlag-Schlüssel-Werte zwischen der Schnittstelle und der Grafik-Datenbank
   *
   * @param antragsdaten
   *          die Antragsdaten
   * @return Flag ob Unstimmigkeiten gefunden wurden
   */
  private static boolean checkAumSchlagSchluessel(AntragsdatenAndiGui antragsdaten, List<Schluessel> schluesselList)
  {
    // Compares the ObjectIdTeilschlag of every Teilschlag with the ObjectIDs of the AUM_SCHLAG
    // layer. Unlike the Flik, Flek and LE-Teilschlag checks, graphic-only keys are reported here
    // as ERROR, not WARNING.
    int countChanges = 0;

    // ---------------------------------------------------------------------------------------------------------------
    // Ausgangslage:
    // Die Daten in der Schnittstelle Datensatz Teilschlag haben eine Object_Id_Teilschlag gelesen werden
    // Die Daten in der Grafik in der Tabelle Aum_Schlag haben eine ObjectID
    // Diese Daten müssen abgeglichen werden.
    // ---------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------
    // Liste (text) erspeichern welche die Object_Id_Teilschlag aus der Schnittstelle hält
    // --------------------------------------------------------------------------------
    List<Long> textSchluesselList = new ArrayList<Long>();
    if(antragsdaten.getSchlaege() != null)
    {
      for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
      {
        if(schlag.getTeilschlaege() != null)
        {
          for(Teilschlag teilschlag: schlag.getTeilschlaege().getTeilschlag())
          {
            if(teilschlag.getObjectIdTeilschlag() != null)
              textSchluesselList.add(teilschlag.getObjectIdTeilschlag());
          }
        }
      }
    }

    // Liste (grafik) erspeichern welche die ObjectID aus Aum_Schlag hält
    List<Long> grafikSchluesselList = new ArrayList<Long>();

    for(Schluessel schluessel: schluesselList)
    {
      grafikSchluesselList.add(schluessel.getObjectID());
    }

    // 1. Nur die "Object-Id-Teilschlag" anzeigen die keinen Gegenpart in der Grafik haben
    // Grafikschlüssel retina, textschlüssel -> Liste gemeinsamer Elemente, die korrekt sind
    List<Long> korrektSchluessel = new ArrayList<Long>(textSchluesselList);
    korrektSchluessel.retainAll(grafikSchluesselList);

    // Entferne die korrekten Elemente von der textliste, die übrigbleibenden
    // "Object-Id-Teilschlag" sind nicht korrekt
    textSchluesselList.removeAll(korrektSchluessel);

    for(Long textschluessel: textSchluesselList)
    {
      // Ein Schlüssel der falschen Grafik, automatische Korrektur nicht möglich (da falsche Grafik)
      if(antragsdaten.getSchlaege() != null)
      {
        for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
        {
          if(schlag.getTeilschlaege() != null)
          {
            for(Teilschlag teilschlag: schlag.getTeilschlaege().getTeilschlag())
            {
              if(teilschlag.getObjectIdTeilschlag() != null
                 && teilschlag.getObjectIdTeilschlag().equals(textschluessel))
              {
                // MissingItem messageType = ERROR, missingType = AUM, Schlag + Teilschlag als Referenz speichern
                MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.AUM, schlag, teilschlag, null,
                                                          null, false, true,
                                                          TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_ANTRAGSDATEN_LOESCHEN_TEILSCHLAG.format(new Object[] {teilschlag.getObjectIdTeilschlag()}));
                _listMissingItems.add(missingItem);
                _logger.warn("[Grafikobjekte prüfen | Teilschlag] "
                             + "Ohne Referenz in der Schnittstelle - Object-ID-Teilschlag: "
                             + teilschlag.getObjectIdTeilschlag());
                countChanges++;
                // This break leaves only the Teilschlag loop, and the search goes on with the next
                // Schlag. Every Schlag containing a Teilschlag with this key therefore gets its
                // own item.
                break;
              }
            }
          }
        }
      }
    }

    // Entferne die korrekten Elemente von der Grafikschluessellist, die übrigbleibenden "ObjectIDs"
    // sind nicht korrekt
    grafikSchluesselList.removeAll(korrektSchluessel);

    for(Long grafikschluessel: grafikSchluesselList)
    {
      // Grafikschlüssel an allen Teilschlag Objekten checken
      if(grafikschluessel != null)
      {
        for(Schluessel schluessel: schluesselList)
        {
          if(schluessel.getObjectID().equals(grafikschluessel))
          {
            // MissingItem messageType = ERROR, missingType = AUM, nur Schlüssel als Referenz,
            // nur ID als Referenz speichern
            MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.AUM, null, null, null,
                                                      schluessel, false, true,
                                                      TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN.format(new Object[] {schluessel.getObjectID()}));
            _listMissingItems.add(missingItem);
            _logger.warn("[Grafikobjekte prüfen | Teilschlag] "
                         + "Ohne Referenz im Textteil - ObjectID: " + schluessel.getObjectID());
            countChanges++;
            // The first Schluessel with this ObjectID is used. Each entry left in the graphic list
            // yields exactly one item.
            break;
          }
        }
      }
      else
      {
        _logger.warn("[Grafikobjekte prüfen | Teilschlag] " + "grafikSchluessel ist null! ");
      }
    }

    return countChanges > 0;
  }

  /**
   * Check Flik-Hinweis-Schlüssel-Werte zwischen der Schnittstelle und der Grafik-Datenbank
   *
   * @param antragsdaten
   *          die Antragsdaten
   * @return Flag ob Unstimmigkeiten gefunden wurden
   */
  private static boolean checkFlikHinweisSchluessel(AntragsdatenAndiGui antragsdaten, List<Schluessel> schluesselList)
  {
    // Compares the ObjectIdFlik of each Schlag with the ObjectIDs of the FELDBLOCK_HINWEIS layer.
    // Text-only keys become ERROR items tied to the Schlag. Graphic-only keys become WARNING items
    // holding just the Schluessel.
    int countChanges = 0;

    // ---------------------------------------------------------------------------------------------------------------
    // Ausgangslage:
    // Die Daten in der Schnittstelle Datensatz Schlag haben eine ObjectIdFlik
    // Die Daten in der Grafik in der Tabelle Flik_Hinweis haben eine ObjectID
    // Diese Daten müssen abgeglichen werden.
    // ---------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------
    // Liste (text) erspeichern welche die ObjectIdFlik aus der Schnittstelle hält
    // --------------------------------------------------------------------------------
    List<Long> textSchluesselList = new ArrayList<Long>();
    if(antragsdaten.getSchlaege() != null)
    {
      for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
      {
        if(schlag.getObjectIdFlik() != null)
          textSchluesselList.add(schlag.getObjectIdFlik());
      }
    }

    // Liste (grafik) erspeichern welche die ObjectID aus Flik_Hinweis hält
    List<Long> grafikSchluesselList = new ArrayList<Long>();
    for(Schluessel schluessel: schluesselList)
    {
      grafikSchluesselList.add(schluessel.getObjectID());
    }

    // 1. Nur die "ObjectIdFlik" anzeigen die keinen Gegenpart in der Grafik haben
    // Grafikschlüssel retina, textschlüssel -> Liste gemeinsamer Elemente, die korrekt sind
    List<Long> korrektSchluessel = new ArrayList<Long>(textSchluesselList);
    korrektSchluessel.retainAll(grafikSchluesselList);

    // Entferne die korrekten Elemente von der textliste, die übrigbleibenden
    // "ObjectIdFlik" sind nicht korrekt
    textSchluesselList.removeAll(korrektSchluessel);

    Set<Schlag> gemeldeteSchlaege = Collections.newSetFromMap(new IdentityHashMap<Schlag, Boolean>());
    for(Long textschluessel: textSchluesselList)
    {
      // Ein Schlüssel der falschen Grafik, automatische Korrektur nicht möglich (da falsche Grafik)
      if(antragsdaten.getSchlaege() != null)
      {
        for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
        {
          if(schlag.getObjectIdFlik() != null && schlag.getObjectIdFlik().equals(textschluessel)
             && gemeldeteSchlaege.add(schlag))
          {
            // MissingItem messageType = ERROR, missingType = HINWEIS_FLIK, Schlag als Referenz speichern
            MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.HINWEIS_FLIK, schlag, null, null,
                                                      null, false, true,
                                                      TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_DEN_ANTRAGSDATEN_LOESCHEN_FLIK.format(new Object[] {schlag.getObjectIdFlik()}));
            _listMissingItems.add(missingItem);
            _logger.warn("[Grafikobjekte prüfen | Hinweis FLIK] "
                         + "Ohne Referenz in der Schnittstelle - ObjectIdFlik: " + schlag.getObjectIdFlik());
            countChanges++;
            // Each list entry reports the next Schlag with this ObjectIdFlik that was not reported yet.
            break;
          }
        }
      }
    }

    // Entferne die korrekten Elemente von der Grafikschluessellist, die übrigbleibenden "ObjectIDs"
    // sind nicht korrekt
    grafikSchluesselList.removeAll(korrektSchluessel);

    for(Long grafikschluessel: grafikSchluesselList)
    {
      // Grafikschlüssel an allen Schlag Objekten checken
      for(Schluessel schluessel: schluesselList)
      {
        // The first Schluessel with this ObjectID is used and the search stops, so each entry left
        // in the graphic list yields one item.
        if(schluessel.getObjectID().equals(grafikschluessel))
        {
          // MissingItem messageType = warning, missingType = HINWEIS_FLIK, nur Schlüssel als Referenz
          MissingItem missingItem = new MissingItem(MessageType.WARNING, MissingType.HINWEIS_FLIK, null, null, null,
                                                    schluessel, false, true,
                                                    TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN.format(new Object[] {schluessel.getObjectID()}));
          _listMissingItems.add(missingItem);
          _logger.warn("[Grafikobjekte prüfen | Hinweis FLIK] "
                       + "Ohne Referenz im Textteil - ObjectID: " + schluessel.getObjectID());
          countChanges++;
          break;
        }
      }
    }

    return countChanges > 0;
  }

  /**
   * Check Flek-Hinweis-Schlüssel-Werte zwischen der Schnittstelle (Antrag) und der Grafik-Datenbank
   *
   * @param antragsdaten
   *          die Antragsdaten
   * @return Flag ob Unstimmigkeiten gefunden wurden
   */
  private static boolean checkFlekHinweisSchluessel(AntragsdatenAndiGui antragsdaten, List<Schluessel> schluesselList)
  {
    // Compares the ObjectIdFlek of each LeTeilschlag with the ObjectIDs of the
    // LANDSCHAFTSELEMENT_HINWEIS layer. Items for text-only keys carry the Schlag and the
    // LeTeilschlag, with the Teilschlag slot left null.
    int countChanges = 0;

    // ---------------------------------------------------------------------------------------------------------------
    // Ausgangslage:
    // Die Daten in der Schnittstelle Datensatz LE_Teilschlag haben eine ObjectIdFlek gelesen werden
    // Die Daten in der Grafik in der Tabelle LE_Hinweis haben eine ObjectID
    // Diese Daten müssen abgeglichen werden.
    // ---------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------
    // Liste (text) erspeichern welche die ObjektIdFlek aus der Schnittstelle hält
    // --------------------------------------------------------------------------------
    List<Long> textSchluesselList = new ArrayList<Long>();
    if(antragsdaten.getSchlaege() != null)
    {
      for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
      {
        if(schlag.getLeTeilschlaege() != null)
        {
          for(LeTeilschlag le: schlag.getLeTeilschlaege().getLeTeilschlag())
          {
            if(le.getObjectIdFlek() != null)
              textSchluesselList.add(le.getObjectIdFlek());
          }
        }
      }
    }

    // Liste (grafik) erspeichern welche die ObjectID aus LE_Hinweis hält
    List<Long> grafikSchluesselList = new ArrayList<Long>();
    for(Schluessel schluessel: schluesselList)
    {
      grafikSchluesselList.add(schluessel.getObjectID());
    }

    // 1. Nur die "ObjectIdFlek" anzeigen die keinen Gegenpart in der Grafik haben
    // Grafikschlüssel retina, textschlüssel -> Liste gemeinsamer Elemente, die korrekt sind
    List<Long> korrektSchluessel = new ArrayList<Long>(textSchluesselList);
    korrektSchluessel.retainAll(grafikSchluesselList);

    // Entferne die korrekten Elemente von der textliste, die übrigbleibenden
    // "ObjectIdFlek" sind nicht korrekt
    textSchluesselList.removeAll(korrektSchluessel);

    // analog checkFlik
    for(Long textschluessel: textSchluesselList)
    {
      // Ein Schlüssel der falschen Grafik, automatische Korrektur nicht möglich (da falsche Grafik)
      if(antragsdaten.getSchlaege() != null)
      {
        for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
        {
          if(schlag.getLeTeilschlaege() != null)
          {
            for(LeTeilschlag le: schlag.getLeTeilschlaege().getLeTeilschlag())
            {
              if(le.getObjectIdFlek() != null && le.getObjectIdFlek().equals(textschluessel))
              {
                MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.HINWEIS_FLEK, schlag, null,
                                                          le, null, false, true,
                                                          TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_DEN_ANTRAGSDATEN_LOESCHEN_FLEK.format(new Object[] {le.getObjectIdFlek()}));
                _listMissingItems.add(missingItem);
                _logger.warn("[Grafikobjekte prüfen | Hinweis FLEK] "
                             + "Ohne Referenz in der Schnittstelle - ObjectId-Flek: " + le.getObjectIdFlek());
                countChanges++;
                // As in the Aum check, only the LeTeilschlag loop is left. Each Schlag holding a
                // matching LeTeilschlag is reported.
                break;
              }
            }
          }
        }
      }
    }

    // Entferne die korrekten Elemente von der Grafikschluessellist, die übrigbleibenden "ObjectID"
    // sind nicht korrekt
    grafikSchluesselList.removeAll(korrektSchluessel);

    for(Long grafikschluessel: grafikSchluesselList)
    {
      // Grafikschlüssel an allen Schlag Objekten checken
      for(Schluessel schluessel: schluesselList)
      {
        if(schluessel.getObjectID().equals(grafikschluessel))
        {
          // MissingItem messageType = warning, missingType = HINWEIS_FLEK, nur Schlüssel als Referenz
          MissingItem missingItem = new MissingItem(MessageType.WARNING, MissingType.HINWEIS_FLEK, null, null, null,
                                                    schluessel, false, true,
                                                    TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN.format(new Object[] {schluessel.getObjectID()}));
          _listMissingItems.add(missingItem);
          _logger.warn("[Grafikobjekte prüfen | Hinweis FLEK] "
                       + "Ohne Referenz im Textteil - ObjectID: " + schluessel.getObjectID());
          countChanges++;
          break;
        }
      }
    }

    return countChanges > 0;
  }

  /**
   * Check LE-Teilschlag-Schlüssel-Werte zwischen der Schnittstelle (Antrag) und der Grafik-Datenbank
   *
   * @param antragsdaten
   *          die Antragsdaten
   * @return Flag ob Unstimmigkeiten gefunden wurden
   */
  private static boolean checkLeTeilschlagSchluessel(AntragsdatenAndiGui antragsdaten, List<Schluessel> schluesselList)
  {
    // Compares the ObjectIdLeTeilschlag of each LeTeilschlag with the ObjectIDs of the
    // LANDSCHAFTSELEMENT_TEILSCHLAG layer. It has the same structure and severities as the Flek
    // check, but uses type LETEILSCHLAEGE. A single LeTeilschlag can be reported by both checks,
    // once for each of its two IDs.
    int countChanges = 0;

    // ---------------------------------------------------------------------------------------------------------------
    // Ausgangslage:
    // Die Daten in der Schnittstelle Datensatz LE_Teilschlag haben eine ObjectIdLeTeilschlag gelesen werden
    // Die Daten in der Grafik in der Tabelle GFN_LE_Teilschlag haben eine ObjectID
    // Diese Daten müssen abgeglichen werden.
    // ---------------------------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------
    // Liste (text) erspeichern welche die ObjektIdLeTeilschlag aus der Schnittstelle hält
    // --------------------------------------------------------------------------------
    List<Long> textSchluesselList = new ArrayList<Long>();

    if(antragsdaten.getSchlaege() != null)
    {
      for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
      {
        if(schlag.getLeTeilschlaege() != null)
        {
          for(LeTeilschlag le: schlag.getLeTeilschlaege().getLeTeilschlag())
          {
            if(le.getObjectIdLeTeilschlag() != null)
              textSchluesselList.add(le.getObjectIdLeTeilschlag());
          }
        }
      }
    }

    // Liste (grafik) erspeichern welche die ObjectID aus LeTeilschlag hält
    List<Long> grafikSchluesselList = new ArrayList<Long>();
    for(Schluessel schluessel: schluesselList)
    {
      grafikSchluesselList.add(schluessel.getObjectID());
    }

    // 1. Nur die "Object-Id-LETeilschlag" anzeigen die keinen Gegenpart in der Object-ID-LeTeilschlag haben
    // Grafikschlüssel retina, textschlüssel -> Liste gemeinsamer Elemente, die korrekt sind
    List<Long> korrektSchluessel = new ArrayList<Long>(textSchluesselList);
    korrektSchluessel.retainAll(grafikSchluesselList);

    // Entferne die korrekten Elemente von der textliste, die übrigbleibenden
    // "ObjectId-LeTeilschlag" sind nicht korrekt
    textSchluesselList.removeAll(korrektSchluessel);

    for(Long textschluessel: textSchluesselList)
    {
      // Ein Schlüssel der falschen Grafik, automatische Korrektur nicht möglich (da falsche Grafik)
      if(antragsdaten.getSchlaege() != null)
      {
        for(Schlag schlag: antragsdaten.getSchlaege().getSchlag())
        {
          if(schlag.getLeTeilschlaege() != null)
          {
            for(LeTeilschlag le: schlag.getLeTeilschlaege().getLeTeilschlag())
            {
              if(le.getObjectIdLeTeilschlag() != null && le.getObjectIdLeTeilschlag().equals(textschluessel))
              {
                MissingItem missingItem = new MissingItem(MessageType.ERROR, MissingType.LETEILSCHLAEGE, schlag, null,
                                                          le, null, false, true,
                                                          TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IN_DER_SCHNITTSTELLE_EINTRAG_AUS_ANTRAGSDATEN_LOESCHEN_LE_TEILSCHLAG.format(new Object[] {le.getObjectIdLeTeilschlag()}));
                _listMissingItems.add(missingItem);
                _logger.warn("[Grafikobjekte prüfen | LE-Teilschlag] "
                             + "Ohne Referenz in der Schnittstelle - ObjectId-LeTeilschlag: "
                             + le.getObjectIdLeTeilschlag());
                countChanges++;
                // Only the LeTeilschlag loop is left. The remaining Schlaege are still searched
                // for the same key.
                break;
              }
            }
          }
        }
      }
    }

    // Entferne die korrekten Elemente von der Grafikschluessellist, die übrigbleibenden "ObjectID"
    // sind nicht korrekt
    grafikSchluesselList.removeAll(korrektSchluessel);

    for(Long grafikschluessel: grafikSchluesselList)
    {
      // Grafikschlüssel an allen Schlag Objekten checken
      for(Schluessel schluessel: schluesselList)
      {
        if(schluessel.getObjectID().equals(grafikschluessel))
        {
          // MissingItem messageType = warning, missingType = LETEILSCHLAEGE, nur Schlüssel als Referenz
          MissingItem missingItem = new MissingItem(MessageType.WARNING, MissingType.LETEILSCHLAEGE, null, null, null,
                                                    schluessel, false, true,
                                                    TexteAllgemein.FB_GRAFIK_OHNE_REFERENZ_IM_TEXTTEIL_SCHLUESSEL_ZUR_OBJECT_ID_LOESCHEN.format(new Object[] {schluessel.getObjectID()}));
          _listMissingItems.add(missingItem);
          _logger.warn("[Grafikobjekte prüfen | LE-Teilschlag] "
                       + "Ohne Referenz im Textteil - ObjectID: " + schluessel.getObjectID());
          countChanges++;
          break;
        }
      }
    }

    return countChanges > 0;
  }

  /**
   * Hat die Grafik fehler?
   *
   * @return true, wenn beim letzten Abgleich Unstimmigkeiten gefunden wurden
   */
  public static boolean hasGraficobjectErrors()
  {
    // Reflects the last run that had Antragsdaten and read all keys without failure. It is false
    // before the first such run, and it stays true until a later run finds no mismatch.
    return _hasErrors;
  }
}
