/*
 * Checks the registration servlet. Its deployment check must pass, and VersionChecker must accept
 * the one build string while refusing another string and null. The started add-on must register a
 * single REST application whose packages cover each controller.
 */
package com.valbenia.addon.dmdv.module.registration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.VersionChecker;
import com.valbenia.addon.dmdv.module.jaxrsconfig.DMDVRestApplication;
import com.valbenia.addon.dmdv.rest.CommonRESTService;
import com.valbenia.addon.dmdv.rest.graphdata.GraphDataController;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.GraphModelControllerImpl;
import com.valbenia.addon.dmdv.rest.incremental.IncrementalGraphController;
import com.valbenia.rest.RESTApplicationAbstract;

class DMDVRegistrationServletTest
{
    @Test
    void theDeploymentCheckPassesForBuild1009Only()
    {
        // The check passes even with a null argument.
        assertTrue(new DMDVRegistrationServlet().performDeploymentCheck(null));
        assertTrue(VersionChecker.check("1009"));
        assertFalse(VersionChecker.check("1008"));
        assertFalse(VersionChecker.check(null));
    }

    @Test
    void theRestApplicationServesEveryControllerPackage()
    {
        final List<RESTApplicationAbstract> applications = DmdvHost.context().getRestApplications();
        // Exactly one application is expected, so DmdvHost.resource finds every controller in that
        // same one.
        assertEquals(1, applications.size());
        final RESTApplicationAbstract application = applications.get(0);
        assertTrue(application instanceof DMDVRestApplication);
        for (final Class<?> controller : List.of(CommonRESTService.class, GraphDataController.class,
            GraphModelControllerImpl.class, IncrementalGraphController.class))
        {
            // The same package test that DmdvHost.resource applies, so a controller moved out of
            // these packages would fail here too.
            assertTrue(application.getPackages().contains(controller.getPackage()), controller.getName());
        }
    }
}
