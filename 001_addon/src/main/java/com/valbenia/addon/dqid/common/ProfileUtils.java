package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.PredefinedValue;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.controller.dto.SystemProfiles;
import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Utility methods on user profiles and roles.
 */
public final class ProfileUtils
{

    private ProfileUtils(){}

    /**
     * Gets all the possible profile corresponding to the given session.
     *
     * @param session
     *            the user's session
     * @return a SystemProfiles containing all the possible profiles for this session
     */
    public static SystemProfiles getAllPossibleProfiles(Session session)
    {
        // Only the specific roles in this cached set are tested. Built-in profiles are added
        // explicitly below.
        Set<Profile> profiles = CacheFactory.getProfiles();
        // The admin flag is fixed here from the session and decides whether ADMINISTRATOR is
        // added.
        SystemProfiles systemProfiles = new SystemProfiles(session.isUserInRole(Profile.ADMINISTRATOR));
        UserReference userReference = session.getUserReference();
        // Profiles are added in this order: the user, ADMINISTRATOR, matched roles, then EVERYONE
        // last.
        systemProfiles.addProfile(userReference);

        if (systemProfiles.isAdmin())
        {
            systemProfiles.addProfile(Profile.ADMINISTRATOR);
        }

        for (Profile profile : profiles)
        {
            if (profile.isSpecificRole() == true)
            {
                if (session.isUserInRole(profile))
                {
                    systemProfiles.addProfile(profile);
                }
            }
        }

        systemProfiles.addProfile(Profile.EVERYONE);
        return systemProfiles;
    }

    /**
     * Gets all the possible profile corresponding to the given profile, checking each role through the given
     * directory handler. This method is slower than the method <code>getAllPossibleProfiles(Session)</code>.
     * 
     * @param profile
     *            the user's profile
     * @param dirHandler
     *            a DirectoryHandler to access the repository
     * @return a SystemProfiles containing all the possible profiles for this profile
     */
    public static SystemProfiles getAllPossibleProfiles(Profile profile, DirectoryHandler dirHandler)
    {
        // A role or built-in profile stands alone, with no role expansion and no EVERYONE. Only
        // the built-in administrator sets the admin flag.
        if (profile.isSpecificRole() || profile.isBuiltIn())
        {
            SystemProfiles systemProfiles = new SystemProfiles(profile.isBuiltInAdministrator());
            systemProfiles.addProfile(profile);
            return systemProfiles;
        }
        else
        {
        List<Profile> profiles =
            dirHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
        // Any profile that is neither a specific role nor built-in is treated as a user reference.
        // Another kind would throw ClassCastException.
        UserReference userReference = (UserReference) profile;
        SystemProfiles systemProfiles = new SystemProfiles(dirHandler.isUserInRole(userReference, Role.ADMINISTRATOR));
        systemProfiles.addProfile(profile);

        if (systemProfiles.isAdmin())
        {
            systemProfiles.addProfile(Profile.ADMINISTRATOR);
        }

        // Each role costs a directory lookup, which is why this overload is slower than the
        // session one.
        for (Profile profileToCheck : profiles)
        {
            if (profileToCheck.isSpecificRole() == true)
            {
                if (dirHandler.isUserInRole(userReference, (Role) profileToCheck))
                {
                    systemProfiles.addProfile(profileToCheck);
                }
            }
        }

        systemProfiles.addProfile(Profile.EVERYONE);
        return systemProfiles;
    }
    }

    /**
     * Gets {@link PredefinedValue} for all system profiles.
     * 
     * @param session
     *            the session context
     * @return the set of {@link PredefinedValue} corresponding to all profiles
     */
    public static Set<PredefinedValue> getSystemProfilesAsPredefinedValues(Session session)
    {
        // Insertion-ordered so the values keep the directory's profile order. format() gives the
        // stored value, and the label is localised.
        Set<PredefinedValue> predefinedValues = new LinkedHashSet<PredefinedValue>();
        DirectoryHandler dirHandler = session.getDirectory();
        List<Profile> profiles =
            dirHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
        Locale locale = session.getLocale();
        for (Profile profile : profiles)
        {
            predefinedValues.add(new PredefinedValue(profile.format(), dirHandler.displayProfile(profile, locale)));
        }
        return predefinedValues;
    }

    /**
     * Determines whether a userReference is within a particular profile.
     * 
     * @param profileToCheck
     *            A Profile to check with the given userReference.
     * @param userReference
     *            A userReference to check.
     * @param repository
     *            the repository of MDM server
     * 
     * @return {@code true} if the userReference is within the profile ; {@code false} otherwise
     */
    public static boolean checkUserInRole(
        Profile profileToCheck,
        UserReference userReference,
        Repository repository)
    {
        if (profileToCheck.isSpecificRole() == true)
        {
            return DirectoryHandler.getInstance(repository).isUserInRole(userReference, (Role) profileToCheck);
        }
        else
        {
            // EVERYONE matches any user without a directory lookup.
            if (profileToCheck.isBuiltInEveryone())
            {
                return true;
            }
            // A user lacking the administrator role falls through to the equality test below.
            if (profileToCheck.isBuiltInAdministrator())
            {
                if (DirectoryHandler.getInstance(repository).isUserInRole(userReference, Role.ADMINISTRATOR))
                {
                    return true;
                }
            }
            // Otherwise the profile matches only when it is this very user.
            return profileToCheck.equals(userReference);
        }
    }

    /**
     * Constructs a full user label using given user id and session context. This label should only be displayed to the
     * screen.
     * 
     * @param user
     *            the user id
     * @param session
     *            the session context
     * @return the user label including the user display with salutation if the user exists (if not, only the user id
     *         is displayed)
     */
    public static String getFullUserLabel(String user, Session session)
    {
        // Empty input gives an empty label without touching the directory.
        if (AddonStringUtils.isEmpty(user))
        {
            return "";
        }
        StringBuilder fullUserLabel = new StringBuilder();
        fullUserLabel.append(user);
        try
        {
            DirectoryHandler directoryHandler = session.getDirectory();
            // The lookup runs before anything else is appended, so when it throws, the label is
            // left as the bare user id.
            String displayUserWithSalutation =
                directoryHandler.displayUserWithSalutation(Profile.forUser(user), session.getLocale());
            fullUserLabel.append(" ("); //$NON-NLS-1$
            fullUserLabel.append(displayUserWithSalutation);
            fullUserLabel.append(")"); //$NON-NLS-1$
        }
        catch (IllegalArgumentException ex)
        {
            // The failure is only logged, and the caller still gets the id.
            DQIdLogger.getLoggingCategory().error("User: " + user + " is no longer exist");
        }
        return fullUserLabel.toString();
    }
}
