/*
 * Public door to HmfhFactory's protected one-time setup; a second call throws
 * IllegalStateException.
 */
package com.valbenia.addon.hmfh;

public final class HmfhFactoryBridge
{
    public static synchronized void init(HmfhImport importImpl, HmfhExport exportImpl)
    {
        HmfhFactory.init(importImpl, exportImpl);
    }
}
