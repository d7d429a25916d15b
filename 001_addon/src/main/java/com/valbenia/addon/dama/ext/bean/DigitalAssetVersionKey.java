package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * This class is used to store primary key of a Digital Asset Version. Unlike {@link DigitalAssetVersionInformation}, user can use this class without reading database.
 *
 * @see DigitalAssetVersionInformation
 */
public final class DigitalAssetVersionKey {

  private final PrimaryKey primaryKey;

  /**
   * Create DigitalAssetVersionKey by primary key
   *
   * @param primaryKey primary key
   */
  public DigitalAssetVersionKey(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  /**
   * Create DigitalAssetVersionKey by string
   *
   * @param versionKey version key as string
   */
  public DigitalAssetVersionKey(String versionKey) {
    // An empty string gives a null primary key instead of a parse attempt, and getAssetVersionID
    // then returns null.
    if (AddonStringUtils.isEmpty(versionKey)) {
      this.primaryKey = null;
    } else {
      this.primaryKey = PrimaryKey.parseString(versionKey);
    }
  }

  /**
   * Get primary key of digital asset version
   *
   * @return primary key
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Get ID of digital asset version
   *
   * @return asset version ID
   */
  public String getAssetVersionID() {
    // Returns null rather than throwing when the key was built from an empty string or a null
    // PrimaryKey.
    return primaryKey == null ? null : primaryKey.format();
  }
}
