package com.valbenia.addon.dint.userservice.display.step.result;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.DownloadFileUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.display.download.UserServiceDownloadComponent;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * This display step has following role: Display the number of failed records and show message 'no record to export' if there's any.
 * Also allow to download the exported file through the {@link UserServiceDownloadComponent download component}.
 * 
 */
public final class ExportTableResultDisplayStep extends AbstractExportTableResultStep {
	private static final String COLOR_RED = "color:red";
	private final TableMappingResult result;
	private String link;

	/**
	 * Default Constructor.
	 * @param exportedFile the generated exported file
	 * @param fileName the file name of generated file
	 * @param aResult the export result.
	 * @param sourceContext source context.
	 * @param config given by EBX
	 */
	public ExportTableResultDisplayStep(final File exportedFile, final String fileName, final TableMappingResult aResult,final UserServiceSetupDisplayContext<TableViewEntitySelection> sourceContext,final  UserServiceDisplayConfigurator config){
		super();
		result = aResult;
		// The download link is built once, from the source context, and reused every time the pane
		// is written.
		link = DownloadFileUtil.getLinkURLDownload(sourceContext,config, exportedFile,fileName);
	}

	@Override
	public void writeUIContent(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter) {
		// With zero processed records only the message is shown, and no download is started.
		if(result.getNumberOfProcessedRecords()==0){
			showErrorMessage(aWriter,DintInfoMessages.get_Dint_Service_Export_Result_NoRecordToExport());
		}else{
			final int failRecordNumber = result.getNumberOfFailedRecords();
			// Failures are reported above the download, but the download still starts. For
			// example, 10 processed and 3 failed shows a message for 3, then downloads.
			if(failRecordNumber > 0 ){
				showErrorMessage(aWriter,DintInfoMessages.get_Dint_Service_Export_Result_NumberOfFailedRecord(failRecordNumber));
			}
			// The download component is tied to the dataset that contains the exported table.
			new UserServiceDownloadComponent(getTable().getContainerAdaptation(), aContext, aWriter).startDownload(link);

		}
	}

	private void showErrorMessage(final UserServicePaneWriter aWriter, final UserMessage aMessage){
		List<String> theAttributes = Collections.singletonList(COLOR_RED);
		UserServiceUtil.addDiv(aWriter, theAttributes, aMessage);
	}

}
