package com.valbenia.schema;

import com.valbenia.instance.Repository;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.schema.SchemaLocation.
 * <p>
 * Where a data model is: a document in a module ("module:MODULE:PATH"), a publication
 * ("publication:NAME"), or any other location (a URL or a file), kept as given.
 */
public final class SchemaLocation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String MODULE_PREFIX = "module:";

    private static final String PUBLICATION_PREFIX = "publication:";

    private final String moduleName;

    private final String pathInModule;

    private final String publicationName;

    private final String location;

    private SchemaLocation(final String moduleName, final String pathInModule, final String publicationName,
        final String location)
    {
        this.moduleName = moduleName;
        this.pathInModule = pathInModule;
        this.publicationName = publicationName;
        this.location = location;
    }

    public static SchemaLocation forPathInModule(final String pathInModule, final String moduleName)
    {
        if (pathInModule == null || moduleName == null)
        {
            throw new IllegalArgumentException("path and module must not be null");
        }
        return new SchemaLocation(moduleName, pathInModule, null, null);
    }

    public static SchemaLocation forPublication(final String publicationName)
    {
        if (publicationName == null)
        {
            throw new IllegalArgumentException("publication must not be null");
        }
        return new SchemaLocation(null, null, publicationName, null);
    }

    /** Reads back the text written by format(). */
    public static SchemaLocation parse(final String text)
    {
        if (text == null || text.trim().isEmpty())
        {
            throw new IllegalArgumentException("schema location must not be empty");
        }
        final String s = text.trim();
        if (s.startsWith(MODULE_PREFIX))
        {
            final String rest = s.substring(MODULE_PREFIX.length());
            final int colon = rest.indexOf(':');
            if (colon > 0)
            {
                return forPathInModule(rest.substring(colon + 1), rest.substring(0, colon));
            }
        }
        if (s.startsWith(PUBLICATION_PREFIX) && s.length() > PUBLICATION_PREFIX.length())
        {
            return forPublication(s.substring(PUBLICATION_PREFIX.length()));
        }
        return new SchemaLocation(null, null, null, s);
    }

    public String format()
    {
        if (this.isPackagedInModule())
        {
            return MODULE_PREFIX + this.moduleName + ":" + this.pathInModule;
        }
        if (this.isPublication())
        {
            return PUBLICATION_PREFIX + this.publicationName;
        }
        return this.location;
    }

    /** A text for users. */
    public String toStringInfo(final Locale locale)
    {
        if (this.isPackagedInModule())
        {
            return "Module: " + this.moduleName + ", path: " + this.pathInModule;
        }
        if (this.isPublication())
        {
            return "Publication: " + this.publicationName;
        }
        return this.location;
    }

    public boolean isPackagedInModule()
    {
        return this.moduleName != null;
    }

    public boolean isPublication()
    {
        return this.publicationName != null;
    }

    public String getModuleName()
    {
        return this.moduleName;
    }

    public String getPathInModule()
    {
        return this.pathInModule;
    }

    public String getPublicationName()
    {
        return this.publicationName;
    }

    /**
     * Opens the data model's document: a module's document from the class path, any other location
     * as a URL or a file. A publication has no document here; null when nothing is found.
     */
    public InputStream getInputStream(final Repository repository)
    {
        if (this.isPublication())
        {
            return null;
        }
        if (this.isPackagedInModule())
        {
            final String resource = this.pathInModule.startsWith("/") ? this.pathInModule.substring(1)
                : this.pathInModule;
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null)
            {
                loader = SchemaLocation.class.getClassLoader();
            }
            return loader.getResourceAsStream(resource);
        }
        try
        {
            if (this.location.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !this.location.matches("^[a-zA-Z]:\\\\.*"))
            {
                return new URL(this.location).openStream();
            }
            return new FileInputStream(this.location);
        }
        catch (final IOException e)
        {
            return null;
        }
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof SchemaLocation && this.format().equals(((SchemaLocation) obj).format());
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(this.format());
    }

    @Override
    public String toString()
    {
        return this.format();
    }
}
