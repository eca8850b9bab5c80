/*
 * Shows validation messages about faulty graphic objects in a table and lets the user correct or
 * delete the selected ones. It can also print the list to an HTML file. The constructor copies the
 * given messages, sorts the copy by the description of each missing type and hands it to
 * dataToGui. dataToGui groups the messages into errors, warnings and hints and builds the table
 * model from them. The listeners read the selection from
 * GraphicAdminDialogTableModel.getInstance() to enable the save button and to drive
 * saveCorrection. saveCorrection tries tryCorrection first and tryToDelete second. Each success
 * removes the entry from _messageListForValidation and, for deletions, also removes the table row.
 * Deletions change either the data behind a Schluessel, via KommunikationsSchnittstelle, or the
 * object lists inside the application data.
 */
package de.solvolia.sla.client.andi.graphicadmin;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.andi.check.MissingItem;
import de.solvolia.sla.client.andi.print.crprint.PrinterFunctions;
import de.solvolia.sla.client.andi.utils.HtmlFileUtils;
import de.solvolia.sla.client.andi.utils.ImageUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.andi.utils.CommonUtilsCommon;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.restriction.AbstractValidator;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.KommunikationsSchnittstelle;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Dialog controller that only displays and edits messages: readDataFromGui and getValidator both
 * return null, and putDataToGui does nothing.
 */
public class GraphicAdminDialogController extends EditorDialogGuiController<Fachobjekt, GraphicAdminDialogEditor> {

	/**
	 * Shown in the message label by dataToGui; only set here in the shown code, so the label text
	 * is the empty string.
	 */
	private String _displayMessageText = "";
	
	/**
	 * Background and font are read from RuntimeUtils once, when the controller is built, and
	 * applied to the close button in initializeGui.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;
	
	private final Font zeichensatz = RuntimeUtils.zeichensatz;
	
	/**
	 * Liste mit den Meldungen, die anzuzeigen sind
	 */
	List<MissingItem> _messageListForValidation;

	/**
	 * Application data whose Schlag list tryToDelete shrinks when a GFN entry without a Schluessel
	 * is deleted.
	 */
	final AntragsdatenAndiGui _antragsdaten;
	
	/**
	 * Konstruktor
	 * 
	 * @param gui
	 * @param messageList Liste mit den anzuzeigenden Meldungen
	 * @param antragsdaten Objekt der Antragsdaten mit Daten entsprechend der Auswahl
	 */
	public GraphicAdminDialogController(final GraphicAdminDialogEditor gui, List<MissingItem> messageList, AntragsdatenAndiGui antragsdaten) {
		// Passes the fixed window title and an empty array of extra buttons to the base dialog
		// controller.
		super("Meldungsfenster", gui, null, null, new JButton[0]);
		this._antragsdaten = antragsdaten;
		// Builds the count suffix for the title label, with German singular and plural: 1 message
		// gives " (1 Meldung):", 3 give " (3 Meldungen):", and null or an empty list leaves "".
		String anzahlMeldungen = "";
		if (null != messageList) {
			if (messageList.size() > 0) {
				anzahlMeldungen = " (" + messageList.size() + " Meldung):";
				if (messageList.size() > 1) {
					anzahlMeldungen = " (" + messageList.size() + " Meldungen):";
				}
			}
		}
		initializeGui();
		getGui().getTitelZusatz().setText(anzahlMeldungen);
		// Works on a copy, because dataToGui moves entries out of the list it gets, and the
		// caller's list must not be drained; null becomes an empty list.
		_messageListForValidation = (null != messageList) ? new ArrayList<MissingItem>(messageList) : new ArrayList<MissingItem>();
		// Sorts by the missing type's description. The grouping in fillDialogTableModel keeps the
		// relative order inside each group, so each of the error, warning and hint blocks stays
		// sorted by description.
		Collections.sort(_messageListForValidation, new Comparator<MissingItem>() {
			@Override
			public int compare(final MissingItem o1, final MissingItem o2) {
				return ClassUtils.compareTo(o1.getMissingType().getBeschreibung(), o2.getMissingType().getBeschreibung());
			}
		});
		// After this call _messageListForValidation only keeps entries whose message type is not
		// ERROR, WARNING or INFO, because the add…List methods remove every entry they move.
		dataToGui(_messageListForValidation);
	}

	public void initializeGui() {
		// Reuses the cancel button as the only way to close the window and hides the OK button,
		// since this dialog has nothing to confirm.
		this.getDialogGui().getCancelBtn().getParent().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setBackground(backColor);
		this.getDialogGui().getCancelBtn().setFont(zeichensatz);
		this.getDialogGui().getCancelBtn().setText("Fenster schließen");
		this.getDialogGui().getCancelBtn().setIcon(GuiUtils.createIcon(ImageUtils.AndiImages.IMG_EXIT.getImagePath()));
		this.getDialogGui().getOkBtn().setEnabled(false);
		this.getDialogGui().getOkBtn().setVisible(false);
		// Preferred size 800x600 and a floor of 700x500, so the flexible text column 3 keeps at
		// least its 200 px next to the 361 px of fixed columns.
		this.getDialogGui().setPreferredSize(new Dimension(800, 600));
		this.getDialogGui().setMinimumSize(new Dimension(700, 500));
		// Listeners are attached once, here; calling initializeGui again would add a second set to
		// the same components.
		createListeners();
	}

    /**
     * Setzt die Spaltenbreiten der Tabelle.
     */
	private static void setLayout(TableColumnModel columnModel) {
		// Pins every column except 3 to a fixed width. Together, columns 0, 1, 2, 4 and 5 take
		// 21+80+100+80+80 = 361 px, and column 3 (min 200, preferred 300) absorbs the rest of the
		// width.
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);
			switch (i) {
			case 0:
				column.setMinWidth(21);
				column.setMaxWidth(21);
				break;
			case 1:
				column.setMinWidth(80); 
				column.setMaxWidth(80);
				break;
			case 2:
				column.setMinWidth(100);
				column.setMaxWidth(100);
				break;
			case 3:
				column.setMinWidth(200);
				column.setPreferredWidth(300);
				break;
			case 4:
			// Columns 4 and 5 share the 80 px width, both hold status values.
			case 5: 
				column.setMinWidth(80);
				column.setMaxWidth(80);
				break;
			default:
				break;
		}
	 }
	}
	
	/**
     * Erzeuge alle Listener.
     */
    private void createListeners() {
		// Zeilenhöhen bei Größenänderung anpassen
 		this.getGui().getTable().addComponentListener(new ComponentAdapter() {
 			// Row heights depend on column widths, so they are recalculated whenever the table
 			// changes size.
 			@Override
 			public void componentResized(ComponentEvent e) {
 					resizeColumns();
 				}
 		});
		
 		// The save button starts the correction or deletion of all selected entries.
 		this.getGui().getSave().addActionListener(new ActionListener() {
 			@Override
			public void actionPerformed(ActionEvent e) {
					saveCorrection();
			}
		});

		// Writes the current table contents to an HTML file and opens it.
		this.getGui().getPrintOverview().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
					printOverview();
			}
		});
		
		this.getGui().getSelectAll().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				GraphicAdminDialogTableModel model = GraphicAdminDialogTableModel.getInstance();
				// Sets the selection of every row to the state of the select-all control, then
				// enables save only if at least one row ended up selected.
				model.setAllSelected(getGui().getSelectAll().isSelected());
				
				ArrayList<MissingItem> listInModel = model.getAllSelected();
				getGui().getSave().setEnabled(listInModel.size()>0);
			}
		});
		
		// Any click may toggle a row's selection, so the save button's enabled state is recomputed
		// from the model after each click.
		this.getGui().getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				GraphicAdminDialogTableModel model = GraphicAdminDialogTableModel.getInstance();
				ArrayList<MissingItem> listInModel = model.getAllSelected();
				getGui().getSave().setEnabled(listInModel.size()>0);
			}
		});

		// Shows column-specific tooltips only over the selection column and the two status
		// columns.
		this.getGui().getTable().addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
			
				// Clears the tooltip first, so it does not stay visible once the pointer moves
				// into another column or below the last row.
				getGui().getTable().setToolTipText(null);
				Point p = e.getPoint();
				int colIndex = getGui().getTable().columnAtPoint(p);

				// colIndex is a view index; the tooltip text is chosen from the converted model
				// index, so the two match only while the columns keep their model order.
				switch(colIndex) {
					case 1: // Auswahl
						case 4: // Status Korrigieren
						case 5: // Status Löschen
						// rowAtPoint returns -1 below the last row, and no tooltip is set there.
						int viewRowIndex = getGui().getTable().rowAtPoint(p);
						if (viewRowIndex != -1 && colIndex != -1) {
							if (viewRowIndex < getGui().getTable().getModel().getRowCount()) {
								int realColumnIndex = getGui().getTable().convertColumnIndexToModel(colIndex);
								addToolTipForCol(realColumnIndex);
							}
						}
						break;
					default:
						break;
					
				}
			}
		});

    }

    /**
	 * Liest aus den übergebenen Daten die darzustellenden Informationen und
	 * stellt diese auf der Anzeige an den entsprechenden Stellen dar.
	 * 
	 * @param messageList
	 *            Informationen zu den Meldungen.
	 */
	private void dataToGui(List<MissingItem> messageList) {

		// Builds a new table model from the grouped copies made by fillDialogTableModel, not from
		// the sorted entries themselves.
		TableModel tableModel = new GraphicAdminDialogTableModel(fillDialogTableModel(messageList));
		this.getGui().getTable().setModel(tableModel);
		// Casting the default String renderer to JLabel lets all text cells align to the top,
		// which matters once resizeColumns makes rows taller.
		TableColumnModel columnModel = this.getGui().getTable().getColumnModel();
		((JLabel)this.getGui().getTable().getDefaultRenderer(String.class))
			.setVerticalAlignment(JLabel.TOP); // Alle Zeilen top-orientiert (Text steht am Oberrand)
		
		this.getGui().getLabelForMessage().setText(getDisplayMessageText());

		// Widths must be set before resizeColumns, because the row heights are worked out for the
		// table as it is then laid out.
		setLayout(columnModel);
		resizeColumns();							// Zeilenhöhen unmittelbar nach dem Öffnen anpassen
	}
	
	/**
	 * Methode wird aufgerufen, wenn 'korrigieren' ausgewählt wurde
	 */
	void saveCorrection() {
 		// Selection is read from the model returned by getInstance, and rows are removed from it
 		// by model.remove after a successful deletion.
 		GraphicAdminDialogTableModel model = GraphicAdminDialogTableModel.getInstance();
		ArrayList<MissingItem> listInModel = model.getAllSelected();
		if (listInModel.size() > 0) {
			for (final MissingItem itemInList : listInModel) {
				// Repairable entries are corrected first. Deletion is the fallback, used only when
				// the correction fails and the entry allows deletion.
				if (itemInList.isCanRepair()) {
					if (!tryCorrection(itemInList)) {
						if (itemInList.isCanDelete()) {
							if (tryToDelete(itemInList)) {
								// A corrected entry keeps its row. Only a deleted entry is looked
								// up and removed, and a negative row index (not found) removes
								// nothing.
								int selRow = model.getRowForItem(itemInList);
								if (selRow >= 0) {
									model.remove(selRow);
								}
							}
						}
					}
				} else {
					// Entries that cannot be repaired are deleted if allowed and are otherwise
					// left untouched.
					if (itemInList.isCanDelete()) {
						if (tryToDelete(itemInList)) {
							int selRow = model.getRowForItem(itemInList);
							if (selRow >= 0) {
								model.remove(selRow);
							}
						}
					} 
				}
			}
		}
		
		// The info box appears only when getAllSelected returned an empty list, for example when
		// save is triggered with nothing selected.
		if (listInModel.size() == 0) {
			JOptionPane.showMessageDialog(
				SLAGuiApplicationManager.getInstance().getAppMainFrame(), TexteAllgemein.ES_LIEGEN_KEINE_WEITEREN_MELDUNGEN_VOR.getText(),
				"Grafikdaten prüfen", JOptionPane.INFORMATION_MESSAGE);
		}
		// Called after every save attempt, whether or not any entry was selected, corrected or
		// deleted.
		RuntimeUtils.saveComplete(true,true,null);
	}
	
	/**
	 * Methode zum versuchen, die fehlerhafte Stelle zu korrigieren
	 * 
	 * @param itemToEdit
	 * @return true wenn eine Korrektur erfolgreich vorgenommen wurde
	 */
	boolean tryCorrection(final MissingItem itemToEdit) {
		// Only GFN can be corrected. Every other missing type logs a warning and returns false,
		// and saveCorrection then falls back to deletion.
		final Schlag schlag = itemToEdit.getSchlag(); 
		final Schluessel schluessel = itemToEdit.getSchluessel(); 
		final MissingItem.MissingType missingType = itemToEdit.getMissingType();
		
		switch (missingType) {
			case AUM:
				getLogger().warn("[Grafikobjekte prüfen | Teilschlag] Korrektur ist nicht möglich!");
				return false;
				
				
			// GFN fix: a Schlag without an object ID takes the object ID of the item's Schluessel.
			// A Schlag that already has an ID, or no Schlag at all, counts as not correctable.
			case GFN:
				if (null != schlag) {
					if (null == schlag.getObjectIdSchlag()) {
						getLogger().warn("[Grafikobjekte prüfen | Gfn"
								+ "] Korrektur durchgeführt - Object-ID am Schlag ergänzt: (Schlag-Nr.: "
								+ schlag.getSchlagNr() + ") Object-ID: "	+ schluessel.getObjectID());
						schlag.setObjectIdSchlag(schluessel.getObjectID());
						// The entry leaves the validation list only after the value has been
						// written to the Schlag.
						_messageListForValidation.remove(itemToEdit);
						return true;
					}
				} 
				getLogger().warn(
						"[Grafikobjekte prüfen | Gfn] Korrektur ist nicht möglich!");
				return false;
				
				
			case HINWEIS_FLEK:
				getLogger().warn("[Grafikobjekte prüfen | LE] Korrektur ist nicht möglich!");
				return false;
				
				
			case HINWEIS_FLIK:
				getLogger().warn("[Grafikobjekte prüfen | FLIK Fehler] Korrektur ist nicht möglich!");
				return false;

				
			case LETEILSCHLAEGE:
				getLogger().warn("[Grafikobjekte prüfen | LE-Teilschläge] Korrektur ist nicht möglich!");
				return false;
							
	
			default:
				return false;
		}
	}

	/**
	 * Versucht, das fehlerhafte Grafikobjekt aus der DB bzw. den Antragsdaten zu löschen.
	 * 
	 * @param itemToEdit
	 * @return true wenn erfolgreich gelöscht wurde
	 */
	private boolean tryToDelete(final MissingItem itemToEdit) {
		// Every branch follows the same plan. With a Schluessel, the linked object is deleted
		// through KommunikationsSchnittstelle. Without one, the object is removed from the
		// application data instead. It returns true only when something was actually removed.
		final Schlag schlag = itemToEdit.getSchlag(); 
		final Teilschlag teilschlag = itemToEdit.getTeilschlag(); 
		final LeTeilschlag landschaftselement = itemToEdit.getLandschaftselement(); 
		final Schluessel schluessel = itemToEdit.getSchluessel(); 
		final MissingItem.MissingType missingType = itemToEdit.getMissingType();
		
		switch (missingType) {
				
			case AUM:
				if (schluessel != null) {

					final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
					// If the Schluessel is present but the object no longer exists, nothing is
					// removed from the application data; only a warning is logged and false is
					// returned.
					if (instanceKS.isObjectExisting(schluessel)) {
						instanceKS.delete(schluessel);
						getLogger().warn("[Grafikobjekte prüfen | Teilschlag] Schlüssel zur Object-ID aus der DB gelöscht: " + schluessel.getObjectID());
						
						_messageListForValidation.remove(itemToEdit);
						return true;
					} else {
						getLogger().warn("[Grafikobjekte prüfen | Teilschlag] Schlüssel zur Object-ID kann nicht aus der DB gelöscht werden (Schlüssel kann nicht gefunden werden): " + schluessel.getObjectID());
					}
				} else { // Kein Schlüssel da, dann können wir wohl nur beim Teilschlag löschen
					// Fallback without a Schluessel: the Teilschlag must carry an object ID and
					// must still be in its Schlag's list; it is removed from that list alone.
					if (null != teilschlag) {
						if (teilschlag.getObjectIdTeilschlag() != null) {
							final List<Teilschlag> listeSchlaege = schlag.getTeilschlaege().getTeilschlag();
							if (listeSchlaege != null) {
								if (listeSchlaege.size() > 0) {
									//remove only the one Teilschlag and not the Whole List from Schlag
									if (listeSchlaege.contains(teilschlag)) {
										listeSchlaege.remove(teilschlag);
										getLogger().warn("[Grafikobjekte prüfen | Teilschlag] Umweltschlag zur Object-ID aus den Antragsdaten gelöscht: " + teilschlag.getObjectIdTeilschlag());
										
										_messageListForValidation.remove(itemToEdit);
										return true;
									} else {
										getLogger().warn("[Grafikobjekte prüfen | Teilschlag] Umweltschlag zur Object-ID kann nicht aus den Antragsdaten gelöscht werden (Umweltschlag existiert nicht): " + teilschlag.getObjectIdTeilschlag());
									}
								}
							}
						}
					}
				}
				return false;
			
				
			// GFN entries without a Schluessel remove the whole Schlag from the application data's
			// Schlag list, provided the Schlag has an object ID and is still listed.
			case GFN:

				if (schluessel != null) {

					final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
					if (instanceKS.isObjectExisting(schluessel)) {
						instanceKS.delete(schluessel);
						getLogger().warn("[Grafikobjekte prüfen | Gfn] Schlüssel zur Object-ID aus der DB gelöscht: " + schluessel.getObjectID());
						_messageListForValidation.remove(itemToEdit);
						return true;
					} else {
						getLogger().warn("[Grafikobjekte prüfen | Gfn] Schlüssel zur Object-ID kann nicht aus der DB gelöscht werden (Schlüssel kann nicht gefunden werden): " + schluessel.getObjectID());
					}
					
				} else { // Kein Schlüssel da, dann können wir wohl nur beim Schlag löschen
					if (null != schlag) {
						if (schlag.getObjectIdSchlag() != null) {
							final List<Schlag> listeSchlaege = _antragsdaten.getSchlaege().getSchlag();
							if (listeSchlaege != null) {
								if (listeSchlaege.size() > 0) {
									if (listeSchlaege.contains(schlag)) {
										listeSchlaege.remove(schlag);
										getLogger().warn("[Grafikobjekte prüfen | Gfn] Schlag zur Object-ID aus den Antragsdaten gelöscht: " + schlag.getObjectIdSchlag());
										_messageListForValidation.remove(itemToEdit);
										return true;
									} else {
										getLogger().warn("[Grafikobjekte prüfen | Gfn] Schlag zur Object-ID kann nicht aus den Antragsdaten gelöscht werden (Schlag existiert nicht): " + schlag.getObjectIdSchlag());
									}
								} 
							}
						}
					}
				}
				return false;
				
				
			// HINWEIS_FLEK entries without a Schluessel remove the LeTeilschlag from its Schlag's
			// LE list. The check here is on the Flek object ID.
			case HINWEIS_FLEK:
			
				if (schluessel != null) {
					final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
					if (instanceKS.isObjectExisting(schluessel)) {
						instanceKS.delete(schluessel);
						getLogger().warn("[Grafikobjekte prüfen | LE] Schlüssel zur Object-ID aus der DB gelöscht: " + schluessel.getObjectID());
						_messageListForValidation.remove(itemToEdit);
						return true;
					} else {
						getLogger().warn("[Grafikobjekte prüfen | LE] Schlüssel zur Object-ID kann nicht aus der DB gelöscht werden (Schlüssel kann nicht gefunden werden): " + schluessel.getObjectID());
					}
					
				} else { // Kein Schlüssel da, dann können wir wohl nur beim LE - Flecks löschen
					if (null != landschaftselement) {
						if (landschaftselement.getObjectIdFlek() != null) {
							final List<LeTeilschlag> listeLe = schlag.getLeTeilschlaege().getLeTeilschlag();
							if (listeLe != null) {
								if (listeLe.size() > 0) {
									//remove only the one Teilschlag and not the Whole List from Schlag
									if (listeLe.contains(landschaftselement)) {
										listeLe.remove(landschaftselement);
										getLogger().warn("[Grafikobjekte prüfen | LE] Umweltschlag zur Object-ID aus den Antragsdaten gelöscht: " + landschaftselement.getObjectIdFlek());
										_messageListForValidation.remove(itemToEdit);
										return true;
									} else {
										getLogger().warn("[Grafikobjekte prüfen | LE] Umweltschlag zur Object-ID kann nicht aus den Antragsdaten gelöscht werden (Umweltschlag existiert nicht): " + landschaftselement.getObjectIdFlek());
									}
								} 
							}
						}
					}
				}
				return false;

			
			// HINWEIS_FLIK entries without a Schluessel remove no object. They only clear the
			// Schlag's FLIK object ID, and only if one is set.
			case HINWEIS_FLIK:
					if (schluessel != null) {
					final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
					if (instanceKS.isObjectExisting(schluessel)) {
						instanceKS.delete(schluessel);
						getLogger().warn("[Grafikobjekte prüfen | FLIK Fehler] Schlüssel zur Object-ID aus der DB gelöscht: " + schluessel.getObjectID());
						_messageListForValidation.remove(itemToEdit);
						return true;
					} else {
						getLogger().warn("[Grafikobjekte prüfen | FLIK Fehler] Schlüssel zur Object-ID kann nicht aus der DB gelöscht werden (Schlüssel kann nicht gefunden werden): " + schluessel.getObjectID());
					}
					
				} else { // Kein Schlüssel da, dann können wir wohl nur beim Schlag löschen
					if (null != schlag) {
						if (schlag.getObjectIdFlik() != null) {
							getLogger().warn("[Grafikobjekte prüfen | FLIK] FLIK-Fehler zur Object-ID aus den Antragsdaten gelöscht: " + schlag.getObjectIdFlik());
							schlag.setObjectIdFlik(null);
							_messageListForValidation.remove(itemToEdit);
							return true;
						}
					}
				}
				return false;

				
			// Same list removal as HINWEIS_FLEK, except that the LeTeilschlag must carry its own
			// LeTeilschlag object ID rather than a Flek ID.
			case LETEILSCHLAEGE:
				if (schluessel != null) {
					final KommunikationsSchnittstelle instanceKS = KommunikationsSchnittstelle.getInstance();
					if (instanceKS.isObjectExisting(schluessel)) {
						instanceKS.delete(schluessel);
						getLogger().warn("[Grafikobjekte prüfen | LE-Teilschlag] Schlüssel zur Object-ID aus der DB gelöscht: " + schluessel.getObjectID());
						_messageListForValidation.remove(itemToEdit);
						return true;
					} else {
						getLogger().warn("[Grafikobjekte prüfen | LE-Teilschlag] Schlüssel zur Object-ID kann nicht aus der DB gelöscht werden (Schlüssel kann nicht gefunden werden): " + schluessel.getObjectID());
					}
					
				} else { // Kein Schlüssel da, dann können wir wohl nur beim LE - Teilschlag löschen
					if (null != landschaftselement) {
						if (landschaftselement.getObjectIdLeTeilschlag() != null) {
							final List<LeTeilschlag> listeLe = schlag.getLeTeilschlaege().getLeTeilschlag();
							if (listeLe != null) {
								if (listeLe.size() > 0) {
									//remove only the one Teilschlag and not the Whole List from Schlag
									if (listeLe.contains(landschaftselement)) {
										listeLe.remove(landschaftselement);
										getLogger().warn("[Grafikobjekte prüfen | LE-Teilschlag] Umweltschlag zur Object-ID aus den Antragsdaten gelöscht: " + landschaftselement.getObjectIdLeTeilschlag());
										_messageListForValidation.remove(itemToEdit);
										return true;
									} else {
										getLogger().warn("[Grafikobjekte prüfen | LE-Teilschlag] Umweltschlag zur Object-ID kann nicht aus den Antragsdaten gelöscht werden (Umweltschlag existiert nicht): " + landschaftselement.getObjectIdLeTeilschlag());
									}
								}
							}
						}
					}
				}
				return false;

			default:
					break;
		}
		// Missing types without a branch are never deleted.
		return false;
			
	}

    public void putDataToGui(final Fachobjekt data) {
	}

	@Override
	public Fachobjekt readDataFromGui(final Fachobjekt data) {
		// hier wird bewusst nichts zurückgeliefert
		return null;
	}

	@Override
	public AbstractValidator<Fachobjekt> getValidator() {
		// Hier wird bewusst kein Validator gebraucht.
		return null;
	}

	/**
	 * Closes the window that holds the editor; the cast requires that window to be a JDialog.
	 */
	@Override
	public void dispose() {
		((JDialog) SwingUtilities.getRoot(getGui())).dispose();
	}

	/**
	 * Passt die Zeilenhöhen der Tabelle an die Textlänge der Zellen an.
	 */
	void resizeColumns() {
		// Estimates each row's height from the text width of its cells. A row only grows, to the
		// largest height needed by any of its cells, clamped to the range the code allows.
		JTable table = this.getGui().getTable();
		final JTableHeader header = table.getTableHeader();
		int defaultHeight = 17; 
		int maxRowHeight = 150; 

		// Schleife über jede Datenzeile
		for (int row = 0; row <= getGui().getTable().getRowCount() - 1 ; row++) {
			Enumeration<TableColumn> eColumn = table.getColumnModel().getColumns();
			int stringWidth = 0;
			int longest =1;	 
			int last = 0;
			while (eColumn.hasMoreElements()) {			// Schleife über jede Spalte
				final TableColumn column = eColumn.nextElement();
				// The column index is looked up from the column's identifier, so it follows the
				// column's current position in the view, which is what getValueAt expects.
				final int col = header.getColumnModel().getColumnIndex(column.getIdentifier()); // Spaltennummer 

				// Column 0 is skipped, so the narrow first column never affects the row height.
				if (col > 0) {
					final int colWidth = 200;
				
					String content = getGui().getTable().getValueAt(row, col).toString().trim();			// Text
					stringWidth = content.length();
					longest = Math.max(longest, stringWidth);
					// The pixel width is estimated as the width of 'E' times the length of the
					// trimmed text. This value replaces the one from Math.max on the line above.
					longest = (getGui().getFontMetrics(RuntimeUtils.zeichensatz).charWidth('E')* content.length());
					// Text umbrechen alle 200 Pixel
					final int teiler = 200;
					// Assumes a wrap every 200 px and 17 px per text line. For example, with 'E' 7
					// px wide, a 100-character text is 700 px, 700/200 = 3 lines, so 51 px.
					// Integer division makes anything under 200 px give 0, which the next check
					// raises to 17.
					int newRowHeight = (longest /200) * 17;
					if (newRowHeight < 17) { // Standardhöhe wird nicht unterschritten
						newRowHeight = 17;
					}
					// Anything above 150 px is set to 170 px. For example, 2000 characters at 7 px
					// give 14000/200 = 70 lines (1190 px), which is cut to 170.
					if (newRowHeight > 150) { // Maximale Höhe
						newRowHeight = 170;
					}  
					// last holds the tallest height set for this row so far, so a short later cell
					// cannot shrink a row a long earlier cell widened.
					if (newRowHeight > last) {
						getGui().getTable().setRowHeight(row, newRowHeight); // Behalte immer den größeren Wert
						last = newRowHeight;
					} 				
				}
			} // Ende While-Schleife
		}	
	}

	/**
	 * Sortiere die übergebenen Meldungen nach Fehlern, Warnungen und Hinweisen und stelle diese als Liste dar
	 * 
	 * @param messageList Anzeigetexte
	 * @return Liste mit den aufbereiteten Fehlerdaten
	 */
	private static List<MissingItem> fillDialogTableModel(List<MissingItem> messageList) {
		// Result order is all errors, then all warnings, then all hints. Entries of any other
		// message type are left out of the table and stay in messageList.
		List<MissingItem> listeFehlerAusgabe = new ArrayList<MissingItem>();
		
		// sammle ERROR...
		addToErrorList(messageList, listeFehlerAusgabe);
		// sammle WARNING...
		addToWarningList(messageList, listeFehlerAusgabe);
		// sammle INFO
		addToMessageList(messageList, listeFehlerAusgabe);
		
		if (listeFehlerAusgabe.isEmpty()) {
			// Placeholder row for an empty result. With canRepair and canDelete both false, saving
			// it can neither correct nor delete anything.
			listeFehlerAusgabe.add(new MissingItem(MissingItem.MessageType.INFO, null, null, null, null, null, false,false, "Es wurden keine Einträge gefunden!"));
		}
		
		return listeFehlerAusgabe;
	}
	
	/**
	 * verschiebe alle Fehler aus der Ursprungsliste in die gegebene Liste
	 * 
	 * @param messageList Ursprungsliste mit den Meldungen
	 * @param fehlerlist Liste mit den Fehlern (Errors)
	 */
	private static void addToErrorList(List<MissingItem> messageList,List<MissingItem> fehlerlist) {
		// Moves entries through the iterator's remove, which is the only way to delete from the
		// list while walking it without a ConcurrentModificationException.
		Iterator<MissingItem> iterator = messageList.iterator();
		while (iterator.hasNext()) {
			MissingItem missingItem = iterator.next();

			if (MissingItem.MessageType.ERROR.equals(missingItem.getMessageType())) {
				iterator.remove();
				// Adds a new MissingItem that copies every field except the message, which is
				// trimmed and wrapped in html tags so the table cell renders it as HTML.
				fehlerlist.add(new MissingItem(MissingItem.MessageType.ERROR, missingItem.getMissingType(),missingItem.getSchlag(), missingItem.getTeilschlag(), missingItem.getLandschaftselement(), missingItem.getSchluessel(), missingItem.isCanRepair(), missingItem.isCanDelete(), "<html>" + missingItem.getMessage().trim() + "</html>"));
			}
		}
	}

	/**
     * verschiebe alle Warnings aus der Ursprungsliste in die gegebene Liste
     * 
     * @param messageList Ursprungsliste mit den Meldungen
     * @param fehlerlist Liste mit den Fehlern (Warnings)
     */
	private static void addToWarningList(List<MissingItem> messageList, List<MissingItem> fehlerlist) {

		Iterator<MissingItem> iterator = messageList.iterator();
		while (iterator.hasNext()) {
			MissingItem missingItem = iterator.next();

			// Same move-and-copy as addToErrorList, for WARNING entries.
			if (MissingItem.MessageType.WARNING.equals(missingItem.getMessageType())) {
				iterator.remove();
				fehlerlist.add(new MissingItem(MissingItem.MessageType.WARNING, missingItem.getMissingType(),missingItem.getSchlag(), missingItem.getTeilschlag(), missingItem.getLandschaftselement(), missingItem.getSchluessel(), missingItem.isCanRepair(), missingItem.isCanDelete(), "<html>" + missingItem.getMessage().trim() + "</html>"));
			}

		}

	}

	/**
     * verschiebe alle Hinweise aus der Ursprungsliste in die gegebene Liste
     * 
     * @param messageList Ursprungsliste mit den Meldungen
     * @param fehlerlist Liste mit den Fehlern (Messages)
     */
	private static void addToMessageList(List<MissingItem> messageList, List<MissingItem> fehlerlist) {
		Iterator<MissingItem> iterator = messageList.iterator();
		while (iterator.hasNext()) {
			MissingItem missingItem = iterator.next();

			// Same move-and-copy as addToErrorList, for INFO entries. The placeholder from
			// fillDialogTableModel is not wrapped this way.
			if (MissingItem.MessageType.INFO.equals(missingItem.getMessageType())) {
				iterator.remove();
				fehlerlist.add(new MissingItem(MissingItem.MessageType.INFO, missingItem.getMissingType(),missingItem.getSchlag(), missingItem.getTeilschlag(), missingItem.getLandschaftselement(), missingItem.getSchluessel(), missingItem.isCanRepair(), missingItem.isCanDelete(), "<html>" + missingItem.getMessage().trim() + "</html>"));
			}

		}

	}	
	
	/**
     * Diese Methode wird aufgerufen, wenn die Checkliste ausgedruckt werden soll
     */
    void printOverview() {

		// Builds the whole HTML document in one string and writes it at the end, but only when the
		// table has rows; otherwise no file is created.
		final String zielVerzeichnis = PrinterFunctions.getDefaultPrintDir();
		File htmlDruckFile = null;
		OutputStreamWriter outputStreamWriterUTF8 = null;
			
		final TableModel tabModel = this.getGui().getTable().getModel();
		
		final int rowsCount = tabModel.getRowCount();
		String fileContent = "";
		
		// Prints only model columns from 2 up to, but not including, count minus 2. With 6 columns
		// that is columns 2 and 3, leaving out the selection column and both status columns.
		int startCol = 2;
		int endCol = tabModel.getColumnCount()-2; // die letzten beiden Spalten (Status) nicht drucken
		
		if (rowsCount > 0) {
			
			// Erzeugen der HTML-Datei
			final String title = TexteAllgemein.FB_GRAFIK_MELDUNGEN_ZU_FEHLERHAFTEN_GRAFIKOBJEKTEN.getText() + getGui().getTitelZusatz().getText();
			fileContent = HtmlFileUtils.makeOpenHtml(fileContent, title);

			try {
				// The file name is appended directly to the directory string, so that string must
				// end with a path separator for the file to land inside it. An existing file of
				// that name is overwritten by the FileOutputStream below.
				htmlDruckFile = new File(zielVerzeichnis + "MeldungenGrafikobjekte.html");
				htmlDruckFile.createNewFile();
			} catch (IOException ioe) {
				throw new IllegalStateException("Fehler beim Erzeugen der Datei.", ioe);
			}
			
			fileContent = HtmlFileUtils.createDivTitle(fileContent, title);
			fileContent = HtmlFileUtils.createEmptyDiv(fileContent);
			
			// Day, month, year and time of the moment of printing, shown in the header block
			// together with the registration number and the storage folder.
			final String stand    = (new SimpleDateFormat("dd.MM.yyyy - HH:mm")).format(new Date());
			fileContent = HtmlFileUtils.createDiv(fileContent, "Betrieb: " + RuntimeUtilsCommon.getRegNr());
			fileContent = HtmlFileUtils.createDiv(fileContent, "Stand: " + stand);
			fileContent = HtmlFileUtils.createDiv(fileContent, "Ablageort: " + zielVerzeichnis);
			fileContent = HtmlFileUtils.createEmptyDiv(fileContent);
			fileContent = HtmlFileUtils.createHtmlTableStartWithBorder(fileContent);

			for (int rowCount = 0; rowCount < rowsCount; rowCount++) {

				String rowContent = "";

				// The header row is emitted together with the first data row, so it appears
				// exactly once, above the data.
				if (rowCount == 0) { 		// Kopfzeile nur einmal ausgeben
					fileContent = createHtmlTableHeaderRow(tabModel, fileContent, startCol, endCol);
				}

				// Daten-Zeilen ausgeben
				rowContent = "";
				
				// The row start tag is added at the first printed column, whether that cell has a
				// value or not. Null cells are printed as "k. A.".
				for (int colCount = startCol; colCount < endCol; colCount++) {
					
					if (tabModel.getValueAt(rowCount, colCount) != null) {
						String colValue = tabModel.getValueAt(rowCount, colCount).toString();
						if (colCount == startCol) {
							rowContent = HtmlFileUtils.addTableRowStart(rowContent); // Neue Zeile
						}
						rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, colValue, "left", "0");
					} else {
						if (colCount == startCol) {
							rowContent = HtmlFileUtils.addTableRowStart(rowContent); // Neue Zeile
						}
						rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, "k. A.", "left", "0");
					}
				}
				rowContent = HtmlFileUtils.addTableRowEnd(rowContent);
				fileContent = fileContent + rowContent;
					
			} // for
				
		// The table and document are closed only inside the rowsCount > 0 branch, together with
		// the writing below.
		fileContent = HtmlFileUtils.createHtmlTableEnd(fileContent);
		fileContent = HtmlFileUtils.makeCloseHtml(fileContent);

		try {
			// Datei ohne BOM
			outputStreamWriterUTF8 = new OutputStreamWriter(new FileOutputStream(htmlDruckFile), "UTF-8");
			outputStreamWriterUTF8.write(fileContent);
			outputStreamWriterUTF8.close();
			// The file is opened in the system's default editor only after the writer has been
			// closed, so its whole content is on disk.
			CommonUtilsCommon.showFileInDefaultEditor(htmlDruckFile);
		} catch (UnsupportedEncodingException e2) {
			// All I/O failures are rethrown as unchecked IllegalStateException with the cause
			// attached, so callers see no checked exception.
			throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (UnsupportedEncodingException).", e2);
		} catch (FileNotFoundException e2) {
			throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (FileNotFoundException).", e2);
		} catch (IOException e2) {
			throw new IllegalStateException("Fehler beim Erzeugen einer Datendatei (IOException).", e2);
		}
			
		}
	}	

	/**
	 * Erzeugt die HTML-TABLE Kopfzeile
	 */
	private static String createHtmlTableHeaderRow(final TableModel tabModel, String fileContent, int startCol, int endCol) {
		String rowContent = "";
		
		// Uses the same column range as printOverview, so header cells line up with the data
		// cells.
		for (int colCount = startCol; colCount < endCol; colCount++) {
			String colName = tabModel.getColumnName(colCount);
			
			// Column names can carry html and center tags for the Swing header; these are stripped
			// so the plain name goes into the HTML cell. For example,
			// "<html><center>Typ</center></html>" becomes "Typ".
			colName = colName.replace("<html>","");
			colName = colName.replace("</html>","");
			colName = colName.replace("<center>","");
			colName = colName.replace("</center>","");
			
			if (colCount == startCol) {
				rowContent = HtmlFileUtils.addTableRowStart(rowContent); // Neue Zeile
			}
			rowContent = HtmlFileUtils.addTableColWithBorder(rowContent, colName, "center", "0");
		}
		rowContent = HtmlFileUtils.addTableRowEnd(rowContent);
		
		return fileContent + rowContent;
	}

    void addToolTipForCol(int colIndex) {
				// Expects a model column index. Indices other than 1, 4 and 5 leave the tooltip as
				// mouseMoved cleared it.
				switch (colIndex) {
					case 1:
						getGui().getTable().setToolTipText(
								TexteAllgemein.EINTRAG_ZUM_KORRIGIEREN_LOESCHEN_SELEKTIEREN.getText());
						break;
					case 4:
						getGui().getTable().setToolTipText(
								TexteAllgemein.ZEIGT_DEN_STATUS_ZUM_KORRIGIEREN_DES_GRAFIKOBJEKTS.getText());
			            break;
					case 5:
						getGui().getTable().setToolTipText(
								TexteAllgemein.ZEIGT_DEN_STATUS_ZUM_LOESCHEN_DES_GRAFIKOBJEKTS.getText());
			            break;
					default:
						break;
				}
			}

    /**
     * @return the _displayMessageText as String
     */
    private String getDisplayMessageText() {
		return _displayMessageText;
	}
}
