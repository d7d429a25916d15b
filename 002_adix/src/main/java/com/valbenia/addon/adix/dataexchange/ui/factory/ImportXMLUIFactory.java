/*
 * Picks and prints the page for an XML import request from per-session progress state in
 * ProgressInformationCache. getUI first looks for a file upload listener stored under the
 * session's upload key. While the upload is still running, the upload wait page is shown. Once it
 * is done, its file and options are copied into the XMLImportConfigurationSpec of the import
 * progress information and the listener is dropped. getUISpec then picks the selection, wait or
 * result page from the progress flags and the page action. An exception inside the try is logged
 * and shown as a message, and nothing is printed.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import static com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileUploadWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.ImportXMLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.ImportXMLWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.XMLFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * Import XML UI Factory
 * 
 */
public final class ImportXMLUIFactory implements UIFactory<ImportXMLContextState>
{
    /** {@inheritDoc} */
    @Override
    public void printUI(final ImportXMLContextState contextState,
                        final HttpServletRequest request) throws DataExchangeException
    {
        // A null UI means either an error already reported as a message or a page action this
        // factory does not handle; either way the response body is left empty.
        DEXBaseUI uiObject = getUI(contextState);
        
        if (uiObject == null)
        {
            return;
        }
        
        uiObject.printBody(request);
    }

    /**
     * Returns the page to print, or null after an exception, in which case the import progress
     * entry for the session is removed from the cache.
     */
    private DEXBaseUI getUI(final ImportXMLContextState contextState)
    {
        Session session = contextState.getServiceContext().getSession();
        // key is used only in the catch block, to clear the import progress entry when something
        // fails.
        Key key = getKey(session, ProgressType.IMPORT_XML);
        Key keyUpload = null;
        DEXFileUploadListener fileListener = null;
        
        keyUpload = getKey(session, ProgressType.UPLOAD_FILE);
        // UploadFileUIFactory puts the upload listener in the cache under the same session and
        // UPLOAD_FILE key.
        fileListener = (DEXFileUploadListener) ProgressInformationCache.getInstance().get(keyUpload);
        
        try
        {
            if (fileListener != null)
            {
                // Until the upload finishes, the upload wait page keeps being shown and the import
                // settings are left alone.
                if (!fileListener.isTerminated())
                {
                    return new DEXFileUploadWait(contextState);
                }
                ImportProgressInformation pi = (ImportProgressInformation)ProgressInformationUtils.getInstance().getProgressInformation(contextState);
                DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();
                XMLImportConfigurationSpec importSpec = (XMLImportConfigurationSpec)dataExchangeSpec.getConfigurationSpec();
                importSpec.setImportedFile(fileListener.getFileUploadSpec().getImportedFile());
                importSpec.setImportMode(ImportMode.parse(fileListener.getFileUploadSpec().getImportModel().getValue()));
                // Missing upload options get defaults: header use and forced import default to
                // false, while ignoring empty or null values and checking empty or null primary
                // keys default to true.
                importSpec.setHeaderUsed(fileListener.getFileUploadSpec().isDEXHeaderIncluded() == null ? false : fileListener.getFileUploadSpec().isDEXHeaderIncluded());
                importSpec.setImportForced(fileListener.getFileUploadSpec().isImportForced() == null ? false : fileListener.getFileUploadSpec().isImportForced());
                importSpec.setEmptyOrNullValueIgnored(fileListener.getFileUploadSpec().isEmptyOrNullValueIgnored() == null ? true :  fileListener.getFileUploadSpec().isEmptyOrNullValueIgnored());
                importSpec.setEmptyOrNullPrimaryKeyChecked(fileListener.getFileUploadSpec().isEmptyOrNullPrimaryKeysChecked() == null ? true :  fileListener.getFileUploadSpec().isEmptyOrNullPrimaryKeysChecked());
                // Removing the listener after copying means later requests skip this block and go
                // straight to page selection, so the settings are copied once per upload.
                ProgressInformationCache.getInstance().remove(keyUpload);
            }
            
            return getUISpec(contextState);
        }
        catch (Exception ex)
        {
            ProgressInformationCache.getInstance().remove(key);
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            contextState.getServiceContext().addMessage(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return null;
        }
    }

    private DEXBaseUI getUISpec(ImportXMLContextState contextState)
    {
        // Reads the session's import progress state, the same object whose spec was filled in by
        // getUI.
        ImportProgressInformation pi = (ImportProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);
        if (pi.isStop())
        {
            return new ImportXMLResultUI(contextState);
        }
        
        // On the import action, the wait page is shown only when the import is marked processing,
        // has a positive total, and has a mapping, a spec and an imported file; otherwise
        // processing is set to true and the file selection page is shown.
        if (contextState.getPageAction().isImportXML())
        {
            if (pi.isProcessing()
                    && pi.getTotal() > 0
                    && pi.getApplicationMapping() != null
                    && pi.getDataExchangeSpec() != null
                    && ((XMLImportConfigurationSpec)pi.getDataExchangeSpec().getConfigurationSpec()).getImportedFile() != null)
            {
                return new ImportXMLWait(contextState); 
            }
            
            pi.setProcessing(true);
            return new XMLFileSelectionUI(contextState);
        }
        else if (contextState.getPageAction().isImportXMLResult())
        {
            return new ImportXMLResultUI(contextState);
        }
        else if (contextState.getPageAction().isImportXMLWait())
        {
            if (pi.isStop())
            {
                return new ImportXMLResultUI(contextState);
            }
            // Reaching the wait action clears the processing flag, so a later import action shows
            // the file selection page again rather than the wait page.
            pi.setProcessing(false);
            return new ImportXMLWait(contextState); 
            
        }
        
        // Any other page action yields null, and printUI prints nothing.
        return null;
    }
}
