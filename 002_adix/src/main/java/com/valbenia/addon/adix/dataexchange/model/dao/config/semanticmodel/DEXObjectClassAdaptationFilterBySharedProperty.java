/*
 * Accepts object class property records that point to a given property but belong to an object
 * class outside a given set.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

public final class DEXObjectClassAdaptationFilterBySharedProperty implements AdaptationFilter {

  /**
   * This is the caller's own set, not a copy, so later changes to it change what the filter
   * accepts.
   */
  private final Set<String> fkObjectClasses ;
  private final String fkProperty ;

  public DEXObjectClassAdaptationFilterBySharedProperty(Set<String> fkObjectClasses, String fkProperty) {
    this.fkObjectClasses = fkObjectClasses;
    this.fkProperty = fkProperty;
  }

  @Override
  public boolean accept(Adaptation record) {
    String property = (String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
    String objectClass = (String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
    // A null fkProperty rejects every record, and the set is consulted only after the property
    // matches. Example with property P and set {A}: record (B, P) passes, while (A, P) and (B, Q)
    // do not.
    return (fkProperty != null) && (fkProperty.equals(property)) && (!fkObjectClasses.contains(objectClass));
  }
}
