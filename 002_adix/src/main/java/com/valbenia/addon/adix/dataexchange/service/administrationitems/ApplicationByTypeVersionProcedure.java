/*
 * Inserts an application-by-type-version record for the target application of a data-exchange
 * mapping, unless a record with the same application-by-type link and version already exists. The
 * constructor only stores the spec. execute resolves the target application and its
 * application-by-type entry from the DEX cache, then builds the DAO bean and queries for a match.
 * When that query is empty it creates the record with a generated UUID and code. As a Procedure,
 * it writes inside the ProcedureContext it receives.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByTypeVersion;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class ApplicationByTypeVersionProcedure implements Procedure
{

  /**
   * Supplies the mapping's target application and the export configuration; execute casts its
   * configuration spec to XMLExportConfigurationSpec, so a spec of another configuration type
   * fails with ClassCastException.
   */
  private final DataExchangeSpec spec;

  /**
   * To insert application by type version data.
   */
  public ApplicationByTypeVersionProcedure(final DataExchangeSpec spec)
  {
    this.spec = spec;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.service.Procedure#execute
   * (com.valbenia.service.ProcedureContext)
   */
  @Override
  public void execute(final ProcedureContext pContext) throws Exception
  {
    final Adaptation exchangeDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
    final CommonApplication mappingTargetApp = spec.getApplicationMapping().getTargetApplication();
    final DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache()
        .getApplicationTableReader();
    // The lookup goes by the mapping's logical name; a null bean stops the procedure with a
    // validation error before anything is written.
    final DEXApplicationBean targetApplication = applicationTableIndex
        .getDEXApplicationBeanByLogicalName(mappingTargetApp.getLogicalName());
    if (targetApplication == null)
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
    }
    final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
        .getApplicationByTypeTableReader();
    // The application-by-type entry is keyed by the formatted primary key of the found application
    // plus the mapping's application type; a missing entry raises the same validation error as a
    // missing application.
    final DEXApplicationByTypeBean targetAppByType = applicationByTypeTableIndex
        .getDEXApplicationByTypeBean(targetApplication.getPrimaryKey().format(),
            mappingTargetApp.getApplicationType());
    if (targetAppByType == null)
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
    }
    final DEXApplicationByTypeVersion appVersion = new DEXApplicationByTypeVersion(exchangeDataset);
    appVersion.setFKApplicationByType(targetAppByType.getPrimaryKey().format());
    appVersion.setVersion(((XMLExportConfigurationSpec) spec.getConfigurationSpec())
        .getTargetVersion());
    // The request matches on the foreign key and version just set, which makes the insert
    // conditional: running the procedure twice for the same target and version creates only one
    // record.
    final StringBuilder request = appVersion.createSimpleRequest(
        DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType,
        DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
    try
    {
      if (DataAccessUtils.getInstance().isEmpty(appVersion.getRequestResult(request)))
      {
        // UUID and code come from a generator bound to the repository of the context's home, and
        // are set before create so the new record carries both.
        final UUIDGenerator generator = new UUIDGenerator(pContext.getAdaptationHome()
            .getRepository());
        appVersion.setUuid(generator.getUUID());
        appVersion.setCode(generator.getCode());
        appVersion.create(pContext);
      }
    }
    catch (final OperationException ex)
    {
      // An OperationException from the query or the create is not rethrown; it is logged at debug
      // level, and only when debug logging is on, so the procedure returns normally and the caller
      // sees no failure.
      if (AdixLogger.getLoggingCategory().isDebug())
      {
        final UserMessage message = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(
            ex);
        AdixLogger.getLoggingCategory()
            .debug(message);
      }
    }
  }
}
