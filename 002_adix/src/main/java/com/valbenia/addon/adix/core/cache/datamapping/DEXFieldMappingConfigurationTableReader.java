/*
 * Reads the field mapping configuration table, where each record ties a field mapping to a table
 * mapping configuration. A single bean is found by giving both keys; sets of primary keys are
 * found by one of the two keys, or by sets of both through a
 * DataExchangeFieldMappingConfigurationFilter. Every lookup goes to the table passed to the
 * constructor.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeFieldMappingConfigurationFilter;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DEXFieldMappingConfigurationTableReader extends
    DEXCommonTableReader<DEXFieldMappingConfigurationBean> {

  /**
   * initialize the DEXFieldMappingConfigurationTableReader
   * 
   * @param adapTable
   */
  public DEXFieldMappingConfigurationTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * get DEXFieldMappingConfigurationBean from de field mapping configuration table with pk
   * 
   * @param pkFieldMapping
   * @param pkTableMappingConfiguration
   * @return DEXFieldMappingConfigurationBean
   */
  public DEXFieldMappingConfigurationBean getDEXFieldMappingConfigurationBean(
      final String pkFieldMapping, final String pkTableMappingConfiguration) {
    // Without a table mapping configuration key no query is made and null is returned. The field
    // mapping key is not checked here.
    if (AddonStringUtils.isEmpty(pkTableMappingConfiguration)) {
      return null;
    }
    // A LinkedHashMap keeps the predicates in insertion order, field mapping first and then table
    // mapping configuration, when getBean receives them.
    Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
    predicates.put(
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping,
        pkFieldMapping);
    predicates.put(
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration,
        pkTableMappingConfiguration);
    return getBean(getTable(), predicates);
  }

  /**
   * Matches the field mapping column only, so it can return keys across many table mapping
   * configurations.
   */
  public Set<PrimaryKey> getPrimaryKeysByFieldMapping(final String pkFieldMapping) {
    return getPrimaryKeys(getTable(),
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping,
        pkFieldMapping);
  }

  /**
   * Matches only the table mapping configuration column, even though the parameter is named for a
   * table mapping.
   */
  public Set<PrimaryKey> getPrimaryKeysByTableMapping(final String pkTableMapping) {
    return getPrimaryKeys(
        getTable(),
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration,
        pkTableMapping);
  }

  public Set<PrimaryKey> getPrimaryKeysByFieldMappingsAndTableMappingConfigurations(
      final Set<String> formattedPkFieldMappings,
      final Set<String> formattedPkTableMappingConfigurations) {
    // Both key sets go into one filter, giving a single query for every combination.
    AdaptationFilter filter = new DataExchangeFieldMappingConfigurationFilter(
        formattedPkFieldMappings, formattedPkTableMappingConfigurations);
    return getPrimaryKeys(filter);
  }
}
