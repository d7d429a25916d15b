/*
 * Sets up the DMDV configuration schema in three ways: access rules for the graph-template and
 * saved-graph tables, registration of the add-on's user services, and a label and help link for
 * data sets. defineExtensions sets the rules and services. getLinkToDocumentation picks a
 * user-guide page from the node the user has selected. getDataSetLabel names the configuration
 * data set. The Name field of a template locks itself through accessruleTable, which reads the
 * same record's Uuid field on each permission check.
 */
package com.valbenia.addon.dmdv.schema.extension;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.userservice.data.CloneDataConfigurationDeclaration;
import com.valbenia.addon.dmdv.userservice.data.DeleteGraphDataConfigurationServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.data.GraphDataConfigServiceDeclarationOnAdmin;
import com.valbenia.addon.dmdv.userservice.data.LinkConfigurationDeclaration;
import com.valbenia.addon.dmdv.userservice.data.MigrateConfigurationDeclaration;
import com.valbenia.addon.dmdv.userservice.data.TableConfigurationDeclaration;
import com.valbenia.addon.dmdv.userservice.model.DeleteSavedGraphServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.model.GraphModelServiceDeclarationOnAdmin;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.userservice.permission.ServicePermissionRule;

public final class DMDVSchemaExtension extends SchemaExtensionsForAdvancedIntegration {
    /**
     * Query-string separator placed between the documentation index and a page id, so each help
     * URL has the form index + "?page=" + page.
     */
    private static final String PAGE_PARAM = "?page=";

    /**
     * Called by the platform when it loads the schema. Rules are attached by node path, so each
     * path here must exist in the configuration schema.
     */
    @Override
    public void defineExtensions(SchemaExtensionsContext extensionContext) {
        // Graph Configuration Templates
        Path graphTemplatePath = DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema();
        // A template's Name is editable or locked depending on its Uuid value: accessruleTable
        // returns read-only once that value starts with "[ON]", and read-write otherwise.
        extensionContext.setAccessRuleOnNode(graphTemplatePath.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Name), accessruleTable(DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid));
        // The three synchronization fields can never be edited through the UI.
        extensionContext.setAccessRuleOnNode(graphTemplatePath.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Creation), AccessRule.ALWAYS_READ_ONLY);
        extensionContext.setAccessRuleOnNode(graphTemplatePath.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Update), AccessRule.ALWAYS_READ_ONLY);
        extensionContext.setAccessRuleOnNode(graphTemplatePath.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Delete), AccessRule.ALWAYS_READ_ONLY);

        // Register userServices
        extensionContext.registerUserService(new DeleteSavedGraphServiceDeclaration());
        // Each declaration is registered once here, which makes the service available on the nodes
        // it declares itself for.
        extensionContext.registerUserService(new CloneDataConfigurationDeclaration());
        extensionContext.registerUserService(new DeleteGraphDataConfigurationServiceDeclaration());
        extensionContext.registerUserService(new MigrateConfigurationDeclaration());
        extensionContext.registerUserService(new TableConfigurationDeclaration());
        extensionContext.registerUserService(new LinkConfigurationDeclaration());
        extensionContext.registerUserService(new GraphDataConfigServiceDeclarationOnAdmin());
        extensionContext.registerUserService(new GraphModelServiceDeclarationOnAdmin());

        // Register permission rule
        Path savedGraphTable = DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema();
        // Every field of a saved graph is read-only, so saved graphs cannot be edited in place.
        extensionContext.setAccessRuleOnNodeAndAllDescendants(savedGraphTable, true, AccessRule.ALWAYS_READ_ONLY);
        // The delete service is enabled explicitly on the read-only saved-graph table, so deleting
        // a record stays the one allowed change.
        extensionContext.setServicePermissionRuleOnNode(savedGraphTable, DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE, ServicePermissionRule.ALWAYS_ENABLED);
    }

    /**
     * Maps the selected node to a user-guide page in three tiers: graph-model configuration nodes,
     * then data-value configuration nodes, then the about page for anything else. Example:
     * selecting the saved-graphs table gives index + "?page=" + the customizing page id.
     */
    @Override
    public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context) {
        // user guide
        if (context.getSelectedDataSetNode() == null) {
            // No data-set node is selected, for example when the data set itself is shown, so the
            // general about page is used.
            return new LinkToDocumentation(
                    LinksToDocumentation.DOCUMENTATION_INDEX.toString() + PAGE_PARAM + LinksToDocumentation.USER_GUIDE.USER_ABOUT.toString(), null,
                    false);
        }
        Path currentPath = context.getSelectedDataSetNode().getPathInSchema();

        // Only exact path equality is tested, so a field or child under one of these nodes does
        // not match and falls through to the about page.
        if (currentPath.equals(DMDVConfigurationPaths._DataModelConfiguration) || currentPath.equals(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema())
                || currentPath.equals(DMDVConfigurationPaths._DataModelConfiguration_Configuration.getPathInSchema())
                || currentPath.equals(DMDVConfigurationPaths._DataModelConfiguration_Preferences) || currentPath.equals(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema())) {
            return new LinkToDocumentation(LinksToDocumentation.DOCUMENTATION_INDEX.toString() + PAGE_PARAM
                    + LinksToDocumentation.USER_GUIDE.USER_DATA_MODEL_GRAPH_CUSTOMIZING.toString(), null, false);
        }

        // Data-value graph configuration nodes lead to the configuration overview page.
        if (currentPath.equals(DMDVConfigurationPaths._DataConfiguration) || currentPath.equals(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())
                || currentPath.equals(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema()) || currentPath.equals(DMDVConfigurationPaths._DataConfiguration_Scope.getPathInSchema())
                || currentPath.equals(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema())) {
            return new LinkToDocumentation(LinksToDocumentation.DOCUMENTATION_INDEX.toString() + PAGE_PARAM
                    + LinksToDocumentation.USER_GUIDE.USER_DATA_VALUE_GRAPH_CONFIG_OVERVIEW.toString(), null, false);
        }

        // Fallback for every other node; it gives the same link as the no-selection case.
        return new LinkToDocumentation(LinksToDocumentation.DOCUMENTATION_INDEX.toString() + PAGE_PARAM + LinksToDocumentation.USER_GUIDE.USER_ABOUT.toString(),
                null, false);
    }

    @Override
    public UserMessage getDataSetLabel(AdaptationReference adaptationReference) {
        // Only the add-on's configuration data set gets a custom label; a null result for any
        // other reference leaves its label to the platform.
        if (DMDVAPIConstants.CONFIGURATION.DATASET.equals(adaptationReference)) {
            return DMDVInfoMessages.get_Dmdv_Addon_Full_Product_Name();
        }
        return null;
    }
  
    /**
     * Builds a rule that is evaluated per record: the field it is attached to becomes read-only
     * when fieldPath in the same record holds a value that starts with "[ON]".
     */
    private AccessRule accessruleTable(Path fieldPath) {
        Path path = fieldPath;
        return new AccessRule() {
            @Override
            public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {
                // When access via schema, allow to read / write all fields
                if (adaptation.isSchemaInstance()) return AccessPermission.getReadWrite();

                // The value is read at each permission check, so the lock follows later edits to
                // that field.
                String fieldValue = adaptation.getString(path);
                // An empty or absent value counts as not locked.
                if (AddonStringUtils.isEmpty(fieldValue)) return AccessPermission.getReadWrite();
                // The prefix match is case-sensitive and is applied to the value as stored.
                if (fieldValue.startsWith("[ON]")) {
                    return AccessPermission.getReadOnly();
                }
                return AccessPermission.getReadWrite();
            }
        };
    }
}
