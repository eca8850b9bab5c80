/*
 * Stand-in for the server's ProductConnectorBean: stores the data a product hands over as XML in
 * ProductConnectorData, one entry per receiver and data type, in the stand-in's database.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.SLAException;
import de.solvolia.sla.common.fachobjekt.Prozessschritt;
import de.solvolia.sla.common.fachobjekt.productconnector.ProductConnectorData;
import de.solvolia.sla.common.fachobjekt.productconnector.ProductConnectorDto;
import de.solvolia.sla.common.remote.ProductConnectorBeanRemote;
import de.solvolia.sla.common.util.ProductConnectorJAXBUtils;

/**
 * Finds the entry through the named query findMessage, creates it when absent, and overwrites its
 * XML under a new "server" Prozessschritt in one transaction.
 */
public class ProductConnectorBean implements ProductConnectorBeanRemote {

    @Override
    public void putData(final ProductConnectorDto dto) throws SLAException {
        StandinServer.ausfuehren(StandinServer.datenbank(), em -> {
            ProductConnectorData daten = ReadOnlyBean.erstes(em.createNamedQuery("findMessage")
                    .setParameter("empfaengerName", dto.getEmpfaengerName()).setParameter("datentyp", dto.getDatentyp()));
            if (daten == null) {
                daten = new ProductConnectorData();
                daten.setEmpfaengerName(dto.getEmpfaengerName());
                daten.setDatentyp(dto.getDatentyp());
            }
            final Prozessschritt schritt = new Prozessschritt("server");
            em.persist(schritt);
            daten.setProzessschritt(schritt);
            daten.setDaten(ProductConnectorJAXBUtils.marshall(dto));
            return em.merge(daten);
        });
    }
}
