/*
 * Migrates a data exchange dataset to the current layout of its field and path records. It first
 * sets three import-preference flags to false where they are unset. Then it processes each
 * application-by-type whose application type is in the filter list. For EBX types it walks the
 * data model's schema tree and updates or creates path and field records. For XML and default XML
 * types it rebuilds the parent chain of each stored field from its path steps. A field counts as
 * migrated once its four structure flags are non-null, so a rerun skips it, and a failure for one
 * application-by-type is logged at debug level while the others still run.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataNodeType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.DataNode;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

public final class MigrateDataForDataExchangeProcedure extends MigrationDataExchangeProcedure  {

	/**
	 * The dexDataset field used throughout is not declared here; it is inherited from
	 * MigrationDataExchangeProcedure.
	 */
	public MigrateDataForDataExchangeProcedure(Adaptation dexDataset) {
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception {
		// All privileges are granted before any record is written, so the updates and creates
		// below are not limited by the session's permissions.
		pContext.setAllPrivileges(true);
		// The additional configuration is migrated before the application loop and on its own. A
		// failure there is only logged, so the field migration still runs.
		initializeDEXAdditionalConfiguration(pContext);
		
		DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		// Only application-by-type records whose application type is in the
		// AdministrationItemUtils filter list are migrated.
		List<DEXApplicationByTypeBean> allAppByTypes = applicationByTypeTableIndex.getAllApplicationByTypeByFkApplicationTypes(AdministrationItemUtils.getAppTypesToFilter());
		for(DEXApplicationByTypeBean appByTypeBean : allAppByTypes) {
			ApplicationType appTypeBean = appByTypeBean.getApplicationType();
			try {
				// The EBX check and the XML check are separate ifs. A type that matches neither
				// gets no work done.
				if(appTypeBean.isEBX()) {
					executeForEBXApplicationType(pContext, appByTypeBean);
				}
				if(appTypeBean.isXML() || appTypeBean.isDefaultXML()) {
					executeForXMLApplicationType(pContext, appByTypeBean);
				}
			} catch (DataExchangeException ex) {
				String msg = ex.getUserMessage().formatMessage(pContext.getSession().getLocale());
				logException(msg, appByTypeBean, appTypeBean);
			} catch(OperationException ex) {
				String msg = ex.getMessageForLocale(pContext.getSession().getLocale());
				logException(msg, appByTypeBean, appTypeBean);
			}
		}
	}
	
	/**
	 * Builds a readable error for the debug log. The application's logical name is used when its
	 * bean is cached, and the raw application key otherwise. A null or empty message becomes "",
	 * and any other message is trimmed.
	 */
	private void logException(String message, DEXApplicationByTypeBean appByTypeBean, ApplicationType appTypeBean) {
		// Log a debug message to say the migration has error - if logging category is enable
		if (!AdixLogger.getLoggingCategory().isDebug()) {
			return;
		}
		DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		DEXApplicationBean applicationBean = applicationTableIndex.getDEXApplicationBean(appByTypeBean.getApplication());
		String applicationName = (applicationBean == null) ? appByTypeBean.getApplication() : applicationBean.getLogicalName();
		UserMessage errorMessage = DataExchangeErrorMessages.get_Migration_HasErrorWhenExecutingMigration(appTypeBean.getValue(), applicationName, AddonStringUtils.isEmpty(message) ? "" : message.trim());
		AdixLogger.getLoggingCategory().debug(errorMessage);
	}
	
	/**
	 * Writes the dataset only when at least one preference was filled in, so an already-migrated
	 * dataset is not modified. An OperationException is logged at error level and is not rethrown.
	 */
	private void initializeDEXAdditionalConfiguration(ProcedureContext pContext) {
		try {
			ValueContextForUpdate valueContextForUpdate = pContext.getContext(dexDataset.getAdaptationName());
			boolean isImportPreferenceMigrated = migrateImportPreference(valueContextForUpdate);
			if(isImportPreferenceMigrated) {
				pContext.doModifyContent(dexDataset, valueContextForUpdate);
			}
		} catch (OperationException ex) {
			AdixLogger.getLoggingCategory().error("Error occurs when initializing  value for additional configuration", ex);
		}
	}
	
	/**
	 * Each of the three import-preference values that reads null is set to FALSE, and existing
	 * values, true or false, are kept. It returns true when at least one was set. For example, if
	 * only ForcePrecisionAsDisplayed is null, one value is set and the result is true.
	 */
	private boolean migrateImportPreference(ValueContextForUpdate valueContextForUpdate) {
		boolean isMigrated = false;
		Object displayPrecisionSettingInUI = dexDataset.get(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
		
		if(displayPrecisionSettingInUI == null) {
			valueContextForUpdate.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
			isMigrated = true;
		}
		
		Object forcePrecisionAsDisplayed = dexDataset.get(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
		if(forcePrecisionAsDisplayed == null) {
			valueContextForUpdate.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
			isMigrated = true;
		}
		
		Object allowTransientRecordContext = dexDataset.get(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext);
		if(allowTransientRecordContext == null) {
			valueContextForUpdate.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext);
			isMigrated = true;
		}
		
		return isMigrated;
	}
	
	/**
	 * Resolves the data model schema node from the application-by-type's root path. If it is
	 * missing, this throws with the application's universal name, or its raw key when it has no
	 * bean, and execute catches and logs the error.
	 */
	private void executeForEBXApplicationType(ProcedureContext pContext, DEXApplicationByTypeBean appByTypeBean) throws DataExchangeException, OperationException
	{
		SchemaNode dataModelNode = AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(dexDataset, appByTypeBean.getRootPath());
		if(dataModelNode == null) {
			DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
			DEXApplicationBean applicationBean = applicationTableIndex.getDEXApplicationBean(appByTypeBean.getApplication());
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfApplication(applicationBean == null ? appByTypeBean.getApplication() : applicationBean.getUniversalName()));
		}
		
		final SchemaNode[] schemaNodes = dataModelNode.getNodeChildren();
		// With no child nodes there is nothing to migrate.
		if(schemaNodes.length < 1) {
			return;
		}
		List<DataNode> dataNodes = new ArrayList<>();
		// Only the first child of the data model node is flattened into dataNodes. Any further
		// children are not visited.
		SchemaNode processedDatasetSchemaNode = schemaNodes[0];
		AdministrationItemUtils.fetchAllDataStructure(dataNodes, processedDatasetSchemaNode, null, 0);
		
		// fkTable holds the table key of the most recently seen table node, and later field nodes
		// are attached to that table. It stays "" until a table resolves. getFKTable also returns
		// "" when lookup fails, so the fields after an unresolved table are skipped until the next
		// table node.
		String fkTable = "";
		for(DataNode dataNode : dataNodes) {
			// Root nodes and nodes that do not belong to any table are skipped.
			if(dataNode.isRootNode() || dataNode.getTableNode() == null) {
				continue;
			}
			DataNodeType ebxType = dataNode.getEBXType();
			if(ebxType.isTable()) {
				fkTable = getFKTable(pContext, appByTypeBean, dataNode.getNode().getTableNode());
			}
			else if(!AddonStringUtils.isEmpty(fkTable) && (ebxType.isField() || ebxType.isGroupField() || ebxType.isComplexType())) {
				generatingForEBXApplicationType(pContext, appByTypeBean, fkTable, dataNode, ebxType);
			}
		}
	}

	/**
	 * Returns without work when the application has no cached bean or no tables of this
	 * application type.
	 */
	private void executeForXMLApplicationType(ProcedureContext pContext, DEXApplicationByTypeBean appByTypeBean) throws OperationException, DataExchangeException
	{
		DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		DEXApplicationBean applicationBean = applicationTableIndex.getDEXApplicationBean(appByTypeBean.getApplication());
		if(applicationBean == null) {
			return;
		}
		ApplicationType appType = appByTypeBean.getApplicationType();
		
		DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		List<DEXTableBean> allTables = tableIndex.getAllTablesByApplication(applicationBean.getPrimaryKey().format(), appType, false);
		if(allTables.isEmpty()) {
			return;
		}
		
		for(DEXTableBean currentTableBean : allTables) {
			// Loads every field record whose table foreign key is this table.
			List<DEXField> allFields = getAllDataExchangeFieldsByTable(currentTableBean.getPrimaryKey().format());
			for(DEXField currentFieldBean : allFields) {
				// Fields whose four structure flags are already set were migrated before and are
				// left unchanged.
				if(isExecutedMigration(currentFieldBean)) {
					continue;
				}
				DEXField parentFieldBean = null;
				// Re-initialize the information of field
				Path currentPath = Path.parse(currentFieldBean.getPath().getPath());
				// Find parent of current field
				Path parentPath = currentPath.getPathWithoutLastStep();
				// A field directly under the root has no parent field. Any deeper field first gets
				// its whole chain of parent path and field records created or refreshed.
				if(parentPath != null && !parentPath.isRoot()) {
					parentFieldBean = generateParentXMLPaths(pContext, appByTypeBean, appType, currentTableBean, parentPath.getSteps(), currentFieldBean.getOrder());
				}
				DEXFieldFactory.getInstance().setValueForNewFields(currentFieldBean, null, parentFieldBean);
				// Each field is written back only after its parent is known, because
				// setValueForNewFields receives the parent bean.
				currentFieldBean.update(pContext);
			}
		}
	}

	/**
	 * Queries field records by table foreign key. A record that fails to load as a DEXField is
	 * skipped and logged at debug level. The result is closed in the finally block even if the
	 * loop throws.
	 */
	private List<DEXField> getAllDataExchangeFieldsByTable(String fKTable) {
		List<DEXField> sourceFields = new ArrayList<>();
		DEXField tblField = new DEXField(dexDataset);
		tblField.setFKTable(fKTable);
		StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			Adaptation record = null;
			while ((record = requestResult.nextAdaptation()) != null) {
				try {
					sourceFields.add(DAOBeanFactory.getInstance().loadDAOBean(dexDataset, record, DEXField.class));
				} catch(DataExchangeException ex) {
					if (AdixLogger.getLoggingCategory().isDebug()) {
						AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					}
				}
			}
		}
		finally {
			requestResult.close();
		}
		return sourceFields;
	}

	/**
	 * Plain fields are only re-initialized, never created. The field is looked up by table, parsed
	 * XML schema type and path in the dataset, and it is updated only when it exists and is not
	 * yet migrated.
	 */
	private void generatingForEBXApplicationType(ProcedureContext pContext, DEXApplicationByTypeBean appByTypeBean, String fkTable, DataNode currentDataNode, DataNodeType ebxType) throws OperationException, DataExchangeException
	{
		SchemaNode currentSechmaNode = currentDataNode.getNode();
		// Re-initialize the information with this field
		if(ebxType.isField()) {
			String dataTypeName = DataType.parse(currentSechmaNode.getXsTypeName()).getValue();
			DEXField fieldBean = DEXFieldFactory.getInstance().getField(dexDataset, fkTable, dataTypeName, currentSechmaNode.getPathInAdaptation().format());
			if(fieldBean != null && !isExecutedMigration(fieldBean)) {
				DEXField parentFieldBean = getFKParentFieldOfCurrentDataNode(fkTable, currentDataNode);
				DEXFieldFactory.getInstance().setValueForNewFields(fieldBean, currentSechmaNode, parentFieldBean);
				fieldBean.update(pContext);
				if(parentFieldBean == null) {
					return;
				}
				// Initialize "order" for parent field that complex type
				if(parentFieldBean.getOrder() == 0)
				{
					parentFieldBean.setOrder(fieldBean.getOrder());
					parentFieldBean.update(pContext);
				}
			}
			return;
		}
		// Group and complex nodes need a path record. One is created from the node's path in the
		// dataset when lookup fails. The field is then looked up with the UNKNOWN data type, and
		// it is created when absent or re-initialized when present.
		DEXPathBean pathBean = getPathByNodeAndEBXApplicationByType(appByTypeBean, PathType.FIELD_PATH, currentDataNode.getNode());
		if(pathBean == null) {
			pathBean = createPathBean(pContext, appByTypeBean, currentDataNode.getNode().getPathInAdaptation());
		}
		DEXField fieldBean = DEXFieldFactory.getInstance().getField(dexDataset, fkTable, DataType.UNKNOWN.getValue(), pathBean.getPath());
		if(fieldBean == null) {
			createFieldBeanFromDataNode(pContext, currentDataNode, fkTable, pathBean.getPrimaryKey().format());
			return;
		}
		// Re-initialize the information of field group that is null.
		DEXField parentFieldBean = getFKParentFieldOfCurrentDataNode(fkTable, currentDataNode);
		fieldBean.setFKTable(fkTable);
		DEXFieldFactory.getInstance().setValueForNewFields(fieldBean, currentSechmaNode, parentFieldBean);
		// The bean is reloaded from the record returned by update, so it holds the stored values.
		fieldBean.load(fieldBean.update(pContext));
	}
	
	/**
	 * Field paths are matched by path in the dataset and table paths by path in the schema. The
	 * data model comes from the application-by-type's root path record, and the lookup is limited
	 * to the EBX application type.
	 */
	private DEXPathBean getPathByNodeAndEBXApplicationByType(DEXApplicationByTypeBean appByType, PathType pathType, SchemaNode node) throws DataExchangeException {
		String strFieldPath;
		if(pathType.isFieldPath()) {
			strFieldPath = node.getPathInAdaptation().format();
		} else {
			strFieldPath = node.getPathInSchema().format();
		}
		DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		DEXPathBean path = pathTableIndex.getDEXPathBean(appByType.getRootPath());
		return pathTableIndex.getDEXPathBean(path.getDataModel(), ApplicationType.EBX.getValue(), pathType.getValue(), strFieldPath);
	}
	
	/**
	 * Rebuilds the parent chain one step at a time from the root. For steps a and b it ensures
	 * records for /a and then /a/b, and each level becomes the parent of the next. It returns the
	 * deepest one, which is the direct parent of the field being migrated, or null when there are
	 * no steps.
	 */
	private DEXField generateParentXMLPaths(ProcedureContext pContext, DEXApplicationByTypeBean appByTypeBean, ApplicationType appType, DEXTableBean currentTableBean, Step[] parentSteps, Integer order) throws DataExchangeException, OperationException 
	{
		Path parentPathInAdaptation = Path.ROOT;
		DEXField parentFieldBean = null;
		DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		
		for(Step step : parentSteps) {
			parentPathInAdaptation = parentPathInAdaptation.add(step);
			DEXPathBean parentPathBean = pathTableIndex.getDEXPathBean(null, appType.getValue(), PathType.FIELD_PATH.getValue(), parentPathInAdaptation.format());
			if(parentPathBean == null) {
				// Create the path bean if it does not exists
				parentPathBean = createPathBean(pContext, appByTypeBean, parentPathInAdaptation);
			}
			
			DEXField fieldBean = DEXFieldFactory.getInstance().getField(dexDataset,
				currentTableBean.getPrimaryKey().format(), 
				DataType.UNKNOWN.getValue(), 
				parentPathBean.getPath()
			);
			
			if(fieldBean == null) {
				// A newly created parent field gets the step as its name, the UNKNOWN data type,
				// no descriptions and the child's order.
				fieldBean = createDEXField(pContext, //
					step.format(), //
					null, //
					DataType.UNKNOWN.getValue(), //
					currentTableBean.getPrimaryKey().format(), //
					parentPathBean.getPrimaryKey().format(), //
					null, //
					parentFieldBean, //
					order
				);
			} else {
				DEXFieldFactory.getInstance().setValueForNewFields(fieldBean, null, parentFieldBean);
				fieldBean.load(fieldBean.update(pContext));
			}
			parentFieldBean = fieldBean;
		}
		return parentFieldBean;
	}
	
	/**
	 * Creates a field-type path record with the root path's data model, the application-by-type's
	 * application type and a fresh UUID and code. It returns the path bean read back from the
	 * cache by the new record's primary key. An OperationException is rethrown wrapped in a
	 * DataExchangeException.
	 */
	private DEXPathBean createPathBean(ProcedureContext pContext, DEXApplicationByTypeBean appByType, Path pathInAdaptation) throws DataExchangeException
	{
		try {
			DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
			DEXPathBean rootPath = pathTableIndex.getDEXPathBean(appByType.getRootPath());
			// Create a DEXPath bean
			DEXPath pathBean = new DEXPath(dexDataset);
			UUIDGenerator generator = new UUIDGenerator(pContext.getAdaptationHome().getRepository());
			pathBean.setDataModel(rootPath.getDataModel());
			pathBean.setFKApplicationType(appByType.getApplicationType().getValue());
			pathBean.setPathType(PathType.FIELD_PATH.getValue());
			pathBean.setPath(pathInAdaptation.format());
			pathBean.setUuid(generator.getUUID());
			pathBean.setCode(generator.getCode());
			Adaptation newPath = pathBean.create(pContext);
			return pathTableIndex.getDEXPathBean(newPath.getOccurrencePrimaryKey().format());
		} catch(OperationException ex) {
			throw new DataExchangeException(ex);
		}
	}
	
	/**
	 * Returns the table record's primary key as a string, or "" when either the table path record
	 * or the table record is not found. Those misses are logged only when debug is on.
	 */
	private String getFKTable(ProcedureContext pContext, DEXApplicationByTypeBean appByTypeBean, SchemaNode tableNode) throws DataExchangeException {		
		DEXPathBean pathBean = getPathByNodeAndEBXApplicationByType(appByTypeBean, PathType.TABLE_PATH, tableNode);
		DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		DEXApplicationBean applicationBean = applicationTableIndex.getDEXApplicationBean(appByTypeBean.getApplication());
		if(pathBean == null) {
			if(AdixLogger.getLoggingCategory().isDebug()) {
				String msg = DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(tableNode.getPathInSchema()).formatMessage(pContext.getSession().getLocale());
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Migration_HasErrorWhenExecutingMigration(appByTypeBean.getApplicationType().getValue(), applicationBean.getLogicalName(), msg));
			}
			return "";
		}
		DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		DEXTableBean tableBean = tableIndex.getTableByApplicationByTypeAndPath(appByTypeBean.getApplication(), appByTypeBean.getApplicationType(), pathBean.getPrimaryKey().format());
		if(tableBean == null) {
			if(AdixLogger.getLoggingCategory().isDebug()) {
				String msg = DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(pathBean.getPath()).formatMessage(pContext.getSession().getLocale());
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Migration_HasErrorWhenExecutingMigration(appByTypeBean.getApplicationType().getValue(), applicationBean.getLogicalName(), msg));
			}
			return "";
		}
		return tableBean.getPrimaryKey().format();
	}
	
	/**
	 * A field counts as migrated only when all four flags (complex, list, terminal and under
	 * terminal) are non-null. If any one is null, the field is re-initialized.
	 */
	private boolean isExecutedMigration(DEXField currentFieldBean) {
		return (currentFieldBean.isComplex() != null) &&
			(currentFieldBean.isList() != null) &&
			(currentFieldBean.isTerminal() != null) &&
			(currentFieldBean.isUnderTerminal() != null);
	}

	/**
	 * Builds a new field from a schema node. The name is the last step of its schema path, the
	 * descriptions come from the node, the data type is parsed from its XML schema type, the
	 * parent is looked up in the same table, and the order is 0.
	 */
	private DEXField createFieldBeanFromDataNode(ProcedureContext pContext, DataNode currentDataNode, String fkTableRecord, String fkPathRecord) throws OperationException
	{
		SchemaNode node = currentDataNode.getNode();
		List<DescriptionBean> fieldLabels = new ArrayList<>();
		List<DescriptionBean> fieldDescriptions = new ArrayList<>();
		AdministrationItemUtils.setLabelsAndDescriptionsOfNode(node, fieldLabels, fieldDescriptions);
		DEXField parentFieldBean = getFKParentFieldOfCurrentDataNode(fkTableRecord, currentDataNode);
		return createDEXField(pContext,  //
			node.getPathInSchema().getLastStep().format(), //
			fieldDescriptions, //
			DataType.parse(node.getXsTypeName()).getValue(), //
			fkTableRecord, //
			fkPathRecord, //
			node, //
			parentFieldBean, //
			0
		);
	}
	
	/**
	 * A new field gets a generated UUID and code, the "[ON] Undefined" property and removed set to
	 * false. The factory fills its remaining values before the record is created, and the bean is
	 * reloaded from the created record.
	 */
	private DEXField createDEXField(ProcedureContext pContext, 
		String fieldName, 
		List<DescriptionBean> fieldDescriptions, 
		String dataTypeName, 
		String fkTableRecord, 
		String fkPathRecord, 
		SchemaNode node, 
		DEXField parentFieldBean,
		Integer order) throws OperationException {
		DEXField fieldBean = new DEXField(dexDataset);
		UUIDGenerator generator = new UUIDGenerator(dexDataset.getHome().getRepository());
		fieldBean.setUuid(generator.getUUID());
		fieldBean.setCode(generator.getCode());
		fieldBean.setName(fieldName);
		fieldBean.setDescription(fieldDescriptions);
		fieldBean.setFKDataType(dataTypeName);
		fieldBean.setFKTable(fkTableRecord);
		fieldBean.setFKPath(fkPathRecord);
		fieldBean.setFKProperty("[ON] Undefined");
		fieldBean.setRemoved(Boolean.FALSE);
		fieldBean.setOrder(order);
		DEXFieldFactory.getInstance().setValueForNewFields(fieldBean, node, parentFieldBean);
		fieldBean.load(fieldBean.create(pContext));
		return fieldBean;
	}
	
	/**
	 * Looks up the parent node's field in the same table by the parent's parsed data type and path
	 * in the dataset. It returns null when no such field exists.
	 */
	private DEXField getFKParentFieldOfCurrentDataNode(String fkTableRecord, DataNode currentDataNode) {
		SchemaNode parentOfDataNode = currentDataNode.getParentNode().getNode();
		String fKDataType = DataType.parse(parentOfDataNode.getXsTypeName()).getValue();
		return DEXFieldFactory.getInstance().getField(dexDataset, fkTableRecord, fKDataType, parentOfDataNode.getPathInAdaptation().format());
	}
}
