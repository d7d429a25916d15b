/*
 * Collects the constant values the data exchange add-on shares: text separators, date and number
 * format patterns, element ids and script function names for generated pages, request parameter
 * keys, repository references, precompiled regular expressions for XML paths, SQL fragments, JDBC
 * metadata column names and spreadsheet limits. All members are static and sorted into nested
 * holder classes by concern, so callers write DEXConstants.GROUP.NAME; nothing here changes at run
 * time and no call order applies. Some values are built from others, such as the servlet URLs, the
 * archive file paths and the progress bar ids, so editing a base value moves every value derived
 * from it. Compiled Pattern objects are immutable and can be reused across threads.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventOutcome;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Final and holding only static members and nested classes. String and int fields with literal or
 * constant initializers are compile-time constants that the compiler copies into the calling
 * classes, so changing one of them needs a rebuild of its callers. Non-constant fields such as
 * keys, paths and Pattern objects are created when their nested class is first initialized, not
 * when this outer class loads.
 */
public final class DEXConstants {
    public static final String  DATA_EXCHANGE_PREFIX                          = "dataexchange-";
    /**
     * SNAPSHOT_PREFIX below begins with this same text, so a startsWith test against
     * CHILD_DATASPACE_PREFIX also accepts snapshot names; test SNAPSHOT_PREFIX first when the two
     * kinds must be told apart.
     */
    public static final String  CHILD_DATASPACE_PREFIX                        = "vDEX";
    public static final String  SNAPSHOT_PREFIX                               = "vDEXSNAP_";
    public static final String  BLANK_CHARACTER                               = "";
    public static final String  COMMA_CHARACTER                               = ",";
    /**
     * As a String.split argument "." is a regex matching any character, so
     * "a.b".split(DOT_CHARACTER) returns an empty array; Pattern.quote(DOT_CHARACTER) splits on a
     * literal dot instead.
     */
    public static final String  DOT_CHARACTER                                 = ".";
    public static final String  DOUBLE_DOT_CHARACTER                          = "..";
    public static final String  SEMICOLON_CHARACTER                           = ";";
    public static final String  COLON_CHARACTER                               = ":";
    public static final String  SPACE_CHARACTER                               = " ";
    /**
     * Two spaces make one indentation step; repeating it n times gives an indent of 2n spaces.
     */
    public static final String  ALIGNMENT                                     = "  ";
    public static final String  UNDERLINE_CHARATER                            = "_";
    public static final int     ZERO_VALUE                                    = 0;
    public static final int     ONE_VALUE                                     = 1;
    /**
     * Negative, so it can never equal a valid count or zero-based index and can mark an
     * out-of-range result; DEFAULT_TABLE_LEVEL_ERROR_MESSAGE uses -2, so the two markers never
     * collide.
     */
    public static final int     OVER_MAX_VALUE                                = -1;
    public static final String  FATAL_ERROR                                   = "Fatal error";
    public static final String  OPENING_PARENTHESIS                           = "(";
    public static final String  CLOSING_PARENTHESIS                           = ")";
    /**
     * A fixed locale keeps formatting independent of the server's default locale; under Locale.US
     * a decimal such as 1234.5 prints with a dot as its decimal separator.
     */
    public static final Locale  DEFAULT_LOCALE                                = Locale.US;
    public static final String  DASH_CHARACTER                                = "-";
    /**
     * Holds two characters, carriage return followed by line feed; code that splits text on a lone
     * line feed leaves a trailing carriage return on each piece.
     */
    public static final String  CARRIAGE_RETURN                               = "\r\n";
    public static final String  TAB                                           = "\t";
    public static final String  XML_FILE_EXTENSION                            = ".xml";
    /**
     * The same text that Boolean.toString produces, so String.valueOf of a boolean can be compared
     * with TRUE and FALSE through equals.
     */
    public static final String  TRUE                                          = "true";
    public static final String  FALSE                                         = "false";
    // Just ignore two root level: "Master" and "Document"
    public static final int     IGNORE_ROOT_LEVEL                             = 2;
    /**
     * Pattern letters follow SimpleDateFormat rules: HH is the 0 to 23 hour, mm minutes, ss
     * seconds and SSS milliseconds, so every rendered time has a fixed width of 12 characters.
     */
    public static final String  DEFAULT_TIME_FORMAT                           = "HH:mm:ss.SSS";
    public static final String  DEFAULT_DATE_FORMAT                           = "yyyy-MM-dd";
    /**
     * The quotes make T a literal letter between the date and time parts; a rendered value is 23
     * characters long: 10 for the date, 1 for the T and 12 for the time.
     */
    public static final String  DEFAULT_DATE_TIME_FORMAT                      = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String  DATAEXCHANGE_SNIPLET_SERVLET_NAME             = "DataExchangeSnipletServlet";
    /**
     * Built from the servlet name with a leading slash, giving "/DataExchangeSnipletServlet"; both
     * parts are constants, so the URL is a compile-time constant too and renaming the servlet
     * needs every class that reads either value rebuilt.
     */
    public static final String  DATAEXCHANGE_SNIPLET_SERVLET_URL              = "/" + DATAEXCHANGE_SNIPLET_SERVLET_NAME;
    public static final String  DEX_CONFIGURATION_SNIPLET_SERVLET_NAME        = "DEXConfigurationSnipletServlet";
    /**
     * Built the same way as the data exchange URL above, here giving
     * "/DEXConfigurationSnipletServlet".
     */
    public static final String  DEX_CONFIGURAITON_SNIPLET_SERVLET_URL         = "/" + DEX_CONFIGURATION_SNIPLET_SERVLET_NAME;

    public static final String  DATAEXCHANGE_SNIPLET_SERVLET_PARAMETER        = "downloading";
    public static final int     MAXIMUM_ERROR_MESSAGES                        = 100;
    public static final String  INFORMATION                                   = "information";
    public static final String  LABEL                                         = "label";
    public static final String  SINGLE_QUOTE_CHARACTER                        = "'";
    // No-break space character.
    public static final String  NO_BREAK_SPACE                                = "\u00a0";
    /**
     * A char rather than a String, so it compares with == against String.charAt results and can be
     * appended repeatedly to left-pad digits, for example two of them before 7 give "007".
     */
    public static final char    ZERO_CHARACTER                                = '0';
    /**
     * Negative and different from OVER_MAX_VALUE, so code comparing against either marker cannot
     * mistake one for the other.
     */
    public static final int     DEFAULT_TABLE_LEVEL_ERROR_MESSAGE             = -2;
    /**
     * Lower-case forms; TRANSFORMATION.YES and NO use "Yes" and "No" and JNDI_COLUMN.YES uses
     * "YES", so an equals comparison succeeds only against the constant whose case matches.
     */
    public static final String  NO_VALUE                                      = "no";
    public static final String  YES_VALUE                                     = "yes";
    public static final String  MIGRATION_ADIX                                = "MigrationAdix";
    /**
     * One double-quote character, the same text as SQL_STATEMENT.QUOTATION_MARKS.
     */
    public static final String  ESCAPE_DOUBLE_QUOTE_CHARACTER                 = "\"";
    /**
     * The Java literal holds two backslash characters; read as a regular expression, or as the
     * replacement text of String.replaceAll, that pair stands for one literal backslash.
     */
    public static final String  ESCAPE_BACKSLASH_CHARACTER                    = "\\\\";
    public static final int     MAXLENGTH_CONTENT_MESSAGE                     = 256;

    /**
     * Distinct codes, 1 and 2, so a single int can tell a dataspace selection box from a dataset
     * selection box.
     */
    public static final int     DATA_SPACE_SELECTION_BOX_TYPE                 = 1;
    public static final int     DATA_SET_SELECTION_BOX_TYPE                   = 2;
    public static final String  STOP                                          = "stop";

    public static final String  IS_CSV                                        = "isCSV";

    public static final String  ACTION_AUTO_MAPPING_PROCESS                   = "AutoMappingProcess";
    public static final String  ACTION_IMPORT_WAITING_PROCESS                 = "importWaitingProcess";

    public static final String  THREAD_POOL_NAME                              = "executor";

    /**
     * A standard algorithm name understood by the Java cryptography API, for example by
     * Cipher.getInstance and SecretKeySpec.
     */
    public static final String  AES_ALGORITHM                                 = "AES";
    /**
     * Unlike XML_FILE_EXTENSION this has no leading dot, so a file suffix is built as
     * DOT_CHARACTER + ZIP_EXTENSION, giving ".zip".
     */
    public static final String  ZIP_EXTENSION                                 = "zip";

    /**
     * Kept as text rather than as a Class reference, so comparing a configured class name against
     * it needs no class loading and compiles whether or not that class is on the classpath.
     */
    public static final String  OLD_VALIDATOR_ADAPTER_NAME                    = "com.valbenia.addon.adix.dex.apihelper.ValidatorDefinitionAdapter";

    public static final String  DOCUMENT_ELEMENT                              = "document";

    /**
     * The vertical bar is the alternation operator in regular expressions, so
     * "a|b".split(VERTICAL_BAR_CHARACTER) splits between every character; Pattern.quote or an
     * escaped bar is needed to split on the bar itself.
     */
    public static final String  VERTICAL_BAR_CHARACTER                        = "|";

    /**
     * Space, dash, space, wider than DASH_CHARACTER: joining key parts "A" and "B" with it gives
     * "A - B".
     */
    public static final String  DASH_CHARACTER_CHARACTER_FOR_PK_SEPARATOR     = " - ";

    /**
     * Equals the number of TRANS_CODIFICATION_*_PARAMETER keys in TRANSFORMATION: data space, data
     * set, table, source field and target field.
     */
    public static final int     ON_TRANSCODIFICATION_PARAM_SIZE               = 5;

    public static  final int LRU_CACHE_SIZE = 500000;

    /**
     * The same value as SQL_EXPORT_MAX_ROWS, four million, so the cache capacity and the export
     * row limit are equal and one entry per exported row fits up to that limit.
     */
    public static  final int SQL_EXPORT_LRU_CACHE_SIZE = 4000000;

    // number of rows read per database round trip
    public static  final int SQL_EXPORT_FETCH_SIZE = 2000;

    /**
     * Row cap for an SQL export; with the fetch size of 2,000 rows per round trip declared above,
     * reading all 4,000,000 rows takes 4,000,000 / 2,000 = 2,000 round trips.
     */
    public static  final int SQL_EXPORT_MAX_ROWS = 4000000;

    public static  final int SQL_EXPORT_START_ROW_LOAD_CACHE = 1000;


    /**
     * String keys for session-held import sequence state, described by the comments on each; they
     * mix camel case and dotted styles, so referring to them through these constants avoids a
     * mistyped key silently reading nothing.
     */
    public static final class SESSION {

        // The next sequence number which will be used when importing of table in target database.
        public static final String NEXT_IMPORT_SEQUENCE             = "nextImportSequence";
        // The mapping information of the current table importing. This is the mapping of source and target table.
        public static final String IMPORTED_SEQUENCE_TABLE_MAPPING  = "sequenceImport.importedTableMapping";
        // Stores Current sequence number.
        public static final String SEQUENCE_IMPORTED_CURRENT        = "dex.import.sequence.current";
    }

    /**
     * The charset name UTF-8, equal to StandardCharsets.UTF_8.name(); APIs that take a charset
     * name, such as String.getBytes(String) and URLEncoder.encode, accept it.
     */
    public static class ENCODE {
        public final static String UTF8 = "UTF-8";
    }

    /**
     * Classpath locations of XML archives; each public value joins one of two private folders with
     * a file name.
     */
    public static final class ARCHIVES {

        /**
         * Private so that only the composed file paths below are visible. Each one is a folder
         * plus a file name; APP_TYPE resolves to
         * "/com/valbenia/addon/adix/dataexchange/archives/data/ApplicationType.xml".
         */
        private static final String FOLDER_DATA                       = "/com/valbenia/addon/adix/dataexchange/archives/data/";
        /**
         * Both folders start with a slash, so Class.getResource and getResourceAsStream resolve
         * the composed paths from the classpath root rather than from the calling class's package;
         * CUSTOM_VIEWS, for instance, becomes this folder followed by CustomViews.xml.
         */
        private static final String FOLDER_VIEWS                      = "/com/valbenia/addon/adix/dataexchange/archives/views/";

        public static final String  APP_TYPE                          = FOLDER_DATA + "ApplicationType.xml";
        public static final String  DATA_TYPE                         = FOLDER_DATA + "DataType.xml";
        public static final String  MAPPING_TYPE                      = FOLDER_DATA + "MappingType.xml";
        public static final String  OBJECT_CLASS                      = FOLDER_DATA + "ObjectClass.xml";
        public static final String  PROPERTY                          = FOLDER_DATA + "Property.xml";
        public static final String  TRANSFORMATION_FUNCTION           = FOLDER_DATA + "TransformationFunction.xml";
        public static final String  PATH                              = FOLDER_DATA + "Path.xml";
        /**
         * Its file, ImportExport.xml, is named for import and export rather than after this
         * constant, so search for the constant, not the file name, when tracing where the default
         * option values come from.
         */
        public static final String  DEFAULT_OPTION_VALUES             = FOLDER_DATA + "ImportExport.xml";
        public static final String  CUSTOM_VIEWS                      = FOLDER_VIEWS + "CustomViews.xml";
        public static final String  DEFAULT_VIEWS                     = FOLDER_VIEWS + "DefaultViews.xml";

    }

    /**
     * References to a repository dataset, dataspace and schema, plus the paths of two tables
     * within that schema; these objects are built once, when this nested class first initializes.
     */
    public static final class DATA_EXCHANGE_MODEL {

        /**
         * The dataset reference and the dataspace key on the next line use the same name string,
         * so renaming one without the other would point them at different places.
         */
        public static final AdaptationReference DATASET                       = AdaptationReference.forPersistentName("ebx-addon-adix-dataexchange");
        public static final BranchKey           DATASPACE                     = HomeKey.forBranchName("ebx-addon-adix-dataexchange");
        /**
         * The schema is located by a path inside a named module rather than by a URL; the path
         * lies under /WEB-INF, which a servlet container does not serve directly to clients.
         */
        public static final SchemaLocation      SCHEMA_LOCATION               = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/ebx-addon-adix-dataexchange.xsd", "ebx-addon-adix");
        /**
         * Both tables sit under the same /DataExchange/TechnicalTables group and differ only in
         * their last step.
         */
        public static final Path                TABLE_HIERARCHICAL_VIEW_PATH  = Path.parse("/DataExchange/TechnicalTables/TableHierarchicalView");
        public static final Path                FIELD_HIERARCHICAL_VIEW_PATH  = Path.parse("/DataExchange/TechnicalTables/FieldHierarchicalView");
        /**
         * The two values carrying the "[ON]" prefix match MODEL.ON_PREFIX through startsWith;
         * NAME_NO_SOURCE_FIELD has no prefix, so a prefix test tells the two no-source-field
         * values apart.
         */
        public static final String              ON_NO_SOURCE_FIELD            = "[ON] NO SOURCE FIELD";
        public static final String              NAME_NO_SOURCE_FIELD          = "[No source field]";
        public static final String              ON_DEFAULT_OPTION_VALUES      = "[ON] Default Import/Export values";
    }

    /**
     * Keys for a views dataspace and dataset; here the dataspace field is typed as HomeKey, while
     * DATA_EXCHANGE_MODEL.DATASPACE is typed as BranchKey.
     */
    public static final class EBX_VIEW {
        public static final HomeKey DATASPACE                         = HomeKey.forBranchName("ebx-views");
        public static final AdaptationReference DATASET               = AdaptationReference.forPersistentName("ebx-views");
        /**
         * A one-letter mode code compared as text, and on the next line the ascending sort keyword
         * for the hierarchical view.
         */
        public static final String  PRESENTATION_MODE_HIERARCHICAL_VIEW   = "h";
        public static final String  SORT_CRITERIAL_HIERARCHICAL_VIEW      = "ASC";
    }

    /**
     * Attribute names, element ids, CSS class names and ready-made tag fragments for building
     * pages by string concatenation.
     */
    public static final class HTML {
        // HTML Specific keywords
        public static final String  DISABLED                   = "disabled";
        /**
         * SELECTED and READONLY, like DISABLED above, are HTML boolean attributes: the option or
         * field is affected whenever the attribute is present, whatever value it carries.
         */
        public static final String  SELECTED                   = "selected";
        /**
         * The text "-1", a String rather than an int, so it is compared through equals against
         * submitted option values.
         */
        public static final String  UNDEFINED_VALUE            = "-1";
        public static final String  FORM_CONFIGURATION         = "formConfig";
        public static final String  READONLY                   = "readonly";
        public static final String  CSS_RESULT_RECORD_LABEL    = "recordLabel";
        public static final String  CSS_RESULT_RECORD_NUMER    = "recordNumber";
        public static final String  CSS_RESULT_TABLE_LINK      = "tableHyperlink";
        public static final String  OPEN_DIV                   = "<div>";
        /**
         * Attribute values use single quotes so these fragments sit inside Java string literals
         * without escaping; each opening fragment needs the matching CLOSE_DIV or CLOSE_TABLE
         * appended after its content to keep the markup balanced.
         */
        public static final String  OPEN_DIV_BEGIN_CONTENT     = "<div class='ebx_ContainerWithText'>";
        public static final String  OPEN_DIV_BLOCK_CONTENT     = "<div id='block_content'>";
        public static final String  OPEN_TABLE_INVALID_RECORDS = "<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>";
        public static final String  OPEN_TABLE_RESULT          = "<table style='margin-left:-2px;'>";
        public static final String  CLOSE_ANCHOR               = "</a>";
        public static final String  CLOSE_DIV                  = "</div>";
        public static final String  CLOSE_TABLE                = "</table>";
        public static final String  CLOSE_TEXTAREA             = "</textarea>";
        public static final String  CLOSE_OPTION               = "</option>";
        public static final String  CLOSE_SELECT               = "</select>";
        public static final String  ICON_EXPAND                = "/www/common/icons/arrow_expand.gif";
        public static final String  ICON_COLLSLAPE             = "/www/common/icons/arrow_collapse.gif";

        // HTML Tag keywords
        public static final String  TEXTAREA                   = "textarea";
        public static final String  VALUE                      = "value";
        public static final String  ID                         = "id";
        public static final String  NAME                       = "name";

        public static final String  TYPE                       = "type";
        public static final String  INPUT                      = "input";
        public static final String  TEXT                       = "text";
        public static final String  BOLD_OPEN                  = "<b>";
        public static final String  BOLD_CLOSE                 = "</b>";
        public static final String  LABEL_CLOSED               = "</label>";

        public static final String  DEX_ID_APPLICATION_MAPPING = "DEX_applicationMapping";
        public static final String  DEX_ID_TABLE_MAPPING       = "DEX_tableMapping";
        public static final String  DEX_ID_FIELD_MAPPING       = "DEX_fieldMapping";
        public static final String  DEX_CLASS_BUTTON           = "DEX_buttonClass";
        public static final String  DEX_TRANSFORMATION_TOOLTIP_TABLE = "DEX_transformation_table";
        /**
         * Marker texts compared literally; both begin with ON_DEX_ and differ only in DEFAULT
         * versus CURRENT.
         */
        public static final String  ON_DEX_DEFAULT_VIEW        = "ON_DEX_DEFAULT_VIEW";
        public static final String  ON_DEX_CURRENT_VIEW        = "ON_DEX_CURRENT_VIEW";
        /** Id of generate export view selection box. */
        public static final String  DEX_ID_EXPORT_VIEW        = "DEX_ExportView";
        // Id export file view generate in configuration file selection box.
        public static final String  DEX_CONFIG_EXPORT_VIEW    = "DEXConfig_ExportView";
    }

    /**
     * Function names for the browser scripts the pages emit. Every function name except
     * testConnection and modifyButtonStyle starts with the text of JS_PREFIX written out
     * literally, not concatenated, so changing JS_PREFIX does not rename them. Values ending in
     * "()" are complete calls with no arguments, usable as written in event attributes; the others
     * are bare names with no parentheses.
     */
    public static final class JAVASCRIPT {
        public static final String  JS_PREFIX                           = "ebx_addon_DEX_";
        /**
         * Ends with a space so a name can follow directly: FUNCTION_DECLARATION + LOAD_SELECT
         * gives "function " followed by the load-select function name, ready for a parameter list
         * and body.
         */
        public static final String  FUNCTION_DECLARATION                = "function ";
        public static final String  DO_NEXT_FUNCTION                    = "ebx_addon_DEX_doNext()";
        public static final String  HANDLER_MULTIPLE_TARGET_TABLE_SELECTION = "ebx_addon_DEX_handlerMultipleTargetTableSelection";
        public static final String  HANDLER_TARGET_TABLE_SELECTION      = "ebx_addon_DEX_handlerTargetTableSelection";
        public static final String  HANDLER_TARGET_TABLE_SELECTION_MANDATORY = "ebx_addon_DEX_handlerTargetTableSelectionMandatory()";
        public static final String  HANDLER_SELECT_ALL                  = "ebx_addon_DEX_handerSelectedAllTablesCheckbox";
        public static final String  HANDLER_CHECK_BOX                   = "ebx_addon_DEX_handlerSelectedTableCheckbox";
        public static final String  UN_CHECK_ALL                        = "ebx_addon_DEX_uncheckAll";
        public static final String  CHECK_ALL                           = "ebx_addon_DEX_checkAll";
        public static final String  HANDLER_CHECK_BOX_MANDATORY         = "ebx_addon_DEX_handlerCheckboxMandatory()";
        public static final String  LOAD_SELECT                         = "ebx_addon_DEX_loadDS";
        public static final String  VALIDATE_FILE_NAME                  = "ebx_addon_DEX_validateFileName()";
        /**
         * Ends with "=" so the caller appends a URL expression, for example WINDOW_LOCATION_HREF +
         * "'" + url + "'" to produce a navigation statement.
         */
        public static final String  WINDOW_LOCATION_HREF                = "window.location.href=";
        public static final String  REFRESH_SELECTED_DATASET            = "ebx_addon_DEX_refreshSelecteDDataset()";
        public static final String  LOAD_DATASET_AJAX_HANDLER           = "ebx_addon_DEX_LoadDSAjaxHandler";
        public static final String  CALL_AJAX_COMPONENT                 = "ebx_addon_DEX_callAjaxComponent";
        public static final String  DATA_ELEMENT                        = "ebx_addon_DEX_DataElement";
        public static final String  SHOW_INPUT_VERSION                  = "ebx_addon_DEX_showInputForVersion()";
        public static final String  VALIDATE_VERSION                    = "ebx_addon_DEX_validateVersion()";
        public static final String  UPDATE_VERSION                      = "ebx_addon_DEX_updateVersionSelection";
        public static final String  SET_ROW_FOCUS                       = "ebx_addon_DEX_setRowFocus";
        public static final String  UNSET_ROW_FOCUS                     = "ebx_addon_DEX_unsetRowFocus";
        public static final String  DO_EXPORT_ANOTHER_FILE              = "ebx_addon_DEX_doExportAnotherFile()";
        public static final String  START_DOWNLOAD                      = "ebx_addon_DEX_onStartDownload()";
        public static final String  DO_EXPORT                           = "ebx_addon_DEX_doExport()";
        public static final String  HIDE_ERROR_MESSAGES                 = "ebx_addon_DEX_hideErrorMessage";
        public static final String  SEND_CANCEL_COMMAND_TO_AJAX         = "ebx_addon_DEX_sendCancelCommandToAJAX()";
        public static final String  DO_MAPPING                          = "ebx_addon_DEX_doMapping()";
        public static final String  VALIDATE_TARGET                     = "ebx_addon_DEX_validateTarget()";
        public static final String  LOAD_TARGET_APP_AJAX_HANDLER        = "ebx_addon_DEX_LoadTargetAppAjaxHandler";
        public static final String  LOAD_TARGET_APP                     = "ebx_addon_DEX_loadTargetApplication";
        public static final String  LOAD_FIELD_MAPPING                  = "ebx_addon_DEX_loadFieldMapping";
        public static final String  HIDDEN_DUPLICATE_DATA_CB            = "ebx_addon_DEX_hiddenDuplicateData";
        public static final String  HIDDEN_TRASH_ICON                   = "ebx_addon_DEX_hiddenTrashIcon()";
        public static final String  DO_ADD_MORE_TARGET_TABLE            = "ebx_addon_DEX_doAddMoreTargetTable";
        public static final String  DO_REMOVE_TARGET_TABLE              = "ebx_addon_DEX_doRemoveTargetTable";
        public static final String  RESET_ORDER_ID                      = "ebx_addon_DEX_resetOrderId";
        public static final String  CHECK_EXIST_VALUE_IN_ARRAY          = "ebx_addon_DEX_checkValueInArray";
        public static final String  TEST_CONNECTION_AJAX_HANDLER        = "ebx_addon_DEX_TestJNDIConnectionAjaxHandler";
        /**
         * These two carry no prefix and already include "()", so they are complete calls as
         * written.
         */
        public static final String  TEST_CONNECTION_JS_FUNCTION         = "testConnection()";
        public static final String  TEST_CONNECTION_MODIFIER            = "modifyButtonStyle()";
        public static final String  CLOSE_POPUP_DOWNLOAD                = "ebx_addon_DEX_closePopupDownload()";
        public static final String  LOAD_SQL_DATASOURCE                     = "ebx_addon_DEX_loadSQLDataSource()";
        public static final String  LOAD_SQL_DATASOURCE_AJAX_HANDLER        = "ebx_addon_DEX_loadSQLDataSourceAjaxHandler";
        //js script to generate export view.
        public static final String  LOAD_EXPORT_VIEW                        = "ebx_addon_DEX_loadExportView";
        //js script to load generated export views via ajax.
        public static final String  LOAD_EXPORT_VIEW_AJAX_HANDLER           = "ebx_addon_DEX_loadExportViewAjaxHandler";


    }

    public static final class MAPPING {

        public static final int MANDATORY = 1;
    }

    /**
     * Fragments for building expressions as text; operators and parentheses carry their own
     * surrounding spaces, so "a" + EQUAL + SINGLE_QUOTE + "x" + SINGLE_QUOTE gives "a = 'x'" with
     * no extra separators.
     */
    public static final class MODEL {
        public static final String EQUAL                 = " = ";
        public static final String LEFT_PARENTHESIS      = " ( ";
        public static final String NOT_EQUAL             = " != ";
        /**
         * Every other ON_ value in this class starts with this text, so startsWith(ON_PREFIX)
         * accepts each of them.
         */
        public static final String ON_PREFIX             = "[ON]";
        public static final String ON_UNDEFINED          = "[ON] Undefined";
        public static final String ON_DEFAULT_XML_PATH   = "[ON] Default XML Path";
        public static final String ON_EXCEL_PATH         = "[ON] Excel Path";
        public static final String ON_CSV_PATH           = "[ON] CSV Path";
        public static final String ON_XML_PATH           = "[ON] XML Path";
        public static final String RIGHT_PARENTHESIS     = " ) ";
        public static final String SINGLE_QUOTE          = "'";
        public static final String SLASH_STRING          = "/";
        public static final String DOUBLE_SLASH_STRING   = "//";
        public static final int CODE_MAX_LENGTH = 5;
        public static final int CODE_TRANSFORMATION_MAX_LENGTH = 25;
        public static final String GREATER_THAN = " > ";
    }

    public static final class SERVICE {
        public static final String           ACTION                = "action";
        /**
         * Ends in "action=", so appending an action name completes the query string: SERVICE_PATH
         * + ACTION_AUTO_MAPPING_PROCESS gives "/dataexchange?action=AutoMappingProcess". The name
         * is appended as is, with no URL encoding.
         */
        public static final String           SERVICE_PATH          = "/dataexchange?" + ACTION + "=";
    }

    /**
     * Procedure names, each ending in _AjaxProcedure, alongside the request parameter keys sent
     * with them; the keys are matched as exact text, case included.
     */
    public static final class ADDON_AJAX_SERVICE {
        public static final String  NAME_AJAX_SEVICE                        = "DataExchangeService_AjaxProcedure";
        public static final String  NAME_LOAD_DATASET                       = "DataExchangeLoadDataset_AjaxProcedure";
        public static final String  PARAM_HOMEKEY                           = "homeKey";
        public static final String  PARAM_RETURN_SELECT_BOX_TYPE            = "returnSelectBoxType";
        public static final String  PARAM_DATASETKEY                        = "datasetKey";
        public static final String  PARAM_TRANSFER_OPTION                   = "transferDataOption";
        public static final String  IMPORT_UPLOAD_FILE                      = "DataExchangeServiceUploadFile_AjaxProcedure";
        public static final String PARAM_SOURCEAPPKEY                       = "sourceAppKey";

        public static final String  NAME_LOAD_SQL_DATASOURCE                      = "DataExchangeLoadSQLDataSource_AjaxProcedure";

        public static final String  PARAM_DEX_CONFIG_EBX_APPLICATION_BY_TYPE_ROOT_PATH = "dexConfigEBXApplicationByTypeRootPath";
        public static final String  PARAM_DEX_CONFIG_EXPORT_VIEW_HTML_ELEMEMENT_ID = "dexConfigExportViewElementId";
        public static final String  PARAM_DEX_CONFIG_EXPORT_TABLE_PATH = "dexConfigExportTablePath";
        public static final String  PARAM_DEX_CONFIG_EXPORT_ON_SINGLE_TABLE = "dexConfigExportOnSingleTable";
        public static final String  PARAM_DEX_AJAX_ACTION = "DEXAjaxAction";
        public static final String  DEX_AJAX_ACTION_APPLICATION_INTERFACE_PREFERENCE_EXPORT_VIEW = "ApplicationInterfaceConfiguration_ExportViews";

        /**
         * Opening and closing tags of an XML-style envelope; a body placed between them forms
         * "<ajaxService>...</ajaxService>".
         */
        public static final String  AJAX_SERVICE_OPEN_TAG                   = "<ajaxService>";
        public static final String  AJAX_SERVICE_CLOSE_TAG                  = "</ajaxService>";
        public static final String  CONTENT_PROPERTY                        = "content";
        public static final String  ERROR_MESSAGE_PROPERTY                  = "error";
        public static final String  DATA_EXCHANGE_CONFIG_AJAX_PROCEDURE     = "DataExchangeConfiguration_AjaxProcedure";
    }

    /**
     * Element ids, radio group names and message ids for the import and export forms; browsers
     * submit form fields under their names, so each value must match exactly, case included,
     * between the generated page and the code that reads the request.
     */
    public static final class UI {
        // Execute Button
        public static final String  BUTTON_ADD_VERSION               = "btnAddVersion";
        public static final String  BUTTON_EXECUTE                   = "btnExe";
        // Export/Import screen
        public static final String  GROUP_OPT_GENERATE_DELETE        = "groupGenerateDeleteAction";
        public static final String  GROUP_OPT_TRANSFER_DATA          = "transferData";
        public static final String  FILE_NAME_MANDATORY              = "fileNameMandatory";
        public static final String  OPT_ID_SELECT_TARGET_TABLES      = "optSelectTargetTables";
        public static final String  OPT_ID_COMPUTED_VALUES           = "isComputedValuesIncluded";
        public static final String  OPT_ID_DEX_HEADER                = "optDEXHeader";
        public static final String  OPT_ID_HAS_DEX_HEADER            = "hasDEXHeader";
        public static final String  OPT_ID_NO_DEX_HEADER             = "noDEXHeader";
        public static final String  OPT_ID_INDENTED                  = "isXMLIndented";
        public static final String  OPT_ID_OMIT_XML_COMMENT          = "isOmitXMLComment";
        public static final String  OPT_ID_DATA_MODEL                = "optDataModel";
        public static final String  OPT_ID_DEFAULT_XML               = "optDefaultXML";
        public static final String  OPT_ID_INPUT_VERSION             = "optInputForVersion";
        public static final String  OPT_ID_VERSION_SELECTION         = "optVersionSelection";
        public static final String  OPT_ID_OBJECT_CLASS              = "optObjectClass";
        public static final String  OPT_ID_SAME_DATA_MODEL           = "optSameDataModel";
        public static final String  OPT_ID_SEMANTIC_MODEL            = "optSemantic";
        public static final String  OPT_ID_SEMANTIC_AND_DATA_MODEL   = "optSemanticAndDataModel";
        public static final String  OPT_ID_SELECT_ALL                = "optSelectAll";
        public static final String  OPT_ID_OTHER_DATA_MODEL          = "optOtherDataModel";
        public static final String  OPT_ID_TABLE                     = "optTable";
        public static final String  OPTS_ID_DATA_SET_SELECTION       = "datasetSelection";
        public static final String  OPTS_ID_DATA_SPACE_SELECTION     = "dataspaceSelection";
        public static final String  OPTS_ID_TABLE_SELECTION          = "tableSelection";

        public static final String  OPTS_ID_MAPPING_JAVA_CLASS       = "mappingJavaClass";
        public static final String  OPTS_ID_MAPPING_FIELD_SELECTION  = "mappingFieldSelection";
        public static final String  OPTS_ID_SQL_PREDICATE            = "sqlPredicate";
        public static final String  OPTS_ID_SQL_TABLE_OR_VIEW        = "sqlTableOrView";

        public static final String  OPTS_ID_IMPORT_MODE_SELECTION    = "importModeSelection";
        public static final String  OPTS_ID_XML_TABLE_PATH_SELECTION = "xmlTablePathSelection";
        public static final String  OPT_ID_FORCE_IMPORT              = "forceImport";
        public static final String  OPT_ID_NOT_FORCE_IMPORT          = "notForceImport";
        public static final String  OPT_ID_IGNORE_EMPTY_OR_NULL_VALUE = "ignoreEmptyOrNullValue";
        public static final String  OPT_ID_IGNORE_EMPTY_VALUE        = "ignoreEmptyValue";
        public static final String  OPT_ID_NO_IGNORE_EMPTY_VALUE     = "noIgnoreEmptyValue";

        public static final String  OPT_ID_CHECK_EMPTY_OR_NULL_PRIMARY_KEYS = "checkEmptyOrNullPrimaryKeys";
        public static final String  OPT_ID_ACTIVE_CHECK_EMPTY_PRIMARY_KEYS = "activeCheckEmptyPrimaryKeys";
        public static final String  OPT_ID_DEACTIVE_CHECK_EMPTY_PRIMARY_KEYS = "deactiveCheckEmptyPrimaryKeys";

        public static final String  OPT_ID_STOP_AND_ROLLBACK_ON_ERROR = "stopAndRollbackOnError";

        /**
         * Field ids paired with separate ids carrying a Mandatory suffix, such as
         * SOURCE_APPLICATION and SOURCE_APPLICATION_MANDATORY; the suffix keeps the two element
         * ids distinct on one page.
         */
        public static final String  SOURCE_APPLICATION               = "sourceApplication";
        public static final String  SOURCE_APPLICATION_MANDATORY     = "sourceApplicationMandatory";
        public static final String  SPAN_PURGATION_OPTION_MADATORY   = "purgationOptionMandatory";
        public static final String  TARGET_APPLICATION               = "targetApplication";
        public static final String  TARGET_APPLICATION_MANDATORY     = "targetApplicationMandatory";
        public static final String  TARGET_DATA_SET_MANDATORY        = "datasetMandatory";
        public static final String  TARGET_DATA_SPACE_MANDATORY      = "dataspaceMandatory";
        public static final String  SOURCE_TABLE_MANDATORY           = "sourceTableMandatory";
        public static final String  TARGET_TABLE_MANDATORY           = "targetTableMandatory";
        public static final String  EMPTY_INPUT_VERSION              = "emptyInputVersion";
        public static final String  TXT_FILE_NAME                    = "txtFileName";
        public static final String  ID_NEXT_ACTION                   = "nextAction";
        public static final String  ID_PREVIOUS_ACTION               = "previousAction";
        public static final String  INP_IS_DEFAULT_XML               = "isDefaultXML";
        public static final String  INP_TABLE_PATH                   = "tablePath";
        public static final String  INP_TARGET_VERSION               = "targetVersion";
        public static final String  IS_FIELD_MAPPING_TABLE           = "isFieldMappingTable";
        public static final String  PREVIOUS_PAGE                    = "previousPage";
        public static final String  SQL_TABLE_OR_VIEW_MANDATORY      = "sqlTableOrViewMandatory";
        public static final String  MAPPING_JAVA_CLASS_MANDATORY     = "mappingJavaClassMandatory";
        public static final String  MAPPING_FIELD_SELECTION_MANDATORY = "mappingJavaClassMandatory";
        public static final String  CANNOT_EXECUTE_ERR               = "cannotExecuteErr";
        public static final String  CB_ID_DUPLICATE_DATA             = "cbDuplicateData";
        public static final String  LB_ID_DUPLICATE_DATA             = "lb_duplicateData";
        public static final String  TARGET_TABLE_DUPLICATE           = "targetTableDuplicate";
        public static final String  OPTS_CONFIGURAION_SCOPE_TO_IMPORT = "configurationScopeToImport";
        public static final String  OPTS_CONFIGURAION_SCOPE_TO_IMPORT_MANDATORY = "configurationScopeToImportMandatory";
        public static final String  OPTS_PREFERENCE_OWNER = "preferenceOwner";
        public static final String  ALL_IMPORT_SCOPES = "allImportScopes";

        public static final String  OPTS_ID_SQL_DATA_SOURCE        = "sqlDataSource";
        public static final String  SQL_DATA_SOURCE_MANDATORY        = "sqlDataSourceMandatory";
    }

    /**
     * Inline style declarations for style attributes, separated by semicolons; DEX_BOX_SHADOW
     * states box-shadow and border-radius twice each, once plainly and once with the -moz- vendor
     * prefix.
     */
    public static final class CSS {
        // CSS in UI
        public static final String  RADIO_LABEL_STYLE                  = "padding-right:6px";
        public static final String  DEX_TOOLTIP_HEADER_STYLE           = "border-top-left-radius: 3px;border-top-right-radius: 3px;padding: 6px 10px;font-size: 14px;background-color: #F0F0F0;font-weight: bold";
        public static final String  DEX_TOOLTIP_BODY_TITLE_STYLE       = "white-space: nowrap;color: #909090;";
        public static final String  DEX_BOX_SHADOW                     = "box-shadow: 0 2px 4px rgba(0,0,0,0.5);-moz-box-shadow: 0 2px 4px rgba(0,0,0,0.5);border-radius: 4px;-moz-border-radius: 4px;";
    }

    public static final class XPATH_PREDICATE {
        public static final String  AND              = " and ";
        public static final String  OR               = " or ";
        public static final String  NOT_START_WITH   = "not ( starts-with(";
        public static final String  START_WITH       = "starts-with";
    }

    public static final class REGEX {
        private static final String WHITE_SPACE                         = "[\\s]*";
        private static final String OPEN_ATT                            = "\\u005B";
        private static final String CLOSE_ATT                           = "\\u005D";
        private static final String NAME                                = "[^\\s@/" + OPEN_ATT + CLOSE_ATT + "]+";
        private static final String ATT_NAME                            = "/[\\s]*@"+NAME+"[\\s]*";
        private static final String ATT_WITH_VALUE                      = "@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"']";
        // spliter
        public static final Pattern TAG_SPLITER                         = Pattern.compile("([\\s]*/[\\s]*)+(?=(?:[^\"']*[\"'][^\"']*[\"'])*[^\"']*$)");
        public static final Pattern ATT_LIST_SPLITTER                   = Pattern.compile("[\\s]*@");
        // full path matcher
        public static final Pattern FULL_TAG_PATH                       = Pattern.compile(WHITE_SPACE + "" + NAME + "" + WHITE_SPACE + "((" + OPEN_ATT + "[\\s]*(@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+" + CLOSE_ATT + ")+[\\s]*(/[\\s]*@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*)?)?");
        public static final Pattern FULL_XMLPATH                        = Pattern.compile("[/]?(/[\\s]*[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*(" + OPEN_ATT + "[\\s]*(@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+" + CLOSE_ATT + ")*)*[\\s]*(/[\\s]*@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*)?");
        public static final Pattern ATT_LIST_PATH                       = Pattern.compile("[\\s]*[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*(" + OPEN_ATT + "[\\s]*(@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+" + CLOSE_ATT + ")+[\\s]*(/[\\s]*@[\\S^@^/^" + OPEN_ATT + "^" + CLOSE_ATT + "]+[\\s]*)?");
        public static final Pattern ALL_ATT_WITH_VALUE_PART_SPLITER     = Pattern.compile("([\\s]*" + NAME + "[\\s]*" + OPEN_ATT + "[\\s]*)+" + "|([\\s]*" + CLOSE_ATT + "[\\s]*/[\\s]*@" + NAME + "[\\s]*)+" + "|([\\s]*" + CLOSE_ATT + "[\\s]*)+");
        //spliter date/datetime format

        public static final  Pattern REGEX_DATE_FORMAT          = Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$");  // accept all valid separator that are date,month, year, week, day (in the year)..

        /**
         * Accepts a date part built from y, M, w, W, D, d and E with the listed separators, then
         * one whitespace or a quoted literal such as 'T', then a time part written only in H, m
         * and s or only in h, m, s and a. "yyyy-MM-dd'T'HH:mm:ss" and "dd/MM/yyyy hh:mm a" match;
         * S is not among the time letters, so a format ending in .SSS does not.
         */
        public static final  Pattern REGEX_DATE_TIME_FORMAT     = Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$");
        /**
         * Optional leading whitespace or quoted literal, then the same time part as above. With no
         * $ anchor, Matcher.matches() still needs the whole input to fit, but find() or
         * lookingAt() accept text that merely begins with a time format, such as "HH:mm" followed
         * by anything.
         */
        public static final  Pattern REGEX_TIME_FORMAT          = Pattern.compile("^(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)");

        public static final Pattern TAG_NAME_PART_SPLITER               = Pattern.compile(WHITE_SPACE + "(" + OPEN_ATT + "" + WHITE_SPACE + "(@" + NAME + "" + WHITE_SPACE + "=" + WHITE_SPACE + "[\\\"'][^\\\"']*[\\\"']" + WHITE_SPACE + ")+" + CLOSE_ATT + ")+" + WHITE_SPACE + "(" + ATT_NAME + ")?");
        /**
         * One or more /segment parts, where a segment starts with a letter, underscore or colon
         * and continues with letters, digits, hyphen, colon, underscore or dot: "/Root/Item_1"
         * matches in full, "/1Root" fails on the digit, and brackets or @ are not accepted.
         */
        public static final Pattern PATH                                = Pattern.compile("(/[a-zA-Z_:][-a-zA-Z0-9:_.]*)+");

        /**
         * Kept as a String, not compiled; it matches <br>, <br/> and spaced forms such as < br / >
         * in lower case only unless compiled with CASE_INSENSITIVE, and captures the whole tag as
         * group 1.
         */
        public static final String EXCEL_LINE_BREAK_PATTERN = "(<\\s*br\\s*\\/?\\s*>)";
    }

    public static final class XML_FILE_HEADER {
        // Begin and Close attribute must be same as when export to xml header
        public final static String DATA_EXCHANGE = "DataExchange";
        public final static String HEADER = "header";
        public final static String APPLICATION_NAME = "appname";
        public final static String APPLICATION_VERSION = "appversion";
        public final static String GENERATED_DATE = "date";
        public final static String APPLICATION_TYPE = "apptype";
    }

    public static final class TRANSFORMATION {
        /**
         * Begins with "ON [" rather than "[ON]", as does ON_CONSTANT_VALUE_TRANSFORMATION, so a
         * startsWith test against MODEL.ON_PREFIX rejects both while accepting the TF codes below.
         */
        public static final String  ON_DEFAULT_TRANSFORMATION                 = "ON [DefaultTransformaion]";

        /**
         * Numbered codes TF-01 to TF-09 in the order listed, each behind the "[ON] " prefix.
         */
        public static final String  ON_CONVERT_DECIMAL_TO_STRING              = "[ON] TF-01";
        public static final String  ON_CONVERT_INTEGER_TO_STRING              = "[ON] TF-02";
        public static final String  ON_CONVERT_DATE_TO_STRING                 = "[ON] TF-03";
        public static final String  ON_CONVERT_TIME_TO_STRING                 = "[ON] TF-04";
        public static final String  ON_CONVERT_DATE_AND_TIME_TO_STRING        = "[ON] TF-05";
        public static final String  ON_AGGREGATE_OF_DECIMAL                   = "[ON] TF-06";
        public static final String  ON_AGGREGATE_OF_INTEGER                   = "[ON] TF-07";
        public static final String  ON_CONCATENATE_STRINGS                    = "[ON] TF-08";
        public static final String  ON_CONVERT_BOOLEAN_TO_STRING              = "[ON] TF-09";
        /**
         * Named entries rather than TF codes, still carrying the "[ON]" prefix.
         */
        public static final String  ON_SPLIT_STRING                           = "[ON] Split string";
        public static final String  ON_AUTOMATIC_SPLIT_STRING                 = "[ON] Automatic split string";
        public static final String  ON_TRANS_CODIFICATION                     = "[ON] Trans-codification";
        public static final String  ON_CONSTANT_VALUE_TRANSFORMATION          = "ON [Constant Value]";

        // INPUT KEYS OF TRANSFORMATION FUNCTION LIBRARY PANEL
        public static final String  INPUT_SOURCE_FIELD_VALUE                  = "Input no source field value";
        public static final String  INPUT_BOOLEAN                             = "Input boolean value";
        public static final String  INPUT_INTEGER                             = "Input integer number";
        public static final String  INPUT_DECIMAL                             = "Input decimal number";
        public static final String  INPUT_STRING                              = "Input string";
        public static final String  INPUT_STRINGS                             = "Input strings";
        public static final String  INPUT_TIME                                = "Input time";
        public static final String  INPUT_DATE                                = "Input date";
        public static final String  INPUT_DATE_AND_TIME                       = "Input date and time";
        public static final String  CONSTANT_VALUE                            = "Constant value";

        // PARAMETER KEYS OF TRANSFORMATION FUNCTION LIBRARY PANEL
        public static final String  AGGREGATE_OF_DECIMAL_PARAMETER            = "Scale";
        /**
         * Holds the same text as SPLIT_SEPARATOR_PARAMETER, "Separator", so a map keyed by
         * parameter name cannot keep these two apart.
         */
        public static final String  CONCATENATE_STRING_PARAMETER              = "Separator";
        public static final String  CONVERT_DECIMAL_TO_STRING_PARAMETER       = "Number format";
        public static final String  CONVERT_TIME_TO_STRING_PARAMETER          = "Time pattern";
        public static final String  CONVERT_DATE_TO_STRING_PARAMETER          = "Date pattern";
        public static final String  CONVERT_DATE_AND_TIME_TO_STRING_PARAMETER = "Date and time pattern";
        public static final String  LOCALE_PARAMETER                          = "Locale";
        public static final String  TRANS_CODIFICATION_DATASPACE_PARAMETER    = "Data space";
        public static final String  TRANS_CODIFICATION_DATASET_PARAMETER      = "Data set";
        public static final String  TRANS_CODIFICATION_TABLE_PARAMETER        = "Table";
        public static final String  TRANS_CODIFICATION_SOURCE_FIELD_PARAMETER = "Source field";
        public static final String  TRANS_CODIFICATION_TARGET_FIELD_PARAMETER = "Target field";
        /**
         * Only '-', '.', ',', '0' and '#' may appear, with '-' allowed only first: "#,##0.00" and
         * "-0.0" match, "0.00%" does not. The outer group is starred, so an empty string matches
         * too.
         */
        public static final  Pattern REGEX_NUMBER_FORMAT                      = Pattern.compile("-?(([.,])*([0#])+([.,])*)*");
        /**
         * The same expression as REGEX.REGEX_DATE_FORMAT: the whole string is runs of y, M, w, W,
         * D, d and E with whitespace, '.', '_', ',', ':', '|', '/' or '-' around them, so
         * "yyyy-MM-dd" and "dd/MM/yyyy" match and any time letter such as H makes it fail.
         */
        public static final  Pattern REGEX_DATE_FORMAT                        = Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$");  // accept all valid separator that are date,month, year, week, day (in the year)..
        /**
         * Under Matcher.matches() the input must consist entirely of H, m and s runs or entirely
         * of h, m, s and a runs, each with the listed separators: "HH:mm:ss" and "hh:mm a" match,
         * "HH:mm a" does not.
         */
        public static final  Pattern REGEX_TIME_FORMAT                        = Pattern.compile("^([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+$");
        /**
         * The same expression as REGEX.REGEX_DATE_TIME_FORMAT, with the same letter rules.
         */
        public static final  Pattern REGEX_DATE_TIME_FORMAT                   = Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$");
        public static final String  SPLIT_SEPARATOR_PARAMETER                 = "Separator";
        public static final String  SUBSTRING_POSITION_PARAMETER              = "Substring position";
        /**
         * The key text begins with a space, which is part of its exact value.
         */
        public static final String  NUMBER_OF_PART_PARAMETER                  = " Number of part(s)";
        public static final String  PREFIX_SEPARATOR_PARAMETER                = "Include the separator as prefix";
        public static final String  PROSTFIX_SEPARATOR_PARAMETER              = "Include the separator as postfix";
        public static final String  YES                                       = "Yes";
        public static final String  NO                                        = "No";
        // PATTERNS
        public static final String  ANY_SPACE                                 = "\\s+";
        /**
         * ANY_SPACE above is a regex for one or more whitespace characters; this value is instead
         * a plain word token made of letters and a colon, characters that REGEX_SPLIT_SEPARATOR on
         * the next line accepts.
         */
        public static final String  ANY_WHITE_SPACE                           = "ebx:anywhitespace";
        /**
         * Accepts runs of whitespace, ASCII letters, digits, colons, underscores and hyphens; "; "
         * fails because of the semicolon.
         */
        public static final Pattern REGEX_SPLIT_SEPARATOR                     = Pattern.compile("[\\s-a-zA-Z0-9:_-]+");
        /**
         * A single character class in which the | signs are members rather than alternation; it
         * matches one occurrence of any of | ? * + ^ $ . { } ( ) [ ] < > & ' and ", so find()
         * reports whether a string holds any regex metacharacter or markup-sensitive character.
         */
        public static final Pattern SPECIAL_CHARACTER = Pattern.compile("[\\|\\?|\\*|\\+|\\^|\\$|\\.|\\{|\\}|\\(|\\)|\\[|\\]\\<\\>\\&\\'\"]");
        /**
         * Digits with optional '.' or ',' and an optional leading '-': "-1,234.50" matches, "1e5"
         * does not; like REGEX_NUMBER_FORMAT it also matches the empty string.
         */
        public static final Pattern REGEX_BIG_DECIMAL_NUMBER_FORMAT           = Pattern.compile("-?(([.,])*([\\d])+([.,])*)*");
    }

    /**
     * Names for reading database metadata through JDBC. INITIAL_CONTEXT, java:comp/env, is the
     * standard Java EE environment naming context under which container-defined resources such as
     * data sources are looked up; TABLE and VIEW are JDBC table type strings as used by
     * DatabaseMetaData.getTables.
     */
    public static final class JNDI_COLUMN {
        //DataSource Constants
        public static final String  INITIAL_CONTEXT               = "java:comp/env";
        //Table Type
        public static final String SYS_TABLE                   = "SYS";
        public static final String INFO_TABLE                  = "INFORMATION_SCHEMA";
        public static final String TABLE                       = "TABLE";
        public static final String VIEW                        = "VIEW";
        //Jdbc MetaData Constants
        public static final String TABLE_NAME                  = "TABLE_NAME";
        /**
         * TABLE_NAME above and the labels from here to COLUMN_SIZE are column labels of the result
         * sets of DatabaseMetaData.getTables and getColumns, TABLE_SCHEM being JDBC's own
         * spelling; DATA_TYPE holds a java.sql.Types int, while TYPE_NAME holds the database's own
         * type name.
         */
        public static final String TABLE_SCHEM                 = "TABLE_SCHEM";
        public static final String COLUMN_NAME                 = "COLUMN_NAME";
        public static final String DATA_TYPE                   = "DATA_TYPE";
        public static final String TYPE_NAME                   = "TYPE_NAME";
        public static final String NULLABLE                    = "NULLABLE";
        // Max character length of the column
        public static final String COLUMN_SIZE                 = "COLUMN_SIZE";
        /**
         * Column labels of the DatabaseMetaData.getTablePrivileges and getColumnPrivileges result
         * sets.
         */
        public static final String PRIVILEGE                   = "PRIVILEGE";
        public static final String GRANTEE                     = "GRANTEE";
        /**
         * The IS_AUTOINCREMENT column of getColumns holds "YES", "NO" or an empty string when
         * unknown; compare it with YES, which matches that upper-case form.
         */
        public static final String IS_AUTOINCREMENT            = "IS_AUTOINCREMENT";
        public static final String YES                         = "YES";
        //Permission Constants
        public static final String SELECT_PERMISSION           = "SELECT";
        /**
         * SQL privilege names as reported in the PRIVILEGE column, upper case like
         * SELECT_PERMISSION above.
         */
        public static final String INSERT_PERMISSION           = "INSERT";
        public static final String UPDATE_PERMISSION           = "UPDATE";
        public static final String DELETE_PERMISSION           = "DELETE";
        //Add PUBLIC USER ROLE to check permission on table/column level in MYSQL and ORACLE databases
        public static final String PUBLIC_ROLE                 = "public";
        public static final String SQL_SERVER_DBO_USER         = "dbo";
        //SQL Type
        public static final String UNIQUE_IDENTIFIER           = "UNIQUEIDENTIFIER";
    }

    /**
     * SQL keywords padded with spaces so concatenation needs no separators: SELECT +
     * SELECT_CONDITION.COUNT + FROM + "T" gives " Select count(*) from T". QUESTION_MARKS is the
     * JDBC PreparedStatement placeholder and QUOTATION_MARKS the standard SQL delimiter for quoted
     * identifiers, which keeps names with spaces or mixed case intact.
     */
    public static final class SQL_STATEMENT {
        public static final String SELECT              = " Select ";
        public static final String FROM                = " from ";
        public static final String WHERE               = " WHERE ";
        public static final String INSERT              = " INSERT INTO ";
        public static final String UPDATE              = " UPDATE ";
        public static final String DELETE              = " DELETE ";
        public static final String VALUES              = " VALUES ";
        public static final String SET                 = " SET ";
        public static final String AND                 = " AND ";
        public static final String QUOTATION_MARKS     = "\"";
        public static final String QUESTION_MARKS      = "?";
        /**
         * A "::" cast suffix; placed right after a placeholder it gives "?::bit", casting the
         * bound value to a bit type where the database accepts that syntax.
         */
        public static final String POSTGRES_BIT        = "::bit";
        /**
         * The same text as MODEL.EQUAL.
         */
        public static final String EQUAL_BOUNDED_SPACES= " = ";

        public static final class SELECT_CONDITION {
            public static final String COUNT               = "count(*)";
            /**
             * The asterisk padded with spaces on both sides, unlike COUNT, which has none.
             */
            public static final String ALL_COLUMNS         = " * ";
        }
    }




    /**
     * Limits and fixed labels for writing spreadsheet files.
     */
    public static final class EXPORT {
        // For creating new export file in Excel 2003
        public static final int EXCEL_2003_MAX_LENGTH_SHEET_NAME = 31;
        /**
         * Sheet names are limited to 31 characters and a workbook to 255 sheets; MSG_SHEET_NAME
         * adds 4 characters, so a base name of 27 characters or fewer still fits once suffixed.
         */
        public static final int EXCEL_2003_MAX_SHEETS = 255;
        public static final String EXCEL_DEFAULT_SHEET_NAME = "sheet";
        /**
         * 32,767 is 2^15 − 1, the largest value of a signed 16-bit integer.
         */
        public static final int EXCEL_MAXIMUM_CELL_CONTENT_LENGTH = 32767;
        /**
         * A bare line feed, unlike CARRIAGE_RETURN, which is the two-character CR LF pair.
         */
        public static final String EXCEL_NEW_LINE_CHARACTER = "\n";
        /**
         * A single character class in which ( ) / \ : * ? [ and ] are all members, the parentheses
         * included, so replaceAll with "_" turns "Plan (a/b)" into "Plan _a_b_".
         */
        public static final String EXCEL_SHEET_NAME_REGULAR_EXPRESSION = "[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]";
        public static final String REFERENCE_SHEET_NAME = "Reference table mapping";
        /**
         * Appended to a sheet name, so "Orders" becomes "Orders-MSG"; MESSAGE_TITLE uses a spaced
         * dash instead, " - Messages".
         */
        public static final String MSG_SHEET_NAME = "-MSG";
        public static final String MESSAGE_TITLE = " - Messages";
        public static final String SHEET_NAME_COLUMN = "Sheet name";
        public static final String TABLE_LABEL_COLUMN = "Table label";
        public static final String TABLE_PATH_COLUMN = "Table path";
        public static final String DEFAULT_SHEET_NAME = "Reference";
        public static final String DATA_SPACE_COLUMN = "Dataspace";
        public static final String DATA_SET_COLUMN = "Dataset";
        public static final String FILE_NAME_COLUMN = "File name";
        public static final String MESSAGE_ID_COLUMN = "ID Message";
        public static final String MESSAGE_TYPE_COLUMN = "Message type";
        public static final String MESSAGE_COLUMN = "Message";
        public static final String RECORD_PREFIX = "RECORD";
        public static final String FIELD_PREFIX = "FIELD";
        // Border of Excel has 255 is max limitation
        public static final int EXCEL_2003_MAX_COLUMN_INDEX = 255; // Include empty column
        /**
         * Read as zero-based indices, 255 above is the last of 256 columns and 16,383 the last of
         * 16,384, which is 2^14 columns.
         */
        public static final int EXCEL_2007_MAX_COLUMN_INDEX = 16383;
    }

    /**
     * Date and date-time patterns for spreadsheet and CSV values, using SimpleDateFormat letters.
     */
    public static final class DATE_PATTERN {
        public static final String EXCEL_DATE_FORMAT = "yyyy-MM-dd";
        /**
         * Concatenated from the date pattern, giving "yyyy-MM-dd HH:mm:ss": a space between date
         * and time and no milliseconds.
         */
        public static final String EXCEL_DATETIME_FORMAT = EXCEL_DATE_FORMAT + " HH:mm:ss";
        /**
         * Like DEFAULT_DATE_TIME_FORMAT but without ".SSS", so values render whole seconds only.
         */
        public static final String FK_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        public static final String TIME_FORMAT = "HH:mm:ss";
        /**
         * COMMON_DATE_PATTERN1 puts the day first and CSV_DATE_FORMAT the month first, so text
         * beginning "03-04-" means day 3 of month 4 under the first and day 4 of month 3 under the
         * second.
         */
        public static final String COMMON_DATE_PATTERN1 = "dd-MM-yyyy";
        public static final String CSV_DATE_FORMAT = "MM-dd-yyyy";
    }


    public static final class GLOBAL_PERMISSION {
        public static final int ALL_PERMISSION_EXISTED = 3; // CREATE AND UPDATE PERMISSION
        public static final int TWO_PERMISSION_EXISTED = 2; // ACCESS AND READ PERMISSION
    }

    /**
     * Identifiers of the user service that exports permissions, plus its event outcomes.
     */
    public static final class EXPORT_PERMISSION_SERVICE {
        public static final ServiceKey EXPORT_PERMISSION_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-adix","exportPermissionService");
        public static final ObjectKey _ExportPermissionObjectKey = ObjectKey.forName("exportPermissionObjectKey");
        /**
         * No leading slash, unlike the absolute table paths in DATA_EXCHANGE_MODEL.
         */
        public static final Path _FileNamePath   =      Path.parse("fileName");
        /**
         * Exported file names begin with "Access_rights_", followed by whatever the caller
         * appends.
         */
        public static final String EXPORTED_FILE_NAME_PREFIX = "Access_rights_";

        /**
         * Implements the platform's event outcome interface, so its constants can be returned
         * wherever a user service event outcome is expected.
         */
        public static enum Action implements UserServiceEventOutcome {
            EXPORT_PERMISSION ,
            EXPORT_PERMISSION_WAIT,
            EXPORT_PERMISSION_RESULT
        }
    }

    /**
     * Element ids for a progress bar, each built as JS_PREFIX plus a fixed suffix; unlike the
     * literal JAVASCRIPT names, these follow a change to JS_PREFIX, though as compile-time
     * constants their callers still need rebuilding. CSS_WAITING is a class name with no prefix.
     */
    public static final class PROGRESS_BAR{
        public final static String PROGRESS_BAR_CONTAINER_ID = DEXConstants.JAVASCRIPT.JS_PREFIX + "processBarContainerDiv";
        public final static String PROGRESS_BAR_CONTENT_ID = DEXConstants.JAVASCRIPT.JS_PREFIX + "progressBarContentDiv";
        public final static String PROGRESS_BAR_TEXT_CONTENT_ID = DEXConstants.JAVASCRIPT.JS_PREFIX + "textContentDiv";
        public final static String WAITING_MESSAGE_CONTAINER_BEFORE_ID = DEXConstants.JAVASCRIPT.JS_PREFIX + "waitingMessageAfter";
        public final static String WAITING_MESSAGE_CONTAINER_AFTER_ID = DEXConstants.JAVASCRIPT.JS_PREFIX + "waitingMessageBefore";
        public final static String CSS_WAITING = "ebx_waitAnimDiv";
    }
}
