package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.migration.MigrationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.migration.MigrationWait;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet Service for Data Migration
 *
 */
public final class DataExchangeMigrationService extends DataExchangeDefaultService
{
   /**
    * One spec per service instance. It is handed to the progress information only when a migration
    * is first launched.
    */
   private final MigrationSpec spec = new MigrationSpec();
	
	public DataExchangeMigrationService(final HttpServletRequest request, final DataExchangePageAction action)
	{
		super(request, action);
	}




	/*
	 * {@inheritDoc}
	 * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService#execute()
	 */
	@Override
	protected void execute() throws DataExchangeException
	{
		final DataExchangeBaseUI ui = this.getUI();
		// Actions that are not migration actions render nothing.
		if (ui == null)
		{
			return;
		}

		// Render the UI
		ui.printBody();
	}

	/**
	 * Method to obtain the UI of the current migration action
	 * @return the UI of the current migration action, or null if the action is not a migration one
	 */
	private DataExchangeBaseUI getUI()
	{
		final ServiceContext sContext = this.getServiceContext();
		final DataExchangePageAction action = this.getPageAction();
		// A result action always shows the result page, whatever the progress state.
		if (action.isMigrationResult())
		{
			return new MigrationResultUI(sContext);

		}
		else if (action.isMigrationWait() || action.isMigrationService())
		{

			// Progress is tracked per session and per progress type parsed from the action.
			final ProgressInformationCache.Key key = ProgressInformationCache.getKey(sContext.getSession(), ProgressType.parse(action));

			// If the migration is running, we return the corresponding UI to wait for this migrations
			if (ProgressInformationCache.isLaunched(key)) {
			   return new MigrationWait(sContext); 
			}
			
			   
			// Check the current migrations of the system
			CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
			// If there is 	 no Progress Information of any migrations we need to initialize the Progress
			// Information and launch the current migration
			if (pi == null) {
			   pi = new CommonProgressInformation();

	         final DataExchangeDataAccessSpec dataAccessSpec = new DataExchangeDataAccessSpec(this.getServiceContext().getCurrentAdaptation(), this.getServiceContext().getSession());
	         spec.setDataAccessSpec(dataAccessSpec);
	         spec.initializeValues();
	         pi.setDataExchangeSpec(spec);

	         // Registered before startProcess, so a following request finds it and does not launch
	         // the migration again.
	         ProgressInformationCache.getInstance().put(key, pi);
	         
				// Start migration process
	         startProcess();
				return new MigrationWait(sContext);
			}
            else if (pi.isStop())
			{
				return new MigrationResultUI(sContext);
			}
            return new MigrationWait(sContext);
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService#getController()
	 */
	@Override
	protected DataExchangeServiceController getController() throws DataExchangeException
	{
		return new MigrationController(getServiceContext());
	}
}
