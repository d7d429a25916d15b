/*
 * Base class for table import services that move through a series of display steps.
 * setupObjectContext records the selected table and lets the subclass build its form on first
 * display, or again after setResetOptionDisplay(true). processEventOutcome passes step outcomes to
 * the subclass, which returns the next step, and setupDisplay renders whatever step is current. A
 * DataIntegrationException during an event replaces the current step with a failure result page
 * for the table.
 */
package com.valbenia.addon.dint.userservice.importservice.table;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public abstract class ImportTableService implements UserService<TableViewEntitySelection>{
	
	/**
	 * Must be non-null before setupDisplay runs. It is set through setCurrentStep or by
	 * processEventOutcome.
	 */
	private DisplayStep<TableViewEntitySelection> currentStep;
	private boolean resetOptionDisplay;

	/**
	 * Captured in setupObjectContext. Both the permission check and the failure page read it, so
	 * events must come after that setup.
	 */
	protected AdaptationTable adaptationTable;

	protected abstract ServiceKey getServiceKey();
	
	protected abstract void configInitialBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, 
			UserServiceObjectContextBuilder contextBuilder);

	protected abstract DisplayStep<TableViewEntitySelection> processEvent(UserServiceProcessEventOutcomeContext<TableViewEntitySelection> eventContext,
			UserServiceEventOutcome eventOutcome) throws DataIntegrationException;

	
	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			UserServiceDisplayConfigurator config) {

		currentStep.setupDisplay(context, config);

	}

	/**
	 * Returns true when the session's permission for this service on the captured table is
	 * disabled.
	 */
	private boolean isNotActiveUserServiceIn(SessionPermissions sessionPermissions){
		return sessionPermissions.getTableActionPermissionForService(getServiceKey(), this.adaptationTable).isDisabled();
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {
		
		// The flag is cleared before the subclass is called, so a reset applies to one setup only
		// unless the subclass sets it again.
		if(setupContext.isInitialDisplay() || resetOptionDisplay)  {
			resetOptionDisplay = false;
			this.adaptationTable = setupContext.getEntitySelection().getTable();
			configInitialBeanDisplay(setupContext, contextBuilder);
		}
	}

	@Override
	public UserServiceEventOutcome processEventOutcome( UserServiceProcessEventOutcomeContext<TableViewEntitySelection> eventContext, UserServiceEventOutcome eventOutcome) {

		// Only step outcomes are handled here. Any other outcome is returned unchanged.
		if(!(eventOutcome instanceof DisplayStep.EventOutcome)) {
			return eventOutcome;
		}
		
		Session session =  eventContext.getSession();
		
		// When the service is disabled for this table, it returns without running the event, and
		// the current step stays as it was.
		if(isNotActiveUserServiceIn(session.getPermissions())) {
			return null;
		}

		try {

			currentStep = processEvent(eventContext, eventOutcome);
			
		} catch (DataIntegrationException ex) {
			
			// The exception's message is both added to the context and shown on the failure page
			// built below.
			eventContext.addMessage(ex.getUserMessage());
			
			currentStep = getStepIfException(ex, session);
			
		}
		

		// The result is carried by currentStep, not by the return value. The next setupDisplay
		// renders the new step.
		return null;
	}

	 

	/**
	 * The failure page is built with no execution results and the exception's message. Its label
	 * is the table's label in the session's locale.
	 */
	private DisplayStep<TableViewEntitySelection> getStepIfException(DataIntegrationException ex, Session session) {

		ImportTableResultDisplayStep resultDisplayStep =  new ImportTableResultDisplayStep(null, ex.getUserMessage());
		resultDisplayStep.setTableLabel(adaptationTable.getTableNode().getLabel(session));
		
		return resultDisplayStep;
		
	}


	protected void setResetOptionDisplay(boolean resetOptionDisplay) {
		this.resetOptionDisplay = resetOptionDisplay;
	}

	protected DisplayStep<TableViewEntitySelection> getCurrentStep(){
		return this.currentStep;
	}
	
	protected void setCurrentStep(DisplayStep<TableViewEntitySelection> displayStep) {
		this.currentStep = displayStep;
	}
	

}
