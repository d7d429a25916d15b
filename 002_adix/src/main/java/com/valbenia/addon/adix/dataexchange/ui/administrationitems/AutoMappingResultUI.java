/*
 * Result page shown after automatic mapping. It reads the progress information stored in the
 * progress cache under the session and the AUTO_MAPPING type, then prints a title, any errors, the
 * mapping direction, a finish time, and either the match counts or a failure message. The footer
 * always has a close button, plus a view-result button when the total is above zero. The cache
 * entry is removed at the end of every render, so reloading the page finds no entry and shows only
 * the title and close button.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.resultimp.AutoMappingDataResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * UI for Auto data mapping result
 * 
 */
public final class AutoMappingResultUI extends DEXBaseUI<DEXContextState> {

	/**
	 * Set in printBody and read by printFormContent and printFormFooter; it stays null when the
	 * cache holds no entry, which skips the content and the view-result button.
	 */
	private AutoMappingProgressInformation progressInfo;

	/**
	 * Constructor
	 * 
	 * @param contextState
	 *            the context state of current page
	 */
	public AutoMappingResultUI(final DEXContextState contextState) {
		super(contextState);
	}

	@Override
	public void printBody(final HttpServletRequest request) throws DataExchangeException {
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(),
				ProgressType.AUTO_MAPPING);
		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
		try {
			writer.startForm(formSpec);
			// print a header
			CommonMappingUIHelper.INSTANCE.printTitle(writer,
					DataExchangeInfoMessages.get_Ui_Label_Report_Automapping(), "", true);

			// The cast relies on the entry stored under the AUTO_MAPPING key being an
			// AutoMappingProgressInformation.
			this.progressInfo = (AutoMappingProgressInformation) ProgressInformationCache.getInstance().get(key);

			if (this.progressInfo != null) {
				DEXUIHelper.getInstance().printErrorMessages(this.progressInfo, this.getServiceContext());
				this.printFormContent(writer);
			}
		} catch (final Exception ex) {
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
		} finally {
			// The footer is added in a finally block so the close button is present even if
			// content rendering fails.
			try {
				this.printFormFooter(formSpec);
			} catch (final Exception ex) {
				CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
			} finally {
				writer.endForm();
				// Removal runs in the innermost finally, after endForm, so the entry is dropped
				// even when rendering throws.
				ProgressInformationCache.getInstance().remove(key);
			}
		}

	}

	private void printFormContent(final UIServiceComponentWriter writer) throws DataExchangeException {
		writer.add("<div>");
		final AutoMappingDataResult dataResult = this.progressInfo.getAutoMappingResult();

		// print applications info
		this.printAppsInfo(writer, dataResult);

		writer.add("<p>");
		// A new calendar gives the current time, so the date shown is when this page is rendered.
		final Date finishTime = new GregorianCalendar(this.getServiceContext().getLocale()).getTime();
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(finishTime));
		writer.add("</p>");

		// A total above zero selects the count table; zero or less shows the mapping-failed
		// message instead.
		if (this.progressInfo.getTotal() > 0) {
			this.printCreationInfo(writer, dataResult);
		} else {
			writer.add("<p class='");
			writer.add("ebx_Error");
			writer.add("'>");
			writer.add(DataExchangeErrorMessages.get_AutoDataMapping_Message_MappingFailed());
			writer.add("</p>");
		}
		writer.add("</div>");

	}

	private void printCreationInfo(final UIServiceComponentWriter writer, final AutoMappingDataResult dataResult) {
		writer.add("<br/>");
		this.printTotalRecordsResult(writer, (int) this.progressInfo.getTotal());
		writer.add("<br/>");
		// print result
		final Map<String, String> recordResults = new LinkedHashMap<>();
		final Locale locale = this.getServiceContext().getLocale();
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_MatchedTables().formatMessage(locale),
				String.valueOf(dataResult.getMatchedTables()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_MatchedFields().formatMessage(locale),
				String.valueOf(dataResult.getMatchedFields()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_UnmatchedTables().formatMessage(locale),
				String.valueOf(dataResult.getUnmatchedTables()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_UnmatchedFields().formatMessage(locale),
				String.valueOf(dataResult.getUnmatchedFields()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_ExistedMappingTables().formatMessage(locale),
				String.valueOf(dataResult.getExistedTableMapping()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_ExistedMappingFields().formatMessage(locale),
				String.valueOf(dataResult.getExistedFieldMapping()));
		DEXUIHelper.getInstance().printTableAdministrationItemResult(writer, recordResults);
	}

	/**
	 * Resolves the source and target application-by-type beans to application beans through the
	 * cache, so the direction message can show their universal names.
	 */
	private void printAppsInfo(final UIServiceComponentWriter writer, final AutoMappingDataResult dataResult) {
		final DEXApplicationByTypeBean source = dataResult.getSourceApplication();
		final DEXApplicationByTypeBean target = dataResult.getTargetApplication();
		final DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache()
				.getApplicationTableReader();
		final DEXApplicationBean sourceApp = applicationTableIndex.getDEXApplicationBean(source.getApplication());
		final DEXApplicationBean targetApp = applicationTableIndex.getDEXApplicationBean(target.getApplication());
		writer.add("<p class=ebx_Info>");
		writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Automapping_MappingDirection(
				sourceApp.getUniversalName(), targetApp.getUniversalName()));
		writer.add("</p>");
	}

	private void printFormFooter(final UIFormSpec formSpec) {
		final ServiceContext sContext = this.getServiceContext();
		// Set close button
		formSpec.addActionBackInBottomBar(this.printCloseButton());
		// set view result button
		if (this.progressInfo != null && this.progressInfo.getTotal() > 0) {
			// The view-result link opens the field mapping table in the dataset that contains the
			// current adaptation.
			final Adaptation dataset = sContext.getCurrentAdaptation().getContainer();
			final String command = "window.location.href='"
					+ sContext.getURLForSelection(dataset,
							DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema()) + "'";
			final UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(
					DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
			viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
			viewResult.setRelief(UIButtonRelief.EMBOSSED);
			formSpec.addActionForwardInBottomBar(viewResult, true);
		}
	}

}
