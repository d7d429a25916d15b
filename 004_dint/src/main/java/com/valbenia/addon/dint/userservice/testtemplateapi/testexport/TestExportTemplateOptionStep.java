/*
 * Builds the first screen of the export test service. The form is bound to the object under
 * TestExportTemplateService.KEY. It holds a file upload, text boxes for UUID, dataspace, dataset,
 * table path and name, and three combo boxes for service type, application type and service level.
 * setupDisplay enables uploads, installs Cancel and Execute buttons and defers rendering to
 * writeContent. Execute returns the RESULT outcome without reading the form; the result step reads
 * the values itself from the same object key.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testexport;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceConstant;
import com.valbenia.addon.dint.userservice.testtemplateapi.testimport.TestImportTemplateAPIService;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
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

public class TestExportTemplateOptionStep
{
    public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config)
    {
        // Enabled because the form below contains a file upload widget.
        config.setFileUploadEnabled(true);
        configButtons(config);
        config.setContent((paneContext, writer) -> 
        {
            writeContent(paneContext, writer);
        });
    }
    
    private void configButtons(UserServiceDisplayConfigurator config)
    {
        // Execute is marked as the default button of the form and submits through onExecute.
        UIButtonSpecSubmit exeButton = config.newSubmitButton(UserMessage.createInfo("Execute"), this::onExecute);
        exeButton.setDefaultButton(true);
        UIButtonSpecNavigation cancelButton = config.newCancelButton();
        cancelButton.setRelief(UIButtonRelief.EMBOSSED);
        // Cancel is placed on the left and Execute in the center.
        config.setLeftButtons(new UIButtonSpec[] { cancelButton });
        config.setCenterButtons(new UIButtonSpec[] { exeButton });
    }
    
    private UserServiceEventOutcome onExecute(UserServiceEventContext context)
    {
        // No value is checked here; the step simply moves on to the result outcome.
        return DisplayStep.EventOutcome.RESULT;
    }
    
    protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer)
    {
        // Every form row below binds to paths under this object, which is the key the result step
        // reads from.
        writer.setCurrentObject(TestExportTemplateService.KEY);
        writer.startTableFormRow();
        {
            writer.startFormRow(TestImportTemplateAPIService.FILE_PATH);
            {
                // A custom upload widget from UIWidgetFileUploadFactory; setAccept with "*" lets
                // the chooser offer any file type.
                UIWidgetFileUpload widgetFileUpload = writer.newCustomWidget(TestImportTemplateAPIService.FILE_PATH, new UIWidgetFileUploadFactory());
                widgetFileUpload.setAccept("*");
                writer.addWidget(widgetFileUpload);
            }
            writer.endFormRow();
            
            // ID
            writer.startFormRow(TestImportTemplateAPIService.UUID_PATH);
            {
                UITextBox uuidTextBox = writer.newTextBox(TestImportTemplateAPIService.UUID_PATH);
                writer.addWidget(uuidTextBox);
            }
            writer.endFormRow();
            
            // dataspace
            writer.startFormRow(TestImportTemplateAPIService.DATASPACE_KEY_PATH);
            {
                writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.DATASPACE_KEY_PATH));
            }
            writer.endFormRow();
            
            // dataset
            writer.startFormRow(TestImportTemplateAPIService.DATASET_NAME_PATH);
            {
                writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.DATASET_NAME_PATH));
            }
            writer.endFormRow();
            
            // table
            writer.startFormRow(TestImportTemplateAPIService.TABLE_PATH);
            {
                writer.addWidget(writer.newTextBox(TestImportTemplateAPIService.TABLE_PATH));
            }
            writer.endFormRow();
            
            // Name
            writer.startFormRow(TestImportTemplateAPIService.NAME_PATH);
            {
                UITextBox nameTextBox = writer.newTextBox(TestImportTemplateAPIService.NAME_PATH);
                writer.addWidget(nameTextBox);
            }
            writer.endFormRow();
            
            // service type
            UIComboBox serviceTypeBox = UIFormUtil.addUICombox(writer, TestImportTemplateAPIService.SERVICE_TYPE_PATH, UIFormUtil.createOptions(TestTemplateServiceConstant.SERVICE_TYPES.toArray(new String[TestTemplateServiceConstant.SERVICE_TYPES.size()]), null), null);
            // Only the service-type box has its editor disabled; the application type and service
            // level boxes keep their default editor.
            serviceTypeBox.setEditorDisabled(true);
            // application type
            UIFormUtil.addUICombox(writer, TestImportTemplateAPIService.APPLICATION_TYPE_PATH, UIFormUtil.createOptions(TestTemplateServiceConstant.APPLICATION_TYPES.toArray(new String[TestTemplateServiceConstant.APPLICATION_TYPES.size()]), null), null);
            // service level
            UIFormUtil.addUICombox(writer, TestImportTemplateAPIService.SERVICE_LEVEL_PATH, UIFormUtil.createOptions(TestTemplateServiceConstant.SERVICE_LEVEL.toArray(new String[TestTemplateServiceConstant.SERVICE_LEVEL.size()]), null), null);
        }        
        // Closes the table form opened above; each startFormRow inside it is paired with an
        // endFormRow.
        writer.endTableFormRow();
    }
}
