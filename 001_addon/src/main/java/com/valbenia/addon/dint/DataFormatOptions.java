/*
 * Mutable set of formatting settings that all start null. No setter checks its input, so a pattern
 * stored here is not tested against the APIConstants.DateTimeFormat expressions.
 */
package com.valbenia.addon.dint;

import java.util.Locale;

/**
 * How values are written as text and read back from text: the date, time and date-time patterns,
 * the decimal symbol and the locale of labels and numbers. A pattern left null means the
 * converter's default.
 */
public class DataFormatOptions {

  private String dateFormat;

  private String timeFormat;

  private String dateTimeFormat;

  /**
   * A string rather than a char, so nothing here limits it to one character.
   */
  private String decimalSymbol;

  /**
   * Null after construction like the patterns; nothing in this class falls back to the default
   * locale.
   */
  private Locale locale;

  public DataFormatOptions() {
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public String getDateTimeFormat() {
    return dateTimeFormat;
  }

  public void setDateTimeFormat(String dateTimeFormat) {
    this.dateTimeFormat = dateTimeFormat;
  }

  public String getDecimalSymbol() {
    return decimalSymbol;
  }

  public void setDecimalSymbol(String decimalSymbol) {
    this.decimalSymbol = decimalSymbol;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }
}
