/*
 * Builds the Swing panel for the further Betriebsstätten: a titled table in a scroll pane with a
 * fixed height of 250, single-row selection, no column reordering or auto resize, and a header
 * that shows tooltips. The constructor creates the scroll pane, sets border and size, and forwards
 * wheel scrolling to the parent panel while the table is short. It also stores the table in a
 * static field and names it. BetriebsstaettenDPController fills the table and uses the inner
 * renderer class for the validity column.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.betriebsstaetten;

import de.solvolia.sla.client.andi.sammelantrag.SammelAntragEditorPanel;
import de.solvolia.sla.client.andi.utils.SammelAntragUtils;
import de.solvolia.sla.client.gui.swing.edit.TableEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class BetriebsstaettenEditor extends TableEditor{
	
	final SammelAntragEditorPanel _parent;
	/**
	 * Static, so it holds the table of the editor constructed last; setElementNames reads it,
	 * which is why the constructor sets it first.
	 */
	private static JTable _betriebsstaettenTable;
	
	public BetriebsstaettenEditor(SammelAntragEditorPanel parent) {

		// The scroll pane comes from a static method because no instance method may run before
		// super.
		super(getScrollPane());
		_parent = parent;
		
		setBorder(SammelAntragUtils.setBigTitledBorder(getFont(), " 2.2 weitere Betriebsstätten "));
		
		setPreferredSize(new Dimension(2000, 250));
		setMaximumSize(new Dimension(2000, 250));
		
		appendScrollPaneListeners();
		
		// Static reference: holds the last constructed editor's table.
		setBetriebsstaettenTable(getTable());
		
		modifyGrid();
		
		setElementNames();
	}
	
	private static void setElementNames() {
		
		_betriebsstaettenTable.setName("betriebsstaettenTable");
	}

	/**
	 * Modifiziert das Aussehen des Grids
	 */
	private void modifyGrid(){
		// The custom header supplies the column tooltips and is given the table's column model so
		// it shows the same columns. AUTO_RESIZE_OFF keeps the widths set by the controller and
		// lets the horizontal scroll bar appear when they exceed the view.
		JTableHeader header = new BetriebsstaettenTableHeader();
		getTable().setTableHeader(header);
		header.setColumnModel(getTable().getColumnModel());
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getTable().setShowGrid(true);
		getTable().setShowHorizontalLines(true);
		getTable().setShowVerticalLines(true);
		getTable().setBackground(SystemColor.control);
		getTable().setDragEnabled(false);
		getTable().getTableHeader().setReorderingAllowed(false);
		getTable().setRowSelectionAllowed(true);
		getTable().setColumnSelectionAllowed(false);
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTable().setRowHeight(20);
	}

	private static JScrollPane getScrollPane() {
		JScrollPane pane = new JScrollPane();
		// With the vertical bar always shown, the width available to the table does not change as
		// rows are added.
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		pane.setMaximumSize(new Dimension(875, 250));
		pane.setName("betriebsstaettenJScrollPane");

		return pane;
	}

	/**
	 * Leitet das Mausrad an das übergeordnete Panel weiter, solange die Tabelle weniger als 5 Zeilen hat
	 */
	private void appendScrollPaneListeners() {

		getScrollpane().addMouseWheelListener(new MouseWheelListener() {

			JScrollBar _verticalScrollBar;

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {

				// Each wheel event moves the parent by scroll amount plus block increment times
				// rotation: a scroll amount of 3 and an increment of 10 give +13 units for
				// rotation 1 and -13 for rotation -1.
				if(getTable().getRowCount() < 5) {
					_verticalScrollBar = _parent.getVerticalScrollBar();
					_verticalScrollBar.setValue(_verticalScrollBar.getValue() + ((e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation()));
				}
			}
		});
	}
	
	/**
	 * A single combo box paints every cell: each call only selects the cell's value and returns
	 * itself.
	 */
	public class BetriebsstaettenGueltigkeitRenderer extends JComboBox<String> implements TableCellRenderer {

		public BetriebsstaettenGueltigkeitRenderer(final String[] values) {

			super(values);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			this.setSelectedItem(value);
			
			return this;
		}
	}
	
	/**
	 * Cell editor that edits through a combo box holding the given choices.
	 */
	public class BetriebsstaettenGueltigkeitEditor extends DefaultCellEditor {
		
		public BetriebsstaettenGueltigkeitEditor(String[] values) {
			super(new JComboBox(values));
		}
	}

	protected static JTable getBetriebsstaettenTable() {
		return _betriebsstaettenTable;
	}

	protected static void setBetriebsstaettenTable(JTable betriebsstaettenTable) {
		BetriebsstaettenEditor._betriebsstaettenTable = betriebsstaettenTable;
	}

}
