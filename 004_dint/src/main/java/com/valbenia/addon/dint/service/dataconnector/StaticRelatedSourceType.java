/*
 * Singleton data source type for static reference tables. The same fixed text is returned as the
 * code and wrapped as an info message for the label.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;

public class StaticRelatedSourceType implements DataSourceType
{
  private static final String CODE = "Static reference source type";

  private static final StaticRelatedSourceType INSTANCE = new StaticRelatedSourceType();

  public static StaticRelatedSourceType getInstance( )
  {
    return INSTANCE;
  }

  private StaticRelatedSourceType( )
  {
    super();
    // Singleton, use getInstance()
  }

  @Override
  public String getCode( )
  {
    return CODE;
  }

  public UserMessage getLabel( )
  {
    // A new message object is created on each call.
    return UserMessage.createInfo(CODE);
  }
}
