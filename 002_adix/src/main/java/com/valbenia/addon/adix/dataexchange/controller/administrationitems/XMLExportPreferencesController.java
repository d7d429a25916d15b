/*
 * Controller for exporting preference records, taken from the selected occurrences, to XML. It
 * builds the context state and makes sure an ExportProgressInformation is cached for it. It takes
 * the optional result file name from the request and then creates or updates the DataExchangeSpec
 * kept in that progress information. The XML indent and comment-omission flags are not read from
 * the request. They are set to true once, when the configuration spec is first created, together
 * with the primary keys of the selected occurrences.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportPreferencesContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.XMLExportPreferencesService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.XMLExportPreferencesUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class XMLExportPreferencesController
    extends
        BaseController<XMLExportPreferencesContextState, XMLExportPreferencesUIFactory>
{

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#loadValues(javax.servlet.
   * http. HttpServletRequest)
   */
  @Override
  protected XMLExportPreferencesContextState loadValues(
      HttpServletRequest request)
    throws
      DataExchangeException
  {
    XMLExportPreferencesContextState contextState = new XMLExportPreferencesContextState(request);

    // The cast requires any cached entry for this context to be an ExportProgressInformation.
    ExportProgressInformation progressInformation = (ExportProgressInformation) ProgressInformationUtils
        .getInstance()
        .getProgressInformation(contextState);

    // Only a request that finds no entry creates one, marked not processing. It is stored under
    // the key derived from the same context state, so later lookups find it.
    if(progressInformation == null)
    {
      progressInformation = new ExportProgressInformation();
      progressInformation.setProcessing(false);
      ProgressInformationCache.Key informationKey = ProgressInformationUtils.getInstance().getProgressInformationKey(contextState);
      ProgressInformationCache.getInstance().put(informationKey, progressInformation);
    }

    // An absent or empty file name leaves the context state's own value in place.
    String exportFileName = request.getParameter("resultFileName");
    if(!AddonStringUtils.isEmpty(exportFileName))
    {
      contextState.setExportFileName(exportFileName);
    }

    // This is called on each request, including ones that found an existing entry, so a new file
    // name is applied to a spec that is already built.
    updateSpec(progressInformation, contextState);

    return contextState;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#getUIFactory(com.valbenia.addon.adix.dataexchange.dto.BaseURLContextState)
   */
  @Override
  protected XMLExportPreferencesUIFactory getUIFactory(
      XMLExportPreferencesContextState contextState)
    throws
      DataExchangeException
  {
    return new XMLExportPreferencesUIFactory();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#getService(com.valbenia.addon.adix.dataexchange.dto.BaseContextState)
   */
  @Override
  protected BaseService<XMLExportPreferencesContextState> getService(
      XMLExportPreferencesContextState contextState)
    throws
      DataExchangeException
  {
    return new XMLExportPreferencesService(contextState, this);
  }

  /**
   * Build {@link DataExchangeSpec}
   *
   * @param pi
   *          {@link ExportProgressInformation}
   * @param contextState
   *          {@link XMLExportPreferencesContextState}
   * @throws DataExchangeException
   */
  private void updateSpec(
      ExportProgressInformation pi,
      XMLExportPreferencesContextState contextState)
    throws
      DataExchangeException
  {

    // Transform ProgressInformation to specification object
    DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();
    // No spec in the progress information means this is the first build; otherwise the stored
    // instance is updated in place.
    if(exportXMLSpec == null)
    {
      exportXMLSpec = new DataExchangeSpec();
    }

    XMLExportDataExchangeConfigurationSpec exportXMLConfigurationSpec =
        (XMLExportDataExchangeConfigurationSpec) exportXMLSpec
            .getConfigurationSpec();
    // The flag defaults and the record keys are set only here. The selection captured on the first
    // build therefore stays fixed for later requests that reuse this configuration spec.
    if(exportXMLConfigurationSpec == null)
    {
      Session session = contextState.getServiceContext().getSession();
      ExportDataExchangeConfigurationSpec dexConfigurationSpec =
          new ExportDataExchangeConfigurationSpec();
      dexConfigurationSpec.setXMLCommentOmitted(true);
      dexConfigurationSpec.setXMLIndented(true);
      dexConfigurationSpec.setSession(session);
      // The primary keys come from the occurrences selected in the service context at this moment.
      dexConfigurationSpec.setPreferenceRecords(CommonUtils.getInstance()
          .getPrimaryKeysOnSelectedOccurrences(contextState.getServiceContext()));
      exportXMLConfigurationSpec = new XMLExportDataExchangeConfigurationSpec(dexConfigurationSpec);
    }

    // Without a file name, any exported file set on an earlier request is kept.
    if(!AddonStringUtils.isEmpty(contextState.getExportFileName()))
    {
      exportXMLConfigurationSpec
          .getExportDataExchangeConfigurationSpec()
          .setExportedFile(
              CommonUtils.getInstance().getExportFileFromDEXConfig(contextState.getExportFileName()));
    }

    exportXMLSpec.setConfigurationSpec((ConfigurationSpec) exportXMLConfigurationSpec);

    // Set application type
    CommonApplication sourceApp = new CommonApplication("", ApplicationType.EBX);
    CommonApplication targetApp = new CommonApplication("", ApplicationType.DEFAULT_XML);

    // The mapping is recreated on each call, with EBX as source and DEFAULT_XML as target. The
    // spec is then stored back so that a newly built spec persists in the cache entry.
    exportXMLSpec.setApplicationMapping(new ApplicationMapping(sourceApp, targetApp));
    pi.setDataExchangeSpec(exportXMLSpec);
  }
}
