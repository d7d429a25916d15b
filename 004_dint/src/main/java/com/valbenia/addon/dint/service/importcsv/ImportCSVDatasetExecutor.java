/*
 * Builds the mapping specification for importing a CSV archive into tables of one EBX dataset.
 * Each checked table entry in the options becomes a CSV source, read from the archive by its
 * source table name and paired with one or more EBX target tables. Fields are then matched by
 * column index or by header label. A second path rebuilds the mappings from caller-supplied
 * mapping DTOs, finding each source by name among the option's table entries. When table failures
 * are ignored, each mapping gets its own transaction; otherwise every target shares one
 * transaction created per call.
 */
package com.valbenia.addon.dint.service.importcsv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.DatasetServiceExecutor;
import com.valbenia.addon.dint.service.ImportExecutionInformation;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ImportCSVDatasetExecutor extends DatasetServiceExecutor<ImportCSVDatasetOption>
    implements ImportExecutionInformation{
    /**
     * Resource-typed fields are declared unsupported on every target table built here.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[]{DefaultDataTypes.RESOURCE};

    public ImportCSVDatasetExecutor(Session session, Adaptation dataset) {
        super(session, dataset);
    }

    /**
     * Builds a CSV source for one named entry inside the archive file, carrying the user's parsing
     * options. If no invalid-data file is registered under the source table name, the map lookup
     * yields null, and that null is what reaches the builder.
     */
    private CSVSourceTable createSourceTable(TableMappingBean table, ImportCSVDatasetOption option) throws DataIntegrationException{
        Map<String, File> filedownloadInvalid = option.getFiledownloadInvalid();
        File errorFile = filedownloadInvalid.get(table.getSoureTableName());

        CSVSourceTableSpec csvSourceTableSpec =
                CSVSourceTableSpec.newBuilderForArchive(option.getFile(), table.getSoureTableName())
                        .setInvalidDataFile(errorFile)
                        .setDecimalSymbol(option.getDecimalSymbol())
                        .setDelimiter(option.getDelimiter())
                        .setFieldSeparator(option.getSeparator())
                        .setListSeparator(option.getListSeparator())
                        .setFileEncoding(option.getFileEncoding())
                        .setFirstRowHeader(option.isIncludeColumnHeader())
                        .build();

        return CSVSourceTable.newInstance(csvSourceTableSpec);
    }

    /**
     * Builds one EBX target bound to the given transaction, so targets built with the same
     * transaction object share it. The null-or-empty primary key flag is the inverse of the check
     * option: when empty keys are checked, they are not allowed.
     */
    private EBXTargetTable createTargetTable(AdaptationTable table, ImportCSVDatasetOption option, EBXTransaction ebxDataSource)
            throws DataIntegrationException {
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec
                .newBuilder(ebxDataSource, table, getSession())
                .setWriteMode(option.getImportMode())
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues())
                .build();

        // The procedure on the spec's transaction is configured from the option's context before
        // the target is created from the spec.
        targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());

        return EBXTargetTable.newInstance(targetTableSpec);
    }

	@Override
	protected MappingSpec createMappingSpec(final ImportCSVDatasetOption option) throws DataIntegrationException 
	{
        // The list is turned into an array for MappingSpec.of; the zero-length array lets toArray
        // allocate one of the right size.
        List<TableMapping<Field, Field>> tableMappings = createTableMappings(option);
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }

    /**
     * Walks the option's table entries in order and skips unchecked ones, so the mapping order
     * follows the option list. If no entry is checked, the result is empty.
     */
    private List<TableMapping<Field, Field>> createTableMappings(ImportCSVDatasetOption option) throws DataIntegrationException{
        Adaptation dataset = getDataset();
        // Shared transaction, used by every target in this call when table failures are not
        // ignored.
        EBXTransaction ebxTransaction = EBXTransaction.newInstance(dataset.getHome());
        // One matcher, chosen from the header options, is reused for all tables.
        FieldMatcher<Field, Field> fieldMatcher = getFieldMatcher(option);
        boolean ignoreTableFailure = option.isIgnoreTableFailure();
        List<TableMapping<Field, Field>> tableMappings = new LinkedList<>();
        for (TableMappingBean table : option.getTables())
        {
            if (!table.isChecked())
            {
                continue;
            }

            CSVSourceTable sourceTable = createSourceTable(table, option);
            List<TargetTable> targetTables = new ArrayList<>();
            // A fresh transaction is created for each entry, but it is only used when table
            // failures are ignored. In that case this entry's targets are grouped in a transaction
            // apart from other entries.
            EBXTransaction tableMappingTransaction = EBXTransaction.newInstance(dataset.getHome());
            // Each target path is parsed and looked up in the dataset, so one CSV source may feed
            // several targets.
            for (String targetTablePath : table.getTargetTablePath()) {
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(targetTablePath));
                if(ignoreTableFailure){
                    targetTables.add(createTargetTable(adaptationTable, option, tableMappingTransaction));
                }else {
                    targetTables.add(createTargetTable(adaptationTable, option, ebxTransaction));
                }
            }

            tableMappings.add(new MappingSpecCreator(sourceTable, targetTables)
                    .createTableMapping(fieldMatcher));
        }
        return tableMappings;
    }

	/**
	 * Without a header row only column position can be matched; with a header, labels are compared
	 * exactly or ignoring case. Example: header "Name" matches field label "name" only in the
	 * ignore-case branch.
	 */
	private FieldMatcher<Field, Field> getFieldMatcher(final ImportCSVDatasetOption option)
	{
		FieldMatcher<Field, Field> fieldMatcher;
		if (!option.isIncludeColumnHeader())
		{
		    fieldMatcher = FieldMatcher.getMatcherByIndex();
		}
		else if (option.isCaseSensitiveCompareHeader())
		{
			fieldMatcher = FieldMatcher.getMatcherByLabel();
		}
		else
		{
			fieldMatcher = FieldMatcher.getMatcherByLabelIgnoreCase();
		}
		return fieldMatcher;
	}

    @Override
	protected DataFormatOptions getDataFormat(final ImportCSVDatasetOption option) 
	{
		// The time format comes from the reference configuration default, not from the option.
		// Dates, date-times and the decimal symbol come from the option, and the locale comes from
		// the session.
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		DataFormatOptions formatOptions = new DataFormatOptions();
		formatOptions.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
		formatOptions.setDateFormat(option.getDateFormat());
		formatOptions.setDateTimeFormat(option.getDateTimeFormat());
		formatOptions.setDecimalSymbol(option.getDecimalSymbol());
		formatOptions.setLocale(getSession().getLocale());
		return formatOptions;
	}

    /**
     * Same result as the option-driven path, but the table pairs and their mapping come from the
     * given DTOs instead of the checked entries and a matcher.
     */
    @Override
    protected MappingSpec createMappingSpec(ImportCSVDatasetOption option,
            List<TableMappingDTO> correctMappings) throws DataIntegrationException {

        List<TableMapping<Field, Field>> tableMappings = createTableMappings(option, correctMappings);
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }

    /**
     * Builds one table mapping per DTO, in DTO order. The same choice between a per-mapping and a
     * shared transaction applies as in the option-driven path.
     */
    private List<TableMapping<Field, Field>> createTableMappings(
            ImportCSVDatasetOption option, List<TableMappingDTO> mappingDTOs) throws DataIntegrationException{
        Adaptation dataset = getDataset();
        EBXTransaction ebxTransaction = EBXTransaction.newInstance(dataset.getHome());
        boolean ignoreTableFailure = option.isIgnoreTableFailure();
        List<TableMapping<Field, Field>> tableMappings = new LinkedList<>();
        final List<TableMappingBean> tableMappingBeans = option.getTables();
        for (TableMappingDTO mappingDTO : mappingDTOs)
        {
            CSVSourceTable source = getSource(option, mappingDTO, tableMappingBeans);
            List<TargetTable> targets = new LinkedList<>();
            EBXTransaction tableMappingTransaction = EBXTransaction.newInstance(dataset.getHome());
            for (TableDTO tableDTO : mappingDTO.getTargetTables()) {
                AdaptationTable apdatationTable = getAdaptationTable(tableDTO.getPath());
                if(ignoreTableFailure){
                    targets.add(createTargetTable(apdatationTable, option, tableMappingTransaction));
                }else {
                    targets.add(createTargetTable(apdatationTable, option, ebxTransaction));
                }
            }

            // Builds a one-to-many mapping from the single source to its targets, using the DTO's
            // mapping data.
            TableMapping<Field, Field> tableMapping = new TableMappingCreator(source, targets, mappingDTO)
                            .createTableMappingOneToMany();
            tableMappings.add(tableMapping);
        }
        return tableMappings;
    }

    /**
     * Only the first source table of the DTO is used. Its path must equal a table entry's source
     * name exactly, case included. An empty source list makes get(0) throw, and no matching entry
     * throws IllegalArgumentException.
     */
    private CSVSourceTable getSource(ImportCSVDatasetOption option,
                                     TableMappingDTO mappingDTO,
                                     List<TableMappingBean> tableMappingBeans) throws DataIntegrationException
    {
        String tablePathDTO = mappingDTO.getSourceTables().get(0).getPath();
        CSVSourceTable source;
        for (TableMappingBean tableMappingBean : tableMappingBeans) {
            if(tableMappingBean.getSoureTableName().equals(tablePathDTO)){
                source = createSourceTable(tableMappingBean, option);
                return source;
            }
        }
        throw new IllegalArgumentException("Cannot create CSVSourceTable from DiagramMappingDTO: " + mappingDTO);
    }

    @Override
    public DataSourceType getFromSourceType() {
        // Reports CSV as the source kind of this import.
        return CSVType.getInstance();
    }
}
