package com.valbenia.addon.dmdv.common;

import com.valbenia.addon.common.util.SysoutLogger;
import com.valbenia.service.LoggingCategory;

/**
 * The Class DMDVLogger gives access to the application logger.
 *
 */
public final class DMDVLogger {
  /**
   * Null until initialize runs; until then getLoggingCategory falls back on a console logger.
   */
  private static DMDVLogger logger;

  private final LoggingCategory loggingCategory;

  private DMDVLogger(final LoggingCategory loggingCategory) {
    this.loggingCategory = loggingCategory;
  }

  /**
   * Initialize the DMDVLogger with a LoggingCategory.
   *
   * @param loggingCategory the logging category used by the logger
   */
  public static void initialize(final LoggingCategory loggingCategory) {
    // A later call replaces the category used by every static method.
    DMDVLogger.logger = new DMDVLogger(loggingCategory);
  }

  /**
   * Gets the logging category.
   *
   * @return the logging category
   */
  public static LoggingCategory getLoggingCategory() {
    if (DMDVLogger.logger == null) {
      // A new SysoutLogger is built on each call while uninitialized; none is cached.
      return new SysoutLogger();
    }
    return DMDVLogger.logger.loggingCategory;
  }

  /**
   * Log an exception.
   *
   * @param t the throwable object to log
   */
  public static void logException(final Throwable t) {
    getLoggingCategory().error("error :", t);
  }

}
