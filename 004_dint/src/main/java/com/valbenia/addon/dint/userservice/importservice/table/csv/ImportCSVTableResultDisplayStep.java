/*
 * Shows the outcome of a CSV table import. setupDisplay records the admin default for offering the
 * invalid-data file and builds a download link when the results carry such a file, then lets
 * ImportTableResultDisplayStep render the page. The overridden hooks supply the bold line with the
 * total of processed lines and the singular or plural row label. They also supply the download
 * link, which appears only when the flag is on and a link exists.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.DownloadFileUtil;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;

final class ImportCSVTableResultDisplayStep
		extends ImportTableResultDisplayStep {
	/**
	 * Both fields are filled by setupDisplay and read by showLinkDownloadErrorFile.
	 */
	private String linkFileDownloadInvalid;
	private boolean downloadFileOfInvalidData;

	protected ImportCSVTableResultDisplayStep(DataIntegrationExecutionResults executionResults, UserMessage errorMessage) {
		super(executionResults, errorMessage);
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config) {

		// These are the admin default CSV settings, and only the download-invalid-data flag is
		// used here.
		CSVBean csvDefaultValue = DefaultOptionReader.getDefaultCSVValue();
		File fileDownloadInvalid = this.getExecutionResults().getFileDownloadInvalid();
		this.downloadFileOfInvalidData = csvDefaultValue.isDownloadFileOfInvalidData();
		// The link is only built when the run produced a file. Otherwise linkFileDownloadInvalid
		// stays null.
		this.linkFileDownloadInvalid = null;
		if (fileDownloadInvalid != null) {
			this.linkFileDownloadInvalid = DownloadFileUtil.getLinkURLDownload(context, config, fileDownloadInvalid, fileDownloadInvalid.getName());
		}
		// The fields are set before the parent setup runs, so they are ready for any hook it
		// triggers.
		super.setupDisplay(context, config);
	}

	@Override
	protected void showResultIndicator(UserServicePaneWriter writer, String tableLabel, TableMappingResult importTableResult) {
		// Writes two blocks: a bold line with the total processed records from
		// getTotalRecordProcess, then the table label.
		writer.add("<div style=\"padding-bottom: 16px; font-weight: bold;\" >");
		writer.add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessLines()).add(":").add(" ")
				.add(getTotalRecordProcess(importTableResult));
		writer.add("</div>");
		writer.add("<div>");
		writer.add(tableLabel);
		writer.add("</div>");
	}

	@Override
	protected UserMessage getRowOrRows(int num) {
		// Only counts above one get the plural label, so 2 gives the Rows message while 1 and also
		// 0 give Row.
		return num > 1 ?
				DintInfoMessages.get_Dint_Service_Import_Result_Rows()
				: DintInfoMessages.get_Dint_Service_Import_Result_Row();
	}

	@Override
	protected void showLinkDownloadErrorFile(UserServicePaneWriter writer, UserServicePaneContext context) {
		// Depends on the admin default flag and on whether an invalid-data file exists.
		if (this.downloadFileOfInvalidData && this.linkFileDownloadInvalid != null) {
			writer.add("<div style='padding: 10px 0'>");
			writer.add("<span>");
			// The link built in setupDisplay goes into the href of the anchor.
			writer.add(
					"Click to <a style='color:red' download href=\"" + this.linkFileDownloadInvalid + "\" target=\"_blank\">download</a> the file containing invalid data.");
			writer.add("</span>");
			writer.add("</div>");
		}

	}

}
