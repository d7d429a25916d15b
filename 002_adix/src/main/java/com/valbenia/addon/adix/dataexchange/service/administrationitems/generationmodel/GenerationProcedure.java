/*
 * Generates Data Exchange semantic-model records (object classes, properties and their links) and
 * data-model records (paths, tables, fields) from the data model that an application's root path
 * points to. Which of these are written depends on the configured GenerationDeletionActionType:
 * semantic model only, data model only, or both. estimateNumberOfRecords must run before execute,
 * because it fills the shared dataNodes list that execute walks and sets the progress total. Each
 * create method caches its result per DataNode, so a table node is written once even when several
 * child fields reach it. Every outcome is tallied in per-table ImportResultImpl counters that
 * execute hands to dataResults.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.administrationspec.AdministrationItemConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyTableReader;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXProperty;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemProcedure;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.DataNode;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A procedure used to generate the Data Exchange model
 *
 */
public final class GenerationProcedure extends AdministrationItemProcedure {

	/**
	 * Flattened schema nodes, filled by estimateNumberOfRecords and walked in order by execute; it
	 * stays empty if execute runs without the estimate first.
	 */
	private final List<DataNode> dataNodes = new ArrayList<DataNode>();
	/**
	 * Object class UUID per table node, or an empty string once a node was rejected, so repeat
	 * calls return at once without counting the node again.
	 */
	private final Map<DataNode, String> objectClassCodes = new HashMap<DataNode, String>();
	/**
	 * Table record UUID per table node, or an empty string for a rejected node; a node whose path
	 * or write failed is not stored here, so a later call tries again.
	 */
	private final Map<DataNode, String> tableUUIDs = new HashMap<DataNode, String>();
	/**
	 * Created, updated and invalid counters, one per target table; execute sets the source table
	 * of each, and they are reported even when generation stops early.
	 */
	private final ImportResultImpl objectClassResult = new ImportResultImpl();
	private final ImportResultImpl applicationObjectClassResult = new ImportResultImpl();
	private final ImportResultImpl objectClassPropertyResult = new ImportResultImpl();
	private final ImportResultImpl propertyResult = new ImportResultImpl();
	private final ImportResultImpl pathResult = new ImportResultImpl();
	private final ImportResultImpl tableResult = new ImportResultImpl();
	private final ImportResultImpl fieldResult = new ImportResultImpl();

	/**
	 * Builds the procedure from a progress tracker and an application-by-type record; the
	 * superclass sets the shared state used below.
	 */
	public GenerationProcedure(CommonProgressInformation dtexProgressInformation,
	                            Adaptation applicationByTypeRecord,
	                            Session session)
		throws DataExchangeException {
		super(dtexProgressInformation, applicationByTypeRecord, session);
	}
	
	/**
	 * Builds the procedure from an administration item specification and a cached
	 * application-by-type bean.
	 */
	public GenerationProcedure(AdministrationItemConfigurationSpec adminItemSpec,
								DEXApplicationByTypeBean applicationByType,
								Session session)
		throws DataExchangeException {
		super(adminItemSpec, applicationByType, session);
	}

	/**
	 * Walks each data node and writes semantic-model records, data-model records or both,
	 * depending on the deletion action type; results are added to dataResults even when a
	 * validation exception stops the walk.
	 */
	public void execute(ProcedureContext procedureContext) throws DataExchangeException {
		
		
		try {
			// Grants the context every privilege so that the creates and updates below are not
			// refused by the session's own permissions.
			procedureContext.setAllPrivileges(true);
			GenerationDeletionActionType deletionActionType = adminItemSpec.getGenerationDeletionActionType();
			// An unknown action type cannot pick a branch below, so the run stops before writing
			// anything.
			if (deletionActionType.isUnknown()) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
			}
			// Set before any work, so the progress display names the mode being run.
			progressInformation.setWaitingMessage(this.getWaitingMessage());
			DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
			// The application must exist in the cache; its universal name is also used in the path
			// error message below.
			DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(applicationByType.getApplication());
			if(application == null){
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
			}
			// Check Path
			PrimaryKey primaryKey = PrimaryKey.parseString(applicationByType.getRootPath());
			final DAOBeanFactory daoFactory = DAOBeanFactory.getInstance();
			// Loads the path record named by the application's root path primary key.
			DEXPath applicationPath = daoFactory.loadDAOBean(dataset, primaryKey, DEXPath.class);
			// Because && binds tighter than ||, a path is accepted when it has a data model, or
			// when it has both a dataspace and a dataset from which one can be derived.
			if(applicationPath == null  || AddonStringUtils.isEmpty(applicationPath.getDataModel()) && (AddonStringUtils.isEmpty(applicationPath.getDataspace()) || AddonStringUtils.isEmpty(applicationPath.getDataset()))){
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName()));
			}
			
			// Only reached when a dataspace and dataset are known, so the data model location can
			// be derived and stored on the path before paths are created from it.
			if (AddonStringUtils.isEmpty(applicationPath.getDataModel())) {
				this.updateDataModelFieldInPath(procedureContext, applicationPath);
			}
			
			// Each counter is tied to its model table so the report can name which table the
			// numbers describe.
			AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(this.dataset);
			this.objectClassResult.setSourceTable(new EBXTable(modelSpec.getObjectClass()));
			this.applicationObjectClassResult.setSourceTable(new EBXTable(modelSpec.getApplicationObjectClass()));
			this.objectClassPropertyResult.setSourceTable(new EBXTable(modelSpec.getObjectClassProperty()));
			this.propertyResult.setSourceTable(new EBXTable(modelSpec.getProperty()));
			this.pathResult.setSourceTable(new EBXTable(modelSpec.getPath()));
			this.tableResult.setSourceTable(new EBXTable(modelSpec.getTable()));
			this.fieldResult.setSourceTable(new EBXTable(modelSpec.getField()));
			
			DataNode dataModelNode = null;
			for (DataNode dataNode : this.dataNodes) {
				// Same filter as estimateNumberOfRecords, so the progress ticks made here match
				// the total computed there.
				if (dataNode.isRootNode() || dataNode.getEBXType().isNotEBX()) {
					continue;
				}
				
				dataModelNode = dataNode;
				// Table-like nodes become an object class and/or a table; all other nodes become a
				// property and/or a field.
				if (dataModelNode.getISOType().isObjectClass()) {
					if (deletionActionType.isSemanticModel()) {
						this.createObjectClass(procedureContext, dataModelNode);
					} else if (deletionActionType.isDataModel()) {
						// Data-model-only mode has no object class, so the literal "[ON]
						// Undefined" is passed; it is not empty, so createTable accepts it and
						// writes it as the object class key.
						this.createTable(procedureContext, dataModelNode, applicationPath, "[ON] Undefined");
					} else {
						String objectClassCode = this.createObjectClass(procedureContext, dataModelNode);
						this.createTable(procedureContext, dataModelNode, applicationPath, objectClassCode);
					}
					
				} else {
					if (deletionActionType.isSemanticModel()) {
						this.createProperty(procedureContext, dataModelNode);
					} else if (deletionActionType.isDataModel()) {
						// Both keys are the literal "[ON] Undefined", which passes createField's
						// empty-property check; a table reached this way is created with that
						// literal as its object class key.
						this.createField(procedureContext, dataModelNode, applicationPath, "[ON] Undefined", "[ON] Undefined");
					} else {
						DataNode parentNode = dataModelNode.getParentNode();
						String objectClassUUID = "[ON] Undefined";
						String propertyUUID = "[ON] Undefined";
						
						// In combined mode the parent is handled first so the field has an object
						// class and a table to point at; both calls return cached values after the
						// first field of a table.
						if (!parentNode.isRootNode()) {
							objectClassUUID = this.createObjectClass(procedureContext, parentNode);
							this.createTable(procedureContext, parentNode, applicationPath, objectClassUUID);
						}
						propertyUUID = this.createProperty(procedureContext, dataModelNode);
						this.createField(procedureContext, dataModelNode, applicationPath, objectClassUUID, propertyUUID);
					}
				}
			}
		} finally {
			// Runs on success and on exception, so partial counts are still reported, in this
			// fixed order.
			this.dataResults.add(this.objectClassResult);
			this.dataResults.add(this.applicationObjectClassResult);
			this.dataResults.add(this.propertyResult);
			this.dataResults.add(this.objectClassPropertyResult);
			this.dataResults.add(this.tableResult);
			this.dataResults.add(this.fieldResult);
			this.dataResults.add(this.pathResult);
		}
	}

	/**
	 * Derives the data model location from the dataset that the path names and saves it on the
	 * path record; empty inputs return without change, and a write failure is only logged at debug
	 * level.
	 */
	private void updateDataModelFieldInPath(ProcedureContext procedureContext, DEXPath dexPath) throws DataExchangeException {
		try {
			if (dexPath == null) {
				return;
			}
			String dataspaceKey = dexPath.getDataspace();
			if (AddonStringUtils.isEmpty(dataspaceKey)) {
				return;
			}
			
			String datasetName = dexPath.getDataset();
			if (AddonStringUtils.isEmpty(datasetName)) {
				return;
			}
			
			Adaptation dataset = CommonUtils.getInstance().getDataset(dataspaceKey, datasetName);
			
			// The dataset's schema location, formatted as text, becomes the path's data model and
			// is used later when paths are looked up and created.
			dexPath.setDataModel(dataset.getSchemaLocation().format());
			dexPath.update(procedureContext);

		} catch (OperationException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

	/**
	 * Validates the application and its root path, flattens the data model's schema into dataNodes
	 * and returns the number of progress ticks execute will make. Example: three eligible nodes in
	 * combined mode give 3 × 4 = 12; in either single mode they give 3 × 2 = 6.
	 */
	@Override
	public int estimateNumberOfRecords() throws DataExchangeException {
		DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(applicationByType.getApplication());
		if(application == null){
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
		}
    	
    	// Check Path
    	DEXPathBean appPath = pathTableIndex.getDEXPathBean(applicationByType.getRootPath());
		// Same rule as execute: the path needs a data model, or else both a dataspace and a
		// dataset.
		if(appPath == null  || (AddonStringUtils.isEmpty(appPath.getDataModel()) && (AddonStringUtils.isEmpty(appPath.getDataspace()) || AddonStringUtils.isEmpty(appPath.getDataset())))){
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName()));
		}
		SchemaNode dataModelSchemaNode = AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(this.dataset, this.applicationByType.getRootPath());
		if (dataModelSchemaNode == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(application.getUniversalName()));
		}
		// No children means nothing to generate, so the total is zero and dataNodes stays empty.
		SchemaNode[] schemaNodes = dataModelSchemaNode.getNodeChildren();
		if (schemaNodes == null || schemaNodes.length <= 0) {
			return 0;
		}
		
		boolean isSemanticModelAndDataModel = adminItemSpec.getGenerationDeletionActionType().isSemanticModelAndDataModel();
		
		// The first child node is the dataset node
		SchemaNode processedDatasetSchemaNode = schemaNodes[0];
		AdministrationItemUtils.fetchAllDataStructure(this.dataNodes, processedDatasetSchemaNode, null, 0);
		int totalRecords = 0;
		for (DataNode dataNode : this.dataNodes) {
			if (dataNode.isRootNode() || dataNode.getEBXType().isNotEBX()) {
				continue;
			}
			if (isSemanticModelAndDataModel) {
				// Each writer ticks twice: object class plus link, property plus link, path plus
				// table, or path plus field.
				totalRecords += 4; // 2 for the semantic model records, 2 for the data model records
			} else {
				totalRecords += 2;
			}

		}
		return totalRecords;
	}

	/**
	 * Finds or creates the object class named after the table node's last path step and links it
	 * to the application; returns its UUID, or null when the node is not a table or a write fails.
	 */
	private String createObjectClass(ProcedureContext procedureContext, DataNode dataNode) {
		if (this.objectClassCodes.containsKey(dataNode)) {
			return this.objectClassCodes.get(dataNode);
		}
		// Non-table nodes are cached with an empty code so later calls for them return "" without
		// counting them as invalid again; the two ticks match the object class and its link.
		if (!dataNode.getEBXType().isTable()) {
			this.objectClassCodes.put(dataNode, "");
			this.objectClassResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.applicationObjectClassResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		// One description per schema locale; a node with no locales gets an empty description
		// list.
		List<DescriptionBean> objectClassDescriptions = new ArrayList<DescriptionBean>();
		SchemaNode node = dataNode.getNode();
		List<Locale> locales = node.getSchemaLocales();
		if (!locales.isEmpty()) {
			for (Locale locale : locales) {
				String nodeDescription = node.getDescription(locale);
				objectClassDescriptions.add(new DescriptionBean(nodeDescription, locale));
			}
		}
		String objectClassName = node.getPathInAdaptation().getLastStep().format();
		// Lookup is by name alone, so tables with the same last step in different places share one
		// object class.
		DEXObjectClass tblObjectClass = this.getObjectClassByName(this.dataset, objectClassName);
		try {
			if (tblObjectClass == null) {
				Repository currentRepository = dataset.getHome().getRepository();
				UUIDGenerator generator = new UUIDGenerator(currentRepository);
				String uuid = generator.getUUID();
				tblObjectClass = new DEXObjectClass(dataset);
				tblObjectClass.setUuid(generator.getUUID());
				tblObjectClass.setCode(generator.getCode());
				tblObjectClass.setName(objectClassName);
				tblObjectClass.setDescription(objectClassDescriptions);
				tblObjectClass.setRemoved(Boolean.FALSE);

				// Create new ObjectClass
				Adaptation record = tblObjectClass.create(procedureContext);
				tblObjectClass.load(record);
				this.objectClassResult.increaseNumberCreatedRecord();
				this.progressInformation.increaseCurrent();
				// Links the application to the new object class; the link is counted in
				// applicationObjectClassResult.
				this.createApplicationObjectClass(procedureContext, uuid, false);
				this.progressInformation.increaseCurrent();
			} else {
				// An existing object class is marked as not removed again and counted as updated;
				// its application link is only created when the cache reports none.
				tblObjectClass.setRemoved(Boolean.FALSE);
				tblObjectClass.update(procedureContext);
				this.objectClassResult.increaseNumberUpdatedRecord();
				
				DEXApplicationObjectClassTableReader applicationObjectClassTableIndex = DEXCacheFactory.getDEXCache().getApplicationObjectClassTableReader();
				boolean existedApplicationObjectClass = applicationObjectClassTableIndex.isExist(this.applicationByType.getApplication(), tblObjectClass.getUuid());
				this.createApplicationObjectClass(procedureContext, tblObjectClass.getUuid(), existedApplicationObjectClass);
				this.progressInformation.increaseCurrent();
			}
			// Cached before returning, so later fields of this table reuse the UUID instead of
			// searching by name again.
			this.objectClassCodes.put(dataNode, tblObjectClass.getUuid());
			return tblObjectClass.getUuid();
		} catch (OperationException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingObjectClass(ex);
				AdixLogger.getLoggingCategory().debug(errorMessage);
			}
			this.objectClassResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.applicationObjectClassResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
	}

	/**
	 * Returns the first object class whose name matches, or null when none does or the record
	 * cannot be loaded; null leads the caller to create a new one.
	 */
	private DEXObjectClass getObjectClassByName(Adaptation dataExchangeDataset, String objectClassName) {
		final DEXObjectClass objectClass = new DEXObjectClass(dataExchangeDataset);
		objectClass.setName(objectClassName);
		final StringBuilder request = objectClass.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
		final RequestResult result = objectClass.getRequestResult(request);
		try {
			Adaptation record;
			// Only the first match is used; the result is closed in finally whether a record is
			// found or not.
			if ((record = result.nextAdaptation()) == null) {
				return null;
			}
			final DAOBeanFactory daoFactory = DAOBeanFactory.getInstance();
			return daoFactory.loadDAOBean(dataExchangeDataset, record, DEXObjectClass.class);
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
		} finally {
			result.close();
		}
		return null;
	}

	/**
	 * Creates the link between the current application and an object class unless it already
	 * exists; an empty key is counted as invalid and nothing is written.
	 */
	private void createApplicationObjectClass(ProcedureContext procedureContext, String fkObjectClass, boolean existedApplicationObjectClass) {
		if (AddonStringUtils.isEmpty(fkObjectClass)) {
			this.applicationObjectClassResult.increaseNumberInvalidRecord();
			return;
		}
		// An existing link is only counted as updated; no record is touched.
		if (existedApplicationObjectClass) {
			this.applicationObjectClassResult.increaseNumberUpdatedRecord();
			return;
		}
		try {
			DEXApplicationObjectClass appObjectClass = new DEXApplicationObjectClass(this.dataset);
			appObjectClass.setFKApplication(this.applicationByType.getApplication());
			appObjectClass.setFKObjectClass(fkObjectClass);
			appObjectClass.create(procedureContext);
			this.applicationObjectClassResult.increaseNumberCreatedRecord();
		} catch (OperationException ex) {
			this.applicationObjectClassResult.increaseNumberInvalidRecord();
			if (AdixLogger.getLoggingCategory().isDebug()) {
				final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingApplicationObjectClass(ex);
				AdixLogger.getLoggingCategory().debug(errorMessage);
			}
		}
	}
	
	/**
	 * Creates the link between an object class and a property unless it already exists. The
	 * existing check comes before the empty-key check, so an existing link is counted as updated
	 * even when a key is empty.
	 */
	private void createObjectClassProperty(ProcedureContext procedureContext, String fkObjectClass, String fkProperty, boolean existedObjectProperty) {
		if (existedObjectProperty) {
			this.objectClassPropertyResult.increaseNumberUpdatedRecord();
			return;
		}
		if (AddonStringUtils.isEmpty(fkObjectClass) || AddonStringUtils.isEmpty(fkProperty)) {
			this.objectClassPropertyResult.increaseNumberInvalidRecord();
			return;
		}
		try {
			DEXObjectClassProperty appObjectClassProperty = new DEXObjectClassProperty(this.dataset);
			appObjectClassProperty.setFKObjectClass(fkObjectClass);
			appObjectClassProperty.setFKProperty(fkProperty);
			appObjectClassProperty.create(procedureContext);
			this.objectClassPropertyResult.increaseNumberCreatedRecord();
		} catch (OperationException ex) {
			final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingObjectClassProperty(ex);
			AdixLogger.getLoggingCategory().error(errorMessage);
			this.objectClassPropertyResult.increaseNumberInvalidRecord();
		}
	}

	/**
	 * Finds or creates the property named after the node's last path step and links it to the
	 * object class of the enclosing table; returns the property UUID, or null, after two ticks,
	 * when no table encloses the node or a write fails.
	 */
	private String createProperty(ProcedureContext procedureContext, DataNode dataNode) {
		DataNode parentNode = dataNode.getParentNode();
		// Nodes inside groups or complex types climb until they reach a table, the root or run out
		// of parents; for example a field in a group in a table climbs once to the table.
		if (parentNode.getEBXType().isGroupField() || parentNode.getEBXType().isComplexType()) {
			do {
				parentNode = parentNode.getParentNode();
			} while (parentNode != null && !parentNode.getEBXType().isTable() && !parentNode.isRootNode());
		}
		// A node with no table above it cannot belong to an object class, so the property and its
		// link are both counted as invalid.
		if (parentNode == null || parentNode.isRootNode() || !parentNode.getEBXType().isTable()) {
			this.propertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.objectClassPropertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		String objectClassUUID;
		// Reuses the table's object class when it is cached; otherwise it is created here, which
		// also covers semantic-only mode where fields may be reached before their table.
		if (this.objectClassCodes.containsKey(parentNode)) {
			objectClassUUID = this.objectClassCodes.get(parentNode);
		} else {
			objectClassUUID = this.createObjectClass(procedureContext, parentNode);
		}
		// Covers both a null return and the empty code cached for a rejected node.
		if (AddonStringUtils.isEmpty(objectClassUUID)) {
			this.propertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.objectClassPropertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		List<DescriptionBean> propertyDescriptions = new ArrayList<DescriptionBean>();
		SchemaNode node = dataNode.getNode();
		List<Locale> locales = node.getSchemaLocales();
		for (Locale locale : locales) {
			propertyDescriptions.add(new DescriptionBean(node.getDescription(locale), locale));
		}
		final String propertyName = node.getPathInAdaptation().getLastStep().format();
		// Found by name alone, so fields with the same last step in different tables share one
		// property, joined to each object class by its own link record.
		DEXProperty tblProperty = this.getPropertyByName(this.dataset, propertyName);
		try {
			if (tblProperty == null) {
				Repository currentRepository = dataset.getHome().getRepository();
				UUIDGenerator generator = new UUIDGenerator(currentRepository);
				String propertyUUID = generator.getUUID();
				tblProperty = new DEXProperty(dataset);
				tblProperty.setUuid(propertyUUID);
				tblProperty.setCode(generator.getCode());
				tblProperty.setName(propertyName);
				tblProperty.setRemoved(Boolean.FALSE);
				
				// Create New Property
				Adaptation record = tblProperty.create(procedureContext);
				tblProperty.load(record);
				this.propertyResult.increaseNumberCreatedRecord();
				this.progressInformation.increaseCurrent();
				// A new property is linked to the object class at once; a link cannot exist yet,
				// so no cache check is made.
				this.createObjectClassProperty(procedureContext, objectClassUUID, propertyUUID, false);
				this.progressInformation.increaseCurrent();
				return propertyUUID;
			}
			
			// Update Property
			tblProperty.setRemoved(Boolean.FALSE);
			tblProperty.update(procedureContext);
			this.propertyResult.increaseNumberUpdatedRecord();
			this.progressInformation.increaseCurrent();
			
			DEXObjectClassPropertyTableReader objectClassPropertyTableIndex = DEXCacheFactory.getDEXCache().getObjectClassPropertyTableReader();
			// Asks the cache whether this object class and property are already joined before
			// creating the link.
			boolean existedObjectClassProperty = objectClassPropertyTableIndex.existedObjectClassProperty(objectClassUUID, tblProperty.getUuid());
			this.createObjectClassProperty(procedureContext, objectClassUUID, tblProperty.getUuid(), existedObjectClassProperty);
			this.progressInformation.increaseCurrent();
			return tblProperty.getUuid();
		} catch (OperationException ex) {
			final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorCreatingProperty(ex);
			AdixLogger.getLoggingCategory().error(errorMessage);
			this.propertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.objectClassPropertyResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
	}

	/**
	 * Returns the first property whose name matches, or null when none does or loading fails.
	 */
	private DEXProperty getPropertyByName(Adaptation dataExchangeDataset, String propertyName) {
		final DEXProperty property = new DEXProperty(dataExchangeDataset);
		property.setName(propertyName);
		final StringBuilder request = property.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_Property._Name);
		final RequestResult result = property.getRequestResult(request);
		try {
			Adaptation record;
			if ((record = result.nextAdaptation()) == null) {
				return null;
			}
			final DAOBeanFactory daoFactory = DAOBeanFactory.getInstance();
			return daoFactory.loadDAOBean(dataExchangeDataset, record, DEXProperty.class);
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
		} finally {
			result.close();
		}
		return null;
	}

	/**
	 * Finds or creates the table record for a table node, first creating or finding its path
	 * record; returns the table UUID, or null after counting the failure.
	 */
	private String createTable(ProcedureContext procedureContext, DataNode dataNode, DEXPath applicationPath, String fkObjectClass) {
		if (this.tableUUIDs.containsKey(dataNode)) {
			return this.tableUUIDs.get(dataNode);
		}
		// Rejects non-table nodes and an empty object class key; the empty-string cache entry
		// stops the node being counted again.
		if (!dataNode.getEBXType().isTable() || AddonStringUtils.isEmpty(fkObjectClass)) {
			this.tableResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.pathResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.tableUUIDs.put(dataNode, "");
			return null;
		}
		SchemaNode node = dataNode.getNode();
		List<DescriptionBean> tableLabels = new ArrayList<DescriptionBean>();
		List<DescriptionBean> tableDescriptions = new ArrayList<DescriptionBean>();
		List<Locale> locales = node.getSchemaLocales();
		for (Locale locale : locales) {
			String label = node.getLabel(locale);
			String description = node.getDescription(locale);
			tableLabels.add(new DescriptionBean(label, locale));
			tableDescriptions.add(new DescriptionBean(description, locale));
		}
		
		String fkTablePath = null;
		try {
			// Table paths use the node's path in the schema, while fields use the path in the
			// adaptation.
			fkTablePath = this.createPath(procedureContext, applicationPath, PathType.TABLE_PATH, node.getPathInSchema());
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}
		// Ticks once for the path step whether it succeeded or not, so the total stays at two per
		// table.
		this.progressInformation.increaseCurrent();
		// Without a path the table cannot be keyed, so only the table is counted as invalid here;
		// createPath has already counted the path failure.
		if (AddonStringUtils.isEmpty(fkTablePath)) {
			this.tableResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		final String tableName = node.getPathInAdaptation().getLastStep().format();
		// An existing table must match application, application type, path and name.
		DEXTable table = this.getTableByNameAndPath(tableName, fkTablePath);
		if (table == null) {
			Repository currentRepository = dataset.getHome().getRepository();
			UUIDGenerator generator = new UUIDGenerator(currentRepository);
			String tableUUID = generator.getUUID();
			table = new DEXTable(dataset);
			table.setUuid(tableUUID);
			table.setCode(generator.getCode());
			table.setName(tableName);
			table.setLabel(tableLabels);
			table.setFKApplication(this.applicationByType.getApplication());
			table.setFKApplicationType(this.applicationByType.getApplicationType().getValue());
			table.setFKObjectClass(fkObjectClass);
			table.setFKPath(fkTablePath);
			table.setDescription(tableDescriptions);
			table.setRemoved(Boolean.FALSE);
			try {
				table.create(procedureContext);
				this.tableResult.increaseNumberCreatedRecord();
				// Cached only after a successful write, so a failed table is tried again by the
				// next field that needs it.
				this.tableUUIDs.put(dataNode, tableUUID);
				this.progressInformation.increaseCurrent();
				return tableUUID;
			} catch (OperationException ex) {
				final Locale locale = procedureContext.getSession().getLocale();
				final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_ErrorCreatingTable(
						CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, locale));
				AdixLogger.getLoggingCategory().error(errorMessage);
				this.tableResult.increaseNumberInvalidRecord();
				this.progressInformation.increaseCurrent();
				return null;
			}
		}
		// An existing table gets every descriptive and key value rewritten, including the object
		// class key, and is marked as not removed.
		table.setName(tableName);
		table.setLabel(tableLabels);
		table.setFKApplication(this.applicationByType.getApplication());
		table.setFKApplicationType(this.applicationByType.getApplicationType().getValue());
		table.setFKObjectClass(fkObjectClass);
		table.setFKPath(fkTablePath);
		table.setDescription(tableDescriptions);
		table.setRemoved(Boolean.FALSE);
		try {
			table.update(procedureContext);
			this.tableResult.increaseNumberUpdatedRecord();
			this.tableUUIDs.put(dataNode, table.getUuid());
			this.progressInformation.increaseCurrent();
			return table.getUuid();
		} catch (OperationException ex) {
			final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(ex);
			AdixLogger.getLoggingCategory().error(errorMessage);
			this.tableResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
	}

	/**
	 * Returns the table for this application and type with the given path and name, or null; the
	 * probe bean holds the values that the request over those four fields is built from.
	 */
	private DEXTable getTableByNameAndPath(String tableName, String tablePath) {
		DEXTable table = new DEXTable(this.dataset);
		table.setFKApplication(this.applicationByType.getApplication());
		table.setFKApplicationType(this.applicationByType.getApplicationType().getValue());
		table.setFKPath(tablePath);
		table.setName(tableName);
		StringBuilder request = table.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKApplication
				, DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType
				, DataExchangePaths._DataExchange_DataModel_Table._FKPath
				, DataExchangePaths._DataExchange_DataModel_Table._Name);
		RequestResult requestResult = table.getRequestResult(request);
		try {
			Adaptation record;
			if ((record = requestResult.nextAdaptation()) == null) {
				return null;
			}
			// Loads the match into the probe bean and returns that same bean, so the caller
			// updates the stored record through it.
			table.load(record);
			return table;
		} finally {
			requestResult.close();
		}
	}
	
	/**
	 * Finds or creates the field record for a node inside a table, after resolving its table and
	 * its path; returns the field UUID on create, the updated record's formatted primary key on
	 * update, or null after two ticks on failure.
	 */
	private String createField(ProcedureContext procedureContext
			, DataNode dataNode
			, DEXPath applicationPath
			, String fkObjectClass
			, String fkProperty) {
		// Without a property key the field cannot be written, so the field and its path are both
		// counted as invalid.
		if (AddonStringUtils.isEmpty(fkProperty)) {
			this.fieldResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.pathResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		String tableUUID = null;
		DataNode tableNode = dataNode.getParentNode();
		// Same climb as createProperty: groups and complex types are skipped until a table, the
		// root or no parent is found.
		if (tableNode.getEBXType().isGroupField() || tableNode.getEBXType().isComplexType()) {
			do {
				tableNode = tableNode.getParentNode();
			} while (tableNode != null && !tableNode.getEBXType().isTable() && !tableNode.isRootNode());
		}
		if (tableNode == null || tableNode.isRootNode() || !tableNode.getEBXType().isTable()) {
			this.fieldResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			this.pathResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		} else {
			// Reuses the cached table UUID, else creates the table now with the given object class
			// key.
			if (this.tableUUIDs.containsKey(tableNode)) {
				tableUUID = this.tableUUIDs.get(tableNode);
			} else {
				tableUUID = this.createTable(procedureContext, tableNode, applicationPath, fkObjectClass);
			}
			// An empty UUID means the table was rejected; the "[ON] Undefined" literal is also
			// refused as a table key.
			if (AddonStringUtils.isEmpty(tableUUID) || "[ON] Undefined".equals(tableUUID)) {
				this.fieldResult.increaseNumberInvalidRecord();
				this.progressInformation.increaseCurrent();
				this.pathResult.increaseNumberInvalidRecord();
				this.progressInformation.increaseCurrent();
				return null;
			}
		}
		SchemaNode node = dataNode.getNode();
		String fkFieldPath = "";
		try {
			// A failed path is only logged at debug level; the empty result below turns it into an
			// invalid field.
			fkFieldPath = this.createPath(procedureContext, applicationPath, PathType.FIELD_PATH, node.getPathInAdaptation());
		} catch (DataExchangeException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			}
		}
		// One tick for the path step, matching the one in createTable, so each field still costs
		// two ticks.
		this.progressInformation.increaseCurrent();
		if (AddonStringUtils.isEmpty(fkFieldPath)) {
			this.fieldResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
		// The name comes from the schema path's last step, while the path lookup uses the
		// adaptation path.
		final String fieldName = node.getPathInSchema().getLastStep().format();
		// An existing field must match table, path and name; otherwise a new UUID and code are
		// generated.
		DEXField fieldBean = this.getFieldByNameAndPath(tableUUID, fieldName, fkFieldPath);
		if (fieldBean == null) {
			try {
				Repository currentRepository = dataset.getHome().getRepository();
				UUIDGenerator generator = new UUIDGenerator(currentRepository);
				String fieldUUID = generator.getUUID();
				fieldBean = new DEXField(this.dataset);
				fieldBean.setUuid(fieldUUID);
				fieldBean.setCode(generator.getCode());
				this.addInfoIntoFieldBean(fieldBean, dataNode, fieldName, tableUUID, fkProperty, fkFieldPath);
				fieldBean.create(procedureContext);
				this.fieldResult.increaseNumberCreatedRecord();
				this.progressInformation.increaseCurrent();
				return fieldUUID;
			} catch (OperationException ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					final Locale locale = procedureContext.getSession().getLocale();
					final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_ErrorCreatingField(CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, locale));
					AdixLogger.getLoggingCategory().debug(errorMessage);
				}
				this.fieldResult.increaseNumberInvalidRecord();
				this.progressInformation.increaseCurrent();
				return null;
			}
		}
		try {
			// Rewrites every value of the existing field so regeneration reflects the current
			// schema.
			this.addInfoIntoFieldBean(fieldBean, dataNode, fieldName, tableUUID, fkProperty, fkFieldPath);
			Adaptation updatedRecord = fieldBean.update(procedureContext);
			this.fieldResult.increaseNumberUpdatedRecord();
			this.progressInformation.increaseCurrent();
			return updatedRecord.getOccurrencePrimaryKey().format();
		} catch (OperationException ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(ex);
				AdixLogger.getLoggingCategory().debug(errorMessage);
			}
			this.fieldResult.increaseNumberInvalidRecord();
			this.progressInformation.increaseCurrent();
			return null;
		}
	}
	
	private DEXField getFieldByNameAndPath(String tableUUID, String fieldName, String fieldPath) {
		DEXField field = new DEXField(this.dataset);
		field.setFKTable(tableUUID);
		field.setFKPath(fieldPath);
		field.setName(fieldName);
		StringBuilder request = field.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable
				, DataExchangePaths._DataExchange_DataModel_Field._FKPath
				, DataExchangePaths._DataExchange_DataModel_Field._Name);
		RequestResult requestResult = field.getRequestResult(request);
		try {
			Adaptation record;
			if ((record = requestResult.nextAdaptation()) == null) {
				return null;
			}
			field.load(record);
			return field;
		} finally {
			requestResult.close();
		}
	}
	
	/**
	 * Copies the schema node's data type, labels, descriptions, keys and order into the field
	 * bean; nested nodes also receive values based on their parent field.
	 */
	private void addInfoIntoFieldBean(DEXField field, DataNode dataNode, String fieldName, String tableUUID, String fkProperty, String fkFieldPath) {
		SchemaNode node = dataNode.getNode();
		// The XML Schema type name of the node is parsed into the add-on's data type, whose value
		// is stored as the field's type key.
		String dataType = DataType.parse(node.getXsTypeName()).getValue();
		List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
		List<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
		
		// Collect the labels and descriptions of the node
		AdministrationItemUtils.setLabelsAndDescriptionsOfNode(node, labels, descriptions);
		
		DEXField parentField = null;
		SchemaNode parentNode = dataNode.getParentNode().getNode();
		// Only nodes whose direct parent is not a table look up a parent field, by table, parent
		// type and parent path; a null result is passed on as is.
		if (!parentNode.isTableNode()) { // look up the parent field for nested nodes
			parentField = DEXFieldFactory.getInstance().getField(dataset, tableUUID, DataType.parse(parentNode.getXsTypeName()).getValue(), parentNode.getPathInAdaptation().format());
		}
		
		field.setName(fieldName);
		field.setLabel(labels);
		field.setFKTable(tableUUID);
		field.setFKProperty(fkProperty);
		field.setFKPath(fkFieldPath);
		field.setFKDataType(dataType);
		field.setDescription(descriptions);
		field.setRemoved(Boolean.FALSE);
		// Extra values are derived from the node and the parent field after the common values are
		// set, and the order from the flattened walk is set last.
		DEXFieldFactory.getInstance().setValueForNewFields(field, node, parentField);
		field.setOrder(dataNode.getOrder());
	}

	/**
	 * Create Path for Table / Field
	 * @param procedureContext
	 * @param applicationPath
	 * @param pathType
	 * @param nodePath
	 * @return the primary key of the created or existing path
	 * @throws DataExchangeException 
	 */
	private String createPath(ProcedureContext procedureContext, DEXPath applicationPath, PathType pathType, Path nodePath) throws DataExchangeException {
		DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		// The cached lookup keys paths by data model, application type, path type and node path,
		// so identical paths are shared between runs and between tables.
		DEXPathBean pathBean = pathTableIndex.getDEXPathBean(applicationPath.getDataModel(), applicationPath.getFKApplicationType().getValue(), pathType.getValue(), nodePath.format());
		// A missing path is created with a fresh UUID and code and counted as created.
		if (pathBean == null) {
			try {
				Repository currentRepository = dataset.getHome().getRepository();
				UUIDGenerator generator = new UUIDGenerator(currentRepository);
				DEXPath path = new DEXPath(this.dataset);
				
				path.setDataModel(applicationPath.getDataModel());
				path.setFKApplicationType(applicationPath.getFKApplicationType().getValue());
				path.setPathType(pathType.getValue());
				path.setPath(nodePath.format());
				path.setUuid(generator.getUUID());
				path.setCode(generator.getCode());
				Adaptation record = path.create(procedureContext);
				this.pathResult.increaseNumberCreatedRecord();
				// Returns the new record's primary key as text, which callers store as the table's
				// or field's path key.
				return record.getOccurrencePrimaryKey().format();
			} catch (OperationException ex) {
				this.pathResult.increaseNumberInvalidRecord();
				final Locale locale = procedureContext.getSession().getLocale();
				final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_ErrorCreatingPath(
						CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, locale));
				// The failure is counted here and rethrown; callers catch it and treat the empty
				// result as an invalid table or field.
				throw new DataExchangeException(errorMessage);
			}
		}
		// An existing path is counted as updated even though nothing is written to it.
		this.pathResult.increaseNumberUpdatedRecord();
		return pathBean.getPrimaryKey().format();
	}
	
	/**
	 * Builds the progress text from the generation title and the mode label, all formatted in the
	 * session's locale; any mode that is neither semantic-only nor data-only uses the combined
	 * label.
	 */
	public String getWaitingMessage() {
		Locale locale = this.session.getLocale();
		GenerationDeletionActionType deletionActionType = adminItemSpec.getGenerationDeletionActionType();
		
		if (deletionActionType.isSemanticModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(
					DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(locale), 
					DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel().formatMessage(locale)).formatMessage(locale);
		} else if (deletionActionType.isDataModel()) {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(
					DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(locale), 
					DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel().formatMessage(locale)).formatMessage(locale);
		} else {
			return DataExchangeInfoMessages.get_Ui_Label_Processing(
					DataExchangeInfoMessages.get_Ui_Administrationitems_Title_Generation().formatMessage(locale), 
					DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticAndDataModel().formatMessage(locale)).formatMessage(locale);
		}
	}
}
