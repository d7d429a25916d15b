/*
 * Reads the field mapping table, where each record links a source field to a target field. Lookups
 * go by primary key or source field, by pairs of field-key collections, or by source and target
 * tables. The table-based lookups first ask the cache's field reader which fields belong to each
 * table, then keep mappings whose source and target fields fall in those sets. Some methods scan
 * the whole table and filter in Java, while the set-based key lookup uses a
 * DataExchangeFieldMappingFilter.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeFieldMappingFilter;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DEXFieldMappingTableReader extends DEXCommonTableReader<DEXFieldMappingBean> {

  /**
   * initialize the DEXFieldMappingTableReader
   * 
   * @param adapTable
   */
  public DEXFieldMappingTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * get DEXFieldMappingBean from de field mapping table with pk
   * 
   * @param pkFieldMapping
   * @return
   */
  public DEXFieldMappingBean getDEXFieldMappingBean(final String pkFieldMapping) {
    return getBeanByFormattedPrimaryKey(getTable(), pkFieldMapping);
  }

  public Set<DEXFieldMappingBean> getAllFieldMappingBeans() {
    // Runs an unfiltered request, so every record of the table becomes a bean.
    return getBeans(getTable().createRequest().execute());
  }

  /**
   * Returns a mutable ArrayList, empty when either table has no fields.
   */
  public List<DEXFieldMappingBean> getFieldMappingBeanByTableMapping(final String pkSrcTable,
      final String pkTarTable) {
    final List<DEXFieldMappingBean> fieldMappingBeans = new ArrayList<DEXFieldMappingBean>();
    final DEXFieldTableReader dexFMTblIndex =
        DEXCacheFactory.getDEXCache().getFieldTableReader();
    // Formatted keys of the fields that belong to the source table; a mapping's _FKFieldSource is
    // compared against these strings.
    final Set<String> pkSourceFields = dexFMTblIndex.getFormattedPrimaryKeysByFKTable(pkSrcTable);
    if (pkSourceFields.isEmpty()) {
      return fieldMappingBeans;
    }
    final Set<String> pkTargetFields = dexFMTblIndex.getFormattedPrimaryKeysByFKTable(pkTarTable);
    if (pkTargetFields.isEmpty()) {
      return fieldMappingBeans;
    }

    // Scans every record and filters in Java, because the match needs both field sets at once.
    final RequestResult requestResult = getTable().createRequest().execute();
    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        final String fkFieldSource =
            record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
        final String fkFieldTarget =
            record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
        // Beans are built straight from the record here, not fetched through getBeans.
        if (pkSourceFields.contains(fkFieldSource) && pkTargetFields.contains(fkFieldTarget))
          fieldMappingBeans.add(new DEXFieldMappingBean(record));
      }
    } finally {
      // Closed in finally, so the request result is released even if building a bean throws.
      requestResult.close();
    }
    return fieldMappingBeans;
  }

  public List<DEXFieldMappingBean> getFieldMappingBeanByFields(
      final Collection<String> pkSrcFields, final Collection<String> pkTarFields) {
    final List<DEXFieldMappingBean> data = new ArrayList<DEXFieldMappingBean>();
    // Results are grouped by source in the iteration order of pkSrcFields. For sources {A} and
    // targets {X, Y}, a mapping A to X is added once and A to Z is skipped.
    for (String pkSource : pkSrcFields) {
      Set<DEXFieldMappingBean> beans =
          getBeans(getTable(),
              DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource, pkSource);
      for (DEXFieldMappingBean dexFieldMappingBean : beans) {
        if (dexFieldMappingBean == null)
          continue;
        // A bean is added once for each equal entry in pkTarFields, so duplicates in a non-Set
        // collection add it more than once.
        for (String targetField : pkTarFields) {
          if (!targetField.equals(dexFieldMappingBean.getTargetField()))
            continue;
          data.add(dexFieldMappingBean);
        }
      }
    }
    return data;
  }

  public Set<DEXFieldMappingBean> getFieldMappingBeanBySourceField(final String pkSrcField) {
    return getBeans(getTable(),
        DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource, pkSrcField);
  }

  public Set<PrimaryKey> getAllPrimaryKeysByFKField(final String fkField) {
    final Set<PrimaryKey> result = new HashSet<PrimaryKey>();
    // An empty key gives an empty set without reading the table.
    if (AddonStringUtils.isEmpty(fkField))
      return result;

    // TABLE
    final Set<DEXFieldMappingBean> beans = getBeans(getTable().createRequest().execute());

    // Every bean in the table is checked. The continue stops a mapping whose source and target are
    // both fkField from being checked twice; the Set would absorb the duplicate anyway.
    for (DEXFieldMappingBean bean : beans) {
      if (bean == null)
        continue;

      // CHECK SOURCE FIELD
      if (fkField.equals(bean.getSourceField())) {
        result.add(bean.getPrimaryKey());
        continue;
      }
      // CHECK TARGET FIELD
      else if (fkField.equals(bean.getTargetField()))
        result.add(bean.getPrimaryKey());
    }

    return result;
  }

  /**
   * Get field mapping equivalent to table mapping
   * 
   * @param tableMapping
   * @return
   */
  public List<DEXFieldMappingBean> getFieldMappingsByTableMapping(
      final DEXTableMappingBean tableMapping) {

    // FIELDS OF SOURCE TABLE
    final Map<String, DEXFieldBean> pkSourceFields =
        DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByTable(tableMapping.getSourceTable());
    // Field maps are keyed by field key, and only their key sets are passed on.
    if (pkSourceFields.isEmpty()) {
      return Collections.emptyList();
    }
    // FIELDS OF TARGET TABLE
    final Map<String, DEXFieldBean> pkTargetFields =
        DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByTable(tableMapping.getTargetTable());
    if (pkTargetFields.isEmpty()) {
      return Collections.emptyList();
    }

    // Delegates through the cache's field mapping reader, not this instance, to match source keys
    // with target keys.
    return DEXCacheFactory.getDEXCache().getFieldMappingTableReader().
        getFieldMappingBeanByFields(
              pkSourceFields.keySet(),
              pkTargetFields.keySet());
  }

  /**
   * 
   * @param fkFields
   * @return
   */
  public List<PrimaryKey> getAllPrimaryKeysByFKFields(final Set<String> fkFields) {
    final List<PrimaryKey> result = new ArrayList<PrimaryKey>();
    // A null or empty set returns an empty list without running a request.
    if (fkFields == null || fkFields.isEmpty())
      return result;

    final AdaptationFilter tableMappingFilter = new DataExchangeFieldMappingFilter(fkFields);
    final Request request = getTable().createRequest();
    request.setSpecificFilter(tableMappingFilter);
    // Returns the keys as a list in the order the request result yields them.
    return DataAccessUtils.getInstance().getPrimaryKeys(request.execute());
  }
}
