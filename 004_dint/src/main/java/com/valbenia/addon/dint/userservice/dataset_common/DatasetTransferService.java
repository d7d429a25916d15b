/*
 * Base for transfer services that act on a whole dataset. A static helper adds workflow and
 * perspective options to a service declaration. The graphical-mapping permission check is always
 * passed. Validation runs the parent checks and then adds an error message when the add-on is
 * disabled for the selected dataset under the current session's permissions.
 */
package com.valbenia.addon.dint.userservice.dataset_common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DataTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.common.permission.UserServicePermissionUtil;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;

import java.util.Objects;

public abstract class DatasetTransferService extends DataTransferService<DatasetEntitySelection> {

    public static UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> decorateForWorkflowsAndPerspectives(
            final UserServiceDeclarationBuilder<DatasetEntitySelection, ActivationContextOnDataset> declarationBuilder, final ServiceType serviceType,
            final UserMessage templateParamDesc) {
        // All three arguments are required; a null one throws NullPointerException before the
        // builder is used.
        Objects.requireNonNull(declarationBuilder);
        Objects.requireNonNull(serviceType);
        Objects.requireNonNull(templateParamDesc);

        // Hides the service from every standard location and offers it as a perspective action and
        // workflow task. The built-in version parameter is requested for every service type except
        // IMPORT, so an export passes true and an import passes false. A workflowTemplateName
        // input is added, labelled from the info messages and described by templateParamDesc.
        return declarationBuilder
                .hideForAllLocations()
                .asPerspectiveAction()
                .asWorkflowUserTask()
                .withBuiltinBranchWebParam()
                .withBuiltinVersionWebParam(ServiceType.IMPORT != serviceType)
                .withBuiltinInstanceWebParam()
                .withNewInputWebParam("workflowTemplateName", //$NON-NLS-1$
                        DintInfoMessages.get_Dint_Service_Workflow_Template_Label(), templateParamDesc);
    }

    @Override
    protected boolean checkPermissionForGraphicalMapping(UserServiceProcessEventOutcomeContext<DatasetEntitySelection> eventOutcomeContext) {
        // Dataset services grant this permission unconditionally.
        return true;
    }

    @Override
    public void validate(UserServiceValidateContext<DatasetEntitySelection> eventOutcomeContext) {
        // The parent checks run before the dataset-specific one below.
        super.validate(eventOutcomeContext);

        Adaptation dataSet = null;
        try{
            dataSet = eventOutcomeContext.getEntitySelection().getDataset();
        }
        catch(Exception ex){
            // If the dataset cannot be read from the selection, the exception is logged and
            // validation stops without the add-on check.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            return;
        }

        final SessionPermissions sessionPermissions = eventOutcomeContext.getSession().getPermissions();
        // The check uses this service's key, the dataset, its schema node and the session's
        // permissions.
        if (UserServicePermissionUtil.isAddonDisabledForDataset(getServiceKey(), dataSet, dataSet.getSchemaNode(), sessionPermissions)) {
            // The message names the service and gives the dataset's label in the session locale.
            final UserMessage errorMessage = DintErrorMessages.get_Dint_Service_Permission_DisabledAddonServiceOnTable(eventOutcomeContext.getServiceLabel(),
                    dataSet.getLabelOrName(eventOutcomeContext.getSession().getLocale()));
            eventOutcomeContext.addMessage(errorMessage);
        }
    }
}
