/*
 * Holds the default settings for Excel import and export as a mutable bean. It has import mode,
 * header and list-separator options, nested label, related-data and table-start beans, and flags
 * for header case, empty values, primary keys, table failures and invalid-data downloads. It has
 * no field-separator, encoding or date-format options. New instances have all flags false and all
 * strings and nested beans null. No accessor is final, so subclasses may override any of them.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class ExcelBean  {

    private String importMode;

  
    private boolean includeColumnHeaders;

    private String listSeparator;

    /**
     * Uses the four-flag ExportLabelBean, which adds the static-enum label flag missing from
     * ExportLabelCSVBean.
     */
    private ExportLabelBean exportLabel;

    private ExportRelatedDataBean exportRelatedData;
    /**
     * A nested bean that stays null until setDataTableStartsAt is called, so reads through it need
     * that setter called first.
     */
    private DataTableStartsAtBean dataTableStartsAt;
    private boolean caseSensitiveCompareHeader;
    private boolean ignoreTheEmptyOrNullValues;
    private boolean checkEmptyOrNullPrimaryKey;
    private boolean ignoreTableFailure;
    private boolean downloadFileOfInvalidData;

    public String getImportMode() {
        return importMode;
    }


    public void setImportMode(String value) {
        this.importMode = value;
    }

    public boolean isIncludeColumnHeaders() {
        return includeColumnHeaders;
    }


    public void setIncludeColumnHeaders(boolean value) {
        this.includeColumnHeaders = value;
    }


    public String getListSeparator() {
        return listSeparator;
    }


    public void setListSeparator(String value) {
        this.listSeparator = value;
    }


    public ExportLabelBean getExportLabel() {
        return exportLabel;
    }


    public void setExportLabel(ExportLabelBean value) {
        this.exportLabel = value;
    }


    public ExportRelatedDataBean getExportRelatedData() {
        return exportRelatedData;
    }


    public void setExportRelatedData(ExportRelatedDataBean value) {
        this.exportRelatedData = value;
    }


    public DataTableStartsAtBean getDataTableStartsAt() {
        return dataTableStartsAt;
    }


    public void setDataTableStartsAt(DataTableStartsAtBean value) {
        this.dataTableStartsAt = value;
    }

    public boolean isCaseSensitiveCompareHeader() {
		return caseSensitiveCompareHeader;
	}


	public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
		this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
	}

    public boolean isIgnoreTheEmptyOrNullValues() {
		return ignoreTheEmptyOrNullValues;
	}


	public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}


	public boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}


	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}


	public boolean isIgnoreTableFailure() {
		return ignoreTableFailure;
	}


	public void setIgnoreTableFailure(boolean ignoreTableFailure) {
		this.ignoreTableFailure = ignoreTableFailure;
	}


	public boolean isDownloadFileOfInvalidData() {
		return downloadFileOfInvalidData;
	}


	public void setDownloadFileOfInvalidData(boolean downloadFileOfInvalidData) {
		this.downloadFileOfInvalidData = downloadFileOfInvalidData;
	}

}
