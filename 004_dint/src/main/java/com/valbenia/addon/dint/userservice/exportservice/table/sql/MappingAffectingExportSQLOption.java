/*
 * Holds the export settings that matter to a mapping, which are data source, target schema and
 * table, computed-value inclusion and three label flags, and compares two instances of them. The
 * static isChange runs one check per setting group in a fixed order and returns true at the first
 * difference. Each specific check can also be called alone when a caller cares about only one
 * group. Instances are mutable beans filled through setters, so unset strings are null and unset
 * flags are false.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import java.util.Objects;

public final class MappingAffectingExportSQLOption {
    private String dataSource;
    private String targetTableSchema;
    private String targetTableName;
    private boolean includeComputedValue;
    private boolean exportPrimaryKeyLabel;
    private boolean exportForeignKeyLabel;
    private boolean exportEnumKeyLabel;

    /**
     * Returns the OR of the six checks and stops at the first difference: if the data sources
     * differ, no later field is read. Both arguments must be non-null, because every check reads
     * their fields directly. For example, options equal except for exportEnumKeyLabel pass four
     * checks and return true at the fifth.
     */
    public static boolean isChange(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        if (isChangeDatasource(option1, option2)) {
            return true;
        }
        if (isChangeSchemaOrTable(option1, option2)) {
            return true;
        }
        if (isChangeExportPrimaryKeyLabel(option1, option2)) {
            return true;
        }
        if (isChangeExportForeignKeyLabel(option1, option2)) {
            return true;
        }
        if (isChangeExportEnumKeyLabel(option1, option2)) {
            return true;
        }
        return isChangeIncludeComputedValue(option1, option2);
    }

    /**
     * Objects.equals counts two null data sources as equal and null against a set value as a
     * change.
     */
    public static boolean isChangeDatasource(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        if (!Objects.equals(option1.dataSource, option2.dataSource)) {
            return true;
        }
        return false;
    }

    /**
     * The schema is compared first; for example, schemas "A"/"A" with tables "T1"/"T2" fall
     * through to the table comparison and return true. Each comparison treats two nulls as equal.
     */
    public static boolean isChangeSchemaOrTable(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        if (!Objects.equals(option1.targetTableSchema, option2.targetTableSchema)) {
            return true;
        }
        return !Objects.equals(option1.targetTableName, option2.targetTableName);
    }

    public static boolean isChangeExportPrimaryKeyLabel(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        return option1.exportPrimaryKeyLabel != option2.exportPrimaryKeyLabel;
    }

    public static boolean isChangeExportForeignKeyLabel(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        return option1.exportForeignKeyLabel != option2.exportForeignKeyLabel;
    }
    public static boolean isChangeExportEnumKeyLabel(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        return option1.exportEnumKeyLabel != option2.exportEnumKeyLabel;
    }

    /**
     * This is the last check isChange makes, so its result alone decides isChange once every other
     * setting matches.
     */
    public static boolean isChangeIncludeComputedValue(MappingAffectingExportSQLOption option1, MappingAffectingExportSQLOption option2) {
        return option1.includeComputedValue != option2.includeComputedValue;
    }

    public boolean isIncludeComputedValue() {
        return includeComputedValue;
    }

    public void setIncludeComputedValue(boolean includeComputedValue) {
        this.includeComputedValue = includeComputedValue;
    }

    public final String getDataSource() {
        return dataSource;
    }

    public final void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public final String getTargetTableSchema() {
        return targetTableSchema;
    }

    public final void setTargetTableSchema(String targetTableSchema) {
        this.targetTableSchema = targetTableSchema;
    }

    public final String getTargetTableName() {
        return targetTableName;
    }

    public final void setTargetTableName(String targetTableName) {
        this.targetTableName = targetTableName;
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
}
