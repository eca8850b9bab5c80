package de.solvolia.sla.client.gui.swing.error;

import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractValidator;

import javax.swing.JButton;

/**
 * Base for error dialog controllers. Its restriction, listener and dependent-controller hooks are
 * empty here.
 */
public abstract class ErrorGuiControllerBase extends EditorDialogGuiController<Fachobjekt, ErrorGui> {

	public ErrorGuiControllerBase(String text, ErrorGui errorGui, Class<Fachobjekt> fachobjektClass,
			AbstractValidator<Fachobjekt> validator, JButton... button) {
		super(text, errorGui, fachobjektClass, validator, button);
	}

	/*
	 * ###################Inputvalidation
	 * --------------------------------------
	 */

	protected void setRestrictions() {
	}

	protected void createListeners() {

	}

	protected void connectDependentController() {
	}

	/**
	 * Schreibt die Werte aus der GUI in die Datenhaltung.
	 * 
	 * @param data
	 *            - das Objekt, in das die Daten hinein geschrieben werden sollen
	 * @return - das Objekt mit den neuen Daten
	 */
	@Override
	public Fachobjekt readDataFromGui(Fachobjekt data) {

		return super.readDataFromGui(data);
	}

	/**
	 * Uebernimmt die Daten aus der Datenhaltung in die GUI.
	 * 
	 * @param data
	 *            - Referenz auf die Daten, die uebernommen werden sollen
	 */
	@Override
	public void putDataToGui(Fachobjekt data) {
		super.putDataToGui(data);
	}

	/**
	 * Initialisiert dieses Objekt
	 */
	@Override
	public void initialize() {
		// super.initialize() must run first. After it, restrictions, listeners and dependent
		// controllers are set up once, in that order.
		super.initialize();

		// Einmalige Validierung
		setRestrictions();

		createListeners();
		// Informationen über verschiednene Klassen
		connectDependentController();

	}

}
