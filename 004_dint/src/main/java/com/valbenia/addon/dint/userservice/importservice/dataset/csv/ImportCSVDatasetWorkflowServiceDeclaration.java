/*
 * Declares a second dataset-scoped service that builds the same ImportCSVDatasetUserService, set
 * up for workflow user tasks and perspective actions while hidden from every display location.
 * declareWebComponent relabels the built-in dataspace and dataset parameters, removes the snapshot
 * from the inputs and adds a workflow template name input.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.declaration.WebComponentParameter;

public class ImportCSVDatasetWorkflowServiceDeclaration implements UserServiceDeclaration.OnDataset {

	@Override
    public UserService<DatasetEntitySelection> createUserService() {
        return new ImportCSVDatasetUserService();
    }

	@Override
    public void declareWebComponent(WebComponentDeclarationContext wdc)
    {
        // The built-in "branch" parameter gets its label and description overridden here.
        WebComponentParameter dataSpace = wdc.getBuiltInParameterForOverride("branch");
        dataSpace.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Label());
        dataSpace.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataspace_Description());

        // Setting input to false takes the built-in "version" parameter out of the inputs, leaving
        // dataspace and dataset as the built-in inputs.
        WebComponentParameter snapshot = wdc.getBuiltInParameterForOverride("version");
        snapshot.setInput(false);

        WebComponentParameter dataSet = wdc.getBuiltInParameterForOverride("instance");
        dataSet.setLabel(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Label());
        dataSet.setDescription(DintInfoMessages.get_Dint_Service_Workflow_Dataset_Description());

        // Adds a workflowTemplateName input, with a localized label and description, beside the
        // built-in parameters.
        wdc.addInputParameter("workflowTemplateName", DintInfoMessages.get_Dint_Service_Workflow_Template_Label(), DintInfoMessages.get_Dint_Service_Workflow_Dataset_Import_Template_Description());

        wdc.setAvailableAsWorkflowUserTask(true, true);
        wdc.setAvailableAsPerspectiveAction(true);
    }

	@Override
    public void defineActivation(ActivationContextOnDataset actCtxSvc) {
        // Hiding the service from every display location leaves the workflow task and perspective
        // action declared above as its entry points.
        actCtxSvc.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
    }

	@Override
    public void defineProperties(UserServicePropertiesDefinitionContext sdc) {
        sdc.setLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportCSV_Dataset_Label());
        // The description is the one the non-workflow declaration uses; only the label differs.
        sdc.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_Description());
    }

	@Override
    public ServiceKey getServiceKey()
    {
        // This key keeps this declaration apart from IMPORT_CSV_SERVICE_DATASET, although both
        // build the same user service.
        return DintServiceKey.IMPORT_CSV_SERVICE_DATASET_WORKFLOW;
    }
}
