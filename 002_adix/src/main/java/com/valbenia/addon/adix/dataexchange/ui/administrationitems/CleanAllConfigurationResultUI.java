/*
 * Renders the report page shown after a clean-all-configuration run, reading the progress
 * information that the run left in ProgressInformationCache under this session's
 * CLEAN_ALL_CONFIGURATION key. printBody opens the form and title. When the cache entry and its
 * data exchange spec exist, printBody prints the entry's error messages and hands off to
 * printFormContent. printFormContent builds the model and result specs from the entry, writes the
 * completion time and total, and calls printAllTablesResultsForDeletion to write one group of
 * deleted-record rows per item family. On every path printBody ends the form and removes the cache
 * entry, so a second rendering finds no entry and shows only the title and close action.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.AdministrationItemResultAction;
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
 * UI to display results for Clean All configuration
 *
 */
public final class CleanAllConfigurationResultUI extends DEXBaseUI<DEXContextState>
{
  public CleanAllConfigurationResultUI(DEXContextState pContextState)
  {
    super(pContextState);
  }

  @Override
  public void printBody(HttpServletRequest pRequest) throws DataExchangeException
  {
    // The key combines the session with the CLEAN_ALL_CONFIGURATION progress type, and the same
    // key is used both for the lookup and for the removal in the final block.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.CLEAN_ALL_CONFIGURATION);
      
    UIFormSpec uiFormSpec = new UIFormSpec();
    // The code in this class writes only labels and result tables, so lost-modification detection
    // is turned off for this form.
    uiFormSpec.setDetectionOfLostModificationDisabled(true);

    final UIServiceComponentWriter componentWriter = getServiceContext().getUIComponentWriter();
    try
    {
      componentWriter.startForm(uiFormSpec);            

      CommonMappingUIHelper.INSTANCE.printTitle(componentWriter, DataExchangeInfoMessages.get_Ui_Title_CleanAllConfigurationReport(), "", true);
  
      // The lookup happens after the form and title are written, so even a missing entry produces
      // a titled form.
      CommonProgressInformation progressInformation = (CommonProgressInformation)ProgressInformationCache.getInstance().get(key);
      // With no entry or no data exchange spec there is nothing to report. The return still runs
      // the finally block, which adds the close action, ends the form and removes the key.
      if (progressInformation == null || progressInformation.getDataExchangeSpec() == null)
      {
        return;
      }
      
      // Error messages recorded during the run are printed above the result tables.
      DEXUIHelper.getInstance().printErrorMessages(progressInformation, getServiceContext());

      printFormContent(componentWriter, progressInformation);
    }
    catch(Exception e)
    { 
      // Any failure, including one from building the specs in printFormContent, is handed to
      // CommonUtils before the form is ended. This return also passes through the finally block.
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(e);
      return;
    }
    finally {
        // The close action is added on every exit path, and its own catch keeps a failure here
        // from skipping endForm and the cache removal.
        try
        {
          uiFormSpec.addActionBackInBottomBar(printCloseButton());
        }
        catch(Exception ex){
          CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        }
        finally {
          // endForm balances the earlier startForm. Removing the key discards the run's progress
          // entry so it does not stay in the cache after it has been displayed.
          componentWriter.endForm();
          ProgressInformationCache.getInstance().remove(key);
        }
    }
  }

  /**
   * Builds the model spec from the configuration's current dataset, then the result spec from that
   * model spec and the run's result list, and writes the nested div and table that
   * printAllTablesResultsForDeletion fills with rows.
   */
  private void printFormContent(UIServiceComponentWriter pComponentWriter, CommonProgressInformation pProgressInformation) throws DataExchangeException 
  {
    ResultList resultList = pProgressInformation.getDataResults();
    // These steps sit outside the try, so a failure here propagates to printBody before any markup
    // is opened and leaves no tags to close.
    AdministrationItemModelSpec adminItemModelSpec = new AdministrationItemModelSpec(pProgressInformation.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset());
    AdministrationItemDataResultSpec adminItemDataResultSpec = new AdministrationItemDataResultSpec(adminItemModelSpec, resultList);
    
    try
    {
      pComponentWriter.add("<div>");
      printTitle(pComponentWriter, adminItemDataResultSpec.getTotalRecords());
      pComponentWriter.add("<div id='block_content'>");
      pComponentWriter.add("<hr>");
      pComponentWriter.add("<table style='margin-left:-2px;'>");
      
      printAllTablesResultsForDeletion(adminItemModelSpec, adminItemDataResultSpec, pComponentWriter);
    } 
    catch (Exception e) 
    {
      // An error while writing rows is logged and shown to the user as a message instead of
      // aborting the page.
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
      getServiceContext().addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
    }
    finally
    {
      // Closes the table and both divs opened in the try, which keeps the markup balanced even
      // when row writing stops partway.
      pComponentWriter.add("</table>");
      pComponentWriter.add("</div>");
      pComponentWriter.add("</div>");
    }
  }

  /**
   * Writes the completion line, stamped with the current time from a calendar in the writer's
   * locale, then the total record count between line breaks.
   */
  private void printTitle(UIServiceComponentWriter pComponentWriter, int pTotalRecords) 
  {
    pComponentWriter.add("<div>");
    pComponentWriter.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(pComponentWriter.getLocale()).getTime()));
    pComponentWriter.add("</div>");
    pComponentWriter.add("<br/>");
    printTotalRecordsResult(pComponentWriter, pTotalRecords);
    pComponentWriter.add("<br/>");
  }
  
  /**
   * Writes the header row for deleted-record results, then the groups in a fixed order:
   * application, semantic model, data model, data mapping and path. The data model and path groups
   * come from DEXUIHelper, while the other three are built in this class. Each group receives
   * PRINT_DELETED_RECORD as its only action.
   */
  private void printAllTablesResultsForDeletion(AdministrationItemModelSpec pAdminItemModelSpec, AdministrationItemDataResultSpec pAdminItemDataResultSpec, UIServiceComponentWriter pComponentWriter)
  {
    DEXUIHelper dexUIHelper = DEXUIHelper.getInstance();
    dexUIHelper.printHeaderOfTableResult(pComponentWriter, AdministrationItemResultAction.PRINT_DELETED_RECORD);

    printApplicationGroupOfTableResult(pComponentWriter, dexUIHelper, pAdminItemModelSpec, pAdminItemDataResultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD);
    printSemanticModelGroupOfTableResult(pComponentWriter, dexUIHelper, pAdminItemModelSpec, pAdminItemDataResultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD);
    dexUIHelper.printDataModelGroupOfTableResult(pComponentWriter, pAdminItemModelSpec, pAdminItemDataResultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD);
    printDataMappingGroupOfTableResult(pComponentWriter, dexUIHelper, pAdminItemModelSpec, pAdminItemDataResultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD);
    dexUIHelper.printPathGroupOfTableResult(pComponentWriter, pAdminItemModelSpec, pAdminItemDataResultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD);
  }
  
  /**
   * Writes the localized application group heading, then one result table for each of these:
   * applications, applications by type, versions, interface configurations, interfaces and
   * application object classes. The order of the calls sets the row order in the report.
   */
  private void printApplicationGroupOfTableResult(UIServiceComponentWriter pComponentWriter, DEXUIHelper pDexUIHelper, AdministrationItemModelSpec pAdminItemModelSpec, AdministrationItemDataResultSpec pAdminItemDataResultSpec, AdministrationItemResultAction... pAdminItemResultActions)
  {
    pDexUIHelper.printGroupResult(pComponentWriter, pAdminItemModelSpec.getGroupApplication().getLabel(pComponentWriter.getLocale()));

    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getApplicationResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getApplicationByTypeResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getVersionResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getInterfaceConfigurationResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getInterfacesResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getApplicationObjectClassResult(), true, pAdminItemResultActions);
  }
  
  /**
   * Follows the same pattern for the semantic model group, writing object classes, then object
   * class properties, then properties.
   */
  private void printSemanticModelGroupOfTableResult(UIServiceComponentWriter pComponentWriter, DEXUIHelper pDexUIHelper, AdministrationItemModelSpec pAdminItemModelSpec, AdministrationItemDataResultSpec pAdminItemDataResultSpec, AdministrationItemResultAction... pAdminItemResultActions)
  {
    pDexUIHelper.printGroupResult(pComponentWriter, pAdminItemModelSpec.getGroupSemanticModel().getLabel(pComponentWriter.getLocale()));

    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getObjectClassResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getObjectClassPropertyResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getPropertyResult(), true, pAdminItemResultActions);
  }
  
  /**
   * Follows the same pattern for the data mapping group, writing table and field mappings, their
   * configurations and transformations, and then additional field mappings and their
   * transformations, in that order.
   */
  private void printDataMappingGroupOfTableResult(UIServiceComponentWriter pComponentWriter, DEXUIHelper pDexUIHelper, AdministrationItemModelSpec pAdminItemModelSpec, AdministrationItemDataResultSpec pAdminItemDataResultSpec, AdministrationItemResultAction... pAdminItemResultActions)
  {
    pDexUIHelper.printGroupResult(pComponentWriter, pAdminItemModelSpec.getGroupDataMapping().getLabel(pComponentWriter.getLocale()));

    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getTableMappingResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getFieldMappingResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getTableMappingConfigurationResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getFieldMappingConfigurationResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getFieldMappingTransformationResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getAdditionalFieldMappingResult(), true, pAdminItemResultActions);
    pDexUIHelper.printTableResult(pComponentWriter, pAdminItemDataResultSpec.getAdditionalFieldMappingTransformationResult(), true, pAdminItemResultActions);
  }
}
