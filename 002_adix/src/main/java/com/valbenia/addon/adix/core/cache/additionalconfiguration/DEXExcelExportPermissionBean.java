/*
 * Holds the access levels for the Excel export configuration and mapping screens as two strings.
 * Both are either set to the read-write value of GlobalPermissionEnum or copied from a global
 * permission record, and either one can be overridden afterwards through its setter.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXExcelExportPermissionBean {
    private String configurationScreenPermission;
    private String mappingScreenPermission;

    /**
     * Grants read-write on both screens without reading any record.
     */
    public DEXExcelExportPermissionBean() {
        this.configurationScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
        this.mappingScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
    }

    /**
     * Copies both values from the Excel export paths with no fallback to the read-write default. A
     * null record throws NullPointerException on the first getString.
     */
    public DEXExcelExportPermissionBean(Adaptation record) {
        this.configurationScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ExportExcel_ConfigurationAccess);
        this.mappingScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ExportExcel_MappingAccess);
    }

    public String getConfigurationScreenPermission() {
        return configurationScreenPermission;
    }

    public void setConfigurationScreenPermission(String configurationScreenPermission) {
        this.configurationScreenPermission = configurationScreenPermission;
    }

    public String getMappingScreenPermission() {
        return mappingScreenPermission;
    }

    public void setMappingScreenPermission(String mappingScreenPermission) {
        this.mappingScreenPermission = mappingScreenPermission;
    }
}
