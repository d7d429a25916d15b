package com.valbenia.addon.dpra;

/**
 * Public entry point to set the package-private {@link OperationsFactory} instance.
 */
public final class OperationsFactoryBridge {

    /**
     * Set the current operation factory
     *
     * @param operationsFactory the factory
     */
    public static void setInstance(OperationsFactory operationsFactory) {
        // Passing null clears the factory, and getInstance then throws until a factory is set
        // again.
        OperationsFactory.setInstance(operationsFactory);
    }

    private OperationsFactoryBridge() {
        // This class cannot be instantiated
    }
}
