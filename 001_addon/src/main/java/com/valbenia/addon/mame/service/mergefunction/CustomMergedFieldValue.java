package com.valbenia.addon.mame.service.mergefunction;

import com.valbenia.schema.SchemaNode;

/**
 * Custom merged field value implementation.
 */
public final class CustomMergedFieldValue implements MergedFieldValue {

  /**
   * Merged field value.
   */
  private Object value;

  /**
   * Field node.
   */
  private SchemaNode field;

  /**
   * Field and value are set only here; no setter exists, so both stay fixed. Neither is checked
   * for null.
   */
  public CustomMergedFieldValue(final SchemaNode field, final Object value) {
    this.field = field;
    this.value = value;
  }

  /**
   * Returns the value of the field.
   * @return the value of the field.
   */
  public Object getValue() {
    return value;
  }

  /**
   * Returns the field node associated with the merged field value.
   *
   * @return the field node associated with the merged field value
   */
  @Override
  public SchemaNode getField() {
    return field;
  }
}
