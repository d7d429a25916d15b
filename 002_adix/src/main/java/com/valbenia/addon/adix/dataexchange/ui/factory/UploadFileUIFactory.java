/*
 * Prints the page for a file upload request, keeping one upload listener per session in
 * ProgressInformationCache under the UPLOAD_FILE key. getUI creates and stores the listener on the
 * first request, then hands it to a generation-service branch or a DEX-service branch. Each branch
 * records the upload settings in a DEXFileUploadSpec once and shows the upload wait page while the
 * listener is not stopped. Once it is stopped, each branch moves on to a wait or configuration
 * page chosen by the service. The XML import factory later reads this listener to copy the
 * settings into the import.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import static com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey;

import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.FileUploadContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXFileUploadSpec;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml.XMLImportDEXConfigurationWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileUploadWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.ImportXMLWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.service.ServiceKey;

import javax.servlet.http.HttpServletRequest;

/**
 * Upload File UI Factory
 * 
 */
public final class UploadFileUIFactory implements UIFactory<FileUploadContextState>
{
    /** {@inheritDoc} */
    @Override
    public void printUI(FileUploadContextState contextState, HttpServletRequest request) throws DataExchangeException
    {
        DEXBaseUI uiObject = getUI(contextState);
        
        if (uiObject == null)
        {
            return;
        }
        
        uiObject.printBody(request);
    }
    
    private DEXBaseUI getUI(final FileUploadContextState contextState)
    {
        Key key = getKey(contextState.getServiceContext().getSession(), ProgressType.UPLOAD_FILE);
        
        try
        {
            // Reusing the stored listener lets successive requests for one upload see the same
            // state; a new DEXFileUploadListener is stored only when none exists.
            FileUploadListener fileListener = (FileUploadListener)ProgressInformationCache.getInstance().get(key);
            if (fileListener == null)
            {
                fileListener = new DEXFileUploadListener();
                ProgressInformationCache.getInstance().put(key, fileListener);
            }
            
            return contextState.isGenerationService() ? getUISpecForGenerationService(fileListener, contextState)
                    : getUISpecForDEXService(fileListener, contextState);
        }
        catch (DataExchangeException ex)
        {
            ProgressInformationCache.getInstance().remove(key);
            contextState.getServiceContext().addMessage(ex.getUserMessage());
            return null;
        }
    }
    
    private DEXBaseUI getUISpecForDEXService(FileUploadListener fileListener, FileUploadContextState contextState) throws DataExchangeException
    {
        // Once the upload is stopped, the next page depends on the service name: an XML import
        // type goes to the import wait page, the XML import DEX configuration service goes to its
        // own wait page, and any other service is rejected with an invalid action error.
        if (fileListener.isStop())
        {
            ServiceKey serviceKey = contextState.getServiceContext().getServiceKey();
            DataExchangeImportType importType = DataExchangeImportType.parse(serviceKey.getServiceName());
            if (importType.isImportXML())
            {
                return new ImportXMLWait(contextState);
            }
            else if (ServiceNameEnum.XML_IMPORT_DEX_CONFIGURATION.getValue().equals(serviceKey.getServiceName()))
            {
                return new XMLImportDEXConfigurationWait(contextState);
            }
            else
            {
                // not support
                throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
            }
        }
    
        // The spec is built only from the first request's context state; while the listener stays
        // cached, later requests keep those original settings.
        if (fileListener.getFileUploadSpec() == null)
        {
            DEXFileUploadSpec fileUploadSpec = new DEXFileUploadSpec();
            fileUploadSpec.setFileItem(contextState.getFileItem());
            fileUploadSpec.setNextPage(contextState.getNextPage());
            fileUploadSpec.setPreviousPage(contextState.getPreviousPage());
            fileUploadSpec.setImportMode(contextState.getImportMode());
            fileUploadSpec.setDEXHeaderIncluded(contextState.getDEXHeaderIncluded());
            fileUploadSpec.setImportForced(contextState.getImportForced());
            fileUploadSpec.setEmptyOrNullValueIgnored(contextState.getEmptyOrNullValueIgnored());
            fileUploadSpec.setCheckEmptyOrNullPrimaryKeys(contextState.getEmptyOrNullPrimaryKeysChecked());
            fileUploadSpec.setImportScopes(contextState.getImportScopes());
            fileUploadSpec.setProfile(contextState.getProfile());
            fileListener.setFileUploadSpec(fileUploadSpec);
        }
     
        return new DEXFileUploadWait(contextState);
    }
    
    private DEXBaseUI getUISpecForGenerationService(FileUploadListener fileListener, FileUploadContextState contextState) throws DataExchangeException
    {
        // Here the spec holds only the file and the navigation pages, and it is built before the
        // stop check, so it is set even if the listener is already stopped.
        if (fileListener.getFileUploadSpec() == null)
        {
            DEXFileUploadSpec fileUploadSpec = new DEXFileUploadSpec();
            fileUploadSpec.setFileItem(contextState.getFileItem());
            fileUploadSpec.setNextPage(contextState.getNextPage());
            fileUploadSpec.setPreviousPage(contextState.getPreviousPage());
            fileListener.setFileUploadSpec(fileUploadSpec);
        }
    
        if (fileListener.isStop())
        {
            // A stopped upload hands over to the generation model configuration page for the
            // context's application type.
            return GenerationModelUIFactory.getConfigurationUI(contextState, contextState.getAppType());
        }
        
        return new DEXFileUploadWait(contextState);
    }
}
