/*
 * Builds the form that starts a generate-from-file run: a mandatory file input, a Yes/No choice on
 * using field names as field labels, and a warning when tables already reference the current data
 * model. The scripts defined here check the file name in the browser, then point the multipart
 * form at the uploadWaiting action with the chosen option appended, and submit it. Cancel instead
 * navigates to a selection URL without submitting. Element ids written into the HTML and the ids
 * the scripts read must stay in step.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public final class DMLUploadFile extends DMLBaseUI
{
  public DMLUploadFile(HttpServletRequest request)
  {
    super(request);
  }

  @Override
  protected void setAttributeForFormSpec(UIFormSpec formSpec)
  {
    // Nothing to set.
  }

  @Override
  public void printSpecBody(UIServiceComponentWriter writer)
  {
    printRowUploadFileName(writer);
  }

  @Override
  public void defineJavaScripts(UIServiceComponentWriter writer)
  {
    printJSValidateFileNameFunction(writer);
    printJSExecuteImport(writer);
    printJSExecuteClose(writer);
  }

  @Override
  protected void printFormFooterComponent(UIFormSpec formSpec)
  {
    // Cancel runs only the navigation script from printJSExecuteClose, so nothing is sent to the
    // server.
    final UIButtonSpecJSAction btnCancel = new UIButtonSpecJSAction(DataModelerInfoMessages.get_Ui_Button_Cancel(), "ebx_addon_DEX_DML_executeClose()");
    btnCancel.setId("btnCancel");
    btnCancel.setRelief(UIButtonRelief.EMBOSSED);
    btnCancel.setTooltip(DataModelerInfoMessages.get_Ui_Button_Tooltip_Cancel());
    formSpec.addActionBackInBottomBar(btnCancel);

    // The server receives the file only when ebx_addon_DEX_DML_executeImport submits the form
    // after validation.
    final UIButtonSpecJSAction btnImport = new UIButtonSpecJSAction(DataModelerInfoMessages.get_Ui_Import_Button_Import(), "ebx_addon_DEX_DML_executeImport()");
    btnImport.setId("btnImport");
    btnImport.setTooltip(DataModelerInfoMessages.get_Ui_Import_Button_Tooltip_Import());
    btnImport.setDefaultButton(true);
    formSpec.addActionForwardInBottomBar(btnImport);
    // Multipart encoding is needed for the browser to send the chosen file's content with the
    // submit.
    formSpec.setMultipart(true);
  }

  @Override
  protected void printSubTitle(UIServiceComponentWriter writer)
  {
    // EMPTY SUBTITLE
  }

  private void printRowUploadFileName(UIServiceComponentWriter writer)
  {
    final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataModelerInfoMessages.get_Ui_Import_Label_FileName());
    docPane.addBlock(DataModelerInfoMessages.get_Ui_Import_Label_FileName(), DataModelerInfoMessages.get_Ui_Import_Tooltip_FileName());

    final UIFormLabelSpec lblFile = new UIFormLabelSpec(docPane, DataModelerInfoMessages.get_Ui_Import_Label_FileName());
    lblFile.setMandatoryIndicator();

    // An exception while writing the file row is logged and swallowed, and finally still closes
    // the row so the option row that follows opens on a closed row.
    try
    {
      writer.startFormRow(lblFile);
      writer.add("<input type='file' name='").add("fileSelected").add("' id='").add("fileSelected").add("' size='35'/>");
      // This error text starts hidden; ebx_addon_DEX_DML_validateFileName shows it when the file
      // name is blank.
      writer.add("<span id='fileNameMandatory' class='").add("ebx_IconError").add(" ").add("ebx_Error").add("' style='margin-top: 3px;display: none;font-style: italic;white-space: normal;'>");
      writer.add(DataModelerInfoMessages.get_Ui_Import_Message_FileNameMandatory());
      writer.add("</span>");
      printCheckExistedConfigurationMessage(writer);
    }

    catch (final Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex), ex);
    }

    finally
    {
      writer.endFormRow();
    }

    final UIFormLabelSpec.DocumentationPane optionPane = new UIFormLabelSpec.DocumentationPane(DataModelerInfoMessages.get_Ui_Import_Label_ApplyFieldNameForFieldLabel());
    optionPane.addBlock(DataModelerInfoMessages.get_Ui_Import_Label_ApplyFieldNameForFieldLabel(), DataModelerInfoMessages.get_Ui_Import_Tooltip_ApplyFieldNameForFieldLabel());

    final UIFormLabelSpec lblOption = new UIFormLabelSpec(optionPane, DataModelerInfoMessages.get_Ui_Import_Label_ApplyFieldNameForFieldLabel());

    // Unlike the file row, this row has no catch, so a failure here propagates after the row is
    // closed.
    try
    {
      writer.startFormRow(lblOption);
      // Yes is checked by default. The import script reads only the id ending in _t, so any state
      // other than Yes checked yields false.
      writer.add("<input type='radio' name='").add("applyFieldNameForLabel").add("' id = '").add("applyFieldNameForLabel").add("_t").add("' value='true' checked='true'>").add("<label").addSafeAttribute("style", "padding-right:6px").add(">").add("Yes</label>");
      writer.add("<input type='radio' name='").add("applyFieldNameForLabel").add("' id = '").add("applyFieldNameForLabel").add("_f").add("' value='false'>").add("<label>No</label>");
    }

    finally
    {
      writer.endFormRow();
    }
  }

  /**
   * Writes the existing-configuration warning. It is hidden when the lookup finds no table linked
   * to the current record and shown as a block otherwise. The message is escaped and carries the
   * record's data model name.
   */
  private void printCheckExistedConfigurationMessage(UIServiceComponentWriter writer)
  {
    final Adaptation record = sContext.getCurrentAdaptation();
    final StringBuilder builder = new StringBuilder();
    builder.append("<span id='existedConfiguration' class='").append("ebx_IconWarning").append(" ").append("ebx_Warning").append("' style='margin-top: 5px;");

    if (hasNotExistedConfigurationForDataModel(record))
    {
      builder.append("display: none");
    }

    else
    {
      builder.append("display: block");
    }

    builder.append("'>");
    writer.add(builder.toString());
    writer.addSafeInnerHTML(DataModelerInfoMessages.get_Ui_Import_Message_ExistedConfigurations(record.getString(DataModelPaths._DataModel._Name)));
    writer.add("</span>");
  }

  /**
   * Emits the trim helper and then the validator. The validator returns true for a non-blank
   * value. For a value that is empty after trimming, it shows the mandatory error, focuses the
   * input and returns false.
   */
  private void printJSValidateFileNameFunction(UIServiceComponentWriter writer)
  {
    printJSTrimFunction(writer);
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_validateFileName");
    writer.addJS("()");
    writer.addJS("{");
    writer.addJS("var importFile = document.getElementById('").addJS("fileSelected").addJS("');");
    writer.addJS("var fileName = importFile.value;");
    writer.addJS("\tvar fileMandatory=document.getElementById('fileNameMandatory');");
    writer.addJS("if (ebx_addon_DEX_DML_trim(fileName).length == 0) {");
    writer.addJS("\t\tfileMandatory.style.display = 'block';");
    writer.addJS("\t\timportFile.focus();");
    writer.addJS("\t\treturn false;");
    writer.addJS("};");
    writer.addJS("\treturn true;");
    writer.addJS("}");
  }

  private void printJSExecuteImport(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_executeImport");
    writer.addJS("()");
    writer.addJS("{");
    // Nothing is submitted when validation fails, and the function returns false on every path.
    writer.addJS("\tif(ebx_addon_DEX_DML_validateFileName()) { ");
    writer.addJS("\t\tvar option;");
    writer.addJS("\t\tif(document.getElementById('").addJS("applyFieldNameForLabel").addJS("_t").addJS("').checked == true) {");
    writer.addJS("\t\t\toption = true;");
    writer.addJS("\t\t}");
    writer.addJS("\t\telse {");
    writer.addJS("\t\t\toption = false;");
    writer.addJS("\t\t}");
    // This takes the first form in the document and replaces its action, giving for example
    // "...&applyFieldNameForLabel=true", which is the value DMLUploadWaiting reads.
    writer.addJS("\t\tvar frm = document.forms[0];");
    writer.addJS("\t\tfrm.action = '").addJS(sContext.getURLForIncludingResource(DMLServicesDispatcher.getURLForAction("uploadDescription", "uploadWaiting"))).addJS("&").addJS("applyFieldNameForLabel").addJS("='+option;");
    writer.addJS("\t\tfrm.submit();");
    writer.addJS("\t}");
    writer.addJS("\treturn false;");
    writer.addJS("}");
  }

  private void printJSExecuteClose(UIServiceComponentWriter writer)
  {
    final Adaptation currentAdaptation = sContext.getCurrentAdaptation();
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_executeClose");
    writer.addJS("()");
    writer.addJS("{");
    writer.addJS("window.location.href=");
    writer.addJS("'");
    // For a table record the target is its container's selection URL; otherwise it is the current
    // adaptation's own.
    writer.addJS(sContext.getURLForSelection(currentAdaptation.isTableOccurrence() ? currentAdaptation.getContainer() : currentAdaptation));
    writer.addJS("';");
    writer.addJS("}");
  }

  private void printJSTrimFunction(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_trim");
    writer.addJS("(s)");
    writer.addJS("{");
    // Strips leading and then trailing whitespace, so "  a.csv " becomes "a.csv".
    writer.addJS("return s.replace(/^\\s+/, '').replace(/\\s+$/, '')");
    writer.addJS("}");
  }

  /**
   * Returns true when the table request built here, on the data model foreign key set to the
   * record's formatted primary key, returns no rows.
   */
  private boolean hasNotExistedConfigurationForDataModel(Adaptation record)
  {
    final DMLTableDAOBean daoDataModel = new DMLTableDAOBean(record.getContainer());
    daoDataModel.setFKDataModel(record.getOccurrencePrimaryKey().format());

    final RequestResult requestResult = daoDataModel.getRequestResult(daoDataModel.createSimpleRequest(DataModelPaths._Table._FKDataModel));
    return DMLUtils.getInstance().isResultEmpty(requestResult);
  }
}
