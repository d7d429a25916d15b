/*
 * Renders the column-mapping step of the SQL export. It reads the EXPORT_SQL progress information
 * from the session cache and prints one mapping section per table mapping in its spec. It then
 * emits the checkbox scripts and a next-screen script that runs
 * ebx_addon_DEX_handlerCheckboxMandatory() and targets the EXPORT_SQL_WAIT action. The footer
 * offers Export and a back button to the configuration page. On every exit the form is closed and
 * the MAPPING_COLUMN_EXPORT_SQL cache entry is removed, while the EXPORT_SQL entry is left for the
 * result page.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.exportSQL;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public final class ExportSQLMappingColumnUI extends DEXBaseUI<ExportSQLContextState>
{

	public ExportSQLMappingColumnUI(
		ExportSQLContextState contextState)
	{
		super(contextState);
	}

	@Override
	public void printBody(
		HttpServletRequest request)
		throws DataExchangeException
	{
		final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();

		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		formSpec.setId("formConfig");
		this.printFormFooterComponent(formSpec);
		try
		{
			writer.startForm(formSpec);
			CommonMappingUIHelper.INSTANCE.printTitle(writer,
				DataExchangeInfoMessages.get_Ui_Title_MappingColumn(), "margin-top:0px;margin-bottom: 0px;", true);
			writer.add("<div>");
			// The key is built from the session and EXPORT_SQL, the same key the result page reads
			// and removes.
			final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(),
				ProgressType.EXPORT_SQL);
			final ExportProgressInformation progressInfor = (ExportProgressInformation) ProgressInformationCache
				.getInstance().get(key);
			// With no progress or spec the method returns early; the finally block still closes
			// the div and the form, so only the title shows.
			if (progressInfor == null)
			{
				return;
			}
			final DataExchangeSpec exchangeSpec = progressInfor.getDataExchangeSpec();
			if (exchangeSpec == null)
			{
				return;
			}
			final TableMappingList tableMappingList = exchangeSpec.getApplicationMapping().getTableMappings();
			final Iterator<TableMapping> iterator = tableMappingList.iterator();
			// Each table mapping gets its own form section, printed in the iteration order of the
			// mapping list.
			while (iterator.hasNext())
			{
				DEXUIHelper.getInstance().printSQLMappingFormContent(writer, progressInfor, iterator.next(), false);
			}

			// The cannot-export message is localized and its single quotes are escaped, because it
			// is embedded in generated script.
			JavascriptUIHelper.getInstance().printJSHandlerMandatoryCheckbox(writer, "mappingFieldSelection",
				"mappingJavaClassMandatory",
				AddonStringUtils.escapeSingleQuote(DataExchangeErrorMessages
					.get_Export_Message_CannotExportToDataSource().formatMessage(writer.getLocale())));
			// The next-screen script uses ebx_addon_DEX_handlerCheckboxMandatory() as its check
			// and the resource URL of the EXPORT_SQL_WAIT action as its target.
			JavascriptUIHelper.getInstance().printJSNextScreen(writer,
				"ebx_addon_DEX_handlerCheckboxMandatory()", this.getServiceContext()
					.getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
						DEXPageAction.EXPORT_SQL_WAIT.getValue())));
			JavascriptUIHelper.getInstance().printJSUncheckAll(writer);
			JavascriptUIHelper.getInstance().printJSCheckAll(writer);
			JavascriptUIHelper.getInstance().printJSHandlerSelectall(writer);
			JavascriptUIHelper.getInstance().printJSHandlerCheckbox(writer);
		}
		catch (final Exception ex)
		{
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			writer.add("</div>");
			writer.endForm();
			// The MAPPING_COLUMN_EXPORT_SQL entry tracked by the mapping wait page is dropped
			// after every render, including early returns and errors.
			ProgressInformationCache.getInstance().remove(
				ProgressInformationCache.getKey(this.getServiceContext().getSession(),
					ProgressType.MAPPING_COLUMN_EXPORT_SQL));
		}
	}

	private void printFormFooterComponent(
		UIFormSpec formSpec)
	{
		final UIButtonSpecJSAction export = new UIButtonSpecJSAction(
			DataExchangeInfoMessages.get_Ui_Button_Export(), "ebx_addon_DEX_doNext();");
		export.setDefaultButton(true);
		export.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export());
		formSpec.addActionForwardInBottomBar(export, true);
		// The back URL opens the EXPORT_SQL action with previousPage set to the EXPORT_SQL_MAPPING
		// action value as a query parameter.
		final String command =
			"window.location.href='"
				+ this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
					DEXPageAction.EXPORT_SQL.getValue())) + "&previousPage="
				+ DEXPageAction.EXPORT_SQL_MAPPING.getValue() + "'";
		final UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(
			DataExchangeInfoMessages.get_Ui_Title_Configuration(), command);
		backButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
		backButton.setRelief(UIButtonRelief.EMBOSSED);
		formSpec.addActionBackInBottomBar(backButton);
	}
}
