/*
 * Holds the state of an Excel export request: the request URL captured at construction, a back
 * page and a progress cache key, both set later by the caller.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;

import javax.servlet.http.HttpServletRequest;

public final class ExportExcelContextState extends DEXContextState {

    private final String requestURL;
    /**
     * Set by the caller; it is never derived from the request here, so it stays null until
     * setBackPage is called.
     */
    private PageType backPage;
    private ProgressInformationCache.Key currentKey;

    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public ExportExcelContextState(final HttpServletRequest request) {
        super(request);
        this.requestURL = request.getRequestURL().toString();
    }

    public PageType getBackPage() {
        return backPage;
    }

    public void setBackPage(PageType backPage) {
        this.backPage = backPage;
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
