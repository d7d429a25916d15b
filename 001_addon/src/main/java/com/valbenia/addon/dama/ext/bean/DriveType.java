package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * This class store value of drive type field is filled in Drive table.
 */
public final class DriveType {

  /** The FILE_SYSTEM */
  public static final DriveType FILE_SYSTEM = new DriveType("[ON] File system");

  /** The EXTERNAL_MANAGEMENT */
  public static final DriveType EXTERNAL_MANAGEMENT = new DriveType("[ON] External management");

  /** The AWS_S3 */
  public static final DriveType AWS_S3 = new DriveType("[ON] Amazon S3");

  /** The CUSTOM */
  public static final DriveType CUSTOM = new DriveType("[ON] Custom connector");

  /** The AZURE_BLOB */
  public static final DriveType AZURE_BLOB = new DriveType("[ON] Azure Blob");

  /** The GG_DRIVE */
  public static final DriveType GG_DRIVE = new DriveType("[ON] Google Drive");

  /** The SHARE_POINT */
  public static final DriveType SHARE_POINT = new DriveType("[ON] SharePoint");
  
  /**
   * Compared by its string, so a DriveType built from a Drive table value equals the matching
   * constant even as a different instance.
   */
  private final String driveTypeString;

  /**
   * Create an instance of {@link DriveType}.
   * 
   * @param driveType Drive type's string.
   */
  public DriveType(String driveType) {
    // Any string is accepted. One that matches no constant makes every is... check return false.
    this.driveTypeString = driveType;
  }

  public String getString() {
    return this.driveTypeString;
  }

  @Override
  public int hashCode() {
    // Depends only on the string, as equals does.
    final int prime = 31;
    int result = 1;
    result =
        prime * result + ((this.driveTypeString == null) ? 0 : this.driveTypeString.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // This getClass comparison is exact because the class is final.
    if (getClass() != obj.getClass())
      return false;
    DriveType other = (DriveType) obj;
    // Strings that AddonStringUtils.isEmpty accepts are treated as one value, so two such types
    // compare equal.
    if (AddonStringUtils.isEmpty(driveTypeString)) {
      if (!AddonStringUtils.isEmpty(other.driveTypeString))
        return false;
    } else if (!driveTypeString.equals(other.driveTypeString))
      return false;
    return true;
  }

  /**
   * Check if drive is file system or not
   * 
   * @return file system or not
   */
  public boolean isFileSystem() {
    return this.equals(FILE_SYSTEM);
  }

  /**
   * Check if drive is external management or not
   * 
   * @return external management or not
   */
  public boolean isExternalManagement() {
    return this.equals(EXTERNAL_MANAGEMENT);
  }

  /**
   * Check if drive is AWS S3 connector or not
   * 
   * @return AWS S3 connector or not
   */
  public boolean isAwsS3Connector() {
    return this.equals(AWS_S3);
  }

  /**
   * Check if drive is custom connector or not
   * 
   * @return custom connector or not
   */
  public boolean isCustomConnector() {
    return this.equals(CUSTOM);
  }

  /**
   * Check if drive is external connector or not
   * 
   * @return external connector or not
   */
  public boolean isExternalConnector() {
    // Same test as isExternalManagement: true only for EXTERNAL_MANAGEMENT.
    return this.equals(EXTERNAL_MANAGEMENT);
  }

  /**
   * Check if drive is Azure blob connector or not
   * 
   * @return Azure blob connector or not
   */
  public boolean isAzureBlobConnector() {
    return this.equals(AZURE_BLOB);
  }

  /**
   * Check if drive is Google drive connector or not
   * 
   * @return Google drive connector or not
   */
  public boolean isGGDriveConnector() {
    return this.equals(GG_DRIVE);
  }

  /**
   * Check if drive is SharePoint connector or not
   * 
   * @return SharePoint connector or not
   */
  public boolean isSharePointConnector() {
    return this.equals(SHARE_POINT);
  }
}
