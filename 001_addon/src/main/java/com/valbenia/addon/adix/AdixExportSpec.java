/*
 * Mutable description of an export, passed to AdixExport.execute: its type, data access spec,
 * export and import preference strings, and base URL.
 */
package com.valbenia.addon.adix;

public final class AdixExportSpec {

    /**
     * Defaults are type UNKNOWN, no data access spec, and empty strings for both preferences and
     * the base URL, so only dataAccessSpec starts null.
     */
    private ExportType exportType = ExportType.UNKNOWN;
    private ExportDataAccessSpec dataAccessSpec = null;
    private String exportPreference;
    private String importPreference;
    private String baseURL = "";

    public AdixExportSpec() {

        super();
        this.exportPreference = "";
        this.importPreference = "";
    }

    public ExportDataAccessSpec getDataAccessSpec() {

        return dataAccessSpec;
    }

    /**
     * The setters do no checks, so null or UNKNOWN values are stored as given.
     */
    public void setDataAccessSpec(ExportDataAccessSpec dataAccessSpec) {

        this.dataAccessSpec = dataAccessSpec;
    }

    public String getExportPreference() {
        return exportPreference;
    }

    public void setExportPreference(String exportPreference) {
        this.exportPreference = exportPreference;
    }

    public String getImportPreference() {
        return importPreference;
    }

    public void setImportPreference(String importPreference) {
        this.importPreference = importPreference;
    }

    public ExportType getExportType() {

        return exportType;
    }

    public void setExportType(ExportType exportType) {

        this.exportType = exportType;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }
}
