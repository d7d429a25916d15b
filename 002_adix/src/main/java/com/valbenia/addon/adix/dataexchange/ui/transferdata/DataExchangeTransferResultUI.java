/*
 * Renders the page shown once a data transfer has finished. It reads the transfer's progress
 * record from the session-keyed progress cache and prints the shared error and warning messages.
 * It then builds a read-only form that reports the total of processed records, or a failure or
 * no-record message, followed by one linked line per table result and the warnings. The footer
 * holds a back button, a button that opens the target dataset and one that reloads the transfer
 * start page. The cache entry is removed in a finally block, so a later call finds no record and
 * printBody writes nothing.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.ApplicationMapping;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;
import java.util.Locale;

/**
 * UI for view of transfer result.
 *
 */
public final class DataExchangeTransferResultUI extends DataExchangeBaseUI
{
    /**
     * Constructs a new instance of DataExchangeTransferResultUI.
     * 
     * @param serviceContext
     *            the service context to apply
     *            
     */
    public DataExchangeTransferResultUI(final ServiceContext serviceContext)
    {
        super(serviceContext);
    }
    

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI#printBody()
     */
    @Override
    public void printBody() throws DataExchangeException
    {
        // Step 1: get the key of the transfer information
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.TRANSFER_DATA);
        // The try begins right after the key lookup so that the finally clears the cache entry on
        // every path, including the early return and any exception from the dataset lookup or the
        // rendering.
        try
        {
            // Step 2: get import information
            final ImportProgressInformation progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
            // A missing record, spec or result set means there is nothing to report, so the method
            // returns quietly; the finally block still removes the key.
            if(progressInfo == null || progressInfo.getDataExchangeSpec() == null || progressInfo.getImportResults() == null )
            {
                return;
            }
          
            // print common error/warning message
            DataExchangeUIHelper.getInstance().printErrorMessageResults(progressInfo, getServiceContext());
            
            // Step 3 : find target dataset for url of view
            final DataExchangeTransferSpec transferDataSpec = (DataExchangeTransferSpec) progressInfo.getDataExchangeSpec();
            // The cast requires the stored spec to be a transfer spec. The target dataset is found
            // from the repository of the spec's data access together with the target dataspace and
            // dataset names, and it feeds both the view-result button and every table link.
            final Adaptation targetDataset = CommonUtils.getInstance().getDataset(transferDataSpec.getDataAccessSpec().getRepository(), transferDataSpec.getTargetDataspace().format(), transferDataSpec.getTargetDataset().getStringName());
            
            // Step 4 : print form UI
            final UIFormSpec formSpec = new UIFormSpec();
            // The form has no editable fields, so there are no modifications to guard.
            formSpec.setDetectionOfLostModificationDisabled(true);
            // footer action
            printFormFooterComponent(formSpec, targetDataset);

            // The footer actions are added to formSpec before printFormContent passes it to
            // startForm.
            printFormContent(getServiceContext().getUIComponentWriter(), formSpec, progressInfo, targetDataset);
        }
        finally
        {
            // Step 5: always remove import information
            ProgressInformationCache.getInstance().remove(key);
        }
    }

    
    /**
     * @param formSpec
     * @param targetDataset
     */
    private void printFormFooterComponent(final UIFormSpec formSpec, final Adaptation targetDataset) throws DataExchangeException
    {
        // Back action
        formSpec.addActionBackInBottomBar(printCloseButton());
        
        // transfer another dataset button
        String command = "window.location.href='" + getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.TRANSFER_DATA.getValue())) + "'";
        // This button, held in closeButton, goes back to the transfer start page so that another
        // dataset can be transferred.
        final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_TransferAnotherDataset(), command);
        closeButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_TransferAnotherDataset());
        
        // view result button
        command = "window.location.href='" + getServiceContext().getURLForSelection(targetDataset) + "'";
        final UIButtonSpecJSAction viewResultButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
        viewResultButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
        
        formSpec.addActionForwardInBottomBar(viewResultButton);
        formSpec.addActionForwardInBottomBar(closeButton, true);
       
    }
    
    /**
     * @param componentWriter
     * @param formSpec
     * @param importResults
     * @param targetDataset
     */
    private void printFormContent(final UIServiceComponentWriter componentWriter, final UIFormSpec formSpec, final ImportProgressInformation importResults, final Adaptation targetDataset)
    {
        // start print UI Form spec
        componentWriter.startForm(formSpec);
        // The try/finally makes endForm run after startForm even when a later write throws.
        try
        {
            componentWriter.add("<div style=\'margin: 10px;\'>");
            // subtitle table result
            componentWriter.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_TransferResult());
            
            componentWriter.add("<br/>");
            
            // get number of rows
             final int totalOfRecords = getTotalProcessedRecords(importResults.getImportResults().getImportResults());
             // some records have been transferred
             if (totalOfRecords > 0)
             {
                 // This branch runs only when at least one record was processed; for example, a
                 // total of 120 prints the total-records label, a space and 120 in bold.
                 componentWriter.add("<div style=\'font-weight: bold\'>");
                 componentWriter.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
                 componentWriter.add(" ");
                 componentWriter.add(totalOfRecords);
                 componentWriter.add("</div>");
             }
             else// failed or no record
             {
                 final ApplicationMapping applicationMapping = importResults.getApplicationMapping();
                 // If there is no mapping, or the mapping has no target application, the name
                 // falls back to the target dataset's label or name in the service locale.
                 final String targetApplicationName = applicationMapping != null && applicationMapping.getTargetApplication() != null ? applicationMapping.getTargetApplication().getUniversalName() : targetDataset.getLabelOrName(getServiceContext().getLocale());
                 componentWriter.add("<div class=\'" + UICSSClasses.TEXT.ERROR + "\' style=\'margin-left:2px\'>");
                 // hasFailed separates a failed transfer from one that simply processed no
                 // records; each gets its own message inside the same error-styled div.
                 if (importResults.hasFailed())
                 {
                     componentWriter.add(DataExchangeInfoMessages.get_Ui_Message_TransferData_FailToTransferDataToApplication(targetApplicationName));
                 }
                 else
                 {
                     componentWriter.add(DataExchangeErrorMessages.get_TransferData_NoRecord());
                 }
                 componentWriter.add("</div>");
             }
            componentWriter.add("<br/>");
            
            // A separate iterator over the results is fetched here for the per-table loop, apart
            // from the one given to getTotalProcessedRecords.
            final Iterator<DataResult> iterator = importResults.getImportResults().getImportResults();
            final Locale locale = getServiceContext().getLocale();
            // view result link
            while (iterator.hasNext())
            {
                //find table
                final DataResult dataResult = iterator.next();
                    
                final StringBuilder tableLink = new StringBuilder();
                tableLink.append(" <a class=\'");
                tableLink.append("tableHyperlink");
                tableLink.append("\' href=\'");
                // Each link points to the table inside the target dataset through the table node's
                // path in the adaptation, and its text is the node's label in the service locale.
                tableLink.append(getServiceContext().getURLForSelection(targetDataset, dataResult.getTableNode().getPathInAdaptation()));
                tableLink.append("\'>");
                tableLink.append(dataResult.getTableNode().getLabel(locale));
                tableLink.append("</a>");
                // format message
                DataExchangeUIHelper.getInstance().printTableImportResult(componentWriter, dataResult, tableLink.toString(), true);
                
            }
           
            //print warning messages
            DataExchangeUIHelper.getInstance().printWarningMessages(componentWriter, importResults.getImportResults(), locale);

            // This closes the margin div opened at the start of the body; it is skipped if an
            // earlier write throws, while endForm in the finally still runs.
            componentWriter.add("</div>");
            
            
        }
        finally
        {
            componentWriter.endForm();
        }
    }
}
