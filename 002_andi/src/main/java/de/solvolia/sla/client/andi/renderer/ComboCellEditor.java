package de.solvolia.sla.client.andi.renderer;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Zellen-Editor einer Tabellenspalte mit Auswahlliste. Die Combobox wird vom Aufrufer mit Modell,
 * Renderer und Listenern versehen; der Editor übernimmt beim Start den Zellenwert als Auswahl und
 * liefert beim Beenden das ausgewählte Element.
 */
public class ComboCellEditor extends DefaultCellEditor {

	public ComboCellEditor(JComboBox<?> comboBox) {
		super(comboBox);
	}

	/**
	 * Liefert die Combobox des Editors (ohne Typbindung, da die Aufrufer ihr Modell setzen).
	 * 
	 * @return die Combobox
	 */
	@SuppressWarnings("rawtypes")
	public JComboBox getComboBox() {
		return (JComboBox) getComponent();
	}
}
