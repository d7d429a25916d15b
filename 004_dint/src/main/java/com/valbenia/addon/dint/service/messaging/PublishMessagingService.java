/*
 * Publishes every record selected by a table request through the publisher of a named on-demand
 * service configuration. execute gets the publisher from PublisherConfigManager, runs the request,
 * reports progress per record and sends each record with a context. That context carries fixed
 * date formats and the session locale. Failures are returned in the results object instead of
 * being thrown, and the publisher is closed on every path where one was obtained.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.messaging.publisher.Publisher;
import com.valbenia.service.Session;

public final class PublishMessagingService {

	private static final PublishMessagingService INSTANCE = new PublishMessagingService();
	
	public static PublishMessagingService getInstance() {
		return INSTANCE;
	}

	private PublishMessagingService() {
	}

	/**
	 * The date, date-time and time patterns are fixed; only the locale comes from the session.
	 */
	public DataFormatOptions getDataFormat(Session session) {
		DataFormatOptions options = new DataFormatOptions();
		options.setDateFormat("MM-dd-yyyy");
		options.setDateTimeFormat("MM-dd-yyyy'T'HH:mm:ss");
		options.setTimeFormat("HH:mm:ss");
		options.setLocale(session.getLocale());
		return options;
	}

	public PublishMessagingExecutionResults execute(PublishMessagingTableOption option,
			Session session,
			ProcessInformationManagement processInformationManagement) {

		DataFormatOptions formatOptions = getDataFormat(session);
		AdaptationTable table = option.getTable();
		// The action type is null because this run is not caused by a data event.
		MessagingContext messagingContext = new MessagingContext(table, null, session, formatOptions);
		PublishMessagingExecutionResults results = new PublishMessagingExecutionResults();

		Publisher publisher = null;
		try {
			// get publisher on demand
			publisher = PublisherConfigManager.getInstance().getPublisherOnDemand(option.getConfiguration());

			// The request runs only after the publisher is resolved, so a bad service
			// configuration fails before any record is read.
			RequestResult createRequestResult = option.getRequest().execute();
			int size = createRequestResult.getSize();
			// set total number to process

			processInformationManagement.setTotalRecordNumber(size);

			results.setRecords(size);

			Adaptation record = null;
			while ((record = createRequestResult.nextAdaptation()) != null) {
				processInformationManagement.increaseProcessedRecordNumber(1);
				publisher.publish(messagingContext, record);
			}
			
		} catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error(UserMessage.createError(ex.getMessage()), ex);		
			results.setExceptionMessage(ex.getUserMessage());
			return results;
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error(UserMessage.createError(ex.getMessage()), ex);			
			results.setExceptionMessage(DintErrorMessages.get_Dint_Service_Error_General());
			return results;
		} finally {
			// close connection
			if (publisher != null)
				publisher.close();
		}

		return results;
	}

}
