/*
 * Holds the state of an XML export request: target application and version, table path, output
 * options, the previous page and a global permission. Only the constructor's request parsing in
 * DEXContextState happens at construction; every field here is null until the caller sets it.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;

import javax.servlet.http.HttpServletRequest;

public final class ExportXMLContextState extends DEXExportContextState {

    private String targetApplicationUUID;
    private String targetVersion;
    private String tablePath;
    /**
     * The output options are boxed Booleans, so each one can also be null while it has not been
     * set.
     */
    private Boolean isDefaultXML;
    private Boolean isDEXHeaderIncluded;
    private Boolean isXMLIndented;
    private Boolean isOmitXMLComment;
    /**
     * A DEXPageAction, unlike the PageType current page that DEXContextState parses from the
     * request.
     */
    private DEXPageAction previousPage;
    /**
     * Stored as given and never checked here; null until setGlobalPermissionEnum is called.
     */
    private GlobalPermissionEnum globalPermissionEnum;

    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public ExportXMLContextState(final HttpServletRequest request) {
        super(request);
    }

    public String getTargetApplicationUUID() {
        return targetApplicationUUID;
    }

    public void setTargetApplicationUUID(String targetApplicationUUID) {
        this.targetApplicationUUID = targetApplicationUUID;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getTablePath() {
        return tablePath;
    }

    public void setTablePath(String tablePath) {
        this.tablePath = tablePath;
    }

    /**
     * Returns null when the value was never set, so unboxing the result into a boolean would throw
     * NullPointerException.
     */
    public Boolean getIsDefaultXML() {
        return isDefaultXML;
    }

    public void setIsDefaultXML(Boolean isDefaultXML) {
        this.isDefaultXML = isDefaultXML;
    }

    public Boolean getIsDEXHeaderIncluded() {
        return isDEXHeaderIncluded;
    }

    public void setIsDEXHeaderIncluded(Boolean isDEXHeaderIncluded) {
        this.isDEXHeaderIncluded = isDEXHeaderIncluded;
    }

    public Boolean getIsXMLIndented() {
        return isXMLIndented;
    }

    public void setIsXMLIndented(Boolean isXMLIndented) {
        this.isXMLIndented = isXMLIndented;
    }

    public Boolean getIsOmitXMLComment() {
        return isOmitXMLComment;
    }

    public void setIsOmitXMLComment(Boolean isOmitXMLComment) {
        this.isOmitXMLComment = isOmitXMLComment;
    }

    public DEXPageAction getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(DEXPageAction previousPage) {
        this.previousPage = previousPage;
    }

    public GlobalPermissionEnum getGlobalPermissionEnum() {
        return globalPermissionEnum;
    }

    public void setGlobalPermissionEnum(GlobalPermissionEnum globalPermissionEnum) {
        this.globalPermissionEnum = globalPermissionEnum;
    }
}
