/*
 * Holds the state of a CSV import request: the previous action parsed at construction, plus a
 * progress type and import type set later by the caller.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.utils.AddonStringUtils;

import javax.servlet.http.HttpServletRequest;

public final class ImportCSVContextState extends DEXContextState {

    private final PageType prevAction;

    private ProgressType progressType;

    private ImportType importType;

    public ImportCSVContextState(HttpServletRequest httpServletRequest) {
        super(httpServletRequest);
        String prev = httpServletRequest.getParameter("prevAction");
        // An empty "prevAction" parameter falls back to the value of ImportType.CSV before
        // parsing.
        if (AddonStringUtils.isEmpty(prev)) {
            prev = ImportType.CSV.getValue();
        }
        prevAction = PageType.parse(prev);
    }

    public PageType getPrevAction() {
        return prevAction;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * Takes a page, not a ProgressType: a single table simulation page gives SIMULATION, any other
     * page gives IMPORT. A null page throws NullPointerException.
     */
    public void setProgressType(PageType nextPage) {
        this.progressType = nextPage.isImportSingleTableSimulation() ? ProgressType.SIMULATION : ProgressType.IMPORT;
    }

    public ImportType getImportType() {
        return importType;
    }

    public void setImportType(ImportType importType) {
        this.importType = importType;
    }
}
