/*
 * Holds the URL path strings for the add-on's user-service controllers and REST APIs as
 * compile-time constants, grouped into nested holder classes by service area. Each user-service
 * group pairs a SERVICE_PATH with a full controller URL and a set of relative action paths. Each
 * REST group pairs a versioned base path with its own action paths. The classes keep no state and
 * have no behaviour, so they can be read in any order. Constructors are private, and most of them
 * throw, so the holders are never instantiated.
 */
package com.valbenia.addon.dmdv.common.constant;

/**
 * Some constants for Urls.
 */
public final class UrlConstants {

	/**
	 * Sits at the top level rather than inside a service group, so it is tied to no SERVICE_PATH;
	 * GRAPH_DATA and REST_API_GRAPH_DATA each declare a link-form path of their own with the same
	 * "generate…DetailFormUrl" shape.
	 */
	public final static String GENERATE_RECORD_DETAIL_FORM = "/generateRecordDetailFormUrl";

	public final static String CLOSE = "/closeURL";

	public final static String GRAPH_TEMPLATE = "/graphTemplate";

	/**
	 * None of the *_API constants below include this prefix; joined with "/graphData/v1" and
	 * "/checkAvailability" it would read "/rest/graphData/v1/checkAvailability".
	 */
	public static final String REST_API_PATH = "/rest";

	/*
	 * Constants for the incremental data user service
	 */
	public final static class INCREMENTAL_DATA {
		
		/**
		 * Throwing here, not only hiding the constructor, also stops instantiation through
		 * reflection, since the class holds nothing but constants.
		 */
		private INCREMENTAL_DATA() {
			throw new UnsupportedOperationException();
		}
		
		public final static String SERVICE_PATH = "/incrementalData";

		/**
		 * Written out in full rather than built from SERVICE_PATH; it equals
		 * "/ebx-userservice-controller" followed by SERVICE_PATH, so a change to one must be
		 * mirrored in the other.
		 */
		public final static String INCREMENTAL_DATA_URL = "/ebx-userservice-controller/incrementalData";

		public final static String INIT_GRAPH = "/graphInit";
		public final static String EXPAND_GRAPH = "/graphExpand";
		/**
		 * The same "/getCaller" value appears in four groups; only the service path it is appended
		 * to tells those calls apart, so renaming it in one group leaves the others unchanged.
		 */
		public final static String GET_CALLER = "/getCaller";
	}

	public final static class GRAPH_DATA_CONFIG {

		/**
		 * Private, but unlike most sibling constructors it does not throw, so it blocks
		 * instantiation from outside the class yet not through reflection.
		 */
		private GRAPH_DATA_CONFIG() {
		}

		public final static String SERVICE_PATH = "/graphDataConfig";

		public final static String GRAPH_DATA_CONFIG_URL = "/ebx-userservice-controller/graphDataConfig";

		public final static String GET_CALLER = "/getCaller";

		public final static String GET_ALL_DATA_MODELS = "/getAllDataModels";

		public final static String GET_TABLES = "/getTables";

		public final static String SAVE_GRAPH_CONFIGURATION = "/saveGraphConfiguration";

		public final static String GET_GRAPH_CONFIGURATION = "/getGraphDataConfiguration";

		public final static String GET_GRAPH_STATING_TABLE = "/getStartingTable";

		public final static String VALIDATE_LINK_CONFIG = "/validateLinkConfig";

		public final static String GET_DATA_MODEL_OF_CONFIGURATION = "/getDataModelsOfConfiguration";

		public final static String GET_NEW_GRAPH_CONFIGURATION_SERVICE_URL = "/getNewGraphConfigurationServiceUrl";

		public final static String GET_VIEW_GRAPH_CONFIGURATION_SERVICE_URL = "/getViewGraphConfigurationServiceUrl";

		public final static String GET_VIEW_GRAPH_MODEL_SERVICE_URL = "/getViewGraphModelServiceUrl";

		public final static String GET_LINK_CONFIGURATION_SERVICE_URL = "/getLinkConfigurationServiceUrl";

		public final static String GET_TABLE_CONFIGURATION_SERVICE_URL = "/getTableConfigurationServiceUrl";

		public final static String SAVE_TABLE_TO_SESSION = "/saveTableToSession";
		
		public final static String SAVE_LINK_TO_SESSION = "/saveLinkToSession";
		
		public final static String DELETE_TABLE_ON_SESSION = "/deleteTableOnSession";
		
		public final static String DELETE_LINK_ON_SESSION = "/deleteLinkOnSession";
		
		public final static String UPDATE_TABLE_ON_SESSION = "/updateTableOnSession";
		
		public final static String UPDATE_LINK_ON_SESSION = "/updateLinkeOnSession";
		
		public final static String SAVE_SELECTED_SCHEMA_LOCATION = "/saveSelectedSchemaLocationToSession";
		
		public final static String GET_IMAGES = "/getImages";
	}

	public final static class GRAPH_DATA {

		private GRAPH_DATA() {
			throw new UnsupportedOperationException();
		}

		public final static String SERVICE_PATH = "/graphData";

		/**
		 * Like the other *_URL constants, this is the controller prefix plus SERVICE_PATH, spelled
		 * out literally rather than concatenated.
		 */
		public final static String GRAPH_DATA_URL = "/ebx-userservice-controller/graphData";

		public final static String GENERATE_LINK_DETAIL_FORM = "/generateLinkDetailFormUrl";

		public final static String GRAPH = "/getGraph";

		public final static String GRAPH_CONFIGURATION = "/getGraphConfiguration";

		public final static String GRAPH_STYLE = "/graphStyle";

		/**
		 * Carries the whole controller URL, while EXPAND_GRAPH holds only "/expand"; the two name
		 * the same path only when EXPAND_GRAPH is appended to GRAPH_DATA_URL.
		 */
		public final static String EXPAND = "/ebx-userservice-controller/graphData/expand";

		public final static String GRAPH_DATA_CONFIGURATION_KEY = "/getGraphConfigurationKey";

		public final static String GRAPH_DATA_CONFIG_BEAN = "/graphDataConfigBean";

		public final static String UPDATE_DIRECTION = "/updateDirection";

		public final static String CHECK_DATA_CONFIG_SYN = "/checkDataConfigSyn";

		public final static String SYN_DATA_CONFIG = "/synDataConfig";

		public final static String GET_CALLER = "/getCaller";

		/**
		 * Reads "/initGraph", not the "/graphInit" used by INCREMENTAL_DATA and
		 * REST_API_INCREMENTAL_GRAPH, so the init constants of these groups are not
		 * interchangeable.
		 */
		public final static String INIT_GRAPH = "/initGraph";

		public final static String EXPAND_GRAPH = "/expand";

		public final static String VALIDATE_GRAPH = "/validateGraph";

	}

	public final static class GRAPH_MODEL {

		private GRAPH_MODEL() {
			throw new UnsupportedOperationException();
		}

		public final static String SERVICE_PATH = "/graphModel";

		public final static String GRAPH_MODEL_URL = "/ebx-userservice-controller/graphModel";

		public final static String GENERATE_GRAPH_MODEL = "/generateGraphModel";

		public final static String GENERATE_EXTERNAL_GRAPH_MODEL = "/generateExternalGraphModel";

		public final static String APPLY_FILTER = "/applyFilter";

		public final static String GENERATE_GRAPH_MODEL_API = "/generateGraphModelAPI";

		public final static String GENERATE_GRAPH_MODEL_API_DIAGRAM_GENERATOR = "/generateGraphModelAPIDiagramGenerator";

		public final static String CENTER_TABLE = "/centerTable";

		public final static String CENTER_TABLE_API = "/centerTableAPI";

		public final static String GET_ALL_PROFILE = "/getAllProfile";

		public final static String CHECK_EXIST_SAVE_GRAPH = "/checkExistSaveGraph";

		public final static String GENERATE_GRAPH_MODEL_AFTER_SAVE_TEMPLATE = "/generateGraphModelAfterSaveTemplate";

		public final static String GET_ROOT_NODE = "/getRootNode";

		public final static String HAS_SYNCHRONIZE_TEMPLATE = "/hasSynchronizeTemplate";

		public final static String GET_LOCALE = "/getLocale";

		public final static String CHECK_SAVE_GRAPH_NAME_SHARE = "/checkSaveGraphNameWithSharedUser";

		public final static String CHECK_SAVE_GRAPH_MODEL = "/checkSaveGraphModel";

		public final static String HAS_SAVE_GRAPH_PERMISSION = "/hasSaveGraphPermission";

		public final static String HAS_GRAPH_VIEW_PERMISSION = "/hasGraphViewPermission";

		public final static String SAVE_GRAPH_MODEL = "/saveGraphModel";

		public final static String SAVE_DES_GRAPH_MODEL = "/saveDecriptionGraphModel";

		public final static String HAS_SYNCHRONIZATION = "/hasSynchronization";

		public final static String UPDATE_GRAPH = "/updateGraph";

		public final static String GET_ADAPTATION_NAME = "/getAdaptationName";

		public final static String GET_CALLER = "/getCaller";

        public final static String GRAPH_CONFIGURATION_NAME = "/graphConfigurationName";

        public final static String DIAGRAM_GENERATOR_CLASS_NAME = "/diagramGeneratorClassName";

        public final static String DISPLAY_CUSTOM_GRAPH_MODEL = "/displayCustomGraphModel";

        /**
         * A controller URL of its own rather than one below GRAPH_MODEL_URL; its tail is
         * DISPLAY_CUSTOM_GRAPH_MODEL.
         */
        public final static String DISPLAY_CUSTOM_GRAPH_MODEL_URL = "/ebx-userservice-controller/displayCustomGraphModel";

        public final static String SELECT_CUSTOM_GRAPH_MODEL = "/selectCustomGraphModel";

		/**
		 * Nested under GRAPH_MODEL, yet its URL sits directly below the controller root instead of
		 * below "/graphModel", unlike SELECT_TABLE and GRAPH_TEMPLATE.
		 */
		public final static class LOAD_SAVED_GRAPH_MODEL {

			private LOAD_SAVED_GRAPH_MODEL() {
				throw new UnsupportedOperationException();
			}

			public final static String LOAD_SAVED_GRAPH_MODEL = "/loadSavedGraphModel";

			public final static String LOAD_SAVED_GRAPH_MODEL_URL = "/ebx-userservice-controller/loadSavedGraphModel";

			public final static String LOAD_SAVED_GRAPH_MODELS = "/loadSavedGraphModels";

			public final static String HAS_SAVED_GRAPH = "/hasSavedGraph";

			public final static String GENERATE_SAVED_GRAPH_MODEL = "/generateSavedGraphModel";
		}

		public final static class SELECT_TABLE {

			private SELECT_TABLE() {
				throw new UnsupportedOperationException();
			}

			/**
			 * Built from GRAPH_MODEL.SERVICE_PATH, it resolves to "/graphModel/selectTable";
			 * SELECT_TABLE_URL repeats that path literally after the controller prefix, so both
			 * must change together.
			 */
			private final static String SELECT_TABLE_PATH = GRAPH_MODEL.SERVICE_PATH + "/selectTable";

			public final static String SELECT_TABLE_URL = "/ebx-userservice-controller/graphModel/selectTable";

			public final static String HAS_SELECT_DISPLAY_TABLES = "/hasSelectDisplayTable";

			public final static String LOAD_DISPLAY_TABLES = "/loadDisplayTables";
			
			public final static String LOAD_EXTERNAL_DISPLAY_TABLES = "/loadExternalDisplayTables";

		}

		public final static class GRAPH_TEMPLATE {

			private GRAPH_TEMPLATE() {
			}

			/**
			 * Resolves to "/graphModel/graphTemplate", the same tail that GRAPH_TEMPLATE_URL
			 * spells out after the controller prefix.
			 */
			private final static String GRAPH_TEMPLATE_PATH = GRAPH_MODEL.SERVICE_PATH + "/graphTemplate";

			public final static String GRAPH_TEMPLATE_URL = "/ebx-userservice-controller/graphModel/graphTemplate";

			public final static String GET_CURRENT_TEMPLATE = "/getCurrentTemplate";

			public final static String GET_DEFAULT_TEMPLATE = "/getDefaultTemplate";

			public final static String SAVE_TEMPLATE = "/save";
		}
	}

	public final static class REST_API_GRAPH_DATA {

		/**
		 * Versioned base for this group; the other entries are relative to it, apart from EXPAND
		 * and COLLAPSE, which already contain it.
		 */
		public final static String GRAPH_DATA_API = "/graphData/v1";

		public final static String CHECK_AVAILABILITY = "/checkAvailability";

		public final static String GRAPH_CONFIGURATION = "/getGraphConfiguration";

		public final static String GRAPH_STYLE = "/graphStyle";

		public final static String GRAPH = "/getGraph";

		public final static String GRAPH_DATA_CONFIG_BEAN = "/graphDataConfigBean";

		public final static String GRAPH_DATA_RECORD_INFO = "/graphDataRecordInfo";

		public final static String GRAPH_DATA_CANCEL_REQUEST = "/graphDataCancelReqest";

		public final static String GENERATE_LINK_DETAIL_FROM_URL = "/generateLinkDetailFormUrl";

		public final static String CHECK_DATA_CONFIG_SYN = "/checkDataConfigSyn";

		public final static String SYN_DATA_CONFIG = "/synDataConfig";

		public final static String UPDATE_DIRECTION = "/updateDirection";

		public final static String TARGET = "/target";

		public final static String SOURCE = "/source";

		public final static String PARENT = "/parent";

		public final static String CHILD = "/child";

		/**
		 * Already includes GRAPH_DATA_API, so appending it to that base would double the prefix,
		 * giving "/graphData/v1/graphData/v1/expand".
		 */
		public final static String EXPAND = "/graphData/v1/expand";

		public final static String COLLAPSE = "/graphData/v1/collapse";

		public final static String GET_PROPERTIES_VALUE = "/propertiesValue";

	}

	public final static class REST_API_GRAPH_MODEL {

		public final static String GRAPH_MODEL_API = "/graphModel/v1";

		/**
		 * Unlike most constants in this file, the entries from here through HIDE_TABLE have no
		 * leading slash; concatenated directly with GRAPH_MODEL_API, this one would give
		 * "/graphModel/v1hasSelectDisplayTables", so the separator has to come from wherever the
		 * two are joined.
		 */
		public final static String HAS_SELECT_DISPLAY_TABLE = "hasSelectDisplayTables";

		public final static String LOAD_DISPLAY_TABLE = "loadDisplayTables";

		public final static String GET_ROOT_NODE = "getRootNode";

		public final static String HAS_SYNCHRONIZATION = "hasSynchronization";

		public final static String GENERATE_GRAPH_MODEL = "generateGraphModel";

		public final static String LOAD_SAVED_GRAPH_MODELS = "loadSavedGraphModels";

		public final static String GENERATE_SAVED_GRAPH_MODEL = "generateSavedGraphModel";

		public final static String CHECK_GRAPH_NAME = "checkGraphName";

		public final static String CHECK_SAVE_GRAPH_NAME_SHARE = "checkSaveGraphNameWithSharedUser";

		public final static String GRAPH_TEMPLATE_CONFIG = "graphTemplateConfig";

		public final static String SAVE_GRAPH = "saveGraph";

		public final static String CENTER_TABLE = "centerTable";
		
		public final static String HIDE_TABLE = "hideTable";

		/**
		 * This entry and the two after it keep a leading slash, matching the other groups rather
		 * than the entries above it in this class.
		 */
		public final static String HAS_SYNCHRONIZE_TEMPLATE = "/hasSynchronizeTemplate";

		public final static String HAS_SAVE_GRAPH_PERMISSION = "/hasSaveGraphPermission";

		public final static String SAVE_DES_GRAPH_MODEL = "/saveDecriptionGraphModel";
	}

	public final static class REST_API_INCREMENTAL_GRAPH {

		/**
		 * Under a versioned REST base, its INIT_GRAPH and EXPAND reuse the relative values of
		 * INCREMENTAL_DATA's INIT_GRAPH and EXPAND_GRAPH, "/graphInit" and "/graphExpand".
		 */
		public final static String INCREMENTAL_GRAPH_API = "/incrementalData/v1";

		public final static String INIT_GRAPH = "/graphInit";

		public final static String EXPAND = "/graphExpand";

		public final static String COLLAPSE = "/graphCollapse";

		public final static String CHECK_AVAILABILITY = "/checkAvailability";

	}

	/**
	 * Throwing keeps the outer holder uninstantiable even through reflection; every member it
	 * declares is static.
	 */
	private UrlConstants() {
		throw new UnsupportedOperationException();
	}
}
