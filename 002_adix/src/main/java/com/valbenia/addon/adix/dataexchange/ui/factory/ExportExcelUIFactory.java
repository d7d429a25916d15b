/*
 * Renders the spreadsheet export screens for one request, for both single-table and multiple-table
 * exports. The branch is chosen from the context state's current page: configuration, table or
 * column mapping, waiting, or result. Each request first rejects an unknown page and runs a
 * last-update-time migration step on the current repository. Configuration pages read running
 * progress from ProgressInformationCache by the state's key, while waiting pages use the state's
 * progress observer. A waiting page that finds invalid target fields stores them in the session as
 * "invalidFields" and redirects to the matching mapping page. Errors are handled using the back
 * page kept on the context state, which branches set before the work that may fail.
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
import com.valbenia.addon.adix.dataexchange.dto.ExportExcelContextState;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.UIExportWaitingPage;
import com.valbenia.addon.adix.exports.ui.ExportMappingColumnMultiUI;
import com.valbenia.addon.adix.exports.ui.ExportMappingColumnUI;
import com.valbenia.addon.adix.exports.ui.ExportMappingTableUI;
import com.valbenia.addon.adix.exports.ui.UIExportConfiguration;
import com.valbenia.addon.adix.exports.ui.UIExportMultipleTablesConfiguration;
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
 * Generates the UI based on the current state (ExportExcelContextState)
 */
public final class ExportExcelUIFactory implements UIFactory<ExportExcelContextState> {

    /**
     * Unlike the CSV factory, the fallback page lives on the context state, so its value can come
     * from an earlier request when a branch does not set it.
     */
    @Override
    public void printUI(ExportExcelContextState contextState, HttpServletRequest request) {
        ServiceContext serviceContext = contextState.getServiceContext();
        try {
        	// An unknown page throws at once. The catch block then relies on whatever back page
        	// the state already holds.
        	if (contextState.getCurrentPage().isUnknown()) {
            	throw new AdixException(AdixErrorMessages.get_InvalidRequest());
            }
            // Runs on every request, before any page is rendered, with the current repository and
            // session.
            MigrationUtils.getInstance().processLastUpdateTimeField(
            		serviceContext.getCurrentHome().getRepository(), serviceContext.getSession());

            // Looked up in the cache by key rather than taken from the state's observer. Only the
            // configuration branches use it.
            AbstractProgressInformation currentObserver = ProgressInformationCache.getInstance().get(contextState.getCurrentKey());
            AdixExportContextState exportContextState = new AdixExportContextState(request);
            if (contextState.getCurrentPage().isExportExcelMultipleTables()) {
                // Load permission for displaying manage preference
                CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                    exportContextState, ServiceType.SPREADSHEET_EXPORT, ScreenKeyEnum.CONFIGURATION_SCREEN);

                // Configuration page Excel multiple tables
                callExportPage(
                        contextState, exportContextState, request,
                        contextState.getCurrentPage(), PageType.EXPORT_EXCEL_MULTIPLE_TABLES_WAITING, contextState.getCurrentKey(), currentObserver);
            } else if (contextState.getCurrentPage().isExportExcelSingleTable()) {
            	// Load permission for displaying manage preference
                CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                        exportContextState, ServiceType.SPREADSHEET_EXPORT, ScreenKeyEnum.CONFIGURATION_SCREEN);

            	// Failures while rendering the single-table configuration come back to that same
            	// page, so the error is shown as a message instead of a redirect.
            	contextState.setBackPage(PageType.EXPORT_EXCEL_SINGLE_TABLE);
                // Configuration page Excel single table
                callExportPage(
                        contextState, exportContextState, request,
                        contextState.getCurrentPage(), PageType.EXPORT_EXCEL_SINGLE_TABLE_WAITING, contextState.getCurrentKey(), currentObserver);
            } else {
            	// Every non-configuration page gets its page type here, before the branch that
            	// renders it.
            	exportContextState.setCurrentPageType(contextState.getCurrentPage());
                if (contextState.getCurrentPage().isExportExcelMultipleMappingTable()) {
                	// Load permission for displaying manage preference
                    CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                            exportContextState, ServiceType.SPREADSHEET_EXPORT, ScreenKeyEnum.MAPPING_SCREEN);

                	// mapping table
                	ExportMappingTableUI ui = new ExportMappingTableUI(exportContextState);
                    ui.callPage(request);
                } else if (contextState.getCurrentPage().isExportExcelMultipleMappingColumn()) {
	                // mapping column
	                ExportMappingColumnMultiUI ui = new ExportMappingColumnMultiUI(request, exportContextState);
	                ui.callPage(request);
	            } else if (contextState.getCurrentPage().isExportSingleMappingColumn()) {
                    // Load permission for displaying manage preference
                    CommonUtils.getInstance().loadPermissionForDisplayingManagePreference(
                                exportContextState, ServiceType.SPREADSHEET_EXPORT, ScreenKeyEnum.MAPPING_SCREEN);

                    // mapping column
                    ExportMappingColumnUI ui = new ExportMappingColumnUI(exportContextState);
                    ui.callPage(request);
                } else if (contextState.getCurrentPage().isExportExcelMultipleTablesWaiting()) {
                    // Set before the export starts, so a failure redirects to the multiple-table
                    // configuration.
                    contextState.setBackPage(PageType.EXPORT_EXCEL_MULTIPLE_TABLES);
	                // waiting
                	callWaitingPage(contextState, exportContextState, request);
                	// Unlike the CSV factory, the list is used without a null check.
                	List<String> invalidTargetFields = exportContextState.getInvalidTargetFields();
                	serviceContext.getSession().setAttribute("invalidFields", invalidTargetFields);
                	// Example: one invalid field gives a non-empty list. The back page becomes the
                	// multiple mapping column page, and the user is redirected there with
                	// AdixConstants.TRUE.
                	if (!invalidTargetFields.isEmpty()) {
                		contextState.setBackPage(PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN);
                		UIHelper.redirect(serviceContext, contextState.getBackPage(), AdixConstants.TRUE);
                	}
                } else if (contextState.getCurrentPage().isExportExcelSingleTableWaiting()) {
	                // waiting
                	callWaitingPage(contextState, exportContextState, request);
                	List<String> invalidTargetFields = exportContextState.getInvalidTargetFields();
                	serviceContext.getSession().setAttribute("invalidFields", invalidTargetFields);
                	// Single-table invalid fields lead to the single mapping column page instead.
                	if (!invalidTargetFields.isEmpty()) {
                		contextState.setBackPage(PageType.EXPORT_SINGLE_MAPPING_COLUMN);
                		UIHelper.redirect(serviceContext, contextState.getBackPage(), AdixConstants.TRUE);
                	}
                } else if (contextState.getCurrentPage().isExportExcelMultipleTablesResult()) {
                    // A failure on the multiple-table result page returns to the multiple-table
                    // configuration.
                    contextState.setBackPage(PageType.EXPORT_EXCEL_MULTIPLE_TABLES);
                    // result page
                    exportContextState.setKey(contextState.getCurrentKey());
                    UIExportResult result = new UIExportResult(exportContextState);
		          	result.callPage(request);
                } else if (contextState.getCurrentPage().isExportExcelSingleTableResult()) {
                    // The result page needs the progress key to find the finished job.
                    exportContextState.setKey(contextState.getCurrentKey());
                    UIExportResult result = new UIExportResult(exportContextState);
                    result.callPage(request);
                }
            }
        } catch (AdixException ex) {
            // The progress entry is dropped before the message is handled, so the next visit does
            // not find the job still running.
            ProgressInformationCache.getInstance().remove(contextState.getCurrentKey());
            UserMessage userMessage = ex.getUserMessage();
            AdixLogger.getLoggingCategory().error(userMessage, ex);
            boolean exportPreferencedExisted = false;
            if (userMessage != null) {
                // Process for export preference conflict
                String internalId = userMessage.getInternalId();
                // Any message whose id is not the existing-preference one is added now. The flag
                // then stops the same-page branch from adding it again.
                if (internalId != null &&
                        !internalId.equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) {
                    serviceContext.addMessage(userMessage);
                    exportPreferencedExisted = true;
                }
            }
            // With no back page known, nothing more is done beyond logging and any message added
            // above.
            if (contextState.getBackPage().isUnknown()) {
                // Ignore
                return;
            }
            // Example: a failure on the single-table configuration page, whose back page is
            // itself, shows the message there. A different back page leads to a redirect instead.
            if (contextState.getBackPage().equals(contextState.getCurrentPage())) {
            	if (exportPreferencedExisted) {
            		// Ignore
                    return;
                } else {
                	serviceContext.addMessage(userMessage);
                }
            } else {
                UIHelper.redirect(serviceContext, contextState.getBackPage());
            }
        } catch (Exception ex) {
            // Any other exception adds a generic unexpected-error message, then redirects only
            // when a different back page is known.
            ProgressInformationCache.getInstance().remove(contextState.getCurrentKey());
            UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            serviceContext.addMessage(errorMessage);
            if (!contextState.getBackPage().isUnknown() && !contextState.getBackPage().equals(contextState.getCurrentPage())) {
                UIHelper.redirect(serviceContext, contextState.getBackPage());
            }
        }
    }

    /**
     * Responsible for display export page.
     * In case there is no progress in the cache,
     * the page to be chosen is the one for the configuration.
     * */
    private void callExportPage(
            ExportExcelContextState contextState, AdixExportContextState exportContextState,
            HttpServletRequest request, PageType configPageType, PageType waitingPageType,
            ProgressInformationCache.Key currentKey, AbstractProgressInformation currentProgressInformation) throws AdixException {
        // No key or no progress means nothing is running. A key left without progress is removed
        // as stale.
        if (currentKey == null || currentProgressInformation == null) {
            if (currentKey != null) {
                ProgressInformationCache.getInstance().remove(currentKey);
            }
            UIExportConfiguration configPage = null;
            exportContextState.setCurrentPageType(configPageType);
            // The configuration page passed in picks the page class: multiple tables or single
            // table.
            if (configPageType.isExportExcelMultipleTables()) {
                configPage = new UIExportMultipleTablesConfiguration(exportContextState);
            } else {
                configPage = new UIExportSingleTableConfiguration(exportContextState);
            }
            configPage.callPage(request);
        } else {
            ServiceContext serviceContext = contextState.getServiceContext();
            // While an import runs, only a warning is shown and its cache entry stays.
            if (currentKey.getProgressType().isProgresImport()) {
                UserMessage userMessage= UIHelper.getImportProgressMessage(currentProgressInformation, serviceContext.getLocale());
                if (userMessage != null) {
                    userMessage.setSeverity(Severity.WARNING);
                    serviceContext.addMessage(userMessage);
                }
            } else if (currentKey.getProgressType().isProgresExport()) {
                // The running export's type value is compared with the configuration page's name.
                // A match reopens that export's waiting page.
                if (((ExportProgressInformationSpec)currentProgressInformation.getProgressInfoSpec()).getExportType().getValue().equals(
                        configPageType.toString())) {
                    // Export the same X, open the waiting_X page
                    exportContextState.setCurrentPageType(waitingPageType);
                    exportContextState.setProgressInformation(
                            (AdixProgressInformation)currentProgressInformation);
                    UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
                    waitingPage.printBody(request);
                } else {
                    // An export of another type is running, so only a warning is shown. A null
                    // message shows nothing.
                    UserMessage userMessage = UIHelper.getExportProgressMessage(
                    		currentProgressInformation, serviceContext.getLocale());
                    if (userMessage != null) {
                        userMessage.setSeverity(Severity.WARNING);
                        serviceContext.addMessage(userMessage);
                    }
                }
            } else {
                // Neither an import nor an export progress key
                ProgressInformationCache.getInstance().remove(currentKey);
                // printUI's catch logs this and uses the state's back page to decide between a
                // message and a redirect.
                throw new AdixException(AdixErrorMessages.get_InvalidAction());
            }
        }
    }

    /**
     * For single context state, this occurs when we call _X_ page
     * in case the first time (contextState.getProgressObserver() returns null)
     * we will call the _X_Waiting page for run the job
     * and for the second time, it will display the waiting page
     * */
    private void callWaitingPage(
            ExportExcelContextState contextState, AdixExportContextState exportContextState,
            HttpServletRequest request) throws AdixException, OperationException, DataExchangeException {
    	// The page type is set before the waiting page is built, because the page reads it to know
    	// which export it serves.
    	exportContextState.setCurrentPageType(contextState.getCurrentPage());
        // A null observer marks the first visit, which starts the job. Later visits only print
        // progress.
        if (contextState.getProgressObserver() == null) {
            UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
            waitingPage.callPage(request);
            // Progress is created only when the mapping is valid. Otherwise no observer is stored,
            // and printUI redirects to the mapping page.
            if (exportContextState.getInvalidTargetFields().isEmpty()) {
                waitingPage.createProgressInformationForExport();
                // Assign the progress information to the context state
                contextState.setProgressObserver(
                		exportContextState.getProgressInformation());
            }
        } else {
        	// Later visits reuse the stored observer, so the same job is displayed and not
        	// restarted.
        	exportContextState.setProgressInformation(
        			contextState.getProgressObserver());
            UIExportWaitingPage waitingPage = new UIExportWaitingPage(exportContextState);
            waitingPage.printBody(request);
        }
    }
}
