/*
 * Picks and prints the page for administration-item actions, based on the requested page action
 * and on the session's progress entry under the administration-item progress type. printUI asks
 * getUI for a page and writes its body, or writes nothing when getUI returns null. The progress
 * entry is state shared between requests. The wait and validate actions create it on their first
 * call, and later calls read its stop flag to move from the wait page to the result page.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemDeletionResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemDeletionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemPurgationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemPurgationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemValidationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemWait;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.AdministrationItemGenerationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.AdministrationItemGenerationUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds no fields, so each call works only from the context state, the request and the shared
 * progress cache.
 */
public final class AdministrationItemsUIFactory implements UIFactory<AdministrationItemsContextState>
{

   @Override
   public void printUI(AdministrationItemsContextState contextState,
                       HttpServletRequest request) throws DataExchangeException, AdixException
   {
      DEXBaseUI uiObject = getUI(contextState, request);
      // A null page means no branch of getUI matched the action, so the request gets no output.
      if (uiObject == null)
      {
         return;
      }

      uiObject.printBody(request);
   }

   private DEXBaseUI getUI(AdministrationItemsContextState contextState,
                           HttpServletRequest request)
   {
      final ServiceContext serviceContext = contextState.getServiceContext();
      final DEXPageAction action = contextState.getPageAction();

      ProgressInformationCache.Key key = ProgressInformationCache
         .getKey(serviceContext.getSession(), ProgressType.ADMINISTRATION_ITEM);

      // This check comes before any action check. While the cache reports the task as launched,
      // every action gets the wait page, including generation, deletion and the result actions.
      if (ProgressInformationCache.isLaunched(key))
      {
         return new AdministrationItemWait(contextState);
      }
      // Read once and reused below. It may be null when no wait or validate request has stored an
      // entry for this session, which is why the wait branch checks for null before using it.
      CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);

      if (action.isGeneration())
      {
         return new AdministrationItemGenerationUI(contextState);
      }
      if (action.isDeletion())
      {
         return new AdministrationItemDeletionUI(contextState);
      }
      if (action.isPurgation())
      {
         return new AdministrationItemPurgationUI(contextState);
      }
      // Wait and validate share one path. The first call seeds the progress entry, and later calls
      // poll its stop flag.
      if (action.isAdministrationItemWait() || action.isValidateService())
      {
         if (progressInfo == null)
         {
            progressInfo = new CommonProgressInformation();
            // The configuration is read from the request only when the entry is created.
            // Parameters sent with later polling requests are therefore not picked up.
            final AdministrationItemConfigurationSpec configurationSpec = getAdministrationItemConfigurationSpec(request);

            final DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
            dataExchangeSpec.setConfigurationSpec(configurationSpec);

            progressInfo.setDataExchangeSpec(dataExchangeSpec);

            // Storing the entry under the session key lets later requests find the same entry and
            // the spec it carries.
            ProgressInformationCache.getInstance().put(key, progressInfo);

            return new AdministrationItemWait(contextState);
         }

         if (progressInfo.isStop())
         {
            // The result page variant comes from AdministrationItemResultUI.getInstance. It uses
            // the page action parsed from the formatted service key, not the action read above.
            return AdministrationItemResultUI.getInstance(contextState,
               DEXPageAction.parse(serviceContext.getServiceKey().format()));
         }
         // The entry exists but is not stopped, so the wait page is shown again.
         return new AdministrationItemWait(contextState);

      }
      // The result actions are reached only when the task is not reported as launched, because the
      // launched check returns the wait page first.
      if (action.isGenerationResult())
      {
         return new AdministrationItemGenerationResultUI(contextState);
      }
      if (action.isDeletionResult())
      {
         return new AdministrationItemDeletionResultUI(contextState);
      }
      if (action.isPurgationResult())
      {
         return new AdministrationItemPurgationResultUI(contextState);
      }
      if (action.isValidateResult())
      {
         return new AdministrationItemValidationResultUI(contextState);
      }
     
      return null;
   }
   
   /**
    * Builds a new spec from the request on every call. It is called only when a new progress entry
    * is created.
    */
   private AdministrationItemConfigurationSpec getAdministrationItemConfigurationSpec(HttpServletRequest request)
   {
      return new AdministrationItemConfigurationSpec(request);
   }

}
