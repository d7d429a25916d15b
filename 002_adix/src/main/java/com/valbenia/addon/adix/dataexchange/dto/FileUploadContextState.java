/*
 * Holds the state of a file upload request: the uploaded FileItem, the previous and next pages,
 * the application type, whether a generation service is used, and the import options (mode,
 * header, forced import, empty or null handling, scopes and profile). Nothing here is read from
 * the request; every value is set by the caller after construction and stays null or false until
 * then.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.service.Profile;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public final class FileUploadContextState extends DEXContextState {

    /**
     * This ProgressType is the one from the ui.ajax package, not the one from common.ajax that
     * ImportCSVContextState uses.
     */
    private ProgressType progressType;
    private FileItem fileItem;
    private DEXPageAction previousPage;
    private DEXPageAction nextPage;

    private ApplicationType appType;

    private boolean isGenerationService;

    private DataExchangeImportMode importMode;
    /**
     * The import options are boxed Booleans, so each one is null until set, and unboxing an unset
     * value throws NullPointerException.
     */
    private Boolean isDEXHeaderIncluded;
    private Boolean isImportForced;
    private Boolean isIgnoreEmptyOrNullValue;
    private Boolean isCheckEmptyOrNullPrimaryKeys;
    private Set<ImportScope> importScopes;
    private Profile profile;

    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public FileUploadContextState(final HttpServletRequest request) {
        super(request);
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public DEXPageAction getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(DEXPageAction previousPage) {
        this.previousPage = previousPage;
    }

    public DEXPageAction getNextPage() {
        return nextPage;
    }

    public void setNextPage(DEXPageAction nextPage) {
        this.nextPage = nextPage;
    }

    public ApplicationType getAppType() {
        return appType;
    }

    public void setAppType(ApplicationType appType) {
        this.appType = appType;
    }

    public boolean isGenerationService() {
        return isGenerationService;
    }

    public void setGenerationService(boolean isGenerationService) {
        this.isGenerationService = isGenerationService;
    }

    public DataExchangeImportMode getImportMode() {
        return importMode;
    }

    public void setImportMode(DataExchangeImportMode importMode) {
        this.importMode = importMode;
    }

    public Boolean getDEXHeaderIncluded() {
        return isDEXHeaderIncluded;
    }

    public void setDEXHeaderIncluded(Boolean DEXHeaderIncluded) {
        isDEXHeaderIncluded = DEXHeaderIncluded;
    }

    public Boolean getImportForced() {
        return isImportForced;
    }

    public void setImportForced(Boolean importForced) {
        isImportForced = importForced;
    }

    /**
     * Reads isIgnoreEmptyOrNullValue; the accessor names differ from the field names, so match
     * them by the assignment in the setter.
     */
    public Boolean getEmptyOrNullValueIgnored() {
        return isIgnoreEmptyOrNullValue;
    }

    public void setEmptyOrNullValueIgnored(Boolean ignoreEmptyOrNullValue) {
        isIgnoreEmptyOrNullValue = ignoreEmptyOrNullValue;
    }

    /**
     * Reads isCheckEmptyOrNullPrimaryKeys, despite the different accessor name.
     */
    public Boolean getEmptyOrNullPrimaryKeysChecked() {
        return isCheckEmptyOrNullPrimaryKeys;
    }

    public void setEmptyOrNullPrimaryKeysChecked(Boolean checkEmptyOrNullPrimaryKeys) {
        isCheckEmptyOrNullPrimaryKeys = checkEmptyOrNullPrimaryKeys;
    }

    public Set<ImportScope> getImportScopes() {
        return importScopes;
    }

    /**
     * Keeps the caller's set itself instead of a copy, so later changes to that set show through
     * this getter.
     */
    public void setImportScopes(Set<ImportScope> importScopes) {
        this.importScopes = importScopes;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
