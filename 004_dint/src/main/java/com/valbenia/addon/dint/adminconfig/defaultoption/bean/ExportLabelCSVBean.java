/*
 * Holds three boolean switches for exporting primary-key, foreign-key and enum labels, each false
 * until set. CSVBean and SQLBean both use it for their label settings.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class ExportLabelCSVBean {

    private boolean exportPrimaryKeyLabel;
    private boolean exportForeignKeyLabel;
    private boolean exportEnumLabel;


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

}
