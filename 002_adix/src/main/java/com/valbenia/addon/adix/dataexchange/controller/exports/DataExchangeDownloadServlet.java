/*
 * Streams a stored export file to the browser as an attachment, after TokenProvider checks the
 * request and returns a requester carrying the file's path on disk and its download name. A
 * request without a valid token throws, while a missing path or name, a nonexistent file or a
 * directory is only logged through doClose before returning. The content type comes from the
 * servlet context's mapping for the path, with application/octet-stream as fallback, and the file
 * is copied in 4096-byte chunks.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.security.TokenProvider;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Class used to download data export file.
 * The file to deliver is resolved from the token checked against the request.
 *
 */
public final class DataExchangeDownloadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Size of the copy buffer, so each read moves at most 4096 bytes from the file to the
	 * response.
	 */
	private static final int BUFSIZE = 4096;
	
	/**
	 * Only logs the message at error level; each caller returns straight after, so nothing is
	 * written to the response body.
	 */
	private void doClose(String mess){
		AdixLogger.getLoggingCategory().error(mess);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        final TokenProvider.TokenRequester requester = TokenProvider.getProvider().checkToken(request);
        
        // A null requester means the token check failed; the exception propagates out of doGet to
        // the container.
        if(requester == null){
        	throw new IllegalStateException("Not allowed");
        }
        
        final String filePath = requester.getFilePath();
		final String fileName = requester.getFileName();
		
		// Both values are required: the path locates the file and the name becomes the suggested
		// save name in the header below.
		if(AddonStringUtils.isEmpty(filePath) || AddonStringUtils.isEmpty(fileName)){
			doClose(AdixErrorMessages.get_InvalidRequest().formatMessage(Locale.US));
			return;
		}
		
		File file = new File(filePath);
		
		if(!file.exists()){
			doClose(AdixErrorMessages.get_Exceptions_FileNotFound(null).formatMessage(Locale.US));
			return;
		}
		
		if(file.isDirectory()){
			doClose(AdixErrorMessages.get_Exceptions_FileNotFound(null).formatMessage(Locale.US));
			return;
		}
		
		ServletContext context  = getServletConfig().getServletContext();
		
		String mimetype = context.getMimeType(filePath);
		
		// getMimeType yields null when the container has no mapping for the path, and isEmpty
		// covers that case.
		if(AddonStringUtils.isEmpty(mimetype)){
			mimetype = "application/octet-stream";
		}
		
		response.setContentType(mimetype);
		
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		
		byte[] byteBuffer = new byte[BUFSIZE];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		ServletOutputStream outStream = response.getOutputStream();
		
		try{
			
			int length = 0;
			
			// read returns -1 at end of file, and each pass writes only the bytes read, so a
			// 4196-byte file goes out as 4096 bytes then 100.
			while ((in != null) && ((length = in.read(byteBuffer)) != -1)){
				outStream.write(byteBuffer,0,length);
			}
		}finally{
			// Runs even when the copy throws, so both streams are closed on every path out of the
			// loop.
			in.close();
			outStream.close();
			response.setContentLength((int)file.length());
			response.flushBuffer();
		}
	}
}
