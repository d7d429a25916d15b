/*
 * Creates table mappings and direct field mappings between a configured source and target
 * application-by-type, pairing tables that share an object class and fields that share a property.
 * estimateNumberOfRecords must run first: it reads the dataset and both applications from the
 * auto-mapping configuration, fills tablesMap and then fieldsMap, and returns a count that sizes
 * the progress display. execute then writes records in a fixed order: the application interface if
 * missing, then table mappings, then field mappings. Counters live in dataResult, which is shared
 * with the progress information, and every lookup goes through cache readers taken once in the
 * constructor.
 */
package com.valbenia.addon.adix.dataexchange.service.automapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.administrationspec.AutoMappingConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyTableReader;
import com.valbenia.addon.adix.core.resultimp.AutoMappingDataResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.service.common.SchemaHelper;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AutoMappingProcedure extends DEXServiceCommonProcedure
{
	/**
	 * Maps each source table to the target tables sharing its object class. createTablesMap adds
	 * an entry for every source table, even one with no match, so the map is empty only when there
	 * were no source tables. The linked map keeps source order, which mappingTables follows when
	 * creating records.
	 */
	private final Map<DEXTableBean, Set<DEXTableBean>>	tablesMap;
	/**
	 * Maps each source field to its candidate target fields, built by createFieldsMap only after
	 * tablesMap is complete, because hasTableMapped reads it.
	 */
	private final Map<DEXFieldBean, Set<DEXFieldBean>>	fieldsMap;
	
	/**
	 * Holds the applications and all counters; also handed to the progress information so the UI
	 * reads the same object.
	 */
	private final AutoMappingDataResult					dataResult	= new AutoMappingDataResult();
	/**
	 * Source field paths already mapped or rejected during mappingFields;
	 * isNotAcceptToCreateFieldMapping rejects any later field with a parent whose path starts with
	 * one of them, so entries added earlier in the loop affect later fields.
	 */
	private final List<String>							ignoreNodes;
	
	/**
	 * Target dataset for every created record; set only by estimateNumberOfRecords, so it stays
	 * null if that method was not called or found no configuration.
	 */
	private Adaptation									dataset;
	
	private final DEXPathTableReader					pathTableIndex;
	private final DEXPropertyTableReader				propertyTableIndex;
	private final DEXObjectClassTableReader				objectClassTableIndex;
	private final DEXFieldTableReader					fieldTableIndex;
	private final DEXTableReader						tableIndex;
	private final DEXFieldMappingTableReader			fieldMappingTableIndex;
	private final DEXAdditionalFieldMappingTableReader	additionalFieldMappingTableIndex;
	private final DEXApplicationTableReader				applicationTableIndex;
	private final DEXApplicationByTypeTableReader		applicationByTypeTableIndex;
	
	public AutoMappingProcedure(AutoMappingProgressInformation progressInfo)
	{
		super(progressInfo);
		
		tablesMap = new LinkedHashMap<>();
		fieldsMap = new LinkedHashMap<>();
		ignoreNodes = new ArrayList<>();
		
		pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		propertyTableIndex = DEXCacheFactory.getDEXCache().getPropertyTableReader();
		objectClassTableIndex = DEXCacheFactory.getDEXCache().getObjectClassTableReader();
		fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
		additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
		applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
		applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
	}
	
	/**
	 * Returns the tables registered for this application and application type pair; a null
	 * argument throws, which the caller catches.
	 */
	private Set<DEXTableBean> fetchAllTables(DEXApplicationByTypeBean appByType)
	{
		return tableIndex.getTablesByApplicationByType(appByType.getApplication(),
				appByType.getApplicationType());
	}
	
	private Set<DEXFieldBean> fetchAllFields(Collection<DEXTableBean> tables)
	{
		// A hash set, so a field reached through two tables is counted once.
		Set<DEXFieldBean> result = new HashSet<DEXFieldBean>();
		
		for (DEXTableBean aTable : tables)
		{
			// Collects the fields whose table foreign key equals the table's formatted primary
			// key.
			Set<DEXFieldBean> fieldsByFKTable = fieldTableIndex
					.getFieldsByFKTable(aTable.getPrimaryKey().format());
			result.addAll(fieldsByFKTable);
		}
		
		return result;
	}
	
	/**
	 * Compares every source table with every target table. Example: source A with class X against
	 * targets B (X) and C (X) adds two matched tables and maps A to both; source D with class Y
	 * and no Y target adds one unmatched table. Matched counts pairs, unmatched counts source
	 * tables.
	 */
	private void createTablesMap(Collection<DEXTableBean> sourceTables,
			Collection<DEXTableBean> targetTables)
	{
		for (DEXTableBean source : sourceTables)
		{
			boolean unmatched = true;
			Set<DEXTableBean> mappedtargetTables = tablesMap.get(source);
			if (mappedtargetTables == null)
			{
				mappedtargetTables = new HashSet<DEXTableBean>();
				
				tablesMap.put(source, mappedtargetTables);
			}
			
			for (DEXTableBean target : targetTables)
			{
				String sourceFkObjectClass = source.getObjectClass();
				String targetFkObjectClass = target.getObjectClass();
				
				DEXObjectClassBean sourceObjectClass = objectClassTableIndex.getObjectClassBean(sourceFkObjectClass);
				DEXObjectClassBean targetObjectClass = objectClassTableIndex.getObjectClassBean(targetFkObjectClass);
				
				// A pair is skipped when either side's object class is flagged as removed.
				boolean isRemoved = sourceObjectClass.isRemoved() || targetObjectClass.isRemoved();
				
				// Tables whose object class is the literal "[ON] Undefined" never match, not even
				// each other.
				if (!isRemoved && sourceFkObjectClass.equals(targetFkObjectClass)
						&& !"[ON] Undefined".equals(sourceFkObjectClass))
				{
					mappedtargetTables.add(target);
					
					dataResult.increaseMatchedTables();
					
					unmatched = false;
				}
			}
			
			if (unmatched)
			{
				dataResult.increaseUnmatchedTables();
			}
		}
	}
	
	/**
	 * Same pairing scheme as createTablesMap. A pair matches only if the fields' tables were
	 * paired, neither property is removed, the paths have the same depth and parent, and both
	 * carry the same property other than "[ON] Undefined".
	 */
	private void createFieldsMap(Collection<DEXFieldBean> sourceFields,
			Collection<DEXFieldBean> targetFields)
	{
		for (DEXFieldBean sourceField : sourceFields)
		{
			Set<DEXFieldBean> mappedFields = fieldsMap.get(sourceField);
			if (mappedFields == null)
			{
				mappedFields = new HashSet<DEXFieldBean>();
				
				fieldsMap.put(sourceField, mappedFields);
			}
			
			String sourceFkProperty = sourceField.getProperty();
			
			boolean unmatched = true;
			for (DEXFieldBean targetField : targetFields)
			{
				String targetFkProperty = targetField.getProperty();
				
				DEXPropertyBean sourceProperty = propertyTableIndex.getDEXPropertyBean(sourceFkProperty);
				DEXPropertyBean targetProperty = propertyTableIndex.getDEXPropertyBean(targetFkProperty);
				
				boolean isRemoved = sourceProperty.isRemoved() || targetProperty.isRemoved();
				if (hasTableMapped(sourceField, targetField) && !isRemoved
						&& isValidFieldPaths(sourceField, targetField)
						&& sourceFkProperty.equals(targetFkProperty)
						&& !"[ON] Undefined".equals(sourceFkProperty))
				{
					mappedFields.add(targetField);
					dataResult.increaseMatchedFields();
					unmatched = false;
				}
			}
			
			// Source fields coded "[ON] NO SOURCE FIELD" are left out of the unmatched count.
			if (!"[ON] NO SOURCE FIELD".equals(sourceField.getCode()) && unmatched)
			{
				dataResult.increaseUnmatchedFields();
			}
		}
	}
	
	/**
	 * Fields count as siblings when their paths have the same number of tags and equal string
	 * forms after the last tag is removed. Example: "/root/a/b" and "/root/a/c" give "/root/a" on
	 * both sides and pass; "/root/a/b" and "/root/x/b" fail.
	 */
	private boolean isValidFieldPaths(DEXFieldBean sourceField, DEXFieldBean targetField)
	{
		DEXPathBean sourcePath = pathTableIndex.getDEXPathBean(sourceField.getPath());
		DEXPathBean targetPath = pathTableIndex.getDEXPathBean(targetField.getPath());
		if (sourcePath == null || targetPath == null)
		{
			return false;
		}
		try
		{
			XPath sourceXPath = new XPath(sourcePath.getPath());
			XPath targetXPath = new XPath(targetPath.getPath());
			
			if (sourceXPath.getTags().size() != targetXPath.getTags().size())
			{
				return false;
			}
			
			sourceXPath.removeLastTag();
			targetXPath.removeLastTag();
			
			return sourceXPath.toString().equals(targetXPath.toString());
		} catch (DataExchangeException dex)
		{
			// A path that cannot be parsed is logged and treated as not matching.
			AdixLogger.getLoggingCategory().error(dex.getUserMessage());
		}
		
		return false;
	}
	
	/**
	 * Checks that the fields' owning tables were paired in tablesMap; a source table with no entry
	 * or an empty set fails.
	 */
	private boolean hasTableMapped(DEXFieldBean source, DEXFieldBean target)
	{
		DEXTableBean sourceTable = tableIndex.getDEXTableBean(source.getTable());
		DEXTableBean targetTable = tableIndex.getDEXTableBean(target.getTable());
		
		Set<DEXTableBean> mappedTables = tablesMap.get(sourceTable);
		if (mappedTables == null || mappedTables.isEmpty())
			return false;
		
		return mappedTables.contains(targetTable);
	}
	
	@Override
	public void execute(ProcedureContext pContext) throws DataExchangeException
	{
		// All failures are caught here, shown on the progress information and logged; nothing is
		// rethrown to the caller.
		try
		{
			if (progressInformation != null)
			{
				progressInformation.setWaitingMessage(DataExchangeInfoMessages
						.get_Ui_Message_AutoMapping_DefaultWaitingMessage()
						.formatMessage(pContext.getSession().getLocale()));
			}
			
			// Record creation below runs with all privileges rather than those of the session
			// user.
			pContext.setAllPrivileges(true);
			
			// Application, table and field mappings are created in this order; hasTableMapped
			// already restricted field pairs to paired tables.
			mappingApplication(pContext);
			
			mappingTables(pContext);
			
			mappingFields(pContext);
		}
		catch (OperationException oex)
		{
			DataExchangeException dex = new DataExchangeException(oex);
			
			if (progressInformation != null)
			{
				progressInformation.addErrorMessage(dex.getUserMessage());
			}
			AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
		}
		catch (Exception ex)
		{
			DataExchangeException dex = new DataExchangeException(ex);
			
			if (progressInformation != null)
			{
				progressInformation.addErrorMessage(dex.getUserMessage());
			}
			AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
		}
	}
	
	/**
	 * Creates the source-to-target interface record when the cache has none. Both applications
	 * come from estimateNumberOfRecords, so without that call this step returns at once.
	 */
	private void mappingApplication(ProcedureContext pContext) throws OperationException
	{
		DEXApplicationByTypeBean sourceApplication = dataResult.getSourceApplication();
		DEXApplicationByTypeBean targetApplication = dataResult.getTargetApplication();
		if (sourceApplication == null || targetApplication == null)
		{
			return;
		}
		
		String fkSource = sourceApplication.getPrimaryKey().format();
		String fkTarget = targetApplication.getPrimaryKey().format();
		
		DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
		DEXInterfaceBean dexInterfaceBean = interfaceTableIndex.getDEXInterfaceBean(fkSource, fkTarget);
		if (dexInterfaceBean == null)
		{
			DEXApplicationInterface tblAppInterface = new DEXApplicationInterface(dataset);
			
			tblAppInterface.setFKApplicationByTypeFrom(fkSource);
			tblAppInterface.setFKApplicationByTypeTo(fkTarget);
			
			tblAppInterface.create(pContext);
		}
	}
	
	private void mappingFields(ProcedureContext pContext) throws OperationException
	{
		// With no candidate fields, progress jumps to the unmatched field count so the display
		// still advances.
		if (fieldsMap.isEmpty())
		{
			if (progressInformation != null)
			{
				progressInformation.setCurrent(dataResult.getUnmatchedFields().intValue());
			}
			
			return;
		}
		
		// estimateNumberOfRecords counted candidate pairs here; from now on the counter holds only
		// mappings actually created.
		dataResult.setMatchedFields(0);
		
		Iterator<Map.Entry<DEXFieldBean, Set<DEXFieldBean>>> fieldMapIterator = fieldsMap.entrySet()
				.iterator();
		while (fieldMapIterator.hasNext())
		{
			Map.Entry<DEXFieldBean, Set<DEXFieldBean>> entry = fieldMapIterator.next();
			
			DEXFieldBean sourceField = entry.getKey();
			String pkSourceField = sourceField.getPrimaryKey().format();
			
			DEXTableBean sourceTable = tableIndex.getDEXTableBean(sourceField.getTable());
			DEXPathBean sourceFieldPath = pathTableIndex.getDEXPathBean(sourceField.getPath());
			
			Iterator<DEXFieldBean> targetFields = entry.getValue().iterator();
			while (targetFields.hasNext())
			{
				DEXFieldBean targetField = targetFields.next();
				
				DEXTableBean targetTable = tableIndex.getDEXTableBean(targetField.getTable());
				
				// Each pair with a missing table or a non-terminal side counts as one unmatched
				// field.
				if (sourceTable == null || targetTable == null || !sourceField.isTerminal() || !targetField.isTerminal())
				{
					if (AdixLogger.getLoggingCategory().isDebug())
					{
						AdixLogger.getLoggingCategory().debug("Source or Target fields are error record");
					}
					dataResult.increaseUnmatchedFields();
					continue;
				}
				
				String pkTargetField = targetField.getPrimaryKey().format();
				
				// False when either field is already used as an additional field of an existing
				// mapping between these two tables.
				boolean isUnusedInAdditionalField = isUnusedInAdditionalField(sourceTable, targetTable, pkSourceField, pkTargetField);
				
				// Rejected sources are added to ignoreNodes so fields nested under them are
				// rejected later in the loop.
				if (sourceField.isTerminal() != targetField.isTerminal() || !isUnusedInAdditionalField || isNotAcceptToCreateFieldMapping(sourceField, targetField))
				{
					ignoreNodes.add(sourceFieldPath.getPath());
					dataResult.increaseUnmatchedFields();
					continue;
				}
					
				// New mappings are always direct and take order 1.
				DEXFieldMapping fieldMapping = new DEXFieldMapping(dataset);
				fieldMapping.setFKFieldSource(sourceField.getUuid());
				fieldMapping.setFKFieldTarget(targetField.getUuid());
				fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
				fieldMapping.setOrder(1);
				
				// Queries for a mapping that already links this exact source and target.
				StringBuilder request = fieldMapping.createSimpleRequest(
						DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource,
						DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
				
				RequestResult requestResult = fieldMapping.getRequestResult(request);
				// Only a missing mapping is created; an existing identical one is counted
				// separately and does not advance progress.
				if (DataAccessUtils.getInstance().isEmpty(requestResult))
				{
					// In case some one map the source or target field with another field before create.
					if (isExistedAnotherFieldMappingFromSourceOrTarget(sourceField, targetField))
					{
						ignoreNodes.add(sourceFieldPath.getPath());
						dataResult.increaseUnmatchedFields();
						continue;
					}
					fieldMapping.create(pContext);
					
					dataResult.increaseMatchedFields();
					updateResultAndPI();
				}
				else
				{
					dataResult.increaseExistedFieldMapping();
				}
			}
		}
	}
	
	/**
	 * Returns true at once if either table has no fields or no mapping links their fields.
	 * Otherwise it collects the keys of those mappings and returns false if any additional-field
	 * record of the source field, then of the target field, belongs to one of them.
	 */
	private boolean isUnusedInAdditionalField(DEXTableBean sourceTable, DEXTableBean targetTable,String pksourceField, String pktargetField)
	{
		List<String> pkSourceFields	= fieldTableIndex.getFiledPrimaryKeysByTable(sourceTable.getPrimaryKey().format());
		if(pkSourceFields.isEmpty())
		{
			return true;
		}
		List<String> pkTargetFields	= fieldTableIndex.getFiledPrimaryKeysByTable(targetTable.getPrimaryKey().format());
		if(pkTargetFields.isEmpty())
		{
			return true;
		}
		List<DEXFieldMappingBean> fieldMappings = fieldMappingTableIndex.getFieldMappingBeanByFields(pkSourceFields, pkTargetFields);
		if(fieldMappings.isEmpty())
		{
			return true;
		}
		
		Set<String> fkFieldMappings = new HashSet<>();
		for(DEXFieldMappingBean fieldMapping: fieldMappings)
		{
			fkFieldMappings.add(fieldMapping.getPrimaryKey().format());
		}
		
		Set<PrimaryKey> additionalFieldMappingPKsBySourceField = additionalFieldMappingTableIndex.getAdditionalFieldMappingByAdditionalField(pksourceField);
		for(PrimaryKey pk: additionalFieldMappingPKsBySourceField)
		{
			// Null keys in the lookup result are skipped.
			if(pk == null)
			{
				continue;
			}
			DEXAdditionalFieldMappingBean bean = additionalFieldMappingTableIndex.getDEXAdditionalFieldMappingBean(pk.format());
			if(bean != null && fkFieldMappings.contains(bean.getFieldMapping()))
			{
				return false;
			}
		}
		
		Set<PrimaryKey> additionalFieldMappingPKsByTargetField = additionalFieldMappingTableIndex.getAdditionalFieldMappingByAdditionalField(pktargetField);
		for(PrimaryKey pk: additionalFieldMappingPKsByTargetField)
		{
			if(pk == null)
			{
				continue;
			}
			DEXAdditionalFieldMappingBean bean = additionalFieldMappingTableIndex.getDEXAdditionalFieldMappingBean(pk.format());
			if(bean != null && fkFieldMappings.contains(bean.getFieldMapping()))
			{
				return false;
			}
		}
		
		return true;
	}
	
	private void mappingTables(ProcedureContext pContext) throws OperationException
	{
		// With no candidate tables, progress is set to the unmatched table count and nothing is
		// created.
		if (tablesMap.isEmpty())
		{
			progressInformation.setCurrent(dataResult.getUnmatchedTables().intValue());
				
			return;
		}
		
		// Reset so the counter reflects only table mappings created below, not the pairs counted
		// during estimation.
		dataResult.setMatchedTables(0);
		
		Iterator<Map.Entry<DEXTableBean, Set<DEXTableBean>>> tableMapIterator = tablesMap.entrySet()
				.iterator();
		
		DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
		while (tableMapIterator.hasNext())
		{
			Map.Entry<DEXTableBean, Set<DEXTableBean>> entry = tableMapIterator.next();
			
			DEXTableBean sourceTable = entry.getKey();
			String sourceTablePK = sourceTable.getPrimaryKey().format();
			
			Iterator<DEXTableBean> targetTables = entry.getValue().iterator();
			while (targetTables.hasNext())
			{
				DEXTableBean targetTable = targetTables.next();
				String targetTablePK = targetTable.getPrimaryKey().format();
				
				// Pairs with an invalid side are skipped without touching any counter.
				if (!isValidTable(sourceTable) || !isValidTable(targetTable))
				{
					continue;
				}
				
				// An existing mapping for the pair is counted but not recreated, so repeated runs
				// leave the same records.
				DEXTableMappingBean tableMappingBean = tableMappingTableIndex.getTableMappingBeanBySourceAndTargetTable(sourceTablePK, targetTablePK);
				if(tableMappingBean != null)
				{
					dataResult.increaseExistedTableMapping();
				}
				else
				{
					DEXTableMapping tableMapping = new DEXTableMapping(dataset);
					
					tableMapping.setFKTableSource(sourceTablePK);
					tableMapping.setFKTableTarget(targetTablePK);
					
					tableMapping.create(pContext);
					
					dataResult.increaseMatchedTables();
					
					updateResultAndPI();
				}
			}
		}
	}
	
	/**
	 * A table is valid only if its application exists, the application-by-type for its type
	 * exists, its path record exists, and that path resolves to a table node in the schema. The
	 * first failure logs at debug level and returns false.
	 */
	private boolean isValidTable(DEXTableBean table)
	{
		DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(table.getApplication());
		if (application == null)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(
						DataExchangeErrorMessages.get_Validation_CannotFindApplication());
			}
			return false;
		}
		
		ApplicationType applicationType = table.getApplicationType();
		DEXApplicationByTypeBean appByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(
				application.getPrimaryKey().format(), applicationType);
		if (appByType == null)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(
						DataExchangeErrorMessages.get_Validation_CannotFindApplication());
			}
			return false;
		}
		
		DEXPathBean pathRecord = pathTableIndex.getDEXPathBean(table.getPath());
		if (pathRecord == null)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(
						DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
			}
			return false;
		}
		
		return isValidEBXTablePath(appByType.getRootPath(), pathRecord.getPath());
	}
	
	/**
	 * Resolves the schema location from the application-by-type root path and looks up the table
	 * node; an empty path, missing location, null node or any exception gives false.
	 */
	private boolean isValidEBXTablePath(String fkApplicationPath, String tablePath)
	{
		if (AddonStringUtils.isEmpty(tablePath))
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(
						DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
			}
			return false;
		}
		
		SchemaLocation dataModelSchemaLocation = AdministrationItemUtils.getSchemaLocationBasedOnApplicationByType(fkApplicationPath);
		if (dataModelSchemaLocation == null)
		{
			return false;
		}
		
		try
		{
			SchemaNode tableNode = SchemaHelper.INSTANCE.getTableNode(dataModelSchemaLocation,
					Path.parse(tablePath));
			return tableNode != null;
		} catch (Exception ex)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(
						DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			
			return false;
		}
	}
	
	/**
	 * Each created record advances progress by one and adds one to the created count.
	 */
	private void updateResultAndPI()
	{
		progressInformation.increaseCurrent();
		dataResult.increaseNumberCreatedRecord();
	}
	
	public AutoMappingDataResult getResult()
	{
		return dataResult;
	}
	
	/**
	 * Must run before execute. The value sizes the progress display: the sum of matched and
	 * unmatched table and field counters. Example: 2 matched table pairs, 1 unmatched table, 5
	 * matched field pairs and 3 unmatched fields give 11.
	 */
	public int estimateNumberOfRecords()
	{
		DataExchangeSpec autoMappingSpec = progressInformation.getDataExchangeSpec();
		// Without an auto-mapping configuration, the empty result is still attached so the UI has
		// something to show, and the dataset stays null.
		if (autoMappingSpec == null || !AutoMappingConfigurationSpec.class.isInstance(autoMappingSpec.getConfigurationSpec()))
		{
			((AutoMappingProgressInformation) progressInformation).setAutoMappingResult(dataResult);
			
			return 0;
		}
		
		AutoMappingConfigurationSpec configurationSpec = (AutoMappingConfigurationSpec)autoMappingSpec.getConfigurationSpec();
		dataset = configurationSpec.getCurrentDataset();
		if(dataset == null)
		{
			((AutoMappingProgressInformation) progressInformation).setAutoMappingResult(dataResult);
			
			return 0;
		}
		try
		{
			// Shadows the field of the same name; both come from the same cache reader.
			DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
			
			String pkSourceRecord = configurationSpec.getSourceApplication();
			DEXApplicationByTypeBean source = applicationByTypeTableIndex.getDEXApplicationByTypeBean(pkSourceRecord);
			dataResult.setSourceApplication(source);
			
			String pkTargetRecord = configurationSpec.getTargetApplication();
			DEXApplicationByTypeBean target = applicationByTypeTableIndex.getDEXApplicationByTypeBean(pkTargetRecord);
			dataResult.setTargetApplication(target);
			
			((AutoMappingProgressInformation) progressInformation).setAutoMappingResult(dataResult);
			
			// A source or target that cannot be found makes this throw; the error is logged and 0
			// is returned, while dataResult keeps the applications already set.
			Set<DEXTableBean> sourceTables = fetchAllTables(source);
			Set<DEXTableBean> targetTables = fetchAllTables(target);
			
			createTablesMap(sourceTables, targetTables);
			
			Set<DEXFieldBean> sourceFields = fetchAllFields(sourceTables);
			// Empty only when there were no source tables, so sourceFields is empty too and the
			// sum is 0.
			if(tablesMap.isEmpty())
			{
				dataResult.setUnmatchedFields(sourceFields.size());
				
				return sourceTables.size() + sourceFields.size();
			}
			else
			{
				Set<DEXFieldBean> targetFields = fetchAllFields(targetTables);
				
				createFieldsMap(sourceFields, targetFields);
				
				return dataResult.getMatchedFields().intValue() + dataResult.getMatchedTables().intValue() + dataResult.getUnmatchedFields().intValue()
						+ dataResult.getUnmatchedTables().intValue();
			}
		} catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
					DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex),
					ex);
		}
		
		return 0;
	}

	/**
	 * False will accept to create
	 * @param sourceField
	 * @param targetField
	 * @return
	 */
	private boolean isNotAcceptToCreateFieldMapping(DEXFieldBean sourceField, DEXFieldBean targetField)
	{
		// A true result rejects the pair. Sources with a parent are rejected first if their path
		// starts with an ignored node: with "/root/addr" in ignoreNodes, "/root/addr/street" is
		// rejected. A non-complex source is then rejected only when its parent exists and is
		// terminal. A complex source goes on to compare the schema nodes of both sides.
		DEXFieldBean parentField = fieldTableIndex.getDEXFieldBean(sourceField.getParentField());
		
		DEXPathBean sourceFieldPath = pathTableIndex.getDEXPathBean(sourceField.getPath());
		DEXPathBean targetFieldPath = pathTableIndex.getDEXPathBean(targetField.getPath());
		
		String srcPath = sourceFieldPath.getPath();
		
		if(parentField != null)
		{
			for(String ignoreNode: ignoreNodes)
			{
				if(srcPath.startsWith(ignoreNode))
				{
					return true;
				}
			}
		}
		if (!sourceField.isComplex())
		{
			return parentField != null && parentField.isTerminal();
		}
		
		DEXTableBean sourceTableBean = tableIndex.getDEXTableBean(sourceField.getTable());
		SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(sourceTableBean,	srcPath);
		// If either schema node cannot be resolved, the pair is rejected.
		if(sourceNode == null)
		{
			return true;
		}
		
		String targetPath = targetFieldPath.getPath();
		
		DEXTableBean targetTableBean = tableIndex.getDEXTableBean(targetField.getTable());
		SchemaNode targetNode = AdministrationItemUtils.getFieldNode(targetTableBean, targetPath);
		if(targetNode == null)
		{
			return true;
		}
		Class sourceJavaBean = sourceNode.getJavaBeanClass();
		Class targetJavaBean = targetNode.getJavaBeanClass();
		if(sourceField.isTerminal())
		{
			// Terminal complex sources need a Java bean class to compare.
			if(sourceJavaBean == null)
			{
				return true;
			}
			// A list source maps to a list target only with an equal bean class; a non-list target
			// is accepted without comparing classes.
			if(sourceField.isList())
			{
				if(targetField.isList())
				{
					if(targetJavaBean != null && targetJavaBean.equals(sourceJavaBean))
					{
						// An accepted complex path goes into ignoreNodes, so fields nested under
						// it are rejected later.
						ignoreNodes.add(srcPath);
						
						return false;
					}
					
					return true;
				}
				ignoreNodes.add(srcPath);
				return false;
			}
			else
			{
				if(targetJavaBean != null && targetJavaBean.equals(sourceJavaBean))
				{
					ignoreNodes.add(srcPath);
					return false;
				}
				return true;
			}
		}
		else
		{
			// For non-terminal sources, a missing source class or equal classes are accepted; a
			// source class that differs from the target's, including a null target, is rejected.
			if(sourceJavaBean == null && targetJavaBean == null)
			{
				return false;
			}
			if(sourceJavaBean == null || sourceJavaBean.equals(targetJavaBean))
			{
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Checks existing field mappings between the two tables for a conflict: the source already
	 * mapped to another target, or the target already mapped from another source. Example: an
	 * existing mapping S to T2 blocks S to T, while S to T itself is no conflict.
	 */
	private boolean isExistedAnotherFieldMappingFromSourceOrTarget(DEXFieldBean sourceField, DEXFieldBean targetField)
	{
		String pkSourceTable = sourceField.getTable();
		String pkTargetTable = targetField.getTable();
		
		List<DEXFieldMappingBean> fieldMappingBeans = fieldMappingTableIndex.getFieldMappingBeanByTableMapping(pkSourceTable, pkTargetTable);
		if(fieldMappingBeans == null || fieldMappingBeans.isEmpty())
		{
			return false;
		}
		
		String pkSourceField = sourceField.getPrimaryKey().format();
		String pkTargetField = targetField.getPrimaryKey().format();
		
		for(DEXFieldMappingBean bean : fieldMappingBeans)
		{
			String beanSourceField = bean.getSourceField();
			String beanTargetField = bean.getTargetField();
			// Since && binds tighter than ||, this tests the two conflict cases as separate
			// alternatives.
			if(pkSourceField.equals(beanSourceField) && !pkTargetField.equals(beanTargetField) ||
					pkTargetField.equals(beanTargetField) && !pkSourceField.equals(beanSourceField))
			{
				return true;
			}
		}
		return false;
	}
}
