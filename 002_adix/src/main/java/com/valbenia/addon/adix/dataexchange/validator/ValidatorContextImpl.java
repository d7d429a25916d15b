/*
 * Base validator context shared by the CSV, Excel, XML and stored-record variants: it keeps the
 * target table, the session and the mapped values by schema Path, all fixed at construction and
 * returned as passed.
 */
package com.valbenia.addon.adix.dataexchange.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.validator.ValidatorContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Map;

public class ValidatorContextImpl implements ValidatorContext {

  private final Map<Path, Object> mappingValues;
  private final AdaptationTable targetTable;
  private final Session session;

  public ValidatorContextImpl(AdaptationTable targetTable, Session session, Map<Path, Object> mappingValues) {
    super();
    this.targetTable = targetTable;
    this.session = session;
    this.mappingValues = mappingValues;
  }

  /**
   * Final, so every subclass resolves mapped values the same way; a Path absent from the map
   * yields null, and a null map makes this throw NullPointerException.
   */
  @Override
  public final Object getValue(Path path) {
    return mappingValues.get(path);
  }

  @Override
  public AdaptationTable getTargetTable() {
    return targetTable;
  }

  @Override
  public Session getSession() {
    return session;
  }

}
