package com.valbenia.addon.mame;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;

/**
 * List of constants shared between MAME UI and Engine.
 */
public final class APIConstants {

	/** Empty String */
	public static final String BLANK = "";
	/** space **/
	public static final String SPACE = " ";
	/** Single Quote **/
	public static final String SINGLE_QUOTE = "'";
	/** Double Quote **/
	public static final String DOUBLE_QUOTE = "\"";
	/** The equal sign **/
	public static final String EQUAL = " = ";
	/** The not equal sign **/
	public static final String NOT_EQUAL = " != ";
	/** The colon sign **/
	public static final String COLON = ":";
	/** The comma sign **/
	public static final String COMMA = ",";
	/** The dot sign **/
	public static final String DOT = ".";
	/** The semicolon **/
	public static final String SEMICOLON = ";";
	/** Underscore identifier from database table definition */
	public static final String UNDERSCORE = "_";
	/** Word used to initialize variable */
	public static final String UNDEFINED = "undefined";
	/** Question mark used in the context of xpath and query */
	public static final String QUESTION_MARK = "?";
	/**
	 * Predicate like digit and true/false to avoid magic number and boolean
	 * literal.
	 *
	 */
	public static final class NUMBER {
		/**
		 * The number 0
		 */
		public static final int NUMBER_ZERO = 0;
		/**
		 * The number 1
		 */
		public static final int NUMBER_ONE = 1;

		// Avoid instance creation of NUMBER class.
		private NUMBER() {

		}

	}

	/**
	 * Predicate like digit and true/false to avoid magic number and boolean
	 * literal.
	 *
	 */
	public static final class XPathPredicate {
		/**
		 * The true value as boolean
		 */
		public static final String TRUE_VALUE = "true";
		/**
		 * And operator
		 */
		public static final String AND = " and ";
		/**
		 * Or operator
		 */
		public static final String OR = " or ";
		/**
		 * Is Null
		 */
		public static final String IS_NULL = "osd:is-null";
		/**
		 * Open round bracket
		 */
		public static final String OPEN_ROUND_BRACKET = "(";
		/**
		 * Close round bracket
		 */
		public static final String CLOSE_ROUND_BRACKET = ")";

		// Avoid instance creation of XPathPredicate class.
		private XPathPredicate() {

		}

	}

	/**
	 * The opening parenthesis
	 */
	public static final String OPEN_PARENTHESIS = "(";
	/**
	 * The Closing parenthesis
	 */
	public static final String CLOSE_PARENTHESIS = ")";
	/**
	 * The slash "/"
	 */
	public static final String SLASH = "/";
	/**
	 * New Line
	 */
	public static final String NEW_LINE = "\n";
	/**
	 * Bullet
	 */
	public static final String BULLET = "&bull; ";

	/** MAME configuration **/
	public static final AdaptationReference CONFIGURATION_DATASET = AdaptationReference
			.forPersistentName("ebx-addon-mame-configuration");
	/**
	 * Persistent name of the linked-field configuration dataset, kept beside
	 * CONFIGURATION_DATASET.
	 */
	public static final AdaptationReference CONFIGURATION_LINKED_FIELD_DATASET = AdaptationReference
			.forPersistentName("ebx-addon-mame-configuration-link-field");
	/** MAME configuration dataspace name **/
	public static final BranchKey CONFIGURATION_DATASPACE_NAME = HomeKey
			.forBranchName("ebx-addon-mame");
	/** MAME consolidated view name **/
	public static final String CONSOLIDATED_VIEW_NAME = "MAME_Consolidated_View";
	/** MAME view configuration data set name **/
	public static final AdaptationReference VIEW_CONFIGURATION_DATASET_NAME = AdaptationReference
			.forPersistentName("ebx-views");
	/** MAME view configuration dataspace name **/
	public static final BranchKey VIEW_CONFIGURATION_DATASPACE_NAME = HomeKey
			.forBranchName("ebx-views");
	/** MAME view configuration table path **/
	public static final Path VIEW_CONFIGURATION_TABLE_PATH = Path
			.parse("/preferences/tableViews");
	/** MAME recommended view configuration table path **/
	public static final Path RECOMMEND_VIEW_CONFIGURATION_TABLE_PATH = Path
			.parse("/preferences/tableViewsPreferences");

	/**
     * Default URL location for administrative user services.
     */
	public static final String DEFAULT_USER_SERVICE_CONTROLLER = "/ebx-userservice-controller";

	/**
	 * Each path is DEFAULT_USER_SERVICE_CONTROLLER plus a suffix, e.g. MERGE is
	 * "/ebx-userservice-controller/merge"; changing the prefix moves every controller at once.
	 */
	public static final class Controller {
		// Absolute paths of the user service controllers.
		public static final String MERGE = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/merge";
		public static final String METADATA = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/metadata";
		public static final String RUN_MATCH = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/runMatch";
		public static final String CHANGE_STATE = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/changeState";
		public static final String CLEANSING = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/cleansing";
		/**
		 * Suffixes mix styles ("decision-tree", "runMatch"), so copy them exactly rather than
		 * deriving them from the constant name.
		 */
		public static final String DECISION_TREE = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/decision-tree";
		public static final String NODE_FUNCTION = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/node-function";
		public static final String MATCHING_FIELD = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/matching-field";
		public static final String MATCHING_ALGORITHM = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/matching-algorithm";
		public static final String MANAGE_GROUP = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/manageGroup";
		public static final String CLUSTER = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/cluster";
		public static final String MATCHING = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/matching";
		public static final String USER_SERVICE_LOCATION = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/userServiceLocation";
		public static final String DEDUPLICATION = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/deduplication";

		public static final String SUPERSEDE = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/supersede";

		public static final String BUSINESS_OBJECT = DEFAULT_USER_SERVICE_CONTROLLER
				+ "/businessObject";

		// Avoid instance creation of Controller class.
		private Controller() {

		}

	}

	public static final class ServicePath {

		/**
		 * Names used to build ServiceKey values in Service and MatchingConstants.ServiceKeys;
		 * renaming a value changes the key it produces.
		 */
		public static final String RUN_MATCH = "RunMatch";
		/**
		 * Names with a slash extend a base name, e.g. "RunMatch/process" under RUN_MATCH and
		 * "Cleansing/progress" under CLEANSING.
		 */
		public static final String RUN_MATCH_PROCESS = "RunMatch/process";
		public static final String MATCHING = "Matching";
		public static final String METADATA = "MetaData";
		public static final String CHANGE_STATE = "ChangeState";
		public static final String CHANGE_STATE_PROCESS = "ChangeState/process";
		public static final String MERGE = "Merge";
		public static final String LEGACY_MERGE = "LegacyMerge";
		public static final String DELETING_SOURCE = "DeletingSource";
		public static final String LINEAGE_VIEW = "LineageView";
		public static final String LINEAGE_VIEW_ON_ASSOCIATION = "LineageViewOnAssociation";
		public static final String BO_MANUAL_MERGE = "ManualMerge";
		public static final String UN_MERGE = "Unmerge";
		public static final String DECISION_TREE_CONFIG = "DecisionTreeConfig";
		public static final String DECISION_TREE_EXECUTION = "DecisionTreeExecution";
		public static final String FALSE_POSITIVE = "FalsePositive";
		public static final String MANAGE_GROUP = "ManageGroup";
		public static final String INLINE_MATCHING = "InlineMatching";
		public static final String LEGACY_INLINE_MATCHING = "LegacyInlineMatching";
		public static final String REJECT_ALL = "RejectAll";
		public static final String CONSOLIDATED_VIEW = "ConsolidatedView";
		public static final String LEGACY_RUN_MATCH = "LegacyRunMatch";
		/**
		 * The value "ValidateMatchingTool" does not repeat the constant name; look services up by
		 * value.
		 */
		public static final String VALIDATION_MATCHING_TOOL = "ValidateMatchingTool";
		public static final String LEGACY_VALIDATION_MATCHING_TABLE = "LegacyValidationMatchingTable";
		public static final String ANGULAR_VALIDATION_MATCHING_TABLE = "AngularValidationMatchingTable";
		public static final String POPUP_VALIDATION = "PopupValidation";
		public static final String METADATA_VALIDATION = "MetadataValidation";
		public static final String LEGACY_METADATA_VALIDATION = "LegacyMetadataValidation";
		public static final String CLEANSING = "Cleansing";
		public static final String CLEANSING_PROGRESS = "Cleansing/progress";
		public static final String ENABLE_MATCHING = "EnableMatching";
		public static final String SEARCH_BEFORE_CREATE = "SearchBeforeCreate";
		public static final String POPUP_FALSE_POSITIVE_REMOVE = "PopupFalsePositiveRemove";
		/**
		 * Its value has no Legacy prefix, unlike the other LEGACY_ entries, so it equals what a
		 * plain SUPERSEDE name would hold.
		 */
		public static final String LEGACY_SUPERSEDE = "Supersede";
		public static final String BUSINESS_OBJECT = "BusinessObject";

		private ServicePath() {

		}

	}

	/**
	 * Holds URL parameter names, not controller paths.
	 */
	public static final class UserServiceURL {

		/**
		 * Name of the inline matching URL parameter.
		 */
		public static final String INLINE_MATCHING_URL = "inline-matching-url";

		private UserServiceURL() {

		}

	}

	/** MAME Service key **/
	public static final class Service {

		/**
		 * Every key is scoped to the add-on module, e.g. FALSE_POSITIVE is service "FalsePositive"
		 * in module "ebx-addon-mame".
		 */
		private static ServiceKey of(String serviceKey) {
			return ServiceKey.forModuleServiceName(
					_AddonInfo.ADDON_MODULE_NAME, serviceKey);
		}

		/**
		 * Each key reuses the ServicePath name of the same constant, so the two stay in step; only
		 * these paths get a key here.
		 */
		public static final ServiceKey FALSE_POSITIVE = of(ServicePath.FALSE_POSITIVE);
		public static final ServiceKey MANAGE_GROUP = of(ServicePath.MANAGE_GROUP);
		public static final ServiceKey ENABLE_MATCHING = of(ServicePath.ENABLE_MATCHING);
		public static final ServiceKey LEGACY_METADATA_VALIDATION = of(ServicePath.LEGACY_METADATA_VALIDATION);
		public static final ServiceKey METADATA = of(ServicePath.METADATA);
		public static final ServiceKey INLINE_MATCHING = of(ServicePath.INLINE_MATCHING);
		public static final ServiceKey MERGE = of(ServicePath.MERGE);
		public static final ServiceKey SEARCH_BEFORE_CREATE = of(ServicePath.SEARCH_BEFORE_CREATE);
		public static final ServiceKey CHANGE_STATE = of(ServicePath.CHANGE_STATE);
		public static final ServiceKey UN_MERGE = of(ServicePath.UN_MERGE);
		public static final ServiceKey LINEAGE_VIEW = of(ServicePath.LINEAGE_VIEW);
		public static final ServiceKey BO_MANUAL_MERGE = of(ServicePath.BO_MANUAL_MERGE);

		// Avoid instance creation of Service class.
		private Service() {

		}

	}

	// Avoid instance creation of APIConstants class.
	private APIConstants() {

	}

}
