/*
 * Gives upload procedures a helper that builds the absolute path of an asset's physical file. The
 * path is drivePath, then the mime type, then the folder number, then the file name, and each
 * missing folder is created on the way.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.util.CommonFileUtils;
import com.valbenia.addon.dama.DAMException;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Procedure;

import java.io.File;

public abstract class UploadAbstractProcedure implements Procedure {

    /**
     * For example, drive path D, mime type M and folder number 3 give D/M/3/name. Returns null
     * when the asset has no mime type, and throws DAMException when a folder cannot be created.
     */
    protected String getTargetAssetFileForUpload(Adaptation digitalAssetRecord, Adaptation digitalAssetVersionRecord, String drivePath, int folderNumber) throws DAMException {

        CommonFileUtils commonFileUtils = CommonFileUtils.getInstance();
        String fkMimeType = digitalAssetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);

        //no target file when the mime type is missing
        if (AddonStringUtils.isEmpty(fkMimeType))
            return null;

        // A null parent makes drivePath the root folder; a null result means the folder could not
        // be created.
        File physicalDrive = commonFileUtils.createFolderIfNotExist(null, drivePath);
        if (physicalDrive == null)
            throw new DAMException(APIErrorMessages.get_Dam_Cannot_Create_New_Folder());

        File physicalFileWithExtension = commonFileUtils.createFolderIfNotExist(physicalDrive, fkMimeType);
        if (physicalFileWithExtension == null)
            throw new DAMException(APIErrorMessages.get_Dam_Cannot_Create_New_Folder());

        File physicalFileWithExtensionAndNumber = commonFileUtils.createFolderIfNotExist(physicalFileWithExtension, String.valueOf(folderNumber));
        if (physicalFileWithExtensionAndNumber == null)
            throw new DAMException(APIErrorMessages.get_Dam_Cannot_Create_New_Folder());

        String physicalFileName;
        // With no version record the file name comes from the asset record, otherwise from the
        // version record.
        if (digitalAssetVersionRecord == null)
            physicalFileName = DriveUtils.getInstance().getPhysicalAssetFileName(digitalAssetRecord);
        else
            physicalFileName = DriveUtils.getInstance().getPhysicalAssetFileNameFromVersion(digitalAssetVersionRecord);

        // Only the path is returned; the file itself is not created here.
        return new File(physicalFileWithExtensionAndNumber, physicalFileName).getAbsolutePath();
    }
}
