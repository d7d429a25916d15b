/*
 * Deletes every record selected in a table view in one procedure run. The selection request is
 * executed, its result is turned into a list of records, and the whole list is passed to one
 * DeleteGraphDataConfigurationProcedure. That procedure executes in the configuration dataspace
 * under the user's session. A failed run replaces the pane with the exception message; a
 * successful run writes a script that sends the browser back to the configuration table. The
 * event, object-context and validation callbacks are empty.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.DeleteGraphDataConfigurationProcedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.ui.selection.TableViewEntitySelection;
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

import java.util.List;

public final class DeleteGraphDataConfigurationService implements UserService<TableViewEntitySelection> {

    @Override
    public UserServiceEventOutcome processEventOutcome(final UserServiceProcessEventOutcomeContext<TableViewEntitySelection> aContext,
        final UserServiceEventOutcome anEventOutcome)
    {
        return null;
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, final UserServiceDisplayConfigurator aWriter) {
        // Executing the selected-records request here gathers the selection at display time. The
        // declaration forbids an empty record selection, so the list is expected to hold at least
        // one record.
        final RequestResult rr = aContext.getEntitySelection().getSelectedRecords().execute();
        final List<Adaptation> selectedRecords = DataAccessUtils.getInstance().getAdaptations(rr);
        final ProgrammaticService pService = ProgrammaticService.createForSession(aContext.getSession(),
            aContext.getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE));
        // All selected records go to a single procedure instance, rather than one execution per
        // record.
        final ProcedureResult result = pService.execute(new DeleteGraphDataConfigurationProcedure(selectedRecords));
        if (result.hasFailed()) {
            // The pane method's parameters shadow the outer context and writer. Inside it,
            // aContext and aWriter are the pane's own arguments, which is why the locale is read
            // from the pane context.
            aWriter.setContent(new UserServicePane() {
                @Override
                public void writePane(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter) {
                    aWriter.addSafeInnerHTML(result.getExceptionFullMessage(aContext.getSession().getLocale()));
                }
            });
            return;
        }
        aWriter.setContent(new UserServicePane() {
            @Override
            public void writePane(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter) {
                // After a successful delete, the browser is redirected to the configuration table
                // of the dataset returned by ConfigUtils.getDatasetConfig().
                aWriter.addJS("window.location ='"
                    + aWriter.getURLForSelection(ConfigUtils.getDatasetConfig(), DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema()) + "';");
            }
        });
    }

    @Override
    public void setupObjectContext(final UserServiceSetupObjectContext<TableViewEntitySelection> aContext, final UserServiceObjectContextBuilder aBuilder) {
    }

    @Override
    public void validate(final UserServiceValidateContext<TableViewEntitySelection> aContext) {
    }

}
