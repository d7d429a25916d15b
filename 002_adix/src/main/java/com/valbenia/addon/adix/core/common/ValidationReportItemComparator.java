package com.valbenia.addon.adix.core.common;

import com.valbenia.service.ValidationReportItem;

import java.util.Comparator;
import java.util.Locale;

/**
 * This class provides a very simple comparator for {@link ValidationReportItem}
 */
public final class ValidationReportItemComparator implements Comparator<ValidationReportItem> {

  /**
   * The locale used for format
   */
  private final Locale locale;

  /**
   * Default constructor
   * 
   * @param locale
   */
  public ValidationReportItemComparator(final Locale locale) {
    super();
    this.locale = locale;
  }

  /*
   * (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @Override
  public int compare(final ValidationReportItem validationReportItem1,
                     final ValidationReportItem validationReportItem2) {

    if (validationReportItem1 == null || validationReportItem2 == null) {
      return -1;
    }

    final String message1 = validationReportItem1.getMessage().formatMessage(this.locale);
    if (message1 == null) {
      return -1;
    }

    final String message2 = validationReportItem2.getMessage().formatMessage(this.locale);
    if (message2 == null) {
      return -1;
    }

    // String.compareTo compares UTF-16 code units and is case-sensitive, so "B" sorts before "a".
    return message1.compareTo(message2);
  }
}
