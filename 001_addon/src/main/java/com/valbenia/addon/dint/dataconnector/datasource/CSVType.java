/*
 * Eager singleton that identifies CSV sources by a fixed code and a localized label; the private
 * constructor makes getInstance the only way to obtain it, and getDescription falls back to the
 * interface default, which returns that label.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;

/**
 * Data source type {@link DataSourceType}, suitable for CSV files.
 */
public final class CSVType implements DataSourceType {

  private static final CSVType INSTANCE = new CSVType();

  private CSVType() {
  }

  public static CSVType getInstance() {
    return INSTANCE;
  }

  @Override
  public String getCode() {
    return "[ON] CSV";
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Datasource_Csv();
  }

}
