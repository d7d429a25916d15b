package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

/**
 * The Class SpreadsheetExportFieldMappingInfoHelper
 */
public final class SpreadsheetExportFieldMappingInfoHelper extends FieldMappingInfoHelper<EBXField, SpreadsheetField, EBXTable, SpreadsheetTable> {
    /**
     * @throws DataExchangeException
     */
    public SpreadsheetExportFieldMappingInfoHelper() throws DataExchangeException {
    }

    /**
     * Invalid source table.
     *
     * @param sourceTable
     * @param sourceTableBean
     *
     * @return true, if invalid
     */
    @Override
    public boolean invalidSourceTable(EBXTable sourceTable, DEXTableBean sourceTableBean) {
        // Export maps from an EBX table as source, so the source side is matched by the table
        // node's schema path.
        return this.invalidEBXTable(sourceTable, sourceTableBean);
    }

    /**
     * Invalid target table.
     *
     * @param targetTable
     * @param targetTableBean
     *
     * @return true, if invalid
     */
    @Override
    public boolean invalidTargetTable(SpreadsheetTable targetTable, DEXTableBean targetTableBean) {
        // The target is a spreadsheet sheet, which is matched by sheet name and sheet index.
        return this.invalidSpreadsheetTable(targetTable, targetTableBean);
    }

    /**
     * Invalid source field.
     *
     * @param sourceField
     * @param sourceFieldBean
     *
     * @return true, if invalid
     */
    @Override
    public boolean invalidSourceField(EBXField sourceField, DEXFieldBean sourceFieldBean) {
        // The source field is matched by its path in the dataset. No-source fields are always
        // valid.
        return this.invalidEBXField(sourceField, sourceFieldBean);
    }

    /**
     * Invalid target field.
     *
     * @param targetField
     * @param targetFieldBean
     *
     * @return true, if invalid
     */
    @Override
    public boolean invalidTargetField(SpreadsheetField targetField, DEXFieldBean targetFieldBean) {
        // The target column is matched by name and index. No-source fields are always valid.
        return this.invalidSpreadsheetField(targetField, targetFieldBean);
    }
}
