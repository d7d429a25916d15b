/*
 * Writes one error entry per exception through the shared DintLogger category, naming the
 * exception and its causes and listing its first stack frames.
 */
package com.valbenia.addon.dint.common;

public interface ExceptionLogHandler {

  /**
   * Log the Exception
   * 
   * @param ex the Exception need to handle
   */
  default void log(Throwable ex) {
    StackTraceElement[] msg = ex.getStackTrace();
    int maxIndex = Math.min(5, msg.length);
    StringBuilder builder = new StringBuilder("Exception occur: ").append(ex.toString());
    Throwable tempEx = ex.getCause();
    int count = 1;
    // Appends at most two causes, three throwables in all; only the top exception's frames, up to
    // five, follow.
    while (count < 3 && tempEx != null) {
      builder.append(", ").append(tempEx.toString());
      tempEx = tempEx.getCause();
      count++;
    }
    for (int i = 0; i < maxIndex; i++) {
      builder.append("\n\t\t").append(msg[i].toString());
    }

    DintLogger.getLoggingCategory().error(builder.toString());
  };

}
