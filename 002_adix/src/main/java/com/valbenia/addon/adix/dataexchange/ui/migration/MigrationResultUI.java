/*
 * Renders the migration report page from progress information held in a cache keyed by session and
 * migration type. It prints any error messages, then a table with the first data result's
 * invalid-record count and the total record count. The footer adds a close button and, only when a
 * result was printed, a button that opens the field mapping configuration table. Footer, form end
 * and cache removal sit in a finally block, so they run on every early return as well, and the
 * report can be shown only once.
 */
package com.valbenia.addon.adix.dataexchange.ui.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class MigrationResultUI extends DataExchangeBaseUI
{
	public MigrationResultUI(ServiceContext serviceContext)
	{
		super(serviceContext);
	}

	@Override
	public void printBody() throws DataExchangeException
	{
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.MIGRATION);
		UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);

		UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();

		writer.startForm(formSpec);

		// Starts true and is cleared on each early exit, so the footer omits the view-result
		// button whenever no result table was printed.
		boolean showResultButton = true;

		try
		{
			if (ProgressInformationCache.getInstance().get(key) == null)
			{
				showResultButton = false;
				return;
			}

			CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);

			if (pi == null)
			{
				showResultButton = false;
				return;
			}

			// Errors are printed before the result checks, so they still appear when no result
			// table follows.
			DataExchangeUIHelper.getInstance().printErrorMessages(pi, getServiceContext());
			
			DataResultList dataResultList = pi.getDataResults();
			if (dataResultList == null || dataResultList.isEmpty())
			{
				showResultButton = false;
				return;
			}
			
			// Only the first result in the list is reported; any further results are ignored.
			DataResult dataResult = dataResultList.get(0);
			if (dataResult == null)
			{
				showResultButton = false;
				return;
			}

			// The total comes from the progress information, not from the data result.
			printFormContent(writer, dataResult, pi.getTotal());
		}
		finally
		{
			printFormFooter(formSpec, showResultButton);

			writer.endForm();

			// Removing the entry after rendering means a reload finds no entry and shows only the
			// footer.
			ProgressInformationCache.getInstance().remove(key);
		}
	}

	private void printFormContent(UIServiceComponentWriter writer,
								  DataResult dataResult,
			int totalRecords)
	{
		
		writer.add("<div style='margin: 10px;'>");
		writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Label_Report_Migration());

		writer.add("<p>");
		// The time shown is when the page is rendered, not a time recorded by the migration; the
		// locale only picks the calendar and does not change the instant.
		Date finishTime = new GregorianCalendar(getServiceContext().getLocale()).getTime();
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(finishTime));
		writer.add("</p>");
		
		printMigrationInfo(writer, dataResult, totalRecords);
		writer.add("</div>");
	}

	private void printMigrationInfo(UIServiceComponentWriter writer,
									DataResult dataResult,
			int totalRecords)
	{
		// Insertion order keeps the invalid-records row above the total row; because the labels
		// are the keys, two identical labels would collapse into one row.
		Map<String, String> recordResults = new LinkedHashMap<String, String>();
		Locale locale = getServiceContext().getLocale();
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_InvalidRecords().formatMessage(locale), String.valueOf(dataResult.getNumberInvalidRecord()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_TotalRecords().formatMessage(locale), String.valueOf(totalRecords));

		DataExchangeUIHelper.getInstance().printTableAdministrationItemResult(writer, recordResults);
	}

	private void printFormFooter(UIFormSpec formSpec, boolean showResultButton)
	{
		ServiceContext sContext = getServiceContext();

		// The close button is added on every path, including when nothing was found.
		formSpec.addActionBackInBottomBar(printCloseButton());
		if (showResultButton)
		{
			Repository repository = sContext.getCurrentHome().getRepository();
			try
			{
				Adaptation dataset = AdministrationItemUtils.getInstance().getDataExchangeDataset(repository);
				// The selection URL is placed inside a single-quoted JavaScript string that the
				// button runs on click.
				String urlForAction = "window.location.href='"
						+ sContext.getURLForSelection(dataset, DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema())
						+ "'";
				UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(), urlForAction);
				viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
				formSpec.addActionForwardInBottomBar(viewResult, true);
			}
			catch (DataExchangeException ex)
			{
				// If the dataset cannot be found, the error is only logged and the page renders
				// without the view-result button.
				AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			}
		}
	}

}
