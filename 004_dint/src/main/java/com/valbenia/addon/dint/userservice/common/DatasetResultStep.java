/*
 * Renders the result page of a dataset data-integration run as HTML tabs. A summary tab lists
 * every target table's counts, and one more tab appears for each table that has error messages, a
 * fatal error or no processed records. setupDisplay prepares the buttons and an optional download
 * link, then registers writeContent. writeContent either shows only a subclass error summary, or
 * walks the results to total the processed records and set hasError, then writes the heading, tab
 * links, tab bodies and a script tag. hasError and totalProcessedRecords are set inside
 * writeContent and read by the later writers, so they must be computed before any markup.
 * Subclasses supply the results, summary columns, buttons and the no-record and error views.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.base.text.UserMessage;
import com.onwbp.com.google.common.collect.Iterators;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.util.StringUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public abstract class DatasetResultStep implements DisplayStep<DatasetEntitySelection> {
	/**
	 * Set by checkHasError when any table has error messages, a fatal error or zero processed
	 * records. It decides the navigation arrows, the extra summary column and whether detail
	 * panels are written.
	 */
	protected boolean hasError;
	/**
	 * Sum of processed records over all tables, filled by calculatorProcessedRecords before the
	 * summary is written.
	 */
	protected int totalProcessedRecords;

	/**
	 * Download URL built in setupDisplay, and set only when getFileDownloadInvalid returns a file.
	 */
	private String linkFileDownloadInvalid;
	/**
	 * Copy of isDownloadFileOfInvalidData taken at setup; it is one of three conditions for
	 * showing the download link.
	 */
	private boolean downloadFileOfInvalidData;

	protected abstract DataIntegrationExecutionResults getResults();

	/**
	 * The default gives no file, so no download URL is built and no link is shown; subclasses
	 * override this to offer one.
	 */
	protected File getFileDownloadInvalid() {
		return null;
	}

	/**
	 * Header labels for the subclass columns of the summary table. They pair by position with
	 * getColumnsValueInSummary, so both lists need the same length and order.
	 */
	protected abstract List<UserMessage> getColumnsNameInSummary();

	/**
	 * One function per extra summary column; each is applied to a table result, and its Integer is
	 * written into that row's cell.
	 */
	protected abstract List<Function<TableMappingResult, Integer>> getColumnsValueInSummary();

	protected int getTotalProcessedRecords() {
		return totalProcessedRecords;
	}

	@Override
	public void setupDisplay(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			UserServiceDisplayConfigurator config) {
		downloadFileOfInvalidData = isDownloadFileOfInvalidData();
		// getLinkURLDownload needs the setup context and configurator, which the content writer
		// does not receive, so the link is stored in a field for showLinkDownloadErrorFile.
		if (getFileDownloadInvalid() != null) {
			linkFileDownloadInvalid = DownloadFileUtil.getLinkURLDownload(context, config,
					getFileDownloadInvalid(), getFileDownloadInvalid().getName());
		}

		configButtons(config, context);
		// The content is written later, when the pane renders, through writeContent.
		config.setContent(this::writeContent);
	}

	protected boolean isDownloadFileOfInvalidData() {
		return false;
	}

	protected UIButtonSpecNavigation[] createLeftButtons(UserServiceDisplayConfigurator config,
			UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		List<UIButtonSpec> leftButtons = new ArrayList<>();

		UIButtonSpecNavigation closeButton = config.newCloseButton();
		// When the current perspective has section items, closing goes back to the dataset's
		// default service instead of using the plain close button. Either way the array holds one
		// button.
		if (context.getCurrentPerspective().getSectionItems().size() > 0) {
			leftButtons.add(createCloseButtonPerspective(config, context));
		} else
			leftButtons.add(closeButton);
		return leftButtons.stream()
				.toArray(UIButtonSpecNavigation[]::new);
	}

	private UIButtonSpecNavigation createCloseButtonPerspective(UserServiceDisplayConfigurator config,
			final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		UIButtonSpecNavigation closeButtonPerspective =
				config.newActionButton(DintInfoMessages.get_Dint_Addon_Ui_Button_Close_Label(),
						new UserServiceEvent() {

							@Override
							public UserServiceEventOutcome processEvent(
									UserServiceEventContext userServiceEventContext) {
								// Navigates to the default service on the dataset of the current
								// selection, captured from the setup context.
								return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE,
										context.getEntitySelection().getDataset());
							}
						});

		closeButtonPerspective.setDefaultButton(true);
		return closeButtonPerspective;
	}

	protected abstract void configButtons(UserServiceDisplayConfigurator config,
			UserServiceSetupDisplayContext<DatasetEntitySelection> context);

	/**
	 * Helper for subclasses that build their own buttons: a plain close button marked as the
	 * default.
	 */
	protected UIButtonSpecNavigation configCloseButton(UserServiceDisplayConfigurator config) {
		UIButtonSpecNavigation closeButton = config.newCloseButton();
		closeButton.setDefaultButton(true);
		return closeButton;
	}

	public abstract UserMessage getExceptionMessage();

	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		// A non-null exception message replaces the whole tab view with the subclass's error
		// summary, and the results are then not read.
		if (getExceptionMessage() != null) {
			writerTabOnlySummaryError(writer);
			return;
		}

		DataIntegrationExecutionResults result = getResults();
		// Totals must be computed first because the summary tab prints totalProcessedRecords.
		calculatorProcessedRecords(result);
		writerTabHTML(result, writer);
	}

	public abstract void writerTabOnlySummaryError(UserServicePaneWriter writer);

	private void writerTabHTML(DataIntegrationExecutionResults results, UserServicePaneWriter writer) {
		// hasError must be set before any markup, since the tab links, the summary header and the
		// detail panels all read it.
		checkHasError(results);

		writerHeading(writer);
		writerTab(writer, results);
		writerTabJs(writer);
	}

	private void checkHasError(DataIntegrationExecutionResults results) {
		// Stops at the first table that needs a detail tab. The cast means every result must be a
		// TableMappingResultImpl.
		for (Iterator<?> iterator = results.get(); iterator.hasNext();) {
			TableMappingResultImpl table = (TableMappingResultImpl) iterator.next();

			if ((table.getErrorMessages().hasNext()) || (table.getFatalErrorMessage() != null)
					|| (table.getNumberOfProcessedRecords() == 0)) {
				hasError = true;
				break;
			}
		}
	}

	protected void writerHeading(UserServicePaneWriter writer) {
		writer.add("<div style=\"padding-bottom: 20px;\"><h3 style='margin: 0'>"
				+ DintInfoMessages.get_Dint_Service_ResultHeader().formatMessage(writer.getLocale())
				+ "</h3></div>");
	}

	private void writerTab(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		// The tab container holds the links first, then the tab bodies whose ids the links target.
		writer.add("<div id=\"DintTabResult\">");
		writerTabLinks(writer, results);
		writerTabsContent(writer, results);
		writer.add("</div>");
	}

	private void writerTabLinks(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		writer.add("<div class=\"tab-links\">");
		writer.add("<div class=\"tab-links-content\">");

		writer.add("<div class=\"tab-links-items\">");

		writer.add("<ul id=\"tab-links-content\" class=\"tab-content\">");

		writerTabLinksDetail(writer, results);

		writer.add("</ul>");

		writer.add("</div>");

		// Left and right arrows are added only when error tabs exist besides the summary.
		if (hasError) {
			writerNavigationTab(writer);
		}

		writer.add("</div>");
	}

	private void writerTabLinksDetail(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		writerTabLinkSummary(writer);
		writerTabLinkTables(writer, results);
	}

	private void writerTabLinkTables(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		for (Iterator<?> iterator = results.get(); iterator.hasNext();) {
			TableMappingResultImpl table = (TableMappingResultImpl) iterator.next();

			// Same condition as checkHasError and writerTabContentTables, so each link written
			// here has a matching detail panel; tables without problems get no link.
			if ((table.getErrorMessages().hasNext()) || (table.getFatalErrorMessage() != null)
					|| (table.getNumberOfProcessedRecords() == 0)) {
				String targetTablePath = table.getTargetTable().getPath().format();
				// The id comes from the table path with special characters replaced. It is the
				// same source used for the panel id and for the summary row's open action.
				String targetTableLabelID = createTargetTableId(targetTablePath);
				String targetTableLabel = table.getTargetTable().getLabel();

				// Both values go into the single-quoted JavaScript argument of onclick, so quotes
				// are escaped before the HTML escaping.
				String targetTableLabelIDSafeHTML = formatJSValue(targetTableLabelID);
				String targetTableLabelSafeHTML = formatJSValue(targetTableLabel);

				writer.add("<li");
				writer.addSafeAttribute("id", "TabLink_" + targetTableLabelIDSafeHTML);
				writer.add(">");
				writer.add("<a");
				writer.addSafeAttribute("title", targetTableLabelSafeHTML);
				writer.addSafeAttribute("onclick",
						"openTab(event, '" + targetTableLabelIDSafeHTML + "')");
				writer.add(">");
				writer.add("<span>");
				writerTabLinkTableIcon(table, writer);
				writer.add(targetTableLabelSafeHTML);
				writer.add("</span>");
				writer.add("</a>");
				writer.add("</li>");
			}
		}
	}

	private String formatJSValue(String value) {
		// Null or empty input is returned as is. Otherwise single quotes are escaped first and the
		// result is then made HTML-safe, which matches its use inside the quoted openTab argument.
		if ((value == null) || (value.isEmpty()))
			return value;

		String escapeValue = AddonStringUtils.escapeSingleQuote(value);
		return AddonStringUtils.formatToSafeHtml(escapeValue);
	}

	/**
	 * Overridable. The returned id ties together tab links, panels and summary open actions, so an
	 * override changes all of them at once.
	 */
	protected String createTargetTableId(String targetTablePath) {
		return StringUtil.replaceSpecialCharacter(targetTablePath);
	}

	private void writerNavigationTab(UserServicePaneWriter writer) {
		writer.add("<div id=\"navigationTab\">");
		writer.add(
				"<a id=\"buttonLeft\" class=\"tabNav tabNav_left\" onclick=\"naviTab(-1)\"><span class=\"ebx_Icon\"></span></a>");
		writer.add(
				"<a id=\"buttonRight\" class=\"tabNav tabNav_right\" onclick=\"naviTab(1)\"><span class=\"ebx_Icon\"></span></a>");
		writer.add("</div>");
	}

	private void writerTabLinkTableIcon(TableMappingResultImpl tableMappingResult, UserServicePaneWriter writer) {
		writer.add("<img src='"
				+ writer.getURLForResource(ResourceType.IMAGE, "error/error_large.svg") + "'>");
	}

	protected void writerTabLinkSummary(UserServicePaneWriter writer) {
	    // The summary link starts selected, and its target id Summary matches the summary panel,
	    // which is the only panel written visible.
	    writer.add("<li id=\"TabLink_Summary\" class=\"selected\">");
	    writer.add("<a onclick='openTab(event, \"Summary\")'><span>"+ DintInfoMessages.get_Dint_Service_ResultSummary().formatMessage(writer.getLocale()) + "</span></a>");
	    writer.add("</li>");
	}

	private void writerTabsContent(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		writer.add("<div id=\"tab-content-detail\">");
		// The summary panel is written first, then the per-table panels, in the same order as the
		// links.
		writerTabContentSummary(writer, results);
		writerTabContentTables(writer, results);
		writer.add("</div>");
	}

	private void calculatorProcessedRecords(final DataIntegrationExecutionResults results) {
		// Null results leave the previous total unchanged. Example: tables with 10, 0 and 5
		// processed records give a total of 15.
		if (Objects.nonNull(results)) {
			int number = 0;
			for (Iterator<?> iterator = results.get(); iterator.hasNext();) {
				TableMappingResultImpl table = (TableMappingResultImpl) iterator.next();
				number += table.getNumberOfProcessedRecords();
			}
			totalProcessedRecords = number;
		}
	}

    private void writerTabContentSummary(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
        writer.add("<div id=\"Summary\" class=\"tabcontent\" style=\"display: block;\">");
        // The header holds Table, the subclass columns and Invalid. When hasError is set it also
        // gets an empty header for the column that holds the open arrow.
        writer.add("<p style=\"font-weight:bold\">" +  DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessRecords().formatMessage(writer.getLocale()) + ": " + totalProcessedRecords + "</p>");
        writer.add("<table id='tabcontent_table'>");
        writer.add("<tr>");
        writer.add("<th>" + DintInfoMessages.get_Dint_Service_ResultTable().formatMessage(writer.getLocale()) + "</th>");
        for(UserMessage colName : getColumnsNameInSummary()) {
            writer.add("<th>" + colName.formatMessage(writer.getLocale()) + "</th>");
        }
        writer.add("<th>" + DintInfoMessages.get_Dint_Service_ResultInvalid().formatMessage(writer.getLocale()) + "</th>");
        if (hasError)
            writer.add("<th>&nbsp;</th>");
        writer.add("</tr>");

        writerTabContentSummaryTable(writer, results);

        writer.add("</table>");

        // The link is shown only when a file exists, at least one record failed across the
        // results, and the subclass enabled the option.
        if ((getFileDownloadInvalid() != null) && hasFailedRecords()
                && downloadFileOfInvalidData) {
            showLinkDownloadErrorFile(writer);
        }

        writer.add("</div>");
    }

    /**
     * Overridable label for the first summary cell; by default it is the target table's label.
     */
    protected String getTableLabelTabContentSummaryTable(
            TableMappingResultImpl tableMappingResult) {
        return tableMappingResult.getTargetTable().getLabel();
    }

    protected void writerTabContentSummaryTable(UserServicePaneWriter writer,
            DataIntegrationExecutionResults results) {
        for (Iterator<?> iterator = results.get(); iterator.hasNext();) {
            TableMappingResultImpl tableMappingResult = (TableMappingResultImpl) iterator.next();
            String targetTablePath = tableMappingResult.getTargetTable().getPath().format();
            String targetTableLabelID = createTargetTableId(targetTablePath);

            String tableLabel = getTableLabelTabContentSummaryTable(tableMappingResult);
            // Only a non-null label is made HTML-safe before it is placed in both the title and
            // the text.
            String tableLabelHtml = tableLabel == null ? null : AddonStringUtils.formatToSafeHtml(tableLabel);

            writer.add("<tr>");
            writer.add("<td><span title='" + tableLabelHtml + "'>"
                    + tableLabelHtml + "</span></td>");

            // Values appear in the same order as the getColumnsNameInSummary headers.
            for (Function<TableMappingResult, Integer> valFunc : getColumnsValueInSummary()) {
                writer.add("<td>" + valFunc.apply(tableMappingResult) + "</td>");
            }

            // A fatal error or zero processed records shows an error icon instead of a count, plus
            // an arrow that opens that table's tab. Such a table also set hasError, so the extra
            // header column exists.
            if ((tableMappingResult.getFatalErrorMessage() != null) || (tableMappingResult
                    .getNumberOfProcessedRecords() == 0)) {
                writer.add(
                        "<td class='tableInvalid__left'><span><img class='icon_tabTable' src='" +
                        writer.getURLForResource(ResourceType.IMAGE, "error/error_large.svg") + "'></span></td>");
                writer.add(
                        "<td class='tableInvalid__right'><div class='ebx_Open'><span onclick=\"openTabOnTableSummary(event, '"
                        + AddonStringUtils.formatToSafeHtml(targetTableLabelID)
                        + "')\" class='tabTable__right ebx_Icon'>&nbsp;</span></div></td>");
            } else {
                // Otherwise the invalid cell depends on failed records and messages. Example: when
                // another table set hasError, a clean table with 0 failures gets its count plus a
                // blank cell that fills the arrow column; when hasError is unset, only the count
                // is written.
                int numberInvalid = tableMappingResult.getNumberOfFailedRecords();
                boolean hasErrors = tableMappingResult.getErrorMessages().hasNext();
                // Any failed records give a red count and an arrow to the table's tab.
                if (numberInvalid > 0) {
                    writer.add("<td class='tableInvalid__left' style='color: red'>" + numberInvalid + "</td>");
                    writer.add(
                            "<td class='tableInvalid__right'><div class='ebx_Open'><span onclick=\"openTabOnTableSummary(event, '"
                                    + AddonStringUtils.formatToSafeHtml(targetTableLabelID) + "')\" class='tabTable__right ebx_Icon'>&nbsp;</span></div></td>");
                } else if (!hasErrors && hasError) {
                    writer.add("<td class='tableInvalid__left'>" + tableMappingResult.getNumberOfFailedRecords() + "</td>");
                    writer.add("<td>&nbsp;</td>");
                } else if (!hasErrors && !hasError) {
                    writer.add("<td>" + tableMappingResult.getNumberOfFailedRecords() + "</td>");
                } else {
                    writer.add("</tr>");
                }
            }
        }
    }

	private boolean hasFailedRecords() {
		Iterator<TableMappingResult> iterator = getResults().get();
		int numberOfFailedRecors = 0;
		while (iterator.hasNext()) {
			TableMappingResult next = iterator.next();
			numberOfFailedRecors += next.getNumberOfFailedRecords();
		}

		return numberOfFailedRecors > 0;
	}

	private void showLinkDownloadErrorFile(UserServicePaneWriter writer) {
		writer.add("<div style='padding: 20px 0'>");

		writer.add("Click to <a style='color:red' download href=\"" + linkFileDownloadInvalid + "\" target=\"_blank\">download</a> the file containing invalid data.");
		writer.add("</div>");
	}

	private void writerTabContentTables(UserServicePaneWriter writer, DataIntegrationExecutionResults results) {
		// Without hasError no table qualifies for a panel, so the loop is skipped.
		if (hasError) {
			for (Iterator<?> iterator = results.get(); iterator.hasNext();) {
				TableMappingResultImpl tableMappingResult = (TableMappingResultImpl) iterator.next();
				String targetTablePath = tableMappingResult.getTargetTable().getPath().format();
				String targetTableLabelID = createTargetTableId(targetTablePath);

				// Messages and fatal errors take precedence over the zero-record case, so a table
				// with both gets the message panel.
				if ((tableMappingResult.getErrorMessages().hasNext())
						|| (tableMappingResult.getFatalErrorMessage() != null)) {

					writer.add("<div");
					// Panel id built from createTargetTableId, the value the tab link and the
					// summary arrow pass to their open functions.
					writer.addSafeAttribute("id", targetTableLabelID);
					writer.addSafeAttribute("class", "tabcontent");
					writer.add(">");
					writerTabContentTable(writer, tableMappingResult);
					writer.add("</div>");
				} else if (tableMappingResult.getNumberOfProcessedRecords() == 0) {
					writer.add("<div");
					writer.addSafeAttribute("id", targetTableLabelID);
					writer.addSafeAttribute("class", "tabcontent");
					writer.add(">");
					writerTabContentTableNoRecord(writer, tableMappingResult);
					writer.add("</div>");
				}
			}
		}
	}

	/**
	 * Panel body for a table that processed no records and reported no messages or fatal error.
	 */
	protected abstract void writerTabContentTableNoRecord(UserServicePaneWriter writer, TableMappingResultImpl tableMappingResultImpl);

	private void writerTabContentTable(UserServicePaneWriter writer,
			TableMappingResultImpl tableMappingResult) {
		writer.add("<div>");
		writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
		// A fatal error is shown alone; the list of error messages is shown only when there is no
		// fatal error.
		if (tableMappingResult.getFatalErrorMessage() != null) {
			writerExceptionMessage(tableMappingResult, writer);
		} else {
			writerErrorMessage(tableMappingResult, writer);
		}
		writer.add("</div>");
		writer.add("</div>");
	}

	private void writerExceptionMessage(TableMappingResultImpl tableMappingResult,
			UserServicePaneWriter writer) {
		if (tableMappingResult.getFatalErrorMessage() != null) {
			writer.startExpandCollapseBlock(
					UserMessage.createError(
							"<span class=\"ebx_Error ebx_IconError\">Error</span>"),
					false);
			writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");

			writer.add("<li>");
			writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
			writer.add(tableMappingResult.getFatalErrorMessage());
			writer.add("</span>");
			writer.add("</li>");

			writer.add("</ul>");
			writer.endExpandCollapseBlock();
		}
	}

	private void writerErrorMessage(TableMappingResultImpl tableMappingResult,
			UserServicePaneWriter writer) {
		if (tableMappingResult.getErrorMessages().hasNext()) {
			// The header counts every message, while the list below is capped.
			writer.startExpandCollapseBlock(
					UserMessage.createError(
							"<span class=\"ebx_Error ebx_IconError\">"
									+ Iterators.size(
											tableMappingResult.getErrorMessages())
									+ " errors</span>"),
					false);

			writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");

			// The check runs after writing and before incrementing, so the list holds up to 101
			// items: the item written when the counter is 100 triggers the break.
			final int countError = 100;
			int numberOfError = 0;
			for (Iterator<UserMessage> iterator =
					tableMappingResult.getErrorMessages(); iterator.hasNext();) {
				UserMessage message = iterator.next();
				writer.add("<li>");
				writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
				writer.add(message);
				writer.add("</span>");
				writer.add("</li>");

				if (numberOfError >= countError) {
					break;
				}

				numberOfError++;

			}

			writer.add("</ul>");
			writer.endExpandCollapseBlock();
		}
	}

	private void writerTabJs(UserServicePaneWriter writer) {
		// The script tag is written after the markup whose onclick handlers it serves.
		writer.add("<script type='text/javascript' src='")
				.add(writer.getURLForResource(ResourceType.JSCRIPT,
						"user-template-export-dataset-excel-result.js"))
				.add("'></script>");
	}

	@Override
	public DisplayStep.EventOutcome getEventOutcome() {
		// Marks this step as the result step.
		return DisplayStep.EventOutcome.RESULT;
	}
}
