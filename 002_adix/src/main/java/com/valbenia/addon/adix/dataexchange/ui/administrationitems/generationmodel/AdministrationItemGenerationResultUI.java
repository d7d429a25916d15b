/*
 * Renders the report shown after model generation ends, from the progress information of the run.
 * The current dataset of the run's configuration is wrapped in a model spec and paired with the
 * result list, which gives the totals and the per-group results. The page shows a title, a
 * completion notice naming the dataset, the time the page is rendered, the total record count, and
 * a table of created, updated and invalid records. The table has groups for the application, the
 * semantic model, the data model and the paths. Any exception goes to the shared DEX handler, and
 * the finally block then closes the outer div and ends the form.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.AdministrationItemResultAction;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemResultUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The result UI for the generation of the Data Exchange add-on.
 * 
 */
public final class AdministrationItemGenerationResultUI extends AdministrationItemResultUI
{

  public AdministrationItemGenerationResultUI(AdministrationItemsContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  @Override
  public void printFormContent(UIServiceComponentWriter writer, UIFormSpec formSpec, CommonProgressInformation progressInfo) throws DataExchangeException
  {
    try
    {
      // Results and the dataset both come from the progress information. The model spec supplies
      // the group structure, and the result spec sorts the result list into that structure.
      ResultList result = progressInfo.getDataResults();
      Locale locale = getServiceContext().getLocale();
      AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(progressInfo.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
      AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(modelSpec, result);
      
      writer.add("<div>");
      writer.startForm(formSpec);

      CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Label_Report_Generation(), "", true);

      writer.add("<div class=ebx_Info>");
      writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Complete_Gereration(getDatasetFullName()));
      writer.add("</div>");
      writer.add("<div>");
      // The timestamp is the current time when the page is rendered, formatted for the session
      // locale. It is not a time stored with the run.
      writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(AddonDisplayPolicy.formatTypeDateTime(new GregorianCalendar(locale).getTime(), locale)));
      writer.add("</div>");

      writer.add("<br/>");
      printTotalRecordsResult(writer, resultSpec.getTotalRecords());
      writer.add("<br/>");
      
      writer.add("<div id='block_content'>");
      writer.add("<hr>");
      
      // These three actions choose the result columns. The same array goes to the header and to
      // every group so that the columns line up.
      AdministrationItemResultAction[] generationResultActions = new AdministrationItemResultAction[] { AdministrationItemResultAction.PRINT_CREATED_RECORD,
          AdministrationItemResultAction.PRINT_UPDATED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD };
      
      writer.add("<table style='margin-left:-2px;'>");
      DEXUIHelper.getInstance().printHeaderOfTableResult(writer, generationResultActions);
      DEXUIHelper.getInstance().printGroupResult(writer, modelSpec.getGroupApplication().getLabel(locale));
      DEXUIHelper.getInstance().printTableResult(writer, resultSpec.getApplicationObjectClassResult(), true, generationResultActions);
      DEXUIHelper.getInstance().printSemanticModelGroupOfTableResult(writer, modelSpec, resultSpec, true, generationResultActions);
      DEXUIHelper.getInstance().printDataModelGroupOfTableResult(writer, modelSpec, resultSpec, generationResultActions);
      DEXUIHelper.getInstance().printPathGroupOfTableResult(writer, modelSpec, resultSpec, generationResultActions);
      writer.add("</table>");
      writer.add("</div>");
    }
    catch (Exception ex)
    {
      // The exception is handed on before the finally block closes the outer div and ends the
      // form.
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.add("</div>");
      writer.endForm();
    }
  }
}
