/*
 * Sends every logging call to standard output through System.out.println, with no level filtering,
 * so it can stand in wherever an AddonLoggingCategory is expected. The three enabled checks all
 * return true, so callers that guard on isDebug, isInfo or isWarn always go on to log.
 */
package com.valbenia.addon.common.util;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

public final class SysoutLogger extends AddonLoggingCategory {
	
    /** {@inheritDoc} */
	@Override
	public void debug(String message) {
        System.out.println(message);
	}

    /** {@inheritDoc} */
	@Override
	public void debug(UserMessage message) {
        // UserMessage overloads format with the fixed Locale.US, whatever locale the caller or
        // user has.
        System.out.println(message.formatMessage(Locale.US));
	}
	
    /** {@inheritDoc} */
	@Override
	public void error(String message) {
        System.out.println(message);
	}

    /** {@inheritDoc} */
	@Override
	public void error(UserMessage message) {
        System.out.println(message.formatMessage(Locale.US));
	}

    /** {@inheritDoc} */
	@Override
	public void error(String message, Throwable throwable) {
		System.out.println(message);
	}

    /** {@inheritDoc} */
	@Override
	public void error(UserMessage message, Throwable throwable) {
		System.out.println(message.formatMessage(Locale.US));		
	}

    /** {@inheritDoc} */
	@Override
	public void info(String message) {
        System.out.println(message);
	}

    /** {@inheritDoc} */
	@Override
	public void info(UserMessage message) {
        System.out.println(message);
	}

	/**
	 * Is debug enabled
	 * @return true
	 */
	@Override
	public boolean isDebug() {
		// Returning true makes every debug guard pass, so debug text is printed as often as any
		// other level.
		return true;
	}

	/**
	 * Is info enabled
	 * @return true
	 */
	@Override
	public boolean isInfo() {
		return true;
	}

	/**
	 * Is warn enabled
	 * @return true
	 */
	@Override
	public boolean isWarn() {
		return true;
	}

    /** {@inheritDoc} */
	@Override
	public void warn(String message) {
        System.out.println(message);
	}

    /** {@inheritDoc} */
	@Override
	public void warn(UserMessage message) {
		System.out.println(message.formatMessage(Locale.US));
	}
}
