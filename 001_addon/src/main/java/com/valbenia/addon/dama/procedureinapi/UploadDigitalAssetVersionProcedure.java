/*
 * Adds a new version record to an existing digital asset and stores its file on the drive of the
 * spec's context. execute looks up the asset by the spec's key and validates the file. It then
 * fills a version record with current-version flag, author, storage date, name, checksum, comment,
 * business version, size, asset key and, for images, dimensions, and creates it. Next it uploads
 * the file and writes the external identifier and folder number back onto the version. Finally it
 * advances the drive's per-extension count for file-system drives, builds the returned Version
 * with its URL, and tries a PDF conversion for office files.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.dama.Context;
import com.valbenia.addon.dama.DAMException;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.DigitalAssetMediaContent;
import com.valbenia.addon.dama.DigitalAssetVersionKey;
import com.valbenia.addon.dama.DigitalAssetVersionSpec;
import com.valbenia.addon.dama.DriveType;
import com.valbenia.addon.dama.ResourceIdentifier;
import com.valbenia.addon.dama.ResourceIdentifierFactory;
import com.valbenia.addon.dama.Size;
import com.valbenia.addon.dama.StorageManager;
import com.valbenia.addon.dama.Version;
import com.valbenia.addon.dama.bridges.PDFFactory;
import com.valbenia.addon.dama.bridges.PDFParser;
import com.valbenia.addon.dama.common.DAMLogger;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.io.File;
import java.util.GregorianCalendar;

/**
 * The upload digital asset version procedure stores a new version of the specified digital asset: it inserts a record
 * in the digital asset version table of the DAM configuration dataset and uploads the file to the drive of the
 * given context.
 * <p>
 * The procedure validates the asset and inserts the new record with the given uploaded asset
 * {@link java.io.File}.
 * </p>
 *
 */
public final class UploadDigitalAssetVersionProcedure extends UploadAbstractProcedure {

  /**
   * Supplies file, context, asset key, current-version flag, comment and version name; read only
   * when execute runs.
   */
  private final DigitalAssetVersionSpec assetVersionSpec;

  private final StorageManager storageManager; // also known as upload manager, Where the file are stored

  /**
   * Set at the end of execute's success path; read through getVersion.
   */
  private Version version;

  /**
   * Instances of this class upload a version of digital asset.
   *
   * @param assetVersionSpec the specification for the digital asset version to upload.
   * @param storageManager the upload manager.
   */
  public UploadDigitalAssetVersionProcedure(final DigitalAssetVersionSpec assetVersionSpec,
      final StorageManager storageManager) {
    this.assetVersionSpec = assetVersionSpec;
    this.storageManager = storageManager;
  }

  /**
   *
   * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
   */
  @Override
  public void execute(final ProcedureContext pContext) throws Exception {
    // All inputs are taken from the spec when execute runs, not in the constructor.
    final File uploadAsset = this.assetVersionSpec.getFile();
    final Context context = this.assetVersionSpec.getContext();
    final DriveUtils driverUtils = DriveUtils.getInstance();

    pContext.setAllPrivileges(true);
    final Adaptation damDataset = context.getDAMConfigurationDataset();
    final PrimaryKey digitalAssetKey =
        this.assetVersionSpec.getDigitalAssetKey().getPrimaryKey();
    // The owning asset must exist in the asset table; a missing key fails with its formatted value
    // before validation or any write.
    final Adaptation currentDigitalAsset = damDataset
        .getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema())
        .lookupAdaptationByPrimaryKey(digitalAssetKey);
    if (currentDigitalAsset == null) {
      throw OperationException
          .createError(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(digitalAssetKey.format()));
    }

    // Validate asset to upload
    final DAMException damException = driverUtils.validateAsset(uploadAsset, context, false);
    // Validation here passes false, while the asset upload procedure passes true; a non-null
    // result aborts before the version record is created.
    if (damException != null) {
      throw OperationException.createError(damException.getUserMessage()); // Return client exception for User API.
    }

    final String physicalName = FilenameUtils.getName(uploadAsset.getName());
    // Lower-cased extension, so 'Deck.PPTX' gives 'pptx'; it drives parsing, the file count and
    // the drive status update, with no mime type table lookup in this procedure.
    final String assetExtension = FilenameUtils.getExtension(physicalName).toLowerCase();
    final DigitalAssetExtension extension = DigitalAssetExtension.parseExtension(assetExtension);
    final AdaptationTable digitalAssetVersionTable =
        damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema());
    final ValueContextForUpdate createNewVersionValueContext =
        pContext.getContextForNewOccurrence(digitalAssetVersionTable);
    createNewVersionValueContext.setValue(this.assetVersionSpec.isCurrentVersion(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._IsCurrentVersion);
    // The author is the formatted user reference of the session running the procedure.
    createNewVersionValueContext.setValue(pContext.getSession().getUserReference().format(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._UserProfileAuthor);
    createNewVersionValueContext.setValue(GregorianCalendar.getInstance().getTime(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._StorageDate);
    createNewVersionValueContext.setValue(physicalName,
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._LogicalName);
    createNewVersionValueContext.setValue(DriveUtils.getInstance().getMd5CheckSumOfFile(uploadAsset),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Md5Checksum);
    // Empty comment and version name are stored as empty strings, so both fields are always set.
    createNewVersionValueContext.setValue(
        AddonStringUtils.isEmpty(this.assetVersionSpec.getComment()) ? ""
            : this.assetVersionSpec.getComment(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Comment);
    createNewVersionValueContext.setValue(
        AddonStringUtils.isEmpty(this.assetVersionSpec.getVersionName()) ? ""
            : this.assetVersionSpec.getVersionName(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._BusinessVersion);
    // The stored size is the file's byte length converted to megabytes.
    createNewVersionValueContext.setValue(driverUtils.convertByteToMegabyte(uploadAsset.length()),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FileSize);
    // Links the version to its asset through the formatted asset primary key.
    createNewVersionValueContext.setValue(digitalAssetKey.format(),
        DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset);
    // Dimensions are read only for image content types; other types leave these fields unset.
    if (extension.getDigitalAssetContentType().isImage()) {
      // width and height are saved in the digital asset version table
      final Size size = DriveUtils.getInstance().getSizeOfPhysicalImageFile(uploadAsset);
      createNewVersionValueContext.setValue(size.getWidth(),
          DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ImageWidth);
      createNewVersionValueContext.setValue(size.getHeight(),
          DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ImageHeight);
    }

    // The version is created before the upload so that it can take part in building the target
    // path.
    final Adaptation newVersion = pContext.doCreateOccurrence(createNewVersionValueContext, digitalAssetVersionTable);

    if (newVersion != null) {
      /***
       * if creation succeeded, upload the file to the drive,
       * then store the external identifier and folder number on the new version
       ***/
      String externalId = "";

      /*
       * Number of files of the drive for the specific file extension; files are grouped by 1000 per folder.
       */
      final Adaptation driveRecord = context.getDriveRecord();
      final String driveId = driveRecord.getOccurrencePrimaryKey().format();
      // The count is read after the version is created; integer division by 1000 gives the folder,
      // e.g. 999 files gives folder 0 and 1000 gives folder 1.
      final Integer numberOfFile =
          driverUtils.getFileNumberOfDriveWithExtension(pContext, damDataset, driveId, assetExtension);
      final int folderNumber = numberOfFile / 1000;
      final String fkDriveType =
          driveRecord.getString(DrivePaths._DriveGroup_Drive._FKDriveType);
      final DriveType driveType = DriveType.parse(fkDriveType);
      try {
        final ResourceIdentifierFactory damIdentifierFactory = this.storageManager.getIdentifierFactory();
        ResourceIdentifier identifier;
        // File-system drives get a full path from the asset, the new version, the root path and
        // the folder number; other drive types parse the root path alone.
        if (driveType.isFileSystem()) {
          final String fileLocation =
              this.getTargetAssetFileForUpload(currentDigitalAsset, newVersion,
                  driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath),
                  folderNumber);
          identifier = damIdentifierFactory.parse(fileLocation);
        } else {
          identifier =
              damIdentifierFactory
                  .parse(driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath));
        }
        // Upload the asset to the storage and get the resource identifier.
        final ResourceIdentifier resourceIdentifier = this.storageManager.uploadResource(uploadAsset, identifier);
        // A null identifier leaves externalId empty, so no external id is written below.
        if (resourceIdentifier != null) {
          externalId = resourceIdentifier.format();
        }
      } catch (final DAMException ex) {
        DAMLogger.logException(ex);
        // Upload failures are logged and rethrown with the user message, ending execute before the
        // version is updated.
        throw OperationException.createError(ex.getUserMessage());
      }

      // The folder number is written in every case, the external id only when the upload returned
      // one.
      final ValueContextForUpdate updateVersionValueContext =
          pContext.getContext(newVersion.getAdaptationName());
      if (!AddonStringUtils.isEmpty(externalId)) {
        updateVersionValueContext.setValue(externalId,
            DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ExternalId);
      }
      updateVersionValueContext.setValue(folderNumber,
          DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FolderNumber);

      pContext.doModifyContent(newVersion, updateVersionValueContext);

      // Only file-system drives advance the per-extension count to numberOfFile + 1, which the
      // next upload uses to pick its folder.
      if (driveType.isFileSystem()) {
        driverUtils.updateDriveStatusRecord(pContext, damDataset, driveId, assetExtension, numberOfFile + 1);
      }
      final PrimaryKey newVersionPrimaryKey = newVersion.getOccurrencePrimaryKey();
      // Built from the business version and comment read back from the stored record, plus a URL
      // from getURLOfDigitalAssetWithSize with an empty Size and the context's base URL.
      this.version =
          new Version(new DigitalAssetVersionKey(newVersionPrimaryKey),
              newVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._BusinessVersion),
              newVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Comment),
              DriveUtils.getInstance().getURLOfDigitalAssetWithSize(currentDigitalAsset, newVersion, new Size(),
                  context.getBaseURL(), true, true));
      // Conversion runs after all record writes and cannot fail execute.
      this.convertToPDFWithOfficeFile(digitalAssetKey.format(),
          newVersionPrimaryKey.format(), extension);
    } else {
      // Reached when creation returned null; the message names the table by its label for the
      // session.
      throw OperationException.createError(APIErrorMessages.get_Dam_Table_Cannot_Create_Record(
          digitalAssetVersionTable.getTableNode().getLabel(pContext.getSession())));
    }
  }

  /**
   * Convert office file to pdf document
   *
   * @param assetId
   * @param versionId
   * @param extension
   * @throws DAMException
   */
  private void convertToPDFWithOfficeFile(final String assetId, final String versionId,
      final DigitalAssetExtension extension) throws DAMException {
    // Every other extension returns at once. The content is fetched by the version key, and any
    // Exception inside the try is swallowed, so a failed conversion leaves the stored version
    // unchanged.
    if (extension.isDOC() || extension.isDOCX() || extension.isPPT() || extension.isPPTX()) {
      DigitalAssetMediaContent content = null;
      try {
        content = this.storageManager.getDigitalAssetMediaContent(
            new DigitalAssetVersionKey(PrimaryKey.parseString(versionId)));
        final PDFParser parser = PDFFactory.getPDFBoxParser();
        parser.convertOfficeToPDF(content.getInputStream(), assetId, versionId, extension);
      } catch (final Exception ex) {
        // a failed conversion does not fail the upload
      } finally {
        // The stream is closed whether conversion succeeded or threw; content stays null if
        // fetching failed.
        if (content != null) {
          content.closeInputStream();
        }
      }
    }
  }

  /**
   * Null until execute has reached the end of its success path.
   */
  public Version getVersion() {
    return this.version;
  }

}
