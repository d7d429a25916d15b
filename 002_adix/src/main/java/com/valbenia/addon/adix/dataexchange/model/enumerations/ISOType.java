/*
 * Holds two fixed ISO type instances plus UNKNOWN, each carrying a display string. There is no
 * parse, so instances come only from the constants and are compared by identity.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

public final class ISOType {

  private final String value;
  public static final ISOType OBJECT_CLASS = new ISOType("Object Class");
  public static final ISOType PROPERTY = new ISOType("Property");
  public static final ISOType UNKNOWN = new ISOType("UNKNOWN");

  private ISOType(String value) {
    this.value = value;
  }

  public boolean isObjectClass() {
    return (this == OBJECT_CLASS);
  }

  public boolean isProperty() {
    return (this == PROPERTY);
  }

  public String getValue() {
    return value;
  }
}
