/*
 * Sets up a table export from an adaptation table to a CSV file, or to entries in an archive, by
 * building a source table, a CSV target table and the mapping spec that links their fields. The
 * source table is built from the export options, such as the row request and label options. The
 * target column headers come either from a saved user template or from the source fields. When
 * either related-table option is on, each referenced or referencing table gets its own CSV
 * mapping, plus one extra mapping named "Reference". A second entry point builds a single mapping
 * from a graphical mapping DTO instead.
 */
package com.valbenia.addon.dint.service.exportcsv;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.ConfigurationDataAccess;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedTableRelationship;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingTableRelationship;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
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
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaBridge;
import com.valbenia.addon.dint.service.ExportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.service.dataconnector.SimpleField;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTable;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableForCSV;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableSpec;
import com.valbenia.addon.dint.service.mapping.BuiltinCSVTargetTable;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVOption;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class ExportCSVTableExecutor extends TableServiceExecutor<ExportCSVOption> implements ExportExecutionInformation {

	/**
	 * Passed as unsupported data types to every source table spec this class builds, both for the
	 * main table and for each related table.
	 */
	private static final DataType[]UNSUPPORTED_DATA_TYPES = new DataType[] { DefaultDataTypes.RESOURCE };
	/**
	 * Accepts a field only when its nested multi-level count is at most one. createTargetTable
	 * uses it to pick which source field labels become column headers when no user template is
	 * loaded.
	 */
	private static final FieldChecker<EBXBaseField>SOURCE_FIELD_CHECKER = field -> {
		return field.getNestedMultiLevel() <= 1;
	};
	/**
	 * Built from the same table and session as the executor. It supplies template field labels,
	 * the table label used to name the archive entry, and saved graphical mappings.
	 */
	private final ExportCSVServiceHandler serviceHandler;
	/**
	 * Every CSV target spec writes to this file, and its name decides whether the main table goes
	 * into an archive entry or into the file directly.
	 */
	private final File exportFile;
	/**
	 * Read once from configuration when the executor is built. getDataFormat always uses it as the
	 * time format, whatever the options say.
	 */
	private final String defaultTimePattern;

	public ExportCSVTableExecutor(AdaptationTable adaptationTable, Session session, File exportFile) {
		super(session, adaptationTable);
		this.serviceHandler = new ExportCSVServiceHandler(adaptationTable, session);
		this.defaultTimePattern = ConfigurationDataAccess.getInstance().getDefaultCSVTimePattern();
		this.exportFile = exportFile;
	}

	/**
	 * Returns early, adding nothing, when both related-table options are off. Otherwise one
	 * mapping is appended per related table, and then the "Reference" mapping is added last.
	 */
	@Override
	protected void addTableMappingForRelatedTable(ExportCSVOption option, MappingSpec mappingSpec)
			throws DataIntegrationException {
		boolean exportReferencedTables = option.isExportReferencedTables();
		boolean exportTablesReferenceSelectedRecord = option.isExportTablesReferenceSelectedRecord();

		if (!exportReferencedTables && !exportTablesReferenceSelectedRecord) {
			return;
		}
		AdaptationTable mainTable = getAdaptationTable();
		EBXSchemaReader schemaReader = EBXSchemaReader.getInstance();
		final Session session = getSession();
		// Sorting with this replaces the level order returned by the schema reader with label
		// order, so a table labelled "Orders" comes before "Products" whatever their depth.
		Comparator<AdaptationTable> comparator = (v1, v2) -> {
			String label1 = v1.getTableNode().getLabel(session);
			String label2 = v2.getTableNode().getLabel(session);

			return label1.compareTo(label2);
		};
		// These stay null, and the lists stay empty, when the matching option is off. They are
		// still passed as they are to every related spec built below.
		ReferencedTableRelationship mainReferencedRelationship = null;
		List<AdaptationTable> allReferencedTablesOrderByLevel = Collections.emptyList();

		if (exportReferencedTables) {
			int referencedLevel = option.getExportReferencedTablesLevel();
			mainReferencedRelationship = schemaReader.getReferencedTableRelationship(mainTable,
					session, 0, referencedLevel);
			// The sort is done on a new list rather than on the collection returned by the reader.
			allReferencedTablesOrderByLevel = new ArrayList<>(schemaReader.getAllReferencedTablesOrderByLevel(mainReferencedRelationship));
			Collections.sort(allReferencedTablesOrderByLevel, comparator);
		}
		ReferencingTableRelationship mainReferencingRelationship = null;
		List<AdaptationTable> allReferencingTablesOrderByLevel = Collections.emptyList();

		if (exportTablesReferenceSelectedRecord) {
			int referencingLevel = option.getExportTablesReferenceSelectedRecordLevel();
			mainReferencingRelationship = schemaReader.getReferencingTableRelationship(mainTable,
					session, 0, referencingLevel);
			allReferencingTablesOrderByLevel = new ArrayList<>(schemaReader.getAllReferencingTablesOrderByLevel(mainReferencingRelationship));
			Collections.sort(allReferencingTablesOrderByLevel, comparator);
		}
		// A LinkedHashSet keeps insertion order and drops duplicates. A table that is both
		// referenced and referencing therefore gets one mapping, placed where it falls among the
		// referenced tables.
		LinkedHashSet<AdaptationTable> relatedTables = new LinkedHashSet<>();
		relatedTables.addAll(allReferencedTablesOrderByLevel);
		relatedTables.addAll(allReferencingTablesOrderByLevel);
		// The main table's request goes to each related table's spec, tying the related rows to
		// the records selected in the main table.
		Request mainTableRequest = option.getRequest();

		for (AdaptationTable table : relatedTables) {
			mappingSpec.addTableMapping(
					createTableMappingForRelatedTable(table, mainReferencedRelationship, mainReferencingRelationship,
							mainTableRequest, option));
		}
		// The sorted lists, not the merged set, are handed to the reference table spec, so it
		// still knows which tables came from which direction.
		StaticRelatedSourceTableSpec staticRelatedTableSpec = new StaticRelatedSourceTableSpec(mainTable,
				allReferencedTablesOrderByLevel, allReferencingTablesOrderByLevel);
		staticRelatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
		staticRelatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);
		mappingSpec.addTableMapping(createReferenceTableMapping(staticRelatedTableSpec));
	}

	/**
	 * Maps the static related source table to an archive entry named "Reference". Its column
	 * headers are the source field labels, matched ignoring case, so each column pairs with the
	 * source field that has the same label.
	 */
	private TableMapping<SimpleField, CSVField> createReferenceTableMapping(
			StaticRelatedSourceTableSpec staticRelatedTableSpec) throws DataIntegrationException {
		StaticRelatedSourceTable referenceSourceTable = new StaticRelatedSourceTableForCSV(staticRelatedTableSpec);
		List<String> referenceLabels = new ArrayList<>();
		referenceSourceTable.getTable().getFields().forEach((field)->{
			referenceLabels.add(field.getLabel());
		});
		CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec.newBuilderForArchive(exportFile, "Reference").setColumnHeaders(referenceLabels).build();
		CSVTargetTable referenceTargetTable = CSVTargetTable.newInstance(targetTableSpec);

		return TableMapping.of(referenceSourceTable,referenceTargetTable)
				.mapFieldsWithMatcher(referenceSourceTable.getTable().getFields(),
						referenceTargetTable.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase());
	}

	/**
	 * Builds the related table's source spec with the foreign key hierarchy included. Only fields
	 * with a nested multi-level below 2 are kept, the same bound as SOURCE_FIELD_CHECKER. The
	 * output goes to an archive entry named after the related table's label.
	 */
	private TableMapping createTableMappingForRelatedTable(AdaptationTable relatedTable,
                                                           ReferencedTableRelationship mainReferencedRelationship,
                                                           ReferencingTableRelationship mainReferencingRelationship, Request mainTableRequest,
                                                           ExportCSVOption option)
			throws DataIntegrationException {
		EBXSourceTableSpec tableSpec = EBXSourceTableSpec.newBuilder(relatedTable, getSession())
				.addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).setForeignKeyHierarchyIncluded(true).build();
		EBXSourceTable sourceTable = EBXSourceTable.newInstance(tableSpec);
		EBXRelatedSourceTableSpec relatedTableSpec = new EBXRelatedSourceTableSpec(getAdaptationTable(),
				mainTableRequest);
		relatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
		relatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);
		// Attaches the main table, its request and both relationships to the source table through
		// MappingBridge before any fields are read or mapped.
		MappingBridge.setRelatedTableSpec(sourceTable, relatedTableSpec);
		List<EBXField> sourceFields = sourceTable.getTable().getFields().stream().filter(
				field->SchemaBridge.getNestedMultiLevel(field)<2
		).collect(Collectors.toList());
		List<String> fieldLabels = new ArrayList<>();
		sourceFields.forEach((s->{
			fieldLabels.add(s.getLabel());
		}));
		CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec.newBuilderForArchive(exportFile, sourceTable.getTable().getLabel()).setColumnHeaders(fieldLabels).build();
		CSVTargetTable csvTargetTable = CSVTargetTable.newInstance(targetTableSpec);
		return TableMapping.of(sourceTable,csvTargetTable)
				.mapFieldsWithMatcher(sourceFields,
						csvTargetTable.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase());
	}

	/**
	 * Picks exact label matching when there is a header row and case matters, ignore-case matching
	 * when there is a header row and case does not matter, and position matching when there is no
	 * header row. createMappingSpec always passes true for case, so there it gets either exact
	 * label or index.
	 */
	private final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader, boolean caseSensitive) {
		if (firstRowHeader) {
			if (caseSensitive) {
				return FieldMatcher.getMatcherByLabel();
			}
			return FieldMatcher.getMatcherByLabelIgnoreCase();
		}
		return FieldMatcher.getMatcherByIndex();
	}

	/**
	 * Archive mode needs both a related-table option to be on and an archive file name according
	 * to ValidationUtils. In that mode the main table's CSV becomes an entry named by the table
	 * label; otherwise it is written to exportFile itself.
	 */
	private CSVTargetTableSpec getCSVTargetSpec(ExportCSVOption option, List<String> fieldLabels) {
		final CSVTargetTableSpec.CSVTargetTableSpecBuilder specBuilder;
		if((option.isExportReferencedTables()||option.isExportTablesReferenceSelectedRecord())&&ValidationUtils.isArchiveFile(this.exportFile.getName())){
			specBuilder = CSVTargetTableSpec.newBuilderForArchive(exportFile,serviceHandler.getTableLabel());
		}else{
			specBuilder = CSVTargetTableSpec.newBuilder(exportFile);
		}
		return specBuilder
				.setFirstRowHeader(option.isFirstRowHeader())
				.setFieldSeparator(option.getFieldSeparator())
				.setDelimiter(option.getDelimiter()).setListSeparator(option.getListSeparator())
				.setFileEncoding(option.getFileEncodingOption()).setColumnHeaders(fieldLabels).build();
	}

	/**
	 * The options control computed values, enum, foreign key and primary key labels, and the
	 * request that limits rows. Each call builds a new source table, and createMappingSpec ends up
	 * calling this twice: once directly and once through createTargetTable.
	 */
	@Override
	protected EBXSourceTable createSourceTable(ExportCSVOption option) throws DataIntegrationException {
		EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(getAdaptationTable(), getSession())
				.setComputedValueIncluded(option.isIncludeComputedValuesOption())
				.setEnumLabelIncluded(option.isExportEnumKeyLabel())
				.setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
				.setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
				.addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).setRequest(option.getRequest()).build();

		return EBXSourceTable.newInstance(ebxSourceTableSpec);
	}

	@Override
	protected CSVTargetTable createTargetTable(ExportCSVOption option) throws DataIntegrationException {
		List<String> fieldLabels;
		// With a template, the headers are the template's target labels from the handler. Without
		// one, they are the labels of source fields that pass SOURCE_FIELD_CHECKER. The cast
		// throws ClassCastException if a source field is not an EBXBaseField.
		if (option.isLoadUserTemplateVisualMapping()) {
			fieldLabels = this.serviceHandler.getTargetFieldLabels(option.getUserTemplateUuid(), option);
		} else {
			EBXSourceTable sourceTable = createSourceTable(option);
			fieldLabels = sourceTable.getTable().getFields().stream()
					.filter(field -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) field)).map(Field::getLabel)
					.collect(Collectors.toList());
		}
		CSVTargetTable targetTable = CSVTargetTable.newInstance(getCSVTargetSpec(option, fieldLabels));

		return targetTable;
	}

	/**
	 * The main table mapping is created first and the related-table mappings are appended after
	 * it, so the main mapping stays first in the spec.
	 */
	@Override
	protected MappingSpec createMappingSpec(ExportCSVOption option) throws DataIntegrationException {
		MappingSpecCreator mappingSpecCreator = new MappingSpecCreator((SourceTable) createSourceTable(option),
				(TargetTable) createTargetTable(option));
		MappingSpec mappingSpec = mappingSpecCreator
				.createMappingSpec(getFieldMatcher(option.isFirstRowHeader(), true));
		addTableMappingForRelatedTable(option, mappingSpec);
		return mappingSpec;
	}

	/**
	 * Date and date-time formats come from the options, while the time format always comes from
	 * configuration. The locale is set only when language use is on and a locale is present;
	 * otherwise DataFormatOptions keeps its own default.
	 */
	@Override
	protected DataFormatOptions getDataFormat(ExportCSVOption option) {
		DataFormatOptions formatOptions = new DataFormatOptions();
		String dateFormat = option.getDateFormat();
		formatOptions.setDateFormat(dateFormat);
		String dateTimeFormat = option.getDateTimeFormat();
		formatOptions.setDateTimeFormat(dateTimeFormat);
		formatOptions.setTimeFormat(defaultTimePattern);
		if (option.isUseLanguage()) {
			if (option.getFormattingDataLocale() != null) {
				formatOptions.setLocale(option.getFormattingDataLocale());
			}
		}
		return formatOptions;
	}

	/**
	 * Reports CSV as the type this executor exports to.
	 */
	@Override
	public DataSourceType getToSourceType() {
		return CSVType.getInstance();
	}

	/**
	 * The target columns come from the DTO's target table rather than from the source fields. No
	 * related-table mappings are added, so the returned spec holds exactly one table mapping.
	 */
	@Override
	public MappingSpec createMappingSpec(ExportCSVOption option, GraphicalMappingDTO mappingDTO) throws DataIntegrationException {
		SourceTable sourceTable = (SourceTable) createSourceTable(option);
		TargetTable targetTable = (TargetTable) createTargetTable(mappingDTO.getTargetTable(), option);

		TableMappingCreator tableMappingCreator = new TableMappingCreator(sourceTable, targetTable, mappingDTO);
		TableMapping<Field,Field>tableMapping = tableMappingCreator.createTableMapping();

		return MappingSpec.of(tableMapping);
	}

	/**
	 * Uses the same archive rule as getCSVTargetSpec, but takes its headers from the DTO and
	 * returns a BuiltinCSVTargetTable instead of calling CSVTargetTable.newInstance.
	 */
	private CSVTargetTable createTargetTable(TableDTO tableDTO, ExportCSVOption option) {
		List<String> targetFieldLabels = EBXLabelUtil.getTargetFieldLabels(tableDTO);
		final CSVTargetTableSpec.CSVTargetTableSpecBuilder build;
		if((option.isExportReferencedTables()||option.isExportTablesReferenceSelectedRecord())&&ValidationUtils.isArchiveFile(this.exportFile.getName())){
			build = CSVTargetTableSpec.newBuilderForArchive(exportFile,serviceHandler.getTableLabel());
		}else{
			build = CSVTargetTableSpec.newBuilder(exportFile);
		}
		CSVTargetTableSpec spec = build.setColumnHeaders(targetFieldLabels)
				.setFirstRowHeader(option.isFirstRowHeader())
				.setFieldSeparator(option.getFieldSeparator())
				.setDelimiter(option.getDelimiter())
				.setListSeparator(option.getListSeparator())
				.setFileEncoding(option.getFileEncodingOption())
				.build();
		return new BuiltinCSVTargetTable(spec);
	}

	/**
	 * Hands the template lookup to the service handler, which returns the saved graphical mapping
	 * for the given UUID.
	 */
	@Override
	protected GraphicalMappingDTO loadTemplateMapping(ExportCSVOption option, String templateUuid)
			throws DataIntegrationException {
		return serviceHandler.loadGraphicalMapping(option, templateUuid);
	}

}
