/*
 * Renders the Excel import wizard pages, both single-table and multiple-table, by branching on the
 * page type and on the user's key in the shared progress cache. Progress is read from the context
 * state's progress observer, and the key's type decides how that progress is used. Each branch
 * builds its own UI and prints either the whole page or only its body. callImportPage serves the
 * two entry pages: a warning for a running export or for an import of another type, the waiting
 * body for a running import of the same type, or file selection after the cache entry is cleared.
 * The multiple-table result branch waits until the observer reports termination.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ImportExcelContextState;
import com.valbenia.addon.adix.dataexchange.ui.WaitingImportProcessUI;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.ui.ConfigurationUI;
import com.valbenia.addon.adix.imports.ui.FileSelectionMultiUI;
import com.valbenia.addon.adix.imports.ui.FileSelectionUI;
import com.valbenia.addon.adix.imports.ui.ImportBaseUI;
import com.valbenia.addon.adix.imports.ui.MappingColumnMultiUI;
import com.valbenia.addon.adix.imports.ui.MappingColumnUI;
import com.valbenia.addon.adix.imports.ui.MappingTableUI;
import com.valbenia.addon.adix.imports.ui.ResultMultiUI;
import com.valbenia.addon.adix.imports.ui.ResultUI;
import com.valbenia.addon.adix.imports.ui.SimulationMultiUI;
import com.valbenia.addon.adix.imports.ui.SimulationUI;
import com.valbenia.addon.adix.imports.ui.WaitingFileUploadUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ImportExcelUIFactory implements UIFactory<ImportExcelContextState> {

    @Override
    public void printUI(final ImportExcelContextState contextState, final HttpServletRequest request)
        throws DataExchangeException, AdixException {
      final ServiceContext serviceContext = contextState.getServiceContext();
      final PageType currentPage = contextState.getCurrentPage();
      final Session session = serviceContext.getSession();
      ProgressInformationCache.Key currentPiKey = ProgressInformationCache.getInstance().getCurrentKey(
          session.getUserReference());

      final AdixImportContextState adixContextState = new AdixImportContextState(request);
      // The observer is copied onto the new state so every UI built below receives the same
      // progress.
      adixContextState.setProgressInformation(contextState.getProgressObserver());

      if (currentPage.isImportConfiguration()) {
        final ImportBaseUI ui = new ConfigurationUI(adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportExcelSingleTable()) {
        this.callImportPage(ImportType.EXCEL_FOR_SINGLE_TABLE, contextState, adixContextState,
            request, currentPiKey);
      }
      else if (currentPage.isImportExcelMultipleTables()) {
        this.callImportPage(ImportType.EXCEL_FOR_MULTIPLE_TABLES, contextState, adixContextState,
            request, currentPiKey);
      }
      else if (currentPage.isImportWaitingUpload()) { // Upload file
        final AdixProgressInformation progressObserver = contextState.getProgressObserver();
        // A running export blocks the upload page: only a warning is added, no page is printed and
        // the cache entry stays.
        if (progressObserver != null
            && ExportProgressInformationSpec.class.isInstance(progressObserver.getProgressInfoSpec())) {

          final UserMessage userMessage = UIHelper.getExportProgressMessage(progressObserver,
              serviceContext.getLocale());
          if (userMessage != null) {
            userMessage.setSeverity(Severity.WARNING);
            serviceContext.addMessage(userMessage);
          }
        }
        else {

          final WaitingFileUploadUI ui = new WaitingFileUploadUI(adixContextState);
          ui.callPage(request);

          // The && terms group first, so the upload runs when the observer is null, or the key is
          // null, or the key is neither import nor simulation. For example, an observer with an
          // import key skips the upload and leaves only the printed page.
          if (progressObserver == null || currentPiKey == null
              || !currentPiKey.getProgressType().isProgresImport()
                  && !currentPiKey.getProgressType().isProgresSimulation()) {

            final ImportController importController = ui.getImportController();

            final FileUploadHelper fileUploadHelper = new FileUploadHelper();
            fileUploadHelper.doUpload(adixContextState, importController);
          }
        }
      }
      else if (currentPage.isImportSingleTableMapping()) {
        final ImportBaseUI ui = new MappingColumnUI(adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportExcelMultipleMappingTable()) {
        final ImportBaseUI ui = new MappingTableUI(adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportExcelMultipleMappingColumn()) {
        final ImportBaseUI ui = new MappingColumnMultiUI(request, adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportSingleTableSimulation()) {
        // The finished simulation's message is printed once and its entry removed before the page
        // is built.
        if (currentPiKey != null && currentPiKey.getProgressType().isProgresSimulation()) {
          final AdixProgressInformation progressObserver = contextState.getProgressObserver();
          UIHelper.printProgressMessage(progressObserver, serviceContext);
          ProgressInformationCache.getInstance().remove(currentPiKey);

        }
        final SimulationUI ui = new SimulationUI(adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportExcelMultipleTablesSimulation()) {
        // For multiple tables the simulation entry is dropped without printing its message.
        if (currentPiKey != null && currentPiKey.getProgressType().isProgresSimulation()) {
          ProgressInformationCache.getInstance().remove(currentPiKey);
        }

        final ImportBaseUI ui = new SimulationMultiUI(request, adixContextState);
        ui.callPage(request);
      }
      else if (currentPage.isImportWaitingProcess()) {
        // Clears the upload-file entry before the progress checks below.
        UIHelper.removeProgressUploadFile(currentPiKey);
        final WaitingImportProcessUI ui = new WaitingImportProcessUI(adixContextState);

        final AdixProgressInformation progressObserver = contextState.getProgressObserver();
        // A running import or simulation only refreshes the body. Otherwise the whole page is
        // printed and the observer returned by createProgressInformationForImport is stored on the
        // context state for later requests.
        if (progressObserver != null && currentPiKey != null
            && (currentPiKey.getProgressType().isProgresImport() || currentPiKey.getProgressType()
                .isProgresSimulation())) { // Call print body only
          ui.printBody(request);
        }
        else {
          ui.callPage(request);
          contextState.setProgressObserver(ui.createProgressInformationForImport()); // start
        }
      }
      else if (currentPage.isImportSingleTableResult()) {
        final ResultUI ui = new ResultUI(adixContextState);

        final AdixProgressInformation progressObserver = contextState.getProgressObserver();
        // Body only when an import key and an observer both exist; any other case removes the
        // entry and prints the whole page.
        if (currentPiKey != null && currentPiKey.getProgressType().isProgresImport()
            && progressObserver != null) { // Call print body only
          ui.initialize(progressObserver);
          ui.printBody(request);
        }
        else {
          ProgressInformationCache.getInstance().remove(currentPiKey);
          ui.callPage(request);
        }
      }
      else if (currentPage.isImportExcelMultipleTablesResult()) {
        final ResultMultiUI ui = new ResultMultiUI(request, adixContextState);

        final AdixProgressInformation progressObserver = contextState.getProgressObserver();
        if (currentPiKey != null && currentPiKey.getProgressType().isProgresImport()
            && progressObserver != null) { // Call print body only
          // Polls every 100 ms and keeps the request thread until the import terminates. An
          // interrupt is rethrown wrapped in a RuntimeException.
          while (!progressObserver.isTerminated()) {
            try {
              Thread.currentThread();
              Thread.sleep(100);
            }
            catch (final InterruptedException ex) {
              throw new RuntimeException(ex);
            }
          }
          ui.initialize(progressObserver);
          ui.printBody(request);
        }
        else {
          ProgressInformationCache.getInstance().remove(currentPiKey);
          ui.callPage(request);
        }
      }
    }

    /**
     * Handles both Excel entry pages for the given import type. Unlike the CSV factory, it prints
     * directly and does not return a UI to the caller.
     */
    private void callImportPage(final ImportType importType, final ImportExcelContextState contextState,
        final AdixImportContextState adixContextState, final HttpServletRequest request,
        final ProgressInformationCache.Key currentPiKey) throws AdixException {

      final ServiceContext serviceContext = contextState.getServiceContext();
      if (currentPiKey != null && contextState.getProgressObserver() != null) {

        final ProgressType progressType = currentPiKey.getProgressType();
        if (progressType.isProgresExport()) {
          final UserMessage userMessage = UIHelper.getExportProgressMessage(contextState
                .getProgressObserver(), serviceContext.getLocale());

          if (userMessage != null) {
            userMessage.setSeverity(Severity.WARNING);
            serviceContext.addMessage(userMessage);
          }
        }
        else if (progressType.isProgresImport()) {
          // The cast assumes an import key always carries an ImportProgressInformationSpec; any
          // other spec fails here with a ClassCastException.
          final ImportProgressInformationSpec progressInfoSpec = (ImportProgressInformationSpec) contextState
                .getProgressObserver().getProgressInfoSpec();

          // Same import type means the user is returning to their own running import, so only the
          // waiting body is printed.
          if (progressInfoSpec.getImportType().getValue().equals(importType.getValue())) {
            adixContextState.setProgressInformation(contextState.getProgressObserver());
            final WaitingImportProcessUI ui = new WaitingImportProcessUI(adixContextState);
            ui.printBody(request);
          }
          else {
            final UserMessage userMessage = UIHelper.getImportProgressMessage(contextState
                  .getProgressObserver(), serviceContext.getLocale());
            if (userMessage != null) {
              userMessage.setSeverity(Severity.WARNING);
              serviceContext.addMessage(userMessage);
            }
          }
        }
        else {
          // Simulation, upload or any other progress type clears the entry and fails as an invalid
          // action.
          ProgressInformationCache.getInstance().remove(currentPiKey);
          throw new AdixException(AdixErrorMessages.get_InvalidAction());
        }
      }
      else {
        // With no key or no observer, any key is cleared and the file selection for the requested
        // type is shown.
        if (currentPiKey != null) {
          ProgressInformationCache.getInstance().remove(currentPiKey);
        }
        adixContextState.setImportType(importType);
        ImportBaseUI ui = null;
        // Multiple-table imports get the multi-file selection UI; every other type gets the
        // single-file one.
        if (importType.isExcelForMultipleTables()) {
          ui = new FileSelectionMultiUI(adixContextState);
        }
        else {
          ui = new FileSelectionUI(adixContextState);
        }

        ui.callPage(request);
      }
    }
}
