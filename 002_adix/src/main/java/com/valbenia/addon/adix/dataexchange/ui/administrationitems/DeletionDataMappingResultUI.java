/*
 * Renders the report page shown after a deletion of data mapping finishes. printBody reads the
 * progress entry stored in ProgressInformationCache under the session and DELETION_DATA_MAPPING,
 * and builds model and result specs from it. It then resolves the selected application-by-type
 * records into a label and writes a form with a title, completion text, date, total count and a
 * per-table result table. printFormFooterComponent fills the bottom bar. Once the try block is
 * entered, the cache entry is removed whether rendering succeeds or fails.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class DeletionDataMappingResultUI extends DEXBaseUI<DEXContextState> {

    public DeletionDataMappingResultUI(DEXContextState contextState) {
        super(contextState);
    }

    @Override
    public void printBody(HttpServletRequest request) throws DataExchangeException {
        ProgressInformationCache.Key key = ProgressInformationCache
            .getKey(getServiceContext().getSession(), ProgressType.DELETION_DATA_MAPPING);
        CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache
                .getInstance().get(key);
        // Without a progress entry or its data exchange spec there is nothing to report, so
        // nothing is printed. This return comes before the try block, so the cleanup in its
        // finally does not run for this case.
        if (progressInfo == null || progressInfo.getDataExchangeSpec() == null) {
            return;
        }

        ResultList dataResults = progressInfo.getDataResults();
        AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(
                progressInfo.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
        AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(
                modelSpec, dataResults);
        
        //Add error messages.
        DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());

        UIFormSpec formSpec = new UIFormSpec();
        // Turns off the lost-modification check for this form, which writes no editable fields of
        // its own.
        formSpec.setDetectionOfLostModificationDisabled(true);
        UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
        
        try {
            List<Adaptation> records = CommonUtils.getInstance().getSelectedRecords(
                    getServiceContext());
            Adaptation dataExchangeDataset;
            // When the service has no record selection, the current record is used alone, and its
            // dataset is reached through its container table. Otherwise the first selected
            // record's container serves as the dataset for all of them.
            if (records == null || records.isEmpty()) {
                if (records == null) {
                    // getSelectedRecords may return null, so a new list is created before the
                    // current record is added.
                    records = new ArrayList<>();
                }
                Adaptation record = getServiceContext().getCurrentAdaptation();
                records.add(record);
                dataExchangeDataset = record.getContainerTable().getContainerAdaptation();
            } else {
                dataExchangeDataset = records.get(0).getContainer();
            }

            printFormFooterComponent(formSpec, dataExchangeDataset);

            int index = 0;
            // Becomes true once any record's application type is EBX and stays true. It is passed
            // on to the per-table printer.
            boolean hasEBXApplicationType = false;
            // Collects labels in the form Name (Type), joined by a comma and a space. For example,
            // records named A and B with type label T give A (T), B (T).
            StringBuilder applicationLabel = new StringBuilder();

            DEXApplicationTypeTableReader applicationTypeTableIndex = 
                    DEXCacheFactory.getDEXCache().getApplicationTypeTableReader();
            
            // Each record is loaded as an application-by-type bean from the exchange dataset. A
            // record without an application adds nothing to the label, but index still counts it.
            for (Adaptation record : records) {
                DEXApplicationByType applicationByType = DAOBeanFactory.getInstance()
                        .loadDAOBean(dataExchangeDataset, record, DEXApplicationByType.class);

                DEXApplication application = applicationByType.getApplication();
                ApplicationType applicationType = applicationByType.getFKApplicationType();
                if (application != null) {
                    if (index > 0) {
                        applicationLabel.append(",");
                        applicationLabel.append(" ");
                    }
                    if (applicationType.isEBX() && !hasEBXApplicationType) {
                        hasEBXApplicationType = true;
                    }
                    applicationLabel.append(application.getUniversalName());
                    String applicationTypeLabel = 
                            applicationTypeTableIndex.getApplicationTypeName(applicationType.getValue());
                    // The type part is added only when the type table returns a non-empty name.
                    // Otherwise the label shows just the universal name.
                    if (!AddonStringUtils.isEmpty(applicationTypeLabel)) {
                        applicationLabel.append(" ");
                        // The trimmed literals produce a bare opening and closing parenthesis, so
                        // together with the space before them the text reads Name (Type).
                        applicationLabel.append(" ( ".trim());
                        applicationLabel.append(applicationTypeLabel);
                        applicationLabel.append(" ) ".trim());
                    }
                }
                index++;
            }
       
            // The inner finally ends the form even when a section fails to print, before the outer
            // catch reports the error.
            try {
                writer.startForm(formSpec);
                CommonMappingUIHelper.INSTANCE.printTitle(writer,
                        DataExchangeInfoMessages.get_Ui_Label_Report_DeletionDataMapping(), "", true);

                //print label
                writer.add("<div>");
                writer.add("<div class=ebx_Info>");
                // The completion message carries the joined application label and is written
                // through addSafeInnerHTML rather than plain add.
                writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Complete_Deletion(applicationLabel.toString()));
                writer.add("</div>");

                writer.add("<div>");
                Locale locale = getServiceContext().getLocale();
                // Shows the current date and time, taken from a calendar created in the session
                // locale.
                writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(locale)
                        .getTime()));
                writer.add("</div>");

                writer.add("<br/>");
                
                //print total results
                printTotalRecordsResult(writer, resultSpec.getTotalRecords());
                writer.add("<br/>");
                
                writer.add("<div id='block_content'>");
                writer.add("<hr>");
                writer.add("<table style='margin-left:-2px;'>");
                
                //print result of all tables
                DEXUIHelper.getInstance().printAllTablesResultsForDeletion(
                        modelSpec, resultSpec, writer, hasEBXApplicationType);
                
                writer.add("</table>");
                writer.add("</div>");
            } finally {
                writer.add("</div>");
                writer.endForm();
            }
            
        } catch(DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            getServiceContext().addMessage(ex.getUserMessage());
            return;
        }
        catch (Exception ex) {
            AdixLogger.getLoggingCategory().error(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            getServiceContext().addMessage(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return;
        } finally {
            // Removes the progress entry whether the report printed or failed.
            ProgressInformationCache.getInstance().remove(key);
        }
    }

    /**
     * Puts Close in the back slot and an embossed View result button in the forward slot. The
     * button uses JavaScript to send the browser to the administration-item result URL for the
     * given dataset with the DATA_MODEL action type.
     */
    private void printFormFooterComponent(UIFormSpec formSpec, Adaptation dataexchangeDS) {
        formSpec.addActionBackInBottomBar(printCloseButton());

        String command = "window.location.href='"
                + DEXUIHelper.getInstance().getViewAdministrationItemResultURL(
                        getServiceContext(), dataexchangeDS, GenerationDeletionActionType.DATA_MODEL) + "'";

        UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(
                DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
        viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
        viewResult.setRelief(UIButtonRelief.EMBOSSED);
        formSpec.addActionForwardInBottomBar(viewResult, true);
    }

    /**
     * Supplies the no-data-mapping label as this page's message for the case of no processed
     * records.
     */
    @Override
    protected UserMessage getNoProcessedRecordsMessage() {
        return DataExchangeInfoMessages.get_Ui_Label_NoDataMapping();
    }
}
