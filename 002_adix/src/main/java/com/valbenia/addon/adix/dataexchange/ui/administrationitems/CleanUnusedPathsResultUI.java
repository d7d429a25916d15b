/*
 * Renders the report page shown after a clean-unused-paths run, using the progress information
 * stored in ProgressInformationCache under this session's CLEAN_UNUSED_PATHS key. printBody opens
 * the form and title, prints any error messages and delegates to printFormContent, which writes a
 * two-row table of deleted records and total records. The final blocks add the close action, end
 * the form and remove the cache entry, so the entry is consumed by one rendering.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

/**
 * UI to display results for Clean Unused Paths
 *
 */
public final class CleanUnusedPathsResultUI extends DEXBaseUI<DEXContextState>
{
  public CleanUnusedPathsResultUI(DEXContextState pContextState)
  {
    super(pContextState);
  }

  @Override
  public void printBody(HttpServletRequest pRequest) throws DataExchangeException
  {
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.CLEAN_UNUSED_PATHS);
      
    UIFormSpec uiFormSpec = new UIFormSpec();
    uiFormSpec.setDetectionOfLostModificationDisabled(true);

    final UIServiceComponentWriter componentWriter = getServiceContext().getUIComponentWriter();
    try
    {
      componentWriter.startForm(uiFormSpec);            

      CommonMappingUIHelper.INSTANCE.printTitle(componentWriter, DataExchangeInfoMessages.get_Ui_Title_CleanUnusedPathsReport(), "", true);

      CommonProgressInformation progressInformation = (CommonProgressInformation) ProgressInformationCache.getInstance()
          .get(key);
      // A missing entry or data exchange spec leaves only the title. The finally block still ends
      // the form and removes the key.
      if(progressInformation == null || progressInformation.getDataExchangeSpec() == null)
      {
        return;
      }

      DEXUIHelper.getInstance().printErrorMessages(progressInformation, getServiceContext());

      printFormContent(componentWriter, progressInformation);
    }
    catch (Exception e)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(e);
      return;
    }
    finally
    {
      // This try has only a finally, with no catch. If adding the close action throws, the form is
      // still ended and the entry removed, and the exception then leaves printBody.
      try
      {
        uiFormSpec.addActionBackInBottomBar(printCloseButton());
      }
      finally
      {
        componentWriter.endForm();
        ProgressInformationCache.getInstance().remove(key);
      }
    }
  }

  /**
   * Builds the model and result specs the same way as the clean-all report, but uses the result
   * spec only for its total count.
   */
  private void printFormContent(UIServiceComponentWriter pComponentWriter,
      CommonProgressInformation pProgressInformation) throws DataExchangeException
  {
    ResultList resultList = pProgressInformation.getDataResults();
    AdministrationItemModelSpec adminItemModelSpec = new AdministrationItemModelSpec(pProgressInformation.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
    AdministrationItemDataResultSpec adminItemDataResultSpec = new AdministrationItemDataResultSpec(adminItemModelSpec, resultList);
    
    try
    {
      pComponentWriter.add("<div>");
      pComponentWriter.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(pComponentWriter.getLocale()).getTime()));
      pComponentWriter.add("<div id='block_content'>");
      pComponentWriter.add("</br>");
      pComponentWriter.add("<table style='margin-left:-2px;'>");
      pComponentWriter.add("<tr>");
        pComponentWriter.add("<th>");
        pComponentWriter.add(DataExchangeInfoMessages.get_Ui_Label_Report_DeletedRecords());
        pComponentWriter.add("</th>");
        pComponentWriter.add("<th>");
        // Only the first result entry is read: it is cast to ImportResultImpl and its deleted
        // count is narrowed to int, while an empty list shows 0. For example, a first entry
        // reporting 12 deleted records shows 12. A first entry of another type throws, and the
        // catch below logs and reports that error.
        pComponentWriter.add(resultList.isEmpty() ? 0 : (int)((ImportResultImpl)resultList.get(0)).getNumberOfDeletedRecords());
        pComponentWriter.add("</th>");
      pComponentWriter.add("</tr>");
      pComponentWriter.add("<tr>");
        pComponentWriter.add("<th>");
        pComponentWriter.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
        pComponentWriter.add("</th>");
        pComponentWriter.add("<th>");
        // The total comes from the result spec built over the same result list.
        pComponentWriter.add(adminItemDataResultSpec.getTotalRecords());
        pComponentWriter.add("</th>");
      pComponentWriter.add("</tr>");
    } 
    catch (Exception e) 
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
      getServiceContext().addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
    }
    finally
    {
      // Closes the table and both divs so the markup stays balanced when a row fails.
      pComponentWriter.add("</table>");
      pComponentWriter.add("</div>");
      pComponentWriter.add("</div>");
    }
  }
}
