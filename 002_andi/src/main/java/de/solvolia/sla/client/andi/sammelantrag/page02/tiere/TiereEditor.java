/*
 * Builds the bordered, fixed-size Swing panel that holds the animal table: a single-selection
 * table whose columns cannot be reordered, inside a scroll pane with its own wheel scrolling
 * switched off. Wheel movements over the table go to the parent page's vertical scroll bar
 * instead, so the whole application page scrolls rather than the table.
 */
package de.solvolia.sla.client.andi.sammelantrag.page02.tiere;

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

public class TiereEditor extends TableEditor {

    /**
     * The wheel listener reads the page scroll bar from this field, so it must be set before any
     * wheel event arrives.
     */
    final SammelAntragEditorPanel _parent;

    public TiereEditor(final SammelAntragEditorPanel parent) {
        // The scroll pane comes from a static method because nothing belonging to the instance may
        // be used before super returns.
        super(getTiereScrollPane());
        _parent = parent;
        appendScrollPaneListeners();

        setBorder(SammelAntragUtils.setBigTitledBorder(this.getFont(), " 4.1 Tierhaltung im Antragsjahr "));
        setPreferredSize(new Dimension(2000, 500));
        setMaximumSize(new Dimension(2000, 500));

        // With auto resize off, column widths come from the controller's layoutGrid, and the
        // horizontal bar appears when the columns are wider than the pane.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().setShowGrid(false);
        getTable().setShowHorizontalLines(true);
        getTable().setShowVerticalLines(true);
        getTable().setBackground(SystemColor.control);
        getTable().setDragEnabled(false);
        getTable().getTableHeader().setReorderingAllowed(false);

        // Zeilenselektion //
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(false);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        getTable().setRowHeight(20);
    }

    private void appendScrollPaneListeners() {
        getScrollpane().addMouseWheelListener(new MouseWheelListener() {
            JScrollBar _verticalScrollBar;

            public void mouseWheelMoved(MouseWheelEvent e) {
                _verticalScrollBar = _parent.getVerticalScrollBar();
                // Each wheel step moves the page by the scroll amount plus the block increment;
                // for example, an amount of 3, a block increment of 10 and a rotation of -1 move
                // it by -13.
                _verticalScrollBar.setValue(_verticalScrollBar.getValue()
                        + (e.getScrollAmount() + _verticalScrollBar.getBlockIncrement()) * e.getWheelRotation());

            }
        });
    }

    private static JScrollPane getTiereScrollPane() {
        JScrollPane s = new JScrollPane();
        s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        s.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        s.setMaximumSize(new Dimension(810, 500));
        // Turned off so the pane does not consume wheel events itself; the listener added in the
        // constructor handles them.
        s.setWheelScrollingEnabled(false);
        s.setName("tiere_JScrollPane");
        return s;
    }

}
