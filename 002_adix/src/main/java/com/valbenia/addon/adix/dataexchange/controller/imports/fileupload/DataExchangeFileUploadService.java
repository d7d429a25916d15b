/*
 * Parses a multipart upload request as soon as the service is built. The session's cached
 * FileUploadListener is attached as the parser's progress listener. The first non-form part
 * becomes the file, the previousAction and nextAction fields become page actions, and the subclass
 * then reads its own fields through initializeSpec. execute renders whatever UI getUISpec builds
 * for the session's listener. getUISpec may call startProcessUploadFile, which runs a
 * DataExchangeFileUploadController on a new thread and reports the outcome only through the
 * listener. The listener cached under the session's UPLOAD_FILE key is the state shared by the
 * parsing, the background thread and the requests that render the UI.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.fileupload;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.onwbp.org.apache.commons.fileupload.FileItemFactory;
import com.onwbp.org.apache.commons.fileupload.FileUploadException;
import com.onwbp.org.apache.commons.fileupload.disk.DiskFileItemFactory;
import com.onwbp.org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Service in charge of parsing the request to provide the current
 * {@link FileUploadListener} and then to upload a file. It also give the access
 * to the {@link DataExchangeBaseUI} to display information about the current
 * file upload asynchronously.
 */
public abstract class DataExchangeFileUploadService extends
        DataExchangeDefaultService {

    /**
     * Create the service for the file upload
     * 
     * @param request
     *            the request of this service
     * @param pageAction
     *            the current page action associate with this service
     * @throws DataExchangeException
     */
    public DataExchangeFileUploadService(
            final HttpServletRequest request,
            final DataExchangePageAction pageAction) throws DataExchangeException {
        super(request, pageAction);
        // This runs inside the constructor, so a subclass's initializeSpec executes before the
        // subclass's own field initializers and constructor body. A field it sets must have no
        // initializer, or that initializer would overwrite the value.
        initiliazie(request);
    }

    /**
     * Previous page action of the current request
     */
    protected DataExchangePageAction previousPage;

    /**
     * Next page action of the current request
     */
    protected DataExchangePageAction nextPage;

    /**
     * File on the current request
     */
    protected FileItem fileItem;

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService#execute()
     */
    @Override
    protected final void execute() throws DataExchangeException {
        final DataExchangeBaseUI ui = getUI();
        // A null UI means getUISpec failed; the error was already added to the service context, so
        // nothing is printed.
        if (ui == null) {
            return;
        }
        ui.printBody();
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService#getController()
     */
    @Override
    protected final DataExchangeServiceController getController() throws DataExchangeException {
        // A new controller is built on each call; it finds the listener through the session cache,
        // not through this service.
        return new DataExchangeFileUploadController(getServiceContext());
    }

    private DataExchangeBaseUI getUI() {
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
                ProgressType.UPLOAD_FILE);
        try {
            // Normally this finds the listener that was attached while parsing; a new one is
            // created and cached only if the entry is absent.
            FileUploadListener fileListener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);
            if (fileListener == null) {
                fileListener = new FileUploadListener();
                ProgressInformationCache.getInstance().put(key, fileListener);
            }
            return getUISpec(fileListener);
        } catch (final DataExchangeException ex) {
            // Dropping the cache entry on failure means the next request for this session starts
            // with a new listener.
            ProgressInformationCache.getInstance().remove(key);
            getServiceContext().addMessage(ex.getUserMessage());
            return null;
        }
    }

    private void initiliazie(
            final HttpServletRequest request) throws DataExchangeException {
        // Attaching the cached listener while parsing makes upload progress visible through the
        // cache while the body is still being read.
        final List<FileItem> fileItems = getUploadItems(request, getFileUploadListener());
        FileItem fileUpload = null;
        // fileItems is null for a non-multipart request, which therefore ends in the
        // file-not-found error.
        if (fileItems != null) {
            fileUpload = getFileUpload(fileItems);
        }
        if (fileUpload == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
        }
        this.fileItem = fileUpload;
        // Each field value is trimmed, or is the empty string when the request lacks that field.
        this.previousPage = DataExchangePageAction.parse(getFormFieldValue(
                "previousAction", fileItems));
        this.nextPage = DataExchangePageAction.parse(getFormFieldValue(
                "nextAction", fileItems));
        // The subclass receives the same parsed list, so it reads its fields without parsing the
        // request again.
        initializeSpec(fileItems);
    }

    private final List<FileItem> getUploadItems(
            final HttpServletRequest request,
            final FileUploadListener listener) throws DataExchangeException {
        List<FileItem> uploadItems = null;
        // Only multipart requests are parsed; any other request yields null.
        if (ServletFileUpload.isMultipartContent(request)) {
            // With default settings, DiskFileItemFactory keeps small parts in memory and stores
            // larger ones in temporary files.
            final FileItemFactory factory = new DiskFileItemFactory();
            final ServletFileUpload upload = new ServletFileUpload(factory);
            upload.setProgressListener(listener);
            try {
                uploadItems = new ArrayList<FileItem>(upload.parseRequest(request));
            } catch (final FileUploadException ex) {
                // Parsing failures are reported as unable-to-upload, with the cause attached.
                throw new DataExchangeException(
                        DataExchangeErrorMessages.get_Exceptions_UnableToUploadFile(ex));
            }
        }
        return uploadItems;
    }

    private FileItem getFileUpload(
            final List<FileItem> fileItems) {
        FileItem uploadFile = null;
        // The first file part in request order wins, and form fields are skipped; any later file
        // parts are ignored.
        for (final FileItem item : fileItems) {
            if (!item.isFormField()) {
                uploadFile = item;
                break;
            }
        }
        return uploadFile;
    }

    private FileUploadListener getFileUploadListener() {
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
                ProgressType.UPLOAD_FILE);
        final ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
        if ((pi != null) && FileUploadListener.class.isInstance(pi)) {
            return FileUploadListener.class.cast(pi);
        }
        final FileUploadListener fileListener = new FileUploadListener();
        ProgressInformationCache.getInstance().put(key, fileListener);
        return fileListener;
    }

    /**
     * Get the UI Specification for the file upload
     * 
     * @param fileListener
     * @return the UI Specification for the file upload
     * @throws DataExchangeException
     *             if the file can't be uploaded
     */
    protected abstract DataExchangeBaseUI getUISpec(
            FileUploadListener fileListener) throws DataExchangeException;

    /**
     * Initialize the controller Specification for the file upload
     */
    protected abstract void initializeSpec(
            List<FileItem> fileItems);

    /**
     * Runs the file upload controller in a background thread, reporting the
     * outcome to the given listener.
     * 
     * @param fileListener
     *            listener following the progress of the upload
     */
    public final void startProcessUploadFile(
            final FileUploadListener fileListener) {
        // The request that calls this does not wait for the thread, so the upload result is
        // visible only through the listener's state and messages.
        new Thread() {

            @Override
            public void run() {
                try {
                    // The cast holds because getController is final here and returns a
                    // DataExchangeFileUploadController.
                    final DataExchangeFileUploadController controller = (DataExchangeFileUploadController) getController();
                    controller.execute();
                    // On success the listener is marked terminated only if it has not already
                    // recorded a failure; a failed listener is left unchanged.
                    if (!fileListener.hasFailed()) {
                        fileListener.setTerminated(true);
                    }
                } catch (final DataExchangeException ex) {
                    // A data-exchange failure terminates the listener, gives it the exception's
                    // user message and logs that message.
                    fileListener.setTerminated(true);
                    fileListener.addErrorMessage(ex.getUserMessage());
                    AdixLogger.getLoggingCategory().error(ex.getUserMessage());
                } catch (final Exception ex) {
                    // Any other Exception also terminates the listener, with a generic
                    // unexpected-error message wrapping the cause.
                    fileListener.setTerminated(true);
                    final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
                    fileListener.addErrorMessage(errorMessage);
                    AdixLogger.getLoggingCategory().error(errorMessage);
                }
            }
        }.start();
    }

    protected final String getFormFieldValue(
            final String paramName, final List<FileItem> fileItems) {
        // The first form field with a matching name wins, and its value is trimmed, so " next "
        // becomes "next". When no field matches, the empty string is returned.
        String value = "";
        for (final FileItem item : fileItems) {
            if (item.isFormField() && item.getFieldName().equals(paramName)) {
                value = item.getString().trim();
                break;
            }
        }
        return value;
    }
}
