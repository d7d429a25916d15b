/*
 * Base for data transfer services that act on a table view. It adds a static helper that
 * configures a declaration builder for perspectives and workflow user tasks. validate extends the
 * superclass check with a per-table add-on permission message. checkPermissionForGraphicalMapping
 * reports whether graphical mapping is allowed on the selected table.
 */
package com.valbenia.addon.dint.userservice;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.permission.UserServicePermissionUtil;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;

import java.util.Objects;

/**
 * An abstract service class for data transfer on a table view.
 */
public abstract class TableTransferService extends DataTransferService<TableViewEntitySelection> {

    /**
     * Hides the service from all locations and makes it available as a perspective action and a workflow user task
     * with the built-in web parameters; adds a workflow template parameter when a description for it is given.
     */
    public static UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView> decorateForWorkflowsAndPerspectives(
            UserServiceDeclarationBuilder<TableViewEntitySelection, ActivationContextOnTableView> builder,
            ServiceType serviceType, UserMessage templateParamDesc) {
        Objects.requireNonNull(builder);
        Objects.requireNonNull(serviceType);
        // The version parameter is editable and described for every service type except IMPORT;
        // for IMPORT it is set as non-input and keeps its built-in description.
        var newBuilder = builder.hideForAllLocations()
                                .asPerspectiveAction()
                                .asWorkflowUserTask()
                                .withBuiltinBranchWebParam()
                                .withBuiltinVersionWebParam(ServiceType.IMPORT != serviceType)
                                .withBuiltinInstanceWebParam()
                                .withBuiltinXPathWebParam();
        // Without a description, no workflowTemplateName input parameter is added.
        if(templateParamDesc == null) return newBuilder;
        return newBuilder.withNewInputWebParam("workflowTemplateName",  // add new parameter to choose a workflow template.
                                               DintInfoMessages.get_Dint_Service_Workflow_Template_Label(),
                                               templateParamDesc);
    }

    @Override
    public final void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
        // Superclass validation runs first, and this method only adds the table-level permission
        // check.
        super.validate(context);
        AdaptationTable table = null;
        // If the table cannot be read from the selection, the error is logged and validation
        // returns without adding any message, so the permission check is skipped.
        try {
            table = context.getEntitySelection().getTable();
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            return;
        }
        // The permission check runs only when EBXContainerReader does not report the dataset as
        // missing.
        if(EBXContainerReader.isDataSetNotExistingWith(table)) return;

        var permissions = context.getSession().getPermissions();
        // The message names the service label and the table, localized with the session locale.
        if(UserServicePermissionUtil.isAddonDisabledForTable(getServiceKey(), table, permissions)) {
            UserMessage error = DintErrorMessages.get_Dint_Service_Permission_DisabledAddonServiceOnTable(context.getServiceLabel(),
                    EBXLabelUtil.getTableName(table, context.getSession().getLocale()));
            context.addMessage(error);
        }
    }

    @Override
    protected boolean checkPermissionForGraphicalMapping(UserServiceProcessEventOutcomeContext<TableViewEntitySelection> eventOutcomeContext) {
        // Adds the disabled message to the outcome context and returns false, so the caller learns
        // that permission was denied.
        if(UserServicePermissionUtil.isGraphicalMappingDisabledForTable(eventOutcomeContext.getEntitySelection().getTable(), eventOutcomeContext.getSession().getPermissions())) {
            eventOutcomeContext.addMessage(DintErrorMessages.get_Dint_Service_Permission_GraphicalMappingDisabled());
            return false;
        }
        return true;
    }
}
