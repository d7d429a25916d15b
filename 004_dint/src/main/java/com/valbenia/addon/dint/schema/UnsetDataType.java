/*
 * Stands for a data type that has not been set: a single shared instance with a fixed code and a
 * Void value class.
 */
package com.valbenia.addon.dint.schema;

import com.onwbp.base.text.UserMessage;

public final class UnsetDataType implements DataType {
  private final static String CODE = "[ON] Unset";
  private static final DataType INSTANCE = new UnsetDataType();



  public static DataType getInstance() {
    return INSTANCE;
  }

  /**
   * Lets a stored type code be recognised as unset without holding an instance.
   */
  public static boolean isUnsetDataType(final String code) {
    return CODE.equals(code);
  }

  private UnsetDataType() {}

  @Override
  public String getCode() {
    return CODE;
  }

  @Override
  public UserMessage getLabel() {
    return UserMessage.createInfo("Unset data type");
  }

  public Class<?> getValueClass() {
    return Void.class;
  }

}
