/*
 * A REST-based dataset service whose entry route is "/displayCustomGraphModel"; the shared
 * behaviour comes from AbstractRESTUserService, and this class supplies the route, the help link
 * and the session setup. Before display, setupObjectContext stores the selected dataset in the
 * session and clears the table and record attributes, so code reading those session keys sees a
 * dataset-level launch. Event outcomes are passed through unchanged.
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

/**
 * This user service displays a custom graph model. It is a REST based User Service.
 */
public final class CustomGraphUserService<T extends DatasetEntitySelection>
		extends AbstractRESTUserService<T> {	

	@Override
	protected final String getEntryRoute() {
		return "/displayCustomGraphModel";
	}

	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> context,
			UserServiceEventOutcome outcome) {
		return outcome;
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<T> context, UserServiceObjectContextBuilder builder) {
		
		// Session attribute names are plain strings, so readers must use exactly the same
		// spelling, such as "currentAdaptationFromUserService".
		context.getSession().setAttribute("currentAdaptationFromUserService", context.getEntitySelection().getDataset());
		// Set to null so a table or record stored by an earlier launch in the same session does
		// not carry over into this one.
		context.getSession().setAttribute("currentTableFromUserService", null);
		context.getSession().setAttribute("selectedRecordFromUserService", null);		
	}

	@Override
	public void validate(UserServiceValidateContext<T> context) {
		// no validation
	}


	@Override
	protected void addCustomAttributes(UserServiceSetupDisplayContext<T> context,
			UserServiceDisplayConfigurator configurator, UserServiceWriter writer, RESTClientApplication client) {
		// Do nothing
	}

	/**
	 * @return The URL of the online documentation of this feature.
	 */
	@Override
	protected LinkToDocumentation getHelpURL() {
		// The URL is built as the documentation index + "?page=" + the guide page id; it is the
		// same guide page that the data model graph service links to.
		return new LinkToDocumentation(
				LinksToDocumentation.DOCUMENTATION_INDEX.toString() + "?page="
						+ LinksToDocumentation.USER_GUIDE.USER_DATA_MODEL_GRAPH_INTERACTING.toString(),
				null, false);
	}
}
