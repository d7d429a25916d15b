/*
 * Gathers the add-on's shared constants in one holder whose members are all static: text symbols,
 * time spans in milliseconds, display length limits, schema and service locations, URL and XPath
 * fragments, indicator codes, chart formats and colours, and a path-to-path map between two
 * reporting tables. The nested static classes act as namespaces, so a value is reached as, for
 * example, INDICATOR_CODE.FI01 or URL_PARAMS.PROFILE. Every field is assigned once at class
 * initialization, and the two collections are filled by instance initializer blocks of anonymous
 * subclasses. Some short names repeat across scopes with different values, such as AND ("&"
 * outside, " and " in XPATH_PREDICATE) and PROFILE ("Profile" outside, "profile" in URL_PARAMS),
 * so the qualifier decides which value is read.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Constants for the DQIdAPI.
 */
public final class DQIdAPIConstants
{

    /**
     * Marker that opens every INDICATOR_CODE value below; those values spell the marker out as
     * literals instead of building on this field, so changing it here leaves them unchanged.
     */
    public static final String PREFIX_ON_RULE = "[ON]";

    /*
     * COMMON SYMBOLS *
     */
    public static final String BLANK = "";
    public static final String CLOSE_BRACKET = ")";
    public static final String CLOSE_CURLY_BRACKET = "}";
    public static final String CLOSE_SQUARE_BRACKETS = "]";
    public static final String COMMA = ",";
    public static final String SPACE = " ";
    /**
     * EQUAL, NOT_EQUAL and HYPHEN carry a space on each side so they can sit between two operands
     * as they are, e.g. "a" + EQUAL + "b" gives "a = b"; EQUAL_WITHOUT_SPACE further down is the
     * unpadded form.
     */
    public static final String EQUAL = " = ";
    public static final String NOT_EQUAL = " != ";
    public static final String HYPHEN = " - ";
    public static final String OPEN_BRACKET = "(";
    public static final String OPEN_CURLY_BRACKET = "{";
    public static final String OPEN_SQUARE_BRACKETS = "[";
    public static final String PIPE = "|";
    public static final String SINGLE_QUOTE = "'";

    /**
     * Holds one character, the double quote, written with the Java escape; SINGLE_QUOTE above is
     * the other string delimiter.
     */
    public static final String DOUBLE_QUOTE = "\"";
    public static final String REPORTING_MODEL_INFO = "DQId-Reporting";

    /**
     * Fixed US locale, independent of whatever default locale the JVM runs with.
     */
    public static final Locale DEFAULT_LOCALE = Locale.US;

    /**
     * Sequence and order numbering both start at 1 rather than 0.
     */
    public static final int DEFAULT_SEQUENCE = 1;
    public static final int DEFAULT_ORDER = 1;

    public static final int DEFAULT_WATCHDOG_MIN_OCCUR = 1;

    /**
     * Capitalized type names; they differ in case from CHART.DATA_TYPE_PERCENTAGE ("percentage")
     * and CHART.DATA_TYPE_INTERVAL ("interval"), so the two sets do not match each other under
     * case-sensitive String.equals.
     */
    public static final String PERCENTAGE = "Percentage";
    public static final String PROFILE = "Profile";
    public static final String INTERVAL = "Interval";

    /*
     * DECIMAL VALUES *
     */
    public static final int PERCENTAGE_SCALE = 2;

    /*
     * DATE TIME *
     */
    public static final int TIME_OF_SECOND = 1000;
    /**
     * Durations in milliseconds, each built from the one before: 60 × 1000 = 60000, 60 × 60000 =
     * 3600000, 24 × 3600000 = 86400000 and 7 × 86400000 = 604800000, all below Integer.MAX_VALUE
     * (2147483647), so int holds them.
     */
    public static final int TIME_OF_MINUTE = 60000;
    public static final int TIME_OF_HOUR = 3600000;
    public static final int TIME_OF_DAY = 86400000;
    public static final int TIME_OF_WEEK = 604800000;
    /**
     * A 30-day month: 30 × 86400000 = 2592000000, which exceeds Integer.MAX_VALUE, hence the long
     * type and the L suffix; computing 30 * TIME_OF_DAY in int arithmetic would instead overflow
     * to -1702967296.
     */
    public static final long TIME_OF_MONTH = 2592000000L;

    /*
     * STRING VALUES *
     */
    public static final String UNDERSCORE = "_";
    public static final String UNDEFINED = "undefined";
    /**
     * Character limit for indicator values kept as strings, far larger than the label limits
     * below.
     */
    public static final int INDICATOR_VALUE_STRING_LENGTH_LIMIT = 2000;
    /**
     * Decimal HTML character reference for code point 13, carriage return, so a line break can be
     * written into HTML text as an entity.
     */
    public static final String HTML_ENTITY_LINE_BREAK = "&#13;";
    /**
     * Separator between hierarchy levels, e.g. joining "Group" and "Field" with it gives "Group >
     * Field".
     */
    public static final String NODE_LEVEL_CONNECTOR = " > ";

    /**
     * Character limits: 70 for indicator dashboard labels and for tooltips, 30 for the DEC
     * dashboard label; ELLIPSIS below is three ASCII dots rather than the single U+2026 character,
     * so appending it adds 3 to a string's length.
     */
    public static final int INDICATOR_DASHBOARD_LABEL_LIMIT = 70;
    public static final int TOOLTIP_LENGTH = 70;
    public static final int DEC_DASHBOARD_LABEL_LIMIT = 30;

    /*
     * FORMAT VALUES *
     */
    public static final String ELLIPSIS = "...";
    /**
     * Unicode U+200B: it renders with no width but gives a browser a point where a long unbroken
     * string may wrap.
     */
    public static final String ZERO_WIDTH_SPACE = "\u200B";

    /**
     * Schema documents resolved by path inside the module named in the second argument; the
     * production and integration locations differ only by the "-test" suffix in the file name.
     */
    public final static SchemaLocation PRODUCTION_SCHEMA_LOCATION = SchemaLocation
            .forPathInModule("/WEB-INF/ebx/schema/ebx-addon-dqid-reporting.xsd", "ebx-addon-dqid");
    public final static SchemaLocation INTEGRATION_SCHEMA_LOCATION = SchemaLocation.forPathInModule(
            "/WEB-INF/ebx/schema/ebx-addon-dqid-reporting-test.xsd", "ebx-addon-dqid");

    /*
     * CHART CONSTANTS *
     */
    public static final String CHART_VERTICAL_AXIS_LEFT_POSITION = "left";
    /**
     * Values naming the left or right side on which a vertical chart axis is placed.
     */
    public static final String CHART_VERTICAL_AXIS_RIGHT_POSITION = "right";

    /**
     * Service key identified by module name plus service name, in the same module that holds the
     * schemas above.
     */
    public static final ServiceKey DASHBOARD_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-dqid", "DQIdDisplayDashboard");

    public static final String JQUERY_VERSION = "jquery-3.6.4.min.js";

    /*
     * URL QUERY GRAMMAR CHARACTERS *
     */
    public static final String AND = "&";
    /**
     * URL query pieces: QUESTION opens the query and AND separates pairs, e.g. QUESTION +
     * "dataspace" + EQUAL_WITHOUT_SPACE + "S1" + AND + "dataset" + EQUAL_WITHOUT_SPACE + "D1"
     * gives "?dataspace=S1&dataset=D1".
     */
    public static final String QUESTION = "?";
    public static final String DOUBLE_SLASH = "\\";
    public static final String EQUAL_WITHOUT_SPACE = "=";
    /**
     * java.text.SimpleDateFormat pattern with two-digit month, two-digit day and four-digit year,
     * month first, e.g. month 3 and day 7 come out as "03/07/" followed by the year.
     */
    public static final String SIMPLE_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Integer day counts keyed by periodicity name; the QUATERLY spelling is the one references
     * must use.
     */
    public static final class NUMBER_OF_DAY_FOR_PERIODICITY
    {

        public static final int HOURLY = 1;
        public static final int DAILY = 6;
        public static final int WEEKLY = 89;
        public static final int MONTHLY = 364;
        public static final int QUATERLY = 1094;
        public static final int SEMESTER = 2189;
    }

    /**
     * Query-string parameter names stored bare; PREFIX_PARAM is a separate piece, so the prefixed
     * form of PROFILE, for instance, is "ebxsp_" + "profile" = "ebxsp_profile".
     */
    public static final class URL_PARAMS
    {

        public static final String PREFIX_PARAM = "ebxsp_";

        public static final String ON_TABLE = "onTable";

        /**
         * The field name and the parameter text differ here: the value sent is "targetDashboard".
         */
        public static final String DASHBOARD = "targetDashboard";

        public static final String PROFILE = "profile";

        public static final String DATA_SPACE = "dataspace";

        public static final String DATA_SET = "dataset";

        public static final String TABLE_PATH = "tablePath";

        public static final String FIELD_PATHS = "fieldPaths";

        public static final String INTEGRATION = "integration";

        public static final String PARAM_MODE = "mode";

        public static final String IN_SUBSESSION = "subSession";

        public static final String IS_EXECUTE_MODE = "isExecute";

    }

    public static final String STORAGE_PRODUCTION = "2";

    /**
     * Fragments for XPath predicates: AND and OR are padded with spaces so clauses can be joined
     * directly, and the function names carry no parentheses, e.g. STARTS_WITH + OPEN_BRACKET +
     * "./code" + COMMA + SINGLE_QUOTE + "A" + SINGLE_QUOTE + CLOSE_BRACKET gives
     * "starts-with(./code,'A')".
     */
    public static final class XPATH_PREDICATE
    {

        public static final String AND = " and ";
        public static final String DATE_EQUAL = "date-equal";
        public static final String DATE_GREATER_THAN = "date-greater-than";
        public static final String DATE_LESS_THAN = "date-less-than";
        public static final String OR = " or ";
        public static final String STARTS_WITH = "starts-with";
        /**
         * These names carry the osd: namespace prefix, unlike date-equal, starts-with, not and
         * contains in the same holder.
         */
        public static final String IS_NOT_EMPTY = "osd:is-not-empty";
        public static final String IS_NULL = "osd:is-null";
        public static final String IS_NOT_NULL = "osd:is-not-null";
        public static final String EQUAL_CASE_INSENSITIVE = "osd:is-equal-case-insensitive";
        public static final String LABEL = "osd:label";
        public static final String NOT = "not";
        public static final String CONTAIN = "contains";
    }

    /**
     * The four ALL_* selections for data spaces, data sets, indicators and tables share "*", so a
     * value of "*" alone does not tell which kind was meant; the two bracketed markers are
     * distinct strings.
     */
    public static final class ENUMERATION
    {
        public static final String ALL_DATA_SPACES = "*";
        public static final String ALL_DATA_SETS = "*";
        public static final String ALL_INDICATORS = "*";
        public static final String ALL_TABLES = "*";
        public static final String ALL_WORKFLOW_PUBLICATIONS = "[none]";
        public static final String ALL_CROSS_CONTEXT = "[crossContext]";
    }

    public static final class CONFIGURATION
    {

        /**
         * The data set's persistent name and the data space's branch name are the same string, and
         * the schema lives in the same module as the reporting schemas.
         */
        public static final AdaptationReference DATASET = AdaptationReference.forPersistentName("ebx-addon-dqid-configuration");
        public static final HomeKey DATASPACE = HomeKey.forBranchName("ebx-addon-dqid-configuration");
        public static final SchemaLocation SCHEMA_LOCATION = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/ebx-addon-dqid-configuration.xsd", "ebx-addon-dqid");

    }

    /**
     * Each code is PREFIX_ON_RULE, a space, a letter (T, D, W and O under the table, dataset,
     * watchdog and operation banners, F before them), "-I" and a two-digit number; the banner
     * comments group codes only in the source, and nothing at run time links a code to its group.
     */
    public static final class INDICATOR_CODE
    {

        /**
         * Because every code shares the "[ON] " prefix and uses zero-padded numbers, string
         * ordering follows the letter and then the number, e.g. "[ON] F-I09" sorts before "[ON]
         * F-I10".
         */
        public static final String FI01 = "[ON] F-I01";
        public static final String FI02 = "[ON] F-I02";
        public static final String FI03 = "[ON] F-I03";
        public static final String FI04 = "[ON] F-I04";
        public static final String FI05 = "[ON] F-I05";
        public static final String FI06 = "[ON] F-I06";
        public static final String FI07 = "[ON] F-I07";
        public static final String FI08 = "[ON] F-I08";
        public static final String FI09 = "[ON] F-I09";

        /*
         * Completeness *
         */
        public static final String FI10 = "[ON] F-I10";
        public static final String FI11 = "[ON] F-I11";
        public static final String FI12 = "[ON] F-I12";
        public static final String FI13 = "[ON] F-I13";
        public static final String FI14 = "[ON] F-I14";
        public static final String FI15 = "[ON] F-I15";
        public static final String FI16 = "[ON] F-I16";
        public static final String FI17 = "[ON] F-I17";
        public static final String FI18 = "[ON] F-I18";

        /*
         * Consistency *
         */
        public static final String FI19 = "[ON] F-I19";
        public static final String FI20 = "[ON] F-I20";
        public static final String FI21 = "[ON] F-I21";
        public static final String FI22 = "[ON] F-I22";
        public static final String FI23 = "[ON] F-I23";
        public static final String FI24 = "[ON] F-I24";
        public static final String FI25 = "[ON] F-I25";

        /*
         * Uniqueness *
         */
        public static final String FI27 = "[ON] F-I27";

        /*
         * Accuracy *
         */
        public static final String FI28 = "[ON] F-I28";
        public static final String FI29 = "[ON] F-I29";

        /*
         * Validity *
         */
        public static final String FI31 = "[ON] F-I31";
        public static final String FI32 = "[ON] F-I32";
        public static final String FI33 = "[ON] F-I33";
        public static final String FI34 = "[ON] F-I34";
        public static final String FI35 = "[ON] F-I35";

        /*
         * Conformity *
         */
        public static final String FI36 = "[ON] F-I36";
        public static final String FI37 = "[ON] F-I37";

        /*
         * Exactitude *
         */
        public static final String FI38 = "[ON] F-I38";

        /*
         * Deduplication *
         */
        public static final String FI39 = "[ON] F-I39";
        public static final String FI40 = "[ON] F-I40";
        public static final String FI41 = "[ON] F-I41";
        public static final String FI42 = "[ON] F-I42";

        /*
         * Reference Data - Value Controls *
         */
        public static final String FI43 = "[ON] F-I43";
        public static final String FI44 = "[ON] F-I44";
        public static final String FI45 = "[ON] F-I45";

        /**
         * ************** TABLE INDICATOR ******************
         */

        /*
         * Accessibility *
         */
        public static final String TI01 = "[ON] T-I01";

        /*
         * Precision *
         */
        public static final String TI02 = "[ON] T-I02";
        public static final String TI03 = "[ON] T-I03";

        /*
         * Relevance *
         */
        public static final String TI04 = "[ON] T-I04";
        public static final String TI06 = "[ON] T-I06";
        public static final String TI07 = "[ON] T-I07";
        public static final String TI08 = "[ON] T-I08";

        /*
         * Integrity *
         */
        public static final String TI11 = "[ON] T-I11";
        public static final String TI12 = "[ON] T-I12";
        public static final String TI13 = "[ON] T-I13";

        /*
         * Representation *
         */
        public static final String TI15 = "[ON] T-I15";
        public static final String TI16 = "[ON] T-I16";
        public static final String TI17 = "[ON] T-I17";

        /**
         * ************** DATASET INDICATOR ******************
         */

        /*
         * Completeness *
         */
        public static final String DI01 = "[ON] D-I01";
        public static final String DI02 = "[ON] D-I02";

        /*
         * Accuracy *
         */
        public static final String DI03 = "[ON] D-I03";

        /*
         * Timeliness *
         */
        public static final String DI04 = "[ON] D-I04";
        /*
         * Consistency *
         */
        public static final String DI08 = "[ON] D-I08";
        public static final String DI09 = "[ON] D-I09";
        public static final String DI10 = "[ON] D-I10";

        /**
         * ************** WATCHDOG INDICATOR ******************
         */

        /*
         * Completeness *
         */
        public static final String WI01 = "[ON] W-I01";
        /*
         * Integrity *
         */
        public static final String WI02 = "[ON] W-I02";
        public static final String WI03 = "[ON] W-I03";

        /*
         * Timeliness *
         */
        public static final String WI04 = "[ON] W-I04";

        /*
         * Consistency *
         */
        public static final String WI05 = "[ON] W-I05";
        public static final String WI06 = "[ON] W-I06";

        public static final String WI08 = "[ON] W-I08";
        public static final String WI09 = "[ON] W-I09";
        public static final String WI10 = "[ON] W-I10";

        /**
         * ************** OPERATION INDICATOR ******************
         */

        /*
         * Timeliness & Lateliness *
         */
        public static final String OI01 = "[ON] O-I01";
        /**
         * O-I codes close the list; like all the others they are plain String constants, so a new
         * code needs only a new field of the same form.
         */
        public static final String OI02 = "[ON] O-I02";
    }

    /**
     * Chart settings: date patterns in strftime-style % syntax, unlike the Java pattern in
     * SIMPLE_DATE_FORMAT, plus data type names, tick limits and margins.
     */
    public static final class CHART
    {

        // date format
        public static final String AXIS_DATE_FORMAT_EN = "%m/%d/%y";
        /**
         * EN patterns put month before day and FR patterns day before month; both use two-digit
         * years (%y) and 24-hour time (%H).
         */
        public static final String AXIS_DATE_TIME_FORMAT_EN = "%m/%d/%y %H:%M:%S";

        public static final String AXIS_DATE_FORMAT_FR = "%d/%m/%y";
        public static final String AXIS_DATE_TIME_FORMAT_FR = "%d/%m/%y %H:%M:%S";

        // data type
        public static final String DATA_TYPE_GENERIC = "generic";
        /**
         * Lower-case data type names; the date-plus-time type is written with an underscore,
         * "date_time".
         */
        public static final String DATA_TYPE_INTEGER = "integer";
        public static final String DATA_TYPE_DECIMAL = "decimal";
        public static final String DATA_TYPE_PERCENTAGE = "percentage";
        public static final String DATA_TYPE_INTERVAL = "interval";
        public static final String DATA_TYPE_BOOLEAN = "boolean";
        public static final String DATA_TYPE_DATE = "date";
        public static final String DATA_TYPE_DATE_TIME = "date_time";

        /**
         * Tick limits for bar charts, set per time grain and for embedded mode; these integers are
         * counts, not pixels.
         */
        public static final int BAR_LIMITED_TICK_NUMBER_DAILY = 6;
        public static final int BAR_LIMITED_TICK_NUMBER_MONTHLY = 11;
        public static final int BAR_LIMITED_TICK_NUMBER_EMBEDDED_MODE = 3;
        public static final int BAR_LIMITED_TICK_NUMBER_YEARLY = 9;

        public static final int BAR_BIG_LIMITED_TICK_NUMBER = 7;
        public static final int BAR_SMALL_LIMITED_TICK_NUMBER = 4;

        /**
         * Line charts get higher big and small tick limits (10 and 5) than bar charts (7 and 4).
         */
        public static final int LINE_BIG_LIMITED_TICK_NUMBER = 10;
        public static final int LINE_SMALL_LIMITED_TICK_NUMBER = 5;

        /**
         * Margins as bare integers; the left margin, 10, is half the default of 20.
         */
        public static final int DEFAULT_MARGIN = 20;
        public static final int DEFAULT_MARGIN_LEFT = 10;
    }

    /**
     * Palette of 115 "#rrggbb" hex colour strings kept in insertion order, so a given index always
     * yields the same colour, and index arithmetic modulo size() wraps, e.g. 117 % 115 = 2 picks
     * the third entry; final fixes only the reference, and the list is an ordinary ArrayList
     * filled by an anonymous subclass's initializer.
     */
    public static final List<String> CHART_COLORS = new ArrayList<String>()
    {
        {
            add("#1b70fc");
            add("#faff16");
            add("#d50527");
            add("#158940");
            add("#f898fd");
            add("#24c9d7");
            add("#cb9b64");
            add("#866888");
            add("#22e67a");
            add("#e509ae");
            add("#9dabfa");
            add("#437e8a");
            add("#b21bff");
            add("#ff7b91");
            add("#94aa05");
            add("#ac5906");
            add("#82a68d");
            add("#fe6616");
            add("#7a7352");
            add("#f9bc0f");
            add("#b65d66");
            add("#07a2e6");
            add("#c091ae");
            add("#8a91a7");
            add("#88fc07");
            add("#ea42fe");
            add("#9e8010");
            add("#10b437");
            add("#c281fe");
            add("#f92b75");
            add("#07c99d");
            add("#a946aa");
            add("#bfd544");
            add("#16977e");
            add("#ff6ac8");
            add("#a88178");
            add("#5776a9");
            add("#678007");
            add("#fa9316");
            add("#85c070");
            add("#6aa2a9");
            add("#989e5d");
            add("#fe9169");
            add("#cd714a");
            add("#6ed014");
            add("#c5639c");
            add("#c23271");
            add("#698ffc");
            add("#678275");
            add("#c5a121");
            add("#a978ba");
            add("#ee534e");
            add("#d24506");
            add("#59c3fa");
            add("#ca7b0a");
            add("#6f7385");
            add("#9a634a");
            add("#48aa6f");
            add("#ad9ad0");
            add("#d7908c");
            add("#6a8a53");
            add("#8c46fc");
            add("#8f5ab8");
            add("#fd1105");
            add("#7ea7cf");
            add("#d77cd1");
            add("#a9804b");
            add("#0688b4");
            add("#6a9f3e");
            add("#ee8fba");
            add("#a67389");
            add("#9e8cfe");
            add("#bd443c");
            add("#6d63ff");
            add("#d110d5");
            add("#798cc3");
            add("#df5f83");
            add("#b1b853");
            add("#bb59d8");
            add("#1d960c");
            add("#867ba8");
            add("#18acc9");
            add("#25b3a7");
            add("#f3db1d");
            add("#938c6d");
            add("#936a24");
            add("#a964fb");
            add("#92e460");
            add("#a05787");
            add("#9c87a0");
            add("#20c773");
            add("#8b696d");
            add("#78762d");
            add("#e154c6");
            add("#40835f");
            add("#d73656");
            add("#1afd5c");
            add("#c4f546");
            add("#3d88d8");
            add("#bd3896");
            add("#1397a3");
            add("#f940a5");
            add("#66aeff");
            add("#d097e7");
            add("#fe6ef9");
            add("#d86507");
            add("#8b900a");
            add("#d47270");
            add("#e8ac48");
            add("#cf7c97");
            add("#cebb11");
            add("#718a90");
            add("#e78139");
            add("#ff7463");
            add("#bea1fd");
        }
    };

    /**
     * Pairs each _BigDataReport field path (key) with its _FlatResult field path (value), 49
     * entries; LinkedHashMap keeps them in the order they were put, so iterating entrySet() visits
     * fields in the listed sequence, and lookup runs from a _BigDataReport path to the _FlatResult
     * path only.
     */
    public static final Map<Path, Path> FLAT_DATA_BIG_DATA_PATH_MAP = new LinkedHashMap<Path, Path>()
    {
        {
            put(DQIdReportingPaths._BigDataReport._ExecutionUUID, DQIdReportingPaths._FlatResult._ExecutionUUID);
            put(DQIdReportingPaths._BigDataReport._ExecutionDate, DQIdReportingPaths._FlatResult._ExecutionDate);
            put(DQIdReportingPaths._BigDataReport._SequenceNumber, DQIdReportingPaths._FlatResult._SequenceNumber);
            put(DQIdReportingPaths._BigDataReport._Operation, DQIdReportingPaths._FlatResult._Operation);
            // The two names differ on this pair: the key ends in Raise and the value in Raised.
            put(DQIdReportingPaths._BigDataReport._WatchdogRaise, DQIdReportingPaths._FlatResult._WatchdogRaised);
            put(DQIdReportingPaths._BigDataReport._AutoEmailSent, DQIdReportingPaths._FlatResult._AutoEmailSent);
            put(DQIdReportingPaths._BigDataReport._IndicatorCode, DQIdReportingPaths._FlatResult._IndicatorCode);
            put(DQIdReportingPaths._BigDataReport._IndicatorName, DQIdReportingPaths._FlatResult._IndicatorName);
            put(DQIdReportingPaths._BigDataReport._FkDEC, DQIdReportingPaths._FlatResult._FkDEC);
            put(DQIdReportingPaths._BigDataReport._DecCode, DQIdReportingPaths._FlatResult._DecCode);
            put(DQIdReportingPaths._BigDataReport._DataSpace, DQIdReportingPaths._FlatResult._DataSpace);
            put(DQIdReportingPaths._BigDataReport._DataSet, DQIdReportingPaths._FlatResult._DataSet);
            put(DQIdReportingPaths._BigDataReport._TablePath, DQIdReportingPaths._FlatResult._TablePath);
            put(DQIdReportingPaths._BigDataReport._TableCode, DQIdReportingPaths._FlatResult._TableCode);
            put(DQIdReportingPaths._BigDataReport._TableName, DQIdReportingPaths._FlatResult._TableName);
            put(DQIdReportingPaths._BigDataReport._TableLink, DQIdReportingPaths._FlatResult._TableLink);
            put(DQIdReportingPaths._BigDataReport._TableFilterPredicate, DQIdReportingPaths._FlatResult._TableFilterPredicate);
            put(DQIdReportingPaths._BigDataReport._GroupPath, DQIdReportingPaths._FlatResult._GroupPath);
            put(DQIdReportingPaths._BigDataReport._GroupCode, DQIdReportingPaths._FlatResult._GroupCode);
            put(DQIdReportingPaths._BigDataReport._GroupName, DQIdReportingPaths._FlatResult._GroupName);
            put(DQIdReportingPaths._BigDataReport._FieldPath, DQIdReportingPaths._FlatResult._FieldPath);
            put(DQIdReportingPaths._BigDataReport._FieldCode, DQIdReportingPaths._FlatResult._FieldCode);
            put(DQIdReportingPaths._BigDataReport._FieldName, DQIdReportingPaths._FlatResult._FieldName);
            put(DQIdReportingPaths._BigDataReport._RecordLink, DQIdReportingPaths._FlatResult._RecordLink);
            put(DQIdReportingPaths._BigDataReport._RecordPredicate, DQIdReportingPaths._FlatResult._RecordPredicate);
            put(DQIdReportingPaths._BigDataReport._WorkflowPublicationKey, DQIdReportingPaths._FlatResult._WorkflowPublicationKey);
            put(DQIdReportingPaths._BigDataReport._WorkflowPublicationName, DQIdReportingPaths._FlatResult._WorkflowPublicationName);
            put(DQIdReportingPaths._BigDataReport._UserTaskKey, DQIdReportingPaths._FlatResult._UserTaskKey);
            put(DQIdReportingPaths._BigDataReport._OperationKey, DQIdReportingPaths._FlatResult._OperationKey);
            put(DQIdReportingPaths._BigDataReport._OperationLabel, DQIdReportingPaths._FlatResult._OperationLabel);
            put(DQIdReportingPaths._BigDataReport._BusinessRuleKey, DQIdReportingPaths._FlatResult._BusinessRuleKey);
            put(DQIdReportingPaths._BigDataReport._BusinessRuleLabel, DQIdReportingPaths._FlatResult._BusinessRuleLabel);
            put(DQIdReportingPaths._BigDataReport._PermissionRuleKey, DQIdReportingPaths._FlatResult._PermissionRuleKey);
            put(DQIdReportingPaths._BigDataReport._PermissionRuleLabel, DQIdReportingPaths._FlatResult._PermissionRuleLabel);
            put(DQIdReportingPaths._BigDataReport._Language, DQIdReportingPaths._FlatResult._Language);
            put(DQIdReportingPaths._BigDataReport._User, DQIdReportingPaths._FlatResult._User);
            put(DQIdReportingPaths._BigDataReport._EmailOwner, DQIdReportingPaths._FlatResult._EmailOwner);
            put(DQIdReportingPaths._BigDataReport._PeriodicityOfControl, DQIdReportingPaths._FlatResult._PeriodicityOfControl);
            put(DQIdReportingPaths._BigDataReport._PeriodicityOfControlLabel, DQIdReportingPaths._FlatResult._PeriodicityOfControlLabel);
            put(DQIdReportingPaths._BigDataReport._MinThreshold, DQIdReportingPaths._FlatResult._MinThreshold);
            put(DQIdReportingPaths._BigDataReport._MaxThreshold, DQIdReportingPaths._FlatResult._MaxThreshold);
            put(DQIdReportingPaths._BigDataReport._MinThresholdDecimal, DQIdReportingPaths._FlatResult._MinThresholdDecimal);
            put(DQIdReportingPaths._BigDataReport._MaxThresholdDecimal, DQIdReportingPaths._FlatResult._MaxThresholdDecimal);
            put(DQIdReportingPaths._BigDataReport._ToleranceNumber, DQIdReportingPaths._FlatResult._ToleranceNumber);
            put(DQIdReportingPaths._BigDataReport._LinkedRecord, DQIdReportingPaths._FlatResult._LinkedRecord);
            put(DQIdReportingPaths._BigDataReport._WatchdogIndicatorResults, DQIdReportingPaths._FlatResult._WatchdogIndicatorResults);
            put(DQIdReportingPaths._BigDataReport._IntervalFormat, DQIdReportingPaths._FlatResult._IntervalFormat);
            put(DQIdReportingPaths._BigDataReport._ValidityStatus, DQIdReportingPaths._FlatResult._ValidityStatus);
            // Last entry; a field added to both tables becomes part of this mapping only through a
            // put here.
            put(DQIdReportingPaths._BigDataReport._IsRemoved, DQIdReportingPaths._FlatResult._IsRemoved);
        }
    };

    /**
     * Image file names per node kind, with three variants of the field icon for primary, foreign
     * and combined primary-foreign keys.
     */
    public static class DATA_TYPE_ICON
    {
        public static final String WORKFLOW = "workflow.png";
        public static final String DATASPACE = "dataspace.png";
        public static final String DATASET = "dataset.png";
        public static final String TABLE = "table.png";
        public static final String GROUP = "group_complex_domain.png";
        public static final String FIELD = "field.png";
        public static final String FIELD_PRIMARY_KEY = "field_pkey.png";
        public static final String FIELD_FOREIGN_KEY = "field_fkey.png";
        public static final String FIELD_PRIMARY_FOREIGN_KEY = "field_pfkey.png";
    }

    /**
     * Display label "Any", a separate value from the "*" wildcards in ENUMERATION.
     */
    public static final String ANY_LABEL = "Any";
}
