/*
 * Reads transformation rows that attach transformation functions to a field mapping. The two
 * protected path methods name the foreign-key columns and can be overridden, so a subclass can
 * point some inherited lookups at another table. Functions for one mapping come back sorted by
 * TransformationFunctionComparator. Other methods return primary keys by one mapping or by a set
 * of mappings, or check whether any row references a function.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeFieldMappingTransformationFilter;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DEXFieldMappingTransformationTableReader extends
    DEXCommonTableReader<DEXTransformationFunctionBeanByOrder> {

  /**
   * initialize the DEXFieldMappingTransformationTableReader
   * 
   * @param adapTable
   */
  public DEXFieldMappingTransformationTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * Overridable hook naming the transformation function column used by
   * existTransformationFunction.
   */
  protected Path getFKTransformationFunctionPath() {
    return DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction;
  }

  /**
   * Overridable hook naming the mapping column used by getTransformationFunctionsByOrder.
   */
  protected Path getFkMappingPath() {
    return DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping;
  }

  /**
   * get dex transformation functions by field mapping
   * 
   * @param fkFieldMapping
   * @return
   */
  public final List<DEXTransformationFunctionBeanByOrder> getTransformationFunctionsByOrder(
      final String fkFieldMapping) {
    final List<DEXTransformationFunctionBeanByOrder> transformationFunctions = new ArrayList<DEXTransformationFunctionBeanByOrder>();
    final Set<DEXTransformationFunctionBeanByOrder> transformationFunctionsByFieldMapping = getBeans(
        getTable(), getFkMappingPath(), fkFieldMapping);
    // When no rows match, the fresh, still-modifiable empty list is returned; only non-empty
    // results are wrapped as unmodifiable.
    if (transformationFunctionsByFieldMapping.isEmpty()) {
      return transformationFunctions;
    }
    transformationFunctions.addAll(transformationFunctionsByFieldMapping);
    // The beans come from a Set, so sorting here is what gives the list a stable order.
    Collections.sort(transformationFunctions, new TransformationFunctionComparator());
    return Collections.unmodifiableList(transformationFunctions);
  }

  public final Set<PrimaryKey> getAllFieldMappingTransformationPKsByFieldMapping(
      final String fkFieldMapping) {
    // Uses the field mapping column path directly, not getFkMappingPath, so a subclass override
    // does not change this lookup.
    return getPrimaryKeys(getTable(),
        DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping,
        fkFieldMapping);
  }

  public final boolean existTransformationFunction(final String fkTransformationFunction) {
    Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
    predicates.put(
        getFKTransformationFunctionPath(),
        fkTransformationFunction);
    // True when at least one row references the function; this checks existence only and loads no
    // beans.
    return hasRecord(getTable(), predicates);
  }

  public final Set<PrimaryKey> getAllFieldMappingTransformationPKsByFieldMappings(
      final Set<String> fkFieldMapping) {
    // One filter covers the whole set of mapping keys in a single query.
    final AdaptationFilter filter = new DataExchangeFieldMappingTransformationFilter(fkFieldMapping);
    return getPrimaryKeys(filter);
  }
}
