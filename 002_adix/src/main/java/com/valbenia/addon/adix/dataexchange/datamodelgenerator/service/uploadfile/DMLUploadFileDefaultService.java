/*
 * Handles the upload request in the constructor. It parses the multipart body, picks the first
 * file part, and hands it to the session's upload listener wrapped in a FileUploadSpec. When no
 * file part is found, construction fails. Each getController call builds a new
 * DMLFileUploadController, but the listener it returns comes from a per-session cache. The spec
 * set here is therefore the one that controller reads when writing the file. getUI starts the
 * process only when it is not already running, then answers with the waiting page.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.uploadfile;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.onwbp.org.apache.commons.fileupload.FileItemFactory;
import com.onwbp.org.apache.commons.fileupload.FileUploadException;
import com.onwbp.org.apache.commons.fileupload.disk.DiskFileItemFactory;
import com.onwbp.org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.addon.adix.dataexchange.common.FileUploadSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile.DMLUploadWaiting;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * DEX service to upload file content.
 * 
 */
public final class DMLUploadFileDefaultService extends DMLDefaultService
{

    /**
     * Constructor.
     * 
     * @param request - the current HTTP request
     * @exception DataModelException - throw exception in case when uploading the file is unavailable
     */
    public DMLUploadFileDefaultService(final HttpServletRequest request) throws DataModelException
    {
        super(request);

        FileItem fileUpload = null;
        // Reading the body here also reports upload progress to the session listener.
        final List<FileItem> fileItems = getUploadItems(request);

        // Null means the request was not multipart. Both that case and a body without any file
        // part end in the file-not-found exception below.
        if (fileItems != null)
        {
            fileUpload = getFileUpload(fileItems);
        }
        if (fileUpload == null)
        {
            throw new DataModelException(DataModelerErrorMessages.get_Exceptions_FileNotFound(null));
        }

        final FileUploadSpec fileUploadSpec = new FileUploadSpec();
        fileUploadSpec.setFileItem(fileUpload);
        // This call reaches the cached listener through a new controller, so the spec outlives
        // this service object.
        getFileUploadListener().setFileUploadSpec(fileUploadSpec);
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultService#getUI(java.lang.String)
     */
    @Override
    protected DMLBaseUI getUI(final String page)
    {
        final ProgressInformation pi = getProgressInformation();

        // A repeated call while processing returns the waiting page again without starting a
        // second run.
        if (!pi.isProcessing())
        {
            startProcess();
        }

        final HttpServletRequest request = getRequest();
        return new DMLUploadWaiting(request);
    }

    private List<FileItem> getUploadItems(final HttpServletRequest request) throws DataModelException
    {
        final FileUploadListener listener = getFileUploadListener();
        List<FileItem> uploadItems = null;

        // A request that is not multipart yields null rather than an empty list.
        if (ServletFileUpload.isMultipartContent(request))
        {
            final FileItemFactory factory = new DiskFileItemFactory();
            final ServletFileUpload upload = new ServletFileUpload(factory);
            // The listener is attached before parseRequest, so the progress of reading the body is
            // reported to the same object the controller later reads.
            upload.setProgressListener(listener);

            try
            {
                uploadItems = new ArrayList<>(upload.parseRequest(request));
            }
            catch (final FileUploadException ex)
            {
                throw new DataModelException(DataModelerErrorMessages.get_Exceptions_UnableToUploadFile(ex));
            }
        }
        return uploadItems;
    }

    private FileItem getFileUpload(final List<FileItem> fileItems)
    {
        FileItem uploadFile = null;

        for (final FileItem item : fileItems)
        {
            // The first part that is not a plain form field wins, and later file parts are
            // ignored. For parts [title field, a.ddl, b.ddl], the result is a.ddl.
            if (!item.isFormField())
            {
                uploadFile = item;
                break;
            }
        }
        return uploadFile;
    }

    private FileUploadListener getFileUploadListener()
    {
        // The cast holds because the controller's getProgressInformation returns either a cached
        // FileUploadListener or a new DMLFileUploadListener it has just cached.
        return (FileUploadListener) getProgressInformation();
    }

    @Override
    protected ProgressInformation getProgressInformation()
    {
        return getController().getProgressInformation();
    }

    @Override
    protected DMLDefaultController getController()
    {
        final ServiceContext serviceContext = getServiceContext();
        // A controller is created on every call; no controller is kept here, since all shared
        // state sits in the session cache.
        return new DMLFileUploadController(serviceContext);
    }

    @Override
    protected String getPageAction()
    {
        return "uploadWaiting";
    }
}
