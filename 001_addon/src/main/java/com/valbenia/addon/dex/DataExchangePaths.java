/*
 * Collects, as shared static constants, the schema paths that other code uses to address the
 * tables and fields of a data-exchange model. One absolute root is parsed from text, each section
 * path is derived from it with add, and each nested class derives its own table path from one
 * section and hands it out through getPathInSchema. Every other constant in a nested class is
 * parsed separately from a string starting with "./", so it does not carry the table path. Because
 * fields are initialized in textual order, each derived constant must be declared after the
 * constant it extends.
 */
package com.valbenia.addon.dex;

import com.valbenia.schema.Path;

/**
 * Serves only as a holder of constants: every field declared in an interface is implicitly public,
 * static and final, so each one is set once when the interface is initialized and cannot be
 * reassigned. Nested classes declared inside an interface are implicitly static, so each one can
 * be used without any instance and initializes its own fields the first time one of them is read.
 */
public interface DataExchangePaths
{
	/**
	 * The only path in the top level that is parsed from text; every section constant below is
	 * derived from it with add, and through those sections so is every table path returned by a
	 * getPathInSchema method in this interface.
	 */
	public static final Path _DataExchange = Path.parse("/DataExchange");

	/**
	 * Section paths are built by calling add on the root rather than parsed from their own
	 * strings, so they follow whatever the root holds. Each one must stay declared below the root,
	 * since an interface field initializer that refers by simple name to a field declared later
	 * does not compile.
	 */
	public static final Path _DataExchange_Application = _DataExchange.add("Application");
	public static final Path _DataExchange_SemanticModel  = _DataExchange.add("SemanticModel");
	public static final Path _DataExchange_DataModel  = _DataExchange.add("DataModel");
	public static final Path _DataExchange_DataMapping  = _DataExchange.add("DataMapping");
	public static final Path _DataExchange_ReferenceData  = _DataExchange.add("ReferenceData");
	public static final Path _DataExchange_Path  = _DataExchange.add("Path");
	public static final Path _DataExchange_DataLineage  = _DataExchange.add("DataLineage");
	/**
	 * TechnicalTables is the parent of the table paths in the two hierarchical view classes near
	 * the end of the interface, and of nothing else declared here.
	 */
	public static final Path _DataExchange_TechnicalTables  = _DataExchange.add("TechnicalTables");
	/**
	 * AdditionalConfiguration is the parent of the import preference chain, the
	 * DefaultOptionValues path, the lastUpdateTime and lastPermissionUpdateTime constants, and the
	 * table paths of the GlobalPermission and Permission classes.
	 */
	public static final Path _DataExchange_AdditionalConfiguration  = _DataExchange.add("AdditionalConfiguration");

	/**
	 * Unlike the field constants inside the nested classes, these import preference paths are
	 * absolute: importPreference is added to AdditionalConfiguration, and each of the three
	 * settings below is added to importPreference, so each setting sits two add calls below the
	 * section.
	 */
	public static final Path _DataExchange_AdditionalConfiguration_ImportPreference  = _DataExchange_AdditionalConfiguration.add("importPreference");
	public static final Path _DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed  = _DataExchange_AdditionalConfiguration_ImportPreference.add("forcePrecisionAsDisplayed");
	public static final Path _DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI  = _DataExchange_AdditionalConfiguration_ImportPreference.add("displayPrecisionSettingInUI");
	public static final Path _DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext  = _DataExchange_AdditionalConfiguration_ImportPreference.add("allowTransientRecordContext");
	
	
	/**
	 * The ImportExportServices class derives its table path from this constant, so the first read
	 * of that class's getPathInSchema reaches this field and, with it, causes this interface to be
	 * initialized first.
	 */
	public static final Path _DataExchange_AdditionalConfiguration_DefaultOptionValues  = _DataExchange_AdditionalConfiguration.add("DefaultOptionValues");
	
	/**
	 * These two steps are added directly to AdditionalConfiguration, one level above the import
	 * preference settings, not inside importPreference.
	 */
	public static final Path _DataExchange_AdditionalConfiguration_LastUpdateTime  = _DataExchange_AdditionalConfiguration.add("lastUpdateTime");
	public static final Path _DataExchange_AdditionalConfiguration_LastPermissionUpdateTime  = _DataExchange_AdditionalConfiguration.add("lastPermissionUpdateTime");
	
	
	
	/**
	 * Groups the paths of the Application table in the Application section. The private constant
	 * holds the absolute table path and getPathInSchema is the only way to reach it from outside,
	 * while the public constants hold the table's field paths as strings starting with "./".
	 */
	public static final class _DataExchange_Application_Application
	{
		/**
		 * Built by adding the step Application to the Application section constant, so that step
		 * name appears twice in the chain: once for the section and once for the table.
		 */
		private static final Path _DataExchange_Application_Application = _DataExchange_Application.add("Application");

		/**
		 * Returns the same final instance on every call, the one created when this class was
		 * initialized; there is no lookup, no computation and no copy.
		 */
		public static Path getPathInSchema()
		{
			return _DataExchange_Application_Application;
		}

		/**
		 * Each field constant is parsed on its own from a literal, so it neither depends on nor
		 * changes with the table path; nothing in this class combines the two into one absolute
		 * location.
		 */
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _UniversalName = Path.parse("./universalName");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Code = Path.parse("./code");
		public static final Path _LastModified = Path.parse("./lastModified");
		public static final Path _AssociationApplicationByType = Path.parse("./associationApplicationByType");
		public static final Path _AssociationApplicationObjectClass = Path.parse("./associationApplicationObjectClass");
		public static final Path _AssociationTable = Path.parse("./associationTable");

	}
	
	/**
	 * Paths of the ApplicationByType table in the Application section, laid out like the
	 * Application class: a private absolute table path reachable through getPathInSchema plus
	 * public relative field paths.
	 */
	public static final class _DataExchange_Application_ApplicationByType
	{
		private static final Path _DataExchange_Application_ApplicationByType = _DataExchange_Application.add("ApplicationByType");

		public static Path getPathInSchema()
		{
			return _DataExchange_Application_ApplicationByType;
		}

		/**
		 * FKApplication and FKApplicationType also occur as step names in the Table and
		 * TableHierarchicalView classes; each class parses its own copy from its own literal, so
		 * editing one string leaves the others untouched.
		 */
		public static final Path _FKApplication = Path.parse("./FKApplication");
		public static final Path _FKApplicationType = Path.parse("./FKApplicationType");
		public static final Path _FKRootPath = Path.parse("./FKRootPath");
		public static final Path _Name = Path.parse("./name");
		/**
		 * The suffixes Version, From and To match names used elsewhere here, such as the
		 * FKApplicationByType step in the version class and the FKApplicationByTypeFrom and
		 * FKApplicationByTypeTo steps in the interface class, but that match exists only in the
		 * strings; no code here links them.
		 */
		public static final Path _AssociationApplicationByTypeVersion = Path.parse("./associationApplicationByTypeVersion");
		public static final Path _AssociationApplicationByTypeFrom = Path.parse("./associationApplicationByTypeFrom");
		public static final Path _AssociationApplicationByTypeTo = Path.parse("./associationApplicationByTypeTo");

	}
	
	/**
	 * Paths of the ApplicationByTypeVersion table in the Application section, with four field
	 * steps: uuid, code, version and FKApplicationByType.
	 */
	public static final class _DataExchange_Application_ApplicationByTypeVersion
	{
		private static final Path _DataExchange_Application_ApplicationByTypeVersion = _DataExchange_Application.add("ApplicationByTypeVersion");

		public static Path getPathInSchema()
		{
			return _DataExchange_Application_ApplicationByTypeVersion;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Version = Path.parse("./version");
		public static final Path _FKApplicationByType = Path.parse("./FKApplicationByType");

	}

	/**
	 * Paths of the ApplicationInterfaceConfiguration table in the Application section. Its step
	 * names fall into file layout settings, separator and delimiter settings, language and format
	 * settings, export flags, message export flags, ownership, a permissions group with nested
	 * actions, and an exportViews group.
	 */
	public static final class _DataExchange_Application_ApplicationInterfaceConfiguration
	{
		private static final Path _DataExchange_Application_ApplicationInterfaceConfiguration = _DataExchange_Application.add("ApplicationInterfaceConfiguration");

		public static Path getPathInSchema()
		{
			return _DataExchange_Application_ApplicationInterfaceConfiguration;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _FKApplicationInterface = Path.parse("./FKApplicationInterface");
		public static final Path _SelectedTables = Path.parse("./selectedTables");
		public static final Path _FileHeader = Path.parse("./fileHeader");
		public static final Path _FileEncoding = Path.parse("./fileEncoding");
		public static final Path _ImportMode = Path.parse("./importMode");
		/**
		 * Separator and list separator each come as a pair of steps, one named for the separator
		 * and one with a Character suffix; they are two independent constants, and nothing here
		 * ties one to the other.
		 */
		public static final Path _Separator = Path.parse("./separator");
		public static final Path _SeparatorCharacter = Path.parse("./separatorCharacter");
		public static final Path _ListSeparator = Path.parse("./listSeparator");
		public static final Path _ListSeparatorCharacter = Path.parse("./listSeparatorCharacter");
		public static final Path _LineReturn = Path.parse("./lineReturn");
		public static final Path _DelimiterCharacter = Path.parse("./delimiterCharacter");
		public static final Path _DelimiterForStringOnly = Path.parse("./delimiterForStringOnly");
		public static final Path _UseLanguage = Path.parse("./useLanguage");
		public static final Path _Language = Path.parse("./language");
		public static final Path _DownloadInvalidData = Path.parse("./downloadInvalidData");
		public static final Path _SaveAsType = Path.parse("./saveAsType");
		public static final Path _ExportLabelPrimaryKey = Path.parse("./exportLabelPrimaryKey");
		public static final Path _ExportPermalinkPrimaryKey = Path.parse("./exportPermalinkPrimaryKey");
		public static final Path _ExportLabelForeignKey = Path.parse("./exportLabelForeignKey");
		public static final Path _ExportPermalinkForeignKey = Path.parse("./exportPermalinkForeignKey");
		public static final Path _ExportMappingMode = Path.parse("./exportMappingMode");
		/**
		 * importPreference sits directly under the record here, while the top-level constant of
		 * the same step name is added under AdditionalConfiguration, so the two locations are
		 * unrelated even though their last step matches.
		 */
		public static final Path _ImportPreference = Path.parse("./importPreference");
		public static final Path _ForceImport = Path.parse("./forceImport");
		public static final Path _NumberFormat = Path.parse("./numberFormat");
		public static final Path _IgnoreEmptyAndNullValue = Path.parse("./ignoreEmptyAndNullValue");
		public static final Path _CheckPKBeforeImport = Path.parse("./checkPKBeforeImport");
		public static final Path _ValidateDataBeforeTransformation = Path.parse("./validateDataBeforeTransformation");
		/**
		 * The transformer and validator steps are only locations of fields; this class holds no
		 * class names and loads nothing.
		 */
		public static final Path _TransformerJavaClass = Path.parse("./transformerJavaClass");
		public static final Path _ValidatorJavaClass = Path.parse("./validatorJavaClass");
		public static final Path _RemoveRedundantCharacters = Path.parse("./removeRedundantCharacters");
		public static final Path _UseSensitiveComparision = Path.parse("./useSensitiveComparision");
		public static final Path _IncludeComputedValues = Path.parse("./includeComputedValues");
		public static final Path _ExportStaticEnumerationLabel = Path.parse("./exportStaticEnumerationLabel");
		public static final Path _ExportStaticEnumeration = Path.parse("./exportStaticEnumeration");
		public static final Path _IncludeReferenceSheet = Path.parse("./includeReferenceSheet");
		public static final Path _DateFormat = Path.parse("./dateFormat");
		public static final Path _DateTimeFormat = Path.parse("./dateTimeFormat");
		public static final Path _PreferenceId = Path.parse("./preferenceId");
		/**
		 * Relative counterpart of the absolute forcePrecisionAsDisplayed constant declared at the
		 * top level: that one sits under AdditionalConfiguration and then importPreference, while
		 * this one sits directly under the record, so the two constants are not interchangeable.
		 */
		public static final Path _ForcePrecisionAsDisplayed = Path.parse("./forcePrecisionAsDisplayed");
		public static final Path _SchemaInstance = Path.parse("./schemaInstance");
		public static final Path _IgnoredFieldExported = Path.parse("./ignoredFieldExported");
		public static final Path _InfoMessageExport = Path.parse("./infoMessageExport");
		public static final Path _WarningMessageExport = Path.parse("./warningMessageExport");
		public static final Path _ErrorMessageExport = Path.parse("./errorMessageExport");
		public static final Path _LinkedDataExported = Path.parse("./linkedDataExported");
		public static final Path _ReferredDataExported = Path.parse("./referredDataExported");
		/**
		 * owner, restrictionPolicy and permissions are single steps directly under the record; the
		 * permissions step also serves as the group whose children follow.
		 */
		public static final Path _Owner = Path.parse("./owner");
		public static final Path _RestrictionPolicy = Path.parse("./restrictionPolicy");
		public static final Path _Permissions = Path.parse("./permissions");
		/**
		 * Paths under permissions are parsed from full multi-step strings rather than built from
		 * _Permissions with add, so the ./permissions prefix is repeated in each literal and all
		 * of them must be edited together if that step is renamed.
		 */
		public static final Path _Permissions_UserProfile = Path.parse("./permissions/userProfile");
		public static final Path _Permissions_Actions = Path.parse("./permissions/actions");
		/**
		 * The three action steps sit one level lower, under ./permissions/actions, and each
		 * literal repeats that whole two-step prefix for the same reason as above.
		 */
		public static final Path _Permissions_Actions_UsePreference = Path.parse("./permissions/actions/usePreference");
		public static final Path _Permissions_Actions_ModifyPreference = Path.parse("./permissions/actions/modifyPreference");
		public static final Path _Permissions_Actions_DeletePreference = Path.parse("./permissions/actions/deletePreference");
		/**
		 * exportViews is a group with two children, exportTable and exportView, written in the
		 * same way as the permissions group, with the group step repeated in each child literal.
		 */
		public static final Path _ExportViews = Path.parse("./exportViews");
		public static final Path _ExportViews_ExportTable = Path.parse("./exportViews/exportTable");
		public static final Path _ExportViews_ExportView = Path.parse("./exportViews/exportView");
		
		
	}

	/**
	 * Paths of the ApplicationInterface table in the Application section, with the two
	 * FKApplicationByType steps and a description group.
	 */
	public static final class _DataExchange_Application_ApplicationInterface
	{
		private static final Path _DataExchange_Application_ApplicationInterface = _DataExchange_Application.add("ApplicationInterface");

		public static Path getPathInSchema()
		{
			return _DataExchange_Application_ApplicationInterface;
		}

		public static final Path _FKApplicationByTypeFrom = Path.parse("./FKApplicationByTypeFrom");
		public static final Path _FKApplicationByTypeTo = Path.parse("./FKApplicationByTypeTo");
		public static final Path _Description = Path.parse("./description");
		/**
		 * The description group has two child steps, locale and label; the same three description
		 * constants recur in many classes below, each parsed separately in its own class.
		 */
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");

	}

	/**
	 * Paths of the ApplicationObjectClass table in the Application section, holding FKApplication,
	 * FKObjectClass and a description group with locale and label children.
	 */
	public static final class _DataExchange_Application_ApplicationObjectClass
	{
		private static final Path _DataExchange_Application_ApplicationObjectClass = _DataExchange_Application.add("ApplicationObjectClass");

		public static Path getPathInSchema()
		{
			return _DataExchange_Application_ApplicationObjectClass;
		}

		public static final Path _FKApplication = Path.parse("./FKApplication");
		public static final Path _FKObjectClass = Path.parse("./FKObjectClass");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");

	}

	/**
	 * First class under the SemanticModel section. Beside uuid, code and name it carries
	 * isRemoved, a description group and three association steps whose names match class names
	 * elsewhere in this interface only by their spelling.
	 */
	public static final class _DataExchange_SemanticModel_ObjectClass
	{
		private static final Path _DataExchange_SemanticModel_ObjectClass = _DataExchange_SemanticModel.add("ObjectClass");

		public static Path getPathInSchema()
		{
			return _DataExchange_SemanticModel_ObjectClass;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _IsRemoved = Path.parse("./isRemoved");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");
		public static final Path _AssociationApplicationObjectClass = Path.parse("./associationApplicationObjectClass");
		public static final Path _AssociationObjectClassProperty = Path.parse("./associationObjectClassProperty");
		public static final Path _AssociationTable = Path.parse("./associationTable");

	}

	/**
	 * Paths of the ObjectClassProperty table in the SemanticModel section: FKObjectClass,
	 * FKProperty and a description group.
	 */
	public static final class _DataExchange_SemanticModel_ObjectClassProperty
	{
		private static final Path _DataExchange_SemanticModel_ObjectClassProperty = _DataExchange_SemanticModel.add("ObjectClassProperty");

		public static Path getPathInSchema()
		{
			return _DataExchange_SemanticModel_ObjectClassProperty;
		}

		public static final Path _FKObjectClass = Path.parse("./FKObjectClass");
		public static final Path _FKProperty = Path.parse("./FKProperty");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");

	}

	/**
	 * Paths of the Property table in the SemanticModel section; its association steps include
	 * associationObjectClassProperty, a step name also parsed separately in the ObjectClass class.
	 */
	public static final class _DataExchange_SemanticModel_Property
	{
		private static final Path _DataExchange_SemanticModel_Property = _DataExchange_SemanticModel.add("Property");

		public static Path getPathInSchema()
		{
			return _DataExchange_SemanticModel_Property;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _IsRemoved = Path.parse("./isRemoved");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");
		public static final Path _AssociationObjectClassProperty = Path.parse("./associationObjectClassProperty");
		public static final Path _AssociationField = Path.parse("./associationField");

	}

	/**
	 * Paths of the Table table in the DataModel section. It has two localized groups, label and
	 * description, each with locale and label children, and several association steps.
	 */
	public static final class _DataExchange_DataModel_Table
	{
		private static final Path _DataExchange_DataModel_Table = _DataExchange_DataModel.add("Table");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataModel_Table;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _FKApplication = Path.parse("./FKApplication");
		public static final Path _FKApplicationType = Path.parse("./FKApplicationType");
		public static final Path _FKObjectClass = Path.parse("./FKObjectClass");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_Locale = Path.parse("./label/locale");
		/**
		 * This is the label step nested inside the label group, written as ./label/label; the name
		 * is doubled because the group and its child are both called label.
		 */
		public static final Path _Label_Label = Path.parse("./label/label");
		public static final Path _FKPath = Path.parse("./FKPath");
		public static final Path _IsRemoved = Path.parse("./isRemoved");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");
		public static final Path _AssociationField = Path.parse("./associationField");
		public static final Path _AssociationSourceTable = Path.parse("./associationSourceTable");
		public static final Path _AssociationTargetTable = Path.parse("./associationTargetTable");
		public static final Path _IndexTable = Path.parse("./indexTable");

	}

	/**
	 * Paths of the Field table in the DataModel section, holding the largest number of field steps
	 * in that section: boolean-named steps, two ordering steps, a label group, a description group
	 * and three association steps.
	 */
	public static final class _DataExchange_DataModel_Field
	{
		private static final Path _DataExchange_DataModel_Field = _DataExchange_DataModel.add("Field");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataModel_Field;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		
		public static final Path _Code = Path.parse("./code");
		public static final Path _FKTable = Path.parse("./FKTable");
		public static final Path _FKProperty = Path.parse("./FKProperty");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Label = Path.parse("./label");
		public static final Path _Label_Locale = Path.parse("./label/locale");
		public static final Path _Label_Label = Path.parse("./label/label");
		public static final Path _FKDataType = Path.parse("./FKDataType");
		public static final Path _IsComplex = Path.parse("./isComplex");
		public static final Path _IsTerminal = Path.parse("./isTerminal");
		public static final Path _IsUnderTerminalNode = Path.parse("./isUnderTerminalNode");
		public static final Path _IsList = Path.parse("./isList");
		/**
		 * FKField is a step of this same Field table, distinct from the FKField step parsed in the
		 * FieldHierarchicalView class even though the literal is the same.
		 */
		public static final Path _FKField = Path.parse("./FKField");
		public static final Path _Order = Path.parse("./order");
		/**
		 * order and technicalOrder are two separate steps, each with its own constant; nothing
		 * here derives one from the other.
		 */
		public static final Path _TechnicalOrder = Path.parse("./technicalOrder");
		public static final Path _FKPath = Path.parse("./FKPath");
		public static final Path _IsRemoved = Path.parse("./isRemoved");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");
		public static final Path _AssociationParentField = Path.parse("./associationParentField");
		public static final Path _AssociationSourceField = Path.parse("./associationSourceField");
		public static final Path _AssociationTargetField = Path.parse("./associationTargetField");

	}

	/**
	 * Paths of the TableMapping table in the DataMapping section. Its Validator group nests two
	 * description groups, so some paths reach three steps, for example
	 * ./Validator/javaDescription/locale.
	 */
	public static final class _DataExchange_DataMapping_TableMapping
	{
		private static final Path _DataExchange_DataMapping_TableMapping = _DataExchange_DataMapping.add("TableMapping");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_TableMapping;
		}

		public static final Path _ApplicationByTypeName = Path.parse("./applicationByTypeName");
		public static final Path _FKTableSource = Path.parse("./FKTableSource");
		public static final Path _FKTableTarget = Path.parse("./FKTableTarget");
		public static final Path _AssociationTableMappingPreference = Path.parse("./associationTableMappingPreference");
		/**
		 * This group step begins with an uppercase V, unlike most step names in this class; each
		 * literal is parsed exactly as written, and the five child paths repeat the prefix
		 * ./Validator in full.
		 */
		public static final Path _Validator = Path.parse("./Validator");
		public static final Path _Validator_JavaClass = Path.parse("./Validator/javaClass");
		public static final Path _Validator_JavaDescription = Path.parse("./Validator/javaDescription");
		public static final Path _Validator_JavaDescription_Locale = Path.parse("./Validator/javaDescription/locale");
		public static final Path _Validator_JavaDescription_Label = Path.parse("./Validator/javaDescription/label");
		/**
		 * The opposite steps mirror the javaClass and javaDescription pair with an opposite
		 * prefix, giving a second class step and a second localized description group inside the
		 * same Validator group.
		 */
		public static final Path _Validator_OppositeJavaClass = Path.parse("./Validator/oppositeJavaClass");
		public static final Path _Validator_OppositeJavaDescription = Path.parse("./Validator/oppositeJavaDescription");
		public static final Path _Validator_OppositeJavaDescription_Locale = Path.parse("./Validator/oppositeJavaDescription/locale");
		public static final Path _Validator_OppositeJavaDescription_Label = Path.parse("./Validator/oppositeJavaDescription/label");
		public static final Path _AssociationFieldMapping = Path.parse("./associationFieldMapping");

	}

	/**
	 * Paths of the FieldMapping table in the DataMapping section, including a referenceField step,
	 * an order step and three association steps.
	 */
	public static final class _DataExchange_DataMapping_FieldMapping
	{
		private static final Path _DataExchange_DataMapping_FieldMapping = _DataExchange_DataMapping.add("FieldMapping");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_FieldMapping;
		}

		public static final Path _ApplicationByTypeName = Path.parse("./applicationByTypeName");
		public static final Path _FKFieldSource = Path.parse("./FKFieldSource");
		public static final Path _FKFieldTarget = Path.parse("./FKFieldTarget");
		public static final Path _ReferenceField = Path.parse("./referenceField");
		public static final Path _FKMappingType = Path.parse("./FKMappingType");
		public static final Path _Order = Path.parse("./order");
		public static final Path _AssociationFieldMappingPreference = Path.parse("./associationFieldMappingPreference");
		public static final Path _AssociationFieldMappingTransformation = Path.parse("./associationFieldMappingTransformation");
		public static final Path _AssociationAdditionalFieldMapping = Path.parse("./associationAdditionalFieldMapping");
		/**
		 * This step is written fkTableMapping with a lowercase fk, while the
		 * TableMappingConfiguration and ObjectClassLineageStep classes use FKTableMapping; each
		 * constant holds its string exactly as written.
		 */
		public static final Path _FkTableMapping = Path.parse("./fkTableMapping");

	}
	
	/**
	 * Paths of the TableMappingConfiguration table in the DataMapping section. Its export steps
	 * come as a title block and a subtitle block, each with a flag, a text step and a style step,
	 * followed by border, column title and data style steps.
	 */
	public static final class _DataExchange_DataMapping_TableMappingConfiguration
	{
		private static final Path _DataExchange_DataMapping_TableMappingConfiguration = _DataExchange_DataMapping.add("TableMappingConfiguration");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_TableMappingConfiguration;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		
		/**
		 * isIgnored is also parsed separately in FieldMappingConfiguration, so the two classes
		 * have their own constants for the same literal.
		 */
		public static final Path _IsIgnored = Path.parse("./isIgnored");
		
		/**
		 * firstRowOfContent and firstColumnOfContent are two independent steps; this class records
		 * only where they are stored.
		 */
		public static final Path _FirstRowOfContent = Path.parse("./firstRowOfContent");
		public static final Path _FirstColumnOfContent = Path.parse("./firstColumnOfContent");
		public static final Path _IsExportWithTitle = Path.parse("./isExportWithTitle");
		public static final Path _Title = Path.parse("./title");
		public static final Path _FKTitleStyle = Path.parse("./FKTitleStyle");
		public static final Path _IsExportWithSubtitle = Path.parse("./isExportWithSubtitle");
		public static final Path _Subtitle = Path.parse("./subtitle");
		public static final Path _FKSubtitleStyle = Path.parse("./FKSubtitleStyle");
		public static final Path _IsExportWithBorder = Path.parse("./isExportWithBorder");
		public static final Path _FKColumnTitleStyle = Path.parse("./FKColumnTitleStyle");
		public static final Path _FKDataStyle = Path.parse("./FKDataStyle");
		public static final Path _FKTableMapping = Path.parse("./FKTableMapping");
		public static final Path _FKApplicationInterfaceConfiguration = Path.parse("./FKApplicationInterfaceConfiguration");

	}
	
	/**
	 * Paths of the FieldMappingConfiguration table in the DataMapping section, with FKFieldMapping
	 * and FKTableMappingConfiguration steps beside uuid, code, isIgnored and dateTimePattern.
	 */
	public static final class _DataExchange_DataMapping_FieldMappingConfiguration
	{
		private static final Path _DataExchange_DataMapping_FieldMappingConfiguration = _DataExchange_DataMapping.add("FieldMappingConfiguration");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_FieldMappingConfiguration;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _IsIgnored = Path.parse("./isIgnored");
		public static final Path _DateTimePattern = Path.parse("./dateTimePattern");
		public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");
		public static final Path _FKTableMappingConfiguration = Path.parse("./FKTableMappingConfiguration");

	}
	

	/**
	 * Paths of the FieldMappingTransformation table in the DataMapping section. Its parameters
	 * group has four children, parameterName, type, value and description, each written with the
	 * ./parameters prefix repeated.
	 */
	public static final class _DataExchange_DataMapping_FieldMappingTransformation
	{
		private static final Path _DataExchange_DataMapping_FieldMappingTransformation = _DataExchange_DataMapping.add("FieldMappingTransformation");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_FieldMappingTransformation;
		}

		public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");
		public static final Path _FKTransformationFunction = Path.parse("./FKTransformationFunction");
		public static final Path _Order = Path.parse("./order");
		public static final Path _Parameters = Path.parse("./parameters");
		public static final Path _Parameters_ParameterName = Path.parse("./parameters/parameterName");
		public static final Path _Parameters_Type = Path.parse("./parameters/type");
		public static final Path _Parameters_Value = Path.parse("./parameters/value");
		public static final Path _Parameters_Description = Path.parse("./parameters/description");

	}

	/**
	 * Paths of the AdditionalFieldMapping table in the DataMapping section, with an order step and
	 * one association step.
	 */
	public static final class _DataExchange_DataMapping_AdditionalFieldMapping
	{
		private static final Path _DataExchange_DataMapping_AdditionalFieldMapping = _DataExchange_DataMapping.add("AdditionalFieldMapping");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_AdditionalFieldMapping;
		}

		public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");
		public static final Path _FKAdditionalField = Path.parse("./FKAdditionalField");
		public static final Path _Order = Path.parse("./order");
		public static final Path _AssociationAdditionalFieldMappingTransformation = Path.parse("./associationAdditionalFieldMappingTransformation");

	}

	/**
	 * Paths of the AdditionalFieldMappingTransformation table in the DataMapping section:
	 * FKAdditionalFieldMapping, FKTransformationFunction and order, the same three-part layout as
	 * the FieldMappingTransformation class without its parameters group.
	 */
	public static final class _DataExchange_DataMapping_AdditionalFieldMappingTransformation
	{
		private static final Path _DataExchange_DataMapping_AdditionalFieldMappingTransformation = _DataExchange_DataMapping.add("AdditionalFieldMappingTransformation");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataMapping_AdditionalFieldMappingTransformation;
		}

		public static final Path _FKAdditionalFieldMapping = Path.parse("./FKAdditionalFieldMapping");
		public static final Path _FKTransformationFunction = Path.parse("./FKTransformationFunction");
		public static final Path _Order = Path.parse("./order");

	}

	/**
	 * First class under the ReferenceData section; it carries only the three steps uuid, code and
	 * name.
	 */
	public static final class _DataExchange_ReferenceData_ApplicationType
	{
		private static final Path _DataExchange_ReferenceData_ApplicationType = _DataExchange_ReferenceData.add("ApplicationType");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_ApplicationType;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");

	}

	/**
	 * Paths of the DataType table in the ReferenceData section, adding sqlDataTypes to the uuid,
	 * code and name steps.
	 */
	public static final class _DataExchange_ReferenceData_DataType
	{
		private static final Path _DataExchange_ReferenceData_DataType = _DataExchange_ReferenceData.add("DataType");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_DataType;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _SqlDataTypes = Path.parse("./sqlDataTypes");

	}

	/**
	 * Paths of the MappingType table in the ReferenceData section, with uuid, code, name and a
	 * description group.
	 */
	public static final class _DataExchange_ReferenceData_MappingType
	{
		private static final Path _DataExchange_ReferenceData_MappingType = _DataExchange_ReferenceData.add("MappingType");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_MappingType;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");

	}

	/**
	 * Paths of the TransformationFunction table in the ReferenceData section. Its parameters group
	 * has the same four child steps as the one in FieldMappingTransformation, but each class
	 * parses its own copies, so they are not shared values.
	 */
	public static final class _DataExchange_ReferenceData_TransformationFunction
	{
		private static final Path _DataExchange_ReferenceData_TransformationFunction = _DataExchange_ReferenceData.add("TransformationFunction");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_TransformationFunction;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _JavaClass = Path.parse("./javaClass");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");
		public static final Path _InputData = Path.parse("./inputData");
		public static final Path _OutputData = Path.parse("./outputData");
		public static final Path _IsAggregation = Path.parse("./isAggregation");
		public static final Path _IsBidirectional = Path.parse("./isBidirectional");
		public static final Path _Parameters = Path.parse("./parameters");
		public static final Path _Parameters_ParameterName = Path.parse("./parameters/parameterName");
		public static final Path _Parameters_Type = Path.parse("./parameters/type");
		public static final Path _Parameters_Value = Path.parse("./parameters/value");
		public static final Path _Parameters_Description = Path.parse("./parameters/description");

	}

	/**
	 * Paths of the SQLDataSource table in the ReferenceData section, with two name-pattern steps
	 * and a description group.
	 */
	public static final class _DataExchange_ReferenceData_SQLDataSource
	{
		private static final Path _DataExchange_ReferenceData_SQLDataSource = _DataExchange_ReferenceData.add("SQLDataSource");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_SQLDataSource;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _EbxDataModel = Path.parse("./ebxDataModel");
		public static final Path _TableNamePattern = Path.parse("./tableNamePattern");
		public static final Path _SchemaNamePattern = Path.parse("./schemaNamePattern");
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");
		public static final Path _Description_Label = Path.parse("./description/label");

	}

	/**
	 * Paths of the JNDIDataSource table in the ReferenceData section. The url, user and password
	 * constants are only locations of fields; this class holds none of their values.
	 */
	public static final class _DataExchange_ReferenceData_JNDIDataSource
	{
		private static final Path _DataExchange_ReferenceData_JNDIDataSource = _DataExchange_ReferenceData.add("JNDIDataSource");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_JNDIDataSource;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Name = Path.parse("./name");
		public static final Path _Url = Path.parse("./url");
		public static final Path _User = Path.parse("./user");
		public static final Path _Password = Path.parse("./password");

	}
	
	
	/**
	 * Paths of the DateTimePattern table in the ReferenceData section. Its three steps Pattern,
	 * Mode and Type begin with an uppercase letter and are parsed exactly as written.
	 */
	public static final class _DataExchange_ReferenceData_DateTimePattern
	{
		private static final Path _DataExchange_ReferenceData_DateTimePattern = _DataExchange_ReferenceData.add("DateTimePattern");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_DateTimePattern;
		}
		
		public static final Path _Pattern = Path.parse("./Pattern");
		public static final Path _Mode = Path.parse("./Mode");
		public static final Path _Type = Path.parse("./Type");

	}
	
	/**
	 * Paths of the Validator table in the ReferenceData section. Its localized documentation sits
	 * two groups deep, under ./labelAndDescription/localizedDocumentations, with locale, label and
	 * description steps below it.
	 */
	public static final class _DataExchange_ReferenceData_Validator
	{
		private static final Path _DataExchange_ReferenceData_Validator = _DataExchange_ReferenceData.add("Validator");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_Validator;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _JavaClass = Path.parse("./javaClass");
		public static final Path _LabelAndDescription = Path.parse("./labelAndDescription");
		public static final Path _LabelAndDescription_LocalizedDocumentations = Path.parse("./labelAndDescription/localizedDocumentations");
		public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path.parse("./labelAndDescription/localizedDocumentations/locale");
		public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path.parse("./labelAndDescription/localizedDocumentations/label");
		public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path.parse("./labelAndDescription/localizedDocumentations/description");

	}
	
	/**
	 * Paths of the Style table in the ReferenceData section: row and column steps, font settings,
	 * three boolean-named text style steps and two colour steps.
	 */
	public static final class _DataExchange_ReferenceData_Style
	{
		private static final Path _DataExchange_ReferenceData_Style = _DataExchange_ReferenceData.add("Style");

		public static Path getPathInSchema()
		{
			return _DataExchange_ReferenceData_Style;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _Row = Path.parse("./row");
		public static final Path _Column = Path.parse("./column");
		public static final Path _FontName = Path.parse("./fontName");
		public static final Path _FontSize = Path.parse("./fontSize");
		public static final Path _IsBold = Path.parse("./isBold");
		public static final Path _IsItalic = Path.parse("./isItalic");
		public static final Path _IsUnderline = Path.parse("./isUnderline");
		public static final Path _FontColor = Path.parse("./fontColor");
		public static final Path _BackgroundColor = Path.parse("./backgroundColor");

	}

	/**
	 * Paths of the Path table in the Path section. The word Path occurs in three different
	 * constants: the section path, the table path returned here, and the relative field step
	 * _Path, which are not interchangeable.
	 */
	public static final class _DataExchange_Path_Path
	{
		private static final Path _DataExchange_Path_Path = _DataExchange_Path.add("Path");

		public static Path getPathInSchema()
		{
			return _DataExchange_Path_Path;
		}

		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Code = Path.parse("./code");
		public static final Path _FKApplicationType = Path.parse("./FKApplicationType");
		public static final Path _PathType = Path.parse("./pathType");
		public static final Path _Path = Path.parse("./path");
		public static final Path _Dataspace = Path.parse("./dataspace");
		public static final Path _Dataset = Path.parse("./dataset");
		public static final Path _DataModel = Path.parse("./dataModel");
		public static final Path _FKSQLDataSource = Path.parse("./FKSQLDataSource");
		/**
		 * comment is a localized group like description in other classes, with locale and label
		 * children repeating the ./comment prefix.
		 */
		public static final Path _Comment = Path.parse("./comment");
		public static final Path _Comment_Locale = Path.parse("./comment/locale");
		public static final Path _Comment_Label = Path.parse("./comment/label");

	}

	/**
	 * First class under the DataLineage section: FKPropertyProcessLineage, FKFieldMapping and a
	 * stepOrder step.
	 */
	public static final class _DataExchange_DataLineage_OrderFieldLineageStep
	{
		private static final Path _DataExchange_DataLineage_OrderFieldLineageStep = _DataExchange_DataLineage.add("OrderFieldLineageStep");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataLineage_OrderFieldLineageStep;
		}

		public static final Path _FKPropertyProcessLineage = Path.parse("./FKPropertyProcessLineage");
		public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");
		public static final Path _StepOrder = Path.parse("./stepOrder");

	}

	/**
	 * Paths of the ObjectClassProcessLineage table in the DataLineage section, with code,
	 * FKObjectClass and name.
	 */
	public static final class _DataExchange_DataLineage_ObjectClassProcessLineage
	{
		private static final Path _DataExchange_DataLineage_ObjectClassProcessLineage = _DataExchange_DataLineage.add("ObjectClassProcessLineage");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataLineage_ObjectClassProcessLineage;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKObjectClass = Path.parse("./FKObjectClass");
		public static final Path _Name = Path.parse("./name");

	}

	/**
	 * Paths of the ObjectClassLineageStep table in the DataLineage section, the object class
	 * counterpart of the field lineage step class, with its own stepOrder constant.
	 */
	public static final class _DataExchange_DataLineage_ObjectClassLineageStep
	{
		private static final Path _DataExchange_DataLineage_ObjectClassLineageStep = _DataExchange_DataLineage.add("ObjectClassLineageStep");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataLineage_ObjectClassLineageStep;
		}

		public static final Path _FKObjectClassProcessLineage = Path.parse("./FKObjectClassProcessLineage");
		public static final Path _FKTableMapping = Path.parse("./FKTableMapping");
		public static final Path _StepOrder = Path.parse("./stepOrder");

	}

	/**
	 * Paths of the PropertyProcessLineage table in the DataLineage section, with code, FKProperty
	 * and name.
	 */
	public static final class _DataExchange_DataLineage_PropertyProcessLineage
	{
		private static final Path _DataExchange_DataLineage_PropertyProcessLineage = _DataExchange_DataLineage.add("PropertyProcessLineage");

		public static Path getPathInSchema()
		{
			return _DataExchange_DataLineage_PropertyProcessLineage;
		}

		public static final Path _Code = Path.parse("./code");
		public static final Path _FKProperty = Path.parse("./FKProperty");
		public static final Path _Name = Path.parse("./name");

	}

	/**
	 * Paths of the TableHierarchicalView table in the TechnicalTables section; its three steps are
	 * parsed separately from the same-named steps in the Table class.
	 */
	public static final class _DataExchange_TechnicalTables_TableHierarchicalView
	{
		private static final Path _DataExchange_TechnicalTables_TableHierarchicalView = _DataExchange_TechnicalTables.add("TableHierarchicalView");

		public static Path getPathInSchema()
		{
			return _DataExchange_TechnicalTables_TableHierarchicalView;
		}

		public static final Path _FKTable = Path.parse("./FKTable");
		public static final Path _FKApplication = Path.parse("./FKApplication");
		public static final Path _FKApplicationType = Path.parse("./FKApplicationType");

	}

	/**
	 * Paths of the FieldHierarchicalView table in the TechnicalTables section, holding just the
	 * two steps FKTable and FKField.
	 */
	public static final class _DataExchange_TechnicalTables_FieldHierarchicalView
	{
		private static final Path _DataExchange_TechnicalTables_FieldHierarchicalView = _DataExchange_TechnicalTables.add("FieldHierarchicalView");

		public static Path getPathInSchema()
		{
			return _DataExchange_TechnicalTables_FieldHierarchicalView;
		}

		public static final Path _FKTable = Path.parse("./FKTable");
		public static final Path _FKField = Path.parse("./FKField");

	}

	
	/**
	 * Paths of the ImportExportServices table, the only table here derived from
	 * DefaultOptionValues rather than straight from a section, which puts it one add call deeper.
	 * Its settings fall into three groups, csv, excel and xml, and each child literal repeats its
	 * group step.
	 */
	public static final class _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices
	{
		private static final Path _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices = _DataExchange_AdditionalConfiguration_DefaultOptionValues.add("ImportExportServices");

		public static Path getPathInSchema()
		{
			return _DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		/**
		 * The csv group has 28 children; many of its step names also occur under excel or xml, but
		 * each group parses its own constants, so changing a csv literal leaves the matching excel
		 * or xml step as it was.
		 */
		public static final Path _Csv = Path.parse("./csv");
		public static final Path _Csv_FileHeader = Path.parse("./csv/fileHeader");
		public static final Path _Csv_ImportMode = Path.parse("./csv/importMode");
		public static final Path _Csv_ForceImport = Path.parse("./csv/forceImport");
		public static final Path _Csv_FileEncoding = Path.parse("./csv/fileEncoding");
		public static final Path _Csv_Separator = Path.parse("./csv/separator");
		public static final Path _Csv_SeparatorCharacter = Path.parse("./csv/separatorCharacter");
		public static final Path _Csv_ListSeparator = Path.parse("./csv/listSeparator");
		public static final Path _Csv_ListSeparatorCharacter = Path.parse("./csv/listSeparatorCharacter");
		public static final Path _Csv_LineReturn = Path.parse("./csv/lineReturn");
		public static final Path _Csv_DelimiterCharacter = Path.parse("./csv/delimiterCharacter");
		public static final Path _Csv_DelimiterForStringOnly = Path.parse("./csv/delimiterForStringOnly");
		public static final Path _Csv_UseLanguage = Path.parse("./csv/useLanguage");
		public static final Path _Csv_Language = Path.parse("./csv/language");
		public static final Path _Csv_NumberFormat = Path.parse("./csv/numberFormat");
		public static final Path _Csv_ExportLabelPrimaryKey = Path.parse("./csv/exportLabelPrimaryKey");
		public static final Path _Csv_ExportLabelForeignKey = Path.parse("./csv/exportLabelForeignKey");
		public static final Path _Csv_ExportStaticEnumerationLabel = Path.parse("./csv/exportStaticEnumerationLabel");
		public static final Path _Csv_IncludeComputedValues = Path.parse("./csv/includeComputedValues");
		public static final Path _Csv_DownloadInvalidData = Path.parse("./csv/downloadInvalidData");
		public static final Path _Csv_UseSensitiveComparison = Path.parse("./csv/useSensitiveComparison");
		public static final Path _Csv_IgnoreEmptyAndNullValue = Path.parse("./csv/ignoreEmptyAndNullValue");
		public static final Path _Csv_CheckPKBeforeImport = Path.parse("./csv/checkPKBeforeImport");
		public static final Path _Csv_DateFormat = Path.parse("./csv/dateFormat");
		public static final Path _Csv_DateTimeFormat = Path.parse("./csv/dateTimeFormat");
		public static final Path _Csv_LinkedDataExported = Path.parse("./csv/linkedDataExported");
		public static final Path _Csv_ReferredDataExported = Path.parse("./csv/referredDataExported");
		public static final Path _Csv_Extensions = Path.parse("./csv/extensions");
		public static final Path _Csv_Validators = Path.parse("./csv/validators");
		/**
		 * The excel group has 25 children, including permalink, message export and reference sheet
		 * steps that the csv group lacks.
		 */
		public static final Path _Excel = Path.parse("./excel");
		public static final Path _Excel_FileHeader = Path.parse("./excel/fileHeader");
		public static final Path _Excel_ImportMode = Path.parse("./excel/importMode");
		public static final Path _Excel_ForceImport = Path.parse("./excel/forceImport");
		public static final Path _Excel_SaveAsType = Path.parse("./excel/saveAsType");
		public static final Path _Excel_IgnoreFieldExported = Path.parse("./excel/ignoreFieldExported");
		public static final Path _Excel_ExportLabelPrimaryKey = Path.parse("./excel/exportLabelPrimaryKey");
		public static final Path _Excel_ExportPermalinkPrimaryKey = Path.parse("./excel/exportPermalinkPrimaryKey");
		public static final Path _Excel_ExportLabelForeignKey = Path.parse("./excel/exportLabelForeignKey");
		public static final Path _Excel_ExportPermalinkForeignKey = Path.parse("./excel/exportPermalinkForeignKey");
		public static final Path _Excel_RemoveRedundantCharacters = Path.parse("./excel/removeRedundantCharacters");
		public static final Path _Excel_IncludeComputedValues = Path.parse("./excel/includeComputedValues");
		public static final Path _Excel_DownloadInvalidData = Path.parse("./excel/downloadInvalidData");
		public static final Path _Excel_UseSensitiveComparison = Path.parse("./excel/useSensitiveComparison");
		public static final Path _Excel_IgnoreEmptyAndNullValue = Path.parse("./excel/ignoreEmptyAndNullValue");
		public static final Path _Excel_CheckPKBeforeImport = Path.parse("./excel/checkPKBeforeImport");
		public static final Path _Excel_ExportStaticEnumerationLabel = Path.parse("./excel/exportStaticEnumerationLabel");
		public static final Path _Excel_ExportStaticEnumeration = Path.parse("./excel/exportStaticEnumeration");
		public static final Path _Excel_IncludeReferenceSheet = Path.parse("./excel/includeReferenceSheet");
		public static final Path _Excel_InfoMessageExport = Path.parse("./excel/infoMessageExport");
		public static final Path _Excel_WarningMessageExport = Path.parse("./excel/warningMessageExport");
		public static final Path _Excel_ErrorMessageExport = Path.parse("./excel/errorMessageExport");
		public static final Path _Excel_LinkedDataExported = Path.parse("./excel/linkedDataExported");
		public static final Path _Excel_ReferredDataExported = Path.parse("./excel/referredDataExported");
		public static final Path _Excel_Extensions = Path.parse("./excel/extensions");
		public static final Path _Excel_Validators = Path.parse("./excel/validators");
		/**
		 * The xml group is the smallest of the three, with 8 children, among them useHeader,
		 * isIndented and omitXMLComment, which do not occur under csv or excel.
		 */
		public static final Path _Xml = Path.parse("./xml");
		public static final Path _Xml_ImportMode = Path.parse("./xml/importMode");
		public static final Path _Xml_UseHeader = Path.parse("./xml/useHeader");
		public static final Path _Xml_ForceImport = Path.parse("./xml/forceImport");
		public static final Path _Xml_IsIndented = Path.parse("./xml/isIndented");
		public static final Path _Xml_OmitXMLComment = Path.parse("./xml/omitXMLComment");
		public static final Path _Xml_IncludeComputedValues = Path.parse("./xml/includeComputedValues");
		public static final Path _Xml_IgnoreEmptyAndNullValue = Path.parse("./xml/ignoreEmptyAndNullValue");
		public static final Path _Xml_CheckPKBeforeImport = Path.parse("./xml/checkPKBeforeImport");

	}
	
	/**
	 * Paths of the GlobalPermission table under AdditionalConfiguration. Its settings fall into
	 * csv, excel, xml, sql and transfer groups, nested up to four steps deep, and every literal
	 * spells out its full prefix.
	 */
	public static final class _DataExchange_AdditionalConfiguration_GlobalPermission
	{
		private static final Path _DataExchange_AdditionalConfiguration_GlobalPermission = _DataExchange_AdditionalConfiguration.add("GlobalPermission");

		public static Path getPathInSchema()
		{
			return _DataExchange_AdditionalConfiguration_GlobalPermission;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _IsRestrictionPolicty = Path.parse("./isRestrictionPolicty");
		public static final Path _CsvGroup = Path.parse("./csvGroup");
		/**
		 * Each import group holds ConfigurationAccess and MappingAccess steps, a SimulationAllowed
		 * step and an import mode group; the export group below holds only the two access steps.
		 */
		public static final Path _CsvGroup_ImportCSV = Path.parse("./csvGroup/ImportCSV");
		public static final Path _CsvGroup_ImportCSV_ConfigurationAccess = Path.parse("./csvGroup/ImportCSV/ConfigurationAccess");
		public static final Path _CsvGroup_ImportCSV_MappingAccess = Path.parse("./csvGroup/ImportCSV/MappingAccess");
		public static final Path _CsvGroup_ImportCSV_SimulationAllowed = Path.parse("./csvGroup/ImportCSV/SimulationAllowed");
		public static final Path _CsvGroup_ImportCSV_ImportCSVMode = Path.parse("./csvGroup/ImportCSV/ImportCSVMode");
		/**
		 * The csv import mode group has four children: UpdateOrInsert, UpdateOnly, InsertOnly and
		 * ReplaceAll; the excel group has the same four.
		 */
		public static final Path _CsvGroup_ImportCSV_ImportCSVMode_UpdateOrInsert = Path.parse("./csvGroup/ImportCSV/ImportCSVMode/UpdateOrInsert");
		public static final Path _CsvGroup_ImportCSV_ImportCSVMode_UpdateOnly = Path.parse("./csvGroup/ImportCSV/ImportCSVMode/UpdateOnly");
		public static final Path _CsvGroup_ImportCSV_ImportCSVMode_InsertOnly = Path.parse("./csvGroup/ImportCSV/ImportCSVMode/InsertOnly");
		public static final Path _CsvGroup_ImportCSV_ImportCSVMode_ReplaceAll = Path.parse("./csvGroup/ImportCSV/ImportCSVMode/ReplaceAll");
		public static final Path _CsvGroup_ExportCSV = Path.parse("./csvGroup/ExportCSV");
		public static final Path _CsvGroup_ExportCSV_ConfigurationAccess = Path.parse("./csvGroup/ExportCSV/ConfigurationAccess");
		public static final Path _CsvGroup_ExportCSV_MappingAccess = Path.parse("./csvGroup/ExportCSV/MappingAccess");
		public static final Path _ExcelGroup = Path.parse("./excelGroup");
		public static final Path _ExcelGroup_ImportExcel = Path.parse("./excelGroup/ImportExcel");
		public static final Path _ExcelGroup_ImportExcel_ConfigurationAccess = Path.parse("./excelGroup/ImportExcel/ConfigurationAccess");
		public static final Path _ExcelGroup_ImportExcel_MappingAccess = Path.parse("./excelGroup/ImportExcel/MappingAccess");
		public static final Path _ExcelGroup_ImportExcel_SimulationAllowed = Path.parse("./excelGroup/ImportExcel/SimulationAllowed");
		public static final Path _ExcelGroup_ImportExcel_ImportExcelMode = Path.parse("./excelGroup/ImportExcel/ImportExcelMode");
		public static final Path _ExcelGroup_ImportExcel_ImportExcelMode_UpdateOrInsert = Path.parse("./excelGroup/ImportExcel/ImportExcelMode/UpdateOrInsert");
		public static final Path _ExcelGroup_ImportExcel_ImportExcelMode_UpdateOnly = Path.parse("./excelGroup/ImportExcel/ImportExcelMode/UpdateOnly");
		public static final Path _ExcelGroup_ImportExcel_ImportExcelMode_InsertOnly = Path.parse("./excelGroup/ImportExcel/ImportExcelMode/InsertOnly");
		public static final Path _ExcelGroup_ImportExcel_ImportExcelMode_ReplaceAll = Path.parse("./excelGroup/ImportExcel/ImportExcelMode/ReplaceAll");
		public static final Path _ExcelGroup_ExportExcel = Path.parse("./excelGroup/ExportExcel");
		public static final Path _ExcelGroup_ExportExcel_ConfigurationAccess = Path.parse("./excelGroup/ExportExcel/ConfigurationAccess");
		public static final Path _ExcelGroup_ExportExcel_MappingAccess = Path.parse("./excelGroup/ExportExcel/MappingAccess");
		public static final Path _XmlGroup = Path.parse("./xmlGroup");
		public static final Path _XmlGroup_ImportXML = Path.parse("./xmlGroup/ImportXML");
		public static final Path _XmlGroup_ImportXML_ConfigurationAccess = Path.parse("./xmlGroup/ImportXML/ConfigurationAccess");
		/**
		 * The xml import group has no MappingAccess or SimulationAllowed step, and its mode group
		 * has only two children, UpdateOrInsert and ReplaceAll.
		 */
		public static final Path _XmlGroup_ImportXML_ImportXMLMode = Path.parse("./xmlGroup/ImportXML/ImportXMLMode");
		public static final Path _XmlGroup_ImportXML_ImportXMLMode_UpdateOrInsert = Path.parse("./xmlGroup/ImportXML/ImportXMLMode/UpdateOrInsert");
		public static final Path _XmlGroup_ImportXML_ImportXMLMode_ReplaceAll = Path.parse("./xmlGroup/ImportXML/ImportXMLMode/ReplaceAll");
		public static final Path _XmlGroup_ExportXML = Path.parse("./xmlGroup/ExportXML");
		public static final Path _XmlGroup_ExportXML_ConfigurationAccess = Path.parse("./xmlGroup/ExportXML/ConfigurationAccess");
		/**
		 * The sql group has no import or export subgroup: its mode group sits directly under
		 * ./sqlGroup and, like the xml one, offers only UpdateOrInsert and ReplaceAll.
		 */
		public static final Path _SqlGroup = Path.parse("./sqlGroup");
		public static final Path _SqlGroup_SQLImportMode = Path.parse("./sqlGroup/SQLImportMode");
		public static final Path _SqlGroup_SQLImportMode_UpdateOrInsert = Path.parse("./sqlGroup/SQLImportMode/UpdateOrInsert");
		public static final Path _SqlGroup_SQLImportMode_ReplaceAll = Path.parse("./sqlGroup/SQLImportMode/ReplaceAll");
		/**
		 * The transfer group follows the sql layout, with its DataTransferMode group directly
		 * under ./transferGroup and the same two mode children.
		 */
		public static final Path _TransferGroup = Path.parse("./transferGroup");
		public static final Path _TransferGroup_DataTransferMode = Path.parse("./transferGroup/DataTransferMode");
		public static final Path _TransferGroup_DataTransferMode_UpdateOrInsert = Path.parse("./transferGroup/DataTransferMode/UpdateOrInsert");
		public static final Path _TransferGroup_DataTransferMode_ReplaceAll = Path.parse("./transferGroup/DataTransferMode/ReplaceAll");

	}
	

	/**
	 * Paths of the Permission table under AdditionalConfiguration, with just two field steps:
	 * userProfile and isPermissionOnPreferenceAvailable.
	 */
	public static final class _DataExchange_AdditionalConfiguration_Permission
	{
		private static final Path _DataExchange_AdditionalConfiguration_Permission = _DataExchange_AdditionalConfiguration.add("Permission");

		public static Path getPathInSchema()
		{
			return _DataExchange_AdditionalConfiguration_Permission;
		}
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		public static final Path _IsPermissionOnPreferenceAvailable = Path.parse("./isPermissionOnPreferenceAvailable");

	}
	

}
