/*
 * Holds one process-wide helper bound to a repository and that repository's directory handler. The
 * enumeration constraints use it to list profiles as strings and to turn those strings back into
 * display labels. init must be called before getInstance, which otherwise returns null. Calling
 * init again with a different repository replaces the helper, while repeating the same repository
 * throws. Profile listing always asks the directory with the owning-adaptation context.
 */
package com.valbenia.addon.adix.model;

import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfileHelper {

    private static ProfileHelper INSTANCE;
    private final Repository repository;
    private final DirectoryHandler dirHandler;

    private ProfileHelper(Repository repository) {
        this.repository = repository;
        this.dirHandler = DirectoryHandler.getInstance(this.repository);
    }

    public static void init(Repository repository) {
        if (INSTANCE == null) {
            INSTANCE = new ProfileHelper(repository);
        } else {
            // Example: init(A) then init(B) swaps in a helper for B, but init(A) followed by
            // init(A) fails on the second call.
            if (!INSTANCE.repository.equals(repository)) {
                INSTANCE = new ProfileHelper(repository);
            } else {
                throw new IllegalStateException("Already initialized.");
            }
        }
    }

    public static ProfileHelper getInstance() {
        return ProfileHelper.INSTANCE;
    }

    public DirectoryHandler getDirectoryHandler() {
        return this.dirHandler;
    }

    public List<Profile> getProfiles() {
        return this.dirHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
    }

    public List<String> getFormatedProfiles() {
        List<String> values = new ArrayList<String>();
        for (Profile profile : this.getProfiles()) {
            values.add(profile.format());
        }
        return values;
    }

    /**
     * Same formatted list, minus every profile for which Profile.equals(owner) is true.
     */
    public List<String> getFormatedProfiles(Profile owner) {
        List<String> values = new ArrayList<String>();
        for (Profile profile : this.getProfiles()) {
            if (profile.equals(owner)) {
                continue;
            }
            values.add(profile.format());
        }
        return values;
    }

    /**
     * Parses the stored string with Profile.parse and renders the result through the repository's
     * directory handler.
     */
    public String displayProfile(String formatedProfile, Locale locale) {
        Profile profile = Profile.parse(formatedProfile);
        return displayProfile(profile, locale);
    }

    private String displayProfile(Profile profile, Locale locale) {
        DirectoryHandler dirHandler = DirectoryHandler.getInstance(repository);
        return dirHandler.displayProfile(profile, locale);
    }

}
