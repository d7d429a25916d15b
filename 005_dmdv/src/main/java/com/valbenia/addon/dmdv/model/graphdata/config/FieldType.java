/*
 * Enumerates four kinds of field and parses names into them without ever failing.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

public enum FieldType {
  ATTRIBUTE,
  FOREIGN_KEY,
  PRIMARY_KEY,
  COMPLEX;

  public static FieldType parse(String value) {
    // Return ATTRIBUTE by default
    for (FieldType orientation : FieldType.values()) {
      // Comparison ignores case, so "foreign_key" gives FOREIGN_KEY, while null or unknown text
      // falls through to ATTRIBUTE.
      if (orientation.name().equalsIgnoreCase(value)) {
        return orientation;
      }
    }
    return FieldType.ATTRIBUTE;
  }

  public boolean isAttribute() {
    return this == ATTRIBUTE;
  }

  public boolean isForeignKey() {
    return this == FOREIGN_KEY;
  }
  
  public boolean isPrimaryKey() {
    return this == PRIMARY_KEY;
  }

  public boolean isComplex() {
    return this == COMPLEX;
  }
}
