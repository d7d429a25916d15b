/*
 * Mutable bean of search criteria, built empty and filled through setters, with every field
 * starting null. The setters store the caller's list or range object itself rather than a copy, so
 * changing that object after the call changes the filter, and each getter returns that same
 * object.
 */
package com.valbenia.addon.dama.ext.bean;

import java.util.List;

/**
 * This class defines the criteria used to search digital assets: file extensions, asset types,
 * tag ids, and creation and update date ranges. A criterion left null does not restrict the
 * search.
 */
public final class SearchFilter {

  /**
   * The lists are returned exactly as set. Nothing here removes null elements or duplicates, and
   * an empty list stays distinct from null.
   */
  private List<String> extensions;
  private List<String> assetTypes;
  private List<String> tags;
  private DateRange creationDateRange;
  private DateRange updateDateRange;

  /**
   * Get the accepted file extensions.
   *
   * @return extensions
   */
  public List<String> getExtensions() {
    return extensions;
  }

  /**
   * Set the accepted file extensions.
   *
   * @param extensions extensions
   */
  public void setExtensions(List<String> extensions) {
    // Passing null puts the criterion back in its initial state.
    this.extensions = extensions;
  }

  /**
   * Get the accepted asset types.
   *
   * @return asset types
   */
  public List<String> getAssetTypes() {
    return assetTypes;
  }

  /**
   * Set the accepted asset types.
   *
   * @param assetTypes asset types
   */
  public void setAssetTypes(List<String> assetTypes) {
    this.assetTypes = assetTypes;
  }

  /**
   * Get the tag ids an asset must have.
   *
   * @return tag ids
   */
  public List<String> getTags() {
    return tags;
  }

  /**
   * Set the tag ids an asset must have.
   *
   * @param tags tag ids
   */
  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  /**
   * Get the creation date range.
   *
   * @return creation date range
   */
  public DateRange getCreationDateRange() {
    return creationDateRange;
  }

  /**
   * Set the creation date range.
   *
   * @param creationDateRange creation date range
   */
  public void setCreationDateRange(DateRange creationDateRange) {
    // The range is held as one object, so its bounds are set and replaced together.
    this.creationDateRange = creationDateRange;
  }

  /**
   * Get the update date range.
   *
   * @return update date range
   */
  public DateRange getUpdateDateRange() {
    return updateDateRange;
  }

  /**
   * Set the update date range.
   *
   * @param updateDateRange update date range
   */
  public void setUpdateDateRange(DateRange updateDateRange) {
    this.updateDateRange = updateDateRange;
  }
}
