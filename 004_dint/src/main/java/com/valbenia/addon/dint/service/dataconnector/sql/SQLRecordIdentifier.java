/*
 * Wraps the column values of one row so it can be shown as a label.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.RecordIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Identifies a row read from a SQL table by the values of its columns, in select order.
 */
public final class SQLRecordIdentifier implements RecordIdentifier {

  private final List<Object> values;

  public SQLRecordIdentifier(List<Object> values) {
    // The list is copied, so later changes to the caller's list do not change the identifier.
    this.values = new ArrayList<>(values);
  }

  /**
   * The values joined with '|', e.g. "12|Smith".
   */
  @Override
  public String getLabel(Locale locale) {
    // String.valueOf turns a null value into the text "null", for example "12|null".
    return values.stream().map(String::valueOf).collect(Collectors.joining("|"));
  }

  @Override
  public String toString() {
    return "SQLRecordIdentifier [values=" + values + "]";
  }
}
