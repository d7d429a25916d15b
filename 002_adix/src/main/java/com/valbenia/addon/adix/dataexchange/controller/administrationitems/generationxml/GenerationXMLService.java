/*
 * Serves each page request of the XML generation wizard by choosing which UI to print from the
 * page action and per-session state. A CommonProgressInformation is kept in
 * ProgressInformationCache under a session key for GENERATION_XML, so its GenerationXMLSpec
 * carries data across requests. The steps run from file selection, through the upload step whose
 * listener is cached under an UPLOAD_FILE key, to table selection. Next, a wait step reads the
 * table path from the xmlTablePathSelection parameter and starts the process. Later wait requests
 * poll until the process stops, then show the result UI. getController supplies the
 * GenerationXMLController used for this service.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationxml.GenerationXMLFileSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationxml.GenerationXMLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationxml.GenerationXMLTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationxml.GenerationXMLWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.fileupload.DataExchangeFileUploadWait;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class GenerationXMLService
      extends DataExchangeDefaultService
{

   /**
    * Raw value of the xmlTablePathSelection request parameter, null when absent; it is read only
    * on a wait request while no table paths are set yet.
    */
   private final String xmlTablePath;

   public GenerationXMLService(final HttpServletRequest request, final DataExchangePageAction action) throws DataExchangeException
   {
      super(request, action);

      this.xmlTablePath = request.getParameter("xmlTablePathSelection");
   }

   @Override
   protected void execute() throws DataExchangeException
   {
      final DataExchangeBaseUI ui = getUI();
      // getUI returns null when no action branch applies, and then no body is printed.
      if (ui == null)
      {
         return;
      }
      ui.printBody();
   }

   @Override
   protected DataExchangeServiceController getController() throws DataExchangeException
   {
      return new GenerationXMLController(getServiceContext());
   }

   private DataExchangeBaseUI getUI() throws DataExchangeException
   {
      // get the action
      final DataExchangePageAction action = getPageAction();

      // get the progress information
      final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
         ProgressType.GENERATION_XML);
      // Looked up per session, so consecutive wizard requests share one progress object; the first
      // request creates and caches it.
      CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);

      if (progressInfo == null)
      {
         progressInfo = new CommonProgressInformation();
         ProgressInformationCache.getInstance().put(key, progressInfo);
      }

      // set the spec to progressInformation
      if (progressInfo.getDataExchangeSpec() == null)
      {
         // The spec and its data access spec are filled lazily so every later step can assume both
         // exist.
         progressInfo.setDataExchangeSpec(new GenerationXMLSpec());
      }

      if (progressInfo.getDataExchangeSpec().getDataAccessSpec() == null)
      {
         // Built from the current adaptation and session of the request that first reaches this
         // point.
         progressInfo.getDataExchangeSpec().setDataAccessSpec(new DataExchangeDataAccessSpec(getServiceContext()
               .getCurrentAdaptation(), getServiceContext().getSession()));
      }

      // 1.File selection
      if (action.isGeneration())
      {
         return new GenerationXMLFileSelectionUI(getServiceContext());
      }

      // 2 XMLTablePath
      if (action.isGenerationXMLTablePathSelection())
      {
         // 2.2 get result of uploading file
         final ProgressInformationCache.Key keyUpload = ProgressInformationCache.getKey(getServiceContext().getSession(),
            ProgressType.UPLOAD_FILE);
         // When no upload listener is cached, this block returns nothing and the checks below are
         // tried instead.
         final FileUploadListener fileListener = (FileUploadListener) ProgressInformationCache.getInstance().get(keyUpload);

         if (fileListener != null)
         {
            // Once the upload has terminated, copy its result to the spec
            if (fileListener.isTerminated())
            {
               try
               {
                  // 2.3 get information from fileListener to progressInformation
                  ((GenerationXMLSpec) (progressInfo.getDataExchangeSpec())).setUploadedFile(fileListener.getFileUploadSpec()
                     .getImportedFile());
                  ((GenerationXMLSpec) (progressInfo.getDataExchangeSpec())).setPreviousPage(fileListener.getFileUploadSpec()
                     .getPreviousPage());
                  ((GenerationXMLSpec) (progressInfo.getDataExchangeSpec())).setNextPage(fileListener.getFileUploadSpec()
                     .getNextPage());
               }
               finally
               {
                  // Removing the listener in finally means a finished upload is consumed once,
                  // even if copying its result throws.
                  ProgressInformationCache.getInstance().remove(keyUpload);
               }

               // 2.4. display XMLTableSelectionUI
               return new GenerationXMLTableSelectionUI(getServiceContext());
            }
            else
            {
               // The upload is still running, so the upload wait page is shown and the same action
               // is expected again.
               return new DataExchangeFileUploadWait(getServiceContext());
            }
         }
      }

      // 3.result 
      if (action.isGenerationXMLResult())
      {
         return new GenerationXMLResultUI(getServiceContext());
      }

      // The first wait request with no table paths stores them and starts the process; later wait
      // requests only poll the stop flag.
      if (action.isGenerationXMLWait())
      {
         // 2.5 after the end of upload process, the process will enter this case
         if (progressInfo.getDataExchangeSpec().getTablePaths() == null
               || progressInfo.getDataExchangeSpec().getTablePaths().isEmpty())
         {
            // if the table paths are not set in progress info yet, take the table path from the request
            if (!AddonStringUtils.isEmpty(this.xmlTablePath))
            {
               try
               {
                  // Get the list of table paths from GenerationXMLTableSelectionUI
                  final List<Path> tablePaths = new ArrayList<Path>();
                  // Only one table path is taken from the parameter, so the list always holds a
                  // single entry.
                  tablePaths.add(Path.parse(xmlTablePath));
                  progressInfo.getDataExchangeSpec().setTablePaths(tablePaths);
               }
               catch (final IllegalArgumentException ex)
               {
                  // A path that cannot be parsed marks the progress as failed and shows the wait
                  // page without starting the process.
                  progressInfo.setFailed(true);
                  progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(this.xmlTablePath));
                  return new GenerationXMLWait(getServiceContext());
               }
               catch (final PathAccessException ex)
               {
                  progressInfo.setFailed(true);
                  progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(this.xmlTablePath));
                  return new GenerationXMLWait(getServiceContext());
               }
            }
            else
            {
               // A blank parameter while no table paths are set ends the request with an error
               // instead of starting the process.
               throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
            }

            // 2.6. run procedure
            startProcess();

            // 2.7. return GenerationXMLWait UI
            return new GenerationXMLWait(getServiceContext());
         }

         // if the process has stopped --> display result UI
         if (progressInfo.isStop())
         {
            // Once the process reports stop, the result page replaces the wait page.
            return new GenerationXMLResultUI(getServiceContext());
         }

         // if the procedure is running --> display wait UI
         return new GenerationXMLWait(getServiceContext());
      }
      // No action flag matched, so execute prints nothing.
      return null;
   }
}
