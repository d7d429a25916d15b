/*
 * Supplies the hooks of the shared administration-item selection screen for the generation action.
 * The base class calls these overrides to obtain the subtitle, the script block, the footer
 * buttons and the option row. The footer gets a default Generate button that runs doNext() plus a
 * cancel button, and the option row offers three radio choices: semantic model, data model, or
 * both, each explained in a documentation pane.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeAdministrationItemBaseUI;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * Administration items generation selection screen
 * 
 */
public final class AdministrationItemGenerationUI extends
DataExchangeAdministrationItemBaseUI {

    public AdministrationItemGenerationUI(final ServiceContext serviceContext) {
	super(serviceContext);
    }

    @Override
    protected void printJSFunctionsComponent(
	    final UIServiceComponentWriter writer) {
	// The only script this screen adds is the base class's next-screen function.
	printJSNextScreen(writer);
    }

    @Override
    protected UserMessage getFormSubtitle() {
	return DataExchangeInfoMessages
		.get_Ui_Administrationitems_Title_Generation();
    }

    @Override
    protected void printFormFooterComponent(final UIFormSpec uiFormSpec) {
	// Generate button, goes to the next screen
	final UIButtonSpecJSAction next = new UIButtonSpecJSAction(
		DataExchangeInfoMessages.get_Ui_Button_Generate(),
		"doNext();");
	// Marked as default so it is the form's primary action.
	next.setDefaultButton(true);
	next.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Generate());
	// Forward action in the bottom bar; cancel goes in the back position below.
	uiFormSpec.addActionForwardInBottomBar(next, true);
	uiFormSpec.addActionBackInBottomBar(printCancelButton());
    }

    /**
     * Print Selection Option Component
     */
    @Override
    protected void printSelectionOptionComponent(
	    final UIServiceComponentWriter writer) {
	// Option tabulation
	final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_SelectOption());
	// One pane block per radio option, in the same order as the buttons printed below.
	docPane.addBlock(
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_SemanticModel(),
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_SemanticModelGenerationTooltip());
	docPane.addBlock(
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_DataModel(),
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_DataModelGenerationTooltip());
	docPane.addBlock(
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_SemanticAndDataModel(),
		DataExchangeInfoMessages
		.get_Ui_Administrationitems_SemanticAndDataModelGenerationTooltip());
	// startFormRow and endFormRow must pair, so the row is closed in finally even if a radio
	// printer fails.
	try {
	    writer.startFormRow(new UIFormLabelSpec(docPane,
		    DataExchangeInfoMessages
		    .get_Ui_Administrationitems_SelectOption()));
	    // print radio button one by one
	    printSemanticModelComponent(writer);
	    printDataModelComponent(writer);
	    // The combined option receives its label here, unlike the two single options.
	    printSemanticModelAndDataModelComponent(writer,
		    DataExchangeInfoMessages
		    .get_Ui_Administrationitems_SemanticAndDataModel());
	} finally {
	    writer.endFormRow();
	}
    }
}
