/*
 * Dataset-level service that opens the saved-graph view. Its setupObjectContext puts the selected
 * dataset in the session and clears the table and record keys, then the REST client starts at the
 * /loadSavedGraphModel route. Outcomes pass through unchanged, validation does nothing, and the
 * help link is the same one the table-level graph service uses.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.userservice.AbstractRESTUserService;
import com.valbenia.addon.dmdv.userservice.RESTClientApplication;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

public final class LoadSavedGraphUserService<T extends DatasetEntitySelection> extends AbstractRESTUserService<T>
{

	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> inputForProcess,
			UserServiceEventOutcome outcomeOfProcess)
	{
		// Returns the received outcome unchanged, so events are not redirected by this service.
		return outcomeOfProcess;
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<T> inputForSetupObjectContext, UserServiceObjectContextBuilder contextBuilder)
	{
		inputForSetupObjectContext.getSession().setAttribute("currentAdaptationFromUserService",
				inputForSetupObjectContext.getEntitySelection().getDataset());
		// Stores null for the table, because GraphModelUserServiceOnTable writes a table under
		// this key and it would otherwise remain in the session during a dataset-level call.
		inputForSetupObjectContext.getSession().setAttribute("currentTableFromUserService", null);
		// Clears any record stored under this key by an earlier call in the same session.
		inputForSetupObjectContext.getSession().setAttribute("selectedRecordFromUserService", null);
	}

	@Override
	public void validate(UserServiceValidateContext<T> inputForValidate)
	{
	}

	@Override
	protected final String getEntryRoute()
	{
		return "/loadSavedGraphModel";
	}

	@Override
	protected void addCustomAttributes(UserServiceSetupDisplayContext<T> inputForSetupDisplay, UserServiceDisplayConfigurator uiConfigurator,
			UserServiceWriter outputWriter, RESTClientApplication restClientApp)
	{
	}

	@Override
	protected LinkToDocumentation getHelpURL()
	{
		// Builds the same help page as the table-level graph service: the documentation index,
		// then ?page=, then the graph interaction page constant.
		return new LinkToDocumentation(
				LinksToDocumentation.DOCUMENTATION_INDEX + "?page=" + LinksToDocumentation.USER_GUIDE.USER_DATA_MODEL_GRAPH_INTERACTING, null,
				false);
	}
}
