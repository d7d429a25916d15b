/*
 * Renders the CSV settings page of model generation, with header use, file encoding, separator,
 * delimiter and line return. Each field is prefilled from a CSV UI spec that a factory builds from
 * the current progress information. Error messages held in the progress information are printed
 * first, and the footer buttons are set on the form spec before the form starts. The page also
 * writes a client function, ebx_addon_DEX_invalidOptions, which the next-screen script uses to
 * check the options before going to the GENERATION_MODEL_WAIT action.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * This class prints the pages to edit the generation's configuration from a CSV file.
 * 
 */
public final class GenerationCSVConfigurationUI extends GenerationModelBaseUI<DEXContextState>
{
  /**
   * Field initializers run after the parent constructor returns, so progressInfo must already be
   * set by then. The cast needs the factory to return a GenerationCSVConfigurationUISpec for
   * ApplicationType.CSV, or construction fails with ClassCastException.
   */
  private final GenerationCSVConfigurationUISpec spec = (GenerationCSVConfigurationUISpec) GenerationModelConfigurationUISpecFactory.getInstance().getUISpec(progressInfo, ApplicationType.CSV);

  public GenerationCSVConfigurationUI(DEXContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  @Override
  public void printBody(HttpServletRequest request) throws DataExchangeException
  {
    UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());
    
    // The footer buttons are added to formSpec before writer.startForm receives the spec.
    printFormFooterComponentForExcelAndCSVGeneration(formSpec);

    try
    {
      writer.startForm(formSpec);

      CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_Configuration(), "", true);

      writer.add("<div>");
      writer.add("<div id='block_content'>");
      
      // The header control's handler names ebx_addon_DEX_validateHeader(), which is written by
      // printJSValidateHeader further down.
      UIHelper.printColumnHeaderComponent(writer,spec.isHeaderUsed(),"ebx_addon_DEX_validateHeader()");
      UIHelper.printFileEncodingComponent(writer, spec.getFileEncoding());
      UIHelper.printSeparatorComponent(writer,spec);
      UIHelper.printDelimiterComponent(writer,spec.getDemiliterCharacter(),spec.isDelimiterForOnlyStringUsed(), getServiceContext().getLocale());
      UIHelper.printLineReturnComponent(writer,spec.getLineReturnCharacterComponent());

      JavascriptUIHelper.printJSValidateHeader(writer);
      printJSGoGenerationResultTbl(writer);
      
      // The first argument names the validity function. ebx_addon_DEX_invalidOptions returns true
      // to mean the options are invalid, so the page should move on only when it returns false.
      JavascriptUIHelper.getInstance().printJSNextScreen(writer, "ebx_addon_DEX_invalidOptions()", getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.GENERATION_MODEL_WAIT.getValue())));

    } 
    catch (Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      // Closes the two divs and ends the form even when a component throws. The exception is
      // passed to the shared DEX handler first.
      writer.add("</div>");
      writer.add("</div>");
      writer.endForm();
    }
  }
 
  /**
   * This method validates the common options of the file's generation from the user's input in the UI.
   * The generated JavaScript function returns true when the options are invalid.
   * 
   * @param writer the UI component writer.
   */
  private void printJSGoGenerationResultTbl(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_invalidOptions()");
    writer.addJS(" {");
    
    // The header check runs first. If it returns false, the options count as invalid and the
    // separator is not checked.
    writer.addJS("var validateHeader=ebx_addon_DEX_validateHeader();");
    writer.addJS("if (validateHeader==false)");
    writer.addJS("{"); 
    writer.addJS("return true;");
    writer.addJS("}");
    
    writer.addJS("var separator = document.getElementById('");
    writer.addJS("separatorCharacter");
    writer.addJS("').value;");
    writer.addJS("var separatorMandatory = document.getElementById('");
    writer.addJS("separatorMadantory");
    writer.addJS("');");
    writer.addJS("var otherSeparator = document.getElementById('");
    writer.addJS("other");
    writer.addJS("');");

    // If Other is chosen with an empty text field, the separatorMadantory block is shown, focus
    // moves to the Other radio, and validation stops.
    writer.addJS("if (otherSeparator.checked && separator.length == 0)");
    writer.addJS("{");
      writer.addJS("separatorMandatory.style.display = 'block';");
      writer.addJS("otherSeparator.focus();");
      writer.addJS("return true;");
    writer.addJS("}");
    writer.addJS("separatorMandatory.style.display = 'none';");
    // When a preset radio is checked, its character replaces the text field's value. For example,
    // with semicolon checked, separator becomes ';' whatever the text field holds.
    writer.addJS("if(!otherSeparator.checked)");
    writer.addJS("{");
      writer.addJS("if(document.getElementById('");
      writer.addJS("comma");
      writer.addJS("').checked)");
      writer.addJS("{");
        writer.addJS("separator=','");
      writer.addJS("}");
      writer.addJS("if(document.getElementById('");
      writer.addJS("semicolon");
      writer.addJS("').checked)");
      writer.addJS("{");
        writer.addJS("separator=';'");
      writer.addJS("}");
      writer.addJS("if(document.getElementById('");
      writer.addJS("tab");
      writer.addJS("').checked)");
      writer.addJS("{");
        // The Java escape puts a real tab character inside the JavaScript string literal.
        writer.addJS("separator='\t'");
      writer.addJS("}");
      writer.addJS("if(document.getElementById('");
      writer.addJS("space");
      writer.addJS("').checked)");
      writer.addJS("{");
       writer.addJS("separator=' '");
      writer.addJS("}");
    writer.addJS("}");
    writer.addJS("var demiliterErrorBlock = document.getElementById('");
    writer.addJS("delimiterMadantory");
    writer.addJS("');");
    writer.addJS("var delimeter = document.getElementById('");
    writer.addJS("delimiter");
    writer.addJS("').value;");
    // For example, separator ';' with delimiter ';' shows the delimiter error and returns true.
    // Separator ',' with delimiter '"' hides the error and returns false.
    writer.addJS("if(separator==delimeter)");
    writer.addJS("{");
      writer.addJS("demiliterErrorBlock.style.display = 'block';");
      writer.addJS("return true;");
    writer.addJS("}");
    writer.addJS("else");
    writer.addJS("{");
      writer.addJS("demiliterErrorBlock.style.display = 'none';");
    writer.addJS("}");
    writer.addJS("return false;");
    writer.addJS("}");

  }
}
