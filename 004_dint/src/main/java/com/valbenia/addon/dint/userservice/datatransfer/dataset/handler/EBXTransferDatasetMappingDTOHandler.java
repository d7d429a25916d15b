package com.valbenia.addon.dint.userservice.datatransfer.dataset.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationDTOFactory;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferFKFieldDTOCreator;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

/**
 * The Handler building the mapping DTOs of the dataset transfer service.
 */
public class EBXTransferDatasetMappingDTOHandler
{
    private final Session session;

    /**
     * Source fields are all accepted. Target fields, by contrast, are filtered by an import
     * checker built on the transfer mode.
     */
    private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = field -> true;

    private final EBXTransferDatasetBaseHandler baseHandler;

    /**
     * Constructs the {@link EBXTransferDatasetMappingDTOHandler}
     * 
     * @param dataset
     *            current dataset
     * @param baseHandler
     *            the base handler
     * @param session
     *            the current {@link Session}
     */
    public EBXTransferDatasetMappingDTOHandler(Adaptation dataset,
            EBXTransferDatasetBaseHandler baseHandler, Session session)
    {
        this.baseHandler = baseHandler;
        this.session = session;
    }

    /**
     * The mapping logic is that each source table will be matched with which target table has the
     * same Label
     *
     * @param option
     *            the {@link EBXTransferDatasetOption}
     * @return DatasetMappingDTO
     *         the dataset dto
     * @throws DataIntegrationException
     */
    public DatasetMappingDTO createDefaultMappingDTO(EBXTransferDatasetOption option)
            throws DataIntegrationException
    {
        // Default mappings assume a header and compare names without regard to case.
        DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
        datasetMapping.setContainHeader(true);
        datasetMapping.setCaseSensitive(false);
        // Shared across all source tables, so each target table is taken by the first source
        // table, in getTables order, whose label matches. For example, with two sources labelled
        // "Orders", only the first gets the target "Orders".
        Set<AdaptationTable> selectedTable = new HashSet<>();
        for (AdaptationTable sourceAdaptationTable : baseHandler.getTables())
        {
            TableDTO sourceTableDTO = createSourceDTO(option, sourceAdaptationTable);
            // Every source table is listed, matched or not. The index fallback below pairs from
            // this list.
            datasetMapping.getAllSourceTables().add(sourceTableDTO);
            List<TargetTable> targets = baseHandler.getMatchingTargetTable(sourceAdaptationTable,
                    option,
                    selectedTable);
            List<TableDTO> targetsDTO = createTargetDTOs(option, targets);

            // A source table with no matching target gets no table mapping.
            if (!targetsDTO.isEmpty())
            {
                TableMappingDTO tableMapping = new TableMappingDTO(sourceTableDTO, targetsDTO);
                datasetMapping.getTableMappings().add(tableMapping);
            }
        }
        // no match target, map the source and target table base on index
        if (datasetMapping.getTableMappings().isEmpty())
        {
            // The fallback runs only when no source table matched at all. The n-th selected target
            // pairs with the n-th source. For example, 3 sources and 2 targets give (s1, t1) and
            // (s2, t2), and s3 stays unmapped.
            matchTargetTableByIndex(datasetMapping, option);
        }

        // Lists every table of each target dataset, not only the selected or matched ones.
        datasetMapping.getAllTargetTables().addAll(getAllTargetTables(option));
        datasetMapping.setTransformationCategories(createTransformationCategoryDTOs());

        return datasetMapping;

    }

    private List<TableDTO> getAllTargetTables(EBXTransferDatasetOption option)
            throws DataIntegrationException
    {
        List<TargetTable> targets = new ArrayList<>();
        for (TargetDatasetOptionBean transferOption : option.getTargets())
        {
            List<AdaptationTable> adaptationTables = baseHandler.getAdaptationTables(transferOption);
            for (AdaptationTable adaptationTable : adaptationTables)
            {
                targets.add(baseHandler.createTargetTable(adaptationTable, option));
            }
        }
        return createTargetDTOs(option, targets);
    }

    private List<TableDTO> createTargetDTOs(EBXTransferDatasetOption option,
            List<TargetTable> targets)
    {
        EBXTableDTOCreator targetTableDTOCreator = getTargetDTOCreator(option);
        List<TableDTO> targetsDTO = new ArrayList<>();

        for (TargetTable target : targets)
        {
            // Assumes the target's table is an EBXTableImpl. Any other type throws
            // ClassCastException.
            TableDTO targetTableDTO = targetTableDTOCreator
                    .createTableDTO((EBXTableImpl) target.getTable());
            targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
            targetsDTO.add(targetTableDTO);
        }
        return targetsDTO;
    }

    /**
     * Creates the target table dto creator, filtering the target fields with an
     * {@link EBXFieldImportChecker} built on the transfer mode
     *
     * @param option
     *            the transfer options
     * @return EBXTableDTOCreator
     *         the table dto creator
     */
    public EBXTableDTOCreator getTargetDTOCreator(EBXTransferDatasetOption option)
    {
        // The foreign key DTO creator gets the same checker, so foreign key fields are filtered by
        // the same transfer mode.
        EBXFieldImportChecker importChecker = new EBXFieldImportChecker(option.getTransferMode());
        return new EBXTableDTOCreator(session,
                importChecker,
                new EBXTransferFKFieldDTOCreator(session, importChecker, false));
    }

    /**
     * Creates the transformation dtos by Category
     *
     * @return The list of TransformationCategoryDTO
     */
    public List<TransformationCategoryDTO> createTransformationCategoryDTOs()
    {
        // Transformations are those of the TRANSFER service type, using the reference
        // configuration's date and time patterns.
        TransformationDTOFactory transformFactory = new TransformationDTOFactory(session,
                baseHandler.getDataFormatOptions());
        return transformFactory.createTransformationByCategoryDTO(ServiceType.TRANSFER);
    }

    /**
     * Creates the dto of a source table
     *
     * @param option
     *            the transfer options
     * @param sourceAdaptationTable
     *            the source table
     * @return TableDTO
     *         the dto
     */
    private TableDTO createSourceDTO(EBXTransferDatasetOption option,
            AdaptationTable sourceAdaptationTable) throws DataIntegrationException
    {

        EBXTableDTOCreator sourceTableDTOCreator = getSourceDTOCreator();
        EBXTable ebxTable = baseHandler.createSourceTable(sourceAdaptationTable, option)
                .getTable();
        TableDTO tableDTO = sourceTableDTOCreator.createTableDTO((EBXTableImpl) ebxTable);
        tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
        return tableDTO;
    }

    /**
     * Creates the source table dto creator, accepting every source field
     * 
     * @return EBXTableDTOCreator
     *         the table dto creator
     */
    public EBXTableDTOCreator getSourceDTOCreator()
    {
        return new EBXTableDTOCreator(session,
                SOURCE_FIELD_CHECKER,
                new EBXTransferFKFieldDTOCreator(session, SOURCE_FIELD_CHECKER, false));
    }

    /**
     * Map the source table and target table base on the table index - put it from top to bottom
     * 
     * @param datasetMapping
     *            the dto
     * @param option
     *            the transfer options
     */
    private void matchTargetTableByIndex(DatasetMappingDTO datasetMapping,
            EBXTransferDatasetOption option) throws DataIntegrationException
    {
        List<TableDTO> targetsDTO = createTargetDTOs(option, baseHandler.getSelectedTargetTable(option));
        // Polling a copy leaves the source table list of the DTO unchanged.
        Queue<TableDTO> sourceTableQueue = new LinkedList<>(datasetMapping.getAllSourceTables());
        for (TableDTO targetDTO : targetsDTO)
        {
            TableDTO sourceDTO = sourceTableQueue.poll();
            // The queue is empty once the targets outnumber the sources, so extra targets stay
            // unmapped.
            if (sourceDTO != null)
            {
                TableMappingDTO tableMapping = new TableMappingDTO(sourceDTO, targetDTO);
                datasetMapping.getTableMappings().add(tableMapping);
            }
        }
    }

    /**
     * Adds all source and target tables to the given DatasetMappingDTO
     * 
     * @param option
     *            the transfer options
     * @param datasetMapping
     *            the current datasetMappingDTO
     * @throws DataIntegrationException
     */
    protected void addAllSourceAndTargetTables(EBXTransferDatasetOption option,
            DatasetMappingDTO datasetMapping) throws DataIntegrationException
    {

        // Only fills the source and target table lists and builds no table mappings. It appends,
        // so a second call on the same DTO lists each table twice.
        for (AdaptationTable sourceAdaptationTable : baseHandler.getTables())
        {
            TableDTO sourceTableDTO = createSourceDTO(option, sourceAdaptationTable);
            datasetMapping.getAllSourceTables().add(sourceTableDTO);
        }

        // Same field filtering as getTargetDTOCreator, keyed on the transfer mode.
        EBXFieldImportChecker ebxFieldImportChecker =
                new EBXFieldImportChecker(option.getTransferMode());
        EBXTableDTOCreator targetTableDTOCreator =
                new EBXTableDTOCreator(session,
                        ebxFieldImportChecker,
                        new EBXTransferFKFieldDTOCreator(
                                session,
                                ebxFieldImportChecker,
                                false));

        List<TableDTO> targetsDTO = new ArrayList<>();
        for (TargetDatasetOptionBean transferOption : option.getTargets())
        {
            List<AdaptationTable> adaptationTables = baseHandler.getAdaptationTables(transferOption);
            for (AdaptationTable adaptationTable : adaptationTables)
            {
                EBXTableImpl ebxTable = (EBXTableImpl) baseHandler
                        .createTargetTable(adaptationTable, option)
                        .getTable();
                TableDTO targetTableDTO = targetTableDTOCreator.createTableDTO(ebxTable);
                targetsDTO.add(targetTableDTO);
            }
        }
        datasetMapping.getAllTargetTables().addAll(targetsDTO);
    }

}
