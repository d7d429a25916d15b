/*
 * Renders the report shown after data mappings were deleted for one application-by-type record. It
 * reads the session's progress entry for DELETION_DATA_MAPPING from ProgressInformationCache and
 * stops silently if the entry or its data access spec is missing. Otherwise it builds model and
 * result specs from the results, prints error messages, prepares Close and View result buttons,
 * and writes the form with the application label, render time, totals and the deletion table. Data
 * exchange errors and unexpected errors are logged and added as service messages, and once past
 * the early checks the cache entry is always removed, so a report is produced once per run.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.deletiondatamapping;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchangeApplicationTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Deletion data mapping results UI component
 */
public final class DeletionDataMappingResultUI extends DataExchangeBaseUI {

    public DeletionDataMappingResultUI(final ServiceContext serviceContext) {
	super(serviceContext);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIComponent#printBody()
     */
    @Override
    public void printBody() {
	// The cache key pairs the session with the deletion progress type.
	final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
		ProgressType.DELETION_DATA_MAPPING);
	final CommonProgressInformation progressInformation = (CommonProgressInformation) ProgressInformationCache
		.getInstance()
		.get(key);
	// This return comes before the try, so in this case the cache entry is not removed.
	if (progressInformation == null || progressInformation.getDataExchangeSpec() == null
		|| progressInformation.getDataExchangeSpec().getDataAccessSpec() == null) {
	    return;
	}
	final DataResultList dataResultList = progressInformation.getDataResults();
	// Create model spec
	final AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(
		progressInformation.getDataExchangeSpec().getDataAccessSpec()
		.getCurrentAdaptation());
	// Create result spec
	final AdministrationItemDataResultSpec dataResultSpec = new AdministrationItemDataResultSpec(
		modelSpec, dataResultList);
	// Error messages from the run are printed before the form is opened.
	DataExchangeUIHelper.getInstance().printErrorMessages(progressInformation, getServiceContext());
	final UIFormSpec uiFormSpecEmpty = new UIFormSpec();
	uiFormSpecEmpty.setDetectionOfLostModificationDisabled(true);
	// Buttons are added to the spec before it is passed to startForm further down.
	printFormFooterComponent(uiFormSpecEmpty);

	final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
	try {
	    final Adaptation record = getServiceContext().getCurrentAdaptation();
	    // The current record is an application-by-type row; its table's container dataset is the
	    // data exchange dataset used to load the bean and look up the type label.
	    final Adaptation dataExchangeDataset = record.getContainerTable().getContainerAdaptation();
	    final DataExchange_ApplicationByType applicationByType = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance()
		    .loadDAOBean(dataExchangeDataset, record, DataExchange_ApplicationByType.class);

	    final DataExchange_Application dataExchange_Application = applicationByType.getApplication();
	    final ApplicationType applicationType = applicationByType.getFKApplicationType();

	    // With name "App" and type label "Type" the label is "App" + " " + "(" + "Type" + ")" =
	    // "App (Type)"; with no application it stays empty, and with an empty type label it is
	    // just the name.
	    final StringBuilder applicationLabel = new StringBuilder();
	    if (dataExchange_Application != null) {
		applicationLabel.append(dataExchange_Application.getUniversalName());
		final String labelApplicationType = DataExchangeApplicationTypeFactory.getInstance().getLabel(
			dataExchangeDataset, applicationType);
		if (!AddonStringUtils.isEmpty(labelApplicationType)) {
		    applicationLabel.append(" "); //$NON-NLS-1$
		    // trim() turns " ( " into "(" and " ) " into ")", so the parentheses hug the type
		    // label.
		    applicationLabel.append(" ( ".trim()); //$NON-NLS-1$
		    applicationLabel.append(labelApplicationType);
		    applicationLabel.append(" ) ".trim()); //$NON-NLS-1$
		}
	    }
	    writer.startForm(uiFormSpecEmpty);
	    writer.add("<div style='margin: 10px;'>");

	    writer.addSubtitle(
		    DataExchangeInfoMessages.get_Ui_Label_Report_DeletionDataMapping());
	    // Inner finally closes the margin div and the form once they are open.
	    try {

		writer.add("<div class=" + UICSSClasses.TEXT.INFO + ">");
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Complete_Deletion(applicationLabel.toString()));
		writer.add("</div>");
		writer.add("<div>");
		final Locale locale = getServiceContext().getLocale();
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(
			new GregorianCalendar(locale).getTime()));

		writer.add("</div>");
		writer.add("<br/>");
		printTotalRecordsResult(writer, dataResultSpec.getTotalRecords());
		writer.add("<br/>");

		writer.add("<div id='block_content'>");
		writer.add("<hr>");

		// print total Table
		writer.add("<table style='margin-left:-2px;'>");

		// The helper writes the rows for every table affected by the deletion, grouped by
		// application type.
		DataExchangeUIHelper.getInstance().printAllTablesResultsForDeletion(modelSpec, dataResultSpec,
			writer, applicationType, locale);
		writer.add("</table>");
		writer.add("</div>"); // End block_content
	    } finally {
		writer.add("</div>");
		writer.endForm();
	    }
	} catch (final DataExchangeException e) {
	    //logger
	    AdixLogger.getLoggingCategory().error(e.getUserMessage());
	    // Send bulk message to UI
	    getServiceContext().addMessage(e.getUserMessage());
	    return;
	} catch (final Exception ex) {
	    AdixLogger.getLoggingCategory().error(
		    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
	    // Send bulk message to UI
	    getServiceContext().addMessage(
		    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
	    return;
	} finally {
	    // Runs after success and after either catch, so the progress entry is discarded once the
	    // report is rendered.
	    ProgressInformationCache.getInstance().remove(key);
	}

    }

    /**
     * Print Form Footer Component
     * 
     * @param uiFormSpec
     */
    private void printFormFooterComponent(
	    final UIFormSpec uiFormSpec) {
	// Close button
	uiFormSpec.addActionBackInBottomBar(printCloseButton());

	// View result button
	final StringBuilder command = new StringBuilder();
	// The View result button runs script that sends the browser to the administration-item result
	// URL built for the DATA_MODEL action type.
	command.append("window.location.href='"); //$NON-NLS-1$
	command.append(
		DataExchangeUIHelper.getInstance().getViewAdministrationItemResultURL(getServiceContext(),
			GenerationDeletionActionType.DATA_MODEL));
	command.append("'"); //$NON-NLS-1$
	final UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(
		DataExchangeInfoMessages.get_Ui_Button_ViewResult(),
		command.toString());
	viewResult.setTooltip(
		DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
	// Forward action; Close was placed in the back position above.
	uiFormSpec.addActionForwardInBottomBar(viewResult, true);
    }
}
