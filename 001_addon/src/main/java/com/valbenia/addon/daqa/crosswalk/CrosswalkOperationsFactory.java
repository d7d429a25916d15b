package com.valbenia.addon.daqa.crosswalk;

/**
 * The Class CrosswalkOperationsFactory.
 */
public final class CrosswalkOperationsFactory {
	
	/** The crosswalk operations. */
	private final CrosswalkOperations crosswalkOperations;
	
	/** The factory. */
	private static CrosswalkOperationsFactory FACTORY;
	
	/**
	 * Instantiates a new crosswalk operations factory.
	 */
	private CrosswalkOperationsFactory(final CrosswalkOperations crosswalkOperations) {
		this.crosswalkOperations = crosswalkOperations;
	}

	/**
	 * Gets the crosswalk operations.
	 *
	 * @return the crosswalk operations
	 */
	public static CrosswalkOperations getCrosswalkOperations() {
		// init must run once, through the bridge, before any caller asks for the operations.
		if(FACTORY == null) {
			throw new IllegalStateException("Not initialized");
		}
		
		return FACTORY.crosswalkOperations;
	}
	
	/**
	 * Inits the.
	 *
	 * @param crosswalkOperations the crosswalk operations
	 */
	protected synchronized static void init(final CrosswalkOperations crosswalkOperations) {
		// Only one initialisation is allowed. A second call throws instead of replacing the
		// operations.
		if(FACTORY != null) {
			throw new IllegalStateException("Already initialized");
		}
		
		FACTORY = new CrosswalkOperationsFactory(crosswalkOperations);
	}
}
