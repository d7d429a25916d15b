/*
 * Process-wide registry of JNDI contexts keyed by thread id. It is backed by a ConcurrentHashMap,
 * so different threads can save, read and remove entries at the same time. An entry stays until it
 * is removed or overwritten.
 */
package com.valbenia.addon.adix.dataexchange.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;

/**
 * Keeps the JNDI naming context ("java:comp/env") of the request that started a DEX service, under
 * the id of the thread the service runs in. The service's thread has no such context of its own,
 * so {@link JNDIProvider} looks the data sources up in the one saved here.
 */
public final class DEXContextProvider {

	private static final DEXContextProvider INSTANCE = new DEXContextProvider();

	private final Map<Long, Context> contextByThreadId = new ConcurrentHashMap<>();

	private DEXContextProvider() {
	}

	public static DEXContextProvider getInstance() {
		return INSTANCE;
	}

	public void saveContextForThread(final long threadId, final Context context) {
		// Saving null clears the entry instead of storing it, because ConcurrentHashMap rejects
		// null values.
		if (context == null) {
			this.contextByThreadId.remove(Long.valueOf(threadId));
			return;
		}
		this.contextByThreadId.put(Long.valueOf(threadId), context);
	}

	/**
	 * @return the context saved for the thread, or null.
	 */
	public Context getByThreadId(final long threadId) {
		// The id is boxed to a Long to match the map's keys; an unknown id gives null.
		return this.contextByThreadId.get(Long.valueOf(threadId));
	}

	public void removeContextForThread(final long threadId) {
		this.contextByThreadId.remove(Long.valueOf(threadId));
	}
}
