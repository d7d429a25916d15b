/*
 * Public entry point that exposes the provider's protected getReferenceFactory outside the
 * package.
 */
package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceContext;
import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceFactory;

public final class DataHierarchyFactoryProviderBridge {

    /**
     * Constructor
     */
    private DataHierarchyFactoryProviderBridge() {
        super();
    }

    public static DataHierarchyReferenceFactory getReferenceFactory(
            DataHierarchyReferenceContext referenceContext) {
        // Needs MtdhBeanFactoryProviderBridge.init to have run first, because the provider's
        // static factory field starts out null.
        return DataHierarchyFactoryProvider.getReferenceFactory(referenceContext);
    }

}
