package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.ext.enumeration.AccessPermission;

import java.math.BigDecimal;

/**
 * This class is used to store the permission fields of digital assets.
 */
public final class Permission {

  /**
   * Immutable: every field is final and set once in the constructor, and there are no setters.
   */
  private final AccessPermission restrictionPolicy;
  private final AccessPermission uploadPermission;
  private final AccessPermission uploadNewVersionPermission;
  private final AccessPermission editPermission;
  private final AccessPermission deletePermission;
  private final AccessPermission detachOnUIBeanPermission;
  private final AccessPermission changeCurrentVersionPermission;
  private final AccessPermission viewDigitalAssetOfOtherUserPermission;
  private final AccessPermission deleteDigitalAssetOfOtherUserPermission;
  private final AccessPermission editDigitalAssetOfOtherUserPermission;
  private final AccessPermission downloadAndSharePermission;
  private final AccessPermission quickUploadPermission;
  /**
   * The only value that is not an AccessPermission. It is stored as given and may be null.
   */
  private final BigDecimal maxSizePerUpload;


  /**
   * Protected in a final class, so instances can only be built from this package. All twelve
   * AccessPermission parameters share a type, so passing two in the wrong order still compiles and
   * silently swaps permissions. The argument order must match the field list above.
   */
  protected Permission(final AccessPermission restrictionPolicy,
      final AccessPermission uploadPermission, final AccessPermission uploadNewVersionPermission,
      final AccessPermission editPermission, final AccessPermission deletePermission,
      final AccessPermission detachOnUIBeanPermission,
      final AccessPermission changeCurrentVersionPermission,
      final AccessPermission viewDigitalAssetOfOtherUserPermission,
      final AccessPermission deleteDigitalAssetOfOtherUserPermission,
      final AccessPermission editDigitalAssetOfOtherUserPermission,
      final AccessPermission downloadAndSharePermission,
      final AccessPermission quickUploadPermission, final BigDecimal maxSizePerUpload) {

    this.restrictionPolicy = restrictionPolicy;
    this.uploadPermission = uploadPermission;
    this.uploadNewVersionPermission = uploadNewVersionPermission;
    this.editPermission = editPermission;
    this.deletePermission = deletePermission;
    this.detachOnUIBeanPermission = detachOnUIBeanPermission;
    this.changeCurrentVersionPermission = changeCurrentVersionPermission;
    this.viewDigitalAssetOfOtherUserPermission = viewDigitalAssetOfOtherUserPermission;
    this.deleteDigitalAssetOfOtherUserPermission = deleteDigitalAssetOfOtherUserPermission;
    this.editDigitalAssetOfOtherUserPermission = editDigitalAssetOfOtherUserPermission;
    this.downloadAndSharePermission = downloadAndSharePermission;
    this.quickUploadPermission = quickUploadPermission;
    this.maxSizePerUpload = maxSizePerUpload;
  }

  /**
   * Get ACCESS RESTRICTION POLICY permission
   * 
   * @return ACCESS RESTRICTION POLICY permission
   */
  public AccessPermission getRestrictionPolicy() {
    // Values are returned as given; nothing here combines the restriction policy with the other
    // permissions.
    return restrictionPolicy;
  }

  /**
   * Get UPLOAD NEW VERSION permission
   * 
   * @return UPLOAD NEW VERSION permission
   */
  public AccessPermission getUploadNewVersionPermission() {
    return uploadNewVersionPermission;
  }

  /**
   * Get EDIT permission
   * 
   * @return EDIT permission
   */
  public AccessPermission getEditPermission() {
    return editPermission;
  }

  /**
   * Get DETACH ON UI BEAN permission
   * 
   * @return DETACH ON UI BEAN permission
   */
  public AccessPermission getDetachOnUIBeanPermission() {
    return detachOnUIBeanPermission;
  }

  /**
   * Get CHANGE CURRENT VERSION permission
   * 
   * @return CHANGE CURRENT VERSION permission
   */
  public AccessPermission getChangeCurrentVersionPermission() {
    return changeCurrentVersionPermission;
  }

  /**
   * Get VIEW DIGITAL ASSET OF OTHER USER permission
   * 
   * @return VIEW DIGITAL ASSET OF OTHER USER permission
   */
  public AccessPermission getViewDigitalAssetOfOtherUserPermission() {
    return viewDigitalAssetOfOtherUserPermission;
  }

  /**
   * Get UPLOAD permission
   * 
   * @return UPLOAD permission
   */
  public AccessPermission getUploadPermission() {
    return uploadPermission;
  }

  /**
   * Get DELETE permission
   * 
   * @return DELETE permission
   */
  public AccessPermission getDeletePermission() {
    return deletePermission;
  }

  /**
   * Get MAX SIZE PER UPLOAD
   * 
   * @return MAX SIZE PER UPLOAD
   */
  public BigDecimal getMaxSizePerUpload() {
    // Returned as stored. Nothing here checks it against a file size or rejects a negative value.
    return maxSizePerUpload;
  }

  /**
   * Get DOWNLOAD AND SHARE permission
   * 
   * @return DOWNLOAD AND SHARE permission
   */
  public AccessPermission getDownloadAndSharePermission() {
    return downloadAndSharePermission;
  }

  /**
   * Get QUICK UPLOAD permission
   * 
   * @return QUICK UPLOAD permission
   */
  public AccessPermission getQuickUploadPermission() {
    return quickUploadPermission;
  }

  /**
   * Get DELETE DIGITAL ASSET OF OTHER USER permission
   * 
   * @return DELETE DIGITAL ASSET OF OTHER USER permission
   */
  public AccessPermission getDeleteDigitalAssetOfOtherUserPermission() {
    return deleteDigitalAssetOfOtherUserPermission;
  }

  /**
   * Get EDIT DIGITAL ASSET OF OTHER USER permission
   * 
   * @return EDIT DIGITAL ASSET OF OTHER USER permission
   */
  public AccessPermission getEditDigitalAssetOfOtherUserPermission() {
    return editDigitalAssetOfOtherUserPermission;
  }
}
