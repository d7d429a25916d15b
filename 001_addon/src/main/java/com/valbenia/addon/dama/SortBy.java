package com.valbenia.addon.dama;

import com.valbenia.addon.dama.common.APIConstants;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.Path;

/**
 * Enumeration of available sort criteria
 * 
 */
public enum SortBy {
  /** Sort selection on the physical name **/
  PHYSICAL_NAME(DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName.format()),
  /** Sort selection on the creation date **/
  CREATION_DATE(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate.format()),
  /** Sort selection on the last update date **/
  LAST_UPDATE_DATE(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate.format()),
  /** Sort selection on the digitalAssetType **/
  DIGITAL_ASSET_TYPE(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType.format()),
  /** Sort selection on the mimeType **/
  MIME_TYPE(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType.format()),
  /**
   * Each constant's string is a formatted schema path. PHYSICAL_NAME uses the logical-name path.
   */
  ;

  /** The sort type string */
  private final String sortType;

  /**
   * Instantiates a new SortBy
   *
   * @param sortType
   *          The sort criteria.
   */
  private SortBy(final String sortType) {
    this.sortType = sortType;
  }

  /**
   * Get the SortBy associated to the String in parameter.
   * 
   * @param type
   *          The String to parse.
   * @return The sort criteria of the parameter, or {@link SortBy#CREATION_DATE} if the parameter doesn't match any sort criteria available.
   */
  public static SortBy parse(final String type) {
    for (final SortBy sortType : SortBy.values()) {
      // The match is exact and case-sensitive. Null or unknown input falls back to CREATION_DATE.
      // parse(x.toString()) returns x while the paths stay distinct.
      if (sortType.sortType.equals(type)) {
        return sortType;
      }
    }
    return CREATION_DATE;
  }

  /**
   * Converts the current instance SortBy to a String.
   * 
   * @return The string representation of the current instance SortBy.
   */
  @Override
  public String toString() {
    // This returns the schema path string, the same value parse matches on.
    return this.sortType;
  }

  /**
   * Get the {@link Path} of the SortBy.
   * <p>
   * These paths are used for API search response sorting.
   * </p>
   * 
   * @return The {@link Path} of the current instance SortBy.
   */
  public Path getPathSort() {
    Path result;
    // The search-response sort paths come from separate constants, not from sortType. A new
    // constant missing from this switch silently sorts by creation date.
    switch (this) {
    case CREATION_DATE:
      result = APIConstants.SORT_PATH.ASSET_SORT_CREATION_DATE;
      break;
    case PHYSICAL_NAME:
      result = APIConstants.SORT_PATH.ASSET_SORT_PHYSICALNAME;
      break;
    case LAST_UPDATE_DATE:
      result = APIConstants.SORT_PATH.ASSET_SORT_LAST_UPDATE;
      break;
    case DIGITAL_ASSET_TYPE:
      result = APIConstants.SORT_PATH.ASSET_SORT_ASSET_TYPE;
      break;
    case MIME_TYPE:
      result = APIConstants.SORT_PATH.ASSET_SORT_MIME_TYPE;
      break;
    default:
      result = APIConstants.SORT_PATH.ASSET_SORT_CREATION_DATE;
      break;
    }
    return result;
  }
}
