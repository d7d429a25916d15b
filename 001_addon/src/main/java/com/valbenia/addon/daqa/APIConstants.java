/*
 * Constants for callers of the add-on API: string fragments for assembling predicates and
 * messages, the add-on dataspace and configuration dataset keys, score-type codes, XPath joiners,
 * session and context keys, and a character-stripping pattern.
 */
package com.valbenia.addon.daqa;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import java.util.regex.Pattern;

/**
 * Define constants associated to the API that can be used by customers.
 *
 */
@SuppressWarnings("javadoc")
public final class APIConstants
{

  public static final String BLANK = "";
  public static final String SPACE = " ";
  /**
   * Spaces on both sides let a predicate be built by plain concatenation, for example a path,
   * EQUAL and a quoted value.
   */
  public static final String EQUAL = " = ";
  public static final String SINGLE_QUOTE = "'";
  public static final String NOT_EQUAL = " != ";
  public static final String COLON = ":";
  public static final String COMMA = ",";
  public static final String DOT = ".";
  public static final String SEMICOLON = ";";
  public static final String TRIGGER_CONTEXT_KEY = "TriggerContextKey";
  public static final String UPDATE_CLEANSING_METADATA = "UpdateCleansingMetaData";

  /**
   * Persistent name of the configuration dataset that is looked up inside the dataspace below.
   */
  public static final AdaptationReference NEW_CONFIGURATION_DATASET_NAME
  = AdaptationReference.forPersistentName("ebx-addon-daqa-configuration-v2");

  /**
   * Key of the dataspace that holds the add-on configuration.
   */
  public static final BranchKey DATASPACE_NAME = HomeKey.forBranchName("ebx-addon-daqa");
  public static final String DATASPACE_SEPARATOR = " > ";

  public static final class SCORE_CACULATION
  {
    public static final String REAL_SCORE = "RS";
    public static final String NORMALIZE_SCORE = "NS";
  }

  public static final class XPATH_PREDICATE
  {
    /**
     * Surrounding spaces allow two predicates to be joined directly, for example "a = '1'" + AND +
     * "b = '2'".
     */
    public static final String AND = " and ";
    public static final String OR = " or ";
  }

  public static final class NUMBER
  {
    public static final int NUMBER_ZERO = 0;
    public static final int NUMBER_ONE = 1;
  }

  public static final String SCRIPT_TASK_LAUNCHER_USER_ID_SESSION_KEY = "scriptTaskLauncherUserIdSessionKey";
  /**
   * Matches one character that is not an ASCII letter, a digit or whitespace, so replacing its
   * matches with BLANK turns "a-b 1!" into "ab 1".
   */
  public static final Pattern PATTERN_REMOVE_SPECIAL_CHARACTERS = Pattern.compile("[^a-zA-Z0-9\\s]");


}
