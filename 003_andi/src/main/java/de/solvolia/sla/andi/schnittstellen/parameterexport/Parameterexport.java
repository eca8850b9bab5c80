/*
 * Root JAXB type of the main parameter file. Unmarshalling fills one wrapper object per list, and
 * each wrapper carries the entries that the rest of the program reads through these getters. With
 * field access the field names serve as XML element names, so renaming a field changes which
 * element is read. Nothing here creates a wrapper, so a list that is missing from the file leaves
 * its getter returning null. A wrapper that is present returns at worst an empty list from its own
 * getter.
 */
package de.solvolia.sla.andi.schnittstellen.parameterexport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Parameterdatei des Programms (config/xml/ParameterANDI.xml): die Listen, aus denen die Anlagen,
 * Dialoge und Prüfungen ihre Werte wählen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class Parameterexport {

  /**
   * The three Anlage fields share one type and differ only by field name, which maps each of them
   * to its own XML element.
   */
  protected ParamAnlageFehlerListe paramAnlage5Liste;
  protected ParamAnlageFehlerListe paramAnlage6Liste;
  protected ParamAnlageFehlerListe paramAnlage8Liste;
  protected ParamBetreffFehlerberichtListe paramBetreffFehlerberichtListe;
  protected ParamFoerdGruppeListe paramFoerdGruppeListe;
  protected ParamFoerderartListe paramFoerderartListe;
  protected ParamFoerderartAntragsartListe paramFoerderartAntragsartListe;
  protected ParamFoerderartKulturartListe paramFoerderartKulturartListe;
  protected ParamFoerderartStatusListe paramFoerderartStatusListe;
  protected ParamFruchtartListe paramFruchtartListe;
  protected ParamHanfsorteListe paramHanfsorteListe;
  protected ParamKulturartListe paramKulturartListe;
  protected ParamKulturartAnbauartListe paramKulturartAnbauartListe;
  protected ParamKulturartFruchtartListe paramKulturartFruchtartListe;
  protected ParamKulturartOevftypListe paramKulturartOevftypListe;
  protected ParamLandListe paramLandListe;
  protected ParamLandschaftselementtypListe paramLandschaftselementtypListe;
  protected ParamOevftypListe paramOevftypListe;
  protected ParamOevftypSorteListe paramOevftypSorteListe;
  protected ParamSchutzgebietListe paramSchutzgebietListe;
  /**
   * Wrapper for the ARKOS-to-SDV name pairs, read through
   * ParamSdvFoerderungListe.getParamSdvFoerderung.
   */
  protected ParamSdvFoerderungListe paramSdvFoerderungListe;
  /**
   * Wrapper for the animal types; each ParamTierart carries a BigDecimal gve and an int
   * Guelleanfall.
   */
  protected ParamTierartListe paramTierartListe;
  protected ParamTitelListe paramTitelListe;

  /**
   * Like every getter in this class, it returns the bound field unchanged, which is null if the
   * file lacked the element.
   */
  public ParamAnlageFehlerListe getParamAnlage5Liste() {
    return paramAnlage5Liste;
  }

  public ParamAnlageFehlerListe getParamAnlage6Liste() {
    return paramAnlage6Liste;
  }

  public ParamAnlageFehlerListe getParamAnlage8Liste() {
    return paramAnlage8Liste;
  }

  public ParamBetreffFehlerberichtListe getParamBetreffFehlerberichtListe() {
    return paramBetreffFehlerberichtListe;
  }

  public ParamFoerdGruppeListe getParamFoerdGruppeListe() {
    return paramFoerdGruppeListe;
  }

  public ParamFoerderartListe getParamFoerderartListe() {
    return paramFoerderartListe;
  }

  public ParamFoerderartAntragsartListe getParamFoerderartAntragsartListe() {
    return paramFoerderartAntragsartListe;
  }

  public ParamFoerderartKulturartListe getParamFoerderartKulturartListe() {
    return paramFoerderartKulturartListe;
  }

  public ParamFoerderartStatusListe getParamFoerderartStatusListe() {
    return paramFoerderartStatusListe;
  }

  public ParamFruchtartListe getParamFruchtartListe() {
    return paramFruchtartListe;
  }

  public ParamHanfsorteListe getParamHanfsorteListe() {
    return paramHanfsorteListe;
  }

  public ParamKulturartListe getParamKulturartListe() {
    return paramKulturartListe;
  }

  public ParamKulturartAnbauartListe getParamKulturartAnbauartListe() {
    return paramKulturartAnbauartListe;
  }

  public ParamKulturartFruchtartListe getParamKulturartFruchtartListe() {
    return paramKulturartFruchtartListe;
  }

  public ParamKulturartOevftypListe getParamKulturartOevftypListe() {
    return paramKulturartOevftypListe;
  }

  public ParamLandListe getParamLandListe() {
    return paramLandListe;
  }

  public ParamLandschaftselementtypListe getParamLandschaftselementtypListe() {
    return paramLandschaftselementtypListe;
  }

  public ParamOevftypListe getParamOevftypListe() {
    return paramOevftypListe;
  }

  public ParamOevftypSorteListe getParamOevftypSorteListe() {
    return paramOevftypSorteListe;
  }

  public ParamSchutzgebietListe getParamSchutzgebietListe() {
    return paramSchutzgebietListe;
  }

  public ParamSdvFoerderungListe getParamSdvFoerderungListe() {
    return paramSdvFoerderungListe;
  }

  public ParamTierartListe getParamTierartListe() {
    return paramTierartListe;
  }

  public ParamTitelListe getParamTitelListe() {
    return paramTitelListe;
  }
}
