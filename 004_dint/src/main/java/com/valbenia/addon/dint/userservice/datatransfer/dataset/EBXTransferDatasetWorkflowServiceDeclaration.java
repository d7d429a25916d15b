/*
 * Declares a variant of the dataset transfer service that is run from workflows and perspectives.
 * It reuses EBXTransferDatasetUserService and hides itself from the display locations. It also
 * relabels the built-in dataspace, snapshot and dataset parameters and adds a workflow template
 * name input. Its label and service key differ from the plain dataset declaration, while its
 * description text is the same.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

public class EBXTransferDatasetWorkflowServiceDeclaration implements UserServiceDeclaration.OnDataset {

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        // Same user service class as the plain dataset declaration; only the declaration around it
        // differs.
        return new EBXTransferDatasetUserService();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext context) {
        // The built-in "branch", "version" and "instance" parameters are fetched for override only
        // to change their label or description.
        WebComponentParameter dataSpace = context.getBuiltInParameterForOverride("branch");
        dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

        WebComponentParameter snapshot = context.getBuiltInParameterForOverride("version");
        snapshot.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Snapshot_Description());

        WebComponentParameter dataSet = context.getBuiltInParameterForOverride("instance");
        dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
        dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

        // Adds a workflowTemplateName input alongside the built-in parameters, with its own
        // localized label and description.
        context.addInputParameter("workflowTemplateName", DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
                                  DintInfoMessages.get_Dint_Service_Workflow_Transfer_Template_Description());

        context.setAvailableAsWorkflowUserTask(true, true);
        context.setAvailableAsPerspectiveAction(true);
    }

    @Override
    public void defineActivation(ActivationContextOnDataset context) {
        // Hidden in every display location, so the service is reached through the workflow user
        // task and perspective action enabled in declareWebComponent.
        context.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
        context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context) {
        context.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Transfer_Dataset_Label());
        context.setDescription(DintInfoMessages.get_Dint_Service_Dataset_Transfer_Description());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DintServiceKey.EBX_TRANSFER_SERVICE_DATASET_WORKFLOW;
    }

}
