/*
 * Renders the form step of the test import template service and turns its Execute button into the
 * RESULT outcome. setupDisplay enables file upload, sets up the buttons and registers writeContent
 * as the pane content. writeContent writes one form row per path of the bean registered under
 * TestImportTemplateAPIService.KEY. That bean is created by the service's setupObjectContext on
 * the initial display.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testimport;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceConstant;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class TestImportTemplateOptionStep {

	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {
		// Enabled so the submitted form can carry the uploaded file along with the other fields.
		config.setFileUploadEnabled(true);
		configButtons(config);
		config.setContent((paneContext, writer) -> writeContent(paneContext, writer));
	}
	
	private void configButtons(UserServiceDisplayConfigurator config) {
		// Execute is the default button, placed on the right; the embossed cancel button goes on
		// the left.
		UIButtonSpecSubmit exeButton = config.newSubmitButton(UserMessage.createInfo("Execute"), this::onExecute);
		exeButton.setDefaultButton(true);
		
		UIButtonSpecNavigation cancelButton = config.newCancelButton();
		cancelButton.setRelief(UIButtonRelief.EMBOSSED);
		
		config.setLeftButtons(cancelButton);
		config.setRightButtons(exeButton);
		
	}

	private UserServiceEventOutcome onExecute(UserServiceEventContext context) {
		// No work is done on submit; the RESULT outcome goes to
		// TestImportTemplateAPIService.processEventOutcome, which stores it so the next display
		// shows the result step.
		return DisplayStep.EventOutcome.RESULT;
	}

	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
        // Must come first: the path constants are resolved against the current object, so every
        // row below reads and writes the KEY bean.
        writer.setCurrentObject(TestImportTemplateAPIService.KEY);
        
        writer.startTableFormRow();
        writer.startFormRow(TestImportTemplateAPIService.FILE_PATH);
        // newCustomWidget returns a general widget type; the cast relies on
        // UIWidgetFileUploadFactory producing a UIWidgetFileUpload.
        UIWidgetFileUpload widgetFileUpload = (UIWidgetFileUpload) writer.newCustomWidget(TestImportTemplateAPIService.FILE_PATH, new UIWidgetFileUploadFactory());
        // Accepts any file type.
        widgetFileUpload.setAccept("*");
        writer.addWidget(widgetFileUpload);
        writer.endFormRow();
        
        writer.startFormRow(TestImportTemplateAPIService.UUID_PATH);
        UITextBox uuidTextBox = writer.newTextBox(TestImportTemplateAPIService.UUID_PATH);
        writer.addWidget(uuidTextBox);
        writer.endFormRow();
       
        writer.startFormRow(TestImportTemplateAPIService.DATASPACE_KEY_PATH);
    	writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.DATASPACE_KEY_PATH));
        writer.endFormRow();
         
        writer.startFormRow(TestImportTemplateAPIService.DATASET_NAME_PATH);
    	writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.DATASET_NAME_PATH));
        writer.endFormRow();
        
        writer.startFormRow(TestImportTemplateAPIService.TABLE_PATH);
        writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.TABLE_PATH));
        writer.endFormRow();
        
        writer.startFormRow(TestImportTemplateAPIService.NAME_PATH);
        UITextBox nameTextBox = writer.newTextBox(TestImportTemplateAPIService.NAME_PATH);
        writer.addWidget(nameTextBox);
        writer.endFormRow();

        // Choices come from the constant lists; the service type combo box has its editor
        // disabled, while application type and service level keep default combo boxes.
        UIComboBox serviceTypeBox = UIFormUtil.addUICombox(writer,TestImportTemplateAPIService.SERVICE_TYPE_PATH,UIFormUtil.createOptions(TestTemplateServiceConstant.SERVICE_TYPES.toArray(new String[0]), null),null);
        serviceTypeBox.setEditorDisabled(true);
        
        UIFormUtil.addUICombox(writer,TestImportTemplateAPIService.APPLICATION_TYPE_PATH,UIFormUtil.createOptions(TestTemplateServiceConstant.APPLICATION_TYPES.toArray(new String[0]), null),null);
 
        UIFormUtil.addUICombox(writer,TestImportTemplateAPIService.SERVICE_LEVEL_PATH,UIFormUtil.createOptions(TestTemplateServiceConstant.SERVICE_LEVEL.toArray(new String[0]), null),null);
        
        // Closes the table form opened above; each row in between is paired with its own start and
        // end calls.
        writer.endTableFormRow();
	}
}
