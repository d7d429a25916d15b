package com.valbenia.addon.dint.schema;

import java.util.List;

/**
 * Generic field which can be transformed from simple field to any data type or schema node
 * 
 */
public interface DynamicDataTypeField {
  /**
   * These setters let one field be retyped after creation, including into a multi-valued or
   * enumerated form.
   */
  public void setDataType(DataType dataType);

  public void setMultiValued(boolean multiValued);

  <T> void setStaticEnumerationValues(List<T> enumerationValues);
}
