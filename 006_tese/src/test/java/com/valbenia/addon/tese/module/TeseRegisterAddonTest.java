/*
 * Checks the deployment gate: the version check rejects both another build string and null, while
 * the registration's deployment check passes when it is given null.
 */
package com.valbenia.addon.tese.module;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.tese.VersionChecker;

/** The deployment check: the add-on is deployed only on the library of its own build. */
class TeseRegisterAddonTest
{
    @Test
    void versionCheckerRefusesAnotherBuild()
    {
        assertFalse(VersionChecker.check("1008"));
        assertFalse(VersionChecker.check(null));
        assertTrue(new TeseRegisterAddon().performDeploymentCheck(null));
    }
}
