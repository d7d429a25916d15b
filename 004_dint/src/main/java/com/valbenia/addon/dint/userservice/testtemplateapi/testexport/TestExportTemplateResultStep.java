/*
 * Runs the export as soon as the result screen is set up and then shows its outcome. setupDisplay
 * reads the form values into a TestTemplateServiceOption and keeps the output file, the selected
 * dataset and the results in fields. It then defers drawing to writeContent. The pane lists, for
 * each table mapping, its source and target labels, record counts and escaped error messages. It
 * then adds a download box whose GET link serves the output file through processDownloadRequest.
 * Because the fields connect these callbacks, setupDisplay must run before the content or the
 * download is requested.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testexport;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.common.ui.DownloadBoxService;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceOption;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceGetContext;
import com.valbenia.userservice.UserServiceGetResponse;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

public class TestExportTemplateResultStep
{
    public static final String FONT_SIZE_24 = "font-size: 24px";
    public static final String PADDING_BOT_16 = "padding-bottom: 16px";
    // Context
    private Adaptation dataset;
    /**
     * Local file the export writes to; processDownloadRequest streams it and uses its name for the
     * attachment.
     */
    private File outputFile;
    /**
     * Null when the export threw or matched no application type; writeContent then draws no
     * summary and offers no download.
     */
    private DataIntegrationExecutionResults results;
    
    /**
     * Catches every exception. A DataIntegrationException contributes its own user message and any
     * other adds its raw text as an error. Both are logged, and null is returned.
     */
    private DataIntegrationExecutionResults exportTemplate(UserServiceSetupDisplayContext<TableViewEntitySelection> context, TestTemplateServiceOption option)
    {
        try
        {
            return new TestExportTemplateExecutor().execute(option);
        }
        catch (DataIntegrationException ex)
        {
            context.addMessage(ex.getUserMessage());
            DintLogger.getLoggingCategory().error(ex.getUserMessage().formatMessage(Locale.US), ex);
        }
        catch (Exception ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addError(ex.getMessage());
        }
        return null;
    }
    
    private TestTemplateServiceOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws IOException
    {
        // Values are read from the object registered under the service key, the same one the
        // option step's form writes to.
        ValueContextForInputValidation valueContext = context.getValueContext(TestExportTemplateService.KEY);
        
        // file
        UploadedFile uploadedFile = (UploadedFile) valueContext.getValue(TestExportTemplateService.FILE_PATH);
        
        // ID
        String uuid = (String) valueContext.getValue(TestExportTemplateService.UUID_PATH);
        
        // dataspace
        String dataspaceKey = (String) valueContext.getValue(TestExportTemplateService.DATASPACE_KEY_PATH);
        
        // dataset
        String datasetName = (String) valueContext.getValue(TestExportTemplateService.DATASET_NAME_PATH);
        
        // table
        String tablePath = (String) valueContext.getValue(TestExportTemplateService.TABLE_PATH);
        
        // Name
        String name = (String) valueContext.getValue(TestExportTemplateService.NAME_PATH);
        
        // service type
        String serviceType = (String) valueContext.getValue(TestExportTemplateService.SERVICE_TYPE_PATH);
        
        // application type
        String applicationType = (String) valueContext.getValue(TestExportTemplateService.APPLICATION_TYPE_PATH);
        
        // service level
        String serviceLevel = (String) valueContext.getValue(TestExportTemplateService.SERVICE_LEVEL_PATH);
        
        TestTemplateServiceOption option = new TestTemplateServiceOption();
        // Only the base name of the uploaded file is used, to create the output file through
        // FileUtil.newFileWithName; the upload itself is not otherwise read here.
        option.setFile(FileUtil.newFileWithName(getBaseName(uploadedFile.getName())));
        option.setSession(context.getSession());
        option.setUuid(uuid);
        option.setDataspaceKey(dataspaceKey);
        option.setDatasetName(datasetName);
        option.setTablePath(tablePath);
        option.setName(name);
        option.setServiceType(serviceType);
        option.setApplicationType(applicationType);
        option.setServiceLevel(serviceLevel);
        return option;
        
    }
    
    /**
     * Strips any directory part, whichever separator it uses. For C:\dir/sub\out.csv the last '/'
     * is at 6 and the last '\' at 10, so the substring starts at 11, giving out.csv. With no
     * separator both indexes are -1 and the whole name is kept.
     */
    private static String getBaseName(String fileName)
    {
        if ( fileName == null )
        {
            return null;
        }
        return fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
    }
    
    public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) throws IOException
    {
        
        // The selected dataset is only passed to the download box; the export resolves its own
        // dataset from the form values.
        dataset = context.getEntitySelection().getDataset();
        
        configButtons(config);
        
        // The options are read during setup, so the export runs when this step is displayed,
        // before any content is written.
        TestTemplateServiceOption option = getOption(context);
        
        outputFile = option.getFile();
        
        // Failures do not abort setup: exportTemplate reports them to the context and leaves
        // results null.
        results = exportTemplate(context, option);
        
        config.setContent((paneContext, writer) -> 
        {
            writeContent(paneContext, writer);
        });
    }
    
    private void configButtons(UserServiceDisplayConfigurator config)
    {
        UIButtonSpecNavigation cancelButton = config.newCancelButton();
        cancelButton.setRelief(UIButtonRelief.EMBOSSED);
        config.setLeftButtons(new UIButtonSpec[] { cancelButton });
    }
    
    private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer)
    {
        writeResultContent(writer);
        
        // Without results neither a success label nor a download is offered, and the summary above
        // wrote nothing either.
        if ( results == null )
        {
            return;
        }
        
        UserMessage message = UserMessage.createInfo("Download Success");
        writer.addUILabel(new UIFormLabelSpec(message));
        
        // The GET URL routes back to processDownloadRequest on this same instance, which relies on
        // outputFile having been set during setup.
        String link = writer.getURLForGetRequest(this::processDownloadRequest);
        startDownload(link, context, writer, dataset);
    }
    
    private void writeResultContent(UserServicePaneWriter writer)
    {
        if ( results == null )
        {
            return;
        }
        
        // Each TableMappingResult from results.get() is written as its own block.
        Iterator<TableMappingResult> iterator = results.get();
        while ( iterator.hasNext() )
        {
            writeContent(writer, iterator.next());
        }
    }
    
    private void writeContent(UserServicePaneWriter writer, TableMappingResult tableMappingResult)
    {
        writer.add("<div>" + "Source: " + tableMappingResult.getSourceTable().getLabel() + " , Target: " + tableMappingResult.getTargetTable().getLabel() + "</div>");
        writer.add("<div>" + "Process = " + tableMappingResult.getNumberOfProcessedRecords() + " , Insert = " + tableMappingResult.getNumberOfInsertedRecords() + " , Update = "
                + tableMappingResult.getNumberOfUpdatedRecords() + " , Delete = " + tableMappingResult.getNumberOfDeletedRecords() + " , Fail = " + tableMappingResult.getNumberOfFailedRecords()
                + " </div>");
        {
            Iterator<UserMessage> errorMessages = tableMappingResult.getErrorMessages();
            while ( errorMessages.hasNext() )
            {
                // Error text is HTML-escaped and formatted in the US locale, the same locale used
                // for logging.
                writer.add("<div>" + "Error: " + StringEscapeUtils.escapeHtml4(errorMessages.next().formatMessage(Locale.US)) + "</div>");
            }
        }
    }
    
    private void processDownloadRequest(UserServiceGetContext context, UserServiceGetResponse response)
    {
        response.setContentType("text/plain;charset=UTF-8");
        // The header makes the browser save the response under the output file's name.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + outputFile.getName() + "\"");
        try
        {
            com.valbenia.addon.dint.common.FileUtil.writeFileToOutputStream(outputFile, response.getOutputStream());
        }
        catch (IOException ex)
        {
            // Write failures are logged at info level and not rethrown.
            DintLogger.getLoggingCategory().info(ex.getMessage());
        }
    }
    
    private void startDownload(String link, UserServicePaneContext context, UserServicePaneWriter writer, Adaptation dataSet)
    {
        
        // The download box pane is written first, then the script that starts the download from
        // the link, with fixed strings for the title key and the last argument.
        new DownloadBoxService().writePane(context, writer);
        DownloadBoxService.addJSForStartDownload(writer, dataSet, "pageTitle", link, "");
    }
}
