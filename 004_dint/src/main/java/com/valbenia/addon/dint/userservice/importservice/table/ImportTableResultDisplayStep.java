/*
 * Renders the final result page of a table import. The page shows either a failure message or
 * counts of inserted, updated, deleted, skipped and invalid records for one table, with a close
 * button and an "import another file" button. The constructor decides the mode: with an error
 * message, no result is kept, and writeContent stops after the failure text. Otherwise the first
 * table result from the execution results is shown. Subclasses can override the protected pieces,
 * such as the buttons, indicator, detail list and the error-file link hook. The hook does nothing
 * here.
 */
package com.valbenia.addon.dint.userservice.importservice.table;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImportTableResultDisplayStep implements DisplayStep<TableViewEntitySelection> {



	/**
	 * When non-null, this message puts the step in failure mode, and result and executionResults
	 * stay null.
	 */
	protected final UserMessage errorMessage;
	protected final TableMappingResult result;
	/**
	 * Set after construction through setTableLabel. It is written as-is into both the failure
	 * message and the result indicator.
	 */
	protected String tableLabel;
	private DataIntegrationExecutionResultsImpl executionResults;
	
	/**
	 * Without an error, executionResults must be a DataIntegrationExecutionResultsImpl and must
	 * hold at least one table result. The cast and next() fail otherwise. Only the first table
	 * result is displayed.
	 */
	public ImportTableResultDisplayStep(DataIntegrationExecutionResults executionResults, UserMessage errorMessage) {

		this.errorMessage = errorMessage;
		if (errorMessage == null) {
			this.executionResults = (DataIntegrationExecutionResultsImpl) executionResults;
			this.result = executionResults.get().next();
		} else {
			this.result = null;
		}

	}

	public void setTableLabel(String label) {
		this.tableLabel = label;
	}

	@Override
	public EventOutcome getEventOutcome() {
		return EventOutcome.RESULT;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			UserServiceDisplayConfigurator config) {

		// The content is registered as a method reference, so writeContent runs later at render
		// time. It reads the fields as they are then, including a label set after setupDisplay.
		config.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config,context.getSession()));
		

		config.setLeftButtons(createLeftButtons(config, context));
		config.setRightButtons(new UIButtonSpec[] { createRightButton(config) });

		config.setContent(this::writeContent);

	}
	
	/**
	 * Exactly one close button is returned. If the current perspective has section items, it is a
	 * custom button that navigates to the table's default service. Otherwise it is the platform's
	 * standard close button. The standard button is created in both cases but is used only in the
	 * second.
	 */
	protected UIButtonSpecNavigation[] createLeftButtons(UserServiceDisplayConfigurator config, UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		
		List<UIButtonSpec> leftButtons = new ArrayList<>();
		
		UIButtonSpecNavigation closeButton = config.newCloseButton();
		closeButton.setDefaultButton(true);
			
		if (context.getCurrentPerspective().getSectionItems().size() > 0){
			UIButtonSpecNavigation closeButtonPerspective = createCloseButtonPerspective(config, context);
			leftButtons.add(closeButtonPerspective);
		} else{
			leftButtons.add(closeButton);
		}
		
		return leftButtons.stream().toArray(UIButtonSpecNavigation[]::new);
		
	}
	
	private UIButtonSpecNavigation createCloseButtonPerspective(UserServiceDisplayConfigurator config, UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		UIButtonSpecNavigation closeButtonPerspective = config
				.newActionButton(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label(), new UserServiceEvent() {
					@Override
					public UserServiceEventOutcome processEvent(UserServiceEventContext userServiceEventContext) {
						// The selection is read from the setup context captured when the button
						// was built, not from the event context.
						return UserServiceNext
								.nextService(ServiceKey.DEFAULT_SERVICE, context.getEntitySelection().getTable());
					}
				});
		closeButtonPerspective.setDefaultButton(true);
		return closeButtonPerspective;
	}
	
	/**
	 * Pressing this button returns START_OVER_AGAIN. The owning service can then restart the
	 * import.
	 */
	protected UIButtonSpecNavigation createRightButton(UserServiceDisplayConfigurator config) {
		UIButtonSpecNavigation importAnotherFileButton = config.newNextButton(this::onImportAnotherFilePressed);
		importAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ImportAnotherFile());
		return importAnotherFileButton;
	}

	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {

		showResultHeader(writer);

		// This return is required: in failure mode result is null, and the code below would
		// dereference it.
		if (errorMessage != null) {
			showFailImportTableMessage(writer);
			return;
		}

		// When nothing was inserted, updated or deleted, a red notice replaces the whole count
		// list. Skipped and invalid records do not count, so 3 skipped and 2 failed still show the
		// notice.
		if (checkNoRecordToImport(result)) {
			showErrorMessage(writer, DintInfoMessages.get_Dint_Service_Import_Result_NoRecordToImport());
		} else {
			showNormalResult(writer, tableLabel, result);
		}

		// Checked after both branches, so the error-file hook runs even when the no-record notice
		// was shown.
		if (result.getNumberOfFailedRecords() > 0) {
			showLinkDownloadErrorFile(writer, context);
		}

	}

	
	protected boolean checkNoRecordToImport(TableMappingResult result) {
		return (result.getNumberOfInsertedRecords() + result.getNumberOfUpdatedRecords()
				+ result.getNumberOfDeletedRecords()) == 0;
	}

	protected void showErrorMessage(UserServicePaneWriter writer, UserMessage message) {
		List<String> attributes = Collections.singletonList("color:red");
		UserServiceUtil.addDiv(writer, attributes, message);
	}

	private void showFailImportTableMessage(UserServicePaneWriter writer) {
		List<String> attributes = Collections.singletonList("color:red");

		writer.add("<div>");

		writer.add("<span ");
		writer.add(UserServiceUtil.getStyles(attributes));
		writer.add(">");
		// The table label is passed into the localized failure text rather than written as a
		// separate element.
		writer.add(DintInfoMessages.get_Dint_Service_Import_Result_FailImportTable(tableLabel));
		writer.add("</span>");

		writer.add("</div>");

	}

	private void showNormalResult(UserServicePaneWriter writer, String tableLabel,
			TableMappingResult importTableResult) {
		showResultIndicator(writer, tableLabel, importTableResult);
		showResultDetail(writer, importTableResult);
	}

	protected void showResultIndicator(UserServicePaneWriter writer, String tableLabel,
			TableMappingResult importTableResult) {
		// The bold total uses the processed-record count reported by the result. That count is not
		// rebuilt from the per-status counts below.
		writer.add("<div style=\"padding-bottom: 16px; font-weight: bold;\" >");
		writer.add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessRecords()).add(":").add(" ")
				.add(getTotalRecordProcess(importTableResult));
		writer.add("</div>");
		
		writer.add("<div>");
		writer.add(tableLabel);
		writer.add("</div>");
	}

	final protected int getTotalRecordProcess(TableMappingResult importTableResult) {
		return importTableResult.getNumberOfProcessedRecords();
	}

	/**
	 * Writes one list item per status in a fixed order: inserted, updated, deleted, skipped,
	 * invalid. Items with a count of zero are included.
	 */
	protected void showResultDetail(UserServicePaneWriter writer, TableMappingResult importTableResult) {

		writer.add("<div>");

		writer.add("<ul>");

		showRecordStatusResult(importTableResult.getNumberOfInsertedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Inserted(), writer);

		showRecordStatusResult(importTableResult.getNumberOfUpdatedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Updated(), writer);

		showRecordStatusResult(importTableResult.getNumberOfDeletedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Deleted(), writer);

		showRecordStatusResult(importTableResult.getNumberOfSkippedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Skipped(), writer);

		// For the invalid line, the verb also agrees with the count.
		int failNumber = importTableResult.getNumberOfFailedRecords();
		showRecordStatusResult(failNumber, getFailMessage(failNumber), writer);

		writer.add("</ul>");

		writer.add("</div>");
	}
	
	/**
	 * Called only when the result reports at least one failed record. Subclasses override it to
	 * add a download link.
	 */
	protected void showLinkDownloadErrorFile(UserServicePaneWriter writer, UserServicePaneContext context) {
		// By default, no link to download the rejected file is generated.
	}

	/**
	 * Each item reads count, noun, then status text, for example "4 records inserted", with the
	 * words coming from localized messages.
	 */
	private void showRecordStatusResult(int num, UserMessage message, UserServicePaneWriter writer) {
		writer.add("<li>").add(num).add(" ").add(getRowOrRows(num)).add(" ").add(message).add("</li>");
	}

	private UserMessage getFailMessage(int num) {
		// Only counts above one take the plural, so both 0 and 1 use the singular wording.
		if (num > 1) {
			return DintInfoMessages.get_Dint_Service_Import_Result_AreInvalid();
		} else {
			return DintInfoMessages.get_Dint_Service_Import_Result_IsInvalid();
		}
	}

	/**
	 * The same plural rule as getFailMessage: 0 gives "0 record" and 2 gives "2 records".
	 */
	protected UserMessage getRowOrRows(int num) {
		if (num > 1) {
			return DintInfoMessages.get_Dint_Service_Import_Result_Records();
		} else {
			return DintInfoMessages.get_Dint_Service_Import_Result_Record();
		}
	}

	private void showResultHeader(UserServicePaneWriter writer) {
		List<String> attributes = Arrays.asList("font-size: 24px", "padding-bottom: 16px");
		UserServiceUtil.addDiv(writer, attributes,
					DintInfoMessages.get_Dint_Service_ResultHeader());
	}



	protected UserServiceEventOutcome onImportAnotherFilePressed(UserServiceEventContext context) {
		return DisplayStep.EventOutcome.START_OVER_AGAIN;
	}
	
	/**
	 * Null in failure mode, because the constructor assigns it only when there is no error
	 * message.
	 */
	protected DataIntegrationExecutionResultsImpl getExecutionResults() {
		return executionResults;
	}
	
	
	
	

}
