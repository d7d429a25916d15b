package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * The constants for DAM module.
 */
public final class APIConstants {
    
    /** The icon drive uuid. */
  public static final String ICON_DRIVE_UUID = "[ON] Icon drive";

     /** The all. */
    public static final String ALL_VALUE = "0";

    /** The ampersand string. */
    public static final String AMPERSAND_STRING = "&";

    /** The and. */
    public static final String AND = " and ";

    /** The asset id. */
    public static final String ASSET_ID = "assetId";

    /** The comma. */
    public static final String COMMA = ",";

    /** The DAC code. */
    public static final String DAC_CODE = "dacCode";

    /** The date greater than. */
    public static final String DATE_GREATER_THAN = "date-greater-than";

    /** The date less than. */
    public static final String DATE_LESS_THAN = "date-less-than";

    /** The dollar sign. */
    public static final String DOLLAR_SIGN = "$";

    /** The download. */
    public static final String DOWNLOAD = "download";

    /** The dot. */
    public static final String DOT = ".";

    /** The edit asset in context. */
    public static final String EDIT_ASSET_IN_CONTEXT = "editAssetInContext";

    /** The empty json array. */
    public static final String EMPTY_JSON_ARRAY = "[]";

    /** The empty string. */
    public static final String EMPTY_STRING = "";

    /** The equal string. */
    public static final String EQUAL_STRING = "=";

    /** The NOT equal string. */
    public static final String NOT_EQUAL_STRING = "!=";

    /** The from date. */
    public static final String FROM_DATE = "_fromDate";

    /** The is readonly. */
    public static final String IS_READONLY = "isReadonly";

    /** The maximum number of files in each folder. */
    public static final int MAX_NUMBER_OF_FILE_EACH_FOLDER = 1000;

    /** The maximum default size per upload when uploading a file. */
    public static final long DEFAULT_MAX_SIZE_PER_UPLOAD = 52L;
    
    /** The MD5. */
    public static final String MD5 = "MD5";

    /**
     * Constructor.
     */
    private APIConstants() {
    }

  /**
   * SERVICE NAME.
   */
  public static class SERVICE_NAME{
    
    /** The Constant EDIT_ASSET. */
    public static final String EDIT_ASSET = "edit_asset_service";
    
    /**
     * Constructor.
     */
    private SERVICE_NAME() {}
  }

    /**
     * SERVICE ACTION.
     */
    public static class SERVICE_ACTION {
      /**
       * Constructor.
       */
      private SERVICE_ACTION() {}
      
      /**
       * These paths start at "/" with no host or context part, so callers must supply any prefix.
       * The first four have no trailing slash, so anything appended to them needs SLASH first.
       */
      public static final String DISPLAY_THUMBNAIL_SERVICE = "/web/asset-content/thumbnail";
      /**
       * Thumbnail, preview and original all sit under DISPLAY_ASSET_SERVICE: "/web/asset-content/"
       * + "preview" gives this value. Changing that prefix therefore means changing all five
       * constants.
       */
      public static final String DISPLAY_PREVIEW_SERVICE = "/web/asset-content/preview";
      /**
       * Differs from MULTI_ORIGINAL_SERVICE only by the final "s", so a one-letter slip routes a
       * request to the other service without any error.
       */
      public static final String DISPLAY_ORIGINAL_SERVICE = "/web/asset-content/original";
      /**
       * The plural form, which the name marks as the multi-asset variant of
       * DISPLAY_ORIGINAL_SERVICE.
       */
      public static final String MULTI_ORIGINAL_SERVICE = "/web/asset-content/originals";
      /**
       * The only entry ending in "/", so a segment can be appended directly: "/web/asset-content/"
       * + "abc" gives "/web/asset-content/abc". Keep the slash while this value is used as a
       * prefix.
       */
      public static final String DISPLAY_ASSET_SERVICE = "/web/asset-content/";
    }

    /**
     * The Class CAROUSEL_DISPLAY.
     */
    public static class CAROUSEL_DISPLAY {

      /**
       * Constructor.
       */
      private CAROUSEL_DISPLAY() {}

      /** The Constant WIDTH. */
      public static final int WIDTH = 150;

      /** The Constant HEIGHT. */
      public static final int HEIGHT = 150;
    }
  
    /**
     * EDIT DIGITAL ASSET TAB.
     */
    public static class EDIT_DIGITAL_ASSET_TAB {

      /**
       * Constructor.
       */
      private EDIT_DIGITAL_ASSET_TAB() {}

      /** The Constant current digital asset record pk. */
      public static final String CURRENT_DIGITAL_ASSET_RECORD_PRIMARY_KEY = "currentDigitalAssetRecordPrimaryKey";

    }
 
    /**
     * The Class CONFIGURATION.
     */
    public static final class CONFIGURATION {

      /**
       * The Constructor.
       */
      private CONFIGURATION() {}
      /** The Constant DAM_DATASET_NAME. */
      public static final AdaptationReference DAM_DATASET_NAME =
          AdaptationReference.forPersistentName("ebx-addon-dama");
      /** The Constant METADATA_DATASET_NAME. */
      public static final AdaptationReference METADATA_DATASET_NAME = AdaptationReference
          .forPersistentName("ebx-addon-dama-metadata");
      /** The Constant DAM_HOME. */
      public static final HomeKey DAM_HOME = HomeKey.forBranchName("ebx-addon-dama");
      /** The Constant CHILD_HOME. */
      public static final HomeKey CHILD_HOME = HomeKey.forBranchName("child-from-reference");
      /** The Constant DAM_SCHEMA_PATH. */
      private static final String DAM_SCHEMA_PATH = "/WEB-INF/ebx/schema/ebx-addon-dama.xsd";
      /** The Constant DAM_SCHEMA_LOCATION. */
      public static final SchemaLocation DAM_SCHEMA_LOCATION =
          SchemaLocation.forPathInModule(DAM_SCHEMA_PATH, "ebx-addon-dama");
      /** The MEDIA type. */
      public static final String MEDIA_TYPE = "mediaType";
      /** The relational MEDIA type. */
      public static final String RELATIONAL_MEDIA_TYPE = "relationalMediaType";
  }
  
  /**
   * SORT PATH.
   */
  public static final class SORT_PATH {

    /**
     * Instantiates a new sort path.
     */
    private SORT_PATH() {}

    /** The Constant ASSET_SORT_CREATION_DATE. */
    public static final Path ASSET_SORT_CREATION_DATE = DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate;
  }
    
    /** The BYTES IN MEGABYTES value. */
    public static final BigDecimal BYTES_IN_MEGABYTES = BigDecimal.valueOf(1048576);
    
    /** The BLACKLIST EXTENSION PATTERN. */
    public static final String BLACKLIST_EXTENSION_PATTERN = "," + "[ ]*";

    /**  The DEFAULT. */
    public static final String DEFAULT = "default";
    
    /** The single quote. */
    public static final String SINGLE_QUOTE = "'";
    
    /** The is null value. */
    public static final String IS_NULL_VALUE = "is-null";
    
    /** The slash. */
    public static final String SLASH = "/";
    
    /** The space. */
    public static final String SPACE = " ";
    
    /** The OR PREDICATE. */
    public static final String OR_PREDICATE = " or ";
    
    /** The to date. */
    public static final String TO_DATE = "_toDate";
    
    /** The underscore. */
    public static final String UNDERSCORE = "_";
    
    /** The version id. */
    public static final String VERSION_ID = "versionId";
    
    /** The left round bracket. */
    public static final String LEFT_ROUND_BRACKET = "(";
    
    /** The right round bracket. */
    public static final String RIGHT_ROUND_BRACKET = ")";
    
    /** The Constant DEFAULT_LOCALE. */
    public static final Locale DEFAULT_LOCALE = Locale.US ;

    /** The carousel. */
    public static final String CAROUSEL = "carousel";
    
    /** The Constant PAGING_DEFAULT_PAGE_SIZE. */
    public static final Integer PAGING_DEFAULT_PAGE_SIZE = 50;
    
    /** The Constant PAGING_DEFAULT_PAGE_INDEX. */
    public static final Integer PAGING_DEFAULT_PAGE_INDEX = 1;
}
