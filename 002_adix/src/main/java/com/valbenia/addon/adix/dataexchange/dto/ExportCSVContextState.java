/*
 * Holds the state of a CSV export request: the request URL captured at construction, plus a
 * progress cache key that the caller sets later.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;

import javax.servlet.http.HttpServletRequest;

public final class ExportCSVContextState extends DEXContextState {

    private final String requestURL;
    private ProgressInformationCache.Key currentKey;

    public ExportCSVContextState(final HttpServletRequest request) {
        super(request);
        // Taken once from the request, so it keeps the URL of the request that built this state.
        this.requestURL = request.getRequestURL().toString();
    }

    public ProgressInformationCache.Key getCurrentKey() {
        return currentKey;
    }

    public void setCurrentKey(ProgressInformationCache.Key currentKey) {
        this.currentKey = currentKey;
    }

    public String getRequestURL() {
        return requestURL;
    }
}
