/*
 * Validates one KupSchlag entry against the application data. The number must be present, within a
 * maximum and unique among the application's KupSchlag list. It must also match a Schlag in the
 * application's main list whose culture code passes checkKulturartIsKUP, which is only enforced
 * when no areas in other federal states are declared. The planting year must lie within fixed
 * limits, and a harvest year is required unless "no harvest" is set and may not come before
 * planting. Application data comes from the constructor or, failing that, is fetched lazily from
 * PersistenceManager and kept. A null entry throws.
 */
package de.solvolia.sla.validation.andi.fachobjekt.validator;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zusatzantraege;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.util.List;

public class KupSchlagValidator extends AbstractValidator<KupSchlag> {
	private String _source = GuiPanelNames.SEITE06.getDescription();

	/**
	 * Application data checked against; it stays null until set by the first constructor or filled
	 * on the first validate call.
	 */
	AntragsdatenAndiGui _antragsdaten;

	public KupSchlagValidator(final AbstractValidator<?> parentValidator, final AntragsdatenAndiGui antragsdaten) {
		super(parentValidator);
		setAntragsdaten(antragsdaten);
	}

	/**
	 * This constructor sets no application data, so validate fetches the current one.
	 */
	public KupSchlagValidator(final AbstractValidator<?> parentValidator, final GuiPanelNames source) {
		super(parentValidator);
		if (source != null) {
			setSource(source.getDescriptionShort() + " - " + getSource());
		}
	}

	public KupSchlagValidator() {
		super();
	}

	@Override
	public void validate(final KupSchlag kupSchlag) {
		// Pruefen ob die Schlagnummern doppelt sind
		if (kupSchlag != null) {
			// The lazily fetched application data is stored, so later calls on the same instance
			// reuse it.
			if (getAntragsdaten() == null) {
				setAntragsdaten(PersistenceManager.instance().getCurrentAntragsdaten());
			}
			if (kupSchlag.getSchlagNr() != null) {
				// Only the upper limit is checked here; values at or below MAX_VALUE_SCHLAGNR
				// pass.
				if (kupSchlag.getSchlagNr() > RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR) {
					addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.SCHLAGNR.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteSammelantrag.VSCHLAGNR1.getText() + kupSchlag.getSchlagNr() + TexteSammelantrag.VSCHLAGNR3.getText()));
				}

				// Each link in this chain must be non-null, because none is checked.
				final Zusatzantraege zusatzantraege = getAntragsdaten().getWeitereDaten().getZusatzantraege();
				final List<KupSchlag> listKupSchlaege = zusatzantraege.getKupSchlaege().getKupSchlag();

				for (final KupSchlag kupInList : listKupSchlaege) {
					// The entry is compared with the others by equals, so the entry itself is not
					// reported as a duplicate of itself.
					if (!kupInList.equals(kupSchlag) && (kupInList.getSchlagNr() != null && kupSchlag.getSchlagNr() != null)) {
						if (kupInList.getSchlagNr().equals(kupSchlag.getSchlagNr())) {
							addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.SCHLAGNR.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
									TexteSammelantrag.VSCHLAGNR_DOPPELT.getText()));
							// The loop stops at the first duplicate, giving at most one duplicate
							// message per validated entry.
							break;
						}
					}
				}

				boolean existInData = false;
				boolean hasCorrectKc = false;
				// The labelled block lets the search leave both ifs and the loop at the first
				// Schlag with a matching number. Only that Schlag's culture code is judged: if the
				// first match has a non-KUP code, a later match does not help.
				out: {
					if (getAntragsdaten().getSchlaege() != null && getAntragsdaten().getSchlaege().getSchlag() != null) {
						final List<Schlag> listSchlaege = getAntragsdaten().getSchlaege().getSchlag();
						// pruefen ob Schnittstellendaten vorhanden sind
						if (listSchlaege != null && !listSchlaege.isEmpty()) {
							for (final Schlag schlagInList : listSchlaege) {
								if (schlagInList.getSchlagNr() != null && schlagInList.getSchlagNr().equals(kupSchlag.getSchlagNr())) {
									existInData = true;
									if (schlagInList.getKulturCode() != null) {
										if (PlausibilityGrafik.checkKulturartIsKUP(schlagInList.getKulturCode())) {
											hasCorrectKc = true;
										}
									}
									break out;
								}
							}
						}
					}
				}
				// An absent or empty Schlag list also leaves existInData false and so reports the
				// number as unknown.
				if (!existInData) {
					addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.SCHLAGNR.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteSammelantrag.VSCHLAGNR1.getText() + kupSchlag.getSchlagNr() + TexteSammelantrag.VSCHLAGNR4.getText()));
				} else {
					if (!hasCorrectKc) {
						// A wrong culture code is tolerated when checkHasFlaechenAndereBL(null)
						// reports areas declared in other federal states.
						final boolean hasAngabeSaFlaechenAndereBl = PlausibilitySammelantrag.checkHasFlaechenAndereBL(null);
						if (!hasAngabeSaFlaechenAndereBl) {
							addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.KULTURCODE.getText(), getSource(),
									AbstractRestriction.Type.ILLEGAL_CONTEXT, TexteSammelantrag.VSCHLAGNR7.getText()));
						}
					}
				}
			} else {
				// A missing number skips all number checks and gets its own message.
				addValidationMessage(new ValidationMessage(TexteSammelantrag.SCHLAGNR.getText(), getSource(), AbstractRestriction.Type.NOT_NULL, TexteSammelantrag.VSCHLAGNR6.getText()));
			}

			// Anlagejahr
			if (kupSchlag.getJahrAnlage() == null) {
				addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.JAHR_ANLAGE.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteSammelantrag.VKUPJAHR3.getText()));
			} else {
				final Long kupJahr = kupSchlag.getJahrAnlage();
				// Both limits are inclusive, so KUP_JAHR_MIN and KUP_JAHR_MAX themselves are
				// accepted.
				if (kupJahr < PlausibilityGrafik.KUP_JAHR_MIN || kupJahr > PlausibilityGrafik.KUP_JAHR_MAX) {
					addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.JAHR_ANLAGE.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
							TexteSammelantrag.VKUPJAHR1.getText() + kupJahr + TexteSammelantrag.VKUPJAHR2.getText()));
				}
			}
			// Erntejahr
			if (kupSchlag.getJahrErnte() == null && (kupSchlag.getKeineErnte() == null || !kupSchlag.getKeineErnte())) {
				// A missing harvest year is accepted only when "no harvest" is explicitly true.
				addValidationMessage(new ValidationMessage("(Schlagnr.: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.JAHR_ERNTE.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteSammelantrag.VKUPJAHRERNTE.getText()));
			}
			// Equal planting and harvest years pass; only a planting year greater than the harvest
			// year is reported.
			if (kupSchlag.getJahrAnlage() != null && kupSchlag.getJahrErnte() != null && kupSchlag.getJahrAnlage() > kupSchlag.getJahrErnte()) {
				addValidationMessage(new ValidationMessage("(Schlagnummer: " + kupSchlag.getSchlagNr() + ") " + TexteSammelantrag.JAHR_ANLAGE.getText(), getSource(), AbstractRestriction.Type.NOT_NULL,
						TexteSammelantrag.VKUPJAHR4.getText()));
			}
		} else {
			// A null entry is not reported as a message but ends validation with an exception.
			throw new IllegalStateException("\u00dcbergeordnetes Element (KupSchlag) ist null!");
		}
	}

	private String getSource() {
		return _source;
	}

	private void setSource(final String source) {
		_source = source;
	}

	protected AntragsdatenAndiGui getAntragsdaten() {
		return _antragsdaten;
	}

	protected void setAntragsdaten(final AntragsdatenAndiGui antragsdaten) {
		_antragsdaten = antragsdaten;
	}

}
