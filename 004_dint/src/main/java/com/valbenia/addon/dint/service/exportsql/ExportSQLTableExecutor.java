/*
 * Builds the mapping that exports one table into a table of an SQL data source defined in
 * reference configuration. createMappingSpec builds a fresh source and a fresh SQL target from the
 * options and matches their fields with ExportSQLFieldMatcher; related tables add no mappings.
 * Saved graphical mappings are loaded through a service handler made for the same table and
 * session. Date, time and date-time patterns all come from the Excel defaults in reference
 * configuration.
 */
package com.valbenia.addon.dint.service.exportsql;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SQLTargetTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.service.ExportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLFieldMatcher;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLOption;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

import java.util.Optional;

public final class ExportSQLTableExecutor extends TableServiceExecutor<ExportSQLOption> implements ExportExecutionInformation {
    /**
     * Resource, password and XML name fields are passed to the source spec as unsupported, so they
     * are not offered to the SQL target.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] { DefaultDataTypes.RESOURCE, DefaultDataTypes.PASSWORD,
            DefaultDataTypes.XML_NAME };

    /**
     * Created in the constructor for the same table and session; only loadTemplateMapping uses it.
     */
    private ExportSQLServiceHandler serviceHandler;

    public ExportSQLTableExecutor(Session session, AdaptationTable adaptationTable) {
        super(session, adaptationTable);
        this.serviceHandler = new ExportSQLServiceHandler(adaptationTable, session);
    }
    
    @Override
    public ServiceLevel getServiceLevel() {
        return ServiceLevel.TABLE;
    }

    @Override
    public DataSourceType getToSourceType() {
        return SQLType.getInstance();
    }

    @Override
    protected SourceTable createSourceTable(ExportSQLOption option) throws DataIntegrationException {
        AdaptationTable adaptationTable = getAdaptationTable();
        // Computed values, the request and the primary key, foreign key and enum label flags all
        // come from the export options.
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable, getSession())
                .setComputedValueIncluded(option.isIncludedComputedValue())
                .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .setRequest(option.getRequest())
                .setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
                .setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
                .setEnumLabelIncluded(option.isExportEnumKeyLabel())
                .setRequest(option.getRequest())
                .build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    @Override
    protected TargetTable createTargetTable(ExportSQLOption option) throws DataIntegrationException {
        try {
            // The data source is found by the code chosen in the options. If no entry matches, the
            // Optional is empty and get() below throws, and the catch turns that into a
            // DataIntegrationException.
            Optional<DatabaseDatamodelConnection> opSQLDataSource = ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(option.getDataSource());

            // The target is identified by the data source's name plus the schema, table name and
            // write mode from the options.
            SQLTargetTableSpec tableSpec = SQLTargetTableSpec.newInstance(opSQLDataSource.get().getName(), option.getTargetTableSchema(),
                    option.getTargetTableName(), option.getWriteMode());
            return SQLTargetTable.newInstance(tableSpec);
        } catch (Exception ex) {
            // Any failure while building the target is logged with its stack trace and then
            // rethrown with its message as a user error.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
        }
    }

    @Override
    protected void addTableMappingForRelatedTable(ExportSQLOption option, MappingSpec mappingSpec) throws DataIntegrationException {
        // Related tables are not mapped for the SQL table export
    }

    @Override
    protected DataFormatOptions getDataFormat(final ExportSQLOption option) {
        final ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        final DataFormatOptions formatOptions = new DataFormatOptions();
        // The same three Excel default patterns are always used; the options supply no formats or
        // locale for this export.
        formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        return formatOptions;
    }

    @Override
    protected MappingSpec createMappingSpec(ExportSQLOption option) throws DataIntegrationException {
        FieldMatcher matcher = new ExportSQLFieldMatcher(this.getSession());
        
        // The source and target are rebuilt on every call, so a missing data source surfaces here
        // as a DataIntegrationException.
        return new MappingSpecCreator(createSourceTable(option), createTargetTable(option)).createMappingSpec(matcher);
    }

    @Override
    protected GraphicalMappingDTO loadTemplateMapping(ExportSQLOption option, String templateUuid) throws DataIntegrationException {
        return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
    }
}
