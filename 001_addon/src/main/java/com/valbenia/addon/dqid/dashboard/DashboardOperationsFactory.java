package com.valbenia.addon.dqid.dashboard;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;

/**
 * Factory class for {@link DashboardOperations} objects.
 *
 * @see DashboardOperations
 */
public final class DashboardOperationsFactory {
    /** Singleton instance */
    private static DashboardOperations INSTANCE;

    /** Private constructor. */
    private DashboardOperationsFactory() {}

    /**
     * Static initializer method of singleton instance.
     *
     * @param dashboardOperations the instance to register; may only be set once
     */
    protected static synchronized void init(final DashboardOperations dashboardOperations) {
        // Only the first non-null registration is kept. A second call throws, even with the same
        // instance. Passing null leaves the factory uninitialized, so a later call still succeeds.
        if (INSTANCE != null) {
            throw new IllegalArgumentException(
                DQIdAPIErrorMessages.get_Dqid_Factory_Instance_AlreadyInitialized()
                    .formatMessage(DQIdAPIConstants.DEFAULT_LOCALE));
        }
        INSTANCE = dashboardOperations;
    }

    /** @return The unique instance or <code>null</code> if not properly initialized. */
    public static DashboardOperations getDashboardOperations() {
        // Returns null until init has registered an instance.
        return INSTANCE;
    }
}
