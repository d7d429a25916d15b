package com.valbenia.addon.dmdv.userservice.model;

import com.onwbp.base.misc.StringUtils;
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
 * This user service displays the Data model graph. It may be launched on a dataset, a table or a record. It is a REST
 * based User Service.
 */
public final class GraphModelUserServiceOnDataset<T extends DatasetEntitySelection>
		extends AbstractRESTUserService<T> {	

	/**
	 * The REST client opens this route first.
	 */
	@Override
	protected final String getEntryRoute() {
		return "/graphModel";
	}

	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> context,
			UserServiceEventOutcome outcome) {
		return outcome;
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<T> context, UserServiceObjectContextBuilder builder) {
		
		// The REST side reads the launch context from these session attributes.
		context.getSession().setAttribute("currentAdaptationFromUserService", context.getEntitySelection().getDataset());
		// The table is always cleared, unlike the selected record below.
		context.getSession().setAttribute("currentTableFromUserService", null);
		
		// the selected record is kept only when a schema location is given
		if(StringUtils.isEmpty(context.getParameter("selectedSchemaLocation"))){
			
			// Cleared only when no schema location is given. With one, a record stored by an
			// earlier launch stays available to the REST client.
			context.getSession().setAttribute("selectedRecordFromUserService", null);
			
		}
		// Written on every launch, even when empty or null, so a location from an earlier launch
		// is always overwritten.
		context.getSession().setAttribute("selectedSchemaLocation", context.getParameter("selectedSchemaLocation"));
		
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
		// Points to the same user guide page as the custom graph service.
		return new LinkToDocumentation(
				LinksToDocumentation.DOCUMENTATION_INDEX.toString() + "?page="
						+ LinksToDocumentation.USER_GUIDE.USER_DATA_MODEL_GRAPH_INTERACTING.toString(),
				null, false);
	}
}
