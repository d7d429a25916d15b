package com.valbenia.addon.dqid.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton used to retrieve {@link Service Services} implementation instances.
 *
 */
public final class DQIDServiceFactory {

    /**
     * Keyed by the service's own type, so adding a second service with the same type replaces the
     * first.
     */
    private final Map<ServiceType, Service<? extends ServiceSpec, ? extends ServiceResult>> services =
        new HashMap<>();

    private static DQIDServiceFactory FACTORY;

    private DQIDServiceFactory() {

    }

    // !!! Restrict access to the 'package / internals'. ESPECIALLY for 'init'... !!!
    protected synchronized static void init() {

        // Only one instance may exist until reset clears it; a second init fails instead of
        // dropping the services already added.
        if (FACTORY != null) {
            throw new IllegalStateException("Already initialized.");
        }

        FACTORY = new DQIDServiceFactory();

    }

    // !!! Restrict access to the 'package / internals'. ESPECIALLY for 'add'... !!!
    protected synchronized static void add(final Service<? extends ServiceSpec, ? extends ServiceResult> service) {

        if (FACTORY == null) {
            // Not initialized: the service is ignored.
            return;
        }

        FACTORY.services.put(service.getServiceType(), service);
    }

    protected synchronized static void reset() {

        // Drops every added service; add is then ignored and getService returns null until init
        // runs again.
        FACTORY = null;
    }

    public static Service getService(final ServiceType serviceType) {

        if (FACTORY == null) {
            // Not initialized: no service available.
            return null;
        }

        // Null when no service of this type was added.
        return FACTORY.services.get(serviceType);
    }

}
