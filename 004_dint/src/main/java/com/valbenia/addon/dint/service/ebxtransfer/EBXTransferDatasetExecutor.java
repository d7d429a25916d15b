/*
 * Copies records from the tables of one source dataset into tables of one or more target datasets
 * by building table mappings and running them through the shared data integration executor. A
 * stored template is loaded, turned into a target option and into mapping DTOs by the handlers,
 * and then follows the DTO path. The DTO path drops invalid DTOs and maps the first source table
 * of each DTO to all of its target tables. The option-only path pairs source and target tables by
 * case-insensitive label, or by position when no label matches. Every path ends in doTransfer,
 * which wraps the mappings in a spec with default date and time formats, runs it, times it and
 * logs the results.
 */
package com.valbenia.addon.dint.service.ebxtransfer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.userservice.ExecutionResultsLogger;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Transfer data from one dataset to multiple datasets
 */
public final class EBXTransferDatasetExecutor extends EBXTransferExecutor<EBXTransferDatasetOption> {

    /**
     * Source container for every path. DTO source paths are looked up here by table path alone,
     * and the handlers are built on it.
     */
    private final Adaptation sourceDataset;
    /**
     * Table list read once at construction and shared by every execution. The option-only path
     * walks it in this order, and that order decides the positional fallback pairing.
     */
    private final List<AdaptationTable> allSourceTables;

    /**
     * Create an instance of executor
     * @param session Session
     * @param sourceDataset Adaptation - source dataset
     */
    public EBXTransferDatasetExecutor(Session session, Adaptation sourceDataset) {
        super(session);
        this.sourceDataset = sourceDataset;
        this.allSourceTables = EBXContainerReader.getAllAdaptationTable(sourceDataset);
    }

    /**
     * Execute transfer data using a stored diagram mapping
     * @param templateSpec EBXTransferTemplateSpec
     * @return DataIntegrationExecutionResults
     * @throws DataIntegrationException
     */
    public final DataIntegrationExecutionResults execute(EBXTransferTemplateSpec templateSpec) throws DataIntegrationException {
        // The template supplies both the target option built by createOption and the diagram from
        // which the mapping DTOs are produced.
        UserTemplate userTemplate = UserTemplateLoader.load(templateSpec.getTemplateId());
        EBXTransferDatasetOption option = createOption(userTemplate);
        Session session = getSession();
        // The same base handler is given to the DTO handler and the template handler, so all three
        // work on this source dataset and session.
        EBXTransferDatasetBaseHandler baseHandler = new EBXTransferDatasetBaseHandler(this.sourceDataset, session);
        EBXTransferDatasetMappingDTOHandler mappingDTOHandler = new EBXTransferDatasetMappingDTOHandler(this.sourceDataset, baseHandler,
                session);
        EBXTransferDatasetTemplateHandler templateHandler = new EBXTransferDatasetTemplateHandler(this.sourceDataset, session, baseHandler,
                mappingDTOHandler, null);
        // The DTOs go through executeWithDTO, so any DTO that reports itself invalid is dropped
        // before conversion.
        List<TableMappingDTO> mappingDTOs = templateHandler.createDiagramMappingDTOs(userTemplate, option);
        return this.executeWithDTO(option, mappingDTOs);
    }

    /**
     * The option carries the template's uuid and stored transfer settings, with targets rebuilt
     * from the end tables of its visual mappings.
     */
    private EBXTransferDatasetOption createOption(UserTemplate template) {
        EBXTransferDatasetOption ebxTransferDatasetOption = new EBXTransferDatasetOption(template.getUuid(), template.getEbxTransferOption());
        List<TargetDatasetOptionBean> targets = getTargetsBeanOptionFromTemplate(template);
        ebxTransferDatasetOption.setTargets(targets);
        return ebxTransferDatasetOption;
    }

    /**
     * Groups end-table paths into one bean per dataspace and dataset pair, in order of first
     * appearance. For example, paths to tables X and Y in dataspace D1, dataset S and to table X
     * in dataspace D2, dataset S give two beans. The first holds two table paths and the second
     * holds one. Repeated paths are not removed, so the same table can be listed twice in a bean.
     */
    private static List<TargetDatasetOptionBean> getTargetsBeanOptionFromTemplate(UserTemplate template) {
        List<String> savedTargets = getTemplateTargetTablePaths(template);
        List<TargetDatasetOptionBean> targets = new ArrayList<>();
        for(String pathStr: savedTargets) {
            EBXSchemaPath path = EBXSchemaPath.parse(pathStr);
            TargetDatasetOptionBean optionBean = findBeanByDataspaceAndDataset(path, targets);
            // Appends to the list returned by the existing bean. Grouping works only if that list
            // is the bean's own.
            if(optionBean != null){
                optionBean.getTable().add(path.getTablePath().format());
            }else{
                List<String> tablePath = new ArrayList<>();
                tablePath.add(path.getTablePath().format());
                optionBean = new TargetDatasetOptionBean(path.getDataspace(), path.getDataset(), tablePath);
                targets.add(optionBean);
            }
        }
        return targets;
    }

    /**
     * Linear scan that returns the first bean with equal dataspace and dataset, or null so that
     * the caller creates a new bean.
     */
    private static TargetDatasetOptionBean findBeanByDataspaceAndDataset(EBXSchemaPath path, List<TargetDatasetOptionBean> targets) {
        for(TargetDatasetOptionBean targetBean: targets){
            if(targetBean.getDataspace().equals(path.getDataspace()) && targetBean.getDataset().equals(path.getDataset())) {
                return targetBean;
            }
        }
        return null;
    }

    /**
     * Collects the end-table paths of every visual mapping in template order. Duplicates across
     * mappings are kept.
     */
    private static List<String> getTemplateTargetTablePaths(UserTemplate template) {
        List<String> tablePaths = new LinkedList<>();
        for(VisualMapping visualMapping: template.getVisualMappings()){
            List<Asset> endTables = visualMapping.getEndTables();
            endTables.forEach(asset -> {
                tablePaths.add(asset.getPath().getPath());
            });
        }
        return tablePaths;
    }

    /**
     * Execute transfer data using the given mapping DTOs
     * @param option EBXTransferDatasetOption
     * @param mappingDTOs List
     * @return DataIntegrationExecutionResults
     * @throws DataIntegrationException
     */
    public final DataIntegrationExecutionResults executeWithDTO(EBXTransferDatasetOption option,
                                                                List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
        // Each call gets a fresh process-information object.
        return this.executeWithDTO(option, mappingDTOs, new ProcessInformationManagement());
    }

    public final DataIntegrationExecutionResults executeWithDTO(EBXTransferDatasetOption option,
                                                                List<TableMappingDTO> mappingDTOs,
                                                                ProcessInformationManagement processInformation
    ) throws DataIntegrationException {
        // Filtering comes first, so createTableMappings only sees DTOs whose isValid returned
        // true.
        List<TableMapping> tableMappings = this.createTableMappings(option, this.filterCorrectMapping(mappingDTOs));
        return this.doTransfer(option, tableMappings, processInformation);
    }

    /**
     * A DTO with no source or no target tables is skipped without error. Only the first source
     * table is used, and it is resolved in this executor's source dataset through the table part
     * of its path. The dataspace and dataset parts of that path are ignored.
     */
    private List<TableMapping> createTableMappings(EBXTransferDatasetOption option,
                                                   List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
        List<TableMapping> tableMappings = new LinkedList<>();
        for(TableMappingDTO mappingDTO: mappingDTOs){
            if(!mappingDTO.getSourceTables().isEmpty() && !mappingDTO.getTargetTables().isEmpty()) {
                EBXSchemaPath sourceTablePath = EBXSchemaPath.parse(mappingDTO.getSourceTables().get(0).getPath());
                EBXSourceTable sourceTable = this.createSourceTable(this.sourceDataset.getTable(sourceTablePath.getTablePath()), option);
                List<TargetTable> targetTables = this.getTargetTablesFromMapping(option, mappingDTO);
                // Builds one mapping per DTO from that single source to all of the DTO's targets.
                TableMapping<Field, Field> tableMapping = new TableMappingCreator((SourceTable)sourceTable, targetTables, mappingDTO)
                        .createTableMappingOneToMany();
                tableMappings.add(tableMapping);
            }
        }
        return tableMappings;
    }

    /**
     * Each target path is resolved in its own dataspace and dataset. Targets of this DTO in the
     * same dataspace share one transaction, keyed by the formatted dataspace key. For example,
     * three targets, two in dataspace A and one in B, yield two transactions. The map is local, so
     * each DTO gets new transactions.
     */
    private List<TargetTable> getTargetTablesFromMapping(EBXTransferDatasetOption option,
                                                         TableMappingDTO mappingDTO
    ) throws DataIntegrationException {
        List<TargetTable> targets = new LinkedList<>();
        Map<String, EBXTransaction> transactionByDataspaceKey = new HashMap<>();
        for(TableDTO targetDTO: mappingDTO.getTargetTables()){
            EBXSchemaPath targetTablePath = EBXSchemaPath.parse(targetDTO.getPath());
            Adaptation dataset = this.getDataset(targetTablePath.getDataspace(), targetTablePath.getDataset());
            AdaptationHome dataspace = dataset.getHome();
            String key = dataspace.getKey().format();
            EBXTransaction transaction = null;
            // Reuses the transaction already opened for this dataspace so that writes within it
            // stay together.
            if(transactionByDataspaceKey.containsKey(key)){
                transaction = transactionByDataspaceKey.get(key);
            }else {
                transaction = EBXTransaction.newInstance(dataspace);
                transactionByDataspaceKey.put(key, transaction);
            }
            EBXTargetTable targetTable = this.createTargetTable(dataset.getTable(targetTablePath.getTablePath()), option, transaction);
            targets.add(targetTable);
        }
        return targets;
    }

    /**
     * Returns a new list in the original order and leaves the input list unchanged.
     */
    private List<TableMappingDTO> filterCorrectMapping(List<TableMappingDTO> mappingDTOs){
        List<TableMappingDTO> correctMappings = new LinkedList<>();
        for(TableMappingDTO mappingDTO: mappingDTOs){
            if(mappingDTO.isValid()){
                correctMappings.add(mappingDTO);
            }
        }
        return correctMappings;
    }

    /**
     * Execute transfer data using constrain options set in EBXTransferDatasetOption
     * @param option EBXTransferDatasetOption
     * @return DataIntegrationExecutionResults
     * @throws DataIntegrationException
     */
    @Override
    public final DataIntegrationExecutionResults execute(EBXTransferDatasetOption option) throws DataIntegrationException {
        // Each call gets a fresh process-information object.
        return this.execute(option, new ProcessInformationManagement());
    }

    @Override
    public final DataIntegrationExecutionResults execute(EBXTransferDatasetOption option,
                                                         ProcessInformationManagement processInformation
    ) throws DataIntegrationException {
        // No DTOs exist here, so the mappings are derived from table labels.
        List<TableMapping> tableMappings = this.createTableMappings(option);
        return this.doTransfer(option, tableMappings, processInformation);
    }

    @SuppressWarnings("rawtypes")
    private DataIntegrationExecutionResults doTransfer(EBXTransferDatasetOption option,
                                                       List<TableMapping> tableMappings,
                                                       ProcessInformationManagement processInformation) throws DataIntegrationException {
        // The spec is built before the clock starts, so the logged duration covers only the
        // executor run.
        DataIntegrationSpec dataIntegrationSpec = createDataIntegrationSpec(tableMappings, option);
        long startTime = System.currentTimeMillis();
        DataIntegrationExecutionResults results = DataIntegrationExecutorImpl.execute(dataIntegrationSpec, processInformation);
        // Duration is in milliseconds. If execute throws, nothing is logged and the exception
        // propagates.
        long durationTime = System.currentTimeMillis() - startTime;
        this.logExecution(results, durationTime);
        return results;
    }

    private void logExecution(DataIntegrationExecutionResults results, long durationTime) {
        // Source and target are both logged as EBX types. The cast requires the results to be a
        // DataIntegrationExecutionResultsImpl.
        new ExecutionResultsLogger(ServiceType.TRANSFER, ServiceLevel.DATASET, EBXType.getInstance(), EBXType.getInstance())
                .log((DataIntegrationExecutionResultsImpl)results, durationTime);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private DataIntegrationSpec createDataIntegrationSpec(List<TableMapping> tableMappings, EBXTransferDatasetOption option) {
        // An empty mapping list gives a MappingSpec built from an empty array.
        MappingSpec mappingSpec = MappingSpec.of(tableMappings.toArray(new TableMapping[] {}));
        DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(this.getSession(), mappingSpec);
        dataIntegrationSpec.setDataFormats(this.getDataFormat());
        return dataIntegrationSpec;
    }

    /**
     * Time, date and datetime patterns come from the default Excel patterns in the reference
     * configuration.
     */
    private DataFormatOptions getDataFormat() {
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        return formatOptions;
    }

    /**
     * Fields are matched by label, ignoring case. A single selectedTable set is shared across all
     * source tables, so each target table is claimed by at most one source: the first one in
     * allSourceTables order whose label matches.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private List<TableMapping> createTableMappings(EBXTransferDatasetOption option) throws DataIntegrationException {
        FieldMatcher<Field, Field> fieldMatcher = FieldMatcher.getMatcherByLabelIgnoreCase();
        List<TableMapping> tableMappings = new LinkedList<>();
        Set<AdaptationTable> selectedTable = new HashSet<>();
        Queue<EBXSourceTable> sourceTableQueue = new LinkedList<>();
        for(AdaptationTable sourceAdaptationTable: this.allSourceTables) {
            EBXSourceTable sourceTable = this.createSourceTable(sourceAdaptationTable, option);
            // Every source table is queued, matched or not, so the fallback pairs them in their
            // original order.
            sourceTableQueue.add(sourceTable);
            List<TargetTable> targets = this.getMatchingTargetTable(sourceAdaptationTable, option, selectedTable);
            // A source with no label match produces no mapping.
            if(targets.isEmpty()) continue;
            tableMappings.add(new MappingSpecCreator((SourceTable)sourceTable, targets)
                    .createTableMapping(fieldMatcher));
        }
        // No table matched by label: pair selected targets with source tables in order
        if(tableMappings.isEmpty()) {
            // The fallback runs only when no source matched any target. For example, with sources
            // S1, S2 and S3 and selected targets T1 and T2, the pairs are S1 to T1 and S2 to T2,
            // and S3 is unused. Extra targets are skipped once the queue is empty.
            List<TargetTable> selectedTargetTables = this.getSelectedTargetTable(option);
            for(TargetTable targetTable: selectedTargetTables) {
                EBXSourceTable sourceTable = sourceTableQueue.poll();
                if(sourceTable != null)
                    tableMappings.add(new MappingSpecCreator((SourceTable)sourceTable, targetTable).createTableMapping(fieldMatcher));
            }
        }
        return tableMappings;
    }

    /**
     * Lists every existing table named in the option across all target datasets. Paths that
     * resolve to no table are skipped, and each target gets its own transaction.
     */
    private List<TargetTable> getSelectedTargetTable(EBXTransferDatasetOption option) throws DataIntegrationException {
        List<TargetTable> targets = new LinkedList<>();
        for(TargetDatasetOptionBean target: option.getTargets()) {
            Adaptation dataset = this.getDataset(target.getDataspace(), target.getDataset());
            for(String tablePath: target.getTable()) {
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(tablePath));
                if(adaptationTable == null) continue;
                targets.add(this.createTargetTableDefaultTransaction(adaptationTable, option));
            }
        }
        return targets;
    }

    /**
     * Returns at most one target per target bean for this source. Beans in the same dataspace
     * share a transaction, but the map is rebuilt for each source table, so different sources
     * never share a transaction. A transaction is created for a bean even when none of its tables
     * match.
     */
    @SuppressWarnings("rawtypes")
    private List<TargetTable> getMatchingTargetTable(AdaptationTable sourceTable,
                                                     EBXTransferDatasetOption option,
                                                     Set<AdaptationTable> selectedTable) throws DataIntegrationException {
        List<TargetTable> targets = new ArrayList<>();
        Session session = this.getSession();
        Map<String, EBXTransaction> transactionByDataspaceKey = new HashMap<>();
        for(TargetDatasetOptionBean target: option.getTargets()) {
            Adaptation dataset = this.getDataset(target.getDataspace(), target.getDataset());
            AdaptationHome dataspace = dataset.getHome();
            String key = dataspace.getKey().format();
            EBXTransaction transaction = null;
            if(transactionByDataspaceKey.containsKey(key)){
                transaction = transactionByDataspaceKey.get(key);
            }else {
                transaction = EBXTransaction.newInstance(dataspace);
                transactionByDataspaceKey.put(key, transaction);
            }
            for(String tablePath: target.getTable()) {
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(tablePath));
                if(adaptationTable == null) continue;
                // Skips tables already claimed by an earlier source table in this run.
                if(selectedTable.contains(adaptationTable)) continue;
                // Compares the labels both tables give for the current session, ignoring case. For
                // example, a source labelled Customer matches a target labelled customer.
                boolean isTableNameMatched = sourceTable.getTableNode().getLabel(session).equalsIgnoreCase(adaptationTable.getTableNode().getLabel(session));
                if(isTableNameMatched){
                    selectedTable.add(adaptationTable);
                    targets.add(this.createTargetTable(adaptationTable, option, transaction));
                    // Stops scanning this bean's tables after the first match. Later beans can
                    // still each contribute one table.
                    break;
                }
            }
        }
        return targets;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private EBXTargetTable createTargetTable(AdaptationTable adaptationTable,
                                            EBXTransferDatasetOption option,
                                            EBXTransaction transaction) throws DataIntegrationException {
        // Write mode comes from the transfer mode, and null or empty values are ignored when the
        // option says so. Null or empty primary keys are allowed exactly when the primary-key
        // check is off. Foreign-key hierarchy is excluded.
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(transaction, adaptationTable, this.getSession())
                .setWriteMode(option.getTransferMode())
                .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setForeignKeyHierarchyIncluded(false)
                .build();
        return EBXTargetTable.newInstance(targetTableSpec);
    }

    @SuppressWarnings("rawtypes")
    private EBXTargetTable createTargetTableDefaultTransaction(AdaptationTable adaptationTable,
                                                               EBXTransferDatasetOption option) throws DataIntegrationException {
        // Opens a separate transaction on the table's own dataspace for every call, with table
        // failures ignored.
        EBXTransaction transaction = DatasoureBridge.newInstanceWithTableFailureIgnored(adaptationTable.getContainerAdaptation().getHome());
        return createTargetTable(adaptationTable, option, transaction);
    }

    private Adaptation getDataset(String dataspaceKey, String datasetName) {
        // Looks up the dataspace by key first, then the dataset by name inside it.
        AdaptationHome adaptationHome = EBXContainerReader.getDataspace(dataspaceKey);
        return EBXContainerReader.getDatasetInDataspace(adaptationHome, datasetName);
    }

    private EBXSourceTable createSourceTable(AdaptationTable adaptationTable,
                                             EBXTransferDatasetOption option) throws DataIntegrationException {
        // Computed values are read only when the option includes them. Records come from a request
        // created on the table with no further conditions set here, and the foreign-key hierarchy
        // is excluded.
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable, this.getSession())
                .setComputedValueIncluded(option.isIncludeComputedValues())
                .setRequest(adaptationTable.createRequest())
                .setForeignKeyHierarchyIncluded(false)
                .build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }
}
