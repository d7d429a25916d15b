/*
 * Runs the CSV export of one table by filling the hooks of ServiceExecutor. It supplies a single
 * EBX source table and a single CSV target, and builds a TableDTO for each side so the fields can
 * be listed and numbered. When referenced or referencing tables are requested, the target becomes
 * an entry in an archive. The extra mappings added for related tables and the static reference
 * table each write one more CSV entry into that same archive file, using the option's getFile.
 * Both the main export and the related tables keep only fields nested at most one level deep, and
 * every label and lookup goes through the session held by the base class.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaBridge;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.csv.CSVUtil;
import com.valbenia.addon.dint.service.dataconnector.SimpleField;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTable;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableForCSV;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableSpec;
import com.valbenia.addon.dint.service.ebx.EBXUtil;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class CsvTableExportExecutor
        extends ServiceExecutor<CsvTableExportExecutionOption, EBXSourceTable, CSVTargetTable>
{

    /**
     * Accepts a field only when its nesting level is 0 or 1. This matches the `< 2` filter in
     * createTableMappingForRelatedTable, so the main table and the related tables export fields to
     * the same depth.
     */
    private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = field -> field.getNestedMultiLevel() <= 1;

    public CsvTableExportExecutor( Session session )
    {
        super( session );
    }

    @Override
    public ServiceInform getServiceInform()
    {
        return CsvTableExportInform.getInstance();
    }

    @Override
    public List<EBXSourceTable> createSourceTables( CsvTableExportExecutionOption executionOption )
            throws DataIntegrationException
    {
        // Always returns exactly one source table. The list from Arrays.asList has a fixed size,
        // so callers cannot add or remove tables.
        return Arrays.asList( new EBXSourceTable[] { EBXUtil.createSourceTable( executionOption ) } );
    }

    @Override
    public TableDTO createSourceTableDto( EBXSourceTable sourceTable )
    {
        EBXSourceTableSpec spec = sourceTable.getSpec();
        Session session = this.getSession();
        // These three flags are read once and passed to both the builder and the DTO creator. That
        // way the fields that are built and the labels that are described stay in agreement.
        boolean exportPrimaryKeyLabel = spec.isPrimaryKeyLabelIncluded();
        boolean exportEnumKeyLabel = spec.isEnumLabelIncluded();
        boolean exportForeignKeyLabel = spec.isForeignKeyLabelIncluded();

        CreationTableOption creationTableOption =
                new CreationTableOption.CreationTableOptionBuilder( spec.getAdaptationTable(), session )
                        .setIncludeComputed( spec.isComputedValueIncluded() )
                        .setIncludeEnumLabel( exportEnumKeyLabel )
                        .setIncludeForeignKeyLabel( exportForeignKeyLabel )
                        .setIncludePrimaryKeyLabel( exportPrimaryKeyLabel )
                        .setIncludeReadOnly( true )
                        .setUnsupportedDataTypes( CsvTableExportInform.getUnsupportedDataTypes() )
                        .build();

        EBXTableDTOCreator ebxTableDTOCreator =
                new EBXTableDTOCreator( session, SOURCE_FIELD_CHECKER, exportEnumKeyLabel, exportForeignKeyLabel,
                        exportPrimaryKeyLabel );
        // EBXTableImpl turns the option into field definitions. SOURCE_FIELD_CHECKER then lets the
        // DTO creator keep only shallow fields.
        TableDTO table = ebxTableDTOCreator.createTableDTO( new EBXTableImpl( creationTableOption ) );
        table.setType( UserTemplateTableType.SOURCE_TABLE_TYPE.getValue() );
        return table;
    }

    @Override
    public List<CSVTargetTable> createTargetTables( CsvTableExportExecutionOption executionOption )
            throws DataIntegrationException
    {
        // Worked case: with both flags false, the result is one plain CSV file. With either flag
        // true, the main table becomes an archive entry named after the table's label, so that the
        // related CSVs can sit beside it.
        if( !executionOption.isExportReferencedTables() && !executionOption.isExportReferencingTables() )
        {
            return Arrays.asList( new CSVTargetTable[] { CSVUtil.createTargetTable( executionOption ) } );
        }
        // The label is resolved through the session of the option, not the executor's own session.
        String tableLabel = executionOption.getTable().getTableOccurrenceRootNode().getLabel( executionOption.getSession() );
        return Arrays.asList( new CSVTargetTable[] { CSVUtil.createTargetTableInZipFile( executionOption, tableLabel ) } );
    }

    @Override
    public TableDTO createTargetTableDto( CSVTargetTable targetTable )
    {
        CSVTable table = targetTable.getTable();
        TableDTO tableDTO = new TableDTO( table.getLabel(), table.getPath().format(), CSVType.getInstance() );
        // Numbers the fields in the order getFields returns them, starting at zero. The first
        // field gets index 0 and the third gets index 2.
        int index = 0;
        for( Field field : table.getFields() )
        {
            FieldDTO fieldDTO = FieldDTO.newInstance( field, this.getSession().getLocale() );
            fieldDTO.setIndex( index++ );
            tableDTO.getFields().add( fieldDTO );
        }

        tableDTO.setType( UserTemplateTableType.TARGET_TABLE_TYPE.getValue() );
        return tableDTO;
    }

    @Override
    protected void addMoreTableMapping( CsvTableExportExecutionOption executionOption, MappingSpec mappingSpec )
            throws DataIntegrationException
    {
        // Hands over both private builders as callbacks. RelatedTableExport decides which related
        // tables are mapped, and in what order.
        RelatedTableExport
                .addMappingForRelatedTable( executionOption, mappingSpec, this::createTableMappingForRelatedTable,
                        this::createReferenceTableMapping );
    }

    private TableMapping<SimpleField, CSVField> createReferenceTableMapping(
            StaticRelatedSourceTableSpec staticRelatedTableSpec, CsvTableExportExecutionOption executionOption )
            throws DataIntegrationException
    {
        // Builds the reference table's content from the static spec rather than from an EBX table.
        StaticRelatedSourceTable referenceSourceTable = new StaticRelatedSourceTableForCSV( staticRelatedTableSpec );

        List<String> referenceLabels = new ArrayList<>();
        referenceSourceTable.getTable().getFields().forEach( field -> referenceLabels.add( field.getLabel() ) );
        // Each call writes an entry named "Reference" into the same archive file as the main
        // export.
        CSVTargetTableSpec targetTableSpec =
                CSVTargetTableSpec.newBuilderForArchive( executionOption.getFile(), "Reference" )
                        .setColumnHeaders( referenceLabels )
                        .build();
        CSVTargetTable referenceTargetTable = CSVTargetTable.newInstance( targetTableSpec );
        // The column headers are built from the source labels themselves, so the case-insensitive
        // label matcher pairs each field with the column made for it.
        return TableMapping.of( referenceSourceTable, new TargetTable[] { (TargetTable) referenceTargetTable } )
                           .mapFieldsWithMatcher( referenceSourceTable.getTable().getFields(),
                                   referenceTargetTable.getTable().getFields(),
                                   FieldMatcher.getMatcherByLabelIgnoreCase() );
    }

    private TableMapping createTableMappingForRelatedTable(
            RelatedTableExport.ElementRelatedTable<CsvTableExportExecutionOption> elementRelatedTable )
            throws DataIntegrationException
    {
        AdaptationTable relatedTable = elementRelatedTable.getTable();
        CsvTableExportExecutionOption executionOption = elementRelatedTable.getOption();
        // Includes the foreign-key hierarchy and excludes the same unsupported types as the main
        // export. The computed-value and label options of the main export are not applied here.
        EBXSourceTableSpec tableSpec = EBXSourceTableSpec.newBuilder( relatedTable, getSession() )
                .addUnsupportedDataTypes( CsvTableExportInform.getUnsupportedDataTypes() )
                .setForeignKeyHierarchyIncluded( true )
                .build();

        EBXSourceTable sourceTable = EBXSourceTable.newInstance( tableSpec );

        // The spec holds the main table and request, not the related table. Together with the two
        // main relationships, this is how the related rows are tied back to the exported
        // selection, and MappingBridge attaches the spec to the source table.
        EBXRelatedSourceTableSpec relatedTableSpec = new EBXRelatedSourceTableSpec( executionOption.getTable(),
                executionOption.getRequest() );
        relatedTableSpec.setMainReferencedRelationship( elementRelatedTable.getMainReferencedRelationship() );
        relatedTableSpec.setMainReferencingRelationship( elementRelatedTable.getMainReferencingRelationship() );
        MappingBridge.setRelatedTableSpec( sourceTable, relatedTableSpec );

        // Keeps only fields nested at most one level deep. The raw cast lets the filtered list be
        // typed as EBXField for the mapping call.
        List<EBXField> sourceFields = (List) sourceTable.getTable().getFields().stream()
                                                 .filter( field -> SchemaBridge.getNestedMultiLevel( field ) < 2 )
                                                 .collect( Collectors.toList() );

        List<String> fieldLabels = new ArrayList<>();
        sourceFields.forEach( field -> fieldLabels.add( field.getLabel() ) );
        // Each related table becomes an archive entry named after its own label. The entry's
        // headers are its kept field labels, so they line up with sourceFields.
        CSVTargetTableSpec targetTableSpec =
                CSVTargetTableSpec.newBuilderForArchive( executionOption.getFile(),
                        sourceTable.getTable().getLabel() )
                        .setColumnHeaders( fieldLabels )
                        .build();

        CSVTargetTable csvTargetTable = CSVTargetTable.newInstance( targetTableSpec );

        return TableMapping.of( (SourceTable) sourceTable, new TargetTable[] { (TargetTable) csvTargetTable } )
                           .mapFieldsWithMatcher( sourceFields, csvTargetTable.getTable().getFields(),
                                   FieldMatcher.getMatcherByLabelIgnoreCase() );
    }
}
