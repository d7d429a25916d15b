package com.valbenia.addon.dqid.service;

import com.valbenia.addon.dqid.common.DQIdException;

import java.util.Locale;

/**
 * Failure is carried in the result: hasFailed, the exception, and its message in a given locale.
 */
public interface ServiceResult {

	/**
     * check status return service
     *
     * @return true or false
     */
	boolean hasFailed();

    /**
     * Exception service
     *
     * @return exception
     */
	DQIdException getException();

    /**
     * message service
     *
     * @return message in local language
     */
	String getExceptionMessage(Locale locale);
}
