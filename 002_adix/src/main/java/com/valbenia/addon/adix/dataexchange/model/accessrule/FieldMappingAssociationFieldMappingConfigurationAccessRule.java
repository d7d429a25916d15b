/*
 * Decides access to the field mapping configuration tab for a field mapping record. It resolves
 * the record's source and target fields, then their tables, through the DEX cache, and tests each
 * table's application type. A missing field or table hides the tab, as does a mapping where
 * neither side is CSV or Excel. Non-record adaptations and any caught error leave it read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule on the "Field mapping configuration" tab. This tab is shown when the source or target table is CSV or Excel.
 */
public final class FieldMappingAssociationFieldMappingConfigurationAccessRule implements AccessRule
  {
    public AccessPermission getPermission(Adaptation fieldMappingRecord, Session aSession, SchemaNode aNode)
      {
        try
          {
            if (fieldMappingRecord.isTableOccurrence())
              {
                final String fkSourceField = fieldMappingRecord
                        .getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);

                DEXFieldBean srcFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fkSourceField);

                final String fkTargetField = fieldMappingRecord
                        .getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
                DEXFieldBean tarFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fkTargetField);
                // Both field lookups run before this null check, so a single unresolvable key is
                // enough to hide the tab.
                if (srcFieldBean == null || tarFieldBean == null)
                  return AccessPermission.getHidden();
                DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(srcFieldBean.getTable());
                DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tarFieldBean.getTable());
                if (srcTableBean == null || tarTableBean == null)
                  return AccessPermission.getHidden();

                // One CSV or Excel side is enough: EBX to Excel is read-write, while EBX to EBX is
                // hidden.
                if (tarTableBean.getApplicationType().isCSV() || tarTableBean.getApplicationType().isExcel()
                  || srcTableBean.getApplicationType().isCSV() || srcTableBean.getApplicationType().isExcel())
                  return AccessPermission.getReadWrite();
                else
                  return AccessPermission.getHidden();
              }
          }
        catch (Throwable ex)
          {
            // Errors are logged only at debug level and then fall through to the read-write result
            // below.
            if (AdixLogger.getLoggingCategory().isDebug())
              {
                // Should not happen, but it is best to avoid throwing an exception.
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
              }
          }

        // Reached only when the adaptation is not a table record or when an error was caught.
        return AccessPermission.getReadWrite();
      }
  }
