/*
 * Gives one shared, stateless point for looking up tables of a data exchange dataset by their
 * schema paths. Each method takes the dataset as an argument, calls its getTable with the matching
 * path constant converted through getPathInSchema, and returns the result. Nothing is cached in
 * this class, so every call repeats the lookup and the same instance works for any dataset passed
 * in. Besides the tables that AdministrationItemModelSpec holds, it also reaches reference data,
 * additional configuration and data lineage tables. The only field is the shared instance, so
 * concurrent callers share no mutable state here.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * Final with a private constructor, so getInstance is the only way to obtain an object of this
 * class.
 */
public final class AdministrationItemModelUtils{
		
	/**
	 * Created eagerly when the class is initialised; with no instance state, this one object
	 * serves all callers.
	 */
	private static final AdministrationItemModelUtils INSTANCE= new AdministrationItemModelUtils();
	
	private AdministrationItemModelUtils(){
	}
	
	public static AdministrationItemModelUtils getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Any method of this class throws a NullPointerException for a null dataset, because each one
	 * dereferences it directly.
	 */
	public AdaptationTable getApplicationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_Application.getPathInSchema());
	}
	
	/**
	 * Reference data group: the table of application types, which AdministrationItemModelSpec does
	 * not hold.
	 */
	public AdaptationTable getApplicationTypeTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema());
	}

	/**
	 * Same path as the applicationByType field of AdministrationItemModelSpec, but looked up again
	 * on each call.
	 */
	public AdaptationTable getApplicationByTypeTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema());
	}

	public AdaptationTable getObjectClassTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema());
	}

	/**
	 * Semantic model group, like getObjectClassTable and getObjectClassPropertyTable.
	 */
	public AdaptationTable getPropertyTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema());
	}

	/**
	 * Named getTable without the Table suffix the other methods carry; it returns the data model
	 * table, the same path AdministrationItemModelSpec stores in its table field.
	 */
	public AdaptationTable getTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
	}

	public AdaptationTable getTableMappingTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema());
	}

	public AdaptationTable getFieldMappingTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema());
	}

	public AdaptationTable getFieldMappingTransformationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema());
	}

	/**
	 * Reference data group: transformation functions, which have no counterpart in
	 * AdministrationItemModelSpec.
	 */
	public AdaptationTable getTransformationFunctionTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema());
	}

	/**
	 * Data model group, next to the table lookup returned by getTable.
	 */
	public AdaptationTable getFieldTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
	}

	/**
	 * This and the next method cover the additional field mapping tables of the data mapping
	 * group.
	 */
	public AdaptationTable getAdditionalFieldMappingTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema());
	}

	public AdaptationTable getAdditionalFieldMappingTransformationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema());
	}
	
	/**
	 * The only table of the path group.
	 */
	public AdaptationTable getPathTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
	}

	/**
	 * Reference data group: data types.
	 */
	public AdaptationTable getDataTypeTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema());
	}

	public AdaptationTable getApplicationObjectClassTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema());
	}

	/**
	 * Application interface table, the one AdministrationItemModelSpec exposes through
	 * getInterfaces.
	 */
	public AdaptationTable getInterfaceTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema());
	}
	
	public AdaptationTable getInterfaceConfigurationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema());
	}

	public AdaptationTable getTableMappingConfigurationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema());
	}

	public AdaptationTable getFieldMappingConfigurationTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema());
	}

	/**
	 * Uses the same application-by-type version path as getApplicationByTypeVersionTable further
	 * down, so both methods perform the identical lookup.
	 */
	public AdaptationTable getVersionTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema());
	}

	public AdaptationTable getObjectClassPropertyTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema());
	}

	/**
	 * This and the next method return the SQL and JNDI data source tables, both in the reference
	 * data group.
	 */
	public AdaptationTable getSQLDataSourceTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource.getPathInSchema());
	}

	public AdaptationTable getJNDIDataSourceTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema());
	}

	/**
	 * Reference data group: the style table, also held by AdministrationItemModelSpec.
	 */
	public AdaptationTable getStyleTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Style.getPathInSchema());
	}

	/**
	 * Reference data group: date-time patterns.
	 */
	public AdaptationTable getDateTimePatternTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema());
	}

	/**
	 * Reference data group: validators.
	 */
	public AdaptationTable getValidatorTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema());
	}

	/**
	 * Additional configuration group; global permissions live in a separate table returned by
	 * getGlobalPermissionTable.
	 */
	public AdaptationTable getPermissionTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema());
	}

	public AdaptationTable getApplicationByTypeVersionTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema());
	}

	/**
	 * Default option values for import and export services, a path nested one level deeper inside
	 * the additional configuration group.
	 */
	public AdaptationTable getDefaultOptionImportExportTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema());
	}

	/**
	 * First of four lookups in the data lineage group, together with the object class process
	 * lineage, order field lineage step and property process lineage tables.
	 */
	public AdaptationTable getObjectClassLineageStepTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep.getPathInSchema());
	}

	public AdaptationTable getObjectClassProcessLineageTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage.getPathInSchema());
	}

	public AdaptationTable getOrderFieldLineageStepTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep.getPathInSchema());
	}

	public AdaptationTable getPropertyProcessLineageTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage.getPathInSchema());
	}

	/**
	 * This and the next method return the technical hierarchical view tables, which
	 * AdministrationItemModelSpec also caches.
	 */
	public AdaptationTable getFieldHierarchicalViewTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema());
	}

	public AdaptationTable getTableHierarchicalViewTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema());
	}

	/**
	 * Additional configuration group, kept apart from the table returned by getPermissionTable.
	 */
	public AdaptationTable getGlobalPermissionTable(Adaptation dataExchangeDataset){
		return dataExchangeDataset.getTable(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission.getPathInSchema());
	}

}
