/*
 * Flattens a schema tree into a list of DataNode entries, and works out from the data exchange
 * configuration dataset which tables and fields of one application map to another, including the
 * XMLPath entries an XML import reads. getTableMappingConfiguration yields source-to-target table
 * pairs. The field pairs for each table then come from getFieldMappingForTransferringData, or from
 * getTableMappings, which goes through configureXMLFieldMappings and then
 * createGroupFieldsForImportXML. The remaining methods look up or create single configuration
 * records such as paths, application-by-type entries, application interfaces, mapping
 * configurations and styles. Methods that write records need the caller's ProcedureContext.
 */
package com.valbenia.addon.adix.dataexchange.controller.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemSpec;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.DataNode;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationDataMappingConfigurationService;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.ImportXMLTableMapping;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationInterfaceFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingTransformationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_Style;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataNodeType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.TransformationFunctionType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Final with a private constructor, so INSTANCE is the only instance; every method works only from
 * its arguments and the configuration it queries.
 */
public final class AdministrationItemUtils {

    /**
     * Created eagerly when the class loads; the class has no instance fields, so calls through
     * this instance share no state of their own.
     */
    private static final AdministrationItemUtils INSTANCE = new AdministrationItemUtils();

    private AdministrationItemUtils() {
    }

    public static AdministrationItemUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Appends one DataNode for schemaNode and, through the create methods, one for every
     * descendant, in pre-order: a node is added before its children, so a node's parent always
     * appears earlier in the list. Tables recurse through their occurrence root node, groups
     * through their own children, and a simple node is a leaf. Call with parentNode null for the
     * root; for tables and groups the fifth constructor argument is then true.
     */
    public void fetchAllDataStructure(List<DataNode> dataNodes, SchemaNode schemaNode,
                                      DataNode parentNode) {
        if (schemaNode.isComplex()) {
            if (schemaNode.isTableNode()) {
                createDataNodeForTable(dataNodes, schemaNode, parentNode);
            } else {
                createDataNodeForGroup(dataNodes, schemaNode, parentNode);
            }
        } else {
            createDataNodeForField(dataNodes, schemaNode, parentNode);
        }
    }

    /**
     * Create data node for field
     * 
     * @param dataNodes
     * @param schemaNode
     * @param parentDataNode
     */
    private void createDataNodeForField(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentDataNode) {
        // A field takes its inside-table flag from its parent and is outside any table when it has
        // no parent. The table node it records is the parent DataNode's getNode() value when the
        // parent is inside a table, and null otherwise.
        boolean parentInsideTbale = false;
        SchemaNode parentTableNode = null;
        if (parentDataNode != null) {
            parentInsideTbale = parentDataNode.isInsideTable();
            parentTableNode = parentInsideTbale ? parentDataNode.getNode() : null;
        }
        // Fields are always leaves, and their fifth constructor argument is always false, even
        // with no parent, unlike tables and groups.
        DataNode dataNode = new DataNode(schemaNode, DataNodeType.FIELD, ISOType.PROPERTY,
                parentInsideTbale, false, parentTableNode, parentDataNode);
        dataNodes.add(dataNode);
    }

    /**
     * Create data node for group
     * 
     * @param dataNodes
     * @param schemaNode
     * @param parentDataNode
     */
    private void createDataNodeForGroup(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentDataNode) {
        // isTableOccurrenceNode separates groups that sit inside a table record, which are passed
        // true for inside-table, from groups outside any table, which become DOMAIN nodes.
        if (schemaNode.isTableOccurrenceNode()) {
            DataNode dataNode;
            SchemaTypeName schemaTypeName = schemaNode.getXsTypeName();
            // A group whose getXsTypeName is null becomes GROUP_FIELD, and one with a type name
            // becomes COMPLEX. Both record the parent's node as their table node, or null at the
            // root.
            if (schemaTypeName == null) {

                dataNode = new DataNode(schemaNode, DataNodeType.GROUP_FIELD, ISOType.OBJECT_CLASS,
                        true, parentDataNode == null, parentDataNode == null ? null : parentDataNode.getNode(),
                        parentDataNode);
            } else {
                dataNode = new DataNode(schemaNode, DataNodeType.COMPLEX, ISOType.OBJECT_CLASS, true,
                        parentDataNode == null, parentDataNode == null ? null : parentDataNode.getNode(), parentDataNode);
            }

            dataNodes.add(dataNode);
            // The group is added before recursing, so its children can name it as their parent and
            // follow it in the list.
            SchemaNode[] children = schemaNode.getNodeChildren();
            for (SchemaNode child : children) {
                fetchAllDataStructure(dataNodes, child, dataNode);
            }

        } else {
            // Outside a table the group is passed false for inside-table and null for the table
            // node, unlike the table-occurrence branch above.
            DataNode dataNode = new DataNode(schemaNode, DataNodeType.DOMAIN, ISOType.OBJECT_CLASS, false,
                    parentDataNode == null, null, parentDataNode);
            dataNodes.add(dataNode);
            SchemaNode[] children = schemaNode.getNodeChildren();
            for (SchemaNode child : children) {
                fetchAllDataStructure(dataNodes, child, dataNode);
            }
        }
    }

    /**
     * Create data node for table
     * 
     * @param dataNodes
     * @param schemaNode
     * @param parentDataNode
     */
    private void createDataNodeForTable(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentDataNode) {
        // A table passes itself as its own table node and true for inside-table.
        DataNode dataNode = new DataNode(schemaNode, DataNodeType.TABLE, ISOType.OBJECT_CLASS, true,
                parentDataNode == null, schemaNode, parentDataNode);
        dataNodes.add(dataNode);

        // Children come from the table occurrence root rather than the table node itself, so the
        // record's fields and groups are visited directly under the TABLE entry.
        SchemaNode[] children = schemaNode.getTableOccurrenceRootNode().getNodeChildren();
        for (SchemaNode child : children) {
            fetchAllDataStructure(dataNodes, child, dataNode);
        }
    }

    /**
     * Generate for EBX data type
     * 
     * @param dataExchangeDS
     * @param schemaLocation
     * @throws DataExchangeException
     */
    public DataExchange_Application generateForEBXType(Adaptation dataExchangeDS, SchemaLocation schemaLocation, Session session,
                                                       HomeKey dataspace, AdaptationName dataset, DataExchange_Application tblApplication)
            throws DataExchangeException {
        // Builds a fresh spec around the configuration dataset and session, and marks deletion as
        // DATA_MODEL before handing generation to GenerationDataMappingConfigurationService. If
        // execute returns null, this method throws instead of returning null.
        AdministrationItemSpec adminItemSpec = new AdministrationItemSpec();
        DataExchangeDataAccessSpec dataAccessSpec = new DataExchangeDataAccessSpec(dataExchangeDS, session);
        adminItemSpec.setDataAccessSpec(dataAccessSpec);
        adminItemSpec.initializeGenerationDeletionActionType(GenerationDeletionActionType.DATA_MODEL);
        GenerationDataMappingConfigurationService generationService = new GenerationDataMappingConfigurationService();
        DataExchange_Application application = generationService.execute(adminItemSpec, schemaLocation, dataspace, dataset, tblApplication);
        if (application == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_CannotGenerateConfigurations());
        }
        return application;
    }

    /**
     * Get table mapping configuration
     * 
     * @param dataExchangeDS
     * @param sourceApplication
     * @param sourceType
     * @param targetApplication
     * @param targetType
     * @return table mapping configuration
     */
    public Map<DataExchange_Table, DataExchange_Table> getTableMappingConfiguration(Adaptation dataExchangeDS,
                                                                                    DataExchange_Application sourceApplication, ApplicationType sourceType,
                                                                                    DataExchange_Application targetApplication, ApplicationType targetType) {
        // Every early return below hands back this empty map rather than null when a required
        // configuration record or list is missing.
        Map<DataExchange_Table, DataExchange_Table> tableMappings = new LinkedHashMap<>();
        if (sourceApplication == null || targetApplication == null) {
            return tableMappings;
        }

        List<DataExchange_Table> sourceTables = DataExchangeTableFactory.getInstance()
                .getAllTablesByApplication(dataExchangeDS, sourceApplication, sourceType);
        if (sourceTables.isEmpty()) {
            return tableMappings;
        }

        // Table mappings are looked up by formatted primary keys, so the source tables are
        // converted once here and the keys are used in both branches.
        List<String> pkSourceTables = getInstance().getPrimaryKeyFromDAOBeans(sourceTables);

        // The same application UUID and the same type value mean a mapping within one model.
        // Configured self-mappings are used if any exist; otherwise each source table maps to
        // itself, e.g. tables T1 and T2 give {T1→T1, T2→T2}.
        if (sourceApplication.getUuid().equals(targetApplication.getUuid())
                && sourceType.getValue().equals(targetType.getValue())) {
            tableMappings = DataExchangeTableMappingFactory.getInstance().getTableMappings(dataExchangeDS, pkSourceTables,
                    pkSourceTables);
            if (tableMappings.isEmpty()) {
                for (DataExchange_Table tbl : sourceTables) {
                    tableMappings.put(tbl, tbl);
                }
            }
            return tableMappings;
        }

        // Check application interface
        // Get application by type of source 
        DataExchange_ApplicationByType appByTypeFrom = DataExchangeApplicationByTypeFactory.getInstance()
                .getApplicationByType(dataExchangeDS, sourceApplication, sourceType);
        // Across applications, a mapping needs an application interface linking the source
        // application-by-type to the target one; without either record there is nothing to look
        // up.
        if (appByTypeFrom == null) {
            return tableMappings;
        }
        // Get application by type of target
        DataExchange_ApplicationByType appByTypeTo = DataExchangeApplicationByTypeFactory.getInstance()
                .getApplicationByType(dataExchangeDS, targetApplication, targetType);
        if (appByTypeTo == null) {
            return tableMappings;
        }

        // Get application interface
        DataExchange_ApplicationInterface appInterface = DataExchangeApplicationInterfaceFactory.getInstance()
                .getApplicationInterface(dataExchangeDS, appByTypeFrom.getPrimaryKey(), appByTypeTo.getPrimaryKey());
        // The interface is only checked for existence here; none of its own values are used
        // further.
        if (appInterface == null) {
            return tableMappings;
        }

        // Get all table of target application
        List<String> pkTargetTables = DataExchangeTableFactory.getInstance()
                .getAllPrimaryKeysByApplication(dataExchangeDS, targetApplication, targetType);
        // Only primary keys are needed for the target side, so they are read directly rather than
        // through table beans as on the source side.
        if (pkTargetTables.isEmpty()) {
            return tableMappings;
        }

        // Get table mappings of table
        tableMappings = DataExchangeTableMappingFactory.getInstance()
                .getTableMappings(dataExchangeDS, pkSourceTables, pkTargetTables);
        // The result is whatever the factory returns for the two key lists; it may be empty when
        // no table mapping links them.
        return tableMappings;
    }

    /**
     * Get field mappings for transferring data
     * 
     * @param dataExchangeDS
     * @param sourceTable    Source table
     * @param targetTable    Target table
     * @param fieldMappings
     * @param ignoredfieldMappings
     */
    public void getFieldMappingForTransferringData(Adaptation dataExchangeDS, DataExchange_Table sourceTable,
                                                   DataExchange_Table targetTable, Map<Path, Path> fieldMappings, Map<Path, Path> ignoredfieldMappings) {
        // Results go into the two caller-supplied maps rather than a return value.
        // ignoredfieldMappings receives the pairs that carry a NO_TRANSFER transformation, and
        // those pairs are also put into fieldMappings.
        if (sourceTable == null || targetTable == null) {
            return;
        }
        // Field keys are fetched by the table's formatted primary key; a source table with no
        // field records yields nothing, even when mappings are configured.
        List<String> pkSourceFields = DataExchangeFieldFactory.getInstance()
                .getPrimaryKeysByTable(dataExchangeDS, sourceTable.getPrimaryKey().format());
        if (pkSourceFields.isEmpty()) {
            return;
        }

        // The same table UUID on both sides means a copy within one table definition; only then is
        // the target field lookup skipped and the source keys used for both sides.
        if (sourceTable.getUuid().equals(targetTable.getUuid())) {
            getFieldMappingPathsForTransferringData(dataExchangeDS, pkSourceFields, pkSourceFields, fieldMappings,
                    ignoredfieldMappings);
            // The identity fallback runs only when fieldMappings is still empty after the
            // configured lookup, and that includes any entries the caller had already put in it.
            if (fieldMappings.isEmpty()) {
                createFieldMappingInSameDataModel(dataExchangeDS, sourceTable, fieldMappings);
            }
            return;
        }

        List<String> pkTargetFields = DataExchangeFieldFactory.getInstance()
                .getPrimaryKeysByTable(dataExchangeDS, targetTable.getPrimaryKey().format());
        if (pkTargetFields.isEmpty()) {
            return;
        }
        getFieldMappingPathsForTransferringData(dataExchangeDS, pkSourceFields, pkTargetFields, fieldMappings,
                ignoredfieldMappings);
    }

    /**
     * Map each field of the table to itself when source and target are the same table and no field mapping is configured
     * 
     * @param dataExchangeDS
     * @param sourceTable
     * @param fieldMappings
     */
    private void createFieldMappingInSameDataModel(Adaptation dataExchangeDS, DataExchange_Table sourceTable,
                                                   Map<Path, Path> fieldMappings) {
        // The request is built on the FKTable path just set, so it selects the field records whose
        // FKTable holds the source table's UUID.
        DataExchange_Field tblField = new DataExchange_Field(dataExchangeDS);
        tblField.setFKTable(sourceTable.getUuid());
        StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
        // Records are read until nextAdaptation returns null; the finally closes the result even
        // if the loop throws.
        RequestResult result = tblField.getRequestResult(request);
        try {
            Adaptation record;
            while ((record = result.nextAdaptation()) != null) {
                // Each record is handled on its own, so a field that fails to load or parse is
                // logged at debug level and skipped, while the remaining fields are still mapped.
                try {
                    DataExchange_Field tmpField = (DataExchange_Field) DAOBeanFactory.getInstance()
                            .loadDAOBean(dataExchangeDS, record, DataExchange_Field.class);
                    // Fields without a stored path cannot be addressed and are skipped. Key and
                    // value are parsed from the same string, so every pair is an identity mapping,
                    // e.g. /root/name → /root/name.
                    if (tmpField.getPath() == null || AddonStringUtils.isEmpty(tmpField.getPath().getPath())) {
                        continue;
                    }
                    fieldMappings.put(Path.parse(tmpField.getPath().getPath()),
                            Path.parse(tmpField.getPath().getPath()));
                } catch (DataExchangeException ex) {
                    // A DataExchangeException is logged with its user message; any other
                    // exception, such as a parse failure, is logged through the generic
                    // unexpected-error message.
                    AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                } catch (Exception ex) {
                    AdixLogger.getLoggingCategory()
                            .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
            }
        } finally {
            result.close();
        }
    }

    public Adaptation getDataExchangeDataset(Repository repository) throws DataExchangeException {
        // The dataspace and dataset are fixed constants. A missing one throws rather than
        // returning null, and the error names the constant that was not found.
        AdaptationHome adaptationHome = repository.lookupHome(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASPACE);
        if (adaptationHome == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataspace(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASPACE.format()));
        }
        Adaptation adDataSet = adaptationHome.findAdaptationOrNull(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASET);
        if (adDataSet == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindDataset(DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASET.getStringName()));
        }
        return adDataSet;
    }

    /**
     * Get dataset base on root path
     * 
     * @param dataset
     * @param fkRootPath
     * @return dataset referenced by the root path, or null if its dataspace or dataset is empty
     * @throws DataExchangeException
     */
    public Adaptation getDatasetBaseOnApplicationByType(Adaptation dataset, String fkRootPath) throws DataExchangeException {
        // fkRootPath is parsed as a primary key of the path table and loaded as a
        // DataExchange_Path bean; that record's dataspace and dataset strings identify the dataset
        // to return.
        DataExchange_Path path = (DataExchange_Path) DAOBeanFactory.getInstance()
                .loadDAOBean(dataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema()),
                        PrimaryKey.parseString(fkRootPath), DataExchange_Path.class);
        String dataspace = path.getDataspace();
        String datasetName = path.getDataset();
        // If either string is empty the method returns null, so callers must check;
        // getCurrentDatasetFullName turns that null into an exception.
        if (AddonStringUtils.isEmpty(dataspace) || AddonStringUtils.isEmpty(datasetName)) {
            return null;
        }
        return CommonUtils.getInstance().getDataset(dataset.getHome().getRepository(), dataspace, datasetName);
    }

    /**
     * Get primary keys from DAO beans
     * 
     * @param daoBeans
     * @return primary keys
     */
    private List<String> getPrimaryKeyFromDAOBeans(List daoBeans) {
        // The list is raw, so each element is cast to DAOBean, and any other element type fails
        // with ClassCastException. The keys keep the input order.
        List<String> pks = new ArrayList<>();
        for (Object obj : daoBeans) {
            DAOBean bean = (DAOBean) obj;
            pks.add(bean.getPrimaryKey().format());
        }
        return pks;
    }

    public Map<Path, DataExchange_Table> getTableFromSelectedPaths(Adaptation selectedDataset, List<Path> selectedPaths,
                                                                   List<DataExchange_Table> allTableConfigs) throws DataExchangeException {
        // Keyed by the selected Path. A selected path with no matching configuration is left out,
        // and a repeated selected path appears only once. HashMap keeps no order.
        Map<Path, DataExchange_Table> selectedTables = new HashMap<>();
        for (Path path : selectedPaths) {
            DataExchange_Table foundTable = null;
            for (DataExchange_Table tblConfig : allTableConfigs) {
                if (tblConfig != null && tblConfig.getPath() != null
                        && !AddonStringUtils.isEmpty(tblConfig.getPath().getPath())) {
                    // A configuration matches only when its name equals the path's last step and
                    // its stored path string equals the whole formatted path. For example,
                    // /root/Customer matches a config named Customer stored as /root/Customer. The
                    // first such config wins.
                    if (path.getLastStep().format().equals(tblConfig.getName())
                            && tblConfig.getPath().getPath().equals(path.format())) {
                        foundTable = tblConfig;
                        break;
                    }
                }
            }
            if (foundTable != null) {
                selectedTables.put(path, foundTable);
            }
        }
        return selectedTables;
    }

    /**
     * Get field mapping paths for transferring data
     * 
     * @param dataExchangeDS
     * @param pkSourceFields
     * @param pkTargetFields
     * @param allFieldMappings
     * @param ignoredfieldMappings
     */
    private void getFieldMappingPathsForTransferringData(Adaptation dataExchangeDS, List<String> pkSourceFields,
                                                         List<String> pkTargetFields, Map<Path, Path> allFieldMappings, Map<Path, Path> ignoredfieldMappings) {
        // The factory pairs source and target fields from the two key lists; each pair still needs
        // a field mapping record of its own before it is kept.
        Map<DataExchange_Field, DataExchange_Field> pkFieldMappings = DataExchangeFieldMappingFactory.getInstance()
                .getFieldMappings(dataExchangeDS, pkSourceFields, pkTargetFields);
        if (pkFieldMappings.isEmpty()) {
            return;
        }

        for (Entry<DataExchange_Field, DataExchange_Field> entry : pkFieldMappings.entrySet()) {
            DataExchange_Field sourceField = entry.getKey();
            DataExchange_Field targetField = entry.getValue();
            // A pair with a missing side, or with a field that has no stored path, is skipped
            // because no Path can be parsed for it.
            if (sourceField == null || targetField == null) {
                continue;
            }

            DataExchange_Path sourcePath = sourceField.getPath();
            DataExchange_Path targetPath = targetField.getPath();
            if (sourcePath == null || AddonStringUtils.isEmpty(sourcePath.getPath()) || targetPath == null
                    || AddonStringUtils.isEmpty(targetPath.getPath())) {
                continue;
            }

            // check transformation function
            DataExchange_FieldMapping fieldMapping = DataExchangeFieldMappingFactory.getInstance()
                    .getDataExchangeFieldMapping(dataExchangeDS, sourceField.getUuid(), targetField.getUuid());
            // The mapping record is fetched by the two field UUIDs so its transformation functions
            // can be read; a pair without a record is dropped from both maps.
            if (fieldMapping == null) {
                continue;
            }

            // A NO_TRANSFER transformation does not remove the pair. The pair goes into
            // ignoredfieldMappings and then also into allFieldMappings, so callers tell ignored
            // pairs apart by looking them up in the ignored map.
            boolean hasTransformationFunction = DataExchangeFieldMappingTransformationFactory.getInstance()
                    .hasTransformationFunction(dataExchangeDS, fieldMapping.getPrimaryKey().format(), TransformationFunctionType.NO_TRANSFER.getValue());
            if (hasTransformationFunction) {
                ignoredfieldMappings.put(Path.parse(sourcePath.getPath()), Path.parse(targetPath.getPath()));
            }
            allFieldMappings.put(Path.parse(sourcePath.getPath()), Path.parse(targetPath.getPath()));
        }
    }

    public List<ImportXMLTableMapping> getTableMappings(DataExchangeSpec spec, Adaptation dataExchangeDS,
                                                        Map<DataExchange_Table, DataExchange_Table> tblTableMappings) throws DataExchangeException {
        // One ImportXMLTableMapping is produced for each path in spec.getTablePaths(), in that
        // order, whether or not any table mapping targets it.
        List<ImportXMLTableMapping> mappings = new ArrayList<>();
        for (Path selectedTablePath : spec.getTablePaths()) {
            // Create new XML table mapping
            ImportXMLTableMapping xmlTableMapping = new ImportXMLTableMapping();
            AdaptationTable selectedTable = spec.getDataAccessSpec().getCurrentAdaptation().getTable(selectedTablePath);
            // The target table's columns are read once per selected table and shared by the
            // matching step and by the column and key lists filled after the loop.
            List<Node> allColumnsInTargetTable = CommonUtils.getInstance()
                    .getAllColumnsInTable(spec.getDataAccessSpec().getSession(), spec.getDataAccessSpec().getCurrentAdaptation(),
                            selectedTable.getTableOccurrenceRootNode());
            try {

                // Scans the table pairs for the first one whose target matches the selected table;
                // the break after filling the mapping ends the scan.
                for (Entry<DataExchange_Table, DataExchange_Table> entry : tblTableMappings.entrySet()) {
                    DataExchange_Table sourceTable = entry.getKey();
                    DataExchange_Table targetTable = entry.getValue();
                    DataExchange_Path sourceTablePath = sourceTable.getPath();
                    if (sourceTablePath == null || AddonStringUtils.isEmpty(sourceTablePath.getPath())) {
                        continue;
                    }

                    DataExchange_Path targetTablePath = targetTable.getPath();
                    if (targetTablePath == null || AddonStringUtils.isEmpty(targetTablePath.getPath())) {
                        continue;
                    }

                    // Both the stored target path string and the target table name must agree with
                    // the selected table, e.g. selected /root/Customer matches a target stored as
                    // /root/Customer and named Customer.
                    if (targetTablePath.getPath().equals(selectedTablePath.format())
                            && targetTable.getName().equals(selectedTable.getTablePath().getLastStep().format())) {
                        // Source and target paths are set before field mappings are checked. If
                        // this entry is then skipped for having no field mappings, the paths stay
                        // on the mapping while later entries are still examined.
                        Path sourcePath = Path.parse(sourceTablePath.getPath());
                        Path targetPath = Path.parse(targetTablePath.getPath());
                        xmlTableMapping.setSourceTablePath(sourcePath);
                        xmlTableMapping.setTargetTablePath(targetPath);

                        // Get all field mapping
                        List<String> pkSourceFields = DataExchangeFieldFactory.getInstance()
                                .getPrimaryKeysByTable(dataExchangeDS, sourceTable.getPrimaryKey().format());
                        List<String> pkTargetFields = DataExchangeFieldFactory.getInstance()
                                .getPrimaryKeysByTable(dataExchangeDS, targetTable.getPrimaryKey().format());

                        Map<DataExchange_Field, DataExchange_Field> tblFieldMappings = DataExchangeFieldMappingFactory
                                .getInstance()
                                .getFieldMappings(dataExchangeDS, pkSourceFields, pkTargetFields);
                        // With no field mapping records between the two tables, the scan moves on
                        // to the next pair instead of breaking.
                        if (tblFieldMappings.isEmpty()) {
                            continue;
                        }

                        // LinkedHashMap keeps field mappings and invalid mappings in the order
                        // configureXMLFieldMappings adds them.
                        Map<Node, XMLPath> fieldMappings = new LinkedHashMap<>();
                        Map<String, String> invalidXMLFieldMappings = new LinkedHashMap<>();
                        Map<XMLPath, Integer> selectedXMLFieldPaths = new HashMap<>();

                        configureXMLFieldMappings(fieldMappings, invalidXMLFieldMappings, selectedXMLFieldPaths,
                                allColumnsInTargetTable, sourceTablePath, tblFieldMappings);

                        xmlTableMapping.setFieldMappings(fieldMappings);
                        xmlTableMapping.setInvalidFieldMappings(invalidXMLFieldMappings);
                        xmlTableMapping.setSelectedXMLFieldPaths(selectedXMLFieldPaths);
                        break;
                    }
                }
                // These lists are filled for every selected table, matched or not, so an unmatched
                // table still carries its columns and primary key nodes.
                xmlTableMapping.getAllColumnNodesOfTargetTable().addAll(allColumnsInTargetTable);
                xmlTableMapping.getPrimaryKeysOfTargetTable()
                        .addAll(CommonUtils.getInstance().getPrimaryKeyNodes(
                                selectedTable.getTableNode().getTablePrimaryKeyNodes(), allColumnsInTargetTable));
                mappings.add(xmlTableMapping);

            } catch (PathAccessException ex) {
                // A PathAccessException raised while building the mapping is reported against the
                // selected table path.
                throw new DataExchangeException(
                        DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(selectedTablePath));
            }
        }

        return mappings;
    }

    /**
     * Configure XML field paths
     * 
     * @param fieldMappings
     * @param invalidXMLFieldMappings
     * @param selectedFieldPaths
     * @param allColumnNodesOfTargetTable
     * @param sourceTablePath
     * @param tblFieldMappings
     * @throws DataExchangeException
     */
    private void configureXMLFieldMappings(Map<Node, XMLPath> fieldMappings,
                                           Map<String, String> invalidXMLFieldMappings, Map<XMLPath, Integer> selectedFieldPaths,
                                           List<Node> allColumnNodesOfTargetTable, DataExchange_Path sourceTablePath,
                                           Map<DataExchange_Field, DataExchange_Field> tblFieldMappings) throws DataExchangeException {
        // Each configured field pair ends up in one of two places. It becomes an XMLPath in
        // fieldMappings when a top-level target column matches, and a source-to-target string pair
        // in invalidXMLFieldMappings otherwise.
        for (Entry<DataExchange_Field, DataExchange_Field> innerEntry : tblFieldMappings.entrySet()) {
            DataExchange_Field sourceField = innerEntry.getKey();
            DataExchange_Field targetField = innerEntry.getValue();
            if (sourceField == null || targetField == null) {
                continue;
            }

            DataExchange_Path innerSourcePath = sourceField.getPath();
            DataExchange_Path innerTargetPath = targetField.getPath();
            if (innerSourcePath == null || AddonStringUtils.isEmpty(innerSourcePath.getPath())
                    || innerTargetPath == null || AddonStringUtils.isEmpty(innerTargetPath.getPath())) {
                continue;
            }

            // check transformation function
            DataExchange_FieldMapping tblFieldMapping = DataExchangeFieldMappingFactory.getInstance()
                    .getDataExchangeFieldMapping(sourceField.getContainerTable().getContainerAdaptation(), sourceField,
                            targetField);
            // A pair without a mapping record is skipped and recorded nowhere, not even as
            // invalid. The record is read from the source field's own dataset.
            if (tblFieldMapping == null) {
                continue;
            }

            // The no-import check uses the mapping record's dataset. A no-import pair is still
            // mapped, but its XMLPath entries are flagged as ignored.
            boolean isNoImport = DataExchangeFieldMappingTransformationFactory.getInstance().isNoImport(
                    tblFieldMapping.getContainerTable().getContainerAdaptation(), tblFieldMapping.getPrimaryKey().format());

            boolean isMapped = false;
            // A column matches only when it is a main column with no parent node, its schema name
            // equals the target field's name, and its path in the dataset equals the target
            // field's stored path. The first match wins.
            for (Node node : allColumnNodesOfTargetTable) {
                if (node.isMainColumn()
                        && node.getParentNode() == null
                        && targetField.getName().equals(
                        node.getSchemaNode().getPathInSchema().getLastStep().format())
                        && innerTargetPath.getPath()
                        .equals(node.getSchemaNode().getPathInAdaptation().format())) {

                    // The XPath is built from the source field's stored path, so the XML tags
                    // follow the source model, while the map key is the target column node.
                    XPath fieldXPath = new XPath(innerSourcePath.getPath());
                    createGroupFieldsForImportXML(fieldMappings, selectedFieldPaths, node, sourceTablePath.getPath(),
                            fieldXPath, isNoImport);
                    isMapped = true;
                    break;
                }
            }

            // A pair whose target is not found among the top-level main columns is kept as
            // invalid; a later pair with the same source path replaces the earlier entry.
            if (!isMapped) {
                invalidXMLFieldMappings.put(innerSourcePath.getPath(), innerTargetPath.getPath());
            }
        }

        // Columns without field mapping are added as not imported
        for (Node node : allColumnNodesOfTargetTable) {
            // Covers top-level main columns that no pair mapped and that are either auto-increment
            // or not ignored. They get XML paths built from their own dataset path, always flagged
            // as ignored. Because fieldMappings is passed as null, they are added only to
            // selectedFieldPaths.
            if (node.isMainColumn() && node.getParentNode() == null
                    && (node.getSchemaNode().isAutoIncrement() || !node.isIgnore())
                    && !fieldMappings.containsKey(node)) {
                XPath fieldXPath = new XPath(node.getSchemaNode().getPathInAdaptation().format());
                createGroupFieldsForImportXML(null, selectedFieldPaths, node, sourceTablePath.getPath(), fieldXPath,
                        true);
            }
        }
    }

    /**
     * Get field order
     * 
     * @param children
     * @param fieldNode
     * @param startIndex
     * @return order
     */
    public int getFieldOrderRecursive(SchemaNode[] children, SchemaNode fieldNode, int startIndex) {
        // Returns the position of fieldNode, counted from startIndex, or 0 when it is absent. Each
        // child adds one; a group that does not contain the field then also adds its direct child
        // count. For example, children [A, G(g1, g2), B] counted from 0 give A 1 and G 2; g1 is 3
        // and g2 is 4 inside the group; the miss in G brings the index to 4, so B is 5.
        int index = startIndex;
        for (SchemaNode child : children) {
            index++;
            // A terminal leaf matches when its schema path equals the field's; other nodes,
            // complex or not terminal, go to the group branch.
            if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {
                if (child.getPathInSchema().equals(fieldNode.getPathInSchema())) {
                    return index;
                }

            } else {
                SchemaNode[] innerChildren = child.getNodeChildren();
                if (innerChildren.length > 0) {
                    int indexResult = getFieldOrderRecursive(innerChildren, fieldNode, index);
                    // A hit inside a group is returned one lower than the nested index: in the
                    // example above, g2 is found at 4 and returned as 3. On a miss, the index
                    // advances by the group's direct child count.
                    if (indexResult != 0) {
                        return indexResult - 1;
                    }
                    // start at the end index of group node
                    index += innerChildren.length;
                }
            }
        }

        // 0 means not found. A found position is at least 1 when startIndex is 0 or more, because
        // the index is incremented before any comparison.
        return 0;
    }

    /**
     * Get Data exchange table mapping configuration
     * 
     * @param dataset
     * @param appInterfaceConfig
     * @param tableMapping
     * @return table mapping configuration
     */
    public DataExchange_TableMappingConfiguration getDataExchangeTableMappingConfiguration(Adaptation dataset,
                                                                                           DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig, DataExchange_TableMapping tableMapping) {
        // The request is built on the two foreign keys just set on a fresh bean, and the first
        // matching record is loaded back into that same bean, which is returned.
        DataExchange_TableMappingConfiguration tableMappingConfig = new DataExchange_TableMappingConfiguration(dataset);
        tableMappingConfig.setFKTableMapping(tableMapping.getPrimaryKey().format());
        tableMappingConfig.setFKApplicationInterfaceConfiguration(appInterfaceConfig.getUuid());

        StringBuilder request = tableMappingConfig
                .createSimpleRequest(
                        DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping,
                        DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
        RequestResult requestResult = tableMappingConfig.getRequestResult(request);
        try {
            Adaptation record;
            // No match gives null; if several records match, only the first is loaded. The finally
            // closes the result on both returns.
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            tableMappingConfig.load(record);
            return tableMappingConfig;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Get field mapping configuration
     * 
     * @param dataset
     * @param fieldMapping
     * @return field mapping configuration
     */
    public DataExchange_FieldMappingConfiguration getFieldMappingConfiguration(Adaptation dataset,
                                                                               DataExchange_FieldMapping fieldMapping) {
        // Uses the same lookup pattern as the table mapping configuration, filtered only on the
        // field mapping's formatted primary key.
        DataExchange_FieldMappingConfiguration fieldMappingConfiguration = new DataExchange_FieldMappingConfiguration(
                dataset);
        fieldMappingConfiguration.setFKFieldMapping(fieldMapping.getPrimaryKey().format());
        StringBuilder request = fieldMappingConfiguration.createSimpleRequest(
                DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
        RequestResult requestResult = fieldMappingConfiguration.getRequestResult(request);
        try {
            Adaptation record;
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            fieldMappingConfiguration.load(record);
            return fieldMappingConfiguration;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Get style
     * 
     * @param dataset
     * @param pkStyle
     * @return style
     */
    public DataExchange_Style getStyle(Adaptation dataset, String pkStyle) {
        // Matches on the Uuid field, so pkStyle must be the style's UUID; the method returns null
        // when no record has it.
        DataExchange_Style style = new DataExchange_Style(dataset);
        style.setUuid(pkStyle);
        StringBuilder request = style
                .createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_Style._Uuid);
        RequestResult requestResult = style.getRequestResult(request);
        try {
            Adaptation record;
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            style.load(record);
            return style;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Create default XML application by type
     * 
     * @param procedureContext
     * @param exchangeDataSet
     * @param application
     * @return application by type creation of xml type
     * @throws DataExchangeException
     */
    public DataExchange_ApplicationByType createDefaultXMLApplicationByType(ProcedureContext procedureContext,
                                                                            Adaptation exchangeDataSet, DataExchange_Application application, String fileName)
            throws DataExchangeException {
        // Reuses an existing DEFAULT_XML application-by-type that already has a path. Otherwise a
        // root path is needed, either to create the record or to complete the existing one.
        DataExchange_ApplicationByType xmlAppByType = DataExchangeApplicationByTypeFactory.getInstance()
                .getApplicationByType(exchangeDataSet, application, ApplicationType.DEFAULT_XML);
        if (xmlAppByType != null && xmlAppByType.getPath() != null) {
            return xmlAppByType;
        }

        // Get Default XML root path
        DataExchange_Path rootPath = new DataExchange_Path(exchangeDataSet);
        // The root path is the first path record with type DEFAULT_XML and path type
        // APPLICATION_PATH. Finding none throws, because the new or updated record would have no
        // root to point to.
        rootPath.setPathType(PathType.APPLICATION_PATH.getValue());
        rootPath.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());

        StringBuilder request = rootPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
                DataExchangePaths._DataExchange_Path_Path._PathType);
        RequestResult requestResult = rootPath.getRequestResult(request);
        try {
            Adaptation record;
            if ((record = requestResult.nextAdaptation()) == null) {
                rootPath = null;
            } else {
                rootPath.load(record);
            }
        } finally {
            requestResult.close();
        }
        if (rootPath == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplicationRootPath());
        }

        try {
            // A missing record is created and then reloaded from the adaptation that create
            // returns. An existing record without a path only gets its FKRootPath set and saved
            // with update.
            if (xmlAppByType == null) {
                xmlAppByType = new DataExchange_ApplicationByType(exchangeDataSet);
                xmlAppByType.setFKApplication(application.getPrimaryKey().format());
                xmlAppByType.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
                xmlAppByType.setFKRootPath(rootPath.getPrimaryKey().format());
                xmlAppByType.load(xmlAppByType.create(procedureContext));
            } else if (xmlAppByType.getPath() == null) {
                xmlAppByType.setFKRootPath(rootPath.getPrimaryKey().format());
                xmlAppByType.update(procedureContext);
            }
            return xmlAppByType;
        } catch (OperationException ex) {
            // OperationException from create or update is wrapped, so callers only handle
            // DataExchangeException.
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Create Application interface
     * 
     * @param procedureContext
     * @param exchangeDataSet
     * @param ebxAppByType
     * @param xmlAppByType
     * @throws DataExchangeException
     */
    public void createApplicationInterface(ProcedureContext procedureContext, Adaptation exchangeDataSet,
                                           DataExchange_ApplicationByType ebxAppByType, DataExchange_ApplicationByType xmlAppByType)
            throws DataExchangeException {
        try {
            // The interface runs from the XML application-by-type to the EBX one. It is created
            // only when no interface exists for that ordered pair, so calling again adds no second
            // record.
            DataExchange_ApplicationInterface appMapping = DataExchangeApplicationInterfaceFactory.getInstance()
                    .getApplicationInterface(exchangeDataSet, xmlAppByType.getPrimaryKey(), ebxAppByType.getPrimaryKey());
            if (appMapping == null) {
                appMapping = new DataExchange_ApplicationInterface(exchangeDataSet);
                appMapping.setFKApplicationByTypeFrom(xmlAppByType.getPrimaryKey().format());
                appMapping.setFKApplicationByTypeTo(ebxAppByType.getPrimaryKey().format());
                appMapping.create(procedureContext);
            }
        } catch (OperationException ex) {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Create group fields for import XML
     * 
     * @param fieldMappings
     * @param selectedFieldPaths
     * @param node
     * @param tablePath
     * @param fieldXPath
     * @param noImport
     * @throws DataExchangeException
     */
    public void createGroupFieldsForImportXML(Map<Node, XMLPath> fieldMappings,
                                              Map<XMLPath, Integer> selectedFieldPaths, Node node, String tablePath, XPath fieldXPath,
                                              boolean noImport) throws DataExchangeException {
        // A single-tag path is a field directly under the table element: it gets one XMLPath with
        // no group part, typed FIELD_NODE. Longer paths are split into the field plus every
        // enclosing group.
        if (fieldXPath.getTags().size() == 1) {
            XMLPath sourceXMLPath = new XMLPath(tablePath, null, fieldXPath.toString());
            sourceXMLPath.setIgnored(noImport);
            if (fieldMappings != null) {
                fieldMappings.put(node, sourceXMLPath);
            }
            selectedFieldPaths.put(sourceXMLPath, DataExchangeConstants.XML_FILE_HEADER.FIELD_NODE);
        } else {
            // Tags are removed from fieldXPath one at a time, so the caller's XPath is empty
            // afterwards. For tags a, b, c, the first pass records field c in group a/b plus group
            // a/b itself; the next passes record group a and then the group for the empty
            // remainder.
            int index = 0;
            while (fieldXPath.getLastTag() != null) {
                XMLTag lastTag = fieldXPath.getLastTag();
                fieldXPath.removeLastTag();
                // Only the first pass carries the field itself, and only that pass puts it in
                // fieldMappings when the map is given; later passes add group entries. Every entry
                // receives the same noImport flag.
                if (index == 0) {
                    XMLPath sourceXMLPath = new XMLPath(tablePath, fieldXPath.toString(), lastTag.toString());
                    XMLPath groupXMLPath = new XMLPath(tablePath, fieldXPath.toString(), null);
                    sourceXMLPath.setIgnored(noImport);
                    if (fieldMappings != null) {
                        fieldMappings.put(node, sourceXMLPath);
                    }
                    selectedFieldPaths.put(sourceXMLPath, DataExchangeConstants.XML_FILE_HEADER.GROUP_FIELD_NODE);
                    groupXMLPath.setIgnored(noImport);
                    selectedFieldPaths.put(groupXMLPath, DataExchangeConstants.XML_FILE_HEADER.GROUP_NODE);
                } else {
                    XMLPath groupXMLPath = new XMLPath(tablePath, fieldXPath.toString(), null);
                    groupXMLPath.setIgnored(noImport);
                    selectedFieldPaths.put(groupXMLPath, DataExchangeConstants.XML_FILE_HEADER.GROUP_NODE);
                }
                index++;
            }
        }
    }

    /**
     * Is table adapted to specific application interface?
     * 
     * @param dataExchangeDataset
     * @param tblTable
     * @param isFoundByTargetApplication
     * @return true if is adapted, otherwise false
     */
    public boolean isTableAdaptedToSpecificApplicationInterface(Adaptation dataExchangeDataset, DataExchange_Table tblTable,
                                                                boolean isFoundByTargetApplication) {
        // Returns false at the first missing piece: the table's path, a known application type,
        // its application, or the matching application-by-type record.
        DataExchange_Path tblTablePath = tblTable.getPath();
        if (tblTablePath == null) {
            return false;
        }

        if (tblTable.getFKApplicationType().isUnknown()) {
            return false;
        }

        DataExchange_Application tblApplication = tblTable.getApplication();
        if (tblApplication == null) {
            return false;
        }

        // The application-by-type found here is also the one the final interface check is made
        // against, with isFoundByTargetApplication passed through unchanged.
        DataExchange_ApplicationByType tblAppByTpe = DataExchangeApplicationByTypeFactory.getInstance()
                .getApplicationByType(dataExchangeDataset, tblApplication, tblTable.getFKApplicationType());
        if (tblAppByTpe == null) {
            return false;
        }

        // For EBX tables, the stored table path must also resolve in the application's dataset.
        // Any exception while finding the dataset or the table counts as not adapted and is logged
        // at debug level.
        if (tblTable.getFKApplicationType().isEBX()) {
            if (AddonStringUtils.isEmpty(tblTablePath.getPath())) {
                return false;
            }

            // Get application tree
            DataExchange_Path ebxApplicationPath = tblAppByTpe.getPath();
            if (ebxApplicationPath == null || AddonStringUtils.isEmpty(ebxApplicationPath.getDataspace())
                    || AddonStringUtils.isEmpty(ebxApplicationPath.getDataset())) {
                return false;
            }
            // Check table path in EBX application
            try {
                Adaptation dataset = CommonUtils.getInstance().getDataset(dataExchangeDataset.getHome().getRepository(),
                        ebxApplicationPath.getDataspace(), ebxApplicationPath.getDataset());
                dataset.getTable(Path.parse(tblTablePath.getPath()));
            } catch (Exception ex) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                return false;
            }
        }

        // Check application interface
        return DataExchangeApplicationInterfaceFactory.getInstance()
                .isExistedApplicationInterfaces(dataExchangeDataset, tblAppByTpe, isFoundByTargetApplication);
    }

    /**
     * Build header node types
     * 
     * @return header node types
     * @throws DataExchangeException
     */
    public Map<XPath, Integer> buildHeaderNodeTypes(boolean hasDataExchangeTag) throws DataExchangeException {
        // Maps each header element path to a fixed integer node type. With hasDataExchangeTag the
        // paths sit under /DataExchange, e.g. /DataExchange/header/appname instead of
        // /header/appname.
        Map<XPath, Integer> nodeTypes = new HashMap<>();
        String headerPath = "/header";
        if (hasDataExchangeTag) {
            headerPath = "/DataExchange" + headerPath;
        }

        nodeTypes.put(new XPath(headerPath), 1);
        // The trailing slash is added once, after the header entry, so the four child paths are
        // built by plain concatenation.
        headerPath = headerPath + "/";
        nodeTypes.put(new XPath(headerPath + "appname"), 2);
        nodeTypes.put(new XPath(headerPath + "appversion"), 3);
        nodeTypes.put(new XPath(headerPath + "apptype"), 5);
        nodeTypes.put(new XPath(headerPath + "date"), 4);

        return nodeTypes;
    }

    /**
     * Get current dataset full name
     * 
     * @param serviceContext
     * @return dataset full name
     * @throws DataExchangeException
     */
    public String getCurrentDatasetFullName(ServiceContext serviceContext) throws DataExchangeException {
        // The current record is read as an application-by-type record. With no record or no
        // container table the result is an empty string, not an exception.
        Adaptation record = serviceContext.getCurrentAdaptation();
        if (record == null || record.getContainerTable() == null) {
            return "";
        }

        Adaptation dataset = record.getContainerTable().getContainerAdaptation();
        DataExchange_ApplicationByType applicationByType = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance()
                .loadDAOBean(dataset, record, DataExchange_ApplicationByType.class);

        DataExchange_Application application = applicationByType.getApplication();
        if (application == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
        }

        // A missing application, a path without dataspace or dataset, and a dataset that cannot be
        // resolved each throw with their own message.
        if (applicationByType.getPath() == null || AddonStringUtils.isEmpty(applicationByType.getPath().getDataspace())
                || AddonStringUtils.isEmpty(applicationByType.getPath().getDataset())) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName()));
        }

        // The dataset is resolved through the record's root path key; a null result is reported
        // using the dataset name from the record's path.
        Adaptation processedDataset = getInstance().getDatasetBaseOnApplicationByType(dataset,
                applicationByType.getFKRootPath());
        if (processedDataset == null) {
            throw new DataExchangeException(DataExchangeErrorMessages
                    .get_Validation_CannotFindDataset(applicationByType.getPath().getDataset()));
        }
        return CommonUtils.getInstance().getFullName(processedDataset.getHome(),
                serviceContext.getLocale(), processedDataset);
    }

    /**
     * Get file extension
     * 
     * @param fileName
     * @return file extension
     */
    public String getFileExtension(String fileName) {
        if (AddonStringUtils.isEmpty(fileName)) {
            return "";
        }
        // Everything from the last dot onward is returned, dot included: archive.tar.xml gives
        // .xml. A name with no dot, or a null or empty name, gives an empty string.
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return "";
        }
        return fileName.substring(index, fileName.length());
    }

    /**
     * Is semantic model empty
     * 
     * @param recordAppByType
     * @return isEmpty
     */
    public boolean isSemanticModelEmpty(Adaptation recordAppByType) {
        // A null record, a record that fails to load, and a record with no application all count
        // as not empty. The semantic model is empty only when the application has no object
        // classes, or when every property row of its object classes has a null property.
        if (recordAppByType == null) {
            return false;
        }

        Adaptation exchangeDataSet = recordAppByType.getContainer();
        DataExchange_ApplicationByType appByType;
        try {
            appByType = (DataExchange_ApplicationByType) DAOBeanFactory.getInstance()
                    .loadDAOBean(exchangeDataSet, recordAppByType, DataExchange_ApplicationByType.class);
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            return false;
        }

        DataExchange_Application application = appByType.getApplication();
        if (application == null) {
            return false;
        }

        List<DataExchange_ObjectClass> objectClasses = DataExchangeApplicationObjectClassFactory
                .getInstance().getObjectClassesByApplication(exchangeDataSet, application.getPrimaryKey());
        if (objectClasses.isEmpty()) {
            return true;
        }

        DataExchange_ObjectClassProperty tblObjectClassProperty = new DataExchange_ObjectClassProperty(exchangeDataSet);
        // The primary keys of all the application's object classes are gathered, so a single OR
        // request fetches every property row.
        String[] pkObjectClasses = new String[objectClasses.size()];
        int index = 0;
        for (DataExchange_ObjectClass object : objectClasses) {
            pkObjectClasses[index++] = object.getPrimaryKey().format();
        }
        StringBuilder propertyRequest = tblObjectClassProperty.createSimpleRequestForOR(false,
                DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass, pkObjectClasses);
        RequestResult propertyResult = tblObjectClassProperty.getRequestResult(propertyRequest);
        try {
            Adaptation record;
            // The first property row with a non-null property ends the scan with false; the
            // finally also closes the result on that early return.
            while ((record = propertyResult.nextAdaptation()) != null) {
                tblObjectClassProperty.load(record);
                if (tblObjectClassProperty.getProperty() != null) {
                    return false;
                }
            }
        } finally {
            propertyResult.close();
        }
        return true;
    }

    /**
     * Create path for EBX application
     * 
     * @param procedureContext
     * @param dataExchangeDS
     * @param dataspace
     * @param dataset
     * @return UUID of the existing or created path
     * @throws OperationException
     */
    public String createEBXApplicationPath(ProcedureContext procedureContext, Adaptation dataExchangeDS, HomeKey dataspace,
                                           AdaptationName dataset) throws OperationException {
        // The lookup matches on dataspace, dataset, EBX type and APPLICATION_PATH. An existing
        // match's UUID is returned unchanged, so calling again for the same dataset creates no
        // second record.
        DataExchange_Path path = new DataExchange_Path(dataExchangeDS);
        path.setDataspace(dataspace.format());
        path.setDataset(dataset.getStringName());
        path.setFKApplicationType(ApplicationType.EBX.getValue());
        path.setPathType(PathType.APPLICATION_PATH.getValue());
        StringBuilder request = path
                .createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Dataspace,
                        DataExchangePaths._DataExchange_Path_Path._Dataset,
                        DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
                        DataExchangePaths._DataExchange_Path_Path._PathType);
        RequestResult result = path.getRequestResult(request);
        String pathUUID = "";
        try {
            Adaptation record;
            if ((record = result.nextAdaptation()) != null) {
                pathUUID = record.getString(DataExchangePaths._DataExchange_Path_Path._Uuid);
            }
        } finally {
            result.close();
        }
        if (AddonStringUtils.isEmpty(pathUUID)) {
            // A new record is created only when no match exists; it gets a UUID and a code from
            // UUIDGenerator over the repository, and its UUID is returned.
            UUIDGenerator generator = new UUIDGenerator(dataExchangeDS.getHome().getRepository());
            pathUUID = generator.getUUID();
            path.setUuid(pathUUID);
            path.setCode(generator.getCode());
            path.setPathType(PathType.APPLICATION_PATH.getValue());
            path.create(procedureContext);
        }
        return pathUUID;
    }
}
