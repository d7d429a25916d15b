/*
 * Holds only static final values and nested holder classes, with no methods, that the rest of the
 * add-on uses as names it must agree on. Top-level fields locate the main, export and
 * configuration data models with their dataspaces and datasets, and supply text fragments, regular
 * expressions and numeric defaults. The nested classes group HTML element ids, request parameter
 * names, JavaScript function names built from one shared prefix, spreadsheet column indexes for
 * import, and service keys. Every field is final, so no reference changes after class
 * initialization, and that initialization runs in textual order, which matters where a field is
 * built from another non-constant field such as the boxed ZERO. Several nested classes reuse the
 * name of an outer class or field, and inside them the innermost declaration wins.
 */
package com.valbenia.addon.igov;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * This class contains all constants should be used in the iGOV.
 *
 */
public final class IGovConstants {

    /**
     * The path of iGov data model.
     */
    public static final String        IGOV_SCHEMA_PATH          = "/WEB-INF/ebx/schema/ebx-addon-igov.xsd";

    /**
     * Schema location for the iGov data model.
     */
    public static final SchemaLocation IGOV_SCHEMA_LOCATION     = SchemaLocation.forPathInModule(IGOV_SCHEMA_PATH, "ebx-addon-igov");

    /**
     * Name of the data space which contains the iGov data.
     */
    public static final String        DATASPACE_NAME            = "IGov";

    /**
     * Name of the data set of the data space "iGov"
     */
    private static final String       DATASET_NAME              = "IGov";

    /**
     * HomeKey instance for iGov data space.
     */
    public static final HomeKey       IGOV_HOMEKEY              = HomeKey.forBranchName(DATASPACE_NAME);

    /**
     * AdaptationReference instance for iGov data set.
     */
    public static final AdaptationReference IGOV_DATASET_NAME   = AdaptationReference.forPersistentName(DATASET_NAME);

    /**
     * The path of iGov export data model.
     */
    private static final String       IGOV_EXPORT_SCHEMA_PATH   = "/WEB-INF/ebx/schema/ebx-addon-igov-export.xsd";

    /**
     * Schema location for the iGov export data model.
     */
    public static final SchemaLocation IGOV_EXPORT_SCHEMA_LOCATION = SchemaLocation.forPathInModule(IGOV_EXPORT_SCHEMA_PATH, "ebx-addon-igov");
    /**
     * Name of the iGov export data set.
     */
    private static final String       DATASET_EXPORT_NAME       = "IGovExport";

    /**
     * AdaptationReference instance for iGov export data set.
     */
    public static final AdaptationReference IGOV_EXPORT_DATASET_NAME = AdaptationReference.forPersistentName(DATASET_EXPORT_NAME);

    /**
     * Name of the iGov export data space.
     */
    public static final String        IGOV_EXPORT_KEY           = "IGovExport";

    /**
     * IGOV_EXPORT_HOMEKEY iGov data export space.
     */
    public static final HomeKey       IGOV_EXPORT_HOMEKEY       = HomeKey.forBranchName(IGOV_EXPORT_KEY);

    /**
     * IGOV_EXPORT_PDF_BREAK_LINE iGov break line tag when export to pdf
     */
    public static final String        IGOV_EXPORT_PDF_BREAK_LINE   = "&#xA;";

    /**
     * The name of the configuration dataspace for iGov
     */
    private static final String       IGOV_CONFIGURATION_NAME   = "ebx-addon-igov-configuration";

    /**
     * The configuration dataspace for iGov
     */
    public static final BranchKey     IGOV_CONFIGURATION_DATASPACE = HomeKey.forBranchName(IGOV_CONFIGURATION_NAME);

    /**
     * The path of iGov configuration data model.
     */
    private static final String       IGOV_CONFIGURATION_SCHEMA_PATH = "/WEB-INF/ebx/schema/ebx-addon-igov-configuration.xsd";

    /**
     * AdaptationReference instance for iGov configuration data set.
     */
    public static final AdaptationReference IGOV_DATASET_CONFIGURATION = AdaptationReference.forPersistentName(IGOV_CONFIGURATION_NAME);

    /**
     * Schema location for the iGov configuration data model.
     */
    public static final SchemaLocation IGOV_CONFIGURATION_SCHEMA_LOCATION = SchemaLocation.forPathInModule(IGOV_CONFIGURATION_SCHEMA_PATH,
                                                                                                           "ebx-addon-igov");

    /**
     * Constants define for important strings.
     */
    public static final String        ACTION_STRING             = "action";

    /**
     * The value is the same text as the field name, so searching for either finds the same usages.
     * Being a constant String, it is inlined into any class that reads it at compile time, so
     * after a change those classes must be recompiled.
     */
    public static final String        PK_CREATED_HISTORY        = "PK_CREATED_HISTORY";

    /**
     * The value IS_NO_CREATE_HISTORY differs from the field name DO_NOT_CREATE_HISTORY, so a
     * search over stored keys or logs must use the value and not the field name.
     */
    public static final String        DO_NOT_CREATE_HISTORY     = "IS_NO_CREATE_HISTORY";

    /**
     * The value matches the field name exactly; only the text matters, so two flags with the same
     * text here would collide wherever these keys share one map.
     */
    public static final String        IS_RUNNING_JUNIT          = "IS_RUNNING_JUNIT";

    /**
     * Constants define values for ZERO string.
     */
    public static final String        ZERO_STRING               = "0";

    /**
     * Constants define values for MANDATORY string.
     */
    public static final String        MANDATORY_STRING          = "1";

    /**
     * Constants define values for UNBOUNDED string.
     */

    public static final String        UNBOUNDED_STRING          = "unbounded";

    /**
     * Constants define values for empty string.
     */
    public static final String        EMPTY_STRING              = "";

    /**
     * Constants define values of preview string label
     */
    public static final String        PREVIEW                   = "Preview: ";

    /**
     * Constants define values of preview object
     */
    public static final String        PREVIEW_OBJECT            = "Preview_Object ";

    /**
     * Constants define values for ON string label
     */
    public static final String        ON_STRING                 = "[ON]";

    /**
     * Constants define values for Anonymous user name
     */
    public static final String        ANONYMOUS_NAME            = "Anonymous";

    /**
     * Constants define value for default context
     */
    public static final String        DEFAULT_CONTEXT           = ON_STRING + " DMA";

    /**
     * Constants define value for undefined context
     */
    public static final String        UNDEFINED_CONTEXT         = ON_STRING + " Not defined";

    /**
     * Constants define value if we can not find the unknown user
     */
    public static final String        ON_UNKNOW_VALUE           = ON_STRING + " Unknown";

    /**
     * Constants define the string ZERO%.
     */
    public static final String        ZERO_PERCENT              = "0%";

    /**
     * Appending it to a number gives a percent label, for example "75" + this gives "75%";
     * ZERO_PERCENT is that result for zero. Text containing it that is passed as a format string
     * to String.format must double it as "%%", because a lone % there starts a conversion.
     */
    public static final String        PERCENT_CHARACTER         = "%";

    public static final String        URL_PATTERN_JS            = "/(ftp|http|https):\\/\\/(\\w+:{0,1}\\w*@)?(\\S+)(:[0-9]+)?(\\/|\\/([\\w#!:.?+=&%@!\\-\\/]))?/";

    /**
     * The (?i) flag sits just before the extension group, so the extension is matched without
     * regard to case. Under String.matches, "logo.PNG" passes, while "my logo.png" fails because
     * [^\s]+ allows no whitespace before the dot; "a.b.png" passes since the greedy part may
     * itself contain dots.
     */
    public static final String        IMAGE_PATTEN              = "([^\\s]+(\\.(?i)(jpg|jpeg|tiff|tif|bpg|png|gif|bmp))$)";

    /**
     * The comparison is case-sensitive when used with String.equals, so "Root" would not match.
     */
    public static final String        ROOT_STRING               = "root";

    /**
     * Being a constant expression, this resolves at compile time to "[ON] Full view", with the
     * same "[ON]" prefix as DEFAULT_CONTEXT and the other ON_STRING labels.
     */
    public static final String        ON_FULL_VIEW              = ON_STRING + " Full view";

    /**
     * Resolves to "[ON] Simple view"; a change to ON_STRING changes this label and the other
     * ON_STRING labels together.
     */
    public static final String        ON_SIMPLE_VIEW            = ON_STRING + " Simple view";
    /**
     * Constants define values for empty message
     */
    public static final UserMessageString EMPTY_MESSAGE         = UserMessage.createInfo("");

    /**
     * Constants define value NOT EBX.
     */
    public static final String        ITEM_NOTEBX               = "NotEBX";
    /**
     * Joining "a" and "b" with it gives "a-b". In String.split a lone dash is not special, so it
     * can be passed as is.
     */
    public static final String        DASH_STRING               = "-";
    /**
     * As a String.split argument a dot is a regex matching any character, so "a.b".split(this)
     * yields an empty array; split with Pattern.quote(DOT_STRING) or "\\." to get ["a", "b"].
     */
    public static final String        DOT_STRING                = ".";
    /**
     * Joining "a" and "b" gives "a/b"; it is the same character that begins the servlet paths in
     * SERVICE_ACTION.
     */
    public static final String        SLASH_STRING              = "/";
    /**
     * Joining "item" and "42" gives "item_42"; an underscore is not special in a regex, so it is
     * safe as a split argument.
     */
    public static final String        UNDERSCORE_STRING         = "_";
    /**
     * Same text as SERVICE_EXPORT.SEPARATOR_SEMICOLON_CHARACTER, but the two are separate
     * constants, so changing one leaves the other unchanged.
     */
    public static final String        SEMICOLON_STRING          = ";";
    /**
     * Wrapped with BRACKETRIGHT_STRING around "x" it gives "[x]", the same shape as ON_STRING.
     * Alone it is an unclosed character class in a regex, so it must be quoted before use in
     * String.split or replaceAll.
     */
    public static final String        BRACKETLEFT_STRING        = "[";
    /**
     * Pairs with BRACKETLEFT_STRING; a closing bracket alone is taken literally by
     * java.util.regex, but quote it anyway when it is combined with the opening one.
     */
    public static final String        BRACKETRIGHT_STRING       = "]";
    /**
     * In a regex a bar means alternation, so "a|b".split(VERTICAL_BAR) splits between every
     * character; use Pattern.quote to split on the bar itself.
     */
    public static final String        VERTICAL_BAR              = "|";
    /**
     * Around "x" it gives "(x)" with PARENTHESIS_CLOSE. An unbalanced "(" makes Pattern.compile
     * throw, so quote it if it reaches a regex.
     */
    public static final String        PARENTHESIS_OPEN          = "(";
    /**
     * Closes the group opened by PARENTHESIS_OPEN; the same rule about quoting holds before use in
     * a regex.
     */
    public static final String        PARENTHESIS_CLOSE         = ")";
    /**
     * A single line feed, not System.lineSeparator(), so the output is the same on every operating
     * system.
     */
    public static final String        END_LINE_STRING           = "\n";
    /**
     * A line feed followed by a tab, so each following line starts indented by one tab.
     */
    public static final String        END_LINE_TAB_STRING       = "\n\t";
    /**
     * A lowercase camel-case name, unlike IGOV_HOMEKEY, which is a HomeKey object rather than a
     * string.
     */
    public static final String        HOME_KEY                  = "homeKey";
    /**
     * Its text differs from LINE_BREAK ("<br/>"), so a search or replace for one spelling does not
     * find the other.
     */
    public static final String        END_LINE_HTML             = "</br>";

    /**
     * An int 1, the same value as MANDATORY and ONE_VALUE, but a separate constant, so changing
     * one leaves the others at 1.
     */
    public static final int           LEVEL_1                   = 1;

    /**
     * The int form of MANDATORY_STRING ("1"); compare it with parsed numbers, and compare the
     * string form with text.
     */
    public static final int           MANDATORY                 = 1;

    /**
     * Its value 1 is the same as LEVEL_1 and MANDATORY, each kept apart so it can change on its
     * own.
     */
    public static final int           ONE_VALUE                 = 1;

    /**
     * A count of 3; as a loop bound with i < MAX_NUMBER_RECORD it allows indexes 0, 1 and 2.
     */
    public static final int           MAX_NUMBER_RECORD         = 3;

    /**
     * The max length of the value label business.
     */
    public static final int           MAX_LENGTH_LABEL          = 250;
    /**
     * A boxed Integer, not a compile-time constant, so other fields that add to it, such as
     * IMAGE_DEFAULT_SIZE and the GRAPHICAL_PARTY sizes, rely on it being initialized first. Moved
     * below them, it would still be null at that point and unboxing it would throw
     * NullPointerException during class initialization.
     */
    public static final Integer       ZERO                      = 0;

    /**
     * An int 7 despite the name; it holds no string.
     */
    public static final int           BASE_SEVEN_STRING         = 7;

    /**
     * An int 0, not to be confused with ZERO, which is a boxed Integer; this one needs no unboxing
     * and cannot be null.
     */
    public static final int           ZERO_VALUE                = 0;
    /**
     * An int 2; as an exclusive end index in substring(0, 2) it keeps two characters, so "ab12"
     * becomes "ab".
     */
    public static final int           END_CODE_POSITION         = 2;
    /**
     * Matches from "<" to the next ">", so "<b>x</b>".replaceAll(this, "") gives "x". A ">" inside
     * an attribute value ends the match early.
     */
    public static final String        REGEX_HTML_TAG            = "<[^>]*>";
    
    /**
     * Needs exactly two lowercase letters and then digits between word boundaries: "ab12" matches,
     * "abc12" does not (no boundary between a and b), and "AB12" does not because the letter class
     * is lowercase only.
     */
    public static final String        REGEX_HASHTAGS            = "\\b[a-z]{2}[0-9]+\\b";
    /**
     * With END_HTMLTAG it wraps a tag name, so "<" + "p" + ">" gives "<p>".
     */
    public static final String        START_HTMLTAG             = "<";
    /**
     * Closes the tag begun by START_HTMLTAG; the two together match the bounds used by
     * REGEX_HTML_TAG.
     */
    public static final String        END_HTMLTAG               = ">";
    /**
     * Self-closing form with the slash after "br"; END_LINE_HTML uses a different spelling, so the
     * two are not equal as strings.
     */
    public static final String        LINE_BREAK                = "<br/>";
    /**
     * Plain space. HTML_ELEMENTS has its own SPACE, "&nbsp;", which takes precedence inside that
     * class.
     */
    public static final String        SPACE                     = " ";

    /**
     * A double, so elapsed nanoseconds divided by it give seconds with a fraction rather than
     * integer division: 2500000000 / NANO_SECONDS = 2.5.
     */
    public static final double        NANO_SECONDS              = 1000000000.0;
    /**
     * BOLD_OPEN and BOLD_CLOSE are used for bolding texts
     */
    public static final String        BOLD_OPEN                 = "<b>";
    /**
     * With BOLD_OPEN it turns "x" into "<b>x</b>", and REGEX_HTML_TAG removes both tags again to
     * leave "x".
     */
    public static final String        BOLD_CLOSE                = "</b>";
    /**
     * "*" is a label of hidden elements
     */
    public static final String        HIDDEN_LABEL              = "*";

    /**
     * Default locale which is used by iGov.
     */
    public static final Locale 		  DEFAULT_LOCALE 			= Locale.US;

    /**
     * Hidden label which is appended to input name
     */
    public static final String        HIDDEN_INPUT              = "_hidden";

    /**
     * Define the index of function indexOf when returns undefined.
     */
    public static final int           UNDEFINED_INDEX           = -1;
    /**
     * A charset name for APIs that take one as a String, for example URLEncoder.encode(s, UTF_8),
     * where "a b" becomes "a+b".
     */
    public static final String        UTF_8                     = "UTF-8";
    /**
     * The identifier is mixed case with an underscore, and string comparison is case-sensitive, so
     * it must be used exactly as written.
     */
    public static final String        AJAX_PROGRESS_INFORMATION = "Ajax_ProgressInformation";
    /**
     * This name is a single plain string; it is not built from ADDON_JS_PREFIX or any other
     * constant.
     */
    public static final String        IGOV_VIEW_DATA_MODEL_BY_DATASPACE  = "IGovViewDatamodelByDataspace";

    /**
     * The value equals the field name in camel case; as a flag key it has to be written and read
     * under this same text.
     */
    public static final String        SYNCHRONIZE_META_DATA_IS_RUNNING = "synchronizeMetaDataIsRunning";

    /**
     * Double compares 0.0 == -0.0 as true but Double.valueOf(0.0).equals(-0.0) as false, so prefer
     * == or compare() rules that fit the case.
     */
    public static final double        DOUBLE_ZERO                = 0.0;

    /**
     * These four values split the range 0 to DOUBLE_100 into quarters: 25, 50 and 75 are the inner
     * bounds.
     */
    public static final double        DOUBLE_25                  = 25.0;
    /**
     * Half of DOUBLE_100; as a double, comparisons with computed ratios need no cast.
     */
    public static final double        DOUBLE_50                  = 50.0;
    /**
     * Three quarters of DOUBLE_100, the last inner bound before the upper end.
     */
    public static final double        DOUBLE_75                  = 75.0;
    /**
     * Upper end of the 0 to 100 scale; 0.75 * DOUBLE_100 gives 75.0, equal to DOUBLE_75.
     */
    public static final double        DOUBLE_100                 = 100.0;

    /**
     * Evaluates ZERO + 300 by unboxing ZERO to 0 and boxing 300 again, so this depends on ZERO
     * being declared above. 300 lies outside the Integer cache of -128 to 127, so compare with
     * equals or intValue, not ==.
     */
    public static final Integer       IMAGE_DEFAULT_SIZE        = IGovConstants.ZERO + 300;
    /**
     * With 15 per line, 40 icons fill three lines: 15, 15 and 10.
     */
    public static final int           ICON_PER_LINE             = 15;

    /**
     * Groups plain string identifiers that share the "_view_customizer" suffix, apart from the tag
     * link ones below; all are compile-time constants inlined where they are read.
     */
    public static class VIEW_CUSTOMIZER {

        /**
         * The base form; the next two constants insert "_no_type" and "_relation" before the
         * common suffix.
         */
        public static final String    GLOSSARY_ITEM             = "glossary_item_view_customizer";

        public static final String    GLOSSARY_ITEM_NO_TYPE     = "glossary_item_view_no_type_customizer";

        public static final String    GLOSSARY_ITEM_RELATION    = "glossary_item_relation_view_customizer";

        /**
         * Uses "party" where the item ones use "item"; the key text must be kept exactly, since
         * string comparisons are exact.
         */
        public static final String    GLOSSARY_PARTY_ITEM       = "glossary_party_view_customizer";

        /**
         * Extends the party key with "_data_model" before the common suffix.
         */
        public static final String    GLOSSARY_PARTY_DATA_MODEL = "glossary_party_data_model_view_customizer";

        public static final String    GLOSSARY_RULE             = "glossary_rule_view_customizer";

        public static final String    GLOSSARY_CLASSIFICATION   = "glossary_classification_view_customizer";

        /**
         * The longest key here; it still ends with the same "_view_customizer" suffix as its
         * siblings.
         */
        public static final String    GLOSSARY_RELATION_BY_FOREIGN_KEY = "glossary_relation_by_foreign_key_view_customizer";

        /**
         * Uses the "is_association" wording rather than "relation", so it is a different key from
         * GLOSSARY_ITEM_RELATION.
         */
        public static final String    GLOSSARY_IS_ASSOCIATION   = "glossary_is_association_view_customizer";

        /**
         * Last of the view customizer keys; the tag link keys below follow a different pattern.
         */
        public static final String    GLOSSARY_HISTORY          = "glossary_history_view_customizer";

        /**
         * Define for tag link
         */
        public static final String    TAG_LINK_TABLE_ITEM       = "tag_link_table_item";

        /**
         * Follows the "tag_link_table_" prefix plus a subject, giving "tag_link_table_context".
         */
        public static final String    TAG_LINK_TABLE_CONTEXT    = "tag_link_table_context";

        /**
         * Gives "tag_link_table_data_model", on the same prefix as the other table keys.
         */
        public static final String    TAG_LINK_TABLE_DATA_MODEL = "tag_link_table_data_model";

        /**
         * Unlike its siblings this value has no "_table" part ("tag_link_data_repository"), so
         * building these keys from "tag_link_table_" plus a subject would not produce it.
         */
        public static final String    TAG_LINK_TABLE_DATA_REPOSITORY = "tag_link_data_repository";

        /**
         * Back on the "tag_link_table_" prefix, giving "tag_link_table_party".
         */
        public static final String    TAG_LINK_TABLE_PARTY      = "tag_link_table_party";

        /**
         * The last of the tag link keys, "tag_link_table_criterion".
         */
        public static final String    TAG_LINK_TABLE_CRITERION  = "tag_link_table_criterion";
    }

    /**
     * RESULT_VALUE is class containing statistic value for create/refresh/delete actions
     */
    public static class RESULT_VALUE {

        /**
         * Number of created record
         */
        public static final int       NUMBER_CREATED_RECORD   = 0;

        /**
         * Number of duplicated record
         */
        public static final int       NUMBER_DUPLICATED_RECORD = 0;

        /**
         * Number of merged record
         */
        public static final int       NUMBER_MERGED_RECORD    = 0;

        /**
         * Number of refreshed record
         */
        public static final int       NUMBER_REFRESH_RECORD  = 0;

        /**
         * Number of record having problem in the creation process
         */
        public static final int       NUMBER_WRONG_RECORD     = 0;

        /**
         * Number of record deleted
         */
        public static final int       NUMBER_DELETE_RECORD    = 0;
    }

    /**
     * ACTION
     * 
     */
    public static class SERVICE_ACTION {

        /**
         * Refresh AIT data model Service.
         */
        private static final String   REFRESH_AIT_DATA_MODEL   = "RefreshAllAITDataService";

        /**
         * Create AIT data model service.
         */
        private static final String   CREATE_AIT_DATA_MODEL    = "CreateAllAITDataService";

        /**
         * Delete AIT data model service.
         */
        private static final String   DELETE_AIT_DATA_MODEL    = "DeleteAllAITDataService";

        /**
         * Validate AIT data model service.
         */
        private static final String   VALIDATE_AIT_DATA_MODEL  = "ValidateAllAITDataService";

        /**
         * Rescursively delete AIT data Service.
         */
        private static final String   PURGE_DELETE_AIT_DATA    = "PurgeDeleteAITDataService";

        /**
         * Rescursively delete invalidate AIT data Service.
         */
        private static final String   DELETE_INVALIDATE_AIT_DATA = "DeleteInvalidateAITDataService";

        /**
         * ID of service for query data.
         */
        public static final String    QUERY                     = "QueryAITDataService";

        /**
         * IGOV_SERVICE_SERVLET_NAME The name of ebx servlet which will be called via ajax.
         */
        public static final String    SERVICE_SERVLET           = "/IGovServiceServlet";

        /**
         * IGOV_SERVLET_NAME The name of ebx servlet which will be called via navigation tree.
         */
        public static final String    IGOV_SERVLET              = "/IGovBusinessGlossaryServlet";

        /**
         * Starts with a slash like SERVICE_SERVLET and IGOV_SERVLET, so it joins a base path
         * without an extra separator.
         */
        public static final String    DOWNLOAD_SERVLET          = "/IGovDownloadServlet";

        /**
         * The name of ajax-component which will be intercepted in the customized JS.
         */
        public static final String    SNIPLET_AJAX_COMPONENT  = "SnipletAjaxComponent";

        /**
         * The service servlet which generate XML for displaying image.
         */
        public static final String    DISPLAY_IMAGE_SERVICE     = "/IGovImageServlet";

        /**
         * The param name of current selected model in the service servlet.
         */
        public static final String    PARAMETER_MODEL           = "currentModel";

        /**
         * The param of field ISO Type in service servlet
         */
        public static final String    PARAMETER_ISOTYPE         = "isoType";
    }

    /**
     * Groups the key strings for context-related AJAX data; each value is an exact key, and case
     * differences such as "Gen_Def" versus "gen_def" make distinct keys.
     */
    public static class IGOV_CONTEXT_AJAX {

        /**
         * The value uses the same underscore-separated, title-case style as its siblings, so text
         * built from these keys keeps one style.
         */
        public static final String    OLD_CONTEXT_VALUE               = "Old_Context_Value";
        /**
         * The jxpath expression from item to definition of context.
         */
        public static final String    RELATION_DEF_PATH               = "Relation_Def_Path";

        /**
         * The jxpath expression from item to universal definition.
         */
        public static final String    UNIVERSAL_DEF_PATH              = "Universal_Def_Path";
        /**
         * "Gen" is the prefix that DEF_LABEL_PATH and DEF_DESCRIPTION_PATH repeat as
         * "Gen_Label_Path" and "Gen_Description_Path". They are written out rather than
         * concatenated, so renaming it here does not rename them.
         */
        public static final String    DEFINITION_OBJECT               = "Gen_Def";
        /**
         * "Syn" matches SYN_LABEL_PATH and SYN_DESCRIPTION_PATH below; all three must be kept in
         * step by hand.
         */
        public static final String    SYNONYM_OBJECT                  = "Syn_Def";
        /**
         * "Des" matches DES_LABEL_PATH and DES_DESCRIPTION_PATH, which, like the other groups, are
         * separate literals.
         */
        public static final String    DESCRIPTION_OBJECT              = "Des_Def";

        /**
         * The expression path from universal to label.
         */
        public static final String    LABEL_PATH                      = "Label_Path";
        /**
         * A key for the chosen context, separate from OLD_CONTEXT_VALUE, so the previous and
         * current choice can be held side by side.
         */
        public static final String    SELECTED_CONTEXT                = "Selected_Context";
        /**
         * Pairs the "Gen" prefix of DEFINITION_OBJECT with "_Label_Path"; the description partner
         * swaps in "_Description_Path".
         */
        public static final String    DEF_LABEL_PATH                  = "Gen_Label_Path";
        public static final String    DEF_DESCRIPTION_PATH            = "Gen_Description_Path";

        /**
         * Same construction as DEF_LABEL_PATH but with the "Syn" prefix of SYNONYM_OBJECT.
         */
        public static final String    SYN_LABEL_PATH                  = "Syn_Label_Path";
        public static final String    SYN_DESCRIPTION_PATH            = "Syn_Description_Path";

        /**
         * Same construction with the "Des" prefix of DESCRIPTION_OBJECT.
         */
        public static final String    DES_LABEL_PATH                  = "Des_Label_Path";
        public static final String    DES_DESCRIPTION_PATH            = "Des_Description_Path";

        /**
         * Ends in "_Id" where RELATION_DEF_PATH ends in "_Path", so the two keys cannot collide.
         */
        public static final String    RELATION_DEF_ID                 = "Relation_Def_Id";
        /**
         * "Uni" is a shorter prefix than "Universal_Def_Path" uses; both keys are kept as they
         * stand.
         */
        public static final String    UNIVERSAL_DEF_OBJECT            = "Uni_Def";

        /**
         * The value key pairs with LABEL_PATH, one for the label itself and one for its path.
         */
        public static final String    LABEL_VALUE                     = "Label_Value";
        /**
         * With DESCRIPTION_VALUE this gives the same path and value pairing as LABEL_PATH and
         * LABEL_VALUE.
         */
        public static final String    DESCRIPTION_PATH                = "Description_Path";
        public static final String    DESCRIPTION_VALUE               = "Description_Value";
        /**
         * Selected preview
         */
        public static final String    SELECTED_PREVIEW                = "_Preview";
        /**
         * The id of image in ajax.
         */
        public static final String    IMAGE_ID                        = "Igov_Image_Id";

        /**
         * The iGov images pk when add paramaters of image ID to URL
         */
        public static final String    IMAGE_PK                        = "pkImage";
    }

    /**
     * Shares its simple name with HTML_ELEMENTS.JS_ELEMENTS.DATE_TIME; inside JS_ELEMENTS the name
     * DATE_TIME means the inner class, so reach this one as IGovConstants.DATE_TIME there.
     */
    public static class DATE_TIME {
        /**
         * A prefix with a trailing underscore, so "toDate_" + "42" gives "toDate_42". It has the
         * same text as COMMENT.FIELD_TODATE, kept as a separate constant.
         */
        public static final String    TODATE_PREFIX_DATEREPORT        = "toDate_";
        /**
         * Builds "fromDate_42" for id 42; same text as COMMENT.FIELD_FROMDATE.
         */
        public static final String    FROMDATE_PREFIX_DATEREPORT      = "fromDate_";

        /**
         * dateReport is the prefix of date periode element query.
         */
        public static final String    PREFIX_DATEREPORT               = "dateReport";
        /**
         * A compile-time constant that resolves to "dateReport_year"; changing PREFIX_DATEREPORT
         * renames it along with the month and day ids.
         */
        public static final String    ID_YEAR                         = PREFIX_DATEREPORT + "_year";
        /**
         * Resolves to "dateReport_month" from the same prefix.
         */
        public static final String    ID_MONTH                        = PREFIX_DATEREPORT + "_month";
        /**
         * Resolves to "dateReport_day", the third id derived from PREFIX_DATEREPORT.
         */
        public static final String    ID_DAY                          = PREFIX_DATEREPORT + "_day";
        /**
         * The same word as the HTML checked attribute, written in lowercase.
         */
        public static final String    CHECKED                         = "checked";
        /**
         * Same text as COMMENT.QUERY.PARAMETER.DATE_OPTION, so either constant reads the same
         * request parameter.
         */
        public static final String    PARAMETER_DATE_OPTION           = "dateOption";

        /**
         * Define the parameter of from date in URL
         */
        public static final String    PARAMETER_FROM_DATE             = "dateValue";
        public static final String    OPTION_TO                       = "checkToDate"; //CheckBox parameter name
        /**
         * Same text as HTML_ELEMENTS.DATE_BLOCK; the two are separate constants that have to stay
         * equal if both name one element.
         */
        public static final String    DATE_BLOCK                      = "dateBlock";
        /**
         * The "To" variant of DATE_BLOCK, matching OPTION_TO for the checkbox that controls it.
         */
        public static final String    DATE_BLOCK_TO                   = "dateBlockTo";
        /**
         * Same text as COMMENT.QUERY.PARAMETER.TO_DATE, while PARAMETER_FROM_DATE here is
         * "dateValue" rather than "fromDate".
         */
        public static final String    PARAMETER_TO_DATE               = "toDate";
    }

    /**
     * Holds the HTML element ids and fragments; its SPACE is "&nbsp;" and, inside this class,
     * hides the outer plain-space SPACE.
     */
    public static class HTML_ELEMENTS {
        /**
         * The tabs container.
         */
        public static final String    TAB                             = "tabs";

        /**
         * Id of the query form; the tab and button ids below use the same camel-case style.
         */
        public static final String    FORM_QUERY                      = "formQuery";
        /**
         * Query tab id, set apart from TAB_RESULT by its suffix only.
         */
        public static final String    TAB_QUERY                       = "tabQuery";
        public static final String    TAB_RESULT                      = "tabResult";
        /**
         * "btn" prefix for buttons, unlike BUTTON_QUERY further down, which spells out "button".
         */
        public static final String    BUTTON_NEW_QUERY                = "btnNewQuery";
        /**
         * Id of a second query button, separate from BUTTON_NEW_QUERY.
         */
        public static final String    BUTTON_QUERY_IN_LAST_RESULT     = "btnQueryInLastResult";

        /**
         * Define HTML tags
         */
        public static final String    SELECT_TAG_DATA_REPOSITORY      = "selectDataRepository";
        /**
         * A "txt" id, unlike the "select" ids around it, for a text input next to
         * SELECT_TAG_DATA_REPOSITORY.
         */
        public static final String    TXT_DATA_REPOSITORY             = "txtDataRepository";
        /**
         * The text uses "DataModel" in camel case; ids are case-sensitive in lookups.
         */
        public static final String    SELECT_TAG_DATAMODEL            = "selectDataModel";
        /**
         * Selection id for ISO types, spelled "ISO" in uppercase inside the value.
         */
        public static final String    SELECT_TAG_ISO_TYPE             = "selectISOType";
        /**
         * Selection id for EBX types, again in uppercase inside the value.
         */
        public static final String    SELECT_TAG_EBX_TYPE             = "selectEBXType";
        /**
         * Selection id written in the plural "Taxons".
         */
        public static final String    SELECT_TAG_TAXONS               = "selectTaxons";
        /**
         * Select id for party types; the selected value uses SELECTED_PARTY_TYPE.
         */
        public static final String    SELECT_TAG_PARTY_TYPE           = "selectPartyType";
        /**
         * Select id for a single party list, in the singular unlike SELECTED_PARTY.
         */
        public static final String    SELECT_TAG_PARTY                = "selectParty";
        /**
         * Select id for roles; the selected values use SELECTED_ROLES.
         */
        public static final String    SELECT_TAG_ROLE                 = "selectRole";
        /**
         * Plural key for selected items, matching the plural style of SELECTED_ROLES.
         */
        public static final String    SELECTED_ITEMS                  = "selectedItems";
        /**
         * Plural key for selected roles.
         */
        public static final String    SELECTED_ROLES                  = "selectedRoles";
        /**
         * The field name is singular but the value is the plural "selectedParties".
         */
        public static final String    SELECTED_PARTY                  = "selectedParties";
        /**
         * Singular "selectedPartyType", matching SELECT_TAG_PARTY_TYPE.
         */
        public static final String    SELECTED_PARTY_TYPE             = "selectedPartyType";
        /**
         * Camel-case name; its value is read as a count of results, so only digits are expected in
         * it.
         */
        public static final String    MAXIMUM_OF_RESULTS              = "maximumNumberOfResults";
        /**
         * The bare attribute name for multiple selection; written inside a select tag it lets more
         * than one option be chosen.
         */
        public static final String    SELECT_TAG_MULTIPLE             = "multiple";
        /**
         * A ready-made attribute fragment, not a single value: it is spliced into a select tag as
         * is. size='8' asks for eight visible rows, and the single quotes let it sit inside text
         * that uses double quotes.
         */
        public static final String    SELECT_TAG_FULLTEXT_STYLE       = "size='8' style='min-width:400px; height: 200px;'";
        /**
         * The spaces on both sides are part of the value, so joining "a='1'" and "b='2'" gives
         * "a='1' and b='2'" with no extra padding.
         */
        public static final String    AND_BETWEEN_REQUEST             = " and ";
        /**
         * Same spacing rule as AND_BETWEEN_REQUEST, so "a='1'" + this + "b='2'" gives "a='1' or
         * b='2'".
         */
        public static final String    OR_BETWEEN_REQUEST              = " or ";
        /**
         * With SINGLE_QUOTE it builds a comparison: "name" + "=" + "'" + "x" + "'" gives name='x'.
         */
        public static final String    EQUAL_STRING                    = "=";
        /**
         * Wraps a literal value in the comparisons built with EQUAL_STRING.
         */
        public static final String    SINGLE_QUOTE                    = "'";
        /**
         * Five bars; joining "a" and "b" gives "a|||||b". Each bar is regex alternation, so
         * splitting must use Pattern.quote(LIST_SEPARATOR) rather than the raw string.
         */
        public static final String    LIST_SEPARATOR                  = "|||||";
        /**
         * A lowercase radio value; the no partner differs only in text.
         */
        public static final String    RADIO_YES                       = "yes";
        /**
         * The negative radio value, compared as exact lowercase text.
         */
        public static final String    RADIO_NO                        = "no";
        /**
         * Group name for result radios, kept apart from RADIO_GROUP_ALL so the two groups select
         * independently.
         */
        public static final String    RADIO_GROUP                     = "radioResult";
        /**
         * Second radio group name; radios sharing one name act as one choice.
         */
        public static final String    RADIO_GROUP_ALL                 = "radioAll";
        /**
         * Id for an "all parties" select, parallel to SELECT_TAG_ALL_TAXON.
         */
        public static final String    SELECT_TAG_ALL_PARTY            = "selectAllParty";
        /**
         * The value is plural ("selectAllTaxons") though the field name is singular.
         */
        public static final String    SELECT_TAG_ALL_TAXON            = "selectAllTaxons";
        /**
         * An HTML non-breaking space entity, not a plain space; inside this class it hides the
         * outer SPACE, so write IGovConstants.SPACE there to get " ".
         */
        public static final String    SPACE                           = "&nbsp;";
        /**
         * Define constant descritpion string. This constant is used for checking the descrition has link.
         */
        public static final String    DESCRIPTION_LINKED_TAG          = "<a href";
        /**
         * Replacing DESCRIPTION_LINKED_TAG with this turns "<a href='x'>" into "<a target='_blank'
         * href='x'>". The match is exact, so "<A href" or two spaces after "a" are left unchanged.
         */
        public static final String    DESCRIPTION_LINKED_TAG_REPLACE  = "<a target='_blank' href";
        /**
         * Only the opening of the tag, with no ">", so it matches "<img src='...'>" by contains or
         * startsWith whatever the attributes are.
         */
        public static final String    IMAGE_TAG                       = "<img";

        /**
         * Define constant for label id of zone description.
         */
        public static final String    DESCRIPTION_EDIT                = "_edit";
        /**
         * Suffix added to a description id, e.g. "desc" + this gives "desc_display", the partner
         * of "desc_edit".
         */
        public static final String    DESCRIPTION_DISPLAY             = "_display";
        /**
         * Suffix for the edit button, giving "desc_btnEdit" from "desc".
         */
        public static final String    DESCRIPTION_BUTTON_EDIT         = "_btnEdit";
        /**
         * Suffix "_div", giving "desc_div" from "desc".
         */
        public static final String    DESCRIPTION_DIV_EDIT            = "_div";
        /**
         * Suffix "_value", giving "desc_value".
         */
        public static final String    DESCRIPTION_DIV_VALUE           = "_value";
        /**
         * Suffix for a reference table container, giving "desc_referenceTableDiv".
         */
        public static final String    DESCRIPTION_DIV_REFER_TABLE     = "_referenceTableDiv";
        /**
         * Suffix for the matching frame container, giving "desc_referenceFrameDiv".
         */
        public static final String    DESCRIPTION_DIV_REFER_FRAME     = "_referenceFrameDiv";
        /**
         * Unlike the suffixes above this is a prefix: "descript_taglink_" + "desc" gives
         * "descript_taglink_desc".
         */
        public static final String    DESCRIPTION_DIV_TAGLINK         = "descript_taglink_";

        /**
         * Define for iFrame storing result table
         */
        public static final String    IFRAME_DISPLAY                  = "iFrameDisplay";
        /**
         * A camel-case id spelled "Infor"; it must be used exactly as written.
         */
        public static final String    BLOCK_INFOR                     = "blockInfor";
        /**
         * Name in the same style as CLASSIFICATION_STYLE.
         */
        public static final String    PARTY_STYLE                     = "partyStyle";
        /**
         * Input tab id, distinct from TAB_QUERY and TAB_RESULT.
         */
        public static final String    TAB_INPUT                       = "tabInput";
        /**
         * Spells out "button", unlike the "btn" ids above.
         */
        public static final String    BUTTON_QUERY                    = "buttonQuery";
        /**
         * Result frame id, different text from IFRAME_DISPLAY.
         */
        public static final String    FRAME_RESULT                    = "frameResult";
        /**
         * Same text as DATE_TIME.DATE_BLOCK; both have to stay equal if they refer to one element.
         */
        public static final String    DATE_BLOCK                      = "dateBlock";
        /**
         * Camel-case id for a tab button.
         */
        public static final String    BUTTON_TAB                      = "buttonTab";
        /**
         * Camel-case id; BLOCK_TABLE below differs only in its last word.
         */
        public static final String    BLOCK_DATA                      = "blockData";
        public static final String    BLOCK_TABLE                     = "blockTable";
        /**
         * Camel-case id that uses "Sector".
         */
        public static final String    DATE_SECTOR                     = "dateSector";
        /**
         * Partner of PARTY_STYLE in the same naming style.
         */
        public static final String    CLASSIFICATION_STYLE            = "classificationStyle";
        /**
         * Only the opening tag; the closing "</p>" is not provided here.
         */
        public static final String    P_TAG                           = "<p>";
        /**
         * Camel-case id for a back button, separate from the JS back function in
         * BUSINESS_GLOSSARY.
         */
        public static final String    BUTTON_BACK                     = "buttonBack";
        /**
         * The only id here with the "igov" prefix.
         */
        public static final String    INFO_MESSAGE                    = "igovInfoMessage";
        /**
         * A CSS class name with an underscore, not an element id.
         */
        public static final String    TEXT_ELLIPSIS_CLASS             = "text_ellipsis";
        /**
         * The closing script tag. Inside an inline script block any occurrence of this text ends
         * the block in the HTML parser, even inside a JS string.
         */
        public static final String    JAVASCRIPT_TAG                  = "</script>";
        /**
         * The Java literal "<\\/script>" is the nine characters <\/script>. In a JS string "\/"
         * reads as "/", so putting this in place of JAVASCRIPT_TAG keeps the same JS value while
         * the HTML parser no longer sees a closing tag.
         */
        public static final String    JAVASCRIPT_TAG_ESCAPED          = "<\\/script>";

        /**
         * JavaScript element
         * 
         */
        public static class JS_ELEMENTS {

            /**
             * Every name below is this prefix plus a suffix and a compile-time constant, e.g.
             * FUNCTION_MOVE_UP is "ebx_addon_IGOV_moveUp". Changing it renames all of them at
             * once, and the Java side and any script defining these functions have to agree on the
             * full names.
             */
            public static final String    ADDON_JS_PREFIX                         = "ebx_addon_IGOV_";
            /**
             * Resolves to "ebx_addon_IGOV_showHideUpDownButton"; the suffix is not the same as the
             * field name.
             */
            public static final String    FUNCTION_TOGGLE_UP_DOWN_BUTTON          = ADDON_JS_PREFIX + "showHideUpDownButton";
            /**
             * With FUNCTION_MOVE_DOWN it forms a pair whose names differ only in their last word.
             */
            public static final String    FUNCTION_MOVE_UP                        = ADDON_JS_PREFIX + "moveUp";
            public static final String    FUNCTION_MOVE_DOWN                      = ADDON_JS_PREFIX + "moveDown";
            /**
             * Resolves to "ebx_addon_IGOV_refreshListOrder".
             */
            public static final String    FUNCTION_REFRESH_LIST_ORDER             = ADDON_JS_PREFIX + "refreshListOrder";
            /**
             * Resolves to "ebx_addon_IGOV_refreshContext".
             */
            public static final String    FUNCTION_REFRESH_CONTEXT                = ADDON_JS_PREFIX + "refreshContext";
            /**
             * The suffix starts with an uppercase C ("ContextDefinitionHandler") unlike most
             * siblings; JS names are case-sensitive, so the case must be kept.
             */
            public static final String    FUNCTION_CONTEXT_DEFINITION_HANDLER     = ADDON_JS_PREFIX + "ContextDefinitionHandler";
            /**
             * Resolves to "ebx_addon_IGOV_getListContainer".
             */
            public static final String    FUNCTION_GET_LIST_CONTAINER             = ADDON_JS_PREFIX + "getListContainer";
            public static final String    FUNCTION_HIDE_ALL_ITEMS_IN_LIST         = ADDON_JS_PREFIX + "hideAllItemsInList";
            /**
             * The suffix is "validateContextComboBox", longer than the field name suggests.
             */
            public static final String    FUNCTION_VALIDATE_CONTEXT               = ADDON_JS_PREFIX + "validateContextComboBox";
            /**
             * Names a variable rather than a function, joining the prefix with "urlPattern".
             */
            public static final String    VAR_URL_PATTERN                         = ADDON_JS_PREFIX + "urlPattern";
            /**
             * Resolves to "ebx_addon_IGOV_callAjaxComponentForSendRequest".
             */
            public static final String    FUNCTION_AJAX_SEND_REQUEST              = ADDON_JS_PREFIX + "callAjaxComponentForSendRequest";
            /**
             * With FUNCTION_EXPORT_FORM_VALIDATION_HANDLER it forms a function and handler pair
             * whose names differ only by "Handler".
             */
            public static final String    FUNCTION_EXPORT_FORM_VALIDATION         = ADDON_JS_PREFIX + "exportFormValidation";
            public static final String    FUNCTION_EXPORT_FORM_VALIDATION_HANDLER = ADDON_JS_PREFIX + "exportFormValidationHandler";
            /**
             * Pairs with FUNCTION_CHANGE_IMAGE_HANDLER, whose suffix is not "changeImageHandler".
             */
            public static final String    FUNCTION_CHANGE_IMAGE                   = ADDON_JS_PREFIX + "changeImage";
            /**
             * Its suffix is "GetImageURLAjaxHandler", with an uppercase G, which is not the
             * change-image name plus "Handler".
             */
            public static final String    FUNCTION_CHANGE_IMAGE_HANDLER           = ADDON_JS_PREFIX + "GetImageURLAjaxHandler";
            /**
             * Resolves to "ebx_addon_IGOV_selectAll".
             */
            public static final String    FUNCTION_SELECT_ALL                     = ADDON_JS_PREFIX + "selectAll";
            /**
             * The capital S in "deSelectAll" is part of the name and must be kept.
             */
            public static final String    FUNCTION_DESELECT_ALL                   = ADDON_JS_PREFIX + "deSelectAll";
            /**
             * Resolves to "ebx_addon_IGOV_loadDataModel".
             */
            public static final String    FUNCTION_LOAD_DATA_MODEL                = ADDON_JS_PREFIX + "loadDataModel";
            /**
             * Resolves to "ebx_addon_IGOV_displayTags".
             */
            public static final String    FUNCTION_DISPLAY_TAGS                   = ADDON_JS_PREFIX + "displayTags";

            /**
             * Opens the table popup; the close partner differs only in "close".
             */
            public static final String    FUNCTION_TABLE_POPUP_OPEN               = ADDON_JS_PREFIX + "openTablePopup";
            /**
             * Resolves to "ebx_addon_IGOV_closeTablePopup".
             */
            public static final String    FUNCTION_TABLE_POPUP_CLOSE              = ADDON_JS_PREFIX + "closeTablePopup";

            /**
             * Constants define for Query page
             */
            public static final String    FUNCTION_QUERY_GET_PARTY_TYPE           = ADDON_JS_PREFIX + "getPartyType";
            /**
             * Resolves to "ebx_addon_IGOV_loadAllParties", in the plural.
             */
            public static final String    FUNCTION_QUERY_LOAD_ALL_PARTY           = ADDON_JS_PREFIX + "loadAllParties";
            /**
             * Loads a subset of parties; its handler appends "AjaxHandler".
             */
            public static final String    FUNCTION_QUERY_LOAD_PARTY               = ADDON_JS_PREFIX + "loadParties";
            /**
             * Resolves to "ebx_addon_IGOV_loadPartiesAjaxHandler".
             */
            public static final String    FUNCTION_QUERY_LOAD_PARTY_HANDLER       = ADDON_JS_PREFIX + "loadPartiesAjaxHandler";
            /**
             * The field says CLASSIFICATION but the value uses "loadTaxonsAjaxHandler".
             */
            public static final String    FUNCTION_QUERY_LOAD_CLASSIFICATION_HANDLER = ADDON_JS_PREFIX + "loadTaxonsAjaxHandler";
            /**
             * Resolves to "ebx_addon_IGOV_loadDataModelsAjaxHandler", with the plural "Models".
             */
            public static final String    FUNCTION_QUERY_LOAD_DATA_MODEL_HANDLER  = ADDON_JS_PREFIX + "loadDataModelsAjaxHandler";
            /**
             * Resolves to "ebx_addon_IGOV_loadAllCriterion".
             */
            public static final String    FUNCTION_QUERY_LOAD_ALL_CRITERION       = ADDON_JS_PREFIX + "loadAllCriterion";
            /**
             * The suffix is just "AjaxHandler", so the full name is "ebx_addon_IGOV_AjaxHandler",
             * with no item word in it.
             */
            public static final String    FUNCTION_QUERY_ITEM_AJAX_HANDLER        = ADDON_JS_PREFIX + "AjaxHandler";
            /**
             * Resolves to "ebx_addon_IGOV_queryInLastResult".
             */
            public static final String    FUNCTION_QUERY_IN_LAST_RESULT           = ADDON_JS_PREFIX + "queryInLastResult";
            /**
             * Resolves to "ebx_addon_IGOV_getSelectedItem".
             */
            public static final String    FUNCTION_QUERY_GET_SELECTED_ITEM        = ADDON_JS_PREFIX + "getSelectedItem";
            /**
             * Split over two lines but still one constant expression:
             * "ebx_addon_IGOV_callAjaxComponentForLoadTaxons".
             */
            public static final String    FUNCTION_QUERY_AJAX_FOR_LOAD_CLASSIFICATION = ADDON_JS_PREFIX
                    + "callAjaxComponentForLoadTaxons";
            /**
             * Resolves to "ebx_addon_IGOV_callAjaxComponentForLoadParty", in the singular.
             */
            public static final String    FUNCTION_QUERY_AJAX_FOR_LOAD_PARTY      = ADDON_JS_PREFIX
                    + "callAjaxComponentForLoadParty";
            /**
             * Resolves to "ebx_addon_IGOV_callAjaxComponentForLoadDataModel".
             */
            public static final String    FUNCTION_QUERY_AJAX_FOR_LOAD_DATA_MODEL = ADDON_JS_PREFIX
                    + "callAjaxComponentForLoadDataModel";
            /**
             * Resolves to "ebx_addon_IGOV_getSelectedRepository".
             */
            public static final String    FUNCTION_QUERY_GET_SELECTED_REPOSITORY  = ADDON_JS_PREFIX + "getSelectedRepository";
            /**
             * Resolves to "ebx_addon_IGOV_clearQuery".
             */
            public static final String    FUNCTION_QUERY_CLEAR                    = ADDON_JS_PREFIX + "clearQuery";
            /**
             * Resolves to "ebx_addon_IGOV_doHiddenParty".
             */
            public static final String    FUNCTION_QUERY_HIDDEN_PARTY             = ADDON_JS_PREFIX + "doHiddenParty";
            /**
             * Resolves to "ebx_addon_IGOV_doHiddenClassification".
             */
            public static final String    FUNCTION_QUERY_HIDDEN_CLASSIFICATION    = ADDON_JS_PREFIX + "doHiddenClassification";
            /**
             * Resolves to "ebx_addon_IGOV_getNumberOfValue".
             */
            public static final String    FUNCTION_QUERY_GET_NUMBER_OF_VALUE      = ADDON_JS_PREFIX + "getNumberOfValue";
            /**
             * Resolves to "ebx_addon_IGOV_getQueryMode".
             */
            public static final String    FUNCTION_QUERY_GET_QUERY_MODE           = ADDON_JS_PREFIX + "getQueryMode";
            /**
             * The suffix is "toDateHandle", not "Handler".
             */
            public static final String    FUNCTION_QUERY_TO_DATE_HANDLER          = ADDON_JS_PREFIX + "toDateHandle";
            /**
             * Resolves to "ebx_addon_IGOV_processTab".
             */
            public static final String    FUNCTION_QUERY_PROCESS_TAB              = ADDON_JS_PREFIX + "processTab";
            /**
             * Resolves to "ebx_addon_IGOV_setSpanText".
             */
            public static final String    FUNCTION_QUERY_SET_SPAN_TEXT            = ADDON_JS_PREFIX + "setSpanText";
            /**
             * Resolves to "ebx_addon_IGOV_setDefaultButton".
             */
            public static final String    FUNCTION_QUERY_SET_DEFAULT_BUTTON       = ADDON_JS_PREFIX + "setDefaultButton";

            /**
             * The full name is only "ebx_addon_IGOV_close", with no "query" in it.
             */
            public static final String    FUNCTION_QUERY_CLOSE                    = ADDON_JS_PREFIX + "close";

            /**
             * The value is "resetUniversalName", not a "calculate" name, so a search by the script
             * name must use the value.
             */
            public static final String    FUNCTION_CALCULATE_DEFAULT_UNIVERSAL_NAME = ADDON_JS_PREFIX + "resetUniversalName";
            /**
             * Resolves to "ebx_addon_IGOV_openLink".
             */
            public static final String    FUNCTION_OPEN_LINK                      = ADDON_JS_PREFIX + "openLink";
            /**
             * The field says EBX_TYPE while the value says "toggleLogicalDataTypeElement"; search
             * by the value when tracing the script.
             */
            public static final String    FUNCTION_TOGGLE_EBX_TYPE_ELEMENT        = ADDON_JS_PREFIX + "toggleLogicalDataTypeElement";
            /**
             * Resolves to "ebx_addon_IGOV_toggleIsoTypeElement".
             */
            public static final String    FUNCTION_TOGGLE_ISOTYPE_ELEMENT         = ADDON_JS_PREFIX + "toggleIsoTypeElement";

            /**
             * Other elements
             */
            public static final String    VAR_QUERY_TO_DATE_CHECK                 = ADDON_JS_PREFIX + "toDateChk";
            /**
             * A variable name, "ebx_addon_IGOV_eleRange", not a function.
             */
            public static final String    VAR_QUERY_ELEMENT_RANGE                 = ADDON_JS_PREFIX + "eleRange";
            /**
             * Same "dateBlock" suffix as DATE_TIME.DATE_BLOCK, but with the prefix, so as text it
             * is a different name.
             */
            public static final String    VAR_QUERY_DATE_BLOCK                    = ADDON_JS_PREFIX + "dateBlock";
            /**
             * With the prefix this gives "ebx_addon_IGOV_dateBlockTo".
             */
            public static final String    VAR_QUERY_DATE_BLOCK_TO                 = ADDON_JS_PREFIX + "dateBlockTo";
            /**
             * Resolves to "ebx_addon_IGOV_optionToContainer".
             */
            public static final String    VAR_QUERY_OPTION_TO_CONTAINER           = ADDON_JS_PREFIX + "optionToContainer";
            /**
             * Resolves to "ebx_addon_IGOV_tagLinkDiv".
             */
            public static final String    VAR_QUERY_TAG_LINK_DIV                  = ADDON_JS_PREFIX + "tagLinkDiv";
            /**
             * Resolves to "ebx_addon_IGOV_parentNode", so it does not clash with the built-in DOM
             * property name.
             */
            public static final String    VAR_PARENT_NODE                         = ADDON_JS_PREFIX + "parentNode";
            /**
             * The suffix is "iframe", giving "ebx_addon_IGOV_iframe".
             */
            public static final String    VAR_PARENT_IFRAME                       = ADDON_JS_PREFIX + "iframe";
            /**
             * Resolves to "ebx_addon_IGOV_defaultUniversalName".
             */
            public static final String    VAR_DEFAULT_UNIVERSAL_NAME              = ADDON_JS_PREFIX + "defaultUniversalName";
            /**
             * Resolves to "ebx_addon_IGOV_ebxTypeOnChange".
             */
            public static final String    VAR_EBXTYPE_ON_CHANGE                   = ADDON_JS_PREFIX + "ebxTypeOnChange";
            /**
             * Business Glossary JavaScript element
             * 
             */
            public static class BUSINESS_GLOSSARY {
                /**
                 * Check browser type is IE
                 */
                public static final String    VAR_IE                                                  = ADDON_JS_PREFIX + "ie";
                /**
                 * Current selected tab in the result pane
                 */
                public static final String    VAR_CURRENT_TAB                                         = ADDON_JS_PREFIX
                        + "currentTab";
                /**
                 * Current selected tab Data Model in the result pane
                 */
                public static final String    VAR_CURRENT_TAB_DATA_MODEL                              = ADDON_JS_PREFIX
                        + "currentTabdataModel";
                /**
                 * Browser agent
                 */
                public static final String    VAR_BROWSER                                             = ADDON_JS_PREFIX + "browser";
                /**
                 * The only name starting with "$", giving "$ebx_addon_IGOV_icon"; "$" is a legal
                 * first character of a JS identifier.
                 */
                public static final String    VAR_ICON         = "$" + ADDON_JS_PREFIX + "icon";
                /**
                 * User agent
                 */
                public static final String    VAR_USER_AGENT                                          = ADDON_JS_PREFIX + "userAgent";
                /**
                 * Jquery
                 */
                public static final String    VAR_JQUERY                                              = ADDON_JS_PREFIX + "jQ";
                /**
                 * Pairs with FUNCTION_SEND_MAIL_ITEM, which adds "Item"; the value says "Email"
                 * where the field says MAIL.
                 */
                public static final String    FUNCTION_SEND_MAIL                                      = ADDON_JS_PREFIX + "sendEmail";
                /**
                 * Resolves to "ebx_addon_IGOV_sendEmailItem".
                 */
                public static final String    FUNCTION_SEND_MAIL_ITEM                                 = ADDON_JS_PREFIX
                        + "sendEmailItem";
                /**
                 * Pairs with FUNCTION_EXPORT_EXCEL_ITEM and FUNCTION_EXPORT_EXCEL_LIST_VIEW, all
                 * on the prefix.
                 */
                public static final String    FUNCTION_EXPORT_EXCEL                                   = ADDON_JS_PREFIX + "exportExcel";
                /**
                 * Resolves to "ebx_addon_IGOV_exportExcelItem".
                 */
                public static final String    FUNCTION_EXPORT_EXCEL_ITEM                              = ADDON_JS_PREFIX
                        + "exportExcelItem";

                /**
                 * Javascript function about Business Glossary
                 */
                public static final String    FUNCTION_ABOUT_GLOSSARY                                 = ADDON_JS_PREFIX
                        + "aboutGlossary";

                /**
                 * With FUNCTION_CHANGE_TAB_DATA_MODEL it mirrors VAR_CURRENT_TAB and
                 * VAR_CURRENT_TAB_DATA_MODEL.
                 */
                public static final String    FUNCTION_CHANGE_TAB                                     = ADDON_JS_PREFIX + "changeTab";
                /**
                 * The value "changeTabdataModel" keeps a lowercase d, the same as
                 * VAR_CURRENT_TAB_DATA_MODEL.
                 */
                public static final String    FUNCTION_CHANGE_TAB_DATA_MODEL                          = ADDON_JS_PREFIX
                        + "changeTabdataModel";
                /**
                 * Javascript function for create overview
                 */
                public static final String    FUNCTION_EXPAND_PARTY                                   = ADDON_JS_PREFIX + "expandParty";
                /**
                 * Resolves to "ebx_addon_IGOV_collapseParty", the partner of
                 * FUNCTION_EXPAND_PARTY.
                 */
                public static final String    FUNCTION_COLLAPSE_PARTY                                 = ADDON_JS_PREFIX
                        + "collapseParty";
                /**
                 * Resolves to "ebx_addon_IGOV_viewProperty".
                 */
                public static final String    FUNCTION_VIEW_PROPERTY                                  = ADDON_JS_PREFIX
                        + "viewProperty";
                /**
                 * Resolves to "ebx_addon_IGOV_exportExcelInListView".
                 */
                public static final String    FUNCTION_EXPORT_EXCEL_LIST_VIEW                         = ADDON_JS_PREFIX
                        + "exportExcelInListView";
                /**
                 * Resolves to "ebx_addon_IGOV_hideListViewTab".
                 */
                public static final String    FUNCTION_HIDE_LIST_VIEW_TAB                             = ADDON_JS_PREFIX
                        + "hideListViewTab";

                /**
                 * The value uses the plural "showItemElements".
                 */
                public static final String    FUNCTION_SHOW_ITEM_ELEMENT                              = ADDON_JS_PREFIX
                        + "showItemElements";
                /**
                 * Plural value "hideItemElements", the partner of FUNCTION_SHOW_ITEM_ELEMENT.
                 */
                public static final String    FUNCTION_HIDE_ITEM_ELEMENT                              = ADDON_JS_PREFIX
                        + "hideItemElements";
                /**
                 * The list view version of FUNCTION_ON_CHANGE_DATA_MODEL_SELECTION; both have a
                 * "Handler" partner.
                 */
                public static final String    FUNCTION_ON_CHANGE_LIST_VIEW_DATA_MODEL_SELECTION       = ADDON_JS_PREFIX
                        + "onChangeListViewDataModelSelection";
                /**
                 * The function name with "Handler" appended.
                 */
                public static final String    FUNCTION_ON_CHANGE_LIST_VIEW_DATA_MODEL_SELECTION_HANDLER = ADDON_JS_PREFIX
                        + "onChangeListViewDataModelSelectionHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_onChangeDataModelSelection".
                 */
                public static final String    FUNCTION_ON_CHANGE_DATA_MODEL_SELECTION                 = ADDON_JS_PREFIX
                        + "onChangeDataModelSelection";
                /**
                 * Resolves to "ebx_addon_IGOV_onChangeDataModelSelectionHandler".
                 */
                public static final String    FUNCTION_ON_CHANGE_DATA_MODEL_SELECTION_HANDLER         = ADDON_JS_PREFIX
                        + "onChangeDataModelSelectionHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_selectDataModelForListView".
                 */
                public static final String    FUNCTION_SELECT_DATA_MODEL_FOR_LIST_VIEW                = ADDON_JS_PREFIX
                        + "selectDataModelForListView";
                /**
                 * Resolves to "ebx_addon_IGOV_selectDataModelForBrowse".
                 */
                public static final String    FUNCTION_SELECT_DATA_MODEL_FOR_BROWSE                   = ADDON_JS_PREFIX
                        + "selectDataModelForBrowse";
                /**
                 * Resolves to "ebx_addon_IGOV_goToPageInListView".
                 */
                public static final String    FUNCTION_GOTO_PAGE_LIST_VIEW                            = ADDON_JS_PREFIX + "goToPageInListView";
                /**
                 * The handler's value adds "Item" ("goToPageItemInListViewHandler"), so it is not
                 * the function name plus "Handler".
                 */
                public static final String    FUNCTION_GOTO_PAGE_LIST_VIEW_HANDLER                    = ADDON_JS_PREFIX
                        + "goToPageItemInListViewHandler";
                /**
                 * Paired with FUNCTION_CHANGE_CONTEXT_SELECTED, whose value is
                 * "changeSelectedContext".
                 */
                public static final String    FUNCTION_CHANGE_CONTEXT                                 = ADDON_JS_PREFIX + "changeContext";
                /**
                 * The word order in the value is "changeSelectedContext", unlike the field name.
                 */
                public static final String    FUNCTION_CHANGE_CONTEXT_SELECTED                        = ADDON_JS_PREFIX
                        + "changeSelectedContext";
                /**
                 * Paired with FUNCTION_CHANGE_LANGUAGE_SELECTED in the same way as the context
                 * pair.
                 */
                public static final String    FUNCTION_CHANGE_LANGUAGE                                = ADDON_JS_PREFIX + "changeLanguage";
                /**
                 * Value "changeSelectedLanguage", word order as in the context pair.
                 */
                public static final String    FUNCTION_CHANGE_LANGUAGE_SELECTED                       = ADDON_JS_PREFIX
                        + "changeSelectedLanguage";
                /**
                 * Resolves to "ebx_addon_IGOV_toggleHeader".
                 */
                public static final String    FUNCTION_TOGGLE_HEADER                                  = ADDON_JS_PREFIX + "toggleHeader";
                /**
                 * Resolves to "ebx_addon_IGOV_fireEvent".
                 */
                public static final String    FUNCTION_FIRE_EVENT                                     = ADDON_JS_PREFIX + "fireEvent";
                /**
                 * One of three tab openers with the names Search, Browse and ListView.
                 */
                public static final String    FUNCTION_OPEN_TAB_SEARCH                                = ADDON_JS_PREFIX + "openTabSearch";
                /**
                 * Resolves to "ebx_addon_IGOV_openTabBrowse".
                 */
                public static final String    FUNCTION_OPEN_TAB_BROWSE                                = ADDON_JS_PREFIX + "openTabBrowse";
                /**
                 * Resolves to "ebx_addon_IGOV_openTabListView".
                 */
                public static final String    FUNCTION_OPEN_TAB_LIST_VIEW                             = ADDON_JS_PREFIX
                        + "openTabListView";
                /**
                 * Resolves to "ebx_addon_IGOV_onChangeSelection".
                 */
                public static final String    FUNCTION_ON_CHANGE_SELECTION                            = ADDON_JS_PREFIX
                        + "onChangeSelection";
                /**
                 * The function name with "Handler" appended.
                 */
                public static final String    FUNCTION_ON_CHANGE_SELECTION_HANDLER                    = ADDON_JS_PREFIX
                        + "onChangeSelectionHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_onChangeMenuView".
                 */
                public static final String    FUNCTION_ON_CHANGE_MENU_VIEW                            = ADDON_JS_PREFIX
                        + "onChangeMenuView";
                /**
                 * The function name with "Handler" appended.
                 */
                public static final String    FUNCTION_ON_CHANGE_MENU_VIEW_HANDLER                    = ADDON_JS_PREFIX
                        + "onChangeMenuViewHandler";
                /**
                 * The unset partner differs only by a leading "un".
                 */
                public static final String    FUNCTION_SET_DEFAULT_BUTTON_LOOK                        = ADDON_JS_PREFIX
                        + "setDefaultButtonLook";
                /**
                 * Resolves to "ebx_addon_IGOV_unsetDefaultButtonLook".
                 */
                public static final String    FUNCTION_UNSET_DEFAULT_BUTTON_LOOK                      = ADDON_JS_PREFIX
                        + "unsetDefaultButtonLook";
                /**
                 * Has a "Handler" partner on the next constant.
                 */
                public static final String    FUNCTION_REFRESH_BROWSE                                 = ADDON_JS_PREFIX + "refreshBrowse";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshBrowseHandler".
                 */
                public static final String    FUNCTION_REFRESH_BROWSE_HANDLER                         = ADDON_JS_PREFIX
                        + "refreshBrowseHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_searchItem".
                 */
                public static final String    FUNCTION_SEARCH_ITEM                                    = ADDON_JS_PREFIX + "searchItem";
                /**
                 * Resolves to "ebx_addon_IGOV_searchItemHandler".
                 */
                public static final String    FUNCTION_SEARCH_ITEM_HANDLER                            = ADDON_JS_PREFIX
                        + "searchItemHandler";
                /**
                 * A different name from FUNCTION_GOTO_PAGE_LIST_VIEW, so the two pagers do not
                 * clash.
                 */
                public static final String    FUNCTION_GOTO_PAGE                                      = ADDON_JS_PREFIX + "goToPage";
                /**
                 * Resolves to "ebx_addon_IGOV_goToPageHandler".
                 */
                public static final String    FUNCTION_GOTO_PAGE_HANDLER                              = ADDON_JS_PREFIX
                        + "goToPageHandler";

                /**
                 * Resolves to "ebx_addon_IGOV_refreshViewDataModel".
                 */
                public static final String    FUNCTION_REFRESH_VIEW_DATA_MODEL                        = ADDON_JS_PREFIX
                        + "refreshViewDataModel";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshViewDataModelHandler".
                 */
                public static final String    FUNCTION_REFRESH_VIEW_DATA_MODEL_HANDLER                = ADDON_JS_PREFIX
                        + "refreshViewDataModelHandler";

                /**
                 * The value keeps the capital S in "portalReSize".
                 */
                public static final String    FUNCTION_PORTAL_RESIZE                                  = ADDON_JS_PREFIX
                        + "portalReSize";

                /**
                 * The suffix starts with uppercase O ("Open"), as do the other open functions that
                 * follow.
                 */
                public static final String    FUNCTION_OPEN                                            = ADDON_JS_PREFIX
                        + "Open";
                /**
                 * Resolves to "ebx_addon_IGOV_OpenItem".
                 */
                public static final String    FUNCTION_OPEN_ITEM                                      = ADDON_JS_PREFIX
                        + "OpenItem";
                /**
                 * Resolves to "ebx_addon_IGOV_OpenParty".
                 */
                public static final String    FUNCTION_OPEN_PARTY                                     = ADDON_JS_PREFIX
                        + "OpenParty";
                /**
                 * Resolves to "ebx_addon_IGOV_OpenRule".
                 */
                public static final String    FUNCTION_OPEN_RULE                                      = ADDON_JS_PREFIX
                        + "OpenRule";
                /**
                 * The field says CRITERION but the value is "OpenTaxon".
                 */
                public static final String    FUNCTION_OPEN_CRITERION                                 = ADDON_JS_PREFIX
                        + "OpenTaxon";
                /**
                 * Resolves to "ebx_addon_IGOV_getDimension".
                 */
                public static final String    FUNCTION_GET_DIMENSION                                  = ADDON_JS_PREFIX
                        + "getDimension";
                /**
                 * Resolves to "ebx_addon_IGOV_getContentDimension".
                 */
                public static final String    FUNCTION_GET_CONTENT_DIMENSION                          = ADDON_JS_PREFIX
                        + "getContentDimension";

                /**
                 * Update selection
                 */
                public static final String    FUNCTION_UPDATE_SELECTION                               = ADDON_JS_PREFIX
                        + "updateSelection";

                /**
                 * Select HIERARCHY item
                 */
                public static final String    FUNCTION_SELECT_HIERARCHY_ITEM_EXTERNAL                 = ADDON_JS_PREFIX
                        + "selectHierarchyItemExternal";
                /**
                 * The plain form; the external and from-parent variants add suffixes to the same
                 * base.
                 */
                public static final String    FUNCTION_SELECT_HIERARCHY_ITEM                          = ADDON_JS_PREFIX
                        + "selectHierarchyItem";
                /**
                 * Resolves to "ebx_addon_IGOV_selectHierarchyItemFromParent".
                 */
                public static final String    FUNCTION_SELECT_HIERARCHY_ITEM_FROM_PARENT              = ADDON_JS_PREFIX
                        + "selectHierarchyItemFromParent";

                /**
                 * Select Item
                 */
                public static final String    FUNCTION_SELECT_ITEM                                    = ADDON_JS_PREFIX + "selectItem";
                /**
                 * Resolves to "ebx_addon_IGOV_openPreviewInTopFrame".
                 */
                public static final String    FUNCTION_OPEN_PREVIEW_IN_TOP_FRAME                      = ADDON_JS_PREFIX
                        + "openPreviewInTopFrame";

                /**
                 * Refresh frame
                 */
                public static final String    FUNCTION_REFRESH_FRAME_PROPERTY                         = ADDON_JS_PREFIX
                        + "refreshPropertiesFrame";
                /**
                 * The value says "Relationships" where the field says RELATION.
                 */
                public static final String    FUNCTION_REFRESH_FRAME_RELATION                         = ADDON_JS_PREFIX
                        + "refreshRelationshipsFrame";
                /**
                 * The words in this value run in a different order ("refreshFrameRelations") from
                 * FUNCTION_REFRESH_FRAME_RELATION, so the two names are not alike.
                 */
                public static final String    FUNCTION_REFRESH_FRAME_RELATION_SUB                     = ADDON_JS_PREFIX
                        + "refreshFrameRelations";
                /**
                 * The value is FUNCTION_REFRESH_FRAME_RELATION's name with "Handler" appended.
                 */
                public static final String    FUNCTION_REFRESH_FRAME_RELATION_HANDLER                 = ADDON_JS_PREFIX
                        + "refreshRelationshipsFrameHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshClassificationFrame".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_CLASSIFICATION                   = ADDON_JS_PREFIX
                        + "refreshClassificationFrame";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshRuleFrame".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_RULE                             = ADDON_JS_PREFIX
                        + "refreshRuleFrame";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshCommentFrame".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_COMMENT                          = ADDON_JS_PREFIX
                        + "refreshCommentFrame";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshQualityFrame".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_QUALITY                          = ADDON_JS_PREFIX
                        + "refreshQualityFrame";
                /**
                 * Resolves to "ebx_addon_IGOV_refreshHistoryFrame".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_HISTORY                          = ADDON_JS_PREFIX
                        + "refreshHistoryFrame";

                /**
                 * Resolves to "ebx_addon_IGOV_selectHierarchyDataModel".
                 */
                public static final String    FUNCTION_SELECT_HIERARCHY_DATA_MODEL                    = ADDON_JS_PREFIX
                        + "selectHierarchyDataModel";

                /**
                 * Resolves to "ebx_addon_IGOV_refreshFrameAjax".
                 */
                public static final String    FUNCTION_REFRESH_FRAME_AJAX                             = ADDON_JS_PREFIX
                        + "refreshFrameAjax";
                /**
                 * The function name with "Handler" appended.
                 */
                public static final String    FUNCTION_REFRESH_FRAME_AJAX_HANDLER                     = ADDON_JS_PREFIX
                        + "refreshFrameAjaxHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_selectAllFilters".
                 */
                public static final String    FUNCTION_SELECT_ALL_FILTERS                             = ADDON_JS_PREFIX
                        + "selectAllFilters";
                /**
                 * Open Item in new Tab
                 */
                public static final String    FUNCTION_OPEN_IN_NEW_TAB                                = ADDON_JS_PREFIX
                        + "openInNewTab";
                /**
                 * The value keeps an underscore inside the suffix, giving
                 * "ebx_addon_IGOV_displayAdministeredItemOverlay_openItem".
                 */
                public static final String    FUNCTION_OPEN_ITEM_ITEM_OVERLAY                         = ADDON_JS_PREFIX
                        + "displayAdministeredItemOverlay_openItem";
                /**
                 * The exit name uses "displayItemOverlay", not "displayAdministeredItemOverlay",
                 * so it does not share the open name's stem.
                 */
                public static final String    FUNCTION_OPEN_ITEM_ITEM_OVERLAY_EXIT                    = ADDON_JS_PREFIX
                        + "displayItemOverlay_exit";
                /**
                 * Resolves to "ebx_addon_IGOV_displayIconHandler".
                 */
                public static final String    FUNCTION_DISPLAY_ICON_HANDLER                           = ADDON_JS_PREFIX
                        + "displayIconHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_toggleIconPane".
                 */
                public static final String    FUNCTION_TOGGLE_ICON_PANE                               = ADDON_JS_PREFIX
                        + "toggleIconPane";
            }

            /**
             * Comment JavaScript element
             * 
             */
            public static class COMMENT {
                /**
                 * Each comment action here is a function and handler pair, the handler adding
                 * "Handler", e.g. "ebx_addon_IGOV_createNewCommentHandler".
                 */
                public static final String    FUNCTION_CREATE_NEW_COMMENT                             = ADDON_JS_PREFIX
                        + "createNewComment";
                /**
                 * Resolves to "ebx_addon_IGOV_createNewCommentHandler".
                 */
                public static final String    FUNCTION_CREATE_NEW_COMMENT_HANDLER                     = ADDON_JS_PREFIX
                        + "createNewCommentHandler";
                /**
                 * Resolves to "ebx_addon_IGOV_cancelEditComment".
                 */
                public static final String    FUNCTION_CANCEL_EDIT_COMMENT                            = ADDON_JS_PREFIX
                        + "cancelEditComment";
                /**
                 * Resolves to "ebx_addon_IGOV_cancelEditCommentHandler".
                 */
                public static final String    FUNCTION_CANCEL_EDIT_COMMENT_HANDLER                    = ADDON_JS_PREFIX
                        + "cancelEditCommentHandler";
                /**
                 * Paired with FUNCTION_DELETE_COMMENT_HANDLER.
                 */
                public static final String    FUNCTION_DELETE_COMMENT                                 = ADDON_JS_PREFIX + "deleteComment";
                /**
                 * Resolves to "ebx_addon_IGOV_deleteCommentHandler".
                 */
                public static final String    FUNCTION_DELETE_COMMENT_HANDLER                         = ADDON_JS_PREFIX
                        + "deleteCommentHandler";
                /**
                 * No handler partner is declared here, unlike the other comment actions.
                 */
                public static final String    FUNCTION_EDIT_COMMENT                                   = ADDON_JS_PREFIX + "editComment";
                /**
                 * A handler with no matching non-handler function in this class.
                 */
                public static final String    FUNCTION_SEND_NOTIFICATION_HANDLER                      = ADDON_JS_PREFIX
                        + "sendNotificationHandler";
                /**
                 * Paired with FUNCTION_SAVE_COMMENT_HANDLER.
                 */
                public static final String    FUNCTION_SAVE_COMMENT                                   = ADDON_JS_PREFIX + "saveComment";
                /**
                 * Resolves to "ebx_addon_IGOV_saveCommentHandler".
                 */
                public static final String    FUNCTION_SAVE_COMMENT_HANDLER                           = ADDON_JS_PREFIX
                        + "saveCommentHandler";
                /**
                 * The value is plural, "doQueryComments".
                 */
                public static final String    FUNCTION_DO_QUERY_COMMENT                               = ADDON_JS_PREFIX
                        + "doQueryComments";
                /**
                 * Resolves to "ebx_addon_IGOV_doQueryCommentsHandler".
                 */
                public static final String    FUNCTION_DO_QUERY_COMMENT_HANDLER                       = ADDON_JS_PREFIX
                        + "doQueryCommentsHandler";
            }

            /**
             * Date Time Javascript element
             * 
             */
            public static class DATE_TIME {
                /**
                 * Variable names, unlike the date field prefixes in the outer DATE_TIME class;
                 * this gives "ebx_addon_IGOV_fromDate".
                 */
                public static final String    VAR_FROM_DATE                                         = ADDON_JS_PREFIX + "fromDate";
                /**
                 * Resolves to "ebx_addon_IGOV_toDate".
                 */
                public static final String    VAR_TO_DATE                                           = ADDON_JS_PREFIX + "toDate";

                /**
                 * Resolves to "ebx_addon_IGOV_getInputDate".
                 */
                public static final String    FUNCTION_GET_INPUT_DATE                               = ADDON_JS_PREFIX + "getInputDate";
                /**
                 * The value uses the plural "daysInMonth" where the field says DAY.
                 */
                public static final String    FUNCTION_DAY_IN_MONTH                                 = ADDON_JS_PREFIX + "daysInMonth";
                /**
                 * Both this and FUNCTION_IS_VALID exist, as separate names "isValidDate" and
                 * "isValid".
                 */
                public static final String    FUNCTION_IS_VALID_DATE                                = ADDON_JS_PREFIX + "isValidDate";
                /**
                 * Resolves to "ebx_addon_IGOV_isValid".
                 */
                public static final String    FUNCTION_IS_VALID                                     = ADDON_JS_PREFIX + "isValid";
                /**
                 * Resolves to "ebx_addon_IGOV_getDateOption".
                 */
                public static final String    FUNCTION_GET_DATE_OPTION                              = ADDON_JS_PREFIX + "getDateOption";
                /**
                 * Resolves to "ebx_addon_IGOV_getDateValue".
                 */
                public static final String    FUNCTION_GET_DATE_VALUE                               = ADDON_JS_PREFIX + "getDateValue";
            }
            
            /**
             * Icon Javascript element
             * 
             */
            public static class ICON {
                /**
                 * Resolves to "ebx_addon_IGOV_selectIcon".
                 */
                public static final String    FUNCTION_SELECT_ICON                                  = ADDON_JS_PREFIX + "selectIcon";
                /**
                 * The "un" prefix in the value gives "ebx_addon_IGOV_unSelectIcon".
                 */
                public static final String    FUNCTION_UN_SELECT_ICON                                  = ADDON_JS_PREFIX + "unSelectIcon";
                /**
                 * Resolves to "ebx_addon_IGOV_getIcon".
                 */
                public static final String    FUNCTION_GET_ICON                                  = ADDON_JS_PREFIX + "getIcon";
            }
        }
    }

    /**
     * COMMENT CONSTANTS define for actions on commenting features.
     * 
     */
    public static class COMMENT {

        /**
         * Same text as DATE_TIME.FROMDATE_PREFIX_DATEREPORT; the trailing underscore marks it as a
         * prefix, e.g. "fromDate_" + "7".
         */
        public static final String    FIELD_FROMDATE                        = "fromDate_";
        /**
         * Same text as DATE_TIME.TODATE_PREFIX_DATEREPORT.
         */
        public static final String    FIELD_TODATE                          = "toDate_";

        /**
         * One fixed id for a new message, with no trailing underscore.
         */
        public static final String    MESSAGE_NEW                           = "messageNew";
        /**
         * A prefix, so each edited message gets its own id, e.g. "messageEdit_" + "12" gives
         * "messageEdit_12".
         */
        public static final String    MESSAGE_EDIT                          = "messageEdit_";

        /**
         * Represent for all data model on search criteria
         */
        public static final String    ALL_DATA_MODELS                       = "[allDataModels]";

        /**
         * Shares its name with QUERY.PARAMETER below; inside QUERY the name PARAMETER means the
         * inner class, so reach this one as COMMENT.PARAMETER there.
         */
        public static class PARAMETER {
            /**
             * For Item
             */
            public static final String ITEM                                    = "pkItem";

            /**
             * For message
             */
            public static final String MESSAGE                                 = "comment";

            /**
             * For comment id
             */
            public static final String COMMENT_ID                              = "commentId";

            /**
             * For Notification, when creating a new comment, a/some user(s) would get a notification (or not)
             */
            public static final String NOTIFICATION                            = "notification";
        }

        /**
         * Class for search comment
         * 
         */
        public static class QUERY {
            /**
             * Author
             */
            public static final String ELEMENT_AUTHOR                          = "author";

            /**
             * Keyword
             */
            public static final String ELEMENT_KEYWORD                         = "keyword";

            /**
             * Search Block
             */
            public static final String SEARCH_BLOCK                            = "searchBlock";

            /**
             * Result block
             */
            public static final String RESULT_BLOCK                            = "resultBlock";

            /**
             * Result block content
             */
            public static final String RESULT_BLOCK_CONTENT                    = "resultBlockContent";

            /**
             * Parameters
             * 
             */
            public static class PARAMETER {
                /**
                 * Same text as QUERY.ELEMENT_AUTHOR, so the element name and the request parameter
                 * name match.
                 */
                public static final String AUTHOR                      = "author";
                /**
                 * "fromDate" without the trailing underscore of COMMENT.FIELD_FROMDATE, so the two
                 * are different keys.
                 */
                public static final String FROM_DATE                   = "fromDate";
                /**
                 * Same text as DATE_TIME.PARAMETER_TO_DATE, while FROM_DATE here differs from
                 * DATE_TIME.PARAMETER_FROM_DATE.
                 */
                public static final String TO_DATE                     = "toDate";
                /**
                 * Same text as QUERY.ELEMENT_KEYWORD.
                 */
                public static final String KEYWORD                     = "keyword";
                /**
                 * Same text as DATE_TIME.PARAMETER_DATE_OPTION.
                 */
                public static final String DATE_OPTION                 = "dateOption";
                /**
                 * Names a flag parameter; its text differs from DATE_TIME.OPTION_TO.
                 */
                public static final String IS_TO_DATE                  = "isToDate";
                /**
                 * Camel-case "igovModel", unlike SERVICE_ACTION.PARAMETER_MODEL ("currentModel").
                 */
                public static final String IGOV_MODEL                  = "igovModel";
            }
        }
    }

    /**
     * HISTORY
     * 
     */
    public static class HISTORY {

        /**
         * Represent for all iso types in the search criteria
         */
        public static final String    ALL_ISO_TYPES                         = "[allISOType]";
    }
    
    /**
     * Its sizes are built from the boxed ZERO, so IGovConstants must be initialized first; reading
     * IGovConstants.ZERO here causes that initialization.
     */
    public static class GRAPHICAL_PARTY {

        /**
         * ZERO + 100 unboxes and reboxes to 100, inside the Integer cache of -128 to 127, so ==
         * happens to work here but not for IMAGE_DEFAULT_SIZE; use equals for both.
         */
        public static final Integer    DEFAULT_IMAGE_PARTY_SIZE                         = IGovConstants.ZERO + 100;
        /**
         * Gives 50, half of DEFAULT_IMAGE_PARTY_SIZE.
         */
        public static final Integer    DEFAULT_IMAGE_PARTY_ROLE_SIZE                         = IGovConstants.ZERO + 50;
        
        /**
         * Named in the singular, HTML_ELEMENT, so it is a different class from the outer
         * HTML_ELEMENTS.
         */
        public static class HTML_ELEMENT{
            /**
             * The field says PARTY but the value is "imageRole".
             */
            public static final String    IMAGE_PARTY                               = "imageRole";
            /**
             * Value "rowRole", in the same short style as its siblings.
             */
            public static final String    ROW_PARTY_ROLE                            = "rowRole";
            /**
             * Value "columnLabel".
             */
            public static final String    COLUMN_LABEL                              = "columnLabel";
            /**
             * The field name is spelled LABLE_PARTY; its value is "partyLabel".
             */
            public static final String    LABLE_PARTY                               = "partyLabel";
            /**
             * Value "centerColumn".
             */
            public static final String    CENTER_COLUMN                             = "centerColumn";
        }      
    }

    /**
     * SERVICE EXPORT contains all constants are used in the export service.
     */
    public static class SERVICE_EXPORT {
        /**
         * Underscore-separated lowercase, the same style as the other export field names.
         */
        public static final String    FIELD_IS_EXPORT_DMA_CONTEXT           = "export_dma";

        /**
         * Export Excel form element
         */
        public static final String    CONFIGURATION_FORM                    = "configurationForm";
        /**
         * The field name says EXCEL but the value is generic ("file_type"); its container is
         * FIELD_EXCEL_TYPE_CONTAINER.
         */
        public static final String    FIELD_EXCEL_FILE_TYPE                 = "file_type";

        /**
         * Names the field that picks TYPE_FULL or TYPE_LIGHT.
         */
        public static final String    FIELD_EXPORT_TYPE                     = "export_type";

        /**
         * Its container key is this value plus "_container".
         */
        public static final String    FIELD_INCLUDE_RULE                    = "export_include_rule";
        /**
         * The field name from FIELD_INCLUDE_RULE with "_container" appended.
         */
        public static final String    FIELD_INCLUDE_RULE_CONTAINER          = "export_include_rule_container";

        /**
         * The light export context field, separate from FIELD_CONTEXT.
         */
        public static final String    FIELD_CONTEXT_LIGHT                   = "context_light";
        /**
         * The light export language field, separate from FIELD_LANGUAGE.
         */
        public static final String    FIELD_LANGUAGE_LIGHT                  = "language_light";
        /**
         * FIELD_CONTEXT_LIGHT plus "_container".
         */
        public static final String    FIELD_CONTEXT_LIGHT_CONTAINER         = "context_light_container";
        /**
         * FIELD_LANGUAGE_LIGHT plus "_container".
         */
        public static final String    FIELD_LANGUAGE_LIGHT_CONTAINER        = "language_light_container";

        /**
         * The value "file_type_container" is FIELD_EXCEL_FILE_TYPE plus "_container".
         */
        public static final String    FIELD_EXCEL_TYPE_CONTAINER            = "file_type_container";

        /**
         * FIELD_CONTEXT plus "_container".
         */
        public static final String    FIELD_CONTEXT_CONTAINER               = "context_container";
        /**
         * FIELD_LANGUAGE plus "_container".
         */
        public static final String    FIELD_LANGUAGE_CONTAINER              = "language_container";

        /**
         * FIELD_DEFAULT_CONTEXT plus "_container".
         */
        public static final String    FIELD_DEFAULT_CONTEXT_CONTAINER       = "default_context_container";
        /**
         * FIELD_DEFAULT_LANGUAGE plus "_container".
         */
        public static final String    FIELD_DEFAULT_LANGUAGE_CONTAINER      = "default_language_container";

        /**
         * Same text as BUSINESS_GLOSSARY.PARAMETER_CONTEXT; the two stay equal only by matching
         * literals.
         */
        public static final String    FIELD_CONTEXT                         = "context";
        /**
         * Same text as BUSINESS_GLOSSARY.PARAMETER_LANGUAGE.
         */
        public static final String    FIELD_LANGUAGE                        = "language";

        /**
         * The default context field, kept apart from FIELD_CONTEXT.
         */
        public static final String    FIELD_DEFAULT_CONTEXT                 = "default_context";
        /**
         * The default language field, kept apart from FIELD_LANGUAGE.
         */
        public static final String    FIELD_DEFAULT_LANGUAGE                = "default_language";

        /**
         * Each separator has a name and a character constant: "comma" maps to ",".
         */
        public static final String    SEPARATOR_COMMA                       = "comma";
        /**
         * The character for SEPARATOR_COMMA; joining "a" and "b" gives "a,b".
         */
        public static final String    SEPARATOR_COMMA_CHARACTER             = ",";

        /**
         * The name that maps to SEPARATOR_SEMICOLON_CHARACTER.
         */
        public static final String    SEPARATOR_SEMICOLON                   = "semicolon";
        /**
         * Same text as the top-level SEMICOLON_STRING, kept as a separate constant.
         */
        public static final String    SEPARATOR_SEMICOLON_CHARACTER         = ";";

        /**
         * The name that maps to a single space.
         */
        public static final String    SEPARATOR_SPACE                       = "space";
        /**
         * One plain space, the same text as the outer SPACE but not HTML_ELEMENTS.SPACE.
         */
        public static final String    SEPARATOR_SPACE_CHARACTER             = " ";

        /**
         * The name that maps to SEPARATOR_TAB_CHARACTER.
         */
        public static final String    SEPARATOR_TAB                         = "tab";
        /**
         * The quotes hold a literal tab character, not the \t escape; an editor that turns tabs
         * into spaces would change the value without any visible sign, so writing "\t" keeps it
         * the same.
         */
        public static final String    SEPARATOR_TAB_CHARACTER               = "	";

        /**
         * Has no character partner here; the value for "other" is not given by this class.
         */
        public static final String    SEPARATOR_OTHER                       = "other";
        /**
         * A colon separator; joining "key" and "value" gives "key:value".
         */
        public static final String    SEPARATOR_ADDITIONAL_DATA             = ":";

        /**
         * The export type values compared with the FIELD_EXPORT_TYPE field.
         */
        public static final String    TYPE_FULL                             = "full";
        /**
         * The other export type value besides TYPE_FULL.
         */
        public static final String    TYPE_LIGHT                            = "light";

        /**
         * No leading dot; a file name needs DOT_STRING between base and extension, e.g. "report" +
         * "." + "xls".
         */
        public static final String    EXTENSION_EXCEL_2003                  = "xls";
        /**
         * The four-letter extension, also without a dot, giving "report.xlsx" the same way.
         */
        public static final String    EXTENSION_EXCEL_2007                  = "xlsx";

        /**
         * A file name prefix ending in an underscore, so "igov_export_" + "items" gives
         * "igov_export_items".
         */
        public static final String    PREFIX                                = "igov_export_";
        /**
         * An uppercase type name, unlike the lowercase EXTENSION_EXCEL_2003 and
         * EXTENSION_EXCEL_2007.
         */
        public static final String    TYPE_EXCEL                            = "EXCEL";

        /**
         * Lowercase with no dot, like the Excel extensions.
         */
        public static final String    EXTENSION_PDF                         = "pdf";
        /**
         * The uppercase type name, to be compared as exact text.
         */
        public static final String    TYPE_PDF                              = "PDF";

        /**
         * Both values below are "-1", so a submitted "-1" tells which "all" is meant only by which
         * field carried it.
         */
        public static class FIELD_VALUE {
            /**
             * Represent for all contexts, the same value in AjaxComponent, javascript functions and Jsp
             */
            public static final String ALL_CONTEXTS                           = "-1";

            /**
             * Represent for all language, the same value in AjaxComponent, javascript functions and Jsp
             */
            public static final String ALL_LANGUAGES                          = "-1";
        }
    }

    /**
     * Holds import field names, a number pattern, and the column indexes of the two imported
     * sheets.
     */
    public static class SERVICE_IMPORT {
        /**
         * Define regex for validate a number
         */
        public static final String    NUMBER_REGEX                          = "^(?:[1-9]\\d*|0)$";

        /**
         * FIELD IMPORT from excel.
         */
        public static final String    FIELD_FILE                            = "import_file";
        /**
         * Parallel to SERVICE_EXPORT.FIELD_INCLUDE_RULE, but with "import_" in place of "export_".
         */
        public static final String    FIELD_INCLUDE_RULE                    = "import_include_rule";

        /**
         * Zero-based column indexes 0 to 21, contiguous, so a row needs 22 cells to reach the last
         * one. Adding a column in the middle shifts every index after it.
         */
        public static final class SHEET_ITEMS {

            /**
             * The first column, index 0.
             */
            public static final int       OID                                   = 0;

            /**
             * Index 1, right after OID.
             */
            public static final int       DATA_IDENTIFIER                       = 1;

            /**
             * Index 2.
             */
            public static final int       OID_REPOSITORY                        = 2;

            /**
             * Index 3.
             */
            public static final int       DATA_MODEL_OID                        = 3;

            /**
             * Index 4.
             */
            public static final int       ISO_TYPE                              = 4;

            /**
             * Index 5.
             */
            public static final int       LOGICAL_DATA_TYPE                     = 5;

            /**
             * Index 6.
             */
            public static final int       OWNED_BY_OID                          = 6;

            /**
             * Index 7.
             */
            public static final int       DEFAULT_NAME                          = 7;

            /**
             * Index 8.
             */
            public static final int       UNIVERSAL_NAME                        = 8;

            /**
             * Index 9.
             */
            public static final int       REGISTRATION_STATUS                   = 9;

            /**
             * Index 10.
             */
            public static final int       STATE                                 = 10;

            /**
             * Index 11.
             */
            public static final int       DEFINITION                            = 11;

            /**
             * Index 12.
             */
            public static final int       CONTEXT                               = 12;

            /**
             * Index 13, a different index from SHEET_RULES.LANGUAGE, which is 9.
             */
            public static final int       LANGUAGE                              = 13;

            /**
             * Index 14.
             */
            public static final int       CONFIDENTIALITY                       = 14;
            /**
             * Index 15.
             */
            public static final int       PATH                                  = 15;
            /**
             * Index 16.
             */
            public static final int       OBJECT_CLASS                          = 16;
            /**
             * Index 17.
             */
            public static final int       EBX_DATA_TYPE                         = 17;
            /**
             * Index 18.
             */
            public static final int       IS_PRIMARY_KEY                        = 18;
            /**
             * Index 19.
             */
            public static final int       IS_FOREIGN_KEY                        = 19;
            /**
             * Index 20.
             */
            public static final int       MINIMUM_OCCURRENCES                   = 20;
            /**
             * Index 21, the last column, so the sheet has 22 columns in all.
             */
            public static final int       MAXIMUM_OCCURRENCES                   = 21;

        }

        /**
         * Zero-based indexes 0 to 9 for a ten-column sheet; the same names as SHEET_ITEMS carry
         * different numbers here, e.g. LANGUAGE is 9 rather than 13.
         */
        public static final class SHEET_RULES {
            /**
             * Index 0, the same position as SHEET_ITEMS.OID.
             */
            public static final int       OID                                   = 0;

            /**
             * Index 1.
             */
            public static final int       RULE_NAME                             = 1;

            /**
             * Index 2.
             */
            public static final int       EXTERNAL_CODE                         = 2;

            /**
             * Index 3.
             */
            public static final int       RULE_DESCRIPTION                      = 3;

            /**
             * Index 4.
             */
            public static final int       RULE_MESSAGE                          = 4;

            /**
             * Index 5.
             */
            public static final int       RULE_TYPE                             = 5;

            /**
             * Index 6.
             */
            public static final int       SCOPE                                 = 6;

            /**
             * Index 7.
             */
            public static final int       METRIC                                = 7;

            /**
             * Index 8; inside SERVICE_IMPORT this field name does not conflict with the outer
             * COMMENT class.
             */
            public static final int       COMMENT                               = 8;

            /**
             * Index 9, the last column.
             */
            public static final int       LANGUAGE                              = 9;
        }
    }

    /**
     * UPLOAD_IMAGE
     * 
     */
    public static class UPLOAD_IMAGE {
        /**
         * Name parameter
         */
        public static final String    NAME                                  = "name";

        /**
         * A parameter name, distinct from IMAGE_PATH ("imagePath") and NAME ("name").
         */
        public static final String    IMAGE                                 = "image";

        /**
         * Image path parameter
         */
        public static final String    IMAGE_PATH                            = "imagePath";

        /**
         * Number image in each directory
         */
        public static final int       NUMBER_IMAGE_IN_DIRECTORY             = 1000;
    }
    
    /**
     * ICON is constants specify icon for data type nodes
     * 
     */
    public static class ICON {
        /**
         * A relative path with no leading slash; it resolves against whatever base path it is
         * appended to.
         */
        public static final String    FIELD                                 = "icons/field.png";
        /**
         * The primary key variant, marked "pkey".
         */
        public static final String    FIELD_PRIMARY_KEY                     = "icons/field_pkey.png";
        /**
         * The foreign key variant, marked "fkey".
         */
        public static final String    FIELD_FOREIGN_KEY                     = "icons/field_fkey.png";
        /**
         * For a field that is both primary and foreign key, marked "pfkey".
         */
        public static final String    FIELD_PRIMARY_FOREIGN_KEY             = "icons/field_pfkey.png";
        /**
         * Relative path like the field icons.
         */
        public static final String    ASSOCIATION                           = "icons/association.png";
        /**
         * Relative path for tables.
         */
        public static final String    TABLE                                 = "icons/table.png";
        /**
         * The field says OBJECT_CLASS but the file is "group_complex_domain.png".
         */
        public static final String    OBJECT_CLASS                          = "icons/group_complex_domain.png";
    }

    /**
     * Builds several keys from SERVICE_ACTION's private strings, which compiles only because both
     * classes nest in IGovConstants, where private members are visible across nested classes.
     * These keys are objects, not compile-time constants, and are created when this class
     * initializes.
     */
    public static class SERVICE_KEY {

        /**
         * The service key dedicated to the Create Item model service.
         */
        public static final ServiceKey CREATE_ITEM_MODEL                      = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.CREATE_AIT_DATA_MODEL);

        /**
         * The service key dedicated to the Refresh Item model service.
         */
        public static final ServiceKey REFRESH_ITEM_MODEL                     = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.REFRESH_AIT_DATA_MODEL);

        /**
         * The service key dedicated to the Validate Item model service.
         */
        public static final ServiceKey VALIDATE_ITEM_MODEL                    = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.VALIDATE_AIT_DATA_MODEL);

        /**
         * The service key dedicated to the delete AIT data model service.
         */
        public static final ServiceKey DELETE_ITEM_MODEL                      = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.DELETE_AIT_DATA_MODEL);

        /**
         * The service key dedicated to the business glossary service.
         */
        public static final ServiceKey BUSINESS_GLOSSARY                      = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "IGovBusinessGlossary");

        /**
         * The service key dedicated to the hidden business glossary service.
         */
        public static final ServiceKey BUSINESS_GLOSSARY_HIDDEN              = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "IGovBusinessGlossaryHidden");

        /**
         * This service key is dedicated to the service Export excel (for table item).
         */
        public static final ServiceKey EXPORT_EXCEL_TABLE_ITEM                = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "ExportExcelTableItemService");

        /**
         * This service key is dedicated to the service Export excel (for table model).
         */
        public static final ServiceKey EXPORT_EXCEL_TABLE_MODEL               = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "ExportExcelTableModelService");
        /**
         * This service key is dedicated to the service Export PDF for item.
         */
        public static final ServiceKey EXPORT_PDF                             = ServiceKey.forModuleServiceName("ebx-addon-igov", "ExportToPDF");

        /**
         * This service key is dedicated to the service import light excel (for table model).
         */
        public static final ServiceKey LIGHT_IMPORT_EXCEL_TABLE_MODEL         = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "LightImportExcelTableModelService");

        /**
         * This service key is dedicated to the service for displaying comment in table.
         */
        public static final ServiceKey DISPLAY_COMMENT_ON_ITEM_TABLE         = ServiceKey.forModuleServiceName("ebx-addon-igov", "DisplayCommentTab");

        /**
         * This service key is dedicated to the service Clean up comment.
         */
        public static final ServiceKey CLEANUP_COMMENT                        = ServiceKey.forModuleServiceName("ebx-addon-igov", "CleanupComment");

        /**
         * This service key is dedicated to the service Purge history.
         */
        public static final ServiceKey PURGE_HISTORY                          = ServiceKey.forModuleServiceName("ebx-addon-igov", "PurgeHistory");

        /**
         * This service key is dedicated to the service Delete image.
         */
        public static final ServiceKey DELETE_IMAGE                           = ServiceKey.forModuleServiceName("ebx-addon-igov", "DeleteImageService");

        /**
         * This service key is dedicated to the service Upload image.
         */
        public static final ServiceKey UPLOAD_IMAGE                           = ServiceKey.forModuleServiceName("ebx-addon-igov", "UploadImageService");

        /**
         * This service is dedicated to the function of rescursively delete.
         */
        public static final ServiceKey RESCUSIVELY_DELETE                     = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.PURGE_DELETE_AIT_DATA);

        /**
         * This service is dedicated to delete invalidated item.
         */
        public static final ServiceKey PURGE_DELETE_INVALIDATED_ITEM   = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    SERVICE_ACTION.DELETE_INVALIDATE_AIT_DATA);

        /**
         * This service is dedicated to the function of logical delete.
         */
        public static final ServiceKey LOGICAL_DELETE_ITEM                    = ServiceKey.forModuleServiceName("ebx-addon-igov", "LogicalDeleteAITService");

        /**
         * This service is dedicated to the function of undo logical delete.
         */
        public static final ServiceKey UNDO_LOGICAL_DELETE_ITEM               = ServiceKey.forModuleServiceName("ebx-addon-igov", "UndoLogicalDeleteAITService");

        /**
         * This service is dedicated to the function of purge logical deleted items.
         */
        public static final ServiceKey PURGE_LOGICAL_DELETE_ITEM              = ServiceKey.forModuleServiceName("ebx-addon-igov",
                                                                                                                    "PurgeLogicalDeleteAITService");
        
        /**
         * This service is dedicated to the function of synchronize item.
         */
        public static final ServiceKey SYNCHRONIZE_ITEM              = ServiceKey.forModuleServiceName("ebx-addon-igov", "SynchronizeItemService");
    }

    /**
     * Constants used in the iGov Business Glossary.
     */
    public static class BUSINESS_GLOSSARY {
        /**
         * In Portal
         */
        public static final String    IN_PORTAL                             = "inPortal";

        /**
         * In List view
         */
        public static final String    IN_LIST_VIEW                          = "inListView";

        /**
         * In Classification Tab
         */
        public static final String    IN_CLASSIFICATION_TAB                 = "classificationTab";

        /**
         * User bar
         */
        public static final String    USER_BAR                              = "userbar";

        /**
         * Menu Content
         */
        public static final String    MENU_CONTENT                          = "menuContent";

        /**
         * Menu Item Content
         */
        public static final String    ITEMS_CONTENT                         = "itemsContent";

        /**
         * Hierarchy content
         */
        public static final String    HIERARCHY_CONTENT                     = "hierarchyContent";

        /**
         * Frame of hierarchy content
         */
        public static final String    FRAME_HIERARCHY_CONTENT               = "framehierarchyContent";

        /**
         * Browse button
         */
        public static final String    BROWSE_BUTTON                         = "browseButton";

        /**
         * Search button
         */
        public static final String    SEARCH_BUTTON                         = "searchButton";

        /**
         * The element title of Item
         */
        public static final String    ITEM_TITLE                            = "title";
        /**
         * The container id "itemTitle" is separate from ITEM_TITLE ("title").
         */
        public static final String    ITEM_TITLE_CONTAINER                  = "itemTitle";

        /**
         * Content description
         */
        public static final String    CONTENT_DESCRIPTION                  = "contentDescription";
        
        /**
         * The element icon of Item
         */
        public static final String    ITEM_ICON                            = "item_icon";

        /**
         * Action bar
         */
        public static final String    ACTION_BAR                            = "actionBar";

        /**
         * Navigation Bar
         */
        public static final String    NAVIGATION_BAR                        = "navigationBar";

        /**
         * Navigation Bar Right
         */
        public static final String    NAVIGATION_BAR_RIGHT                  = "navigationBarRight";

        /**
         * Header Action Button
         */
        public static final String    HEADER_ACTION_BUTTON                  = "headerActionButton";

        /**
         * Header Context Button
         */
        public static final String    HEADER_CONTEXT_BUTTON                 = "headerContextButton";

        /**
         * Header Hidden Button
         */
        public static final String    HEADER_HIDDEN_BUTTON                  = "headerHiddenButton";

        /**
         * Left Menu
         */
        public static final String    LEFT_MENU                             = "leftMenu";

        /**
         * Left Panel
         */
        public static final String    LEFT_PANEL_BUTTONS                    = "leftPanelButtons";

        /**
         * Right Panel
         */
        public static final String    RIGHT_PANEL_BUTTONS                   = "rightPanelButtons";

        /**
         * Parameter of the current search page
         */
        public static final String    SEARCH_CURRENT_PAGE                   = "search_current_page";

        /**
         * Maximum Number Page in the Search
         */
        public static final int       SEARCH_MAX_PAGES                      = 5;

        /**
         * Context value element
         */
        public static final String    CONTEXT_VALUE_ELEMENT                 = "context_id";

        /**
         * Context Button
         */
        public static final String    CONTEXT_BUTTON_ID                     = "contextButton";

        /**
         * Main frames
         */
        public static final String    MAIN_FRAME_HISTORY                    = "MainHistoryFrame";

        /**
         * Each main frame id is "Main" + area + "Frame".
         */
        public static final String    MAIN_FRAME_PARTY                      = "MainPartyFrame";

        /**
         * The value says "Relationships" while the field says RELATION, as in the relation refresh
         * function.
         */
        public static final String    MAIN_FRAME_RELATION                   = "MainRelationshipsFrame";

        /**
         * The value says "Properties" while the field says PROPERTY.
         */
        public static final String    MAIN_FRAME_PROPERTY                   = "MainPropertiesFrame";

        /**
         * Value "MainClassificationFrame".
         */
        public static final String    MAIN_FRAME_CLASSIFICATION             = "MainClassificationFrame";

        /**
         * Value "MainRuleFrame".
         */
        public static final String    MAIN_FRAME_RULE                       = "MainRuleFrame";

        /**
         * Value "MainCommentFrame".
         */
        public static final String    MAIN_FRAME_COMMENT                    = "MainCommentFrame";

        /**
         * Value "MainQualityFrame".
         */
        public static final String    MAIN_FRAME_QUALITY                    = "MainQualityFrame";

        /**
         * Parameter of service
         */
        public static final String    PARAMETER_ACTION                      = "action";
        /**
         * Most service parameters take the "parameter_" prefix; this gives "parameter_item".
         */
        public static final String    PARAMETER_ITEM                        = "parameter_item";
        /**
         * Value "parameter_party".
         */
        public static final String    PARAMETER_PARTY                       = "parameter_party";
        /**
         * Value "parameter_item_parent".
         */
        public static final String    PARAMETER_ITEM_PARENT                 = "parameter_item_parent";
        /**
         * Value "parameter_classification".
         */
        public static final String    PARAMETER_CLASSIFICATION              = "parameter_classification";
        /**
         * Value "parameter_rule".
         */
        public static final String    PARAMETER_RULE                        = "parameter_rule";
        /**
         * The value is "parameter_context", a different key from PARAMETER_CONTEXT ("context") on
         * a later line.
         */
        public static final String    PARAMETER_RECORD_CONTEXT              = "parameter_context";
        /**
         * The value "parameter_model" drops "data"; inside LIST_VIEW this name is hidden by its
         * own PARAMETER_DATA_MODEL ("dataModel").
         */
        public static final String    PARAMETER_DATA_MODEL                  = "parameter_model";
        /**
         * Value "parameter_repository".
         */
        public static final String    PARAMETER_DATA_REPOSITORY             = "parameter_repository";
        /**
         * Value "parameter_criterion".
         */
        public static final String    PARAMETER_CRITERION                   = "parameter_criterion";
        /**
         * Value "parameter_primaryKey", with a camel-case ending.
         */
        public static final String    PARAMETER_PRIMARYKEY                  = "parameter_primaryKey";
        /**
         * Value "parameter_is_item".
         */
        public static final String    PARAMETER_IS_ITEM                     = "parameter_is_item";
        /**
         * Without the "parameter_" prefix, and the same text as SERVICE_EXPORT.FIELD_CONTEXT.
         */
        public static final String    PARAMETER_CONTEXT                     = "context";
        /**
         * Same text as SERVICE_EXPORT.FIELD_LANGUAGE.
         */
        public static final String    PARAMETER_LANGUAGE                    = "language";
        /**
         * Camel-case "ebxTypeFilter", outside the "parameter_" style.
         */
        public static final String    PARAMETER_FILTER_EBX_TYPE             = "ebxTypeFilter";

        /**
         * Search Text
         */
        public static final String    PARAMETER_SEARCH_TEXT                 = "text";
        
        /**
         * Has Icon
         */
        public static final String    PARAMETER_HAS_ICON                 = "parameter_has_icon";

        /**
         * "search_text" is a different key from PARAMETER_SEARCH_TEXT ("text").
         */
        public static final String    SEARCH                                = "search_text";

        /**
         * View URL
         */
        public static final String    PUBLICATION_VIEW                      = "view";

        /**
         * A view name in camel case, set apart from the short "view" key of PUBLICATION_VIEW.
         */
        public static final String    CLASSIFICATION_HIERARCHY_VIEW         = "IGovViewItemClassificationGlossary";

        /**
         * The element id "view_id", following the "_id" style of context_id and language_id.
         */
        public static final String    PUBLICATION_VIEW_ELEMENT              = "view_id";

        /**
         * Header Container
         */
        public static final String    HEADER_CONTAINER                      = "header";

        /**
         * When user click on link, it will send item id Ex: &item_id=lastName
         */
        public static final String    ITEM_ID                               = "item_id";

        /**
         * Language value element
         */
        public static final String    LANGUAGE_VALUE_ELEMENT                = "language_id";

        /**
         * Language Button
         */
        public static final String    LANGUAGE_BUTTON_ID                    = "languageButton";

        /**
         * Search Input Button
         */
        public static final String    SEARCH_INPUT_BUTTON                   = "searchInputButton";

        /**
         * Three overlay kinds follow, each a lowercase word.
         */
        public static final String    VIEW_ITEM_OVERLAY_AI                  = "administeredItem";

        /**
         * Overlay kind "party".
         */
        public static final String    VIEW_ITEM_OVERLAY_PARTY               = "party";

        /**
         * Overlay kind "classification".
         */
        public static final String    VIEW_ITEM_OVERLAY_CLASSIFICATION      = "classification";

        /**
         * BigDecimal.valueOf(70) has scale 0, so equals is true only for scale 0: new
         * BigDecimal("70.0").equals(this) is false while compareTo gives 0. Use compareTo for
         * numeric checks.
         */
        public static final BigDecimal SEARCH_DEFAULT_SENSIBILITY          = BigDecimal.valueOf(70);

        /**
         * If used as a character cap, a 250-character description kept to 100 characters leaves
         * the first 100.
         */
        public static final int       SEARCH_MAXIMUM_DESCRIPTION_LENGTH     = 100;

        /**
         * the data model of the Item that opened in item overlay
         */
        public static final String    DATA_MODEL_ID                         = "dataModel";

        /**
         * Boolean, if false top menu bar will not show on the site
         */
        public static final String    SHOW_TOP_MENU_BAR                     = "showTopMenuBar";

        /**
         * True or False, show whether or not item is selected
         */
        public static final String    IS_SELECTED_ITEM                      = "isSelectedItem";

        /**
         * The name of old template
         */
        public static final String    OLD_GLOSSARY_TEMPLATE                 = IGovConstants.ON_STRING
                                                                                    + " Glossary template";

        /**
         * Custom JavaScript used to handle back button
         */
        public static final String    JS_BACK_FUNCTION_NAME                 = "ebx_addon_IGOV_back";

        /**
         * Custom JavaScript used to handle back button
         */
        public static final String    JS_BACK_FUNCTION                      = "ebx_addon_IGOV_back();";

        /**
         * Custom JavaScript used to refresh the current date to the footer
         */
        public static final String    JS_REFRESH_DATETIME_FUNCTION_NAME     = "ebx_addon_IGOV_refreshDatetime";
        /**
         * Written out as a literal, not built from JS_REFRESH_DATETIME_FUNCTION_NAME, so renaming
         * the function needs both constants edited; the same holds for the JS_BACK pair.
         */
        public static final String    JS_REFRESH_DATETIME_FUNCTION          = "ebx_addon_IGOV_refreshDatetime();";

        /**
         * A CSS class name, not an element id.
         */
        public static final String HIDDEN_CLASS = "hidden";

        /**
         * List View element
         * 
         */
        public static class LIST_VIEW {
            /**
             * List view menu
             */
            public static final String    MENU                                  = "listViewMenu";

            /**
             * Allowed List View Field path
             */
            public static final String    ALLOWED_FIELD_PATH                    = "Path";

            /**
             * Camel-case id of the list view button.
             */
            public static final String    LIST_VIEW_BUTTON                      = "listViewButton";
            /**
             * Id "viewDataModel"; FRAME_VIEW_DATA_MODEL puts "frame" in front of it.
             */
            public static final String    VIEW_DATA_MODEL                       = "viewDataModel";
            /**
             * Value "frameViewDataModel".
             */
            public static final String    FRAME_VIEW_DATA_MODEL                 = "frameViewDataModel";
            /**
             * Hides the outer DATA_MODEL_ID inside LIST_VIEW; here it is "dataModel_id", not
             * "dataModel".
             */
            public static final String    DATA_MODEL_ID                         = "dataModel_id";
            /**
             * Same text as the outer DATA_MODEL_ID, while the outer PARAMETER_DATA_MODEL it hides
             * is "parameter_model".
             */
            public static final String    PARAMETER_DATA_MODEL                  = "dataModel";
            /**
             * Value "viewType".
             */
            public static final String    PARAMETER_VIEW_TYPE                   = "viewType";
            /**
             * Value "currentPageListView", a different key from SEARCH_CURRENT_PAGE.
             */
            public static final String    CURRENT_PAGE                          = "currentPageListView";
            /**
             * Value "tableObjectClass".
             */
            public static final String    TABLE_OBJECT_CLASS                    = "tableObjectClass";
            /**
             * Value "listViewContent".
             */
            public static final String    LIST_VIEW_CONTENT                     = "listViewContent";
            /**
             * The words in the value run in a different order ("contentListViewTab").
             */
            public static final String    LIST_VIEW_TAB_CONTENT                 = "contentListViewTab";
            /**
             * Value "tableProperty".
             */
            public static final String    TABLE_PROPERTY                        = "tableProperty";
            /**
             * Five, the same as SEARCH_MAX_PAGES but a separate constant, so the two can change
             * apart.
             */
            public static final int       MAX_PAGES                             = 5;

            /**
             * Selected menu
             */
            public static final String    MENU_VALUE_ELEMENT                    = "selectedMenu";
            /**
             * Value "menuButton", in the style of CONTEXT_BUTTON_ID and LANGUAGE_BUTTON_ID.
             */
            public static final String    MENU_BUTTON_ID                        = "menuButton";
            /**
             * A PrimaryKey object, not a string, created by PrimaryKey.parseString when LIST_VIEW
             * initializes.
             */
            public static final PrimaryKey ITEM_NO_PARENT                       = PrimaryKey.parseString("itemNoParent");
            /**
             * A CSS class name for the path column.
             */
            public static final String    PATH_COLUMN_CLASS                     = "fullPath";
            /**
             * A CSS class name for the operation column.
             */
            public static final String    OPERATION_COLUMN_CLASS                = "operation";
            /**
             * The only column class here with a hyphen ("item-column").
             */
            public static final String    ITEM_COLUMN_CLASS                     = "item-column";

            /**
             * Maximum item in each page
             */
            public static final int       DEFAULT_ITEM_PER_PAGE                 = 100;
            /**
             * With PAGINATION_TOP it names two pagination places, one below and one above.
             */
            public static final String    PAGINATION_BOTTOM                     = "paginationBottom";
            /**
             * Value "paginationTop".
             */
            public static final String    PAGINATION_TOP                        = "paginationTop";
        }
        
        /**
         * Icon
         * 
         */
        public static class ICON {            
            /**
             * This ICON class hides the top-level ICON inside BUSINESS_GLOSSARY, so the icon file
             * paths have to be reached as IGovConstants.ICON there.
             */
            public static final String DISPLAY_ICON_ELEMENT    = "displayIcon";
            /**
             * Value "showAllIcon".
             */
            public static final String SHOW_ALL_ICON_ELEMENT    = "showAllIcon";
            /**
             * With COLLAPSE_ICON_BUTTON_ELEMENT it names two buttons whose ids differ only in the
             * first word.
             */
            public static final String EXPAND_ICON_BUTTON_ELEMENT    = "expandIconButton";
            /**
             * Value "collapseIconButton".
             */
            public static final String COLLAPSE_ICON_BUTTON_ELEMENT    = "collapseIconButton";
            
            /**
             * One of two display mode values; the other is DISPLAY_FULL.
             */
            public static final String DISPLAY_SHORT    = "displayShort";
            /**
             * Value "displayFull".
             */
            public static final String DISPLAY_FULL    = "displayFull";
            
            /**
             * One of two state values; the other is EXPANDED.
             */
            public static final String COLLAPSED    = "collapsed";
            /**
             * Value "expanded".
             */
            public static final String EXPANDED    = "expanded";
            
            /**
             * Value "iconElement".
             */
            public static final String ICON_ELEMENT   = "iconElement";
            /**
             * This field is also named ICON inside the class ICON; its value is "icon".
             */
            public static final String ICON   = "icon";
            /**
             * Value "iconLabel".
             */
            public static final String ICON_LABEL   = "iconLabel";
            /**
             * Value "iconDigit".
             */
            public static final String ICON_DIGIT   = "iconDigit";
           
            /**
             * A CSS class token; here EQUAL maps to "fa-minus".
             */
            public static final String ICON_EQUAL    = "fa-minus";
            /**
             * A single CSS class token.
             */
            public static final String ICON_ABOVE    = "fa-location-arrow";
            /**
             * Two space-separated classes, ICON_ABOVE's class plus a rotation, so it must be set
             * as the whole class attribute value and cannot be added as one class token.
             */
            public static final String ICON_BELOW    = "fa-location-arrow fa-rotate-90";
            
        }
    }

}
