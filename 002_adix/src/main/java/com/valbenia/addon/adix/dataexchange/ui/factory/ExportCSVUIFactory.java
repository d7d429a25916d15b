/*
 * Renders the CSV export screens for one request, choosing a view from the context state's current
 * page: the configuration page (or the waiting page of an export already running), the column
 * mapping page, the result page, or the waiting page that starts the export. A running job's
 * progress is kept in ProgressInformationCache under the state's current key and in the state's
 * progress observer, and the first visit to the waiting page creates it. If the waiting step finds
 * invalid target fields, they are stored in the session as "invalidFields" and the user is
 * redirected to the single mapping column page. On failure the cache entry is dropped, the error
 * is logged, and the local backPage decides between showing a message and redirecting.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ExportCSVContextState;
import com.valbenia.addon.adix.dataexchange.ui.UIExportWaitingPage;
import com.valbenia.addon.adix.exports.ui.ExportMappingColumnUI;
import com.valbenia.addon.adix.exports.ui.UIExportConfiguration;
import com.valbenia.addon.adix.exports.ui.UIExportResult;
import com.valbenia.addon.adix.exports.ui.UIExportSingleTableConfiguration;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceContext;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Generates the UI based on the current state (ExportCSVContextState)
 */
public final class ExportCSVUIFactory implements UIFactory<ExportCSVContextState> {

    @Override
    public void printUI(ExportCSVContextState contextState, HttpServletRequest request)
    throws DataExchangeException {
        // Page to fall back to on failure. It stays UNKNOWN for the configuration and mapping
        // pages, so failures there never cause a redirect.
        PageType backPage = PageType.UNKNOWN;
        try {
            // Read once, before any branch, and passed only to callExportPage to tell whether an
            // export or import is already running.
            AbstractProgressInformation currentObserver = contextState.getProgressObserver();
            // A fresh export state is built from the request on every call, and each page object
            // below reads and fills it.
            AdixExportContextState exportContextState = new AdixExportContextState(request);
            if (contextState.getCurrentPage().isExportCSV()) {
                // Configuration page CSV
                callExportPage(contextState, exportContextState, request, PageType.EXPORT_CSV_WAITING, currentObserver);
            } else if (contextState.getCurrentPage().isExportSingleMappingColumn()) {
            	// mapping column
                CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                        exportContextState, ServiceType.CSV_EXPORT, ScreenKeyEnum.MAPPING_SCREEN);
            	ExportMappingColumnUI ui = new ExportMappingColumnUI(exportContextState);
                ui.callPage(request);
            } else if (!contextState.getCurrentPage().isExportCSVWaiting()) {
                if (contextState.getCurrentPage().isExportCSVResult()) {
                   // result page
                  backPage = PageType.EXPORT_CSV;
                  exportContextState.setCurrentPageType(contextState.getCurrentPage());
                  exportContextState.setKey(contextState.getCurrentKey());
                  UIExportResult result = new UIExportResult(exportContextState);
                  result.callPage(request);
                }
            } else {
                // Set before the export starts, so a failure returns to the configuration page
                // unless the catch blocks below change it.
                backPage = PageType.EXPORT_CSV;
                try {
                    // waiting
                    startExportingProcess(contextState, exportContextState, request);
                    List<String> invalidTargetFields = exportContextState.getInvalidTargetFields();
                    // Written on every waiting visit, even when the list is null or empty, so a
                    // value left by an earlier request is replaced.
                    contextState.getServiceContext().getSession().setAttribute("invalidFields", invalidTargetFields);
                    if (invalidTargetFields != null && !invalidTargetFields.isEmpty()) {
                        // Redirects to the mapping page so the user can fix the columns. No
                        // progress was created for this run.
                        UIHelper.redirect(contextState.getServiceContext(), PageType.EXPORT_SINGLE_MAPPING_COLUMN, AdixConstants.TRUE);
                    }
                } catch (AdixException ex) {
                     // An AdixException from the waiting step normally leads to the result page.
                     // Only the existing-preference message sends the user back to configuration.
                     backPage = PageType.EXPORT_CSV_RESULT;
                     UserMessage userMessage = ex.getUserMessage();
                     if (userMessage != null) {
                         String internalId = userMessage.getInternalId();
                         if (internalId != null &&
                                 internalId.equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) {
                             backPage = PageType.EXPORT_CSV;
                         }
                     }
                     // Rethrown so the outer handler does the cleanup and logging with the
                     // backPage chosen here.
                     throw ex;
                } catch (Exception ex) {
                    backPage = PageType.EXPORT_CSV_RESULT;
                    throw ex;
                }
            }
        } catch (AdixException ex) {
            // The cache entry for this key is removed, so a failed job is not shown as still
            // running on the next request.
            ProgressInformationCache.getInstance().remove(contextState.getCurrentKey());
            UserMessage userMessage = ex.getUserMessage();
            AdixLogger.getLoggingCategory().error(userMessage, ex);
            boolean preferenceExixted = false;
            if (userMessage != null) {
                // Process for import preference conflict
                String internalId = userMessage.getInternalId();
                // A message whose id is not the existing-preference one is added here, and the
                // flag is set so the same-page branch does not add it a second time.
                if (internalId != null &&
                        !internalId.equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) {
                    contextState.getServiceContext().addMessage(userMessage);
                    preferenceExixted = true;
                }
            }
            if (backPage.isUnknown()) {
                // Ignore
                return;
            }
            // Example: an existing-preference error on the waiting page gives backPage EXPORT_CSV.
            // That differs from the current page, so a redirect to configuration follows and no
            // message is added.
            if (backPage.equals(contextState.getCurrentPage())) {
                if (preferenceExixted) {
                    // Ignore
                    return;
                } else {
                    contextState.getServiceContext().addMessage(userMessage);
                }
            } else {
                UIHelper.redirect(contextState.getServiceContext(), backPage);
            }
        } catch (Exception ex) {
            // Any other exception always adds a generic unexpected-error message. It redirects
            // only when a different fallback page is known.
            ProgressInformationCache.getInstance().remove(contextState.getCurrentKey());
            UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            contextState.getServiceContext().addMessage(errorMessage);
            if (!backPage.isUnknown() && !backPage.equals(contextState.getCurrentPage())) {
                UIHelper.redirect(contextState.getServiceContext(), backPage);
            }
        }
    }

    /**
     * Responsible for display export page.
     * In case there is no export in progress,
     * the page to be chosen is the one for the configuration.
     * */
    private void callExportPage(
            ExportCSVContextState contextState, AdixExportContextState exportContextState,
            HttpServletRequest request, PageType waitingPageType,
            AbstractProgressInformation currentProgressInformation) throws AdixException {
         // There are four outcomes: the configuration page, the waiting page of a matching export,
         // a warning about another running job, or an invalid-action error.
         ProgressInformationCache.Key currentKey = contextState.getCurrentKey();
         // A key without progress information is a stale cache entry. It is removed before the
         // configuration page is shown.
         if (currentKey == null || currentProgressInformation == null) {
             if (currentKey != null) {
                 ProgressInformationCache.getInstance().remove(currentKey);
             }
             exportContextState.setCurrentPageType(contextState.getCurrentPage());

             // Load permission for managing export preference
             CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                 exportContextState, ServiceType.CSV_EXPORT, ScreenKeyEnum.CONFIGURATION_SCREEN);

             UIExportConfiguration configPage = new UIExportSingleTableConfiguration(exportContextState);
             configPage.callPage(request);
         } else if (currentKey.getProgressType().isProgresExport()) {
             // The running export's type value is compared with the current page's name. On a
             // match, the job's waiting page is shown again instead of a new configuration.
             if (((ExportProgressInformationSpec)currentProgressInformation.getProgressInfoSpec()).getExportType().getValue().equals(contextState.getCurrentPage().toString())) {
                 // Export the same X, open the waiting_X page
                 exportContextState.setCurrentPageType(waitingPageType);
                 exportContextState.setProgressInformation(
                         (AdixProgressInformation)currentProgressInformation);
                 UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
                 waitingPage.printBody(request);
             } else {
                 ServiceContext serviceContext = contextState.getServiceContext();
                 // When an export of another type is running, only a warning is shown. A null
                 // message shows nothing.
                 UserMessage userMessage= UIHelper.getExportProgressMessage(currentProgressInformation, serviceContext.getLocale());
                 if (userMessage != null) {
                     userMessage.setSeverity(Severity.WARNING);
                     serviceContext.addMessage(userMessage);
                 }
             }
         } else if (currentKey.getProgressType().isProgresImport()) {
             // An import is running. Only a warning is added, and its progress entry stays.
             ServiceContext serviceContext = contextState.getServiceContext();
             UserMessage userMessage = UIHelper.getImportProgressMessage(currentProgressInformation, serviceContext.getLocale());
             if (userMessage != null) {
                 userMessage.setSeverity(Severity.WARNING);
                 serviceContext.addMessage(userMessage);
             }
         } else {
             // Neither an import nor an export progress key
             ProgressInformationCache.getInstance().remove(currentKey);
             // printUI catches this. Its backPage is still UNKNOWN at that point, so no redirect
             // follows.
             throw new AdixException(AdixErrorMessages.get_InvalidAction());
         }
    }

    /**
     * For single context state, this occurs when we call _Y_ page
     * in case the first time (contextState.getProgressObserver() returns null)
     * we will call the _Y_Waiting page for run the job
     * and for the second time, it will display the waiting page
     * */
    private void startExportingProcess(
            ExportCSVContextState contextState, AdixExportContextState exportContextState,
            HttpServletRequest request) throws AdixException, OperationException {
        // The page type is set first so the waiting page knows which export it serves.
        exportContextState.setCurrentPageType(contextState.getCurrentPage());
        // A null observer means this is the first visit to the waiting page. Later visits find the
        // observer stored below.
        if (contextState.getProgressObserver() == null) {
            UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
            waitingPage.callPage(request);
            List<String> invalidTargetFields = exportContextState.getInvalidTargetFields();
            // Progress is created and stored only when the mapping is valid. Otherwise the
            // observer stays null, so the next visit runs this first-visit path again.
            if (invalidTargetFields == null || invalidTargetFields.isEmpty()) {// no invalid target fields has been found
                waitingPage.createProgressInformationForExport();
                // Assign the progress information to the context state
                contextState.setProgressObserver(exportContextState.getProgressInformation());
            }
        } else {
            // On later visits the stored observer is reused and only the page body is printed. No
            // new job is started.
            exportContextState.setProgressInformation(
                    contextState.getProgressObserver());
            UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
            waitingPage.printBody(request);
        }

    }
}
