/*
 * Runs a test transfer from the values entered on the option page and shows a per-table summary.
 * setupDisplay installs a Cancel button and then calls executeTemplate at once. executeTemplate
 * copies the KEY form values and the session into a TestTransferTemplateOption, hands it to
 * TestTransferTemplateExecutor, and the outcome is kept in the results field. The content callback
 * registered afterwards only reads that field, so the transfer runs during setup and rendering
 * just displays its stored result. When execution fails, results is null, the failure is reported
 * on the setup context, and the page shows only its header.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TestTransferTemplateResultStep
{
    /**
     * CSS declarations passed as attributes of the result header div.
     */
    public static final String FONT_SIZE_24 = "font-size: 24px";
    public static final String PADDING_BOT_16 = "padding-bottom: 16px";

    /**
     * Assigned on each setupDisplay call; null when the execution threw.
     */
    private DataIntegrationExecutionResults results;

    public void setupDisplay( UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config )
    {
        this.configButtons( config );

        // Must run before the content callback is used, since writeContent only reads this field
        // and never starts the transfer itself.
        this.results = this.executeTemplate( context );

        config.setContent( ( paneContext, writer ) -> writeContent( paneContext, writer ) );
    }

    private DataIntegrationExecutionResults executeTemplate( UserServiceSetupDisplayContext<TableViewEntitySelection> context )
    {
        // All twelve values are read from the object the option page edited. Each is cast to
        // String and passed to the option unchanged, with no checks here.
        ValueContextForInputValidation valueContext = context.getValueContext( TestTransferTemplateAPIService.KEY );

        String uuid = ( String ) valueContext.getValue( TestTransferTemplateAPIService.UUID_PATH );
        String dataspaceKey = ( String ) valueContext.getValue( TestTransferTemplateAPIService.DATASPACE_KEY_PATH );
        String datasetName = ( String ) valueContext.getValue( TestTransferTemplateAPIService.DATASET_NAME_PATH );
        String tablePath = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TABLE_PATH );
        String name = ( String ) valueContext.getValue( TestTransferTemplateAPIService.NAME_PATH );
        String serviceLevel = ( String ) valueContext.getValue( TestTransferTemplateAPIService.SERVICE_LEVEL_PATH );

        String targetDataspaceKey01 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_01 );
        String targetDatasetName01 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_01 );
        String targetDataspaceKey02 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_02 );
        String targetDatasetName02 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_02 );
        String targetDataspaceKey03 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASPACE_KEY_PATH_03 );
        String targetDatasetName03 = ( String ) valueContext.getValue( TestTransferTemplateAPIService.TARGET_DATASET_NAME_PATH_03 );

        TestTransferTemplateOption option = new TestTransferTemplateOption();
        option.setSession( context.getSession() );
        option.setUuid( uuid );
        option.setDataspaceKey( dataspaceKey );
        option.setDatasetName( datasetName );
        option.setTablePath( tablePath );
        option.setName( name );
        option.setServiceLevel( serviceLevel );

        option.setTargetDataspaceKey01( targetDataspaceKey01 );
        option.setTargetDatasetName01( targetDatasetName01 );
        option.setTargetDataspaceKey02( targetDataspaceKey02 );
        option.setTargetDatasetName02( targetDatasetName02 );
        option.setTargetDataspaceKey03( targetDataspaceKey03 );
        option.setTargetDatasetName03( targetDatasetName03 );

        try
        {
            // A DataIntegrationException carries a UserMessage, which is added to the context as
            // is and logged formatted with Locale.US. Any other exception is logged with its stack
            // trace, and its raw message is added as an error. In both cases the method falls
            // through to return null.
            return new TestTransferTemplateExecutor().execute( option );
        }
        catch( DataIntegrationException ex )
        {
            context.addMessage( ex.getUserMessage() );
            DintLogger.getLoggingCategory().error( ex.getUserMessage().formatMessage( Locale.US ), ex );
        }
        catch( Exception ex )
        {
            DintLogger.getLoggingCategory().error( ex.getMessage(), ex );
            context.addError( ex.getMessage() );
        }

        return null;
    }

    /**
     * Only a Cancel button is set, so this page offers no submit action.
     */
    private void configButtons( UserServiceDisplayConfigurator config )
    {
        UIButtonSpecNavigation cancelButton = config.newCancelButton();
        cancelButton.setRelief( UIButtonRelief.EMBOSSED );

        config.setLeftButtons( cancelButton );
    }

    protected void writeContent( UserServicePaneContext context, UserServicePaneWriter writer )
    {
        writer.setCurrentObject( TestTransferTemplateAPIService.KEY );

        // The two CSS strings are passed as the header div's attributes, aiming at a 24px heading
        // with 16px of padding below.
        List<String> attributes = Arrays.asList( FONT_SIZE_24, PADDING_BOT_16 );

        UserServiceUtil.addDiv( writer, attributes, DintInfoMessages.get_Dint_Service_ResultHeader() );

        this.writeResultContent( writer );
    }

    private void writeResultContent( UserServicePaneWriter writer )
    {
        // Null means executeTemplate failed and has already reported why, so nothing is written
        // under the header.
        if( this.results == null )
        {
            return;
        }

        // One block is written per TableMappingResult, in the order this iterator yields them.
        Iterator<TableMappingResult> iterator = results.get();

        while( iterator.hasNext() )
        {
            this.writeContent( writer, iterator.next() );
        }
    }

    /**
     * Writes a source/target line, a counts line and one line per error. For example, a table that
     * processed 10 records, inserted 7, updated 2 and failed 1 yields "Process = 10 , Insert = 7 ,
     * Update = 2 , Delete = 0 , Fail = 1". This overloads the protected writeContent, taking a
     * TableMappingResult instead of a pane context.
     */
    private void writeContent( UserServicePaneWriter writer, TableMappingResult tableMappingResult )
    {
        writer.add( "<div>Source: " + tableMappingResult.getSourceTable().getLabel() + " , Target: " + tableMappingResult.getTargetTable().getLabel() + "</div>" );
        writer.add( "<div>Process = " + tableMappingResult.getNumberOfProcessedRecords() + " , Insert = " + tableMappingResult.getNumberOfInsertedRecords() + " , Update = " + tableMappingResult.getNumberOfUpdatedRecords() + " , Delete = " + tableMappingResult.getNumberOfDeletedRecords() + " , Fail = " + tableMappingResult.getNumberOfFailedRecords() + " </div>" );

        Iterator<UserMessage> errorMessages = tableMappingResult.getErrorMessages();

        while( errorMessages.hasNext() )
        {
            // Each error message is formatted with Locale.US and HTML-escaped before being added,
            // so characters such as < or & in it show literally instead of being read as markup.
            writer.add( "<div>Error: " + StringEscapeUtils.escapeHtml4( errorMessages.next().formatMessage( Locale.US ) ) + "</div>" );
        }
    }
}
