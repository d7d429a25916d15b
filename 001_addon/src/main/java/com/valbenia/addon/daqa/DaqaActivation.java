/*
 * Reports whether the add-on registered under this module name is enabled for a repository.
 */
package com.valbenia.addon.daqa;

import com.valbenia.addon.AddonActivation;
import com.valbenia.instance.Repository;

public final class DaqaActivation
{
    public static boolean isAddonActivated(Repository repo) {
        return AddonActivation.getActivation("ebx-addon-daqa", repo).isEnabled();
    }
}
