package de.solvolia.sla.client.gui.swing.validationmessagesdialog;

import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Der Controller für den ValidationMesssagesDialog. Zeigt die Meldungen in einem Table
 * nach logischer Gruppierung an. Als Bindeglied zwischen dem View, der durch einen
 * Table mit Icon-Information dargestellten wird, und dem Model (TableModel: welches die
 * eigentlichen Information enthält), übernimmt er folgende Aufgaben: <ul>
 * <li>
 * Er bindet das Model an den View.
 * <li>
 * Er definiert das Erscheinungsbild des Views durch Vorgabe des Layouts. </ul>
 */

public class ValidationMessagesDialogController extends EditorDialogGuiController<Fachobjekt, ValidationMessagesDialogEditor>
{
	/**
	 * Boolscher Wert, ob Meldungen für Attribute in abhängigen Fachobjekten (in Verbindung mit
	 * Ungültig machen/Editieren) angezeigt werden sollen
	 */
	private boolean _displayContextMessages;

	/**
	 * Speichert einen Hinweistext. Default ist "".
	 */
	private String	_displayMessageText	= "";

	/**
	 * Konstruiert einen ValidationMessagesDialogController mit den übergebenen Meldungen.
	 *
	 * @param messagelist
	 *            Die Liste der Validierungsnachrichten.
	 * @param isForInfoOnly
	 *            Boolscher Wert, ob Warnungen vom Typ ILLEGAL_CONTEXT
	 *            angezeigt werden sollen
	 * @param dialogTitel
	 *            Der Dialogtitel.
	 * @param editor
	 *            In der GUI verwendeter ValidationMessagesDialogEditor.
	 * @see ValidationMessagesDialogEditor
	 */
	public ValidationMessagesDialogController(final ValidationMessagesDialogEditor editor, final List<ValidationMessage> messagelist, final boolean isForInfoOnly, final String dialogTitel)
	{
		super(dialogTitel, editor, null, null);
		// The flag and the hint text must be set before dataToGui, which reads both while it
		// builds the model.
		setDisplayContextMessages(isForInfoOnly);
		// The cancel button is renamed OK and the real OK button is hidden, so the one button left
		// only closes the dialog.
		getDialogGui().getCancelBtn().setText("OK");
		getDialogGui().getOkBtn().setVisible(false);

		dataToGui(messagelist);
	}


	/**
	 * Konstruiert einen ValidationMessagesDialogController mit den übergebenen Meldungen
	 * und einem Hinweistext.
	 *
	 * @param messagelist
	 *            Die Liste der Validierungsnachrichten.
	 * @param isForInfoOnly
	 *            Boolscher Wert, ob Warnungen vom Typ ILLEGAL_CONTEXT
	 *            angezeigt werden sollen
	 * @param dialogTitel
	 *            Der Dialogtitel.
	 * @param editor
	 *            In der GUI verwendeter ValidationMessagesDialogEditor.
	 * @param DisplayMessageText
	 *            Anzeigender Hinweistext
	 * @see ValidationMessagesDialogEditor
	 */
	public ValidationMessagesDialogController(final ValidationMessagesDialogEditor editor, final List<ValidationMessage> messagelist, final boolean isForInfoOnly, final String dialogTitel, final String DisplayMessageText)
	{
		super(dialogTitel, editor, null, null);
		setDisplayContextMessages(isForInfoOnly);
		setDisplayMessageText(DisplayMessageText);
		getDialogGui().getCancelBtn().setText("OK");
		getDialogGui().getOkBtn().setVisible(false);

		dataToGui(messagelist);
	}

	/**
	 * Erzeugt ein neues TableModel, definiert dessen View und setzt das TableModel
	 * auf der View. Ist keine Meldung vorhanden, wird dem Model ein Hinweis
	 * hinzugefügt.
	 *
	 * @param messagelist
	 *            Gewünschte TableData zur GUI
	 *
	 * @see ValidationMessagesDialogController#setLayout(TableColumnModel)
	 * @see ValidationMessagesDialogTableModel
	 */
	private void dataToGui(final List<ValidationMessage> messagelist)
	{
		/**
		 * Das Model des Tables.
		 */
		final ValidationMessagesDialogTableModel tableModel = new ValidationMessagesDialogTableModel(fillDialogTableModel(messagelist));
		getGui().getTable().setModel(tableModel);

		/**
		 * Weiteres setzen einiger Eigenschaften des Views, quasi seine Parameter.
		 */
		getGui().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		// Columns cannot be reordered, so view index 0 stays the icon column that setLayout and
		// resizeColumns depend on.
		getGui().getTable().getTableHeader().setReorderingAllowed(false);
		getGui().getTable().setAutoCreateRowSorter(true);
		getGui().getTable().setDragEnabled(false);
		getGui().getTable().setRowHeight(20);
		final TableColumnModel tcm = getGui().getTable().getColumnModel();
		((JLabel) getGui().getTable().getDefaultRenderer(String.class)).setVerticalAlignment(SwingConstants.TOP);

		/**
		 * Setzen des Hinweistextes.
		 */
		getGui().getLabelForMessage().setText(getDisplayMessageText());

		/**
		 * Einstellen des Layouts
		 */
		setLayout(tcm);
		// Row heights depend on column widths. They are computed once here and again on every
		// resize below.
		resizeColumns();

		// Bei Größenänderung des Tables werden die Zeilenhöhen neu berechnet.
		getGui().getTable().addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(final ComponentEvent e)
			{
				resizeColumns();
			}
		});
	}

	/**
	 * Einstellen des Layouts: Ändern der Breiten für die einzelnen Spalten.
	 *
	 * @param tcm
	 *            Das TableColumnModel
	 */
	private void setLayout(final TableColumnModel tcm)
	{
		for (int i = 0; i < tcm.getColumnCount(); i++ )
		{
			final TableColumn column = tcm.getColumn(i);
			switch (i)
			{
				// The minimum and maximum are both 20, which fixes the icon column width. The 15
				// by 15 icons fit into it.
				case 0:
					column.setMinWidth(20); // < width for type icon
					column.setMaxWidth(20);
					break;
				case 1:
					column.setMinWidth(100); // < width for source/parent object
					break;
				case 2:
					column.setMinWidth(100); // < width for field name
					break;
				case 3:
					column.setMinWidth(100); // < width for messages
					break;
			}
		}
	}

	/**
	 * Passt die Zeilenhöhen an die Textbreite der Zellen an.
	 */
	void resizeColumns()
	{
		final JTable table = getGui().getTable();
		final JTableHeader tableHeader = table.getTableHeader();

		// This loop runs over view rows. getValueAt and setRowHeight both take view indices, so
		// the text that is measured and the height that is set belong to the same displayed row.
		for (int line = 0; line <= getGui().getTable().getRowCount() - 1; line++ )
		{
			final Enumeration<TableColumn> in = table.getColumnModel().getColumns();
			int maxHeight = 0;
			int breite = 1;
			int width;

			while (in.hasMoreElements())
			{
				final TableColumn tableColumn = in.nextElement();
				int columnNr;

				columnNr = tableHeader.getColumnModel().getColumnIndex(tableColumn.getIdentifier());

				// Column index 0 is the icon column and is skipped, so only the text columns
				// decide the row height.
				if (columnNr > 0)
				{
					width = tableColumn.getPreferredWidth();
					final String tableData = getGui().getTable().getValueAt(line, columnNr).toString().trim();
					breite = Math.max(breite, tableData.length());
					breite = getGui().getFontMetrics(getGui().getTable().getFont()).stringWidth(tableData);
					// Integer division: a text 250 pixels wide in a column 100 pixels wide gives
					// 250 / 100 = 2 lines, so 2 * 15 = 30 pixels. Any text narrower than its
					// column gives 0, which is raised to 15 below.
					int height = breite / width * 15 + 0;

					if (height < 15)
					{
						height = 15;
					}
					// A column sets the row height only if it needs more than the columns before
					// it, so each row ends up with the height of its tallest cell.
					if (height > maxHeight)
					{
						getGui().getTable().setRowHeight(line, height);
						maxHeight = height;
					}
				}
			}
		}
	}

	/**
	 * Füllt das Model: zuerst Fehler, dann Warnungen/Hinweise, dann die übrigen
	 * Meldungen. Ist die Liste danach leer, wird ein Hinweis eingefügt.
	 *
	 * @param messageList
	 *            Aktuelle, mit Information gefüllte List
	 * @return Die "fertige" Liste
	 */
	private List<ValidationMessage> fillDialogTableModel(final List<ValidationMessage> messageList)
	{
		final List<ValidationMessage> messageModelList = new ArrayList<ValidationMessage>();

		// The order of these three calls sets the display order: errors, then warnings, then
		// everything else. The first two passes remove what they take from messageList, so no
		// message shows twice, and the caller's list is changed.
		addToErrorList(messageList, messageModelList);
		addToMessageList(messageList, messageModelList);
		addToUnknowList(messageList, messageModelList);
		// Every input message reaches the list through one of the three passes. So this
		// placeholder row of type NOT_DEFINED appears only when the input list was empty.
		if (messageModelList.isEmpty())
		{
			messageModelList.add(new ValidationMessage("<html><b>&nbsp;&nbsp;&gt;&gt;&gt;</b></html>",
					"<html><b>SDV</b></html>", Type.NOT_DEFINED, "<html><i>Keine Hinweise oder Fehler,<br>bitte starten Sie die übergreifende Fehlerprüfung!</i></html>"));
		}

		return messageModelList;
	}

	/**
	 * Entfernt alle Fehlermeldungen aus der Messagelist und überträgt sie in die
	 * zu füllende Liste.
	 *
	 * @param messageList
	 *            Die List mit Meldungen; hier werden alle Fehlermeldungen übertragen.
	 * @param messageModelList
	 *            Die zu füllende Liste
	 */
	private void addToErrorList(final List<ValidationMessage> messageList, final List<ValidationMessage> messageModelList)
	{
		for (final Iterator<ValidationMessage> iterator = messageList.iterator(); iterator.hasNext();)
		{
			final ValidationMessage message = iterator.next();
			if (message.isError())
			{
				iterator.remove();
				// The type is kept unchanged so that the table model can pick the icon from it.
				// Only the texts are wrapped in HTML.
				messageModelList.add(new ValidationMessage("<html><b>"
						+ message.getFieldName() + "</b></html>",
						"<html><b>" + message.getSource() + "</b></html>",
						message.getType(), "<html><font color='red'>"
								+ message.getMessage().trim()
								+ "</font></html>"));
			}
		}
	}

	/**
	 * Entfernt die Warnungen/Hinweise aus der Messagelist und überträgt sie in die
	 * zu füllende Liste.
	 *
	 * @param messageList
	 *            Die List mit Meldungen; hier werden alle Warnungen/Hinweise
	 *            übertragen.
	 * @param messageModelList
	 *            Die zu füllende Liste
	 */
	private void addToMessageList(final List<ValidationMessage> messageList, final List<ValidationMessage> messageModelList)
	{
		for (final Iterator<ValidationMessage> iterator = messageList.iterator(); iterator.hasNext();)
		{
			final ValidationMessage message = iterator.next();
			// ILLEGAL_CONTEXT warnings are taken here only when context messages are enabled.
			// Otherwise they stay in messageList and appear in the last group instead.
			if (message.isWarning() && (message.getType() != Type.ILLEGAL_CONTEXT
					|| isDisplayContextMessages()))
			{
				iterator.remove();
				messageModelList.add(new ValidationMessage("<html><b>"
					+ message.getFieldName() + "</b></html>",
					"<html><b>" + message.getSource() + "</b></html>",
					message.getType(), "<html>"
							+ message.getMessage().trim()	+ "</html>"));
			}
		}
	}

	/**
	 * Ergänzt die Liste des Models um die übrigen Meldungen.
	 *
	 * @param messageList
	 *            Die List der verbliebenen Zusatzinformationen für die View
	 * @param messageModelList
	 *            Die zu füllende Liste
	 */
	private void addToUnknowList(final List<ValidationMessage> messageList, final List<ValidationMessage> messageModelList)
	{
		// This pass gets whatever the two earlier passes left, in input order.
		for (final ValidationMessage message : messageList)
		{
			messageModelList.add(new ValidationMessage("<html><b>"
					+ message.getFieldName() + "</b></html>",
					"<html><b>" + message.getSource() + "</b></html>", message.getType(),
					"<html>" + message.getMessage().trim() + "</html>"));
		}
	}

	/**
	 * Schließt den Dialog.
	 */
	public void dispose()
	{
		// The root component is cast to JDialog, so this works only while the editor sits inside a
		// JDialog.
		final JDialog thisDialog = ((JDialog) SwingUtilities.getRoot(getGui()));
		thisDialog.dispose();
	}

	/*
	 *(non-Javadoc)
	 * @see
	 * de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController#getValidator()
	 */
	@Override
	public AbstractValidator<Fachobjekt> getValidator()
	{
		return null;
	}

	/**
	 * The messages come in through the constructor, so data passed here is ignored.
	 */
	@Override
	public void putDataToGui(final Fachobjekt data)
	{
	}

	@Override
	public Fachobjekt readDataFromGui(final Fachobjekt data)
	{
		// The dialog only displays messages and gives no business object back.
		return null;
	}

	/**
	 * Zeigt an, ob Meldungen für Attribute in abhängigen Fachobjekten (in Verbindung mit
	 * Ungültig machen/Editieren) angezeigt werden sollen
	 *
	 * @return boolean displayContextMessages
	 */
	private boolean isDisplayContextMessages() {
		return _displayContextMessages;
	}

	/**
	 * Setzt, ob Meldungen für Attribute in abhängigen Fachobjekten (in Verbindung mit Ungültig machen/Editieren) angezeigt werden sollen
	 *
	 * @param displayContextMessages
	 */
	private void setDisplayContextMessages(final boolean displayContextMessages) {
		this._displayContextMessages = displayContextMessages;
	}

	/**
	 * Liefert einen Hinweistext
	 *
	 * @return displayMessageText - anzeigender Hinweistext
	 */
	private String getDisplayMessageText() {
		return _displayMessageText;
	}

	/**
	 * Setzt einen Hinweistext
	 *
	 * @param displayMessageText - anzuzeigender Hinweistext
	 */
	private void setDisplayMessageText(final String displayMessageText) {
		this._displayMessageText = displayMessageText;
	}
}
