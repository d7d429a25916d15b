/*
 * Deletes the records selected in a table view, then sends the browser back to the saved graphs
 * table. The whole job runs in setupDisplay. First the selection request is drained into a list.
 * That list is then handed to DeleteSavedGraphProcedure, which runs through a ProgrammaticService
 * on the configuration dataspace. The pane written afterwards only emits JavaScript that changes
 * window.location. Object context setup and validation do nothing.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.DeleteSavedGraphProcedure;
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

import java.util.ArrayList;
import java.util.List;

public final class DeleteSavedGraphService implements UserService<TableViewEntitySelection> {

	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<TableViewEntitySelection> context,
			UserServiceEventOutcome anEventOutcome) {
		return null;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator writer) {
		// The selection is a request over the selected rows, and it must be executed and read
		// before anything is deleted.
		Request rq = context.getEntitySelection().getSelectedRecords();
		RequestResult rr = rq.execute();
		Adaptation record;
		List<Adaptation> selectedRecords=new ArrayList<>();
		// The result is closed in the finally block, so the cursor is released even if reading a
		// record throws.
		try {
			while ((record = rr.nextAdaptation()) != null) {
				selectedRecords.add(record);
			}
		} finally {
			rr.close();
		}
		// The procedure always runs in the configuration dataspace looked up from the repository,
		// with the user's session, whatever dataspace the selection comes from.
		ProgrammaticService pService = ProgrammaticService.createForSession(
				context.getSession(), 
				context.getRepository()
				.lookupHome(
						DMDVAPIConstants.CONFIGURATION.DATASPACE)
				);
		// This runs only after the cursor has been fully read and closed, so the deletion works on
		// a plain list.
		pService.execute(new DeleteSavedGraphProcedure(selectedRecords));
		// redirect back to the saved graphs table
		writer.setContent(new UserServicePane() {
			@Override
			public void writePane(UserServicePaneContext contextPane, UserServicePaneWriter writer) {
				// The URL points at the saved graphs table in the configuration dataset and is
				// concatenated inside single quotes in the script.
				writer.addJS("window.location ='"+writer.getURLForSelection(ConfigUtils.getDatasetConfig(),DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema())+"';");
			}
		});
	}

	@Override
	public void setupObjectContext(
			UserServiceSetupObjectContext<TableViewEntitySelection> context,
			UserServiceObjectContextBuilder builder) {
		//Not used
	}

	@Override
	public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
		// Not used
	}
}
