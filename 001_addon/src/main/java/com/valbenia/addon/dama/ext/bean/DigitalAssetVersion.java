package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.models.ModificationAction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * This class is used to store information of a Digital Asset Version. Divide to 2 classes: {@link DigitalAssetVersionKey}, {@link DigitalAssetVersionInformation}
 * 
 * @see DigitalAssetVersionInformation
 */
public final class DigitalAssetVersion {

  /**
   * Every value except the key and URL lives in this holder. It is created once and never
   * replaced, so the delegating accessors never meet a null holder.
   */
  private final DigitalAssetVersionInformation information = new DigitalAssetVersionInformation();
  /**
   * Null until setVersionKey is called. The class is final and the setter protected, so only this
   * package can set it.
   */
  private DigitalAssetVersionKey versionKey;
  private String url;

  /**
   * Default constructor for {@link DigitalAssetVersion}.
   * 
   */
  public DigitalAssetVersion() {
  }

  /**
   * Check if this version is current version.
   * 
   * @return true in case this is current version. Otherwise, false.
   */
  public boolean isCurrentVersion() {
    // The information accessors are protected. This class reaches them because both share a
    // package, and it makes some of them public.
    return information.isCurrentVersion();
  }

  /**
   * Get file size of a digital asset version.
   * 
   * @return file size of a digital asset version
   */
  public BigDecimal getFileSize() {
    return information.getFileSize();
  }

  /**
   * Set file size of a digital asset version.
   * 
   * @param fileSize file size of a digital asset version
   */
  public void setFileSize(BigDecimal fileSize) {
    information.setFileSize(fileSize);
  }

  /**
   * Set a digital asset version to current version.
   * 
   * @param currentVersion set the current version
   */
  protected void setCurrentVersion(boolean currentVersion) {
    information.setCurrentVersion(currentVersion);
  }

  /**
   * Get the version name of a digitalAssetVersion.
   * 
   * @return the version name of a digital asset version
   */
  public String getVersionName() {
    return information.getVersionName();
  }

  /**
   * Set the version name of the digital asset version.
   * 
   * @param versionName The version name of the digital asset version
   */
  public void setVersionName(String versionName) {
    information.setVersionName(versionName);
  }

  /**
   * Get candidate flag
   * @return candidate version
   */
  public boolean isCandidate() {
    return information.isCandidate();
  }

  /**
   * Set candidate flag
   * @param candidate flag
   */
  public void setCandidate( boolean candidate ) {
    information.setCandidate( candidate );
  }

  /**
   * Get Collaboration Area names of DAC version
   *
   * @return dataspace names
   */
  public List<String> getDataspaceName() {
    return information.getDataspaceName();
  }

  /**
   * Set Collaboration Area names of DAC version
   *
   * @param dataspaceName dataspace names
   */
  public void setDataspaceName( List<String> dataspaceName ) {
    information.setDataspaceName( dataspaceName );
  }

  /**
   * Get modification action type
   * 
   * @return modification action type
   */
  public ModificationAction getModificationAction() {
    return information.getModificationAction();
  }

  /**
   * Set modification action type
   * 
   * @param modificationAction modification action
   */
  public void setModificationAction(ModificationAction modificationAction) {
    information.setModificationAction(modificationAction);
  }

  /**
   * Get the comment of a digitalAssetVersion.
   * 
   * @return comment
   */
  public String getComment() {
    return information.getComment();
  }

  /**
   * Set the comment of the digital asset version
   * 
   * @param comment Comment
   */
  public void setComment(String comment) {
    information.setComment(comment);
  }

  /**
   * Get version URL
   *
   * @param baseURL base URL prepended to the version URL
   * @return expanded url
   */
  public String getURL(String baseURL) {
    // An empty stored URL yields "" whatever baseURL is, so callers never get the base on its own.
    if (AddonStringUtils.isEmpty(this.url)) {

      return "";
    }

    // Without a base, the stored URL is returned unchanged.
    if (AddonStringUtils.isEmpty(baseURL)) {

      return this.url;
    }

    // Plain concatenation adds no separator: base "files/" with url "v2" gives "files/v2", but
    // "files" with "v2" gives "filesv2".
    return baseURL + this.url;
  }

  /**
   * Protected in a final class, so only classes in this package can set the URL.
   */
  protected void setURL(String url) {
    this.url = url;
  }

  /**
   * Get DigitalAssetVersionKey.
   *
   * @return digital asset version key
   */
  public DigitalAssetVersionKey getKey() {
    return this.versionKey;
  }

  /**
   * Get externalId
   *
   * @return externalId
   */
  public String getExternalId() {
    return information.getExternalId();
  }

  /**
   * External id, physical name, storage date and profile author are read-only outside this
   * package.
   */
  protected void setExternalId(String externalId) {
    information.setExternalId(externalId);
  }

  /**
   * Set DigitalAssetVersionKey.
   *
   * @param versionKey DigitalAssetVersionKey
   */
  protected void setVersionKey(DigitalAssetVersionKey versionKey) {
    this.versionKey = versionKey;
  }

  public String getPhysicalName() {
    return information.getPhysicalName();
  }

  protected void setPhysicalName(String physicalName) {
    information.setPhysicalName(physicalName);
  }

  public Date getStorageDate() {
    return information.getStorageDate();
  }

  protected void setStorageDate(Date storageDate) {
    information.setStorageDate(storageDate);
  }

  public String getProfileAuthor() {
    return information.getProfileAuthor();
  }

  protected void setProfileAuthor(String profileAuthor) {
    information.setProfileAuthor(profileAuthor);
  }

  /**
   * Get size
   * 
   * @return the size of a digitalAssetVersion
   */
  public Size getSize() {
    return information.getSize();
  }

  /**
   * Set size
   * 
   * @param size the size of a digitalAssetVersion
   */
  public void setSize(Size size) {
    information.setSize(size);
  }
}
