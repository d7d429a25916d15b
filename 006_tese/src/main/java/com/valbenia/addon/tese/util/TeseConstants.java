/*
 * Holds shared constants of the search add-on: format strings, text patterns, the dataset, schema
 * and dataspace of its configuration, view path parts, paging and service keys, REST paths,
 * history settings, template names and the module's search strategy keys. Nested classes group
 * them by area.
 */
package com.valbenia.addon.tese.util;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.search.strategy.SearchStrategyKey;

import java.util.Locale;
import java.util.regex.Pattern;

public final class TeseConstants {

  public static final String SPACE = " ";

  public static final String SLASH = "/";

  public static final String EMPTY_VALUE = "";

  /**
   * Joins a dataspace label and a dataset label into one label, as in "Master > Products".
   */
  public static final String DATASPACE_SEPARATOR = " > ";

  public static final int ZERO_VALUE = 0;

  public static final String DATE_FORMAT_EN = "MM/dd/yyyy";

  /**
   * Uses a 12-hour clock (hh) with an AM/PM marker (a), so an afternoon time shows as e.g.
   * 02:05:09 PM.
   */
  public static final String DATETIME_FORMAT = "MM/dd/yyyy hh:mm:ss a";

  public static final String UNICODE_CHARSET = "UTF-8";

  /**
   * Locale used to render labels when no user locale is involved, as the wizard lists do for
   * dataset and template labels.
   */
  public static final Locale DEFAULT_LOCALE = Locale.US;

  public static final int MAX_LENGTH_RESULT = 150;

  public static final Boolean DISPLAY_HISTORY_BY_DEFAULT = true;

  public static final String MORE = "...";

  /**
   * Character class that matches any single character that is not an ASCII letter, digit or
   * whitespace.
   */
  public static final String SPECIAL_CHARACTERS = "[^a-zA-Z0-9\\s]";

  /**
   * Compiled once from SPECIAL_CHARACTERS. Replacing every match with an empty string turns "a-b!"
   * into "ab".
   */
  public static final Pattern PATTERN_REMOVE_SPECIAL_CHARACTERS = Pattern.compile(SPECIAL_CHARACTERS);

  /**
   * Matches runs of one or more whitespace characters, so "a \t b" can be collapsed to "a b".
   */
  public static final Pattern PATTERN_SPACES = Pattern.compile("\\s+");

  public static final AdaptationReference SEARCH_DATASET_NAME = AdaptationReference
      .forPersistentName("ebx-addon-tese-search");

  public static final AdaptationReference OLD_SEARCH_DATASET_NAME = AdaptationReference
      .forPersistentName("ebx-addon-tese-search-v2");

  /**
   * The schema is resolved as a path inside the module's web application, not as a file system
   * path.
   */
  public static final SchemaLocation TESE_CONFIGURATION_SCHEMA_LOCATION = SchemaLocation
      .forPathInModule("/WEB-INF/ebx/schema/ebx-addon-tese-search.xsd", "ebx-addon-tese");

  public static final BranchKey DATASPACE_NAME = HomeKey.forBranchName("ebx-addon-tese");

  /**
   * Wrapped around a view name with PATH_SUFFIX to form a JSP path, e.g. "search" becomes
   * "/WEB-INF/views/search.jsp".
   */
  public static final String PATH_PREFIX = "/WEB-INF/views/";

  public static final String PATH_SUFFIX = ".jsp";

  public static final String CUSTOM_SYNONYMS = "ebx-addon-tese@customSynonyms";

  public static final String CUSTOM_STOPWORDS = "ebx-addon-tese@customStopwords";

  public static final class PAGING {

    public static final int DEFAULT_PAGE_SIZE = 20; // default page size

    public static final String ALL_RESULTS = "allResultForPaging"; // the search result.

    public static final String TAB_ALL = "all";

    public static final String RESULT_SORTED_BY_FIELD = "Field";

    public static final String RESULT_SORTED_BY_SCORING = "Scoring";

    public static final String ANOTHER_TAB = "ANOTHER_TAB";

    public static final String SET_REQUEST_RESULT = "SET_REQUEST_RESULT";

    public static final String FILTERING_TAB = "FILTERING_TAB";

    public static final String REST_GLOBAL_RESULT = "tese_REST_GLOBAL_RESULT";

    public static final String REST_SPECIFIC_RESULT = "tese_REST_SPECIFIC_RESULT";

  }

  public static final class SERVICE {
    public static final String KEYWORD = "keyword";

    public static final String DATASPACE = "dataspace";
    
    public static final String DATASET = "dataset";

    public static final String SEARCH_TEMPLATE = "searchTemplate";

    public static final String ERRORS = "errors";

    public static final String PAGE_RECORD_FILTER = "pageRecordFilter";

    public static final String PAGE_SIZE = "pageSize";

    public static final String PAGE_INDEX = "pageIndex";

    public static final String STATUS_FAIL = "fail";

    /**
     * The codes do not follow declaration order: MISSING_VALUE is "3" though it is declared
     * second. Read the code through getCode, not ordinal().
     */
    public enum MESSAGE {
      TESE_NOT_ACTIVATED("0"), MISSING_VALUE("3"), RECORD_NOT_EXIST("1"), NO_PERMISSION("2");

      /**
       * Every constant shares the type "error"; only the code differs.
       */
      private String type = "error";

      private String code;

      private MESSAGE(String code) {
        this.code = code;
      }

      public String getType() {
        return type;
      }

      public String getCode() {
        return code;
      }
    }
  }

  public static class REST_SERVICE_PATH {

    public static final String REST_SEARCH_PATH = "/search/v1";
    
    public static final String REST_HISTORY_PATH = "/history/v1";

  }

  public static final class ERRORS {

    public static final String ERRORS_UNEXPECTED = "Unexpected error.";

  }

  
  public final static class HISTORY {
    
      public static final int ONE_ITEM = 1;
      /**
       * Hours on a 24-hour clock and minutes, e.g. 14:05.
       */
      public static final String TIME_FORMAT = "HH:mm";
      public final static int MAX_NUMBER_SUGGESTION = 5;
      public final static int FIRST_RECORD = 0;
      /**
       * Local date-time with a literal T between date and time, and no fraction or zone.
       */
      public static final String RAW_DATETIME_FORMAT =  "yyyy-MM-dd'T'HH:mm:ss";
      
  }
  
  public static final class REST_SEARCH_TEMPLATE {
    
    public static final String targetedTemplate = "targetedSearch";
    
    public static final String defaultTemplate = "default";
  }
  
  /**
   * Each key pairs the module name with a strategy name, so the strategies are resolved within the
   * add-on's module.
   */
  public final static class SEARCH_STRATEGY_KEY {
    public static final SearchStrategyKey TESE_DOUBLE_METAPHONE = SearchStrategyKey.forModuleStrategyName("ebx-addon-tese", "DoubleMetaphone"); 
    public static final  SearchStrategyKey TESE_SOUNDEX         = SearchStrategyKey.forModuleStrategyName("ebx-addon-tese", "Soundex");
    public static final SearchStrategyKey TESE_NGRAM            = SearchStrategyKey.forModuleStrategyName("ebx-addon-tese", "NGram");
    public static final SearchStrategyKey TESE_LEVENSHTEIN      = SearchStrategyKey.forModuleStrategyName("ebx-addon-tese", "Levenshtein");    
      
  }  
  public final static class TESE_SEARCH_TEMPLATE {
    public static final String TARGETED_SEARCH = "ebx-addon-tese@targetedSearch"; 
  }
}
