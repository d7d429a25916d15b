/*
 * Gathers the fixed values the data model generator shares: punctuation and path pieces, request
 * parameter and page names for its services, prefixed JavaScript function names, CSS class names,
 * SQL DDL keywords and type names with regular expressions for column type declarations,
 * spreadsheet template headings and XML tag names, name-normalizing patterns, and references to a
 * platform dataspace, dataset and schema location. All members are static constants grouped in
 * nested classes. Their values are fixed when each class initializes, including strings built by
 * concatenation, the library-made path, location and reference objects, and the heading list that
 * a static block fills.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DMLConstants {
	public static final int COUNTER_DEFAULT = 1;
	/**
	 * Zero-based indexes, so HEADER_ROW 0 is the first row and FIRST_CELL and FIRST_CHARACTER are
	 * position 0.
	 */
	public static final int HEADER_ROW = 0;
	public static final int FIRST_CELL = 0;
	public static final int FIRST_CHARACTER = 0;
	/**
	 * Occurrence bounds are kept as strings; in XML Schema, minOccurs 0 with maxOccurs 1 describes
	 * an optional element that appears at most once.
	 */
	public static final String MIN_OCCURS_DEFAULT = "0";
	public static final String MAX_OCCURS_DEFAULT = "1";
	public static final String DATA_MODELER_PREFIX = "datamodeler-";
	/**
	 * The separator comes from the schema library's formatting of its root path rather than from a
	 * literal, so ROOT_GROUP_PATH is that text followed by "root".
	 */
	public static final String SLASH = Path.ROOT.format();
	public static final String VERTICAL_BAR ="|";
	public static final String ROOT = "root";
	public static final String ROOT_GROUP_PATH = SLASH+ROOT;
	public static final String SPACE = " ";
	public static final String AMPERSAND = "&";
	public static final String BLANK = "";
	public static final String COLON = ":";
	public static final String SEMICOLON = ";";
	public static final String HYPHEN = "-";
	public static final String UNDERLINE= "_";
	public static final String SINGLE_QUOTE = "'";
	public static final String ASTERISK = "*";
	public static final String PERCENTAGE = "%";
	public static final String LEFT_PARENTHESIS = "(";
	public static final String RIGHT_PARENTHESIS = ")";
	public static final String DOUBLE_QUOTE = "\"";
	/**
	 * Always a single line feed, whatever line separator the host platform uses.
	 */
	public static final String BREAK_LINE = "\n";
	public static final String TAB = "\t";
	
	public static final String XSD_FILE_EXTENSION = FileExtension.XSD.getValue();
	/**
	 * Begins and ends with a slash, so appending a file name gives a full resource path.
	 */
	public static final String INIT_DIRECTORY = "/com/valbenia/addon/adix/dataexchange/datamodelgenerator/init/";
	public static final String DATA_MODEL_PREFIX = "datamodel";
	/**
	 * Fixed to Locale.US rather than the server's default locale, so text built with it does not
	 * vary from host to host.
	 */
	public static final Locale DEFAULT_LOCALE = Locale.US;
	
	/**
	 * Values shared with DMLServicesDispatcher: SERVICE_NAME and ACTION are the request parameter
	 * names it reads, and the import, upload and generate values are the only service names it
	 * turns into a service. The action value is passed unchanged to that service's displayPage.
	 */
	public static final class SERVICES {
		public static final String ACTION= "action";
		public static final String SERVICE_NAME = "DMLServiceName";
		public static final String DML_SNIPLET_SERVLET = "DMLSnipletServlet";
		//services 
		public static final String IMPORT_SERVICE = "importDescription";
		public static final String UPLOAD_SERVICE = "uploadDescription";
		public static final String GENERATE_SERVICE = "generateToXSD";
		
		//Waiting pages
		public static final String UPLOAD_WAITING_PAGE = "uploadWaiting";
		public static final String IMPORT_WAITING_PAGE = "importWaiting";
		public static final String GENERATE_WAITING_PAGE = "generateWaiting";
		
		//Exit pages
		public static final String UPLOAD_PAGE = "uploadFile";
		public static final String IMPORT_RESULT_PAGE = "importResult";
		public static final String GENERATE_RESULT_PAGE = "generateResult";
	}

	public static final class JAVASCRIPT {
		/**
		 * Every public name below starts with this prefix, so TRIM is "ebx_addon_DEX_DML_trim".
		 */
		private static final String JS_PREFIX = "ebx_addon_DEX_DML_";
		public static final String FUNCTION_DECLARATION = "function ";
		public static final String WINDOW_LOCATION_HREF = "window.location.href=";
		public static final String TRIM = JS_PREFIX+"trim";
		/**
		 * Members that end in "()" are complete no-argument call expressions; for example,
		 * DO_IMPORT is "ebx_addon_DEX_DML_executeImport()". The other members are bare names, so
		 * FUNCTION_DECLARATION + TRIM gives "function ebx_addon_DEX_DML_trim".
		 */
		public static final String VALIDATE_FILE_NAME = JS_PREFIX+"validateFileName()";
		public static final String DO_IMPORT = JS_PREFIX+"executeImport()";
		public static final String DO_CLOSE = JS_PREFIX+"executeClose()";
		public static final String ITEMS = JS_PREFIX+"items";
		public static final String FIND_ITEM_BY_ID= JS_PREFIX+"findItemById";
		public static final String UPDATE = JS_PREFIX+"update()";
		public static final String SET_STATE_FOR_TERMINATE_NODE = JS_PREFIX+"setStateForTerminalNode";
		public static final String SET_PARENT_TO_GROUP = JS_PREFIX+"setParentToGroup";
		public static final String SET_STATE_FOR_CHILD = JS_PREFIX+"setStateForChild";
		public static final String SET_ENABLE_FOR_PARENT = JS_PREFIX+"setEnableForParents";
		public static final String HAS_CHILD_AS_TABLE = JS_PREFIX+"hasChildAsTable";
		public static final String UPDATE_STATE = JS_PREFIX+"updateState";
		public static final String UPDATE_UI = JS_PREFIX+"updateUI";
		public static final String SELECT_TABLE_ELEMENT = JS_PREFIX+"selectTableElement";
		public static final String GET_TABLE_PATHS = JS_PREFIX+"getTablePaths";
		public static final String EXECUTE = JS_PREFIX+"execute()";
		public static final String ROLL_BACK_FILE_SELECTION = JS_PREFIX+"rolbackFileSelection()";
		public static final String SEND_CANCEL_COMMAND_TO_AJAX = JS_PREFIX+"sendCancelCommandToAJAX()";
	}
	
	public static final class HTML {
		public  static final String CSS_RESULT_TABLE_LINK ="tableHyperlink";
	}
	
	
	/**
	 * Allow us to parse data described in table form
	 *
	 */
	public static final class DDL_KEYWORDS {	
		//CREATE 
		public static final  String CREATE = "CREATE";
		//TABLE 
		public static final  String TABLE = "TABLE";
		//ALTER 
		public static final  String ALTER = "ALTER";
		//ADD
		public static final  String ADD = "ADD";
		//Column
		public static final  String COLUMN = "COLUMN";
		//PRIMARY KEY
		public static final  String PRIMARY_KEY = "PRIMARY KEY";
		//USING
		public static final  String USING = "USING";
		//CONSTRAINT
		public static final  String CONSTRAINT ="CONSTRAINT";
		//ASC
		public static final  String ASC ="ASC";
				
		/**
		 * A string start with letter, digit, underline, a dot and continue with letter, digit or hyphen.
		 */
		public static final  String RULE_OF_NAME_FIELD_REFERENCE ="^[_A-Za-z0-9]+(\\.)+([_A-Za-z0-9-]+)*";
		
		/**
		 * Support case: GO ... go ... <any non-character except digit>+[GO|go]+<any non-character except digit>+.
		 * Fail case: "elego"
		 */
		public static final  String RULE_TO_SPECIFY_END_OF_SQL_STATEMENT = "([^\\w+][Gg][Oo][^\\w+])|(\\;)";
		
		//Default string types
		public static final  String DEFAULT_VARCHAR = "VARCHAR(255)";
		/**
		 * Each default declaration carries an explicit size: 255 characters for the string types,
		 * 9 digits with scale 0 for NUMBER and a precision of 9 for TIMESTAMP and TIME.
		 */
		public static final  String DEFAULT_DATE = "DATE";
		public static final  String DEFAULT_VARCHAR2 = "VARCHAR2(255)";
		public static final  String DEFAULT_CHAR = "CHAR(255)";
		
		//Default numeric types
		public static final  String DEFAULT_NUMBER = "NUMBER(9, 0)";
		
		//Default date time types
		public static final  String DEFAULT_TIME_STAMP = "TIMESTAMP(9)";
		public static final  String DEFAULT_TIME = "TIME(9)";
		
		//Default text type
		public static final  String DEFAULT_TEXT = "TEXT";
		
		//formal content of data types
		public static final  class RULE_FORMAT {	
			/**
			 * Matches a size suffix such as "(64)" or "(6 b)". It needs an opening parenthesis,
			 * one to four digits, optional spaces, up to four unit letters and then ")". The same
			 * text is written out at the end of VARCHAR, CHAR and VARCHAR2.
			 */
			private static final  String SIZE_CHARACTER = "\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)";
			/**
			 * Starts with "+", so when it is appended the final letter of TIMESTAMP or TIME may
			 * repeat. The whole WITH ... TIME ZONE phrase is required, and any precision is a
			 * single digit. Traced example: in "TIMESTAMP(3) WITH TIME ZONE", "(3)" fills the
			 * optional group, WITH matches, the OUT and LOCAL groups match nothing, and TIME ZONE
			 * completes the match. "TIMESTAMP(12) WITH TIME ZONE" fails at the second digit.
			 */
			private static final  String LOCAL_TIME_ZONE = "+\\s*+(\\(+\\s*+[0-9]{1}+\\))?+\\s*+[wW][iI][tT][hH]+([oO][uU][tT])?" +
			"+\\s*+([lL][oO][cC][aA][lL])?+\\s*+[tT][iI][mM][eE]+\\s*+[zZ][oO][nN][eE]";
			
			/**
			 * A string in the format: [date]. For example: [dAte], [ dAte ], [date ].
			 */
			public static final  String DATE = "\\[+\\s*+[dD][aA][tT][eE]+\\s*+\\]";
			/**
			 * A string in the format: [VARCHAR](n [unit]) with up to 4 digits.
			 * For example: [vARCHAR](64), [vArChAr](6 b), 
			 */
			public static final  String VARCHAR = "\\[[vV][aA][rR][cC][hH][aA][rR]\\]\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)";
			
			/**
			 * A string in the format: CHAR(n [unit]), optionally in square brackets, with up to 4 digits.
			 */
			public static final  String CHAR = "\\[{0,1}[cC][hH][aA][rR]\\]{0,1}\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)";
			/**
			 * A string in the format: VARCHAR2(n [unit]) with up to 4 digits.
			 * For example: VARCHAR2(64), vArChAr2(6 b), 
			 */
			public static final  String VARCHAR2 = "[vV][aA][rR][cC][hH][aA][rR]2\\(+[0-9]{1,4}+\\s*+[a-zA-Z]{0,4}\\)";
			/**
			 * A string in the format: TIMESTAMP([0]?) WITH [OUT]? LOCAL? TIME ZONE
			 */
			public static final  String TIME_STAMP = "[tT][iI][mM][eE][sS][tT][aA][mM][pP]"+ DMLConstants.DDL_KEYWORDS.RULE_FORMAT.LOCAL_TIME_ZONE;
			/**
			 * A string in the format: TIME([0]?) WITH [OUT]? LOCAL? TIME ZONE
			 */
			public static final  String TIME = "[tT][iI][mM][eE]"+ DDL_KEYWORDS.RULE_FORMAT.LOCAL_TIME_ZONE;
			/**
			 * A string in the format: [[BIT [VARYING]? ]|[BIT [VARYING]? (n)]]. For example: [BIT] or [BIT VARYING] or [BIT(1)] or [BIT VARYING(1)].
			 */
			public static final  String BIT_VARYING="[bB][iI][tT]+\\s*+([vV][aA][rR][yY][iI][nN][gG])?+\\s*+(\\(+\\s*+[0-9]*+\\))?";
			/**
			 * A string in the format: CHARACTER(number) where number must consist only digits. For instance: CHARACTER(1) or CHaracTEr(99);
			 */
			public static final  String CHARACTER="[cC][hH][aA][rR][aA][cC][tT][eE][rR]\\(+\\s*+[0-9]{1,4}+\\s*+\\)";
			
			/**
			 * A character string with digit and ( * , ). 
			 */
			public static final  String NUMBER="[nN][uU][mM][bB][eE][rR]\\(((\\*+\\s*+\\,+\\s*+[0-9]{1})|((\\*|[0-9]{1})+\\s*+\\,+\\s*+[-][0-9]))+\\)";
			
			/**
			 * A string in the format: DOUBLE PRECISON. For E.g, DoubLe pRecISiON
			 */
			public static final  String DOUBLE_PRECISION ="[dD][oO][uU][bB][lL][eE]+\\s*+[pP][rR][eE][cC][iI][sS][iI][oO][nN]";
			/**
			 * A string in the format: XML. For E.g, xML, xml
			 */
			public static final  String XML ="[xX][mM][lL]";
			
			/**
			 * A string in the format: [ or ] in whole string
			 */
			public static final  String SQUARE_BRACKET  ="(\\[|\\])";
		}
		
		/**
		 * Bare type names in upper case and without sizes, for example VARCHAR2 rather than
		 * VARCHAR2(255).
		 */
		public static final  class DATA_TYPE {	
			public static final  String BOOLEAN = "BOOLEAN";
			
			public static final  String DATE = "DATE";
			public static final  String TIME = "TIME";
			public static final  String TIME_STAMP = "TIMESTAMP";
			public static final  String SMALL_DATE_TIME = "SMALLDATETIME";
			public static final  String DATE_TIME = "DATETIME";
			public static final  String DATE_TIME2 = "DATETIME2";
	
			public static final  String INT ="INT";
			public static final  String SMALL_INT ="SMALLINT";
			public static final  String INTEGER ="INTEGER";
			public static final  String TINY_INT ="TINYINT";
			public static final  String SMALL_SERIAL = "SMALLSERIAL";
			public static final  String SERIAL ="SERIAL";
			public static final  String NUMBER = "NUMBER";
			public static final  String FLOAT = "FLOAT";
			public static final  String DECIMAL="DECIMAL";
			public static final  String NUMERIC="NUMERIC";
			public static final  String MONEY="MONEY";
			public static final  String SMALL_MONEY="SMALLMONEY";
			public static final  String BIG_INT ="BIGINT";
			/**
			 * Holds the literal letters P and S, not digits, so it equals only the text
			 * "NUMBER(P,S)" itself.
			 */
			public static final  String NUMBER_PRECISION = "NUMBER(P,S)";
			public static final  String BINARY_FLOAT="BINARY_FLOAT";
			public static final  String BINARY_DOUBLE="BINARY_DOUBLE";
			public static final  String LONG="LONG";
			public static final  String BIG_SERIAL = "BIGSERIAL";
			public static final  String REAL = "REAL";
			
			public static final  String CHAR = "CHAR";
			public static final  String VARCHAR = "VARCHAR";
			public static final  String VARCHAR2 = "VARCHAR2";
			public static final  String ROW_ID = "ROWID";
			public static final  String BIT = "BIT";
			/**
			 * Two-word names keep exactly one inner space, as does CHARACTER_VARYING below.
			 */
			public static final  String BIT_VARYING = "BIT VARYING";
			public static final  String BYTEA ="BYTEA";
			public static final  String CIDR ="CIDR";
			public static final  String CHARACTER_VARYING ="CHARACTER VARYING";
			
			public static final  String INET = "INET" ;
			public static final  String TSQUERY = "TSQUERY";
			public static final  String TSVECTOR = "TSVECTOR";
			public static final  String UUID = "UUID";
			
			public static final  String TEXT = "TEXT" ;
			public static final  String NCHAR = "NCHAR" ;
			public static final  String NCHAR2 = "NCHAR2"  ;
			public static final  String NVARCHAR = "NVARCHAR"  ;
			public static final  String NVARCHAR2 = "NVARCHAR2" ;
			public static final  String NTEXT = "NTEXT" ;
			public static final  String XML = "XML" ;
			public static final  String UROW_ID = "UROWID";	
			public static final  String JSON = "JSON";
		}
	}
	
	//Data structure template
	public static final class EXCEL_TEMPLATE {
		public static final  String YES = "Yes";
		public static final  String NO = "No";
		public static final  String FIELD_GROUP_PATH_RULE = "[/[a-zA-Z_][-a-zA-Z0-9_.]*]*";
		
		public static final  class DATA_STRUCTURE_TEMPLATE {
			/**
			 * A separate literal equal to the size of FIELDS; adding or removing a heading means
			 * updating both.
			 */
			public static final int NUMBER_OF_FIELD = 4;
			public static final String FIELD_NAME = "field name";
			public static final String DATA_TYPE = "data type";
			public static final String IS_PRIMARY_KEY = "is primary key";
			public static final String GROUP_PATH = "group path";
			
			/**
			 * The static block below fills this list once, in the order field name, data type, is
			 * primary key, group path. Index 0 is therefore "field name" and index 3 is "group
			 * path".
			 */
			public static final List<String> FIELDS = new ArrayList<String>();
			static {
				FIELDS.add(FIELD_NAME);
				FIELDS.add(DATA_TYPE);
				FIELDS.add(IS_PRIMARY_KEY);
				FIELDS.add(GROUP_PATH);
			}
		}
	}
	
	/**
	 * Element and attribute names from SpreadsheetML sheet XML (the xlsx format): c is a cell, r a
	 * reference, t a cell type and v a value.
	 */
	public static class SPREADSHEET_TAG{
		public static final String CELL = "c";
		public static final String ROW = "r";
		public static final String TYPE = "t";
		public static final String VALUE = "v";
		/**
		 * A cell type of "s" means the value is an index into the shared strings table.
		 * "inlineStr" means the text is held in the cell itself.
		 */
		public static final String STRING = "s";
		public static final String INLINE_STR = "inlineStr";
		public static final String ROW_NAME = "row";
		public static final String SHEET = "sheet";
		public static final String SHEET_NAME_ATTRIBUTE = "name";
		public static final String SHEET_ID_ATTRIBUTE = "sheetId";
		/**
		 * The sheet element's state attribute; the value "hidden" marks a sheet that is not shown.
		 */
		public static final String SHEET_STATE_ATTRIBUTE= "state";
		public static final String SHEET_HIDDEN = "hidden";
	}
	
	/**
	 * Class names for generated HTML, plus two literal closing tags, END_DIV and END_TABLE.
	 */
	public static final class CSS{
		public static final String BTN_CANCEL= "btnCancel";
		public static final String BTN_CLOSE = "btnClose";
		public static final String BTN_EXECUTE = "btnExecute";
		public static final String BTN_FILE_SELECTION = "btnFileSelection";
		public static final String BTN_IMPORT = "btnImport";
		public static final String END_DIV= "</div>";
		public static final String END_TABLE = "</table>";
		public static final String FS_SELECTED_FILE= "fileSelected";
		public static final String OPTION_APPLY_FIELD_NAME_FOR_LABEL= "applyFieldNameForLabel";
		public static final String SELECTED_TABLE_PATH= "selectedTablePath";
		public static final String TABLE_PATH= "tablePath";
		public static final String TABLE_MANDATORY= "tableMandatory";
		public static final String ELEMENTS_NOT_DEFINED= "elementsNotDefined";
	}
	
	/**
	 * DEFAULT_NORMALIZE_VALUE matches one character other than an ASCII letter, a digit, "-", "_"
	 * or ".". In "my table#1", the space and "#" are its only matches.
	 */
	public static final class PATTERN {
		//Pattern for normalize table name or group path
		public static final String DEFAULT_NORMALIZE_VALUE = "[^-a-zA-Z0-9_.]";
		/**
		 * Matches one hyphen, digit or dot: characters that XSD_NAME allows after the first
		 * position but not at it.
		 */
		public static final String NORMALIZE_FIRST_CHARACTER = "[-0-9.]";
		/**
		 * A letter or underscore followed by letters, digits, "-", "_" or ".". For example,
		 * "customer_2" fits and "2customer" does not.
		 */
		private static final String XSD_NAME = "[a-zA-Z_][-a-zA-Z0-9_.]*";
		/**
		 * Matches a whole string whose first character is "-", a digit or ".", such as "1abc" or
		 * ".x"; "abc" does not match.
		 */
		public static final String FIRST_CHARACTER_OF_XSD_NAME = NORMALIZE_FIRST_CHARACTER+".*";
		/**
		 * Zero or more name segments, each starting with "/". "/root/address" and the empty string
		 * match; "root/address" and "/root/" do not.
		 */
		public static final String GROUP_PATH_OF_FIELD = "(/"+XSD_NAME+")*";
	}

	//Export import views
	public static final class EBX_VIEW {
		/**
		 * The dataspace and dataset are both referenced by the name "ebx-views", and the two paths
		 * point to nodes under /preferences in that dataset.
		 */
		public static final HomeKey DATASPACE = HomeKey.forBranchName("ebx-views");
		public static final AdaptationReference DATASET = AdaptationReference.forPersistentName("ebx-views");
		public static final Path TABLE_VIEWS_PATH = Path.parse("/preferences/tableViews");
		public static final Path TABLE_VIEWS_PREFERENCES_PATH = Path.parse("/preferences/tableViewsPreferences");
	}
	
	public static final class DATA_MODELER_MODEL {
		/**
		 * A schema file path inside the named module, given as a platform SchemaLocation.
		 */
		public static final SchemaLocation SCHEMA_LOCATION= SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/datamodeler-configuration.xsd","ebx-addon-adix");
	}

	public static final class ADDON_AJAX_SERVICE {
		public static final String DATAMODELER = "DataModeler_AjaxProcedure";
		public static final String IMPORT_UPLOAD_FILE = "DataModelerImportUploadFileAjax";
	}
}
