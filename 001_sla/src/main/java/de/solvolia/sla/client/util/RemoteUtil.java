/*
 * Looks up remote EJB stubs by bean name over one static JNDI `InitialContext`, caches each stub
 * in a static map and returns it wrapped in a `DebugProxy`. The JNDI name is the application path,
 * the bean name and "/remote". The proxy passes each call to the stub, rethrows the stub's own
 * exception and logs the duration and the caller at debug level. A call made before a user name is
 * known still works but logs a warning with a diagnostic stack.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.util.UserUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteUtil<T>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(RemoteUtil.class);
    private static final Map<String, Object> REMOTE_INSTANCES = new HashMap<String, Object>();
    /**
     * Created once when the class loads; a failure makes the class unusable for the rest of the
     * run.
     */
    private static final Context JNDI_CONTEXT;
    static 
    {
        try 
        {
            JNDI_CONTEXT = new InitialContext();
        } catch (NamingException e) {
            throw new RuntimeException("Fehler beim Aufbau des InitialContext!", e);
        }
    }
    
   @SuppressWarnings("unchecked")
   public final T getBeanAccess(String beanName) throws TechnischeException
   {
       // Only a warning: the lookup goes ahead without a logged-in user, and the attached
       // `Throwable` shows who called.
       if (UserUtils.getNormalizedUserName() == null) 
       {
           LOGGER.warn("Es wurde vor dem Login auf die Bean: " + beanName + " zugegriffen. Bitte melden Sie sich zuerst an oder"
                   + " verlagern/verzögern Sie den Zugriff auf diese Bean.", 
                   new Throwable("Diagnosestack für Aufrufslokalisierung der Bean"));
       }
       // The raw stub is cached; only a successful lookup sets `cache`, so a cache hit is not
       // stored again.
       Object result = REMOTE_INSTANCES.get(beanName);
       boolean cache = false;
       if (result == null) 
       {
           // With app path "app" the name becomes "app/ZugriffsrechtBean/remote"; with a null or
           // blank path it becomes "ZugriffsrechtBean/remote".
           String basePathJBoss = ClientApplicationContext.instance().getAppPath();
           if (basePathJBoss != null && !basePathJBoss.trim().isEmpty()) 
           {
               basePathJBoss = basePathJBoss + "/";
           }
           else 
           {
               basePathJBoss = "";
           }
           String queryString = basePathJBoss + beanName + "/remote";
           try 
           {
               LOGGER.debug("JNDI INITIAL_CONTEXT_FACTORY: " + JNDI_CONTEXT.getEnvironment().get("java.naming.factory.initial"));
               LOGGER.debug("JNDI PROVIDER_URL: " + JNDI_CONTEXT.getEnvironment().get("java.naming.provider.url"));

               result = JNDI_CONTEXT.lookup(queryString);
               cache = true;
           } 
           catch (NamingException e) 
           {
               LOGGER.error("Fehler beim Auflösen von JNDI-Name " + queryString);
               throw new TechnischeException("Server kann nicht erreicht werden. (JNDIName: " + queryString + ")", e);
           }
       }
       if (cache) 
       {
           REMOTE_INSTANCES.put(beanName, result);
       }
       // A new proxy is made on every call, even on a cache hit, around the shared stub.
       return DebugProxy.newInstance((T) result, beanName);
   }
   
   public static class DebugProxy<T> implements InvocationHandler
   {
       
       public static <T> T newInstance(T obj, String beanName) 
       {
           // The proxy implements only the interfaces the stub's class declares directly, and the
           // result is cast to `T` unchecked.
           return (T) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                   obj.getClass().getInterfaces(),
                   new DebugProxy<T>(obj, beanName));
       }
       
       private final T _delegate;
       private final Logger _logger = LoggerFactory.getLogger(getClass());
       private final String _jndiName;
       
       private DebugProxy(T delegate, String jndiName) 
       {
           super();
           this._delegate = delegate;
           this._jndiName = jndiName;
       }
       
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        
        final long time = System.nanoTime();
        
        try 
        {
            // Exceptions from the stub arrive wrapped in InvocationTargetException and are
            // unwrapped here. Callers therefore see the original exception.
            return method.invoke(this._delegate, args);
        }
        catch (InvocationTargetException e) 
        {
            // `finally` still runs on this path, so failed calls are timed and logged as well.
            throw e.getCause();
        }
        finally 
        {
            // In the stack, index 0 is `invoke` and index 1 the proxy's method, so index 2 is the
            // code that called the bean.
            final StackTraceElement caller = new Throwable().getStackTrace()[2];
            // Integer division first gives whole microseconds, then `/1000.0` gives milliseconds,
            // e.g. 2,345,678 ns becomes 2345 µs and then 2.345 ms.
            _logger.debug("EJB3 invocationreport: " + this._jndiName + "::" + method.getName() + " (" + (System.nanoTime() - time) / 1000 / 1000.0 + " ms) caller: " + caller);
        }
    }
   }
}
