/*
 * Stand-in for the framework's EJB server (JBoss), which cannot be had: it holds the server's
 * settings (stub-server.properties), its two H2 databases (data and snapshots) behind the JPA
 * provider Hibernate, and the beans that ServerContextFactory hands out.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.ServerException;
import de.solvolia.sla.common.fachobjekt.LogDetail;
import de.solvolia.sla.common.fachobjekt.Prozessschritt;
import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.params.textlieferanten.MengenverarbeitungStatus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;

import org.hibernate.ejb.Ejb3Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The settings and both EntityManagerFactories are created lazily, under the class lock, on first
 * use. Because Hibernate runs with hbm2ddl create, each new factory builds its schema anew. The
 * data factory is stored before befuelle seeds it, so that befuelle's own call to datenbank() gets
 * that factory instead of creating another. Each bean call goes through ausfuehren with its own
 * EntityManager and transaction.
 */
public final class StandinServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(StandinServer.class);

    /** Einstellungen des Stand-ins auf dem Klassenpfad. */
    private static final String EINSTELLUNGEN = "stub-server.properties";

    private static Properties _einstellungen;

    private static EntityManagerFactory _datenbank;

    private static EntityManagerFactory _snapshotDatenbank;

    private StandinServer() {
    }

    /**
     * Arbeit in einer Transaktion.
     */
    interface Arbeit<R> {
        R mit(EntityManager em) throws Exception;
    }

    public static synchronized Properties einstellungen() {
        if (_einstellungen == null) {
            final Properties p = new Properties();
            try (InputStream in = StandinServer.class.getClassLoader().getResourceAsStream(EINSTELLUNGEN)) {
                if (in == null) {
                    throw new IllegalStateException("Kann Einstellungen '" + EINSTELLUNGEN + "' nicht finden.");
                }
                p.load(in);
            } catch (final IOException e) {
                throw new IllegalStateException("Fehler beim Lesen von '" + EINSTELLUNGEN + "'", e);
            }
            _einstellungen = p;
        }
        return _einstellungen;
    }

    static synchronized EntityManagerFactory datenbank() {
        if (_datenbank == null) {
            _datenbank = erzeuge(einstellungen().getProperty("db.url"));
            befuelle();
        }
        return _datenbank;
    }

    static synchronized EntityManagerFactory snapshotDatenbank() {
        if (_snapshotDatenbank == null) {
            _snapshotDatenbank = erzeuge(einstellungen().getProperty("snapshot.db.url"));
        }
        return _snapshotDatenbank;
    }

    /**
     * Die Beans unter ihrem JNDI-Namen "<remote.app.path>/<Bean>/remote".
     */
    static Map<String, Object> beans() {
        final Map<String, Object> beans = new HashMap<>();
        final String pfad = einstellungen().getProperty("remote.app.path", "").trim();
        final String praefix = pfad.isEmpty() ? "" : pfad + "/";
        beans.put(praefix + "InfoBean/remote", new InfoBean());
        beans.put(praefix + "JPAConsoleBean/remote", new JPAConsoleBean(false));
        beans.put(praefix + "JPAConsoleSnapshotBean/remote", new JPAConsoleBean(true));
        beans.put(praefix + "ReadOnlyBean/remote", new ReadOnlyBean<>());
        beans.put(praefix + "KopfsatzBean/remote", new KopfsatzBean<>());
        beans.put(praefix + "MengenverarbeitungBean/remote", new MengenverarbeitungBean());
        beans.put(praefix + "ProductConnectorBean/remote", new ProductConnectorBean());
        beans.put(praefix + "SnapshotBean/remote", new SnapshotBean());
        beans.put(praefix + "SteuerungsParameterBean/remote", new SteuerungsParameterBean());
        beans.put(praefix + "ZugriffsrechtBean/remote", new ZugriffsrechtBean());
        return beans;
    }

    /**
     * Führt die Arbeit in einer eigenen Transaktion aus, wie ein Container-Aufruf. Fehler von JPA
     * gehen unverändert an den Client, alle anderen verpackt als {@link ServerException}.
     */
    static <R> R ausfuehren(final EntityManagerFactory emf, final Arbeit<R> arbeit) throws ServerException {
        // An EJB container by default hands a checked application exception to the client
        // unchanged and does not roll back. Here any non-JPA exception is wrapped in
        // ServerException and rolled back, since commit is never reached.
        final EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            final R ergebnis = arbeit.mit(em);
            em.getTransaction().commit();
            return ergebnis;
        } catch (final PersistenceException e) {
            throw e;
        } catch (final Exception e) {
            throw new ServerException(e, null);
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /**
     * Wie {@link #ausfuehren(EntityManagerFactory, Arbeit)} für Methoden ohne geprüfte Ausnahme.
     */
    static <R> R lesen(final Arbeit<R> arbeit) {
        try {
            return ausfuehren(datenbank(), arbeit);
        } catch (final ServerException e) {
            throw new EJBException(e);
        }
    }

    private static EntityManagerFactory erzeuge(final String url) {
        final Ejb3Configuration cfg = new Ejb3Configuration();
        for (final String klasse : einstellungen().getProperty("entitaeten").split(",")) {
            try {
                cfg.addAnnotatedClass(Class.forName(klasse.trim()));
            } catch (final ClassNotFoundException e) {
                throw new IllegalStateException("Entität nicht gefunden: " + klasse, e);
            }
        }
        cfg.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
        cfg.setProperty("hibernate.connection.url", url);
        cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        cfg.setProperty("hibernate.hbm2ddl.auto", "create");
        LOGGER.info("Datenbank des Stand-in-Servers: " + url);
        return cfg.buildEntityManagerFactory();
    }

    /**
     * Legt die Steuerungsparameter der Einstellungen ("parameter.<section>.<key>=<wert>") an und
     * protokolliert das Laden als Verarbeitungslauf mit einem Detail je Parameter.
     */
    private static void befuelle() {
        lesen(em -> {
            final Prozessschritt schritt = new Prozessschritt("server");
            em.persist(schritt);
            final Verarbeitungslauf lauf = new Verarbeitungslauf(0, "Steuerungsparameter laden");
            lauf.setProzessschritt(schritt);
            em.persist(lauf);
            int nr = 0;
            for (final String name : einstellungen().stringPropertyNames()) {
                if (name.startsWith("parameter.")) {
                    final String[] teile = name.split("\\.", 3);
                    final SteuerungsParameter p = new SteuerungsParameter(teile[1], teile[2], einstellungen().getProperty(name));
                    p.setGueltigVon(new Date());
                    p.setProzessschritt(schritt);
                    em.persist(p);
                    final LogDetail detail = new LogDetail();
                    detail.setLfdNr(++nr);
                    detail.setLogEvent(lauf);
                    detail.setProzessschritt(schritt);
                    detail.addBemerkung(p.getSection() + " / " + p.getKey() + " = " + p.getValue());
                    em.persist(detail);
                }
            }
            lauf.setAnzahlLogDetail(nr);
            lauf.setEndeDatum(new Date());
            lauf.setStatus(MengenverarbeitungStatus.Erledigt.toString());
            return null;
        });
    }
}
