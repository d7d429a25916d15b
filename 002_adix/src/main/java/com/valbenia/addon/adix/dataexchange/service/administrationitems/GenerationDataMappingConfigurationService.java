package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationProcedure;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Contain the method to generate data mapping configurations and their mappings.
 */
public final class GenerationDataMappingConfigurationService {

  /**
   * Service that provides the generation of the Mapping configurations for EBX Applications.<br>
   * <br>
   * Returns null if there is nothing to be mapped.
   *
   * @param adminItemSpec
   *          - A {@link AdministrationItemConfigurationSpec}.
   * @param schemaLocation
   *          - The current schema location of request notification.
   * @param dataspace
   *          - The current {@link HomeKey} of request.
   * @param dataset
   *          - The {@link AdaptationName} of the dataset to generate.
   * @param tblApplication
   *          - The extracted tables identified by a {@link DEXApplicationBean}.
   * @return {@link DEXApplicationBean} the mapped application.
   * @throws DataExchangeException
   *           - If an error occurred during the service execution.
   */
  public DEXApplicationBean execute(AdministrationItemConfigurationSpec adminItemSpec,
      SchemaLocation schemaLocation,
      HomeKey dataspace,
      AdaptationName dataset,
      DEXApplicationBean tblApplication)
      throws DataExchangeException {

    // Short-circuit evaluation checks adminItemSpec for null before getCurrentDataset is called.
    // tblApplication may be null; the EBX generation passes null.
    boolean invalidInput = (schemaLocation == null || dataspace == null || dataset == null || adminItemSpec == null || adminItemSpec.getCurrentDataset() == null);
    if (invalidInput) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
    }

    Adaptation dataExchangeDS = adminItemSpec.getCurrentDataset();
    Session session = adminItemSpec.getSession();
    Locale locale = session.getLocale();

    // Initialisation.
    ProgrammaticService ps = ProgrammaticService.createForSession(session, dataExchangeDS.getHome());

    // Runs in the dataspace that holds the data exchange dataset, not in the requested dataspace.
    GenerationDataMappingConfigurationProcedure procedure = new GenerationEBXDataMappingConfigurationProcedure(dataExchangeDS, schemaLocation,
        dataset, tblApplication);
    ProcedureResult procedureResult = ps.execute(procedure);

    // Results are read from the procedure even when it failed, because a successful run that
    // yields no application or application-by-type also counts as an error.
    DEXApplicationBean application = procedure.getDataExchangeApplication();
    DEXApplicationByTypeBean applicationByType = procedure.getDataExchangeApplicationByType();

    if (procedureResult.hasFailed() || application == null || applicationByType == null) {
      UserMessage errorMessage = UserMessage.createError(procedureResult.getExceptionFullMessage(locale));
      AdixLogger.getLoggingCategory().error(errorMessage);

      throw new DataExchangeException(errorMessage);
    } else {
      // Only generate the mapping configurations if
      // current spec have at least 1 record to be generated.
      GenerationProcedure generationProcedure = new GenerationProcedure(adminItemSpec, applicationByType, session);
      // The application has already been created by this point. A count of 0 skips the mapping
      // step and returns null, and callers must handle that null.
      int totalRecords = generationProcedure.estimateNumberOfRecords();
      if(totalRecords == 0) return null;

      // Execute the generation procedure
      ProcedureResult rs = ps.execute(generationProcedure);
      if (rs.hasFailed()) {
        throw new DataExchangeException(UserMessage.createError(rs.getExceptionFullMessage(locale)));
      }

      // The application from the first procedure is returned, not anything produced by the mapping
      // step.
      return application;
    }
  }

  /**
   * Service that provides the generation of the Mapping configurations for SQL Applications.
   *
   * @param adminItemSpec
   *          - A {@link AdministrationItemConfigurationSpec}.
   * @param tblApplication
   *          - The extracted tables identified by a {@link DEXApplicationBean}.
   * @param sqlDataSource
   *          - The SQL data source.
   * @return {@link DEXApplicationBean} the mapped application.
   * @throws DataExchangeException
   *           - If an error occurred during the service execution.
   */
  public DEXApplicationBean execute(AdministrationItemConfigurationSpec adminItemSpec,
      DEXApplicationBean tblApplication,
      DEXSQLDataSourceBean sqlDataSource)
      throws DataExchangeException {
    // Only the spec and its dataset are checked. tblApplication and sqlDataSource are passed on as
    // given.
    if (adminItemSpec == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
    }

    Adaptation dataExchangeDS = adminItemSpec.getCurrentDataset();

    if (dataExchangeDS == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
    }

    Session session = adminItemSpec.getSession();

    // Initialisation.
    ProgrammaticService ps = ProgrammaticService.createForSession(session, dataExchangeDS.getHome());

    GenerationDataMappingConfigurationProcedure procedure = new GenerationSQLDataMappingConfigurationProcedure(dataExchangeDS, tblApplication, sqlDataSource);
    ProcedureResult procedureResult = ps.execute(procedure);

    DEXApplicationBean application = procedure.getDataExchangeApplication();
    DEXApplicationByTypeBean applicationByType = procedure.getDataExchangeApplicationByType();

    // Unlike the EBX variant, there is no record estimate here, so this method never returns null.
    if (procedureResult.hasFailed() || application == null || applicationByType == null) {
      Locale locale = session.getLocale();

      UserMessage errorMessage = UserMessage.createError(procedureResult.getExceptionFullMessage(locale));
      AdixLogger.getLoggingCategory().error(errorMessage);

      throw new DataExchangeException(errorMessage);
    }
    return application;
  }
}
