/*
 * Static checks over the application data, each deciding whether one appendix has content. Each
 * check returns false when the data or its Schlaege container is null, then walks the Schlag list
 * and returns true once a Schlag meets that check's condition. Except for 1a, a Schlag only counts
 * if it has a kultur code and PlausibilityGrafik finds a sketch size for it, using a key list
 * fetched once per call. The checks share no state and can be called in any order.
 */
package de.solvolia.sla.client.andi.check;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.util.List;

public class AnlagenVorhanden {

	/**
	 * The private constructor prevents instantiation, since every member is static.
	 */
	private AnlagenVorhanden() {
		// NOSONAR
	}

	/**
	 * True as soon as the Schlag list is non-empty, with no kultur code or sketch filter; an empty
	 * list gives false.
	 */
	public static boolean hasDatenAnlage1a(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			return true;
		}

		return false;
	}

	public static boolean hasDatenAnlage1b(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		boolean leVorhanden = false;

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			// The key list is loaded once before the loop and passed into every per-Schlag size
			// lookup instead of being fetched again for each Schlag.
			List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

			for (Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {

				// A Schlag without a kultur code, or with no sketch size, is skipped and cannot
				// make the result true.
				if (schlag.getKulturCode() != null
						&& PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false,
								listSchluesselGfnSchlaege) != null) {

					// The flag is checked for null before unboxing, so a null or false flag skips
					// the Schlag instead of throwing.
					if (schlag.getLeTeilschlaegeJn() == null || !schlag.getLeTeilschlaegeJn()) {
						continue;
					}

					// A Schlag whose flag is true but whose LeTeilschlag list is missing or empty
					// still does not count.
					if (schlag.getLeTeilschlaege() == null || schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
						continue;
					}

					leVorhanden = true;
					break;
				}
			}
		}

		return leVorhanden;
	}

	/**
	 * True when a qualifying Schlag has at least one Teilschlag; the LeTeilschlaegeJn flag plays
	 * no part here.
	 */
	public static boolean hasDatenAnlage2(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		boolean aumVorhanden = false;

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

			for (Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {

				if (schlag.getKulturCode() != null
						&& PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false,
								listSchluesselGfnSchlaege) != null) {

					if (schlag.getTeilschlaege() == null || schlag.getTeilschlaege().getTeilschlag().isEmpty()) {
						continue;
					}

					aumVorhanden = true;
					break;
				}
			}
		}

		return aumVorhanden;
	}

	public static boolean hasDatenAnlage5(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		boolean flikFehlerVorhanden = false;

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

			for (Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {

				if (schlag.getKulturCode() != null
						&& PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false,
								listSchluesselGfnSchlaege) != null) {

					// A Schlag without an object id is skipped even when its Flikfehler flag is
					// true.
					if (schlag.getObjectIdSchlag() == null || schlag.getFlikfehlerJn() == null) {
						continue;
					}

					if (schlag.getFlikfehlerJn()) {
						flikFehlerVorhanden = true;
						break;
					}
				}
			}
		}

		return flikFehlerVorhanden;
	}

	/**
	 * Uses the same filters as 1b, and additionally requires at least one LeTeilschlag with its
	 * Flekfehler flag true.
	 */
	public static boolean hasDatenAnlage6(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		boolean leFehlerVorhanden = false;

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

			for (Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {

				if (schlag.getKulturCode() != null
						&& PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false,
								listSchluesselGfnSchlaege) != null) {

					if (schlag.getLeTeilschlaegeJn() == null || !schlag.getLeTeilschlaegeJn()) {
						continue;
					}

					if (schlag.getLeTeilschlaege() == null || schlag.getLeTeilschlaege().getLeTeilschlag().isEmpty()) {
						continue;
					}

					for (LeTeilschlag le : schlag.getLeTeilschlaege().getLeTeilschlag()) {
						if (le.getFlekfehlerJn() != null && le.getFlekfehlerJn()) {
							leFehlerVorhanden = true;
							// This break leaves only the LeTeilschlag loop; the outer loop keeps
							// running, but the flag is never reset, so the result stays true.
							break;
						}
					}
				}
			}
		}

		return leFehlerVorhanden;
	}

	public static boolean hasDatenAnlage8(AntragsdatenAndiGui antragsdaten) {
		if (antragsdaten == null || antragsdaten.getSchlaege() == null) {
			return false;
		}

		boolean gruenlandFehlerVorhanden = false;

		if (antragsdaten.getSchlaege().getSchlag().size() > 0) {
			List<Schluessel> listSchluesselGfnSchlaege = PlausibilityGrafik.getListSchluesselGfnSchlag(false);

			for (Schlag schlag : antragsdaten.getSchlaege().getSchlag()) {

				if (schlag.getKulturCode() != null
						&& PlausibilityGrafik.getGroesseSkizzeFromKsForSchlag(schlag, false,
								listSchluesselGfnSchlaege) != null) {

					// Follows the same rule as appendix 5, using the Gruenlandstatus flag: an
					// object id is required, and a null flag is skipped before unboxing.
					if (schlag.getObjectIdSchlag() == null || schlag.getGruenlandstatusFehlerhaftJn() == null) {
						continue;
					}

					if (schlag.getGruenlandstatusFehlerhaftJn()) {
						gruenlandFehlerVorhanden = true;
						break;
					}
				}
			}
		}

		return gruenlandFehlerVorhanden;
	}

}
