/*
 * Collects the import results of one operation in a single list that is created once and never
 * reassigned. Callers read the list directly and add entries one at a time or copied from another
 * list.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.result.ResultList;

import java.util.Iterator;

/**
 * Progress information for operations that can return more than one result
 * 
 */
public class CommonProgressInformation extends DEXProgressInformation {

    private final ResultList dataResults = new ResultList();

    public final ResultList getDataResults() {
        return dataResults;
    }

    /**
     * Despite its name, each call appends, so duplicates are kept and earlier entries are never
     * replaced.
     */
    public final void setDataResult(ImportResultImpl dataResult) {
        this.dataResults.add(dataResult);
    }

    public final void setDataResults(ResultList dataResults) {
        if (dataResults != null) {
            Iterator<Result> iterator = dataResults.getDataResults();
            while (iterator.hasNext()) {
                // Each source entry must be an ImportResultImpl; otherwise the cast throws, and
                // entries copied before it stay in the list.
                ImportResultImpl dataResult = (ImportResultImpl) iterator.next();
                setDataResult(dataResult);
            }
        }
    }
}
