/*
 * Shared base for generating a model from an uploaded file. It marks itself as a generation
 * service, creates a FileUploadService from the FileUploadContextState and this controller, and
 * reports a failed run through completeExecuting. Concrete subclasses only choose the application
 * type.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.FileUploadController;
import com.valbenia.addon.adix.dataexchange.dto.FileUploadContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.FileUploadService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

/**
 * Controller for generate model from uploading file.
 */
public abstract class GenerationFileUploadController extends FileUploadController
{

    @Override
    protected boolean isGenerationService()
    {
        return true;
    }

    @Override
    protected BaseService<FileUploadContextState> getService(FileUploadContextState inContextState) throws DataExchangeException
    {
        return new FileUploadService(inContextState, this);
    }

    /**
     * Does nothing on success. On failure it builds an unexpected-error message from the exception
     * and looks up the FileUploadListener cached for this session under UPLOAD_FILE. When a
     * listener exists, it is marked terminated and given the message. The error is logged in
     * either case.
     */
    @Override
    public void completeExecuting(FileUploadContextState contextState, BaseService<FileUploadContextState> inService, Exception inEx)
    {
        if (inEx == null) {
            return;
        }
        Session session = contextState.getServiceContext().getSession();
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.UPLOAD_FILE);
        FileUploadListener fileListener = (FileUploadListener) ProgressInformationCache.getInstance().get(key);

        UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(inEx);
        // A missing listener is tolerated, and the error still reaches the log below.
        if (fileListener != null) {
            fileListener.setTerminated(true);
            fileListener.addErrorMessage(errorMessage);
        }
        AdixLogger.getLoggingCategory().error(errorMessage, inEx);
    }
}
