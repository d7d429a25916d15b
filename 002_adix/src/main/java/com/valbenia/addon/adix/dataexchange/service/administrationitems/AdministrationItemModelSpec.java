/*
 * Resolves, once, a fixed set of tables and schema group nodes of a data exchange dataset and
 * keeps them in final fields, so callers reach each one through a getter instead of repeating the
 * path lookup. The constructor does all the work: each table comes from the dataset's getTable
 * with a path constant's schema path, and each group node comes from the dataset's schema node.
 * Nothing is checked or recomputed afterwards, so an instance reflects only the dataset passed to
 * its constructor and every getter hands back a stored reference. AdministrationItemModelUtils
 * resolves many of the same paths, but on every call and for any dataset it is given.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;

/**
 * Immutable holder: the class is final and every field is final and assigned only in the single
 * constructor.
 */
public final class AdministrationItemModelSpec{

	/*
	 * Data model
	 */
	private final AdaptationTable table;
	private final AdaptationTable tableMapping;
	private final AdaptationTable tableMappingConfiguration;
	private final AdaptationTable field;
	private final AdaptationTable fieldMapping;
	private final AdaptationTable fieldMappingConfiguration;
	private final AdaptationTable fieldMappingTransformation;
	/**
	 * Application interface table, under the application group; getInterfaces returns it.
	 */
	private final AdaptationTable interfaces;
	private final AdaptationTable interfaceConfiguration;
	/**
	 * Despite the short name, this holds the application-by-type version table.
	 */
	private final AdaptationTable version;
	private final AdaptationTable path;
	private final AdaptationTable property;
	private final AdaptationTable objectClassProperty;
	private final AdaptationTable objectClass;
	private final AdaptationTable applicationObjectClass;
	private final AdaptationTable application;
	private final AdaptationTable applicationByType;
	private final AdaptationTable additionalFieldMappingTransformation;
	private final AdaptationTable additionalFieldMapping;
	
	/**
	 * The only reference-data table held here; the other reference-data tables are reachable
	 * through AdministrationItemModelUtils.
	 */
	private final AdaptationTable style;
	
	/**
	 * The two hierarchical view tables both sit in the technical tables group, whose schema node
	 * is kept in technicalTables below.
	 */
	private final AdaptationTable tableHierarchicalView;
	private final AdaptationTable fieldHierarchicalView;

	/**
	 * Schema group nodes rather than tables; they are looked up from the dataset's schema node,
	 * not through getTable.
	 */
	private final SchemaNode groupApplication;
	private final SchemaNode groupSemanticModel;
	private final SchemaNode groupDataModel;
	private final SchemaNode groupDataMapping;
	private final SchemaNode groupPath;
	private final SchemaNode technicalTables;

	/**
	 * Every lookup dereferences dataExchangeDataset, so a null dataset throws a
	 * NullPointerException on the first line before any field is set; whatever getTable and
	 * getNode return is stored as is, with no null check.
	 */
	public AdministrationItemModelSpec(Adaptation dataExchangeDataset){
		table = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
		tableMapping = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema());
		tableMappingConfiguration = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema());

		field = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
		fieldMapping = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema());
		fieldMappingConfiguration = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema());
		fieldMappingTransformation = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema());
		interfaces = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema());
		interfaceConfiguration = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema());
		// Resolves the same application-by-type version path that AdministrationItemModelUtils
		// uses in both getVersionTable and getApplicationByTypeVersionTable.
		version = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema());
		path = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
		property = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema());
		objectClassProperty = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema());
		objectClass = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema());
		applicationObjectClass = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema());
		application = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_Application.getPathInSchema());
		applicationByType = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema());
		additionalFieldMappingTransformation = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema());
		additionalFieldMapping = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema());

		// Taken from the reference data group, unlike the other tables, which come from the data
		// model, data mapping, application, path, semantic model and technical tables groups.
		style = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Style.getPathInSchema());
		
		tableHierarchicalView = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema());
		fieldHierarchicalView = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema());
		
		
		// Group constants go to getNode as they are, while the table constants above are first
		// turned into schema paths with getPathInSchema; each of these lines asks the dataset for
		// its schema node again.
		groupApplication = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_Application);
		groupSemanticModel = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_SemanticModel);
		groupDataModel = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_DataModel);
		groupDataMapping = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_DataMapping);
		groupPath = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_Path);
		technicalTables = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_TechnicalTables);
	}

	/**
	 * Table getters return the references captured by the constructor and never touch the dataset
	 * again.
	 */
	public AdaptationTable getTable() {
		return table;
	}

	
	public AdaptationTable getTableMapping() {
		return tableMapping;
	}
	
	public AdaptationTable getField() {
		return field;
	}
	
	public AdaptationTable getFieldMapping() {
		return fieldMapping;
	}
	
	public AdaptationTable getFieldMappingConfiguration() {
		return fieldMappingConfiguration;
	}
	
	public AdaptationTable getFieldMappingTransformation() {
		return fieldMappingTransformation;
	}

	public AdaptationTable getInterfaces() {
		return interfaces;
	}
	
	public AdaptationTable getInterfaceConfiguration() {
		return interfaceConfiguration;
	}
	
	/**
	 * Returns the application-by-type version table resolved in the constructor.
	 */
	public AdaptationTable getVersion() {
		return version;
	}
	
	public AdaptationTable getPath() {
		return path;
	}
	
	public AdaptationTable getProperty() {
		return property;
	}
	
	public AdaptationTable getObjectClassProperty() {
		return objectClassProperty;
	}
	
	public AdaptationTable getObjectClass() {
		return objectClass;
	}

	public AdaptationTable getApplicationObjectClass() {
		return applicationObjectClass;
	}
	
	/**
	 * Group-node getters return SchemaNode values rather than tables.
	 */
	public SchemaNode getGroupApplication() {
		return groupApplication;
	}
	
	public SchemaNode getGroupSemanticModel() {
		return groupSemanticModel;
	}
	
	public SchemaNode getGroupDataModel() {
		return groupDataModel;
	}
	
	public SchemaNode getGroupDataMapping() {
		return groupDataMapping;
	}
	
	public SchemaNode getGroupPath() {
		return groupPath;
	}
	
	public SchemaNode getTechnicalTables() {
		return technicalTables;
	}

	/**
	 * Declared apart from the other mapping getters but works the same way, returning the stored
	 * table mapping configuration table.
	 */
	public AdaptationTable getTableMappingConfiguration() {
		return tableMappingConfiguration;
	}

	public AdaptationTable getApplication() {
		return application;
	}

	public AdaptationTable getApplicationByType() {
		return applicationByType;
	}

	public AdaptationTable getAdditionalFieldMapping() {
		return additionalFieldMapping;
	}

	public AdaptationTable getAdditionalFieldMappingTransformation() {
		return additionalFieldMappingTransformation;
	}
	
	public AdaptationTable getStyle() {
		return style;
	}

	public AdaptationTable getTableHierarchicalView() {
		return tableHierarchicalView;
	}

	public AdaptationTable getFieldHierarchicalView() {
		return fieldHierarchicalView;
	}
}
