package com.valbenia.addon.tese.core;

/**
 * Default configuration values to build Tese search index
 */
public final class TeseInMemoryCacheConfig {

  /** Null value token for indexing */
  public static final String NULL_VALUE = "RAKROSSEJR" + System.currentTimeMillis();

  /** Max token length to index */
  public static final int TOKEN_MAX_LENGTH = 6;

  /** Raw token length to skip indexing */
  public static final int RAW_VALUE_LENGTH_IGNORE = 2;

  /** Raw min value length to skip indexing */
  public static final int RAW_VALUE_MIN_LENGTH_IGNORE = 3;

  /** Pattern of characters replaced for metaphone encoding */
  public static final String DOUBLE_METAPHONE_REPLACE_PATTERN = "[^a-zA-Z]";

  /** N-gram size for ngramer */
  public static final int NGRAM_SIZE = 3;

  /**
   * Time for a token to be treated to launch a alert
   */
  public static final long SLOW_TOKEN_PROCESS_IN_MILISECONDS = 1000L;

}
