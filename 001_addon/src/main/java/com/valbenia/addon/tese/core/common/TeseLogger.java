/*
 * Shares one LoggingCategory across the add-on through a static holder: initialize stores it and
 * getLoggingCategory returns it to any caller, so initialize has to run first.
 */
package com.valbenia.addon.tese.core.common;

import com.valbenia.service.LoggingCategory;

public final class TeseLogger {
    private final LoggingCategory loggingCategory;

    /**
     * Replaced wholesale by each initialize call; getLoggingCategory returns whatever was stored
     * last.
     */
    private static TeseLogger logger;

    private TeseLogger(final LoggingCategory loggingCategory) {
        this.loggingCategory = loggingCategory;
    }

    /**
     * Must run before getLoggingCategory. A later call replaces the category for every caller.
     */
    public static void initialize(final LoggingCategory loggingCategory) {
        logger = new TeseLogger(loggingCategory);
    }

    /**
     * Throws IllegalStateException until initialize has been called.
     */
    public static LoggingCategory getLoggingCategory() {
        if (logger == null)
            throw new IllegalStateException("Logger must be initialized first");
        return logger.loggingCategory;
    }
}
