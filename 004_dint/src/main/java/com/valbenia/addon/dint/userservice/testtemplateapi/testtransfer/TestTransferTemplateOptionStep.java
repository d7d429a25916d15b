/*
 * Builds the option page of a test transfer service: setupDisplay installs an Execute and a Cancel
 * button and registers writeContent as the pane renderer. writeContent lays out one table of
 * editable fields bound to the TestTransferTemplateAPIService.KEY object. The fields cover a
 * source (UUID, dataspace key, dataset name, table path, name), a service level chosen from a
 * combo box, and three numbered pairs of target dataspace key and dataset name. The result step
 * reads these values back through the same KEY. Execute itself runs nothing and only returns the
 * RESULT outcome.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceConstant;
import com.valbenia.addon.dint.userservice.testtemplateapi.testimport.TestImportTemplateAPIService;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class TestTransferTemplateOptionStep
{

    /**
     * The buttons are configured first. The content is passed as a lambda, so writeContent is not
     * called here but whenever the configurator invokes that content callback.
     */
    public void setupDisplay( UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config )
    {
        this.configButtons( config );

        config.setContent( ( paneContext, writer ) -> writeContent( paneContext, writer ) );
    }

    /**
     * Execute goes on the right and is marked as the default button; Cancel goes on the left with
     * embossed relief.
     */
    private void configButtons( UserServiceDisplayConfigurator config )
    {
        UIButtonSpecSubmit exeButton = config.newSubmitButton( UserMessage.createInfo( "Execute" ), this::onExecute );
        exeButton.setDefaultButton( true );

        UIButtonSpecNavigation cancelButton = config.newCancelButton();
        cancelButton.setRelief( UIButtonRelief.EMBOSSED );

        config.setLeftButtons( cancelButton );
        config.setRightButtons( exeButton );
    }

    /**
     * Reads no form values and does no work; it only returns DisplayStep's RESULT outcome, so the
     * actual run happens in the step that outcome leads to.
     */
    private UserServiceEventOutcome onExecute( UserServiceEventContext context )
    {
        return DisplayStep.EventOutcome.RESULT;
    }

    protected void writeContent( UserServicePaneContext context, UserServicePaneWriter writer )
    {
        // Every path below is resolved against this object, and the result step reads through the
        // same KEY, so both steps must keep using it.
        writer.setCurrentObject( TestTransferTemplateAPIService.KEY );

        // All rows sit inside one table form row. Each startFormRow must be closed by endFormRow
        // before the next row opens, and the outer block is closed by endTableFormRow.
        writer.startTableFormRow();
        {
            // Each plain field repeats the same three calls: open a row labelled by the path, add
            // a text box bound to that path, then close the row.
            writer.startFormRow( TestTransferTemplateAPIService.UUID_PATH );
            UITextBox uuidTextBox = writer.newTextBox( TestTransferTemplateAPIService.UUID_PATH );
            writer.addWidget( uuidTextBox );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.DATASPACE_KEY_PATH );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.DATASPACE_KEY_PATH ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.DATASET_NAME_PATH );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.DATASET_NAME_PATH ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TABLE_PATH );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TABLE_PATH ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.NAME_PATH );
            UITextBox nameTextBox = writer.newTextBox( TestTransferTemplateAPIService.NAME_PATH );
            writer.addWidget( nameTextBox );
            writer.endFormRow();

            // The service level uses a combo box rather than a text box. Its options come from the
            // SERVICE_LEVEL collection, copied into a String array sized to the collection so that
            // toArray fills it in place.
            UIFormUtil.addUICombox( writer,
                                    TestImportTemplateAPIService.SERVICE_LEVEL_PATH,
                                    UIFormUtil.createOptions( TestTemplateServiceConstant.SERVICE_LEVEL.toArray( 
                                                              new String[ TestTemplateServiceConstant.SERVICE_LEVEL.size() ] ), null ), null );

            // Three target slots follow, numbered 01 to 03, each a dataspace key row followed by a
            // dataset name row.
            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_01 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_01 ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_01 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_01 ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_02 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_02 ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_02 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_02 ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_03 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_03 ) );
            writer.endFormRow();

            writer.startFormRow( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_03 );
            writer.addWidget( writer.newTextBox( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_03 ) );
            writer.endFormRow();
        }
        writer.endTableFormRow();
    }
}
