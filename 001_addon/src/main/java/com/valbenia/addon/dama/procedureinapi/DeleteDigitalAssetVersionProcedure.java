/*
 * Deletes one digital asset version record after checking delete permission. It walks from the
 * version to its asset and then to the asset's drive, and returns without error if any of these is
 * missing. Without delete permission it throws an error naming the drive.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.AccessPermission;
import com.valbenia.addon.dama.DigitalAssetVersionContext;
import com.valbenia.addon.dama.DriveFactory;
import com.valbenia.addon.dama.Permission;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class DeleteDigitalAssetVersionProcedure implements Procedure {

    /**
     * Supplies the context and the key of the version to delete.
     */
    private final DigitalAssetVersionContext assetVersionContext;

    public DeleteDigitalAssetVersionProcedure(DigitalAssetVersionContext assetVersionContext) {
        this.assetVersionContext = assetVersionContext;
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception {

        // Privileges are raised; the permission check below controls the deletion.
        pContext.setAllPrivileges(true);

        Adaptation currentVersion = this.assetVersionContext.getContext()
                .getDAMConfigurationDataset()
                .getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema())
                .lookupAdaptationByPrimaryKey(this.assetVersionContext.getVersionKey().getPrimaryKey());

        // A version that is already gone is treated as nothing to do.
        if (currentVersion == null)
            return;

        DriveUtils driveUtils = DriveUtils.getInstance();
        // Resolved only to reach the drive needed for the permission check and the error message.
        Adaptation currentDigitalAsset = driveUtils.getDigitalAssetRecordFromAssetVersion(currentVersion);
        if (currentDigitalAsset == null)
            return;

        Adaptation currentDriveRecord = driveUtils.getDriveRecord(currentDigitalAsset);
        // Without a drive the permission error cannot be named, so nothing is deleted.
        if (currentDriveRecord == null)
            return;

        //check if we have the right to delete or not  
        Permission permission = new DriveFactory().getPermission(this.assetVersionContext.getContext());
        // A missing permission counts as NOT_ALLOWED; unlike asset deletion, the message always
        // names the drive, even when a DAC is present.
        if (permission == null || permission.getDeletePermission().equals(AccessPermission.NOT_ALLOWED))
            throw OperationException.createError(APIErrorMessages.get_Dam_Not_Have_Right_To_Delete_On_Drive(currentDriveRecord.getLabelOrName(pContext.getSession().getLocale())));

        //delete the asset version
        pContext.doDelete(currentVersion.getAdaptationName(), false);
    }
}
