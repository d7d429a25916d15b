/*
 * Builds a download URL for a file. getLinkURLDownload registers a GET handler with the display
 * configurator and returns its URL; on request, the handler streams the file as an attachment. I/O
 * failures are logged and wrapped as DataIntegrationException, then caught in the handler, logged
 * again and shown as a message on the setup context.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.base.misc.HeaderContentDisposition;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceGetResponse;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;

public class DownloadFileUtil {

	private DownloadFileUtil() {
	}

	public static String getLinkURLDownload(UserServiceSetupDisplayContext context, UserServiceDisplayConfigurator config,
			final File file, final String fileName) {

		return config.getURLForGetRequest((contextURL, configURL) -> {
			try {
				processDownloadRequest(configURL, file, fileName);
			} catch (DataIntegrationException ex) {
				DintLogger.getLoggingCategory().error(ex.getUserMessage());
				context.addMessage(ex.getUserMessage());
			}
		});
	}

	private static void processDownloadRequest(UserServiceGetResponse response, File file, final String fileName)
			throws DataIntegrationException {
		try {
			// The filename is encoded for the Content-Disposition header, and the content type is
			// fixed to UTF-8 plain text whatever the file holds.
			String fileNameEncode = HeaderContentDisposition.encodeFilename(fileName);
			response.setContentType("text/plain;charset=UTF-8");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + fileNameEncode + "\"");
			FileUtil.writeFileToOutputStream(file, response.getOutputStream());
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
		}
	}
}
