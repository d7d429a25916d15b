package com.valbenia.addon.igov.services;

import com.valbenia.addon.igov.IGovException;

import java.util.Locale;

/**
 * The Interface ServiceResult.
 *
 */
public interface ServiceResult {

    /**
     * Checks for failed.
     * 
     * @return true, if failed
     */
    public boolean hasFailed();

    /**
     * Gets the exception.
     * 
     * @return the exception
     */
    public IGovException getException();

    /**
     * Gets the exception message.
     *
     * @param locale
     *            the locale
     * @return the exception message
     */
    public String getExceptionMessage(final Locale locale);
}
