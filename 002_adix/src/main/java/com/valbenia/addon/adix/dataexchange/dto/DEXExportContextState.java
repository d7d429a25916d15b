package com.valbenia.addon.adix.dataexchange.dto;

import javax.servlet.http.HttpServletRequest;

public abstract class DEXExportContextState extends DEXContextState {

    /**
     * A Boolean rather than a boolean, so null means no choice has been made yet.
     * isComputedValueIncluded returns null until set, and callers that unbox it must handle that.
     */
    private Boolean computedValueIncluded;


    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public DEXExportContextState(final HttpServletRequest request) {
        super(request);
    }

    /**
     * If export computed value.
     *
     * @return true if compute value is exported
     */
    public Boolean isComputedValueIncluded() {
        return computedValueIncluded;
    }

    /**
     * Set if compute value should be exported.
     *
     * @param computedValueIncluded
     *            computed value exported
     */
    public void setComputedValueIncluded(Boolean computedValueIncluded) {
        this.computedValueIncluded = computedValueIncluded;
    }

}
