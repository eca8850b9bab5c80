package de.solvolia.sla.client.andi.renderer;

import de.solvolia.sla.client.util.ObjectFormatter;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Listen-Renderer (z.B. für die Einträge einer Combobox), der Fachobjekte über den übergebenen
 * ObjectFormatter als Text darstellt.
 */
public class ObjektCellRenderer extends DefaultListCellRenderer {

	private final ObjectFormatter<?> _umformer;

	public ObjektCellRenderer(ObjectFormatter<?> umformer) {
		_umformer = umformer;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, _umformer.formatObject(value), index, isSelected, cellHasFocus);
	}
}
