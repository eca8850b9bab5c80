/*
 * Stand-in for the JNDI naming service of the framework's EJB server: chosen through
 * java.naming.factory.initial (jndi.properties), it hands out the beans of StandinServer under
 * "<remote.app.path>/<Bean>/remote". Every call passes its arguments, results and errors by value,
 * as a remote call does.
 */
package de.solvolia.sla.stub.server;

import de.solvolia.sla.common.exceptions.ServerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class ServerContextFactory implements InitialContextFactory {

    private static Map<String, Object> _beans;

    @Override
    public Context getInitialContext(final Hashtable<?, ?> environment) {
        final Hashtable<Object, Object> umgebung = new Hashtable<>(environment);
        return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lookup":
                            return lookup(String.valueOf(args[0]));
                        case "getEnvironment":
                            return umgebung;
                        case "close":
                            return null;
                        // Every Context method except lookup, getEnvironment and close throws
                        // here, whereas a real JNDI context also serves list, bind and the rest.
                        default:
                            throw new OperationNotSupportedException(method.getName());
                    }
                });
    }

    private static synchronized Object lookup(final String name) throws NameNotFoundException {
        if (_beans == null) {
            _beans = StandinServer.beans();
        }
        final Object bean = _beans.get(name);
        if (bean == null) {
            throw new NameNotFoundException(name + " not bound");
        }
        return Proxy.newProxyInstance(bean.getClass().getClassLoader(), bean.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    try {
                        return kopie(method.invoke(bean, kopie(args)));
                    } catch (final InvocationTargetException e) {
                        throw kopie(e.getCause());
                    }
                });
    }

    /**
     * Kopie über die Serialisierung, wie sie über die Leitung ginge.
     */
    @SuppressWarnings("unchecked")
    private static <T> T kopie(final T objekt) throws ServerException {
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
                out.writeObject(objekt);
            }
            return (T) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new ServerException(e, null);
        }
    }
}
