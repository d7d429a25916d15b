/*
 * Adapts the generic field-mapping validation helper to spreadsheet-to-EBX imports, where the
 * spreadsheet is the source side and EBX the target side. Each of the four overrides routes a
 * source or target check to the inherited spreadsheet-specific or EBX-specific check for that
 * table or field, so callers of the generic source/target methods get the rule that fits the
 * import direction.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

public final class SpreadsheetImportFieldMappingInfoHelper extends FieldMappingInfoHelper<SpreadsheetField, EBXField, SpreadsheetTable, EBXTable> {

    public SpreadsheetImportFieldMappingInfoHelper() throws DataExchangeException {
        super();
    }

    @Override
    public boolean invalidSourceTable(SpreadsheetTable targetTable, DEXTableBean targetTableBean) {
        // Source tables in an import are always spreadsheet tables, so the spreadsheet table check
        // applies here.
        return invalidSpreadsheetTable(targetTable, targetTableBean);
    }

    @Override
    public boolean invalidTargetTable(EBXTable sourceTable, DEXTableBean sourceTableBean) {
        // Target tables in an import are always EBX tables, so the EBX table check applies.
        return invalidEBXTable(sourceTable, sourceTableBean);
    }

    @Override
    public boolean invalidSourceField(SpreadsheetField targetField, DEXFieldBean targetFieldBean) {
        return invalidSpreadsheetField(targetField, targetFieldBean);
    }

    @Override
    public boolean invalidTargetField(EBXField sourceField, DEXFieldBean sourceFieldBean) {
        return invalidEBXField(sourceField, sourceFieldBean);
    }
}
