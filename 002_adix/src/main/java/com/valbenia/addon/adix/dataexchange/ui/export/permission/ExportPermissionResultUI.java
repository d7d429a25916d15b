/*
 * Last page of the permission export. It shows a result title and, when records were exported,
 * starts the download of the file through a download box. The box is given this page's GET URL, so
 * the browser fetches the file through the processRequest inherited from DownloadUI. It also gets
 * a script that hides the box's mask and content when the download popup closes. Only a close
 * button is shown, and events return null.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.exports.permission.ExportPermissionUserServiceContext;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.DownloadBoxService;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.io.File;

public final class ExportPermissionResultUI extends DownloadUI<ExportPermissionUserServiceContext> {
	
	/**
	 * Count of records the export processed; zero means there is nothing to download.
	 */
	private final int numRecordProcess;

	public ExportPermissionResultUI(File exportedFile, String exportFileName, UserMessage titleDownloadPage, Adaptation dataset, 
			int numRecordProcess) {
		super(exportedFile, exportFileName, titleDownloadPage, dataset);
		this.numRecordProcess = numRecordProcess;
	}

	@Override
	public void writePane(UserServicePaneContext context, UserServicePaneWriter writer) {
		CommonMappingUIHelper.INSTANCE.printTitleForUserservice(writer,
				AdixInfoMessages.get_Import_Multiple_Label_Title_Result(), "", true);

		// With zero records only the title is written, so no download box appears and no download
		// starts.
		if(numRecordProcess == 0){
			return;
		}
		
		DownloadBoxService downloadBoxService = new DownloadBoxService();
		DownloadBoxService.addJSForStartDownload(writer, this.dataset,
				this.titleDownloadPage.formatMessage(writer.getLocale()),
				writer.getURLForGetRequest(this), this.getJSClosedPopupDownload(writer), "document");
		writer.addPane(downloadBoxService);
	}

	@Override
	protected String getJSClosedPopupDownload(UserServicePaneWriter writer) {
		StringBuilder js = new StringBuilder();

		// The script reaches the parent document of the container window, where the download box
		// elements live, and hides both of them by id.
		js.append(
				"ebx_getContainerWindow().parent.document.getElementById('DownloadBoxService_downloadMask').style.display = 'none';");
		js.append(
				"ebx_getContainerWindow().parent.document.getElementById('DownloadBoxService_downloadContent').style.display = 'none';");
		return js.toString();
	}

	@Override
	protected UIFormLabelSpec getTitlePage() {
		return new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Export_Permission_Service_Label());
	}	

	@Override
	public void setCloseBottom(UserServiceDisplayConfigurator displayConfigurator) {
		displayConfigurator.setLeftButtons(new UIButtonSpec[]{getCloseButton(displayConfigurator)});
	}
	
	@Override
	public UserServiceEventOutcome processEvent(UserServiceEventContext anEventContext) {
		return null;
	}

	@Override
	protected void setSubmitBottom(UserServiceDisplayConfigurator displayConfigurator) {
	}
}
