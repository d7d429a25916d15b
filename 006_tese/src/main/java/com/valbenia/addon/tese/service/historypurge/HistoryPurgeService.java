/*
 * Runs as a table-view user service that deletes all records of the add-on's history table and
 * then shows a success message. setupObjectContext looks up the configuration dataspace and search
 * dataset by constant names and stores the history table in a field. writePane later passes that
 * table and the session to the model's purgeHistory and writes a text container with the success
 * message. The display offers only a close button, and processEventOutcome passes outcomes through
 * unchanged.
 */
package com.valbenia.addon.tese.service.historypurge;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

public final class HistoryPurgeService implements UserService<TableViewEntitySelection>,
		UserServicePane {
	
	/** The history table adaptation. */
	private AdaptationTable historyTable;
	
	/* (non-Javadoc)
	 * @see com.valbenia.userservice.UserService#processEventOutcome(com.valbenia.userservice.UserServiceProcessEventOutcomeContext, com.valbenia.userservice.UserServiceEventOutcome)
	 */
	@Override
	public UserServiceEventOutcome processEventOutcome(
			UserServiceProcessEventOutcomeContext<TableViewEntitySelection> anUserServiceProcessEventOutcomeContext,
			UserServiceEventOutcome outcome) {
		// Returns the outcome unchanged, so the close button's nextClose result closes the service
		// as it is.
		return outcome;
	}
	
	/* (non-Javadoc)
	 * @see com.valbenia.userservice.UserService#setupDisplay(com.valbenia.userservice.UserServiceSetupDisplayContext, com.valbenia.userservice.UserServiceDisplayConfigurator)
	 */
	@Override
	public void setupDisplay(
			UserServiceSetupDisplayContext<TableViewEntitySelection> anUserServiceSetupDisplayContext,
			UserServiceDisplayConfigurator aDisplayConfigurator) {
		
		// Turns leave confirmation off, so closing after the purge does not prompt the user.
		aDisplayConfigurator.setAlwaysConfirmLeaveEnabled(false);

		UIButtonSpecNavigation closeBtn = aDisplayConfigurator.newActionButton(
				TeseInfoMessages.get_Tese_Search_Ui_Sensibility_Button_Close(),
				new UserServiceEvent() {
					@Override
					public UserServiceEventOutcome processEvent(
							UserServiceEventContext aContext) {
						return UserServiceNext.nextClose();
					}
				});
		closeBtn.setTooltip(TeseInfoMessages
				.get_Tese_Search_Ui_Sensibility_Button_Close());
		aDisplayConfigurator.setLeftButtons(new UIButtonSpec[] { closeBtn });
		// The service itself is the pane, so writePane below renders the body.
		aDisplayConfigurator.setContent(this);
	}

	/* (non-Javadoc)
	 * @see com.valbenia.userservice.UserService#setupObjectContext(com.valbenia.userservice.UserServiceSetupObjectContext, com.valbenia.userservice.UserServiceObjectContextBuilder)
	 */
	@Override
	public void setupObjectContext(
			UserServiceSetupObjectContext<TableViewEntitySelection> anUserServiceSetupObjectContext,
			UserServiceObjectContextBuilder anUserServiceObjectContextBuilder) {
		
		// The history table is in the add-on's own dataspace, not in the one the user is viewing.
		// Only the repository is taken from the current selection, to find that dataspace.
		AdaptationHome configHome = anUserServiceSetupObjectContext
				.getEntitySelection().getDataspace().getRepository()
				.lookupHome(TeseConstants.DATASPACE_NAME);
		// Stored in a field so writePane can use it, so setupObjectContext must run before
		// writePane.
		historyTable = configHome.findAdaptationOrNull(
				TeseConstants.SEARCH_DATASET_NAME).getTable(
				TeseInformationSearchPaths._History.getPathInSchema());
	}

	/* (non-Javadoc)
	 * @see com.valbenia.userservice.UserService#validate(com.valbenia.userservice.UserServiceValidateContext)
	 */
	@Override
	public void validate(
			UserServiceValidateContext<TableViewEntitySelection> anUserServiceValidateContext) {
		
		// nothing to do
		
	}

	/* (non-Javadoc)
	 * @see com.valbenia.userservice.UserServicePane#writePane(com.valbenia.userservice.UserServicePaneContext, com.valbenia.userservice.UserServicePaneWriter)
	 */
	@Override
	public void writePane(UserServicePaneContext aUserServicePaneContext,
			UserServicePaneWriter aUserServicePaneWriter) {
		
		// The purge runs while the pane is written, so opening the service deletes the history. If
		// the purge fails, purgeHistory throws IllegalStateException and the success text below is
		// never written.
		HistoryPurgeServiceModel.getInstance().purgeHistory(
				historyTable,aUserServicePaneContext.getSession());
		
		aUserServicePaneWriter.add("<div class='"+UICSSClasses.CONTAINER_WITH_TEXT+"' style='margin-top: 0'>");
		aUserServicePaneWriter.add(TeseInfoMessages.get_Tese_Service_Purge_History_Success_Message());
		aUserServicePaneWriter.add("</div>");
		
	}

}
