/*
 * Drives the deployment life cycle of AddonRegistrationListener through TestAddon. TestAddon is a
 * subclass whose version data is fixed and whose deployment check and production-ready flag are
 * set per test. Each test fires contextInitialized with a stub servlet event, then asks
 * ModulesRegister to deploy the add-on and checks the outcome. Each test uses its own module name,
 * since the register is reached through static methods shared by all tests.
 */
package com.valbenia.addon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.valbenia.host.HostRepository;
import com.valbenia.module.ModulesRegister;

class AddonRegistrationListenerTest
{
    /** An add-on whose deployment check answers as it is told. */
    private static final class TestAddon extends AddonRegistrationListener
    {
        private final String name;
        private final boolean deployable;
        private final boolean notProductionReady;
        /**
         * Set only by initializeWithoutRepository, so the tests can tell whether deployment went
         * as far as initialization.
         */
        private boolean initialized;

        TestAddon(final String aName, final boolean isDeployable, final boolean isNotProductionReady)
        {
            this.name = aName;
            this.deployable = isDeployable;
            this.notProductionReady = isNotProductionReady;
        }

        @Override public String getProductVersion() { return "6.0.1"; }
        @Override public String getProductBuild() { return "1009"; }
        @Override public String getAddonModuleName() { return this.name; }
        @Override public String getAddonBuildNumber() { return "1009"; }
        @Override public String getAddonMajorVersion() { return "3"; }
        @Override public String getAddonMinorVersion() { return "0"; }
        @Override public String getAddonMinorVersionIncrement() { return "1"; }
        /**
         * With isNotProductionReady true, the second test expects major "3", minor "0" and
         * increment "1" followed by this tag: "3.0.1-BETA-2".
         */
        @Override public String getNotProductionReadyTag() { return "BETA-2"; }
        @Override public boolean isNotProductionReady() { return this.notProductionReady; }
        @Override public String getAddonProductName() { return "Test add-on"; }
        @Override public String getAddonShortProductName() { return "Test"; }
        @Override public UserMessage getAddonDescription() { return UserMessage.createInfo("A test add-on"); }
        @Override public boolean performDeploymentCheck(final PerformDeploymentContext aContext) { return this.deployable; }
        @Override public void initializeWithoutRepository(final AddonInitializationContext aContext) { this.initialized = true; }
    }

    /** The event of a web application start, as the servlet container sends it. */
    private static ServletContextEvent event()
    {
        // Every method of the proxy returns null, so the listener gets a servlet context with no
        // attributes or init parameters. A method with a primitive return type would throw, since
        // null cannot be unboxed.
        return new ServletContextEvent((ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
            new Class<?>[] { ServletContext.class }, (proxy, method, arguments) -> null));
    }

    @Test
    void aFailedDeploymentCheckRefusesTheAddon()
    {
        final TestAddon addon = new TestAddon("test-refused", false, false);
        addon.contextInitialized(event());
        // A failed check makes deploy return false, skips initialization and leaves no module
        // registered under the name.
        assertFalse(ModulesRegister.deploy(addon));
        assertFalse(addon.initialized);
        assertNull(ModulesRegister.getRegisteredModule("test-refused"));
    }

    @Test
    void aPassedDeploymentCheckInitializesTheAddon()
    {
        final TestAddon addon = new TestAddon("test-deployed", true, true);
        addon.contextInitialized(event());
        assertTrue(ModulesRegister.deploy(addon));
        assertTrue(addon.initialized);
        assertEquals("3.0.1-BETA-2", addon.getAddonVersion());
        // Destroying the context undeploys the module, which also leaves the register clean for
        // the other tests.
        addon.contextDestroyed(event());
        assertFalse(ModulesRegister.isDeployed("test-deployed"));
    }

    @Test
    void theLicenceCheckRefusesADeployedAddonInARepository()
    {
        final TestAddon addon = new TestAddon("test-licensed", true, false);
        addon.contextInitialized(event());
        assertTrue(ModulesRegister.deploy(addon));
        // The deployment check passed, yet the activation read for a fresh HostRepository is
        // disabled, so the repository-level licence check refuses the add-on.
        assertTrue(AddonActivation.getActivation("test-licensed", new HostRepository()).isDisabled());
        addon.contextDestroyed(event());
    }
}
