/*
 * Renders the report page shown after a purge of administration items in the current dataset. It
 * wraps the execution results in a result spec built on the dataset model. It then writes a title,
 * a completion notice, the render time and the total record count, and hands the whole result
 * table to a shared helper in its deletion layout. Errors during writing go to the shared
 * exception handler, and the finally block closes the outer div and the form.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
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

public final class AdministrationItemPurgationResultUI extends AdministrationItemResultUI
{
    public AdministrationItemPurgationResultUI(AdministrationItemsContextState contextState)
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
        AdministrationItemModelSpec model = new AdministrationItemModelSpec(executionInfo.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
        AdministrationItemDataResultSpec purgeResultSpec = new AdministrationItemDataResultSpec(model,results);
        
        try
        {
            writer.startForm(formSpec);
            
            CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Label_Report_Purgation(), "", true); 
            writer.add("<div>");
            
            writer.add("<div class=ebx_Info>");
            writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Complete_Purgation(getDatasetFullName()));
            writer.add("</div>");
            
            writer.add("<div>");
            Locale locale = this.getServiceContext().getLocale();
            // The time is the moment the page is rendered in the user's locale, not a time
            // recorded by the purge itself.
            writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(AddonDisplayPolicy.formatTypeDateTime((new GregorianCalendar(locale)).getTime(),locale)));
            writer.add("</div>");
            
            writer.add("<br/>");
            
            // Unlike the deletion report, the total comes from the result spec itself rather than
            // from a sum of per-category counts worked out here.
            printTotalRecordsResult(writer, purgeResultSpec.getTotalRecords());
            
            writer.add("<br/>");
            writer.add("<div id='block_content'>");
            writer.add("<hr>");
            writer.add("<table style='margin-left:-2px;'>");

            //Print table result for deletion
            DEXUIHelper.getInstance().printAllTablesResultsForDeletion(model,purgeResultSpec,writer,true);
            
            writer.add("</table>");
            writer.add("</div>");
        }
        catch (Exception ex)
        {
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.add("</div>");
            writer.endForm();
        }
    }
}
