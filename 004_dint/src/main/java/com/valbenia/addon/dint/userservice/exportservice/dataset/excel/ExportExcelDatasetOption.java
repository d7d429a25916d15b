/*
 * Holds the settings of one Excel export of a dataset: file name, header flag, list separator,
 * which label kinds to export, the tables to export, a saved user template id and per-table
 * requests. ExportExcelDatasetOptionConfiguration.getOption fills it from the service form, and
 * setTemplateOptions copies it back into the form. Until a setter runs, each scalar field keeps
 * its Java default (null, false or the zero char).
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.userservice.dataset_common.ITemplateOption;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExportExcelDatasetOption implements ITemplateOption {

    private String fileName;
    private boolean includeColumnHeader;
    /**
     * Only one character is stored; getOption keeps just the first character of the separator text
     * from the form, so "||" becomes '|'.
     */
    private char listSeparator;
    private boolean exportPrimaryKeyLabel;
    private boolean exportForeignKeyLabel;
    private boolean exportEnumKeyLabel;
    /**
     * Final and only ever appended to: addTables adds at the end and nothing here removes entries,
     * so repeated calls or repeated paths give duplicates; getTables hands out this same mutable
     * list.
     */
    private final List<AdaptationTable> tables = new LinkedList<>();
    private String userTemplateUuid;
    private boolean exportStaticEnum;
    /**
     * Keyed by table path text; setRequest replaces any earlier request for the same path, and
     * getRequest returns null for a path never set.
     */
    private Map<String, Request> requestMap = new HashMap<>();


    @Override
	public String getUserTemplateUuid() {  return userTemplateUuid; }

	public void setUserTemplateUuid(String userTemplateUuid) { this.userTemplateUuid = userTemplateUuid; }

    public List<AdaptationTable> getTables() {
        return tables;
    }

    public void addTables(List<AdaptationTable> tables) {
        this.tables.addAll(tables);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isIncludeColumnHeader() {
        return includeColumnHeader;
    }

    public void setIncludeColumnHeader(boolean includeColumnHeader) {
        this.includeColumnHeader = includeColumnHeader;
    }

    public char getListSeparator() {
        return listSeparator;
    }

    public void setListSeparator(char listSeparator) {
        this.listSeparator = listSeparator;
    }

    public boolean isExportPrimaryKeyLabel() {
        return exportPrimaryKeyLabel;
    }

    public void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
        this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
    }

    public boolean isExportForeignKeyLabel() {
        return exportForeignKeyLabel;
    }

    public void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
        this.exportForeignKeyLabel = exportForeignKeyLabel;
    }

    public boolean isExportEnumKeyLabel() {
        return exportEnumKeyLabel;
    }

    public void setExportEnumKeyLabel(boolean exportEnumKeyLabel) {
        this.exportEnumKeyLabel = exportEnumKeyLabel;
    }

	public final boolean isExportStaticEnum() {
		return exportStaticEnum;
	}

	public final void setExportStaticEnum(boolean exportStaticEnum) {
		this.exportStaticEnum = exportStaticEnum;
	}
	
	public void setRequest(String tablePath, Request request) {
		requestMap.put(tablePath, request);
	}
	
	public Request getRequest(String tablePath) {
		return requestMap.get(tablePath);
	}
}
