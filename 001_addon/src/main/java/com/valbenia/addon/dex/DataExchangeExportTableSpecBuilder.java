package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.CSVExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SpreadsheetExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.XMLExportApplicationMappingHelper;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides method to initialize and to build an instance of {@link DataExchangeExportTableSpec}.
 */
public final class DataExchangeExportTableSpecBuilder {
	private final Adaptation sourceDataset;
	private final ApplicationType targetApplicationType;
	private final Session session;
	/**
	 * Keyed by table node, in call order. The value is null for a whole table, a TableFilter, one
	 * Adaptation record, or a List<Adaptation>; build() branches on the runtime type of that
	 * value.
	 */
	private final Map<SchemaNode, Object> tablesContent;

	/**
	 * The constructor of the export table specification builder.
	 * 
	 * @param sourceDataset
	 *            The source data set of the Export Table data.
	 * @param targetApplicationType
	 *            The target application type of the export mapping.
	 * @param session
	 *            The session used for the export.
	 */
	public DataExchangeExportTableSpecBuilder(Adaptation sourceDataset,
			ApplicationType targetApplicationType, Session session) {

		this.sourceDataset = sourceDataset;
		this.targetApplicationType = targetApplicationType;
		this.session = session;

		// Insertion order becomes the order of sourceTables in build(). For XML and CSV, the
		// single table is read back at index 0.
		tablesContent = new LinkedHashMap<>();
	}

	/**
	 * Adds one table from Data source. The table will be added in the order of calling this method.
	 * 
	 * @param adaptationTable
	 *            A table of EBX to export.
	 * @return this builder instance. This instance can be used to chain method calls.
	 * @throws DataExchangeException
	 *             The target application type is not supported, or it supports only one table and a table is
	 *             already set, or the table already exist in this builder.
	 */
	public DataExchangeExportTableSpecBuilder setTableContent(AdaptationTable adaptationTable)
			throws DataExchangeException {
		validateApplicationType();
		// Runs before anything is stored, so for XML and CSV any existing entry means this would
		// be a second table.
		validateTableContent();
		validateAdaptationTable(adaptationTable);
		// A null value means the whole table with no filter. Such a table gets no entry in the
		// exported data sources.
		tablesContent.put(adaptationTable.getTableNode(), null);

		return this;
	}

	/**
	 * Adds one filtered table from Data source. The table will be added in the order of calling this method.
	 * 
	 * @param adaptationTable
	 *            A table of EBX to export.
	 * @param tableFilter
	 *            A filter of table. If tableFilter is null, no filter is applied to this adaptation table.
	 * @return this builder instance. This instance can be used to chain method calls.
	 * @throws DataExchangeException
	 *             The target application type is not supported, or it supports only one table and a table is
	 *             already set, or the table already exist in this builder.
	 */
	public DataExchangeExportTableSpecBuilder setTableContent(AdaptationTable adaptationTable,
			TableFilter tableFilter) throws DataExchangeException {
		validateApplicationType();		
		validateTableContent();
		validateAdaptationTable(adaptationTable);
		// A null tableFilter is stored the same way as in the single-argument overload.
		tablesContent.put(adaptationTable.getTableNode(), tableFilter);

		return this;
	}
	
	/**
	 * Adds one record from Data source. The record's table will be added in the order of calling this method.
	 * 
	 * @param record
	 *            A record of EBX to export.
	 * @return this builder instance. This instance can be used to chain method calls.
	 * @throws DataExchangeException
	 *             The target application type is not supported, or it supports only one table and a table is
	 *             already set, or the record's table already exist in this builder, or the record is null or not
	 *             a table occurrence.
	 */
	public DataExchangeExportTableSpecBuilder setTableContent(Adaptation record)
			throws DataExchangeException {
		validateApplicationType();		
		validateTableContent();

		// A null record, or an Adaptation that is not a table record, is rejected with no change
		// to the builder.
		if (record != null && record.isTableOccurrence()) {
			AdaptationTable adaptationTable = record.getContainerTable();
			validateAdaptationTable(adaptationTable);
			// A single record is stored as is. It is wrapped into a one-element list only in
			// build().
			tablesContent.put(adaptationTable.getTableNode(), record);
		} else {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportRecord());
		}

		return this;
	}

	/**
	 * Adds a list of records from Data source. Their table will be added in the order of calling this method. The
	 * records must belong to same table.
	 * 
	 * @param records
	 *            A list of records of EBX to export.
	 * @return this builder instance. This instance can be used to chain method calls.
	 * @throws DataExchangeException
	 *             The target application type is not supported, or it supports only one table and a table is
	 *             already set, or the records' table already exist in this builder, or the list is null or empty,
	 *             or the records do not belong to same table, or a record is not a table occurrence.
	 */
	public DataExchangeExportTableSpecBuilder setTableContent(List<Adaptation> records)
			throws DataExchangeException {
		validateApplicationType();
		validateTableContent();

		if (records != null && !records.isEmpty()) {
			AdaptationTable adaptationTable = null;
			String adaptationTableName = null;
			for (Adaptation record : records) {
				// Null entries are skipped during the checks, but the list is stored as given.
				if (record == null) {
					continue;
				}
				validateRecord(record);
				// The first non-null record fixes the table. Later records must match it by public
				// reference string, not by node.
				if (adaptationTable == null) {
					adaptationTable = record.getContainerTable();
					validateAdaptationTable(adaptationTable);
					adaptationTableName = adaptationTable.toPublicReference();
				} else {
					validateRecordTable(record, adaptationTableName);
				}
			}
			// If every entry is null, nothing is added and no exception is thrown.
			if (adaptationTable != null) {
				tablesContent.put(adaptationTable.getTableNode(), records);
			}
		} else {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportRecords());
		}

		return this;
	}

	/**
	 * Creates a new {@link DataExchangeExportTableSpec} instance with the current settings of the builder.
	 * 
	 * @return a new instance of {@link DataExchangeExportTableSpec} that has been configured by this builder.
	 * @throws DataExchangeException
	 *             The target application type is not supported or when application type is XML or CSV,
	 *             the tableContent is more than one or the tableContent is empty.
	 */
	public DataExchangeExportTableSpec build() throws DataExchangeException {
		// Validate target application type
		validateApplicationType();

		// An empty builder is rejected even for Excel, which otherwise accepts several tables.
		if (tablesContent.isEmpty()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportTable());
		} else {
			//When application type is XML or CSV, more than one table can't be set.
			if ((targetApplicationType.isXML() || targetApplicationType.isDefaultXML() || targetApplicationType.isCSV()) 
					&& tablesContent.size() > 1) {
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_TargetApplicationTypeSupportOne(targetApplicationType.toString()));
			}
		}

		// Generate export table data source map
		Map<SchemaNode, List<Adaptation>> exportDataSources = new HashMap<>();
		// Generate source table
		List<EBXTable> sourceTables = new LinkedList<>();
		// Every table goes into sourceTables. Filters go here and records go into
		// exportDataSources, so a table never appears in both maps.
		Map<EBXTable, TableFilter> sourceTableFilters = new HashMap<>();

		for (Map.Entry<SchemaNode, Object> dataSourceEntry : tablesContent.entrySet()) {
			SchemaNode tableNode = dataSourceEntry.getKey();
			Object dataSource = dataSourceEntry.getValue();
			EBXTable sourceTable = generateEBXTable(tableNode);
			sourceTables.add(sourceTable);
			if (dataSource != null) {
				//If the data source filter exist , add to sourceTableFilters
				if (TableFilter.class.isAssignableFrom(dataSource.getClass())) {
					sourceTableFilters.put(sourceTable, (TableFilter)dataSource);
					continue;
				}
				generateTableDataSource(tableNode, dataSource, exportDataSources);
			}
		}
		
		// Generate configuration specification and application mapping according
		// to target application type
		ConfigurationSpec configurationSpec = null;
		ApplicationMapping applicationMapping = null;
		if (targetApplicationType.isXML() || targetApplicationType.isDefaultXML()) {
			TableFilter tableFilter = null;
			if(!sourceTableFilters.isEmpty()){
				// XML allows at most one table, so the first filter, if any, belongs to
				// sourceTables.get(0).
				tableFilter =  sourceTableFilters.entrySet().iterator().next().getValue();
			}
			configurationSpec = new XMLExportConfigurationSpec(
					sourceTables.get(0), tableFilter, session);
			XMLExportApplicationMappingHelper helper = ApplicationMappingHelperFactory
					.getApplicationMappingForXMLExportHelper();
			applicationMapping = helper.getApplicationMapping((XMLExportConfigurationSpec)configurationSpec);

		} else if (targetApplicationType.isExcel()) {
			// Excel takes every table with its filter map, and the reference sheet is always
			// turned off.
			configurationSpec = new SpreadsheetExportConfigurationSpec(
					sourceDataset, sourceTables, sourceTableFilters, session);
			
			((SpreadsheetExportConfigurationSpec)configurationSpec).setReferenceSheetIncluded(false);
			
			SpreadsheetExportApplicationMappingHelper helper = ApplicationMappingHelperFactory
					.getApplicationMappingForSpreadsheetExportHelper();
			applicationMapping = helper.getApplicationMapping((SpreadsheetExportConfigurationSpec)configurationSpec);
			
		} else if (targetApplicationType.isCSV()) {
			TableFilter tableFilter = null;
			if(!sourceTableFilters.isEmpty()){
				// As for XML, CSV holds one table, so any filter belongs to it.
				tableFilter =  sourceTableFilters.entrySet().iterator().next().getValue();
			}
			configurationSpec = new CSVExportConfigurationSpec(
					sourceTables.get(0), tableFilter, session);
			CSVExportApplicationMappingHelper helper = ApplicationMappingHelperFactory
					.getApplicationMappingForCSVExportHelper();
			applicationMapping = helper.getApplicationMapping((CSVExportConfigurationSpec)configurationSpec);
		}

		if (configurationSpec == null) {
			throw new DataExchangeException(
					APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());
		}
		// Rejects a null mapping from the helper before the spec is assembled.
		if (applicationMapping == null) {
			throw new DataExchangeException(
					APIErrorMessages.get_Dex_Api_InvalidApplicationMapping());
		}

		DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
		dataExchangeSpec.setConfigurationSpec(configurationSpec);
		dataExchangeSpec.setApplicationMapping(applicationMapping);

		DataExchangeExportTableSpec dataExchangeExportSpec = new DataExchangeExportTableSpec();
		dataExchangeExportSpec.setDataExchangeSpec(dataExchangeSpec);
		// Only record-based content is passed on. Whole tables and filters reach the export only
		// through the configuration spec.
		dataExchangeExportSpec.setTablesContent(exportDataSources);

		return dataExchangeExportSpec;
	}

	/**
	 * exportDataSources will be updated according to content type.
	 * 
	 * @throws DataExchangeException 
	 *              The content type is not supported.
	 */
	@SuppressWarnings("unchecked")
	private void generateTableDataSource(SchemaNode tableNode, Object dataSource, Map<SchemaNode, List<Adaptation>> exportDataSources) throws DataExchangeException{
		// Generate export table data sources
		Class dataSourceClass = dataSource.getClass();
		// A single record becomes a fixed-size one-element list from Arrays.asList.
		if(Adaptation.class.isAssignableFrom(dataSourceClass)){
			List<Adaptation> tableDataSources = Arrays
					.asList((Adaptation) dataSource);
			exportDataSources.put(tableNode, tableDataSources);
		}else if(List.class.isAssignableFrom(dataSourceClass)){
			// Unchecked cast. Only setTableContent(List) stores a List value here.
			List<Adaptation> tableDataSources = (List<Adaptation>) dataSource;
			exportDataSources.put(tableNode, tableDataSources);
		}else{
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportTableContent());
		}
	}
	
	/**
	 * Generates the EBXTable of the given table node in the source data set.
	 */
	private EBXTable generateEBXTable(SchemaNode tableNode) throws DataExchangeException {
		// One path is requested per call, so the generation returns at most one table for this
		// node.
		final Set<Path> ebxTablePaths = new LinkedHashSet<>();
		ebxTablePaths.add(tableNode.getPathInSchema());
		TableGenerationResult<EBXField, EBXTable> ebxTableGeneration = TableGenerationFactory
				.getEBXTableGeneration().generateTables(sourceDataset, ebxTablePaths,
						session);
		List<EBXTable> ebxTables = ebxTableGeneration.getTables();

		if (ebxTables == null || ebxTables.isEmpty()) {
			// An empty or null generation result fails with the table's schema path in the
			// message.
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_UnexpectedGenerateErrorOccur( tableNode.getPathInSchema().format()));
		}

		return ebxTables.get(0);
	}

	/**
	 * Only Excel, CSV, XML and default XML are accepted. This check runs in every setter and again
	 * in build().
	 */
	private void validateApplicationType() throws DataExchangeException {
		if (!targetApplicationType.isExcel() && !targetApplicationType.isCSV() 
				&& !targetApplicationType.isXML() && !targetApplicationType.isDefaultXML()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_TargetApplicationTypeNotSupport(targetApplicationType.toString()));
		}
	}
	
	private void validateTableContent() throws DataExchangeException{
		if ((targetApplicationType.isXML() || targetApplicationType.isDefaultXML() || targetApplicationType.isCSV())
				&& !tablesContent.isEmpty()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_TargetApplicationTypeSupportOne(targetApplicationType.toString()));
		}
	}

	/**
	 * A null table passes this check, and only the node is compared, so two calls for the same
	 * table collide here.
	 */
	private void validateAdaptationTable(AdaptationTable adaptationTable) throws DataExchangeException{
		if (adaptationTable != null && tablesContent.containsKey(adaptationTable.getTableNode())) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_ExistExportTable(adaptationTable.getTablePath().format()));
		}
	}
	
	
	private void validateRecord(Adaptation record) throws DataExchangeException{
		if (!record.isTableOccurrence()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportRecordType(record.getAdaptationName().getStringName()));
		}
	}
	
	private void validateRecordTable(Adaptation record, String tableName) throws DataExchangeException{
		String containerTableName = record.getContainerTable().toPublicReference();
		// Records are matched by public reference string, so records from the same table in
		// different datasets may differ here.
		if (!tableName.equals(containerTableName)) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidExportRecordTable());
		}
	}
}
