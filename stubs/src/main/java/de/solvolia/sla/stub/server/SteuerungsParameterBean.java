/*
 * Stand-in for the server's SteuerungsParameterBean: reads the Steuerungsparameter through their
 * named queries from the stand-in's database.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.params.SteuerungsparameterEnum;
import de.solvolia.sla.common.remote.SteuerungsParameterBeanRemote;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * readBySectionAndKey returns the first hit or null; readBySection maps the hits by key, a later
 * duplicate replacing an earlier one; readByEnum delegates.
 */
public class SteuerungsParameterBean implements SteuerungsParameterBeanRemote {

    @Override
    public SteuerungsParameter readBySectionAndKey(final String section, final String key) {
        final List<?> treffer = StandinServer.lesen(em -> em.createNamedQuery("ReadBySectionAndKey")
                .setParameter("section", section).setParameter("key", key).getResultList());
        return treffer.isEmpty() ? null : (SteuerungsParameter) treffer.get(0);
    }

    /**
     * Die Parameter der Section nach ihrem Schlüssel.
     */
    @Override
    public Map<String, SteuerungsParameter> readBySection(final String section) {
        final Map<String, SteuerungsParameter> parameter = new HashMap<>();
        for (final Object p : StandinServer.lesen(em -> em.createNamedQuery("ReadBySection")
                .setParameter("section", section).getResultList())) {
            parameter.put(((SteuerungsParameter) p).getKey(), (SteuerungsParameter) p);
        }
        return parameter;
    }

    @Override
    public SteuerungsParameter readByEnum(final SteuerungsparameterEnum enumSteuerungsParameter) {
        return readBySectionAndKey(enumSteuerungsParameter.getSection(), enumSteuerungsParameter.getKey());
    }
}
