// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

/**
 * A session of the in-memory host, outside any HTTP request or interaction: the system user's (no
 * user reference), who holds every right, or a user's.
 */
public final class HostSession implements Session
{
    private final HostRepository repository;

    private final UserReference user;

    private final Locale locale;

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private final Map<String, String> inputParameters = new LinkedHashMap<>();

    HostSession(final HostRepository repository, final UserReference user, final Locale locale)
    {
        this.repository = repository;
        this.user = user;
        this.locale = locale;
    }

    HostRepository getRepository()
    {
        return this.repository;
    }

    @Override
    public Locale getLocale()
    {
        return this.locale;
    }

    @Override
    public UserReference getUserReference()
    {
        return this.user;
    }

    @Override
    public boolean isSystemUser()
    {
        return this.user == null;
    }

    /** The system user is in every role; a user is in "everyone", in its own profile and in its roles of the directory. */
    @Override
    public boolean isUserInRole(final Profile profile)
    {
        return this.user == null || Profile.EVERYONE.equals(profile) || this.user.equals(profile)
            || profile instanceof Role && this.getDirectory().isUserInRole(this.user, (Role) profile);
    }

    /** The in-memory host declares no access rules: a user, like the system user, may see and do everything. */
    @Override
    public SessionPermissions getPermissions()
    {
        return new SystemPermissions();
    }

    @Override
    public DirectoryHandler getDirectory()
    {
        return DirectoryHandler.getInstance(this.repository);
    }

    @Override
    public synchronized Object getAttribute(final String name)
    {
        return this.attributes.get(name);
    }

    @Override
    public synchronized void setAttribute(final String name, final Object value)
    {
        this.attributes.put(name, value);
    }

    @Override
    public String getHttpSessionId()
    {
        return null;
    }

    @Override
    public String getIpAddress()
    {
        return null;
    }

    /**
     * The parameters of the URL the session's current request opened (a service's URL, e.g. a
     * UIHttpManagerComponent's), which getInputParameterValue answers until other ones are set; a
     * name given twice keeps its first value.
     */
    public synchronized void setInputParameters(final String url)
    {
        this.inputParameters.clear();
        final int query = url == null ? -1 : url.indexOf('?');
        if (query < 0)
            return;
        for (final String parameter : url.substring(query + 1).split("&"))
        {
            final int equals = parameter.indexOf('=');
            final String name = URLDecoder.decode(equals < 0 ? parameter : parameter.substring(0, equals), StandardCharsets.UTF_8);
            if (!name.isEmpty())
                this.inputParameters.putIfAbsent(name, equals < 0 ? "" : URLDecoder.decode(parameter.substring(equals + 1), StandardCharsets.UTF_8));
        }
    }

    /** The value of the parameter in the URL of the session's current request; null when it has none. */
    @Override
    public synchronized String getInputParameterValue(final boolean checkDefault, final String parameterName)
    {
        return this.inputParameters.get(parameterName);
    }

    @Override
    public SessionInteraction getInteraction(final boolean includeParent)
    {
        return null;
    }

    @Override
    public boolean isInWorkflowInteraction(final boolean includeParent)
    {
        return false;
    }

    /** The system user may see and do everything. */
    private static final class SystemPermissions implements SessionPermissions
    {
        @Override
        public AccessPermission getHomeAccessPermission(final AdaptationHome home)
        {
            return AccessPermission.getReadWrite();
        }

        @Override
        public AccessPermission getAdaptationAccessPermission(final Adaptation adaptation)
        {
            return AccessPermission.getReadWrite();
        }

        @Override
        public AccessPermission getNodeAccessPermission(final SchemaNode node, final Adaptation adaptation)
        {
            return AccessPermission.getReadWrite();
        }

        @Override
        public ActionPermission getHomeActionPermissionForService(final ServiceKey serviceKey, final AdaptationHome home)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getInstanceActionPermissionForService(final ServiceKey serviceKey, final Adaptation dataset)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getTableActionPermissionForService(final ServiceKey serviceKey, final AdaptationTable table)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getNodeActionPermissionForService(final ServiceKey serviceKey, final SchemaNode node,
            final Adaptation adaptation)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getTableActionPermissionToCreateRootOccurrence(final AdaptationTable table)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getOccurrenceActionPermissionToDelete(final Adaptation record, final AdaptationTable table)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getOccurrenceActionPermissionToOverwrite(final Adaptation record, final AdaptationTable table)
        {
            return ActionPermission.getEnabled();
        }

        @Override
        public ActionPermission getOccurrenceActionPermissionToOccult(final Adaptation record, final AdaptationTable table)
        {
            return ActionPermission.getEnabled();
        }
    }
}
