package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchangePathFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangeObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangeObjectClassPropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangePropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultListBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Generates the semantic model (object class, application object class, property, object class
 * property) and/or the data model (table, field, path) from the data nodes of the processed
 * dataset, in the mode set by the generation action type. Existing records are found by lookup and
 * reactivated rather than duplicated. Every outcome is counted per target table as created,
 * updated or invalid. estimateNumberOfRecords must run before execute, because it is the only
 * place the node list is handed to fetchAllDataStructure.
 */
public final class GenerationProcedure extends AdministrationItemProcedure {

	// data nodes of the processed dataset
	private final List<DataNode> dataNodes = new ArrayList<DataNode>();

	// object class
	private final Map<DataNode, String> objectClassCodes = new HashMap<DataNode, String>(); // map <DataNode, object class uuid>

	// table
	private final Map<DataNode, String> tableUUIDs = new HashMap<DataNode, String>(); // map <DataNode, table uuid>

	// results
	private final DataResult objectClassResult = new DataResult();
	private final DataResult applicationObjectClassResult = new DataResult();
	private final DataResult objectClassPropertyResult = new DataResult();
	private final DataResult propertyResult = new DataResult();
	private final DataResult pathResult = new DataResult();
	private final DataResult tableResult = new DataResult();
	private final DataResult fieldResult = new DataResult();

	public GenerationProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord, Locale locale) throws DataExchangeException {
		super(dtexProgressInformation, applicationByTypeRecord, locale);
	}

	public GenerationProcedure(AdministrationItemSpec adminItemSpec, DataExchange_ApplicationByType applicationByType, Locale locale) throws DataExchangeException {
		super(adminItemSpec, applicationByType, locale);
	}

	public void execute(ProcedureContext procedureContext) throws DataExchangeException {
		try {

			// bypass the privilege API
			procedureContext.setAllPrivileges(true);

			// Rejected before any write or progress message. Otherwise an unknown mode would fall
			// into the combined branches below, which are the default for anything not semantic or
			// data model.
			if (adminItemSpec.getGenerationDeletionActionType().isUnknown()) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData()); 
			}

			// progress information 
			this.getProgressInformation().setWaitingMessage(this.getWaitingMessage());

			// The application path needs a dataspace and a dataset, because createPath copies both
			// into every new path record.
			DataExchange_Path applicationPath = DAOBeanFactory.getInstance().loadDAOBean(this.dataset, PrimaryKey.parseString(this.applicationByType.getFKRootPath()), DataExchange_Path.class);

			DataExchange_Application application = this.applicationByType.getApplication();
			if (application == null) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication()); 
			} else if (applicationPath == null || AddonStringUtils.isEmpty(applicationPath.getDataspace()) || AddonStringUtils.isEmpty(applicationPath.getDataset())) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName())); 
			}

			AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(this.dataset);
			// Binding each result to its table node before the loop lets the counts be reported
			// per target table.
			DataResultBridge.setTableNode(this.objectClassResult, modelSpec.getObjectClass().getTableNode());
			DataResultBridge.setTableNode(this.applicationObjectClassResult, modelSpec.getApplicationObjectClass().getTableNode());
			DataResultBridge.setTableNode(this.objectClassPropertyResult, modelSpec.getObjectClassProperty().getTableNode());
			DataResultBridge.setTableNode(this.propertyResult, modelSpec.getProperty().getTableNode());
			DataResultBridge.setTableNode(this.pathResult, modelSpec.getPath().getTableNode());
			DataResultBridge.setTableNode(this.tableResult, modelSpec.getTable().getTableNode());
			DataResultBridge.setTableNode(this.fieldResult, modelSpec.getField().getTableNode());

			// loop over the list of data nodes 
			for (DataNode dataNode : this.dataNodes) {

				// bypass root node
				if (dataNode.isRootNode()) { continue; }

				// bypass not EBX data type
				if (dataNode.getEBXType().isNotEBX()) { continue; }

				//    Object class    //

				if (dataNode.getISOType().isObjectClass()) {
					if (this.adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
						this.createObjectClass(procedureContext, dataNode);
					} else if (this.adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
						// "[ON] Undefined" is not empty, so createTable accepts it as the object
						// class key when only the data model is generated.
						this.createTable(procedureContext, dataNode, applicationPath, "[ON] Undefined");
					} else {
						// semantic model and data model: object class, then table
						String objectClassCode = this.createObjectClass(procedureContext, dataNode);
						this.createTable(procedureContext, dataNode, applicationPath, objectClassCode);
					}

					//    Property        //
				} else {
					if (adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
						this.createProperty(procedureContext, dataNode);

					} else if (adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
						// Both keys are non-empty, so the field passes the property check in
						// createField when only the data model is generated.
						this.createField(procedureContext, dataNode, applicationPath, "[ON] Undefined", "[ON] Undefined");

					} else {
						String objectClassUUID = "[ON] Undefined";
						String propertyUUID = "[ON] Undefined"; // property uuid
						DataNode parentNode = dataNode.getParentNode();

						// create object class & application object class in case the parent node is not root node
						if (!parentNode.isRootNode()) {
							// The parent comes first so its table is cached before createField
							// looks it up. Siblings hitting the same parent reuse the cached
							// values and are not counted again.
							objectClassUUID = this.createObjectClass(procedureContext, parentNode);
							this.createTable(procedureContext, parentNode, applicationPath, objectClassUUID);
						}

						// create property including object class - property
						propertyUUID = this.createProperty(procedureContext, dataNode);

						// create field
						this.createField(procedureContext, dataNode, applicationPath, objectClassUUID, propertyUUID);
					}
				}
			}
		} finally {
			// Done in finally so the counts gathered so far are still published when an exception
			// stops the loop.
			DataResultListBridge.put(this.dataResults, this.objectClassResult);
			DataResultListBridge.put(this.dataResults, this.applicationObjectClassResult);
			DataResultListBridge.put(this.dataResults, this.propertyResult);
			DataResultListBridge.put(this.dataResults, this.objectClassPropertyResult);
			DataResultListBridge.put(this.dataResults, this.tableResult);
			DataResultListBridge.put(this.dataResults, this.fieldResult);
			DataResultListBridge.put(this.dataResults, this.pathResult);
		}
	}

	@Override
	public int estimateNumberOfRecords() throws DataExchangeException {

		DataExchange_Application application = this.applicationByType.getApplication();
		if (application == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplication()); 
		}
		DataExchange_Path appPath = this.applicationByType.getPath();
		if (appPath == null || AddonStringUtils.isEmpty(appPath.getDataspace()) || AddonStringUtils.isEmpty(appPath.getDataset())) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName())); 
		}

		// the processed dataset is resolved from the root path of the application by type
		Adaptation processedDataset = AdministrationItemUtils.getInstance().getDatasetBaseOnApplicationByType(this.dataset, applicationByType.getFKRootPath());

		if (processedDataset == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName())); 
		}

		// Only the first child of the schema root is scanned. With no child the estimate is 0 and
		// the node list stays empty.
		SchemaNode[] schemaNodes = processedDataset.getSchemaNode().getNodeChildren();
		SchemaNode processedDataSetSchemaNode;
		if (schemaNodes.length > 0) {
			processedDataSetSchemaNode = schemaNodes[0];
		} else { return 0; }

		AdministrationItemUtils.getInstance().fetchAllDataStructure(this.dataNodes, processedDataSetSchemaNode, null);

		// estimation the number of records
		int totalRecords = 0;
		for (DataNode dataNode : this.dataNodes) {
			if (dataNode.isRootNode() || dataNode.getEBXType().isNotEBX()) { continue; }
			// the mode affects the estimation of the number of records
			if (adminItemSpec.getGenerationDeletionActionType().isSemanticModelAndDataModel()) {
				// Example: 2 tables holding 8 fields are 10 nodes, giving 40 in the combined mode
				// and 20 in either single mode.
				totalRecords = totalRecords + 4; // semantic model and data model records
			} else {
				totalRecords = totalRecords + 2; // property & field or object class & table
			}
		}
		return totalRecords;
	}

	/**
	 * Returns the object class UUID. It returns null on a first call for a non-table node or on a
	 * failed write, and "" on later calls for a non-table node.
	 */
	private String createObjectClass(ProcedureContext procedureContext, DataNode dataNode) {
		// A cache hit returns without counting or advancing progress.
		if (this.objectClassCodes.containsKey(dataNode)) { return this.objectClassCodes.get(dataNode); }
		// A non-table node counts invalid for both the object class and the application object
		// class. The cache keeps this to once per node.
		if (!dataNode.getEBXType().isTable()) {
			// remember the node as having no object class
			this.objectClassCodes.put(dataNode, "");
			// Mark the result as invalid since the node is not a table
			DataResultBridge.increaseNumberInvalidRecord(this.objectClassResult);
			this.getProgressInformation().increaseCurrent();
			// Mark the application object class result as invalid since no object class is assigned to the application
			DataResultBridge.increaseNumberInvalidRecord(this.applicationObjectClassResult);
			this.getProgressInformation().increaseCurrent();

			return null;
		} 
		String objectClassName = dataNode.getNode().getPathInAdaptation().getLastStep().format();
		List<Locale> locales = dataNode.getNode().getSchemaLocales();
		List<DescriptionBean> objectClassDescriptions = new ArrayList<DescriptionBean>();
		for (Locale locale : locales) {
			// set object class description
			objectClassDescriptions.add(new DescriptionBean(dataNode.getNode().getDescription(locale), locale));
		}

		// Looked up by the last path step only, so same-named tables in different places share one
		// object class.
		DataExchange_ObjectClass tblObjectClass = DataExchangeObjectClassFactory.getInstance().getObjectClassByName(this.dataset, objectClassName);		
		try {

			if (tblObjectClass == null) {
				// Create object class
				tblObjectClass = new DataExchange_ObjectClass(this.dataset);

				UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());

				String uuid = generator.getUUID();
				tblObjectClass.setUuid(generator.getUUID());
				tblObjectClass.setCode(generator.getCode());
				tblObjectClass.setName(objectClassName);
				tblObjectClass.setDescription(objectClassDescriptions);
				tblObjectClass.setRemoved(Boolean.FALSE);

				// Create record
				Adaptation record = tblObjectClass.create(procedureContext);
				tblObjectClass.load(record);

				// Add succeeded result.
				DataResultBridge.increaseNumberCreatedRecord(this.objectClassResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				// Save to application object class
				this.createApplicationObjectClass(procedureContext, uuid, false);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

			} else {
				// Update object class
				tblObjectClass.setRemoved(Boolean.FALSE);

				// Update record
				tblObjectClass.update(procedureContext);

				// Add succeeded result.
				DataResultBridge.increaseNumberUpdatedRecord(this.objectClassResult);

				// Validate existed application object class				
				boolean existedApplicationObjectClass = DataExchangeApplicationObjectClassFactory.getInstance().isExistedApplicationObjectClass(this.dataset, this.applicationByType.getFKApplication(), tblObjectClass.getUuid());

				// save to application object class
				this.createApplicationObjectClass(procedureContext, tblObjectClass.getUuid(), existedApplicationObjectClass);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();
			}
			// Cached only after a successful write.
			objectClassCodes.put(dataNode, tblObjectClass.getUuid());
			return tblObjectClass.getUuid();

		} catch (OperationException ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingObjectClass(ex));
			DataResultBridge.increaseNumberInvalidRecord(this.objectClassResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			// Invalid object class, the application object class is not updated
			DataResultBridge.increaseNumberInvalidRecord(this.applicationObjectClassResult);
			this.getProgressInformation().increaseCurrent();

		}
		return null;
	}

	/**
	 * Links an object class to the application of this procedure. An empty key counts as invalid,
	 * and an existing link counts as updated with no write.
	 */
	private void createApplicationObjectClass(ProcedureContext procedureContext, String fkObjectClass, boolean existedApplicationObjectClass) {

		if (AddonStringUtils.isEmpty(fkObjectClass)) {
			// Record is invalid when cannot validate the reference foreign key of Object Class
			DataResultBridge.increaseNumberInvalidRecord(this.applicationObjectClassResult);
			return;
		}

		// Number of record is updated if existed application object class
		if (existedApplicationObjectClass) {
			DataResultBridge.increaseNumberUpdatedRecord(this.applicationObjectClassResult);
			return;
		}

		try {
			DataExchange_ApplicationObjectClass appObjectClass = new DataExchange_ApplicationObjectClass(this.dataset);
			appObjectClass.setFKApplication(this.applicationByType.getFKApplication());
			appObjectClass.setFKObjectClass(fkObjectClass);
			appObjectClass.create(procedureContext);

			DataResultBridge.increaseNumberCreatedRecord(this.applicationObjectClassResult);

		} catch (OperationException ex) {
			// add to application object class failed
			DataResultBridge.increaseNumberInvalidRecord(this.applicationObjectClassResult);
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingApplicationObjectClass(ex));
		}
	}

	/**
	 * The existing-link check comes before the key check, so an existing link counts as updated
	 * even if a key is empty. A new link needs both keys.
	 */
	private void createObjectClassProperty(ProcedureContext procedureContext, String fkObjectClass, String fkProperty, boolean existedObjectProperty) {
		if (existedObjectProperty) {
			DataResultBridge.increaseNumberUpdatedRecord(this.objectClassPropertyResult);
			return;
		} 		
		if (AddonStringUtils.isEmpty(fkObjectClass) || AddonStringUtils.isEmpty(fkProperty)) {
			DataResultBridge.increaseNumberInvalidRecord(this.objectClassPropertyResult);
			return;
		} 
		try {
			// create object class property		
			DataExchange_ObjectClassProperty appObjectClassProperty = new DataExchange_ObjectClassProperty(this.dataset);
			appObjectClassProperty.setFKObjectClass(fkObjectClass);
			appObjectClassProperty.setFKProperty(fkProperty);
			appObjectClassProperty.create(procedureContext);
			DataResultBridge.increaseNumberCreatedRecord(this.objectClassPropertyResult);

		} catch (OperationException ex) {
			// add to object class property failed
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingObjectClassProperty(ex));

			// Number of invalid object class property
			DataResultBridge.increaseNumberInvalidRecord(this.objectClassPropertyResult);
		}
	}

	/**
	 * Creates or reactivates the property for a field and links it to the object class of the
	 * enclosing table. Returns the property UUID, or null when there is no enclosing table, the
	 * object class is missing or a write fails. In each null case both the property and the link
	 * are counted invalid.
	 */
	private String createProperty(ProcedureContext procedureContext, DataNode dataNode) {

		String objectClassUUID = null;
		DataNode parentNode = dataNode.getParentNode();

		// Fields inside groups or complex types climb to the enclosing table, stopping at a table,
		// the root or a missing parent. For example, field city in group address of table customer
		// belongs to customer.
		if (parentNode.getEBXType().isGroupField() || parentNode.getEBXType().isComplexType()) {
			do {
				parentNode = parentNode.getParentNode();

			} while (parentNode != null && !parentNode.getEBXType().isTable() && !parentNode.isRootNode());			
		}

		// Validate the valid parent data node. The root node is not consider
		if (parentNode != null && !parentNode.isRootNode() && parentNode.getEBXType().isTable()) {

			// get object class uuid 
			if (this.objectClassCodes.containsKey(parentNode)) {
				objectClassUUID = this.objectClassCodes.get(parentNode);

			} else {
				// When only the semantic model is generated, the enclosing object class is created
				// here on demand.
				objectClassUUID = this.createObjectClass(procedureContext, parentNode);
			}

			// in case the parent is not object class
			if (AddonStringUtils.isEmpty(objectClassUUID)) {
				// Add failed result.
				DataResultBridge.increaseNumberInvalidRecord(this.propertyResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				// add to object class property failed		
				DataResultBridge.increaseNumberInvalidRecord(this.objectClassPropertyResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return null;
			}

			String propertyName = dataNode.getNode().getPathInAdaptation().getLastStep().format();
			List<Locale> locales = dataNode.getNode().getSchemaLocales();
			List<DescriptionBean> propertyDescriptions = new ArrayList<DescriptionBean>();
			for (Locale locale : locales) {
				// set property description
				propertyDescriptions.add(new DescriptionBean(dataNode.getNode().getDescription(locale), locale));
			}

			// Matched by name only, so same-named fields in different tables share one property,
			// and each table is linked to it by its own object class property.
			DataExchange_Property tblProperty = DataExchangePropertyFactory.getInstance().getPropertyByName(this.dataset, propertyName);

			try {

				if (tblProperty == null) {
					// Create property
					tblProperty = new DataExchange_Property(this.dataset);

					UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());

					String propertyUUID = generator.getUUID(); 
					tblProperty.setUuid(propertyUUID);
					tblProperty.setCode(generator.getCode());
					tblProperty.setName(propertyName);
					tblProperty.setRemoved(Boolean.FALSE);

					// Create record
					Adaptation record = tblProperty.create(procedureContext);
					tblProperty.load(record);

					// Add succeeded result.
					DataResultBridge.increaseNumberCreatedRecord(this.propertyResult);

					// Inrease current number of progress information
					this.getProgressInformation().increaseCurrent();

					// add to object class property
					this.createObjectClassProperty(procedureContext, objectClassUUID, propertyUUID, false);

					// Inrease current number of progress information
					this.getProgressInformation().increaseCurrent();

					return propertyUUID;					
				} else {
					// Update
					tblProperty.setRemoved(Boolean.FALSE);

					// Update record
					tblProperty.update(procedureContext);

					// Add succeeded result.
					DataResultBridge.increaseNumberUpdatedRecord(this.propertyResult);

					// Inrease current number of progress information
					this.getProgressInformation().increaseCurrent();

					// Checked for this object class only, so the same property met under another
					// table gets a new link.
					boolean existedObjectClassProperty = DataExchangeObjectClassPropertyFactory.getInstance().validateExistedObjectClassProperty(this.dataset, objectClassUUID, tblProperty.getUuid());

					// add to object class property
					this.createObjectClassProperty(procedureContext, objectClassUUID, tblProperty.getUuid(), existedObjectClassProperty);

					// Inrease current number of progress information
					this.getProgressInformation().increaseCurrent();

					return tblProperty.getUuid();
				}

			} catch (OperationException ex) {
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingProperty(ex));

				// Add failed result.
				DataResultBridge.increaseNumberInvalidRecord(this.propertyResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				// add to object class property failed		
				DataResultBridge.increaseNumberInvalidRecord(this.objectClassPropertyResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent(); 

			}			
		} else {
			// not a valid parent data node
			// Add failed result.
			DataResultBridge.increaseNumberInvalidRecord(this.propertyResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			// Add failed result of object class property
			DataResultBridge.increaseNumberInvalidRecord(this.objectClassPropertyResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();
		}

		return null;
	}

	/**
	 * Returns the table UUID or null. Later calls for the same node return the cached value, which
	 * is "" for a rejected node.
	 */
	private String createTable(ProcedureContext procedureContext, DataNode dataNode, DataExchange_Path applicationPath, String fkObjectClass) {
		if (this.tableUUIDs.containsKey(dataNode)) {
			return this.tableUUIDs.get(dataNode);
		}
		// A non-table node or a missing object class key counts both the table and its path as
		// invalid, since no path is looked up.
		if (!dataNode.getEBXType().isTable() || AddonStringUtils.isEmpty(fkObjectClass)) {
			DataResultBridge.increaseNumberInvalidRecord(this.tableResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();


			DataResultBridge.increaseNumberInvalidRecord(this.pathResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			// remember the node as having no table
			this.tableUUIDs.put(dataNode, "");
			return null;
		}
		String tableName = dataNode.getNode().getPathInAdaptation().getLastStep().format();
		List<Locale> locales = dataNode.getNode().getSchemaLocales();
		List<DescriptionBean> tableLabels = new ArrayList<DescriptionBean>();
		List<DescriptionBean> tableDescriptions = new ArrayList<DescriptionBean>();
		for (Locale locale : locales) {
			// set table label
			String label = dataNode.getNode().getLabel(locale);
			String description = dataNode.getNode().getDescription(locale);

			tableLabels.add(new DescriptionBean(label, locale));
			tableDescriptions.add(new DescriptionBean(description, locale));
		}


		String fkTablePath = null;
		try {
			// Table paths come from the schema path, while field paths come from the path in the
			// adaptation.
			fkTablePath = this.createPath(procedureContext, applicationPath, PathType.TABLE_PATH, dataNode.getNode().getPathInSchema());

		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}

		// One progress step for the path, whether it was found, created or failed. createPath has
		// already counted the path result.
		this.getProgressInformation().increaseCurrent();

		// failed case (can not create or obtain path)
		if (AddonStringUtils.isEmpty(fkTablePath)) {
			// Add failed result.
			DataResultBridge.increaseNumberInvalidRecord(this.tableResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			return null;
		}	

		// get the table by application, application type, name and path
		DataExchange_Table table = DataExchangeTableFactory.getInstance().getTableByNameAndPath(this.dataset, this.applicationByType.getFKApplication(), this.applicationByType.getFKApplicationType().getValue(), tableName, fkTablePath);


		if (table == null) {
			// create table
			table = new DataExchange_Table(this.dataset);

			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());

			String tableUUID = generator.getUUID();

			table.setUuid(tableUUID);
			table.setCode(generator.getCode());
			table.setName(tableName);
			table.setLabel(tableLabels);
			table.setFKApplication(this.applicationByType.getFKApplication());
			table.setFKApplicationType(this.applicationByType.getFKApplicationType().getValue());
			table.setFKObjectClass(fkObjectClass);
			table.setFKPath(fkTablePath);
			table.setDescription(tableDescriptions);
			table.setRemoved(Boolean.FALSE);

			try {

				// Create record
				table.create(procedureContext);

				// Add succeeded result.
				DataResultBridge.increaseNumberCreatedRecord(this.tableResult);

				// save the table uuid
				this.tableUUIDs.put(dataNode, tableUUID);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return tableUUID;
			} catch (OperationException ex) {
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingTable(ex));
				// Add failed result.
				DataResultBridge.increaseNumberInvalidRecord(this.tableResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return null;
			}
		} else {
			// update the table 
			table.setName(tableName);
			table.setLabel(tableLabels);
			table.setFKApplication(this.applicationByType.getFKApplication());
			table.setFKApplicationType(this.applicationByType.getFKApplicationType().getValue());
			// An existing table takes whatever object class key is passed in, so a data-model-only
			// run rewrites it to "[ON] Undefined".
			table.setFKObjectClass(fkObjectClass);
			table.setFKPath(fkTablePath);
			table.setDescription(tableDescriptions);
			table.setRemoved(Boolean.FALSE);			
			try {
				table.update(procedureContext);

				// Add succeeded result.
				DataResultBridge.increaseNumberUpdatedRecord(this.tableResult);

				// save the table uuid
				this.tableUUIDs.put(dataNode, table.getUuid());

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return table.getUuid();

			} catch (OperationException ex) {
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(ex));
				// Add failed result.
				DataResultBridge.increaseNumberInvalidRecord(this.tableResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();
			}
		}		
		return null;
	}

	/**
	 * Creates or updates the field for a node inside a table and returns its UUID. Returns null
	 * when the property, the table or the path is missing, or the write fails.
	 */
	private String createField(ProcedureContext procedureContext, DataNode dataNode, DataExchange_Path applicationPath, String fkObjectClass, String fkProperty) {

		// invalid field property
		if (AddonStringUtils.isEmpty(fkProperty)) {
			DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			DataResultBridge.increaseNumberInvalidRecord(this.pathResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			return null;
		}
		String tableUUID = null; 
		DataNode parentNode = dataNode.getParentNode();
		// Same climb as in createProperty. After it, parentNode is the enclosing table, not the
		// group.
		if (parentNode.getEBXType().isGroupField() || parentNode.getEBXType().isComplexType()) {
			do {
				parentNode = parentNode.getParentNode();

			} while (parentNode != null && !parentNode.getEBXType().isTable() && !parentNode.isRootNode());
		}

		// Valid parent node, not be root node
		if (parentNode != null && !parentNode.isRootNode() && parentNode.getEBXType().isTable()) {			
			// get table uuid
			if (this.tableUUIDs.containsKey(parentNode)) {
				tableUUID = this.tableUUIDs.get(parentNode);

			} else {
				// In the combined mode this key belongs to the direct parent node. When that
				// parent is a group, the key is empty, so an uncached table fails here and is
				// cached as "". The field then succeeds only if its table was already processed as
				// an object class node earlier in the loop.
				tableUUID = this.createTable(procedureContext, parentNode, applicationPath, fkObjectClass);		
			}
			if (AddonStringUtils.isEmpty(tableUUID) || "[ON] Undefined".equals(tableUUID)) {
				DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				DataResultBridge.increaseNumberInvalidRecord(this.pathResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();			
				
				return null;
			}
			
		} else {
			DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			DataResultBridge.increaseNumberInvalidRecord(this.pathResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();			
			
			return null;
		}
		String fieldName = dataNode.getNode().getPathInSchema().getLastStep().format();
		List<Locale> locales = dataNode.getNode().getSchemaLocales();
		List<DescriptionBean> fieldLabels = new ArrayList<DescriptionBean>();
		List<DescriptionBean> fieldDescriptions = new ArrayList<DescriptionBean>();
		for (Locale locale : locales) {
			// set field label
			String label = dataNode.getNode().getLabel(locale);
			String description = dataNode.getNode().getDescription(locale);
			fieldLabels.add(new DescriptionBean(label, locale));
			fieldDescriptions.add(new DescriptionBean(description, locale));
		}
		String fkFieldPath = null;
		try {
			// Unlike table paths, field paths use the path in the adaptation.
			fkFieldPath =  this.createPath(procedureContext, applicationPath, PathType.FIELD_PATH, dataNode.getNode().getPathInAdaptation());


		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
		}

		this.getProgressInformation().increaseCurrent();

		// failed case (can not create or obtain path)
		if (AddonStringUtils.isEmpty(fkFieldPath)) {

			// if cannot create path, add failed result field
			DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

			// Inrease current number of progress information
			this.getProgressInformation().increaseCurrent();

			return null;
		}


		// get field
		DataExchange_Field field = DataExchangeFieldFactory.getInstance().getFieldByNameAndPath(this.dataset, tableUUID, fieldName, fkFieldPath);
		// Data type code built from the XML Schema type name; for example, xs:string gives "[ON]
		// STRING".
		String dataType = "[ON] " +  dataNode.getNode().getXsTypeName().getNameWithoutPrefix().toUpperCase();	


		// find the field order
		int fieldOrder = 0;
		if (dataNode.isInsideTable()) {
			// inside table group
			if (parentNode.getEBXType().isGroupField()) {
				if (parentNode.getParentNode() != null) {
					fieldOrder = AdministrationItemUtils.getInstance().getFieldOrderRecursive(parentNode.getParentNode().getNode().getTableOccurrenceRootNode().getNodeChildren(), dataNode.getNode(), 0);
				}

			} else {
				fieldOrder = AdministrationItemUtils.getInstance().getFieldOrderRecursive(parentNode.getNode().getTableOccurrenceRootNode().getNodeChildren(), dataNode.getNode(), 0);				
			}	
		}		
		// An order of 0 or less, as for a field not found among the table's children or not inside
		// a table, is stored as 1.
		fieldOrder = fieldOrder > 0 ? fieldOrder : 1;

		if (field == null) {
			// create a new field
			field = new DataExchange_Field(this.dataset);
			UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());
			String fieldUUID = generator.getUUID();

			field.setUuid(fieldUUID);
			field.setCode(generator.getCode());
			field.setName(fieldName);
			field.setLabel(fieldLabels);
			field.setFKTable(tableUUID);
			field.setFKProperty(fkProperty);
			field.setFKPath(fkFieldPath);
			field.setFKDataType(dataType);
			field.setOrder(fieldOrder); // default is 1
			field.setDescription(fieldDescriptions);
			field.setRemoved(Boolean.FALSE);

			try {				
				// create a new field
				field.create(procedureContext);

				// Add succeeded result.
				DataResultBridge.increaseNumberCreatedRecord(this.fieldResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return fieldUUID;				

			} catch (OperationException ex) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingField(ex));
				DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();
			}
		} else {
			// update field
			field.setName(fieldName);
			field.setLabel(fieldLabels);
			field.setFKTable(tableUUID);
			field.setFKProperty(fkProperty);
			field.setFKPath(fkFieldPath);
			field.setFKDataType(dataType);
			field.setOrder(fieldOrder);
			field.setDescription(fieldDescriptions);
			field.setRemoved(Boolean.FALSE);

			try {				
				// update the field
				field.update(procedureContext);

				// Add succeeded result.
				DataResultBridge.increaseNumberUpdatedRecord(this.fieldResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();

				return field.getUuid();				

			} catch (OperationException ex) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(ex));
				DataResultBridge.increaseNumberInvalidRecord(this.fieldResult);

				// Inrease current number of progress information
				this.getProgressInformation().increaseCurrent();
			}
		}
		return null;
	}

	/**
	 * Finds the path record for the node by application path, type and node path. If none exists,
	 * it creates one with the application's dataspace and dataset. Returns the primary key as a
	 * string for use as a foreign key. Every outcome is counted in the path result, including
	 * failures that are rethrown, so callers count only their own record.
	 */
	private String createPath(ProcedureContext procedureContext, DataExchange_Path applicationPath, PathType pathType, Path nodePath) throws DataExchangeException {

		DataExchange_Path path = null;

		try {
			path = DataExchangePathFactory.getInstance().getPath(procedureContext, this.dataset, applicationPath, pathType, nodePath, false);

		} catch (DataExchangeException ex) {

			// update the path Result
			DataResultBridge.increaseNumberInvalidRecord(this.pathResult);
			// Already counted here, so callers that catch this must not count the path again.
			throw ex;
		}

		if (path == null) {
			// create a new one
			try {
				path = new DataExchange_Path(this.dataset);

				// generator
				UUIDGenerator generator = new UUIDGenerator(this.dataset.getHome().getRepository());

				// copy the dataspace and the dataset from the application path
				path.setDataspace(applicationPath.getDataspace());
				path.setDataset(applicationPath.getDataset());
				path.setFKApplicationType(applicationPath.getFKApplicationType().getValue());
				path.setPathType(pathType.getValue());
				path.setPath(nodePath.format());
				path.setUuid(generator.getUUID());
				path.setCode(generator.getCode());

				// create the new path
				Adaptation record = path.create(procedureContext);

				// update the path Result
				DataResultBridge.increaseNumberCreatedRecord(this.pathResult);

				// return the primary key of the new one
				return record.getOccurrencePrimaryKey().format();

			} catch (OperationException ex) {
				// failed to create path			
				DataResultBridge.increaseNumberInvalidRecord(this.pathResult);
				throw new DataExchangeException(DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingPath(ex));
			}
		} else {
			// update the path Result
			DataResultBridge.increaseNumberUpdatedRecord(this.pathResult);

			// get the primary key			
			return path.getPrimaryKey().format();			
		}
	}

	/**
	 * Any mode other than semantic or data model gets the combined label. execute rejects the
	 * unknown mode before calling this.
	 */
	public String getWaitingMessage() {

		if (this.adminItemSpec.getGenerationDeletionActionType().isSemanticModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(this.locale), DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel().formatMessage(this.locale)).formatMessage(this.locale);

		} else if (this.adminItemSpec.getGenerationDeletionActionType().isDataModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(this.locale), DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel().formatMessage(this.locale)).formatMessage(this.locale);
		}
		return DataExchangeInfoMessages.get_Ui_Label_Processing(DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(this.locale), DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel().formatMessage(this.locale)).formatMessage(this.locale);
	}
}
