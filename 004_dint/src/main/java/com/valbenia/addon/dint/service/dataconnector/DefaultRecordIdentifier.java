/*
 * Identifies a record by a localized message rather than by key values, so a record from any kind
 * of data source can be labeled in the caller's locale. toString renders the same message in
 * English, whatever locale the label is later shown in.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;

import java.util.Locale;

/**
 * Extension of {@link RecordIdentifier} that can be used with any type of datasource.
 */
public final class DefaultRecordIdentifier implements RecordIdentifier
{
  private final UserMessage label;

  public DefaultRecordIdentifier(UserMessage label)
  {
    super();
    this.label = label;
  }

  @Override
  public String getLabel(Locale locale)
  {
    return label.formatMessage(locale);
  }

  @Override
  public String toString( )
  {
    return "DefaultRecordIdentifier [label=" + this.label.formatMessage(Locale.ENGLISH) + "]";
  }
}
