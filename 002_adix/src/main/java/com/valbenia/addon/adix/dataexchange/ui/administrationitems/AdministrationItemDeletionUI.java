/*
 * Builds the form where the user picks which administration items to delete from the current
 * dataset: semantic model, data model, or both. The base class drives the page and calls back into
 * these overrides for the subtitle, the option row with its help pane, the scripts and the bottom
 * bar. The forward button runs the page's next-step script, and a cancel button sits in the back
 * position.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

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

public final class AdministrationItemDeletionUI extends DEXAdministrationItemBaseUI
{
    public AdministrationItemDeletionUI(AdministrationItemsContextState contextState)
    {
        super(contextState);
    }

    @Override
    protected void printFormFooterComponent(UIFormSpec formSpec)
    {
        // The button only calls the client-side function ebx_addon_DEX_doNext, so the scripts
        // written for this page must define that name.
        UIButtonSpecJSAction deleteButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Delete(),
                                                                     "ebx_addon_DEX_doNext();");

        deleteButton.setDefaultButton(true);
        deleteButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Delete());

        formSpec.addActionForwardInBottomBar(deleteButton, true);

        formSpec.addActionBackInBottomBar(printCancelButton());
    }

    @Override
    protected void printSelectionOptionComponent(UIServiceComponentWriter writer) throws DataExchangeException
    {
        // The help pane gets one block per selectable option, in the same order as the option
        // components printed below it.
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption());
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel(),
                         DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModelDeletionTooltip());

        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel(),
                         DataExchangeInfoMessages.get_Ui_Administrationitems_DataModelDeletionTooltip());

        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel(),
                         DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModelDeletionTooltip());

        // The row is opened inside the try and always ended in finally, so a failure in any option
        // component still leaves the row closed after the handler runs.
        try
        {
            //Print selection options 
            writer.startFormRow(new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption()));

            //Print option for semantic model selection
            printSemanticModelComponent(writer);

            //Print option for data model selection
            printDataModelComponent(writer);

            //Print option for semantic model and data model selection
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
    protected UserMessage getFormSubtitle()
    {
        return DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Deletion();
    }

    @Override
    protected void printJSFunctionsComponent(UIServiceComponentWriter writer)
    {
        // This page adds no scripts of its own beyond the next-screen script.
        printJSNextScreen(writer);
    }
}
