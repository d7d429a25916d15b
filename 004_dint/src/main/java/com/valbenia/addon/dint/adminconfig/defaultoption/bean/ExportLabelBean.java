/*
 * Holds four boolean switches for exporting primary-key, foreign-key, enum and static-enum labels,
 * each false until set. ExcelBean holds it as its label settings.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class ExportLabelBean {

    private boolean exportPrimaryKeyLabel;
    private boolean exportForeignKeyLabel;
    private boolean exportEnumLabel;
    /**
     * This flag is the only difference from ExportLabelCSVBean, which has the other three flags
     * and lacks this one.
     */
    private boolean exportStaticEnumLabel;

    
    public boolean isExportPrimaryKeyLabel() {
        return exportPrimaryKeyLabel;
    }

    public void setExportPrimaryKeyLabel(boolean value) {
        this.exportPrimaryKeyLabel = value;
    }

    public boolean isExportForeignKeyLabel() {
        return exportForeignKeyLabel;
    }

    public void setExportForeignKeyLabel(boolean value) {
        this.exportForeignKeyLabel = value;
    }

    public boolean isExportEnumLabel() {
        return exportEnumLabel;
    }

    public void setExportEnumLabel(boolean value) {
        this.exportEnumLabel = value;
    }

    public boolean isExportStaticEnumLabel() {
		return exportStaticEnumLabel;
	}

	public void setExportStaticEnumLabel(boolean exportStaticEnumLabel) {
		this.exportStaticEnumLabel = exportStaticEnumLabel;
	}

}
