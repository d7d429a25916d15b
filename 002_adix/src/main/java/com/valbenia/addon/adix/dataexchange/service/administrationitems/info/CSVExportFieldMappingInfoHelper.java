/*
 * Supplies the validity checks for field mapping on CSV export, where EBX tables and fields are
 * the source and CSV ones are the target, by binding the generic helper's four hooks to its
 * inherited checks. Source tables, source fields and target fields each go to the matching EBX or
 * CSV check, while target tables are never rejected.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

/*
Used for CSV Field Mapping on export: EBX source, CSV target.
 */
public final class CSVExportFieldMappingInfoHelper
        extends FieldMappingInfoHelper<EBXField, CSVField, EBXTable, CSVTable> {

    /**
     * The empty body still runs the superclass constructor implicitly, which is the only place the
     * declared DataExchangeException can come from.
     */
    public CSVExportFieldMappingInfoHelper() throws DataExchangeException {}

    @Override
    public boolean invalidSourceTable(final EBXTable sourceTable, final DEXTableBean sourceTableBean) {
        return invalidEBXTable(sourceTable, sourceTableBean);
    }

    @Override
    public boolean invalidTargetTable(final CSVTable targetTable, final DEXTableBean targetTableBean) {
        // A CSV target table is accepted whatever its bean holds.
        return false;
    }

    @Override
    public boolean invalidSourceField(final EBXField sourceField, final DEXFieldBean sourceFieldBean) {
        return invalidEBXField(sourceField, sourceFieldBean);
    }

    @Override
    public boolean invalidTargetField(final CSVField targetField, final DEXFieldBean targetFieldBean) {
        return invalidCSVField(targetField, targetFieldBean);
    }

}
