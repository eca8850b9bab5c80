/*
 * Stand-in for a product's batch-run log of the framework's server: the concrete LogEvent under
 * which the stand-in records its runs, so that the Mengenverarbeitung application has runs to list.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.fachobjekt.LogEvent;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "OD_VERARBEITUNGSLAUF")
public class Verarbeitungslauf extends LogEvent {

    @Deprecated
    public Verarbeitungslauf() {
        // Wird vom JPA-Provider benötigt.
    }

    public Verarbeitungslauf(final int anzahlLogDetail, final String info) {
        super(anzahlLogDetail, info);
    }
}
