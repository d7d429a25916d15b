/*
 * Holds two registries for transcodification: one loading cache per adaptation table, and the set
 * of declared field params per table param. Both maps are filled through the add methods and read
 * through the getters, which return null for any key never added.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification;

import com.onwbp.adaptation.AdaptationTable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TransCodificationTableCacheInfo
{
    private final Map<AdaptationTable, TransCodificationTableLoadingCache> transCodificationTableCaches;

    private final Map<TransCodificationTableParam, Set<TransCodificationFieldParam>> transCodificationFieldParams;

    public TransCodificationTableCacheInfo()
    {
        transCodificationTableCaches = new HashMap<>();
        transCodificationFieldParams = new HashMap<>();
    }

    public void addTransCodificationTableCache(
            AdaptationTable adaptationTable,
            TransCodificationTableLoadingCache transCodificationTableIndex)
    {
        // Replaces any cache previously registered for the same table.
        transCodificationTableCaches.put(adaptationTable, transCodificationTableIndex);
    }

    public void addTransCodificationFieldParams(TransCodificationTableParam transCodificationParamKey, Set<TransCodificationFieldParam> transCodificationFieldParam)
    {
        // Stores the given set itself rather than a copy, so later changes to that set show
        // through the getter.
        transCodificationFieldParams.put(transCodificationParamKey,transCodificationFieldParam);
    }

    public Set<TransCodificationFieldParam> getTransCodificationFieldParams(TransCodificationTableParam transCodificationParamKey)
    {
        return transCodificationFieldParams.get(transCodificationParamKey);
    }

    public TransCodificationTableLoadingCache getTransCodificationTableCache(AdaptationTable adaptationTable)
    {
        return transCodificationTableCaches.get(adaptationTable);
    }
}
