/*
 * Holds the state of a SQL export request: the fields the user selected, whether the user came
 * back from column mapping, and the import mode, data source, table or view label and mapping
 * class. Apart from the selected field list, every value is null or false until the caller sets
 * it.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ExportSQLContextState extends DEXExportContextState {

    /**
     * Created empty in the constructor and never replaced, so getSelectedFields never returns
     * null.
     */
    private final List<String> selectedFields;
    private boolean isBackFromMappingColumn;

    private String importMode;

    private String sqlDataSourceName;
    private String sqlTableOrViewLabel;
    private String mappingJavaClass;


    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public ExportSQLContextState(final HttpServletRequest request) {
        super(request);
        this.selectedFields = new ArrayList<>();
    }

    /**
     * Returns the live list, so a caller's changes alter this state directly.
     */
    public List<String> getSelectedFields() {
        return selectedFields;
    }

    /**
     * Appends instead of replacing: a call with ["a"] followed by one with ["b"] leaves [a, b]. A
     * null or empty array leaves the list unchanged.
     */
    public void setSelectedFields(String[] selectedFields) {
        if (selectedFields == null || selectedFields.length == 0) {
            return;
        }
        this.selectedFields.addAll(Arrays.asList(selectedFields));
    }

    public boolean isBackFromMappingColumn() {
        return isBackFromMappingColumn;
    }

    public void setBackFromMappingColumn(boolean isBackFromMappingColumn) {
        this.isBackFromMappingColumn = isBackFromMappingColumn;
    }

    public String getImportMode() {
        return importMode;
    }

    public void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public String getSqlTableOrViewLabel() {
        return sqlTableOrViewLabel;
    }

    public void setSqlTableOrViewLabel(String sqlTableOrViewLabel) {
        this.sqlTableOrViewLabel = sqlTableOrViewLabel;
    }

    public String getMappingJavaClass() {
        return mappingJavaClass;
    }

    public void setMappingJavaClass(String mappingJavaClass) {
        this.mappingJavaClass = mappingJavaClass;
    }

    public String getSqlDataSourceName() {
        return sqlDataSourceName;
    }

    public void setSqlDataSourceName(String sqlDataSourceName) {
        this.sqlDataSourceName = sqlDataSourceName;
    }

}
