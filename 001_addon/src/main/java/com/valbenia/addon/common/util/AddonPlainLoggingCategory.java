/*
 * Fallback category used when the Log4j-backed one cannot be built. Each logging call and level
 * check is forwarded unchanged to the wrapped LoggingCategory, so messages carry no thread-context
 * prefix. The Supplier overloads inherited from AddonLoggingCategory gate on these forwarded level
 * checks.
 */
package com.valbenia.addon.common.util;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.LoggingCategory;

final class AddonPlainLoggingCategory extends AddonLoggingCategory {

    /**
     * Receives every call; set once in the constructor and never replaced.
     */
    private final LoggingCategory loggingCategory;

    AddonPlainLoggingCategory(LoggingCategory loggingCategory) {
        this.loggingCategory = loggingCategory;
    }

    @Override
    public void debug(String message) {
        loggingCategory.debug(message);
    }

    @Override
    public void debug(UserMessage message) {
        // UserMessage overloads pass the message object through rather than formatting it in
        // Locale.US as AddonLog4jCategory does.
        loggingCategory.debug(message);
    }

    @Override
    public void error(String message, Throwable error) {
        loggingCategory.error(message, error);
    }

    @Override
    public void error(String message) {
        loggingCategory.error(message);
    }

    @Override
    public void error(UserMessage message, Throwable error) {
        loggingCategory.error(message, error);
    }

    @Override
    public void error(UserMessage message) {
        loggingCategory.error(message);
    }

    @Override
    public void info(String message) {
        loggingCategory.info(message);
    }

    @Override
    public void info(UserMessage message) {
        loggingCategory.info(message);
    }

    /**
     * Level checks come from the wrapped category, so the inherited Supplier overloads follow its
     * levels, not a Log4j logger's.
     */
    @Override
    public boolean isDebug() {
        return loggingCategory.isDebug();
    }

    @Override
    public boolean isError() {
        return loggingCategory.isError();
    }

    @Override
    public boolean isInfo() {
        return loggingCategory.isInfo();
    }

    @Override
    public boolean isWarn() {
        return loggingCategory.isWarn();
    }

    @Override
    public void warn(String message) {
        loggingCategory.warn(message);
    }

    @Override
    public void warn(UserMessage message) {
        loggingCategory.warn(message);
    }

}
