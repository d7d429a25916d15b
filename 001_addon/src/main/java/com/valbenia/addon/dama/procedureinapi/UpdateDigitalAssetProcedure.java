/*
 * Updates the state and, optionally, the label of an existing digital asset record. Either
 * constructor fixes the context, key, label and state; execute looks up the record, throws if it
 * is absent, and throws if the new state is a deactivation and delete permission is missing. It
 * then writes the state and any label into the record.
 */
package com.valbenia.addon.dama.procedureinapi;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dama.AccessPermission;
import com.valbenia.addon.dama.Context;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.DigitalAssetState;
import com.valbenia.addon.dama.DigitalAssetUpdateContext;
import com.valbenia.addon.dama.DriveFactory;
import com.valbenia.addon.dama.Permission;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class UpdateDigitalAssetProcedure implements Procedure {

    /**
     * Gives the DAM dataset, the permission lookup and the drive or DAC for messages.
     */
    private final Context context;
    /**
     * New state to store; it also decides whether delete permission is needed.
     */
    private final DigitalAssetState state;
    /**
     * May be null, in which case the stored name is kept.
     */
    private final LabelDescription labelDescription;
    private final DigitalAssetKey digitalAssetKey;

    /**
     * The label description is built from the update context's label and description through
     * DriveUtils.
     */
    public UpdateDigitalAssetProcedure(DigitalAssetUpdateContext digitalAssetUpdateContext) {

        this.context = digitalAssetUpdateContext.getContext();
        this.state = digitalAssetUpdateContext.getState();
        this.digitalAssetKey = digitalAssetUpdateContext.getDigitalAssetKey();

        DriveUtils driveUtils = DriveUtils.getInstance();
        this.labelDescription = driveUtils.generateLabelDescription(this.context, digitalAssetUpdateContext.getLabel(), digitalAssetUpdateContext.getDescription());
    }

    /**
     * Takes a label description that is already built, which may be null.
     */
    public UpdateDigitalAssetProcedure(Context context, DigitalAssetKey digitalAssetKey, LabelDescription labelDescription, DigitalAssetState state) {

        this.context = context;
        this.digitalAssetKey = digitalAssetKey;
        this.labelDescription = labelDescription;
        this.state = state;
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception {

        // Privileges are raised; the permission check below controls deactivation.
        pContext.setAllPrivileges(true);

        Adaptation damDataset = this.context.getDAMConfigurationDataset();
        PrimaryKey assetPrimaryKey = this.digitalAssetKey.getPrimaryKey();
        AdaptationTable digitalAssetTable = damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());

        Adaptation digitalAssetRecord = digitalAssetTable.lookupAdaptationByPrimaryKey(assetPrimaryKey);
        // Unlike the delete procedures, a missing asset is an error here, not a silent return.
        if (digitalAssetRecord == null)
            throw OperationException.createError(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(assetPrimaryKey.format()));

        //check if we have the right to delete or not  
        Permission permission = new DriveFactory().getPermission(this.context);
        // Deactivation counts as deletion: for example, with NOT_ALLOWED delete and a state that
        // is not deactivated the update still proceeds, while a deactivating state throws.
        if ((permission == null || permission.getDeletePermission().equals(AccessPermission.NOT_ALLOWED)) && this.state.isDeactivated()) {
            // The error names the DAC when the context has one, otherwise the context's drive.
            Adaptation dacRecord = this.context.getDigitalAssetComponent();
            if (dacRecord == null)
                throw OperationException.createError(APIErrorMessages.get_Dam_Not_Have_Right_To_Delete_On_Drive(this.context.getDriveRecord().getLabelOrName(pContext.getSession().getLocale())));
            else
                throw OperationException.createError(APIErrorMessages.get_Dam_Not_Have_Right_To_Delete_On_DAC(dacRecord.getLabelOrName(pContext.getSession().getLocale())));
        }

        //update the asset record with the new state and label
        ValueContextForUpdate contextForUpdate = pContext.getContext(digitalAssetRecord.getAdaptationName());
        // The state is stored as its string form in the state field.
        contextForUpdate.setValue(this.state.toString(), DrivePaths._DigitalAssetGroup_DigitalAsset._FKState);
        // A null label description leaves the current name unchanged.
        if (this.labelDescription != null)
            contextForUpdate.setValue(this.labelDescription, DrivePaths._DigitalAssetGroup_DigitalAsset._Name);

        // Applies the state and label values in one modification.
        pContext.doModifyContent(digitalAssetRecord, contextForUpdate);
    }
}
