/*
 * Static helpers for Fachobjekt entities under Hibernate: resolving a proxy to its real class,
 * deriving equality, hash and ordering from ids, and a reflective toString over getters. deepClone
 * copies a graph by Java serialization. removeBackRefsAndLazyProxys works on such a copy: it walks
 * it through getters and, via the matching setters, nulls references that are not loaded or that
 * point back to an object on the current path. Properties come from classpath resources. The only
 * state is the logger.
 */
package de.solvolia.sla.common.util;

import de.solvolia.sla.common.fachobjekt.Fachobjekt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.collection.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlTransient
public final class ClassUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClassUtils.class);

    private ClassUtils() {
    }

    /**
     * Unwraps a Hibernate proxy to its target's class, so a proxy and a loaded instance of the
     * same entity give the same class. Any other object returns its own class, and null throws.
     */
    public static Class<?> getHibernateClass(Object obj) {
        if (obj instanceof HibernateProxy) {
            return ((HibernateProxy)obj).getHibernateLazyInitializer().getImplementation().getClass();
        }
        return obj.getClass();
    }

    /**
     * Returns false only for a proxy or persistent collection that has not been loaded yet; any
     * other object counts as loaded.
     */
    public static boolean isHibernateProxyInitialized(Object obj) {
        if (obj instanceof HibernateProxy) {
            return !((HibernateProxy)obj).getHibernateLazyInitializer().isUninitialized();
        }
        if (obj instanceof PersistentCollection) {
            return ((PersistentCollection)obj).wasInitialized();
        }
        return true;
    }

    /**
     * Builds text such as "Typ[getId=5, getAktiv=true]" from the simple class name and the list of
     * getter results. The order follows getMethods, which is unspecified.
     */
    public static String toStringFachobjekt(Fachobjekt fachObj, boolean descend) {
        ArrayList<String> fields = new ArrayList<String>();
        ClassUtils.toStringImpl(fachObj, fachObj.getClass(), fields, descend);
        return ClassUtils.getSimpleClassName(fachObj.getClass()).concat(fields.toString());
    }

    private static void toStringImpl(Fachobjekt fachObj, Class<?> clazz, ArrayList<String> fields, boolean descend) {
        Method[] allMethods = clazz.getMethods();
        for (Method method : allMethods) {
            try {
                // Lets through only getters: the name starts with get or is, the return type is
                // non-void, and there are no parameters.
                if (!(!method.getName().startsWith("get") && !method.getName().startsWith("is") || method.getReturnType().equals(Void.TYPE) || method.getParameterTypes().length != 0)) {
                    // Skipped so the output has no entry for the runtime class.
                    if (method.getName().equals("getClass")) continue;
                    Object result = method.invoke(fachObj, new Object[0]);
                    if (result == null) {
                        fields.add(method.getName() + "=null");
                        continue;
                    }
                    // A referenced entity appears only as its type and id, so the text never walks
                    // into it and two entities that reference each other cannot recurse.
                    if (result instanceof Fachobjekt) {
                        Fachobjekt f = (Fachobjekt)result;
                        if (descend) {
                            throw new UnsupportedOperationException("Das absteigende toString() ist noch nicht implementiert!");
                        }
                        fields.add(method.getName() + "={" + ClassUtils.getSimpleClassName(f.getClass()) + "(Id=" + f.getId() + ")" + "}");
                        continue;
                    }
                    if (result instanceof Collection || result instanceof Map) {
                        if (descend) {
                            throw new UnsupportedOperationException("Das absteigende toString() ist noch nicht implementiert!");
                        }
                        // Only the collection's or map's type is printed; its elements are never
                        // read.
                        fields.add(method.getName() + "={" + result.getClass().getSimpleName() + "}");
                        continue;
                    }
                    fields.add(method.getName() + "=" + result.toString());
                }
            }
            catch (Exception e) {
                // Any failure, including one thrown by a getter, aborts the whole string, and the
                // message names the method and class.
                throw new RuntimeException("Fehler bei der Verarbeitung der Methode: " + method.getName() + " aus der Klasse: " + clazz.getName(), e);
            }
        }
    }

    /**
     * Anonymous classes have an empty simple name, so the last dot-separated part of the binary
     * name is used instead, e.g. "Outer$1".
     */
    private static String getSimpleClassName(Class<? extends Fachobjekt> clazz) {
        if (clazz.getSimpleName().length() > 0) {
            return clazz.getSimpleName();
        }
        String[] split = clazz.getName().split("\\.");
        return split[split.length - 1];
    }

    /**
     * Two entities are equal when their resolved classes match and their ids match, and two
     * unsaved ones (id 0) are equal only if they are the same instance. Example: ids 7 and 7 of
     * one class are equal, ids 0 and 7 are not, and a null or non-entity argument is never equal.
     */
    public static boolean equalsFachobjekt(Fachobjekt base, Object obj) {
        if (obj instanceof Fachobjekt) {
            if (ClassUtils.getHibernateClass(base) != ClassUtils.getHibernateClass(obj)) {
                return false;
            }
            Fachobjekt oDb = (Fachobjekt)obj;
            if (base.getId() == 0L && oDb.getId() == 0L) {
                return base == oDb;
            }
            return base.getId() == oDb.getId();
        }
        return false;
    }

    public static boolean equalsContentFachobjekt(Fachobjekt base, Fachobjekt obj) {
        if (base.getClass() != obj.getClass()) {
            return false;
        }
        if (base == obj) {
            return true;
        }
        throw new UnsupportedOperationException("EqualsContent(): Vergleich der Fachattribute ist noch nicht implementiert!");
    }

    /**
     * Matches equalsFachobjekt: equal ids give equal hashes, and every unsaved object gets
     * minimum. An id beyond int range keeps only its low 32 bits, e.g. 5000000000 becomes
     * 705032704.
     */
    public static int hashCodeFachobjekt(Fachobjekt fachobjekt, int minimum) {
        return fachobjekt.getId() == 0L ? minimum : (int)fachobjekt.getId();
    }

    /**
     * Takes pairs (a1, b1, a2, b2, ...) and returns the result of the first pair that differs, so
     * later pairs only break ties; with no arguments it returns 0. Within a pair, null sorts
     * before a value, and values of different classes yield 1 whichever side is which.
     */
    public static int compareTo(Comparable<?> ... comparable) {
        if (comparable.length % 2 == 1) {
            throw new IllegalArgumentException("Es wurde eine ungerade Anzahl von Vergleichsarg. angegeben!");
        }
        int retval = 0;
        // Example: compareTo("A", "A", 3, 5) compares "A" with "A" and gets 0, then compares 3
        // with 5 and returns a negative number.
        for (int i2 = 0; i2 < comparable.length; i2 += 2) {
            Comparable c1 = comparable[i2];
            Comparable c2 = comparable[i2 + 1];
            if (c1 == null && c2 == null) {
                retval = 0;
            } else if (c1 == null) {
                retval = -1;
            } else if (c2 == null) {
                retval = 1;
            } else if (c1.getClass() != c2.getClass()) {
                retval = 1;
            } else {
                retval = c1.compareTo(c2);
            }
            if (retval == 0) continue;
            break;
        }
        return retval;
    }

    /**
     * Copies the whole reachable graph by writing it out and reading it back with Java
     * serialization. Every object reached must be Serializable, and any serialization or
     * class-loading failure is rethrown unchecked.
     */
    public static <T extends Serializable> T deepClone(T obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            new ObjectOutputStream(bos).writeObject(obj);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            return (T)new ObjectInputStream(bis).readObject();
        }
        catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Looks name up on the classpath through this class's loader, so it is a resource path such as
     * "dir/file.properties" and not a file path. A missing resource throws instead of returning
     * empty properties.
     */
    public static Properties loadPropertiesFromJar(String name) {
        InputStream is = null;
        try {
            is = ClassUtils.class.getClassLoader().getResourceAsStream(name);
            if (is == null) {
                throw new RuntimeException("Kann Konfigurationsdatei '" + name + "' nicht finden.");
            }
            Properties properties = new Properties();
            properties.load(is);
            return properties;
        }
        catch (IOException e) {
            throw new RuntimeException("Fehler beim Lesen der Konfigurationsdatei '" + name + "'", e);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e2) {
                    // A failed close is only logged, so the loaded properties are still returned.
                    LOGGER.warn("Konfigurationsdatei '" + name + "' konnte nicht geschlossen werden.");
                }
            }
        }
    }

    public static Properties loadSlaServerPropertiesFromJar() {
        return ClassUtils.loadPropertiesFromJar("sla-server-config.properties");
    }

    /**
     * Cleans a deep clone, so the graph passed in keeps all its references. The walk starts with
     * an empty path.
     */
    public static <T extends Serializable> T removeBackRefsAndLazyProxys(T root) {
        Serializable newRoot = ClassUtils.deepClone(root);
        ClassUtils.removeBackRefsAndLazyProxys(newRoot, new Stack<Object>());
        return (T)newRoot;
    }

    /**
     * Walks the object graph and sets every uninitialized lazy reference and every back reference
     * to an object already on the stack to null.
     */
    private static void removeBackRefsAndLazyProxys(Object subRoot, Stack<Object> circleLookup) {
        // The stack holds the chain of non-collection objects from the root to the current node.
        // Collections are never pushed, so only their owners and the objects above them count as
        // ancestors.
        if (subRoot != null && !(subRoot instanceof Collection)) {
            LOGGER.debug("Lege " + subRoot.getClass().getSimpleName() + " auf den Stack.");
            circleLookup.push(subRoot);
        }
        try {
            if (subRoot != null) {
                if (subRoot instanceof Collection) {
                    Collection<?> toCheck = (Collection<?>)subRoot;
                    HashSet<Object> toRemoveLight = new HashSet<Object>();
                    for (Object element : toCheck) {
                        // contains uses equals, so an element that is only equal to an ancestor,
                        // not the same instance, is also treated as a back reference and removed
                        // from the collection.
                        if (circleLookup.contains(element)) {
                            toRemoveLight.add(element);
                            continue;
                        }
                        ClassUtils.removeBackRefsAndLazyProxys(element, circleLookup);
                    }
                    // Removal waits until the loop ends, because removing from a standard
                    // collection while iterating it throws ConcurrentModificationException.
                    toCheck.removeAll(toRemoveLight);
                } else {
                    for (Method method : subRoot.getClass().getMethods()) {
                        // Skips getters that take parameters, return a primitive or void, or carry
                        // @XmlTransient or @Transient.
                        if (method.getParameterTypes().length != 0 || method.getReturnType().isPrimitive() || method.getReturnType().getSimpleName().equalsIgnoreCase("void") || method.getAnnotation(XmlTransient.class) != null || method.getAnnotation(Transient.class) != null) continue;
                        // Only entity, collection and map properties are followed; values such as
                        // strings and dates are left alone.
                        if (Fachobjekt.class.isAssignableFrom(method.getReturnType()) || Collection.class.isAssignableFrom(method.getReturnType()) || Map.class.isAssignableFrom(method.getReturnType())) {
                            Object o = method.invoke(subRoot, new Object[0]);
                            if (o == null) continue;
                            // A property that is not loaded yet is cut off instead of read, so the
                            // walk never touches its content.
                            if (o instanceof PersistentCollection && !((PersistentCollection)o).wasInitialized() || !ClassUtils.isHibernateProxyInitialized(o)) {
                                LOGGER.warn("Lazy " + subRoot.getClass().getSimpleName() + "." + method.getName() + " erkannt ...");
                                // Clearing needs a public setter named like the getter with the
                                // leading get replaced by set, taking the getter's return type. If
                                // there is none, the lookup throws and the whole walk fails with a
                                // RuntimeException.
                                Method boRef = subRoot.getClass().getMethod(method.getName().replaceFirst("^get", "set"), method.getReturnType());
                                boRef.invoke(subRoot, method.getReturnType().cast(null));
                                continue;
                            }
                            // Example: root A holds B, and B's getter returns A again. A is on the
                            // stack, so B's reference to A is set to null and the walk does not
                            // descend.
                            if (circleLookup.contains(o)) {
                                LOGGER.debug("Zyklus " + subRoot.getClass().getSimpleName() + "." + method.getName() + " zu: " + o.getClass().getSimpleName() + " erkannt ...");
                                Method boRef = subRoot.getClass().getMethod(method.getName().replaceFirst("^get", "set"), method.getReturnType());
                                boRef.invoke(subRoot, method.getReturnType().cast(null));
                                continue;
                            }
                            LOGGER.debug("abgestiegen: " + method.getName() + "(" + method.getReturnType().getSimpleName() + ")");
                            ClassUtils.removeBackRefsAndLazyProxys(o, circleLookup);
                            continue;
                        }
                        LOGGER.debug("nicht abgestiegen: " + method.getName() + "(" + method.getReturnType().getSimpleName() + ")");
                    }
                }
            }
        }
        catch (Exception e2) {
            // Reflection errors and missing setters come out as one unchecked exception wrapping
            // the cause, and no copy is returned.
            throw new RuntimeException(e2.getMessage(), e2);
        }
        // Pops under the same condition as the push, so the stack always equals the current path.
        if (subRoot != null && !(subRoot instanceof Collection)) {
            Object top = circleLookup.pop();
            LOGGER.debug("Nehme " + top.getClass().getSimpleName() + " vom Stack.");
        }
    }

    /**
     * Replaces the contents of attached with those of detached but keeps the attached instance,
     * and returns it. Passing the same instance for both leaves it empty, because clear runs
     * first.
     */
    public static <T extends Fachobjekt> Collection<T> mergeCollection(Collection<T> attached, Collection<T> detached) {
        attached.clear();
        attached.addAll(detached);
        return attached;
    }
}
