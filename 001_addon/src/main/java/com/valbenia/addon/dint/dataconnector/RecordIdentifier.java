package com.valbenia.addon.dint.dataconnector;

import com.onwbp.base.text.bean.DisplayableBean;
import com.onwbp.base.text.bean.DisplayableBeanContext;

import java.util.Locale;

/**
 * A record identifier is a string that identifies a record in a source dataset. It can be used in
 * log messages.
 */
public interface RecordIdentifier extends DisplayableBean {

  /**
   * Returns the string label of a record.
   *
   * @param locale the local in which the message is formatted.
   * @return a string label identifying the record in the given locale.
   */
  String getLabel(Locale locale);

  /**
   * Shows the identifier as its label in the context's locale, so displayed messages read the same
   * as getLabel.
   */
  @Override
  default String displayValue(DisplayableBeanContext context) {
    return this.getLabel(context.getLocale());
  }
}
