/*
 * Generates default SQL mapping configurations for the dataset that a DataExchangeSpec points at.
 * First it generates the EBX application for the dataset's schema and finds its EBX by-type bean.
 * Next it picks the SQL application from the mapping (the target on export, the source otherwise)
 * and the SQL data source matching the schema location. It reuses a DEFAULT_SQL by-type bean whose
 * root path equals the database name, or generates one. It then runs the mapping procedure in the
 * exchange dataset's home. Every lookup goes through DEXCacheFactory readers, and every failed
 * lookup throws DataExchangeException.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

public final class GenerationDefaultSQLConfigurationService {

  /**
   * Supplies the configuration spec (dataset, session, service type) and the application mapping
   * used throughout execute.
   */
  private final DataExchangeSpec dataExchangeSpec;

  public GenerationDefaultSQLConfigurationService(DataExchangeSpec dataExchangeSpec)
      throws DataExchangeException {
    this.dataExchangeSpec = dataExchangeSpec;
  }

  /**
   * The EBX application must be generated first. It provides the EBX by-type bean, the fallback
   * SQL application and the table source for SQL generation.
   */
  public void execute()
      throws DataExchangeException {

    ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();

    // Retrieve the current dataset and session
    Adaptation currentDataset = configurationSpec.getCurrentDataset();
    Session session = configurationSpec.getSession();

    // Generate the default configuration for the specific data space and data set
    AdaptationHome currentDataspace = currentDataset.getHome();
    SchemaLocation schemaLocation = currentDataset.getSchemaLocation();
    // All generation writes target this dataset, which is found through the repository of the
    // current dataspace rather than the current dataset.
    Adaptation exchangeDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(currentDataspace.getRepository());

    // No table application is passed. A null result is turned into an exception inside
    // generateForEBXType, so ebxApp is non-null here.
    DEXApplicationBean ebxApp = generateForEBXType(exchangeDataset, schemaLocation, session, currentDataspace.getKey(), currentDataset.getAdaptationName(), null);

    DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    // Looked up by the formatted primary key together with the EBX type.
    DEXApplicationByTypeBean ebxAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(ebxApp.getPrimaryKey().format(), ApplicationType.EBX);

    // Throw exception in case the EBX application by type cannot be found
    if (ebxAppByType == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_CannotGenerateSQLConfigurations());
    }

    // Get either the target application from the export configurations or the source application from the import configurations
    boolean isExportSQL = ServiceType.SQL_EXPORT.equals(configurationSpec.getServiceType());
    ApplicationMapping applicationMapping = dataExchangeSpec.getApplicationMapping();
    // Any service type other than SQL_EXPORT is handled as an import and uses the source
    // application.
    CommonApplication sqlApp = isExportSQL ? applicationMapping.getTargetApplication() : applicationMapping.getSourceApplication();

    DEXApplicationTableReader applicationTableIndex = DEXCacheFactory
        .getDEXCache()
        .getApplicationTableReader();
    // Matched by logical name only.
    DEXApplicationBean defaultSQLApp = applicationTableIndex.getDEXApplicationBeanByLogicalName(sqlApp.getLogicalName());
    // Fall back to the EBX application when no application has the SQL logical name
    if (defaultSQLApp == null) {
      defaultSQLApp = ebxApp;
    }

    // Retrieve the SQL data source that has the same resource path as the schema location
    DEXSQLDataSourceTableReader sqlDataSourceTableIndex = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
    DEXSQLDataSourceBean sqlDataSource = sqlDataSourceTableIndex.getSQLDataSourceBySchemaLocation(schemaLocation);
    // Throw exception in case there is no data source that has the same resource path as the schema location
    if (sqlDataSource == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_CannotGenerateSQLConfigurations());
    }

    // If there does not exist any Default SQL Application By Type with the selected default SQL application that has the Resource Path is database name in the SQL Data Source table,
    // a new recommended Application By Type is created
    DEXApplicationByTypeBean sqlAppByType = getApplicationByTypeFromSQLDataSource(defaultSQLApp.getPrimaryKey().format(),
        ApplicationType.DEFAULT_SQL,
        sqlDataSource.getDatabaseName());

    // No matching by-type bean, or its root path names another database, so a DEFAULT_SQL
    // application is generated from the EBX application's tables.
    if (sqlAppByType == null) {
      DEXApplicationBean sqlApplication = generateForSQLType(session, exchangeDataset, ebxApp, sqlDataSource);
      // Looked up under the key of the newly generated application, which may differ from
      // defaultSQLApp's key.
      sqlAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(sqlApplication.getPrimaryKey().format(), ApplicationType.DEFAULT_SQL);
    }

    // Receives both applications, both by-type beans, the table mappings and the direction flag.
    GenerationDefaultSQLMappingProcedure sqlGenerationProcedure =
        new GenerationDefaultSQLMappingProcedure(exchangeDataset, ebxAppByType, sqlAppByType, ebxApp, defaultSQLApp, applicationMapping.getTableMappings(), isExportSQL);

    ProgrammaticService ps = ProgrammaticService.createForSession(session, exchangeDataset.getHome());
    ProcedureResult procedureResult = ps.execute(sqlGenerationProcedure);

    // The cause is both logged and wrapped, so callers get a user message while the stack trace
    // stays in the log.
    if (procedureResult.hasFailed()) {
      UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(procedureResult.getException());
      AdixLogger.getLoggingCategory().error(errorMessage, procedureResult.getException());
      throw new DataExchangeException(errorMessage);
    }
  }

  /**
   * Returns the by-type bean only when its root path string equals the given database name. For
   * example, database SALES with root path SALES returns the bean, while root path HR or a missing
   * path bean returns null.
   */
  private DEXApplicationByTypeBean getApplicationByTypeFromSQLDataSource(String pkApplication, ApplicationType appType, String sqlDataSource) {
    DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    DEXApplicationByTypeBean applicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(pkApplication, appType);

    if (applicationByTypeBean == null) {
      return null;
    }

    // Retrieve the root path bean and compare the path to determine whether the target SQL configurations need to be newly created or not
    DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
    DEXPathBean rootPath = pathTableIndex.getDEXPathBean(applicationByTypeBean.getRootPath());

    // The null checks keep a root path that is missing or empty from throwing. The equals
    // comparison is case-sensitive.
    if (rootPath != null && rootPath.getPath() != null && rootPath.getPath().equals(sqlDataSource)) {
      return applicationByTypeBean;
    }

    return null;
  }

  private DEXApplicationBean generateForSQLType(Session session, Adaptation dataExchangeDS, DEXApplicationBean tblApplication, DEXSQLDataSourceBean sqlDataSource) throws DataExchangeException {
    AdministrationItemConfigurationSpec adminItemSpec = new AdministrationItemConfigurationSpec(dataExchangeDS, session);
    // Uses the DATA_MODEL action type, the same as the EBX generation.
    adminItemSpec.initializeGenerationDeletionActionType(GenerationDeletionActionType.DATA_MODEL);

    GenerationDataMappingConfigurationService generationService = new GenerationDataMappingConfigurationService();

    DEXApplicationBean application = generationService.execute(adminItemSpec, tblApplication, sqlDataSource);

    // Guards against a null result so that callers of execute always receive an application.
    if (application == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_CannotGenerateConfigurations());
    }

    return application;
  }

  /**
   * The EBX overload returns null when the spec estimates zero records to generate. Here that case
   * becomes an exception.
   */
  private DEXApplicationBean generateForEBXType(Adaptation dataExchangeDS, SchemaLocation schemaLocation, Session session, HomeKey dataspace, AdaptationName dataset, DEXApplicationBean tblApplication)
      throws DataExchangeException {
    AdministrationItemConfigurationSpec adminItemSpec = new AdministrationItemConfigurationSpec(dataExchangeDS, session);
    adminItemSpec.initializeGenerationDeletionActionType(GenerationDeletionActionType.DATA_MODEL);

    GenerationDataMappingConfigurationService generationService = new GenerationDataMappingConfigurationService();

    DEXApplicationBean application = generationService.execute(adminItemSpec, schemaLocation, dataspace, dataset, tblApplication);

    if (application == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_CannotGenerateConfigurations());
    }

    return application;
  }
}
