/*
 * Streams a server-side file to the browser as an attachment. Callers first store the absolute
 * path and the save name in the session through the static helpers. doGet reads both back from the
 * request's session and validates them, answering 404 if either is missing or the file is absent
 * or a directory. It then sets content type, disposition and length and copies the bytes in
 * 4096-byte chunks.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final int BUFSIZE = 4096;

	/**
	 * Session keys are prefixed with the class name, for example
	 * "com.valbenia.addon.common.ui.DownloadServlet.fileName".
	 */
	public static final String FILE_NAME = DownloadServlet.class.getName()+".fileName";
	public static final String FILE_PATH = DownloadServlet.class.getName()+".filePath";

	public static void putFilePathInSession(File file, ContentController controller){
		// Rejects a missing file or a directory at storing time by throwing IllegalStateException,
		// so nothing is stored for it.
		checkFile(file);
		controller.getSession().setAttribute(FILE_PATH, file.getAbsolutePath());
	}

	public static String getFilePathInSession(ContentController controller){
		return (String) controller.getSession().getAttribute(FILE_PATH);
	}

	public static void putFileNameInSession(String fileName, ContentController controller){
		controller.getSession().setAttribute(FILE_NAME, fileName);
	}

	public static String getFileNameInSession(ContentController controller){
		return (String) controller.getSession().getAttribute(FILE_NAME);
	}
	
	/**
	 * Builds the URL that forwards to the servlet's web path through the service context.
	 */
	public static String getURLToDownloadServlet(String webPath, ServiceContext serviceContext){
		return serviceContext.getURLForForwardingToResource(webPath);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {


		// figure out the path and file name
		// stored in session
		String filePath = getFilePath(request);
		String fileName = getFileName(request);
		File file;
		try {
			// The path is checked before the name, then the file itself. Every failure is an
			// IllegalStateException, which the catch turns into a 404.
			checkFile(fileName, filePath);
			file = new File(filePath);
			checkFile(file);
		} catch (IllegalStateException e){
			response.sendError(404, "Non consistent session, file to download is not specificed.");
			return;
		}


		ServletContext context = getServletConfig().getServletContext();
		// The servlet container guesses the type from the stored path's extension, not from
		// fileName.
		String mimetype = context.getMimeType(filePath);

		// Set the content type based on the file type you are working with
		// if the mimetype is not detectable, use application/octet-stream
		if (AddonStringUtils.isEmpty(mimetype)){
			mimetype = "application/octet-stream";
		}

		response.setContentType(mimetype);

		// Set content disposition header to force download to user (filename is mandatory)
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName +"\"");

		// The size is read from the file at request time and sent as Content-Length.
		int fileSize = (int) file.length();
		response.setContentLength(fileSize);

		// Stream to the requester.
		byte[] byteBuffer = new byte[BUFSIZE];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		ServletOutputStream outStream = response.getOutputStream();

		// copy binary content to output stream
		int length = 0;
		try {
			// read returns -1 at end of file, and each write sends exactly the bytes read; a
			// 10000-byte file goes out as 4096, 4096 and 1808.
			while ((in != null) && ((length = in.read(byteBuffer)) != -1))
			{
				outStream.write(byteBuffer,0,length);
			}
		} finally {
			// The file is closed and the buffer flushed even when a write throws.
			in.close();
			response.flushBuffer();
		}
	}




	/**
	 * The session is resolved through the request's ServiceContext, so it must be the session
	 * where the helpers stored the values.
	 */
	public String getFileName(HttpServletRequest request){
		ServiceContext serviceContext = ServiceContext.getServiceContext(request);
		Session session = serviceContext.getSession();
		return (String) session.getAttribute(FILE_NAME);
	}	

	public String getFilePath(HttpServletRequest request){
		ServiceContext serviceContext = ServiceContext.getServiceContext(request);
		Session session = serviceContext.getSession();
		return (String) session.getAttribute(FILE_PATH);
	}

	/**
	 * Empty or null values both fail; the path is tested first.
	 */
	protected static void checkFile(String fileName, String filePath){
		if (AddonStringUtils.isEmpty(filePath)){
			throw new IllegalStateException("Non consistent session, file to download is not specificed.");		
		}
		if (AddonStringUtils.isEmpty(fileName)){
			throw new IllegalStateException("Non consistent session, file name is not specificed.");
		}
	}
	/**
	 * Reused by putFilePathInSession and by doGet, so the checks apply both when storing and when
	 * serving.
	 */
	protected static void checkFile(File file){
		if (!file.exists()){
			throw new IllegalStateException("Non consistent session, file to download does not exist.");
		}
		if (file.isDirectory()){
			throw new IllegalStateException("Non consistent session, file is a directory.");
		}
	}




}
