/*
 * Looks up records of the additional field mapping table through the shared table-reader helpers,
 * all against the table given to the constructor. A record can be found by its formatted primary
 * key, by the additional field it points to, by the field mapping it points to, or by sets of
 * both. The set-based lookup builds a DataExchangeAdditionalFieldMappingFilter and hands it to
 * getFormattedPrimaryKeys instead of matching a single column.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeAdditionalFieldMappingFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Map;
import java.util.Set;

public final class DEXAdditionalFieldMappingTableReader extends
    DEXCommonTableReader<DEXAdditionalFieldMappingBean> {

  /**
   * initialize the DEXAdditionalFieldMappingTableReader
   * 
   * @param adapTable
   */
  public DEXAdditionalFieldMappingTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * get DEXAdditionalFieldMappingBean from de additional field mapping table with pk
   * 
   * @param pkAdditionalFieldMapping
   * @return DEXAdditionalFieldMappingBean
   */
  public DEXAdditionalFieldMappingBean getDEXAdditionalFieldMappingBean(
      final String pkAdditionalFieldMapping) {
    return getBeanByFormattedPrimaryKey(getTable(), pkAdditionalFieldMapping);
  }

  /**
   * Retrieves the additional field mappings for a specific additional field
   * 
   * @param pkAdditionField the additional field
   */
  public Set<PrimaryKey> getAdditionalFieldMappingByAdditionalField(final String pkAdditionField) {
    // Matches on the _FKAdditionalField column and returns only primary keys, not beans.
    return getPrimaryKeys(getTable(),
        DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField,
        pkAdditionField);
  }

  public Set<DEXAdditionalFieldMappingBean> getAdditionalFieldMappingByFieldMapping(
      final String pkFieldMapping) {
    // Same single-column lookup on the _FKFieldMapping column, but it returns loaded beans.
    return getBeans(getTable(),
        DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping,
        pkFieldMapping);
  }

  public Map<PrimaryKey, String> getAdditionalFieldMappingByAdditionalFieldsAndFieldsMappings(
      final Set<String> fkAdditionFields, final Set<String> fkFieldMappings) {
    // Both sets go into one filter, so the whole match is a single query; how the two sets combine
    // is decided by the filter class.
    AdaptationFilter filter = new DataExchangeAdditionalFieldMappingFilter().addAdditionalFields(
        fkAdditionFields).addFieldMappings(fkFieldMappings);
    // The result is keyed by primary key, with the string value produced by
    // getFormattedPrimaryKeys.
    return getFormattedPrimaryKeys(filter);
  }

}
