/*
 * Renders the result pane of an Excel table import, adding a total-processed-lines header,
 * Excel-specific row wording and an optional link to download a file of invalid data. setupDisplay
 * reads the admin default and builds the download URL before delegating to
 * ImportTableResultDisplayStep. showLinkDownloadErrorFile later reads those two fields. The link
 * therefore appears only when the admin default allows it and the execution results hold an
 * invalid-data file.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.DownloadFileUtil;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;

/**
 * package private class in purpose
 *
 */
final class ImportExcelTableResultDisplayStep extends ImportTableResultDisplayStep {
	
	/**
	 * Stays null when the execution results carry no invalid-data file.
	 */
	private String linkFileDownloadInvalid;
	private boolean downloadFileOfInvalidData;
	
	protected ImportExcelTableResultDisplayStep(DataIntegrationExecutionResults executionResults, UserMessage errorMessage) {
		super(executionResults, errorMessage);
	}
	
	@Override
	public void setupDisplay(
			UserServiceSetupDisplayContext<TableViewEntitySelection> context, 
			UserServiceDisplayConfigurator config) {
		
		ExcelBean excelDefaultValue = DefaultOptionReader.getDefaultExcelValue();
		// Read again on every setupDisplay call, so the current admin setting applies to each
		// display.
		this.downloadFileOfInvalidData = excelDefaultValue.isDownloadFileOfInvalidData();
		
		File fileDownloadInvalid = super.getExecutionResults().getFileDownloadInvalid();
		if(fileDownloadInvalid != null) {
			this.linkFileDownloadInvalid = DownloadFileUtil.getLinkURLDownload(context, config, fileDownloadInvalid, fileDownloadInvalid.getName());
		}
		
		// Both fields are filled in before the base class runs its own setup.
		super.setupDisplay(context, config);
	}
	
	@Override
	protected void showResultIndicator(UserServicePaneWriter writer, String tableLabel, TableMappingResult importTableResult) {
		writer.add("<div style=\"padding-bottom: 16px; font-weight: bold;\" >");
		// Writes the label, a colon, a space, then the count from the inherited
		// getTotalRecordProcess; a count of 12 renders as the label followed by ": 12".
		writer.add(DintInfoMessages.get_Dint_Service_Import_Result_TotalProcessLines()).add(":").add(" ").add(this.getTotalRecordProcess(importTableResult));
		writer.add("</div>");
		
		writer.add("<div>");
		writer.add(tableLabel);
		writer.add("</div>");
	}
	
	@Override
	protected UserMessage getRowOrRows(int num) {
		// Plural wording is used only above one: 2 gives Rows, while 1, 0 or a negative count give
		// Row.
		return num > 1 ? DintInfoMessages.get_Dint_Service_Import_Result_Rows() : DintInfoMessages.get_Dint_Service_Import_Result_Row();
	}
	
	@Override
	protected void showLinkDownloadErrorFile(UserServicePaneWriter writer, UserServicePaneContext context) {
		
		// Gated by the admin default from setupDisplay and by an invalid-data file existing.
		if(this.downloadFileOfInvalidData && this.linkFileDownloadInvalid != null) {
			writer.add("<div style='padding: 10px 0'>");
			writer.add("<span>");
			writer.add("Click to <a style='color:red' download href=\"" + this.linkFileDownloadInvalid + "\" target=\"_blank\">download</a> the file containing invalid data.");
			writer.add("</span>");
			writer.add("</div>");
		}
	}
	
}
