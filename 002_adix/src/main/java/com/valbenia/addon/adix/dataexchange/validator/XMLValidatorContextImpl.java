/*
 * Validator context for an XML source. Besides the target table, session and Path-keyed mapped
 * values held by ValidatorContextImpl, it keeps the source values in a map keyed by plain String
 * names, and getSourceXML hands that same map back.
 */
package com.valbenia.addon.adix.dataexchange.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.validator.XMLValidatorContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Map;

public final class XMLValidatorContextImpl extends ValidatorContextImpl implements XMLValidatorContext {

  private final Map<String, Object> xmlValues;

  public XMLValidatorContextImpl(AdaptationTable targetTable, Session session,
      Map<Path, Object> mappingValues, Map<String, Object> xmlValues) {
    super(targetTable, session, mappingValues);
    this.xmlValues = xmlValues;
  }

  @Override
  public Map<String, Object> getSourceXML() {
    return xmlValues;
  }

}
