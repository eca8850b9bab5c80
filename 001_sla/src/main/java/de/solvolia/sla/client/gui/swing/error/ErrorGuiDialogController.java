/*
 * Runs the error screen as a dialog: it renames OK to Beenden and Cancel to Reset, and adds a
 * button that copies a plain-text error report to the system clipboard. The report joins the
 * message and stack trace held in this controller with the texts of the value labels of the
 * ErrorGui. readDataFromGui yields no data object.
 */
package de.solvolia.sla.client.gui.swing.error;

import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ErrorGuiDialogController extends ErrorGuiControllerBase {

	/**
	 * Both start empty, so a copy made before the setters are called leaves those sections blank.
	 */
	private String _errorStacktrace = "";
	private String _errorMessage = "";

	/**
	 * Konstruktor
	 * 
	 * @param errorDialogGui
	 *            - die Gui, in der der Fehler angezeigt wird
	 */
	public ErrorGuiDialogController(ErrorGui errorDialogGui) {
		// The copy button is handed to the base dialog as an extra button; no Fachobjekt class or
		// validator is passed.
		super("Fehlermeldung", errorDialogGui, null, null, errorDialogGui.getCopyToClipboardJButton());

		getDialogGui().getOkBtn().setText("Beenden");
		getDialogGui().getCancelBtn().setText("Reset");
		addActionListener();
	}

	public void addActionListener() {
		getGui().getCopyToClipboardJButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				copyToClipboard();
			}

		});
	}

	public void copyToClipboard() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();

		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("Folgender Fehler ist aufgetreten:\n");
		strBuilder.append(_errorMessage + "\n");
		// The message comes from the field, not from the message label; the other values are read
		// from the labels as they are currently shown.
		strBuilder.append("Zeitpunkt des Fehlers: " + getGui().getErrorTimeJLabel().getText() + "\n\n");

		strBuilder.append("Produkt: " + getGui().getProduktNameJLabel().getText() + "\n");
		strBuilder.append("Produkt-Version: " + getGui().getProduktVersionJLabel().getText() + "\n");
		strBuilder.append("Produkt-Umgebung: " + getGui().getProduktStageJLabel().getText() + "\n");
		strBuilder.append("aktive Applikation: " + getGui().getProduktApplikationJLabel().getText() + "\n");
		strBuilder.append("geladenes Datenobjekt: " + getGui().getProduktApplikationDataJLabel().getText() + "\n\n");

		strBuilder.append("angemeldeter Benutzer: " + getGui().getUserJLabel().getText() + "\n");
		strBuilder.append("Rechnername (Client): " + getGui().getUserClientJLabel().getText() + "\n\n\n");

		strBuilder.append("gefilterter Stacktrace\n----------------------\n");
		strBuilder.append(_errorStacktrace);

		Transferable trans = new StringSelection(strBuilder.toString());
		// Passing null registers no clipboard owner, so nothing is notified when other content
		// replaces the report.
		clipboard.setContents(trans, null);

	}

	// * read/put
	@Override
	public Fachobjekt readDataFromGui(Fachobjekt data) {
		// The error dialog edits no object, so this always returns null.
		return null;
	}

	public void setErrorStacktrace(String errorStacktrace) {
		_errorStacktrace = errorStacktrace;
	}

	public void setErrorMessage(String errorMessage) {
		_errorMessage = errorMessage;
	}
}
