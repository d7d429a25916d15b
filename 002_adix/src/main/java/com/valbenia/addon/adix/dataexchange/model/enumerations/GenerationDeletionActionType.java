/*
 * Models a closed set of generation or deletion targets as fixed instances behind a private
 * constructor, so comparing by identity is enough. parse maps a stored string back to its
 * instance, and the predicates test which instance it is.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

public final class GenerationDeletionActionType {

  /**
   * The stored text that parse matches against and getValue returns.
   */
  private final String value;
  public static final GenerationDeletionActionType SEMANTIC_MODEL =
      new GenerationDeletionActionType("semanticModel");
  public static final GenerationDeletionActionType DATA_MODEL =
      new GenerationDeletionActionType("dataModel");
  public static final GenerationDeletionActionType SEMANTIC_MODEL_AND_DATA_MODEL =
      new GenerationDeletionActionType("semanticModelAndDataModel");
  public static final GenerationDeletionActionType UNKNOWN =
      new GenerationDeletionActionType("unknown");

  private GenerationDeletionActionType(String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive: "dataModel" gives DATA_MODEL, while "DataModel", null or
   * any other text gives UNKNOWN instead of failing.
   */
  public static GenerationDeletionActionType parse(String value) {
    if (SEMANTIC_MODEL.value.equals(value)) {
      return SEMANTIC_MODEL;
    } else if (DATA_MODEL.value.equals(value)) {
      return DATA_MODEL;
    } else if (SEMANTIC_MODEL_AND_DATA_MODEL.value.equals(value)) {
      return SEMANTIC_MODEL_AND_DATA_MODEL;
    }
    return UNKNOWN;
  }

  public boolean isSemanticModel() {
    return (this == SEMANTIC_MODEL);
  }

  public boolean isDataModel() {
    return (this == DATA_MODEL);
  }

  public boolean isSemanticModelAndDataModel() {
    return (this == SEMANTIC_MODEL_AND_DATA_MODEL);
  }

  public boolean isUnknown() {
    return (this == UNKNOWN);
  }

  public String getValue() {
    return value;
  }
}
