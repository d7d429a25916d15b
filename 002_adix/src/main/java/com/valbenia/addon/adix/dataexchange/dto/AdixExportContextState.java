package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-request state of an export wizard step. Request values are read once in the constructor; the
 * other fields are filled in by setters as the flow goes on.
 */
public final class AdixExportContextState extends ContextState {

    private final String requestURL;
    private final String exportPage;
    private final boolean backLink;
    private ExportType exportType;
    private PageType nextPageType;
    private PageType currentPageType;

    /**
     * Starts as an empty list. The setter replaces the list itself rather than copying into it, so
     * callers share the list they pass in.
     */
    private List<String> invalidTargetFields = new ArrayList<>();

    private ProgressInformationCache.Key key;
    private AdixProgressInformation pi;
    private boolean managePreferenceDisplayed;

    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public AdixExportContextState(final HttpServletRequest request) {
        super(request);
        this.requestURL = request.getRequestURL().toString();
        this.exportPage = request.getParameter("exportPage");
        // Only a parameter equal to AdixConstants.TRUE gives true; a missing or different value
        // gives false.
        this.backLink = AdixConstants.TRUE.equals(request.getParameter("backLink"));
        this.managePreferenceDisplayed = false;
        Session session = getServiceContext().getSession();
        // isInstance is false for a missing attribute or one of another type, so exportType then
        // stays null until setExportType is called.
        if (ExportType.class.isInstance(session.getAttribute("function"))) {
            this.exportType = (ExportType)session.getAttribute("function");
        }
    }

    /**
     * Retrieves the request URL.
     *
     * @return the request URL
     */
    public String getRequestURL() {
        return requestURL;
    }

    /**
     * Retrieves the export page.
     *
     * @return the export page
     */
    public String getExportPage() {
        return exportPage;
    }

    /**
     * Indicates if the export page is the back link.
     *
     * @return true when the export page is the back link
     */
    public boolean isBackLink() {
        return backLink;
    }

    /**
     * Set the progress information
     * @param progressInformation
     *            the progress information
     * @see AdixProgressInformation
     */
    public void setProgressInformation(AdixProgressInformation progressInformation) {
        this.pi = progressInformation;
    }

    /**
     * Set the key in ProgressInformationCache
     * @param key
     *            the key of a record in ProgressInformationCache
     * @see ProgressInformationCache.Key
     */
    public void setKey(ProgressInformationCache.Key key) {
        this.key = key;
    }

    /**
     * Get the progress information of the Export
     * @return
     *      the progress information
     * @see AdixProgressInformation
     */
    public AdixProgressInformation getProgressInformation() {
        // A progress object set directly wins. Otherwise it is looked up in the shared cache by
        // key, which can give null when no key was set or no entry exists.
        if (pi == null) {
            return (AdixProgressInformation) ProgressInformationCache.getInstance().get(key);
        }
        return pi;
    }

    /**
     * Remove the progress information
     * @see AdixProgressInformation
     */
    public void removeProgressInformation() {
        // Only the cache entry is removed. A progress object set through setProgressInformation is
        // still returned by getProgressInformation.
        ProgressInformationCache.getInstance().remove(key);
    }

    public List<String> getInvalidTargetFields() {
        return invalidTargetFields;
    }

    public void setInvalidTargetFields(List<String> invalidTargetFields) {
        this.invalidTargetFields = invalidTargetFields;
    }

    /**
     * Retrieves the next page type.
     *
     * @return the next page type
     */
    public PageType getNextPageType() {
        return nextPageType;
    }

    /**
     * Set the next page type.
     *
     * @param nextPageType
     *            the next page type
     */
    public void setNextPageType(final PageType nextPageType) {
        this.nextPageType = nextPageType;
    }

    /**
     * Retrieves the current page type.
     *
     * @return the current page type
     */
    public PageType getCurrentPageType() {
        return currentPageType;
    }

    /**
     * Set the current page type.
     *
     * @param currentPageType
     *            the current page type
     */
    public void setCurrentPageType(final PageType currentPageType) {
        this.currentPageType = currentPageType;
    }

    public void setExportType(ExportType exportType) {
        this.exportType = exportType;
    }

    public ExportType getExportType() {
        return this.exportType;
    }

    public boolean isManagePreferenceDisplayed() {
        return managePreferenceDisplayed;
    }

    public void setManagePreferenceDisplayed(boolean managePreferenceDisplayed) {
        this.managePreferenceDisplayed = managePreferenceDisplayed;
    }
}
