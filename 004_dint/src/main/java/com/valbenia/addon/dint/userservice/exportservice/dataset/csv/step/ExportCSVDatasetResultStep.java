/*
 * Shows the outcome of a CSV dataset export: a per-table summary of created records, a download
 * link for the export file and a button to start another export. Results, the export file and any
 * exception message come from the ProcessingExportResultHolder given at construction. setupDisplay
 * must run before writeContent, because it records the dataset and download link that writeContent
 * reads. The download is started in the rendered pane only when a link exists and at least one
 * record was processed.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.userservice.common.DatasetResultStep;
import com.valbenia.addon.dint.userservice.common.DownloadFileUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.download.UserServiceDownloadComponent;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ProcessingExportResultHolder;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class ExportCSVDatasetResultStep extends DatasetResultStep
{
    private final ProcessingExportResultHolder resultHolder;
    /**
     * Set in setupDisplay and null until then; writeContent hands it to the download component.
     */
    private Adaptation dataset;
    /**
     * Download URL from setupDisplay; writeContent skips the download when it is null or blank.
     */
    private String link;

    public ExportCSVDatasetResultStep(ProcessingExportResultHolder resultHolder)
    {
        this.resultHolder = resultHolder;
    }

    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> context, UserServiceDisplayConfigurator config)
    {
        dataset = context.getEntitySelection().getDataset();
        ValueContextForInputValidation inputValueContext = context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY);
        ExportCSVBeanDefinition csvBeanDefinition = (ExportCSVBeanDefinition) inputValueContext.getValue(Path.SELF);
        ExportCSVDatasetOption option = new ExportCSVDatasetOption(csvBeanDefinition, context.getEntitySelection().getDataset());
        // The user's file name is normalized against the ".zip" extension, and the download is
        // offered under that name.
        String fileName = FileUtil.normalizeFileName(option.getFileName(), ".zip");
        configButtons(config, context);
        // Links the holder's export file to a download URL under the normalized name; the URL is
        // only used later, when the pane is written.
        link = DownloadFileUtil.getLinkURLDownload(context, config, resultHolder.getExportFile(), fileName);
        // Content is rendered later through writeContent, which reads the dataset and link set
        // above.
        config.setContent(this::writeContent);
    }

    @Override
    protected DataIntegrationExecutionResults getResults()
    {
        return resultHolder.getResults();
    }

    @Override
    protected void configButtons(UserServiceDisplayConfigurator config, UserServiceSetupDisplayContext<DatasetEntitySelection> context)
    {
        // The right side holds only the export-another-file button; left buttons come from the
        // base class.
        UIButtonSpecNavigation exportFileButton = configExportAnotherFileButton(config);
        config.setRightButtons(new UIButtonSpec[] { exportFileButton });
        config.setLeftButtons(createLeftButtons(config, context));
    }

    private UIButtonSpecNavigation configExportAnotherFileButton(UserServiceDisplayConfigurator config)
    {
        // Uses the next-button slot, whose action restarts the service instead of moving forward.
        UIButtonSpecNavigation exportAnotherFileButton = config.newNextButton(this::onExportAnotherFilePressed);
        exportAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ExportAnotherFile());
        return exportAnotherFileButton;
    }

    @Override
    protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer)
    {
        super.writeContent(context, writer);
        // For example, with zero processed records only the summary is written and no download
        // starts, even if a link exists.
        if (!StringUtils.isNullOrBlank(link) && getTotalProcessedRecords() > 0)
        {
            UserServiceDownloadComponent component = new UserServiceDownloadComponent(dataset, context, writer);
            component.startDownload(link);
        }
    }

    private UserServiceEventOutcome onExportAnotherFilePressed(UserServiceEventContext context)
    {
        // Starts the service over instead of going forward.
        return DisplayStep.EventOutcome.START_OVER_AGAIN;
    }

    @Override
    protected List<UserMessage> getColumnsNameInSummary()
    {
        // The summary has a single column; its label here pairs by position with the single value
        // function below.
        return Collections.singletonList(DintInfoMessages.get_Dint_Service_ResultCreated());
    }

    @Override
    protected List<Function<TableMappingResult, Integer>> getColumnsValueInSummary()
    {
        // For each table, the count of inserted records fills the created column.
        return Collections.singletonList(TableMappingResult::getNumberOfInsertedRecords);
    }

    /**
     * Writes, for a table with no records, an error block holding the no-record-to-export message
     * inside an expand and collapse block with a fixed Error header.
     */
    @Override
    protected void writerTabContentTableNoRecord(UserServicePaneWriter writer, TableMappingResultImpl tableMappingResult)
    {
        writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
        UserMessage userMessage = UserMessage.createError("<span class=\"ebx_Error ebx_IconError\">Error</span>");
        writer.startExpandCollapseBlock(userMessage, false);
        writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");
        writer.add("<li>");
        writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
        writer.add(DintInfoMessages.get_Dint_Service_Export_Result_NoRecordToExport());
        writer.add("</span>");
        writer.add("</li>");
        writer.add("</ul>");
        writer.endExpandCollapseBlock();
        writer.add("</div>");
    }

    /**
     * Writes nothing for summary-only errors.
     */
    @Override
    public void writerTabOnlySummaryError(UserServicePaneWriter writer)
    {

    }

    @Override
    public UserMessage getExceptionMessage()
    {
        // Exception message held by the result holder, passed through unchanged.
        return resultHolder.getExceptionMessage();
    }
}
