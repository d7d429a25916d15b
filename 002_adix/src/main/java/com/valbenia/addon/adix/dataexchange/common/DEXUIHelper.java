/*
 * Builds the HTML, CSS and JavaScript fragments that the data exchange service screens render.
 * These include form rows with select boxes, radio pairs, file inputs and hidden error divs,
 * result tables for imports and for generating or deleting administration items, and collapsible
 * warning or error panels. Most methods write directly into a UIServiceComponentWriter or
 * UIAjaxContext passed in by the caller; a few build and return a String or StringBuilder for the
 * caller to embed. Several methods drain the progress object they read: after rendering they clear
 * its error messages, warnings or column sets, so a later render does not show them again. The
 * emitted scripts call each other by function name and look up element ids written by the HTML
 * methods, such as sqlDataSource, sqlTableOrView, optSelectAll and mappingFieldSelection, so
 * changing an id on one side requires the same change on the other.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.core.customviews.EBXTableViewsBean;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.SQLResultImpl;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelAndTypeWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnLabelWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameAndTypeWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithSensitiveDefinition;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalogBridge;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapperCatalogBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 * Generate HTML fragment for all UI of Data Exchange Services
 */
public final class DEXUIHelper
{
  /**
   * Eagerly created single instance. The constructor is private and the class has no other field,
   * so every caller shares this object and no request data is kept between calls.
   */
  private static final DEXUIHelper   INSTANCE        = new DEXUIHelper();
  
  /**
   * Constructor
   */
  private DEXUIHelper()
  {
  }
  
  /**
   * Get singleton instance
   * @return DEXUIHelper
   */
  public static DEXUIHelper getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Get URL for back page
   * @param sContext
   * @return
   */
  public String getBackPageURL(final ServiceContext sContext)
  {
    // The back URL depends on where the service was launched: a dataset, a record, or some other
    // adaptation.
    Adaptation adaptation = sContext.getCurrentAdaptation();
    // On a dataset, go back to the dataset itself, or to the table of the current node when that
    // node lies inside a table.
    if( adaptation.isSchemaInstance() )
    {
      SchemaNode tableNode = sContext.getCurrentNode().getTableNode();
      if( tableNode == null )
      {
        return sContext.getURLForSelection(adaptation);
      }
      return sContext.getURLForSelection(adaptation, tableNode.getPathInAdaptation());
    }
    // On a record the service is ended rather than redirected, so the platform returns to its own
    // ending page.
    if( adaptation.isTableOccurrence() )
    {
      return sContext.getURLForEndingService();
    }
    // Any other adaptation goes back to the dataset that holds its container table, so that
    // adaptation must have a container table.
    return sContext.getURLForSelection(adaptation.getContainerTable().getContainerAdaptation());
  }
  
  /**
   * Get URL from action for Data Exchange Services
   * @param action
   * @return String
   */
  public String getURLForAction(final String action)
  {
    // The action is appended as given, so it must already be valid in a query string. For example,
    // an action value of X gives /dataexchange?action=X, which redirect then resolves through
    // getURLForIncludingResource.
    return "/dataexchange?action=" + action;
  }
  
  /**
   * Print select box component for Import Mode
   * @param writer
   * @param rowLabelSpec
   * @param importMode
   * @param serviceType
   * @param isDEXAdmin 
   */
  public void printImportModeComponent(UIServiceComponentWriter writer, UserMessage rowLabelSpec, ImportMode importMode, ServiceType serviceType, boolean isDEXAdmin)
  {
    // The documentation pane lists both modes with their tooltips, even when the user is allowed
    // only one of them below.
    UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(rowLabelSpec);
    docPane.addBlock(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsert(), com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsertTooltip());
    docPane.addBlock(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContent(), com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContentTooltip()); 
    
    try
    {   
      // The row is opened inside the try so that the finally block closes it even when a
      // permission lookup throws.
      writer.startFormRow(new UIFormLabelSpec(docPane, rowLabelSpec));  
      writer.add("<select").addSafeAttribute("name", "importModeSelection").addSafeAttribute("id", "importModeSelection").add(">"); 
      // Each mode is checked separately for the session's user and the service type. An
      // administrator sees both options whatever these lookups return. A non-administrator with
      // neither permission gets an empty select.
      boolean updateOrInsertModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(writer.getSession(), serviceType, ImportMode.UPDATE_AND_INSERT);
      boolean replaceAllContentModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(writer.getSession(), serviceType, ImportMode.REPLACE_ALL_CONTENT);
      if (isDEXAdmin || updateOrInsertModePermissionDisplayed)
      {
        // The option is preselected only when importMode equals this mode, so importMode must not
        // be null. The empty last argument leaves the option enabled.
        printEachOptionsOfSelectBoxComponent(writer, ImportMode.UPDATE_AND_INSERT.getValue(), com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsert().formatMessage(writer.getLocale()), importMode.equals(ImportMode.UPDATE_AND_INSERT)?("selected"):(""), "");
      }
      if (isDEXAdmin || replaceAllContentModePermissionDisplayed)
      {
        printEachOptionsOfSelectBoxComponent(writer, ImportMode.REPLACE_ALL_CONTENT.getValue(), com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContent().formatMessage(writer.getLocale()), importMode.equals(ImportMode.REPLACE_ALL_CONTENT)?("selected"):(""), "");
      }
      writer.add("</select>");
    }
    finally
    {
      writer.endFormRow();  
    }  
  }
 
  /**
   * Get hidden text error
   * @param id
   * @param content
   * @return String
   */
  public String getHiddenTextError(String id, String content)
  {
    // The id and content are concatenated into the markup exactly as given, so the caller must
    // format or escape the content first. The div starts with display none; client script is
    // expected to reveal it when the related field is left empty.
    StringBuilder html = new StringBuilder();
    html.append("<div id='"+id+"'"+ " class = 'ebx_IconError ebx_Error' style='margin-top: 3px;display: none;font-style: italic;white-space: normal;'>");
    html.append(content);
    html.append("</div>");
    return html.toString();
  }
  
  /**
   * Print mandatory field
   * @param writer
   * @param id
   * @param errorMessage
   */
  public void printMandatoryField(UIComponentWriter writer,  String id, UserMessage errorMessage)
  {    
    // Writer-based variant of getHiddenTextError. Its attributes go through addSafeAttribute, and
    // a null errorMessage gives an empty hidden div instead of a failure.
    writer.add("<div");
    writer.addSafeAttribute("id", id);
    writer.addSafeAttribute("class", "ebx_IconError ebx_Error");
    writer.addSafeAttribute("style", "margin-top: 3px;display: none;font-style: italic;white-space: normal;");
    writer.add(">");
    if(errorMessage != null)
    {
      writer.add(errorMessage);
    } 
    writer.add("</div>");    
  }
  
  /**
   * Redirect to back page
   * @param sContext
   * @param backPage
   */
  public void redirect(ServiceContext sContext, DEXPageAction backPage)
  {
    // The three addJS calls must stay in this order to produce window.location.href='<url>'; as
    // one statement. The URL is the resolved form of getURLForAction with the page action's value.
    UIServiceComponentWriter writer = sContext.getUIComponentWriter();
    writer.addJS("window.location.href='");
    writer.addJS(sContext.getURLForIncludingResource(getURLForAction(backPage.getValue())));
    writer.addJS("';");  
  }
  
  /**
   * Print error messages after transferring completed
   * @param progressInfo
   * @param serviceContext
   */
  public void printErrorMessages(ProgressInformation progressInfo, ServiceContext serviceContext)
  {
    // Nothing happens when there is no progress object or it has no message iterator.
    if (progressInfo != null && progressInfo.getErrorMessages() != null)
    {
      Iterator<UserMessage> errorMessages = progressInfo.getErrorMessages(); 
      // Each error message is copied into the service context so the platform shows it. A failure
      // while copying is logged only at debug level and does not stop the page.
      try
      {
        while (errorMessages.hasNext())
        {
          UserMessage message = errorMessages.next();
          serviceContext.addMessage(message);
        }
      }
      catch (Exception ex)
      {
        if(AdixLogger.getLoggingCategory().isDebug())
        {
          AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        } 
      }
      finally
      {
        // The messages are cleared in finally, even after a failure, so the same messages are not
        // shown again on the next render.
        progressInfo.removeAllErrorMessages();
      }
    }
  }
  
  /**
   * Print error messages after transferring completed 
   * @param progressInfo
   * @param serviceContext
   * @param dexResult 
   */
  public void printErrorMessageResults(DEXProgressInformation progressInfo, ServiceContext serviceContext, DataExchangeResult dexResult)
  {
    // Up to 100 messages in total are added to the service context. They are taken in priority
    // order: progress messages first, then the result's general errors, then per-record errors.
    // Duplicates are detected by comparing message text formatted in the service context's locale.
    UserMessage message;
    try
    {
      int count = 0;
      Iterator<UserMessage> errorMessages = progressInfo.getErrorMessages();
      // Holds the formatted text of each message shown so far, which lets the later sources skip
      // messages with identical wording.
      Set<String> printedMessages = new HashSet<String>();
      try
      {
        // Progress messages are added without a duplicate check, but their text is recorded so the
        // later sources can skip repeats of them.
        while ((count < 100) && errorMessages.hasNext())
        {
          message = errorMessages.next();
          serviceContext.addMessage(message);
          count++;
          printedMessages.add(message.formatMessage(serviceContext.getLocale()));
        }
      }
      finally
      {
        // Progress messages are cleared in finally, so they are dropped even when adding one of
        // them fails.
        progressInfo.removeAllErrorMessages();
      }
      // For example, with 95 progress messages and 10 result messages of which 3 repeat earlier
      // text, only 5 of the 7 new ones are added. The count then reaches 100, so this loop and the
      // per-record loop both stop.
      errorMessages = dexResult.getErrorMessages();
      while ((count < 100) && errorMessages.hasNext())
      {
        message = errorMessages.next();
        if (!printedMessages.contains(message.formatMessage(serviceContext.getLocale())))
        {
          serviceContext.addMessage(message);
          count++;
          printedMessages.add(message.formatMessage(serviceContext.getLocale()));
        }
      }
      // Every result returned here is cast to ImportResultImpl; a result of any other type throws,
      // and the catch below logs the exception.
      Iterator<? extends Result> dataResults = dexResult.getResults();
      while ((count < 100) && dataResults.hasNext())
      {
        ImportResultImpl dataResult = (ImportResultImpl) dataResults.next();
        // Per-record errors are stored in a map whose values are the messages; only the messages
        // are used here.
        Iterator<Map.Entry<Integer, UserMessage>> dataErrorMessages = dataResult.getErrorMessages().entrySet().iterator();
        while ((count < 100) && dataErrorMessages.hasNext())
        {
          Map.Entry<Integer, UserMessage> entry = dataErrorMessages.next();
          UserMessage msg = entry.getValue();
          // The text is compared with the texts recorded from the first two sources.
          if (!printedMessages.contains(msg.formatMessage(serviceContext.getLocale())))
          {
            serviceContext.addMessage(msg);
            count++;
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure is logged at error level. Messages added before the failure stay in the
      // service context.
      AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }

  }

  /**
   * Append select box component for all dataspace
   * @param repository - [Input : Repository]
   * @param selectedDataspace - [Input : AdaptaionHome]
   * @param schemaLocation - [Input : SchemaLocation]
   * @param isSameDataModel - [Input : boolean]
   * @param locale - [Input : Locale] 
   * @return StringBuilder
   */
  public StringBuilder addSelectBoxDataspace(Repository repository, AdaptationHome selectedDataspace, SchemaLocation schemaLocation, boolean isSameDataModel, Locale locale)
  {
    StringBuilder sb = new StringBuilder();
    // The candidate dataspaces come from CommonUtils and depend on the schema location and on
    // whether the target must use the same data model.
    List<AdaptationHome> dataspaces = CommonUtils.getInstance().getAllDataspacesWithTransferOption(repository, locale,schemaLocation, isSameDataModel);
    sb.append("<select name='");
    sb.append("dataspaceSelection");
    sb.append("' id ='");
    sb.append("dataspaceSelection");
    sb.append("' ");
    // When the selection changes, the page function ebx_addon_DEX_loadDS is called with the id of
    // the dataset select, datasetSelection, and the number 2.
    sb.append("onchange='ebx_addon_DEX_loadDS(\"datasetSelection\",2);'");
    sb.append(" >");
    // The prompt option has value -1 and is both selected and disabled, so the user sees it first
    // but cannot pick it back once another option is chosen.
    sb.append("<option value='-1'");
    sb.append("selected disabled");
    sb.append(">");                              
    sb.append(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Transferdata_DataspaceSelection().formatMessage(locale));
    sb.append("</option>");   
    for(AdaptationHome home : dataspaces)
    {                    
      String selected = "";
      // Dataspaces are matched by their formatted key. When one matches, both the prompt and that
      // option carry selected. The HTML standard keeps the last selected option in a single
      // select, so the match wins.
      if(selectedDataspace != null && selectedDataspace.getKey().format().equals(home.getKey().format()))
      {
        selected = "selected";
      }                     
      sb.append("<option value='");
      // Keys are escaped for the single-quoted value attribute; labels are converted by
      // AddonStringUtils.formatToSafeHtml before going into the option body.
      sb.append(escapeAttributeValue(home.getKey().format()));
      sb.append("' ");
      sb.append(selected);
      sb.append(" >");
      sb.append(AddonStringUtils.formatToSafeHtml(CommonUtils.getInstance().getFullName(home, locale, null)));
      sb.append("</option>");
    }
    sb.append("</select>");    
    // The hidden dataspaceMandatory div follows the select so client code can reveal it when no
    // dataspace is chosen.
    sb.append(getHiddenTextError("dataspaceMandatory", DataExchangeErrorMessages.get_TransferData_TargetDataspaceIsMandatory().formatMessage(locale)));    
    return sb;
  }
  
  /**
   * Append select box component for all dataset of selected dataspace
   * @param selectedHome
   * @param selectedDataset 
   * @param locale
   * @param currentDataset - current dataset 
   * @param isTransferSame : Indicate the target dataset similar to the current dataset.
   * @return StringBuilder
   */
  public StringBuilder addSelectBoxDataset( AdaptationHome selectedHome, AdaptationName selectedDataset, Locale locale, Adaptation currentDataset, boolean isTransferSame)
  {
    StringBuilder html = new StringBuilder();   
    // The datasets come from the selected dataspace and are filtered below according to whether
    // the current and target data models must match.
    List<Adaptation> datasetsByHome = CommonUtils.getInstance().getAllDatasetsByHome(selectedHome, locale);
    html.append("<select name = 'datasetSelection' id=\"datasetSelection\" >");     
    html.append("<option value=\"-1\" selected disabled>");
    html.append(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(locale));
    for(Adaptation targetDataset : datasetsByHome)
    {
      // The helper returns true for a target that must be left out. With isTransferSame, targets
      // with a different schema location are dropped; without it, targets with the same schema
      // location are dropped.
      if(isTranferSameDatasetAllowed(currentDataset, targetDataset, isTransferSame))
      {
    	  continue;
      }
      String datasetName = targetDataset.getAdaptationName().getStringName();
      // With no selected dataset the comparison value is an empty string, so only the prompt
      // option is marked selected.
      String selectedDatasetName = selectedDataset == null ? "" : selectedDataset.getStringName();
      // The dataset name is both the option value and the basis of preselection, and it is escaped
      // because it sits in a double-quoted attribute.
      html.append("<option value = \""+ escapeAttributeValue(datasetName)+ "\" ");         
      if(datasetName.equals(selectedDatasetName))
      {
        html.append("selected");
      }
      html.append(" >"); 
      html.append(AddonStringUtils.formatToSafeHtml(targetDataset.getLabelOrName(locale))); 
      html.append("</option>");       
    }  
    html.append("</select>");   
    // The hidden datasetMandatory div is placed after the select, mirroring the dataspace
    // selector.
    html.append(getHiddenTextError("datasetMandatory", DataExchangeErrorMessages.get_TransferData_TargetDatasetIsMandatory().formatMessage(locale)));
    return html;
  }

  /**
   * Escape a value to be written inside a quoted HTML attribute.
   * @param value
   * @return String
   */
  private static String escapeAttributeValue(String value)
  {
    // A null value gives an empty string. For example, a"b becomes a&quot;b and it's becomes
    // it&#39;s.
    if (value == null)
    {
      return "";
    }
    // The buffer starts at the input length; it grows when entities are added.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        // Single quotes are escaped as well because some callers, such as addSelectBoxDataspace
        // and getExportViewComponent, put the result in single-quoted attributes.
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c); break;
      }
    }
    return escaped.toString();
  }

  /**
   * Check if transferring current dataset and target dataset with the same data model is necessary. 
   * @param currentDataset 
   * @param targetDataset 
   * @param isTransferSame 
   * @return boolean
   */
  private boolean isTranferSameDatasetAllowed(Adaptation currentDataset, Adaptation targetDataset, boolean isTransferSame)
  {
    // The result is true exactly when isTransferSame and the schema comparison disagree. For
    // example, isTransferSame true with differing schemas gives true, so addSelectBoxDataset skips
    // that dataset; isTransferSame false with matching schemas also gives true.
    boolean isSameSchemaLocation = CommonUtils.getInstance().isSameSchemaLocation(currentDataset, targetDataset);

    if ((isTransferSame && !isSameSchemaLocation) || (!isTransferSame && isSameSchemaLocation))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Print the style for AdministrationItemResultUI
   * @param writer
   */
  public void printCSSStyleForAdministrationItemResultUI(UIServiceComponentWriter writer)
  {
    // The rule on table applies to every table on the page, not just the result table. The
    // recordLabel and recordNumber classes are the ones used by
    // printTableAdministrationItemResult.
    writer.add("<style type=\"text/css\">");
    writer.add("table");
    writer.add("{");
    writer.add("border-collapse:collapse;");
    writer.add("}");
    writer.add(".recordLabel{margin-right:16px;float:left;}");
    writer.add(".recordNumber{text-align:center;}");
    writer.add("</style>");   
  }
  
  /**
   * Print table element in UI administration items
   * @param writer
   * @param recordResults
   */
  public void printTableAdministrationItemResult(UIComponentWriter writer, Map<String, String> recordResults)
  {
    // An empty map produces no markup at all, not even an empty table.
    if (recordResults.isEmpty())
    {
      return;
    }

    writer.add("<table>");
    // Rows follow the map's own iteration order. The key becomes the label cell and the value
    // becomes the centered number cell, both written through addSafeInnerHTML.
    for (Map.Entry<String, String> entry : recordResults.entrySet())
    {
      writer.add("<tr>");
      writer.add("<td>");
      writer.add("<div class='recordLabel'>");
      writer.addSafeInnerHTML(entry.getKey());
      writer.add("</div>");
      writer.add("</td>");
      writer.add("<td class='recordNumber'>");
      writer.addSafeInnerHTML(entry.getValue());
      writer.add("</td>");
      writer.add("</tr>");
    }
    writer.add("</table>");
  }

  /**
   * Print table element in UI
   * @param writer
   * @param result
   * @param tableHyperLink
   * @param userMessage
   * @param isPrintUnchangeRecords 
   */
  public void printTableImportResult(UIComponentWriter writer, ImportResult result, String tableHyperLink, UserMessage userMessage, boolean isPrintUnchangeRecords)
  {
    // A null result writes nothing, so the caller's surrounding layout must not depend on this
    // table being present.
    if (result == null)
    {
      return;
    }
    writer.add("<table border=\"0\" style='margin-left:0px'>");
    writer.add("<tr>");
    writer.add("<td>");
    writer.add("<div >");
    // The hyperlink is added as raw markup, so the caller supplies ready-made HTML for it.
    writer.add(tableHyperLink);
    writer.add("</div>");
    writer.add("</td>");
    writer.add("</tr>");
    writer.add("<tr>");
    writer.add("<td style='padding-right: 10px;'>"); // add padding-right to make a space between the table and the right edge of the screen
    writer.add("<ul>");
    // With no processed record, only the caller's message is shown in error style, and the count
    // lines are left out.
    if (result.getNumberOfProcessedRecords() == 0)
    {
      writer.add("<li>");
      writer.add("<span class='ebx_Error'>");
      writer.addSafeInnerHTML(userMessage);
      writer.add("</span>");
      writer.add("</li>");
    }
    else
    {
      // The plural message is used only for counts above 1, so 0 and 1 both take the singular
      // form. For example, 0 created records prints 0 followed by the singular inserted message.
      UserMessage msg = result.getNumberOfCreatedRecords() > 1 ? DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsInserted() : DataExchangeInfoMessages
          .get_Transfer_TransferResult_Message_TransferResultInserted();
      writer.add("<li>");
      // The counts are long values narrowed to int before they are written.
      writer.add((int) result.getNumberOfCreatedRecords());
      writer.add(" ");
      writer.addSafeInnerHTML(msg);
      writer.add("</li>");

      msg = result.getNumberOfDeletedRecords() > 1 ? DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsDeleted() : DataExchangeInfoMessages
          .get_Transfer_TransferResult_Message_TransferResultDeleted();
      writer.add("<li>");
      writer.add((int) result.getNumberOfDeletedRecords());
      writer.add(" ");
      writer.addSafeInnerHTML(msg);
      writer.add("</li>");

      msg = result.getNumberOfInvalidRecords() > 1 ? DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsInvalid() : DataExchangeInfoMessages
          .get_Transfer_TransferResult_Message_TransferResultInvalid();
      writer.add("<li>");
      writer.add((int) result.getNumberOfInvalidRecords());
      writer.add(" ");
      writer.addSafeInnerHTML(msg);
      writer.add("</li>");

      if (isPrintUnchangeRecords)
      {
        // The unchanged count exists only on ImportResultImpl, so when this flag is true the
        // result must be of that type or the cast throws.
        long numberUnchangedRecords = ((ImportResultImpl) result).getNumberUnchangedRecords();
        msg = numberUnchangedRecords > 1 ? DataExchangeInfoMessages.get_Ui_Administrationitems_Message_ImportResultsUnchange() : DataExchangeInfoMessages
            .get_Ui_Administrationitems_Message_ImportResultUnchange();
        writer.add("<li>");
        writer.add((int) numberUnchangedRecords);
        writer.add(" ");
        writer.addSafeInnerHTML(msg);
        writer.add("</li>");
      }
    }
    writer.add("</ul>");
    writer.add("</td>");
    writer.add("</tr>");
    writer.add("</table>");
  }

  /**
   * Print upload file name component in UI
   * @param writer
   */
  public void printUploadFileNameComponent(UIServiceComponentWriter writer)
  {
    // The label is marked mandatory, and its documentation pane shows the file name tooltip.
    UIFormLabelSpec lblFile = createFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Import_FileName(), DataExchangeInfoMessages.get_Ui_Label_Import_FileNameTooltip(), true);
    try
    {
      writer.startFormRow(lblFile);
      writer.add("<input").addSafeAttribute("type", "file").addSafeAttribute("name", "txtFileName").addSafeAttribute("id", "txtFileName").addSafeAttribute("size", "35").add("/>");
      // The fileNameMandatory message starts hidden by display:none and sits in the same form row
      // as the file input.
      printText(writer, "fileNameMandatory", "ebx_IconError ebx_Error", "display:none; font-style:italic; margin-top:2px", DataExchangeInfoMessages.get_Ui_Label_Import_FileNameMandatory());
    }
    finally
    {
      writer.endFormRow();
    }
  }

  /**
   * Print hidden field
   * @param writer
   * @param id
   * @param action
   */
  public void printHiddenField(UIServiceComponentWriter writer, String id, String action)
  {
    // The id argument becomes the field's name, not its id attribute, because form submission uses
    // the name.
    writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", id).addSafeAttribute("value", action).add("/>"); 
  }
  
  /**
   * Get URl to view all records create or deleted in model
   * @param serviceContext
   * @param actionType
   * @return
   */
  public String getViewAdministrationItemResultURL(ServiceContext serviceContext, GenerationDeletionActionType actionType)
  {
    // The current adaptation must be a record, because its container table's dataset is the one
    // passed on.
    return getViewAdministrationItemResultURL(serviceContext,serviceContext.getCurrentAdaptation().getContainerTable().getContainerAdaptation(),actionType);
    
  }

  
  /**
   * Get URl to view all records create or deleted in model
   * @param serviceContext
   * @param dataexchangeDS
   * @param actionType
   * @return
   */
  public String getViewAdministrationItemResultURL(ServiceContext serviceContext, Adaptation dataexchangeDS, GenerationDeletionActionType actionType)
  {
    // The semantic model action types, with or without the data model, open the object class
    // property table. Every other action type opens the data model field table.
    if (actionType.isSemanticModel() || actionType.isSemanticModelAndDataModel())
    {
      return serviceContext.getURLForSelection(dataexchangeDS, DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema());
    }
    else
    {
      return serviceContext.getURLForSelection(dataexchangeDS, DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
    }    
  }
  
  /**
   * Gathers warnings from the overall process and from each result into one list, then shows a
   * single collapsible warning panel whose label states how many there are. Both iterators are
   * fully consumed. The process iterator must not be null; a null result iterator is allowed.
   */
  public void printWarningMessages(UIServiceComponentWriter writer, Iterator<UserMessage> warningMsgOfAllProcesses, Iterator<? extends Result> iteratorResult)
  {
    StringBuilder content = new StringBuilder();
    content.append("<ul>");
    int numberMessages = 0;

    while (warningMsgOfAllProcesses.hasNext())
    {
      UserMessage warningMsg = warningMsgOfAllProcesses.next();
      content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
      content.append(AddonStringUtils.formatToSafeHtml(warningMsg.formatMessage(writer.getLocale())));
      content.append("</li>");
      numberMessages++;
    }

    if (iteratorResult != null)
    {
      while (iteratorResult.hasNext())
      {
        Result result = iteratorResult.next();
        // A result that is not an ImportResultImpl is treated as a SQLResultImpl; a result of any
        // other type makes the cast throw.
        Iterator<UserMessage> warningMessages = ImportResultImpl.class.isInstance(result)
            ? ((ImportResultImpl) result).getWarningMessages()
            : ((SQLResultImpl) result).getWarningMessages();

        while (warningMessages.hasNext())
        {
          UserMessage warningMessage = warningMessages.next();
          content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
          content.append(AddonStringUtils.formatToSafeHtml(warningMessage.formatMessage(writer.getLocale())));
          content.append("</li>");
          numberMessages++;
        }
      }
    }
    content.append("</ul>");

    // The list is built before the count is known and is discarded when no warning was found, so
    // nothing at all is written.
    if (numberMessages == 0)
    {
      return;
    }

    UserMessageRef label;
    // Exactly one warning takes the singular label; otherwise the count is passed as text, so 3
    // warnings give the multi-warning label with 3.
    if (numberMessages == 1)
    {
      label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
    }
    else
    {
      label = DataExchangeInfoMessages.get_Ui_Message_MultiWarning(String.valueOf(numberMessages));
    }
    displayWarningMessage(writer, label, content.toString(), false);
  }
  
  /**
   * Shows every message from the iterator in one collapsible panel, in error style or warning
   * style. An empty iterator returns before anything is written.
   */
  public void printMessagesForExport(UIServiceComponentWriter writer,Iterator<UserMessage> messages, boolean isErrorMessages)
  {
    if(!messages.hasNext())
    {
      return;
    }
    
    Locale locale = writer.getLocale(); 
    StringBuilder content = new StringBuilder();
    content.append("<ul>");
    int numberMessages = 0;
    while (messages.hasNext())
    {
      UserMessage errorMessage = messages.next();
      content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
      content.append(AddonStringUtils.formatToSafeHtml(errorMessage.formatMessage(locale)));
      content.append("</li>");
      
      numberMessages++;
    }
    content.append("</ul>");
    
    UserMessageRef label;
    // The singular label is the default and is replaced whenever the count is not 1. The count is
    // at least 1 here, because the empty case already returned.
    if(isErrorMessages)
    {
      label = DataExchangeInfoMessages.get_Ui_Message_SingleError();
      if(numberMessages != 1)
      {
        label = DataExchangeInfoMessages.get_Ui_Message_MultiError(String.valueOf(numberMessages));
      }
    }
    else
    {
      label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
      if(numberMessages != 1)
      {
        label = DataExchangeInfoMessages.get_Ui_Message_MultiWarning(String.valueOf(numberMessages));
      }
    }
    
    // The error flag is passed on so that error lists use the error style and warning lists use
    // the warning style.
    displayWarningMessage(writer, label, content.toString(), isErrorMessages);
    
  }

  /**
   * Display a warning message.
   * @param writer - UI Component Write.
   * @param label - UIFormLabelSpec
   * @param content - content which need to print.
   * @param isError - display with error style
   */
  public void displayWarningMessage(UIServiceComponentWriter writer, UserMessageRef label, String content, boolean isError)
  {
    // Panels opened through this overload always start expanded.
    displayWarningMessage(writer, label, content, isError, false);
  }
  
  /**
   * Display a warning/error message.
   * @param writer
   * @param label 
   * @param content
   * @param isError : If {@code true} display with error style otherwise
   * with warning style.
   * @param collapsed - the panel is expanded or collapsed by default.
   */
  public void displayWarningMessage(UIServiceComponentWriter writer, UserMessageRef label, String content, boolean isError, boolean collapsed)
  {
    // The class on the wrapper div decides the color of the panel: ebx_Error for errors and
    // ebx_Warning for warnings.
    String textClass;
    if(isError)
    {
      textClass = "ebx_Error";
    }
    else
    {
      textClass = "ebx_Warning";
    }
    // The content goes inside the expand/collapse block as raw HTML. The callers in this class
    // build it from list items whose text has already been converted.
    writer.add("<div style = 'margin-bottom: 20px;' class='"+textClass+"'>");
    writer.startExpandCollapseBlock(label, collapsed);
    writer.add(content);
    writer.endExpandCollapseBlock();
    writer.add("</div>");
  }
  
  /**
   * Print result about deleting model
   * @param modelSpec 
   * @param resultSpec - AdministrationItemDataResultSpec
   * @param writer - UIComponentWriter
   * @param isEBXApplicationType is ebx application
   */
  public void printAllTablesResultsForDeletion(AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec,UIServiceComponentWriter writer, boolean isEBXApplicationType)
  {   
    // Writes table rows only, so the caller must open and close the enclosing table. The header
    // and every group receive the same two actions, deleted then invalid, which keeps cells
    // aligned under their headings. The application object class row and the semantic model group
    // appear only when isEBXApplicationType is true.
    printHeaderOfTableResult( writer, AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
    printApplicationGroupOfTableResult(writer, modelSpec, resultSpec, isEBXApplicationType,AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
    printSemanticModelGroupOfTableResult(writer, modelSpec, resultSpec,isEBXApplicationType,AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
    printDataModelGroupOfTableResult(writer, modelSpec, resultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
    printDataMappingGroupOfTableResult(writer, modelSpec, resultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
    printPathGroupOfTableResult(writer, modelSpec, resultSpec, AdministrationItemResultAction.PRINT_DELETED_RECORD, AdministrationItemResultAction.PRINT_INVALID_RECORD);
  }
  
  /**
   * Print result of a table
   * @param writer - UIServiceComponentWriter
   * @param dataResult - ImportResultImpl
   * @param addIndent - Add space before label of table if it's {@code true}, otherwise this space will be ignored.
   * @param actions - AdministrationItemResultAction
   */
  public void printTableResult(UIServiceComponentWriter writer,ImportResultImpl dataResult, boolean addIndent,AdministrationItemResultAction ...actions )
  {
    // The result's source table must be an EBXTable; its label in the writer's locale heads the
    // row.
    String tableLabel = ((EBXTable) dataResult.getSourceTable()).getTableNode().getLabel(writer.getLocale());
    writer.add("<tr>");
      writer.add("<td>");
        if (addIndent)
        {
          writer.add("&nbsp;&nbsp;&nbsp;&nbsp;"); // add space before content
        }
        writer.add("<span class='bold'>").addSafeInnerHTML(tableLabel).add("</span>");
      writer.add("</td>");
      // One cell is written per action, in the order given. PRINT_UNCHANGED_RECORD and any other
      // value fall to the default branch, which writes no cell.
      for (AdministrationItemResultAction action : actions)
      {
        switch (action)
        {
          case PRINT_CREATED_RECORD:
            printCellForTableResult(writer, String.valueOf(dataResult.getNumberOfCreatedRecords()));
            break;
          case PRINT_UPDATED_RECORD:
            printCellForTableResult(writer, String.valueOf(dataResult.getNumberOfUpdatedRecords()));
            break;
          case PRINT_DELETED_RECORD:
            printCellForTableResult(writer, String.valueOf(dataResult.getNumberOfDeletedRecords()));
            break;
          case PRINT_INVALID_RECORD:
            printCellForTableResult(writer, String.valueOf(dataResult.getNumberOfInvalidRecords()));
            break;
          default:
            break;
        }
      }
    writer.add("</tr>");
  }

  /** 
   * Print group in the result of model.
   * @param writer - UIServiceComponentWriter
   * @param groupLabel - String
   */
  public void printGroupResult(UIServiceComponentWriter writer,String groupLabel)
  {
    // The empty 10px row leaves a gap between one group and the next before the group heading.
    writer.add("<tr height='10px'>");
    writer.add("</tr>");
    writer.add("<tr>");
      writer.add("<th style='text-align: left;'>");
        writer.addSafeInnerHTML(groupLabel);
      writer.add("</th>");
    writer.add("</tr>"); 
  }
  
  /**
   * Print header of result of model.
   * @param writer - UIServiceComponentWriter
   * @param actions - AdministrationItemResultAction
   */
  public void printHeaderOfTableResult(UIServiceComponentWriter writer,AdministrationItemResultAction ...actions)
  {
    writer.add("<tr>");
      writer.add("<th style='text-align: left;'>"); 
        // The first heading is the tables column; after it comes one centered heading per action,
        // in the same order used by printTableResult.
        writer.add(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_Tables());
      writer.add("</th>");
      for (AdministrationItemResultAction action : actions)
      {
        switch (action)
        {
          case PRINT_CREATED_RECORD:
            printHeaderCellForTableResult(writer,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_CreatedRecords());
            break;
          case PRINT_UPDATED_RECORD:
            printHeaderCellForTableResult(writer,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_UpdatedRecords());
            break;
          case PRINT_DELETED_RECORD:
            printHeaderCellForTableResult(writer,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_DeletedRecords());
            break;
          case PRINT_INVALID_RECORD:
            printHeaderCellForTableResult(writer,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_InvalidRecords());
            break;
          case PRINT_UNCHANGED_RECORD: 
            printHeaderCellForTableResult(writer,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Report_UnchangedRecords());
            break;  
          default:
            break;
        }
      }
    writer.add("</tr>");    
  }
  
  /**
   * Print application group of table result
   * @param writer - UIServiceComponentWriter
   * @param modelSpec - AdministrationItemModelSpec
   * @param resultSpec - AdministrationItemDataResultSpec 
   * @param isEBXApplicationType is ebx application 
   * @param actions - AdministrationItemResultAction
   */
  private void printApplicationGroupOfTableResult(UIServiceComponentWriter writer,AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec, boolean isEBXApplicationType,AdministrationItemResultAction ...actions)
  {
    // The version, interface configuration and interfaces rows are always printed. The application
    // object class row depends on the application type.
    printGroupResult(writer, modelSpec.getGroupApplication().getLabel(writer.getLocale()));
    printTableResult(writer, resultSpec.getVersionResult(), true, actions);
    printTableResult(writer, resultSpec.getInterfaceConfigurationResult(), true, actions);
    printTableResult(writer, resultSpec.getInterfacesResult(), true, actions);
    if (isEBXApplicationType)
    {
      printTableResult(writer, resultSpec.getApplicationObjectClassResult(), true, actions);
    }
  }
  
  /**
   * Print semantic model group of table result
   * @param writer -  UIServiceComponentWriter
   * @param modelSpec  - AdministrationItemModelSpec
   * @param resultSpec - AdministrationItemDataResultSpec
   * @param isEBXApplicationType 
   * @param actions - AdministrationItemResultAction
   */
  public void printSemanticModelGroupOfTableResult(UIServiceComponentWriter writer,AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec, boolean isEBXApplicationType,AdministrationItemResultAction ...actions)
  {
    // The whole semantic model group, including its heading, is left out when the application is
    // not of that type.
    if(isEBXApplicationType)
    {
      printGroupResult(writer, modelSpec.getGroupSemanticModel().getLabel(writer.getLocale()));
      printTableResult(writer, resultSpec.getObjectClassResult(), true, actions);
      printTableResult(writer, resultSpec.getObjectClassPropertyResult(), true, actions);
      printTableResult(writer, resultSpec.getPropertyResult(), true, actions);
    }
  }
  
  /**
   * Print data model group of table result
   * @param writer -  UIServiceComponentWriter
   * @param modelSpec  - AdministrationItemModelSpec
   * @param resultSpec - AdministrationItemDataResultSpec
   * @param actions - AdministrationItemResultAction
   */
  public void printDataModelGroupOfTableResult(UIServiceComponentWriter writer,AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec,AdministrationItemResultAction ...actions)
  {
    // The data model group shows the table row followed by the field row.
    printGroupResult(writer, modelSpec.getGroupDataModel().getLabel(writer.getLocale()));
    printTableResult(writer, resultSpec.getTableResult(), true,actions);
    printTableResult(writer, resultSpec.getFieldResult(), true,actions);
  }
  
  /**
   * Print data mapping group of table result
   * @param writer -  UIServiceComponentWriter
   * @param modelSpec  - AdministrationItemModelSpec
   * @param resultSpec - AdministrationItemDataResultSpec
   * @param actions - AdministrationItemResultAction
   */
  private void printDataMappingGroupOfTableResult(UIServiceComponentWriter writer,AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec,AdministrationItemResultAction ...actions)
  {
    // The seven mapping results are printed in fixed order under one group heading.
    printGroupResult(writer, modelSpec.getGroupDataMapping().getLabel(writer.getLocale()));
    printTableResult(writer, resultSpec.getTableMappingResult(), true, actions);
    printTableResult(writer, resultSpec.getFieldMappingResult(), true, actions);
    printTableResult(writer, resultSpec.getTableMappingConfigurationResult(), true, actions);
    printTableResult(writer, resultSpec.getFieldMappingConfigurationResult(), true, actions);
    printTableResult(writer, resultSpec.getFieldMappingTransformationResult(), true, actions);
    printTableResult(writer, resultSpec.getAdditionalFieldMappingResult(), true, actions);
    printTableResult(writer, resultSpec.getAdditionalFieldMappingTransformationResult(), true, actions);
    
  }
  
  /**
   * Print path group of table result
   * @param writer -  UIServiceComponentWriter
   * @param modelSpec  - AdministrationItemModelSpec
   * @param resultSpec - AdministrationItemDataResultSpec
   * @param actions - AdministrationItemResultAction
   */
  public void printPathGroupOfTableResult(UIServiceComponentWriter writer,AdministrationItemModelSpec modelSpec,AdministrationItemDataResultSpec resultSpec,AdministrationItemResultAction ...actions)
  {
    // The path group has a single row.
    printGroupResult(writer, modelSpec.getGroupPath().getLabel(writer.getLocale()));
    printTableResult(writer, resultSpec.getPathResult(), true,actions);
  }
  
  /**
   * Print a header cell in the line of result of model.
   * @param writer
   * @param message - UserMessage
   */
  private void printHeaderCellForTableResult(UIServiceComponentWriter writer,UserMessage message )
  {
    // The margins on the span keep neighbouring heading texts apart in the centered heading cell.
    writer.add("<th style='text-align: center;' >");
      writer.add("<span style='margin-left: 5px;");
      writer.add("margin-right: 5px' >");
        writer.addSafeInnerHTML(message);
      writer.add("</span>");
    writer.add("</th>");
  }
  
  /**
   * Print each cell in the line of result of model.
   * @param writer - UIServiceComponentWriter
   * @param value - String
   */
  private void printCellForTableResult(UIServiceComponentWriter writer,String value)
  {
    // Values arrive already turned into text, for example String.valueOf of a record count.
    writer.add("<td style='text-align: center;' >");
      writer.addSafeInnerHTML(value);
    writer.add("</td>");
  }
  
  /**
   * Print component DEX header option of XML files in Import and Export Multi XML files.
   * @param writer
   * @param isChecked
   */
  public void printOptionDEXHeader(UIServiceComponentWriter writer, boolean isChecked)
  {
    // The radio ids hasDEXHeader and noDEXHeader are listed in
    // getDisabledFieldsForXMLConfigurationScreen, so renaming them here requires the same change
    // there.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_IncludeDEXHeader(), 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_IncludeDEXHeaderTooltip(),
                              "optDEXHeader",
                              "hasDEXHeader",
                              "noDEXHeader", isChecked);
  }

  /**
   *  Print component Force Import radio button which support for Transfer and Import
   * @param writer
   * @param isForced
   * @param isTransferData : this flag is to check Data Exchange Transfer Data feature.
   * @throws DataExchangeException 
   */
  public void printImportForcedComponent(UIServiceComponentWriter writer,  boolean isForced, boolean isTransferData) throws DataExchangeException
  {
    // Transfer and import use different labels but share one tooltip. The group name and the true
    // option's id are both forceImport, which is the id the import XML disabling list targets.
    printRadioButtonComponent(writer, 
                              (isTransferData)?(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Transferdata_ForceTransfer()):(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_ForceImport()), 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_ForceImportTooltip(),
                              "forceImport",
                              "forceImport",
                              "notForceImport", isForced);
  }

  /**
   * This function is to print CheckEmptyOrNullPrimary Keys component in UI screen
   * @param writer
   * @param tooltip 
   * @param checkEmptyORNullPrimaryKeys
   * @throws DataExchangeException 
   */
  public void printCheckEmptyPrimaryKeysComponent(UIServiceComponentWriter writer, UserMessage tooltip, boolean checkEmptyORNullPrimaryKeys) throws DataExchangeException
  {
    // The activeCheckEmptyPrimaryKeys and deactiveCheckEmptyPrimaryKeys ids are disabled on the
    // import XML configuration screen.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeys(), 
                              tooltip, 
                              "checkEmptyOrNullPrimaryKeys", 
                              "activeCheckEmptyPrimaryKeys", 
                              "deactiveCheckEmptyPrimaryKeys", checkEmptyORNullPrimaryKeys);
  }
  
  /**
   * This function is to print component StopAndRollbackOnError in UI screen
   * @param writer
   * @param checkStopAndRollbackOnErrorn
   * @throws DataExchangeException
   */
  public void printStopAndRollbackOnErrorComponent(UIServiceComponentWriter writer, boolean checkStopAndRollbackOnErrorn) throws DataExchangeException
  {
    // Submits true or false under the name stopAndRollbackOnError.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Transferdata_StopAndRollbackOnError(), 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Transferdata_StopAndRollbackOnErrorTooltip(), 
                              "stopAndRollbackOnError", 
                              "activeStopAndRollbackOnError", 
                              "deactiveStopAndRollbackOnError", checkStopAndRollbackOnErrorn);
  }
  
  /**
   * This function is to print component IgnoreEmptyValue in UI screen
   * @param writer
   * @param tooltip 
   * @param ignoreEmptyORNullValue
   * @throws DataExchangeException 
   */
  public void printIgnoreEmptyValuesComponent(UIServiceComponentWriter writer, UserMessage tooltip, boolean ignoreEmptyORNullValue) throws DataExchangeException
  {
    // The ignoreEmptyValue and noIgnoreEmptyValue ids are in the import XML disabling list.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_IgnoreEmptyOrNullValue(), 
                              tooltip, 
                              "ignoreEmptyOrNullValue", 
                              "ignoreEmptyValue", 
                              "noIgnoreEmptyValue", ignoreEmptyORNullValue);  
  }
  
  /**
   * The function return a component OmitXMLComment option in screen UI
   * @param writer
   * @param isOmitXMLComment
   */
  public void printOptionOmitXMLComment(UIServiceComponentWriter writer, boolean isOmitXMLComment)
  {
    // Both option ids appear in the export XML disabling list.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_Options_OmitXMLComment(), 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_Options_OmitXMLCommentTooltip(), 
                              "isOmitXMLComment", 
                              "isOmitXMLCommentTrue", 
                              "isOmitXMLCommentFalse", isOmitXMLComment);
  }
  
  /**
   * The function returns a component isIndented option in screen UI
   * @param isXMLIndented
   * @param writer
   */
  public void printOptionIndented(UIServiceComponentWriter writer, boolean isXMLIndented)
  {
    // Both isXMLIndented ids appear in the export XML disabling list.
    printRadioButtonComponent(writer, com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_Options_IsIndented(), 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_Options_IsIndentedTooltip(), 
                              "isXMLIndented", 
                              "isXMLIndentedTrue", 
                              "isXMLIndentedFalse", isXMLIndented);
  }

  /**
   * Print radio button component 
   * @param writer
   * @param label 
   * @param tooltip 
   * @param nameButton
   * @param idTrueOpt
   * @param idFalseOpt
   * @param isCheckedWithDefaultValue
   */
  private void printRadioButtonComponent(UIServiceComponentWriter writer, UserMessage label, UserMessage tooltip, String nameButton, String idTrueOpt, String idFalseOpt, boolean isCheckedWithDefaultValue)
  {
    // The label serves as both the pane title and the row label, and the tooltip is the only block
    // in the pane.
    UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane(label);
    document.addBlock(tooltip);
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(document, label);

    try
    {
      writer.startFormRow(labelSpec);
      // The true option is checked when the flag is true and the false option otherwise, so
      // exactly one of the two starts checked. The submitted values are the literals true and
      // false, and the option labels come from CommonUtils.
      printRadioButtonElement(writer,nameButton,idTrueOpt,"true",CommonUtils.getInstance().formatMessageForBooleanValue(true),isCheckedWithDefaultValue);
      printRadioButtonElement(writer,nameButton,idFalseOpt,"false",CommonUtils.getInstance().formatMessageForBooleanValue(false),!isCheckedWithDefaultValue);
    }
    finally
    {
      writer.endFormRow();
    }
  }
  
  /**
   * print radio button element
   * @param writer
   * @param name
   * @param id
   * @param value
   * @param labelValue
   * @param isChecked
   */
  private void printRadioButtonElement(UIServiceComponentWriter writer, String name, String id, String value, UserMessage labelValue, boolean isChecked)
  {
    // Both radios of a pair share the name, so the browser allows only one of them to be checked.
    writer.add("<input").addSafeAttribute("type", "radio").addSafeAttribute("id", id).addSafeAttribute("name", name).addSafeAttribute("value", value);
    if (isChecked)
    {
      writer.addSafeAttribute("checked", "checked");    
    } 
    writer.add(">");    
    // The label's for attribute points at the radio's id, so clicking the text selects the radio.
    writer.add("<label").addSafeAttribute("style", "padding-right:6px").addSafeAttribute("for", id).add(">").addSafeInnerHTML(labelValue).add("</label>");
  }
  
  /**
   * Print select box component 
   * @param writer
   * @param isMandatoryOption
   * @param errMandatoryOption
   * @param idOption
   * @param undefinedOptionLablel
   * @param lastSelectedOption
   * @param otherOptions
   * @param idHidenField
   * @param onchangeJS 
   * @throws DataExchangeException 
   */
  private void printSelectBoxComponent(UIServiceComponentWriter writer, UserMessage labelOption, UserMessage tooltipOption, boolean isMandatoryOption, UserMessage errMandatoryOption, String idOption, UserMessage undefinedOptionLablel, String lastSelectedOption, List<String> otherOptions, String idHidenField, String onchangeJS) throws DataExchangeException
  {
    // The label spec carries the mandatory marker when isMandatoryOption is true.
    UIFormLabelSpec formLabelSpec = createFormLabelSpec(labelOption, tooltipOption, isMandatoryOption);
    try
    {    
      writer.startFormRow(formLabelSpec);
      writer.add("<select").addSafeAttribute("name", idOption).addSafeAttribute("id", idOption);
      // The script is written with add, not as an escaped attribute, inside single quotes, so it
      // must contain no single quote. A null or empty script leaves out the onchange attribute.
      if(!AddonStringUtils.isEmpty(onchangeJS))
      {
        writer.add("onchange = '"+onchangeJS+"'");
      }
      writer.add(">"); 
      // The first option is the selected and disabled prompt with value -1, which client
      // validation can treat as no choice.
      printEachOptionsOfSelectBoxComponent(writer,"-1",undefinedOptionLablel.formatMessage(writer.getLocale()),"selected","disabled");
      
      for (String sqlTableName : otherOptions)
      { 
        String selected = "";
        // Each string is both the value and the label. An option is preselected only when a
        // non-empty last selection equals it exactly.
        if(!AddonStringUtils.isEmpty(lastSelectedOption) && sqlTableName.equals(lastSelectedOption))
        {
          selected = "selected";
        }
        printEachOptionsOfSelectBoxComponent(writer,sqlTableName,sqlTableName,selected,"");
      }
      
      writer.add("</select>");
      // The hidden error div is written only when an error message is given.
      if (errMandatoryOption != null)
      {
        printHiddenTextError(writer, idHidenField, errMandatoryOption);
        
      }
    }
    catch(Exception ex)
    {
      // Any failure while building the select is handed to CommonUtils before the row is closed.
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      // The form row is closed in every case, after the exception handler has run.
      writer.endFormRow();
    }  
    
  }
  
  /**
   * this function returns an textarea component
   * @param writer
   * @param labelOption
   * @param tooltipOption
   * @param isMandatoryOption
   * @param idOption
   * @param value
   */
  public void printTextAreaComponent(UIServiceComponentWriter writer, UserMessage labelOption, UserMessage tooltipOption, boolean isMandatoryOption, String idOption, String value)
  {    
    try
    {
      // The id is used as both id and name, so the posted value arrives under idOption.
      writer.startFormRow(createFormLabelSpec(labelOption, tooltipOption, isMandatoryOption));
      writer.add("<");
      writer.add("textarea").addSafeAttribute("id", idOption).addSafeAttribute("name", idOption).addSafeAttribute("width", "300px").addSafeAttribute("height", "50px").add(">");
      // A null value gives an empty text area instead of the text null.
      writer.addSafeInnerHTML(value == null ? "" : value);
      writer.add("</textarea>");
    }
    finally
    {
      writer.endFormRow();
    }       
  }
  
  /**
   * Print each options of select box component 
   * @param writer
   * @param value
   * @param label
   * @param selected
   * @param disable 
   */
  private void printEachOptionsOfSelectBoxComponent(UIServiceComponentWriter writer, String value, String label, String selected, String disable)
  {
    // The selected and disable flags are appended as bare attribute text. Empty strings add only
    // spaces, while selected or disabled set the matching boolean attribute.
    writer.add("<option").addSafeAttribute("value", value).add(selected).add(" "+disable).add(" >");
    writer.addSafeInnerHTML(label);
    writer.add("</option>");  
  }
  
  /**
   * This function is create a UIFormLabelSpec for a component UI screen
   * @param label
   * @param tooltip
   * @param isMandatoryOption
   * @return
   */
  private UIFormLabelSpec createFormLabelSpec(UserMessage label, UserMessage tooltip,  boolean isMandatoryOption)
  {
    UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(label);
    // The label is repeated as the block title so the tooltip appears under a heading in the
    // documentation pane.
    docPane.addBlock(label, tooltip);
    UIFormLabelSpec formLabelSpec = new UIFormLabelSpec(docPane,label);
    if (isMandatoryOption)
    {
      formLabelSpec.setMandatoryIndicator();
    }
    return formLabelSpec; 
  }
  
  /**
   * Print select box component for SQL tables
   * @param writer
   * @param sqlTablesOrViews
   * @param selectedSqlTable
   * @throws DataExchangeException 
   */
  public void printSQLTableOrViewComponent(UIServiceComponentWriter writer,List<String> sqlTablesOrViews, String selectedSqlTable) throws DataExchangeException
  {
    // The caller's list is sorted in place, so it must be modifiable, and the caller sees the new
    // order afterwards.
    Collections.sort(sqlTablesOrViews);
    
    // The fixed ids sqlTableOrView and sqlTableOrViewMandatory are the elements the Ajax handler
    // from printJSAjaxHandler looks for.
    printSelectBoxComponent(writer, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView(), 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView_Tooltip(), 
                            true, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView_Error(), 
                            "sqlTableOrView",  
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlTableOrView_UndefinedOption(), 
                            selectedSqlTable,
                            sqlTablesOrViews,
                            "sqlTableOrViewMandatory",
                            null);    
  }
  
  /**
   * Print select box component for mapping Java classes
   * @param writer
   * @param mappingClassName
   * @throws DataExchangeException 
   */
  public void printMappingJavaClassComponent(UIServiceComponentWriter writer, String mappingClassName) throws DataExchangeException
  {
    // Options come from two catalogs: SQL column mapping classes and field mapper classes. Each
    // maps a class key to a display message.
    Map<String, UserMessage> allSQLMappingJavaClass = SQLMappingColumnCatalogBridge.getAllSQLMappingJavaClass();
    Map<String, UserMessage> allFieldMapperJavaClass = FieldMapperCatalogBridge.getAllFieldMapperJavaClass();
    Map.Entry<String,UserMessage> tmpEntry;
    // Order and de-duplication both come from SQLMappingColumnComparator, because a TreeSet keeps
    // only one of any entries the comparator ranks as equal.
    SortedSet<Map.Entry<String,UserMessage>> sortedset = new TreeSet<Map.Entry<String,UserMessage>>(new SQLMappingColumnComparator(writer.getLocale()));
    
    for(Map.Entry<String, UserMessage> entry: allSQLMappingJavaClass.entrySet())
    {
      // Predefined column mapping definitions are left out, so only the other SQL mapping classes
      // are offered.
      if(isSQLMappingColumnPredefinition(SQLMappingColumnCatalogBridge.getSQLMappingColumnDefinition(entry.getKey())))
      {
        continue;
      }
      // Each entry is copied into a MappingEntry before it is added to the sorted set.
      tmpEntry = new MappingEntry<String,UserMessage>(entry.getKey(), entry.getValue());
      sortedset.add(tmpEntry);
    }
    
    // Every field mapper class is added without filtering.
    for(Map.Entry<String, UserMessage> entry: allFieldMapperJavaClass.entrySet())
    {
      tmpEntry = new MappingEntry<String,UserMessage>(entry.getKey(), entry.getValue());
      sortedset.add(tmpEntry);
    }
    
    // This call resolves to the Set overload, which labels each option with its localized message
    // and uses the key as the value.
    printSelectBoxComponent(writer, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_MappingJavaClass(), 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_MappingJavaClass_Tooltip(), 
                            true, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_MappingJavaClass_Error(),
                            "mappingJavaClass",
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_MappingJavaClass_UndifineOption(), 
                            AddonStringUtils.isEmpty(mappingClassName) ? "" : mappingClassName, 
                            sortedset,                            
                            "mappingJavaClassMandatory" );    
  }
  
  /**
   * Returns true when the definition is an instance of any one of the eight predefined mapping
   * classes; a null definition gives false, because isInstance of null is false.
   */
  private boolean isSQLMappingColumnPredefinition(SQLMappingColumnDefinition sqlMappingColumnDefinition)
  {
    return    ON_MappingColumnLabelAndTypeWithSensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnLabelAndTypeWithInsensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnLabelWithSensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnLabelWithInsensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnNameAndTypeWithSensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnNameAndTypeWithInsensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnNameWithSensitiveDefinition.class.isInstance(sqlMappingColumnDefinition) 
           || ON_MappingColumnNameWithInsensitiveDefinition.class.isInstance(sqlMappingColumnDefinition);          
  }
  
  /**
   * This function is to print UI screen for SQL Mapping
   * @param writer
   * @param progressInformation
   * @param tableMapping
   * @param isImport flag to check Import.
   */
  public void printSQLMappingFormContent(UIServiceComponentWriter writer, DEXProgressInformation progressInformation, TableMapping tableMapping, boolean isImport)
  {
    // Nothing is written unless a table mapping with both a source and a target table is present.
    if(tableMapping == null
       || tableMapping.getSourceTable() == null
       || tableMapping.getTargetTable() == null)
    {
      return;
    }
    
    writer.add("<div>");
    
    {
      StringBuilder content = new StringBuilder();   
      content.append("<ul>");
      UserMessage warningMsg;
      int numberMessages = 0;
      // Warnings from the progress object come first; column problems found in the mappings below
      // are appended to the same list.
      Iterator<UserMessage> warningMsgOfAllProcesses = progressInformation.getWarningMessages();
      
      while (warningMsgOfAllProcesses.hasNext())
      {
        warningMsg = warningMsgOfAllProcesses.next();
        printSQLInvalidColumnWarnings(writer, content, warningMsg);
        numberMessages++;
      }
      
      Iterator<FieldMapping<Field,Field>> iteratorFieldMappings = tableMapping.getFieldMappings().iterator();
      FieldMapping<Field,Field> fieldMapping;
      EBXField ebxField;
      SQLField sqlField;
      Set<EBXField> ebxColumnsComplexAndMultiValues = progressInformation.getEBXColumnsComplexAndMultiValues() ;
      Set<SQLField> sqlColumnsAutoIncrement = progressInformation.getSqlColumnsAutoIncrement();
      Set<SQLField> sqlColumnsInvalidDataType = progressInformation.getSqlColumnsInvalidDataTypes() ;
      while(iteratorFieldMappings.hasNext())
      {
        fieldMapping = iteratorFieldMappings.next();
        if(fieldMapping == null)
        {
          continue;
        }
        
        // The direction decides which side is SQL. On import the source is the SQL field and the
        // target is the EBX field; on export the two are reversed.
        if(isImport)
        {
          sqlField = (SQLField)fieldMapping.getSourceField();
          ebxField = (EBXField)fieldMapping.getTargetField();        
        }
        else
        {
          ebxField = (EBXField)fieldMapping.getSourceField();
          sqlField = (SQLField)fieldMapping.getTargetField();
        }
      
        // Fields hidden in the view are skipped here, and printSQLFieldMapping skips their rows as
        // well, so they get neither a warning nor a row.
        if (ebxField != null && CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(ebxField.getSchemaNode()))
          continue;
        
        // Complex or multi-valued fields produce a warning naming the field and its table. The
        // same sets are used later to leave their rows out of the mapping table.
        if(ebxField != null && ebxColumnsComplexAndMultiValues.contains(ebxField))
        {
          printSQLInvalidColumnWarnings(writer, content, DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue(ebxField.getSchemaNode().getLabel(writer.getLocale()),ebxField.getSchemaNode().getTableNode().getLabel(writer.getLocale())));
          numberMessages++;
        }
        
        if(sqlField != null )
        {
          // An SQL column can add two warnings when it is both auto-incremented and of an
          // unsupported type. Each one adds to the count that chooses the label.
          if(sqlColumnsAutoIncrement.contains(sqlField))
          {
            printSQLInvalidColumnWarnings(writer, content, DataExchangeErrorMessages.get_Validation_SqlAutoIncrementNotSupported(sqlField.getName()));
            numberMessages++;
          }
          if(sqlColumnsInvalidDataType.contains(sqlField))
          {
            printSQLInvalidColumnWarnings(writer, content, DataExchangeErrorMessages.get_Validation_SqlDataTypeIsUnsupported(sqlField.getName()));
            numberMessages++;
          }
        }       
      }
      content.append("</ul>");
      
      if (numberMessages != 0)
      {
        UserMessageRef label;
        if (numberMessages == 1)
        {
          label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
        }
        else
        {
          label = DataExchangeInfoMessages.get_Ui_Message_MultiWarning(String.valueOf(numberMessages));
        }

        displayWarningMessage(writer, label, content.toString(),false);        
      }
    }
    
    // The mapping table reads the same column sets, so it must run before the sets are cleared
    // below.
    printSQLFieldMappings(writer, progressInformation, tableMapping, isImport);
    
    // The mandatory mapping message is converted by formatToSafeHtml first, because
    // getHiddenTextError inserts its content unchanged.
    writer.add(getHiddenTextError("mappingJavaClassMandatory", 
                                  AddonStringUtils.formatToSafeHtml(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages.get_Export_Message_MandatoryFieldMappingSelection().formatMessage(writer.getLocale()))));
    
    // Clearing all four collections after rendering stops the same warnings and exclusions from
    // carrying over to the next render.
    progressInformation.removeAllWarningMessages();    
    progressInformation.removeAllSQLColumnAutoIncrement();
    progressInformation.removeAllSQLColumnInvalidDataType();
    progressInformation.removeAllEBXColumnComplexAndMultiValues();   
    
    writer.add("</div>");
  }
  
  private void printSQLInvalidColumnWarnings(UIServiceComponentWriter writer,StringBuilder content, UserMessage warningMsg)
  {
    // The writer is used only for its locale; the item is appended to the caller's buffer.
    content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
    content.append(AddonStringUtils.formatToSafeHtml(warningMsg.formatMessage(writer.getLocale())));
    content.append("</li>"); 
  }
  
  /**
   * print a html view for sql and ebx field mappings
   * @param writer
   * @param progressInformation 
   * @param tableMapping
   * @param isImport flag to check this services is Import.
   */
  private void printSQLFieldMappings(UIServiceComponentWriter writer, DEXProgressInformation progressInformation, TableMapping tableMapping, boolean isImport)
  {
    String sourceTable;
    String targetTable;
    // The header names come from the SQL table or view name and from the last step of the table's
    // path. The mapping direction chooses which one is on the left.
    if(isImport)
    {
      SQLTable sqlTable = (SQLTable)tableMapping.getSourceTable();
      sourceTable = sqlTable.getSQLTableOrView();
      
      EBXTable ebxTable = (EBXTable)tableMapping.getTargetTable();
      targetTable = ebxTable.getAdaptationTable().getTablePath().getLastStep().format();
    }
    else
    {
      EBXTable ebxTable = (EBXTable)tableMapping.getSourceTable();
      sourceTable = ebxTable.getAdaptationTable().getTablePath().getLastStep().format();
      
      SQLTable sqlTable = (SQLTable)tableMapping.getTargetTable();
      targetTable = sqlTable.getSQLTableOrView();
    }
    
    FieldMappingList fieldMappingList = tableMapping.getFieldMappings();
    // When CommonUtils judges the mapping list invalid, the select-all checkbox is left out and a
    // single error row replaces all mapping rows.
    boolean invalidFieldMappings = CommonUtils.getInstance().isInvalidFieldMappings(fieldMappingList);
    writer.add("<table").addSafeAttribute("class", "ebx_StandardTable").add(">");    
      writer.add("<tr>");
        writer.add("<td").addSafeAttribute("class", "ebx_AlignCenter").add(">");
          if (!invalidFieldMappings)
          {
            // The select-all box starts checked, and clicking it toggles every
            // mappingFieldSelection checkbox in the form formConfig.
            String id = "optSelectAll";
            writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", id).addSafeAttribute("id", id).addSafeAttribute("value", id);
            writer.addSafeAttribute("checked", "true");
            writer.addSafeAttribute("onclick", "ebx_addon_DEX_handlerSelectedTableCheckbox(this,document.forms['formConfig'].elements['mappingFieldSelection']);").add("/>");            
          }  
        writer.add("</td>");      
        
        writer.add("<th>");
          writer.addSafeInnerHTML(sourceTable);
        writer.add("</th>");
        writer.add("<th>");
        writer.addSafeInnerHTML(targetTable);
        writer.add("</th>");
      writer.add("</tr>");
      if(invalidFieldMappings)
      {
        writer.add("<tr>");
          writer.add("<td").addSafeAttribute("colspan", "3").addSafeAttribute("class", "ebx_AlignCenter ebx_Error").add(">");
            writer.addSafeInnerHTML(DataExchangeErrorMessages.get_Import_Message_CannotFindMappingBetweenSQLFieldsAndTableFields());
          writer.add("</td>");
        writer.add("</tr>");
        writer.add("</table>");
        return;
      }
      
      // The index grows for every list entry, including the null or skipped mappings that print no
      // row, so checkbox ids can have gaps.
      int index = 0;
      Iterator<FieldMapping> iterator = fieldMappingList.iterator();
      FieldMapping fieldMapping;
      while(iterator.hasNext())
      {
        fieldMapping = iterator.next();   
        printSQLFieldMapping(writer, fieldMapping, progressInformation.getSqlColumnsAutoIncrement(), progressInformation.getSqlColumnsInvalidDataTypes(), progressInformation.getEBXColumnsComplexAndMultiValues(), isImport,  index);
        index++;  
      }
    writer.add("</table>");
  }
  
  /**
   * print a html view for a sql and ebx field mappings
   * @param writer
   * @param fieldMapping
   * @param sqlColumnsAutoIncrement
   * @param sqlColumnsInvalidDataTypes
   * @param ebxColumnsComplexAndMultiValues
   * @param isImport flag to check this services is Import.
   * @param index
   */
  private void printSQLFieldMapping(UIServiceComponentWriter writer,FieldMapping fieldMapping, Set<SQLField> sqlColumnsAutoIncrement, Set<SQLField> sqlColumnsInvalidDataTypes, Set<EBXField> ebxColumnsComplexAndMultiValues, boolean isImport, int index)
  {
    // A null mapping writes nothing.
    if(fieldMapping == null)
    {
      return;
    }
    
    EBXField ebxColumn;
    SQLField sqlColumn;
    
    if(isImport)
    {
      ebxColumn = (EBXField)fieldMapping.getTargetField();
      sqlColumn = (SQLField)fieldMapping.getSourceField();
    }
    else
    {
      ebxColumn = (EBXField)fieldMapping.getSourceField();
      sqlColumn = (SQLField)fieldMapping.getTargetField();
    }
    
    // Because && binds tighter than ||, a row is left out when the EBX column is complex or
    // multi-valued, or when the SQL column is auto-incremented or of an unsupported type. These
    // columns are reported in the warning panel instead.
    if( ebxColumn != null && ebxColumnsComplexAndMultiValues.contains(ebxColumn)
       || sqlColumn != null &&(sqlColumnsAutoIncrement.contains(sqlColumn) || sqlColumnsInvalidDataTypes.contains(sqlColumn)))
    {
      return;
    }
    
    if (ebxColumn != null&& CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(ebxColumn.getSchemaNode()))
    {
      return;
    }
    
    writer.add("<tr>");
      writer.add("<td").addSafeAttribute("class", "ebx_AlignCenter").add(">");
      // Clicking a row's checkbox runs the page function that updates the select-all checkbox from
      // all mappingFieldSelection boxes.
      String js = "ebx_addon_DEX_handerSelectedAllTablesCheckbox(this, document.getElementById('optSelectAll'),document.forms['formConfig'].elements['mappingFieldSelection']);";
      String id = "mappingFieldSelection_"+index;

      // A mapping missing either side cannot be selected. Its checkbox is disabled and gets no
      // click handler, and the HTML standard leaves disabled controls out of form submission.
      boolean inValidFieldMapping = (ebxColumn == null || sqlColumn == null);
      String ebxColumnPath = ebxColumn == null ? "" : ebxColumn.getSchemaNode().getPathInAdaptation().format();
      if(inValidFieldMapping)
      {
        writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("checked", "false");
      }
      else
      {
        writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("checked", "true");
      }
      writer.addSafeAttribute("name", "mappingFieldSelection");
      writer.addSafeAttribute("id", id);
      // The submitted value is the EBX field's path, or an empty string when there is no EBX
      // field.
      writer.addSafeAttribute("value", ebxColumnPath);
      if(inValidFieldMapping)
      {
        writer.addSafeAttribute("disabled","true");
      }
      else
      {
        writer.addSafeAttribute("onclick",js);
      }
      writer.add("/>");
      writer.add("</td>");
      
      // Single quotes in the SQL column name are escaped by AddonStringUtils, and a missing column
      // or name shows as empty.
      String sqlColumnName = (sqlColumn == null || sqlColumn.getName() ==null )? "" : AddonStringUtils.escapeSingleQuote(sqlColumn.getName());
      // Cells follow the direction of the header: on import the SQL name comes first and the EBX
      // label second, and on export the order is reversed.
      if(isImport)
      {
        writer.add("<td>").addSafeInnerHTML(sqlColumnName).add("</td>");
        writer.add("<td>");
          printTooltip(writer, ebxColumn);
        writer.add("</td>");
        writer.add("</tr>");
        return;
      }
      
      writer.add("<td>");
        printTooltip(writer, ebxColumn);
      writer.add("</td>");
      writer.add("<td>").addSafeInnerHTML(sqlColumnName).add("</td>");        
    writer.add("</tr>");  
  }
  
  /**
   * Print select box component 
   * @param writer
   * @param isMandatoryOption
   * @param errMandatoryOption
   * @param idOption
   * @param undefinedOptionLablel
   * @param lastSelectedOption
   * @param otherOptions
   * @param idHidenField 
   * @throws DataExchangeException 
   */
  private void printSelectBoxComponent(UIServiceComponentWriter writer, UserMessage labelOption, UserMessage tooltipOption, boolean isMandatoryOption, UserMessage errMandatoryOption, String idOption, UserMessage undefinedOptionLablel, String lastSelectedOption, Set<Map.Entry<String,UserMessage>> otherOptions, String idHidenField) throws DataExchangeException
  {
    // Same structure as the List overload, with no onchange script. The option value is the entry
    // key and the label is the entry's message in the writer's locale.
    UIFormLabelSpec formLabelSpec = createFormLabelSpec(labelOption, tooltipOption, isMandatoryOption);
    try
    {    
      writer.startFormRow(formLabelSpec);
      writer.add("<select").addSafeAttribute("name", idOption).addSafeAttribute("id", idOption).add(">"); 
      printEachOptionsOfSelectBoxComponent(writer,"-1",undefinedOptionLablel.formatMessage(writer.getLocale()),"selected","disabled");
      
      String key;
      String selected;
      for (Map.Entry<String,UserMessage> entry : otherOptions)
      {  
        key = entry.getKey();
        selected = "";
        if(!AddonStringUtils.isEmpty(lastSelectedOption) && key.equals(lastSelectedOption))
        {
          selected = "selected";
        }
        printEachOptionsOfSelectBoxComponent(writer, key, entry.getValue().formatMessage(writer.getLocale()), selected, "");
      }
      writer.add("</select>");
      if (errMandatoryOption != null)
      {
        printHiddenTextError(writer, idHidenField, errMandatoryOption);
        
      }
    }
    catch(Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endFormRow();
    }    
  }

  /**
   * Print hidden element in html view
   * @param writer
   * @param id
   * @param content
   */
  private void printHiddenTextError(UIServiceComponentWriter writer, String id, UserMessage content)
  {
    // The style ends with a semicolon so the display:none appended in printHiddenText forms a
    // valid declaration, for example white-space: normal;display:none.
    printHiddenText(writer, id, "ebx_IconError ebx_Error", "margin-top: 3px;font-style: italic;white-space: normal;", content);
  }

  /**
   * Print hidden element in html view
   * @param writer
   * @param id
   * @param classStyle
   * @param fontStyle
   * @param content
   */
  private void printHiddenText(UIServiceComponentWriter writer, String id, String classStyle, String fontStyle, UserMessage content)
  {
    // display:none is appended directly, so the incoming style must end with a semicolon for both
    // declarations to apply.
    printText(  writer,
                id,
                classStyle,
                fontStyle+"display:none",
                content);
  }

  /**
   * Print an element in html view
   * @param writer
   * @param id
   * @param classStyle
   * @param style
   * @param content
   */
  private void printText(UIServiceComponentWriter writer, String id, String classStyle, String style, UserMessage content)
  {
    // The id, class and style are all set on one div that wraps the message.
    writer.add("<div").addSafeAttribute("id", id).addSafeAttribute("class", classStyle).addSafeAttribute("style", style).add(">");
      writer.addSafeInnerHTML(content);
    writer.add("</div>");
  }
  
  /**
   * Print the label of a field with its path as tooltip in html view
   * @param writer
   * @param field
   */
  private void printTooltip(UIServiceComponentWriter writer, EBXField field)
  {
    // Nothing is written when there is no field or no schema node. Otherwise the label is shown
    // and the path appears as a hover title.
    if(field == null ||  field.getSchemaNode()== null)
    {
      return;
    }
    writer.add("<div").addSafeAttribute("title",field.getSchemaNode().getPathInAdaptation().format()).add(">");
      writer.addSafeInnerHTML(field.getSchemaNode().getLabel(writer.getLocale()));
    writer.add("</div>");
  }
  
  /**
   * Print the radio button option for ComputedValuesIncluded
   * @param writer
   * @param tooltip
   * @param computedValuesIncluded
   */
  public void printComputedValuesOption(UIServiceComponentWriter writer,UserMessage tooltip, boolean computedValuesIncluded)
  {
    // The isComputedValuesIncludedTrue and isComputedValuesIncludedFalse ids are disabled on the
    // export XML configuration screens.
    printRadioButtonComponent(writer, 
                              com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_Options_ComputedValues(), 
                              tooltip, 
                              "isComputedValuesIncluded", 
                              "isComputedValuesIncludedTrue", 
                              "isComputedValuesIncludedFalse", computedValuesIncluded);    
  }
  
  /**
   * This function is to check if this screen is displayed as a modal screen.
   * @param request
   * @return
   */
  public boolean isModalScreenView(HttpServletRequest request)
  {
    // A missing parameter is null and gives false; only a value equal to AdixConstants.TRUE gives
    // true.
    String modalScreen = request.getParameter("isModalScreen");
    if(AdixConstants.TRUE.equals(modalScreen))
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * This function is to print the JS function which opens a screen view in a popup
   * @param writer
   * @param isExport 
   */
  public void printJSDisplayModalScreenViewForDEXServices(UIServiceComponentWriter writer, boolean isExport)
  {
    // jQuery.noConflict hands jQuery back as jDEX and releases the $ name, so the emitted code
    // uses jDEX.
    writer.addJS("var jDEX = jQuery.noConflict();");
    writer.addJS("function ");       
    writer.addJS("ebx_addon_DEX_modalScreenView");
    writer.addJS("(url, isCheckValidate)");   
    writer.addJS("{");
      // The flag is compared as the string 'true', so the caller must pass it quoted. When the
      // page's ebx_addon_DEX_validateFileName returns false, no popup opens.
      writer.addJS("if (isCheckValidate == 'true') ");
      writer.addJS("{");
        writer.addJS("var isFileNameValid = ebx_addon_DEX_validateFileName();");
        writer.addJS("if (!isFileNameValid ) ");
        writer.addJS("{");
          writer.addJS("return false;");
        writer.addJS("}");
      writer.addJS("}");
      writer.addJS("var urlScreenView = url;"); 
      if(isExport)
      {
        // On export the current value of the resultFileName field is appended to the URL as a
        // query parameter when the popup is opened.
        writer.addJS("var fileName = jDEX('#resultFileName').val();");
        writer.addJS("urlScreenView = urlScreenView + '&resultFileName=' + fileName;");
      }
      writer.addJS("EBX_Utils.openInternalPopupLargeSize(urlScreenView);");
      
    writer.addJS("}");
  }
  
  /**
   * This function is to disable all field which are not display in a configuration screen of XML services.
   * @param writer
   * @param serviceType - type of service
   */
  public void printJSDisableAllFieldForDEXConfigurationScreen(UIServiceComponentWriter writer, ServiceNameEnum serviceType)
  {
    // The selector is applied once the document is ready, so every element it names must already
    // be in the page at that time.
    writer.addJS("var jDEX = jQuery.noConflict();");
    writer.addJS("jDEX(function() {");
      writer.addJS("jDEX('");
      // For service types other than XML import and export, the selector is the empty string, and
      // jQuery('') matches no element, so nothing is disabled.
      if(serviceType.isImportXML() || serviceType.isExportXML() || serviceType.isExportMultiXML())
      {
        writer.addJS(getDisabledFieldsForXMLConfigurationScreen(serviceType));
      }
      writer.addJS("').attr('disabled', 'disabled');");
    writer.addJS("});");
  }
  
  /**
   * the function return a String to get disabled fields.
   * @param serviceType
   * @return
   */
  private String getDisabledFieldsForXMLConfigurationScreen(ServiceNameEnum serviceType)
  {
    // The DEX header radios are always listed, followed by a comma, and a type-specific list comes
    // after. Each type-specific list ends without a comma. For import XML the result begins
    // #hasDEXHeader,#noDEXHeader,#importModeSelection and ends with
    // #deactiveCheckEmptyPrimaryKeys.
    StringBuilder disabledFieldsIds = new StringBuilder();
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("hasDEXHeader");
    disabledFieldsIds.append(",");
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("noDEXHeader");
    disabledFieldsIds.append(",");
    
    // A service type that matched none of the checks would leave a trailing comma after the header
    // ids; the only caller reaches this method only for XML import or export types.
    if(serviceType.isImportXML())
    {
      getDisabledFieldsIdsForImportXMLConfigurationScreen(disabledFieldsIds);
    }
    
    if(serviceType.isExportMultiXML() || serviceType.isExportXML())
    {
      getDisableOptionsForExportXMLConfigurationScreen(disabledFieldsIds);
    }
    
    return disabledFieldsIds.toString();
  }

  /**
   * This function appends the disabled fields of a ExportXML and ExportMultipleTablesXML screen
   * @param disabledFieldsIds
   */
  private void getDisableOptionsForExportXMLConfigurationScreen(StringBuilder disabledFieldsIds)
  {
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("optDefaultXML");
    disabledFieldsIds.append(",");
    
    // The attribute selector disables every input named targetApplication, whatever its id.
    disabledFieldsIds.append("input[name=");
    disabledFieldsIds.append("targetApplication");
    disabledFieldsIds.append("]");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("optVersionSelection");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("btnAddVersion");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isComputedValuesIncludedTrue");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isComputedValuesIncludedFalse");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isXMLIndentedTrue");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isXMLIndentedFalse");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isOmitXMLCommentTrue");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("isOmitXMLCommentFalse");
  }

  /**
   * This function appends the disabled fields of a ImportXML screen
   * @param disabledFieldsIds
   */
  private void getDisabledFieldsIdsForImportXMLConfigurationScreen(StringBuilder disabledFieldsIds)
  {
    // These ids match the ones written by printImportModeComponent and by the force-import,
    // ignore-empty-value and empty primary key radio methods.
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("importModeSelection");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("forceImport");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("notForceImport");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("ignoreEmptyValue");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("noIgnoreEmptyValue");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("activeCheckEmptyPrimaryKeys");
    disabledFieldsIds.append(",");
    
    disabledFieldsIds.append("#");
    disabledFieldsIds.append("deactiveCheckEmptyPrimaryKeys");
  }
  
  /**
   * Print SQL data source component
   * @param writer
   * @param sqlDataSources
   * @param selectedSqlDataSource
   * @throws DataExchangeException
   */
  public void printSQLDataSourceComponent(UIServiceComponentWriter writer,List<String> sqlDataSources, String selectedSqlDataSource) throws DataExchangeException
  {
    // The caller's list is sorted in place before being shown. On change, the select calls the
    // loader function emitted just below.
    Collections.sort(sqlDataSources);
    printSelectBoxComponent(writer, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlDataSource(), 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlDataSource_Tooltip(), 
                            true, 
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlDataSource_Error(), 
                            "sqlDataSource",  
                            com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Import_SqlDataSource_UndifineOption(), 
                            selectedSqlDataSource,
                            sqlDataSources,
                            "sqlDataSourceMandatory",
                            "ebx_addon_DEX_loadSQLDataSource()");
    
    // The four script pieces depend on one another: the loader calls
    // ebx_addon_DEX_callAjaxComponent, which builds the handler and encodes the value with
    // ebx_addon_DEX_encodeQueryParam. They must all be emitted on the same page.
    printJSLoadSQLDataSource(writer);
    
    UIHelper.printJSEncodingURLFunction(writer);      
    printJSCallAjaxComponent(writer);    
    printJSAjaxHandler(writer);    
  }
  
  /**
   * Ajax-response counterpart of the writer version. The value has single quotes escaped by
   * AddonStringUtils before it is set as an attribute.
   */
  public void printEachOptionsOfSelectBoxComponent(UIAjaxContext ajaxContext, String value, String label, String selected, String disable)
  {
    ajaxContext.add("<option").addSafeAttribute("value", AddonStringUtils.escapeSingleQuote(value)).add(selected).add(" "+disable).add(" >");
    ajaxContext.addSafeInnerHTML(label);
    ajaxContext.add("</option>");  
  }
  
  public void printHiddenTextError(UIAjaxContext ajaxContext, String id, UserMessage content)
  {
    // Same hidden error style as the writer version, written into the Ajax response.
    printHiddenText(ajaxContext, id, "ebx_IconError ebx_Error", "margin-top: 3px;font-style: italic;white-space: normal;", content);
  }
  
  private void printHiddenText(UIAjaxContext ajaxContext, String id, String classStyle, String fontStyle, UserMessage content)
  {
    // As in the writer version, display:none is appended to a style that must end with a
    // semicolon.
    printText( ajaxContext,
                id,
                classStyle,
                fontStyle+"display:none",
                content);
  }
  
  
  private void printText(UIAjaxContext ajaxContext, String id, String classStyle, String style, UserMessage content)
  {
    // Writes one div with id, class and style, and the message inside it, into the Ajax response.
    ajaxContext.add("<div").addSafeAttribute("id", id).addSafeAttribute("class", classStyle).addSafeAttribute("style", style).add(">");
    ajaxContext.addSafeInnerHTML(content);
    ajaxContext.add("</div>");
  }
  
  /**
   * This function is to print a JS Function : When user change the value of SQL Data source component , this function will be called Ajax Component.
   * @param writer
   */
  private void printJSLoadSQLDataSource(UIServiceComponentWriter writer)
  {
    StringBuilder js = new StringBuilder();
    // The loader reads the select with id sqlDataSource and passes the element itself on, so the
    // next step reads its current value.
    js.append("function ebx_addon_DEX_loadSQLDataSource(){");
        js.append("var sqlDataSourceComponent = document.getElementById('sqlDataSource');");
        js.append("ebx_addon_DEX_callAjaxComponent(sqlDataSourceComponent);");
    js.append("}");
        
    writer.addJS(js.toString());       
  } 
  
  /**
   * This function is to print JS function for Ajax component: When user change the value of SQL Data Source component, this function will be called.
   * this function creates and call an object ebx_addon_DEX_loadSQLDataSourceAjaxHandler
   * @param writer
   */
  private void printJSCallAjaxComponent(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");       
    writer.addJS("ebx_addon_DEX_callAjaxComponent");
    writer.addJS("(sqlDataSourceComponent){");
      // A new handler is made for each change. Its sendRequest comes through the prototype set in
      // printJSAjaxHandler.
      writer.addJS("var ajaxHandler = new ebx_addon_DEX_loadSQLDataSourceAjaxHandler();");
      writer.addJS("var encodedSQLDataSourceValue = ebx_addon_DEX_encodeQueryParam(sqlDataSourceComponent.value);");
      writer.addJS("var requestParameter = '&sqlDataSource=' + encodedSQLDataSourceValue;");
      // The Ajax URL is resolved on the server and embedded in double quotes, and the encoded
      // parameter is appended at run time. For example, choosing ds1 sends the request to that URL
      // followed by &sqlDataSource= and the encoded ds1.
      String ajaxURL = writer.getURLForAjaxComponent("DataExchangeLoadSQLDataSource_AjaxProcedure");
      writer.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");    
    writer.addJS("};");
  }
  
  /**
   * This function is to print JS Function for Ajax component: When user change the value of SQL Data Source , it will call Ajax component to load again
   * @param writer
   */
  private void printJSAjaxHandler(UIServiceComponentWriter writer)
  {
    writer.addJS("ebx_addon_DEX_loadSQLDataSourceAjaxHandler = function () {");
      // The handler looks for the table select and, when it is absent, for the mandatory div that
      // printSelectBoxComponent writes, then keeps that element's parent. On success the parent's
      // children are replaced by the returned HTML; on failure nothing changes.
      writer.addJS("\t\tvar sqlTableOrViewSelector = document.getElementById('sqlTableOrView');");
      writer.addJS("\t\tif(!sqlTableOrViewSelector){");
      writer.addJS("\t\tsqlTableOrViewSelector = document.getElementById('sqlTableOrViewMandatory');");
      writer.addJS("}");
      writer.addJS("\t\tthis.parent = sqlTableOrViewSelector.parentNode;");
      writer.addJS("\t\tthis.handleAjaxResponseSuccess = function(responseContent){");
      writer.addJS("\t\twhile (this.parent.firstChild) {");
      writer.addJS("\t\t\tthis.parent.removeChild(this.parent.firstChild);");
      writer.addJS("\t\t}");
      writer.addJS("\t\tthis.parent.innerHTML = responseContent;");
      writer.addJS("\t\t};");
      writer.addJS("\t\tthis.handleAjaxResponseFailed = function(responseContent){");
      writer.addJS("\t\t};");
    writer.addJS("};");
    // Using an EBX_AJAXResponseHandler instance as the prototype gives the handler the request
    // behaviour it relies on, including sendRequest.
    writer.addJS("ebx_addon_DEX_loadSQLDataSourceAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
  }
  
  /**
   * Print error text
   * @param ajaxContext
   * @param id
   * @param content
   */
  public void printTextError(UIAjaxContext ajaxContext, String id, UserMessage content)
  {
    // Unlike printHiddenTextError, the style has no display:none, so this error is visible as soon
    // as it is written.
    printText( ajaxContext,
                id,
                "ebx_IconError ebx_Error",
                "margin-top: 3px;font-style: italic;white-space: normal;",
                content);
  }
  
  /**
   * Get error message  
   * @param message
   * @param locale
   * @return
   */
  public String getMessage(UserMessage message , Locale locale)
  {
    // The formatted message is inserted into the div unchanged, so any markup in it reaches the
    // page as is.
    return "<div style=\"font-size:80%\">" + message.formatMessage(locale) + "</div>";
  }
  
  /**
   * print export view component
   *   
   * @param writer 
   * @param currentTable
   * @param cbExportViewId 
   * @param cbExportViewName 
   * @param selectedViewId 
   * @param exportSingleTable 
   * @throws DataExchangeException 
   */
  public void printExportViewComponent(UIServiceComponentWriter writer, 
                                       AdaptationTable currentTable,
                                       String cbExportViewId, 
                                       String cbExportViewName,
                                       String selectedViewId,
                                       boolean exportSingleTable) throws DataExchangeException
  {   
    UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_ExportView());
    docPane.addBlock(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_ExportViewTooltip());            
    UIFormLabelSpec formLabel = new UIFormLabelSpec(
    		docPane,com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_Export_ExportView());
    
    // The row is opened before the try, so if opening fails nothing is closed. Once it is open,
    // finally always closes it.
    writer.startFormRow(formLabel); 
    try
    {
      printExportViewDropDownList(writer, currentTable, cbExportViewId, cbExportViewName, selectedViewId, exportSingleTable);
    }
    finally
    {
      writer.endFormRow();
    }  
  }
  
  
  /**
   * print drop-down list for a export view component.
   * @param writer
   * @param currentTable
   * @param cbExportViewId
   * @param cbExportViewName
   * @param selectedViewId
   * @param exportSingleTable
   * @throws DataExchangeException
   */
  public void printExportViewDropDownList(UIServiceComponentWriter writer, 
                                       AdaptationTable currentTable,
                                       String cbExportViewId, 
                                       String cbExportViewName,
                                       String selectedViewId,
                                       boolean exportSingleTable) throws DataExchangeException
  { 
    // The select's name comes from cbExportViewId and its id from cbExportViewName, so the posted
    // value arrives under cbExportViewId.
    writer.add("<select").addSafeAttribute("name", cbExportViewId).addSafeAttribute("id", cbExportViewName).add(">"); 
    
    // The current-view option is offered only when a single table is exported.
    if (exportSingleTable)
    {
      writer.add("<option").addSafeAttribute("value", "ON_DEX_CURRENT_VIEW");
      // Whether the fixed options are preselected is decided by EBXCustomViewsUtils, not by
      // comparing strings here.
      if (EBXCustomViewsUtils.INSTANCE.isCurrentView(selectedViewId))
      {
        writer.add("selected");
      }
      writer.add(">");
      writer.add(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_CurrentView());
      writer.add("</option>");
    }
    
    writer.add("<option").addSafeAttribute("value", "ON_DEX_DEFAULT_VIEW");
    if (EBXCustomViewsUtils.INSTANCE.isDefaultExportView(selectedViewId))
    {
      writer.add("selected");
    }
    writer.add(">");
    writer.add(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_DefaultView());
    writer.add("</option>");

    // Views come already sorted from EBXCustomViewsUtils for the current table and session. Each
    // view's label is formatted with the writer's locale and the repository's locales.
    Set<EBXTableViewsBean> exportViewsBeans = EBXCustomViewsUtils.INSTANCE.getAllSortedCustomerViewsOfTable(currentTable,true,writer.getSession(),true);
    List<Locale> schemaLocales = currentTable.getContainerAdaptation().getHome().getRepository().getLocales();
    for(EBXTableViewsBean bean: exportViewsBeans)
    {
      // Null views and views with an empty id are skipped, so every option has a usable value.
      if(bean != null && !AddonStringUtils.isEmpty(bean.getId()))
      {
        writer.add("<option").addSafeAttribute("value", bean.getId());
        // A custom view is preselected only when its id equals selectedViewId exactly.
        if(bean.getId().equals(selectedViewId))
        {
          writer.add("selected");
        }
        writer.add(">").addSafeInnerHTML(bean.getFormatMessage(writer.getLocale(), schemaLocales)).add("</option>");  
      }
    }

    writer.add("</select>");
  }
  
  /**
   * Get the HTML of a export view select box.
   * @param cboExportViewId
   * @param viewBeans
   * @param selectedViewValue
   * @param locale
   * @param schemaLocales 
   * @param exportSingleTable 
   */
  public String getExportViewComponent(String cboExportViewId, 
                                      Collection<EBXTableViewsBean> viewBeans,
                                      String selectedViewValue,
                                      Locale locale, 
                                      List<Locale> schemaLocales, 
                                      boolean exportSingleTable) 
  {
    // String-based version of the export view select. The first option is -1, labelled with the
    // reference field widget message. The given id is used unchanged as both name and id.
    StringBuilder content = new StringBuilder();
    content.append("<select name='").append(cboExportViewId).append("' id ='").append(cboExportViewId).append("' >");
    
    content.append("<option value='").append("-1").append("' ");
    // Preselection here is a plain string comparison. For example, ON_DEX_DEFAULT_VIEW selects the
    // default option, and -1 selects the first one.
    if ("-1".equals(selectedViewValue))
    {
      content.append("selected");
    }
    content.append(" >").append(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Label_ReferenceFieldWidget().formatMessage(locale)).append("</option>");

    if (exportSingleTable)
    {
      content.append("<option value='").append("ON_DEX_CURRENT_VIEW").append("' ");
      if ("ON_DEX_CURRENT_VIEW".equals(selectedViewValue))
      {
        content.append("selected");
      }
      content.append(" >").append(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_CurrentView().formatMessage(locale)).append("</option>");
    }

    content.append("<option value='").append("ON_DEX_DEFAULT_VIEW").append("' ");
    if ("ON_DEX_DEFAULT_VIEW".equals(selectedViewValue))
    {
      content.append("selected");
    }
    content.append(" >").append(com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_DefaultView().formatMessage(locale)).append("</option>");

    for (EBXTableViewsBean bean : viewBeans)
    {
      if (bean != null && !AddonStringUtils.isEmpty(bean.getId()))
      {
        String viewId = bean.getId();
        String viewLabel = bean.getFormatMessage(locale, schemaLocales);        
        // The view id is escaped for the single-quoted attribute, and the label is escaped by
        // ValueToHTMLEscaping.INNER_HTML before it goes into the option body.
        content.append("<option value='").append(escapeAttributeValue(viewId)).append("' ");
        if (viewId.equals(selectedViewValue))
        {
          content.append("selected");
        }
        content.append(" >").append(ValueToHTMLEscaping.INNER_HTML.escape(viewLabel)).append("</option>");
      }
    }
    content.append("</select>");
    return content.toString();
  }
  
  /**
   * get a javascript function to get value from an identifier.
   * @return
   */
  public String getJSGetValueById()
  {
    StringBuilder jsFunction = new StringBuilder();    
    // The emitted constructor reads the value of the selected option. When the element is missing,
    // or no option is selected so selectedIndex is -1, reading .value throws, and the catch sets
    // value to null.
    jsFunction.append("ebx_addon_DEX_DataElement = function(id) {");      
    jsFunction.append("this.ele = document.getElementById(id);");
    jsFunction.append("try {");
    jsFunction.append("this.value = this.ele.options[this.ele.selectedIndex].value;");
    jsFunction.append("}");
    jsFunction.append("catch (e) {");
    jsFunction.append("this.value = null;");
    jsFunction.append("}");      
    jsFunction.append("};");
    return jsFunction.toString();
  }
  
  /**
   * Check if the export view component needs to be displayed.
   * @param serviceContext
   * @return
   */
  public boolean isExportViewComponentUIDisplayed(ServiceContext serviceContext)
  {
    if (serviceContext == null)
    {
      return false;
    }
    // A null context gives false; the component is shown only when the service is called on a
    // dataset or on a table.
    return serviceContext.isCalledOnInstance() || serviceContext.isCalledOnTable();
  }
}
