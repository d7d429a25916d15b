package com.valbenia.addon.dqid.controller;

public final class IndicatorControllerFactoryBridge {
	  private IndicatorControllerFactoryBridge() {}
	  
	  /**
		 * Sets the Data quality &amp; Indicators controller aka singleton pattern.
		 * 
		 * @param controller the implementation of {@link IndicatorController}
		 */
		public static synchronized void init( IndicatorController controller) {
			// Public entry point to the protected init, with the same rule: a second
			// initialization throws IllegalArgumentException.
			IndicatorControllerFactory.init(controller);
		}
}
