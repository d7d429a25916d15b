/*
 * Static pass-throughs let code outside this package reach the package-private constructor and
 * flag of EBXTransaction and the protected compatibility check of DataSource.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.adaptation.AdaptationHome;

/**
 * Bridge to expose some package private methods.
 */
public final class DatasoureBridge {

  public static EBXTransaction newInstanceWithTableFailureIgnored(AdaptationHome dataspace) {
    return new EBXTransaction(dataspace, true);
  }

  public static boolean isTableFailureIgnored(EBXTransaction transaction) {
    return transaction.isTableFailureIgnored();
  }

  /**
   * Applies the first source's own rule: an EBXTransaction may throw IllegalArgumentException
   * here, while the base DataSource accepts any source.
   */
  public static void checkCompatibility(DataSource dataSource,  DataSource anotherDataSource) {
    dataSource.checkCompatibility(anotherDataSource);
  }

  private DatasoureBridge() {}
}
