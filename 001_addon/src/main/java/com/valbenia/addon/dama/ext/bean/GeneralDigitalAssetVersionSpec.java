package com.valbenia.addon.dama.ext.bean;

/**
 * Common accessors of a digital asset version specification.
 */

public interface GeneralDigitalAssetVersionSpec {

  /**
   * Check if this version is current version.
   * 
   * @return true in case this is current version. Otherwise, false.
   */
  boolean isCurrentVersion();

  /**
   * Set a digital asset version to current version.
   * 
   * @param currentVersion set the current version
   */
  void setCurrentVersion(boolean currentVersion);

  /**
   * Get the version name of a digitalAssetVersion.
   * 
   * @return the version name of a digital asset version
   */
  String getVersionName();

  /**
   * Set the version name of the digital asset version.
   * 
   * @param versionName The version name of the digital asset version
   */
  void setVersionName(String versionName);

  /**
   * Get the comment of a digitalAssetVersion.
   * 
   * @return comment
   */
  String getComment();

  /**
   * Set the comment of the digital asset version
   * 
   * @param comment Comment
   */
  void setComment(String comment);

  /**
   * Get DigitalAssetKey.
   *
   * @return digital asset key
   */
  DigitalAssetKey getKey();
}
