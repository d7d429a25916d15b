/*
 * Runs a template-driven data transfer from a template spec. `execute` first resolves a user
 * template, by id when the spec has one and otherwise by name at dataset or table level. It then
 * runs its checks in a fixed order: template permission, data model compatibility, spec-specific
 * checks, and dataspace and dataset visibility. Last, it hands off to the table or dataset
 * transfer hook, depending on whether the template's service path holds a table path. Subclasses
 * supply the six abstract hooks; the static helpers resolve tables, compare data models and check
 * template types or request table paths. All state flows through the `templateSpec` and
 * `userTemplate` arguments, with no instance fields.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * T fixes the spec type each concrete executor accepts, so every hook receives the same spec
 * object that was passed to `execute`.
 */
public abstract class TemplateExecutorV2<T extends TemplateSpec> {

    /**
     * Hook called after permission and data model checks, but before the dataset access check, so
     * it may rely on a found, accessible template but not yet on dataset visibility.
     */
    protected abstract void validateTemplateSpec(T templateSpec, UserTemplate userTemplate) throws DataIntegrationException;

    /**
     * Hook called right after the template permission check and before spec-specific validation;
     * throwing here stops the run before any transfer.
     */
    protected abstract void validateDataModel(T templateSpec, UserTemplate userTemplate) throws DataIntegrationException;

    /**
     * Chosen by `execute` when the template's service path has an empty table path, i.e. a
     * dataset-level template.
     */
    protected abstract DataIntegrationExecutionResults doTransferForDataset(T templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException;

    /**
     * Chosen by `execute` when the template's service path has a non-empty table path.
     */
    protected abstract DataIntegrationExecutionResults doTransferForTable(T templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException;

    /**
     * Used only by the name lookup, together with `getServiceType`, to narrow which stored
     * templates can match.
     */
    protected abstract ApplicationType getApplicationType();

    protected abstract ServiceType getServiceType();

    /**
     * Declared final so subclasses cannot change the order of steps. Any failing step throws
     * `DataIntegrationException` and no transfer happens; `findTemplate` throws rather than
     * returning null, so every later step gets a template.
     */
    public final DataIntegrationExecutionResults execute(T templateSpec) throws DataIntegrationException {
        // Find the template for the given ID or name
    	UserTemplate userTemplate  = this.findTemplate(templateSpec);

        // Validate permission
    	validatePermission(userTemplate, templateSpec);

        // Make sure data models are compatible 
        validateDataModel(templateSpec, userTemplate);

        // Template spec specific validation
        validateTemplateSpec(templateSpec, userTemplate);

        // Check dataset access
        validateDatasetAccess(templateSpec, userTemplate);

        // Do transfer
        if (isTableTemplate(userTemplate)) {
            // A non-empty table path in the service path marks a table template, as decided by
            // `isTableTemplate`.
            return doTransferForTable(templateSpec, userTemplate);
        }
        return doTransferForDataset(templateSpec, userTemplate);
    }

    /**
     * Resolves the template with the id taking precedence over the name. A spec that has an id
     * never falls back to the name lookup, even if loading by id finds nothing.
     */
    private UserTemplate findTemplate(T templateSpec) throws DataIntegrationException {
        UserTemplate userTemplate = null;
        String userTemplateId = templateSpec.getTemplateId();
        if (AddonStringUtils.isEmpty(userTemplateId)) {
            userTemplate = getTemplateByName(templateSpec);
        } else {
            userTemplate = UserTemplateLoader.load(userTemplateId);
        }

        // Covers both a failed load by id and a failed name lookup; the message reports whichever
        // of id or name the config carries.
        if (userTemplate == null) {
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(
                    		TemplateSpecBridge.getIdOrName(templateSpec.getTemplateConfig())));
        }
        return userTemplate;
    }

    /**
     * Picks the dataset from the spec when there is one, otherwise from the dataspace and dataset
     * named in the template's service path. It then rejects the call if that dataset is missing or
     * deleted, if its dataspace is hidden to the session, or if the dataset itself is hidden.
     */
    public static <T extends TemplateSpec> void validateDatasetAccess(T templateSpec, UserTemplate userTemplate)
            throws DataIntegrationException {
        Adaptation dataset = TemplateSpecBridge.getDataset(templateSpec);
        if (Objects.isNull(dataset)) {
            dataset = EBXContainerReader.getDatasetInDataspace(userTemplate.getServicePath().getDataspace(),
                    userTemplate.getServicePath().getDataset());
        }

        // Catches both an unresolved dataset from the fallback lookup and a dataset that still
        // exists but is marked deleted.
        if (Objects.isNull(dataset) || dataset.isDeleted()) {
            throw new DataIntegrationException(
                    UserMessage.createError("Cannot find dataset or dataset is deleted for user template."));
        }

        AdaptationHome adaptationHome = dataset.getHome();
        Session session = templateSpec.getSession();
        // The dataspace is checked before the dataset, so a user who lacks both permissions gets
        // the dataspace message.
        boolean hiddenDataspace = session.getPermissions().getHomeAccessPermission(adaptationHome).isHidden();
        if (hiddenDataspace) {
            String label = adaptationHome.getLabelOrName(session.getLocale());
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessDataspace(label, adaptationHome.getKey().getName()));
        }

        // A visible dataspace does not imply a visible dataset, so dataset permission is checked
        // separately.
        boolean hiddenDataset = session.getPermissions().getAdaptationAccessPermission(dataset).isHidden();
        if (hiddenDataset) {
            String label = dataset.getLabelOrName(session.getLocale());
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessDataset(label, label));
        }
    }

    /**
     * Looks up a template by name within the level the config declares, filtered by this
     * executor's service and application types. It returns null when nothing matches, and
     * `findTemplate` turns that into an error.
     */
    private UserTemplate getTemplateByName(T templateSpec) {
    	
    	TemplateConfig config = templateSpec.getTemplateConfig();
    	
    	ServiceLevel level = TemplateSpecBridge.getLevel(config);
        // Only `DATASET` selects the dataset lookup; every other level value, including null, goes
        // to the table lookup.
        if (ServiceLevel.DATASET == level) {
            Optional<UserTemplate> templateOp =
                    UserTemplateLoader.loadDatasetTemplate(getServiceType(), getApplicationType(), TemplateSpecBridge.getDataset(config),
                            TemplateSpecBridge.getName(config));
            if (templateOp.isPresent()) {
                return templateOp.get();
            }
        } else {
            Optional<UserTemplate> templateOp =
                    UserTemplateLoader.loadTableTemplate(getServiceType(), getApplicationType(), TemplateSpecBridge.getTable(config),
                            TemplateSpecBridge.getName(config));
            if (templateOp.isPresent()) {
                return templateOp.get();
            }
        }

        return null;
    }

    /**
     * System users skip the check entirely; any other session needs `UserTemplateServiceHandler`
     * to grant access to this template.
     */
    private static void validatePermission(UserTemplate userTemplate, TemplateSpec templateSpec) throws DataIntegrationException {
    	
        Session session = templateSpec.getSession();
        if (session.isSystemUser()) {
            return;
        }

        UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(session);
        if (!templateServiceHandler.isAccess(userTemplate)) {
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessToTemplate(session.getUserReference().format(),
                    		TemplateSpecBridge.getIdOrName(templateSpec.getTemplateConfig())));
        }
    }

    /**
     * Compares the dataset's schema location, as formatted text, with the data model stored in the
     * template. When the template stores none, it looks the model up from the service path's
     * dataspace and dataset, and throws if none is found. A stored non-empty value is used without
     * any lookup.
     */
    protected static boolean isSameDataModel(Adaptation dataset, Path servicePath) throws DataIntegrationException {
        String dataModel = servicePath.getDataModel();
        if (AddonStringUtils.isEmpty(dataModel)) {
            DintLogger.getLoggingCategory()
                    .debug("Data model in template is empty, look up data model...");
            String dataspaceKey = servicePath.getDataspace();
            String datasetName = servicePath.getDataset();
            SchemaLocation schemaLocation = EBXContainerReader.getSchemaLocation(dataspaceKey, datasetName);
            if (schemaLocation == null) {
                throw new DataIntegrationException(UserMessage.createError(
                        "No data model found for the '" + datasetName + "' dataset in the '" + dataspaceKey + "' dataspace"));
            }

            dataModel = schemaLocation.format();
        }

        // Plain string equality, so both sides must be formatted identically to count as the same
        // data model.
        return dataset.getSchemaLocation().format().equals(dataModel);
    }

    /**
     * A template counts as a table template exactly when its service path carries a non-empty
     * table path; otherwise it is a dataset template.
     */
    protected static boolean isTableTemplate(UserTemplate userTemplate) {
        return !AddonStringUtils.isEmpty(userTemplate.getServicePath().getPath());
    }

    /**
     * Resolves the table named by a table asset inside the service path's dataspace and dataset. A
     * path containing ':' is first converted with `EBXSchemaPath.getAdaptationTablePath`; any
     * other path is used unchanged.
     */
    protected static AdaptationTable getAdaptationTable(Path servicePath, Asset tableAsset) {
        Path startTablePath = tableAsset.getPath();

        String dataspace = servicePath.getDataspace();
        String dataset = servicePath.getDataset();
        String tablePath = startTablePath.getPath();
        if (tablePath.contains(":")) {
            tablePath = EBXSchemaPath.getAdaptationTablePath(tablePath, dataspace, dataset);
        }

        return EBXContainerReader.getAdaptationTable(dataspace, dataset, tablePath);
    }

    /**
     * Both the application type and the service type must be the very values given; if either
     * differs, the error names the expected pair.
     */
    protected static final void validateServiceApplicationTypeTemplate(UserTemplate userTemplate, ServiceType serviceType,
            BuiltinApplicationType applicationType) throws DataIntegrationException {
        if (applicationType == userTemplate.getApplicationTypeInterface()
                && serviceType == userTemplate.getServiceTypeEnum()) {
            return;
        }

        throw new DataIntegrationException(
                UserMessage.createError("Invalid user template id for " + serviceType.getLabel() + " " + applicationType.getName()));
    }

    protected static void validateSameDataModel(UserTemplate userTemplate, Adaptation dataset) throws DataIntegrationException {
        // With no dataset there is nothing to compare, so the check passes silently.
        if (dataset == null) {
            return;
        }
        Path servicePath = userTemplate.getServicePath();
        if (!isSameDataModel(dataset, servicePath)) {
            throw new DataIntegrationException(
            		DintErrorMessages.get_Dint_Service_Template_SpecNotCompatibleDatamodel());
        }
    }

    /**
     * This methods helps to validate if the tablePath in the requestMap is valid
     * @param requestMap Map
     * @param userTemplate User Template
     * @throws DataIntegrationException Data Integration Exception
     */
    public static void validateRequestInTemplateSpec(
            Map<com.valbenia.schema.Path, Request> requestMap,
            UserTemplate userTemplate) throws DataIntegrationException {
        // Null arguments fail with `NullPointerException` before the empty-map shortcut is
        // reached.
        Objects.requireNonNull(requestMap);
        Objects.requireNonNull(userTemplate);

        if (requestMap.isEmpty()) {
            return;
        }

        Path servicePath = userTemplate.getServicePath();
        String datasetName = servicePath.getDataset();
        String dataSpaceName = servicePath.getDataspace();
        // Paths are checked against the dataset named in the template's service path, not against
        // any dataset carried by the spec.
        Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataSpaceName, datasetName);
        // Each key must resolve to a table node; the first key that does not is logged and then
        // thrown, and later keys are not checked.
        for (com.valbenia.schema.Path tablePath : requestMap.keySet()) {
            SchemaNode node = getSchemaNodeByPath(dataset, tablePath);
            // A path that resolves to a non-table node, such as a field, is rejected the same way
            // as a path that resolves to nothing.
            if (node == null || !node.isTableNode()) {
                String message = "The table " + tablePath.format() + " does not existed.";
                DintLogger.getLoggingCategory().error(message);
                throw new DataIntegrationException(UserMessage.createError(message));
            }
        }
    }

    /**
     * Wraps any exception from the schema lookup in `DataIntegrationException`, naming the dataset
     * by its US-locale label in both the log and the message.
     */
    private static SchemaNode getSchemaNodeByPath(Adaptation dataset, com.valbenia.schema.Path tablePath)
            throws DataIntegrationException {
        try {
            return dataset.getSchemaNode().getNode(tablePath);
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error("Failed to get schema node of the dataset " + dataset.getLabel(Locale.US), ex);
            throw new DataIntegrationException(
                    UserMessage.createError("Failed to get schema node of the dataset " + dataset.getLabel(Locale.US)), ex);
        }
    }
}
