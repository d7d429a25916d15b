/*
 * Declares which nodes of the data exchange add-on's schema are hidden, read-only or governed by
 * custom access rules, and supplies the dataset's label, description and documentation link. Each
 * schema location is prepared once as a static path: a table path from DataExchangePaths, with a
 * field step added when a field is the target. The platform passes a SchemaExtensionsContext to
 * defineExtensions. That method registers constant rules and freshly built rule objects on those
 * paths, hands the interface preference options to seven private helpers, and finishes with the
 * global permission groups. The class keeps no mutable state, and every decision beyond
 * registration is made inside the rule classes.
 */
package com.valbenia.addon.adix.dataexchange.model.schemaextension;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.accessrule.AccessRuleForGlobalPermissionTable;
import com.valbenia.addon.adix.dataexchange.model.accessrule.AdditionalFieldMappingAssociationTransformationAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationByTypeAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationByTypePathAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_ActionGroupAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForCSV;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForExportCSV;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForImportCSV;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_InterfaceAccessRuleForImportExcel;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationInterfacePreference_OwnerAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ApplicationTypeAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.DataModelAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.DataspaceAndDatasetAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldMappingAssociationAdditionalFieldAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldMappingAssociationFieldMappingConfigurationAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldMappingAssociationTransformationAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldMappingMappingTypeAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldMappingReferenceFieldAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.FieldPathForEBXAndDefaultXMLAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ListSeparatorCharacterAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ListSeparatorCharacter_AccessRuleForDefaultOptionValues;
import com.valbenia.addon.adix.dataexchange.model.accessrule.MappingTypeAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.NoSourceFieldAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.PathAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.PathTableAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.SQLDataSourceAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.SeparatorCharacterAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.SeparatorCharacter_AccessRuleForDefaultOptionValues;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TableAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TableMappingAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TableMappingAssociationTableMappingConfigurationAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TableMappingPreferenceAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.TablePathForEBXAndDefaultXMLAccessRule;
import com.valbenia.addon.adix.dataexchange.model.accessrule.ValidatorTableMappingAccessRule;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

/**
 * Final, so these registrations cannot be changed by subclassing. The superclass supplies the hook
 * methods overridden below.
 */
public final class DEXSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
	/**
	 * Path table constants. PATH_TABLE itself receives a per-record rule, and the five field paths
	 * receive node-and-descendant rules. For example, PATH_TABLE_DATASPACE_FIELD is PATH_TABLE
	 * followed by the _Dataspace step.
	 */
	private static final Path PATH_TABLE = DataExchangePaths._DataExchange_Path_Path.getPathInSchema();
	private static final Path PATH_TABLE_DATASPACE_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Dataspace);
	private static final Path PATH_TABLE_DATASET_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Dataset);
	private static final Path PATH_TABLE_DATAMODEL_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._DataModel);
	private static final Path PATH_TABLE_PATH_FIELD = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._Path);
	/**
	 * The SQL data source field is covered, with its descendants, by SQLDataSourceAccessRule in
	 * defineExtensions.
	 */
	private static final Path PATH_TABLE_SQL_DATA_SOURCE = PATH_TABLE.add(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource);

	/**
	 * The application table path is only used to derive the two field paths below. Both fields are
	 * set always read-only in defineExtensions.
	 */
	private static final Path APPLICATION_TABLE = DataExchangePaths._DataExchange_Application_Application.getPathInSchema();
	private static final Path APPLICATION_TABLE_NAME_FIELD = APPLICATION_TABLE.add(DataExchangePaths._DataExchange_Application_Application._Name);
	private static final Path APPLICATION_TABLE_LAST_MODIFIED_FIELD = APPLICATION_TABLE.add(DataExchangePaths._DataExchange_Application_Application._LastModified);

	/**
	 * Catalogue table constants. The FK path and name fields get
	 * TablePathForEBXAndDefaultXMLAccessRule, and TABLE_TABLE as a whole also gets a per-record
	 * TableAccessRule.
	 */
	private static final Path TABLE_TABLE = DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema();
	private static final Path TABLE_TABLE_FKPATH_FIELD = TABLE_TABLE.add(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
	private static final Path TABLE_TABLE_NAME_FIELD = TABLE_TABLE.add(DataExchangePaths._DataExchange_DataModel_Table._Name);

	/**
	 * Catalogue field constants. FIELD_TABLE is used whole twice: as a node with all descendants
	 * for NoSourceFieldAccessRule, and as an occurrence for FieldAccessRule. Its FK path and name
	 * fields also receive node rules of their own.
	 */
	private static final Path FIELD_TABLE = DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema();
	private static final Path FIELD_TABLE_FKPATH_FIELD = FIELD_TABLE.add(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
	private static final Path FIELD_TABLE_NAME_FIELD = FIELD_TABLE.add(DataExchangePaths._DataExchange_DataModel_Field._Name);

	/**
	 * Table mapping constants. The application-type name is always read-only, and the validator
	 * node plus everything under it share one ValidatorTableMappingAccessRule instance.
	 */
	private static final Path TABLE_MAPPING_TABLE = DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema();
	private static final Path TABLE_MAPPING_TABLE_APPLICATION_TYPE_NAME = TABLE_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName);
	private static final Path TABLE_MAPPING_TABLE_VALIDATOR = TABLE_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator);

	/**
	 * Field mapping constants. Each of these five field paths is targeted by exactly one
	 * registration in defineExtensions, either read-only or a dedicated rule class.
	 */
	private static final Path FIELD_MAPPING_TABLE = DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema();
	private static final Path FIELD_MAPPING_TABLE_APPLICATION_TYPE_NAME = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);
	private static final Path FIELD_MAPPING_TABLE_ASSOCIATION_ADDITIONAL_FIELD_MAPPING = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._AssociationAdditionalFieldMapping);
	private static final Path FIELD_MAPPING_TABLE_ASSOCIATION_TRANFORMATION = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._AssociationFieldMappingTransformation);
	private static final Path FIELD_MAPPING_TABLE_MAPPING_TYPE = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
	private static final Path FIELD_MAPPING_TABLE_REFERENCE_FIELD = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField);

	/**
	 * The FK root path inside the application-by-type table gets ApplicationByTypePathAccessRule
	 * over its descendants. The table path itself gets a separate per-record
	 * ApplicationByTypeAccessRule.
	 */
	private static final Path APPLICATION_BY_TYPE_TABLE = DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema();
	private static final Path APPLICATION_BY_TYPE_PATH = APPLICATION_BY_TYPE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);

	/**
	 * Used only as a whole table, for the per-record MappingTypeAccessRule.
	 */
	private static final Path MAPPING_TYPE_TABLE = DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema();

	/**
	 * Application interface preference table and its option fields. Most options are routed by the
	 * private helpers to a rule class named after the interface they belong to. The preference id,
	 * schema instance, owner, action group, export mapping mode and the two separator characters
	 * are also or only handled directly in defineExtensions.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE = DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema();
	/**
	 * The preference id is always read-only and the schema instance always hidden, whatever the
	 * interface.
	 */
	private static final Path ADIX_PREFERENCE_ID_FIELD = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._PreferenceId);
	private static final Path APPLICATION_PREFERENCE_SCHEMA_INSTANCE_FIELD = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_FILE_ENCODING = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_LINE_RETURN = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LineReturn);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_IMPORT_MODE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode);	
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_SEPARATOR = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
	/**
	 * The separator character and list separator character paths each receive two registrations: a
	 * dedicated separator rule in defineExtensions, then the CSV interface rule in
	 * defineExtensionsForCSV.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_SEPARATOR_CHARACTER = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_LIST_SEPARATOR = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_LIST_SEPARATOR_CHARACTER = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_DELIMITER_CHARACTER = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_DELIMITER_FOR_STRING_ONLY = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_USE_LANGUAGE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseLanguage);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_LANGUAGE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_DOWNLOAD_INVALID_DATA = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_SAVE_AS_TYPE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_LABEL_PK = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_PERMALINK_PK = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_LABEL_FK = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_PERMALINK_FK = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey);
	/**
	 * Export mapping mode is registered always hidden in defineExtensions. It takes no part in any
	 * interface helper.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_MAPPING_MODE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_FORCE_IMPORT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForceImport);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_NUMBER_FORMAT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._NumberFormat);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_IGNORE_EMPTY_OR_NULL_VALUE = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoreEmptyAndNullValue);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_CHECK_PK_BEFORE_IMPORT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._CheckPKBeforeImport);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_VALIDATE_BEFORE_TRANSFORMATION = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidateDataBeforeTransformation);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_REMOVE_REDUNDANT_CHARACTERS = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RemoveRedundantCharacters);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_USE_SENSITIVE_COMPARISION = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseSensitiveComparision);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_INCLUDE_COMPUTED_VALUES = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeComputedValues);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_STATIC_ENUM = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumeration);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_INCLUDE_REFERENCE_SHEET = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeReferenceSheet);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_DATE_FORMAT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_DATETIME_FORMAT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_INFO_MESSAGE_EXPORT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._InfoMessageExport);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_WARNING_MESSAGE_EXPORT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._WarningMessageExport);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_ERROR_MESSAGE_EXPORT = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ErrorMessageExport);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_FORCE_PRECISION_AS_DISPLAYED = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForcePrecisionAsDisplayed);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_IGNORED_FIELD_EXPORTED = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoredFieldExported);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_TABLE_LINKED_DATA_EXPORTED = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LinkedDataExported);
	/**
	 * The owner and the permissions/actions group get dedicated rules of their own, not an
	 * interface rule.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_OWNER_PREFERENCE_FIELD = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
	private static final Path APPLICATION_INTERFACE_PREFERENCE_ACTION_GROUP = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_Actions);
	/**
	 * The only preference option registered together with all its descendants, in
	 * defineExtensionsForAdixExport. The other options are registered on the single node.
	 */
	private static final Path APPLICATION_INTERFACE_PREFERENCE_EXPORT_VIEW = APPLICATION_INTERFACE_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews);

	/**
	 * Table mapping configuration. Only its ignored flag is targeted, by
	 * TableMappingPreferenceAccessRule.
	 */
	private static final Path TABLE_MAPPING_PREFERENCE_TABLE = DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema();
	private static final Path TABLE_MAPPING_PREFERENCE_TABLE_IS_IGNORE = TABLE_MAPPING_PREFERENCE_TABLE.add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsIgnored);

	/**
	 * The transformation association on additional field mappings gets
	 * AdditionalFieldMappingAssociationTransformationAccessRule as a node-only rule.
	 */
	private static final Path ADDITIONAL_FIELD_MAPPING_TABLE = DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema();
	private static final Path ADDITIONAL_FIELD_MAPPING_TABLE_ASSOCIATION_TRANSFORMATION = ADDITIONAL_FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._AssociationAdditionalFieldMappingTransformation);

	/**
	 * These association nodes are declared on the mapping tables themselves, so they are built
	 * from TABLE_MAPPING_TABLE and FIELD_MAPPING_TABLE.
	 */
	private static final Path TABLE_MAPPING_ASSOCIATION_TABLE_MAPPING_CONFIGURATION = TABLE_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_TableMapping._AssociationTableMappingPreference);
	private static final Path FIELD_MAPPING_ASSOCIATION_FIELD_MAPPING_CONFIGURATION = FIELD_MAPPING_TABLE.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._AssociationFieldMappingPreference);

	/**
	 * Default option values for the import/export services. Only the two CSV separator-character
	 * fields get rules, and they use the _AccessRuleForDefaultOptionValues classes, not the
	 * preference-table separator rules.
	 */
	private static final Path DEFAULT_OPTION_VALUES_TABLE = DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema();
	private static final Path DEFAULT_OPTION_VALUES_TABLE_SEPARATOR_CHARACTER = DEFAULT_OPTION_VALUES_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
	private static final Path DEFAULT_OPTION_VALUES_TABLE_LIST_SEPARATOR_CHARACTER = DEFAULT_OPTION_VALUES_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);

	/**
	 * Five permission group nodes. In defineExtensions each group is covered, with all
	 * descendants, by its own AccessRuleForGlobalPermissionTable instance.
	 */
	private static final Path GLOBAL_PERMISSION_TABLE = DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission.getPathInSchema();
	private static final Path GLOBAL_PERMISSION_CSV_GROUP = GLOBAL_PERMISSION_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup);
	private static final Path GLOBAL_PERMISSION_EXCEL_GROUP = GLOBAL_PERMISSION_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup);
	private static final Path GLOBAL_PERMISSION_XML_GROUP = GLOBAL_PERMISSION_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup);
	private static final Path GLOBAL_PERMISSION_TRANSFER_GROUP = GLOBAL_PERMISSION_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._TransferGroup);
	private static final Path GLOBAL_PERMISSION_SQL_GROUP = GLOBAL_PERMISSION_TABLE.add(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._SqlGroup);

	/**
	 * Ignores datasetReference and returns one fixed message, so every dataset on this schema
	 * shows the same label.
	 */
	@Override
	public UserMessage getDataSetLabel(AdaptationReference datasetReference)
	{
		// Taken from DataExchangeInfoMessages, so the text is localized there rather than built
		// here.
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataset_Label();
	}
	
	/**
	 * Also ignores datasetReference and returns the same description message for any dataset.
	 */
	@Override
	public UserMessage getDataSetDescription(AdaptationReference datasetReference)
	{
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Description();
	}

	/**
	 * Registration runs in three stages: constant and dedicated rules, then the seven interface
	 * helpers, then the global permission groups. The deprecation suppression covers calls in this
	 * body that the platform API marks as deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void defineExtensions(SchemaExtensionsContext context)
	{
		//Hidden technical view table
		context.setAccessRuleOnNode(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema(), AccessRule.ALWAYS_HIDDEN);
		// Both technical view tables are hidden as whole nodes using the shared
		// AccessRule.ALWAYS_HIDDEN constant instead of a custom rule object.
		context.setAccessRuleOnNode(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema(), AccessRule.ALWAYS_HIDDEN);
		
		//Read only sys fields
		context.setAccessRuleOnNode(APPLICATION_TABLE_NAME_FIELD, AccessRule.ALWAYS_READ_ONLY);
		// Both system fields of the application table use the shared read-only constant, so no
		// record state is consulted for them.
		context.setAccessRuleOnNode(APPLICATION_TABLE_LAST_MODIFIED_FIELD, AccessRule.ALWAYS_READ_ONLY);
		
		// The application-type name on table mappings, and on field mappings below, is always
		// read-only.
		context.setAccessRuleOnNode(TABLE_MAPPING_TABLE_APPLICATION_TYPE_NAME, AccessRule.ALWAYS_READ_ONLY);
		// A single ValidatorTableMappingAccessRule instance is passed here, so the validator node
		// and all its descendants share that one object.
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_MAPPING_TABLE_VALIDATOR,true, new ValidatorTableMappingAccessRule());
		
		// Matches the table mapping registration above, for field mappings.
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_APPLICATION_TYPE_NAME, AccessRule.ALWAYS_READ_ONLY);
		
		//Options on path node & dataspace, dataset
		context.setAccessRuleOnOccurrence(PATH_TABLE, new PathTableAccessRule());
		// The dataspace and dataset fields each get a separate DataspaceAndDatasetAccessRule
		// instance. Each covers its own field and descendants, on top of the per-record
		// PathTableAccessRule registered just before.
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_DATASPACE_FIELD, true, new DataspaceAndDatasetAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_DATASET_FIELD, true, new DataspaceAndDatasetAccessRule());
		// The data model, SQL data source and path fields each get their own rule class, and each
		// covers its descendants.
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_DATAMODEL_FIELD, true, new DataModelAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_SQL_DATA_SOURCE, true, new SQLDataSourceAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(PATH_TABLE_PATH_FIELD, true, new PathAccessRule());
		
		//For EBX and Default XML connector, path readonly
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_TABLE_FKPATH_FIELD, true,new TablePathForEBXAndDefaultXMLAccessRule());
		// The catalogue table's FK path and name share one rule class but get separate instances,
		// and both are registered with descendants.
		context.setAccessRuleOnNodeAndAllDescendants(TABLE_TABLE_NAME_FIELD, true,new TablePathForEBXAndDefaultXMLAccessRule());
		// The catalogue field's FK path and name are registered on the node only. Both lie under
		// the FIELD_TABLE node, which receives NoSourceFieldAccessRule with all descendants a few
		// lines further on.
		context.setAccessRuleOnNode(FIELD_TABLE_FKPATH_FIELD, new FieldPathForEBXAndDefaultXMLAccessRule());
		context.setAccessRuleOnNode(FIELD_TABLE_NAME_FIELD, new FieldPathForEBXAndDefaultXMLAccessRule());
		
		//Field access when there is no source field
		context.setAccessRuleOnNodeAndAllDescendants(FIELD_TABLE, true , new NoSourceFieldAccessRule());
		// The FK root path of applications by type is covered with its descendants. It is separate
		// from the per-record rule its table receives below.
		context.setAccessRuleOnNodeAndAllDescendants(APPLICATION_BY_TYPE_PATH, true , new ApplicationByTypePathAccessRule());
		// Mapping types are judged per record, because the rule is registered on the table path
		// with setAccessRuleOnOccurrence.
		context.setAccessRuleOnOccurrence(MAPPING_TYPE_TABLE, new MappingTypeAccessRule());
		// The application types, applications by type, tables and table mappings are decided per
		// record by their application types.
		context.setAccessRuleOnOccurrence(DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema(), new ApplicationTypeAccessRule());
		context.setAccessRuleOnOccurrence(APPLICATION_BY_TYPE_TABLE, new ApplicationByTypeAccessRule());
		context.setAccessRuleOnOccurrence(TABLE_TABLE, new TableAccessRule());
		// TABLE_MAPPING_TABLE also has node rules on its application-type name, validator and
		// configuration association. This occurrence rule is added alongside those.
		context.setAccessRuleOnOccurrence(TABLE_MAPPING_TABLE, new TableMappingAccessRule());
		// The fields are decided per record by their table's application type.
		context.setAccessRuleOnOccurrence(FIELD_TABLE, new FieldAccessRule());
		// The additional-field association on field mappings and the transformation association on
		// additional field mappings each get a dedicated node-only rule.
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_ASSOCIATION_ADDITIONAL_FIELD_MAPPING, new FieldMappingAssociationAdditionalFieldAccessRule());
		context.setAccessRuleOnNode(ADDITIONAL_FIELD_MAPPING_TABLE_ASSOCIATION_TRANSFORMATION, new AdditionalFieldMappingAssociationTransformationAccessRule());
		
		// Each mapping table's association to its configuration gets its own rule class. The table
		// mapping side and the field mapping side are registered separately.
		context.setAccessRuleOnNode(TABLE_MAPPING_ASSOCIATION_TABLE_MAPPING_CONFIGURATION, new TableMappingAssociationTableMappingConfigurationAccessRule());
		context.setAccessRuleOnNode(FIELD_MAPPING_ASSOCIATION_FIELD_MAPPING_CONFIGURATION, new FieldMappingAssociationFieldMappingConfigurationAccessRule());
		// The transformation association on field mappings uses
		// FieldMappingAssociationTransformationAccessRule. This class is distinct from the one
		// used for additional field mappings above.
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_ASSOCIATION_TRANFORMATION, new FieldMappingAssociationTransformationAccessRule());
		
		// The mapping type FK and the reference field on a field mapping each get a dedicated node
		// rule.
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_MAPPING_TYPE, new FieldMappingMappingTypeAccessRule());
		context.setAccessRuleOnNode(FIELD_MAPPING_TABLE_REFERENCE_FIELD, new FieldMappingReferenceFieldAccessRule());
		
		// Constant rules here do not depend on which interface a preference belongs to, unlike the
		// options routed through the helper methods.
		context.setAccessRuleOnNode(ADIX_PREFERENCE_ID_FIELD, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(APPLICATION_PREFERENCE_SCHEMA_INSTANCE_FIELD, AccessRule.ALWAYS_HIDDEN);
		// Only the ignored flag of a table mapping configuration is governed, by
		// TableMappingPreferenceAccessRule.
		context.setAccessRuleOnNode(TABLE_MAPPING_PREFERENCE_TABLE_IS_IGNORE, new TableMappingPreferenceAccessRule());
		// The owner and the permissions/actions group of a preference each get their own rule
		// class.
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_OWNER_PREFERENCE_FIELD, new ApplicationInterfacePreference_OwnerAccessRule());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_ACTION_GROUP, new ApplicationInterfacePreference_ActionGroupAccessRule());
		// The whole permission node of the additional configuration is hidden. The export mapping
		// mode option is hidden in the same way.
		context.setAccessRuleOnNode(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema(), AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_MAPPING_MODE, AccessRule.ALWAYS_HIDDEN);
		// A separator character is editable only when its separator is "other" ("listOther"); on a
		// preference also only for a CSV interface.
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_SEPARATOR_CHARACTER, new SeparatorCharacterAccessRule());
		// These two preference-table registrations run before defineExtensionsForCSV, which
		// registers the CSV interface rule on the same two paths. Moving these lines after the
		// helper calls changes which registration reaches the context last.
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LIST_SEPARATOR_CHARACTER, new ListSeparatorCharacterAccessRule());
		// The default option values table uses its own separator-character rule classes, and no
		// helper registers again on these paths.
		context.setAccessRuleOnNode(DEFAULT_OPTION_VALUES_TABLE_SEPARATOR_CHARACTER, new SeparatorCharacter_AccessRuleForDefaultOptionValues());
		context.setAccessRuleOnNode(DEFAULT_OPTION_VALUES_TABLE_LIST_SEPARATOR_CHARACTER, new ListSeparatorCharacter_AccessRuleForDefaultOptionValues());

		//Interface preference access rule
		defineExtensionsForAdixImport(context);
		// Each helper registers only on fields of the application interface preference table,
		// grouped by interface kind. Every call builds a new rule instance, so no two fields share
		// a rule object.
		defineExtensionsForAdixExport(context);
		defineExtensionsForCSV(context);
		defineExtensionsForImportCSV(context);
		defineExtensionsForExportCSV(context);
		defineExtensionsForImportExcel(context);
		defineExtensionsForExportExcel(context);
		
		//Global permission access rule
		context.setAccessRuleOnNodeAndAllDescendants(GLOBAL_PERMISSION_CSV_GROUP, true , new AccessRuleForGlobalPermissionTable());
		// Each group gets a new instance over its whole subtree. Adding a group needs a path
		// constant above and one more call here.
		context.setAccessRuleOnNodeAndAllDescendants(GLOBAL_PERMISSION_EXCEL_GROUP, true , new AccessRuleForGlobalPermissionTable());
		context.setAccessRuleOnNodeAndAllDescendants(GLOBAL_PERMISSION_XML_GROUP, true , new AccessRuleForGlobalPermissionTable());
		context.setAccessRuleOnNodeAndAllDescendants(GLOBAL_PERMISSION_TRANSFER_GROUP, true , new AccessRuleForGlobalPermissionTable());
		context.setAccessRuleOnNodeAndAllDescendants(GLOBAL_PERMISSION_SQL_GROUP, true , new AccessRuleForGlobalPermissionTable());
	}
	
	/**
	 * Returns the same documentation index link whatever context is supplied.
	 */
	@Override
	public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context) {
		return LinksToDocumentation.DOCUMENTATION_INDEX;
	}

	/**
	 * Eight import options receive
	 * ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport, one new instance per field:
	 * import mode, invalid-data download, force import, ignore empty/null, PK check, validation
	 * before transformation, forced precision and sensitive comparison.
	 */
	private void defineExtensionsForAdixImport(SchemaExtensionsContext context)
	{
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_IMPORT_MODE, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_DOWNLOAD_INVALID_DATA, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_FORCE_IMPORT, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_IGNORE_EMPTY_OR_NULL_VALUE, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_CHECK_PK_BEFORE_IMPORT, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_VALIDATE_BEFORE_TRANSFORMATION, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_FORCE_PRECISION_AS_DISPLAYED, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_USE_SENSITIVE_COMPARISION, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixImport());
	}
	
	/**
	 * Export options for the Adix export interface. The first four are node-only, while the export
	 * views group is registered together with all its descendants.
	 */
	private void defineExtensionsForAdixExport(SchemaExtensionsContext context)
	{
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_INCLUDE_COMPUTED_VALUES, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_LABEL_PK, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_LABEL_FK, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LINKED_DATA_EXPORTED, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport());
		context.setAccessRuleOnNodeAndAllDescendants(APPLICATION_INTERFACE_PREFERENCE_EXPORT_VIEW, true, new ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport());
	}

	/**
	 * General CSV options: encoding, separators, delimiters and date/date-time formats. The two
	 * separator-character paths here were already given dedicated separator rules in
	 * defineExtensions, so each now has two registrations.
	 */
	private void defineExtensionsForCSV(SchemaExtensionsContext context)
	{		
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_FILE_ENCODING, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_SEPARATOR, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_SEPARATOR_CHARACTER, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LIST_SEPARATOR, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LIST_SEPARATOR_CHARACTER, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_DELIMITER_CHARACTER, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_DELIMITER_FOR_STRING_ONLY, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_DATE_FORMAT, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_DATETIME_FORMAT, new ApplicationInterfacePreference_InterfaceAccessRuleForCSV());
		
		// The three message-export options are registered with the export-Excel interface rule
		// class, the same class defineExtensionsForExportExcel uses.
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_INFO_MESSAGE_EXPORT, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_WARNING_MESSAGE_EXPORT, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_ERROR_MESSAGE_EXPORT, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
	}
	
	/**
	 * Only line return and number format are routed to the import-CSV interface rule.
	 */
	private void defineExtensionsForImportCSV(SchemaExtensionsContext context)
	{		
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LINE_RETURN, new ApplicationInterfacePreference_InterfaceAccessRuleForImportCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_NUMBER_FORMAT, new ApplicationInterfacePreference_InterfaceAccessRuleForImportCSV());
	}
	
	/**
	 * The use-language flag and the language field are routed to the export-CSV interface rule.
	 */
	private void defineExtensionsForExportCSV(SchemaExtensionsContext context)
	{		
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_USE_LANGUAGE, new ApplicationInterfacePreference_InterfaceAccessRuleForExportCSV());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_LANGUAGE, new ApplicationInterfacePreference_InterfaceAccessRuleForExportCSV());
	}
	
	/**
	 * Only the remove-redundant-characters option belongs to the import-Excel interface.
	 */
	private void defineExtensionsForImportExcel(SchemaExtensionsContext context)
	{		
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_REMOVE_REDUNDANT_CHARACTERS, new ApplicationInterfacePreference_InterfaceAccessRuleForImportExcel());
	}
	
	/**
	 * The export-Excel rule class is also registered by defineExtensionsForCSV on the three
	 * message-export fields, so changing that class affects those fields as well as the six here.
	 */
	private void defineExtensionsForExportExcel(SchemaExtensionsContext context)
	{		
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_SAVE_AS_TYPE, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_STATIC_ENUM, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_INCLUDE_REFERENCE_SHEET, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_PERMALINK_PK, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_EXPORT_PERMALINK_FK, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
		context.setAccessRuleOnNode(APPLICATION_INTERFACE_PREFERENCE_TABLE_IGNORED_FIELD_EXPORTED, new ApplicationInterfacePreference_InterfaceAccessRuleForExportExcel());
	}
}
