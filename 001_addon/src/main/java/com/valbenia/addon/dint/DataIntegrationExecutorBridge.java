/*
 * Gives code outside the package access to the package-private DataIntegrationExecutor.init so it
 * can install the executor; the class cannot be instantiated.
 */
package com.valbenia.addon.dint;

public final class DataIntegrationExecutorBridge {
    public static void initDataIntegrationExecutor(DataIntegrationExecutor instance) {
        DataIntegrationExecutor.init(instance);
    }

    private DataIntegrationExecutorBridge() {
    }
}
