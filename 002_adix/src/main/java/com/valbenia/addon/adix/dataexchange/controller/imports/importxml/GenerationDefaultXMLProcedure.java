/*
 * Generates or reuses a default-XML description of each selected target table, then builds an
 * import mapping for it. For every entry of selectedTargetEBXTables, execute finds a default-XML
 * table with the same name and path, or creates one. It then finds or creates the XML fields,
 * field mappings and table mapping in dataExchangeDS, and adds one ImportXMLTableMapping to
 * xmlTableMappings. After the loop it ensures an application-by-type record for both applications
 * and an interface from the XML one to the EBX one. createPath is the shared find-or-create helper
 * for path records, and getTableMappings only returns results once execute has run.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationInterfaceFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingTransformationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.MappingType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance is meant for one run: execute appends to xmlTableMappings and never clears it, so a
 * second execute on the same object would add a second set of mappings.
 */
public final class GenerationDefaultXMLProcedure implements Procedure {

	private final DataExchangeImportSpec spec;
	private final Adaptation dataExchangeDS;
	private final DataExchange_Application defaultXMLApp;
	private final DataExchange_Application ebxApp;
	/**
	 * Keys are table paths inside the current adaptation of spec, and values are their
	 * data-exchange table records. execute skips any entry whose value is null or has no path
	 * string.
	 */
	private final Map<Path, DataExchange_Table> selectedTargetEBXTables;
	/**
	 * Filled by execute with one entry per processed table, in the map's iteration order, and
	 * handed out as is by getTableMappings.
	 */
	private final List<ImportXMLTableMapping> xmlTableMappings;

	public GenerationDefaultXMLProcedure(DataExchangeImportSpec spec,
			Adaptation dataExchangeDS, DataExchange_Application defaultXMLApp,
			DataExchange_Application ebxApp,
			Map<Path, DataExchange_Table> selectedTargetEBXTables) {
		this.spec = spec;
		this.dataExchangeDS = dataExchangeDS;
		this.defaultXMLApp = defaultXMLApp;
		this.ebxApp = ebxApp;
		this.selectedTargetEBXTables = selectedTargetEBXTables;
		this.xmlTableMappings = new ArrayList<ImportXMLTableMapping>();
	}

	@Override
	public void execute(ProcedureContext procedureContext) throws Exception {
		// All privileges are granted before any create or update below, so the writes are not
		// limited by the rights of the session in spec.
		procedureContext.setAllPrivileges(true);
		// Loaded once before the loop. Tables created inside the loop are not added to this list,
		// so a later selected table cannot match one created earlier in the same run.
		List<String> pkSourceDefaultXMLTables = DataExchangeTableFactory
				.getInstance().getAllPrimaryKeysByApplication(dataExchangeDS,
						defaultXMLApp, ApplicationType.DEFAULT_XML);

		boolean isDefaultXMLTableExist = !pkSourceDefaultXMLTables.isEmpty();

		for (Map.Entry<Path, DataExchange_Table> entry : selectedTargetEBXTables
				.entrySet()) {

			Path selectedTablePath = entry.getKey();
			DataExchange_Table tblEBXTable = entry.getValue();
			// Entries without a usable path are skipped, so they get no table, no mapping and no
			// ImportXMLTableMapping entry.
			if (tblEBXTable == null || tblEBXTable.getPath() == null
					|| AddonStringUtils.isEmpty(tblEBXTable.getPath().getPath())) {
				continue;
			}

			ImportXMLTableMapping xmlTableMapping = new ImportXMLTableMapping();

			// The live table is resolved from the map key in the current adaptation, not from the
			// path stored in tblEBXTable.
			AdaptationTable selectedTable = this.spec.getDataAccessSpec()
					.getCurrentAdaptation().getTable(selectedTablePath);

			// This column list is used twice: to match fields to top-level columns in
			// configureDefaultXMLFieldMappings, and as the full column list of the result.
			List<Node> allColumnsInTargetTable = CommonUtils.getInstance()
					.getAllColumnsInTable(this.spec.getDataAccessSpec().getSession(),
							this.spec.getDataAccessSpec().getCurrentAdaptation(),
							selectedTable.getTableOccurrenceRootNode());

			DataExchange_Table foundDefaultXMLTable = null;

			// Linear search over the stored XML tables; each primary key is loaded again for every
			// selected table.
			if (isDefaultXMLTableExist) {
				for (String pkDefaultXMLTable : pkSourceDefaultXMLTables) {
					DataExchange_Table defaultXMLTable = (DataExchange_Table) DAOBeanFactory
							.getInstance().loadDAOBean(this.dataExchangeDS,
									PrimaryKey.parseString(pkDefaultXMLTable),
									DataExchange_Table.class);
					if (defaultXMLTable == null
							|| defaultXMLTable.getPath() == null
							|| AddonStringUtils.isEmpty(defaultXMLTable.getPath()
									.getPath())) {
						continue;
					}
					// A match needs both the name and the path string to be equal; the first match
					// wins. Tables made by createDefaultXMLTable copy both values, so a later run
					// finds them here.
					if (tblEBXTable.getName().equals(defaultXMLTable.getName())
							&& tblEBXTable
									.getPath()
									.getPath()
									.equals(defaultXMLTable.getPath().getPath())) {
						foundDefaultXMLTable = defaultXMLTable;
						break;
					}
				}

			}

			// New-table branch: every target field gets a freshly created XML field without any
			// lookup, because the table has just been created and has no fields.
			if (foundDefaultXMLTable == null) {
				// no match
				foundDefaultXMLTable = this.createDefaultXMLTable(procedureContext,
						tblEBXTable);
				List<DataExchange_Field> ebxTableFields = DataExchangeFieldFactory
						.getInstance().getAllDataExchangeFieldsByTable(
								this.dataExchangeDS,
								tblEBXTable.getPrimaryKey().format());

				Map<Node, XMLPath> xmlFieldMappings = new LinkedHashMap<Node, XMLPath>();
				Map<String, String> invalidXMLFieldMappings = new LinkedHashMap<String, String>();
				Map<XMLPath, Integer> selectedXMLFieldPaths = new HashMap<XMLPath, Integer>();
				for (DataExchange_Field ebxField : ebxTableFields) {
					DataExchange_Field defaultXMLField = this.createDefaultXMLField(
							procedureContext, ebxField, foundDefaultXMLTable);
					DataExchange_FieldMapping tblFieldMapping = this
							.createFieldMapping(procedureContext,
									defaultXMLField, ebxField);
					// A field for which no mapping bean is obtained gets no display mapping and no
					// invalid entry.
					if (tblFieldMapping == null) {
						continue;
					}
					// create the mapping in display format
					// (defaultXMLField --> ebxField)
					this.configureDefaultXMLFieldMappings(xmlFieldMappings,
							invalidXMLFieldMappings, selectedXMLFieldPaths,
							allColumnsInTargetTable, foundDefaultXMLTable,
							defaultXMLField, ebxField, false);
				}
				xmlTableMapping.getAllColumnNodesOfTargetTable().addAll(
						allColumnsInTargetTable);
				// The primary key nodes are picked from the same column list, so they are the very
				// Node objects used as keys in the field mappings.
				xmlTableMapping.getPrimaryKeysOfTargetTable().addAll(
						CommonUtils.getInstance().getPrimaryKeyNodes(
								selectedTable.getTableNode()
										.getTablePrimaryKeyNodes(),
								allColumnsInTargetTable));
				xmlTableMapping.setFieldMappings(xmlFieldMappings);
				xmlTableMapping.setInvalidFieldMappings(invalidXMLFieldMappings);

				xmlTableMapping.setSelectedXMLFieldPaths(selectedXMLFieldPaths);
				// Returns the existing table mapping if one is already stored for this pair, so
				// repeated runs do not duplicate it.
				this.createTableMapping(procedureContext, foundDefaultXMLTable,
						tblEBXTable);
			} else {
				// match
				// if the table already exist then we need to check for updating
				// for the fields.
				List<DataExchange_Field> ebxTableFields = DataExchangeFieldFactory
						.getInstance().getAllDataExchangeFieldsByTable(
								this.dataExchangeDS,
								tblEBXTable.getPrimaryKey().format());

				// Existing-table branch: the stored XML fields are loaded once, and each target
				// field is matched against them.
				List<DataExchange_Field> defaultXMLTableFields = DataExchangeFieldFactory
						.getInstance().getAllDataExchangeFieldsByTable(
								this.dataExchangeDS,
								foundDefaultXMLTable.getPrimaryKey().format());

				Map<Node, XMLPath> xmlFieldMappings = new LinkedHashMap<Node, XMLPath>();
				Map<String, String> invalidXMLFieldMappings = new LinkedHashMap<String, String>();
				Map<XMLPath, Integer> selectedXMLFieldPaths = new HashMap<XMLPath, Integer>();
				for (DataExchange_Field ebxField : ebxTableFields) {
					DataExchange_Field foundDefaultXMLField = null;
					for (DataExchange_Field defaultXMLField : defaultXMLTableFields) {
						// A field matches only on equal name, non-null paths on both sides, a
						// non-empty target path, equal path strings and equal data type. Fields
						// created by createDefaultXMLField copy all of these, so they match on the
						// next run.
						boolean isFieldFound = ebxField.getName().equals(
								defaultXMLField.getName())
								&& ebxField.getPath() != null
								&& defaultXMLField.getPath() != null
								&& !AddonStringUtils.isEmpty(ebxField.getPath().getPath())
								&& ebxField.getPath().getPath()
										.equals(defaultXMLField.getPath().getPath())
								&& ebxField.getFKDataType().equals(
										defaultXMLField.getFKDataType());
						if (isFieldFound) {
							foundDefaultXMLField = defaultXMLField;
							break;
						}
					}

					// Target fields added since the last run get a new XML field, so the XML table
					// follows additions to the target table.
					if (foundDefaultXMLField == null) {
						foundDefaultXMLField = this.createDefaultXMLField(
								procedureContext, ebxField, foundDefaultXMLTable);

					}

					// create field mapping
					DataExchange_FieldMapping tblFieldMapping = this
							.createFieldMapping(procedureContext,
									foundDefaultXMLField, ebxField);

					if (tblFieldMapping != null) {
						// The no-import flag comes from the transformation linked to the mapping's
						// primary key. Only this branch reads it, because only here can a stored
						// mapping carry an earlier transformation.
						boolean isNoImport = DataExchangeFieldMappingTransformationFactory
								.getInstance().isNoImport(this.dataExchangeDS,
										tblFieldMapping.getPrimaryKey().format());
						this.configureDefaultXMLFieldMappings(xmlFieldMappings,
								invalidXMLFieldMappings, selectedXMLFieldPaths,
								allColumnsInTargetTable, foundDefaultXMLTable,
								foundDefaultXMLField, ebxField, isNoImport);
					}
				}
				xmlTableMapping.getAllColumnNodesOfTargetTable().addAll(
						allColumnsInTargetTable);
				xmlTableMapping.getPrimaryKeysOfTargetTable().addAll(
						CommonUtils.getInstance().getPrimaryKeyNodes(
								selectedTable.getTableNode()
										.getTablePrimaryKeyNodes(),
								allColumnsInTargetTable));
				xmlTableMapping.setFieldMappings(xmlFieldMappings);
				xmlTableMapping.setInvalidFieldMappings(invalidXMLFieldMappings);
				xmlTableMapping.setSelectedXMLFieldPaths(selectedXMLFieldPaths);

				this.createTableMapping(procedureContext, foundDefaultXMLTable,
						tblEBXTable);
			}

			// set the source and target path to import table mapping
			xmlTableMapping
					.setSourceTablePath(Path
							.parse(foundDefaultXMLTable.getPath().getPath()));

			xmlTableMapping.setTargetTablePath(Path.parse(tblEBXTable.getPath()
					.getPath()));
			this.xmlTableMappings.add(xmlTableMapping);
		}

		// Runs even when no table was processed. The EBX record must exist before the interface is
		// created below.
		DataExchange_ApplicationByType ebxAppByType = this
				.createEBXApplicationByType(procedureContext);

		DataExchange_ApplicationByType xmlAppByType = this
				.createDefaultXMLApplicationByType(procedureContext);

		this.createApplicationInterface(procedureContext, ebxAppByType,
				xmlAppByType);

	}

	/**
	 * Looks up the interface by the (XML from, EBX to) pair and creates it only when absent, so
	 * the link always points from the XML application to the EBX application.
	 */
	private void createApplicationInterface(
			ProcedureContext procedureContext,
			DataExchange_ApplicationByType ebxAppByType,
			DataExchange_ApplicationByType xmlAppByType) throws OperationException {
		DataExchange_ApplicationInterface appMapping = DataExchangeApplicationInterfaceFactory
				.getInstance().getApplicationInterface(this.dataExchangeDS,
						xmlAppByType.getPrimaryKey(), ebxAppByType.getPrimaryKey());
		if (appMapping == null) {
			appMapping = new DataExchange_ApplicationInterface(this.dataExchangeDS);
			appMapping.setFKApplicationByTypeFrom(xmlAppByType.getPrimaryKey()
					.format());
			appMapping.setFKApplicationByTypeTo(ebxAppByType.getPrimaryKey()
					.format());
			appMapping.create(procedureContext);
		}
	}

	/**
	 * The root path is resolved before the null check, so a path record for the current dataspace
	 * key and dataset name is looked up, or created, even when the record already exists. The path
	 * argument is null, so the path column is not part of the lookup.
	 */
	private DataExchange_ApplicationByType createEBXApplicationByType(
			ProcedureContext procedureContext) throws OperationException {
		DataExchange_ApplicationByType ebxAppByType = DataExchangeApplicationByTypeFactory
				.getInstance().getApplicationByType(this.dataExchangeDS, this.ebxApp,
						ApplicationType.EBX);
		String pathUUID = this.createPath(
				procedureContext,
				ApplicationType.EBX,
				PathType.APPLICATION_PATH,
				this.spec.getDataAccessSpec().getCurrentHome().getKey().format(),
				this.spec.getDataAccessSpec().getCurrentAdaptation()
						.getAdaptationName().getStringName(), null);

		// A new record takes the application from ebxApp.getUuid(), whereas the XML record uses
		// the primary key of defaultXMLApp.
		if (ebxAppByType == null) {
			ebxAppByType = new DataExchange_ApplicationByType(
					this.dataExchangeDS);
			ebxAppByType.setFKApplication(this.ebxApp.getUuid());
			ebxAppByType.setFKApplicationType(ApplicationType.EBX.getValue());
			ebxAppByType.setFKRootPath(pathUUID);
			ebxAppByType.load(ebxAppByType.create(procedureContext));

			return ebxAppByType;
		}
		// An existing record only gets a root path when it has none, so a root path already stored
		// is never replaced.
		if (ebxAppByType.getPath() == null) {
			ebxAppByType.setFKRootPath(pathUUID);
			ebxAppByType.update(procedureContext);
		}
		return ebxAppByType;
	}

	private DataExchange_ApplicationByType createDefaultXMLApplicationByType(
			ProcedureContext procedureContext) throws OperationException {
		DataExchange_ApplicationByType xmlAppByType = DataExchangeApplicationByTypeFactory
				.getInstance().getApplicationByType(this.dataExchangeDS,
						this.defaultXMLApp, ApplicationType.DEFAULT_XML);

		// Unlike the EBX variant, the path record is only looked up or created when the
		// application-by-type record is missing. Dataspace and dataset are null and path is empty,
		// so the lookup filters on application type and path type only.
		if (xmlAppByType == null) {
			String pathUUID = this.createPath(procedureContext,
					ApplicationType.DEFAULT_XML, PathType.APPLICATION_PATH,
					null, null, "");

			xmlAppByType = new DataExchange_ApplicationByType(this.dataExchangeDS);
			xmlAppByType.setFKApplication(this.defaultXMLApp.getPrimaryKey()
					.format());
			xmlAppByType.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
			xmlAppByType.setFKRootPath(pathUUID);
			xmlAppByType.load(xmlAppByType.create(procedureContext));
		}
		return xmlAppByType;
	}

	/**
	 * Find-or-create for path records, returning the formatted primary key of the record. The
	 * request filters on application type, path type and only those of dataspace, dataset and path
	 * that are non-empty. For example, (DEFAULT_XML, TABLE_PATH, null, null, "/root/Item") filters
	 * on type, path type and "/root/Item", and any stored record with those three values is
	 * reused.
	 */
	private String createPath(ProcedureContext procedureContext,
			ApplicationType appType, PathType pathType, String dataspace,
			String dataset, String path) throws OperationException {
		DataExchange_Path pathBean = new DataExchange_Path(
				this.dataExchangeDS);
		pathBean.setFKApplicationType(appType.getValue());
		pathBean.setPathType(pathType.getValue());

		ArrayList<Path> paramPaths = new ArrayList<Path>();
		paramPaths
				.add(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
		paramPaths.add(DataExchangePaths._DataExchange_Path_Path._PathType);

		if (!AddonStringUtils.isEmpty(dataspace)) {
			pathBean.setDataspace(dataspace);
			paramPaths.add(DataExchangePaths._DataExchange_Path_Path._Dataspace);
		}

		if (!AddonStringUtils.isEmpty(dataset)) {
			pathBean.setDataset(dataset);
			paramPaths.add(DataExchangePaths._DataExchange_Path_Path._Dataset);
		}

		if (!AddonStringUtils.isEmpty(path)) {
			pathBean.setPath(path);
			paramPaths.add(DataExchangePaths._DataExchange_Path_Path._Path);
		}

		Path[] tmpPaths = paramPaths.toArray(new Path[paramPaths.size()]);
		StringBuilder request = pathBean.createSimpleRequest(tmpPaths);

		RequestResult result = pathBean.getRequestResult(request);
		// An empty result here means no record matched the request.
		String pathUUID = "";
		try {
			Adaptation record;
			// Only the first matching record is used; any further matches are ignored.
			if ((record = result.nextAdaptation()) != null) {
				pathUUID = record.getOccurrencePrimaryKey().format();
			}
		} finally {
			// The result is closed in finally, so it is released even if reading the record
			// throws.
			result.close();
		}

		// Nothing matched, so a new record is created with a generated UUID and code. Dataspace
		// and dataset set above remain on the bean; the path is set even when it is null or empty.
		if (AddonStringUtils.isEmpty(pathUUID)) {
			// means nothing is found thus we need to create it
			UUIDGenerator generator = new UUIDGenerator(
					this.dataExchangeDS.getHome().getRepository());
			pathUUID = generator.getUUID();
			pathBean.setUuid(pathUUID);
			pathBean.setCode(generator.getCode());
			pathBean.setFKApplicationType(appType.getValue());
			pathBean.setPathType(pathType.getValue());
			pathBean.setPath(path);
			pathBean.create(procedureContext);
		}
		return pathUUID;

	}

	/**
	 * The XML table gets a TABLE_PATH record holding the target table's path string and a copy of
	 * its name and label. That makes the name-and-path match in execute succeed on later runs.
	 */
	private DataExchange_Table createDefaultXMLTable(
			ProcedureContext procedureContext, DataExchange_Table ebxTable)
			throws OperationException, DataExchangeException {
		String xmlTablePath = this.createPath(procedureContext,
				ApplicationType.DEFAULT_XML, PathType.TABLE_PATH, null, null,
				ebxTable.getPath().getPath());

		DataExchange_Table defaultXMLTable = new DataExchange_Table(
				this.dataExchangeDS);
		// The UUID generator uses the repository of dataExchangeDS; createDefaultXMLField uses the
		// repository of spec instead.
		UUIDGenerator generator = new UUIDGenerator(
				this.dataExchangeDS.getHome().getRepository());
		defaultXMLTable.setUuid(generator.getUUID());
		defaultXMLTable.setCode(generator.getCode());
		defaultXMLTable.setFKApplication(this.defaultXMLApp.getPrimaryKey()
				.format());
		defaultXMLTable.setFKApplicationType(ApplicationType.DEFAULT_XML
				.getValue());
		defaultXMLTable.setFKObjectClass("[ON] Undefined");
		defaultXMLTable.setFKPath(xmlTablePath);
		defaultXMLTable.setName(ebxTable.getName());
		defaultXMLTable.setLabel(ebxTable.getLabel());
		// The bean is reloaded from the created record, so later calls such as getPrimaryKey and
		// getPath read the stored values.
		Adaptation record = defaultXMLTable.create(procedureContext);
		defaultXMLTable.load(record);

		return defaultXMLTable;
	}

	/**
	 * Looks up an existing mapping by source and target field only. The mapping type set here is
	 * not part of the lookup, so an existing mapping of any type is returned unchanged.
	 */
	private DataExchange_FieldMapping createFieldMapping(
			ProcedureContext procedureContext, DataExchange_Field defaultXMLField,
			DataExchange_Field ebxField) throws OperationException,
			DataExchangeException {
		// check if the field mapping is already exist
		DataExchange_FieldMapping tblFieldMapping = new DataExchange_FieldMapping(
				this.dataExchangeDS);
		tblFieldMapping.setFKFieldSource(defaultXMLField.getPrimaryKey().format());
		tblFieldMapping.setFKFieldTarget(ebxField.getPrimaryKey().format());
		tblFieldMapping.setFKMappingType(MappingType.DIRECT.getValue());

		StringBuilder request = tblFieldMapping
				.createSimpleRequest(
						DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource,
						DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
		RequestResult requestResult = tblFieldMapping.getRequestResult(request);
		try {
			Adaptation record = requestResult.nextAdaptation();
			if (record == null) {
				// New mappings always get order 1.
				tblFieldMapping.setOrder(1);
				tblFieldMapping.load(tblFieldMapping.create(procedureContext));
			} else {
				// well it seems there is already such mapping.
				tblFieldMapping = (DataExchange_FieldMapping) DAOBeanFactory.getInstance().loadDAOBean(
						this.dataExchangeDS, record,
						DataExchange_FieldMapping.class);
			}
		} finally {
			requestResult.close();
		}
		return tblFieldMapping;
	}

	/**
	 * Reuses the mapping the factory finds for this table pair. Otherwise it creates one that
	 * links the two tables by UUID.
	 */
	private DataExchange_TableMapping createTableMapping(
			ProcedureContext procedureContext,
			DataExchange_Table defaultXMLTable, DataExchange_Table ebxTable)
			throws OperationException, DataExchangeException {

		DataExchange_TableMapping tblTableMapping = DataExchangeTableMappingFactory
				.getInstance().getTableMapping(this.dataExchangeDS,
						defaultXMLTable, ebxTable);
		if (tblTableMapping != null) {
			return tblTableMapping;
		}

		tblTableMapping = new DataExchange_TableMapping(
				this.dataExchangeDS);
		tblTableMapping.setFKTableSource(defaultXMLTable.getUuid());
		tblTableMapping.setFKTableTarget(ebxTable.getUuid());
		tblTableMapping.load(tblTableMapping.create(procedureContext));
		return tblTableMapping;
	}

	/**
	 * Always creates a new XML field, with a FIELD_PATH record holding the target field's path
	 * string. The data type, property, label, name, order and description are copied, so it meets
	 * every condition of the field match in execute.
	 */
	private DataExchange_Field createDefaultXMLField(
			ProcedureContext procedureContext, DataExchange_Field ebxField,
			DataExchange_Table defaultXMLTable) throws OperationException,
			DataExchangeException {
		String defaultXMLFieldPath = this.createPath(procedureContext,
				ApplicationType.DEFAULT_XML, PathType.FIELD_PATH, null, null,
				ebxField.getPath().getPath());

		DataExchange_Field defaultXMLField = new DataExchange_Field(
				this.dataExchangeDS);
		UUIDGenerator generator = new UUIDGenerator(this.spec.getDataAccessSpec()
				.getRepository());
		defaultXMLField.setUuid(generator.getUUID());
		defaultXMLField.setCode(generator.getCode());
		defaultXMLField.setFKDataType(ebxField.getFKDataType());
		defaultXMLField.setFKProperty(ebxField.getFKProperty());
		defaultXMLField.setFKPath(defaultXMLFieldPath);
		defaultXMLField.setFKTable(defaultXMLTable.getPrimaryKey().format());
		defaultXMLField.setLabel(ebxField.getLabel());
		defaultXMLField.setName(ebxField.getName());
		defaultXMLField.setOrder(ebxField.getOrder());
		defaultXMLField.setDescription(ebxField.getDescription());
		Adaptation fieldRecord = defaultXMLField.create(procedureContext);
		defaultXMLField.load(fieldRecord);

		return defaultXMLField;
	}

	/**
	 * Turns one field pair into display entries. It looks for a top-level main column whose last
	 * path step equals the target field name and whose full path equals the target field path. On
	 * the first hit it delegates to createGroupFieldsForImportXML and returns; otherwise the pair
	 * goes into invalidXMLFieldMappings.
	 */
	private void configureDefaultXMLFieldMappings(Map<Node, XMLPath> xmlFieldMappings,
			Map<String, String> invalidXMLFieldMappings,
			Map<XMLPath, Integer> selectedXMLFieldPaths,
			List<Node> allColumnNodesOfTargetTable,
			DataExchange_Table defaultXMLTable, DataExchange_Field defaultXMLField,
			DataExchange_Field ebxField, boolean noImport) throws DataExchangeException {
		for (Node node : allColumnNodesOfTargetTable) {
			// Example: a field named "price" with path "/price" matches a column at "/price" that
			// has no parent node. A field with path "/group/price" has a last step of "price" but
			// is not matched here, because the column must have no parent node.
			if (node.isMainColumn()
					&& node.getParentNode() == null
					&& ebxField.getName().equals(
							node.getSchemaNode().getPathInAdaptation().getLastStep()
									.format())
					&& node.getSchemaNode().getPathInAdaptation().format()
							.equals(ebxField.getPath().getPath())) {
				// The XPath is built from the XML field's own path string, which for generated
				// fields equals the target path.
				XPath fieldXPath = new XPath(defaultXMLField.getPath().getPath());
				AdministrationItemUtils.getInstance().createGroupFieldsForImportXML(
						xmlFieldMappings, selectedXMLFieldPaths, node,
						defaultXMLTable.getPath().getPath(), fieldXPath, noImport);
				return;
			}
		}
		// no matching top-level column in the target table
		DataExchange_Path defaultXMLFieldPath = defaultXMLField
				.getPath();
		DataExchange_Path ebxFieldPath = ebxField.getPath();
		if (defaultXMLFieldPath == null || ebxFieldPath == null) {
			// A missing path record on either side falls back to the field names as key and value.
			invalidXMLFieldMappings.put(defaultXMLField.getName(),
					ebxField.getName());
		} else if (!AddonStringUtils.isEmpty(defaultXMLFieldPath.getPath())
				&& !AddonStringUtils.isEmpty(ebxFieldPath.getPath())) {
			// With both paths present, the entry maps XML path to target path, for example
			// "/group/price" to "/group/price". Map keys are unique, so a repeated XML path
			// overwrites the earlier entry.
			invalidXMLFieldMappings.put(
					defaultXMLFieldPath.getPath(),
					ebxFieldPath.getPath());
		} else {
			// Paths that exist but are empty also fall back to field names.
			invalidXMLFieldMappings.put(defaultXMLField.getName(),
					ebxField.getName());
		}
	}

	/**
	 * Returns the live list, which is empty until execute has run.
	 */
	public List<ImportXMLTableMapping> getTableMappings() {
		return this.xmlTableMappings;
	}
}
