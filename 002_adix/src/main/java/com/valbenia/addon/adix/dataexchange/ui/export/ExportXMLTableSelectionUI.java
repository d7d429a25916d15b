/*
 * Shows the table-selection step of an XML export. It reads the EXPORT_XML progress entry from the
 * session cache, lists the tables collected from the current dataset's data model as radio buttons
 * sorted through a value comparator, and posts the chosen path to the EXPORT_XML_WAIT action. When
 * the entry, its exchange spec or its configuration spec is missing, or no table is found, it adds
 * an error to the entry if one exists and redirects to the EXPORT_XML page. checkRequest sets the
 * pi field that printFormContent later reads, so it must run first. Unlike the result page, this
 * page leaves the cache entry in place.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.common.ValueComparator;
import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Collects the requirements for exporting the XML file, the user will select one table in a list of
 * tables available.
 */
public final class ExportXMLTableSelectionUI extends DEXBaseUI<ExportXMLContextState>
{

  /**
   * Set only by checkRequest; it stays null when the cache has no EXPORT_XML entry for the
   * session.
   */
  private DEXProgressInformation pi;

  /**
   * Constructor.
   */
  public ExportXMLTableSelectionUI(final ExportXMLContextState contextState)
      throws DataExchangeException
  {
    super(contextState);
  }

  /**
   * check the request.
   * 
   * @return true if the request is correct, false otherwise.
   */
  private boolean checkRequest()
  {
    final ProgressInformationCache.Key key =
        ProgressInformationCache.getKey(this.getServiceContext().getSession(),
            ProgressType.EXPORT_XML);
    if (ProgressInformationCache.getInstance().get(key) == null)
    {
      return false;
    }
    // The cast expects the cached entry to be a DEXProgressInformation.
    this.pi = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
    // Table collection needs both the exchange spec and its configuration spec, because the
    // current dataset comes from the configuration.
    if (this.pi.getDataExchangeSpec() == null
        || this.pi.getDataExchangeSpec().getConfigurationSpec() == null)
    {
      return false;
    }
    return true;
  }

  @Override
  public void printBody(final HttpServletRequest request) throws DataExchangeException
  {
    if (!this.checkRequest())
    {
      // pi is null here when no cache entry existed, so the error can only be recorded when the
      // entry was found but its specs were missing.
      if (this.pi != null)
      {
        this.pi.addErrorMessage(DataExchangeErrorMessages.get_InvalidAction());
      }
      DEXUIHelper.getInstance().redirect(this.getServiceContext(), DEXPageAction.EXPORT_XML);
      return;
    }

    final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
    final UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);
    // The form posts to the wait page, which receives the selected radio value named tablePath.
    final String urlForAction =
        DEXUIHelper.getInstance()
            .getURLForAction(DEXPageAction.EXPORT_XML_WAIT.getValue());
    formSpec.setURLForAction(this.getServiceContext().getURLForIncludingResource(urlForAction));

    try
    {
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_TableSelection(), "margin-top:0px;margin-bottom: 0px;", true);
      printFormFooter(formSpec);
      printFormContent(writer);
    }
    catch (final Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endForm();
      // The export function is written after the form closes, together with the script that hides
      // the mandatory-field message.
      printJSDoExport(writer);
      JavascriptUIHelper.getInstance().printJSHideErrorMessage(writer);
    }
  }

  /**
   * Prints HTML form content.
   * 
   * @param writer
   * @throws DataExchangeException
   */
  private void printFormContent(final UIServiceComponentWriter writer)
      throws DataExchangeException
  {
    writer.add("<div>");

    // Collects all the table paths from data model.
    final DataExchangeSpec dataExchangeSpec = this.pi.getDataExchangeSpec();
    final ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
    final Adaptation currentAdaptation = configurationSpec.getCurrentDataset();
    // The comparator reads this same map, so the TreeMap orders table nodes by the label strings
    // stored in tables.
    final Map<SchemaNode, String> tables = new HashMap<SchemaNode, String>();
    final ValueComparator valueComparator = new ValueComparator(tables);
    final Map<SchemaNode, String> sortedTables = new TreeMap<SchemaNode, String>(valueComparator);
    // Fills tables with each table node and its display text, starting from the dataset's root
    // schema node.
    CommonUtils.getInstance().collectAllTables(tables, currentAdaptation.getSchemaNode(), 0,
        new StringBuffer(), writer.getSession(), currentAdaptation);
    // With no table there is nothing to choose, so an error is recorded and the user is redirected
    // back to the EXPORT_XML page.
    if (tables.isEmpty())
    {
      // No table is found in data model.
      this.pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_CannotFindAnyTable());
      DEXUIHelper.getInstance().redirect(this.getServiceContext(), DEXPageAction.EXPORT_XML);
      return;
    }
    // Sorts tables on table value.
    sortedTables.putAll(tables);
    final UIFormLabelSpec.DocumentationPane document =
        new UIFormLabelSpec.DocumentationPane(
            DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExport());
    document.addBlock(DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExportTooltip());
    final UIFormLabelSpec label =
        new UIFormLabelSpec(document,
            DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExport());
    try
    {
      // Starts form row.
      writer.startFormRow(label);
      final Iterator<Map.Entry<SchemaNode, String>> entrySet = sortedTables.entrySet().iterator();
      // Prints all tables.
      while (entrySet.hasNext())
      {
        final Map.Entry<SchemaNode, String> entry = entrySet.next();
        // The formatted schema path is both the radio id and its submitted value, and it also
        // appears in the help pane.
        final String tablePath = entry.getKey().getPathInSchema().format();
        writer.add("<div style='margin-bottom: 2px;'>");
        writer.add("<input").addSafeAttribute("style", "vertical-align: middle;")
            .addSafeAttribute("type", "radio").addSafeAttribute("name", "tablePath");
        writer.add(" id='" + tablePath + "'");
        writer.add(" value='" + tablePath + "'");
        // Choosing a table hides the mandatory-selection message that the export script may have
        // shown.
        writer.add(" onclick='ebx_addon_DEX_hideErrorMessage(\"errorMessage\")' />");
        final UIFormLabelSpec.DocumentationPane documentationPane =
            new UIFormLabelSpec.DocumentationPane();
        documentationPane.setTitle(entry.getValue());
        documentationPane.addBlock(AdixInfoMessages.get_Adix_DataPath_Label(), tablePath);
        final UIFormLabelSpec selectTableLabel =
            new UIFormLabelSpec(documentationPane, entry.getValue());
        writer.addUILabel(selectTableLabel);
        writer.add("</div>");
      }
      // Mandatory error message.
      DEXUIHelper.getInstance().printMandatoryField(writer, "errorMessage",
          DataExchangeErrorMessages.get_Export_Message_MandatoryTableSelection());
    }
    catch (final Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      // End form row.
      writer.endFormRow();
      writer.add("</div>");
    }
  }

  /**
   * Add Export and Back Button
   * 
   * @param formSpec
   */
  private void printFormFooter(final UIFormSpec formSpec)
  {
    final GlobalPermissionEnum globalPermissionEnum = this.contextState.getGlobalPermissionEnum();
    final UIButtonSpecJSAction btnExport =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Export(),
            "ebx_addon_DEX_doExport()");
    // Export is the default button and runs the client-side check before submitting.
    btnExport.setDefaultButton(true);
    btnExport.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export());
    formSpec.addActionForwardInBottomBar(btnExport, true);

    // If the global permission is hidden, only the "Cancel" button is displayed
    // instead of the "Back" button.
    if (globalPermissionEnum != null && globalPermissionEnum.isHidden())
    {
      formSpec.addActionBackInBottomBar(this.printCancelButton());
      return;
    }
    final String urlForAction =
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.EXPORT_MULTI_XML.getValue());
    // The back link returns to the multi-table XML export page and passes previousPage so that
    // page knows it came from table selection.
    final String backLinkCommand = "window.location.href='"
        + this.getServiceContext().getURLForIncludingResource(urlForAction) + "&previousPage="
        + DEXPageAction.EXPORT_XML_TABLE_SELECTION.getValue() + "'";
    final UIButtonSpecJSAction btnBack =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Title_Configuration(),
            backLinkCommand);
    btnBack.setTooltip(DataExchangeInfoMessages.get_Ui_Title_ConfigurationTooltip());
    btnBack.setRelief(UIButtonRelief.EMBOSSED);
    formSpec.addActionBackInBottomBar(btnBack);
  }

  /**
   * Builds JavaScript function for "Export" button.
   * 
   * @param writer
   *          {@link UIServiceComponentWriter}.
   */
  private void printJSDoExport(final UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExport()");
    writer.addJS("{");
    writer.addJS("var selectedValue;");
    // Gets the table path which user selected.
    writer.addJS("var tablePaths = document.getElementsByName('tablePath');");
    writer.addJS("for(var i = 0; i < tablePaths.length; i++) {");
    // The radios share one name, so at most one is checked and its path becomes selectedValue.
    writer.addJS("if(tablePaths[i].checked) { selectedValue = tablePaths[i].value; }");
    writer.addJS("}");
    // If no table path value is selected, then displays mandatory error
    // message.
    writer.addJS("if(selectedValue == null) { ");
    writer.addJS("document.getElementById('errorMessage').style.display='block';");
    writer.addJS("return;");
    writer.addJS("}");
    // submit the form.
    writer.addJS("document.forms[0].submit();");
    writer.addJS("}");
  }

}
