/*
 * Renders the first page of an XML export: a form asking for a file name, and optionally the
 * indentation and XML comment options, whose Export button posts to the subclass's next page.
 * printBody prints nothing unless checkRequest finds a DEXProgressInformation holding a data
 * exchange spec in the cache for this session and progress type. checkRequest stores that entry in
 * the pi field, which printErrorMessages then reads, so the check must come first. In the browser,
 * ebx_addon_DEX_doNext sets the form action and submits only when ebx_addon_DEX_validateFileName
 * finds a non-blank name.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public abstract class XMLExportConfigurationUI<CS extends XMLExportDEXConfigurationContextState> extends DEXBaseUI<CS>
{
  /**
   * Null until checkRequest runs, and set even when the check fails; printErrorMessages relies on
   * it being non-null.
   */
  private DEXProgressInformation pi;

  /** Instantiates a new XML export configuration UI. */
  public XMLExportConfigurationUI(CS contextState)
  {
    super(contextState);
  }

  protected abstract ProgressType getProgressType();
  
  protected abstract String getFormId();
  
  protected abstract DEXPageAction getNextPage();
  
  protected abstract boolean extraOptionsComponentPrinted();

  /**
   * Print error messages.
   */
  private void printErrorMessages()
  {
    // Each error message is passed to the service context so it shows on the page; this class
    // leaves the cache entry in place.
    final Iterator<UserMessage> errorMessages = pi.getErrorMessages();
    while (errorMessages.hasNext())
    {
      final UserMessage message = errorMessages.next();
      this.getServiceContext().addMessage(message);
    }
  }

  /**
   * Loads the progress information and checks that it holds a data exchange spec.
   * 
   * @return true, if successful
   */
  private boolean checkRequest()
  {
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), getProgressType());
    // The cast assumes the entry under this key is a DEXProgressInformation.
    pi = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
    if (pi == null)
    {
      return false;
    }
    return pi.getDataExchangeSpec() != null;
  }

  @Override
  public final void printBody(HttpServletRequest request) throws DataExchangeException
  {

    // When the check fails the body stays empty, with no form and no message.
    if (this.checkRequest())
    {
      this.printErrorMessages();

      final UIFormSpec formSpec = new UIFormSpec();
      formSpec.setDetectionOfLostModificationDisabled(true);
      formSpec.setId(getFormId());
      final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
      writer.startForm(formSpec);

      // The finally writes both script functions and closes the form even if printing the content
      // throws; the functions are declared inside the form.
      try
      {
        this.printFormFooter(formSpec);
        this.printFormContent(writer);
      }
      finally
      {
        this.printJSValidateFileNameFunction(writer);
        this.printJSDoNext(writer);
        writer.endForm();
      }
    }
  }

  /**
   * Print form content.
   */
  private void printFormContent(UIServiceComponentWriter writer) throws DataExchangeException
  {
    writer.add("<div id='block_content'>");
    // *** File Name ***
    this.printFileNameComponent(writer);
    
    // *** Export Options ***
    if(extraOptionsComponentPrinted()){
      // The indentation and omit-comment options are prefilled from the context state.
      this.printExtraOptionsComponent(writer);
    }
    // The validation script calls ebx_addon_DEX_trim, and this is the only call in the class that
    // prints a trim function.
    UIHelper.printJSTrimFunction(writer);
    writer.add("</div>");
  }
  
  /**
   * Prints the extra export options.
   */
  private void printExtraOptionsComponent(UIServiceComponentWriter writer)
  {
    // *** indents xml output ***
    this.printOptionIndented(writer);

    // *** Whether omit XML comments ***
    this.printOptionOmitXMLComment(writer);
  }
  
  private void printOptionIndented(UIServiceComponentWriter writer)
  {
    DEXUIHelper.getInstance().printOptionIndented(writer, this.contextState.isXMLIndented());
  }

  private void printOptionOmitXMLComment(UIServiceComponentWriter writer)
  {
    DEXUIHelper.getInstance().printOptionOmitXMLComment(writer, this.contextState.isOmitXMLComment());
  }
    

  /**
   * Prints the file name component.
   */
  private void printFileNameComponent(UIServiceComponentWriter writer)
  {
    final UIFormLabelSpec.DocumentationPane resultFileNamePane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileName());
    resultFileNamePane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileNameTooltip());

    final UIFormLabelSpec label = new UIFormLabelSpec(resultFileNamePane, AdixInfoMessages.get_Export_ExportConfiguration_Label_FileName());
    label.setMandatoryIndicator();
    writer.startFormRow(label);
    try
    {
      // The field is prefilled from the context state's export file name after special characters
      // are removed. The ids resultFileName and fileNameMandatory are what the validation script
      // looks up, so they must change together.
      writer.add("<input type='text' name='resultFileName' id='resultFileName'" + " value='" + UIHelper.removeSpecialCharactersInFileName(this.contextState.getExportFileName()) + "'/>");
      // The mandatory message uses the id that the validation script shows and hides.
      UIHelper.printMandatoryField(writer, "fileNameMandatory", AdixInfoMessages.get_Export_ExportConfiguration_Message_FileNameMandatory());
    }
    finally
    {
      writer.endFormRow();
    }
  }

  private void printFormFooter(final UIFormSpec formSpec)
  {
    // Cancel comes from the base class's printCancelButton; Export is the default button and calls
    // ebx_addon_DEX_doNext.
    formSpec.addActionBackInBottomBar(this.printCancelButton());
    // define next button
    final UIButtonSpecJSAction btnNext = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Export(), "ebx_addon_DEX_doNext()");
    btnNext.setDefaultButton(true);
    btnNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export());
    formSpec.addActionForwardInBottomBar(btnNext, true);
  }

  private void printJSDoNext(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doNext()");
    writer.addJS("{");
    final String urlForAction = getNextPage().getValue();
    // The action is set before validation runs; an invalid name returns false without submitting,
    // so the form keeps the new action but does not post.
    writer.addJS("document.getElementById('"+ getFormId() + "').action='");
    writer.addJS(this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(urlForAction)));
    writer.addJS("';");
    // ***If file name is empty, print red message ***
    writer.addJS("    var isFileNameValid = ebx_addon_DEX_validateFileName();");
    writer.addJS("if(isFileNameValid)");
    writer.addJS("    {");
    writer.addJS("\t\t\tdocument.getElementById('"+getFormId()+"').submit();");
    writer.addJS("    }");
    writer.addJS("    else");
    writer.addJS("    {");
    writer.addJS("        return false;");
    writer.addJS("    }");
    writer.addJS("}");
  }
  
  private void printJSValidateFileNameFunction(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_validateFileName()");
    writer.addJS(" {");
    writer.addJS("var rtn = true;");
    writer.addJS("var fileName = document.getElementById('resultFileName').value;");
    // A name of spaces only, such as three spaces, trims to length 0, so the mandatory message
    // shows, the field gets focus and false is returned.
    writer.addJS("if (ebx_addon_DEX_trim(fileName).length == 0) {");
    writer.addJS("document.getElementById('fileNameMandatory').style.display = 'block';");
    writer.addJS("document.getElementById('resultFileName').focus();");
    writer.addJS("rtn = false;");
    writer.addJS("} else {");
    writer.addJS("document.getElementById('fileNameMandatory').style.display = 'none';");
    writer.addJS("}");
    writer.addJS("return rtn;");
    writer.addJS("}");
  }  
}
