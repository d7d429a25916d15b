/*
 * Loads and merges an add-on's message bundle for a locale. getBundle finds the module's class
 * loader, looks up each locale variant from most general to most specific, and for each variant
 * reads a .properties file and then an .xml file when present. Later files override keys of
 * earlier ones, and the newest last-modified time among the files read is kept. No caching
 * happens; every call reads the resources again.
 */
package com.valbenia.addon.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;

/**
 * Message bundles of the add-ons. A bundle is a set of resources of the add-on's module, found
 * with the module's class loader: <code>BUNDLE.xml</code> (XML properties) or
 * <code>BUNDLE.properties</code>, with <code>_language</code> and <code>_language_COUNTRY</code>
 * variants whose messages replace those of the more general ones.
 */
public final class AddonI18nUtils
{
    private AddonI18nUtils()
    {
    }

    /**
     * The messages of a bundle of a module for a locale.
     *
     * @param aBundleName
     *            the bundle's name, with dots, e.g. "com.valbenia.addon.tese.i18n.teseInfoMessages".
     * @throws IllegalArgumentException
     *             if an argument is missing, or the module is not registered.
     * @throws MissingResourceException
     *             if the module has no resource of the bundle.
     */
    public static AddonBundle getBundle(final String aModuleName, final String aBundleName, final Locale aLocale)
    {
        if (aModuleName == null || aBundleName == null || aLocale == null)
        {
            throw new IllegalArgumentException("Module, bundle and locale are needed to read a bundle.");
        }
        final ModuleRegistration module = ModulesRegister.getRegisteredModule(aModuleName);
        if (module == null)
        {
            throw new IllegalArgumentException("Module '" + aModuleName + "' is not registered.");
        }
        // Resources are looked up through the loader of the registration object's class, so they
        // must sit where that class was loaded from.
        final ClassLoader loader = module.getClass().getClassLoader();
        // Class loader resource names use slashes, so "a.b.msgs" becomes "a/b/msgs".
        final String base = aBundleName.replace('.', '/');
        final List<String> suffixes = new ArrayList<>();
        // The empty suffix comes first, so the base file is read and merged before any locale
        // file.
        suffixes.add("");
        // For fr_CA the suffixes are "", "_fr" and "_fr_CA", six lookups in all; a locale with a
        // country but no language gets only the base, as the country is checked only inside the
        // language branch.
        if (!aLocale.getLanguage().isEmpty())
        {
            suffixes.add("_" + aLocale.getLanguage());
            if (!aLocale.getCountry().isEmpty())
            {
                suffixes.add("_" + aLocale.getLanguage() + "_" + aLocale.getCountry());
            }
        }
        final Properties messages = new Properties();
        long timestamp = 0;
        boolean isFound = false;
        for (final String suffix : suffixes)
        {
            // Order matters: for the same suffix, keys from the .xml file override those from the
            // .properties file.
            for (final String extension : new String[] { ".properties", ".xml" })
            {
                final URL resource = loader.getResource(base + suffix + extension);
                if (resource == null)
                {
                    continue;
                }
                // Set as soon as any file exists, even if it holds no keys, so an empty file still
                // counts as found.
                isFound = true;
                try
                {
                    final URLConnection connection = resource.openConnection();
                    // URLConnection gives 0 when the time is unknown, so the maximum stays 0 only
                    // if no file reported a time.
                    timestamp = Math.max(timestamp, connection.getLastModified());
                    try (InputStream in = connection.getInputStream())
                    {
                        final Properties properties = new Properties();
                        if (".xml".equals(extension))
                        {
                            properties.loadFromXML(in);
                        }
                        else
                        {
                            // An explicit UTF-8 reader replaces the ISO-8859-1 that
                            // Properties.load uses for a raw stream.
                            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                        }
                        messages.putAll(properties);
                    }
                }
                catch (final IOException ex)
                {
                    // A read failure is rethrown unchecked, so getBundle declares no checked
                    // exception and no partial bundle is returned.
                    throw new IllegalArgumentException("Cannot read " + resource + ": " + ex.getMessage(), ex);
                }
            }
        }
        // Missing files for some variants are fine; the exception comes only when none of the up
        // to six lookups found anything.
        if (!isFound)
        {
            throw new MissingResourceException("Module '" + aModuleName + "' has no bundle " + aBundleName + ".",
                aBundleName, "");
        }
        return new AddonBundle(timestamp, messages);
    }
}
