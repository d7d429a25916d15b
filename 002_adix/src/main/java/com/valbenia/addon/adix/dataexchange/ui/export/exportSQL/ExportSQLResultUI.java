/*
 * Renders the final page of the SQL export from the EXPORT_SQL progress information. A cancelled
 * export shows only a notice. Otherwise the page shows error and warning messages, the total of
 * processed records or a failure notice, and one block per SQL result that has a target table. The
 * footer offers close and an embossed button that reopens the EXPORT_SQL configuration action.
 * printBody always removes both the EXPORT_SQL and MAPPING_COLUMN_EXPORT_SQL cache entries, so a
 * reload finds no progress and prints nothing.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.exportSQL;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.resultimp.SQLResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public final class ExportSQLResultUI extends DEXBaseUI<ExportSQLContextState>
{
	public ExportSQLResultUI(
		ExportSQLContextState contextParam)
	{
		super(contextParam);
	}

	@Override
	public void printBody(
		HttpServletRequest request)
		throws DataExchangeException
	{
		// The key is computed before the try so the finally block can remove the entry even when
		// reading it fails.
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(),
			ProgressType.EXPORT_SQL);
		try
		{
			final ExportProgressInformation progressInfo = (ExportProgressInformation) ProgressInformationCache
				.getInstance().get(key);
			if (progressInfo == null)
			{
				return;
			}
			final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
			// Create ui spec
			final UIFormSpec formSpec = new UIFormSpec();
			formSpec.setDetectionOfLostModificationDisabled(true);
			this.printFormFooterComponent(formSpec);
			this.printFormContent(writer, formSpec, progressInfo);
		}
		catch (final ClassCastException ex)
		{
			// A cached entry of another progress class fails the cast and is rethrown as an
			// unexpected-error DataExchangeException; the cache entries are still removed.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		finally
		{
			ProgressInformationCache.getInstance().remove(key);
			ProgressInformationCache.getInstance().remove(
				ProgressInformationCache.getKey(this.getServiceContext().getSession(),
					ProgressType.MAPPING_COLUMN_EXPORT_SQL));
		}
	}

	private void printFormFooterComponent(
		UIFormSpec formSpec)
		throws DataExchangeException
	{
		// The inherited close button goes in the back slot, and "export another table" is the
		// forward action.
		formSpec.addActionBackInBottomBar(this.printCloseButton());
		final String command = "window.location.href='"
			+ this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
				DEXPageAction.EXPORT_SQL.getValue())) + "'";
		final UIButtonSpecJSAction exportAnotherTable = new UIButtonSpecJSAction(
			DataExchangeInfoMessages.get_Ui_Button_ExportAnotherTable(), command);
		exportAnotherTable.setRelief(UIButtonRelief.EMBOSSED);
		exportAnotherTable.setTooltip(DataExchangeInfoMessages.get_Ui_Button_ExportAnotherTable());
		formSpec.addActionForwardInBottomBar(exportAnotherTable, true);
	}

	private void printFormContent(
		UIServiceComponentWriter writer,
		UIFormSpec formSpec,
		ExportProgressInformation progressInfo)
		throws DataExchangeException
	{
		final DataExchangeResult exportResult = progressInfo.getExportResult();
		try
		{
			writer.startForm(formSpec);
			// Print Title information
			CommonMappingUIHelper.INSTANCE.printTitle(writer,
				DataExchangeInfoMessages.get_Ui_Title_ExportResult(), "margin-top:0px;margin-bottom: 0px;", true);
			// block form style
			writer.add("<div>");
			// On cancel only the stopped-export notice is printed; the return still passes through
			// finally, which closes the div and the form.
			if (progressInfo.isCancel())
			{
				writer.add("<div class='ebx_Error' style='margin-left:2px'>");
				writer.addSafeInnerHTML(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
				writer.add("</div>");
				return;
			}
			DEXUIHelper.getInstance().printErrorMessageResults(progressInfo, this.getServiceContext(), exportResult);
			// Warning messages
			this.printWarningMessages(writer, exportResult);

			final int totalRecords = this.getTotalProcessedRecords(exportResult.getResults());
			// Any total above zero prints a bold count, for example a total of 120 gives the
			// label, a space, 120 and a space; zero or less prints the fail-to-export notice
			// instead.
			if (totalRecords > 0)
			{
				// Display total records
				writer.add("<div style='font-weight: bold'>");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
				writer.add(" ");
				writer.add(totalRecords);
				writer.add(" ");
				writer.add("</div>");
			}
			else
			{
				writer.add("<div class='ebx_Error' style='margin-left:2px'>");
				writer.add(DataExchangeInfoMessages.get_Ui_Message_Export_FailToExportData());
				writer.add("</div>");
			}
			writer.add("<br/>");
			final Iterator<? extends Result> dataResults = exportResult.getResults();
			while (dataResults.hasNext())
			{
				final Result dataResult = dataResults.next();
				// Only SQLResultImpl entries with a target table produce a result block; all
				// others are skipped.
				if (SQLResultImpl.class.isInstance(dataResult))
				{
					final SQLResultImpl sqlResultImp = (SQLResultImpl) dataResult;
					if (sqlResultImp.getTargetTable() == null)
					{
						continue;
					}
					final SQLTable sqlTable = (SQLTable) sqlResultImp.getTargetTable();
					// Generate target table name
					final StringBuilder targetTableLink = new StringBuilder();
					// The link text is schema, dot, table or view name: schema SALES and table
					// ORDERS give "SALES.ORDERS".
					targetTableLink.append(sqlTable.getSchemaName()).append(".")
						.append(sqlTable.getSQLTableOrView());
					DEXUIHelper.getInstance().printTableImportResult(
						writer,
						sqlResultImp,
						targetTableLink.toString(),
						DataExchangeInfoMessages.get_Ui_Message_Export_FailToExportData(),
						false);
				}
			}
		}
		catch (final ClassCastException ex)
		{
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(
				new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
		}
		catch (final Exception exception)
		{
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(exception);
		}
		finally
		{
			// Close block form
			writer.add("</div>");
			writer.endForm();
		}
	}

	private void printWarningMessages(
		UIServiceComponentWriter writer,
		DataExchangeResult exportSQLResult)
	{
		// A null result prints no warnings; otherwise the helper gets both the warning messages
		// and the results.
		if (exportSQLResult == null)
		{
			return;
		}
		DEXUIHelper.getInstance().printWarningMessages(writer, exportSQLResult.getWarningMessages(),
			exportSQLResult.getResults());
	}
}
