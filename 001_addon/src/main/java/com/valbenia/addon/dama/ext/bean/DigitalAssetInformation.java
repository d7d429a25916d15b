package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.ext.enumeration.DigitalAssetState;
import com.valbenia.addon.dama.models.Tag;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * This class is used to store Digital Asset Information.
 */
public final class DigitalAssetInformation implements Serializable {

  /**
   * Plain mutable holder: every field stays null until its setter is called, and nothing checks
   * that values agree with each other, such as fileSize against size or extension against
   * physicalName.
   */
  private String physicalName;
  private String externalID;
  private Date creationDate;
  private Date lastUpdatedDate;
  /**
   * The lists are kept by reference: setMetaData and setTags store the caller's list and the
   * getters hand back that same list, so edits on either side are shared.
   */
  private List<MetaData> metaData;
  private String extension;
  private String assetType;
  private DigitalAssetState state;
  private BigDecimal fileSize;
  private List<Tag> tags;
  /**
   * Serializing this object also serializes the referenced Size, MetaData, Tag and state objects,
   * so they must be serializable too.
   */
  private Size size;
  /**
   * Kept as a plain string; nothing here computes or verifies the checksum.
   */
  private String md5CheckSumOfFile;
  private String folderId;

  /**
   * Get physical name.
   * 
   * @return physical name
   */
  public String getPhysicalName() {
    return physicalName;
  }

  /**
   * Set the physical name
   * 
   * @param physicalName physical name
   */
  public void setPhysicalName(String physicalName) {
    this.physicalName = physicalName;
  }

  /**
   * Get the external id.
   * 
   * @return External id
   */
  public String getExternalID() {
    return externalID;
  }

  /**
   * Set the external id.
   * 
   * @param externalID External id
   */
  public void setExternalID(String externalID) {
    this.externalID = externalID;
  }

  /**
   * Get the creation date.
   * 
   * @return Creation date
   */
  public Date getCreationDate() {
    return creationDate;
  }

  /**
   * Set the creation date.
   * 
   * @param creationDate Creation date
   */
  public void setCreationDate(Date creationDate) {
    // Date is mutable and stored as given, so changing the caller's Date afterwards changes this
    // value.
    this.creationDate = creationDate;
  }

  /**
   * Get the last updated date.
   * 
   * @return Last updated date
   */
  public Date getLastUpdatedDate() {
    return lastUpdatedDate;
  }

  /**
   * Set the last updated date.
   * 
   * @param lastUpdatedDate Last updated date
   */
  public void setLastUpdatedDate(Date lastUpdatedDate) {
    this.lastUpdatedDate = lastUpdatedDate;
  }

  /**
   * Get the meta data list.
   * 
   * @return Meta data list
   */
  public List<MetaData> getMetaData() {
    return metaData;
  }

  /**
   * Set the meta data list.
   * 
   * @param metadata Meta data list
   */
  public void setMetaData(List<MetaData> metadata) {
    this.metaData = metadata;
  }

  /**
   * Get the extension of a Digital Asset.
   * 
   * @return Extension
   */
  public String getExtension() {
    return extension;
  }

  /**
   * Set the extension name.
   * 
   * @param extension Extension name
   */
  public void setExtension(String extension) {
    this.extension = extension;
  }

  /**
   * Get the asset type
   * 
   * @return The asset type
   */
  public String getAssetType() {
    return assetType;
  }

  /**
   * Set the asset type
   * 
   * @param assetType The asset type
   */
  public void setAssetType(String assetType) {
    this.assetType = assetType;
  }

  /**
   * Get the state of Digital Asset
   * 
   * @return State of Digital Asset
   */
  public DigitalAssetState getState() {
    return state;
  }

  /**
   * Set the state of Digital Asset
   * 
   * @param state State of Digital Asset
   */
  public void setState(DigitalAssetState state) {
    this.state = state;
  }

  public BigDecimal getFileSize() {
    return fileSize;
  }

  public void setFileSize(BigDecimal fileSize) {
    this.fileSize = fileSize;
  }

  public List<Tag> getTags() {
    return tags;
  }

  public void setTags(List<Tag> tags) {
    this.tags = tags;
  }

  public Size getSize() {
    return size;
  }

  public void setSize(Size size) {
    this.size = size;
  }

  public String getMd5CheckSumOfFile() {
    return md5CheckSumOfFile;
  }

  public void setMd5CheckSumOfFile(String md5CheckSumOfFile) {
    this.md5CheckSumOfFile = md5CheckSumOfFile;
  }

  /**
	 * Get folder id.
	 * 
	 * @return folder id
	 */
	public String getFolderId() {
		return folderId;
	}

	/**
	 * Set folder id.
	 * @param folderId folder id
	 */
	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

}
