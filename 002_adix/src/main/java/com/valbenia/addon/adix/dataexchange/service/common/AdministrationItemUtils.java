package com.valbenia.addon.adix.dataexchange.service.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataNodeType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.DataNode;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class defines common functions for administration items.
 *
 */
public final class AdministrationItemUtils {

	/**
	 * Only static helpers live here, so the class cannot be instantiated.
	 */
	private AdministrationItemUtils() {
		// make constructor private since this is just a static method holder.
	}

	/**
	 * Fetching all children from the DataModel.
	 * @param dataNodes list of DataNode object.
	 * @param schemaNode current node in DataModel
	 * @param parentNode parent node DataModel
	 * @param order order node in the tree
	 * @return {@link Integer} of order of node in the tree
	 */
	public static int fetchAllDataStructure(List<DataNode> dataNodes,
			SchemaNode schemaNode, DataNode parentNode, int order) {
		if (schemaNode.isComplex()) {	
			if (schemaNode.isTableNode()) {
				return createDataNodeForTable(dataNodes, schemaNode, parentNode);
			}
			return createDataNodeForGroup(dataNodes, schemaNode, parentNode, order);
		}
		return createDataNodeForField(dataNodes, schemaNode, parentNode, order);
			
	}
	

	/**
	 * A field takes no order of its own beyond the one passed in, so it returns that order
	 * unchanged.
	 */
	private static int createDataNodeForField(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentNode, int order) {
		// Field
		boolean isInsideTable = false;
		SchemaNode tableNode = null;
		// A root field (null parent) is treated as outside any table.
		if (parentNode != null) {
			isInsideTable = parentNode.isInsideTable();
			// The recorded table node is the parent's schema node, whether that parent is the
			// table or a group inside it.
			tableNode = isInsideTable ? parentNode.getNode() : null;
		}
   			
		DataNode dataNode = new DataNode(schemaNode, DataNodeType.FIELD, ISOType.PROPERTY, isInsideTable, 
				false, tableNode, parentNode, order);
		dataNodes.add(dataNode);		
		return order;
	}
	
	/**
	 * Outside a table occurrence the group becomes a DOMAIN object class. Inside one it becomes a
	 * GROUP_FIELD, or a COMPLEX when it has a named XML type.
	 */
	private static int createDataNodeForGroup(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentNode, int order) {
		if (schemaNode.isTableOccurrenceNode( ) == false) {
			DataNode dataNode = new DataNode(schemaNode, DataNodeType.DOMAIN, ISOType.OBJECT_CLASS, false, 
				parentNode == null, null, parentNode, order);
	   		dataNodes.add(dataNode);
			SchemaNode[] children = schemaNode.getNodeChildren();
	   		// Each child takes the next number after the previous subtree's result. For example, a
	   		// group at 3 with two fields and a subgroup holding one field numbers them 4, 5, 6, 7
	   		// and returns 7.
	   		int orderOfChild = order;
	   		for (SchemaNode child : children) {
		   		orderOfChild = orderOfChild + 1;
		   		orderOfChild = fetchAllDataStructure(dataNodes, child, dataNode,orderOfChild);
	   	 	}
	   		return orderOfChild;
		} 

		// Group
		DataNode dataNode;
		SchemaTypeName schemaTypeName = schemaNode.getXsTypeName();
		// An anonymous XML type marks a plain group field; a named type marks a reusable complex
		// type.
		if (schemaTypeName == null) {
			dataNode = new DataNode(schemaNode, DataNodeType.GROUP_FIELD, ISOType.PROPERTY, true, parentNode == null, 
				parentNode == null ? null : parentNode.getNode(), parentNode, order);
		} else {
			dataNode = new DataNode(schemaNode, DataNodeType.COMPLEX, ISOType.PROPERTY, true, parentNode == null, 
				parentNode == null ? null : parentNode.getNode(), parentNode, order);	
		}
   		dataNodes.add(dataNode);
		SchemaNode[] children = schemaNode.getNodeChildren();
	   	int orderOfChild = order;
	   	for (SchemaNode child : children) {
	   		orderOfChild = orderOfChild + 1;
		   	orderOfChild = fetchAllDataStructure(dataNodes, child, dataNode,orderOfChild);
	   	}
	   	return orderOfChild;
	}

	/**
	 * The caller's order is ignored: the table node gets 0 and its fields are numbered from 1.
	 */
	private static int createDataNodeForTable(List<DataNode> dataNodes, SchemaNode schemaNode, DataNode parentNode) {
		// Table
		int order = 0;
		DataNode dataNode = new DataNode(schemaNode, DataNodeType.TABLE, ISOType.OBJECT_CLASS, true, 
				parentNode == null, schemaNode, parentNode, order);
		dataNodes.add(dataNode);
		// Children are taken from the table occurrence root, so the record structure is walked
		// rather than the table node itself.
		SchemaNode[] children = schemaNode.getTableOccurrenceRootNode().getNodeChildren();
	   	int orderOfChild = order;
	   	for (SchemaNode child : children) {
	   		orderOfChild = orderOfChild + 1;
		   	orderOfChild = fetchAllDataStructure(dataNodes, child, dataNode,orderOfChild);
	   	}
	   	// This returns the table's own order, 0, not the last child's. A caller counting on after
	   	// a table therefore restarts its siblings from 1.
	   	return order;
	}

	/**
	 * This method uses to get Datamodel node from the application by type root path.
	 * @param dexDataset data exchange dataset.
	 * @param fkRootPath The root node identifier.
	 * @return {@link SchemaNode} Datamodel node identifier.
	 */
	public static SchemaNode getDataModelSchemaNodeBasedOnApplicationByType(Adaptation dexDataset,
            String fkRootPath) {
		SchemaLocation dataModel = getSchemaLocationBasedOnApplicationByType(fkRootPath);
		if (dataModel == null) {
			return null;
		}
		return AddonSchemaUtils.getSchemaNode(dataModel, dexDataset.getHome().getRepository());
	}

	/**
	 * This method uses to get SchemaLocation from fkRootPath.
	 * @param fkRootPath The root node identifier.
	 * @return {@link SchemaLocation} SchemaLocation of ApplicationType.
	 */
	public static SchemaLocation getSchemaLocationBasedOnApplicationByType(String fkRootPath) {
		try {
			if (AddonStringUtils.isEmpty(fkRootPath)) {
				return null;
			}
			 
			DEXPathBean dexPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(fkRootPath);
			if (dexPathBean == null) {
				return null;
			}
			
			String dataModel = dexPathBean.getDataModel();
			// With no data model recorded, the schema is taken from the configured dataspace and
			// dataset instead.
			if (AddonStringUtils.isEmpty(dataModel)) {			
				return getSchemaLocationFromDataspaceAndDataset(dexPathBean);
			}		
		
			 try {
				 SchemaLocation schema = SchemaLocation.parse(dataModel);
				 Repository repository = DEXCacheFactory.getDEXCache().getDataExchangeDataset().getHome().getRepository();
				 // A parsed model is accepted only if the repository actually uses it. Otherwise,
				 // as when parsing fails, the dataspace and dataset are used as a fallback.
				 if (AddonSchemaUtils.getUsedSchemas(repository).contains(schema)) {
					 return schema;	 
				 }
			
				 return getSchemaLocationFromDataspaceAndDataset(dexPathBean);
			 } catch (Exception ex) {    
				return getSchemaLocationFromDataspaceAndDataset(dexPathBean);
			 }		 	
		} catch (DataExchangeException pde) {
			AdixLogger.getLoggingCategory().error(pde.getUserMessage());
			return null;
		} catch (Exception ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			return null;
		}		
		
	}
	/**
	 * Both dataspace and dataset must be non-empty; otherwise there is nothing to look up and null
	 * is returned.
	 */
	private static SchemaLocation getSchemaLocationFromDataspaceAndDataset(DEXPathBean dexPathBean) throws DataExchangeException{
		
		if (AddonStringUtils.isEmpty(dexPathBean.getDataspace()) || AddonStringUtils.isEmpty(dexPathBean.getDataset())) {
			return null;
		}
		Adaptation dataset = CommonUtils.getInstance().getDataset(dexPathBean.getDataspace(), dexPathBean.getDataset());
		return dataset.getSchemaLocation();
	}
   
	/**
	 * This method uses to get List of Label and Description from SchemaNode.
	 * @param node SchemaNode.
	 * @param labels List of DescriptionBean label.
	 * @param descriptions List of DescriptionBean Description.
	 */
	public static void setLabelsAndDescriptionsOfNode(SchemaNode node, List<DescriptionBean> labels, List<DescriptionBean> descriptions) {
		List<Locale> locales = node.getSchemaLocales(); 	      	
	       for (Locale locale : locales) {
	    	   String label = node.getLabel(locale);
	    	   String description = node.getDescription(locale);
	    	   labels.add(new DescriptionBean(label, locale));
	    	   descriptions.add(new DescriptionBean(description, locale));
	    }
	}
	
	/**
	 * This method uses to get SchemaNode from DEXTableBean and fieldPath.
	 * @param tableBean {@link DEXTableBean}
	 * @param fieldPathBean {@link DEXPathBean}
	 * @return {@link SchemaNode}
	 */
	public static SchemaNode getFieldNode(DEXTableBean tableBean, DEXPathBean fieldPathBean) {
		return getFieldNode(tableBean, fieldPathBean.getPath());
	}
	
	/**
	 * This method uses to get SchemaNode from table path and field path.
	 * @param tableBean {@link DEXTableBean}
	 * @param fieldPath the field path which relates to table path.
	 * @return {@link SchemaNode}
	 */
	public static SchemaNode getFieldNode(DEXTableBean tableBean, String fieldPath) {
		try {
			if (tableBean == null || AddonStringUtils.isEmpty(fieldPath)) {
				return null;
			}
			DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
			
			// The table bean's path is a key into the path table; the record's own path is the
			// schema path used below.
			DEXPathBean tablePathRecord = pathTableIndex.getDEXPathBean(tableBean.getPath());
			if (tablePathRecord == null) {
				return null;
			}
			String tablePath = tablePathRecord.getPath();
			if (AddonStringUtils.isEmpty(tablePath)) {
				return null;
			}
		
			ApplicationType applicationType = tableBean.getApplicationType();		
			if (!applicationType.isEBX()) {
				return null;
			} 
				
			String fkApplication = tableBean.getApplication();
			
			// Get schema location information
			
			String fkRootPath = getApplicationRootPathByTypeRecord(fkApplication, applicationType);
			if (AddonStringUtils.isEmpty(fkRootPath))
			{
				return null;
			}
			
			// The field path is made relative to the table record by prefixing it with the self
			// path.
			return SchemaHelper.INSTANCE.getFieldNode(getSchemaLocationBasedOnApplicationByType(fkRootPath), 
					Path.parse(tablePath), Path.SELF.add(Path.parse(fieldPath)));				
		} catch (Exception pax) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(pax));
			
			return null;
		}
	}
	
	/**
	 * Returns null when no application-by-type record exists for this application and type.
	 */
	private static String getApplicationRootPathByTypeRecord(String pkApplication, ApplicationType appType) {
		// Get rootPath from ApplicationByTypeTable.
		DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();   	
		DEXApplicationByTypeBean applicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(pkApplication, appType);
		if (applicationByTypeBean == null) {
			return null;
		}
		return applicationByTypeBean.getRootPath();
   }
	
	/**
	 * This method uses to check if all imported records is invalid.
	 * @param result {@link DataExchangeResult}
	 * @return true if all imported records is invalid, else false.
	 */
	public static boolean allImportedRecordsIsInvalid(DataExchangeResult result) {
		if (result == null || result.getResults() == null) {
			return true;
		}
		int numberInvalidRecord = 0;
		Iterator<? extends Result> iterator = result.getResults();
		
		int numberProcessedRecord = 0;
		
		// Null entries are skipped. The check is processed == invalid, so results that processed
		// nothing also give true.
		while (iterator.hasNext()) {
			Result dataResult = iterator.next();
			if (dataResult == null) {
				continue;
			}
			// Each running sum is cast back to int after the long count is added.
			numberInvalidRecord = (int) (numberInvalidRecord + dataResult.getNumberOfInvalidRecords());
			numberProcessedRecord = (int) (numberProcessedRecord + dataResult.getNumberOfProcessedRecords());
		
		}
		return numberProcessedRecord == numberInvalidRecord;	
	}

	/**
	 * This method uses to get the application type values applied to the filter.
	 * @return {@link List} of {@link String} values of {@link ApplicationType}
	 */
	public static List<String> getAppTypesToFilter() {
		List<String> appTypesAppliedToFilter = new ArrayList<String>();
		appTypesAppliedToFilter.add(ApplicationType.EBX.getValue());
		appTypesAppliedToFilter.add(ApplicationType.XML.getValue());
		appTypesAppliedToFilter.add(ApplicationType.DEFAULT_XML.getValue());
		return appTypesAppliedToFilter;
	}

	/**
	 * This method uses to get {@link DEXSQLDataSourceBean} from the {@link SchemaLocation} of Data Model.
	 * @param currentSchemaLocation {@link SchemaLocation} of Data Model.
	 * @return {@link DEXSQLDataSourceBean}
	 */
	public static DEXSQLDataSourceBean getSQLDataSourceInformation(SchemaLocation currentSchemaLocation) {		
		// Looks up by the formatted schema location first, then by its unique name. Returns null
		// if neither matches.
		DEXSQLDataSourceTableReader cache = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
		DEXSQLDataSourceBean dataInfo = cache.getSQLDataSourceByPublicationName(currentSchemaLocation.format());
		if (dataInfo == null) {
			return cache.getSQLDataSourceByPublicationName(AddonSchemaUtils.getSchemaLocationUniqueName(currentSchemaLocation));
		}
		return dataInfo;

	}

	/**
	 * This method uses to get {@link DEXJNDIDataSourceInformation} from {@link DEXSQLDataSourceBean}
	 * @param sqlDataSourceInformation {@link DEXSQLDataSourceBean}
	 * @return {@link DEXJNDIDataSourceInformation}
	 */
	public static DEXJNDIDataSourceInformation getJNDIDataSourceInformation(DEXSQLDataSourceBean sqlDataSourceInformation) {
		// The JNDI entry is keyed by database name, so a missing bean or an empty name yields null
		// without a lookup.
		if (sqlDataSourceInformation == null || AddonStringUtils.isEmpty(sqlDataSourceInformation.getDatabaseName())) {
			return null;
		}
		DEXJNDIDataSourceTableReader cache = DEXCacheFactory.getDEXCache().getJNDIDataSourceTableReader();
		return cache.getJNDIDataSourceInformation(sqlDataSourceInformation.getDatabaseName());
	}

	/**
	 * The dedicated Split transformation
	 * @param transformationDefinition {@link TransformationDefinition}
	 * @return {@link Boolean}
	 */
	public static boolean isONAutomaticSplitStringDefinition(TransformationDefinition transformationDefinition) {
		// Subclasses of the split definition also match.
		return (transformationDefinition != null && 
				ON_AutomaticSplitStringDefinition.class.isInstance(transformationDefinition));
	}
 
	/**
	 * This method uses to Check if a transformation type is Split, the mapping whether is aggregation is invalid.
	 * @param mappingType {@link MappingType}
	 * @param transDef {@link TransformationDefinition}
	 * @return {@link Boolean}
	 */
	public static boolean isInvalidTransformationWithSplit(MappingType mappingType, TransformationDefinition transDef) {
		// transDef is dereferenced only for SPLIT mappings, so other types accept a null
		// definition.
		return MappingType.SPLIT.equals(mappingType) && transDef.isAggregation();
	}
	
	/**
	 * This method uses to Check a transformation type is Aggregation, the mapping whether is aggregation is invalid.
	 * @param mappingType {@link MappingType}
	 * @param transDef {@link TransformationDefinition}
	 * @return {@link Boolean}
	 */
	public static boolean isInvalidTransformationWithAggregation(MappingType mappingType, TransformationDefinition transDef) {
		// Aggregation mappings need a one-way aggregating transformation, and direct mappings must
		// not aggregate. Other mapping types are never reported invalid here.
		return (MappingType.AGGREGATION.equals(mappingType) && (!transDef.isAggregation() || transDef.isBidirectional())) ||
				(MappingType.DIRECT.equals(mappingType) && transDef.isAggregation());
	}
		/**
		 * This method uses to get value from valueContext and path value.
		 * @param vContext ValueContext
		 * @param path {@link Path}
		 * @return {@link String}
		 */
	public static String getValueByPathForFilter(ValueContext vContext, Path path) {
		String fkTarget;
		// When the context is the table record itself, the path is read directly. From a field
		// node it is read relative to the parent. The value must be a String or null.
		if (vContext.getAdaptationTable().getTablePath().equals(vContext.getNode().getPathInSchema())) {
			fkTarget = (String)vContext.getValue(path);
		} else {
			fkTarget = (String)vContext.getValue(Path.PARENT.add(path));
		}
		
		return fkTarget;
	}
	

	/**
	 * This method uses to get all SQL datasource based on SchemaLocation.
	 * @param currentSchemaLocation {@link SchemaLocation}
	 * @return {@link Set} of {@link DEXSQLDataSourceBean}
	 */
	public static Set<DEXSQLDataSourceBean> getAllSQLDataSources(SchemaLocation currentSchemaLocation) {
		DEXSQLDataSourceTableReader cache = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
		// Unlike the single lookup, this matches only the formatted location and does not fall
		// back to the unique name.
		return cache.getSQLDataSourcesByPublicationName(currentSchemaLocation.format());
	}
	
	/**
	 * This method uses to Get SQL datasource information based on publication name and datasource name.
	 * @param publicationName publication name
	 * @param sqlDatasourceName SQL datasource name
	 * @return {@link DEXSQLDataSourceBean}
	 */
	public static DEXSQLDataSourceBean getSQLDataSourceInformation(String publicationName, String sqlDatasourceName) {
		DEXSQLDataSourceTableReader cache = DEXCacheFactory.getDEXCache().getSQLDataSourceTableReader();
		return cache.getSQLDataSourceHasSameNameAndSchemaLocation(publicationName, sqlDatasourceName);
	}
	
	/**
	 * This method uses to get invalid records information based on Result.
	 * @param result {@link Result}
	 * @return {@link MappingEntry}
	 */
	public static MappingEntry<Boolean, Long> getInvalidRecordsInfoBasedOnResult(Result result) {		
		if (result == null) {
			// A missing result is reported as all invalid with zero processed records.
			return new MappingEntry<Boolean, Long>(Boolean.TRUE, Long.valueOf(0));
		}
		
		// The flag is also true when nothing was processed, since 0 equals 0.
		return new MappingEntry<Boolean, Long>(result.getNumberOfProcessedRecords() == result.getNumberOfInvalidRecords(), result.getNumberOfProcessedRecords());
	}
	
	/**
	 * This method uses to get invalid records information based on DataExchangeResult.
	 * @param result {@link DataExchangeResult}
	 * @return {@link MappingEntry}
	 */
	public static MappingEntry<Boolean, Long> getInvalidRecordsInfoBasedOnDataExchangeResult(DataExchangeResult result) {
		if (result == null || result.getResults() == null) {
			return new MappingEntry<Boolean, Long>(Boolean.TRUE, Long.valueOf(0));
		}
		int numberInvalidRecord = 0;
		Iterator<? extends Result> iterator = result.getResults();
		
		int numberProcessedRecord = 0;
		
		while (iterator.hasNext()) {
			Result dataResult = iterator.next();
			if (dataResult == null) {
				continue;
			}
			numberInvalidRecord = (int) (numberInvalidRecord + dataResult.getNumberOfInvalidRecords());
			numberProcessedRecord = (int) (numberProcessedRecord + dataResult.getNumberOfProcessedRecords());
		
		}
		
		return new MappingEntry<Boolean, Long>(numberProcessedRecord == numberInvalidRecord,Long.valueOf(numberProcessedRecord) );
	}

	/**
	 * This method uses to get all table paths belong to a complex node.
	 * @param complexNode {@link SchemaNode}
	 * @param ebxTablePaths {@link List} of {@link String}
	 */
	public static void getEBXTablePaths(SchemaNode complexNode, List<String> ebxTablePaths) {
		if (complexNode == null || !complexNode.isComplex()) {
			return;
		}

		SchemaNode[] children = complexNode.getNodeChildren();
		for (SchemaNode child: children) {
			if (child.isTableNode() || child.isTableOccurrenceNode()){
				ebxTablePaths.add(child.getPathInSchema().format());
			}  else if (child.isComplex()){
				getEBXTablePaths(child, ebxTablePaths);
			}
		}

	}

}
