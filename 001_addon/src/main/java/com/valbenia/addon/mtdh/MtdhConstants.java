/*
 * Holds the add-on's shared literal values, grouped into nested holder classes by the area they
 * belong to: HTML element names, attribute names and id prefixes, JSON keys, Ajax procedure names
 * and request parameters, one-letter XML tag names, Excel row and column indexes, icon file names
 * and archive resource paths. None of it has state or behaviour. The only derived values are the
 * ARCHIVES paths and HTML.NAME_PATH, built by string concatenation when the class is initialised.
 * Several values repeat elsewhere as separate literals, so changing one copy does not change the
 * others.
 */
package com.valbenia.addon.mtdh;

import java.util.Locale;

/**
 * Declared final, so it cannot be subclassed; all its members are static and reached through
 * qualified names such as MtdhConstants.HTML.ID.
 */
public final class MtdhConstants
{

	/**
	 * Two text fragments: a single "T", and a three-digit zero fraction of a second, ".000". Both
	 * are plain strings and carry no formatting logic of their own.
	 */
	public static final String TIME_PREFIX = "T";
	public static final String ZERO_MILISECON = ".000";
	public static final int NUMBER_ZERO = 0;

	/**
	 * MAX_DISPLAYING_LANGUAGES equals the count of the five UI.NAME_LANGUAGE_n paths below, so
	 * adding a language path without raising this value leaves the two out of step.
	 */
	public static final int MAX_DISPLAYING_LANGUAGES = 5;
	public static final int MAX_DISPLAYING_ERRORS = 100;
	public static final String BLANK = "";
	public static final String SPACE = " ";
	/**
	 * Fixed to Locale.US rather than the JVM default, so anything using it gets the same result on
	 * every server whatever its regional settings.
	 */
	public static final Locale DEFAULT_LOCALE = Locale.US;
	/**
	 * As a Java literal this is the regular expression [^'"\s]+, meaning one or more characters
	 * that are none of a single quote, a double quote or whitespace. The whole string "v1.2"
	 * matches, while "v 1.2" does not match as a whole because of the space.
	 */
	public static final String HIERARCHY_VERSION_PATERN = "[^'\"\\s]+";
	public static final String CLOSE_BRACKET = ")";
	/**
	 * EQUAL pads the sign with a space on each side, giving "a = b", while EQUAL_WITHOUT_SPACE
	 * gives "a=b".
	 */
	public static final String EQUAL = " = ";
	public static final String EQUAL_WITHOUT_SPACE = "=";
	public static final String OPEN_BRACKET = "(";
	public static final String SINGLE_QUOTE = "'";
	public static final String HYPHEN_WITH_SPACE = " - ";
	public static final String COMMA = ",";
	public static final String ETC = "...";
	/**
	 * The same four characters open UI.GLOBAL_SCOPE, "[ON] Global", but that value is its own
	 * literal and is not built from this one.
	 */
	public static final String PREFIX_ON = "[ON]";
	public static final int FIRST_LEVEL = 1;
	public static final String DISPLAY_VIRTUAL_COLUMN_CUSTOMIZER = "Mtdh_displayVirtualColumnCustomizer";
	public static final String DISPLAY_VIRTUAL_COLUMN_CUSTOMIZER_FOR_GENERATING_BUSINESS_ENTITY_NAMES = "Mtdh_displayVirtualColumnCustomizerForGenBENames";
	/**
	 * The pattern starts with a hyphen, so its formatted text can be appended straight after a
	 * base file name. Day, month and year come before hour, minute and second, with no separator
	 * inside either group.
	 */
	public static final String DATE_FORMAT_FOR_FILE_CREATION = "-ddMMyyyy-hhmmss"; //MM : month, mm : minute

	/**
	 * Holds file names only. IMAGE_RESOURCE ends with a slash, so IMAGE_RESOURCE + NODE_ICON gives
	 * "/www/common/html/onHelp/advanced/resources/images/node.png" without adding a separator.
	 */
	public static final class ICONS
	{
		public static final String IMAGE_RESOURCE = "/www/common/html/onHelp/advanced/resources/images/";

		public static final String NODE_ICON = "node.png";
		public static final String HIERARCHY_VERSION_ICON = "hierarchyVersion.png";
		public static final String CURRENT_HIERARCHY_VERSION_ICON = "currentHierarchyVersion.png";
		public static final String BUSINESS_ENTITY_ICON = "businessEntityNode.png";
		public static final String LINKED_NODE = "linkedNode.png";
		public static final String DISRUPTED = "disrupted.png";
		public static final String HIERARCHY_ICON = "hierarchy.png";
		/**
		 * There are four paging icons, each with a "Hidden" counterpart below. PREVIOUS_ICON is
		 * "back.png" while its counterpart is "previousHidden.png", so those two file names do not
		 * share a stem.
		 */
		public static final String FIRST_ICON = "first.png";
		public static final String PREVIOUS_ICON = "back.png";
		public static final String NEXT_ICON = "next.png";
		public static final String LAST_ICON = "last.png";
		public static final String FIRST_HIDDEN_ICON = "firstHidden.png";
		public static final String PREVIOUS_HIDDEN_ICON = "previousHidden.png";
		public static final String NEXT_HIDDEN_ICON = "nextHidden.png";
		public static final String LAST_HIDDEN_ICON = "lastHidden.png";
	}

	/**
	 * These are absolute resource paths, starting with a slash. Each public entry is
	 * REFERENCE_FOLDER plus a file name, so SCOPE is
	 * "/com/valbenia/addon/mtdh/archive/reference/scope.xml".
	 */
	public static final class ARCHIVES
	{
		private static final String FOLDER = "/com/valbenia/addon/mtdh/archive/";
		/**
		 * REFERENCE_FOLDER is written out in full rather than built from FOLDER, so changing
		 * FOLDER alone leaves every public path here pointing at the old location.
		 */
		private static final String REFERENCE_FOLDER = "/com/valbenia/addon/mtdh/archive/reference/";

		public static final String ATTRIBUTE_TYPE = REFERENCE_FOLDER + "attribute_type.xml";
		public static final String RELATION_TYPE = REFERENCE_FOLDER + "relation_type.xml";
		public static final String SCOPE = REFERENCE_FOLDER + "scope.xml";
		/**
		 * The constant is named LANGUAGE, but the file it names is default_language.xml.
		 */
		public static final String LANGUAGE = REFERENCE_FOLDER + "default_language.xml";
		public static final String SCOPE_HIERARCHY = REFERENCE_FOLDER + "scope_hierarchy.xml";
		public static final String STATE = REFERENCE_FOLDER + "state.xml";
	}

	/**
	 * UISERVICE, SERVICE_STATE, VIEW, SERVICE_ACTION and UI are static but not final, unlike the
	 * other nested classes, so these five can be extended.
	 */
	public static class UISERVICE
	{
		public static final String SERVICE = "service";
		public static final String ACTION = "action";
	}

	/**
	 * The one-letter tag names keep each element short. ATTRIBUTE_INDEX and ATTRIBUTE_INDEX_I hold
	 * a long and a short name, "index" and "i", and YES and NO are the one-letter flag values "y"
	 * and "n".
	 */
	public static final class BIG_DATA
	{
		public static final String GLOBAL_TAG = "a";
		public static final String GROUP_TAG = "g";
		public static final String VALUE_TAG = "v";
		public static final String LEVEL_TAG = "l";
		public static final String HIERARCHY_TAG = "h";
		public static final String ATTRIBUTE_INDEX = "index";
		public static final String ATTRIBUTE_INDEX_I = "i";
		public static final String ATTRIBUTE_ISLABEL = "isLabel";
		public static final String ATTRIBUTE_ISFORCED = "isForced";
		public static final String ATTRIBUTE_CODE = "code";
		/**
		 * "xsi:nil" is the XML Schema instance attribute that marks an element as nil; the "xsi"
		 * prefix only resolves where the document declares that namespace.
		 */
		public static final String ATTRIBUTE_NULL = "xsi:nil";
		public static final String YES = "y";
		public static final String NO = "n";
	}

	/**
	 * Starts with standard HTML element and attribute names and values, then lists id prefixes,
	 * element ids and field names specific to the add-on's pages.
	 */
	public static final class HTML
	{
		public static final String TITLE = "title";
		public static final String NON_BREAKING_SPACE = "&nbsp;";
		public static final String UNDERLINE = "_";
		public static final String READONLY = "readonly";
		public static final String DISABLED = "disabled";
		public static final String CHECKED = "checked";
		public static final String TRUE = "true";
		public static final String FALSE = "false";
		public static final String NAME = "name";
		public static final String VALUE = "value";
		public static final String ID = "id";
		public static final String INPUT = "input";
		public static final String TYPE = "type";
		public static final String RADIO = "radio";
		public static final String TEXT = "text";
		public static final String HIDDEN = "hidden";
		public static final String CHECKBOX = "checkbox";
		public static final String OPTION = "option";
		public static final String SELECT = "select";
		public static final String BUTTON = "button";
		public static final String LABEL = "label";
		public static final String STYLE = "style";
		public static final String MAXLENGTH = "maxlength";
		public static final String ONKEYPRESS = "onkeypress";
		public static final String ONCLICK = "onclick";
		public static final String ONCHANGE = "onchange";
		public static final String ON = "on";
		public static final String SELECTED = "selected";
		public static final String STYLE_HIDDEN = "display:none;";

		public static final int ADDED = 3;
		/**
		 * Every *_PREFIX value in this class ends with an underscore, so appending a key or an
		 * index gives an id such as "valueTag_3".
		 */
		public static final String VALUE_TAG_ID_PREFIX = "valueTag_";
		public static final String SELECT_ID_PREFIX = "select_";
		public static final String CHECKBOX_ISLABEL_PREFIX = "checkboxIsLabel_";
		public static final String CHECKBOX_ISFORCED_PREFIX = "checkboxIsForced_";
		public static final String HIDDEN_ID_PREFIX = "hidden_";
		public static final String BUTTON_ID_PREFIX = "button_";
		public static final String LABEL_ID_PREFIX = "label_";
		public static final String ITEM_ID_PREFIX = "item_";
		public static final String DELETED_ITEM_ID_PREFIX = "deletedItem_";
		public static final String ITEMVALUE_ID_PREFIX = "itemValue_";
		public static final String ITEMCONFIG_ID_PREFIX = "itemConfig_";
		public static final String ROWITEMVALUE_ID_PREFIX = "rowItemValue_";
		public static final String ROWITEMCONFIG_ID_PREFIX = "rowItemConfig_";
		public static final String ROWITEMISNOTFOUND_ID_PREFIX = "rowItemIsNotFound_";
		public static final String ROWITEMISINVALID_ID_PREFIX = "rowItemIsInvalid_";
		/**
		 * The value is "rowEnumIsNotFound_", which is shorter than the constant name; code keyed
		 * on the text must use this exact value.
		 */
		public static final String ROWENUMISNOTFOUNDORINACTIVE_ID_PREFIX = "rowEnumIsNotFound_";
		public static final String DIV_ITEM = "divItem_";
		public static final String DIV_BUTTON_DELETE = "divButtonDelete_";
		public static final String BUTTON_ADD_ID = "btnAdd";
		public static final String BUTTON_FIRST_ID = "btnFirst";
		public static final String BUTTON_PREVIOUS_ID = "btnPrevious";
		public static final String BUTTON_NEXT_ID = "btnNext";
		public static final String BUTTON_LAST_ID = "btnLast";
		public static final String CLASS = "class";
		/**
		 * Same text as MAXLENGTH above, so the two constants are interchangeable wherever only the
		 * value matters.
		 */
		public static final String MAX_LENGTH = "maxlength";
		/**
		 * Kept as the text "-1" rather than a number, so comparing it with a numeric value
		 * requires converting one side first.
		 */
		public static final String UNDEFINED_VALUE = "-1";
		public static final String LESS_THAN = "<";
		public static final String GREATER_THAN = ">";
		public static final String P_OPEN_TAG = "<p>";
		public static final String P_CLOSE_TAG = "</p>";
		public static final String BREAK_TAG = "<br>";
		public static final String I_OPEN_TAG = "<i>";
		public static final String I_CLOSE_TAG = "</i>";
		public static final String HEADER_OPEN_TAG = "<h3>";
		public static final String HEADER_CLOSE_TAG = "</h3>";
		public static final String NAME_PATH_LAST_STEP = "./name";
		/**
		 * Built from NAME_PATH_LAST_STEP, so it is "./name/name". Appending a digit gives
		 * "./name/name1", the same text as UI.NAME_LANGUAGE_1.
		 */
		public static final String NAME_PATH = NAME_PATH_LAST_STEP + "/name";
		/**
		 * Starts with a space, so appending it to another value leaves "hiddenTotal" as a separate
		 * whitespace-delimited token.
		 */
		public static final String HIDDEN_ATRIBUTE_TOTAL = " hiddenTotal";
		public static final String POPUP_DIV_ID = "divId";
		public static final String ATTRIBUTE_CODE = "attributeCode";
		public static final String GROUP_CODE = "group_";
		public static final String SELECT_ALL = "selectAll";
		public static final String CASE_SENSITIVE = "caseSensitive";
		public static final String HIDDEN_SELECTED_GROUP = "groupHidden";
		public static final String GROUP_CODE_HIDDEN = "groupCodeHidden";
		public static final String SELECT_ALL_HIDDEN = "selectAllPage";
		public static final String HIDDEN_UNSELECTED_GROUP = "unselectGroup";
		/**
		 * The value is three characters, "(!)", despite the singular name.
		 */
		public static final String WARNING_CHARACTER = "(!)";
		public static final String BUSINESS_ENTITY = "businessEntityNode";
		public static final String HIERARCHY_NODE = "hierarchyNode";
		public static final String CODE = "code";
		public static final String PARENT_NODE_NAME = "parentNodeName";
		public static final String EXPECTED_LEVEL = "expectedLevel";
		public static final String HIERARCHY_VERSION = "hierarchyVersion";
		public static final String LEVEL = "level";
		public static final String GROUP_OF_ATTRIBUTE = "groupOfAttribute";
		public static final String ATTRIBUTE = "attribute";
		/**
		 * HIERARCHY_VERSION1 and HIERARCHY_VERSION2 differ from HIERARCHY_VERSION only by the
		 * trailing digit, so the three names stay distinct.
		 */
		public static final String NODE_CODE_PARAM = "nodeCodeParam";
		public static final String HIERARCHY_VERSION1 = "hierarchyVersion1";
		public static final String HIERARCHY_VERSION2 = "hierarchyVersion2";
		public static final String SELECT_ALL_BUTTON_ID = "selectAllButton";
		public static final String UNSELECT_ALL_BUTTON_ID = "unselectAllButton";
	}

	/**
	 * The values are camelCase identifiers. For the last two, the value differs from the constant
	 * name: SET_ALL_BUTTON_ONCHANGE is "setAllPage" and UNSET_ALL_BUTTON_ONCHANGE is
	 * "unselectAllPage".
	 */
	public static final class JAVASCRIPT
	{
		public static final String LOAD_BUSINESSENTITYNODE_ATTRIBUTES = "loadBusinessEntityNodeAttributes";
		public static final String LOAD_ATTRIBUTE_VALUE_COMPONENT = "loadAttributeValueComponent";
		public static final String CHECK_ENUM_VALUE = "checkEnumValue";
		public static final String REMOVE_NODE_GROUP_OF_ATTRIBUTES = "removeNodeGroupOfAttributes";
		public static final String ADD_NODE_GROUP_OF_ATTRIBUTES = "addNodeGroupOfAttributes";
		public static final String HIDE_GROUP_OF_ATTRIBUTES_ON_LOAD = "hideGroupOfAttributesOnLoad";
		public static final String CHANGE_PAGE = "changePage";
		public static final String LOAD_KEY_VALUE = "loadKeyValue";
		public static final String ONE_CHECKBOX_CHECKED = "oneCheckBoxChecked";
		public static final String SET_ALL_BUTTON_ONCHANGE = "setAllPage";
		public static final String UNSET_ALL_BUTTON_ONCHANGE = "unselectAllPage";
	}

	public static class SERVICE_STATE
	{
		public static final String PROCESS = "process";
		public static final String RESULT = "result";
		/**
		 * CALCULATE holds "wait", so any comparison on state text sees "wait", not a word matching
		 * the constant name.
		 */
		public static final String CALCULATE = "wait";
		public static final String CONFIRM = "confirm";
		public static final String END = "end";
	}

	public static class VIEW
	{
		public static final String NODES_ON_HIERARCHY_VERSIONS = "NodesOnHierarchyVersions";
		public static final String HIERARCHY_NODES_ON_HIERARCHY_VERSIONS = "HierarchyNodesOnHierarchyVersions";
		public static final String HIERARCHY_NODES_ON_CURRENT_VERSION = "HierarchyNodesOnCurrentHierarchyVersion";
		public static final String EBX_VIEWS = "ebx-views";
	}

	public static class SERVICE_ACTION
	{
		public static final String ACTIVE_NODE_AND_DESCENDANTS = "ActiveNodeAndDescendants";
		public static final String INACTIVE_NODE_AND_DESCENDANTS = "InactiveNodeAndDescendants";
		public static final String ACTIVE_HIERARCHY_VERSION = "ActiveHierarchyVersion";
		public static final String DEACTIVE_HIERARCHY_VERSION = "DeactiveHierarchyVersion";
		public static final String ACTIVE_HIERARCHY = "ActiveHierarchy";
		public static final String DEACTIVE_HIERARCHY = "DeactiveHierarchy";
	}

	public static class UI
	{
		public static final String SOURCE_NODE_NAME = "sourceNode";
		public static final String TARGET_HIERARCHY_ID = "targetHierarchyId";
		public static final String TARGET_HIERARCHY_VERSION_ID = "targetHierarchyVersionId";
		public static final String TARGET_HIERARCHY_VERSION_NAME = "targetHierarchyVersion";
		public static final String TARGET_NODE_ID = "targetNodeId";
		public static final String TARGET_NODE_NAME = "targetNode";
		public static final String TARGET_HIERARCHY_NAME = "targetHierarchy";
		public static final String RELATION_TYPE = "relationType";
		public static final String ERROR_NODE = "errorNode";
		public static final String ERROR_HIERARCHY = "errorHierarchy";
		public static final String ERROR_RELATION_TYPE = "relationTypeError";
		public static final String ERROR_HIERARCHY_VERSION = "errorHierarchyVersion";
		public static final String ERROR_EXPECTED_LEVEL = "errorExpectedLevel";
		public static final String ERROR_EXPECTED_LEVEL_GREATER_LEVEL = "errorExpectedLevelGreaterLevel";
		public static final String ERROR_EXPECTED_LEVEL_GREATER_PARENT_EXPECTED_LEVEL = "errorExpectedLevelGreaterParentExpectedLevel";
		public static final String NODE_CODE = "nodeCode";
		public static final String EXPECTED_LEVEL = "expectedLevel";
		public static final String PAREANT_NODE_ID = "parentNodeId";
		public static final String ACTIVE = "active";
		public static final String ERROR_DUPLICATE_GROUP = "errorDuplicateGroup";
		public static final String KEY_VALUE = "keyValueId";
		public static final String UPDATE_INFORMATION = "updateInfo";
		/**
		 * Five fixed paths under "./name", one per language slot; the count matches
		 * MAX_DISPLAYING_LANGUAGES.
		 */
		public static final String NAME_LANGUAGE_1 = "./name/name1";
		public static final String NAME_LANGUAGE_2 = "./name/name2";
		public static final String NAME_LANGUAGE_3 = "./name/name3";
		public static final String NAME_LANGUAGE_4 = "./name/name4";
		public static final String NAME_LANGUAGE_5 = "./name/name5";
		public static final String ERROR_VERSION_NUMBER_MANDATORY = "errorVersionNumber";
		public static final String ERROR_VERSION_NUMBER_FORMAT = "errorVersionNumberFormat";
		public static final String ERROR_VERSION_NUMBER_DUPLICATED = "errorVersionNumberDuplicated";
		public static final String HIDDEN_CURRENT_PAGE = "hiddenCurrentPage";
		public static final String PAGE_STATUS = "pageStatus";
		/**
		 * A literal that begins with the same text as PREFIX_ON but is not derived from it.
		 */
		public static final String GLOBAL_SCOPE = "[ON] Global";
		public static final String ATTRIBUTE_VALUE = "attributeValue";
		public static final String CURRENT_VERSION = "currentVersion";
		public static final String VERSION_NUMBER = "versionNumber";
		public static final String HIDDEN_VERSION_NUMBER = "hiddenVersionNumber";
		public static final String VALID_FROM = "validFrom";
		public static final String VALID_UNTIL = "validUntil";
		public static final String HIDDEN_LEVEL = "hiddenLevel";
		public static final String HIDDEN_PARENT_EXPECTEDLEVEL = "hiddenParentExpectedLevel";
		public static final String SCOPE = "scope";
		public static final String TEXT = "text";
		public static final String FIELD = "field";
		public static final String DEFAULT_SEPARATOR = "defaultSeparator";
		public static final String PREFIX = "prefix";
		public static final String OVERWRITTEN = "overwritten";
		public static final String SELECT_ALL = "all";
		public static final String LAST_GROUP_CODE = "lastGroupCode";
		public static final String FIRST_GROUP_CODE = "firstGroupCode";
		public static final String BUTTON_ACTION = "buttonAction";
		/**
		 * Held as the string "100" rather than an int, so numeric use needs Integer.parseInt
		 * first.
		 */
		public static final String NODE_CODE_MAX_LENGTH = "100";
	}

	public static final class JSON
	{
		/**
		 * "innerHTML" matches the DOM element property name, including its letter case.
		 */
		public static final String INNER_HTML = "innerHTML";
		public static final String ATTRIBUTE = "attribute";
		public static final String ISLABEL = "isLabel";
		public static final String ATTRIBUTE_GROUP_CODE = "groupCode";
		public static final String ATTRIBUTE_ID_INDEX = "idIndex";
		public static final String ATTRIBUTE_ISNOTFOUND = "isNotFound";
		public static final String ATTRIBUTE_ISINVALID = "isInvalid";
		public static final String ATTRIBUTE_HIERARCHYVERSION = "hierarchyVersion";
		public static final String ATTRIBUTE_LEVEL = "level";
		public static final String ATTRIBUTE_ENUM_VALUE = "enumValue";
		public static final String RESULT_CODE = "resultCode";
		public static final String SUCCESS = "success";
		public static final String FAIL = "fail";
	}

	public static final class SEPARATOR
	{
		public static final String PIPE = "|";
		public static final String HYPHEN = "-";
		public static final String COLON = ":";
		/**
		 * Same text as HYPHEN_WITH_SPACE. Joining a name and two attributes as name +
		 * BETWEEN_NAME_ATTRIBUTE + a + BETWEEN_ATTRIBUTES + b gives "Name - A / B".
		 */
		public static final String BETWEEN_NAME_ATTRIBUTE = " - ";
		public static final String BETWEEN_ATTRIBUTES = " / ";
		public static final String UNDERSCORE = "_";
		public static final String SEMICOLON = ";";
	}

	public static final class XPATH_PREDICATE
	{
		public static final String AND = " and ";
		public static final String OR = " or ";
		public static final String MATCH_ALL_REGEX = ".*";
	}

	public static final class ADDON_AJAX_SERVICE
	{
		public static final String NAME_LOAD_BUSINESS_ENTITY_RECORDS = "LoadTableBusinessEntityRecordsAjaxComponent";
		public static final String GENERATE_BUSINESS_ENTITY_NAMES = "GenerateBusinessEntityNamesAjaxComponent";
		public static final String NAME_LOAD_HIERARCHY_VERSION = "MtdhLoadHierarchyVersion_AjaxProcedure";
		public static final String NAME_ATTACH_TO_NODE_CONFIGURATION = "MtdhAttachToNodeConfiguration_AjaxProcedure";
		public static final String NAME_LOAD_NODE = "MtdhLoadNode_AjaxProcedure";
		public static final String NAME_GROUP_OF_ATTRIBUTES = "MtdhGroupOfAttributes_AjaxProcedure";
		public static final String PARAM_BUSINESS_ENTITY = "businessEntity";
		public static final String PARAM_ACTION = "action";
		public static final String PARAM_CURRENT_PAGE = "currentPage";
		public static final String PARAM_NUMBER_RECORD_PER_PAGE = "numberRecordPerPage";
		public static final String PARAM_HIERARCHY = "hierarchy";
		public static final String PARAM_HIERARCHY_VERSION = "hierarchyVersion";
		public static final String PARAM_LEVEL = "level";
		public static final String PARAM_NODE_PRIMARY_KEY = "nodePrimaryKey";
		public static final String PARAM_JSON_ITEM = "jsonItem";
		public static final String PARAM_DOWNLOADING = "downloading";
		public static final String NEXT = "next";
		public static final String PREVIOUS = "previous";
		public static final String FIRST = "first";
		public static final String LAST = "last";
		public static final String SELECT_PAGE = "selectPage";
		/**
		 * Going from RECORD_PER_PAGE_MIN to RECORD_PER_PAGE_MAX in steps of RECORD_PER_PAGE_STEP
		 * gives ten page sizes: 10, 20, 30 and so on up to 100.
		 */
		public static final int RECORD_PER_PAGE_MIN = 10;
		public static final int RECORD_PER_PAGE_MAX = 100;
		public static final int RECORD_PER_PAGE_STEP = 10;
		public static final String NAME_LOAD_FIELD = "MtdhLoadFields_AjaxProcedure";
		public static final String NAME_LOAD_FIELD_TABLE_FILTER = "MtdhLoadFieldsTableFilter_AjaxProcedure";
		public static final String NAME_LOAD_CHANGE_PAGE = "MtdhLoadChangePage_AjaxProcedure";
		public static final String NAME_LOAD_NODE_COMPARE_PAGING = "MtdhLoadNodeComparePaging_AjaxProcedure";
		public static final String NAME_LOAD_GROUP_ON_TABLE_FILTER_PAGING = "MtdhLoadGroupOnTableFilterPaging_AjaxProcedure";
		public static final String NAME_LOAD_NODE_COMPARE = "MtdhLoadNodeCompare_AjaxProcedure";
	}

	/**
	 * Rows and columns are counted from zero, as ROW_0 = 0 and COLUMN_0 = 0 show, so COLUMN_7 is
	 * the eighth column and ROW_5 the sixth row.
	 */
	public static final class EXCEL
	{
		public static final int ROW_0 = 0;
		public static final int ROW_1 = 1;
		public static final int ROW_5 = 5;
		public static final int ROW_7 = 7;
		public static final int COLUMN_0 = 0;
		public static final int COLUMN_1 = 1;
		public static final int COLUMN_2 = 2;
		public static final int COLUMN_3 = 3;
		public static final int COLUMN_4 = 4;
		public static final int COLUMN_5 = 5;
		public static final int COLUMN_6 = 6;
		public static final int COLUMN_7 = 7;
		/**
		 * NUM_OF_EXPORTED_SHEETS is a count, not an index; sheet indexes counted from zero would
		 * run from 0 to 5.
		 */
		public static final int NUM_OF_EXPORTED_SHEETS = 6;
	}
}
