package de.solvolia.sla.common.andi.check;

import de.solvolia.sla.andi.schnittstellen.akteur.AkteurSla;
import de.solvolia.sla.andi.schnittstellen.akteur.Betriebsleiter;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.AntragAumVj;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FoerderartAum;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Junglandwirt;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.andi.schnittstellen.enums.Rechtsform;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamFoerderart;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteValidatorBankverbindung;
import de.solvolia.sla.common.andi.utils.AkteurUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Diese Klasse stellt die Plausibilitaetspruefungen fuer den Sammelantrag bereit. Die Pruefungen
 * ohne Antragsdaten-Parameter arbeiten auf den aktuellen Antragsdaten des PersistenceManager.
 */
public class PlausibilitySammelantrag {
	/** Hintergrundfarbe eines nicht ausgefuellten Pflichtfelds */
	private static final Color COLOR_PFLICHTFELD = new Color(248, 253, 153);

	/** Hintergrundfarbe der Sammelantragsseiten */
	private static final Color COLOR_SAMMELANTRAG = SystemColor.controlLtHighlight;

	/** Hoechstalter eines Junglandwirts im Jahr der Antragstellung */
	private static final int JUNGLANDWIRT_HOECHSTALTER = 40;

	/** Laufzeit einer mehrjaehrigen Foerderart in Jahren */
	private static final short LAUFZEIT_MEHRJAHR = 5;

	/** Wurde die Aenderung der Bankverbindung in dieser Sitzung schon angehakt? */
	private static boolean _hasCheckedChangeBank = false;

	/**
	 * Privater Konstruktor
	 */
	private PlausibilitySammelantrag() {

	}

	// ----------------------------------------------------------------
	// Oberflaeche
	// ----------------------------------------------------------------

	/**
	 * Vergibt allen Elementen ohne Namen einen Namen aus dem Namen des Elternelements und ihrer
	 * Position, z.B. "SammelAntragPage05Editor_3" (auch fuer die enthaltenen Elemente).
	 */
	public static void setMissingComponentNames(String parentName, Component[] components) {
		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			if (component.getName() == null || component.getName().trim().isEmpty()) {
				component.setName(parentName + "_" + i);
			}
			if (component instanceof Container) {
				setMissingComponentNames(component.getName(), ((Container) component).getComponents());
			}
		}
	}

	/**
	 * Setzt Panels, Beschriftungen und Auswahlknoepfe auf die Hintergrundfarbe der
	 * Sammelantragsseiten; Eingabefelder behalten ihre Farbe.
	 */
	public static void setBackgroundcolorForComponent(Component[] components) {
		for (Component component : components) {
			if (component instanceof JPanel || component instanceof JLabel || component instanceof AbstractButton) {
				component.setBackground(COLOR_SAMMELANTRAG);
			}
			if (component instanceof JPanel) {
				setBackgroundcolorForComponent(((JPanel) component).getComponents());
			}
		}
	}

	/**
	 * Sperrt alle Elemente samt den enthaltenen Elementen fuer die Bearbeitung.
	 */
	public static void disableCompsInComp(Component[] components) {
		for (Component component : components) {
			component.setEnabled(false);
			if (component instanceof Container) {
				disableCompsInComp(((Container) component).getComponents());
			}
		}
	}

	/**
	 * Markiert eine Liste als offenes Pflichtfeld, wenn sie bearbeitbar ist und nichts ausgewaehlt
	 * wurde; sonst erhaelt sie die normale Hintergrundfarbe.
	 */
	public static void checkJListIsPflichtfeld(JList<?> liste) {
		if (liste.isEnabled() && liste.isSelectionEmpty()) {
			liste.setBackground(COLOR_PFLICHTFELD);
		} else {
			liste.setBackground(UIManager.getColor("List.background"));
		}
	}

	public static boolean ishasCheckedChangeBank() {
		return _hasCheckedChangeBank;
	}

	public static void setHasCheckedChangeBank(boolean hasCheckedChangeBank) {
		_hasCheckedChangeBank = hasCheckedChangeBank;
	}

	// ----------------------------------------------------------------
	// Bankverbindung
	// ----------------------------------------------------------------

	/**
	 * Prueft den Aufbau einer IBAN: eine deutsche IBAN besteht aus "DE" und 20 Ziffern, eine
	 * auslaendische aus zwei Grossbuchstaben und 13 bis 32 Ziffern oder Grossbuchstaben.
	 *
	 * @param iban
	 * 				zu pruefende IBAN
	 * @param fieldName
	 * 				Feldname der Meldung
	 * @param source
	 * 				Quelle der Meldung
	 * @return Meldung bei fehlerhaftem Aufbau, sonst null (auch bei leerer IBAN)
	 */
	public static ValidationMessage checkIbanSyntax(String iban, String fieldName, String source) {
		if (iban == null || iban.trim().isEmpty()) {
			return null;
		}
		String value = iban.trim();
		if (value.startsWith("DE")) {
			if (!value.matches("DE[0-9]{20}")) {
				return new ValidationMessage(fieldName, source, AbstractRestriction.Type.ILLEGAL_INPUT,
						TexteValidatorBankverbindung.BankverbindungValidator9.getText());
			}
		} else if (!value.matches("[A-Z]{2}[0-9A-Z]{13,32}")) {
			return new ValidationMessage(fieldName, source, AbstractRestriction.Type.ILLEGAL_INPUT,
					TexteValidatorBankverbindung.BankverbindungValidator11.getText());
		}
		return null;
	}

	// ----------------------------------------------------------------
	// Antragsdaten
	// ----------------------------------------------------------------

	/**
	 * Prueft, ob Flaechen in einem anderen Bundesland angegeben sind (zusaetzlich oder saemtlich).
	 *
	 * @param antragsdaten
	 * 				zu pruefende Antragsdaten; bei null die aktuellen Antragsdaten
	 */
	public static boolean checkHasFlaechenAndereBL(AntragsdatenAndiGui antragsdaten) {
		AntragsdatenAndiGui antrag = antragsdaten != null ? antragsdaten : PersistenceManager.instance().getCurrentAntragsdaten();
		WeitereDaten weitereDaten = antrag.getWeitereDaten();
		if (weitereDaten == null) {
			return false;
		}
		return Boolean.TRUE.equals(weitereDaten.getFlaechenZusaetzlichAndereBlJn())
				|| Boolean.TRUE.equals(weitereDaten.getFlaechenSaemtlichAndereBlJn());
	}

	/**
	 * Prueft, ob die aktuellen Antragsdaten die Daten einer Antragsabgabe enthalten.
	 */
	public static boolean checkAntragsabgabedatenEnthalten() {
		AntragsdatenAndiGui antrag = PersistenceManager.instance().getCurrentAntragsdaten();
		return antrag != null && antrag.getAntragsabgabe() != null && antrag.getAntragsabgabe().getAbgabeDatum() != null;
	}

	/**
	 * Uebertraegt den Status der Basispraemie auf alle Teilschlaege der aktuellen Antragsdaten.
	 *
	 * @param isBasis
	 * 				Basispraemie beantragt (null = keine Angabe, wie nein)
	 */
	public static void setStatusBasispraemieForAllTs(Boolean isBasis) {
		AntragsdatenAndiGui antrag = PersistenceManager.instance().getCurrentAntragsdaten();
		if (antrag == null || antrag.getSchlaege() == null) {
			return;
		}
		boolean basispraemie = Boolean.TRUE.equals(isBasis);
		for (Schlag schlag : antrag.getSchlaege().getSchlag()) {
			if (schlag.getTeilschlaege() != null) {
				for (Teilschlag teilschlag : schlag.getTeilschlaege().getTeilschlag()) {
					teilschlag.setBasispraemie(basispraemie);
				}
			}
		}
	}

	// ----------------------------------------------------------------
	// Agrarumweltmassnahmen
	// ----------------------------------------------------------------

	/**
	 * Prueft, ob ein Vorjahresantrag in die Liste der bestehenden Massnahmen gehoert: er muss eine
	 * Foerderart haben, die noch nicht in der Liste steht.
	 */
	public static boolean checkAumVj(List<ParamFoerderart> foerderartenInListe, AntragAumVj antragAumVj) {
		if (antragAumVj.getFoerderart() == null || antragAumVj.getFoerderart().trim().isEmpty()) {
			return false;
		}
		for (ParamFoerderart foerderart : foerderartenInListe) {
			if (antragAumVj.getFoerderart().trim().equalsIgnoreCase(foerderart.getFoerderartFachCode())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Prueft, ob fuer die Foerderart eine bewilligte Verpflichtung vorliegt: ein Vorjahresantrag
	 * oder eine uebernommene Verpflichtung mit dieser Foerderart in den aktuellen Antragsdaten.
	 */
	public static boolean checkVerpflichtungEnthalten(String foerderart) {
		WeitereDaten weitereDaten = getCurrentWeitereDaten();
		if (foerderart == null || weitereDaten == null) {
			return false;
		}
		if (weitereDaten.getAntraegeAumVj() != null) {
			for (AntragAumVj antragAumVj : weitereDaten.getAntraegeAumVj().getAntragAumVj()) {
				if (foerderart.trim().equalsIgnoreCase(antragAumVj.getFoerderart())) {
					return true;
				}
			}
		}
		Zusatzantraege zusatzantraege = weitereDaten.getZusatzantraege();
		if (zusatzantraege != null && zusatzantraege.getFoerderartenAumVerpflichtung() != null) {
			for (FoerderartAum foerderartAum : zusatzantraege.getFoerderartenAumVerpflichtung().getFoerderartAum()) {
				if (foerderart.trim().equalsIgnoreCase(foerderartAum.getFoerderart())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Laufzeit einer Foerderart in Jahren nach ihrer Laufzeitart: einjaehrig 1 Jahr, mehrjaehrig
	 * 5 Jahre, ohne Angabe 0.
	 */
	public static short getLaufzeitForFoerderart(ParamFoerderart foerderart) {
		String laufzeitart = foerderart.getFoerderartLaufzeitart();
		if ("EINJAHR".equalsIgnoreCase(laufzeitart)) {
			return 1;
		}
		if ("MEHRJAHR".equalsIgnoreCase(laufzeitart)) {
			return LAUFZEIT_MEHRJAHR;
		}
		return 0;
	}

	// ----------------------------------------------------------------
	// ELER-Tierwohl (Seite 9.6): Massnahme ausgewaehlt?
	// ----------------------------------------------------------------

	public static boolean isMassnahmeT1AuszahlungSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAuszahlung()) && Boolean.TRUE.equals(z.getTierwohlAuszahlungT1());
	}

	public static boolean isMassnahmeT2AuszahlungSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAuszahlung()) && Boolean.TRUE.equals(z.getTierwohlAuszahlungT2());
	}

	public static boolean isMassnahmeT3AuszahlungSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAuszahlung()) && Boolean.TRUE.equals(z.getTierwohlAuszahlungT3());
	}

	public static boolean isMassnahmeT4AuszahlungSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAuszahlung()) && Boolean.TRUE.equals(z.getTierwohlAuszahlungT4());
	}

	public static boolean isMassnahmeT1AntragSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAntrag()) && Boolean.TRUE.equals(z.getTierwohlAntragT1());
	}

	public static boolean isMassnahmeT2AntragSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAntrag()) && Boolean.TRUE.equals(z.getTierwohlAntragT2());
	}

	public static boolean isMassnahmeT3AntragSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAntrag()) && Boolean.TRUE.equals(z.getTierwohlAntragT3());
	}

	public static boolean isMassnahmeT4AntragSelectedInSa() {
		Zusatzantraege z = getCurrentZusatzantraege();
		return z != null && Boolean.TRUE.equals(z.getTierwohlAntrag()) && Boolean.TRUE.equals(z.getTierwohlAntragT4());
	}

	// ----------------------------------------------------------------
	// Junglandwirt (Seite 6.4)
	// ----------------------------------------------------------------

	/**
	 * @return Junglandwirtepraemie im Vorjahr erhalten; null, wenn dazu nichts vorliegt
	 */
	public static Boolean checkJunglandwirtPraemieVorjahrErhalten() {
		Junglandwirt junglandwirt = getCurrentJunglandwirt();
		return junglandwirt != null ? junglandwirt.getPraemieVorjahrErhalten() : null;
	}

	/**
	 * @return Beantragung der Junglandwirtepraemie im Vorjahr nicht anerkannt; null, wenn dazu
	 *         nichts vorliegt
	 */
	public static Boolean checkJunglandwirtNichtAnerkannt() {
		Junglandwirt junglandwirt = getCurrentJunglandwirt();
		return junglandwirt != null ? junglandwirt.getPraemieVorjahrNichtAnerkannt() : null;
	}

	/**
	 * Prueft eine Auswahl zur Junglandwirtepraemie auf einen Hinweis.
	 *
	 * @param isJuristisch
	 * 				true: Beantragung als juristische Person - Hinweis bei einem Einzelunternehmen;
	 * 				false: erstmalige Beantragung - Hinweis, wenn der Antragsteller (bei einem
	 * 				Einzelunternehmen) bzw. der Betriebsleiter im Antragsjahr aelter als 40 Jahre ist
	 * @return true, wenn der Hinweis zu zeigen ist
	 */
	public static boolean checkJunglandwirtSelectionForMessage(boolean isJuristisch) {
		AkteurSla akteur = PersistenceManager.instance().getCurrentAntragsdaten().getAkteurSla();
		if (akteur == null) {
			return false;
		}
		boolean isEinzelunternehmen = Rechtsform.EINZELUNTERNEHMEN.equals(akteur.getRechtsform());
		if (isJuristisch) {
			return isEinzelunternehmen;
		}
		Date geburtsdatum = null;
		if (isEinzelunternehmen) {
			geburtsdatum = akteur.getGeburtGruendungDatum();
		} else {
			Betriebsleiter betriebsleiter = AkteurUtils.getEditBetriebsleiterForJunglandwirt(akteur.getBetriebsleiter());
			if (betriebsleiter == null) {
				betriebsleiter = AkteurUtils.getDefaultBetriebsleiterForJunglandwirt(akteur.getBetriebsleiter());
			}
			if (betriebsleiter != null) {
				geburtsdatum = betriebsleiter.getBlrGeburtsdatum();
			}
		}
		if (geburtsdatum == null) {
			return false;
		}
		Calendar geburt = Calendar.getInstance();
		geburt.setTime(geburtsdatum);
		return RuntimeUtilsCommon.JAHR.intValue() - geburt.get(Calendar.YEAR) > JUNGLANDWIRT_HOECHSTALTER;
	}

	/**
	 * @return true, wenn die Junglandwirtepraemie als natuerliche Person beantragt werden darf
	 *         (nur fuer ein Einzelunternehmen)
	 */
	public static boolean checkJunglandwirtNatSelectionForMessage() {
		AkteurSla akteur = PersistenceManager.instance().getCurrentAntragsdaten().getAkteurSla();
		return akteur != null && Rechtsform.EINZELUNTERNEHMEN.equals(akteur.getRechtsform());
	}

	// ----------------------------------------------------------------
	// Hilfsmethoden
	// ----------------------------------------------------------------

	private static WeitereDaten getCurrentWeitereDaten() {
		AntragsdatenAndiGui antrag = PersistenceManager.instance().getCurrentAntragsdaten();
		return antrag != null ? antrag.getWeitereDaten() : null;
	}

	private static Zusatzantraege getCurrentZusatzantraege() {
		WeitereDaten weitereDaten = getCurrentWeitereDaten();
		return weitereDaten != null ? weitereDaten.getZusatzantraege() : null;
	}

	private static Junglandwirt getCurrentJunglandwirt() {
		WeitereDaten weitereDaten = getCurrentWeitereDaten();
		return weitereDaten != null ? weitereDaten.getJunglandwirt() : null;
	}
}
