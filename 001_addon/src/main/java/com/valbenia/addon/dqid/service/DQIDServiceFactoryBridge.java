package com.valbenia.addon.dqid.service;

/**
 * This bridge is used to initialize {@link DQIDServiceFactory} and {@link Service}.
 *
 */
public final class DQIDServiceFactoryBridge {

    /**
     * Public entry points for the factory's protected methods, which other packages cannot call
     * directly.
     */
    public static void init() {

        DQIDServiceFactory.init();
    }

    public static void add(final Service<? extends ServiceSpec, ? extends ServiceResult> service) {

        DQIDServiceFactory.add(service);
    }

    public static void reset() {

        DQIDServiceFactory.reset();
    }
}
