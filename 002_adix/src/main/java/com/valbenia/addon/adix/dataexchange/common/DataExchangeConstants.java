package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;

import java.util.Locale;

/**
 * Defines all of DataExchange constants used in whole add-on
 * 
 */
public final class DataExchangeConstants {

	/**
	 * Use for locale
	 */
	public static final Locale DEFAULT_LOCALE = Locale.US;

	/**
	 * Constants for variable.
	 */
	public static final String DATA_EXCHANGE_PREFIX = "dataexchange-";

	/**
	 * Empty string, not a blank; use SPACE_CHARACTER for a single space.
	 */
	public static final String BLANK_CHARACTER = "";

	public static final String COMMA_CHARACTER = ",";

	public static final String DOT_CHARACTER = ".";

	public static final String SEMICOLON_CHARACTER = ";";

	public static final String SPACE_CHARACTER = " ";

	public static final String UNDERLINE_CHARATER = "_";

	public static final int ZERO_VALUE = 0;

	public static final String FATAL_ERROR = "Fatal error";

	/**
	 * No padding around the parentheses, unlike MODEL.LEFT_PARENTHESIS and
	 * MODEL.RIGHT_PARENTHESIS, which carry a space on each side.
	 */
	public static final String OPENING_PARENTHESIS = "(";

	public static final String CLOSING_PARENTHESIS = ")";


	public static final String DASH_CHARACTER = "-";

	/**
	 * Despite the name this is the two-character CR LF pair, not a lone carriage return.
	 */
	public static final String CARRIAGE_RETURN = "\r\n";

	public static final String TAB = "\t";

	/**
	 * Includes the leading dot; EXTENSION.XML is the same extension without the dot.
	 */
	public static final String XML_FILE_EXTENSION = ".xml";

	/**
	 * Lower case, as Boolean.toString produces, so these compare equal to String.valueOf of a
	 * boolean.
	 */
	public static final String TRUE = "true";

	public static final String FALSE = "false";

	public static final int IGNORE_ROOT_LEVEL = 2;

	/**
	 * The date-time pattern below is this date pattern, a quoted literal 'T', then
	 * DEFAULT_TIME_FORMAT. Keep the three in step if one changes.
	 */
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 'T' is quoted so it is printed literally; SSS gives three-digit milliseconds.
	 */
	public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss.SSS";

	/**
	 * Two alternatives: one or more dots at the very start of the string, or any single character
	 * from the class. Inside the class the parentheses are literal members, so '(' and ')' match
	 * as well as / \ : * ? < > " ' and |. With replaceAll and "_", the input "..a:b" becomes
	 * "_a_b", because the leading dots are one match.
	 */
	public static final String FILE_NAME_REGULAR_EXPRESSION = "^[.]+|[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\<)(\\>)(\\\")(\\')(\\|)]";

	/**
	 * Constants for row error codes.
	 * 
	 */
	public static final class ROW {
		/**
		 * Every row error code is negative and distinct. DataExchangeRowErrorException documents
		 * its code as a negative integer, so new codes should keep that sign and not reuse a
		 * value.
		 */
		public static final int ERROR_DATA_LENGTH = -1;

		public static final int ERROR_DATA_TYPE = -2;

		public static final int ERROR_FK_COMPLEX_EMPTY = -3;

		public static final int ERROR_FK_COMPLEX_INVALID_DATA = -4;

		public static final int ERROR_NOT_PK_EMPTY = -5;

		public static final int ERROR_PK_CONTAIN_SPECIAL_CHARACTER = -6;

		public static final int ERROR_PK_MISSING = -7;

		public static final int ERROR_PK_NO_CONFIGURATION = -8;

		public static final int ERROR_PK_NO_TRANSFERRED = -9;

	}

	/**
	 * Constants for XML file header.
	 * 
	 */
	public static final class XML_FILE_HEADER {
		/**
		 * Node kinds use negative values and the header element types below use positive values,
		 * so the two ranges never overlap.
		 */
		public static final int ROOT_NODE = -1;

		public static final int PARENT_TABLE_NODE = -2;

		public static final int TABLE_NODE = -3;

		public static final int FIELD_NODE = -4;

		public static final int GROUP_NODE = -5;

		public static final int GROUP_FIELD_NODE = -6;

		public static final int NOT_UNDERFIED_NODE = -7;

		public static final int INVALID_NODE = -8;

		/**
		 * Each header string name is paired with the *_TYPE code declared right after it.
		 */
		public static final String DATA_EXCHANGE = "DataExchange";

		public static final String HEADER = "header";

		public static final int HEADER_TYPE = 1;

		public static final String APPLICATION_NAME = "appname";

		public static final int APPLICATION_NAME_TYPE = 2;

		public static final String APPLICATION_VERSION = "appversion";

		public static final int APPLICATION_VERSION_TYPE = 3;

		public static final String GENERATED_DATE = "date";

		public static final int GENERATED_DATE_TYPE = 4;

		public static final String APPLICATION_TYPE = "apptype";

		public static final int APPLICATION_TYPE_TYPE = 5;

	}

	/**
	 * Constants for defining data exchange model.
	 * 
	 */
	public static final class DATA_EXCHANGE_MODEL {
		/**
		 * Data Exchange dataset `s AdaptationReference
		 */
		public static final AdaptationReference DATASET = AdaptationReference
				.forPersistentName("ebx-addon-adix-dataexchange");

		/**
		 * Data Exchange dataspace key
		 */
		public static final BranchKey DATASPACE = HomeKey
				.forBranchName("ebx-addon-adix-dataexchange");

		/**
		 * Data Exchange model`s schema location
		 */
		public static final SchemaLocation SCHEMA_LOCATION = SchemaLocation
				.forPathInModule(
						"/WEB-INF/ebx/schema/ebx-addon-adix-dataexchange.xsd",
						"ebx-addon-adix");
	}

	/**
	 * Constants for Extension
	 * 
	 */
	public static final class EXTENSION {
		/**
		 * No leading dot here, unlike XML_FILE_EXTENSION.
		 */
		public static final String XML = "xml";

	}

	/**
	 * Constants for using HTML.
	 * 
	 */
	public static final class HTML {
		/**
		 * Disable property of HTML element.
		 */
		public static final String DISABLED = "disabled";

		/**
		 * Selected property of HTML element.
		 */
		public static final String SELECTED = "selected";

		/** Undefined value of HTML element. */
		public static final String UNDEFINED_VALUE = "-1";

		/**
		 * HTML string constant.
		 */
		public static final String FORM_CONFIGURATION = "formConfig";

		/**
		 * Readonly property of HTML element.
		 */
		public static final String READONLY = "readonly";

		/**
		 * CSS property when displaying invalid record list.
		 */
		public static final String CSS_RESULT_RECORD_LABEL = "recordLabel";

		/**
		 * CSS property when displaying invalid record list.
		 */
		public static final String CSS_RESULT_RECORD_NUMER = "recordNumber";

		/**
		 * CSS property when displaying invalid record list.
		 */
		public static final String CSS_RESULT_TABLE_LINK = "tableHyperlink";

		/**
		 * HTML opening div tag with a 10px margin.
		 */
		public static final String OPEN_DIV_BEGIN_CONTENT = "<div style='margin: 10px;'>";

		/**
		 * HTML opening div tag with the block_content id.
		 */
		public static final String OPEN_DIV_BLOCK_CONTENT = "<div id='block_content'>";

		/**
		 * HTML opening table tag of invalid records.
		 */
		public static final String OPEN_TABLE_INVALID_RECORDS = "<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>";

		/**
		 * HTML opening table tag of result table.
		 */
		public static final String OPEN_TABLE_RESULT = "<table style='margin-left:-2px;'>";

		/**
		 * HTML closing anchor tag.
		 */
		public static final String CLOSE_ANCHOR = "</a>";

		/**
		 * HTML closing div tag.
		 */
		public static final String CLOSE_DIV = "</div>";

		/**
		 * HTML closing table tag.
		 */
		public static final String CLOSE_TABLE = "</table>";
	}

	/**
	 * Javascript function for Export to XML.
	 * 
	 */
	public static final class JAVASCRIPT {
		/**
		 * JavaScript call for processing when user clicks on Next button.
		 */
		public static final String DO_NEXT_FUNCTION = "doNext()";

		/**
		 * CheckboxId for select all action.
		 */
		public static final String HANDLER_SELECT_ALL = "handerSelectAll";

		/**
		 * CheckboxId for select one action.
		 */
		public static final String HANDLER_CHECK_BOX = "handlerCheckbox";

		/**
		 * Select Id value.
		 */
		public static final String LOAD_SELECT = "loadDS";

		/**
		 * JavaScript call to validate file name.
		 */
		public static final String VALIDATE_FILE_NAME = "validateFileName()";

		/**
		 * JavaScript call for redirect.
		 */
		public static final String WINDOW_LOCATION_HREF = "window.location.href=";

	}

	/**
	 * Constants for using MODEL.
	 * 
	 */
	public static final class MODEL {
		/**
		 * XPath predicate
		 */
		public static final String EQUAL = " = ";

		/**
		 * XPath predicate
		 */
		public static final String LEFT_PARENTHESIS = " ( ";


		/**
		 * XPath predicate
		 */
		public static final String NOT_EQUAL = " != ";

		/**
		 * The three labels below all begin with this prefix, so changing it means changing them
		 * too.
		 */
		public static final String ON_PREFIX = "[ON]";

		public static final String ON_UNDEFINED = "[ON] Undefined";

		public static final String ON_DEFAULT_XML_PATH = "[ON] Default XML Path";


		public static final String ON_XML_PATH = "[ON] XML Path";

		/**
		 * XPath predicate
		 */
		public static final String RIGHT_PARENTHESIS = " ) ";

		/**
		 * XPath predicate
		 */
		public static final String SINGLE_QUOTE = "'";

		/**
		 * XPath
		 */
		public static final String SLASH_STRING = "/";

		public static final int CODE_MAX_LENGTH = 5;

		/**
		 * Padded with spaces like EQUAL and NOT_EQUAL, so predicates can be joined without adding
		 * separators.
		 */
		public static final String GREATER_THAN = " > ";

		public static final int DEFAULT_ORDER = 1;

	}

	/**
	 * Constant for using ENCODE value.
	 * 
	 */
	public static class ENCODE {
		/**
		 * The UTF8 value use for encoding.
		 */
		public static final String UTF8 = "UTF-8";
	}

	/**
	 * Constants for using MAPPING Type value.
	 * 
	 */
	public static final class MAPPING {
		/**
		 * The MANDATORY XMLElement type.
		 */
		public static final int MANDATORY = 1;
	}

	/**
	 * Data Exchange archives constants.
	 */
	public static final class ARCHIVES {
		/** Folder data name. */
		private static final String FOLDER_DATA = "/com/valbenia/addon/adix/dataexchange/archives/data/";

		/** Folder views name. */
		private static final String FOLDER_VIEWS = "/com/valbenia/addon/adix/dataexchange/archives/views/";

		/** Application type data file path. */
		public static final String APP_TYPE = FOLDER_DATA
				+ "ApplicationType.xml";

		/** Data type data file path. */
		public static final String DATA_TYPE = FOLDER_DATA + "DataType.xml";

		/** Mapping type data file path. */
		public static final String MAPPING_TYPE = FOLDER_DATA
				+ "MappingType.xml";

		/** Object class data file path. */
		public static final String OBJECT_CLASS = FOLDER_DATA
				+ "ObjectClass.xml";

		/** Property data file path. */
		public static final String PROPERTY = FOLDER_DATA + "Property.xml";

		/** Transformation function data file path. */
		public static final String TRANSFORMATION_FUNCTION = FOLDER_DATA
				+ "TransformationFunction.xml";

		/** Path data file path. */
		public static final String PATH = FOLDER_DATA + "Path.xml";

		/** Custom views data file path. */
		public static final String CUSTOM_VIEWS = FOLDER_VIEWS
				+ "CustomViews.xml";

		/** Default views data file path. */
		public static final String DEFAULT_VIEWS = FOLDER_VIEWS
				+ "DefaultViews.xml";
	}

	/**
	 * Constants for using UI.
	 * 
	 */
	public static final class UI {
		public static final String BUTTON_ADD_VERSION = "btnAddVersion";

		/**
		 * Execute button on the footer.
		 */
		public static final String BUTTON_EXECUTE = "btnExe";

		/**
		 * HTML Group option id for delete action after exporting data to XML.
		 */
		public static final String GROUP_OPT_GENERATE_DELETE = "groupGenerateDeleteAction";

		/**
		 * HTML Group option id for transfer data action.
		 */
		public static final String GROUP_OPT_TRANSFER_DATA = "transferData";

		/**
		 * Readonly field to inform that file name is mandatory.
		 */
		public static final String FILE_NAME_MANDATORY = "fileNameMandatory";

		/**
		 * Option id of Computed value.
		 */
		public static final String OPT_ID_COMPUTED_VALUES = "isComputedValuesIncluded";

		/**
		 * CheckboxId for the XML indentation option.
		 */
		public static final String OPT_ID_INDENTED = "isXMLIndented";

		/**
		 * Radio Id for Omit XML Comment option.
		 */
		public static final String OPT_ID_OMIT_XML_COMMENT = "isOmitXMLComment";

		/**
		 * OPT Id of radio button of "Same Data Model as Source".
		 */
		public static final String OPT_ID_DATA_MODEL = "optDataModel";

		/**
		 * OPT Id of radio button of "Default XML Path".
		 */
		public static final String OPT_ID_DEFAULT_XML = "optDefaultXML";

		/**
		 * Option id for input target version.
		 */
		public static final String OPT_ID_INPUT_VERSION = "optInputForVersion";

		/**
		 * Option Id for "Set Value to" option on Get From Version function.
		 */
		public static final String OPT_ID_VERSION_SELECTION = "optVersionSelection";

		/**
		 * OPT Id of radio button of "Select All Table/View from Selected Data
		 * Model".
		 */
		public static final String OPT_ID_OBJECT_CLASS = "optObjectClass";

		/**
		 * OPT Id of radio button of "Same as import applicaion semantic
		 * model".
		 */
		public static final String OPT_ID_SAME_DATA_MODEL = "optSameDataModel";

		/**
		 * OPT Id of radio button of "Same as Source Application Semantic
		 * Model".
		 */
		public static final String OPT_ID_SEMANTIC_MODEL = "optSemantic";

		/**
		 * OPT Id of radio button of "Same as Source Application Semantic".
		 */
		public static final String OPT_ID_SEMANTIC_AND_DATA_MODEL = "optSemanticAndDataModel";

		/**
		 * OPT Id of radio button of "Select all table/view".
		 */
		public static final String OPT_ID_SELECT_ALL = "optSelectAll";

		/**
		 * OPT Id of radio button of "Other data model".
		 */
		public static final String OPT_ID_OTHER_DATA_MODEL = "optOtherDataModel";

		/**
		 * OPT Id of radio button of "Select All Table under Selected Object
		 * Class".
		 */
		public static final String OPT_ID_TABLE = "optTable";

		/**
		 * Dataset selection.
		 */
		public static final String OPTS_ID_DATA_SET_SELECTION = "datasetSelection";

		/**
		 * Dataspace selection
		 */
		public static final String OPTS_ID_DATA_SPACE_SELECTION = "dataspaceSelection";

		/**
		 * Table selection
		 */
		public static final String OPTS_ID_TABLE_SELECTION = "tableSelection";

		/**
		 * Import mode selection.
		 */
		public static final String OPTS_ID_IMPORT_MODE_SELECTION = "importModeSelection";

		/**
		 * XML Table path selection(export to XML).
		 */
		public static final String OPTS_ID_XML_TABLE_PATH_SELECTION = "xmlTablePathSelection";

		/**
		 * Select source application.
		 */
		public static final String SOURCE_APPLICATION = "sourceApplication";

		/**
		 * ID of Span object that inform to user that purgation option is mandatory.
		 */
		public static final String SPAN_PURGATION_OPTION_MADATORY = "purgationOptionMandatory";

		/**
		 * Select target application.
		 */
		public static final String TARGET_APPLICATION = "targetApplication";

		/**
		 * ID of Span object that inform to user that target dataset option is mandatory.
		 */
		public static final String TARGET_DATA_SET_MANDATORY = "datasetMandatory";

		/**
		 * ID of Span object that inform to user that target dataspace option is mandatory.
		 */
		public static final String TARGET_DATA_SPACE_MANDATORY = "dataspaceMandatory";

		/**
		 * ID of Span object that inform to user that target table option is mandatory.
		 */
		public static final String TARGET_TABLE_MANDATORY = "tableMandatory";

		/**
		 * Readonly field to inform that user input the wrong table version.
		 */
		public static final String INVALID_INPUT_VERSION = "invalidInputVersion";

		/**
		 * Id of hidden field to inform whether user input version value.
		 */
		public static final String EMPTY_INPUT_VERSION = "emptyInputVersion";

		/**
		 * Parameter txt for export file Name.
		 */
		public static final String TXT_FILE_NAME = "txtFileName";

		/**
		 * Next page Id.
		 */
		public static final String ID_NEXT_ACTION = "nextAction";

		/**
		 * Previous page Id.
		 */
		public static final String ID_PREVIOUS_ACTION = "previousAction";

		public static final String INP_IS_DEFAULT_XML = "isDefaultXML";

		public static final String INP_TABLE_PATH = "tablePath";

		public static final String INP_TARGET_VERSION = "targetVersion";
	}

	/**
	 * Constants for using Service.
	 * 
	 */
	public static final class SERVICE {
		/**
		 * Name of the action parameter.
		 */
		public static final String ACTION = "action";

		/**
		 * The URL pattern of the joint servlet
		 */
		public static final String SERVICE_PATH = "/dataexchange?action=";
	}

	/**
	 * Ajax service.
	 * 
	 */
	public static final class ADDON_AJAX_SERVICE {
		/**
		 * Load data for Select box based on Select Type
		 */
		public static final String NAME_AJAX_SEVICE = "DataExchangeService_AjaxProcedure";

		/**
		 * Load data from Selected dataset
		 */
		public static final String NAME_LOAD_DATASET = "DataExchangeLoadDataset_AjaxProcedure";

		/**
		 * The home key parameter
		 */
		public static final String PARAM_HOMEKEY = "homeKey";

		/**
		 * the type of data to be returned
		 */
		public static final String PARAM_RETURN_SELECT_BOX_TYPE = "returnSelectBoxType";

		/**
		 * the key of the data to be loaded
		 */
		public static final String PARAM_DATASETKEY = "datasetKey";

		/**
		 * transfer data option: all, delta, append or none
		 */
		public static final String PARAM_TRANSFER_OPTION = "transferDataOption";

		/**
		 * Ajax procedure name for uploading the import file.
		 */
		public static final String IMPORT_UPLOAD_FILE = "DataExchangeServiceUploadFile_AjaxProcedure";
	}

	/**
	 * Constants for XPath predicate.
	 * 
	 */
	public static final class XPATH_PREDICATE {

		/**
		 * XPath predicate OR
		 */
		public static final String OR = " or ";

		/**
		 * XPath Predicate AND
		 */
		public static final String AND = " and ";
	}

	/**
	 * Regular expression constants for XML paths.
	 *
	 */
	public static final class REGEX {
		/**
		 * Zero or more whitespace characters, which makes spacing optional around slashes,
		 * brackets and '='.
		 */
		private static final String WHITE_SPACE = "[\\s]*";
		private static final String OPEN_ATT = "\\u005B";
		private static final String CLOSE_ATT = "\\u005D";
		// name of an element
		private static final String NAME = "[^\\s@/\\u005B\\u005D]+";
		// attribute step: slash followed by at symbol and attribute name
		private static final String ATT_NAME = "/" + WHITE_SPACE + "@"
		+ NAME + WHITE_SPACE;
		// attribute with its quoted value
		private static final String ATT_WITH_VALUE = "@" +
				NAME + WHITE_SPACE + "=" + WHITE_SPACE + "[\\\"'][^\\\"']*[\\\"']";
		// separator between path tags
		public static final String TAG_SPLITER = "([\\s]*/[\\s]*)+";
		// separator between attributes of a list
		public static final String ATT_LIST_SPLITTER = "[\\s]*@";
		// tag with optional attribute predicates and trailing attribute
		public static final String FULL_TAG_PATH = "[\\s]*[^\\s@/\\u005B\\u005D]+[\\s]*(("
				+ OPEN_ATT + "[\\s]*(@[^\\s@/\\u005B\\u005D]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+" +
				CLOSE_ATT + ")+[\\s]*(" + "/[\\s]*@"+ "[^\\s@/\\u005B\\u005D]+[\\s]*)?)?";
		public static final String FULL_XMLPATH = "[/]?(/[\\s]*[^\\s@/\\u005B\\u005D]+[\\s]*"
				+ "(" + OPEN_ATT + WHITE_SPACE + "(" + ATT_WITH_VALUE + "[\\s]*)+" + CLOSE_ATT + ")*)*"
				+ WHITE_SPACE + "(" +ATT_NAME + ")?";
		/**
		 * Same shape as FULL_TAG_PATH, except that at least one bracketed predicate is required
		 * and there is no leading slash. A plain tag name such as "item" therefore does not match.
		 */
		public static final String ATT_LIST_PATH =
				"[\\s]*[^\\s@/\\u005B\\u005D]+[\\s]*(\\u005B[\\s]*(@[^\\s@/\\u005B\\u005D]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+\\u005D)+" + WHITE_SPACE
				+ "(" +ATT_NAME + ")?";
		public static final String ALL_ATT_WITH_VALUE_PART_SPLITER = "([\\s]*[^\\s@/\\u005B\\u005D]+[\\s]*\\u005B[\\s]*)+|" +
				"([\\s]*\\u005D[\\s]*/[\\s]*@[^\\s@/\\u005B\\u005D]+[\\s]*)+|([\\s]*\\u005D[\\s]*)+";
		public static final String TAG_NAME_PART_SPLITER = WHITE_SPACE +
				"(" + OPEN_ATT + "[\\s]*(@[^\\s@/\\u005B\\u005D]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+" +
				CLOSE_ATT + ")+" + WHITE_SPACE
				+ "(" + "/[\\s]*@"+ "[^\\s@/\\u005B\\u005D]+[\\s]*)?";
		/**
		 * Stricter than the patterns above: at least one step, each a slash followed by a name
		 * that starts with a letter, '_' or ':'. No whitespace, predicates or attributes are
		 * allowed. "/root/my-item.v2" matches, while "root" and "/2abc" do not.
		 */
		public static final String PATH =
				"(/[a-zA-Z_:][-a-zA-Z0-9:_.]*)+";

	}

	/**
	 * Result action names.
	 * 
	 */
	public static final class RESULT_ACTION {
		public static final String PRINT_CREATED_RECORD = "printCreatedRecord";

		public static final String PRINT_UPDATED_RECORD = "printUpdatedRecord";

		public static final String PRINT_DELETED_RECORD = "printDeletedRecord";

		public static final String PRINT_INVALID_RECORD = "printInvalidRecord";

		public static final String PRINT_UNCHANGED_RECORD = "printUnchangedRecord";
	}

	/**
	 * Deletion service names.
	 * 
	 */
	public static final class DELETION_SERVICES {

		public static final String DELETE_MODEL = "deleteModel";

		public static final String PURGE_REMOVED_INFORMARION = "purgeInformation";

		public static final String DELETE_DATA_MAPPING = "deleteMapping";
	}
}
