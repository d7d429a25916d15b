/*
 * Central holder of the data-integration add-on's fixed values. These include the configuration
 * dataspace, dataset and schema location, literal separators and regexes, file extensions and date
 * formats. They also cover HTML fragments, import mode names, web-service and JavaScript
 * identifiers, and default-data resource paths. Values are grouped into nested static classes and
 * one enum, so callers reach them as DintConstants.Group.NAME. Nothing changes after class
 * loading: the lists and maps are wrapped unmodifiable, and the only computed members are the
 * compiled regex patterns and the DateTimePattern maps, which static initializers build once from
 * message lookups.
 */
package com.valbenia.addon.dint.common.constant;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.util.ValidatePatternUserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DintConstants
{
  /* Config DataSet */
  /**
   * The dataspace holding the add-on configuration.
   */
  public static final BranchKey CONFIGURATION_DATASPACE_NAME =
      HomeKey.forBranchName("ebx-addon-dint");

  /**
   * Persistent name of the configuration dataset. Together with CONFIGURATION_DATASPACE_NAME it
   * identifies one dataset, so the two keys change together.
   */
  public static final AdaptationReference CONFIGURATION_DATASET_NAME =
      AdaptationReference.forPersistentName("ebx-addon-dint-configuration");

  /**
   * The schema is found by a path under the module's web root plus the module name. The module
   * name is the same literal as the dataspace name above.
   */
  public static final SchemaLocation DINT_CONFIGURATION_SCHEMA_LOCATION =
      SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/ebx-addon-dint-configuration.xsd",
          "ebx-addon-dint");

  /**
   * Compiled once. Used with matches(), ".*" accepts any name that holds no line terminator,
   * because DOTALL is not set.
   */
  public static final java.util.regex.Pattern DATASETS_MATCHING_PATTERN =
      java.util.regex.Pattern.compile(".*");

  public static final String UNDERLINE_CHARACTER = "_";
  /**
   * The <code>US</code> {@link java.util.Locale Locale}.
   */
  public static final Locale DEFAULT_LOCALE = Locale.US;

  /**
   * Shared exception message for the throwing private constructors in this file. It is private, so
   * only these classes can reach it.
   */
  private static final String UTILITY_CLASS = "Utility class";

  /**
   * Bare algorithm name with no mode or padding suffix. If it is passed to a JCA lookup such as
   * Cipher.getInstance, the provider's default mode and padding apply.
   */
  public static final String AES_ALGORITHM = "AES";

  public static final String XPATH_ATTRIBUTE_PREFIX = "@";

  /**
   * Matches a run of one or more whitespace characters of any kind. Splitting "a \t b" on it
   * yields ["a", "b"].
   */
  public static final String SPACE_SELECTOR_REGEX = "\\s+";

  /**
   * This is 2^20 rows, the per-sheet row limit of the .xlsx format. A row count above it cannot
   * fit in one such sheet.
   */
  public static final int EXCEL_FILE_MAX_ROW = 1048576;

  /**
   * Joining "a" and "b" with it gives "a-b". It holds the same character as HYPHEN but is a
   * separate constant, so changing one leaves the other alone.
   */
  public static final String JOIN_DELIMITER = "-";

  public static final String FIELD_PATH_DIFFERENCE_MARK = "_@@_";

  /**
   * These are human-readable names, not the characters themselves; the characters live in the
   * nested Character class.
   */
  public static final String LINE_RETURN = "Line return";
  public static final String SPACE = "Space";
  public static final String TAB = "Tab";

  public static final String EMPTY = "";
  public static final String COLON = ":";
  public static final String SEMICOLON = ";";
  public static final String SLASH = "/";
  public static final String SPACE_CHARACTER = " ";
  public static final String HYPHEN = "-";
  public static final String COMMA = ",";
  public static final String DOT = ".";
  public static final String THREE_DOT = "...";
  /**
   * A single line feed. ESCAPE_NEW_LINE below is a backslash followed by that same line feed.
   */
  public static final String BREAK_LINE_CHARACTER = "\n";
  public static final String BACK_SLASH = "\\";
  /**
   * Two backslash characters, the form one backslash takes inside a regex or a Matcher replacement
   * string. BACK_SLASH above is a single one.
   */
  public static final String ESCAPE_BACK_SLASH = "\\\\";
  /**
   * A double-quote character, unlike QUOTE below, which is a single quote.
   */
  public static final String DEFAULT_DELIMITER = "\"";
  public static final String ESCAPE_NEW_LINE = "\\\n";
  public static final String QUOTE = "'";
  /**
   * Matches runs of space characters only, not tabs or line breaks, unlike SPACE_SELECTOR_REGEX.
   * Replacing matches in "a   b" with one space gives "a b".
   */
  public static final String MULTI_SPACE_REGREX = " +";
  public static final java.util.regex.Pattern MULTI_SPACE_REGREX_PATTERN =
      java.util.regex.Pattern.compile(MULTI_SPACE_REGREX);
  /**
   * Standard JNDI prefix for a Java EE component's environment entries. Joined with SLASH and a
   * name such as jdbc/x, it gives "java:comp/env/jdbc/x".
   */
  public static final String JNDI_ENVIRONMENT = "java:comp/env";

  /**
   * The trailing space is part of the value: "Column " + 3 gives "Column 3".
   */
  public static final String COLUMN_PREFIX = "Column ";

  public static final String WORKFLOW_TEMPLATE_NAME = "workflowTemplateName";

  public static final String SNAPSHOT = "Snapshot";

  public static final int MAX_ZIP_FILE_NAME_LENGTH = 251;

  /**
   * Character forms of several strings above. QUOTE here is the double quote, whereas
   * DintConstants.QUOTE is a single quote.
   */
  public static final class Character
  {
    public static final char LINE_RETURN = '\n';
    public static final char TAB = '\t';
    public static final char SPACE = ' ';
    public static final char BACK_SLASH = '\\';
    public static final char QUOTE = '"';
    public static final char LEFT_PARENTHESIS = '(';
    public static final char RIGHT_PARENTHESIS = ')';
    public static final char DOT = '.';
    public static final char COMMA = ',';

    /**
     * Throws rather than doing nothing, so even a reflective call fails, with UTILITY_CLASS as its
     * message.
     */
    private Character()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class FileExtension
  {
    public static final String CSV = ".csv";
    public static final String ZIP = ".zip";
    public static final String XML = ".xml";
    public static final String DEFAULT_EXCEL = ".xlsx";
    /**
     * Extensions include the leading dot and are lower case. A contains() check needs the file's
     * extension in the same form, so ".XLSX" would not be found.
     */
    public static final List<String> EXCEL2007 =
        Collections.unmodifiableList(Arrays.asList(".xlsx", ".xlsm", ".xltx", ".xltm"));
    public static final List<String> EXCEL2003 =
        Collections.unmodifiableList(Arrays.asList(".xls", ".xlt", ".xlm"));
    /**
     * Holds EXCEL2007 followed by EXCEL2003 in the same order, written as a separate literal
     * rather than built from them. An extension added to either list must be added here as well.
     */
    public static final List<String> EXCEL =
        Collections.unmodifiableList(Arrays.asList(".xlsx", ".xlsm", ".xltx", ".xltm", ".xls", ".xlt", ".xlm"));

    private FileExtension()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class Encoding
  {
    /**
     * Charset name as a string, for APIs that take a name. Encode.UTF8 holds the Charset object
     * for the same encoding.
     */
    public static final String UTF_8 = "UTF-8";

    private Encoding()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class DateTimeFormat
  {
    /**
     * In these patterns yyyy is a four-digit year and MM, dd, HH, mm and ss are two digits each.
     * The quoted 'T' in DEFAULT_DATE_TIME_FORMAT is a literal letter between date and time.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The month-first pattern comes before the year-first default, so a caller trying the list in
     * order tries month-first first. DATE_TIME_FORMAT holds only month-first variants, one with
     * the literal T and one with a space.
     */
    public static final List<String> DATE_FORMAT =
        Collections.unmodifiableList(Arrays.asList("MM-dd-yyyy", DEFAULT_DATE_FORMAT));
    public static final List<String> DATE_TIME_FORMAT =
        Collections.unmodifiableList(Arrays.asList("MM-dd-yyyy'T'HH:mm:ss", "MM-dd-yyyy HH:mm:ss"));

    private DateTimeFormat()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class HTML
  {
    public static final String DIV = "<div>";
    public static final String DIV_CLOSE = "</div>";
    public static final String TABLE = "<table>";
    public static final String TABLE_CLOSE = "</table>";
    public static final String TABLE_BODY = "<tbody>";
    public static final String TABLE_BODY_CLOSE = "</tbody>";
    public static final String UL = "<ul>";
    public static final String UL_CLOSE = "</ul>";
    public static final String LI = "<li>";
    public static final String LI_CLOSE = "</li>";
    public static final String SPAN = "<span>";
    public static final String SPAN_CLOSE = "</span>";
    public static final String BR = "<br/>";
    /**
     * Non-breaking space entity; it renders as one space that HTML does not collapse.
     */
    public static final String WHITE_SPACE = "&nbsp;";

    private HTML()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class CSS
  {
    /**
     * A class name to set on an element, written without the leading dot a selector would need.
     */
    public static final String HIDDEN = "dint-hidden";
  }

  public static final class ImportMode
  {
    /**
     * Mode names are plain upper-case strings, so matching them with equals is case-sensitive.
     */
    public static final String UPDATE_OR_INSERT = "UPDATE_OR_INSERT";
    public static final String REPLACE_ALL_CONTENT = "REPLACE_ALL_CONTENT";
    public static final String UPDATE_ONLY = "UPDATE_ONLY";
    public static final String INSERT_ONLY = "INSERT_ONLY";
    public static final String DELETE_ONLY = "DELETE_ONLY";

    private ImportMode()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class Encode
  {
    /**
     * A Charset object from StandardCharsets, so no lookup by name is needed and no
     * UnsupportedCharsetException can arise.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Encode()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  /**
   * Maps stored configuration strings to two authentication modes. The string is kept in the
   * private value field and is read only by parse.
   */
  public enum DatabaseAuthenticationMode
  {
    DIRECT("direct"), EXTERNAL_SYSTEM("externalSystem");

    private final String value;

    DatabaseAuthenticationMode(String value)
    {
      this.value = value;
    }

    /**
     * Scans values() linearly with an exact, case-sensitive equals. parse("externalSystem")
     * returns EXTERNAL_SYSTEM, while parse("EXTERNAL_SYSTEM") throws. A null argument matches
     * nothing, since String.equals(null) is false, so it throws too, with "null" in the message.
     */
    static public DatabaseAuthenticationMode parse(String value)
    {
      for (DatabaseAuthenticationMode mode : DatabaseAuthenticationMode.values())
      {
        if (mode.value.equals(value))
        {
          return mode;
        }
      }
      // Throws instead of returning null, so a caller never receives a null mode.
      throw new IllegalArgumentException("Cannot find authentication mode for value: " + value);
    }
  }

  public static final class JNDIDataSourceAjaxProperties
  {

    /**
     * Exact, case-sensitive property names. URL and USER have the same text as
     * Javascript.WEBSERVICE_URL and WEBSERVICE_USER but are separate constants.
     */
    public static final String URL = "url";
    public static final String JNDIPW = "jndipw";
    public static final String OLD_JNDIPW = "oldJndipw";
    public static final String USER = "user";
    public static final String AUTHENTICATION = "authentication";
    public static final String ACCESS_KEY = "accessKey";

    private JNDIDataSourceAjaxProperties()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class AjaxComponent
  {
    public static final String TEST_WEBSERVICE_CONN = "TestWebserviceConnection_AjaxProcedure";

    public static final String SQL_TABLE = "SQLTable_AjaxProcedure";

    private AjaxComponent()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class Javascript
  {
    /**
     * TEST_CONNECTION below expands to "ebx_addon_dint_doTestConnection". The concatenations with
     * this prefix are constant expressions, so they are folded at compile time.
     */
    public static final String JS_PREFIX = "ebx_addon_dint_";

    /**
     * The trailing space lets "function " + name form a declaration head, such as "function
     * ebx_addon_dint_doTestConnection".
     */
    public static final String FUNCTION = "function ";

    public static final String TEST_CONNECTION = JS_PREFIX + "doTestConnection";

    public static final String CALL_AJAX_COMPONENT = JS_PREFIX + "callAjaxComponent";

    public static final String TEST_CONNECTION_AJAX_HANDLER =
        JS_PREFIX + "TestJNDIConnectionAjaxHandler";

    // EBX API PARAMETER
    public static final String EBX_ALERT_START = "ebx_alert('";
    /**
     * With EBX_ALERT_START and EBX_ALERT_END this builds a two-argument call: START + "a" +
     * SEPARATOR + "b" + END gives ebx_alert('a','b');
     */
    public static final String EBX_ALERT_PARAM_SEPARATOR = "','";
    public static final String EBX_ALERT_END = "');";

    // WEBSERVICE
    public static final String TOGGLE_WEBSERVICE_TYPE = "toggleWebserviceType";
    /**
     * WEBSERVICE_HEADER_KEY and WEBSERVICE_HEADER_VALUE below name the two parts of one header
     * entry.
     */
    public static final String WEBSERVICE_TYPE = "type";
    public static final String WEBSERVICE_METHOD = "method";
    public static final String WEBSERVICE_USER = "user";
    public static final String WEBSERVICE_PW = "encyptedPassword";
    public static final String WEBSERVICE_OLD_PW = "oldPassword";
    public static final String WEBSERVICE_URL = "url";
    public static final String WEBSERVICE_OPERATION = "operation";
    public static final String WEBSERVICE_HEADER_KEY = "key";
    public static final String WEBSERVICE_HEADER_VALUE = "value";

    /**
     * A compile-time int constant, so its value is inlined into each caller. Changing it needs
     * those callers to be recompiled.
     */
    public static final int WEBSERVICE_INIT_NUMBER_OF_GROUP_MULTIVALUE = 7;

    public static final String START_PERSIST_TEMPLATE_FUNCTION = "startPersistTemplate";
    /**
     * Unlike TEST_CONNECTION above, these are literal strings without JS_PREFIX, so changing the
     * prefix does not change them.
     */
    public static final String HIDDEN_SAVE_PREFERENCE_BUTTON_ID =
        "dintSavePreferenceHiddenSaveButton";
    public static final String MAPPING_BUTTON_ID = "dintMappingButonId";
    public static final String IMPORT_BUTTON_ID = "dintImportButonId";
    public static final String EXPORT_BUTTON_ID = "dintExportButonId";
    public static final String TRANFER_BUTTON_ID = "dintTranferButonId";
    public static final String DINT_BUTTON_LOAD = "dintButtonLoad";
    public static final String USE_LANGUAGE_OPTIONS_ID = "dint_useLanguageOptionsId";
    public static final String CHANGE_VISIBLE_LANGUAGE_OPTION_FUNCTION =
        "dint_changeVisibleLanguageOptions";
    public static final String IMPORT_FILE_DIV_ID = "dintImportFile";

    private Javascript()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class WebserviceType
  {
    /**
     * SOAP and REST name the service kind, and POST and GET the HTTP method. All are upper case
     * and are compared as exact strings.
     */
    public static final String SOAP = "SOAP";
    public static final String REST = "REST";

    public static final String POST = "POST";

    public static final String GET = "GET";

    private WebserviceType()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class EBXModel
  {
    /**
     * Annotation text including its leading "@".
     */
    public static final String ADMINISTRATIVE_ANNOTATION = "@administrative";

    private EBXModel()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public final static class DateTimePattern
  {
    /**
     * Boxed Integer rather than int, so these are not compile-time constants and are assigned in
     * textual order during class initialization. They must stay above the static block that calls
     * getPatternMap, or that block would store null keys.
     */
    public final static Integer TYPE_DATE_PATTERN = 0;
    public final static Integer TYPE_TIME_PATTERN = 1;
    public final static Integer TYPE_DATETIME_PATTERN = 2;

    /**
     * Keyed by the TYPE_* codes. Each value pairs a regex from APIConstants.DateTimeFormat with an
     * error message.
     */
    public static final Map<Integer, ValidatePatternUserMessage> PATTERN;

    static
    {
      // Wrapped unmodifiable, so put or remove throws UnsupportedOperationException. The
      // LinkedHashMap underneath keeps the order date, time, date-time.
      PATTERN = Collections.unmodifiableMap(getPatternMap());
    }

    public final static Map<String, UserMessage> MODE_ENUM;
    public final static Map<Integer, UserMessage> TYPE_ENUM;

    static
    {
      // Static blocks run top to bottom, so these maps are built after PATTERN. The MODE_* strings
      // read by getModeMap are declared below this block, but as String compile-time constants
      // their values are already inlined.
      MODE_ENUM = Collections.unmodifiableMap(getModeMap());
      TYPE_ENUM = Collections.unmodifiableMap(getTypeMap());
    }

    public static final String MODE_EBX_PATTERN = "EBX";
    public static final String MODE_DEFAULT_CSV_PATTERN = "Default CSV";
    public static final String MODE_DEFAULT_EXCEL_PATTERN = "Default Excel";
    public static final String MODE_DEFAULT_TRANSFER_PATTERN = "Default Transfer";

    private DateTimePattern()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }

    /**
     * Builds a new map on every call. It is called once, from the static block, so the messages
     * are fetched during class initialization.
     */
    private static Map<Integer, ValidatePatternUserMessage> getPatternMap()
    {
      Map<Integer, ValidatePatternUserMessage> patternMap = new LinkedHashMap<>();
      patternMap.put(TYPE_DATE_PATTERN, new ValidatePatternUserMessage(
          APIConstants.DateTimeFormat.REGEX_DATE_FORMAT,
          DintInfoMessages.get_Dint_Schema_Error_DatePattern()));
      patternMap.put(TYPE_TIME_PATTERN, new ValidatePatternUserMessage(
          APIConstants.DateTimeFormat.REGEX_TIME_FORMAT,
          DintInfoMessages.get_Dint_Schema_Error_TimePattern()));
      patternMap.put(TYPE_DATETIME_PATTERN, new ValidatePatternUserMessage(
          APIConstants.DateTimeFormat.REGEX_DATE_TIME_FORMAT,
          DintInfoMessages.get_Dint_Schema_Error_DateTimePattern()));
      return patternMap;
    }

    /**
     * The insertion order EBX, Default CSV, Default Excel, Default Transfer becomes MODE_ENUM's
     * iteration order.
     */
    private static Map<String, UserMessage> getModeMap()
    {
      Map<String, UserMessage> map = new LinkedHashMap<>();
      map.put(MODE_EBX_PATTERN, DintInfoMessages
          .get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_EBX());
      map.put(MODE_DEFAULT_CSV_PATTERN, DintInfoMessages
          .get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultCsvPattern());
      map.put(MODE_DEFAULT_EXCEL_PATTERN, DintInfoMessages
          .get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultExcelPattern());
      map.put(MODE_DEFAULT_TRANSFER_PATTERN,
          DintInfoMessages
              .get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultTransferPattern());
      return map;
    }

    /**
     * Uses the same keys and order as getPatternMap, so TYPE_ENUM and PATTERN cover the same
     * codes: 0 date, 1 time, 2 date-time.
     */
    private static Map<Integer, UserMessage> getTypeMap()
    {
      Map<Integer, UserMessage> map = new LinkedHashMap<>();
      map.put(TYPE_DATE_PATTERN, DintInfoMessages
          .get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DatePattern());
      map.put(TYPE_TIME_PATTERN, DintInfoMessages
          .get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_TimePattern());
      map.put(TYPE_DATETIME_PATTERN,
          DintInfoMessages
              .get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern());
      return map;
    }
  }

  public final static class DefaultData
  {
    /**
     * Has a leading and a trailing slash, so FOLDER_DATA +
     * "DataIntegration-ReferenceData-DateTimePattern.xml" forms a complete path. With
     * Class.getResourceAsStream, a leading slash means a path from the classpath root.
     */
    private static final String FOLDER_DATA = "/com/valbenia/addon/dint/schema/config/data/";
    /**
     * This file name uses hyphens where the other three use underscores. Each string must match
     * its resource name exactly.
     */
    public static final String DATE_TIME_PATTERN = FOLDER_DATA + "DataIntegration-ReferenceData-DateTimePattern.xml";
    public static final String APPLICATION_TYPE = FOLDER_DATA + "DataIntegration_ReferenceData_ApplicationType.xml";

    public static final String TRANSFORMATION_FUNCTION_TYPE = FOLDER_DATA + "DataIntegration_ReferenceData_TransformationFunctionType.xml";
    public static final String TRANSFORMATION_FUNCTION = FOLDER_DATA + "DataIntegration_ReferenceData_TransformationFunction.xml";

    private DefaultData()
    {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  /**
   * Throws even on a reflective call, so no instance of DintConstants can exist.
   */
  private DintConstants()
  {
    throw new IllegalStateException(UTILITY_CLASS);
  }
}
