/*
 * Renders the result page of an XML import of a data exchange configuration. printBody reads the
 * import progress information stored in a per-session cache under the XML import progress type. It
 * prints nothing when that entry, its exchange spec or its result is missing. Otherwise it sets
 * footer buttons on a form spec, then writes the form: either a cancel notice alone, or error and
 * warning messages followed by one tab per table in the import scopes, all held in a single tab
 * container. The cache entry is removed in a finally block, so a reload finds nothing and shows an
 * empty body.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.common.DataExchangePathsHelper;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLImportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class XMLImportDEXConfigurationResultUI
       extends DEXBaseUI<XMLImportDEXConfigurationContextState>
{
  /* ----------------------- */
  /* ----- Constructor ----- */
  /* ----------------------- */

  public XMLImportDEXConfigurationResultUI(XMLImportDEXConfigurationContextState contextState)
  {
    super(contextState);
  }

  /* ---------------------- */
  /* ----- printBody ----- */
  /* ---------------------- */

  @Override
  public void printBody(HttpServletRequest request)
    throws DataExchangeException
  {
    // Controller for writing through the sniplet servlet in direct mode; the tab container and
    // every tab built later take their writer from it.
    ContentController contentController = new ContentController(request, "/AdixSnipletServlet", AccessMode.DIRECT);

    UITabContainer uiTabContainer = null;
    try{
      // The container starts with no tabs; printFormContent adds one per imported table and then
      // displays them. A CommonException here is wrapped as a DataExchangeException, the only
      // checked exception printBody declares.
      uiTabContainer = new UITabContainer(contentController, new ArrayList<>());
    }
    catch (CommonException e){
      throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
    }

    // Get the result
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.XML_IMPORT_DEX_CONFIGURATION);

    try{
      // The cache holds generic progress information; the entry under this key is cast to the
      // import kind.
      ImportProgressInformation importProgressInformation = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
      // Any missing piece means there is nothing to show, for instance after a reload, because the
      // entry is removed below.
      if (importProgressInformation == null || importProgressInformation.getDataExchangeSpec() == null || importProgressInformation.getResult() == null){
        return;
      }

      // Footer actions must be set on the spec before printFormContent passes it to startForm.
      UIFormSpec uiForm = new UIFormSpec();
      uiForm.setDetectionOfLostModificationDisabled(true);

      // Print footer
      printFormFooterComponent(uiForm);

      // Print form content
      printFormContent(getServiceContext().getUIComponentWriter(), uiForm, importProgressInformation, contentController, uiTabContainer);
    }
    finally{
      // The entry is removed even when rendering throws or returns early, so a result is shown at
      // most once.
      ProgressInformationCache.getInstance().remove(key);
    }
  }

  /* ----------------------------- */
  /* ----- Private functions ----- */
  /* ----------------------------- */

  // Print footer of page
  private void printFormFooterComponent(UIFormSpec uiForm)
  {
    // The back slot gets the close button from the base class. The forward slot gets a JavaScript
    // redirect to the XML import action URL, resolved through the service context, so the user can
    // import another file.
    uiForm.addActionBackInBottomBar(printCloseButton());

    String onClickJSAction = "window.location.href='" + getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.XML_IMPORT_DEX_CONFIGURATION.getValue())) + "'";
    UIButtonSpecJSAction uiButtonSpecJSAction = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ImportAnOtherFile(), onClickJSAction);
    uiButtonSpecJSAction.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ImportAnOtherFile());
    uiButtonSpecJSAction.setRelief(UIButtonRelief.EMBOSSED);
    uiForm.addActionForwardInBottomBar(uiButtonSpecJSAction, true);
  }

  // Print the content of the page
  private void printFormContent(UIServiceComponentWriter writer, UIFormSpec uiForm, ImportProgressInformation importProgressInformation, ContentController contentController, UITabContainer uiTabContainer)
    throws DataExchangeException
  {
    // The finally block closes the outer div and the form on every exit, including the early
    // return for a cancelled import and any exception.
    writer.startForm(uiForm);
    try{
      // Print table title
      CommonMappingUIHelper.INSTANCE.printTitle(writer, AdixInfoMessages.get_Import_Multiple_Label_Title_Result(), "", true);

      // Outer wrapper div, closed only in the finally block.
      writer.add("<div>");

      // User stop import process
      if (importProgressInformation.isCancel()){
        // A cancelled import shows only this error-styled notice: no messages, no tabs, and the
        // tab container is never displayed.
        writer.add("<div").addSafeAttribute("class", "ebx_Error").addSafeAttribute("style", "margin-left:2px").add(">");
        writer.add(DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
        writer.add("</div>");
        return;
      }

      // Print error message
      DEXUIHelper.getInstance().printErrorMessageResults(importProgressInformation, getServiceContext(), importProgressInformation.getResult());

      // Print warning message
      DataExchangeResult dataExchangeResult = importProgressInformation.getResult();
      DEXUIHelper.getInstance().printWarningMessages(writer, dataExchangeResult.getWarningMessages(), dataExchangeResult.getResults());

      // The current dataset's schema is used to find a table node when a table has no result or
      // its target table carries no node.
      Adaptation dexDataset = getServiceContext().getCurrentAdaptation();
      XMLImportDataExchangeConfigurationSpec xmlImportConfigurationSpec = (XMLImportDataExchangeConfigurationSpec)importProgressInformation.getDataExchangeSpec().getConfigurationSpec();
      // Paths come from the import scopes of the configuration spec, so each scoped table gets a
      // tab even if it produced no result.
      List<String> importTablePaths = DataExchangePathsHelper.getInstance().getPathOfImportedTable(xmlImportConfigurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes());

      // Print tab for data import
      @SuppressWarnings("unchecked")
      DataExchangeResultImpl<ImportResult> result = ((DataExchangeResultImpl<ImportResult>)importProgressInformation.getResult());

      for (String xmlPath : importTablePaths){
        // Fresh builders for each table; getInfoOfImportTable appends to them, so reused builders
        // would join the text of several tables.
        StringBuilder tableName = new StringBuilder();
        StringBuilder tableLabel = new StringBuilder();
        StringBuilder tableDescription = new StringBuilder();

        // Results are looked up by the same XML table path that the scope gives.
        ImportResult dataResult = result.getImportResultByXMLTablePath(xmlPath);
        if (dataResult == null){ // No result for this table: show an empty result
          // The path may not resolve in this schema; a null node makes getInfoOfImportTable fall
          // back to text taken from the path.
          SchemaNode tableNode = dexDataset.getSchemaNode().getNode(Path.parse(xmlPath));
          // An empty ImportResultImpl is used so the table still gets its own tab.
          dataResult = new ImportResultImpl();
          getInfoOfImportTable(xmlPath, tableNode, tableName, tableLabel, tableDescription);
        }
        else{
          if (dataResult.getTargetTable() == null){ // Skip results without a target table
            continue;
          }

          // The target table is cast to EBXTable; any other implementation would fail here with a
          // ClassCastException.
          EBXTable ebxTable = (EBXTable)dataResult.getTargetTable();
          // Prefer the node the target table carries; otherwise resolve the XML path against the
          // current dataset, which may also give null.
          SchemaNode tableNode = (ebxTable.getTableNode() == null) ? dexDataset.getSchemaNode().getNode(Path.parse(xmlPath)) : ebxTable.getTableNode();
          getInfoOfImportTable(xmlPath, tableNode, tableName, tableLabel, tableDescription);
        }

        // The tab id is "id" followed by the table name with its spaces removed; for example, a
        // name My Table gives idMyTable.
        XMLImportDEXResultComponentTab xmlImportDEXResultComponentTab = new XMLImportDEXResultComponentTab(dataResult, contentController, "id" + tableName.toString().replace(" ", ""), UserMessage.createInfo(tableLabel.toString()), UserMessage.createInfo(tableDescription.toString()));
        try{
          // addTab may throw CommonException, which is wrapped the same way as during container
          // creation.
          uiTabContainer.addTab(xmlImportDEXResultComponentTab);
        }
        catch (CommonException e){
          throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
        }
      }

      // Spacing div around the tabs, closed just after display; the outer div is closed in
      // finally.
      writer.add("<div style='margin-top: 20px;'>");
      // All tabs are rendered together once the loop has added them.
      uiTabContainer.display();

      writer.add("</div>");
    }
    finally{
      writer.add("</div>");
      writer.endForm();
    }
  }

  // Get information to print about a imported table (table path, description, ...)
  private void getInfoOfImportTable(String xmlPath, SchemaNode tableNode, StringBuilder tableName, StringBuilder tableLabel, StringBuilder tableDescription)
  {
    // Without a schema node only the path is known: the name and the label are both its last step,
    // and the description is the raw XML path.
    if (tableNode == null){
      tableName.append(Path.parse(xmlPath).getLastStep().format());
      tableLabel.append(tableName);
      tableDescription.append(xmlPath);
    }
    else{
      // With a node, the name is the last step of its path in the dataset and the label is the
      // node's localized label. The description is the localized data-path label, a colon and the
      // node's schema path.
      tableName.append(tableNode.getPathInAdaptation().getLastStep().format());
      tableLabel.append(tableNode.getLabel(getServiceContext().getLocale()));
      tableDescription.append(UserMessage.createInfo(AdixInfoMessages.get_Adix_DataPath_Label().formatMessage(getServiceContext().getLocale()) + ": " + tableNode.getPathInSchema().format()).formatMessage(getServiceContext().getLocale()));
    }
  }
}
