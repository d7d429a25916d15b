/*
 * Reads the application type reference table: either one name, found by formatted primary key, or
 * the set of default keys found through the Uuid column.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

public final class DEXApplicationTypeTableReader extends DEXCommonTableReader<DEXApplicationTypeBean> {

  public DEXApplicationTypeTableReader(AdaptationTable p_table) {
    super(p_table);
  }

  public String getApplicationTypeName(String p_pkApplicationType) {
    // Reads the Name column straight from the record without building a DEXApplicationTypeBean,
    // and an unknown key gives null.
    Adaptation record = this.getRecordByFormattedPrimaryKey(this.getTable(), p_pkApplicationType);
    if (record == null) {
      return null;
    }
    return record.getString(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name);
  }

  public Set<String> getDefaultApplicationTypePrimaryKey() {
    return this
        .getDefaultByPrimaryKey(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid);
  }
}
