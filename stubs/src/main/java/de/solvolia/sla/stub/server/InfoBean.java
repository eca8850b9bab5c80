/*
 * Stand-in for the server's InfoBean: the measurements of the Info application run against the
 * stand-in's database and on the stand-in's own thread.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.remote.InfoBeanRemote;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

public class InfoBean implements InfoBeanRemote {

    /** Dauer der Rechenschleife von timeCPU. */
    private static final long MESSDAUER_NS = 100_000_000L;

    /** Eine Anfrage, die nichts findet. */
    private static final String LEERE_ANFRAGE = "SELECT p.id FROM Prozessschritt p WHERE p.id < 0";

    @Override
    public void doEmptyRoundtrip() {
    }

    @Override
    public void doEmptyJPASelect() {
        StandinServer.lesen(em -> em.createQuery(LEERE_ANFRAGE).getResultList());
    }

    @Override
    public long timeEmptyJPASelect() {
        final long start = System.nanoTime();
        doEmptyJPASelect();
        return System.nanoTime() - start;
    }

    /**
     * Rechnet eine feste Zeit lang und liefert die Iterationen je Sekunde CPU-Zeit dieses Threads.
     */
    @Override
    public long timeCPU() {
        final ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        final long cpuStart = threads.getCurrentThreadCpuTime();
        final long start = System.nanoTime();
        long iterationen = 0;
        double wert = 1;
        while (System.nanoTime() - start < MESSDAUER_NS) {
            wert = Math.sqrt(wert + iterationen++);
        }
        final long cpu = Math.max(1, threads.getCurrentThreadCpuTime() - cpuStart);
        return wert < 0 ? 0 : iterationen * 1_000_000_000L / cpu;
    }
}
