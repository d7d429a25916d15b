/*
 * Upgrades stored graph data configuration records to the latest Version, then gives each template
 * record an association link if it has none. execute first collects every configuration record
 * whose version is below the latest. It then runs the chain of MigrationService steps for each
 * record through migrateGraphDataConfig. The template pass that follows does not depend on any
 * version and runs on every call. All writes go through the ProcedureContext passed to execute.
 */
package com.valbenia.addon.dmdv.module.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.module.migration.impl.DMDVMigrationService;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.AssociationLink;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

public final class DMDVMigrationProcedure implements Procedure {

    public DMDVMigrationProcedure() {}

    @Override
    public void execute(ProcedureContext pContext) throws Exception {
        // Versions compare by enum declaration order, and V200 is the last constant. So a record
        // read as V130 is picked up, while one read as V200 is not.
        List<Adaptation> dataConfigurations = getOldGraphDataConfigurations(Version.getLatestConfigurationVersion());
        for (Adaptation configuration : dataConfigurations) {
            // The steps from the record's version onward run in turn, and each writes the latest
            // version onto the record itself, so one pass is enough.
            migrateGraphDataConfig(pContext, configuration);
        }

        List<Adaptation> templates = getTemplates();
        for (Adaptation adaptation : templates) {
            // Templates that already hold an association link are left as they are, so running the
            // procedure again adds nothing to them.
            if (adaptation.get(DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink) != null) {
                continue;
            }

            // The update context is keyed by the record's adaptation name, and the value set on it
            // is stored by the doModifyContent call below.
            ValueContextForUpdate valueContextForUpdate = pContext.getContext(adaptation.getAdaptationName());
            valueContextForUpdate.setValue(new AssociationLink(), DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink);

            pContext.doModifyContent(adaptation, valueContextForUpdate);
        }
    }

    /**
     * Runs the step for the record's stored version on a fresh DMDVMigrationService, then every
     * later step through case fall-through. Example: a record at 1.3.0 parses to V130 and runs
     * migrateGraphDataConfigFrom130, then migrateGraphDataConfigFrom140. A record at 1.0 runs all
     * four steps.
     */
    private void migrateGraphDataConfig(ProcedureContext pContext, final Adaptation configuration) throws Exception {
        final MigrationService migrationService = new DMDVMigrationService();

        // V110 and V120 share one path. Each case falls through to the steps of the later
        // versions. The latest version never reaches this switch because the selection above
        // excludes it; if it did, it would hit the default branch.
        final Version configVersion = Version.parse(configuration.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Version));
        switch (configVersion) {
            case V100:
                migrationService.migrateGraphDataConfigFrom100(pContext, configuration);
            case V110:
            case V120:
                migrationService.migrateGraphDataConfigFrom110(pContext, configuration);
            case V130:
                migrationService.migrateGraphDataConfigFrom130(pContext, configuration);
            case V140:
                migrationService.migrateGraphDataConfigFrom140(pContext, configuration);
                break;
            default:
                throw new UnsupportedOperationException("Migration is not supported on this version: " + configVersion.getValue());
        }
    }

    /**
     * Reads every row of the data configuration table and keeps those whose parsed version sorts
     * before currentVersion. A version string that matches no constant parses to V100, so such a
     * record is kept and later migrated from the first step.
     */
    private List<Adaptation> getOldGraphDataConfigurations(Version currentVersion) {
        final Adaptation configDataset = ConfigUtils.getDatasetConfig();
        List<Adaptation> result = DMDVCollectionUtils.newArrayList();

        AdaptationTable dataConfigurationTable = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());
        RequestResult requestResult = dataConfigurationTable.createRequest().execute();
        try {
            Adaptation adaptation;
            while ((adaptation = requestResult.nextAdaptation()) != null) {
                Version configurationVersion = Version.parse(adaptation.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Version));
                if (configurationVersion.compareTo(currentVersion) < 0) {
                    result.add(adaptation);
                }
            }
        } catch (RepositoryAccessException ex) {
            // A repository failure is logged and rethrown, so execute stops before any record is
            // migrated.
            DMDVLogger.getLoggingCategory().error("Migration error: " + ex.getMessage(), ex);
            throw ex;
        } finally {
            // The request result is closed on every exit, including the rethrow above.
            requestResult.close();
        }
        return result;
    }

    /**
     * Returns every record of the templates table with no filter; execute decides which ones to
     * update.
     */
    private List<Adaptation> getTemplates() {
        final Adaptation configDataset = ConfigUtils.getDatasetConfig();
        List<Adaptation> selectedLinks = DMDVCollectionUtils.newArrayList();

        AdaptationTable templateTable = configDataset.getTable(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema());
        RequestResult result = templateTable.createRequest().execute();

        try {
            Adaptation templateAdaptation;
            while ((templateAdaptation = result.nextAdaptation()) != null) {
                selectedLinks.add(templateAdaptation);
            }
        } finally {
            result.close();
        }
        return selectedLinks;
    }

}
