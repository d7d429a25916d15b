/*
 * Lets add-on background work get a system-user session by asking the repository for one; nothing
 * is cached or reused here.
 */
package com.valbenia.addon;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Sessions for the work the add-ons do on their own, outside any user's request.
 */
public final class AddonSessionUtils
{
    private AddonSessionUtils()
    {
    }

    /** A session of the system user of the repository. */
    public static Session createSessionForSystem(final Repository aRepository)
    {
        return aRepository.createSessionForSystem();
    }
}
