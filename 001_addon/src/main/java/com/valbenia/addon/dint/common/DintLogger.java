/*
 * Keeps one shared logging category behind static methods; it starts as the category from
 * newSysoutInstance, and initialize replaces it with one named ebx-addon-dint built on the given
 * category.
 */
package com.valbenia.addon.dint.common;

import com.valbenia.addon.common.util.AddonLoggingCategory;
import com.valbenia.service.LoggingCategory;

public final class DintLogger {

  private static DintLogger instance = new DintLogger(AddonLoggingCategory.newSysoutInstance());

  /**
   * Initialize this Logger
   * 
   * @param category
   */
  public static void initialize(LoggingCategory category) {
    // Callers that already hold an earlier returned category keep using the old one.
    instance = new DintLogger(AddonLoggingCategory.newInstance("ebx-addon-dint", category));
  }

  /**
   * Returns this Logger
   * 
   * @return this Logger
   */
  public static AddonLoggingCategory getLoggingCategory() {
    return instance.loggingCategory;
  }

  private final AddonLoggingCategory loggingCategory;

  private DintLogger(AddonLoggingCategory category) {
    loggingCategory = category;
  }

}
