package com.valbenia.addon.dint.common;

import com.onwbp.base.text.Severity;

import java.util.HashMap;
import java.util.Map;

/**
 * Caps logging at 1000 messages per target item. Items are counted by equals and hashCode, and
 * null is a key of its own.
 */
public class LimitExceptionLogHandler implements ExceptionLogHandler {
  /** Number of logs written per target item **/
  private Map<Object, Integer> exceptionLogCounter = new HashMap<>();
  /** Maximum number of exceptions **/
  private static final int EXCEPTION_MAX = 1000;

  /**
   * Logs information about the given exception.
   * 
   * @param ex Exception exception to log.
   **/
  public void log(Object targetLogItem, Throwable ex) {
    if (!this.canWriteLog(targetLogItem)) {
      return;
    }
    // The counter is increased only after a message has actually been written.
    log(ex);
    updateLogCounter(targetLogItem);
  }

  /**
   * Log message with {@link Severity}.
   * 
   * @param targetLogItem
   * @param message
   * @param severity
   */
  public void log(Object targetLogItem, String message, Severity severity) {
    if (this.canWriteLog(targetLogItem)) {
      // Any severity that is neither info nor warning is logged as an error.
      if (severity.isInfo()) {
        DintLogger.getLoggingCategory().info(message);
      } else if (severity.isWarning()) {
        DintLogger.getLoggingCategory().warn(message);
      } else {
        DintLogger.getLoggingCategory().error(message);
      }

      this.updateLogCounter(targetLogItem);
    }
  }

  /**
   * Checks whether the log counter of the target log item is still below the maximum log
   * threshold.
   * 
   * @param targetLogItem
   * @return
   */
  private boolean canWriteLog(Object targetLogItem) {
    if (!exceptionLogCounter.containsKey(targetLogItem)) {
      return true;
    } else {
      // Once an item reaches 1000, all further messages for it are dropped.
      return exceptionLogCounter.get(targetLogItem) < EXCEPTION_MAX;
    }
  }

  /**
   * Update log counter depends on the target log item
   * 
   * @param targetLogItem
   */
  private void updateLogCounter(Object targetLogItem) {
    // The first message for an item stores 1, and each later one stores the previous count plus
    // one.
    int counter = 1;
    if (exceptionLogCounter.containsKey(targetLogItem)) {
      counter = exceptionLogCounter.get(targetLogItem);
      counter++;
    }

    exceptionLogCounter.put(targetLogItem, counter);
  }

}
