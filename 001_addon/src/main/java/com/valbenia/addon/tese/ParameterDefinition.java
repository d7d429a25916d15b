/*
 * Immutable description of one algorithm parameter: its name, schema type, value kept as a string,
 * a short description and an optional detailed description. Lookups such as the ones in
 * FuzzyAlgorithmConfiguration find a definition by comparing getName against the constants below.
 */
package com.valbenia.addon.tese;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class ParameterDefinition {
  /**
   * A definition matches a lookup only when its name equals one of these strings character for
   * character, so changing a constant's text changes which stored definitions are found.
   */
  public static final String FUZZY_SIMILARITY = "similarity";
  public static final String FUZZY_PREFIXLENGTH = "prefixLength";
  public static final String DOUBLE_METAPHONE_CODELENGTH = "codeLength";
  public static final String NGRAM_SIZE = "gramSize";
  public static final String JAROWINKLER_THRESHOLD = "jarowinkler_theshold";
  public static final String SEARCH_DATE_THRESHOLD = "searchdate_threshold";
  public static final String SEARCH_NUMBER_THRESHOLD = "searchnumber_threshold";

  private final String name;
  private final SchemaTypeName type;
  private final UserMessage description;
  private final String value;
  private final UserMessage detailedDescription;

  public ParameterDefinition(final String name, final SchemaTypeName type,
      final UserMessage description, final String value) {
    this.name = name;
    this.type = type;
    this.description = description;
    this.value = value;
    // The four-argument form leaves the detailed description null, so callers of
    // getDetailedDescription must handle null.
    this.detailedDescription = null;
  }

  public ParameterDefinition(final String name, final SchemaTypeName type,
      final UserMessage description, final String value, final UserMessage detailedDescription) {
    this.name = name;
    this.type = type;
    this.description = description;
    this.value = value;
    this.detailedDescription = detailedDescription;
  }

  public String getName() {
    return this.name;
  }

  public SchemaTypeName getType() {
    return this.type;
  }

  public UserMessage getDescription() {
    return this.description;
  }

  public UserMessage getDetailedDescription() {
    return this.detailedDescription;
  }

  public String getValue() {
    return this.value;
  }
}
