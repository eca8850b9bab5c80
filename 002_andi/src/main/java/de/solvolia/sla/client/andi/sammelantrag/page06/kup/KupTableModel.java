/*
 * Table model for the KUP plots. It keeps its own sorted copy of the plots and a parallel vector
 * with one validation icon state per row. setData copies the input and calls init, which sorts the
 * rows, gives each one a warning placeholder and then validates every row to set its real state.
 * Cell edits go through setValueAt to per-column helpers, which check the input, report a
 * rejection in a warning dialog and otherwise store it on the plot. setValueAt then revalidates
 * the row and focuses the table, so setTable must be called before the first edit.
 */
package de.solvolia.sla.client.andi.sammelantrag.page06.kup;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.KupSchlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.KupSchlagComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.texte.TexteSammelantrag;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.validation.andi.fachobjekt.validator.KupSchlagValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class KupTableModel extends AbstractTableModel implements TableColumnHelpContextProvider {
	/**
	 * The length of this array fixes getColumnCount, and getColumnName reads the header text from
	 * it by index.
	 */
	private static final String[] COLUMNS = { "", "<html><center><b>Schlagnummer</b></center><br /></html>",
			"<html><center><b>Jahr der Anlage</b></center><br /></html>",
			"<html><center><b>Jahr der bisher letzten Ernte</b></center><br /></html>",
			"<html><center><b>noch keine Ernte erfolgt</b></center><br /></html>",
			"<html><center><b>löschen</b></center><br /></html>" };
	private List<KupSchlag> _kupSchlaege;
	/**
	 * Holds the validation state of each row at the same index as _kupSchlaege; getValueAt turns
	 * it into the status icon.
	 */
	private final Vector<KupDPController.KupIconState> _korrekt = new Vector<>();
	/**
	 * This is set through setTable and used by setValueAt to return focus after an edit.
	 */
	JTable _table;

	public KupTableModel(List<KupSchlag> kupSchlaege) {
		setData(kupSchlaege);
	}

	public void setData(List<KupSchlag> kupSchlag) {
		if (kupSchlag != null) {
			// The model works on its own copy, so sorting and add, remove or clear do not change
			// the caller's list. A null input gives an empty list, so getRowCount always has a
			// list to count.
			setKupSchlaege(new ArrayList<KupSchlag>(kupSchlag));
		} else {
			setKupSchlaege(new ArrayList<KupSchlag>());
		}
		init();
	}

	public void init() {
		// Rows are sorted again on every init, so a row index taken before add may point to a
		// different plot afterwards.
		Collections.sort(_kupSchlaege, new KupSchlagComparator());

		// Iconliste als Liste falscher Antwort anlegen
		_korrekt.clear();
		for (int i = 0; i < getKupSchlaege().size(); i++) {
			// The placeholder is needed because validate stores its result with set(i), which
			// throws unless index i already exists.
			_korrekt.add(i, KupDPController.KupIconState.ICON_WARNING);
			validate(i);
		}

		// A single full refresh follows once every row has been validated.
		fireTableDataChanged();
	}

	/**
	 * Returns the row's validator messages without those of type ILLEGAL_CONTEXT, and stores the
	 * row's icon state. An empty model returns null and stores nothing; a row index out of range
	 * throws from List.get.
	 */
	public ArrayList<AbstractValidator.ValidationMessage> validate(int rowToValidate) {
		if (getKupSchlaege() != null && getKupSchlaege().size() > 0) {
			KupSchlag kupSchlag = getKupSchlaege().get(rowToValidate);
			KupSchlagValidator kupvalidator = new KupSchlagValidator();
			kupvalidator.validate(kupSchlag);
			ArrayList<AbstractValidator.ValidationMessage> errorMessageList = kupvalidator.getValidationMessageList();
			if (errorMessageList != null) {
				// The loop walks backwards so that removing an entry does not shift entries not
				// yet checked. After index 3 is removed, index 2 is still the next one to check.
				for (int x = errorMessageList.size() - 1; x >= 0; x--) {
					if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT) {
						errorMessageList.remove(x);
					}
				}
			}
			// A plot with no validation findings keeps the OK state.
			KupDPController.KupIconState icon = KupDPController.KupIconState.ICON_OK;
			if (!kupvalidator.isValidationfree()) {
				if (kupvalidator.getValidationMessageList() != null) {
					icon = KupDPController.getIconForState(kupvalidator.getValidationMessageList());
				} else {
					throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
				}
			}
			_korrekt.set(rowToValidate, icon);
			// Only the status cell of this row is repainted, not the whole row.
			fireTableCellUpdated(rowToValidate, KupDPController.Col.ICONOKNICHTOK.getIndex());
			return errorMessageList;
		}
		return null;
	}

	@Override
	public String getHelpIdStringForColumn(int columnIndex) {
		// Every column, including any index without a case, maps to the same help ID.
		switch (KupDPController.Col.valueOfIndex(columnIndex)) {
		case ICONDELETE:
		case ICONOKNICHTOK:
		case JAHR_ANLAGE:
		case JAHR_ERNTE:
		case SCHLAGNUMMER:
		case KEINE_ERNTE:
			return (ContextHelpIDs.SEITE06_HANF.getText());
		default:
			return (ContextHelpIDs.SEITE06_HANF.getText());

		}
	}

	// Interface TableModel

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Both icon columns are read-only; every other column index, including any without a case,
		// is editable.
		switch (KupDPController.Col.valueOfIndex(columnIndex)) {
		case ICONDELETE:
		case ICONOKNICHTOK:
			return false;
		case JAHR_ANLAGE:
		case JAHR_ERNTE:
		case SCHLAGNUMMER:
		case KEINE_ERNTE:
			return true;
		default:
			return true;
		}
	}

	@Override
	public int getRowCount() {
		return getKupSchlaege().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// An index of -1, or a row past the end, gives null instead of throwing.
		if (rowIndex != -1 && columnIndex != -1) {
			if (rowIndex < getKupSchlaege().size()) {
				KupSchlag kupSchlag = getKupSchlaege().get(rowIndex);
				if (kupSchlag == null) {
					throw new IllegalStateException("Es wurde zur Zeile: " + rowIndex + " kein KupSchlag gefunden!");
				}
				switch (KupDPController.Col.valueOfIndex(columnIndex)) {
				case ICONOKNICHTOK:
					// If the state vector is shorter than the row list, the warning icon is shown.
					// Any state other than OK or ERROR also shows the warning icon.
					if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
						if (_korrekt.get(rowIndex) == KupDPController.KupIconState.ICON_OK) {
							return KupDPController.getIconOk();
						} else if (_korrekt.get(rowIndex) == KupDPController.KupIconState.ICON_ERROR) {
							return KupDPController.getIconError();
						} else {
							return KupDPController.getIconWarning();
						}
					} else {
						return KupDPController.getIconWarning();
					}
				case JAHR_ANLAGE:
					return kupSchlag.getJahrAnlage();
				case JAHR_ERNTE:
					return kupSchlag.getJahrErnte();
				case SCHLAGNUMMER:
					if (kupSchlag.getSchlagNr() != null) {
						return kupSchlag.getSchlagNr();
					}
					return null;
				case KEINE_ERNTE:
					return kupSchlag.getKeineErnte();
				default:
					return null;
				}
			}
		}
		return null;
	}

	@Override
	@Deprecated
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Each path, even one where a helper rejected the input, revalidates the row and then
		// calls requestFocus on _table.
		KupSchlag kupSchlag = getKupSchlaege().get(rowIndex);
		switch (KupDPController.Col.valueOfIndex(columnIndex)) {
		case ICONOKNICHTOK:
			break;
		case JAHR_ANLAGE:
			setValueForJahrAnlage(value, kupSchlag);
			break;
		case JAHR_ERNTE:
			setValueForJahrErnte(value, kupSchlag);
			break;
		case SCHLAGNUMMER:
			setValueForSchlagNr(value, kupSchlag);
			break;
		case KEINE_ERNTE:
			// The edited value is ignored here; this column toggles the stored flag.
			setValueForKeineErnte(kupSchlag);
			break;
		default:
			break;
		}
		validate(rowIndex);
		getTable().requestFocus();
	}

	/**
	 * Checks run in a fixed order: the value must be numeric, unused by other KUP plots, present
	 * as a plot number in the current application data, and between 1 and MAX_VALUE_SCHLAGNR. The
	 * first check that fails shows a dialog and leaves the old number in place. For example, with
	 * rows 5 and 7, changing 7 to 5 is refused as a duplicate and the row keeps 7.
	 */
	private void setValueForSchlagNr(Object value, KupSchlag kupSchlag) {
		if (value != null) {
			if (NumberUtils.isNumeric(value.toString()) == true) {

				// Prüft, ob die Schlagnummer bereits für einen anderen KUP-Schlag verwendet wird.
				Long kupSchlagNr = Long.valueOf((String) value);
				boolean alreadyUsed = false;
				for (KupSchlag kupSchlagInList : getKupSchlaege()) {
					// This compares references to skip the row being edited, so entering its
					// current number again does not count as a duplicate.
					if (kupSchlagInList != kupSchlag && kupSchlagInList.getSchlagNr() != null && kupSchlagInList.getSchlagNr().equals(kupSchlagNr)) {
						alreadyUsed = true;
						break;
					}
				}
				if (alreadyUsed) {
					JOptionPane.showMessageDialog(
							SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteSammelantrag.VSCHLAGNR1.getText() + kupSchlagNr + TexteSammelantrag.VSCHLAGNR2.getText(),
							TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					return;
				}

				// Prüft, ob zur neuen Schlagnummer auch ein Ackerschlag für den Antrag angelegt wurde
				boolean existInData = false;
				// If the application data has no plot list, existInData stays false and the number
				// is refused.
				if (PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege() != null) {
					if (PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag() != null) {
						List<Schlag> listSchlaege = PersistenceManager.instance().getCurrentAntragsdaten().getSchlaege().getSchlag();
						if (listSchlaege != null && !listSchlaege.isEmpty()) {
							for (Schlag schlagInList : listSchlaege) {
								if (schlagInList.getSchlagNr() != null && schlagInList.getSchlagNr().equals(kupSchlagNr)) {
									existInData = true;
									break;
								}
							}
						}
					}
				}
				if (!existInData) {
					JOptionPane.showMessageDialog(
							SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteSammelantrag.VSCHLAGNR1.getText() + kupSchlagNr + TexteSammelantrag.VSCHLAGNR4.getText()
							+ TexteSammelantrag.VERWERFEN.getText(),
							TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					return;
				}

				// Prüft, ob der Wert zwischen Min und Max liegt und setzt die Schlagnummer
				if (kupSchlagNr < 1 || kupSchlagNr > RuntimeUtilsCommon.MAX_VALUE_SCHLAGNR) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteSammelantrag.VSCHLAGNR1.getText() + kupSchlagNr
							+ TexteSammelantrag.VSCHLAGNR3.getText() + TexteSammelantrag.VERWERFEN.getText(),
							TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					return;
				} else {
					kupSchlag.setSchlagNr(kupSchlagNr);
				}
			} else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteSammelantrag.VSCHLAGNR5.getText() + TexteSammelantrag.VERWERFEN.getText(),
						TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
			}
		} else {
			// A null value is refused with its own message and changes nothing.
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteSammelantrag.VSCHLAGNR6.getText(), TexteSammelantrag.BEZEICHNER_KUP.getText(),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * An empty string clears the year. A numeric value between KUP_JAHR_MIN and KUP_JAHR_MAX is
	 * stored, and anything else shows a dialog and keeps the old year. Unlike an empty string,
	 * null is refused and does not clear.
	 */
	private static void setValueForJahrAnlage(Object value, KupSchlag kupSchlag) {
		if (value != null) {
			if (value.toString().length() == 0) {
				kupSchlag.setJahrAnlage(null);
			} else {
				if (NumberUtils.isNumeric(value.toString()) == true) {
					Long kupJahr = Long.valueOf((String) value);
					if (kupJahr < PlausibilityGrafik.KUP_JAHR_MIN || kupJahr > PlausibilityGrafik.KUP_JAHR_MAX) {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteSammelantrag.VKUPJAHR1.getText() + kupJahr
								+ TexteSammelantrag.VKUPJAHR2.getText() + TexteSammelantrag.VERWERFEN.getText(),
								TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					} else {
						kupSchlag.setJahrAnlage(kupJahr);
					}
				} else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteSammelantrag.VKUPJAHR3.getText() + TexteSammelantrag.VERWERFEN.getText(),
							TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
				}
			}
		} else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteSammelantrag.VKUPJAHR3.getText() + TexteSammelantrag.VERWERFEN.getText(),
					TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Works like the planting year, but uses the harvest range. While the no-harvest flag is set,
	 * any non-empty entry is refused and the harvest year is cleared. A null value does nothing
	 * and shows no dialog.
	 */
	private static void setValueForJahrErnte(Object value, KupSchlag kupSchlag) {
		if (value != null) {
			if (value.toString().length() == 0) {
				kupSchlag.setJahrErnte(null);
			} else {
				if (kupSchlag.getKeineErnte() != null && kupSchlag.getKeineErnte() == true) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteSammelantrag.VKUPJAHRERNTE_DOPPELT.getText() + TexteSammelantrag.VERWERFEN.getText(),
							TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					kupSchlag.setJahrErnte(null);
				} else {
					if (NumberUtils.isNumeric(value.toString()) == true) {
						Long kupJahr = Long.valueOf((String) value);
						if (kupJahr < PlausibilityGrafik.KUP_ERNTE_JAHR_MIN || kupJahr > PlausibilityGrafik.KUP_ERNTE_JAHR_MAX) {
							JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteSammelantrag.VKUPJAHR1.getText() + kupJahr
									+ TexteSammelantrag.VKUPJAHR2ERNTE.getText() + TexteSammelantrag.VERWERFEN.getText(),
									TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
						} else {
							kupSchlag.setJahrErnte(kupJahr);
						}
					} else {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteSammelantrag.VKUPJAHR3.getText() + TexteSammelantrag.VERWERFEN.getText(),
								TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
					}
				}
			}
		}
	}

	/**
	 * Toggles the no-harvest flag, treating null as false. The flag can only be turned on while no
	 * harvest year is set; with a harvest year of, for example, 2020, a dialog is shown and the
	 * flag stays false.
	 */
	private static void setValueForKeineErnte(KupSchlag kupSchlag) {
		boolean newValue;
		if (kupSchlag.getKeineErnte() != null && kupSchlag.getKeineErnte() == true) {
			newValue = false;
		} else {
			if (kupSchlag.getJahrErnte() != null) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
						TexteSammelantrag.VKUPJAHRERNTE_DOPPELT.getText() + TexteSammelantrag.VERWERFEN.getText(),
						TexteSammelantrag.BEZEICHNER_KUP.getText(), JOptionPane.WARNING_MESSAGE);
				newValue = false;
			} else {
				newValue = true;
			}
		}
		kupSchlag.setKeineErnte(newValue);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (KupDPController.Col.valueOfIndex(columnIndex)) {
		case ICONDELETE:
			return Icon.class;
		case ICONOKNICHTOK:
			return Icon.class;
		case JAHR_ANLAGE:
		case JAHR_ERNTE:
		case SCHLAGNUMMER:
			return Integer.class;
		case KEINE_ERNTE:
			return Boolean.class;
		default:
			// Any column index without a case falls back to the AbstractTableModel default.
			return super.getColumnClass(columnIndex);
		}
	}

	// Liefert den Index der ersten Zeile mit dem KUP-Schlag, sonst -1
	public int getFirstRowIndexByKupSchlag(KupSchlag kupSchlag) {
		for (int i = 0; i < getKupSchlaege().size(); i++) {
			if (getKupSchlaege().get(i).equals(kupSchlag)) {
				return i;
			}
		}
		return -1;
	}

	// Liefert den KUP-Schlag mit der Schlagnummer, sonst null
	public KupSchlag getKupSchlagBySchlagNr(Long schlagNr) {
		for (int i = 0; i < getKupSchlaege().size(); i++) {
			// Objects.equals lets a null plot number match the first row whose number is also
			// null.
			if (Objects.equals(getKupSchlaege().get(i).getSchlagNr(), schlagNr)) {
				return getKupSchlaege().get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the model's own list, not a copy, so changes made through it skip _korrekt and fire
	 * no table events.
	 */
	public List<KupSchlag> getData() {
		return getKupSchlaege();
	}

	public void clear() {
		// Both lists are cleared together so row indices stay aligned; the caller's original list
		// is not affected.
		getKupSchlaege().clear();
		_korrekt.clear();
		fireTableDataChanged();
	}

	/**
	 * Fügt einen Eintrag zur Tabelle hinzu.
	 * @param kupSchlag Neuer Tabelleneintrag
	 */
	public void add(KupSchlag kupSchlag) {
		// init sorts and revalidates every row, so the new plot is not necessarily the last row;
		// getFirstRowIndexByKupSchlag finds where it ended up.
		getKupSchlaege().add(kupSchlag);
		init();
	}

	/**
	 * Löscht einen Eintrag aus der Tabelle.
	 * @param rowIndex ZeilenIndex des zu löschenden Eintrags
	 */
	public void remove(int rowIndex) {
		// Removing the entry from both lists keeps them aligned. Removal keeps the sort order, so
		// no new sort is needed.
		getKupSchlaege().remove(rowIndex);
		_korrekt.remove(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	public KupSchlag getRowAt(int index) {
		// An index out of range throws, as List.get does.
		return getKupSchlaege().get(index);
	}

	// Getters and Setters
	protected List<KupSchlag> getKupSchlaege() {
		return _kupSchlaege;
	}

	protected void setKupSchlaege(List<KupSchlag> kupSchlaege) {
		_kupSchlaege = kupSchlaege;
	}

	public JTable getTable() {
		return _table;
	}

	public void setTable(JTable table) {
		this._table = table;
	}
}
