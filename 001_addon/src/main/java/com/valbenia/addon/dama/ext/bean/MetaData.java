/*
 * Immutable pair of a metadata type and its value for one digital asset. Both are fixed in the
 * constructor and kept as given, null included.
 */
package com.valbenia.addon.dama.ext.bean;

/**
 * This class is used to store one metadata value of a digital asset: the metadata type and its
 * value.
 */
public final class MetaData {

  private final String type;
  private final String value;

  /**
   * Create a metadata value.
   *
   * @param type metadata type
   * @param value value
   */
  public MetaData(String type, String value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Get the metadata type.
   *
   * @return metadata type
   */
  public String getType() {
    return type;
  }

  /**
   * Get the value.
   *
   * @return value
   */
  public String getValue() {
    return value;
  }
}
