/*
 * Eager singleton identifying Excel workbook sources; ExcelDataSource.getType returns this
 * instance, the private constructor prevents any other from being created, and getDescription
 * falls back to the localized label.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;

/**
 * Data source type {@link DataSourceType}, suitable for {@link ExcelDataSource}.
 *
 * @see ExcelDataSource
 */
public final class ExcelType implements DataSourceType {

  private static final ExcelType INSTANCE = new ExcelType();

  private ExcelType() {
  }

  public static ExcelType getInstance() {
    return INSTANCE;
  }

  @Override
  public String getCode() {
    return "[ON] Excel";
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Datasource_Excel();
  }

}
