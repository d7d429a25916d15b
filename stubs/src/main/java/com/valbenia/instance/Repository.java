package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.UserReference;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.instance.Repository.
 * <p>
 * The repository of dataspaces. The host gives the implementation and makes it the default one.
 */
public abstract class Repository
{
    private static volatile Repository defaultRepository;

    /** The repository the host runs; null before the host has set it. */
    public static Repository getDefault()
    {
        return defaultRepository;
    }

    /** Called by the host when its repository starts. */
    public static void setDefault(final Repository repository)
    {
        defaultRepository = repository;
    }

    public abstract RepositoryDeclaration getDeclaration();

    /** The dataspace or snapshot of the key; null when there is none. */
    public abstract AdaptationHome lookupHome(HomeKey key);

    /** The root dataspace. */
    public abstract AdaptationHome getReferenceBranch();

    public abstract AdaptationHome createHome(HomeCreationSpec spec, Session session) throws OperationException;

    public abstract void closeHome(AdaptationHome home, Session session) throws OperationException;

    public abstract void deleteHome(AdaptationHome home, Session session) throws OperationException;

    /** A session with all rights, for work the add-ons do on their own. */
    public abstract Session createSessionForSystem();

    /** The permissions of the user, as a session of that user would have them. */
    public abstract SessionPermissions createSessionPermissionsForUser(UserReference user);

    public abstract List<Locale> getLocales();

    public abstract Locale getDefaultLocale();

    /**
     * The colours of the user interface as the session sees them, by name ("mainColor", "headerColor", ...), each a CSS
     * colour such as "#484848".
     */
    public abstract java.util.Map<String, String> getUIColors(Session session);

    /** Reloads the data model, so that the datasets using it see its last changes. */
    public abstract void resetSchema(com.valbenia.schema.SchemaLocation location);
}
