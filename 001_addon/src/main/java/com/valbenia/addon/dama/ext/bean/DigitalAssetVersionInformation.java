package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.models.ModificationAction;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * This is similar to {@link DigitalAssetInformation}, but for Digital Asset Version. This class is used to store Digital Asset Version Information.
 *
 * @see DigitalAssetInformation
 */
public final class DigitalAssetVersionInformation {

  /**
   * Mutable holder behind DigitalAssetVersion. Only modificationAction, candidate and
   * dataspaceName have public accessors. The rest are protected and, the class being final,
   * reachable only from this package.
   */
  private String externalId;
  private String physicalName;
  private Date storageDate;
  private String profileAuthor;
  /**
   * fileSize and size are set separately and never checked against each other.
   */
  private BigDecimal fileSize;
  private Size size;
  private String md5CheckSumOfFile;
  /**
   * Both flags default to false and are independent: nothing here stops a version from being
   * current and candidate at once.
   */
  private boolean currentVersion;
  private String versionName;
  private String comment;
  private boolean candidate;
  /**
   * The list is stored and returned by reference, so the caller's later edits show through.
   */
  private List<String> dataspaceName;
  private ModificationAction modificationAction;

  /**
   * Get the modification action
   * 
   * @return modificationAction the modification action
   */
  public ModificationAction getModificationAction() {
    return modificationAction;
  }

  /**
   * Set the modification action
   * 
   * @param modificationAction the modification action
   */
  public void setModificationAction(ModificationAction modificationAction) {
    this.modificationAction = modificationAction;
  }

  /**
   * Get candidate flag
   * @return candidate version
   */
  public boolean isCandidate() {
    return candidate;
  }

  /**
   * Set Candidate flag
   * @param candidate flag
   */
  public void setCandidate( boolean candidate ) {
    this.candidate = candidate;
  }

  /**
   * Get Collaboration Area names of DAC version
   *
   * @return dataspaceName
   */
  public List<String> getDataspaceName() {
    return dataspaceName;
  }

  /**
   * Set Collaboration Area names of DAC version
   *
   * @param dataspaceName dataspace names
   */
  public void setDataspaceName( List<String> dataspaceName ) {
    this.dataspaceName = dataspaceName;
  }

  protected boolean isCurrentVersion() {
    return currentVersion;
  }

  protected void setCurrentVersion(boolean currentVersion) {
    this.currentVersion = currentVersion;
  }

  protected String getVersionName() {
    return versionName;
  }

  protected void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  protected String getComment() {
    return comment;
  }

  protected void setComment(String comment) {
    this.comment = comment;
  }

  protected String getExternalId() {
    return externalId;
  }

  protected void setExternalId(String externalId) {
    this.externalId = externalId;
  }

  protected String getPhysicalName() {
    return physicalName;
  }

  protected void setPhysicalName(String physicalName) {
    this.physicalName = physicalName;
  }

  protected Date getStorageDate() {
    return storageDate;
  }

  protected void setStorageDate(Date storageDate) {
    this.storageDate = storageDate;
  }

  protected String getProfileAuthor() {
    return profileAuthor;
  }

  protected void setProfileAuthor(String profileAuthor) {
    this.profileAuthor = profileAuthor;
  }

  protected BigDecimal getFileSize() {
    return fileSize;
  }

  protected void setFileSize(BigDecimal fileSize) {
    this.fileSize = fileSize;
  }

  protected Size getSize() {
    return size;
  }

  protected void setSize(Size size) {
    this.size = size;
  }

  protected String getMd5CheckSumOfFile() {
    return md5CheckSumOfFile;
  }

  protected void setMd5CheckSumOfFile(String md5CheckSumOfFile) {
    this.md5CheckSumOfFile = md5CheckSumOfFile;
  }
}
