/*
 * Holds the fixed strings, numbers, compiled regular expressions and platform keys that the
 * add-on's import, export, simulation and preference code shares, grouped by topic into nested
 * static classes. None of the classes has methods, so a value only takes effect where other code
 * compares or emits that same text, and it must change in step with everything that reads or
 * writes it. Most fields are compile-time constants, which the compiler copies into each class
 * that reads them, so editing one means rebuilding those classes too. Fields built from calls or
 * objects (Pattern, ServiceKey, Path, SchemaLocation, POI and enum lookups) are computed instead
 * when their own nested class is first initialized, and each nested class initializes separately.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.instance.BranchKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;

import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.BuiltinFormats;

/**
 * This class store all constants that using through module
 *
 *
 */
public final class AdixConstants
{
	public static final String							ACTION																= "action";
	public static final String							ADIX_PREFIX															= "adix-";
	/*
	 * Back Link
	 */
	public static final String							BACK_LINK															= "backLink";
	public static final String							BLANK_CHARACTER														= "";
	/**
	 * Equal to CARRIAGE_RETURN followed by LINE_FEED, the two-character Windows line ending. The
	 * three fields are separate literals, so a change to one does not carry into the others, and
	 * the CONFIGURATION group repeats "\r" and "\n" under other names.
	 */
	public static final String							CARRIAGE_RETURN_AND_LINE_FEED										= "\r\n";
	public static final String							LINE_FEED															= "\n";
	public static final String							CARRIAGE_RETURN														= "\r";
	/**
	 * This field and OPEN_SQUARE_PARENTHESES hold round parentheses, whatever their names say.
	 * Placing them around a text therefore gives "(text)", not "[text]".
	 */
	public static final String							CLOSE_SQUARE_PARENTHESES											= ")";
	public static final String							COLUMN																= "column";
	/**
	 * If this parameter passed to servlet, all registered services will be deactivated.
	 */
	public static final String							DEACTIVATE_ALL_SERVICES												= "deactivateAll";
	/**
	 * Holds 4, the same number as TEMPLATE_FORMATTING.DEFAULT_DATA_ROW. It is a separate literal,
	 * so changing one leaves the other at 4.
	 */
	public static final int								DEFAULT_ROW_DATA													= 4;
	/*
	 * For export
	 */
	public static final String							DO_EXPORT															= "doExport";
	/**
	 * String.valueOf(false) yields "false" when the class is initialized. Because the value comes
	 * from a method call it is not a compile-time constant: it is read at run time instead of
	 * being copied into callers, and it cannot serve as a switch case label. TRUE further down
	 * works the same way.
	 */
	public static final String							FALSE																= String.valueOf(false);
	/*
	 * Regular expression of file name (for export CSV)
	 */
	public static final String							FILE_NAME_REGULAR_EXPRESSION										= "^[.]+|[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\<)(\\>)(\\\")(\\')(\\|)]";
	public static final String							HYPEN_CHARACTER														= "-";
	public static final String							INFORMATION															= "information";
	/*
	 * Data exchange
	 */
	public static final String							NEW																	= "new";
	public static final String							OPEN_SQUARE_PARENTHESES												= "(";
	public static final int								PROGRESS_STEP														= 1;
	public static final String							REQ_TYPE															= "reqType";
	public static final String							RESULT_FILE_NAME													= "resultFileName";
	/**
	 * Ends in "=", so an action name is appended directly: SERVICE_RESRC_PATH + NEW gives
	 * "/dataexchange?action=new". Any further query parameters would be joined with AMPERSAND.
	 */
	public static final String							SERVICE_RESRC_PATH													= "/dataexchange?action=";
	public static final String							SPACE_CHARACTER														= " ";
	public static final int								TABLE_CELL_SIZE														= 30;
	public static final String							TABLE_NAME															= "tableName";
	public static final String							TRUE																= String.valueOf(true);
	public static final String							UNDERLINE_CHARATER													= "_";
	public static final String							UTF8																= "UTF-8";
	public static final String 							ADIX_SNIPLET_SERVLET_NAME 											= "AdixSnipletServlet";
	/**
	 * Written out by hand as "/" followed by the text of ADIX_SNIPLET_SERVLET_NAME instead of
	 * being built from that field. Renaming the servlet therefore means changing both literals
	 * together.
	 */
	public static final String 							ADIX_SNIPLET_SERVLET_URL  											= "/AdixSnipletServlet";
	public static final String 							ADIX_SNIPLET_SERVLET_PARAMETER  									= "downloading";
	public static final String							SIMULATION_STOPPED													= "simulationStopped";
	public static final int 							WINDOW_SIZE 														= 100_000;
	public static final String 							EXPORT_PAGE 														= "exportPage";
	public static final String 							EXPORT_PAGE_TYPE_RELOAD  											= "reload";
	public static final String 							EXPORT_PAGE_TYPE_BACK    											= "back";
	public static final String 							AMPERSAND        													= "&";
	/**
	 * Declared long, unlike the two int limits below, so comparisons against it are done in long
	 * arithmetic. The number itself, four and a half million, would also fit an int.
	 */
	public static final long							MAX_CELLS_FOR_AUTO_RESIZE_EXCEL_2003								= 4_500_000;
	/**
	 * The newer format has both a cell limit and a row limit. For example, 15,000 rows of 20
	 * columns is exactly 300,000 cells, so a table wider than 20 columns reaches the cell limit
	 * before the row limit.
	 */
	public static final int								MAX_CELLS_FOR_AUTO_RESIZE_EXCEL_2007								= 300_000;
	public static final int								MAX_ROWS_FOR_AUTO_RESIZE_EXCEL_2007									= 15_000;
	public static final String 							IS_EXPORT_FROM_CONFIGURATION 										= "isExportFromConfiguration";
	public static final String 							MODAL_SCREEN 														= "isModalScreen";

	public static final String IMPORTED_FILE_NAME = "importedFileName";

	/**
	 * Ajax Field Name
	 */
	public static final class AJAX
	{
		/**
		 * Each value ends in "_AjaxProcedure". Any lookup sees the value text, not the field name:
		 * GET_TRANSFORMATION_INFO below holds "Tranformation" exactly as written.
		 */
		public static final String	EXPORT_FILE						= "AddonServiceExportFile_AjaxProcedure";
		public static final String	IMPORT_PROCESS					= "AddonServiceImportProcess_AjaxProcedure";
		public static final String	IMPORT_UPLOAD_FILE				= "AddonServiceImportUploadFile_AjaxProcedure";
		public static final String	IMPORT_SELECT_APPLICATION_MAPPING	= "AddonServiceImportSelectApplicationMapping_AjaxProcedure";
		public static final String	GET_TRANSFORMATION_INFO			= "AddonServiceGetTranformationInfo_AjaxProcedure";
	}

	/**
	 * This group contain constants for configuration panel
	 *
	 */
	public static class CONFIGURATION
	{
		/**
		 * One double-quote character. TWO_DOUBLE_QUOTES_CHACRATER below is the same character
		 * twice, which is the usual CSV way to write a quote inside a quoted field.
		 */
		public static final String	DOUBLE_QUOTES_CHACRATER				= "\"";

		public static final String	TWO_DOUBLE_QUOTES_CHACRATER			= "\"\"";

		/**
		 * The Java escapes halve these literals: BACKSLASH is one backslash character and
		 * DOUBLE_BACKSLASH is two.
		 */
		public static final String	BACKSLASH							= "\\";

		public static final String	DOUBLE_BACKSLASH					= "\\\\";

		/**
		 * Read as a regular expression, this is (\\)(\\). It matches two consecutive backslashes
		 * and captures each in its own group. DOUBLE_BACKSLASH above is the literal text, while
		 * this value is a pattern that finds that text.
		 */
		public static final String	DOUBLE_BACKSLASH_REGEX				= "(\\\\)(\\\\)";

		/*
		 * Regular\Regex expression for determine to replace '| (backslash pipe)' expression in HTML
		 * Ebx platform don't display this expression properly
		 */
		public static final String	PRIMARY_KEY_CHARACTER_REGEX			= "(\\\\)(\\|)";
		/*
		 * only using in addon configuration, not from original primary key
		 */
		/*
		 * constants for replace primary key assignment character
		 * '|' (backslash pipe)' in primary key
		 * to display at user interface
		 */
		public static final String	PRIMARY_KEY_CHARACTER_ENCODED		= "&#92;&#124;";
		/*
		 * constants for replace primary key assignment character
		 * '|' (backslash pipe)' in primary key
		 * to original format in primary key
		 */
		public static final String	PRIMARY_KEY_CHARACTER_DECODED		= "\\|";

		/**
		 * Regular expression contain special character
		 */
		public static final String	SPECIAL_CHARACTER					= "[\\|\\?|\\*|\\+|\\^|\\$|\\.|\\{|\\}|\\(|\\)|\\[|\\]]";

		/*
		 * Configuration Parameter
		 */
		public static final String	COLUMN_HEADER						= "columnHeader";

		/**
		 * Excel Supplier specification
		 */
		public static final String	COLUMN_HEADER_LABEL					= "column_header";
		/**
		 * The option values come in pairs, each with a negated form that adds a "no_" prefix:
		 * "column_header" and "no_column_header" here, and "ignored_field_exported" and
		 * "no_ignored_field_exported" below. The camel-case fields beside them, such as
		 * "ignoredFieldExported", are different strings and cannot be swapped for them.
		 */
		public static final String	COLUMN_HEADER_NOHEADER				= "no_column_header";
		public static final String	IGNORED_FIELD_EXPORTED				= "ignoredFieldExported";
		public static final String	IGNORED_FIELD_EXPORTED_LABEL		= "ignored_field_exported";
		public static final String	IGNORED_FIELD_NO_EXPORTED_LABEL		= "no_ignored_field_exported";
		public static final String	REMOVE_REDUNDANT_CHARACTERS			= "removeRedundantCharacters";
		public static final String	USE_SENSITIVE_COMPARISON			= "useSensitiveComparison";
		public static final String	IGNORE_EMPTY_AND_NULL_VALUE			= "ignoreEmptyAndNullValue";
		/**
		 * The value keeps "PK" in upper case ("checkPKBeforeImport"), so any case-sensitive
		 * comparison must use exactly that form.
		 */
		public static final String	CHECK_PK_BEFORE_IMPORT				= "checkPKBeforeImport";

		/**
		 * CSV Supplier attribute
		 */
		public static final String	COMMA								= "comma";
		/**
		 * Word-form option names sit next to the characters they stand for: "comma" with ",",
		 * "dot" with ".", and "semicolon" with ";". TAB_CHARACTER holds a real tab for TAB. SPACE
		 * has no partner in this group; the outer SPACE_CHARACTER holds the single space.
		 */
		public static final String	COMMA_CHARACTER						= ",";
		public static final String	DELIMITER							= "delimiter";
		public static final String	DELIMITER_MADANTORY					= "delimiterMadantory";
		public static final String	DOT									= "dot";
		public static final String	DOT_CHARACTER						= ".";
		public static final String	ENCODING							= "encoding";
		/**
		 * File Extension
		 */
		public static final String	EXTENSIONS							= "extensions";
		public static final String	VALIDATOR_DEFINITIONS				= "validatorDefinitions";
		public static final String	USE_LANGUAGE						= "useLanguage";
		public static final String	LANGUAGE							= "language";
		public static final String	NUMBER_FORMAT						= "numberFormat";
		/**
		 * These two values are NUMBER_FORMAT plus "_comma" or "_dot". They are written out as
		 * literals instead of being concatenated from NUMBER_FORMAT, COMMA and DOT, so renaming
		 * any of those pieces does not change them.
		 */
		public static final String	NUMBER_FORMAT_COMMA					= "numberFormat_comma";
		public static final String	NUMBER_FORMAT_DOT					= "numberFormat_dot";
		public static final String	OTHER								= "other";
		public static final String	SEMICOLON							= "semicolon";
		public static final String	SEMICOLON_CHARACTER					= ";";
		public static final String	SEPARATOR							= "separator";
		public static final String	SEPARATOR_CHARACTER					= "separatorCharacter";
		public static final String	SEPARATOR_MADANTORY					= "separatorMadantory";
		public static final String	SINGLE_QUOTE_CHARACTER				= "'";
		public static final String	SPACE								= "space";
		public static final String	TAB									= "tab";

		/**
		 * Tab Supplier Attribute
		 */
		public static final String	TAB_CHARACTER						= "\t";
		/**
		 * Text Delimiter
		 */
		public static final String	STRING_DELIMITER					= "stringDelimiter";

		/**
		 * Select Option
		 */
		public static final String	ALL_SHEETS							= "AllSheets";
		public static final String	EACH_SHEET							= "EachSheet";

		/**
		 * Excel Supplier Attributes
		 */
		public static final String	DATA_STARTING_POSITION				= "dataPosition";
		public static final String	LINE_RETURN							= "lineReturn";
		/**
		 * "&#13;" is the HTML numeric character reference for character 13, a carriage return.
		 * Inside markup it stands for that character without putting a raw line break into the
		 * source text. LINE_RETURN_CHARACTER below is the raw "\r" itself.
		 */
		public static final String	LINE_RETURN_SEPARATER_CHARACTER		= "&#13;";
		/*
		 * Line separator
		 */
		public static final String	LINE_RETURN_OPTION					= "lineReturnOption";
		// Default List Separator
		public static final String	LIST_COMMA							= "listComma";
		/**
		 * Each LIST_* name is the matching separator option above with a "list" prefix and its
		 * first letter capitalized. For example, "comma" becomes "listComma" and
		 * "separatorCharacter" becomes "listSeparatorCharacter". All are independent literals.
		 */
		public static final String	LIST_OTHER							= "listOther";
		public static final String	LIST_SEMICOLON						= "listSemicolon";
		public static final String	LIST_SEPARATOR						= "listSeparator";
		public static final String	LIST_SEPARATOR_CHARACTER			= "listSeparatorCharacter";
		public static final String	LIST_SEPARATOR_MADANTORY			= "listSeparatorMadantory";
		public static final String	LIST_SPACE							= "listSpace";
		public static final String	LIST_TAB							= "listTab";
		/**
		 * Same text as the outer CARRIAGE_RETURN and LINE_FEED. LINE_FEED_FORMATED further down is
		 * different: it is the four-character token "_nl_" and contains no line break.
		 */
		public static final String	LINE_RETURN_CHARACTER				= "\r";
		public static final String	LINE_FEED_CHARACTER					= "\n";
		/*
		 * Line feed option for ui
		 */
		public static final String	LINE_FEED_FORMATED					= "_nl_";

		//Excel 2007 export attributes
		public static final String	INCLUDE_COMPUTED_VALUES				= "includeComputedValues";
		public static final String	INCLUDE_REFERENCE_SHEET				= "includeReferenceSheet";

		public static final String	REFERRED_DATA_TO_RECORD_EXPORTED	= "referredDataToRecordExported";

		//Referenced data exported restriction for single table export
		public static final String	REFERENCED_DATA_EXPORTED			= "referencedDataExported";

		public static final String	HASHTAG								= "#";

		/**
		 * The pattern is anchored with $ to the end of the text. It needs "(", a run of word
		 * characters, at least one whitespace, then either digits or upper-case letters as group
		 * 1, then ")". For "Price list (COPY 12)" group 1 is "12". "(main a)" fails because the
		 * second part must be upper case, and "(MAIN A) x" fails because ")" must end the text.
		 * The pattern has no leading .*, so only find() skips the label text; matches() would need
		 * the whole string to be the parenthesized part.
		 */
		public static final Pattern		LABEL_PATTERN					= Pattern.compile("\\(\\w+\\s+(\\d+|[A-Z]+)\\)$"); //extract "A" from "Supplier label (MAIN A)"
		public static final String SQL_QUERY_TABLE_PREFIX = "tDEX";
	}

	/**
	 * Four consecutive int codes, 0 to 3, followed by date patterns. In the patterns, quoted 'T'
	 * is literal text, MM is a two-digit month, MMM a locale-dependent short month name, dd the
	 * day, and HH a 24-hour hour. These letters mean the same thing in SimpleDateFormat and
	 * DateTimeFormatter.
	 */
	public static final class DATE_PATTERNS
	{
		/**
		 * The codes run from 0 without gaps. Any code that indexes by them stays in range only if
		 * a new code continues the sequence at 4.
		 */
		public static final int COMMON       = 0;
		public static final int DEFAULT_CSV  = 1;
		public static final int DEFAULT_EXCEL= 2;
		public static final int DEFAULT      = 3;

		/**
		 * Common Date Time Pattern
		 */
		public static final String COMMON_DATE_PATTERN1     = "dd-MM-yyyy";
		/**
		 * Each COMMON_DATE_TIME_PATTERNn equals COMMON_DATE_PATTERNn followed by SUFFIX_DATE_TIME.
		 * For example, "dd/MM/yyyy" + "'T'HH:mm:ss" gives "dd/MM/yyyy'T'HH:mm:ss". The three
		 * variants differ only in the separator and in MMM versus MM.
		 */
		public static final String COMMON_DATE_PATTERN2     = "dd-MMM-yyyy";
		public static final String COMMON_DATE_PATTERN3     = "dd/MM/yyyy";
		public static final String COMMON_DATE_TIME_PATTERN1= "dd-MM-yyyy'T'HH:mm:ss";
		public static final String COMMON_DATE_TIME_PATTERN2= "dd-MMM-yyyy'T'HH:mm:ss";
		public static final String COMMON_DATE_TIME_PATTERN3= "dd/MM/yyyy'T'HH:mm:ss";

		/**
		 * The CSV patterns put the month before the day, while the COMMON ones put the day first.
		 * CSV_DATETIME_FORMAT and CSV_DATE_TIME_FORMAT hold identical text, and CSV_DATE_FORMAT +
		 * SUFFIX_DATE_TIME equals both.
		 */
		public static final String CSV_DATE_FORMAT          = "MM-dd-yyyy";
		public static final String CSV_DATETIME_FORMAT      = "MM-dd-yyyy'T'HH:mm:ss";
		public static final String CSV_DATE_TIME_FORMAT     = "MM-dd-yyyy'T'HH:mm:ss";

		/**
		 * This is the bare "T" that appears in formatted output. Inside a pattern it has to be
		 * quoted as 'T', because unquoted ASCII letters are reserved as pattern letters.
		 */
		public static final String DATE_TIME_SEPARATOR      = "T";
		/**
		 * EXCEL_DATE_FORMAT equals EXCEL_LIST_DATE_FORMAT, EXCEL_DATETIME_FORMAT equals
		 * EXCEL_LIST_DATETIME_FORMAT, and FK_DATE_TIME_FORMAT equals EXCEL_DATE_TIME_FORMAT. Among
		 * the Excel patterns, the ones named DATE_TIME use the 'T' separator and the ones named
		 * DATETIME use a space.
		 */
		public static final String EXCEL_DATE_FORMAT        = "yyyy-MM-dd";
		public static final String EXCEL_DATE_TIME_FORMAT   = "yyyy-MM-dd'T'HH:mm:ss";
		public static final String EXCEL_DATETIME_FORMAT    = "yyyy-MM-dd HH:mm:ss";
		public static final String EXCEL_LIST_DATE_FORMAT   = "yyyy-MM-dd";
		public static final String EXCEL_LIST_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
		public static final String FK_DATE_TIME_FORMAT      = "yyyy-MM-dd'T'HH:mm:ss";
		/**
		 * TIME_FORMAT is SUFFIX_DATE_TIME without its leading quoted 'T'.
		 */
		public static final String TIME_FORMAT              = "HH:mm:ss";
		public static final String SUFFIX_DATE_TIME         = "'T'HH:mm:ss";
	}

	/**
	 * Constants for HTML control
	 *
	 */
	public static final class CSS
	{
		/**
		 * CSS Button Identity
		 */
		public static final String	BTN_ID_CANCEL						= "btnCancel";
		public static final String	BTN_ID_CONFIG						= "btnConfig";
		public static final String	BTN_ID_FILE_SELECTION				= "btnFileSelection";
		public static final String	BTN_ID_IMPORT						= "btnImport";
		public static final String	BTN_ID_EXPORT						= "btnExport";
		public static final String	BTN_ID_MAPPING_COL					= "btnMappingCol";
		public static final String	BTN_ID_MAPPING_TBL					= "btnMappingTbl";
		public static final String	BTN_ID_SIMULATION					= "btnSimulation";
		public static final String	BTN_ID_TEST_CONNECTION				= "btnTestConnection";
		public static final String	CONFIG_ID_IMPORTMODE				= "importMode";
		/**
		 * CSS File Select Screen Identity
		 */
		public static final String	FS_ID_PREFERENCES					= "preferences";
		public static final String	FS_ID_SELECT_FILE					= "fileSelect";

		public static final String	FS_ID_IMPORT_MODE_WARNING			= "importModeWarning";
		/**
		 * CSS Hidden Identity
		 */
		public static final String	HIDDEN_ID_NEXT_ACTION				= "nextAction";
		public static final String	HIDDEN_ID_PREV_ACTION				= "prevAction";
		/**
		 * CSS Configuration Identity
		 */
		public static final String	ID_CONFIG_SIMULATION				= "configuration";
		public static final String	ID_REJECT_FILE						= "rejectFile";
		public static final String	MENU_ID_TAB							= "menu_tabbed";
		public static final String	PREFIX_CLASS_SAMPLE_DATA			= "samples";
		public static final String	PREFIX_ID_ADD_DATE_FORMAT			= "addNewDateFormat";
		public static final String	PREFIX_ID_ADD_DATE_TIME_FORMAT		= "addNewDateTimeFormat";
		/**
		 * Every PREFIX_ID_ value except PREFIX_ID_INPUT has no separator of its own. Appending "3"
		 * to "sampleData" gives "sampleData3", whereas "input_" gives "input_3".
		 * PREFIX_ID_TAB_CONTENT starts with a capital letter, "Content".
		 */
		public static final String	PREFIX_ID_BLOCK						= "block";
		public static final String	PREFIX_ID_BTN_PREVIEW				= "btnPreview";
		public static final String	PREFIX_ID_IGNORE_TXT				= "ignoreText";
		public static final String	PREFIX_ID_INFO						= "info";
		public static final String	PREFIX_ID_IS_IGNORE					= "isIgnore";
		public static final String	PREFIX_ID_NOTE_MANDATORY			= "noteMandatory";
		public static final String	PREFIX_ID_SAMPLE_DATA				= "sampleData";
		public static final String	PREFIX_ID_SELECT_DATE				= "selectDateFormat";
		public static final String	PREFIX_ID_SELECT_DATE_TIME			= "selectDateTimeFormat";
		public static final String	PREFIX_ID_SELECT_MAPPING_COL		= "selectMappingCol";
		public static final String	PREFIX_ID_SELECT_MAPPING_SHEET_TBL	= "selectMappingSheet";
		public static final String	PREFIX_ID_INPUT						= "input_";
		public static final String	PREFIX_ID_TAB_CONTENT				= "Content";
		public static final String	PREFIX_ID_TAB_MENU					= "tab";
		public static final String	PREFIX_ID_UNIGNORE					= "unIgnore";

		/**
		 * Radio Identify
		 */
		public static final String	RADIO_ID_IMPORT_ALL					= "importAll";

		public static final String	RADIO_ID_IMPORT_SEQUENCE			= "importSequence";
		/**
		 * RADIO_NAME_IMPORT_TYPE is a name, separate from the two radio ids above it. In HTML,
		 * radio inputs sharing one name form a single group in which only one can be checked.
		 */
		public static final String	RADIO_NAME_IMPORT_TYPE				= "importType";
		/**
		 * Txt Identity
		 */
		public static final String	TXT_ID_PREFERENCE_NAME				= "preferenceName";
		public static final String	TXT_ID_PREFERENCE_MADANTORY			= "preferenceNameMandatory";

		/**
		 * forceImport
		 */
		public static final String ID_FORCE_IMPORT						= "forceImport";

		/**
		 * Validation Data Before Transform
		 */
		public static final String ID_VALIDATION_DATA					= "validationBeforeTransform";

		public static final String DIV_VALIDATION_DATA					= "validationBeforeTransformTag";

		/**
		 * This is a complete attribute: it includes the name "style" and puts the value in single
		 * quotes, so it is inserted as a whole attribute, not as a style value. The
		 * DEFAULT_STYLE_* and STYLE_FOR_* values below are bare CSS declarations with no attribute
		 * name.
		 */
		public static final String RADIO_STYLE							= "style='display: inline-block;width: 105px;'";
		public static final String IGNORE_BTN							= "ignore_btn";
		public static final String MAPPING_TBL_ID                       = "mapping_table";
		public static final String PREFIX_MAPPING                       = "mapping_";
		public static final String DEFAULT_STYLE_SUBTITLE				= "margin-top:0px;margin-bottom: 0px;";
		public static final String DEFAULT_STYLE_DEX_SUBTITLE_CLASS		= "padding-bottom: 20px;";
		public static final String STYLE_FOR_SECOND_DEX_SUBTITLE_CLASS	= "padding: 20px 0px 20px;";
		public static final String STYLE_FOR_CLASS_SAMPLE_DATA			= "margin-top: 5px;";
		/**
		 * Unlike most declarations in this group, DEFAULT_STYLE_ROW_DATA and DEFAULT_STYLE_SPACE
		 * have no trailing ";". Appending another declaration directly after either of them
		 * therefore needs a ";" added first.
		 */
		public static final String DEFAULT_STYLE_ROW_DATA				= "white-space:nowrap";
		/**
		 * DEX_SUBTITLE_CLASS is a CSS class name, not a style declaration, unlike the values
		 * around it.
		 */
		public static final String DEX_SUBTITLE_CLASS					= "DEX_Subtitle";
		public static final String DEFAULT_STYLE_PARAMETER_INPUT		= "padding-top: 6px;";
		public static final String STYLE_FOR_DISPLAY_MESSAGES			= "white-space: normal; word-wrap: break-word;";

		//Simulation
		public static final String 	  SIMULATION_SECTION_ID							= "simulation_section";
		public static final String DEFAULT_STYLE_SPACE = "margin-left:50px";
	}

	/**
	 * Constants for CSV and Excel Export
	 *
	 */
	public static final class EXPORT
	{
		/**
		 * Parameter
		 */
		public static final String	CUSTOM_DATE_INVALIDITY				= "customDateInvaliadity";
		public static final String	CUSTOM_DATE_MANDATORY				= "customDateMandatory";
		/**
		 * Header Madatory
		 */
		public static final String	HEADER_MADANTORY					= "headerMandatory";

		public static final String	CUSTOM_DATE_TIME_INVALIDITY			= "customDateTimeInvaliadity";
		public static final String	CUSTOM_DATE_TIME_MANDATORY			= "customDateTimeMandatory";
		public static final String	DEFAULT_EXPORT_MAPPING				= "defaultExportMapping";
		public static final String	ERROR_MESSAGE						= "exportErrorMessage";
		/**
		 * EXCEL_2007_EXTRA_STRING_LENGTH below is computed from this text, giving 3, so the two
		 * stay in step if the marker changes. Because it is a method result, that length is set
		 * when EXPORT is first initialized and is not a compile-time constant.
		 */
		public static final String	EXCEL_2007_EXTRA_STRING				= "...";
		public static final int		EXCEL_2007_EXTRA_STRING_LENGTH		= EXCEL_2007_EXTRA_STRING.length();
		/**
		 * 256 columns by 65536 rows (2^8 by 2^16) is the grid of the older binary workbook format.
		 * The EXCEL_2007_MAX_* values below give 16384 by 1048576 (2^14 by 2^20) for the newer XML
		 * format.
		 */
		public static final int		EXCEL_2003_MAX_COLUMNS				= 256;
		public static final int		EXCEL_2003_MAX_ROWS					= 65536;
		/**
		 * 31 characters is Excel's limit on sheet-name length.
		 * EXCEL_VALIDATION_MESSAGE_MAX_LENGTH_SHEET_NAME below allows 27, four fewer.
		 */
		public static final int		EXCEL_2003_MAX_LENGTH_SHEET_NAME	= 31;
		public static final int		EXCEL_VALIDATION_MESSAGE_MAX_LENGTH_SHEET_NAME = 27;
		/**
		 * Written as 256 - 1, a constant expression that the compiler folds to 255. The result
		 * stays a compile-time constant.
		 */
		public static final int		EXCEL_2003_MAX_SHEETS				= 256 - 1;
		public static final int		EXCEL_2007_MAX_COLUMNS				= 16384;
		public static final int		EXCEL_2007_MAX_ROWS					= 1048576;
		/**
		 * BuiltinFormats.getBuiltinFormat returns an int index, and POI maps the name "text" to
		 * its built-in "@" format. The int is turned into a String and parsed back so it can be
		 * stored as a short. The lookup runs when EXPORT is first initialized, and
		 * Short.parseShort would throw there for any result outside the short range.
		 */
		public static final short	EXCEL_BUILT_IN_TEXT_FORMAT			= Short.parseShort("" + BuiltinFormats.getBuiltinFormat("text"));
		public static final String	EXCEL_DEFAULT_SHEET_NAME			= "Sheet";
		/**
		 * 32767 is Excel's limit on the text in one cell. If text were cut to leave room for
		 * EXCEL_2007_EXTRA_STRING, 32767 - 3 = 32764 characters of the original would remain.
		 */
		public static final int		EXCEL_MAXIMUM_CELL_CONTENT_LENGTH	= 32767;
		/**
		 * Only a line feed, with no carriage return, unlike the outer
		 * CARRIAGE_RETURN_AND_LINE_FEED.
		 */
		public static final String	EXCEL_NEW_LINE_CHARACTER			= "\n";
		/**
		 * Regular expression of sheet name (For export Excel)
		 */
		public static final String	EXCEL_SHEET_NAME_REGULAR_EXPRESSION	= "[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]";
		public static final String	EXPORT_PREFERENCES					= "exportPreferences";
		/**
		 * Foreign Key Export Constants
		 */
		public static final String	FK_LABEL							= "fkExportLabel";
		public static final String	FK_PERMALINK						= "fkPermalink";
		/**
		 * File Extension
		 */
		public static final String	FILE_EXTENSIONS						= "fileExtensions";
		public static final String	FORM								= "exportForm";
		public static final int		IGNORE_ROOT_LEVEL					= 2;
		public static final String	IMPORT_PREFERENCES					= "importPreferences";
		public static final String	APPLICATION_PREFERENCES				= "applicationPreferences";
		public static final String	LOAD_IMPORT_MAPPING					= "loadImportMapping";
		public static final String	MULTIPLE_TABLES_MANDATORY			= "exportMultipleTablesMadatory";
		public static final String	MULTIPLE_TABLES_MAXIMUM_EXCEL_SHEET	= "exportMultipleTablesMaximumExcelSheet";
		/**
		 * A fixed text of five asterisks; its length does not depend on the value it is shown in
		 * place of.
		 */
		public static final String	PASSWORD_VALUE						= "*****";
		/**
		 * Primary Key export Constants
		 */
		public static final String	PK_LABEL							= "pkExportLabel";
		public static final String	PK_PERMALINK						= "pkPermalink";
		/**
		 * Static Enumeration Export Constants
		 */
		public static final String	ENUMERATION_STATIC					= "enumerationExport";
		public static final String	ENUMERATION_LABEL							= "enumExportLabel";

		public static final String OPT_ID_SELECT_ALL						= "selectAll";

		/**
		 * "Reference table mapping" is 23 characters long, inside the 31-character sheet-name
		 * limit above. The three labels that follow are plain header texts with spaces in them.
		 */
		public static final String REFERENCE_SHEET_NAME						= "Reference table mapping";
		public static final String SHEET_NAME_COLUMN						= "Sheet name";
		public static final String TABLE_LABEL_COLUMN						= "Table label";
		public static final String TABLE_PATH_COLUMN						= "Table path";
		public static final String INVALID_FIELDS_PARAMETER					= "invalidFields";

		/**
		 * Four parameter names, one per severity level (none, info, warning, error), all sharing
		 * the "MessageSeverity" suffix.
		 */
		public static final String NONE_MESSAGE_SEVERITY					= "noneMessageSeverity";
		public static final String INFO_MESSAGE_SEVERITY					= "infoMessageSeverity";
		public static final String WARNING_MESSAGE_SEVERITY					= "warningMessageSeverity";
		public static final String ERROR_MESSAGE_SEVERITY					= "errorMessageSeverity";
	}

	/**
	 * File Extension
	 */
	public static final class EXTENSION
	{
		/**
		 * Each value is read from the FileExtension enum when EXTENSION is first initialized.
		 * These are therefore not compile-time constants and cannot be used as switch case labels;
		 * the enum stays the only place the extension text is written.
		 */
		public static final String	CSV			= FileExtension.CSV.getValue();

		public static final String	EXCEL_2003	= FileExtension.XLS.getValue();

		public static final String	EXCEL_2007	= FileExtension.XLSX.getValue();
	}

	/**
	 * Provide html keyword, input type value...
	 */
	public static final class HTML
	{
		/**
		 * CHECKED and SELECTED start with one space and DISABLE with two. Each can therefore be
		 * appended straight after a tag name or another attribute with no separator added. CHECKED
		 * and DISABLE use the name='value' form, while SELECTED is a bare boolean attribute.
		 */
		public static final String	CHECKED			= " checked='checked'";

		public static final String	DISABLE			= "  disabled='disabled'";

		/**
		 * Both icon paths are absolute, starting with "/www/common/icons/". They do not depend on
		 * the path of the page that uses them.
		 */
		public static final String	ICON_MORE		= "/www/common/icons/more.png";

		public static final String	ICON_UNIGNORE	= "/www/common/icons/unIgnore.png";

		public static final String	SELECTED		= " selected";

		/*
		 * Html tag name
		 */
		public static final String	TEXTAREA		= "textarea";

		public static final String	VALUE			= "value";

		public static final String	ID				= "id";

		public static final String	CLASS			= "class";

		public static final String	NAME			= "name";

		public static final String	TYPE			= "type";

		public static final String	STYLE			= "style";

		public static final String	INPUT			= "input";

		public static final String	TEXT			= "text";
		public static final String	READONLY		= "readonly";
		/**
		 * PARENT_ID is all lower case, "parentid". It is a different string from
		 * JS.JS_OBJECT_KEY_PARENTID, "parentId", because comparisons of these names are
		 * case-sensitive.
		 */
		public static final String	PARENT_ID		= "parentid";
	}

	/**
	 *Provide import data configuration
	 */
	public static final class IMPORT
	{
		/**
		 * DO_IMPORT is -1, the same number as MAPPING.NOT_MAPPING and PREFERENCES.DEFAULT_VALUE.
		 * The number alone does not show which group a value came from.
		 */
		public static final int		DO_IMPORT							= -1;
		public static final String	DOWNLOAD_WRONG_DATA_FILE			= "downloadWrongDataFile";

		/**
		 * MODE holds "importMode" and SHEET_BY_SHET holds "importSequence", the same texts as
		 * CSS.CONFIG_ID_IMPORTMODE and CSS.RADIO_ID_IMPORT_SEQUENCE.
		 */
		public static final String	MODE								= "importMode";
		public static final String	ONLY_GOOD_RECORDS					= "importOnlyGoodRecords";
		public static final String	SHEET_BY_SHET						= "importSequence";
		/**
		 * There are three names for one setting: a hidden field and a true/false radio pair.
		 * XML_MAPPING.FORCE_PRECISION_AS_DISPLAYED is a different key,
		 * "forcePrecisionAsDisplayed".
		 */
		public static final String	HIDDEN_PRECISION_AS_DISPLAYED_OPT	= "precisionAsDisplayedHiddenOpt";
		public static final String	RADIO_PRECISION_AS_DISPLAYED_TRUE_OPT	= "precisionAsDisplayedTrueOpt";
		public static final String	RADIO_PRECISION_AS_DISPLAYED_FALSE_OPT = "precisionAsDisplayedFalseOpt";
		//Excel int pattern
		public static final Pattern		EXCEL_INT_PATTERN					= Pattern.compile("^(-)?((#)*(\\,)?(#)*)*0+(\\ )*$");
		//Excel decimal pattern
		public static final Pattern		EXCEL_DECIMAL_PATTERN				= Pattern.compile("^(-)?(((#)*(\\,)?(#)*)*0+(\\.)?0+([\\s\\_\\)\\\\])*)(\\;)*([\\(\\\\])*((\\[(\\w*)\\])*(\\s)*([\\(\\\\])*(((#)*(\\,)?(#)*)*0+(\\.)?0+(\\ )*)?)([\\s\\_\\)\\\\])*$");
		//Excel exponent sign
		public static final String	EXCEL_PATTERN_EXPONENT_SIGN			= "[Ee]\\+";
		//Excel exponent sign pattern
		public static final Pattern		EXCEL_PATTERN_COMPLIED_EXPONENT_SIGN = Pattern.compile(EXCEL_PATTERN_EXPONENT_SIGN);
		//Exponent
		public static final String	EXCEL_PATTERN_EXPONENT				= "E";

		/*
		 * For Mapping Table in Simulation screen
		 */
		public static final String WORKBOOK								= "Workbook";
		/*
		 * Validate Imported Records Only
		 */
		public static final String VALIDATE_IMPORTED_RECORDS_ONLY		= "validateImportedRecordsOnly";
		/*
		 * Hide preview screen always
		 */
		public static final String SKIP_VALIDATION_REPORT = "skipValidationReport";
		/*
		 * prefix preview content
		 */
		public static final String PREFIX_PREVIEW_CONTENT_ID			= "previewContent_";
	}

	/**
	 * Constants for JS
	 *
	 */
	public static final class JS
	{

		/**
		 * These three permission words are in lower case and, unlike most values in JS, carry no
		 * JS_PREFIX.
		 */
		public static final String	PERMISSION_ACTION_USE					= "use";
		public static final String	PERMISSION_ACTION_MODIFY				= "modify";
		public static final String	PERMISSION_ACTION_DELETE				= "delete";
		/**
		 * Each function name below is JS_PREFIX plus a literal. The compiler joins them into
		 * compile-time constants and copies them into each class that uses them, so changing the
		 * prefix means rebuilding those classes as well.
		 */
		public static final String	JS_PREFIX								= "ebx_addon_DEX_";
		/**
		 * Button Click Function name
		 */
		public static final String	DO_IMPORT								= JS_PREFIX + "doImport()";
		/**
		 * Values ending in "()" are complete zero-argument calls, such as
		 * "ebx_addon_DEX_doSimulation()", usable wherever a whole call expression is expected.
		 * Values without parentheses, such as FIX_WIDTH, are bare function names; the caller adds
		 * the argument list.
		 */
		public static final String	DO_SIMULATION							= JS_PREFIX + "doSimulation()";
		public static final String	FIX_WIDTH								= JS_PREFIX + "fixWidth";
		public static final String	GO_SCREEN_CONFIG						= JS_PREFIX + "goScreenConfig()";
		public static final String	GO_SCREEN_FILE_SELECTION				= JS_PREFIX + "goScreenFileSelection()";
		public static final String	GO_SCREEN_MAPPING_COL					= JS_PREFIX + "goScreenMappingCol()";
		public static final String	GO_SCREEN_MAPPING_TBL					= JS_PREFIX + "goScreenMappingTbl()";
		public static final String	GO_SCREEN_SIMULATION					= JS_PREFIX + "goScreenSimulation()";
		public static final String	VALIDATE_CUSTOMIZE_SIMULATION			= JS_PREFIX + "doValidateCustomizeSimulation()";
		/**
		 * Regex Date
		 */
		public static final String	REGEX_DATE_FORMAT						= "/^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$/g";
		/**
		 * The date regexes are written as JavaScript literals, with surrounding slashes and the g
		 * flag; those belong to the literal syntax, not to the pattern. A date-time value must
		 * start with runs of y, M, w, W, D, d or E, may then have a space or a quoted word such as
		 * 'T', and must end with H/m/s runs or h/m/s/a runs. So "yyyy-MM-dd'T'HH:mm:ss" passes,
		 * but "yyyy-MM-dd" alone fails because it has no time part.
		 */
		public static final String	REGEX_DATE_TIME_FORMAT					= "/^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$/g";
		/**
		 * Accepts runs of H, m and s, or runs of h, m, s and a, each optionally followed by the
		 * listed separators. Both "HH:mm:ss" and "hh:mm a" match.
		 */
		public static final String	REGEX_TIME_FORMAT						= "/^([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+$/g";
		public static final String	SET_ALL_ELEMENTS_DISABLED				= JS_PREFIX + "setAllElememntDisabled";
		public static final String	SET_EXPAND_COLLAPSE_BLOCK_DISABLED		= JS_PREFIX + "setExpandCollapseBlockDisabled";
		public static final String	HIDDEN_ALL_START_POSITION_BLOCKS		= JS_PREFIX + "hiddenAllStartPositionBlocks";
		public static final String	HANDLER_CHECK_BOX						= JS_PREFIX + "handlerCheckbox";
		public static final String	HANDLER_SELECT_ALL						= JS_PREFIX + "handerSelectAll";
		public static final String	TRIM									= JS_PREFIX + "trim";
		public static final String	CHANGE_PREFERENCE						= JS_PREFIX + "doChangePreference";
		public static final String	SELECT_PREFERENCE						= JS_PREFIX + "doSelectPreference";
		public static final String	VALIDATE_FILE_NAME						= JS_PREFIX + "validateFileName()";
		/**
		 * Export Constants
		 */
		public static final String	DO_EXPORT_FUNCTION						= JS_PREFIX + "doExport()";
		public static final String	VALIDATE_SEPARATOR						= JS_PREFIX + "validateSeparator()";
		public static final String	VALIDATE_HEADER							= JS_PREFIX + "validateHeader()";
		public static final String	VALIDATE_PREFERENCE_NAME				= JS_PREFIX + "validatePreferenceName()";
		public static final String	DISPLAY_DELETE_PREFERENCE_OPTION		= JS_PREFIX + "displayDeletePreferenceOption()";
		public static final String	VALIDATE_DATE_FORMAT					= JS_PREFIX + "validateDateFormat";
		public static final String	CHECK_SELECTED_PREFERENCE				= JS_PREFIX + "checkSelectedPreference";
		public static final String	VALIDATE_TITLE							= JS_PREFIX + "validateTitleIfDefineRowAndColumn";
		public static final String	VALIDATE_SUBTITLE						= JS_PREFIX + "validateSubtitleIfDefineRowAndColumn";
		public static final String	VALIDATE_ROW_AND_COLUMN					= JS_PREFIX + "validateRowAndColumn";
		public static final String	VALIDATE_SELECTED_TABLES				= JS_PREFIX + "validateSelectedTablesOptions()";
		/**
		 * The field is named CHECK_EXPORT_LABEL, but the function name it produces is
		 * "ebx_addon_DEX_readOnlyCheckBox".
		 */
		public static final String	CHECK_EXPORT_LABEL						= JS_PREFIX + "readOnlyCheckBox";
		public static final String	CHECK_MESSAGE_SEVERITY_OPTIONS			= JS_PREFIX + "checkMessageSeverityOptions";

		//Preference permission
		public static final String	CHECK_PERMISSIONS_ACTIONS_PREFERENCE	= JS_PREFIX + "checkPermissionsActionsPreference";
		public static final String	UPDATE_SEPARATOR_CHARACTER				= JS_PREFIX + "updateSeparatorCharacter";
		public static final String	UPDATE_LIST_SEPARATOR_CHARACTER			= JS_PREFIX + "updateListSeparatorCharacter";
		public static final String	CHANGE_PERMALINK						= JS_PREFIX + "doChangePermalink";
		public static final String	CHANGE_FILE_EXTENSION					= JS_PREFIX + "changeFileExtension";
		public static final String	CHANGE_FONT_NAME_AND_SIZE				= JS_PREFIX + "changeFontNamesAndFontSizes";

		public static final String	CREATE_MENU_COLOR						= JS_PREFIX + "createMnuColor";
		public static final String	HIDE_COLOR								= JS_PREFIX + "hideColor";
		public static final String	GET_COLOR								= JS_PREFIX + "getColor";

		/*
		 * validate rows
		 */
		public static final String	VALIDATE_ROWS							= JS_PREFIX + "validateRows";
		public static final String	IS_EMPTY								= JS_PREFIX + "isEmpty";
		public static final String	IS_INTEGER								= JS_PREFIX + "isNormalInteger";
		public static final String  CHANGE_FONT_FORMAT                      = JS_PREFIX + "changeFontFormatting";

		/**
		 * Four spaces, not a tab character, unlike CONFIGURATION.TAB_CHARACTER. It has no
		 * JS_PREFIX.
		 */
		public static final String	TAB										= "    ";
		public static final String	SET_TITLE_OR_SUBTITLE_OR_COLUMN_HEADER_DISABLED	= JS_PREFIX + "setTitleOrSubtitleOrHeaderButtonDisabled";

		/*
		 * headerTransformationMapping for title subtitle
		 */
		public static final String	FUNCTION_DECLARATION					= "function ";

		/**
		 * These two names differ only by "get". FUNCTION_DECLARATION keeps a trailing space, so
		 * "function " + JS_GET_TITLE_SUBTITLE_HEADER_MAPPING gives "function
		 * ebx_addon_DEX_getTitleSubtitleMapping".
		 */
		public static final String	JS_GET_TITLE_SUBTITLE_HEADER_MAPPING	= JS_PREFIX + "getTitleSubtitleMapping";
		public static final String	JS_TITLE_SUBTITLE_HEADER_MAPPING 		= JS_PREFIX + "titleSubtitleMapping";

		/**
		 * Html Loading
		 */
		public static final String	SET_TITLE_OR_SUBTITLE_OR_COLUMN_HEADER_DISABLED_ON_LOADING = JS_PREFIX + "setTitleOrSubtitleOrHeaderButtonDisabledOnLoading()";

		/**
		 * Saving Preferences option
		 */
		public static final String	CHANGE_SAVING_PREFERENCE				= JS_PREFIX + "changeSavingPreferences()";

		public static final String	DO_EXPORT_ANOTHER_FILE					= JS_PREFIX + "doExportAnotherFile()";

		public static final String	START_DOWNLOAD							= JS_PREFIX + "onStartDownload()";

		public static final String	CHANGE_LANGUAGE							= JS_PREFIX + "changeLanguageComponent()";

		public static final String	CHANGE_DATE_FORMAT						= JS_PREFIX + "changeDateFormat";

		public static final String	CALL_AJAX_FOR_EXPORT					= JS_PREFIX + "callAjaxServiceExportFile()";
		public static final String	SEND_CANCEL_COMMAND						= JS_PREFIX + "sendCancelCommandToAJAX()";

		public static final String	DO_SUBMIT								= JS_PREFIX + "doSubmit";

		/**
		 * Validation data before transform
		 */
		public static final String VALIDATE_DATA_BLOCK						= JS_PREFIX + "displayValidationDataBlock()";

		/**
		 * Import constants
		 */
		public static final String CHANGE_IMPORT_MODE						= JS_PREFIX + "doChangeImportMode()";

		/*
		 * Simulation
		 */

		public static final String HIDE_CONTENT								= JS_PREFIX + "hideContent";
		public static final String SHOW_CONTENT_PREVIEW_DATA				= JS_PREFIX + "showContentPreviewData";
		public static final String DO_IGNORE								= JS_PREFIX + "doIgnore";
		public static final String DO_IGNORE_GROUP							= JS_PREFIX + "doIgnoreGroup";
		public static final String DO_IGNORE_ALL							= JS_PREFIX + "doIgnoreAll";
		public static final String DO_IGNORE_UNMAPPED						= JS_PREFIX + "doIgnoreUnmapped";
		public static final String VALIDATE_FIELD_MAPPING					= JS_PREFIX + "validateFieldMapping()";

		public static final String VALIDATE_NOT_MAPPED_FIELD				= JS_PREFIX + "validNotMappedField()";

		public static final String VALIDATE_TABLE_MAPPING					= JS_PREFIX + "validateTableMapping()";
		/**
		 * Ends in "_", so it is a stem for names with a suffix: adding "2" gives
		 * "ebx_addon_DEX_arrBlockFK_2".
		 */
		public static final String FK_BLOCK_ARRAY							= JS_PREFIX + "arrBlockFK_";
		public static final String CHECK_FK_BLOCK							= JS_PREFIX + "checkBlockFK";
		public static final String OPEN_GROUPS								= JS_PREFIX + "openGroups";

		/**
		 *Constant for date format
		 */
		public static final String	DATE_PATTERN_ARRAY						= JS_PREFIX + "DATE_PATTERNS";
		public static final String CHECK_DATE_PATTERN						= JS_PREFIX + "checkDatePattern";
		public static final String CHECK_NEW_DATE_PATTERN					= JS_PREFIX + "checkAllNewDatePattern()";
		public static final String	TOOGLE_OTHER_DATE						= JS_PREFIX + "toogleOtherDate";
		public static final String DO_NOTHING								= JS_PREFIX + "doNothing";
		public static final String DO_CLOSE									= JS_PREFIX + "doClose()";
		public static final String	CHANGE_CONFIGURATION					= JS_PREFIX + "changeConfiguration()";
		public static final String VALIDATE_STARTING_POSITION				= JS_PREFIX + "validateStartingPositionField";
		public static final String TOOGLE_SAMPLE_DATA						= JS_PREFIX + "toogleSampleData";
		public static final String GET_COLLAPSE_EXPAND_BLOCK				= JS_PREFIX + "getCollapseExpandBlock";
		public static final String DO_IMPORT_OTHER_FILE						= JS_PREFIX + "doImportAnOtherFile()";
		public static final String	CALL_AJAX_IMPORT_SERVICE				= JS_PREFIX + "callAjaxServiceImport()";
		public static final String CALL_AJAX_GET_INFORMATION_SERVICE		= JS_PREFIX + "callAjaxServiceGetInformation";
		public static final String CHANGE_PRECESION_SETTING					= JS_PREFIX + "changePrecisionSetting()";

		/*
		 *Select column info
		 */
		public static final String SHOW_NAME_INPUT							= JS_PREFIX + "showNameInput";
		public static final String	VALIDATE_TARGET_NAME					= JS_PREFIX + "validateTargetName";
		public static final String	VALIDATE_TARGET_SHEET_NAME				= JS_PREFIX + "validateTargetSheetName";
		public static final String	VALIDATE_ALL_OTHER_INPUT				= JS_PREFIX + "validateAllOtherInput";

		public static final String INVALID_OPTIONS							= JS_PREFIX + "invalidOptions()";

		public static final String RESET_TOOLTIP							= JS_PREFIX + "resetTooltips()";
		public static final String RESET_CHECKBOX							= JS_PREFIX + "resetCheckBox()";
		public static final String CHANGE_SELECT_COLUMN_INFO				= JS_PREFIX + "changeSelectColumnInfo";

		/**
		 * Group Id array contain all ignored group (parent and child group)
		 */
		public static final String	GROUPID_ARRAY									= "group";

		/**
		 * CHECK_GROUP_IGNORE and GROUPID_ARRAY carry no JS_PREFIX, and neither do the
		 * JS_OBJECT_KEY_* property names below.
		 */
		public static final String  CHECK_GROUP_IGNORE						= "ignoreGroup";

		/**
		 * Key for group map after transform Json
		 */
		public static final String	JS_OBJECT_KEY_PARENTID			= "parentId";
		/**
		 * These are the property names of the group objects: parentId, nodeId, children and
		 * ignore. Keys are case-sensitive, so "parentId" does not match HTML.PARENT_ID,
		 * "parentid".
		 */
		public static final String	JS_OBJECT_KEY_NODEID			= "nodeId";
		public static final String	JS_OBJECT_KEY_CHILDREN			= "children";
		public static final String	JS_OBJECT_KEY_IGNORE			= "ignore";

		public static final String ON_READY						= JS_PREFIX + "onReady";

		public static final String GO_NEXT_PAGE					= JS_PREFIX + "goNextPage";

		public static final String MODAL_SCREEN_VIEW 			= JS_PREFIX + "modalScreenView";
		public static final String CHECK_IMPORT_SCOPES 			= JS_PREFIX + "checkImportScopes";

		public static final String IMPORT_MODE_PERMISSION		= JS_PREFIX + "importModePermission";
		public static final String IMPORT_MODE_PERMISSION_FROM_WORKFLOW	= JS_PREFIX + "workflowImportModePermission";
		public static final String MAP_PREFERENCE_AND_IMPORT_MODE		= JS_PREFIX + "mapPreferenceAndImportMode";
		public static final String CHECK_ENABLE_OR_DISABLE_PREFERENCE_OWNER		= JS_PREFIX + "checkEnableOrDisablePreferenceOwner";
		public static final String ENCODE_QUERY_PARAM			= JS_PREFIX + "encodeQueryParam";
		public static final String ENCODE_PATH_SEGMENT			= JS_PREFIX + "encodePathSegment";
	}

	/**
	 * Supplier and Target mapping constants (For excel file)
	 *
	 */
	public static final class MAPPING
	{
		/**
		 * The mapping codes are small distinct negatives: NOT_MAPPING -1, COL_FK_MAPPING -2,
		 * OTHER_MAPPING -3 and NO_SOURCE_MAPPING -4. MANDATORY is 1 and KEY_SINGLE_TABLE is 0. A
		 * new code must take an unused number to stay distinguishable. KEY_SINGLE_TABLE is a boxed
		 * Integer, so it is not a compile-time constant.
		 */
		public static final int		COL_FK_MAPPING		= -2;

		/*
		 * In case of mapping, there will be no preference selected
		 */
		public static final Integer	KEY_SINGLE_TABLE	= 0;

		public static final int		MANDATORY			= 1;
		public static final int		NOT_MAPPING			= -1;
		public static final int		OTHER_MAPPING		= -3;

		public static final int		NO_SOURCE_MAPPING	= -4;
		/**
		 * Same as the text browsers submit for a checked checkbox that has no value attribute.
		 */
		public static final String	ON					= "on";
	}

	/**
	 * Holds the fixed location of the preference data. DATASET and DATASPACE take the current
	 * references from APIConstants when PREFERENCES is first initialized. SCHEMA_LOCATION names a
	 * schema path inside the module "ebx-addon-adix", the module name that is also written out
	 * again in every SERVICE_KEY entry.
	 */
	public static final class PREFERENCES
	{

		public static final String							CREATE				= "create";
		public static final AdaptationReference				DATASET				= APIConstants.DATASET;
		public static final BranchKey						DATASPACE			= APIConstants.DATASPACE;
		/**
		 * DEFAULT_CREATE is 0 and DEFAULT_VALUE is -1. They sit next to the word options "create",
		 * "update" and "no".
		 */
		public static final int								DEFAULT_CREATE		= 0;
		public static final int								DEFAULT_VALUE		= -1;
		public static final String							NO					= "no";
		public static final String							SAVE_OPTION			= "savePreferenceOption";
		public static final SchemaLocation					SCHEMA_LOCATION		= SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/preferences.xsd",
		                                                                                                     "ebx-addon-adix");
		public static final String							UPDATE				= "update";

		public static final String DELETE_PREFERENCE_OPTION   	= "deletePreferenceOption";

		public static final String REMOVE_PREFERENCE			= "checkedRemovePreference";
	}

	/**
	 * Session constants
	 */
	public static final class SESSION
	{
		/**
		 * ERROR and PREF_ACTION hold "error" and "action", the same texts as SIMULATION.ERROR and
		 * the outer ACTION. Used as keys in one shared attribute map, they would name the same
		 * entry.
		 */
		public static final String	ERROR					= "error";

		public static final String	DATE_PATTERN			= "datePattern";

		public static final String	DEFAULT_DATE_PATTERN	= "defaultDatePattern";

		public static final String	FILE_UPLOAD				= "fileUpload";

		public static final String	FORM					= "form";

		public static final String	FUNCTION				= "function";

		public static final String	IS_EXPORT_ERROR			= "isExportError";

		public static final String	MANAGER					= "sessionManager";

		/**
		 * IMPORT_MAPPING holds "mapping", the same text as XML_MAPPING.MAPPING, while
		 * EXPORT_MAPPING holds "exportMapping".
		 */
		public static final String	IMPORT_MAPPING			= "mapping";

		public static final String	EXPORT_MAPPING			= "exportMapping";

		public static final String	PREF_ACTION				= "action";

		public static final String	PREF_NAMES				= "prefNames";

		public static final String	PREF_RECREATE			= "recreatePref";

		public static final String	PREFERENCE_NAME_EXISTED	= "preferenceNameExisted";

		public static final String	PREFERENCES				= "preferences";

		public static final String	SPEC_FILE_COLUMN		= "specFileColumn";

		public static final String	TBL_CHANGE_MAPPING		= "tblChangeMapping";

		public static final String	PREF_DELETE_CURRENT		= "deleteCurrentPref";

	}

	/**
	 * Three distinct stop-option words (neverStop, stopAtFirstError, stopAtFirstWarning) sit next
	 * to the error and warning labels, with ERROR_SIZE set to 100. The class is declared static
	 * but not final.
	 */
	public static class SIMULATION
	{
		public static final String	CUSTOMIZE					     = "customizeSimulation";
		public static final String	ERROR						 = "error";
		public static final int		ERROR_SIZE					 = 100;
		public static final String	NEVER_STOP    			     = "neverStop";
		/**
		 * Two line feeds, which leave a blank line when used as a joiner. The outer LINE_FEED is a
		 * single "\n".
		 */
		public static final String	NEW_LINE      			     = "\n\n";
		public static final String	STOP_AT_FIRST_ERROR			 = "stopAtFirstError";
		public static final String	STOP_AT_FIRST_WARNING		 = "stopAtFirstWarning";
		public static final String	WARNING					     = "warning";
	}

	/*
	 * Export XML Mapping Parameter
	 */
	public static final class XML_MAPPING
	{

		/**
		 * Holds "column", the same text as the outer COLUMN and TEMPLATE_FORMATTING.COLUMN. These
		 * are three separate literals that agree only by value.
		 */
		public static final String COLUMN                  = "column";

		/**
		 * Complex Foreign Key Parameter
		 */
		public static final String	COMPLEX_FK							= "complexFK";

		/**
		 * Export Default Mapping
		 */
		public static final String	DATE_FORMAT							= "dateFormat";
		public static final String	DEFAULT_MAPPING						= "defaultMapping";

		public static final String	EQUAL_CHARACTER						= "=";

		/**
		 * Foreign Key Export Constants
		 */
		public static final String	EXPORT_LABEL						= "exportLabel";

		public static final String  EXPORT_STATIC_ENUMERATION			= "exportStaticEnumeration";

		public static final String	EXPORT_PERMALINK					= "exportPermalink";
		public static final String	FOREIGN_KEY							= "foreignKey";
		/**
		 * Header
		 */
		public static final String	HEADER								= "header";
		public static final String	HEADER_NO							= "headerNo";
		public static final String	IMPORT_MAPPING						= "importMapping";

		/**
		 * IS_IGNORED is an int, 0, among string keys. IS_IGNORED_COLUMN and IS_IGNORED_TABLE hold
		 * "isXNORColumn" and "isXNORTable", and that value text, not the field name, is what
		 * appears wherever they are written.
		 */
		public static final int	IS_IGNORED								= 0;
		public static final String	IS_IGNORED_COLUMN					= "isXNORColumn";
		public static final String	IS_IGNORED_TABLE					= "isXNORTable";
		public static final String HEADER_LABEL 						= "headerLabel";
		public static final String	MAIN_COLUMN							= "mainColumn";
		public static final String	MAPPING								= "mapping";
		/**
		 * MAPPING_DATE_FORMAT and DATE_FORMAT above both hold "dateFormat", so the two fields name
		 * the same key.
		 */
		public static final String	MAPPING_DATE_FORMAT					= "dateFormat";
		public static final String	MAPPING_MODE						= "mappingMode";
		public static final String	NODE								= "node";
		/**
		 * Primary Key Export Constants
		 */
		public static final String	PRIMARY_KEY							= "primaryKey";
		public static final String	SELECTED_TABLES							= "selectedTables";
		public static final String	SHEET									= "sheet";
		public static final String	SHEET_TABLE								= "sheetTable";
		/**
		 * Simple Foreign Key Parameter
		 */
		public static final String	SIMPLE_FK								= "simpleFK";
		/*
		 * Simple Mapping Parameter
		 */

		public static final String	SIMPLE_MAPPING							= "simpleMapping";

		public static final String	TABLE									= "table";
		public static final String	SAVE_AS_TYPE							= "saveAsType";
		public static final String	DATE_TIME_FORMAT						= "dateTimeFormat";
		/**
		 * STRING_DELIMITER here holds "onlyStringDelimiter", which differs from
		 * CONFIGURATION.STRING_DELIMITER, "stringDelimiter", so the two fields do not name the
		 * same key.
		 */
		public static final String	STRING_DELIMITER						= "onlyStringDelimiter";
		public static final String	TEMPLATE								= "template";
		public static final String	TABLE_BORDER							= "tableBorder";

		/**
		 * TABLE_TITLE holds "tilte" and TITLE holds "title", and TABLE_SUBTITLE and SUBTITLE below
		 * differ in the same way. Each pair is two separate keys, not aliases for one key.
		 */
		public static final String	TABLE_TITLE	        					= "tilte";
		public static final String	TITLE							        = "title";
		public static final String	TITLE_STYLE	           					= "titleStyle";

		public static final String	TABLE_SUBTITLE         					= "subtilte";
		public static final String	SUBTITLE						        = "subtitle";
		public static final String	SUBTITLE_STYLE 							= "subtitleStyle";

		public static final String	TABLE_HEADER_STYLE						= "tableHeaderStyle";
		public static final String	COLUMN_TITLE_STYLE                      = "columnTitleStyle";

		public static final String	TABLE_CONTENT_STYLE                     = "tableContentStyle";
		public static final String	DATA_STYLE                              = "dataStyle";

		public static final String	FONT_STYLE_BOLD                         = "fontStyleBold";
		public static final String	FONT_STYLE_ITALIC                       = "fontStyleItalic";
		public static final String	FONT_STYLE_UNDERLINE                    = "fontStyleUnderline";

		public static final String	EXPORT_WITH_TITLE                       = "exportWithTitle";
		public static final String	EXPORT_WITH_SUBTITLE                    = "exportWithSubtitle";

		public static final String TRANSFORM_CLASS							= "transformClass";
		public static final String VALIDATOR_DEFINITION_CLASS				= "validatorDefinitionClass";

		public static final String DATA_ROW_POSITION						= "dataRowPosition";
		public static final String DATA_COLUMN_POSITION						= "dataColumnPosition";
		public static final String FORCE_IMPORT 							= "forceImport";

		public static final String VALIDATE_DATA_BEFORE_TRANSFORM 			= "validateDataBeforeTransformation";

		/**
		 * SELECT_ALL holds "exportAllTables", while EXPORT.OPT_ID_SELECT_ALL holds "selectAll".
		 * The similar names are not the same string.
		 */
		public static final String	SELECT_ALL								= "exportAllTables";
		public static final String  FORCE_PRECISION_AS_DISPLAYED			= "forcePrecisionAsDisplayed";
	}

	/*
	 * Template formatting constants
	 */
	public static final class TEMPLATE_FORMATTING
	{
		public static final String	BACKGROUND_COLOR						= "backgroundColor";

		public static final String	BOLD									= "bold";
		public static final String	COLUMN									= "column";

		public static final int		TOTAL_COLUMNS_MENU_COLOR				= 12;

		public static final String	COLUMN_MANDATORY						= "columnMandatory";

		public static final String	CONTENT									= "content";

		public static final String	DEFAULT_BACKGROUND_COLOR				= "#FFFFFF";

		/**
		 * By default the title sits on row 1, the subtitle on row 2, the column titles on row 3
		 * and the data on row 4, in that order, with the data starting at column 1.
		 */
		public static final int		DEFAULT_COLUMN							= 1;

		public static final int		DEFAULT_COLUMN_TITLE_ROW				= 3;

		public static final int		DEFAULT_DATA_ROW						= 4;

		public static final String	DEFAULT_FONT_COLOR						= "#000000";

		public static final int		DEFAULT_SUBTITLE_ROW					= 2;

		public static final int		DEFAULT_TITLE_ROW						= 1;

		/**
		 * The older format defaults to Arial at 10 points and the newer one to Calibri at 11. The
		 * sizes are cast to short, the type POI uses for font heights in points, and both fall
		 * within MIN_FONT_SIZE 8 to MAX_FONT_SIZE 72.
		 */
		public static final String	EXCEL_2003_DEFAULT_FONT_NAME			= "Arial";

		public static final short	EXCEL_2003_DEFAULT_FONT_SIZE			= (short) 10;

		public static final String	EXCEL_2007_DEFAULT_FONT_NAME			= "Calibri";

		public static final short	EXCEL_2007_DEFAULT_FONT_SIZE			= (short) 11;

		public static final String  EXPORT_TITLE                            = "exportTitle";

		public static final String	EXPORT_SUBTITLE							= "exportSubtitle";

		public static final String  EXPORT_NO_TITLE                         = "exportNoTitle";

		public static final String	EXPORT_NO_SUBTITLE						= "exportNoSubtitle";

		public static final String	FONT_COLOR								= "fontColor";

		public static final String	ITALIC									= "italic";

		/**
		 * 25600, 2048 and 12800 are exactly 100, 8 and 50 times COLUMN_UNITS (256).
		 */
		public static final int		MAX_CHARACTERS_COLUMN_DISPLAYED			= 25600;

		public static final int		DEFAULT_CHARACTERS_COLUMN_DISPLAYED		= 2048;

		public static final int		MAX_CHARACTERS_COLUMN_DISPLAYED_PERMISSION		= 12800;

		/**
		 * POI measures column width in units of 1/256 of a character, so a 20-character column is
		 * 20 * 256 = 5120 units. POI's setColumnWidth rejects widths above 255 * 256 = 65280.
		 */
		public static final int 		COLUMN_UNITS						= 256;

		/**
		 * Built-in POI format 1 is "0" and format 2 is "0.00": a whole number and a number with
		 * two decimals.
		 */
		public static final short	DEFAULT_INTEGER_DATA_FORMAT				= 1;

		public static final short	DEFAULT_DECIMAL_DATA_FORMAT				= 2;

		public static final short	MAX_FONT_SIZE							= 72;

		public static final short	MIN_FONT_SIZE							= 8;

		public static final String	MENU_BACKGROUND_COLOR					= "mnuBackgroundColor";

		public static final String	MENU_FONT_COLOR							= "mnuFontColor";

		public static final String	FIELD_MANDATORY							= "fieldMandatory";

		public static final String	FONT_NAME								= "fontName";

		public static final String	FONT_SIZE								= "fontSize";

		public static final String	FONT_STYLES								= "fontStyles";

		public static final float   PADDING_POINTS							= 5.25f;
		/**
		 * The PREFIX_* values start with "adix_" (underscore), unlike the outer ADIX_PREFIX,
		 * "adix-" (hyphen).
		 */
		public static final String  PREFIX_DATA								= "adix_data";

		public static final String PREFIX_COLUMN_TITLE						= "adix_column_title";

		public static final String PREFIX_SUBTITLE 							= "adix_subtitle";

		public static final String PREFIX_TITLE								= "adix_title";

		public static final String STARTING_POSITION_GROUP 					= "starting_position_group";

		public static final String FORMATTING_GROUP 						= "formatting_group";

		public static final String PREVIEW_COLOR							= "previewColor";

		public static final String CONTAINER								= "container";

		public static final String ROW										= "row";

		public static final String ROW_MANDATORY							= "rowMandatory";

		/**
		 * Holds "table_border", which differs from XML_MAPPING.TABLE_BORDER, "tableBorder".
		 */
		public static final String	TABLE_BORDER								= "table_border";

		public static final String	TABLE_BORDER_ID								= "table_border_id";
		public static final String	TABLE_NO_BORDER								= "table_no_border";

		public static final String UNDERLINE 								= "underline";
		/**
		 * These extend PREFIX_DATA ("adix_data") with "_row" or "_column", and optionally
		 * "Mandatory". The *_ALL_SHEETS values below append "_" + SUFFIX_ALL_SHEETS, so
		 * "adix_data_rowMandatory" becomes "adix_data_rowMandatory_allSheets". Every value is
		 * written out in full, so renaming one piece means editing each of them.
		 */
		public static final String PREFIX_DATA_ROW               			= "adix_data_row";
		public static final String PREFIX_DATA_ROW_MANDATORY			    = "adix_data_rowMandatory";
		public static final String PREFIX_DATA_COLUMN            			= "adix_data_column";
		public static final String PREFIX_DATA_COLUMN_MANDATORY             = "adix_data_columnMandatory";

		//Export all sheets
		public static final String SUFFIX_ALL_SHEETS						= "allSheets";
		public static final String DATA_ROW_ALL_SHEETS						= "adix_data_row_allSheets";
		public static final String DATA_ROW_MANDATORY_ALL_SHEETS			= "adix_data_rowMandatory_allSheets";
		public static final String DATA_COLUMN_ALL_SHEETS					= "adix_data_column_allSheets";
		public static final String DATA_COLUMN_MANDATORY_ALL_SHEETS			= "adix_data_columnMandatory_allSheets";

		/**
		 * Each id is the matching menu key plus "Id": "mnuBackgroundColor" becomes
		 * "mnuBackgroundColorId".
		 */
		public static final String MENU_BACKGROUND_COLOR_ID					= "mnuBackgroundColorId";
		public static final String MENU_FONT_COLOR_ID						= "mnuFontColorId";
	}

	/**
	 * EBX Workflow
	 *
	 */
	public static final class WORKFLOW
	{
		/**
		 * Import constants
		 */
		public static final String	INPUT_IMPORT_CSV_PREFERENCE					= "importCSVPreference";
		public static final String	INPUT_IMPORT_SINGLE_EXCEL_PREFERENCE		= "importSingleExcelPreference";
		public static final String  INPUT_IMPORT_MULTIPLE_EXCEL_PREFERENCE		= "importMultipleTablesPreference";
		/**
		 * Export constants
		 */
		public static final String	EXPORT_CSV_PREFERENCE						= "exportCSVTablesPreference";
		public static final String	EXPORT_SINGLE_EXCEL_PREFERENCE				= "exportExcelPreference";
		public static final String	EXPORT_MULTIPLE_EXCEL_PREFERENCE			= "exportMultipleTablesPreference";
	}

	/**
	 * Spreadsheet Tag Read The xml 2007 file
	 *
	 */
	public static final class SPREADSHEET_TAG
	{
		/**
		 * Element and attribute names from the SpreadsheetML worksheet part of Office Open XML. c
		 * is a cell element, row a row element, r the attribute holding a cell reference such as
		 * B3 or a row number, t the cell type attribute, v the value element and f the formula
		 * element.
		 */
		public static final String	CELL						= "c";
		public static final String	ROW_NAME					= "row";
		public static final String	ROW_ATTRIBUTE				= "r";
		public static final String	TYPE						= "t";
		public static final String	VALUE						= "v";
		/**
		 * Values of the t attribute. s means v holds an index into the shared strings table, not
		 * the text itself. inlineStr keeps the text inside the cell, b is a boolean stored as 0 or
		 * 1, n is a number (also the meaning when t is absent), and str is a formula whose cached
		 * result is a string.
		 */
		public static final String	STRING						= "s";
		public static final String	INLINE_STRING				= "inlineStr";
		public static final String	BOOL						= "b";
		public static final String	NUMBER						= "n";
		public static final String	FORMULAR					= "f";
		/**
		 * "@" is the number-format code for text, the same built-in format that
		 * EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT looks up by index.
		 */
		public static final String	BUILTIN_TEXT_FORMAT			= "@";
		public static final String	STRING_FORMULAR				= "str";
	}

	/*
	 * AddonServiceKey
	 */
	public static final class SERVICE_KEY
	{
		/**
		 * Each key pairs the module name "ebx-addon-adix" with the text of one ServiceNameEnum
		 * constant and is built when SERVICE_KEY is first initialized. Every key therefore follows
		 * the enum text, and the module name is repeated as a separate literal in all sixteen
		 * entries and in PREFERENCES.SCHEMA_LOCATION.
		 */
		public static final ServiceKey TRANSFER_DATA_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.TRANSFER_DATA.getValue());
		public static final ServiceKey EXPORT_CSV_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_CSV.getValue());
		public static final ServiceKey EXPORT_EXCEL_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_EXCEL.getValue());
		public static final ServiceKey EXPORT_MULTIPLE_EXCEL_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_MULTIPLE_EXCEL.getValue());
		public static final ServiceKey EXPORT_EXCEL_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_EXCEL_WORKFLOW.getValue());
		public static final ServiceKey EXPORT_MULTIPLE_EXCEL_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_MULTIPLE_EXCEL_WORKFLOW.getValue());
		public static final ServiceKey IMPORT_CSV_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_CSV.getValue());
		public static final ServiceKey IMPORT_EXCEL_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_EXCEL.getValue());
		public static final ServiceKey IMPORT_MULTIPLE_EXCEL_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_MULTIPLE_EXCEL.getValue());
		public static final ServiceKey IMPORT_EXCEL_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_EXCEL_WORKFLOW.getValue());
		public static final ServiceKey IMPORT_MULTIPLE_EXCEL_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_MULTIPLE_EXCEL_WORKFLOW.getValue());
		public static final ServiceKey IMPORT_XML_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.IMPORT_XML.getValue());
		public static final ServiceKey EXPORT_XML_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_XML.getValue());
		public static final ServiceKey EXPORT_MULTI_XML_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_MULTI_XML.getValue());
		public static final ServiceKey EXPORT_XML_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_XML_WORKFLOW.getValue());
		public static final ServiceKey EXPORT_MULTI_XML_WORKFLOW_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix", ServiceNameEnum.EXPORT_MULTI_XML_WORKFLOW.getValue());
	}

	/*
	 * Permission constants
	 */
	public static final class PERMISSION_DATASET
	{
		/**
		 * Absolute paths parsed once, when PERMISSION_DATASET is first initialized.
		 * ACCESS_RIGHTS_TABLE_PATH and SERVICES_ACCESS_PATH have two steps each; the other paths
		 * are single steps from the root.
		 */
		public static final Path ACCESS_RIGHTS_TABLE_PATH = Path.parse("/accessRights/accessRightsTable");
		public static final Path PROFILE_PATH = Path.parse("/profile");
		public static final Path RESTRICTION_POLICY_PATH = Path.parse("/isRestrictionPolicy");
		public static final Path INSTANCE_ACTIONS_PATH = Path.parse("/instanceActions");
		public static final Path VALUE_ACCESS_PATH = Path.parse("/valueAccess");
		public static final Path TABLE_ACTIONS_PATH = Path.parse("/tableActions");
		public static final Path SERVICES_ACCESS_PATH = Path.parse("/listServicesAccess/serviceAccess");
	}

}
