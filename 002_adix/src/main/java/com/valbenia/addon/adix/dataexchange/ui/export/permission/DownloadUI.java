/*
 * Service page that sends an exported file to the browser as a download. A GET request opens the
 * file, copies it into the response as a plain-text attachment and closes both streams. The pane,
 * events and bottom buttons are left empty or return null here. Subclasses fill them in and point
 * a download box at this page's GET URL, using the file name, title and dataset kept by the
 * constructor.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.userservice.AddonServiceContext;
import com.valbenia.addon.common.userservice.ServiceUI;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceGetContext;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceGetResponse;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadUI<SC extends AddonServiceContext<?>> extends ServiceUI<SC>
		implements UserServiceGetRequest {

	private final File exportFile;
	private final String exportFileName;
	protected UserMessage titleDownloadPage;
	protected Adaptation dataset;

		public DownloadUI(File exportedFile, String exportFileName, UserMessage titleDownloadPage, Adaptation dataset) {
			this.exportFileName = exportFileName;
			this.titleDownloadPage = titleDownloadPage;
			this.dataset = dataset;
			this.exportFile = exportedFile;
		}

	@Override
	public void writePane(UserServicePaneContext context, UserServicePaneWriter writer) {
	}

	protected String getJSClosedPopupDownload(UserServicePaneWriter writer) {
		return null;
	}

	@Override
	public void processRequest(UserServiceGetContext aContext, UserServiceGetResponse aResponse) {
		// With no file there is nothing to send, so the request ends without writing anything to
		// the response.
		if (this.exportFile == null) {
			return;
		}

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(this.exportFile);

			// I/O failures while opening or copying are logged at debug level and not passed on,
			// so the caller sees no error.
			processDownloadRequest(aResponse, exportFileName, inputStream);
		} catch (final IOException ex) {
			AdixLogger.getLoggingCategory()
					.debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		finally{
			// The input stream is closed here whatever happened; it is still null if the file
			// could not be opened.
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException ex) {
					AdixLogger.getLoggingCategory()
					.debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		}
	}

	@Override
	public UserServiceEventOutcome processEvent(UserServiceEventContext anEventContext) {
		return null;
	}

	@Override
	protected UIFormLabelSpec getTitlePage() {
		return new UIFormLabelSpec(this.titleDownloadPage);
	}

	@Override
	protected void setSubmitBottom(UserServiceDisplayConfigurator displayConfigurator) {
	}

	@Override
	public void setCloseBottom(UserServiceDisplayConfigurator displayConfigurator) {
	}

	private void processDownloadRequest(UserServiceGetResponse aResponse, String fileName,
			InputStream inputStream)
			throws IOException {
		aResponse.setContentType("text/plain;charset=utf-8");
		// The attachment disposition makes the browser save the body under the given name instead
		// of showing it.
		aResponse.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

		final byte[] byteBuffer = new byte[4096];
		final OutputStream outputStream = aResponse.getOutputStream();
		try {
			int length = 0;
			// read returns -1 at end of stream; only the bytes actually read are written, so a
			// short last chunk, e.g. 1000 of 4096, adds no stale bytes from the buffer.
			while ((length = inputStream.read(byteBuffer)) != -1) {
				outputStream.write(byteBuffer, 0, length);
			}
		} catch (final IOException ex) {
			if (AdixLogger.getLoggingCategory()
					.isDebug()) {
				AdixLogger.getLoggingCategory()
						.debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			// Rethrown after logging so processRequest's handler also sees it; the finally below
			// still flushes and closes the response stream.
			throw ex;
		}

		finally {
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
			}
		}
	}

}
