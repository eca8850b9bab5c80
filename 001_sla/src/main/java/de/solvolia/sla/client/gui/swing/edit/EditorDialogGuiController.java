package de.solvolia.sla.client.gui.swing.edit;

import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.client.gui.swing.MessageType;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.exceptions.ValidationException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * GuiController Dialogs, die im OK/Cancle Mode arbeiten.
 * 
 */
public class EditorDialogGuiController<T extends Fachobjekt,G extends Component> 
	extends GuiController<G,T> {

	/** Dialog des Controllers */
	private final EditorDialogGui _dialogGui;
	private boolean _okButtonUsed;
	

	/**
	 * Construktor
	 * 
	 * @param title
	 * @param gui
	 * @param fachobjektClass
	 * @param validator
	 * @param extraButtons
	 */
	public EditorDialogGuiController(final String title, final G gui, final Class<T> fachobjektClass, final AbstractValidator<T> validator, final JButton... extraButtons) {
		// Both buttons share one listener, and performAction tells them apart by event source.
		super(gui, fachobjektClass, validator, title);
		_dialogGui = new EditorDialogGui(title,gui,extraButtons);

		// Adde den allgemeinen Listener
		final ActionListener l = new ActionListener() {
			public void actionPerformed(final ActionEvent ae) {
				performAction(ae);
			}
		};
		_dialogGui.getOkBtn().addActionListener(l);
		_dialogGui.getCancelBtn().addActionListener(l);
		
		// Suche dir den OK-Button als QuickButton aus
		_dialogGui.getRootPane().setDefaultButton(_dialogGui.getOkBtn());
		
 		// Escape bricht ab.
		_dialogGui.getRootPane().registerKeyboardAction(
				new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						// Routed through the button, so Escape takes exactly the Cancel path in
						// performAction.
						_dialogGui.getCancelBtn().doClick();
					}
				},
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	public EditorDialogGui getDialogGui() {
		return _dialogGui;
	}

	/**
	 * Gibt den Dialog frei.
	 */
	public void dispose() {
		_dialogGui.dispose();
	}

	@Override
	public void setEditActive(final boolean active, final boolean enableOnNoData) {
		// Cancel stays enabled even when editing is off, so a read-only dialog can always be
		// closed.
		super.setEditActive(active, enableOnNoData);
		// Abbrechen ist immer aktiv
		getDialogGui().getCancelBtn().setEnabled(true);
	}

	@Override
	public void setData(final T data) {
		// Reinit: also get Flags Back.
		final boolean active = isEditActive();
		super.setData(data);
		// enableOnNoData follows whether data is present.
		setEditActive(active, (data != null));
	}	
	
	/**
	 * Prüfe alle Komponenten des Guis auf ihre Restrictions. Wenn diese nicht erfüllt sind, wirfe eine entsprechende ValidationException.
	 **/
	protected void evaluateRestrictions() throws ValidationException {

		final ArrayList<AbstractValidator.ValidationMessage> messages = new ArrayList<AbstractValidator.ValidationMessage>();
		collectRestrictionMessages(getGui(), messages);
		// A violated restriction requires a validator. Its message list is replaced, so only the
		// current violations are shown.
		if (!messages.isEmpty()) {
			if (getValidator() == null) {
				throw new IllegalStateException(
						"Es wurden Restrictions angelegt, aber kein Validator, der diese Restrictions widerspiegelt.");
			}
			getValidator().getValidationMessageList().clear();
			getValidator().getValidationMessageList().addAll(messages); // reset all Messages and override
			throw new ValidationException(getValidator().getViolationTexts(), getValidator());
		}
	}
	
	/**
	 * Durchläuft dieses Component und prüft rekursiv dessen Kinder auf deren Restrictions.
	 * Alle verletzten Restrictions werden als komplette Message hinzugefügt.
	 * Disabled Components werden übersprungen!
	 * @param component
	 * @param messages
	 */
	protected void collectRestrictionMessages(Component component, ArrayList<AbstractValidator.ValidationMessage> messages) {

		// skip all disabled components
		if (!component.isEnabled() || (component instanceof JTextComponent && !((JTextComponent)component).isEditable())) {
			// Returning here also skips all children of a disabled or read-only component.
			return;
		}

		// check if component has restriction
		if (component instanceof JComponent) {

			JComponent jComponent = (JComponent) component;

			Component[] components = jComponent.getComponents();

			// go through the children
			for (Component componentChild : components) {
				// Children are visited before the component's own restriction, so their messages
				// come first.
				collectRestrictionMessages(componentChild, messages);
			}

			// validate my own if I have an InputVerifier which is a Restriction
			if (jComponent.getInputVerifier() != null && jComponent.getInputVerifier() instanceof AbstractRestriction) {

				AbstractRestriction restriction = (AbstractRestriction)jComponent.getInputVerifier();
				// Revalidated first, so the violation flag reflects the current content.
				restriction.reValidate();
				
				if (restriction.isRestrictionViolation()) {
					// The greedy pattern cuts up to the last ": " on the first line, e.g. "Name:
					// Feld: leer" becomes "leer".
					AbstractValidator.ValidationMessage message = new AbstractValidator.ValidationMessage(
							jComponent.getName(),
							restriction.getComponentSource(),
							restriction.getType(),
							restriction.getMessage().replaceFirst(".*: ", "") // The first part of the Message is the Source we already know, so cut it
					);
					messages.add(message);
				}
			}
		}
	}

	/**
	 * Reagiere auf Klicks aus dem Interface.
	 * Abbrechen dispose() nur.
	 * "OK" versucht die neuen Daten aus dem GUI zu lesen und diese zu validieren.
	 * Wenn alles gutgeht: Dispose().
	 * Wenn es keinen Validator gibt ist die eingegebene Version die speicherbare.
	 * 
	 * @param ae
	 */
	protected void performAction(final ActionEvent ae) {
		if (ae.getSource().equals(getDialogGui().getCancelBtn())) {
			// schliessen ohne speichern
			_okButtonUsed = false;
			getDialogGui().dispose();
		} else if (ae.getSource().equals(getDialogGui().getOkBtn())) {
			// lese alles aus dem Gui und dispose
			_okButtonUsed = true;					

			// Order matters: restrictions are checked, then the data is read, validated and set.
			// Any ValidationException leaves the dialog open with _okButtonUsed reset to false.
			try {
				// Without a business object class, OK only closes the dialog without reading
				// anything.
				if (getFachobjektClass() != null) {
					// Zuerst die Restriktionen prüfen, dann erst Lesen und Validieren.
					evaluateRestrictions();
					final T data = readDataFromGui(getData());
					// Wenn ein invalides Datum gelesen wird, wird hier automatisch eine excpetion geworfen
					validateFachobjekt(data);
					// .. und im Controller setzen.
					setData(data);
				} 
				getDialogGui().dispose();
			} catch (ValidationException exception) {
				_okButtonUsed = false;
				// An empty list means the exception carries its own text and is not based on
				// validator messages.
				if (getValidator().getValidationMessageList().isEmpty()) {
					// Zeige die Exception, wenn sie nicht auf dem Validator hinterlegt ist.
					GuiUtils.showMessage(exception.getMessage(), MessageType.ERROR);
				} else {
					GuiUtils.showValidationMessages(getValidator()
							.getValidationMessageList(), false);
				}
			}
		}
	}
	
	/**
	 * validiere das gelesene Objekt
	 * @param fachobjekt
	 */
	protected void validateFachobjekt(T fachobjekt) throws ValidationException {
		// Validiere das gelesene Objekt
		if (getValidator() != null) {
			getValidator().validateFachobjekt(fachobjekt);
		}
	}

	/**
	 * Wurde der OK-Button verwendet
	 * @return
	 */
	public boolean isOkButtonUsed() {
		return _okButtonUsed;
	}
	
	
	/**
	 * Dialog für eine ModalEingabe von Daten. Dieser Dialog nimmt ein JComponent
	 *  und füllt es in das Fenster.
	 * 
	 */
	public class EditorDialogGui extends JDialog  {

		/** Button "OK" */
		private final JButton _okBtn = new JButton("OK");
		/** Button "Abbrechen" */
		private final JButton _cancelBtn = new JButton("Abbrechen");

		/**
		 * Konstruktor.
		 */
		public EditorDialogGui(final String title, final Component gui, final JButton... extraButtons) {
			// Modal for the whole application, so setVisible blocks until the dialog is disposed.
			super(SLAGuiApplicationManager.getInstance().getAppMainFrame(), title, Dialog.ModalityType.APPLICATION_MODAL);

			final JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
			p.add(Box.createGlue());

			// OK Button anlegen
			getOkBtn().setMnemonic('O');
			getOkBtn().setName("OkJButton");
			getCancelBtn().setName("CancelJButton");
			p.add(getOkBtn());

			// alle übergebenen Buttons einfügen
			if (extraButtons != null) {
				// Extra buttons are placed between OK and Abbrechen.
				for (final JButton button : extraButtons) {
					p.add(button);
				}
			}

			// ABBRECHEN Button
			getCancelBtn().setMnemonic('A');
			p.add(getCancelBtn());

			getContentPane().add(gui, BorderLayout.CENTER);
			getContentPane().add(p, BorderLayout.SOUTH);
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		}

		/**
		 * Liefert Abbrechen-Button
		 * @return
		 */
		public final JButton getCancelBtn() {
			return _cancelBtn;
		}

		/**
		 * Liefert OK-Button
		 * @return
		 */
		public final JButton getOkBtn() {
			return _okBtn;
		}

		/**
		 * Zeige den Dialog an
		 */
		public void showDialog() {
			showDialog(null);
		}

		/**
		 * Den Dialog mit der gegebenen Größe anzeigen.
		 *
		 * @param size
		 *            gewünschte Größe, bei null wird gepackt
		 */
		public void showDialog(final Dimension size) {
			// Setze das okButtonUsed auf false
			_okButtonUsed = false;

			if (size != null) {
				// Setze die gewünschte Größe
				setSize(size);
			} else {
				pack();
			}

			// A null argument centres the dialog on the screen.
			setLocationRelativeTo(null);
			// Blocks because the dialog is modal, so isOkButtonUsed is meaningful once this
			// returns.
			setVisible(true);
		}
	}
}
