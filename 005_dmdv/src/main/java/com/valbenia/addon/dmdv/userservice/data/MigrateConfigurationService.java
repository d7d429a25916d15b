/*
 * Runs the migration procedure while the service display is being set up, then sends the browser
 * to the configuration table. The procedure runs in a programmatic service bound to the user's
 * session and the configuration dataspace. Setting up the object context and validation do nothing
 * here, and processEventOutcome returns null for every outcome.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVException;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.module.migration.DMDVMigrationProcedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

@SuppressWarnings("deprecation")
public final class MigrateConfigurationService implements UserService<DatasetEntitySelection>
{
    
    @Override
    public UserServiceEventOutcome processEventOutcome(
            UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aProcessEventOutcome, 
            UserServiceEventOutcome anEventOutcome)
    {
        return null;
    }
    
    
    
    
    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<DatasetEntitySelection> aSetupObjCtx,
            UserServiceObjectContextBuilder aBuilder)
    {
        // Do nothing
    }
    
    @Override
    public void validate(UserServiceValidateContext<DatasetEntitySelection> aValidateContext)
    {
        // Do nothing
    }
    
    
    
    @SuppressWarnings("deprecation")
    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> aSetupDisplayCtx,
            UserServiceDisplayConfigurator aDisplayConfig)
    {
        // Migration starts inside display setup, before any content is configured. The service
        // offers no form or button that triggers it.
        ProgrammaticService service = ProgrammaticService.createForSession(
                aSetupDisplayCtx.getSession(), 
                DMDVFactory.getInstance().getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE));
        try
        {
            // A new migration procedure instance is created for each call.
            final ProcedureResult result = service.execute(new DMDVMigrationProcedure());
            if (result.hasFailed())
            {
                // A failure reported in the result is thrown, so the catch block below logs and
                // rethrows it as a thrown one.
                throw new DMDVException(result.getException());
            }
        }
        catch (Exception ex)
        {
            DMDVLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // Rethrowing leaves setupDisplay before setContent, so a failed migration installs no
            // redirect pane.
            throw ex;
        }

        
        // The pane only emits a script that sets window.location to the writer's URL for the
        // configuration table of the configuration dataset. The page navigates away as soon as the
        // script runs.
        aDisplayConfig.setContent(new UserServicePane() {
            @Override
            public void writePane(UserServicePaneContext aContext, UserServicePaneWriter aWriter)
            {
                aWriter.addJS("window.location ='" + aWriter.getURLForSelection(
                        ConfigUtils.getDatasetConfig(), DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema()) + "';");
            }
        });
    }
}
