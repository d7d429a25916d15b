package com.valbenia.addon.dqid.controller.dto;

import com.valbenia.service.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the admin flag and the profiles of the current user for a DQID execution.
 * 
 */
public final class SystemProfiles
{
    private final boolean admin;

    private final List<Profile> profiles;

    // Formatted form of each profile in profiles
    private final List<String> formattedProfiles;

    public SystemProfiles(boolean isAdmin)
    {
        this.admin = isAdmin;
        this.profiles = new ArrayList<>();
        this.formattedProfiles = new ArrayList<>();
    }

    public boolean isAdmin()
    {
        return admin;
    }

    /**
     * Duplicates are skipped so that both lists stay aligned index by index.
     */
    public void addProfile(Profile profile)
    {
        if (profiles.contains(profile))
        {
            return;
        }
        this.profiles.add(profile);
        this.formattedProfiles.add(profile.format());
    }

    /**
     * Returns the backing list itself. Add through addProfile so formattedProfiles stays in step.
     */
    public List<Profile> getProfiles()
    {
        return profiles;
    }

    public List<String> getFormattedProfiles()
    {
        return formattedProfiles;
    }

}
