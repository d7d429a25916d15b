package com.valbenia.addon.dmdv.common.constant;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.dmdv.data.filter.DisplayFilter;
import com.valbenia.addon.dmdv.data.filter.FilterContext;
import com.valbenia.service.ServiceKey;

/**
 * The Class DMDVConstants is a container of all constants. It is followed directly by a hierarchy of classes.
 * 
 *
 */
public final class DMDVConstants {

  /** time to clean - 5 min */
  public static final int TIME_TO_CLEAN = 1000 * 60 * 5;

  /** time to timeout - 30 min */
  public static final int TIME_OUT = 1000 * 60 * 30;

  /** success string. */
  public static final String SUCCESS_STRING = "Success";

  /** The empty string. */
  public static final String EMPTY_STRING = "";

  /** The on string. */
  public static final String ON_STRING = "[ON]";

  /** The Constant PREFIX_PUBLICATION. */
  public static final String PREFIX_PUBLICATION = "Publication:";

  /** The empty message. */
  public static final UserMessageString EMPTY_MESSAGE = UserMessage.createInfo(DMDVConstants.EMPTY_STRING);

  /** The icon per line. */
  public static final int ICON_PER_LINE = 15;

  /** The index view. */
  public static final String INDEX_VIEW = "index";

  /** The Constant GRAPH_CONFIGURATION_KEY. */
  public static final String GRAPH_CONFIGURATION_KEY = "graphConfigurationKey";

  /** The default color node. */
  public static final String DEFAUL_COLOR_NODE = "#FFFFFF";

  /** The default color link. */
  public static final String DEFAUL_COLOR_LINK = "#A6AAA9";

  /** The default link width. */
  public static final int DEFAUL_LINK_WIDTH = 1;

  /** The default data link style. */
  public static final String DEFAUL_DATA_LINK_STYLE = "solid";

  public static final String DEFAUL_DATA_LINE_STYLE = "straight";

  /** The prefix copy. */
  public static final String PREFIX_COPY = "(Copy)";

  /** The or. */
  public static final String OR = "or";

  /** The authorization. */
  public static final String AUTHORIZATION = "Authorization";

  /**
   * These are dotted message keys, not the displayed text; the text shown comes from whatever
   * resource resolves each key.
   */
  public static final String CARDINALITY_ON_LINKS = "dmdv.ui.html.text.cardinality.on.links";

  public static final String CARDINALITY_ON_FIELDS = "dmdv.ui.html.text.cardinality.on.fields";

  public static final String LABEL_ON_LINKS = "dmdv.ui.html.text.label.on.links";

  public static final String FK_AS_FIELDS = "dmdv.ui.html.text.fk.as.fields";

  public static final String HIDDEN_FIELDS = "dmdv.ui.html.text.hidden.fields";

  /**
   * Service names are matched as plain strings, so changing any value here changes which service
   * is addressed.
   */
  public static final String LOAD_GRAPH_MODEL_SERVICE = "LoadGraphModel";

  // template registration module service name
  public static final String TEMPLATE_CONFIGURATION_SERVICE = "GraphTemplateConfig";

  public static final String GRAPH_MODEL_SERVICE = "GraphModel";

  public static final String DISPLAY_LINK_DETAIL_SERVICE = "DisplayLinkDetail";

  /** The Constant GRAPH_DATA_SERVICE. */
  public static final String GRAPH_DATA_SERVICE = "GraphData";

  public static final String INCREMENTAL_GRAPH_SERVICE = "IncrementalData";

  /**
   * Attribute name only, not a session id value.
   */
  public static final String EBX_ROOT_SESSION_ID = "EBX_ROOT_SESSION_ID";

  // Traceability constants
  public static final String TARGET_TABLE_HEADER = "Target Table";

  /**
   * Unlike the message keys above, these table headers are fixed English text and are not looked
   * up by key.
   */
  public static final String CURRENT_TABLE_HEADER = "Current Table";

  public static final String FUNCTION_HEADER = "Function";

  public static final String CONDITION_HEADER = "Condition";

  public static final String FIELDS_HEADER = "Fields";

  public static final String OPERATORS_HEADER = "Operators";

  /**
   * Attribute names must be identical where an attribute is set and where it is read, so both
   * sides should use these constants.
   */
  public static final String SELECTED_RECORDS_ATTRIBUTE_NAME = "selectedRecordsFromPerspective";

  public static final String CALLER_ATTRIBUTE_NAME = "isRunFrom";

  public static final String API_DEFAULT_SCHEMALOCATION = "API_DEFAULT_SCHEMALOCATION";

  public static final String SCHEMA_LOCATION_FORMAT_JSON_ATTRIBUTE_NAME = "schemaLocationFormat";

  public static final String PATH_JSON_ATTRIBUTE_NAME = "path";

  public static final String INVALID_INPUT_ERROR_MESSAGE = "Invalid input to create record";

  // start record
  public static final String START_RECORD_DATASPACE = "START_RECORD_DATASPACE";

  /**
   * The start and end records are each described by the same four keys: dataspace, dataset, table
   * path and primary key.
   */
  public static final String START_RECORD_DATASET = "START_RECORD_DATASET";

  public static final String START_RECORD_TABLEPATH = "START_RECORD_TABLEPATH";

  public static final String START_RECORD_PRIMARYKEY = "START_RECORD_PRIMARYKEY";

  // end record
  public static final String END_RECORD_DATASPACE = "END_RECORD_DATASPACE";

  public static final String END_RECORD_DATASET = "END_RECORD_DATASET";

  public static final String END_RECORD_TABLEPATH = "END_RECORD_TABLEPATH";

  public static final String END_RECORD_PRIMARYKEY = "END_RECORD_PRIMARYKEY";

  public static final String RUN_FROM_DATASET_ATTRIBUTE_NAME = "runFromDataset";

  public static final String GRAPH_CONFIG_KEY_SESSION_ATTRIBUTE = "currentGraphConfigurationKeyAttribute";

  /**
   * Name of another add-on, compared as a plain string.
   */
  public static final String DAMA_ADDON_NAME = "ebx-addon-dama";

  /**
   * Absolute path with a leading slash, unlike the relative paths in GRAPH_MODEL.ICON.
   */
  public static final String NO_IMAGE_URL = "/ebx-addon-dmdv/www/common/images/icons/no_image.svg";

  /**
   * Accepts every context without looking at it, so it hides nothing; it holds no state, so one
   * shared instance serves all callers.
   */
  public static final DisplayFilter DEFAULT_FILTER = new DisplayFilter() {
    @Override
    public boolean accept(FilterContext context) {
      return true;
    }
  };

  /**
   * The Constant error message
   */
  public static final class ERROR_MESSAGE {

    /**
     * Ends with ": " so a table identifier can be appended straight after it.
     */
    public static final String INVALID_TABLE_GRAPHDATA_CONFIGURATION = "Error Target/Source Table: ";

  }

  /**
   * Not the same class as ADDON_TABLE_INDEX.GRAPH_MODEL; an import of the simple name must pick
   * the right one.
   */
  public static final class GRAPH_MODEL {

    public static final String CACHE_GRAPH_DISPLAY = "CACHE_GRAPH_DISPLAY";

    public static final String CHARACTOR_N = "n";

    public static final class SERVICE_KEY {
      /**
       * Pairs the literal module name with TEMPLATE_CONFIGURATION_SERVICE; the key is built once,
       * when the class is initialized.
       */
      public static final ServiceKey GRAPH_TEMPLATE_CONFIG = ServiceKey.forModuleServiceName("ebx-addon-dmdv",
          TEMPLATE_CONFIGURATION_SERVICE);
    }

    /**
     * Relative paths without a leading slash, resolved against whatever base the caller prefixes.
     * This is also a different class from GRAPH_DATA.JS_ELEMENTS.ICON.
     */
    public static class ICON {
      public static final String FIELD_PRIMARY_KEY = "icons/field_pkey.png";
      public static final String FIELD_FOREIGN_KEY = "icons/field_fkey.png";
      public static final String FIELD_PRIMARY_FOREIGN_KEY = "icons/field_pfkey.png";
      public static final String ASSOCIATION = "icons/association.png";
    }

    /**
     * One of three NUMBER classes, alongside DMDVConstants.NUMBER and GRAPH_DATA.NUMBER; qualify
     * references so the right one is used.
     */
    public static final class NUMBER {
      public static final int DEFAULT_SCALE = 1;
      /**
       * -1 lies outside every valid zero-based index, so it can mark "no position" without
       * clashing with a real one.
       */
      public static final int UNDEFINED_INDEX = -1;
      public static final int ZERO_NUMBER = 0;
      public static final int LABEL_WIDTH = 53;
      public static final int FIRST_MARGIN_LEFT = 0;
      public static final int MARGIN_LEFT = 15;
      public static final int HOVER_LABEL_WIDTH = 100;
    }

    public static final class CONFIGURATION {

      /**
       * Throwing, not just being private, makes even reflective instantiation fail; these classes
       * only hold static members.
       */
      private CONFIGURATION() {
        throw new UnsupportedOperationException();
      }

      public static final class INIT {
        /**
         * Resource path from the classpath root, with the package folders and the .xml extension
         * spelled out.
         */
        public static final String MODEL_TEMPLATE_TABLE =
            "/com/valbenia/addon/dmdv/module/registration/graph_template_table.xml";
      }

    }

    public static final String IS_RUN_JUNIT = "IS_RUN_JUNIT";

    public static final String GROUP_FIELD_PATH = "#group_field";

    /**
     * The root node id is kept as the string "0", not an int, so compare it with equals.
     */
    public static final String DEFAULT_EXPANDED_ROOT_NODE = "0";

    /** The default level of the slider */
    public static final int SLIDER_DEFAULT_LEVEL = 2;

    private GRAPH_MODEL() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * The Class GRAPH_DATA contains the constants of the data graph configuration.
   * 
   *
   */
  public static final class GRAPH_DATA {

    /**
     * The Interface SERVICE_KEY contains key services for
     * _GraphDataConfiguration.
     * 
     *
     */
    public static final class SERVICE_KEY {

      // Delete graph configuration
      public static final ServiceKey DELETE_GRAPH_DATA_CONFIGURATION = ServiceKey.forName("DeleteGraphDataConfiguration");
    }

    /** The numeric constants of the data graph. */
    public static final class NUMBER {

      /** The Constant FIRST_ITEM_KEY. */
      public static final int FIRST_ITEM_KEY = 0;

      public static final int RECURSIVE_EXPAND = 4;

      public static final int DEFAULT_BORDER_STYLE = 0;

      public static final int DEFAULT_BORDER_SIZE = 1;
    }

    public static final class COLOR {

      /**
       * Same white as DEFAUL_COLOR_NODE, but a separate constant; changing one leaves the other as
       * it is.
       */
      public static final String DEFAULT_BORDER_COLOR = "#FFFFFF";

      /**
       * Colours here use the #RRGGBB form with a leading '#'.
       */
      public static final String DEFAULT_FILL_GROUD_COLOR = "#C5E3FD";

      public static final String DEFAULT_TEXT_COLOR = "#000000";

      public static final String DEFAULT_HIGHTLIGHTCOLOR = "#FF0000";

      private COLOR() {
        throw new UnsupportedOperationException();
      }

    }

    /**
     * The Class JS_ELEMENTS define constant that access on javaScript.
     */
    public static class JS_ELEMENTS {

      /** The constant prefix . */
      private static final String ADDON_JS_PREFIX = "ebx_addon_DMDV_";

      /** The Constant HANDLE_CHANGE_BACKGROUND_FUNC. */
      public static final String HANDLE_CHANGE_BACKGROUND_FUNC = "handlechangeBackground";

      /** The Constant HANDLE_CHANGE_BORDER_COLOR_FUNC. */
      public static final String HANDLE_CHANGE_BORDER_COLOR_FUNC = "handlechangeBorderColor";

      /** The Constant HANDLE_CHANGE_TEXT_COLOR_FUNC. */
      public static final String HANDLE_CHANGE_TEXT_COLOR_FUNC = "handlechangeTextColor";

      /**
       * Unlike the ICON and LABEL function names below, these handler names carry no
       * ADDON_JS_PREFIX and are used exactly as written.
       */
      public static final String HANDLE_CHANGE_BORDER_WIDTH_FUNC = "handlechangeBorderWidth";

      public static final String HANDLE_CHANGE_BORDER_STYLE_FUNC = "handlechangeBorderStyle";

      /** The Constant HANDLE_RESET_FUNC. */
      public static final String HANDLE_RESET_FUNC = "handleResetColor";

      /**
       * The Class ICON.
       */
      public static class ICON {

        /** The function name that selects an icon. */
        public static final String FUNCTION_SELECT_ICON = ADDON_JS_PREFIX + "selectIcon";

        /** The Constant FUNCTION_UN_SELECT_ICON. */
        public static final String FUNCTION_UN_SELECT_ICON = ADDON_JS_PREFIX + "unSelectIcon";

        /** The Constant FUNCTION_GET_ICON. */
        public static final String FUNCTION_GET_ICON = ADDON_JS_PREFIX + "getIcon";

        /** The Constant FUNCTION_ON_ICON_TYPE_CHANGE. */
        public static final String FUNCTION_ON_ICON_TYPE_CHANGE = ADDON_JS_PREFIX + "onIconTypeChange";
      }

      /**
       * The Class LABEL.
       */
      public static class LABEL {

        /** The Constant FUNCTION_SELECT_DEFAULT_LABEL. */
        public static final String FUNCTION_SELECT_DEFAULT_LABEL = ADDON_JS_PREFIX + "selectDefaultLabel";

        /** The Constant FUNCTION_UN_SELECT_DEFAULT_LABEL. */
        public static final String FUNCTION_UN_SELECT_DEFAULT_LABEL = ADDON_JS_PREFIX + "unSelectDefaultLabel";
      }
    }

    /** The Constant LINK_LABEL_AJAX_FUNCTION. */
    // AjaxProcedure
    public static final String LINK_LABEL_AJAX_FUNCTION = "DataLinkLabelAjaxProcedure";

    /** The Constant TABLE_LABEL_AJAX_FUNCTION. */
    // AjaxProcedure
    public static final String TABLE_LABEL_AJAX_FUNCTION = "DataTableLabelAjaxProcedure";

    /** The Constant LINK_PATH_AJAX_FUNCTION. */
    public static final String LINK_PATH_AJAX_FUNCTION = "DataLinkPathAjaxProcedure";

    /** The Constant LINK_CONDITION_AJAX_FUNCTION. */
    public static final String LINK_CONDITION_AJAX_FUNCTION = "DataLinkConditionAjaxProcedure";

    /** The Constant COLOR_CONDITION_AJAX_FUNCTION. */
    public static final String COLOR_CONDITION_AJAX_FUNCTION = "ConditionHelperAjaxProcedure";

    /** The Constant LINK_STYLE_AJAX_FUNCTION. */
    public static final String LINK_STYLE_AJAX_FUNCTION = "LinkStyleConditionAjaxProcedure";

    /** The Constant GRAPH_CONFIGURATION_KEY. */
    public static final String GRAPH_CONFIGURATION_KEY = "graphConfigurationKey";

    /** The Constant XPATH_PARAM. */
    public static final String XPATH_PARAM = "xpath";

    /** The Constant CONFIGURATION_NAME. */
    public static final String CONFIGURATION_NAME = "configurationName";

    /** The Constant IS_EXPAND_RECURSIVELY. */
    public static final String IS_EXPAND_RECURSIVELY = "isExpandRecursively";

    /**
     * The Class HTML_ELEMENT of _GraphDataConfiguration.
     * 
     *
     */
    public static final class HTML_ELEMENT {

      /** The Constant TABLE_DISPLAY. */
      public static final String TABLE_DISPLAY = "tableDisplay";

      public static final String RECORD_DISPLAY = "recordDisplay";

      public static final String ICON_PREVIEW = "iconPreview";

      /** The Constant DISPLAY_ICON. */
      public static final String DISPLAY_ICON = "table-icon-display";

      /** The Constant ICON_SELECTOR_PANEL. */
      public static final String ICON_SELECTOR_PANEL = "icon-selector-panel";

      public static final String PAGE_MASK = "page-mask";

      /** The Constant BUTTON_SELECT_ICON. */
      public static final String BUTTON_SELECT_ICON = "button-select-icon";

      /** The Constant BUTTON_VIEW_IMAGE. */
      public static final String BUTTON_VIEW_IMAGE = "button-view-image";

      /** The Constant IMAGE_URL_ROW_ID. */
      public static final String IMAGE_URL_ROW_ID = "image-url-row";

      /** The Constant ICON_ROW_ID. */
      public static final String ICON_ROW_ID = "icon-row";

      /** The Constant DAMA_IMAGE_ROW_ID. */
      public static final String DAMA_IMAGE_ROW_ID = "dama-image-row";

      public static final String TABLE_CONFIG_PANEL = "tbcid";
      public static final String TABLE_CONTENT_PANEL = "ctcid";
      public static final String TABLE_CONTENT_ID = "content";

      public static final String BUTTON_SELECT_DEFAULT_LABEL = "button-select-default-label";

      /**
       * The private constructor of HTML_ELEMENT.
       */
      private HTML_ELEMENT() {
        throw new UnsupportedOperationException();
      }
    }

    /** The Constant CONTAINMENT_NODE_MAX_LEVEL */
    public static final int CONTAINMENT_NODE_MAX_LEVEL = 20;

    /**
     * Lengths written with the px unit, so they are strings rather than numbers.
     */
    public static final String DEFAULT_TEXT_FONT_SIZE = "10px";

    public static final String DEFAULT_NODE_HEIGHT = "90px";

    public static final String DEFAULT_NODE_WIDTH = "220px";

  }

  /**
   * Parameter names for the traceability Ajax component; each must match the name the receiving
   * side reads.
   */
  public static final class AJAX_COMPONENT {
    public static final String TRACEABILITY_AJAX_COMPONENT = "TraceabilityGraphAjaxComponent";
    /**
     * A plain String parameter name, not a ServiceKey like
     * GRAPH_MODEL.SERVICE_KEY.GRAPH_TEMPLATE_CONFIG.
     */
    public static final String SERVICE_KEY = "serviceKey";
    public static final String CURRENT_TABLE_PATH = "currentTablePath";
    public static final String IS_CALL_FROM_TABLE = "isCallFromTable";
    public static final String NODEID = "nodeId";
    public static final String RELATIONSHIP_TYPE = "relationshipType";
    public static final String DIRECTION = "direction";
    
    private AJAX_COMPONENT() {
      throw new UnsupportedOperationException();
    }
  }

  /** The Constant NUMBER. */
  public static final class NUMBER {

    /** The Constant LIGHTENING_COLOR_AMT. */
    public static final float LIGHTENING_COLOR_AMT = 1.2f;

    /**
     * Instantiates a new number constant.
     */
    private NUMBER() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * The Class ADDON_TABLE_INDEX contains the constants of the table index names.
   * 
   *
   */
  public static final class ADDON_TABLE_INDEX {

    /**
     * The Class GRAPH_MODEL define the constant of _GraphModelConfiguration
     * dataset.
     * 
     *
     */
    public static final class GRAPH_MODEL {

      /** The Constant CONFIGURATION. */
      public static final String CONFIGURATION = "dmdvModelConfigurationIndex";
    }

    /**
     * The Class GRAPH_DATA all the constant define on the field :
     * _GraphDataConfiguration.
     * 
     *
     */
    public static final class GRAPH_DATA {

      /** The Constant CONFIGURATION_GRAPH_DATA_SCOPE_INDEX. */
      public static final String CONFIGURATION_GRAPH_DATA_SCOPE_INDEX = "configurationGraphDataScopIndex";

      /** The Constant CONFIGURATION_GRAPH_DATA_LINK_INDEX. */
      public static final String CONFIGURATION_GRAPH_DATA_LINK_INDEX = "configurationGraphDataLinkIndex";

      /** The Constant CONFIGURATION_GRAPH_DATA_TABLE_INDEX. */
      public static final String CONFIGURATION_GRAPH_DATA_TABLE_INDEX = "configurationGraphDataTableIndex";

      /** The Constant CONFIGURATION_GRAPH_DATA_CONFIG_INDEX. */
      public static final String CONFIGURATION_GRAPH_DATA_CONFIG_INDEX = "configurationGraphDataConfigIndex";

      /** The Constant CACHE_GRAPH_DATA_TABLE_INDEX. */
      public static final String CACHE_GRAPH_DATA_TABLE_INDEX = "graphDataTableIndex";

      /** The Constant CACHE_INCREMENTAL_GRAPH_TABLE_INDEX. */
      public static final String CACHE_INCREMENTAL_GRAPH_TABLE_INDEX = "incrementalGraphTableIndex";
    }
  }

  /**
   * The private constructor of DMDVConstants.
   */
  private DMDVConstants() {
    // Throws so the container cannot be instantiated, even by reflection.
    throw new UnsupportedOperationException();
  }

}
