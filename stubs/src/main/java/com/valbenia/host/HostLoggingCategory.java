// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.LoggingCategory;

/** The logging category of a module in the in-memory host: a java.util.logging logger named after it. */
public final class HostLoggingCategory extends LoggingCategory
{
    private final Logger logger;

    HostLoggingCategory(final String moduleName)
    {
        this.logger = Logger.getLogger("valbenia.module." + moduleName);
    }

    @Override
    public void debug(final String message)
    {
        this.logger.fine(message);
    }

    @Override
    public void debug(final UserMessage message)
    {
        this.logger.fine(toText(message));
    }

    @Override
    public void info(final String message)
    {
        this.logger.info(message);
    }

    @Override
    public void info(final UserMessage message)
    {
        this.logger.info(toText(message));
    }

    @Override
    public void warn(final String message)
    {
        this.logger.warning(message);
    }

    @Override
    public void warn(final UserMessage message)
    {
        this.logger.warning(toText(message));
    }

    @Override
    public void error(final String message)
    {
        this.logger.severe(message);
    }

    @Override
    public void error(final UserMessage message)
    {
        this.logger.severe(toText(message));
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
}
