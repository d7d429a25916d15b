/*
 * Serves a previously exported file as a download when the request carries a valid token.
 * TokenProvider resolves the token to a file path on disk and a file name for the browser. The
 * servlet then checks that the file exists and is not a directory, picks a MIME type and streams
 * the bytes to the response in fixed-size chunks.
 */
package com.valbenia.addon.adix.exports.controller;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.security.TokenProvider;
import com.valbenia.addon.utils.AddonStringUtils;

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

/**
 * DownloadServlet is used to export file.<br>
 * 
 * <br/>
 * Purpose: <i> - </i>
 * <ul>
 * <li>Download file export from EBX5 server.</li>
 * </ul>
 * 
 * The file to download is resolved from the token checked on the request.
 */
@SuppressWarnings("serial")
public final class DownloadServlet extends HttpServlet
{

  @SuppressWarnings("unused")
  private static final long serialVersionUID = 1L;

  /**
   * Chunk size in bytes for each read from the file and write to the response.
   */
  private static final int BUFSIZE = 4096;

  /**
   * Only logs the message at error level; nothing is written to the response, so early returns
   * send no body.
   */
  private void doClose(String mess)
  {
    AdixLogger.getLoggingCategory().error(mess);
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
  {
    // The token check comes before any file access; a null requester means the request is refused
    // by throwing, which propagates to the servlet container.
    TokenProvider.TokenRequester tokenRequester = TokenProvider.getProvider().checkToken(request);
    if (tokenRequester == null)
    {
      throw new IllegalStateException("Not allowed");
    }
    String filePath = tokenRequester.getFilePath();
    String fileName = tokenRequester.getFileName();
    // Both values are required: the path locates the file on disk, and the name is only used in
    // the Content-Disposition header.
    if (AddonStringUtils.isEmpty(filePath) || AddonStringUtils.isEmpty(fileName))
    {
      doClose(AdixErrorMessages.get_InvalidRequest().formatMessage(java.util.Locale.US));
      return;
    }
    File file = new File(filePath);
    // A missing path and a directory path report the same file-not-found message.
    if (!file.exists())
    {
      doClose(AdixErrorMessages.get_Exceptions_FileNotFound(null).formatMessage(java.util.Locale.US));
      return;
    }
    else if (file.isDirectory())
    {
      doClose(AdixErrorMessages.get_Exceptions_FileNotFound(null).formatMessage(java.util.Locale.US));
      return;
    }
    ServletContext context = getServletConfig().getServletContext();
    // The container maps the path's extension to a MIME type; when none is known, the generic
    // binary type is used.
    String mimetype = context.getMimeType(filePath);
    if (AddonStringUtils.isEmpty(mimetype))
    {
      mimetype = "application/octet-stream";
    }
    response.setContentType(mimetype);
    // "attachment" makes the browser save the file under fileName instead of displaying it.
    response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
    byte[] byteBuffer = new byte[BUFSIZE];
    DataInputStream in = new DataInputStream(new FileInputStream(file));
    ServletOutputStream outStream = response.getOutputStream();
    try
    {
      int length = 0;
      // read returns up to BUFSIZE bytes and -1 at end of file; only the bytes actually read are
      // written.
      while ((in != null) && ((length = in.read(byteBuffer)) != -1))
      {
        outStream.write(byteBuffer, 0, length);
      }
    }
    finally
    {
      // Runs whether the copy succeeds or throws, so the file handle is released either way.
      in.close();
      outStream.close();
      response.setContentLength((int) file.length());
      response.flushBuffer();
    }

  }
}
