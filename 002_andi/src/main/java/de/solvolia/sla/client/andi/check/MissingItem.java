/*
 * Holds one finding of a data check: its severity, the kind of data that is missing, the affected
 * Schlag, Teilschlag, LeTeilschlag and Schluessel, whether the finding may be repaired or deleted,
 * and a message. The constructor sets every field except _editItem, and no setter changes them
 * afterwards. Only the edit flag can be changed after construction.
 */
package de.solvolia.sla.client.andi.check;

import de.solvolia.sla.andi.schnittstellen.antragsdaten.LeTeilschlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Schlag;
import de.solvolia.sla.andi.schnittstellen.antragsdaten.Teilschlag;
import de.solvolia.sla.proagrar.cd.antrag.client.gis.schluessel.Schluessel;

/**
 * Schnittstelle für den Test auf vorhandene/fehlende Daten
 */
public class MissingItem {
    /**
     * Starts as false and is the only field with a setter; because it is a boxed Boolean,
     * setEditItem(null) makes getEditItem return null.
     */
    Boolean _editItem = false;

    public static enum MessageType {
        INFO, WARNING, ERROR;
    }

    public static enum MissingType {
        /**
         * Each constant carries a German display text, which getBeschreibung returns unchanged.
         */
        GFN("Gfn-Schlag"), AUM("Teilschlag"), HINWEIS_FLIK("Hinweis FLIK"), HINWEIS_FLEK("Hinweis FLEK"), LETEILSCHLAEGE("LE-Teilschläge");

        private String _beschreibung;

        MissingType(String beschreibung) {
            _beschreibung = beschreibung;
        }

        public String getBeschreibung() {
            return _beschreibung;
        }
    }
    MessageType _messageType;
    MissingType _missingType;
    Schlag _schlag;
    Teilschlag _teilschlag;
    LeTeilschlag _landschaftselement;
    Schluessel _schluessel;
    boolean _canRepair;
    boolean _canDelete;
    String _message;

    /**
     * Stores every argument as given, without checks, so any of the data references may be null.
     */
    public MissingItem(MessageType messageType, MissingType missingType,
            Schlag schlag, Teilschlag teilschlag,
            LeTeilschlag landschaftselement, Schluessel schluessel,
            boolean canRepair, boolean canDelete, String message) {
        this._messageType = messageType;
        this._missingType = missingType;
        this._schlag = schlag;
        this._teilschlag = teilschlag;
        this._landschaftselement = landschaftselement;
        this._schluessel = schluessel;
        this._canRepair = canRepair;
        this._canDelete = canDelete;
        this._message = message;
    }

    public Boolean getEditItem() {
        return _editItem;
    }

    public void setEditItem(Boolean editItem) {
        this._editItem = editItem;
    }

    public MessageType getMessageType() {
        return _messageType;
    }

    public MissingType getMissingType() {
        return _missingType;
    }

    public Schlag getSchlag() {
        return _schlag;
    }

    public Teilschlag getTeilschlag() {
        return _teilschlag;
    }

    public LeTeilschlag getLandschaftselement() {
        return _landschaftselement;
    }

    public Schluessel getSchluessel() {
        return _schluessel;
    }

    public boolean isCanRepair() {
        return _canRepair;
    }

    public boolean isCanDelete() {
        return _canDelete;
    }

    public String getMessage() {
        return _message;
    }
}
