package de.solvolia.sla.client.andi.flaechen;

import de.solvolia.sla.client.gui.swing.GuiController;
import de.solvolia.sla.common.andi.fachobjekt.AntragsdatenAndiGui;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.GrafikListener;

import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 *	Basis Implementierung für die Anlagen Tabbed Panels.
 *
 */
public abstract class AnlagenBasisController<G extends JPanel, TM extends FlaechenTableModelBase>
	extends GuiController<G, AntragsdatenAndiGui>
	implements GrafikListener
{
	
	/**
	 * Not final: the constructor may receive null, and getParentController then fills it in.
	 */
	private FlaechenApplicationMaster _parentController;
	
	/**
	 * Must not be null, because clearGui dereferences it without a check.
	 */
	private final TM _tableModel;
	
	/**
	 *	Konstruktor.
	 */
	protected AnlagenBasisController(FlaechenApplicationMaster parentController, G gui, TM tableModel) {
		super(gui, AntragsdatenAndiGui.class);
		_parentController = parentController;
		_tableModel = tableModel;
	}
	
	/**
	 * On first access with a null parent, falls back to the master singleton. Later calls return
	 * the cached reference.
	 */
	public FlaechenApplicationMaster getParentController() {
		if(_parentController == null){
			_parentController = FlaechenApplicationMaster.getInstance();
		}
		return _parentController;
	}
	
	
	public TM getTableModel() {
		return _tableModel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clearGui(){
		// The base class clears the GUI first, then the table model is emptied.
		super.clearGui();
		_tableModel.clear();
	}
	
	
	
	/**
	 * Liefert eine Liste von {@link Action}s, für die es im Menüband einen
	 * entsprechenden Eintrag geben kann, für welche die Verfügbarkeit im 
	 * Menüband also abgefragt werden muss
	 * 
	 * @return Liste der Actions
	 */
	public abstract List<Action> getActions();
	
	/**
	 * Wird bei Änderung der Sichtbarkeit des GUIs aufgerufen.
	 * 
	 * @param visible
	 */
	public abstract void guiVisibleChanged(boolean visible);
	
}
