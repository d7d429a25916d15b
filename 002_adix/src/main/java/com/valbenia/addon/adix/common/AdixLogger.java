package com.valbenia.addon.adix.common;

import com.valbenia.addon.common.util.SysoutLogger;
import com.valbenia.service.LoggingCategory;

/**
 *
 * Provides the logger for this module.
 *
 */
public final class AdixLogger {

	private static AdixLogger logger;

	private final LoggingCategory loggingCategory;

	private AdixLogger(LoggingCategory loggingCategory) {
		this.loggingCategory = loggingCategory;
	}

	/**
	 * Initialize this class with an existing logging category.
	 * @param loggingCategory
	 */
	public static void initialize(LoggingCategory loggingCategory) {
		// Replaces any category set before, so later calls to getLoggingCategory return the new
		// one.
		logger = new AdixLogger(loggingCategory);
	}

	/**
	 * Get the logging category, or a console logger if not initialized.
	 * @return
	 */
	public static LoggingCategory getLoggingCategory() {
		// Before initialize, every call builds a new console logger.
		if (logger == null) {
			return new SysoutLogger();
		}
		return logger.loggingCategory;
	}

}
