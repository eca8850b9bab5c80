package de.solvolia.sla.client.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util for introspection.
 */
public class IntrospectionUtils {
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(IntrospectionUtils.class);

    private IntrospectionUtils() {

    }

    /**
     * Takes a fully-qualified package name and a class loader and returns a list of the classes within that package.
     * @param classLoader the classLoader to use
     * @param packageName the package name for classes found inside the base directory
     * @param recursive if the recursive parameter evaluates to true, subpackages below the given base package will also be scanned
     *
     * @return The classes
     * @throws FileNotFoundException if a jar file is not found
     * @throws IOException in the case of an IO problem during reading
     * @throws ClassNotFoundException if class cannot be found
     */
    public static Set<Class<?>> getClasses(final ClassLoader classLoader, final String packageName, final boolean recursive)
            throws FileNotFoundException, IOException, ClassNotFoundException {
        final Set<Class<?>> classes = new HashSet<>();

        final String pathName = packageName.replace('.', '/');
        final Enumeration<URL> resources = classLoader.getResources(pathName);
        LOGGER.debug("Enumerate : " + pathName);
        if (resources != null) {
            while (resources.hasMoreElements()) {
                final URL url = resources.nextElement();
                LOGGER.debug(url.getFile());

                String urlFile = url.getFile();
                //Leerzeichen werden in der URL zu %20.
                if (urlFile.indexOf("%20") > 0) {
                    urlFile = urlFile.replaceAll("%20", " ");
                }

                if (urlFile != null) {
                    if (urlFile.indexOf("!") > 0 && urlFile.indexOf(".jar") > 0) {
                        String jarPath;
                        final Set<Class<?>> jarClasses;
                        if (urlFile.startsWith("http://")) {
                            jarPath = urlFile.substring(0, urlFile.indexOf("!"));
                            jarClasses = getFromUrl(classLoader, jarPath, pathName);
                        } else {
                            jarPath = urlFile.substring(0, urlFile.indexOf("!")).substring(urlFile.indexOf(":") + 1);
                            if (jarPath.indexOf(":") >= 0) {
                                jarPath = jarPath.substring(1);
                            }
                            jarClasses = getFromJARFile(classLoader, jarPath, pathName);
                        }
                        for (final Class<?> clazz : jarClasses) {
                            if (recursive || clazz.getName().lastIndexOf('.') == packageName.length()) {
                                classes.add(clazz);
                            }
                        }

                    } else {
                        classes.addAll(getFromDirectory(classLoader, new File(urlFile), packageName, recursive));
                    }
                }
            }
        }
        return classes;
    }

    /**
     * Recursive method used to find all classes in a given directory and subdirs.
     *
     * @param classLoader the classLoader to use
     * @param directory the base directory
     * @param packageName the package name for classes found inside the base directory
     * @param recursive if the recursive parameter evaluates to true, subpackages below the given base package will also be scanned
     * @return The classes
     * @throws ClassNotFoundException when class is in wrong directory
     */
    static Set<Class<?>> getFromDirectory(final ClassLoader classLoader, final File directory, final String packageName, final boolean recursive) throws ClassNotFoundException {
        final Set<Class<?>> classes = new HashSet<>();
        if (directory.exists()) {

            for (final File file : directory.listFiles()) {
                if (file.getName().endsWith(".class")) {
                    classes.add(Class.forName(packageName + '.' + stripFilenameExtension(file.getName()), false, classLoader));
                } else if (recursive && file.isDirectory()) {
                    classes.addAll(getFromDirectory(classLoader, file, packageName + "." + file.getName(), recursive));
                }
            }
        }
        return classes;
    }

    /**
     * Returns A list of classes in a jar file.
     *
     * @param classLoader the classLoader to use
     * @param filePath an absolute or relative path to a Jar file on the local filesystem
     * @param packagePath the subpackage path that should be added to each class name
     * @return the classes
     * @throws FileNotFoundException if filePath is wrong
     * @throws IOException in the case of an IO problem during reading
     * @throws ClassNotFoundException if class with name is not found
     */
    static Set<Class<?>> getFromJARFile(final ClassLoader classLoader, final String filePath, final String packagePath) throws FileNotFoundException, IOException, ClassNotFoundException {
        final Set<Class<?>> classes = new HashSet<>();
        final JarInputStream jarFile = new JarInputStream(new FileInputStream(filePath));
        try {
            JarEntry jarEntry = null;
            do {
                jarEntry = jarFile.getNextJarEntry();
                if (jarEntry != null) {
                    final String className = jarEntry.getName();

                    if (className.endsWith(".class")) {
                        final String cleanedClassName = stripFilenameExtension(className);

                        if (cleanedClassName.startsWith(packagePath + "/")) {
                            classes.add(Class.forName(cleanedClassName.replace('/', '.'), false, classLoader));
                        }
                    }
                }
            } while (jarEntry != null);
        } finally {
            jarFile.close();
        }
        return classes;
    }

    /**
     * Returns a list of classes found in a remote jar file.
     *
     * @param classLoader the classLoader to use
     * @param urlPath the url path to the remote Jar file
     * @param packagePath the subpackage path that should be added to each class name
     * @return the classes
     * @throws FileNotFoundException if the remote jar file is not found
     * @throws IOException in the case of an IO problem during reading
     * @throws ClassNotFoundException if class with name is not found
     */
    static Set<Class<?>> getFromUrl(final ClassLoader classLoader, final String urlPath, final String packagePath) throws FileNotFoundException, IOException,
            ClassNotFoundException {
        final Set<Class<?>> classes = new HashSet<>();
        final URL url = new URL(urlPath);
        final JarInputStream jarFile = new JarInputStream(url.openStream());
        try {
            JarEntry jarEntry = null;
            do {
                jarEntry = jarFile.getNextJarEntry();
                if (jarEntry != null) {
                    final String className = jarEntry.getName();

                    if (className.endsWith(".class")) {
                        final String cleanedClassName = stripFilenameExtension(className);

                        if (cleanedClassName.startsWith(packagePath + "/")) {
                            classes.add(Class.forName(cleanedClassName.replace('/', '.'), false, classLoader));
                        }
                    }
                }
            } while (jarEntry != null);
        } finally {
            jarFile.close();
        }
        return classes;
    }

    /**
     * Cuts the filename extension for the class file.
     *
     * @param packagePath the class file name including the file extension
     * @return the class name
     */
    private static String stripFilenameExtension(final String packagePath) {
        return packagePath.replace(".class", "");
    }

}
