/*
 * Fills in the hooks of the shared administration item page to make the start screen for model
 * generation. It gives a subtitle and a form row with three choices: semantic model, data model,
 * or both. A documentation pane explains each choice. The bottom bar holds a Generate button and a
 * cancel button, and the page script for going to the next screen is added.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.DEXAdministrationItemBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * This class prints the start screen for the model's generation.
 * 
 */
public final class AdministrationItemGenerationUI extends DEXAdministrationItemBaseUI
{
  public AdministrationItemGenerationUI(AdministrationItemsContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  @Override
  protected UserMessage getFormSubtitle()
  {
    return DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation();
  }

  @Override
  protected void printFormFooterComponent(UIFormSpec formSpec)
  {
    // Generate only runs the client function ebx_addon_DEX_doNext(). It is marked as the default
    // button and placed in the forward slot of the bottom bar, while cancel goes in the back slot.
    UIButtonSpecJSAction generateButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Generate(), "ebx_addon_DEX_doNext();");
    generateButton.setDefaultButton(true);
    generateButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Generate());
    formSpec.addActionForwardInBottomBar(generateButton, true);
    formSpec.addActionBackInBottomBar(printCancelButton());
  }

  @Override
  protected void printSelectionOptionComponent(UIServiceComponentWriter writer) throws DataExchangeException
  {
    // The pane's blocks follow the same order as the option components printed below: semantic
    // model, then data model, then both.
    UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption());

    documentationPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel(),
        DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModelGenerationTooltip());

    documentationPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel(),
        DataExchangeInfoMessages.get_Ui_Administrationitems_DataModelGenerationTooltip());

    documentationPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel(),
        DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModelGenerationTooltip());

    // endFormRow is in the finally block, so the row started here is closed even when an option
    // component throws. The exception goes first to the shared DEX handler.
    try
    {
      writer.startFormRow(new UIFormLabelSpec(documentationPane, DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption()));

      printSemanticModelComponent(writer);
      printDataModelComponent(writer);
      printSemanticModelAndDataModelComponent(writer, DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel());
    }
    catch (Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endFormRow();
    }
  }

  @Override
  protected void printJSFunctionsComponent(UIServiceComponentWriter writer)
  {
    printJSNextScreen(writer);
  }

}
