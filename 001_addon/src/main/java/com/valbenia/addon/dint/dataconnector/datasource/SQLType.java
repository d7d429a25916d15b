/*
 * Eager singleton identifying SQL database sources by a fixed code and a localized label;
 * getDescription uses the interface default, so it returns that same label.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;

/**
 * Data source type {@link DataSourceType}, suitable for SQL databases.
 */
public final class SQLType implements DataSourceType {
  private static final SQLType INSTANCE = new SQLType();

  private SQLType() {
  }

  public static SQLType getInstance() {
    return INSTANCE;
  }

  @Override
  public String getCode() {
    return "[ON] SQL";
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Datasource_Sql();
  }
}
