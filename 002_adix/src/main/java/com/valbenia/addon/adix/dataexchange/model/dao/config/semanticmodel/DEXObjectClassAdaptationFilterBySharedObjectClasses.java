/*
 * Accepts object class property records whose object class foreign key is one of a given set of
 * object class primary keys.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DEXObjectClassAdaptationFilterBySharedObjectClasses implements AdaptationFilter {

  /**
   * Holds the keys in their formatted string form, so they can be compared directly with the
   * string foreign key stored in each record.
   */
  private final Set<String> fkObjectClasses = new HashSet<String>();
  
  public DEXObjectClassAdaptationFilterBySharedObjectClasses(Set<PrimaryKey> fkObjectClasses) {
    for (PrimaryKey pk : fkObjectClasses) {
      this.fkObjectClasses.add(pk.format());
    }
  }

  @Override
  public boolean accept(Adaptation record) {
    String objectClass = (String)record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
    // With an empty set, every record is rejected.
    return fkObjectClasses.contains(objectClass);
  }
}
