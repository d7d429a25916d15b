/*
 * Holds one process-wide logging category, set by initialize, and routes the add-on's error
 * logging to it.
 */
package com.valbenia.addon.dama.common;

import com.valbenia.addon.common.util.SysoutLogger;
import com.valbenia.service.LoggingCategory;

public final class DAMLogger
{
  /**
   * Stays null until initialize runs; a later call replaces it.
   */
  private static DAMLogger     logger;

  private final LoggingCategory loggingCategory;

  private DAMLogger(LoggingCategory loggingCategory)
  {
    this.loggingCategory = loggingCategory;
  }

  public static void initialize(LoggingCategory loggingCategory)
  {
    logger = new DAMLogger(loggingCategory);
  }

  /**
   * Before initialize, each call returns a new SysoutLogger instead of failing.
   */
  public static LoggingCategory getLoggingCategory()
  {
    if (logger == null)
    {
      return new SysoutLogger();
    }
    return logger.loggingCategory;
  }

  /**
   * Writes at error level, but only when the category has debug enabled.
   */
  public static void logExceptionDebug(Throwable ex)
  {
    if (getLoggingCategory().isDebug())
    {
      getLoggingCategory().error("error: ", ex);
    }
  }
  
  
  public static void logException(Throwable ex)
  {
    getLoggingCategory().error("error :", ex);
  }

  public static void logException(String errorMessage)
  {
    getLoggingCategory().error(errorMessage);
  }

  public static void logException(String errorMessage, Throwable ex)
  {
    getLoggingCategory().error(errorMessage, ex);
  }
}
