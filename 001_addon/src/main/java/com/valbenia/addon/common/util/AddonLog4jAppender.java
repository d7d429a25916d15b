/*
 * Log4j appender plugin that hands each accepted log event to a LoggingCategory, mapping the Log4j
 * standard level onto that category's debug, info, warn or error method. Log4j creates it through
 * the plugin factory. The factory picks a subclass that renders the whole event with the
 * configured layout when that layout is a StringLayout; otherwise only the event's message text is
 * passed on. The target category starts as a SysoutLogger and is replaced through setCategory once
 * AddonLog4jCategory has looked this appender up by name.
 */
package com.valbenia.addon.common.util;

import com.onwbp.org.apache.logging.log4j.core.Filter;
import com.onwbp.org.apache.logging.log4j.core.Layout;
import com.onwbp.org.apache.logging.log4j.core.LogEvent;
import com.onwbp.org.apache.logging.log4j.core.StringLayout;
import com.onwbp.org.apache.logging.log4j.core.appender.AbstractAppender;
import com.onwbp.org.apache.logging.log4j.core.config.Property;
import com.onwbp.org.apache.logging.log4j.core.config.plugins.Plugin;
import com.onwbp.org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import com.onwbp.org.apache.logging.log4j.core.config.plugins.PluginElement;
import com.onwbp.org.apache.logging.log4j.core.config.plugins.PluginFactory;
import com.onwbp.org.apache.logging.log4j.spi.StandardLevel;
import com.valbenia.service.LoggingCategory;

import java.io.Serializable;

/**
 * A Log4j appender that logs to a {@link LoggingCategory}.
 */
@Plugin(name = AddonLog4jAppender.NAME, category = "Core", elementType = "appender")
class AddonLog4jAppender extends AbstractAppender {

    static final String NAME = "AddonLog4jAppender";

    @PluginFactory
    static AbstractAppender createAppender(@PluginAttribute("name") final String name,
                                           @PluginElement("Filter") final Filter filter,
                                           @PluginElement("Layout") final Layout<? extends Serializable> layout) {
        // A PatternLayout is a StringLayout, so the configuration built by AddonLog4jCategory
        // takes this branch and its thread-context prefixes reach the category. Both appenders are
        // created with ignoreExceptions set to true.
        if (layout instanceof StringLayout) {
            return new StringLogAppender(name, filter, (StringLayout) layout, true, new Property[0]);
        }

        return new AddonLog4jAppender(name, filter, layout, true, new Property[0]);
    }

    /**
     * Read by append on every event; not final so the owner can swap it after Log4j has created
     * the appender.
     */
    private LoggingCategory category = new SysoutLogger();

    AddonLog4jAppender(String name,
                       Filter filter,
                       Layout<? extends Serializable> layout,
                       boolean ignoreExceptions,
                       Property[] properties) {
        super(name, filter, layout, ignoreExceptions, properties);
    }

    void setCategory(LoggingCategory category) {
        this.category = category;
    }

    @Override
    public void append(LogEvent event) {
        String message = getFormattedMessage(event);

        // TRACE is folded into debug and ALL into info, since the category has no finer or
        // catch-all level; OFF and any other level are dropped without output.
        StandardLevel standardLevel = event.getLevel().getStandardLevel();
        switch (standardLevel) {
            case TRACE:
            case DEBUG:
                category.debug(message);
                break;
            case INFO:
            case ALL:
                category.info(message);
                break;
            case WARN:
                category.warn(message);
                break;
            case ERROR:
            case FATAL:
                category.error(message);
                break;
            case OFF:
            default:
                break;

        }
    }

    /**
     * Default rendering ignores the layout and takes only the message text, so context
     * placeholders are not printed on this path.
     */
    protected String getFormattedMessage(LogEvent event) {
        return event.getMessage().getFormattedMessage();
    }

    private static final class StringLogAppender extends AddonLog4jAppender {

        private final StringLayout stringLayout;

        protected StringLogAppender(String name,
                                    Filter filter,
                                    StringLayout layout,
                                    boolean ignoreExceptions,
                                    Property[] properties) {
            super(name, filter, layout, ignoreExceptions, properties);
            this.stringLayout = layout;
        }

        @Override
        protected String getFormattedMessage(LogEvent event) {
            // Renders the full event through the layout, including the %X context placeholders and
            // the message.
            return this.stringLayout.toSerializable(event);
        }

    }

}
