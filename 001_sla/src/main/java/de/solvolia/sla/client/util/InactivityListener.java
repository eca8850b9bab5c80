package de.solvolia.sla.client.util;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * Überwacht Tastatur- und Mauseingaben der Anwendung und führt eine Action aus,
 * wenn für die angegebene Zeit keine Eingabe erfolgt ist.
 * 
 */
public class InactivityListener implements ActionListener, AWTEventListener {

	/** Eingaben, die als Aktivität gelten */
	private static final long EVENT_MASK = AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK;

	private final Action _action;
	private final Timer _timer;

	/**
	 * Konstruktor.
	 * 
	 * @param action
	 *            Action, die nach Ablauf der Inaktivität ausgeführt wird
	 * @param minutes
	 *            Dauer der Inaktivität in Minuten
	 */
	public InactivityListener(final Action action, final int minutes) {
		_action = action;
		_timer = new Timer(minutes * 60 * 1000, this);
		// The action fires once; a new start is needed after it ran.
		_timer.setRepeats(false);
	}

	/**
	 * Startet die Überwachung.
	 */
	public void start() {
		Toolkit.getDefaultToolkit().addAWTEventListener(this, EVENT_MASK);
		_timer.start();
	}

	/**
	 * Beendet die Überwachung.
	 */
	public void stop() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		_timer.stop();
	}

	/**
	 * Jede Eingabe beginnt die Wartezeit von vorn.
	 */
	@Override
	public void eventDispatched(final AWTEvent event) {
		_timer.restart();
	}

	/**
	 * Die Wartezeit ist abgelaufen.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		stop();
		_action.actionPerformed(e);
	}
}
