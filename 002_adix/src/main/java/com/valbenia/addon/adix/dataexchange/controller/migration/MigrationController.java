/*
 * Runs the preference migration on the data exchange dataspace and reports into the session's
 * migration progress entry. estimateNumberOfRecords has to run first, because it loads every
 * preference record into the instance list that execute then walks. execute runs one
 * MigrationProcedure per preference through a programmatic service, and all of them share one
 * DataResult. A failed procedure records its message and marks the progress as failed, but the
 * remaining preferences still run.
 */
package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.instance.Repository;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the Data Migration
 *
 */
public final class MigrationController extends DataExchangeServiceController
{
   /**
    * Filled by estimateNumberOfRecords and read by execute. Calling the estimate twice on one
    * instance adds every preference a second time.
    */
   private final List<Preference> preferences = new ArrayList<>();

	public MigrationController(final ServiceContext sContext) throws DataExchangeException
	{
	   super(sContext);
	}

	@Override
	public CommonProgressInformation getProgressInformation()
	{
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.MIGRATION);
        final ProgressInformation progressInformation = ProgressInformationCache.getInstance().get(key);
		// When the cache holds nothing, or an entry of another type, a new object is returned that
		// is not stored. Messages added to it are then not seen through the cache.
		if (CommonProgressInformation.class.isInstance(progressInformation)) {
		   return (CommonProgressInformation) progressInformation;
		}
		return new CommonProgressInformation();
	}

	@Override
	public void execute() throws DataExchangeException
	{
	   // Gets the data exchange dataspace.
	   final Session session = this.getServiceContext().getSession();
	   final Repository repository =this.getServiceContext().getCurrentHome().getRepository();
	   final AdaptationHome adaptationHome = repository.lookupHome(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASPACE);
      // Without the dataspace no procedure runs and the progress entry is left unchanged.
      if (adaptationHome == null) {
         throw new DataExchangeException(DataExchangeErrorMessages.get_CannotFindDataExchangeDataspace());
      }
	   
	   // Retrieve progress information
	   final CommonProgressInformation pi = this.getProgressInformation();
	   // Create programatic service.
	   final ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
	   
	   // Shared by every procedure, so its results build up across all the preferences.
	   final DataResult dataResult = new DataResult();
	   
	   // Retrieve preferences and execute migration using ps.
	   for (final Preference preference : this.preferences) {
	      // Execute the process
	      final MigrationProcedure procedure = new MigrationProcedure(pi, preference, dataResult);
	      final ProcedureResult procedureResult = ps.execute(procedure);
	      
	      // A failure is recorded, and the loop goes on with the next preference.
	      if (procedureResult.hasFailed()) {
	         final String message = procedureResult.getExceptionFullMessage(this.getServiceContext().getSession().getLocale());
	         pi.addErrorMessage(UserMessage.createError(message));
	         pi.setFailed(true);
	      }	      
	      // The same result object is set again after each procedure.
	      pi.setDataResult(dataResult);
	   }
	}

	@Override
	public int estimateNumberOfRecords(final DataExchangeSpec spec)
	{
	   final AdaptationTable tblPreferences = MigrationProcedure.getPreferenceTable((MigrationSpec) spec);
	   // A missing preference table returns 0 with an empty list, and no no-preference error is
	   // added.
	   if (tblPreferences == null) {
	      return 0;
	   }
	   final RequestResult requestResult = tblPreferences.createRequest().execute();
	   Adaptation record;
	   try {
         while ((record = requestResult.nextAdaptation()) != null) {
            this.preferences.add(MigrationHelper.getPreferenceByRecord(record));
         }
      } finally {
         // The request result is closed even when turning a record into a preference throws.
         requestResult.close();         
      }
	   if (this.preferences.isEmpty()) {
         this.getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Migration_NoPreference());
      }
	   // For example, a table with 3 records returns 3, plus any preferences still held from an
	   // earlier call on this instance.
	   return this.preferences.size();
	}
}
