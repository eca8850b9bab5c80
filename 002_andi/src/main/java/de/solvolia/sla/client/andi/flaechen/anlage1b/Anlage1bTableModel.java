/*
 * Backs a Swing table of LeTeilschlag rows, showing Schlag data, FLEK, sizes, LE type and several
 * flags, and writes table edits straight into those LeTeilschlag objects. setData copies the given
 * list and calls init, which sorts the rows with LandschaftselementComparator, rebuilds the
 * parallel _korrekt vector and validates every row. Each later edit through setValueAt runs a
 * column-specific setter, saves, revalidates that row and repaints its status cells. Several
 * setters query the GIS through KommunikationsSchnittstelle and ask the user in JOptionPane
 * dialogs before graphics are deleted. In the VAG version, only the FLEK and FLEKFEHLER cells can
 * become editable, depending on the row's Bearbeitungsstatus.
 */
package de.solvolia.sla.client.andi.flaechen.anlage1b;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlekDe;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.FlekDeni;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.enums.Bearbeitungsstatus;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamAnlageFehler;
import de.solvolia.sla.andi.schnittstellen.parameterexport.ParamLandschaftselementtyp;
import de.solvolia.sla.andi.schnittstellen.parameterexport.Parameterexport;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.flaechen.AnlagenIconState;
import de.solvolia.sla.client.andi.flaechen.FlaechenApplicationMaster;
import de.solvolia.sla.client.andi.flaechen.FlaechenTableModelBase;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.comparatoren.LandschaftselementComparator;
import de.solvolia.sla.client.andi.utils.help.TableColumnHelpContextProvider;
import de.solvolia.sla.client.gui.swing.components.ImageIconScalable;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilityGrafik;
import de.solvolia.sla.common.andi.check.PlausibilityVag;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.texte.TexteAnlage1b;
import de.solvolia.sla.common.andi.texte.TexteAnlage6;
import de.solvolia.sla.common.andi.utils.NumberUtils;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.LayerID;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.FeldblockSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.LandschaftselementSchluessel;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;
import de.solvolia.sla.validation.andi.fachobjekt.validator.LeTeilschlagValidator;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class Anlage1bTableModel extends FlaechenTableModelBase implements TableColumnHelpContextProvider
{

	/**
	 * Rows of the table, in table order. Sorting, removal and adding act on this list, and
	 * _korrekt must stay index-aligned with it.
	 */
	private List<LeTeilschlag> _leTeilschlaege;

	/**
	 * Header texts, looked up by position in getColumnName and getColumnCount, while the other
	 * column methods map an index through Anlage1bEditorDPController.Col. A column added here
	 * therefore needs a matching index there.
	 */
	private final static String[] COLUMNS = new String[] { "", "", "<html><center>Lfd.<br />Nr.&nbsp;GFN</center></html>",
			"<html><center>FLIK</center><br /></html>", "<html><center>Schlag-<br />Nr.&nbsp;GFN</center></html>",
			"<html><center>Schlagbezeichnung</center><br /></html>", "<html><center>Nr.&nbsp;LE</center><br /></html>",
			"<html><center>FLEK</center><br /></html>", "<html><center>Gr\u00f6\u00dfe&nbsp;[ha]<br />Vorjahr</center></html>",
			"<html><center>Geometrieabweichung<br />Vorjahr</center></html>", "<html><center>Beantr.<br />Fl\u00e4che [ha]</center></html>",
			"<html><center>Differenz<br />[ha]</center></html>", "<html><center>Typ&nbsp;LE</center><br /></html>",
			"<html><center>\u00D6VF</center><br /></html>", "<html><center>kAZA/<br />keine DZ</center></html>",
			"<html><center>Fl\u00e4chen-<br />tausch</center></html>", "<html><center>Anlage<br>6</center></html>", "", "" };

	/**
	 * Validation icon state per row, kept at the same index as _leTeilschlaege. init, validate,
	 * remove and clear maintain this pairing.
	 */
	private final Vector<AnlagenIconState> _korrekt = new Vector<AnlagenIconState>();
	/** Icons fuer die Tabellenansicht */
	private final ImageIconScalable _iconZoom = _iconLupe;
	/**
	 * The LE icons reuse the base class icons and are handed out both through getValueAt and
	 * through the getIcon getters.
	 */
	private final ImageIconScalable _iconEditLE = _iconEdit;
	private final ImageIconScalable _iconAddLE = _iconAdd;
	private final ImageIconScalable _iconDeleteLE = _iconDelete;
	/**
	 * Formats with exactly four fraction digits, no grouping and at least one integer digit, so
	 * 0.5 becomes "0.5000" with the locale's decimal separator.
	 */
	final DecimalFormat _df;

	/**
	 * Loads the rows through setData, which sorts and validates them, and then sets up _df.
	 */
	public Anlage1bTableModel(List<LeTeilschlag> daten) {
		setData(daten);

		_df = new DecimalFormat();
		_df.setMaximumFractionDigits(4);
		_df.setMinimumFractionDigits(4);
		_df.setGroupingUsed(false);
		_df.setMinimumIntegerDigits(1);
	}

	/**
	 * Sorts the rows, then rebuilds _korrekt and validates every row without per-cell repaints,
	 * finishing with one full table refresh. It is called after the data is set and after each
	 * add.
	 */
	public void init() {

		// Prüfung auf Validierung bei Einlesen des Antrags
		Collections.sort(_leTeilschlaege, new LandschaftselementComparator());
		_korrekt.clear();

		// The LE attribute list in FlaechenApplicationMaster is only refreshed when there is at
		// least one row to validate.
		if (_leTeilschlaege != null && !_leTeilschlaege.isEmpty()) {
			FlaechenApplicationMaster.setAttributeListForLE();
		}

		// A placeholder state is inserted at each index first, because validate only works on
		// indexes below _korrekt.size() and stores its result with set. Without the placeholder
		// every row would be skipped. Each row stays at ICON_WARNING until validate replaces it.
		for (int i = 0; i < _leTeilschlaege.size(); i++) {
			_korrekt.add(i, AnlagenIconState.ICON_WARNING);
			this.validate(i, false);
		}

		fireTableDataChanged();
	}

	/**
	 * Konstruktor
	 */
	public Anlage1bTableModel() {
		// The no-argument constructor starts with an empty list and does not call init. _korrekt
		// stays empty until init or add runs.
		_leTeilschlaege = new ArrayList<LeTeilschlag>();
		_df = new DecimalFormat();
		_df.setMaximumFractionDigits(4);
		_df.setMinimumFractionDigits(4);
		_df.setGroupingUsed(false);
		_df.setMinimumIntegerDigits(1);
	}

	/**
	 * setzen des korrekt/nichtokIcons auf icon_ok, falls keine Meldung vorliegt.
	 * 
	 * @return Validierungsnachricht falls vorliegend
	 */
	public ArrayList<AbstractValidator.ValidationMessage> validate(int rowIndex, boolean refreshView)
	{
		// An index outside either list returns null and leaves all state untouched.
		if ((rowIndex >= 0) && (rowIndex < _leTeilschlaege.size()) && rowIndex < _korrekt.size()) {

			LeTeilschlag landschaftselement = _leTeilschlaege.get(rowIndex);
			// prüfe LE-Daten auf Vollständigkeit
			LeTeilschlagValidator lvalidator = new LeTeilschlagValidator(false);

			// Validierung starten
			lvalidator.validate(landschaftselement);

			// Anpassung der Validierungsmeldung - Meldungen des Typs ILLEGAL_CONTEXT werden ignoriert:
			final ArrayList<AbstractValidator.ValidationMessage> errorMessageList = lvalidator.getValidationMessageList();
			// The loop walks backwards so that removing an entry does not shift the indexes that
			// are still to be checked.
			if (errorMessageList != null)
			{
				for (int x = errorMessageList.size() - 1; x >= 0; x--)
				{

					if (errorMessageList.get(x).getType() == AbstractRestriction.Type.ILLEGAL_CONTEXT)
						errorMessageList.remove(x);
				}
			}

			// The row shows OK unless the validator reports problems, in which case the base class
			// picks the icon from the message list for the ANLAGE01B panel.
			AnlagenIconState icon = AnlagenIconState.ICON_OK;

			if (lvalidator.isValidationfree() != true) {
				if (lvalidator.getValidationMessageList() == null) {
					throw new IllegalStateException("Die Fehlerliste ist nicht gefüllt!");
				}
				icon = getIconForState(lvalidator.getValidationMessageList(), GuiPanelNames.ANLAGE01B);
			}

			// Only the status icon, the size difference and the FLEK cells are repainted, because
			// these are the cells whose display depends on the validation or on the values just
			// edited.
			_korrekt.set(rowIndex, icon);
			if (refreshView) {
				fireTableCellUpdated(rowIndex, Anlage1bEditorDPController.Col.ICONOKNICHTOK.getIndex());
				fireTableCellUpdated(rowIndex, Anlage1bEditorDPController.Col.GROESSEDIFF.getIndex());
				fireTableCellUpdated(rowIndex, Anlage1bEditorDPController.Col.FLEK.getIndex());
			}

			return lvalidator.getValidationMessageList();
		}
		return null;
	}

	/**
	 * Cell classes let JTable choose renderers and editors: Icon for the status column, Action for
	 * the clickable icon columns, Boolean for the checkbox columns and BigDecimal for the sizes.
	 * GROESSEDIFF is a String because getValueAt returns it preformatted.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
		case ICONOKNICHTOK:
			return Icon.class;
		case ICONEDIT:
			return Action.class;
		case LFDNR:
			return Integer.class;
		case FLIK:
			return String.class;
		case SCHLAGNR:
			return Integer.class;
		case SCHLAGBEZEICHNUNG:
			return String.class;
		case NRLE:
			return Integer.class;
		case FLEK:
			return String.class;
		case GROESSEVJ:
			return BigDecimal.class;
		case GEOMETRIEABWEICHUNG:
			return Boolean.class;
		case GROESSESKIZZE:
			return BigDecimal.class;
		case GROESSEDIFF:
			return String.class;
		case LETYP:
			return String.class;
		case KAZA:
			/* die Spalte: keineAktivierungZa */
			return Boolean.class;
		case FLAECHENTAUSCH:
			/* die Spalte: Flächentausch */
			return Boolean.class;
		case OEVF:
			/* die Spalte: Öko-Vorrangelementfläche */
			return Boolean.class;
		case FLEKFEHLER:
			/* die Spalte: Zeichen-/Digitalisierfehler */
			return Boolean.class;
		case ICONADDLE:
			return Action.class;
		case ICONDELETELE:
			return Action.class;
		default:
			return super.getColumnClass(columnIndex);
		}
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The VAG version uses its own, much narrower rule set, and the checks below apply only
		// outside it.
		if (RuntimeUtilsCommon.isVagVersion()) {
			return isCellEditableVAG(rowIndex, columnIndex);
		}
		else {
			switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
			case NRLE:
				return true;
			case FLEK:
				// FLEK can no longer be typed once the row carries a nonzero FehlerTyp or any
				// FehlerHinweis.
				if ((this.getRowAt(rowIndex).getFehlerTyp() != null && (this.getRowAt(rowIndex).getFehlerTyp().intValue() != 0))
						|| this.getRowAt(rowIndex).getFehlerHinweis() != null) {
					return false;
				}
				return true;
			case GROESSEVJ:
			case GEOMETRIEABWEICHUNG:
			case GROESSESKIZZE:
			case GROESSEDIFF:
				return false;
			case LETYP: {
				// LE type editability depends on where the FLIK and FLEK come from. With no TypLe
				// and a DENI FLIK, the cell is editable only when FLEK text exists. Otherwise it
				// is editable when FLEK text exists without FlekDeni, or when FLEK text is empty
				// and the FLIK is not DENI. Example: a FlikDe row with empty FLEK text is editable
				// through the third test.
				final LeTeilschlag landschaftselement = _leTeilschlaege.get(rowIndex);
				final Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
				final boolean isFlikNi = (schlag.getFlikDeni() != null);
				final boolean hasTypLe = ((landschaftselement.getTypLe() != null) && !landschaftselement.getTypLe().trim().equalsIgnoreCase(""));
				final boolean flekNi = (landschaftselement.getFlekDeni() != null);
				final boolean isFlekTextEmpty = ((landschaftselement.getFlekText() == null) || landschaftselement.getFlekText().trim()
						.equalsIgnoreCase(""));
				if (!hasTypLe && isFlikNi) {
					if (isFlekTextEmpty) {
						return false;
					}
					else {
						return true;
					}
				}
				else if (!isFlekTextEmpty && !flekNi) {
					return true;
				}
				else if (isFlekTextEmpty && !isFlikNi) {
					return true;
				}
				return false;
			}
			case KAZA:
				return true;
			case FLAECHENTAUSCH:
				return true;
			case OEVF:
				return true;
			case FLEKFEHLER:
				return true;
			default:
				return super.isCellEditable(rowIndex, columnIndex);
			}
		}
	}

	/**
	 * In the VAG version only two cells can become editable: FLEK while the status is
	 * VAG_VERSCHOBEN, and FLEKFEHLER unless the row is VAG_GELOESCHT or VAG_GELOESCHT_TEILUNG.
	 * Every other column, a missing row or a missing status yields false.
	 */
	private boolean isCellEditableVAG(int rowIndex, int columnIndex) {
		boolean isVagGeloeschtTeilung;
		boolean isVagVerschoben;
		boolean isVagGeloescht;

		if (getRowAt(rowIndex) != null) {
			isVagGeloeschtTeilung = false;
			isVagVerschoben = false;
			isVagGeloescht = false;
			// Statuses are compared by their Bezeichnung, ignoring case, and all three flags stay
			// false when the row has no status.
			if (getRowAt(rowIndex) != null && getRowAt(rowIndex).getBearbeitungsStatus() != null) {
				isVagGeloeschtTeilung = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
						.equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT_TEILUNG.getBezeichnung());
				isVagVerschoben = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
						.equalsIgnoreCase(Bearbeitungsstatus.VAG_VERSCHOBEN.getBezeichnung());
				isVagGeloescht = getRowAt(rowIndex).getBearbeitungsStatus().getBezeichnung()
						.equalsIgnoreCase(Bearbeitungsstatus.VAG_GELOESCHT.getBezeichnung());
			}
			switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
			case NRLE:
				return false;
			case FLEK:
				return isVagVerschoben;
			case GROESSEVJ:
			case GEOMETRIEABWEICHUNG:
			case GROESSESKIZZE:
			case GROESSEDIFF:
				// These cases break out of the switch and reach the final return false, so they
				// are read-only in the VAG version.
				break;
			case LETYP:
				break;
			case FLEKFEHLER:
				return !isVagGeloescht && !isVagGeloeschtTeilung;
			case KAZA:
				break;
			case FLAECHENTAUSCH:
				break;
			case OEVF:
				break;
			default:
				return false;
			}
		}
		return false;
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	@Deprecated
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// The steps run in a fixed order: the LE attribute list is refreshed, the column setter
		// changes the row, everything is saved, the row is revalidated with repaint, and in the
		// VAG version the status line is updated last.
		if (rowIndex < _leTeilschlaege.size()) {

			// im Allgemeinen wäre es eine Änderung des Models, also muss sich das Viewport auch aktualisieren. Das ist bei manchen Elementen nicht so. dann
			// muss sich das Viewport selbst updaten.

			LeTeilschlag landschaftselement = _leTeilschlaege.get(rowIndex);
			if (_leTeilschlaege != null && !_leTeilschlaege.isEmpty()) {
				FlaechenApplicationMaster.setAttributeListForLE();
			}

			if (landschaftselement != null) {

				// Checkbox columns ignore value and toggle the current flag, while text columns
				// parse value. A setter that rejects input only shows a warning, and the save and
				// revalidation below still run.
				switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
				case LFDNR:
					setValueForLfdNr(value, landschaftselement);
					break;
				case SCHLAGNR:
					setValueForSchlagNr(value, landschaftselement);
					break;
				case SCHLAGBEZEICHNUNG:
					setValueForSchlagBez(value, landschaftselement);
					break;
				case NRLE:
					setValueForNrLE(value, landschaftselement);
					break;
				case FLEK:
					setValueForFLEK(value, landschaftselement);
					break;
				case LETYP:
					setValueForLETyp(value, landschaftselement);
					break;
				case KAZA:
					setValueForKaza(landschaftselement);
					break;
				case FLAECHENTAUSCH:
					setValueForFlaechentausch(landschaftselement);
					break;
				case OEVF:
					setValueForOevf(landschaftselement);
					break;
				case FLEKFEHLER:
					setValueForFlekFehler(landschaftselement);
					break;
				default:
					break;
				}
				// The save runs after every edit, even if the setter changed nothing, so any
				// rejected input is still followed by a save and revalidation.
				RuntimeUtils.saveComplete(false, false, null);
				this.validate(rowIndex, true);
				getTable().requestFocus();
				if (RuntimeUtilsCommon.isVagVersion()) {
					Anlage1bEditorDPController.getInstance().updateStatuszeileForVAG(landschaftselement, null);
				}
			}

		}
	}

	/**
	 * Exactly one of TypLe and TypLeNichtNihb is kept. LEs from NI or HB use TypLe, all others use
	 * TypLeNichtNihb. An invalid type, a value that is not a ParamLandschaftselementtyp, or null
	 * clears both fields, and an invalid type also shows a warning.
	 */
	private static void setValueForLETyp(Object value, LeTeilschlag landschaftselement) {
		if (value != null) {
			if (value instanceof ParamLandschaftselementtyp) {

				// The value is the ParamLandschaftselementtyp object that getValueAt returns for
				// this column, so only its Fachcode is stored.
				final String leTyp = ((ParamLandschaftselementtyp) value).getLandschaftselementTypFachcode();

				if (PlausibilityGrafik.checkIsValidLetypForLe(landschaftselement, leTyp)) {

					if (PlausibilityGrafik.isLeFromNiHb(landschaftselement)) {
						landschaftselement.setTypLe(leTyp);
						if (landschaftselement.getTypLeNichtNihb() != null) {
							landschaftselement.setTypLeNichtNihb(null);
						}
					}
					else {
						landschaftselement.setTypLeNichtNihb(leTyp);
						if (landschaftselement.getTypLe() != null) {
							landschaftselement.setTypLe(null);
						}
					}

				}
				else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage6.AUSWAHLLETYPUNGUELTIG.getText(),
							"Anlage 1b", JOptionPane.WARNING_MESSAGE);

					landschaftselement.setTypLe(null);
					landschaftselement.setTypLeNichtNihb(null);
				}
			}
			else {
				landschaftselement.setTypLe(null);
				landschaftselement.setTypLeNichtNihb(null);
			}
		}
		else {
			landschaftselement.setTypLe(null);
			landschaftselement.setTypLeNichtNihb(null);
		}
	}

	private static void setValueForSchlagBez(Object value, LeTeilschlag landschaftselement) {
		if (value != null) {
			landschaftselement.getLeTeilschlaege().getSchlag().setSchlagBezeichnung(value.toString());
		}
	}

	/**
	 * Non-numeric text such as "12a" makes Long.parseLong throw, and the user then gets a warning
	 * while SchlagNr is left as it was. The Nr. LE for the same row is handled by its own setter.
	 */
	private static void setValueForSchlagNr(Object value, LeTeilschlag landschaftselement) {
		try {
			if (value != null) {
				landschaftselement.getLeTeilschlaege().getSchlag().setSchlagNr(Long.parseLong(value.toString()));
			}
		}
		catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAnlage1b.VSCHLAG1.getText() + value + TexteAnlage1b.VSCHLAG2.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same parsing and warning as for the Schlag number, applied to LfdNr. A null value is
	 * ignored.
	 */
	private static void setValueForLfdNr(Object value, LeTeilschlag landschaftselement) {
		try {
			if (value != null) {
				landschaftselement.getLeTeilschlaege().getSchlag().setLfdNr(Long.parseLong(value.toString()));
			}
		}
		catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAnlage1b.VSCHLAG1.getText() + value + TexteAnlage1b.VSCHLAG2.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Accepts a numeric Nr. LE only if no other row already uses it and it lies between 1 and
	 * MAX_VALUE_LENR. Each rejected case shows a warning and leaves NrLe unchanged.
	 */
	private void setValueForNrLE(Object value, LeTeilschlag landschaftselement) {

		if (value != null) {
			if (NumberUtils.isNumeric(value.toString())) {
				final Long nrLE = Long.valueOf((String) value);

				boolean alreadyUsed = false;
				// The duplicate check skips the edited row itself by reference, so re-entering the
				// row's current number counts as free.
				for (LeTeilschlag landschaftselement1 : _leTeilschlaege) {
					if (landschaftselement1.getNrLe() != null && landschaftselement != landschaftselement1) {
						if ((landschaftselement1.getNrLe().equals(nrLE))) {
							alreadyUsed = true;
							break;
						}
					}
				}

				if (alreadyUsed) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAnlage1b.VNRLE1.getText() + nrLE + TexteAnlage1b.VNRLE2.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
				}
				else {
					if ((nrLE >= 1) && (nrLE <= RuntimeUtilsCommon.MAX_VALUE_LENR)) {
						// A row that already has an object id must have its graphic deleted before
						// the number changes. The dialog defaults to cancel, and only the first
						// button (YES_OPTION, index 0) deletes the graphic and applies the new
						// number.
						if (landschaftselement.getObjectIdLeTeilschlag() != null) {
							Object[] options = { TexteAllgemein.BESTAETIGEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
							int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAnlage1b.VNRLEEDIT.getText(), TexteAnlage1b.VNRLEEDITTITLE.getText(), JOptionPane.OK_CANCEL_OPTION,
									JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
							if (choice == JOptionPane.YES_OPTION) {
								Anlage1bEditorDPController.getInstance().deleteGrafik(landschaftselement, true, true);
								landschaftselement.setNrLe(nrLE);
							}
						}
						else {
							landschaftselement.setNrLe(nrLE);
						}
					}
					else {
						JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteAnlage1b.VNRLE1.getText() + nrLE + TexteAnlage1b.VNRLE3.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
					}
				}

			}
			else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VNRLE4.getText(),
						"Anlage 1b", JOptionPane.WARNING_MESSAGE);
			}
		}
		else {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VNRLE5.getText(), "Anlage 1b",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Toggles the flag, treating null as false, so null or false becomes true and true becomes
	 * false. The next two setters use the same scheme.
	 */
	private static void setValueForKaza(LeTeilschlag landschaftselement) {
		boolean newValue;
		if (landschaftselement.getKeineAktivierungZa() != null && (landschaftselement.getKeineAktivierungZa())) {
			newValue = false;
		}
		else {
			newValue = true;
		}
		landschaftselement.setKeineAktivierungZa(newValue);
	}

	private static void setValueForFlaechentausch(LeTeilschlag landschaftselement) {
		boolean newValue;
		if (landschaftselement.getFlaechentausch() != null && (landschaftselement.getFlaechentausch())) {
			newValue = false;
		}
		else {
			newValue = true;
		}
		landschaftselement.setFlaechentausch(newValue);
	}

	/**
	 * Turning the flag off always succeeds. Turning it on needs a nonblank Kulturcode that is
	 * either "841" or accepted by checkKulturartIsAL. Any other code shows a warning, and a blank
	 * code or a missing Schlag sets false without a message.
	 */
	private static void setValueForOevf(LeTeilschlag landschaftselement) {
		boolean newValue = false;
		if (landschaftselement.getOekoVorrangflaeche() == null || !(landschaftselement.getOekoVorrangflaeche())) {
			final Schlag schlag = landschaftselement.getLeTeilschlaege().getSchlag();
			if (schlag != null && schlag.getKulturCode() != null && schlag.getKulturCode().trim().length() > 0) {
				if (schlag.getKulturCode().equalsIgnoreCase("841") ||
						PlausibilityGrafik.checkKulturartIsAL(schlag.getKulturCode())) {
					newValue = true;
				}
				else {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VOEVFNOACKER.getText(),
							"Anlage 1b", JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		landschaftselement.setOekoVorrangflaeche(newValue);
	}

	/**
	 * Toggles FlekfehlerJn only for Schlaege with a FlikDeni. Switching it on runs initFlekFehler.
	 * Switching it off needs the LE not to be larger than its FLEK and a confirmation, and then
	 * deletes the error graphic. Without FlikDeni the flag never changes, and a FlikDe Schlag only
	 * gets a warning when switching on.
	 */
	private static void setValueForFlekFehler(LeTeilschlag landschaftselement) {
		boolean newValue;
		if (landschaftselement.getFlekfehlerJn() != null && landschaftselement.getFlekfehlerJn()) {
			newValue = false;
		}
		else {
			newValue = true;
		}

		if (landschaftselement.getLeTeilschlaege().getSchlag().getFlikDeni() != null) {
			if (newValue) {
				initFlekFehler(landschaftselement, newValue);
			}
			else {

				Map<Schluessel, Object> listAttributes = null;
				try {
					// Both the IllegalStateException and the IOException from the GIS lookup of
					// the "flaeche" attribute values are rethrown unchecked, so this edit cannot
					// go on without the size data.
					listAttributes = KommunikationsSchnittstelle.getInstance().getAttributWerte(LayerID.LANDSCHAFTSELEMENTE, "flaeche");
				}
				catch (final IllegalStateException e) {
					throw new RuntimeException("Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
				}
				catch (final IOException e) {
					throw new RuntimeException("Die Liste der LE-Attribute kann nicht ermittelt werden!", e);
				}
				if (PlausibilityGrafik.checkLeSizeGreaterFlekSize(landschaftselement, listAttributes)) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAnlage1b.VFLEKFEHLERGROESSELE.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
				}
				else {

					Object[] options = { TexteAllgemein.LOESCHEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
					int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAnlage1b.VFLEKFEHLERMELDUNG.getText(), TexteAnlage1b.VFLEKFEHLERMELDUNGTITEL.getText(),
							JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
					if (choice == JOptionPane.YES_OPTION) {
						Anlage1bEditorDPController.deleteGrafikLEFehler(getInstanceKS(), landschaftselement, false, true);
						// The flag, FehlerTyp and FehlerTypText are cleared only after the graphic
						// is deleted. In the VAG version the status then becomes
						// VAG_GEOMETRIE_GEANDERT.
						landschaftselement.setFlekfehlerJn(newValue);
						landschaftselement.setFehlerTyp(null);
						landschaftselement.setFehlerTypText(null);
						if (RuntimeUtilsCommon.isVagVersion()) {
							PlausibilityVag.setBearbstatusForLeTeilschlag(landschaftselement, Bearbeitungsstatus.VAG_GEOMETRIE_GEANDERT, true);
						}
					}
				}
			}
		}
		else {
			if (landschaftselement.getLeTeilschlaege().getSchlag().getFlikDe() != null && newValue) {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEKFEHLERPFLEGE.getText(),
						"Anlage 1b", JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Sets the flag, and in the VAG version marks the row VAG_ANLAGE_6. Only a row without FLEK
	 * text gets its FehlerTyp from the Anlage 6 error entry stored under the key "Nicht
	 * digitalisiertes LE", or has both fields cleared when that entry is missing. A row with FLEK
	 * text keeps its FehlerTyp.
	 */
	private static void initFlekFehler(LeTeilschlag landschaftselement, Boolean value) {
		landschaftselement.setFlekfehlerJn(value);

		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilityVag.setBearbstatusForLeTeilschlag(landschaftselement, Bearbeitungsstatus.VAG_ANLAGE_6, false);
		}

		if (landschaftselement.getFlekText() == null || landschaftselement.getFlekText().trim().length() == 0) {
			final Parameterexport parameter = PersistenceManager.instance().getParameter();
			final ParamAnlageFehler flekFehler = parameter.getParamAnlage6Liste().getParamAnlageFehlerMap()
					.get("Nicht digitalisiertes LE");
			if (flekFehler != null) {
				landschaftselement.setFehlerTyp(flekFehler.getFehlerId());
				landschaftselement.setFehlerTypText(flekFehler.getFehlerBez());
			}
			else {
				landschaftselement.setFehlerTyp(null);
				landschaftselement.setFehlerTypText(null);
			}
		}

	}

	/**
	 * Non-empty input is trimmed and upper-cased, then must pass checkFlikFlek. A DENI or DEHB
	 * FLEK must also exist in the GIS and intersect the FLIK's Feldblock for
	 * RuntimeUtilsCommon.JAHR, and checkFLEK must accept it. Only then is FlekDeni or FlekDe
	 * rebuilt. Each failed check shows a warning and leaves the row unchanged.
	 */
	private static void setValueForFLEK(Object value, LeTeilschlag landschaftselement) {
		if ((value != null) && !((value.toString()).equalsIgnoreCase(""))) {

			String flek = value.toString().trim().toUpperCase();
			String flekFromLe = "";
			if (landschaftselement.getFlekText() != null) {
				flekFromLe = landschaftselement.getFlekText().trim();
			}
			final String flikForLE = landschaftselement.getLeTeilschlaege().getSchlag().getFlikText().toString();

			final boolean flekIsNIorHB = flek.startsWith("DENI") || flek.startsWith("DEHB");

			if (checkFlikFlek(flikForLE, flek)) {

				final LandschaftselementSchluessel schluesselLE = new LandschaftselementSchluessel(flek);
				final FeldblockSchluessel schluesselFB = new FeldblockSchluessel(flikForLE, RuntimeUtilsCommon.JAHR);
				final KommunikationsSchnittstelle instanceKS = getInstanceKS();

				// Neuer FLEK darf höchsten Manuell geändert sein, nicht digital neu gezeichnet
				if (flekIsNIorHB && !instanceKS.isObjectExisting(schluesselLE)) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
							TexteAnlage1b.VFLEKFEHLERNICHTINGRAFIK.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
				}
				// FLEK muss im selben FLIK liegen
				else if (flekIsNIorHB && !instanceKS.intersects(schluesselLE, schluesselFB)) {
					JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.FLEKFLIKGRENZE.getText(),
							"Anlage 1b", JOptionPane.WARNING_MESSAGE);
				}
				// korrekter FLEK vorhanden
				else if (PlausibilityGrafik.checkFLEK(flek, true)) {

					boolean canEdit = true;
					// wenn der flek sich ändert und bestehendes Objekt hat
					if (!flek.equalsIgnoreCase(flekFromLe) && landschaftselement.getObjectIdLeTeilschlag() != null) {
						Object[] options = { TexteAllgemein.BESTAETIGEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
						int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(),
								TexteAnlage1b.VFLEKDELETE.getText(), TexteAnlage1b.VFLEKDELETETITLE.getText(), JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
						if (choice == JOptionPane.YES_OPTION) {
							Anlage1bEditorDPController.getInstance().deleteGrafik(landschaftselement, true, false);
						}
						else {
							canEdit = false;
						}
					}
					if (canEdit) {
						// Reaching this point guarantees at least four characters, because
						// checkFlikFlek only returns true for DENI or DEHB prefixes or after
						// checking that both trimmed values have four or more characters. A DEHB
						// FLEK therefore takes the FlekDe branch.
						if (flek.substring(2, 4).equalsIgnoreCase("NI")) { //$NON-NLS-1$
							if (landschaftselement.getFlekDe() != null) {
								landschaftselement.setFlekDe(null);
							}

							FlekDeni flekDeni = new FlekDeni();

							// The FLEK is split by position into nation, land, LiHb, Jahr, Le and
							// Lfdnr. Example: "DENIAB12CD345678" (16 characters) gives DE, NI, AB,
							// 12, CD and 345678. Any string shorter than 16 characters leaves
							// flekDeni null, so the row ends up with no FLEK object.
							if (flek.length() >= 2) {
								flekDeni.setNation(flek.substring(0, 2));
								if (flek.length() >= 4) {
									flekDeni.setLand(flek.substring(2, 4));
									if (flek.length() >= 6) {
										flekDeni.setLiHb(flek.substring(4, 6));
										if (flek.length() >= 8) {
											flekDeni.setJahr(flek.substring(6, 8));
											if (flek.length() >= 10) {
												flekDeni.setLe(flek.substring(8, 10));
												if (flek.length() >= 16) {
													flekDeni.setLfdnr(flek.substring(10, 16));
												}
												else {
													flekDeni = null;
												}
											}
											else {
												flekDeni = null;
											}
										}
										else {
											flekDeni = null;
										}
									}
									else {
										flekDeni = null;
									}
								}
								else {
									flekDeni = null;
								}
							}
							else {
								flekDeni = null;
							}
							landschaftselement.setFlekDeni(flekDeni);
							// After a DENI FLEK is stored, the LE type is taken from the GIS
							// object with this key.
							Anlage1bEditorDPController.setTypLeForLe(schluesselLE, landschaftselement, instanceKS);
						}
						else {
							if (landschaftselement.getFlekDeni() != null) {
								landschaftselement.setFlekDeni(null);
							}
							if (PlausibilityGrafik.checkFLEK(flek, true)) {
								FlekDe flekDe = new FlekDe();

								// A FlekDe keeps nation and land plus everything from index 4 as
								// the rest, so at least five characters are needed. Example:
								// "DEXX1" gives DE, XX and 1, while "DEXX" stores null.
								if (flek.length() >= 2) {
									flekDe.setNation(flek.substring(0, 2));
									if (flek.length() >= 4) {
										flekDe.setLand(flek.substring(2, 4));
										if (flek.length() >= 5) {
											flekDe.setRest(flek.substring(4, flek.length()));
										}
										else {
											flekDe = null;
										}
									}
									else {
										flekDe = null;
									}
								}
								else {
									flekDe = null;
								}

								landschaftselement.setFlekDe(flekDe);
							}
						}

						// Setzen des Bearbeitungsstatus, wenn der LE von Anlage6 verwaltet wird
						PlausibilityGrafik.checkFlekForFlik(landschaftselement);
					}

				}
			}
		}
		else if (landschaftselement.getObjectIdLeTeilschlag() != null) {
			Object[] options = { TexteAllgemein.BESTAETIGEN.getText(), TexteAllgemein.ABBRECHEN.getText() };
			int choice = JOptionPane.showOptionDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEKDELETE.getText(),
					TexteAnlage1b.VFLEKDELETETITLE.getText(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
			if (choice == JOptionPane.YES_OPTION) {
				Anlage1bEditorDPController.getInstance().deleteGrafik(landschaftselement, true, false);
				landschaftselement.setFlekDe(null);
				landschaftselement.setFlekDeni(null);
				landschaftselement.setTypLe(null);
				landschaftselement.setTypLeNichtNihb(null);
			}
		}
		else {
			landschaftselement.setFlekDe(null);
			landschaftselement.setFlekDeni(null);
			landschaftselement.setTypLe(null);
			landschaftselement.setTypLeNichtNihb(null);
		}

	}

	/**
	 * lokale Überprüfung, ob die FLIK/FLEK Nummernkreise richtig sind
	 * 
	 * @param flikForLE
	 * @param flek
	 * @return true, wenn flik-flek vollständig passen.
	 */
	private static boolean checkFlikFlek(String flikForLE, String flek) {
		// Example: FLIK "DENI…" with FLEK "DEHB…" fails the second test and warns. FLIK "DEXX…"
		// with FLEK "DEYY…" reaches the final branch and fails because XX differs from YY. A FLEK
		// shorter than four characters gets the VFLEK11 warning.
		final boolean flikNI = flikForLE.startsWith("DENI");
		final boolean flekNI = flek.startsWith("DENI");
		final boolean flikHB = flikForLE.startsWith("DEHB");
		final boolean flekHB = flek.startsWith("DEHB");

		if ((flikNI && flekNI) || (flikHB && flekHB)) {
			return true;
		}
		else if ((flikNI && !flekNI) || (flikHB && !flekHB)) {
			JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLIKFLEK1.getText(),
					"Anlage 1b", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else {
			if (flikForLE.trim().length() >= 4 && flek.trim().length() >= 4) {
				if (!(flikForLE.substring(2, 4).equalsIgnoreCase(flek.substring(2, 4)))) {
					JOptionPane.showMessageDialog(
							SLAGuiApplicationManager.getInstance().getAppMainFrame(),
									TexteAnlage1b.VFLIKFLEK3.getText() + flikForLE.substring(2, 4) + TexteAnlage1b.VFLIKFLEK4.getText()
											+ flek.substring(2, 4) + TexteAnlage1b.VFLIKFLEK5.getText(), "Anlage 1b", JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
			else {
				JOptionPane.showMessageDialog(SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAnlage1b.VFLEK11.getText(),
						"Anlage 1b", JOptionPane.WARNING_MESSAGE);
				return false;
			}

		}
		return true;
	}

	@Override
	public int getRowCount() {
		return _leTeilschlaege.size();
	}

	@Override
	@Deprecated
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Indexes of -1 or past the last row give null. The GIS sketch size is fetched once per
		// call, before the column is known, and it is used by the two size columns.
		if ((rowIndex != -1) && (columnIndex != -1) && (rowIndex < _leTeilschlaege.size())) {
			LeTeilschlag leTeilschlag = _leTeilschlaege.get(rowIndex);
			BigDecimal geometrieGroesseLe = PlausibilityGrafik.getGroesseSkizzeFromKsForLe(leTeilschlag, false);

			switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
			case ICONOKNICHTOK:
				// A row without a _korrekt entry shows the warning icon.
				if (rowIndex >= 0 && rowIndex < _korrekt.size()) {
					if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_OK) {
						return _iconOk;
					}
					else if (_korrekt.get(rowIndex) == AnlagenIconState.ICON_ERROR) {
						return _iconError;
					}
					else {
						return _iconWarning;
					}
				}
				else {
					return _iconWarning;
				}
			case ICONEDIT:
				return _iconEditLE;
			case LFDNR:
				return leTeilschlag.getLeTeilschlaege().getSchlag().getLfdNr();
			case FLIK:
				if (leTeilschlag.getLeTeilschlaege().getSchlag().getFlikDeni() != null) {
					return leTeilschlag.getLeTeilschlaege().getSchlag().getFlikDeni().toString();
				}
				else if (leTeilschlag.getLeTeilschlaege().getSchlag().getFlikDe() != null) {
					return leTeilschlag.getLeTeilschlaege().getSchlag().getFlikDe().toString();
				}
				return null;
			case SCHLAGNR:
				return leTeilschlag.getLeTeilschlaege().getSchlag().getSchlagNr();
			case SCHLAGBEZEICHNUNG:
				return leTeilschlag.getLeTeilschlaege().getSchlag().getSchlagBezeichnung();
			case NRLE:
				return leTeilschlag.getNrLe();
			case FLEK:
				if (leTeilschlag.getFlekDeni() != null) {
					return leTeilschlag.getFlekDeni().toString();
				}
				else if (leTeilschlag.getFlekDe() != null) {
					return leTeilschlag.getFlekDe().toString();
				}
				return null;
			case GROESSEVJ:
				return leTeilschlag.getLeGroesseVorjahr();
			case GEOMETRIEABWEICHUNG:
				return leTeilschlag.getGeometrieabweichungVorjahr();
			case GROESSESKIZZE: {
				// An edited sketch always shows the GIS size. Otherwise the size is shown only
				// while it is not larger than last year's. Example: 1.1 ha against 1.0 ha gives
				// compareTo 1, so the cell is blank. When either size is null, getGroesseDiff
				// returns 0 and the GIS value (possibly null) is shown.
				if ((leTeilschlag.getSkizzeBearbeitetJn() != null) && leTeilschlag.getSkizzeBearbeitetJn()) {
					BigDecimal value = geometrieGroesseLe;
					if (value != null) {
						return value;
					}
					return null;
				}
				else {
					int diff = getGroesseDiff(leTeilschlag, geometrieGroesseLe);
					switch (diff) {
					case -1:
					case 0:
						BigDecimal value = geometrieGroesseLe;
						if (value != null) {
							return value;
						}
						return null;
					case 1:
						return null;
					default:
						return null;
					}

				}
			}
			case GROESSEDIFF: {
				// Formats the signed difference with a comma as decimal mark. Example: sketch
				// 1.2500 and last year 1.5000 compare as -1 and give "- 0,2500". Equal values or a
				// missing size give an empty string.
				BigDecimal valueSkizze = geometrieGroesseLe;
				BigDecimal valueGroesse = leTeilschlag.getLeGroesseVorjahr();
				if (valueSkizze != null && valueGroesse != null) {
					int diffNettoToNew = valueSkizze.compareTo(valueGroesse);
					switch (diffNettoToNew) {
					case -1:
						return "- " + valueGroesse.subtract(valueSkizze).toString().replace(".", ",");
					case 0:
						return "";
					case 1:
						return "+ " + valueSkizze.subtract(valueGroesse).toString().replace(".", ",");
					}
				}
			}
				return "";
			case LETYP: {
				// Returns the ParamLandschaftselementtyp whose Fachcode matches the stored type,
				// ignoring case. TypLe is used for LEs from NI or HB and TypLeNichtNihb for all
				// others. This is the object setValueForLETyp expects back, and null is returned
				// when nothing matches.
				Parameterexport parameter = PersistenceManager.instance().getParameter();
				String leTypForCheck = null;

				if (PlausibilityGrafik.isLeFromNiHb(leTeilschlag)) {
					if (leTeilschlag.getTypLe() != null) {
						leTypForCheck = leTeilschlag.getTypLe();
					}
				}
				else {
					if (leTeilschlag.getTypLeNichtNihb() != null) {
						leTypForCheck = leTeilschlag.getTypLeNichtNihb();
					}
				}

				if (leTypForCheck != null && leTypForCheck.trim() != "") {
					List<ParamLandschaftselementtyp> listLeTyp = parameter.getParamLandschaftselementtypListe().getParamLandschaftselementtyp();
					for (ParamLandschaftselementtyp leTypInList : listLeTyp) {
						if (leTypInList.getLandschaftselementTypFachcode().equalsIgnoreCase(leTypForCheck)) {
							return leTypInList;
						}
					}
				}
			}
				return null;
			case KAZA:
				return leTeilschlag.getKeineAktivierungZa();
			case FLAECHENTAUSCH:
				return leTeilschlag.getFlaechentausch();
			case OEVF:
				return leTeilschlag.getOekoVorrangflaeche();
			case FLEKFEHLER:
				return leTeilschlag.getFlekfehlerJn();
			case ICONADDLE:
				return _iconAddLE;
			case ICONDELETELE:
				return _iconDeleteLE;
			default:
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the compareTo result, so -1, 0 or 1 for BigDecimal, and 0 when either size is
	 * missing, which lets the caller treat missing data like equal sizes.
	 */
	private static int getGroesseDiff(LeTeilschlag leTeilschlag, BigDecimal valueSkizze) {
		BigDecimal valueGroesse = leTeilschlag.getLeGroesseVorjahr();
		if (valueSkizze != null && valueGroesse != null) {
			return valueSkizze.compareTo(valueGroesse);
		}
		return 0;
	}

	/**
	 * Removes the row from both parallel lists before notifying the table, so the row indexes stay
	 * aligned.
	 */
	public void remove(int index) {
		_leTeilschlaege.remove(index);
		_korrekt.remove(index);
		fireTableRowsDeleted(index, index);
	}

	/**
	 * Appends the row and reruns init, so the new row is sorted into place and all rows are
	 * revalidated. The new row's index is known only after the sort.
	 */
	public void add(LeTeilschlag landschaftselement) {
		_leTeilschlaege.add(landschaftselement);
		init();
	}

	/**
	 * Returns the internal list itself, and changes made to it bypass _korrekt and the table
	 * events.
	 */
	public List<LeTeilschlag> getLeTeilschlaege() {
		return _leTeilschlaege;
	}

	/**
	 * An index at or past the end gives null instead of an exception.
	 */
	public LeTeilschlag getRowAt(int index) {
		if (index < _leTeilschlaege.size()) {
			return _leTeilschlaege.get(index);
		}
		return null;
	}

	/**
	 * One more than the largest NrLe, ignoring nulls. Example: rows with NrLe 3, 7 and null give
	 * 8, and an empty table gives 1.
	 */
	public Long getNextNrLe() {

		Long max = 0l;
		for (LeTeilschlag le : _leTeilschlaege) {
			if (le.getNrLe() != null && le.getNrLe() > max) {
				max = le.getNrLe();
			}
		}
		return max + 1;
	}

	@Override
	public String getHelpIdStringForColumn(int columnIndex) {
		// Both size columns share one help id, and unknown columns fall back to the general LE
		// help.
		switch (Anlage1bEditorDPController.Col.valueOfIndex(columnIndex)) {
		case ICONOKNICHTOK:
			return ContextHelpIDs.ANLAGE01B_LE.getText();
		case ICONEDIT:
			return ContextHelpIDs.ANLAGE01B_LE.getText();
		case LFDNR:
			return ContextHelpIDs.ANLAGE01B_LFDNR.getText();
		case FLIK:
			return ContextHelpIDs.ANLAGE01B_FLIK.getText();
		case SCHLAGNR:
			return ContextHelpIDs.ANLAGE01B_SCHLAGNR.getText();
		case SCHLAGBEZEICHNUNG:
			return ContextHelpIDs.ANLAGE01B_SCHLAGBEZEICHNUNG.getText();
		case NRLE:
			return ContextHelpIDs.ANLAGE01B_NRLE.getText();
		case FLEK:
			return ContextHelpIDs.ANLAGE01B_FLEK.getText();
		case GROESSEVJ:
			return ContextHelpIDs.ANLAGE01B_GROESSEVJ.getText();
		case GEOMETRIEABWEICHUNG:
			return ContextHelpIDs.ANLAGE01B_GEOMETRIEABWEICHUNG.getText();
		case GROESSESKIZZE:
		case GROESSEDIFF:
			return ContextHelpIDs.ANLAGE01B_GROESSE.getText();
		case LETYP:
			return ContextHelpIDs.ANLAGE01B_LETYP.getText();
		case KAZA:
			return ContextHelpIDs.ANLAGE01B_KAZA.getText();
		case FLAECHENTAUSCH:
			return ContextHelpIDs.ANLAGE01B_FLAECHENTAUSCH.getText();
		case OEVF:
			return ContextHelpIDs.ANLAGE01B_OEKO_VORRANGFLAECHE.getText();
		case FLEKFEHLER:
			return ContextHelpIDs.ANLAGE01B_FLEKFEHLER.getText();
		case ICONADDLE:
			return ContextHelpIDs.ANLAGE01B_NEUER_FLIK.getText();
		case ICONDELETELE:
			return ContextHelpIDs.ANLAGE01B_ZEILE_LQESCHEN.getText();
		default:
			return ContextHelpIDs.ANLAGE01B_LE.getText();
		}
	}

	/**
	 * Compares Schlaege with equals and returns the first matching index in the current sort
	 * order, or -1 when no row belongs to the Schlag.
	 */
	public int getFirstRowIndexBySchlag(Schlag schlag) {
		for (int i = 0; i < _leTeilschlaege.size(); i++) {
			if (_leTeilschlaege.get(i).getLeTeilschlaege().getSchlag().equals(schlag)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void clear() {
		_leTeilschlaege.clear();
		this._korrekt.clear();
		fireTableDataChanged();
	}

	/**
	 * Copies the given list so that sorting and removing here do not change the caller's list. A
	 * null list gives an empty table, and init then rebuilds the row states.
	 */
	public void setData(List<LeTeilschlag> landschaftselemente) {
		if (landschaftselemente != null) {
			_leTeilschlaege = new ArrayList<LeTeilschlag>(landschaftselemente);
		}
		else {
			_leTeilschlaege = new ArrayList<LeTeilschlag>();
		}
		init();

	}

	public ImageIconScalable getIconZoom() {
		return _iconZoom;
	}

	public ImageIconScalable getIconEdit() {
		return _iconEditLE;
	}

	public ImageIconScalable getIconAdd() {
		return _iconAddLE;
	}

	public ImageIconScalable getIconDelete() {
		return _iconDeleteLE;
	}

	/**
	 * All GIS access in this model goes through the instance that FlaechenApplicationMaster
	 * provides.
	 */
	private static KommunikationsSchnittstelle getInstanceKS() {
		return FlaechenApplicationMaster.getInstanceKS();
	}

}
