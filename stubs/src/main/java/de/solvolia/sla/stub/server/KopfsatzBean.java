/*
 * Stand-in for the server's KopfsatzBean: stores and deletes Kopfsätze through Hibernate on the
 * stand-in's database. Each change is recorded as a new Prozessschritt of the signed-in user.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.fachobjekt.Prozessschritt;
import de.solvolia.sla.common.remote.KopfsatzBeanRemote;
import de.solvolia.sla.common.util.ClassUtils;
import de.solvolia.sla.common.util.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

/**
 * A list merge or delete runs in one transaction, so a failure on any entity rolls back the whole
 * list; entities no longer found by Hibernate class and id are skipped, and without a signed-in
 * user the step is stamped "server".
 */
public class KopfsatzBean<T extends FachobjektKopfsatz> extends ReadOnlyBean<T> implements KopfsatzBeanRemote<T> {

    @Override
    public T merge(final T entity) throws SLAException {
        return StandinServer.ausfuehren(StandinServer.datenbank(), em -> speichern(em, entity));
    }

    @Override
    public List<T> merge(final List<T> entities) throws SLAException {
        return StandinServer.ausfuehren(StandinServer.datenbank(), em -> {
            final List<T> gespeichert = new ArrayList<>();
            for (final T entity : entities) {
                gespeichert.add(speichern(em, entity));
            }
            return gespeichert;
        });
    }

    @Override
    public void delete(final T entity) throws SLAException {
        delete(List.of(entity));
    }

    @Override
    public void delete(final List<T> entities) throws SLAException {
        StandinServer.ausfuehren(StandinServer.datenbank(), em -> {
            for (final T entity : entities) {
                final Object gespeichert = em.find(ClassUtils.getHibernateClass(entity), entity.getId());
                if (gespeichert != null) {
                    em.remove(gespeichert);
                }
            }
            return null;
        });
    }

    /**
     * Snapshots legt der Stand-in nicht an.
     */
    @Override
    public Map<Fachobjekt, Fachobjekt> createSnapshot(final FachobjektKopfsatz original) {
        throw new UnsupportedOperationException("Snapshots legt der Stand-in-Server nicht an");
    }

    private T speichern(final EntityManager em, final T entity) {
        final String benutzer = UserUtils.getNormalizedUserName();
        final Prozessschritt schritt = new Prozessschritt(benutzer != null ? benutzer : "server");
        em.persist(schritt);
        entity.setProzessschritt(schritt);
        return em.merge(entity);
    }
}
