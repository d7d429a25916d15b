/*
 * Renders the result page shown after an SQL table export. displayResult keeps the first table
 * mapping result and the export mode in fields. writeContent reads those fields later, when the
 * pane is rendered, so displayResult must run before the content is written. The page shows either
 * a no-record message or a total with one line per record status. displayException instead shows a
 * failure line with the table label. Both paths set the same buttons: a right button that starts
 * the service over, and a left close button. When the current perspective has section items, the
 * close button navigates to the default service for the table.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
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

public final class ExportSQLResultStep extends AbstractResultStep
{
	/** css: font size */
	public static final String FONT_SIZE_24 = "font-size: 24px";
	/** css: bottom padding */
	public static final String PADDING_BOT_16 = "padding-bottom: 16px";
	
	/** css: color red */
	private static final String COLOR_RED = "color:red";

	/** the result */
	private TableMappingResult result;
	/** export mode */
	private SQLWriteMode exportMode;
	
	/**
	 * Default constructor.
	 * 
	 * @param serviceHandler	the service handler that keeps the previously executed result
	 */
	public ExportSQLResultStep(final ExportSQLServiceHandler serviceHandler)
	{
		super(serviceHandler);
	}
	
	@Override
	protected void displayResult(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, final UserServiceDisplayConfigurator config, final DataIntegrationExecutionResults results)
	{
		config.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config, context.getSession()));
		
		// Only the first element of the results is used. Any further results are not shown.
		final TableMappingResult tableMappingResult = results.get().next();
		this.result = tableMappingResult;
		exportMode = ExportSQLOptionConfiguration.getInstance().getExportMode(context);
		// Calls the inherited two-argument overload, which is distinct from the private
		// pane-writer overload defined below.
		showErrorMessage(tableMappingResult, context);
		configButtons(config, context);
		// The content callback runs later and depends on the result and exportMode fields assigned
		// just above.
		config.setContent(this::writeContent);
	}
	
	private void configButtons(final UserServiceDisplayConfigurator config, final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
	{
		// The outcome START_OVER_AGAIN takes the user back to the beginning of the export flow.
		final UIButtonSpecNavigation exportAnotherFileButton = config.newNextButton(eventContext -> DisplayStep.EventOutcome.START_OVER_AGAIN);
		exportAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_ExportSQL_ExportAnotherTable());
		config.setRightButtons(new UIButtonSpec[] { exportAnotherFileButton });
		config.setLeftButtons(createLeftButtons(config, context));
	}
	
	private void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer)
	{
		final List<String> attributes = Arrays.asList(FONT_SIZE_24,PADDING_BOT_16);
		UserServiceUtil.addDiv(writer,attributes, DintInfoMessages.get_Dint_Service_ResultHeader());
		
		// Zero processed records counts as "nothing to export", except in REPLACE_ALL_CONTENT and
		// DELETE_ONLY modes. For example, a DELETE_ONLY run with 0 processed records still shows
		// the total and the per-status lines.
		if(result.getNumberOfProcessedRecords() == 0 && SQLWriteMode.REPLACE_ALL_CONTENT != exportMode && SQLWriteMode.DELETE_ONLY != exportMode)
		{
			showErrorMessage(writer, DintInfoMessages.get_Dint_Service_Export_Result_NoRecordToExport());
		}
		else
		{
			showResultIndicator(writer);
			showResultDetail(writer);
		}
	}

	private void showResultDetail(final UserServicePaneWriter writer) 
	{
		writer.add("<div>");
		writer.add("<ul>");
		showRecordStatusResult(result.getNumberOfInsertedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Inserted(), writer);
		showRecordStatusResult(result.getNumberOfUpdatedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Updated(), writer);
		showRecordStatusResult(result.getNumberOfDeletedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Deleted(), writer);
		showRecordStatusResult(result.getNumberOfSkippedRecords(),
				DintInfoMessages.get_Dint_Service_Import_Result_Skipped(), writer);
		// The failed count is read once, so the same value drives both the number shown and the
		// choice between singular and plural wording.
		final int failNumber = result.getNumberOfFailedRecords();
		showRecordStatusResult(failNumber, getFailMessage(failNumber), writer);
		writer.add("</ul>");
		writer.add("</div>");
	}
	
	private UserMessage getFailMessage(final int failNumber)
	{
		// For example, 3 failures selects the "are invalid" message, while 0 or 1 failure selects
		// "is invalid".
		if(failNumber > 1)
		{
			return DintInfoMessages.get_Dint_Service_Import_Result_AreInvalid();
		}
		else
		{
			return DintInfoMessages.get_Dint_Service_Import_Result_IsInvalid();
		}
	}

	private void showRecordStatusResult(final int number, final UserMessage message, final UserServicePaneWriter writer) 
	{
		writer.add("<li>");
		// Each list item reads as the count, then the record word, then the status message, for
		// example "2 records inserted".
		writer.add(number);
		writer.add(" ").add(getRowOrRows(number)).add(" ").add(message).add("</li>");
	}
	
	protected UserMessage getRowOrRows(final int num)
	{
		// Only counts above 1 take the plural form, so both 0 and 1 use the singular record label.
		return (num > 1) ? DintInfoMessages.get_Dint_Service_Import_Result_Records() : DintInfoMessages.get_Dint_Service_Import_Result_Record();
	}

	protected void showResultIndicator(final UserServicePaneWriter writer) 
	{
		// The shared bottom-padding constant is joined with bold weight into a single inline style
		// attribute.
		writer.add("<div style=\""+PADDING_BOT_16+"; font-weight: bold;\" >");
		writer.add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessRecords()).add(":").add(" ");
		writer.add(result.getNumberOfProcessedRecords());
		writer.add("</div>");
	}

	private void showErrorMessage(final UserServicePaneWriter writer, final UserMessage message) 
	{
		final List<String> attributes = Collections.singletonList(COLOR_RED);
		UserServiceUtil.addDiv(writer, attributes, message);
	}
	
	private void showExceptionMessage(final UserServicePaneWriter writer, final String adaptationTableLabel) 
	{
		final List<String> attributes = Collections.singletonList(COLOR_RED);
		writer.add("<div>");
		// The red color style is applied only to the failure text span. The table label in the
		// next span keeps the default styling.
		writer.add("<span " + UserServiceUtil.getStyles(attributes) +">");
		writer.add(DintInfoMessages.get_Dint_Service_Export_Result_FailExport());
		writer.add("</span>");
		writer.add("<span>");
		writer.add(" ").add(adaptationTableLabel).add(".");
		writer.add("</span>");
		writer.add("</div>");
	}

	@Override
	protected void displayException(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, final UserServiceDisplayConfigurator config, final UserMessage errorMessage) 
	{
		// The error is also added to the context's messages, in addition to the failure line
		// written into the pane.
		context.addMessage(errorMessage);
		configButtons(config, context);
		
		config.setContent((pannelContext, writer) -> 
		{
			// The table label is looked up when the pane renders, from the selected table's root
			// node, using the session for localization.
			final String tableLabel = context.getEntitySelection().getTable().getTableOccurrenceRootNode().getLabel(context.getSession());
			showExceptionMessage(writer, tableLabel);
		});
	}

	private UIButtonSpecNavigation[] createLeftButtons(final UserServiceDisplayConfigurator config,
			 final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
	{
		final List<UIButtonSpec> leftButtons = new ArrayList<>();
		final UIButtonSpecNavigation closeButton = config.newCloseButton();
		closeButton.setDefaultButton(true);
		// A non-empty set of perspective section items selects the navigating close button instead
		// of the plain close button.
		if(context.getCurrentPerspective().getSectionItems().size()>0)
		{
			leftButtons.add(createCloseButtonPerspective(config, context));
		}
		else
		{
			leftButtons.add(closeButton);
		}
		// The list is typed UIButtonSpec, but every element added above is a
		// UIButtonSpecNavigation, so copying into that array type holds.
		return leftButtons.stream().toArray(UIButtonSpecNavigation[]::new);
	}
	
	private UIButtonSpecNavigation createCloseButtonPerspective(final UserServiceDisplayConfigurator config, final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
	{
		final UIButtonSpecNavigation closeButtonPerspective = config.newActionButton(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label(), new UserServiceEvent() 
		{
			@Override
			public UserServiceEventOutcome processEvent(final UserServiceEventContext eventContext)
			{
				// Uses the context captured when the button was created, and sends the user to the
				// default service on the selected table.
				return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, context.getEntitySelection().getTable());
			}
		});
		// Marked as default so that this button, rather than any other, is the one triggered by
		// default on the page.
		closeButtonPerspective.setDefaultButton(true);
		return closeButtonPerspective;
	}
}
