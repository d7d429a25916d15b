package com.valbenia.service.directory;

import java.util.List;
import java.util.Locale;

import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;

/** Stands in for the platform's API: com.valbenia.service.directory.Directory, the implementation behind a directory handler. */
public abstract class Directory
{
    public abstract List<Profile> getProfiles(ProfileListContext context);

    public abstract String displayUser(UserReference user, Locale locale);

    public abstract String displayBuiltInRole(Role role, Locale locale);

    public abstract String displaySpecificRole(Role role, Locale locale);
}
