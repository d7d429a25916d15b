package com.valbenia.addon.dqid.controller.dto;

import com.valbenia.addon.dqid.common.DECType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * The actual catalogs which hold business filters.
 * 
 * Link managed between a data element concept type (value set) of values {
 * {@link DECType#TABLE}, {@link DECType#FIELD}, {@link DECType#GROUP}, {@link DECType#DATASET},
 * {@link DECType#DATASPACE}, {@link DECType#OPERATION}, {@link DECType#BUSINESS_RULE},
 * {@link DECType#PERMISSION_RULE} } an a list of filters always created to search for the more
 * precise filter to use.
 * 
 * Map are always available. Each data element concept is static, hence filter too.
 * 
 */
public final class FilterCatalogs {
  
  /**
   * Built once when the class loads; no entry is ever added or removed afterwards.
   */
  private static final Map<DECType, FilterDefinition<? extends Filter>> FILTER_DEFINITIONS = inits();
  
  private FilterCatalogs() {
    // EMPTY PRIVATE CONSTRUCTOR
  }
  
  private static Map<DECType, FilterDefinition<? extends Filter>> inits() {
    Map<DECType, FilterDefinition<? extends Filter>> filterDefinitions = new HashMap<>();
    // Each DEC type gets its own definition instance. FIELD and GROUP share the FieldFilter class,
    // yet a filter added under one never appears under the other. The same holds for the three
    // RecordFilter types.
    filterDefinitions.put(DECType.TABLE, new FilterDefinition<TableFilter>(TableFilter.class));
    filterDefinitions.put(DECType.FIELD, new FilterDefinition<FieldFilter>(FieldFilter.class));
    filterDefinitions.put(DECType.GROUP, new FilterDefinition<FieldFilter>(FieldFilter.class));
    filterDefinitions.put(DECType.DATASET, new FilterDefinition<DatasetFilter>(DatasetFilter.class));
    filterDefinitions.put(DECType.DATASPACE, new FilterDefinition<DataspaceFilter>(DataspaceFilter.class));
    filterDefinitions.put(DECType.OPERATION, new FilterDefinition<RecordFilter>(RecordFilter.class));
    filterDefinitions.put(DECType.BUSINESS_RULE, new FilterDefinition<RecordFilter>(RecordFilter.class));
    filterDefinitions.put(DECType.PERMISSION_RULE, new FilterDefinition<RecordFilter>(RecordFilter.class));
    
    return filterDefinitions;
  }

  /**
   * Throws IllegalArgumentException for an unmapped DEC type, or for a filter that is not an
   * instance of that type's filter class.
   */
  public final static void addFilter(DECType decType, Filter filter) {
    FilterDefinition filterDefinition =  FILTER_DEFINITIONS.get(decType);
    if(filterDefinition == null) {
      throw new IllegalArgumentException("Invalid D.E.C. type: "+decType.getValue());
    }
    filterDefinition.addFiler(filter);
  }

  /**
   * Returns null for an unmapped type, so callers must check before iterating.
   */
  public final static Iterator<? extends Filter> iterator(DECType decType) {
    FilterDefinition<? extends Filter> filterDefinition = FILTER_DEFINITIONS.get(decType);
    if(filterDefinition == null) {
      return null;
    }
    return filterDefinition.iterator();
  }


}
