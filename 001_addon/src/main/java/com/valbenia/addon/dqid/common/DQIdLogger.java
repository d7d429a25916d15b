/*
 * Holds one process-wide logging category set by initialize and hands it to every caller. Before
 * initialize runs, each lookup gets a new SysoutLogger instead, and both exception helpers log
 * through whichever category the lookup returns.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.common.util.SysoutLogger;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.service.LoggingCategory;

public final class DQIdLogger {

	private static DQIdLogger logger;

	private final LoggingCategory loggingCategory;

	private DQIdLogger(LoggingCategory loggingCategory) {
		this.loggingCategory = loggingCategory;
	}

	/**
	 * Each call replaces the stored instance, so the category from the latest call wins.
	 */
	public static void initialize(LoggingCategory loggingCategory) {
		logger = new DQIdLogger(loggingCategory);
	}

	/**
	 * The fallback means logging calls made before setup still have a target rather than failing.
	 */
	public static LoggingCategory getLoggingCategory() {
		if (logger == null) {
			return new SysoutLogger();
		}
		return logger.loggingCategory;
	}

	public static void logExceptionInErrorMode(Throwable exception) {
		DQIdLogger.getLoggingCategory().error(DQIdAPIErrorMessages.get_Dqid_Exceptions_UnexpectedErrorOccur(exception));
	}

	public static void logExceptionInDebugMode(Throwable exception) {
		DQIdLogger.getLoggingCategory().debug(DQIdAPIErrorMessages.get_Dqid_Exceptions_UnexpectedErrorOccur(exception));
	}

}
