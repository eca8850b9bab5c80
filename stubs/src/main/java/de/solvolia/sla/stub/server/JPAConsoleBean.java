/*
 * Stand-in for the server's JPAConsoleBean and JPAConsoleSnapshotBean: runs the console's JPA-QL
 * text through Hibernate on the stand-in's data or snapshot database.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.remote.JPAConsoleBeanRemote;

import java.util.ArrayList;

import javax.persistence.Query;

public class JPAConsoleBean implements JPAConsoleBeanRemote {

    private final boolean _snapshot;

    JPAConsoleBean(final boolean snapshot) {
        _snapshot = snapshot;
    }

    /**
     * Liefert die Ergebnisliste, bei UPDATE und DELETE die Zahl der geänderten Zeilen.
     */
    @Override
    public Object executeQuery(final String text, final int maxCount) throws SLAException {
        return StandinServer.ausfuehren(_snapshot ? StandinServer.snapshotDatenbank() : StandinServer.datenbank(), em -> {
            final Query query = em.createQuery(text);
            final String anfang = text.trim().toUpperCase();
            if (anfang.startsWith("UPDATE") || anfang.startsWith("DELETE")) {
                return query.executeUpdate();
            }
            if (maxCount > 0) {
                query.setMaxResults(maxCount);
            }
            return new ArrayList<Object>(query.getResultList());
        });
    }
}
