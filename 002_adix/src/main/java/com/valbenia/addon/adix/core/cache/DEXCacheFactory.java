package com.valbenia.addon.adix.core.cache;

/**
 * There is only one instance of this class per classloader.
 *
 */
public final class DEXCacheFactory
{
	
	/**
	 * The single instance of the factory.
	 */
	private static DEXCacheFactory FACTORY = null;
	
	/**
	 * The actual cache implementation
	 */
	private final DEXCache cacheImpl;
	
	/**
	 * The unique constructor of this factory.
	 * @param impl : the cache implementation
	 */
	private DEXCacheFactory(DEXCache impl) {
		this.cacheImpl = impl;
	}
	
	/**
	 * Get the singleton.
	 * 
	 * @return the cache
	 */
	public static DEXCache getDEXCache() {
		// This throws until init has run, so init must be called before any cache access.
		if (FACTORY == null) {
			throw new IllegalStateException("DEXCacheFactory is not initialized.");
		}
		return FACTORY.cacheImpl;
	}

	/**
	 * Initializes the class with a cache implementation
	 * 
	 * @param cacheImpl : the cache to initialize the singleton
	 */
	public static synchronized void init(final DEXCache cacheImpl) {
		// Only the first call succeeds; a later call throws even with the same cache. A null cache
		// is accepted and then returned by getDEXCache.
		if (FACTORY == null) {
			FACTORY = new DEXCacheFactory(cacheImpl);
		} else {
			throw new IllegalStateException("Already initialized.");
		}
	}
	

}
