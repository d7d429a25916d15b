package com.valbenia.addon.daqa.crosswalk;

/**
 * The Class CrosswalkOperationsFactoryBridge.
 */
public final class CrosswalkOperationsFactoryBridge {
	
		/**
		 * Inits the.
		 *
		 * @param crosswalkOperations the crosswalk operations
		 */
		public synchronized static void init(final CrosswalkOperations crosswalkOperations) {
			// This is the public entry to the protected init. A second call throws
			// IllegalStateException.
			CrosswalkOperationsFactory.init(crosswalkOperations);
		}
}
