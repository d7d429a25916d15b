/*
 * Gives each add-on its own Log4j logger whose output is routed, through an AddonLog4jAppender, to
 * a LoggingCategory supplied by the caller, and lets code attach request context to every line
 * logged on the current thread. The constructor installs the appender and logger in the shared
 * Log4j context and points the appender at the category; the instance logging methods then go
 * through that logger. Static register methods store formatted session, user-service, data-context
 * and REST strings in the Log4j ThreadContext under the keys in PARAMS, and the pattern layout
 * prints them before each message. Callers end with unregisterCurrentContext, since thread-context
 * values stay on the thread until removed.
 */
package com.valbenia.addon.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.logging.log4j.Level;
import com.onwbp.org.apache.logging.log4j.LogManager;
import com.onwbp.org.apache.logging.log4j.ThreadContext;
import com.onwbp.org.apache.logging.log4j.core.Appender;
import com.onwbp.org.apache.logging.log4j.core.Logger;
import com.onwbp.org.apache.logging.log4j.core.LoggerContext;
import com.onwbp.org.apache.logging.log4j.core.config.Configuration;
import com.onwbp.org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import com.onwbp.org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import com.onwbp.org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import com.valbenia.addon.AddonUISessionUtils;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.Session;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceRequest;

import java.util.Locale;
import java.util.Objects;

/**
 * Logging category backed by a dedicated Log4j logger per add-on, whose messages
 * are prefixed with the context parameters registered on the current thread.
 */
public final class AddonLog4jCategory extends AddonLoggingCategory {

    private static final String SEPARATOR = "\t";

    private static final String PARAM_SESSION = "session";
    private static final String PARAM_USER_SERVICE = "userService";
    private static final String PARAM_DATA_CONTEXT = "dataContext";
    private static final String PARAM_REST_REQUEST = "restRequest";
    private static final String PLACEHOLDER_MESSAGE = SEPARATOR + "%msg";

    /**
     * Package-visible so AddonLoggingContextAwareFactory copies exactly these keys to other
     * threads; unregisterCurrentContext also walks it, so a new context key belongs both here and
     * in the pattern.
     */
    static final String[] PARAMS = { PARAM_SESSION, PARAM_USER_SERVICE, PARAM_DATA_CONTEXT, PARAM_REST_REQUEST };

    private static final String PATTERN_LAYOUT = buildPatternLayout();

    /**
     * Produces %X{session}%X{userService}%X{dataContext}%X{restRequest}, two tabs, then %msg.
     * Missing keys render as empty and each registered value already starts with a tab, so with
     * only a session registered a line reads: tab, SessionParameters=[...], tab, tab, message.
     */
    private static String buildPatternLayout() {
        StringBuilder sb = new StringBuilder();
        appendAsPlaceholder(sb, PARAM_SESSION);
        appendAsPlaceholder(sb, PARAM_USER_SERVICE);
        appendAsPlaceholder(sb, PARAM_DATA_CONTEXT);
        appendAsPlaceholder(sb, PARAM_REST_REQUEST);
        sb.append(SEPARATOR);
        sb.append(PLACEHOLDER_MESSAGE);
        return sb.toString();
    }

    private static void appendAsPlaceholder(StringBuilder sb, String name) {
        sb.append("%X{").append(name).append("}"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Every template starts with a tab so the registered values sit tab-separated in front of the
     * message.
     */
    private static final String TEMPLATE_SESSION = 
            "\tSessionParameters=[login=\"%s\" ipAddress=\"%s\" sessionId=\"%s\"]"; //$NON-NLS-1$

    private static final String TEMPLATE_USER_SERVICE = 
            "\tServiceParameters=[service=\"%s (%s)\" step=\"%s\"]"; //$NON-NLS-1$

    private static final String TEMPLATE_REST = 
            "\tRESTParameters=[path=\"%s\"]"; //$NON-NLS-1$

    /**
     * The three context templates each add one trailing field, from dataspace to dataset to table
     * or record path; registerDataContext picks one by selection type.
     */
    private static final String TEMPLATE_DATASPACE_CONTEXT = 
            "\tContextParameters=[Perspective=\"%s\" Dataspace=\"%s\"]"; //$NON-NLS-1$

    private static final String TEMPLATE_DATASET_CONTEXT =
            "\tContextParameters=[Perspective=\"%s\" Dataspace=\"%s\" Dataset=\"%s\"]"; //$NON-NLS-1$

    private static final String TEMPLATE_TABLE_CONTEXT =
            "\tContextParameters=[Perspective=\"%s\" Dataspace=\"%s\" Dataset=\"%s\" XPath=\"%s\"]"; //$NON-NLS-1$

    /**
     * Taken from the shared context after the add-on's logger config is installed; all instance
     * logging goes through it.
     */
    private final Logger logger;

    /**
     * Builds a separate configuration only to create the appender and logger config, then adds
     * both to the shared context from LogManager.getContext(false) and returns that shared
     * context. The logger has level DEBUG and additivity off, so its events go only to this
     * add-on's appender and not to ancestor loggers' appenders.
     */
    private static LoggerContext buildLoggerContext(String addonName) {

        // setPackages makes Log4j scan this package for plugins so the AddonLog4jAppender type
        // named below can be resolved.
        ConfigurationBuilder<BuiltConfiguration> builder = 
                ConfigurationBuilderFactory.newConfigurationBuilder()
                .setConfigurationName("AddonLoggingConfig") //$NON-NLS-1$
                .setStatusLevel(Level.ERROR)
                .setPackages("com.valbenia.addon.common.util"); //$NON-NLS-1$

        // Names derive from the add-on name, e.g. add-on "sales" gives "sales-logger" and
        // "sales-appender"; the constructor uses the same helpers to find them again.
        String loggerName = getLoggerName(addonName);
        String appenderName = getAppenderName(addonName);

        // Defines the appender
        builder.add(builder.newAppender(appenderName, AddonLog4jAppender.NAME)
                .add(builder.newLayout("PatternLayout")//$NON-NLS-1$
                        .addAttribute("pattern", PATTERN_LAYOUT))); //$NON-NLS-1$

        // Defines the logger, without additivity
        builder.add(builder.newLogger(loggerName, Level.DEBUG)
                .add(builder.newAppenderRef(appenderName))
                .addAttribute("additivity", false)); //$NON-NLS-1$

        // Builds the Log4j Configuration
        Configuration newConfig = builder.build(true);

        // Initializes the Appender for log4j
        Appender appender = newConfig.getAppender(appenderName);
        // The appender is started here because it goes straight into an already running
        // configuration below, and Log4j does not deliver events to an appender that is not
        // started.
        appender.start();

        // Retrieves the LoggerContext
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        // The shared, already running configuration; after the appender and logger config are
        // added, updateLoggers makes loggers already handed out pick up the change.
        Configuration currentConfig = context.getConfiguration();

        // Adds the Appender to the LoggerContext Configuration
        currentConfig.addAppender(appender);

        // Adds the Logger to the LoggerContext Configuration
        currentConfig.addLogger(loggerName, newConfig.getLoggerConfig(loggerName));

        // Updates the LoggerContext 
        context.updateLoggers();

        return context;
    }

    private static String getLoggerName(String addonName) {
        return addonName + "-logger"; //$NON-NLS-1$
    }

    private static String getAppenderName(String addonName) {
        return addonName + "-appender"; //$NON-NLS-1$
    }

    /**
     * Both arguments are required. Any exception here, including the missing-appender check,
     * propagates to AddonLoggingCategory.newInstance, which then falls back to a plain category.
     */
    AddonLog4jCategory(String addonName, LoggingCategory loggingCategory) {
        Objects.requireNonNull(addonName);
        Objects.requireNonNull(loggingCategory);

        LoggerContext loggerContext = buildLoggerContext(addonName);

        // The cast below relies on the appender under this name being the AddonLog4jAppender
        // plugin declared in buildLoggerContext.
        Appender appender = loggerContext.getConfiguration().getAppender(getAppenderName(addonName));

        if (appender == null) {
            throw new IllegalStateException("No appender found for add-on " + addonName); //$NON-NLS-1$
        }

        ((AddonLog4jAppender) appender).setCategory(loggingCategory);

        // Fetched after updateLoggers, so the logger is bound to the DEBUG-level config with
        // additivity off.
        logger = loggerContext.getLogger(getLoggerName(addonName));
    }

    @Override
    public boolean isDebug() {
        // These checks reflect the logger's configured level, DEBUG as built above, so trace
        // output is filtered before it reaches the appender.
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isInfo() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isWarn() {
        return logger.isWarnEnabled();
    }

    @Override
    public boolean isError() {
        return logger.isErrorEnabled();
    }

    @Override
    public void error(String message) {
        logger.error(message);
    }

    /**
     * Log4j treats params as one argument, so at most the first {} placeholder in message is
     * filled.
     */
    public void error(String message, Object params) {
        logger.error(message, params);
    }

    @Override
    public void error(UserMessage message) {
        error(toStringMessage(message));
    }

    @Override
    public void error(String message, Throwable exception) {
        logger.error(message, exception);
    }

    @Override
    public void error(UserMessage message, Throwable error) {
        error(toStringMessage(message), error);
    }

    @Override
    public void debug(String message) {
        logger.debug(message);
    }

    /**
     * The varargs overloads let Log4j substitute {} placeholders only when the level is enabled.
     */
    public void debug(String message, Object... params) {
        logger.debug(message, params);
    }

    @Override
    public void debug(UserMessage message) {
        debug(toStringMessage(message));
    }

    @Override
    public void info(String message) {
        logger.info(message);
    }

    public void info(String message, Object... params) {
        logger.info(message, params);
    }

    @Override
    public void info(UserMessage message) {
        info(toStringMessage(message));
    }

    @Override
    public void warn(String message) {
        logger.warn(message);
    }

    public void warn(String message, Object... params) {
        logger.warn(message, params);
    }

    @Override
    public void warn(UserMessage message) {
        warn(toStringMessage(message));
    }

    /**
     * Always formats in Locale.US, regardless of the session locale used for labels in
     * registerDataContext.
     */
    private static String toStringMessage(UserMessage userMessage) {
        return userMessage.formatMessage(Locale.US);
    }

    /**
     * Sets the session and data context but not the user-service step, which the outcome methods
     * set separately; every label uses the session's locale.
     */
    public static <E extends EntitySelection> void registerUserServiceContext(
            Session session, Perspective perspective, E entitySelection) {
        registerSession(session);
        registerDataContext(perspective, entitySelection, session.getLocale());
    }

    /**
     * Overwrites any earlier session value on this thread.
     */
    public static void registerSession(Session session) {
        String sessionInfo = String.format(
                TEMPLATE_SESSION, session.getUserReference().format(),
                session.getIpAddress(), AddonUISessionUtils.buildSessionIdForLog(session));
        ThreadContext.put(PARAM_SESSION, sessionInfo);
    }

    /**
     * The checks run in this order and the first matching type wins. A record selection reuses the
     * table template with the record's XPath expression in the last slot, whereas a table view
     * selection puts the table label and path there. A null selection matches no check and fails
     * with a NullPointerException at getClass; any other type raises IllegalArgumentException.
     */
    private static <E extends EntitySelection> void registerDataContext(
            Perspective perspective, E entitySelection, Locale locale) {

        if (entitySelection instanceof RecordEntitySelection) {
            RecordEntitySelection ress = (RecordEntitySelection) entitySelection;
            ThreadContext.put(PARAM_DATA_CONTEXT, 
                    String.format(
                            TEMPLATE_TABLE_CONTEXT,
                            getPerspectiveInfo(perspective, locale),
                            getDataspaceInfo(ress.getDataspace(), locale),
                            getDatasetInfo(ress.getDataset(), locale),
                            ress.getRecord().toXPathExpression()));

            return;
        }

        if (entitySelection instanceof TableViewEntitySelection) {
            TableViewEntitySelection tvess = (TableViewEntitySelection) entitySelection;
            ThreadContext.put(PARAM_DATA_CONTEXT, 
                    String.format(
                            TEMPLATE_TABLE_CONTEXT,
                            getPerspectiveInfo(perspective, locale),
                            getDataspaceInfo(tvess.getDataspace(), locale),
                            getDatasetInfo(tvess.getDataset(), locale),
                            getTableInfo(tvess.getTable(), locale)));
            return;
        }

        if (entitySelection instanceof DatasetEntitySelection) {
            DatasetEntitySelection dess = (DatasetEntitySelection) entitySelection;
            ThreadContext.put(PARAM_DATA_CONTEXT, 
                    String.format(
                            TEMPLATE_DATASET_CONTEXT,
                            getPerspectiveInfo(perspective, locale),
                            getDataspaceInfo(dess.getDataspace(), locale),
                            getDatasetInfo(dess.getDataset(), locale)));
            return;
        }

        if (entitySelection instanceof DataspaceEntitySelection) {
            DataspaceEntitySelection dess = (DataspaceEntitySelection) entitySelection;
            ThreadContext.put(PARAM_DATA_CONTEXT, 
                    String.format(
                            TEMPLATE_DATASPACE_CONTEXT,
                            getPerspectiveInfo(perspective, locale),
                            getDataspaceInfo(dess.getDataspace(), locale)));
            return;
        }

        throw new IllegalArgumentException("Unsupported entity selection: " //$NON-NLS-1$
                + entitySelection.getClass().getName());
    }

    private static String getPerspectiveInfo(Perspective perspective, Locale locale) {
        return getDataContainerInfo(perspective.getLabel(locale), perspective.getName());
    }

    private static String getDataspaceInfo(AdaptationHome dataspace, Locale locale) {
        return getDataContainerInfo(dataspace.getLabel(locale), dataspace.getKey().format());
    }

    private static String getDatasetInfo(Adaptation dataset, Locale locale) {
        return getDataContainerInfo(dataset.getLabel(locale), dataset.getAdaptationName().getStringName());
    }

    private static String getTableInfo(AdaptationTable table, Locale locale) {
        return getDataContainerInfo(table.getTableNode().getLabel(locale), table.getTablePath().format());
    }

    /**
     * Returns "label (key)", or only the key when there is no label.
     */
    private static String getDataContainerInfo(String label, String key) {
        // Example: label "Products" and key "prod" give "Products (prod)"; a null label gives just
        // "prod".
        return label == null ? key : label + " (" + key + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The step slot holds the literal Initial Step; registerUserServiceEventOutcome writes the
     * same key, so each later event replaces it.
     */
    public static void registerUserServiceInitialOutcome(UserServiceRequest userService) {
        ThreadContext.put(PARAM_USER_SERVICE, String.format(
                TEMPLATE_USER_SERVICE, userService.getServiceLabel(),
                userService.getServiceKey().format(), "Initial Step")); //$NON-NLS-1$
    }

    public static void registerUserServiceEventOutcome(
            UserServiceRequest userService, UserServiceEventOutcome eventOutcome) {
        // The step slot shows the outcome's name().
        ThreadContext.put(PARAM_USER_SERVICE, String.format(
                TEMPLATE_USER_SERVICE, userService.getServiceLabel(),
                userService.getServiceKey().format(), eventOutcome.name()));
    }

    /**
     * The path is inserted as given, e.g. "/data/v1" becomes RESTParameters=[path="/data/v1"].
     */
    public static void registerRestRequest(String path) {
        ThreadContext.put(PARAM_REST_REQUEST, String.format(
                TEMPLATE_REST, path));
    }

    /**
     * Removes all four keys whether they were set or not; values left in place would prefix later
     * log lines on the same thread.
     */
    public static void unregisterCurrentContext() {
        for (String param : PARAMS) {
            ThreadContext.remove(param);
        }
    }

}
