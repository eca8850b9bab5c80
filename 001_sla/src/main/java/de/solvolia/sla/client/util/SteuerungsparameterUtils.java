/*
 * Reads control parameters from the server through a lazily fetched remote bean, returning a
 * default when a parameter is not found. The String overload does the lookup, and the Integer and
 * Boolean overloads turn their default into a string, call it and parse the result. A
 * `TechnischeException` from the lookup becomes a `RuntimeException`.
 */
package de.solvolia.sla.client.util;

import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.params.SteuerungsparameterEnum;
import de.solvolia.sla.common.remote.SteuerungsParameterBeanRemote;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SteuerungsparameterUtils
{

    private SteuerungsparameterUtils()
    {
        super();
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(SteuerungsparameterUtils.class);

    /**
     * Filled on first use by the synchronized getter and then reused for every read.
     */
    private static SteuerungsParameterBeanRemote _steuerungsBeanRemote;

    public static String readSteuerungsparameter(SteuerungsparameterEnum param, String defaultValue)
    {
        try {
            SteuerungsParameter p = getSteuerungsBeanRemote().readByEnum(param);
            final String result;
            if (p != null) 
            {
                result = p.getValue();
                LOGGER.debug(param.getDescription() + "' eingestellt auf: " + result);
            } 
            else 
            {
                // A missing parameter falls back to the default with a warning, and a null default
                // yields null.
                result = defaultValue;
                LOGGER.warn("Parameter: '" + param.getDescription() + "' nicht gefunden, benutze Standardwert: " + result);
            }
            
            return result;
        } 
        catch (TechnischeException e) 
        {
            throw new RuntimeException("Fehler bei Suche nach Steuerungsparameter: " + param.getDescription(), e);
        }
    }

    /**
     * The method is synchronized, so concurrent first reads do only one bean lookup.
     */
    private synchronized static SteuerungsParameterBeanRemote getSteuerungsBeanRemote() throws TechnischeException
    {
        if (_steuerungsBeanRemote == null)
        {
            _steuerungsBeanRemote = (SteuerungsParameterBeanRemote) new RemoteUtil().getBeanAccess("SteuerungsParameterBean");
        }

        return _steuerungsBeanRemote;
    }

    /**
     * E.g. the login's auto-logoff read with default 30: a missing parameter gives "30" and then
     * 30. A stored value that is not a number makes `new Integer` throw `NumberFormatException`.
     */
    public static Integer readSteuerungsparameter(SteuerungsparameterEnum param, Integer defaultValue)
    {
        String s;
        if (defaultValue != null)
        {
            s = readSteuerungsparameter(param, defaultValue.toString());
        }
        else
        {
            // The `(String)` cast picks the String overload; a bare null would match all three
            // overloads and not compile.
            s = readSteuerungsparameter(param, (String) null);
        }
        if (s == null)
        {
            return null;
        }
        return new Integer(s);
    }

    public static Boolean readSteuerungsparameter(SteuerungsparameterEnum param, Boolean defaultValue)
    {
        String s;
        if (defaultValue != null)
        {
            s = readSteuerungsparameter(param, defaultValue.toString());
        }
        else
        {
            s = readSteuerungsparameter(param, (String) null);
        }
        if (s == null)
        {
            return null;
        }
        // `Boolean.valueOf` gives true only for "true", ignoring case; any other stored text gives
        // false.
        return Boolean.valueOf(s);
    }
}
