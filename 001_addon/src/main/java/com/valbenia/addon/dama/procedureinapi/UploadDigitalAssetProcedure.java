/*
 * Creates a new digital asset record and stores its file on the drive of the given context, in a
 * procedure run with all privileges. execute validates the file and resolves its lower-cased
 * extension in the mime type table. It then fills a new record with name, checksum, type, drive,
 * state, size, dates and, for images, dimensions, and creates it. Next it uploads the file through
 * the storage manager and writes the returned external identifier and a folder number onto the
 * asset and its current version. Finally it advances the drive's per-extension file count for
 * file-system drives and tries a PDF conversion for DOC, DOCX, PPT and PPTX files.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.dama.Context;
import com.valbenia.addon.dama.DAMException;
import com.valbenia.addon.dama.DigitalAsset;
import com.valbenia.addon.dama.DigitalAssetContext;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.DigitalAssetMediaContent;
import com.valbenia.addon.dama.DigitalAssetSpec;
import com.valbenia.addon.dama.DigitalAssetState;
import com.valbenia.addon.dama.DriveType;
import com.valbenia.addon.dama.ResourceIdentifier;
import com.valbenia.addon.dama.ResourceIdentifierFactory;
import com.valbenia.addon.dama.Size;
import com.valbenia.addon.dama.StorageManager;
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
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The upload digital asset procedure inserts a record in the digital asset table of the DAM configuration dataset
 * and uploads the file to the drive of the given context.
 * <p>
 * The procedure checks the mime type, validates the asset and inserts the new record with the given uploaded asset
 * {@link java.io.File}.
 * </p>
 * 
 */
public final class UploadDigitalAssetProcedure extends UploadAbstractProcedure {

  /**
   * Set only by execute once the record is created and uploaded; read through
   * getUploadedDigitalAsset.
   */
  private DigitalAsset uploadedDigitalAsset;

  private final StorageManager storageManager; // also known as upload manager, Where the file are stored

  private final Context context;

  private final File uploadAsset;

  private final LabelDescription labelDescription; // the label of the new asset being uploaded

  /**
   * Takes the label description ready-made, whereas the spec constructor builds it from the spec's
   * label and description.
   */
  public UploadDigitalAssetProcedure(final Context context, final File uploadAsset,
      final LabelDescription labelDescription, final StorageManager storageManager) {
    this.context = context;
    this.uploadAsset = uploadAsset;
    this.labelDescription = labelDescription;
    this.storageManager = storageManager;
  }

  /**
   * Derives context and file from the spec; the label description is generated by DriveUtils from
   * the spec's context, label and description.
   */
  public UploadDigitalAssetProcedure(final DigitalAssetSpec assetSpec, final StorageManager uploadManager) {
    this.context = assetSpec.getContext();
    this.uploadAsset = assetSpec.getFile();
    this.labelDescription = DriveUtils.getInstance().generateLabelDescription(assetSpec.getContext(),
        assetSpec.getLabel(), assetSpec.getDescription());
    this.storageManager = uploadManager;
  }

  @Override
  public void execute(final ProcedureContext pContext) throws Exception {

    // All privileges are set before any record write, so the inserts and updates below run under
    // them.
    pContext.setAllPrivileges(true);
    final DriveUtils driverUtils = DriveUtils.getInstance();
    final Adaptation damDataset = this.context.getDAMConfigurationDataset();
    // Validate asset to upload
    final DAMException damException = driverUtils.validateAsset(this.uploadAsset, this.context, true);
    // validateAsset reports a problem by returning it rather than throwing; a non-null result
    // stops the procedure before any record is created. This procedure passes true, while the
    // version procedure passes false.
    if (damException != null) {
      throw OperationException.createError(damException.getUserMessage()); // Return client exception for User API.
    }

    // getName drops any directory part, so physicalName is the bare file name; lower-casing means
    // 'Photo.JPG' gives 'jpg' for both the lookup and the stored mime type key.
    final String physicalName = FilenameUtils.getName(this.uploadAsset.getName());
    final String assetExtension = FilenameUtils.getExtension(physicalName).toLowerCase();
    final String supportedMimeType =
        driverUtils.getSupportedMimeTypesInMimeTypeTable(damDataset, this.context.getSession().getLocale());

    // A name without a dot, such as 'README', gives an empty extension and is rejected with the
    // list of supported types.
    if (AddonStringUtils.isEmpty(assetExtension)) {
      throw OperationException.createError(APIErrorMessages.get_Dam_Expected_Files_Are(supportedMimeType));
    }

    // Check that the extension is known in the mime type table
    final Adaptation mimeTypeRecord = driverUtils.lookupMimeType(damDataset, assetExtension);
    // An extension missing from the mime type table is rejected the same way; the found record
    // supplies the asset type foreign key.
    if (mimeTypeRecord == null) {
      throw OperationException.createError(APIErrorMessages.get_Dam_Expected_Files_Are(supportedMimeType));
    }
    final String fkAssetType = mimeTypeRecord.getString(DrivePaths._ReferenceData_MimeType._FKDigitalAssetType);

    // The parsed extension decides both the image dimension step and whether the PDF conversion
    // runs.
    final DigitalAssetExtension extension = DigitalAssetExtension.parseExtension(assetExtension);

    final AdaptationTable digitalAssetTable =
        damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
    final Adaptation driveRecord = this.context.getDriveRecord();
    // The formatted drive key is stored as the asset's drive foreign key and is also used to read
    // and update the drive's per-extension file count.
    final String driveId = driveRecord.getOccurrencePrimaryKey().format();
    ValueContextForUpdate digitalAssetContextForUpdate = pContext.getContextForNewOccurrence(digitalAssetTable);

    // The record is filled completely before doCreateOccurrence; the external identifier is only
    // known after the upload, so a later modification writes it.
    digitalAssetContextForUpdate.setValue(this.labelDescription, DrivePaths._DigitalAssetGroup_DigitalAsset._Name);
    // set the logicalName
    digitalAssetContextForUpdate.setValue(physicalName, DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName);

    digitalAssetContextForUpdate.setValue(DriveUtils.getInstance().getMd5CheckSumOfFile(this.uploadAsset),
        DrivePaths._DigitalAssetGroup_DigitalAsset._Md5Checksum); // set the md5sum
    digitalAssetContextForUpdate.setValue(assetExtension, DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
    digitalAssetContextForUpdate.setValue(fkAssetType,
        DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType);
    digitalAssetContextForUpdate.setValue(driveId, DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive); // The drive
                                                                                                         // identifier
    digitalAssetContextForUpdate.setValue(DigitalAssetState.ACTIVATED.getState(),
        DrivePaths._DigitalAssetGroup_DigitalAsset._FKState);
    // The stored size is the file's byte length converted to megabytes.
    digitalAssetContextForUpdate.setValue(driverUtils.convertByteToMegabyte(this.uploadAsset.length()),
        DrivePaths._DigitalAssetGroup_DigitalAsset._FileSize);

    // One timestamp feeds both creation and last update, so the two are equal on a new asset.
    final Date date = GregorianCalendar.getInstance().getTime();
    digitalAssetContextForUpdate.setValue(date, DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate);
    digitalAssetContextForUpdate.setValue(date, DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate);

    // Dimensions are read only when the extension's content type is an image; other types leave
    // these fields unset.
    if (extension.getDigitalAssetContentType().isImage()) {
      // width and height are saved in the digital asset table
      final Size size = DriveUtils.getInstance().getSizeOfPhysicalImageFile(this.uploadAsset);
      digitalAssetContextForUpdate.setValue(size.getWidth(), DrivePaths._DigitalAssetGroup_DigitalAsset._ImageWidth);
      digitalAssetContextForUpdate.setValue(size.getHeight(), DrivePaths._DigitalAssetGroup_DigitalAsset._ImageHeight);
    }

    final Adaptation newDigitalAsset = pContext.doCreateOccurrence(digitalAssetContextForUpdate, digitalAssetTable);

    /*
     * Number of files of the drive for the specific file extension; files are grouped by 1000 per folder.
     */
    final Integer numberOfFile =
        driverUtils.getFileNumberOfDriveWithExtension(pContext, damDataset, driveId, assetExtension);
    // Integer division groups files in folders of 1000: with 2499 files already counted for this
    // extension, folderNumber is 2. The count is read after the new record has been created.
    final int folderNumber = numberOfFile / 1000;
    if (newDigitalAsset != null) {
      /***
       * if creation succeeded, upload the file to the drive,
       * then store the external identifier and folder number on the asset and its current version
       ***/
      String externalId = "";
      // The drive type chooses how the upload target is built and whether the drive's file count
      // is advanced.
      final String fkDriveType = driveRecord.getString(DrivePaths._DriveGroup_Drive._FKDriveType);
      final DriveType driveType = DriveType.parse(fkDriveType);
      try {
        final ResourceIdentifierFactory damIdentifierFactory = this.storageManager.getIdentifierFactory();
        ResourceIdentifier identifier;
        // For file-system drives the target is a full file path built from the new asset, the
        // drive root path and the folder number; other drive types parse just the root path.
        if (driveType.isFileSystem()) {
          final String fileLocation = this.getTargetAssetFileForUpload(newDigitalAsset, null,
              driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath), folderNumber);
          identifier = damIdentifierFactory.parse(fileLocation);
        } else {
          identifier = damIdentifierFactory
              .parse(driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath));
        }
        // Upload the asset to the storage and get the resource identifier.
        final ResourceIdentifier resourceIdentifier = this.storageManager.uploadResource(this.uploadAsset, identifier);
        // A null identifier leaves externalId empty, so no external id is written below.
        if (resourceIdentifier != null) {
          externalId = resourceIdentifier.format();
        }
      } catch (final DAMException ex) {
        // Upload failures are logged and rethrown as an OperationException carrying the user
        // message, which ends execute before any follow-up writes.
        DAMLogger.logException(ex);
        throw OperationException.createError(ex.getUserMessage());
      }

      // The asset's current version receives the folder number in every case and the external id
      // only when the upload returned one.
      final Adaptation newVersion =
          DriveUtils.getInstance().getCurrentVersionOfDigitalAsset(newDigitalAsset);
      ValueContextForUpdate versionContextForUpdate = pContext.getContext(newVersion.getAdaptationName());
      if (!AddonStringUtils.isEmpty(externalId)) {
        // A fresh update context on the created asset replaces the one used for creation.
        digitalAssetContextForUpdate =
            pContext.getContext(newDigitalAsset.getAdaptationName());
        digitalAssetContextForUpdate.setValue(externalId,
            DrivePaths._DigitalAssetGroup_DigitalAsset._ExternalId);
        pContext.doModifyContent(newDigitalAsset, digitalAssetContextForUpdate);
        versionContextForUpdate.setValue(externalId,
            DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ExternalId);
      }
      versionContextForUpdate.setValue(folderNumber,
          DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FolderNumber);
      pContext.doModifyContent(newVersion, versionContextForUpdate);
      // Only file-system drives advance the count, to numberOfFile + 1, which the next upload with
      // this extension uses to pick its folder.
      if (driveType.isFileSystem()) {
        driverUtils.updateDriveStatusRecord(pContext, damDataset, driveId, assetExtension, numberOfFile + 1);
      }
      // Wraps the created asset's primary key together with this procedure's context for the
      // caller.
      this.uploadedDigitalAsset = new DigitalAsset(
          new DigitalAssetContext(new DigitalAssetKey(newDigitalAsset.getOccurrencePrimaryKey()), this.context));

      // Conversion runs after all record writes; DAMException failures from it do not undo the
      // upload.
      this.convertToPDFWithOfficeFile(newDigitalAsset.getOccurrencePrimaryKey().format(),
          newVersion.getOccurrencePrimaryKey().format(), extension);
    } else {
      // Reached when creation returned null; the message names the table by its label in the
      // session locale.
      throw OperationException.createError(APIErrorMessages
          .get_Dam_Table_Cannot_Create_Record(digitalAssetTable.getTableNode().getLabel(pContext.getSession().getLocale())));
    }
  }

  /**
   * Null until execute has reached the end of its success path.
   */
  public DigitalAsset getUploadedDigitalAsset() {
    return this.uploadedDigitalAsset;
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
    // Every other extension returns at once. The content is fetched by the asset key and its
    // stream goes to the PDFBox parser together with both ids. Only DAMException is caught, so
    // other exceptions propagate to execute.
    if (extension.isDOC() || extension.isDOCX() || extension.isPPT() || extension.isPPTX()) {
      DigitalAssetMediaContent content = null;
      try {
        content = this.storageManager
            .getDigitalAssetMediaContent(new DigitalAssetKey(PrimaryKey.parseString(assetId)));
        final PDFParser parser = PDFFactory.getPDFBoxParser();
        parser.convertOfficeToPDF(content.getInputStream(), assetId, versionId, extension);
      } catch (final DAMException ex) {
        // a failed conversion does not fail the upload
      } finally {
        // The stream is closed whether conversion succeeded or threw; content stays null if
        // fetching it failed.
        if (content != null) {
          content.closeInputStream();
        }
      }
    }
  }
}
