/*
 * Moves the livestock answers between the Cc part of the application data and the editor's radio
 * buttons. It also keeps the dependent NAU set, the horse set and the animal table enabled or
 * cleared to match. initialize runs after construction: it ties a mandatory-field restriction to
 * each of the three sets, registers the listeners and binds one context help ID to the panel and
 * to every button. putDataToGui fills the buttons later on the event thread, and readDataFromGui
 * writes them back into Cc. The horse set is reached through the editor's static accessors, so it
 * belongs to whichever editor was built last.
 */
package de.solvolia.sla.client.andi.sammelantrag.page02;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.Cc;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Tiere;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.WeitereDaten;
import de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport;
import de.solvolia.sla.client.andi.sammelantrag.page02.tiere.TiereEditor;
import de.solvolia.sla.client.andi.texte.ContextHelpIDs;
import de.solvolia.sla.client.andi.utils.help.JavaHelpUtils;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.GuiUtils;
import de.solvolia.sla.common.andi.RuntimeUtilsCommon;
import de.solvolia.sla.common.andi.check.PlausibilitySammelantrag;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.common.andi.restrictions.GuiPanelNames;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.validation.andi.restrictions.AndiRestrictions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Controller fuer die Tierhaltungsangaben,
 * in Verbindung mit {@link Cc}
 */
@SuppressWarnings("nls")
public class SammelAntragPage02EditorDPController extends GuiControllerWithRestrictionSupport<SammelAntragPage02Editor> implements ActionListener {
	
	/**
	 * Panel description, passed as the source when the restrictions are connected.
	 */
	final String _source = GuiPanelNames.SEITE02.getDescription();
	/**
	 * Table editor whose enabled state and cell values follow the livestock answer.
	 */
	final TiereEditor _tiereEditor;
	
	public SammelAntragPage02EditorDPController(SammelAntragPage02Editor gui, TiereEditor tiereEditor) {
		super(gui);
		_tiereEditor = tiereEditor;		
	}
	
	@Override
	@SuppressWarnings("synthetic-access")
	public void setEditActive(boolean isEditActive, boolean hasData) {
		
		// When isVagVersion() is true, all components and the table are disabled whatever the
		// selection. Otherwise the enabled states are rebuilt from the current selection, but only
		// when data is loaded. With no data, nothing changes.
		if (RuntimeUtilsCommon.isVagVersion()) {
			PlausibilitySammelantrag.disableCompsInComp(getGui().getComponents());
			_tiereEditor.getTable().setEnabled(false);
		} else if (getData() != null) {
			getGui().getTierhaltungSet().setEnabled(true);
			getGui().getTeilnahmeNAUSet().setEnabled(getGui().getTierhaltungJa().isSelected());
			SammelAntragPage02Editor.getPferdeSet().setEnabled(SammelAntragPage02Editor.getHasPferde());
			_tiereEditor.getTable().setEnabled(getGui().getTierhaltungJa().isSelected());
			}
	}
	
	/**
	 * @see de.solvolia.sla.client.andi.GuiControllerWithRestrictionSupport#initialize()
	 */
	@Override
	public void initialize() {
		// The superclass part runs first, and the restrictions below rely on the sets the editor
		// built in its constructor.
		super.initialize();
		setRestrictions();
		createListeners();
		bindContextHelp();
	}


	private void bindContextHelp() {
		JavaHelpUtils.bindContextHelp(getGui(), ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeNAUA3Ja(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTeilnahmeNAUA3Nein(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTierhaltungJa(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getTierhaltungNein(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getPferdeMilchFleischJa(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
		JavaHelpUtils.bindContextHelp(getGui().getPferdeMilchFleischNein(),ContextHelpIDs.SEITE02_TIERHALTUNG.getText());
	}


	private void setRestrictions() {
		addCCRestrictions();
		
		// Revalidation runs once, after all three sets are connected.
		revalidateRestrictions((JPanel) getGui());
	}
	
	private void addCCRestrictions() {
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTierhaltungSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, getGui().getTeilnahmeNAUSet(), _source);
		AbstractRestriction.connectNamedRestrictionToGui(AndiRestrictions.PFLICHTFELD, SammelAntragPage02Editor.getPferdeSet(), _source);
	}
	
	private final void createListeners() {
		addTierhaltungListener();
	}

	/**
	 * Listener fuer die Tierhaltungs- und NAU-Auswahl; bei Nein werden die
	 * abhaengigen Angaben und die Tiertabelle zurueckgesetzt.
	 */	
	private void addTierhaltungListener() {
		// Ja re-enables the NAU set and the table but not the horse set. The horse set's state
		// follows getHasPferde in setEditActive and putDataToGuiCC.
		getGui().getTierhaltungJa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				GuiUtils.enableGuiComponents(true, new Component[] { getGui().getTeilnahmeNAUSet() }); 
				_tiereEditor.getTable().setEnabled(true);
			}
		});

		getGui().getTierhaltungNein().addActionListener(new ActionListener() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) {	// Bei NEIN soll alles zurückgesetzt werden
				// The order is: disable the sets, drop the selections in both sets and the table,
				// then blank the values. With three rows, column 1 becomes an empty string in rows
				// 0 to 2, while column 2 is blanked only in rows the model reports as editable.
				GuiUtils.enableGuiComponents(false, new Component[] { getGui().getTeilnahmeNAUSet(), SammelAntragPage02Editor.getPferdeSet() });
				_tiereEditor.getTable().setEnabled(false);
				getGui().getTeilnahmeNAUSet().clearSelection();
				SammelAntragPage02Editor.getPferdeSet().clearSelection();
				_tiereEditor.getTable().clearSelection();
				for(int i = 0;i<_tiereEditor.getTable().getModel().getRowCount(); i++){
					_tiereEditor.getTable().getModel().setValueAt("", i, 1);
					if(_tiereEditor.getTable().getModel().isCellEditable(i, 2)){
						_tiereEditor.getTable().getModel().setValueAt("", i, 2);
					}
				}
				
			}
		});
		
		getGui().getTeilnahmeNAUA3Nein().addActionListener(new ActionListener() {

			@Override
			@SuppressWarnings("synthetic-access")
			public void actionPerformed(final ActionEvent e) {
				// Only column 2 of editable rows is blanked, and column 1 keeps its values. The
				// table is enabled again at the end, so it ends enabled even if it was disabled
				// before.
				_tiereEditor.getTable().setEnabled(false);
				_tiereEditor.getTable().clearSelection();
				for(int i = 0;i<_tiereEditor.getTable().getModel().getRowCount(); i++){
					if(_tiereEditor.getTable().getModel().isCellEditable(i, 2)){
						_tiereEditor.getTable().getModel().setValueAt("", i, 2);
					}
				}
				_tiereEditor.getTable().setEnabled(true);
			}
		});
	}
	
	@Override
	@SuppressWarnings("synthetic-access")
	public void putDataToGui(final AntragsdatenAndiGui antragsdaten) {

		// The work is queued on the Swing event thread, so the buttons change after this method
		// returns. If WeitereDaten or Cc is null, the GUI keeps its previous state.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				final WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();

				if (weitereDaten != null) {
					final Cc cc = weitereDaten.getCc();

					if (cc != null) {
						putDataToGuiCC(cc);
					}
				}
			}
		});
	}

	void putDataToGuiCC(final Cc cc) {
			
		// The buttons are filled first because the enabled states below are computed from the new
		// Tiere Ja selection.
		ControllerUtils.fillJn(cc.getTierhaltungJn(), getGui().getTierhaltungJa(), getGui().getTierhaltungNein());
		ControllerUtils.fillJn(cc.getTeilnahmeGuelle(), getGui().getTeilnahmeNAUA3Ja(), getGui().getTeilnahmeNAUA3Nein());
		ControllerUtils.fillJn(cc.getPferdeMilchFleischJn(), getGui().getPferdeMilchFleischJa(), getGui().getPferdeMilchFleischNein());
		getGui().getTeilnahmeNAUSet().setEnabled(getGui().getTierhaltungJa().isSelected());
		// The horse set follows the static flag, not the loaded horse answer.
		SammelAntragPage02Editor.getPferdeSet().setEnabled(SammelAntragPage02Editor.getHasPferde());
		_tiereEditor.getTable().setEnabled(getGui().getTierhaltungJa().isSelected());}
	
	@Override
	public AntragsdatenAndiGui readDataFromGui(final AntragsdatenAndiGui antragsdaten) {
		WeitereDaten weitereDaten = antragsdaten.getWeitereDaten();

		// Missing containers are created and attached, so the setters below always have a Cc to
		// write into.
		if (weitereDaten == null) {
			weitereDaten = new WeitereDaten();
			antragsdaten.setWeitereDaten(weitereDaten);
		}

		Cc cc = weitereDaten.getCc();

		if (cc == null) {
			cc = new Cc();
			weitereDaten.setCc(cc);
		}

		cc.setTierhaltungJn(ControllerUtils.calcJn(getGui().getTierhaltungJa(), getGui().getTierhaltungNein()));
		cc.setTeilnahmeGuelle(ControllerUtils.calcJn(getGui().getTeilnahmeNAUA3Ja(), getGui().getTeilnahmeNAUA3Nein()));
		cc.setPferdeMilchFleischJn(ControllerUtils.calcJn(getGui().getPferdeMilchFleischJa(), getGui().getPferdeMilchFleischNein()));
		
		// Only an explicit false replaces the animal list with a new empty Tiere. When the answer
		// is null or true, the existing list stays.
		if (cc.getTierhaltungJn() != null && !cc.getTierhaltungJn()) {
			cc.setTiere(new Tiere());
		}
		
		// Returns the same object it received, now updated.
		return antragsdaten;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		
	}
}
