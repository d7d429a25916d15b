/*
 * Resolves the application for a dataset through the data exchange cache. It first looks up the
 * application registered for the dataset's schema location with type EBX, then that application's
 * bean. When either lookup finds nothing, a default application is built from the dataset itself.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.Session;

public final class EBXApplicationGenerationImpl implements EBXApplicationGeneration
{

  @Override
  public CommonApplication execute(Session session, Adaptation dexDataset, Adaptation currentDatset) throws DataExchangeException
  {
    final DEXApplicationByTypeTableReader appByTypeTblInd = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    final DEXApplicationByTypeBean appByTypeBean = appByTypeTblInd.getDEXApplicationByTypeBeanWithSchemaLocation(
        currentDatset.getSchemaLocation(), ApplicationType.EBX);
    // In the fallback, the application is named by the formatted schema location, and its
    // universal name is the dataset label in the session's locale.
    if (appByTypeBean == null)
    {
      final CommonApplication commonApplication = new CommonApplication(currentDatset.getSchemaLocation().format(), ApplicationType.EBX);
      commonApplication.setUniversalName(currentDatset.getLabel(session.getLocale()));
      return commonApplication;
    }
    final DEXApplicationTableReader appTblInd = DEXCacheFactory.getDEXCache().getApplicationTableReader();
    final DEXApplicationBean appBean = appTblInd.getDEXApplicationBean(appByTypeBean.getApplication());
    // The same fallback applies when the registered application has no bean in the application
    // table.
    if (appBean == null)
    {
      final CommonApplication commonApplication = new CommonApplication(currentDatset.getSchemaLocation().format(), ApplicationType.EBX);
      commonApplication.setUniversalName(currentDatset.getLabel(session.getLocale()));
      return commonApplication;
    }
    // When both lookups succeed, the logical name serves as both the application name and its
    // universal name.
    final CommonApplication commonApplication = new CommonApplication(appBean.getLogicalName(), ApplicationType.EBX);
    commonApplication.setUniversalName(appBean.getLogicalName());
    return commonApplication;
  }

}
