/*
 * Validator context for a source that is itself a stored record. Alongside the target table,
 * session and mapped values kept by ValidatorContextImpl, it holds the source Adaptation, which
 * getSourceRecord returns unchanged, including null if null was passed in.
 */
package com.valbenia.addon.adix.dataexchange.validator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.validator.EBXValidatorContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Map;

public final class EBXValidatorContextImpl extends ValidatorContextImpl implements EBXValidatorContext  {

  private final Adaptation sourceRecord;

  public EBXValidatorContextImpl(AdaptationTable targetTable, Session session,
      Adaptation sourceRecord, Map<Path, Object> mappingValues) {
    super(targetTable, session, mappingValues);
    this.sourceRecord = sourceRecord;
  }

  public Adaptation getSourceRecord() {
    return sourceRecord;
  }

}
