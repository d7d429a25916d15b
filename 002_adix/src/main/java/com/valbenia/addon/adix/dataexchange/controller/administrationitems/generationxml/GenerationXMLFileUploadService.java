/*
 * Handles the file upload step of the XML generation. The upload runs through a listener while a
 * waiting page is shown, and the table selection page follows once the listener reports a stop. No
 * spec is built from the uploaded form items. Instead, the upload spec is assembled from the file
 * item and the next and previous pages held by the base service.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.dataexchange.controller.imports.fileupload.DataExchangeFileUploadService;
import com.valbenia.addon.adix.dataexchange.controller.imports.fileupload.DataExchangeFileUploadSpec;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationxml.GenerationXMLTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.fileupload.DataExchangeFileUploadWait;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/** Extend the service to upload the file for the XML generation */
public final class GenerationXMLFileUploadService extends DataExchangeFileUploadService
{
    
    /***
     * Constructor
     *
     * @param request
     * @param pageAction
     * @throws DataExchangeException
     */
    public GenerationXMLFileUploadService(final HttpServletRequest request,
            final DataExchangePageAction pageAction) throws DataExchangeException
    {
        super(request, pageAction);
    }
    
    
    /**
     * Left empty, so the uploaded file items do not populate any spec at this step.
     */
    @Override
    protected void initializeSpec(final List<FileItem> fileItems)
    {
        // Do nothing
    }
    
    
    @Override
    protected DataExchangeBaseUI getUISpec(final FileUploadListener fileListener)
            throws DataExchangeException
    {
        // A stopped listener ends the wait and leads to table selection.
        if (fileListener.isStop())
        {
            return new GenerationXMLTableSelectionUI(getServiceContext());
        }
        
        // The upload spec doubles as a started marker, so polling requests on the same listener do
        // not start the upload again.
        if (fileListener.getFileUploadSpec() == null)
        {
            final DataExchangeFileUploadSpec fileUploadSpec = new DataExchangeFileUploadSpec();
            fileUploadSpec.setFileItem(this.fileItem);
            fileUploadSpec.setNextPage(this.nextPage);
            fileUploadSpec.setPreviousPage(this.previousPage);
            fileListener.setFileUploadSpec(fileUploadSpec);
            
            startProcessUploadFile(fileListener);
        }
        
        return new DataExchangeFileUploadWait(getServiceContext());
    }
    
}
