/*
 * Builds the state for the Excel import pages. It decides from the service name whether the import
 * covers one table or several, and makes sure a progress entry exists for the current action and
 * service. It links any running progress from the common progress cache as the page's observer,
 * and rejects requests whose current page is unknown. getService returns no service while the page
 * waits for the upload.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.ImportExcelContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.ImportExcelService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.ImportExcelUIFactory;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ImportExcelController extends BaseController<ImportExcelContextState , ImportExcelUIFactory> {
    @Override    
    protected ImportExcelContextState loadValues(final HttpServletRequest request) throws DataExchangeException {
        ImportExcelContextState contextState = new ImportExcelContextState(request);
        final ServiceContext serviceContext = contextState.getServiceContext();
        final Session session = serviceContext.getSession();
        String serviceName = serviceContext.getServiceKey().getServiceName();
        // Import type
        contextState.setImportType(!ServiceNameEnum.IMPORT_EXCEL.getValue().equals(serviceName) && !ServiceNameEnum.IMPORT_EXCEL_WORKFLOW.getValue().equals(serviceName) ? ImportType.EXCEL_FOR_MULTIPLE_TABLES : ImportType.EXCEL_FOR_SINGLE_TABLE);
        // The progress type depends on both the page action and the service, so single-table,
        // workflow and multi-table imports get separate cache entries.
        final ProgressType progressType = ProgressType.parse(contextState.getPageAction(), ServiceNameEnum.parseFromString(serviceName));
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, progressType);
        ImportProgressInformation progressInformation = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
        // Initialize if needed the progress information
        if (progressInformation == null)
        {
            progressInformation = new ImportProgressInformation();
            // A new entry starts as not processing.
            progressInformation.setProcessing(false);
            ProgressInformationCache.getInstance().put(key, progressInformation);
        }
        // Check if we need to display the progress bar or not
        com.valbenia.addon.adix.common.ajax.ProgressInformationCache.Key currentPiKey = com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().getCurrentKey(session.getUserReference());
        AbstractProgressInformation currentProgressInformation = null;
        // The back page is reset to UNKNOWN on each request, before any observer is set.
        contextState.setBackPage(PageType.UNKNOWN);
        if (currentPiKey != null) {
            // Entries for a simulation or a file upload are removed rather than observed. Any
            // other current progress is cast to AdixProgressInformation and attached as the
            // observer.
            if (currentPiKey.getProgressType().isProgresSimulation() || currentPiKey.getProgressType().isProgresUploadFile()) {
                com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().remove(currentPiKey);
            } else {
                currentProgressInformation = com.valbenia.addon.adix.common.ajax.ProgressInformationCache.getInstance().get(currentPiKey);
                contextState.setProgressObserver((AdixProgressInformation) currentProgressInformation);
            }
        }
        // This check comes after the progress handling, so the cache entries above are already
        // created or removed when the exception is thrown.
        if (contextState.getCurrentPage().isUnknown())
        {
            throw new DataExchangeException(AdixErrorMessages.get_InvalidRequest());
        }
        return contextState;
    }

    @Override
    protected ImportExcelUIFactory getUIFactory(ImportExcelContextState contextState) throws DataExchangeException {        
        return new ImportExcelUIFactory();
    }

    @Override
    protected BaseService<ImportExcelContextState> getService(ImportExcelContextState contextState) throws DataExchangeException {
        DEXPageAction pageAction = contextState.getPageAction();
        // While waiting for the upload, null is returned instead of a service.
        if (pageAction.isImportWaitingUpload())
        {
            return null;
        }
        return new ImportExcelService(contextState, this);
    }

}
