/*
 * Works out the effective permission a session holds on a digital asset component (DAC) or on a
 * drive. getPermission loads the drive and DAC records named in a DriveContext from the DAM
 * configuration dataset. getPermissionFromDACorDrive then picks the permission entries and the
 * external management class: the DAC's entries when a DAC exists, otherwise the drive's.
 * getPermissionFromDrivePermissions folds every entry whose profile the session holds into one
 * Permission. Two private helpers merge flags and upload size limits according to each entry's
 * restriction-policy flag. One shared instance is used, and no state is kept between calls.
 */
package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.Permission;
import com.valbenia.addon.dama.ext.bean.PermissionBuilder;
import com.valbenia.addon.dama.ext.enumeration.AccessPermission;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.externalmanagement.ExternalManagementCatalogBridge;
import com.valbenia.addon.dama.externalmanagement.ExternalManagerDefinition;
import com.valbenia.addon.dama.models.DrivePermission;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.List;

/**
 * Utility class to get a user's permission to access a Digital Asset.
 *
 */
public final class APIPermissionUtils {

  /**
   * Single shared instance handed out by getInstance; the class has no fields that change, so
   * callers can share it.
   */
  private static final APIPermissionUtils INSTANCE = new APIPermissionUtils();

  /**
   * Private so that getInstance is the only way to obtain the utility.
   */
  private APIPermissionUtils() {
    // Do nothing
  }

  public static APIPermissionUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Gets permission.
   *
   * @param driveContext the drive context
   *
   * @return the permission
   */
  public Permission getPermission(DriveContext driveContext) {
    // Get Drive and DAC record for checking permission
    Adaptation dataset = driveContext.getDataset();
    // Drive and DAC records are read from the DAM configuration dataset, which is found through
    // the repository that holds the caller's dataset.
    Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(dataset.getHome().getRepository());
    // The drive id from the context is parsed as a primary key string before it is looked up.
    Adaptation driveRecord =
        DriveUtils.getDriveRecordFromPK(PrimaryKey.parseString(driveContext.getDriveId()),
            damDataset);
    // The DAC is fetched independently of the drive; when it exists, getPermissionFromDACorDrive
    // reads permissions from it instead of from the drive record.
    Adaptation dacRecord =
        DriveUtils.getDACRecordFromPK(damDataset, driveContext.getDigitalAssetComponentId());
    return getPermissionFromDACorDrive(driveContext.getSession(), dacRecord, driveRecord);
  }

  /**
   * Retrieve the Permission based on a drive or a dac record for a specific user
   *
   * @param session the session
   * @param dacRecord the dac record
   * @param driveRecord the drive record
   *
   * @return the permission from dac or drive
   */
  public Permission getPermissionFromDACorDrive(Session session, Adaptation dacRecord,
      Adaptation driveRecord) {
    // With neither record there is nothing to read permissions from, so the builder's defaults are
    // returned without consulting the session at all.
    if (dacRecord == null && driveRecord == null) {
      return PermissionBuilder.init().build();
    }
    List<DrivePermission> drivePermissions;
    String externalClass = null;
    // Drive-only case: both the permission entries and the external management class come directly
    // from the drive record.
    if (dacRecord == null) {
      drivePermissions =
          (List<DrivePermission>) driveRecord.get(DrivePaths._DriveGroup_Drive._UserPermission);
      externalClass =
          driveRecord.getString(DrivePaths._DriveGroup_Drive._ExternalManagementClass);
    } else {
      // DAC case: the entries come from the DAC, but the external class is taken from the DAC's
      // drive, and only when that drive's type reports external management.
      drivePermissions =
          (List<DrivePermission>) dacRecord
              .get(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._UserPermission);
      // If resolving the drive or its type fails, externalClass stays null, so the DAC's entries
      // are then evaluated as if no external manager applied.
      try {
        Adaptation dacDriveRecord = DriveUtils.getDriveRecordFromDAC(dacRecord);
        if (dacDriveRecord != null
            && APIUtils.getInstance().getDriveType(dacDriveRecord).isExternalManagement()) {
          externalClass =
              dacDriveRecord.getString(DrivePaths._DriveGroup_Drive._ExternalManagementClass);
        }
      } catch (PathAccessException | DAMException e) {
        // no-op
      }
    }
    return getPermissionFromDrivePermissions(drivePermissions, session, externalClass);
  }

  /**
   * Gets permission from drive permissions list and user session
   *
   * @param drivePermissions the drive permissions
   * @param session the session
   * @param externalClass the external class
   *
   * @return the permission from drive permissions
   */
  public Permission getPermissionFromDrivePermissions(List<DrivePermission> drivePermissions,
      Session session, String externalClass) {
    // System users bypass the entry list and the external class entirely and get a permission
    // built from the fixed value 52L.
    if (session.isSystemUser()) {
      return PermissionBuilder.init(52L).build();
    }
    Permission permission = null;
    // Tracks the restriction flag of the permission accumulated so far; it is passed as the
    // "current" side to the merge helpers.
    boolean oldRestrictionPolicy = false;
    // A null definition means no external overrides apply below; when one exists, its upload,
    // delete, download and detach rules take precedence over the entries.
    ExternalManagerDefinition externalDefinition =
        ExternalManagementCatalogBridge.INSTANCE.getExternalManagerDefinition(externalClass);
    // Entries are processed in list order, and only those whose profile the session holds
    // contribute; order matters because restriction flags decide how later entries merge.
    for (DrivePermission drivePermission : drivePermissions) {
      String userProfileName = drivePermission.getUserProfile();
      Profile userProfile = Profile.parse(userProfileName);
      if (session.isUserInRole(userProfile)) {
        AccessPermission restrictionPolicy =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getIsRestrictionPolicy());
        // An external manager that disallows upload forces this entry's upload to FALSE whatever
        // the entry says; delete is handled the same way below.
        AccessPermission uploadPermission =
            AccessPermission.convertBooleanToAccessPermission((externalDefinition != null
                && !externalDefinition.allowUpload()) ? Boolean.FALSE : drivePermission
                .getAllowToUpload());
        AccessPermission uploadNewVersionPermission =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToUploadNewVersion());
        AccessPermission editPermission =
            AccessPermission
                .convertBooleanToAccessPermission(drivePermission.getAllowToEdit());
        AccessPermission deletePermission =
            AccessPermission.convertBooleanToAccessPermission((externalDefinition != null
                && !externalDefinition.allowDelete()) ? Boolean.FALSE : drivePermission
                .getAllowToDelete());
        // Under an external manager, detach is always ALLOWED, and the entry's own detach flag is
        // ignored.
        AccessPermission detachOnUIBeanPermission =
            externalDefinition == null ? AccessPermission
                .convertBooleanToAccessPermission(drivePermission.getAllowToDetach())
                : AccessPermission.ALLOWED;
        AccessPermission changeCurrentVersionPermission =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToChangeCurrentVersion());
        AccessPermission viewAssetOfOtherUser =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToViewDigitalAssetOfOtherUser());
        AccessPermission deleteAssetOfOtherUser =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToDeleteDigitalAssetOfOtherUser());
        AccessPermission editAssetOfOtherUser =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToEditDigitalAssetOfOtherUser());
        // Download needs the entry's flag and, if an external manager exists, its allowDownload as
        // well; either one being false denies download.
        AccessPermission downloadPermission =
            AccessPermission.convertBooleanToAccessPermission((externalDefinition == null
                || externalDefinition.allowDownload())
                && drivePermission.getAllowToDownload());
        AccessPermission quickUploadPermission =
            AccessPermission.convertBooleanToAccessPermission(drivePermission
                .getAllowToQuickUploadAndAttach());
        BigDecimal maxSizePerUpload = drivePermission.getMaxSizePerUpload();
        boolean isRestrictPolicy = drivePermission.getIsRestrictionPolicy();
        // The first matching entry is taken as is, with no merging, and its restriction flag seeds
        // oldRestrictionPolicy.
        if (permission == null) {
          // Init permission with the first matching drive permission
          oldRestrictionPolicy = isRestrictPolicy;
          permission =
              PermissionBuilder.init().setRestrictionPolicy(restrictionPolicy)
                  .setChangeCurrentVersionPermission(changeCurrentVersionPermission)
                  .setDeletePermission(deletePermission)
                  .setDetachOnUIBeanPermission(detachOnUIBeanPermission)
                  .setDownloadAndSharePermission(downloadPermission)
                  .setEditPermission(editPermission)
                  .setUploadNewVersionPermission(uploadNewVersionPermission)
                  .setUploadPermission(uploadPermission)
                  .setViewDigitalAssetOfOtherUserPermission(viewAssetOfOtherUser)
                  .setDeleteDigitalAssetOfOtherUserPermission(deleteAssetOfOtherUser)
                  .setEditDigitalAssetOfOtherUserPermission(editAssetOfOtherUser)
                  .setQuickUploadPermission(quickUploadPermission)
                  .setMaxSizePerUpload(maxSizePerUpload).build();
        } else {
          // get the permission by apply restriction policy
          AccessPermission currentUploadPermission =
              getAccessPermissionByRestrictionPolicy(permission.getUploadPermission(),
                  uploadPermission, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentUploadNewVersionPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getUploadNewVersionPermission(), uploadNewVersionPermission,
                  oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentEditPermission =
              getAccessPermissionByRestrictionPolicy(permission.getEditPermission(),
                  editPermission, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentDeletePermission =
              getAccessPermissionByRestrictionPolicy(permission.getDeletePermission(),
                  deletePermission, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentDetachPermission =
              getAccessPermissionByRestrictionPolicy(permission.getDetachOnUIBeanPermission(),
                  detachOnUIBeanPermission, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentChangeVersionPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getChangeCurrentVersionPermission(),
                  changeCurrentVersionPermission, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentViewAssetOfOtherUserPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getViewDigitalAssetOfOtherUserPermission(), viewAssetOfOtherUser,
                  oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentDeleteAssetOfOtherUserPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getDeleteDigitalAssetOfOtherUserPermission(),
                  deleteAssetOfOtherUser, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentEditAssetOfOtherUserPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getEditDigitalAssetOfOtherUserPermission(),
                  editAssetOfOtherUser, oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentDownloadPermission =
              getAccessPermissionByRestrictionPolicy(
                  permission.getDownloadAndSharePermission(), downloadPermission,
                  oldRestrictionPolicy, isRestrictPolicy);
          AccessPermission currentQuickUploadPermission =
              getAccessPermissionByRestrictionPolicy(permission.getQuickUploadPermission(),
                  quickUploadPermission, oldRestrictionPolicy, isRestrictPolicy);
          BigDecimal currentMaxSizePerUpload =
              getMaxSizePerUploadByRestrictionPolicy(permission.getMaxSizePerUpload(),
                  maxSizePerUpload, oldRestrictionPolicy, isRestrictPolicy);
          // The rebuilt permission carries the current entry's restriction flag, while the
          // tracking flag used for merging is updated separately below.
          permission =
              PermissionBuilder.init().setRestrictionPolicy(restrictionPolicy)
                  .setChangeCurrentVersionPermission(currentChangeVersionPermission)
                  .setDeletePermission(currentDeletePermission)
                  .setDetachOnUIBeanPermission(currentDetachPermission)
                  .setDownloadAndSharePermission(currentDownloadPermission)
                  .setEditPermission(currentEditPermission)
                  .setUploadNewVersionPermission(currentUploadNewVersionPermission)
                  .setUploadPermission(currentUploadPermission)
                  .setViewDigitalAssetOfOtherUserPermission(
                      currentViewAssetOfOtherUserPermission)
                  .setEditDigitalAssetOfOtherUserPermission(
                      currentEditAssetOfOtherUserPermission)
                  .setDeleteDigitalAssetOfOtherUserPermission(
                      currentDeleteAssetOfOtherUserPermission)
                  .setQuickUploadPermission(currentQuickUploadPermission)
                  .setMaxSizePerUpload(currentMaxSizePerUpload).build();
          // Once a restricting entry has been merged, the tracking flag stays true. Example:
          // entries A (non-restricting), B (restricting), C (non-restricting). A seeds the result.
          // B replaces it because only the new side restricts, and the flag becomes true. C is
          // then ignored because only the current side restricts.
          if (!oldRestrictionPolicy) {
            // override by new restriction policy
            oldRestrictionPolicy = isRestrictPolicy;
          }
        }
      }
    }

    // A null result means no entry matched the session's profiles, so the builder's default
    // permission is returned.
    if (permission == null) {
      permission = PermissionBuilder.init().build();
    }
    return permission;
  }

  /**
   * Merge rule for one flag. If both sides restrict, the flags are ANDed. If only the accumulated
   * side restricts, it wins. If only the new side restricts, the new side wins. If neither
   * restricts, the flags are ORed. Example: ALLOWED with NOT_ALLOWED gives ALLOWED when neither
   * restricts and NOT_ALLOWED when both do.
   */
  private AccessPermission getAccessPermissionByRestrictionPolicy(
      AccessPermission currentPermission, AccessPermission changePermission,
      boolean currentRestrictionPolicyPermission, boolean changeRestrictionPolicyPermission) {
    if (currentRestrictionPolicyPermission && changeRestrictionPolicyPermission) {
      return AccessPermission.convertBooleanToAccessPermission(currentPermission.isAllowed()
          && changePermission.isAllowed());
    } else if (currentRestrictionPolicyPermission) {
      return currentPermission;
    } else if (changeRestrictionPolicyPermission) {
      return changePermission;
    } else {
      return AccessPermission.convertBooleanToAccessPermission(currentPermission.isAllowed()
          || changePermission.isAllowed());
    }

  }

  /**
   * Same rule applied to upload size limits: the smaller limit when both sides restrict, the
   * larger when neither does. Example: 10 and 50 give 10 when both restrict and 50 when neither
   * does. When exactly one side restricts, its limit is kept unchanged.
   */
  private BigDecimal getMaxSizePerUploadByRestrictionPolicy(BigDecimal currentMaxSizePerUpload,
      BigDecimal changeMaxSizePerUpload, boolean currentRestrictionPolicyPermission,
      boolean changeRestrictionPolicyPermission) {
    if (currentRestrictionPolicyPermission && changeRestrictionPolicyPermission) {
      return currentMaxSizePerUpload.min(changeMaxSizePerUpload);
    } else if (currentRestrictionPolicyPermission) {
      return currentMaxSizePerUpload;
    } else if (changeRestrictionPolicyPermission) {
      return changeMaxSizePerUpload;
    } else {
      return currentMaxSizePerUpload.max(changeMaxSizePerUpload);
    }

  }
}
