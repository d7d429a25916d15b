/*
 * Builds the mapping specifications that drive an export of EBX dataset tables into sheets of a
 * single Excel file. For each table, a source spec is built from the option's label, enumeration
 * and request settings, and a target sheet spec is built from the shared export file, column
 * headers, header flag and list separator. createMappingSpec(option) pairs fields automatically,
 * while the overload taking DTOs rebuilds one-source-to-many-sheets mappings from mappings the
 * user has corrected. getDataFormat supplies the configured Excel date, time and date-time
 * patterns.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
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
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Executor that manages the export between EBX databases and Excel files.
 */
public final class ExcelDatasetExportExecutor extends
DatasetServiceExecutor<ExportExcelDatasetOption> implements ExportExecutionInformation
{
	/**
	 * Fields of resource type are left out of every source table spec through
	 * addUnsupportedDataTypes.
	 */
	private static final  DataType[]		           UNSUPPORTED_DATA_TYPES    = new DataType[]
			{ DefaultDataTypes.RESOURCE};

	/**
	 * Keeps only fields nested at most one level deep; createTargetTable uses it to decide which
	 * field labels become column headers.
	 */
	private static final FieldChecker<EBXBaseField>  SOURCE_FIELD_CHECKER = field -> field.getNestedMultiLevel() <= 1;

	/**
	 * Every target sheet spec is built on this one file, so all exported tables land in the same
	 * workbook and differ only by sheet name.
	 */
	private final File exportFile;

	/**
	 * Initializes an instance of this.
	 *
	 * @param session the user session.
	 * @param dataset the {@link Adaptation} used to export data to Excel file
	 * @param exportFile the output Excel file
	 */
	public ExcelDatasetExportExecutor( Session session, Adaptation dataset, File exportFile )
	{
		super( session, dataset );
		this.exportFile = exportFile;
	}

	@Override
	protected MappingSpec createMappingSpec(ExportExcelDatasetOption option)
			throws DataIntegrationException
	{
		// With column headers, source and target fields are paired by label ignoring case; without
		// them, there is no label row to match against, so they are paired by position.
		FieldMatcher<Field,Field> fieldMatcher = option.isIncludeColumnHeader() ? FieldMatcher.getMatcherByLabelIgnoreCase() : FieldMatcher
				.getMatcherByIndex();

		List<TableMapping> tableMappings = new LinkedList<>();
		for( AdaptationTable adaptationTable : option.getTables() )
		{
			// The same table and option are passed to createTargetTable, which builds its own
			// source table again to read the field labels, so the source spec is built twice per
			// table.
			EBXSourceTable sourceTable = createSourceTable(adaptationTable, option);
			ExcelTargetTable targetTable = createTargetTable(adaptationTable, option);
			MappingSpecCreator mappingSpecCreator = new MappingSpecCreator(sourceTable, targetTable);
			tableMappings.add(mappingSpecCreator.createTableMapping( fieldMatcher ));
		}

		// When the option lists no tables, the loop adds nothing and the spec holds no table
		// mappings.
		MappingSpec mappingSpec = MappingSpec.of( tableMappings.toArray(new TableMapping[] {}));

		return mappingSpec;
	}

	private EBXSourceTable createSourceTable( AdaptationTable table, ExportExcelDatasetOption option ) throws DataIntegrationException
	{
		EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder( table, getSession() )
				.setComputedValueIncluded( true )
				.addUnsupportedDataTypes( UNSUPPORTED_DATA_TYPES )
				.setRequest( getRequest(table, option) )
				.setPrimaryKeyLabelIncluded( option.isExportPrimaryKeyLabel() )
				.setForeignKeyLabelIncluded( option.isExportForeignKeyLabel() )
				.setEnumLabelIncluded( option.isExportEnumKeyLabel() )
				.setStaticEnumerationIncluded( option.isExportStaticEnum() )
				.build();

		return EBXSourceTable.newInstance( ebxSourceTableSpec );
	}

	private ExcelTargetTable createTargetTable( AdaptationTable table, ExportExcelDatasetOption option ) throws DataIntegrationException
	{
		EBXSourceTable sourceTable = createSourceTable(table, option);
		// The source table's field list is the basis for the column headers, so the sheet columns
		// follow the source field order.
		EBXTable ebxTable = sourceTable.getTable();

		// For example, a field nested two levels deep fails the checker and gets no header, while
		// top-level fields keep their labels in order.
		List<String> fieldLabels = ebxTable.getFields()
				.stream()
				.filter(f -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) f))
				.map(Field::getLabel)
				.collect(Collectors.toList());

		ExcelTargetTableSpec targetTableSpec = ExcelTargetTableSpec.newBuilder(exportFile)
				.setColumnHeaders(fieldLabels)
				.setSheetName( EBXLabelUtil.getLabel(table, getSession()) )
				.setColumnHeaderIncluded(option.isIncludeColumnHeader())
				.setListSeparator(option.getListSeparator())
				.build();
		return ExcelTargetTable.newInstance( targetTableSpec );
	}

	@Override
	protected DataFormatOptions getDataFormat(ExportExcelDatasetOption option)
	{
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		DataFormatOptions formatOptions = new DataFormatOptions();
		// Patterns come from the reference configuration, not from the option, so every Excel
		// export uses the same formats.
		formatOptions.setTimeFormat( dataAccess.getDefaultExelTimePattern() );
		formatOptions.setDateFormat( dataAccess.getDefaultExelDatePattern() );
		formatOptions.setDateTimeFormat( dataAccess.getDefaultExelDateTimePattern() );
		return formatOptions;
	}

	@Override
	protected MappingSpec createMappingSpec(ExportExcelDatasetOption option, List<TableMappingDTO> correctMappings) throws DataIntegrationException
	{
		// Unlike the automatic overload, each mapping here comes from a user-corrected DTO, and
		// one source may feed several sheets.
		List<TableMapping> tableMappings = createTableMappings( option, correctMappings );

		MappingSpec mappingSpec = MappingSpec.of(tableMappings.toArray(new TableMapping[] {}));

		return mappingSpec;
	}

	private List<TableMapping> createTableMappings(ExportExcelDatasetOption option, List<TableMappingDTO> correctMappings) throws DataIntegrationException
	{
		List<TableMapping> tableMappings = new LinkedList<>();
		for(TableMappingDTO mappingDTO : correctMappings)
		{
			EBXSourceTable source = getSource(mappingDTO, option);
			List<TargetTable> targets = new LinkedList<>();
			for( TableDTO tableDTO : mappingDTO.getTargetTables() )
			{
				// Each target DTO's path serves as the sheet name, and its target field labels
				// become the column headers.
				ExcelTargetTable targetTable = createTargetTable(tableDTO.getPath(), tableDTO.getTargetFieldLabels(), option);
				targets.add(targetTable);
			}

			TableMappingCreator tableMappingCreator = new TableMappingCreator(source, targets, mappingDTO);
			// The DTO's field pairs are applied to the one source and every listed sheet.
			TableMapping<Field,Field> tableMapping = tableMappingCreator.createTableMappingOneToMany();
			tableMappings.add(tableMapping);
		}
		return tableMappings;
	}

	private ExcelTargetTable createTargetTable(String sheetName, List<String> fieldLabels, ExportExcelDatasetOption option) throws DataIntegrationException
	{
		ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(sheetName, fieldLabels, option);
		return ExcelTargetTable.newInstance(targetTableSpec);
	}

	private ExcelTargetTableSpec createExcelTargetTableSpec( String sheetName, List<String> fieldLabels, ExportExcelDatasetOption option )
	{
		return ExcelTargetTableSpec.newBuilder( exportFile )
				.setColumnHeaders( fieldLabels )
				.setSheetName( sheetName )
				.setColumnHeaderIncluded( option.isIncludeColumnHeader() )
				.setListSeparator( option.getListSeparator() )
				.build();
	}

	private EBXSourceTable getSource(TableMappingDTO mappingDTO, ExportExcelDatasetOption option) throws DataIntegrationException
	{
		// Only the first source table of the DTO is used; an empty source list makes get(0) throw
		// IndexOutOfBoundsException.
		String tablePathDTO = mappingDTO.getSourceTables().get( 0 ).getPath();

		AdaptationTable adaptationTable = getAdaptationTable(tablePathDTO);
		// A path that does not resolve to a table ends the export with IllegalArgumentException
		// instead of a null source.
		if (adaptationTable != null)
		{
			return createSourceTable(adaptationTable, option);
		}

		throw new IllegalArgumentException( "Cannot create EBXSourceTable from DiagramMappingDTO: " + mappingDTO );
	}

	@Override
	public DataSourceType getToSourceType()
	{
		// Marks Excel as the destination type of this export.
		return ExcelType.getInstance();
	}

	private Request getRequest(AdaptationTable table, ExportExcelDatasetOption option)
	{
		// A request stored in the option under the table's formatted path takes precedence over
		// the table's own request.
		Request request = option.getRequest( table.getTablePath().format() );
		if(request != null)
		{
			return request;
		}
		// Without a stored request, the table creates its own request, used as is with no added
		// filter.
		return table.createRequest();
	}
}
