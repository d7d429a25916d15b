/*
 * Controller for exporting the data exchange configuration to XML. It builds the context state and
 * makes sure an ExportProgressInformation is cached for it. It copies the optional result file
 * name and the indent and comment flags from the request parameters into the context state. It
 * then creates or updates the DataExchangeSpec held by that progress information. The spec is
 * created on the first request and reused afterwards, so settings carry over between requests that
 * share the progress entry.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.XMLExportDEXConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.XMLExportDEXConfigurationUIFactory;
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

public final class XMLExportDEXConfigurationController
    extends
        BaseController<XMLExportDEXConfigurationContextState, XMLExportDEXConfigurationUIFactory>
{

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#loadValues(javax.servlet
   * .http.HttpServletRequest)
   */
  @Override
  protected XMLExportDEXConfigurationContextState loadValues(
      HttpServletRequest request)
  throws
    DataExchangeException
  {

    XMLExportDEXConfigurationContextState contextState = new XMLExportDEXConfigurationContextState(request);

    // ProgressInformationUtils resolves both this lookup and the key from the context state. The
    // cast requires any stored entry to be an ExportProgressInformation.
    ExportProgressInformation progressInformation = (ExportProgressInformation) ProgressInformationUtils
        .getInstance()
        .getProgressInformation(contextState);

    // A new entry is marked not processing and stored under the key from the same utility, so the
    // lookup above finds it on the next request.
    if(progressInformation == null)
    {
      progressInformation = new ExportProgressInformation();
      progressInformation.setProcessing(false);
      ProgressInformationCache.Key informationKey = ProgressInformationUtils.getInstance().getProgressInformationKey(contextState);
      ProgressInformationCache.getInstance().put(informationKey, progressInformation);
    }

    // An absent or empty parameter leaves the context state's own value in place.
    String exportFileName = request.getParameter("resultFileName");
    if(!AddonStringUtils.isEmpty(exportFileName))
    {
      contextState.setExportFileName(exportFileName);
    }

    String optXMLIndented = request.getParameter("isXMLIndented");
    if(!AddonStringUtils.isEmpty(optXMLIndented))
    {
      // Boolean.valueOf yields true only for "true", ignoring case, so any other non-empty text,
      // such as "yes", sets false.
      contextState.setXMLIndented(Boolean.valueOf(optXMLIndented));
    }

    String optOmitXMLComment = request.getParameter("isOmitXMLComment");
    if(!AddonStringUtils.isEmpty(optOmitXMLComment))
    {
      contextState.setOmitXMLComment(Boolean.valueOf(optOmitXMLComment));
    }

    // This runs on each call, after the parameters are applied, so the spec receives the values
    // just read.
    updateSpec(progressInformation, contextState);

    return contextState;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#getUIFactory(com.valbenia. addon.adix.dataexchange.dto.BaseURLContextState)
   */
  @Override
  protected XMLExportDEXConfigurationUIFactory getUIFactory(
      XMLExportDEXConfigurationContextState contextState)
  throws
    DataExchangeException
  {
    return new XMLExportDEXConfigurationUIFactory();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#getService(com.valbenia.addon.adix.dataexchange.dto.BaseContextState)
   */
  @Override
  protected BaseService<XMLExportDEXConfigurationContextState> getService(
      XMLExportDEXConfigurationContextState contextState)
  throws
    DataExchangeException
  {
    return new XMLExportDEXConfigurationService(contextState, this);
  }

  /**
   * Build {@link DataExchangeSpec}
   *
   * @param pi
   *          {@link ExportProgressInformation}
   * @param contextState
   *          {@link XMLExportDEXConfigurationContextState}
   * @throws DataExchangeException
   */
  private void updateSpec(
      ExportProgressInformation pi,
      XMLExportDEXConfigurationContextState contextState)
  throws
    DataExchangeException
  {

    // Transform ProgressInformation to specification object
    DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();
    // With no spec yet, a fresh one is built; otherwise the instance already stored in the
    // progress information is updated.
    if(exportXMLSpec == null)
    {
      exportXMLSpec = new DataExchangeSpec();
    }

    // The cast requires an existing configuration spec to be the XML export kind.
    XMLExportDataExchangeConfigurationSpec exportXMLConfigurationSpec =
        (XMLExportDataExchangeConfigurationSpec) exportXMLSpec
            .getConfigurationSpec();
    // A new configuration wraps an ExportDataExchangeConfigurationSpec carrying the current
    // session. An existing configuration keeps the session it was built with.
    if(exportXMLConfigurationSpec == null)
    {
      Session session = contextState.getServiceContext().getSession();
      ExportDataExchangeConfigurationSpec dexConfigurationSpec =
          new ExportDataExchangeConfigurationSpec();
      dexConfigurationSpec.setSession(session);
      exportXMLConfigurationSpec = new XMLExportDataExchangeConfigurationSpec(dexConfigurationSpec);
    }

    // The exported file is replaced only when a name is set; otherwise the file chosen on an
    // earlier request stays.
    if(!AddonStringUtils.isEmpty(contextState.getExportFileName()))
    {
      exportXMLConfigurationSpec
          .getExportDataExchangeConfigurationSpec()
          .setExportedFile(
              CommonUtils.getInstance().getExportFileFromDEXConfig(contextState.getExportFileName()));
    }

    // Both XML flags are copied unconditionally from the context state, so each request overwrites
    // them.
    exportXMLConfigurationSpec
        .getExportDataExchangeConfigurationSpec()
        .setXMLCommentOmitted(contextState.isOmitXMLComment());

    exportXMLConfigurationSpec
        .getExportDataExchangeConfigurationSpec()
        .setXMLIndented(contextState.isXMLIndented());

    exportXMLSpec.setConfigurationSpec((ConfigurationSpec) exportXMLConfigurationSpec);

    // Set application type
    CommonApplication sourceApp = new CommonApplication("", ApplicationType.EBX);
    // The mapping is rebuilt on each call, with EBX as source and DEFAULT_XML as target.
    CommonApplication targetApp = new CommonApplication("", ApplicationType.DEFAULT_XML);
    exportXMLSpec.setApplicationMapping(new ApplicationMapping(sourceApp, targetApp));

    // Storing the spec back is what keeps a newly created spec in the cached progress entry for
    // later requests.
    pi.setDataExchangeSpec(exportXMLSpec);
  }

}
