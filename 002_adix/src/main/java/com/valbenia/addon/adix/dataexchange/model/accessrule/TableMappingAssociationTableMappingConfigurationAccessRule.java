/*
 * Controls the table-mapping-configuration field of a table mapping record. It shows the field
 * read-write only when the source or target table belongs to a CSV or Excel application. Both
 * table keys are looked up through the table reader of the shared DEX cache, and each bean's
 * application type decides the outcome. If either bean is missing, or no side is CSV or Excel, the
 * field is hidden. Adaptations that are not records, and any thrown error, fall back to
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class TableMappingAssociationTableMappingConfigurationAccessRule  implements AccessRule {
    @Override
    public AccessPermission getPermission(Adaptation tableMappingRecord, Session aSession, SchemaNode aNode) {
        try {
            if (tableMappingRecord.isTableOccurrence()) {
                // get source table information
                String fkSourceTable = tableMappingRecord.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
                DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader()
                        .getDEXTableBean(fkSourceTable);

                // get target table information
                String fkTargetTable = tableMappingRecord.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
                DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache().getTableReader()
                        .getDEXTableBean(fkTargetTable);
                // Both ends must resolve, so a mapping with only one known table is hidden even
                // when that table is CSV.
                if (srcTableBean == null || tarTableBean == null) {
                    return AccessPermission.getHidden();
                }
                else if (tarTableBean.getApplicationType().isCSV() || tarTableBean.getApplicationType().isExcel()
                        || srcTableBean.getApplicationType().isCSV() || srcTableBean.getApplicationType().isExcel())
                    return AccessPermission.getReadWrite();
                else
                    return AccessPermission.getHidden();
            }
        } catch (Throwable ex) {
            // A failure is logged only at debug level, and control then reaches the read-write
            // return below.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory()
                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }

        return AccessPermission.getReadWrite();
    }
}
