/*
 * Public entry point to the protected AdixFactory.init; the same once-only rule applies.
 */
package com.valbenia.addon.adix;

public final class AdixFactoryBridge {

    public static synchronized void init(AdixImport importImpl, AdixExport exportImpl) {

        AdixFactory.init(importImpl, exportImpl);
    }
}
