/*
 * Builds the last screen of the Excel dataset export: a per-table summary of created records,
 * taken from the results held by the earlier processing step, a download link for the exported
 * file, and a button that starts the service over. setupDisplay must run before writeContent,
 * because it fills the dataset and link fields that writeContent reads and then registers
 * writeContent as the pane content. The download starts automatically only when a link exists and
 * at least one record was processed. Tables without records get an error block, while the
 * summary-only error writer writes nothing.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step;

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
import com.valbenia.addon.dint.userservice.display.download.UserServiceDownloadComponent;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ProcessingExportResultHolder;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOptionConfiguration;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Last step, display information after execution, include:
 * 		- Execution summary: show information about number of records in each table
 * 		- Download file link
 */
public final class ExportExcelDatasetResultStep extends DatasetResultStep{
	
	//---Data from previous step---//
	private final ProcessingExportResultHolder resultHolder;

	//---Transient data---//
	private Adaptation dataset;
	/**
	 * Stays null until setupDisplay builds it, and writeContent treats null or blank as "no
	 * download".
	 */
	private String link;
		
	public ExportExcelDatasetResultStep(ProcessingExportResultHolder resultHolder) {
		this.resultHolder = resultHolder;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			UserServiceDisplayConfigurator config) {
		dataset = context.getEntitySelection().getDataset();
		ExportExcelDatasetOption option = ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, context.getEntitySelection().getDataset());
		// The file name comes from the same per-dataset option used during processing and is
		// passed through the file name normalizer along with the ".xlsx" extension.
		String fileName = FileUtil.normalizeFileName(option.getFileName(), ".xlsx");

		configButtons(config, context);
		// The link points at the file produced by the earlier step, offered under the normalized
		// name.
		link = DownloadFileUtil.getLinkURLDownload(context, config, resultHolder.getExportFile(), fileName);
		// Registered last, so that the dataset and link fields are already set when the pane is
		// written.
		config.setContent(this::writeContent);
	}	

	@Override
	protected DataIntegrationExecutionResults getResults() {
		return resultHolder.getResults();
	}	
		
	@Override
	protected void configButtons(UserServiceDisplayConfigurator config,
			UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		UIButtonSpecNavigation configExportAnotherFileButton = configExportAnotherFileButton(config);
		// The restart button is the only right-hand button; the left buttons come from the shared
		// result step.
		config.setRightButtons(new UIButtonSpec[] { configExportAnotherFileButton });
		config.setLeftButtons(createLeftButtons(config, context));
	}

	private UIButtonSpecNavigation configExportAnotherFileButton(UserServiceDisplayConfigurator config) {
		// A next-style button is reused, but its handler restarts the service instead of moving
		// forward.
		UIButtonSpecNavigation exportAnotherFileButton = config.newNextButton(this::onExportAnotherFilePressed);
		exportAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ExportAnotherFile());
		return exportAnotherFileButton;
	}

	@Override
	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		super.writeContent(context, writer);
		// Both conditions are needed: if the export produced a link but zero records were
		// processed, only the summary is shown and no download starts.
		if (!StringUtils.isNullOrBlank(link) && getTotalProcessedRecords() > 0) 
			new UserServiceDownloadComponent(dataset, context, writer).startDownload(link);
	}	
	
	private UserServiceEventOutcome onExportAnotherFilePressed(UserServiceEventContext context) {
		// The same outcome is returned on every press, whatever the context.
		return DisplayStep.EventOutcome.START_OVER_AGAIN;
	}


	@Override
	protected List<UserMessage> getColumnsNameInSummary() {
		// The header list and the value list in the next method are read as pairs by index, so
		// both must keep the same length and order.
		List<UserMessage> columnName = new ArrayList<>();
		columnName.add(DintInfoMessages.get_Dint_Service_ResultCreated());
		return columnName;
	}
	
	@Override
	protected List<Function<TableMappingResult, Integer>> getColumnsValueInSummary() {
		List<Function<TableMappingResult, Integer>> columnValue = new ArrayList<>();
		// The single value column shows each table's inserted-record count; a table with 12
		// inserted rows shows 12 under the "created" header.
		columnValue.add(result -> result.getNumberOfInsertedRecords() );
		return columnValue;
	}

	@Override
	protected void writerTabContentTableNoRecord(UserServicePaneWriter writer, TableMappingResultImpl tableMappingResult) {
		// Builds a collapsible error-styled block around a single localized "no record to export"
		// message, shown for a table with no records.
		writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
		writer.startExpandCollapseBlock(UserMessage.createError("<span class=\"ebx_Error ebx_IconError\">Error</span>"), false);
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
	
	/*
	 * Empty method, don't write any error message
	 */
	@Override
	public void writerTabOnlySummaryError(UserServicePaneWriter writer) {
	}

	@Override
	public UserMessage getExceptionMessage() {
		// The exception message is whatever the processing step stored in the shared result
		// holder.
		return resultHolder.getExceptionMessage();
	}
}
