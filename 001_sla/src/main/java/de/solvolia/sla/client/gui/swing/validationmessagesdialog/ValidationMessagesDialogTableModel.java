package de.solvolia.sla.client.gui.swing.validationmessagesdialog;

import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.util.DefaultIcons;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction.Type;
import de.solvolia.sla.common.restriction.AbstractValidator.ValidationMessage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

public class ValidationMessagesDialogTableModel extends AbstractTableModel
{
	/**
	 * The order of the headers fixes the column indices used by getValueAt and getColumnClass, and
	 * their number sets the column count.
	 */
	final String[] _headers =
	{
	"",
	"<html><b>Ursprung</b></html>",
	"<html><b>Feldbezeichnung</b></html>",
	"<html><b>Meldung</b></html>"
	};

	/**
	 * Die Daten des Table.
	 */
	private final ArrayList<ValidationMessage>	_messagelist;

	/** Anzahl der Spalten. */
	private final int							_columns;

	/**
	 * Datencontainer, ein Gelbes Icon für Warnmeldungen
	 */
	private final ImageIconScalable				_warningIcon;

	/**
	 * Datencontainer, ein Icon für Meldungen vom Typ NOT_DEFINED
	 */
	private final ImageIconScalable				_notEditedIcon;

	/**
	 * Datencontainer, ein Rotes Icon für Fehlermeldungen
	 */
	private final ImageIconScalable				_errorIcon;

	/**
	 * Datencontainer, ein allgemeines Icon für Informationen
	 */
	private final ImageIconScalable				_infoIcon;

	/**
	 * Konstruktor des TableModels.
	 *
	 * @param messagelist
	 *            Anzeigedaten des Table
	 */
	public ValidationMessagesDialogTableModel(final List<ValidationMessage> messagelist)
	{
		// The list is copied, so later changes to the caller's list do not reach the table.
		this._messagelist = new ArrayList<ValidationMessage>(messagelist);
		this._columns = this._headers.length;

		this._notEditedIcon = GuiUtils.createIcon(DefaultIcons.IMG_STATUS_WARNUNG.getBezeichnungLang());
		// At 15 by 15 pixels the icons fit the 20-pixel icon column and the minimum row height of
		// 15.
		this._notEditedIcon.setScaledSize(15, 15);
		this._errorIcon = GuiUtils.createIcon(DefaultIcons.IMG_STATUS_NICHT_OK.getBezeichnungLang());
		this._errorIcon.setScaledSize(15, 15);
		this._warningIcon = GuiUtils.createIcon(DefaultIcons.IMG_STATUS_WARNUNG.getBezeichnungLang());
		this._warningIcon.setScaledSize(15, 15);
		this._infoIcon = GuiUtils.createIcon(DefaultIcons.IMG_INFO_SMALL.getBezeichnungLang());
		this._infoIcon.setScaledSize(15, 15);
	}

	/*
	 *(non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(final int mc)
	{
		switch (mc)
		{
		// Declaring Icon for column 0 makes JTable draw the icon itself instead of its text.
		case 0:
			return Icon.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		default:
			return super.getColumnClass(mc);
		}
	}

	/**
	 * @return all data
	 */
	public List<ValidationMessage> getData()
	{
		return this._messagelist;
	}

	/**
	 * Liefert die Spaltenanzahl des TableModels dieser View.
	 *
	 * @return Anzahl der Spalten.
	 */
	@Override
	public int getColumnCount()
	{
		return this._columns;
	}

	/**
	 * Liefert die Zeilenanzahl des TableModels dieser View.
	 *
	 * @return Anzahl der Zeilen.
	 */
	@Override
	public int getRowCount()
	{
		return this._messagelist.size();
	}

	/**
	 * Liefert den Text einer bestimmten Spaltenbezeichnung.
	 *
	 * @param column
	 *            Die Spaltennummer.
	 * @return Der Text der Spaltenüberschrift.
	 */
	@Override
	public String getColumnName(final int column)
	{
		return this._headers[column];
	}

	/**
	 * Liefert das Value zu einer bestimmten Zelle.
	 *
	 * @param row
	 *            Die Zeile.
	 * @param column
	 *            Die Spalte.
	 * @return Das Value an dieser Stelle.
	 */
	@Override
	public Object getValueAt(final int row, final int column)
	{
		Object rc;
		final ValidationMessage message = this._messagelist.get(row);
		switch (column)
		{
		case 0:
			if (message.getType() == null)
			{
				rc = this._infoIcon;
			}
			else
			{
				// No type gives the info icon. NOT_NULL and ILLEGAL_CONTEXT give the warning icon.
				// NOT_DEFINED gives _notEditedIcon, which is built from the same warning image.
				// Every other type gives the error icon.
				if (message.getType().equals(Type.NOT_NULL)|| message.getType().equals(Type.ILLEGAL_CONTEXT))
				{
					rc = this._warningIcon;
				}
				else if (message.getType().equals(Type.NOT_DEFINED)){
					rc = this._notEditedIcon;
					}
				else
				{
					rc = this._errorIcon;
				}
			}
			return rc;

		case 1:
			return message.getSource();

		case 2:
			return message.getFieldName();

		case 3:
			return message.getMessage();
		}
		// Any column outside 0 to 3 yields null.
		return null;
	}

	/*
	 *(non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object,
	 * int, int)
	 */
	@Override
	public void setValueAt(final Object aValue, final int row, final int column)
	{
		// The switch is empty, so no value is ever written and the check data stays unchanged.
		switch (column)
		{
		// die Prüfungsdaten dürfen nicht verändert werden
		}
	}
}
