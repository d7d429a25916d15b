/*
 * Eager singleton identifying EBX-backed sources by the fixed code "[ON] EBX" and a localized
 * label from DintAPIInfoMessages; getInstance is the only way to obtain it, and its description is
 * the interface default, that same label.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;

/**
 * Data source type {@link DataSourceType}, suitable for {@link EBXTransaction}.
 *
 * @see EBXTransaction
 */
public final class EBXType implements DataSourceType {

  private static final EBXType INSTANCE = new EBXType();

  private EBXType() {
  }

  public static EBXType getInstance() {
    return INSTANCE;
  }

  @Override
  public String getCode() {
    return "[ON] EBX";
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Datasource_Ebx();
  }

}
