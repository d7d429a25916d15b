package com.valbenia.addon.hmfh.constants;

/**
 * This class provides some references for <strong>com.valbenia.add.hmfh</strong> component configuration.
 * 
 */
public final class HmfhAPIConstants
{
  /**
   * Primary key default
   */
  public static String HMFH_PRIMARY_KEY = "hmfh_primaryKey";
  /**
   * Number of extension in primary key
   */
  public static int NUMBER_OF_EXTENSION_PRIMARY_KEY = 1;

  /**
   * Dataspace parameter
   */
  public static final String DATASPACE = "dataspace";

  /**
   * Snapshot parameter
   */
  public static final String SNAPSHOT = "snapshot";

  /**
   * Dataset parameter
   */
  public static final String DATASET = "dataset";

  /**
   * Target branch parameter
   */
  public static final String TARGET_BRANCH = "targetBranch";

  /**
   * Target version parameter
   */
  public static final String TARGET_VERSION = "targetVersion";

  /**
   * Target instance parameter
   */
  public static final String TARGET_INSTANCE = "targetInstance";

  /**
   * Dimension parameter
   */
  public static final String DIMENSION = "dimension";

  /**
   * Value parameter
   */
  public static final String VALUE = "value";

  /**
   * type parameter
   */
  public static final String TYPE = "type";

  /**
   * application parameter
   */
  public static final String APPLICATION = "application";

  /**
   * Comparing display mode in user preference
   */
  public static final String COMPARING_DISPLAY_MODE = "displayMode";

  /**
   * Items per page in user preference
   */
  public static final String ITEMS_PER_PAGE = "itemPerPage";

  /**
   * On service parameter
   */
  public static final String ON_SERVICE = "onService";

  /**
   * Character value of Y
   */
  public static final String Y = "Y";

  /**
   * Character value of N
   */
  public static final String N = "N";

  /**
   * Character value of T
   */
  public static final String T = "T";

  /**
   * Character value of F
   */
  public static final String F = "F";

  /**
   * This Class contain SERVICE_NAME
   *
   */
  public static final class SERVICE_NAME {
    /**
     * Default comparison service name
     */
    public static final String COMPARE_DIMENSIONS = "Compare";
  }


  /**
   * This Class contain Characters
   *
   */
  public static final class CHARACTER
  {

    /**
     * Equal sign character
     */
    public static final char EQUAL = '=';
    /**
     * And sign character
     */
    public static final char AND = '&';
  }
}
