package com.valbenia.addon.dama;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This API defines the parameter used to search a digital asset
 *
 */

public final class SearchFilter {

  /** Used to set key words on the search filter. */
  private String keyword;
  
  /** Used to set custom content types (Like Content, Audio, Video,...) Used to search digital asset of this type. */
  private String assetContentType;
  
  /** Used to set tag key on the search filter. */
  private String tagId;
  
  /** The drive id */
  private String driveId;
  
  /** Used to set DigitalAsset MimeType on the search filter. */
  private String mimeType;
  
  /** Used to set creation date range on the search filter. */
  private DateRange creationDateRange;

  /** Used to set update date range on the search filter. */
  private DateRange updateDateRange;
  
  /** The domain where to find tags */
  private String tagDomain;

  /** Used to set sort criteria on the search filter. */
  private List<SortCriteria> sortCriteria;
  
  /** Used to search on the given tag ids. */
  private List<String> tagIds;

  /**
   * Instantiates a new search filter. By setting a Home search context, the search will be limited to the current context
   *
   * @param context
   *          the context in which the search is launched.
   */
  public SearchFilter(final Context context) {
    // The drive id is the formatted primary key of the context's drive record. A null context or
    // drive record throws NullPointerException.
    this.driveId = context.getDriveRecord().getOccurrencePrimaryKey().format();
    this.tagIds = new ArrayList<String>();
  }

  /**
   * Instantiates a new search filter. By not setting any search context, the search will be done in all drives the user has access to.
   */
  public SearchFilter() {
    // The drive id stays null here, and only the tag list is initialised.
    this.tagIds = new ArrayList<String>();
  }

  /**
   * Sets the drive id
   *
   * @param driveId
   *          the drive id.
   */
  public void setDriveId(final String driveId) {
    this.driveId = driveId;
  }

  /**
   * Sets the key word.
   *
   * @param keyword
   *          the key word.
   */
  public void setKeyWord(final String keyword) {
    this.keyword = keyword;
  }

  /**
   * Sets the asset content type.
   *
   * @param asssetType
   *          the custom asset content type
   */
  public void setAssetContentType(final String asssetType) {
    this.assetContentType = asssetType;
  }

  /**
   * Sets the tag id.
   *
   * @param tagCode
   *          the tag id.
   */
  public void setTagId(final String tagCode) {
    this.tagId = tagCode;
    // This appends and does not replace. After setTagId("a") then setTagId("b"), getTagId returns
    // "b" but getTagIds holds both ids, and the search requires both.
    this.tagIds.add(this.tagId);
  }

  /**
   * Sets the mime type.
   *
   * @param mimeType
   *          the digital asset mime type.
   */
  public void setMimeType(final String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * Sets the creation date range.
   *
   * @param creationDateRange
   *          the creation date range.
   */
  public void setCreationDateRange(final DateRange creationDateRange) {
    this.creationDateRange = creationDateRange;
  }

  /**
   * Sets the update date range.
   *
   * @param updateDateRange
   *          the update date range.
   */
  public void setUpdateDateRange(final DateRange updateDateRange) {
    this.updateDateRange = updateDateRange;
  }

  /**
   * Sets the tag domain.
   *
   * @param domain
   *          the domain
   */
  public void setTagDomain(final String domain) {
    this.tagDomain = domain;
  }
  
  /**
   * Sets the sort criteria.
   *
   * @param sortCriteria
   *          the sort criteria.
   */
  public void setSortCriteria(final List<SortCriteria> sortCriteria) {
    this.sortCriteria = sortCriteria;
  }

  /**
   * Gets the key word.
   *
   * @return the key word.
   */
  public String getKeyword() {
    return this.keyword;
  }

  /**
   * Gets the asset content type.
   *
   * @return the asset type.
   */
  public String getAssetContentType() {
    return this.assetContentType;
  }

  /**
   * Gets the tag.
   *
   * @return the tag.
   */
  public String getTag() {
    // Returns the same value as getTagId.
    return this.tagId;
  }

  /**
   * Gets the drive id.
   *
   * @return the drive id.
   */
  public String getDriveId() {
    return this.driveId;
  }

  /**
   * Gets the mime type.
   *
   * @return the mime type.
   */
  public String getMimeType() {
    return this.mimeType;
  }

  /**
   * Gets the tag id.
   *
   * @return the tag id.
   */
  public String getTagId() {
    return this.tagId;
  }

  /**
   * Gets the creation date range.
   *
   * @return the creation date range.
   */
  public DateRange getCreationDateRange() {
    return this.creationDateRange;
  }

  /**
   * Gets the update date range.
   *
   * @return the update date range.
   */
  public DateRange getUpdateDateRange() {
    return this.updateDateRange;
  }

  /**
   * Gets the sort criteria.
   *
   * @return the sort criteria.
   */
  public List<SortCriteria> getSortCriteria() {
    return this.sortCriteria;
  }

  /**
   * Gets the tag domain.
   *
   * @return the domain
   */
  public String getTagDomain() {
    return this.tagDomain;
  }

  /**
   * Gets the tag id list.
   *
   * @return list of tagid in filter.
   */
  public List<String> getTagIds() {
    // This is the live list, so a caller's changes alter the filter's tag criteria directly.
    return this.tagIds;
  }

  /**
   * Adds the given tag ids.
   *
   * @param ids
   *          list of tagids
   */
  public void setTagIds(final List<String> ids) {
    // Ids are added to the existing list, and duplicates are kept. A null or empty list leaves the
    // tags unchanged.
    if (ids != null && !ids.isEmpty()) {
      this.tagIds.addAll(ids);
    }
  }
}
