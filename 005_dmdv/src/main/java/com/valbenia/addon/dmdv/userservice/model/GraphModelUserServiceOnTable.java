/*
 * Graph-model user service for a table selection. Before display, it stores the selected dataset
 * and table in the session and clears any stored record. It also copies the request's
 * selectedSchemaLocation parameter into the session, then enters the REST client at the
 * /graphModel route. Event outcomes pass through unchanged and validation does nothing, so
 * setupObjectContext is the only method here that changes state.
 */
package com.valbenia.addon.dmdv.userservice.model;

import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.userservice.AbstractRESTUserService;
import com.valbenia.addon.dmdv.userservice.RESTClientApplication;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

public final class GraphModelUserServiceOnTable<T extends TableViewEntitySelection> extends AbstractRESTUserService<T>
{
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> inputForProcess,
			UserServiceEventOutcome outcomeOfProcess)
	{
		// Hands back the outcome it receives, so this service never alters the result of an event.
		return outcomeOfProcess;
	}

	public void setupObjectContext(UserServiceSetupObjectContext<T> inputForSetupObjectContext, UserServiceObjectContextBuilder contextBuilder)
	{
		inputForSetupObjectContext.getSession().setAttribute("currentAdaptationFromUserService",
				inputForSetupObjectContext.getEntitySelection().getDataset());
		inputForSetupObjectContext.getSession().setAttribute("currentTableFromUserService",
				inputForSetupObjectContext.getEntitySelection().getTable());
		// Stores null under the record key, replacing any record left in the session by an earlier
		// service call.
		inputForSetupObjectContext.getSession().setAttribute("selectedRecordFromUserService", null);
		// Copies the request parameter under the same key, so the selected schema location is kept
		// in the session and not only in this request.
		inputForSetupObjectContext.getSession().setAttribute("selectedSchemaLocation",
				inputForSetupObjectContext.getParameter("selectedSchemaLocation"));
	}

	public void validate(UserServiceValidateContext<T> inputForValidate)
	{
	}

	protected final String getEntryRoute()
	{
		return "/graphModel";
	}

	protected void addCustomAttributes(UserServiceSetupDisplayContext<T> inputForSetupDisplay, UserServiceDisplayConfigurator uiConfigurator,
			UserServiceWriter outputWriter, RESTClientApplication restClientApp)
	{
	}

	protected LinkToDocumentation getHelpURL()
	{
		// Builds the help link from the documentation index, then ?page=, then the data model
		// graph interaction page constant.
		return new LinkToDocumentation(
				LinksToDocumentation.DOCUMENTATION_INDEX + "?page=" + LinksToDocumentation.USER_GUIDE.USER_DATA_MODEL_GRAPH_INTERACTING, null,
				false);
	}
}
