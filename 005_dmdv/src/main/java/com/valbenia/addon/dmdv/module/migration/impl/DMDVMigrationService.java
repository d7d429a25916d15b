/*
 * Performs the per-version steps that rewrite a graph data configuration record and its link and
 * table configuration records. Each public step turns trigger activation off on the context and
 * loads the related link or table records by the configuration's primary key. It then updates
 * their fields and finally writes the latest Version string onto the configuration record. The
 * steps run as a chain from the record's version onward, as DMDVMigrationProcedure calls them.
 * Several updates skip records that already hold a value.
 */
package com.valbenia.addon.dmdv.module.migration.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.module.migration.MigrationService;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

public final class DMDVMigrationService implements MigrationService {

    public DMDVMigrationService() {}

    @Override
    public void migrateGraphDataConfigFrom100(ProcedureContext pContext, Adaptation configuration) throws OperationException {
        // Triggers are switched off on this context for the writes below. Every step sets this
        // flag because the chain can start at any of them.
        pContext.setTriggerActivation(false);

        migrateOrientationConfiguration(pContext, configuration);
        List<Adaptation> linkConfigurations = getLinkConfigurations(configuration);
        migrateLinkLabelConfiguration(pContext, linkConfigurations);
        migrateAutoDisplayConfiguration(pContext, linkConfigurations);
        List<Adaptation> tableConfigurations = getTableConfigurations(configuration);
        migrateIconTypeConfigurations(pContext, tableConfigurations);
        // The version is written at the end of each step, so a record migrated from 1.0 gets it
        // written four times. After the full chain it holds the latest version string.
        updateGraphDataConfigurationVersion(pContext, configuration);
    }

    @Override
    public void migrateGraphDataConfigFrom110(ProcedureContext pContext, Adaptation configuration) throws OperationException {
        pContext.setTriggerActivation(false);

        List<Adaptation> linkConfigurations = getLinkConfigurations(configuration);
        migrateAutoDisplayConfiguration(pContext, linkConfigurations);

        List<Adaptation> tableConfigurations = getTableConfigurations(configuration);
        migrateIconTypeConfigurations(pContext, tableConfigurations);
        updateGraphDataConfigurationVersion(pContext, configuration);
    }

    @Override
    public void migrateGraphDataConfigFrom130(ProcedureContext context, Adaptation configuration) throws OperationException {
        context.setTriggerActivation(false);

        List<Adaptation> tableConfigurations = getTableConfigurations(configuration);
        migrateIconTypeConfigurations(context, tableConfigurations);
        updateGraphDataConfigurationVersion(context, configuration);
    }

    @Override
    public void migrateGraphDataConfigFrom140(ProcedureContext context, Adaptation configuration) throws OperationException {
        context.setTriggerActivation(false);
        List<Adaptation> linkConfigurations = getLinkConfigurations(configuration);
        for (Adaptation linkConfiguration : linkConfigurations) {
            ValueContextForUpdate valueContextForUpdateLink = context.getContext(linkConfiguration.getAdaptationName());

            valueContextForUpdateLink.setValue("OneWayRight", DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation);

            context.doModifyContent(linkConfiguration, valueContextForUpdateLink);
        }
        updateGraphDataConfigurationVersion(context, configuration);
    }

    /**
     * Fills the new integer graph orientation from the legacy boolean at ./orientation when the
     * new field is still empty. true or absent becomes 0, and false becomes 1. A record whose new
     * field is already set is left alone.
     */
    private void migrateOrientationConfiguration(ProcedureContext pContext, Adaptation configuration) throws OperationException {
        Integer newGraphOrientation = (Integer) configuration.get(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
        if (newGraphOrientation != null) {
            return;
        }
        final ValueContextForUpdate valueContextForUpdate = pContext.getContext(configuration.getAdaptationName());

        final Boolean oldOrientation = (Boolean) configuration.get(Path.parse("./orientation"));
        if (oldOrientation == null) {
            newGraphOrientation = 0;
        } else {
            newGraphOrientation = oldOrientation ? 0 : 1;
        }

        valueContextForUpdate.setValue(newGraphOrientation, DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);

        pContext.doModifyContent(configuration, valueContextForUpdate);
    }

    /**
     * Copies each link's legacy label into the default label field. Links with an empty label get
     * no write. Any default label already present is replaced by the legacy one.
     */
    private void migrateLinkLabelConfiguration(ProcedureContext context, List<Adaptation> linkConfigurations) throws OperationException {
        for (Adaptation linkConfiguration : linkConfigurations) {
            ValueContextForUpdate valueContextForUpdateLink = context.getContext(linkConfiguration.getAdaptationName());

            final String oldLabel = linkConfiguration.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Label);
            if (AddonStringUtils.isEmpty(oldLabel)) {
                continue;
            }
            valueContextForUpdateLink.setValue(oldLabel, DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel_Label);

            context.doModifyContent(linkConfiguration, valueContextForUpdateLink);
        }
    }

    /**
     * Gives links with no automatic display value an explicit false. Links holding true or false
     * are skipped, and the update context is opened only for the links that are written.
     */
    private void migrateAutoDisplayConfiguration(ProcedureContext context, List<Adaptation> linkConfigurations) throws OperationException {
        for (Adaptation linkConfiguration : linkConfigurations) {
            final Boolean autoDisplay = (Boolean) linkConfiguration.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
            if (autoDisplay != null) {
                continue;
            }
            ValueContextForUpdate valueContextForUpdateLink = context.getContext(linkConfiguration.getAdaptationName());

            valueContextForUpdateLink.setValue(Boolean.FALSE, DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);

            context.doModifyContent(linkConfiguration, valueContextForUpdateLink);
        }
    }


    /**
     * Writes the string of the last Version constant onto the configuration record, not the
     * version that follows the current step.
     */
    private void updateGraphDataConfigurationVersion(ProcedureContext pContext, Adaptation configuration) throws OperationException {
        final ValueContextForUpdate valueContextForUpdate = pContext.getContext(configuration.getAdaptationName());

        valueContextForUpdate.setValue(Version.getLatestConfigurationVersion().getValue(), DMDVConfigurationPaths._DataConfiguration_Configuration._Version);

        pContext.doModifyContent(configuration, valueContextForUpdate);
    }


    /**
     * Loads the link configuration rows tied to the given configuration through the
     * GET_LINK_BY_CONFIGURATION request, filled with the configuration's formatted primary key.
     * Rows are copied into a list and the request result is closed before returning, so it is
     * closed before any record is modified.
     */
    private List<Adaptation> getLinkConfigurations(Adaptation selectedConfigurations) {
        final Adaptation configDataset = ConfigUtils.getDatasetConfig();
        final List<Adaptation> selectedLinks = DMDVCollectionUtils.newArrayList();

        final AdaptationTable linkConfigurationTable = configDataset
                .getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());
        final RequestResult result = linkConfigurationTable
                .createRequestResult(DataAccessUtils.getInstance()
                        .formatRequest(DMDVRequestManager.GET_LINK_BY_CONFIGURATION,
                                new String[] { selectedConfigurations.getOccurrencePrimaryKey().format() }));

        try {
            Adaptation linkAdaptation;
            while ((linkAdaptation = result.nextAdaptation()) != null) {
                selectedLinks.add(linkAdaptation);
            }
        } finally {
            result.close();
        }
        return selectedLinks;
    }

    /**
     * Same pattern as getLinkConfigurations, applied to the table configuration rows through
     * GET_TABLE_BY_CONFIGURATION.
     */
    private List<Adaptation> getTableConfigurations(Adaptation selectedConfigurations) {
        final Adaptation configDataset = ConfigUtils.getDatasetConfig();
        final List<Adaptation> selectedTables = DMDVCollectionUtils.newArrayList();

        final AdaptationTable tableConfigurationTable = configDataset
                .getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
        final String tableRequest = DataAccessUtils.getInstance()
                .formatRequest(DMDVRequestManager.GET_TABLE_BY_CONFIGURATION,
                        new String[] { selectedConfigurations.getOccurrencePrimaryKey().format() });

        final RequestResult result = tableConfigurationTable.createRequestResult(tableRequest);
        try {
            Adaptation linkAdaptation;
            while ((linkAdaptation = result.nextAdaptation()) != null) {
                selectedTables.add(linkAdaptation);
            }
        } finally {
            result.close();
        }
        return selectedTables;
    }

    /**
     * Replaces a missing or unrecognised icon type with IconType.STANDARD, and skips a type that
     * names an IconType constant. Example: a stored value that differs from every constant only in
     * letter case fails valueOf and is reset.
     */
    private void migrateIconTypeConfigurations(ProcedureContext context, List<Adaptation> tableConfigurations) throws OperationException {
        for (Adaptation tableConfiguration : tableConfigurations) {
            // The update context is opened for every table record, but only the records that reach
            // doModifyContent are written.
            final ValueContextForUpdate valueContextForUpdate = context.getContext(tableConfiguration.getAdaptationName());
            final String iconType = tableConfiguration.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
            if (iconType == null || !isValidIconType(iconType)) {
                valueContextForUpdate.setValue(IconType.STANDARD.name(), DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
            } else {
                continue;
            }
            context.doModifyContent(tableConfiguration, valueContextForUpdate);
        }
    }

    /**
     * Enum valueOf never returns null, so the result is true exactly when the name matches a
     * constant. A bad name throws IllegalArgumentException, which is caught to give false.
     */
    private boolean isValidIconType(String iconType) {
        try {
            return IconType.valueOf(iconType) != null;
        } catch (IllegalArgumentException | NullPointerException ex) {
            return false;
        }
    }

}
