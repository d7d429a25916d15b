package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.common.schema.media.CommonMediaType;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.DriveRequestManager;
import com.valbenia.addon.dama.ext.bean.DigitalAssetComponentContext;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.Permission;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.ws.rs.ForbiddenException;

/**
 * Utility class to manipulate Drive REST API Records.
 */
public final class APIRecordUtils {

  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final APIRecordUtils INSTANCE = new APIRecordUtils();

  private APIRecordUtils() {
    // Do nothing
  }

  /**
   * Gets instance.
   *
   * @return the instance
   */
  public static APIRecordUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Gets DAC Record.
   *
   * @param driveContext the drive context
   *
   * @return the dAC record
   *
   * @throws DAMException the dam exception
   */
  public Adaptation getDACRecord(DriveContext driveContext) throws DAMException {

    // A context without a dataset yields null rather than an exception.
    Adaptation userDataset = driveContext.getDataset();
    // Dataset missing in context
    if (userDataset == null) {
      return null;
    }
    Adaptation damConfigurationDataset = DriveUtils.getDAMConfigurationDataset(
        userDataset.getHome().getRepository());
    AdaptationTable dacTable =
        damConfigurationDataset
        .getTable(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent
            .getPathInSchema());
    String dacCode = driveContext.getDigitalAssetComponentId();

    // dac id is null we have to get DAC record by using absolute XPath
    if (dacCode == null) {
      Path absoluteFieldPath = SchemaUtils.getFieldPath(driveContext);
      // A missing or relative field path cannot identify the DAC, so null is returned.
      if (absoluteFieldPath == null || absoluteFieldPath.isRelative()) {
        // The lookup needs an absolute field path
        return null;
      }
      String predicate =
          DriveRequestManager.getRequest(DriveRequestManager.GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH,
              new Object[] { SchemaUtils.getCurrentDatasetSchemaLocation(userDataset),
                  absoluteFieldPath.format() });
      return DataAccessUtils.getInstance().getAdaptation(dacTable.createRequestResult(predicate));
    }

    // Look up the DAC by its primary key
    return dacTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(dacCode));
  }

  /**
   * Checks the ability to detach the Digital Asset
   *
   * @param componentContext the DigitalAssetComponentContext
   *
   * @throws DAMException
   */
  public void validateDetachAsset(DigitalAssetComponentContext componentContext) throws DAMException {
    Path fieldPath = SchemaUtils.getFieldPathFromDigitalAssetComponentContext(componentContext);
    // Detach is checked against the field's DAC, with the DAC's drive as fallback.
    Adaptation dacRecord = DriveUtils.getDACRecord(componentContext.getUserRecord().getContainer(), fieldPath);
    Adaptation driveRecord = DriveUtils.getDriveRecordFromDAC(dacRecord);
    Permission permission = APIPermissionUtils.getInstance()
        .getPermissionFromDACorDrive(componentContext.getSession(), dacRecord, driveRecord);

    if (permission.getDetachOnUIBeanPermission().isNotAllowed()) {
      throw new DAMException(APIErrorMessages.get_Dam_Not_Detach_Permission());
    }
  }

  /**
   * Checks the ability to attach the Digital Asset
   *
   * @param componentContext the DigitalAssetComponentContext
   * @param digitalAssetKeys the DigitalAsset Key list
   *
   * @throws DAMException
   */
  public void validateAttachAsset(DigitalAssetComponentContext componentContext,
      List<DigitalAssetKey> digitalAssetKeys, boolean isExternal, List<String> extAssetKeys)
          throws DAMException {
    // An external attach must supply external keys. Checking this up front keeps the later
    // contains calls on a non-null list.
    if (isExternal && (extAssetKeys == null || extAssetKeys.isEmpty())) {
      throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Keys_Is_Empty());
    }
    Adaptation userRecord = componentContext.getUserRecord();
    Path mediaPath = SchemaUtils.getSelfPath(componentContext.getMediaPath().format());
    List<String> uuids = getAttachAssetIds(digitalAssetKeys);

    // The limit applies to the total after attaching, with already-attached assets counted once.
    // Example: A and B attached, attaching B and C gives 3, so a maxOccurs of 2 is rejected.
    int maxOccurs = userRecord.getSchemaNode().getNode(mediaPath).getMaxOccurs();
    int numberOfAttachAsset = getNumberOfAttachAsset(uuids, userRecord, mediaPath);
    if (maxOccurs < numberOfAttachAsset) {
      throw new DAMException(APIErrorMessages
          .get_Dam_The_Number_Of_Selected_Digital_Asset_Is_Not_More_Than_The_Maximum_Specified_MaxOccurs(
              String.valueOf(maxOccurs)));
    }

    for (String assetId : uuids) {
      // Each external asset id must be one of the supplied external keys.
      if (isExternal && !extAssetKeys.contains(assetId)) {
        throw new DAMException("Invalid external ID.");
      }
      Adaptation assetRecord = DriveUtils.getDigitalAssetRecord(PrimaryKey.parseString(assetId),
          userRecord.getContainer().getHome().getRepository());
      // An external asset without a local record has nothing further to validate
      if (isExternal && !extAssetKeys.isEmpty() && assetRecord == null) {
        continue;
      }
      if (assetRecord == null) {
        throw new DAMException(APIErrorMessages.get_Dam_Attach_Unsuccessfully_Asset_Deleted());
      }
      Path fieldPath = SchemaUtils.getFieldPathFromDigitalAssetComponentContext(componentContext);
      Adaptation dacRecord = DriveUtils.getDACRecord(userRecord.getContainer(), fieldPath);
      if (dacRecord == null) {
        throw new DAMException(APIErrorMessages.get_Dam_Dac_And_Drive_Are_Not_Null());
      }
      Adaptation driveInDAC = DriveUtils.getDriveRecordFromDAC(dacRecord);
      if (driveInDAC == null) {
        throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Found());
      }
      Adaptation driveRecord = DriveUtils.getDriveRecord(assetRecord);
      driveRecord = driveRecord.getContainerTable().lookupAdaptationByPrimaryKey(
          driveRecord.getOccurrencePrimaryKey());
      Locale locale = componentContext.getSession().getLocale();

      // The asset must belong to the drive the DAC points to, compared by formatted primary key. A
      // mismatch is raised as a JAX-RS forbidden error.
      if (!driveInDAC.getOccurrencePrimaryKey().format().equals(
          driveRecord.getOccurrencePrimaryKey().format())) {
        throw new ForbiddenException(APIErrorMessages
            .get_Dam_Digital_Asset_In_Drive_Not_Associated_With_Dac(assetId,
                dacRecord.getOccurrencePrimaryKey().format()).formatMessage(locale));
      }

      // Passing no drive record makes the DAC's own user permissions apply.
      Permission permission = APIPermissionUtils.getInstance()
          .getPermissionFromDACorDrive(componentContext.getSession(), dacRecord, null);
      // Assets owned by another user require the view-other-user permission.
      if (!DriveUtils.isDigitalAssetOfCurrentUser(assetRecord, componentContext.getSession())
          && permission.getViewDigitalAssetOfOtherUserPermission().isNotAllowed()) {
        throw new ForbiddenException(APIErrorMessages
            .get_Dam_Request_Rest_Not_Allow_Attach_Asset().formatMessage(locale));
      }

      // The MIME type check applies only when the DAC restricts uploads.
      boolean restrictFileUpload =
          dacRecord.get_boolean(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._RestrictFileUpload);
      if (!DriveUtils.isSupportedExtension(dacRecord,
          assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType))
          && restrictFileUpload) {
        throw new DAMException(APIErrorMessages.get_Dam_Dac_Attach_Unsupported_Mime_Type());
      }
    }
  }

  /**
   * Checks the ability to attach the Digital Asset used in restService
   *
   * @param componentContext the DigitalAssetComponentContext
   * @param attachUuids the attach Uuids
   * @param currentMediaTypes the currentMediaTypes
   *
   * @throws DAMException
   */
  public void validateAttachAssetUsedInRestService(DigitalAssetComponentContext componentContext,
      List<String> attachUuids, List<CommonMediaType> currentMediaTypes) throws DAMException {

    // Unlike validateAttachAsset, the already-attached media come from the caller rather than from
    // the record.
    Adaptation userRecord = componentContext.getUserRecord();
    Path mediaPath = SchemaUtils.getSelfPath(componentContext.getMediaPath().format());
    int maxOccurs = userRecord.getSchemaNode().getNode(mediaPath).getMaxOccurs();
    int numberOfAttachAsset = getNumberOfAttachAssetInRestService(attachUuids, currentMediaTypes);
    if (maxOccurs < numberOfAttachAsset) {
      throw new DAMException(APIErrorMessages
          .get_Dam_The_Number_Of_Selected_Digital_Asset_Is_Not_More_Than_The_Maximum_Specified_MaxOccurs(
              String.valueOf(maxOccurs)));
    }
    Adaptation userDataset = userRecord.getContainer();
    Adaptation damConfiguration =
        DriveUtils.getDAMConfigurationDataset(userDataset.getHome().getRepository());
    AdaptationTable digitalAssetTable =
        damConfiguration.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());

    Path fieldPath = SchemaUtils.getFieldPathFromDigitalAssetComponentContext(componentContext);
    Adaptation dacRecord = DriveUtils.getDACRecord(userDataset, fieldPath);
    // A DAC and its drive are both required here, and a missing one raises a DAMException.
    if (dacRecord == null) {
      throw new DAMException(APIErrorMessages.get_Dam_Dac_And_Drive_Are_Not_Null());
    }

    Adaptation driveInDAC = DriveUtils.getDriveRecordFromDAC(dacRecord);
    if (driveInDAC == null) {
      throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Found());
    }
    String driveId = driveInDAC.getOccurrencePrimaryKey().format();
    boolean restrictFileUpload =
        dacRecord.get_boolean(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._RestrictFileUpload);
    // When the DAC does not restrict uploads, no asset is looked up or checked here.
    if (restrictFileUpload) {
      for (String assetId : attachUuids) {
        validateAttachmentAsset(digitalAssetTable, dacRecord, driveId, assetId);
      }
    }
  }

  /**
   * Validates the ability to attach the Digital Asset
   *
   * @param digitalAssetTable the digital asset table
   * @param dacRecord the dac record
   * @param driveId the drive id
   * @param assetId the asset id
   *
   * @throws DAMException the dam exception
   */
  private void validateAttachmentAsset(AdaptationTable digitalAssetTable, Adaptation dacRecord,
      String driveId, String assetId) throws DAMException {
    // The asset must exist and sit in the DAC's drive before its MIME type is tested.
    String extension = getDigitalAssetExtension(digitalAssetTable, driveId, assetId);
    if (DriveUtils.isSupportedExtension(dacRecord, extension)) {
      return;
    }
    throw new DAMException(APIErrorMessages.get_Dam_Dac_Attach_Unsupported_Mime_Type());
  }

  /**
   * Gets digital asset extension.
   *
   * @param digitalAssetTable the digital asset table
   * @param driveId the drive id
   * @param assetId the asset id
   *
   * @return the digital asset extension
   *
   * @throws DAMException the dam exception
   */
  private String getDigitalAssetExtension(AdaptationTable digitalAssetTable, String driveId,
      String assetId) throws DAMException {
    Adaptation assetRecord =
        digitalAssetTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(assetId));
    if (assetRecord == null) {
      throw new DAMException(APIErrorMessages.get_Dam_Attach_Unsuccessfully_Asset_Deleted());
    }
    Adaptation driveRecord = DriveUtils.getDriveRecord(assetRecord);
    // Drive membership is compared by formatted primary key against the DAC's drive id.
    if (driveId.equals(driveRecord.getOccurrencePrimaryKey().format())) {
      return assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
    }
    throw new DAMException(APIErrorMessages.get_Dam_Attach_Unsuccessfully_Drive_Not_Associated_With_Dac());
  }

  /**
   * Gets number of attach asset in rest service.
   *
   * @param uuids the uuids of the assets to attach
   * @param currentMediaTypes the currentMediaTypes
   *
   * @return the number of attach asset
   */
  private int getNumberOfAttachAssetInRestService(List<String> uuids,
      List<CommonMediaType> currentMediaTypes) {
    // Each already-attached media whose attachment is also requested is subtracted once. Example:
    // uuids [B, C] with current [A, B] give 2 + 2 - 1 = 3.
    int quantity = uuids.size() + currentMediaTypes.size();
    for (CommonMediaType mediaType : currentMediaTypes) {
      if (mediaType != null && uuids.contains(mediaType.getAttachment())) {
        quantity--;
      }
    }
    return quantity;
  }

  /**
   * Gets number of attach asset.
   *
   * @param uuids the uuids of the assets to attach
   * @param currentRecord the current record
   * @param fieldPath the fieldPath
   *
   * @return the number of attach asset
   *
   * @throws DAMException the dam exception
   */
  private int getNumberOfAttachAsset(List<String> uuids, Adaptation currentRecord,
      Path fieldPath) throws DAMException {
    SchemaNode schemaNode = currentRecord.getSchemaNode().getNode(fieldPath);
    List<CommonMediaType> mediaTypes =
        APIMediaTypeUtils.getInstance().getMediaTypesFromUserRecord(
            currentRecord, fieldPath, null, schemaNode.getMaxOccurs() > 1);
    int quantity = uuids.size() + mediaTypes.size();
    for (CommonMediaType mediaType : mediaTypes) {
      if (mediaType != null && uuids.contains(mediaType.getAttachment())) {
        quantity--;
      }
    }
    return quantity;
  }

  /**
   * Gets attach asset Ids.
   *
   * @param digitalAssetKeys the keys of the digital assets to attach
   *
   * @return attach asset ids
   */
  private List<String> getAttachAssetIds(List<DigitalAssetKey> digitalAssetKeys) {
    // Order and duplicates of the input keys are kept.
    List<String> assetIds = new ArrayList<>();
    for (DigitalAssetKey digitalAssetKey : digitalAssetKeys) {
      assetIds.add(digitalAssetKey.getPrimaryKey().format());
    }
    return assetIds;
  }
}
