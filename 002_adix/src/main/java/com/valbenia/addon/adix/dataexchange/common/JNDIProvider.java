/*
 * Resolves JNDI names in two steps through one shared instance. It first looks in the component
 * environment, preferring a context registered for the current thread in DEXContextProvider. If
 * that throws any NamingException, it retries the bare name on a fresh InitialContext.
 */
package com.valbenia.addon.adix.dataexchange.common;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * The Class JNDIProvider.
 */
public final class JNDIProvider {
	private static final JNDIProvider INSTANCE = new JNDIProvider();

	/**
	 * Gets the single instance of JNDIProvider.
	 *
	 * @return single instance of JNDIProvider
	 */
	public static JNDIProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Instantiates a new jNDI provider.
	 */
	private JNDIProvider() {
	}

	/**
	 * Lookup.
	 *
	 * @param lookupName the lookup name
	 * @return the object
	 * @throws NamingException the naming exception
	 */
	public Object lookup(final String lookupName) throws NamingException {
		Object value;
		try {
			value = lookupFromComponentContext(lookupName);
		} catch (final NamingException ex) {
			// A NamingException from this second lookup propagates to the caller.
			value = lookUpFromApplicationContext(lookupName);
		}

		return value;
	}

	private Object lookupFromComponentContext(final String name) throws NamingException {
		final String nameSpace = "java:comp/env";
		String lookupName = name;
		Context context = null;

		// A context registered for this thread id takes precedence, and the name is looked up in
		// it unchanged.
		final Context threadContext = DEXContextProvider.getInstance().getByThreadId(Thread.currentThread().getId());

		if (threadContext == null) {
			final Context initialContext = new InitialContext();
			try {
				context = (Context) initialContext.lookup(nameSpace);
			} catch (final NameNotFoundException ex) {
				// If java:comp/env is not found, the composite name is resolved from the root
				// instead, e.g. "jdbc/ds" becomes "java:comp/env/jdbc/ds".
				context = initialContext;
				lookupName = nameSpace + "/" + name;
			}
		} else {
			context = threadContext;
		}

		return context.lookup(lookupName);
	}

	private Object lookUpFromApplicationContext(final String namespace) throws NamingException {
		final Context context = new InitialContext();
		final Object result;

		result = context.lookup(namespace);

		return result;
	}
}
