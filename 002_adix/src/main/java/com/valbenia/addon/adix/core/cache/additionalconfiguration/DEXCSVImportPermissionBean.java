/*
 * Holds the CSV import permissions: two screen access levels kept as strings and five boolean
 * flags, one for the simulation screen and one for each of four import modes. The bean is built
 * either with every permission granted or by copying each value from its own DataExchangePaths
 * path under the CSV import group of a global permission record. Afterwards, setters can override
 * single values.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXCSVImportPermissionBean {
    /**
     * The two screen access levels are strings. The default is the string value of
     * GlobalPermissionEnum.READ_WRITE_PERMISSION, and from a record they are whatever string is
     * stored there.
     */
    private String configurationScreenPermission;
    private String mappingScreenPermission;
    private boolean simulationScreenPermission;
    /**
     * Each of the four mode flags comes from its own path: UpdateOrInsert, UpdateOnly, InsertOnly
     * and ReplaceAll. Nothing links them, so any combination is possible, from all four true to
     * none.
     */
    private boolean updateOrInsertModePermission;
    private boolean updateOnlyModePermission;
    private boolean insertOnlyModePermission;
    private boolean replaceAllContentModePermission;

    /**
     * Grants everything: read-write on both screens, and true for simulation and for every import
     * mode.
     */
    public DEXCSVImportPermissionBean() {
        this.configurationScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
        this.mappingScreenPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION.getValue();
        this.simulationScreenPermission = true;
        this.updateOrInsertModePermission = true;
        this.updateOnlyModePermission = true;
        this.insertOnlyModePermission = true;
        this.replaceAllContentModePermission = true;
    }

    /**
     * Reads all seven values from the record with no fallback to the granting defaults. A null
     * record throws NullPointerException on the first getString.
     */
    public DEXCSVImportPermissionBean(Adaptation record) {
        this.configurationScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ConfigurationAccess);
        this.mappingScreenPermission = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_MappingAccess);
        this.simulationScreenPermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_SimulationAllowed);
        this.updateOrInsertModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_UpdateOrInsert);
        this.updateOnlyModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_UpdateOnly);
        this.insertOnlyModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_InsertOnly);
        this.replaceAllContentModePermission = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_ReplaceAll);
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

    /**
     * The boolean getters here use the get prefix, unlike the is prefix used in the CSV option
     * value bean.
     */
    public boolean getSimulationScreenPermission() {
        return simulationScreenPermission;
    }

    public void setSimulationScreenPermission(boolean simulationScreenPermission) {
        this.simulationScreenPermission = simulationScreenPermission;
    }

    public boolean getUpdateOrInsertModePermission() {
        return updateOrInsertModePermission;
    }

    public void setUpdateOrInsertModePermission(boolean updateOrInsertModePermission) {
        this.updateOrInsertModePermission = updateOrInsertModePermission;
    }

    public boolean getUpdateOnlyModePermission() {
        return updateOnlyModePermission;
    }

    public void setUpdateOnlyModePermission(boolean updateOnlyModePermission) {
        this.updateOnlyModePermission = updateOnlyModePermission;
    }

    public boolean getInsertOnlyModePermission() {
        return insertOnlyModePermission;
    }

    public void setInsertOnlyModePermission(boolean insertOnlyModePermission) {
        this.insertOnlyModePermission = insertOnlyModePermission;
    }

    public boolean getReplaceAllContentModePermission() {
        return replaceAllContentModePermission;
    }

    public void setReplaceAllContentModePermission(boolean replaceAllContentModePermission) {
        this.replaceAllContentModePermission = replaceAllContentModePermission;
    }
}
