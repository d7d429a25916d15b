/*
 * Public hook that installs the factory and operations pair into DataHierarchyFactoryProvider,
 * whose init is protected.
 */
package com.valbenia.addon.mtdh;

public final class MtdhBeanFactoryProviderBridge {

    public static void init(DataHierarchyFactory factory, DataHierarchyOperations fonctionalities) {
        // Initialize concrete factory provider
        DataHierarchyFactoryProvider.init(factory, fonctionalities);
    }

}
