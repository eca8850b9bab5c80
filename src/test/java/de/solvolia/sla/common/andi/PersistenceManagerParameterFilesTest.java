package de.solvolia.sla.common.andi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.andi.schnittstellen.params.ParamBank;
import de.solvolia.sla.andi.schnittstellen.params.ParamFinanzamt;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Die mitgelieferten Parameterdateien (config/xml) laden über PersistenceManager mit gefüllten Listen.
 */
public class PersistenceManagerParameterFilesTest {

  private static File datei(final String name) {
    return new File(RuntimeUtilsCommon.PFAD_XML_FOLDER + name);
  }

  @Test
  public void parameterAndiLaedtAlleListen() {
    PersistenceManager.loadXmlParameterFile(datei("ParameterANDI.xml"));
    final Parameterexport parameter = PersistenceManager.instance().getParameter();

    for (final List<?> liste : Arrays.<List<?>> asList(parameter.getParamAnlage5Liste().getParamAnlageFehler(),
        parameter.getParamAnlage6Liste().getParamAnlageFehler(), parameter.getParamAnlage8Liste().getParamAnlageFehler(),
        parameter.getParamBetreffFehlerberichtListe().getParamBetreffFehlerbericht(),
        parameter.getParamFoerdGruppeListe().getParamFoerderartaumChildsList(),
        parameter.getParamFoerderartListe().getParamFoerderart(),
        parameter.getParamFoerderartAntragsartListe().getParamFoerderartenAntragsarten(),
        parameter.getParamFoerderartKulturartListe().getParamFoerderartKulturart(),
        parameter.getParamFoerderartStatusListe().getParamFoerderartStatusList(),
        parameter.getParamFruchtartListe().getParamFruchtart(), parameter.getParamHanfsorteListe().getParamHanfsorte(),
        parameter.getParamKulturartListe().getParamKulturart(),
        parameter.getParamKulturartAnbauartListe().getParamKulturartAnbauart(),
        parameter.getParamKulturartFruchtartListe().getParamKulturartFruchtart(),
        parameter.getParamKulturartOevftypListe().getParamKulturartOevftyp(), parameter.getParamLandListe().getParamLand(),
        parameter.getParamLandschaftselementtypListe().getParamLandschaftselementtyp(),
        parameter.getParamOevftypListe().getParamOevftyp(), parameter.getParamOevftypSorteListe().getParamOevftypSorte(),
        parameter.getParamSchutzgebietListe().getParamSchutzgebiet(),
        parameter.getParamSdvFoerderungListe().getParamSdvFoerderung(), parameter.getParamTierartListe().getParamTierart(),
        parameter.getParamTitelListe().getParamTitel())) {
      assertFalse(liste.isEmpty());
    }
    assertEquals("Silomais", parameter.getParamKulturartListe().getParamKulturartMap().get("411").getKulturBez());
    assertEquals("GL1", parameter.getParamFoerdGruppeListe().getParentByChildFart("GL12"));
  }

  @Test
  public void parameterFinanzaemterLaedt() {
    PersistenceManager.loadXmlParameterFaFile(datei("ParameterFA.xml"));
    final List<ParamFinanzamt> finanzaemter = PersistenceManager.instance().getParameterFA().getParamFinanzamtListe()
        .getParamFinanzamt();

    assertFalse(finanzaemter.isEmpty());
    for (final ParamFinanzamt finanzamt : finanzaemter) {
      assertFalse(finanzamt.getFaNummer() == null || finanzamt.getFaBezKurz().isEmpty());
    }
  }

  @Test
  public void parameterBankenLaedt() {
    PersistenceManager.loadXmlParameterBankFile(datei("ParameterBank.xml"));
    final List<ParamBank> banken = PersistenceManager.instance().getParameterBank().getParamBankListe().getParamBank();

    assertFalse(banken.isEmpty());
    for (final ParamBank bank : banken) {
      assertFalse(bank.getBankBic().isEmpty() || bank.getBankName().isEmpty());
    }
  }

  @Test(expected = IllegalArgumentException.class)
  public void fehlendeParameterdateiWirdGemeldet() {
    PersistenceManager.loadXmlParameterFile(datei("GibtEsNicht.xml"));
  }
}
