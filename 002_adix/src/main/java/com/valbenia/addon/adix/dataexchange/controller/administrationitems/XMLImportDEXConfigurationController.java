/*
 * Controller for importing a data exchange configuration from XML. It pairs the session's import
 * progress entry with a separate file upload entry. On the first request it creates an
 * ImportProgressInformation and a default DataExchangeSpec mapping DEFAULT_XML to EBX. On later
 * requests it looks for a DEXFileUploadListener cached under the UPLOAD_FILE type. Once that
 * upload has terminated, the file, import mode, scopes and profile it carries are copied into the
 * XML import configuration spec, and the upload entry is removed. Until then, or when there is no
 * upload, the context state is returned without changes.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLImportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.XMLImportDEXConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXFileUploadSpec;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.XMLImportDEXConfigurationUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * <ul>
 * <li>Initiates/Retrieves the common context state based on the current page.</li>
 * <li>Initiates/Retrieves the progress information relating import from session.</li>
 * <li>Load file upload listener and import spec then update to progress information.</li>
 * </ul>
 * <br>
 *
 *
 */
public final class XMLImportDEXConfigurationController
    extends
        BaseController<XMLImportDEXConfigurationContextState, XMLImportDEXConfigurationUIFactory>
{

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#loadValues(javax.servlet.
   * http. HttpServletRequest)
   */
  @Override
  protected XMLImportDEXConfigurationContextState loadValues(
      HttpServletRequest request)
    throws
      DataExchangeException
  {
    XMLImportDEXConfigurationContextState contextState =
        new XMLImportDEXConfigurationContextState(request);
    Session session = contextState.getServiceContext().getSession();

    // The progress type is parsed from the page action, so the key depends on the page action as
    // well as the session.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.parse(contextState.getPageAction()));
    ImportProgressInformation progressInformation =
        (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);

    // updateSpec reads the progress information back through ProgressInformationUtils instead of
    // receiving it as an argument. It therefore relies on that lookup reaching the entry just
    // stored here.
    if(progressInformation == null)
    {
      progressInformation = new ImportProgressInformation();
      progressInformation.setProcessing(false);
      ProgressInformationCache.getInstance().put(key, progressInformation);
      updateSpec(contextState);
    }
    else
    {
      // The upload listener has its own cache entry, keyed by the session and the fixed
      // UPLOAD_FILE type rather than by the page action.
      ProgressInformationCache.Key uploadFileKey = ProgressInformationCache.getKey(session, ProgressType.UPLOAD_FILE);
      DEXFileUploadListener fileListener =
          (DEXFileUploadListener) ProgressInformationCache.getInstance().get(uploadFileKey);

      // No uploaded file to apply to the import spec
      if(fileListener == null)
      {
        return contextState;
      }

      // A listener that has not terminated is left in the cache and nothing is applied; a later
      // request picks it up once it has terminated.
      if(fileListener.isTerminated())
      {
        // This builds the default spec when the progress entry has none, so the
        // getDataExchangeSpec calls below do not return null.
        if(progressInformation.getDataExchangeSpec() == null)
        {
          updateSpec(contextState);
        }

        XMLImportDataExchangeConfigurationSpec configurationSpec =
            transferXMLImportDEXConfigurationSpec(
                fileListener,
                progressInformation.getDataExchangeSpec(),
                contextState);

        // The configuration spec is replaced with the one filled from the upload. The upload entry
        // is then removed so the same file is not applied again on the next request.
        progressInformation.getDataExchangeSpec().setConfigurationSpec((ConfigurationSpec) configurationSpec);
        ProgressInformationCache.getInstance().remove(uploadFileKey);
      }
    }

    return contextState;
  }

  /**
   * Initiates/Update new {@link DataExchangeSpec}
   *
   * @param contextState
   * @throws DataExchangeException
   */
  private void updateSpec(
      XMLImportDEXConfigurationContextState contextState)
    throws
      DataExchangeException
  {
    Session session = contextState.getServiceContext().getSession();

    final ImportProgressInformation progressInfor = (ImportProgressInformation) ProgressInformationUtils
        .getInstance()
        .getProgressInformation(contextState);

    DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
    // A spec missing either its application mapping or its configuration spec is discarded and
    // rebuilt whole; a complete spec is left as is.
    if(dataExchangeSpec == null
        || (dataExchangeSpec.getApplicationMapping() == null)
        || (dataExchangeSpec.getConfigurationSpec() == null))
    {
      dataExchangeSpec = new DataExchangeSpec();

      ImportDataExchangeConfigurationSpec dexImportSpec =
          new ImportDataExchangeConfigurationSpec();
      dexImportSpec.setSession(session);

      XMLImportDataExchangeConfigurationSpec configurationSpec =
          new XMLImportDataExchangeConfigurationSpec(dexImportSpec);
      dataExchangeSpec.setConfigurationSpec((ConfigurationSpec) configurationSpec);

      // The direction here is DEFAULT_XML as source and EBX as target, the reverse of the export
      // controllers.
      CommonApplication sourceApp = new CommonApplication("", ApplicationType.DEFAULT_XML);
      CommonApplication targetApp = new CommonApplication("", ApplicationType.EBX);
      dataExchangeSpec.setApplicationMapping(new ApplicationMapping(sourceApp, targetApp));

      progressInfor.setDataExchangeSpec(dataExchangeSpec);
    }
  }

  /**
   * Initiates/Transfer new {@link XMLImportDataExchangeConfigurationSpec}
   *
   * @param fileListener
   * @param dataExchangeSpec
   * @param contextState
   * @return the import configuration spec filled from the uploaded file
   * @throws DataExchangeException
   */
  private XMLImportDataExchangeConfigurationSpec transferXMLImportDEXConfigurationSpec(
      DEXFileUploadListener fileListener,
      DataExchangeSpec dataExchangeSpec,
      DEXContextState contextState)
    throws
      DataExchangeException
  {
    ServiceContext serviceContext = contextState.getServiceContext();
    XMLImportDataExchangeConfigurationSpec importSpec = null;

    // An existing configuration spec is reused and updated in place, so settings not touched below
    // are kept. The cast requires it to be the XML import kind.
    if(dataExchangeSpec != null && dataExchangeSpec.getConfigurationSpec() != null)
    {
      importSpec =
          (XMLImportDataExchangeConfigurationSpec) dataExchangeSpec.getConfigurationSpec();
    }
    else
    {
      // When no configuration exists, a new import spec is built carrying the current session.
      ImportDataExchangeConfigurationSpec dexConfigSpec = new ImportDataExchangeConfigurationSpec();
      dexConfigSpec.setSession(serviceContext.getSession());
      importSpec = new XMLImportDataExchangeConfigurationSpec(dexConfigSpec);
    }

    // The dataset applied to the import spec is the one current in the service context.
    Adaptation currentDataset = CommonUtils.getInstance().getCurrentDataset(serviceContext);

    DEXFileUploadSpec fileUploadSpec = fileListener.getFileUploadSpec();

    importSpec.setCurrentDataset(currentDataset);
    importSpec.getImportDataExchangeConfigurationSpec().setImportedFile(
        fileUploadSpec.getImportedFile());
    // ImportMode.parse is given the value of the upload spec's import model, not the model object
    // itself.
    importSpec.getImportDataExchangeConfigurationSpec().setImportMode(
        ImportMode.parse(fileUploadSpec.getImportModel().getValue()));

    // Scopes and profile are copied exactly as the upload spec holds them.
    importSpec.getImportDataExchangeConfigurationSpec().setImportScopes(
        fileUploadSpec.getImportScopes());

    importSpec.getImportDataExchangeConfigurationSpec().setProfile(fileUploadSpec.getProfile());
    return importSpec;
  }

  @Override
  protected XMLImportDEXConfigurationUIFactory getUIFactory(
      XMLImportDEXConfigurationContextState contextState)
    throws
      DataExchangeException
  {
    return new XMLImportDEXConfigurationUIFactory();
  }

  @Override
  protected BaseService<XMLImportDEXConfigurationContextState> getService(
      XMLImportDEXConfigurationContextState contextState)
    throws
      DataExchangeException
  {
    return new XMLImportDEXConfigurationService(contextState, this);
  }
}
