package com.valbenia.service.directory;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import com.valbenia.instance.Repository;
import com.valbenia.service.HostLookup;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;

/** Stands in for the platform's API: com.valbenia.service.directory.DirectoryHandler, the users and roles of a repository. */
public abstract class DirectoryHandler
{
    /** The host's way to find the directory of a repository. */
    public interface Factory
    {
        DirectoryHandler getInstance(Repository repository);
    }

    public static DirectoryHandler getInstance(final Repository repository)
    {
        return HostLookup.find(Factory.class).getInstance(repository);
    }

    public abstract Directory getDirectoryImplementation();

    /** The user the request authenticates, or null. */
    public abstract UserReference authenticateUserFromHttpRequest(HttpServletRequest request);

    /** The user with this login and password, or null. */
    public abstract UserReference authenticateUserFromLoginPassword(String login, String password);

    public abstract List<Profile> getProfiles(ProfileListContext context);

    public abstract List<UserReference> getUsersInRole(Role role);

    public abstract boolean isUserInRole(UserReference user, Role role);

    /** Whether the first profile is the second or is included in it. */
    public abstract boolean isProfileIncluded(Profile profile, Profile includingProfile);

    /** Whether the first role is included in the second and is not it. */
    public abstract boolean isRoleStrictlyIncluded(Role role, Role includingRole);

    public abstract String displayProfile(Profile profile, Locale locale);

    public abstract String displayUser(UserReference user, Locale locale);

    public abstract String displayUserWithSalutation(UserReference user, Locale locale);
}
