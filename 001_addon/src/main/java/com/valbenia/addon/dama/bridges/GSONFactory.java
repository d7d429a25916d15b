package com.valbenia.addon.dama.bridges;

/**
 * The factory giving access to the GSON Parser previously initialized at the beginning.
 * 
 */
public final class GSONFactory {

	private final GSONParser	gsonParser;

	/**
	 * Single parser holder, null until init runs and never replaced afterwards.
	 */
	private static GSONFactory FACTORY;

	private GSONFactory(GSONParser gsonParser) {
		this.gsonParser = gsonParser;
	}

	/**
	 * Can succeed only once; a second call throws IllegalStateException.
	 */
	protected static synchronized void init(GSONParser gsonParser) {

		// we don't allow initializing more than once
		if (GSONFactory.FACTORY != null)
			throw new IllegalStateException("Already initialized.");

		GSONFactory.FACTORY = new GSONFactory(gsonParser);
	}

	/**
	 * Throws IllegalStateException until init has run.
	 */
	public static GSONParser getGSONParser() {

		if (GSONFactory.FACTORY == null)
			throw new IllegalStateException("Not initialized");

		return GSONFactory.FACTORY.gsonParser;
	}
}
