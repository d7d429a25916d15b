/*
 * Clones the selected record as soon as the display is set up, by running
 * CloneGraphDataConfigurationProcedure through a programmatic service. That service is bound to
 * the user's session and the configuration dataspace. If the procedure fails, the pane shows the
 * exception message in the session's locale. If it succeeds, the pane writes a script that sends
 * the browser to the configuration table of the configuration dataset. All the work happens in
 * setupDisplay; the event, object-context and validation callbacks do nothing.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphdata.CloneGraphDataConfigurationProcedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

public final class CloneGraphDataConfigurationService implements UserService<RecordEntitySelection> {

    @Override
    public UserServiceEventOutcome processEventOutcome(final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext,
        final UserServiceEventOutcome anEventOutcome)
    {
        return null;
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext, final UserServiceDisplayConfigurator aWriter) {
        final Adaptation record = aContext.getEntitySelection().getRecord();
        // The procedure runs against the configuration dataspace home looked up through the
        // factory's repository, not against the dataspace the record was selected in.
        final ProgrammaticService service = ProgrammaticService.createForSession(aContext.getSession(),
            DMDVFactory.getInstance().getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE));
        final ProcedureResult result = service.execute(new CloneGraphDataConfigurationProcedure(record));
        // Returning here means the redirect content is never set, so the user stays on the error
        // message instead of being sent away.
        if (result.hasFailed()) {
            aWriter.setContent((final UserServicePaneContext aContext1, final UserServicePaneWriter aPaneWriter) -> aPaneWriter
                .addSafeInnerHTML(result.getExceptionFullMessage(aContext1.getSession().getLocale())));
            return;
        }
        // The redirect target is the configuration table inside the dataset returned by
        // ConfigUtils.getDatasetConfig(). The generated JavaScript assigns that URL to
        // window.location once the pane is written.
        aWriter.setContent((final UserServicePaneContext aContext1, final UserServicePaneWriter aPaneWriter) -> aPaneWriter
            .addJS("window.location ='" + aWriter.getURLForSelection(ConfigUtils.getDatasetConfig(), DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())
                + "';"));
    }

    @Override
    public void setupObjectContext(final UserServiceSetupObjectContext<RecordEntitySelection> aContext, final UserServiceObjectContextBuilder aBuilder) {
    }

    @Override
    public void validate(final UserServiceValidateContext<RecordEntitySelection> aContext) {
    }

}
