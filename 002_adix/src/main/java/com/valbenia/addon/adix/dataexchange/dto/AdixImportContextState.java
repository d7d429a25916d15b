/*
 * Holds the state of one import wizard request: the import type taken from the session, the
 * previous and next actions, the CSV flag and the progress information set later by the caller.
 * The constructor reads the session attribute "function" first, because the import type's value is
 * the fallback for any action parameter left empty. getNextAction derives its page type lazily
 * when none was set. setImportType also refreshes the CSV flag and fills in a missing previous
 * action.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class AdixImportContextState extends ContextState {

    private ImportType importType;
    private AbstractProgressInformation pi;
    private String previousActionValue;
    private String nextActionValue;
    private PageType previousAction;
    private PageType nextAction;
    private boolean csv;

    public AdixImportContextState(final HttpServletRequest request) {
        super(request);
        final Session session = getServiceContext().getSession();
        // isInstance is false for a missing attribute or one of another type, so importType stays
        // null and csv stays false.
        if (ImportType.class.isInstance(session.getAttribute("function"))) {
            this.importType = (ImportType)session.getAttribute("function");
            csv = importType.isCSV();
        }
        this.nextActionValue = request.getParameter("nextAction");
        this.previousActionValue = request.getParameter("prevAction");
        // With no "nextAction" parameter, the two simulation pages force UNKNOWN, which also makes
        // nextActionValue non-empty and so blocks the import type fallback below.
        if (AddonStringUtils.isEmpty(nextActionValue)) {
            String action = request.getParameter("action");
            if (PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.toString().equals(action)
                    || PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString().equals(action)) {
                nextAction = PageType.UNKNOWN;
                nextActionValue = PageType.UNKNOWN.toString();
            }
        }
        // Empty action values fall back to the import type's value only when an import type was
        // found; otherwise they stay as read from the request.
        if (getImportType() != null) {
            if (AddonStringUtils.isEmpty(nextActionValue)) {
                this.nextActionValue = importType.getValue();
            }
            if (AddonStringUtils.isEmpty(previousActionValue)) {
                this.previousActionValue = importType.getValue();
            }
        }
        // Only the previous action is parsed here; nextAction stays null unless the simulation
        // branch above set it.
        this.previousAction = PageType.parse(previousActionValue);
    }

    public AbstractProgressInformation getProgressInformation() {
        return pi;
    }

    /**
     * Set the progress information of Import
     * @param progressInformation
     *            the progress information
     */
    public void setProgressInformation(AbstractProgressInformation progressInformation) {
        this.pi = progressInformation;
    }

    public PageType getPreviousAction() {
        return previousAction;
    }

    public void setPreviousAction(PageType previousAction) {
        this.previousAction = previousAction;
    }

    public ImportType getImportType() {
        return importType;
    }

    /**
     * The argument is dereferenced at once, so it must not be null. previousAction is only filled
     * in when it is still null, so an action already set is kept.
     */
    public void setImportType(ImportType importType) {
        this.importType = importType;
        csv = this.importType.isCSV();
        if (previousAction == null) {
            previousAction = PageType.parse(getImportType().getValue());
        }
    }

    public boolean isCSV() {
        return csv;
    }

    /**
     * Overrides the flag derived from the import type; a later setImportType call resets it to
     * importType.isCSV().
     */
    public void setCSV(boolean isCSV) {
        this.csv = isCSV;
    }

    /**
     * When no next action was set, it is derived on each call: UNKNOWN with no import type,
     * otherwise the import type's value parsed as a PageType.
     */
    public PageType getNextAction() {
        if(nextAction==null){
            return importType == null ? PageType.UNKNOWN : PageType.parse(importType.getValue());
        }
        return nextAction;
    }

    public void setNextAction(PageType nextAction) {
        this.nextAction = nextAction;
    }

    public final String getPreviousActionValue() {
        return previousActionValue;
    }

    public final String getNextActionValue() {
        return nextActionValue;
    }
}
