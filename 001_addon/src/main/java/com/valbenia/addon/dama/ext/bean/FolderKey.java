package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * This class is used to store ID of a folder. User can use this class without reading database.
 */
public final class FolderKey {

  private final PrimaryKey primaryKey;

  /**
   * Folder key from primary key
   * 
   * @param primaryKey primary key
   */
  public FolderKey(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  /**
   * Folder key from string
   * 
   * @param folderKey folder key as string
   */
  public FolderKey(String folderKey) {

    // An empty string yields a null primary key instead of a parse attempt.
    if (AddonStringUtils.isEmpty(folderKey)) {
      this.primaryKey = null;
    } else {
      this.primaryKey = PrimaryKey.parseString(folderKey);
    }
  }

  /**
   * Get primary key of folder
   * 
   * @return primary key
   */
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Get ID of folder
   * 
   * @return folder ID
   */
  public String getFolderId() {
    // Returns null instead of throwing when the key is null, as after an empty string.
    return this.primaryKey == null ? null : this.primaryKey.format();
  }

}
