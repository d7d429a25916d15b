/*
 * Handles the import variant of the asynchronous upload. It reads the import mode from the
 * importModeSelection field. On a request whose listener has no spec, it builds the spec from the
 * parsed request, starts the background upload and shows the upload wait page. Later requests with
 * a spec already present show the wait page again without restarting the upload. A stopped
 * listener shows the import wait page instead.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.fileupload;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.DataExchangeImportWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.fileupload.DataExchangeFileUploadWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Service in charge of managing the asynchronous file upload
 */
public final class DataExchangeImportFileUploadService extends
        DataExchangeFileUploadService {

    /**
     * Create a service used to manage the asynchronous file upload
     * 
     * @param request
     *            the request of this service
     * @param pageAction
     *            the current page action associate to the current request
     * @throws DataExchangeException
     *             if the file can't be uploaded
     */
    public DataExchangeImportFileUploadService(
            final HttpServletRequest request,
            final DataExchangePageAction pageAction) throws DataExchangeException {
        super(request, pageAction);
    }

    /**
     * Set by initializeSpec while the superclass constructor runs; it has no initializer, so that
     * value survives.
     */
    private DataExchangeImportMode importMode;

    /**
     * @throws DataExchangeException
     * @see com.valbenia.addon.adix.dataexchange.controller.imports.fileupload.DataExchangeFileUploadService#getUISpec(com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener)
     */
    @Override
    protected DataExchangeBaseUI getUISpec(
            final FileUploadListener fileListener) throws DataExchangeException {

        // The stopped state is checked before anything else, so a stopped listener never starts an
        // upload.
        if (fileListener.isStop()) {
            return DataExchangeImportWait.factory(getServiceContext());
        }
        // A null spec marks a listener with no upload started yet. The spec must be attached
        // before startProcessUploadFile, because the controller's execute returns at once when the
        // spec is missing.
        if (fileListener.getFileUploadSpec() == null) {
            final DataExchangeFileUploadSpec fileUploadSpec = new DataExchangeFileUploadSpec();
            fileUploadSpec.setFileItem(fileItem);
            fileUploadSpec.setNextPage(nextPage);
            fileUploadSpec.setPreviousPage(previousPage);
            fileUploadSpec.setImportMode(importMode);
            fileListener.setFileUploadSpec(fileUploadSpec);
            startProcessUploadFile(fileListener);
        }
        return new DataExchangeFileUploadWait(getServiceContext());
    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.controller.imports.fileupload.DataExchangeFileUploadService#initializeSpec(java.util.List)
     */
    @Override
    protected void initializeSpec(
            final List<FileItem> fileItems) {
        // The trimmed field value, or the empty string when the field is absent, is what gets
        // parsed.
        this.importMode = DataExchangeImportMode.parse(getFormFieldValue(
                "importModeSelection", fileItems));
    }

}
