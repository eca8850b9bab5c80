/*
 * Builds the controller for the page-04 editor's payment-entitlement section and moves its values
 * between the Swing controls and the `Zahlungsansprueche` object inside `AntragsdatenAndiGui`.
 * `initialize` first lets the superclass set up, then attaches the mandatory-option restriction to
 * the Ja/Nein set, wires the listeners and binds context help. `putDataToGui` and
 * `readDataFromGui` are the two directions of the data transfer and handle the same five values.
 * The listeners and `setEditActive` keep four dependent controls cleared and disabled while Ja is
 * not chosen.
 */
package de.solvolia.sla.client.andi.sammelantrag.page04;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Zahlungsansprueche;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.help.InfoAction;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class SammelAntragPage04EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage04Editor>
		implements ActionListener {
	/**
	 * Each constructor call overwrites this, so `getInstance` returns the most recently built
	 * controller, and null before any is built.
	 */
	private static SammelAntragPage04EditorDPController _instance;

	/**
	 * Passed as the source argument when the restriction is connected in `setRestrictions`.
	 */
	final String _source = GuiPanelNames.SEITE04.getDescription();

	public SammelAntragPage04EditorDPController(SammelAntragPage04Editor gui) {
		super(gui);
		_instance = this;
	}

	public static SammelAntragPage04EditorDPController getInstance() {
		return _instance;
	}

	/**
	 * Neither parameter is read. In the `isVagVersion` branch, every top-level component of the
	 * editor is disabled. Otherwise, once data exists and Ja is not selected, the four dependent
	 * controls are cleared and disabled, just as the Nein listener does.
	 */
	@Override
	public void setEditActive(boolean isEditActive, boolean hasData) {
		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
		} else {
			if (getData() != null && !getGui().getZaZuweisungFlaechennutzungJa().isSelected()) {
				getGui().getNationalStichtag().setSelected(false);
				getGui().getNationalJunglandwirt().setSelected(false);
				getGui().getNationalStichtag().setEnabled(false);
				getGui().getNationalJunglandwirt().setEnabled(false);
				getGui().getNationalJunglanndwirtVordruck().setEnabled(false);
				getGui().getNationalJunglanndwirtVordruck().setSelected(false);
				getGui().getZaZuweisungZa().setSelected(false);
				getGui().getZaZuweisungZa().setEnabled(false);
			}
		}
	}

	@Override
	public void initialize() {
		// The superclass setup runs before restrictions and listeners are attached to the GUI.
		super.initialize();
		setRestrictions();
		createListeners();
		bindContextHelp();
	}

	private void bindContextHelp() {
		JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE04_ZUWEISUNGZAHLUNGSANSPRUECHE.getText());
	}

	private void setRestrictions() {
		// Marks the Ja/Nein set as a mandatory option. Revalidating right after makes the current
		// state of the set show at once, before any user input.
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD_OPTION_BUTTON,
				getGui().getZaZuweisungFlaechennutzungSet(), _source);

		revalidateRestrictions(getGui());
	}

	private void createListeners() {
		getGui().getBtnInfoZaJuristischePerson().setAction(
				new InfoAction("/resources/hilfe/Besondere_Erklaerungen.htm",
						ContextHelpIDs.SEITE04_BTNINFO_ZUWEISUNGZAHLUNGSANSPRUECHE.getText()));

		// Runs on every click, including a click that deselects Stichtag, and always clears
		// Junglandwirt and Vordruck. This keeps Stichtag and Junglandwirt from being selected
		// together.
		getGui().getNationalStichtag().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getGui().getNationalJunglandwirt().setSelected(false);
				getGui().getNationalJunglanndwirtVordruck().setSelected(false);
				getGui().getNationalJunglanndwirtVordruck().setEnabled(false);

			}
		});

		// Choosing Nein clears and disables all four dependent controls, so `readDataFromGui`
		// later stores false for each of them.
		getGui().getZaZuweisungFlaechennutzungNein().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getGui().getNationalStichtag().setSelected(false);
				getGui().getNationalJunglandwirt().setSelected(false);
				getGui().getNationalStichtag().setEnabled(false);
				getGui().getNationalJunglandwirt().setEnabled(false);
				getGui().getNationalJunglanndwirtVordruck().setSelected(false);
				getGui().getNationalJunglanndwirtVordruck().setEnabled(false);
				getGui().getZaZuweisungZa().setSelected(false);
				getGui().getZaZuweisungZa().setEnabled(false);
			}
		});

		// Only three controls are re-enabled, and their earlier selections stay cleared. Vordruck
		// stays disabled until Junglandwirt is selected through the listener below.
		getGui().getZaZuweisungFlaechennutzungJa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getGui().getNationalStichtag().setEnabled(true);
				getGui().getNationalJunglandwirt().setEnabled(true);
				getGui().getZaZuweisungZa().setEnabled(true);
			}
		});

		getGui().getNationalJunglandwirt().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Selecting Junglandwirt enables Vordruck and clears Stichtag, the mirror of the
				// Stichtag listener. Deselecting it clears and disables Vordruck.
				if (getGui().getNationalJunglandwirt().isSelected()) {
					getGui().getNationalJunglanndwirtVordruck().setEnabled(true);
					getGui().getNationalStichtag().setSelected(false);
				} else {
					getGui().getNationalJunglanndwirtVordruck().setSelected(false);
					getGui().getNationalJunglanndwirtVordruck().setEnabled(false);
				}
			}
		});

	}

	/**
	 * If `WeitereDaten` or `Zahlungsansprueche` is null, the controls are left as they are. A null
	 * Boolean is shown as unselected, e.g. `getZaZuweisungZa() == null` leaves the box unchecked.
	 */
	@Override
	public void putDataToGui(AntragsdatenAndiGui antragsdaten) {
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten != null) {

			Zahlungsansprueche za = weitereDaten.getZahlungsansprueche();
			if (za != null) {
				ControllerUtils.fillJn(za.getZaZuweisungFlaechennutzung(), getGui().getZaZuweisungFlaechennutzungJa(),
						getGui().getZaZuweisungFlaechennutzungNein());

				getGui().getNationalStichtag().setSelected(
						(za.getZaNationalLandwirtNachStichtag() != null && za.getZaNationalLandwirtNachStichtag()));
				getGui().getNationalJunglandwirt().setSelected(
						(za.getZaNationalJunglandwirt() != null && za.getZaNationalJunglandwirt()));
				getGui().getNationalJunglanndwirtVordruck().setSelected((za.getZaNationalJunglanndwirtVordruck() != null
						&& za.getZaNationalJunglanndwirtVordruck()));
				getGui().getZaZuweisungZa().setSelected((za.getZaZuweisungZa() != null && za.getZaZuweisungZa()));
			}
		}
	}

	/**
	 * Missing containers are created and attached, so the passed object is changed in place and
	 * also returned. The flags come from `isSelected`, so after this call none of them is null.
	 */
	@Override
	public AntragsdatenAndiGui readDataFromGui(AntragsdatenAndiGui antragsdaten) {
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}

		Zahlungsansprueche za = weitereDaten.getZahlungsansprueche();
		if (za == null) {
			za = new Zahlungsansprueche();
			weitereDaten.setZahlungsansprueche(za);
		}

		za.setZaZuweisungFlaechennutzung(ControllerUtils.calcJn(getGui().getZaZuweisungFlaechennutzungJa(),
				getGui().getZaZuweisungFlaechennutzungNein()));
		za.setZaNationalLandwirtNachStichtag(getGui().getNationalStichtag().isSelected());
		za.setZaNationalJunglandwirt(getGui().getNationalJunglandwirt().isSelected());
		za.setZaNationalJunglanndwirtVordruck(getGui().getNationalJunglanndwirtVordruck().isSelected());
		za.setZaZuweisungZa(getGui().getZaZuweisungZa().isSelected());

		return antragsdaten;
	}

	/**
	 * The anonymous listeners in `createListeners` handle every event; this class does not
	 * register itself as a listener anywhere in its code.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// no Actions
	}
}
