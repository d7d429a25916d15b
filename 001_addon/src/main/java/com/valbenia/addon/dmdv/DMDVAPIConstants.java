/*
 * Holds the shared constants of the ebx-addon-dmdv module as static final values. These are
 * service keys for its graph, configuration and record services, request parameter names, default
 * colors, and the location of its configuration model, dataspace and dataset. The nested classes
 * group the configuration references, the graph color defaults and the source-side codes.
 */
package com.valbenia.addon.dmdv;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceKey;

public final class DMDVAPIConstants {

	// ebx-addon-dmdv constants

	public static final String EMPTY = "";
	public static final String DEFAULT_ROOT_NODE = "0";
	/**
	 * Holds the same text as DEFAULT_TEMPLATE_NAME but is a separate literal, so changing one
	 * leaves the other as it is.
	 */
	public static final String GRAPH_MODEL_TEMPLATE_DEFAULT_RECORD_UUID = "[ON] Default template";

	private static final String GRAPH_DATA_SERVICE = "GraphData";
	/**
	 * A module-qualified key: forModuleServiceName ties the service name to the ebx-addon-dmdv
	 * module, while the forName keys in this class carry only the bare name.
	 */
	public static final ServiceKey GRAPH_DATA = ServiceKey.forModuleServiceName("ebx-addon-dmdv",
			GRAPH_DATA_SERVICE);

	private static final String GRAPH_DATA_CONFIG_SERVICE = "GraphDataConfig";
	public static final ServiceKey GRAPH_DATA_CONFIG = ServiceKey.forModuleServiceName("ebx-addon-dmdv",
			GRAPH_DATA_CONFIG_SERVICE);

	private static final String GRAPH_DATA_CONFIG_SERVICE_FOR_ADMIN = "GraphDataConfigForAdmin";
	/**
	 * Built with forName, so this key has no module part, unlike the neighbouring graph data keys.
	 */
	public static final ServiceKey GRAPH_DATA_CONFIG_FOR_ADMIN = ServiceKey
			.forName(GRAPH_DATA_CONFIG_SERVICE_FOR_ADMIN);

	private static final String NEW_GRAPH_DATA_CONFIG_SERVICE = "NewGraphConfig";
	public static final ServiceKey NEW_GRAPH_DATA_CONFIG = ServiceKey.forModuleServiceName("ebx-addon-dmdv",
			NEW_GRAPH_DATA_CONFIG_SERVICE);

	private static final String GRAPH_DATA_WITHOUT_CONFIGURATION_SERVICE = "IncrementalData";
	public static final ServiceKey GRAPH_DATA_WITHOUT_CONFIGURATION = ServiceKey.forModuleServiceName(
			"ebx-addon-dmdv", GRAPH_DATA_WITHOUT_CONFIGURATION_SERVICE);

	private static final String GRAPH_MODEL_SERVICE_ON_ADMIN = "GraphModelOnAdmin";
	public static final ServiceKey GRAPH_MODEL_SERVICE_KEY_ON_ADMIN = ServiceKey
			.forName(GRAPH_MODEL_SERVICE_ON_ADMIN);

	private static final String GRAPH_MODEL_SERVICE_ON_TABLE = "GraphModelOnTable";
	public static final ServiceKey GRAPH_MODEL_SERVICE_KEY_ON_TABLE = ServiceKey.forModuleServiceName(
			"ebx-addon-dmdv", GRAPH_MODEL_SERVICE_ON_TABLE);

	private static final String GRAPH_MODEL_SERVICE = "GraphModel";
	public static final ServiceKey GRAPH_MODEL_SERVICE_KEY = ServiceKey.forModuleServiceName("ebx-addon-dmdv",
			GRAPH_MODEL_SERVICE);

	private static final String LOAD_SAVED_GRAPH_SERVICE = "LoadGraphModel";
	public static final ServiceKey LOAD_SAVED_GRAPH_SERVICE_KEY = ServiceKey.forModuleServiceName(
			"ebx-addon-dmdv", LOAD_SAVED_GRAPH_SERVICE);

	private static final String CUSTOM_GRAPH_SERVICE = "CustomGraphModel";
	public static final ServiceKey CUSTOM_GRAPH_SERVICE_KEY = ServiceKey
			.forModuleServiceName("ebx-addon-dmdv", CUSTOM_GRAPH_SERVICE);

	/**
	 * The table and link configuration keys are also bare names with no module part.
	 */
	public static final ServiceKey TABLE_CONFIGURATION = ServiceKey.forName("TableConfiguration");
	public static final ServiceKey LINK_CONFIGURATION = ServiceKey.forName("LinkConfiguration");

	private static final String DISPLAY_LINK_DETAIL = "DisplayLinkDetail";
	private static final String DELETE_SAVED_RECORD = "DeleteSavedRecord";
	private static final String DUPLICATE_DATA_GRAPH_CONFIGURATION = "DuplicateDataGraphConfiguration";
	private static final String MIGRATE_CONFIGURATION = "MigrateConfiguration";

	public static final ServiceKey DELETE_SAVED_RECORD_SERVICE = ServiceKey.forName(DELETE_SAVED_RECORD);
	public static final ServiceKey DUPLICATE_DATA_GRAPH_CONFIGURATION_SERVICE = ServiceKey
			.forName(DUPLICATE_DATA_GRAPH_CONFIGURATION);
	public static final ServiceKey MIGRATE_CONFIGURATION_SERVICE = ServiceKey.forName(MIGRATE_CONFIGURATION);

	/**
	 * Of the record services in this group, only the link detail key is module-qualified; delete,
	 * duplicate and migrate use forName.
	 */
	public static final ServiceKey DISPLAY_LINK_DETAIL_SERVICE = ServiceKey.forModuleServiceName(
			"ebx-addon-dmdv", DISPLAY_LINK_DETAIL);

	/**
	 * These are request parameter names, not values, so code that reads them must use exactly this
	 * text.
	 */
	public static final String IS_CALL_FROM_API = "isCallFromAPI";
	public static final String IS_CALL_FROM_GRAPH_CONFIG = "isCallFromGraphConfig";
	/**
	 * The parameter text is hideCloseButton, so callers that set or read it go by this value,
	 * whatever the constant is called.
	 */
	public static final String IS_CLOSE_BUTTON_DISPLAYED_ON_API = "hideCloseButton";

	public static final String GRAPH_NAME = "graphName";
	public static final String DEFAULT_TEMPLATE_NAME = "[ON] Default template";
	public static final String CONFIGURATION_NAME = "configName";
	/**
	 * Same color as GRAPH_MODEL.LINK_DEFAULT_COLOR but a separate literal, so changing one leaves
	 * the other as it is.
	 */
	public static final String DEFAUL_COLOR_LINK = "#A6AAA9";
	// Maximum number of characters before cut by line breaks
	public static final int DEFAULT_LABEL_MAX_LENGTH = 70;

	public static final String OVERVIEW_DISPLAY = "overviewDisplay";
	public static final String DISABLED_FEATURES_PARAM = "disabledFeatures";
	/**
	 * A single comma. If a disabledFeatures value such as "a,b" is split on this string, it gives
	 * two entries, "a" and "b".
	 */
	public static final String DISABLED_FEATURES_PARAM_SPLITTER = ",";
	public static final String GRAPH_CONFIGURATION_KEY = "graphConfigurationKey";
	public static final String SELECTED_SCHEMA_LOCATION = "selectedSchemaLocation";

	public static final class CONFIGURATION {
		/**
		 * The model path is resolved inside the ebx-addon-dmdv module rather than by an absolute
		 * path.
		 */
		public static final SchemaLocation SCHEMA_LOCATION = SchemaLocation.forPathInModule(
				"/WEB-INF/ebx/schema/ebx-addon-dmdv-configuration.xsd", "ebx-addon-dmdv");
		/**
		 * The dataspace and the dataset share the name ebx-addon-dmdv-configuration, but they are
		 * different references: one is a branch key and the other a persistent dataset name.
		 */
		public static final HomeKey DATASPACE = HomeKey.forBranchName("ebx-addon-dmdv-configuration");
		public static final AdaptationReference DATASET = AdaptationReference
				.forPersistentName("ebx-addon-dmdv-configuration");
	}

	public static final class GRAPH_MODEL {
		/**
		 * Every color here is a #RRGGBB hex string; for example #FFFFFF is white and #000000 is
		 * black.
		 */
		public static final String TABLE_DEFAULT_BACKGROUND = "#C5E3FD";

		public static final String TABLE_DEFAULT_BORDER_COLOR = "#FFFFFF";

		public static final String TABLE_DEFAULT_TEXT_COLOR = "#000000";

		public static final String EXTERNAL_TABLE_DEFAULT_BACKGROUND = "#F0F0F0";

		public static final String DEFAULT_COMPUTED_FIELD_COLOR = "#595959";

		public static final String TOOL_TIP_DEFAULT_BACKGROUND = "#606060";

		public static final String TOOL_TIP_DEFAULT_TEXT_COLOR = "#FFFFFF";

		public static final String LINK_DEFAULT_COLOR = "#A6AAA9";

		public static final String LINK_DEFAULT_TEXT_COLOR = "#000000";

		public static final String SYNCHRONIZATION_CREATION_DEFAULT_COLOR = "#00B000";

		public static final String SYNCHRONIZATION_UPDATE_DEFAULT_COLOR = "#0000FF";

		public static final String SYNCHRONIZATION_DELETE_DEFAULT_COLOR = "#FF0000";

		public static final String ASSOCIATION_BY_FOREIGN_KEY_DEFAULT_COLOR = "#CC3E04";

		public static final String ASSOCIATION_BY_LINK_TABLE_DEFAULT_COLOR = "#148F2D";

		public static final String ASSOCIATION_BY_XPATH_DEFAULT_COLOR = "#69A7E3";

		public static final String DEFAULT_HOVER_COLOR = "#FF0000";

		/**
		 * Unlike its neighbours, this is a key name and not a color.
		 */
		public static final String DIAGRAM_GENERATOR_CLASS_NAME = "diagramGeneratorClassName";
	}

	/**
	 * This class shares its simple name with the GRAPH_DATA service key field. In an expression
	 * such as DMDVAPIConstants.GRAPH_DATA.SOURCE_ON_LEFT, Java resolves the name to the field
	 * first, so these codes are reached by importing the nested class as a type.
	 */
	public static final class GRAPH_DATA {
		/**
		 * There are four distinct side codes, 0 to 3, one per side; any other int matches none of
		 * them.
		 */
		public static final int SOURCE_ON_LEFT = 0;
		public static final int SOURCE_ON_RIGHT = 1;
		public static final int SOURCE_ON_TOP = 2;
		public static final int SOURCE_ON_BOTTOM = 3;
	}

}
