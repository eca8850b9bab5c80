package de.solvolia.sla.client.andi.renderer;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Passt die Größe und Lage der Auswahlliste einer Combobox beim Öffnen an: auf Wunsch wird die
 * Liste so breit wie ihr breitester Eintrag (mindestens so breit wie die Combobox) und/oder
 * oberhalb der Combobox geöffnet.
 */
public class BoundsPopupMenuListener implements PopupMenuListener {

	/** Liste auf die Breite des breitesten Eintrags verbreitern */
	private final boolean _popupBreiter;
	/** Liste oberhalb der Combobox öffnen */
	private final boolean _popupOberhalb;

	public BoundsPopupMenuListener(boolean popupBreiter, boolean popupOberhalb) {
		_popupBreiter = popupBreiter;
		_popupOberhalb = popupOberhalb;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		final JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
		final Object kind = comboBox.getAccessibleContext().getAccessibleChild(0);
		if (kind instanceof BasicComboPopup) {
			// Erst nach dem Öffnen anpassen, da die Combobox die Größe beim Öffnen selbst setzt.
			SwingUtilities.invokeLater(() -> anpassen(comboBox, (BasicComboPopup) kind));
		}
	}

	private void anpassen(JComboBox<?> comboBox, BasicComboPopup popup) {
		final JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, popup.getList());
		if (_popupBreiter && scrollPane != null) {
			int breite = popup.getList().getPreferredSize().width;
			if (scrollPane.getVerticalScrollBar().isVisible()) {
				breite += scrollPane.getVerticalScrollBar().getPreferredSize().width;
			}
			breite = Math.max(breite + scrollPane.getInsets().left + scrollPane.getInsets().right, comboBox.getWidth());
			final Dimension groesse = new Dimension(breite, scrollPane.getPreferredSize().height);
			scrollPane.setPreferredSize(groesse);
			scrollPane.setMaximumSize(groesse);
			// Das Layout des Popups merkt sich die alten Größen, daher erst ungültig machen.
			scrollPane.invalidate();
			popup.pack();
		}
		if (_popupOberhalb && comboBox.isShowing()) {
			final Point lage = comboBox.getLocationOnScreen();
			popup.setLocation(lage.x, lage.y - popup.getPreferredSize().height);
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// nichts zu tun, die Combobox setzt die Größe bei jedem Öffnen neu
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		// nichts zu tun
	}
}
