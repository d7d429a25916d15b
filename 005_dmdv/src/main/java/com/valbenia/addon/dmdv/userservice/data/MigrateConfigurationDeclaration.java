/*
 * Declares a dataset-level user service that runs configuration migration through
 * MigrateConfigurationService. It is offered only on datasets matching the configuration dataset,
 * not on their children, and also in dataspaces that are excluded by default. Its permission rule
 * scans the configuration table. It enables the service only when at least one record carries a
 * version older than the latest configuration version, and shows it disabled otherwise.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.schema.types.dataset.DatasetSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class MigrateConfigurationDeclaration implements UserServiceDeclaration.OnDataset
{
    @Override
    public ServiceKey getServiceKey()
    {
        return DMDVAPIConstants.MIGRATE_CONFIGURATION_SERVICE;   
    }
    
    
    @Override
    public UserService<DatasetEntitySelection> createUserService()
    { 
        return new MigrateConfigurationService();
    }
    
    
    
    @Override
    public void defineActivation(ActivationContextOnDataset anActContext)
    {
        anActContext.includeDatasetsMatching(DMDVAPIConstants.CONFIGURATION.DATASET, DatasetSet.DatasetChildrenPolicy.NONE);
        anActContext.setIgnoreDataspacesDefaultExcludes(true);
        // The rule ignores its permission context. Each time it is evaluated it scans the table
        // and compares against the latest configuration version.
        anActContext.setPermissionRule( aPermissionRuleContext -> hasOldGraphDataConfiguration(Version.getLatestConfigurationVersion()) ?
                UserServicePermission.getEnabled() : UserServicePermission.getDisabled());
    }
    
    
    /**
     * Returns true as soon as one record's parsed version compares below currentVersion, ending
     * the scan early. An empty table, or one where every record is at the latest version, gives
     * false.
     */
    private boolean hasOldGraphDataConfiguration(Version currentVersion)
    {
        boolean nextAdaptationHasVersionDifferentWithLatest = false;
        Adaptation configDataset = ConfigUtils.getDatasetConfig();
        AdaptationTable configurationTable = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());
        RequestResult requestResult = configurationTable.createRequest().execute();
        try
        {
            Adaptation adaptation;
            Version configVersion;
            while ((adaptation = requestResult.nextAdaptation()) != null)
            {
                configVersion = Version.parse(adaptation.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Version));
                if (configVersion.compareTo(currentVersion) < 0)
                {
                    nextAdaptationHasVersionDifferentWithLatest = true;
                    break;
                }
            }
        }
        catch (RepositoryAccessException ex)
        {
            // A repository failure is logged and rethrown, so the permission check fails instead
            // of reporting false.
            DMDVLogger.getLoggingCategory().error("Error when migrate configuration: " + ex.getMessage(), ex);
            throw ex;
        }
        finally
        {
            // The request result is closed in finally, which covers the normal end, the early
            // break and the failure path.
            requestResult.close();
        }
        
        return nextAdaptationHasVersionDifferentWithLatest;
    }
    
    
    
    
    
    
    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext aDefContext)
    {
        aDefContext.setLabel("Migrate configuration");
    }
    
    
    
    
    @Override
    public void declareWebComponent(WebComponentDeclarationContext aWebCompDeclarContext)
    {
        // Do nothing
    }
}
