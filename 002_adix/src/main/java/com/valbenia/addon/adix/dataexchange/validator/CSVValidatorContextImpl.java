/*
 * Holds what a validator sees for one CSV source row: the target table, session and mapped values
 * kept by ValidatorContextImpl, plus the raw source values keyed by ColumnHeaderSpec.
 */
package com.valbenia.addon.adix.dataexchange.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.validator.CSVValidatorContext;
import com.valbenia.addon.dataexchange.validator.ColumnHeaderSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Map;

public final class CSVValidatorContextImpl extends ValidatorContextImpl implements
    CSVValidatorContext {
  private final Map<ColumnHeaderSpec, Object> sourceValues;

  public CSVValidatorContextImpl(AdaptationTable targetTable, Session session,
      Map<Path, Object> mappingValues, Map<ColumnHeaderSpec, Object> sourceValues) {
    super(targetTable, session, mappingValues);
    this.sourceValues = sourceValues;
  }

  /**
   * Returns the map given to the constructor itself, so changes made through it are seen by every
   * holder of that map.
   */
  public Map<ColumnHeaderSpec, Object> getSourceValues() {
    return sourceValues;
  }

}
