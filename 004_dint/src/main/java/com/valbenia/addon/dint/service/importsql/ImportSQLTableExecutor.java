/*
 * Runs a table-level import from a SQL data source into the current adaptation table by supplying
 * the hooks that TableServiceExecutor calls with an ImportSQLOption. The source side resolves the
 * option's data source code to a configured database connection and names the schema and table to
 * read. The target side wraps the adaptation table and session with the option's write mode and
 * its primary-key and empty-value rules. createMappingSpec builds both sides and matches their
 * fields with ImportSQLFieldMatcher, while date and time formats come from the reference
 * configuration rather than the option.
 */
package com.valbenia.addon.dint.service.importsql;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.service.ImportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.service.mapping.BuiltinEBXTargetTable;
import com.valbenia.addon.dint.service.mapping.BuiltinSQLSourceTable;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLFieldMatcher;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLOption;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

import java.util.Optional;

public class ImportSQLTableExecutor extends TableServiceExecutor<ImportSQLOption> implements ImportExecutionInformation {

  /**
   * Data types handed to setUnsupportedDataTypes for every target spec built here.
   */
  private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {
      DefaultDataTypes.RESOURCE, DefaultDataTypes.PASSWORD, DefaultDataTypes.XML_NAME };

  public ImportSQLTableExecutor(Session session, AdaptationTable adaptationTable) {
    super(session, adaptationTable);
  }

  @Override
  public DataSourceType getFromSourceType() {
    return SQLType.getInstance();
  }

  @Override
  protected SourceTable createSourceTable(ImportSQLOption option) throws DataIntegrationException {
    try {
      // The connection is looked up by the code held in the option; if none is found, get()
      // throws, and like any other failure in this block it is logged and rethrown as a
      // DataIntegrationException with the same message.
      Optional<DatabaseDatamodelConnection> opSQLDataSource =
          ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(option.getDataSource());
      // The connection's name, with the schema and table name taken from the option, identifies
      // the SQL table read as the source.
      SQLSourceTableSpec tableSpec = SQLSourceTableSpec.newInstance(opSQLDataSource.get().getName(),
          option.getTargetTableSchema(),
          option.getTargetTableName());
      return new BuiltinSQLSourceTable(tableSpec);
    } catch (Exception ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
    }
  }

  @Override
  protected TargetTable createTargetTable(ImportSQLOption option) throws DataIntegrationException {
    // The check flag is inverted: when the option asks to check empty or null primary keys (true),
    // such keys are not allowed (false), and the reverse.
    EBXTargetTableSpec targetTableSpec =
        EBXTargetTableSpec.newBuilder(this.getAdaptationTable(), this.getSession())
            .setWriteMode(option.getWriteMode())
            .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
            .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues())
            .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
            .build();
    // The transaction is configured with the option's config context after the spec is built, so
    // the target table wraps an already configured transaction.
    targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());
    return (TargetTable) BuiltinEBXTargetTable.newInstance(targetTableSpec);
  }

  @Override
  protected void addTableMappingForRelatedTable(ImportSQLOption option, MappingSpec mappingSpec)
      throws DataIntegrationException {
  }

  @Override
  protected MappingSpec createMappingSpec(ImportSQLOption option) throws DataIntegrationException {
    FieldMatcher matcher = new ImportSQLFieldMatcher();
    // Arguments are evaluated left to right, so the source table and its connection lookup come
    // first; if that fails, no target spec or transaction is set up. Each call builds new tables.
    return new MappingSpecCreator(createSourceTable(option), createTargetTable(option)).createMappingSpec(matcher);
  }

  @Override
  public ServiceLevel getServiceLevel() {
    return ServiceLevel.TABLE;
  }

  @Override
  protected DataFormatOptions getDataFormat(ImportSQLOption option) {
    // The option is not read: every format is a default pattern from the reference configuration.
    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
    DataFormatOptions formatOptions = new DataFormatOptions();
    formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
    formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
    formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
    return formatOptions;
  }

  @Override
  protected GraphicalMappingDTO loadTemplateMapping(ImportSQLOption option, String templateUuid)
      throws DataIntegrationException {
    // A new handler is created per call for the same table and session and loads the saved
    // graphical mapping for the given template UUID.
    ImportSQLServiceHandler serviceHandler =
        new ImportSQLServiceHandler(this.getAdaptationTable(), this.getSession());
    return serviceHandler.loadGraphicalMapping(option, templateUuid);
  }
}
