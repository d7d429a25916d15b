/*
 * Builds child-first class loaders for tests. create() gathers the code-source locations of the
 * classes named in Start.ADDONS that the parent can find, plus the location of
 * AddonRegistrationListener. over() takes the location of one given class. loadClass looks in
 * those locations before asking the parent. A class found there becomes a new Class object for
 * each loader, with its own static state, while everything else is shared through the parent.
 */
package com.valbenia.addon.start;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A web application's class loader, as a servlet container gives one to each web application it
 * starts: the add-ons' classes (001_addon and the parts whose registration class is in the build)
 * are loaded afresh, child first; the platform and the libraries come from the parent. A second
 * start with a new loader is a restart of the web applications on the same platform.
 */
final class WebAppLoader extends URLClassLoader
{
    private WebAppLoader(final URL[] urls, final ClassLoader parent)
    {
        super(urls, parent);
    }

    static ClassLoader create()
    {
        final ClassLoader parent = WebAppLoader.class.getClassLoader();
        // A LinkedHashSet keeps one copy of a location shared by several add-ons and keeps the
        // order of Start.ADDONS, which is the order this loader searches its URLs.
        final Set<URL> urls = new LinkedHashSet<>();
        for (final String className : Start.ADDONS.values())
        {
            try
            {
                // Initialize is false, so the class is only located through the parent and no
                // static initializer runs there.
                urls.add(Class.forName(className, false, parent).getProtectionDomain().getCodeSource().getLocation());
            }
            catch (final ClassNotFoundException e)
            {
                // not in the build: the start says so
            }
        }
        try
        {
            // The listener's location is always added; unlike an absent add-on, an absent listener
            // stops creation.
            urls.add(Class.forName("com.valbenia.addon.AddonRegistrationListener", false, parent).getProtectionDomain()
                .getCodeSource().getLocation());
        }
        catch (final ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
        return new WebAppLoader(urls.toArray(new URL[0]), parent);
    }

    /** A web application's class loader over the classes of the place the class was loaded from (a test's own module). */
    static ClassLoader over(final Class<?> fromPlace)
    {
        // A class from this location that is loaded through the new loader is a different Class
        // from fromPlace itself.
        return new WebAppLoader(new URL[] { fromPlace.getProtectionDomain().getCodeSource().getLocation() },
            WebAppLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException
    {
        // The per-name lock keeps two threads from defining the same class twice in this loader,
        // which would throw a LinkageError.
        synchronized (this.getClassLoadingLock(name))
        {
            Class<?> c = this.findLoadedClass(name);
            if (c == null)
            {
                try
                {
                    // This is child first, the reverse of the default delegation: a class present
                    // both here and in the parent is taken from here.
                    c = this.findClass(name);
                }
                catch (final ClassNotFoundException e)
                {
                    // Resolve is false here because resolution happens once below, for either
                    // branch.
                    c = super.loadClass(name, false);
                }
            }
            if (resolve)
            {
                this.resolveClass(c);
            }
            return c;
        }
    }
}
