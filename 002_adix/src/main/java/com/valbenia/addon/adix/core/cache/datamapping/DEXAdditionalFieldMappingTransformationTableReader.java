/*
 * Reuses the field mapping transformation reader for the additional field mapping transformation
 * table by overriding its two column-path hooks. Inherited methods that call those hooks, such as
 * getTransformationFunctionsByOrder and existTransformationFunction, therefore query this table's
 * own foreign-key columns. The set-based lookup here adds a filter on additional field mappings.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeAdditionalFieldMappingTransformationFilter;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.Set;

public final class DEXAdditionalFieldMappingTransformationTableReader extends
    DEXFieldMappingTransformationTableReader {

  /**
   * initialize the DEXAdditionalFieldMappingTransformationTableReader
   * 
   * @param adapTable
   */
  public DEXAdditionalFieldMappingTransformationTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * Points existTransformationFunction at this table's transformation function column.
   */
  @Override
  protected Path getFKTransformationFunctionPath() {
    return DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKTransformationFunction;
  }

  /**
   * Points getTransformationFunctionsByOrder at the additional field mapping column instead of the
   * field mapping one.
   */
  @Override
  protected Path getFkMappingPath() {
    return DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping;
  }

  /**
   * get dex transformation functions by additional field mapping
   * 
   * @param fkAdditionalFieldMappings
   * @return
   */
  public final Set<PrimaryKey> getAdditionalFieldMappingTransformationsByAdditionalFieldMappings(
      final Set<String> fkAdditionalFieldMappings) {
    // The whole set of mapping keys goes into one filter, so a single query covers every mapping.
    final AdaptationFilter filter = new DataExchangeAdditionalFieldMappingTransformationFilter(
        fkAdditionalFieldMappings);
    return getPrimaryKeys(filter);
  }
}
