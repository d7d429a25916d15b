/*
 * Supplies the validity checks for field mapping on CSV import, the mirror of the export helper:
 * CSV tables and fields are the source and EBX ones are the target. Target tables and target
 * fields go to the inherited EBX checks, source fields go to the CSV check, and source tables are
 * never rejected.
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
Used for CSV Field Mapping on import: CSV source, EBX target.
 */
public final class CSVImportFieldMappingInfoHelper
        extends FieldMappingInfoHelper<CSVField, EBXField, CSVTable, EBXTable> {

    /**
     * The empty body still runs the superclass constructor implicitly, which is the only place the
     * declared DataExchangeException can come from.
     */
    public CSVImportFieldMappingInfoHelper() throws DataExchangeException {}

    @Override
    public boolean invalidSourceTable(final CSVTable targetTable, final DEXTableBean targetTableBean) {
        // A CSV source table is accepted whatever its bean holds.
        return false;
    }

    @Override
    public boolean invalidTargetTable(final EBXTable sourceTable, final DEXTableBean sourceTableBean) {
        return invalidEBXTable(sourceTable, sourceTableBean);
    }

    @Override
    public boolean invalidSourceField(final CSVField targetField, final DEXFieldBean targetFieldBean){
        return invalidCSVField(targetField, targetFieldBean);
    }

    @Override
    public boolean invalidTargetField(final EBXField sourceField, final DEXFieldBean sourceFieldBean) {
        return invalidEBXField(sourceField, sourceFieldBean);
    }

}
