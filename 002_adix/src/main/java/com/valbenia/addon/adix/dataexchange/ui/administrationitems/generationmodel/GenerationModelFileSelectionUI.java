/*
 * Renders the first generation-model step: a multipart form with the upload file name field,
 * hidden previousAction and nextAction fields, and a page script. The execute button runs
 * ebx_addon_DEX_doNext(), which validates the file name and then posts the form to the upload-file
 * wait action. The hidden nextAction tells the flow whether to continue to XML table path
 * selection or to CSV/spreadsheet configuration. The labels, the subtitle and the next action all
 * branch on the context state's application type, which must be set before rendering.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Adds the first step in model generation service to get the file upload name for generate the template configuration.
 */
public final class GenerationModelFileSelectionUI
    extends GenerationModelBaseUI<GenerationModelContextState>
{
  public GenerationModelFileSelectionUI(GenerationModelContextState contextState)
  {
    super(contextState);
  }

  /**
   * Multipart is required because the form carries an uploaded file; the cancel button sits in the
   * back slot.
   */
  private void printFormFooterComponent(UIFormSpec formSpec)
  {
    // Execute button
    UIButtonSpecJSAction excuteButton = new UIButtonSpecJSAction(getLabelForExecuteButton(), "ebx_addon_DEX_doNext();");
    excuteButton.setDefaultButton(true);
    excuteButton.setId("btnExe");
    excuteButton.setTooltip(getLabelForExecuteButton());
    formSpec.setMultipart(true);
    formSpec.addActionForwardInBottomBar(excuteButton, true);
    // the cancel button
    formSpec.addActionBackInBottomBar(printCancelButton());
  }

  private void printHiddenPagesComponent(UIServiceComponentWriter writer)
  {
    // previousAction points back to the generation service page; nextAction comes from
    // getNextAction().
    DEXUIHelper.getInstance().printHiddenField(writer, "previousAction", DEXPageAction.GENERATION_SERVICE.getValue());
    DEXUIHelper.getInstance().printHiddenField(writer, "nextAction", getNextAction());
  }

  @Override
  public void printBody(HttpServletRequest request)
      throws DataExchangeException
  {
    final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    // Errors from the progress entry are written before the form is opened.
    DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());

    printFormFooterComponent(formSpec);

    try
    {
      writer.startForm(formSpec);

      final String style = "margin-top:0px;margin-bottom: 0px;";
      CommonMappingUIHelper.INSTANCE.printTitle(writer, getSubTitle(), style, true);
      writer.add("<div>");
      writer.add("<div id='block_content'>");
      try
      {
        writer.startTableFormRow();
        // show the uploaded file name
        DEXUIHelper.getInstance().printUploadFileNameComponent(writer);
      }
      finally
      {
        // Runs even if the upload component throws, so the row is still closed and the hidden
        // fields, the script and both opened divs are still written before the form ends.
        writer.endTableFormRow();
        printHiddenPagesComponent(writer);
        printJSNextScreen(writer);
        writer.add("</div>");
        writer.add("</div>");
      }
    }
    catch (Exception ex)
    {
      // Exceptions are passed to CommonUtils rather than rethrown; the outer finally still closes
      // the form.
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endForm();
    }
  }

  private void printJSNextScreen(UIServiceComponentWriter writer)
  {
    // Excel passes the xlsx and xls extensions to the txtFileName validation; every other type
    // passes an empty array.
    String[] extensions = null;
    if (ApplicationType.EXCEL == this.contextState.getAppType())
    {
      extensions = new String[]
      { FileExtension.XLSX.getValue(), FileExtension.XLS.getValue() };
    }
    else
    {
      extensions = new String[0];
    }
    JavascriptUIHelper.getInstance().printJSValidationCompoment(writer, "txtFileName",
        "fileNameMandatory", extensions);
    // Go to the mapping configuration or data selection
    writer.addJS("function ebx_addon_DEX_doNext(){");
    // Relies on ebx_addon_DEX_validateFileName() being defined on the page. When it succeeds, the
    // form action is replaced with the upload-file wait URL and the form is submitted; returning
    // false stops the button from doing anything further.
    writer.addJS("\tvar valid=");
    writer.addJS("ebx_addon_DEX_validateFileName()");
    writer.addJS(";");
    writer.addJS("\tif (valid){");
    writer.addJS("\t\tvar form = document.forms[0];");
    writer.addJS("\t\tform.action = '");
    writer.addJS(getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.GENERATION_MODEL_UPLOAD_FILE_WAIT.getValue())));
    writer.addJS("';");
    writer.addJS("\t\tform.submit();");
    writer.addJS("\t};");
    writer.addJS("\treturn false;");
    writer.addJS("};");
  }

  /**
   * XML runs label the button as choosing a table path; CSV and spreadsheet runs label it as going
   * to configuration.
   */
  private UserMessage getLabelForExecuteButton()
  {
    if (this.contextState.getAppType().isXML())
    {
      return DataExchangeInfoMessages.get_Ui_Button_Tooltip_ChooseTablePath();
    }
    return DataExchangeInfoMessages.get_Ui_Title_Configuration();
  }

  private String getNextAction()
  {
    // Example: an XML type gives GENERATION_XML_TABLE_PATH_SELECTION, and Excel or CSV gives the
    // CSV/spreadsheet configuration selection action.
    return this.contextState.getAppType().isXML() ? DEXPageAction.GENERATION_XML_TABLE_PATH_SELECTION.getValue()
        : DEXPageAction.GENERATION_CSV_SPREADSHEET_MODEL_SELECT_CONFIGRURATION.getValue();
  }

  /**
   * XML is checked first, then Excel; any other type falls through to the CSV title.
   */
  private UserMessage getSubTitle()
  {
    if (this.contextState.getAppType().isXML())
    {
      return DataExchangeInfoMessages.get_Ui_Title_GenerateXMLApplication();
    }
    if (this.contextState.getAppType().isExcel())
    {
      return DataExchangeInfoMessages.get_Ui_Title_GenerateSpreadSeetApplication();
    }
    return DataExchangeInfoMessages.get_Ui_Title_GenerateCSVApplication();
  }

}
