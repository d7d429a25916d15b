/*
 * Converts the column mappings stored in an import preference into data exchange configuration
 * records: tables, table mappings, fields, field mappings and their per-interface configurations.
 * The constructor builds the map of old mapping tables from the preference, using a data access
 * object picked by import or export mode. migrate then walks each mapping table and saves its
 * source and target table records, their table mapping and that mapping's configuration. For each
 * mapped column it does the same for the source and target fields, their field mapping and its
 * configuration. Each record is looked up first, created with a fresh UUID and code only when
 * missing, and otherwise updated. Tables saved earlier are cached so field handling can find its
 * owning table, which makes table processing a precondition for field processing.
 */
package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.MappingType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.exports.dao.ExportCSVDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportMultipleTablesExcelDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportSingleTableExcelDataAccess;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.Node;
import com.valbenia.addon.adix.imports.dao.ImportCSVDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportExcelDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportMultipleDataAccess;
import com.valbenia.addon.adix.imports.dao.PreferenceAdapter;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on the inherited pContext, spec, preference, dataset, formHandling and pi; pi is only set
 * by migrate, so helpers that read it must not run before it.
 */
public final class MigrationHelperForImport extends MigrationHelper {

    /**
     * Old mapping tables produced by the preference adapter, keyed by the adapter's Integer keys;
     * built once in the constructor and only read afterwards.
     */
    private final Map<Integer, MappingTable> mappingTables;
    /**
     * Cache of every table record saved by getTable, mapped to the schema path of the table node
     * it came from; getStoredTable scans it to resolve a field's table, and it is never cleared.
     */
    private final Map<DataExchange_Table, Path> storedTables;

    /**
     * super must run first because getMappingTables reads spec, preference and formHandling; a
     * failure there aborts construction with the DataExchangeException it throws.
     */
    public MigrationHelperForImport(ProcedureContext pContext, MigrationSpec spec, Preference preference) throws DataExchangeException {
        super(pContext, spec, preference);
        mappingTables = getMappingTables();
        storedTables = new HashMap<>();
    }

    @Override
    public void migrate(DataExchangeProgressInformation pi) throws DataExchangeException {
        // Stored before any helper runs because getTableMappingConfiguration reads the locale from
        // pi.
        this.pi = pi;
        DataExchange_ApplicationInterfaceConfiguration interfaceConfig = getAppInterfaceConfig();
        // Per mapping table, getTableMapping saves both table records and fills storedTables,
        // which getFieldMapping needs for the columns handled in the inner loop.
        for (Iterator<Map.Entry<Integer, MappingTable>> tables = mappingTables.entrySet().iterator(); tables.hasNext(); ) {
            MappingTable oldConfig = tables.next().getValue();
            DataExchange_TableMapping tableMapping = getTableMapping(interfaceConfig, oldConfig);
            // The table mapping configuration is resolved once per table and shared by all field
            // mapping configurations written in the inner loop.
            DataExchange_TableMappingConfiguration tableMappingConfiguration = getTableMappingConfiguration(interfaceConfig, tableMapping);
            for (Iterator<Map.Entry<Node, ColumnHeader>> fieldsIterator = oldConfig.getMappingColumn().entrySet().iterator(); fieldsIterator.hasNext(); ) {
                Map.Entry<Node, ColumnHeader> fieldEntry = fieldsIterator.next();
                DataExchange_FieldMapping fieldMapping = getFieldMapping(interfaceConfig, fieldEntry);
                // A null mapping means getField rejected the column as unsupported, so no field
                // mapping configuration is written for it.
                if (fieldMapping == null) {
                    continue;
                }
                setFieldMappingConfiguration(tableMappingConfiguration, fieldMapping, fieldEntry);
            }
        }
    }

    /**
     * Finds or creates the table record for one application side, fills its name, labels and
     * descriptions from the schema node, saves it, and caches it with its schema path.
     */
    private DataExchange_Table getTable(DataExchange_ApplicationByType appByType, MappingTable mappingTable) throws DataExchangeException {
        SchemaNode schemaNode = mappingTable.getNodeTable();
        DataExchange_Path tablePath = getPath(appByType, schemaNode, PathType.TABLE_PATH);
        DataExchange_Table table = DataExchangeTableFactory.getInstance().getTableByApplicationByTypeAndPath(dataset, appByType, tablePath);
        boolean createNew = false;
        // Only a new record gets a generated UUID and code, the application type, and the literal
        // "[ON] Undefined" object class; an existing record keeps its own values for these.
        if (table == null) {
            createNew = true;
            table = new DataExchange_Table(dataset);
            // Set Default GUID
            UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
            table.setUuid(generator.getUUID());
            table.setCode(generator.getCode());
            // Set application type and its object - Default data
            table.setFKApplicationType(appByType.getFKApplicationType().getValue());
            table.setFKObjectClass("[ON] Undefined");
        }
        // Set FKs
        table.setFKApplication(appByType.getFKApplication());
        // The application and path links are rewritten on every call, for new and existing records
        // alike.
        table.setFKPath(tablePath.getUuid());

        // For Excel applications the sheet name wins; when it is empty the last schema path step
        // is used, so a table at /root/Customer with no sheet name is named Customer.
        if (appByType.getFKApplicationType().isExcel()) {
            table.setName(AddonStringUtils.isEmpty(mappingTable.getSheetName()) ? schemaNode.getPathInSchema().getLastStep().format()
                    : mappingTable.getSheetName());
        } else {
            table.setName(mappingTable.getNodeTable().getLabel(spec.getDataAccessSpec().getLocale()));
        }
        // Set all Labels and descriptions
        List<Locale> locales = schemaNode.getSchemaLocales();
        // One label bean and one description bean are built per schema locale, so both lists have
        // the same length and order as the locales.
        List<DescriptionBean> tableLabels = new ArrayList<>();
        List<DescriptionBean> tableDescriptions = new ArrayList<>();
        for (Locale locale : locales) {
            String label = schemaNode.getLabel(locale);
            String description = schemaNode.getDescription(locale);
            tableLabels.add(new DescriptionBean(label, locale));
            tableDescriptions.add(new DescriptionBean(description, locale));
        }
        table.setLabel(tableLabels);
        table.setDescription(tableDescriptions);

        // load refreshes the object from the saved record; the cache entry is only added after a
        // successful save, so a failed save leaves storedTables unchanged.
        try {
            // Save table to repository
            if (createNew)
                table.load(table.create(pContext));
            else
                table.load(table.update(pContext));
            // Store table for reuse
            storedTables.put(table, mappingTable.getNodeTable().getPathInSchema());
        } catch (OperationException ex) {
            // Repository failures surface as DataExchangeException, stopping the rest of the
            // migration.
            throw new DataExchangeException(ex);
        }
        return table;
    }

    /**
     * Saves the source and target tables for the interface's from and to application sides, then
     * finds or creates the table mapping that links them and saves it.
     */
    protected DataExchange_TableMapping getTableMapping(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig,
            MappingTable mappingTable) throws DataExchangeException {
        DataExchange_ApplicationInterface appInterface = appInterfaceConfig.getApplicationInterface();
        // Without an application interface neither side can be resolved, so the migration of this
        // preference fails with the preference id in the message.
        if (appInterface == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveApplicationInterface(preference.getId()));
        }
        // Both sides use the same mapping table, so both cache entries carry the same schema path
        // and differ only by application type.
        DataExchange_Table sourceTable = getTable(appInterface.getApplicationByTypeFrom(), mappingTable);
        DataExchange_Table targetTable = getTable(appInterface.getApplicationByTypeTo(), mappingTable);
        if (sourceTable != null && targetTable != null) {
            DataExchange_TableMapping tableMapping = DataExchangeTableMappingFactory.getInstance().getTableMapping(dataset, sourceTable,
                    targetTable);
            boolean newTableMapping = false;
            // A new mapping is linked through the UUIDs of the two saved tables; an existing one
            // is saved again unchanged.
            if (tableMapping == null) {
                newTableMapping = true;
                tableMapping = new DataExchange_TableMapping(dataset);
                tableMapping.setFKTableSource(sourceTable.getUuid());
                tableMapping.setFKTableTarget(targetTable.getUuid());
            }
            try {
                tableMapping.load(newTableMapping ? tableMapping.create(pContext) : tableMapping.update(pContext));
                return tableMapping;
            } catch (OperationException ex) {
                throw new DataExchangeException(ex);
            }
        } else {
            // Reached when either table is null, reported with the preference id.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveTable(preference.getId()));
        }
    }

    /**
     * Finds or creates the configuration tying a table mapping to the interface configuration,
     * fills Excel positions and a name, then saves it.
     */
    private DataExchange_TableMappingConfiguration getTableMappingConfiguration(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig,
            DataExchange_TableMapping tableMapping) throws DataExchangeException {
        DataExchange_TableMappingConfiguration configuration = AdministrationItemUtils.getInstance()
                .getDataExchangeTableMappingConfiguration(dataset, appInterfaceConfig, tableMapping);
        boolean createNew = false;
        // Only a new configuration gets a UUID, code and its two links; an existing one keeps the
        // links it already had.
        if (configuration == null) {
            createNew = true;
            configuration = new DataExchange_TableMappingConfiguration(dataset);
            // Set GUID
            UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
            configuration.setUuid(generator.getUUID());
            configuration.setCode(generator.getCode());
            // Set FKs
            configuration.setFKTableMapping(tableMapping.getPrimaryKey().format());
            configuration.setFKApplicationInterfaceConfiguration(appInterfaceConfig.getUuid());
        }

        ImportFormHandling importFormHandling = getImportFormHandling();
        // Fill values based on old configuration (only excel single table)
        if (ImportType.EXCEL_FOR_SINGLE_TABLE.getValue().equals(preference.getImportMode())) {
            FormatStyle dataFormatStyle = importFormHandling.getTemplateFormat().getDataFormatStyle();
            // Set Excel fields (first row, first column)
            Integer row = dataFormatStyle.getRow();
            Integer column = dataFormatStyle.getColumn();
            configuration.setFirstRowOfContent(row);
            configuration.setFirstColumnOfContent(column);
        }

        // Set name <sourceTable>_<targetTable>
        Locale locale = pi.getDataExchangeSpec().getDataAccessSpec().getLocale();
        StringBuilder tableMappingConfigName = new StringBuilder();
        DataExchange_Table tableSource = tableMapping.getTableSource();
        DataExchange_Table tableTarget = tableMapping.getTableTarget();
        // With source label Customer and target label Client the name becomes Customer_Client; if
        // the container table or either record is missing, the builder stays empty and an empty
        // name is saved.
        if (tableSource != null && tableTarget != null && tableSource.getContainerTable() != null) {
            // Retrieve source and target record labels
            AdaptationTable tblTable = tableSource.getContainerTable();
            // Both records are looked up by primary key in the source table's container table.
            Adaptation sourceTableRecord = tblTable.lookupAdaptationByPrimaryKey(tableSource.getPrimaryKey());
            Adaptation targetTableRecord = tblTable.lookupAdaptationByPrimaryKey(tableTarget.getPrimaryKey());
            if (sourceTableRecord != null && targetTableRecord != null) {
                tableMappingConfigName.append(sourceTableRecord.getLabelOrName(locale));
                tableMappingConfigName.append("_");
                tableMappingConfigName.append(targetTableRecord.getLabelOrName(locale));
            }
        }
        configuration.setName(tableMappingConfigName.toString());

        // load refreshes the object from the created or updated record before it is returned to
        // migrate.
        try {
            // Create or Update new configuration
            configuration.load(createNew ? configuration.create(pContext) : configuration.update(pContext));
            return configuration;
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Casts the inherited form handling; a form handling of another type makes this throw
     * ClassCastException.
     */
    private ImportFormHandling getImportFormHandling() {
        return (ImportFormHandling) this.formHandling;
    }

    /**
     * Finds or creates the field record for one application side from a mapped column, filling
     * type, name, labels, descriptions and order, then saves it; returns null for unsupported
     * columns.
     */
    private DataExchange_Field getField(DataExchange_ApplicationByType appByType, Map.Entry<Node, ColumnHeader> fieldEntry)
            throws DataExchangeException {
        Node fieldNode = fieldEntry.getKey();
        // Returning null here makes getFieldMapping return null and migrate skip the column.
        if (isUnsupportedFeature(fieldNode)) {
            return null;
        }

        // Walk up to the main column
        while (!fieldNode.isMainCol()) {
            // Climbs parent nodes until a main column is reached, so nested nodes are stored
            // against their main column.
            fieldNode = fieldNode.getParentNode();
        }
        SchemaNode fieldSchemaNode = fieldNode.getSchemaNode();
        SchemaNode tableSchemaNode = fieldSchemaNode.getTableNode();
        // Depends on getTable having cached this table for the same application type earlier in
        // migrate; otherwise the field cannot be placed and the migration fails.
        DataExchange_Table table = getStoredTable(appByType, tableSchemaNode);
        if (table == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveTable(preference.getId()));
        }

        // Built from the schema type name without its prefix, upper-cased; a type named string
        // gives "[ON] STRING".
        String fKDataType = "[ON] " + fieldSchemaNode.getXsTypeName().getNameWithoutPrefix().toUpperCase();
        // The field name is the last step of the path in the record, for example price for
        // ./product/price.
        String fieldName = fieldSchemaNode.getPathInAdaptation().getLastStep().format();

        // Set all Labels and descriptions
        List<Locale> locales = fieldSchemaNode.getSchemaLocales();
        // One label bean and one description bean per schema locale, in locale order.
        List<DescriptionBean> fieldLabels = new ArrayList<>();
        List<DescriptionBean> fieldDescriptions = new ArrayList<>();
        for (Locale locale : locales) {
            String label = fieldSchemaNode.getLabel(locale);
            String description = fieldSchemaNode.getDescription(locale);
            fieldLabels.add(new DescriptionBean(label, locale));
            fieldDescriptions.add(new DescriptionBean(description, locale));
        }

        // Retrieve the field
        boolean isEBXApplication = appByType.getFKApplicationType().isEBX();
        DataExchange_Path fieldPath = getPath(appByType, fieldSchemaNode, PathType.FIELD_PATH);
        // An existing field is matched on its table's primary key, the data type and the field
        // path together, so a changed data type leads to a new field record.
        DataExchange_Field field = DataExchangeFieldFactory.getInstance().getField(dataset, table.getPrimaryKey().format(), fKDataType,
                fieldPath.getPath());
        boolean createNewField = false;
        // A new field gets a UUID, code, data type, the literal "[ON] Undefined" property and its
        // path link; an existing field keeps these.
        if (field == null) {
            createNewField = true;
            field = new DataExchange_Field(dataset);
            // Set GUID
            UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
            field.setUuid(generator.getUUID());
            field.setCode(generator.getCode());
            // Set DataType
            field.setFKDataType(fKDataType);
            // Set FKProperty - default data
            field.setFKProperty("[ON] Undefined");
            // Set Path
            field.setFKPath(fieldPath.getPrimaryKey().format());
        }
        // Set FK Table
        field.setFKTable(table.getPrimaryKey().format());
        // Set field name
        field.setName(fieldName);
        // Set Label
        field.setLabel(fieldLabels);
        // Set Description
        field.setDescription(fieldDescriptions);
        // For EBX applications the order comes from getEBXFieldOrder using the field and table
        // nodes; for any other application type it is the old column header index.
        if (isEBXApplication) {
            Integer fieldOrder = getEBXFieldOrder(fieldSchemaNode, tableSchemaNode);
            field.setOrder(fieldOrder);
        } else {
            // Set field order for non-EBX application
            field.setOrder(fieldEntry.getValue().getIndex());
        }
        // load refreshes the field from the saved record so its UUID and key can be used by
        // getFieldMapping.
        try {
            // Save field to repository
            field.load(createNewField ? field.create(pContext) : field.update(pContext));
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
        return field;
    }

    /**
     * Linear scan of the cache; an entry matches only when both the application type and the table
     * schema path are equal, and the first match in the map's iteration order is returned, or null
     * when none matches.
     */
    private DataExchange_Table getStoredTable(DataExchange_ApplicationByType appByType, SchemaNode tableNode) {
        // Retrieve table from cache
        for (Iterator<Map.Entry<DataExchange_Table, Path>> iterator = storedTables.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<DataExchange_Table, Path> entry = iterator.next();
            DataExchange_Table table = entry.getKey();
            Path tablePath = entry.getValue();
            if (appByType.getFKApplicationType().equals(table.getFKApplicationType())) {
                if (tableNode.getPathInSchema().equals(tablePath)) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * Resolves source and target fields for the interface's two application sides, then finds or
     * creates the field mapping between them and saves it; returns null when a field is
     * unsupported.
     */
    private DataExchange_FieldMapping getFieldMapping(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig,
            Map.Entry<Node, ColumnHeader> fieldEntry) throws DataExchangeException {

        DataExchange_ApplicationInterface appInterface = appInterfaceConfig.getApplicationInterface();
        if (appInterface == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveApplicationInterface(preference.getId()));
        }
        // The same column entry is used for both sides, so an unsupported column returns null here
        // before any target field is touched.
        DataExchange_Field sourceField = getField(appInterface.getApplicationByTypeFrom(), fieldEntry);
        if (sourceField == null) {
            return null;
        }
        DataExchange_Field targetField = getField(appInterface.getApplicationByTypeTo(), fieldEntry);
        if (targetField == null) {
            return null;
        }

        // Looked up by the pair of saved fields, so repeated runs reuse the same mapping record.
        DataExchange_FieldMapping fieldMapping = DataExchangeFieldMappingFactory.getInstance().getDataExchangeFieldMapping(dataset, sourceField,
                targetField);
        boolean newFieldMapping = false;
        // A new mapping links the two field UUIDs, uses the DIRECT mapping type and order 1; an
        // existing mapping keeps its type and order.
        if (fieldMapping == null) {
            newFieldMapping = true;
            fieldMapping = new DataExchange_FieldMapping(dataset);
            fieldMapping.setFKFieldSource(sourceField.getUuid());
            fieldMapping.setFKFieldTarget(targetField.getUuid());
            fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
            fieldMapping.setOrder(1);
        }
        try {
            fieldMapping.load(newFieldMapping ? fieldMapping.create(pContext) : fieldMapping.update(pContext));
            return fieldMapping;
        } catch (OperationException ex) {
            // FieldMapping has not been created/updated
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Finds or creates the configuration of one field mapping, links it to the table mapping
     * configuration, copies the ignored flag and date pattern from the old column header, and
     * saves it.
     */
    private void setFieldMappingConfiguration(DataExchange_TableMappingConfiguration tableMappingConfiguration,
            DataExchange_FieldMapping fieldMapping, Map.Entry<Node, ColumnHeader> fieldEntry) throws DataExchangeException {

        // Looked up by field mapping only, so an existing configuration is re-linked below to the
        // current table mapping configuration.
        DataExchange_FieldMappingConfiguration config = AdministrationItemUtils.getInstance().getFieldMappingConfiguration(dataset, fieldMapping);
        boolean createNew = false;
        // Only a new configuration gets a generated UUID and code.
        if (config == null) {
            createNew = true;
            config = new DataExchange_FieldMappingConfiguration(dataset);
            // Set GUID
            UUIDGenerator generator = new UUIDGenerator(dataset.getHome().getRepository());
            config.setUuid(generator.getUUID());
            config.setCode(generator.getCode());
        }
        // Set FKs
        config.setFKFieldMapping(fieldMapping.getPrimaryKey().format());
        // Both links are set on every call; the ignored flag comes from the header's isXNOR and
        // the date pattern from the header's date pattern.
        config.setFKTableMappingConfiguration(tableMappingConfiguration.getUuid());

        // Set ignored
        config.setIgnored(fieldEntry.getValue().isXNOR());
        // Set dateTimePatterns
        config.setDateTimePattern(fieldEntry.getValue().getDatePattern().getPattern());
        // Unlike the other helpers, the saved record is not reloaded and nothing is returned.
        try {
            // Save configuration to repository
            if (createNew)
                config.create(pContext);
            else
                config.update(pContext);
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Builds the old mapping tables from the preference; fails when the spec yields no table
     * schema nodes or no data access can be built.
     */
    private Map<Integer, MappingTable> getMappingTables() throws DataExchangeException {
        List<SchemaNode> tableSchemaNodes = spec.getTableSchemaNodes(preference);
        if (tableSchemaNodes.isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveSchemaNodesOfTables(preference.getId()));
        }
        DataAccess dataAccess = getDataAccess();
        if (dataAccess == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveDataAccess());
        }
        // The adapter wraps the chosen data access and receives the header, new-mapping, per-sheet
        // data position and template format settings of the form handling.
        PreferenceAdapter adapter = new PreferenceAdapter(dataAccess);
        Map<Integer, MappingTable> mappingTables;
        try {
            mappingTables = adapter.getMappingTablesFromPreferences(preference, tableSchemaNodes, formHandling.hasHeader(),
                    getImportFormHandling().isNewMappingPreference(), formHandling.isDataPositionOfEachSheet(),
                    formHandling.getTemplateFormat());
        } catch (AdixException ex) {
            // Adapter failures are rethrown as DataExchangeException, which makes the constructor
            // fail.
            throw new DataExchangeException(ex);
        }
        return mappingTables;
    }

    /**
     * Exposes the map built in the constructor as is.
     */
    protected Map<Integer, MappingTable> getImportMapping() {
        return this.mappingTables;
    }

    /**
     * Chooses the data access implementation from the preference: three import kinds when
     * isImportPreference is set, three export kinds otherwise, then stores the adapter's date
     * patterns in its session.
     */
    public DataAccess getDataAccess() throws DataExchangeException {
        DataAccess dataAccess = null;
        try {
            DataAccessSpec dataAccessSpec = this.getDataAccessSpec();
            if (isImportPreference) {
                // Import
                ImportType importType = ImportType.parse(preference.getImportMode());
                // Multiple-table Excel is checked first, then single-table Excel; every other
                // import mode uses the CSV implementation.
                if (importType.isExcelForMultipleTables()) {
                    dataAccess = new ImportMultipleDataAccess((ImportDataAccessSpec) dataAccessSpec);
                } else if (importType.isExcelForSingleTable()){
                    dataAccess = new ImportExcelDataAccess((ImportDataAccessSpec) dataAccessSpec);
                } else {
                    dataAccess = new ImportCSVDataAccess((ImportDataAccessSpec) dataAccessSpec);
                }
            } else {
                // Same selection for exports: single-table Excel, multiple-table Excel, and CSV
                // for any other export mode.
                ExportType exportType = ExportType.parse(preference.getExportMode());
                if (exportType.isExcelForSingleTable()) {
                    dataAccess = new ExportSingleTableExcelDataAccess((ExportDataAccessSpec) dataAccessSpec, "");
                } else if (exportType.isExcelForMultipleTables()) {
                    dataAccess = new ExportMultipleTablesExcelDataAccess((ExportDataAccessSpec) dataAccessSpec, "");
                } else {
                    dataAccess = new ExportCSVDataAccess((ExportDataAccessSpec) dataAccessSpec, "");
                }
            }
            // Save Date patterns to allow dataAccess properly format Date Value.
            PreferenceAdapter adapter = new PreferenceAdapter(dataAccess);
            // Saved in the session of the new data access so it can format date values with the
            // preference's patterns.
            dataAccess.getAdixSession().saveDatePatterns(adapter.getDatePatterns());
            return dataAccess;
        } catch (AdixException ex) {
            // AdixException from construction or from date pattern lookup is rethrown as
            // DataExchangeException.
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Builds an import data access spec on the dataset mapped to the preference's valid schema
     * location, carrying the locale and session of the migration spec.
     */
    public DataAccessSpec getDataAccessSpec() throws DataExchangeException {
        SchemaLocation schemaLocation = spec.getValidSchemaLocation(preference);
        // This local dataset, taken from the spec's schema map, hides the dataset used elsewhere
        // in this class for the configuration records.
        Adaptation dataset = spec.getSchemaMap().get(schemaLocation);
        if (dataset == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveValidSchemaLocation(preference.getId()));
        }
        try {
            ImportType importType = ImportType.parse(preference.getImportMode());
            // Multiple-table Excel imports get a spec without a table; all other modes also
            // resolve the preference's table path.
            if (importType.isExcelForMultipleTables()) {
                return new ImportDataAccessSpec(dataset, spec.getDataAccessSpec().getLocale(), spec.getDataAccessSpec().getSession());
            }
            // The table path text from the preference is parsed and resolved in the mapped
            // dataset.
            Path tablePath = Path.parse(preference.getTablePath());
            AdaptationTable table = dataset.getTable(tablePath);
            return new ImportDataAccessSpec(dataset, table, spec.getDataAccessSpec().getLocale(), spec.getDataAccessSpec().getSession());
        } catch (PathAccessException ex) {
            // A PathAccessException is reported with the cannot-find-table-path message instead of
            // being wrapped.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
        } catch (Exception ex) {
            // Any other exception, including a failing mode or path parse, is wrapped as
            // DataExchangeException.
            throw new DataExchangeException(ex);
        }
    }
}
