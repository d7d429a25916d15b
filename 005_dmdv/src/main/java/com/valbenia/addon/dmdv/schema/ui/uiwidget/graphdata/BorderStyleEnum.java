/*
 * Maps border styles to CSS keyword fragments padded with spaces and to integer ids, and resolves
 * either form back to a constant, falling back to DEFAULT when nothing matches.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

public enum BorderStyleEnum {
  SOLID(" solid ", 0),
  DOTTED(" dotted ", 1),
  DASHED(" dashed ", 2),
  DEFAULT(" ", -1);

  private final String value;
  private final int id;

  BorderStyleEnum(String value, int id) {
    this.value = value;
    this.id = id;
  }

  public String getValue() {
    return value;
  }

  public int getId() {
    return id;
  }

  public static BorderStyleEnum parse(int id) {
    for (BorderStyleEnum instance : BorderStyleEnum.values()) {
      if (instance.id == id) {
        return instance;
      }
    }

    return DEFAULT;
  }

  /**
   * Trims both sides and ignores case, so "DOTTED" gives DOTTED; the argument must not be null
   * because trim is called on it.
   */
  public static BorderStyleEnum parse(String value) {
    for (BorderStyleEnum instance : BorderStyleEnum.values()) {
      if (instance.value.trim().equalsIgnoreCase(value.trim())) {
        return instance;
      }
    }

    return DEFAULT;
  }
}
