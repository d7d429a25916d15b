/*
 * Resolves, once at construction, the fifteen tables and five schema groups of a data-exchange
 * dataset that administration items work with, and exposes them through getters. Table handles
 * come from the dataset by their schema paths in DataExchangePaths, and group nodes come from the
 * dataset's schema node. AdministrationItemDataResultSpec reads each table's node from here to tag
 * its placeholders and to match incoming data results, so a table added here only gets a result
 * slot there if that class is extended too.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.SchemaNode;

/**
 * Class to hold all tables and schema group nodes for administration items.
 * 
 */
public final class AdministrationItemModelSpec {

	/**
	 * All fields are final and set only in the constructor, so one instance reflects the dataset
	 * as resolved at that moment.
	 */
	private final AdaptationTable table;
	private final AdaptationTable tableMapping;
	private final AdaptationTable tableMappingConfiguration;
	private final AdaptationTable field;
	private final AdaptationTable fieldMapping;
	private final AdaptationTable fieldMappingConfiguration;
	private final AdaptationTable fieldMappingTransformation;
	private final AdaptationTable interfaces;
	private final AdaptationTable interfaceConfiguration;
	private final AdaptationTable version;
	private final AdaptationTable path;
	private final AdaptationTable property;
	private final AdaptationTable objectClassProperty;
	private final AdaptationTable objectClass;
	private final AdaptationTable applicationObjectClass;

	/**
	 * Schema group nodes rather than tables: the application, semantic model, data model, data
	 * mapping and path groups.
	 */
	private final SchemaNode groupApplication;
	private final SchemaNode groupSemanticModel;
	private final SchemaNode groupDataModel;
	private final SchemaNode groupDataMapping;
	private final SchemaNode groupPath;

	/**
	 * Every lookup goes through dataExchangeDataset, so the argument must be non-null; each table
	 * is fetched by its path in the schema.
	 */
	public AdministrationItemModelSpec(Adaptation dataExchangeDataset) {
		table = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
		tableMapping = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema());
		tableMappingConfiguration = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema());
		field = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
		fieldMapping = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema());
		fieldMappingConfiguration = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema());
		fieldMappingTransformation = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema());
		interfaces = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema());
		interfaceConfiguration = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema());
		version = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema());
		path = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
		property = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema());
		objectClassProperty = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema());
		objectClass = dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema());
		applicationObjectClass = dataExchangeDataset
				.getTable(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema());

		// Groups are resolved through the dataset's schema node with getNode rather than through
		// getTable.
		groupApplication = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_Application);
		groupSemanticModel = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_SemanticModel);
		groupDataModel = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_DataModel);
		groupDataMapping = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_DataMapping);
		groupPath = dataExchangeDataset.getSchemaNode().getNode(DataExchangePaths._DataExchange_Path);
	}

	/**
	 * The node of this table is the key AdministrationItemDataResultSpec uses for its table slot.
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

	public AdaptationTable getTableMappingConfiguration() {
		return tableMappingConfiguration;
	}
}
