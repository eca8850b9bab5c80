/*
 * Stand-in for the server's SnapshotBean: lists the snapshot inventory of a Kopfsatz and reads a
 * snapshot from the stand-in's snapshot database. The stand-in itself takes no snapshots.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.ServerException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.fachobjekt.KomplexParameter;
import de.solvolia.sla.common.fachobjekt.SnapshotInventory;
import de.solvolia.sla.common.remote.SnapshotBeanRemote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBException;

/**
 * Inventory entries are read from the data database through the named query
 * readSnapshotInventoryByOriginal, keyed by the original's simple class name and id. The snapshot
 * itself is read from the snapshot database by idSnapshot, under the entity named by
 * getOriginalClassName. The other four methods throw UnsupportedOperationException.
 */
public class SnapshotBean implements SnapshotBeanRemote {

    private static final String NICHT_ANGEBOTEN = "Snapshots legt der Stand-in-Server nicht an";

    @Override
    @SuppressWarnings("unchecked")
    public <T extends FachobjektKopfsatz> List<SnapshotInventory<T>> getSnapshotInventoryByOriginal(final T original) {
        return StandinServer.lesen(em -> new ArrayList<SnapshotInventory<T>>(em.createNamedQuery("readSnapshotInventoryByOriginal")
                .setParameter("originalClassName", original.getClass().getSimpleName())
                .setParameter("idOriginal", original.getId()).getResultList()));
    }

    /**
     * Liest den Snapshot zum Eintrag aus der Snapshot-Datenbank.
     */
    @Override
    public <T extends FachobjektKopfsatz> T getOriginalBySnapshotInventory(final SnapshotInventory<T> snapshotInventory,
            final String... fetchNames) {
        final String entitaet = snapshotInventory.getOriginalClassName();
        final StringBuilder select = new StringBuilder("SELECT s FROM " + entitaet + " s");
        if (fetchNames != null) {
            for (final String fetch : fetchNames) {
                select.append(" LEFT JOIN FETCH s.").append(fetch);
            }
        }
        try {
            return StandinServer.ausfuehren(StandinServer.snapshotDatenbank(), em -> ReadOnlyBean.erstes(em.createQuery(
                    select + " WHERE s.id = :id").setParameter("id", snapshotInventory.getIdSnapshot())));
        } catch (final ServerException e) {
            throw new EJBException(e);
        }
    }

    @Override
    public <T extends FachobjektKopfsatz> Map<Fachobjekt, Fachobjekt> createSnapshot(final T original,
            final Map<Fachobjekt, Fachobjekt> snapshotMapping) {
        throw new UnsupportedOperationException(NICHT_ANGEBOTEN);
    }

    @Override
    public <T extends FachobjektKopfsatz> void createSnapshot(final T original) {
        throw new UnsupportedOperationException(NICHT_ANGEBOTEN);
    }

    @Override
    public <T extends FachobjektKopfsatz> SnapshotInventory<T> setValidTo(final SnapshotInventory<T> snapshotInventory,
            final Date newValidTo) {
        throw new UnsupportedOperationException(NICHT_ANGEBOTEN);
    }

    @Override
    public <T extends KomplexParameter> Set<T> createKomplexParameter(final Set<T> komplexParameterSet) {
        throw new UnsupportedOperationException(NICHT_ANGEBOTEN);
    }
}
