/*
 * Shows the KUP plots in a titled panel held at 200 pixels high. A custom header supplies the
 * column tooltips, and the table allows only one selected row at a time. While the table has fewer
 * than seven rows, wheel movement over its scroll pane is passed on to the parent panel's vertical
 * scroll bar. The table is also kept in a static field, so the package-level getter returns the
 * table of the most recently built editor.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06.kup;

import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;

public class KupEditor extends TableEditor {
	private static JTable _kupTable;
	final SammelAntragEditorPanel _parent;

	public KupEditor(SammelAntragEditorPanel parent) {
		// The scroll pane comes from a static helper because it must exist before the superclass
		// constructor runs, which is before any instance field is set.
		super(getKupScrollPane());
		// This runs before _parent is assigned, which works because the listener reads _parent
		// only when a wheel event arrives.
		appendScrollPaneListeners();
		setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), "Übersicht der KuP-Schläge"));
		setPreferredSize(new Dimension(2000, 200));
		setMaximumSize(new Dimension(2000, 200));

		this._parent = parent;

		// This must come before setElementNames, which reaches the table only through the static
		// field.
		setKupTable(this.getTable());
		modifyGrid();
		setElementNames();
	}

	private static void setElementNames() {
		_kupTable.setName("kupTable");
	}

	private void modifyGrid() {
		JTableHeader header = new KupTableHeader();
		this.getTable().setTableHeader(header);
		// setTableHeader does not pass the column model on, so the new header is linked to the
		// table's columns here.
		header.setColumnModel(getTable().getColumnModel());
		// Columns keep their own widths instead of being squeezed to fit, so the horizontal scroll
		// bar can appear when needed.
		this.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.getTable().setShowGrid(true);
		this.getTable().setShowHorizontalLines(true);
		this.getTable().setShowVerticalLines(true);
		this.getTable().setBackground(SystemColor.control);
		this.getTable().setDragEnabled(false);
		this.getTable().getTableHeader().setReorderingAllowed(false);
		this.getTable().setRowSelectionAllowed(true);
		this.getTable().setColumnSelectionAllowed(false);
		this.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.getTable().setRowHeight(20);
	}

	/**
	 * Veranlasst ein Synchronscrollen der KUP-Tabelle mit dem {@link SammelAntragEditorPanel}
	 */
	private void appendScrollPaneListeners() {
		this.getScrollpane().addMouseWheelListener(new MouseWheelListener() {
			JScrollBar _verticalScrollBar;

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				if (KupEditor.this.getTable().getRowCount() < 7) {
					_verticalScrollBar = _parent.getVerticalScrollBar();
					// Each wheel notch moves the bar by the scroll amount plus the block
					// increment. For example, amount 3, block increment 10 and rotation -1 move
					// the parent up by 13.
					_verticalScrollBar.setValue(_verticalScrollBar.getValue()
							+ (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());
				}
			}
		});
	}

	private static JScrollPane getKupScrollPane() {
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollPane.setMaximumSize(new Dimension(1025, 200));
		jScrollPane.setName("kupJScrollPane");
		return jScrollPane;
	}

	static JTable getKupTable() {
		return _kupTable;
	}

	private static void setKupTable(JTable kupTable) {
		_kupTable = kupTable;
	}
}
