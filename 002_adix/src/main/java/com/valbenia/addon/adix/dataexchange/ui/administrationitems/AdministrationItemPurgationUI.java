/*
 * Builds the purge option form: checkboxes for all, object classes and tables, a mandatory-choice
 * message, and the scripts that keep those checkboxes consistent and submit the form. The HTML and
 * JavaScript are tied together only by the element ids optSelectAll, optObjectClass, optTable and
 * purgationOptionMandatory, so a renamed id must change in both places. All three boxes start
 * checked. The purge button calls ebx_addon_DEX_doNext, which refuses to submit while neither
 * object classes nor tables are checked and otherwise posts the form to the waiting page.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXAdministrationItemBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

public final class AdministrationItemPurgationUI extends DEXAdministrationItemBaseUI
{
    public AdministrationItemPurgationUI(AdministrationItemsContextState contextState)
    {
        super(contextState);
    }

    @Override
    protected void printFormFooterComponent(UIFormSpec formSpec)
    {
        // The button runs the script defined by printJSNextScreen in this class, which checks the
        // choice before submitting.
        UIButtonSpecJSAction purgeButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Purge(), "ebx_addon_DEX_doNext();");
        
        purgeButton.setDefaultButton(true); 
        purgeButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Purge());
        
        formSpec.addActionForwardInBottomBar(purgeButton, true);
        
        formSpec.addActionBackInBottomBar(printCancelButton());
    }

    @Override
    protected void printSelectionOptionComponent(UIServiceComponentWriter writer) throws DataExchangeException
    {
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption());
        // Only the two real choices get help blocks; the all box is a shortcut that sets both of
        // them.
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_ObjectClass(), DataExchangeInfoMessages.get_Ui_Administrationitems_ObjectClassTooltip());
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Administrationitems_Table(), DataExchangeInfoMessages.get_Ui_Administrationitems_TableTooltip());

        try 
        {
            //Print selection options 
            writer.startFormRow(new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Administrationitems_SelectOption()));
            
            //Print checkbox for option all selection 
            printAllSelectionComponent(writer);
            
            //Print checkbox for option object class selection
            printObjectClassComponent(writer);
            
            //Print checkbox for option table selection
            printTableComponent(writer);
            
            //Print mandatory message 
            printPurgationOptionMandatoryComponent(writer);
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
        return DataExchangeInfoMessages.get_Ui_Button_Purge();
    }

    /**
     * Each choice checkbox passes the all box, itself and the other choice to the shared handler,
     * so the handler can update the all box from both states; the table box below mirrors this
     * with the arguments swapped.
     */
    private void printObjectClassComponent(UIServiceComponentWriter writer)
    {
        writer.add("<div>");

        writer.add("<input type='checkbox' name='");
        writer.add("optObjectClass");
        writer.add("' id ='");
        writer.add("optObjectClass");
        writer.add("' value='");
        writer.add("optObjectClass");
        // It starts checked to match the all box, which is also checked at first.
        writer.add("' checked='true' onclick='");
        writer.add("ebx_addon_DEX_handerSelectedAllTablesCheckbox");
        writer.add("(document.getElementById(\"");
        writer.add("optSelectAll");
        writer.add("\"),this,document.getElementById(\"");
        writer.add("optTable");
        writer.add("\"));' />");

        writer.add("<label for='");
        writer.add("optObjectClass");
        writer.add("'>");
        writer.add(DataExchangeInfoMessages.get_Ui_Administrationitems_ObjectClass());
        writer.add("</label>");

        writer.add("</div>");
    }

    private void printTableComponent(UIServiceComponentWriter writer)
    {
        writer.add("<div>");

        writer.add("<input type='checkbox' name='");
        writer.add("optTable");
        writer.add("' id ='");
        writer.add("optTable");
        writer.add("' value='");
        writer.add("optTable");
        writer.add("' checked='true' onclick='");
        writer.add("ebx_addon_DEX_handerSelectedAllTablesCheckbox");
        writer.add("(document.getElementById(\"");
        writer.add("optSelectAll");
        writer.add("\"),this,document.getElementById(\"");
        writer.add("optObjectClass");
        writer.add("\"));' />");

        writer.add("<label for='");
        writer.add("optTable");
        writer.add("'>");
        writer.add(DataExchangeInfoMessages.get_Ui_Administrationitems_Table());
        writer.add("</label>");

        writer.add("</div>");
    }

    private void printPurgationOptionMandatoryComponent(UIServiceComponentWriter writer)
    {
        // The id given here is the one the scripts show, focus and hide, so it must stay equal to
        // the id used in them.
        DEXUIHelper.getInstance().printMandatoryField(writer,
                                                      "purgationOptionMandatory",
                                                      DataExchangeInfoMessages.get_Ui_Message_Puration_OptionSelection());
    }

    /**
     * Overrides the base next-step script with a check first: if both choices are unchecked, the
     * mandatory message is shown and focused and the function returns without submitting.
     */
    @Override
    protected void printJSNextScreen(UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_doNext()");
        writer.addJS("{");
        writer.addJS("var objectClass = document.getElementById('optObjectClass');"); 
        writer.addJS("var table = document.getElementById('optTable');");
        writer.addJS("var purgationOption = document.getElementById('purgationOptionMandatory');");
        writer.addJS("if(objectClass.checked==false  && table.checked==false)");
        writer.addJS("{");
        writer.addJS("purgationOption.style.display = 'block';");
        writer.addJS("purgationOption.focus();");
        writer.addJS("return;");
        writer.addJS("};");

        // Otherwise the first form in the page is pointed at the URL for the administration item
        // wait action and submitted; that URL is resolved on the server when the script is
        // written.
        writer.addJS("var form = document.forms[0];");
        writer.addJS("form.action = '");
        writer.addJS(getServiceContext()
                     .getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.ADMINISTRATION_ITEM_WAIT.getValue())));
        writer.addJS("';");

        writer.addJS("form.submit();");
        writer.addJS("};");
    }

    /**
     * Defines the handler for the all box: checking it checks both choices and hides the mandatory
     * message, while unchecking it clears both choices and leaves the message as it was until the
     * next submit attempt.
     */
    private void printJSAllSelection(UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_handlerSelectedTableCheckbox");
        writer.addJS("()");

        writer.addJS("{");

        writer.addJS("var selectAll = document.getElementById('optSelectAll');");
        writer.addJS("var objectClass = document.getElementById('optObjectClass');");
        writer.addJS("var table = document.getElementById('optTable');");

        writer.addJS("if(selectAll.checked)");
        writer.addJS("{");
        writer.addJS("objectClass.checked=true;");
        writer.addJS("table.checked=true;");
        writer.addJS("ebx_addon_DEX_hideErrorMessage('purgationOptionMandatory');");
        writer.addJS("}");
        writer.addJS("else");
        writer.addJS("{");
        writer.addJS("objectClass.checked=false;");
        writer.addJS("table.checked=false;");
        writer.addJS("}");

        writer.addJS("};");
    }

    /**
     * Handler for either choice box, called with the all box, the clicked box and the other box.
     * Unchecking the clicked box always clears the all box, and hides the message only if the
     * other box is still checked. Checking it while the other is checked sets the all box;
     * checking it alone leaves the all box clear. For example, with tables unchecked, checking
     * object classes leaves the all box unchecked and hides the message, since one choice now
     * exists.
     */
    private void printJSHandlerPurgationOptions(UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_handerSelectedAllTablesCheckbox");
        writer.addJS("(selectAll, currentOption,otherOption)");

        writer.addJS("{");

        writer.addJS("if(!currentOption.checked)");
        writer.addJS("{");
        writer.addJS("selectAll.checked = false;");

        writer.addJS("if(otherOption.checked){");
        writer.addJS("ebx_addon_DEX_hideErrorMessage('purgationOptionMandatory');");
        writer.addJS("}");

        writer.addJS("return ;");
        writer.addJS("}");

        writer.addJS("if(currentOption.checked && otherOption.checked)");

        writer.addJS("{");
        writer.addJS("selectAll.checked = true;");
        writer.addJS("ebx_addon_DEX_hideErrorMessage('purgationOptionMandatory');");

        writer.addJS("return ;");

        writer.addJS("}");

        writer.addJS("selectAll.checked = false;");

        writer.addJS("ebx_addon_DEX_hideErrorMessage('purgationOptionMandatory');");

        writer.addJS("};");
    }

    @Override
    protected void printJSFunctionsComponent(UIServiceComponentWriter writer)
    {
        // The shared message-hiding function is written alongside the two handlers that call it,
        // followed by this class's own next-step script.
        JavascriptUIHelper.getInstance().printJSHideErrorMessage(writer);
        printJSAllSelection(writer);
        printJSHandlerPurgationOptions(writer);
        printJSNextScreen(writer);
    }

    private void printAllSelectionComponent(UIServiceComponentWriter writer)
    {
        writer.add("<div>");

        writer.add("<input type='checkbox' name='");
        writer.add("optSelectAll");
        writer.add("' id ='");
        writer.add("optSelectAll");
        writer.add("' value='");
        writer.add("optSelectAll");
        // Clicking the all box runs the handler that copies its state to both choice boxes.
        writer.add("' checked='true' onclick='ebx_addon_DEX_handlerSelectedTableCheckbox();' />");

        writer.add("<label for='");
        writer.add("optSelectAll");
        writer.add("'><i>");
        writer.add(DataExchangeInfoMessages.get_Ui_Label_AllSelection());
        writer.add("</i></label>");

        writer.add("</div>");
    }
}
