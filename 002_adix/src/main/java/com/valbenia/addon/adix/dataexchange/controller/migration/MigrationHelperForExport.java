/*
 * Copies an export preference into the data exchange model by creating or updating table, field,
 * table mapping, field mapping, configuration and style records. migrate picks one of two paths.
 * When the form asks to load an import mapping, it first runs MigrationHelperForImport on the
 * referenced import preference and then rebuilds field mappings from that helper's mapping
 * columns. Otherwise it walks the DataNode tree of the schema location twice: a table pass fills
 * storedTables and tableConfigurationMap, and a field pass reads both, so the table pass must run
 * first. Each persisted record is looked up first, then updated if found or created with a fresh
 * UUID and code if not.
 */
package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.DataNode;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_Style;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchangePathFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_TransformationFunction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.MappingType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.Node;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
	 * Class helps to store Table / Field / Table Mapping / Field Mapping data into DataExchange data model. <n>
	 * Like, records which are exist in Preference data model.<br>
	 * <strong>This class dependent of {@link Preference}</strong>
	 * 
	 * @see Preference
	 */
public final class MigrationHelperForExport extends MigrationHelper {
	/**
	 * Maps the formatted primary key of each table mapping to the UUID of its table mapping
	 * configuration. getTableMappingConfiguration writes it, and setFieldMappingConfiguration
	 * reads it and throws when an entry is missing.
	 */
	private final Map<String, String> tableConfigurationMap;
	/**
	 * Each table record saved by getTable, paired with the DataNode it was built from; one node
	 * can appear twice, once for the "from" and once for the "to" application. getField checks
	 * containsValue to see whether a field's table is already stored, and getTableUUID scans the
	 * entries to pick the one with the matching application type.
	 */
	private final Map<DataExchange_Table, DataNode> storedTables;
	/**
	 * Read once in the constructor from the export form; it decides which branch migrate takes.
	 */
	private final boolean loadImportMapping;
	/**
	 * Set only in the schema branch of migrate, so the table and field passes that iterate it can
	 * only run after fetchAllDataStructure.
	 */
	private List<DataNode> dataNodes;
	
	/**
	 * True when the preference's table path equals the text of the whole schema location, meaning
	 * the export targets the dataset rather than one table; the form's selected tables then decide
	 * which tables and fields are migrated.
	 */
	private final boolean isExportMultipleTables;
	
	/**
	 * Constructor
	 * @param pContext: Procedure context
	 * @param spec: Migration specification
	 * @param preference: Preference object
	 * @throws DataExchangeException: In case of issues when trying to retrieve schema location
	 */
	public MigrationHelperForExport(ProcedureContext pContext, MigrationSpec spec, Preference preference) throws DataExchangeException{
		// The inherited spec, preference and formHandling that the lines below read are used
		// straight after this call.
		super(pContext, spec, preference);
		storedTables = new HashMap<>();
		tableConfigurationMap = new HashMap<>();
		// Goes through getExportFormHandling, so formHandling must already be an
		// ExportFormHandling at this point.
		loadImportMapping = getExportFormHandling().getLoadImportMapping();
		SchemaLocation schemaLocation = this.spec.getValidSchemaLocation(this.preference);
		// The schema location is rendered with a fixed US locale so the string compared below does
		// not depend on the user's locale.
		String schemaLocationName = schemaLocation.toStringInfo(Locale.US);
		// Example: if the location renders as the same text stored as the preference's table path,
		// multi-table mode is on; a preference pointing at a single table path inside it gives
		// false.
		isExportMultipleTables = schemaLocationName.equals(preference.getTablePath());
		
	}
	
	private ExportFormHandling getExportFormHandling()
	{
		// Throws ClassCastException if the inherited form handling is not an export form handling.
		return (ExportFormHandling)formHandling;
	}
	
	/**
	 * Migration process for Export Mapping. <br>
	 * If loadImportMapping configuration is set to true use MigrationHelperForImport class to load the Import Mapping configuration.<br>
	 * Otherwise, load the table from schema location <br>
	 * @param pi: Progress Information
	 * @throws DataExchangeException: In case of issues at any step of Migration
	 */
	@Override
	public void migrate(DataExchangeProgressInformation pi) throws DataExchangeException {
		// Kept so getTableMappingConfiguration can later read the data access locale when it
		// builds configuration names.
		this.pi = pi;
		if(loadImportMapping)
		{
			ExportFormHandling exportFormHandling = getExportFormHandling();
			int id = 0;
			try
			{
				// The import preference id is held as text; a non-numeric value such as an empty
				// string fails here and is wrapped into a DataExchangeException.
				id = Integer.parseInt(exportFormHandling.getImportPreference());
			}
			catch(NumberFormatException ex)
			{
				throw new DataExchangeException(ex);
			}
			
			// Returns null when no record in the preference table carries this id, which is
			// reported as an error below.
			Preference importPreference = getImportPreference(id);
			if(importPreference==null)
			{
				throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CouldNotFindImportPreference(id));
			}
			else
			{
				MigrationHelperForImport importHepler = new MigrationHelperForImport(pContext, spec, importPreference);
				// The import helper migrates first, so the table mappings that getTableMapping
				// later asks it for already exist.
				importHepler.migrate(pi);
			
				DataExchange_ApplicationInterfaceConfiguration interfaceConfig = getAppInterfaceConfig();
			
				// Each MappingTable from the import migration gives one table mapping and its
				// configuration, and then one field mapping per mapped column.
				Map<Integer, MappingTable> mappingTables = importHepler.getImportMapping();
			
				Iterator<Map.Entry<Integer, MappingTable>> tables = mappingTables.entrySet().iterator();
			
				while(tables.hasNext())
				{
					MappingTable mappingTable = tables.next().getValue();
				
					DataExchange_TableMapping tableMapping = getTableMapping(importHepler, interfaceConfig, mappingTable);
				
					DataExchange_TableMappingConfiguration tableMappingConfiguration = getTableMappingConfiguration(interfaceConfig, tableMapping);
				
					// Each entry pairs a schema Node with the ColumnHeader holding its import
					// settings, which getFieldMappingConfiguration reads.
					Iterator<Map.Entry<Node, ColumnHeader>> fieldsIterator = mappingTable.getMappingColumn().entrySet().iterator();
				
					while(fieldsIterator.hasNext())
					{
						Map.Entry<Node, ColumnHeader> fieldEntry = fieldsIterator.next();
					
						DataExchange_FieldMapping fieldMapping = getFieldMapping(tableMappingConfiguration, fieldEntry);
					
						// getFieldMapping returns null for unsupported fields or fields whose path
						// record cannot be found; those columns are skipped rather than failing
						// the migration.
						if(fieldMapping == null)
						{
							continue;
						}
					
						// Called for its side effect of persisting the configuration; it has no
						// return value.
						getFieldMappingConfiguration(tableMappingConfiguration, fieldMapping, fieldEntry);
					}
				}
			}
		}
		else
		{
			// Schema branch: builds the node tree of the model behind the preference's schema
			// location.
			dataNodes = fetchAllDataStructure();
			if ( dataNodes.isEmpty() )
			{
				// An empty tree means nothing can be migrated, so the preference id is reported
				// instead of producing empty mappings.
				throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveDataStructure(preference.getId()));
			}			
			DataExchange_ApplicationInterfaceConfiguration interfaceConfig = getAppInterfaceConfig();
				
			// Must run before the field pass, because it fills storedTables and
			// tableConfigurationMap, which setFieldMappingConfiguration depends on.
			setTableMappingConfiguration(interfaceConfig);
				
			setFieldMappingConfiguration(interfaceConfig);
		}
	}
	
	private Preference getImportPreference(int id)
	{
		// Linear scan of every preference record, returning the first whose id matches.
		AdaptationTable tblPreference = MigrationProcedure.getPreferenceTable(spec);
		
		RequestResult requestResult = tblPreference.createRequest().execute();
		
		try
		{
			Adaptation record;
			while((record = requestResult.nextAdaptation())!=null)
			{
				int preferenceID = record.get_int(AdixPaths._Root_Preferences._Id);
				if(preferenceID==id)
				{
					return getPreferenceByRecord(record);
				}
			}
		}
		finally
		{
			// The finally block closes the request result on every exit, including the early
			// return from inside the loop.
			requestResult.close();
		}
		return null;
	}
	
	/**
	 * Store the values of {@link DataNode} into DataExchange_Table Model
	 * @param applicationByType: The Application Type
	 * @param dataNode: DataNode object
	 * @return DataExchange_Table
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of table
	 */
	private DataExchange_Table getTable(DataExchange_ApplicationByType applicationByType, DataNode dataNode) throws DataExchangeException{
		// Resolves or registers the path record of the node's table for this application type
		// through the inherited getPath.
		DataExchange_Path tablePath = getPath(applicationByType, dataNode.getNode(), PathType.TABLE_PATH);
		
		// An existing table is matched by application-by-type and path; null means no record yet,
		// so a new one is built below.
		DataExchange_Table tblTable = DataExchangeTableFactory.getInstance().getTableByApplicationByTypeAndPath(dataset, applicationByType, tablePath);
		
		boolean createNew = false;
		
		if(tblTable==null)
		{
			createNew = true;
			tblTable = new DataExchange_Table(this.dataset);
			
			// Only new tables get a UUID, code, application type and the placeholder object class;
			// existing tables keep their values.
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			tblTable.setUuid(generator.getUUID());
			tblTable.setCode(generator.getCode());
			tblTable.setFKApplicationType(applicationByType.getFKApplicationType().getValue());
			tblTable.setFKObjectClass("[ON] Undefined");
		}
		
		// Path and application are set on both new and existing records, so a rerun refreshes
		// them.
		tblTable.setFKPath(tablePath.getUuid());
		tblTable.setFKApplication(applicationByType.getFKApplication());
		
		// The name is the last step of the node's path in the adaptation; for a path
		// /root/Customer it is "Customer".
		String tableName = dataNode.getNode().getPathInAdaptation().getLastStep().format();
		
		tblTable.setName(tableName);
		
		// One label bean and one description bean are built for each locale the schema declares,
		// in the same order.
		List<Locale> locales = dataNode.getNode().getSchemaLocales();
		
		List<DescriptionBean> tableLabels = new ArrayList<>();
		List<DescriptionBean> tableDescriptions = new ArrayList<>();
		
		for(Locale locale : locales)
		{
			String lblTable = dataNode.getNode().getLabel(locale);
			String description = dataNode.getNode().getDescription(locale);
			
			tableLabels.add(new DescriptionBean(lblTable, locale));
			tableDescriptions.add(new DescriptionBean(description, locale));
		}
		
		tblTable.setLabel(tableLabels);
		tblTable.setDescription(tableDescriptions);
		
		try {
			// create is used for a new record and update otherwise, and the returned record is
			// loaded back into the object before it is remembered.
			tblTable.load(createNew ? tblTable.create(pContext) : tblTable.update(pContext));
			// Registered so getField can later attach fields of this node to the stored table
			// UUID.
			storedTables.put(tblTable, dataNode);
			return tblTable;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	/**
	 * Fetch the Table Mapping data from Import Mapping configuration into {@link DataExchange_TableMapping} Model
	 * @param importHepler: MigrationHelperForImport object
	 * @param appInterfaceConfig: DataExchange_ApplicationInterfaceConfiguration record object
	 * @param mappingTable: MappingTable object
	 * @return DataExchange_TableMapping
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of table mapping
	 */
	private DataExchange_TableMapping getTableMapping(MigrationHelperForImport importHepler, DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig, MappingTable mappingTable) throws DataExchangeException {
		// Delegates to the import helper so table mappings come from the import migration instead
		// of the schema tree.
		return importHepler.getTableMapping(appInterfaceConfig, mappingTable);
	}
	
	/**
	 * Fetch the Table Mapping data from Export Mapping configuration into {@link DataExchange_TableMapping} Model
	 * @param sourceTable: DataExchange_Table of source
	 * @param targetTable: DataExchange_Table of target
	 * @return DataExchange_TableMapping
	 * @throws DataExchangeException:  In case of issues to retrieve or create new record of table mapping
	 */
	private DataExchange_TableMapping getTableMapping(DataExchange_Table sourceTable, DataExchange_Table targetTable) throws DataExchangeException{
		// Looks up an existing mapping for this exact source and target pair; the foreign keys
		// below are set only when one is created.
		DataExchange_TableMapping tblTableMapping = DataExchangeTableMappingFactory.getInstance().getTableMapping(dataset, sourceTable, targetTable);
		boolean newTableMapping = false;
		
		if(tblTableMapping==null)
		{
			newTableMapping = true;
			tblTableMapping = new DataExchange_TableMapping(dataset);
			// Foreign keys point at the formatted primary keys of the two table records.
			tblTableMapping.setFKTableSource(sourceTable.getPrimaryKey().format());
			tblTableMapping.setFKTableTarget(targetTable.getPrimaryKey().format());
		}
		
		
		
		try {
			tblTableMapping.load(newTableMapping ? tblTableMapping.create(pContext) : tblTableMapping.update(pContext));
			return tblTableMapping;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	private void setTableMappingConfiguration(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig) throws DataExchangeException {
		// The application interface supplies the "from" and "to" application types whose tables
		// are mapped to each other.
		DataExchange_ApplicationInterface appInterface = appInterfaceConfig.getApplicationInterface();
		
		if(appInterface==null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveApplicationInterface(preference.getId()));
		}
		
		for (DataNode dataNode : dataNodes)
		{
			// Only nodes classed as object classes are candidates for table mappings.
			if(dataNode.getISOType().isObjectClass())
			{
				String currentTablePath = dataNode.getNode().getPathInSchema().format();
				// A node passes when it is a non-root EBX table, matches the preference's table
				// path in single-table mode, and is among the form's selected tables in
				// multi-table mode. Example: in multi-table mode with only /root/A selected, a
				// table node /root/B is skipped.
				if(!dataNode.isRootNode() && !dataNode.getEBXType().isNotEBX()
						&& (isExportMultipleTables || currentTablePath.equals(preference.getTablePath()))
						&& dataNode.getEBXType().isTable()
						&& (!isExportMultipleTables || getExportFormHandling().getSelectedTables().contains(currentTablePath)))
				{
					// The same node is stored twice, once per application side; Java evaluates the
					// arguments left to right, so the "from" table is saved before the "to" table.
					DataExchange_TableMapping tableMapping = getTableMapping(getTable(appInterface.getApplicationByTypeFrom(), dataNode), getTable(appInterface.getApplicationByTypeTo(), dataNode));
					// Called for its side effect of creating the configuration and registering its
					// UUID in tableConfigurationMap; the return value is not needed here.
					getTableMappingConfiguration(appInterfaceConfig, tableMapping);
				}
			}
		}
	}
	
	/**
	 * Store the Table Mapping Configuration data into {@link DataExchange_TableMappingConfiguration} Model
	 * @param appInterfaceConfig: DataExchange_ApplicationInterfaceConfiguration record object
	 * @param tableMapping: DataExchange_TableMapping object
	 * @return DataExchange_TableMappingConfiguration
	 * @throws DataExchangeException:  In case of issues to retrieve or create new record of Table Mapping Configuration, issues to retrieve table source or table target of table mapping
	 */
	private DataExchange_TableMappingConfiguration getTableMappingConfiguration(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig, DataExchange_TableMapping tableMapping) throws DataExchangeException {
		// Looks up an existing configuration by interface configuration and table mapping; the
		// UUID, code and foreign keys are set only on a new one.
		DataExchange_TableMappingConfiguration tblMappingConfig = AdministrationItemUtils.getInstance().getDataExchangeTableMappingConfiguration(dataset, appInterfaceConfig, tableMapping);
		boolean createNew = false;
		
		if(tblMappingConfig == null)
		{
			createNew = true;
			tblMappingConfig = new DataExchange_TableMappingConfiguration(dataset);
			
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			tblMappingConfig.setUuid(generator.getUUID());
			tblMappingConfig.setCode(generator.getCode());
			
			tblMappingConfig.setFKTableMapping(tableMapping.getPrimaryKey().format());
			tblMappingConfig.setFKApplicationInterfaceConfiguration(appInterfaceConfig.getUuid());
		}
		
		// The name becomes "<source label>_<target label>" in the data access locale, for example
		// "Customer_Customer", and stays empty when either table or either record cannot be found.
		StringBuilder tableMappingConfigName = new StringBuilder();
		
		DataExchange_Table tableSource = tableMapping.getTableSource();
		DataExchange_Table tableTarget = tableMapping.getTableTarget();
		
		if(tableSource!=null && tableTarget!=null)
		{
			if(tableSource.getContainerTable()!=null)
			{
				
				// Both the source and the target record are looked up in the source table's
				// container table.
				AdaptationTable tblTable = tableSource.getContainerTable();
				Adaptation sourceTableRecord =  tblTable.lookupAdaptationByPrimaryKey(tableSource.getPrimaryKey());
				Adaptation targetTableRecord =  tblTable.lookupAdaptationByPrimaryKey(tableTarget.getPrimaryKey());
				if(sourceTableRecord!=null && targetTableRecord!=null)
				{
					tableMappingConfigName.append(sourceTableRecord.getLabelOrName(pi.getDataExchangeSpec().getDataAccessSpec().getLocale())).append("_").append(targetTableRecord.getLabelOrName(pi.getDataExchangeSpec().getDataAccessSpec().getLocale()));
				}
			}
		}
		tblMappingConfig.setName(tableMappingConfigName.toString());
		
		// Template options and styles are stored only when the preference's export mode is the
		// single-table Excel type; for other modes only the name and keys are written.
		boolean isSingleSheet = ExportType.EXCEL_FOR_SINGLE_TABLE.getValue().equals(preference.getExportMode());
		
		if(isSingleSheet)
		{
			TemplateFormat templateFormat = ((ExportFormHandling)formHandling).getTemplateFormat();
			tblMappingConfig.setExportWithBorder(templateFormat.isBorder());
			tblMappingConfig.setExportWithTitle(templateFormat.isExportTitle());
			tblMappingConfig.setTitle(templateFormat.getTitle());
			tblMappingConfig.setExportWithSubtitle(templateFormat.isExportSubtitle());
			tblMappingConfig.setSubtitle(templateFormat.getSubtitle());
			
			// createNew is passed on so getLayoutStyle knows whether existing style keys can be
			// read from this configuration.
			tblMappingConfig = getLayoutStyle(createNew, tblMappingConfig, templateFormat);
		}
		
		try {
			if(createNew)
			{
				tblMappingConfig.load(tblMappingConfig.create(pContext));
			}
			else
			{
				tblMappingConfig.load(tblMappingConfig.update(pContext));
			}
			
			// Registers the configuration UUID under the table mapping key so the field pass can
			// attach field configurations to it.
			tableConfigurationMap.put(tableMapping.getPrimaryKey().format(), tblMappingConfig.getUuid());	
			return tblMappingConfig;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	/**
	 * Store the {@link DataNode} data into DataExchange_Field Model
	 * @param appByType: The Application Type
	 * @param dataNode: DataNode object
	 * @return DataExchange_Field
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of fields
	 */
	private DataExchange_Field getField(DataExchange_ApplicationByType appByType, DataNode dataNode) throws DataExchangeException{
		
		// A group field with a maxOccurs above zero gets no field record; the null return makes
		// the caller skip it.
		if(dataNode.getEBXType().isGroupField() && dataNode.getNode().getMaxOccurs() > 0)
		{
			return null;
		}
		
		// The owning table or root node, found by skipping group and complex-type ancestors.
		DataNode parentNode = getParentNode(dataNode);

		String parentPath = parentNode.getNode().getPathInSchema().format();

		// In multi-table mode, fields whose owning table is not selected in the form are dropped.
		if(isExportMultipleTables && !getExportFormHandling().getSelectedTables().contains(parentPath))
		{
			return null;
		}
		
		String fkTable = "";
		
		// The table key is the placeholder for fields directly under the root, the stored table
		// UUID if the table was saved in the table pass, a newly saved table in multi-table mode,
		// and otherwise the field is dropped.
		if(parentNode.isRootNode())
		{
			fkTable = "[ON] Undefined";
		}
		else
		{
			if(storedTables.containsValue(parentNode))
			{
				// getTableUUID returns an empty string when no stored table of this application
				// type matches the parent node.
				fkTable = getTableUUID(parentNode, appByType);
			}
			else
			{
				if(isExportMultipleTables)
				{
					DataExchange_Table createdTable = getTable(appByType, parentNode);
					fkTable = createdTable.getUuid();
				}
				else
				{
					return null;
				}
			}
		}
		
		// Builds the data type key from the XML type name without its prefix, upper-cased; for
		// example xs:string gives "[ON] STRING".
		String fKDataType = "[ON] " + dataNode.getNode().getXsTypeName().getNameWithoutPrefix().toUpperCase();
		
		String fieldName = dataNode.getNode().getPathInAdaptation().getLastStep().format();
		
		List<Locale> locales = dataNode.getNode().getSchemaLocales();
		
		List<DescriptionBean> fieldLabels = new ArrayList<>();
		List<DescriptionBean> fieldDescriptions = new ArrayList<>();

		for(Locale locale : locales)
		{
			String lblField = dataNode.getNode().getLabel(locale);
			String description = dataNode.getNode().getDescription(locale);

			fieldLabels.add(new DescriptionBean(lblField, locale));
			fieldDescriptions.add(new DescriptionBean(description, locale));
		}
		
		// -1 when the node is not inside a table; otherwise its position among the table root's
		// children.
		Integer fieldOrder = getFieldOrder(dataNode, parentNode);
		
		DataExchange_Path fieldPath = getPath(appByType, dataNode.getNode(), PathType.FIELD_PATH);
		
		// Existing fields are matched by table key, data type key and path text, so a changed data
		// type leads to a new record rather than an update.
		DataExchange_Field tblField = DataExchangeFieldFactory.getInstance().getField(dataset, fkTable, fKDataType, fieldPath.getPath());
		
		boolean createNew = false;
		
		if(tblField==null)
		{
			createNew = true;
			tblField = new DataExchange_Field(this.dataset);
			
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			tblField.setUuid(generator.getUUID());
			tblField.setCode(generator.getCode());
			tblField.setFKDataType(fKDataType);
			// The placeholder property and the path key are set only on new records.
			tblField.setFKProperty("[ON] Undefined");
			tblField.setFKPath(fieldPath.getUuid());
		}

		// Table, name, labels, descriptions and order are refreshed on every run for both new and
		// existing records.
		tblField.setFKTable(fkTable);
		tblField.setName(fieldName);
		tblField.setLabel(fieldLabels);
		tblField.setDescription(fieldDescriptions);
		tblField.setOrder(fieldOrder);
		
		try {
			if(createNew)
			{
				tblField.load(tblField.create(pContext));
			}
			else
			{
				tblField.load(tblField.update(pContext));
			}
			return tblField;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}
	}
	
	/**
	 * Returns the parent node of a DataNode object if parent node is group field or complex type then look for it parent 
	 * until parent node is of type table or root node
	 * @param dataNode: DataNode object
	 * @return DataNode
	 */
	private DataNode getParentNode(DataNode dataNode)
	{
		// The immediate parent must not be null, since it is dereferenced straight away.
		DataNode parentNode = dataNode.getParentNode();
		
		if (parentNode.getEBXType().isGroupField() || parentNode.getEBXType().isComplexType())
		{
			// Climbs until it reaches a table, the root or a null parent, so the result can be
			// null when the chain runs out first.
			do 
			{
				parentNode = parentNode.getParentNode();
			} while (parentNode!=null && 
					 !parentNode.getEBXType().isTable() && 
					 !parentNode.isRootNode());
		}
		
		return parentNode;
	}
	
	/**
	 * Returns the order value of Field
	 * @param dataNode: DataNode object
	 * @param parentNode: DataNode object
	 * @return Integer
	 */
	private Integer getFieldOrder(DataNode dataNode, DataNode parentNode)
	{
		// Stays -1 when there is no parent or the node lies outside a table.
		Integer fieldOrder = -1;
		
		if (parentNode!=null && dataNode.isInsideTable())
		{
			// For a group-field parent, the order is counted from the table root of the
			// grandparent's node; otherwise from the parent's own table root.
			if (parentNode.getEBXType().isGroupField())
			{
				if(parentNode.getParentNode() != null)
				{
					SchemaNode grandParentNode = parentNode.getParentNode().getNode();
					SchemaNode tableRootNode = grandParentNode.getTableOccurrenceRootNode();
					SchemaNode[] nodeChildren = tableRootNode.getNodeChildren();

					// The child array of the table root is searched recursively for this node,
					// with -1 passed as the starting value.
					fieldOrder = AdministrationItemUtils.getInstance().getFieldOrderRecursive(nodeChildren, dataNode.getNode(), -1);

				}
			}
			else
			{
				SchemaNode tableRootNode = parentNode.getNode().getTableOccurrenceRootNode();
				SchemaNode[] nodeChildren = tableRootNode.getNodeChildren();

				fieldOrder = AdministrationItemUtils.getInstance().getFieldOrderRecursive(nodeChildren, dataNode.getNode(), -1);	

			}
		}
		
		return fieldOrder;
	}
	
	/**
	 * Store the Field Mapping data into {@link DataExchange_FieldMapping} Model
	 * @param sourceField: DataExchange_Field object for source
	 * @param targetField: DataExchange_Field object for target
	 * @return DataExchange_FieldMapping
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of Field Mapping
	 */
	private DataExchange_FieldMapping getFieldMapping(DataExchange_Field sourceField , DataExchange_Field targetField) throws DataExchangeException{
		// Existing mappings are matched by the source and target field pair; a new one links the
		// two field UUIDs as a DIRECT mapping with order 1.
		DataExchange_FieldMapping fieldMapping = DataExchangeFieldMappingFactory.getInstance().getDataExchangeFieldMapping(dataset, sourceField, targetField);
		
		boolean createNew = false;
		
		if(fieldMapping == null)
		{
			createNew = true;
			fieldMapping = new DataExchange_FieldMapping(dataset);
			fieldMapping.setFKFieldSource(sourceField.getUuid());
			fieldMapping.setFKFieldTarget(targetField.getUuid());
			fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
			fieldMapping.setOrder(1);
		}

		try {
			// An existing mapping is only updated; its type and order are left as they are.
			fieldMapping.load(createNew ? fieldMapping.create(pContext) : fieldMapping.update(pContext));
			return fieldMapping;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	/**
	 * Fetch the Field Mapping data from Import Mapping configuration into {@link DataExchange_FieldMapping} Model
	 * @param tableMappingConfiguration: DataExchange_TableMappingConfiguration record object
	 * @param fieldEntry: Map.Entry<Node, ColumnHeader> object
	 * @return DataExchange_FieldMapping
	 * @throws DataExchangeException: In case of issues to retrieve the Table Mapping or to retrieve or create new record of Field Mapping
	 */
	private DataExchange_FieldMapping getFieldMapping(DataExchange_TableMappingConfiguration tableMappingConfiguration, Map.Entry<Node, ColumnHeader> fieldEntry) throws DataExchangeException{
		// The table mapping gives the source and target tables that the column's node is resolved
		// against.
		DataExchange_TableMapping tableMapping = tableMappingConfiguration.getTableMapping();
		
		if(tableMapping == null)
		{
			// A configuration without a table mapping stops the migration with an error naming the
			// preference.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveTableMapping(preference.getId()));
		}
		
		// The same column node is turned into a field on each side; if either side returns null,
		// no mapping is made for that column.
		DataExchange_Field sourceField = getField(tableMapping.getTableSource(), fieldEntry);
		DataExchange_Field targetField = getField(tableMapping.getTableTarget(), fieldEntry);
		
		if(sourceField == null || targetField == null)
		{
			return null;
		}
		
		DataExchange_FieldMapping fieldMapping = DataExchangeFieldMappingFactory.getInstance().getDataExchangeFieldMapping(dataset, sourceField, targetField);
		
		boolean createNew = false;
		
		if(fieldMapping == null)
		{
			createNew = true;
			fieldMapping = new DataExchange_FieldMapping(dataset);
			// Foreign keys here are taken from the formatted primary keys of the two field
			// records.
			fieldMapping.setFKFieldSource(sourceField.getPrimaryKey().format());
			fieldMapping.setFKFieldTarget(targetField.getPrimaryKey().format());
			fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
			fieldMapping.setOrder(1);
		}

		try {
			if(createNew)
			{
				fieldMapping.load(fieldMapping.create(pContext));
			}
			else
			{
				fieldMapping.load(fieldMapping.update(pContext));
			}
			
			return fieldMapping;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	/**
	 * Fetch the Field data from Import Mapping configuration into {@link DataExchange_Field} Model
	 * @param table: DataExchange_Table record object
	 * @param fieldEntry: Map.Entry<Node, ColumnHeader> source field of table mapping
	 * @return DataExchange_Field
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of field
	 */
	private DataExchange_Field getField(DataExchange_Table table, Map.Entry<Node, ColumnHeader> fieldEntry) throws DataExchangeException{
		DataExchange_Field field = null;
		// The table's application type decides how the field path is formed and looked up below.
		ApplicationType applicationType = table.getFKApplicationType();
		
		Node fieldNode = fieldEntry.getKey();
		
		// Unsupported nodes produce no field, and the caller then skips the whole column.
		if(isUnsupportedFeature(fieldNode))
		{
			return null;
		}
		
		SchemaNode fieldSchemaNode = fieldNode.getSchemaNode();
		String fKDataType = "[ON] " + fieldSchemaNode.getXsTypeName().getNameWithoutPrefix().toUpperCase();
		// This local dataset is the source data behind the schema location; it hides the field
		// this.dataset, which is where the data exchange records are stored.
		SchemaLocation schemaLocation = this.spec.getValidSchemaLocation(this.preference);
		Adaptation dataset = this.spec.getSchemaMap().get(schemaLocation);
		
		AdaptationTable aTable = null;
		try {
			// A table path that cannot be resolved in the source dataset is reported as a missing
			// table path.
			aTable = dataset.getTable(fieldNode.getPathTbl());
		} catch (PathAccessException ex) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
		}
		// The order is the node's position among the children of the table's root occurrence node,
		// searched from -1.
		int order = AdministrationItemUtils.getInstance().getFieldOrderRecursive(aTable.getTableNode().getTableOccurrenceRootNode().getNodeChildren(), fieldSchemaNode, -1);
		
		// The application-by-type of the owning table is needed for the path lookups in both
		// branches.
		DataExchange_ApplicationByType appByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByType(this.dataset, table.getApplication(), table.getFKApplicationType());
		boolean createNew = false;
		
		if(applicationType.isEBX()) // Is EBX
		{
			// EBX side: the field is matched by its full path in the adaptation, and a new field's
			// path record is found by dataspace, dataset, EBX type, field path type and schema
			// path.
			field = DataExchangeFieldFactory.getInstance().getField(this.dataset, table.getPrimaryKey().format(), fKDataType, fieldSchemaNode.getPathInAdaptation().format());
			
			if(field == null)
			{
				createNew = true;
				field = new DataExchange_Field(this.dataset);

				String aDataspace = appByType.getPath().getDataspace();
				String aDataset = appByType.getPath().getDataset();
				String strFieldPath = fieldSchemaNode.getPathInSchema().format();
				
				DataExchange_Path path = DataExchangePathFactory.getInstance().getPath(this.dataset, aDataspace, aDataset, ApplicationType.EBX.getValue(), PathType.FIELD_PATH.getValue(), strFieldPath);
				
				if(path == null)
				{
					// Without a path record, no field can be linked, so null is returned and the
					// column is skipped.
					return null;
				}
				else
				{
					field.setFKPath(path.getPrimaryKey().format());
				}
				
				UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
				field.setUuid(generator.getUUID());
				field.setCode(generator.getCode());
			}
		}
		else // Is not EBX
		{
			// Non-EBX side: only the last step is kept with a leading slash; for example
			// /root/Customer/name becomes "/name".
			String strFieldPath = "/" + fieldSchemaNode.getPathInSchema().getLastStep().format();
			field = DataExchangeFieldFactory.getInstance().getField(this.dataset, table.getPrimaryKey().format(), fKDataType, strFieldPath);
			
			if(field == null)
			{
				
				createNew = true;
				field = new DataExchange_Field(this.dataset);

				DataExchange_Path path = DataExchangePathFactory.getInstance().getPathByApplicationType(this.dataset, appByType, strFieldPath);
				if(path == null)
				{
					return null;
				}
				else
				{
					field.setFKPath(path.getPrimaryKey().format());
				}
				
				UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
				field.setUuid(generator.getUUID());
				field.setCode(generator.getCode());
			}
		}
		
		// Data type, placeholder property, table, order, name and labels are written on both new
		// and existing fields.
		field.setFKDataType(fKDataType);
		field.setFKProperty("[ON] Undefined");
		field.setFKTable(table.getPrimaryKey().format());
		field.setOrder(order);
		String fieldName = fieldSchemaNode.getPathInAdaptation().getLastStep().format();
		field.setName(fieldName);
		
		List<Locale> locales = fieldSchemaNode.getSchemaLocales();
		
		List<DescriptionBean> fieldLabels = new ArrayList<>();
		List<DescriptionBean> fieldDescriptions = new ArrayList<>();
		
		for(Locale locale : locales)
		{
			String label = fieldSchemaNode.getLabel(locale);
			String description = fieldSchemaNode.getDescription(locale);
			
			fieldLabels.add(new DescriptionBean(label, locale));
			fieldDescriptions.add(new DescriptionBean(description, locale));
		}
		
		field.setLabel(fieldLabels);
		field.setDescription(fieldDescriptions);
		
		try {
			if(createNew)
			{
				field.load(field.create(pContext));
			}
			else
			{
				field.load(field.update(pContext));
			}
			
			return field;
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}
		
	}
	
	/**
	 * Store the Field Mapping Configuration data into {@link DataExchange_FieldMappingConfiguration} Model
	 * @param tableMappingConfiguration: DataExchange_TableMappingConfiguration record object
	 * @param fieldMapping: DataExchange_FieldMapping object
	 * @param fieldEntry: Map.Entry<Node, ColumnHeader> object
	 * @throws DataExchangeException:  In case of issues to retrieve or create new record of Field Mapping Configuration
	 */
	private void getFieldMappingConfiguration(DataExchange_TableMappingConfiguration tableMappingConfiguration, DataExchange_FieldMapping fieldMapping, Map.Entry<Node, ColumnHeader> fieldEntry) throws DataExchangeException{
		// The configuration is found by field mapping alone, and its table mapping configuration
		// key is then set from the argument.
		DataExchange_FieldMappingConfiguration configuration = AdministrationItemUtils.getInstance().getFieldMappingConfiguration(dataset, fieldMapping);
		boolean createNew = false;
		
		if(configuration == null) // The configuration not exist
		{
			createNew = true;
			configuration = new DataExchange_FieldMappingConfiguration(dataset);
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			configuration.setUuid(generator.getUUID());
			configuration.setCode(generator.getCode());
		}
		
		configuration.setFKFieldMapping(fieldMapping.getPrimaryKey().format());
		configuration.setFKTableMappingConfiguration(tableMappingConfiguration.getPrimaryKey().format());
		// The ignored flag and the date-time pattern come from the import column header, so the
		// export keeps those import settings.
		configuration.setIgnored(fieldEntry.getValue().isXNOR());
		configuration.setDateTimePattern(fieldEntry.getValue().getDatePattern().getPattern());
		
		try {
			configuration.load(createNew ? configuration.create(pContext) : configuration.update(pContext));
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}	
	}
	
	/**
	 * Store the Field Mapping Configuration data into {@link DataExchange_FieldMappingConfiguration} Model<br>
	 * While the data is stored, if export custom transformer is defined then it is associated to the Field Mapping Configuration
	 * @param appInterfaceConfig: DataExchange_ApplicationInterfaceConfiguration record object
	 * @throws DataExchangeException: In case of issues to retrieve new record of Field Mapping, Table Mapping and Table Mapping Configuration
	 */
	private void setFieldMappingConfiguration(DataExchange_ApplicationInterfaceConfiguration appInterfaceConfig) throws DataExchangeException{
		// Second schema pass; it relies on tableConfigurationMap having been filled by
		// setTableMappingConfiguration.
		DataExchange_ApplicationInterface appInterface = appInterfaceConfig.getApplicationInterface();
		
		if(appInterface==null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveApplicationInterface(preference.getId()));
		}
		
		for (DataNode dataNode : dataNodes)
		{			
			// Only non-root EBX field nodes that are classed as properties are mapped.
			if(dataNode.isRootNode() || dataNode.getEBXType().isNotEBX() || !dataNode.getEBXType().isField() || !dataNode.getISOType().isProperty())
			{
				continue;
			}
			
			// Fields are resolved on both application sides; if either is dropped by getField,
			// this node gets no mapping.
			DataExchange_Field sourceField = getField(appInterface.getApplicationByTypeFrom(), dataNode);
			DataExchange_Field targetField = getField(appInterface.getApplicationByTypeTo(), dataNode);
			
			if(sourceField == null || targetField == null)
			{
				continue;
			}
			
			DataExchange_FieldMapping fieldMapping = getFieldMapping(sourceField, targetField);

            // When the form has a transformer, a new transformation function record named after
            // its simple class name, with its full class name, is created and linked to the field
            // mapping with order 1; this happens for every field mapped in this pass, and no
            // existing function is looked up first.
            if (formHandling.getTransformer() != null) {
                String className = formHandling.getTransformer().getClass().getSimpleName();
                String classPath = formHandling.getTransformer().getClass().getName();
                
                DataExchange_TransformationFunction tblTransformFunction = new DataExchange_TransformationFunction(this.dataset);
                DataExchange_FieldMappingTransformation tblFieldMappingTransform = new DataExchange_FieldMappingTransformation(this.dataset);
                
                try {
                    UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
                    tblTransformFunction.setUuid(generator.getUUID());
                    tblTransformFunction.setCode(generator.getCode());
                    
                    tblTransformFunction.setName(className);
                    tblTransformFunction.setJavaClass(classPath);
                    
                    tblTransformFunction.create(pContext);
                    
                    tblFieldMappingTransform.setFKFieldMapping(fieldMapping.getPrimaryKey().format());
                    tblFieldMappingTransform.setFKTransformationFunction(generator.getUUID());
                    tblFieldMappingTransform.setOrder(1);
                    
                    tblFieldMappingTransform.create(pContext);
                } catch (OperationException ex) {
                    throw new DataExchangeException(ex);
                }
            }
			
			// The field mapping's table mapping is needed to find the table mapping configuration
			// recorded in the table pass.
			DataExchange_TableMapping tableMapping = DataExchangeTableMappingFactory.getInstance().getTableMapping(dataset, fieldMapping);
			
			if(tableMapping == null)
			{
				throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveTableMapping(preference.getId()));
			}
			
			// An existing configuration for this field mapping is reused; a new one gets a fresh
			// UUID and code.
			DataExchange_FieldMappingConfiguration fieldConfiguration = AdministrationItemUtils.getInstance().getFieldMappingConfiguration(dataset, fieldMapping);
			
			boolean createNew = false;
			
			if(fieldConfiguration == null) // The configuration not exist
			{
				createNew = true;
				fieldConfiguration = new DataExchange_FieldMappingConfiguration(this.dataset);
				UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
				fieldConfiguration.setUuid(generator.getUUID());
				fieldConfiguration.setCode(generator.getCode());
			}
			
			// The form's date-time format is stored only for CSV exports; other modes leave the
			// pattern as it is.
			if(ExportType.CSV.getValue().equals(preference.getExportMode()))
			{
				fieldConfiguration.setDateTimePattern(((ExportFormHandling)formHandling).getDateTimeFormat());
			}
			
			String pkTableMapping = tableMapping.getPrimaryKey().format();
			// Looks up the configuration UUID registered for this table mapping during the table
			// pass; a missing or empty value means the table pass did not cover this mapping, and
			// the migration fails.
			String fKTableMappingConfiguration = this.tableConfigurationMap.get(pkTableMapping);
			if(AddonStringUtils.isEmpty(fKTableMappingConfiguration))
			{
				throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CouldNotFindTableMappingConfiguration());
			}
			
			fieldConfiguration.setFKTableMappingConfiguration(fKTableMappingConfiguration);
			// Both foreign keys are written on every run, so an existing configuration is relinked
			// to the current table configuration and field mapping.
			fieldConfiguration.setFKFieldMapping(fieldMapping.getPrimaryKey().format());
			
			try {
				if(createNew)
				{
					fieldConfiguration.create(pContext);
				}
				else
				{
					fieldConfiguration.update(pContext);
				}
			} catch (OperationException ex) {
				throw new DataExchangeException(ex);
			}				
		}
	}
	
	/**
	 * Store the layout style configuration for title, subtitle, column tilte and data 
	 * @param createNew: Boolean value if need to create new record or update the existing record
	 * @param tableMappingConfig: DataExchange_TableMappingConfiguration record object
	 * @param templateFormat: TemplateFormat object
	 * @return DataExchange_TableMappingConfiguration
	 * @throws DataExchangeException: In case of issues to retrieve or create new record of style
	 */
	private DataExchange_TableMappingConfiguration getLayoutStyle(boolean createNew, DataExchange_TableMappingConfiguration tableMappingConfig, TemplateFormat templateFormat) throws DataExchangeException {
		// style types: 28 title, 30 subtitle, 31 column title, 32 data
		if(templateFormat.isExportTitle())
		{
			// The title style is stored and linked only when the template exports a title.
			FormatStyle titleFormatStyle = templateFormat.getTitleFormatStyle();
			// get title style pk
			DataExchange_Style titleStyle = getStyle(tableMappingConfig, titleFormatStyle, createNew, 28);
			tableMappingConfig.setFKTitleStyle(titleStyle.getUuid());
		}
		
		if(templateFormat.isExportSubtitle())
		{
			// Like the title, the subtitle style is written only when a subtitle is exported.
			FormatStyle subTitleFormatStyle = templateFormat.getSubtitleFormatStyle();
			DataExchange_Style subTitleStyle = getStyle(tableMappingConfig, subTitleFormatStyle, createNew, 30);
			tableMappingConfig.setFKSubtitleStyle(subTitleStyle.getUuid());
		}
		
		// Column title and data styles are stored on every call, whatever the title and subtitle
		// flags are.
		FormatStyle headerFormatStyle = templateFormat.getColumnTitleFormatStyle();
		DataExchange_Style headerTitleStyle = getStyle(tableMappingConfig, headerFormatStyle, createNew, 31);
		tableMappingConfig.setFKColumnTitleStyle(headerTitleStyle.getUuid());
		
		
		FormatStyle dataFormatStyle = templateFormat.getDataFormatStyle();
		DataExchange_Style dataStyle = getStyle(tableMappingConfig, dataFormatStyle, createNew, 32);
		tableMappingConfig.setFKDataStyle(dataStyle.getUuid());
		
		return tableMappingConfig;
	}
	
	/**
	 * Store the style data of title, subtitle, column title and data into {@link DataExchange_Style} Model 
	 * @param tableMappingConfig: DataExchange_TableMappingConfiguration record object
	 * @param formatStyle: FormatStyle object
	 * @param createNew: Boolean value if need to create new record or update the existing record
	 * @param styleType: style type
	 * @return DataExchange_Style
	 * @throws DataExchangeException: In case of issues to retrieve new record of style
	 */
	private DataExchange_Style getStyle(DataExchange_TableMappingConfiguration tableMappingConfig, FormatStyle formatStyle, boolean createNew, int styleType) throws DataExchangeException {
		DataExchange_Style style = null;
		// When updating, the style type picks which style key to read from the configuration; for
		// example 30 reads the subtitle style key.
		if(!createNew)
		{
			String pkStyle = "";
			if(28==styleType)
			{
				pkStyle = tableMappingConfig.getFKTitleStyle();
			}
			if(30==styleType)
			{
				pkStyle = tableMappingConfig.getFKSubtitleStyle();
			}
			if(31==styleType)
			{
				pkStyle = tableMappingConfig.getFKColumnTitleStyle();
			}
			if(32==styleType)
			{
				pkStyle = tableMappingConfig.getFKDataStyle();
			}
			// A key that matches no style record gives null, which leads to a new style below.
			style = AdministrationItemUtils.getInstance().getStyle(dataset,pkStyle);
		}

		if(style==null)
		{
			// Forced to true so a style that was not found is created instead of updated.
			createNew = true;
			style = new DataExchange_Style(this.dataset);
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			style.setUuid(generator.getUUID());
			style.setCode(generator.getCode());
		}
		
		// Every format attribute is copied on each run, so an existing style is overwritten with
		// the template's current values.
		style.setRow(formatStyle.getRow());
        style.setColumn(formatStyle.getColumn());
		style.setFontName(formatStyle.getFontName());
		style.setFontSize((int) formatStyle.getFontSize());
		style.setBold(formatStyle.isBold());
		style.setItalic(formatStyle.isItalic());
		style.setUnderline(formatStyle.isUnderline());
		// Colors are stored by their codes rather than as color objects.
		style.setFontColor(formatStyle.getFontColor().getCode());
		style.setBackgroundColor(formatStyle.getBackgroundColor().getCode());
		
		try {
			style.load(createNew ? style.create(pContext) : style.update(pContext));
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		}
		return style;
	}
	
	/**
	 * Returns the UUID of table
	 * @param parentNode: Parent node of DataNode
	 * @param appByType: DataExchange_ApplicationByType record object
	 * @return String
	 */
	private String getTableUUID(DataNode parentNode, DataExchange_ApplicationByType appByType)
	{
		// Linear scan of the stored tables; a match needs the same schema node and the same
		// application type value.
		Iterator<Map.Entry<DataExchange_Table, DataNode>> tables = storedTables.entrySet().iterator();
		
		while(tables.hasNext())
		{
			Map.Entry<DataExchange_Table, DataNode> entry = tables.next();
			DataExchange_Table table = entry.getKey();
			DataNode node = entry.getValue();
			String tableAppType = table.getFKApplicationType().getValue();
			String appType = appByType.getFKApplicationType().getValue();
			
			SchemaNode nodeSchema = node.getNode();
			SchemaNode parentSchema = parentNode.getNode();
			
			if(nodeSchema.equals(parentSchema) && tableAppType.equals(appType))
			{
				return table.getUuid();
			}
		}
		
		// An empty string when no stored table matches, which getField then uses as the table key.
		return "";
	}
	
	/**
	 * Fetch all data structure of schema location of datamodel
	 * @return List<DataNode>
	 * @throws DataExchangeException: In case of issues when trying to fetch all data structure of datamodel
	 */
	private List<DataNode> fetchAllDataStructure() throws DataExchangeException
	{
		List<DataNode> dataNodes = new ArrayList<>();
		SchemaLocation schemaLocation = this.spec.getValidSchemaLocation(this.preference);
		// The schema map gives the source dataset for the preference's schema location; a missing
		// entry ends the migration with an error.
		Adaptation dataset = this.spec.getSchemaMap().get(schemaLocation);
		if (dataset == null )
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveValidSchemaLocation(preference.getId()));
		}
		
		// The tree is built from the first child of the dataset's schema root, with null as the
		// parent of the top node.
		AdministrationItemUtils.getInstance().fetchAllDataStructure(dataNodes, dataset.getSchemaNode().getNodeChildren()[0], null);
		return dataNodes;
	}
}
