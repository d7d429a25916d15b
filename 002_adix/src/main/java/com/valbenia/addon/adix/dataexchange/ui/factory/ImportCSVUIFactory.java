/*
 * Renders the CSV import wizard page for one request, choosing a UI from the page type and from
 * the user's entry in the shared progress cache. printUI reads the user's current cache key, drops
 * leftover simulation or upload entries, and asks getBaseUI (and getImportPage for the CSV entry
 * page) for the page's UI; a null UI ends the request. Depending on page and progress type it
 * prints the whole page, only the body while an import or simulation runs, or starts the upload or
 * the import. Any exception removes the user's cache entry, is logged and, in most cases, adds a
 * message to the service context.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ImportCSVContextState;
import com.valbenia.addon.adix.dataexchange.ui.WaitingImportProcessUI;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.ui.ConfigurationUI;
import com.valbenia.addon.adix.imports.ui.FileSelectionUI;
import com.valbenia.addon.adix.imports.ui.ImportBaseUI;
import com.valbenia.addon.adix.imports.ui.MappingColumnUI;
import com.valbenia.addon.adix.imports.ui.ResultUI;
import com.valbenia.addon.adix.imports.ui.SimulationUI;
import com.valbenia.addon.adix.imports.ui.WaitingFileUploadUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class ImportCSVUIFactory implements UIFactory<ImportCSVContextState> {

    @Override
    public void printUI(final ImportCSVContextState contextState, final HttpServletRequest request)
        throws DataExchangeException, AdixException {
      final ServiceContext sContext = contextState.getServiceContext();
      final PageType currentPage = contextState.getCurrentPage();
      final PageType backPage = PageType.UNKNOWN;
      ProgressInformationCache.Key currentKey = ProgressInformationCache.getInstance().getCurrentKey(
          sContext.getSession().getUserReference());

      try {
        // Stays null when the user has no cache key or when the entry was just dropped, so
        // getBaseUI then sees no running progress.
        AbstractProgressInformation currentProgressInformation = null;

        if (currentKey != null) {
          final ProgressType progressType = currentKey.getProgressType();
          // A leftover simulation or upload entry is dropped instead of read, except the simulation
          // entry that the single-table simulation page reads. Import, export and that simulation
          // progress reach the page builders.
          if ((progressType.isProgresSimulation() && !currentPage.isImportSingleTableSimulation())
              || progressType.isProgresUploadFile()) {
            ProgressInformationCache.getInstance().remove(currentKey);
          }
          else {
            currentProgressInformation = ProgressInformationCache.getInstance().get(currentKey);
          }
        }
        
        // Built from the request; getBaseUI stores the progress information on it before any UI is
        // constructed from it.
        final AdixImportContextState adixContextState = new AdixImportContextState(request);

        // A null UI means another export or import is running. Its warning, if any, is already
        // shown, and nothing is printed for this request.
        final ImportBaseUI ui = this.getBaseUI(adixContextState, currentKey, currentProgressInformation,
            currentPage);
        if (ui == null) {
          return;
        }

        // While an import or simulation is registered, the upload page prints nothing. Otherwise
        // the full page is printed first, and the upload then runs with the import controller
        // taken from that UI.
        if (currentPage.isImportWaitingUpload()) {
          if (currentKey != null
              && (currentKey.getProgressType().isProgresImport() || currentKey.getProgressType()
                  .isProgresSimulation())) {
            return;
          }
          else {
            ui.callPage(request);

            final ImportController importController = ui.getImportController();

            final FileUploadHelper fileUploadHelper = new FileUploadHelper();
            fileUploadHelper.doUpload(adixContextState, importController);
          }
        }
        else if (currentPage.isImportWaitingProcess() || WaitingImportProcessUI.class.isInstance(ui)) {
          // With an import or simulation key the request only refreshes the body. Without one, the
          // full page is printed and then createProgressInformationForImport starts a new import.
          if (currentKey != null
              && (currentKey.getProgressType().isProgresImport() || currentKey.getProgressType()
                  .isProgresSimulation())) { // Call print body only
            ui.printBody(request);
          }
          else {
            ui.callPage(request);
            ((WaitingImportProcessUI) ui).createProgressInformationForImport(); // start
          }
        }
        else if (currentPage.isImportSingleTableResult()) {
          // The body alone is printed only when an import key and its progress entry both exist,
          // and ResultUI is filled from that entry first. In any other case the entry is removed
          // and the full page is printed.
          if (currentKey != null && currentKey.getProgressType().isProgresImport()
              && currentProgressInformation != null) { // Call print body only
            ((ResultUI) ui).initialize(currentProgressInformation);
            ui.printBody(request);
          }
          else {
            ProgressInformationCache.getInstance().remove(currentKey);
            ui.callPage(request);
          }
        }
        else {
          ui.callPage(request);
        }
      }
      catch (final AdixException ex) {
        // Removing the entry first means a failed request does not leave progress that the next
        // request would pick up.
        ProgressInformationCache.getInstance().remove(currentKey);
        final UserMessage userMessage = ex.getUserMessage();

        AdixLogger.getLoggingCategory().error(userMessage, ex);

        if (userMessage != null) {
          final String internalId = userMessage.getInternalId();
          // A message with a null internal id, or with the existed-preference-name id, is logged
          // but not shown to the user.
          if (internalId != null
              && !internalId.equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null)
                  .getInternalId())) {
            sContext.addMessage(userMessage);
          }
        }

        if (!backPage.isUnknown()) {
          UIHelper.redirect(sContext, backPage);
        }
      }
      catch (final Exception ex) {
        ProgressInformationCache.getInstance().remove(currentKey);
        // Any other failure becomes the generic unexpected-error message, which is both logged and
        // shown.
        final UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
        AdixLogger.getLoggingCategory().error(errorMessage, ex);
        sContext.addMessage(errorMessage);

        if (!backPage.isUnknown()) {
          UIHelper.redirect(sContext, backPage);
        }
      }
    }

    /**
     * Maps the current page to its UI. Throws for an unknown or unhandled page, and returns null
     * when another export or import is running.
     */
    private ImportBaseUI getBaseUI(final AdixImportContextState adixContextState,
        final ProgressInformationCache.Key currentKey,
        final AbstractProgressInformation currentProgressInformation, final PageType currentPage)
        throws AdixException {

      if (currentPage.isUnknown()) {
        throw new AdixException(AdixErrorMessages.get_InvalidRequest());
      }

      // Set before any branch so every UI constructor below receives the current progress, which
      // may be null.
      adixContextState.setProgressInformation(currentProgressInformation);

      if (currentPage.isImportConfiguration()) {
        return new ConfigurationUI(adixContextState);
      }
      else if (currentPage.isImportCSV()) {
        return this.getImportPage(adixContextState, currentKey, currentProgressInformation);
      }
      else if (currentPage.isImportWaitingUpload()) {
        // A running export blocks the upload page. Its message is added as a warning, and its
        // progress entry stays.
        if (currentProgressInformation != null
            && ExportProgressInformationSpec.class.isInstance(currentProgressInformation
                .getProgressInfoSpec())) {

          final Locale locale = adixContextState.getServiceContext().getLocale();
          final UserMessage userMessage = UIHelper
                .getExportProgressMessage(currentProgressInformation, locale);
          if (userMessage != null) {
            userMessage.setSeverity(Severity.WARNING);
            adixContextState.getServiceContext().addMessage(userMessage);
            return null;
          }
          else {
            return null;
          }
        }
        else {
          return new WaitingFileUploadUI(adixContextState);
        }
      }
      else if (currentPage.isImportSingleTableMapping()) {
        return new MappingColumnUI(adixContextState);
      }
      else if (currentPage.isImportSingleTableSimulation()) {
        // Only a simulation key leads here with progress read, because printUI drops simulation
        // entries for every other page. Its message is printed and the entry removed, and the
        // simulation page is still built.
        if (currentKey != null && currentKey.getProgressType().isProgresSimulation()) {
          final ServiceContext serviceContext = adixContextState.getServiceContext();
          UIHelper.printProgressMessage(currentProgressInformation, serviceContext);
          ProgressInformationCache.getInstance().remove(currentKey);

        }
        return new SimulationUI(adixContextState);
      }
      else if (currentPage.isImportWaitingProcess()) {
        // The upload-file entry is cleared before the waiting-process UI is created, so only
        // import or simulation progress can follow it.
        UIHelper.removeProgressUploadFile(currentKey);
        return new WaitingImportProcessUI(adixContextState);
      }
      else if (currentPage.isImportSingleTableResult()) {
        return new ResultUI(adixContextState);
      }
      else {
        // Page types not handled here, such as the Excel ones, end in an invalid-action error that
        // printUI's handler reports.
        throw new AdixException(AdixErrorMessages.get_InvalidAction());
      }
    }

    /**
     * Chooses the UI for the CSV entry page. With no key or no progress it clears any key and
     * returns file selection for a CSV import. With an export running, or an import of another
     * type, it adds a warning and returns null. A running CSV import returns the waiting-process
     * UI.
     */
    private ImportBaseUI getImportPage(final AdixImportContextState adixContextState,
        final ProgressInformationCache.Key currentKey, final AbstractProgressInformation currentProgressInformation)
        throws AdixException {

      if (currentKey != null && currentProgressInformation != null) {
        
        final ProgressType progressType = currentKey.getProgressType();
        if (progressType.isProgresExport()) { 
          final Locale locale = adixContextState.getServiceContext().getLocale();
          final UserMessage userMessage = UIHelper
                .getExportProgressMessage(currentProgressInformation, locale);
          
          if (userMessage != null) { 
            userMessage.setSeverity(Severity.WARNING);
            adixContextState.getServiceContext().addMessage(userMessage);
            return null;
          }
          else { // There is an other export that is executing for this user => do nothing
            return null;
          }
        }
        else if (progressType.isProgresImport()) {
          final ImportProgressInformationSpec progressInfoSpec = (ImportProgressInformationSpec)
              currentProgressInformation.getProgressInfoSpec();
          // Types are compared by getValue, so a running single-table Excel import takes the
          // warning branch, not the waiting page.
          if (progressInfoSpec.getImportType().getValue().equals(ImportType.CSV.getValue())) {
            return new WaitingImportProcessUI(adixContextState);
            
          }
          else {
            final Locale locale = adixContextState.getServiceContext().getLocale();
            final UserMessage userMessage = UIHelper
                  .getImportProgressMessage(currentProgressInformation, locale);
            
            if (userMessage != null) { 
              userMessage.setSeverity(Severity.WARNING);
              adixContextState.getServiceContext().addMessage(userMessage);
              return null;
            }
          }
       }

        // Reached for any progress type other than export or import, and for an import of another
        // type whose progress message is null; the entry is removed before the error.
        ProgressInformationCache.getInstance().remove(currentKey);
        throw new AdixException(AdixErrorMessages.get_InvalidAction());
      }
      else {
        if (currentKey != null) {
          ProgressInformationCache.getInstance().remove(currentKey);
        }
        adixContextState.setProgressInformation(currentProgressInformation);
        // Fixes the import type as CSV for the file selection page and the pages that follow it.
        adixContextState.setImportType(ImportType.CSV);
        return new FileSelectionUI(adixContextState);
      }
    }
}
