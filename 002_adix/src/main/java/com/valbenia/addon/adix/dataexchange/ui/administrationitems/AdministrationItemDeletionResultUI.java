/*
 * Renders the report page shown after administration items have been deleted from the current
 * dataset. It builds a model of that dataset and combines it with the execution's result list.
 * From these it writes a title, a completion notice naming the dataset, the time the page is
 * rendered and a total of processed records. It then writes a result table with deleted and
 * unchanged columns, split into a semantic model group and a data model group. Errors while
 * writing go to the shared exception handler, and the finally block closes the outer div and the
 * form.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.AdministrationItemResultAction;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.Locale;

public final class AdministrationItemDeletionResultUI extends AdministrationItemResultUI
{
    public AdministrationItemDeletionResultUI(AdministrationItemsContextState contextState)
    {
        super(contextState);
    }

    @Override
    public void printFormContent(UIServiceComponentWriter writer,
                                 UIFormSpec formSpec,
                                 CommonProgressInformation executionInfo)
            throws DataExchangeException
    {
        ResultList results = executionInfo.getDataResults();
        // The model is built from the dataset currently set in the configuration, so the report
        // describes that dataset; resultSpec combines it with the raw results so that per-category
        // counts can be read from one place.
        AdministrationItemModelSpec model = new AdministrationItemModelSpec(executionInfo.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
        AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(model,results);
        
        try
        {
            writer.startForm(formSpec);
            
            CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Label_Report_Deletion(), "", true); 
            // This outer div is closed in the finally block rather than in the try, so the closing
            // tag and the form end are still written when an error stops the report partway.
            writer.add("<div>");
            
            writer.add("<div class=ebx_Info>");
            writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Complete_Deletion(getDatasetFullName()));
            writer.add("</div>");
            
            writer.add("<div>");
            Locale locale = this.getServiceContext().getLocale();
            // The time shown is taken when the page is rendered, from a new calendar in the user's
            // locale, and is formatted for that same locale.
            writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(AddonDisplayPolicy.formatTypeDateTime((new GregorianCalendar(locale)).getTime(),locale)));
            writer.add("</div>");
            
            writer.add("<br/>");
            
            // The total is the sum of processed records across tables, fields, object classes and
            // properties, narrowed to int before printing; for example 3 tables, 10 fields, 2
            // object classes and 5 properties give 20.
            int totalRecords = (int)
                    (
                            resultSpec.getTableResult().getNumberOfProcessedRecords() + 
                            resultSpec.getFieldResult().getNumberOfProcessedRecords() +
                            resultSpec.getObjectClassResult().getNumberOfProcessedRecords() +
                            resultSpec.getPropertyResult().getNumberOfProcessedRecords()
                    );
            printTotalRecordsResult(writer, totalRecords);
            
            writer.add("<br/>");
            writer.add("<div id='block_content'>");
            writer.add("<hr>");
            writer.add("<table style='margin-left:-2px;'>");
            
            //Print header
            DEXUIHelper.getInstance().printHeaderOfTableResult(writer, 
                    AdministrationItemResultAction.PRINT_DELETED_RECORD, 
                    AdministrationItemResultAction.PRINT_UNCHANGED_RECORD);
            
            // These columns must list the same actions in the same order as the header call above,
            // or the cells of each row would not line up with the header labels.
            AdministrationItemResultAction[] columns = 
                {
                        AdministrationItemResultAction.PRINT_DELETED_RECORD, 
                        AdministrationItemResultAction.PRINT_UNCHANGED_RECORD
                };
            
            //Print semantic model result
            DEXUIHelper.getInstance().printSemanticModelGroupOfTableResult(writer, model, resultSpec, true, columns);
            
            //Print data model result
            DEXUIHelper.getInstance().printDataModelGroupOfTableResult(writer, model, resultSpec, columns);
            
            writer.add("</table>");            
            writer.add("</div>");
        }
        catch (Exception ex)
        {
            // Any failure while writing, including a runtime one, is handed to the shared handler
            // before the finally block closes the div and the form.
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.add("</div>");
            writer.endForm();
        }
    }    
}
