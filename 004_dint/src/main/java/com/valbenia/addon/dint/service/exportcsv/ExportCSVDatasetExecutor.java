/*
 * Builds the mapping that exports a dataset's tables as CSV entries of one archive file. The two
 * createMappingSpec overrides produce the mapping. One works from the options alone: it pairs each
 * selected table with a CSV target named after the table and matches fields by label or by
 * position. The other works from user-corrected mapping DTOs, where one source table can feed
 * several CSV targets. Both paths build their sources through createSourceTable, so the option
 * flags, excluded data types and per-table request apply the same way. getDataFormat supplies the
 * date formats from the options and the time format from reference configuration.
 */
package com.valbenia.addon.dint.service.exportcsv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.DatasetServiceExecutor;
import com.valbenia.addon.dint.service.ExportExecutionInformation;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Export dataset to CSV files included in a zip file.
 */
public final class ExportCSVDatasetExecutor extends DatasetServiceExecutor<ExportCSVDatasetOption> implements ExportExecutionInformation {

    /**
     * Passed to every source table spec built here as unsupported, so fields of these types are
     * left out of the exported source.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] { DefaultDataTypes.RESOURCE };

    /**
     * Accepts a field only when its multi-valued nesting depth is at most one; a field nested two
     * levels deep is rejected and gets no header column.
     */
    private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = field -> field.getNestedMultiLevel() <= 1;

    /**
     * The single archive that every CSV target of this executor writes into; each target becomes
     * an entry named by a table label or a DTO path.
     */
    private final File exportFile;

    public ExportCSVDatasetExecutor(Session session, Adaptation dataset, File exportFile) {
        super(session, dataset);
        this.exportFile = exportFile;
    }

    @Override
    protected MappingSpec createMappingSpec(ExportCSVDatasetOption option) throws DataIntegrationException {
        // With a header row, source and target fields pair by label ignoring case; without one,
        // they pair by column index, so the column order must line up.
        FieldMatcher<Field, Field> fieldMatcher = option.isFirstRowHeader() ? FieldMatcher.getMatcherByLabelIgnoreCase()
            : FieldMatcher.getMatcherByIndex();
        List<TableMapping> tableMappings = new LinkedList<>();
        for (AdaptationTable table : option.getTables()) {
            EBXSourceTable sourceTable = createSourceTable(table, option);
            CSVTargetTable targetTable = createTargetTable(table, option);
            // One TableMapping per selected table, kept in the order the options return the
            // tables.
            tableMappings.add(new MappingSpecCreator(sourceTable, targetTable).createTableMapping(fieldMatcher));
        }
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }

    private EBXSourceTable createSourceTable(AdaptationTable table, ExportCSVDatasetOption option) throws DataIntegrationException {
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(table, getSession())
            .setComputedValueIncluded(option.isIncludeComputedValuesOption())
            .setEnumLabelIncluded(option.isExportEnumKeyLabel())
            .setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
            .setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
            .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
            .setRequest(getRequest(table, option))
            .build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    private CSVTargetTable createTargetTable(AdaptationTable table, ExportCSVDatasetOption option) throws DataIntegrationException {
        // Builds a second source table only to read its fields, so the header labels follow the
        // same flags and excluded types as the mapped source; the labels are then filtered by
        // nesting depth.
        final List<String> fieldLabels = createSourceTable(table, option).getTable().getFields().stream()
            .filter(field -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) field))
            .map(Field::getLabel)
            .collect(Collectors.toList());
        // The entry name is the table node's label as resolved for the session.
        CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec.newBuilderForArchive(exportFile, table.getTableNode().getLabel(getSession()))
            .setColumnHeaders(fieldLabels)
            .setFirstRowHeader(option.isFirstRowHeader())
            .setFieldSeparator(option.getFieldSeparator())
            .setDelimiter(option.getDelimiter())
            .setListSeparator(option.getListSeparator())
            .setFileEncoding(option.getFileEncodingOption())
            .build();
        return CSVTargetTable.newInstance(targetTableSpec);
    }

    @Override
    protected DataFormatOptions getDataFormat(ExportCSVDatasetOption option) {
        // The time format always comes from reference configuration, because the options give no
        // time pattern here.
        String defaultTimePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setDateFormat(option.getDateFormat());
        formatOptions.setDateTimeFormat(option.getDateTimeFormat());
        formatOptions.setTimeFormat(defaultTimePattern);
        // The locale is set only when language formatting is enabled and a locale is actually
        // chosen; otherwise DataFormatOptions keeps its own default.
        if (option.isUseLanguage() && option.getFormattingDataLocale() != null) {
            formatOptions.setLocale(option.getFormattingDataLocale());
        }
        return formatOptions;
    }

    @Override
    protected MappingSpec createMappingSpec(ExportCSVDatasetOption option, List<TableMappingDTO> correctMappings)
        throws DataIntegrationException {
        List<TableMapping> tableMappings = createTableMappings(option, correctMappings);
        return MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
    }
 
    /**
     * Each DTO yields one source and one CSV target for each of its target DTOs, with the target's
     * path used as the entry name; TableMappingCreator then joins them one-to-many.
     */
    private List<TableMapping> createTableMappings(ExportCSVDatasetOption option, List<TableMappingDTO> mappingDTOs)
        throws DataIntegrationException {
        List<TableMapping> tableMappings = new LinkedList<>();
        for (TableMappingDTO mappingDTO : mappingDTOs) {
            EBXSourceTable source = getSource(mappingDTO, option);
            List<TargetTable> targets = new LinkedList<>();
            for (TableDTO tableDTO : mappingDTO.getTargetTables()) {
                List<String> targetFieldLabels = tableDTO.getTargetFieldLabels();
                targets.add(createTargetTable(tableDTO.getPath(), targetFieldLabels, option));
            }
            final TableMapping<Field, Field> tableMapping = new TableMappingCreator(source, targets, mappingDTO)
                .createTableMappingOneToMany();
            tableMappings.add(tableMapping);
        }
        return tableMappings;
    }

    private CSVTargetTable createTargetTable(String csvFileName, List<String> fieldLabels, ExportCSVDatasetOption option)
        throws DataIntegrationException {
        CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec.newBuilderForArchive(exportFile, csvFileName)
            .setColumnHeaders(fieldLabels)
            .setFirstRowHeader(option.isFirstRowHeader())
            .setFieldSeparator(option.getFieldSeparator())
            .setDelimiter(option.getDelimiter())
            .setListSeparator(option.getListSeparator())
            .setFileEncoding(option.getFileEncodingOption())
            .build();
        return CSVTargetTable.newInstance(targetTableSpec);
    }

    private EBXSourceTable getSource(final TableMappingDTO mappingDTO, ExportCSVDatasetOption option)
        throws DataIntegrationException {
        // Only the first source table of the DTO is used; an empty source list makes List.get
        // throw before any lookup.
        String tablePathDTO = mappingDTO.getSourceTables().get(0).getPath();
        AdaptationTable adaptationTable = getAdaptationTable(tablePathDTO);
        if (adaptationTable != null) {
          return createSourceTable(adaptationTable, option);
        }
        // A path that resolves to no table fails with an unchecked IllegalArgumentException, not a
        // DataIntegrationException.
        throw new IllegalArgumentException("Cannot create EBXSourceTable from DiagramMappingDTO: " + mappingDTO);
    }

    @Override
    public DataSourceType getToSourceType() {
        return CSVType.getInstance();
    }

    /**
     * A request stored in the options under the table's formatted path wins, for example a
     * filtered view; without one, the whole table is requested.
     */
    private Request getRequest(AdaptationTable table, ExportCSVDatasetOption option){
        Request request = option.getRequest(table.getTablePath().format());
        if(request != null){
            return request;
        } else {
            return table.createRequest();
        }
    }
}
