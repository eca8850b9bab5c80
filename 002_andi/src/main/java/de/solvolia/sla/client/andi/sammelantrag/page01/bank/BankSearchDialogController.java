/*
 * Lets the user pick one bank from the parameter bank list and keeps its BIC and name for the
 * caller to read back. The constructor builds the editor panel, preloads the search text, fills
 * the list sorted by bank name and only then attaches the listeners. Typing in the search field
 * selects and scrolls to the first matching row. The selection listener copies that row into the
 * labels and the BIC and name fields. Cancel, the Add button, a double click or Enter then close
 * the dialog, and the caller reads getBankBic, getBankName and isConfirm.
 */
package de.solvolia.sla.client.andi.sammelantrag.page01.bank;

import de.solvolia.sla.andi.schnittstellen.params.ParamBank;
import de.solvolia.sla.andi.schnittstellen.params.ParameterBank;
import de.solvolia.sla.client.andi.RuntimeUtils;
import de.solvolia.sla.client.gui.swing.edit.EditorDialogGuiController;
import de.solvolia.sla.client.gui.swing.main.SLAGuiApplicationManager;
import de.solvolia.sla.common.andi.PersistenceManager;
import de.solvolia.sla.common.andi.texte.TexteAllgemein;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BankSearchDialogController
		extends
			EditorDialogGuiController<Fachobjekt, BankSearchDialogEditor> {

	/**
	 * Same background colour as the editor panel, applied to the dialog's button bar.
	 */
	private final Color backColor = RuntimeUtils.backgroundColor;

	/**
	 * Set from the current list selection and reset to null on cancel or on a declined
	 * confirmation, so null means no bank was taken over.
	 */
	private String _bankBic;

	private String _bankName;

	/**
	 * Text the search field starts with; addChangesOrCancel also compares it with the selected BIC
	 * to decide whether to ask for confirmation.
	 */
	private String _preSelection;

	/**
	 * True once Add, a double click or Enter was used; Cancel leaves it false.
	 */
	private boolean _confirm;

	/**
	 * setConfirm(false) runs last, so a new dialog always starts unconfirmed.
	 */
	public BankSearchDialogController(String preSelection) {
		super("Banksuche", new BankSearchDialogEditor(), Fachobjekt.class, null,
				new JButton[]{});
		setEditActive(true, false);
		this._preSelection = preSelection;
		initializeGui();
		fillFaList();
		createListeners();
		setConfirm(false);
	}

	/**
	 * Hides and disables the dialog's own OK and Cancel buttons, because the editor panel brings
	 * its own Add and Cancel buttons.
	 */
	public void initializeGui() {
		getDialogGui().getOkBtn().getParent().setBackground(backColor);
		getDialogGui().getOkBtn().setVisible(false);
		getDialogGui().getOkBtn().setEnabled(false);
		getDialogGui().getCancelBtn().setVisible(false);
		getDialogGui().setMinimumSize(new Dimension(500, 350));
		getDialogGui().setMaximumSize(new Dimension(500, 350));
		getDialogGui().setUndecorated(false);

		getGui().getBtnAdd().setEnabled(false);
		getGui().getSearchList().setEnabled(true);
		getGui().getSearchScrollPane().setEnabled(true);


		getGui().getSearchfield().setEditable(true);
		getGui().getSearchfield().setText(_preSelection);
		// With a non-empty preselection, its trimmed length is selected in the field, so typing
		// replaces it. Focus then goes to the field; otherwise it goes to the list.
		if (getGui().getSearchfield().getText() != null
				&& getGui().getSearchfield().getText().trim().length() > 0) {
			getGui().getSearchfield().setSelectionStart(0);
			getGui().getSearchfield().setSelectionEnd(
					getGui().getSearchfield().getText().trim().length());
			getGui().getSearchfield().requestFocus();
		} else {
			getGui().getSearchList().requestFocus();
		}
		getGui().getSelectionBic().setEnabled(true);
		getGui().getSelectionName().setEnabled(true);
	}

	/**
	 * Close actions are Cancel, Add, a double click on a row and Enter in the list. All of them
	 * except Cancel set the confirm flag before addChangesOrCancel.
	 */
	private void createListeners() {
		getGui().getBtnCancel().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Clearing both values tells the caller no bank was chosen; the confirm flag is
				// not touched.
				setBankBic(null);
				setBankName(null);
				getDialogGui().dispose();
			}
		});

		getGui().getBtnAdd().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setConfirm(true);
				addChangesOrCancel();
			}
		});

		getGui().getSearchList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					setConfirm(true);
					addChangesOrCancel();
				}
			}
		});

		// keyTyped does not carry a usable key code, so the code of the last pressed or released
		// key is stored here. An Enter then confirms, and any other typed character is blanked to
		// NUL.
		getGui().getSearchList().addKeyListener(new KeyListener() {

			int _intActKeyCode = 0;

			@Override
			public void keyPressed(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				_intActKeyCode = e.getKeyCode();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				if (_intActKeyCode == java.awt.event.KeyEvent.VK_ENTER) {
					setConfirm(true);
					addChangesOrCancel();
				} else {
					e.setKeyChar((char) 0);
				}
			}
		});

		// Runs the search again after each key release, so the selection follows the text as it is
		// typed.
		getGui().getSearchfield().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				searchInList(getGui().getSearchfield().getText(),
						getGui().getSearchScrollPane(), getGui().getSearchList());
			}
		});

		getGui().getSearchfield().addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				searchInList(getGui().getSearchfield().getText(),
						getGui().getSearchScrollPane(), getGui().getSearchList());
			}
		});
	}

	/**
	 * Compares the preselection with the trimmed BIC label, ignoring case. If the user keeps the
	 * same bank, the dialog just closes with the current values. A different bank opens a question
	 * dialog, and anything other than the first option, including closing it, clears BIC and name.
	 * The confirm flag stays true in that case.
	 */
	void addChangesOrCancel() {
		boolean hasChanges = false;
		hasChanges = !_preSelection.equalsIgnoreCase(getGui().getSelectionBic().getText().trim());
		if (hasChanges) {
			Object[] options = {"Bestätigen", "Abbrechen"};
			int choice = JOptionPane.showOptionDialog(
					SLAGuiApplicationManager.getInstance().getAppMainFrame(),
					TexteAllgemein.SOLLEN_AENDERUNGEN_AM_BIC_UND_NAME_DER_BANK_UEBERNOMMEN_WERDEN.getText(), "Bank",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					options, options[0]);
			// showOptionDialog returns the index of the chosen option, and YES_OPTION is 0, which
			// is "Bestätigen".
			if (choice == JOptionPane.YES_OPTION) {
				getDialogGui().dispose();
			} else {
				setBankBic(null);
				setBankName(null);
				getDialogGui().dispose();
			}

		} else {
			getDialogGui().dispose();
		}
	}

	/**
	 * Copies the parameter bank entries into a Vector sorted by bank name with case-sensitive
	 * String order, so "Zbank" sorts before "abank".
	 */
	private void fillFaList() {
		ParameterBank _parameter = PersistenceManager.instance()
				.getParameterBank();
		Vector<ParamBank> paramFA = new Vector<ParamBank>(_parameter
				.getParamBankListe().getParamBank());
		Collections.sort(paramFA, new Comparator<ParamBank>() {
			@Override
			public int compare(ParamBank compare1, ParamBank compare2) {
				return compare1.getBankName().compareTo(compare2.getBankName());
			}
		});

		// DefaultComboBoxModel also implements ListModel, so it serves as the JList model here.
		DefaultComboBoxModel<ParamBank> boxModel = new DefaultComboBoxModel<ParamBank>(paramFA);
		getGui().getSearchList()
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getGui().getSearchList().setModel(boxModel);
		getGui().getSearchList().addListSelectionListener(
				new MyListSelectionListener());
		getGui().getSearchList().setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(
					JList<?> list, Object value, int index,
					boolean isSelected,
					boolean cellHasFocus) {
				if ((value instanceof ParamBank)) {
					ParamBank entry4show = (ParamBank) value;
					// Shows each row as "BIC - name", for example "ABCDDEFFXXX - Musterbank".
					return super.getListCellRendererComponent(list, entry4show.getBankBic() + " - " + entry4show.getBankName(), index, isSelected, cellHasFocus);
				} else {
					return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				}
			}
		});
	}


	/**
	 * Goes through the rows in model order and selects only the first row whose text contains the
	 * trimmed search value, ignoring case. Rows before it are deselected and the loop stops at the
	 * match, so later rows keep their state. An empty value, or one longer than a row's text,
	 * deselects every row it reaches.
	 */
	void searchInList(String value, JScrollPane scrollPane,
	                  JList<ParamBank> table) {
		int paneHeight = scrollPane.getHeight();
		int tabHeight = table.getHeight();
		// Largest valid viewport offset. With a list of 800 px and a pane of 170 px it is 630.
		int maxPosi = tabHeight - paneHeight;
		int rowHeight = getGui().getSearchList().getFixedCellHeight();
		String valueForSearch = value.trim();
		for (int rowCounter = 0; rowCounter <= table.getModel().getSize() - 1; rowCounter++) {
			// Matching uses the element's toString, the same "BIC - Name" text that the
			// renderer shows.
			String compareWith = String.valueOf(table.getModel().getElementAt(rowCounter)).toString();
			if (valueForSearch.length() > compareWith.length()
					|| valueForSearch.equalsIgnoreCase("")) {
				table.removeSelectionInterval(rowCounter, rowCounter);
				continue;
			}
			if (compareWith.toUpperCase().contains(valueForSearch.toUpperCase())) {
				table.setSelectionInterval(rowCounter, rowCounter);
				// Scrolls only when the list is taller than the pane. With the fixed cell height
				// of 16, a match in row 20 scrolls to y=320, and row 50 would give 800, which is
				// capped to 630.
				if (tabHeight > paneHeight) {
					int intPosi = rowCounter * rowHeight;
					if (intPosi > maxPosi) {
						intPosi = maxPosi;
					}
					Point pntPosi = new Point(0, intPosi);
					scrollPane.getViewport().setViewPosition(pntPosi);
				}
				break;
			} else {
				table.removeSelectionInterval(rowCounter, rowCounter);
				continue;
			}
		}
	}

	public String getBankBic() {
		return _bankBic;
	}

	public void setBankBic(String value) {
		_bankBic = value;
	}

	public String getBankName() {
		return _bankName;
	}

	public void setBankName(String value) {
		_bankName = value;
	}

	public boolean isConfirm() {
		return _confirm;
	}

	public void setConfirm(boolean confirm) {
		_confirm = confirm;
	}

	/**
	 * Mirrors the single selected bank into the two labels and the BIC and name fields, and
	 * enables Add. When nothing is selected the labels show " - " and Add is disabled, but the
	 * stored BIC and name keep their last values.
	 */
	class MyListSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent evt) {
			// Skips intermediate events while a selection is still changing, so the fields update
			// once per final selection.
			if (evt.getValueIsAdjusting() == false) {
				JList<ParamBank> list = (JList<ParamBank>) evt.getSource();
				List<ParamBank> selected = list.getSelectedValuesList();
				for (Object sel : selected) {
					if (sel instanceof ParamBank) {
						ParamBank finanzamt = (ParamBank) sel;
						getGui().getSelectionBic().setText(finanzamt.getBankBic().toString());
						getGui().getSelectionName().setText(finanzamt.getBankName());
						setBankBic(finanzamt.getBankBic());
						setBankName(finanzamt.getBankName());
						getGui().getBtnAdd().setEnabled(true);
					}
				}
				if (selected.size() == 0) {
					getGui().getSelectionBic().setText(" - ");
					getGui().getSelectionName().setText(" - ");
					getGui().getBtnAdd().setEnabled(false);
				}
			}
		}
	}

}
