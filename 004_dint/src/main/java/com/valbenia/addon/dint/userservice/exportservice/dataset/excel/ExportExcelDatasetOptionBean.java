/*
 * Bean class whose properties describe the fields of the Excel export form:
 * ExportExcelDatasetOptionConfiguration.configOptions passes this class to createBeanDefinition
 * and registers the result under its object key. It carries no logic, and the configuration shown
 * reads entered values from the value context rather than from instances of this class.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import java.util.List;

public class ExportExcelDatasetOptionBean {

	private String fileName;
	private boolean includeColumnHeader;
	private String loadUserTemplate;
	private List<?> multiTables;
	/**
	 * Kept as text here, unlike the char in ExportExcelDatasetOption; the separate input separator
	 * exists because setTemplateOptions writes ";" to it in place of a space, tab or newline,
	 * while the separator field keeps the real character.
	 */
	private String listSeparator;
	private String inputListSeparator;
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel;
	private boolean exportEnumLabel;
	private boolean exportStaticEnum;
	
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

    public String getLoadUserTemplate() {
		return loadUserTemplate;
	}

	public void setLoadUserTemplate(String loadUserTemplate) {
		this.loadUserTemplate = loadUserTemplate;
	}

	/**
	 * The accessors use a raw List although the field is List<?>, so callers get no element type
	 * checking.
	 */
	public List getMultiTables() {
	    return multiTables;
	}

    public void setMultiTables(List multiTables) {
        this.multiTables = multiTables;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public void setListSeparator(String listSeparator) {
        this.listSeparator = listSeparator;
    }

    public String getInputListSeparator() {
        return inputListSeparator;
    }

    public void setInputListSeparator(String inputListSeparator) {
        this.inputListSeparator = inputListSeparator;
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

    public boolean isExportEnumLabel() {
        return exportEnumLabel;
    }

    public void setExportEnumLabel(boolean exportEnumLabel) {
        this.exportEnumLabel = exportEnumLabel;
    }

	public final boolean isExportStaticEnum() {
		return exportStaticEnum;
	}

	public final void setExportStaticEnum(boolean exportStaticEnum) {
		this.exportStaticEnum = exportStaticEnum;
	}

}
