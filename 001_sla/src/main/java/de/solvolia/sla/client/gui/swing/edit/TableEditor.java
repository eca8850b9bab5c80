/*
 * Panel that hosts a single-selection JTable, optionally with a non-floating toolbar row above it,
 * both laid out through a lazily created FolderPanelBuilder. Every constructor funnels into the
 * scroll pane variant, which calls initComponents once. getTable and getEditorToolBar then give
 * callers the parts to fill.
 */
package de.solvolia.sla.client.gui.swing.edit;

import de.solvolia.sla.client.util.FolderPanelBuilder;

import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * Zeichnet ein TableEditorPanel, und alle der Tabelle zugehoerigen Elemente.
 * 
 * Verwendung: __panel = new TableEditor(); __table = __panel.getTable();
 * 
 */

public class TableEditor extends JPanel {

	/** Table-Element, was hier gebasut wird */
	private JTable _table;

	/** Interne scrollpane */
	private final JScrollPane _scrollpane;

	/** Innerer FolderPanelBuilder */
	private FolderPanelBuilder _builder;

	/** ToolBar */
	private JToolBar _toolBar;

	private final boolean _showToolbarInternal;
	
	public TableEditor() {
		this(new JScrollPane(), false);
	}

	public TableEditor(boolean showToolbar) {
		this(new JScrollPane(), showToolbar);
	}

	public TableEditor(final JScrollPane scrollpane) {
		this(scrollpane, false);
	}
	
	/**
	 * The flag must be stored before initComponents runs, because that method reads it to decide
	 * whether to add the toolbar row.
	 */
	public TableEditor(final JScrollPane scrollpane, boolean showToolbar) {
		_showToolbarInternal = showToolbar;
		_scrollpane = scrollpane;
		initComponents(scrollpane);
	}

	public JScrollPane getScrollpane() {
		return _scrollpane;
	}

	public synchronized JToolBar getEditorToolBar() {
		if (_toolBar == null) {
			_toolBar = new JToolBar();
			_toolBar.setFloatable(false);
		}
		return _toolBar;
	}
	
	/**
	 * This is called from the constructor, so an override runs before any field initializers of a
	 * subclass have executed.
	 */
	protected void initComponents(final JScrollPane scrollpane) {
		final FolderPanelBuilder builder = getFolderPanelBuilder();

		if (_showToolbarInternal) {
			builder.addRow(true, getEditorToolBar());
		}
		_table = new JTable() {
			@Override
			public Component prepareEditor(TableCellEditor editor, int row, int column) {
				// Selecting all text when an editor opens makes the first typed key replace the
				// cell value instead of appending to it.
				final Component component = super.prepareEditor(editor, row, column);
				if (component instanceof JTextComponent) {
					((JTextComponent) component).selectAll();
				}
				return component;
			}
		};

		_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With auto-resize off, columns keep their widths and the table may grow wider than the
		// viewport.
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setShowGrid(true);
		_table.setBackground(SystemColor.control);

		// Header fett
		final Font font = _table.getTableHeader().getFont();
		_table.getTableHeader().setFont(font.deriveFont(Font.BOLD));

		// Editieren bei Fokus-Verlust beenden.
		_table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// scrollpane-viewport anpassen
		if (scrollpane == null) {
			// With a null scroll pane, the table goes into the panel directly, without scrolling.
			builder.addRow(true, _table);
		} else {
			scrollpane.setViewportView(_table);

			// scrollpane in den Builder einfuegen
			builder.addRow(true, scrollpane);
		}
	}


	/**
	 * @return the builder
	 */
	protected synchronized FolderPanelBuilder getFolderPanelBuilder() {
		if (_builder == null) {
			_builder = new FolderPanelBuilder(this, FolderPanelBuilder.ListSelection.SINGLE_SELECTION);
		}
		return _builder;
	}

	/**
	 * @return the _table
	 */
	public JTable getTable() {
		return _table;
	}
}
