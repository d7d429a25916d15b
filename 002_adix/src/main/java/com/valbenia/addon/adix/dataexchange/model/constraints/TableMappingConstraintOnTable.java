/*
 * Validates each table-mapping record by checking that its source and target tables can be
 * resolved through the shared DEX cache and that no other mapping already pairs either table with
 * a different partner. All the work happens in checkRecord. Each table key is resolved to a table
 * bean, then to its application type, then to its application bean. A table that is missing or of
 * unknown type ends the check silently. A missing application, or a conflicting existing mapping,
 * adds one message to the record and stops the check.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class TableMappingConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck
{
  /**
   * Nothing is checked at table level, so every rule of this constraint is applied one record at a
   * time in checkRecord.
   */
  @Override
  public void checkTable(ValueContextForValidationOnTable vContext)
  {
  }

  @Override
  public void setup(ConstraintContextOnTable context)
  {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException
  {
    // An empty string means this constraint adds no text to the user documentation.
    return "";
  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord context)
  {
    ValueContext valueContext = context.getRecord();
    try
    {
      // Both values are read as table keys and used as lookup keys into the cached table index.
      String fkTableSource = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
      String fkTableTarget = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);

      // validate the source table vs existing application datastore
      DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
      DEXApplicationTableReader appTblInd = DEXCacheFactory.getDEXCache().getApplicationTableReader();
      // get the source table
      DEXTableBean srcTableBean = tableTblInd.getDEXTableBean(fkTableSource);
      // An unresolvable source table ends the check without a message, so the record is accepted
      // by this constraint.
      if (srcTableBean == null)
      {
        return;
      }

      ApplicationType srcType = srcTableBean.getApplicationType();
      // A source table whose application type is unknown is accepted without any further checks.
      if (srcType.isUnknown())
      {
        return;
      }
      DEXApplicationBean srcAppBean = appTblInd.getDEXApplicationBean(srcTableBean.getApplication());
      // Unlike a missing table, a table whose application cannot be found is reported on the
      // record.
      if (srcAppBean == null)
      {
        context.addMessage(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
        return;
      }

      // get the target table
      DEXTableBean tarTableBean = tableTblInd.getDEXTableBean(fkTableTarget);
      if (tarTableBean == null)
      {
        return;
      }

      // The target side repeats the same three steps as the source side, in the same order: table,
      // then type, then application.
      ApplicationType tarType = tarTableBean.getApplicationType();
      if (tarType.isUnknown())
      {
        return;
      }

      DEXApplicationBean tarAppBean = appTblInd.getDEXApplicationBean(tarTableBean.getApplication());
      if (tarAppBean == null)
      {
        context.addMessage(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
        return;
      }

      // If the table type is EBX on both sides, or CSV or Excel on either side, the conflict check
      // below is skipped. For example, EBX to CSV sets isImportExportCSV to true and returns, so
      // such a source may be mapped to several targets.
      boolean isTransferData = srcType.isEBX() && tarType.isEBX();
      boolean isImportExportCSV = srcType.isCSV() || tarType.isCSV();
      boolean isImportExportExcel = srcType.isExcel() || tarType.isExcel();

      if (isTransferData || isImportExportCSV || isImportExportExcel)
      {
        return;
      }

      DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
      // Only the mappings between the same two applications, with the same two types, are
      // compared. This record may be among them; it passes because both of its table keys match.
      List<DEXTableMappingBean> tableMappingBeans = tableMappingTableIndex.getDEXTableMappingBeanByApplicationAndTypes(srcTableBean.getApplication(), srcType, tarTableBean.getApplication(), tarType);

      for (DEXTableMappingBean bean : tableMappingBeans)
      {
        // find the table record which mapped to sourceTable to check conflict
        String pkTableSource = bean.getSourceTable();
        String pkTableTarget = bean.getTargetTable();

        // A bean is skipped when its source table is empty or when this record's target key is
        // empty.
        if (AddonStringUtils.isEmpty(pkTableSource) || AddonStringUtils.isEmpty(fkTableTarget))
        {
          continue;
        }
        // For example, if this record maps A to B and an existing mapping maps A to C, the
        // source-conflict message is added. The return ensures that at most one message is
        // reported.
        if (fkTableSource.equals(pkTableSource) && !fkTableTarget.equals(pkTableTarget))
        {
          context.addMessage(DataExchangeErrorMessages.get_Validation_TableSourceMappedAnotherTableTarget());
          return;
        }

        // For example, if this record maps A to B and an existing mapping maps D to B, the
        // target-conflict message is added instead.
        if (fkTableTarget.equals(pkTableTarget) && !fkTableSource.equals(pkTableSource))
        {
          context.addMessage(DataExchangeErrorMessages.get_Validation_TableTargetMappedAnotherTableSource());
          return;
        }
      }
    }
    catch (Exception ex)
    {
      // A failure is only logged and no message is added, so a record whose check throws is not
      // flagged by this constraint.
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      return;
    }
  }

}
