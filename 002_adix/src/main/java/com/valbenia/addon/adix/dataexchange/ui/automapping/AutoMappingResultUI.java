/*
 * Shows the outcome of an auto-mapping run. printBody fetches the run's
 * AutoMappingProgressInformation from the progress cache and, when it is present, prints its error
 * messages, the source-to-target direction, a finish time and either the matched and unmatched
 * counts or a failure message. The cache entry is removed after rendering, and the footer adds a
 * View result button only when the run reported a positive total.
 */
package com.valbenia.addon.adix.dataexchange.ui.automapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.automapping.AutoMappingDataResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoMappingResultUI extends AutoDataMappingUI {

	/**
	 * Set by printBody from the cache; printFormContent and its helpers need it non-null, and
	 * printFormFooter checks it for null.
	 */
	private AutoMappingProgressInformation progressInfo;

	public AutoMappingResultUI(ServiceContext serviceContext) {
		super(serviceContext);
	}

	@Override
	public void printBody() throws DataExchangeException {
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.AUTO_MAPPING);
		UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
		writer.startForm(formSpec);
		try {
			progressInfo = (AutoMappingProgressInformation) ProgressInformationCache.getInstance().get(key);
			// With no cached progress, for example when the page is reloaded after the entry was
			// removed, the finally block still writes a footer with only the close button and
			// closes the form.
			if (progressInfo == null) {
				return;
			}
			DataExchangeUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());
			printFormContent(writer);
		} finally {
			printFormFooter(formSpec);
			writer.endForm();
			// The entry is dropped after each rendering, so the report can be shown once; a later
			// request for the same key gets null.
			ProgressInformationCache.getInstance().remove(key);
		}
	}

	private void printFormContent(final UIServiceComponentWriter writer) throws DataExchangeException {
		writer.add("<div style='margin: 10px;'>");
		writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Label_Report_Automapping());
		AutoMappingDataResult dataResult = progressInfo.getAutoMappingResult();
		printAppsInfo(writer, dataResult);
		writer.add("<p>");
		// The time printed is when the page is built, read from a calendar for the user's locale,
		// not a time stored with the run.
		Date finishTime = new GregorianCalendar(getServiceContext().getLocale()).getTime();
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(finishTime));
		writer.add("</p>");
		// A total of zero or less is treated as a failed mapping: the error paragraph replaces the
		// counts, and the footer leaves out View result.
		if (progressInfo.getTotal() > 0) {
			printCreationInfo(writer, dataResult);
		} else {
			writer.add("<p class='");
			writer.add(UICSSClasses.TEXT.ERROR);
			writer.add("'>");
			writer.add(DataExchangeErrorMessages.get_AutoDataMapping_Message_MappingFailed());
			writer.add("</p>");
		}
		writer.add("</div>");
	}

	/**
	 * Prints the total first, then the four counts as a label and value table.
	 */
	private void printCreationInfo(final UIServiceComponentWriter writer, final AutoMappingDataResult dataResult) {
		writer.add("<br/>");
		printTotalRecordsResult(writer, progressInfo.getTotal());
		writer.add("<br/>");
		// LinkedHashMap keeps insertion order, so the rows appear as matched tables, matched
		// fields, unmatched tables, unmatched fields; the keys are the localized labels.
		final Map<String, String> recordResults = new LinkedHashMap<>();
		final Locale locale = getServiceContext().getLocale();
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_MatchedTables().formatMessage(locale), String.valueOf(dataResult.getMatchedTables()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_MatchedFields().formatMessage(locale), String.valueOf(dataResult.getMatchedFields()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_UnmatchedTables().formatMessage(locale), String.valueOf(dataResult.getUnmatchedTables()));
		recordResults.put(DataExchangeInfoMessages.get_Ui_Label_Automapping_UnmatchedFields().formatMessage(locale), String.valueOf(dataResult.getUnmatchedFields()));
		DataExchangeUIHelper.getInstance().printTableAdministrationItemResult(writer, recordResults);
	}
	
	/**
	 * Both applications are resolved from the current adaptation of the run's data access spec:
	 * each application-by-type bean holds a foreign key string that is parsed into a PrimaryKey
	 * and loaded as a DataExchange_Application, whose universal name goes into the direction
	 * sentence.
	 */
	private void printAppsInfo(final UIServiceComponentWriter writer, final AutoMappingDataResult dataResult) throws DataExchangeException {
		final Adaptation dataset = progressInfo.getDataExchangeSpec().getDataAccessSpec().getCurrentAdaptation();
		final DataExchange_ApplicationByType source = dataResult.getSourceApplication();
		final DataExchange_ApplicationByType target = dataResult.getTargetApplication();
		final DataExchange_Application sourceApp = (DataExchange_Application) 
				DAOBeanFactory.getInstance().loadDAOBean(dataset, PrimaryKey.parseString(source.getFKApplication()), DataExchange_Application.class);
		final DataExchange_Application targetApp = (DataExchange_Application) 
				DAOBeanFactory.getInstance().loadDAOBean(dataset, PrimaryKey.parseString(target.getFKApplication()), DataExchange_Application.class);
		writer.add("<p class="+UICSSClasses.TEXT.INFO+">");
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Automapping_MappingDirection(sourceApp.getUniversalName(), targetApp.getUniversalName()));
		writer.add("</p>");
	}

	private void printFormFooter(final UIFormSpec formSpec) {
		ServiceContext sContext = getServiceContext();
		formSpec.addActionBackInBottomBar(printCloseButton());
		if( progressInfo != null && progressInfo.getTotal() > 0 ) {
			// View result opens the field mapping table of the dataset that contains the current
			// record.
			Adaptation dataset = sContext.getCurrentAdaptation().getContainer();
			String command = "window.location.href='" + sContext.getURLForSelection(
					dataset, 
					DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema()
					) + "'";
			UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
			viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
			formSpec.addActionForwardInBottomBar(viewResult, true);
		}
	}
}
