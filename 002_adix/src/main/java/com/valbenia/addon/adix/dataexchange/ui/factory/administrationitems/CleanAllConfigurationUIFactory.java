/*
 * Chooses and prints the page for the clean-all-configuration task, using the session's progress
 * entry under the clean-all progress type. The stop flag is read before the page action, so once
 * the entry is stopped every call shows the result page. On the wait action the entry receives a
 * spec that wraps a default configuration built from the service context. The
 * report-data-mapping-result action also leads to the result page, and other actions print
 * nothing.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.core.administrationspec.DefaultConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.CleanAllConfigurationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.CleanAllConfigurationWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public class CleanAllConfigurationUIFactory implements UIFactory<DEXContextState>
{

   @Override
   public void printUI(DEXContextState contextState,
                       HttpServletRequest request) throws DataExchangeException, AdixException
   {
      DEXBaseUI ui = getUI(contextState);
      if (ui == null)
      {
         return;
      }

      ui.printBody(request);
   }

   private DEXBaseUI getUI(DEXContextState contextState)
   {

      final ServiceContext serviceContext = contextState.getServiceContext();
      final Session session = serviceContext.getSession();

      final ProgressInformationCache.Key key = ProgressInformationCache
         .getKey(session, ProgressType.CLEAN_ALL_CONFIGURATION);

      // The entry is used without a null check, so one must already be cached for this session
      // before any call reaches this factory.
      CommonProgressInformation progressInformation = (CommonProgressInformation) ProgressInformationCache
         .getInstance().get(key);

      // Checked before the action, so a stopped entry yields the result page even for the wait
      // action.
      if (progressInformation.isStop())
      {
         return new CleanAllConfigurationResultUI(contextState);
      }

      final DEXPageAction action = contextState.getPageAction();
      if (action.isCleanAllConfigurationWait())
      {

         // The spec is set only when absent. Repeated wait polls keep the spec from the first call
         // instead of replacing it.
         if (progressInformation.getDataExchangeSpec() == null)
         {

            final DataExchangeSpec cleanAllConfigurationSpec = new DataExchangeSpec();
            cleanAllConfigurationSpec.setConfigurationSpec(new DefaultConfigurationSpec<>(serviceContext));

            progressInformation.setDataExchangeSpec(cleanAllConfigurationSpec);
         }
         return new CleanAllConfigurationWait(contextState);

      }

      // The same action selects the result page in the hierarchical-views factory; here it selects
      // the clean-all result page.
      if (action.isReportDataMappingResult())
      {
         return new CleanAllConfigurationResultUI(contextState);
      }
      return null;
   }
}
