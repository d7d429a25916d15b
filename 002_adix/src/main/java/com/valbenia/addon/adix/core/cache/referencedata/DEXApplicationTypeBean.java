/*
 * Holds the Name column and the primary key of one application type reference row, both filled by
 * load; the class adds no equals or hashCode of its own.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXApplicationTypeBean extends DEXBean {

  private String name;
  private PrimaryKey primaryKey;

  public DEXApplicationTypeBean(Adaptation p_record) {
    super(p_record);
  }

  @Override
  public void load(Adaptation p_record) {
    this.name =
        p_record.getString(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name);
    this.primaryKey = p_record.getOccurrencePrimaryKey();
  }

  public String getName() {
    return this.name;
  }

  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }
}
