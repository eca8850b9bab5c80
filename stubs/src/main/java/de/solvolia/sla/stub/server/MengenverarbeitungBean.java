/*
 * Stand-in for the server's MengenverarbeitungBean: the log events of the batch runs and their
 * details, read and deleted through Hibernate on the stand-in's database.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.LogEvent;
import de.solvolia.sla.common.remote.MengenverarbeitungBeanRemote;

public class MengenverarbeitungBean extends KopfsatzBean<LogEvent> implements MengenverarbeitungBeanRemote<LogDetail, LogEvent> {

    @Override
    public LogEvent readLogEvent(final Class<LogEvent> logEventClazz, final Class<LogDetail> logDetailClazz,
            final LogEvent primaryKey, final String... fetchNames) throws SLAException {
        return readExtendedById(logEventClazz, primaryKey.getId(), fetchNames);
    }
}
