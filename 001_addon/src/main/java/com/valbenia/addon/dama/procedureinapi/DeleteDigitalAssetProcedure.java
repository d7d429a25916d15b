/*
 * Deletes one digital asset record from the DAM dataset as a procedure. It looks up the asset by
 * its key, then its drive, and stops without error when either is absent. Unless the deletion
 * cancels an upload, it first checks the delete permission for the context and refuses with a
 * drive or DAC message.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.AccessPermission;
import com.valbenia.addon.dama.DigitalAssetContext;
import com.valbenia.addon.dama.DriveFactory;
import com.valbenia.addon.dama.Permission;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class DeleteDigitalAssetProcedure implements Procedure {

    /**
     * Supplies the context, the DAM dataset and the key of the asset to delete.
     */
    private final DigitalAssetContext assetContext;
    /**
     * When true, the delete permission check is skipped.
     */
    private final boolean isCancelUpload;

    public DeleteDigitalAssetProcedure(DigitalAssetContext assetContext, boolean isCancelUpload) {

        this.assetContext = assetContext;
        this.isCancelUpload = isCancelUpload;
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception {

        // Privileges are raised for the write; access is instead decided by the permission check
        // below.
        pContext.setAllPrivileges(true);

        PrimaryKey assetPrimaryKey = this.assetContext.getDigitalAssetKey().getPrimaryKey();

        Adaptation damDataset = this.assetContext.getContext().getDAMConfigurationDataset();
        AdaptationTable digitalAssetTable = damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
        Adaptation currentDigitalAsset = digitalAssetTable.lookupAdaptationByPrimaryKey(assetPrimaryKey);

        // An asset that is already gone is treated as nothing to do.
        if (currentDigitalAsset == null)
            return;

        DriveUtils driveUtils = DriveUtils.getInstance();
        Adaptation currentDriveRecord = driveUtils.getDriveRecord(currentDigitalAsset);

        //without a drive the permission cannot be checked => nothing is deleted
        if (currentDriveRecord == null)
            return;

        //only check the permission when we delete an asset, not in case of cancel upload
        if (!this.isCancelUpload) {
            //check if we have the right to delete or not 
            Permission permission = new DriveFactory().getPermission(assetContext.getContext());
            // A missing permission counts the same as NOT_ALLOWED.
            if (permission == null || permission.getDeletePermission().equals(AccessPermission.NOT_ALLOWED)) {

                // The error names the DAC when the context has one, otherwise the drive.
                Adaptation dacRecord = this.assetContext.getContext().getDigitalAssetComponent();
                if (dacRecord == null)
                    throw OperationException.createError(APIErrorMessages.get_Dam_Not_Have_Right_To_Delete_On_Drive(currentDriveRecord.getLabelOrName(pContext.getSession().getLocale())));
                else
                    throw OperationException.createError(APIErrorMessages.get_Dam_Not_Have_Right_To_Delete_On_DAC(dacRecord.getLabelOrName(pContext.getSession().getLocale())));
            }
        }
        // Deletes the record by its adaptation name, only after every check above has passed.
        pContext.doDelete(currentDigitalAsset.getAdaptationName(), false);
    }
}
