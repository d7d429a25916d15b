/*
 * Answers role checks for the current user by asking the wrapped Session; a string that does not
 * parse as a Profile is logged and then retried with the "U" prefix in front of it.
 */
package com.valbenia.addon.dint.service.user;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

public final class UserInSession {

    private static final String USER_PROFILE_PREFIX = "U";

    private final Session session;

    public UserInSession(Session session) {
        this.session = session;
    }

    public boolean isAdmin() {
        return session.isUserInRole(Profile.ADMINISTRATOR);
    }

    public boolean isInRole(String userReferenceOrProfile) {
        return session.isUserInRole(getProfile(userReferenceOrProfile));
    }

    private Profile getProfile(String userReferenceOrProfile) {
        Profile profile;
        try {
            profile = Profile.parse(userReferenceOrProfile);
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // Reached only after the first parse has thrown and its error has been logged; if this
            // second parse also throws, the exception leaves isInRole uncaught.
            profile = Profile.parse(USER_PROFILE_PREFIX + userReferenceOrProfile);
        }

        return profile;
    }
}
