// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContext;

/**
 * The directory of the in-memory host: the built-in roles and one user, the administrator "admin" (in
 * the administrator role), whom nobody can be authenticated as. Every profile is included in
 * "everyone"; roles include no other role.
 */
public final class HostDirectory extends DirectoryHandler
{
    /** Found by DirectoryHandler.getInstance (META-INF/services). */
    public static final class Factory implements DirectoryHandler.Factory
    {
        @Override
        public DirectoryHandler getInstance(final Repository repository)
        {
            return new HostDirectory();
        }
    }

    /** The platform's administrator, the user of the start's serve mode. */
    public static final UserReference ADMINISTRATOR = Profile.forUser("admin");

    private static final List<Profile> BUILT_IN_ROLES = Collections.unmodifiableList(
        Arrays.<Profile> asList(Profile.ADMINISTRATOR, Profile.READ_ONLY, Profile.EVERYONE));

    private final Directory directory = new Directory()
    {
        @Override
        public List<Profile> getProfiles(final ProfileListContext context)
        {
            return BUILT_IN_ROLES;
        }

        @Override
        public String displayUser(final UserReference user, final Locale locale)
        {
            return user.getUserId();
        }

        @Override
        public String displayBuiltInRole(final Role role, final Locale locale)
        {
            return role.getLabel();
        }

        @Override
        public String displaySpecificRole(final Role role, final Locale locale)
        {
            return role.getLabel();
        }
    };

    @Override
    public Directory getDirectoryImplementation()
    {
        return this.directory;
    }

    @Override
    public UserReference authenticateUserFromHttpRequest(final HttpServletRequest request)
    {
        return null;
    }

    @Override
    public UserReference authenticateUserFromLoginPassword(final String login, final String password)
    {
        return null;
    }

    @Override
    public List<Profile> getProfiles(final ProfileListContext context)
    {
        return this.directory.getProfiles(context);
    }

    @Override
    public List<UserReference> getUsersInRole(final Role role)
    {
        return Profile.ADMINISTRATOR.equals(role) || Profile.EVERYONE.equals(role) ? Collections.singletonList(ADMINISTRATOR) : Collections.emptyList();
    }

    @Override
    public boolean isUserInRole(final UserReference user, final Role role)
    {
        return Profile.EVERYONE.equals(role) || Profile.ADMINISTRATOR.equals(role) && ADMINISTRATOR.equals(user);
    }

    @Override
    public boolean isProfileIncluded(final Profile profile, final Profile includingProfile)
    {
        return profile.equals(includingProfile) || Profile.EVERYONE.equals(includingProfile);
    }

    @Override
    public boolean isRoleStrictlyIncluded(final Role role, final Role includingRole)
    {
        return !role.equals(includingRole) && Profile.EVERYONE.equals(includingRole);
    }

    @Override
    public String displayProfile(final Profile profile, final Locale locale)
    {
        return profile.getLabel();
    }

    @Override
    public String displayUser(final UserReference user, final Locale locale)
    {
        return this.directory.displayUser(user, locale);
    }

    @Override
    public String displayUserWithSalutation(final UserReference user, final Locale locale)
    {
        return this.directory.displayUser(user, locale);
    }
}
