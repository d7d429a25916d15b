/*
 * Renders the final report of a generation-model run from the session's progress entry. The report
 * shows a completion message naming the current application, the completion time, the total record
 * count, and a table of created, updated and invalid records grouped by data model and by path.
 * The bottom bar offers Close and View result. After rendering, the progress entry is removed from
 * ProgressInformationCache, so the cached run data is dropped once the report has been written.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.AdministrationItemResultAction;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class GenerationModelResultUI extends GenerationModelBaseUI<GenerationModelContextState>
{
  public GenerationModelResultUI(GenerationModelContextState contextState)
  {
    super(contextState);
  }
  
  @Override
  public void printBody(HttpServletRequest request) throws DataExchangeException
  {
    // The key is computed up front because the finally block needs it to remove the entry.
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
        ProgressType.GENERATION_MODEL);

    // With no progress entry nothing is written, not even the form; this return comes before the
    // try, so nothing is removed from the cache.
    if (progressInfo == null)
    {
      return;
    }

    ResultList dataResults = progressInfo.getDataResults();
    // A null or empty result list is replaced by a new ResultList, so the result spec and the
    // table helpers always receive a list.
    if (dataResults == null || dataResults.isEmpty())
    {
      dataResults = new ResultList();
    }
    // The model spec is built from the dataset of the run's configuration spec; the result spec
    // pairs it with the results to supply the totals and the per-group rows.
    AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(progressInfo.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
    AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(modelSpec,dataResults);
    
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);
    printFormFooterComponent(formSpec);

    final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    try
    {
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Label_Report_Generation(), "", true);
      
      writer.add("<div>");
      // message text area
      DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());

      Locale locale = getServiceContext().getLocale();
      writer.add("<div class=" + "ebx_Info" + ">");
      writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Complete_Gereration(getCurrentApplicationName().toString()));
      writer.add("</div>");
      writer.add("<div>");
      // The Done time is the time the page is rendered, taken from a calendar in the user's
      // locale.
      writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(locale).getTime()));
      writer.add("</div>");
      writer.add("<br/>");
      // total createdRecord
      printTotalRecordsResult(writer,resultSpec.getTotalRecords());
      writer.add("<br/>");
      // for reading
      writer.add("<div id='block_content'>");
      writer.add("<hr>");
      // The same ordered actions drive the header and both groups, so the columns line up as
      // created, updated, then invalid records.
      AdministrationItemResultAction[] actions = new AdministrationItemResultAction[]{AdministrationItemResultAction.PRINT_CREATED_RECORD,AdministrationItemResultAction.PRINT_UPDATED_RECORD,AdministrationItemResultAction.PRINT_INVALID_RECORD};
      writer.add("<table style='margin-left:-2px;'>");
        // print header
        DEXUIHelper.getInstance().printHeaderOfTableResult(writer, actions);
        // print data model group
        DEXUIHelper.getInstance().printDataModelGroupOfTableResult(writer, modelSpec, resultSpec,actions);
        // print path group
        DEXUIHelper.getInstance().printPathGroupOfTableResult(writer, modelSpec, resultSpec, actions);
      
      writer.add("</table>");
      writer.add("</div>");
    }
    catch (Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      // Closes the outer div opened after the title, then the form, and drops the cache entry,
      // even when rendering throws.
      writer.add("</div>");
      writer.endForm();
      ProgressInformationCache.getInstance().remove(key);
    }
  }
  
  private void printFormFooterComponent(UIFormSpec formSpec) throws DataExchangeException
  {
    // Close goes in the back slot; View result is an embossed forward button that navigates to the
    // data-model administration item result page.
    formSpec.addActionBackInBottomBar(printCloseButton());
    // view result
    String command = "window.location.href='" + DEXUIHelper.getInstance().getViewAdministrationItemResultURL(getServiceContext(),GenerationDeletionActionType.DATA_MODEL) + "'";
    UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
    viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
    viewResult.setRelief(UIButtonRelief.EMBOSSED);
    formSpec.addActionForwardInBottomBar(viewResult, true);
  }

}
