/*
 * Builds the mapping spec for importing one Excel workbook into several tables of the current
 * dataset. Each checked sheet option becomes a source table, each target path it names becomes an
 * EBX target table, and every such pair becomes a table mapping that MappingSpec.of gathers. There
 * are two entry points: one pairs fields automatically with a matcher chosen from the header
 * options, and the other follows table mappings supplied as DTOs. Both bind the target tables
 * either to one transaction for the whole import or to a fresh transaction per table mapping,
 * depending on the ignore-table-failure option.
 */
package com.valbenia.addon.dint.service.importexel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.DatasetServiceExecutor;
import com.valbenia.addon.dint.service.ImportExecutionInformation;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ImportExcelDatasetExecutor extends DatasetServiceExecutor<ImportExcelDatasetOption>
        implements ImportExecutionInformation
{
    /**
     * Passed to every target table spec so that fields of the resource data type are marked as
     * unsupported.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {DefaultDataTypes.RESOURCE};

    public ImportExcelDatasetExecutor(Session session, Adaptation dataset)
    {
        super(session, dataset);
    }

    @Override
    protected MappingSpec createMappingSpec(ImportExcelDatasetOption option) throws DataIntegrationException
    {
        List<TableMapping<Field, Field>> tableMappings = createTableMappings(option);
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }
    
    /**
     * Walks the sheet options in order and yields one table mapping per checked option, so ten
     * options with three checked give three mappings. MappingSpecCreator pairs the fields using
     * the matcher from getFieldMatcher.
     */
    private List<TableMapping<Field, Field>> createTableMappings(ImportExcelDatasetOption option)
            throws DataIntegrationException
    {
        Adaptation dataset = getDataset();
        // One transaction on the dataset home, shared by the target tables of every sheet when
        // table failures are not ignored.
        EBXTransaction ebxDataSource = EBXTransaction.newInstance(dataset.getHome());
        FieldMatcher<Field, Field> fieldMatcher = getFieldMatcher(option);
        List<TableMapping<Field, Field>> tableMappings = new LinkedList<>();
        boolean ignoreTableFailure = option.isIgnoreTableFailure();
        for (TableMappingOption tableMappingOption : option.getTableMappingOptions())
        {
            if (!tableMappingOption.isChecked())
            {
                continue;
            }
            // The header flag, list separator, workbook and invalid-data file are global options,
            // while the sheet name, start line and start column come from this sheet's option.
            ExcelSourceTable sourceTable = createSourceTable(option.isFirstRowHeader(), option.getListSeparator(), option.getFile(), tableMappingOption, option.getFiledownloadInvalid());
            List<TargetTable> targetTables = new ArrayList<>();
            // A new transaction for each table mapping; with ignoreTableFailure all targets of
            // this sheet share it, apart from the other sheets' targets. It is created on every
            // pass, whether or not it is used.
            EBXTransaction tableMappingTransaction = EBXTransaction.newInstance(dataset.getHome());
            for(String targetTableStr : tableMappingOption.getTargetTable())
            {
               // Target paths that do not resolve to a table of the dataset are dropped, so a
               // sheet whose paths all fail still yields a mapping with an empty target list.
               AdaptationTable adaptationTable = dataset.getTable(Path.parse(targetTableStr));
               if(adaptationTable == null) continue;
               if(ignoreTableFailure)
               {
                   targetTables.add( createTargetTable(adaptationTable, option, tableMappingTransaction));
               }else {
                   targetTables.add( createTargetTable(adaptationTable, option, ebxDataSource));
               }
            }
            tableMappings.add( new MappingSpecCreator((SourceTable) sourceTable, targetTables).createTableMapping(fieldMatcher));
        }
        return tableMappings;
    }

    /**
     * Without a header row, fields can only be paired by column position, so the case flag matters
     * only when the first row holds headers. For example, firstRowHeader true with
     * case-insensitive comparison gives label matching that ignores case, while firstRowHeader
     * false gives index matching whatever the case flag says.
     */
    private FieldMatcher<Field, Field> getFieldMatcher(ImportExcelDatasetOption option)
    {
        FieldMatcher<Field, Field> fieldMatcher;
        if(!option.isFirstRowHeader()) {
            fieldMatcher = FieldMatcher.getMatcherByIndex();
        } else if(option.isCaseSensitiveWhenCompareHeader()){
            fieldMatcher = FieldMatcher.getMatcherByLabel();
        } else {
            fieldMatcher = FieldMatcher.getMatcherByLabelIgnoreCase();
        }
        return fieldMatcher;
    }
    
    /**
     * Reads the same three patterns from the reference configuration on each call; the option
     * argument is not consulted.
     */
    @Override
    protected DataFormatOptions getDataFormat(ImportExcelDatasetOption option)
    {
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        return formatOptions;
    }

    @Override
    protected MappingSpec createMappingSpec(ImportExcelDatasetOption option, List<TableMappingDTO> correctMappings)
            throws DataIntegrationException
    {
        List<TableMapping<Field, Field>> tableMappings = createTableMappings(option, correctMappings);
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }

    /**
     * Follows DTO mappings instead of matching fields automatically. Each DTO names its source
     * sheet and its target table paths, and TableMappingCreator builds a one-to-many mapping from
     * it. The order of the mappings follows the DTO list, not the sheet options.
     */
    private List<TableMapping<Field, Field>> createTableMappings(ImportExcelDatasetOption option,
                                                                 List<TableMappingDTO> mappingDTOs)
            throws DataIntegrationException
    {
        Adaptation dataset = getDataset();
        EBXTransaction ebxDataSource = EBXTransaction.newInstance(dataset.getHome());
        List<TableMapping<Field, Field>> tableMappings = new LinkedList<>();
        List<TableMappingOption> sourceTables = option.getTableMappingOptions();
        boolean ignoreTableFailure = option.isIgnoreTableFailure();
        for(TableMappingDTO mappingDTO : mappingDTOs)
        {
            ExcelSourceTable source = getSource(option, mappingDTO, sourceTables);
            List<TargetTable> targets = new LinkedList<>();
            EBXTransaction tableMappingTransaction = EBXTransaction.newInstance(dataset.getHome());
            for(TableDTO tableDTO : mappingDTO.getTargetTables())
            {
                // The path is resolved through the inherited getAdaptationTable and the result is
                // passed straight on to createTargetTable.
                AdaptationTable apdatationTable = getAdaptationTable(tableDTO.getPath());
                if(ignoreTableFailure)
                {
                	targets.add( createTargetTable(apdatationTable, option, tableMappingTransaction));
                }else {
                	targets.add( createTargetTable(apdatationTable, option, ebxDataSource));
                }
            }
            TableMapping<Field, Field> tableMapping = new TableMappingCreator((SourceTable) source, targets, mappingDTO)
                    .createTableMappingOneToMany();
            tableMappings.add(tableMapping);
        }
        return tableMappings;
    }

    /**
     * Builds the spec for one target table bound to the given transaction. The write mode comes
     * from EBXWriteMode.valueOf, so an import mode string that names no constant throws
     * IllegalArgumentException. A true check-empty-primary-key option becomes a false allowed
     * flag, and the reverse.
     */
    private EBXTargetTable createTargetTable(AdaptationTable table, ImportExcelDatasetOption option, EBXTransaction datasource) throws DataIntegrationException
    {
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(datasource, table, getSession())
                .setWriteMode(EBXWriteMode.valueOf(option.getImportMode()))
                .setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).build();
        //configure the procedure of the target transaction
        targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());
        return EBXTargetTable.newInstance(targetTableSpec);
    }

    private ExcelSourceTable createSourceTable(boolean columnHeaderIncluded, char listSeparator, File file,
                                               TableMappingOption option, File fileDownloadInvalid) throws DataIntegrationException
    {
        ExcelSourceTableSpec sourceTableSpec = ExcelSourceTableSpec.newBuilder(file)
                .setColumnHeaderIncluded(columnHeaderIncluded).setListSeparator(listSeparator)
                .setSheetName(option.getSheetName())
                .setStartRow(option.getStartLine())
                .setStartColumn(option.getStartColumn())
                .setInvalidDataFile(fileDownloadInvalid)
                .build();
        return ExcelSourceTable.newInstance(sourceTableSpec);
    }

    /**
     * Finds the sheet option whose sheet name equals the path of the DTO's first source table.
     * Only that first source table counts, and the checked flag is not looked at. When nothing
     * matches, it throws IllegalArgumentException with the DTO's text.
     */
    private ExcelSourceTable getSource(ImportExcelDatasetOption option,
                                       TableMappingDTO mappingDTO, List<TableMappingOption> sourceTables) throws DataIntegrationException
    {
        String tablePathDTO = mappingDTO.getSourceTables().get(0).getPath();
        for(TableMappingOption tableOption : sourceTables)
        {
            if(tableOption.getSheetName().equals(tablePathDTO))
                return createSourceTable(option.isFirstRowHeader(), option.getListSeparator(),
                        option.getFile(), tableOption, option.getFiledownloadInvalid());
        }
        throw new IllegalArgumentException("Cannot create ExcelSourceTable from DiagramMappingDTO: " + mappingDTO);
    }

    /**
     * Reports Excel as the source type of this import.
     */
    @Override
    public DataSourceType getFromSourceType()
    {
        return ExcelType.getInstance();
    }

}
