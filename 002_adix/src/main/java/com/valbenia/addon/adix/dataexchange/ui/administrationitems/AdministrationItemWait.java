/*
 * Defines the waiting page shown while an administration item service runs, built on the shared
 * DEXWait behaviour. It identifies its progress entry by the session's user reference and the
 * ADMINISTRATION_ITEM type, and supplies a default waiting message. When the work succeeds, it
 * derives the next page from the current service key. Generation, deletion, purgation and
 * validation each lead to their own result action URL; any other action ends the service.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class AdministrationItemWait extends DEXWait<DEXContextState>
{
   /**
    * Instantiates a new administration item wait page.
    * 
    * @param contextState
    *           the context state
    */
   public AdministrationItemWait(
      final DEXContextState contextState)
   {
      super(contextState);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected String getNextPageIfOK()
   {
      // The service key is formatted and parsed back into a page action, which decides the result
      // page to include.
      final DEXPageAction pageAction =
         DEXPageAction.parse(getServiceContext().getServiceKey().format());
      // The checks run in order and the first match wins, so an action matching several predicates
      // goes to the earliest one.
      if (pageAction.isGeneration())
         return getServiceContext().getURLForIncludingResource(
            DEXUIHelper.getInstance().getURLForAction(
               DEXPageAction.GENERATION_RESULT.getValue()));
      else if (pageAction.isDeletion())
         return getServiceContext().getURLForIncludingResource(
            DEXUIHelper.getInstance().getURLForAction(
               DEXPageAction.DELETION_RESULT.getValue()));
      else if (pageAction.isPurgation())
         return getServiceContext().getURLForIncludingResource(
            DEXUIHelper.getInstance().getURLForAction(
               DEXPageAction.PURGATION_RESULT.getValue()));
      else if (pageAction.isValidateService() || pageAction.isValidateWait())
      {
         final String urlForAction =
            DEXUIHelper.getInstance().getURLForAction(
               DEXPageAction.VALIDATE_RESULT.getValue());
         return getServiceContext().getURLForIncludingResource(urlForAction);
      }
      else
         return getServiceContext().getURLForEndingService();
   }

   @Override
   protected DEXPageAction getPageAction()
   {
      return DEXPageAction.ADMINISTRATION_ITEM_WAIT;
   }

   @Override
   protected ProgressInformationCache.Key getKey()
   {
      // The key is built from the session's user reference and the ADMINISTRATION_ITEM type; the
      // result pages look up their entry with this same progress type.
      return new ProgressInformationCache.Key(getServiceContext().getSession()
         .getUserReference(), ProgressType.ADMINISTRATION_ITEM);
   }

   @Override
   protected UserMessage getDefaultWaitingMessage()
   {
      return DataExchangeInfoMessages.get_Ui_Message_AdministrationItems_DefaultWaitingMessage();
   }
}
