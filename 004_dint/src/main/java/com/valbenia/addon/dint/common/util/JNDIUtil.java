/*
 * Reads the application server's JNDI environment context "java:comp/env". It lists every leaf
 * binding name beneath that context by walking subcontexts recursively, and it looks up a single
 * DataSource by its name relative to the context. Each lookup uses a fresh InitialContext. Listing
 * logs its failures and returns whatever it could gather, while the DataSource lookup reports
 * failures to the caller as DataIntegrationException or NamingException.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.sql.DataSource;

public final class JNDIUtil {

    private JNDIUtil() {

    }

    /**
     * Returns an empty list when the environment context cannot be reached or is not a Context.
     */
    public static List<String> getJNDINamesInApplicationServer() {
        try {
            Context context = getJNDIContext("java:comp/env");
            return listJNDIsNameInApplicationServer(context, "", "");
        } catch (DataIntegrationException | NamingException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
        }
        return Collections.emptyList();
    }

    /**
     * Names are relative to the starting context and joined with '/': a subcontext "jdbc" holding
     * "myDs" yields "jdbc/myDs". Subcontexts themselves are not listed, only the non-context
     * objects inside them.
     */
    private static List<String> listJNDIsNameInApplicationServer(Context context, String indent, String prefixName) {
        final List<String> names = new ArrayList<>();
        try {
            NamingEnumeration<Binding> listBindings = context.listBindings("");
            while (listBindings.hasMore()) {
                // A failure on one binding is logged and skipped, so the remaining bindings are
                // still listed.
                try {
                    StringBuilder nameBuilder = new StringBuilder(prefixName);
                    Binding item = listBindings.next();
                    if (prefixName.isEmpty()) {
                        nameBuilder.append(item.getName());
                    } else {
                        nameBuilder.append('/').append(item.getName());
                    }
                    String currentName = nameBuilder.toString();
                    Object object = item.getObject();
                    if (object instanceof Context) {
                        names.addAll(listJNDIsNameInApplicationServer((Context) object,
                                new StringBuilder(indent).append(' ').toString(), currentName));
                    } else {
                        names.add(currentName);
                    }
                } catch (NamingException ex) {
                    DintLogger.getLoggingCategory().warn("An error happened while creating the resource instance for JNDI name '" + prefixName + "'");
                }
            }
        } catch (NamingException ex) {
            // If the enumeration itself fails, the names collected so far are still returned.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
        }
        return names;
    }

    private static Context getJNDIContext(String environment) throws DataIntegrationException, NamingException {
        // A non-Context result, including a null lookup, becomes DataIntegrationException, while
        // an unbound name surfaces as NamingException from lookup.
        final Object lookupObject = new InitialContext().lookup(environment);

        if (lookupObject instanceof Context) {
            return (Context) lookupObject;
        } else {
            // Invalid JNDI context
            final String errorMessage = "Invalid JNDI context with name: " + environment;
            DintLogger.getLoggingCategory().error(errorMessage);
            throw new DataIntegrationException(UserMessage.createError(errorMessage));
        }
    }

    public static DataSource getJNDIDataSource(String databaseDatasourceName) throws DataIntegrationException, NamingException {
        // The name is relative to the environment context, so "jdbc/dint" is looked up as
        // "java:comp/env/jdbc/dint"; an unbound name throws NamingException.
        final Object lookupDataSource = new InitialContext().lookup("java:comp/env/" + databaseDatasourceName);
        if (lookupDataSource instanceof DataSource) {
            return (DataSource) lookupDataSource;
        } else {
            // Invalid JNDI datasource
            final String errorMessage = "Invalid JNDI datasource with name: " + databaseDatasourceName;
            DintLogger.getLoggingCategory().error(errorMessage);
            // The log records the requested name, while the thrown message is the generic
            // localized connection error.
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
        }
    }
}
