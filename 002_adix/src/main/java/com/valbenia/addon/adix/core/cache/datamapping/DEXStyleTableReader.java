/*
 * Looks up style records by formatted primary key from the table passed to the constructor,
 * returning them as DEXStyleBean instances.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;

public final class DEXStyleTableReader extends DEXCommonTableReader<DEXStyleBean> {

  public DEXStyleTableReader(final AdaptationTable adapTable) {
    super(adapTable);
  }

  /**
   * The lookup key is the style record's formatted primary key.
   */
  public DEXStyleBean getDEXStylePreferenceBean(final String pkStyle) {
    return getBeanByFormattedPrimaryKey(getTable(), pkStyle);
  }
}
