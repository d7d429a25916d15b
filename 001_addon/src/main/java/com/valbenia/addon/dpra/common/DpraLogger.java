package com.valbenia.addon.dpra.common;

import com.valbenia.addon.common.util.SysoutLogger;
import com.valbenia.service.LoggingCategory;

/**
 * Manages interaction with {@link LoggingCategory}.
 */
public final class DpraLogger {

    private static DpraLogger logger;

    private final LoggingCategory loggingCategory;

    private DpraLogger(LoggingCategory loggingCategory) {
        this.loggingCategory = loggingCategory;
    }

    /**
     * Initializes the usage of the target logging category.
     *
     * @param loggingCategory the underlying logging category to use
     */
    public static void initialize(LoggingCategory loggingCategory) {
        // Each call replaces the previous category, so the last initialization wins for all later
        // callers.
        logger = new DpraLogger(loggingCategory);
    }

    /**
     * @return the underlying logging category to use.
     */
    public static LoggingCategory getLoggingCategory() {
        // Until initialize is called, every call returns a new SysoutLogger instead of failing.
        return logger == null ? new SysoutLogger() : logger.loggingCategory;
    }
}
