package com.valbenia.addon.adix.dataexchange.ui.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * This class prints the user interface for actions that apply on administration items.
 * It contains reusable UI components.
 *
 */
public abstract class DataExchangeAdministrationItemBaseUI extends DataExchangeBaseUI
{

    public DataExchangeAdministrationItemBaseUI(ServiceContext context)
    {
	super(context);
    }

    /**
     * Prepares the HTML response for the current HTTP request and builds the executing screen
     * 
     * @exception DataExchangeException
     */
    public void printBody() throws DataExchangeException
    {
	// Sets up a default form writer
	final UIServiceComponentWriter componentWriter = getServiceContext().getUIComponentWriter();
	// The platform's warning about unsaved changes is turned off for this form, so leaving it for
	// the wait screen or the back page does not prompt the user.
	final UIFormSpec form = new UIFormSpec();
	form.setDetectionOfLostModificationDisabled(true);
	// The footer is set on the spec before startForm, which receives the finished spec.
	printFormFooterComponent(form);
	componentWriter.startForm(form);
	// The finally block closes the form and writes the JavaScript even when the subclass options
	// throw, so the page never ends with an open form.
	try
	{
	    componentWriter.add("<div style='margin: 10px;'>");
	    // print a subtitle
	    componentWriter.addSubtitle(getFormSubtitle());
	    componentWriter.add("<div id='block_content'>");
	    {
		// print generation options
		printSelectionOptionComponent(componentWriter);
	    }
	    componentWriter.add("</div>");
	    componentWriter.add("</div>");
	}
	finally
	{
	    componentWriter.endForm();
	    // The script functions are written only after the form has been closed.
	    printJSFunctionsComponent(componentWriter);
	}
    }


    /**
     * Prints the "Data model" radio option.
     * 
     * @param componentWriter
     */
    protected final void printDataModelComponent(UIServiceComponentWriter componentWriter)
    {
	componentWriter.add("<div>");

	// All three options share the radio group name groupGenerateDeleteAction, so only one can be
	// chosen, and the submitted value is the enum's getValue().
	componentWriter.add("<input type='radio' name='");
	componentWriter.add("groupGenerateDeleteAction");
	componentWriter.add("' id ='");
	componentWriter.add("optDataModel");
	componentWriter.add("' value='");
	componentWriter.add(GenerationDeletionActionType.DATA_MODEL.getValue());
	componentWriter.add("' />");

	componentWriter.add("<label for='");
	componentWriter.add("optDataModel");
	componentWriter.add("'>");
	componentWriter.add(DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel());
	componentWriter.add("</label>");
	componentWriter.add("</div>");
    }

    /**
     * Prints the "Semantic model" radio option, checked by default.
     * 
     * @param componentWriter
     */
    protected final void printSemanticModelComponent(UIServiceComponentWriter componentWriter)
    {
	componentWriter.add("<div>");

	componentWriter.add("<input type='radio' name='");
	componentWriter.add("groupGenerateDeleteAction");
	componentWriter.add("' id ='");
	componentWriter.add("optSemantic");
	componentWriter.add("' value='");
	componentWriter.add(GenerationDeletionActionType.SEMANTIC_MODEL.getValue());
	// Only this option is prechecked, so the group submits the semantic-model value when the user
	// picks nothing.
	componentWriter.add("' checked='true' />");

	componentWriter.add("<label for='");
	componentWriter.add("optSemantic");
	componentWriter.add("'>");
	componentWriter.add(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel());
	componentWriter.add("</label>");
	componentWriter.add("</div>");
    }

    /**
     * Prints the "Semantic model and data model" radio option.
     * 
     * @param componentWriter
     * @param userMessageRadioText
     *            - Label of the radio option
     */
    protected void printSemanticModelAndDataModelComponent(UIServiceComponentWriter componentWriter, UserMessage userMessageRadioText)
    {
	componentWriter.add("<div>");

	componentWriter.add("<input type='radio' name='");
	componentWriter.add("groupGenerateDeleteAction");
	componentWriter.add("' id ='");
	componentWriter.add("optSemanticAndDataModel");
	componentWriter.add("' value='");
	componentWriter.add(GenerationDeletionActionType.SEMANTIC_MODEL_AND_DATA_MODEL.getValue());
	componentWriter.add("' />");

	componentWriter.add("<label for='");
	componentWriter.add("optSemanticAndDataModel");
	componentWriter.add("'>");
	// Unlike the other two options, this label comes from the caller, so each caller can word it
	// differently.
	componentWriter.add(userMessageRadioText);
	componentWriter.add("</label>");
	componentWriter.add("</div>");
    }

    /**
     * Print Form Footer Component.
     * 
     * @param form
     */
    protected abstract void printFormFooterComponent(final UIFormSpec form);

    /**
     * Print Selection option component.
     * 
     * @param componentWriter
     */
    protected abstract void printSelectionOptionComponent(UIServiceComponentWriter componentWriter);

    /**
     * Returns the Item subtitle for the elements which users applying actions on.
     * 
     * @return
     */
    protected abstract UserMessage getFormSubtitle();

    /**
     * Prints all applying action-related functions
     * 
     * @param componentWriter
     */
    protected abstract void printJSFunctionsComponent(UIServiceComponentWriter componentWriter);

    /**
     * Prints the JS function to execute a Next Action
     * 
     * @param componentWriter
     */
    protected void printJSNextScreen(UIServiceComponentWriter componentWriter)
    {
	componentWriter.addJS("function ");
	componentWriter.addJS("doNext()");
	componentWriter.addJS("{");
	// The script targets document.forms[0], so the form opened in printBody must be the first form
	// on the page.
	componentWriter.addJS("var form = document.forms[0];");
	componentWriter.addJS("form.action = '");
	// The submit goes to the administration item wait action instead of the form's own action.
	componentWriter.addJS(getServiceContext()
		.getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.ADMINISTRATION_ITEM_WAIT.getValue())));
	componentWriter.addJS("';");
	componentWriter.addJS("form.submit();");
	componentWriter.addJS("};");
    }
}
