package com.valbenia.addon.adix.dataexchange.ui.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchangeApplicationTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

/**
 * This class prints all most common UI classes to be reused.
 * 
 * @private
 */
public abstract class DataExchangeBaseUI
{

	private final ServiceContext serviceContext;

	public DataExchangeBaseUI(ServiceContext serviceContext)
	{
		this.serviceContext = serviceContext;
		// Every UI built on this base points the context-sensitive help at the documentation
		// index.
		getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.INDEX.getURL(getServiceContext()));
	}

	/**
	 * Builds the main body for the current HTTP request
	 * 
	 * @exception DataExchangeException
	 */
	public abstract void printBody() throws DataExchangeException;

	/**
	 * Returns the service context passed to the service
	 * 
	 * @return
	 */
	protected ServiceContext getServiceContext()
	{
		return serviceContext;
	}

	/**
	 * Returns a Cancel button and redirects to the back page
	 * 
	 * @return
	 */
	protected final UIButtonSpecJSAction printCancelButton()
	{
		// Cancel sends the browser to the back page URL without submitting anything.
		final StringBuilder JSbackPage = new StringBuilder("window.location.href='");
		JSbackPage.append(DataExchangeUIHelper.getInstance().getBackPageURL(serviceContext));
		JSbackPage.append("'");

		final UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Cancel(), JSbackPage.toString());
		cancelButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Cancel());
		return cancelButton;
	}

	/**
	 * Returns a Close button and redirects to the end of the service
	 * 
	 * @return
	 */
	protected final UIButtonSpecJSAction printCloseButton()
	{
		// Close leaves through the service's ending URL, which ends the service rather than going
		// back to an earlier screen.
		final StringBuilder JSclosePage = new StringBuilder("window.location.href='");
		JSclosePage.append(getServiceContext().getURLForEndingService());
		JSclosePage.append("'");

		final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Close(), JSclosePage.toString());
		closeButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Close());
		return closeButton;
	}

	/**
	 * Displays the number of records that were processed
	 * 
	 * @param componentWriter
	 * @param totalRecords
	 */
	protected final void printTotalRecordsResult(UIServiceComponentWriter componentWriter, int totalRecords)
	{
		/*
		 * Prints the number of records to display on the form
		 */
		if (totalRecords > 0)
		{
			// Only a positive total reaches this branch; zero and negative totals get the
			// no-record error message instead.
			componentWriter.add("<div style='font-weight:bold'>");
			componentWriter.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
			componentWriter.add("&nbsp;");
			componentWriter.add(totalRecords);
			componentWriter.add("</div>");
		}
		else
		{
			componentWriter.add("<div class='" + UICSSClasses.TEXT.ERROR + "'>");
			componentWriter.add(DataExchangeInfoMessages.get_Ui_Label_NoRecordProcessed());
			componentWriter.add("</div>");
		}
	}

	/**
	 * Retrieves the total number of processed records
	 * 
	 * @param iteratorOfResponses
	 * @return
	 */
	public final int getTotalProcessedRecords(Iterator<DataResult> iteratorOfResponses)
	{
		// This consumes the iterator. An empty iterator yields 0, which printTotalRecordsResult
		// shows as no records processed. Example: results of 3, 0 and 5 records give 8.
		int totalOfRecords = 0;
		while (iteratorOfResponses.hasNext())
		{
			DataResult dataResult = iteratorOfResponses.next();
			totalOfRecords += dataResult.getTotalOfRecords();
		}
		return totalOfRecords;
	}

	/**
	 * Retrieves a Stringbuilder instance which contains the application label and the application type
	 * if exists
	 * 
	 * @return a Stringbuilder instance
	 */
	public final StringBuilder getCurrentApplicationName()
	{
		final StringBuilder applicationLabel = new StringBuilder();
		// The service must run on a record, because its container table's dataset is used both to
		// load the DAO and to resolve the type label.
		final Adaptation record = getServiceContext().getCurrentAdaptation();
		final Adaptation dataExchangeDataset = record.getContainerTable().getContainerAdaptation();
		DataExchange_ApplicationByType dataExchange_applicationTable;
		try
		{
			dataExchange_applicationTable = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, record, DataExchange_ApplicationByType.class);
		}
		catch (DataExchangeException ex)
		{
			// A failed load is only logged at debug level, and the caller gets an empty label
			// rather than an exception.
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			return applicationLabel;
		}
		DataExchange_Application dataExchange_application = dataExchange_applicationTable.getApplication();
		ApplicationType applicationType = dataExchange_applicationTable.getFKApplicationType();

		// With no application the label stays empty and the type is ignored.
		if (dataExchange_application != null)
		{
			applicationLabel.append(dataExchange_application.getUniversalName());

			String applicationTypeLabel = DataExchangeApplicationTypeFactory.getInstance().getLabel(dataExchangeDataset, applicationType);

			// Example: name N with type label T gives "N (T)"; an empty type label gives just "N".
			if (!AddonStringUtils.isEmpty(applicationTypeLabel))
			{
				applicationLabel.append(" ");
				applicationLabel.append(" ( ".trim());
				applicationLabel.append(applicationTypeLabel);
				applicationLabel.append(" ) ".trim());

			}
		}
		return applicationLabel;
	}

}
