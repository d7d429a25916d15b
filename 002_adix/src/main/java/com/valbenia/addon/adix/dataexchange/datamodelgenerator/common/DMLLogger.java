/*
 * Keeps one LoggingCategory in a static instance; initialize creates or replaces it, and
 * getLoggingCategory and logException both read it, so initialize must run first.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.common;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.LoggingCategory;

public final class DMLLogger {

	private static DMLLogger logger;
	private final LoggingCategory loggingCategory;

	private DMLLogger(LoggingCategory loggingCategory) {
		this.loggingCategory = loggingCategory;
	}

	public static void initialize(LoggingCategory loggingCategory){
		 logger= new DMLLogger(loggingCategory);	
	}

	public static LoggingCategory getLoggingCategory(){
		if(logger==null)
			throw new IllegalStateException( "Logger must be initialized first");
		return logger.loggingCategory;
	}

	
	/**
	 * Logs a DataModelException by its user message and any other throwable by the generic
	 * unexpected-error message. Unlike getLoggingCategory, this method makes no initialization
	 * check.
	 */
	public static void logException(Throwable ex) {
		if(DataModelException.class.isInstance(ex)) {
			logger.loggingCategory.error(((DataModelException)ex).getUserMessage());
		} else {
			logger.loggingCategory.error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex));
		}
	}
}
