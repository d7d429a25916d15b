/*
 * Chooses the content holder for a table index: a SimpleProtectedContent when TeseSearchUtil
 * reports that the queries need a full table scan, otherwise a plain
 * TokenizedTableIndexProtectedContent.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;

import java.util.Collection;

public final class TokenizedTableIndexProtectedContentFactory {
    
    public static TokenizedTableIndexProtectedContent buildContent(Collection<TeseQuery> queries) {
   
        if (TeseSearchUtil.getInstance().isFullTableScanRequired(queries)) {
            return new SimpleProtectedContent();
        }
    
        return new TokenizedTableIndexProtectedContent();
    }

}
