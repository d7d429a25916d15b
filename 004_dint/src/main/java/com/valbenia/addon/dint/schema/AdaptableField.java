/*
 * Declares the setters a field implements to receive its data type, whether it holds several
 * values, and a fixed list of enumeration options.
 */
package com.valbenia.addon.dint.schema;

import java.util.List;

public interface AdaptableField {

  void setDataType(DataType dataType);

  void setMultiValued(boolean multiValued);

  <T> void setStaticEnumerationValues(List<T> options);
}
