/*
 * Renders the spreadsheet configuration step of model generation: the column-header choice and the
 * data starting position, both seeded from a spreadsheet UI spec. A page script combines the
 * header check and the row/column check into ebx_addon_DEX_invalidOptions(). The next-screen
 * script uses that check before posting the form to the GENERATION_MODEL_WAIT action. Generate and
 * Back come from the shared footer in the base class.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used for only generating to CSV or Excel
 */
public final class GenerationSpreadSheetConfigurationUI
    extends GenerationModelBaseUI<DEXContextState>
{
  /**
   * Field initializers run after the superclass constructor, so progressInfo is already loaded
   * here. Asking for EXCEL makes the factory return a spreadsheet spec, built from the uploaded
   * file when the progress entry has one and from the defaults otherwise, so the cast holds.
   */
  private final GenerationSpreadSheetConfigurationUISpec spec = (GenerationSpreadSheetConfigurationUISpec)
      GenerationModelConfigurationUISpecFactory.getInstance().getUISpec(progressInfo,ApplicationType.EXCEL);

  public GenerationSpreadSheetConfigurationUI(DEXContextState contextState)
  {
    super(contextState);
  }

  @Override
  public void printBody(HttpServletRequest request)
      throws DataExchangeException
  {
    final UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);
    DEXUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());
    printFormFooterComponentForExcelAndCSVGeneration(formSpec);

    try
    {
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer, AdixInfoMessages.get_Import_Multiple_Button_Configuration(), "", true);
      writer.add("<div>");
      writer.add("<div id='block_content'>");

      UIHelper.printColumnHeaderComponent(writer, spec.isHeaderUsed(), "ebx_addon_DEX_validateHeader()");
      // The starting-position defaults come from the spec, for example column 1 and row 3 with a
      // header in use.
      UIHelper.printStartingPosition(writer, spec.getTemplateFormat(), spec.isServiceOnTable(), spec.isHeaderUsed(),
          spec.isExcel2007());
      JavascriptUIHelper.printJSValidateHeader(writer);
      printJSGoGenerationResultTbl(writer);

      // Receives the invalid-options check written above and the GENERATION_MODEL_WAIT URL as the
      // target for the next screen.
      JavascriptUIHelper.getInstance().printJSNextScreen(writer, "ebx_addon_DEX_invalidOptions()",
          getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.GENERATION_MODEL_WAIT.getValue())));
    }
    catch (Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      // The two divs and the form are closed even if rendering throws after startForm.
      writer.add("</div>");
      writer.add("</div>");
      writer.endForm();
    }
  }

  /**
   * The Js function to validate content. If it valid, then go to generation result
   */
  private void printJSGoGenerationResultTbl(UIServiceComponentWriter jsWriter)
  {
    // Returns true, meaning invalid, as soon as the header check fails, so the row and column
    // check runs only when the header is valid. Returns false when both checks pass;
    // ebx_addon_DEX_validateRowAndColumn() must be defined elsewhere on the page.
    jsWriter.addJS("function ");
    jsWriter.addJS("ebx_addon_DEX_invalidOptions()");
    jsWriter.addJS(" {");
    jsWriter.addJS("var validateHeader=ebx_addon_DEX_validateHeader();");
    jsWriter.addJS("if (validateHeader==false)");
    jsWriter.addJS("{");
    jsWriter.addJS("return true;");
    jsWriter.addJS("}");
    jsWriter.addJS("var validatePositionOfContent=ebx_addon_DEX_validateRowAndColumn();");
    jsWriter.addJS("if (validatePositionOfContent==false)");
    jsWriter.addJS("{");
    jsWriter.addJS("return true;");
    jsWriter.addJS("}");
    jsWriter.addJS("return false;");
    jsWriter.addJS("}");
  }

}
