/*
 * Base for add-on logging categories. newInstance builds the Log4j-backed category and, if that
 * throws, reports the failure and returns a category that forwards to the given one. The Supplier
 * overloads compute a message only when its level is enabled.
 */
package com.valbenia.addon.common.util;

import com.valbenia.service.LoggingCategory;

import java.util.function.Supplier;

/**
 * Logging category for add-ons, with lazily computed messages.
 */
public abstract class AddonLoggingCategory extends LoggingCategory {

    /**
     * Created once at class load and used only to report a failed Log4j setup, so that report does
     * not go through the Log4j setup that failed.
     */
    private static final LoggingCategory SYSOUT_LOGGER = newSysoutInstance();
    
    public static AddonLoggingCategory newSysoutInstance() {
        return new SysoutLogger();
    }

    /**
     * Creates a Log4j based category, falling back to a plain delegating category
     * when it cannot be initialized.
     */
    public static AddonLoggingCategory newInstance(String addonName, LoggingCategory loggingCategory) {
        // Catches any Exception, such as the IllegalStateException thrown when the appender is not
        // found.
        try {
            return new AddonLog4jCategory(addonName, loggingCategory);
        } catch (Exception e) {
            SYSOUT_LOGGER.error("Could not initialize " + AddonLoggingCategory.class.getName(), e); //$NON-NLS-1$
            loggingCategory.warn("An error happened while creating an instance of " //$NON-NLS-1$
                    + AddonLog4jCategory.class.getName() + " >>> " //$NON-NLS-1$
                    + AddonPlainLoggingCategory.class.getName()
                    + " is initialized instead.");
            return new AddonPlainLoggingCategory(loggingCategory);
        }
    }

    /**
     * The supplier is invoked only after the level check passes, so costly string building is
     * skipped when that level is off; the same holds for the three overloads below.
     */
    public final void error(Supplier<String> messageSupplier) {
        if(isError()) {
            error(messageSupplier.get());
        }
    }

    public final void debug(Supplier<String> messageSupplier) {
        if(isDebug()) {
            debug(messageSupplier.get());
        }
    }

    public final void info(Supplier<String> messageSupplier) {
        if(isInfo()) {
            info(messageSupplier.get());
        }
    }

    public final void warn(Supplier<String> messageSupplier) {
        if(isWarn()) {
            warn(messageSupplier.get());
        }
    }
}
