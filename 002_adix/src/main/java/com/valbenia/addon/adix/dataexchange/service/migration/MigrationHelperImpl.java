/*
 * Migrates an import or export preference described by the migration spec into the data exchange
 * configuration model: applications by type, the interface between them, an interface
 * configuration, Excel/CSV and EBX tables and fields, and the table and field mappings with their
 * configurations. migrate() runs create() when no interface configuration exists for the
 * preference id and update() otherwise, with a session flag set for the whole run. create() writes
 * records from the applications down, then walks every mapping table and its column mappings.
 * update() first deletes stored file tables, fields and mappings that no longer match the new
 * mapping, then runs the same walk, which reuses matching records and creates missing ones.
 * Readers taken once from the DEX cache in the constructor serve lookups throughout, including
 * reading back each record just created.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.MappingInfo;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXStyle;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPathFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationFieldMappingSpec.MigrationFieldMappingSpecBuilder;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The implementation class of the migration helper.
 */

public abstract class MigrationHelperImpl implements MigrationHelper {

    /**
     * The procedure context.
     */
    protected final ProcedureContext pContext;
    /**
     * Holds the form handling, mapping sheet tables, schema location and DEX dataset. The
     * constructor rejects a spec missing any of these, which is why later methods read them
     * without null checks.
     */
    protected final MigrationProcedureSpec spec;

    /**
     * Readers from the shared DEX cache, fetched once at construction and used for every lookup
     * and for reading back records after create or update. Some methods fetch a reader from the
     * cache at call time instead of using these fields.
     */
    private final DEXTableMappingTableReader tableMappingTableIndex;
    private final DEXTableMappingConfigurationTableReader tableMappingConfigTableIndex;
    private final DEXTableReader tableTableIndex;
    private final DEXFieldMappingTableReader fieldMappingTableIndex;
    private final DEXFieldMappingConfigurationTableReader fieldMappingConfigTableIndex;
    private final DEXFieldTableReader fieldTableIndex;
    private final DEXPathTableReader pathTableIndex;
    private final DEXApplicationTableReader applicationTableIndex;
    private final DEXApplicationByTypeTableReader applicationByTypeTableIndex;
    private final DEXInterfaceTableReader interfaceTableIndex;
    private final DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex;

    /**
     * Instantiates a new migration helper.
     * 
     * @param pContext the context
     * @param spec the migration specification
     */
    public MigrationHelperImpl(final ProcedureContext pContext, final MigrationProcedureSpec spec)
            throws DataExchangeException {
        this.pContext = pContext;
        // Form handling and mapping sheet tables are read by every later step, so a spec lacking
        // either, or a null spec, fails here with the not-initialised message instead of partway
        // through a migration.
        if (spec == null || spec.getFormHandling() == null || spec.getMappingSheetTables() == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
        }
        this.spec = spec;
        // A missing schema location is always fatal, but the message differs: an empty preference
        // id gets the schema-location message, with the text "null" when the id itself is null
        // because of the string concatenation, while a non-empty id gets the missing-dataset
        // message.
        if (this.spec.getSchemaLocation() == null) {
            final String preferenceId = this.spec.getPreferenceId();
            if (AddonStringUtils.isEmpty(preferenceId)) {
                throw new DataExchangeException(
                        DataExchangeErrorMessages.get_Migration_CannotRetrieveValidSchemaLocation(
                                "" + preferenceId));
            }
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_CannotFindDataSet());
        }

        // Every record this class creates goes into the DEX dataset, so it must be present before
        // any reader is fetched.
        if (this.spec.getDEXDataset() == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages
                            .get_Migration_CouldNotFindDataExchangeDataset());
        }
        // initialize the index
        tableTableIndex = DEXCacheFactory.getDEXCache().getTableReader();
        tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        tableMappingConfigTableIndex = DEXCacheFactory.getDEXCache()
                .getTableMappingConfigurationTableReader();
        fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
        fieldMappingConfigTableIndex = DEXCacheFactory.getDEXCache()
                .getFieldMappingConfigurationTableReader();
        pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
        applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
                .getApplicationByTypeTableReader();
        interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        interfaceConfigurationTableIndex = DEXCacheFactory.getDEXCache()
                .getInterfaceConfigurationTableReader();
    }

    /**
     * Gets the application interface.
     * 
     * @param sourceApplicationByType the source application by type
     * @param targetApplicationByType the target application by type
     * @return the application interface
     * @throws DataExchangeException
     */
    protected final DEXInterfaceBean getApplicationInterface(
            final DEXApplicationByTypeBean sourceApplicationByType,
            final DEXApplicationByTypeBean targetApplicationByType) throws DataExchangeException {
        // Either side missing returns null instead of failing, so callers have to cope with a null
        // interface.
        if (sourceApplicationByType == null || targetApplicationByType == null) {
            return null;
        }
        final Adaptation dexDataset = spec.getDEXDataset();
        final PrimaryKey sourcePrimaryKey = sourceApplicationByType.getPrimaryKey();
        final PrimaryKey targetPrimaryKey = targetApplicationByType.getPrimaryKey();
        // The lookup is keyed by the formatted primary keys in source-then-target order; swapping
        // the two arguments looks up, and possibly creates, a different interface.
        final DEXInterfaceBean bean = interfaceTableIndex.getDEXInterfaceBean(
                sourcePrimaryKey.format(),
                targetPrimaryKey.format());
        if (bean != null) {
            return bean;
        }
        // No interface yet: a new record links the two applications by type, and the created
        // record is read back through the interface reader so both branches return the same kind
        // of bean.
        final DEXApplicationInterface applicationInterface = new DEXApplicationInterface(dexDataset);
        applicationInterface.setFKApplicationByTypeFrom(sourcePrimaryKey.format());
        applicationInterface.setFKApplicationByTypeTo(targetPrimaryKey.format());
        try {
            final Adaptation record = applicationInterface.create(pContext);
            return interfaceTableIndex.getBean(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Entry point. An empty preference id returns null at once, before the session or the dataset
     * is touched; otherwise the existence of an interface configuration for that id decides
     * between create() and update().
     */
    @Override
    public final DEXInterfaceConfigurationBean migrate() throws DataExchangeException {
        final String preferenceId = spec.getPreferenceId();
        if (AddonStringUtils.isEmpty(preferenceId)) {
            return null;
        }
        final Session session = pContext.getSession();
        try {
            // The MigrationAdix attribute is set for the duration of create or update and cleared
            // in the finally block, so it is removed even when either one throws.
            session.setAttribute("MigrationAdix", Boolean.TRUE);
            // Looked up with a reader taken from the cache at this moment; null means the
            // preference has never been migrated, so the full create path runs.
            DEXInterfaceConfigurationBean configBean = DEXCacheFactory.getDEXCache()
                    .getInterfaceConfigurationTableReader()
                    .getDEXApplicationInterfaceConfiguration(preferenceId);
            if (configBean == null) {
                configBean = this.create();
                return configBean;
            }
            configBean = this.update();
            return configBean;
        } finally {
            session.setAttribute("MigrationAdix", null);
        }

    }

    /**
     * When import/export an application which was migrated
     * from old version -> new data model, we create new:
     *
     * - The applications by type for EBX and the other(CSV|EXCEL)
     * - The application interface
     * - The Application Mapping Configuration
     * - Data Mapping( Table Mapping ,Field Mapping)
     *
     * @return the interface configuration
     * @throws DataExchangeException
     */
    @Override
    public final DEXInterfaceConfigurationBean create() throws DataExchangeException {
        // 1. create application by type for EBX (already have schema location)
        final DEXApplicationByTypeBean ebxApplicationByType = processEBXApplicationByType();
        // Each step needs the record of the one before. Null here ends the run with null before
        // the file side, the interface or any mapping is written.
        if (ebxApplicationByType == null) {
            return null;
        }

        // 2. create application by type for other(CSV|EXCEL)
        final DEXApplicationByTypeBean nonEBXApplicationByType = processNonEBXApplicationByType();
        // The EBX application by type from step one stays in the dataset when this step yields
        // null.
        if (nonEBXApplicationByType == null) {
            return null;
        }

        // 3. create application interface
        final DEXInterfaceBean applicationInterface = processApplicationInterface(
                ebxApplicationByType, nonEBXApplicationByType);

        // 4. create application mapping configuration
        final DEXInterfaceConfigurationBean interfaceConfig = createApplicationInterfaceConfiguration(
                applicationInterface);

        // 5. process data mapping
        final MappingSheetTables mappingSheetTables = spec.getMappingSheetTables();
        // The interface and its configuration are already written at this point; with no mapping
        // tables only the data mapping is skipped and the caller still gets null, not the
        // configuration.
        if (mappingSheetTables == null || mappingSheetTables.getMappingTables() == null) {
            return null;
        }

        // Runs the per-table walk that writes tables, fields, table mappings and field mappings
        // under the new configuration.
        this.processDataMapping(ebxApplicationByType,
                nonEBXApplicationByType, interfaceConfig);
        return interfaceConfig;
    }

    /**
     *
     * Process data mapping.
     *
     * @param ebxApplicationByType the EBX application by type
     * @param nonEBXApplicationByType the other application by type (CSV|EXCEL)
     * @param interfaceConfig the interface configuration
     * @throws DataExchangeException
     */
    private void processDataMapping(final DEXApplicationByTypeBean ebxApplicationByType,
            final DEXApplicationByTypeBean nonEBXApplicationByType,
            final DEXInterfaceConfigurationBean interfaceConfig)
                    throws DataExchangeException {

        final Map<Integer, MappingTable> mappingTables = spec.getMappingSheetTables()
                .getMappingTables();

        // No mapping tables means no tables, fields or mappings are written for this
        // configuration.
        if (mappingTables == null || mappingTables.isEmpty()) {
            return;
        }

        // Each mapping table yields one EBX table, one Excel/CSV table, a table mapping between
        // them, its configuration, and then one field mapping with configuration per usable
        // column. A table whose EBX or file side cannot be resolved is skipped without affecting
        // the others.
        for (final Entry<Integer, MappingTable> eMappingTable : mappingTables.entrySet()) {

            // 5.1 create table for EBX
            final DEXTableBean ebxTable = processEBXTable(ebxApplicationByType, eMappingTable);
            if (ebxTable == null) {
                continue;
            }

            // 5.2 create table for other(CSV|EXCEL)
            final DEXTableBean nonEBXTable = this.processNonEBXTable(nonEBXApplicationByType,
                    eMappingTable);
            if (nonEBXTable == null) {
                continue;
            }

            // 5.3 create table mapping
            final DEXTableMappingBean tableMapping = processTableMapping(ebxTable, nonEBXTable,
                    eMappingTable);

            // 5.4 create table mapping configuration
            final DEXTableMappingConfigurationBean tableMappingConfig = processTableMappingConfiguration(
                    interfaceConfig, tableMapping, eMappingTable);

            // 5.5 create the EBX fields
            final Map<SchemaNode, DEXFieldBean> ebxFields = processEBXFields(ebxTable,
                    eMappingTable);

            // An ignored table mapping configuration still gets its tables, table mapping and EBX
            // fields written above, but no field mappings; the same applies when no EBX field was
            // resolved.
            if (tableMappingConfig.isIgnore()
                    || ebxFields == null
                    || ebxFields.isEmpty()) {
                continue;
            }

            final MappingTable mappingTable = eMappingTable.getValue();

            // Guards the column walk below, though processEBXFields and the table steps above
            // already read this value.
            if (mappingTable == null) {
                continue;
            }
            // create the field mapping, field mapping configuration for each column mapping
            final Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
            // A table without column mappings keeps its tables and table mapping but gets no field
            // mappings.
            if (mappingColumns == null || mappingColumns.isEmpty()) {
                continue;
            }
            // Filled by loadReferenceFieldPaths for the non-main columns of this table: fkNodes
            // maps a column node to its topmost ancestor, fkNodePaths to the schema paths leading
            // from that ancestor down to the node.
            final Map<Node, List<String>> fkNodePaths = new HashMap<Node, List<String>>();
            final Map<Node, Node> fkNodes = new HashMap<Node, Node>();

            // Must run before the column loop, since reference columns are resolved only through
            // these two maps and are skipped when absent from them.
            loadReferenceFieldPaths(eMappingTable, fkNodePaths, fkNodes);

            // Stored Excel/CSV fields of the file table with their path records.
            // getExcelOrCSVField searches this map and adds every field it creates, so a later
            // column with the same name, index and path finds the new field instead of creating
            // another.
            final Map<DEXFieldBean, DEXPathBean> nonEBXFieldPaths = getFieldPaths(nonEBXTable);

            // all existed field mapping of the table mapping
            final List<DEXFieldMappingBean> fieldMappingBeans = fieldMappingTableIndex
                    .getFieldMappingBeanByTableMapping(tableMapping.getSourceTable(),
                            tableMapping.getTargetTable());

            // A main column maps its own schema node to a field. Any other column is a reference
            // column and is mapped from the EBX field of its topmost ancestor together with its
            // reference path.
            for (final Entry<Node, ColumnHeader> entry : mappingColumns.entrySet()) {
                final Node node = entry.getKey();
                final ColumnHeader columnHeader = entry.getValue();
                if (columnHeader == null || node == null) {
                    continue;
                }
                // The schema node keys the EBX field map built by processEBXFields.
                final SchemaNode sNode = node.getSchemaNode();

                // create field mapping
                if (node.isMainColumn()) {
                    // When no EBX field exists for the node but the header is flagged as
                    // no-source, the EBX table's no-source field is used; a column with neither is
                    // skipped.
                    DEXFieldBean ebxField = ebxFields.get(sNode);
                    if (ebxField == null) {
                        // fall back to the No Source field of the EBX table
                        if (columnHeader.isNoSourceField()) {
                            ebxField = fieldTableIndex.getNoSourceField(ebxTable.getPrimaryKey()
                                    .format());
                        }
                        if (ebxField == null) {
                            continue;
                        }
                    }
                    // get the field bean of the column header
                    final DEXFieldBean nonEBXField = this.getExcelOrCSVField(nonEBXFieldPaths,
                            node, columnHeader, nonEBXTable,
                            mappingTable);
                    // A column whose file field cannot be resolved or created gets no mapping.
                    if (nonEBXField == null) {
                        continue;
                    }
                    // The builder carries what processFieldMapping receives: mapping table and
                    // mapping info, node, header, both fields, the table's existing field mappings
                    // and the reference-node map. Main columns get no reference path list. The
                    // field mapping list also grows when createFieldMapping appends new mappings
                    // to it, so later columns see them.
                    final MigrationFieldMappingSpecBuilder migrationFieldMappingSpecBuider = new MigrationFieldMappingSpecBuilder(
                            mappingTable,
                            mappingTable.getMappingInfo()).setNode(node)
                            .setColumnHeader(columnHeader).setEBXField(ebxField)
                            .setNonEBXField(nonEBXField).setFieldMappingBeans(fieldMappingBeans)
                            .setReferenceNodes(fkNodes);
                    final DEXFieldMappingBean fieldMapping = this
                            .processFieldMapping(migrationFieldMappingSpecBuider.build());
                    // No field mapping means no field mapping configuration for this column
                    // either.
                    if (fieldMapping == null) {
                        continue;
                    }

                    // create field mapping configuration
                    this.processFieldMappingConfiguration(entry, fieldMapping, tableMappingConfig);
                    continue;
                }
                // A reference column uses the topmost ancestor recorded by
                // loadReferenceFieldPaths; a node without such an entry, such as one without a
                // schema node or parent, is skipped.
                final Node mainParentNode = fkNodes.get(node);
                if (mainParentNode == null) {
                    continue;
                }
                final List<String> fkPaths = fkNodePaths.get(node);
                if (fkPaths == null || fkNodePaths.isEmpty()) {
                    continue;
                }

                // The EBX field is the ancestor's, not the column's own. Example: column node C
                // under non-main node B under main node A gives A's EBX field, with fkPaths
                // holding the paths of B and then C.
                final DEXFieldBean ebxField = ebxFields.get(mainParentNode.getSchemaNode());
                if (ebxField == null) {
                    continue;
                }

                // get the field bean of the column header
                final DEXFieldBean nonEBXField = this.getExcelOrCSVField(nonEBXFieldPaths, node,
                        columnHeader, nonEBXTable, mappingTable);
                // As for main columns, a column with no file field is skipped.
                if (nonEBXField == null) {
                    continue;
                }

                // Same builder as for a main column, plus this column's reference path list.
                final MigrationFieldMappingSpecBuilder migrationFieldMappingSpecBuilder = new MigrationFieldMappingSpecBuilder(
                        mappingTable, mappingTable.getMappingInfo()).setNode(node)
                        .setColumnHeader(columnHeader)
                        .setEBXField(ebxField)
                        .setNonEBXField(nonEBXField)
                        .setReferenceFieldPaths(fkPaths)
                        .setFieldMappingBeans(fieldMappingBeans)
                        .setReferenceNodes(fkNodes);

                // Reference columns reach the same field mapping and configuration steps as main
                // columns.
                final DEXFieldMappingBean fieldMapping = this
                        .processFieldMapping(migrationFieldMappingSpecBuilder.build());
                if (fieldMapping == null) {
                    continue;
                }

                // create field mapping configuration
                this.processFieldMappingConfiguration(entry, fieldMapping, tableMappingConfig);
            }
        }
    }

    /**
     * Fills fkNodePaths and fkNodes for each non-main column of one mapping table. Main columns,
     * null nodes, nodes without a schema node and nodes without a parent get no entry, and the
     * caller treats a missing entry as a column to skip.
     */
    private void loadReferenceFieldPaths(final Entry<Integer, MappingTable> eMappingTable,
            final Map<Node, List<String>> fkNodePaths, final Map<Node, Node> fkNodes) {
        for (final Node node : eMappingTable.getValue().getNodeColumns()) {
            if (node == null || node.isMainColumn()) {
                continue;
            }
            final SchemaNode schemaNode = node.getSchemaNode();
            if (schemaNode == null) {
                continue;
            }
            Node parentNode = node.getParentNode();
            if (parentNode == null) {
                continue;
            }

            // Collected bottom-up: the node's own schema path first, then the path of each
            // ancestor that is not a main column. A main ancestor adds nothing to the list.
            final List<String> paths = new ArrayList<String>();
            paths.add(schemaNode.getPathInSchema().format());
            // Stops at the ancestor with no parent, leaving parentNode on that topmost ancestor,
            // which becomes the node's fkNodes entry. Example: C with parent B (not main) and
            // grandparent A (main, no parent) collects [C, B], stores A as ancestor.
            while (true) {
                if (!parentNode.isMainColumn()) {
                    paths.add(parentNode.getSchemaNode().getPathInSchema().format());
                }

                if (parentNode.getParentNode() == null) {
                    break;
                }
                parentNode = parentNode.getParentNode();
            }

            // reverse the paths
            Collections.reverse(paths);
            fkNodePaths.put(node, paths);
            fkNodes.put(node, parentNode);

        }
    }

    /**
     * Load the interface configuration, mapping configuration ...
     * Reprocess the mapping and override the existing.
     *
     * @return the interface configuration
     * @throws DataExchangeException
     */
    @Override
    public final DEXInterfaceConfigurationBean update() throws DataExchangeException {
        // 1.Load interface configuration
        final String interfaceConfiguration = spec.getPkInterfaceConfiguration();

        // Update revises one stored configuration, so its key is required here; an empty key is an
        // error, unlike the empty preference id that makes migrate() return null.
        if (AddonStringUtils.isEmpty(interfaceConfiguration)) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Migration_EmptyApplicationMappingConfiguration());
        }

        final DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex = DEXCacheFactory
                .getDEXCache()
                .getInterfaceConfigurationTableReader();

        // The configuration has to exist already; creating a new one belongs to create().
        final DEXInterfaceConfigurationBean interfaceConfig = interfaceConfigurationTableIndex
                .getDEXApplicationInterfaceConfiguration(
                        interfaceConfiguration);

        if (interfaceConfig == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages
                            .get_Migration_CouldNotFindApplicationMappingConfiguration(
                                    interfaceConfiguration));
        }

        // 2.Load application by type, check exist or not, if not exist create
        final DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory
                .getDEXCache()
                .getInterfaceTableReader();

        // The stored interface names its source and target applications by type, and the lookups
        // below can yield null when those records are gone; steps three and four then rebuild the
        // missing side.
        final DEXInterfaceBean interfaceBean = interfaceTableIndex
                .getDEXInterfaceBean(interfaceConfig.getApplicationInterface());

        final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory
                .getDEXCache()
                .getApplicationByTypeTableReader();

        final DEXApplicationByTypeBean srcApplicationByType = applicationByTypeTableIndex
                .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());

        final DEXApplicationByTypeBean tarApplicationByType = applicationByTypeTableIndex
                .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

        DEXApplicationByTypeBean ebxApplicationByType;
        DEXApplicationByTypeBean nonEBXApplicationByType;
        // Export flows from EBX to the file, so EBX is the source; import flows from the file to
        // EBX, so EBX is the target. Everything below works in EBX and non-EBX terms.
        if (this.spec.isExportService()) {
            ebxApplicationByType = srcApplicationByType;
            nonEBXApplicationByType = tarApplicationByType;
        } else {
            ebxApplicationByType = tarApplicationByType;
            nonEBXApplicationByType = srcApplicationByType;
        }

        // 3.Migrate application by type (EBX)
        if (ebxApplicationByType == null) {
            // A missing EBX side is found by schema location or created, as in create().
            ebxApplicationByType = this.processEBXApplicationByType();
        }

        // 4.Migrate application by type (NonEBX)
        if (nonEBXApplicationByType == null) {
            // A missing file side is found by application name or created, as in create().
            nonEBXApplicationByType = this.processNonEBXApplicationByType();
        }

        // 5.Migrate interface
        final DEXInterfaceBean applicationInterface = this.processApplicationInterface(
                ebxApplicationByType, nonEBXApplicationByType);

        // 6.update interface configuration
        this.updateApplicationInterfaceConfiguration(applicationInterface, interfaceConfig);

        // The steps below run in a fixed order: column names are first aligned with the file
        // headers, then stale file tables and fields are deleted, then stale table and field
        // mappings, and only then does processDataMapping rebuild. The deletions compare against
        // the aligned names, so alignment must come first.
        final MappingSheetTables mappingSheetTables = spec.getMappingSheetTables();

        // Without mapping tables only the interface and its configuration are refreshed, and
        // stored tables, fields and mappings remain as they are.
        if (mappingSheetTables == null || mappingSheetTables.getMappingTables() == null) {
            return interfaceConfig;
        }

        // validate the mapping tables info e.g. column name , label of column header
        this.validateMappingTables(mappingSheetTables.getMappingTables());

        // 7.preprocess data model (gather and delete excel, csv data if
        // not exist in the new mapping)
        this.preProcessDataModel(nonEBXApplicationByType);

        // 8.preprocess data mapping (check and delete table mapping or field mapping if
        // not exist in the new mapping)
        this.preProcessDataMapping(applicationInterface);

        // 9.process data mapping again, this method will update if the existing
        // table mapping, field mapping else create new if not exist
        this.processDataMapping(ebxApplicationByType, nonEBXApplicationByType, interfaceConfig);

        // Returns the configuration bean read at the start; the updates above are not reflected in
        // this object.
        return interfaceConfig;
    }

    /**
     * gather and delete excel, csv data if not exist in the new mapping.
     *
     * @param nonEBXApplicationByTypeBean the bean
     */
    private void preProcessDataModel(
            final DEXApplicationByTypeBean nonEBXApplicationByTypeBean) {
        // All Excel/CSV tables of the file application by type. Each one is either kept, with its
        // fields pruned, or deleted.
        final Set<DEXTableBean> nonEBXTableBeansExited = tableTableIndex
                .getTablesByApplicationByTypeBean(nonEBXApplicationByTypeBean);

        if (nonEBXTableBeansExited == null || nonEBXTableBeansExited.isEmpty()) {
            return;
        }

        // Sheet names used by more than one mapping table are marked true; a stored table carrying
        // such a name loses all its fields except no-source ones before the rebuild.
        final Map<String, Boolean> aggregatedTables = this.getAggregatedTables();
        // delete table
        for (final DEXTableBean nonEBXTableBean : nonEBXTableBeansExited) {
            // A table name absent from the map, because no mapping table uses that sheet, counts
            // as not aggregated.
            final Boolean aggregatedTable = aggregatedTables.get(nonEBXTableBean.getName());
            this.deleteExcelOrCSVTableIfNotExistedInNewMapping(nonEBXTableBean,
                    aggregatedTable == null ? false : aggregatedTable);
        }

    }

    /**
     * check and delete Excel, CSV fields */
    private void deleteExcelOrCSVFieldsIfNotExistedInNewMapping(
            final DEXTableBean nonEBXTableBean, final MappingTable mappingTable,
            final boolean aggregatedTable) {

        if (nonEBXTableBean == null) {
            return;
        }
        // A table without a primary key cannot be queried for fields, so nothing is deleted.
        final PrimaryKey primaryKey = nonEBXTableBean.getPrimaryKey();
        if (primaryKey == null) {
            return;
        }
        // Used without a null check, so getFieldsByTable must return an empty map, not null, for a
        // table without fields.
        final Map<String, DEXFieldBean> fieldBeans = fieldTableIndex.getFieldsByTable(primaryKey
                .format());
        if (fieldBeans.isEmpty()) {
            return;
        }

        // Names and indexes of every additional field of the mapping info, so fields used only as
        // additional fields survive the pruning.
        final Map<String, Integer> allAdditionalFields = this.getAllAdditionalFields(mappingTable);

        for (final DEXFieldBean bean : fieldBeans.values()) {
            this.deleteExcelOrCSVFieldIfNotExistedInNewMapping(bean, mappingTable,
                    allAdditionalFields,
                    aggregatedTable);
        }

    }

    /**
     * Collects name to index for every additional field across all field mappings of the table's
     * mapping info. When two additional fields share a name, the later index replaces the earlier
     * one in the map.
     */
    private Map<String, Integer> getAllAdditionalFields(final MappingTable mappingTable) {
        final Map<String, Integer> allAdditionalFields = new HashMap<String, Integer>();
        final MappingInfo mappingInfo = mappingTable.getMappingInfo();
        // An empty mapping info yields an empty map, so every field then has to match a column to
        // be kept.
        if (mappingInfo.isEmptyFieldMapping()) {
            return allAdditionalFields;
        }
        final Iterator<FieldMapping<Field, Field>> iterator = mappingInfo.getFieldMappingIterator();
        FieldMapping<Field, Field> fieldMapping;
        while (iterator.hasNext()) {
            fieldMapping = iterator.next();
            if (fieldMapping == null) {
                continue;
            }

            final List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping
                    .getAdditionalFieldMappings();
            if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
                continue;
            }
            for (final AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings) {
                if (additionalFieldMapping == null) {
                    continue;
                }
                final Field additonalField = additionalFieldMapping.getAdditionalField();
                if (additonalField == null) {
                    continue;
                }
                // Keyed by name only; the index is compared with the stored field order by the
                // caller.
                allAdditionalFields.put(additonalField.getName(), additonalField.getIndex());
            }

        }

        return allAdditionalFields;
    }

    /**
     * check and delete Excel, CSV field ( may be the order of the column has changed)
     */
    private void deleteExcelOrCSVFieldIfNotExistedInNewMapping(
            final DEXFieldBean nonEBXFieldBean, final MappingTable mappingTable,
            final Map<String, Integer> allAdditionalFields, final boolean aggregatedTable) {
        // No-source fields are never deleted here, whatever the mapping says.
        if (nonEBXFieldBean == null || nonEBXFieldBean.isNoSourceField()) {
            // No Source field is kept
            return;
        }
        final Map<Node, ColumnHeader> columnMappings = mappingTable.getMappingColumn();
        // A mapping table without column mappings deletes nothing, even for an aggregated sheet.
        if (columnMappings == null || columnMappings.isEmpty()) {
            return;
        }
        final String fieldName = nonEBXFieldBean.getName();
        // Fields of an aggregated sheet, and fields without a name, are deleted without looking
        // for a match.
        if (aggregatedTable || fieldName == null) {
            this.deleteField(nonEBXFieldBean);
            return;
        }

        // A field whose path record is missing or empty cannot be matched and is deleted.
        final DEXPathBean dexPathBean = pathTableIndex.getDEXPathBean(nonEBXFieldBean.getPath());
        if (dexPathBean == null || AddonStringUtils.isEmpty(dexPathBean.getPath())) {
            this.deleteField(nonEBXFieldBean);
            return;
        }

        for (final Entry<Node, ColumnHeader> eColMapping : columnMappings.entrySet()) {
            if (eColMapping == null) {
                continue;
            }

            final ColumnHeader columnHeader = eColMapping.getValue();

            if (columnHeader == null || columnHeader.getName() == null) {
                continue;
            }

            // Kept only when both name and order equal a column's header name and index. Example:
            // a field 'Price' stored with order 3 survives a header 'Price' at index 3, but is
            // deleted if the column moved to index 4; the rebuild then creates a new field at
            // order 4.
            if (fieldName.equals(columnHeader.getName())
                    && nonEBXFieldBean.getOrder() == columnHeader.getIndex()) {
                return;
            }
        }

        // may be the field is a additional field
        final Integer additionalFieldIndex = allAdditionalFields.get(fieldName);
        // Second way to survive: the field matches an additional field by name and order.
        if (additionalFieldIndex != null && nonEBXFieldBean.getOrder() == additionalFieldIndex) {
            // the field is additional field
            return;
        }
        // Neither a column nor an additional field matched, so the field record goes.
        this.deleteField(nonEBXFieldBean);
    }

    /**
     * Deletes one field record through the DAO factory. Failures are logged as errors and
     * swallowed, so one field that cannot be deleted does not stop the pruning of the others.
     */
    private void deleteField(final DEXFieldBean fieldBean) {
        if (fieldBean == null || fieldBean.getPrimaryKey() == null) {
            return;
        }
        try {
            DAOBeanFactory.getInstance().deleteDAOBean(pContext, spec.getDEXDataset(),
                    fieldBean.getPrimaryKey(), DEXField.class);

        } catch (final DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
        } catch (final Exception ex) {
            AdixLogger.getLoggingCategory().error(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * check and delete Excel, CSV table.
     *
     * @param nonEBXTableBean the table
     */
    private void deleteExcelOrCSVTableIfNotExistedInNewMapping(
            final DEXTableBean nonEBXTableBean, final boolean aggregatedTable) {
        // The table name is compared against sheet names below; a table without a name would fail
        // there.
        final String tableName = nonEBXTableBean.getName();
        final DEXPathBean dexPathBean = pathTableIndex.getDEXPathBean(nonEBXTableBean
                .getPath());
        // A table whose path record is missing or has no path cannot be matched and is deleted at
        // once.
        if (dexPathBean == null || dexPathBean.getPath() == null) {
            DEXTableFactory.getInstance().deleteTable(nonEBXTableBean, pContext,
                    spec.getDEXDataset());
            return;
        }
        final String nonEBXPath = dexPathBean.getPath();
        // check (sheet name + table index)
        for (final Entry<Integer, MappingTable> eMappingTable : spec.getMappingSheetTables()
                .getMappingTables().entrySet()) {
            if (eMappingTable == null || eMappingTable.getValue() == null) {
                continue;
            }

            final MappingTable mappingTable = eMappingTable.getValue();
            final String sheetName = mappingTable.getSheetName();

            // Mapping tables without a sheet name or with a negative sheet index never match a
            // stored table.
            if (sheetName == null || mappingTable.getSheetIndex() < 0) {
                continue;
            }

            // All three must agree: table name and stored path each equal the sheet name, and the
            // stored table index equals the sheet index. processNonEBXTable stores the sheet name
            // as both name and path, so tables it created match here while the sheet keeps its
            // name and position.
            if (tableName.equals(sheetName)
                    && nonEBXPath.equals(sheetName)
                    && nonEBXTableBean.getTableIndex() == mappingTable.getSheetIndex()) {
                this.deleteExcelOrCSVFieldsIfNotExistedInNewMapping(nonEBXTableBean, mappingTable,
                        aggregatedTable);
                // Only the first matching mapping table prunes the fields; the loop ends here.
                return;
            }
        }

        // table not existed in the mapping
        DEXTableFactory.getInstance().deleteTable(nonEBXTableBean, pContext, spec.getDEXDataset());
    }

    /**
     * Marks each sheet name FALSE on first sight and TRUE once another mapping table with a valid
     * sheet name and index uses it. Example: mapping tables on sheets 'A', 'B' and 'A' give
     * {A=true, B=false}.
     */
    private Map<String, Boolean> getAggregatedTables() {
        final Map<String, Boolean> aggregatedTables = new HashMap<String, Boolean>();
        final Map<Integer, MappingTable> mappingTables = spec.getMappingSheetTables()
                .getMappingTables();
        // No mapping tables gives an empty map, so every table counts as not aggregated.
        if (mappingTables == null || mappingTables.isEmpty()) {
            return aggregatedTables;
        }

        for (final Entry<Integer, MappingTable> eMappingTable : mappingTables.entrySet()) {
            if (eMappingTable == null || eMappingTable.getValue() == null) {
                continue;
            }

            final MappingTable mappingTable = eMappingTable.getValue();
            final String sheetName = mappingTable.getSheetName();

            if (sheetName == null || mappingTable.getSheetIndex() < 0) {
                continue;
            }
            if (aggregatedTables.get(sheetName) == null) {
                aggregatedTables.put(sheetName, Boolean.FALSE);
            } else {
                // the sheet is shared by several mapping tables
                aggregatedTables.put(sheetName, Boolean.TRUE);
            }
        }

        return aggregatedTables;

    }

    /**
     * preprocess data mapping (check and delete table mapping or field mapping if not exist in the
     * new mapping).
     *
     * @param applicationInterface the interface
     */
    private void preProcessDataMapping(final DEXInterfaceBean applicationInterface) {
        // Stored table mappings are found by the interface's source and target application-by-type
        // keys.
        final String sourcePrimaryKey = applicationInterface.getSourceApplicationByType();
        final String targetPrimaryKey = applicationInterface.getTargetApplicationByType();
        final List<DEXTableMappingBean> tableMappingBeansExisted = tableMappingTableIndex
                .getDEXTableMappingBeansByInterface(
                        sourcePrimaryKey, targetPrimaryKey);
        // Nothing stored means nothing to prune.
        if (tableMappingBeansExisted == null || tableMappingBeansExisted.isEmpty()) {
            // do not have table mapping
            return;
        }
        for (final DEXTableMappingBean tableMappingBean : tableMappingBeansExisted) {
            final DEXTableBean srcTableBean = tableTableIndex.getDEXTableBean(tableMappingBean
                    .getSourceTable());
            // A table mapping whose source or target table is gone, or that no mapping table
            // corresponds to any more, is removed with all its field mappings; otherwise only its
            // stale field mappings go.
            if (srcTableBean == null) {
                this.deleteTableMappingIfNotExistedInNewMapping(tableMappingBean);
                continue;
            }
            final DEXTableBean tarTableBean = tableTableIndex.getDEXTableBean(tableMappingBean
                    .getTargetTable());
            if (tarTableBean == null) {
                this.deleteTableMappingIfNotExistedInNewMapping(tableMappingBean);
                continue;
            }
            // getMappingTable turns the stored pair back into EBX and file sides according to the
            // service direction before matching.
            final MappingTable mappingTable = this.getMappingTable(srcTableBean, tarTableBean);
            if (mappingTable == null) {
                this.deleteTableMappingIfNotExistedInNewMapping(tableMappingBean);
                continue;
            }

            this.deleteFieldMappingsIfNotExistedInNewMapping(tableMappingBean, mappingTable);
        }
    }

    /**
     * Prunes the field mappings of one table mapping against the columns of its matching mapping
     * table. With no mapping columns every stored field mapping is kept.
     */
    private void deleteFieldMappingsIfNotExistedInNewMapping(
            final DEXTableMappingBean tableMappingBean, final MappingTable mappingTable) {

        // Fetched by the table mapping's source and target tables from a reader taken from the
        // cache at call time.
        final List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache()
                .getFieldMappingTableReader()
                .getFieldMappingBeanByTableMapping(tableMappingBean.getSourceTable(),
                        tableMappingBean.getTargetTable());

        if (fieldMappingBeans == null || fieldMappingBeans.isEmpty()) {
            // no field mapping to delete
            return;
        }
        final Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
        if (mappingColumns == null || mappingColumns.isEmpty()) {
            return;
        }

        for (final DEXFieldMappingBean bean : fieldMappingBeans) {
            this.deleteFieldMappingIfNotExistedInNewMapping(bean, mappingTable);
        }
    }

    /**
     * Decides for one stored field mapping whether a column of the new mapping still describes it,
     * and deletes it otherwise.
     */
    private void deleteFieldMappingIfNotExistedInNewMapping(final DEXFieldMappingBean fieldMappingBean,
            final MappingTable mappingTable) {
        Node node;
        ColumnHeader columnHeader;
        final DEXFieldBean ebxFieldBean;
        final DEXFieldBean nonEBXFieldBean;
        // Which side of the stored mapping is EBX follows the service direction, as in update().
        if (this.spec.isExportService()) {
            ebxFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getSourceField());
            nonEBXFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getTargetField());
        } else {
            ebxFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getTargetField());
            nonEBXFieldBean = fieldTableIndex.getDEXFieldBean(fieldMappingBean.getSourceField());
        }

        // A missing field on either side means the mapping points at records that no longer exist,
        // so it is deleted.
        if (ebxFieldBean == null || nonEBXFieldBean == null) {
            // may be deleted by cascade, need to validate the table and field
            this.deleteFieldMappingBean(fieldMappingBean);
            return;
        }

        // check column of the new mapping
        if (ebxFieldBean.isNoSourceField()) {
            // No Source field mappings are kept
            return;
        }
        // An empty EBX field name cannot match any node's last path step.
        final String ebxFieldName = ebxFieldBean.getName();

        if (AddonStringUtils.isEmpty(ebxFieldName)) {
            // bad mapping, should delete
            this.deleteFieldMappingBean(fieldMappingBean);
            return;
        }

        // The EBX field's stored path is compared with the node path below; without a usable path
        // record no column can match.
        final DEXPathBean ebxFieldPathBean = pathTableIndex.getDEXPathBean(ebxFieldBean
                .getPath());
        if (ebxFieldPathBean == null || AddonStringUtils.isEmpty(ebxFieldPathBean.getPath())) {
            // may some change in schema
            this.deleteFieldMappingBean(fieldMappingBean);
            return;
        }

        // No Source field mappings are kept
        if (nonEBXFieldBean.isNoSourceField()) {
            return;
        }
        // An empty file field name cannot match any header name.
        final String nonEBXFieldName = nonEBXFieldBean.getName();

        if (AddonStringUtils.isEmpty(nonEBXFieldName)) {
            // bad mapping, should delete
            this.deleteFieldMappingBean(fieldMappingBean);
            return;
        }

        final Path ebxFieldPath = Path.parse(ebxFieldPathBean.getPath());
        final Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
        if (mappingColumns != null) {
            for (final Entry<Node, ColumnHeader> columnMapping : mappingColumns.entrySet()) {
                node = columnMapping.getKey();
                columnHeader = columnMapping.getValue();
                if (node == null || columnHeader == null) {
                    continue;
                }
                final SchemaNode schemaNode = node.getSchemaNode();
                if (schemaNode == null) {
                    continue;
                }
                final Path nodePath = schemaNode.getPathInAdaptation();
                // All four must agree: the node path's last step equals the EBX field name, the
                // whole node path equals the stored path, the header name equals the file field
                // name, and the header index equals the file field order. Example: 'city' at
                // /address/city mapped to 'City' at order 2 survives only if a column still maps
                // that node to 'City' at index 2.
                if (ebxFieldName.equals(nodePath.getLastStep().format())
                        && ebxFieldPath.equals(nodePath)
                        && nonEBXFieldName.equals(columnHeader.getName())
                        && columnHeader.getIndex() == nonEBXFieldBean.getOrder()) {

                    return;
                }
            }
        }

        // field mappings are not existed anymore, should delete them
        this.deleteFieldMappingBean(fieldMappingBean);
    }

    /**
     * Removes every field mapping between the table mapping's source and target tables, without
     * comparing anything.
     */
    private void deleteFieldMappings(final DEXTableMappingBean tableMappingBean) {

        final List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache()
                .getFieldMappingTableReader()
                .getFieldMappingBeanByTableMapping(tableMappingBean.getSourceTable(),
                        tableMappingBean.getTargetTable());

        if (fieldMappingBeans == null || fieldMappingBeans.isEmpty()) {
            // no field mapping to delete
            return;
        }

        for (final DEXFieldMappingBean bean : fieldMappingBeans) {
            this.deleteFieldMappingBean(bean);
        }

    }

    /**
     * Delete a FieldMapping by field mapping bean.
     */
    private void deleteFieldMappingBean(final DEXFieldMappingBean bean) {
        // A bean without a key has no record to delete.
        if (bean.getPrimaryKey() == null) {
            return;
        }
        // Loads the record and deletes it. Failures reach the debug log only, so a mapping that
        // cannot be loaded or deleted does not stop the others.
        try {
            final DEXFieldMapping fieldMapping = DAOBeanFactory.getInstance().loadDAOBean(
                    spec.getDEXDataset(),
                    bean.getPrimaryKey(), DEXFieldMapping.class);
            fieldMapping.delete(pContext);

        } catch (final DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        } catch (final Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Field mappings of the table pair are deleted first, then the table mapping record itself.
     */
    private void deleteTableMappingIfNotExistedInNewMapping(
            final DEXTableMappingBean tableMappingBean) {
        this.deleteFieldMappings(tableMappingBean);
        this.deleteTableMappings(tableMappingBean);
    }

    /**
     * Deletes one table mapping record. Constraint, operation and data-exchange failures are each
     * only logged at debug level, so the caller continues with the next table mapping.
     */
    private void deleteTableMappings(final DEXTableMappingBean tableMappingBean) {
        if (tableMappingBean == null || tableMappingBean.getPrimaryKey() == null) {
            return;
        }
        final Adaptation dataExchangeDataset = spec.getDEXDataset();
        try {
            final DEXTableMapping tableMapping = DAOBeanFactory.getInstance()
                    .loadDAOBean(dataExchangeDataset,
                            tableMappingBean.getPrimaryKey(), DEXTableMapping.class);
            tableMapping.delete(pContext);
        } catch (final ConstraintViolationException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        } catch (final OperationException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        } catch (final DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        }
    }

    /**
     * Return the mapping file table (MappingTable) match with the source table and target table in
     * database
     * Example:
     *
     * Case Import: - Source table is the EXCEL table - Target table is EBX table .
     *
     * Case Export: - Source table is the EBX table - Target table is EXCEL table.
     *
     * @param srcTableBean the EXCEL or EBX table
     * @param tarTableBean the EXCEL or EBX table
     * @return the mapping table
     */
    private MappingTable getMappingTable(final DEXTableBean srcTableBean,
            final DEXTableBean tarTableBean) {
        // Maps the stored source/target pair onto EBX and file sides: export has EBX as source,
        // import has EBX as target.
        final DEXTableBean ebxTableBean;
        final DEXTableBean nonEBXTableBean;
        if (this.spec.isExportService()) {
            ebxTableBean = srcTableBean;
            nonEBXTableBean = tarTableBean;
        } else {
            ebxTableBean = tarTableBean;
            nonEBXTableBean = srcTableBean;
        }
        try {
            final DEXPathBean ebxTablePathBean = pathTableIndex.getDEXPathBean(ebxTableBean
                    .getPath());
            // Without the EBX table's stored path no mapping table can be matched, so null is
            // returned and the caller deletes the table mapping.
            if (ebxTablePathBean == null || AddonStringUtils.isEmpty(ebxTablePathBean.getPath())) {
                return null;
            }
            final Map<Integer, MappingTable> mappingTables = spec.getMappingSheetTables()
                    .getMappingTables();
            // With no mapping tables nothing matches, which also leads to deletion in the caller.
            if (mappingTables == null || mappingTables.isEmpty()) {
                return null;
            }
            final Path ebxTablePath = Path.parse(ebxTablePathBean.getPath());
            final String tableName = nonEBXTableBean.getName();
            for (final Entry<Integer, MappingTable> eMappingTable : mappingTables.entrySet()) {
                final MappingTable mappingTable = eMappingTable.getValue();
                if (mappingTable == null) {
                    continue;
                }

                final SchemaNode nodeTable = mappingTable.getNodeTable();
                final String sheetName = mappingTable.getSheetName();

                if (nodeTable == null || sheetName == null) {
                    continue;
                }

                // A mapping table matches when its table node's schema path equals the EBX table's
                // stored path and its sheet name equals the file table name; the first match in
                // the map's iteration order is returned.
                if (ebxTablePath.equals(nodeTable.getPathInSchema())
                        && sheetName.equals(tableName)) {
                    return mappingTable;
                }
            }
            return null;
        } catch (final IllegalStateException ex) {
            AdixLogger.getLoggingCategory().debug(
                    DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
            return null;
        } catch (final IllegalArgumentException ex) {
            AdixLogger.getLoggingCategory().debug(
                    DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
            return null;
        }

    }

    /**
     * Process application by type for EBX.
     *
     * @return the application by type for EBX
     * @throws DataExchangeException
     */
    private DEXApplicationByTypeBean processEBXApplicationByType() throws DataExchangeException {
        // Reuses the EBX application by type registered for the spec's schema location; otherwise
        // creates an application, finds or creates its root path, and links them as a new EBX
        // application by type.
        final DEXApplicationByTypeBean srcApplicationByType = this.getEBXApplicationByType();
        if (srcApplicationByType != null) {
            return srcApplicationByType;
        }
        final DEXApplicationBean srcApplication = this.createEBXApplication();
        final DEXPathBean pathBean = this.getEBXApplicationByTypePath();
        return this.createApplicationByType(srcApplication, ApplicationType.EBX, pathBean);
    }

    /**
     * Process application by type for other(CSV|EXCEL).
     *
     * @return the application by type for other(CSV|EXCEL)
     * @throws DataExchangeException
     */
    private DEXApplicationByTypeBean processNonEBXApplicationByType() throws DataExchangeException {
        // Same pattern for the file side, found by the Excel/CSV application name.
        // getNonEBXApplicationByType returns null for a type other than Excel or CSV, so such a
        // type always takes the create branch.
        final DEXApplicationByTypeBean tarApplicationByType = this.getNonEBXApplicationByType();
        if (tarApplicationByType != null) {
            return tarApplicationByType;
        }
        final DEXApplicationBean tarApplication = this.createNonEBXApplication();
        final DEXPathBean pathBean = this.getNonEBXApplicationByTypePath(spec
                .getNonApplicationType());
        return this.createApplicationByType(tarApplication, spec.getNonApplicationType(),
                pathBean);
    }

    /**
     * Return the bean of DATA EXCHANGE APPLICATION BY TYPE model that is EBX Return null if can't
     * load application by type
     *
     * @return the data EBX application by type
     * @throws DataExchangeException
     */
    public final DEXApplicationByTypeBean getEBXApplicationByType() throws DataExchangeException {
        // A reader taken from the cache at call time; the result is null when no EBX application
        // by type exists for the schema location.
        final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory
                .getDEXCache()
                .getApplicationByTypeTableReader();
        return applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(
                spec.getSchemaLocation(),
                ApplicationType.EBX);
    }

    /**
     * Create the DATA EXCHANGE APPLICATION BY TYPE which was not exist. For CSV or Excel
     * applications the name is set to the Excel or CSV application name.
     *
     * @param application the bean of application
     * @param applicationType the type of the application
     * @param pathBean the bean of path root to the application
     * @return the bean of the application by type after creating in database
     * @throws DataExchangeException
     */
    private DEXApplicationByTypeBean createApplicationByType(final DEXApplicationBean application,
            final ApplicationType applicationType,
            final DEXPathBean pathBean) throws DataExchangeException {
        // Links application, application type value and root path by formatted keys; all three
        // inputs must be non-null.
        final Adaptation dexDataset = spec.getDEXDataset();
        final DEXApplicationByType applicationByType = new DEXApplicationByType(dexDataset);
        applicationByType.setFKApplication(application.getPrimaryKey().format());
        applicationByType.setFKApplicationType(applicationType.getValue());
        applicationByType.setFKRootPath(pathBean.getPrimaryKey().format());

        // Only file applications get a name, which is what getNonEBXApplicationByType searches by;
        // EBX ones are found by schema location instead.
        if (applicationType.isCSV() || applicationType.isExcel()) {
            applicationByType.setName(spec.getExcelOrCSVApplicationName());
        }

        try {
            // The created record is read back through the reader so callers get a bean built from
            // the stored record.
            final Adaptation record = applicationByType.create(pContext);
            return applicationByTypeTableIndex.getBean(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Create the DATA EXCHANGE APPLICATION which was not exist (CSV|EXCEL).
     *
     * @return the non EBX application
     * @throws DataExchangeException
     */
    private DEXApplicationBean createNonEBXApplication() throws DataExchangeException {
        final Adaptation dexDataset = spec.getDEXDataset();
        final Repository dexRepository = dexDataset.getHome().getRepository();
        // A generated UUID and code identify the new application; its universal name comes from
        // the spec.
        UUIDGenerator generator = new UUIDGenerator(dexRepository);
        final DEXApplication application = new DEXApplication(dexDataset);
        application.setUuid(generator.getUUID());

        application.setCode(generator.getCode());
        application.setUniversalName(spec.getExcelOrCSVApplicationUniversalName());
        try {
            final Adaptation newRecord = application.create(pContext);
            return applicationTableIndex.getBean(newRecord);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Create the DATA EXCHANGE APPLICATION (EBX).
     *
     * @return the EBX application
     * @throws DataExchangeException
     */
    private DEXApplicationBean createEBXApplication() throws DataExchangeException {
        final Locale locale = pContext.getSession().getLocale();
        // The EBX application is named after the current dataset's label or name in the session
        // locale, or after the schema location text when that is empty.
        String name = spec.getCurrentDataset().getLabelOrName(locale);
        if (AddonStringUtils.isEmpty(name)) {
            name = spec.getSchemaLocation().format();
        }
        final Adaptation dexDataset = spec.getDEXDataset();
        final Repository dexRepository = dexDataset.getHome().getRepository();
        UUIDGenerator generator = new UUIDGenerator(dexRepository);
        final DEXApplication application = new DEXApplication(dexDataset);
        application.setUuid(generator.getUUID());
        application.setCode(generator.getCode());
        application.setUniversalName(name);
        try {
            final Adaptation newRecord = application.create(pContext);
            // Read back by formatted primary key, whereas createNonEBXApplication reads back with
            // getBean on the record.
            return applicationTableIndex.getDEXApplicationBean(newRecord
                    .getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Return the bean of DATA EXCHANGE APPLICATION BY TYPE model that is excel or CSV file Return
     * null if can't load application by type using name (the name of Excel or CSV title).
     *
     * @return the non EBX application by type
     * @throws DataExchangeException
     */
    public final DEXApplicationByTypeBean getNonEBXApplicationByType()
            throws DataExchangeException {
        final ApplicationType applicationType = spec.getNonApplicationType();
        // Only Excel and CSV applications can be found by name; any other type returns null.
        if (!applicationType.isExcel() && !applicationType.isCSV()) {
            return null;
        }
        final String applicationName = spec.getExcelOrCSVApplicationName();
        return DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
                .getDEXApplicationByTypeBeanWithName(
                        applicationName, applicationType);
    }

    /**
     * Creates the application mapping configuration for import.
     *
     * @param interfaceBean the parent interface
     */
    protected final DEXInterfaceConfigurationBean createApplicationInterfaceConfigurationForImport(
            final DEXInterfaceBean interfaceBean)
                    throws DataExchangeException {

        // Builds a new configuration record: identity from setPreferenceIdAndName, name from the
        // preference name, then every import option from the form handling.
        final Adaptation dexDataset = spec.getDEXDataset();
        final DEXApplicationInterfaceConfiguration configuration = new DEXApplicationInterfaceConfiguration(
                dexDataset);
        this.setPreferenceIdAndName(configuration);
        // Set after setPreferenceIdAndName, which fills the code but not the name.
        configuration.setName(spec.getPreferenceName());
        this.setConfigForImport(interfaceBean.getPrimaryKey().format(), configuration);
        try {
            final Adaptation record = configuration.create(pContext);
            return interfaceConfigurationTableIndex.getDEXApplicationInterfaceConfiguration(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }

    }

    /**
     * Updates the application mapping configuration for import.
     *
     * @param configBean the EntityBean
     * @param interfaceBean the parent interface
     */
    protected final DEXInterfaceConfigurationBean updateApplicationInterfaceConfigurationForImport(
            final DEXInterfaceBean interfaceBean, final DEXInterfaceConfigurationBean configBean)
                    throws DataExchangeException {

        final Adaptation dexDataset = spec.getDEXDataset();
        final DEXApplicationInterfaceConfiguration configuration = new DEXApplicationInterfaceConfiguration(
                dexDataset);
        // The stored record is loaded before the options are overwritten, so fields
        // setConfigForImport does not set keep their stored values.
        configuration.load(configBean.getPrimaryKey());
        configuration.setName(spec.getPreferenceName());
        this.setConfigForImport(interfaceBean.getPrimaryKey().format(), configuration);
        try {
            final Adaptation record = configuration.update(pContext);
            // Read back by the formatted key of the updated record.
            return interfaceConfigurationTableIndex.getDEXApplicationInterfaceConfiguration(record
                    .getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    private void setConfigForImport(final String interfaceBean,
            final DEXApplicationInterfaceConfiguration configuration) {
        // The cast requires an import spec; an export form handling here would fail with a
        // ClassCastException.
        final ImportFormHandling importFormHandling = (ImportFormHandling) spec.getFormHandling();

        final ImportMode importMode = this.convertAdixImportMode(importFormHandling.getImportMode());
        // A spec mode with no counterpart stores a null import mode.
        configuration.setImportMode(importMode == null ? null : importMode.getValue());

        configuration.setFileHeader(importFormHandling.hasHeader());
        configuration.setSchemaInstance(spec.isMultiTablesExecuted());

        // CSV stores encoding, separators, list separators, delimiters, number format and line
        // return; any other type stores the precision and redundant-character options instead.
        if (spec.isCSV()) {
            configuration.setFileEncoding(importFormHandling.getFileEncoding());
            configuration.setSeparator(importFormHandling.getSeparator());

            configuration.setSeparatorCharacter(importFormHandling.getSeparatorCharacter());
            configuration.setListSeparator(importFormHandling.getSeparatorOfListValue());

            configuration.setListSeparatorCharacter(importFormHandling.
                    getSeparatorCharacterOfListValues());

            configuration.setDelimiterForStringOnly(importFormHandling.getStringDelimiter());

            configuration.setDelimiterCharacter(importFormHandling.getDelimiter());

            configuration.setNumberFormat(importFormHandling.getNumberFormat());

            configuration.setLineReturn(importFormHandling.getLineReturnCharacters().getValue());
        } else {

            configuration.setForcePrecisionAsDisplayed(importFormHandling
                    .forcePrecisionAsDisplayed());
            configuration.setRemoveRedundantCharacter(importFormHandling
                    .isRemoveRedundantCharacters());
        }
        configuration.setForceImport(importFormHandling.isForceImport());
        configuration.setDownloadInvalidData(importFormHandling.isRejectFile());
        configuration.setUseSensitiveComparision(importFormHandling.isUseSensitiveComparison());
        configuration.setIgnoreEmptyOrNullValue(importFormHandling.isIgnoreEmptyAndNullValue());

        configuration.setCheckPKBeforeImport(importFormHandling.isCheckPKBeforeImport());

        final Transformer transformer = importFormHandling.getTransformer();
        // Only the transformer's class name is stored, and the validate-before-transformation flag
        // is written only when a transformer exists.
        if (transformer != null) {
            configuration.setValidateDataBeforeTransformation(importFormHandling
                    .isDataValidatedBeforeTransformation());
            configuration.setTransformerJavaClass(transformer.getClass().getName());
        }

        final ValidatorDefinition validatorDefinition = importFormHandling.getValidatorDefinition();
        // Without a validator in the form, a class name left over on a loaded record is cleared;
        // with one, its class name replaces whatever was stored.
        if (validatorDefinition == null
                && configuration.getValidatorJavaClass() != null) {
            configuration.setValidatorJavaClass(null);
        }
        if (validatorDefinition != null) {
            configuration
                    .setValidatorJavaClass(validatorDefinition.getClass().getName());
        }

        // Multi-table runs record the schema path of every mapping table; single-table runs record
        // the spec's table path alone.
        final List<String> selectedTablePaths = new ArrayList<String>();
        if (spec.isMultiTablesExecuted()) {
            final MappingSheetTables mappingSheetTables = spec.getMappingSheetTables();
            if (mappingSheetTables != null) {
                final Map<Integer, MappingTable> mappingTables = mappingSheetTables
                        .getMappingTables();
                if (mappingTables != null) {
                    for (final MappingTable mappingTable : mappingTables.values()) {
                        selectedTablePaths.add(mappingTable.getNodeTable()
                                .getPathInSchema()
                                .format());
                    }
                }
            }
        } else {
            selectedTablePaths.add(this.spec.getTablePath());
        }
        final String preferenceId = spec.getPreferenceId();
        // The id is parsed as an Integer and stored only for migrated preferences.
        if (!AddonStringUtils.isEmpty(preferenceId) && spec.isMigrated()) {
            configuration.setPreferenceId(Integer.valueOf(preferenceId));
        }
        configuration.setSelectedTablePaths(selectedTablePaths);
        configuration.setFKApplicationInterface(interfaceBean);
    }

    /**
     * Maps by identity: INSERT to INSERT_ONLY, UPDATE to UPDATE_ONLY, UPDATE_OR_INSERT to
     * UPDATE_AND_INSERT, REPLACE to REPLACE_ALL_CONTENT. Any other value, null included, gives
     * null.
     */
    private ImportMode convertAdixImportMode(final ImportSpecMode importSpecMode) {
        try {

            if (ImportSpecMode.INSERT == importSpecMode) {
                return ImportMode.INSERT_ONLY;
            }
            if (ImportSpecMode.UPDATE == importSpecMode) {
                return ImportMode.UPDATE_ONLY;
            }

            if (ImportSpecMode.UPDATE_OR_INSERT == importSpecMode) {
                return ImportMode.UPDATE_AND_INSERT;
            }

            if (ImportSpecMode.REPLACE != importSpecMode) {
                return null;
            }
            return ImportMode.REPLACE_ALL_CONTENT;

        } catch (final IllegalArgumentException ex) {

            AdixLogger.getLoggingCategory().debug(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return null;
        }
    }

    /**
     * In general migrating preference , we will not have any information about this preference ,
     * there are two cases:
     * Case migrating linked preference: we have preference ID
     * Case migrating stand alone preference: we do not have preference id.
     *
     * @param configuration the configuration
     */
    private void setPreferenceIdAndName(final DEXApplicationInterfaceConfiguration configuration) {
        final String preferenceId = spec.getPreferenceId();
        // Without a preference id the configuration gets a generated UUID and code; with one, the
        // id becomes the UUID and the preference name the code.
        if (AddonStringUtils.isEmpty(preferenceId)) {
            // migrating the stand alone preference
            final Repository dexRepository = spec.getDEXDataset().getHome().getRepository();
            UUIDGenerator generator = new UUIDGenerator(dexRepository);
            configuration.setUuid(generator.getUUID());
            configuration.setCode(generator.getCode());
        } else {
            configuration.setUuid(preferenceId);
            configuration.setCode(spec.getPreferenceName());
            if (spec.isMigrated()) {
                try {
                    // A non-numeric id is logged at debug level and leaves the numeric preference
                    // id unset, while the text id is still used as UUID.
                    configuration.setPreferenceId(Integer.valueOf(preferenceId));
                } catch (final NumberFormatException ex) {
                    if (AdixLogger.getLoggingCategory().isDebug()) {
                        AdixLogger.getLoggingCategory().debug(
                                DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
            }
        }
    }

    protected final DEXInterfaceConfigurationBean createApplicationInterfaceConfigurationForExport(
            final DEXInterfaceBean interfaceBean,
            final DEXInterfaceConfigurationBean migratedImportPreference)
                    throws DataExchangeException {
        final Adaptation dexDataset = spec.getDEXDataset();
        String migratedImportPreferenceName = null;
        // The linked import configuration is referenced by its formatted primary key; null when
        // there is none or it has no key.
        if (migratedImportPreference != null) {
            final PrimaryKey primaryKey = migratedImportPreference.getPrimaryKey();
            if (primaryKey != null) {
                migratedImportPreferenceName = primaryKey.format();
            }
        }
        final DEXApplicationInterfaceConfiguration configuration = new DEXApplicationInterfaceConfiguration(
                dexDataset);

        this.setPreferenceIdAndName(configuration);
        configuration.setName(spec.getPreferenceName());
        this.setConfigForExport(interfaceBean.getPrimaryKey().format(),
                migratedImportPreferenceName, configuration);
        // Runs after setConfigForExport, which copies the CSV date formats onto the configuration
        // that createDateTimePattern reads.
        this.createDateTimePattern(configuration);
        try {
            final Adaptation record = configuration.create(pContext);
            return interfaceConfigurationTableIndex.getDEXApplicationInterfaceConfiguration(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    private void createDateTimePattern(final DEXApplicationInterfaceConfiguration configuration)
            throws DataExchangeException {

        // Only CSV exports set date formats on the configuration, so other types register nothing.
        if (!spec.isCSV()) {
            return;
        }

        final DEXDateTimePatternTableReader dateTimePatternTableIndex = DEXCacheFactory
                .getDEXCache()
                .getDateTimePatternTableReader();
        final String datePattern = configuration.getDateFormat();
        final String dateTimePattern = configuration.getDateTimeFormat();
        try {
            // Each format not yet in the pattern table is inserted with the matching pattern type,
            // passing 0 as the fourth argument; a format already present is left as it is.
            if (datePattern != null && !dateTimePatternTableIndex.isDateTimePatternExisted(
                    datePattern)) {
                MigrationUtils
                        .getInstance()
                        .insertOrUpdateDatePattern(pContext,
                                dateTimePatternTableIndex.getTable(),
                                datePattern, 0,
                                DatePatternType.DATE_PATTERN);
            }

            if (dateTimePattern != null && !dateTimePatternTableIndex.isDateTimePatternExisted(
                    dateTimePattern)) {
                MigrationUtils
                        .getInstance()
                        .insertOrUpdateDatePattern(pContext,
                                dateTimePatternTableIndex.getTable(),
                                dateTimePattern, 0,
                                DatePatternType.DATE_TIME_PATTERN);
            }
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    protected final DEXInterfaceConfigurationBean updateApplicationInterfaceConfigurationForExport(
            final DEXInterfaceBean interfaceBean, final DEXInterfaceConfigurationBean configBean,
            final DEXInterfaceConfigurationBean migratedImportPreference)
                    throws DataExchangeException {
        final Adaptation dexDataset = spec.getDEXDataset();

        String migratedImportPreferenceName = null;
        if (migratedImportPreference != null) {
            final PrimaryKey primaryKey = migratedImportPreference.getPrimaryKey();
            if (primaryKey != null) {
                migratedImportPreferenceName = primaryKey.format();
            }
        }

        final DEXApplicationInterfaceConfiguration configuration = new DEXApplicationInterfaceConfiguration(
                dexDataset);
        // Loads the stored record first, so fields setConfigForExport leaves alone keep their
        // stored values.
        configuration.load(configBean.getPrimaryKey());

        configuration.setName(spec.getPreferenceName());
        // A migrated preference loses its owner on update; otherwise the stored owner stays.
        if (spec.isMigrated()) {
            // reset the Owner of a migrated preference
            configuration.setOwner(null);
        }

        this.setConfigForExport(interfaceBean.getPrimaryKey().format(),
                migratedImportPreferenceName, configuration);
        // Date patterns are registered after the export options are copied, as in the create path.
        this.createDateTimePattern(configuration);
        try {
            final Adaptation record = configuration.update(pContext);
            return interfaceConfigurationTableIndex.getDEXApplicationInterfaceConfiguration(record
                    .getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    private void setConfigForExport(final String interfaceBean,
            final String migratedImportPreference,
            final DEXApplicationInterfaceConfiguration configuration) {

        // The cast requires an export spec.
        final ExportFormHandling exportFormHandling = (ExportFormHandling) spec.getFormHandling();
        configuration.setFileHeader(exportFormHandling.hasHeader());

        configuration.setIncludeComputedValue(exportFormHandling.isIncludedComputedValues());

        configuration.setSchemaInstance(spec.isMultiTablesExecuted());
        final Transformer transformer = exportFormHandling.getTransformer();
        if (transformer != null) {
            configuration.setTransformerJavaClass(transformer.getClass().getName());
        }
        // CSV exports store encoding, separators, delimiters, language and date formats; other
        // types store the Excel options: ignored-field export, message severities, save-as type
        // derived from the file extension, permalinks, export mapping mode, static enumerations
        // and the reference sheet.
        if (spec.isCSV()) {
            configuration.setFileEncoding(exportFormHandling.getFileEncoding());
            configuration.setSeparator(exportFormHandling.getSeparator());

            configuration.setSeparatorCharacter(exportFormHandling.getSeparatorCharacter());
            configuration.setListSeparator(exportFormHandling.getSeparatorOfListValue());

            configuration.setListSeparatorCharacter(exportFormHandling.
                    getSeparatorCharacterOfListValues());

            configuration.setDelimiterCharacter(exportFormHandling.getDelimiter());

            configuration.setDelimiterForStringOnly(exportFormHandling.getStringDelimiter());

            configuration.setUseLanguage(exportFormHandling.isUsedLanguage());

            configuration.setLanguage(exportFormHandling.getLocale());

            configuration.setDateFormat(exportFormHandling.getDateFormat());

            configuration.setDateTimeFormat(exportFormHandling.getDateTimeFormat());
        } else {
            configuration
                    .setIgnoredFieldExported(Boolean.valueOf(exportFormHandling
                            .getIgnoredFieldExportedOption()));
            configuration.setInfoMessageExported(exportFormHandling.isInfoMessageSeverityOption());

            configuration.setWarningMessageExported(exportFormHandling
                    .isWarningMessageSeverityOption());

            configuration.setErrorMessageExported(exportFormHandling.isErrorMessageSeverityOption());

            // MigrationUtils turns the form's file extension into the save-as type whose value is
            // stored.
            configuration
                    .setSaveAsType(MigrationUtils.getInstance()
                            .getSaveAsTypeForExcelExport(exportFormHandling.getFileExtension())
                            .getValue());
            configuration.setExportPermalinkPrimaryKey(exportFormHandling.isPkPermalinkOption());
            configuration.setExportPermalinkForeignKey(exportFormHandling.isFkPermalinkOption());
            configuration.setExportMappingMode(exportFormHandling.getDefaultExportMapping());
            configuration.setExportStaticEnumeration(exportFormHandling
                    .getExportStaticEnumerationOption());

            configuration.setIncludeReferenceSheet(exportFormHandling
                    .isIncludedReferenceSheet());
        }

        configuration.setLinkedDataExported(exportFormHandling.isReferencedDataExported());

        configuration.setReferredDataExported(exportFormHandling.isReferredDataToRecordExported());

        configuration.setExportLabelPrimaryKey(exportFormHandling.isPkExportLabelOption());

        configuration.setExportLabelForeignKey(exportFormHandling.isFkExportLabelOption());

        configuration.setExportEnumerationLabel(exportFormHandling
                .isExportEnumerationLabelOption());

        if (transformer != null) {
            configuration.setTransformerJavaClass(transformer.getClass().getName());
        }

        // The import preference link is written only when the form asks to load the import mapping
        // and a migrated import preference key exists.
        if (exportFormHandling.isLoadImportMapping() && migratedImportPreference != null) {
            configuration.setImportPreference(migratedImportPreference);
        }

        // A null list from the form starts as an empty list.
        List<String> selectedTablePaths = exportFormHandling.getSelectedTables();
        if (selectedTablePaths == null) {
            selectedTablePaths = new ArrayList<String>();
        }

        final String tablePath = spec.getTablePath();
        // A single-table run adds the spec's table path when the list lacks it, so the exported
        // table is always among the selected ones.
        if (!this.spec.isMultiTablesExecuted() && !selectedTablePaths.contains(tablePath)) {
            selectedTablePaths.add(tablePath);
        }
        configuration.setSelectedTablePaths(selectedTablePaths);
        final String preferenceId = spec.getPreferenceId();
        if (!AddonStringUtils.isEmpty(preferenceId) && spec.isMigrated()) {
            configuration.setPreferenceId(Integer.valueOf(preferenceId));
        }
        configuration.setFKApplicationInterface(interfaceBean);

        // Multi-table runs take export views from the mapping tables; single-table runs take at
        // most one view from the form.
        if (this.spec.isMultiTablesExecuted()) {
            configuration.setExportViews(this.createExportViewBeansFromMappingSheetTables());
        } else {
            configuration.setExportViews(this.createExportViewBeansFromFormHandling(
                    exportFormHandling,
                    tablePath));
        }
    }

    /**
     * if not exist create new path (root path to the application by type)
     *
     * @return the path of the application by type for EBX
     * @throws DataExchangeException
     */
    private DEXPathBean getEBXApplicationByTypePath() throws DataExchangeException {
        try {
            // Reuses the application root path for the schema location when there is one;
            // otherwise creates an application-path record for the EBX type whose data model is
            // the schema location text.
            final SchemaLocation schemaLocation = spec.getSchemaLocation();
            final DEXPathBean dexPathBean = DEXCacheFactory.getDEXCache()
                    .getPathTableReader().getDEXApplicationPathBeanBySchemaLocation(schemaLocation);
            if (dexPathBean != null) {
                return dexPathBean;
            }

            final Adaptation dexDataset = spec.getDEXDataset();
            final Repository dexRepository = dexDataset.getHome().getRepository();
            UUIDGenerator generator = new UUIDGenerator(dexRepository);

            final DEXPath dexPath = new DEXPath(dexDataset);
            dexPath.setUuid(generator.getUUID());
            dexPath.setCode(generator.getCode());
            dexPath.setDataModel(schemaLocation.format());
            dexPath.setFKApplicationType(ApplicationType.EBX.getValue());
            dexPath.setPathType(PathType.APPLICATION_PATH.getValue());
            final Adaptation record = dexPath.create(pContext);

            // Read back by the formatted key of the new path record.
            return pathTableIndex.getDEXPathBean(record.getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Return the bean of DATA EXCHANGE PATH model (root path) that is excel or CSV file.
     *
     * @param applicationType the kind (EXCEL or CSV)
     *
     *            return the DATA EXCHANGE PATH model (root path) that is excel or CSV file
     * @throws DataExchangeException
     */
    private DEXPathBean getNonEBXApplicationByTypePath(final ApplicationType applicationType)
            throws DataExchangeException {
        try {
            // Looked up by application type alone, so all file applications of one type share the
            // root path created here.
            final DEXPathBean rootPath = DEXCacheFactory.getDEXCache()
                    .getPathTableReader().getNonEBXApplicationPathBeanByApplicationType(
                            applicationType);
            if (rootPath != null) {
                return rootPath;
            }

            final Adaptation dexDataset = spec.getDEXDataset();
            final Repository dexRepository = dexDataset.getHome().getRepository();
            UUIDGenerator generator = new UUIDGenerator(dexRepository);

            final DEXPath tblPath = new DEXPath(dexDataset);
            tblPath.setFKApplicationType(applicationType.getValue());
            tblPath.setPathType(PathType.APPLICATION_PATH.getValue());

            tblPath.setUuid(generator.getUUID());
            tblPath.setCode(generator.getCode());

            final Adaptation record = tblPath.create(pContext);

            return pathTableIndex.getDEXPathBean(record.getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Process EBX table ,get or create new one.
     *
     * @param ebxApplicationByType the EBX application by type
     * @param mappingTable the (mapping file table) table column mappings
     * @return the table bean
     * @throws DataExchangeException
     */
    private DEXTableBean processEBXTable(
            final DEXApplicationByTypeBean ebxApplicationByType,
            final Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {

        // The EBX table is identified by its application, the EBX type and the table node's schema
        // path, so each table node is stored once per EBX application.
        final SchemaNode nodeTable = mappingTable.getValue().getNodeTable();
        final String tablePath = nodeTable.getPathInSchema().format();
        final DEXTableBean tblBean = tableTableIndex.getTableByApplicationByTypeAndPath(
                ebxApplicationByType.getApplication(), ApplicationType.EBX, tablePath);
        if (tblBean != null) {
            return tblBean;
        }

        final Adaptation dexDataset = spec.getDEXDataset();
        final SchemaLocation dataModel = nodeTable.getSchemaLocation();
        // The table path record is reused by data model and path or created first, since the new
        // table record points at it.
        DEXPathBean pathOfTable = pathTableIndex.getDEXPathBeanForEBX(dataModel,
                PathType.TABLE_PATH, tablePath);

        if (pathOfTable == null) {
            final Adaptation pathRec = DEXPathFactory.getInstance()
                    .createPath(pContext, dexDataset, ApplicationType.EBX, PathType.TABLE_PATH,
                            dataModel.format(), tablePath, null);
            pathOfTable = pathTableIndex.getDEXPathBean(pathRec
                    .getOccurrencePrimaryKey().format());
        }

        // The table record is created with the table node and the path key, then read back by its
        // formatted key.
        final Adaptation tableRec = DEXTableFactory.getInstance().createEBXTable(pContext,
                dexDataset, ebxApplicationByType.getApplication(), nodeTable,
                pathOfTable.getPrimaryKey().format());
        return tableTableIndex.getDEXTableBean(tableRec.getOccurrencePrimaryKey().format());

    }

    /**
     * Process non EBX table (CSV|EXCEL), get or create new one.
     *
     * @param applicationByType the other application by type (CSV|EXCEL)
     * @param mappingTable the (mapping file table) table column mappings
     * @return the table bean
     * @throws DataExchangeException
     */
    private DEXTableBean processNonEBXTable(final DEXApplicationByTypeBean applicationByType,
            final Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {

        // Sheet name fallback: the mapping's own sheet name, else the table node's label in the
        // session, else "sheet" with the one-based sheet index. Example: sheet index 2 with
        // neither gives "sheet3".
        String sheetName = mappingTable.getValue().getSheetName();
        if (AddonStringUtils.isEmpty(sheetName)) {
            final SchemaNode nodeTable = mappingTable.getValue().getNodeTable();
            if (nodeTable == null) {
                sheetName = "sheet" + (mappingTable.getValue().getSheetIndex() + 1);
            } else {
                sheetName = nodeTable.getLabel(pContext.getSession());
            }
        }
        final int sheetIndex = mappingTable.getValue().getSheetIndex();

        // Found by application, application type, sheet name and sheet index, so a table kept by
        // the pruning in update() is reused here.
        final DEXTableBean tblBean = tableTableIndex.getTableByNameAndIndex(
                applicationByType.getApplication(),
                applicationByType.getApplicationType(), sheetName, sheetIndex);
        if (tblBean != null) {
            return tblBean;
        }

        final Adaptation dexDataset = spec.getDEXDataset();

        final String tablePath;

        try {
            // A new table path is created for each new file table, using the sheet name as path
            // text, and the returned value becomes the table's path key.
            tablePath = DEXPathFactory.getInstance().createPath(pContext, dexDataset,
                    applicationByType.getApplicationType(), PathType.TABLE_PATH, null,
                    sheetName
                    );
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
        final Repository dexRepository = dexDataset.getHome().getRepository();
        UUIDGenerator generator = new UUIDGenerator(dexRepository);
        final DEXTable dexTable = new DEXTable(dexDataset);
        // A generated UUID and code identify the table; object class is the undefined one and the
        // label is left empty.
        dexTable.setUuid(generator.getUUID());
        dexTable.setCode(generator.getCode());
        dexTable.setFKApplication(applicationByType.getApplication());
        dexTable.setFKApplicationType(applicationByType.getApplicationType().getValue());
        dexTable.setFKObjectClass("[ON] Undefined");
        dexTable.setFKPath(tablePath);
        dexTable.setName(sheetName);
        dexTable.setLabel(null);
        // The sheet index is stored as table index, which the pruning later compares with the
        // mapping table's sheet index.
        dexTable.setTableIndex(sheetIndex);

        try {
            final Adaptation record = dexTable.create(pContext);
            return tableTableIndex.getDEXTableBean(record.getOccurrencePrimaryKey().format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Process table mapping .
     *
     * @param sourceTable the source table
     * @param targetTable the target table
     * @return corresponding dex table mapping
     * @throws DataExchangeException
     */
    protected final DEXTableMappingBean getTableMapping(final DEXTableBean sourceTable,
            final DEXTableBean targetTable) throws DataExchangeException {
        // Reuses the table mapping for exactly this source/target pair or creates it; the pair
        // order is the one the caller passes.
        final String pkSourceTable = sourceTable.getPrimaryKey().format();
        final String pkTargetTable = targetTable.getPrimaryKey().format();

        final DEXTableMappingBean tblMappingBean = tableMappingTableIndex
                .getTableMappingBeanBySourceAndTargetTable(pkSourceTable, pkTargetTable);
        if (tblMappingBean != null) {
            return tblMappingBean;
        }

        final Adaptation dexDataset = spec.getDEXDataset();
        final DEXTableMapping tblTableMapping = new DEXTableMapping(dexDataset);
        tblTableMapping.setFKTableSource(pkSourceTable);
        tblTableMapping.setFKTableTarget(pkTargetTable);

        try {

            final Adaptation newRecord = tblTableMapping.create(pContext);
            // Read back by the formatted key of the new record.
            return tableMappingTableIndex.getTableMappingBean(newRecord.getOccurrencePrimaryKey()
                    .format());
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Need to check with both primary Key of the source field and the target field.
     *
     * @param beans the field mapping
     * @param pkSrcField the source field in PrimaryKey format
     * @param pkTarField the target field in PrimaryKey format
     * @return the dex field mapping bean
     */
    protected final DEXFieldMappingBean getDEXFieldMappingBean(
            final List<DEXFieldMappingBean> beans, final String pkSrcField,
            final String pkTarField) {
        // Linear search for the mapping whose source and target keys both match; null for a null
        // or empty list. Both key arguments must be non-null because equals is called on them.
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        for (final DEXFieldMappingBean bean : beans) {
            if (pkSrcField.equals(bean.getSourceField())
                    && pkTarField.equals(bean.getTargetField())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Creates the DEX style.
     *
     * @param formatStyle the style
     * @return the primary key of the DEX style
     * @throws DataExchangeException
     */
    private String createDEXStyle(final FormatStyle formatStyle)
            throws DataExchangeException {
        // No style gives no record, and the caller stores a null style key.
        if (formatStyle == null) {
            return null;
        }

        final Adaptation dexDataset = spec.getDEXDataset();
        final Repository dexRepository = dexDataset.getHome().getRepository();
        // Each call creates a new style record with a generated UUID and code; styles are never
        // looked up for reuse.
        UUIDGenerator uuid = new UUIDGenerator(dexRepository);

        final DEXStyle dexStyle = new DEXStyle(dexDataset);
        dexStyle.setUuid(uuid.getUUID());
        dexStyle.setCode(uuid.getCode());
        final AdixColor backgroundColor = formatStyle.getBackgroundColor();
        if (backgroundColor != null) {
            dexStyle.setBackgroundColor(backgroundColor.getCode());
        }

        final AdixColor fontColor = formatStyle.getFontColor();
        if (fontColor != null) {
            dexStyle.setFontColor(fontColor.getCode());
        }

        final String fontName = formatStyle.getFontName();
        if (!AddonStringUtils.isEmpty(fontName)) {
            dexStyle.setFontName(fontName);
        }

        // The font size is truncated to int; row and column are computed by MigrationUtils from
        // the style.
        dexStyle.setFontSize((int) formatStyle.getFontSize());
        dexStyle.setRow(MigrationUtils.getInstance().getRow(formatStyle));
        dexStyle.setColumn(MigrationUtils.getInstance().getColumn(formatStyle));
        dexStyle.setBold(formatStyle.isBold());
        dexStyle.setItalic(formatStyle.isItalic());
        dexStyle.setUnderline(formatStyle.isUnderline());
        try {

            final Adaptation record = dexStyle.create(pContext);
            // The caller stores the formatted key of the new style record.
            return record.getOccurrencePrimaryKey().format();
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Get Table Mapping Configuration.
     *
     * @param interfaceConfig the DEX Interface Configuration
     * @param tableMapping the DEX table mapping
     * @param templateFormat the template format
     * @param mappingTable the mapping table
     * @return the dex table mapping configuration bean
     * @throws DataExchangeException the DEX exception
     */

    protected final DEXTableMappingConfigurationBean getTableMappingConfiguration(
            final DEXInterfaceConfigurationBean interfaceConfig,
            final DEXTableMappingBean tableMapping, final TemplateFormat templateFormat,
            final MappingTable mappingTable) throws DataExchangeException {
        final Adaptation dexDataset = spec.getDEXDataset();
        final String tablePrimaryKey = tableMapping.getPrimaryKey().format();
        final String configPrimaryKey = interfaceConfig.getPrimaryKey().format();
        // One configuration per table mapping and interface configuration pair: an existing one is
        // loaded and rewritten, a missing one gets a new UUID, code and both keys.
        final DEXTableMappingConfigurationBean bean = tableMappingConfigTableIndex
                .getDEXTableMappingConfigurationBean(tablePrimaryKey, configPrimaryKey);
        final DEXTableMappingConfiguration dexConfig = new DEXTableMappingConfiguration(dexDataset);

        boolean newRecord = false;

        if (bean == null) {
            newRecord = true;
            final Repository dexRepository = dexDataset.getHome().getRepository();
            final UUIDGenerator uuid = new UUIDGenerator(dexRepository);
            dexConfig.setUuid(uuid.getUUID());
            dexConfig.setCode(uuid.getCode());
            dexConfig.setFKApplicationInterfaceConfiguration(configPrimaryKey);
            dexConfig.setFKTableMapping(tablePrimaryKey);
        } else {
            dexConfig.load(bean.getPrimaryKey());
        }

        // Excel exports always rewrite border, title, subtitle and the four style keys, using
        // false and null when there is no template; with a template, a new style record is created
        // for each style it sets, even when updating.
        if (spec.isExportExcel()) {
            boolean borderExported = false;
            boolean titleExported = false;
            String title = null;
            boolean subtitleExported = false;
            String subtitle = null;
            String fkTitleStyle = null;
            String fkSubtitleStyle = null;
            String fkColumnHeaderStyle = null;
            String fkDataContentStyle = null;
            if (templateFormat != null) {
                borderExported = templateFormat.isBorder();
                titleExported = templateFormat.isExportTitle();
                title = templateFormat.getTitle();
                fkTitleStyle = this.createDEXStyle(templateFormat.getTitleFormatStyle());
                subtitleExported = templateFormat.isExportSubtitle();
                subtitle = templateFormat.getSubtitle();
                fkSubtitleStyle = this.createDEXStyle(templateFormat.getSubtitleFormatStyle());
                fkColumnHeaderStyle = this.createDEXStyle(templateFormat
                        .getColumnTitleFormatStyle());
                fkDataContentStyle = this.createDEXStyle(templateFormat.getDataFormatStyle());
            }
            dexConfig.setExportWithBorder(borderExported);
            dexConfig.setExportWithTitle(titleExported);
            dexConfig.setTitle(title);
            dexConfig.setFKTitleStyle(fkTitleStyle);
            dexConfig.setExportWithSubtitle(subtitleExported);
            dexConfig.setSubtitle(subtitle);
            dexConfig.setFKSubtitleStyle(fkSubtitleStyle);
            dexConfig.setFKColumnTitleStyle(fkColumnHeaderStyle);
            dexConfig.setFKDataStyle(fkDataContentStyle);
            if (templateFormat != null) {
                // The content start position comes from the column-title style when the file has a
                // header, otherwise from the data style.
                if (spec.getFormHandling().hasHeader()) {
                    if (templateFormat.getColumnTitleFormatStyle() != null) {
                        this.setStartingPosition(templateFormat.getColumnTitleFormatStyle(),
                                dexConfig);
                    }
                } else {
                    if (templateFormat.getDataFormatStyle() != null) {
                        this
                                .setStartingPosition(templateFormat.getDataFormatStyle(),
                                        dexConfig);
                    }
                }
            }
        } else if (templateFormat != null && templateFormat.getDataFormatStyle() != null) {
            // Services other than Excel export take the start position only from the data style
            // and store no title or style fields.
            this.setStartingPosition(templateFormat.getDataFormatStyle(), dexConfig);
        }

        // Sheet name, table label and configuration name joined by underscores, empty sheet or
        // configuration names skipped. Example: sheet 'Sheet1', label 'Products', configuration
        // 'Prefs' give 'Sheet1_Products_Prefs'.
        final StringBuilder name = new StringBuilder();
        if (!AddonStringUtils.isEmpty(mappingTable.getSheetName())) {
            name.append(mappingTable.getSheetName());
            name.append("_");
        }
        name.append(mappingTable.getNodeTable().getLabel(
                pContext.getSession()));

        if (!AddonStringUtils.isEmpty(interfaceConfig.getName())) {
            name.append("_");
            name.append(interfaceConfig.getName());
        }
        dexConfig.setName(name.toString());
        // The mapping table's ignored flag is stored on the configuration.
        dexConfig.setIgnored(mappingTable.isIgnored());

        try {
            Adaptation record = null;
            // A new record is created, a loaded one updated, and both are read back through
            // getBean.
            if (newRecord) {
                record = dexConfig.create(pContext);
            } else {
                record = dexConfig.update(pContext);
            }
            return tableMappingConfigTableIndex.getBean(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Copies a style's row and column, as computed by MigrationUtils, into the first content row
     * and first content column.
     */
    private void setStartingPosition(final FormatStyle formatStyle,
            final DEXTableMappingConfiguration dexConfig) {
        dexConfig.setFirstRowOfContent(MigrationUtils.getInstance().getRow(formatStyle));
        dexConfig.setFirstColumnOfContent(MigrationUtils.getInstance().getColumn(formatStyle));
    }

    /**
     * Process field mapping configuration.
     *
     * @param mappingColumn the mapping column
     * @param dexFieldMappingBean the field mapping
     * @throws DataExchangeException
     */
    private DEXFieldMappingConfigurationBean processFieldMappingConfiguration(
            final Entry<Node, ColumnHeader> mappingColumn,
            final DEXFieldMappingBean dexFieldMappingBean,
            final DEXTableMappingConfigurationBean tableMappingConfig)
                    throws DataExchangeException {

        // One configuration per field mapping and table mapping configuration pair, found by both
        // formatted keys.
        final String pkFieldMapping = dexFieldMappingBean.getPrimaryKey().format();
        final String pkTableMappingConfig = tableMappingConfig.getPrimaryKey().format();

        final DEXFieldMappingConfigurationBean bean = fieldMappingConfigTableIndex
                .getDEXFieldMappingConfigurationBean(pkFieldMapping, pkTableMappingConfig);

        final Adaptation dexDataset = spec.getDEXDataset();
        final DEXFieldMappingConfiguration dexConfig = new DEXFieldMappingConfiguration(dexDataset);

        boolean newRecord = false;

        // A missing configuration gets a new UUID, code and both keys; an existing one is loaded
        // and rewritten.
        if (bean == null) {
            newRecord = true;
            final Repository dexRepository = dexDataset.getHome().getRepository();
            UUIDGenerator uuid = new UUIDGenerator(dexRepository);
            dexConfig.setUuid(uuid.getUUID());
            dexConfig.setCode(uuid.getCode());
            dexConfig.setFKFieldMapping(pkFieldMapping);
            dexConfig.setFKTableMappingConfiguration(pkTableMappingConfig);
        } else {
            dexConfig.load(bean.getPrimaryKey());
        }
        try {
            final Node node = mappingColumn.getKey();
            // With a null header or node the ignored flag and date pattern are not written, so a
            // new record is created without them and a loaded one keeps its stored values.
            if (mappingColumn.getValue() != null && node != null) {
                // The field mapping is ignored when the column has no index (-1)
                // or is marked as ignored.
                boolean fieldMappingIgnored = mappingColumn.getValue().getIndex() == -1
                        || mappingColumn.getValue().isIgnored();

                // Hidden nodes are ignored, and read-only nodes are ignored when importing a
                // migrated preference.
                if (!fieldMappingIgnored) {
                    // A node with no permission or a hidden node is ignored; a read-only node is
                    // ignored only when importing a migrated preference.
                    final AccessPermission permission = node.getPermission();
                    if (permission == null
                            || permission.isHidden()
                            || (!this.spec.isExportService() && this.spec.isMigrated() && permission
                                    .isReadOnly())) {
                        fieldMappingIgnored = true;
                    }

                }

                dexConfig.setIgnored(fieldMappingIgnored);

                // Only CSV columns whose node is a date, time or date-time, and whose header
                // carries a non-empty pattern, record a date pattern.
                final boolean dateTimeNode = node.isTime()
                        || node.isDate() || node.isDateTime();
                if (this.spec.isCSV() && dateTimeNode) {
                    final DatePattern datePattern = mappingColumn.getValue().getDatePattern();
                    if (datePattern != null && !AddonStringUtils.isEmpty(datePattern.getPattern())) {
                        this.insertOrUpdateDatePatternHandler(datePattern, dexConfig,
                                node);
                    }
                }
            }

            Adaptation record = null;
            if (newRecord) {
                record = dexConfig.create(pContext);
            } else {
                record = dexConfig.update(pContext);
            }
            return fieldMappingConfigTableIndex.getBean(record);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Registers the date pattern if it does not exist yet and sets it on the configuration.
     */
    private void insertOrUpdateDatePatternHandler(final DatePattern datePattern,
            final DEXFieldMappingConfiguration dexConfig,
            final Node node)
                    throws OperationException {
        final DEXDateTimePatternTableReader dateTimePatternTableIndex = DEXCacheFactory
                .getDEXCache()
                .getDateTimePatternTableReader();
        // The pattern type follows the node: date-time is checked before time, and plain date is
        // the default. The configuration receives the pattern text whether or not it had to be
        // registered.
        final String pattern = datePattern.getPattern();
        if (!dateTimePatternTableIndex.isDateTimePatternExisted(pattern)) {
            DatePatternType patternType = DatePatternType.DATE_PATTERN;
            if (node.isDateTime()) {
                patternType = DatePatternType.DATE_TIME_PATTERN;
            } else if (node.isTime()) {
                patternType = DatePatternType.TIME_PATTERN;
            }

            // Registers the missing pattern in the pattern table, passing 0 as the fourth
            // argument.
            MigrationUtils
                    .getInstance()
                    .insertOrUpdateDatePattern(this.pContext,
                            dateTimePatternTableIndex.getTable(),
                            pattern, 0, patternType);

        }
        dexConfig.setDateTimePattern(pattern);
    }

    /**
     * Makes a recursive call to create the parent of the EBX field.
     *
     * @param srcTableBean the table
     * @param fieldNodes the field nodes
     * @param srcColumn the column mapping
     * @param srcFieldBeans the source fields
     * @param srcFieldPaths the field paths
     * @return the dex field bean
     * @throws DataExchangeException
     */
    private DEXFieldBean createParentFieldOfEBXField(final DEXTableBean srcTableBean,
            final Map<SchemaNode, EBXField> fieldNodes, final EBXField srcColumn,
            final Map<SchemaNode, DEXFieldBean> srcFieldBeans,
            final Map<DEXFieldBean, DEXPathBean> srcFieldPaths) throws DataExchangeException {
        // Ensures a field record exists for the direct parent of the column's node and returns it,
        // or null when the node sits directly under its table.
        final SchemaNode fieldNode = srcColumn.getSchemaNode();

        final SchemaNode tableNode = fieldNode.getTableNode();
        final SchemaNode parentNode = fieldNode.getParent();
        // A parent whose schema path is the table's own path is the table, not a field, so there
        // is no parent field to create.
        if (parentNode != null && !parentNode.getPathInSchema().equals(tableNode.getPathInSchema())) {
            DEXFieldBean parentFieldBean;
            // A complex parent can itself be nested, so the method recurses upward and creates
            // ancestors before the parent; a non-complex parent is created with no parent of its
            // own.
            if (parentNode.isComplex()) {
                EBXField parentEBXColumn = fieldNodes.get(parentNode);
                if (parentEBXColumn == null) {
                    // A parent that is not a column itself gets an EBXField carrying the child's
                    // index and is registered in fieldNodes for later children.
                    parentEBXColumn = new EBXField(parentNode);
                    FieldBridge.setIndex(parentEBXColumn, srcColumn.getIndex());
                    fieldNodes.put(parentNode, parentEBXColumn);
                }

                // srcFieldBeans memoises created parents, so sibling columns share one parent
                // record.
                if (srcFieldBeans.containsKey(parentNode)) {
                    return srcFieldBeans.get(parentNode);
                }
                // A stored field for the parent, matched by name and path, is recorded and reused
                // instead of created.
                DEXFieldBean grandParentFieldBean = this.getEBXField(srcFieldPaths, parentNode);
                if (grandParentFieldBean != null) {
                    srcFieldBeans.put(parentNode, grandParentFieldBean);
                    return grandParentFieldBean;
                }

                // Example: for /a/b/c with a and b complex, processing c recurses to b and then to
                // a; a is created with no parent, b is created under a, and b is returned as c's
                // parent.
                grandParentFieldBean = this.createParentFieldOfEBXField(
                        srcTableBean,
                        fieldNodes, parentEBXColumn, srcFieldBeans, srcFieldPaths);

                parentFieldBean = this.createEBXField(srcTableBean, grandParentFieldBean,
                        parentEBXColumn,
                        srcFieldPaths);
                // Recorded under the parent's schema node so the next sibling hits the memo above.
                srcFieldBeans.put(parentEBXColumn.getSchemaNode(), parentFieldBean);
                return parentFieldBean;
            }

            EBXField parentEBXColumn = fieldNodes.get(parentNode);
            if (parentEBXColumn == null) {
                parentEBXColumn = new EBXField(parentNode);
                FieldBridge.setIndex(parentEBXColumn, srcColumn.getIndex());
                fieldNodes.put(parentNode, parentEBXColumn);
            }

            if (srcFieldBeans.containsKey(parentNode)) {
                return srcFieldBeans.get(parentNode);
            }
            parentFieldBean = this.createEBXField(srcTableBean, null, parentEBXColumn,
                    srcFieldPaths);
            // Recorded so later children of the same non-complex parent reuse this record.
            srcFieldBeans.put(parentNode, parentFieldBean);
            return parentFieldBean;

        }
        return null;
    }

    /**
     * Gets the EBX field, return null if can not found.
     *
     * @param fieldBeans the field beans
     * @param srcColumn the column mapping
     * @return the EBX field
     * @throws DataExchangeException
     */
    private DEXFieldBean getEBXField(final Map<DEXFieldBean, DEXPathBean> fieldBeans,
            final SchemaNode srcColumn) throws DataExchangeException {
        if (fieldBeans == null || fieldBeans.isEmpty()) {
            return null;
        }

        // Matches on the schema path's last step as field name and on the full path in the
        // adaptation as stored path; both must agree.
        final String fieldName = srcColumn.getPathInSchema().getLastStep().format();
        final String fieldPath = srcColumn.getPathInAdaptation().format();
        for (final Entry<DEXFieldBean, DEXPathBean> entry : fieldBeans.entrySet()) {
            final DEXFieldBean fieldBean = entry.getKey();
            final DEXPathBean pathFieldBean = entry.getValue();
            if (fieldBean == null || pathFieldBean == null) {
                continue;
            }
            if (fieldName.equals(fieldBean.getName())
                    && fieldPath.equals(pathFieldBean.getPath())) {
                return fieldBean;
            }
        }

        return null;
    }

    /**
     * Gets the Excel or CSV field.
     * import : the application by type is Excel|CSV
     * export : the application by type is EBX
     *
     * @param fieldPaths the field paths : all fields of table (application by type is Excel|CSV)
     * @param ebxNode the source field
     * @param columnHeader the column header of the target field
     * @param nonEBXTable the table (application by type is Excel|CSV)
     * @param mappingTable the mapping table
     *
     *            return the field bean
     * @throws DataExchangeException
     */
    private DEXFieldBean getExcelOrCSVField(final Map<DEXFieldBean, DEXPathBean> fieldPaths,
            final Node ebxNode, final ColumnHeader columnHeader,
            final DEXTableBean nonEBXTable, final MappingTable mappingTable)
                    throws DataExchangeException {
        // Name and index may be replaced below, but the caller's header is not modified through
        // these locals.
        String fieldName = columnHeader.getName();
        int fieldIndex = columnHeader.getIndex();
        // Negative index, or importing a no-source header: on import a no-source header or index
        // -4 resolves to the table's no-source field, null if there is none. Otherwise only index
        // -1 with an ignored header continues, named after the EBX node's last path step when the
        // header has no name; other negative indexes give null.
        if (fieldIndex < 0 || (!this.spec.isExportService() && columnHeader.isNoSourceField())) {
            if ( !this.spec.isExportService() && (columnHeader.isNoSourceField() || -4 == fieldIndex)) {
                final DEXFieldBean noSourceField = this.fieldTableIndex
                        .getNoSourceField( nonEBXTable.getPrimaryKey().format() );
                if ( noSourceField == null ) {
                    return null;
                }
                return noSourceField;
            }
            if (-1 != fieldIndex) {
                return null;
            }
            if (!columnHeader.isIgnored()) {
                return null;
            }
            if (AddonStringUtils.isEmpty(fieldName)) {
                fieldName = ebxNode.getSchemaNode().getPathInAdaptation().getLastStep()
                        .format();
            }
        }
        final Locale locale = pContext.getSession().getLocale();
        // UIHelper derives the field path from locale, name, index and file type; an empty result
        // means no field can be resolved.
        final String path = UIHelper.getOptimizedColumnHeader(locale, fieldName, fieldIndex,
                this.spec.isCSV() ? ApplicationType.CSV : ApplicationType.EXCEL);
        if (AddonStringUtils.isEmpty(path)) {
            return null;
        }
        for (final Entry<DEXFieldBean, DEXPathBean> entry : fieldPaths.entrySet()) {
            final DEXFieldBean fieldBean = entry.getKey();
            final DEXPathBean pathFieldBean = entry.getValue();
            if (fieldBean == null || pathFieldBean == null) {
                continue;
            }
            // A stored field is reused only when name, order and path all match.
            if (fieldName.equals(fieldBean.getName())
                    && fieldIndex == fieldBean.getOrder()
                    && path.equals(pathFieldBean.getPath())) {
                return fieldBean;
            }
        }

        // On export, when CommonUtils reports the column index as already present in the file
        // table, the mapping is rejected with the invalid-target message instead of a new field
        // being created.
        if (this.spec.isExportService()
                && CommonUtils.getInstance().isExistedOrder(nonEBXTable
                        .getPrimaryKey()
                        .format(),
                        null, columnHeader.getIndex())) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Validation_InvalidTargetFieldOfFieldMapping(
                            ebxNode.getLabel(),
                            columnHeader.getLabel(), mappingTable.getNodeTable().getLabel(locale),
                            columnHeader
                                    .getLabel()));
        }

        // The header from cloneHeader receives the resolved name, index, ignored flag and a label
        // that falls back to the name when empty, and is passed on in place of the original.
        final ColumnHeader newColumnHeader = columnHeader.cloneHeader(locale);
        newColumnHeader.setIndex(fieldIndex);
        newColumnHeader.setName(fieldName);
        newColumnHeader.setIgnored(columnHeader.isIgnored());

        newColumnHeader.setLabel(AddonStringUtils.isEmpty(columnHeader.getLabel())
                ? fieldName
                : columnHeader.getLabel());
        return this.createExcelOrCSVField(nonEBXTable, newColumnHeader, path, fieldPaths);
    }

    /**
     * Create new EBX field.
     *
     * @param tableBean the parent table
     * @param parentFieldBean the parent field
     * @param srcColumn the column
     * @param fieldPaths the current field and path of the table
     * @return the field bean
     * @throws DataExchangeException
     */

    private DEXFieldBean createEBXField(final DEXTableBean tableBean,
            final DEXFieldBean parentFieldBean, final EBXField srcColumn,
            final Map<DEXFieldBean, DEXPathBean> fieldPaths) throws DataExchangeException {

        // Delegates creation to DEXFieldFactory with the DEX dataset and the procedure context.
        return DEXFieldFactory.getInstance().createEBXField(tableBean, parentFieldBean, srcColumn,
                fieldPaths,
                spec.getDEXDataset(), this.pContext);
    }

    /**
     * Set the EBX node and the column mapping to the hash map {key = Node, value = EBXField}.
     *
     * @param nodes the column mapping
     * @param ebxFieldNodes the map of node and EBX field
     * @throws DataExchangeException the data exchange exception
     */
    private void setEBXNodeAndColumnMapping(
            final List<Node> nodes,
            final Map<SchemaNode, EBXField> ebxFieldNodes)
                    throws DataExchangeException {
        // Wraps each column's schema node in an EBXField whose index is the column's position in
        // the list, non-main columns included. Null entries are skipped but still take up their
        // index; a schema node listed twice keeps the later position.
        if (nodes == null) {
            return;
        }
        final int size = nodes.size();
        for (int i = 0; i < size; i++) {
            final Node node = nodes.get(i);
            final SchemaNode schemaNode;
            EBXField ebxField;
            if (node == null) {
                continue;
            }
            schemaNode = node.getSchemaNode();
            if (schemaNode == null) {
                continue;
            }
            ebxField = new EBXField(schemaNode);
            FieldBridge.setIndex(ebxField, i);
            ebxFieldNodes.put(schemaNode, ebxField);

        }
    }

    /**
     * Get all fields (excel or csv) of a table mapping.
     *
     * @param tableBean the table mapping
     * @return map of field in excel or csv
     */
    private Map<DEXFieldBean, DEXPathBean> getFieldPaths(final DEXTableBean tableBean) {
        // Pairs each stored field of the table with its path record. Fields whose path record is
        // missing are left out and therefore can never be matched by name and path.
        final Map<DEXFieldBean, DEXPathBean> fieldPaths = new HashMap<DEXFieldBean, DEXPathBean>();
        final String tablePrimaryKey = tableBean.getPrimaryKey().format();
        final Map<String, DEXFieldBean> fieldBeans = fieldTableIndex
                .getFieldsByTable(tablePrimaryKey);
        // The map from getFieldsByTable is used without a null check, so an empty map is expected
        // for a table without fields.
        if (fieldBeans.isEmpty()) {
            return fieldPaths;
        }
        DEXFieldBean fBean;
        DEXPathBean pBean;
        for (final Entry<String, DEXFieldBean> entry : fieldBeans.entrySet()) {
            fBean = entry.getValue();
            pBean = pathTableIndex.getDEXPathBean(fBean.getPath());
            if (pBean == null) {
                continue;
            }
            fieldPaths.put(fBean, pBean);
        }
        return fieldPaths;
    }

    /**
     * Creates the excel or CSV field and add to list of the <fieldPaths>.
     *
     * @param tableBean DEX table model
     * @param columnHeader the column name of the the new field
     * @param path the path of the excel or CSV field
     * @param fieldPaths the current field and path of the table mapping
     * @return the field bean after creating
     * @throws DataExchangeException the data exchange exception
     */
    private DEXFieldBean createExcelOrCSVField(final DEXTableBean tableBean,
            final ColumnHeader columnHeader, final String path,
            final Map<DEXFieldBean, DEXPathBean> fieldPaths)
                    throws DataExchangeException {
        // Without a path no field can be created, and the caller receives null.
        if (AddonStringUtils.isEmpty(path)) {
            return null;
        }

        final ApplicationType applicationType = tableBean.getApplicationType();

        // The field path record is shared: it is looked up by application type and path text and
        // created only when absent.
        DEXPathBean pathOfField = pathTableIndex.getDEXPathBean(applicationType,
                PathType.FIELD_PATH, path);

        if (pathOfField == null) {
            final Adaptation pathRec = DEXPathFactory.getInstance()
                    .createPath(pContext, spec.getDEXDataset(),
                            applicationType, PathType.FIELD_PATH, null, path,
                            null);
            pathOfField = pathTableIndex.getDEXPathBean(pathRec
                    .getOccurrencePrimaryKey().format());
        }

        // Creates the field without a parent field, then reads it back by its formatted key.
        final Adaptation fieldRec = this.createExcelOrCSVField(tableBean.getPrimaryKey().format(),
                null, pathOfField,
                columnHeader);
        final DEXFieldBean fieldBean = fieldTableIndex.getDEXFieldBean(
                fieldRec.getOccurrencePrimaryKey().format());
        // Registers the new field in the caller's map so later lookups for the same table find it.
        fieldPaths.put(fieldBean, pathOfField);
        return fieldBean;
    }

    /**
     * Creates the excel or csv field.
     *
     * @param fkTable the table
     * @param fkParentField the parent Field
     * @param dexPathBean the pathBean
     * @param columnHeader the column header
     * @return field after creating
     * @throws DataExchangeException
     */
    private Adaptation createExcelOrCSVField(final String fkTable, final String fkParentField,
            final DEXPathBean dexPathBean, final ColumnHeader columnHeader)
                    throws DataExchangeException {
        try {
            final Adaptation dexDataset = spec.getDEXDataset();
            final DEXField excelOrCSVField = new DEXField(dexDataset);
            UUIDGenerator uuidGen = new UUIDGenerator(dexDataset.getHome().getRepository());
            excelOrCSVField.setUuid(uuidGen.getUUID());
            excelOrCSVField.setCode(uuidGen.getCode());
            // New file fields start with the unknown data type and the undefined property.
            excelOrCSVField.setFKDataType(DataType.UNKNOWN.getValue());
            excelOrCSVField.setFKProperty("[ON] Undefined");
            excelOrCSVField.setFKPath(dexPathBean.getPrimaryKey().format());
            excelOrCSVField.setFKTable(fkTable);
            String name = columnHeader.getName();
            // A header without a name takes the path text as field name.
            if (AddonStringUtils.isEmpty(name)) {
                name = dexPathBean.getPath();
            }
            excelOrCSVField.setName(name);
            // The header label is stored once for each locale of the field table's schema.
            final List<Locale> locales = excelOrCSVField.getContainerTable().getTableNode()
                    .getSchemaLocales();

            List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
            for (final Locale locale : locales) {
                labels.add(new DescriptionBean(columnHeader.getLabel(), locale));
            }
            excelOrCSVField.setLabel(labels);
            // DEXFieldFactory fills the remaining values for a new field, given the parent field
            // key, which is null here.
            DEXFieldFactory.getInstance().setValueForNewFields(excelOrCSVField, null, fkParentField);

            // Order is the header index when non-negative; an ignored header with a negative index
            // gets Integer.MAX_VALUE; other negative indexes do not set an order here.
            if (columnHeader.getIndex() >= 0) {
                excelOrCSVField.setOrder(columnHeader.getIndex());
            } else if (columnHeader.isIgnored()) {
                // ignored column without index is placed last
                excelOrCSVField.setOrder(Integer.MAX_VALUE);
            }
            return excelOrCSVField.create(pContext);
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Returns schema node to EBX field bean for each main column of the table, reusing stored
     * fields matched by name and path and creating missing ones together with their parent chain.
     * Parents created on the way are added to the same map, so it can hold nodes that are not
     * columns.
     */
    private Map<SchemaNode, DEXFieldBean> processEBXFields(final DEXTableBean srcTableBean,
            final Entry<Integer, MappingTable> mappingTable) throws DataExchangeException {
        final Map<SchemaNode, DEXFieldBean> fieldBeans = new HashMap<SchemaNode, DEXFieldBean>();
        final List<Node> srcColumns = mappingTable.getValue().getNodeColumns();

        // A mapping table without columns yields an empty map, and processDataMapping then skips
        // the table's field mappings.
        if (srcColumns == null || srcColumns.isEmpty()) {
            return fieldBeans;
        }

        // get all existing field of the table
        final Map<DEXFieldBean, DEXPathBean> fieldPaths = this.getFieldPaths(srcTableBean);

        // set column mapping
        final Map<SchemaNode, EBXField> fieldNodes = new HashMap<SchemaNode, EBXField>();
        // fieldNodes is built from every column first, so a parent that is itself a column reuses
        // that column's EBXField and index.
        this.setEBXNodeAndColumnMapping(
                srcColumns, fieldNodes);

        final int size = srcColumns.size();
        Node node;
        for (int i = 0; i < size; i++) {
            node = srcColumns.get(i);
            // Only main columns get their own EBX field; reference columns are mapped through
            // their ancestor's field.
            if (node == null || !node.isMainColumn()) {
                continue;
            }
            final SchemaNode schemaNode = node.getSchemaNode();
            if (schemaNode == null) {
                continue;
            }
            DEXFieldBean fieldBean = this.getEBXField(fieldPaths, schemaNode);

            // A stored field is reused as is, without checking or creating its parents.
            if (fieldBean != null) {
                fieldBeans.put(schemaNode, fieldBean);
                continue;
            }

            EBXField column = fieldNodes.get(schemaNode);
            // Fallback for a node absent from fieldNodes, indexed by its position in the column
            // list.
            if (column == null) {
                column = new EBXField(schemaNode);
                FieldBridge.setIndex(column, i);
            }

            // Parents are resolved before the field so the new record can point at its parent's
            // record.
            final DEXFieldBean parentFieldBean = this.createParentFieldOfEBXField(srcTableBean,
                    fieldNodes, column,
                    fieldBeans, fieldPaths);
            fieldBean = this.createEBXField(srcTableBean, parentFieldBean, column,
                    fieldPaths);
            // A null result from the factory leaves the node out of the map, which makes
            // processDataMapping skip that column.
            if (fieldBean != null) {
                fieldBeans.put(column.getSchemaNode(), fieldBean);
            }

        }
        return fieldBeans;
    }

    protected final DEXFieldMappingBean createFieldMapping(final DEXFieldBean sourceField,
            final DEXFieldBean targetField, final List<DEXFieldMappingBean> fieldMappingBeans,
            final List<String> referencePaths) throws DataExchangeException {
        // Creates a DIRECT field mapping from source to target with order 1 and, when given, the
        // reference paths, then adds it to the caller's list and returns it.
        final Adaptation dexDataset = spec.getDEXDataset();
        final String sourcePrimaryKey = sourceField.getPrimaryKey().format();
        final String targetPrimaryKey = targetField.getPrimaryKey().format();
        final DEXFieldMapping tblFieldMapping = new DEXFieldMapping(dexDataset);
        tblFieldMapping.setFKFieldSource(sourcePrimaryKey);
        tblFieldMapping.setFKFieldTarget(targetPrimaryKey);
        tblFieldMapping.setFKMappingType(MappingType.DIRECT.getValue());

        tblFieldMapping.setOrder(1);
        if (referencePaths != null) {
            tblFieldMapping.setReferenceFields(referencePaths);
        }

        try {
            // Triggers are off while the mapping is prepared and created, and turned back on in
            // the finally block even when creation fails.
            this.pContext.setTriggerActivation(false);
            final DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader()
                    .getDEXTableBean(sourceField.getTable());
            if (srcTableBean != null) {
                final DEXApplicationBean srcApplicationBean = DEXCacheFactory.getDEXCache()
                        .getApplicationTableReader()
                        .getDEXApplicationBean(srcTableBean.getApplication());
                if (srcApplicationBean != null) {
                    final DEXApplicationTypeTableReader applicationTypeTableIndex = DEXCacheFactory
                            .getDEXCache()
                            .getApplicationTypeTableReader();
                    final String srcAppTypeName = applicationTypeTableIndex
                            .getApplicationTypeName(
                                    srcTableBean.getApplicationType().getValue());
                    // When the source table's application and application type name are known,
                    // CommonUtils sets the application-by-type name on the mapping.
                    if (!AddonStringUtils.isEmpty(srcAppTypeName)) {
                        CommonUtils
                                .getInstance()
                                .generateApplicationByTypeName(tblFieldMapping,
                                        srcApplicationBean.getUniversalName(), srcAppTypeName);
                    }
                }

                // The table mapping key is filled from the source/target table pair when not
                // already set; without a table mapping for that pair it stays empty.
                if (tblFieldMapping.getFKTableMapping() == null) {
                    final DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache()
                            .getTableReader()
                            .getDEXTableBean(targetField.getTable());
                    if (tarTableBean != null) {
                        final String srcTablePrimaryKey = srcTableBean.getPrimaryKey().format();
                        final String tarTablePrimaryKey = tarTableBean.getPrimaryKey().format();
                        final DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory
                                .getDEXCache()
                                .getTableMappingTableReader();
                        final DEXTableMappingBean tableMappingBean = tableMappingTableIndex
                                .getTableMappingBeanBySourceAndTargetTable(
                                        srcTablePrimaryKey, tarTablePrimaryKey);
                        if (tableMappingBean != null) {
                            tblFieldMapping.setFKTableMapping(tableMappingBean.getPrimaryKey()
                                    .format());
                        }
                    }
                }
            }
            final Adaptation fmRec = tblFieldMapping.create(pContext);
            // Appended to the caller's list so the next columns of the same table find this
            // mapping.
            final DEXFieldMappingBean fieldMappingBean = new DEXFieldMappingBean(fmRec);
            fieldMappingBeans.add(fieldMappingBean);
            return fieldMappingBean;

        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        } finally {
            this.pContext.setTriggerActivation(true);
        }
    }

    protected final void updateFieldMapping(final DEXFieldMappingBean bean,
            final List<String> referenceFieldPaths) throws DataExchangeException {
        final Adaptation dexDataset = spec.getDEXDataset();
        // Rewrites the reference paths of a stored mapping and, with triggers off, refreshes its
        // application-by-type name and missing table mapping key from the loaded source and target
        // fields, in the same way as createFieldMapping.
        final DEXFieldMapping fieldMapping = DAOBeanFactory.getInstance()
                .loadDAOBean(dexDataset,
                        bean.getPrimaryKey(), DEXFieldMapping.class);
        fieldMapping.setReferenceFields(referenceFieldPaths);

        try {
            // Triggers are restored in the finally block whether or not the update succeeds.
            this.pContext.setTriggerActivation(false);
            final DEXField srcField = fieldMapping.getFieldSource();
            final DEXField tarField = fieldMapping.getFieldTarget();

            if (srcField != null && tarField != null) {
                final DEXTable srcTable = srcField.getTable();
                final DEXTable tarTable = tarField.getTable();

                if (srcTable != null && tarTable != null) {
                    final DEXApplication sourceApplication = srcTable.getApplication();
                    final DEXApplicationType sourceAppType = srcTable.getApplicationType();
                    if (sourceApplication != null && sourceAppType != null) {
                        CommonUtils
                                .getInstance()
                                .generateApplicationByTypeName(fieldMapping,
                                        sourceApplication.getUniversalName(), sourceAppType.getName());
                    }
                    if (fieldMapping.getFKTableMapping() == null) {
                        final String srcTablePrimaryKey = srcTable.getPrimaryKey().format();
                        final String tarTablePrimaryKey = tarTable.getPrimaryKey().format();
                        final DEXTableMapping tableMapping = DEXTableMappingFactory.getInstance()
                                .getTableMapping(
                                        dexDataset, srcTablePrimaryKey, tarTablePrimaryKey);
                        if (tableMapping != null) {
                            fieldMapping.setFKTableMapping(tableMapping.getPrimaryKey().format());
                        }
                    }
                }
            }

            // A single update writes the reference paths and any values set above.
            fieldMapping.update(pContext);

        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        } finally {
            this.pContext.setTriggerActivation(true);
        }
    }

    /**
     * Updates the created field mapping with the mapping type, the transformation function and
     * the additional field mappings.
     *
     * @param bean
     * @param migrationFieldMappingSpec
     * @throws DataExchangeException
     */
    protected final void updateInfoCreatedFieldMapping(final DEXFieldMappingBean bean,
            final MigrationFieldMappingSpec migrationFieldMappingSpec) throws DataExchangeException {

        try {
            FieldMapping fieldMapping = null;
            // With an existing preference bean the field mapping is rebuilt from the node and
            // column header; otherwise it is read from the mapping info by bean. A null result
            // leaves the stored mapping untouched.
            if (this.spec.getExistedPreferenceBean() != null) {
                // update case
                fieldMapping = this.createFieldMappingFromNodeAndColumnHeader(migrationFieldMappingSpec);
            } else {
                // create case
                fieldMapping = migrationFieldMappingSpec.getMappingInfo().getFieldMappingByFieldMappingBean(bean);
            }
            if (fieldMapping == null) {
                return;
            }
            final Adaptation dexDataset = this.spec.getDEXDataset();

            final PrimaryKey primaryKey = bean.getPrimaryKey();

            final DEXFieldMapping dexfieldMapping = DAOBeanFactory
                    .getInstance()
                    .loadDAOBean(dexDataset,
                            primaryKey, DEXFieldMapping.class);

            // only update mappingType
            dexfieldMapping.setFKMappingType(fieldMapping.getMappingType().getValue());
            // Only the mapping type is rewritten on the stored record.
            dexfieldMapping.update(this.pContext);

            // The transformation is written first, then each additional field mapping, each of
            // which needs an additional field in the base table.
            processTransformationFunction(migrationFieldMappingSpec, fieldMapping, dexDataset,
                    primaryKey);

            // PROCESS ADDITIONAL FIELD MAPPING
            final List<String> additionalFieldMappingPKs = migrationFieldMappingSpec.getMappingInfo()
                    .getAdditionalFieldMappingPKs(fieldMapping);

            // No additional mappings means the work ends after the transformation.
            if (additionalFieldMappingPKs == null || additionalFieldMappingPKs.isEmpty()) {
                return;
            }

            final DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory
                    .getDEXCache()
                    .getAdditionalFieldMappingTableReader();

            for (final String additionalFieldMappingPK : additionalFieldMappingPKs) {
                final DEXAdditionalFieldMappingBean additionalFieldMappingBean = additionalFieldMappingTableIndex.getDEXAdditionalFieldMappingBean(additionalFieldMappingPK);
                // Keys without a stored bean, or without a matching additional mapping in the
                // mapping info, are skipped.
                if (additionalFieldMappingBean == null) {
                    continue;
                }
                final AdditionalFieldMapping additionalFieldMapping = migrationFieldMappingSpec.getMappingInfo().getAdditionalFieldMappingByDEXAdditionalFieldMapping(
                        fieldMapping,
                        additionalFieldMappingBean);

                if (additionalFieldMapping == null) {
                    continue;
                }

                // We have to make sure that there is a field for this additional FieldMapping
                // We check the name and the field order
                // if the field does not exist, we create it - otherwise we get the existing PK.

                final DEXFieldBean dexAdditionalFieldBean = this.fieldTableIndex.getDEXFieldBean(additionalFieldMappingBean.getAdditionalField());

                DEXFieldBean baseField;
                // The base table is the source side for aggregation mappings and the target side
                // for other types.
                if (fieldMapping.getMappingType().equals(MappingType.AGGREGATION)) {
                    baseField = this.fieldTableIndex.getDEXFieldBean(bean.getSourceField());
                } else {
                    baseField = this.fieldTableIndex.getDEXFieldBean(bean.getTargetField());
                }

                // An existing field of the base table counts as the additional field when name and
                // order match; the first such field's key is used.
                final Map<String, DEXFieldBean> allExistedFields = this.fieldTableIndex.getFieldsByTable(baseField.getTable());
                String additionalFieldPK = "";
                for (final Map.Entry<String, DEXFieldBean> entry : allExistedFields.entrySet()) {
                    final DEXFieldBean existedFieldBean = entry.getValue();
                    if (existedFieldBean.getName().equals(dexAdditionalFieldBean.getName())
                            && existedFieldBean.getOrder() == dexAdditionalFieldBean.getOrder()) {
                        additionalFieldPK = entry.getKey();
                        break;
                    }
                }

                // No match: a field carrying the stored additional field's data type, property,
                // path, labels, also used as description, name and order is created in the base
                // table.
                if (AddonStringUtils.isEmpty(additionalFieldPK)) {
                    // We Need to create the additional Field
                    final Repository dexRepository = dexDataset.getHome().getRepository();
                    final UUIDGenerator uuidGen = new UUIDGenerator(dexRepository);
                    final DEXField newAdditionalField = new DEXField(dexDataset);
                    newAdditionalField.setUuid(uuidGen.getUUID());
                    newAdditionalField.setCode(uuidGen.getCode());
                    newAdditionalField.setFKDataType(dexAdditionalFieldBean.getDataType().getValue());
                    newAdditionalField.setFKProperty(dexAdditionalFieldBean.getProperty());
                    newAdditionalField.setFKPath(dexAdditionalFieldBean.getPath());
                    newAdditionalField.setFKTable(baseField.getTable());
                    newAdditionalField.setLabel(dexAdditionalFieldBean.getLabels());
                    newAdditionalField.setName(dexAdditionalFieldBean.getName());
                    newAdditionalField.setOrder(dexAdditionalFieldBean.getOrder());
                    newAdditionalField.setDescription(dexAdditionalFieldBean.getLabels());
                    final Adaptation fieldRecord = newAdditionalField.create(this.pContext);
                    additionalFieldPK = fieldRecord.getOccurrencePrimaryKey().format();
                }

                // Each additional mapping gets a new record linking the resolved field and this
                // field mapping with the stored order.
                final DEXAdditionalFieldMapping newDEXAdditionalFieldMapping = new DEXAdditionalFieldMapping(
                        dexDataset);

                newDEXAdditionalFieldMapping.setFKAdditionalField(additionalFieldPK);
                newDEXAdditionalFieldMapping.setFKFieldMapping(primaryKey.format());
                newDEXAdditionalFieldMapping.setOrder(additionalFieldMappingBean.getOrder());

                final Adaptation createdAdditionalFieldMapping = newDEXAdditionalFieldMapping
                        .create(this.pContext);

                // Its transformation, if any, is attached to the record just created.
                processAdditionFieldMappingTransformationFunction(migrationFieldMappingSpec,
                        dexDataset, additionalFieldMapping, createdAdditionalFieldMapping);
            }
        } catch (final OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    public final void deleteAndCreateInterfaceConfiguration() throws DataExchangeException {
        // The configuration key is required; an empty one is an error as in update().
        if (AddonStringUtils.isEmpty(spec.getPkInterfaceConfiguration())) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Migration_EmptyApplicationMappingConfiguration());
        }
        final AdaptationTable dexInterfaceConfigurationTable = spec
                .getDEXDataset().getTable(
                        DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
                        .getPathInSchema());

        // The configuration record is looked up directly in its table by the parsed key; a missing
        // record is an error.
        final Adaptation record = dexInterfaceConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey
                .parseString(spec.getPkInterfaceConfiguration()));
        if (record == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages
                            .get_Migration_CouldNotFindApplicationMappingConfiguration(
                                    spec.getPkInterfaceConfiguration()));
        }
        // Both failure kinds become a DataExchangeException with the unexpected-error message, and
        // create() is then not reached.
        try {
            // 1. delete interface configuration
            // all children table, field, transformation ... will be auto-deleted by cascading
            pContext.doDelete(record.getAdaptationName(),
                    true);
        } catch (final ConstraintViolationException ex) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        } catch (final OperationException ex) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        // The preference id is blanked before create(), so any later read of the spec's preference
        // id during that run sees an empty value; setPreferenceIdAndName, for one, then generates
        // a fresh UUID and code.
        spec.setPreferenceId("");
        this.create();
    }

    /**
     * Validate the mapping tables, update the column info (name,label if need to update)
     *
     * @param mappingTables the list of the mapping tables
     */
    private void validateMappingTables(final Map<Integer, MappingTable> mappingTables) {
        // Aligns each mapped header's name and label with the file header at the same index.
        // Headers with a negative index or no name, and those whose name already matches, are left
        // alone. Example: a mapped header 'Qty' at index 5 whose file header is 'Quantity' is
        // renamed 'Quantity', so the pruning compares against the file's current names.
        for (final Map.Entry<Integer, MappingTable> eMappingTable : mappingTables.entrySet()) {
            final MappingTable mappingTable = eMappingTable.getValue();
            if (mappingTable == null) {
                continue;
            }
            final Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
            if (mappingColumns == null || mappingColumns.isEmpty()) {
                continue;
            }
            for (final ColumnHeader mappedColumnHeader : mappingColumns.values()) {
                if (mappedColumnHeader == null
                        || mappedColumnHeader.getIndex() < 0
                        || AddonStringUtils.isEmpty(mappedColumnHeader.getName())) {
                    continue;
                }

                final ColumnHeader columnHeaderInFile = mappingTable
                        .getColHeaderByIndex(mappedColumnHeader.getIndex());
                if (columnHeaderInFile == null
                        || mappedColumnHeader.getName().equals(columnHeaderInFile.getName())) {
                    continue;
                }
                // Changes the header object stored in the mapping table, so every later step,
                // including the rebuild, sees the new name and label.
                mappedColumnHeader.setName(columnHeaderInFile.getName());
                mappedColumnHeader.setLabel(columnHeaderInFile.getLabel());

            }
        }
    }

    private void processTransformationFunction(
            final MigrationFieldMappingSpec migrationFieldMappingSpec,
            final FieldMapping fieldMapping, final Adaptation dexDataset,
            final PrimaryKey primaryKey) throws OperationException {
        // At most one transformation record is written: function key and order from the mapping
        // info, with parameters built from the mapping's actual parameter definitions.
        if (!fieldMapping.hasTransformationDefinition()) {
            return;
        }
        DEXTransformationFunctionBeanByOrder transformationFunctionBeanByOrder = migrationFieldMappingSpec.getMappingInfo().getTransformationFunctionByFieldMapping(
                fieldMapping);

        if (transformationFunctionBeanByOrder == null) {
            return;
        }

        final DEXFieldMappingTransformation transformationFunction = new DEXFieldMappingTransformation(
                dexDataset);
        transformationFunction.setFKFieldMapping(primaryKey.format());
        transformationFunction.setFKTransformationFunction(transformationFunctionBeanByOrder
                .getFkTransformationFunction());
        transformationFunction.setOrder(transformationFunctionBeanByOrder.getOrder());
        transformationFunction.setParameters(this
                .getParameterBeans(fieldMapping.getActualParameterDefinitions()));
        transformationFunction.create(this.pContext);
    }

    private List<ParameterBean> getParameterBeans(
            final List<ParameterDefinition> parameterDefinitions) {
        // Returns an empty list, never null, and skips null definitions.
        final List<ParameterBean> parameterBeans = new ArrayList<ParameterBean>();
        if (parameterDefinitions == null || parameterDefinitions.isEmpty()) {
            return parameterBeans;
        }
        for (final ParameterDefinition paramDef : parameterDefinitions) {
            if (paramDef == null) {
                continue;
            }
            parameterBeans.add(this.createParameterBean(paramDef));
        }

        return parameterBeans;
    }

    private ParameterBean createParameterBean(final ParameterDefinition paramDef) {
        final ParameterBean paramBean = new ParameterBean();
        paramBean.setParameterName(paramDef.getName());
        // The description is formatted in the session locale and the type stored by its name
        // without prefix.
        paramBean.setDescription(paramDef.getDescription().formatMessage(
                pContext.getSession().getLocale()));
        paramBean.setType(paramDef.getType().getNameWithoutPrefix());
        paramBean.setValue(paramDef.getValue());
        return paramBean;

    }

    /**
     * Creates the transformation function of the created additional field mapping.
     */
    private void processAdditionFieldMappingTransformationFunction(
            final MigrationFieldMappingSpec migrationFieldMappingSpec,
            final Adaptation dexDataset,
            final AdditionalFieldMapping additionalFieldMapping,
            final Adaptation createdAdditionalFieldMapping) throws OperationException {
        if (!additionalFieldMapping.hasTransformationDefinition()) {
            return;
        }
        // Links the transformation function key from the mapping info to the newly created
        // additional field mapping; no record is written when the mapping info gives no function.
        final String fkPrimaryKey = createdAdditionalFieldMapping
                .getOccurrencePrimaryKey()
                .format();

        final String transformationFunction = migrationFieldMappingSpec.getMappingInfo()
                .getTransformationFunctionByAdditionalFieldMapping(additionalFieldMapping);

        if (AddonStringUtils.isEmpty(transformationFunction)) {
            return;
        }

        final DEXAdditionalFieldMappingTransformation newDEXAdditionalFieldMappingTransformation = new DEXAdditionalFieldMappingTransformation(
                dexDataset);
        newDEXAdditionalFieldMappingTransformation.setFKAdditionalFieldMapping(fkPrimaryKey);
        newDEXAdditionalFieldMappingTransformation.setFKTransformationFunction(transformationFunction);
        newDEXAdditionalFieldMappingTransformation.create(this.pContext);
    }

    /**
     * Valid that should we map the field mapping for the referenceNode
     * The referenceNode is either a simple node or a complex node
     *
     * @param migrationFieldMappingSpec the field mapping specification
     * @param referenceField the reference field
     * @param ebxFieldSchemaNode the schema node of the EBX field
     * @param referenceNode the reference node
     * @return true if the mapping should be created , false otherwise
     */
    protected final boolean validFieldMappingOfReferenceNode(
            final MigrationFieldMappingSpec migrationFieldMappingSpec,
            final EBXField referenceField,
            final SchemaNode ebxFieldSchemaNode,
            final SchemaNode referenceNode) {

        // Without reference paths there is nothing to compare, so this check fails for main-column
        // mappings.
        if (migrationFieldMappingSpec.getReferenceFieldPaths() == null
                || migrationFieldMappingSpec.getReferenceFieldPaths().isEmpty()) {
            return false;
        }

        // 1. check that the field of the schema node is link field and
        // it is a field corresponding with the main node (node of the mapping column)
        if (referenceField == null
                || !EBXLinkField.class.isInstance(referenceField)) {
            // Only a link field can carry a chain of reference fields.
            return false;
        }

        // The reference field's node must be the topmost ancestor recorded for the spec's column
        // node.
        final Node mainFKNode = migrationFieldMappingSpec.getReferenceNodes().get(
                migrationFieldMappingSpec.getNode());

        if (mainFKNode == null || ebxFieldSchemaNode == null
                || !ebxFieldSchemaNode.equals(mainFKNode.getSchemaNode())) {
            return false;
        }

        // 2. extract the reference field paths
        EBXLinkField linkField = (EBXLinkField) referenceField;
        List<String> linkFieldPaths = new ArrayList<String>();
        List<SchemaNode> linkFields = new ArrayList<SchemaNode>();

        // Follows the link chain through getReferenceField, collecting each node and its schema
        // path until the chain ends or a node is missing.
        while (linkField != null && linkField.getSchemaNode() != null) {
            linkFields.add(linkField.getSchemaNode());
            linkFieldPaths.add(linkField.getSchemaNode().getPathInSchema().format());
            linkField = linkField.getReferenceField();
        }

        // 3. check that the reference fields of the link field equal with the reference node paths
        if (linkFieldPaths.isEmpty()) {
            return false;
        }
        // The chain must have as many entries as the reference paths and contain every one of
        // them; order is not compared.
        final int size1 = migrationFieldMappingSpec.getReferenceFieldPaths().size();
        final int size2 = linkFieldPaths.size();
        if (size1 != size2
                || !linkFieldPaths.containsAll(migrationFieldMappingSpec.getReferenceFieldPaths())) {
            return false;
        }

        // 4. check last node of two list equal referenceNode
        final SchemaNode finalLinkFieldNode = linkFields.get(size2 - 1);
        return referenceNode.equals(finalLinkFieldNode);
    }

    private List<ExportViewBean> createExportViewBeansFromFormHandling(
            final ExportFormHandling exportFormHandling, final String tablePath) {
        // Returns null, not an empty list, when the form has no export view or the table path is
        // empty; otherwise one view for the table.
        if (AddonStringUtils.isEmpty(exportFormHandling.getExportViewId())
                || AddonStringUtils.isEmpty(tablePath)) {
            return null;
        }

        final List<ExportViewBean> beans = new ArrayList<ExportViewBean>();
        final ExportViewBean bean = new ExportViewBean();
        bean.setExportTable(tablePath);
        bean.setExportView(exportFormHandling.getExportViewId());
        beans.add(bean);
        return beans;
    }

    private List<ExportViewBean> createExportViewBeansFromMappingSheetTables() {
        final MappingSheetTables mappingSheetTables = this.spec.getMappingSheetTables();

        // Null when there are no mapping tables; otherwise one view per mapping table that is not
        // ignored, has a table node and has an export view id, which can leave the list empty.
        if (mappingSheetTables.getMappingTables().isEmpty()) {
            return null;
        }

        final List<ExportViewBean> beans = new ArrayList<ExportViewBean>();

        for (final MappingTable mappingTable : mappingSheetTables.getMappingTables().values()) {
            if (mappingTable == null || mappingTable.isIgnored()) {
                continue;
            }
            if (mappingTable.getNodeTable() == null) {
                continue;
            }
            if (AddonStringUtils.isEmpty(mappingTable.getExportViewId())) {
                continue;
            }
            final ExportViewBean bean = new ExportViewBean();
            // The view is keyed by the table node's schema path, the same text setConfigForImport
            // stores for selected tables.
            bean.setExportTable(mappingTable.getNodeTable().getPathInSchema().format());
            bean.setExportView(mappingTable.getExportViewId());
            beans.add(bean);
        }
        return beans;
    }

}
