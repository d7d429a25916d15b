/*
 * Guards file downloads. doGet lets through only requests that DownloadAuthenticator accepts and
 * answers 403 to the rest. DownloadServlet then serves the file whose path comes from the token
 * named by the uuid parameter.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadAuthenticationServlet extends DownloadServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (!DownloadAuthenticator.authenticate(request)) {
			response.sendError(403, "The download token is invalid.");
			return;
		}

		super.doGet(request, response);
	}

	@Override
	public String getFileName(HttpServletRequest request) {
		String filePath = getFilePath(request);
		// An empty path gives an empty name instead of a File built from it.
		if (AddonStringUtils.isEmpty(filePath)) {
			return "";
		}
		return new File(filePath).getName();
	}

	@Override
	public String getFilePath(HttpServletRequest request) {
		// getToken also starts the token's time to live on its first lookup. An unknown or expired
		// token ends the request with an IllegalStateException.
		DownloadToken token = DownloadAuthenticator.getToken(request.getParameter(DownloadAuthenticator.TOKEN_UUID));
		if (token == null) {
			throw new IllegalStateException("The download token is invalid.");
		}
		return token.getContentPath();
	}
}
