/*
 * Presents the inherited result list as a single auto-mapping result. It reads the first entry, or
 * builds a new empty result when the list is null or empty.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.core.resultimp.AutoMappingDataResult;
import com.valbenia.addon.dex.result.ResultList;

/**
 * Process DataResult for auto mapping
 */
public final class AutoMappingProgressInformation extends CommonProgressInformation {

    public AutoMappingDataResult getAutoMappingResult() {
        ResultList dataResults = this.getDataResults();
        if (dataResults == null || dataResults.isEmpty()) {
            return new AutoMappingDataResult();
        } else {
            return (AutoMappingDataResult) dataResults.get(0);
        }
    }

    /**
     * This appends rather than replaces, so after two calls the getter still returns the first
     * result passed in.
     */
    public void setAutoMappingResult(AutoMappingDataResult autoMappingResult) {
        this.setDataResult(autoMappingResult);
    }
}
