package com.valbenia.addon.dqid.chart;

import java.util.Locale;

/**
 * The basic class that defines the minimum implementation for the data which will be used by generating charts in the add-on.
 */
public abstract class Data
{
  /**
   * format() must return a JS expression, which write() assigns verbatim to data_<id>. If
   * isInvalid() returns true, write() prints the error message instead.
   */
  protected Data()
  {
  }

  /**
   * Formatting the data that be passed to the client based on user's locale
   *
   * @param userLocale the user locale that be used to formatting the data
   * @return the result string
   */
  protected abstract String format(Locale userLocale);

  /**
   * Identifies if the data is valid or not in order to generate the chart
   *
   * @return true if the data is perceived as invalid, otherwise false
   */
  protected abstract boolean isInvalid();
}
