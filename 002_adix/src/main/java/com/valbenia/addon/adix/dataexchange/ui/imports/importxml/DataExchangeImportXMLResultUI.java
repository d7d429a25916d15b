/*
 * Renders the XML import result page from the import progress entry cached for the session. It
 * builds a form whose bottom bar holds a close button and an import-another-file button, and
 * prints the error messages. It then chooses the dataset used for the table links and lists the
 * total record count, one result line per imported table and any warnings. The cached entry is
 * removed in a finally block, so each result is shown once and a later visit finds nothing to
 * print.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

/**
 * The {@link DataExchangeImportXMLResultUI} class displays the import result.
 * 
 */
public final class DataExchangeImportXMLResultUI extends DataExchangeBaseUI
{

  // Constructor
  //================================================================================

  public DataExchangeImportXMLResultUI(ServiceContext reference)
  {
    super(reference);
  }

  // Methods
  //================================================================================

  /**
   * Implements the HTML body of the page.
   *
   * @throws DataExchangeException
   */
  @Override
  public void printBody() throws DataExchangeException
  {

    // The key combines the session with ProgressType.IMPORT; the same key is removed in the
    // finally block below.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.IMPORT);
    try
    {
      ImportProgressInformation progressInfo = (ImportProgressInformation) (ProgressInformationCache.getInstance().get(key));
      // With no cached import progress the body stays empty, and the finally block still runs the
      // removal.
      if (progressInfo == null)
        return;

      UIFormSpec formSpec = new UIFormSpec();
      // Lost-modification detection is turned off for this form, so leaving the page through its
      // buttons does not raise a lost-changes prompt.
      formSpec.setDetectionOfLostModificationDisabled(true);
      // The buttons must be added to formSpec before printFormContent passes it to startForm.
      printFormFooterComponent(formSpec);
      DataExchangeUIHelper.getInstance().printErrorMessageResults(progressInfo, getServiceContext());

      Adaptation targetDataset;
      DataExchangeImportSpec importSpec = (DataExchangeImportSpec) progressInfo.getDataExchangeSpec();
      // The dataset named in the import spec's data access spec takes precedence; every table link
      // in the result list points into the dataset chosen here.
      if (importSpec != null && importSpec.getDataAccessSpec() != null && importSpec.getDataAccessSpec().getCurrentAdaptation() != null)
      {
        // Use the given target dataset
        targetDataset = importSpec.getDataAccessSpec().getCurrentAdaptation();
      }
      else
      {
        targetDataset = getServiceContext().getCurrentAdaptation();
        // When the service context is on a table rather than a dataset, the table's containing
        // dataset is used instead, so getURLForSelection always receives a dataset.
        if (!targetDataset.isSchemaInstance())
          targetDataset = targetDataset.getContainerTable().getContainerAdaptation();
      }
      printFormContent(getServiceContext().getUIComponentWriter(), formSpec, progressInfo, targetDataset);
    }
    finally
    {
      // Removal sits in finally, so the entry is cleared even when rendering throws; reloading
      // this page then prints nothing.
      ProgressInformationCache.getInstance().remove(key);
    }
  }

  private void printFormFooterComponent(UIFormSpec formSpec) throws DataExchangeException
  {
    formSpec.addActionBackInBottomBar(printCloseButton());

    // Importer un autre fichier
    String url = "window.location.href='"
        + getServiceContext()
            .getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.IMPORT_XML.getValue())) + "'";
    // The button's JavaScript sets window.location to the IMPORT_XML selection page, starting a
    // fresh import.
    UIButtonSpecJSAction importAction = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ImportAnOtherFile(), url);
    importAction.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ImportAnOtherFile());
    formSpec.addActionForwardInBottomBar(importAction, true);
  }

  /**
   * Displays the import result of each given target table.
   * 
   * @param aWriter
   *          HTML writer.
   * @param iFormSpec
   *          {@link UIFormSpec} object used to describe the form.
   * @param progressInfo
   *          object used to get import statistic information.
   * @param iDataset
   *          used to generate the selection hyperlink.
   */
  private void printFormContent(UIServiceComponentWriter aWriter, UIFormSpec iFormSpec, ImportProgressInformation progressInfo, Adaptation iDataset)
  {
    aWriter.startForm(iFormSpec);
    try
    {
      aWriter.add("<div style='margin: 10px;'>");
      // Titre du resultat d'import
      aWriter.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_ImportResult());

      // The total consumes one iterator, and the loop below asks getImportResults() again for
      // another.
      int nbTotalRecords = getTotalProcessedRecords(progressInfo.getImportResults().getImportResults());

      aWriter.add("<br/>");
      // For example, a zero total prints an error-styled line. If hasFailed is true, the line uses
      // the import-failure text; otherwise it uses the no-record message.
      if (nbTotalRecords > 0)
      {
        aWriter.add("<div style='font-weight: bold'>");
        aWriter.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
        aWriter.add(" ");
        aWriter.add(nbTotalRecords);
        aWriter.add(" ");
        aWriter.add("</div>");
      }
      else
      {
        aWriter.add("<div class='" + UICSSClasses.TEXT.ERROR + "' style='margin-left:2px'>");
        // L'import a echoue
        if (progressInfo.hasFailed())
          aWriter.add(DataExchangeInfoMessages.get_Ui_Message_Import_FailToImportDataToTable());
        else
          // Aucun enregistrement n'a ete importe
          aWriter.add(DataExchangeErrorMessages.get_Import_NoRecord());
        aWriter.add("</div>");
      }

      aWriter.add("<br/>");
      Iterator<DataResult> iter = progressInfo.getImportResults().getImportResults();
      while (iter.hasNext())
      {
        DataResult result = iter.next();
        // Results without a table node are skipped because the link needs the node's path and
        // label.
        if (result.getTableNode() == null)
          continue;

        // Builds an anchor whose text is the table label in the user's locale and whose href
        // selects that table path inside iDataset.
        StringBuilder sbTable = new StringBuilder();
        sbTable.append(" <a class='");
        sbTable.append("tableHyperlink");
        sbTable.append("' href='");
        sbTable.append(getServiceContext().getURLForSelection(iDataset, result.getTableNode().getPathInAdaptation()));
        sbTable.append("'>");
        sbTable.append(result.getTableNode().getLabel(getServiceContext().getLocale()));
        sbTable.append("</a>");
        DataExchangeUIHelper.getInstance().printTableImportResult(aWriter, result, sbTable.toString(), false);
      }
    }
    finally
    {
      // Display warning messages if exist
      DataExchangeUIHelper.getInstance().printWarningMessages(aWriter, progressInfo.getImportResults(), getServiceContext().getLocale());
      // The closing div and endForm are also in finally, so the form markup stays balanced even if
      // printing a result line throws.
      aWriter.add("</div>");
      aWriter.endForm();
    }
  }
}
