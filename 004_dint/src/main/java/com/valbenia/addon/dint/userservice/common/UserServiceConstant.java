/*
 * Collects the fixed identifiers that the import, export and transfer services share: ObjectKey
 * values naming each service, Path constants naming fields of their forms and preference records,
 * and plain strings for HTML field names and request parameters. Every member is static final, so
 * each ObjectKey.forName and Path.parse call runs once, when the class is initialized, and the
 * resulting objects are shared by all callers. Nested classes group the paths by form section.
 * Several constants are derived from others, so renaming one string changes every path built from
 * it.
 */
package com.valbenia.addon.dint.userservice.common;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;
import com.valbenia.userservice.ObjectKey;

public final class UserServiceConstant {

	// Hide the Constructor.
	private UserServiceConstant() {
	}

	// SERVICE KEYS
	public static final ObjectKey IMPORT_CSV_OBJECTKEY = ObjectKey.forName("importCSV");

	/**
	 * Each key is built from its own name, and the nine names in this group are all different, so
	 * no two keys collide.
	 */
	public static final ObjectKey IMPORT_EXCEL_OBJECTKEY = ObjectKey.forName("importExcel");
	public static final ObjectKey IMPORT_XML_OBJECTKEY = ObjectKey.forName("importXML");
	public static final ObjectKey EXPORT_CSV_OBJECTKEY = ObjectKey.forName("exportCSV");
	public static final ObjectKey EXPORT_EXCEL_OBJECTKEY = ObjectKey.forName("exportExcel");
	public static final ObjectKey EXPORT_SQL_OBJECTKEY = ObjectKey.forName("exportSQL");
	public static final ObjectKey IMPORT_SQL_OBJECTKEY = ObjectKey.forName("importSQL");
	public static final ObjectKey TRANSFER_DATA_OBJECTKEY = ObjectKey.forName("transferData");
	public static final ObjectKey SAVE_PREFERENCE = ObjectKey.forName("savePreference");

	/**
	 * SEPARATOR and LIST_SEPARATOR are also the text parsed into SEPARATOR_PATH and
	 * LIST_SEPARATOR_PATH below, so changing either string renames that form field too;
	 * FIELD_SEPARATOR has no Path counterpart here.
	 */
	public static final String SEPARATOR = "separator", LIST_SEPARATOR = "listSeparator", FIELD_SEPARATOR = "fieldSeparator";

	// TAB_SEPARATOR ,SPACE_SEPARATOR ,INPUT_SEPARATOR
	public final static String SPACE_SEPARATOR = "spaceSeparator", TAB_SEPARATOR = "tabSeparator", INPUT_SEPARATOR = "inputSeparator",

	SPACE_LIST_SEPARATOR = "spaceListSeparator", TAB_LIST_SEPARATOR = "tabListSeparator",
			LINE_RETURN_LIST_SEPARATOR = "lineReturnListSeparator", INPUT_LIST_SEPARATOR = "inputListSeparator";;

	// Import\Export File Structure Settings (CSV / XLS / etc.)
	
	public static final Path IMPORTED_SOURCE_PATH = Path.parse("importedSource");
	public static final Path FILE_DOWNLOAD_INVALID = Path.parse("filedownloadInvalid");
	public static final Path LOAD_USER_TEMPLATE_PATH = Path.parse("loadUserTemplate");
	public static final Path LOAD_USER_TEMPLATE_VISUAL_MAPPING = Path.parse("loadUserTemplateVisualMapping");

	// Exception Settings

	public static final Path IMPORT_MODE_PATH = Path.parse("importMode");
	/**
	 * Like most paths in this class these are single steps, so the nesting of the form is not
	 * encoded in them.
	 */
	public static final Path COMMIT_THRESHOLD_PATH = Path.parse("commitThreshold");
	public static final Path HISTORY_DEACTIVATION_PATH = Path.parse("historyDeactivation");
	public static final Path DATABASE_HISTORY_DEACTIVATION_PATH = Path.parse("databaseHistoryDeactivation");
	public static final Path TRIGGER_DEACTIVATION_PATH = Path.parse("triggerDeactivation");
	public static final Path BLOCKING_CONSTRAINS_DEACTIVATION_PATH = Path.parse("blockingConstrainsDeactivation");
	public static final Path DATASET_VALIDATION_DEACTIVATION_PATH = Path.parse("datasetValidationDeactivation");
	public static final Path ALL_PRIVILEGES_PATH = Path.parse("allPrivileges");

	// Structure Content
	public static final Path FIRST_ROW_CONTAIN_HEADER_PATH = Path.parse("firstRowContainHeader");
	public static final Path  DATA_START_AT_PATH = Path.parse("dataStartAt");
	/**
	 * The field name behind this constant is dataStartAtRow, not dataStartAtLine, so search by the
	 * string when tracing the field.
	 */
	public static final Path  DATA_START_AT_LINE_PATH = Path.parse("dataStartAtRow");
	public static final Path  DATA_START_AT_COLUMN_PATH = Path.parse("dataStartAtColumn");
	public static final Path  INCLUDE_COLUMN_HEADER_PATH = Path.parse("includeColumnHeader");
	public static final Path  CASE_SENSITIVE_COMPARE_HEADER_PATH = Path.parse("caseSensitiveCompareHeader");
	/**
	 * IGNORE_TABLE_FAILURE and IGNORE_TABLE_FAILURE_PATH below parse the same text, so they name
	 * the same field, and a rename has to change both literals.
	 */
	public static final Path IGNORE_TABLE_FAILURE = Path.parse("ignoreTableFailure");
	public static final Path  REMOVE_REDUNDANT_HEADER_CHARACTER_DURING_MATCHING_PATH = Path.parse("removeRedundantHeaderCharacterDuringMatching");
	
	//Structure Settings
	// file encoding
	public static final Path FILE_ENCODING_PATH = Path.parse("fileEncoding");
	/**
	 * The four separator paths reuse the string constants declared above instead of literals, so
	 * form field names and those strings stay identical; for example INPUT_SEPARATOR_PATH parses
	 * inputSeparator.
	 */
	public static final Path  SEPARATOR_PATH = Path.parse(SEPARATOR);
	public static final Path INPUT_SEPARATOR_PATH = Path.parse(INPUT_SEPARATOR );
	public static final Path  LIST_SEPARATOR_PATH = Path.parse(LIST_SEPARATOR);
	public static final Path INPUT_LIST_SEPARATOR_PATH = Path.parse(INPUT_LIST_SEPARATOR);
	public static final Path  FILE_NAME_PATH = Path.parse("fileName");    
	public static final Path DELIMITER_PATH = Path.parse("delimiter");
	public static final Path  DECIMAL_SYMBOL_PATH = Path.parse("decimalSymbol");
	public static final Path  DOWNLOAD_INVALID_DATA_FILE_PATH = Path.parse("downloadInvalidDataFile");
	public static final Path  IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH = Path.parse("ignoreTheEmptyOrNullValues");
	public static final Path  CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH = Path.parse("checkEmptyOrNullPrimaryKey");
	public static final Path IGNORE_TABLE_FAILURE_PATH = Path.parse("ignoreTableFailure");
	
	// Date Format
	public static final Path  DATE_FORMAT_PATH = Path.parse("dateFormat");
	public static final Path DATE_TIME_FORMAT_PATH = Path.parse("dateTimeFormat");
	public static final Path  INCLUDE_COMPUTED_VALUES_PATH = Path.parse("includeComputedValues");
	// Language Settings
	public static final Path USE_LANGUAGE_PATH = Path.parse("useLanguage");
	public static final Path  LANGUAGE_OPTIONS_PATH = Path.parse("languageOptions");
	/**
	 * Held as a plain String rather than a Path, unlike the language setting beside it.
	 */
	public static final String LANGUAGE_OPTIONS_CHECK_BOX = "languageOptionsCheckBox";

	// Export Advanced Settings
	public static final Path  EXPORT_PRIMARY_KEY_LABEL = Path.parse("exportPrimaryKeyLabel");
	public static final Path  EXPORT_FOREIGN_KEY_LABEL = Path.parse("exportForeignKeyLabel");
	public static final Path EXPORT_ENUM_LABEL = Path.parse("exportEnumLabel");
	public static final Path EXPORT_STATIC_ENUM = Path.parse("exportStaticEnum");


	// Export Related Tables
	public static final class EXPORT_RELATED_TABLES {
		/**
		 * The referenced-table settings are single steps, and each level path sits beside the flag
		 * it belongs to, e.g. exportReferencedTables and exportReferencedTablesLevel.
		 */
		public static final Path EXPORT_REFERENCED_TABLES = Path.parse("exportReferencedTables");
		public static final Path EXPORT_REFERENCED_TABLES_LEVEL = Path.parse("exportReferencedTablesLevel");
		public static final Path EXPORT_TABLES_REFERENCE_SELECTED_RECORD = Path.parse("exportTablesReferenceSelectedRecord");
		public static final Path EXPORT_TABLES_REFERENCE_SELECTED_RECORD_LEVEL = Path.parse("exportTablesReferenceSelectedRecordLevel");
		
		/**
		 * The underscore constants are single-step field names; _TABLE parses tablePath and
		 * _SNAPSHOT parses includeSnapshot, so two constant names differ from their field names.
		 */
		public static final Path _SELECT_CHECKBOX=Path.parse("selectCheckbox");
		public static final Path _SELECTALL=Path.parse("selectAll");
		public static final Path _LEVEL=Path.parse("level");
		public static final Path _RELATEDTABLES=Path.parse("relatedTables");
		public static final Path _LABEL=Path.parse("label");
		public static final Path _TABLE=Path.parse("tablePath");
		public static final Path _SNAPSHOT=Path.parse("includeSnapshot");
		
		

	}
	
	public static final Path HAS_MAPPING_PATH = Path.parse("hasMapping");
	public static final Path CURRENT_OPTION_PATH = Path.parse("currentOption");

	// Preference Macros
	public static final Path PREFERENCE_NAME = Path.parse("preferenceName");

	public static final Path PREFERENCE_DESCRIPTION = Path.parse("preferenceDescription");
	/**
	 * These paths start with ./ and spell out the nesting under preferenceDescription, so the
	 * Locale, Label and Description variants each point at a child of localizedDocumentations.
	 */
	public static final Path PREFERENCE_DESCRIPTION_LocalizedDocumentations = Path.parse("./preferenceDescription/localizedDocumentations");
	public static final Path  PREFERENCE_DESCRIPTION_LocalizedDocumentations_Locale = Path.parse("./preferenceDescription/localizedDocumentations/locale");
	public static final Path   PREFERENCE_DESCRIPTION_LocalizedDocumentations_Label = Path.parse("./preferenceDescription/localizedDocumentations/label");
	public static final Path   PREFERENCE_DESCRIPTION_LocalizedDocumentations_Description = Path.parse("./preferenceDescription/localizedDocumentations/description");

	public static final Path PREFERENCE_OWNER = Path.parse("preferenceOwner");
	public static final Path  PERMISSIONS = Path.parse("permission");
	/**
	 * The permission paths mix two forms: the profile, restriction policy and actions paths have
	 * no ./ prefix, while the three template actions below do; all of them spell the steps under
	 * permission.
	 */
	public static final Path PERMISSIONS_PROFILE = Path.parse("permission/userProfile");
	public static final Path  PERMISSIONS_RESTRICTION_POLICY = Path.parse("permission/restrictionPolicy");
	public static final Path  PERMISSIONS_ACTIONS = Path.parse("permission/actions");
	public static final Path PERMISSIONS_ACTIONS_USE_TEMPLATE = Path.parse("./permission/actions/useTemplate");
	public static final Path PERMISSIONS_ACTIONS_MODIFY_TEMPLATE = Path.parse("./permission/actions/modifyTemplate");
	public static final Path PERMISSIONS_ACTIONS_DELETE_TEMPLATE = Path.parse("./permission/actions/deleteTemplate");
	
	
	public static final Path DELETE_CURRENT_TEMPLATE_ACTION = Path.parse("./deleteTemplateAction");
	
	
	
	public static final Path  SAVE_PREFERENCE_PRESS = Path.parse("savePreferencePress");

	// Transfer SQL
	public static final Path SQL_DATASOURCE = Path.parse("sqlDataSource");
	public static final Path SQL_TABLE= Path.parse("sqlTable");
	
	// Transfer EBX
	public static final Path  TRANSFER_MODE_PATH= Path.parse("transferMode");
	/**
	 * The transfer paths come in two forms: the short dataspace, dataset and table steps name a
	 * field on their own, while each *_FULL_PATH constant spells the whole chain, for example
	 * ./sourceGroup/source/dataspace.
	 */
	public static final Path TRANSFER_SOURCE_GROUP_PATH = Path.parse("./sourceGroup");
	public static final Path   TRANSFER_SOURCE_PATH = Path.parse("./sourceGroup/source");
	/**
	 * Parses the same text as TARGET_TABLES.HIDDEN_DATASPACE_PATH and
	 * EBX_TRANSFER_DATASET.DATASPACE, so the three constants name the same step.
	 */
	public static final Path   TRANSFER_DATASPACE_PATH= Path.parse("dataspace");
	public static final Path TRANSFER_DATASET_PATH= Path.parse("dataset");
	public static final Path   TRANSFER_TABLE_PATH= Path.parse("table");
	public static final Path   TRANSFER_SOURCE_DATASPACE_FULL_PATH = Path.parse("./sourceGroup/source/dataspace");
	public static final Path  TRANSFER_SOURCE_DATASET_FULL_PATH = Path.parse("./sourceGroup/source/dataset");
	public static final Path TRANSFER_SOURCE_TABLE_FULL_PATH = Path.parse("./sourceGroup/source/table");
	/**
	 * The target paths mirror the source paths one for one, with targetGroup/target in place of
	 * sourceGroup/source.
	 */
	public static final Path  TRANSFER_TARGET_GROUP_PATH = Path.parse("./targetGroup");
	public static final Path TRANSFER_TARGET_PATH = Path.parse("./targetGroup/target");
	public static final Path TRANSFER_TARGET_DATASPACE_FULL_PATH = Path.parse("./targetGroup/target/dataspace");
	public static final Path  TRANSFER_TARGET_DATASET_FULL_PATH = Path.parse("./targetGroup/target/dataset");
	public static final Path TRANSFER_TARGET_TABLE_FULL_PATH = Path.parse("./targetGroup/target/table");

	/**
	 * Despite the _PATH suffix, both warning names are plain strings and are never parsed into
	 * Path.
	 */
	public static final String BASE_WARNING_DATATYPE_HIDDEN_FIELD_PATH = "baseWarningDatatypeHiddenField";

	public static final String BASE_WARNING_PERMISSION_HIDDEN_FIELD_PATH = "baseWarningPermissionHiddenField";
	public static final Path  STATE = Path.parse("state");

	// multi tables
	public static final class MULTI_TABLES {
		/**
		 * PATH is parsed from ID, so the string name and the path stay in step.
		 */
		public static final String ID = "multiTables";
		public static final Path PATH = Path.parse(ID);

	}

	
	// Select Target Tables
	public static final class TARGET_TABLES {
		/**
		 * Parent of every path that getTableMappingPath builds.
		 */
		public static final Path TARGET_TABLES_PATH = Path.parse("targetTables");
		public static final Path   HIDDEN_DATASPACE_PATH = Path.parse("dataspace");
		public static final Path  HIDDEN_DATASET_PATH = Path.parse("dataset");

		 /**
		  * Uses add to append a selectMappingTable step numbered by index to TARGET_TABLES_PATH;
		  * for index 2 the result ends in targetTables then selectMappingTable2. The index goes
		  * into the text unchecked, so -1 gives the step selectMappingTable-1.
		  */
		 public static final Path  getTableMappingPath(final int index) {
			return TARGET_TABLES.TARGET_TABLES_PATH.add(Path.parse("selectMappingTable" + index));
		}
		
		// Map Table
		public static final class MAPPING_TABLE {
			/**
			 * Single steps whose constant names shorten the field names; for example SOURCE_ROW
			 * parses sourceTableRow and SOURCE_COLUMN parses sourceTableColumn.
			 */
			public static final Path  CHECKBOX_PATH = Path.parse("checked");
			public static final Path   SOURCE_PATH = Path.parse("sourceTablePath");
			public static final Path   SOURCE_ROW = Path.parse("sourceTableRow");
			public static final Path  SOURCE_COLUMN = Path.parse("sourceTableColumn");
			public static final Path   TARGET_PATH = Path.parse("targetTablePath");
		}

	}

	// TRANSFER Dataset
	public static final class EBX_TRANSFER_DATASET {
		
		/**
		 * TARGET_PATH is the common prefix that the nested TARGET constants write out in full.
		 */
		public static final Path  TARGET_PATH= Path.parse("target");
		
		public static final Path DATASPACE = Path.parse("dataspace");
		public static final Path DATASET = Path.parse("dataset");
		public static final Path DATASET_AFTER = Path.parse("datasetAfter");
		public static final Path TABLE = Path.parse("table");

		/**
		 * Each constant here equals target followed by the same-named step of the enclosing class,
		 * for example target/datasetAfter, so changing a step on one side means changing the other
		 * too.
		 */
		public static final class TARGET {
			public static final Path  DATASPACE = Path.parse("target/dataspace");
			public static final Path  DATASET = Path.parse("target/dataset");
			public static final Path   DATASET_AFTER = Path.parse("target/datasetAfter");
			public static final Path  TABLE = Path			.parse("target/table");
		}
}
	
	public static final class SIMULATION {

	    public static final Path SIMULATION_STOPPED = Path.parse(
	        "simulationStopped");

	    public static final Path SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT = Path.parse(
	        "skipReportForNonBlockingConstraint");

	    /**
	     * NAME repeats the text parsed into PATH, giving the same field both as a String and as a
	     * Path; the two literals must change together.
	     */
	    public static final class SIMULATION_STOPPED_ERROR {
	        public static final Path PATH = Path.parse("simulationStoppedError");

	        public static final String NAME = "simulationStoppedError";
	    }
	    
	    /**
	     * Uses the same PATH and NAME pairing as the error class above, with
	     * simulationStoppedWarning as the shared text.
	     */
	    public static final class SIMULATION_STOPPED_WARNING {
	        public static final Path PATH = Path.parse("simulationStoppedWarning");

	        public static final String NAME = "simulationStoppedWarning";
	    }

}
	
	/**
	 * String keys for request parameters. The private constructor below keeps the holder from
	 * being instantiated.
	 */
	public static final class RequestParams {

		private RequestParams() {
		}

		public static final String GRAPHICAL_MAPPING_DTO = "dintMappingObject";
		public static final String USER_TEMPLATE_UUID = "userTemplateUuid";
	}
	
	/**
	 * Parameter names for the save and update user template controller URLs; the class holds no
	 * other state.
	 */
	public static final class RestUrlParams {
		// to get rest://url result
	
		public static final String SAVE_USER_TEMPLATE_CONTROLLER_URL_PARAM = "dintSaveurl";
		public static final String UPDATE_USER_TEMPLATE_CONTROLLER_URL_PARAM = "dintUpdateurl";

		private RestUrlParams() {
		}
	}
	
	// static final graphical MappingDataId id
	public static final String GRAPHICAL_MAPPING_DATA_HIDDENT_INPUT_NAME="GraphicalMappingData";
			
	/**
	 * Shared pixel sizes for form widgets; each Size is created once and reused by every caller.
	 */
	public static final class UI {
		
		
		private UI() {
		}
		
		// Form Size
		public static final Size PIXEL_48 = new Size(48, Size.Unit.PIXEL);
		public static final Size PIXEL_256 = new Size(256, Size.Unit.PIXEL);
		public static final  Size PIXEL_300= new Size(300, Size.Unit.PIXEL);
		public static final Size PIXEL_220 = new Size(220, Size.Unit.PIXEL);
		

	}
}
