/*
 * Validator context for one Excel row: it adds the sheet name and the row's values keyed by
 * ColumnHeaderSpec to the target table, session and mapped values kept by ValidatorContextImpl.
 */
package com.valbenia.addon.adix.dataexchange.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.validator.ColumnHeaderSpec;
import com.valbenia.addon.dataexchange.validator.ExcelValidatorContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Map;

public final class ExcelValidatorContextImpl extends ValidatorContextImpl implements ExcelValidatorContext {

  private final String sheetName;
  private final Map<ColumnHeaderSpec, Object> sourceValues;

  public ExcelValidatorContextImpl(AdaptationTable targetTable, Session session,
      Map<Path, Object> mappingValues, String sheetName, Map<ColumnHeaderSpec, Object> sourceValues) {
    super(targetTable, session, mappingValues);
    this.sheetName = sheetName;
    this.sourceValues = sourceValues;
  }

  /**
   * Returns the map held in sourceValues; the getter name and the field name differ, but both
   * refer to that one per-row map.
   */
  public Map<ColumnHeaderSpec, Object> getSourceRow() {
    return sourceValues;
  }

  public String getSheetName() {
    return sheetName;
  }

}
