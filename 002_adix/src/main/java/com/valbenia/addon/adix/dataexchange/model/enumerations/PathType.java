/*
 * Defines fixed instances for application, table and field paths plus UNKNOWN, compared by
 * identity. parse turns stored text into an instance, and values lists the choices.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import java.util.ArrayList;
import java.util.List;

public final class PathType {

  public static final PathType APPLICATION_PATH = new PathType("Application");
  public static final PathType TABLE_PATH = new PathType("Table");
  public static final PathType FIELD_PATH = new PathType("Field");
  public static final PathType UNKNOWN = new PathType("[ON] Undefined");

  private final String value;

  private PathType(String value) {
    this.value = value;
  }

  /**
   * Builds a fresh list on each call with only the three real kinds, in application, table, field
   * order, so UNKNOWN is never offered.
   */
  public static List<PathType> values() {
    List<PathType> result = new ArrayList<>();
    result.add(APPLICATION_PATH);
    result.add(TABLE_PATH);
    result.add(FIELD_PATH);
    return result;
  }

  /**
   * Matching is exact and case-sensitive: "Table" gives TABLE_PATH, and null or unmatched text
   * gives UNKNOWN.
   */
  public static PathType parse(String value) {
    if (APPLICATION_PATH.value.equals(value)) {
      return APPLICATION_PATH;
    } else if (FIELD_PATH.value.equals(value)) {
      return FIELD_PATH;
    } else if (TABLE_PATH.value.equals(value)) {
      return TABLE_PATH;
    }
    return UNKNOWN;
  }

  public boolean isApplicationPath() {
    return (this == APPLICATION_PATH);
  }

  public boolean isTablePath() {
    return (this == TABLE_PATH);
  }

  public boolean isFieldPath() {
    return (this == FIELD_PATH);
  }

  public boolean isUnknown() {
    return (this == UNKNOWN);
  }

  public String getValue() {
    return value;
  }
}
