package com.valbenia.addon.dint.service.ebx;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.Session;

/**
 * Settings shared by EBX readers. createSourceTable copies the session, label, computed-value and
 * unsupported-type settings into the source spec.
 */
public interface EBXReaderOption {

    /**
     *
     * @return the ebx session
     */
    Session getSession();

    /**
     * @return array of unsupported data type
     */
    DataType[] getUnsupportedDataTypes();

    /**
     * This will include the computed values
     *
     * @return {@code true} if the computed value should be used
     */
    boolean isComputedValueIncluded();

    /**
     * This will include the primary key labels instead the values
     *
     * @return {@code true} if the labels should be used
     */
    boolean isPrimaryKeyLabelIncluded();

    /**
     * This will include the foreign key labels instead the values
     *
     * @return {@code true} if the labels should be used
     */
    boolean isForeignKeyLabelIncluded();

    /**
     * This will include the enum labels instead the values
     *
     * @return {@code true} if the enum labels should be used
     */
    boolean isEnumLabelIncluded();

    /**
     * @return {@code true} if referenced tables should be exported
     */
    boolean isExportReferencedTables();

    /**
     * @return level number for exporting referenced tables
     */
    int getExportReferencedTablesLevel();

    /**
     * @return {@code true} if referencing tables should be exported
     */
    boolean isExportReferencingTables();

    /**
     * @return level number for exporting referencing tables
     */
    int getExportReferencingTablesLevel();
}
