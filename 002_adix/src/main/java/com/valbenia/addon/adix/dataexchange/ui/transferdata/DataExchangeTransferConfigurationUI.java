/*
 * Renders the configuration page of a data transfer: a transfer mode choice, two radio buttons for
 * the same or another data model, and select boxes for the target dataspace and dataset, followed
 * by the page's client-side JavaScript. Initial selections come from the transfer spec in the
 * session's cached progress information for TRANSFER_DATA, read once in the constructor, and each
 * component falls back to a default when that information or one of its fields is absent. In the
 * browser, the radio buttons call loadDS, which sends the current choices to an AJAX procedure and
 * swaps in the returned HTML. doNext checks both selections before it submits the form to the
 * table-selection action.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

public final class DataExchangeTransferConfigurationUI extends DataExchangeBaseUI
{
  /**
   * Cached progress information for this session, which may be null; each print method checks it
   * and its spec for null before casting the spec to DataExchangeTransferSpec.
   */
  private final ImportProgressInformation                                            progressInfo;

  
  public DataExchangeTransferConfigurationUI(ServiceContext context)
  {
    super(context);

    // The key pairs the session with ProgressType.TRANSFER_DATA, so this page reads the same entry
    // as any other code that builds its key from that pair.
    final ProgressInformationCache.Key key =
        ProgressInformationCache.getKey(this.getServiceContext().getSession(),
          ProgressType.TRANSFER_DATA);
    // The cast requires the entry under this key to be an ImportProgressInformation; any other
    // type throws ClassCastException while the page is being built.
    this.progressInfo =
        (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);

  }
  
  private void printTransferModeComponent(UIServiceComponentWriter writer)
  {
    
    final DataExchangeImportMode importMode;
    // The stored mode is used only when the progress info, its spec and the mode all exist and the
    // mode is not unknown; in every other case, such as no cached entry, UPDATE_AND_INSERT is
    // shown.
    if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null
        && ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .getImportMode() != null
        && !((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .getImportMode().isUnknown())
    {
      importMode =
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec()).getImportMode();
    }
    else
    {
      importMode = DataExchangeImportMode.UPDATE_AND_INSERT;
    }
    DataExchangeUIHelper.getInstance().printImportModeComponent(writer,
      DataExchangeInfoMessages.get_Ui_Label_Transferdata_TransferMode(), importMode);
    
  }
  
  private void printTransferDataComponent(UIServiceComponentWriter writer)
  {
    
    final DataExchangeTransferOption transferOption;
    // Same fallback rule as the transfer mode: a missing or unknown stored option preselects
    // IN_SAME_DATA_MODEL.
    if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null
        && ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .getTransferOption() != null
        && !((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .getTransferOption().isUnknown())
    {
      transferOption =
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
            .getTransferOption();
    }
    else
    {
      transferOption = DataExchangeTransferOption.IN_SAME_DATA_MODEL;

    }
    
    // The row label gets a documentation pane with one block per option, each pairing the option
    // label with its tooltip text.
    final UIFormLabelSpec.DocumentationPane docPane =
    		new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Title_TransferData());
    
    docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModel(),
      DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModelTooltip());
    docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModel(),
      DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModelTooltip());

    writer.startFormRow(new UIFormLabelSpec(
    		docPane,DataExchangeInfoMessages.get_Ui_Title_TransferData()));
    // The finally block closes the form row even if writing the radio buttons throws, so the
    // writer's row nesting stays balanced.
    try
    {
      writer.add("<div>");
      // Both radio buttons share the name transferData, so only one can be checked at a time;
      // loadDS looks them up by the ids optSameDataModel and optOtherDataModel, and each value is
      // the option's getValue().
      writer.add("<input type='radio' name='");
      writer.add("transferData");
      writer.add("' id ='");
      writer.add("optSameDataModel");
      writer.add("' value='");
      writer.add(DataExchangeTransferOption.IN_SAME_DATA_MODEL.getValue());
      writer.add("'");

      if (transferOption.isInSameDataModel())
      {
        writer.add(" checked='true' ");
      }
      // A click reloads the dataspace select box through AJAX with returnSelectBoxType 1 and then
      // resets the dataset select to its placeholder, so a dataset picked under the previous
      // option is cleared.
      writer.add(" onclick='loadDS(\"dataspaceSelection\",1); refreshSelectDataset();' />");

      writer.add("<label for='");
      writer.add("optSameDataModel");
      writer.add("'>");
      writer.add(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InSameDataModel());
      writer.add("</label>");
      writer.add("</div>");

      writer.add("<div>");
      writer.add("<input type='radio' name='");
      writer.add("transferData");
      writer.add("' id ='");
      writer.add("optOtherDataModel");
      writer.add("' value='");
      writer.add(DataExchangeTransferOption.IN_OTHER_DATA_MODEL.getValue());
      writer.add("' ");

      if (transferOption.isInOtherDataModel())
      {
        writer.add(" checked='true' ");
      }
      writer.add(" onclick='loadDS(\"dataspaceSelection\",1); refreshSelectDataset();' />");

      writer.add("<label for='");
      writer.add("optOtherDataModel");
      writer.add("'>");
      writer.add(DataExchangeInfoMessages.get_Ui_Label_Transferdata_InOtherDataModel());
      writer.add("</label>");
      writer.add("</div>");

    }
    finally
    {
      writer.endFormRow();
    }
    
  }
  
  @Override
  public void printBody()
  {
    final UIServiceComponentWriter writer =
        this.getServiceContext().getUIComponentWriter();
    final UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    // The access check writes its output before the form is opened.
    this.checkRequest(writer);

    // Footer buttons must be added to formSpec before startForm, because the spec is handed to the
    // writer there.
    this.printFormFooterComponent(formSpec);
    
    // Error infos
    DataExchangeUIHelper.getInstance().printErrorMessages(this.progressInfo,
      this.getServiceContext());

    writer.startForm(formSpec);
    try
    {
      writer.add("<div style='margin: 10px;'>");
      writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_TransferData());

      writer.add("<div id='block_content'>");
      
      // Transfer Mode
      this.printTransferModeComponent(writer);
      
      // Transfer Data
      this.printTransferDataComponent(writer);
      
      // Target Dataspace
      this.printTargetDataspaceComponent( writer);
      
      // Target Dataset
      this.printTargetDatasetComponent(writer);
      
      //JavaScript
      this.printJSRefreshSelectDataset(writer);
      // These write the JavaScript behind the page's controls: the AJAX handler, the request
      // builder, loadDS together with DataElement, and doNext.
      this.printJSAjaxHandler(writer);
      this.printJSCallAjaxComponent(writer);
      this.printJSLoadDS(writer);
      this.printJSNextScreen(writer);
    }
    finally
    {
      // These close the two divs opened for the margin wrapper and block_content.
      writer.add("</div>");
      writer.add("</div>");
      writer.endForm();
      // After the form is written, the cached spec is put back to its defaults, with both targets
      // set to null. A later render of this page therefore shows the defaults unless the spec is
      // filled in again in between.
      if (this.progressInfo != null && this.progressInfo.getDataExchangeSpec() != null) {
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .setImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .setTransferType(DataExchangeTransferType.TRANSFER_DATA);
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .setTransferOption(DataExchangeTransferOption.IN_SAME_DATA_MODEL);
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .setTargetDataspace(null);
          ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
          .setTargetDataset(null);
      }
    }
  }
  
  private void printTargetDataspaceComponent(UIServiceComponentWriter writer)
  {
    
    final UIFormLabelSpec.DocumentationPane docPane =
    		new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace());
    docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace(),
      DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspaceTooltip());
    

    writer
      .startFormRow(new UIFormLabelSpec(
    		  docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataspace()));
    try
    {

      final AdaptationHome selectedHome;
      final String value;
      
      // If either the target dataspace or the target dataset is missing, no dataspace is
      // preselected and the list is built for IN_SAME_DATA_MODEL, whatever option the spec holds.
      // A stored dataspace without a dataset is therefore not shown as selected.
      if (this.progressInfo == null
          || this.progressInfo.getDataExchangeSpec() == null
          || ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
            .getTargetDataspace() == null
          || ((DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec())
            .getTargetDataset() == null)
      {
        selectedHome = null;
        value =
            DataExchangeUIHelper.getInstance()
              .addSelectBoxDataspace(
                this.getServiceContext().getCurrentHome().getRepository(),
                selectedHome, this.getServiceContext().getCurrentAdaptation().getSchemaLocation(),
                DataExchangeTransferOption.IN_SAME_DATA_MODEL,
                this.getServiceContext().getLocale()).toString();
        
        writer.add(value);
        return;
      }

      final DataExchangeTransferSpec transferSpec = (DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec();
      // The stored target dataspace key is resolved against the current repository so the helper
      // can mark that dataspace as selected.
      selectedHome =
          this.getServiceContext().getCurrentHome().getRepository()
            .lookupHome(transferSpec.getTargetDataspace());
      value =
          DataExchangeUIHelper.getInstance()
            .addSelectBoxDataspace(
              this.getServiceContext().getCurrentHome().getRepository(),
              selectedHome, this.getServiceContext().getCurrentAdaptation().getSchemaLocation(),
              transferSpec.getTransferOption(),
              this.getServiceContext().getLocale()).toString();
      writer.add(value);

    }
    finally
    {
      writer.endFormRow();
    }
  }
  
  private void printTargetDatasetComponent(UIServiceComponentWriter writer)
  {
   
    final AdaptationHome dataspace;
    
    final UIFormLabelSpec.DocumentationPane docPane =
    		new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset());
    
    docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset(),
        DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDatasetTooltip());
    
    writer
    .startFormRow(new UIFormLabelSpec(
    		docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetDataset()));
    
    try
    {
      // Without progress info or a spec, the dataset row shows only the disabled placeholder
      // select with id datasetSelection, which doNext treats as not chosen.
      if (this.progressInfo == null
          || this.progressInfo.getDataExchangeSpec() == null)
      {
        writer.add(this.printBlockSelectUndefined("datasetSelection",
        		DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(this.getServiceContext().getLocale())).toString());
        return;
      }
        
      final DataExchangeTransferSpec transferSpec = (DataExchangeTransferSpec) this.progressInfo.getDataExchangeSpec();

      // Both targets are needed to preselect a dataset, matching the rule used for the dataspace
      // row.
      if (transferSpec.getTargetDataspace() == null
          || transferSpec.getTargetDataset() == null)
      {
        writer.add(this.printBlockSelectUndefined("datasetSelection",  
        		DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(this.getServiceContext().getLocale())).toString());
        return;
      }

      dataspace =
          this.getServiceContext().getCurrentHome().getRepository()
            .lookupHome(transferSpec.getTargetDataspace());

      // The helper builds the dataset list from the resolved dataspace, preselecting the stored
      // dataset and filtering by the stored transfer option together with the current adaptation.
      final String selectionBlock =
          DataExchangeUIHelper.getInstance()
            .addSelectBoxDataset(dataspace, transferSpec.getTargetDataset(),
              this.getServiceContext().getLocale(), this.getServiceContext().getCurrentAdaptation(),
              transferSpec.getTransferOption()).toString();
      
      writer.add(selectionBlock);
      
    }
    finally
    {
      writer.endFormRow();
    }
  }
  
  private void printFormFooterComponent(UIFormSpec formSpec)
  {
    // The forward button only runs the client-side doNext(). Its id btnExe is what the AJAX
    // handler looks up to disable or re-enable it.
    final UIButtonSpecJSAction chooseTableButton =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ChooseTable(), "doNext();");
    chooseTableButton.setDefaultButton(true);
    chooseTableButton.setId("btnExe");
    chooseTableButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ChooseTable());

    formSpec.addActionForwardInBottomBar(chooseTableButton, true);

    // The cancel button from the base class goes in the back position of the bottom bar.
    formSpec.addActionBackInBottomBar(this.printCancelButton());
  }
  
  private void checkRequest(UIServiceComponentWriter writer)
  {
    // A session without a user reference gets an error block that covers the whole page. Returning
    // here only ends this method, and printBody still writes the form, which the block's absolute
    // positioning and white background lay over.
    if (this.getServiceContext().getSession().getUserReference() == null)
    {
      // User is not allowed.
      writer.add("<div class='" + UICSSClasses.TEXT.ERROR
          + "' style='position: absolute; top: 0; left: 0; right: 0; bottom: 0; background: white;'>");
      writer.add(DataExchangeErrorMessages.get_InvalidAction());
      writer.add("</div>");
      return;
    }
  }
  
  private void printJSAjaxHandler(UIServiceComponentWriter writer)
  {
    // Each handler instance is bound to the parent node of the element whose id is passed in, and
    // that parent's content is replaced by the response.
    writer.addJS("LoadDSAjaxHandler = function (selection)" + " {");
    writer.addJS("this.parent =  document.getElementById(selection).parentNode;");

    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)" + "{");
    writer.addJS("\tbtnExecute =  document.getElementById('btnExe');");
    // A response that starts with the marker "Fatal error" (11 characters) disables the forward
    // button and has the marker stripped. For example, "Fatal error<select…>" is checked with
    // slice(0, 11), the button is disabled, and "<select…>" is inserted; any other response
    // re-enables the button.
    writer.addJS("if(responseContent.slice(0, " + "Fatal error".length()
        + ") == '" + "Fatal error" + "')");
    writer.addJS("{");
    writer.addJS("\tbtnExecute.disabled = true;");
    writer.addJS("\tresponseContent = responseContent.slice("
        + "Fatal error".length()
        + ", responseContent.length);");
    writer.addJS("}");
    writer.addJS("else {");
    writer.addJS("\tbtnExecute.disabled = false;");
    writer.addJS("}");

    // Old children are removed before innerHTML is set, so the new select replaces the old one
    // instead of being added beside it.
    writer.addJS("while (this.parent.firstChild) {");

    writer.addJS("this.parent.removeChild(this.parent.firstChild);");
    writer.addJS("}");
    writer.addJS("this.parent.innerHTML = responseContent;");
    writer.addJS("};");

    // Failed requests are ignored, leaving the current select boxes and button state unchanged.
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent)" + "{");
    writer.addJS("};");
    writer.addJS("};");
    // Inheriting from the platform's AJAX response handler supplies the sendRequest method that
    // callAjaxComponent uses.
    writer.addJS("LoadDSAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
  }
  
  private void printJSCallAjaxComponent(UIServiceComponentWriter writer)
  {
    writer.addJS("function callAjaxComponent(transferOption, selection, homeKey, datasetKey, returnSelectBoxType){");
    writer.addJS("var ajaxHandler = new LoadDSAjaxHandler(selection);");
    // Parameters are appended as plain text, so a missing value arrives as the string null. For
    // example, homeKey 'A' with no dataset selected gives
    // "&homeKey=A&datasetKey=null&transferDataOption=…&returnSelectBoxType=1".
    writer.addJS("var requestParameter = '&");
    writer
      .addJS("homeKey=' + homeKey + '&datasetKey=' + datasetKey + '&transferDataOption=' + transferOption + '&returnSelectBoxType=' + returnSelectBoxType;");
    // The URL points at the AJAX component registered as DataExchangeLoadDataset_AjaxProcedure.
    final String ajaxURL =
        writer.getURLForAjaxComponent("DataExchangeLoadDataset_AjaxProcedure");
    writer.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");
    writer.addJS("};");
  }
  
  private void printJSLoadDS(UIServiceComponentWriter writer)
  {

    // DataElement is written first because both loadDS and doNext construct it.
    this.printJSGetValueById(writer);

    final StringBuilder str = new StringBuilder();
    str.append("function loadDS(selection, returnSelectBoxType) {");
    str
      .append("var transferOption = '"
          + DataExchangeTransferOption.IN_SAME_DATA_MODEL.getValue() + "';");
    
    // Switch to the other-data-model option when its radio button is checked.
    str
      .append("var transferOptionId = document.getElementById('optOtherDataModel');");
    // The option defaults to IN_SAME_DATA_MODEL and switches only when the other-data-model radio
    // button is checked.
    str.append("if (transferOptionId.checked){");
    str
      .append("transferOption = '"
          + DataExchangeTransferOption.IN_OTHER_DATA_MODEL.getValue() + "';");
    str.append("}");

    // The current selections are read as option values; either is null when its select box is
    // absent or has nothing selected.
    str.append("var selectHome = new DataElement('dataspaceSelection');");
    str.append("var selectDataset = new DataElement('datasetSelection');");
    str
      .append("callAjaxComponent(transferOption, selection, selectHome.value, selectDataset.value, returnSelectBoxType);");
    str.append("}");

    writer.addJS(str.toString());
    
  }
  
  private void printJSGetValueById(UIServiceComponentWriter writer)
  {
    // DataElement wraps a select box by id and exposes the value of its selected option.
    writer.addJS("DataElement = function(id) {");
    writer.addJS("this.ele = document.getElementById(id);"); // $NON-NLS-1$
    writer.addJS("try {");
    // This throws when the element does not exist or selectedIndex is -1, because the option is
    // then undefined; the catch turns both cases into a null value.
    writer.addJS("this.value = this.ele.options[this.ele.selectedIndex].value;"); // $NON-NLS-1$
    writer.addJS("}");
    writer.addJS("catch (e) {");
    writer.addJS("this.value = null;");
    writer.addJS("}");
    writer.addJS("};"); // $NON-NLS-1$

  }
  
  private void printJSRefreshSelectDataset(UIServiceComponentWriter writer)
  {
    writer.addJS("function refreshSelectDataset() {");
    writer
      .addJS("var parent = document.getElementById('datasetSelection').parentNode;"); // $NON-NLS-1$
    // The placeholder HTML is built on the server and embedded in the function as a fixed string.
    final String newstr = this.printBlockSelectUndefined("datasetSelection", 
    		DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(this.getServiceContext().getLocale())).toString();
    
    writer.addJS("while (parent.firstChild) {"); // $NON-NLS-1$
    writer.addJS("parent.removeChild(parent.firstChild);"); // $NON-NLS-1$
    writer.addJS("}"); // $NON-NLS-1$
    // The placeholder uses double quotes in its attributes so it can sit inside this single-quoted
    // JavaScript literal.
    writer.addJS("parent.innerHTML = '" + newstr + "';"); // $NON-NLS-1$
    writer.addJS("}"); // $NON-NLS-1$
  }
  
  private StringBuilder printBlockSelectUndefined(String id, String msg)
  {
    final StringBuilder str = new StringBuilder();
    
    // The placeholder's only option has value -1 and is both selected and disabled. The box
    // therefore reports -1, which doNext rejects, and the user cannot pick it again from the list.
    str.append("<select id=\"" + id + "\">");
    str.append("<option value=\"-1\" selected disabled>");
    str.append(msg);
    str.append("</option>");
    str.append("</select>");
    return str;
  }
  
  private void printJSNextScreen(UIServiceComponentWriter writer)
  {
    // doNext is the forward button's action and is written piece by piece into the page script.
    writer.addJS("function ");

    writer.addJS("doNext()");
    
    writer.addJS("{");
    
    writer.addJS("var selectHome = new DataElement('dataspaceSelection');");
    writer.addJS("var selectDataset = new DataElement('datasetSelection');");
   
    // These look up the mandatory-field notices by id and show them when a selection is missing.
    writer.addJS("var homeMandatory=document.getElementById('dataspaceMandatory');");
    writer.addJS("var datasetMandatory=document.getElementById('datasetMandatory');");
    
    // A value of -1 means the placeholder is still selected; the function shows the notice and
    // stops before the form is submitted.
    writer.addJS("if(selectHome.value=='-1')");
    writer.addJS("{");
    writer.addJS("homeMandatory.style.display = 'block';");
    writer.addJS("selectHome.focus();");
    writer.addJS("return;");
    writer.addJS("};");   
    
    
    // The dataset is checked only after the dataspace has passed, so at most one notice is
    // revealed per click.
    writer.addJS("if(selectDataset.value=='-1')");
    writer.addJS("{");
    writer.addJS("datasetMandatory.style.display = 'block';");
    writer.addJS("selectDataset.focus();");
    writer.addJS("return;");
    writer.addJS("};");   
    
    // The page's first form is taken as the one to submit.
    writer.addJS("var form = document.forms[0];");
    
    // The action is the resource URL for the TRANSFER_DATA_TABLES_SELECTION page action, wrapped
    // in single quotes in the script.
    writer.addJS("form.action = '");
    writer.addJS(this
      .getServiceContext()
      .getURLForIncludingResource(
        DataExchangeUIHelper.getInstance().getURLForAction(
          DataExchangePageAction.TRANSFER_DATA_TABLES_SELECTION.getValue())));
    writer.addJS("';");

    writer.addJS("form.submit();");
    writer.addJS("};");
  }
  
}
