/*
 * Keeps one LoggingCategory in a static holder so that any class can reach it without passing it
 * around. initialize must run before getLoggingCategory, which throws IllegalStateException
 * otherwise. Calling initialize again replaces the stored category.
 */
package com.valbenia.addon.common;

import com.valbenia.service.LoggingCategory;

public final class CommonLogger {
    private final LoggingCategory loggingCategory;

    private static CommonLogger logger;

    private CommonLogger(final LoggingCategory loggingCategory) {
        this.loggingCategory = loggingCategory;
    }

    public static void initialize(final LoggingCategory loggingCategory) {
        logger = new CommonLogger(loggingCategory);
    }

    public static LoggingCategory getLoggingCategory() {
        if (logger == null)
            throw new IllegalStateException("Logger must be initialized first");
        return logger.loggingCategory;
    }
}
