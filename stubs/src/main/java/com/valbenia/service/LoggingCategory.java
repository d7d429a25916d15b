/*
 * Imitates a log category with one shared kernel instance that writes to the java.util.logging
 * logger named valbenia.kernel, mapping debug to FINE, info to INFO, warn to WARNING and error to
 * SEVERE. Plain-text calls log at once and leave the level check to the logger. Debug, info and
 * warn with a UserMessage first check the level and then format the message in the default locale;
 * a null message is logged as the text null.
 */
package com.valbenia.service;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.service.LoggingCategory, a category of log messages.
 * The kernel category writes through java.util.logging.
 */
public abstract class LoggingCategory
{
    private static final LoggingCategory KERNEL = new JulCategory(Logger.getLogger("valbenia.kernel"));

    protected LoggingCategory()
    {
    }

    /** The platform's own category. */
    public static LoggingCategory getKernel()
    {
        return KERNEL;
    }

    public abstract void debug(String message);

    public abstract void debug(UserMessage message);

    public abstract void info(String message);

    public abstract void info(UserMessage message);

    public abstract void warn(String message);

    public abstract void warn(UserMessage message);

    public abstract void error(String message);

    public abstract void error(UserMessage message);

    public abstract void error(String message, Throwable error);

    public abstract void error(UserMessage message, Throwable error);

    public abstract boolean isDebug();

    public abstract boolean isInfo();

    public abstract boolean isWarn();

    /** The error level is enabled unless a category says otherwise. */
    public boolean isError()
    {
        return true;
    }

    /** Text of a message in the default locale, as written to the log. */
    protected static String toText(final UserMessage message)
    {
        return message == null ? "null" : message.formatMessage(Locale.getDefault());
    }

    /** A category writing to a java.util.logging logger. */
    private static final class JulCategory extends LoggingCategory
    {
        private final Logger logger;

        JulCategory(final Logger logger)
        {
            this.logger = logger;
        }

        @Override
        public void debug(final String message)
        {
            this.logger.log(Level.FINE, message);
        }

        @Override
        public void debug(final UserMessage message)
        {
            if (isDebug())
            {
                this.logger.log(Level.FINE, toText(message));
            }
        }

        @Override
        public void info(final String message)
        {
            this.logger.log(Level.INFO, message);
        }

        @Override
        public void info(final UserMessage message)
        {
            if (isInfo())
            {
                this.logger.log(Level.INFO, toText(message));
            }
        }

        @Override
        public void warn(final String message)
        {
            this.logger.log(Level.WARNING, message);
        }

        @Override
        public void warn(final UserMessage message)
        {
            if (isWarn())
            {
                this.logger.log(Level.WARNING, toText(message));
            }
        }

        @Override
        public void error(final String message)
        {
            this.logger.log(Level.SEVERE, message);
        }

        @Override
        public void error(final UserMessage message)
        {
            this.logger.log(Level.SEVERE, toText(message));
        }

        @Override
        public void error(final String message, final Throwable error)
        {
            this.logger.log(Level.SEVERE, message, error);
        }

        @Override
        public void error(final UserMessage message, final Throwable error)
        {
            this.logger.log(Level.SEVERE, toText(message), error);
        }

        @Override
        public boolean isDebug()
        {
            return this.logger.isLoggable(Level.FINE);
        }

        @Override
        public boolean isInfo()
        {
            return this.logger.isLoggable(Level.INFO);
        }

        @Override
        public boolean isWarn()
        {
            return this.logger.isLoggable(Level.WARNING);
        }

        @Override
        public boolean isError()
        {
            return this.logger.isLoggable(Level.SEVERE);
        }
    }
}
