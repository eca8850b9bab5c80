/*
 * Stand-in for the server's ReadOnlyBean: reads and searches Fachobjekte through Hibernate on the
 * stand-in's database. The search alias is the entity's name with a small first letter, as the
 * search fields of the client name it (e.g. "logEvent.prozessschritt.datum").
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.remote.ReadOnlyBeanRemote;
import de.solvolia.sla.common.search.SearchCriteria;
import de.solvolia.sla.common.search.SearchExpressionJPAQLBuilder;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Every query is built from select() and alias(), so each class's simple name must match its JPA
 * entity name, and each call runs in its own transaction through StandinServer. readList orders by
 * id and treats maxRows of 0 or less as unlimited, which readAll relies on.
 * searchAndCalcMaxRowCount runs a COUNT over the same WHERE as the page query and binds the
 * builder's parameters to both, so the total ignores fetchStart and fetchSize.
 */
public class ReadOnlyBean<T extends Fachobjekt> implements ReadOnlyBeanRemote<T> {

    @Override
    public T readById(final Class<T> clazz, final long id) throws SLAException {
        return StandinServer.ausfuehren(StandinServer.datenbank(), em -> em.find(clazz, id));
    }

    @Override
    public T readExtendedById(final Class<T> clazz, final long id, final String... fetchNames) throws SLAException {
        return StandinServer.ausfuehren(StandinServer.datenbank(), em -> erstes(em.createQuery(
                select(clazz, fetchNames) + " WHERE " + alias(clazz) + ".id = :id").setParameter("id", id)));
    }

    @Override
    public ArrayList<T> readList(final Class<T> clazz, final int maxRows) throws SLAException {
        return StandinServer.ausfuehren(StandinServer.datenbank(), em -> liste(em, clazz, maxRows));
    }

    @Override
    public ArrayList<T> readAll(final Class<T> clazz) throws SLAException {
        return readList(clazz, 0);
    }

    @Override
    public T readFirst(final Class<T> clazz) throws SLAException {
        final ArrayList<T> erste = readList(clazz, 1);
        return erste.isEmpty() ? null : erste.get(0);
    }

    @Override
    public SearchAndCalcMaxRowCountResult<T> searchAndCalcMaxRowCount(final SearchCriteria searchCriteria) {
        return StandinServer.lesen(em -> {
            final Class<?> clazz = searchCriteria.getClassToSearch();
            final SearchExpressionJPAQLBuilder builder = new SearchExpressionJPAQLBuilder(searchCriteria);
            final String where = builder.buildSQL();
            final String bedingung = where.isEmpty() ? "" : " WHERE " + where;
            final StringBuilder sortierung = new StringBuilder();
            for (final Map.Entry<String, SearchCriteria.SortOrder> feld : searchCriteria.getSortFields().entrySet()) {
                sortierung.append(sortierung.length() == 0 ? " ORDER BY " : ", ").append(feld.getKey())
                        .append(feld.getValue() == SearchCriteria.SortOrder.DESCENDING ? " DESC" : " ASC");
            }
            final Query anzahl = em.createQuery("SELECT COUNT(" + alias(clazz) + ") FROM " + clazz.getSimpleName() + " "
                    + alias(clazz) + bedingung);
            final Query treffer = em.createQuery(select(clazz, searchCriteria.getLazysToHop()) + bedingung + sortierung);
            for (final Map.Entry<String, Object> parameter : builder.getParameters().entrySet()) {
                anzahl.setParameter(parameter.getKey(), parameter.getValue());
                treffer.setParameter(parameter.getKey(), parameter.getValue());
            }
            treffer.setFirstResult(searchCriteria.getFetchStart());
            if (searchCriteria.getFetchSize() > 0) {
                treffer.setMaxResults(searchCriteria.getFetchSize());
            }
            return new SearchAndCalcMaxRowCountResult<T>(((Number) anzahl.getSingleResult()).intValue(),
                    new ArrayList<T>(treffer.getResultList()));
        });
    }

    @SuppressWarnings("unchecked")
    ArrayList<T> liste(final EntityManager em, final Class<?> clazz, final int maxRows) {
        final Query query = em.createQuery(select(clazz, null) + " ORDER BY " + alias(clazz) + ".id");
        if (maxRows > 0) {
            query.setMaxResults(maxRows);
        }
        return new ArrayList<T>(query.getResultList());
    }

    @SuppressWarnings("unchecked")
    static <T> T erstes(final Query query) {
        final List<?> treffer = query.getResultList();
        return treffer.isEmpty() ? null : (T) treffer.get(0);
    }

    static String alias(final Class<?> clazz) {
        return Introspector.decapitalize(clazz.getSimpleName());
    }

    /**
     * SELECT der Entität, die genannten Beziehungen gleich mitgeladen.
     */
    static String select(final Class<?> clazz, final String[] fetchNames) {
        final StringBuilder select = new StringBuilder("SELECT " + alias(clazz) + " FROM " + clazz.getSimpleName() + " "
                + alias(clazz));
        if (fetchNames != null) {
            for (final String fetch : fetchNames) {
                select.append(" LEFT JOIN FETCH ").append(alias(clazz)).append('.').append(fetch);
            }
        }
        return select.toString();
    }
}
