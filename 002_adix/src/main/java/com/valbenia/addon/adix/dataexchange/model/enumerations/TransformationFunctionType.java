/*
 * Defines fixed instances for the no-export, no-import and no-transfer transformation functions
 * plus UNKNOWN, compared by identity. parse maps stored text back to an instance.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

public final class TransformationFunctionType {

  public static final TransformationFunctionType NO_EXPORT =
      new TransformationFunctionType("[ON] NoExport");
  public static final TransformationFunctionType NO_IMPORT =
      new TransformationFunctionType("[ON] NoImport");
  public static final TransformationFunctionType NO_TRANSFER =
      new TransformationFunctionType("[ON] NoTransfer");
  public static final TransformationFunctionType UNKNOWN =
      new TransformationFunctionType("[ON] Undefined");

  /**
   * The text compared by parse and returned by getValue.
   */
  private final String value;

  private TransformationFunctionType(String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive on the whole stored text, including its bracketed prefix.
   * Null or unmatched text gives UNKNOWN, and so does the text of UNKNOWN itself, through the
   * fallback.
   */
  public static TransformationFunctionType parse(String value) {
    if (NO_EXPORT.value.equals(value)) {
      return NO_EXPORT;
    } else if (NO_IMPORT.value.equals(value)) {
      return NO_IMPORT;
    } else if (NO_TRANSFER.value.equals(value)) {
      return NO_TRANSFER;
    }
    return UNKNOWN;
  }

  public boolean isNoExport() {
    return (this == NO_EXPORT);
  }

  public boolean isNoImport() {
    return (this == NO_IMPORT);
  }

  public boolean isNoTransfer() {
    return (this == NO_TRANSFER);
  }

  public boolean isUnknown() {
    return (this == UNKNOWN);
  }

  public String getValue() {
    return value;
  }
}
