/*
 * Decides which field records may be chosen as the source of a field mapping. Each candidate's
 * field, table and path beans are looked up in the DEX cache. A field with no path is accepted
 * only if it is the no-source-field entry of a table that is not default SQL and is a source table
 * of some table mapping. Any other field's table must be such a mapped source table. If the
 * candidate is also the selected target field, it is kept only for EBX tables. Exceptions are
 * logged and reject the record. setup attaches the localized invalid-source-field message for each
 * schema locale.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

/**
 * Filter source field when creating new mapping in Table Mapping 
 *
 */
public final class FieldMapping_SourceFilter implements TableRefFilter
{
  @Override
  public boolean accept(Adaptation sourceFieldRecord, ValueContext vContext)
  {
    try
    {
      // The mapping's currently selected target field key, used only in the final comparison. If
      // it is null, that equality test fails and the candidate is accepted once the earlier checks
      // pass.
      String fkTargetField = AdministrationItemUtils.getValueByPathForFilter(vContext, DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
      
      DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
      // The candidate's formatted primary key is the cache key for its field bean.
      DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(sourceFieldRecord.getOccurrencePrimaryKey().format());
      if (srcFieldBean == null)
      {
        // A field missing from the cache cannot be offered as a source.
        return false;
      }
      
      // Get source table
      DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(srcFieldBean.getTable());
      if (srcTableBean == null)
      {
        return false;
      }
      // Get path bean of source field
      DEXPathBean srcFieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(srcFieldBean.getPath());
      // Fetched once because both the path-less branch and the regular branch ask it whether the
      // field's table is a mapped source table.
      DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
      // Check if field is a No source field
      if (srcFieldPathBean == null || AddonStringUtils.isEmpty(srcFieldPathBean.getPath()))
      {
        // All three conditions must hold. For example, a path-less field whose code is not exactly
        // the no-source-field code is rejected even if its table is mapped. The same field in a
        // default-SQL table is also rejected.
        return ("[ON] NO SOURCE FIELD".equals(srcFieldBean.getCode()) && !srcTableBean.getApplicationType().isDefaultSQL()) && tableMappingTableIndex.containsSourceTable(srcFieldBean.getTable());
      }
      
      // Check source field have table mapping or not
      boolean existedTableMapping = tableMappingTableIndex.containsSourceTable(srcFieldBean.getTable());
      if(!existedTableMapping){
        // Fields of tables that are not the source of any table mapping cannot be picked.
        return false;
      }
      // When the field is also the selected target field, only EBX fields are accepted
      if (!sourceFieldRecord.getOccurrencePrimaryKey().format().equals(fkTargetField)) {
        // A candidate that differs from the selected target field passes.
        return true;
      }
      // When the same field is both source and target, it is allowed only if its table's
      // application type is EBX.
      return srcTableBean.getApplicationType().isEBX();
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      // On error the record is hidden, not shown.
      return false;
    }
  }

  @Override
  public void setup(TableRefFilterContext aContext)
  {
    // One message is added for each locale the schema node declares.
    List<Locale> locales =  aContext.getSchemaNode().getSchemaLocales();
    String msg;
    for (Locale locale : locales)
    {
      msg = DataExchangeErrorMessages.get_Validation_Filter_InvalidSourceField().formatMessage(locale);
      // Locales without message text are skipped, so no empty message is registered.
      if (AddonStringUtils.isEmpty(msg))
      {
        continue;
      }
      aContext.addFilterErrorMessage(msg, locale);
    }
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException
  {
    // The filter provides no user documentation text.
    return "";
  }
}
