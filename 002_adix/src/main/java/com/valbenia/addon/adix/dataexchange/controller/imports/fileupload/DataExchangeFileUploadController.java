/*
 * Saves an uploaded file to a new temporary directory and records where it was saved, for the
 * import process. The upload state comes from a FileUploadListener held in
 * ProgressInformationCache under the session's UPLOAD_FILE key. That listener is reused when
 * present and created and cached otherwise. execute only acts once an upload spec has been
 * attached to that listener. It then writes the spec's file item to disk and stores the resulting
 * File back on the same spec, where anyone holding the listener can read it.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.fileupload;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ServiceContext;

import java.io.File;
import java.nio.file.Files;

/**
 * Controller responsible to manage the uploading of file.
 */
public final class DataExchangeFileUploadController extends
        DataExchangeServiceController {

    /**
     * Create and initialize DataExchangeFileUploadController to upload a file
     * associate with the current request.
     * 
     * @param serviceContext
     *            Service Context of the current requests
     */
    public DataExchangeFileUploadController(
            final ServiceContext serviceContext) {
        super(serviceContext);
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController#execute()
     */
    @Override
    public void execute() throws DataExchangeException {
        // A freshly created listener has no spec, so the call ends here without writing anything.
        if (getProgressInformation().getFileUploadSpec() == null) {
            return;
        }
        final FileItem fileUpload = getProgressInformation().getFileUploadSpec().getFileItem();
        final File file = doUploadFile(fileUpload);
        // The saved location goes onto the spec object shared through the cached listener rather
        // than being returned.
        getProgressInformation().getFileUploadSpec().setImportedFile(file);
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController#getProgressInformation()
     */
    @Override
    public FileUploadListener getProgressInformation() {
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
                ProgressType.UPLOAD_FILE);
        final ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
        // An entry of another ProgressInformation type under this key is not cast; it is replaced
        // by a new listener below.
        if ((pi != null) && FileUploadListener.class.isInstance(pi)) {
            return FileUploadListener.class.cast(pi);
        }
        final FileUploadListener fileListener = new FileUploadListener();
        // Caching the new listener means later calls for the same session resolve to this same
        // instance.
        ProgressInformationCache.getInstance().put(key, fileListener);
        return fileListener;
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController#estimateNumberOfRecords(com.valbenia.addon.dataexchange.DataExchangeSpec)
     */
    @Override
    public int estimateNumberOfRecords(
            final DataExchangeSpec spec) {
        // The estimate is the upload's content length as tracked by the listener, so a 2048-byte
        // upload gives 2048; the long is narrowed to int.
        return (int) getProgressInformation().getContentLength();
    }

    /**
     * Strips any client directory from the part's name, creates a dedicated temporary directory
     * and writes the item into it. It returns the saved File or throws DataExchangeException.
     */
    private File doUploadFile(
            final FileItem fileUpload) throws DataExchangeException {

        // A missing file part is reported as file-not-found before any name handling.
        if (fileUpload == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
        }
        String fileName = fileUpload.getName();
        // strip any client-side directory part, whatever separator the client used
        final int separatorIndex = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // For "C:\data\in.csv" the separator index is 7 and the result is "in.csv"; a name without
        // separators gives -1, so substring(0) keeps it whole.
        fileName = fileName.substring(separatorIndex + 1, fileName.length());

        try {
            // The name gets a "dataexchange-" prefix, so "in.csv" is saved as
            // "dataexchange-in.csv" in a new directory of its own under the module's temporary root.
            final File uploadDir = Files.createTempDirectory(
                    AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix").toPath(),
                    "dataexchange-").toFile();
            // Because each upload gets its own directory, two uploads with the same client name
            // cannot overwrite each other.
            final File savedFile = new File(
                    uploadDir,
                    "dataexchange-" + fileName);
            fileUpload.write(savedFile);
            return savedFile;
        } catch (final Exception ex) {
            // Every exception from directory creation or from writing is reported as
            // unable-to-write, with the cause attached.
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
    }
}
